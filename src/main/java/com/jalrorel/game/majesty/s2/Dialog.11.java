package com.jalrorel.game.majesty.s2;

/**
 * All dialog state is static, so only one dialog exists at a time. processDialog reads the element
 * table that the init methods fill.
 */
public class Dialog implements Const, Import, Import1 {

    /**
     * The object the open dialog shows. It can be null for some dialog types.
     */
    static DynamicObject currDObj;

    /**
     * The element rows used by processDialog. Only the first iElementCount rows count.
     */
    static int[][] iElements;

    static int iElementCount;

    static int iDialogType;

    static int iMenuX;

    static int iMenuY;

    static int iMenuW;

    static int iMenuH;

    static boolean fObjectsDialogEnable;

    static int iObjDialogType;

    static Animation progressAnim;

    static Animation upgradeEffectReadyAnim;

    static Animation progressEffectAnim;

    /**
     * The last magic message, restored when the magic dialog opens from element 22.
     */
    private static String lastShortTxt = "";

    public static String shortTxt;

    // Handles stylus input for the active dialog and returns the resulting dialog state.
    static int processDialog() {
        int key;

        // The animations advance on every call, including calls that return early, so all three
        // must be set before the first call.
        progressAnim.setNextFrame();
        progressEffectAnim.setNextFrame();
        upgradeEffectReadyAnim.setNextFrame();

        // A type 0 dialog ignores input and always returns 2.
        if (Dialog.iDialogType == 0) {
            key = 2;
        } else {
            // With no object, or an object whose low state byte is 6, the listed dialog types
            // close at once. Other types go on with currDObj possibly null, so only the elements
            // that test for null may be used in them.
            if (Dialog.currDObj == null || (Dialog.currDObj.state & 0xFF) == 6) {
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
                        return 2;
                    default:
                        break;
                }
            }

            // For types 5 and 11, an object whose low state byte is 12 or 11 skips the element
            // handling and switches to info dialog variant 20 at the end.
            if (Dialog.iDialogType != 5 && Dialog.iDialogType != 11
                    || (Dialog.currDObj.state & 0xFF) != 12 && (Dialog.currDObj.state & 0xFF) != 11) {
                // Each object type's help message is shown once, and only outside level 17. Every
                // type has its own bit in Location.showInfo, set right after showing, and at most
                // one message opens per call. A new type needs a bit not used here.
                if (Dialog.iDialogType == 5 && Location.level != 17) {
                    if (Dialog.currDObj.type == 32 && (Location.showInfo & 1) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 1;
                    } else if (Dialog.currDObj.type == 33 && (Location.showInfo & 2) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 2;
                    } else if (Dialog.currDObj.type == 34 && (Location.showInfo & 4) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 4;
                    } else if (Dialog.currDObj.type == 35 && (Location.showInfo & 8) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 8;
                    } else if (Dialog.currDObj.type == 36 && (Location.showInfo & 16) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 16;
                    } else if (Dialog.currDObj.type == 37 && (Location.showInfo & 32) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 32;
                    } else if (Dialog.currDObj.type == 38 && (Location.showInfo & 64) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 64;
                    } else if (Dialog.currDObj.type == 39 && (Location.showInfo & 128) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 128;
                    } else if (Dialog.currDObj.type == 41 && (Location.showInfo & 256) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 256;
                    } else if (Dialog.currDObj.type == 43 && (Location.showInfo & 512) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 512;
                    } else if (Dialog.currDObj.type == 44 && (Location.showInfo & 1024) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 1024;
                    } else if (Dialog.currDObj.type == 46 && (Location.showInfo & 2048) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 2048;
                    } else if (Dialog.currDObj.type == 48 && (Location.showInfo & 4096) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 4096;
                    }
                }

                // A type 11 dialog rebuilds its elements on every call unless the object's low
                // state byte is 14 or 17.
                if (Dialog.iDialogType == 11) {
                    if ((Dialog.currDObj.state & 0xFF) != 14
                            && (Dialog.currDObj.state & 0xFF) != 17) {
                        initBuildingDialog(Dialog.currDObj);
                    }

                } else if (Dialog.iDialogType == 6) {
                    // The menu only gets input while the stylus is inside its box, and the element
                    // loop below still runs for these types. 245 from the buildings menu is passed
                    // up. 2 from the research menu rebuilds the dialog and ends the call.
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iMenuX, Dialog.iMenuY, 1, 1, Dialog.iMenuW, Dialog.iMenuH)) {
                        if (processMenuBuildings() == 245) {
                            return 245;
                        }
                    }
                } else if (Dialog.iDialogType == 7) {
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iMenuX, Dialog.iMenuY, 1, 1, Dialog.iMenuW, Dialog.iMenuH)) {
                        if (processMenuResearch() == 2) {
                            initDialog(Dialog.currDObj);
                            return 0;
                        }
                    }
                }

                if (Dialog.iDialogType == 10) {
                    // A value of -1 marks an award that has been removed, so its award dialog
                    // closes. Element 47/55 writes this marker for kill awards.
                    if (Location.awardCurrentObject.award2KillThisObject == -1) {
                        return 2;
                    }
                } else if (Dialog.iDialogType == 9) {
                    if (Location.award2ExploreValue[Location.award2ExploreCurrent] == -1) {
                        return 2;
                    }
                }

                // A press or drag clears the status text, except in types 6, 7 and 14.
                if ((Stylus.stLastState == 1 || Stylus.stLastState == 2)
                        && Dialog.iDialogType != 6
                        && Dialog.iDialogType != 7
                        && Dialog.iDialogType != 14) {
                    Dialog.shortTxt = "";
                }
                for (int i = 0; i < Dialog.iElementCount; ++i) {
                    // Each element row holds x, y, width and height in 0..3 and the element type
                    // in 4. Index 6 holds press state (0..2, with 2 meaning disabled for some
                    // buttons) or, for scrollers, the scroll offset. Index 7 holds the scroller's
                    // content height.
                    int data[] = Dialog.iElements[i];
                    int elemType = data[4];
                    Dialog.shortTxt = getStatShortTxt(data);
                    switch (elemType) {
                        case 1:
                            // The stylus point is tested as a 1 by 1 box against the element's
                            // box. An action fires on release (last state non-zero, current state
                            // 0) inside the box.
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    if (Dialog.iDialogType == 6) {
                                        // Info variant 17 is used from type 6, 16 from types 13
                                        // and 14, and 12 from every other type.
                                        initInfoDialog(Dialog.currDObj, 17);
                                    } else if (Dialog.iDialogType != 14 && Dialog.iDialogType != 13) {
                                        initInfoDialog(Dialog.currDObj, 12);
                                    } else {
                                        initInfoDialog(Dialog.currDObj, 16);
                                    }
                                    Game.sm.play(5, 0);
                                    return 0;
                                }
                                // data[6] steps between 0 and 2, one per frame: up while pressed,
                                // down when released or outside. This drives the press highlight.
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }

                            } else if (data[6] > 0) {
                                --data[6];
                            }
                            break;

                        case 2:
                        case 21:
                        case 22:
                        case 46:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    // Resetting the stylus states makes the dialog opened next not
                                    // see this same release as a new tap.
                                    Stylus.stLastState = Stylus.stState = 0;
                                    Game.sm.play(5, 0);
                                    if (elemType == 46) {
                                        initMenuBuildings();
                                        return 0;
                                    }
                                    // initMagicDialog replaces the status text, so the last magic
                                    // message is put back.
                                    if (elemType == 22) {
                                        initMagicDialog(Dialog.currDObj);
                                        Dialog.shortTxt = Dialog.lastShortTxt;
                                        return 0;
                                    }

                                    if (elemType == 2) {
                                        // tmCureHint - 1 being 8 or 9 means tmCureHint is 9 or 10.
                                        // The level-17 hint only moves on when an award dialog is
                                        // closed at that point.
                                        if (Location.level == 17 && (Location.tmCureHint - 1 == 8 || Location.tmCureHint - 1 == 9)
                                                && (Dialog.iDialogType == 10 || Dialog.iDialogType == 9)) {
                                            Location.tmStartHintProcess();
                                        }
                                        // An explore award with value 0 is deleted when its dialog
                                        // closes rather than kept as an empty entry.
                                        if (Dialog.iDialogType == 9 && Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                            Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                        }
                                        return 2;
                                    }
                                    initDialog(Dialog.currDObj);
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }

                            } else if (data[6] > 0) {
                                --data[6];
                            }
                            break;

                        case 3:
                        case 4:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                // These buttons use only 0 (idle) and 1 (pressed). Elements 3 and
                                // 4 return their own type to the caller.
                                data[6] = (Stylus.stState != 0) ? 1 : 0;
                                if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                                    Game.sm.play(5, 0);
                                    if (elemType == 3) {
                                        return 3;
                                    } else if (elemType == 4) {
                                        return 4;
                                    }
                                }
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 5:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    // The map scrolls to this dialog's object, and the dialog
                                    // stays open.
                                    Location.scrollToGameObject = Dialog.currDObj;
                                    Game.sm.play(5, 0);
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }
                            } else if (data[6] > 0) {
                                --data[6];
                            }
                            break;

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
                        case 240:
                        case 241:
                        case 242:
                        case 243:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                data[6] = (Stylus.stState != 0) ? 1 : 0;
                                if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                                    // Sound choice: 240 and 242 play sound 3, 241 and 243 play
                                    // sound 4, and every other element plays sound 5.
                                    if (elemType != 242 && elemType != 243 && elemType != 240 && elemType != 241) {
                                        Game.sm.play(5, 0);
                                    } else if (elemType != 242 && elemType != 240) {
                                        if (elemType == 243 || elemType == 241) {
                                            Game.sm.play(4, 0);
                                        }
                                    } else {
                                        Game.sm.play(3, 0);
                                    }
                                    switch (elemType) {
                                        case 13:
                                            initHeroStatsDialog(Dialog.currDObj, 0);
                                            return 0;

                                        case 14:
                                            initHeroStatsDialog(Dialog.currDObj, 1);
                                            return 0;

                                        case 15:
                                            initHeroStatsDialog(Dialog.currDObj, 2);
                                            return 0;

                                        case 28:
                                            // Tapping the button for the objects list that is
                                            // already open closes it. Otherwise list 0 (or 1 for
                                            // element 29) is opened. break keeps scanning the
                                            // remaining elements.
                                            if (Dialog.iObjDialogType == 0 && Dialog.fObjectsDialogEnable) {
                                                Dialog.fObjectsDialogEnable = false;
                                            } else {
                                                initObjectsDialog(0);
                                            }
                                            break;

                                        case 29:
                                            if (Dialog.iObjDialogType == 1 && Dialog.fObjectsDialogEnable) {
                                                Dialog.fObjectsDialogEnable = false;
                                            } else {
                                                initObjectsDialog(1);
                                            }
                                            break;

                                        case 43:
                                            Stylus.stLastState = Stylus.stState = 0;
                                            initMenuBuildings();
                                            Location.tmPerformedHint(3);
                                            return 0;

                                        case 47:
                                        case 55:
                                            // Element 47 returns the award's gold to the chest
                                            // before removing it, and element 55 removes it
                                            // without a refund.
                                            if (Location.awardIsExplore) {
                                                if (elemType == 47) {
                                                    Location.chest += Location.award2ExploreValue[Location.award2ExploreCurrent];
                                                }
                                                Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                            } else {
                                                if (elemType == 47) {
                                                    Location.chest += Location.awardCurrentObject.award2KillThisObject;
                                                }
                                                // A kill award is marked -1 before it is dropped
                                                // from awards2Kill, which makes a type 10 dialog
                                                // close at the -1 check above. awardCurrentObject is
                                                // cleared last, after its use in del.
                                                Location.awardCurrentObject.award2KillThisObject = -1;
                                                Location.awards2Kill.del(Location.awardCurrentObject);
                                                Location.awardCurrentObject = null;
                                            }
                                            Stylus.stDoubleTap = false;
                                            return 2;

                                        case 48:
                                            initAwardsMainDialog();
                                            return 0;

                                        case 49:
                                            Game.state = 24;
                                            break;

                                        case 50:
                                            // On level 17 this returns -1 without changing
                                            // Game.state while tmCureHint is below 9 or any
                                            // explore award exists.
                                            if (Location.level == 17
                                                    && (Location.tmCureHint < 9 || Location.award2ExploreSize >= 1)) {
                                                return -1;
                                            }
                                            Game.state = 25;
                                            break;

                                        case 52:
                                            // Raising an award moves 100 gold from the chest into
                                            // the award, so chest plus award stays the same.
                                            // Example: chest 250 with award 0 becomes chest 150
                                            // with award 100. Nothing happens if the chest holds
                                            // less than 100.
                                            if (Location.awardIsExplore) {
                                                if (Location.chest >= 100) {
                                                    Location.award2ExploreValue[Location.award2ExploreCurrent] += 100;
                                                    Location.chest -= 100;
                                                }
                                            } else if (Location.chest >= 100) {
                                                Location.awardCurrentObject.award2KillThisObject += 100;
                                                Location.chest -= 100;
                                            }
                                            break;

                                        case 53:
                                            // Lowering moves 100 back into the chest and only when
                                            // the award holds at least 100, so the award never
                                            // goes negative.
                                            if (Location.awardIsExplore) {
                                                if (Location.award2ExploreValue[Location.award2ExploreCurrent] >= 100) {
                                                    Location.award2ExploreValue[Location.award2ExploreCurrent] -= 100;
                                                    Location.chest += 100;
                                                }
                                            } else if (Location.awardCurrentObject.award2KillThisObject >= 100) {
                                                Location.awardCurrentObject.award2KillThisObject -= 100;
                                                Location.chest += 100;
                                            }
                                            break;

                                        case 54:
                                            if (Location.awardIsExplore) {
                                                getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
                                                initObjectsDialog(4);
                                            } else {
                                                getListObjectsOnAwardsKill(Location.awardCurrentObject);
                                                initObjectsDialog(3);
                                            }
                                            return 0;

                                        case 57:
                                            // The default award is raised by 100 only if the chest
                                            // could pay the new amount, but no gold moves.
                                            // Example: chest 300 with default 200 allows 300,
                                            // while chest 250 does not.
                                            if (Location.chest >= Location.awardAttackDefault + 100) {
                                                Location.awardAttackDefault += 100;
                                            }
                                            break;

                                        case 58:
                                            // The default never drops below 0, as long as it stays
                                            // a multiple of 100.
                                            if (Location.awardAttackDefault >= 100) {
                                                Location.awardAttackDefault -= 100;
                                            }
                                            break;

                                        case 60:
                                            if (Location.chest >= Location.awardExploreDefault + 100) {
                                                Location.awardExploreDefault += 100;
                                            }
                                            break;

                                        case 61:
                                            if (Location.awardExploreDefault >= 100) {
                                                Location.awardExploreDefault -= 100;
                                            }
                                            break;

                                        case 62:
                                            if (Location.level == 17 && (Location.tmCureHint - 1 == 8 || Location.tmCureHint - 1 == 9)
                                                    && (Dialog.iDialogType == 10 || Dialog.iDialogType == 9)) {
                                                Location.tmStartHintProcess();
                                            }
                                            if (Dialog.iDialogType == 10) {
                                                Game.sm.play(7, 0);
                                            } else if (Dialog.iDialogType == 9) {
                                                // An empty explore award is deleted silently. Any
                                                // other close of an award dialog plays sound 7.
                                                if (Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                                    Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                                } else {
                                                    Game.sm.play(7, 0);
                                                }
                                            }
                                            return 2;

                                        case 80:
                                            Dialog.shortTxt = X.getProperty("shortTxtMinDelivery");
                                            break;
                                        case 81:
                                            // Minimum delivery and collecting gold change in steps
                                            // of 25 and stay within 0..1000. Example: 990 + 25
                                            // becomes 1000.
                                            Dialog.currDObj.minGoldDelivery += 25;
                                            if (Dialog.currDObj.minGoldDelivery > 1000) {
                                                Dialog.currDObj.minGoldDelivery = 1000;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinDelivery");
                                            break;
                                        case 82:
                                            Dialog.currDObj.minGoldDelivery -= 25;
                                            if (Dialog.currDObj.minGoldDelivery < 0) {
                                                Dialog.currDObj.minGoldDelivery = 0;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinDelivery");
                                            break;
                                        case 83:
                                            Dialog.shortTxt = X.getProperty("shortTxtMinCollecting");
                                            break;
                                        case 84:
                                            Dialog.currDObj.minGoldCollecting += 25;
                                            if (Dialog.currDObj.minGoldCollecting > 1000) {
                                                Dialog.currDObj.minGoldCollecting = 1000;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinCollecting");
                                            break;
                                        case 85:
                                            Dialog.currDObj.minGoldCollecting -= 25;
                                            if (Dialog.currDObj.minGoldCollecting < 0) {
                                                Dialog.currDObj.minGoldCollecting = 0;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinCollecting");
                                            break;

                                        case 240:
                                            return 240;
                                        case 241:
                                            return 241;
                                        case 242:
                                            return 242;
                                        case 243:
                                            return 243;

                                        default:
                                            break;
                                    }
                                }
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 16:
                        case 17:
                        case 18:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    if (elemType == 18) {
                                        // A kill award cannot be set on types 51, 52 or 53, or on
                                        // an object whose low state byte is 12, 6 or 11. The find
                                        // before add keeps awards2Kill free of duplicates when the
                                        // same object is chosen again.
                                        if (Dialog.currDObj.type != 51 && Dialog.currDObj.type != 52
                                                && Dialog.currDObj.type != 53
                                                && (Dialog.currDObj.state & 0xFF) != 12
                                                && (Dialog.currDObj.state & 0xFF) != 6
                                                && (Dialog.currDObj.state & 0xFF) != 11
                                                && (Dialog.currDObj.state & 0xFF) != 1048576) {
                                            Location.awardCurrentObject = Dialog.currDObj;
                                            ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
                                            if (lst == null) {
                                                Location.awards2Kill.add(Location.awardCurrentObject);
                                            }
                                            Location.awardIsExplore = false;
                                            initAwardDialog();
                                            Game.state = 22;
                                            Main.out("SET AWARD ATACK DIALOG SET... size: " + Location.awards2Kill.length());
                                        }
                                    } else if (elemType == 16) {
                                        // On level 17 the magic dialog stays locked until
                                        // tmCureHint passes 13.
                                        if (Location.level != 17 || Location.tmCureHint > 13) {
                                            initMagicDialog(Dialog.currDObj);
                                        }
                                    } else if (elemType == 17 && Location.castle != null) {
                                        // These confirmations exist only for objects in the
                                        // castle's group. objectType 1 (not while action is 53)
                                        // asks question 19 and objectType 3 asks question 18. Both
                                        // offer answers 240/241, which the same dialog later
                                        // returns to its caller.
                                        if (Dialog.currDObj.objectType == 1
                                                && Dialog.currDObj.group == Location.castle.group
                                                && Dialog.currDObj.action != 53) {
                                            initDialogQuest(GameDialog.getTypeName(Dialog.currDObj.type), 19, X.getProperty("iQstDism"), 240, 241, false);
                                            Game.sm.play(5, 0);
                                        } else if (Dialog.currDObj.objectType == 3
                                                && Dialog.currDObj.group == Location.castle.group) {
                                            initDialogQuest(GameDialog.getTypeName(Dialog.currDObj.type), 18, X.getProperty("iQstDstr"), 240, 241, false);
                                        }
                                    }
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }
                            } else if (data[6] > 0) {
                                --data[6];
                            }
                            break;

                        case 23:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])
                                    && Stylus.stState != 0) {
                                // Element 23 is a vertical scroller. data[6] holds the offset, the
                                // drag delta is added to it, and the result is kept between
                                // data[3] - data[7] and 0. Example: a 100-high box with 300 of
                                // content allows -200..0. The lower bound is applied last here.
                                int pos = (Stylus.stY - Stylus.stLastY) + data[6];
                                if (pos > 0) {
                                    pos = 0;
                                }
                                if (pos < data[3] - data[7]) {
                                    pos = data[3] - data[7];
                                }
                                data[6] = pos;
                            }
                            break;

                        case 27:
                            // If the object type is 33 and both cryptaGlobalLevel and
                            // agrellaGlobalLevel are 0, this element ignores input. Otherwise
                            // control falls through on purpose into the recruit code of element
                            // 25, which uses the alternate cost.
                            if (Dialog.currDObj.type == 33 && Location.cryptaGlobalLevel == 0
                                    && Location.agrellaGlobalLevel == 0) {
                                break;
                            }
                        case 25:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    data[6] = 0;

                                    // Recruiting is checked in this order: the global hero cap,
                                    // then the guild's own cap, then the state. If the state test
                                    // fails, the tap only plays the sound and shows no message.
                                    if (Location.iHeroesPresent >= Location.iHeroesMaxPresent) {
                                        Dialog.shortTxt = X.getProperty("shortTxtMaxHeroes");
                                    } else if (Dialog.currDObj.unitCount >= Dialog.currDObj.unitCountMax) {
                                        Dialog.shortTxt = X.getProperty("shortTxtMaxGuildHeroes");
                                    } else if (((Dialog.currDObj.state & 0xFF) == 7
                                            || (Dialog.currDObj.state & 0xFF) == 16
                                            || (Dialog.currDObj.state & 0xFF) == 15
                                            || (Dialog.currDObj.state & 0xFF) == 19
                                            || (Dialog.currDObj.state & 0xFF) == 18)
                                            && (((Dialog.currDObj.state & 0xFF00) == 0)
                                            && (Dialog.currDObj.unitCount < Dialog.currDObj.unitCountMax))) {
                                        int costRecrute;
                                        if (elemType == 25) {
                                            costRecrute = GameDialog.getCostRecruit(Dialog.currDObj.type);
                                        } else {
                                            costRecrute = GameDialog.getCostRecruitAlt(Dialog.currDObj.type);
                                        }
                                        if (Location.chest >= costRecrute) {
                                            Location.chest -= costRecrute;
                                            // & binds tighter than |, so this clears the second
                                            // state byte and then stores 0x100 for element 25 or
                                            // 0x200 for element 27. The check above requires that
                                            // byte to be 0 first, so a pending order is never
                                            // overwritten.
                                            Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF00 | ((elemType == 25) ? 256 : 512);

                                            if (Dialog.currDObj.type == 33) {
                                                Location.tmPerformedHint(6);
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (costRecrute - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }

                                    }

                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else if (data[6] > 0) {
                                data[6] = 0;
                            }
                            break;

                        case 34:
                            // The cost is read every frame, not only on a tap.
                            // COST_BLACKSMITH_UPGRADE_WEAPON therefore needs an entry for every
                            // weaponLevel from 1 up to the highest reachable, and weaponLevel must
                            // never be 0.
                            int costWeaponUpgrade = COST_BLACKSMITH_UPGRADE_WEAPON[Dialog.currDObj.weaponLevel - 1];
                            if (Location.libraryGlobalLevel > 0) {
                                // The 5% discount uses integer division, which truncates. Example:
                                // 250 * 95 / 100 = 237.
                                costWeaponUpgrade = (costWeaponUpgrade * 95) / 100;
                            }

                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    data[6] = 0;
                                    if (Dialog.currDObj.weaponLevel <= Dialog.currDObj.level
                                            && (Dialog.currDObj.weaponLevel < 4)
                                            && ((Dialog.currDObj.state & 0xFF) == 7
                                            && (Dialog.currDObj.state & 0xFF00) == 0)
                                            && costWeaponUpgrade <= Location.chest) {

                                        // The second state byte 0x300 records the pending weapon
                                        // upgrade, and the gold is taken in the same step. An
                                        // upgrade needs weaponLevel no higher than the building
                                        // level and below 4, an idle object (low byte 7, second
                                        // byte 0), and enough gold.
                                        Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF00 | 0x300;
                                        Location.chest -= costWeaponUpgrade;
                                    } else {
                                        if (Dialog.currDObj.weaponLevel > Dialog.currDObj.level
                                                && Dialog.currDObj.level < Dialog.currDObj.maxLevel) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
                                        } else if (costWeaponUpgrade > Location.chest) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (costWeaponUpgrade - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    }
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else if (data[6] > 0) {
                                data[6] = 0;

                            }
                            // This runs every frame after the press handling, so an unavailable
                            // button is forced to 2 whatever the stylus did. It is unavailable
                            // when the weapon level is above the building level, gold is short,
                            // the second state byte is 0x400 (the value the armor button writes),
                            // or the low byte is not 7.
                            if (Dialog.currDObj.weaponLevel > Dialog.currDObj.level
                                    || Location.chest < costWeaponUpgrade
                                    || (Dialog.currDObj.state & 0xFF00) == 1024
                                    || (Dialog.currDObj.state & 0xFF) != 7) {
                                data[6] = 2;
                            }
                            break;
                        case 35:
                            int costArmorUpgrade = COST_BLACKSMITH_UPGRADE_ARMOR[Dialog.currDObj.armorLevel - 1];
                            if (Location.libraryGlobalLevel > 0) {
                                costArmorUpgrade = (costArmorUpgrade * 95) / 100;
                            }
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    data[6] = 0;
                                    if (Dialog.currDObj.armorLevel <= Dialog.currDObj.level
                                            && (Dialog.currDObj.armorLevel < 4)
                                            && ((Dialog.currDObj.state & 0xFF) == 7
                                            && (Dialog.currDObj.state & 0xFF00) == 0)
                                            && costArmorUpgrade <= Location.chest) {

                                        // The second state byte 0x400 records the pending armor
                                        // upgrade. These conditions match the weapon button.
                                        Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF00 | 0x400;
                                        Location.chest -= costArmorUpgrade;
                                        Main.out("DIALOG: UPGRADE_ARMOR");
                                    } else {
                                        if (Dialog.currDObj.armorLevel > Dialog.currDObj.level
                                                && Dialog.currDObj.level < Dialog.currDObj.maxLevel) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
                                        } else if (costArmorUpgrade > Location.chest) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (costArmorUpgrade - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    }
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else if (data[6] > 0) {
                                data[6] = 0;
                            }
                            // This mirrors the weapon button. The button is forced to 2 when the
                            // second state byte is 0x300, the value the weapon button writes.
                            if (Dialog.currDObj.armorLevel > Dialog.currDObj.level
                                    || Location.chest < costArmorUpgrade
                                    || (Dialog.currDObj.state & 0xFF00) == 768
                                    || (Dialog.currDObj.state & 0xFF) != 7) {
                                data[6] = 2;
                            }
                            break;

                        case 37:
                            if (Dialog.currDObj.level == 1 && Dialog.currDObj.getParam(256) && Dialog.currDObj.getParam(2)
                                    || Dialog.currDObj.level == 2 && Dialog.currDObj.getParam(512)
                                    || Dialog.currDObj.level == 3 && Dialog.currDObj.getParam(1024)) {
                                data[6] = 2;
                            }
                            // While the second state byte is between 0x1000 and 0x1900, the button
                            // stays at 2 and takes no input.
                            if ((Dialog.currDObj.state & 0xFF00) >= 4096 && (Dialog.currDObj.state & 0xFF00) <= 6400) {
                                data[6] = 2;
                                break;
                            }
                            if (data[6] == 2) {
                                data[6] = 0;
                            }
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    initMenuResearch();
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 39:
                            if (Dialog.currDObj.level == 1 && Dialog.currDObj.getParam(32)
                                    && Dialog.currDObj.getParam(2048) && Dialog.currDObj.getParam(4096)
                                    || Dialog.currDObj.level == 2 && Dialog.currDObj.getParam(8192)
                                    && Dialog.currDObj.getParam(16384) && Dialog.currDObj.getParam(32768)) {
                                data[6] = 2;
                            }
                            if ((Dialog.currDObj.state & 0xFF00) >= 4096 && (Dialog.currDObj.state & 0xFF00) <= 6400) {
                                data[6] = 2;
                                break;
                            }
                            if (data[6] == 2) {
                                data[6] = 0;
                            }
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    initMenuResearch();
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 42:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])
                                    && (Dialog.currDObj.state & 0xF) != 15) {
                                if ((Stylus.stLastState != 0 && Stylus.stState == 0)
                                        && (Dialog.currDObj.level < Dialog.currDObj.maxLevel)) {
                                    Game.sm.play(5, 0);
                                    int costUpgrade = GameDialog.getCostBuildingUpgrade(Dialog.currDObj);
                                    if (GameDialog.isPosibleUpgrade(Dialog.currDObj) && costUpgrade <= Location.chest) {
                                        if ((Dialog.currDObj.state & 0xFF) != 18 && (Dialog.currDObj.state & 0xFF) != 15) {
                                            Location.chest -= GameDialog.getCostBuildingUpgrade(Dialog.currDObj);
                                            //upgrade on next level
                                            Stylus.stLastState = Stylus.stState = 0;
                                            Dialog.currDObj.lifeMax = GameDialog.getStabilityBuildingUpgrade(Dialog.currDObj.type, Dialog.currDObj.level);

                                            // Setting the low state byte to 0x12 (18) is what
                                            // stops a second charge: the check above skips any
                                            // object whose low byte is already 18 or 15, so
                                            // repeated taps during the upgrade cost nothing.
                                            // lifeMax is raised to the next level's stability
                                            // before the state changes.
                                            Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF | 0x12;
                                            Stylus.stDoubleTap = false;
                                            if (Dialog.currDObj.type == 32 && Location.tmCureHint == 11) {
                                                Location.tmPerformedHint(11);
                                            }
                                            return 0;
                                        }
                                    } else {
                                        if (!GameDialog.isPosibleUpgrade(Dialog.currDObj)) {
                                            // When the upgrade is not possible,
                                            // GameDialog.shortTxt is shown as the reason.
                                            // Otherwise the message gives the gold still missing.
                                            shortTxt = GameDialog.shortTxt;
                                        } else {
                                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (costUpgrade - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    }
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] != 1) {
                                        break;
                                    }
                                    data[6] = 0;

                                } else {
                                    if (data[6] != 0) {
                                        break;
                                    }
                                    data[6] = 1;
                                }

                            } else if (data[6] > 0) {
                                data[6] = 0;
                            }
                            break;

                        case 45:
                            if (Dialog.currDObj.getParam(256)) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                        Game.sm.play(5, 0);
                                        if (Dialog.currDObj.marketDayProgress == -1) {
                                            Dialog.currDObj.marketDayProgress = 1200;
                                            // Market gold is level * 30 * (level + 1) + 90,
                                            // doubled when an elf bungalow exists. Example: level
                                            // 2 gives 2 * 30 * 3 + 90 = 270, or 540 doubled. Gold
                                            // can be collected only while marketDayProgress is -1,
                                            // and collecting restarts it at 1200.
                                            int addGold = Dialog.currDObj.level * 30 * (Dialog.currDObj.level + 1) + 90;
                                            if (Location.iElfBungalowPresent > 0) {
                                                addGold <<= 1;
                                            }
                                            Dialog.currDObj.taxGold += addGold;
                                        }
                                    }
                                    if (Stylus.stState == 0) {
                                        if (data[6] == 1) {
                                            data[6] = 0;
                                        }
                                    } else if (data[6] == 0) {
                                        data[6] = 1;
                                    }
                                } else {
                                    data[6] = 0;
                                }
                            }
                            break;

                        case 64:
                        case 65:
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                        case 71:
                        case 72:
                        case 73:
                            int mID = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    boolean isVampire = false;
                                    if (Dialog.currDObj != null
                                            && Dialog.currDObj.type == 85
                                            && (Dialog.currDObj.magicEffects & 0x1000) != 0) {
                                        isVampire = true;
                                    }
                                    // Bit 0 of the key state means the spell can be cast. For
                                    // object type 85 with magic effect bit 0x1000, the state is
                                    // asked for with isVampire set.
                                    if ((Dialog.getMagicKeyState(mID, isVampire) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[mID]) {
                                            if (Dialog.currDObj != null) {
                                                if (Dialog.currDObj.objectType == 2
                                                        || Dialog.currDObj.objectType == 1
                                                        || Dialog.currDObj.objectType == 4) {
                                                    // Only elements 66 and 69 may target a dead object.
                                                    // For the others the message is skipped when the
                                                    // full state is exactly 10, and break leaves
                                                    // lastShortTxt and the selected spell unchanged.
                                                    if (elemType != 69
                                                            && elemType != 66
                                                            && Script.isObjectIsDead(Dialog.currDObj)) {
                                                        if (Dialog.currDObj.state != 10) {
                                                            Dialog.shortTxt = X.getProperty("shortTxtDeadGoal");
                                                        }
                                                        break;
                                                    }
                                                    Stylus.stLastState = Stylus.stState = 0;
                                                    // Gold is taken only when useMagicOnUnit reports
                                                    // success.
                                                    if (Location.useMagicOnUnit(Dialog.currDObj, null, mID)) {
                                                        Location.chest -= COST_USER_MAGIC[mID];
                                                        KDialog.achMagicCheck(mID, 1);
                                                    }

                                                }
                                            } else {
                                                Dialog.shortTxt = X.getProperty("shortChooseGoal");
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                    }
                                    // The message is saved so that element 22 can restore it when
                                    // the magic dialog is reopened. The spell tapped becomes the
                                    // selected one, which is what the two-tap spells test.
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID;
                                }
                            }
                            break;

                        case 70:
                            int mID_FLARE = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    if ((Dialog.getMagicKeyState(mID_FLARE, false) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[mID_FLARE]) {
                                            Stylus.stLastState = Stylus.stState = 0;
                                            // The flare works in two taps. The first tap selects
                                            // it and puts the marker under the point two thirds
                                            // across the screen. A second tap while it is still
                                            // selected aims at the cell under the screen centre
                                            // and hands over to Game.state 27. No gold is taken
                                            // here.
                                            if (Location.iSelectedUserMagic == mID_FLARE) {
                                                // + binds tighter than <<, so the y term is (height
                                                // / 2 + scrollY) * 2. With screen x sx = width / 2 +
                                                // scrollX - cellWidthDiv2 and y term sy2, I = (sx +
                                                // sy2) / cellWidth and J = (sy2 - sx) / cellWidth.
                                                // Example: cellWidth 64, sx 288, sy2 200 gives I =
                                                // 488 / 64 = 7 and J = -88 / 64 = -1, because Java
                                                // truncates toward zero. The loops below then pull J
                                                // up to 0.
                                                Location.iMagicI = ((ScreenCanvas.width >> 1) + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
                                                Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - ((ScreenCanvas.width >> 1) + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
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
                                                Game.state = 27;
                                            } else {
                                                Location.iMagicX = -1;
                                                Location.iMagicY = -1;
                                                Location.iMagicI = -1;
                                                Location.iMagicJ = -1;
                                                Dialog.shortTxt = X.getProperty("shortTxtChooseDarkArea");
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
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID_FLARE] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                    }
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID_FLARE;
                                }
                            }
                            break;

                        case 74:
                            int mID_WOWE = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    if ((Dialog.getMagicKeyState(mID_WOWE, false) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[mID_WOWE]) {
                                            if (Dialog.currDObj == null) {//no hero selected
                                                Dialog.shortTxt = X.getProperty("shortTxtChooseArea");
                                            }
                                            if (Dialog.currDObj != null
                                                    && (Dialog.currDObj.objectType == 2
                                                    || Dialog.currDObj.objectType == 1
                                                    || Dialog.currDObj.objectType == 4)) {
                                                Stylus.stLastState = Stylus.stState = 0;
                                                // mID_WOWE costs gold only on a second tap while it
                                                // is selected. With a target of objectType 1, 2 or 4
                                                // it hits the target's cell, and with no target it
                                                // hits the marker cell set on the first tap.
                                                if (Location.iSelectedUserMagic == mID_WOWE) {
                                                    Location.chest -= COST_USER_MAGIC[mID_WOWE];
                                                    Location.iMagicI = Dialog.currDObj.I;
                                                    Location.iMagicJ = Dialog.currDObj.J;
                                                    Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                                    Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                                    Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                                    KDialog.achMagicCheck(mID_WOWE, 1);
                                                }
                                            } else if (Dialog.currDObj == null && Location.iSelectedUserMagic == mID_WOWE) {
                                                Stylus.stLastState = Stylus.stState = 0;
                                                if (Location.iSelectedUserMagic == mID_WOWE) {
                                                    Location.chest -= COST_USER_MAGIC[mID_WOWE];
                                                    Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                                    KDialog.achMagicCheck(mID_WOWE, 1);
                                                    Dialog.shortTxt = X.getProperty("shortTxtChooseArea");
                                                }
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID_WOWE] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                    }
                                    // On the first tap of mID_WOWE the marker is placed under the
                                    // point two thirds across the screen, the same spot the flare
                                    // uses.
                                    if (Location.iSelectedUserMagic != mID_WOWE) {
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
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID_WOWE;
                                }
                            }
                            break;

                        case 75:
                            int mID_REJENUVATION = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    if ((Dialog.getMagicKeyState(mID_REJENUVATION, false) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[11]) {
                                            // The first tap only selects the spell and asks for a
                                            // second tap. The second tap casts on currDObj, and
                                            // gold is taken only if the cast succeeds.
                                            if (Location.iSelectedUserMagic == mID_REJENUVATION
                                                    && Location.useMagicOnUnit(Dialog.currDObj, null, 11)) {
                                                Location.chest -= COST_USER_MAGIC[11];
                                                shortTxt = "";
                                                KDialog.achMagicCheck(11, 1);
                                            } else {
                                                shortTxt = X.getProperty("shortUseSCharge");
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID_REJENUVATION] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        // When the spell is unavailable, the message tells apart
                                        // wizardGlobalLevel below 3 from a spell that is still
                                        // running.
                                        if (Location.wizardGlobalLevel < 3) {
                                            Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtMagicStillWorking");
                                        }
                                    }
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID_REJENUVATION;
                                }
                            }
                            break;

                        case 108:
                        case 109:
                        case 110:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])
                                    && Stylus.stState != 0) {
                                // This scroller uses the same range as element 23, data[3] -
                                // data[7] up to 0. The clamp to 0 comes last, so content shorter
                                // than the box keeps the offset at 0.
                                int dy = (Stylus.stY - Stylus.stLastY) + data[6];
                                data[6] = dy;
                                if (data[3] - data[6] > data[7]) {
                                    data[6] = data[3] - data[7];
                                }
                                if (data[6] > 0) {
                                    data[6] = 0;
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }

                // 0 means the dialog stays open and no element took the tap.
                return 0;

            }

            initInfoDialog(Dialog.currDObj, 20);
            key = 0;
        }

        return key;
    }
}
