/*
 * Builds and runs the in-game dialogs for a selected map object, keeping all dialog state in
 * static fields shared by every method. initDialog stores the object in currDObj and sends it to a
 * per-kind builder by its type and objectType. initMagicDialog lays out a three-column grid of
 * twelve spell icons plus a column of right-side keys, and getMagicKeyState packs each spell key's
 * selected and enabled flags into one int. processMenuResearch reads stylus drags and releases to
 * scroll and pick research items, paying from Location.chest. resetAllDialogs clears the object
 * references and the dialog type back to zero.
 */
package com.jalrorel.game.majesty;

public class Dialog implements Const {
    /**
     * Width of frame 0 of the window border; the left and right borders together take twice this
     * from iBuffW.
     */
    private static int bbOffsetX;
    private static int bbWidth;
    /**
     * Object the open dialog acts on; processMenuResearch reads and rewrites its state, so it must
     * be set before that method runs.
     */
    static DynamicObject currDObj;
    /**
     * Target passed to drawBufferDialog, which is called only when Import.USE_DIALOG_BUFFER is
     * true.
     */
    private static Graphics gBuffer;
    static int iBuffH;
    static int iBuffW;
    /**
     * Top of the menu list; together with iMenuPos and iMenuStepY it maps a stylus y to a row
     * index.
     */
    static int iMenuY;
    public static String shortTxt;
    static int iElementCount;
    /**
     * Scroll offset of the menu, added to or subtracted from by each stylus drag step.
     */
    static int iMenuPos;
    static int iMenuSel;
    static int iMenuStepY;
    /**
     * Set to 14 for a magic dialog with no object and 13 for one with an object; resetAllDialogs
     * sets it to 0.
     */
    static int iDialogType;
    static boolean fObjectsDialogEnable;
    static ListItem lstObjectsDialog;
    static DynamicObject DObjDialogSelected;
    static DynamicObject DObjDialogMainObject;

    /**
     * Returns 2 after a paid purchase and 0 otherwise, including a failed one. While the stylus is
     * down, each frame's vertical movement scrolls the menu. On the release frame (last state 1,
     * current 0) the row under the stylus becomes iMenuSel. Only when the object's low state byte
     * is 7 is the stylus state cleared and a purchase tried.
     */
    private static int processMenuResearch() {
        if (Stylus.stState != 0) {
            int dy = Stylus.stY - Stylus.stLastY;
            if (dy != 0) {
                iMenuPos += dy;
            }
        }
        if (Stylus.stLastState == 1 && Stylus.stState == 0) {
            Game.sm.play(5, 0);
            // Integer division gives the row, e.g. stY 130, iMenuY 50, iMenuPos -20, step 30 gives
            // 100/30 = 3. Division truncates toward zero, so a tap less than one step above the
            // first row still yields row 0.
            int selected = iMenuSel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
            if ((Dialog.currDObj.state & 0xff) == 7) {
                Stylus.stState = 0;
                Stylus.stLastState = 0;
                Stylus.stDoubleTap = false;
                // Each item needs its getParam flag to be false and sometimes a minimum object
                // level. Its price is lowered when libraryGlobalLevel > 0 (here 200 becomes 190).
                if (Dialog.currDObj.type == 41 && (Dialog.currDObj.state & 0xff) == 7) {
                    if (iMenuSel == 0 && !Dialog.currDObj.getParam(256)) {
                        int cost = Location.libraryGlobalLevel > 0 ? 190 : 200;
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            // Clearing bits 8–15 and OR-ing 4096 (0x1000) writes 0x10 into the
                            // second byte of state. The later items write 0x11, 0x12 and 0x13 the
                            // same way, and the low byte is left untouched.
                            currDObj.state = currDObj.state & ~0xff00 | 4096;
                            Main.out("marketDayEnable");
                            return 2;
                        } else {
                            // When gold is short, nothing changes but shortTxt, which shows the
                            // missing amount. For example, chest 150 against cost 190 shows 40.
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 1 && !Dialog.currDObj.getParam(2)) {
                        int cost;
                        if (Location.libraryGlobalLevel > 0) {
                            cost = 285;
                        } else {
                            cost = 300;
                        }
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4352;
                            Main.out("curePotionEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 2 && !Dialog.currDObj.getParam(512) && Dialog.currDObj.level >= 2) {
                        int cost;
                        if (Location.libraryGlobalLevel > 0) {
                            cost = 712;
                        } else {
                            cost = 750;
                        }
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4608;
                            Main.out("ringProtectionEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 3 && !Dialog.currDObj.getParam(1024) && Dialog.currDObj.level >= 3) {
                        int cost = Location.libraryGlobalLevel > 0 ? 950 : 1000;
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4864;
                            Main.out("amuletOfTeleportationEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    }
                } else if (Dialog.currDObj.type == 48 && (Dialog.currDObj.state & 0xff) == 7) {
                    if (iMenuSel == 0 && !Dialog.currDObj.getParam(32)) {
                        if (Location.chest >= 450) {
                            Location.chest -= 450;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4096;
                            Main.out("fireBlastEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 1 && !Dialog.currDObj.getParam(2048)) {
                        if (Location.chest >= 225) {
                            Location.chest -= 225;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4352;
                            Main.out("magicResistEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 2 && !Dialog.currDObj.getParam(4096)) {
                        if (Location.chest >= 225) {
                            Location.chest -= 225;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4608;
                            Main.out("teleportEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 3 && !Dialog.currDObj.getParam(8192) && Dialog.currDObj.level >= 2) {
                        if (Location.chest >= 1350) {
                            Location.chest -= 1350;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4864;
                            Main.out("meteoStormEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (1350 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 4 && !Dialog.currDObj.getParam(16384) && Dialog.currDObj.level >= 2) {
                        if (Location.chest >= 450) {
                            Location.chest -= 450;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 5120;
                            Main.out("fireBallEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 5 && !Dialog.currDObj.getParam(32768) && Dialog.currDObj.level >= 2) {
                        if (Location.chest >= 450) {
                            Location.chest -= 450;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 5376;
                            Main.out("fireShieldEnable");
                            return 2;
                        } else {
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    }
                }
            } else {
                iMenuSel = selected;
            }
        }
        return 0;
    }

    /**
     * A null object gives the type-14 layout with an exit key; any other gives type 13 with a back
     * key. Icon ids 64–75 use MAGIC_USER frames 0 to 44 in steps of 4, in row-major order.
     * correctElementsCoords must run after all elements are added, and the buffer is drawn only
     * after that.
     */
    static void initMagicDialog(DynamicObject currDObj) {
        int[] rect;
        int y1;
        int x1;
        int y0;
        int x0;
        int hP = 2;
        int wP = 2;
        int wUserMagic = 3;
        int hUserMagic = 4;
        if (currDObj == null) {
            iDialogType = 14;
        } else {
            iDialogType = 13;
        }
        Dialog.currDObj = currDObj;
        iElementCount = 0;
        // A selection of -1 is moved to the first spell so one key always shows as selected.
        if (Location.iSelectedUserMagic == -1) {
            Location.iSelectedUserMagic = 0;
        }
        bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int headerHeight = Animation.getHeight(Import.DD_MENU_HEADER, 0);
        int[] userMagicRect = Animation.getRect(Import.MAGIC_USER, 1);
        int iconHeight = userMagicRect[3];
        int iconWidth = userMagicRect[2];

        // Shifting by wP (2) divides by four: one gap on each side of the three icons and two
        // between them. With bbWidth 200 and icons 40 wide, (200 - 120) >> 2 = 20, so the icons
        // start at offset+20, +80 and +140, leaving 20 on the right.
        int wPadding = ((bbWidth - (wUserMagic * iconWidth)) >> wP);
        // Four rows of icons share the height left under the header. With iBuffH 300, header 40
        // and icons 50 tall, the gap is (300 - 40 - 200) >> 2 = 15.
        int hPadding = ((iBuffH - headerHeight - (hUserMagic * iconHeight)) >> hP);

        // The first row sits three quarters of a gap below the header; with a gap of 15 that is 15
        // - 3 = 12, so y = 52.
        int i = headerHeight + (hPadding - (hPadding >> 2));
        int y = i;

        x0 = bbOffsetX + wPadding;
        addElement(x0, y, iconWidth, iconHeight, 64, Import.MAGIC_USER, 0, 0);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y, userMagicRect[2], userMagicRect[3], 65, Import.MAGIC_USER, 0, 4);

        int x2 = x1 + iconWidth + wPadding;
        addElement(x2, y, userMagicRect[2], userMagicRect[3], 66, Import.MAGIC_USER, 0, 8);

        y0 = y + iconHeight + hPadding;
        x0 = bbOffsetX + wPadding;
        addElement(x0, y0, userMagicRect[2], userMagicRect[3], 67, Import.MAGIC_USER, 0, 12);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y0, userMagicRect[2], userMagicRect[3], 68, Import.MAGIC_USER, 0, 16);

        x2 = x1 + iconWidth + wPadding;
        addElement(x2, y0, userMagicRect[2], userMagicRect[3], 69, Import.MAGIC_USER, 0, 20);

        y1 = y0 + iconHeight + hPadding;
        x0 = bbOffsetX + wPadding;
        addElement(x0, y1, userMagicRect[2], userMagicRect[3], 70, Import.MAGIC_USER, 0, 24);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y1, userMagicRect[2], userMagicRect[3], 71, Import.MAGIC_USER, 0, 28);

        x2 = x1 + iconWidth + wPadding;
        addElement(x2, y1, userMagicRect[2], userMagicRect[3], 72, Import.MAGIC_USER, 0, 32);

        // The fourth row is set only half a gap below the third, e.g. 182 + 50 + 7 = 239 in the
        // example above.
        y1 = y1 + iconHeight + (hPadding >> 1);
        x0 = bbOffsetX + wPadding;
        addElement(x0, y1, userMagicRect[2], userMagicRect[3], 73, Import.MAGIC_USER, 0, 36);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y1, userMagicRect[2], userMagicRect[3], 74, Import.MAGIC_USER, 0, 40);

        x2 = x1 + iconWidth + wPadding;
        addElement(x2, y1, userMagicRect[2], userMagicRect[3], 75, Import.MAGIC_USER, 0, 44);

        // The right-side keys all take their size from one button frame and stack down from y = 0,
        // one button height apart. The decoration in the third slot is added with zero size.
        rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
        if (iDialogType == 13) {
            addElement(iBuffW, 0, rect[2], rect[3], 21, Import.DD_KEY_BACK2MAIN, 0, 0);
        } else {
            addElement(iBuffW, 0, rect[2], rect[3], 2, Import.DD_KEY_EXIT, 0, 0);
        }
        y0 = 0 + rect[3];
        addElement(iBuffW, y0, rect[2], rect[3], 1, Import.DD_KEY_HELP, 0, 0);
        y0 += rect[3];
        addElement(iBuffW, y0, 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);
        correctElementsCoords();
        if (Import.USE_DIALOG_BUFFER) {
            drawBufferDialog(gBuffer);
        }
    }

    /**
     * Bit 1 (value 2) marks the currently selected spell and bit 0 marks it as enabled. For
     * example, key 4 selected with cryptaGlobalLevel 2 and no forced disable gives 2 | 1 = 3. With
     * level 1 it gives 2.
     */
    public static int getMagicKeyState(int keyIndex, boolean fForceDisable) {
        int mask = 0;
        if (Location.iSelectedUserMagic == keyIndex) {
            mask = 0 | 2;
        }
        int state = -1;
        switch (keyIndex) {
            case 0:
                if (Location.agrellaGlobalLevel < 1 || fForceDisable) {
                    state = 0;
                }
                break;
            case 1:
                if (Location.agrellaGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 2:
                if (Location.agrellaGlobalLevel < 3 || fForceDisable) {
                    state = 0;
                }
                break;
            case 3:
                if (Location.cryptaGlobalLevel < 1 || fForceDisable) {
                    state = 0;
                }
                break;
            case 4:
                if (Location.cryptaGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 5:
                if (Location.cryptaGlobalLevel < 3 || fForceDisable) {
                    state = 0;
                }
                break;
            // Keys 6 and 10 ignore fForceDisable. Key 11 is disabled while a supercharge is active
            // instead of when forced.
            case 6:
                if (Location.wizardGlobalLevel < 1) {
                    state = 0;
                }
                break;
            case 7:
                if (Location.wizardGlobalLevel < 1 || fForceDisable) {
                    state = 0;
                }
                break;
            case 8:
                if (Location.wizardGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 9:
                if (Location.wizardGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 10:
                if (Location.wizardGlobalLevel < 3) {
                    state = 0;
                }
                break;
            case 11:
                if (Location.wizardGlobalLevel < 3 || Location.fSuperchargeIsActive) {
                    state = 0;
                }
                break;
        }
        // Any index outside 0–11 leaves state at -1 and so comes back enabled.
        if (state == -1) {
            state = 1;
        }
        return mask | state;
    }

    /**
     * Clears only the dialog type and object references. shortTxt, the element count and the menu
     * scroll values keep their last values.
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
     * obj_ must be non-null, since its fields are read as soon as the first check passes. The
     * level-17 check returns before currDObj is replaced, so the previous object stays current.
     * Every later exit, including a false return, has already stored obj_ and emptied shortTxt.
     */
    public static boolean initDialog(DynamicObject obj_) {
        if (Location.level == 17 && Location.tmCureHint < 2) {
            return false;
        }
        currDObj = obj_;
        shortTxt = "";
        // These lair types are matched before objectType, so they open the lair dialog whatever
        // their objectType is.
        if (currDObj.type == 29 || currDObj.type == 76 || currDObj.type == 27 || currDObj.type == 28 || currDObj.type == 241) {
            initMonsterLairDialog(currDObj);
            return true;
        }
        switch (currDObj.objectType) {
            case 1:
                initHeroDialog(currDObj);
                return true;
            case 2:
                initEnemyDialog(currDObj);
                return true;
            case 3:
                initBuildingDialog(currDObj);
                return true;
            case 4:
                // Only types 15 and 10 build a dialog here. Any other type returns true without
                // building one, after currDObj has already changed.
                if (currDObj.type == 15) {
                    initEnemyDialog(currDObj);
                    return true;
                } else if (currDObj.type != 10) {
                    return true;
                } else {
                    initTaxCollectorDialog(currDObj);
                    return true;
                }
            case 5:
                // These four types report no dialog, though currDObj still points at them.
                if (currDObj.type == 56 || currDObj.type == 54 || currDObj.type == 57 || currDObj.type == 55) {
                    return false;
                }
                initMonsterLairDialog(currDObj);
                return true;
            default:
                Main.out("Dialog::initDialog(obj): obj.type==" + ((int) currDObj.type) + ", type not found.");
                return false;
        }
    }
}
