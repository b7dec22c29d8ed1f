package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

public class Dialog implements Const, Import, Import1 {

    static int iBuffX;
    static int iBuffY;
    static int iBuffW;
    static int iBuffH;
    private static Image imgBuffer;
    private static Graphics gBuffer;
    static int iTextAreaX;
    static int iTextAreaY;
    static int iTextAreaW;
    static int iTextAreaH;
    static int iTextAreaStep;
    static Image imgTextArea;
    static int iKeyCastleX;
    static int iKeyCastleY;
    static int iKeyCastleW;
    static int iKeyCastleH;
    static int iKeyMagicX;
    static int iKeyMagicY;
    static int iKeyMagicW;
    static int iKeyMagicH;
    static int iKeyMenuX;
    static int iKeyMenuY;
    static int iKeyMenuW;
    static int iKeyMenuH;
    static int iKeyCancelX;
    static int iKeyCancelY;
    static int iKeyCancelW;
    static int iKeyCancelH;
    static int iKeyOkX;
    static int iKeyOkY;
    static int iKeyOkW;
    static int iKeyOkH;
    static int iKeyScreenShotX;
    static int iKeyScreenShotY;
    static int iKeyScreenShotW;
    static int iKeyScreenShotH;
    static int iRightKeyAreaUpX;
    static int iRightKeyAreaUpY;
    static int iRightKeyAreaUpW;
    static int iRightKeyAreaUpH;
    static int iRightKeyAreaDownX;
    static int iRightKeyAreaDownY;
    static int iRightKeyAreaDownW;
    static int iRightKeyAreaDownH;
    static int iObjectsDialogX;
    static int iObjectsDialogY;
    static int iObjectsDialogW;
    static int iObjectsDialogH;
    static int[][] iElements;
    static int iElementCount;
    static Animation progressAnim;
    static Animation progressEffectAnim;
    static Animation upgradeEffectReadyAnim;
    static int iHeroesNumX;
    static int iHeroesNumY;
    static int iBuildingNumX;
    static int iChestX;
    static int iChestY;
    static int iDaysNumX;
    static int iSkirmishScoresX;
    static int iSkirmishScoresY;
    static int iSkirmishScoresTextY;


    private static void drawProgressBar(Graphics g, int x, int y, int w, int what, int now, int max) {
        // Guards the division below; an empty maximum draws nothing.
        if (max == 0) {
            return;
        }

        // Filled width in proportion to now/max, e.g. w=60, now=3, max=4 gives 45. If now exceeds
        // max, the clip grows past the bar, but tiles still stop at x + w/2.
        int pw = w * now / max;
        int frame, aniId;
        switch (what) {
            case 0:
                aniId = 44;
                frame = 0;
                break;
            case 1:
                aniId = 44;
                frame = 1;
                break;
            case 2:
                aniId = 42;
                frame = 0;
                break;
            case 3:
                aniId = 42;
                frame = 1;
                break;
            default:
                // Any other kind draws nothing.
                return;
        }
        // The bar is centred on x. Tiles cover its full width and the clip shows only the filled
        // part.
        setClip(g, x - (w >> 1), 0, pw, g.getClipHeight());
        int ww = Animation.getWidth(aniId, frame);
        for (int i = x - (w >> 1); i < x + (w >> 1); i += ww) {
            Animation.drawFrame(g, i, y, aniId, frame);
        }

        restoreClip(g);
    }

    static void drawTiledBarHCenter(Graphics g, int x, int y, int w, int id) {
        int ww = Animation.getWidth(id, 1);
        setClip(g, x, 0, w, g.getClipHeight());

        for (int i = x; i < x + w; i += ww) {
            Animation.drawFrame(g, i, y, id, 1);
        }
        restoreClip(g);

        // Caps are drawn after the clip is restored so they are not cut off. Despite the name, x
        // is the left edge.
        Animation.drawFrame(g, x, y, id, 0);
        Animation.drawFrame(g, x + w, y, id, 2);
    }

    static void drawTiledBox(Graphics g, int x, int y, int w, int h, int id) {
        /*
         0   1   2
         3   4   5
         6   7   8
         */
        drawTiledBox(g, -1, x, y, w, h, id);
    }

    static void drawTiledBox(Graphics g, int filled, int x, int y, int w, int h, int id) {
        int ew, eh;

        // Corners first. The edge runs below are clipped to w or h, so their last tile cannot
        // spill past the far corner.
        Animation.drawFrame(g, x, y, id, 0);
        Animation.drawFrame(g, x + w, y, id, 2);
        Animation.drawFrame(g, x, y + h, id, 6);
        Animation.drawFrame(g, x + w, y + h, id, 8);

        ew = Animation.getWidth(id, 1);
        setClip(g, x, 0, w, g.getClipHeight());
        for (int i = x; i < x + w; i += ew) {
            Animation.drawFrame(g, i, y, id, 1);
            Animation.drawFrame(g, i, y + h, id, 7);
        }
        restoreClip(g);

        eh = Animation.getWidth(id, 3);
        setClip(g, 0, y, g.getClipWidth(), h);
        for (int i = y; i < y + h; i += eh) {
            Animation.drawFrame(g, x, i, id, 3);
            Animation.drawFrame(g, x + w, i, id, 5);
        }
        restoreClip(g);

        // -2: no fill, -1: tiled centre frame, otherwise a solid colour
        if (filled != -2) {
            if (filled == -1) {
                setClip(g, x, y, w, h);
                ew = Animation.getWidth(id, 4);
                eh = Animation.getWidth(id, 4);
                for (int i1 = y; i1 < y + h; i1 += eh) {
                    for (int i2 = x; i2 < x + w; i2 += ew) {
                        Animation.drawFrame(g, i2, i1, id, 4);
                    }
                }
                restoreClip(g);
            } else {
                setClip(g, x, y, w, h);
                g.setColor(filled);
                g.fillRect(x, y, w, h);
                restoreClip(g);
            }
        }
    }

    static void fillTiledBlueShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
        fillTiledShadowRect(g, 0, ix, iy, iw, ih);
    }

    private static void fillTiledRedShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
        fillTiledShadowRect(g, 1, ix, iy, iw, ih);
    }

    /**
     * colorTheme picks the fill frame of animation 66: 0 blue, 1 red, as the wrappers use it.
     * Nothing is clipped, so the last row and column of tiles may overrun ih and iw.
     */
    private static void fillTiledShadowRect(Graphics g, int colorTheme, int ix, int iy, int iw, int ih) {
        int i;
        int aniID = 66;
        int aniFrame = 0;
        int wStep = Animation.getWidth(aniID, aniFrame);
        int hStep = Animation.getHeight(aniID, aniFrame);
        for (int y = iy; y < iy + ih; y += hStep) {
            for (int x = ix; x < ix + iw; x += wStep) {
                Animation.drawFrame(g, x, y, aniID, colorTheme);
            }
        }
        for (i = iy; i < iy + ih; i += hStep) {
            Animation.drawFrame(g, ix, i, 74, 1);
            Animation.drawFrame(g, ix + iw, i, 74, 2);
        }
        for (i = ix; i < ix + iw; i += wStep) {
            Animation.drawFrame(g, i, iy, 74, 0);
            Animation.drawFrame(g, i, iy + ih, 74, 3);
        }
    }

    static void initGlobalDialog() {
        int i;
        // Layout is computed once; later calls keep it even if the screen size changes.
        if (imgBuffer == null) {
            // Portrait: buffer centred above the text area; landscape: buffer on the left edge
            if (ScreenCanvas.width < ScreenCanvas.height) {
                // For example, width 240 gives a buffer at x=40 that is 160 wide. Its height
                // leaves room for the text strip at the bottom.
                iBuffX = ScreenCanvas.width / 6;
                iBuffY = 0;
                iBuffW = 2 * ScreenCanvas.width / 3;
                iBuffH = ScreenCanvas.height - Animation.getHeight(67, 0);
            } else {
                iBuffX = 0;
                iBuffY = 0;
                iBuffW = ScreenCanvas.width / 3;
                // The landscape width is a third of the screen, clamped between two frame widths
                // plus a border on each side. The upper clamp runs last, so it wins if the two
                // bounds cross.
                if (iBuffW < Animation.getWidth(59, 4) + (Animation.getWidth(64, 1) << 1)) {
                    iBuffW = Animation.getWidth(59, 4) + (Animation.getWidth(64, 1) << 1);
                }
                if (iBuffW >= Animation.getWidth(58, 0) + (Animation.getWidth(64, 1) << 1)) {
                    iBuffW = Animation.getWidth(58, 0) + (Animation.getWidth(64, 1) << 1);
                }
                iBuffH = ScreenCanvas.height;
            }
            imgBuffer = Image.createImage(iBuffW, iBuffH);
            gBuffer = imgBuffer.getGraphics();

            int[] r;

            r = Animation.getRect(54, 0);
            iRightKeyAreaUpW = r[2];
            iRightKeyAreaUpH = r[3] << 1;
            // The scroll areas sit just right of the buffer: two rows at the top and three at the
            // bottom.
            iRightKeyAreaUpX = iBuffW;
            iRightKeyAreaUpY = 0;
            iRightKeyAreaDownW = r[2];
            iRightKeyAreaDownH = r[3] * 3;
            iRightKeyAreaDownX = iBuffW;
            iRightKeyAreaDownY = iBuffH - iRightKeyAreaDownH;

            iKeyCancelX = 0;
            iKeyCancelY = ScreenCanvas.height - Animation.getHeight(22, 0);
            iKeyCancelW = Animation.getWidth(22, 0);
            iKeyCancelH = Animation.getHeight(22, 0);

            iKeyOkX = ScreenCanvas.width - Animation.getWidth(28, 0);
            iKeyOkY = ScreenCanvas.height - Animation.getHeight(28, 0);
            iKeyOkW = Animation.getWidth(28, 0);
            iKeyOkH = Animation.getHeight(28, 0);

            r = Animation.getRect(27, 0);
            // Rect offsets are added to the screen's right or bottom edge, so they are taken
            // relative to that corner. Castle is bottom-right, magic bottom-left and screenshot
            // bottom-centre.
            iKeyMenuX = ScreenCanvas.width + r[0];
            iKeyMenuY = r[1];
            iKeyMenuW = r[2];
            iKeyMenuH = r[3];

            r = Animation.getRect(23, 0);
            iKeyCastleX = ScreenCanvas.width + r[0];
            iKeyCastleY = ScreenCanvas.height + r[1];
            iKeyCastleW = r[2];
            iKeyCastleH = r[3];

            r = Animation.getRect(24, 0);
            iKeyMagicX = r[0];
            iKeyMagicY = ScreenCanvas.height + r[1];
            iKeyMagicW = r[2];
            iKeyMagicH = r[3];

            r = Animation.getRect(29, 0);
            iKeyScreenShotX = (ScreenCanvas.width >> 1) + r[0];
            iKeyScreenShotY = ScreenCanvas.height + r[1];
            iKeyScreenShotW = r[2];
            iKeyScreenShotH = r[3];

            if (ScreenCanvas.width < ScreenCanvas.height) {
                iTextAreaW = ScreenCanvas.width;
                iTextAreaH = Animation.getHeight(67, 0);
                iTextAreaX = 0;
                iTextAreaY = ScreenCanvas.height - iTextAreaH;
                iTextAreaStep = Animation.getWidth(67, 0);

                imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
                final Graphics gTextArea = imgTextArea.getGraphics();
                for (i = 0; i < iTextAreaW; i += iTextAreaStep) {
                    Animation.drawFrame(gTextArea, i, 0, 67, 0);
                }
            } else {
                iTextAreaW = ScreenCanvas.width - iBuffW;
                iTextAreaH = Animation.getHeight(67, 0);
                iTextAreaX = iBuffX + iBuffW;
                iTextAreaY = ScreenCanvas.height - iTextAreaH;
                iTextAreaStep = Animation.getWidth(67, 0);

                imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
                final Graphics gTextArea = imgTextArea.getGraphics();
                for (i = 0; i < iTextAreaW; i += iTextAreaStep) {
                    Animation.drawFrame(gTextArea, i, 0, 67, 0);
                }

                // The strip image keeps its full width. Only the usable text area is narrowed past
                // the scroll column on the left and the castle key on the right.
                iTextAreaW -= iRightKeyAreaUpW + iKeyCastleW;
                iTextAreaX += iRightKeyAreaUpW;
            }

            // Widths of the four info fields (icon + number) in the top bar
            final int icw = Animation.getWidth(25601, 0) + Game.fntA.stringWidth(" 999999");

            final int ihw = Animation.getWidth(25603, 0) + Game.fntA.stringWidth(" 99/99");
            final int ibw = Animation.getWidth(25600, 0) + Game.fntA.stringWidth(" 99/99");
            final int idw = Animation.getWidth(25602, 0) + Game.fntA.stringWidth(" 9999");
            int wInfo = ScreenCanvas.width - (iBuffW + iRightKeyAreaUpW + iKeyMenuW);
            // Five equal gaps surround the four fields, e.g. 200 free pixels with 150 of fields
            // gives 10.
            int wStep = (wInfo - icw - ihw - ibw - idw) / 5;
            int startX = iBuffW + iRightKeyAreaUpW + wStep;
            // If the fields do not fit beside the buffer, they span the screen instead, with a
            // menu-key margin on both sides.
            if (wStep <= 0) {
                wInfo = ScreenCanvas.width - (iKeyMenuW << 1);
                wStep = (wInfo - icw - ihw - ibw - idw) / 5;
                startX = iKeyMenuW + wStep;
            }
            // Both rows share one baseline.
            iHeroesNumY = iChestY = Animation.getRect(25601, 0)[3] - (Animation.getHeight(25601, 0) >> 1);
            iHeroesNumX = startX + Animation.getWidth(25603, 0);
            iBuildingNumX = iHeroesNumX + Game.fntA.stringWidth(" 99/99") + wStep + Animation.getWidth(25600, 0);
            iChestX = iBuildingNumX + wStep + Game.fntA.stringWidth(" 99/99") + Animation.getWidth(25601, 0);
            // The days field follows the chest field, whose number is six digits wide.
            iDaysNumX = wStep + (iChestX + Game.fntA.stringWidth(" 999999")) + Animation.getWidth(25602, 0);

            int[] scores_rect = Animation.getRect(25610, 0);
            iSkirmishScoresY = Animation.getRect(25610, 0)[3];
            // Subtraction binds tighter than the shift, so this is (wInfo - scoreWidth) / 2, the
            // left margin that centres the score string in wInfo.
            wInfo = wInfo - Game.fntA.stringWidth(" 999999999") >> 1;
            iSkirmishScoresX = startX + wInfo;

            // Score text is centred vertically in the rect's extent, offset by its top.
            iSkirmishScoresTextY = iSkirmishScoresY + ((scores_rect[3] + scores_rect[1]) >> 1);

            // This is one menu width left of the menu key, directly below it, and twice its width.
            // Its height leaves room for the menu and castle keys.
            iObjectsDialogX = iKeyMenuX - iKeyMenuW;
            iObjectsDialogY = iKeyMenuY + iKeyMenuH;
            iObjectsDialogW = iKeyMenuW << 1;
            iObjectsDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;

            progressAnim = new Animation(36);
            progressEffectAnim = new Animation(37);
            upgradeEffectReadyAnim = new Animation(72);
        }
    }

    /**
     * Converts element rects from buffer-local to screen coordinates. It is not idempotent: a
     * second call shifts them again.
     */
    private static void correctElementsCoords() {
        for (int i = 0; i < iElementCount; i++) {
            iElements[i][0] += iBuffX;
            iElements[i][1] += iBuffY;
        }
    }

    /**
     * This draws at origin 0,0 clipped to the buffer size, so g is expected to target the buffer.
     * backGroundFilling is the frame of animation 66.
     */
    private static void initBackGroundDialog(Graphics g, int backGroundFilling) {
        int i, j;

        setClip(g, 0, 0, iBuffW, iBuffH);

        int wStep, hStep;
        int id = 66;
        int frame = 0;
        wStep = Animation.getWidth(id, frame);
        hStep = Animation.getHeight(id, frame);
        for (j = 0; j < iBuffH; j += hStep) {
            for (i = 0; i < iBuffW; i += wStep) {
                Animation.drawFrame(g, i, j, 66, backGroundFilling);
            }
        }
        for (j = 0; j < iBuffH; j += hStep) {
            Animation.drawFrame(g, 0, j, 74, 1);
            Animation.drawFrame(g, iBuffW, j, 74, 2);
        }
        for (i = 0; i < iBuffW; i += wStep) {
            Animation.drawFrame(g, i, 0, 74, 0);
            Animation.drawFrame(g, i, iBuffH, 74, 3);
        }

        // The frame 64 edges go over the shadow border drawn above. Corners are drawn last so they
        // cover the edge ends.
        hStep = Animation.getHeight(64, 1);
        for (j = 0; j < iBuffH; j += hStep) {
            Animation.drawFrame(g, 0, j, 64, 1);
            Animation.drawFrame(g, iBuffW, j, 64, 4);
        }
        Animation.drawFrame(g, 0, 0, 64, 0);
        Animation.drawFrame(g, iBuffW, 0, 64, 3);
        Animation.drawFrame(g, 0, iBuffH, 64, 2);
        Animation.drawFrame(g, iBuffW, iBuffH, 64, 5);
        restoreClip(g);
    }

    /**
     * This has no bounds check. iElements needs a free row of at least 8 columns (x, y, w, h, id,
     * right, s, dialog), or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static void addElement(int ix, int iy, int iw, int ih, int id, int right, int s, int dialog) {
        iElements[iElementCount][0] = ix;
        iElements[iElementCount][1] = iy;
        iElements[iElementCount][2] = iw;
        iElements[iElementCount][3] = ih;
        iElements[iElementCount][4] = id;
        iElements[iElementCount][5] = right;
        iElements[iElementCount][6] = s;
        iElements[iElementCount][7] = dialog;
        iElementCount++;
    }
}
