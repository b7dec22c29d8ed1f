package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

public class Dialog
    implements Const, Import, Import1
{

    static int iTaskH;
    static int iBriefH;
    static int iTaskY;
    static int iBriefY;
    static int iTaskW;
    static int iBriefW;
    private static int iNameH;
    private static int iBorderH;
    private static String strTask;
    private static String strBrief;
    private static String strHTask;
    private static String strHBrief;

    static int iTaskX;
    static int iBriefX;
    static int iBriefStartX;
    static int iBriefPos;
    static int iBriefScrollW;
    static int iBriefScrollOffset;
    static int iTaskPos;
    static int iTaskLength;
    static int iBriefLength;
    static int iKeyMenuW;
    static int iKeyMenuH;
    static int iKeyCastleH;

    static int iObjDialogType;
    static final int DIALOG_LIST_OBJECTS_DETAIL = 0;
    static final int DIALOG_LIST_OBJECTS = 1;
    static final int DIALOG_LIST_OBJECTS_KILL = 2;
    static final int DIALOG_LIST_OBJECTS_OFF = -1;
    static final int DIALOG_LIST_OBJECTS_AWARD = 3;
    static final int DIALOG_LIST_OBJECTS_GATE = 4;
    static boolean fObjectsDialogEnable;
    static ListItem lstObjectsDialog;
    static int iObjDialogX;
    static int iObjDialogY;
    static int iObjDialogW;
    static int iObjDialogH;
    static int iObjDialogPos;
    static int iObjDialogSelectorH;
    static DynamicObject currDObj;
    static DynamicObject DObjDialogSelected;
    static DynamicObject DObjDialogMainObject;


    public static void initObjectsDialog(int dlgType)
    {
        // The list is kept, not cleared, when opening the kill or award types, or while the type
        // still held is the gate type, so entries gathered before the call survive.
        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
        if (dlgType != DIALOG_LIST_OBJECTS_KILL
                && dlgType != DIALOG_LIST_OBJECTS_AWARD
                && iObjDialogType != DIALOG_LIST_OBJECTS_GATE)
            lstObjectsDialog.clear();

        // Width is 1.75 times the key menu width, e.g. iKeyMenuW 40 gives 80 - 10 = 70.
        iObjDialogW = (iKeyMenuW << 1) - (iKeyMenuW >> 2);
        // The height fills the space between the key menu bar at the top and the castle bar at the
        // bottom.
        iObjDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;
        iObjDialogX = ScreenCanvas.width - iObjDialogW;
        iObjDialogY = iKeyMenuH;
        iObjDialogSelectorH = Animation.getHeight(76, 0);
        iObjDialogPos = 0;

        DObjDialogSelected = null;
        if (dlgType == DIALOG_LIST_OBJECTS_DETAIL)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS_KILL)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS_AWARD)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = Location.awardCurrentObject;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS_GATE)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else
        {
            // Any unknown type switches the dialog off and drops the main object.
            iObjDialogType = DIALOG_LIST_OBJECTS_OFF;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = false;
        }
    }
    public static void drawObjectsDialog(Graphics g)
    {
        if (fObjectsDialogEnable)
        {
            // The clip starts at x 0, not at the dialog's left edge, so the frame column drawn at
            // iObjDialogX - border is not cut off.
            setClip(g, 0, iObjDialogY,
                    ScreenCanvas.width, iObjDialogH);
            int wStep = Animation.getWidth(75, 0);
            int hStep = Animation.getHeight(75, 0);
            int border = Animation.getHeight(75, 1);
            // The last tiles may run past the dialog; the clip trims them.
            for (int j = iObjDialogY; j < iObjDialogY + iObjDialogH; j = j + hStep)
            {
                for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i = i + wStep)
                {
                    Animation.drawFrame(g, i, j, 75, 0);
                }
            }

            border = Animation.getHeight(76, 1);

            ListItem  lst = null;
            int iLstSize = 0;
            if (iObjDialogType == DIALOG_LIST_OBJECTS)
            {
                // This type reads the members array of the main object, so lst stays null.
                iLstSize = DObjDialogMainObject.unitCount;
            }
            if (iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
            {
                lst = DObjDialogMainObject.lstGuest;
                iLstSize = lst.length();
            }
            if (iObjDialogType == DIALOG_LIST_OBJECTS_KILL
                || iObjDialogType == DIALOG_LIST_OBJECTS_AWARD
                || iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
            {
                lst = lstObjectsDialog;
                iLstSize = lst.length();
            }

            if (iLstSize != 0)
            {
                // clamp the scroll position, or centre the list when it fits
                if (iObjDialogH < iObjDialogSelectorH * iLstSize)
                {
                    if (iObjDialogPos > 0)
                        iObjDialogPos = 0;
                    if (iObjDialogPos < iObjDialogH - iObjDialogSelectorH * iLstSize)
                        iObjDialogPos = iObjDialogH - iObjDialogSelectorH * iLstSize;
                }
                else
                    iObjDialogPos = (iObjDialogH - iObjDialogSelectorH * iLstSize) >> 1;

                int i;

                int j = 0;
                int y = iObjDialogY + iObjDialogPos;
                boolean fExit= false;
                DynamicObject dobj;
                int wStep1 = Animation.getWidth(76, 0);

                while (!fExit)
                {
                    dobj = null;


                    if ((iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
                            || (iObjDialogType == DIALOG_LIST_OBJECTS_KILL)
                            || (iObjDialogType == DIALOG_LIST_OBJECTS_AWARD)
                            || (iObjDialogType == DIALOG_LIST_OBJECTS_GATE))
                    {
                        if (j >= iLstSize)
                        {
                            break;
                        }
                        // The list cursor moves on before the visibility test, so rows skipped
                        // above or below the view still stay in step with j.
                        dobj = (DynamicObject)lst.getValue();
                        lst = lst.next();
                    }
                    else
                    if (iObjDialogType == DIALOG_LIST_OBJECTS)
                    {
                        if (j >= DObjDialogMainObject.unitCount)
                        {
                            break;
                        }
                        dobj = DObjDialogMainObject.members[j];
                    }

                    // skip rows outside the visible area
                    if (y + iObjDialogSelectorH < iObjDialogY )
                    {
                        j++;
                        y = y + iObjDialogSelectorH;
                        continue;
                    }
                    if (y >= iObjDialogY + iObjDialogH)
                    {
                        j++;
                        y = y + iObjDialogSelectorH;
                        continue;
                    }

                    // Rows with type -1 are left blank but still take up a row, so tap indices
                    // still match list positions.
                    if (dobj != null && (dobj.type != -1))
                    {
                        if (DObjDialogSelected == dobj)
                            for (i = iObjDialogX; i < iObjDialogX + iObjDialogW; i = i + wStep1) {
                                if (i == iObjDialogX)
                                    Animation.drawFrame(g, i, y,
                                            76, 0);
                                else
                                    Animation.drawFrame(g, i, y,
                                            76, 1);
                            }

                        Animation.drawFrame(g, iObjDialogX + (iObjDialogSelectorH >> 1),
                                y + (iObjDialogSelectorH >> 1),
                                GameDialog.getIcoAnimID(dobj.type),
                                GameDialog.getIcoAnimFrame(dobj.type));
                        String  strDraw;
                        if (dobj.objectType == 1)
                        {
                            strDraw = StringTable.getHeroName(dobj.type, dobj.indexName);
                        }
                        else
                        {
                            strDraw = GameDialog.getTypeName(dobj.type);
                        }
                        int h = Game.fntM.getHeight() >> 1;
                        int  wT = iObjDialogW - iObjDialogSelectorH - 4;
                        // lifeMax must be non-zero. E.g. wT 100, life 30, lifeMax 60 gives a 50
                        // pixel bar.
                        int wLife = wT * dobj.life / dobj.lifeMax;
                        // An object still alive always shows at least one pixel of bar.
                        if (wLife <= 0 && dobj.life > 0)
                            wLife = 1;
                        // life bar colour: red to yellow below half, yellow to green above
                        int color = wT >> 1;
                        int color1;
                        if (wLife < color)
                            color1 = 0xff0000 + ((255 * dobj.life / dobj.lifeMax) << 9);
                        else
                            color1 =  0x00ff00 + ((255 * (dobj.lifeMax - dobj.life) / dobj.lifeMax) << 17);
                        int hTOffset;

                        int hT;
                        // A pass with null graphics only measures the text height, so the name and
                        // the bar under it can be centred in the row. E.g. row 40, h 6, text 14
                        // gives an offset of (40 - 6 - 14) >> 1 = 10.
                        hT = Game.fntM.drawTextInRect(null, strDraw, 0,
                                0,
                                0,
                                iObjDialogW - iObjDialogSelectorH,
                                iObjDialogSelectorH - h,
                                3);
                        hTOffset = (iObjDialogSelectorH - h - hT) >> 1;
                        Game.fntM.drawTextInRect(g, strDraw, 0,
                                iObjDialogX + iObjDialogSelectorH - (h >> 1),
                                y + hTOffset,
                                iObjDialogW - iObjDialogSelectorH,
                                iObjDialogSelectorH - h,
                                17);
                        // The outline is wT + 1 wide and the fill starts one pixel inside it, so a
                        // full bar of wT fits exactly within the outline.
                        g.setColor(0);
                        g.drawRect(iObjDialogX + iObjDialogSelectorH - (h >> 1),
                                y + hTOffset + hT,
                                wT + 1, h);
                        g.setColor(color1);
                        g.fillRect(iObjDialogX + iObjDialogSelectorH + 1 - (h >> 1),
                                y + hTOffset + hT + 1,
                                wLife, h - 1);
                    }
                    j++;
                    y = y + iObjDialogSelectorH;
                }
            }
            // The frame is drawn after the rows so that rows scrolled under the top and bottom
            // edges are covered.
            wStep = 0;
            wStep = Animation.getWidth(75, wStep);
            hStep = Animation.getHeight(75, 0);
            border = Animation.getHeight(75, 1);
            int i;
            int j;
            for (j = iObjDialogY; j < iObjDialogY + iObjDialogH; j = j + hStep)
            {
                Animation.drawFrame(g, iObjDialogX - border, j, 75, 2);
            }
            for (i = iObjDialogX; i < iObjDialogX + iObjDialogW; i = i + wStep)
            {
                Animation.drawFrame(g, i, iObjDialogY, 75, 1);
                Animation.drawFrame(g, i, iObjDialogY + iObjDialogH - border, 75, 1);
            }
            Animation.drawFrame(g, iObjDialogX - border, iObjDialogY, 75, 3);
            Animation.drawFrame(g, iObjDialogX - border, iObjDialogY + iObjDialogH - border, 75, 4);

            // The clip is restored first, so the scroll marker is not confined to the dialog area.
            restoreClip(g);

            // scroll position marker
            if (iObjDialogH < iObjDialogSelectorH * iLstSize)
            {
                // Maps the scroll position onto the dialog height: pos 0 puts the marker at the
                // top, the lowest pos puts it at the bottom. E.g. H 100, content 150, pos -25
                // gives 25 * 100 / 50 = 50. The divisor is positive because the branch requires
                // content taller than H.
                int c = - iObjDialogPos * iObjDialogH
                        / (iObjDialogSelectorH * iLstSize - iObjDialogH);
                Animation.drawFrame(g, iObjDialogX - (border>>1), iObjDialogY + c, 77, 0);
            }

        }
    }
    /**
     * Returns an object only when the row already selected is tapped again; that also closes the
     * dialog. Every other path returns null.
     */
    public static DynamicObject processObjectsDialog()
    {
        if (!fObjectsDialogEnable)
            return  null;

        if (iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
        {
            // buildings of these types have no object list
            if (currDObj == null
                    || currDObj.objectType == 3
                        & (currDObj.type == 42
                            || currDObj.type == 47
                            || currDObj.type == 13
                            || currDObj.type == 14
                            || currDObj.type == 45
                            || currDObj.type == 46
                            || currDObj.type == 48
                            || currDObj.type == 49
                            || currDObj.type == 50
                            || currDObj.type == 51
                            || currDObj.type == 52
                            || currDObj.type == 53
                            ))
            {
                fObjectsDialogEnable = false;
                return  null;
            }
            // Only a building of objectType 3 replaces the main object; when it changes, scrolling
            // restarts at the top.
            if (currDObj.objectType == 3)
            {
                if (DObjDialogMainObject != currDObj)
                {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            // The dialog closes when the low byte of the main object's state is 11 or 6.
            if (((DObjDialogMainObject.state & 0xff) == 11)
                    || ((DObjDialogMainObject.state & 0xff) == 6))
            {
                fObjectsDialogEnable = false;
                return  null;
            }
        }
        else
        if (iObjDialogType == DIALOG_LIST_OBJECTS)
        {
            // buildings of these types have no object list
            if (currDObj == null
                    || currDObj.objectType == 3
                        & (currDObj.type == 39
                            || currDObj.type == 40
                            || currDObj.type == 41
                            || currDObj.type == 42
                            || currDObj.type == 47
                            || currDObj.type == 13
                            || currDObj.type == 14
                            || currDObj.type == 45
                            || currDObj.type == 46
                            || currDObj.type == 48
                            || currDObj.type == 49
                            || currDObj.type == 50
                            || currDObj.type == 51
                            || currDObj.type == 52
                            || currDObj.type == 53
                            ))
            {
                fObjectsDialogEnable = false;
                return  null;
            }
            if (currDObj.objectType == 3)
            {
                if (DObjDialogMainObject != currDObj)
                {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            if (((DObjDialogMainObject.state & 0xff) == 11)
                || ((DObjDialogMainObject.state & 0xff) == 6))
            {
                fObjectsDialogEnable = false;
                return  null;
            }

        }
        else
        if (iObjDialogType == DIALOG_LIST_OBJECTS_KILL
                || iObjDialogType == DIALOG_LIST_OBJECTS_AWARD
                || iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
        {
            if (iObjDialogType == DIALOG_LIST_OBJECTS_AWARD)
            {
                int state = (DObjDialogMainObject.state & 0xff);
                if (state == 6
                        || (DObjDialogMainObject.state & 1048576) != 0
                        || state == 12)
                {
                    fObjectsDialogEnable = false;
                    return  null;
                }
                // The award list is rebuilt on every call from the objects whose enemy is the main
                // object.
                getListObjectsOnAwardsKill(DObjDialogMainObject);
            }
            if (iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
            {
                // A negative index means there is no current explore award.
                if (Location.award2ExploreCurrent < 0)
                {
                    fObjectsDialogEnable = false;
                    return  null;
                }
                getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
            }

            GameObject gObj = null;
            for(  ListItem lst = lstObjectsDialog;
                  lst != null;
                    )
            {
                gObj = (GameObject)lst.getValue();
                if (gObj == null)
                {
                    lst = lst.next();
                    continue;
                }
                int state = (gObj.state & 0xff);
                if (state == 6
                        || (gObj.state & 1048576) != 0
                        || state == 12)
                {
                    lst.del(gObj);
                    lstObjectsDialog.del(gObj);
                    continue;
                }
                lst = lst.next();
            }
            // Once every entry has been removed, the dialog closes.
            if (lstObjectsDialog.length() == 0)
            {
                fObjectsDialogEnable = false;
                return  null;
            }
        }
        else
        {
            fObjectsDialogEnable = false;
            return  null;
        }

        if (Game.collisionDetector(iObjDialogX, iObjDialogY,
                Stylus.stX, Stylus.stY,
                iObjDialogW, iObjDialogH, 1, 1))
        {
            // dragging scrolls the list
            if (Stylus.stState == 2)
            {
                // Dragging moves the list by the finger's vertical movement; the range is only
                // enforced when the list is next drawn.
                iObjDialogPos = iObjDialogPos - (Stylus.stLastY - Stylus.stY);
            }

            // a tap selects a row; tapping the selected row again returns it
            if (Stylus.stState == 0
                    && Stylus.stLastState == 1)
            {
                // Converts the tap height into a row index. E.g. row 30, pos -45, tap 20 below the
                // top gives (20 + 45) / 30 = 2.
                int  j = (Stylus.stY - iObjDialogY - iObjDialogPos) / iObjDialogSelectorH;

                if (iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
                {
                    int  iLstSize = DObjDialogMainObject.lstGuest.length();
                    if (j < 0 || j >= iLstSize)
                        return  null;

                    // The index lines up with the drawn rows because drawing counts every list
                    // entry, blank ones included.
                    DynamicObject currSel = (DynamicObject)DObjDialogMainObject.lstGuest.elementAt(j).getValue();
                    if (currSel == DObjDialogSelected)
                    {
                        fObjectsDialogEnable = false;
                        return  DObjDialogSelected;
                    }

                    DObjDialogSelected = currSel;
                }
                else
                if (iObjDialogType == DIALOG_LIST_OBJECTS)
                {
                    if (j < 0 || j >= DObjDialogMainObject.unitCount)
                        return  null;

                    DynamicObject currSel = DObjDialogMainObject.members[j];
                    if (currSel == DObjDialogSelected)
                    {
                        fObjectsDialogEnable = false;
                        return  DObjDialogSelected;
                    }

                    DObjDialogSelected = currSel;
                }
                else
                if (iObjDialogType == DIALOG_LIST_OBJECTS_KILL
                        || iObjDialogType == DIALOG_LIST_OBJECTS_AWARD
                        || iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
                {
                    int  iLstSize = lstObjectsDialog.length();
                    if (j < 0 || j >= iLstSize)
                        return  null;

                    DynamicObject currSel = (DynamicObject)((GameObject)lstObjectsDialog.elementAt(j).getValue());
                    if (currSel == DObjDialogSelected)
                    {
                        fObjectsDialogEnable = false;
                        return  DObjDialogSelected;
                    }

                    DObjDialogSelected = currSel;
                }
            }
        }

        return  null;
    }
    /**
     * Fills the shared list with visible objects that are neither static nor missiles and whose
     * animation box meets the rectangle. Returns how many are listed.
     */
    static int getListObjectsInRect(int rx, int ry, int rw, int rh)
    {
        int n = 0;
        int ns = 0;

        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
            lstObjectsDialog.clear();

        GameObject gObj = null;
        for(  ListItem lst = Location.vsblObjectsList;
              lst != null;
              lst = lst.next()
            )
        {
            gObj = (GameObject)lst.getValue();
            if (gObj == null)
                continue;
            if (gObj.isStaticObject() || gObj.isMissileObject())
                continue;

            // ns counts objects of these types among all visible objects, not just those hit.
            if (gObj.type == 56
                    || gObj.type == 54
                    || gObj.type == 57
                    || gObj.type == 55)
                ns++;

            // The hit box is the object's position shifted by its animation offsets.
            int x2 = gObj.x + gObj.animation.rx;
            int w2 = gObj.animation.rw;
            int y2 = gObj.y + gObj.animation.ry;
            int h2 = gObj.animation.rh;
            if (Game.collisionDetector(rx, ry, x2, y2, rw, rh, w2, h2))
            {
                lstObjectsDialog.add(gObj);
                n++;
                continue;
            }
        }
        // when other objects are hit too, drop objects of these types from the list
        if (n > 1 && ns > 0)
        {
            ListItem lst = lstObjectsDialog;
            while (lst != null)
            {
                gObj = (GameObject)lst.getValue();
                if (gObj != null
                        && (gObj.type == 56
                            || gObj.type == 54
                            || gObj.type == 57
                            || gObj.type == 55))
                {
                    lstObjectsDialog.del(gObj);
                    n--;
                    // The cursor does not advance after a removal, so the same node is checked
                    // again.
                    continue;
                }
                lst = lst.next();
            }
        }
        return  n;
    }
    /**
     * Lists objects of objectType 1 whose enemy is gObjIn and returns how many there are.
     */
    static int getListObjectsOnAwardsKill(GameObject gObjIn)
    {
        int n = 0;
        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
            lstObjectsDialog.clear();

        GameObject gObj = null;
        for(  ListItem lst = Location.dynamicObjectsList;
              lst != null;
              lst = lst.next()
            )
        {
            gObj = (GameObject)lst.getValue();
            if (gObj == null)
                continue;
            if (gObj.objectType != 1)
                continue;

            if (gObj.enemy == gObjIn)
            {
                lstObjectsDialog.add(gObj);
                n++;
                continue;
            }
        }
        return  n;
    }
    /**
     * Lists objects of objectType 1 whose explore index equals the given index and returns how
     * many there are.
     */
    static int getListObjectsOnAwardsExplore(int indexExploreAward)
    {
        int n = 0;
        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
            lstObjectsDialog.clear();

        GameObject gObj = null;
        for(  ListItem lst = Location.dynamicObjectsList;
              lst != null;
              lst = lst.next()
            )
        {
            gObj = (GameObject)lst.getValue();
            if (gObj == null)
                continue;
            if (gObj.objectType != 1)
                continue;

            if (gObj.flagExploreIndex == indexExploreAward)
            {
                lstObjectsDialog.add(gObj);
                n++;
                continue;
            }
        }
        return  n;
    }

    public static  int  iBriefState;

    static  final  int BRIEF_STATE_INPUT = 0x3;

    static  int  iBriefOffsetY;
    static  int  iBriefOffsetStep;
    static  int  iBriefOffsetSpeed;


    static void initBriefingDialog(String strBrief_,
                                    String strTask_
                                    )
    {
        strBrief = strBrief_;
        strTask = strTask_;
        strHBrief = StringTable.getProperty("sBriefHead");
        strHTask = StringTable.getProperty("sTaskHead");

        iBriefScrollW = Animation.getWidth(15, 0);
        iBriefScrollOffset = iBriefScrollW / 3;

        iBorderH = Animation.getHeight(44, 1);
        iNameH = Animation.getHeight(45, 0);

        // The briefing is inset by a sixth of the screen on each side, e.g. a width of 240 gives x
        // 40 and width 160.
        iBriefX = ScreenCanvas.width / 6;
        iBriefY = Animation.getHeight(3, 0) * 2;
        iBriefW = ScreenCanvas.width - (iBriefX << 1);
        iBriefH = ScreenCanvas.height / 2;
        // The text width leaves room for the scroll bar plus a third of its width.
        iBriefLength = Game.fntAZoom.getScrollTextH(strBrief, 0, 0,
            iBriefW - (iBriefScrollW  +  iBriefScrollOffset), iBriefH, 0);
        iBriefPos = 0;
        iBriefStartX = iBriefX - Animation.getWidth(4, 0);
        iBriefPos = KDialog.centredText(iBriefLength, iBriefH, false);

        iTaskX = ScreenCanvas.width / 6;
        // The task box starts below the briefing, after a gap of twice the height of animation 3.
        iTaskY = iBriefY + iBriefH + (Animation.getHeight(3, 0) << 1);
        iTaskW = ScreenCanvas.width - (iBriefX << 1);
        iTaskH = ScreenCanvas.height >> 2;
        // The task box shrinks so that it and two borders fit on screen. E.g. height 320, iTaskY
        // 240, border 10: 240 + 80 + 20 = 340, so iTaskH becomes 320 - 240 - 20 = 60.
        if (iTaskY + iTaskH + (iBorderH << 1) >= ScreenCanvas.height)
            iTaskH = ScreenCanvas.height - iTaskY - (iBorderH << 1);
        iTaskLength = Game.fntAZoom.getScrollTextH(strTask, 0, 0, 
            iTaskW - (iBriefScrollW  +  iBriefScrollOffset), iTaskH, 0);
        iTaskPos = 0;
        iTaskPos = KDialog.centredText(iTaskLength, iTaskH, false);

        // the briefing starts one screen height above its place
        iBriefOffsetY = -ScreenCanvas.height;
        iBriefOffsetStep = 0;
        iBriefOffsetSpeed = 0;

        // Input state is set last, after all the layout values are ready.
        iBriefState = BRIEF_STATE_INPUT;
    }


}
