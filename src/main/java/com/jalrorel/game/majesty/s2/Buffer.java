/*
 * Draws and handles an isometric minimap, and keeps an off-screen back buffer that follows the
 * view as it scrolls. initMiniMap must run once the map is loaded: it sizes a normal and a zoomed
 * cached image, paints their frames and every terrain cell, and sets iMiniMapInit so later area
 * repaints through updateMiniMap take effect. Each frame, drawMiniMap blits whichever cached image
 * matches the zoom state, then overlays objects, blinking markers, the viewport rectangle and
 * buttons. processMiniMap turns touches into scrolling, zoom, hide and a spell cast. Most methods
 * share static position state set by changeMap and getMiniMapCord, so the order of calls matters.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

public class Buffer implements Import, Import1 {

    /**
     * Colors passed to drawAnimTarget for the dead-hero, quest, search and attack markers.
     */
    static final int DEAD_FLAG_COLOR = 0x00FF00FF;
    /**
     * Marker kinds for drawAnimTarget: attack draws four dotted diagonals, search a pulsing cross,
     * and quest and dead-hero share one growing ring.
     */
    static final int ANIM_TARGET_ATACK = 0;
    static final int ANIM_TARGET_SEARCH = 1;
    static final int ANIM_TARGET_QUEST = 2;
    static final int ANIM_TARGET_HERO_DEAD = 3;
    static final int QUEST_FLAG_COLOR = 0x00FFFF00;
    static final int SEARCH_FLAG_COLOR = 0x000000FF;
    static final int ATACK_FLAG_COLOR = 0x00FFFF00;
    /**
     * Compared with Location.animId >> 10 in getColorMap; the shift keeps the sign, so any animId
     * from -1024 to -1 selects the snow palette.
     */
    public static final int SNOW_ID = -1;
    //-----------------------------------------------------------------------
    //Buffer stuff
    static int iBufferCX1, iBufferCY1, iBufferCW1, iBufferCH1;
    /**
     * Two dirty rectangles left by updateBuffer, set 1 for the exposed column and set 2 for the
     * exposed row; after a full refresh X and Y are -1 and the sizes are 0.
     */
    static int iBufferCX2, iBufferCY2, iBufferCW2, iBufferCH2;
    static Graphics gBuffer;
    /**
     * Draws into the small tile image that copyArea uses to move the back buffer piece by piece.
     */
    private static Graphics gCopyBuffer;
    private static Image imgBuffer = null;
    private static int iBufferW, iBufferH;
    //-----------------------------------------------------------------------
    private static final int MINI_MAP_DATA_OFFSET = 7;
    private static Image imgMiniMap = null;
    private static Image imgMiniMapZoom = null;
    private static Graphics gMiniMap;
    private static Graphics gMiniMapZoom;
    private static int iMiniMapW;
    private static int iMiniMapH;
    private static int iMiniMapFrameX;
    private static int iMiniMapFrameY;
    private static int iMiniMapFrameW;
    private static int iMiniMapFrameH;
    /**
     * Which minimap button is held down: -1 none, 0 the zoom button, 1 the hide button (or the
     * collapsed button while hidden). The release in processMiniMap acts only on the button
     * recorded here.
     */
    private static int iMMCureButton = -1;
    private static int iMMZoomButtonW, iMMZoomButtonH;
    private static int iMMHideButtonW, iMMHideButtonH;
    private static int iMMZoomButtonX, iMMZoomButtonY;
    private static int iMMHideButtonX, iMMHideButtonY;
    private static int iMiniMapOffsetX, iMiniMapOffsetY;
    /**
     * True while the zoomed image and its layout, data indices 7 to 13, are active.
     */
    private static boolean iMiniMapZoom;
    /**
     * Two blocks of seven values, normal at 0 and zoomed at MINI_MAP_DATA_OFFSET: image width,
     * image height, viewport frame width, frame height, then the cell multiplier at offset 6.
     * changeMap copies one block into the iMiniMap* fields.
     */
    private static int[] iMiniMapData = new int[14];
    /**
     * Output of getMiniMapCord, x then y in minimap image pixels; every draw helper reads it right
     * after that call.
     */
    private static int[] iMiniMapCord = new int[2];
    /**
     * Cycles 1..8 then 0 in drawMiniMap; values below half of MINI_MAP_ATTACK_TICK mark the "on"
     * phase of every blink and pulse.
     */
    private static int iMiniMapDrawTick;
    /**
     * Diameter of the ring drawn for quest and dead-hero markers, shared by all of them, so every
     * ring grows in step.
     */
    private static int iRound = 0;
    /**
     * Lets iRound grow only once per drawMiniMap call, however many rings are drawn; drawMiniMap
     * clears it at the start of each frame.
     */
    private static boolean iTargetDrawed = false;
    private static final int MINI_MAP_ATTACK_TICK = 8;
    private static boolean iMiniMapInit = false;
    public static boolean fHiddenMiniMap = false;
    /**
     * Number of map cells per minimap step, set to map size / 50 in initMiniMap (a 100-cell map
     * gives 2).
     */
    public static int iMiniMapDiv = 2;
    /**
     * Pixels per minimap step for the active layout; copied from iMiniMapData by changeMap.
     */
    public static int iMiniMapMul = 2;
    /**
     * Set true while a drag moves the view through the minimap and false after a single tap does.
     */
    public static boolean iMiniMapScroll;
    static int[] miniMapColors = new int[]{3318273, 8247381, 4817456, 7638377, 4025640};
    /**
     * Terrain palettes picked by getColorMap; entries 0..6 are terrain bands in updateMiniMap,
     * while entries 3 and 7 color static objects.
     */
    static int[] grassColor = new int[]{5860649, 6388767, 4693293, 6197207, 6457892, 2505477, 5139741, 5531678};
    static int[] necroColor = new int[]{6443336, 3421756, 8876895, 15295259, 6968648, 8868138, 8679771, 13481620};
    static int[] snowColor = new int[]{12441813, 10205611, 11772575, 3840970, 13492702, 8554372, 11976106, 11381659};
    /**
     * Collapsed-button data: frame width, frame height, frame count, and the frame now shown,
     * which press and drag step between 0 and count - 1.
     */
    private static int[] iMiniMapButtonData = new int[4];

    /**
     * Builds both cached minimap images from the loaded map; Location.map, ScreenCanvas size and
     * cell sizes must be ready before it is called.
     */
    public static final void initMiniMap() {
        int[] buffer = null;

        // The collapsed button's size and frame count are needed for hit tests while the minimap
        // is hidden.
        iMiniMapButtonData[0] = Animation.getWidth(25, 0);
        iMiniMapButtonData[1] = Animation.getHeight(25, 0);
        iMiniMapButtonData[2] = Animation.getFrameCount(25);
        iMiniMapButtonData[3] = 0;

        // The frame border size offsets every cell position so terrain sits inside the frame art.
        iMiniMapOffsetX = Animation.getWidth(61, 0);
        iMiniMapOffsetY = Animation.getHeight(61, 0);

        iMiniMapDiv = Location.map.length / 50;

        imgMiniMap = null;
        gMiniMap = null;
        imgMiniMapZoom = null;
        gMiniMapZoom = null;

        // The isometric diamond spans twice the scaled map size. For example, 100 cells with div 2
        // give w = 101 and h = 100 steps before the multiplier is applied.
        int w = (Location.map.length << 1) / iMiniMapDiv + 1;
        int h = (Location.map.length << 1) / iMiniMapDiv;

        // Picks the normal multiplier (index 6) and the zoomed one (index 13) from screen size
        // before any image is created.
        calcMinMaxMul(w, h);

        // Viewport frame size in minimap pixels: screen width in half-cells, scaled down by div
        // and up by the multiplier. For example, 800 / 32 = 25, / 2 = 12, * 2 = 24 px.
        iMiniMapData[2] = ((ScreenCanvas.width / Location.cellWidthDiv2) / iMiniMapDiv) * iMiniMapData[6];
        iMiniMapData[3] = ((ScreenCanvas.height / Location.cellHeightDiv2) / iMiniMapDiv) * iMiniMapData[6];
        iMiniMapData[9] = ((ScreenCanvas.width / Location.cellWidthDiv2) / iMiniMapDiv) * iMiniMapData[13];
        iMiniMapData[10] = ((ScreenCanvas.height / Location.cellHeightDiv2) / iMiniMapDiv) * iMiniMapData[13];

        // Each image is the diamond size times its multiplier, plus the border on both sides.
        imgMiniMap = Image.createImage(w * iMiniMapData[6] + (iMiniMapOffsetX << 1), h * iMiniMapData[6] + (iMiniMapOffsetY << 1));
        iMiniMapData[0] = imgMiniMap.getWidth();
        iMiniMapData[1] = imgMiniMap.getHeight();
        gMiniMap = imgMiniMap.getGraphics();
        imgMiniMapZoom = Image.createImage(w * iMiniMapData[13] + (iMiniMapOffsetX << 1), h * iMiniMapData[13] + (iMiniMapOffsetY << 1));
        iMiniMapData[7] = imgMiniMapZoom.getWidth();
        iMiniMapData[8] = imgMiniMapZoom.getHeight();
        gMiniMapZoom = imgMiniMapZoom.getGraphics();

        iMMZoomButtonW = iMMHideButtonW = Animation.getWidth(40, 0);
        iMMZoomButtonH = iMMHideButtonH = Animation.getHeight(40, 0);

        // Only the normal image gets half-tile edge shifts (mini = true); the zoomed one is drawn
        // flush.
        drawBack(gMiniMap, iMiniMapData[0], iMiniMapData[1], true);
        drawBack(gMiniMapZoom, iMiniMapData[7], iMiniMapData[8], false);

        // changeMap(true) must run before the cell loop, because getMiniMapCord reads iMiniMapMul.
        changeMap(true);
        iMiniMapZoom = false;
        iMiniMapInit = true;
        // With init true, hidden cells are also painted (in color 0), so the whole diamond gets
        // filled once.
        for (int i=0;i<Location.map.length;i++){
            for (int j=0;j<Location.map[i].length;j++) updateMiniMap(i,j,true);
        }

        // Level 17 starts with the minimap collapsed.
        if (Location.level == 17) {
            fHiddenMiniMap = true;
        }
    }

    /**
     * Copies one layout block from iMiniMapData into the live fields and places the zoom and hide
     * buttons. It must be called whenever the zoom changes or something draws into the other
     * image.
     */
    private static void changeMap(boolean mini) {
        int shift = mini ? 0 : MINI_MAP_DATA_OFFSET;
        iMiniMapW = iMiniMapData[shift + 0];
        iMiniMapH = iMiniMapData[shift + 1];
        iMiniMapFrameW = iMiniMapData[shift + 2];
        iMiniMapFrameH = iMiniMapData[shift + 3];
        iMiniMapMul = iMiniMapData[shift + 6];
        // Normal layout: zoom button at the bottom-left inside the border, hide button at the
        // top-left.
        if (shift != MINI_MAP_DATA_OFFSET) {
            iMMZoomButtonX = iMiniMapOffsetX;
            iMMZoomButtonY = iMiniMapH - iMMZoomButtonH - iMiniMapOffsetY;
            iMMHideButtonX = iMiniMapOffsetX;
            iMMHideButtonY = iMiniMapOffsetY;
            // If the zoom button reaches past a third of the image width, both buttons move below
            // the image: hide at the left edge, zoom at the right edge.
            if (iMMZoomButtonX + iMMZoomButtonW > (iMiniMapW / 3)) {
                iMMHideButtonX = 0;
                iMMHideButtonY = iMiniMapH;
                iMMZoomButtonX = iMiniMapW - iMMZoomButtonW;
                iMMZoomButtonY = iMiniMapH;
            }
        } else {
            // Zoomed layout: buttons centred one eighth in from the left, bottom and top, using
            // the button height as a square size.
            int h = Animation.getHeight(40, 0);
            iMMZoomButtonX = (iMiniMapW >> 3) - (h >> 1);
            iMMZoomButtonY = iMiniMapH - (iMiniMapH >> 3) - (h >> 1);
            iMMHideButtonX = iMMZoomButtonX;
            iMMHideButtonY = (iMiniMapH >> 3) - (h >> 1);

            // Clamp so the buttons never overlap the left border or the top border.
            if (iMMZoomButtonX < iMiniMapOffsetX) {
                iMMHideButtonX = iMMZoomButtonX = iMiniMapOffsetX;
            }
            if (iMMHideButtonY < iMiniMapOffsetY) {
                iMMZoomButtonY = iMiniMapH - iMiniMapOffsetY - h;
                iMMHideButtonY = iMiniMapOffsetY;
            }
        }
    }

    /**
     * Chooses the palette from the level's animation group, animId >> 10: 46 gives necroColor,
     * SNOW_ID gives snowColor, and anything else gives grassColor.
     */
    private static int[] getColorMap() {
        int[] cureColorData = Location.animId >> 10 == 46
                ? necroColor
                : (Location.animId >> 10 == SNOW_ID) ? snowColor : grassColor;
        return cureColorData;
    }

    /**
     * Finds the largest zoomed multiplier for which h * mul still fits in screen height minus h.
     * For example, h = 100 and height 480 stop at mul 3, since 300 <= 380; the result is capped at
     * 4.
     */
    private static void calcMinMaxMul(int w, int h) {
        int maxmul = 10;
        do {
            maxmul--;
        } while ((h * maxmul) > ScreenCanvas.height - (h));

        if (maxmul >= 5) {
            maxmul = 4;
        }
        iMiniMapData[13] = maxmul; //zoom max

        Main.out("max mul: " + iMiniMapData[13]);

        // The normal multiplier is 2, or 1 when 2h exceeds half the screen height or a third of
        // its width.
        int minmul = 2;
        if ((h * minmul) > (ScreenCanvas.height >> 1) || (h * minmul) > (ScreenCanvas.width / 3)) {
            minmul--;
        }

        iMiniMapData[6] = minmul;
        //for low res zoom max
        switch (ScreenCanvas.width) {
            case 320:
            case 400:
                iMiniMapData[13] = 2;
            case 640:
                iMiniMapData[6] = 1;
                break;
        }
    }

    /**
     * Projects map cell (ix, iy) to the top-left pixel of its minimap square in iMiniMapCord.
     * Integer division groups iMiniMapDiv cells into one step. For example, div 2, mul 2, mapWidth
     * 100 and cell (10, 4) give xx = 10 and yy = 4, so x = 100 + 10 - 4 = 106 and y = 14, before
     * the border offsets are added.
     */
    private static void getMiniMapCord(int ix, int iy) {
        int xx = (ix / iMiniMapDiv) * iMiniMapMul;
        int yy = (iy / iMiniMapDiv) * iMiniMapMul;
        int cx = ((Location.mapWidth / iMiniMapDiv) * iMiniMapMul);
        iMiniMapCord[0] = cx + xx - yy;
        iMiniMapCord[1] = xx + yy;
        iMiniMapCord[0] += iMiniMapOffsetX;
        iMiniMapCord[1] += iMiniMapOffsetY;
    }

    /**
     * Paints one cell into both cached images. The color band comes from bits 3..9 of the map
     * value, and bit 0 must be set for the terrain color to be used.
     */
    public static final void updateMiniMap(int ix, int iy, boolean init) {
        int c = (Location.map[ix][iy] >> 3) & 0x7f;
        int[] cureColorData = getColorMap();
        // Cells with bit 0 clear are painted in color 0 only when init is true; otherwise they are
        // left as they are.
        if ((Location.map[ix][iy] & 1) == 0) {
            c = 0;
            if (!init) {
                return;
            }
        } else {
            // Bands the 0..127 code into palette entries 0..6. For example, a code of 20 falls in
            // 16..31, which gives cureColorData[2].
            if (c >= 0 && c <= 1) {
                c = cureColorData[0];
            } else if (c >= 2 && c <= 15) {
                c = cureColorData[1];
            } else if (c >= 16 && c <= 31) {
                c = cureColorData[2];
            } else if (c >= 32 && c <= 37) {
                c = cureColorData[3];
            } else if (c >= 38 && c <= 50) {
                c = cureColorData[4];
            } else if (c >= 51 && c <= 64) {
                c = cureColorData[5];
            } else if (c >= 65) {
                c = cureColorData[6];
            }
        }

        // Each image needs its own multiplier, so the layout is switched before each draw.
        // Afterwards the layout that matches the current zoom is restored, because drawMiniMap and
        // input rely on it.
        changeMap(true);
        drawMiniMapFields(gMiniMap, ix, iy, c);
        changeMap(false);
        drawMiniMapFields(gMiniMapZoom, ix, iy, c);
        if (!iMiniMapZoom) {
            changeMap(true);
        }
    }

    /**
     * Repaints a square of cells around (i, j). The radius is size + 2, rounded up to even, and
     * the bounds are aligned to even indices and clamped to the map. It does nothing before
     * initMiniMap has finished.
     */
    public static final void updateMiniMap(int i, int j, int size) {
        if (iMiniMapInit) {

            // Example: i = 10, j = 7, size 1 give radius 4, so i2 = 6 and i3 = 3→2, breaki = 14
            // and breakj = 11→12. Rows 6..14 and columns 2..12 are repainted.
            int i1 = size + 2;
            if ((i1 & 1) != 0) {
                i1++;
            }
            // The end bounds come from the start before it is aligned, so an odd start extends the
            // range by one extra cell.
            int i2 = i - i1;
            int i3 = j - i1;
            int breaki = i2 + (i1 << 1);
            int breakj = i3 + (i1 << 1);

            if ((i2 & 1) != 0) {
                i2--;
            }
            if ((i3 & 1) != 0) {
                i3--;
            }
            if ((breaki & 1) != 0) {
                breaki++;
            }
            if ((breakj & 1) != 0) {
                breakj++;
            }


            // Clamping after the alignment keeps every index inside Location.map, even when the
            // aligned bounds go past the edge.
            if (i3 < 0) {
                i3 = 0;
            }
            if (breakj >= Location.map[0].length) {
                breakj = Location.map[0].length - 1;
            }
            if (i2 < 0) {
                i2 = 0;
            }
            if (breaki >= Location.map.length) {
                breaki = Location.map.length - 1;
            }

            // init is false here, so hidden cells keep whatever they already show.
            for (; i2 <= breaki; i2++) {
                for (int k = i3; k <= breakj; k++) {
                    updateMiniMap(i2, k, false);
                }
            }

        }

    }

    /**
     * Paints the empty background of a cached image. It tiles the fill art, draws edge art around
     * it, then puts the border pieces on the left, right, top and bottom, so the terrain drawn
     * later lands inside.
     */
    private static void drawBack(Graphics g, int w, int h, boolean mini) {

        // ======================================
        // Render back
        // ======================================
        int wi = Animation.getWidth(65, 0);
        int hi = Animation.getHeight(65, 0);
        // The tiles cover the whole image. The last row and column may overhang and are clipped by
        // the image.
        for (int i = 0; i < w; i += wi) {
            for (int j = 0; j < h; j += hi) {
                Animation.drawFrame(g, i, j, 65, 0);
            }
        }

        // ======================================
        // Render edges
        // ======================================
        int i = mini ? hi >> 1 : 0;
        // In the normal image the edge strips sit half a tile outward; the zoomed image uses no
        // shift.
        int hwi = mini ? wi >> 1 : 0;
        // Frames 0 and 3 are the top and bottom edges, placed along x; frames 1 and 2 are the left
        // and right edges, placed along y.
        for (int i1 = 0; i1 < w; i1 += wi) {
            Animation.drawFrame(g, i1, 0 - i, 73, 0);
            Animation.drawFrame(g, i1, h + i, 73, 3);
            if (mini) {
                Animation.drawFrame(g, i1, 0 - i, 73, 0);
                Animation.drawFrame(g, i1, h + i, 73, 3);
            }
        }

        int i1;
        for (i1 = 0; i1 < h; i1 += hi) {

            Animation.drawFrame(g, 0 - hwi, i1, 73, 1);
            Animation.drawFrame(g, w + hwi, i1, 73, 2);
            if (mini) {
                Animation.drawFrame(g, 0 - hwi, i1, 73, 1);
                Animation.drawFrame(g, w + hwi, i1, 73, 2);
            }
        }
        // ======================================
        // Render left and right frame
        // ======================================
        int x = 0;

        // The width of border frame 1 is the step for the vertical side pieces as well as the
        // horizontal ones.
        int y = 61;
        i1 = 1;
        int wi1 = Animation.getWidth(y, i1);
        int y1 = iMiniMapOffsetY;

        // Piece count rounds up so the run always reaches the bottom border. For example, an inner
        // height of 100 with a 30 px piece gives 3, then 4.
        int count = (h - (iMiniMapOffsetY << 1)) / wi1;
        if ((count * wi1 + (iMiniMapOffsetY << 1)) < h) {
            count++;
        }

        for (i1 = 0; i1 < count; i1++) {
            Animation.drawFrame(g, x, y1, 61, 3);
            Animation.drawFrame(g, w - iMiniMapOffsetX, y1, 61, 4);
            y1 += wi1;
        }

        // ======================================
        // Render top and bottom frame
        // ======================================
        int offset = 0;
        // Two more pieces are added for the corner frames, which start and end each row.
        int count1 = (w - (iMiniMapOffsetX << 1)) / wi1;
        if ((count1 * wi1 + (iMiniMapOffsetX << 1)) < w) {
            count1++;
        }
        // In each row, piece 0 is the left corner, which advances x by the border width; the last
        // piece is the right corner at w - border; the middle pieces advance by the piece width.
        count1 += 2;

        int x1 = 0;
        int y2 = 0;
        // The first pass draws the top row with frames 0..2; offset 5 switches the second pass to
        // the bottom row, frames 5..7, at h - border.
        for (int ii = 0; ii < 2; ii++) {
            for (int i2 = 0; i2 < count1; i2++) {
                if (i2 == 0) {
                    Animation.drawFrame(g, x1, y2, 61, 0 + offset);
                    x1 += iMiniMapOffsetX;
                } else if (i2 == (count1 - 1)) {
                    Animation.drawFrame(g, w - iMiniMapOffsetX, y2, 61, 0 + offset + 2);
                } else {
                    Animation.drawFrame(g, x1, y2, 61, 0 + offset + 1);
                    x1 += wi1;
                }
            }

            offset += 5;
            x1 = 0;
            y2 = h - iMiniMapOffsetY;
        }

    }

    /**
     * Fills one cell at the position from getMiniMapCord. On the cached images the square is twice
     * the step size: neighbouring cells are one step apart in both x and y, so the smaller squares
     * would leave diagonal gaps.
     */
    private static void drawMiniMapFields(Graphics g, int ix, int iy, int iColor) {
        getMiniMapCord(ix, iy);
        if ((g != gMiniMap) && (g != gMiniMapZoom)) {
            g.setColor(iColor);
            g.fillRect(iMiniMapCord[0], iMiniMapCord[1], iMiniMapMul, iMiniMapMul);
        } else {
            g.setColor(iColor);
            g.fillRect(iMiniMapCord[0], iMiniMapCord[1], iMiniMapMul << 1, iMiniMapMul << 1);
        }
    }

    /**
     * Draws one animated marker centred on (x, y). Its phase comes from iMiniMapDrawTick, and the
     * ring size from iRound.
     */
    private static void drawAnimTarget(Graphics g, int type, int x, int y, int w, int h, int color) {
        // Rings restart after 16 steps for quest markers and after 12 for dead heroes, scaled by
        // the multiplier.
        int maxR = type == ANIM_TARGET_QUEST ? iMiniMapMul << 4 : iMiniMapMul * 12;
        // Dot size r is 2 px zoomed and 1 px normal.
        int r = iMiniMapZoom ? 2 : 1;

        int ix = 0;
        int iy = 0;
        g.setColor(color);
        int count = 0;
        switch (type) {
            case ANIM_TARGET_ATACK:
                // Dots per diagonal is the object width in dots, capped at 4. For example, w = 6
                // and r = 2 give 3 dots on each of the four diagonals.
                count = w / r;
                if (count > 4) {
                    count = 4;
                }
                ix = x;
                iy = y;
                int xs = 0;
                int ys = 0;
                for (int i = 0; i < 4; i++) {
                    switch (i) {
                        case 0:
                            xs = -r;
                            ys = -r;
                            break;
                        case 1:
                            xs = r;
                            ys = -r;
                            break;
                        case 2:
                            xs = -r;
                            ys = r;
                            break;
                        case 3:
                            xs = r;
                            ys = r;
                            break;
                    }
                    // In the first half of the tick cycle each ray starts one dot further out, so
                    // the rays appear to move outward and back.
                    if (iMiniMapDrawTick < MINI_MAP_ATTACK_TICK / 2) {
                        ix += xs;
                        iy += ys;
                    }
                    for (int j = 0; j < count; j++) {
                        g.fillRect(ix, iy, r, r);
                        ix += xs;
                        iy += ys;
                    }
                    ix = x;
                    iy = y;
                }
                break;
            case ANIM_TARGET_SEARCH:
                int ih = iMiniMapMul;
                // The search cross draws its left and upper arms one dot in during the second
                // half, and its right and lower arms shifted one dot during the first half, so it
                // alternates each half cycle.
                int shift = iMiniMapDrawTick < MINI_MAP_ATTACK_TICK / 2 ? r : 0;
                int i = iMiniMapDrawTick < MINI_MAP_ATTACK_TICK / 2 ? 0 : r;

                g.fillRect(x - ih + i, y, ih, r);
                g.fillRect(x, y - ih + i, r, ih);

                g.fillRect(x, y + shift, r, ih);
                g.fillRect(x + shift, y, ih, r);
                break;
            case ANIM_TARGET_QUEST:
            case ANIM_TARGET_HERO_DEAD:
                // A round rect with arcs as large as its size is a circle of diameter iRound,
                // centred on (x, y).
                g.drawRoundRect(x - (iRound >> 1), y - (iRound >> 1), iRound, iRound, iRound, iRound);
                // The ring grows only on the first ring drawn in a frame (by 4 zoomed, 2 normal),
                // so more rings do not make it grow faster.
                if (iTargetDrawed == false) {
                    iRound += iMiniMapZoom ? 4 : 2;
                    iTargetDrawed = true;
                }
                // After passing maxR the ring restarts from 0.
                if (iRound > maxR) {
                    iRound = 0;
                }
                break;
        }

    }

    /**
     * Draws one dynamic object. The object's kind sets its square size and color, and extra
     * markers are drawn for award, quest and dead-hero objects.
     */
    private static void drawMiniMapObject(Graphics g, GameObject go) {
        int type = go.type;
        // The object must have a type and a cell, that cell must have bit 0 set, and type 88 needs
        // a kill award. Objects that have a damager or are in the listed states are drawn only in
        // the first half of the tick cycle, so they blink.
        if ((type != -1) && (go.I != -1) && (go.J != -1) && ((Location.map[go.I][go.J] & 1) != 0) && ((type != 88) || (((type == 88) && (go.award2KillThisObject != -1)))) && (go.damager == null && ((go.state2 != 13) || ((go.state2 == 13) && (go.type == 8))) && (go.state2 != 8) && ((go.state2 != 4) || ((go.state2 == 4) && (go.state != 8))) || (iMiniMapDrawTick < MINI_MAP_ATTACK_TICK / 2))) {
            int c = 0;
            int w = 1;
            int h = 1;
            boolean needDraw = true;


            // w and h stay 1 for kinds not listed here, and those are drawn as a single step-sized
            // square.
            if (go.objectType == 3) {
                if (go.type == 32) {
                    w = iMiniMapMul * 3;
                    h = iMiniMapMul * 3;
                } else {
                    w = iMiniMapMul;
                    h = iMiniMapMul;
                }
            } else if (go.objectType == 5) {
                w = iMiniMapMul + 1;
                h = iMiniMapMul + 1;
            } else if ((go.objectType == 2) && ((go.type == 94)
                    || (go.type == 95) || (go.type == 92))) {
                w = iMiniMapMul;
                h = iMiniMapMul;
            }

            // Groups 1 and 3 use per-kind colors; every other group gets one shared color.
            if ((go.group == 1) || (go.group == 3)) {
                switch (go.objectType) {
                    case 3:
                    case 5:
                        c = 0x000022FF;
                        if (go.type == 32) {
                            c = 0x00FFFFFF;
                        }
                        break;
                    default:
                        c = 0x00FFFFFF;
                }
            } else {
                c = 0x00FF0000;
            }
            // State color overrides are checked last. The low byte 12 is tested before the full
            // state 11.
            if ((go.state & 0x000000FF) == 12) {
                c = 0x00050505;
            } else if (go.state == 11) {
                c = 0x00413939;
            }

            if (needDraw) {
                getMiniMapCord(go.I, go.J);
                g.setColor(c);
                // An object that is one step in size is painted at the cell corner. Its markers
                // are centred half a step in, minus one pixel.
                if ((w == 1) && (h == 1)) {
                    if (type != 88) {
                        g.fillRect(iMiniMapCord[0], iMiniMapCord[1], iMiniMapMul, iMiniMapMul);
                    }
                    if (go.award2KillThisObject != -1) {
                        drawAnimTarget(g, ANIM_TARGET_ATACK,
                                iMiniMapCord[0] + (iMiniMapMul >> 1) - 1,
                                iMiniMapCord[1] + (iMiniMapMul >> 1) - 1,
                                iMiniMapMul, iMiniMapMul, ATACK_FLAG_COLOR);
                    }
                    if ((go.type == 24)
                            || (go.type == 76)
                            || (go.type == 95)) {
                        drawAnimTarget(g, ANIM_TARGET_QUEST,
                                iMiniMapCord[0] + (iMiniMapMul >> 1) - 1,
                                iMiniMapCord[1] + (iMiniMapMul >> 1) - 1,
                                iMiniMapMul, iMiniMapMul, QUEST_FLAG_COLOR);
                    }

                    if (go.objectType == 1) {
                        if (go.state == 11) {
                            drawAnimTarget(g, ANIM_TARGET_HERO_DEAD,
                                    iMiniMapCord[0] + (iMiniMapMul >> 1) - 1,
                                    iMiniMapCord[1] + (iMiniMapMul >> 1) - 1,
                                    iMiniMapMul, iMiniMapMul, DEAD_FLAG_COLOR);
                        }
                    }
                } else {
                    // Larger objects are centred one step below the cell corner. Listed types use
                    // the exact size; others are padded by half a step.
                    if (type != 88) {
                        iMiniMapCord[1] += iMiniMapMul;
                        iMiniMapCord[0] -= (w >> 1);
                        iMiniMapCord[1] -= (h >> 1);

                        if ((go.type == 42) || (go.type == 47)
                                || (go.type == 13)
                                || (go.type == 14)
                                || (go.type == 49)) {
                            g.fillRect(iMiniMapCord[0], iMiniMapCord[1], w, h);
                        } else {
                            g.fillRect(iMiniMapCord[0], iMiniMapCord[1], w + (iMiniMapMul >> 1), h + (iMiniMapMul >> 1));
                        }
                        iMiniMapCord[0] += (w >> 1);
                        iMiniMapCord[1] += (h >> 1);

                        // After the fill, iMiniMapCord is moved to the object's centre, with one
                        // pixel added for odd sizes, so the markers that follow centre on it.
                        iMiniMapCord[0] += (w % 2) != 0 ? 1 : 0;
                        iMiniMapCord[1] += (h % 2) != 0 ? 1 : 0;
                    }
                    if (go.award2KillThisObject != -1) {
                        drawAnimTarget(g, ANIM_TARGET_ATACK,
                                iMiniMapCord[0], iMiniMapCord[1], w, h, ATACK_FLAG_COLOR);
                    }
                    if ((go.type == 24)
                            || (go.type == 76)
                            || (go.type == 95)) {

                        drawAnimTarget(g, ANIM_TARGET_QUEST,
                                iMiniMapCord[0], iMiniMapCord[1], w, h, QUEST_FLAG_COLOR);
                    }

                    if (go.objectType == 1) {

                        if (go.state == 11) {
                            drawAnimTarget(g, ANIM_TARGET_HERO_DEAD,
                                    iMiniMapCord[0] + (iMiniMapMul >> 1) - 1,
                                    iMiniMapCord[1] + (iMiniMapMul >> 1) - 1,
                                    iMiniMapMul, iMiniMapMul, DEAD_FLAG_COLOR);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one static object as a shape sized in steps, colored from the current palette. Types
     * outside the listed groups are not drawn, and neither are objects on a cell with bit 0 clear.
     */
    private static void drawMiniMapStaticObj(Graphics g, GameObject go) {
        if ((Location.map[go.I][go.J] & 1) == 0) {
            return;
        }
        int type = go.type;
        int w = 1;
        int h = 1;

        boolean needDraw = true;
        int[] cureColotData = getColorMap();
        int sizex = 0;
        int sizey = 0;
        int i = 0;
        int drawMethod = 0;

        // Each group sets a size in steps, a palette entry and a shape method: 0 is a stepped
        // diamond, 1 is a slab with an offset half copy.
        if (type == 122 || type == 149 || type == 168) {
            sizex = 2;
            sizey = 1;
            i = cureColotData[3];
        } else if (type == 123 || type == 150 || type == 169) {
            sizex = 3;
            sizey = 2;
            i = cureColotData[3];
        } else if (type == 121 || type == 148 || type == 167) {
            sizex = 0;
            sizey = 0;
            i = cureColotData[3];
        } else if (type == 114 || type == 146 || type == 160) {
            sizex = 2;
            sizey = 2;
            i = cureColotData[7];
            drawMethod = 1;
        } else if ((type == 115)) {
            sizex = 1;
            sizey = 2;
            i = cureColotData[7];
            drawMethod = 1;
        } else {
            needDraw = false;
        }
        // The pixel size is 1 plus the steps times the multiplier. For example, type 122 with mul
        // 2 gives w = 5 and h = 3.
        w += sizex * iMiniMapMul;
        h += sizey * iMiniMapMul;
        if (needDraw) {
            getMiniMapCord(go.I, go.J);
            g.setColor(i);
            // Only the zero-size group (121, 148, 167) ends up 1 x 1, which is drawn as a single
            // step square.
            if ((w == 1) && (h == 1)) {
                g.fillRect(iMiniMapCord[0], iMiniMapCord[1], iMiniMapMul * 1, iMiniMapMul * 1);
            } else {

                // The shape is centred one step below the cell corner, like large dynamic objects.
                iMiniMapCord[1] += (1) * iMiniMapMul;
                iMiniMapCord[0] -= (w >> 1);
                iMiniMapCord[1] -= (h >> 1);
                switch (drawMethod) {
                    // Draws a full rectangle, then a half-height copy moved one step left and one
                    // step down.
                    case 1:
                        g.fillRect(iMiniMapCord[0], iMiniMapCord[1], w, h);
                        g.fillRect(iMiniMapCord[0] - iMiniMapMul, iMiniMapCord[1] + iMiniMapMul, w, h >> 1);

                        break;

                    case 0:
                        // Diamond rows are drawn from the top and mirrored from the bottom,
                        // widening by one pixel per row. For example, w = 5 and h = 3 start at 1:
                        // row 0 fills x 1..3 at y 0 and 3, then row 1 fills x 0..4 at y 1 and 2.
                        int start = ((w - (h >> 1) - 1) >> 1);

                        for (int i1 = 0; i1 <= h >> 1; i1++) {
                            for (int j = start; j < w - start; j++) {
                                g.fillRect(iMiniMapCord[0] + j, iMiniMapCord[1] + i1, 1 * iMiniMapMul, 1 * iMiniMapMul);
                                g.fillRect(iMiniMapCord[0] + j, iMiniMapCord[1] + (h - i1), 1 * iMiniMapMul, 1 * iMiniMapMul);
                            }
                            start--;
                            if (start < 0) {
                                start = 0;
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Draws the minimap in the top-left corner each frame, or only the collapsed button when
     * hidden. Later passes paint over earlier ones, so heroes and kind 2 objects end up above
     * buildings.
     */
    public static final void drawMiniMap(Graphics g) {
        // The tick and the ring gate are updated only while the minimap is shown, so markers
        // freeze while it is hidden.
        if (!fHiddenMiniMap) {
            iTargetDrawed = false;
            iMiniMapDrawTick++;
            if (iMiniMapDrawTick > MINI_MAP_ATTACK_TICK) {
                iMiniMapDrawTick = 0;
            }

            if (!iMiniMapZoom) {
                // Anchor 4 | 0x10 is LEFT | TOP in MIDP Graphics.
                g.drawImage(imgMiniMap, 0, 0, 4 | 0x10);
            } else {
                g.drawImage(imgMiniMapZoom, 0, 0, 4 | 0x10);
            }
            // Static objects are kept in per-cell lists; every list is walked and each non-null
            // value is drawn.
            ListItem[][] hash = Location.cellMapStaticObjects;
            for (int i = 0; i < hash.length; i++) {
                for (int j = 0; j < hash[i].length; j++) {
                    ListItem lst = hash[i][j];
                    while (lst != null) {
                        GameObject gObj = (GameObject) (lst.getValue());
                        if (gObj != null) {
                            drawMiniMapStaticObj(g, gObj);
                        }
                        lst = lst.next();
                    }
                }
            }
            // Three passes over the dynamic list: kinds 3 and 5 first, then the castle, then kinds
            // 1 and 4 (also skipping state 10), then kind 2. State 6 is skipped in every pass.
            ListItem lst = Location.dynamicObjectsList;
            GameObject gObj = null;
            while (lst != null) {
                gObj = (GameObject) (lst.getValue());
                if (gObj != null && ((gObj.objectType == 3) || (gObj.objectType == 5)) && gObj.state != 6) {
                    drawMiniMapObject(g, gObj);
                }
                lst = lst.next();
            }
            if (Location.castle != null) {
                drawMiniMapObject(g, Location.castle);
            }
            lst = Location.dynamicObjectsList;
            while (lst != null) {
                gObj = (GameObject) (lst.getValue());
                if (gObj != null && ((gObj.objectType == 1) || (gObj.objectType == 4))
                        && gObj.state != 6 && gObj.state != 10) {
                    drawMiniMapObject(g, gObj);
                }
                lst = lst.next();
            }
            lst = Location.dynamicObjectsList;
            while (lst != null) {
                gObj = (GameObject) (lst.getValue());
                if (gObj != null && (gObj.objectType == 2) && gObj.state != 6) {
                    drawMiniMapObject(g, gObj);
                }
                lst = lst.next();
            }
            for (int i = 0; i < Location.award2ExploreSize; i++) {
                getMiniMapCord(Location.award2Explore[(i << 2) + 0],
                        Location.award2Explore[(i << 2) + 1]);

                drawAnimTarget(g, ANIM_TARGET_SEARCH,
                        iMiniMapCord[0] + (iMiniMapMul >> 1),
                        iMiniMapCord[1] + (iMiniMapMul >> 1), -1, -1, SEARCH_FLAG_COLOR);
            }

            // The viewport frame position converts scroll pixels to cells, adds half the map width
            // for the isometric x, then scales by div and the doubled multiplier into minimap
            // pixels.
            iMiniMapFrameX = iMiniMapOffsetX + (((Location.scrollX / Location.cellWidth + (Location.mapWidth >> 1)) / iMiniMapDiv) << 1) * iMiniMapMul;
            iMiniMapFrameY = iMiniMapOffsetY + (((Location.scrollY / Location.cellHeight) / iMiniMapDiv) << 1) * iMiniMapMul;
            g.setColor(0x00FF00FF);
            g.drawRect(
                    iMiniMapFrameX,
                    iMiniMapFrameY,
                    iMiniMapFrameW,
                    iMiniMapFrameH);


            // Each button is a frame-40 background, with frame 1 while it is held, plus a frame-60
            // icon: frame 1 when zoomed, frame 0 otherwise, and frame 2 for hide.
            Animation.drawFrame(g,
                    iMMZoomButtonX,
                    iMMZoomButtonY,
                    40, (iMMCureButton == 0) ? 1 : 0);
            Animation.drawFrame(g,
                    iMMZoomButtonX,
                    iMMZoomButtonY,
                    60, (iMiniMapZoom) ? 1 : 0);
            Animation.drawFrame(g,
                    iMMHideButtonX,
                    iMMHideButtonY,
                    40, (iMMCureButton == 1) ? 1 : 0);
            Animation.drawFrame(g,
                    iMMHideButtonX,
                    iMMHideButtonY,
                    60, 2);
        } else {
            // Hidden: only the collapsed button is drawn, at the frame that press and drag have
            // stepped to.
            Animation.drawFrame(g, 0, 0, 25, iMiniMapButtonData[3]);
        }
    }

    /**
     * Handles one touch event for the minimap and returns true when it used it. Taps and drags
     * inside the diamond scroll the view, button presses are remembered and acted on when
     * released, and a double tap casts a spell. The final check also returns true for any state 1
     * or 2 touch inside the visible image rectangle.
     */
    static boolean processMiniMap() {
        // When defRes[1] is positive, a counter is read as a decimal string from defTbl. Above 1,
        // dialog 31 opens and the game moves to state 11; otherwise the counter is increased and
        // stored again.
        if (Game.defRes[1] > 0) {
            String tmp = (String) Game.defTbl.get(GameObject.defCnt0);
            int cnt = Integer.parseInt(tmp);
            if (cnt > 1) {
                KDialog.defAbout = true;
                KDialog.initDialog(31);
                Game.setState(11);
                return true;
            }
            cnt++;
            Game.defTbl.put(GameObject.defCnt0, "" + cnt);
        }
        // State 1 touch: the diamond is checked first, then the zoom button, then the hide or
        // collapsed button.
        if (Stylus.stState == 1) {
            if (pointInPoly(Stylus.stX, Stylus.stY) && (!fHiddenMiniMap)) {
                // The scroll moves the frame centre to the touch point, converting the pixel gap
                // to half-cells. For example, a centre at 60, a touch at 80, div 2, mul 2 and
                // cellWidth 64 give -((60 - 80) * 2 / 2) * 32 = 640. A wide minimap adds a third
                // of the frame width to the centre.
                if (iMiniMapW <= (ScreenCanvas.width >> 1)) {
                    Location.addScrollX = -(((iMiniMapFrameX
                            + (iMiniMapFrameW >> 1) - Stylus.stX) * iMiniMapDiv
                            / iMiniMapMul) * (Location.cellWidth >> 1));
                } else {
                    Location.addScrollX = -(((iMiniMapFrameX
                            + ((iMiniMapFrameW >> 1) + iMiniMapFrameW / 3) - Stylus.stX) * iMiniMapDiv
                            / iMiniMapMul) * (Location.cellWidth >> 1));
                }
                Location.addScrollY = -(((iMiniMapFrameY
                        + (iMiniMapFrameH >> 1) - Stylus.stY) * iMiniMapDiv
                        / iMiniMapMul) * (Location.cellHeight >> 1));
                // Moves of one step or less (cellWidth * div / mul, 64 here) are dropped, so
                // tapping the frame centre does not shift the view.
                if (Math.abs(Location.addScrollX) <= (Location.cellWidth * iMiniMapDiv / iMiniMapMul)) {
                    Location.addScrollX = 0;
                }
                if (Math.abs(Location.addScrollY) <= (Location.cellHeight * iMiniMapDiv / iMiniMapMul)) {
                    Location.addScrollY = 0;
                }
                iMiniMapScroll = false;
                Stylus.stState = 0;
                return true;
            } else if (Game.collisionDetector(Stylus.stX, Stylus.stY, iMMZoomButtonX, iMMZoomButtonY, 1, 1,
                    iMMZoomButtonW, iMMZoomButtonH) && (!fHiddenMiniMap)) {
                iMMCureButton = 0;
                return true;
            } else if (((!fHiddenMiniMap) && Game.collisionDetector(Stylus.stX, Stylus.stY, iMMHideButtonX, iMMHideButtonY, 1, 1,
                    iMMHideButtonW, iMMHideButtonH)) || ((fHiddenMiniMap) && Game.collisionDetector(Stylus.stX, Stylus.stY, 0,
                    0, 1, 1, iMiniMapButtonData[0], iMiniMapButtonData[1]))) {
                // On level 17 the hide button does nothing until tmCureHint reaches 8, and the
                // touch is passed on.
                if (Location.level == 17 && Location.tmCureHint < 8) {
                    return false;
                }
                iMMCureButton = 1;
                // The collapsed button advances one frame per press, stopping at its last frame.
                iMiniMapButtonData[3]++;
                if (iMiniMapButtonData[3] >= iMiniMapButtonData[2]) {
                    iMiniMapButtonData[3] = iMiniMapButtonData[2] - 1;
                }
                return true;
            }
        } else if (Stylus.stDoubleTap && pointInPoly(Stylus.stX, Stylus.stY) && (!fHiddenMiniMap)
                && Location.iWizardGPresent > 0) {
            //cast 
            if (Location.chest >= Const.COST_USER_MAGIC[6]
                    && Location.iMagicExploreProgress == -1) {
                int x, y;

                // The spell targets the screen centre, or the centre of the area right of the
                // minimap when it takes half the screen or more.
                if (iMiniMapW < ScreenCanvas.width >> 1) {
                    x = ScreenCanvas.width >> 1;
                } else {
                    x = iMiniMapW + ((ScreenCanvas.width
                            - iMiniMapW) >> 1);
                }
                y = ScreenCanvas.height >> 1;
                // Inverse isometric mapping from world pixels to a cell. For example, sx -
                // cellWidthDiv2 = 320, sy = 160 and cellWidth 64 give I = (320 + 320) / 64 = 10
                // and J = (320 - 320) / 64 = 0.
                Location.iMagicI = (
                        (Location.scrollX + x - Location.cellWidthDiv2) + ((Location.scrollY + y) << 1))
                        / Location.cellWidth;
                Location.iMagicJ = (((Location.scrollY + y) << 1)
                        - (Location.scrollX + x - Location.cellWidthDiv2)) / Location.cellWidth;
                // A cell off the map ends the double tap without charging anything.
                if ((Location.iMagicI < 0) || (Location.iMagicJ < 0)
                        || (Location.iMagicI >= Location.map.length)
                        || (Location.iMagicJ >= Location.map[0].length)) {

                    Stylus.stDoubleTap = false;
                    return true;
                }
                // mapIsoCoords stores x in row 2I and y in row 2I + 1 for each cell.
                Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
                        + Location.cellWidthDiv2;
                Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];

                // The cost is only paid when the gold is enough and no explore spell is running.
                // Otherwise the double tap is consumed with no effect.
                Location.chest -= Const.COST_USER_MAGIC[6];
                KDialog.achMagicCheck(6, 1);
                Game.playMagicUse(6, null);
                Location.iMagicExploreProgress = 0;
            }
            Stylus.stDoubleTap = false;
            return true;
        } else if ((Stylus.stState == 2)
                && (!fHiddenMiniMap)) {
            // State 2 drag inside the diamond: the view is re-aimed only when the touch point has
            // moved, using the same conversion and dead zone as a tap.
            if (pointInPoly(Stylus.stX, Stylus.stY)) {

                if (Stylus.stLastX != Stylus.stX || Stylus.stLastY != Stylus.stY) {
                    Location.addScrollX = -(((iMiniMapFrameX
                            + (iMiniMapFrameW >> 1) - Stylus.stX) * iMiniMapDiv
                            / iMiniMapMul) * (Location.cellWidth >> 1));
                    Location.addScrollY = -(((iMiniMapFrameY
                            + (iMiniMapFrameH >> 1) - Stylus.stY) * iMiniMapDiv
                            / iMiniMapMul) * (Location.cellHeight >> 1));

                    if (Math.abs(Location.addScrollX) <= (Location.cellWidth * iMiniMapDiv / iMiniMapMul)) {
                        Location.addScrollX = 0;
                    }
                    if (Math.abs(Location.addScrollY) <= (Location.cellHeight * iMiniMapDiv / iMiniMapMul)) {
                        Location.addScrollY = 0;
                    }
                }
                iMiniMapScroll = true;
                return true;
            }
        }
        // State 0 release: zoom or hide toggles only if the same button was pressed and the
        // release is still over it, and a click sound plays.
        if (Stylus.stState == 0) {
            if (iMMCureButton == 0 && Game.collisionDetector(Stylus.stX, Stylus.stY, iMMZoomButtonX, iMMZoomButtonY, 1, 1,
                    iMMZoomButtonW, iMMZoomButtonH) && (!fHiddenMiniMap)) {
                iMiniMapZoom = !iMiniMapZoom;
                changeMap(!iMiniMapZoom);
                Game.sm.play(5, 0);
            } else if (iMMCureButton == 1 && (((!fHiddenMiniMap) && Game.collisionDetector(Stylus.stX, Stylus.stY, iMMHideButtonX, iMMHideButtonY, 1, 1,
                    iMMHideButtonW, iMMHideButtonH))
                    || ((fHiddenMiniMap) && Game.collisionDetector(Stylus.stX, Stylus.stY, 0,
                    0, 1, 1, iMiniMapButtonData[0], iMiniMapButtonData[1])))) {
                // Hiding or showing resets the collapsed button to frame 0.
                fHiddenMiniMap = !fHiddenMiniMap;
                iMiniMapButtonData[3] = 0;
                Game.sm.play(5, 0);
            }

            // Any release clears the pressed button, even when no toggle happened.
            iMMCureButton = -1;
        } else if ((Stylus.stState == 2)
                && (fHiddenMiniMap) && iMMCureButton == 1) {
            // A drag while hidden and pressed steps the collapsed button back when off it and
            // forward when on it, within 0..count-1.
            if (!Game.collisionDetector(Stylus.stX, Stylus.stY, 0,
                    0, 1, 1, iMiniMapButtonData[0], iMiniMapButtonData[1])) {
                iMiniMapButtonData[3]--;
                if (iMiniMapButtonData[3] < 0) {
                    iMiniMapButtonData[3] = 0;
                }
            } else {
                iMiniMapButtonData[3]++;
                if (iMiniMapButtonData[3] >= iMiniMapButtonData[2]) {
                    iMiniMapButtonData[3] = iMiniMapButtonData[2] - 1;
                }
            }
        }
        //check extents

        return (!fHiddenMiniMap) && ((Stylus.stState == 1)
                || (Stylus.stState == 2))
                && Game.collisionDetector(Stylus.stX, Stylus.stY, 0,
                0, 1, 1, iMiniMapW, iMiniMapH);
    }

    /**
     * Sign of the cross product of (a - c) and (b - c): 1 if point c lies on the inner side of
     * edge a→b for this winding, -1 outside, and 0 on the line.
     */
    private static int semiplainSign(int ax, int ay, int bx, int by, int cx, int cy) {
        int temp;

        temp = (ax - cx) * (by - cy) - (ay - cy) * (bx - cx);

        // проверка sign(temp)
        return (temp > 0) ? 1 : ((temp < 0) ? -1 : 0);
    }

    /**
     * Описание метода: используется метод semiplainSign и проверяется
     * попадание точки в четырехугольник
     */
    public static final boolean pointInPoly(int x, int y) {
        int ax, ay,
                bx, by,
                cx, cy;

        // Diamond corners: top centre, right middle, bottom centre and left middle, each inset by
        // the border offsets.
        ax = iMiniMapW >> 1;
        ay = iMiniMapOffsetY;
        bx = iMiniMapW - iMiniMapOffsetX;
        by = iMiniMapH >> 1;
        cx = ax;
        cy = iMiniMapH - iMiniMapOffsetY;

        // All four edges must give +1, so points exactly on an edge count as outside. The centre
        // gives a positive sign, since for the top-right edge (0 * 0) - (-50 * 50) = 2500.
        if (semiplainSign(ax, ay, bx, by, x, y) != 1) {
            return false;
        }
        if (semiplainSign(bx, by, cx, cy, x, y) != 1) {
            return false;
        }
        if (semiplainSign(cx, cy, iMiniMapOffsetX, by, x, y) != 1) {
            return false;
        }
        if (semiplainSign(iMiniMapOffsetX, by, ax, ay, x, y) != 1) {
            return false;
        }

        return true;
    }
    /**
     * Back buffer flags: fBufferInit is set after the first creation, and fBufferNeedRefresh
     * forces a full clear until drawBackBuffer next runs.
     */
    static boolean fBufferInit = false;
    static boolean fBufferNeedRefresh = true;
    /**
     * Scroll position seen by the previous updateBuffer call, used to compute how far the content
     * has moved.
     */
    private static int oldScrollX = 0;
    private static int oldScrollY = 0;
    private static Image imgCopyBuffer = null;
    /**
     * The copy tile size is fixed at a quarter of the buffer size from the first copyArea call.
     */
    private static int iCopyBufferW = 0, iCopyBufferH = 0;

    /**
     * The buffer size follows the screen on every call, but the image is created and cleared to 0
     * only once.
     */
    static void initBackBuffer() {
        iBufferW = ScreenCanvas.width;
        iBufferH = ScreenCanvas.height;
        if (!fBufferInit) {
            imgBuffer = Image.createImage(iBufferW, iBufferH);
            gBuffer = imgBuffer.getGraphics();
            gBuffer.setColor(0);
            gBuffer.fillRect(0, 0, iBufferW, iBufferH);
            Main.out("initBackBuffer: " + iBufferW + "," + iBufferH);
        }
        fBufferInit = true;
    }

    /**
     * Blits the back buffer with the full-screen clip. Clearing the refresh flag lets later
     * updateBuffer calls shift content instead of wiping it.
     */
    static void drawBackBuffer(Graphics g) {
        if (imgBuffer != null) {
            g.setClip(0, 0, ScreenCanvas.width, ScreenCanvas.height);
            g.drawImage(imgBuffer, 0, 0, 4 | 0x10);
            fBufferNeedRefresh = false;
        }
    }

    /**
     * Moves the back buffer content by the scroll change and clears the two strips exposed by the
     * move. It returns true only when a shift happened; a full clear or no movement returns false.
     */
    static boolean updateBuffer(int newScrollX, int newScrollY) {
        // The first call creates the buffer and sets the old scroll to the new one, so the change
        // is 0 and it returns false.
        if (!fBufferInit) {
            initBackBuffer();
            fBufferNeedRefresh = true;
            oldScrollX = newScrollX;
            oldScrollY = newScrollY;
        }
        // dx and dy are old minus new, so content moves opposite to the scroll. For example,
        // scrolling right by 10 gives dx = -10.
        int dx = oldScrollX - newScrollX;
        int dy = oldScrollY - newScrollY;
        oldScrollX = newScrollX;
        oldScrollY = newScrollY;
        if (dx == 0 && dy == 0) {
            return false;
        }

        // A move as large as the buffer leaves nothing to reuse, so the buffer is cleared instead.
        if (
                ((Math.abs(dx) >= Buffer.iBufferW) || (Math.abs(dy) >= Buffer.iBufferH))) {
            fBufferNeedRefresh = true;
        }
        // A full clear resets both dirty strips to X = Y = -1 and size 0.
        if (fBufferNeedRefresh) {
            gBuffer.setColor(0);
            gBuffer.fillRect(0, 0, Buffer.iBufferW, Buffer.iBufferH);
            iBufferCY1 = iBufferCX1 = -1;
            iBufferCH1 = iBufferCW1 = 0;

            iBufferCY2 = iBufferCX2 = -1;
            iBufferCH2 = iBufferCW2 = 0;

            return false;
        }


        int srcX, srcY, srcW, srcH;
        int dscX, dscY;
        boolean fReturn = true;
        if (dx != 0 || dy != 0) {
            int iBufferW = Buffer.iBufferW;
            int iBufferH = Buffer.iBufferH;
            // dx <= 0 keeps the right part: for dx = -10 the copy starts at x 10, and the column
            // from W - 10 - cellWidthDiv2 with width 10 + cellWidthDiv2 is exposed. The extra half
            // cell makes the seam cells get redrawn whole. When dx is 0 this still marks a
            // half-cell column at the right edge.
            if (dx <= 0) {
                srcX = -dx;
                srcW = Buffer.iBufferW + dx;
                dscX = 0;
                iBufferCX1 = srcW - Location.cellWidthDiv2;
                iBufferCW1 = -dx + Location.cellWidthDiv2;
                iBufferCY1 = 0;
                iBufferCH1 = Buffer.iBufferH + Location.cellHeightDiv2;
            } else {
                srcX = 0;
                srcW = Buffer.iBufferW - dx;
                dscX = dx;
                iBufferCX1 = 0;
                iBufferCW1 = Location.cellWidthDiv2 + dx;
                iBufferCY1 = 0;
                iBufferCH1 = Buffer.iBufferH + Location.cellHeightDiv2;
            }
            // The same rule applies to rows: the exposed strip spans the full width plus half a
            // cell, at the bottom when dy <= 0 and at the top otherwise.
            if (dy <= 0) {
                srcY = -dy;
                srcH = Buffer.iBufferH + dy;
                dscY = 0;
                iBufferCX2 = 0;
                iBufferCW2 = Buffer.iBufferW + Location.cellWidthDiv2;
                iBufferCY2 = srcH - Location.cellHeightDiv2;
                iBufferCH2 = -dy + Location.cellHeightDiv2;
            } else {
                srcY = 0;
                srcH = Buffer.iBufferH - dy;
                dscY = dy;
                iBufferCX2 = 0;
                iBufferCW2 = Buffer.iBufferW + Location.cellWidthDiv2;
                iBufferCY2 = 0;
                iBufferCH2 = Location.cellHeightDiv2 + dy;
            }
            // The shift must finish before the strips are filled with 0; otherwise the copy would
            // drag the cleared pixels along.
            copyArea(srcX, srcY, srcW, srcH, dscX, dscY);
            gBuffer.setColor(0);
            gBuffer.fillRect(iBufferCX1, iBufferCY1, iBufferCW1, iBufferCH1);
            gBuffer.fillRect(iBufferCX2, iBufferCY2, iBufferCW2, iBufferCH2);
        }
        return fReturn;
    }

    /**
     * Returns an alpha-processed copy of img in which every pixel exactly equal to color (alpha
     * byte included) gets alpha 0, so it becomes transparent. Its blue byte is copied into red and
     * green.
     */
    public static final Image prepareBack(Image img, int color) {
        int imgW = img.getWidth();
        int imgH = img.getHeight();
        int[] argb = new int[imgW * imgH];
        img.getRGB(argb, 0, imgW, 0, 0, imgW, imgH);
        Main.out("color " + color);
        // getRGB gives 0xAARRGGBB values, so a match needs the full 32-bit value; the rebuilt
        // value has no alpha byte.
        for (int i = argb.length - 1; i >= 0; i--) {
            if (argb[i] == color) {
                argb[i] = (((argb[i] & 0xff) << 16) & 0x00ff0000) + (((argb[i] & 0xff) << 8) & 0x0000ff00) + (argb[i] & 0x000000ff);
            }
        }
        return Image.createRGBImage(argb, imgW, imgH, true);
    }

    /**
     * Moves the whole back buffer by (dscX - srcX, dscY - srcY), tile by tile, through a
     * quarter-size image. Only that difference is used.
     */
    private static void copyArea(int srcX, int srcY, int srcW, int srcH, int dscX, int dscY) {
        // The tile image is made on first use from the buffer size at that time.
        if (imgCopyBuffer == null) {
            iCopyBufferW = iBufferW >> 2;
            iCopyBufferH = iBufferH >> 2;
            imgCopyBuffer = Image.createImage(iCopyBufferW, iCopyBufferH);
            gCopyBuffer = imgCopyBuffer.getGraphics();
        }
        int dx = dscX - srcX;
        int dy = dscY - srcY;
        // For a move toward larger x or y, tiles are walked from the far end back, so no source
        // tile is overwritten before it is copied.
        boolean fBackCopyX = (dx >= 0);
        boolean fBackCopyY = (dy >= 0);

        if (fBackCopyY) {
            // Backward walks start one tile from the end, minus one pixel, and go on while i +
            // tile >= 0, so negative offsets cover the edge nearest 0. Anchor 20 is TOP | LEFT.
            for (int j = iBufferH - iCopyBufferH - 1; j + iCopyBufferH >= 0; j -= iCopyBufferH) {
                if (fBackCopyX) {
                    for (int i = iBufferW - iCopyBufferW - 1; i + iCopyBufferW >= 0; i -= iCopyBufferW) {
                        gCopyBuffer.drawImage(imgBuffer, -i, -j, 20);
                        gBuffer.drawImage(imgCopyBuffer, i + dx, j + dy, 20);
                    }
                } else {
                    for (int i = 0; i < iBufferW; i += iCopyBufferW) {
                        gCopyBuffer.drawImage(imgBuffer, -i, -j, 20);
                        gBuffer.drawImage(imgCopyBuffer, i + dx, j + dy, 20);
                    }
                }
            }
        } else {
            // Forward walks start at 0 and step one tile at a time until they pass the buffer
            // size.
            for (int j = false ? 1 : 0; j < iBufferH; j += iCopyBufferH) {
                if (fBackCopyX) {
                    for (int i = iBufferW - iCopyBufferW - 1; i + iCopyBufferW >= 0; i -= iCopyBufferW) {
                        gCopyBuffer.drawImage(imgBuffer, -i, -j, 20);
                        gBuffer.drawImage(imgCopyBuffer, i + dx, j + dy, 20);
                    }
                } else {
                    for (int i = 0; i < iBufferW; i += iCopyBufferW) {
                        gCopyBuffer.drawImage(imgBuffer, -i, -j, 20);
                        gBuffer.drawImage(imgCopyBuffer, i + dx, j + dy, 20);
                    }
                }
            }
        }
    }
}
