/*
 * Loads packed sprite animations into static per-package tables and plays and draws them. load
 * fills animationData, delays and sprites for one package index from a .dat layout file and a .pak
 * image pack. Each instance holds a packed id, with the package in the bits above the low ten and
 * the animation in the low ten, plus its own frame, delay counter and flag word. draw renders the
 * current frame's layers and, when playing with autoplay, steps the frame through setNextFrame.
 * getRect and calcRectAnimation build bounding boxes from the same layer words, and the free
 * methods null out package tables.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class Animation
{
	/**
	 * Flag bits live in the high byte of param; each _NOT constant is the complement of the flag
	 * after it and clears that flag with &=.
	 */
	static final int _NEXT_NOT = 0xdfffffff;
	static final int _NEXT  = 0x20000000;
	static final int _END_NOT = 0xefffffff;
	static final int _END  = 0x10000000;
	static final int _AUTOPLAY_NOT = 0xf7ffffff;
	static final int _AUTOPLAY  = 0x08000000;
	static final int _PLAYONCE_NOT = 0xfbffffff;
	static final int _PLAYONCE  = 0x04000000;
	static final int _SHOW_NOT = 0xfdffffff;
	static final int _SHOW  = 0x02000000;
	static final int _PLAY_NOT = 0xfeffffff;
	static final int _PLAY  = 0x01000000;

	public int id;
	public boolean countDelay = false;

	public int currentFrame = 0; 
	private int param;  // high byte - flags, next byte - frame step
	public int delay;
	public int count;

	public static int numAnimPackages;
	/**
	 * Indexed [package][animation][frame][layer]; each int is a packed layer word, decoded in
	 * drawFrame and getRect.
	 */
	public static int[][][][] animationData;
	/**
	 * Per-frame delay counted in setNextFrame calls, indexed [package][animation][frame]; values
	 * are signed bytes, so 0 or below advances the frame on every call.
	 */
	private static byte[][][] delays;

	/**
	 * Indexed [package][image] and filled from the package's .pak; layer words pick images by
	 * index here.
	 */
	public static Image[][] sprites;
	public int rx, ry, rw, rh;

	/**
	 * Shared result buffer returned by getRect; every call overwrites it, so callers must read the
	 * values before calling again.
	 */
	private static int rect[] = new int [4];
	
	public final static byte[] defTypeHero = { 'h','e','r','o' };

	public Animation(int ID)
	{
		countDelay = false;
		currentFrame = 0;
		id = ID;
		// Id -1 is an empty animation; any other id needs its package loaded, since bounds are
		// read from animationData at once.
		if(id != -1)
			calcRectAnimation();
		// Starts shown and playing but without AUTOPLAY, so draw does not advance the frame until
		// setAutoPlay(true).
		param = Animation._PLAY|Animation._SHOW|(1 << 16); // frame step 1
	}	
	
	/**
	 * Takes the union of every frame's getRect, copying values to locals because getRect reuses
	 * one buffer. Frame rects (0,0,10,10) and (-5,2,10,10) give rx -5, ry 0, rw 15, rh 12.
	 */
	private void calcRectAnimation() {
		int num = getFrameCount();
		
		int x1 = 0,y1 = 0,x2 = 0,y2 = 0;
		int[] func = getRect(id, 0);
				
		x1 = func[0];
		y1 = func[1];
		x2 = x1+func[2];
		y2 = y1+func[3];

		for (int i=1; i<num; ++i)
		{
			func = getRect(id, i);
			if (x1>func[0]) x1 = func[0];
			if (y1>func[1]) y1 = func[1];
			if (x2<(func[0]+func[2])) x2 = (func[0]+func[2]);
			if (y2<(func[1]+func[3])) y2 = (func[1]+func[3]);
		}
		rx = x1;
		ry = y1;
		rw = x2-x1;
		rh = y2-y1;
	}

	/**
	 * Package 0 must be loaded first: only that index reads the package count and allocates the
	 * three top-level tables, and other indices store into them.
	 */
	public static void load(String fileName, int index)
	{
		Main.out("loading: "+fileName+"."+index);
		DataInputStream ios = null;
		try
		{
			int[][][] newAnimationData = null;

			ios = new DataInputStream(Main.getResourceAsStream(fileName+index+".dat"));
			if (ios != null)
			{
				int count;
				
				if (index == 0)
				{
					numAnimPackages = ios.readByte();
					if (newAnimationData == null)
					{
						animationData = new int[numAnimPackages][][][];
						delays = new byte[numAnimPackages][][];
						sprites = new Image[numAnimPackages][];
					}
				}
				// .dat layout: a short animation count, then per animation an unsigned frame-count
				// byte, and per frame a delay byte, an unsigned layer-count byte and that many int
				// layer words.
				count = ios.readShort();
		
				newAnimationData = new int[(int)count][][];
				byte[][] newDelays = new byte[(int)count][];
	
				int val1 = 0;
				for (int i=0; i<count; ++i)
				{
					val1 = ios.readByte()&0xff;
					newAnimationData[i] = new int[(int)val1][];
					newDelays[i] = new byte[val1];
	
					for (int j=0; j<val1; ++j)
					{
						byte tmpDelay = ios.readByte();
						newDelays[i][j] = tmpDelay;
	
						int tmp = ios.readByte()&0xff;
						newAnimationData[i][j] = new int[(int)tmp];
	
						for (int k=0; k<tmp; ++k)
						{
							// A failed layer read is logged and leaves that word 0, and reading
							// goes on with the next word.
							try {
								int tmpVal = ios.readInt();
								newAnimationData[i][j][k] = tmpVal;
							} catch (Exception e) { 
								Main.out("!!!!!!!!!!!!!!!!!!!!!!!!! ERROR !!!!!!!!!!!!!!!!!!!!!"); 
								Main.out("packageId: " + index + "; anim: " + i + "/" + count + "; frame: " + j + "/" + val1 + "; layer: " + k + "/" + tmp);
								e.printStackTrace(); 
							}
						}
					}
				}
				ios.close();

				ios = new DataInputStream(Main.getResourceAsStream(fileName+index+".pak"));
				ImagePack ip = new ImagePack(ios);
	
				// Tables for this index are set only after the .dat parses and the .pak stream
				// opens, so an IOException before this point leaves the previous entries in place.
				animationData[index] = newAnimationData;
				delays[index] = newDelays;
				sprites[index] = new Image[ip.imagesNum];
	
				for (int i = 0; i < ip.imagesNum; ++i)
				{
					sprites[index][i] = ip.getImage(i,true);
				}
				ios.close();
				Main.gc();
			}
		}
		catch (IOException de)
		{
			Main.out("!!!Exception during animation load!!!");
			de.printStackTrace();
			if (ios != null)
				try { ios.close(); } catch (IOException ex) { }
		}
	}

	public void draw(Graphics g, int x, int y)
	{
		if (getShow())
		{
			drawFrame(g, x, y, id, currentFrame);
			
			// Frames advance here only when shown, playing and autoplaying; otherwise callers step
			// with setNextFrame.
			if (getPlay() && getAutoPlay() )
				setNextFrame();
		}
	}


	public static int getFrameCount(int id)
	{
		// Id 25603 (25*1024+3) selects package 25, animation 3.
		return animationData[id >> 10][id & 0x3FF].length;
	}
	
	public int getFrameCount()
	{
		return animationData[id >> 10][id & 0x3FF].length;
	}


	public void setNextFrame()
	{
		// The delay comes from the frame being left, and END is cleared on each call, so it stays
		// set only after the call that passes the last frame.
		delay = (int)delays[id >> 10][id & 0x3FF][currentFrame];
		
		param &= Animation._END_NOT;
		countDelay = false;

		// count climbs until it reaches the delay, and then the frame moves by the step in bits
		// 16-23 of param. With 4 frames and step 1, leaving frame 3 gives 4, which sets END and
		// wraps to 0, or with PLAYONCE stops playback and holds frame 3.
		if (++count >= delay)
		{
			countDelay = true;
			int[][][] arr = animationData[id >> 10];
			int val = id & 0x3FF;

			count = 0;
			currentFrame += ((param >> 16) & 0xFF);
			if (currentFrame >= arr[val].length)
			{
				param |= Animation._END;
				if ((param & Animation._PLAYONCE) != 0)
				{
					param &= Animation._PLAY_NOT;
					currentFrame = arr[val].length-1;
				}
				else 
				{
					currentFrame = 0;
				}
			}
		}
	}

	/**
	 * Draws every layer of one frame at (x,y) plus the layer offset, with no bounds checks, so id
	 * and frame must be valid and the package loaded.
	 */
	public static void drawFrame(Graphics g, int x, int y, int id, int frame)
	{
		int i, tx, ty;
		int sprite, frames, drawParam;
		int tx1, ty1, trans;
		int w, h;
		int[][][] animationDataId;
		
		i = id >> 10;
		Image[] spritesId = sprites[i];
		
		animationDataId = animationData[i];
		int[] func = animationDataId[id & 0x3FF][frame];
		frames = func.length;
		for (i=0; i<frames; ++i)
		{
			// layer word: sprite index, x and y offsets (biased by 512), transform
			sprite = animationDataId[id & 0x3FF][frame][i] >> 23 & 0x1FF;
			tx = animationDataId[id & 0x3FF][frame][i] >> 13 & 0x3FF;
			// Offsets are stored biased by 512, so a stored 502 means -10 and the range is
			// -512..511.
			tx1 = tx - 0x200;
			ty = animationDataId[id & 0x3FF][frame][i] >> 3 & 0x3FF;
			ty1 = ty - 0x200;
			drawParam = animationDataId[id & 0x3FF][frame][i] & 0x7;

			trans = 0;
			switch(drawParam){
				case 0: drawParam = 0; break;
				case 1: trans = 1; break;
				case 2: trans = 2; break;
				case 3: trans = 3; break;
				case 4: trans = 4; break;
				case 5: trans = 5; break;
				case 6: trans = 6; break;
				case 7: trans = 7; break;
			}

			// Transform 0 draws the image plainly; codes 1 to 7 go to drawRegion as the transform
			// for the whole image.
			if (drawParam != 0){
				Image img = spritesId[sprite];
				w = spritesId[sprite].getWidth();
				h = spritesId[sprite].getHeight();

				tx1 = tx1 + x;
				ty1 = ty1 + y;
				g.drawRegion(img, 0,0,w,h, trans, tx1, ty1, 20); // top-left anchor
			}
			else{
				Image img = spritesId[sprite];
				tx1 = tx1 + x;
				ty1 = ty1 + y;
				g.drawImage(img, tx1, ty1, 20); // top-left anchor
			}
		}
	}

	public static int getWidth(int i, int frame)
	{
		int[] rect = Animation.getRect(i, frame);
			
		return rect[2];
	}
	
	public static int getHeight(int i, int frame)
	{
		int[] rect = Animation.getRect(i, frame);
		
		return rect[3];
	}

	/**
	 * Computes the frame's box relative to the animation origin into the shared rect buffer. Bad
	 * package, animation or frame indices are logged and give all zeros; a frame with no layers
	 * keeps the 9999/-9999 starting values, giving x 9999 and width -19998.
	 */
	public static int[] getRect(int i, int frame) {
		int x1 = 9999;
		int y1 = 9999;
		int x2 = -9999;
		int y2 = -9999;
		
		int sprite, i2, frames;
		int tx1, ty1;
		int w, h, tmp;

		int packId = i >> 10;
		int aId = i & 0x3FF;

		rect[3] = 0;
		rect[2] = 0;
		rect[1] = 0;
		rect[0] = 0;
		
		if ((packId < 0) || (packId >= animationData.length))
		{
			Main.out("!!!!!!!!!!getRect() packageId="+(i >> 10)); 
		}
		else
		{
			Image[] spritesId = sprites[packId];
	
			if ((aId < 0) || (aId >= animationData[packId].length))
			{
				Main.out("!!!!!!!!!!getRect() id="+aId);
			}
			else 
			{
				if ((frame < 0) || (frame >= animationData[packId][aId].length))
				{
					Main.out("!!!!!!!!!!getRect() frame="+frame);
				}
				else
				{
					int[] func = animationData[packId][aId][frame];
					frames = func.length;
					for (i2=0; i2<frames; ++i2)
					{
						sprite = animationData[packId][aId][frame][i2] >> 23 & 0x1FF;
						tx1 = animationData[packId][aId][frame][i2] >> 13 & 0x3FF;
						tx1 = tx1 - 0x200;
						ty1 = animationData[packId][aId][frame][i2] >> 3 & 0x3FF;
						ty1 = ty1 - 0x200;
						int drawParam = animationData[packId][aId][frame][i2] & 0x7;
						
						w = spritesId[sprite].getWidth();
						h = spritesId[sprite].getHeight();
			
						// these transforms swap width and height
						switch(drawParam){
							case 5:
							case 7:
								tmp = w; w = h; h = tmp; break;
							
							case 6:
							case 4:
								tmp = w; w = h; h = tmp; break;
						}
		
						if (tx1 < x1)
							x1 = tx1;
						if (ty1 < y1)
							y1 = ty1;
					
						if ((tx1 + w) > x2)
							x2 = tx1 + w;
						
						if ((ty1 + h) > y2)
							y2 = ty1 + h;
					}
					rect[0] = x1;
					rect[1] = y1;
					rect[2] = x2-x1;
					rect[3] = y2-y1;
				}
			}
		}
		return rect;
	}

	/**
	 * Returns 0 when the package is loaded, 1 when its slot exists but data or sprites are null,
	 * and 2 when no table exists or the index is at or past its end; for example, index 42 on a
	 * 42-entry table gives 2.
	 */
	public static int checkPackageId(int animationId)
	{
		int res = 0;
		
		if (animationData == null || animationData.length <= animationId )
		{
			res = 2;
		} else if (animationData[animationId] == null || (Animation.sprites[animationId] == null))
		{
			res = 1;
		}
		return res;
	}
	
	/**
	 * True only when the value at key, decoded by Utils.hexToBytes with mask, equals defTypeHero;
	 * any exception during the lookup or decoding gives false.
	 */
	public static boolean needParamsCheck(Hashtable props, String key, int mask)
	{
		boolean res = false;
		
		try 
		{
			String def = (String) props.get( key );
			
			String defType = new String( Utils.hexToBytes( def, mask, false ) );
			res = defType.equals(new String(defTypeHero));
		} 
		catch ( Exception e ) { }
		
		return res;
	}

	/**
	 * Restores the constructor defaults, also setting delay to 1 and count to 0 while keeping id;
	 * bounds are recomputed for any id other than -1.
	 */
	public void reset()
	{
		currentFrame = 0;
		param = Animation._PLAY|Animation._SHOW|(1 << 16); // frame step 1
		delay = 1;
		count = 0;
		countDelay = false;
		if(id != -1)
			calcRectAnimation();
	}

	public boolean getPlay()
	{
		return (param & Animation._PLAY) != 0;
	}
	
	public void setPlay(boolean val)
	{
		if(val)
			param |= Animation._PLAY;
		else
			param &= Animation._PLAY_NOT;
	}
	
	public boolean getShow()
	{
		return (param & Animation._SHOW) != 0;
	}
	public void setShow(boolean val)
	{
		if(val)
			param |= Animation._SHOW;
		else
			param &= Animation._SHOW_NOT;
	}

	public boolean getPlayOnce()
	{
		return (param & Animation._PLAYONCE) != 0;
	}
	public void setPlayOnce(boolean val)
	{
		if(val)
			param |= Animation._PLAYONCE;
		else
			param &= Animation._PLAYONCE_NOT;
	}

	public boolean getAutoPlay()
	{
		return (param & Animation._AUTOPLAY) != 0;
	}
	public void setAutoPlay(boolean val)
	{
		if(val)
			param |= Animation._AUTOPLAY;
		else
			param &= Animation._AUTOPLAY_NOT;
	}

	public boolean getEnd()
	{
		return (param & Animation._END) != 0;
	}
	public void setEnd(boolean val)
	{
		if(val)
			param |= Animation._END;
		else
			param &= Animation._END_NOT;
	}
	
	/**
	 * Drops one package's three tables and then asks for a collection; indices at or past the
	 * table end or already null are ignored.
	 */
	public static void freeData( int packID ) 
	{
		if ( animationData != null && packID < animationData.length && animationData[packID] != null ) {
			animationData[packID] = null;
			delays[packID] = null;
			sprites[packID] = null;

			Main.gc();
		}
	}

	public static void freeDataWithoutGC( int packID ) 
	{
		if ( animationData != null && packID < animationData.length && animationData[packID] != null ) {
			animationData[packID] = null;
			delays[packID] = null;
			sprites[packID] = null;
		}
	}
	
	public static void freeAll( ) 
	{
		freeAll(false, 0);
	}

	/**
	 * Frees every package except 0, ach_pack and interface_pack, with a single collection at the
	 * end; with progress on, it adds prog and redraws for each index it visits outside those
	 * three, even one that is already free.
	 */
	public static void freeAll( boolean withProgress, int prog) 
	{
		if ( animationData != null) { 
			int len = animationData.length;
			for (int i = 1; i < len; i++) {
				if ( i != ach_pack && i != interface_pack ) {
					freeDataWithoutGC(i);
					if ( withProgress ) {
						Dialog.iLoadingProgressProcent += prog;
						Main.libCanvas.redraw();
					}
				}
			}
			Main.gc();
		}
	}
	
	/**
	 * Package indices that freeAll keeps loaded.
	 */
	static int ach_pack = 42;
	static int interface_pack = 25;

	
	//copy animation info
	public static void copyAnimation(Animation srcAnim, Animation animation)
	{
		// Copies per-instance playback state and bounds into animation, while the static package
		// tables stay shared; if either argument is null, it only logs.
		if ( srcAnim != null && animation != null ) {
			animation.id = srcAnim.id;

			animation.currentFrame = srcAnim.currentFrame;
			animation.param = srcAnim.param;

			animation.delay = srcAnim.delay;
			animation.count = srcAnim.count;
			animation.countDelay = srcAnim.countDelay;

			animation.rx = srcAnim.rx; 
			animation.ry = srcAnim.ry;
			animation.rw = srcAnim.rw;
			animation.rh = srcAnim.rh;
		}
		else
		{
			Main.out("!!!!ERROR: copyAnimation("+srcAnim+", "+animation+")....");
		}
	}

	
}
