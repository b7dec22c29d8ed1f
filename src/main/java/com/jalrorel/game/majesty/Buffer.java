/*
 * Maintains an isometric minimap and a scrolling back buffer for the game screen. initMiniMap
 * builds two pre-rendered terrain images, a main one and a zoomed one. changeMap copies one of
 * their size sets from iMiniMapData into working fields that every drawing step, hit test and
 * scroll calculation reads, so those fields must always match the image on show. updateMiniMap
 * repaints terrain cells into both images as the map changes, drawMiniMap composes the chosen
 * image with live objects, markers, the viewport frame and two buttons each frame, and
 * processMiniMap turns stylus input into scroll offsets, zoom and hide toggles or an explore
 * spell. updateBuffer shifts the back buffer by the scroll delta through copyArea and blanks the
 * exposed strips, whose rectangles it records in the iBufferC fields.
 */
package com.jalrorel.game.majesty;

public class Buffer
{
    /**
     * Length of the blink cycle for drawMiniMap's tick counter; half of it, 4, splits each cycle
     * into a first phase (ticks 0..3) and a second phase (ticks 4..8).
     */
    private static final int MINI_MAP_ATTACK_TICK = 8;
    /**
     * Exposed strip at the horizontal scroll edge, set by updateBuffer after each shift; a full
     * clear resets the position to -1 and the size to 0.
     */
    static int iBufferCY1, iBufferCX1, iBufferCH1, iBufferCW1;
    /**
     * Exposed band at the vertical scroll edge, set and reset together with the strip above.
     */
    static int iBufferCY2, iBufferCX2, iBufferCH2, iBufferCW2;
    /**
     * Base index of the zoomed map's set inside iMiniMapData; changeMap reads index objId + k from
     * either set, so both sets must keep the same layout.
     */
    private final static int MINI_MAP_DATA_OFFSET = 7;
    private static int[] iMiniMapData = new int[(MINI_MAP_DATA_OFFSET << 1)]; // w, h, frameW, frameH, -, -, mul for the main map; the same from index 7 for the zoomed map
    /**
     * Output of getMiniMapCord: minimap pixel x and y of the last projected cell. Every call
     * overwrites it, so callers read it straight after the call.
     */
    private static int[] iMiniMapCord = new int[2];
    /**
     * Working set loaded by changeMap, plus the viewport frame position that drawMiniMap computes
     * each frame; hit tests and scroll maths read these, so they follow the zoom state.
     */
    private static int iMiniMapFrameX, iMiniMapFrameY, iMiniMapFrameW, iMiniMapFrameH, iMiniMapW, iMiniMapH;
    /**
     * When true, drawMiniMap draws only the collapsed KEY_MAP button at the origin and
     * processMiniMap reacts only to that button.
     */
    public static boolean fHiddenMiniMap = false;
    private static int[] iMiniMapButtonData = new int[4]; // w,h,frames,frame
    /**
     * Set at the end of initMiniMap; the ranged updateMiniMap does nothing before that.
     */
    private static boolean iMiniMapInit;
    /**
     * Button armed by a stylus state 1 event: 0 for zoom, 1 for hide or the collapsed button, -1
     * for none. A state 0 event fires the armed button only if the stylus is still on it, and then
     * resets this to -1.
     */
    private static int iMMCureButton = -1;
    /**
     * Button rectangles, positioned by changeMap for the current image; the zoom and hide buttons
     * share the DD_BUTTON frame size.
     */
    private static int iMMZoomButtonW, iMMZoomButtonH, iMMZoomButtonX, iMMZoomButtonY;
    private static int iMMHideButtonW, iMMHideButtonH, iMMHideButtonX, iMMHideButtonY;
    /**
     * Minimap pixels per projected step, reloaded by changeMap from index 6 or 13; the 2 here
     * holds only until then.
     */
    public static int iMiniMapMul = 2;
    /**
     * Map cells per minimap step, set in initMiniMap as map rows / 50; for example, 100 rows give
     * 2.
     */
    public static int iMiniMapDiv = 2;
    private static int iBufferW;
    private static int iBufferH;
    /**
     * Graphics of the back buffer image; created only when Import.USE_INGAME_BUFFER is set.
     */
    static Graphics gBuffer;
    private static Graphics gMiniMap, gCopyBuffer, gMiniMapZoom;
    private static Image imgMiniMap, imgBuffer, imgMiniMapZoom;
    /**
     * Advanced once per visible drawMiniMap and reset only after it exceeds 8, so it cycles
     * through 0..8.
     */
    private static int iMiniMapDrawTick;
    /**
     * True while the zoomed image is shown; processMiniMap flips it and calls changeMap in the
     * same step.
     */
    private static boolean iMiniMapZoom;
    static int[] miniMapColors =
    {
        0x32A201, 0x7DD855, 0x498230, 0x748D69, 0x3D6D28
    };
    /**
     * Size of DD_MINI_MAP_DECOR frame 0. It is the decor border around both images and the inset
     * of the diamond hit test.
     */
    private static int iMiniMapOffsetX, iMiniMapOffsetY;
    public static boolean iMiniMapScroll = false;
    //Animation types

    static final int ANIM_TARGET_ATACK = 0;

    static final int ANIM_TARGET_SEARCH = 1;

    static final int ANIM_TARGET_QUEST = 2;

    static final int ANIM_TARGET_HERO_DEAD = 3;

    /**
     * Marker colours passed to drawAnimTarget; the ATACK and QUEST markers share the same yellow.
     */
    static final int ATACK_FLAG_COLOR = 0xFFFF00;
    static final int SEARCH_FLAG_COLOR = 0x0000FF;
    static final int QUEST_FLAG_COLOR = 0xFFFF00;
    static final int DEAD_FLAG_COLOR = 0xFF00FF;

    /**
     * Terrain palettes chosen by getColorMap. updateMiniMap uses entries 0 to 6 by band, and
     * drawMiniMapStaticObj uses entries 3 and 7, so each palette needs eight entries.
     */
    static int[] grassColor =
    {
        0x596D29, 0x617C1F, 0x479D2D, 0x5E8FD7, 0x628A24, 0x263B05, 0x4E6D1D, 0x54681E
    };
    static int[] necroColor =
    {
        0x625148, 0x34363C, 0x87735F, 0xE9631B, 0x6A5548, 0x87512A, 0x84715B, 0xCDB694
    };
    static int[] snowColor =
    {
        0xBDD8D5, 0x9BB9AB, 0xB3A29F, 0x3A9BCA, 0xCDE1DE, 0x828784, 0xB6BDAA, 0xAD9B9B
    };
    /**
     * Reset at the start of each drawMiniMap so that the shared ring size iRound grows at most
     * once per frame, however many ring markers are drawn.
     */
    private static boolean iTargetDrawed = false;
    /**
     * Diameter of the ring markers, shared by all of them, so every ring on screen has the same
     * size at a given moment.
     */
    private static int iRound = 0;
    /**
     * Scroll position seen by the previous updateBuffer call; its difference to the current
     * position is the shift to apply.
     */
    private static int oldScrollX = 0, oldScrollY = 0;

    /**
     * @fn initMiniMap
     */
    final public static void initMiniMap()
    {
        // Collapsed-button data: frame width, height, frame count and current frame.
        // processMiniMap steps the current frame while the button is held.
        iMiniMapButtonData[0] = Animation.getWidth(Import.KEY_MAP, 0);
        iMiniMapButtonData[1] = Animation.getHeight(Import.KEY_MAP, 0);
        iMiniMapButtonData[2] = Animation.getFrameCount(Import.KEY_MAP);
        iMiniMapButtonData[3] = 0;

        iMiniMapOffsetX = Animation.getWidth(Import.DD_MINI_MAP_DECOR, 0);
        iMiniMapOffsetY = Animation.getHeight(Import.DD_MINI_MAP_DECOR, 0);

        // Later divisions by iMiniMapDiv assume at least 50 rows, so that the divisor is at least
        // 1.
        iMiniMapDiv = Location.map.length / 50;

        imgMiniMap = null;
        gMiniMap = null;
        imgMiniMapZoom = null;
        gMiniMapZoom = null;
        // Extent of the projected diamond in steps. Both x - y and x + y span twice the number of
        // steps per axis; for example, 100 rows with div 2 give w 101 and h 100.
        int w = ((Location.map.length << 1) / iMiniMapDiv) + 1;
        int h = ((Location.map.length << 1) / iMiniMapDiv);

        // Fills the multipliers at indices 6 and 13, which the frame sizes and image sizes below
        // depend on.
        calcMinMaxMul(w, h);
        // Viewport frame size in minimap pixels: screen size in half cells, cut into minimap steps
        // and scaled. For example, width 480, half cell 16, div 2 and mul 2 give 480 / 16 / 2 * 2
        // = 30.
        iMiniMapData[2] = (ScreenCanvas.width / Location.cellWidthDiv2 / iMiniMapDiv) * iMiniMapData[6];
        iMiniMapData[3] = (ScreenCanvas.height / Location.cellHeightDiv2 / iMiniMapDiv) * iMiniMapData[6];
        iMiniMapData[9] = (ScreenCanvas.width / Location.cellWidthDiv2 / iMiniMapDiv) * iMiniMapData[13];
        iMiniMapData[10] = (ScreenCanvas.height / Location.cellHeightDiv2 / iMiniMapDiv) * iMiniMapData[13];

        // Each image adds the decor border on both sides; the real image size is then read back
        // into indices 0/1 and 7/8.
        imgMiniMap = Image.createImage((w * iMiniMapData[6]) + (iMiniMapOffsetX << 1), (h * iMiniMapData[6]) + (iMiniMapOffsetY << 1));
        iMiniMapData[0] = imgMiniMap.getWidth();
        iMiniMapData[1] = imgMiniMap.getHeight();
        gMiniMap = imgMiniMap.getGraphics();

        imgMiniMapZoom = Image.createImage((w * iMiniMapData[13]) + (iMiniMapOffsetX << 1), (h * iMiniMapData[13]) + (iMiniMapOffsetY << 1));
        iMiniMapData[MINI_MAP_DATA_OFFSET] = imgMiniMapZoom.getWidth();
        iMiniMapData[MINI_MAP_DATA_OFFSET + 1] = imgMiniMapZoom.getHeight();
        gMiniMapZoom = imgMiniMapZoom.getGraphics();

        iMMZoomButtonW = iMMHideButtonW = Animation.getWidth(Import.DD_BUTTON, 0);
        iMMZoomButtonH = iMMHideButtonH = Animation.getHeight(Import.DD_BUTTON, 0);

        // Backgrounds are painted once here; terrain cells later paint over them but never clear
        // them.
        drawBack(gMiniMap, iMiniMapData[0], iMiniMapData[1], true);
        drawBack(gMiniMapZoom, iMiniMapData[MINI_MAP_DATA_OFFSET], iMiniMapData[MINI_MAP_DATA_OFFSET + 1], false);

        // Loads the main set and its button positions, and the zoom flag is cleared to match,
        // before the first full terrain pass.
        changeMap(true);
        iMiniMapZoom = false;
        iMiniMapInit = true;

        // The full pass with refresh true paints every cell: cells with bit 0 clear in black (0),
        // the others in their palette colour.
        for (int i = 0; i < Location.map.length; i++)
        {
            for (int j = 0; j < Location.map[i].length; j++)
            {

                updateMiniMap(i, j, true);
            }
        }

        // Level 17 starts with the minimap collapsed.
        if (Location.level == 17)
        {
            fHiddenMiniMap = true;
        }
    }

    /**
     * @fn changeMap
     * @param isMain
     */
    private static void changeMap(boolean isMain)
    {
        // isMain picks index 0 or 7 as the base of the set to load.
        int objId = isMain ? 0 : MINI_MAP_DATA_OFFSET;

        iMiniMapW = iMiniMapData[objId + 0];
        iMiniMapH = iMiniMapData[objId + 1];
        iMiniMapFrameW = iMiniMapData[objId + 2];
        iMiniMapFrameH = iMiniMapData[objId + 3];
        iMiniMapMul = iMiniMapData[objId + 6];

        // Main map: the zoom button goes bottom-left and the hide button top-left, inside the
        // decor. If a button plus the border is wider than a third of the map, both move just
        // below the image, hide at the left edge and zoom at the right edge.
        if (objId != MINI_MAP_DATA_OFFSET)
        {
            iMMZoomButtonX = iMiniMapOffsetX;
            iMMZoomButtonY = iMiniMapH - iMMZoomButtonH - iMiniMapOffsetY;
            iMMHideButtonX = iMiniMapOffsetX;
            iMMHideButtonY = iMiniMapOffsetY;

            if (iMiniMapOffsetX + iMMZoomButtonW > iMiniMapW / 3)
            {
                iMMHideButtonX = 0;
                iMMHideButtonY = iMiniMapH;

                iMMZoomButtonX = iMiniMapW - iMMZoomButtonW;
                iMMZoomButtonY = iMiniMapH;

            }
        }
        else
        {
            // Zoomed map: both buttons sit one eighth in from the left, hide one eighth from the
            // top and zoom one eighth from the bottom, centred by half the button height and
            // clamped inside the border. For example, width 400 and button 32 give x = 50 - 16 =
            // 34.
            int h = Animation.getHeight(Import.DD_BUTTON, 0);
            iMMZoomButtonX = iMMHideButtonX = (iMiniMapW >> 3) - (h >> 1);
            iMMZoomButtonY = iMiniMapH - (iMiniMapH >> 3) - (h >> 1);
            iMMHideButtonY = (iMiniMapH >> 3) - (h >> 1);

            if (iMMHideButtonX < iMiniMapOffsetX)
            {
                iMMHideButtonX = iMMZoomButtonX = iMiniMapOffsetX;
            }
            if (iMMHideButtonY < iMiniMapOffsetY)
            {
                iMMHideButtonY = iMiniMapOffsetY;
                iMMZoomButtonY = iMiniMapH - iMiniMapOffsetY - h;
            }
        }
    }

    /**
     * @fn getColorMap
     * @return
     */
    private static int[] getColorMap()
    {
        // Location.animId above bit 9 selects the palette; any id other than the necro and snow
        // ids falls back to grass.
        if (Location.animId >> 10 == Import.NECRO_ID)
        {
            return necroColor;
        }
        else
        {
            if (Location.animId >> 10 == Import.SNOW_ID)
            {
                return snowColor;
            }
            else
            {
                return grassColor;
            }
        }
    }

    private static void calcMinMaxMul(int cellsW, int cellsH)
    {
        // Zoom multiplier: the largest value below 10 for which the map height fits in the screen
        // height minus one more map height. For example, cellsH 100 and height 480 stop at 3 (300
        // <= 380). Values of 5 or more are capped at 4.
        iMiniMapData[13] = 10;
        do
        {
            iMiniMapData[13]--;
        }
        while (cellsH * iMiniMapData[13] > ScreenCanvas.height - (cellsH));
        if (iMiniMapData[13] >= 5)
        {
            iMiniMapData[13] = 4;
        }
        Main.out("max mul: " + iMiniMapData[13]);

        // Main multiplier is 2 only if twice the cell height fits both in half the screen height
        // and in a third of its width; for example, cellsH 100 on 800x480 gives 200 <= 240 and 200
        // <= 266, so 2.
        iMiniMapData[6] = ((cellsH * 2 <= (ScreenCanvas.height >> 1)) && cellsH * 2 <= (ScreenCanvas.width / 3)) ? 2 : 1;

        // Fixed overrides by screen width: 320 and 400 fall through into the 640 case, so they end
        // with zoom 2 and main 1, while 640 forces main 1 and keeps the computed zoom.
        switch (ScreenCanvas.width)
        {
            case 320:
            case 400:
                {
                    iMiniMapData[13] = 2;
                    iMiniMapData[6] = 1;
                }
            case 640:
                {
                    iMiniMapData[6] = 1;
                }
        }
    }

    /**
     * Isometric projection of cell (x, y). Both indices are cut into minimap steps and scaled.
     * Pixel x is x - y, shifted right by the scaled map width so that the left corner lands at 0,
     * and pixel y is x + y; the decor border is added last. For example, div 2, mul 2, mapWidth
     * 100 and cell (10, 4) give (106 + offX, 14 + offY). All cells of one div block project to the
     * same point.
     */
    private static void getMiniMapCord(int x, int y)
    {
        x = (x / iMiniMapDiv) * iMiniMapMul;
        y = (y / iMiniMapDiv) * iMiniMapMul;
        iMiniMapCord[0] = ((Location.mapWidth / iMiniMapDiv) * iMiniMapMul) + x - y;
        iMiniMapCord[1] = x + y;
        iMiniMapCord[0] += iMiniMapOffsetX;
        iMiniMapCord[1] += iMiniMapOffsetY;
    }

    /**
     * @fn updateMiniMap
     * @param x
     * @param y
     * @param refresh
     */
    final public static void updateMiniMap(int x, int y, boolean refresh)
    {
        int color1 = Location.map[x][y] >> 3 & 127;
        int[] colorMap = getColorMap();
        // Cells with bit 0 clear keep their old pixels on plain updates and are painted black only
        // on a refresh pass.
        if ((Location.map[x][y] & 1) == 0)
        {
            if (!refresh)
            {
                return;
            }
            else
            {
                color1 = 0;
            }
        }
        else
        {
            // Bands of bits 3-9: 0-1 entry 0, 2-15 entry 1, 16-31 entry 2, 32-37 entry 3, 38-50
            // entry 4, 51-64 entry 5, 65 and up entry 6; the 7-bit mask keeps every value inside
            // one band. For example, cell 0x119 gives (0x119 >> 3) & 127 = 35, so entry 3.
            if (color1 >= 0 && color1 <= 1)
            {
                color1 = colorMap[0];
            }
            else
            {
                if (color1 >= 2 && color1 <= 15)
                {
                    color1 = colorMap[1];
                }
                else
                {
                    if (color1 >= 16 && color1 <= 31)
                    {
                        color1 = colorMap[2];
                    }
                    else
                    {
                        if (color1 >= 32 && color1 <= 37)
                        {
                            color1 = colorMap[3];
                        }
                        else
                        {
                            if (color1 >= 38 && color1 <= 50)
                            {
                                color1 = colorMap[4];
                            }
                            else
                            {
                                if (color1 >= 51 && color1 <= 64)
                                {
                                    color1 = colorMap[5];
                                }
                                else
                                {
                                    if (color1 >= 65)
                                    {
                                        color1 = colorMap[6];
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Paints into both images, each with its own multiplier, then leaves the working set on
        // the image being shown. Without the final switch, the viewport frame and hit tests would
        // use the zoomed sizes while the main image is drawn.
        changeMap(true);
        drawMiniMapFields(gMiniMap, x, y, color1);

        changeMap(false);
        drawMiniMapFields(gMiniMapZoom, x, y, color1);
        if (!iMiniMapZoom)
        {
            changeMap(true);
        }
    }

    /**
     * Repaints the square around (x, y) for a change of the given radius; refresh false skips
     * cells whose bit 0 is clear.
     */
    final public static void updateMiniMap(int x, int y, int range)
    {
        if (!iMiniMapInit)
        {
            return;
        }
        int x1, y1, x2, y2;
        // Two cells of margin, rounded up to even, then the bounds are widened outward to even
        // indices and clamped to the map. For example, x 7, y 4 and range 3 give range 6, x 1..13
        // widened to 0..14, and y -2..10 clamped to 0..10.
        range += 2;
        if ((range & 1) != 0)
        {
            range += 1;
        }

        x1 = x - range;
        y1 = y - range;
        x2 = x1 + (range << 1);
        y2 = y1 + (range << 1);

        x1 = ((x1 & 1) == 0) ? x1 : x1 - 1;
        y1 = ((y1 & 1) == 0) ? y1 : y1 - 1;
        x2 = ((x2 & 1) == 0) ? x2 : x2 + 1;
        y2 = ((y2 & 1) == 0) ? y2 : y2 + 1;

        if (y1 < 0)
        {
            y1 = 0;
        }
        if (y2 >= Location.map[0].length)
        {
            y2 = Location.map[0].length - 1;
        }
        if (x1 < 0)
        {
            x1 = 0;
        }
        if (x2 >= Location.map.length)
        {
            x2 = Location.map.length - 1;
        }
        for (int i = x1, j; i <= x2; i++)
        {
            for (j = y1; j <= y2; j++)
            {
                updateMiniMap(i, j, false);
            }
        }
    }

    /**
     * @fn drawBack
     * @param g
     * @param w
     * @param h
     * @param isMain
     */
    private static void drawBack(Graphics g, int w, int h, boolean isMain)
    {

        // Fills the whole image with DD_WINDOW_TILE frame 0, then draws edge shadows: frame 0
        // along the top, 3 along the bottom, 1 on the left and 2 on the right.
        int frameWidth = Animation.getWidth(Import.DD_WINDOW_TILE, 0);
        int frameHeight = Animation.getHeight(Import.DD_WINDOW_TILE, 0);

        for (int x = 0; x < w; x += frameWidth)
        {
            for (int y = 0; y < h; y += frameHeight)
            {
                Animation.drawFrame(g, x, y, Import.DD_WINDOW_TILE, 0);
            }
        }
        int yOffset, xOffset = yOffset = 0;

        // On the main image the shadows are pushed half a tile outward, so only their inner part
        // lands inside the image.
        if (isMain)
        {
            yOffset = frameHeight >> 1;
            xOffset = frameWidth >> 1;
        }

        for (int x = 0; x < w; x += frameWidth)
        {
            Animation.drawFrame(g, x, 0 - yOffset, Import.DD_WINDOW_SHADOW, 0);
            Animation.drawFrame(g, x, h + yOffset, Import.DD_WINDOW_SHADOW, 3);

            if (isMain)
            {
                Animation.drawFrame(g, x, 0 - yOffset, Import.DD_WINDOW_SHADOW, 0);
                Animation.drawFrame(g, x, h + yOffset, Import.DD_WINDOW_SHADOW, 3);
            }
        }

        for (int y = 0; y < h; y += frameHeight)
        {
            Animation.drawFrame(g, 0 - xOffset, y, Import.DD_WINDOW_SHADOW, 1);
            Animation.drawFrame(g, w + xOffset, y, Import.DD_WINDOW_SHADOW, 2);

            if (isMain)
            {
                Animation.drawFrame(g, 0 - xOffset, y, Import.DD_WINDOW_SHADOW, 1);
                Animation.drawFrame(g, w + xOffset, y, Import.DD_WINDOW_SHADOW, 2);
            }
        }

        //decor part


        int xCordMT = 0, yCordO = 0, lineH =
            Animation.getWidth(Import.DD_MINI_MAP_DECOR, 1);

        yCordO = iMiniMapOffsetY;

        // Side decor starts below the top border, and yCount rounds the remaining height up to
        // whole lines. For example, h 200, offsetY 20 and lineH 24 give 160 / 24 = 6; 6 * 24 + 40
        // = 184 < 200, so 7.
        int yCount = (h - (iMiniMapOffsetY <<
                           1)) / lineH;

        if ((yCount) * lineH + (iMiniMapOffsetY <<
                                1) < h)
        {
            yCount++;
        }

        // The left side uses frame 3 at x 0, and the right side frame 4 at w - offsetX.
        for (int y = 0; y < yCount; y++)
        {
            Animation.drawFrame(g, xCordMT, yCordO, Import.DD_MINI_MAP_DECOR,
                                3);
            Animation.drawFrame(g, w -
                                iMiniMapOffsetX, yCordO,
                                Import.DD_MINI_MAP_DECOR,
                                4);
            yCordO += lineH;
        }


        // Columns are rounded up the same way; the extra 2 covers the two corner pieces.
        int xCount = (w - (iMiniMapOffsetX <<
                           1)) / lineH;

        if ((xCount) * lineH + (iMiniMapOffsetX <<
                                1) < w)
        {
            xCount++;
        }

        xCount += 2;

        yCordO = 0;
        int animF = 0;

        // Two passes: the top row at y 0 with frames 0, 1, 2, then the bottom row at h - offsetY
        // with frames 5, 6, 7. The first piece sits at x 0, middle pieces step by lineH from
        // offsetX, and the last corner is pinned to w - offsetX so it always meets the right edge.
        for (int i = 0; i
                     < 2; i++)
        {
            xCordMT = 0;
            for (int x = 0; x < xCount; x++)
            {
                if (x == 0)
                {
                    Animation.drawFrame(g, xCordMT, yCordO,
                                        Import.DD_MINI_MAP_DECOR, animF + 0);
                    xCordMT += iMiniMapOffsetX;
                }
                else
                {
                    if (x == xCount -
                        1)
                    {
                        Animation.drawFrame(g, w -
                                            iMiniMapOffsetX, yCordO,
                                            Import.DD_MINI_MAP_DECOR,
                                            animF + 2);
                    }
                    else
                    {
                        Animation.drawFrame(g, xCordMT, yCordO,
                                            Import.DD_MINI_MAP_DECOR,
                                            animF + 1);

                        xCordMT += lineH;
                    }
                }
            }
            yCordO =
                h - iMiniMapOffsetY;
            animF = 5;
        }
    }

    /**
     * @fn drawMiniMapFields
     * @param g
     * @param x
     * @param y
     * @param color1
     */
    private static void drawMiniMapFields(Graphics g, int x, int y, int color1)
    {
        // The next div block moves the projected point by mul on both axes, so the 2 * mul squares
        // used on the two minimap images overlap their neighbours; any other target gets a plain
        // mul square.
        getMiniMapCord(x, y);

        if ((g == gMiniMap) || (g == gMiniMapZoom))
        {
            g.setColor(color1);
            g.fillRect(iMiniMapCord[0], iMiniMapCord[1], iMiniMapMul << 1, iMiniMapMul << 1);
        }
        else
        {
            g.setColor(color1);
            g.fillRect(iMiniMapCord[0], iMiniMapCord[1],
                       iMiniMapMul, iMiniMapMul);
        }
    }

    /**
     * @fn drawAnimTarget
     * @param animId
     * @param cordX
     * @param cordY
     * @param animWidth
     * @param animHeight
     */
    private static void drawAnimTarget(Graphics g, int animId, int cordX, int cordY, int animWidth, int animHeight, int flagColor)
    {
        // delta is the marker's pixel size: 2 on the zoomed image, 1 otherwise. stopRound is the
        // largest ring diameter: 16 * mul for the QUEST ring and 12 * mul for the other ring
        // types.
        int delta = 0;
        int stopRound = animId == ANIM_TARGET_QUEST ? (iMiniMapMul << 4) :
                        (iMiniMapMul * 12);
        if (iMiniMapZoom)
        {
            delta = 2;
        }
        else
        {
            delta = 1;
        }
        switch (animId)
        {
            case ANIM_TARGET_ATACK:

                g.setColor(flagColor);


                // Four diagonal arms of animWidth / delta dots each, at most 4; for example, width
                // 6 on the zoomed image gives 3 dots.
                int corArr = animWidth /
                             delta;
                if (corArr > 4)
                {
                    corArr = 4;
                }

                int deltaX = 0, deltaY =
                    0;

                for (int i = 0; i
                             < 4; i++)
                {
                    switch (i)
                    {
                        case 0:
                            deltaX = -delta;
                            deltaY = -delta;
                            break;

                        case 1:
                            deltaX = delta;
                            deltaY = -delta;
                            break;

                        case 2:
                            deltaX = -delta;
                            deltaY = delta;
                            break;

                        case 3:
                            deltaX = delta;
                            deltaY = delta;
                            break;
                    }

                    int corX = 0, corY =
                        0;
                    // In ticks 0..3 each arm starts one step out from the centre, in ticks 4..8 at
                    // the centre, so the arms jump by one dot every half cycle.
                    if (iMiniMapDrawTick <
                        ((MINI_MAP_ATTACK_TICK
                          >> 1))
                       )
                    {
                        corX = cordX + deltaX;
                        corY = cordY + deltaY;
                    }
                    else
                    {
                        corX = cordX;
                        corY = cordY;
                    }

                    for (int j = 0; j <
                                 corArr; j++)
                    {
                        g.fillRect(corX, corY, delta, delta);
                        corX += deltaX;
                        corY += deltaY;
                    }
                }
                break;

            case ANIM_TARGET_SEARCH:

                // A cross with arms mul long. In ticks 0..3 the right and lower arms shift out by
                // delta; in ticks 4..8 the left and upper arms shift in by delta.
                int moreDeltaX = iMiniMapMul, moreDeltaY =
                    iMiniMapMul;
                int deltaX2 = (iMiniMapDrawTick < (MINI_MAP_ATTACK_TICK >> 1)) ?
                              delta : 0;
                int deltaY2 = (iMiniMapDrawTick >= (MINI_MAP_ATTACK_TICK >> 1)) ?
                              delta : 0;
                g.setColor(flagColor);
                g.fillRect(cordX - moreDeltaX + deltaY2, cordY, moreDeltaX, delta);
                g.fillRect(cordX, cordY - (moreDeltaY) + deltaY2, delta, moreDeltaY);

                g.fillRect(cordX, cordY + deltaX2, delta, moreDeltaY);
                g.fillRect(cordX + deltaX2, cordY, moreDeltaX, delta);
                break;

            case ANIM_TARGET_QUEST:
            case ANIM_TARGET_HERO_DEAD:

                g.setColor(flagColor);
                // A circle (a rounded rect whose arc equals its size) of diameter iRound centred
                // on the point; for example, iRound 10 starts at cord - 5.
                int corNum = iRound >> 1;
                g.drawRoundRect(cordX - corNum, cordY - corNum, iRound, iRound, iRound, iRound);

                // Grows once per frame, by 4 on the zoomed image or 2 otherwise, and wraps to 0
                // once past stopRound; for example, an unzoomed QUEST ring at mul 2 runs 0, 2,
                // ..., 32, then 34 > 32 resets it to 0.
                if (!iTargetDrawed)
                {
                    if (iMiniMapZoom)
                    {
                        iRound += 4;
                    }
                    else
                    {
                        iRound += 2;
                    }
                    iTargetDrawed = true;
                }
                if (iRound > stopRound)
                {
                    iRound = 0;
                }
                break;
        }
    }

    /**
     * @fn drawMiniMapObject
     * @param g
     * @param obj
     */
    private static void drawMiniMapObject(Graphics g, GameObject obj)
    {
        // A 1x1 size selects the point path below; red is the default colour.
        int frameW = 1, frameH = 1, color = 0xFF0000;
        // Objects without a type or a cell, objects on cells whose bit 0 is clear, and type 88
        // without an award are not drawn.
        if ((obj.type == -1) || (obj.I == -1) ||
            (obj.J
             == -1) || ((Location.map[obj.I][obj.J] & 1) == 0) ||
            (obj.type == 88
             &&
             obj.award2KillThisObject == -1))
        {
            return;
        }

        if (((obj.damager != null) ||
             (obj.state2 == 13 && obj.type != 8 &&
              obj.type != 236))
            ||
            (obj.state2 == 8)
            || (obj.state2 == 4 &&
                obj.state == 8)
           )
        {
            // blinking: hidden during the second half of the tick cycle
            if (iMiniMapDrawTick
                    >= (MINI_MAP_ATTACK_TICK
                       >> 1))
            {
                // Objects with a damager or in one of the listed state combinations are drawn only
                // in ticks 0..3.
                return;
            }
        }
        // Footprint sizes: objectType 3 is mul, or 3 * mul for type 32; objectType 5 is mul + 1;
        // objectType 2 of types 92, 94 and 95 is mul. Anything else keeps 1 and takes the point
        // path.
        if (obj.objectType == 3)
        {
            if (obj.type == 32)
            {
                frameW = frameH = iMiniMapMul * 3;
            }
            else
            {
                frameW = frameH = iMiniMapMul;
            }
        }
        else
        {
            if (obj.objectType == 5)
            {
                frameW = frameH = iMiniMapMul + 1;
            }
            else
            {
                if (obj.objectType == 2
                        &&
                        (obj.type == 94 || obj.type == 95
                         || obj.type == 92))
                {
                    frameW = frameH = iMiniMapMul;
                }
            }
        }
        if (obj.group == 1
                || obj.group
                == 3)
        {
            // Groups 1 and 3 are drawn in 0x22FF for objectType 3 or 5 other than type 32, and
            // white otherwise; every other group is red.
            color = (obj.objectType == 3 || obj.objectType == 5) &&
                    (obj.type == 32 != true) ? 0x22FF : 0xFFFFFF;
        }
        else
        {
            color = 0xFF0000;
        }
        // State colours are applied last and override the group colour: low byte 12 gives near
        // black, otherwise an exact state 11 gives dark grey.
        if ((obj.state & 0xFF) == 12)
        {
            color = 0x050505;
        }
        else if (obj.state == 11)
        {
            color = 0x413939;
        }
        getMiniMapCord(obj.I, obj.J);

        g.setColor(color);
        // Point path: the markers are centred at cord + mul / 2 - 1, about the middle of the mul
        // square.
        if ((frameW == 1) && (frameH == 1))
        {
            if (obj.type
                    != 88)
            {
                g.fillRect(iMiniMapCord[0], iMiniMapCord[1],
                           iMiniMapMul, iMiniMapMul);
            }
            if (obj.award2KillThisObject != -1)
            {
                drawAnimTarget(g, ANIM_TARGET_ATACK, iMiniMapCord[0] +
                               (iMiniMapMul >> 1) - 1, iMiniMapCord[1] +
                               (iMiniMapMul >> 1) - 1, iMiniMapMul,
                               iMiniMapMul, ATACK_FLAG_COLOR);
            }

            // && binds tighter than ||, so this is type 24, or type 76 on level 8, or type 95.
            if (obj.type == 24 || obj.type == 76 && Location.level == 8 ||
                    obj.type ==
                    95)
            {
                drawAnimTarget(g, ANIM_TARGET_QUEST, iMiniMapCord[0] +
                               (iMiniMapMul >> 1) - 1, iMiniMapCord[1] +
                               (iMiniMapMul >> 1) - 1, iMiniMapMul,
                               iMiniMapMul, QUEST_FLAG_COLOR);
            }
            if (obj.objectType == 1 && obj.state == 11)
            {
                drawAnimTarget(g, ANIM_TARGET_HERO_DEAD,
                               iMiniMapCord[0] +
                               (iMiniMapMul >> 1) - 1,
                               iMiniMapCord[1] +
                               (iMiniMapMul >> 1) - 1,
                               iMiniMapMul, iMiniMapMul,
                               DEAD_FLAG_COLOR);
            }
        }
        else
        {
            // Footprint path: centred one mul below the projected point. Most types get an extra
            // mul / 2 each way, the five listed types exactly frameW by frameH. Afterwards cord
            // moves to the centre, rounding odd sizes up. For example, mul 2 and type 32 give
            // frame 6; cord (50, 40) fills 7x7 at (47, 39), with centre (50, 42).
            if (obj.type
                    != 88)
            {
                iMiniMapCord[1] += iMiniMapMul;
                iMiniMapCord[0] -= frameW >> 1;
                iMiniMapCord[1] -= frameH >> 1;

                if (obj.type != 42 &&
                        obj.type != 47 &&
                        obj.type != 13 &&
                        obj.type != 14 &&
                        obj.type != 49)
                {

                    g.fillRect(iMiniMapCord[0], iMiniMapCord[1], frameW + (iMiniMapMul >> 1),
                               frameH + (iMiniMapMul >> 1));
                }
                else
                {
                    g.fillRect(iMiniMapCord[0], iMiniMapCord[1],
                               frameW, frameH);
                }
                iMiniMapCord[0] += frameW >> 1;
                iMiniMapCord[1] += frameH >> 1;
                iMiniMapCord[0] += (frameW % 2 != 0) ? 1 : 0;
                iMiniMapCord[1] += (frameH % 2 != 0) ? 1 : 0;
            }
            // The ATACK marker takes the footprint width, so larger objects get longer arms, up to
            // 4 dots.
            if (obj.award2KillThisObject != -1)
            {
                drawAnimTarget(g, ANIM_TARGET_ATACK, iMiniMapCord[0],
                               iMiniMapCord[1], frameW,
                               frameH, ATACK_FLAG_COLOR);
            }
            if (obj.type == 24 || obj.type == 76 && Location.level == 8 ||
                    obj.type ==
                    95)
            {
                drawAnimTarget(g, ANIM_TARGET_QUEST, iMiniMapCord[0],
                               iMiniMapCord[1], frameW,
                               frameH, QUEST_FLAG_COLOR);
            }
            if (obj.objectType == 1 && obj.state == 11)
            {
                drawAnimTarget(g, ANIM_TARGET_HERO_DEAD,
                               iMiniMapCord[0] +
                               (iMiniMapMul >> 1) - 1,
                               iMiniMapCord[1] +
                               (iMiniMapMul >> 1) - 1,
                               iMiniMapMul, iMiniMapMul,
                               DEAD_FLAG_COLOR);
            }
        }
    }

    /**
     * @fn drawMiniMapStaticObj
     * @param g
     * @param obj
     */
    private static void drawMiniMapStaticObj(Graphics g, GameObject obj)
    {
        // Static objects on cells whose bit 0 is clear are skipped.
        if ((Location.map[obj.I][obj.J] & 1) == 0)
        {
            return;
        }

        short type = obj.type;
        int frameW = 0, frameH = 0, color = 0;
        int length = 0, drawType = 0;
        boolean draw =
            false;
        int w, h;
        int[] colorMap = getColorMap();

        // Three type triples share the diamond shape in palette entry 3, and one triple plus 115
        // use the block shape in entry 7. The size 0 triple ends up with w = h = 1 and a single
        // mul square; any other type leaves draw false and nothing is drawn.
        switch (type)
        {
            case 123:
            case 150:
            case 169:

                frameW = 3;
                frameH = 2;
                color = colorMap[3];
                draw = true;
                drawType = 0;
                break;

            case 122:
            case 149:
            case 168:

                frameW = 2;
                frameH = 1;
                color = colorMap[3];
                draw = true;
                drawType = 0;
                break;

            case 121:
            case 148:
            case 167:

                frameW = 0;
                frameH = 0;
                color = colorMap[3];
                draw = true;
                drawType = 0;
                break;

            case 114:
            case 146:
            case 160:

                frameW = 2;
                frameH = 2;
                color = colorMap[7];
                draw = true;
                drawType = 1;
                break;
            case 115:
                draw = true;
                color = colorMap[7];
                drawType = 1;
                frameW = 1;
                frameH = 2;

            default:
                break;
        }

        // Pixel extents are frame * mul + 1; for example, 3x2 at mul 2 gives 7x5.
        w = ((frameW
              *
              iMiniMapMul)) + 1;
        h = ((frameH *
              iMiniMapMul)) + 1;

        if (draw)
        {
            getMiniMapCord(obj.I, obj.J);
            g.setColor(color);
            if (w == 1 && h == 1)
            {
                g.fillRect(iMiniMapCord[0], iMiniMapCord[1], iMiniMapMul * 1, iMiniMapMul * 1);
            }
            else
            {

                // Centred one mul below the projected point, the same way as footprints in
                // drawMiniMapObject.
                iMiniMapCord[1] += iMiniMapMul * 1;

                iMiniMapCord[0] -= w >> 1;
                iMiniMapCord[1] -= h >> 1;
                switch (drawType)
                {
                    case 0:

                        // diamond: rows widen towards the middle, mirrored top and bottom
                        length = (w - (h >> 1) - 1) >> 1;

                        // For a 7x5 shape, length is (7 - 2 - 1) >> 1 = 2. Row 0 fills columns
                        // 2..4, row 1 columns 1..5 and row 2 columns 0..6, each mirrored at row h
                        // - i, i.e. rows 5, 4 and 3.
                        for (int i = 0; i <= (h >> 1); i++)
                        {
                            for (int j = length; j < w -
                                         length; j++)
                            {
                                g.fillRect(iMiniMapCord[0] + j, iMiniMapCord[1]
                                           + i, iMiniMapMul * 1, iMiniMapMul * 1);
                                g.fillRect(iMiniMapCord[0] + j, iMiniMapCord[1]
                                           + (h - i), iMiniMapMul * 1, iMiniMapMul * 1);
                            }
                            length--;
                            if (length < 0)
                            {
                                length = 0;
                            }
                        }
                        break;

                    // Block shape: a w x h rectangle plus a half-height one shifted one mul left
                    // and one mul down.
                    case 1:
                        g.fillRect(iMiniMapCord[0], iMiniMapCord[1], w, h);
                        g.fillRect(iMiniMapCord[0] - iMiniMapMul * 1,
                                   iMiniMapCord[1] +
                                   iMiniMapMul * 1, w, h >> 1);
                        break;
                }
            }
        }
    }

    /**
     * @fn drawMiniMap
     * @param g
     */
    public static final void drawMiniMap(Graphics g)
    {
        if (!fHiddenMiniMap)
        {

            // Lets the shared ring size grow once during this frame.
            iTargetDrawed = false;
            // The tick runs 0..8 because it resets only after exceeding 8; the blink test in
            // drawMiniMapObject therefore hides objects in 5 of every 9 frames.
            iMiniMapDrawTick++;
            if (iMiniMapDrawTick > MINI_MAP_ATTACK_TICK)
            {
                iMiniMapDrawTick = 0;
            }

            if (!iMiniMapZoom)
            {
                g.drawImage(imgMiniMap, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawImage(imgMiniMapZoom, 0, 0, Graphics.TOP | Graphics.LEFT);
            }

            GameObject obj;
            ListItem ndDraw;

            // Drawing order sets the overlap: terrain image, static objects, objectType 3 and 5,
            // the castle, objectType 1 and 4, objectType 2, explore markers, then the frame and
            // the buttons. State 6 is skipped in every dynamic pass, and state 10 also for
            // objectType 1 and 4.
            for (int oi = 0; oi < Location.cellMapStaticObjects.length; ++oi)
                for (int oj = 0; oj < Location.cellMapStaticObjects[oi].length; ++oj)
                    for (ndDraw = Location.cellMapStaticObjects[oi][oj];
                            ndDraw != null;
                            ndDraw = ndDraw.next())
                    {
                        obj = ndDraw.getValue();
                        if (obj != null)
                        {
                            drawMiniMapStaticObj(g, obj);
                        }
                    }

            for (ndDraw = Location.dynamicObjectsList;
                    ndDraw != null;
                    ndDraw = ndDraw.next())
            {
                obj = ndDraw.getValue();
                if (obj != null && (obj.objectType == 3 ||
                                    obj.objectType == 5) && obj.state !=
                        6)
                {
                    drawMiniMapObject(g, obj);
                }
            }
            if (Location.castle != null)
            {
                drawMiniMapObject(g, Location.castle);
            }
            for (ndDraw = Location.dynamicObjectsList;
                    ndDraw != null;
                    ndDraw = ndDraw.next())
            {
                obj = ndDraw.getValue();
                if ((obj != null) && (obj.objectType == 1 ||
                                      obj.objectType == 4) && (obj.state !=
                                              6 && obj.state != 10))
                {
                    drawMiniMapObject(g, obj);
                }
            }


            for (ndDraw = Location.dynamicObjectsList;
                    ndDraw != null;
                    ndDraw = ndDraw.next())
            {
                obj = ndDraw.getValue();
                if ((obj != null) && (obj.objectType == 2) && (obj.state !=
                        6))
                {
                    drawMiniMapObject(g, obj);
                }
            }
            // award2Explore holds four ints per entry, the first two being the cell; the cross is
            // centred half a mul into the projected square.
            for (int i = 0; i < Location.award2ExploreSize; i++)
            {
                getMiniMapCord(Location.award2Explore[i << 2],
                               Location.award2Explore[(i << 2) + 1]);

                drawAnimTarget(g, ANIM_TARGET_SEARCH,
                               iMiniMapCord[0] +
                               (iMiniMapMul >> 1), iMiniMapCord[1] +
                               (iMiniMapMul >> 1), -1, -1,
                               SEARCH_FLAG_COLOR);
            }
            // Viewport frame: scroll in cells, plus half the map width to match the x shift in
            // getMiniMapCord, cut into minimap steps and doubled; precedence makes it (... / div)
            // << 1. For example, scrollX 320, cellWidth 32, mapWidth 100 and div 2 give (10 + 50)
            // / 2 = 30, << 1 = 60, so at mul 2 the frame starts 120 px right of the border.
            int realScrollX = (Location.scrollX /
                               Location.cellWidth + (Location.mapWidth >> 1)) /
                              iMiniMapDiv << 1;

            iMiniMapFrameX = iMiniMapOffsetX + realScrollX * iMiniMapMul;

            int realScrollY = (Location.scrollY /
                               Location.cellHeight) /
                              iMiniMapDiv << 1;

            iMiniMapFrameY = iMiniMapOffsetY + realScrollY * iMiniMapMul;

            g.setColor(0xFF00FF);
            g.drawRect(iMiniMapFrameX, iMiniMapFrameY, iMiniMapFrameW,
                       iMiniMapFrameH);

            // Each button draws a DD_BUTTON background, frame 1 while armed, then a
            // DD_MINI_MAP_BUTTON icon: frame 1 or 0 by zoom state for the zoom button, frame 2 for
            // the hide button.
            Animation.drawFrame(g, iMMZoomButtonX, iMMZoomButtonY, Import.DD_BUTTON, iMMCureButton == 0 ? 1 : 0);

            Animation.drawFrame(g, iMMZoomButtonX, iMMZoomButtonY,
                                Import.DD_MINI_MAP_BUTTON, iMiniMapZoom ? 1 : 0);

            Animation.drawFrame(g, iMMHideButtonX, iMMHideButtonY,
                                Import.DD_BUTTON, iMMCureButton == 1 ? 1 : 0);

            Animation.drawFrame(g, iMMHideButtonX, iMMHideButtonY, Import.DD_MINI_MAP_BUTTON, 2);

        }
        else
        {
            // The collapsed state shows only the KEY_MAP button, at the frame that processMiniMap
            // animates.
            Animation.drawFrame(g, 0, 0, Import.KEY_MAP, iMiniMapButtonData[3]);
        }
    }

    /**
     * @fn processMiniMap
     * @return
     */
    static boolean processMiniMap()
    {
        // State 1 on the visible diamond jumps the view. The distance from the viewport frame
        // centre to the stylus, in minimap pixels, is scaled by div / mul into steps, then by half
        // a cell into world pixels, and negated into addScroll. For example, frame x 100, width
        // 40, stylus 150, div 2, mul 2 and cellWidth 32 give (120 - 150) * 2 / 2 * 16 = -480, so
        // addScrollX is 480.
        if (Stylus.stState == 1)
        {
            if (pointInPoly(Stylus.stX, Stylus.stY) && !fHiddenMiniMap)
            {
                if (iMiniMapW <= ScreenCanvas.width >> 1)
                {
                    Location.addScrollX = -(((iMiniMapFrameX + (iMiniMapFrameW >> 1) - Stylus.stX) * iMiniMapDiv) / iMiniMapMul *
                            (Location.cellWidth >> 1));
                }
                else
                {
                    // When the minimap is wider than half the screen, a third of the frame width
                    // is added to the frame centre before taking the distance.
                    Location.addScrollX = -(((iMiniMapFrameX + (iMiniMapFrameW >> 1) + iMiniMapFrameW / 3 - Stylus.stX) * iMiniMapDiv) /
                                            iMiniMapMul * (Location.cellWidth >> 1));
                }
                Location.addScrollY = -(((iMiniMapFrameY + (iMiniMapFrameH >> 1) - Stylus.stY) * iMiniMapDiv) / iMiniMapMul *
                                        (Location.cellHeight >> 1));

                // Smooth scrolling is switched off, and offsets within one minimap step, e.g. 32 *
                // 2 / 2 = 32 px, are zeroed, so a tap near the frame centre leaves the view where
                // it is.
                Location.smooth_scroll = false;

                if (Math.abs(Location.addScrollX) <= (Location.cellWidth * iMiniMapDiv) / iMiniMapMul)
                {
                    Location.addScrollX = 0;
                }

                if (Math.abs(Location.addScrollY) <= (Location.cellHeight * iMiniMapDiv) / iMiniMapMul)
                {
                    Location.addScrollY = 0;
                }
                iMiniMapScroll = false;
                // Resets Stylus.stState to 0 after the jump.
                Stylus.stState = 0;
                return true;
            }
            else if (Game.collisionDetector(Stylus.stX, Stylus.stY, iMMZoomButtonX,
                                            iMMZoomButtonY, 1, 1, iMMZoomButtonW, iMMZoomButtonH) && !fHiddenMiniMap)
            {
                // Only arms the zoom button; the toggle happens on a later state 0 event over the
                // same button.
                iMMCureButton = 0;
                return true;
            }
            else if ((!fHiddenMiniMap && Game.collisionDetector(Stylus.stX, Stylus.stY, iMMHideButtonX,
                     iMMHideButtonY, 1, 1, iMMHideButtonW, iMMHideButtonH)) || (fHiddenMiniMap && Game.collisionDetector(Stylus.stX, Stylus.stY,
                             0, 0, 1, 1, iMiniMapButtonData[0], iMiniMapButtonData[1])))
            {
                // On level 17 the hide and collapsed buttons are ignored while Location.tmCureHint
                // is below 8; the method returns false without arming anything.
                if (Location.level == 17 && Location.tmCureHint < 8)
                {
                    return false;

                }
                iMMCureButton = 1;
                // Each state 1 event on the button advances the collapsed-button frame by one,
                // stopping at the last frame.
                iMiniMapButtonData[3]++;
                if (iMiniMapButtonData[3] >= iMiniMapButtonData[2])
                {
                    iMiniMapButtonData[3] =
                        iMiniMapButtonData[2] - 1;
                }
                return true;
            }
        }
        else if (Stylus.stDoubleTap && pointInPoly(Stylus.stX, Stylus.stY) && !fHiddenMiniMap && Location.iWizardGPresent > 0)   //Magic Explore
        {
            // The explore spell costs Const.COST_USER_MAGIC[6] and needs iMagicExploreProgress at
            // -1. It targets the cell under the screen centre when the minimap is narrower than
            // half the screen, else under the middle of the area right of the minimap.
            if (Location.chest >= Const.COST_USER_MAGIC[6] && Location.iMagicExploreProgress == -1)
            {
                int id = 6;
                int x, y;
                if (iMiniMapW < (ScreenCanvas.width >> 1))
                {
                    x = (ScreenCanvas.width >> 1);
                }
                else
                {
                    x = iMiniMapW + ((ScreenCanvas.width - iMiniMapW) >> 1);
                }
                y = (ScreenCanvas.height >> 1);
                // Inverse of the isometric layout: world x less half a cell and doubled world y
                // combine into the cell indices. For example, cellWidth 32, world x 336 and world
                // y 160 give I = (320 + 320) / 32 = 20 and J = (320 - 320) / 32 = 0.
                Location.iMagicI = ((x + Location.scrollX - Location.cellWidthDiv2) + ((y + Location.scrollY) << 1)) / Location.cellWidth;
                Location.iMagicJ = (((y + Location.scrollY) << 1) - (x + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                // An off-map target ends the double tap without deducting anything from
                // Location.chest.
                if (Location.iMagicI < 0 || Location.iMagicJ < 0 || Location.iMagicI >= Location.map.length || Location.iMagicJ >= Location.map[0].length)
                {
                    Stylus.stDoubleTap = false;
                    return true;
                }
                // mapIsoCoords stores x in row 2I and y in row 2I + 1.
                Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                Location.chest -= Const.COST_USER_MAGIC[id];

                KDialog.achMagicCheck(id, 1);
                Game.playMagicUse(id, null);
                Location.iMagicExploreProgress = 0;
            }
            // The double-tap flag is cleared whether or not the spell was cast.
            Stylus.stDoubleTap = false;
            return true;
        }
        else if (Stylus.stState == 2 && !fHiddenMiniMap)
        {
            // Movement inside the diamond recalculates the offsets like a state 1 tap, but without
            // the third-width adjustment; iMiniMapScroll marks the ongoing drag.
            if (pointInPoly(Stylus.stX, Stylus.stY))
            {
                if (Stylus.stLastX != Stylus.stX || Stylus.stLastY != Stylus.stY)
                {

                    Location.addScrollX = -(((iMiniMapFrameX + (iMiniMapFrameW >> 1) - Stylus.stX) * iMiniMapDiv) / iMiniMapMul *
                                            (Location.cellWidth >> 1));
                    Location.addScrollY = -(((iMiniMapFrameY + (iMiniMapFrameH >> 1) - Stylus.stY) * iMiniMapDiv) / iMiniMapMul *
                                            (Location.cellHeight >> 1));
                    if (Math.abs(Location.addScrollX) <= (Location.cellWidth * iMiniMapDiv) / iMiniMapMul)
                    {
                        Location.addScrollX = 0;
                    }

                    if (Math.abs(Location.addScrollY) <= (Location.cellHeight * iMiniMapDiv) / iMiniMapMul)
                    {
                        Location.addScrollY = 0;
                    }
                }
                iMiniMapScroll = true;
                return true;
            }
        }
        else if (Stylus.stState == 0)
        {

            // State 0 fires an armed button only if the stylus is still over it. The zoom button
            // flips iMiniMapZoom and loads the matching size set; the hide or collapsed button
            // flips fHiddenMiniMap and resets the button frame.
            if (iMMCureButton == 0 && Game.collisionDetector(Stylus.stX, Stylus.stY, iMMZoomButtonX, iMMZoomButtonY, 1, 1, iMMZoomButtonW, iMMZoomButtonH) && !fHiddenMiniMap)
            {
                iMiniMapZoom = !iMiniMapZoom;
                changeMap(!iMiniMapZoom);
                Game.sm.play(5, 0);
            }
            else if (iMMCureButton == 1)
            {
                if (!fHiddenMiniMap && Game.collisionDetector(Stylus.stX, Stylus.stY, iMMHideButtonX,
                        iMMHideButtonY, 1, 1, iMMHideButtonW, iMMHideButtonH))
                {
                    fHiddenMiniMap = !fHiddenMiniMap;
                    iMiniMapButtonData[3] = 0;
                    Game.sm.play(5, 0);
                }
                else if (fHiddenMiniMap && Game.collisionDetector(Stylus.stX, Stylus.stY,
                         0, 0, 1, 1, iMiniMapButtonData[0], iMiniMapButtonData[1]))
                {
                    fHiddenMiniMap = !fHiddenMiniMap;
                    iMiniMapButtonData[3] = 0;
                    Game.sm.play(5, 0);
                }
            }
            // Disarms in every state 0 case, so a press released off its button does nothing.
            iMMCureButton = -1;
        }
        else if (Stylus.stState == 2 && fHiddenMiniMap)
        {
            // While dragging with the collapsed button armed, its frame steps back by one per
            // event when the stylus is off the button and forward when on it, clamped to 0 ..
            // frames - 1.
            if (iMMCureButton == 1)
            {
                if (!Game.collisionDetector(Stylus.stX, Stylus.stY, 0, 0, 1, 1, iMiniMapButtonData[0], iMiniMapButtonData[1]))
                {
                    iMiniMapButtonData[3]--;
                    if (iMiniMapButtonData[3] < 0)
                    {
                        iMiniMapButtonData[3] = 0;
                    }
                }
                else
                {
                    iMiniMapButtonData[3]++;
                    if (iMiniMapButtonData[3] >= iMiniMapButtonData[2])
                    {
                        iMiniMapButtonData[3] = iMiniMapButtonData[2] - 1;
                    }
                }
            }

        }

        // Counts a state 1 or 2 event as consumed whenever the visible minimap's bounding
        // rectangle contains it, including the corners outside the diamond.
        return !fHiddenMiniMap && (Stylus.stState == 1 || Stylus.stState == 2) && Game.collisionDetector(Stylus.stX, Stylus.stY, 0, 0, 1, 1, iMiniMapW, iMiniMapH);
    }

    /**
     * @fn pointInPoly
     * @param x
     * @param y
     * @return
     */
    final public static boolean pointInPoly(int x, int y)
    {

        // Tests the diamond's edges in order from top (W/2, offY) to right (W - offX, H/2) to
        // bottom (W/2, H - offY) to left (offX, H/2). The centre gives +1 for each edge, so a
        // point is inside only when strictly on that side of all four edges; a point on an edge
        // counts as outside. It uses the working size, so it follows the zoom state.
        if (semiplainSign(iMiniMapW >> 1, iMiniMapOffsetY, iMiniMapW - iMiniMapOffsetX, iMiniMapH >> 1, x, y) != 1)
        {
            return false;
        }
        if (semiplainSign(iMiniMapW - iMiniMapOffsetX, iMiniMapH >> 1, iMiniMapW >> 1, iMiniMapH - iMiniMapOffsetY, x, y) != 1)
        {
            return false;
        }
        if (semiplainSign(iMiniMapW >> 1, iMiniMapH - iMiniMapOffsetY, iMiniMapOffsetX, iMiniMapH >> 1, x, y) != 1)
        {
            return false;
        }
        if (semiplainSign(iMiniMapOffsetX, iMiniMapH >> 1, iMiniMapW >> 1, iMiniMapOffsetY, x, y) != 1)
        {
            return false;
        }
        return true;
    }

    /**
     * @fn initBackBuffer
     */
    static void initBackBuffer()
    {
        // The size is re-read from the screen on every call, but the image is built only once and
        // only when USE_INGAME_BUFFER is set; the init flag is set either way.
        iBufferW = ScreenCanvas.width;
        iBufferH = ScreenCanvas.height;
        if (Import.USE_INGAME_BUFFER && !fBufferInit)
        {
            imgBuffer = Image.createImage(iBufferW, iBufferH);
            gBuffer = imgBuffer.getGraphics();
            gBuffer.setColor(0);
            gBuffer.fillRect(0, 0, iBufferW, iBufferH);
            Main.out("initBackBuffer: " + iBufferW + "," + iBufferH);
        }
        fBufferInit = true;
    }

    /**
     * @fn drawBackBuffer
     * @param g
     */
    static void drawBackBuffer(Graphics g)
    {
        if (imgBuffer != null)
        {
            // Opens the clip to the full screen so that an earlier clip cannot cut the copy;
            // drawing the buffer clears the pending refresh.
            g.setClip(0, 0, ScreenCanvas.width, ScreenCanvas.height);
            g.drawImage(imgBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);
            fBufferNeedRefresh = false;
        }
    }

    /**
     * fBufferNeedRefresh stays true from a full clear until drawBackBuffer runs, so each
     * updateBuffer call in between clears the buffer again and returns false.
     */
    static boolean fBufferInit = false;
    static boolean fBufferNeedRefresh = true;

    /**
     * @fn updateBuffer
     * @param scrollX
     * @param scrollY
     * @return
     */
    static boolean updateBuffer(int scrollX, int scrollY)
    {
        // Without the in-game buffer, this returns true at once.
        if (!Import.USE_INGAME_BUFFER)
        {
            return true;
        }

        // The first call initialises the buffer and records the scroll, so its delta is 0 and it
        // returns false.
        if (!fBufferInit)
        {
            initBackBuffer();
            fBufferNeedRefresh = true;
            oldScrollX = scrollX;
            oldScrollY = scrollY;
        }

        // dx and dy are old minus new scroll; scrolling right by 10 gives dx -10, so the image
        // moves 10 px left.
        int dx = oldScrollX - scrollX;
        int dy = oldScrollY - scrollY;
        oldScrollX = scrollX;
        oldScrollY = scrollY;
        if (dx == 0 && dy == 0)
        {
            return false;
        }
        // A jump of a full screen or more on either axis leaves nothing to reuse and forces a
        // clear.
        if (Math.abs(dx) >= iBufferW || Math.abs(dy) >= iBufferH)
        {
            fBufferNeedRefresh = true;
        }
        if (fBufferNeedRefresh)
        {
            gBuffer.setColor(0);
            gBuffer.fillRect(0, 0, iBufferW, iBufferH);
            iBufferCY1 = -1;
            iBufferCX1 = -1;
            iBufferCH1 = 0;
            iBufferCW1 = 0;
            iBufferCY2 = -1;
            iBufferCX2 = -1;
            iBufferCH2 = 0;
            iBufferCW2 = 0;
            return false;
        }
        if (dx != 0 || dy != 0)
        {
            int srcX = 0, srcY = 0;
            int destX = dx, destY = dy;
            int width = iBufferW - (Math.abs(dx)),
                height = iBufferH - (Math.abs(dy));
            // For dx <= 0 the copy reads from srcX = -dx and writes at 0, exposing a strip at the
            // right edge -dx wide plus half a cell of margin; for example, W 240, dx -10 and half
            // cell 16 give strip x 214, width 26. For dx > 0 the strip is at the left, dx plus
            // half a cell wide. Both cover the height plus half a cell.
            if (dx <= 0)
            {
                srcX = -destX;
                width = iBufferW - (Math.abs(dx));
                iBufferCX1 = iBufferW + destX - Location.cellWidthDiv2;
                iBufferCW1 = Location.cellWidthDiv2 - destX;
                iBufferCY1 = 0;
                iBufferCH1 = iBufferH + Location.cellHeightDiv2;
                destX = 0;
            }
            else
            {
                destX = dx;
                iBufferCX1 = 0;
                iBufferCW1 = Location.cellWidthDiv2 + destX;
                iBufferCY1 = 0;
                iBufferCH1 = iBufferH + Location.cellHeightDiv2;
                srcX = 0;
                width = iBufferW - (Math.abs(dx));
            }

            // The same on the vertical axis: band 2 spans the full width plus half a cell, at the
            // bottom for dy <= 0 and at the top otherwise.
            if (dy <= 0)
            {
                srcY = (-destY);
                height = iBufferH - (Math.abs(dy));
                iBufferCX2 = 0;
                iBufferCW2 = iBufferW + Location.cellWidthDiv2;
                iBufferCY2 = (iBufferH + destY) - Location.cellHeightDiv2;
                iBufferCH2 = Location.cellHeightDiv2 - destY;
                destY = 0;
            }
            else
            {
                destY = dy;
                height = iBufferH - (Math.abs(dy));
                iBufferCX2 = 0;
                iBufferCW2 = iBufferW + Location.cellWidthDiv2;
                iBufferCY2 = 0;
                iBufferCH2 = Location.cellHeightDiv2 + destY;
                srcY = 0;
            }
            copyArea(srcX, srcY, width, height, destX, destY);
            gBuffer.setColor(0);
            // The strips are blanked after the copy, so pixels left behind by the shift do not
            // stay in them.
            gBuffer.fillRect(iBufferCX1, iBufferCY1, iBufferCW1, iBufferCH1);
            gBuffer.fillRect(iBufferCX2, iBufferCY2, iBufferCW2, iBufferCH2);
        }
        return true;
    }

    /**
     * @fn prepareBack
     * @param img
     * @param color
     * @return
     */
    final public static Image prepareBack(Image img, int color)
    {
        // The match is against the full value getRGB returns, alpha byte included, so color must
        // carry the alpha.
        int width = img.getWidth(), height = img.getHeight();
        int[] rgb = new int[width * height];
        img.getRGB(rgb, 0, width, 0, 0, width, height);

        int ones = 0;

        Main.out("color " + color);

        // pixels of the given color become transparent grey built from their blue channel
        for (int i = (width * height)
                     - 1, r, g, b; i
                     >= 0; i--)
        {
            ones = rgb[i];
            if (ones
                    != color)
            {
                continue;
            }
            // A matched pixel gets its blue byte copied into red, green and blue, with alpha 0, so
            // it is transparent in the image created with processAlpha true; for example, a
            // matching 0xFF3366CC becomes 0x00CCCCCC.
            ones &= 0xFF;
            r = ones << 16;
            g = ones << 8;
            b = ones;
            rgb[i] = r
                     + g + b;
        }
        return Image.createRGBImage(rgb, width, height, true);
    }
    /**
     * Scratch image a quarter of the buffer's size on each axis, created on the first copyArea
     * call.
     */
    private static Image imgCopyBuffer = null;

    private static int iCopyBufferW = 0, iCopyBufferH = 0;

    /**
     * @fn copyArea
     * @param sx
     * @param sy
     * @param width
     * @param height
     * @param dx
     * @param dy
     */
    private static void copyArea(int sx, int sy, int width, int height, int dx,
                                 int dy)
    {
        if (imgCopyBuffer == null)
        {
            iCopyBufferW = iBufferW >> 2;
            iCopyBufferH = iBufferH >> 2;
            imgCopyBuffer = Image.createImage(
                                iCopyBufferW, iCopyBufferH);
            gCopyBuffer = imgCopyBuffer.getGraphics();
        }
        // On each axis one of source and destination is 0, so the shift equals the scroll delta
        // itself.
        int shiftX = dx - sx, shiftY = dy - sy;

        boolean X = shiftX >= 0;
        boolean Y =
            shiftY >= 0;

        // Tiles are read into the scratch image by drawing the buffer at (-x, -y), then drawn back
        // shifted, so the buffer is never drawn onto itself. For positive shifts the loops walk
        // back from the bottom or right edge, so each tile is read before a shifted earlier tile
        // can cover it; negative shifts walk forward from 0 for the same reason.
        if (Y)
        {
            for (int y = iBufferH - iCopyBufferH - 1; y + iCopyBufferH >= 0; y -=
                        iCopyBufferH)
            {
                if (X)
                {
                    for (int x = iBufferW - iCopyBufferW - 1; x + iCopyBufferW >= 0; x -=
                                iCopyBufferW)
                    {
                        gCopyBuffer.drawImage(imgBuffer, -x, -y, Graphics.TOP |
                                              Graphics.LEFT);
                        gBuffer.drawImage(imgCopyBuffer, x + shiftX, y +
                                          shiftY, Graphics.TOP |
                                          Graphics.LEFT);
                    }
                }
                else
                {
                    for (int x = 0; x < iBufferW; x += iCopyBufferW)
                    {
                        gCopyBuffer.drawImage(imgBuffer, -x, -y, Graphics.TOP |
                                              Graphics.LEFT);
                        gBuffer.drawImage(imgCopyBuffer, x + shiftX, y +
                                          shiftY, Graphics.TOP |
                                          Graphics.LEFT);
                    }
                }
            }
        }
        else
        {
            for (int y = 0; y < iBufferH; y += iCopyBufferH)
            {
                if (X)
                {
                    for (int x = iBufferW - iCopyBufferW - 1; x + iCopyBufferW >= 0; x -=
                                iCopyBufferW)
                    {
                        gCopyBuffer.drawImage(imgBuffer, -x, -y, Graphics.TOP |
                                              Graphics.LEFT);
                        gBuffer.drawImage(imgCopyBuffer, x + shiftX, y +
                                          shiftY, Graphics.TOP |
                                          Graphics.LEFT);
                    }
                }
                else
                {
                    for (int x = 0; x < iBufferW; x += iCopyBufferW)
                    {
                        gCopyBuffer.drawImage(imgBuffer, -x, -y, Graphics.TOP |
                                              Graphics.LEFT);
                        gBuffer.drawImage(imgCopyBuffer, x + shiftX, y +
                                          shiftY, Graphics.TOP |
                                          Graphics.LEFT);
                    }
                }
            }
        }
    }

    /**
     * @fn semiplainSign
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param x
     * @param y
     * @return
     */
    private static int semiplainSign(int x1, int y1, int x2, int y2, int x,
                                     int y)
    {
        // The z part of the cross product of (P1 - P) and (P2 - P), reduced to its sign. For
        // example, P1 (0, 0), P2 (10, 0) and P (5, 5) give (-5)(-5) - (-5)(5) = 50, so 1.
        int sign = (x1 - x) * (y2 - y) - (y1 - y) * (x2 - x);
        if (sign > 0)
        {
            return 1;
        }
        else if (sign < 0)
        {
            return -1;
        }
        return 0;
    }
}
