/*
 * Runs the mission briefing screen, a loading progress bar with an optional hint box, and lookups
 * that turn magic ids, stat codes and button codes into localized text or indices.
 * initBriefingDialog must run first: it lays out the brief and task boxes, measures their text and
 * sets iBriefState to 3. processBriefingDialog then slides the boxes in, handles stylus drags and
 * momentum while at rest, and slides them out in state 4 before changing Game.state.
 * drawBriefingDialog renders at the current slide offset and re-measures text each frame, so
 * iBriefLength and iTaskLength feed back into the scroll limits. initLoadingProgress likewise
 * fixes the geometry drawLoadingProgress uses, while iLoadingProgressProcent is set from outside.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

public class Dialog implements Const {
    
    /**
     * Briefing state read by processBriefingDialog: 3 slides the boxes in, 0 waits for input, 1
     * drags the brief text, 2 drags the task text, and 4 slides everything out.
     */
    public static int iBriefState;
    /**
     * Box chosen at the last stylus press (1 brief, 2 task, -1 neither); it survives the release
     * that resets iBriefState to 0, so momentum scrolling keeps acting on the same box.
     */
    private static int iPreState;
    /**
     * Single shared list refilled by getListObjectsOnAwardsExplore, so earlier results are
     * replaced on each call.
     */
    static ListItem lstObjectsDialog;
    private static String strBrief, strTask;
    private static String strHBrief, strHTask;
    static int iBriefX, iBriefY, iBriefW, iBriefH;
    static int iTaskX, iTaskY, iTaskW, iTaskH;
    private static int iBorderH, iNameH;
    /**
     * Positions are vertical text offsets kept between box height minus text length and 0; lengths
     * are the measured text heights.
     */
    static int iBriefLength, iBriefPos;
    static int iTaskLength, iTaskPos;
    /**
     * iBriefOffsetY shifts the whole dialog vertically during the slides and is 0 at rest; step
     * and speed drive the opening bounce.
     */
    static int iBriefOffsetY, iBriefOffsetStep, iBriefOffsetSpeed, iBriefScrollW, iBriefScrollOffset;
    static int iBriefStartX;
    /**
     * Chooses what happens once the closing slide ends: 1 sets Game.state to 12 and opens KDialog
     * 33, 0 only sets Game.state; any other value changes nothing.
     */
    public static int iCureButton;
    
    private static String strLoadingHint;
    private static int iLoadingProgressX, iLoadingProgressY, iLoadingProgressTileNum, iLoadingProgressTileWidth;
    static int iLoadingProgressProcent;
    private static int iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH;


    /**
     * 
     * @param explorePointIndex explore point index
     * @return number of found objects to show
     */
    static int getListObjectsOnAwardsExplore(int explorePointIndex) {
        // The list is cleared and reused rather than recreated, so a caller still holding it sees
        // the new contents.
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        int count = 0;
        for (ListItem item = Location.dynamicObjectsList; item != null; item = item.next()) {
            GameObject gmObject = item.getValue();
            if (gmObject == null) {
                continue;
            }
            // Null values are skipped; only objects with objectType 1 and a matching
            // flagExploreIndex are added, and the returned count equals the number added.
            if ((gmObject.objectType == 1) && (gmObject.flagExploreIndex == explorePointIndex)) {
                lstObjectsDialog.add(gmObject);
                count++;
            }
        }
        return count;
    }

    static void initBriefingDialog(String brief, String task) {
        strBrief = brief;
        strTask = task;
        strHBrief = GameStrings.getProperty("sBriefHead");
        strHTask = GameStrings.getProperty("sTaskHead");

        iBriefScrollW = Animation.getWidth(Import.D_K_TEXT_SCROLLER, 0);
        // Gap left of the scroll bar is a third of its width, e.g. a 12-pixel scroller leaves 4
        // pixels.
        iBriefScrollOffset = iBriefScrollW / 3;
        iBorderH = Animation.getHeight(Import.DD_ITEM_ZONE, 1);
        iNameH = Animation.getHeight(Import.DD_ITEM_ZONE_NAME, 0);

        // Boxes are inset by a sixth of the screen on each side, e.g. a 240-wide screen gives x 40
        // and width 160.
        iBriefX = ScreenCanvas.width / 6;
        // Leaves room for two chain frames above the brief box.
        iBriefY = Animation.getHeight(Import.BD_CHAIN, 0) << 1;
        iBriefW = ScreenCanvas.width - (iBriefX << 1);
        iBriefH = ScreenCanvas.height / 2;
        // Text is measured with the width narrowed by the scroll bar area, matching the width
        // later passed to drawTextInRect.
        iBriefLength = Game.fntAZoom.getScrollTextH(strBrief, 0, 0, iBriefW - (iBriefScrollW + iBriefScrollOffset), iBriefH, 0);
        iBriefPos = 0;
        iBriefStartX = iBriefX - Animation.getWidth(Import.BD_FORM_BORDER, 0);
        // initial text position inside the box
        iBriefPos = KDialog.centredText(iBriefLength, iBriefH, false);
        iTaskX = ScreenCanvas.width / 6;
        iTaskY = iBriefY + iBriefH + (Animation.getHeight(Import.BD_CHAIN, 0) << 1);
        // Uses iBriefX, which equals iTaskX, so both boxes share the same width.
        iTaskW = ScreenCanvas.width - (iBriefX << 1);
        // if size is bigger than screen height
        iTaskH = ScreenCanvas.height >> 2;
        // Shrinks the task box so its borders stay on screen, e.g. screen height 320, iTaskY 250,
        // iTaskH 80 and border 10 give 350 ≥ 320, so iTaskH becomes 50.
        if (iTaskY + iTaskH + (iBorderH << 1) >= ScreenCanvas.height) {
            iTaskH = ScreenCanvas.height - iTaskY - (iBorderH << 1);
        }
        iTaskLength = Game.fntAZoom.getScrollTextH(strTask, 0, 0, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH, 0);
        iTaskPos = 0;
        iTaskPos = KDialog.centredText(iTaskLength, iTaskH, false);
        // animation
        iBriefOffsetY = -ScreenCanvas.height;
        iBriefOffsetStep = 0;
        iBriefOffsetSpeed = 0;

        iBriefState = 3; // opening animation
    }

    static void drawBriefingDialog(Graphics g) {

        int iHeight;
        // draw brief frame
        iHeight = Animation.getHeight(Import.BD_CHAIN, 0);
        int Y = iBriefOffsetY +iBriefY;
        // Chains hang at one fifth and four fifths of the box width.
        int laceX = iBriefX + 1 * iBriefW / 5;
        int laceR = iBriefX + 4 * iBriefW / 5;
        
        // chains above the brief box, up to the top of the screen
        while ((Y -= iHeight) >= -iHeight) {
            Animation.drawFrame(g, laceX, Y, Import.BD_CHAIN, 0);
            Animation.drawFrame(g, laceR, Y, Import.BD_CHAIN, 0);
        }

        // Chains linking the bottom of the brief box to the top of the task box.
        Y = iBriefY + iBriefOffsetY + iBriefH;
        while (Y < iTaskY + iBriefOffsetY) {
            Animation.drawFrame(g, laceX, Y, Import.BD_CHAIN, 0);
            Animation.drawFrame(g, laceR, Y, Import.BD_CHAIN, 0);
            Y += iHeight;
        }
        drawTiledBox(g, -2, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH, Import.BD_FORM_BORDER);
        // fill blue background
        setClip(g, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH);
        // fill blue with shadow
        fillTiledBlueShadowRect(g, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH);
        restoreClip(g);
        // header plate
        Animation.drawFrame(g, iBriefX + (iBriefW >> 1), iBriefY + iBriefOffsetY, Import.DD_ITEM_ZONE_NAME, 2);
        Game.fntAZoom.drawString(g, strHBrief, iBriefX + (iBriefW >> 1), iBriefY + iBriefOffsetY - (iNameH >> 1), 65);
        // all data must be clipped by the box
        setClip(g, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH);
        // The value returned by drawTextInRect replaces iBriefLength every frame and drives both
        // the scroll bar test below and the drag limits in processBriefingDialog.
        iBriefLength = Game.fntAZoom.drawTextInRect(g, strBrief, iBriefPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iBriefY + iBriefOffsetY, iBriefW - (iBriefScrollW + iBriefScrollOffset), iBriefH,
                20);
        restoreClip(g);
        // scroll bar
        if (iBriefLength > iBriefH) {
            // Maps iBriefPos from its range [iBriefH - iBriefLength, 0] onto thumb positions 0 to
            // iBriefH - iBriefScrollW, e.g. length 300, height 100, scroller 20 and position -100
            // give 100 * 80 / 200 = 40.
            Y = -iBriefPos * (iBriefH - iBriefScrollW) / (iBriefLength - iBriefH);
            g.setColor(664120);
            g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iBriefY + iBriefOffsetY, iBriefScrollW >> 2, iBriefH);
            Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iBriefY + iBriefOffsetY + Y, Import.D_K_TEXT_SCROLLER, 0);
        }

        // draw task data
        drawTiledBox(g, -2, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH, Import.BD_FORM_BORDER);
        // fill blue background
        setClip(g, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH);
        // fill blue with shadow
        fillTiledBlueShadowRect(g, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH);
        restoreClip(g);
        // header plate
        Animation.drawFrame(g, iTaskX + (iTaskW >> 1), iTaskY + iBriefOffsetY, Import.DD_ITEM_ZONE_NAME, 2);
        Game.fntAZoom.drawString(g, strHTask, iTaskX + (iTaskW >> 1), iTaskY + iBriefOffsetY - (iNameH >> 1), 65);
        // all data must be clipped by the box
        if (iTaskLength > iTaskH) {
            setClip(g, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH);
        }
        if ((iTaskLength = Game.fntAZoom.drawTextInRect(g, strTask, iTaskPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iTaskY + iBriefOffsetY, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH,
                20)) > iTaskH) {
            restoreClip(g);
            // scroll bar
            Y = -iTaskPos * (iTaskH - iBriefScrollW) / (iTaskLength - iTaskH);
            g.setColor(664120);
            g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iTaskY + iBriefOffsetY, iBriefScrollW >> 2, iTaskH);
            Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iTaskY + iBriefOffsetY + Y, Import.D_K_TEXT_SCROLLER, 0);
        }
    }

    static void processBriefingDialog() {
        if (iBriefState == 4) {
            // Closing slide moves the dialog up by a twentieth of the screen width per call.
            iBriefOffsetY -= ScreenCanvas.width / 20;
            if (iBriefOffsetY + ScreenCanvas.height < 0) { // box moved out of the top of the screen
                // must redraw screen before continue
                Main.libCanvas.redraw();
                if (iCureButton == 1) {
                    Game.state = 12;
                    KDialog.initDialog(33);
                    return;
                } else if (iCureButton == 0) {
                    Game.state = 12;
                }
            }
        } else if (iBriefState == 3) { // opening briefing dialog
            if (iBriefOffsetY <= 0) {
                // Opening step starts at 1 and is multiplied by 4 each call, capped at 50, e.g. 4,
                // 16, 50, 50 pixels per call.
                if (iBriefOffsetStep == 0) {
                    iBriefOffsetStep = 1;
                }
                iBriefOffsetStep <<= 2;
                if (iBriefOffsetStep > 50) { // limit the step
                    iBriefOffsetStep = 50;
                }
                iBriefOffsetY += iBriefOffsetStep;
                // On overshoot the step is quartered and saved as the speed, e.g. 50 becomes 12.
                if (iBriefOffsetY > 0) { // passed the final position, slow down
                    iBriefOffsetStep >>= 2;
                    iBriefOffsetSpeed = iBriefOffsetStep;
                }
            } else {
                // Past rest the step drops by a quarter of the saved speed each call, e.g. 9, 6,
                // 3, 0, -3, so the dialog drifts further down, then back up, and snaps to 0 and
                // state 0 once the next step would reach rest.
                iBriefOffsetStep -= iBriefOffsetSpeed >> 2;
                if (iBriefOffsetY + iBriefOffsetStep <= 0) { // reached the final position
                    iBriefOffsetY = 0;
                    iBriefState = 0;
                } else {
                    iBriefOffsetY += iBriefOffsetStep;
                }
            }
        } else if (!Location.gmButton(true)) {
            if (Stylus.stState == 1) {
                if (iBriefState == 0) {
                    // A new press clears the remembered box; a box is picked only if its text is
                    // taller than the box, and the task test runs second.
                    iPreState = -1;
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, iBriefX, iBriefY + iBriefOffsetY, 1, 1, iBriefW, iBriefH) && iBriefLength > iBriefH) {
                        iBriefState = 1;
                        iPreState = 1;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, iTaskX, iTaskY + iBriefOffsetY, 1, 1, iTaskW, iTaskH) && iTaskLength > iTaskH) {
                        iBriefState = 2;
                        iPreState = 2;
                    }
                }
            } else if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                // Release ends the drag but keeps iPreState so momentum scrolling can continue.
                iBriefState = 0;
            }
            if (iBriefState == 1) {
                // Text follows the stylus delta, then is clamped to [iBriefH - iBriefLength, 0],
                // e.g. height 100 and length 300 allow -200 to 0.
                iBriefPos += Stylus.stY - Stylus.stLastY;
                if (iBriefH - iBriefPos > iBriefLength) {
                    iBriefPos = iBriefH - iBriefLength;
                }
                if (iBriefPos > 0) {
                    iBriefPos = 0;
                }
            } else if (iBriefState == 2) {
                iTaskPos += Stylus.stY - Stylus.stLastY;
                if (iTaskH - iTaskPos > iTaskLength) {
                    iTaskPos = iTaskH - iTaskLength;
                }
                if (iTaskPos > 0) {
                    iTaskPos = 0;
                }
            }
        }

        // Momentum uses Stylus.stSpeedY while the smooth scroll is in the remembered box's resting
        // rectangle, which omits iBriefOffsetY, and clamps through KDialog.checkOffset with the
        // same bounds as dragging.
        if (iPreState != -1) {

            if (iPreState == 2) {
                if (Stylus.smoothScrollInRect(iTaskX, iTaskY, iTaskW, iTaskH) && Stylus.smoothScrollYNotEnded()) {
                    iTaskPos -= Stylus.stSpeedY;
                    iTaskPos = KDialog.checkOffset(iTaskPos, 0, iTaskH - iTaskLength);
                }
            } else {
                if (Stylus.smoothScrollInRect(iBriefX, iBriefY, iBriefW, iBriefH) && Stylus.smoothScrollYNotEnded()) {
                    if (iPreState == 1) {
                        iBriefPos -= Stylus.stSpeedY;
                        iBriefPos = KDialog.checkOffset(iBriefPos, 0, iBriefH - iBriefLength);
                    }
                }

            }
        }
    }

    static void initLoadingProgress(String loadingHint) {
        iLoadingProgressTileWidth = Animation.getWidth(Import.DD_LOADING_PROGRESS, 0);
        // Tile count fits two thirds of the screen width, e.g. width 240 and 16-pixel tiles give
        // 10 tiles centred at x 40.
        iLoadingProgressTileNum = (ScreenCanvas.width * 2 / 3) / iLoadingProgressTileWidth;

        iLoadingProgressX = (ScreenCanvas.width - iLoadingProgressTileNum * iLoadingProgressTileWidth) >> 1;
        // Vertical position subtracts half the frame height before halving the remaining screen
        // height.
        iLoadingProgressY = (ScreenCanvas.height - Animation.getHeight(Import.DD_LOADING_PROGRESS_FRAME, 0) / 2) >> 1;

        strLoadingHint = loadingHint;
        iLoadingHintW = ScreenCanvas.width * 4 / 5;
        // Hint box is 4/5 of the screen wide and five font lines tall, sitting one line above the
        // bottom edge.
        iLoadingHintH = Game.fntA.getHeight() * 5;
        iLoadingHintX = (ScreenCanvas.width - iLoadingHintW) >> 1;
        iLoadingHintY = ScreenCanvas.height - iLoadingHintH - Game.fntA.getHeight();
    }

    static void drawLoadingProgress(Graphics g) {
        // The frame is drawn as piece 0 at the start, piece 1 repeated once per tile, and piece 2
        // after the last tile.
        Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY, Import.DD_LOADING_PROGRESS_FRAME, 0);
        int iX = iLoadingProgressX;
        for (int i = 0; i < iLoadingProgressTileNum; i++) {
            Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS_FRAME, 1);
            iX += iLoadingProgressTileWidth;
        }
        Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS_FRAME, 2);

        // Filled middle pieces scale with the percentage over two fewer than the tile count, e.g.
        // 10 tiles at 50% give 4; the fill's end piece is drawn right after them.
        int progressTilesNum = (iLoadingProgressTileNum - 2) * iLoadingProgressProcent / 100;
        iX = iLoadingProgressX;
        Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS, 0);
        for (int i = 0; i < progressTilesNum; i++) {
            iX += iLoadingProgressTileWidth;
            Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS, 1);
        }
        Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth * (progressTilesNum + 1), iLoadingProgressY, Import.DD_LOADING_PROGRESS, 2);

        // A null hint skips the hint box entirely.
        if (strLoadingHint != null) {
            drawTiledBox(g, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, Import.BD_FORM_BORDER);
            setClip(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            fillTiledBlueShadowRect(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            Game.fntA.drawTextInRect(g, strLoadingHint, iTaskPos, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 3);
            restoreClip(g);
        }
    }

    /**
     * Ids 0 to 11 map to localized name keys; any other id is logged and yields an empty string.
     */
    static String getStringMagicName(int magicId) {
        switch (magicId) {
            case 0:
                return GameStrings.getProperty("sm3");
            case 1:
                return GameStrings.getProperty("sm18");
            case 2:
                return GameStrings.getProperty("sm19");
            case 3:
                return GameStrings.getProperty("sm20");
            case 4:
                return GameStrings.getProperty("sm7");
            case 5:
                return GameStrings.getProperty("sm22");
            case 6:
                return GameStrings.getProperty("sm23");
            case 7:
                return GameStrings.getProperty("sm24");
            case 8:
                return GameStrings.getProperty("sm25");
            case 9:
                return GameStrings.getProperty("sm26");
            case 10:
                return GameStrings.getProperty("sm27");
            case 11:
                return GameStrings.getProperty("sm28");
            default:
                Main.out("getStringMagicHelp() not found magicId=" + magicId);
                return "";
        }
    }

    /**
     * Ids 0 to 11 map to localized help keys; any other id is logged and yields an empty string.
     */
    static String getStringMagicHelp(int magicId) {
        switch (magicId) {
            case 0:
                return GameStrings.getProperty("hlpHealing");
            case 1:
                return GameStrings.getProperty("hlpBlessing");
            case 2:
                return GameStrings.getProperty("hlpResurrection");
            case 3:
                return GameStrings.getProperty("hlpWither");
            case 4:
                return GameStrings.getProperty("hlpAnimateBones");
            case 5:
                return GameStrings.getProperty("hlpReanimate");
            case 6:
                return GameStrings.getProperty("hlpExplore");
            case 7:
                return GameStrings.getProperty("hlpInvisible");
            case 8:
                return GameStrings.getProperty("hlpLighing");
            case 9:
                return GameStrings.getProperty("hlpAntiMagic");
            case 10:
                return GameStrings.getProperty("hlpLightingStorm");
            case 11:
                return GameStrings.getProperty("hlpSupercharge");
            default:
                Main.out("getStringMagicHelp() not found magicId=" + magicId);
                return "";
        }
    }
    /**
     * Fallback text returned by getStatShortTxt when no stat line was just released on.
     */
    public static String shortTxt = null;
    /**
     * Width used to centre the stat line hit rectangle in getStatShortTxt.
     */
    static int iBuffW = 0;
    
    /**
     * stats holds the line's x inputs at 0 and 2, y at 1, height at 3 and stat code at 4; only
     * codes 96 to 105 are tested.
     */
    public static String getStatShortTxt(int stats[]) {
        if (stats[4] >= 96 && stats[4] <= 105) {
            // The hit rectangle is centred in iBuffW, e.g. iBuffW 200, stats[0] 150 and stats[2]
            // 10 give x 40 and width 120.
            int X = iBuffW - stats[0] - stats[2];
            int Y = stats[1];
            // stylus released over the stat line
            if (Game.collisionDetector(Stylus.stX, Stylus.stY, X, Y, 1, 1, iBuffW - (X << 1), stats[3]) && Stylus.stLastState != 0 && Stylus.stState == 0) {
                switch (stats[4]) {
                    case 96:
                        return GameStrings.getProperty("paStrength");
                    case 97:
                        return GameStrings.getProperty("paIntelligence");
                    case 98:
                        return GameStrings.getProperty("paArtifice");
                    case 99:
                        return GameStrings.getProperty("paVitality");
                    case 100:
                        return GameStrings.getProperty("paWillpower");
                    case 101:
                        return GameStrings.getProperty("paH2H");
                    case 102:
                        return GameStrings.getProperty("paRanged");
                    case 103:
                        return GameStrings.getProperty("paParry");
                    case 104:
                        return GameStrings.getProperty("paDodge");
                    case 105:
                        return GameStrings.getProperty("paResist");
                }
            }
        }
        return shortTxt;
    }
    
    /**
     * Button codes 64 to 75 map to magic ids 0 to 11, that is code minus 64; any other code gives
     * -1.
     */
    private static int getMagicIdSelected(int buttonCode) {
        switch (buttonCode) {
            case 64:
                return 0;
            case 65:
                return 1;
            case 66:
                return 2;
            case 67:
                return 3;
            case 68:
                return 4;
            case 69:
                return 5;
            case 70:
                return 6;
            case 71:
                return 7;
            case 72:
                return 8;
            case 73:
                return 9;
            case 74:
                return 10;
            case 75:
                return 11;


            default:
                return -1;
        }
    }
}
