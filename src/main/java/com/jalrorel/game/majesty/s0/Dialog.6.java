package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

/**
 * All layout state is static, so only one dialog is laid out at a time. Each init call resets
 * iElementCount and rebuilds the element list.
 */
public class Dialog implements Const, Import, Import1 {
    private static int awardField1;
    private static int awardField2;
    private static int awardField3;
    private static int awardField4;
    private static int bbInfoY;
    private static int bbKeyDX;
    private static int bbKeyH;
    private static int bbKeyW;
    private static int bbOffsetX;
    private static int bbWidth;
    private static int bbYMinus;
    static DynamicObject currDObj;
    private static Graphics gBuffer;
    private static int hegFieldH;
    private static int hegFieldW;
    private static int hegFieldY;
    private static int hegStep;
    public static PackFont help_fnt;
    private static int hpH;
    static int iBuffH;
    static int iBuffW;
    private static int icoAnimFrame;
    private static int icoAnimId;
    private static int icoH;
    private static int icoW;
    private static int icoX;
    private static int icoY;
    private static int keyGroupY;
    private static int keyProgressY1;
    private static int keyProgressY2;
    private static int keyUpgradeY;
    private static int nextH;
    private static int nextW;
    private static int nextX;
    private static int nextY;
    private static int panelH;
    private static int panelW;
    private static int prevH;
    private static int prevW;
    private static int prevX;
    private static int prevY;
    private static boolean smallDecor;
    private static String[] strElementParam;
    static int iElementCount;
    static int iDialogType;

    // Lays out the building dialog: icon, prev/next buttons, upgrade and recruit rows,
    // info panel or key group, then the top and bottom menu entries.
    private static void initBuildingDialog(DynamicObject dObj) {
        // This reads currDObj before it is set to dObj further down, so currDObj must already be
        // non-null here, and the state test applies to the previously current object. Low state
        // byte 14 or 17 opens info dialog 11, and 12 opens info dialog 20.
        if ((currDObj.state & 0xff) != 14 && (currDObj.state & 0xff) != 17) {
            if ((currDObj.state & 0xff) == 12) {
                initInfoDialog(dObj, 20);
            } else {
                iDialogType = 5;
                currDObj = dObj;
                iElementCount = 0;
                bbOffsetX = Animation.getWidth(64, 0);
                // The content width is the buffer minus a side border on each edge. For example,
                // 240 - 2*10 gives 220.
                bbWidth = iBuffW - (bbOffsetX << 1);
                bbYMinus = 0;
                int[] rect;
                rect = Animation.getRect(58, 1);
                // Rect x values are relative to the buffer centre, so half the buffer width is
                // added.
                icoX = rect[0] + (iBuffW >> 1);
                icoY = rect[1] - bbYMinus;
                icoW = rect[2];
                icoH = rect[3];
                rect = Animation.getRect(58, 3);
                prevX = rect[0] + (iBuffW >> 1);
                prevY = rect[1] - bbYMinus;
                prevW = rect[2];
                prevH = rect[3];
                rect = Animation.getRect(58, 6);
                nextX = rect[0] + (iBuffW >> 1);
                nextY = rect[1] - bbYMinus;
                nextW = rect[2];
                nextH = rect[3];
                boolean shortBB = currDObj.type == 40
                        || currDObj.type == 45
                        || currDObj.type == 46
                        || currDObj.type == 51
                        || currDObj.type == 52
                        || currDObj.type == 53
                        || currDObj.type == 42
                        || currDObj.type == 47
                        || currDObj.type == 13 || currDObj.type == 14 || currDObj.type == 49;
                // These are the panel types below except 50. Type 50 gets the info panel but keeps
                // the taller field, hegStep and gold row.
                smallDecor = shortBB;
                rect = Animation.getRect(58, 0);
                hegFieldY = rect[1] + rect[3] + (2) - bbYMinus;
                hegFieldW = Animation.getRect(34, 0)[2];
                hegFieldH = Animation.getRect(43, shortBB ? 7 : 4)[3];
                hpH = Animation.getRect(44, 0)[3];
                // Short fields use a fixed 3-pixel step. Otherwise the field height left after the
                // HP bar and one text line is split into three. For example, (40 - 8 - 14) / 3 =
                // 6.
                hegStep = shortBB ? 3 : (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
                icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
                icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
                addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
                addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
                addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);
                int dy = 0;
                int dx = 0;
                dy = hegFieldY + hegFieldH;
                // The HP bar width is the field width minus one step on each side.
                dx = hegFieldW - (hegStep << 1);
                addElement(iBuffW >> 1, hegFieldY + hegStep + (hpH >> 1), dx, 0, 7, 0, 0, 0);
                if (!shortBB) {
                    int wIcoGold = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");
                    addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), wIcoGold, 0, 9, 0, 0, 0);
                }
                // -1 marks a row that is absent. The balancing code below depends on this
                // sentinel, so every position field is reset before its switch. The fields are
                // static and would otherwise keep values from the previous dialog.
                keyUpgradeY = -1;
                switch (currDObj.type) {
                    case 32:
                    case 35:
                    case 36:
                    case 37:
                    case 39:
                    case 41:
                    case 48:
                        // Row positions are vertical centres, which is why half the row height is
                        // added to dy.
                        keyUpgradeY = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        break;
                }
                keyProgressY1 = -1;
                keyProgressY2 = -1;
                switch (currDObj.type) {
                    case 32:
                    case 39: {
                        // Type 39 rows are spaced an extra half of anim 35's height apart, and
                        // type 32 rows are not. dRow is added both to the row centre and to dy.
                        int dRow = currDObj.type == 32 ? 0 : Animation.getHeight(35, 0) >> 1;
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1) + dRow;
                        dy += Animation.getHeight(34, 0) + dRow;
                        keyProgressY2 = dy + (Animation.getHeight(34, 0) >> 1) + dRow;
                        dy += Animation.getHeight(34, 0) + dRow;
                        break;
                    }
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 43:
                    case 44:
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0) + (Animation.getHeight(35, 0) >> 1);
                        // Type 33 gets a second progress row only when one of these two is
                        // present.
                        if (currDObj.type == 33 && (Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0)) {
                            keyProgressY2 = dy + (Animation.getHeight(34, 0) >> 1);
                            dy += Animation.getHeight(34, 0);
                        }
                        break;
                    case 41:
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        keyProgressY2 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        break;
                    case 48:
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        break;
                }
                panelW = 0;
                panelH = 0;
                bbInfoY = -1;
                bbKeyW = 0;
                bbKeyH = 0;
                bbKeyDX = 0;
                keyGroupY = -1;
                switch (currDObj.type) {
                    case 50:
                    case 40:
                    case 45:
                    case 46:
                    case 51:
                    case 52:
                    case 53:
                    case 42:
                    case 47:
                    case 13:
                    case 14:
                    case 49:
                        panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
                        // The panel takes whatever height is left below dy after reserving two
                        // font lines and the top and bottom frame borders.
                        panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(45, 0) << 1) - dy;
                        bbInfoY = dy + Animation.getWidth(45, 0);
                        dy += panelH;
                        // Shrinks the panel to its inner area inside the frame borders on each
                        // side.
                        panelW -= Animation.getWidth(45, 0) << 1;
                        panelH -= Animation.getHeight(45, 0) << 1;
                        break;
                    case 48:
                        dy += Animation.getHeight(41, 0)
                                + (Animation.getHeight(41, 0) >> 2);
                        break;
                    default:
                        bbKeyW = Animation.getWidth(41, 0);
                        bbKeyH = Animation.getHeight(41, 0);
                        // The gap is sized so that three keys, each with one gap, fill bbWidth.
                        // Key i sits at bbOffsetX + gap/2 + i*(gap+width). For example, with
                        // bbWidth 220 and key width 60 the gap is 13.
                        bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
                        // The key group is anchored to the bottom edge, one key height plus a
                        // quarter of it above iBuffH.
                        keyGroupY = iBuffH - Animation.getHeight(41, 0)
                                - (Animation.getHeight(41, 0) >> 2);
                        dy += Animation.getHeight(41, 0)
                                + (Animation.getHeight(41, 0) >> 2);
                        break;
                }
                // spread the remaining height evenly between the present blocks
                int nBallance = 4;
                // Each absent block removes one share of slack and a present info panel adds one,
                // so the panel gets a double gap. With the switches above, the divisor is never
                // below 1: panel types give 2, type 48 gives 2, and a key group with no upgrade or
                // progress rows gives 1.
                if (keyProgressY1 == -1 && keyProgressY2 == -1) {
                    nBallance--;
                }
                if (keyUpgradeY == -1) {
                    nBallance--;
                }
                if (bbInfoY == -1) {
                    nBallance--;
                }
                if (bbInfoY != -1) {
                    nBallance++;
                }
                if (keyGroupY == -1) {
                    nBallance--;
                }
                // Leftover height is split into equal gaps and each block is shifted by one more
                // gap than the block above it. For example, with iBuffH 300 and dy 240, 60 / 3
                // gives 20, so the upgrade row moves +20 and the progress rows +40.
                int dYBallance = iBuffH - dy;
                int globalBallanceStep = dYBallance / nBallance;
                // When dy exceeds iBuffH the quotient is zero or negative; the floor of 2 keeps
                // rows from moving upward.
                if (globalBallanceStep < 2) {
                    globalBallanceStep = 2;
                }
                int dBallance = globalBallanceStep;
                if (keyUpgradeY != -1) {
                    keyUpgradeY += dBallance;
                    dBallance += globalBallanceStep;
                }
                if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                    if (keyProgressY1 != -1) {
                        // Both progress rows share one gap, so they move together.
                        keyProgressY1 += dBallance;
                    }
                    if (keyProgressY2 != -1) {
                        keyProgressY2 += dBallance;
                    }
                    dBallance += globalBallanceStep;
                }
                if (bbInfoY != -1) {
                    bbInfoY += dBallance;
                    dBallance += globalBallanceStep;
                }
                if (keyUpgradeY != -1) {
                    rect = Animation.getRect(34, 1);
                    addElement((iBuffW >> 1) + rect[0], keyUpgradeY + rect[1], rect[2], rect[3], 41, 0, 0, 0);
                    rect = Animation.getRect(38, 0);
                    addElement((iBuffW >> 1) + rect[0], keyUpgradeY + rect[1], rect[2], rect[3], 42, 0, 0, 0);
                }
                if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                    int hAvatar = -1;
                    int hAvatar2ndLevel = -1;
                    switch (currDObj.type) {
                        case 33:
                            hAvatar = 8217;
                            if (Location.iCryptaPresent > 0) {
                                hAvatar2ndLevel = 3109;
                            }
                            // If both are present, this later assignment wins.
                            if (Location.iAgrellaPresent > 0) {
                                hAvatar2ndLevel = 2121;
                            }
                            break;
                        case 34:
                            hAvatar = 7192;
                            break;
                        case 35:
                            hAvatar = 9273;
                            break;
                        case 36:
                            hAvatar = 2089;
                            break;
                        case 37:
                            hAvatar = 3163;
                            break;
                        case 38:
                            hAvatar = 6168;
                            break;
                        case 43:
                            hAvatar = 5152;
                            break;
                        case 44:
                            hAvatar = 4138;
                            break;
                    }
                    if (hAvatar != -1) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 24, hAvatar,
                                0, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 25, 0, 0, 0);
                    }
                    if (hAvatar2ndLevel != -1 && keyProgressY2 != -1) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 26, hAvatar2ndLevel,
                                0, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 27, 0, 0, 0);
                    }
                    if (currDObj.type == 39) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 32,
                                73, 0, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 33,
                                68, 0, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 34, 0, 0, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 35, 0, 0, 0);
                    }
                    if (currDObj.type == 32) {
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 43, 70, 0, 9);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 48, 70, 0, 9);
                    }
                    if (currDObj.type == 41) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 36, 70, 9, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 44, 70, 9, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 37, 0, 0, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 45, 0, 0, 0);
                    }
                    if (currDObj.type == 48) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 38, 70, 9, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 39, 0, 0, 0);
                    }
                }
                if (bbInfoY != -1) {
                    String strDesc = GameDialog.getStringHelp(currDObj.type);
                    // The first call draws into no graphics; only its returned height is used, to
                    // decide whether the text fits panelH.
                    int sizeDesc = help_fnt.drawTextInRect(null, strDesc, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW,
                            panelH, 1);
                    // text taller than the panel becomes a scrollable element
                    if (panelH < sizeDesc) {
                        // The text is stored at the current iElementCount, the slot the next
                        // addElement is expected to fill. Keep these two lines together and in
                        // this order.
                        strElementParam[iElementCount] = strDesc;
                        addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, sizeDesc);
                    }
                }
                if (keyGroupY != -1) {
                    switch (currDObj.type) {
                        case 32:
                            // ((bbKeyDX + bbKeyW) << 1) selects the third, rightmost key slot; the
                            // plain bbKeyDX >> 1 offset is the leftmost slot.
                            addElement(
                                    bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29,
                                    41, 0, 7);
                            addElement(
                                    bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 111, 41,
                                    0, 6);
                            break;
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 41:
                        case 43:
                        case 44:
                            if (currDObj.type == 39 || currDObj.type == 41 || currDObj.type == 7 || currDObj.type == 37) {
                                addElement(
                                        bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 28, 41,
                                        0, 6);
                            }
                            if (currDObj.type != 39 && currDObj.type != 41) {
                                addElement(
                                        bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29,
                                        41, 0, 7);
                            }
                            break;
                    }
                }
                // Menu entries are placed at x = iBuffW in a column of their own. Top entries
                // stack down from 0, and bottom entries stack up from iBuffH.
                dy = 0;
                rect = Animation.getRect(54, 0);
                addElement(iBuffW, dy, rect[2], rect[3], 2, 51, 0, 0);
                dy += rect[3];
                if (currDObj.type != 51 && currDObj.type != 52
                        && currDObj.type != 40 && currDObj.type != 241
                        && currDObj.type != 45 && currDObj.type != 42
                        && currDObj.type != 47 && currDObj.type != 13
                        && currDObj.type != 14 && currDObj.type != 50
                        && currDObj.type != 75 && currDObj.type != 249
                        && currDObj.type != 46 && currDObj.type != 70
                        && currDObj.type != 64 && currDObj.type != 68
                        && currDObj.type != 66 && currDObj.type != 65
                        && currDObj.type != 69 && currDObj.type != 67
                        && currDObj.type != 53 && currDObj.type != 124
                        && currDObj.type != 125 && currDObj.type != 126
                        && currDObj.type != 71 && currDObj.type != 72
                        && currDObj.type != 73 && currDObj.type != 74
                        && currDObj.type != 76 && currDObj.type != 28
                        && currDObj.type != 77 && currDObj.type != 78
                        && currDObj.type != 79 && currDObj.type != 49
                        && currDObj.type != 238 && currDObj.type != 237) {
                    addElement(iBuffW, dy, rect[2], rect[3], 1, 52, 0, 0);
                    dy += rect[3];
                }
                addElement(iBuffW, dy, 0, 0, 20, 55, 0, 0);
                // Entry 17 takes the bottom slot when present, and entry 18 moves up one row above
                // it.
                dy = iBuffH - rect[3];
                if (currDObj.type != 32 && currDObj.type != 51
                        && currDObj.type != 52 && currDObj.type != 53
                        && (currDObj.state & 0xff) != 12 && (currDObj.state & 0xff) != 6
                        && (currDObj.state & 0xff) != 11 && (currDObj.state & 1048576) == 0) {
                    if (currDObj.type != 28 && currDObj.type != 77
                            && currDObj.type != 78 && currDObj.type != 79
                            && currDObj.type != 29 && currDObj.type != 76
                            && currDObj.type != 124 && currDObj.type != 125
                            && currDObj.type != 126 && currDObj.type != 27) {
                        addElement(iBuffW, dy, rect[2], rect[3], 17, 49, 0, 0);
                        dy -= rect[3];
                    }
                    addElement(iBuffW, dy, rect[2], rect[3], 18, 56, 0, 0);
                    addElement(iBuffW, dy, 0, 0, 20, 53, 0, 0);
                }
                // This must run after every addElement and before drawing, so that all elements
                // are adjusted together.
                correctElementsCoords();
                drawBufferDialog(gBuffer);
            }
        } else {
            initInfoDialog(dObj, 11);
        }
    }

    // Lays out the main awards dialog with its four reward rows.
    private static void initAwardsMainDialog() {
        iDialogType = 8;
        // The awards dialog always uses the castle as its current object.
        currDObj = Location.castle;
        iElementCount = 0;
        int[] rect;
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        rect = Animation.getRect(58, 1);
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        icoAnimId = 71;
        // Frame 9 is shown when awardIsExplore is set, and frame 8 otherwise.
        icoAnimFrame = Location.awardIsExplore ? 9 : 8;
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        int dy = Animation.getRect(58, 0)[3];
        awardField1 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        awardField2 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        awardField3 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        awardField4 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        int dYBallance = iBuffH - dy;
        // The four rows form two pairs. Leftover height is split into thirds: the first pair moves
        // down one third, the second two thirds, and one third stays below. For example, with
        // iBuffH 320 and dy 200, the step is 40 and the pairs move +40 and +80. Unlike the
        // building dialog there is no floor, so negative slack moves rows up.
        int globalBallanceStep = dYBallance / 3;
        int dBallance = globalBallanceStep;
        awardField1 += dBallance;
        awardField2 += dBallance;
        dBallance += globalBallanceStep;
        awardField3 += dBallance;
        awardField4 += dBallance;
        dBallance += globalBallanceStep;
        int wIcoGold = Animation.getWidth(71, 3);
        rect = Animation.getRect(34, 1);
        // Only rows 2 and 4 get a gold icon, centred on the row's rect.
        addElement((iBuffW >> 1) + rect[0] + (rect[2] >> 1), awardField2 + rect[1] + (rect[3] >> 1), wIcoGold, rect[3], 56, 70,
                0, 0);
        addElement((iBuffW >> 1) + rect[0] + (rect[2] >> 1), awardField4 + rect[1] + (rect[3] >> 1), wIcoGold, rect[3], 59, 70,
                0, 0);
        rect = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + rect[0], awardField1 + rect[1], rect[2], rect[3],
                49, 70, 0, 3);
        addElement((iBuffW >> 1) + rect[0], awardField2 + rect[1], rect[2], rect[3],
                57, 70, 0, 0);
        addElement((iBuffW >> 1) + rect[0], awardField3 + rect[1], rect[2], rect[3],
                50, 70, 0, 3);
        addElement((iBuffW >> 1) + rect[0], awardField4 + rect[1], rect[2], rect[3],
                60, 70, 0, 0);
        rect = Animation.getRect(39, 0);
        addElement((iBuffW >> 1) + rect[0], awardField2 + rect[1], rect[2], rect[3], 58, 70, 0, 12);
        addElement((iBuffW >> 1) + rect[0], awardField4 + rect[1], rect[2], rect[3], 61, 70, 0, 12);
        // This lowers the stored defaults in steps of 100 until they do not exceed the chest, and
        // the change persists in Location. For example, with chest 250 a default of 500 becomes
        // 200.
        while (Location.chest < Location.awardAttackDefault) {
            Location.awardAttackDefault -= 100;
        }
        while (Location.chest < Location.awardExploreDefault) {
            Location.awardExploreDefault -= 100;
        }
        int y = 0;
        rect = Animation.getRect(54, 0);
        addElement(iBuffW, y, rect[2], rect[3], 21, 48, 0, 0);
        y += rect[3];
        addElement(iBuffW, y, rect[2], rect[3], 1, 52, 0, 0);
        y += rect[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }
}
