/*
 * Lays out the dialog shown for a selected building and records every clickable or drawn part as
 * an element. Two state codes divert to initInfoDialog instead. Otherwise sprite rectangles from
 * Animation set the icon, the previous and next buttons and the gold/exp/hp field. The method then
 * decides which rows the building type gets: an upgrade row, up to two hire or progress rows, a
 * scrolling description panel or a bottom group of three buttons. It spreads the leftover height
 * evenly between those rows and adds them with addElement. It finishes with the right-hand column
 * of exit, help, destroy and award keys. iBuffW, iBuffH, help_fnt, strElementParam and gBuffer
 * must be set before the method runs, because layout reads them.
 */
package com.jalrorel.game.majesty;

public class Dialog implements Const {
    /**
     * Object whose dialog is being built. The building branch assigns it from the dobj argument,
     * and every type and state test after that reads it.
     */
    static DynamicObject currDObj;

    /**
     * iDialogType is set to 5 for the building layout. iElementCount is reset to 0 before elements
     * are added. iBuffW and iBuffH bound the dialog area: half of iBuffW is the horizontal centre,
     * and iBuffH anchors rows placed from the bottom.
     */
    static int iDialogType, iElementCount, iBuffW,iBuffH;
    /**
     * Layout values shared between the layout steps. keyUpgradeY, keyProgressY1, keyProgressY2,
     * keyGroupY and bbInfoY use -1 to mean that row is absent, and later steps test for that value
     * before placing anything.
     */
    private static int bbWidth,
                       bbOffsetX,
                        bbKeyW, bbKeyH, bbKeyDX, keyGroupY,
                       icoX,icoY,icoW, icoH,prevY,prevH,nextY
                       ,nextH,bbInfoY, panelW, panelH, keyUpgradeY,
                       keyProgressY1,
                       keyProgressY2,prevW,prevX,
                       hegFieldY, hegFieldW,hegFieldH,hpH, hegStep /*field and hp gold exp*/;
    /**
     * Font used to measure the building description. Calling drawTextInRect with a null Graphics
     * returns the height the text needs without drawing it.
     */
    public static PackFont help_fnt;
    private static int bbYMinus,nextW,nextX;


    private static int icoAnimFrame;


    /**
     * True for the decorative building types. It selects the compact field frame and a fixed field
     * spacing, and it suppresses the extra field row.
     */
    private static boolean smallDecor;
    private static int icoAnimId;
    /**
     * Text parameters for elements. The description text is written at the current iElementCount
     * index just before its element is added.
     */
    private static String[] strElementParam;
    /**
     * Target for drawBufferDialog when Import.USE_DIALOG_BUFFER is set.
     */
    private static Graphics gBuffer;

    /**
     * Builds the element list for dobj. Positions come from a running y cursor dh, and the field's
     * meaning changes between phases: first a content height, then a spacing offset, then a
     * right-column stack position.
     */
    private static void initBuildingDialog(DynamicObject dobj) {
        int dh;
        int buffer;
        
        // The low byte of the state picks the dialog variant: 14 or 17 opens info dialog 11, and
        // 12 opens info dialog 20. The state tested is currDObj's as it stands on entry, because
        // currDObj is assigned only in the else branch.
        if ((currDObj.state & 0xff) == 14 || (currDObj.state & 0xff) == 17) {
            Dialog.initInfoDialog(dobj, 11);
        } else if ((currDObj.state & 0xff) == 12) {
            Dialog.initInfoDialog(dobj, 20);
        } else {
            iDialogType = 5;
            currDObj = dobj;
            iElementCount = 0;
            int[] arIconRect;
            int[] arRect;
            
            // The inner width excludes the window border on both sides. For example, with iBuffW
            // 240 and a border of 8, bbWidth is 224.
            bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER,0);
            bbWidth = iBuffW - (bbOffsetX << 1);
            // bbYMinus is 0, so subtracting it below leaves the sprite y values unchanged.
            bbYMinus = 0;
            //<main_icon_rect>
            arIconRect = Animation.getRect(Import.DD_MAIN_ICON, 1);
            icoX = arIconRect[0] + (iBuffW >> 1);
            icoY = arIconRect[1] - bbYMinus;
            icoW = arIconRect[2];
            icoH = arIconRect[3];
            arIconRect = Animation.getRect(Import.DD_MAIN_ICON, 3);
            prevX = arIconRect[0] + (iBuffW >> 1);
            prevY = arIconRect[1] - bbYMinus;
            prevW = arIconRect[2];
            prevH = arIconRect[3];
            arIconRect = Animation.getRect(Import.DD_MAIN_ICON, 6);
            nextX = arIconRect[0] + (iBuffW >> 1);
            nextY = arIconRect[1] - bbYMinus;
            nextW = arIconRect[2];
            nextH = arIconRect[3];
            // These types match the panel list used further down, except 50. They get the compact
            // field.
            smallDecor = currDObj.type == 40
                   || currDObj.type == 45
                   || currDObj.type == 46
                   || currDObj.type == 51
                   || currDObj.type == 52
                   || currDObj.type == 53
                   || currDObj.type == 42
                   || currDObj.type == 47
                   || currDObj.type == 13
                   || currDObj.type == 14
                   || currDObj.type == 49;
            //</main_icon_rect>
            
            //<rect gold exp hp field>
            
            arRect = Animation.getRect(Import.DD_MAIN_ICON, 0);
            // The gold/exp/hp field starts 2 pixels below the bottom of frame 0 of the main icon
            // sprite.
            hegFieldY = arRect[1] + arRect[3] + 2 - bbYMinus;
            
            hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
            hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 7 : 4)[3];

            hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];

            // In the full field, the height left after the hp bar and one font line is split into
            // three equal gaps. For example, a field height of 40, hpH of 8 and a font height of
            // 14 give (40-8-14)/3 = 6. The compact field always uses 3.
            hegStep = smallDecor
                    ? 3
                    : (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
                    
            icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
            icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
            // Основная иконка в эллипсе (offset по X учтён в rect)
            addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

            // Кнопки prev / next
            addElement(prevX, prevY, prevW, prevH, 4, Import.DD_MAIN_ICON, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, Import.DD_MAIN_ICON, 0, 6);
            
            // dh becomes a y cursor at the field's bottom edge, and the optional rows are stacked
            // below it.
            dh = hegFieldY + hegFieldH;
            // Kind 7 element: centred, placed one gap below the middle of the hp bar, with width
            // reduced by one gap on each side and zero height.
            addElement(
                iBuffW >> 1,
                hegFieldY 
                    + (hpH>>1)
                    + hegStep,
                hegFieldW-(hegStep<<1),
                0,
                7,
                0,
                0,
                0
            );
                    
            if(!smallDecor){
            // The kind 9 element is as wide as one space plus one object icon. It sits two gaps
            // below the hp bar, centred on the next font line.
            buffer = Game.fntA.stringWidth(" ") + Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
            addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1),
                            buffer, 
                            0, 9, 0, 0, 0);
            /// </rect gold exp hp field>

            }
            // Only the listed types get an upgrade row. Its y is the centre of a DD_ADD_UNITS
            // slot, and dh advances by one slot height.
            keyUpgradeY = -1;
            switch (currDObj.type) {
                case 32:
                case 39:
                case 41:
                case 48:
                case 35:
                case 36:
                case 37:
                    keyUpgradeY = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    break;
            }
            // Types 32 and 39 always get two progress rows. Type 39 adds half a hero-number height
            // to each row centre and to each advance, while type 32 adds nothing.
            keyProgressY1 = keyProgressY2 = -1;
            switch (currDObj.type) {
                case 32:
                case 39:
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1) + (currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0) + (currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    keyProgressY2 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1) + (currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0)+(currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    break;
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 43:
                case 44:
                    // For the types listed in this case group, dh advances by one slot plus half a
                    // hero-number height after the first row.
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0) + (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1);
                    // Type 33 gets a second row only when a Crypta or an Agrella is present on the
                    // location.
                    if (currDObj.type == 33 && (Location.iCryptaPresent > 0 || Location.iAgrellaPresent > 0)) {
                        keyProgressY2 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                        dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    }
                    break;
                case 48:
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    break;
                case 41:
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    keyProgressY2 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    break;
            }
            // Clears the panel and button metrics so that types which skip both branches below
            // keep zero sizes and -1 positions.
            panelW = panelH = 0;
            keyGroupY = bbInfoY = -1;
            bbKeyW = bbKeyH = bbKeyDX = 0;
            
            if (currDObj.type == 50
                    || currDObj.type == 40
                    || currDObj.type == 45
                    || currDObj.type == 46
                    || currDObj.type == 51
                    || currDObj.type == 52
                    || currDObj.type == 53
                    || currDObj.type == 42
                    || currDObj.type == 47
                    || currDObj.type == 13
                    || currDObj.type == 14
                    || currDObj.type == 49) {

                // The description panel takes the inner width minus the item-zone frame on both
                // sides. It also takes whatever height remains after two font lines, two frame
                // heights and the rows above. dh advances by that full height, and the panel is
                // then shrunk by the frame again to give the text area.
                panelW = bbWidth - (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
                panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1) - dh;
                bbInfoY = dh + Animation.getWidth(Import.DD_ITEM_ZONE, 0);
                dh += panelH;

                panelW -= (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
                panelH -= (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1);

            } else if (currDObj.type == 48) {
                // Type 48 reserves the height of a button row plus a quarter margin, but keyGroupY
                // stays -1, so no bottom buttons are placed.
                dh += Animation.getHeight(Import.DD_BUTTON, 0) + ((Animation.getHeight(Import.DD_BUTTON, 0) >> 2));
            } else {
                bbKeyW = Animation.getWidth(Import.DD_BUTTON, 0);
                bbKeyH = Animation.getHeight(Import.DD_BUTTON, 0);
                // The spacing divides the leftover width of three buttons into three gaps. For
                // example, with bbWidth 224 and a button width of 60, bbKeyDX is (224-180)/3 = 14.
                // The group sits a quarter of a button height above the bottom edge.
                bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
                keyGroupY = iBuffH - Animation.getHeight(Import.DD_BUTTON, 0) - ((Animation.getHeight(Import.DD_BUTTON, 0) >> 2));
                dh += Animation.getHeight(Import.DD_BUTTON, 0) + ((Animation.getHeight(Import.DD_BUTTON, 0) >> 2));
            }
            
            // Рассчитываем, на сколько равномерно (по вертикали) распределить места
            // для будущих элементов поля диалога.
            int buttons = 3;
            if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                ++buttons;
            }
            if (keyUpgradeY == -1) {
                --buttons;
            }
            if (bbInfoY == -1) {
                --buttons;
            }
            if(bbInfoY != -1){
                buttons++;
            }
            if (keyGroupY == -1) {
                --buttons;
            }
            
            // The spare height is split evenly, with a floor of 2 pixels. For example, a height of
            // 300 with 250 already used and 2 gaps gives 25.
            int term=(iBuffH - dh)/buttons;
           
            if(term<2){
                term=2;
            }
            // Each present row is pushed down by the sum of the gaps before it. With term 25 and
            // an upgrade row, the upgrade row moves 25, the progress rows move 50 and the panel
            // moves 75. keyGroupY is anchored to the bottom and is not shifted.
            dh=term;
            //Вызспределяем места текущим диалоговым полям 
            if (keyUpgradeY != -1) {
                keyUpgradeY += term;
                dh += term;
            }
            
            if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                if (keyProgressY1 != -1) {
                    keyProgressY1 += dh;
                }
                if (keyProgressY2 != -1) {
                    keyProgressY2 += dh;
                }
                dh += term;
            }
            if (bbInfoY != -1) {
                bbInfoY += dh;
            }
            
            // The upgrade row is an icon of kind 41 and a button of kind 42. Both x values are
            // offsets from the centre.
            if (keyUpgradeY != -1) {
                arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                addElement((iBuffW >> 1) + arRect[0], keyUpgradeY + arRect[1], arRect[2], arRect[3], 41, 0, 0, 0);
                arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                addElement((iBuffW >> 1) + arRect[0], keyUpgradeY + arRect[1], arRect[2], arRect[3], 42, 0, 0, 0);
            }
            if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                // Maps the building type to the unit shown in each hire row. For type 33, Agrella
                // is checked last, so a Paladin replaces the Dwarf warrior when both are present.
                int iUnitType1 = -1, iUnitType2 = -1;
                
                switch (currDObj.type) {
                    case 43:
                        iUnitType1 = Import.ELF_IDLE_E;
                        break;
                    case 44:
                        iUnitType1 = Import.GNOM_IDLE_E;
                        break;
                    case 33:
                        iUnitType1 = Import.WARRIOR_IDLE_E;
                        if (Location.iCryptaPresent > 0) {
                            iUnitType2 = Import.DWARRIOR_IDLE_E;
                        }
                        if (Location.iAgrellaPresent > 0) {
                            iUnitType2 = Import.PALADIN_IDLE_E;
                        }
                        break;
                    case 34:
                        iUnitType1 = Import.RANGER_IDLE_E;
                        break;
                    case 35:
                        iUnitType1 = Import.MAG_RED_IDLE_E;
                        break;
                    case 36:
                        iUnitType1 = Import.MAG_BLUE_IDLE_E;
                        break;
                    case 37:
                        iUnitType1 = Import.MAG_BLACK_IDLE_E;
                        break;
                    case 38:
                        iUnitType1 = Import.BARBARIAN_IDLE_E;
                        break;
                }
                // Hire rows pair an icon with a button: kinds 24 and 25 on the first row, and
                // kinds 26 and 27 on the second. The second row is added only when both a unit and
                // a row position exist.
                if (iUnitType1 != -1) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 24, iUnitType1, 0, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 25, 0, 0, 0);
                }
                if (iUnitType2 != -1 && keyProgressY2 != -1) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 26, iUnitType2, 0, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 27, 0, 0, 0);
                }
                // Type 39 uses its two rows for weapon and armor icons, kinds 32 and 33, with
                // buttons of kinds 34 and 35.
                if (currDObj.type == 39) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 32, Import.DD_WEAPON, 0, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 33, Import.DD_ARMOR, 0, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 34, 0, 0, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 35, 0, 0, 0);
                }
                // Type 32 gets only buttons on its two rows, kinds 43 and 48, both using frame 9
                // of the icon sprite.
                if (currDObj.type == 32) {
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 43, Import.DD_ICONS, 0, 9);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 48, Import.DD_ICONS, 0, 9);
                }
                // Type 41 places icons of kinds 36 and 44 on its two rows, with buttons of kinds
                // 37 and 45.
                if (currDObj.type == 41) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 36, Import.DD_ICONS, 9, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 44, Import.DD_ICONS, 9, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 37, 0, 0, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 45, 0, 0, 0);
                }
                // Type 48 has a single row: an icon of kind 38 and a button of kind 39.
                if (currDObj.type == 48) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 38, Import.DD_ICONS, 9, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 39, 0, 0, 0);
                }
            }
            // Measures the description text in the panel area. A kind 23 element is added only
            // when the text is taller than the panel, and its last argument carries the measured
            // height h. When the text fits, no element is added.
            if (bbInfoY != -1) {

                String
                        town_descr =GameDialog.getStringHelp(currDObj.type);
                int h = help_fnt.drawTextInRect(null, town_descr, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                if (panelH < h) {

                    strElementParam[iElementCount] = town_descr;
                    addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY,
                            panelW, panelH, 23, 0, 0, h);
                }
            }
            // Button x positions in the bottom group: slot 0 is at bbOffsetX plus half a gap, and
            // slot 2 is two button-and-gap widths further right. With bbOffsetX 8, a gap of 14 and
            // a width of 60, that gives 15 and 163. Type 32 places kind 29 in slot 2 and kind 111
            // in slot 0.
            if (keyGroupY != -1) {
                switch (currDObj.type) {
                    case 32:
                        addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, Import.DD_BUTTON, 0, 7);
                        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 111, Import.DD_BUTTON, 0, 6);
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
                        if (currDObj.type == 39 && currDObj.type == 41 && currDObj.type == 7
                                && currDObj.type == 37) {
                            addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 28, Import.DD_BUTTON, 0, 6);
                        }
                        // Every type in this group except 39 and 41 gets the kind 29 button in
                        // slot 2.
                        if (currDObj.type != 39
                                && currDObj.type != 41) {
                            addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, Import.DD_BUTTON, 0, 7);
                        }
                        break;//keyGroupY
                }
            }
            // The right-hand keys all take their size from frame 0 of the empty right button. They
            // stack downward from the top, with x set to iBuffW.
            arRect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
            dh = 0;
            addElement(iBuffW, dh, arRect[2], arRect[3], 2, Import.DD_KEY_EXIT, 0, 0);
            dh += arRect[3];
            // The help key is left out for the types listed here.
            if (currDObj.type != 51 && currDObj.type != 52
                    && currDObj.type != 40 && currDObj.type != 241
                    && currDObj.type != 45 && currDObj.type != 42
                    && currDObj.type != 47 && currDObj.type != 13 &&
                    currDObj.type != 14
                    && currDObj.type != 50
                    && currDObj.type != 75
                    && currDObj.type != 249
                    && currDObj.type != 46
                    && currDObj.type != 70
                    && currDObj.type != 64
                    && currDObj.type != 68
                    && currDObj.type != 66
                    && currDObj.type != 65
                    && currDObj.type != 69
                    && currDObj.type != 67
                    && currDObj.type != 53
                    && currDObj.type != 124
                    && currDObj.type != 125
                    && currDObj.type != 126
                    && currDObj.type != 71
                    && currDObj.type != 72
                    && currDObj.type != 73
                    && currDObj.type != 74
                    && currDObj.type != 76
                    && currDObj.type != 28
                    && currDObj.type != 77
                    && currDObj.type != 78
                    && currDObj.type != 79
                    && currDObj.type != 49
                    && currDObj.type != 238
                    && currDObj.type != 237 ) {
                addElement(iBuffW, dh, arRect[2], arRect[3], 1, Import.DD_KEY_HELP, 0, 0);
                dh += arRect[3];
            }
            // The kind 20 decor element has zero size and is placed directly under the last top
            // key.
            addElement(iBuffW, dh, 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);

            // The bottom keys stack upward from one key height above the bottom edge. They appear
            // only for types other than 32, 51, 52 and 53, and only when the state low byte is not
            // 12, 6 or 11.
            dh = iBuffH - arRect[3];
            if (currDObj.type != 32
                    && currDObj.type != 51
                    && currDObj.type != 52
                    && currDObj.type != 53
                    && (currDObj.state & 0xff) != 12
                    && (currDObj.state & 0xff) != 6
                    && (currDObj.state & 0xff) != 11
                    && (currDObj.state & 0xff) != 1048576) {
                
                // The destroy key is left out for the listed types. When it is added, the award
                // key and its decor move up by one key height.
                if (currDObj.type != 28 && currDObj.type != 77
                        && currDObj.type != 78
                        && currDObj.type != 79
                        && currDObj.type != 29
                        && currDObj.type != 76 &&
                        currDObj.type != 124
                        && currDObj.type != 125
                        && currDObj.type != 126
                        && currDObj.type != 27) {
                    addElement(iBuffW, dh, arRect[2], arRect[3], 17, Import.DD_KEY_DESTROY, 0, 0);
                    dh -= arRect[3];
                }
                addElement(iBuffW, dh, arRect[2], arRect[3], 18, Import.DD_KEY_SET_AWARD, 0, 0);
                addElement(iBuffW, dh, 0, 0, 20, Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);
                
            }
            // Coordinates are corrected only after every element is registered. The dialog is
            // pre-drawn into the buffer only when buffering is enabled.
            correctElementsCoords();
            if (Import.USE_DIALOG_BUFFER) {
                drawBufferDialog(gBuffer);
            }
        }
    }
}
