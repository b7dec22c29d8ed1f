/*
 * Keeps animation packages in static tables and plays them through per-instance state. load reads
 * a package's frame layers and delays from its .dat resource and its images from the matching
 * .pak, and package 0 must be loaded first because it sizes the tables. An animation id packs the
 * package in the bits above 10 and the animation index in the low 10 bits, e.g. 2051 is package 2,
 * animation 3. Each instance tracks its frame, delay counter and flag bits in param; draw renders
 * the frame with drawFrame and advances it through setNextFrame, and the free methods drop
 * packages.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class Animation {

    // mask for play animation
    static final int _PLAY = 0x01000000;
    /**
     * Each _NOT mask is the complement of its flag, for clearing that flag with &.
     */
    static final int _PLAY_NOT = 0xFEFFFFFF;
    // mask for show animation
    static final int _SHOW = 0x02000000;
    static final int _SHOW_NOT = 0xFDFFFFFF;
    // mask for animation with once start
    static final int _PLAYONCE = 0x04000000;
    static final int _PLAYONCE_NOT = 0xFBFFFFFF;
    // mask for automatic animation
    static final int _AUTOPLAY = 0x08000000;
    static final int _AUTOPLAY_NOT = 0xF7FFFFFF;
    // this is end of animation
    static final int _END = 0x10000000;
    static final int _END_NOT = 0xEFFFFFFF;
    // new frame count anim
    static final int _NEXT = 0x20000000;
    static final int _NEXT_NOT = 0xDFFFFFFF;
    /**
     * Indexed [package][animation][frame][layer]; each int packs sprite index, offsets and
     * transform as decoded in drawFrame.
     */
    public static int[][][][]animationData;
    /**
     * Per-frame delays, indexed like animationData down to the frame; a frame advances after this
     * many setNextFrame calls.
     */
    private static byte[][][] delays;
    public static int numAnimPackages;
    public int id;
    public int currentFrame;
    /**
     * Holds the flag bits above plus, in bits 16 to 23, the number of frames to step per advance.
     */
    private int param;
    public int delay;
    public int count;
    /**
     * True only after a setNextFrame call that moved to a new frame.
     */
    public boolean countDelay = false;
    /**
     * Bounding box of all frames relative to the draw position, filled by calcRectAnimation.
     */
    public int rx;
    public int ry;
    public int rw;
    public int rh;
    /**
     * Images per package, indexed by the sprite index packed into each layer.
     */
    public static Image[][] sprites = (Image[][])null;
                                        /*hero*/
    public final static byte[] defTypeHero = {(byte)0x68, (byte)0x65, (byte)0x72, (byte)0x6f};
    static int ach_pack  = 42;  // not freed by freeAll
    static int interface_pack = 25;
    /**
     * Shared result buffer for getRect, so each call overwrites the previous result.
     */
    private static int[]rect=new int[4];

    /**
     * An id of -1 builds an animation with no bounds and no table lookups; any other id needs its
     * package loaded.
     */
    public Animation(int ID) {

        countDelay = false;
        currentFrame = 0;
        id = ID;
        if (id != -1) {
            calcRectAnimation();
        }
        // Sets _PLAY and _SHOW with a step of one frame; _AUTOPLAY stays off, so draw alone does
        // not advance.
        param = 0x03010000;
    }

    /**
     * Takes frame 0's box, then widens it to the smallest left and top and the largest right and
     * bottom edge over all frames. Values are copied out of getRect's shared array before the next
     * call reuses it.
     */
    private void calcRectAnimation() {
        int prx = 0;
        int ipry = 0;
        int iszx = 0;
        int iszy = 0;
        int cnt = getFrameCount();
        int[]r = getRect(id, 0);
        prx = r[0];
        ipry = r[1];
        iszx = prx + r[2];
        iszy = ipry + r[3];
        for (int i = 1; i < cnt; i++) {
            r = getRect(id, i);
            if (prx > r[0]) {
                prx = r[0];
            }
            if (ipry > r[1]) {
                ipry = r[1];
            }
            if (iszx < r[0] + r[2]) {
                iszx = r[0] + r[2];
            }
            if (iszy < r[1] + r[3]) {
                iszy = r[1] + r[3];
            }
        }
        rx = prx;
        ry = ipry;
        rw = iszx - prx;
        rh = iszy - ipry;
    }

    public static void load(String name, int packageId) {
        Main.out("loading: " + name + "." + packageId);
        DataInputStream dis = null, dis2 = null;
        try {
            int[][][] anims = (int[][][]) null;
            byte[][] dels =null;
            dis = new DataInputStream(Main.getResourceAsStream(name + packageId + ".dat"));
            if (dis != null) {
                int i;
                // Package 0 starts with the package count and allocates all three tables, so it
                // must be loaded before any other package.
                if (packageId == 0) {
                    numAnimPackages = dis.readByte();
                    if (anims == null) {
                        animationData = new int[numAnimPackages][][][];
                        delays = new byte[numAnimPackages][][];
                        sprites = new Image[numAnimPackages][];
                    }
                }
                // Layout: a short animation count; per animation an unsigned byte frame count; per
                // frame a signed byte delay, an unsigned byte layer count and one int per layer.
                int numAnim = dis.readShort();
                anims = new int[numAnim][][];
                dels = new byte[numAnim][];
                for (i = 0; i < numAnim; i++) {
                    int numFrames = dis.readByte() & 0xff;
                    anims[i] = new int[numFrames][];
                    dels[i] = new byte[numFrames];
                    for (int j = 0; j < numFrames; j++) {
                        byte delay = dis.readByte();
                        dels[i][j] = delay;
                        int numLayers = dis.readByte() & 0xff;
                        anims[i][j] = new int[numLayers];
                        for (int k = 0; k < numLayers; k++) {
                            // A failed layer read is logged, that layer stays 0 and reading goes
                            // on.
                            try {
                                int index = dis.readInt();
                                anims[i][j][k] = index;
                            } catch (Exception e) {
                                Main.out("!!!!!!!!!!!!!!!!!!!!!!!!! ERROR !!!!!!!!!!!!!!!!!!!!!");
                                Main.out("packageId: " + packageId + "; anim: " + i + "/" + numAnim + "; frame: " + j + "/" + numFrames + "; layer: " + k + "/" + numLayers);
                                e.printStackTrace();
                            }
                        }
                    }
                }
                dis.close();

                dis2 = new DataInputStream(Main.getResourceAsStream(name + packageId + ".pak"));
                ImagePack imgPack = new ImagePack(dis2);
                
                // An IOException while reading the .dat or building the ImagePack skips these
                // assignments, leaving this package's entries as they were.
                animationData[packageId] = anims;
                delays[packageId] = dels;
                sprites[packageId] = new Image[imgPack.imagesNum];
                for (i = 0; i < imgPack.imagesNum; i++) {
                    sprites[packageId][i] = imgPack.getImage(i, true);
                }
                dis2.close();
                Main.gc();
            }
        } catch (IOException ioexception) {
            Main.out("!!!Exception during animation load!!!");
            ioexception.printStackTrace();
            try {
                if (dis != null) dis.close();
                if (dis2 != null) dis2.close();
            } catch (IOException ex) {
            }
        }
    }

    

    public void draw(Graphics g, int x, int y) {

        // Nothing is drawn or advanced while hidden; advancing also needs both _PLAY and
        // _AUTOPLAY.
        if ((param & _SHOW) != 0) {
            drawFrame(g, x, y, id, currentFrame);
            if (((param & _PLAY) != 0) && ((param & _AUTOPLAY) != 0)) {
                setNextFrame();
            }
        }
    }

    public static int getFrameCount(int id) {
        int packageId = id >> 10;
        int id1 = id & 0x3ff;
        return animationData[packageId][id1].length;
    }

    public int getFrameCount() {
        int packageId = id >> 10;
        int id = this.id & 0x3ff;
        return animationData[packageId][id].length;
    }

    public void setNextFrame() {
        // The delay is read for the current frame before the counter moves, and _END is cleared so
        // it marks only the call that wraps.
        delay = delays[id >> 10][id & 0x3ff][currentFrame];
        param &= _END_NOT;

        countDelay = false;
        count++;
        // With delay 3 the frame moves on every third call; a delay of 0 or less moves it on every
        // call.
        if (count >= delay) {
            countDelay = true;
            int packageId = id >> 10;
            int[][][] animationData = Animation.animationData[packageId];
            int id = this.id & 0x3ff;
            count = 0;
            // The step size comes from bits 16 to 23 of param, 1 by default.
            currentFrame += param >> 16 & 0xFF;
            if (currentFrame >= animationData[id].length) {
                param = param | _END;
                // A play-once run stops on the last frame and clears its flag, so a later overrun
                // wraps to frame 0; otherwise the frame loops to 0 at once.
                if ((param & _PLAYONCE) != 0) {
                    param &= _PLAYONCE_NOT;
                    currentFrame = animationData[id].length - 1;
                } else {
                    currentFrame = 0;
                }
            }
        }
    }

    /**
     * Draws all layers of one animation frame, applying each layer's transformation
     * @param g
     * @param cx
     * @param cy
     * @param id
     * @param currentFrame
     */
    public static void drawFrame(Graphics g, int cx, int cy, int id, int currentFrame) {
        int packageId = id >> 10;
        Image[] sprites = Animation.sprites[packageId];
        int[] layers = animationData[packageId][id & 0x3ff][currentFrame];

        int numLayers = layers.length;
        for (int i = 0; i < numLayers; i++) {
            int compressed = layers[i];
            // Layer bits: sprite index in 31..23, x in 22..13 and y in 12..3 each stored plus 512,
            // transform in 2..0; the mask removes the sign extension from the shift. An x field of
            // 500 gives an offset of -12.
            int spriteId = (compressed >> 23) & 0x1ff;
            int tx = ((compressed >> 13) & 0x3ff) - 512;
            int ty = ((compressed >> 3) & 0x3ff) - 512;
            int transform = compressed & 0x7;
            int trans = 0;
            // Transform codes 1 to 7 pass through unchanged to drawRegion.
            switch(transform) {
                case 1: trans = 1; break;
                case 2: trans = 2; break;
                case 3: trans = 3; break;
                case 4: trans = 4; break;
                case 5: trans = 5; break;
                case 6: trans = 6; break;
                case 7: trans = 7; break;
                default: break;
            }
            // Transformed layers draw the whole image through drawRegion, untransformed ones use
            // drawImage, both with anchor 20.
            if (transform != 0) {
                Image image = sprites[spriteId];
                int width = sprites[spriteId].getWidth();
                int height = sprites[spriteId].getHeight();
                tx += cx;
                ty += cy;
                g.drawRegion(image, 0, 0, width, height, trans, tx, ty, 20);
            } else {
                Image image = sprites[spriteId];
                int dx = cx + tx;
                int dy = cy + ty;
                g.drawImage(image, dx, dy, 20);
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
     * Returns the shared rect array as {left, top, width, height} of the frame's layers relative
     * to its origin; callers must copy the values before calling again.
     */
    public static int[] getRect(int id, int frame) {
        int packageId = id >> 10;
        int id1 = id & 0x3ff;
        int left = 9999;
        int top = 9999;
        int right = -9999;
        int bottom = -9999;
        // Cleared first so an invalid package, animation or frame returns all zeros after logging.
        rect[3]=rect[2]=rect[1]=rect[0] = 0;
        if ((packageId >= 0) && (packageId < animationData.length)) {
            Image[] sprites = Animation.sprites[packageId];
            if ((id1 >= 0) && (id1 < animationData[packageId].length)) {
                if ((frame >= 0) && (frame < animationData[packageId][id1].length)) {
                    int[] layers = animationData[packageId][id1][frame];
                    int len = layers.length;
                    for (int i = 0; i < len; i++) {
                        int layer = layers[i];
                        int spriteId = (layer >> 23) & 0x1ff;
                        int tx = ((layer >> 13) & 0x3ff) - 512;
                        int ty = ((layer >> 3) & 0x3ff) - 512;
                        int transform = layer & 7;
                        int w = sprites[spriteId].getWidth();
                        int h = sprites[spriteId].getHeight();
                        // Transforms 4 to 7 swap width and height for the box.
                        if (transform == 5 || transform == 7 || transform == 6 || transform == 4) {
                            int x = w;
                            w = h;
                            h = x;
                        }
                        if (tx < left) {
                            left = tx;
                        }
                        if (ty < top) {
                            top = ty;
                        }
                        if ((tx + w) > right) {
                            right = tx + w;
                        }
                        if ((ty + h) > bottom) {
                            bottom = ty + h;
                        }
                    }
                    // A frame with no layers keeps the sentinels and yields 9999, 9999, -19998,
                    // -19998.
                    rect[0] = left;
                    rect[1] = top;
                    rect[2] = right - left;
                    rect[3] = bottom - top;
                    return rect;
                }
                Main.out("!!!!!!!!!!getRect() frame=" + frame);
            } else {
                Main.out("!!!!!!!!!!getRect() id=" + id1);
            }
        } else {
            Main.out("!!!!!!!!!!getRect() packageId=" + packageId);
        }
        return rect;
    }

    /**
     * @param packageId
     * @return 0 if the package is loaded, 1 if it is not loaded, 2 if there is no animation data for it
     */
    public static int checkPackageId(int packageId) {
        int res = 0;
        if ((animationData == null) || (animationData.length <= packageId)) {
            res = 2;
        } else if ((animationData[packageId] == null) || (sprites[packageId] == null)) {
            res = 1;
        }
        return res;
    }

    /**
     * Checks whether the hex-encoded property decodes to defTypeHero
     * @param hash
     * @param prop
     * @param xorp
     * @return
     */
    public static boolean needParamsCheck(Hashtable hash, String prop, int xorp) {
        boolean res = false;
        // Any failure, such as a missing key or unparsable hex, leaves the result false.
        try {
            String val = (String) hash.get(prop);
            String defType = new String(Utils.hexToBytes(val, xorp, false));
            res = defType.equals(new String(defTypeHero));
        } catch (Exception e) {
        }

        return res;
    }

    public void reset() {
        currentFrame = 0;
        // Restores the constructor's flags with delay 1 and a cleared counter, then recomputes the
        // bounds unless the id is -1.
        param = 0x03010000;
        delay = 1;
        count = 0;
        countDelay = false;
        if (id != -1)
            calcRectAnimation();
    }

    public boolean getPlay() {
		return (param & Animation._PLAY) != 0;
    }

    public void setPlay(boolean val) {
		if( val )
			param |= Animation._PLAY;
		else
			param &= Animation._PLAY_NOT;
    }

	public boolean getShow() {
		return (param & Animation._SHOW) != 0;
    }

    public void setShow(boolean val) {
		if( val )
			param |= Animation._SHOW;
		else
			param &= Animation._SHOW_NOT;
    }

    public boolean getPlayOnce() {
		return (param & Animation._PLAYONCE) != 0;
    }

    public void setPlayOnce(boolean val) {
		if( val )
			param |= Animation._PLAYONCE;
		else
			param &= Animation._PLAYONCE_NOT;
    }

    public boolean getAutoPlay() {
		return (param & Animation._AUTOPLAY) != 0;
    }

    public void setAutoPlay(boolean val) {
		if( val )
			param |= Animation._AUTOPLAY;
		else
			param &= Animation._AUTOPLAY_NOT;
    }

    public boolean getEnd() {
		return (param & Animation._END) != 0;
    }

	public void setEnd(boolean val) {
		if( val )
			param |= Animation._END;
		else
			param &= Animation._END_NOT;
    }

    public static void freeData(int packId) {
        // Ignores packages past the table end or already freed; clears all three tables for the
        // package and then runs Main.gc.
        if (animationData != null && packId < animationData.length && animationData[packId] != null) {
            animationData[packId] = (int[][][])null;
            delays[packId] =(byte[][]) null;
            sprites[packId] = null;

            Main.gc();
        }
    }

    /**
     * Same as freeData without the gc call, for freeing many packages in a row.
     */
    public static void freeDataWithoutGC(int packId) {
        if (animationData != null && packId < animationData.length && animationData[packId] != null) {
            animationData[packId] = (int[][][])null;
            delays[packId] =(byte[][]) null;
            sprites[packId] = null;
        }
    }
    
    public static void freeAll() {
        freeAll(false, 0);
    }
    
    public static void freeAll(boolean withProgress, int prog) {
        if (animationData != null) {
            int size = animationData.length;
            // Starts at 1, so package 0 stays loaded, and also skips interface_pack; one gc runs
            // after the loop.
            for (int i = 1; i < size; i++) {
                if ((i != ach_pack) && (i != interface_pack)) {
				freeDataWithoutGC(i);
                    // With progress on, each package handed to freeDataWithoutGC adds prog to the
                    // loading percentage and redraws, even if it was already free.
                    if (withProgress) {
                        Dialog.iLoadingProgressProcent += prog;
                        Main.libCanvas.redraw();
                    }
                }
            }
            Main.gc();
        }
        
    }

    /**
     * Copies all playback state and bounds, so target continues exactly where source is; a null
     * argument only logs.
     */
    public static void copyAnimation(Animation source, Animation target) {
        if (source != null && target != null) {
            target.id = source.id;
            target.currentFrame = source.currentFrame;
            target.param = source.param;
            target.delay = source.delay;
            target.count = source.count;
            target.countDelay = source.countDelay;
            target.rx = source.rx;
            target.ry = source.ry;
            target.rw = source.rw;
            target.rh = source.rh;
        } else {
            Main.out("!!!!ERROR: copyAnimation(" + source + ", " + target + ")....");
        }
    }
}
