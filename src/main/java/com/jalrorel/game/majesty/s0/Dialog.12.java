package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

/**
 * This holds the static state of the single object-list dialog shown at the right of the screen.
 * initObjectsDialog opens it, processObjectsDialog checks it each frame and handles input, and
 * drawObjectsDialog renders it.
 */
public class Dialog implements Const, Import, Import1 {

    static DynamicObject currDObj;

    static int iKeyCastleH;
    static int iKeyMenuH;
    static int iKeyMenuW;

    static int iObjDialogType;

    static boolean fObjectsDialogEnable = false;
    static ListItem lstObjectsDialog = null;
    static int iObjDialogX;
    static int iObjDialogY;
    static int iObjDialogW;
    static int iObjDialogH;
    static int iObjDialogPos = 0;
    static int iObjDialogSelectorH;
    static DynamicObject DObjDialogSelected = null;
    static DynamicObject DObjDialogMainObject = null;

    public static void initObjectsDialog(int dlgType) {
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            // Types 2 and 3, or a previous type 4, keep the list already built, for example by
            // getListObjectsInRect for type 2. Every other case starts from an empty list.
            if (dlgType != 2 && dlgType != 3 && iObjDialogType != 4) {
                lstObjectsDialog.clear();
            }
        }
        // The width is 1.75 menu widths, for example 64 * 2 - 16 = 112. The dialog fills the
        // height between the menu bar and the castle bar and is right-aligned.
        iObjDialogW = (iKeyMenuW << 1) - (iKeyMenuW >> 2);
        iObjDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;
        iObjDialogX = ScreenCanvas.width - iObjDialogW;
        iObjDialogY = iKeyMenuH;
        iObjDialogSelectorH = Animation.getHeight(77, 0);
        iObjDialogPos = 0;
        DObjDialogSelected = null;
        if (dlgType == 5) {
            // List of all heroes
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
            return;
        }
        if (dlgType == 0) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 1) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 2) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 3) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = Location.awardCurrentObject;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 4) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else {
            iObjDialogType = -1;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = false;
        }
    }

    public static void drawObjectsDialog(Graphics g) {
        if (!fObjectsDialogEnable) {
            return;
        }
        setClip(g, 0, iObjDialogY, ScreenCanvas.width, iObjDialogH);
        int wStep = Animation.getWidth(76, 0);
        int hStep = Animation.getHeight(76, 0);
        int hStep1 = Animation.getHeight(76, 1);
        for (int j = iObjDialogY; j < iObjDialogY + iObjDialogH; j += hStep) {
            for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i += wStep) {
                Animation.drawFrame(g, i, j, 76, 0);
            }
        }
        hStep1 = Animation.getHeight(77, 1);

        // OBJECT LIST
        String strDraw;
        int iLstSize = 0;
        ListItem lst = null;
        DynamicObject dobj = null;
        // Type 1 reads from the members array up to unitCount. lst stays null for it.
        if (iObjDialogType == 1)
            iLstSize = DObjDialogMainObject.unitCount;
        if (iObjDialogType == 0) {
            lst = DObjDialogMainObject.lstGuest;
            iLstSize = DObjDialogMainObject.lstGuest.length();
        }
        if (iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
            lst = lstObjectsDialog;
            iLstSize = lstObjectsDialog.length();
        }
        if (iObjDialogType == 5) {
            lst = lstObjectsDialog;
            iLstSize = lstObjectsDialog.length();
        }
        if (iLstSize != 0) {
            // When the rows are taller than the dialog, the offset is clamped to the range from
            // dialog height minus total row height up to 0. Drag input is only clamped here, at
            // draw time.
            if (iObjDialogH < iObjDialogSelectorH * iLstSize) {
                if (iObjDialogPos > 0) {
                    iObjDialogPos = 0;
                }
                if (iObjDialogPos < iObjDialogH - iObjDialogSelectorH * iLstSize) {
                    iObjDialogPos = iObjDialogH - iObjDialogSelectorH * iLstSize;
                }
            } else {
                // The shift binds after the subtraction, so a short list is centred: a height of
                // 200, rows of 40 and 3 items give (200 - 120) >> 1 = 40.
                iObjDialogPos = iObjDialogH - iObjDialogSelectorH * iLstSize >> 1;
            }
            int j = 0;
            int y = iObjDialogY + iObjDialogPos;
            boolean fExit = false;
            int wStep1 = Animation.getWidth(77, 0);
            while (fExit == false) {
                dobj = null;
                if (iObjDialogType == 5 || iObjDialogType == 0 || iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
                    if (j >= iLstSize) {
                        fExit = true;
                        continue;
                    }
                    dobj = (DynamicObject) lst.getValue();
                    // The list is advanced before the visibility and null checks below, so skipped
                    // rows keep the iterator in step with j.
                    lst = lst.next();
                } else if (iObjDialogType == 1) {
                    if (j >= DObjDialogMainObject.unitCount) {
                        fExit = true;
                        continue;
                    }
                    dobj = DObjDialogMainObject.members[j];
                }

                // skip rows outside the visible area
                if (iObjDialogSelectorH + y < iObjDialogY) {
                    j++;
                    y += iObjDialogSelectorH;
                    continue;
                }
                if (y >= iObjDialogY + iObjDialogH) {
                    j++;
                    y += iObjDialogSelectorH;
                    continue;
                }
                // A null or type -1 entry keeps its row slot, left blank.
                if (dobj == null || dobj.type == -1) {
                    j++;
                    y += iObjDialogSelectorH;
                    continue;
                }
                
                if (DObjDialogSelected == dobj) {
                    for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i += wStep1) {
                        if (i == iObjDialogX) {
                        Animation.drawFrame(g, i, y, 77, 0);
                        } else {
                        Animation.drawFrame(g, i, y, 77, 1);
                    }
                }
                }

                int iaid = GameDialog.getIcoAnimID(dobj.type);
                int iafr = GameDialog.getIcoAnimFrame(dobj.type);

                if ((iaid != -1) && (iafr != -1)) {
                    Animation.drawFrame(g, iObjDialogX + (iObjDialogSelectorH >> 1), y + (iObjDialogSelectorH >> 1), iaid, iafr);
                }
                if (dobj.objectType == 1) {
                    strDraw = X.getHeroName(dobj.type, dobj.indexName) + " (" + dobj.level + ")";
                } else {
                    strDraw = GameDialog.getTypeName(dobj.type);
                }

                int iLifeLineH = Game.fntM.getHeight() >> 1;
                int iLifeLineW = iObjDialogW - iObjDialogSelectorH - 4;
                int iLifeLineCurrPoZ = 0;
                int lifeMax = dobj.lifeMax;
                if (lifeMax > 0) {
                    // This is the filled part of the bar in pixels: life 30 of 120 on a width of
                    // 100 gives 25.
                    iLifeLineCurrPoZ = dobj.life * iLifeLineW / dobj.lifeMax;
                }
                // The fallback of 1 is applied after the bar width is computed. It only keeps the
                // colour divisions below from dividing by zero.
                if (lifeMax == 0) {
                    lifeMax = 1;
                    Main.out("!!!!!!!obj.type = " + (int) dobj.type + "; lifeMax == 0");
                }
                // A living object always shows at least one pixel of bar, even when rounding gives
                // 0.
                if ((iLifeLineCurrPoZ <= 0) && (dobj.life > 0)) {
                    iLifeLineCurrPoZ = 1;
                }

                int color = 0;
                int colorLifeLine = 0;
                if (iLifeLineCurrPoZ < (iLifeLineW >> 1)) {
                    colorLifeLine += 255 << 16;
                    // Shifting by 9 doubles the green value. In this half the ratio is below one
                    // half, so the bar runs from red toward yellow: a ratio of 0.4 gives 102 << 9,
                    // which is green 204.
                    colorLifeLine += ((255 * dobj.life / lifeMax) << 9);
                } else {
                    colorLifeLine += 255 << 8;
                    // Shifting by 17 doubles the red value, so the bar runs from yellow at half
                    // life to pure green at full life.
                    colorLifeLine += (((255 * (lifeMax - dobj.life)) / lifeMax) << 17);
                }

                // With a null graphics this call only measures the text height, so the second call
                // can centre the name above the life bar.
                int hT = Game.fntM.drawTextInRect(null, strDraw, 0, 0, 0, iObjDialogW - iObjDialogSelectorH, iObjDialogSelectorH - iLifeLineH, 3);
                int hTOffset = ((iObjDialogSelectorH - iLifeLineH - hT)) >> 1;
                Game.fntM.drawTextInRect(g, strDraw, color, iObjDialogX + iObjDialogSelectorH - (iLifeLineH >> 1), y + hTOffset, iObjDialogW - iObjDialogSelectorH, iObjDialogSelectorH - iLifeLineH, 17);

                g.setColor(0);
                // draw life rect
                g.drawRect(iObjDialogX + iObjDialogSelectorH - (iLifeLineH >> 1), y + hTOffset + hT, iLifeLineW + 1, iLifeLineH);
                g.setColor(colorLifeLine);
                g.fillRect(iObjDialogX + iObjDialogSelectorH + 1 - (iLifeLineH >> 1), y + hTOffset + hT + 1, iLifeLineCurrPoZ, iLifeLineH - 1);


                j++;
                y += iObjDialogSelectorH;
            }
        }


        // The frame is drawn after the rows, so it covers rows that reach past the borders.
        wStep = Animation.getWidth(76, 0);
        hStep = Animation.getHeight(76, 0);
        hStep1 = Animation.getHeight(76, 1);
        for (int j = iObjDialogY; j < iObjDialogY + iObjDialogH; j += hStep) {
            Animation.drawFrame(g, iObjDialogX - hStep1, j, 76, 2);
        }
        for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i += wStep) {
            Animation.drawFrame(g, i, iObjDialogY, 76, 1);
            Animation.drawFrame(g, i, iObjDialogY + iObjDialogH - hStep1, 76, 1);
        }
        Animation.drawFrame(g, iObjDialogX - hStep1, iObjDialogY, 76, 3);
        Animation.drawFrame(g, iObjDialogX - hStep1, iObjDialogY + iObjDialogH - hStep1, 76, 4);

        restoreClip(g);
        // scroll indicator
        if (iObjDialogH < iObjDialogSelectorH * iLstSize) {
            // This maps the scroll offset onto the dialog height. An offset of -60 with height 200
            // and total row height 320 gives 60 * 200 / 120 = 100, so the marker runs from 0 to
            // the full height.
            int c = (-iObjDialogPos) * iObjDialogH / (iObjDialogSelectorH * iLstSize - iObjDialogH);
            Animation.drawFrame(g, iObjDialogX - (hStep1 >> 1), iObjDialogY + c, 78, 0);
        }

    }

    public static DynamicObject processObjectsDialog() {

        if (!fObjectsDialogEnable) {
            return null;
        }

        if (iObjDialogType == 0) {
            // Returning to a null object or to one of these types closes the dialog. The
            // non-short-circuit & is harmless here because the null case is already taken by ||.
            if ((currDObj == null)
                    || (
                    (currDObj.objectType == 3)
                    & (
                    (currDObj.type == 42)
                    || (currDObj.type == 47)
                    || (currDObj.type == 13)
                    || (currDObj.type == 14)
                    || (currDObj.type == 45)
                    || (currDObj.type == 46)
                    || (currDObj.type == 48)
                    || (currDObj.type == 49)
                    || (currDObj.type == 50)
                    || (currDObj.type == 51)
                    || (currDObj.type == 52)
                    || (currDObj.type == 53)
                    ) ) ) {
                fObjectsDialogEnable = false;
                return null;
            }
            // A newly selected object of type 3 replaces the main object and resets scrolling.
            if (currDObj.objectType == 3) {
                if (DObjDialogMainObject != currDObj) {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            // The dialog closes when the low byte of the main object's state is 11 or 6.
            if ((DObjDialogMainObject.state & 0xFF) == 11
                    || (DObjDialogMainObject.state & 0xFF) == 6) {
                fObjectsDialogEnable = false;
                return null;
            }
        } else if (iObjDialogType == 1) {
            if ((currDObj == null)
                    || (
                    (currDObj.objectType == 3)
                    & (
                    (currDObj.type == 39)
                    || (currDObj.type == 40)
                    || (currDObj.type == 241)
                    || (currDObj.type == 41)
                    || (currDObj.type == 42)
                    || (currDObj.type == 47)
                    || (currDObj.type == 13)
                    || (currDObj.type == 14)
                    || (currDObj.type == 45)
                    || (currDObj.type == 46)
                    || (currDObj.type == 48)
                    || (currDObj.type == 49)
                    || (currDObj.type == 50)
                    || (currDObj.type == 51)
                    || (currDObj.type == 52)
                    || (currDObj.type == 53)
                    ) ) ) {
                fObjectsDialogEnable = false;
                return null;
            }
            if (currDObj.objectType == 3) {
                if (DObjDialogMainObject != currDObj) {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            if ((DObjDialogMainObject.state & 0xFF) == 11
                    || (DObjDialogMainObject.state & 0xFF) == 6) {
                fObjectsDialogEnable = false;
                return null;
            }
            
        }
        else if (iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
            if (iObjDialogType == 3) {
                int st = DObjDialogMainObject.state & 0xFF;
                if (st == 6 || st == 1048576 || st == 12) {
                    fObjectsDialogEnable = false;
                    return null;
                }
                // Types 3 and 4 rebuild their list on every call, so the dialog tracks the heroes
                // as they change.
                getListObjectsOnAwardsKill(DObjDialogMainObject);
            }
            if (iObjDialogType == 4) {
                if (Location.award2ExploreCurrent < 0) {
                    fObjectsDialogEnable = false;
                    return null;
                }
                getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
            }
            // drop listed objects that are in an excluded state
            for (ListItem lst = lstObjectsDialog; lst != null; ) {
                GameObject go = lst.getValue();
                if (go != null
                        && ((go.state & 0xFF) == 6 || (go.state & 0xFF) == 1048576 || (go.state & 0xFF) == 12)) {
                    lst.del(go);
                    lstObjectsDialog.del(go);
                } else {
                    lst = lst.next();
                }
            }
            // The dialog closes once no listed object is left.
            if (lstObjectsDialog.length() == 0) {
                fObjectsDialogEnable = false;
                return null;
            }
        }
        else if (iObjDialogType == 5) {
            if ( currDObj == null ) {
                fObjectsDialogEnable = false;
                return null;
            }
            if (currDObj.objectType == 3) {
                if (DObjDialogMainObject != currDObj) {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            if ((DObjDialogMainObject.state & 0xFF) == 11
                    || (DObjDialogMainObject.state & 0xFF) == 6) {
                fObjectsDialogEnable = false;
                return null;
            }
            // The hero list is rebuilt and re-sorted on every call.
            getListObjectsAllHeroes();
            sort(lstObjectsDialog);
        }
        else {
            fObjectsDialogEnable = false;
            return null;
        }

        if (Game.collisionDetector(iObjDialogX, iObjDialogY, Stylus.stX, Stylus.stY, iObjDialogW, iObjDialogH, 1, 1)) {
            if (Stylus.stState == 2) {
                // A drag moves the list by the finger's movement since the last event.
                iObjDialogPos -= Stylus.stLastY - Stylus.stY;
            }
            
            // a tap on the already selected row confirms it
            if (Stylus.stState == 0 && Stylus.stLastState == 1) {
                int iLstSize = 0;
                // Rows are counted from the scrolled top: with stY 150, dialog top 40, offset -30
                // and rows of 40, (150 - 40 + 30) / 40 = 3.
                int j = (Stylus.stY - iObjDialogY - iObjDialogPos) / iObjDialogSelectorH;
                DynamicObject currSel = null;
                if (iObjDialogType == 0) {
                    iLstSize = DObjDialogMainObject.lstGuest.length();
                    // A tap outside the rows leaves the current selection unchanged.
                    if (j < 0 || j >= iLstSize) return null;
                    currSel = (DynamicObject) DObjDialogMainObject.lstGuest.elementAt(j).getValue();
                    if (currSel == DObjDialogSelected) {
                        fObjectsDialogEnable = false;
                        return DObjDialogSelected;
                    }
                    DObjDialogSelected = currSel;
                } else if (iObjDialogType == 1) {
                    if (j < 0 || j >= DObjDialogMainObject.unitCount) return null;
                    currSel = DObjDialogMainObject.members[j];
                    if (currSel == DObjDialogSelected) {
                        fObjectsDialogEnable = false;
                        return DObjDialogSelected;
                    }
                    DObjDialogSelected = currSel;
                } else if (iObjDialogType == 5 || iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
                    iLstSize = lstObjectsDialog.length();
                    if (j < 0 || j >= iLstSize) return null;
                    currSel = (DynamicObject) lstObjectsDialog.elementAt(j).getValue();
                    if (currSel == DObjDialogSelected) {
                        fObjectsDialogEnable = false;
                        return DObjDialogSelected;
                    }
                    DObjDialogSelected = currSel;
                }
            }
        }

        return null;
    }

    static int getListObjectsInRect(int rx, int ry, int rw, int rh) {

        int n = 0;
        int ns = 0;
        GameObject gObj = null;
        int x2, y2, w2, h2;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.vsblObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            if (gObj.isStaticObject()) {
                continue;
            }
            if (gObj.isMissileObject()) {
                continue;
            }
            if (
                ((gObj.type == 56))
                || (gObj.type == 54)
                || ((gObj.type == 57))
                || (gObj.type == 55)
            ) {
                ns++;
            }
            // The hit box uses the animation's rectangle offsets from the object position.
            x2 = gObj.x + gObj.animation.rx;
            w2 = gObj.animation.rw;
            y2 = gObj.y + gObj.animation.ry;
            h2 = gObj.animation.rh;
            if (Game.collisionDetector(rx, ry, x2, y2, rw, rh, w2, h2)) {
                lstObjectsDialog.add(gObj);
                n++;
            }
        }
        // with several objects hit, drop these types from the list
        if (n > 1 && ns > 0) {
            for (ListItem lst = lstObjectsDialog; lst != null; ) {
                gObj = (GameObject) lst.getValue();
                if (gObj != null && (
                ((gObj.type == 56))
                        || (gObj.type == 54)
                        || ((gObj.type == 57))
                        || (gObj.type == 55)
            )) {
                    lstObjectsDialog.del(gObj);
                    n--;
                } else {
                    lst = lst.next();
                }
            }
        }
        return n;
    }

    static int getListObjectsAllHeroes() {

        int n = 0;
        GameObject gObj = null;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            // Only objects of objectType 1 are listed, and those whose state low byte is 6 or 12
            // are skipped.
            if (gObj.objectType == 1
                    && (gObj.state & 0xFF) != 6
                    && (gObj.state & 0xFF) != 1048576
                    && (gObj.state & 0xFF) != 12) {
                lstObjectsDialog.add(gObj);
                n++;
            }
        }
        return n;
    }

    static void sort(ListItem list) {
        GameObject obji, objj;
        if (list == null) {
            return;
        }
        int len = list.length();
        if (len == 0) {
            return;
        }
        GameObject list_array[] = (GameObject[]) list.copyToArray();

        // insertion sort, highest level first
        for (int indexi = 1; indexi < len; indexi++) {
            obji = list_array[indexi];
            int indexj;
            for (indexj = indexi - 1; indexj >= 0; indexj--) {
                objj = list_array[indexj];
                if (objj.level <= obji.level) {
                    list_array[indexj + 1] = objj;
                } else {
                    break;
                }
            }
            list_array[indexj + 1] = obji;
        }
        // The sorted order is written back into the same list.
        list.copyFromArray(list_array);
    }

    static int getListObjectsOnAwardsKill(GameObject gObjIn) {

        int n = 0;
        GameObject gObj = null;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            if (gObj.objectType == 1) {
                // Only heroes whose enemy is the given object are listed.
                if (gObj.enemy == gObjIn) {
                    lstObjectsDialog.add(gObj);
                    n++;
                }
            }
        }
        return n;
    }

    static int getListObjectsOnAwardsExplore(int indexExploreAward) {

        int n = 0;
        GameObject gObj = null;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            if (gObj.objectType == 1) {
                // Only heroes tagged with the given explore award index are listed.
                if (gObj.flagExploreIndex == indexExploreAward) {
                    lstObjectsDialog.add(gObj);
                    n++;
                }
            }
        }
        return n;
    }

}
