/*
 * Loads packages of frame-based animations from a layout file and a sprite pack into static
 * per-package tables, then plays and draws them through per-instance state. Package 0 must be
 * loaded first, because only its file carries the package count that sizes the animationData,
 * delays and sprites tables later loads fill by index. Each instance keeps an id, a current frame
 * and a packed param word; draw renders the frame through drawFrame and, when playing with
 * autoplay, advances it with setNextFrame against per-frame delays. getRect and calcRectAnimation
 * derive bounds from the same packed layer words.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class Animation {

	// animation id: package index in the upper bits (id >> 10), animation index in the lower 10 bits (id & 1023)
	public static int[][][][] animationData;
	/**
	 * Per package, animation and frame, the number of setNextFrame calls a frame stays visible.
	 */
	private static byte[][][] delays;
	public static int numAnimPackages;
	/**
	 * Shared buffer that getRect fills and returns, so each call overwrites the result of the
	 * previous one and a caller must read it before calling again.
	 */
	private static int[] rect = new int[4];
	public static Image[][] sprites;
	public final static byte[] defTypeHero = new byte[] { 104, 101, 114, 111 };

	/**
	 * Packages that freeAll keeps loaded, along with package 0.
	 */
	static int ach_pack = 42;
	static int interface_pack = 25;

	public int id;
	public int currentFrame;
	/**
	 * Flag bits 24..29 plus the frame step in bits 16..23.
	 */
	private int param;

	static final int _PLAY = 1 << 24;
	static final int _PLAY_NOT = ~_PLAY;

	static final int _SHOW = 1 << 25;
	static final int _SHOW_NOT = ~_SHOW;

	static final int _PLAYONCE = 1 << 26;
	static final int _PLAYONCE_NOT = ~_PLAYONCE;

	static final int _AUTOPLAY = 1 << 27;
	static final int _AUTOPLAY_NOT = ~_AUTOPLAY;

	static final int _END = 1 << 28;
	static final int _END_NOT = ~_END;

	static final int _NEXT = 1 << 29;
	static final int _NEXT_NOT = ~_NEXT;

	/**
	 * delay is the current frame's delay as last read, count the calls made toward it, and
	 * countDelay is true only on the call that advanced the frame.
	 */
	public int delay, count;
	public boolean countDelay = false;

	/**
	 * Union of all frame bounds, relative to the draw position, computed by calcRectAnimation.
	 */
	public int rx, ry, rw, rh;

	public Animation(int id) {
		countDelay = false;
		currentFrame = 0;
		this.id = id;
		// An id of -1 means no animation, so no table lookup is attempted.
		if (this.id != -1) {
			calcRectAnimation();
		}
		// bits 16..23 hold the frame step (1)
		this.param = _PLAY | _SHOW | 1 << 16;
	}


	/**
	 * Starts from frame 0's box and widens it by each later frame; e.g. frame 0 at (-10,-20,30,40)
	 * and frame 1 at (0,-30,25,10) give rx=-10, ry=-30, rw=35, rh=50.
	 */
	private void calcRectAnimation() {
		int cnt = getFrameCount();
		int[] r = getRect(this.id, 0);
		int x0 = r[0];
		int y0 = r[1];
		int x1 = x0 + r[2];
		int y1 = y0 + r[3];
		r = null;

		for (int i = 1; i < cnt; ++i) {
			r = getRect(this.id, i);
			if (x0 > r[0]) {
				x0 = r[0];
			}

			if (y0 > r[1]) {
				y0 = r[1];
			}

			if (x1 < r[0] + r[2]) {
				x1 = r[0] + r[2];
			}

			if (y1 < r[1] + r[3]) {
				y1 = r[1] + r[3];
			}

			r = null;
		}

		rx = x0;
		ry = y0;
		rw = x1 - x0;
		rh = y1 - y0;
	}

	/**
	 * Reads f+id+".dat": a short animation count, then per animation an unsigned frame count, and
	 * per frame a signed delay byte, an unsigned layer count and one int per layer; then reads the
	 * matching ".pak" sprites.
	 */
	public static void load(String f, int id) {
		Main.out("loading: " + f + "." + id);

		DataInputStream is = null;
		try {
			is = new DataInputStream(Main.getResourceAsStream(f + id + ".dat"));
			int[][][] anim = null;
			byte[][] animDelays;

			// Only package 0's file starts with the package-count byte and allocates the shared
			// tables.
			if (id == 0) {
				numAnimPackages = is.readByte();
				// animations
				animationData = new int[numAnimPackages][][][];
				delays = new byte[numAnimPackages][][];
				// sprites
				sprites = new Image[numAnimPackages][];
			}

			int numAnim = is.readShort();

			anim = new int[numAnim][][];
			animDelays = new byte[numAnim][];

			for (int i = 0; i < numAnim; ++i) {
				int numFrames = (is.readByte()) & 0xFF;

				anim[i] = new int[numFrames][];
				animDelays[i] = new byte[numFrames];

				for (int j = 0; j < numFrames; ++j) {
					byte delay = is.readByte();
					animDelays[i][j] = delay;

					int numLayers = is.readByte() & 0xFF;

					anim[i][j] = new int[numLayers];

					for (int k = 0; k < numLayers; ++k) {
						// A failed layer read is logged and leaves that entry 0 while parsing
						// continues.
						try {
							int index = is.readInt();
							anim[i][j][k] = index;
						}
						catch (Exception e) {
							Main.out("!!!!!!!!!!!!!!!!!!!!!!!!! ERROR !!!!!!!!!!!!!!!!!!!!!");
							Main.out("packageId: " + id + "; anim: " + i + "/" + numAnim + "; frame: " + j + "/"
									+ numFrames + "; layer: " + k + "/" + numLayers);
							e.printStackTrace();
						}
					}
				}
			}

			is.close();
			is = null;

			is = new DataInputStream(Main.getResourceAsStream(f + id + ".pak"));
			ImagePack imgPack = new ImagePack(is);

			// The package slots are set only after both files open and parse, so an IOException
			// earlier leaves them unchanged.
			Animation.animationData[id] = anim;
			Animation.delays[id] = animDelays;
			sprites[id] = new Image[imgPack.imagesNum];

			for (int j = 0; j < imgPack.imagesNum; j++) {
				sprites[id][j] = imgPack.getImage(j, true);
			}

			is.close();
			is = null;

			anim = null;
			animDelays = null;

			Main.gc();
		}
		catch (IOException ioexception) {
			Main.out("!!!Exception during animation load!!!");
			ioexception.printStackTrace();
			if (is != null) {
				try {
					is.close();
				}
				catch (IOException e) {
				}
			}
		}
	}

	public void draw(Graphics g, int x, int y) {
		if ((this.param & _SHOW) != 0) { //показывать
			drawFrame(g, x, y, id, currentFrame);

			if ((this.param & _PLAY) != 0) {
				if ((this.param & _AUTOPLAY) != 0) {
					setNextFrame();
				}
			}
		}
	}

	public static int getFrameCount(int id) {
		return animationData[id >> 10][id & 1023].length;
	}

	public int getFrameCount() {
		return animationData[id >> 10][id & 1023].length;
	}

	/**
	 * Clears END on every call, so getEnd reports true only for the call on which the end was
	 * passed.
	 */
	public void setNextFrame() {
		this.delay = delays[id >> 10][id & 1023][currentFrame];
		this.param &= _END_NOT;

		countDelay = false;
		// With delay 3, the third call brings count to 3, advances the frame and resets count; a
		// delay of 0 or less advances on every call.
		if (++this.count >= this.delay) {
			countDelay = true;

			int[][][] frameIndices = animationData[id >> 10];
			int frameIndex = id & 1023;
			this.count = 0;

			// advance by the frame step stored in bits 16..23
			this.currentFrame += (param >> 16) & 0xFF;

			// With 4 frames and step 1, moving from frame 3 gives 4, which either wraps to 0 or,
			// under play-once, stays on frame 3 with PLAY cleared.
			if (this.currentFrame >= frameIndices[frameIndex].length) {
				this.param |= _END;
				if ((this.param & _PLAYONCE) != 0) {
					// played once: stop on the last frame
					this.param &= _PLAY_NOT;
					this.currentFrame = frameIndices[frameIndex].length - 1;
				}
				else {
					this.currentFrame = 0;
				}
			}
		}
	}

	// layer word: sprite index in bits 23..31, x and y offsets (biased by 512) in bits 13..22 and 3..12, transform in bits 0..2
	public static void drawFrame(Graphics g, int x, int y, int type, int frame) {
		int caseType = type >> 10;
		Image[] img1 = sprites[caseType];
		int[] data = animationData[caseType][type & 1023][frame];
		int len = data.length;
		for (int i = 0; i < len; ++i) {
			int _data = data[i];
			// Each 10-bit offset field is biased by 512, so a stored 500 yields -12 and 522 yields
			// 10.
			int index = _data >> 23 & 0x1FF;
			int x0 = _data >> 13 & 0x3FF;
			x0 -= 512;
			int y0 = _data >> 3 & 0x3FF;
			y0 -= 512;
			int param = _data & 7;
			int rotate = 0;
			switch (param) {
				case 0:
					rotate = 0;
					break;
				case 1:
					rotate = 1;
					break;
				case 2:
					rotate = 2;
					break;
				case 3:
					rotate = 3;
					break;
				case 4:
					rotate = 4;
					break;
				case 5:
					rotate = 5;
					break;
				case 6:
					rotate = 6;
					break;
				case 7:
					rotate = 7;
					break;
			}
			// Transform 0 is drawn directly; any other value draws the whole image through
			// drawRegion with that transform.
			if (param != 0) {
				Image image = img1[index];
				int w = img1[index].getWidth();
				int h = img1[index].getHeight();
				x0 += x;
				y0 += y;
				// 20 = TOP | LEFT
				g.drawRegion(image, 0, 0, w, h, rotate, x0, y0, 20);
			}
			else {
				Image image = img1[index];
				int x0_ = x + x0;
				int y0_ = y + y0;
				g.drawImage(image, x0_, y0_, 20);
			}
		}
	}

	public static int getWidth(int id, int frame) {
		return getRect(id, frame)[2];
	}

	public static int getHeight(int id, int frame) {
		return getRect(id, frame)[3];
	}

	/**
	 * Returns the shared rect array holding the frame's layer bounding box relative to the
	 * animation origin; an out-of-range package, animation or frame is logged and yields all
	 * zeros.
	 */
	public static int[] getRect(int id, int frame) {
		// A frame with no layers keeps these starting values, giving x0=9999 and a width of
		// -19998.
		int x0 = 9999;
		int y0 = 9999;
		int x1 = -9999;
		int y1 = -9999;
		int caseType = id >> 10;
		int type = id & 1023;
		rect[0] = 0;
		rect[1] = 0;
		rect[2] = 0;
		rect[3] = 0;
		if (caseType < 0 || caseType >= animationData.length) {
			Main.out("!!!!!!!!!!getRect() packageId=" + caseType);
			return rect;
		}
		Image[] img = sprites[caseType];
		if (type < 0 || type >= animationData[caseType].length) {
			Main.out("!!!!!!!!!!getRect() id=" + type);
			return rect;
		}
		if (frame < 0 || frame >= animationData[caseType][type].length) {
			Main.out("!!!!!!!!!!getRect() frame=" + frame);
			return rect;
		}
		int[] data = animationData[caseType][type][frame];
		for (int i = 0, len = data.length; i < len; ++i) {
			int _data = data[i];
			int index = _data >> 23 & 0x1FF;
			int x = _data >> 13 & 0x3FF;
			x -= 512;
			int y = _data >> 3 & 0x3FF;
			y -= 512;
			int param = _data & 7;
			int w = img[index].getWidth();
			int h = img[index].getHeight();
			// rotated transforms swap width and height
			if (param == 5 || param == 7 || param == 6 || param == 4) {
				int tmp = w;
				w = h;
				h = tmp;
			}
			if (x < x0) {
				x0 = x;
			}
			if (y < y0) {
				y0 = y;
			}
			if (x + w > x1) {
				x1 = x + w;
			}
			if (y + h > y1) {
				y1 = y + h;
			}
		}
		rect[0] = x0;
		rect[1] = y0;
		rect[2] = x1 - x0;
		rect[3] = y1 - y0;
		return rect;
	}

	/**
	 * Returns 2 when the tables are absent or too short for the id, 1 when the package slot is not
	 * loaded, and 0 when it is.
	 */
	public static int checkPackageId(int packageId) {
		int res = 0;
		if (animationData == null || animationData.length <= packageId) {
			res = 2;
		}
		else if (animationData[packageId] == null || sprites[packageId] == null) {
			res = 1;
		}
		return res;
	}

	/**
	 * Looks up the hex string under key, converts it with xorp and compares the result with the
	 * characters of defTypeHero; any exception, such as a missing key or non-String value, yields
	 * false.
	 */
	public static boolean needParamsCheck(Hashtable hash, String key, int xorp) {
		boolean res = false;
		try {
			String param = (String) hash.get(key);
			byte[] bParams = Utils.hexToBytes(param, xorp, false);
			String head = new String(bParams);
			res = head.equals(new String(defTypeHero));
		}
		catch (Exception e) {
		}
		return res;
	}

	public void reset() {
		this.currentFrame = 0;
		this.param = _PLAY | _SHOW | 1 << 16;
		// Unlike the constructor, delay is set to 1 here.
		this.delay = 1;
		this.count = 0;
		countDelay = false;
		if (this.id != -1) {
			calcRectAnimation();
		}
	}

	public boolean getPlay() {
		return (this.param & _PLAY) != 0;
	}

	public void setPlay(boolean val) {
		if (val) {
			this.param |= _PLAY;
		}
		else {
			this.param &= _PLAY_NOT;
		}
	}

	public boolean getShow() {
		return (this.param & _SHOW) != 0;
	}

	public void setShow(boolean val) {
		if (val) {
			this.param |= _SHOW;
		}
		else {
			this.param &= _SHOW_NOT;
		}
	}
	
	public boolean getPlayOnce() {
		return (this.param & _PLAYONCE) != 0;
	}

	public void setPlayOnce(boolean val) {
		if (val) {
			this.param |= _PLAYONCE;
		}
		else {
			this.param &= _PLAYONCE_NOT;
		}

	}

	public boolean getAutoPlay() {
		return (this.param & _AUTOPLAY) != 0;
	}

	public void setAutoPlay(boolean val) {
		if (val) {
			this.param |= _AUTOPLAY;
		}
		else {
			this.param &= _AUTOPLAY_NOT;
		}
	}

	public boolean getEnd() {
		return (this.param & _END) != 0;
	}

	public void setEnd(boolean val) {
		if (val) {
			this.param |= _END;
		}
		else {
			this.param &= _END_NOT;
		}
	}

/**
 * Skips packages never loaded or already freed, judging only by animationData.
 */
public static void freeData(int packId) {
	if (animationData == null || packId >= animationData.length || animationData[packId] == null) {
		return;
	}
	animationData[packId] = null;
	delays[packId] = null;
	sprites[packId] = null;
	Main.gc();
}

/**
 * Lets freeAll release many packages and collect garbage once at the end.
 */
public static void freeDataWithoutGC(int packId) {
	if (animationData == null || packId >= animationData.length || animationData[packId] == null) {
		return;
	}
	animationData[packId] = null;
	delays[packId] = null;
	sprites[packId] = null;
}

public static void freeAll() {
	freeAll(false, 0);
}

/**
 * When progressFlag is set, adds progress to the loading percentage and redraws after each freed
 * package.
 */
public static void freeAll(boolean progressFlag, int progress) {
	if (animationData == null) {
		return;
	}
	int size = animationData.length;
	for (int i = 1; i < size; ++i) {
		if (i != ach_pack && i != interface_pack) {
			freeDataWithoutGC(i);
			if (progressFlag) {
				Dialog.iLoadingProgressProcent += progress;
				Main.libCanvas.redraw();
			}
		}
	}
	Main.gc();
}

/**
 * Copies the full playback state and bounds, so dest continues from the same frame and tick.
 */
public static void copyAnimation(Animation src, Animation dest) {
	if (src == null || dest == null) {
		Main.out("!!!!ERROR: copyAnimation(" + src + ", " + dest + ")....");
		return;
	}
	dest.id = src.id;
	dest.currentFrame = src.currentFrame;
	dest.param = src.param;
	dest.delay = src.delay;
	dest.count = src.count;
	dest.countDelay = src.countDelay;
	dest.rx = src.rx;
	dest.ry = src.ry;
	dest.rw = src.rw;
	dest.rh = src.rh;
}

}
