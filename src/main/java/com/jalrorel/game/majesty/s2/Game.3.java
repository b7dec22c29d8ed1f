package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.Graphics;

public class Game implements Const, Import, Import1 {
    private static int stateSelector;
    public static int state = 0;
    public static int cureLanguage = -1;
    public static boolean bannersEnabled;
    public static boolean bannersShow;
    public static String bannersUrl;
    public static boolean exitButtonPressed;
    static int ebH;
    static int ebW;
    public static SoundManager sm;

    public static void drawGamePause(Graphics g, int preGameState) {
        // Draw order sets the layering. Map pass true, back buffer, magic foot, objects, then map
        // pass false, with the overlays for the previous state drawn last.
        Location.clearInvisibleBitMap();
        Location.draw(g, true);
        Buffer.drawBackBuffer(g);
        Location.drawMagicFoot(g);
        Location.drawObjects(g);
        Location.draw(g, false);
        // The overlays depend on the state the pause came from: 20 map view, 26 magic dialog, 23
        // build dialog, anything else object dialogs.
        if (preGameState == 20) {
            Buffer.drawMiniMap(g);
            Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 23, 0);
            Animation.drawFrame(g, ScreenCanvas.width, 0, 26, 0);
            Animation.drawFrame(g, 0, ScreenCanvas.height, 24, 0);
        } else if (preGameState == 26) {
            Dialog.drawDialog(g);
            Animation.drawFrame(g, ScreenCanvas.width, 0, 26, 0);
            Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 23, 0);
        } else if (preGameState == 23) {
            GameDialog.drawBuildDialog(g);
            Buffer.drawMiniMap(g);
        } else {
            Dialog.drawDialog(g);
            Dialog.drawObjectsDialog(g);
            Animation.drawFrame(g, ScreenCanvas.width, 0, 26, 0);
            Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 23, 0);
        }
    }

    public static void process() {
        // Input is polled before the state switch so every handler sees this tick's keys and
        // stylus.
        Keyboard.keyTickProcess();
        Stylus.getStylusParam();
        switch (state) {
            case 11: {
                // The banner URL is opened at most once. On success the game closes and this
                // method returns early, so the ad play/stop at the end is skipped. On failure the
                // URL and flag are cleared so the request is not repeated.
                if (bannersEnabled && bannersShow && bannersUrl != null) {
                    if (ScreenCanvas.platformRequest(bannersUrl)) {
                        closeGame();
                        Main.isActive = false;
                        return;
                    }
                    bannersUrl = null;
                    bannersShow = false;
                }
                KDialog.process();
                if (collisionDetector(ScreenCanvas.width - 70, ScreenCanvas.height - 70, Stylus.stX, Stylus.stY,
                        ebW, ebH, 1, 1) && (KDialog.kNextType != 28 || KDialog.kType != 5)
                        && (KDialog.kType != 27 || cureLanguage != -1) && !KDialog.defAbout && Stylus.stState == 0
                        && Stylus.stLastState != 0) {
                }
                // exit button in the lower left corner
                if (!collisionDetector(0, ScreenCanvas.height - ebH, Stylus.stX, Stylus.stY, ebW, ebH, 1, 1)) {
                    exitButtonPressed = false;
                    break;
                }
                // The exit button is ignored while kNextType 28 follows kType 5, while kType 27 is
                // up with cureLanguage still -1, and during defAbout.
                if (KDialog.kNextType == 28 && KDialog.kType == 5 || KDialog.kType == 27 && cureLanguage == -1
                        || KDialog.defAbout) {
                    break;
                }
                // A press on the button only arms it. The action fires on the later release inside
                // the button, and sliding off disarms it above.
                if (Stylus.stState == 1) {
                    exitButtonPressed = true;
                    break;
                }
                if (Stylus.stState == 0 && Stylus.stLastState != 0 && exitButtonPressed) {
                    sm.play(5, 0);
                    KDialog.backUpDialog();
                    KDialog.kTargetElement = 41;
                    KDialog.prepareMove(KDialog.kMoveType, false);
                    KDialog.kExitButton = true;
                    exitButtonPressed = false;
                }
                break;
            }

            case 12:
                // Until KDialog is initialised, the global map is processed instead of the dialog.
                if (!KDialog.kDialogInit) {
                    Location.processGlobalMap();
                    break;
                }
                KDialog.process();
                SocialNetworks.process();
                break;

            case 13:
                Dialog.processBriefingDialog();
                break;

            case 20:
                processSelector();
                Location.processScroll();
                Location.process();
                if (Dialog.fObjectsDialogEnable) {
                    DynamicObject DObjSelect = Dialog.processObjectsDialog();
                    if (DObjSelect != null) {
                        if (Dialog.iObjDialogType == 0 || Dialog.iObjDialogType == 1) {
                            Dialog.initDialog(DObjSelect);
                            Location.scrollToGameObject = DObjSelect;
                        }
                        // Object dialog types 2 to 4 close the object list and switch to state 22.
                        // Types 0 and 1 keep the list open.
                        if (Dialog.iObjDialogType == 2 || Dialog.iObjDialogType == 3 || Dialog.iObjDialogType == 4) {
                            Dialog.initDialog(DObjSelect);
                            Location.scrollToGameObject = DObjSelect;
                            Dialog.fObjectsDialogEnable = false;
                            state = 22;
                        }
                    }
                }
                if (KDialog.kAchObt) {
                    KDialog.initDialog(20);
                }
                break;

            case 21: {
                int retKey = KDialog.process();
                // Only on level 17 with tmCureHint 16 does key 0 award achievement 19 and move to
                // state 12.
                if (Location.level == 17 && Location.tmCureHint == 16 && retKey == 0) {
                    Main.clearConsole();
                    KDialog.achCheck(19, 0);
                    setState(12);
                }
                SocialNetworks.process();
                break;
            }

            case 22: {
                processSelector();
                Location.processScroll();
                Location.process();
                int retKey = Dialog.processDialog();
                // Dialog types 18 and 19 share key 240 for confirm, and 241 or 244 re-open the
                // dialog for the same object.
                if (Dialog.iDialogType == 18 || Dialog.iDialogType == 19) {
                    if (retKey == 240) {
                        if (Dialog.iDialogType == 18) {
                            sm.play(24, 0);
                            // Type 18 moves the object to state 11 with stateProgress -1 and
                            // refunds part of its cost. Type 19 detaches the object from its home.
                            Dialog.currDObj.state = 11;
                            Dialog.currDObj.stateProgress = -1;
                            // Refunds a quarter of the building cost. For example, a cost of 400
                            // gives 400 >> 2 = 100 back to the chest.
                            Location.chest += GameDialog.getCostBuilding(Dialog.currDObj.type) >> 2;
                            KDialog.achEarnedCheck(Location.chest);
                        } else {
                            DynamicObject home = Dialog.currDObj.home;
                            if (home != null && home.members != null) {
                                // Swap-removal: the entry at unitCount - 1 is moved into the freed
                                // slot, so member order is not kept. unitCount always drops by
                                // one, and unitAltCount drops only for unit types 2 and 3.
                                for (int i = 0, l = home.members.length; i < l; i++) {
                                    if (home.members[i] == Dialog.currDObj) {
                                        if (Dialog.currDObj.state == 10) {
                                            // Evacuation runs while the hero is still listed in
                                            // home.members, before the slot is cleared.
                                            Script.evacuationHero(Dialog.currDObj);
                                        }
                                        home.members[i] = null;
                                        home.members[i] = home.members[home.unitCount - 1];
                                        home.members[--l] = null;
                                        home.unitCount--;
                                        if (Dialog.currDObj.type == 3 || Dialog.currDObj.type == 2) {
                                            home.unitAltCount--;
                                        }
                                        break;
                                    }
                                }
                            }
                            Dialog.currDObj.home = null;
                        }
                        state = 20;
                    } else if (retKey == 241 || retKey == 244) {
                        Dialog.initDialog(Dialog.currDObj);
                    } else if (retKey == 2) {
                        state = 20;
                    }
                } else {
                    if (retKey == 50) {
                        state = 25;
                    } else if (retKey == 49) {
                        state = 24;
                    } else if (retKey == 2) {
                        state = 20;
                    } else if (retKey == 244) {
                        Dialog.initDialog(Dialog.currDObj);
                    } else if (retKey == 245) {
                        state = 23;
                        GameDialog.initBuildDialog(Dialog.iMenuSelectBuildingID);

                        if (Dialog.iMenuSelectBuildingID == 33) {
                            Location.tmPerformedHint(4);
                        }
                    } else if (retKey == 4) {
                        DynamicObject dObjResult = null;
                        // Steps to the previous matching object and wraps around. Matches before
                        // the current object are remembered, and the last one wins. If the current
                        // object comes first, the scan goes on and the last match in the whole
                        // list is chosen. With no other match, the current object can match itself
                        // and its dialog is opened again.
                        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                            DynamicObject dObj = (DynamicObject) (lst.getValue());
                            if (dObj == Dialog.currDObj && dObjResult != null) {
                                break;
                            }
                            // Objects in state 6, with low byte 12 or in state 1048576, and the
                            // listed types are skipped while cycling.
                            if ((dObj.group == Dialog.currDObj.group) && (dObj.objectType == Dialog.currDObj.objectType)
                                    && (dObj.state != 6) && ((dObj.state & 0xff) != 12)
                                    && (dObj.state != 1048576) && (dObj.type != 50)
                                    && (dObj.type != 46) && (dObj.type != 40) && (dObj.type != 45)
                                    && (dObj.type != 49) && (dObj.type != 42) && (dObj.type != 47)
                                    && (dObj.type != 13) && (dObj.type != 14) && (dObj.type != 29) && (dObj.type != 27) && (dObj.type != 28) && (dObj.type != 76)) {
                                dObjResult = dObj;
                            }
                        }
                        if (dObjResult != null) {
                            Dialog.initDialog(dObjResult);
                            Location.scrollToGameObject = dObjResult;
                        }
                    } else if (retKey == 3) {
                        // Steps to the next matching object and wraps around. The first match
                        // after the current object wins. Failing that, the first match before it
                        // is used.
                        DynamicObject dObjResult = null;
                        boolean fAfter = false;
                        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                            DynamicObject dObj = (DynamicObject) (lst.getValue());
                            if (dObj == Dialog.currDObj) {
                                fAfter = true;
                                Main.out("  !!!current!!!");
                            } else if ((dObj.group == Dialog.currDObj.group) && (dObj.objectType == Dialog.currDObj.objectType)
                                    && (dObj.state != 6) && ((dObj.state & 0xff) != 12)
                                    && (dObj.state != 1048576) && (dObj.type != 50)
                                    && (dObj.type != 46) && (dObj.type != 40) && (dObj.type != 45)
                                    && (dObj.type != 49) && (dObj.type != 42) && (dObj.type != 47)
                                    && (dObj.type != 13) && (dObj.type != 14) && (dObj.type != 29) && (dObj.type != 27) && (dObj.type != 28) && (dObj.type != 76)) {
                                if (!fAfter && (dObjResult == null)) {
                                    dObjResult = dObj;
                                } else if (fAfter) {
                                    dObjResult = dObj;
                                    break;
                                }
                            }
                        }
                        if (dObjResult != null) {
                            Dialog.initDialog(dObjResult);
                            Location.scrollToGameObject = dObjResult;
                        }
                    }

                    if (Dialog.fObjectsDialogEnable) {
                        DynamicObject DObjSelect = Dialog.processObjectsDialog();
                        if (DObjSelect != null) {
                            // This branch tests iDialogType, not iObjDialogType. For type 13 only
                            // objectTypes 1, 2 and 4 are accepted, and any other pick leaves the
                            // state unchanged.
                            if (Dialog.iDialogType == 13) {
                                if ((DObjSelect.objectType != 1) && (DObjSelect.objectType != 2) && (DObjSelect.objectType != 4)) {
                                    break;
                                }
                                state = 22;
                                Dialog.initMagicDialog(DObjSelect);
                            } else if (Dialog.iObjDialogType == 0 || Dialog.iObjDialogType == 1) {
                                Dialog.initDialog(DObjSelect);
                                Location.scrollToGameObject = DObjSelect;
                            } else if (Dialog.iObjDialogType == 2 || Dialog.iObjDialogType == 3 || Dialog.iObjDialogType == 4) {
                                Dialog.initDialog(DObjSelect);
                                Location.scrollToGameObject = DObjSelect;
                                Dialog.fObjectsDialogEnable = false;
                            }
                        }
                    }
                }
                break;
            }

            case 23: {
                processSelector();
                Location.processScroll();
                Location.process();
                int retKey = GameDialog.processBuildDialog();
                if (retKey == 2) {
                    state = 20;
                    Main.out("BUILD DIALOG CANCEL");
                } else if (retKey == 1) {
                    sm.play(3, 0);

                    state = 20;
                    GameDialog.killObject(Dialog.iMenuSelectBuildingID);
                    // killObject runs before bornObject for the same building ID, and the cost is
                    // charged between them.
                    Location.chest -= GameDialog.getCostBuilding(Dialog.iMenuSelectBuildingID);
                    GameDialog.bornObject(Dialog.iMenuSelectBuildingID);

                    // Bit 0x80000 of showInfo makes the building message appear only once. The bit
                    // is set right after the message is shown.
                    if ((Location.showInfo & 0x80000) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageBuilding"), 7, 0, true);
                        Location.showInfo |= 0x80000;
                    }

                    Main.out("BUILD DIALOG BUILD");
                }
                break;
            }

            case 24:
            case 25:
                processSelector();
                Location.processScroll();
                Location.process();

                // The award dialog reacts only on a stylus release, and not while stateSelector is
                // 1 or 3.
                if (stateSelector != 1 && stateSelector != 3) {
                    if (Stylus.stLastState == 1 && Stylus.stState == 0) {
                        int retKey = GameDialog.processSetAwardDialog(state == 25);
                        if (retKey == 243) {
                            state = 20;
                            if (Location.awardCurrentObject != null) {
                                // On cancel, an award2KillThisObject of 0 is reset to -1 before
                                // the current award object is dropped.
                                if (Location.awardCurrentObject.award2KillThisObject == 0) {
                                    Location.awardCurrentObject.award2KillThisObject = -1;
                                }
                                Location.awardCurrentObject = null;
                            }
                            Main.out("SET AWARD DIALOG CANCEL");
                        } else if (retKey == 50) {
                            Location.tmPerformedHint(9);
                            Dialog.initAwardDialog();
                            state = 22;
                            Main.out("SET AWARD EXPLORE DIALOG SET");
                        } else if (retKey == 49) {
                            if (Location.awardCurrentObject != null) {
                                // Types 51 to 53 and objects whose state low byte is 12, 6, 11 or
                                // 0 cannot be given an attack award.
                                if (Location.awardCurrentObject.type != 51 && Location.awardCurrentObject.type != 52 && Location.awardCurrentObject.type != 53
                                        && ((Location.awardCurrentObject.state & 0xff) != 12) && ((Location.awardCurrentObject.state & 0xff) != 6)
                                        && ((Location.awardCurrentObject.state & 0xff) != 11) && ((Location.awardCurrentObject.state & 0xff) != 0)) {
                                    // find guards against adding the same object to awards2Kill
                                    // twice.
                                    ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
                                    if (lst == null) {
                                        Location.awards2Kill.add(Location.awardCurrentObject);
                                    }
                                    Dialog.initAwardDialog();
                                    state = 22;
                                    Main.out("SET AWARD ATACK DIALOG SET");
                                }
                            }
                        }
                    }
                }
                break;

            case 26:
                processSelector();
                Location.processScroll();
                Location.process();
                if (Dialog.processDialog() == 2) {
                    state = 20;
                    // Leaving the magic dialog resets the map position and the selected magic to
                    // -1 together.
                    Location.iMagicI = Location.iMagicJ = Location.iMagicX = Location.iMagicY = Location.iSelectedUserMagic = -1;
                }

                // Bit 0 of the key state triggers field use, but only for magics 6 and 10 and not
                // while stateSelector is 4.
                if (stateSelector != 4 && ((Dialog.getMagicKeyState(Location.iSelectedUserMagic, false)) & 0x01) != 0) {
                    if (Location.iSelectedUserMagic == 6 || Location.iSelectedUserMagic == 10) {
                        GameDialog.processUseMagicInFieldDialog();
                    }
                }

                if (Dialog.fObjectsDialogEnable) {
                    DynamicObject DObjSelect = Dialog.processObjectsDialog();
                    if (DObjSelect != null) {
                        if (DObjSelect.objectType == 1 || DObjSelect.objectType == 2 || DObjSelect.objectType == 4) {
                            state = 22;
                            Dialog.initMagicDialog(DObjSelect);
                        }
                    }
                }
                break;

            case 27:
                processSelector();
                Location.processScroll();
                Location.process();
                if (stateSelector != 1 && stateSelector != 3) {
                    int retKey = GameDialog.processUseMagicInFieldDialog();
                    // Explore magic needs enough gold, no explore already running (progress -1)
                    // and iMagicI and iMagicJ above zero, so row or column 0 is rejected. Progress
                    // starts at 0 and the cost is charged once.
                    if (retKey == 6 && Location.chest >= COST_USER_MAGIC[6] && Location.iMagicExploreProgress == -1
                            && Location.iMagicI > 0 && Location.iMagicJ > 0) {
                        Location.iMagicExploreProgress = 0;
                        Location.chest -= COST_USER_MAGIC[6];
                        Main.out("USE MAGIC EXPLORE DIALOG SET");
                        playMagicUse(6, null);
                        KDialog.achMagicCheck(retKey, 1);
                    }
                }
                break;

            case 28:
                if (!KDialog.kDialogInit) {
                    KDialog.acProcess();
                }
                KDialog.process();
                break;

            default:
                break;
        }

        // Ads are started or stopped on every tick, whatever the state.
        if (bannersEnabled) {
            if (bannersShow) {
                ServerAd.play();
            } else {
                ServerAd.stop();
            }
        }
    }
}
