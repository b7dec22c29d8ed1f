package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1
{
    private static Graphics gBuffer;

    private static int panelH, panelW;

    private static int icoY, icoX, icoW, prevW, nextW, icoH, prevH, nextH,
                                    keyProgressY2, keyProgressY1, keyGroupY, keyUpgradeY,
                                    bbYMinus, bbKeyDX, bbKeyH, bbKeyW, icoAnimFrame,
                                    icoAnimId, hpH, hegFieldW, hegFieldH, bbInfoY,
                                    prevX, prevY, nextX, nextY, awardField1, awardField2,
                                    awardField3, awardField4, hegFieldY, hegStep,
                                    bbOffsetX, bbWidth;

    private static String strElementParam[];

    static DynamicObject currDObj;
    static int iElementCount;
    static int iBuffW, iBuffH, iDialogType;

    private static boolean smallDecor;

    /**
     * Builds the element list for a building's dialog and draws it into gBuffer. The low byte of
     * the state picks the path: 14 or 17 opens info dialog 11, 12 opens info dialog 20, and
     * anything else builds dialog type 5 here.
     */
    private static void initBuildingDialog( DynamicObject dObj ) {
        if ( ((dObj.state & 0xFF) == 14) || ((dObj.state & 0xFF) == 17) ) {
            initInfoDialog(dObj, 11);
            
        } else if ( (dObj.state & 0xFF) == 12 ) {
            initInfoDialog(dObj, 20);
            
        } else {
            iDialogType = 5;
            // The rest of this method reads currDObj, so it must point at dObj before the layout
            // starts.
            currDObj = dObj;
            iElementCount = 0;
            
            bbOffsetX = Animation.getWidth(63, 0);
            // This is the inner width between the two side borders. For example, with iBuffW 240
            // and a border 10 wide, it is 240 - 20 = 220.
            bbWidth = iBuffW - (bbOffsetX << 1);

            // Icon
            bbYMinus = 0;
            int arrays[] = Animation.getRect(57, 1);
            // The x values from getRect are taken relative to the horizontal centre of the buffer,
            // so half the buffer width is added. Every centred element below does the same.
            icoX = arrays[0] + ( iBuffW >> 1 );
            icoY = arrays[1] - bbYMinus;
            icoW = arrays[2];
            icoH = arrays[3];
            
            arrays = Animation.getRect(57, 3);
            prevX = arrays[0] + ( iBuffW >> 1 );
            prevY = arrays[1] - bbYMinus;
            prevW = arrays[2];
            prevH = arrays[3];
            
            arrays = Animation.getRect(57, 6);
            nextX = arrays[0] + ( iBuffW >> 1 );
            nextY = arrays[1] - bbYMinus;
            nextW = arrays[2];
            nextH = arrays[3];
            
            // These decor types get the shorter field frame and a fixed step of 3. They also lose
            // the second text row under the HP bar.
            smallDecor = (currDObj.type == 40) || 
                    (currDObj.type == 45) || 
                    (currDObj.type == 46) || 
                    (currDObj.type == 51) || 
                    (currDObj.type == 52) || 
                    (currDObj.type == 53) || 
                    (currDObj.type == 42) || 
                    (currDObj.type == 47) || 
                    (currDObj.type == 13) || 
                    (currDObj.type == 14) || 
                    (currDObj.type == 49);    
                
            arrays = Animation.getRect(57, 0);
            // The field starts 2 pixels below the icon area given by rect (57, 0).
            hegFieldY = arrays[1] + arrays[3] + 2 - bbYMinus;
            hegFieldW = Animation.getRect(33, 0)[2];
            hegFieldH = Animation.getRect(42, smallDecor ? 7 : 4)[3];

            hpH = Animation.getRect(43, 0)[3];
            // Three equal gaps are spread around the HP bar and one font line. For example, a
            // field 40 high with an HP bar of 10 and a font of 12 gives (40 - 10 - 12) / 3 = 6.
            hegStep = smallDecor ? 3 : (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
            
            icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
            icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);

            //Add element
            addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

            addElement(prevX, prevY, prevW, prevH, 4, 57, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, 57, 0, 6);            

            int coordY = hegFieldY + hegFieldH;

            // The row is inset by one step on each side, so its width is reduced by two steps.
            addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 7, 0, 0, 0);
            if (!smallDecor) {
                // This centres the text row one step below the HP bar. The HP row itself sits one
                // step below the field top.
                addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), 
                        Animation.getWidth(70, 3) + Game.fntA.stringWidth(" "), 
                            0, 9, 0, 0, 0);                
            }

            // Upgrade key
            keyUpgradeY = -1;
            // coordY adds up the natural height of the rows stacked so far. The spare space left
            // over is shared out later in the fixup step.
            switch ( currDObj.type ) {
                case 32:
                case 35:
                case 36:
                case 37:
                case 39:
                case 41:
                case 48:
                    keyUpgradeY = coordY + (Animation.getHeight(33, 0) >> 1);
                    coordY += Animation.getHeight(33, 0);
                    break;

                default:
                    break;
            }

            // Recruit keys
            keyProgressY1 = -1;
            keyProgressY2 = -1;
            switch ( currDObj.type ) {
                case 32:
                case 39:
                    {
                        int padding;
                        if (currDObj.type == 32) {
                            padding = 0;
                        } else {
                            // Only type 39 gets half the height of frame (34, 0) as padding, above
                            // and below each of its two rows.
                            padding = Animation.getHeight(34, 0) >> 1;
                        }
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1) + padding;
                        coordY += Animation.getHeight(33, 0) + padding;
                        keyProgressY2 = coordY + (Animation.getHeight(33, 0) >> 1) + padding;
                        coordY += padding + Animation.getHeight(33, 0);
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
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1);
                        coordY += Animation.getHeight(33, 0) +
                                (Animation.getHeight(34, 0) >> 1);
                        
                        //additional unit
                        if ((currDObj.type == 33) && ((Location.iAgrellaPresent > 0) || (Location.iCryptaPresent > 0))) {
                            keyProgressY2 = coordY + (Animation.getHeight(33, 0) >> 1);
                            coordY += Animation.getHeight(33, 0);
                        }
                        break;

                    case 41:
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1);                        
                        coordY += Animation.getHeight(33, 0);
                        keyProgressY2 = coordY + (Animation.getHeight(33, 0) >> 1);
                        coordY += Animation.getHeight(33, 0);                        
                        break;

                    case 48:
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1);                        
                        coordY += Animation.getHeight(33, 0);                        
                        break;

                    default:
                        break;
                }

            // initialize control objects
            panelW = 0;
            panelH = 0;
            bbInfoY = -1;
            bbKeyW = 0;
            bbKeyH = 0;
            bbKeyDX = 0;
            keyGroupY = -1;
            if (currDObj.type == 50 ||
                        currDObj.type == 40 ||
                        currDObj.type == 45 ||
                        currDObj.type == 46 ||
                        currDObj.type == 51 ||
                        currDObj.type == 52 ||
                        currDObj.type == 53 ||
                        currDObj.type == 42 ||
                        currDObj.type == 47 ||
                        currDObj.type == 13 ||
                        currDObj.type == 14 ||
                        currDObj.type == 49) {
                // info panel instead of keys
                panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
                // The panel takes the height that is left, minus two font lines and two border
                // heights. It is then shrunk by the borders again at 199 to get the inner text
                // area.
                panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(44, 0) << 1) - coordY;                    
                bbInfoY = coordY + Animation.getWidth(44, 0);
                coordY += panelH;
                panelW -= (Animation.getWidth(44, 0) << 1);
                panelH -= (Animation.getHeight(44, 0) << 1);
                
            } else if (currDObj.type == 48) {
                // Type 48 reserves the height of the key row without placing any keys, so
                // keyGroupY stays -1.
                coordY += (Animation.getHeight(40, 0) + (Animation.getHeight(40, 0) >> 2));
            } else {
                // default buttons
                bbKeyW = Animation.getWidth(40, 0);
                bbKeyH = Animation.getHeight(40, 0);
                // There are three key columns, each with a gap of bbKeyDX. For example, (220 - 3 *
                // 60) / 3 = 13.
                bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
                // The key row is aligned to the bottom, with a margin of a quarter of a key's
                // height.
                keyGroupY = iBuffH - Animation.getHeight(40, 0) - (Animation.getHeight(40, 0) >> 2);
                coordY += (Animation.getHeight(40, 0) + (Animation.getHeight(40, 0) >> 2));
            }

            // fixup coordinates
            int slotCount = 4;
            if ((keyProgressY1 == -1) && (keyProgressY2 == -1)) {
                slotCount--;
            }
            if (keyUpgradeY == -1) slotCount--;

            if (bbInfoY == -1) {
                slotCount--;
            }

            if (bbInfoY != -1) {
                slotCount++;
            }

            if (keyGroupY == -1) {
                slotCount--;
            }
            
            // For example, iBuffH 300, coordY 240 and 3 slots give d = 20. Upgrade rows then move
            // down 20, recruit rows 40 and the info panel 60. When the content overflows, d is
            // negative, so it is raised to 2.
            int d = (iBuffH - coordY) / slotCount;
            if (d < 2) {
                d = 2;
            }
            // Each group that is present moves down one more gap than the group above it. Absent
            // groups do not take up a gap.
            int setY = d;

            if (keyUpgradeY != -1) {
                keyUpgradeY += setY;
                setY += d;
            }
            
            if ((keyProgressY1 != -1) || (keyProgressY2 != -1)) {
                if (keyProgressY1 != -1) {
                    keyProgressY1 += setY;
                }
                if (keyProgressY2 != -1) {
                    keyProgressY2 += setY;
                }

                setY += d;
            }

            if (bbInfoY != -1) {
                bbInfoY += setY;
                setY += d;
            }            

            if (keyUpgradeY != -1) {
                arrays = Animation.getRect(33, 1);
                // The key frame (33, 1) and its overlay (37, 0) share a row, and each adds its own
                // rect offset.
                addElement((iBuffW >> 1) + arrays[0], keyUpgradeY + arrays[1], arrays[2], arrays[3], 41, 0, 0, 0);

                arrays = Animation.getRect(37, 0);
                addElement((iBuffW >> 1) + arrays[0], keyUpgradeY + arrays[1], arrays[2], arrays[3], 42, 0, 0, 0);}

            if ((keyProgressY1 != -1) || (keyProgressY2 != -1)) {
                int unityRecruit = -1;
                int unityUpgrade = -1;

                switch ( currDObj.type ) {
                        case 33:
                        {
                                unityRecruit = 8217;
                                if ( Location.iCryptaPresent > 0 ) {
                                        unityUpgrade = 3109;
                                }
                                // When both are present, Agrella's value is written last, so it
                                // wins over Crypta's.
                                if ( Location.iAgrellaPresent > 0 ) {
                                        unityUpgrade = 2133;
                                }
                        }
                        break;

                        case 34:
                                unityRecruit = 7192;
                        break;

                        case 35:
                                unityRecruit = 9273;
                        break;

                        case 36:
                                unityRecruit = 2101;
                        break;

                        case 37:
                                unityRecruit = 3163;
                        break;

                        case 38:
                                unityRecruit = 6168;
                        break;

                        case 43:
                                unityRecruit = 5152;
                        break;

                        case 44:
                                unityRecruit = 4138;
                        break;

                        default:
                        break;
                }

                if ( unityRecruit != -1 ) {
                        arrays = Animation.getRect(33, 1);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 24, unityRecruit, 0, 0);
                        arrays = Animation.getRect(37, 0);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 25, 0, 0, 0);                        
                }

                // The upgrade row is added only if its y position was reserved above.
                if ((unityUpgrade != -1) && (keyProgressY2 != -1)) {
                        arrays = Animation.getRect(33, 1);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 26, unityUpgrade, 0, 0);
                        arrays = Animation.getRect(37, 0);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 27, 0, 0, 0);
                }

                if (currDObj.type == 39) {
                    arrays = Animation.getRect(33, 1);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 32, 72, 0, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 33, 67, 0, 0);
                    arrays = Animation.getRect(37, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 34, 0, 0, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 35, 0, 0, 0);
                }

                if (currDObj.type == 32) {
                    arrays = Animation.getRect(37, 0);
                    // Type 32 places only the overlay element on both of its rows.
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 43, 69, 0, 9);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 48, 69, 0, 9);
                }

                if (currDObj.type == 41) {
                    arrays = Animation.getRect(33, 1);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 36, 69, 9, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 44, 69, 9, 0);
                    arrays = Animation.getRect(37, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 37, 0, 0, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 45, 0, 0, 0);
                }

                if (currDObj.type == 48) {
                    arrays = Animation.getRect(33, 1);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 38, 69, 9, 0);
                    arrays = Animation.getRect(37, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 39, 0, 0, 0);
                }
            }

            if (bbInfoY != -1) {
                String str = GameDialog.getStringHelp(currDObj.type);
                // The height returned is the text height, which is compared with panelH below.
                // Scrolling is added only when the text is taller than the panel.
                int textH = Game.fntM.drawTextInRect(null, 
                        str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                // text does not fit: add a scrollable info element
                if (panelH < textH) {
                    // The text is written at the current element count, before addElement is
                    // called for it.
                    strElementParam[iElementCount] = str;
                    addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
                }
            }

            if (keyGroupY != -1) {
                switch ( currDObj.type ) {
                    case 32:
                            // This x is the third key column: the border plus half a gap, plus two
                            // times (gap + key width).
                            addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, 40, 0, 7);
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
                            if ((currDObj.type == 39) ||
                                            (currDObj.type == 41) ||
                                            (currDObj.type == 7) ||
                                            (currDObj.type == 37)) {
                                    addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 28, 40, 0, 6);
                            }

                            if ((currDObj.type != 39) &&
                                    (currDObj.type != 41))
                                    addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, 40, 0, 7);
                            break;

                    default:
                        break;
                }
            }

            // Dialog header and subbutton
            coordY = 0;            
            // This header rect's height is also the row height for the sub button and for the
            // bottom buttons below.
            arrays = Animation.getRect(53, 0);
            addElement(iBuffW, coordY, arrays[2], arrays[3], 2, 50, 0, 0);

            coordY += arrays[3];
            if ( (currDObj.type != 51) &&
                    (currDObj.type != 52) &&
                    (currDObj.type != 40) && 
                    (currDObj.type != 42) &&
                    (currDObj.type != 47) && 
                    (currDObj.type != 13) && 
                    (currDObj.type != 14) &&
                    (currDObj.type != 50) &&
                    (currDObj.type != 75) &&
                    (currDObj.type != 249) &&
                    (currDObj.type != 46) && 
                    (currDObj.type != 70) &&
                    (currDObj.type != 64) &&
                    (currDObj.type != 68) &&
                    (currDObj.type != 66) &&
                    (currDObj.type != 65) &&
                    (currDObj.type != 69) &&
                    (currDObj.type != 67) &&
                    (currDObj.type != 53) &&
                    (currDObj.type != 124) &&
                    (currDObj.type != 125) &&
                    (currDObj.type != 126) &&
                    (currDObj.type != 71) &&
                    (currDObj.type != 72) &&
                    (currDObj.type != 73) &&
                    (currDObj.type != 74) &&
                    (currDObj.type != 76) &&
                    (currDObj.type != 28) &&
                    (currDObj.type != 77) &&
                    (currDObj.type != 78) &&
                    (currDObj.type != 79) &&
                    (currDObj.type != 49)) {

                // Sub button
                addElement(iBuffW, coordY, arrays[2], arrays[3], 1, 51, 0, 0);
                coordY += arrays[3];
            }

            addElement(iBuffW, coordY, 0, 0, 20, 54, 0, 0);

            // Bottom buttons
            coordY = iBuffH - arrays[3];
            if ((currDObj.type != 32) && 
                    (currDObj.type != 51) && 
                    (currDObj.type != 52) && 
                    (currDObj.type != 53) && 
                    ((currDObj.state & 0xFF) != 12) && 
                    ((currDObj.state & 0xFF) != 6) && 
                    ((currDObj.state & 0xFF) != 11) &&
                    ((currDObj.state & 1048576) == 0) ) {
                if ((currDObj.type != 28) &&
                        (currDObj.type != 77)
                        && (currDObj.type != 78)
                        && (currDObj.type != 79)
                        && (currDObj.type != 29)
                        && (currDObj.type != 76)
                        && (currDObj.type != 124)
                        && (currDObj.type != 125)
                        && (currDObj.type != 126)
                        && (currDObj.type != 27)) {
                    addElement(iBuffW, coordY, arrays[2], arrays[3], 17, 48, 0, 0);
                    coordY -= arrays[3];
                }

                addElement(iBuffW, coordY, arrays[2], arrays[3], 18, 55, 0, 0);

                addElement(iBuffW, coordY, 0, 0, 20, 52, 0, 0);
            }

            // Correct element position.
            correctElementsCoords();

            // Show build dialog.
            drawBufferDialog( gBuffer );            
        }
    }

    /**
     * Builds the awards dialog for the castle. It has four field rows and adds the header
     * elements, but no bottom buttons.
     */
    private static void initAwardsMainDialog(){
        
        iDialogType = 8;
        currDObj = Location.castle;
        iElementCount = 0;

        int coordY;//Cord Y        
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
                
        // Icon
        int arrays[] = Animation.getRect(57, 1);
        icoX = arrays[0] + ( iBuffW >> 1 );
        icoY = arrays[1];
        icoW = arrays[2];
        icoH = arrays[3];

        icoAnimId = 70;
        // The icon frame shows which award is active, the explore award or the attack award.
        icoAnimFrame = Location.awardIsExplore ? 9 : 8;
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        
        coordY = Animation.getRect(57, 0)[3];

        awardField1 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);
        awardField2 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);
        awardField3 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);                        
        
        awardField4 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);
        
        // The spare height is split into 3 gaps. Rows 1 and 2 move down one gap together, and rows
        // 3 and 4 move down two gaps.
        int d = (iBuffH - coordY) / 3;        
        
        int setY = d;

        awardField1 += setY;
        awardField2 += setY;
        setY += d;

        awardField3 += setY;
        awardField4 += setY;
        setY += d;

        int goldWIcon = Animation.getWidth(70, 3);
        arrays = Animation.getRect(33, 1);
        // These elements are centred on the key rect, with the width of the gold icon.
        addElement((iBuffW >> 1) + arrays[0] + (arrays[2] >> 1), awardField2 + arrays[1] + (arrays[3] >> 1), goldWIcon, arrays[3], 56, 69, 0, 0);
        addElement((iBuffW >> 1) + arrays[0] + (arrays[2] >> 1), awardField4 + arrays[1] + (arrays[3] >> 1), goldWIcon, arrays[3], 59, 69, 0, 0);

        arrays = Animation.getRect(37, 0);
        addElement((iBuffW >> 1) + arrays[0], awardField1 + arrays[1], arrays[2], arrays[3], 49, 69, 0, 3);
        addElement((iBuffW >> 1) + arrays[0], awardField2 + arrays[1], arrays[2], arrays[3], 57, 69, 0, 0);
        addElement((iBuffW >> 1) + arrays[0], awardField3 + arrays[1], arrays[2], arrays[3], 50, 69, 0, 3);
        addElement((iBuffW >> 1) + arrays[0], awardField4 + arrays[1], arrays[2], arrays[3], 60, 69, 0, 0);

        arrays = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + arrays[0], awardField2 + arrays[1], arrays[2], arrays[3], 58, 69, 0, 12);
        addElement((iBuffW >> 1) + arrays[0], awardField4 + arrays[1], arrays[2], arrays[3], 61, 69, 0, 12);            
        
        // correct offset
        while ( Location.chest < Location.awardAttackDefault ) {
            Location.awardAttackDefault -= 100;
        }

        while ( Location.chest < Location.awardExploreDefault ) {
            Location.awardExploreDefault -= 100;
        }
        
        // Dialog header and subbutton
        coordY = 0;
        arrays = Animation.getRect(53, 0);
        addElement(iBuffW, coordY, arrays[2], arrays[3], 21, 47, 0, 0);
        
        coordY += arrays[3];        
        addElement(iBuffW, coordY, arrays[2], arrays[3], 1, 51, 0, 0);
        
        coordY += arrays[3];
        addElement(iBuffW, coordY, 0, 0, 20, 54, 0, 0);

        // Correct element position. 
        correctElementsCoords();

        // Fill dialog data and show
        drawBufferDialog( gBuffer );
    }


}
