/*
 * Runs one frame of input handling for the open in-game dialog. It first steps the shared progress
 * and upgrade animations. It then uses iDialogType and the selected object currDObj to decide
 * whether the dialog is handled at all, and walks the iElements rows, reacting to stylus presses
 * and releases on each one. Buttons either change shared game state directly (Location.chest,
 * object state bytes, awards, spell targeting, Game.state) or call an init method that rebuilds
 * the element table for another dialog. The int result tells the caller what happened: 0 keeps
 * going, 2 is the value also returned when there is no dialog to process, and 3, 4, 240 to 243,
 * 245 and -1 come from specific buttons.
 */
package com.jalrorel.game.majesty;

/**
 * All dialog state lives in static fields, so only one dialog is handled at a time. The init
 * methods and processDialog share the same currDObj, iElements, iDialogType and shortTxt.
 */
public class Dialog implements Const {

    /**
     * Object the dialog is about; it may be null. processDialog closes object dialogs when it is
     * null, and the spell rows read a null value as "no target chosen yet".
     */
    static DynamicObject currDObj;
    /**
     * Together with iMenuW, iMenuX and iMenuY this is the rectangle of the building and research
     * menus (dialog types 6 and 7). Their menu handlers run only while the stylus point is inside
     * it.
     */
    static int iMenuH;
    static int iMenuW;
    static int iMenuX;
    static int iMenuY;
    /**
     * Buttons 28, 29 and 111 compare this with 0, 1 and 5, together with fObjectsDialogEnable. A
     * second press on the button whose list is already open then only clears the flag instead of
     * opening the list again.
     */
    static int iObjDialogType;
    static boolean fObjectsDialogEnable;
    /**
     * These three animations are stepped at the very start of every processDialog call, before any
     * early return. They keep moving for every dialog type, including when no dialog is open.
     */
    static Animation progressAnim;
    static Animation progressEffectAnim;
    /**
     * One-line message shown with the dialog. Buttons write refusals and hints here. It is cleared
     * after a stylus release, except in dialog types 6, 7 and 14.
     */
    public static String shortTxt;
    static Animation upgradeEffectReadyAnim;
    /**
     * Copy of the message from the last spell button press. The back row of type 22 puts it back
     * into shortTxt after reopening the magic dialog, so the spell message survives the reopen.
     */
    private static String lastShortTxt = "";

    /**
     * One row per on-screen element. [0] and [1] give the hit-test position and [2] and [3] the
     * size, and [4] picks the handler in processDialog. [6] holds the look: 0 normal, 1 pressed, 2
     * disabled, or a ramp from 0 to 2 for some rows; for list rows it holds the scroll offset
     * instead. [7] holds a list's content height.
     */
    static int[][] iElements;
    /**
     * Number of valid rows at the front of iElements. The loop reads only rows 0 to
     * iElementCount-1, whatever the array holds beyond them.
     */
    static int iElementCount;
    /**
     * Kind of dialog that is open. 0 means none and makes processDialog return 2 straight away.
     */
    static int iDialogType;

    /**
     * Called once per frame. Every branch that calls an init method to open another dialog returns
     * at once instead of going on with the loop, because that init replaces the element rows being
     * iterated.
     */
    static int processDialog() {
        progressAnim.setNextFrame();
        progressEffectAnim.setNextFrame();
        upgradeEffectReadyAnim.setNextFrame();

        // No open dialog: the element rows are not touched at all.
        if (Dialog.iDialogType == 0) {
            return 2;
        }

        // A type 18 dialog about an objectType 3 object of group 1 is dropped as soon as the
        // object's low state byte becomes 12. Its buttons can then no longer act on that object.
        if ((currDObj != null) &&
            (currDObj.objectType == 3) &&
            (currDObj.group == 1) &&
            (currDObj.state & 0xff) == 12 &&
            (Dialog.iDialogType == 18)) {
            return 2;
        }

        // The listed dialog types are closed here when there is no object or its low state byte is
        // 6. This guard is what lets the later branches for types 5, 6, 7 and 11 read currDObj
        // without a null check.
        if ((currDObj == null) || (currDObj.state & 0xff) == 6) {
            switch (Dialog.iDialogType) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                case 13:
                case 15:
                case 17:
                case 18:
                case 19:
                    return 2; // no processed
                default:
                    break;
            }
        }

        // building in this state shows its own info dialog
        if ((Dialog.iDialogType == 5 || Dialog.iDialogType == 11) &&
            ((currDObj.state & 0xff) == 12 || (currDObj.state & 0xff) == 11)) {
            // Returns 0 right after replacing the dialog, so the rest of this frame never touches
            // the old element rows.
            initInfoDialog(currDObj, 20);
            return 0;
        }

        // first-time help message for the selected building type
        if (Dialog.iDialogType == 5 && Location.level != 17) {
            // Level 17 never gets these messages. Each building type owns one bit of
            // Location.showInfo, from 1 for type 32 up to 0x1000 for type 48. The message is shown
            // only while the bit is clear, and the bit is then set, so the help appears once per
            // type; types without a branch, such as 40 or 42, get none. Example: selecting type 35
            // while showInfo is 0x3 shows the help and leaves showInfo at 0xB.
            if (currDObj.type == 32 && (Location.showInfo & 1) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 1;
            } else if (currDObj.type == 33 && (Location.showInfo & 2) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 2;
            } else if (currDObj.type == 34 && (Location.showInfo & 4) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 4;
            } else if (currDObj.type == 35 && (Location.showInfo & 8) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 8;
            } else if (currDObj.type == 36 && (Location.showInfo & 0x10) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x10;
            } else if (currDObj.type == 37 && (Location.showInfo & 0x20) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x20;
            } else if (currDObj.type == 38 && (Location.showInfo & 0x40) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x40;
            } else if (currDObj.type == 39 && (Location.showInfo & 0x80) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x80;
            } else if (currDObj.type == 41 && (Location.showInfo & 0x100) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x100;
            } else if (currDObj.type == 43 && (Location.showInfo & 0x200) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x200;
            } else if (currDObj.type == 44 && (Location.showInfo & 0x400) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x400;
            } else if (currDObj.type == 46 && (Location.showInfo & 0x800) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x800;
            } else if (currDObj.type == 48 && (Location.showInfo & 0x1000) == 0) {
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x1000;
            }
        }

        // check promotion and update this dialog
        if (Dialog.iDialogType == 11) {
            // Type 11 is rebuilt through initBuildingDialog on every call unless the low state
            // byte is 14 or 17. This branch does not return, so the element loop below then runs
            // over the rows the rebuild produced.
            if ((currDObj.state & 0xff) != 14 &&
                (currDObj.state & 0xff) != 17) {
                initBuildingDialog(currDObj);
            }
        } else if (Dialog.iDialogType == 6) {
            // The menu is handled only while the stylus is inside the iMenuX, iMenuY, iMenuW,
            // iMenuH rectangle. Outside it only the dialog's own rows react.
            if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                    iMenuX, iMenuY, 1, 1, iMenuW, iMenuH)) {
                final int result = processMenuBuildings();
                // 245 from the building menu goes straight to the caller. Any other result falls
                // through to the element loop.
                if (result == 245) {
                    return 245;
                }
            }
        } else if (Dialog.iDialogType == 7) {
            if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                    iMenuX, iMenuY, 1, 1, iMenuW, iMenuH)) {
                // When the research menu answers 2, the dialog for currDObj is opened again and
                // this frame ends.
                if (processMenuResearch() == 2) {
                    initDialog(currDObj);
                    return 0;
                }
            }
        }

        // award select update...
        if (Dialog.iDialogType == 10) {
            // An award dialog ends itself once its award is gone. -1 marks a removed kill award,
            // as set by buttons 47 and 55, and the current explore award's value is checked for
            // the same marker.
            if (Location.awardCurrentObject.award2KillThisObject == -1) {
                return 2;
            }
        } else if (Dialog.iDialogType == 9) {
            if (Location.award2ExploreValue[Location.award2ExploreCurrent] == -1) {
                return 2;
            }
        }

        // reset short text after the stylus was released
        if (Stylus.stLastState == 1 ||
            Stylus.stLastState == 2) {
            // Dialogs 6, 7 and 14 keep their message across releases. Every other type starts the
            // loop with an empty one.
            if (Dialog.iDialogType != 6 &&
                Dialog.iDialogType != 7 &&
                Dialog.iDialogType != 14) {
                shortTxt = "";
            }
        }


        // Rows are handled in table order, and several handlers return or zero the stylus states.
        // An earlier row therefore takes a release before any later row can see it.
        for (int i = 0; i < iElementCount; ++i) {
            final int[] eleArr = iElements[i];
            final int elemType = eleArr[4];
            // shortTxt is reassigned through getStatShortTxt for every row before that row's own
            // handling. A message written while handling one row then passes through the next
            // row's call before the frame ends.
            shortTxt = getStatShortTxt(eleArr);

            switch (elemType) {
                case 1: { // info button
                    // A release is a frame where stLastState is non-zero and stState is 0. The
                    // info variant depends on the dialog: 17 from the building menu (type 6), 16
                    // from types 13 and 14, and 12 from all others.
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            if (iDialogType == 6) {
                                initInfoDialog(currDObj, 17);
                            } else if (iDialogType != 14 && iDialogType != 13) {
                                initInfoDialog(currDObj, 12);
                            } else {
                                initInfoDialog(currDObj, 16);
                            }
                            Game.sm.play(5, 0);
                            return 0;
                        }

                        // While held over the button, [6] rises by one per frame up to 2. After
                        // release, or when the stylus leaves, it falls by one per frame, giving a
                        // short press animation instead of an on/off look.
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }
                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }
                    }
                    break;
                }

                case 2:
                case 21:
                case 22:
                case 46: { // close and back buttons
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            // Both stylus states are zeroed at once, so no later row in this loop,
                            // and nothing later in the frame, sees the same release again.
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            Game.sm.play(5, 0);

                            // 46 goes back to the buildings menu. 22 goes back to the magic dialog
                            // with the last spell message restored. 2 ends the dialog, and 21
                            // reopens the main dialog of currDObj.
                            if (elemType == 46) {
                                initMenuBuildings();
                                return 0;
                            }
                            if (elemType == 22) {
                                initMagicDialog(currDObj);
                                shortTxt = lastShortTxt;
                                return 0;
                            }
                            if (elemType == 2) {
                                // processing hints page 8-9 for awards
                                if (Location.level == 17 &&
                                    (Location.tmCureHint - 1 == 8 ||
                                     Location.tmCureHint - 1 == 9) &&
                                    (iDialogType == 10 || iDialogType == 9)) {
                                    Location.tmStartHintProcess();
                                }

                                // An explore award left at 0 gold is deleted when its dialog is
                                // left, so no empty award stays in the list.
                                if (iDialogType == 9 &&
                                    Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                    Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                }
                                // Same result as the early exits at the top of the method.
                                return 2;
                            }
                            initDialog(currDObj);
                            return 0;
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }

                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }

                    }
                    break;
                }

                case 3:
                case 4: {
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        // Rows 3 and 4 only show the pressed look while held. On release they hand
                        // their own type back as the result, and the caller acts on it.
                        eleArr[6] = (Stylus.stState == 0) ? 0 : 1;
                        if (Stylus.stState == 0 &&
                            Stylus.stLastState != 0) {
                            Game.sm.play(5, 0);
                            if (elemType == 3) {
                                return 3;
                            }
                            if (elemType == 4) {
                                return 4;
                            }
                        }
                    } else {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 5: { // scroll the map to the object
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            // Only records the target in Location.scrollToGameObject. The dialog
                            // stays open and the loop carries on with the next rows.
                            Location.scrollToGameObject = currDObj;
                            Game.sm.play(5, 0);
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }
                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }
                    }
                    break;
                }

                case 34: { // blacksmith weapon upgrade
                    // The price comes from the table entry for the current weapon level, so level
                    // 1 uses index 0. With any library level the price drops to 95 percent in
                    // integer arithmetic: 150 becomes 142 and 200 becomes 190.
                    int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
                    if (Location.libraryGlobalLevel > 0) {
                        cost = cost * 95 / 100;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            eleArr[6] = 0;
                            // A purchase needs all of these: the weapon level is not above the
                            // building level and is below 4, the low state byte is 7, no order is
                            // pending in the second state byte, and the chest covers the price.
                            // The gold is taken at once.
                            if (currDObj.weaponLevel <= currDObj.level &&
                                currDObj.weaponLevel < 4 &&
                                (currDObj.state & 0xff) == 7 &&
                                (currDObj.state & 0xff00) == 0 && cost <= Location.chest) {
                                // Clears the second state byte and writes 3 into it, leaving the
                                // low state byte at 7 and the upper bits unchanged.
                                currDObj.state = currDObj.state & ~0xff00 | 0x300;
                                Location.chest -= cost;
                            } else if (currDObj.weaponLevel > currDObj.level &&
                                       currDObj.level < currDObj.maxLevel) {
                                shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
                            } else if (cost > Location.chest) {
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }

                    // After the hit handling, the look is forced to 2 unless the upgrade could be
                    // bought right now. This overrides the pressed look set just above.
                    if (currDObj.weaponLevel <= currDObj.level && Location.chest >= cost &&
                        (currDObj.state & 0xff00) != 1024 &&
                        (currDObj.state & 0xff) == 7) {
                        break;
                    }
                    eleArr[6] = 2;
                    break;
                }

                case 35: { // blacksmith armor upgrade
                    // Same flow as the weapon upgrade, but with the armor level, the armor price
                    // table and order 0x400 in the second state byte.
                    int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
                    if (Location.libraryGlobalLevel > 0) {
                        cost = cost * 95 / 100;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            eleArr[6] = 0;
                            if (currDObj.armorLevel <= currDObj.level &&
                                currDObj.armorLevel < 4 &&
                                (currDObj.state & 0xff) == 7 &&
                                (currDObj.state & 0xff00) == 0 && cost <= Location.chest) {
                                currDObj.state = currDObj.state & ~0xff00 | 0x400;
                                Location.chest -= cost;
                                Main.out("DIALOG: UPGRADE_ARMOR");
                            } else if (currDObj.armorLevel > currDObj.level &&
                                       currDObj.level < currDObj.maxLevel) {
                                shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
                            } else if (cost > Location.chest) {
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }

                    // Disabled unless the armor level is within the building level, the chest
                    // covers the price, the second state byte is not 768 and the low state byte is
                    // 7.
                    if (currDObj.armorLevel <= currDObj.level && Location.chest >= cost &&
                        (currDObj.state & 0xff00) != 768 &&
                        (currDObj.state & 0xff) == 7) {
                        break;
                    }
                    eleArr[6] = 2;
                    break;
                }

                case 42: { // building upgrade
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3]) &&
                        (currDObj.state & 0xf) != 15) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0 &&
                            currDObj.level < currDObj.maxLevel) {
                            Game.sm.play(5, 0);
                            final int cost = GameDialog.getCostBuildingUpgrade(currDObj);
                            if (GameDialog.isPosibleUpgrade(currDObj) && cost <= Location.chest) {
                                // Low state bytes 18 and 15 block the purchase. A successful
                                // purchase sets the low byte to 0x12, which is 18, so a further
                                // press cannot charge again while that upgrade is under way.
                                if ((currDObj.state & 0xff) != 18 &&
                                    (currDObj.state & 0xff) != 15) {
                                    Location.chest -= GameDialog.getCostBuildingUpgrade(currDObj);
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    // lifeMax is set from the stability for the current type and
                                    // level. Only the low byte is then replaced; any order in the
                                    // second byte stays.
                                    currDObj.lifeMax = GameDialog.getStabilityBuildingUpgrade(currDObj.type, currDObj.level);
                                    currDObj.state = currDObj.state & ~0xff | 0x12;
                                    // stDoubleTap is cleared along with the stylus states, and 0
                                    // is returned, so no other row handles this tap.
                                    Stylus.stDoubleTap = false;
                                    if (currDObj.type == 32 && Location.tmCureHint == 11) {
                                        Location.tmPerformedHint(11);
                                    }
                                    return 0;
                                }
                            } else if (!GameDialog.isPosibleUpgrade(currDObj)) {
                                shortTxt = GameDialog.shortTxt;
                            } else {
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 16:
                case 17:
                case 18: { // magic, dismiss/destroy and award buttons
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            if (elemType == 18) {
                                // The award button refuses types 51 to 53 and low state bytes 12,
                                // 6 and 11. The object is added to awards2Kill only when find does
                                // not already return it, so repeated presses never duplicate the
                                // entry. awardIsExplore is cleared so that the award rows work on
                                // the kill award.
                                if (currDObj.type != 51 &&
                                    currDObj.type != 52 &&
                                    currDObj.type != 53 &&
                                    (currDObj.state & 0xff) != 12 &&
                                    (currDObj.state & 0xff) != 6 &&
                                    (currDObj.state & 0xff) != 11 &&
                                    (currDObj.state & 0xff) != 1048576) {
                                    Location.awardCurrentObject = currDObj;
                                    if (Location.awards2Kill.find(Location.awardCurrentObject) == null) {
                                        Location.awards2Kill.add(Location.awardCurrentObject);
                                    }
                                    Location.awardIsExplore = false;
                                    initAwardDialog();
                                    Game.state = 22;
                                    Main.out("SET AWARD ATACK DIALOG SET... size: " + Location.awards2Kill.length());
                                }
                            } else if (elemType == 16) {
                                // On level 17 the magic dialog stays locked until tmCureHint
                                // passes 13.
                                if (Location.level != 17 || Location.tmCureHint > 13) {
                                    initMagicDialog(currDObj);
                                }
                            } else if (elemType == 17 && Location.castle != null) {
                                if (currDObj.objectType == 1 &&
                                    currDObj.group == Location.castle.group &&
                                    currDObj.action != 53) {
                                    initDialogQuest(GameDialog.getTypeName(currDObj.type), 19, X.getProperty("iQstDism"), 240, 241, false);
                                    Game.sm.play(5, 0);
                                } else if (currDObj.objectType == 3 &&
                                           currDObj.group == Location.castle.group) {
                                    initDialogQuest(GameDialog.getTypeName(currDObj.type), 18, X.getProperty("iQstDstr"), 240, 241, false);
                                }
                            }
                            // Any release over these rows returns 0, even when none of the
                            // conditions above matched.
                            return 0;
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }
                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }
                    }
                    break;
                }

                case 25:
                case 27: { // recruit a hero
                    // Row 27 on a type 33 building is skipped before the hit test while both the
                    // crypta and agrella global levels are 0. It then never reacts and never shows
                    // a press.
                    if (elemType == 27 &&
                        currDObj.type == 33 &&
                        Location.cryptaGlobalLevel == 0 &&
                        Location.agrellaGlobalLevel == 0) {
                        break;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;

                            eleArr[6] = 0;

                            // Checks run in order and stop at the first failure: the global hero
                            // cap, then this building's own cap, then its state. A recruit needs
                            // low state byte 7, 15, 16, 18 or 19 and no pending order; a state
                            // failure shows no message.
                            if (Location.iHeroesPresent >= Location.iHeroesMaxPresent) {
                                shortTxt = X.getProperty("shortTxtMaxHeroes");
                            } else if (currDObj.unitCount >= currDObj.unitCountMax) {
                                shortTxt = X.getProperty("shortTxtMaxGuildHeroes");
                            } else if (((currDObj.state & 0xff) == 7 ||
                                        (currDObj.state & 0xff) == 16 ||
                                        (currDObj.state & 0xff) == 15 ||
                                        (currDObj.state & 0xff) == 19 ||
                                        (currDObj.state & 0xff) == 18) &&
                                       (currDObj.state & 0xff00) == 0 &&
                                       currDObj.unitCount < currDObj.unitCountMax) {
                                // Row 25 pays the normal recruit price and queues order 256; row
                                // 27 pays the alternative price and queues order 512. For example,
                                // price 300 with chest 500 leaves 200, and price 300 with chest
                                // 250 reports 50 missing.
                                final int price = ((elemType == 25) ?
                                        GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type));
                                if (Location.chest >= price) {
                                    Location.chest -= price;
                                    currDObj.state = currDObj.state & ~0xff00 | (elemType == 25 ? 256 : 512);
                                    if (currDObj.type == 33) {
                                        Location.tmPerformedHint(6);
                                    }
                                } else {
                                    shortTxt = X.getProperty("shortTxtNoGold") + " " + (price - Location.chest) + " " + X.getProperty("shortTxtGold");
                                }
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 37:
                case 39: { // research menu buttons
                    // The look is set to 2 from the object's level and its getParam flags: 256 and
                    // 2 at level 1, 512 at level 2 and 1024 at level 3 for row 37, and the longer
                    // flag sets for row 39.
                    if (elemType == 37) {
                        if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2) ||
                            currDObj.level == 2 && currDObj.getParam(512) ||
                            currDObj.level == 3 && currDObj.getParam(1024)) {
                            eleArr[6] = 2;
                        }
                    } else {
                        if (currDObj.level == 1 && currDObj.getParam(32) && currDObj.getParam(2048) && currDObj.getParam(4096) ||
                            currDObj.level == 2 && currDObj.getParam(8192) && currDObj.getParam(16384) && currDObj.getParam(32768)) {
                            eleArr[6] = 2;
                        }
                    }
                    // disabled while a research is in progress
                    if ((currDObj.state & 0xff00) >= 4096 &&
                        (currDObj.state & 0xff00) <= 6400) {
                        eleArr[6] = 2;
                        break;
                    }
                    // Outside a running research, a look of 2 is set back to normal here, before
                    // the hit test.
                    if (eleArr[6] == 2) {
                        eleArr[6] = 0;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            // Opens the research menu, which replaces the rows, so the method
                            // returns at once.
                            initMenuResearch();
                            return 0;
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 23: { // drag scrolling of a list
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3]) &&
                        Stylus.stState != 0) {
                        // The list moves by the stylus movement since the previous frame, and [6]
                        // is the offset. The first clamp keeps it at or below 0, the second at or
                        // above height minus content height. Example: height 100, content 250,
                        // offset -120 and drag -50 give -170, raised to -150.
                        final int deltaY = Stylus.stY - Stylus.stLastY;
                        final int startY = eleArr[6];
                        final int featureH = eleArr[7];
                        final int height = eleArr[3];

                        int val = startY + deltaY;
                        if (val > 0) {
                            val = 0;
                        }

                        // When the content is shorter than the row, max is positive. The offset is
                        // then set to max after the first clamp: height 100 and content 60 give
                        // 40.
                        final int max = height - featureH;
                        if (val < max) {
                            val = max;
                        }

                        eleArr[6] = val;
                    }
                    break;
                }

                case 108:
                case 109:
                case 110: { // drag scrolling of a list
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3]) &&
                        Stylus.stState != 0) {
                        final int deltaY = Stylus.stY - Stylus.stLastY;
                        // These rows add the movement first and clamp afterwards; the upper limit
                        // of 0 is applied last, so short content ends at 0. Example: height 100,
                        // content 250, offset -140 and drag -20 give -160; since 100 - (-160) =
                        // 260 > 250, the offset becomes -150.
                        final int startY = eleArr[6] += deltaY;
                        final int height = eleArr[3];
                        final int featureH = eleArr[7];
                        if (height - startY > featureH) {
                            eleArr[6] = height - featureH;
                        }
                        if (eleArr[6] > 0) {
                            eleArr[6] = 0;
                        }
                    }
                    break;
                }

                case 45: { // market day
                    // The market day row reacts only while flag 256 of the object is set, and
                    // keeps its look unchanged otherwise.
                    if (currDObj.getParam(256)) {
                        if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                                eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                            if (Stylus.stLastState != 0 &&
                                Stylus.stState == 0) {
                                Game.sm.play(5, 0);
                                // -1 means no market day is running. A press starts a count of
                                // 1200 and adds level*30*(level+1)+90 gold to taxGold, doubled
                                // when an elf bungalow exists. Level 1 gives 150, or 300 doubled,
                                // and level 2 gives 270. A press while the count runs only plays
                                // the sound.
                                if (currDObj.marketDayProgress == -1) {
                                    currDObj.marketDayProgress = 1200;
                                    int addTax = currDObj.level * 30 * (currDObj.level + 1) + 90;
                                    if (Location.iElfBungalowPresent > 0) {
                                        addTax <<= 1;
                                    }
                                    currDObj.taxGold += addTax;
                                }
                            }
                            if (Stylus.stState == 0) {
                                if (eleArr[6] == 1) {
                                    eleArr[6] = 0;
                                }
                            } else if (eleArr[6] == 0) {
                                eleArr[6] = 1;
                            }
                        } else {
                            eleArr[6] = 0;
                        }
                    }
                    break;
                }

                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 71:
                case 72:
                case 73: { // spells cast on the selected unit
                    // Each spell row maps its element type to a spell id, and bit 0 of
                    // getMagicKeyState says whether the spell can be cast now. The extra flag
                    // passed is true only for a type 85 target that carries magic effect bit
                    // 0x1000.
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 &&
                        Stylus.stState == 0 &&
                        Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        if ((getMagicKeyState(magicID, (currDObj != null) && (currDObj.type == 85) && ((currDObj.magicEffects & 0x1000) != 0)) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[magicID]) {
                                if (currDObj != null) {
                                    if (currDObj.objectType == 2 ||
                                        currDObj.objectType == 1 ||
                                        currDObj.objectType == 4) {
                                        // Dead targets are refused except by rows 69 and 66.
                                        // continue jumps to the next row, which also skips the
                                        // lastShortTxt and selection updates at the end of this
                                        // case.
                                        if (elemType != 69 && elemType != 66 &&
                                            Script.isObjectIsDead(currDObj)) {
                                            if (currDObj.state != 10) {
                                                shortTxt = X.getProperty("shortTxtDeadGoal");
                                            }
                                            continue;
                                        }
                                        Stylus.stState = 0;
                                        Stylus.stLastState = 0;
                                        // Gold is taken only when useMagicOnUnit reports success,
                                        // so a failed cast costs nothing. Targets whose objectType
                                        // is not 1, 2 or 4 are ignored without a message.
                                        if (Location.useMagicOnUnit(currDObj, null, magicID)) {
                                            Location.chest -= COST_USER_MAGIC[magicID];
                                            KDialog.achMagicCheck(magicID, 1);
                                        }
                                    }
                                } else {
                                    shortTxt = X.getProperty("shortChooseGoal");
                                }
                            } else {
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }
                        } else {
                            shortTxt = X.getProperty("shortTxtMagicUnavailable");
                        }

                        // Every press is recorded. lastShortTxt keeps the message for the type 22
                        // back row, and iSelectedUserMagic marks the spell as chosen, which the
                        // field spells use to tell a first press from a second.
                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }

                    break;
                }

                case 70: {
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 &&
                        Stylus.stState == 0 &&
                        Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        if ((getMagicKeyState(magicID, false) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[magicID]) {
                                Stylus.stState = 0;
                                Stylus.stLastState = 0;
                                // Row 70 works in two presses and takes no gold here. The first
                                // press only selects the spell and places a marker. A second press
                                // of the same spell targets the cell under the screen centre and
                                // switches Game.state to 27.
                                if (Location.iSelectedUserMagic == magicID) {
                                    // map cell at the screen centre
                                    Location.iMagicI = ((ScreenCanvas.width >> 1) + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
                                    Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - ((ScreenCanvas.width >> 1) + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;

                                    // These loops bring i into 0..mapWidth-1 and j into
                                    // 0..mapHeight-1, so the mapIsoCoords lookups below stay
                                    // inside the array.
                                    while (Location.iMagicI < 0) {
                                        ++Location.iMagicI;
                                    }
                                    while (Location.iMagicJ < 0) {
                                        ++Location.iMagicJ;
                                    }

                                    while (Location.iMagicI >= Location.mapWidth) {
                                        --Location.iMagicI;
                                    }
                                    while (Location.iMagicJ >= Location.mapHeight) {
                                        --Location.iMagicJ;
                                    }

                                    // mapIsoCoords keeps x and y in alternating rows: row 2i holds
                                    // the x and row 2i+1 the y for column j. Half a cell is added
                                    // to x.
                                    Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                    Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];

                                    Game.state = 27;
                                } else {
                                    // All four coordinates are first set to -1 and then recomputed
                                    // for the cell two thirds across the screen at mid height,
                                    // where the marker appears. Same example with x at 160: X =
                                    // 144, i = (144 + 320) / 32 = 14 and j = (320 - 144) / 32 = 5.
                                    Location.iMagicY = Location.iMagicX = Location.iMagicJ = Location.iMagicI = -1;
                                    shortTxt = X.getProperty("shortTxtChooseDarkArea");
                                    // map cell at two thirds of the screen width
                                    Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
                                    Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;

                                    while (Location.iMagicI < 0) {
                                        ++Location.iMagicI;
                                    }
                                    while (Location.iMagicJ < 0) {
                                        ++Location.iMagicJ;
                                    }

                                    while (Location.iMagicI >= Location.mapWidth) {
                                        --Location.iMagicI;
                                    }
                                    while (Location.iMagicJ >= Location.mapHeight) {
                                        --Location.iMagicJ;
                                    }

                                    Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                    Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                }
                            } else {
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }
                        } else {
                            shortTxt = X.getProperty("shortTxtMagicUnavailable");
                        }

                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }

                    break;
                }

                case 74: {
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 &&
                        Stylus.stState == 0 &&
                        Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        if ((getMagicKeyState(magicID, false) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[magicID]) {
                                // Row 74 casts on an area through useMagicInField with 10 as the
                                // last argument. If a unit is selected and the spell was already
                                // chosen, it charges and targets the unit's cell. If no unit is
                                // selected and the spell was already chosen, it charges and uses
                                // the iMagic coordinates kept from earlier presses.
                                if (currDObj == null) {
                                    shortTxt = X.getProperty("shortTxtChooseArea");
                                }

                                if ((currDObj != null) &&
                                    (currDObj.objectType == 2 ||
                                     currDObj.objectType == 1 || currDObj.objectType == 4)) {
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    if (Location.iSelectedUserMagic == magicID) {
                                        Location.chest -= COST_USER_MAGIC[magicID];
                                        Location.iMagicI = currDObj.I;
                                        Location.iMagicJ = currDObj.J;
                                        Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                        Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                        Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                        KDialog.achMagicCheck(magicID, 1);
                                    }
                                } else if ((currDObj == null) && (Location.iSelectedUserMagic == magicID)) {
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    if (Location.iSelectedUserMagic == magicID) {
                                        Location.chest -= COST_USER_MAGIC[magicID];
                                        Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                        KDialog.achMagicCheck(magicID, 1);
                                        shortTxt = X.getProperty("shortTxtChooseArea");
                                    }
                                }
                            } else {
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }
                        } else {
                            shortTxt = X.getProperty("shortTxtMagicUnavailable");
                        }

                        // On the first press for this spell, the target is placed on the cell two
                        // thirds across the screen, as for row 70. The next press with no unit
                        // selected then casts there.
                        if (Location.iSelectedUserMagic != magicID) {
                            Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
                            Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                            Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                            Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                        }

                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }

                    break;
                }

                case 75: {
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 && Stylus.stState == 0 && Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        // Row 75 zeroes the stylus states on any release over it. Its gold check,
                        // cast and charge all use spell index 11.
                        Stylus.stState = 0;
                        Stylus.stLastState = 0;
                        if ((getMagicKeyState(magicID, false) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[11]) {
                                // A press without the spell already chosen only selects it and
                                // shows the charge hint. Gold is taken and the message cleared
                                // only when the spell was chosen and useMagicOnUnit succeeds.
                                if (Location.iSelectedUserMagic == magicID && Location.useMagicOnUnit(currDObj, null, 11)) {
                                    Location.chest -= COST_USER_MAGIC[11];
                                    shortTxt = "";
                                    KDialog.achMagicCheck(11, 1);
                                } else {
                                    shortTxt = X.getProperty("shortUseSCharge");
                                }
                            } else {
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }
                        } else {
                            // When the spell cannot be cast, the message depends on the wizard
                            // global level: below 3 it is unavailable, and from 3 on it is still
                            // working.
                            if (Location.wizardGlobalLevel < 3) {
                                shortTxt = X.getProperty("shortTxtMagicUnavailable");
                            } else {
                                shortTxt = X.getProperty("shortTxtMagicStillWorking");
                            }
                        }
                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }
                    break;
                }

                case 13:
                case 14:
                case 15:
                case 28:
                case 29:
                case 30:
                case 31:
                case 43:
                case 47:
                case 48:
                case 49:
                case 50:
                case 52:
                case 53:
                case 54:
                case 55:
                case 57:
                case 58:
                case 60:
                case 61:
                case 62:
                case 80:
                case 81:
                case 82:
                case 83:
                case 84:
                case 85:
                case 111:
                case 240:
                case 241:
                case 242:
                case 243: { // plain buttons
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        // Plain rows show the pressed look while held and act on release. Rows 240
                        // and 242 use sound 3, 241 and 243 use sound 4, and the rest use sound 5.
                        eleArr[6] = (Stylus.stState == 0) ? 0 : 1;
                        if (Stylus.stState == 0 &&
                            Stylus.stLastState != 0) {
                            if (elemType == 240 || elemType == 242) {
                                Game.sm.play(3, 0);
                            } else if (elemType == 241 || elemType == 243) {
                                Game.sm.play(4, 0);
                            } else {
                                Game.sm.play(5, 0);
                            }

                            // Rows that open another dialog return 0 at once. Rows that only
                            // change values use continue and move straight to the next element
                            // row.
                            switch (elemType) {
                                case 13:
                                    initHeroStatsDialog(currDObj, 0);
                                    return 0;
                                case 14:
                                    initHeroStatsDialog(currDObj, 1);
                                    return 0;
                                case 15:
                                    initHeroStatsDialog(currDObj, 2);
                                    return 0;
                                case 28: {
                                    // a second press closes the opened objects dialog
                                    if (iObjDialogType == 0 && fObjectsDialogEnable) {
                                        fObjectsDialogEnable = false;
                                        continue;
                                    }
                                    initObjectsDialog(0);
                                    continue;
                                }
                                case 29: {
                                    if (iObjDialogType == 1 && fObjectsDialogEnable) {
                                        fObjectsDialogEnable = false;
                                        continue;
                                    }
                                    initObjectsDialog(1);
                                    continue;
                                }
                                case 111: {
                                    if (iObjDialogType == 5 && fObjectsDialogEnable) {
                                        fObjectsDialogEnable = false;
                                        continue;
                                    }
                                    initObjectsDialog(5);
                                    continue;
                                }
                                case 43: {
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    initMenuBuildings();
                                    // Also reports hint 3 as performed before the menu takes over.
                                    Location.tmPerformedHint(3);
                                    return 0;
                                }
                                case 57: {
                                    // The default attack award goes up in steps of 100 only while
                                    // the chest could pay the raised amount: a chest of 250 allows
                                    // 100 to become 200 but not 300. It goes down only from 100 or
                                    // more, so it never drops below 0, and no gold moves here.
                                    if (Location.chest >= Location.awardAttackDefault + 100) {
                                        Location.awardAttackDefault += 100;
                                    }
                                    continue;
                                }
                                case 58: {
                                    if (Location.awardAttackDefault >= 100) {
                                        Location.awardAttackDefault -= 100;
                                    }
                                    continue;
                                }
                                case 47:
                                case 55: {
                                    // remove the current award, the gold is returned only for 47
                                    if (Location.awardIsExplore) {
                                        if (elemType == 47) {
                                            Location.chest += Location.award2ExploreValue[Location.award2ExploreCurrent];
                                        }
                                        Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                    } else {
                                        if (elemType == 47) {
                                            Location.chest += Location.awardCurrentObject.award2KillThisObject;
                                        }
                                        Location.awardCurrentObject.award2KillThisObject = -1;
                                        Location.awards2Kill.del(Location.awardCurrentObject);
                                        Location.awardCurrentObject = null;
                                    }

                                    // The tap is used up by clearing stDoubleTap. A kill award
                                    // also loses its awardCurrentObject link, so the award dialogs
                                    // no longer point at that object.
                                    Stylus.stDoubleTap = false;

                                    return 2;
                                }
                                case 48: {
                                    initAwardsMainDialog();
                                    return 0;
                                }
                                case 49: {
                                    Game.state = 24;
                                    continue;
                                }
                                case 50: {
                                    // On level 17 the explore award screen is blocked with -1
                                    // while tmCureHint is below 9 or an explore award already
                                    // exists. Otherwise Game.state becomes 25.
                                    if (Location.level == 17 &&
                                        (Location.tmCureHint < 9 || Location.award2ExploreSize >= 1)) {
                                        return -1;
                                    }
                                    Game.state = 25;
                                    continue;
                                }
                                case 52: {
                                    // Rows 52 and 53 move gold in steps of 100 between the chest
                                    // and the current kill or explore award. 52 acts only when the
                                    // chest has 100 and 53 only when the award has 100, so neither
                                    // goes negative. Example: award 300 and chest 50: 52 does
                                    // nothing, and 53 leaves award 200 and chest 150.
                                    if (Location.awardIsExplore) {
                                        if (Location.chest >= 100) {
                                            Location.award2ExploreValue[Location.award2ExploreCurrent] += 100;
                                            Location.chest -= 100;
                                        }
                                    } else {
                                        if (Location.chest >= 100) {
                                            Location.awardCurrentObject.award2KillThisObject += 100;
                                            Location.chest -= 100;
                                        }
                                    }
                                    continue;
                                }
                                case 53: {
                                    if (Location.awardIsExplore) {
                                        if (Location.award2ExploreValue[Location.award2ExploreCurrent] >= 100) {
                                            Location.award2ExploreValue[Location.award2ExploreCurrent] -= 100;
                                            Location.chest += 100;
                                        }
                                    } else {
                                        if (Location.awardCurrentObject.award2KillThisObject >= 100) {
                                            Location.awardCurrentObject.award2KillThisObject -= 100;
                                            Location.chest += 100;
                                        }
                                    }
                                    continue;
                                }
                                case 54: {
                                    if (Location.awardIsExplore) {
                                        // The object list is filled for the award before it opens:
                                        // list type 4 for an explore award, 3 for a kill award.
                                        getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
                                        initObjectsDialog(4);
                                    } else {
                                        getListObjectsOnAwardsKill(Location.awardCurrentObject);
                                        initObjectsDialog(3);
                                    }
                                    return 0;
                                }
                                case 60: {
                                    if (Location.chest >= Location.awardExploreDefault + 100) {
                                        Location.awardExploreDefault += 100;
                                    }
                                    continue;
                                }
                                case 61: {
                                    if (Location.awardExploreDefault >= 100) {
                                        Location.awardExploreDefault -= 100;
                                    }
                                    continue;
                                }
                                case 62: {
                                    // processing hints page 8-9 for awards
                                    if (Location.level == 17 &&
                                        (Location.tmCureHint - 1 == 8 || Location.tmCureHint - 1 == 9) &&
                                        (iDialogType == 10 ||
                                         iDialogType == 9)) {
                                        Location.tmStartHintProcess();
                                    }

                                    // Kill awards always play sound 7 on leaving. An explore award
                                    // at 0 is deleted instead, and any other explore award plays
                                    // sound 7.
                                    if (iDialogType == 10) {
                                        Game.sm.play(7, 0);
                                    } else if (iDialogType == 9) {
                                        if (Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                            Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                        } else {
                                            Game.sm.play(7, 0);
                                        }
                                    }
                                    return 2;
                                }
                                case 80: {
                                    // Rows 80 and 83 only show their explanation. Rows 81 and 82
                                    // change minGoldDelivery, and 84 and 85 change
                                    // minGoldCollecting, in steps of 25 kept within 0..1000: 990 +
                                    // 25 is capped at 1000, and 10 - 25 becomes 0.
                                    shortTxt = X.getProperty("shortTxtMinDelivery");
                                    continue;
                                }
                                case 81: {
                                    currDObj.minGoldDelivery += 25;
                                    if (currDObj.minGoldDelivery > 1000) {
                                        currDObj.minGoldDelivery = 1000;
                                    }
                                    shortTxt = X.getProperty("shortTxtMinDelivery");
                                    continue;
                                }
                                case 82: {
                                    currDObj.minGoldDelivery -= 25;
                                    if (currDObj.minGoldDelivery < 0) {
                                        currDObj.minGoldDelivery = 0;
                                    }
                                    shortTxt = X.getProperty("shortTxtMinDelivery");
                                    continue;
                                }
                                case 83: {
                                    shortTxt = X.getProperty("shortTxtMinCollecting");
                                    continue;
                                }
                                case 84: {
                                    currDObj.minGoldCollecting += 25;
                                    if (currDObj.minGoldCollecting > 1000) {
                                        currDObj.minGoldCollecting = 1000;
                                    }
                                    shortTxt = X.getProperty("shortTxtMinCollecting");
                                    continue;
                                }
                                case 85: {
                                    currDObj.minGoldCollecting -= 25;
                                    if (currDObj.minGoldCollecting < 0) {
                                        currDObj.minGoldCollecting = 0;
                                    }
                                    shortTxt = X.getProperty("shortTxtMinCollecting");
                                    continue;
                                }
                                case 240:
                                    // The question answer rows hand their own code to the caller.
                                    return 240;
                                case 241:
                                    return 241;
                                case 242:
                                    return 242;
                                case 243:
                                    return 243;
                                default:
                                    continue;
                            }
                        }
                    } else {
                        // Leaving the row resets its look to normal.
                        eleArr[6] = 0;
                    }
                    break;
                }

                default:
                    break;
            } // end switch
        }

        // No row took a deciding action this frame, so the dialog stays as it is.
        return 0;
    }
}
