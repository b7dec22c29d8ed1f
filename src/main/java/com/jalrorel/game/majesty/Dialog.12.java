/*
 * Draws the game's object dialog once per frame: a text strip, a buffer panel, an optional
 * building or research menu, and a list of elements. Each element row in iElements carries its own
 * position, size, type and frame data. The type column picks how the row is drawn, mostly from the
 * selected object currDObj and from Location totals. The text strip keeps its scroll state in
 * static fields between calls, so the scrolling only advances when drawDialog runs every frame.
 * The element rows, currDObj, fonts, images and animations are read here rather than built, so
 * they must be set before drawing.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * All state is static, so there is one dialog at a time. drawDialog mostly reads that state, but a
 * few element types write back into their iElements row while drawing: a forced button frame, or a
 * measured content height.
 */
public class Dialog implements Const {
    /**
     * True while a scroll step is running. While it is set, the idle timer does not advance and no
     * new step is planned.
     */
    private static boolean shortTxtActionMove = false;
    /**
     * Pixels still to scroll in the current step, one per frame. A positive value moves the text
     * up and a negative value moves it back toward the top; zero ends the step.
     */
    private static int shortTxtMoveY = 0;
    public static String shortTxt;
    /**
     * The string last shown in the text strip. It is compared with != so identity counts, not
     * content, and a new String object with the same text resets the scroll. It starts as null
     * because shortTxt has no initializer.
     */
    private static String shortTxtPtr = Dialog.shortTxt;
    /**
     * Frames drawn since the last scroll step ended, or since the text changed. A new step is
     * considered only after it passes 30.
     */
    private static int shortTxtTimer = 0;
    /**
     * The text chosen for the strip on each call from iDialogType and currDObj. It is rewritten
     * before every use, so values set from outside do not persist.
     */
    static String strTextArea;

    /**
     * Font used only by the scrollable help text element (type 23).
     */
    public static PackFont help_fnt;

    /**
     * One row per dialog element, as read here: [0] x, [1] y, [2] width, [3] height, [4] element
     * type, [5] animation id, [6] button frame or scroll offset, [7] extra frame offset or
     * measured content height.
     */
    static int[][] iElements;
    /**
     * The object whose values fill the element rows. Most element types read it without a null
     * check, so it must be set whenever such rows are present.
     */
    static DynamicObject currDObj = null;
    /**
     * Per-element text, indexed like iElements; only type 23 reads it here.
     */
    private static String[] strElementParam;
    /**
     * Number of rows of iElements that are drawn; rows at or beyond this index are ignored.
     */
    static int iElementCount;

    static int iBuffX; // x pos of dialog buff
    static int iBuffY; // y pos of dialog buff
    static int iBuffW; // dialog buff width
    /**
     * Width of the text strip. In portrait the text gets this width minus twice iRightKeyAreaUpW.
     */
    static int iTextAreaW;

    static int iTextAreaX; // x pos of dialog text-area
    static int iTextAreaY; // y pos of dialog text-area
    static int iTextAreaH; // dialog text-area height
    /**
     * The tile loops add this value each pass, so it must be positive when the text-area buffer is
     * off, or those loops never end.
     */
    static int iTextAreaStep; // horizontal step of the text-area tiles

    /**
     * Picks the text source for the strip (8, 9, 10, 13, 15 differ from the rest) and the extra
     * menu (6 buildings, 7 research).
     */
    static int iDialogType;

    /**
     * In landscape the pre-rendered strip image is shifted left by this width. In portrait the
     * text is inset by it on both sides.
     */
    static int iRightKeyAreaUpW; // width of key-up button in upper dialog-area
    /**
     * Drawn under a clip to show partial progress. It must be non-null before any training,
     * upgrade, research, market or building-level element is drawn.
     */
    static Animation progressAnim = null;
    static Animation progressEffectAnim = null;
    static Animation upgradeEffectReadyAnim = null;
    /**
     * Pre-rendered text strip, used only when Import.USE_DIALOG_BUFFER is set; otherwise the strip
     * is tiled from animation frames.
     */
    static Image imgTextArea = null;
    /**
     * Pre-rendered dialog panel, drawn at (iBuffX, iBuffY) when Import.USE_DIALOG_BUFFER is set.
     */
    private static Image imgBuffer;
    /**
     * Current scroll of the strip text in pixels. It is passed negated as the vertical text
     * offset, so larger values show later lines.
     */
    private static int shortTxtOffsetY = 0;

    // Draws the text area, the dialog buffer and all dialog elements.
    static void drawDialog(Graphics g) {
        // draw text window
        if (ScreenCanvas.width > ScreenCanvas.height) { // landscape
            // In landscape the strip image is placed iRightKeyAreaUpW left of iTextAreaX, so its
            // left margin lines up with the key area.
            if (Import.USE_DIALOG_BUFFER) {
                g.drawImage(imgTextArea, iTextAreaX - iRightKeyAreaUpW, iTextAreaY, Graphics.TOP | Graphics.LEFT);
            } else {
                // Landscape tiles start at iBuffW, leaving the region under the buffer panel
                // untiled. Example: width 320, iBuffW 100, step 40 gives tiles at 100, 140 and so
                // on up to 300, six tiles, and the last may run past the right edge.
                for (int i = iBuffW; i < ScreenCanvas.width; i += iTextAreaStep) {
                    Animation.drawFrame(g, i, iTextAreaY, Import.DIALOG_TEXT_AREA, 0);
                }
            }
        } else { // portrait
            if (Import.USE_DIALOG_BUFFER) {
                g.drawImage(imgTextArea, iTextAreaX, iTextAreaY, Graphics.TOP | Graphics.LEFT);
            } else {
                // Portrait tiles cover the full width from x 0 in steps of iTextAreaStep.
                for (int i = 0; i < ScreenCanvas.width; i += iTextAreaStep) {
                    Animation.drawFrame(g, i, iTextAreaY, Import.DIALOG_TEXT_AREA, 0);
                }
            }
        }

        // choose long-multi-string or short-text
        switch (iDialogType) {
        // These types use the empty literal. The text block below tests against the same interned
        // literal, so drawing and scrolling are skipped for them and the scroll state is left
        // untouched.
        case 9:
        case 10:
            strTextArea = "";
            break;
        case 8:
            // The award dialog always shows the localized "setAward" text, whatever the object is.
            strTextArea = GameStrings.getProperty("setAward");
            break;
        default:
            // For an object with objectType 1, the strip shows its current action as text, except
            // for types 13 and 15, which keep shortTxt. With no object, or any other objectType,
            // shortTxt is shown.
            if (currDObj != null && currDObj.objectType == 1) {
                switch (iDialogType) {
                case 13:
                case 15:
                    strTextArea = shortTxt;
                    break;
                default:
                    strTextArea = GameDialog.getStringHeroAction(currDObj.action);
                    break;
                }
            } else {
                strTextArea = shortTxt;
            }
            break;
        }

        // draw text on dialog
        if ((strTextArea != null) && (strTextArea != "")) {
            // A different string object restarts everything: offset, pending move and timer all go
            // to zero. On that frame nothing moves and the timer is not counted.
            if (strTextArea != shortTxtPtr) {
                shortTxtPtr = strTextArea;
                shortTxtActionMove = false;
                shortTxtTimer = 0;
                shortTxtOffsetY = 0;
                shortTxtMoveY = 0;
            } else {
                // A running step moves one pixel per frame toward zero remaining. When the
                // remainder reaches zero the step ends and the timer restarts, so the next step
                // waits another 31 idle frames.
                if (shortTxtActionMove) {
                    if (shortTxtMoveY == 0) {
                        shortTxtActionMove = false;
                        shortTxtTimer = 0;
                    } else if (shortTxtMoveY < 0) {
                        shortTxtOffsetY--;
                        shortTxtMoveY++;
                    } else {
                        shortTxtOffsetY++;
                        shortTxtMoveY--;
                    }
                } else {
                    // Idle frames are counted only while no step runs; both scroll checks below
                    // need a count above 30.
                    shortTxtTimer++;
                }
            }

            // The clip is inset 3 pixels at the top and bottom, so the visible text height is
            // iTextAreaH - 6. The fit tests below use that same height.
            setClip(g, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6);

            // Set from the return value of drawTextInRect and used as the full height of the
            // laid-out text when deciding whether to scroll.
            int allH = 0;
            if (ScreenCanvas.width > ScreenCanvas.height) { // landscape
                // Landscape text uses the full strip width from iTextAreaX. The negated offset
                // shifts the text up as the scroll grows.
                allH = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6, Graphics.LEFT | Graphics.VCENTER);
            } else {
                // Portrait text is inset by iRightKeyAreaUpW on each side. Example: width 240 with
                // a key area of 20 gives text from iTextAreaX + 20 with width 200.
                allH = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX + iRightKeyAreaUpW, iTextAreaY + 3, iTextAreaW - (iRightKeyAreaUpW << 1), iTextAreaH - 6, Graphics.LEFT | Graphics.VCENTER);
                g.setColor(0xFFFF00);
            }
            // The clip is put back before the scroll checks and the buffer, so nothing drawn later
            // is cut to the strip.
            restoreClip(g);
            // scroll the text when it does not fit
            if (shortTxtTimer > 30) {
                if ((allH - shortTxtOffsetY) > (iTextAreaH - 6)) {
                    shortTxtTimer = 0;
                    shortTxtActionMove = true;
                    shortTxtMoveY = Game.fntA.getHeight();
                    // The last step is shortened so the final line ends at the bottom edge.
                    // Continuing the example: 38 - 12 = 26 < 30, so the move becomes 38 - 30 = 8,
                    // leaving offset 20 and exactly 30 pixels showing.
                    if ((allH - shortTxtOffsetY - shortTxtMoveY) < (iTextAreaH - 6)) {
                        shortTxtMoveY = allH - shortTxtOffsetY - (iTextAreaH - 6);
                    }
                }
            }
            // This check runs only when the first did not fire, because that one resets the timer.
            // Once everything fits, the text scrolls back by the whole offset. Example: offset 20
            // gives a move of -20, so it takes 20 frames to return to the top.
            if (shortTxtTimer > 30) {
                if ((allH - shortTxtOffsetY) <= (iTextAreaH - 6)) {
                    shortTxtTimer = 0;
                    shortTxtActionMove = true;
                    // For text that fits from the start, the offset is 0, so this plans a zero
                    // move. The next frame ends it, which repeats every 31 frames without moving.
                    shortTxtMoveY = -shortTxtOffsetY;
                }
            }
        }

        // draw buffer
        if (Import.USE_DIALOG_BUFFER) {
            // The panel is drawn after the strip text, so where they overlap the panel covers the
            // text.
            g.drawImage(imgBuffer, iBuffX, iBuffY, Graphics.TOP | Graphics.LEFT);
        } else {
            drawBufferDialog(g);
        }

        // draw buildings menu
        if (iDialogType == 6) {
            drawMenuBuildings(g);
        } else if (iDialogType == 7) {
            drawMenuResearch(g);
        }

        // draw elements
        for (int i = 0; i < iElementCount; i++) {
            // The cap used by the percent-style stat rows: any stat above 100 is shown as 100.
            int value100 = 100;
            // The type column selects both what is drawn and which fields of currDObj or Location
            // are read.
            switch (iElements[i][4]) { // type of dialog element

            case 1:
            case 2:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 46:
                // These types draw frame [6] of animation [5] at (x, y) and need no object data.
                Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                break;

            // Types 3 and 4 draw the main icon at the horizontal center of the buffer panel at y
            // 0, with frames 6 + [6] and 3 + [6]. A zero in [6] draws nothing.
            case 3: {
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MAIN_ICON, 6 + iElements[i][6]);
                }
            }
            break;

            case 4: {
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MAIN_ICON, 3 + iElements[i][6]);
                }
            }
            break;

            // Only a positive [6] draws. It puts main icon frame [6] at the panel top and frame
            // [7] of animation [5] at the element center.
            case 5: {
                if (iElements[i][6] > 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MAIN_ICON, iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], iElements[i][7]);
                }
            }
            break;

            // Level frames stop at 17. Level 5 uses frame 4, and level 25 uses frame 17, while the
            // number drawn on top still reads 25. The level is expected to be at least 1, since
            // level 0 would give frame -1.
            case 6: // hero level
                if (currDObj.level > 18) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.ICO_HERO_LEVEL, 18 - 1);
                } else {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.ICO_HERO_LEVEL, currDObj.level - 1);
                }
                Game.fntC.drawString(g, String.valueOf(currDObj.level), iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
                break;

            // The bar uses style 1. The label casts life and lifeMax to int, so fractions are
            // dropped; for example 37.8 of 120.0 reads "37/120".
            case 7: // life bar
                drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 1, currDObj.life, currDObj.lifeMax);
                Game.fntM.drawString(g, GameStrings.getProperty("sLifeBar") + " " + (int) currDObj.life + "/" + (int) currDObj.lifeMax, iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
                break;

            // Shows progress within the current level. Example: exp 350, prevExp 300 and level_up
            // 200 draw "50/200", and the bar is filled a quarter.
            case 8: // experience bar
                drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 3, (currDObj.exp - currDObj.prevExp), currDObj.level_up);
                Game.fntM.drawString(g, GameStrings.getProperty("sExpBar") + " " + (currDObj.exp - currDObj.prevExp) + "/" + currDObj.level_up, iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
                break;

            // Gold and tax gold are shown as one sum. wn is the icon width [2] plus the text
            // width, and the icon sits half of wn left of the centered text.
            case 9: {
                int wn = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.gold + currDObj.taxGold));
                // Example: x 100, icon width 16, text width 24 gives wn 40, so the icon is drawn
                // at x 80 and the text centered on 100.
                Animation.drawFrame(g, iElements[i][0] - (wn >> 1), iElements[i][1], Import.DD_ICONS_OBJECT, 3);
                wn = iElements[i][2];
                Game.fntA.drawString(g, String.valueOf(currDObj.gold + currDObj.taxGold), iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 10: {
                // Same coin-and-number layout as type 9, fed from deadGold alone.
                int wn = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.deadGold));
                Animation.drawFrame(g, iElements[i][0] - (wn >> 1), iElements[i][1], Import.DD_ICONS_OBJECT, 3);
                wn = iElements[i][2];
                Game.fntA.drawString(g, String.valueOf(currDObj.deadGold), iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // The weapon picture is centered in the element. For object types other than 7, 8 and
            // 9 an equipment-level badge and the level number sit on the element's bottom-right
            // corner (x + w, y + h).
            case 11: // hero weapon level
                Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_WEAPON, GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel));
                if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
                    Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Import.ICO_HERO_LEVEL, Script.getEquipmentLevelFrame(currDObj.weaponLevel));
                    Game.fntC.drawString(g, String.valueOf(currDObj.weaponLevel), iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Graphics.HCENTER | Graphics.BASELINE);
                }
                break;

            // Mirrors type 11 for armor: centered picture and, except for types 7, 8 and 9, a
            // corner badge with armorLevel.
            case 12: // hero armor level
                Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ARMOR, GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel));
                if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
                    Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Import.ICO_HERO_LEVEL, Script.getEquipmentLevelFrame(currDObj.armorLevel));
                    Game.fntC.drawString(g, String.valueOf(currDObj.armorLevel), iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Graphics.HCENTER | Graphics.BASELINE);
                }
                break;

            // A zero in [6] hides the element. Otherwise frame [6] of animation [5] is the
            // background and frame [7] of the object icons is centered on it.
            case 13:
            case 14:
            case 15:
            case 28:
            case 29:
            case 30:
            case 31:
            case 111:
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, iElements[i][7]);
                }
                break;

            // Help text is drawn clipped to the element box, with [6] as its vertical offset. [7]
            // must hold the full text height, since the thumb position below depends on it.
            case 23: { // scrollable help text
                setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                help_fnt.drawTextInRect(
                        g,
                        strElementParam[i],
                        iElements[i][6],
                        iElements[i][0],
                        iElements[i][1],
                        iElements[i][2],
                        iElements[i][3],
                        Graphics.HCENTER);
                restoreClip(g);
                // The thumb y grows with the scroll in proportion to the overflow. Example: [6]
                // -40, height 80, content 240 gives 40 * 80 / 160 = 20. At full scroll (-160) it
                // reaches 80, the bottom. [7] must differ from [3], because their difference is
                // the divisor.
                int height = (-iElements[i][6] * iElements[i][3]) / (iElements[i][7] - iElements[i][3]);
                Animation.drawFrame(
                        g,
                        iElements[i][0] + iElements[i][2],
                        iElements[i][1] + height,
                        Import.DD_ITEM_ZONE_SCROLL,
                        0);
            }
            break;

            // Type 26 draws a background at the panel center and falls through to share type 24's
            // drawing, with its own count and cost. For object type 33 with cryptaGlobalLevel and
            // agrellaGlobalLevel both 0 it draws nothing.
            case 26:
                if (!(currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0)) {
                    Animation.drawFrame(
                            g,
                            iBuffX + (iBuffW >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ADD_UNITS,
                            0);
                } else {
                    break;
                }
                // falls through
            case 24:
                // A recruit row counts as available when the object is not full and no training of
                // the other row's kind runs. State high byte 256 belongs to type 24 and 512 to
                // type 26. If either condition fails, the greyed branch below is used.
                if (currDObj.unitCount != currDObj.unitCountMax
                        && ((currDObj.state & 0xff00) != 256 || iElements[i][4] == 24)
                        && ((currDObj.state & 0xff00) != 512 || iElements[i][4] == 26)) {
                    // When this row's own training runs, a progress bar is drawn in place of the
                    // cost.
                    if (((currDObj.state & 0xff00) == 256 && iElements[i][4] == 24)
                            || ((currDObj.state & 0xff00) == 512 && iElements[i][4] == 26)) {
                        int pbarWn = 0;
                        if (currDObj.stateProgressMax != 0) {
                            // The fill width is proportional to progress. Example: width 80,
                            // progress 30, max 120 gives 20 pixels. A zero max leaves the bar
                            // empty instead of dividing.
                            pbarWn = iElements[i][2] * currDObj.stateProgress / currDObj.stateProgressMax;
                        }
                        // progressAnim is drawn full width but clipped to the fill, so only the
                        // done part shows. The edge effect is drawn unclipped right at the fill
                        // boundary.
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                0);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        // Type 24 counts regular units (unitCount - unitAltCount) and type 26
                        // counts alternate ones. Example: 5 units with 2 alternate and a max of 8
                        // shows "3/8" and "2/8".
                        Game.fntA.drawString(
                                g,
                                String.valueOf(iElements[i][4] == 24 ? (currDObj.unitCount - currDObj.unitAltCount) : currDObj.unitAltCount) + "/" + String.valueOf(currDObj.unitCountMax),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else {
                        // Available and idle: the icon and count are drawn as above, followed by a
                        // coin icon and the price.
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                0);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                String.valueOf(iElements[i][4] == 24 ? (currDObj.unitCount - currDObj.unitAltCount) : currDObj.unitAltCount) + "/" + String.valueOf(currDObj.unitCountMax),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                        // The coin icon is centered half its width right of x + h, and the price
                        // starts one full icon width further on. This is the same layout as the
                        // upgrade and research cost rows.
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        // Type 24 prices with getCostRecruit and type 26 with getCostRecruitAlt.
                        // The price is drawn in fntA when the chest covers it and in fntB when it
                        // does not.
                        int costUnit = iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                } else {
                    // The unavailable branch draws frame 1 of the add-units background behind the
                    // usual icon, count and price, so a full or blocked row still shows its cost.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 1);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            iElements[i][5],
                            0);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Import.DD_ADD_UNITS_HERO_NUM,
                            0);
                    Game.fntA.drawString(
                            g,
                            String.valueOf(iElements[i][4] == 24 ? (currDObj.unitCount - currDObj.unitAltCount) : currDObj.unitAltCount) + "/" + String.valueOf(currDObj.unitCountMax),
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Graphics.HCENTER | Graphics.BASELINE);
                    int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                    Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                    dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                    int costUnit = iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                    (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                            g,
                            String.valueOf(costUnit),
                            dx,
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Graphics.LEFT | Graphics.BASELINE);
                }
                break;

            // The button frame in [6] is forced to 2 when recruiting is blocked, and nothing in
            // this method sets it back. The button is hidden while this type's own training (state
            // 256) runs.
            case 25: {
                int costUnit = iElements[i][4] == 25 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                // Blocked when the hero cap is reached, the chest is short, the object is full, or
                // state 512 runs. The state-256 test can never fire for type 25, since it requires
                // a type other than 25.
                if (Location.iHeroesPresent >= Location.iHeroesMaxPresent || Location.chest < costUnit || currDObj.unitCount >= currDObj.unitCountMax
                        || ((currDObj.state & 0xff00) == 256 && iElements[i][4] != 25) || ((currDObj.state & 0xff00) == 512 && iElements[i][4] != 27)) {
                    iElements[i][6] = 2;
                }
                // The button stays hidden for the whole of its own training, which matches the
                // progress bar drawn by type 24.
                if ((currDObj.state & 0xff00) != 256) {
                    Animation.drawFrame(
                            g,
                            iElements[i][0],
                            iElements[i][1],
                            Import.DD_BUTTON,
                            iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            0 + iElements[i][6]);
                }
            }
            break;

            // The alternate recruit button is skipped entirely under the same type 33 condition
            // that hides type 26.
            case 27: {
                if (currDObj.type == 33
                        && Location.cryptaGlobalLevel == 0
                        && Location.agrellaGlobalLevel == 0)
                {
                    break;
                }
                // The type here is 27, never 25, so the alternate cost is used. The state-256 test
                // blocks the button, and the state-512 test never fires for this type.
                int costUnit = iElements[i][4] == 25 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                if (Location.iHeroesPresent >= Location.iHeroesMaxPresent || Location.chest < costUnit || currDObj.unitCount >= currDObj.unitCountMax
                        || ((currDObj.state & 0xff00) == 256 && iElements[i][4] != 25) || ((currDObj.state & 0xff00) == 512 && iElements[i][4] != 27)) {
                    iElements[i][6] = 2;
                }
                // The button is hidden while state 512, the alternate training, runs.
                if ((currDObj.state & 0xff00) != 512) {
                    Animation.drawFrame(
                            g,
                            iElements[i][0],
                            iElements[i][1],
                            Import.DD_BUTTON,
                            iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            0 + iElements[i][6]);
                }
            }
            break;

            // There are three displays: a progress bar while the weapon upgrade (state 768) runs,
            // a price when an upgrade is possible, and a greyed panel otherwise. The weapon level
            // must be at least 1, because it indexes frames and costs as level - 1.
            case 32: { // weapon reinforcement
                int pbarWn = 0;
                // Possible means the weapon level is not above the object level and no armor
                // upgrade (state 1024) runs.
                if (currDObj.weaponLevel <= currDObj.level && !((currDObj.state & 0xff00) == 1024)) {
                    if ((currDObj.state & 0xff00) == 768) {
                        if (currDObj.stateProgressMax != 0) {
                            pbarWn = iElements[i][2] * currDObj.stateProgress / currDObj.stateProgressMax;
                        }
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        // The label and frame use level - 1. Example: weaponLevel 3 draws frame 2
                        // of animation [5] and "+2".
                        int n = currDObj.weaponLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else {
                        int n = currDObj.weaponLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        // The cost table uses the same level - 1 index as the label, so
                        // weaponLevel 3 reads entry 2.
                        int costUnit = COST_BLACKSMITH_UPGRADE_WEAPON[((currDObj.weaponLevel) - 1)];
                        // 5% discount once the library is built
                        if (Location.libraryGlobalLevel > 0) {
                            // Integer math truncates. Example: 250 * 95 / 100 = 237.
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                } else {
                    // The greyed panel still shows the level. The price appears only while
                    // weaponLevel is below 4.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 1);
                    int n = (currDObj.weaponLevel) - 1;
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            iElements[i][5],
                            n);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Import.DD_ADD_UNITS_HERO_NUM,
                            0);
                    Game.fntA.drawString(
                            g,
                            "+" + String.valueOf(n),
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Graphics.HCENTER | Graphics.BASELINE);
                    if (currDObj.weaponLevel < 4) {
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        int costUnit = COST_BLACKSMITH_UPGRADE_WEAPON[(currDObj.weaponLevel) - 1];
                        // 5% discount once the library is built
                        if (Location.libraryGlobalLevel > 0) {
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                }
            }
            break;

            // Mirrors type 32 with the states swapped: 1024 is the armor upgrade shown as
            // progress, and 768 blocks it.
            case 33: { // armor reinforcement
                int pbarWn = 0;
                // Possible means the armor level is not above the object level and no weapon
                // upgrade (state 768) runs.
                if (currDObj.armorLevel <= currDObj.level && !((currDObj.state & 0xff00) == 768)) {
                    if ((currDObj.state & 0xff00) == 1024) {
                        if (currDObj.stateProgressMax != 0) {
                            pbarWn = iElements[i][2] * currDObj.stateProgress / currDObj.stateProgressMax;
                        }
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        int n = currDObj.armorLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else {
                        int n = currDObj.armorLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        // Indexed by armorLevel - 1, matching the "+n" label drawn just above.
                        int costUnit = COST_BLACKSMITH_UPGRADE_ARMOR[((currDObj.armorLevel) - 1)];
                        // 5% discount once the library is built
                        if (Location.libraryGlobalLevel > 0) {
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                } else {
                    // The greyed armor panel shows the level, and shows the price only while
                    // armorLevel is below 4; the same library discount applies.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 1);
                    int n = (currDObj.armorLevel) - 1;
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            iElements[i][5],
                            n);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Import.DD_ADD_UNITS_HERO_NUM,
                            0);
                    Game.fntA.drawString(
                            g,
                            "+" + String.valueOf(n),
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Graphics.HCENTER | Graphics.BASELINE);
                    if (currDObj.armorLevel < 4) {
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        int costUnit = COST_BLACKSMITH_UPGRADE_ARMOR[((currDObj.armorLevel) - 1)];
                        if (Location.libraryGlobalLevel > 0) {
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                }
            }
            break;

            // The weapon button is hidden while a weapon upgrade runs or once weaponLevel exceeds
            // maxLevel. Its icon frame is 6 + [6], so it follows the button frame.
            case 34: // weapon reinforcement button
                if (!((currDObj.state & 0xff00) == 768)
                        && currDObj.weaponLevel <= currDObj.maxLevel) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            6 + iElements[i][6]);
                }
            break;

            // Same rule for armor: hidden during state 1024 or once armorLevel exceeds maxLevel.
            case 35: // armor reinforcement button
                if (!((currDObj.state & 0xff00) == 1024)
                        && currDObj.armorLevel <= currDObj.maxLevel) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            6 + iElements[i][6]);
                }
            break;

            // A research panel either shows a learned/available count or, while research runs, a
            // progress bar.
            case 36:
            case 38: { // research
                // Research counts as running for high-byte states from 4096 to 6400 inclusive.
                if (!(((currDObj.state & 0xff00) >= 4096)
                        && ((currDObj.state & 0xff00) <= 6400))) {
                    // The greyed background marks the current level's research as complete. Level
                    // 1 needs flags 256 and 2, level 2 needs 512, and level 3 needs 1024.
                    if ((currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2))
                            || (currDObj.level == 2 && currDObj.getParam(512))
                            || (currDObj.level == 3 && currDObj.getParam(1024))) {
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ADD_UNITS,
                                1);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ICONS_OBJECT,
                                11);
                    } else {
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ICONS_OBJECT,
                                11);
                    }
                    // Counts learned flags against a limit set by level. Example: type 41 at level
                    // 2 with flags 256 and 2 shows "2/3". Types other than 41 and 48 show "0/0".
                    int num = 0;
                    int max = 0;
                    if (currDObj.type == 41) {
                        if (currDObj.getParam(256)) {
                            num++;
                        }
                        if (currDObj.getParam(2)) {
                            num++;
                        }
                        if (currDObj.getParam(512)) {
                            num++;
                        }
                        if (currDObj.getParam(1024)) {
                            num++;
                        }
                        if (currDObj.level == 1) {
                            max = 2;
                        }
                        if (currDObj.level == 2) {
                            max = 3;
                        }
                        if (currDObj.level == 3) {
                            max = 4;
                        }
                    } else {
                        // Type 48 counts six flags against 3 at level 1 and 6 at level 2. Any
                        // other level leaves the limit at 0.
                        if (currDObj.type == 48) {
                            if (currDObj.getParam(32)) {
                                num++;
                            }
                            if (currDObj.getParam(2048)) {
                                num++;
                            }
                            if (currDObj.getParam(4096)) {
                                num++;
                            }
                            if (currDObj.getParam(8192)) {
                                num++;
                            }
                            if (currDObj.getParam(16384)) {
                                num++;
                            }
                            if (currDObj.getParam(32768)) {
                                num++;
                            }
                            if (currDObj.level == 1) {
                                max = 3;
                            }
                            if (currDObj.level == 2) {
                                max = 6;
                            }
                        }
                    }
                    Game.fntA.drawString(
                            g,
                            num + "/" + max,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Graphics.HCENTER | Graphics.BASELINE);
                } else {
                    // Same clipped-bar technique as training, driven by researchProgress and
                    // researchProgressMax. A zero max leaves the bar empty.
                    int pbarWn = 0;
                    if (currDObj.researchProgressMax != 0) {
                        pbarWn = iElements[i][2] * currDObj.researchProgress / currDObj.researchProgressMax;
                    }
                    setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                    progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                    restoreClip(g);
                    progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS_OBJECT,
                            11);
                }
            }
            break;

            // Research buttons are hidden for the six states 4096 to 5376 in steps of 256.
            case 37:
            case 39: { // research buttons
                int state = currDObj.state & 0xff00;
                if (!(state == 4096
                        || state == 4352
                        || state == 4608
                        || state == 4864
                        || state == 5120
                        || state == 5376)) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            9 + iElements[i][6]);
                }
            }
            break;

            // The building-level row shows a progress animation when the low byte of state is 18
            // or 15, and otherwise the level rune and, if the building can still be upgraded, the
            // price.
            case 41: { // building level
                if ((currDObj.state & 0xff) == 18
                        || (currDObj.state & 0xff) == 15) {
                    progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                    // Level runes use even frames: (level - 1) * 2, so level 3 uses frame 4.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_BUILDING_LEVELS, (currDObj.level - 1) << 1);
                } else {
                    if (currDObj.level < currDObj.maxLevel) { // upgrade possible
                        if (currDObj.level == 3) {
                            Main.out("currDObj.level:" + currDObj.level + "; currDObj.maxLevel:" + currDObj.maxLevel);
                        }
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level - 1) << 1);
                        // The upgrade price comes from getCostBuildingUpgrade and turns fntB when
                        // the chest is short.
                        int costUpgrade = GameDialog.getCostBuildingUpgrade(currDObj);
                        (costUpgrade <= Location.chest ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUpgrade),
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else { // last level
                        // At the last level the rune is centered on the element width instead of
                        // the left-hand height-based spot, since no price is drawn beside it.
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level - 1) << 1);
                    }
                }
            }
            break;

            // The upgrade button shows only when the building is not in state 18 or 15 and is
            // below maxLevel.
            case 42: { // building upgrade button
                if (!((currDObj.state & 0xff) == 18
                        || (currDObj.state & 0xff) == 15)
                        && (currDObj.level < currDObj.maxLevel)) {
                    // The double negation reads as: isPosibleUpgrade is true and the cost is
                    // within the chest.
                    if (!(!GameDialog.isPosibleUpgrade(currDObj) || GameDialog.getCostBuildingUpgrade(currDObj) > Location.chest)) { // possible
                        Animation.drawFrame(
                                g,
                                iElements[i][0],
                                iElements[i][1],
                                Import.DD_BUTTON,
                                iElements[i][6]);
                        // The ready effect is drawn over the normal button frame, and the next
                        // level's even rune frame (level * 2) on top of it.
                        upgradeEffectReadyAnim.draw(g, iElements[i][0], iElements[i][1]);
                        // drawing runes for building
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level << 1));
                    } else {
                        // When blocked, the button uses frame 2 and the next rune's odd frame.
                        // Example: level 2 shows frame 5 instead of 4.
                        Animation.drawFrame(
                                g,
                                iElements[i][0],
                                iElements[i][1],
                                Import.DD_BUTTON,
                                2);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level << 1) + 1);
                    }
                }
            }
            break;

            // These generic buttons draw button frame [6] and an icon from animation [5] at frame
            // [6] + [7]. Example: base 4 while pressed (1) gives 5.
            case 43:
            case 48:
            case 49:
            case 50:
            case 52:
            case 53:
            case 54:
            case 57:
            case 58:
            case 60:
            case 61:
                Animation.drawFrame(
                        g,
                        iElements[i][0],
                        iElements[i][1],
                        Import.DD_BUTTON,
                        iElements[i][6]);
                // Adding [6] lets the icon follow the button's pressed or disabled frame without a
                // separate state.
                Animation.drawFrame(
                        g,
                        iElements[i][0] + (iElements[i][2] >> 1),
                        iElements[i][1] + (iElements[i][3] >> 1),
                        iElements[i][5],
                        iElements[i][6] + iElements[i][7]);
            break;

            // Market-day rows draw only when flag 256 is set. A marketDayProgress of -1 means no
            // market day runs.
            case 44: { // market day
                if (currDObj.getParam(256)) {
                    if (currDObj.marketDayProgress != -1) {
                        Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 0);
                        int pbarWn = iElements[i][2];
                        // The bar shrinks as progress grows toward 1200. Example: width 80 and
                        // progress 600 give 80 - 40 = 40 pixels.
                        pbarWn -= currDObj.marketDayProgress * pbarWn / (20 * 60);
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.ICONS_RESEARCH,
                                1);
                    } else {
                        // When idle, only the background and icon are drawn, with no bar.
                        Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 0);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.ICONS_RESEARCH,
                                1);
                    }
                }
            }
            break;

            // The start button shows only with flag 256 and while no market day runs, the reverse
            // of the bar condition above.
            case 45: {
                if (currDObj.getParam(256)) {
                    if (currDObj.marketDayProgress == -1) {
                        Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ICONS_OBJECT,
                                4);
                    }
                }
            }
            break;

            // Zero in [6] hides the element. Otherwise frame [6] of [5] is drawn with overlay
            // frame [7] from the dialog icons, not the object icons.
            case 47:
            case 55:
            case 62: {
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            iElements[i][7]);
                }
            }
            break;

            // Type 51 shows the current explore or kill award, type 56 the default attack award,
            // and type 59 the default explore award.
            case 51:
            case 56:
            case 59: { // award values
                int value = 0;
                if (iElements[i][4] == 51) {
                    if (Location.awardIsExplore) {
                        value = Location.award2ExploreValue[Location.award2ExploreCurrent];
                    } else {
                        value = Location.awardCurrentObject.award2KillThisObject;
                    }
                } else if (iElements[i][4] == 56) {
                    value = Location.awardAttackDefault;
                } else if (iElements[i][4] == 59) {
                    value = Location.awardExploreDefault;
                }
                // The icon and number are centered as one group. Example: x 100, icon 16, text 24
                // gives dx 80, icon center 88, and text from 96 to 120.
                int textwidth = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(value));
                int dx = iElements[i][0] - (textwidth >> 1);
                Animation.drawFrame(g, dx + (iElements[i][2] >> 1), iElements[i][1], Import.DD_ICONS_OBJECT, 3);
                dx += iElements[i][2];
                Game.fntA.drawString(g, String.valueOf(value), dx, iElements[i][1], Graphics.LEFT | Graphics.BASELINE);
            }
            break;

            // The magic buttons map the element type to a magic id. Frame [7] plus the key state
            // gives the button look, and the price is drawn under it.
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75: { // user magic
                // imp is true only for an object of type 85 with effect bit 0x1000, and it changes
                // the key state passed in.
                boolean imp = (currDObj != null && currDObj.type == 85 && (currDObj.magicEffects & 0x1000) != 0);
                Animation.drawFrame(
                        g,
                        iElements[i][0],
                        iElements[i][1],
                        Import.MAGIC_USER,
                        (iElements[i][7] + getMagicKeyState(getMagicIdSelected(iElements[i][4]), imp)));
                // The price is indexed by the selected magic id and turns fntB when the chest is
                // short.
                int magiccost = (COST_USER_MAGIC[getMagicIdSelected(iElements[i][4])]);
                ((Location.chest >= magiccost) ? Game.fntA : Game.fntB).drawString(
                        g,
                        String.valueOf(magiccost),
                        iElements[i][0] + (iElements[i][2] >> 1),
                        iElements[i][1] + iElements[i][3],
                        Graphics.HCENTER | Graphics.TOP);
            }
            break;

            // Shows minGoldDelivery centered in the element, drawn below the center because of the
            // TOP anchor.
            case 80: {
                Game.fntM.drawString(g, String.valueOf(currDObj.minGoldDelivery), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.TOP);
            }
            break;
            // These arrow buttons step two limits. Each is disabled at its bound: 82 and 85 at 0,
            // and 81 and 84 at 1000.
            case 81:
            case 82:
            case 84:
            case 85: {
                // When disabled, the button and its icon both use frame 2. Otherwise they follow
                // [6], so at minGoldDelivery 0 only the 82 arrow greys out.
                if (((currDObj.minGoldDelivery == 0) && (iElements[i][4] == 82))
                        || ((currDObj.minGoldDelivery == 1000) && (iElements[i][4] == 81))
                        || ((currDObj.minGoldCollecting == 0) && (iElements[i][4] == 85))
                        || ((currDObj.minGoldCollecting == 1000) && (iElements[i][4] == 84))) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, 2);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], iElements[i][7] + 2);
                } else {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], iElements[i][7] + iElements[i][6]);
                }
            }
            break;

            case 83: {
                Game.fntM.drawString(g, String.valueOf(currDObj.minGoldCollecting), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.TOP);
            }
            break;

            // Stat rows add up an effect bonus b. Any nonzero b draws a marker behind the row,
            // frame 2 when positive and 3 when negative. Effect bit 8 gives strength -10, so frame
            // 3.
            case 96: { // strength
                int b = 0;
                if ((currDObj.magicEffects & 8) != 0) {
                    b = -10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                // Strength of zero or less is shown as 1.
                Game.fntM.drawString(g, String.valueOf((currDObj.strength > 0) ? (currDObj.strength) : 1), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 97: {
                Game.fntM.drawString(g, String.valueOf(currDObj.intelligence), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 98: {
                Game.fntM.drawString(g, String.valueOf(currDObj.artifice), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 99: {
                Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 100: {
                Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Effect bit 4 adds 10, which shows the positive marker. The displayed value is capped
            // at 100.
            case 101: { // hand-to-hand
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                // Values above 100 show as 100. Example: H2H 130 shows "100", and H2H 85 shows
                // "85".
                int reload = value100;
                if (currDObj.H2H <= 100) {
                    reload = currDObj.H2H;
                }
                Game.fntM.drawString(g, String.valueOf(reload), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Ranged uses the same bit-4 bonus and 100 cap as hand-to-hand.
            case 102: { // ranged
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                int accuracy = value100;
                if (currDObj.ranged <= 100) {
                    accuracy = currDObj.ranged;
                }
                Game.fntM.drawString(g, String.valueOf(accuracy), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // The bonuses add up. Example: effect bits 4, 1 and 0x100 with flag 512 give 15 + 25 +
            // 10 + 10 = 60, which draws a positive marker.
            case 103: { // parry
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 15;
                }
                if ((currDObj.magicEffects & 1) != 0) {
                    b += 25;
                }
                if ((currDObj.magicEffects & 0x100) != 0) {
                    b += 10;
                }
                if (currDObj.getParam(512)) {
                    b += 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                // The bonus only picks the marker; the number drawn is the object's own parry,
                // capped at 100.
                int parry = value100;
                if (currDObj.parry <= 100) {
                    parry = currDObj.parry;
                }
                Game.fntM.drawString(g, String.valueOf(parry), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Dodge uses exactly the same bonus rules and cap as parry.
            case 104: { // dodge
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 15;
                }
                if ((currDObj.magicEffects & 1) != 0) {
                    b += 25;
                }
                if ((currDObj.magicEffects & 0x100) != 0) {
                    b += 10;
                }
                if (currDObj.getParam(512)) {
                    b += 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                int dodge = value100;
                if (currDObj.dodge <= 100) {
                    dodge = currDObj.dodge;
                }
                Game.fntM.drawString(g, String.valueOf(dodge), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Resist sums 35 for bit 0x40, 25 for 0x80, 15 for 0x100 and 10 for flag 512, and is
            // capped at 100 for display.
            case 105: { // resist
                int b = 0;
                if ((currDObj.magicEffects & 0x40) != 0) {
                    b = 35;
                }
                if ((currDObj.magicEffects & 0x80) != 0) {
                    b += 25;
                }
                if ((currDObj.magicEffects & 0x100) != 0) {
                    b += 15;
                }
                if (currDObj.getParam(512)) {
                    b += 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                int resist = value100;
                if (currDObj.resist <= 100) {
                    resist = currDObj.resist;
                }
                Game.fntM.drawString(g, String.valueOf(resist), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // The line starts with "_" and a character whose code is the weapon frame plus 65
            // (frame 0 gives 65), then the localized weapon name picked by currDObj.weapon.
            case 106: { // hero weapon
                String weapon = "_"
                        + (char) (GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel) + 65)
                        + " "
                        + GameStrings.getProperty("snWeapon" + currDObj.weapon);
                // An enchantment adds a "_Y" token and "+level" only when the level is positive.
                if (currDObj.enchantedWeaponLevel > 0) {
                    weapon += " _Y +" + currDObj.enchantedWeaponLevel;
                }
                // Flag 8388608 appends a "_X" token after the name.
                if (currDObj.getParam(8388608)) {
                    weapon += " _X ";
                }
                Game.fntM.drawTextInRectWithIco(g, weapon, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.HCENTER | Graphics.VCENTER);
            }
            break;

            // Same build as the weapon line, with the armor frame offset by 77 and a "_e" token
            // for a positive enchantment.
            case 107: { // hero armor
                String armor = "_"
                        + (char) (GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel) + 77)
                        + " "
                        + GameStrings.getProperty("snArmor" + currDObj.armor);
                if (currDObj.enchantedArmorLevel > 0) {
                    armor += " _e +" + currDObj.enchantedArmorLevel;
                }
                Game.fntM.drawTextInRectWithIco(g, armor, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.HCENTER | Graphics.VCENTER);
            }
            break;

            // Builds one entry per owned item or flag, each starting with a "_" token and ending
            // in "^". With none, the string stays empty and draws nothing.
            case 108: { // hero equipment
                String equipment = "";
                if (currDObj.curePotionsCount > 0) {
                    equipment += "_a "
                            + GameStrings.getProperty("snPotions")
                            + " x"
                            + currDObj.curePotionsCount
                            + "^";
                }
                if (currDObj.getParam(512)) {
                    equipment += "_Z "
                            + GameStrings.getProperty("snRngPrt")
                            + "^";
                }
                if (currDObj.getParam(1024)) {
                    equipment += "_b "
                            + GameStrings.getProperty("snAmTel")
                            + "^";
                }
                // Two of these entries are skipped for object type 7 even when their flag is set.
                if (currDObj.getParam(16)
                        && currDObj.type != 7) {
                    equipment += "_W "
                            + GameStrings.getProperty("snEnBlst")
                            + "^";
                }
                if (currDObj.getParam(128)) {
                    equipment += "_W "
                            + GameStrings.getProperty("snCamuflage")
                            + "^";
                }
                if (currDObj.getParam(32)
                        && currDObj.type != 7) {
                    equipment += "_W "
                            + GameStrings.getProperty("snFireBlst")
                            + "^";
                }
                if (currDObj.getParam(64)) {
                    equipment += "_W "
                            + GameStrings.getProperty("snInvis")
                            + "^";
                }
                {
                    setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                    // The measured content height is stored in [7] every frame, so the thumb below
                    // always matches the current list.
                    iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, equipment, iElements[i][6], iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.TOP | Graphics.LEFT);
                    restoreClip(g);
                    // The thumb is drawn only when the list overflows, which also keeps the
                    // divisor positive.
                    if (iElements[i][7] > iElements[i][3]) {
                        // Same proportional thumb as help text. Example: offset -30, box 60,
                        // content 150 gives 30 * 60 / 90 = 20.
                        int bheight = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][2],
                                iElements[i][1] + bheight,
                                Import.DD_ITEM_ZONE_SCROLL,
                                0);
                    }
                }
            }
            break;

            // Spells come from flags, from object type 8 or 9, and from level thresholds 4 and 7.
            // Each adds a "_c" entry ending in "^".
            case 109: { // hero spells
                String spells = "";
                if (currDObj.getParam(4096)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm1")
                            + "^";
                }
                if (currDObj.getParam(128)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm2")
                            + "^";
                }
                // Type 8 gets one spell always, a second from level 4, and a third from level 7.
                if ((currDObj.type == 8)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm3")
                            + "^";
                }
                if ((currDObj.type == 8 && currDObj.level >= 4)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm4")
                            + "^";
                }
                if ((currDObj.type == 8 && currDObj.level >= 7)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm5")
                            + "^";
                }
                if ((currDObj.type == 9)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm6")
                            + "^";
                }
                if ((currDObj.type == 9)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm7")
                            + "^";
                }
                if ((currDObj.type == 9 && currDObj.level >= 4)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm8")
                            + "^";
                }
                // This entry shows for flag 16 or for object type 7, even without the flag.
                if ((currDObj.getParam(16) || (currDObj.type == 7))) {
                    spells += "_c "
                            + GameStrings.getProperty("sm9")
                            + "^";
                }
                if ((currDObj.getParam(32768))) {
                    spells += "_c "
                            + GameStrings.getProperty("sm10")
                            + "^";
                }
                if (currDObj.getParam(32)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm11")
                            + "^";
                }
                if (currDObj.getParam(16384)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm13")
                            + "^";
                }
                if (currDObj.getParam(2048)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm14")
                            + "^";
                }
                if (currDObj.getParam(8192)) {
                    spells += "_c "
                            + GameStrings.getProperty("sm15")
                            + "^";
                }
                if (currDObj.type == 2 && currDObj.level >= 4) {
                    spells += "_c "
                            + GameStrings.getProperty("sm16")
                            + "^";
                }
                {
                    setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                    // As with equipment, [7] is refreshed with the measured height before the
                    // overflow test uses it.
                    iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, spells, iElements[i][6], iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.TOP | Graphics.LEFT);
                    restoreClip(g);
                    if (iElements[i][7] > iElements[i][3]) {
                        int bheight = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][2],
                                iElements[i][1] + bheight,
                                Import.DD_ITEM_ZONE_SCROLL,
                                0);
                    }
                }
            }
            break;

            // Lists active effects, one "_d" entry per set bit of magicEffects, in a fixed order
            // independent of when each began.
            case 110: { // active magic effects
                String specialSpells = "";
                if ((0x400 & currDObj.magicEffects) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm2")
                            + "^";
                }
                if ((currDObj.magicEffects & 1) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm4")
                            + "^";
                }
                if ((currDObj.magicEffects & 2) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm5")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x10) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm8")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x80) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm10")
                            + "^";
                }
                if ((0x100 & currDObj.magicEffects) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm16")
                            + "^";
                }
                if ((currDObj.magicEffects & 4) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm18")
                            + "^";
                }
                if ((currDObj.magicEffects & 8) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm20")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x20) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm24")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x40) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm26")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x800) != 0) {
                    specialSpells += "_d "
                            + GameStrings.getProperty("sm29")
                            + "^";
                }
                {
                    setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                    // Scrolling and thumb follow the same rule as the other lists: offset in [6]
                    // and measured height in [7].
                    iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, specialSpells, iElements[i][6], iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.TOP | Graphics.LEFT);
                    restoreClip(g);
                    if (iElements[i][7] > iElements[i][3]) {
                        int bheight = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][2],
                                iElements[i][1] + bheight,
                                Import.DD_ITEM_ZONE_SCROLL,
                                0);
                    }
                }
            }
            break;

            // Zero in [6] hides the element. Otherwise the overlay frame is [7] + [6], so the icon
            // follows the background frame.
            case 240:
            case 241:
            case 242:
            case 243:
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS, iElements[i][7] + iElements[i][6]);
                }
            break;
            }
        }
    }
}
