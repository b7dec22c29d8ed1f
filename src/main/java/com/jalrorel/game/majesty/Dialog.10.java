/*
 * Draws the scrolling research menu for whichever building is held in currDObj, along with the
 * window frame and a titled header. The number of rows depends on the building's type (41 or 48)
 * and its level. Each row shows a button frame, an icon, a label and, until that research is done,
 * its price. Price text turns to a second font when Location.chest cannot cover the price. Callers
 * must set currDObj and the geometry and scroll fields before drawing, because every layout value
 * comes from these shared statics.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

/**
 * Holds only static state and helpers; drawMenuResearch is private, so it runs from elsewhere in
 * this class.
 */
public class Dialog implements Const {

    /**
     * Building whose research list is drawn; its type, level, low state byte and getParam flags
     * decide every row, so it must be non-null before drawing.
     */
    static DynamicObject currDObj;

    /**
     * Window frame geometry: corners are drawn at x iBuffX and iBuffX+iBuffW, and at y 0 and
     * iBuffH.
     */
    static int iBuffW;
    static int iBuffH;
    static int iBuffX;

    /**
     * Scrollable menu viewport; rows are clipped to the rectangle iMenuX, iMenuY, iMenuW, iMenuH.
     */
    static int iMenuX;
    static int iMenuY;
    static int iMenuW;
    /**
     * Button height; half of it places icons and right-aligned prices, and it also sets the text
     * padding.
     */
    static int iMenuButtonH;
    static int iMenuAddY;

    static int iMenuH;
    /**
     * Height of one row, added to y after each entry.
     */
    static int iMenuStepY;
    /**
     * Scroll offset in pixels, kept between -(count*iMenuStepY - iMenuH) and 0, where 0 shows the
     * first row at the top.
     */
    static int iMenuPos;
    /**
     * Zero-based index of the highlighted row; for building type 41 it follows the running counter
     * i, so skipped rows do not leave gaps.
     */
    static int iMenuSel;
    
    private static void drawMenuResearch(Graphics g) {
        // number of research entries shown for this building and level
        int count = 0;
        // Type 41 lists 2 rows, 3 at level 2 and 4 at level 3, which matches the rows drawn below.
        // Any other type leaves count at 0.
        if (currDObj.type == 41) {
            if (currDObj.level == 2) {
                count = 3;
            } else if (currDObj.level == 3) {
                count = 4;
            } else {
                count = 2;
            }
        } else if (currDObj.type == 48) {
            // Type 48 counts 3 rows at level 1 and 6 otherwise, but the extra three rows are drawn
            // only when level == 2.
            if (currDObj.level == 1) {
                count = 3;
            } else {
                count = 6;
            }
        }
        // Clamps the scroll so the last row cannot rise above the viewport bottom. For example,
        // count 4, step 30 and height 100 give a limit of -20, so a position of -50 becomes -20.
        if (iMenuPos < -(count * iMenuStepY - iMenuH)) {
            iMenuPos = -(count * iMenuStepY - iMenuH);
        }
        // Content shorter than the viewport pins the scroll to 0. With count 2, step 30 and height
        // 100, 60-100 is negative, so the first check's positive value of 40 is reset here.
        if (iMenuPos > 0 || count * iMenuStepY - iMenuH < 0) {
            iMenuPos = 0;
        }
        // Rows start at the viewport top shifted by the scroll offset, which is never positive.
        int y = iMenuY + iMenuPos;
        // The clip hides rows scrolled out of the viewport; it is restored before the frame and
        // header are drawn.
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);
        // Padding is seven eighths of the button height: a height of 32 gives 32-4 = 28. Label
        // width is iMenuW minus padding on both sides, so a width of 200 gives 144.
        int iButtonPadding = iMenuButtonH - (iMenuButtonH >> 3);
        int wforStr = iMenuW - 2 * iButtonPadding;
        int num = 2;
        // When the low byte of state is 7, the offset drops from 2 to 0. Unfinished rows then use
        // frames 3/4 instead of 5/6, with 4 or 6 marking the selected row.
        if ((currDObj.state & 0xFF) == 7) {
            num = 0;
        }
        PackFont fnt;
        String str;
        if (currDObj.type == 41) {
            // A set getParam flag marks this research as done. Done rows use frame 2, ignore
            // selection, show no price and always use fntA.
            if (currDObj.getParam(256)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (iMenuSel == 0 ? 4 : 3) + num);
            }
            // The icon is centred horizontally half a button height in from the left and
            // vertically in the row.
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 1);
            // Type 41 prices drop when Location.libraryGlobalLevel is above 0: 200 becomes 190,
            // 300 becomes 285, 750 becomes 712 and 1000 becomes 950.
            int price = Location.libraryGlobalLevel > 0 ? 190 : 200;
            // Price and label switch to fntB when the chest holds less than the price, so 150
            // against 190 uses fntB and 190 uses fntA.
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = GameStrings.getProperty("kMrktDay");
            // While research is pending, the label fits into wforStr and the price is drawn at the
            // right edge. Alignment values 65 and 17 equal Graphics HCENTER|BASELINE and
            // HCENTER|TOP.
            if (!currDObj.getParam(256)) {
                fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                // With no price shown, the done label gets one extra padding of width.
                Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            if (currDObj.getParam(2)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (1 == iMenuSel ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 2);
            price = Location.libraryGlobalLevel > 0 ? 285 : 300;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = GameStrings.getProperty("kPotions");
            if (!currDObj.getParam(2)) {
                fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            // i is the selection index for the optional rows: 2 for the level-2 row, then 3 for
            // the level-3 row if level 2 or above was reached.
            int i = 2;
            // Rows appear by level: level 2 and above adds the third row, and only level 3 adds
            // the fourth.
            if (currDObj.level >= 2) {
                if (currDObj.getParam(512)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (2 == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 3);
                price = Location.libraryGlobalLevel > 0 ? 712 : 750;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = GameStrings.getProperty("kRingProt");
                if (!currDObj.getParam(512)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
                }
                y += iMenuStepY;
                i++;
            }
            if (currDObj.level == 3) {
                if (currDObj.getParam(1024)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (i == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 4);
                price = Location.libraryGlobalLevel > 0 ? 950 : 1000;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = GameStrings.getProperty("kAmTel");
                if (!currDObj.getParam(1024)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
                }
            }
        } else if (currDObj.type == 48) {
            // Type 48 rows have fixed prices with no library discount, and every row uses
            // ICONS_RESEARCH frame 0.
            if (currDObj.getParam(32)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (iMenuSel == 0 ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
            int price = 450;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = GameStrings.getProperty("kFBlast");
            if (!currDObj.getParam(32)) {
                // Type 48 labels start at iMenuX with no left padding. Their width is one padding
                // wider than type 41 when a price shows, and two paddings wider when it does not.
                fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            if (currDObj.getParam(2048)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (1 == iMenuSel ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
            price = 225;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = GameStrings.getProperty("kMResist");
            if (!currDObj.getParam(2048)) {
                fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            if (currDObj.getParam(4096)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (2 == iMenuSel ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
            price = 225;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = GameStrings.getProperty("kTlprt");
            if (!currDObj.getParam(4096)) {
                fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            // The level-2 rows take selection indices 3, 4 and 5, matching the count of 6.
            if (currDObj.level == 2) {
                int i = 3;
                if (currDObj.getParam(8192)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (i == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
                price = 1350;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = GameStrings.getProperty("kMStorm");
                if (!currDObj.getParam(8192)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
                }
                y += iMenuStepY;
                if (currDObj.getParam(16384)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (4 == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
                price = 450;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = GameStrings.getProperty("kFBall");
                if (!currDObj.getParam(16384)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
                }
                y += iMenuStepY;
                if (currDObj.getParam(32768)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (5 == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
                price = 450;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = GameStrings.getProperty("kFShld");
                if (!currDObj.getParam(32768)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
                }
            }
        }
        // The clip is restored first so the frame and header, which lie outside the menu viewport,
        // are not cut off.
        restoreClip(g);

        // Corner frames 0, 3, 2 and 5 are top-left, top-right, bottom-left and bottom-right,
        // placed from iBuffX, iBuffW and iBuffH.
        Animation.drawFrame(g, iBuffX + 0, 0, Import.DD_WINDOW_BORDER, 0);
        Animation.drawFrame(g, iBuffX + iBuffW, 0, Import.DD_WINDOW_BORDER, 3);
        Animation.drawFrame(g, iBuffX, iBuffH, Import.DD_WINDOW_BORDER, 2);
        Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, Import.DD_WINDOW_BORDER, 5);

        // The header and title are centred on the window's horizontal midpoint at y 0, and the
        // title is drawn after the header so it sits on top.
        Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MENU_HEADER, 0);
        Game.fntA.drawString(g, GameStrings.getProperty("kResearch"), iBuffX + (iBuffW >> 1), 0, 17);
    }
}
