package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1 {

    /* FIELDS: */
    private static int bbOffsetX;
    private static int bbWidth;
    static DynamicObject currDObj;
    private static Graphics gBuffer;
    static int iBuffH;
    static int iBuffW;
    static int iMenuY;
    public static String shortTxt;
    static int iElementCount;
    static int iMenuPos;
    static int iMenuSel;
    static int iMenuStepY;
    static int iDialogType;
    static boolean fObjectsDialogEnable;
    static ListItem lstObjectsDialog;
    static DynamicObject DObjDialogSelected;
    static DynamicObject DObjDialogMainObject;

    /* METHODS: */
    private static int processMenuResearch() {
        if (Stylus.stState != 0) {
            int iStep = Stylus.stY - Stylus.stLastY;
            if (iStep != 0) {
                iMenuPos += iStep;
            }
        }
        if ((Stylus.stLastState == 1) && (Stylus.stState == 0)) {
            Game.sm.play(5, 0);
            // Integer division truncates toward zero, so a tap up to one row above the menu top
            // still gives row 0; e.g. stY 95, iMenuY 100, iMenuPos 0, step 20 gives -5/20 = 0.
            int iTmpSel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
            iMenuSel = iTmpSel;
            if (iMenuSel == iTmpSel) {
                if ((currDObj.state & 0x00FF) == 7) {
                    // Clear the stylus state so that this release is handled only once and is not
                    // seen again as a new tap.
                    Stylus.stState = 0;
                    Stylus.stLastState = 0;
                    Stylus.stDoubleTap = false;
                    int tmpPrice;
                    if ((currDObj.type == 41) && ((currDObj.state & 0x00FF) == 7)) {
                        if ((iMenuSel == 0) && (currDObj.getParam(256) == false)) {
                            tmpPrice = 200;
                            if (Location.libraryGlobalLevel > 0) {
                                // The library discount is 5% with integer division, so 200 becomes
                                // 190, 300 becomes 285, 750 becomes 712 and 1000 becomes 950.
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                // Only the high byte is replaced with the purchase code (0x10 plus
                                // the menu row); the low byte, checked as 7 above, is kept.
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1000;
                                Main.out("marketDayEnable");
                                return 2;
                            }
                            // Shows how much gold is missing; e.g. chest 150 and price 190 puts 40
                            // between the two texts.
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 1) && (currDObj.getParam(2) == false)) {
                            tmpPrice = 300;
                            if (Location.libraryGlobalLevel > 0) {
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1100;
                                Main.out("curePotionEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 2) && (currDObj.getParam(512) == false) && (currDObj.level >= 2)) {
                            tmpPrice = 750;
                            if (Location.libraryGlobalLevel > 0) {
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1200;
                                Main.out("ringProtectionEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 3) && (currDObj.getParam(1024) == false) && (currDObj.level >= 3)) {
                            tmpPrice = 1000;
                            if (Location.libraryGlobalLevel > 0) {
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1300;
                                Main.out("amuletOfTeleportationEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if ((currDObj.type == 48) && ((currDObj.state & 0x00FF) == 7)) {
                        // Prices for type 48 are fixed and never get the library discount.
                        if ((iMenuSel == 0) && (currDObj.getParam(32) == false)) {
                            if (Location.chest >= 450) {
                                Location.chest -= 450;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1000;
                                Main.out("fireBlastEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 1) && (currDObj.getParam(2048) == false)) {
                            if (Location.chest >= 225) {
                                Location.chest -= 225;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1100;
                                Main.out("magicResistEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 2) && (currDObj.getParam(4096) == false)) {
                            if (Location.chest >= 225) {
                                Location.chest -= 225;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1200;
                                Main.out("teleportEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 3) && (currDObj.getParam(8192) == false) && (currDObj.level >= 2)) {
                            if (Location.chest >= 1350) {
                                Location.chest -= 1350;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1300;
                                Main.out("meteoStormEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (1350 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 4) && (currDObj.getParam(16384) == false) && (currDObj.level >= 2)) {
                            if (Location.chest >= 450) {
                                Location.chest -= 450;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1400;
                                Main.out("fireBallEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 5) && (currDObj.getParam(32768) == false) && (currDObj.level >= 2)) {
                            if (Location.chest >= 450) {
                                Location.chest -= 450;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1500;
                                Main.out("fireShieldEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    }
                }
            } else {
                iMenuSel = iTmpSel;
            }
        }
        return 0;
    }
    static void initMagicDialog(DynamicObject dObj) {
        // Type 14 is used when there is no object and type 13 when there is one; the top side
        // button depends on this.
        iDialogType = (dObj == null) ? 14 : 13;
        currDObj = dObj;
        iElementCount = 0;
        // Make sure one spell is always marked as selected when the dialog opens.
        if (Location.iSelectedUserMagic == -1) {
            Location.iSelectedUserMagic = 0;
        }
        int iBtnW;
        int iBtnH;
        int[] aBtn;
        bbOffsetX = Animation.getWidth(63, 0);
        // Usable width is the buffer width minus the border frame on both sides.
        bbWidth = iBuffW - (bbOffsetX << 1);
        int iTmpX;
        int iTmpY;
        int iIntervalX;
        int iIntervalY;
        iTmpY = Animation.getHeight(59, 0);
        aBtn = Animation.getRect(25653, 1);
        iBtnW = aBtn[2];
        iBtnH = aBtn[3];
        // Three buttons per row leave four equal gaps; e.g. bbWidth 240 and button width 60 give
        // (240 - 180) / 4 = 15.
        iIntervalX = ((bbWidth - (iBtnW * 3)) >> 2);
        // Height below the header minus four button rows, split into four gaps.
        iIntervalY = (((iBuffH - iTmpY) - (iBtnH << 2)) >> 2);
        iTmpX = bbOffsetX + iIntervalX;
        iTmpY += iIntervalY;
        // The grid starts a quarter gap higher, and the last row below uses only half a gap, so
        // the grid sits nearer the header.
        iTmpY -= iIntervalY >> 2;
        // 4 rows of 3 spell keys; each key uses its own group of 4 frames
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 64, 25653, 0, 0);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 65, 25653, 0, 4);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 66, 25653, 0, 8);

        iTmpX = bbOffsetX + iIntervalX;
        iTmpY = iTmpY + iBtnH + iIntervalY;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 67, 25653, 0, 12);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 68, 25653, 0, 16);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 69, 25653, 0, 20);

        iTmpX = bbOffsetX + iIntervalX;
        iTmpY = iTmpY + iBtnH + iIntervalY;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 70, 25653, 0, 24);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 71, 25653, 0, 28);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 72, 25653, 0, 32);

        iTmpX = bbOffsetX + iIntervalX;
        iTmpY = iTmpY + iBtnH + (iIntervalY >> 1);
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 73, 25653, 0, 36);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 74, 25653, 0, 40);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 75, 25653, 0, 44);

        aBtn = Animation.getRect(53, 0);
        if (iDialogType == 13) {
            addElement(iBuffW, 0, aBtn[2], aBtn[3], 21, 47, 0, 0);
        } else {
            addElement(iBuffW, 0, aBtn[2], aBtn[3], 2, 50, 0, 0);
        }
        iTmpY = 0;
        iTmpY += aBtn[3];
        addElement(iBuffW, iTmpY, aBtn[2], aBtn[3], 1, 51, 0, 0);
        iTmpY += aBtn[3];
        addElement(iBuffW, iTmpY, 0, 0, 20, 54, 0, 0);

        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }
    /**
     * Key ids 64..75 map to spell indices 0..11 (keyID - 64), in the same row-by-row order as the
     * grid; any other key gives -1.
     */
    private static int getMagicIdSelected(int keyID) {
        int result;
        switch (keyID) {
            case 64 :
                result = 0;
                break;
            case 65 :
                result = 1;
                break;
            case 66 :
                result = 2;
                break;
            case 67 :
                result = 3;
                break;
            case 68 :
                result = 4;
                break;
            case 69 :
                result = 5;
                break;
            case 70 :
                result = 6;
                break;
            case 71 :
                result = 7;
                break;
            case 72 :
                result = 8;
                break;
            case 73 :
                result = 9;
                break;
            case 74 :
                result = 10;
                break;
            case 75 :
                result = 11;
                break;
            default :
                result = -1;
                break;
        }
        return result;
    }
    /**
     * Bit 0 means the spell is available and bit 1 means it is the selected one, so the result is
     * 0..3. An unknown id keeps bit 0 set.
     */
    public static int getMagicKeyState(int magicKeyId, boolean isVampire) {
        int mState1 = 1;
        int mState2 = 0;

        switch (magicKeyId) {
            case 0:
                if ((Location.agrellaGlobalLevel < 1) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 1:
                if ((Location.agrellaGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 2:
                if ((Location.agrellaGlobalLevel < 3) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 3:
                if ((Location.cryptaGlobalLevel < 1) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 4:
                if ((Location.cryptaGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 5:
                if ((Location.cryptaGlobalLevel < 3) || isVampire) {
                    mState1 = 0;
                }
                break;
            // Spells 6 and 10 ignore isVampire; only the wizard level limits them.
            case 6:
                if (Location.wizardGlobalLevel < 1) {
                    mState1 = 0;
                }
                break;
            case 7:
                if ((Location.wizardGlobalLevel < 1) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 8:
                if ((Location.wizardGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 9:
                if ((Location.wizardGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 10:
                if (Location.wizardGlobalLevel < 3) {
                    mState1 = 0;
                }
                break;
            case 11:
                // Spell 11 is also blocked while supercharge is active.
                if ((Location.wizardGlobalLevel < 3) || Location.fSuperchargeIsActive) {
                    mState1 = 0;
                }
                break;
            default: 
                break;
        }

        if (Location.iSelectedUserMagic == magicKeyId) {
            mState2 = 2;
        }

        return mState2 | mState1;
    }
    /**
     * Clears the dialog type and object references; shortTxt and the menu scroll and selection
     * values are left as they are.
     */
    public static void resetAllDialogs() {
        iDialogType = 0;
        currDObj = null;
        fObjectsDialogEnable = false;
        lstObjectsDialog = null;
        DObjDialogSelected = null;
        DObjDialogMainObject = null;
    }
    /**
     * Returns true when a dialog was opened or the object type is handled without one; obj must
     * not be null.
     */
    public static boolean initDialog(DynamicObject obj) {
        // On level 17 no dialog opens until tmCureHint reaches 2.
        if ((Location.level == 17) && (Location.tmCureHint < 2)) {
            return false;
        }
        currDObj = obj;
        shortTxt = "";
        // These lair types are checked before objectType, so they always get the lair dialog
        // whatever their objectType is.
        if ((currDObj.type == 29) || (currDObj.type == 76) || (currDObj.type == 27) || (currDObj.type == 28)) {
            initMonsterLairDialog(currDObj);
            return true;
        }
        switch (currDObj.objectType) {
            case 1 :
                initHeroDialog(currDObj);
                return true;

            case 2 :
                initEnemyDialog(currDObj);
                return true;

            case 3 :
                initBuildingDialog(currDObj);
                return true;

            case 4 :
                // Other types with objectType 4 open nothing but still return true.
                if (currDObj.type == 15) {
                    initEnemyDialog(currDObj);
                } else if (currDObj.type == 10) {
                    initTaxCollectorDialog(currDObj);
                }
                return true;

            case 5 :
                // These four types have no dialog.
                if (currDObj.type == 56 || currDObj.type == 54 || currDObj.type == 57 || currDObj.type == 55) {
                    return false;
                }
                initMonsterLairDialog(currDObj);
                return true;

            default :
                Main.out("Dialog::initDialog(obj): obj.type==" + (int) obj.type + ", type not found.");
                return false;
        }
    }
}
