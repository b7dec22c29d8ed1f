/*
 * Static game rules and UI helpers keyed by numeric object type. They cover icon and animation
 * ids, text property keys, costs, stability and build or upgrade permissions, plus the counters in
 * Location that bornObject and killObject keep and the per-family levels from calcBuildingsLevels.
 * Building placement starts with initBuildDialog; drawBuildDialog and processBuildDialog then run
 * each frame, and processBuildDialog confirms through ckeckBuildMask and clearBuildArea, all
 * sharing objectType, the footprint arrays and the buildI/buildJ cursor. Award and magic targeting
 * turn stylus taps into map cells with the same isometric formula. The skirmish setup menu is
 * built by initMenuSkirmish and drawn and hit-tested each frame; its selections in msSelTab feed
 * getTaskString and generatePoints, and parseSmsParams decodes a keyed hex string into a parameter
 * array.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * The COST_*, STABILITY_* and SKIRMISH_* tables used below without a qualifier are not declared in
 * this class. With no superclass and no static imports, they can only come from the implemented
 * interfaces. Every member is static, so the class is used without instances.
 */
public class GameDialog implements Const, Import, Import1
{

    /**
     * Return codes of processBuildDialog: 0 while the dialog stays open, 1 once the object has
     * been placed, 2 when the cancel key is released.
     */
    public static final int BUILD_DIALOG_NONE = 0;
    public static final int BUILD_DIALOG_BUILD = 1;
    public static final int BUILD_DIALOG_CANCEL = 2;
    /**
     * Frame numbers of animation 25659 drawn under each footprint cell: 3 marks a blocked cell, 4
     * a buildable footprint cell and 5 a cell of the bounding box outside the footprint mask.
     * ckeckBuildMask rejects placement if any cell is 3.
     */
    public static final int CELL_TYPE_BUSY = 3;
    public static final int CELL_TYPE_BUILD = 4;
    public static final int CELL_TYPE_FREE = 5;
    /**
     * Matches the slots 0..15 that getTypeFromMenuBuildings maps to building types.
     */
    public static final int MENU_BUILDING_COUNT = 16;
    /**
     * Value processMenuSkirmish returns on every path.
     */
    static final int RET_NONE = -1;
    /**
     * Tab indices of the skirmish menu. msSelTab[MNU_WAVE] drives generatePoints, and
     * msSelTab[MNU_VICTORY] is the task id read by getTaskString.
     */
    static final int MNU_PLAYER = 0;
    static final int MNU_ENEMY = 1;
    static final int MNU_WAVE = 2;
    static final int MNU_LEVEL = 3;
    static final int MNU_CHEST = 4;
    static final int MNU_VICTORY = 5;
    static final int MSE_RATS = 0;
    static final int MSE_GOBLINS = 1;
    static final int MSE_TROLLSS = 2;
    static final int MSE_UNDEAD = 3;
    static final int MSE_TARTAR = 4;
    /**
     * Item values of the wave tab. generatePoints gives no points when item 0 is chosen and lowers
     * the counts for items 1, 3, 4, 5 and 6.
     */
    static final int MSW_NONE = 0;
    static final int MSW_RATS = 1;
    static final int MSW_SKELETONS = 2;
    static final int MSW_GOBLINS = 3;
    static final int MSW_GARPYeS = 4;
    static final int MSW_MINOTAURS = 5;
    static final int MSW_VAMPIRES = 6;
    /**
     * Item values of the victory tab as getTaskString reads them: 0 has its own text, 1..4 index
     * SKIRMISH_ACCUM_CHEST and 5..8 index SKIRMISH_HOLD_DAYS.
     */
    static final int MSV_DESTROY_ALL = 0;
    static final int MSV_ACCUM_NEWBY = 1;
    static final int MSV_ACCUM_EASY = 2;
    static final int MSV_ACCUM_NORM = 3;
    static final int MSV_ACCUM_HARD = 4;
    static final int MSV_HOLD_NEWBY = 5;
    static final int MSV_HOLD_EASY = 6;
    static final int MSV_HOLD_NORMAL = 7;
    static final int MSV_HOLD_HARD = 8;
    private static final boolean DEBUG = false;
    /**
     * Values stored in mnuSkirmishSubMenuLock. Items with 0 are neither drawn nor hit-tested, and
     * items with 1 are normal. Items with 2 are drawn with the disabled font and can still be
     * selected, but while one is selected mnuSkirmishIsUnlockGame blocks the start key.
     */
    private static final byte MNU_SUB_LOCK = 0;
    private static final byte MNU_SUB_UNLOCK = 1;
    private static final byte MNU_SUB_DISABLE = 2;
    /**
     * Item count of each of the six tabs. Each entry equals the row length of
     * mnuSkirmishSubMenuLock for the same tab, and initMenuSkirmish sizes the text arrays from it.
     */
    private static final int SubMenusCounts[] = {
        9, 5, 7, 10, 6, 9
    };
    /**
     * Tab titles, filled from properties by initMenuSkirmish before the menu is drawn; the item
     * texts and hints below are built in the same pass.
     */
    private static String mnuSkirmishScreenTab[];
    private static String mnuSkirmishSubMenu[][];
    /**
     * Placement state shared by initBuildDialog, drawBuildDialog, processBuildDialog,
     * ckeckBuildMask and clearBuildArea. It holds the type being built, its footprint bitmap rows
     * (one int per row, one bit per column), the anchor offset and the width/height pair of that
     * bitmap, all looked up by animation id.
     */
    static int objectType = -1;
    static int objectMask[] = null;
    static int objectMaskOffset[] = null;
    static int objectMaskWHR[] = null;
    /**
     * Map cell under the build cursor. -1 in both means there is no valid position, and every user
     * checks this before indexing the map.
     */
    static int buildI = -1;
    static int buildJ = -1;
    /**
     * Selected item index for each skirmish tab. The demo branch of initMenuSkirmish sets each one
     * to the first item with lock value 1.
     */
    static int msSelTab[] = new int[6];
    /**
     * Bit set produced by generatePoints: the first group of picks comes from Main.rnd(20) and the
     * second from Main.rnd(8) + 20.
     */
    static int msPointGen = 0;
    /**
     * Reason text that isPosibleUpgrade leaves for some refusals; it is cleared at the start of
     * each non-max-level check.
     */
    public static String shortTxt;
    /**
     * Soft-key size from frame 0 of animation 28, used both to lay out and to hit-test the two
     * bottom keys; -1 until initMenuSkirmish runs.
     */
    private static int msSoftW = -1;
    private static int msSoftH = -1;
    /**
     * Tab row currently highlighted, changed by stylus contact in processMenuSkirmish.
     */
    private static int msSelected = 0;
    /**
     * Per-tab horizontal slide offset, animated frame by frame in drawMenuSkirmish.
     */
    private static int msKeyTab[] = new int[6];
    /**
     * Row size of a tab line (msLineW, msLineH) and its larger hit box (msLineBW, msLineBH), which
     * adds twice the width of frame 0 of animation 45 to both sides.
     */
    private static int msLineW;
    private static int msLineH;
    private static int msLineBW;
    private static int msLineBH;
    /**
     * Lock value per item, one row per tab with the lengths in SubMenusCounts. Demo mode replaces
     * the whole table.
     */
    private static byte mnuSkirmishSubMenuLock[][] = {
        {
            1, 1, 1, 1, 1, 1, 0, 0, 1
        }, {
            1, 1, 1, 0, 0
        }, {
            1, 1, 0, 1, 1, 0, 0
        }, {
            1, 1, 1, 0, 1, 0, 0, 1, 0, 1
        }, {
            1, 1, 1, 1, 1, 1
        }, {
            1, 1, 1, 1, 1, 1, 1, 1, 1
        }
    };

    private static String mnuSkirmishSubMenuHint[][];

    /**
     * Recomputes a global level per building family. For the agrella, crypta, wizard guild,
     * blacksmith and library lists it keeps the highest obj.level among objects whose low state
     * byte is not 6, 11, 12, 14 or 17. The windmill value is only a 0/1 flag, set when any type 44
     * object in dynamicObjectsList passes the same state filter. getCostBuilding,
     * getCostBuildingUpgrade and isPosibleBuild read these globals, so they reflect the most
     * recent call.
     */
    static void calcBuildingsLevels()
    {
        ListItem list;
        GameObject obj;
        int state;
        // Each list is walked until it runs out; null values inside a list are skipped and do not
        // end the walk.
        list = Location.agrella;
        // Resetting before the scan makes a family with no qualifying building end at 0.
        Location.agrellaGlobalLevel = 0;
        do
        {
            if(list == null)
                break;
            obj = (GameObject)list.getValue();
            if(obj != null)
            {
                // Only the low byte of state is compared; higher bits do not affect the filter.
                state = obj.state & 0xff;
                if(state != 14 && state != 17 && state != 12 && state != 6 && state != 11 && Location.agrellaGlobalLevel < obj.level)
                    Location.agrellaGlobalLevel = obj.level;
            }
            list = list.next();
        } while(true);
        list = Location.crypta;
        Location.cryptaGlobalLevel = 0;
        do
        {
            if(list == null)
                break;
            obj = (GameObject)list.getValue();
            if(obj != null)
            {
                state = obj.state & 0xff;
                if(state != 14 && state != 17 && state != 12 && state != 6 && state != 11 && Location.cryptaGlobalLevel < obj.level)
                    Location.cryptaGlobalLevel = obj.level;
            }
            list = list.next();
        } while(true);
        // isPosibleBuild needs wizardGlobalLevel above 0 before it allows type 48.
        list = Location.wizard_guilds;
        Location.wizardGlobalLevel = 0;
        do
        {
            if(list == null)
                break;
            obj = (GameObject)list.getValue();
            if(obj != null)
            {
                state = obj.state & 0xff;
                if(state != 14 && state != 17 && state != 12 && state != 6 && state != 11 && Location.wizardGlobalLevel < obj.level)
                    Location.wizardGlobalLevel = obj.level;
            }
            list = list.next();
        } while(true);
        list = Location.blacksmiths;
        // A 0 here turns off the 95/100 discount in getCostBuilding and getCostBuildingUpgrade,
        // even while iBlacksmithPresent counts blacksmiths.
        Location.bsmithGlobalLevel = 0;
        do
        {
            if(list == null)
                break;
            obj = (GameObject)list.getValue();
            if(obj != null)
            {
                state = obj.state & 0xff;
                if(state != 14 && state != 17 && state != 12 && state != 6 && state != 11 && Location.bsmithGlobalLevel < obj.level)
                    Location.bsmithGlobalLevel = obj.level;
            }
            list = list.next();
        } while(true);
        list = Location.libraries;
        Location.libraryGlobalLevel = 0;
        do
        {
            if(list == null)
                break;
            obj = (GameObject)list.getValue();
            if(obj != null)
            {
                state = obj.state & 0xff;
                if(state != 14 && state != 17 && state != 12 && state != 6 && state != 11 && Location.libraryGlobalLevel < obj.level)
                    Location.libraryGlobalLevel = obj.level;
            }
            list = list.next();
        } while(true);
        // Windmills have no list of their own, so they are found by type in the general dynamic
        // list.
        list = Location.dynamicObjectsList;
        Location.dwarfWindmillGlobalLevel = 0;
        do
        {
            if(list == null)
                break;
            obj = (GameObject)list.getValue();
            // The type test matters because this list holds objects of every type; any one
            // qualifying windmill sets the flag.
            if(obj != null && obj.type == 44)
            {
                state = obj.state & 0xff;
                if(state != 14 && state != 17 && state != 12 && state != 6 && state != 11)
                    Location.dwarfWindmillGlobalLevel = 1;
            }
            list = list.next();
        } while(true);
    }

    /**
     * Frame index inside the icon sheet that getIcoAnimID picks for the same type. Types with no
     * case get frame 0, as do 8 and 236. Both methods must be kept in step when a type is added;
     * for example, type 30 gives sheet 25611, frame 23.
     */
    static int getIcoAnimFrame(int type)
    {
        switch(type)
        {
        default:
            return 0;

        case 0:
            return 8;

        case 1:
            return 7;

        case 2:
        // Types 239 and 240 share the icon of type 2, just as they share its name key in
        // getTypeName.
        case 239:
        case 240:
            return 1;

        case 3:
            return 2;

        case 4:
            return 6;

        case 5:
            return 5;

        case 6:
            return 4;

        case 7:
            return 9;

        case 8:
        case 236:
            return 0;

        case 9:
            return 3;

        case 10:
            return 25;

        case 13:
        case 14:
        case 42:
        case 47:
            return 19;

        case 15:
            return 26;

        case 24:
            return 3;

        case 25:
            return 10;

        case 26:
            return 4;

        case 27:
        case 41:
            return 16;

        case 28:
        case 39:
            return 2;

        case 29:
        case 45:
            return 6;

        case 30:
            return 23;

        case 32:
            return 4;

        case 33:
            return 21;

        case 34:
            return 18;

        case 35:
            return 22;

        case 36:
        case 237:
        case 238:
            return 1;

        case 37:
        case 248:
            return 5;

        case 38:
            return 14;

        case 40:
        case 241:
            return 12;

        case 43:
        case 244:
        case 245:
        case 246:
        case 250:
            return 8;

        case 44:
            return 7;

        case 46:
            return 10;

        case 48:
            return 15;

        case 49:
            return 9;

        case 50:
        case 75:
        case 249:
            return 13;

        case 51:
        case 52:
            return 3;

        case 53:
            return 11;

        case 64:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 71:
        case 72:
        case 73:
        case 74:
        case 93:
        case 124:
        case 125:
        case 126:
            return 17;

        case 70:
            return 20;

        case 76:
        case 77:
        case 78:
        case 79:
            return 7;

        case 80:
            return 10;

        case 81:
            return 22;

        case 82:
            return 12;

        case 83:
        case 242:
            return 19;

        case 84:
            return 13;

        case 85:
            return 20;

        case 86:
            return 14;

        case 87:
            return 29;

        case 88:
            return 21;

        case 89:
            return 15;

        case 90:
            return 18;

        case 91:
            return 16;

        case 92:
            return 28;

        case 94:
            return 24;

        case 95:
            return 27;

        case 243:
            return 5;

        case 251:
            return 5;
        }
    }

    /**
     * Icon sheet for a type: 25611 or 25605, or -1 for types with no icon.
     */
    static int getIcoAnimID(int type)
    {
        switch(type)
        {
        default:
            return -1;

        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 15:
        case 24:
        case 25:
        case 26:
        case 30:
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
        case 93:
        case 94:
        case 95:
        case 236:
        case 239:
        case 240:
        case 242:
        case 243:
        case 251:
            // Each type returned here should have its own case in getIcoAnimFrame, otherwise the
            // default frame 0 is shown.
            return 25611;

        case 13:
        case 14:
        case 27:
        case 28:
        case 29:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
        case 39:
        case 40:
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
        case 46:
        case 47:
        case 48:
        case 49:
        case 50:
        case 51:
        case 52:
        case 53:
        case 64:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 70:
        case 71:
        case 72:
        case 73:
        case 74:
        case 75:
        case 76:
        case 77:
        case 78:
        case 79:
        case 124:
        case 125:
        case 126:
        case 237:
        case 238:
        case 241:
        case 244:
        case 245:
        case 246:
        case 248:
        case 249:
        case 250:
            return 25605;
        }
    }

    /**
     * Frame for a unit's weapon icon. Types 0, 2, 3 and 6 use frames 0..3 for weapon levels 1..4,
     * while types 1 and 5 use frames 4..7 (level 2 gives 5). A few other types have one fixed
     * frame, and all others get 0.
     */
    static int getAnimWeaponFrame(int type, int weaponLevel)
    {
        switch(type)
        {
        default:
            return 0;

        case 0:
        case 2:
        case 3:
        case 6:
            return weaponLevel - 1;

        case 1:
        case 5:
            return weaponLevel + 4 - 1;

        case 4:
            return 8;

        case 7:
            return 9;

        case 8:
            return 10;

        case 9:
        case 24:
            return 11;
        }
    }

    /**
     * Armor counterpart of getAnimWeaponFrame with the halves swapped. Types 0, 2, 3 and 6 map
     * armor levels 1..4 to frames 4..7, and types 1 and 5 map them to frames 0..3. For example,
     * type 0 with armor level 2 gives frame 5.
     */
    static int getAnimArmorFrame(int type, int armorLevel)
    {
        switch(type)
        {
        default:
            return 0;

        case 0:
        case 2:
        case 3:
        case 6:
            return armorLevel + 4 - 1;

        case 1:
        case 5:
            return armorLevel - 1;

        case 4:
            return 9;

        case 7:
        case 8:
        case 9:
        case 24:
            return 8;
        }
    }

    /**
     * Help text per type, resolved through X.getProperty. Several types share a key. Types 70 and
     * 241 use a separate key on level 16, and type 249 uses separate keys on levels 14 and 15.
     * Types with no case return a marker string that carries the type number.
     */
    static String getStringHelp(int type)
    {
        switch(type)
        {
        default:
            // Fallback text that puts the unknown type value on screen instead of failing.
            return "!!! \u0422\u0415\u041A\u0421\u0422 \u041D\u0415 \u041D\u0410\u0419\u0414\u0415\u041D... TYPE == " + type + " !!!";

        case 0:
            return X.getProperty("hlpUnitWarrior");

        case 1:
            return X.getProperty("hlpUnitRanger");

        case 2:
            return X.getProperty("hlpUnitPaladin");

        case 3:
            return X.getProperty("hlpUnitDWarrior");

        case 4:
            return X.getProperty("hlpUnitBarbarian");

        case 5:
            return X.getProperty("hlpUnitElf");

        case 6:
            return X.getProperty("hlpUnitDwarf");

        case 7:
            return X.getProperty("hlpUnitWizard");

        case 8:
            return X.getProperty("hlpUnitWizardHealer");

        case 9:
            return X.getProperty("hlpUnitWizardNecromancer");

        case 10:
            return X.getProperty("hlpUnitTaxCollector");

        case 13:
        case 14:
        case 42:
        case 47:
            return X.getProperty("hlpStatue");

        case 15:
            return X.getProperty("hlpUnitWarder");

        case 24:
            return X.getProperty("hlpUnitNecromancer");

        case 25:
        case 80:
            return X.getProperty("hlpUnitGiantRat");

        case 26:
            return X.getProperty("hlpUnitQuestDwarf");

        case 27:
        case 41:
            return X.getProperty("hlpMarket");

        case 28:
        case 39:
            return X.getProperty("hlpBlcksmth");

        case 29:
        case 45:
            return X.getProperty("hlpDwarfTower");

        case 30:
        case 92:
            return X.getProperty("hUGolem");

        case 32:
            return X.getProperty("hlpCastle");

        case 33:
            return X.getProperty("hlpWarriorG");

        case 34:
            return X.getProperty("hlpRangerG");

        case 35:
            return X.getProperty("hlpWizardGuild");

        case 36:
            return X.getProperty("hlpAgrellaTemple");

        case 37:
            return X.getProperty("hlpCryptaTemple");

        case 38:
            return X.getProperty("hlpKrolmTemple");

        case 40:
            return X.getProperty("hlpGuardTower");

        case 43:
            return X.getProperty("hlpElfBungalow");

        case 44:
            return X.getProperty("hlpDwarfWindMill");

        case 46:
            return X.getProperty("hlpGnomeHouel");

        case 48:
            return X.getProperty("hlpLibrary");

        case 49:
            return X.getProperty("hlpFontan");

        case 50:
            return X.getProperty("hlpHouse");

        case 51:
        case 52:
            return X.getProperty("hlpCanalization");

        case 53:
            return X.getProperty("hlpGraveyard");

        case 64:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 71:
        case 72:
        case 73:
        case 74:
        case 124:
        case 125:
        case 126:
            return X.getProperty("hlpMLair");

        case 70:
            // Type 70 differs from the other lair types only on level 16.
            return Location.level != 16 ? X.getProperty("hlpMLair") : X.getProperty("hlpVampireCastle16");

        case 75:
            return X.getProperty("hlpMonstersHouse");

        case 76:
            return X.getProperty("hlpWndMllQst");

        case 77:
            return X.getProperty("hDrgnFrzn");

        case 81:
            return X.getProperty("hlpUnitMinotaur");

        case 82:
            return X.getProperty("hlpUnitSpider");

        case 83:
        case 242:
            return X.getProperty("hlpUnitGarpy");

        case 84:
            return X.getProperty("hlpUnitSkelet");

        case 85:
            return X.getProperty("hlpUnitVampire");

        case 86:
            return X.getProperty("hlpUnitZombie");

        case 87:
            return X.getProperty("hlpUnitTroll");

        case 88:
            return X.getProperty("hlpUnitDubolom");

        case 89:
            return X.getProperty("hlpUnitGoblin");

        case 90:
            return X.getProperty("hlpUnitGoblinChampion");

        case 91:
            return X.getProperty("hlpUnitGoblinArcher");

        case 93:
            return X.getProperty("hlpUnitGoblinShaman");

        case 94:
            return X.getProperty("hlpRedDragon");

        case 95:
            return X.getProperty("hUBlackDragon");

        case 236:
            return X.getProperty("hlpUnitQuestWizardHealer");

        case 237:
            return X.getProperty("hlpQuestMainAgrellaTemple");

        case 238:
            return X.getProperty("hlpQuestAgrellaTemple");

        case 239:
        case 240:
            return X.getProperty("hlpUnitQuestPaladin");

        case 241:
            return Location.level != 16 ? X.getProperty("hlpQuestGuardTower") : X.getProperty("hlpQuestGuardTower16");

        case 243:
            return X.getProperty("hlpEnemyWizardElf");

        case 244:
            return X.getProperty("hlpQueenElfBungalow");

        case 245:
        case 246:
        case 250:
            return X.getProperty("hlpEnemyElfBungalow");

        case 248:
            return X.getProperty("hlpEnemyCrypa");

        case 249:
            // Nested ternary: level 14 gives hlpMonstersHouse14, level 15 gives
            // hlpMonstersHouse15, and any other level gives hlpMonstersHouse2.
            return Location.level != 14 ? Location.level != 15 ? X.getProperty("hlpMonstersHouse2") : X.getProperty("hlpMonstersHouse15") : X.getProperty("hlpMonstersHouse14");

        case 251:
            return X.getProperty("hlpEnemyElf");
        }
    }

    /**
     * Display name key per type. Types with no case are logged through Main.out and return "!TYPE
     * n!", so the missing name is visible in the UI.
     */
    static String getTypeName(int type)
    {
        switch(type)
        {
        default:
            Main.out("getHeroHeader() header not found...");
            return "!TYPE " + type + "!";

        case 0:
            return X.getProperty("hUWarrior");

        case 1:
            return X.getProperty("hURanger");

        case 2:
        case 239:
        case 240:
            return X.getProperty("hUPaladin");

        case 3:
            return X.getProperty("hUDWarrior");

        case 4:
            return X.getProperty("hUBararian");

        case 5:
        case 251:
            return X.getProperty("hUElf");

        case 6:
        case 26:
            return X.getProperty("hUDwarf");

        case 7:
            return X.getProperty("hUWizard");

        case 8:
        case 236:
            return X.getProperty("hUHealer");

        case 9:
        case 24:
            return X.getProperty("hUNecro");

        case 10:
            return X.getProperty("hUTaxColl");

        case 13:
        case 14:
        case 42:
        case 47:
            return X.getProperty("hStatue");

        case 15:
            return X.getProperty("hUWarder");

        case 25:
        case 80:
            return X.getProperty("hUGiantRat");

        case 27:
        case 41:
            return X.getProperty("hMarket");

        case 28:
        case 39:
            return X.getProperty("hBlcksmth");

        case 29:
        case 45:
            return X.getProperty("hDwarfT");

        case 30:
        case 92:
            return X.getProperty("hUGolem");

        case 32:
            return X.getProperty("hCastle");

        case 33:
            return X.getProperty("hWarriorG");

        case 34:
            return X.getProperty("hRangerG");

        case 35:
            return X.getProperty("hWizardG");

        case 36:
        case 237:
        case 238:
            return X.getProperty("hAgrella");

        case 37:
        case 248:
            return X.getProperty("hCrypta");

        case 38:
            return X.getProperty("hKrolmT");

        case 40:
        case 241:
            return X.getProperty("hGuardT");

        case 43:
        case 244:
        case 245:
        case 246:
        case 250:
            return X.getProperty("hElfBung");

        case 44:
            return X.getProperty("hDwarfW");

        case 46:
            return X.getProperty("hGnomeH");

        case 48:
            return X.getProperty("hLibrary");

        case 49:
            return X.getProperty("hFontan");

        case 50:
            return X.getProperty("hHouse");

        case 51:
        case 52:
            return X.getProperty("hCanaliz");

        case 53:
            return X.getProperty("hGraveY");

        case 64:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 70:
        case 124:
        case 125:
        case 126:
            return X.getProperty("hMLair");

        case 71:
        case 72:
        case 73:
            return X.getProperty("hGobHouse");

        case 74:
            return X.getProperty("hGobVill");

        case 75:
        case 249:
            return X.getProperty("hMnstrHous");

        case 76:
            return X.getProperty("hWndMllQst");

        case 77:
            return X.getProperty("hDrgnFrzn");

        case 81:
            return X.getProperty("hUMinotaur");

        case 82:
            return X.getProperty("hUSpider");

        case 83:
        case 242:
            return X.getProperty("hUGarpy");

        case 84:
            return X.getProperty("hUSkelet");

        case 85:
            return X.getProperty("hUVampire");

        case 86:
            return X.getProperty("hUZombie");

        case 87:
            return X.getProperty("hUTroll");

        case 88:
            return X.getProperty("hUDubolom");

        case 89:
            return X.getProperty("hUGoblin");

        case 90:
            return X.getProperty("hUGoblinC");

        case 91:
            return X.getProperty("hUGoblinA");

        case 93:
            return X.getProperty("hUGoblinD");

        case 94:
            return X.getProperty("hURedDragon");

        case 95:
            return X.getProperty("hUBlackDragon");

        case 243:
            return X.getProperty("hUElfW");
        }
    }

    /**
     * Label for a hero action id. Ids without a case (0, 19, 20 and anything above 52) give an
     * empty string.
     */
    static String getStringHeroAction(int actionId)
    {
        switch(actionId)
        {
        default:
            return "";

        case 1:
            return X.getProperty("aThink");

        case 2:
            return X.getProperty("aExplore");

        case 3:
            return X.getProperty("aFights");

        case 4:
            return X.getProperty("aHunt");

        case 5:
            return X.getProperty("aMoving");

        case 6:
            return X.getProperty("aGoHome");

        case 7:
            return X.getProperty("aRest");

        case 8:
            return X.getProperty("aInjured");

        case 9:
            return X.getProperty("aGoBuyWeapon");

        case 10:
            return X.getProperty("aGoBuyArmor");

        case 11:
            return X.getProperty("aBuyWeapon");

        case 12:
            return X.getProperty("aBuyArmor");

        case 13:
            return X.getProperty("aGoBuyCurePotions");

        case 14:
            return X.getProperty("aBuyCurePotions");

        case 15:
            return X.getProperty("aGoBuyAmuletTeleportation");

        case 16:
            return X.getProperty("aBuyAmuletTeleportation");

        case 17:
            return X.getProperty("aGoBuyRingProtection");

        case 18:
            return X.getProperty("aBuyRingProtection");

        case 21:
            return X.getProperty("aDefendHome");

        case 22:
            return X.getProperty("aDefendKingdom");

        case 23:
            return X.getProperty("aDestroyMonsterLair");

        case 24:
            return X.getProperty("aLeaveKingdom");

        case 25:
            return X.getProperty("aGoGetsTreasure");

        case 26:
            return X.getProperty("aGetsTreasure");

        case 27:
            return X.getProperty("aGoPoisonWeapon");

        case 28:
            return X.getProperty("aPoisonsWeapon");

        case 29:
            return X.getProperty("aGoEnchantWeapon");

        case 30:
            return X.getProperty("aEnchantWeapon");

        case 31:
            return X.getProperty("aGoEnchantArmor");

        case 32:
            return X.getProperty("aEnchantArmor");

        case 33:
            return X.getProperty("aRunsInFear");

        case 34:
            return X.getProperty("aRefugeAtHome");

        case 35:
            return X.getProperty("aInRage");

        // Three support action ids share one label.
        case 36:
        case 37:
        case 38:
            return X.getProperty("aSupport");

        case 39:
            return X.getProperty("aActs");

        case 40:
            return X.getProperty("aListening");

        case 41:
            return X.getProperty("aGoBuilding");

        case 42:
            return X.getProperty("aBuilding");

        case 43:
            return X.getProperty("aHealing");

        case 44:
            return X.getProperty("aSupportsHeal");

        case 45:
            return X.getProperty("aResurection");

        case 46:
            return X.getProperty("aGoLootingGravestones");

        case 47:
            return X.getProperty("aLootingGravestones");

        case 48:
            return X.getProperty("aGoSteal");

        case 49:
            return X.getProperty("aStealing");

        case 50:
            return X.getProperty("aGoToFlagExploring");

        case 51:
            return X.getProperty("aGoToAward");

        case 52:
            return X.getProperty("aDestroyBuilding");
        }
    }

    /**
     * Maps a build-menu slot to an object type; slots outside 0..15 give -1.
     */
    public static int getTypeFromMenuBuildings(int pos)
    {
        switch(pos)
        {
        default:
            return -1;

        case 0:
            return 34;

        case 1:
            return 33;

        case 2:
            return 39;

        case 3:
            return 41;

        case 4:
            return 36;

        case 5:
            return 37;

        case 6:
            return 45;

        case 7:
            return 44;

        case 8:
            return 43;

        case 9:
            return 46;

        case 10:
            return 40;

        case 11:
            return 38;

        case 12:
            return 48;

        case 13:
            return 42;

        case 14:
            return 47;

        case 15:
            return 35;
        }
    }

    /**
     * Base recruit price for building types that have one; every other type gives 0.
     */
    static int getCostRecruit(int type)
    {
        switch(type)
        {
        default:
            return 0;

        case 36:
            return 300;

        case 33:
            return 450;

        case 34:
            return 350;

        case 35:
        case 43:
        case 44:
            return 500;

        case 38:
            return 350;

        case 37:
            return 400;
        }
    }

    /**
     * Extra price for type 33 only. It is 1000 when an agrella or crypta building exists and 0
     * otherwise. The case falls into default, so both paths return cost.
     */
    static int getCostRecruitAlt(int type)
    {
        int cost = 0;
        switch(type)
        {
        // Both conditions set the same 1000, so the result does not depend on which one is true.
        case 33:
            if(Location.iAgrellaPresent > 0)
                cost = 1000;
            else
            if(Location.iCryptaPresent > 0)
                cost = 1000;
            // fall through

        default:
            return cost;
        }
    }

    /**
     * Build price per type, scaled by mul/div = 95/100 under the blacksmith discount. Most
     * families grow linearly with how many already stand. For example, type 33 with one already
     * built costs 800*2 = 1600, or 1600*95/100 = 1520 with the discount. Multiplying before
     * dividing keeps integer division from losing the discount.
     */
    static int getCostBuilding(int type)
    {
        int mul = 1;
        int div = 1;
        // The discount needs both a counted blacksmith and a blacksmith level above 0 from
        // calcBuildingsLevels.
        if(Location.iBlacksmithPresent > 0 && Location.bsmithGlobalLevel > 0)
        {
            mul = 95;
            div = 100;
        }
        switch(type)
        {
        default:
            return 0;

        case 13:
        case 14:
        case 42:
        case 47:
            return 600 * mul / div;

        case 36:
            // For example, with no type 36 standing the price is 1500, and with one it is 3000
            // (both before the discount).
            return 1500 * (Location.iAgrellaPresent + 1) * mul / div;

        case 33:
            return 800 * (Location.iWarriorGPresent + 1) * mul / div;

        case 34:
            return 700 * (Location.iRangerGPresent + 1) * mul / div;

        case 35:
            return 1500 * (Location.iWizardGPresent + 1) * mul / div;

        case 38:
            return 1500 * (Location.iKrolmPresent + 1) * mul / div;

        case 37:
            return 1000 * (Location.iCryptaPresent + 1) * mul / div;

        case 40:
            // Works out to 300 per (count + 2) without the discount. With none standing it is
            // 2*600*2/4 = 600, with one it is 900, and with the discount and none standing it is
            // 2*600*190/400 = 570.
            return (Location.iGuardTowerPresent + 2) * 600 * (mul << 1) / (div << 2);

        case 41:
            return 1500 * (Location.iMarketplacePresent + 1) * mul / div;

        case 39:
            return 500 * mul / div;

        case 45:
            return 1000 * mul / div;

        case 46:
            // Doubles with each one already built: 0 built costs 100, 1 costs 200, 2 cost 400.
            return 100 * (1 << Location.iGnomeHouelPresent) * mul / div;

        case 44:
            return 1250 * (Location.iDwarfWindmillPresent + 1) * mul / div;

        case 43:
            return 750 * (Location.iElfBungalowPresent + 1) * mul / div;

        case 48:
            return 600 * mul / div;
        }
    }

    /**
     * Decides whether a type can be built now. The type must appear in Location.objectsOnLevel,
     * whose entries hold a type in their upper 16 bits (0x00250000 holds type 37). With
     * checkDependence false, that test alone decides. Otherwise the building count must be below
     * its maximum, and per-type rules follow: most need a living castle of level 2 or more, and
     * types with no case are refused.
     */
    static boolean isPosibleBuild(int type, boolean checkDependence)
    {
        boolean onLevel = false;
        if(Location.objectsOnLevel != null)
        {
            for(int i = 0; i < Location.objectsOnLevel.length; i++)
            {
                // The shift and the mask together extract exactly the upper 16 bits, so a set sign
                // bit cannot spread into the type.
                int objType = (Location.objectsOnLevel[i] >> 16) & 0xffff;
                if(objType == type)
                {
                    onLevel = true;
                    break;
                }
            }

        }
        if(!onLevel)
            return false;
        if(!checkDependence)
            return true;
        // The global cap is checked before the per-type rules, so at the cap every type is
        // refused, including those whose rule is simply true.
        if(Location.iBuildingsPresent >= Location.iBuildingsMaxPresent)
            return false;
        switch(type)
        {
        default:
            return false;

        case 35:
        case 42:
            // Script.isObjectIsDead is tested before castle.level is read.
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2;

        case 36:
            // Only one temple family may exist at a time: each of types 36, 37 and 38 is refused
            // while either of the other two counts is above 0.
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iCryptaPresent <= 0 && Location.iKrolmPresent <= 0;

        case 37:
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iAgrellaPresent <= 0 && Location.iKrolmPresent <= 0;

        case 38:
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iAgrellaPresent <= 0 && Location.iCryptaPresent <= 0;

        case 43:
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iDwarfWindmillPresent <= 0 && Location.iGnomeHouelPresent <= 0;

        // Needs a windmill that calcBuildingsLevels counted, not just one in
        // iDwarfWindmillPresent.
        case 45:
            return Location.iDwarfWindmillPresent > 0 && Location.dwarfWindmillGlobalLevel > 0;

        case 44:
            // the windmill needs a blacksmith of level 3
            int blacksmithLevel = 0;
            ListItem list = Location.blacksmiths;
            // The scan stops once level 3 is reached, and the rule below needs exactly level 3.
            do
            {
                if(list == null || blacksmithLevel >= 3)
                    break;
                GameObject obj = (GameObject)list.getValue();
                if(obj != null && obj.level > blacksmithLevel)
                    blacksmithLevel = obj.level;
                list = list.next();
            } while(true);
            // Besides a level 3 blacksmith and castle level 2, this type is refused while type 43
            // or type 46 buildings exist.
            return !Script.isObjectIsDead(Location.castle) && Location.iBlacksmithPresent > 0 && blacksmithLevel == 3 && Location.castle.level >= 2 && Location.iElfBungalowPresent <= 0 && Location.iGnomeHouelPresent <= 0;

        case 46:
            return Location.iDwarfWindmillPresent <= 0 && Location.iDwarfTowerPresent <= 0 && Location.iElfBungalowPresent <= 0;

        case 48:
            return Location.iWizardGPresent > 0 && Location.wizardGlobalLevel > 0;

        case 33:
        case 34:
        case 39:
        case 40:
        case 41:
            return true;

        case 47:
            // Needs 9 or more heroes, because 8 < iHeroesPresent.
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && 8 < Location.iHeroesPresent;
        }
    }

    /**
     * Checks whether dObj can go up one level. Anything at maxLevel is refused first. Types 35, 36
     * and 37 go from 1 to 2 freely, and from 2 to 3 only when the castle is at level 3 or more.
     * Types 41 and 48 need parameter bits set on the object, and type 32 needs 4 heroes at level 1
     * and 12 at level 2. Types with no case are refused.
     */
    static boolean isPosibleUpgrade(DynamicObject dObj)
    {
        if(dObj.level >= dObj.maxLevel)
            return false;
        // Cleared after the max-level test, so later refusals start from empty text.
        shortTxt = "";
        switch(dObj.type)
        {
        case 36:
            // && binds tighter than ||, so this reads as level 1, or level 2 with castle level 3
            // or more; the trailing level < 3 is already implied.
            return dObj.level == 1 || dObj.level == 2 && Location.castle != null && Location.castle.level >= 3 && dObj.level < 3;

        case 37:
            return dObj.level == 1 || dObj.level == 2 && Location.castle != null && Location.castle.level >= 3 && dObj.level < 3;

        case 35:
            return dObj.level == 1 || dObj.level == 2 && Location.castle != null && Location.castle.level >= 3 && dObj.level < 3;

        case 39:
            if(dObj.weaponLevel <= dObj.level || dObj.armorLevel <= dObj.level)
                shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
            // shortTxt is set when either item level is not above the building level. The return
            // also requires level below 3 and low state byte 7, which can refuse without any text.
            return dObj.weaponLevel > dObj.level && dObj.armorLevel > dObj.level && dObj.level < 3 && (dObj.state & 0xff) == 7;

        case 41:
            if(dObj.level == 1)
            {
                // The first step needs parameter bits 2 and 256; the second step also needs bit
                // 512.
                if(dObj.getParam(2) && dObj.getParam(256))
                    return true;
                shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
                return false;
            }
            if(dObj.level == 2)
            {
                if(dObj.getParam(512) && dObj.getParam(2) && dObj.getParam(256))
                    return true;
                shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
                return false;
            } else
            {
                return false;
            }

        case 48:
            if(dObj.level == 1)
            {
                if(dObj.getParam(32) && dObj.getParam(2048) && dObj.getParam(4096))
                    return true;
                shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
                return false;
            } else
            {
                return false;
            }

        case 32:
            if(dObj.level == 1)
            {
                if(Location.iHeroesPresent < 4)
                {
                    // The missing count goes between the two property texts; with 3 heroes it is 4
                    // - 3 = 1.
                    shortTxt = X.getProperty("shortTxtNoHeroes") + " " + (4 - Location.iHeroesPresent) + " " + X.getProperty("shortTxtHeroes");
                    return false;
                } else
                {
                    return true;
                }
            }
            if(dObj.level == 2)
            {
                if(Location.iHeroesPresent < 12)
                {
                    shortTxt = X.getProperty("shortTxtNoHeroes") + " " + (12 - Location.iHeroesPresent) + " " + X.getProperty("shortTxtHeroes");
                    return false;
                } else
                {
                    return true;
                }
            } else
            {
                return false;
            }

        default:
            return false;
        }
    }

    /**
     * Cost to upgrade from the current level, read from the family table at level - 1 (level 1
     * reads index 0). The same 95/100 blacksmith discount as in getCostBuilding applies, so a
     * table entry of 2000 becomes 1900. Other types give 0.
     */
    static int getCostBuildingUpgrade(DynamicObject dObj)
    {
        int mul = 1;
        int div = 1;
        if(Location.iBlacksmithPresent > 0 && Location.bsmithGlobalLevel > 0)
        {
            mul = 95;
            div = 100;
        }
        switch(dObj.type)
        {
        default:
            return 0;

        case 36:
            // Indexing by level - 1 assumes level is at least 1.
            return COST_AGRELLA_TEMPLE_UPGRADE[dObj.level - 1] * mul / div;

        case 37:
            return COST_CRYPTA_TEMPLE_UPGRADE[dObj.level - 1] * mul / div;

        case 48:
            return COST_LIBRARY_UPGRADE[dObj.level - 1] * mul / div;

        case 39:
            return COST_BLACKSMITH_UPGRADE[dObj.level - 1] * mul / div;

        case 35:
            return COST_WIZARD_GUILD_UPGRADE[dObj.level - 1] * mul / div;

        case 41:
            return COST_MARKETPALCE_UPGRADE[dObj.level - 1] * mul / div;

        case 32:
            return COST_CASTLE_UPGRADE[dObj.level - 1] * mul / div;
        }
    }

    /**
     * Animation id for the collapse effect of a building type. Unknown types are logged and fall
     * back to 40977.
     */
    static int getBuildingCrashAnimation(int type)
    {
        switch(type)
        {
        default:
            Main.out("!!!!!! getBuildingCrashAnimation(" + type + ") not found type");
            return 40977;

        case 33:
        case 34:
        case 35:
        case 38:
        case 43:
        case 48:
        case 49:
        case 51:
        case 52:
        case 53:
        case 64:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 71:
        case 72:
        case 73:
        case 244:
        case 245:
        case 246:
        case 250:
            return 40978;

        case 36:
        case 237:
        case 238:
            return 40977;

        case 70:
            return 40977;

        case 74:
            return 40977;

        case 50:
            return 40979;

        case 46:
            return 40979;

        case 13:
        case 14:
        case 42:
        case 47:
            return 40979;

        case 40:
        case 241:
            return 40979;

        case 28:
        case 39:
            return 40979;

        case 29:
        case 45:
            return 40979;

        case 27:
        case 41:
            return 40977;

        case 32:
            return 40977;

        case 44:
            return 40977;

        case 75:
        case 249:
            return 40979;

        case 37:
        case 248:
            return 40977;

        case 54:
        case 55:
        case 56:
        case 57:
            return 40979;

        case 76:
            return 40977;

        case 77:
            return 40977;

        case 78:
            return 40977;

        case 79:
            return 40977;

        case 124:
            return 40977;

        case 125:
            return 40977;

        case 126:
            return 40977;
        }
    }

    /**
     * Animation id of the ruin left behind, per type. Unknown types are logged and return -1.
     */
    static int getBuildingRuineAnimation(int type)
    {
        switch(type)
        {
        default:
            Main.out("!!!!!! getBuildingRuineAnimation(" + type + ") not found type");
            return -1;

        case 33:
            return 8229;

        case 43:
        case 244:
        case 245:
        case 246:
        case 250:
            return 5165;

        case 51:
        case 52:
        case 64:
            // Three types share this case; the ternary gives type 64 its own id, and 51 and 52
            // both get 5165.
            return type == 64 ? 10244 : 5165;

        case 65:
            return 11268;

        case 66:
            return 32772;

        case 67:
            return 33796;

        case 68:
            return 34819;

        case 69:
            return 35843;

        case 71:
            return 30722;

        case 72:
            return 30725;

        case 73:
            return 30728;

        case 36:
        case 237:
        case 238:
            return 2058;

        case 70:
            return 12291;

        case 74:
            return 30731;

        case 76:
            return 37890;

        case 77:
            return 24611;

        case 78:
            return 24615;

        case 13:
            return 1135;

        case 14:
            return 1137;

        case 79:
            return 24619;

        case 35:
            return 9296;

        case 34:
            return 7204;

        case 47:
            return 1133;

        case 48:
            return 9223;

        case 29:
        case 45:
            return 4108;

        case 28:
        case 39:
            return 1034;

        case 38:
            return 6188;

        case 50:
            return 1082;

        case 46:
            return 1060;

        case 27:
        case 41:
            return 1097;

        case 32:
            return 1051;

        case 42:
            return 1131;

        case 40:
        case 241:
            return 1077;

        case 44:
            return 4113;

        case 75:
        case 249:
            return 1086;

        case 37:
        case 248:
            return 3082;

        case 49:
            return 1055;

        case 54:
        case 55:
        case 56:
        case 57:
            return 36874;

        case 124:
            return 1066;

        case 125:
            return 1069;

        case 126:
            return 1072;
        }
    }

    /**
     * Stability of a building at a level, read from the family table at index level (not level - 1
     * as in getCostBuildingUpgrade). Other types give 0.
     */
    static short getStabilityBuildingUpgrade(int type, int level)
    {
        switch(type)
        {
        default:
            return 0;

        case 28:
        case 39:
            return STABILITY_BLACKSMITH[level];

        case 37:
            return STABILITY_CRYPTA_TEMPLE[level];

        case 48:
            return STABILITY_LIBRARY[level];

        case 35:
            return STABILITY_WIZARD_GUILD[level];

        case 27:
        case 41:
            return STABILITY_MARKETPALCE[level];

        case 32:
            return STABILITY_CASTLE[level];

        case 36:
            return STABILITY_AGRELLA_TEMPLE[level];
        }
    }

    /**
     * Increments the Location counter that matches a newly created object type. Costs and
     * isPosibleBuild read these counters, so each creation must later be matched by killObject
     * with the same type. Types 51 and 52 share one counter, as do 13, 14, 42 and 47.
     */
    public static void bornObject(int type)
    {
        switch(type)
        {
        default:
            break;

        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
            // Only hero types 0..9 are counted here; other unit types fall to default and change
            // no counter.
            Location.iHeroesPresent++;
            // Bit 2 of Location.showMessage records that the max-heroes message was shown, so it
            // appears only the first time the cap is reached.
            if(Location.iHeroesPresent >= Location.iHeroesMaxPresent && (Location.showMessage & 2) == 0)
            {
                Location.showMessage |= 2;
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("maxHeroesReaching"), 7, 0, true);
            }
            break;

        case 36:
            Location.iAgrellaPresent++;
            break;

        case 37:
            Location.iCryptaPresent++;
            break;

        case 38:
            Location.iKrolmPresent++;
            break;

        case 42:
        case 47:
        case 13:
        case 14:
            Location.iStatuePresent++;
            break;

        case 33:
            Location.iWarriorGPresent++;
            break;

        case 34:
            Location.iRangerGPresent++;
            break;

        case 35:
            Location.iWizardGPresent++;
            break;

        case 39:
            Location.iBlacksmithPresent++;
            break;

        case 40:
            Location.iGuardTowerPresent++;
            break;

        case 41:
            Location.iMarketplacePresent++;
            break;

        case 43:
            Location.iElfBungalowPresent++;
            break;

        case 45:
            Location.iDwarfTowerPresent++;
            break;

        case 44:
            Location.iDwarfWindmillPresent++;
            break;

        case 46:
            Location.iGnomeHouelPresent++;
            break;

        case 48:
            Location.iLibraryPresent++;
            break;

        case 49:
            Location.iFountainPresent++;
            break;

        case 50:
            Location.iHousePresent++;
            break;

        case 51:
            Location.iCanalizationPresent++;
            break;

        case 52:
            Location.iCanalizationPresent++;
            break;

        case 53:
            Location.iGraveyardPresent++;
            break;
        }
    }

    /**
     * Shorthand for a removal that counts as a death.
     */
    public static void killObject(int type)
    {
        killObject(type, true);
    }

    /**
     * Reverse of bornObject for the same type groups. For types 0..9, isDead also increases
     * iHeroesDead. When exactly 12 or 18 heroes have died, the graveyard switches to level 2 or 3
     * with animation 1062 or 1063, the same ids getAnimInside returns for type 53 at those levels.
     */
    public static void killObject(int type, boolean isDead)
    {
        switch(type)
        {
        default:
            break;

        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
            // iHeroesPresent always drops, while iHeroesDead counts only deaths, so removals with
            // isDead false do not move the graveyard toward its thresholds.
            Location.iHeroesPresent--;
            if(isDead)
                Location.iHeroesDead++;
            // Runs only when a graveyard exists, and compares the dead count after this removal.
            if(Location.graveyard != null)
                if(Location.iHeroesDead == 12)
                {
                    Location.graveyard.animation = Location.graveyard.setAnim(Location.graveyard.animation, 1062);
                    Location.graveyard.level = 2;
                } else
                if(Location.iHeroesDead == 18)
                {
                    Location.graveyard.animation = Location.graveyard.setAnim(Location.graveyard.animation, 1063);
                    Location.graveyard.level = 3;
                }
            break;

        case 36:
            Location.iAgrellaPresent--;
            break;

        case 38:
            Location.iKrolmPresent--;
            break;

        case 37:
            Location.iCryptaPresent--;
            break;

        case 13:
        case 14:
        case 42:
        case 47:
            Location.iStatuePresent--;
            break;

        case 33:
            Location.iWarriorGPresent--;
            break;

        case 34:
            Location.iRangerGPresent--;
            break;

        case 35:
            Location.iWizardGPresent--;
            break;

        case 39:
            Location.iBlacksmithPresent--;
            break;

        case 40:
            Location.iGuardTowerPresent--;
            break;

        case 41:
            Location.iMarketplacePresent--;
            break;

        case 43:
            Location.iElfBungalowPresent--;
            break;

        case 45:
            Location.iDwarfTowerPresent--;
            break;

        case 44:
            Location.iDwarfWindmillPresent--;
            break;

        case 46:
            Location.iGnomeHouelPresent--;
            break;

        case 48:
            Location.iLibraryPresent--;
            break;

        case 49:
            Location.iFountainPresent--;
            break;

        case 50:
            Location.iHousePresent--;
            break;

        case 51:
            Location.iCanalizationPresent--;
            break;

        case 52:
            Location.iCanalizationPresent--;
            break;

        case 53:
            Location.iGraveyardPresent--;
            break;
        }
    }

    /**
     * True for the listed building types; every other type gives false.
     */
    static boolean smokeAnimIsBig(int type)
    {
        switch(type)
        {
        case 27:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
        case 41:
        case 43:
        case 44:
        case 48:
        case 248:
            return true;
        }
        return false;
    }

    /**
     * Construction animation id per buildable type, or -1 for others.
     */
    static int getAnimBuild(int type)
    {
        switch(type)
        {
        default:
            return -1;

        case 33:
            return 8225;

        case 34:
            return 7200;

        case 35:
            return 9295;

        case 36:
            return 2057;

        case 37:
            return 3081;

        case 38:
            return 6184;

        case 39:
            return 1033;

        case 40:
            return 1073;

        case 41:
            return 1096;

        case 42:
            return 1130;

        case 47:
            return 1132;

        case 13:
            return 1134;

        case 14:
            return 1136;

        case 43:
            return 5161;

        case 45:
            return 4104;

        case 44:
            return 4109;

        case 46:
            return 1056;

        case 48:
            return 9216;

        case 50:
            return 1078;
        }
    }

    /**
     * Animation id per type from getAnimDestroy. For the families with levels, it is chosen per
     * level 1..3 (types 48 only 1..2). An unmatched type, or a level outside the listed ones,
     * breaks out to -1.
     */
    static int getAnimDestroy(int type, int level)
    {
        switch(type)
        {
        default:
            // Default and levels without an entry all reach the shared -1 at the end.
            break;

        case 36:
            if(level == 1)
                return 2048;
            if(level == 2)
                return 2051;
            if(level == 3)
                return 2054;
            break;

        case 37:
            if(level == 1)
                return 3072;
            if(level == 2)
                return 3075;
            if(level == 3)
                return 3078;
            break;

        case 38:
            return 6185;

        case 75:
        case 249:
            return 1083;

        case 70:
            return 12289;

        case 71:
            return 30720;

        case 72:
            return 30723;

        case 73:
            return 30726;

        case 74:
            return 30729;

        case 76:
            return 37888;

        case 77:
            return 24610;

        case 78:
            return 24614;

        case 79:
            return 24618;

        case 64:
            return 10241;

        case 65:
            return 11265;

        case 66:
            return 32769;

        case 67:
            return 33793;

        case 68:
            return 34816;

        case 69:
            return 35840;

        case 48:
            if(level == 1)
                return 9217;
            if(level == 2)
                return 9220;
            break;

        case 35:
            if(level == 1)
                return 9286;
            if(level == 2)
                return 9289;
            if(level == 3)
                return 9292;
            break;

        case 33:
            return 8226;

        case 34:
            return 7201;

        case 46:
            return 1057;

        case 43:
            return 5162;

        case 44:
            return 4110;

        case 42:
            return 1130;

        case 47:
            return 1132;

        case 13:
            return 1134;

        case 14:
            return 1136;

        case 49:
            return 1054;

        case 50:
            return 1079;

        case 28:
        case 39:
            if(level == 1)
                return 1024;
            if(level == 2)
                return 1027;
            if(level == 3)
                return 1030;
            break;

        case 29:
        case 45:
            return 4105;

        case 32:
            if(level == 1)
                return 1040;
            if(level == 2)
                return 1043;
            if(level == 3)
                return 1046;
            break;

        case 27:
        case 41:
            if(level == 1)
                return 1087;
            if(level == 2)
                return 1090;
            if(level == 3)
                return 1093;
            break;

        case 40:
        case 241:
            return 1074;

        case 124:
            return 1065;

        case 125:
            return 1068;

        case 126:
            return 1071;

        case 237:
        case 238:
            return 2054;

        case 244:
        case 245:
        case 246:
        case 250:
            return 5162;

        case 248:
            return 3078;
        }
        return -1;
    }

    /**
     * Per-type, per-level animation id from getAnimInside. An unmatched pair is logged as a
     * warning and returns -1.
     */
    static int getAnimInside(int type, int level)
    {
        switch(type)
        {
        default:
            break;

        case 36:
            if(level == 1)
                return 2050;
            if(level == 2)
                return 2053;
            if(level == 3)
                return 2056;
            break;

        case 37:
            if(level == 1)
                return 3074;
            if(level == 2)
                return 3077;
            if(level == 3)
                return 3080;
            break;

        case 40:
        case 241:
            return 1076;

        case 42:
            return 1130;

        case 47:
            return 1132;

        case 13:
            return 1134;

        case 14:
            return 1136;

        case 33:
            return 8228;

        case 34:
            return 7203;

        case 35:
            if(level == 1)
                return 9288;
            if(level == 2)
                return 9291;
            if(level == 3)
                return 9294;
            break;

        case 46:
            return 1059;

        case 53:
            // Level 1 gives 1061, level 2 gives 1062, and any other level gives 1063.
            return level != 1 ? level != 2 ? 1063 : 1062 : 1061;

        case 43:
            return 5164;

        case 44:
            return 4112;

        case 28:
        case 39:
            if(level == 1)
                return 1026;
            if(level == 2)
                return 1029;
            if(level == 3)
                return 1032;
            break;

        case 75:
        case 249:
            return 1085;

        case 29:
        case 45:
            return 4107;

        case 32:
            if(level == 1)
                return 1042;
            if(level == 2)
                return 1045;
            if(level == 3)
                return 1048;
            break;

        case 27:
        case 41:
            if(level == 1)
                return 1089;
            if(level == 2)
                return 1092;
            if(level == 3)
                return 1095;
            break;

        case 48:
            if(level == 1)
                return 9219;
            if(level == 2)
                return 9222;
            break;

        case 49:
            return 1054;

        case 38:
            return 6187;

        case 50:
            return 1081;

        case 51:
            return 1038;

        case 52:
            return 1039;
        }
        // Reached by unknown types and by known multi-level types given a level outside their
        // range.
        Main.out("WARNING: getAnimInside(type==" + type + ", level==" + level + ") return: -1");
        return -1;
    }

    /**
     * Upgrade animation per type and current level. Only levels 1 and 2 have entries for the
     * families with levels; anything else returns -1.
     */
    static int getAnimUpgrade(int type, int level)
    {
        switch(type)
        {
        default:
            break;

        case 36:
            if(level == 1)
                return 2059;
            if(level == 2)
                return 2060;
            break;

        case 37:
            if(level == 1)
                return 3083;
            if(level == 2)
                return 3084;
            break;

        case 33:
            return 8228;

        case 34:
            return 7203;

        case 35:
            if(level == 1)
                return 9298;
            if(level == 2)
                return 9299;
            break;

        case 48:
            return 9224;

        case 32:
            if(level == 1)
                return 1052;
            if(level == 2)
                return 1053;
            // fall through

        case 39:
            // Also reached from case 32 for castle levels other than 1 and 2; the same level tests
            // fail again there, so those levels return -1.
            if(level == 1)
                return 1035;
            if(level == 2)
                return 1036;
            break;

        case 41:
            if(level == 1)
                return 1098;
            if(level == 2)
                return 1099;
            break;
        }
        return -1;
    }

    /**
     * Starts placement of buildObjectType. It loads the type's footprint bitmap, anchor offset and
     * size from X.commonData under keys built from its animation id, then maps the stylus position
     * to a map cell. A position within 10 cells of any map edge sets the cursor to -1, -1, so
     * nothing is drawn until a later tap.
     */
    public static void initBuildDialog(int buildObjectType)
    {
        objectType = buildObjectType;
        int animId = Script.getAnimID(buildObjectType);
        objectMaskOffset = (int[])(int[])X.commonData.get("offset" + animId);
        // The arrays must exist for the animation id, because drawBuildDialog and the checks index
        // them without null tests.
        objectMaskWHR = (int[])(int[])X.commonData.get("bitmapWHR" + animId);
        objectMask = (int[])(int[])X.commonData.get("bitmap" + animId);
        // Screen-to-isometric inverse: with u = x + scrollX - cellWidth/2 and v = 2*(y + scrollY),
        // I = (u+v)/cellWidth and J = (v-u)/cellWidth. With cellWidth 32, x+scrollX = 160 and
        // y+scrollY = 80, u = 144 and v = 160, so I = 9 and J = 0. << binds looser than +, so the
        // whole sum is doubled.
        buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
        buildJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
        // The initial margin is a fixed 10 cells; later moves in processBuildDialog use the
        // footprint size plus checkOffset instead.
        if(buildI < 10 || buildI >= Location.mapWidth - 10 || buildJ < 10 || buildJ >= Location.mapHeight - 10)
        {
            buildI = -1;
            buildJ = -1;
        }
    }

    /**
     * Each frame, draws one marker frame per bounding-box cell at the cursor, then a yellow
     * outline of the box and the two soft keys. The cell rules are the same as in ckeckBuildMask,
     * so a cell shown as blocked is one that placement rejects; change both together.
     */
    public static void drawBuildDialog(Graphics graphics)
    {
        if(buildI != -1 && buildJ != -1)
        {
            // The walk starts at the top-left cell of the bounding box, which is the anchor minus
            // the offset.
            int cellJ = buildJ - objectMaskOffset[1];
            for(int row = 0; row < objectMaskWHR[1]; row++)
            {
                int cellI = buildI - objectMaskOffset[0];
                for(int col = 0; col < objectMaskWHR[0]; col++)
                {
                    int x = Location.mapIsoCoords[cellI << 1][cellJ];
                    int y = Location.mapIsoCoords[(cellI << 1) + 1][cellJ];
                    int cellType = 5;
                    // Bit col of word row says whether the footprint covers this cell; a covered
                    // cell is buildable only when map bit value 1 is set.
                    if((objectMask[row] & 1 << col) != 0)
                    {
                        cellType = 4;
                        if((Location.map[cellI][cellJ] & 1) == 0)
                            cellType = 3;
                    }
                    // Map bit value 2 marks an occupied cell. It blocks cells in the box even
                    // outside the footprint, unless the occupant is one that clearBuildArea would
                    // remove.
                    if((Location.map[cellI][cellJ] & 2) != 0)
                    {
                        boolean cellIsBusy = true;
                        // Static objects of the listed types, and type 11 with param 4, count as
                        // removable only when they sit exactly on this cell; clearBuildArea
                        // deletes the same set.
                        for(ListItem list = Location.cellMapStaticObjects[cellI / 8][cellJ / 8]; list != null; list = list.next())
                        {
                            GameObject obj = (GameObject)list.getValue();
                            if(obj != null && obj.I == cellI && obj.J == cellJ && (obj.type == 96 || obj.type == 97 || obj.type == 98 || obj.type == 99 || obj.type == 100 || obj.type == 11 && obj.getParam(4) || obj.type == 144 || obj.type == 145 || obj.type == 156 || obj.type == 170 || obj.type == 179 || obj.type == 180 || obj.type == 181 || obj.type == 182))
                                cellIsBusy = false;

                        }

                        boolean found = false;
                        // Dynamic objects in state 12 are searched in the 3x3 block of 8x8 buckets
                        // around the cell, because an object anchored in a neighbouring bucket can
                        // cover this cell with its own footprint. The first such object found
                        // frees the cell and ends the search.
                        for(int cmI = cellI / 8 - 1; cmI < cellI / 8 + 2 && !found; cmI++)
                        {
                            for(int cmJ = cellJ / 8 - 1; cmJ < cellJ / 8 + 2 && !found; cmJ++)
                            {
                                if(cmI < 0 || cmJ < 0 || cmI >= Location.cellMapWidth || cmJ >= Location.cellMapHeight)
                                    continue;
                                for(ListItem list = Location.cellMapDynamicObjects[cmI][cmJ]; list != null; list = list.next())
                                {
                                    if(found)
                                        break;
                                    GameObject obj = (GameObject)list.getValue();
                                    if(obj == null || (obj.state & 0xff) != 12)
                                        continue;
                                    if(obj.I == cellI && obj.J == cellJ)
                                    {
                                        cellIsBusy = false;
                                        found = true;
                                        break;
                                    }
                                    int animId = Script.getAnimID(obj.type);
                                    int maskOffset[] = (int[])(int[])X.commonData.get("offset" + animId);
                                    int maskWHR[] = (int[])(int[])X.commonData.get("bitmapWHR" + animId);
                                    int mask[] = (int[])(int[])X.commonData.get("bitmap" + animId);
                                    // Cell position relative to the other object's bounding box;
                                    // that object covers the cell only when the position is inside
                                    // its box and the matching mask bit is set.
                                    int dx = cellI - (obj.I - maskOffset[0]);
                                    int dy = cellJ - (obj.J - maskOffset[1]);
                                    if(dx >= 0 && dx < maskWHR[0] && dy >= 0 && dy < maskWHR[1] && (mask[dy] & 1 << dx) != 0)
                                    {
                                        cellIsBusy = false;
                                        found = true;
                                    }
                                }

                            }

                        }

                        if(cellIsBusy)
                            cellType = 3;
                    }
                    if(cellType >= 0)
                        Animation.drawFrame(graphics, x - Location.scrollX, y - Location.scrollY, 25659, cellType);
                    cellI++;
                }

                cellJ++;
            }

            graphics.setColor(0xffff00);
            // outline of the building area
            int leftI = buildI - objectMaskOffset[0];
            // rightI and bottomJ are one past the last cell, so the four lines trace the outer
            // corners of the box.
            int rightI = leftI + objectMaskWHR[0];
            int topJ = buildJ - objectMaskOffset[1];
            int bottomJ = topJ + objectMaskWHR[1];
            int x1 = Location.mapIsoCoords[leftI << 1][topJ] - Location.scrollX + Location.cellWidthDiv2;
            int y1 = Location.mapIsoCoords[(leftI << 1) + 1][topJ] - Location.scrollY;
            int x2 = Location.mapIsoCoords[rightI << 1][topJ] - Location.scrollX + Location.cellWidthDiv2;
            int y2 = Location.mapIsoCoords[(rightI << 1) + 1][topJ] - Location.scrollY;
            graphics.drawLine(x1, y1, x2, y2);
            int x3 = Location.mapIsoCoords[rightI << 1][bottomJ] - Location.scrollX + Location.cellWidthDiv2;
            int y3 = Location.mapIsoCoords[(rightI << 1) + 1][bottomJ] - Location.scrollY;
            graphics.drawLine(x2, y2, x3, y3);
            int x4 = Location.mapIsoCoords[leftI << 1][bottomJ] - Location.scrollX + Location.cellWidthDiv2;
            int y4 = Location.mapIsoCoords[(leftI << 1) + 1][bottomJ] - Location.scrollY;
            graphics.drawLine(x3, y3, x4, y4);
            graphics.drawLine(x4, y4, x1, y1);
        }
        // The soft keys are drawn even when there is no valid cursor.
        Animation.drawFrame(graphics, 0, ScreenCanvas.height, 22, 0);
        Animation.drawFrame(graphics, ScreenCanvas.width, ScreenCanvas.height, 28, 0);
    }

    /**
     * Handles one frame of placement input and returns a BUILD_DIALOG_* code. A double tap, or the
     * stylus on the OK key, confirms. Otherwise a release can cancel, open the menu or move the
     * cursor, and a drag moves the cursor and scrolls near a screen edge. Confirming re-checks the
     * cursor with ckeckBuildMask, clears the area and adds the object at level 1.
     */
    public static int processBuildDialog()
    {
        // Extra margin between footprint and map edge: type 44 needs 4 cells instead of 2.
        int checkOffset = 2;
        if(objectType == 44)
            checkOffset = 4;
        // The confirm branch is taken on a double tap or whenever the stylus point lies on the OK
        // key, whatever the stylus state.
        if(!Stylus.stDoubleTap && !Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH))
        {
            // A release (state 1 then 0) acts on the point where the stylus was lifted.
            if(Stylus.stLastState == 1 && Stylus.stState == 0)
            {
                if(Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH))
                    return 2;
                if(Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH))
                {
                    // Opens dialog 18 and plays sound 5, leaving the build dialog active.
                    KDialog.initDialog(18);
                    Game.sm.play(5, 0);
                    return 0;
                }
                buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                buildJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                // Half the box plus the margin must fit inside the map on every side. For example,
                // a box 4 wide with margin 2 needs buildI >= 4 and buildI + 4 < mapWidth;
                // otherwise the cursor is cleared.
                if(buildI - (objectMaskWHR[0] >> 1) - checkOffset >= 0 && buildJ - (objectMaskWHR[1] >> 1) - checkOffset >= 0 && buildI + (objectMaskWHR[0] >> 1) + checkOffset < Location.mapWidth && buildJ + (objectMaskWHR[1] >> 1) + checkOffset < Location.mapHeight)
                    Location.setScroll(buildI, buildJ, true);
                else
                    buildI = buildJ = -1;
            } else
            if(Stylus.stState == 2 && Location.addScrollX == 0 && Location.addScrollY == 0)
            {
                buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                buildJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                if(buildI - (objectMaskWHR[0] >> 1) - checkOffset >= 0 && buildJ - (objectMaskWHR[1] >> 1) - checkOffset >= 0 && buildI + (objectMaskWHR[0] >> 1) + checkOffset < Location.mapWidth && buildJ + (objectMaskWHR[1] >> 1) + checkOffset < Location.mapHeight)
                {
                    // Scrolls only while the stylus is within one cell width of a screen edge, so
                    // dragging in the middle just moves the cursor.
                    if(Stylus.stX < Location.cellWidth || Stylus.stY < Location.cellWidth || Stylus.stX > ScreenCanvas.width - Location.cellWidth || Stylus.stY > ScreenCanvas.height - Location.cellWidth)
                        Location.setScroll(buildI, buildJ, true);
                } else
                {
                    buildI = buildJ = -1;
                }
            } else
            if(Stylus.stState == 2 && (Location.addScrollX != 0 || Location.addScrollY != 0) && (Stylus.stLastX - Stylus.stX != 0 || Stylus.stLastY - Stylus.stY != 0))
            {
                // A drag that actually moves the stylus while a scroll offset is pending cancels
                // that offset.
                Location.addScrollX = Location.addScrollY = 0;
            }
        } else
        {
            // Consumes the tap so the next frame does not confirm again.
            Stylus.stDoubleTap = false;
            Stylus.stState = Stylus.stLastState = 0;
            // The cursor test comes first because ckeckBuildMask returns true when there is no
            // cursor.
            if(buildI != -1 && buildJ != -1 && ckeckBuildMask())
            {
                // The area is cleared after the mask check and before addObject, so removable
                // objects do not stay under the new building.
                clearBuildArea();
                int maxLevel = Location.getMaxLevel(objectType);
                // The x is shifted by half a cell so the object is placed at the cell centre;
                // maxLevel comes from Location.getMaxLevel for the type.
                Location.addObject(buildI, buildJ, Location.mapIsoCoords[buildI << 1][buildJ] + Location.cellWidthDiv2, Location.mapIsoCoords[(buildI << 1) + 1][buildJ], objectType, true, null, 1, maxLevel, 1);
                // On level 17, building type 33 or 35 reports hint 5 or 12 through
                // Location.tmPerformedHint.
                if(Location.level == 17 && objectType == 33)
                    Location.tmPerformedHint(5);
                if(Location.level == 17 && objectType == 35)
                    Location.tmPerformedHint(12);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns false if any bounding-box cell would be drawn as blocked (frame 3) by
     * drawBuildDialog, using the same per-cell rules. With no cursor set it returns true.
     */
    public static boolean ckeckBuildMask()
    {
        boolean result = true;
        if(buildI != -1 && buildJ != -1)
        {
            int cellJ = buildJ - objectMaskOffset[1];
            for(int row = 0; row < objectMaskWHR[1]; row++)
            {
                int cellI = buildI - objectMaskOffset[0];
                for(int col = 0; col < objectMaskWHR[0]; col++)
                {
                    int cellType = 5;
                    if((objectMask[row] & 1 << col) != 0)
                    {
                        cellType = 4;
                        if((Location.map[cellI][cellJ] & 1) == 0)
                            cellType = 3;
                    }
                    if((Location.map[cellI][cellJ] & 2) != 0)
                    {
                        boolean cellIsBusy = true;
                        for(ListItem list = Location.cellMapStaticObjects[cellI / 8][cellJ / 8]; list != null; list = list.next())
                        {
                            GameObject obj = (GameObject)list.getValue();
                            if(obj != null && obj.I == cellI && obj.J == cellJ && (obj.type == 96 || obj.type == 97 || obj.type == 98 || obj.type == 99 || obj.type == 100 || obj.type == 11 && obj.getParam(4) || obj.type == 144 || obj.type == 145 || obj.type == 156 || obj.type == 170 || obj.type == 179 || obj.type == 180 || obj.type == 181 || obj.type == 182))
                                cellIsBusy = false;
                        }

                        boolean found = false;
                        for(int cmI = cellI / 8 - 1; cmI < cellI / 8 + 2 && !found; cmI++)
                        {
                            for(int cmJ = cellJ / 8 - 1; cmJ < cellJ / 8 + 2 && !found; cmJ++)
                            {
                                if(cmI < 0 || cmJ < 0 || cmI >= Location.cellMapWidth || cmJ >= Location.cellMapHeight)
                                    continue;
                                for(ListItem list = Location.cellMapDynamicObjects[cmI][cmJ]; list != null; list = list.next())
                                {
                                    if(found)
                                        break;
                                    GameObject obj = (GameObject)list.getValue();
                                    if(obj == null || (obj.state & 0xff) != 12)
                                        continue;
                                    if(obj.I == cellI && obj.J == cellJ)
                                    {
                                        cellIsBusy = false;
                                        found = true;
                                        break;
                                    }
                                    int animId = Script.getAnimID(obj.type);
                                    int maskOffset[] = (int[])(int[])X.commonData.get("offset" + animId);
                                    int maskWHR[] = (int[])(int[])X.commonData.get("bitmapWHR" + animId);
                                    int mask[] = (int[])(int[])X.commonData.get("bitmap" + animId);
                                    int dx = cellI - (obj.I - maskOffset[0]);
                                    int dy = cellJ - (obj.J - maskOffset[1]);
                                    if(dx >= 0 && dx < maskWHR[0] && dy >= 0 && dy < maskWHR[1] && (mask[dy] & 1 << dx) != 0)
                                    {
                                        cellIsBusy = false;
                                        found = true;
                                    }
                                }

                            }

                        }

                        if(cellIsBusy)
                            cellType = 3;
                    }
                    if(cellType == 3)
                        result = false;
                    cellI++;
                }

                cellJ++;
            }

        }
        return result;
    }

    /**
     * Deletes the removable objects under the box so the new building can be added: static objects
     * of the listed types sitting exactly on a cell, and at most one state-12 dynamic object per
     * occupied cell, found as in ckeckBuildMask.
     */
    public static void clearBuildArea()
    {
        if(buildI != -1 && buildJ != -1)
        {
            int cellJ = buildJ - objectMaskOffset[1];
            for(int row = 0; row < objectMaskWHR[1]; row++)
            {
                int cellI = buildI - objectMaskOffset[0];
                for(int col = 0; col < objectMaskWHR[0]; col++)
                {
                    // Only cells with map bit value 2 set are searched.
                    if((Location.map[cellI][cellJ] & 2) != 0)
                    {
                        ListItem staticList = Location.cellMapStaticObjects[cellI / 8][cellJ / 8];
                        do
                        {
                            if(staticList == null)
                                break;
                            GameObject obj = (GameObject)staticList.getValue();
                            if(obj != null && obj.I == cellI && obj.J == cellJ && (obj.type == 96 || obj.type == 97 || obj.type == 98 || obj.type == 99 || obj.type == 100 || obj.type == 11 && obj.getParam(4) || obj.type == 144 || obj.type == 145 || obj.type == 156 || obj.type == 170 || obj.type == 179 || obj.type == 180 || obj.type == 181 || obj.type == 182))
                            {
                                // The object is removed from its bucket list and deleted, and the
                                // walk continues from the node already held.
                                Location.cellMapStaticObjects[cellI / 8][cellJ / 8].del(obj);
                                obj.delete();
                            }
                            staticList = staticList.next();
                        } while(true);
                        boolean found = false;
                        for(int cmI = cellI / 8 - 1; cmI < cellI / 8 + 2 && !found; cmI++)
                        {
                            for(int cmJ = cellJ / 8 - 1; cmJ < cellJ / 8 + 2 && !found; cmJ++)
                            {
                                if(cmI < 0 || cmJ < 0 || cmI >= Location.cellMapWidth || cmJ >= Location.cellMapHeight)
                                    continue;
                                for(ListItem list = Location.cellMapDynamicObjects[cmI][cmJ]; list != null; list = list.next())
                                {
                                    if(found)
                                        break;
                                    GameObject obj = (GameObject)list.getValue();
                                    if(obj == null || (obj.state & 0xff) != 12)
                                        continue;
                                    if(obj.I == cellI && obj.J == cellJ)
                                    {
                                        // Removed from the bucket where it was found, which may
                                        // differ from the cell's own bucket.
                                        Location.cellMapDynamicObjects[cmI][cmJ].del(obj);
                                        obj.delete();
                                        found = true;
                                        break;
                                    }
                                    int animId = Script.getAnimID(obj.type);
                                    int maskOffset[] = (int[])(int[])X.commonData.get("offset" + animId);
                                    int maskWHR[] = (int[])(int[])X.commonData.get("bitmapWHR" + animId);
                                    int mask[] = (int[])(int[])X.commonData.get("bitmap" + animId);
                                    int dx = cellI - (obj.I - maskOffset[0]);
                                    int dy = cellJ - (obj.J - maskOffset[1]);
                                    if(dx >= 0 && dx < maskWHR[0] && dy >= 0 && dy < maskWHR[1] && (mask[dy] & 1 << dx) != 0)
                                    {
                                        Location.cellMapDynamicObjects[cmI][cmJ].del(obj);
                                        obj.delete();
                                        found = true;
                                    }
                                }

                            }

                        }

                    }
                    cellI++;
                }

                cellJ++;
            }

        }
    }

    /**
     * Draws only the two soft keys: frame 0 of animation 22 on the left and of 28 on the right.
     */
    static void drawSetAwardDialog(Graphics graphics)
    {
        Animation.drawFrame(graphics, 0, ScreenCanvas.height, 22, 0);
        Animation.drawFrame(graphics, ScreenCanvas.width, ScreenCanvas.height, 28, 0);
    }

    /**
     * Picks a target for an award on stylus release. It returns 243 for cancel, 50 when an explore
     * point is committed, 49 when an object is confirmed, and 0 otherwise, including after opening
     * the menu. With explore true, each tap writes a point into the current slot of award2Explore,
     * and a double tap or OK commits it. With explore false, each release selects the object under
     * the stylus.
     */
    static int processSetAwardDialog(boolean explore)
    {
        if(Stylus.stLastState != 0 && Stylus.stState == 0)
        {
            if(Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH))
                return 243;
            if(Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH))
            {
                KDialog.initDialog(18);
                Game.sm.play(5, 0);
                return 0;
            }
            if(Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH))
            {
                if(explore)
                {
                    // award2Explore holds four ints per slot: cell I, cell J, pixel x and pixel y.
                    // OK commits only when the current slot already holds a cell.
                    if(Location.award2Explore[Location.award2ExploreSize * 4 + 0] != -1 && Location.award2Explore[Location.award2ExploreSize * 4 + 1] != -1)
                    {
                        // awardIsExplore and award2ExploreCurrent record the slot just committed
                        // before the size moves on.
                        Location.awardIsExplore = true;
                        Location.award2ExploreCurrent = Location.award2ExploreSize;
                        Stylus.stDoubleTap = false;
                        Stylus.stState = Stylus.stLastState = 0;
                        // Committing moves to the next slot but never beyond slot 14: a size of 15
                        // is pulled back, so slot 14 is reused by later commits.
                        Location.award2ExploreSize++;
                        if(Location.award2ExploreSize >= 15)
                            Location.award2ExploreSize--;
                        return 50;
                    }
                } else
                if(Location.awardCurrentObject != null)
                {
                    Stylus.stDoubleTap = false;
                    Stylus.stState = Stylus.stLastState = 0;
                    return 49;
                }
                return 0;
            }
            // Taps outside the three keys move the target.
            if(explore)
            {
                Location.awardIsExplore = true;
                Location.award2ExploreCurrent = Location.award2ExploreSize;
                int cellI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                int cellJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                if(cellI < 0 || cellJ < 0 || cellI >= Location.mapWidth || cellJ >= Location.mapHeight)
                {
                    // A tap outside the map empties the slot with -1 in all four entries, which
                    // keeps OK from committing it.
                    Location.award2Explore[Location.award2ExploreSize * 4 + 3] = Location.award2Explore[Location.award2ExploreSize * 4 + 2] = Location.award2Explore[Location.award2ExploreSize * 4 + 1] = Location.award2Explore[Location.award2ExploreSize * 4 + 0] = -1;
                    return 0;
                }
                Location.award2Explore[Location.award2ExploreSize * 4 + 0] = cellI;
                Location.award2Explore[Location.award2ExploreSize * 4 + 1] = cellJ;
                Location.award2Explore[Location.award2ExploreSize * 4 + 2] = Location.mapIsoCoords[Location.award2Explore[Location.award2ExploreSize * 4 + 0] << 1][Location.award2Explore[Location.award2ExploreSize * 4 + 1]] + Location.cellWidthDiv2;
                Location.award2Explore[Location.award2ExploreSize * 4 + 3] = Location.mapIsoCoords[(Location.award2Explore[Location.award2ExploreSize * 4 + 0] << 1) + 1][Location.award2Explore[Location.award2ExploreSize * 4 + 1]];
                if(Stylus.stDoubleTap)
                {
                    Stylus.stDoubleTap = false;
                    Stylus.stState = Stylus.stLastState = 0;
                    Location.award2ExploreSize++;
                    if(Location.award2ExploreSize >= 15)
                        Location.award2ExploreSize--;
                    return 50;
                }
            } else
            {
                Location.awardIsExplore = false;
                // A release or a double tap picks an object; a drag does nothing.
                if(Stylus.stLastState == 1 && Stylus.stState == 0 || Stylus.stDoubleTap)
                {
                    if(Location.awardCurrentObject != null)
                    {
                        // The previous choice loses its mark: 0 marks the current choice and
                        // becomes -1 when the choice moves on, while other values are left alone.
                        if(Location.awardCurrentObject.award2KillThisObject == 0)
                            Location.awardCurrentObject.award2KillThisObject = -1;
                        Location.awardCurrentObject = null;
                    }
                    int cellI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                    int cellJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                    if(cellI < 0 || cellJ < 0 || cellI >= Location.mapWidth || cellJ >= Location.mapHeight)
                        return 0;
                    // Hit test in world pixels, with a tolerance of one cell width.
                    Location.awardCurrentObject = Game.collisionPointWithObjects(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY, Location.cellWidth);
                    if(Location.awardCurrentObject != null)
                        Location.awardCurrentObject.award2KillThisObject = 0;
                    if(Stylus.stDoubleTap)
                    {
                        Stylus.stDoubleTap = false;
                        Stylus.stState = Stylus.stLastState = 0;
                        return 49;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Draws the targeting cursor at the chosen cell. The explore cursor is used when magic 6 is
     * selected in state 27, or in state 26 with dialog 14. Otherwise the general cursor is drawn
     * unless dialog 13 is open. Nothing is drawn while no cell is set.
     */
    static void drawUseMagicInFieldDialog(Graphics graphics)
    {
        if(Location.iMagicI == -1 || Location.iMagicJ == -1)
            return;
        if((Game.state == 27 || Game.state == 26 && Dialog.iDialogType == 14) && Location.iSelectedUserMagic == 6)
        {
            Location.magicExploreCursorAnimation.draw(graphics, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
        } else
        if(Dialog.iDialogType != 13)
            Location.magicOtherCursorAnimation.draw(graphics, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
    }

    /**
     * Sets the magic target cell on release or double tap, and returns Location.iSelectedUserMagic
     * only on a double tap; a plain release or no input returns -1. Cells in row or column 0, or
     * outside the map, set all four target values to -1.
     */
    static int processUseMagicInFieldDialog()
    {
        if(Stylus.stLastState == 1 && Stylus.stState == 0 || Stylus.stDoubleTap)
        {
            Location.iMagicI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
            Location.iMagicJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
            if(Location.iMagicI > 0 && Location.iMagicJ > 0 && Location.iMagicI < Location.mapWidth && Location.iMagicJ < Location.mapHeight)
            {
                Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
            } else
            {
                Location.iMagicJ = Location.iMagicI = Location.iMagicX = Location.iMagicY = -1;
            }
            // The release test comes before the double-tap test, so a release wins when both are
            // set in the same frame.
            if(Stylus.stLastState == 1 && Stylus.stState == 0)
                return -1;
            if(Stylus.stDoubleTap)
            {
                Stylus.stDoubleTap = false;
                Stylus.stState = Stylus.stLastState = 0;
                return Location.iSelectedUserMagic;
            }
        }
        return -1;
    }

    /**
     * Start is allowed only while no tab's selected item has lock value 2.
     */
    private static boolean mnuSkirmishIsUnlockGame()
    {
        boolean unlocked = true;
        for(int i = 0; i < mnuSkirmishSubMenuLock.length; i++)
        {
            int selected = msSelTab[i];
            // Runs over all six rows of the lock table, using each tab's current choice.
            if(mnuSkirmishSubMenuLock[i][selected] == 2)
            {
                unlocked = false;
                break;
            }
        }

        return unlocked;
    }

    /**
     * Builds the skirmish goal text for a victory item id. Id 0 reads its own property, while 1..4
     * and 5..8 fill a template split on '#' with a value from the matching table. Other ids give
     * "undefined task".
     */
    private static String getTaskString(int taskId)
    {
        String str = "undefined task";
        String parts[];
        switch(taskId)
        {
        case 0:
            str = X.getProperty("mnuSSM5" + taskId);
            break;

        case 1:
        case 2:
        case 3:
        case 4:
            parts = X.SplitValue(X.getProperty("mnuSSM51-4"), '#');
            // Amounts are printed in thousands followed by " 000"; an entry of 25000 shows as "25
            // 000" between parts[0] and parts[1].
            str = parts[0] + SKIRMISH_ACCUM_CHEST[taskId - 1] / 1000 + " 000" + parts[1];
            break;

        case 5:
        case 6:
        case 7:
        case 8:
            parts = X.SplitValue(X.getProperty("mnuSSM55-8"), '#');
            str = parts[0] + SKIRMISH_HOLD_DAYS[taskId - 5] + parts[1];
            break;

        default:
            break;
        }
        return str;
    }

    /**
     * Goal text, then PackFont.endLineChar, then the lose message.
     */
    public static String getSkirmishLose()
    {
        String task = getTaskString(msSelTab[5]);
        String str = task + PackFont.endLineChar + X.getProperty("msLose");
        return str;
    }

    /**
     * Same layout as getSkirmishLose, with the victory message.
     */
    public static String getSkirmishVictory()
    {
        String task = getTaskString(msSelTab[5]);
        String str = task + PackFont.endLineChar + X.getProperty("msVictory");
        return str;
    }

    public static String getSkirmishTask()
    {
        String task = getTaskString(msSelTab[5]);
        return task;
    }

    /**
     * Prepares the skirmish menu behind a loading screen. It loads animation group 41 (freed when
     * the back key leaves the menu), builds all tab texts from properties, computes the layout
     * sizes and switches to state 29. The redraw calls between steps let progress 0, 50 and 90
     * appear while work is done.
     */
    public static void initMenuSkirmish()
    {
        Game.setBanners(false);
        Game.state = 2;
        Dialog.initLoadingProgress(null);
        Dialog.iLoadingProgressProcent = 0;
        Main.libCanvas.redraw();
        Animation.load("/anims", 41);
        Dialog.iLoadingProgressProcent = 50;
        Main.libCanvas.redraw();
        if(Location.isDemoVersion())
        {
            // Demo mode replaces the lock table; the loop below then selects the first item with
            // value 1 in each tab, so the default choices can start a game.
            mnuSkirmishSubMenuLock = (new byte[][] {
                {
                    1, 2, 2, 2, 2, 2, 0, 0, 2
                }, {
                    2, 1, 2, 0, 0
                }, {
                    2, 1, 0, 2, 2, 0, 0
                }, {
                    1, 2, 2, 0, 2, 0, 0, 2, 0, 2
                }, {
                    2, 2, 1, 2, 2, 2
                }, {
                    1, 2, 2, 2, 2, 2, 2, 2, 2
                }
            });
            for(int i = 0; i < mnuSkirmishSubMenuLock.length; i++)
            {
                for(int j = 0; j < mnuSkirmishSubMenuLock[i].length; j++)
                    if(mnuSkirmishSubMenuLock[i][j] == 1)
                    {
                        msSelTab[i] = j;
                        break;
                    }

            }

        }
        // The arrays are rebuilt on every call, so each opening of the menu reads the properties
        // again.
        mnuSkirmishScreenTab = new String[6];
        mnuSkirmishSubMenu = new String[6][];
        mnuSkirmishSubMenuHint = new String[6][];
        for(int tab = 0; tab < 6; tab++)
        {
            mnuSkirmishScreenTab[tab] = X.getProperty("mnuSST" + tab);
            int size = SubMenusCounts[tab];
            mnuSkirmishSubMenu[tab] = new String[size];
            mnuSkirmishSubMenuHint[tab] = new String[size];
            // All tab 4 items come from one '#' template: part 0, then SKIRMISH_CHEST[j], then
            // part 1.
            if(tab == 4)
            {
                String menuStr = X.getProperty("mnuSSM" + tab);
                String menuParts[] = X.SplitValue(menuStr, '#');
                String hintStr = X.getProperty("mnuSSH" + tab);
                String hintParts[] = X.SplitValue(hintStr, '#');
                for(int j = 0; j < size; j++)
                {
                    mnuSkirmishSubMenu[tab][j] = menuParts[0] + SKIRMISH_CHEST[j] + menuParts[1];
                    mnuSkirmishSubMenuHint[tab][j] = hintParts[0] + SKIRMISH_CHEST[j] + hintParts[1];
                }

                continue;
            }
            // Tab 5 must follow the id layout of getTaskString: item 0 is plain, items 1..4 come
            // from SKIRMISH_ACCUM_CHEST and items 5..8 from SKIRMISH_HOLD_DAYS.
            if(tab == 5)
            {
                mnuSkirmishSubMenu[tab][0] = X.getProperty("mnuSSM" + tab + "0");
                mnuSkirmishSubMenuHint[tab][0] = X.getProperty("mnuSSH" + tab + "0");
                String menuStr = X.getProperty("mnuSSM" + tab + "1-4");
                String menuParts[] = X.SplitValue(menuStr, '#');
                String hintStr = X.getProperty("mnuSSH" + tab + "1-4");
                String hintParts[] = X.SplitValue(hintStr, '#');
                for(int j = 0; j < 4; j++)
                {
                    mnuSkirmishSubMenu[tab][j + 1] = menuParts[0] + SKIRMISH_ACCUM_CHEST[j] / 1000 + " 000" + menuParts[1];
                    mnuSkirmishSubMenuHint[tab][j + 1] = hintParts[0] + SKIRMISH_ACCUM_CHEST[j] / 1000 + " 000" + hintParts[1];
                }

                menuParts = X.SplitValue(X.getProperty("mnuSSM" + tab + "5-8"), '#');
                hintParts = X.SplitValue(X.getProperty("mnuSSH" + tab + "5-8"), '#');
                for(int j = 0; j < 4; j++)
                {
                    mnuSkirmishSubMenu[tab][j + 5] = menuParts[0] + SKIRMISH_HOLD_DAYS[j] + menuParts[1];
                    mnuSkirmishSubMenuHint[tab][j + 5] = hintParts[0] + SKIRMISH_HOLD_DAYS[j] + hintParts[1];
                }

                continue;
            }
            // The other tabs read one property per item, with key "mnuSSM" + tab + index; for
            // example, "mnuSSM23" is tab 2, item 3.
            for(int j = 0; j < size; j++)
            {
                mnuSkirmishSubMenu[tab][j] = X.getProperty("mnuSSM" + tab + j);
                mnuSkirmishSubMenuHint[tab][j] = X.getProperty("mnuSSH" + tab + j);
            }

        }

        // Soft-key size is read once here; drawing and hit tests both rely on it.
        msSoftW = Animation.getWidth(28, 0);
        msSoftH = Animation.getHeight(28, 0);
        msSelected = 0;
        // Tab rows are a third of the screen wide and as tall as two font lines.
        msLineW = ScreenCanvas.width / 3;
        msLineH = Game.fntM.getHeight() + Game.fntA.getHeight();
        msLineBW = msLineW + (Animation.getWidth(45, 0) << 1);
        // The hit box grows by frame 45's width in both directions, for the height as well.
        msLineBH = msLineH + (Animation.getWidth(45, 0) << 1);
        Dialog.iLoadingProgressProcent = 90;
        Main.libCanvas.redraw();
        Game.state = 29;
        // Shows the intro message once per profile, when the portal is on and skirmish scores
        // exist; the shown flag is saved through Game.writeCureProfile right away.
        if(Game.portalEnabled && !Game.showNESkirmishIntro && Game.skirmish_scores.get() > 0)
        {
            KDialog.kPreState = Game.state;
            KDialog.initMessageDialog(-1, null, X.getProperty("kdNESkirmishIntro"));
            Game.showNESkirmishIntro = true;
            Game.writeCureProfile("mP", false);
        }
    }

    /**
     * Draws the menu each frame: six tab rows on the left, the item list of the highlighted tab on
     * the right, the hint of the chosen item at the bottom, and the soft keys. The start key is
     * drawn only while mnuSkirmishIsUnlockGame allows a game, matching the test in
     * processMenuSkirmish.
     */
    public static void drawMenuSkirmish(Graphics graphics)
    {
        graphics.setColor(0);
        graphics.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
        Dialog.fillTiledBlueShadowRect(graphics, 0, 0, ScreenCanvas.width, ScreenCanvas.height);
        // Rows sit one eighth of the height apart; with a height of 320, lineStep is 40 and the
        // six row centres are 40, 80, ..., 240.
        int lineStep = ScreenCanvas.height / 8;
        int lineCenter = lineStep;
        int offsetX = msSoftW >> 1;
        for(int tab = 0; tab < 6; tab++)
        {
            int lineY = lineCenter - (msLineH >> 1);
            int targetShift = 0;
            // Slide animation: the highlighted row gains 4 pixels per frame until its offset
            // reaches a quarter of the soft-key width, and the others lose 2 per frame. With
            // msSoftW 40 the target is 10, reached as 0, 4, 8, 12.
            if(tab == msSelected)
                targetShift = msSoftW >> 2;
            else
            if(msKeyTab[tab] > 0)
                msKeyTab[tab] -= 2;
            if(msKeyTab[tab] < targetShift)
                msKeyTab[tab] += 4;
            int shift = msKeyTab[tab];
            graphics.setColor(0);
            graphics.fillRect(offsetX - shift, lineY, ScreenCanvas.width >> 1, msLineH);
            Dialog.drawTiledBox(graphics, -2, offsetX - shift, lineY, ScreenCanvas.width >> 1, msLineH, 45);
            // The highlighted tab's title uses the white font, the others fntA.
            PackFont tabFont = tab != msSelected ? Game.fntA : Game.fntWhite;
            tabFont.drawString(graphics, mnuSkirmishScreenTab[tab], offsetX - shift, lineCenter, 36);
            Game.fntM.drawString(graphics, mnuSkirmishSubMenu[tab][msSelTab[tab]], offsetX - shift, lineCenter, 20);
            lineCenter += lineStep;
        }

        int menuW = ScreenCanvas.width >> 1;
        // After the loop lineCenter is 7 * lineStep, so the panel spans 5 steps plus one row
        // height, from the first row's top to the last row's bottom.
        int menuH = (lineCenter - (lineStep << 1)) + msLineH;
        int menuX = ScreenCanvas.width - menuW - offsetX;
        int menuY = lineStep - (msLineH >> 1);
        int itemY = menuY;
        int itemH = Game.fntA.getHeight();
        graphics.setColor(0);
        graphics.fillRect(menuX, menuY, menuW, menuH);
        Dialog.drawTiledBox(graphics, -2, menuX, menuY, menuW, menuH, 45);
        Animation.drawFrame(graphics, menuX + (menuW >> 1), menuY, 46, 2);
        Game.fntA.drawString(graphics, mnuSkirmishScreenTab[msSelected], menuX + (menuW >> 1), menuY, 33);
        String subMenu[] = mnuSkirmishSubMenu[msSelected];
        int selectedItem = msSelTab[msSelected];
        for(int item = 0; item < subMenu.length; item++)
        {
            PackFont itemFont = null;
            // Items with lock 0 are skipped without advancing itemY, so the visible items pack
            // together; processMenuSkirmish advances its hit rows the same way.
            switch(mnuSkirmishSubMenuLock[msSelected][item])
            {
            case 1:
                itemFont = Game.fntA;
                break;

            case 2:
                itemFont = Game.fntADisable;
                break;

            case 0:
            default:
                itemFont = null;
                break;
            }
            if(itemFont != null)
            {
                if(selectedItem == item)
                {
                    graphics.setColor(8, 53, 115);
                    graphics.fillRect(menuX, itemY, menuW, itemH);
                }
                itemFont.drawString(graphics, subMenu[item], menuX + itemH, itemY, 0);
                itemY += itemH;
            }
        }

        // The hint box spans the screen width minus two soft-key widths, is centred, and sits at
        // the bottom.
        int hintW = ScreenCanvas.width - msSoftW * 2;
        int hintH = msSoftH;
        int hintX = ScreenCanvas.width - hintW >> 1;
        int hintY = ScreenCanvas.height - hintH;
        int boardW = Animation.getWidth(4, 0);
        int boardH = Animation.getHeight(4, 0);
        int boxX = hintX + boardW;
        int boxY = hintY + boardH;
        // The border frame sits on both sides, so its size is doubled before the inner box is
        // shrunk by it.
        boardW <<= 1;
        boardH <<= 1;
        Dialog.drawTiledBox(graphics, 0, boxX, boxY, hintW - boardW, hintH - boardH, 4);
        Game.fntA.drawTextInRect(graphics, mnuSkirmishSubMenuHint[msSelected][msSelTab[msSelected]], 0, hintX, hintY, hintW, hintH, 3);
        // A key is drawn with frame 1 while the stylus is over it.
        if(Game.collisionDetector(0, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
            Animation.drawFrame(graphics, 0, ScreenCanvas.height, 22, 1);
        else
            Animation.drawFrame(graphics, 0, ScreenCanvas.height, 22, 0);
        // The start key is drawn only when a game may start.
        if(mnuSkirmishIsUnlockGame())
            if(Game.collisionDetector(ScreenCanvas.width - msSoftW, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
                Animation.drawFrame(graphics, ScreenCanvas.width, ScreenCanvas.height, 28, 1);
            else
                Animation.drawFrame(graphics, ScreenCanvas.width, ScreenCanvas.height, 28, 0);
    }

    /**
     * Handles one frame of menu input and always returns -1. On release, the left key goes to
     * state 11, opening dialog 36 if a save named "mS" exists and dialog 1 otherwise. The right
     * key, when allowed, generates points and opens dialog 33. While the stylus is down, the tab
     * row and item under it are selected, and disabled items can be selected too.
     */
    public static int processMenuSkirmish()
    {
        if(Stylus.stState == 0 && Stylus.stLastState != 0)
        {
            if(Game.collisionDetector(0, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
            {
                if(Game.hasSave("mS"))
                    KDialog.initDialog(36);
                else
                    KDialog.initDialog(1);
                // The animations loaded by initMenuSkirmish are freed, and Main.gc runs, before
                // the state change.
                Animation.freeData(41);
                Main.gc();
                Game.setState(11);
                return -1;
            }
            // Uses the same unlock test as drawing, so the key cannot be pressed while it is not
            // drawn.
            if(mnuSkirmishIsUnlockGame() && Game.collisionDetector(ScreenCanvas.width - msSoftW, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
            {
                generatePoints();
                KDialog.initDialog(33);
                return -1;
            }
        }
        if(Stylus.stState != 0)
        {
            int lineStep = ScreenCanvas.height / 8;
            int lineCenter = lineStep;
            // Hit boxes start left of the drawn rows by the width of frame 45 and reach up by the
            // height of frame 46.
            int offsetX = (msSoftW >> 1) - Animation.getWidth(45, 0);
            int addY = Animation.getHeight(46, 2);
            for(int tab = 0; tab < 6; tab++)
            {
                int lineY = lineCenter - (msLineH >> 1) - addY;
                if(Game.collisionDetector(offsetX, lineY, Stylus.stX, Stylus.stY, msLineBW, msLineBH, 1, 1))
                    msSelected = tab;
                lineCenter += lineStep;
            }

            int menuW = ScreenCanvas.width >> 1;
            int menuX = ScreenCanvas.width - menuW - offsetX;
            int menuY = lineStep - (msLineH >> 1);
            int itemY = menuY;
            int itemH = Game.fntA.getHeight();
            String subMenu[] = mnuSkirmishSubMenu[msSelected];
            for(int item = 0; item < subMenu.length; item++)
            {
                // Items with lock 0 neither get a row nor advance itemY, matching
                // drawMenuSkirmish.
                switch(mnuSkirmishSubMenuLock[msSelected][item])
                {
                case 1:
                case 2:
                    if(Game.collisionDetector(menuX, itemY, Stylus.stX, Stylus.stY, menuW, itemH, 1, 1))
                        msSelTab[msSelected] = item;
                    itemY += itemH;
                    break;
                }
            }

        }
        return -1;
    }

    /**
     * Fills msPointGen from the wave choice msSelTab[2]: no bits for choice 0, otherwise
     * firstCount distinct bits from the first range and secondCount from the second. The defaults
     * are 8 and 4. Choices 3, 4 and 6 halve them to 4 and 2, choice 5 quarters them to 2 and 1,
     * and choice 1 gives 8*75/100 = 6 and 4>>2 = 1.
     */
    static void generatePoints()
    {
        msPointGen = 0;
        if(msSelTab[2] != 0)
        {
            int firstCount = 8;
            int secondCount = 4;
            // Reset first so a previous run's bits never carry over.
            if(msSelTab[2] == 4 || msSelTab[2] == 3 || msSelTab[2] == 6)
            {
                firstCount >>= 1;
                secondCount >>= 1;
            } else
            if(msSelTab[2] == 5)
            {
                firstCount >>= 2;
                secondCount >>= 2;
            }
            // This test stands apart from the chain above, but choice 1 matches none of those
            // branches, so it starts from 8 and 4.
            if(msSelTab[2] == 1)
            {
                firstCount = firstCount * 75 / 100;
                secondCount >>= 2;
            }
            for(int count = 0; count < firstCount;)
            {
                // Draws again until an unset bit comes up, so the count means distinct bits.
                int bit = Main.rnd(20);
                if((msPointGen & 1 << bit) == 0)
                {
                    msPointGen |= 1 << bit;
                    count++;
                }
            }

            for(int count = 0; count < secondCount;)
            {
                // Offset by 20 so the second group of picks lies above the range used by
                // Main.rnd(20).
                int bit = Main.rnd(8) + 20;
                if((msPointGen & 1 << bit) == 0)
                {
                    msPointGen |= 1 << bit;
                    count++;
                }
            }

        }
    }

    /**
     * Decodes xoredString with key xorer through Utils.hexToBytes and reads one DataInputStream
     * UTF string: a two-byte length, then modified UTF-8. The text is split on '|'; fewer than 8
     * fields, or any decode failure, give null. The result has six slots: 0 is field 0; 1 is field
     * 1 with text appended; 2 and 3 come from fields 3 and 4 or from a per-country choice; 4 is
     * field 5 or field 7; and 5 is field 6.
     */
    static String[] parseSmsParams(String xoredString, int xorer, boolean smsSupported)
    {
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        String params[] = null;
        String str;
        try
        {
            // The key is passed to Utils.hexToBytes together with the hex text; any exception from
            // decoding or reading returns null.
            byte bytes[] = Utils.hexToBytes(xoredString, xorer, true);
            bais = new ByteArrayInputStream(bytes);
            dis = new DataInputStream(bais);
            str = dis.readUTF();
        }
        catch(Exception exception)
        {
            return null;
        }
        finally
        {
            // Both streams are closed even on failure; if one was never created, the close call
            // throws and the empty catch absorbs it.
            try {
                dis.close();
            } catch (Exception e) {}
            try {
                bais.close();
            } catch (Exception e) {}
        }
        // Fields are positional, so their order in the decoded text decides every slot below.
        String fields[] = X.SplitValue(str, '|');
        if(fields.length > 7)
        {
            params = new String[6];
            params[0] = fields[0];
            params[1] = fields[1];
            // smsSupported picks fields 5 and 6 for slots 4 and 5, or field 7 for slot 4 alone,
            // leaving slot 5 null.
            if(smsSupported)
            {
                params[4] = fields[5];
                params[5] = fields[6];
            } else
            {
                params[4] = fields[7];
            }
            // With exactly ten fields, fields 3, 4, 8 and 9 are ';' lists read in parallel by
            // index. The entry used is the first country prefix that starts the value of the
            // system property named by Utils.str_smsc, after a leading '+' is removed.
            if(fields.length == 10)
            {
                String smsCC = System.getProperty(new String(Utils.str_smsc));
                if(smsCC != null)
                {
                    if(smsCC.startsWith("+"))
                        smsCC = smsCC.substring(1);
                    String numbers[] = X.SplitValue(fields[3], ';');
                    String sms[] = X.SplitValue(fields[4], ';');
                    String countries[] = X.SplitValue(fields[8], ';');
                    String prices[] = X.SplitValue(fields[9], ';');
                    for(int i = 0; i < countries.length; i++)
                        if(smsCC.startsWith(countries[i]))
                        {
                            // Slot 1 becomes field 1 + number + " (" + price + ")."; for example,
                            // "T" with number "N" and price "P" gives "TN (P).". When supported,
                            // field 2 follows after a space.
                            params[1] = params[1] + numbers[i] + " (" + prices[i] + ").";
                            if(smsSupported)
                                params[1] = params[1] + " " + fields[2];
                            params[2] = numbers[i];
                            params[3] = sms[i];
                            return params;
                        }

                    // No matching prefix, or no property value at all, makes the whole result
                    // null.
                    params = null;
                } else
                {
                    params = null;
                }
            } else
            if(smsSupported)
            {
                // With 8, 9 or more than 10 fields, the number and text come straight from fields
                // 3 and 4, and only when supported; otherwise slots 2 and 3 stay null.
                params[1] = params[1] + " " + fields[2];
                params[2] = fields[3];
                params[3] = fields[4];
            }
        }
        return params;
    }

}
