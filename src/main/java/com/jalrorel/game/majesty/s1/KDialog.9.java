package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

public class KDialog implements Import, Import1
{
    private static byte[] acCureAch;
    private static byte[] acNewAch;
    public static int acSincFr;
    public static int acExitFr;
    private static int acBCureLeft;
    private static int acBCureRight;
    static int acHeadH;
    private static int acHeadW;
    private static int acHeadX;
    private static int acHeadCount;
    private static Image acBuffer;
    private static Graphics acG;
    private static int acAchDrawX;
    private static int acAchDrawY;
    private static int acAchDrawW;
    static int acMaxDrawH;
    private static int acAchStart;
    private static int acAchEnd;
    private static int acAchW;
    private static int acAchH;
    private static int acAchDrawBlockW;
    private static int acAchCountInLine;
    private static int acAchDrawStart;
    private static int acAchBorder;
    private static int acAchCureDrawY;
    static int acAchDrawH;
    static int acAchOffset;
    private static int acScrollDrawTick;
    private static boolean acNotAchInCat;
    private static int acState;
    private static boolean acFindingAch;
    public static int acSoftButton = -1;
    static int acSoftH;
    static int acSoftW;
    public static int acSoftAnimLength;
    private static String[] acText;
    private static String acRoomHead;
    private static String acLooserText;
    static int[] acButtons;
    static int acButtonW;

    public static void initAchRoom() {
        Dialog.initLoadingProgress(null);
        Game.state = 2;
        Game.loadAnimations("/anims", 42);
        KDialog.acBuffer = Image.createImage(ScreenCanvas.width, ScreenCanvas.height);
        KDialog.acG = KDialog.acBuffer.getGraphics();
        setLoadingProgress(20);
        final int borderW = Animation.getHeight(0, 0);
        Dialog.drawTiledBox(KDialog.acG, -2, borderW, borderW, ScreenCanvas.width - (borderW << 1), ScreenCanvas.height - (borderW << 1), 0);
        Dialog.setClip(KDialog.acG, borderW, borderW, ScreenCanvas.width - (borderW << 1), ScreenCanvas.height - (borderW << 1));
        Dialog.fillTiledBlueShadowRect(KDialog.acG, 0, 0, ScreenCanvas.width, ScreenCanvas.height);
        Dialog.restoreClip(KDialog.acG);
        setLoadingProgress(30);
        KDialog.acSoftButton = -1;
        KDialog.acSoftW = Animation.getWidth(23, 0);
        KDialog.acSoftH = Animation.getHeight(23, 0);
        KDialog.acSoftAnimLength = Animation.getFrameCount(22);
        KDialog.acSincFr = 0;
        KDialog.acExitFr = 0;
        KDialog.acButtonW = Animation.getWidth(41, 0);
        // pairs of x, y for the 3 left and 6 right buttons
        KDialog.acButtons = new int[18];
        final int buttonOffset = KDialog.acButtonW / 3;
        // This centres three buttons with two gaps of a third of a button each. With height 240
        // and acButtonW 30: gap 10 and startY (240 - 90 - 20) / 2 = 65.
        int startY = (ScreenCanvas.height - KDialog.acButtonW * 3 - (buttonOffset << 1)) >> 1;
        for (int i = 0; i < 3; ++i) {
            KDialog.acButtons[i << 1] = borderW;
            KDialog.acButtons[(i << 1) + 1] = startY;
            startY += KDialog.acButtonW + buttonOffset;
        }
        // The height left over after the soft key row, one border and six buttons is split into
        // the 5 gaps. With height 320, acSoftH 40, acButtonW 40 and borderW 10: (320 - 40 - 240 -
        // 10) / 5 = 6.
        final int rightOffset = (ScreenCanvas.height - KDialog.acSoftH - KDialog.acButtonW * 6 - borderW) / 5;
        final int rightH = KDialog.acButtonW * 6 + rightOffset * 5;
        final int rightX = ScreenCanvas.width - KDialog.acButtonW - borderW;
        int rightY = (ScreenCanvas.height - KDialog.acSoftH - rightH) >> 1;
        // The centred position only decides between the two cases. When it is not negative, the
        // column starts at borderW instead.
        if (rightY < 0) {
            rightY = 0;
            Main.out("FUUUCK SMALL SCREEN");
        }
        else {
            rightY = borderW;
        }
        for (int j = 3; j <= 8; ++j) {
            KDialog.acButtons[j << 1] = rightX;
            KDialog.acButtons[(j << 1) + 1] = rightY;
            rightY += KDialog.acButtonW + rightOffset;
        }
        // decorations along the left button column
        final int decOffset = KDialog.acButtonW / 3;
        Animation.getHeight(1, 3);
        final int decH = Animation.getHeight(1, 0);
        // This is the number of chain links that fit along the left column, never fewer than 2.
        // With acButtonW 30, gap 10 and decH 16: 110 / 16 = 6.
        int decCount = (KDialog.acButtonW * 3 + (decOffset << 1)) / decH;
        // acButtons[1] and acButtons[5] are the y values of the first and third left buttons; the
        // end pieces are drawn at their centres.
        int decY = KDialog.acButtons[1] + (KDialog.acButtonW >> 1);
        final int buttonStep = KDialog.acButtonW + decOffset;
        if (decCount < 2) {
            decCount = 2;
        }
        Animation.drawFrame(KDialog.acG, borderW, decY, 1, 4);
        Animation.drawFrame(KDialog.acG, borderW, KDialog.acButtons[5] + (KDialog.acButtonW >> 1), 1, 5);
        decY += buttonStep >> 1;
        for (int k = 0; k < decCount; ++k) {
            Animation.drawFrame(KDialog.acG, borderW, decY, 1, 1);
            decY += buttonStep;
        }
        // decorations along the right button column
        int rightDecCount = (rightOffset * 5 + KDialog.acButtonW * 6) / decH;
        if (rightDecCount < 5) {
            rightDecCount = 5;
        }
        // acButtons[7] and acButtons[17] are the y values of the first and last right buttons
        // (indices 3 and 8).
        int rightDecY = KDialog.acButtons[7] + (KDialog.acButtonW >> 1);
        // The clip keeps the right-hand chain from drawing over the top and bottom border.
        Dialog.setClip(KDialog.acG, 0, borderW, ScreenCanvas.width, ScreenCanvas.height - (borderW << 1));
        Animation.drawFrame(KDialog.acG, ScreenCanvas.width - borderW, rightDecY, 1, 2);
        Animation.drawFrame(KDialog.acG, ScreenCanvas.width - borderW, KDialog.acButtons[17] + (KDialog.acButtonW >> 1), 1, 3);
        rightDecY += buttonStep >> 1;
        for (int l = 0; l < rightDecCount; ++l) {
            Animation.drawFrame(KDialog.acG, ScreenCanvas.width - borderW, rightDecY, 1, 0);
            rightDecY += buttonStep;
        }
        Dialog.restoreClip(KDialog.acG);
        setLoadingProgress(70);
        for (int b = 0; b < 9; ++b) {
            Animation.drawFrame(KDialog.acG, KDialog.acButtons[b << 1], KDialog.acButtons[(b << 1) + 1], 41, 0);
        }
        setLoadingProgress(80);
        KDialog.acHeadW = Animation.getWidth(67, 0);
        KDialog.acHeadH = Animation.getHeight(67, 0);
        final int headLength = ScreenCanvas.width >> 1;
        KDialog.acHeadCount = headLength / KDialog.acHeadW;
        // The subtraction binds before the shift, so this centres the header strip. With width 240
        // and acHeadW 16: count is 7 and x is (240 - 112) / 2 = 64.
        KDialog.acHeadX = ScreenCanvas.width - KDialog.acHeadCount * KDialog.acHeadW >> 1;
        KDialog.acAchBorder = borderW;
        KDialog.acAchDrawX = KDialog.acButtons[0] + KDialog.acButtonW + KDialog.acAchBorder;
        KDialog.acAchDrawY = borderW;
        KDialog.acAchDrawW = ScreenCanvas.width - (KDialog.acAchDrawX << 1);
        KDialog.acAchDrawH = ScreenCanvas.height - (KDialog.acAchDrawY << 1);
        KDialog.acAchW = 0;
        KDialog.acAchH = 0;
        // Every cell is sized to the largest of the 150 icon frames, so any icon fits.
        for (int r = 0; r < 150; ++r) {
            final int[] rect = Animation.getRect(43009, r);
            if (rect[2] > KDialog.acAchW) {
                KDialog.acAchW = rect[2];
            }
            if (rect[3] > KDialog.acAchH) {
                KDialog.acAchH = rect[3];
            }
        }
        KDialog.acAchOffset = 0;
        KDialog.acAchDrawBlockW = KDialog.acAchDrawW;
        // The block width equals the view width, so exactly one achievement fits per row.
        // acAchDrawW must be positive or this division throws.
        KDialog.acAchCountInLine = KDialog.acAchDrawW / KDialog.acAchDrawBlockW;
        KDialog.acBCureLeft = 0;
        KDialog.acBCureRight = 3;
        setLoadingProgress(90);
        // Achievement ids run from 0 to 110; all per-achievement arrays here use this size.
        KDialog.acCureAch = new byte[111];
        KDialog.acNewAch = new byte[111];
        // The room opens on earned achievements (left 0) from all categories (right 3).
        acFindAch(0, 3);
        KDialog.acText = new String[111];
        for (int t = 0; t < 111; ++t) {
            KDialog.acText[t] = getAchText(t, false);
        }
        KDialog.acLooserText = X.getProperty("acLooser");
        setLoadingProgress(100);
        boolean newAch = false;
        boolean save = false;
        // Entries still at -1 become earned and are flagged as new. The profile is written once
        // after the loop, not once per entry.
        for (int a = 0; a < Game.achivements.length; ++a) {
            if (Game.achivements[a] == -1) {
                Game.achivements[a] = 1;
                Game.newAchivements[a] = 1;
                save = true;
            }
            if (uCraft.bYourCraftEnabled && Game.newAchivements[a] == 1) {
                newAch = true;
            }
        }
        if (save) {
            save = false;
            Game.writeCureProfile("mP", save);
        }
        if (newAch) {
            initAchSincQ();
        }
        // Only the prepared buffer is kept; its Graphics is needed just while the static
        // background is built.
        KDialog.acG = null;
        Main.gc();
    }
    
    public static final void acDrawRoom(final Graphics graphics) {
        graphics.drawImage(KDialog.acBuffer, 0, 0, 0x10 | 0x4);
        Animation.drawFrame(graphics, KDialog.acButtons[KDialog.acBCureLeft << 1], KDialog.acButtons[(KDialog.acBCureLeft << 1) + 1], 41, 1);
        Animation.drawFrame(graphics, KDialog.acButtons[KDialog.acBCureRight << 1], KDialog.acButtons[(KDialog.acBCureRight << 1) + 1], 41, 1);
        for (int n = 0; n < 9; ++n) {
            // Button 3 (all categories) takes its icon from the current left filter, frames 9..11.
            if (n != 3) {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, n);
            }
            else if (KDialog.acBCureLeft == 0) {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, 9);
            }
            else if (KDialog.acBCureLeft == 1) {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, 10);
            }
            else {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, 11);
            }
        }
        if (!KDialog.acNotAchInCat) {
            getStartAchToDraw();
            int y = KDialog.acAchCureDrawY;
            int x = KDialog.acAchDrawX;
            int drawed = 0;
            int frame = 0;
            Dialog.setClip(graphics, KDialog.acAchDrawX, KDialog.acAchDrawY, KDialog.acAchDrawW, KDialog.acAchDrawH);
            for (int j = KDialog.acAchDrawStart; j <= KDialog.acAchEnd; ++j) {
                // Hidden ids and ids outside the current selection take no cell.
                if (acCheckInvisible(j) || KDialog.acCureAch[j] != 1) {
                    continue;
                }
                if (Game.achivements[j] == 1) {
                    Animation.drawFrame(graphics, (KDialog.acAchW >> 1) + x, (KDialog.acAchH >> 1) + y, 43009, j);
                    acDrawCountText(graphics, j, (KDialog.acAchW >> 1) + x, (KDialog.acAchH >> 1) + y);
                }
                else {
                    // locked icon depends on the achievement group
                    if ((j >= 0 && j <= 23) || j == 103) {
                        frame = 0;
                    }
                    else if (j >= 24 && j <= 35) {
                        frame = 1;
                    }
                    else if (j >= 36 && j <= 50) {
                        frame = 2;
                    }
                    else if (j >= 51 && j <= 61) {
                        frame = 3;
                    }
                    else if (j >= 62 && j <= 64) {
                        frame = 4;
                    }
                    else if (j >= 65 && j <= 67) {
                        frame = 5;
                    }
                    else if (j >= 68 && j <= 70) {
                        frame = 6;
                    }
                    else if (j >= 71 && j <= 73) {
                        frame = 7;
                    }
                    else if (j >= 74 && j <= 76) {
                        frame = 8;
                    }
                    else if (j == 77) {
                        frame = 9;
                    }
                    else if (j >= 78 && j <= 80) {
                        frame = 10;
                    }
                    else if (j >= 81 && j <= 91) {
                        frame = 11;
                    }
                    else if (j >= 92 && j <= 102) {
                        frame = 12;
                    }
                    else if (j == 104) {
                        frame = 13;
                    }
                    else if (j >= 105 && j <= 110) {
                        frame = 14;
                    }
                    Animation.drawFrame(graphics, (KDialog.acAchW >> 1) + x, (KDialog.acAchH >> 1) + y, 43008, frame);
                }
                x += KDialog.acAchW;
                // The caption fills the rest of the block after the icon.
                Game.fntA.drawTextInRect(graphics, KDialog.acText[j], 0, x, y, KDialog.acAchDrawBlockW - KDialog.acAchW, KDialog.acAchH, 0x1 | 0x2);
                x += KDialog.acAchDrawBlockW - KDialog.acAchW + KDialog.acAchBorder;
                ++drawed;
                if (drawed == KDialog.acAchCountInLine) {
                    drawed = 0;
                    y += KDialog.acAchH + KDialog.acAchBorder;
                    x = KDialog.acAchDrawX;
                    // Rows past the screen bottom are not drawn; the clip already hides partial
                    // rows.
                    if (y > ScreenCanvas.height) {
                        break;
                    }
                }
            }
            Dialog.restoreClip(graphics);
            // blinking scroll hint at either end of the list
            if (KDialog.acAchDrawH - KDialog.acMaxDrawH < 0) {
                if (KDialog.acAchOffset == KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH || KDialog.acAchOffset == 0) {
                    ++KDialog.acScrollDrawTick;
                    if (KDialog.acScrollDrawTick > 10) {
                        KDialog.acScrollDrawTick = 0;
                    }
                }
                else {
                    KDialog.acScrollDrawTick = 0;
                }
                if (KDialog.acAchOffset == KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH && KDialog.acScrollDrawTick > 5) {
                    Animation.drawFrame(graphics, ScreenCanvas.width >> 1, KDialog.acAchBorder + KDialog.acHeadH + (KDialog.acAchBorder >> 1), 2, 1);
                }
                else if (KDialog.acAchOffset == 0 && KDialog.acScrollDrawTick > 5) {
                    Animation.drawFrame(graphics, ScreenCanvas.width >> 1, ScreenCanvas.height - KDialog.acAchBorder - (KDialog.acAchBorder >> 1), 2, 0);
                }
            }
        }
        else if (KDialog.acBCureLeft == 0) {
            Game.fntA.drawTextInRect(graphics, KDialog.acLooserText, 0, KDialog.acAchDrawX, KDialog.acAchDrawY, KDialog.acAchDrawW, KDialog.acAchDrawH, 0x1 | 0x2);
        }
        Animation.drawFrame(graphics, KDialog.acHeadX, KDialog.acAchDrawY, 1, 6);
        Animation.drawFrame(graphics, KDialog.acHeadX + KDialog.acHeadCount * KDialog.acHeadW, KDialog.acAchDrawY, 1, 7);
        Animation.drawFrame(graphics, KDialog.acHeadX, KDialog.acAchDrawY, 67, 2);
        int headX = KDialog.acHeadX + KDialog.acHeadW;
        // The first and last tiles are end caps, so only acHeadCount - 2 middle tiles are drawn.
        for (int k = 1; k < KDialog.acHeadCount - 1; ++k) {
            Animation.drawFrame(graphics, headX, KDialog.acAchDrawY, 67, 0);
            headX += KDialog.acHeadW;
        }
        Animation.drawFrame(graphics, headX, KDialog.acAchDrawY, 67, 1);
        Game.fntA.drawTextInRect(graphics, KDialog.acRoomHead, 0, KDialog.acHeadX, KDialog.acAchDrawY, ScreenCanvas.width >> 1, KDialog.acHeadH, 0x1 | 0x2);
        Animation.drawFrame(graphics, 0, ScreenCanvas.height, 22, KDialog.acExitFr);
        if (uCraft.bYourCraftEnabled) {
            Animation.drawFrame(graphics, ScreenCanvas.width, ScreenCanvas.height, 30, KDialog.acSincFr);
        }
    }
    
    public static boolean acCheckInvisible(final int achId) {
        // Ids 11..18, 47 and anything from 111 up are never drawn.
        return (achId >= 11 && achId <= 18) || achId == 47 || achId >= 111;
    }
    
    private static void acFindAch(final int left, int right) {
        KDialog.acFindingAch = true;
        int findState = -1;
        fillData((byte) 0, KDialog.acNewAch, 0, 110);
        // Left button 0 selects state 1 (drawn as earned) and left button 1 selects state 0. Any
        // other left index leaves findState at -1, which selects every id in the category.
        if (left == 0) {
            findState = 1;
        }
        else if (left == 1) {
            findState = 0;
        }
        int start = 0;
        int end = 110;
        switch (right) {
            case 3: {
                start = 0;
                end = 110;
                break;
            }
            case 4: {
                start = 0;
                end = 23;
                break;
            }
            case 5: {
                start = 24;
                end = 35;
                break;
            }
            case 6: {
                start = 36;
                end = 50;
                break;
            }
            case 7: {
                start = 51;
                end = 67;
                break;
            }
            case 8: {
                start = 68;
                end = 80;
                break;
            }
        }
        KDialog.acNotAchInCat = true;
        switch (findState) {
            case 0:
            case 1: {
                for (int i = start; i <= end; ++i) {
                    if (Game.achivements[i] == findState) {
                        KDialog.acNewAch[i] = 1;
                        if (KDialog.acNotAchInCat) {
                            KDialog.acNotAchInCat = false;
                        }
                    }
                }
                // Category 4 also owns ids 81..102, and category 8 also owns 103..110. The end is
                // widened so the draw loop reaches them, and acCureAch filters out the ids in
                // between.
                if (right == 4) {
                    for (int j = 81; j <= 102; ++j) {
                        if (Game.achivements[j] == findState) {
                            KDialog.acNewAch[j] = 1;
                            if (KDialog.acNotAchInCat) {
                                KDialog.acNotAchInCat = false;
                            }
                        }
                    }
                    end = 102;
                    break;
                }
                if (right == 8) {
                    if (Game.achivements[103] == findState) {
                        KDialog.acNewAch[103] = 1;
                        if (KDialog.acNotAchInCat) {
                            KDialog.acNotAchInCat = false;
                        }
                    }
                    end = 110;
                    for (int k = 104; k <= end; ++k) {
                        if (Game.achivements[k] == findState) {
                            KDialog.acNewAch[k] = 1;
                            if (KDialog.acNotAchInCat) {
                                KDialog.acNotAchInCat = false;
                            }
                        }
                    }
                    break;
                }
                break;
            }
            default: {
                fillData((byte) 1, KDialog.acNewAch, start, end);
                if (right == 4) {
                    fillData((byte) 1, KDialog.acNewAch, 81, 102);
                    end = 102;
                }
                else if (right == 8) {
                    KDialog.acNewAch[103] = 1;
                    end = 110;
                    fillData((byte) 1, KDialog.acNewAch, 104, end);
                }
                KDialog.acNotAchInCat = false;
                break;
            }
        }
        KDialog.acAchStart = start;
        KDialog.acAchEnd = end;
        // The selection is built in acNewAch and copied over whole, so drawing never sees a
        // half-built list. acFindingAch keeps acProcess from starting another rebuild meanwhile.
        System.arraycopy(KDialog.acNewAch, 0, KDialog.acCureAch, 0, KDialog.acNewAch.length);
        KDialog.acBCureLeft = left;
        KDialog.acBCureRight = right;
        KDialog.acRoomHead = X.getProperty("acRoomHead");
        if (KDialog.acBCureRight != 3) {
            // The title is the base heading, then the category name unless all categories are
            // shown, then the filter name after "^". Keys acHead0..2 name filters and acHead3..8
            // name categories.
            KDialog.acRoomHead += " " + X.getProperty("acHead" + KDialog.acBCureRight);
        }
        KDialog.acRoomHead += "^" + X.getProperty("acHead" + KDialog.acBCureLeft);
        calcAchAllDrawH();
        // Every change of filter or category returns to the top of the list.
        KDialog.acAchOffset = 0;
        KDialog.acFindingAch = false;
    }
    
    public static final void acProcess() {
        if (!KDialog.acFindingAch) {
            if (Stylus.stState == 1) {
                // A press in the list starts a drag only when the list is taller than the view.
                if (Game.collisionDetector(KDialog.acAchDrawX, KDialog.acAchDrawY, Stylus.stX, Stylus.stY, KDialog.acAchDrawW, KDialog.acAchDrawH, 1, 1) && KDialog.acAchDrawH - KDialog.acMaxDrawH < 0) {
                    KDialog.acState = 1;
                }
                else if (Game.collisionDetector(0, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                    KDialog.acSoftButton = 0;
                    // A held soft key plays its press animation forward and stops on the last
                    // frame. It plays back toward 0 while the finger is off the key.
                    if (++KDialog.acExitFr >= KDialog.acSoftAnimLength) {
                        KDialog.acExitFr = KDialog.acSoftAnimLength - 1;
                    }
                }
                else if (Game.collisionDetector(ScreenCanvas.width - KDialog.acSoftW, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                    KDialog.acSoftButton = 1;
                    if (++KDialog.acSincFr >= KDialog.acSoftAnimLength) {
                        KDialog.acSincFr = KDialog.acSoftAnimLength - 1;
                    }
                }
                else {
                    for (int i = 0; i < 9; ++i) {
                        if (Game.collisionDetector(KDialog.acButtons[i << 1], KDialog.acButtons[(i << 1) + 1], Stylus.stX, Stylus.stY, KDialog.acButtonW, KDialog.acButtonW, 1, 1)) {
                            Game.sm.play(5, 0);
                            if (i < 3) {
                                // Buttons 0..2 change the filter and 3..8 change the category; the
                                // other selection is kept.
                                acFindAch(i, KDialog.acBCureRight);
                                break;
                            }
                            acFindAch(KDialog.acBCureLeft, i);
                            break;
                        }
                    }
                }
            }
            else if (Stylus.stState == 2) {
                if (KDialog.acSoftButton != -1) {
                    if (KDialog.acSoftButton == 0) {
                        if (Game.collisionDetector(0, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                            if (++KDialog.acExitFr >= KDialog.acSoftAnimLength) {
                                KDialog.acExitFr = KDialog.acSoftAnimLength - 1;
                            }
                        }
                        else if (--KDialog.acExitFr < 0) {
                            KDialog.acExitFr = 0;
                        }
                    }
                    else if (KDialog.acSoftButton == 1) {
                        if (Game.collisionDetector(ScreenCanvas.width - KDialog.acSoftW, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                            if (++KDialog.acSincFr >= KDialog.acSoftAnimLength) {
                                KDialog.acSincFr = KDialog.acSoftAnimLength - 1;
                            }
                        }
                        else if (--KDialog.acSincFr < 0) {
                            KDialog.acSincFr = 0;
                        }
                    }
                }
                else if (KDialog.acState == 1 && !Stylus.smoothScrollYNotEnded()) {
                    final int dy = Stylus.stY - Stylus.stLastY;
                    KDialog.acAchOffset += dy;
                    // The scroll offset is never positive: 0 shows the top of the list and the
                    // lower bound is negative. With acAchDrawH 200, acHeadH 20 and acMaxDrawH 500,
                    // the offset stays in -320..0.
                    KDialog.acAchOffset = checkOffset(KDialog.acAchOffset, 0, KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH);
                }
            }
            else if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                if (KDialog.acState == 1) {
                    KDialog.acState = 0;
                }
                else if (KDialog.acSoftButton != -1) {
                    // A soft key acts only if the stylus is released over the same key it was
                    // pressed on.
                    if (KDialog.acSoftButton == 0 && Game.collisionDetector(0, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                        Game.sm.play(4, 0);
                        KDialog.acSoftButton = -1;
                        KDialog.acExitFr = 0;
                        Game.setState(11);
                        deinitAchRoom();
                        initDialog(3);
                    }
                    else if (uCraft.bYourCraftEnabled && KDialog.acSoftButton == 1 && Game.collisionDetector(ScreenCanvas.width - KDialog.acSoftW, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                        KDialog.acSoftButton = -1;
                        KDialog.acSincFr = 0;
                        Game.sm.play(5, 0);
                        Game.initYouCraftAction(1, true);
                    }
                }
            }
            // A fling keeps moving the list each frame, against the fling speed, and is clamped to
            // the same range as a drag.
            if (KDialog.acAchDrawH - KDialog.acMaxDrawH < 0 && Stylus.smoothScrollInRect(KDialog.acAchDrawX, KDialog.acAchDrawY, KDialog.acAchDrawW, KDialog.acAchDrawH) && Stylus.smoothScrollYNotEnded()) {
                KDialog.acAchOffset -= Stylus.stSpeedY;
                KDialog.acAchOffset = checkOffset(KDialog.acAchOffset, 0, KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH);
            }
        }
    }
    
}
