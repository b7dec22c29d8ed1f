package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1
{
    private static Graphics             gBuffer;

    static int                          iElementCount;
    static int                          iDialogType;
    static DynamicObject                currDObj;
    public static String                shortTxt;

    static int                          iMenuX;
    static int                          iMenuY;
    static int                          iMenuW;
    static int                          iMenuH;
    static int                          iMenuPos;
    static int                          iMenuAddY;
    static int                          iMenuStepY;
    static int                          iMenuButtonH;
    static int                          iMenuSel;
    static int                          iMenuClickCount;
    static int                          iMenuSelectBuildingID;

    // wrap
    private static int                  bbOffsetX;
    private static int                  bbWidth;
    private static int                  bbKeyW;
    private static int                  bbKeyH;
    private static int                  bbKeyDX;

    // awards
    private static int                  awardField;
    private static int                  listHeroesField;
    private static int                  icoAnimId;
    private static int                  icoAnimFrame;
    private static int                  icoX, icoY, icoW, icoH;

    private static int                  keyGroupY;
    static int                          iBuffX, iBuffW, iBuffH;

    static void initAwardDialog()
    {
        // Type 9 is the exploration award and type 10 the attack award. The same flag also picks
        // the icon frame below.
        iDialogType = Location.awardIsExplore ? 9 : 10;

        DynamicObject objCurrent = null;
        currDObj = objCurrent;

        iElementCount = 0;
        shortTxt = "";

        // background
        bbOffsetX = Animation.getWidth(63, 0);
        // The side border width is taken off both edges, so the button row uses only the inner
        // width.
        bbWidth = iBuffW - (bbOffsetX << 1);

        final int[] rect = Animation.getRect(57, 1);
        // The icon rect's x is relative to the dialog centre, so half the buffer width is added.
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        icoAnimId = 70;
        icoAnimFrame = Location.awardIsExplore ? 9 : 8;
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

        int y = Animation.getRect(57, 0)[3];
        awardField = (Animation.getHeight(33, 0) >> 1) + y;
        y += Animation.getHeight(33, 0);
        listHeroesField = (Animation.getHeight(33, 0) >> 1) + y;
        y += Animation.getHeight(33, 0);
        bbKeyW = Animation.getWidth(40, 0);
        bbKeyH = Animation.getHeight(40, 0);
        // One gap per key, split half before the first key and the rest between keys. E.g. bbWidth
        // 240 and key width 60 give a gap of 20.
        bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
        // The key row sits one key height plus a quarter key height above the bottom of the
        // buffer.
        keyGroupY = iBuffH - Animation.getHeight(40, 0) - (Animation.getHeight(40, 0) >> 2);
        y += Animation.getHeight(40, 0) + (Animation.getHeight(40, 0) >> 2);

        // space for 3 margins (top, middle, bottom)
        final int offsetY = iBuffH - y;
        final int stepY = offsetY / 3;

        int addY = stepY;
        awardField += addY;
        addY += stepY;
        listHeroesField += addY;
        addY += stepY;

        boolean minusPresent = false;
        if (Location.awardIsExplore)
        {
            // An award of zero or less means none was set. A default is then charged to the chest
            // and the minus sign is shown.
            if (Location.award2ExploreValue[Location.award2ExploreCurrent] <= 0)
            {
                minusPresent = true;
                // Steps the default down by 100 until it fits the chest. E.g. default 350 and
                // chest 120 end at 50.
                while (Location.awardExploreDefault > Location.chest)
                    Location.awardExploreDefault -= 100;
                // Level 17 always uses 500, whatever the chest holds.
                if (Location.level == 17)
                    Location.awardExploreDefault = 500;

                Location.award2ExploreValue[Location.award2ExploreCurrent] = Location.awardExploreDefault;
                // The chest is charged here, when the dialog opens, not when the award is
                // confirmed.
                Location.chest -= Location.awardExploreDefault;
            }
        }
        else if (Location.awardCurrentObject.award2KillThisObject <= 0)
        {
            minusPresent = true;
            while (Location.awardAttackDefault > Location.chest)
                Location.awardAttackDefault -= 100;
            if (Location.level == 17)
                Location.awardAttackDefault = 500;

            Location.awardCurrentObject.award2KillThisObject = Location.awardAttackDefault;
            Location.chest -= Location.awardAttackDefault;
        }

        int iNumberWidth = Animation.getWidth(70, 3);
        final int[] rectAddition = Animation.getRect(33, 1);

        addElement((iBuffW >> 1) + rectAddition[0] + (rectAddition[2] >> 1), awardField + rectAddition[1] + (rectAddition[3] >> 1), iNumberWidth, rectAddition[3], 51, 69, 0, 0);
        // The minus element appears only when the award was just taken from the chest.
        if (minusPresent)
        {
            final int[] rectMinus = Animation.getRect(38, 0);
            addElement((iBuffW >> 1) + rectMinus[0], awardField + rectMinus[1], rectMinus[2], rectMinus[3], 53, 69, 0, 12);
        }
        final int[] rectLabel = Animation.getRect(37, 0);
        addElement((iBuffW >> 1) + rectLabel[0], awardField + rectLabel[1], rectLabel[2], rectLabel[3], 52, 69, 0, 0);
        final int[] rectLabel2 = Animation.getRect(37, 0);
        addElement((iBuffW >> 1) + rectLabel2[0], listHeroesField + rectLabel2[1], rectLabel2[2], rectLabel2[3], 54, 69, 0, 9);

        int ani_frame = 17;
        // The third key slot, at offset + gap/2 + 2*(gap + width); '+' binds tighter than '<<'.
        // With gap 20 and width 60 that is offset + 170. Its action is 47 when the chest was
        // charged and 55 otherwise.
        addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, bbKeyW, bbKeyH, minusPresent ? 47 : 55, 40, 0, ani_frame);

        ani_frame = 3;
        // The first key slot, at offset + gap/2.
        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 62, 40, 0, ani_frame);

        y = 0;
        final int[] rectLine = Animation.getRect(53, 0);
        addElement(iBuffW, y, rectLine[2], rectLine[3], 2, 50, 0, 0);
        y += rectLine[3];
        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);

        // dialog complete
        correctElementsCoords();

        drawBufferDialog(gBuffer);
    }

    private static void initMenuBuildings()
    {
        iDialogType = 6;
        currDObj = Location.castle;
        iElementCount = 0;
        iMenuPos = 0;
        iMenuSel = 0;
        // -1 makes the first tap on a row count 0 (select) and a second tap on the same row count
        // 1 (build).
        iMenuClickCount = -1;
        iMenuSelectBuildingID = 33;

        iMenuButtonH = Animation.getHeight(58, 0);
        // The gap between buttons is one eighth of the button height. E.g. 48 gives a gap of 6 and
        // a row step of 54.
        iMenuAddY = iMenuButtonH >>> 3;
        iMenuStepY = iMenuButtonH + iMenuAddY;

        iMenuW = Animation.getWidth(58, 0);
        iMenuH = iBuffH - Animation.getHeight(59, 0);
        iMenuX = iBuffX + ((iBuffW - iMenuW) >> 1);
        iMenuY = Animation.getHeight(59, 0);

        // background line
        int r[], y;
        y = 0;
        r = Animation.getRect(53, 0);
        addElement(iBuffW, y, r[2], r[3], 21, 47, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 51, 0, 0);
        y += r[3];

        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        // dialog complete
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    private static void drawMenuBuildings(Graphics g)
    {
        int iMenuItemCount = 0;
        // Only the menu slots that isPosibleBuild(id, false) admits are listed. Slots refused here
        // take no row.
        for (int i = 0 ; i < 16; i++ )
        {
            int id = GameDialog.getTypeFromMenuBuildings(i);
            if (GameDialog.isPosibleBuild(id, false))
                iMenuItemCount++;
        }

        // The scroll limit allows one extra row of height. E.g. step 54, 9 items and a view of 400
        // give a minimum iMenuPos of -140.
        if (iMenuPos < -((iMenuStepY * (iMenuItemCount + 1)) - iMenuH))
        {
            iMenuPos = -((iMenuStepY * (iMenuItemCount + 1)) - iMenuH);
        }
        // When all rows fit in the view, the list stays pinned at the top.
        if (iMenuPos > 0 || (iMenuStepY * (iMenuItemCount + 1)) - iMenuH < 0)
        {
            iMenuPos = 0;
        }

        int pos = iMenuPos + iMenuY;
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);
        // i counts the listed rows and ii walks the slots. The loop ends once i reaches the count
        // taken above.
        for (int i = 0, ii = 0; i < iMenuItemCount; ii++)
        {
            int id = GameDialog.getTypeFromMenuBuildings(ii);
            if (!GameDialog.isPosibleBuild(id, false))
                continue;
            i++;
            boolean isPosible = GameDialog.isPosibleBuild(id, true);

            // Rows wholly outside the clip are skipped, but pos still advances so later rows keep
            // their place.
            if (pos + iMenuStepY < iMenuY || pos + iMenuStepY - iMenuH > iMenuY + iMenuH)
            {
                pos += iMenuStepY;
                continue;
            }
            PackFont fnt = Game.fntB;

            // On level 17 the frame ignores isPosible. The buttons for 33 and 35 show frame 5 once
            // the building is present, and 35 also while tmCureHint is below 12.
            if (Location.level == 17)
            {
                if (id == 33 && Location.iWarriorGPresent >= 1)
                    Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, 5);
                else if (id == 35 && (Location.iWizardGPresent >= 1 || Location.tmCureHint < 12))
                    Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, 5);
                else
                    Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, (i-1 == iMenuSel) ? 4 : 3);

                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), pos + (iMenuStepY >> 1), 25605, GameDialog.getIcoAnimFrame(id));
                if (Location.chest >= GameDialog.getCostBuilding(id))
                    fnt = Game.fntA;
            }
            else
            {
                // Frames 3/4 are normal/selected for a buildable row, and 5/6 the same for one
                // that can't be built.
                Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, (isPosible) ? (i-1 == iMenuSel) ? 4 : 3 : (i-1 == iMenuSel) ? 6 : 5);
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), pos + (iMenuStepY >> 1), 25605, GameDialog.getIcoAnimFrame(id));
                if (Location.chest >= GameDialog.getCostBuilding(id))
                    fnt = Game.fntA;
            }

            String txt = GameDialog.getTypeName(id);
            final int txtAddX = iMenuButtonH - (iMenuButtonH >> 3);
            int txtW = iMenuW - (txtAddX << 1);

            // The null graphics pass only measures the text height, so the text can be centred
            // vertically in the row.
            int txtH = fnt.drawTextInRect(null, txt, 0, 0, 0, txtW, iMenuButtonH, 1);
            int txtY = pos + ((iMenuStepY - txtH) >> 1);
            fnt.drawTextInRect(g, txt, 0, iMenuX + txtAddX, txtY, txtW, txtH, 1);

            fnt.drawString(g, String.valueOf(GameDialog.getCostBuilding(id)), iMenuX + iMenuW - (iMenuButtonH >> 1), pos + (iMenuStepY >> 1), 65);
            pos += iMenuStepY;
        }

        // The clip is restored first so the border, cap and title can draw outside the list area.
        restoreClip(g);

        Animation.drawFrame(g, iBuffX, 0, 63, 0); // border wrap
        Animation.drawFrame(g, iBuffX + iBuffW, 0, 63, 3);
        Animation.drawFrame(g, iBuffX, iBuffH, 63, 2);
        Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, 63, 5);
        Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 59, 0); // cap
        Game.fntA.drawString(g, X.getProperty("kBldngs"), iBuffX + (iBuffW >> 1), 0, 17); // title
    }

    private static int processMenuBuildings()
    {
        // While the stylus is down, its vertical movement scrolls the list. drawMenuBuildings
        // clamps the result.
        if (Stylus.stState != 0)
        {
            final int delta = Stylus.stY - Stylus.stLastY;
            if (delta != 0)
            {
                iMenuPos += delta;
            }
        }

        // Acts only on release (state 1 to 0), not on press.
        if (Stylus.stLastState == 1 && Stylus.stState == 0)
        {
            Game.sm.play(5, 0);
            shortTxt = "";

            // Row under the tap. E.g. iMenuY 40, iMenuPos -54, stY 150 and step 54 give row 3.
            final int sel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;

            if (iMenuSel != sel)
            {
                iMenuClickCount = -1;
            }
            iMenuSel = sel;
            iMenuClickCount++;
            if (iMenuSel == sel)
            {
                // Stylus state is cleared so this release is not handled again.
                Stylus.stState = 0;
                Stylus.stLastState = 0;
                Stylus.stDoubleTap = false;

                Main.out("select Building");
                // No building is offered once 30 are present.
                if (Location.iBuildingsPresent >= 30)
                {
                    shortTxt = X.getProperty("shortTxtMaxBuildings");
                    return 0;
                }

                int iMenuItemCount = 0;
                for (int i = 0 ; i < 16; i++ )
                {
                    int id = GameDialog.getTypeFromMenuBuildings(i);
                    if (GameDialog.isPosibleBuild(id, false))
                        iMenuItemCount++;
                }

                // Maps the tapped row back to the building id with the same filter the draw loop
                // uses. Here i is advanced at the end, so skipped slots don't count.
                for (int i = 0, ii = 0; i < iMenuItemCount; ii++)
                {
                    int id = GameDialog.getTypeFromMenuBuildings(ii);
                    if (!GameDialog.isPosibleBuild(id, false ))
                        continue;

                    boolean isPosible = GameDialog.isPosibleBuild(id, true );

                    if (i ==  iMenuSel)
                    {
                        iMenuSelectBuildingID = id;
                        Main.out("building index " + i);
                        if (Location.level != 17)
                        {
                            final int cost = GameDialog.getCostBuilding(id);

                            if (cost <= Location.chest && isPosible)
                            {
                                // The first time each of these buildings is chosen, a one-time
                                // message is shown and its showInfo bit is set. Resetting the
                                // click count means the build still needs two more taps.
                                if (id == 46 && (Location.showInfo & 8192) == 0 )
                                {
                                    Location.showInfo |= 8192;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH9"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 36 && (Location.showInfo & 16384) == 0)
                                {
                                    Location.showInfo |= 16384;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH10"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 37 && (Location.showInfo & 32768) == 0)
                                {
                                    Location.showInfo |= 32768;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH11"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 38 && (Location.showInfo & 65536) == 0)
                                {
                                    Location.showInfo |= 65536;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH12"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 44 && (Location.showInfo & 131072) == 0)
                                {
                                    Location.showInfo |= 131072;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH13"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 43 && (Location.showInfo & 262144) == 0)
                                {
                                    Location.showInfo |= 262144;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH14"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                // Two taps on the same row are needed before returning 245 with
                                // iMenuSelectBuildingID set.
                                if (iMenuClickCount < 1)
                                {
                                    return 0;
                                }
                                iMenuClickCount = -1;
                                Main.out(" build sel" + i + " id" + id);
                                iMenuSelectBuildingID = id;
                                return 245;
                            }
                            else if (!isPosible)
                            {
                                // Explains why the building can't be built. Ids not listed clear
                                // the text.
                                if (id == 42)
                                    shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                else if (id == 48)
                                    shortTxt = X.getProperty("shortTxtBuildLibrary");
                                else if (id == 35)
                                    shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                else if (id == 36)
                                {
                                    if (Location.iCryptaPresent != 0)
                                        shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
                                    else if (Location.iKrolmPresent != 0)
                                        shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 37)
                                {
                                    if (Location.iAgrellaPresent != 0)
                                        shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
                                    else if (Location.iKrolmPresent != 0)
                                        shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 38)
                                {
                                    if (Location.iAgrellaPresent != 0)
                                        shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
                                    else if (Location.iCryptaPresent != 0)
                                        shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 43)
                                {
                                    if (Location.iDwarfWindmillPresent != 0)
                                        shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
                                    else if (Location.iGnomeHouelPresent != 0)
                                        shortTxt = X.getProperty("shortHovelAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 44)
                                {
                                    if (Location.iElfBungalowPresent != 0)
                                        shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
                                    else if (Location.iGnomeHouelPresent != 0)
                                        shortTxt = X.getProperty("shortHovelAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                    else if (Location.bsmithGlobalLevel != 3)
                                        shortTxt = X.getProperty("shortTxtBuildDwarfWindmill");
                                }
                                else if (id == 46)
                                {
                                    if (Location.iElfBungalowPresent != 0)
                                        shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
                                    else if (Location.iDwarfWindmillPresent != 0)
                                        shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
                                }
                                else if (id == 45)
                                {
                                    shortTxt = X.getProperty("shortTxtBuildDwarfTower");
                                }
                                else
                                    shortTxt = "";

                                // A refused row never builds, so the next tap starts the count
                                // again.
                                iMenuClickCount = -1;

                            }
                            else if (cost > Location.chest)
                            {
                                iMenuClickCount = -1;
                                // Shows the shortfall. E.g. cost 400 with 250 in the chest reports
                                // 150.
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }

                            if (iMenuClickCount < 1)
                            {
                                return 0;
                            }

                            iMenuClickCount = -1;
                        }
                        else if (isPosible)
                        {
                            // On level 17 only 33 and 35 can be chosen, and a single tap builds.
                            if (id == 33 && Location.iWarriorGPresent < 1  ||
                                id == 35 && (Location.iWizardGPresent < 1 && Location.tmCureHint >= 12))
                            {
                                Main.out(" build sel" + i + " id" + id);
                                iMenuSelectBuildingID = id;
                                return 245;
                            }
                        }
                    }
                    i++;
                }
                return 0;
            }
            iMenuSel = sel;
        }
        return 0;
    }

    private static void initMenuResearch()
    {
        iDialogType = 7;
        iElementCount = 0;
        iMenuPos = 0;
        // -1 means no row is selected, unlike the buildings menu, which starts on row 0.
        iMenuSel = -1;
        iMenuSelectBuildingID = -1;

        iMenuButtonH = Animation.getHeight(58, 0);
        iMenuAddY = iMenuButtonH >>> 3;
        iMenuStepY = iMenuButtonH + iMenuAddY;

        iMenuW = Animation.getWidth(58, 0);
        iMenuH = iBuffH - Animation.getHeight(59, 0);
        iMenuX = iBuffX + ((iBuffW - iMenuW) >> 1);
        iMenuY = Animation.getHeight(59, 0);

        // background line
        int r[], y;
        y = 0;
        r = Animation.getRect(53, 0);
        addElement(iBuffW, y, r[2], r[3], 21, 47, 0, 0);
        y += r[3];

        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        // dialog complete
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }
}
