package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;

/*
 * Dialog built from elements. Draws the dialog's chains, texts, buttons and scroll marker, and finds which element lies under the stylus.
 */
public class KDialog implements Import, Import1 {

    //scroll marker blink counter
    private static int acScrollDrawTick;
    //for button activation
    private static int kActivateElement = -1;
    private static int kActivateElePos = -1;
    //dialog geometry
    public static int kPosX;
    public static int kPosY;
    public static int kDrawW;
    public static int kDrawH;
    public static int kDefPosY;
    public static int kWidth;
    public static int kHeight;
    public static int kState;
    public static int kElementsCount = 0;
    //hero chain support
    public static boolean kNeedChain = false;
    public static int kChainTargetElem;
    public static int kChainH;
    public static int kChainX1;
    public static int kChainX2;
    //elements in dialog
    public static int[][] kElements = new int[40][];
    public static boolean kMenuScroll;
    //text support
    public static int kTextPos;
    public static boolean kScrollByLine;
    public static boolean kPointerInText;
    public static boolean kDialogInit;

    public static final void draw(Graphics g) {
        int sf;
        int p;
        int textPos;
        if (kDialogInit) {
            if (kMenuScroll) {
                Dialog.setClip(g, kPosX, kDefPosY, kDrawW, kDrawH);
            }

            //chains
            if (kNeedChain) {
                // Chain tiles go upward from the target element's top edge, one per kChainH, until
                // past the screen top: sf 50 with kChainH 20 draws at 30, 10 and -10. kChainH must
                // be positive or this never ends.
                sf = kElements[kChainTargetElem][1] + kPosY;
                if (sf > 0) {
                    while (sf > 0) {
                        Animation.drawFrame(g, kChainX1, sf - kChainH, 3, 0);
                        Animation.drawFrame(g, kChainX2, sf - kChainH, 3, 0);
                        sf -= kChainH;
                    }
                }
            }
            //texts
            for (p = 0; p < kElementsCount; p++) {
                // Texts are drawn first so buttons overlap them.
                if (kElements[p][5] == 1) {
                    drawText(g, p);
                }
            }
            //buttons
            textPos = -1;
            for (p = 0; p < kElementsCount; p++) {
                if (kActivateElement == kElements[p][4] && kElements[p][5] == 0) {
                    if (kElements[p][5] == 0 && kElements[p][6] == 2) {
                        // The active button of type 2 is held back and drawn after the clip is
                        // restored and the markers are drawn, so it lies on top and unclipped.
                        textPos = p;
                    } else {
                        drawButton(g, p);
                    }
                } else {
                    switch (kElements[p][5]) {
                        case 0:
                            drawButton(g, p);
                            break;
                    }
                }
            }
            if (kMenuScroll) {
                Dialog.restoreClip(g);
            }
            if (kMenuScroll && kState != 2) {
                // The blink only runs at either scroll limit; the counter cycles 0..10 and the
                // marker shows on ticks 6..10.
                if (kPosY != ScreenCanvas.height - kDefPosY - kHeight && kPosY != kDefPosY) {
                    acScrollDrawTick = 0;
                } else {
                    acScrollDrawTick++;
                    if (acScrollDrawTick > 10) {
                        acScrollDrawTick = 0;
                    }
                }
                if (kPosY == ScreenCanvas.height - kDefPosY - kHeight) {
                    if (acScrollDrawTick > 5) {
                        Animation.drawFrame(g, kPosX + (kWidth >> 1), kDefPosY >> 2, 2, 1); // top marker
                    }
                } else if (kPosY == kDefPosY) {
                    if (acScrollDrawTick > 5) {
                        Animation.drawFrame(g, kPosX + (kWidth >> 1), ScreenCanvas.height - (kDefPosY >> 2), 2, 0); // bottom marker
                    }
                }
            }
            if (textPos != -1) {
                drawButton(g, textPos);
            }
        }
    }

    public static boolean kInMenuRect;
    //collision of elements with the stylus
    private static final int getId() {
        int i;
        kInMenuRect = true;
        // Scanning from the last element means later, top-drawn elements win; buttons win over
        // texts.
        for (int i2 = kElementsCount - 1; i2 >= 0; i2--) {
            //buttons
           if (kElements[i2][5] == 0 && (
                (kElements[i2][6] != 1 && Game.collisionDetector(kPosX + kElements[i2][0], kPosY + kElements[i2][1], Stylus.stX, Stylus.stY, kElements[i2][2], kElements[i2][3], 1, 1))
                || (kElements[i2][6] == 1 && Game.collisionDetector(kPosX + kElements[i2][0] - (kElements[i2][2] >> 2), kPosY + kElements[i2][1] - (kElements[i2][3] >> 2), Stylus.stX, Stylus.stY, kElements[i2][2] + (kElements[i2][2] >> 1), kElements[i2][3] + (kElements[i2][3] >> 1), 1, 1))
                    )) {
                kActivateElePos = i2;
                return kElements[i2][4];
            }
        }
        //texts
        if (kState != 2) {
            for (i = kElementsCount - 1; i >= 0; i--) {
                if (kElements[i][5] == 1 && Game.collisionDetector(kPosX + kElements[i][0], kPosY + kElements[i][1], Stylus.stX, Stylus.stY, kElements[i][2], kElements[i][3], 1, 1) && Stylus.stState == 1 && kElements[i][6] == 1 && kElements[i][12] > kElements[i][26]) {
                    kScrollByLine = false;
                    kState = 1;
                    kPointerInText = true;
                    kTextPos = i;
                    kActivateElePos = i;
                    return kElements[i][4];
                }
            }
        }
        // -1 means nothing was hit.
        return -1;
    }
}
