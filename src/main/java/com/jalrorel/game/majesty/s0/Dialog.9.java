package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1 {

    private static int bbOffsetX;
    private static int bbWidth;
    // Система диалогов
    static DynamicObject currDObj;
    private static Graphics gBuffer;
    static int iBuffH;
    static int iBuffW;
    public static String shortTxt;
    static int iElementCount;
    static int iDialogType;
    static boolean fObjectsDialogEnable;
    static ListItem lstObjectsDialog;
    static DynamicObject DObjDialogSelected;
    static DynamicObject DObjDialogMainObject;

    /**
     * Picks the dialog type from whether an object is given. The type is read again further down
     * to choose the first side button, so these two values must stay in step with that check.
     */
    static void initMagicDialog(DynamicObject dObj) {
        if (dObj == null) {
            iDialogType = 0xe;
        } else {
            iDialogType = 0xd;
        }
        currDObj = dObj;
        iElementCount = 0;
        // Falls back to index 0 when no spell is selected, so the selection index is never -1
        // here.
        if (Location.iSelectedUserMagic == -1) {
            Location.iSelectedUserMagic = 0;
        }
        bbOffsetX = Animation.getWidth(0x40, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int depC = 0;
        int y = Animation.getHeight(60, depC);
        int[] IconRect = Animation.getRect(25654, 1);
        int iwidth = IconRect[2];
        int iheight = IconRect[3];
        // Splits the spare width into four equal gaps around three icons. For example, bbWidth 240
        // and iwidth 40 give (240-120)>>2 = 30.
        int iCalcStep = (bbWidth - iwidth * 3) >> 2;
        int yStep = 0;
        // A quarter of the height left after four icon rows. For example, iBuffH 320, y 40 and
        // iheight 40 give (320-40-160)>>2 = 30.
        int idx = (iBuffH - y - (iheight << 2)) >> 2;
        // Moves the first row down by three quarters of idx; with idx 30 that is 30-7 = 23.
        y += idx - (idx >> 2);
        int x1 = bbOffsetX + iCalcStep;
        // Key IDs 0x40..0x4b must match getMagicIdSelected, which turns them into spell indices
        // 0..11. yStep goes up by 4 per icon, giving 0, 4, ..., 44.
        addElement(x1, y, IconRect[2], IconRect[3], 0x40, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x41, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x42, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        y += idx + iheight;
        x1 = bbOffsetX + iCalcStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x43, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x44, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x45, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        y += idx + iheight;
        x1 = bbOffsetX + iCalcStep;
        addElement(x1, y, IconRect[2], IconRect[3], 70, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 71, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x48, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        // The last row gets only half the usual gap.
        y += (idx >> 1) + iheight;
        x1 = bbOffsetX + iCalcStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x49, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x4a, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x4b, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        y = 0;
        int[] BoxRect = Animation.getRect(54, 0);
        if (iDialogType == 13) {
            // The first side button depends on the dialog type. The next two buttons always
            // follow, stacked one box height apart.
            addElement(iBuffW, y, BoxRect[2], BoxRect[3], 21, 0x30, 0, 0);
        } else {
            addElement(iBuffW, y, BoxRect[2], BoxRect[3], 2, 0x33, 0, 0);
        }
        y += BoxRect[3];
        addElement(iBuffW, y, BoxRect[2], BoxRect[3], 1, 0x34, 0, 0);
        // This element is added with zero width and height.
        addElement(iBuffW, y + BoxRect[3], 0, 0, 20, 0x37, 0, 0);
        // Called once, after every element has been added.
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    /**
     * Turns a spell key ID into a spell index. Any ID outside 64..75 gives -1.
     */
    private static int getMagicIdSelected(int iKeyID) {
        int iSelected;
        switch (iKeyID) {
            case 64:
                iSelected = 0;
                break;
            case 65:
                iSelected = 1;
                break;
            case 66:
                iSelected = 2;
                break;
            case 67:
                iSelected = 3;
                break;
            case 68:
                iSelected = 4;
                break;
            case 69:
                iSelected = 5;
                break;
            case 70:
                iSelected = 6;
                break;
            case 71:
                iSelected = 7;
                break;
            case 72:
                iSelected = 8;
                break;
            case 73:
                iSelected = 9;
                break;
            case 74:
                iSelected = 10;
                break;
            case 75:
                iSelected = 11;
                break;
            default:
                iSelected = -1;
        }
        return iSelected;
    }

    /**
     * Returns bit 0x2 when idx is the selected spell and bit 0x1 when the spell is available. For
     * example, idx 4 with cryptaGlobalLevel 2, not a vampire and selected gives 3.
     */
    public static int getMagicKeyState(int idx, boolean fIsVampire) {
        int iState;
        if (Location.iSelectedUserMagic == idx) {
            iState = 0x2;
        } else {
            iState = 0;
        }
        switch (idx) {
            case 0:
                if (Location.agrellaGlobalLevel >= 1 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                // Masking with -2 clears bit 0x1 and keeps the selection bit.
                iState = iState & -2;
                break;
            case 1:
                if (Location.agrellaGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 2:
                if (Location.agrellaGlobalLevel >= 3 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 3:
                if (Location.cryptaGlobalLevel >= 1 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 4:
                if (Location.cryptaGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 5:
                if (Location.cryptaGlobalLevel >= 3 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 6:
                // Spells 6 and 10 ignore fIsVampire.
                if (Location.wizardGlobalLevel >= 1) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 7:
                if (Location.wizardGlobalLevel >= 1 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 8:
                if (Location.wizardGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 9:
                if (Location.wizardGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 10:
                if (Location.wizardGlobalLevel >= 3) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 11:
                // Spell 11 ignores fIsVampire and is blocked while a supercharge is active.
                if (Location.wizardGlobalLevel >= 3 && !Location.fSuperchargeIsActive) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            default:
                // Any index outside 0..11 is always reported as available.
                iState = iState | 0x1;
                break;
        }
        return iState;
    }

    /**
     * iElementCount is not cleared here; initMagicDialog resets it itself.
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
     * obj must not be null, because its type is read right away. Returns whether the object has a
     * dialog.
     */
    public static boolean initDialog(DynamicObject obj) {
        boolean fDialogOK;
        // On level 17, no dialog opens until tmCureHint reaches 2.
        if (Location.level != 17 || Location.tmCureHint >= 2) {
            currDObj = obj;
            shortTxt = "";
            // These types are checked before objectType, so they open the lair dialog whatever
            // their objectType.
            if (currDObj.type == 0x1d || currDObj.type == 0x4c || currDObj.type == 0x1b || currDObj.type == 0x1c || currDObj.type == 0xf1) {
                initMonsterLairDialog(currDObj);
                fDialogOK = true;
            } else {
                switch (currDObj.objectType) {
                    case 1:
                        initHeroDialog(currDObj);
                        fDialogOK = true;
                        break;
                    case 2:
                        initEnemyDialog(currDObj);
                        fDialogOK = true;
                        break;
                    case 3:
                        initBuildingDialog(currDObj);
                        fDialogOK = true;
                        break;
                    case 4:
                        if (currDObj.type == 0x0f) {
                            initEnemyDialog(currDObj);
                        } else {
                            if (currDObj.type == 0x0a) {
                                initTaxCollectorDialog(currDObj);
                            }
                        }
                        // Types other than 0x0f and 0x0a still return true, even though no dialog
                        // is set up for them.
                        fDialogOK = true;
                        break;
                    case 5:
                        // These four types get no dialog and return false.
                        if (currDObj.type != 0x38 && currDObj.type != 0x36 && currDObj.type != 0x39 && currDObj.type != 0x37) {
                            initMonsterLairDialog(currDObj);
                            fDialogOK = true;
                            break;
                        }
                        fDialogOK = false;
                        break;
                    default:
                        Main.out("Dialog::initDialog(obj): obj.type==" + (int) obj.type + ", type not found.");
                        fDialogOK = false;
                }
            }
        } else {
            fDialogOK = false;
        }
        return fDialogOK;
    }

}
