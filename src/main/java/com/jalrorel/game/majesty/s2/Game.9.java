package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.RecordStore;
import java.util.Hashtable;
import java.util.NoSuchElementException;

public class Game implements Const, Import, Import1 {
    public static SoundManager sm;
    public static int smLastMusic = -1;
    public static boolean mulLang;
    public static boolean Chinese;
    public static boolean cureChinese;
    public static String langId;
    public static boolean langInited;
    public static String[][] gameLanguages;
    public static int cureLanguage = -1;
    public static String[] profiles;
    public static String cureProfile;
    public static PackFont fntA;
    public static PackFont fntAZoom;
    public static PackFont fntB;
    public static PackFont fntM;
    public static PackFont fntWZoom;
    public static PackFont fntWhite;
    public static PackFont fntConsole;
    public static PackFont fntConsoleRed;
    public static int[] defRes;
    public static int xorParam;
    public static boolean bannersEnabled;
    public static boolean bannersShow;
    private static boolean demoCalled;
    public static boolean demoChangeParams;
    public static Hashtable defTbl;
    public static final long TRIAL_LOGIC_ARR[];
    public static Object trialLogicHTKey;
    public static Object trialLogicHTKeyArr;

    /**
     * Registers the two entries in defTbl before calling eVerifyVendor, which receives defTbl as
     * an argument, so these puts must stay ahead of it.
     */
    public final static void initSounds() {
        defTbl.put(Main.self, new String(Utils.str_c2AndroidCRC));
        defTbl.put(trialLogicHTKeyArr, TRIAL_LOGIC_ARR);

        // Every sm.play(id, ...) call indexes this list, so the order is fixed. For example, 41 is
        // physic_unit_hit_building, 10 is mage_unit_hit_building and 69 to 76 are the music
        // tracks. Inserting or removing an entry shifts every id after it.
        String[] Sounds = new String[]{
            "/sound/building_completed", "/sound/building_starts", "/sound/building_upgraded",
            "/sound/click_approve", "/sound/click_deny", "/sound/click_menu_and_game_button",
            "/sound/destroy_enemy_building", "/sound/flag", "/sound/gold",
            "/sound/mage_unit_death", "/sound/mage_unit_hit_building", "/sound/mage_unit_hit_enemy",
            "/sound/mage_unit_ready", "/sound/mage_unit_shot", "/sound/physic_unit_death",
            "/sound/physic_unit_hit_enemy", "/sound/physic_unit_ready", "/sound/physic_unit_shot",
            "/sound/range_unit_shot", "/sound/select_building", "/sound/select_mission",
            "/sound/tooltip_or_message", "/sound/unit_levelup", "/sound/upgrade_complete",
            "/sound/your_building_destroyed_denied",
            "/sound/goblin_any_death", "/sound/goblin_hunter_shot", "/sound/goblin_priest_shot",
            "/sound/harpy_death", "/sound/minotaur_death", "/sound/poison", "/sound/rat_death",
            "/sound/skeleton_death", "/sound/spider_death", "/sound/trees_death",
            "/sound/troll_death", "/sound/vampire_death", "/sound/vampire_mirror",
            "/sound/vampire_necro_shot", "/sound/zombie_death",
            "/sound/enemy_shot", "/sound/physic_unit_hit_building",
            "/sound/fireball", "/sound/fire_blast", "/sound/lightning",
            "/sound/lightning_storm", "/sound/meteor_storm", "/sound/wither",
            "/sound/anti_magic", "/sound/aura_of_peace", "/sound/blessing",
            "/sound/camouflage", "/sound/control_undead", "/sound/farseeing",
            "/sound/fire_shield", "/sound/heal", "/sound/invisibility",
            "/sound/magic_resist", "/sound/meditation", "/sound/raise_skeleton",
            "/sound/reanimate", "/sound/resurrection", "/sound/shield_of_light",
            "/sound/supercharge", "/sound/teleport",
            "/sound/open_chest", "/sound/open_sarcophage",
            "/sound/unit_potion_drink",
            "/sound/guard_tower_shot",
            "/sound/maintheme", "/sound/ingame1", "/sound/ingame2", "/sound/ingame3", "/sound/ingame4", "/sound/ingame5", "/sound/ingame6", "/sound/map",};
        sm = new SoundManager(Sounds, SoundManager.MMAPI_NOTHREAD_2, false);
        defRes[0] = KDialog.eVerifyVendor(Main.self, X.items, new String(Dialog.defParam1), xorParam, defTbl);
    }

    public final static void playMusic(int musicID) {
        // Calling this again with the playing track does nothing, so the track does not restart.
        // -1 means no music change.
        if (musicID == -1 || sm.isPlayed(musicID)) {
            return;
        }
        // Only one music track plays at a time, and the previous one is stopped before the new one
        // starts.
        if (smLastMusic != -1) {
            sm.stop(smLastMusic);
        }
        sm.play(musicID, -1);
        smLastMusic = musicID;
    }

    public final static void playHitSound(DynamicObject obj, DynamicObject enemy) {
        if (!obj.visible) {
            return;
        }
        // These are the building-hit clips: 41 for most shooters and 10 for the listed magic
        // types.
        if (enemy.objectType == 3 || (enemy.objectType == 5 && enemy.visible)) {
            if (obj.type != 7 && obj.type != 8 && obj.type != 24 && obj.type != 93 && obj.type != 94) {
                sm.play(41, 0);
            } else {
                sm.play(10, 0);
            }
            return;
        }

        switch (obj.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 15:
            case 29:
            case 40:
            case 45:
            case 251:
                sm.play(15, 0);
                break;
            case 7:
            case 8:
            case 9:
                sm.play(11, 0);
                break;
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
                sm.play(15, 0);
                break;
            case 93:
                sm.play(11, 0);
                break;
        }
    }

    public final static void playShotSound(DynamicObject vShotter) {
        if (!vShotter.visible) {
            return;
        }
        switch (vShotter.type) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 6:
            case 15:
                sm.play(17, 0);
                break;
            case 1:
            case 5:
            case 251:
                sm.play(18, 0);
                break;
            case 7:
            case 8:
            case 9:
                sm.play(13, 0);
                break;
            case 29:
            case 40:
            case 45:
                sm.play(68, 0);
                break;
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
                sm.play(40, 0);
                break;
            case 85:
                sm.play(38, 0);
                break;
            case 91:
                sm.play(26, 0);
                break;
            case 93:
                sm.play(27, 0);
                break;
        }
    }

    public final static void playDeathSound(DynamicObject vDied) {
        // Objects with objectType 1 get a death sound even when invisible. All others need to be
        // visible.
        if (vDied.objectType == 1 || vDied.visible) {
            switch (vDied.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 15:
                case 251:
                    sm.play(14, 0);
                    break;
                case 7:
                case 8:
                case 9:
                    sm.play(9, 0);
                    break;
                case 80:
                    sm.play(31, 0);
                    break;
                case 81:
                    sm.play(29, 0);
                    break;
                case 82:
                    sm.play(33, 0);
                    break;
                case 83:
                    sm.play(28, 0);
                    break;
                case 84:
                    sm.play(32, 0);
                    break;
                case 85:
                    sm.play(36, 0);
                    break;
                case 86:
                    sm.play(39, 0);
                    break;
                case 87:
                    sm.play(35, 0);
                    break;
                case 88:
                    sm.play(34, 0);
                    break;
                case 89:
                case 90:
                case 91:
                case 93:
                    sm.play(25, 0);
                    break;
            }
        }
    }

    public final static void playMagicUse(int magicID, DynamicObject target) {
        // A null target is allowed and always plays. Only a non-null, invisible target is skipped.
        if (target != null && !target.visible) {
            return;
        }

        StringBuilder s = new StringBuilder("magic id ");
        s.append(magicID);
        s.append(" play sound ");
        Main.out(s.toString());

        switch (magicID) {
            case 0:
            case 12:
                sm.play(55, 0);
                break;
            case 1:
                sm.play(50, 0);
                break;
            case 2:
                sm.play(61, 0);
                break;
            case 3:
            case 35:
                sm.play(47, 0);
                break;
            case 4:
            case 16:
                sm.play(59, 0);
                break;
            case 5:
                sm.play(60, 0);
                break;
            case 6:
                sm.play(53, 0);
                break;
            case 7:
                sm.play(56, 0);
                break;
            case 8:
                sm.play(44, 0);
                break;
            case 9:
                sm.play(48, 0);
                break;
            case 10:
                sm.play(45, 4);
                break;
            case 11:
                sm.play(63, 0);
                break;
            case 13:
                sm.play(58, 0);
                break;
            case 14:
                sm.play(49, 0);
                break;
            case 15:
                sm.play(38, 0);
                break;
            case 17:
                sm.play(52, 0);
                break;
            case 18:
                sm.play(11, 0);
                break;
            case 19:
                sm.play(54, 0);
                break;
            case 20:
                sm.play(43, 0);
                break;
            case 21:
            case 22:
                sm.play(64, 0);
                break;
            case 23:
                sm.play(42, 0);
                break;
            case 24:
                sm.play(57, 0);
                break;
            case 25:
                sm.play(46, 4);
                break;
            case 26:
                sm.play(67, 0);
                break;
            case 27:
                sm.play(62, 0);
                break;
            case 29:
                sm.play(30, 0);
                break;
            case 31:
                sm.play(51, 0);
                break;
            case 33:
                sm.play(37, 0);
                break;
        }
    }

    // Stores the incremented trial counter under the table's first value; resets the trial state once the demo was called.
    public static boolean getTrialLogicResult(Object arr) {
        // The cache holds the table's first value (from elements()), not a key, and that value is
        // then used as the key for put. An empty table throws NoSuchElementException, which is
        // rethrown as a RuntimeException after Location.setDemoVersion() runs while its message is
        // built.
        if (Game.trialLogicHTKey == null) {
            try {
                Game.trialLogicHTKey = ((Hashtable) arr).elements().nextElement();
            } catch (NoSuchElementException k) {
                throw new RuntimeException(k + " " + Location.setDemoVersion());
            }
        }
        ((Hashtable) arr).put(Game.trialLogicHTKey, Long.valueOf(Game.TRIAL_LOGIC_ARR[10] += 1));
        // After the demo is called, the counter resets to 0 and the cached key is cleared, so the
        // next call reads the table's first value again.
        if ((Game.demoCalled)) {
            Game.TRIAL_LOGIC_ARR[10] = 0;
            Game.TRIAL_LOGIC_ARR[2] = 4;
            Game.trialLogicHTKey = null;
            Game.demoCalled = false;
            Game.demoChangeParams = true;
            GetResource.demoSave();
        }
        // Reaching this line needs a non-null arr, because the put above would throw otherwise, so
        // this always returns false.
        return arr == null && Game.trialLogicHTKey == null;
    }

    public static final void initLang() {
        String languages = X.getProperty("LANGUAGE");
        // The unreplaced placeholder means a single-language build and takes the else branch.
        if (!languages.equals("-=LANGUAGE=-")) {
            String[] lang = X.SplitValue(languages, ',');
            mulLang = true;
            // Each row holds the code, the display name from the lang_<code> property, and "1" for
            // cn/tc or "0" otherwise.
            gameLanguages = new String[lang.length][3];
            for (int i = 0; i < lang.length; i++) {
                gameLanguages[i][0] = lang[i];
                gameLanguages[i][1] = X.getProperty("lang_" + lang[i]);
                if (!lang[i].equals("cn") && !lang[i].equals("tc")) {
                    gameLanguages[i][2] = "0";
                } else {
                    Chinese = true;
                    gameLanguages[i][2] = "1";
                }
            }
            // cureLanguage must be below lang.length here. In this branch langInited is left
            // unchanged.
            if (cureLanguage > -1) {
                X.initStrings(null, gameLanguages[cureLanguage][0]);
                cureChinese = gameLanguages[cureLanguage][2].equals("1");
            }
        }//not mulLang
        else {
            // In single-language mode gameLanguages stays null, so getCurrentLang falls back to
            // langId.
            cureLanguage = 0;
            X.initStrings(null);
            langInited = true;
            Chinese = cureChinese = X.getProperty("DEFFNT", true);
        }
    }

    public static PackFont initFnt(String name, int h, int s, int l, boolean colorize, boolean noadd,
            int color, int face, int style, int size) {
        PackFont ret;
        if (mulLang) {
            ret = PackFont.initFont(name, h, s, l, colorize, noadd);
            if (Chinese) {
                PackFont.initDefFont(ret, color, face, style, size);
            }
        } else {
            // In a single-language Chinese build, only /fntM without noadd loads the packed font.
            // Every other font is an empty PackFont that relies on the default font set below.
            if (Chinese) {
                if (name.equals("/fntM") && !noadd) {
                    ret = PackFont.initFont(name, h, s, l, colorize, noadd);
                } else {
                    ret = new PackFont();
                }
                PackFont.initDefFont(ret, color, face, style, size);
            } else {
                ret = PackFont.initFont(name, h, s, l, colorize, noadd);
            }
        }
        // This is set in every mode, including on the empty Chinese placeholder.
        if (name.equals("/fntM") && !noadd) {
            ret.fWithIco = true;
        }
        return ret;
    }

    /**
     * All eight fonts must already be created, or this throws NullPointerException.
     */
    public static void setDefFnt(boolean d) {
        Game.fntA.fDefaultFont = d;
        Game.fntB.fDefaultFont = d;
        Game.fntM.fDefaultFont = d;
        Game.fntConsole.fDefaultFont = d;
        Game.fntConsoleRed.fDefaultFont = d;
        Game.fntWhite.fDefaultFont = d;
        Game.fntAZoom.fDefaultFont = d;
        Game.fntWZoom.fDefaultFont = d;
    }

    // Fixed-point division with 10 fractional bits.
    public final static int divFP(int a, int b) {
        long c = (((long) a) << 20);
        return (int) (c / b >> 10);
    }

    // Fixed-point multiplication with 10 fractional bits.
    public static int mulFP(int a, int b) {
        return (int) ((((long) a) * b) >> 10);
    }

    private static String getWapURL(String str) {
        if (!str.startsWith("http://") && !str.startsWith("market://")) {
            return Main.self.getAppProperty(str);
        }
        return str;
    }

    public static void deleteAllRms(String mBegin) {
        if (profiles != null) {
            for (int i = 0; i < profiles.length; i++) {
                // Each store is named mBegin plus the profile. Failures are ignored one by one, so
                // a missing store does not stop the remaining deletions.
                try {
                    RecordStore.deleteRecordStore(mBegin + profiles[i]);
                } catch (Exception exc) {
                }
            }
        }
        try {
            RecordStore.deleteRecordStore("mMain");
        } catch (Exception exc) {
        }
        // The profile list and current profile are cleared even if some deletions failed.
        profiles = null;
        cureProfile = null;
    }

    public static void setBanners(boolean b) {
        // While banners are disabled, the request is ignored and bannersShow keeps its previous
        // value.
        if (bannersEnabled) {
            bannersShow = b;
        }
    }

    public static String getCurrentLang() {
        // Returns langId until a language index is chosen in multi-language mode.
        if (cureLanguage > -1 && gameLanguages != null) {
            return gameLanguages[cureLanguage][0];
        } else {
            return langId;
        }
    }

}
