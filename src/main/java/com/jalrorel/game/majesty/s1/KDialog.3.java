package com.jalrorel.game.majesty.s1;
import com.jalrorel.game.majesty.RecordStore;

public class KDialog
implements Import, Import1 {

    /**
     * This is set by YES on end-of-level dialogs and cleared by NO. It decides between state 12
     * (or the skirmish screen) and a return to kPreState.
     */
    static boolean kEndMission = false;

    static boolean kEndGame = false;

    /**
     * This is true only when the buy question was opened from dialog 21. It makes the purchase
     * result messages close instead of returning to dialog 18.
     */
    public static boolean kSMSCallFromQ = false;

    public static int kType;

    public static int kPreType;

    public static int kNextType;

    public static int kPreState;

    /**
     * This holds the element id that button 19, 20 or 54 acted on. It is -1 when none is set.
     */
    public static int kTargetElement = -1;

    private static int kActivateElePos = -1;

    public static boolean defAbout = false;

    public static boolean defAboutYesNo = false;

    public static String[] defAboutTxt = null;

    /**
     * This holds the text of dialog elements. Index 0 holds the entered profile name, and the
     * sound row label is written at kActivateElePos.
     */
    public static String[] kElementsStr = new String[40];

    /**
     * This is true only while the in-game save is being written.
     */
    public static boolean kSaveGame = false;
    private static int kProfileToDelete;

    /**
     * Event processing called by button pressing
     * @param id - button ID
     */
    public static final void processId(int id) {
        // This runs for every button before the id is dispatched.
        preCleanDialog();
        // The outer switch selects on the pressed button. YES and NO then select again on the type
        // of the open dialog.
        switch (id) {
            case 0: // << YES
            {
                switch (KDialog.kType) {
                    case 0: {
                        KDialog.setPreState();
                        KDialog.cleanDialog();
                    }
                    break;
                    case 5: { // << MESSAGES
                        // The kPreType and kNextType pairs tested here line up with the first two
                        // arguments of the initQuestionDialog calls in this method. For example,
                        // kdSaveQ is asked with (26, 18) and is handled below under kPreType 18,
                        // kNextType 26.
                        if (KDialog.kPreType == 36) {
                            if (KDialog.kNextType == 27) {
                                Game.sm.stop(69);
                                Game.loadFromMainMenu = true;
                                Game.loadGame("mS");
                            }
                            return;
                        } else if (KDialog.kPreType == 26) {
                            if (KDialog.kNextType == 27) {
                                Game.sm.stop(69);
                                Game.loadFromMainMenu = true;
                                Game.loadGame("mP");
                            } else if (KDialog.kNextType == 39) {
                                for (int i = 0; i < Game.missionData.length; ++i) {
                                    for (int j = 0; j < Game.missionData[i].length; ++j) {
                                        Game.missionData[i][j] = new XoredInt(0);
                                    }
                                }
                                for (int i = 0; i < Game.achivements.length; ++i) {
                                    // Only counters of achievements still at 0 are reset. Counters
                                    // of earned achievements keep their values across a new game.
                                    if (Game.achivements[i] != 0) continue;
                                    Game.achCounter[i] = 0;
                                }
                                Game.profScores[Game.cureProfilePos].set(0);
                                // A fresh profile starts with missionData[1][0] set to 2. Button
                                // 39 tests for that value and skips the new-game question, so
                                // these two values must stay in step with that check.
                                Game.missionData[0][0].set(1);
                                Game.missionData[1][0].set(2);
                                Location.gmLastMission = 0;
                                // Opening with the create flag first makes sure a store of this
                                // name exists before it is deleted. Any failure is only printed,
                                // and the reset carries on.
                                try {
                                    Game.rstore = RecordStore.openRecordStore("mP" + Game.cureProfile, true);
                                    Game.rstore.closeRecordStore();
                                    RecordStore.deleteRecordStore("mP" + Game.cureProfile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With either level pack bought, all levels are unlocked. Only
                                // without them is the reset profile written here.
                                if (Purchaser.isPurchased(1, "levels_2") || Purchaser.isPurchased(1, "levels_all")) {
                                    Game.unlockAllLevels();
                                } else {
                                    Game.writeCureProfile("mP", false);
                                }
                                Game.setState(12);
                                return;
                            } else if (KDialog.kNextType == 28) {
                                // Asks about syncing only when sync is enabled, earlier game data
                                // exists and it differs from the current data. In every other case
                                // the game closes at once.
                                if (!(!Game.ycSynchEnabled || Game.lastGameData == null || Utils.arraysEquals(Game.lastGameData, Game.getGameData()))) {
                                    KDialog.initQuestionDialog(48, 28, X.getProperty("kdSynchGameQ"), 66, false);
                                    return;
                                }
                                Game.closeGame();
                                Main.isActive = false;
                            } else if (KDialog.kNextType == 48) {
                                Game.initYouCraftAction(5, true);
                            }
                            return;
                        } else if (KDialog.kPreType == 18) {
                            if (KDialog.kNextType == 26) {
                                Main.libCanvas.redraw();
                                // kSaveGame stays true for the whole write and is cleared
                                // afterwards. The redraws before and after initLoadingProgress put
                                // the progress screen up before the write starts.
                                KDialog.kSaveGame = true;
                                Dialog.initLoadingProgress(null);
                                Dialog.iLoadingProgressProcent = 0;
                                Main.libCanvas.redraw();
                                if (!Game.isSkirmish()) {
                                    Game.writeCureProfile("mP", true);
                                } else {
                                    Game.saveSkirmishGame("mS");
                                }
                                KDialog.kSaveGame = false;
                                Game.setState(KDialog.kPreState);
                            } else if (KDialog.kNextType == 27) {
                                Game.sm.stopAll(true);
                                Game.loadGame(!Game.isSkirmish() ? "mP" : "mS");
                            } else if (KDialog.kNextType == 28) {
                                // The purchase result decides what follows. 0 credits 50000 to the
                                // chest and rechecks achievements against the new total. 1 shows
                                // the error from Purchaser.getRes. 2 just closes the dialog. 3 and
                                // 4 show the queue and in-process messages.
                                int res = Purchaser.purchase(0, null);
                                switch (res) {
                                    case 0: {
                                        Location.chest += 50000;
                                        // When the buy question came from dialog 21, kSMSCallFromQ
                                        // is true. The message then gets -1 instead of 18, so it
                                        // does not return to dialog 18.
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, X.getProperty("kdSmsHead"), PackFont.format(X.getProperty("kdSmsOk"), new Object[]{"50000"}));
                                        KDialog.achEarnedCheck(Location.chest);
                                        break;
                                    }
                                    case 1: {
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, X.getProperty("kdSmsHead"), PackFont.format(X.getProperty("flSmsError"), new Object[]{Purchaser.getRes()}));
                                        break;
                                    }
                                    case 2: {
                                        KDialog.setPreState();
                                        KDialog.cleanDialog();
                                        break;
                                    }
                                    case 3: {
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, X.getProperty("kdSmsHead"), X.getProperty("kdBuyQueue"));
                                        break;
                                    }
                                    case 4: {
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, X.getProperty("kdSmsHead"), X.getProperty("kdBuyProcess"));
                                    }
                                }
                            } else if (KDialog.kNextType == 29) {
                                Game.sm.stopAll(true);
                                // Sounds stop and dialog data is freed before the return to the
                                // main menu, state 11. Banners are reinitialised only when
                                // enabled.
                                KDialog.freeData();
                                Game.setState(11);
                                KDialog.initDialog(1);
                                Game.playMusic(69);
                                if (Game.bannersEnabled) {
                                    ServerAd.reinit();
                                }
                            }
                            return;
                        } else {
                            if (KDialog.kNextType == 6) {
                                KDialog.initDialog(KDialog.kNextType);
                                return;
                            }
                            if (KDialog.kNextType == 7) {
                                // The null test comes before equals. Deleting the active profile
                                // reopens the profile list with true, and any other profile with
                                // false. kProfileToDelete must index Game.profiles.
                                if (Game.cureProfile != null && Game.cureProfile.equals(Game.profiles[KDialog.kProfileToDelete])) {
                                    Game.deleteProfile("mP", KDialog.kProfileToDelete);
                                    KDialog.initProfileDialog(Game.profiles, true);
                                } else {
                                    Game.deleteProfile("mP", KDialog.kProfileToDelete);
                                    KDialog.initProfileDialog(Game.profiles, false);
                                }
                                return;
                            }
                            if (KDialog.kNextType == 17) {
                                Game.initYouCraftAction(2, true);
                                return;
                            }
                            if (KDialog.kNextType == 22) {
                                SoundManager.SoundIsOn = true;
                                Game.playMusic(69);
                                KDialog.initProfileDialog(Game.profiles, true);
                                Game.defRes[4] = Dialog.lActivateURL(Main.self, X.items, new String(Location.defParam5), Game.parseSmsXor, Game.defTbl);
                                return;
                            }
                            if (KDialog.kNextType == 23) {
                                Game.initYouCraftAction(1, true);
                                return;
                            }
                            if (KDialog.kNextType == 28) {
                                // Same sync test as in the kPreType 26 branch. The question is
                                // asked only when sync is on, last data exists and the current
                                // data differs from it. Otherwise the game closes.
                                if (!(!Game.ycSynchEnabled || Game.lastGameData == null || Utils.arraysEquals(Game.lastGameData, Game.getGameData()))) {
                                    KDialog.initQuestionDialog(48, 28, X.getProperty("kdSynchGameQ"), 66, false);
                                    return;
                                }
                                Game.closeGame();
                                Main.isActive = false;
                            } else if (KDialog.kNextType == 48) {
                                Game.initYouCraftAction(6, true);
                            }
                            return;
                        }
                    }
                    case 8: { // << INPUT
                        // Profile names must be unique by exact, case-sensitive equals. A null
                        // profile list counts as no profiles. kElementsStr[0] holds the typed
                        // name.
                        boolean profExist = false;
                        if (Game.profiles != null) {
                            for (int i = 0; i < Game.profiles.length; ++i) {
                                if (!Game.profiles[i].equals(KDialog.kElementsStr[0])) continue;
                                profExist = true;
                                break;
                            }
                        }
                        if (!profExist) {
                            Game.createProfile(KDialog.kElementsStr[0]);
                            KDialog.initDialog(1);
                        } else {
                            // The error message returns to type 8, so the user goes back to the
                            // input dialog after a duplicate name.
                            KDialog.initMessageDialog(8, X.getProperty("kdError"), PackFont.format(X.getProperty("kdErrorProfileEql"), new Object[]{KDialog.kElementsStr[0]}));
                        }
                    }
                    break;
                    case 9: { // << QUERY
                        if (KDialog.kNextType == -1) {
                            KDialog.setPreState();
                            KDialog.cleanDialog();
                        } else if (KDialog.kNextType == 8) {
                            // Query type 8 opens the input dialog with kNextType - 1, which is 7.
                            KDialog.initInputDialog(KDialog.kNextType - 1);
                        } else {
                            KDialog.initDialog(KDialog.kNextType);
                        }
                    }
                    break;
                    case 11: {
                        KDialog.cleanDialog();
                        Game.ycAction();
                    }
                    break;
                    case 12: { // << PROGRESS
                        // kEndMission is read before cleanDialog. The choice then uses the value
                        // from the moment of the press, whatever cleanDialog changes.
                        boolean end = KDialog.kEndMission;
                        KDialog.cleanDialog();
                        if (end) {
                            if (!Game.isSkirmish()) {
                                Game.setState(12);
                            } else {
                                KDialog.goToSkirmishScreen();
                            }
                        } else {
                            Game.setState(KDialog.kPreState);
                        }
                    }
                    break;
                    case 14: { // << UCRAFT
                        if (Game.ucOnLine) {
                            KDialog.initDialog(13);
                        } else {
                            KDialog.initDialog(3);
                        }
                    }
                    break;
                    case 15: {
                        KDialog.cleanDialog();
                        Game.ycPostProcess();
                    }
                    break;
                    case 37: {
                        // The game closes only when the platform request reports success. The
                        // dialog is cleared either way.
                        if (Game.portalUrl != null && ScreenCanvas.platformRequest(Game.portalUrl)) {
                            Game.closeGame();
                            Main.isActive = false;
                        }
                        KDialog.cleanDialog();
                    }
                    break;
                    case 17: // << USER LOOSE | USER END
                    case 32: { // << LEVEL COMPLETED
                        // Win-level achievement checks run only for dialog 17 outside skirmish.
                        // Choosing YES marks the mission as ended.
                        if (!Game.isSkirmish() && KDialog.kType == 17) {
                            KDialog.achWinLevelCheck();
                            KDialog.achLevelsByDays();
                        }
                        KDialog.kEndMission = true;
                        // After level 8 with kEndGame set, dialog 32 is shown in place of the
                        // usual end flow.
                        if (!Game.isSkirmish() && KDialog.kType == 17 && Location.level == 8 && KDialog.kEndGame) {
                            KDialog.initDialog(32);
                            return;
                        }
                        if (Game.ucOnLine) {
                            // Skirmish games report their own score array. The story mode uses
                            // profScores.
                            int record = Game.profScores[Game.cureProfilePos].get();
                            if (Game.isSkirmish()) {
                                record = Game.profilesSkirmishScore[Game.cureProfilePos].get();
                            }
                            KDialog.initQuestionDialog(17, 17, PackFont.format(X.getProperty("ucSendRecordQ"), new Object[]{"" + record}), 66, false);
                            return;
                        }
                        if (!Game.isSkirmish()) {
                            Game.setState(12);
                            // This break leaves the kType switch, so the skirmish screen is
                            // reached only in skirmish.
                            break;
                        }
                        KDialog.goToSkirmishScreen();
                    }
                    break;
                    case 19: {
                        if (!Game.isSkirmish()) {
                            KDialog.achLoseCheck(1);
                            try {
                                Game.sm.stopAll(true);
                                // Retry reloads the same Location.level. An exception during
                                // loading is only printed.
                                Game.state = 2;
                                Dialog.initLoadingProgress(Game.getHintString());
                                Game.loadLocation(Location.level, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Game.sm.stopAll(true);
                            Game.setState(5);
                        }
                        break;
                    }
                    case 25: {
                        KDialog.initDialog(24);
                        break;
                    }
                    case 20: {
                        KDialog.initDialog(20);
                        break;
                    }
                    case 21: {
                        KDialog.kSMSCallFromQ = true;
                        KDialog.initQuestionDialog(28, 18, PackFont.format(X.getProperty("kdSendSMSQ"), new Object[]{Purchaser.getPayCost(0)}), 66, false);
                        break;
                    }
                    case 29: {
                        KDialog.cleanDialog();
                        break;
                    }
                    case 31: { // << WAPDEFFEND
                        // The about flow either sends the message or opens the page, then pauses
                        // for 100 ms before the app stops.
                        if (KDialog.defAbout) {
                            if (KDialog.defAboutYesNo) {
                                SMSHandler.sendMessage(KDialog.defAboutTxt[2], KDialog.defAboutTxt[3] + "a" + uCraft.getStrDef());
                            } else {
                                ScreenCanvas.platformRequest(Game.wapDefUrl);
                            }
                            Main.sleep(100);
                            Main.isActive = false;
                        } else {
                            KDialog.initDialog(4);
                        }
                        break;
                    }
                    case 30: {
                        KDialog.cleanDialog();
                        KDialog.initQuestionDialog(22, 22, X.getProperty("kdSoundQ"), 66, false);
                        break;
                    }
                    case 34: { // << BUY LEVELS
                        int res = Purchaser.purchase(1, "levels_all");
                        switch (res) {
                            case 0: {
                                Location.gmMagicKey = null;
                                Game.unlockAllLevels();
                                KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyLevelOk"));
                                break;
                            }
                            case 1: {
                                KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), PackFont.format(X.getProperty("flSmsError"), new Object[]{Purchaser.getRes()}));
                                break;
                            }
                            case 2: {
                                KDialog.setPreState();
                                KDialog.cleanDialog();
                                break;
                            }
                            case 3: {
                                KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyQueue"));
                                break;
                            }
                            case 4: {
                                KDialog.initMessageDialog(-1, X.getProperty("kdSmsHead"), X.getProperty("kdBuyProcess"));
                            }
                        }
                        break;
                    }
                }
            }
            break;
            case 1: { // << NO | MENU
                switch (KDialog.kType) {
                	case 21: {
                        Game.setState(KDialog.kPreState);
                    }
                    break;
                    case 34: {
                        KDialog.cleanDialog();
                    }
                    break;
                    case 17:
                    case 32: { // << LEVEL COMPLETED
                        if (KDialog.kType == 17) {
                            KDialog.achWinLevelCheck();
                            KDialog.achLevelsByDays();
                        }
                        // NO on an end dialog clears kEndMission. That makes later handlers return
                        // to kPreState instead of state 12.
                        KDialog.kEndMission = false;
                        // This repeats the YES branch check for the final level, without the
                        // skirmish test.
                        if (KDialog.kType == 17 && Location.level == 8 && KDialog.kEndGame) {
                            KDialog.initDialog(32);
                            return;
                        }
                        if (Game.ucOnLine) {
                            KDialog.initQuestionDialog(17, 17, PackFont.format(X.getProperty("ucSendRecordQ"), new Object[]{"" + Game.profScores[Game.cureProfilePos].get()}), 66, false);
                            return;
                        }
                        Game.setState(KDialog.kPreState);
                        break;
                    }
                    case 15: { // << UPDATE CHECK
                        Game.ycPostProcess();
                    }
                    break;
                    case 37: {
                        KDialog.cleanDialog();
                    }
                    break;
                    case 19: {
                        Game.sm.stopAll(true);
                        if (!Game.isSkirmish()) {
                            KDialog.achLoseCheck(1);
                            Game.setState(12);
                        } else {
                            KDialog.goToSkirmishScreen();
                        }
                        break;
                    }
                    case 11: {
                        Game.yca_about_cancel = true;
                        Game.ycAction();
                    }
                    break;
                    default: {
                        // Any dialog without its own NO handler falls back to its kPreType and the
                        // paired kNextType. A kPreType of -1 simply closes the dialog.
                        if (KDialog.kNextType == 28 && Game.state == 11) {
                            KDialog.initDialogFromBackUp();
                            SocialNetworks.setHcUrl(Game.snHcUrl);
                            SocialNetworks.init(Main.self);
                        } else if (KDialog.kPreType == 7) {
                            KDialog.initProfileDialog(Game.profiles, false);
                        } else if (KDialog.kPreType == 17) {
                            if (!Game.isSkirmish()) {
                                Game.setState(KDialog.kEndMission ? 12 : KDialog.kPreState);
                            } else {
                                KDialog.goToSkirmishScreen();
                            }
                        } else if (KDialog.kPreType == 18) {
                            // A buy question opened from dialog 21 returns to the game state and
                            // clears the flag. Otherwise dialog 18 is shown again.
                            if (KDialog.kNextType == 28 && KDialog.kSMSCallFromQ) {
                                KDialog.kSMSCallFromQ = false;
                                Game.setState(KDialog.kPreState);
                            } else {
                                KDialog.initDialog(18);
                            }
                        } else if (KDialog.kPreType == 22) {
                            SoundManager.SoundIsOn = false;
                            KDialog.initProfileDialog(Game.profiles, true);
                            Game.defRes[4] = Dialog.lActivateURL(Main.self, X.items, new String(Location.defParam5), Game.parseSmsXor, Game.defTbl);
                        } else if (!(KDialog.kPreType != 28 || KDialog.kNextType != 48)) {
                            Game.closeGame();
                            Main.isActive = false;
                        } else if (KDialog.kPreType != -1) {
                            KDialog.initDialog(KDialog.kPreType);
                        } else {
                            KDialog.cleanDialog();
                        }
                    }
                    break;
                    case 31: { // << WAPDEF RUN
                        ScreenCanvas.platformRequest(Game.wapDefUrl);
                        Main.sleep(100);
                        Main.isActive = false;
                    }
                }
            }
            break;
            case 2: { // << OPTIONS
                KDialog.initDialog(26);
            }
            break;
            case 3: { // << INFO
                KDialog.initDialog(2);
            }
            break;
            case 4: { // << HELP
                KDialog.initDialog(3);
            }
            break;
            case 5: { // << ABOUT
                KDialog.initDialog(4);
            }
            break;
            case 6: { // << GOTO SITE
                if (ScreenCanvas.platformRequest(Game.wapUrl)) {
                    Game.closeGame();
                    Main.isActive = false;
                } else {
                    KDialog.initDialog(1);
                }
            }
            break;
            case 42: { // << UPDATE
                // The update page is requested, and the game then closes whether or not the
                // request succeeded.
                Game.platformRequest(getUpdateURL(Game.gameName, Game.gameId, Game.getCurrentLang(), Game.provId, Game.version));
                Game.closeGame();
                Main.isActive = false;
                break;
            }
            case 9: {
                Game.initYouCraftAction(0, true);
            }
            break;
            case 10: { // << PROFILES
                KDialog.initProfileDialog(Game.profiles, false);
            }
            break;
            case 11: {
                // This toggles sound and rewrites the label of the pressed row. kActivateElePos
                // must point at that row inside kElementsStr (0 to 39) when this id arrives.
                SoundManager.SoundIsOn = !SoundManager.SoundIsOn;
                if (SoundManager.SoundIsOn) {
                    KDialog.kElementsStr[KDialog.kActivateElePos] = X.getProperty("kdSound") + " " + X.getProperty("kdOn");
                } else {
                    KDialog.kElementsStr[KDialog.kActivateElePos] = X.getProperty("kdSound") + " " + X.getProperty("kdOff");
                }
            }
            break;
            case 12: {          // << MISSION
                // On dialog 33, state 12 moves to 13. From any other state the dialog just closes.
                if (KDialog.kType == 33) {
                    if (Game.state == 12) {
                        Game.setState(13);
                    } else {
                        KDialog.cleanDialog();
                    }
                } else if (KDialog.kPreType == 7) {
                    // When coming from profiles, the list is reopened with true only if no profile
                    // is active.
                    KDialog.initProfileDialog(Game.profiles, Game.cureProfile == null);
                } else if (KDialog.kPreType != -1) {
                    KDialog.initDialog(KDialog.kPreType);
                }
            }
            break;
            case 13: {          // << GAME BUILD
                KDialog.initDialog(13);
            }
            break;
            case 14: {          // << EXIT FROM MENU
                KDialog.cleanDialog();
                Game.setState(28);
            }
            break;
            case 15: {          // << MISSION BRIEFING
                KDialog.initDialog(24);
            }
            break;
            case 16: { // << WAPDEF TEXT SHOW
                KDialog.initDialog(31);
            }
            break;
            case 17: { // << REG_UPDATE
                KDialog.initInputDialog(KDialog.kType);
            }
            break;
            case 19: // << UCRAFT STATISTIC
            case 20: // << HISCORE
            case 54: {
                String URL = HighScores.getScoreURL(Game.UC_RECORDS_TBL, Game.ucRegId);
                // The skirmish records table is used when the target element is 54, or when it is
                // 19 during a skirmish. Otherwise the normal records table is used.
                if (KDialog.kTargetElement == 54 || (KDialog.kTargetElement == 19 && Game.isSkirmish())) {
                    URL = HighScores.getScoreURL(Game.UC_SKIRMISH_RECORDS_TBL, Game.ucSkirmishRegId);
                }
                // When the score page opens, the game closes. Otherwise control returns to the
                // end-of-mission flow for element 19, or to menu dialog 13.
                if (Game.platformRequest(URL)) {
                    Game.closeGame();
                    Main.isActive = false;
                    break;
                }
                if (KDialog.kTargetElement == 19) {
                    if (KDialog.kEndMission) {
                        if (!Game.isSkirmish()) {
                            Game.setState(12);
                            KDialog.cleanDialog();
                        } else {
                            KDialog.goToSkirmishScreen();
                            KDialog.cleanDialog();
                        }
                    } else {
                        KDialog.initDialog(18);
                    }
                } else {
                    Game.setState(11);
                    KDialog.initDialog(13);
                }
            }
            break;
            case 21: {          // << REG_ATOMIC
                KDialog.initDialog(16);
            }
            break;
            case 22: {          // << WAPDEF
                Game.initYouCraftAction(4, false);
            }
            break;
            case 23: {
                if (KDialog.kType == 15) { // << UPDATE CHECK
                    // For result 17 the change page is opened and the stored password is cleared.
                    // In every case the same action is then repeated.
                    if (Game.yca_result == 17) {
                        if (ScreenCanvas.platformRequest(uCraft.STR_URL_UCRAFT_CHANGE)) {
                            Game.closeGame();
                            Main.isActive = false;
                        }
                        Game.ucPassword = "";
                    }
                    Game.yca_repeat = true;
                    Game.ycAction();
                }
            }
            break;
            case 24: {
                Game.setState(KDialog.kPreState);
            }
            break;
            case 25: {          // << QUIT
                Game.setState(12);
            }
            break;
            case 27: {          // << LOAD       
                // Asked from the in-game dialog 18, the load question gets kdLoadQ2 appended and
                // returns to 18. From anywhere else it returns to 26.
                KDialog.initQuestionDialog(27, KDialog.kType == 18 ? 18 : 26, X.getProperty("kdLoadQ") + (KDialog.kType == 18 ? " " + X.getProperty("kdLoadQ2") : ""), 66, false);
            }
            break;
            case 26: {          // << SAVE
                KDialog.initQuestionDialog(26, 18, X.getProperty("kdSaveQ"), 66, false);
            }
            break;
            case 28: {          // << BUY MONEY
                KDialog.kSMSCallFromQ = false;
                KDialog.initQuestionDialog(28, 18, PackFont.format(X.getProperty("kdSendSMSQ"), new Object[]{Purchaser.getPayCost(0)}), 66, false);
            }
            break;
            case 29: {          // << EXIT
                KDialog.initQuestionDialog(29, 18, X.getProperty("kdExitToMainMenuQ"), 66, false);
            }
            break;
            case 30: {          // << TASK
                if (!Game.isSkirmish()) {
                    KDialog.initMessageDialog(18, X.getProperty("sTaskHead"), X.getProperty("sTaskL" + Location.level));
                } else {
                    KDialog.initMessageDialog(18, X.getProperty("sTaskHead"), GameDialog.getSkirmishTask());
                }
            }
            break;
            case 31: {          // << INPUT HELP
                KDialog.initHelpDialog(31);
            }
            break;
            case 32: {          // << END GAME HELP
                KDialog.initHelpDialog(32);
            }
            break;
            case 33: {          // << MISSION HELP 
                KDialog.initHelpDialog(33);
            }
            break;
            case 34: {
                KDialog.initHelpDialog(34);
            }
            break;
            case 35: {          // << DIFUCULT SELECTOR
                KDialog.initHelpDialog(35);
            }
            break;
            case 38: {
                KDialog.cleanDialog();
                Game.setState(12);
            }
            break;
            case 39: {
                // The value 2 is the one written for a fresh profile in the new-game reset. Such a
                // profile goes straight to state 12 without asking.
                if (Game.missionData[1][0].get() == 2) {
                    Game.setState(12);
                } else {
                    KDialog.initQuestionDialog(39, 26, X.getProperty("kdNewGameQ"), 66, false);
                }
            }
            break;
            case 40: {          // << INGAME 
                KDialog.initDialog(27);
            }
            break;
            case 41: {
                KDialog.initQuestionDialog(28, KDialog.kType, X.getProperty("kdExitQ"), 66, false);
            }
            break;
            case 44: // << EASY  
            case 45: // << MIDDLE
            case 46: { // << HARD  
                // Buttons 44, 45 and 46 map to difficulty 0, 1 and 2. State 12 moves to 2 and
                // state 29 moves to 5. The sync question is then asked in every case.
                Game.difficulty_level = 0;
                if (id == 44) {
                    Game.difficulty_level = 0;
                } else if (id == 45) {
                    Game.difficulty_level = 1;
                } else if (id == 46) {
                    Game.difficulty_level = 2;
                }
                if (Game.state == 12) {
                    Game.setState(2);
                } else if (Game.state == 29) {
                    Game.setState(5);
                }
                KDialog.initQuestionDialog(48, 26, X.getProperty("kdSynchGameQ"), 66, false);
            }
            break;
            case 48: {          // << SYNCH GAME
                KDialog.initQuestionDialog(48, 26, X.getProperty("kdSynchGameQ"), 66, false);
            }
            break;
            case 49:
            {
                GetResource.computerBuildVerify();
                KDialog.initDialog(1);
            }
            break;
            case 51: {          // << LOAD
                KDialog.initQuestionDialog(27, 36, X.getProperty("kdLoadQ"), 66, false);
            }
            break;
            case 52: {          // << NEW GAME
                GameDialog.initMenuSkirmish();
            }
            break;
            case 53: {
                Game.initYouCraftAction(7, false);
            }
            break;
            case 50: {          // << SKIRMISHES MENU
                // The load question is shown only when a skirmish save exists. Otherwise the
                // skirmish menu opens directly.
                if (Game.hasSave("mS")) {
                    KDialog.initDialog(36);
                } else {
                    GameDialog.initMenuSkirmish();
                }
            }
        }
    }
}
