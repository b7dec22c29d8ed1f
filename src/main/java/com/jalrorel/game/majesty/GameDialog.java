/*
 * Holds the static game rules and dialog logic for an isometric city map. It turns object type
 * numbers into names, help texts, icons and animation IDs, keeps the per-type building counters in
 * Location through bornObject and killObject, and prices and gates construction and upgrades.
 * Placement starts with initBuildDialog; processBuildDialog then runs on each input tick and
 * drawBuildDialog each frame, and on confirmation checkBuildMask, clearBuildArea and
 * Location.addObject run in that order, all sharing buildI, buildJ, objectType and the footprint
 * arrays. Further pickers choose award and spell targets, the skirmish setup menu keeps its
 * choices in msSelTab, and parseSmsParams unpacks an encoded parameter string.
 */
package com.jalrorel.game.majesty;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class GameDialog implements Const {
    /**
     * Return codes of processBuildDialog: BUILD after the object has been placed, CANCEL when the
     * back key is released, NONE while the dialog should stay open.
     */
    public static final int BUILD_DIALOG_BUILD = 1;
    public static final int BUILD_DIALOG_CANCEL = 2;
    public static final int BUILD_DIALOG_NONE = 0;
    /**
     * Frame numbers in Import.TILESET_COMMON drawn under each footprint cell by drawBuildDialog:
     * BUILD for a masked cell whose lowest map bit is set, BUSY for a masked cell without it or
     * for an occupied cell that cannot be cleared, FREE for a bounding-box cell outside the mask.
     * checkBuildMask rejects the placement if any cell ends up BUSY.
     */
    public static final int CELL_TYPE_BUILD = 4;
    public static final int CELL_TYPE_BUSY = 3;
    public static final int CELL_TYPE_FREE = 5;
    private static final boolean DEBUG = false;
    /**
     * Number of build-menu slots, matching the indices 0 to 15 that getTypeFromMenuBuildings maps
     * to building types.
     */
    public static final int MENU_BUILDING_COUNT = 16;
    /**
     * Indices of the six skirmish setup tabs, used for msSelTab, msKeyTab, SubMenusCounts and the
     * rows of mnuSkirmishSubMenuLock.
     */
    static final int MNU_CHEST = 4;
    static final int MNU_ENEMY = 1;
    static final int MNU_LEVEL = 3;
    static final int MNU_PLAYER = 0;
    /**
     * Values of a mnuSkirmishSubMenuLock entry, which the menu code tests as literals: 0 hides the
     * item and gives it no row, 1 draws it in the normal font, 2 draws it in the disabled font,
     * and a chosen 2 in any tab hides the OK key and blocks starting the game.
     */
    private static final byte MNU_SUB_DISABLE = 2;
    private static final byte MNU_SUB_LOCK = 0;
    private static final byte MNU_SUB_UNLOCK = 1;
    static final int MNU_VICTORY = 5;
    static final int MNU_WAVE = 2;
    static final int MSE_GOBLINS = 1;
    static final int MSE_RATS = 0;
    static final int MSE_TARTAR = 4;
    static final int MSE_TROLLSS = 2;
    static final int MSE_UNDEAD = 3;
    /**
     * Values of the victory tab choice msSelTab[MNU_VICTORY], in the numbering getTaskString uses:
     * 0 is the fixed first task, 1 to 4 index SKIRMISH_ACCUM_CHEST and 5 to 8 index
     * SKIRMISH_HOLD_DAYS.
     */
    static final int MSV_ACCUM_EASY = 2;
    static final int MSV_ACCUM_HARD = 4;
    static final int MSV_ACCUM_NEWBY = 1;
    static final int MSV_ACCUM_NORM = 3;
    static final int MSV_DESTROY_ALL = 0;
    static final int MSV_HOLD_EASY = 6;
    static final int MSV_HOLD_HARD = 8;
    static final int MSV_HOLD_NEWBY = 5;
    static final int MSV_HOLD_NORMAL = 7;
    static final int MSW_GARPYeS = 4;
    static final int MSW_GOBLINS = 3;
    static final int MSW_MINOTAURS = 5;
    /**
     * MSW_NONE is 0, the wave choice for which generatePoints returns with msPointGen left at 0.
     */
    static final int MSW_NONE = 0;
    static final int MSW_RATS = 1;
    static final int MSW_SKELETONS = 2;
    static final int MSW_VAMPIRES = 6;
    /**
     * Sentinel for no result: buildI and buildJ hold it while nothing is placed, and several
     * lookup methods return it for types they do not know.
     */
    static final int RET_NONE = -1;
    /**
     * Map cell of the build anchor, first and second index into Location.map; the footprint is
     * laid out relative to it through objectMaskOffset.
     */
    static int buildI = RET_NONE;
    static int buildJ = RET_NONE;
    /**
     * Tab titles, item labels and item hints of the skirmish menu, filled by initMenuSkirmish; the
     * label and hint arrays are indexed [tab][item], and each row has SubMenusCounts[tab] entries.
     */
    private static String[] mnuSkirmishScreenTab = null;
    private static String[][] mnuSkirmishSubMenu = null;
    private static String[][] mnuSkirmishSubMenuHint = null;
    /**
     * Row geometry computed in initMenuSkirmish: msLineW is a third of the screen width, msLineH
     * the combined height of the fntM and fntA fonts, and the B variants add twice the
     * DD_ITEM_ZONE frame width as padding; processMenuSkirmish uses msLineBW by msLineBH as each
     * tab's touch box.
     */
    private static int msLineBH = 0;
    private static int msLineBW = 0;
    private static int msLineH = 0;
    private static int msLineW = 0;
    /**
     * Bit mask built by generatePoints: up to 8 of bits 0 to 19 form the first group and up to 4
     * of bits 20 to 27 the second; every call starts it again from 0.
     */
    static int msPointGen = 0;
    /**
     * Index of the highlighted tab, 0 to 5; initMenuSkirmish resets it to 0 and a touch on a tab
     * row in processMenuSkirmish changes it.
     */
    private static int msSelected = 0;
    /**
     * Size of the OK soft-key frame, read in initMenuSkirmish and -1 until then; the back key is
     * drawn and hit-tested with the same size.
     */
    private static int msSoftH = -1;
    private static int msSoftW = -1;
    /**
     * Footprint of objectType, read from StringTable.commonData by initBuildDialog: objectMask
     * holds one int per footprint row with bit n set when column n belongs to the building,
     * objectMaskWHR[0] and [1] give the column and row counts, and objectMaskOffset says how many
     * cells the top-left footprint cell lies before buildI and buildJ.
     */
    static int[] objectMask = null;
    static int[] objectMaskOffset = null;
    static int[] objectMaskWHR = null;
    /**
     * Type being placed by the build dialog; processBuildDialog passes it to Location.addObject
     * and widens the edge clearance when it is 44.
     */
    static int objectType = RET_NONE;
    /**
     * Explanation text left by isPosibleUpgrade when it refuses an upgrade; it is cleared to an
     * empty string on each call that gets past the maximum-level test.
     */
    public static String shortTxt;
    /**
     * Chosen item of each skirmish tab, indexed by the MNU_ constants; being static, it keeps the
     * choices of an earlier visit, which initMenuSkirmish only overrides in the demo case.
     */
    static int[] msSelTab = new int[6];
    /**
     * Horizontal slide offset of each tab row in pixels, moved a step on every drawMenuSkirmish
     * frame.
     */
    private static int[] msKeyTab = new int[6];
    /**
     * Item count of each tab; each entry must equal the length of the same row in
     * mnuSkirmishSubMenuLock, because initMenuSkirmish sizes the label arrays from this table
     * while both menu methods loop over the labels and index the lock row with the same item
     * number.
     */
    private static final int[] SubMenusCounts = new int[] {9, 5, 7, 10, 6, 9};
    /**
     * Lock state of each tab item, with the values described at MNU_SUB_DISABLE; this table holds
     * no 2 entries, and initMenuSkirmish replaces it as a whole in the demo version.
     */
    private static byte[][] mnuSkirmishSubMenuLock = new byte[][] { { 1, 1, 1, 1, 1, 1, 0, 0, 1}, {1, 1, 1, 0, 0}, {1, 1, 0, 1, 1, 0, 0}, {1, 1, 1, 0, 1, 0, 0, 1, 0, 1}, {1, 1, 1, 1, 1, 1}, {1, 1, 1, 1, 1, 1, 1, 1, 1}};

    /**
     * Recomputes the highest level among usable buildings in five Location lists and whether any
     * usable type 44 object exists. Each global level is first reset to 0, so an empty list, or
     * one whose objects are all in excluded states, yields 0. Example: an agrella list holding a
     * level 1 temple and a level 3 temple in state 12 gives agrellaGlobalLevel 1. getCostBuilding,
     * getCostBuildingUpgrade and isPosibleBuild read these values, so they see old results until
     * this runs again.
     */
    static void calcBuildingsLevels()
    {
        ListItem item = Location.agrella;
        Location.agrellaGlobalLevel = 0;

        while (item != null)
        {
            GameObject value = item.getValue();
            if (value != null)
            {
                // Only the low byte of state is compared; states 14, 17, 12, 6 and 11 are left out
                // of the maximum, and the same exclusion repeats for every list below.
                int iAntistate = value.state & 255;
                if (iAntistate != 14 && iAntistate != 17 && iAntistate != 12 && iAntistate != 6 && iAntistate != 11)
                {
                    if (Location.agrellaGlobalLevel < value.level)
                    {
                        Location.agrellaGlobalLevel = value.level;
                    }
                }
            }

            item = item.next();
        }

        item = Location.crypta;
        Location.cryptaGlobalLevel = 0;

        while (item != null)
        {
            GameObject value = item.getValue();
            if (value != null)
            {
                int iAntistate = value.state & 255;
                if (iAntistate != 14 && iAntistate != 17 && iAntistate != 12 && iAntistate != 6 && iAntistate != 11)
                {
                    if (Location.cryptaGlobalLevel < value.level)
                    {
                        Location.cryptaGlobalLevel = value.level;
                    }
                }
            }

            item = item.next();
        }

        item = Location.wizard_guilds;
        Location.wizardGlobalLevel = 0;

        while (item != null)
        {
            GameObject value = item.getValue();
            if (value != null)
            {
                int iAntistate = value.state & 255;
                if (iAntistate != 14 && iAntistate != 17 && iAntistate != 12 && iAntistate != 6 && iAntistate != 11)
                {
                    if (Location.wizardGlobalLevel < value.level)
                    {
                        Location.wizardGlobalLevel = value.level;
                    }
                }
            }

            item = item.next();
        }

        item = Location.blacksmiths;
        Location.bsmithGlobalLevel = 0;

        while (item != null)
        {
            GameObject value = item.getValue();
            if (value != null)
            {
                int iAntistate = value.state & 255;
                if (iAntistate != 14 && iAntistate != 17 && iAntistate != 12 && iAntistate != 6 && iAntistate != 11)
                {
                    if (Location.bsmithGlobalLevel < value.level)
                    {
                        Location.bsmithGlobalLevel = value.level;
                    }
                }
            }

            item = item.next();
        }

        item = Location.libraries;
        Location.libraryGlobalLevel = 0;

        while (item != null)
        {
            GameObject value = item.getValue();
            if (value != null)
            {
                int iAntistate = value.state & 255;
                if (iAntistate != 14 && iAntistate != 17 && iAntistate != 12 && iAntistate != 6 && iAntistate != 11)
                {
                    if (Location.libraryGlobalLevel < value.level)
                    {
                        Location.libraryGlobalLevel = value.level;
                    }
                }
            }

            item = item.next();
        }

        // Here the type 44 objects are picked out of the whole dynamic object list, and the result
        // is only a 0 or 1 flag, not the level of any windmill.
        item = Location.dynamicObjectsList;
        Location.dwarfWindmillGlobalLevel = 0;

        while (item != null)
        {
            GameObject value = item.getValue();
            if (value != null && value.type == 44)
            {
                int iAntistate = value.state & 255;
                if (iAntistate != 14 && iAntistate != 17 && iAntistate != 12 && iAntistate != 6 && iAntistate != 11)
                {
                    Location.dwarfWindmillGlobalLevel = 1;
                }
            }

            item = item.next();
        }
    }

    /**
     * Chooses the icon sheet for an object type: HERO_ICONS for the first group of cases,
     * ICONS_BUILDING for the second, RET_NONE for anything else. getIcoAnimFrame supplies the
     * frame inside that sheet, so a type added here needs a matching frame there.
     */
    static int getIcoAnimID(int type)
    {
        switch (type)
        {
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
                return Import.HERO_ICONS;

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
                return Import.ICONS_BUILDING;

            default:
                return RET_NONE;
        }
    }

    /**
     * Returns the localized help text of an object type from StringTable. Several types share one
     * key, and types 70, 241 and 249 switch to a level-specific key on certain values of
     * Location.level; for example type 249 reads hlpMonstersHouse14 on level 14,
     * hlpMonstersHouse15 on level 15 and hlpMonstersHouse2 on every other level. An unknown type
     * returns a fixed marker text with the type number appended rather than throwing.
     */
    static String getStringHelp(int type)
    {
        switch (type)
        {
            case 0:
                return StringTable.getProperty("hlpUnitWarrior");

            case 1:
                return StringTable.getProperty("hlpUnitRanger");

            case 2:
                return StringTable.getProperty("hlpUnitPaladin");

            case 3:
                return StringTable.getProperty("hlpUnitDWarrior");

            case 4:
                return StringTable.getProperty("hlpUnitBarbarian");

            case 5:
                return StringTable.getProperty("hlpUnitElf");

            case 6:
                return StringTable.getProperty("hlpUnitDwarf");

            case 7:
                return StringTable.getProperty("hlpUnitWizard");

            case 8:
                return StringTable.getProperty("hlpUnitWizardHealer");

            case 9:
                return StringTable.getProperty("hlpUnitWizardNecromancer");

            case 10:
                return StringTable.getProperty("hlpUnitTaxCollector");

            case 13:
            case 14:
                return StringTable.getProperty("hlpStatue");

            case 15:
                return StringTable.getProperty("hlpUnitWarder");

            case 24:
                return StringTable.getProperty("hlpUnitNecromancer");

            case 25:
                return StringTable.getProperty("hlpUnitGiantRat");

            case 26:
                return StringTable.getProperty("hlpUnitQuestDwarf");

            case 27:
                return StringTable.getProperty("hlpMarket");

            case 28:
                return StringTable.getProperty("hlpBlcksmth");

            case 29:
                return StringTable.getProperty("hlpDwarfTower");

            case 30:
                return StringTable.getProperty("hUGolem");

            case 32:
                return StringTable.getProperty("hlpCastle");

            case 33:
                return StringTable.getProperty("hlpWarriorG");

            case 34:
                return StringTable.getProperty("hlpRangerG");

            case 35:
                return StringTable.getProperty("hlpWizardGuild");

            case 36:
                return StringTable.getProperty("hlpAgrellaTemple");

            case 37:
                return StringTable.getProperty("hlpCryptaTemple");

            case 38:
                return StringTable.getProperty("hlpKrolmTemple");

            case 39:
                return StringTable.getProperty("hlpBlcksmth");

            case 40:
                return StringTable.getProperty("hlpGuardTower");

            case 41:
                return StringTable.getProperty("hlpMarket");

            case 42:
            case 47:
                return StringTable.getProperty("hlpStatue");

            case 43:
                return StringTable.getProperty("hlpElfBungalow");

            case 44:
                return StringTable.getProperty("hlpDwarfWindMill");

            case 45:
                return StringTable.getProperty("hlpDwarfTower");

            case 46:
                return StringTable.getProperty("hlpGnomeHouel");

            case 48:
                return StringTable.getProperty("hlpLibrary");

            case 49:
                return StringTable.getProperty("hlpFontan");

            case 50:
                return StringTable.getProperty("hlpHouse");

            case 51:
            case 52:
                return StringTable.getProperty("hlpCanalization");

            case 53:
                return StringTable.getProperty("hlpGraveyard");

            case 64:
                return StringTable.getProperty("hlpMLair");

            case 65:
                return StringTable.getProperty("hlpMLair");

            case 66:
                return StringTable.getProperty("hlpMLair");

            case 67:
                return StringTable.getProperty("hlpMLair");

            case 68:
                return StringTable.getProperty("hlpMLair");

            case 69:
                return StringTable.getProperty("hlpMLair");

            case 70:
                if (Location.level == 16)
                {
                    return StringTable.getProperty("hlpVampireCastle16");
                }

                return StringTable.getProperty("hlpMLair");

            case 71:
                return StringTable.getProperty("hlpMLair");

            case 72:
                return StringTable.getProperty("hlpMLair");

            case 73:
                return StringTable.getProperty("hlpMLair");

            case 74:
                return StringTable.getProperty("hlpMLair");

            case 75:
                return StringTable.getProperty("hlpMonstersHouse");

            case 76:
                return StringTable.getProperty("hlpWndMllQst");

            case 77:
                return StringTable.getProperty("hDrgnFrzn");

            case 80:
                return StringTable.getProperty("hlpUnitGiantRat");

            case 81:
                return StringTable.getProperty("hlpUnitMinotaur");

            case 82:
                return StringTable.getProperty("hlpUnitSpider");

            case 83:
                return StringTable.getProperty("hlpUnitGarpy");

            case 84:
                return StringTable.getProperty("hlpUnitSkelet");

            case 85:
                return StringTable.getProperty("hlpUnitVampire");

            case 86:
                return StringTable.getProperty("hlpUnitZombie");

            case 87:
                return StringTable.getProperty("hlpUnitTroll");

            case 88:
                return StringTable.getProperty("hlpUnitDubolom");

            case 89:
                return StringTable.getProperty("hlpUnitGoblin");

            case 90:
                return StringTable.getProperty("hlpUnitGoblinChampion");

            case 91:
                return StringTable.getProperty("hlpUnitGoblinArcher");

            case 92:
                return StringTable.getProperty("hUGolem");

            case 93:
                return StringTable.getProperty("hlpUnitGoblinShaman");

            case 94:
                return StringTable.getProperty("hlpRedDragon");

            case 95:
                return StringTable.getProperty("hUBlackDragon");

            case 124:
                return StringTable.getProperty("hlpMLair");

            case 125:
                return StringTable.getProperty("hlpMLair");

            case 126:
                return StringTable.getProperty("hlpMLair");

            case 236:
                return StringTable.getProperty("hlpUnitQuestWizardHealer");

            case 237:
                return StringTable.getProperty("hlpQuestMainAgrellaTemple");

            case 238:
                return StringTable.getProperty("hlpQuestAgrellaTemple");

            case 239:
            case 240:
                return StringTable.getProperty("hlpUnitQuestPaladin");

            case 241:
                if (Location.level == 16)
                {
                    return StringTable.getProperty("hlpQuestGuardTower16");
                }

                return StringTable.getProperty("hlpQuestGuardTower");

            case 242:
                return StringTable.getProperty("hlpUnitGarpy");

            case 243:
                return StringTable.getProperty("hlpEnemyWizardElf");

            case 244:
                return StringTable.getProperty("hlpQueenElfBungalow");

            case 245:
            case 246:
                return StringTable.getProperty("hlpEnemyElfBungalow");

            case 248:
                return StringTable.getProperty("hlpEnemyCrypa");

            case 249:
                if (Location.level == 14)
                {
                    return StringTable.getProperty("hlpMonstersHouse14");
                }

                if (Location.level == 15)
                {
                    return StringTable.getProperty("hlpMonstersHouse15");
                }

                return StringTable.getProperty("hlpMonstersHouse2");

            case 250:
                return StringTable.getProperty("hlpEnemyElfBungalow");

            case 251:
                return StringTable.getProperty("hlpEnemyElf");

            default:
                return "!!! \u0422\u0415\u041a\u0421\u0422 \u041d\u0415 \u041d\u0410\u0419\u0414\u0415\u041d... TYPE == " + type + " !!!";
        }
    }

    /**
     * Returns the localized display name of an object type. Several types map to one key, for
     * instance 28 and 39 both read hBlcksmth and 244 to 246 and 250 all read hElfBung. An unknown
     * type is logged through Main.out and returns "!TYPE n!" with its number, so the default
     * branch never yields null.
     */
    static String getTypeName(int type)
    {
        switch (type)
        {
            case 0:
                return StringTable.getProperty("hUWarrior");

            case 1:
                return StringTable.getProperty("hURanger");

            case 2:
                return StringTable.getProperty("hUPaladin");

            case 3:
                return StringTable.getProperty("hUDWarrior");

            case 4:
                return StringTable.getProperty("hUBararian");

            case 5:
                return StringTable.getProperty("hUElf");

            case 6:
                return StringTable.getProperty("hUDwarf");

            case 7:
                return StringTable.getProperty("hUWizard");

            case 8:
                return StringTable.getProperty("hUHealer");

            case 9:
                return StringTable.getProperty("hUNecro");

            case 10:
                return StringTable.getProperty("hUTaxColl");

            case 13:
            case 14:
                return StringTable.getProperty("hStatue");

            case 15:
                return StringTable.getProperty("hUWarder");

            case 24:
                return StringTable.getProperty("hUNecro");

            case 25:
                return StringTable.getProperty("hUGiantRat");

            case 26:
                return StringTable.getProperty("hUDwarf");

            case 27:
                return StringTable.getProperty("hMarket");

            case 28:
                return StringTable.getProperty("hBlcksmth");

            case 29:
                return StringTable.getProperty("hDwarfT");

            case 30:
                return StringTable.getProperty("hUGolem");

            case 32:
                return StringTable.getProperty("hCastle");

            case 33:
                return StringTable.getProperty("hWarriorG");

            case 34:
                return StringTable.getProperty("hRangerG");

            case 35:
                return StringTable.getProperty("hWizardG");

            case 36:
                return StringTable.getProperty("hAgrella");

            case 37:
                return StringTable.getProperty("hCrypta");

            case 38:
                return StringTable.getProperty("hKrolmT");

            case 39:
                return StringTable.getProperty("hBlcksmth");

            case 40:
                return StringTable.getProperty("hGuardT");

            case 41:
                return StringTable.getProperty("hMarket");

            case 42:
            case 47:
                return StringTable.getProperty("hStatue");

            case 43:
                return StringTable.getProperty("hElfBung");

            case 44:
                return StringTable.getProperty("hDwarfW");

            case 45:
                return StringTable.getProperty("hDwarfT");

            case 46:
                return StringTable.getProperty("hGnomeH");

            case 48:
                return StringTable.getProperty("hLibrary");

            case 49:
                return StringTable.getProperty("hFontan");

            case 50:
                return StringTable.getProperty("hHouse");

            case 51:
            case 52:
                return StringTable.getProperty("hCanaliz");

            case 53:
                return StringTable.getProperty("hGraveY");

            case 64:
                return StringTable.getProperty("hMLair");

            case 65:
                return StringTable.getProperty("hMLair");

            case 66:
                return StringTable.getProperty("hMLair");

            case 67:
                return StringTable.getProperty("hMLair");

            case 68:
                return StringTable.getProperty("hMLair");

            case 69:
                return StringTable.getProperty("hMLair");

            case 70:
                return StringTable.getProperty("hMLair");

            case 71:
                return StringTable.getProperty("hGobHouse");

            case 72:
                return StringTable.getProperty("hGobHouse");

            case 73:
                return StringTable.getProperty("hGobHouse");

            case 74:
                return StringTable.getProperty("hGobVill");

            case 75:
                return StringTable.getProperty("hMnstrHous");

            case 76:
                return StringTable.getProperty("hWndMllQst");

            case 77:
                return StringTable.getProperty("hDrgnFrzn");

            case 80:
                return StringTable.getProperty("hUGiantRat");

            case 81:
                return StringTable.getProperty("hUMinotaur");

            case 82:
                return StringTable.getProperty("hUSpider");

            case 83:
                return StringTable.getProperty("hUGarpy");

            case 84:
                return StringTable.getProperty("hUSkelet");

            case 85:
                return StringTable.getProperty("hUVampire");

            case 86:
                return StringTable.getProperty("hUZombie");

            case 87:
                return StringTable.getProperty("hUTroll");

            case 88:
                return StringTable.getProperty("hUDubolom");

            case 89:
                return StringTable.getProperty("hUGoblin");

            case 90:
                return StringTable.getProperty("hUGoblinC");

            case 91:
                return StringTable.getProperty("hUGoblinA");

            case 92:
                return StringTable.getProperty("hUGolem");

            case 93:
                return StringTable.getProperty("hUGoblinD");

            case 94:
                return StringTable.getProperty("hURedDragon");

            case 95:
                return StringTable.getProperty("hUBlackDragon");

            case 124:
                return StringTable.getProperty("hMLair");

            case 125:
                return StringTable.getProperty("hMLair");

            case 126:
                return StringTable.getProperty("hMLair");

            case 236:
                return StringTable.getProperty("hUHealer");

            case 237:
            case 238:
                return StringTable.getProperty("hAgrella");

            case 239:
            case 240:
                return StringTable.getProperty("hUPaladin");

            case 241:
                return StringTable.getProperty("hGuardT");

            case 242:
                return StringTable.getProperty("hUGarpy");

            case 243:
                return StringTable.getProperty("hUElfW");

            case 244:
            case 245:
            case 246:
                return StringTable.getProperty("hElfBung");

            case 248:
                return StringTable.getProperty("hCrypta");

            case 249:
                return StringTable.getProperty("hMnstrHous");

            case 250:
                return StringTable.getProperty("hElfBung");

            case 251:
                return StringTable.getProperty("hUElf");

            default:
                Main.out("getHeroHeader() header not found...");
                return "!TYPE " + type + "!";
        }
    }

    /**
     * Maps a hero action code to its status text. Codes 1 to 18 and 21 to 52 have keys, with 36 to
     * 38 sharing aSupport; any other code, including 0, 19 and 20, gives an empty string, since a
     * default label placed mid-switch still applies only to unmatched values.
     */
    static String getStringHeroAction(int action)
    {
        switch (action)
        {
            case 1:
                return StringTable.getProperty("aThink");

            case 2:
                return StringTable.getProperty("aExplore");

            case 3:
                return StringTable.getProperty("aFights");

            case 4:
                return StringTable.getProperty("aHunt");

            case 5:
                return StringTable.getProperty("aMoving");

            case 6:
                return StringTable.getProperty("aGoHome");

            case 7:
                return StringTable.getProperty("aRest");

            case 8:
                return StringTable.getProperty("aInjured");

            case 9:
                return StringTable.getProperty("aGoBuyWeapon");

            case 10:
                return StringTable.getProperty("aGoBuyArmor");

            case 11:
                return StringTable.getProperty("aBuyWeapon");

            case 12:
                return StringTable.getProperty("aBuyArmor");

            case 13:
                return StringTable.getProperty("aGoBuyCurePotions");

            case 14:
                return StringTable.getProperty("aBuyCurePotions");

            case 15:
                return StringTable.getProperty("aGoBuyAmuletTeleportation");

            case 16:
                return StringTable.getProperty("aBuyAmuletTeleportation");

            case 17:
                return StringTable.getProperty("aGoBuyRingProtection");

            case 18:
                return StringTable.getProperty("aBuyRingProtection");

            default:
                return "";

            case 21:
                return StringTable.getProperty("aDefendHome");

            case 22:
                return StringTable.getProperty("aDefendKingdom");

            case 23:
                return StringTable.getProperty("aDestroyMonsterLair");

            case 24:
                return StringTable.getProperty("aLeaveKingdom");

            case 25:
                return StringTable.getProperty("aGoGetsTreasure");

            case 26:
                return StringTable.getProperty("aGetsTreasure");

            case 27:
                return StringTable.getProperty("aGoPoisonWeapon");

            case 28:
                return StringTable.getProperty("aPoisonsWeapon");

            case 29:
                return StringTable.getProperty("aGoEnchantWeapon");

            case 30:
                return StringTable.getProperty("aEnchantWeapon");

            case 31:
                return StringTable.getProperty("aGoEnchantArmor");

            case 32:
                return StringTable.getProperty("aEnchantArmor");

            case 33:
                return StringTable.getProperty("aRunsInFear");

            case 34:
                return StringTable.getProperty("aRefugeAtHome");

            case 35:
                return StringTable.getProperty("aInRage");

            case 36:
            case 37:
            case 38:
                return StringTable.getProperty("aSupport");

            case 39:
                return StringTable.getProperty("aActs");

            case 40:
                return StringTable.getProperty("aListening");

            case 41:
                return StringTable.getProperty("aGoBuilding");

            case 42:
                return StringTable.getProperty("aBuilding");

            case 43:
                return StringTable.getProperty("aHealing");

            case 44:
                return StringTable.getProperty("aSupportsHeal");

            case 45:
                return StringTable.getProperty("aResurection");

            case 46:
                return StringTable.getProperty("aGoLootingGravestones");

            case 47:
                return StringTable.getProperty("aLootingGravestones");

            case 48:
                return StringTable.getProperty("aGoSteal");

            case 49:
                return StringTable.getProperty("aStealing");

            case 50:
                return StringTable.getProperty("aGoToFlagExploring");

            case 51:
                return StringTable.getProperty("aGoToAward");

            case 52:
                return StringTable.getProperty("aDestroyBuilding");
        }
    }

    /**
     * Alternative recruit price that is nonzero only for type 33 while an Agrella or a Crypta
     * temple is counted present; either gives 1000, and every other case gives 0.
     */
    static int getCostRecruitAlt(int type)
    {
        if (type == 33)
        {
            if (Location.iAgrellaPresent > 0)
            {
                return 1000;
            }

            if (Location.iCryptaPresent > 0)
            {
                return 1000;
            }
        }

        return 0;
    }

    /**
     * Construction price of a building type; most types scale with how many of that type already
     * stand, read from the Location counters that bornObject and killObject keep. Example: with
     * one warrior guild present and a working blacksmith, type 33 costs (1 + 1) * 800 * 95 / 100 =
     * 1520. Types not listed cost 0.
     */
    static int getCostBuilding(int type)
    {
        // a working blacksmith gives a 5% discount
        int discountMul;
        int discountDiv;
        // The discount needs both a counted blacksmith and a bsmithGlobalLevel above 0 from
        // calcBuildingsLevels; without them multiplying and dividing by 1 leaves the price as it
        // is.
        if (Location.iBlacksmithPresent > 0 && Location.bsmithGlobalLevel > 0)
        {
            discountMul = 95;
            discountDiv = 100;
        }
        else
        {
            discountMul = 1;
            discountDiv = 1;
        }

        // Multiplying before dividing keeps the discount exact until one final integer division,
        // which rounds down: 600 * 95 / 100 = 570.
        if (type == 13 || type == 14)
        {
            return discountMul * 600 / discountDiv;
        }
        else if (type == 33)
        {
            // The counters hold the number already standing, so the first warrior guild costs 800,
            // the second 1600 and the third 2400 before any discount.
            return (Location.iWarriorGPresent + 1) * 800 * discountMul / discountDiv;
        }
        else if (type == 34)
        {
            return (Location.iRangerGPresent + 1) * 700 * discountMul / discountDiv;
        }
        else if (type == 35)
        {
            return (Location.iWizardGPresent + 1) * 1500 * discountMul / discountDiv;
        }
        else if (type == 36)
        {
            return (Location.iAgrellaPresent + 1) * 1500 * discountMul / discountDiv;
        }
        else if (type == 37)
        {
            return (Location.iCryptaPresent + 1) * 1000 * discountMul / discountDiv;
        }
        else if (type == 38)
        {
            return (Location.iKrolmPresent + 1) * 1500 * discountMul / discountDiv;
        }
        else if (type == 39)
        {
            return discountMul * 500 / discountDiv;
        }
        else if (type == 40)
        {
            // Guard towers use a doubled multiplier over a quadrupled divisor, so the price is
            // half of (count + 2) * 600: no towers gives 2 * 600 * 2 / 4 = 600, one tower gives
            // 900, and with the discount no towers gives 2 * 600 * 190 / 400 = 570.
            return (Location.iGuardTowerPresent + 2) * 600 * (discountMul << 1) / (discountDiv << 2);
        }
        else if (type == 41)
        {
            return (Location.iMarketplacePresent + 1) * 1500 * discountMul / discountDiv;
        }
        else if (type == 42 || type == 47)
        {
            return discountMul * 600 / discountDiv;
        }
        else if (type == 43)
        {
            return (Location.iElfBungalowPresent + 1) * 750 * discountMul / discountDiv;
        }
        else if (type == 44)
        {
            return (Location.iDwarfWindmillPresent + 1) * 1250 * discountMul / discountDiv;
        }
        else if (type == 45)
        {
            return discountMul * 1000 / discountDiv;
        }
        else if (type == 46)
        {
            // Gnome houses double in price with each one present, since 1 << count is the factor:
            // 100, then 200, then 400.
            return (1 << Location.iGnomeHouelPresent) * 100 * discountMul / discountDiv;
        }
        else if (type == 48)
        {
            return discountMul * 600 / discountDiv;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Decides whether a building type may be built now. A type is allowed at all only if it
     * appears in the level's objectsOnLevel list; with checkLimits false that is the whole test.
     * With checkLimits true the global building cap is checked next and then a rule for the type,
     * and types without a rule are refused.
     */
    static boolean isPosibleBuild(int type, boolean checkLimits)
    {
        boolean onLevel = false;

        if (Location.objectsOnLevel != null)
        {
            int count = Location.objectsOnLevel.length;

            for (int i = 0; i < count; ++i)
            {
                // The type sits in the upper 16 bits of each entry and the lower half is ignored;
                // the scan stops at the first match, and a null list means nothing can be built.
                if ((Location.objectsOnLevel[i] >> 16 & 65535) == type)
                {
                    onLevel = true;
                    break;
                }
            }
        }

        if (!onLevel)
        {
            return false;
        }

        if (!checkLimits)
        {
            return true;
        }

        // Once iBuildingsPresent reaches iBuildingsMaxPresent no type can be built, whatever its
        // own rule says.
        if (Location.iBuildingsPresent >= Location.iBuildingsMaxPresent)
        {
            return false;
        }
        else if (type == 33 || type == 34 || type == 39 || type == 40 || type == 41)
        {
            return true;
        }
        else if (type == 35 || type == 42)
        {
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2;
        }
        else if (type == 36)
        {
            // The temples 36, 37 and 38 exclude each other: each needs the other two counters at
            // 0, besides a castle that is not dead and has level 2 or more.
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iCryptaPresent <= 0 && Location.iKrolmPresent <= 0;
        }
        else if (type == 37)
        {
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iAgrellaPresent <= 0 && Location.iKrolmPresent <= 0;
        }
        else if (type == 38)
        {
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iAgrellaPresent <= 0 && Location.iCryptaPresent <= 0;
        }
        else if (type == 43)
        {
            // Types 43, 44 and 46 form another exclusive group: an elf bungalow needs no windmill
            // and no gnome house, a windmill no bungalow and no gnome house, and a gnome house no
            // windmill, no dwarf tower and no bungalow.
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iDwarfWindmillPresent <= 0 && Location.iGnomeHouelPresent <= 0;
        }
        else if (type == 44)
        {
            // Finds the highest blacksmith level, stopping as soon as 3 is reached since only
            // level 3 passes the test below; blacksmiths are counted here whatever their state,
            // unlike in calcBuildingsLevels.
            ListItem item = Location.blacksmiths;
            int maxLevel;

            for (maxLevel = 0; item != null && maxLevel < 3; item = item.next())
            {
                GameObject value = item.getValue();
                if (value != null && value.level > maxLevel)
                {
                    maxLevel = value.level;
                }
            }

            return !Script.isObjectIsDead(Location.castle) && Location.iBlacksmithPresent > 0 && maxLevel == 3 && Location.castle.level >= 2 && Location.iElfBungalowPresent <= 0 && Location.iGnomeHouelPresent <= 0;
        }
        else if (type == 45)
        {
            // A dwarf tower needs a windmill counted present and a dwarfWindmillGlobalLevel above
            // 0, which only calcBuildingsLevels sets.
            return Location.iDwarfWindmillPresent > 0 && Location.dwarfWindmillGlobalLevel > 0;
        }
        else if (type == 46)
        {
            return Location.iDwarfWindmillPresent <= 0 && Location.iDwarfTowerPresent <= 0 && Location.iElfBungalowPresent <= 0;
        }
        else if (type == 47)
        {
            // Type 47 needs more than 8 heroes, so 9 is the first count that allows it.
            return !Script.isObjectIsDead(Location.castle) && Location.castle.level >= 2 && Location.iHeroesPresent > 8;
        }
        else if (type == 48)
        {
            // A library needs a wizard guild counted present whose level calcBuildingsLevels
            // recorded as above 0.
            return Location.iWizardGPresent > 0 && Location.wizardGlobalLevel > 0;
        }
        else
        {
            return false;
        }
    }

    /**
     * Tells whether a building may rise one level and, on some refusals, leaves a reason in
     * shortTxt for display. At or above maxLevel it returns false before shortTxt is touched;
     * otherwise shortTxt is cleared first. Types without a case, such as 33, 34 and 38, are never
     * upgradable here.
     */
    static boolean isPosibleUpgrade(DynamicObject object)
    {
        if (object.level >= object.maxLevel)
        {
            return false;
        }
        else
        {
            shortTxt = "";

            switch (object.type)
            {
                case 32:
                    // Castle upgrades need heroes: 4 to go from level 1 to 2 and 12 to go from 2
                    // to 3. With 1 hero at level 1 the text is the no-heroes phrase, then 3, then
                    // the heroes word, joined by spaces; any other level is refused without a
                    // hint.
                    if (object.level == 1)
                    {
                        if (Location.iHeroesPresent >= 4)
                        {
                            return true;
                        }

                        shortTxt = StringTable.getProperty("shortTxtNoHeroes") + " " + (4 - Location.iHeroesPresent) + " " + StringTable.getProperty("shortTxtHeroes");
                        return false;
                    }
                    else if (object.level == 2)
                    {
                        if (Location.iHeroesPresent >= 12)
                        {
                            return true;
                        }

                        shortTxt = StringTable.getProperty("shortTxtNoHeroes") + " " + (12 - Location.iHeroesPresent) + " " + StringTable.getProperty("shortTxtHeroes");
                        return false;
                    }
                    else
                    {
                        return false;
                    }

                default:
                    return false;

                // The wizard guild and the two temples go from 1 to 2 freely, and from 2 to 3 only
                // when the castle exists and has reached level 3.
                case 35:
                case 36:
                case 37:
                    if (object.level == 1)
                    {
                        return true;
                    }
                    else
                    {
                        return object.level == 2 && Location.castle != null && Location.castle.level >= 3;
                    }

                case 39:
                    // The blacksmith must have both weapon and armor levels above its own level,
                    // stay below 3 and have low state byte 7. The hint is set whenever either item
                    // level lags, and not when only the state or the level cap blocks. Example:
                    // level 1 with weaponLevel 2 and armorLevel 1 sets the hint and returns false.
                    if (object.weaponLevel <= object.level || object.armorLevel <= object.level)
                    {
                        shortTxt = StringTable.getProperty("shortTxtNeedMoreUpdates");
                    }

                    return object.weaponLevel > object.level && object.armorLevel > object.level && object.level < 3 && (object.state & 255) == 7;

                case 41:
                    // Marketplace upgrades depend on flag bits read with getParam: 2 and 256 for
                    // level 1, and 512 as well for level 2; a missing bit sets the
                    // needs-more-updates hint, and level 3 is refused silently.
                    if (object.level == 1)
                    {
                        if (object.getParam(2) && object.getParam(256))
                        {
                            return true;
                        }
                        else
                        {
                            shortTxt = StringTable.getProperty("shortTxtNeedMoreUpdates");
                            return false;
                        }
                    }
                    else
                    {
                        if (object.level == 2)
                        {
                            if (object.getParam(512) && object.getParam(2) && object.getParam(256))
                            {
                                return true;
                            }

                            shortTxt = StringTable.getProperty("shortTxtNeedMoreUpdates");
                        }

                        return false;
                    }

                case 48:
                    // The library rises only from level 1 and needs flag bits 32, 2048 and 4096;
                    // from any other level it is refused without a hint.
                    if (object.level == 1)
                    {
                        if (object.getParam(32) && object.getParam(2048) && object.getParam(4096))
                        {
                            return true;
                        }
                        else
                        {
                            shortTxt = StringTable.getProperty("shortTxtNeedMoreUpdates");
                            return false;
                        }
                    }
                    else
                    {
                        return false;
                    }
            }
        }
    }

    /**
     * Price of raising a building from its current level, read from a per-type table at index
     * level - 1, so a level 1 building pays the first entry; object.level must be at least 1 and
     * within the table, or the array access throws. The blacksmith discount works as in
     * getCostBuilding, and types without a table cost 0.
     */
    static int getCostBuildingUpgrade(DynamicObject object)
    {
        // a working blacksmith gives a 5% discount
        int discountMul;
        int discountDiv;
        if (Location.iBlacksmithPresent > 0 && Location.bsmithGlobalLevel > 0)
        {
            discountMul = 95;
            discountDiv = 100;
        }
        else
        {
            discountMul = 1;
            discountDiv = 1;
        }

        switch (object.type)
        {
            case 32:
                return COST_CASTLE_UPGRADE[object.level - 1] * discountMul / discountDiv;

            default:
                return 0;

            case 35:
                return COST_WIZARD_GUILD_UPGRADE[object.level - 1] * discountMul / discountDiv;

            case 36:
                return COST_AGRELLA_TEMPLE_UPGRADE[object.level - 1] * discountMul / discountDiv;

            case 37:
                return COST_CRYPTA_TEMPLE_UPGRADE[object.level - 1] * discountMul / discountDiv;

            case 39:
                return COST_BLACKSMITH_UPGRADE[object.level - 1] * discountMul / discountDiv;

            case 41:
                return COST_MARKETPALCE_UPGRADE[object.level - 1] * discountMul / discountDiv;

            case 48:
                return COST_LIBRARY_UPGRADE[object.level - 1] * discountMul / discountDiv;
        }
    }

    /**
     * Chooses the small, medium or big collapse effect for a structure type. An unknown type is
     * logged through Main.out and falls back to the big effect, so this method never returns
     * RET_NONE.
     */
    static int getBuildingCrashAnimation(int type)
    {
        switch (type)
        {
            case 13:
            case 14:
                return Import.BUILD_CRASH_SMALL;

            case 27:
                return Import.BUILD_CRASH_BIG;

            case 28:
            case 29:
                return Import.BUILD_CRASH_SMALL;

            case 32:
                return Import.BUILD_CRASH_BIG;

            case 33:
            case 34:
            case 35:
                return Import.BUILD_CRASH_MED;

            case 36:
            case 37:
                return Import.BUILD_CRASH_BIG;

            case 38:
                return Import.BUILD_CRASH_MED;

            case 39:
            case 40:
                return Import.BUILD_CRASH_SMALL;

            case 41:
                return Import.BUILD_CRASH_BIG;

            case 42:
            case 47:
                return Import.BUILD_CRASH_SMALL;

            case 43:
                return Import.BUILD_CRASH_MED;

            case 44:
                return Import.BUILD_CRASH_BIG;

            case 45:
            case 46:
                return Import.BUILD_CRASH_SMALL;

            case 48:
            case 49:
                return Import.BUILD_CRASH_MED;

            case 50:
                return Import.BUILD_CRASH_SMALL;

            case 51:
            case 52:
            case 53:
                return Import.BUILD_CRASH_MED;

            case 54:
            case 55:
            case 56:
            case 57:
                return Import.BUILD_CRASH_SMALL;

            case 64:
                return Import.BUILD_CRASH_MED;

            case 65:
                return Import.BUILD_CRASH_MED;

            case 66:
                return Import.BUILD_CRASH_MED;

            case 67:
                return Import.BUILD_CRASH_MED;

            case 68:
                return Import.BUILD_CRASH_MED;

            case 69:
                return Import.BUILD_CRASH_MED;

            case 70:
                return Import.BUILD_CRASH_BIG;

            case 71:
                return Import.BUILD_CRASH_MED;

            case 72:
                return Import.BUILD_CRASH_MED;

            case 73:
                return Import.BUILD_CRASH_MED;

            case 74:
                return Import.BUILD_CRASH_BIG;

            case 75:
                return Import.BUILD_CRASH_SMALL;

            case 76:
                return Import.BUILD_CRASH_BIG;

            case 77:
                return Import.BUILD_CRASH_BIG;

            case 78:
                return Import.BUILD_CRASH_BIG;

            case 79:
                return Import.BUILD_CRASH_BIG;

            case 124:
                return Import.BUILD_CRASH_BIG;

            case 125:
                return Import.BUILD_CRASH_BIG;

            case 126:
                return Import.BUILD_CRASH_BIG;

            case 237:
            case 238:
                return Import.BUILD_CRASH_BIG;

            case 241:
                return Import.BUILD_CRASH_SMALL;

            case 244:
            case 245:
            case 246:
                return Import.BUILD_CRASH_MED;

            case 248:
                return Import.BUILD_CRASH_BIG;

            case 249:
                return Import.BUILD_CRASH_SMALL;

            case 250:
                return Import.BUILD_CRASH_MED;

            default:
                Main.out("!!!!!! getBuildingCrashAnimation(" + type + ") not found type");
                return Import.BUILD_CRASH_BIG;
        }
    }

    /**
     * Chooses the ruin sprite for a destroyed structure; several quest and enemy types reuse the
     * sprites of other types, such as 245 using the elf bungalow ruins. Unknown types, including
     * 51 to 53 which do have collapse effects, are logged and return RET_NONE, so callers have to
     * check for -1.
     */
    static int getBuildingRuineAnimation(int type)
    {
        switch (type)
        {
            case 13:
                return Import.STATUE3_RUINS;

            case 14:
                return Import.STATUE4_RUINS;

            case 27:
                return Import.MARKETPLACE_RUINS;

            case 28:
                return Import.BLACKSMITH_RUINS;

            case 29:
                return Import.DWARF_TOWER_RUINS;

            case 32:
                return Import.CASTLE_RUINS;

            case 33:
                return Import.WARRIOR_GUILD_RUINS;

            case 34:
                return Import.RANGER_GUILD_RUINS;

            case 35:
                return Import.WIZARD_GUILD_RUINS;

            case 36:
                return Import.AGRELLA_TEMPLE_RUINS;

            case 37:
                return Import.CRYPTA_TEMPLE_RUINS;

            case 38:
                return Import.KROLM_TEMPLE_RUINS;

            case 39:
                return Import.BLACKSMITH_RUINS;

            case 40:
                return Import.GUARDTOWER_RUINS;

            case 41:
                return Import.MARKETPLACE_RUINS;

            case 42:
                return Import.STATUE_RUINS;

            case 43:
                return Import.ELF_BUNGALOW_RUINS;

            case 44:
                return Import.DWARF_WINDMILL_RUINS;

            case 45:
                return Import.DWARF_TOWER_RUINS;

            case 46:
                return Import.GNOME_HOUEL_RUINS;

            case 47:
                return Import.STATUE2_RUINS;

            case 48:
                return Import.LIBRARY_RUINS;

            case 49:
                return Import.FOUNTAIN_RUINS;

            case 50:
                return Import.HOUSE_RUINS;

            case 54:
            case 55:
            case 56:
            case 57:
                return Import.CRYSTAL_CAPTIVITY_RUINS;

            case 64:
                return Import.MONSTERS_LAIR_RUINS;

            case 65:
                return Import.MONSTERS_LAIR2_RUINS;

            case 66:
                return Import.MONSTERS_LAIR_SNOW_RUINS;

            case 67:
                return Import.MONSTERS_LAIR2_SNOW_RUINS;

            case 68:
                return Import.MONSTERS_LAIR_NECRO_RUINS;

            case 69:
                return Import.MONSTERS_LAIR2_NECRO_RUINS;

            case 70:
                return Import.VAMPIRE_CASTLE_RUINS;

            case 71:
                return Import.GOBLIN_HOUSE1_RUINS;

            case 72:
                return Import.GOBLIN_HOUSE2_RUINS;

            case 73:
                return Import.GOBLIN_HOUSE3_RUINS;

            case 74:
                return Import.GOBLIN_VILLAGE_RUINS;

            case 75:
                return Import.HOUSE_MONSTERS_RUINS;

            case 76:
                return Import.DWARF_WINDMILL2_RUINS;

            case 77:
                return Import.DRAGON_FROZEN1_RUINS;

            case 78:
                return Import.DRAGON_FROZEN2_RUINS;

            case 79:
                return Import.DRAGON_FROZEN3_RUINS;

            case 124:
                return Import.GRAVEYARD_QUEST_1_RUINS;

            case 125:
                return Import.GRAVEYARD_QUEST_2_RUINS;

            case 126:
                return Import.GRAVEYARD_QUEST_3_RUINS;

            case 237:
            case 238:
                return Import.AGRELLA_TEMPLE_RUINS;

            case 241:
                return Import.GUARDTOWER_RUINS;

            case 244:
            case 245:
            case 246:
                return Import.ELF_BUNGALOW_RUINS;

            case 248:
                return Import.CRYPTA_TEMPLE_RUINS;

            case 249:
                return Import.HOUSE_MONSTERS_RUINS;

            case 250:
                return Import.ELF_BUNGALOW_RUINS;

            default:
                Main.out("!!!!!! getBuildingRuineAnimation(" + type + ") not found type");
                return RET_NONE;
        }
    }

    /**
     * Returns the stability value of a building at a level. Unlike the upgrade cost tables these
     * are indexed by the level itself, so level 0 reads the first entry. Types 28 and 39 share the
     * blacksmith table and 27 and 41 the marketplace table; every other type gives 0.
     */
    static short getStabilityBuildingUpgrade(int type, int level)
    {
        if (type == 32)
        {
            return STABILITY_CASTLE[level];
        }
        else if (type == 35)
        {
            return STABILITY_WIZARD_GUILD[level];
        }
        else if (type == 36)
        {
            return STABILITY_AGRELLA_TEMPLE[level];
        }
        else if (type == 37)
        {
            return STABILITY_CRYPTA_TEMPLE[level];
        }
        else
        {
            return type != 39 && type != 28 ? (type != 41 && type != 27 ? (type == 48 ? STABILITY_LIBRARY[level] : 0) : STABILITY_MARKETPALCE[level]) : STABILITY_BLACKSMITH[level];
        }
    }

    /**
     * Raises the Location counter belonging to a new object's type; killObject lowers the same
     * counters, and the two must stay paired or prices and build rules drift. Types 51 and 52
     * share one counter, and types not listed change nothing.
     */
    public static void bornObject(int type)
    {
        switch (type)
        {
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
                // When the hero count reaches its cap, bit 2 of showMessage is set so the warning
                // dialog opens only while that bit is clear, not again for each later hero.
                Location.iHeroesPresent++;
                if (Location.iHeroesPresent >= Location.iHeroesMaxPresent && (Location.showMessage & 2) == 0)
                {
                    Location.showMessage |= 2;
                    KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), StringTable.getProperty("maxHeroesReaching"), Import.D_K_FACES, 0, true);
                }
                break;

            case 13:
            case 14:
            case 42:
            case 47:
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

            case 36:
                Location.iAgrellaPresent++;
                break;

            case 37:
                Location.iCryptaPresent++;
                break;

            case 38:
                Location.iKrolmPresent++;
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

            case 44:
                Location.iDwarfWindmillPresent++;
                break;

            case 45:
                Location.iDwarfTowerPresent++;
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
     * Shorthand for killObject(type, true), which counts the loss as a death.
     */
    public static void killObject(int type)
    {
        killObject(type, true);
    }

    /**
     * Lowers the counter of a removed object's type; for hero types 0 to 9 it also counts a death
     * when died is true, and the death count may grow the graveyard.
     */
    public static void killObject(int type, boolean died)
    {
        switch (type)
        {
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
                Location.iHeroesPresent--;
                if (died)
                {
                    ++Location.iHeroesDead;
                }

                // Without a graveyard the method returns here; the return sits inside the hero
                // case, so it only skips the graveyard update below.
                if (Location.graveyard == null)
                {
                    return;
                }

                // The graveyard changes look only on exact counts: the 12th death switches it to
                // level 2 and the 18th to level 3, and counts in between or beyond leave it as it
                // is.
                if (Location.iHeroesDead == 12)
                {
                    Location.graveyard.animation = Location.graveyard.setAnim(Location.graveyard.animation, Import.GRAVEYARD_2);
                    Location.graveyard.level = 2;
                }
                else if (Location.iHeroesDead == 18)
                {
                    Location.graveyard.animation = Location.graveyard.setAnim(Location.graveyard.animation, Import.GRAVEYARD_3);
                    Location.graveyard.level = 3;
                }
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

            case 36:
                Location.iAgrellaPresent--;
                break;

            case 37:
                Location.iCryptaPresent--;
                break;

            case 38:
                Location.iKrolmPresent--;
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

            case 44:
                Location.iDwarfWindmillPresent--;
                break;

            case 45:
                Location.iDwarfTowerPresent--;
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
     * Animation shown while a building of this type is under construction; the statue types use
     * their finished sprites, and any type not listed gives RET_NONE.
     */
    static int getAnimBuild(int type)
    {
        switch (type)
        {
            case 13:
                return Import.STATUE3;

            case 14:
                return Import.STATUE4;

            case 33:
                return Import.WARRIOR_GUILD_BUILD;

            case 34:
                return Import.RANGER_GUILD_BUILD;

            case 35:
                return Import.WIZARD_GUILD_BUILD;

            case 36:
                return Import.AGRELLA_TEMPLE_BUILD;

            case 37:
                return Import.CRYPTA_TEMPLE_BUILD;

            case 38:
                return Import.KROLM_TEMPLE_BUILD;

            case 39:
                return Import.BLACKSMITH_BUILD;

            case 40:
                return Import.GUARDTOWER_BUILD;

            case 41:
                return Import.MARKETPLACE_BUILD;

            case 42:
                return Import.STATUE;

            case 43:
                return Import.ELF_BUNGALOW_BUILD;

            case 44:
                return Import.DWARF_WINDMILL_BUILD;

            case 45:
                return Import.DWARF_TOWER_BUILD;

            case 46:
                return Import.GNOME_HOUEL_BUILD;

            case 47:
                return Import.STATUE2;

            case 48:
                return Import.LIBRARY_1_BUILD;

            case 50:
                return Import.HOUSE_BUILD;

            default:
                return RET_NONE;
        }
    }

    /**
     * Animation of a building being destroyed at the given level. Leveled types accept levels 1 to
     * 3, or 1 to 2 for the library, and return RET_NONE otherwise; the quest temples 237, 238 and
     * 248 reuse the level 3 temple animations.
     */
    static int getAnimDestroy(int type, int level)
    {
        switch (type)
        {
            case 13:
                return Import.STATUE3;

            case 14:
                return Import.STATUE4;

            case 27:
            case 41:
                if (level == 1)
                {
                    return Import.MARKETPLACE_1_DESTROY;
                }

                if (level == 2)
                {
                    return Import.MARKETPLACE_2_DESTROY;
                }

                if (level == 3)
                {
                    return Import.MARKETPLACE_3_DESTROY;
                }

                return RET_NONE;

            case 28:
            case 39:
                if (level == 1)
                {
                    return Import.BLACKSMITH_1_DESTROY;
                }

                if (level == 2)
                {
                    return Import.BLACKSMITH_2_DESTROY;
                }

                if (level == 3)
                {
                    return Import.BLACKSMITH_3_DESTROY;
                }

                return RET_NONE;

            case 29:
                return Import.DWARF_TOWER_DESTROY;

            case 32:
                if (level == 1)
                {
                    return Import.CASTLE_1_DESTROY;
                }

                if (level == 2)
                {
                    return Import.CASTLE_2_DESTROY;
                }

                if (level == 3)
                {
                    return Import.CASTLE_3_DESTROY;
                }

                return RET_NONE;

            case 33:
                return Import.WARRIOR_GUILD_DESTROY;

            case 34:
                return Import.RANGER_GUILD_DESTROY;

            case 35:
                if (level == 1)
                {
                    return Import.WIZARD_GUILD_1_DESTROY;
                }

                if (level == 2)
                {
                    return Import.WIZARD_GUILD_2_DESTROY;
                }

                if (level == 3)
                {
                    return Import.WIZARD_GUILD_3_DESTROY;
                }

                return RET_NONE;

            case 36:
                if (level == 1)
                {
                    return Import.AGRELLA_TEMPLE_1_DESTROY;
                }

                if (level == 2)
                {
                    return Import.AGRELLA_TEMPLE_2_DESTROY;
                }

                if (level == 3)
                {
                    return Import.AGRELLA_TEMPLE_3_DESTROY;
                }

                return RET_NONE;

            case 37:
                if (level == 1)
                {
                    return Import.CRYPTA_TEMPLE_1_DESTROY;
                }

                if (level == 2)
                {
                    return Import.CRYPTA_TEMPLE_2_DESTROY;
                }

                if (level == 3)
                {
                    return Import.CRYPTA_TEMPLE_3_DESTROY;
                }

                return RET_NONE;

            case 38:
                return Import.KROLM_TEMPLE_DESTROY;

            case 40:
                return Import.GUARDTOWER_DESTROY;

            case 42:
                return Import.STATUE;

            case 43:
                return Import.ELF_BUNGALOW_DESTROY;

            case 44:
                return Import.DWARF_WINDMILL_DESTROY;

            case 45:
                return Import.DWARF_TOWER_DESTROY;

            case 46:
                return Import.GNOME_HOUEL_DESTROY;

            case 47:
                return Import.STATUE2;

            case 48:
                if (level == 1)
                {
                    return Import.LIBRARY_1_DESTROY;
                }

                if (level == 2)
                {
                    return Import.LIBRARY_2_DESTROY;
                }

                return RET_NONE;

            case 49:
                return Import.FOUNTAIN;

            case 50:
                return Import.HOUSE_DESTROY;

            case 64:
                return Import.MONSTERS_LAIR_DESTROY;

            case 65:
                return Import.MONSTERS_LAIR2_DESTROY;

            case 66:
                return Import.MONSTERS_LAIR_SNOW_DESTROY;

            case 67:
                return Import.MONSTERS_LAIR2_SNOW_DESTROY;

            case 68:
                return Import.MONSTERS_LAIR_NECRO_DESTROY;

            case 69:
                return Import.MONSTERS_LAIR2_NECRO_DESTROY;

            case 70:
                return Import.VAMPIRE_CASTLE_DESTROY;

            case 71:
                return Import.GOBLIN_HOUSE1_DESTROY;

            case 72:
                return Import.GOBLIN_HOUSE2_DESTROY;

            case 73:
                return Import.GOBLIN_HOUSE3_DESTROY;

            case 74:
                return Import.GOBLIN_VILLAGE_DESTROY;

            case 75:
                return Import.HOUSE_MONSTERS_DESTROY;

            case 76:
                return Import.DWARF_WINDMILL2_DESTROY;

            case 77:
                return Import.DRAGON_FROZEN1_DESTROY;

            case 78:
                return Import.DRAGON_FROZEN2_DESTROY;

            case 79:
                return Import.DRAGON_FROZEN3_DESTROY;

            case 124:
                return Import.GRAVEYARD_QUEST_1_DESTROY;

            case 125:
                return Import.GRAVEYARD_QUEST_2_DESTROY;

            case 126:
                return Import.GRAVEYARD_QUEST_3_DESTROY;

            case 237:
            case 238:
                return Import.AGRELLA_TEMPLE_3_DESTROY;

            case 241:
                return Import.GUARDTOWER_DESTROY;

            case 244:
            case 245:
            case 246:
                return Import.ELF_BUNGALOW_DESTROY;

            case 248:
                return Import.CRYPTA_TEMPLE_3_DESTROY;

            case 249:
                return Import.HOUSE_MONSTERS_DESTROY;

            case 250:
                return Import.ELF_BUNGALOW_DESTROY;

            default:
                return RET_NONE;
        }
    }

    /**
     * Idle animation of a standing building at its level. A leveled type with a level outside its
     * range breaks out of the switch, as does an unlisted type, and both paths log a warning and
     * return -1.
     */
    static int getAnimInside(int type, int level)
    {
        switch (type)
        {
            case 13:
                return Import.STATUE3;

            case 14:
                return Import.STATUE4;

            case 27:
            case 41:
                if (level == 1)
                {
                    return Import.MARKETPLACE_1_ON;
                }

                if (level == 2)
                {
                    return Import.MARKETPLACE_2_ON;
                }

                if (level == 3)
                {
                    return Import.MARKETPLACE_3_ON;
                }

                break;

            case 28:
            case 39:
                if (level == 1)
                {
                    return Import.BLACKSMITH_1_ON;
                }

                if (level == 2)
                {
                    return Import.BLACKSMITH_2_ON;
                }

                if (level == 3)
                {
                    return Import.BLACKSMITH_3_ON;
                }

                break;

            case 29:
                return Import.DWARF_TOWER_ON;

            case 32:
                if (level == 1)
                {
                    return Import.CASTLE_1_ON;
                }

                if (level == 2)
                {
                    return Import.CASTLE_2_ON;
                }

                if (level == 3)
                {
                    return Import.CASTLE_3_ON;
                }

                break;

            case 33:
                return Import.WARRIOR_GUILD_ON;

            case 34:
                return Import.RANGER_GUILD_ON;

            case 35:
                if (level == 1)
                {
                    return Import.WIZARD_GUILD_1_ON;
                }

                if (level == 2)
                {
                    return Import.WIZARD_GUILD_2_ON;
                }

                if (level == 3)
                {
                    return Import.WIZARD_GUILD_3_ON;
                }

                break;

            case 36:
                if (level == 1)
                {
                    return Import.AGRELLA_TEMPLE_1_ON;
                }

                if (level == 2)
                {
                    return Import.AGRELLA_TEMPLE_2_ON;
                }

                if (level == 3)
                {
                    return Import.AGRELLA_TEMPLE_3_ON;
                }

                break;

            case 37:
                if (level == 1)
                {
                    return Import.CRYPTA_TEMPLE_1_ON;
                }

                if (level == 2)
                {
                    return Import.CRYPTA_TEMPLE_2_ON;
                }

                if (level == 3)
                {
                    return Import.CRYPTA_TEMPLE_3_ON;
                }

                break;

            case 38:
                return Import.KROLM_TEMPLE_ON;

            case 40:
                return Import.GUARDTOWER_ON;

            case 42:
                return Import.STATUE;

            case 43:
                return Import.ELF_BUNGALOW_ON;

            case 44:
                return Import.DWARF_WINDMILL_ON;

            case 45:
                return Import.DWARF_TOWER_ON;

            case 46:
                return Import.GNOME_HOUEL_ON;

            case 47:
                return Import.STATUE2;

            case 48:
                if (level == 1)
                {
                    return Import.LIBRARY_1_ON;
                }

                if (level == 2)
                {
                    return Import.LIBRARY_2_ON;
                }

                break;

            case 49:
                return Import.FOUNTAIN;

            case 50:
                return Import.HOUSE_ON;

            case 51:
                return Import.CANALIZATION1;

            case 52:
                return Import.CANALIZATION2;

            // The graveyard treats every level other than 1 and 2 as level 3.
            case 53:
                if (level == 1)
                {
                    return Import.GRAVEYARD_1;
                }
                else
                {
                    return level == 2 ? Import.GRAVEYARD_2 : Import.GRAVEYARD_3;
                }

            case 75:
                return Import.HOUSE_MONSTERS_ON;

            case 241:
                return Import.GUARDTOWER_ON;

            case 249:
                return Import.HOUSE_MONSTERS_ON;
        }

        Main.out("WARNING: getAnimInside(type==" + type + ", level==" + level + ") return: -1");
        return -1;
    }

    /**
     * Animation played while a building rises from the given current level: level 1 leads to the
     * TO2 variant and level 2 to TO3. Guild types 33 and 34 return their idle animation, the
     * library returns its TO2 variant for any level, and everything else gives RET_NONE.
     */
    static int getAnimUpgrade(int type, int level)
    {
        switch (type)
        {
            case 32:
                if (level == 1)
                {
                    return Import.CASTLE_UPDATE_TO2;
                }
                else
                {
                    return level == 2 ? Import.CASTLE_UPDATE_TO3 : RET_NONE;
                }

            case 33:
                return Import.WARRIOR_GUILD_ON;

            case 34:
                return Import.RANGER_GUILD_ON;

            case 35:
                if (level == 1)
                {
                    return Import.WIZARD_GUILD_UPDATE_TO2;
                }
                else
                {
                    return level == 2 ? Import.WIZARD_GUILD_UPDATE_TO3 : RET_NONE;
                }

            case 36:
                if (level == 1)
                {
                    return Import.AGRELLA_TEMPLE_UPDATE_TO2;
                }
                else
                {
                    return level == 2 ? Import.AGRELLA_TEMPLE_UPDATE_TO3 : RET_NONE;
                }

            case 37:
                if (level == 1)
                {
                    return Import.CRYPTA_TEMPLE_UPDATE_TO2;
                }
                else
                {
                    return level == 2 ? Import.CRYPTA_TEMPLE_UPDATE_TO3 : RET_NONE;
                }

            default:
                return RET_NONE;

            case 39:
                if (level == 1)
                {
                    return Import.BLACKSMITH_UPGRADE_TO2;
                }
                else
                {
                    return level == 2 ? Import.BLACKSMITH_UPGRADE_TO3 : RET_NONE;
                }

            case 41:
                if (level == 1)
                {
                    return Import.MARKETPLACE_UPGRADE_TO2;
                }
                else
                {
                    return level == 2 ? Import.MARKETPLACE_UPGRADE_TO3 : RET_NONE;
                }

            case 48:
                return Import.LIBRARY_UPGRADE_TO2;
        }
    }

    /**
     * Starts the placement of a building of the given type: stores the type, loads its footprint
     * and sets the anchor to the cell under the stylus.
     */
    public static void initBuildDialog(int type)
    {
        objectType = type;
        int iAntistate = Script.getAnimID(type);
        // Footprint data is looked up by the animation ID of the type, not by the type itself. All
        // three arrays must exist in StringTable.commonData for that ID, because the drawing, checking and
        // clearing code index them without a null test.
        objectMaskOffset = (int[])StringTable.commonData.get("offset" + iAntistate);
        objectMaskWHR = (int[])StringTable.commonData.get("bitmapWHR" + iAntistate);
        objectMask = (int[])StringTable.commonData.get("bitmap" + iAntistate);
        // The screen point becomes a map cell by inverting the isometric projection; shift binds
        // looser than plus, so the second term is (stY + scrollY) * 2. Example with cellWidth 32,
        // cellWidthDiv2 16 and no scroll: stX 48 and stY 16 give 32 + 32 = 64, so I = 2, and 32 -
        // 32 = 0, so J = 0. Integer division truncates toward zero, so a small negative sum also
        // gives 0.
        buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
        buildJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
        // A first anchor closer than 10 cells to any map edge is dropped, leaving no placement
        // until a tap in processBuildDialog picks a cell.
        if (buildI >= 10 && buildI < Location.mapWidth - 10)
        {
            if (buildJ >= 10 && buildJ < Location.mapHeight - 10)
            {
                return;
            }
        }

        buildI = RET_NONE;
        buildJ = RET_NONE;
    }

    /**
     * Draws the placement preview: one tile per bounding-box cell showing whether it can be built,
     * a yellow outline of the box and the back and OK soft keys. With no placement only the soft
     * keys are drawn.
     */
    public static void drawBuildDialog(Graphics g)
    {
        if (buildI != RET_NONE && buildJ != RET_NONE)
        {
            // mapI walks the first map index (footprint columns) and mapJ walks the second
            // (footprint rows). The top-left cell of the footprint is the build cell minus
            // objectMaskOffset.
            int mapJ = buildJ - objectMaskOffset[1];

            for (int maskRow = 0; maskRow < objectMaskWHR[1]; ++maskRow)
            {
                // mapI restarts at the left edge of the footprint for every row, while mapJ
                // advances once per row.
                int mapI = buildI - objectMaskOffset[0];

                for (int maskCol = 0; maskCol < objectMaskWHR[0]; ++maskCol)
                {
                    int x = Location.mapIsoCoords[mapI << 1][mapJ];
                    int y = Location.mapIsoCoords[(mapI << 1) + 1][mapJ];
                    int cellType;

                    // A masked cell whose lowest map bit is clear cannot take a building and is
                    // busy; with the bit set it counts as buildable, which the occupied test below
                    // may still overturn.
                    if ((objectMask[maskRow] & 1 << maskCol) != 0)
                    {
                        if ((Location.map[mapI][mapJ] & 1) == 0)
                        {
                            cellType = CELL_TYPE_BUSY;
                        }
                        else
                        {
                            cellType = CELL_TYPE_BUILD;
                        }
                    }
                    else
                    {
                        cellType = CELL_TYPE_FREE;
                    }

                    // Map bit 1 marks an occupied cell. It is tested for every cell of the
                    // bounding box, not only masked ones. An occupied cell outside the mask
                    // therefore still turns busy, and in checkBuildMask it blocks the build.
                    if ((Location.map[mapI][mapJ] & 2) != 0)
                    {
                        // the cell stays busy unless the occupying object can be cleared away
                        boolean notClearable = true;
                        // Static objects are kept in lists per 8 by 8 cell block, so only the
                        // block holding this cell is searched, and only objects anchored exactly
                        // on this cell count.
                        int cellI = mapI / 8;
                        int cellJ = mapJ / 8;
                        ListItem staticItem = Location.cellMapStaticObjects[cellI][cellJ];

                        while (staticItem != null)
                        {
                            GameObject value = staticItem.getValue();
                            // These are the types that may be cleared to make room; type 11 counts
                            // only with param 4 set. The same list appears in checkBuildMask and
                            // clearBuildArea. All three copies must stay identical, or the
                            // preview, the check and the clearing will disagree.
                            if (value != null && value.I == mapI && value.J == mapJ && (value.type == 96 || value.type == 97 || value.type == 98 || value.type == 99 || value.type == 100 || value.type == 11 && value.getParam(4) || value.type == 144 || value.type == 145 || value.type == 156 || value.type == 170 || value.type == 179 || value.type == 180 || value.type == 181 || value.type == 182))
                            {
                                notClearable = false;
                            }

                            staticItem = staticItem.next();
                        }

                        // A dynamic object in low state 12 also makes the cell clearable, either
                        // when anchored on it or when its own footprint bitmap covers it. The 3 by
                        // 3 block search catches footprints that reach in from a neighboring
                        // block, and the covered flag ends all three loops at the first hit.
                        boolean covered = false;

                        for (int blockI = cellI - 1; blockI < cellI + 2 && !covered; ++blockI)
                        {
                            for (int blockJ = cellJ - 1; blockJ < cellJ + 2 && !covered; ++blockJ)
                            {
                                if (blockI >= 0 && blockJ >= 0 && blockI < Location.cellMapWidth && blockJ < Location.cellMapHeight)
                                {
                                    for (ListItem item = Location.cellMapDynamicObjects[blockI][blockJ]; item != null && !covered; item = item.next())
                                    {
                                        GameObject value = item.getValue();
                                        if (value != null && (value.state & 255) == 12)
                                        {
                                            if (value.I == mapI && value.J == mapJ)
                                            {
                                                covered = true;
                                                notClearable = false;
                                                break;
                                            }

                                            int animID = Script.getAnimID(value.type);
                                            int[] offset = (int[])StringTable.commonData.get("offset" + animID);
                                            int[] whr = (int[])StringTable.commonData.get("bitmapWHR" + animID);
                                            int[] bitmap = (int[])StringTable.commonData.get("bitmap" + animID);
                                            // dI and dJ give the cell's position inside that
                                            // object's footprint, in the same row-per-int,
                                            // bit-per-column layout as objectMask; the bounds
                                            // tests keep bitmap[dJ] in range.
                                            int dI = mapI - (value.I - offset[0]);
                                            int dJ = mapJ - (value.J - offset[1]);
                                            if (dI >= 0 && dI < whr[0] && dJ >= 0 && dJ < whr[1] && (bitmap[dJ] & 1 << dI) != 0)
                                            {
                                                covered = true;
                                                notClearable = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // An occupied cell that matched neither a clearable static object nor a
                        // covering state 12 object turns busy, overriding what the mask gave.
                        if (notClearable)
                        {
                            cellType = CELL_TYPE_BUSY;
                        }
                    }

                    // Every branch above assigns a non-negative cell type, so a tile is drawn for
                    // every cell of the box.
                    if (cellType >= 0)
                    {
                        Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, Import.TILESET_COMMON, cellType);
                    }

                    ++mapI;
                }

                ++mapJ;
            }

            // The outline joins the four outer corners of the box: the top-left corner, the corner
            // width columns further, the corner also height rows further, and the corner height
            // rows below the start; the far corners index the cell one past the box on each axis.
            g.setColor(0xffff00);
            int cornerI = buildI - objectMaskOffset[0];
            int cornerJ = buildJ - objectMaskOffset[1];
            int x1 = Location.mapIsoCoords[cornerI << 1][cornerJ] - Location.scrollX + Location.cellWidthDiv2;
            int y1 = Location.mapIsoCoords[(cornerI << 1) + 1][cornerJ] - Location.scrollY;
            cornerI = buildI - objectMaskOffset[0] + objectMaskWHR[0];
            cornerJ = buildJ - objectMaskOffset[1];
            int x2 = Location.mapIsoCoords[cornerI << 1][cornerJ] - Location.scrollX + Location.cellWidthDiv2;
            int y2 = Location.mapIsoCoords[(cornerI << 1) + 1][cornerJ] - Location.scrollY;
            g.drawLine(x1, y1, x2, y2);
            cornerI = buildI - objectMaskOffset[0] + objectMaskWHR[0];
            cornerJ = buildJ - objectMaskOffset[1] + objectMaskWHR[1];
            x1 = Location.mapIsoCoords[cornerI << 1][cornerJ] - Location.scrollX + Location.cellWidthDiv2;
            y1 = Location.mapIsoCoords[(cornerI << 1) + 1][cornerJ] - Location.scrollY;
            g.drawLine(x2, y2, x1, y1);
            cornerI = buildI - objectMaskOffset[0];
            cornerJ = buildJ - objectMaskOffset[1] + objectMaskWHR[1];
            x2 = Location.mapIsoCoords[cornerI << 1][cornerJ] - Location.scrollX + Location.cellWidthDiv2;
            y2 = Location.mapIsoCoords[(cornerI << 1) + 1][cornerJ] - Location.scrollY;
            g.drawLine(x1, y1, x2, y2);
            cornerI = buildI - objectMaskOffset[0];
            cornerJ = buildJ - objectMaskOffset[1];
            x1 = Location.mapIsoCoords[cornerI << 1][cornerJ] - Location.scrollX + Location.cellWidthDiv2;
            y1 = Location.mapIsoCoords[(cornerI << 1) + 1][cornerJ] - Location.scrollY;
            g.drawLine(x2, y2, x1, y1);
        }

        // The soft keys are drawn in every case, with or without a placement.
        Animation.drawFrame(g, 0, ScreenCanvas.height, Import.KEY_BACK, 0);
        Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, Import.KEY_OK, 0);
    }

    /**
     * Handles one input tick of the placement dialog and returns a BUILD_DIALOG_ code. Touches
     * move the anchor and scroll the view; a double tap, or a stylus position on the OK key, tries
     * to build at the current anchor.
     */
    public static int processBuildDialog()
    {
        // Edge clearance in cells, added to half the footprint when a new anchor is checked; type
        // 44 gets 4 instead of 2. Example: footprint width 4 with clearance 2 accepts buildI from
        // 4 up to mapWidth - 5.
        int clearance = objectType == 44 ? 4 : 2;
        // The OK test uses only the current stylus coordinates and not the press state, so the
        // build attempt also runs while the stylus position rests on the OK key.
        if (!Stylus.stDoubleTap && !Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH))
        {
            // On a release, the back key cancels, the menu key opens dialog 18 with sound 5 and
            // keeps the placement, and any other point moves the anchor and centers the view on
            // it.
            if (Stylus.stLastState == 1 && Stylus.stState == 0)
            {
                if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH))
                {
                    return BUILD_DIALOG_CANCEL;
                }

                if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH))
                {
                    KDialog.initDialog(18);
                    Game.sm.play(5, 0);
                    return BUILD_DIALOG_NONE;
                }

                // Same screen-to-cell conversion as in initBuildDialog.
                buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                buildJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                if (buildI - (objectMaskWHR[0] >> 1) - clearance >= 0 && buildJ - (objectMaskWHR[1] >> 1) - clearance >= 0 && buildI + (objectMaskWHR[0] >> 1) + clearance < Location.mapWidth && buildJ + (objectMaskWHR[1] >> 1) + clearance < Location.mapHeight)
                {
                    Location.setScroll(buildI, buildJ, true);
                }
                else
                {
                    // An anchor too close to an edge clears the placement, so a later OK does
                    // nothing until a valid cell is chosen.
                    buildJ = buildI = -1;
                }
            }
            else if (Stylus.stState == 2 && Location.addScrollX == 0 && Location.addScrollY == 0)
            {
                // While dragging with no automatic scroll under way the anchor follows the stylus,
                // and the view scrolls toward it only when the stylus is within one cell width of
                // a screen edge.
                buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                buildJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                if (buildI - (objectMaskWHR[0] >> 1) - clearance >= 0 && buildJ - (objectMaskWHR[1] >> 1) - clearance >= 0 && buildI + (objectMaskWHR[0] >> 1) + clearance < Location.mapWidth && buildJ + (objectMaskWHR[1] >> 1) + clearance < Location.mapHeight)
                {
                    if (Stylus.stX < Location.cellWidth || Stylus.stY < Location.cellWidth || Stylus.stX > ScreenCanvas.width - Location.cellWidth || Stylus.stY > ScreenCanvas.height - Location.cellWidth)
                    {
                        Location.setScroll(buildI, buildJ, true);
                    }
                }
                else
                {
                    buildJ = buildI = -1;
                }
            }
            else if (Stylus.stState == 2 && (Location.addScrollX != 0 || Location.addScrollY != 0) && (Stylus.stLastX - Stylus.stX != 0 || Stylus.stLastY - Stylus.stY != 0))
            {
                // A drag that moves while the view is still scrolling on its own stops that
                // scrolling.
                Location.addScrollX = Location.addScrollY = 0;
            }
        }
        else
        {
            // The stylus state is reset first, so a double tap is consumed even when the build is
            // then refused.
            Stylus.stDoubleTap = false;
            Stylus.stState = Stylus.stLastState = 0;
            // A refused placement keeps the anchor and returns NONE; clearBuildArea runs only
            // after checkBuildMask agrees, and the new object is added at the anchor cell with its
            // pixel position from mapIsoCoords, x shifted by half a cell.
            if (buildI != -1 && buildJ != -1 && checkBuildMask())
            {
                clearBuildArea();
                int maxLevel = Location.getMaxLevel(objectType);
                Location.addObject(buildI, buildJ, Location.mapIsoCoords[buildI << 1][buildJ] + Location.cellWidthDiv2, Location.mapIsoCoords[(buildI << 1) + 1][buildJ], objectType, true, null, 1, maxLevel, 1);
                // On level 17, building types 33 and 35 report steps 5 and 12 to
                // Location.tmPerformedHint.
                if (Location.level == 17 && objectType == 33)
                {
                    Location.tmPerformedHint(5);
                }

                if (Location.level == 17 && objectType == 35)
                {
                    Location.tmPerformedHint(12);
                }

                return BUILD_DIALOG_BUILD;
            }
        }

        return BUILD_DIALOG_NONE;
    }

    /**
     * Returns whether the current placement can be built. It gives false as soon as any cell of
     * the bounding box evaluates to CELL_TYPE_BUSY. The cell rules repeat those of drawBuildDialog,
     * so the preview and this check must change together. With no placement it returns true, so
     * callers must test buildI and buildJ themselves.
     */
    public static boolean checkBuildMask()
    {
        if (buildI != -1 && buildJ != -1)
        {
            boolean fits = true;
            // mapJ walks the second map index (rows) and mapI the first (columns).
            int mapJ = buildJ - objectMaskOffset[1];

            for (int maskRow = 0; maskRow < objectMaskWHR[1]; ++maskRow)
            {
                int mapI = buildI - objectMaskOffset[0];

                for (int maskCol = 0; maskCol < objectMaskWHR[0]; ++maskCol)
                {
                    int cellType;
                    if ((objectMask[maskRow] & 1 << maskCol) != 0)
                    {
                        if ((Location.map[mapI][mapJ] & 1) == 0)
                        {
                            cellType = CELL_TYPE_BUSY;
                        }
                        else
                        {
                            cellType = CELL_TYPE_BUILD;
                        }
                    }
                    else
                    {
                        cellType = CELL_TYPE_FREE;
                    }

                    // This repeats the occupied-cell rule of drawBuildDialog step for step,
                    // including the 3 by 3 block search for state 12 dynamic objects.
                    if ((Location.map[mapI][mapJ] & 2) != 0)
                    {
                        boolean notClearable = true;
                        int cellI = mapI / 8;
                        int cellJ = mapJ / 8;
                        ListItem staticItem = Location.cellMapStaticObjects[cellI][cellJ];

                        while (staticItem != null)
                        {
                            GameObject value = staticItem.getValue();
                            if (value != null && value.I == mapI && value.J == mapJ && (value.type == 96 || value.type == 97 || value.type == 98 || value.type == 99 || value.type == 100 || value.type == 11 && value.getParam(4) || value.type == 144 || value.type == 145 || value.type == 156 || value.type == 170 || value.type == 179 || value.type == 180 || value.type == 181 || value.type == 182))
                            {
                                notClearable = false;
                            }

                            staticItem = staticItem.next();
                        }

                        boolean covered = false;

                        for (int blockI = cellI - 1; blockI < cellI + 2 && !covered; ++blockI)
                        {
                            for (int blockJ = cellJ - 1; blockJ < cellJ + 2 && !covered; ++blockJ)
                            {
                                if (blockI >= 0 && blockJ >= 0 && blockI < Location.cellMapWidth && blockJ < Location.cellMapHeight)
                                {
                                    for (ListItem item = Location.cellMapDynamicObjects[blockI][blockJ]; item != null && !covered; item = item.next())
                                    {
                                        GameObject value = item.getValue();
                                        if (value != null && (value.state & 255) == 12)
                                        {
                                            if (value.I == mapI && value.J == mapJ)
                                            {
                                                covered = true;
                                                notClearable = false;
                                                break;
                                            }

                                            int animID = Script.getAnimID(value.type);
                                            int[] offset = (int[])StringTable.commonData.get("offset" + animID);
                                            int[] whr = (int[])StringTable.commonData.get("bitmapWHR" + animID);
                                            int[] bitmap = (int[])StringTable.commonData.get("bitmap" + animID);
                                            int dI = mapI - (value.I - offset[0]);
                                            int dJ = mapJ - (value.J - offset[1]);
                                            if (dI >= 0 && dI < whr[0] && dJ >= 0 && dJ < whr[1] && (bitmap[dJ] & 1 << dI) != 0)
                                            {
                                                notClearable = false;
                                                covered = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (notClearable)
                        {
                            cellType = CELL_TYPE_BUSY;
                        }
                    }

                    // The scan does not stop at the first busy cell; fits just stays false for the
                    // rest of the box.
                    if (cellType == CELL_TYPE_BUSY)
                    {
                        fits = false;
                    }

                    ++mapI;
                }

                ++mapJ;
            }

            return fits;
        }
        else
        {
            return true;
        }
    }

    /**
     * Deletes every clearable object found on occupied cells of the bounding box, using the same
     * rules as checkBuildMask. It should run only after that check has passed.
     */
    public static void clearBuildArea()
    {
        if (buildI != -1 && buildJ != -1)
        {
            int mapJ = buildJ - objectMaskOffset[1];

            for (int maskRow = 0; maskRow < objectMaskWHR[1]; ++maskRow)
            {
                int mapI = buildI - objectMaskOffset[0];

                for (int maskCol = 0; maskCol < objectMaskWHR[0]; ++maskCol)
                {
                    // Only the occupied bit decides which cells are cleared, not the footprint
                    // mask, matching the check, which also tests occupancy over the whole box.
                    if ((Location.map[mapI][mapJ] & 2) != 0)
                    {
                        int cellI = mapI / 8;
                        int cellJ = mapJ / 8;
                        ListItem staticItem = Location.cellMapStaticObjects[cellI][cellJ];

                        while (staticItem != null)
                        {
                            GameObject value = staticItem.getValue();
                            if (value != null && value.I == mapI && value.J == mapJ && (value.type == 96 || value.type == 97 || value.type == 98 || value.type == 99 || value.type == 100 || value.type == 11 && value.getParam(4) || value.type == 144 || value.type == 145 || value.type == 156 || value.type == 170 || value.type == 179 || value.type == 180 || value.type == 181 || value.type == 182))
                            {
                                // A clearable static object is unlinked from its block list and
                                // then deleted, after which the walk continues from the removed
                                // item's next link.
                                Location.cellMapStaticObjects[cellI][cellJ].del(value);
                                value.delete();
                            }

                            staticItem = staticItem.next();
                        }

                        // At most one state 12 dynamic object is removed per cell; removed ends
                        // the block search after the first, matching the single covering object
                        // the check looks for.
                        boolean removed = false;

                        for (int blockI = cellI - 1; blockI < cellI + 2 && !removed; ++blockI)
                        {
                            for (int blockJ = cellJ - 1; blockJ < cellJ + 2 && !removed; ++blockJ)
                            {
                                if (blockI >= 0 && blockJ >= 0 && blockI < Location.cellMapWidth && blockJ < Location.cellMapHeight)
                                {
                                    for (ListItem item = Location.cellMapDynamicObjects[blockI][blockJ]; item != null && !removed; item = item.next())
                                    {
                                        GameObject value = item.getValue();
                                        if (value != null && (value.state & 255) == 12)
                                        {
                                            if (value.I == mapI && value.J == mapJ)
                                            {
                                                Location.cellMapDynamicObjects[blockI][blockJ].del(value);
                                                value.delete();
                                                removed = true;
                                                break;
                                            }

                                            int animID = Script.getAnimID(value.type);
                                            int[] offset = (int[])StringTable.commonData.get("offset" + animID);
                                            int[] whr = (int[])StringTable.commonData.get("bitmapWHR" + animID);
                                            int[] bitmap = (int[])StringTable.commonData.get("bitmap" + animID);
                                            int dI = mapI - (value.I - offset[0]);
                                            int dJ = mapJ - (value.J - offset[1]);
                                            if (dI >= 0 && dI < whr[0] && dJ >= 0 && dJ < whr[1] && (bitmap[dJ] & 1 << dI) != 0)
                                            {
                                                Location.cellMapDynamicObjects[blockI][blockJ].del(value);
                                                value.delete();
                                                removed = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    ++mapI;
                }

                ++mapJ;
            }
        }
    }

    /**
     * Draws only the back and OK soft keys over the map.
     */
    static void drawSetAwardDialog(Graphics g)
    {
        Animation.drawFrame(g, 0, ScreenCanvas.height, Import.KEY_BACK, 0);
        Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, Import.KEY_OK, 0);
    }

    /**
     * Handles input while the player picks where an award goes: a spot to explore when explore is
     * true, otherwise an object to destroy. It acts only on a stylus release and returns 243 for
     * cancel, 50 when an explore spot is confirmed, 49 when a target object is confirmed, and 0 in
     * every other case, including after opening the menu dialog.
     */
    static int processSetAwardDialog(boolean explore)
    {
        if (Stylus.stLastState != 0 && Stylus.stState == 0)
        {
            if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH))
            {
                return 243;
            }

            if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH))
            {
                KDialog.initDialog(18);
                Game.sm.play(5, 0);
                return 0;
            }

            if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH))
            {
                // Explore spots live in Location.award2Explore as four ints per slot, cell I, cell
                // J, pixel x and pixel y, and award2ExploreSize is the slot being edited. OK on a
                // slot still marked -1 does nothing.
                if (explore)
                {
                    if (Location.award2Explore[(Location.award2ExploreSize << 2) + 0] == -1 || Location.award2Explore[(Location.award2ExploreSize << 2) + 1] == -1)
                    {
                        return 0;
                    }

                    Location.awardIsExplore = true;
                    Location.award2ExploreCurrent = Location.award2ExploreSize;
                    Stylus.stDoubleTap = false;
                    Stylus.stLastState = Stylus.stState = 0;
                    // Confirming moves on to the next slot but never past 14: from 14 the
                    // increment reaches 15 and is undone, so later spots overwrite the last slot.
                    ++Location.award2ExploreSize;
                    if (Location.award2ExploreSize >= 15)
                    {
                        --Location.award2ExploreSize;
                    }

                    return 50;
                }

                if (Location.awardCurrentObject != null)
                {
                    Stylus.stDoubleTap = false;
                    Stylus.stLastState = Stylus.stState = 0;
                    return 49;
                }
            }
            else
            {
                int aAnimation;
                int gGlider;
                // A tap in explore mode writes the tapped cell into the current slot without
                // confirming it; only a double tap confirms at once, with the same slot advance as
                // the OK key.
                if (explore)
                {
                    Location.awardIsExplore = true;
                    Location.award2ExploreCurrent = Location.award2ExploreSize;
                    // aAnimation and gGlider receive the tapped cell's first and second map index,
                    // by the same screen-to-cell formula as initBuildDialog.
                    aAnimation = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                    gGlider = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                    if (aAnimation >= 0 && gGlider >= 0 && aAnimation < Location.mapWidth && gGlider < Location.mapHeight)
                    {
                        // Slot fields 2 and 3 cache the cell's pixel point, x shifted by half a
                        // cell.
                        Location.award2Explore[(Location.award2ExploreSize << 2) + 0] = aAnimation;
                        Location.award2Explore[(Location.award2ExploreSize << 2) + 1] = gGlider;
                        Location.award2Explore[(Location.award2ExploreSize << 2) + 2] = Location.mapIsoCoords[Location.award2Explore[(Location.award2ExploreSize << 2) + 0] << 1][Location.award2Explore[(Location.award2ExploreSize << 2) + 1]] + Location.cellWidthDiv2;
                        Location.award2Explore[(Location.award2ExploreSize << 2) + 3] = Location.mapIsoCoords[(Location.award2Explore[(Location.award2ExploreSize << 2) + 0] << 1) + 1][Location.award2Explore[(Location.award2ExploreSize << 2) + 1]];
                        if (Stylus.stDoubleTap)
                        {
                            Stylus.stDoubleTap = false;
                            Stylus.stLastState = Stylus.stState = 0;
                            ++Location.award2ExploreSize;
                            if (Location.award2ExploreSize >= 15)
                            {
                                --Location.award2ExploreSize;
                            }

                            return 50;
                        }
                    }
                    else
                    {
                        // A tap outside the map marks the whole slot -1, which the OK key then
                        // refuses.
                        Location.award2Explore[(Location.award2ExploreSize << 2) + 3] = Location.award2Explore[(Location.award2ExploreSize << 2) + 2] = Location.award2Explore[(Location.award2ExploreSize << 2) + 1] = Location.award2Explore[(Location.award2ExploreSize << 2)] = -1;
                    }
                }
                else
                {
                    // stState is already 0 here, so the release test below only asks whether the
                    // last state was 1.
                    Location.awardIsExplore = false;
                    if (Stylus.stLastState == 1 && Stylus.stState == 0 || Stylus.stDoubleTap)
                    {
                        // The previous target is released first: its award2KillThisObject goes
                        // back to -1 only if it was still 0, and any other value is left as it is.
                        if (Location.awardCurrentObject != null)
                        {
                            if (Location.awardCurrentObject.award2KillThisObject == 0)
                            {
                                Location.awardCurrentObject.award2KillThisObject = -1;
                            }

                            Location.awardCurrentObject = null;
                        }

                        aAnimation = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
                        gGlider = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                        if (aAnimation >= 0 && gGlider >= 0 && aAnimation < Location.mapWidth && gGlider < Location.mapHeight)
                        {
                            // The new target is whatever Game.collisionPointWithObjects finds at
                            // the tap's world point within one cell width, and it is marked 0; a
                            // tap on empty ground leaves no target, so OK then does nothing.
                            Location.awardCurrentObject = Game.collisionPointWithObjects(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY, Location.cellWidth);
                            if (Location.awardCurrentObject != null)
                            {
                                Location.awardCurrentObject.award2KillThisObject = 0;
                            }

                            if (Stylus.stDoubleTap)
                            {
                                Stylus.stDoubleTap = false;
                                Stylus.stLastState = Stylus.stState = 0;
                                return 49;
                            }
                        }
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Draws the spell cursor at the chosen spot, if there is one. Spell 6 gets the explore cursor
     * while Game.state is 27, or 26 with dialog type 14; every other case uses the general cursor,
     * except that dialog type 13 draws none.
     */
    static void drawUseMagicInFieldDialog(Graphics g)
    {
        if (Location.iMagicI != -1 && Location.iMagicJ != -1)
        {
            if (Game.state == 27 || Game.state == 26 && Dialog.iDialogType == 14)
            {
                if (Location.iSelectedUserMagic == 6)
                {
                    Location.magicExploreCursorAnimation.draw(g, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
                    return;
                }
            }

            if (Dialog.iDialogType != 13)
            {
                Location.magicOtherCursorAnimation.draw(g, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
            }
        }
    }

    /**
     * On a release or a double tap, moves the spell target to the touched cell, and returns the
     * selected spell on a double tap, else -1. Cells on row or column 0 count as outside because
     * the test is greater than 0, and any outside cell sets all four target fields to -1.
     */
    static int processUseMagicInFieldDialog()
    {
        if (Stylus.stLastState == 1 && Stylus.stState == 0 || Stylus.stDoubleTap)
        {
            // Same screen-to-cell conversion as in initBuildDialog; the pixel target is the cell's
            // iso point shifted half a cell in x, where the cursor is drawn.
            Location.iMagicI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (Stylus.stY + Location.scrollY << 1)) / Location.cellWidth;
            Location.iMagicJ = ((Stylus.stY + Location.scrollY << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
            if (Location.iMagicI > 0 && Location.iMagicJ > 0 && Location.iMagicI < Location.mapWidth && Location.iMagicJ < Location.mapHeight)
            {
                Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
            }
            else
            {
                Location.iMagicY = Location.iMagicX = Location.iMagicJ = Location.iMagicI = RET_NONE;
            }

            // A plain release only moves the cursor. It is tested first, so when a release and a
            // double tap arrive together the double-tap flag stays set and no spell is returned on
            // this call.
            if (Stylus.stLastState == 1 && Stylus.stState == 0)
            {
                return RET_NONE;
            }

            if (Stylus.stDoubleTap)
            {
                Stylus.stDoubleTap = false;
                Stylus.stLastState = Stylus.stState = 0;
                return Location.iSelectedUserMagic;
            }
        }

        return -1;
    }

    /**
     * True unless the chosen item of some tab has lock value 2; while it is false drawMenuSkirmish
     * hides the OK key and processMenuSkirmish ignores touches on it.
     */
    private static boolean mnuSkirmishIsUnlockGame()
    {
        for (int i = 0; i < mnuSkirmishSubMenuLock.length; ++i)
        {
            if (mnuSkirmishSubMenuLock[i][msSelTab[i]] == 2)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the victory condition text for a task number in the MSV_ numbering. Templates are
     * split at '#' into the text before and after the number, so each must contain a '#'. Amounts
     * show whole thousands followed by " 000": an entry of 25500 prints as 25 000. Numbers outside
     * 0 to 8 give "undefined task".
     */
    private static String getTaskString(int task)
    {
        switch (task)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            {
                // atod[0] is the template text before '#' and atod[1] the text after it.
                String atod[] = StringTable.SplitValue(StringTable.getProperty("mnuSSM51-4"), '#');
                return atod[0] + SKIRMISH_ACCUM_CHEST[task - 1] / 1000 + " 000" + atod[1];
            }

            case 0:
            {
                return StringTable.getProperty("mnuSSM5" + task);
            }

            case 5:
            case 6:
            case 7:
            case 8:
            {
                String atod[] = StringTable.SplitValue(StringTable.getProperty("mnuSSM55-8"), '#');
                return atod[0] + SKIRMISH_HOLD_DAYS[task - 5] + atod[1];
            }
        }

        return "undefined task";
    }

    /**
     * Text for the skirmish loss screen: the chosen victory task, a line break from
     * PackFont.endLineChar and the msLose message.
     */
    public static String getSkirmishLose()
    {
        return getTaskString(msSelTab[MNU_VICTORY]) + PackFont.endLineChar + StringTable.getProperty("msLose");
    }

    /**
     * Text for the skirmish win screen: the chosen victory task, a line break and the msVictory
     * message.
     */
    public static String getSkirmishVictory()
    {
        return getTaskString(msSelTab[MNU_VICTORY]) + PackFont.endLineChar + StringTable.getProperty("msVictory");
    }

    /**
     * Text of the chosen victory task alone, picked by msSelTab[MNU_VICTORY].
     */
    public static String getSkirmishTask()
    {
        return getTaskString(msSelTab[MNU_VICTORY]);
    }

    /**
     * Opens the skirmish setup menu: shows a loading screen while the map decoration animation
     * pack loads, builds all tab and item texts, computes the row geometry and switches Game.state
     * to 29. Progress is set to 0, 50 and 90 with a redraw after each, so the loading screen can
     * show progress during this work.
     */
    public static void initMenuSkirmish()
    {
        Game.state = 2;
        Dialog.initLoadingProgress(null);
        Dialog.iLoadingProgressProcent = 0;
        Main.libCanvas.redraw();

        // The pack number GLOBAL_MAP_DECORE >> 10 is the same one processMenuSkirmish frees when
        // the menu is left with the back key.
        Animation.load("/anims", Import.GLOBAL_MAP_DECORE >> 10);
        Dialog.iLoadingProgressProcent = 50;
        Main.libCanvas.redraw();

        // In the demo the lock table is replaced for the rest of the run, and each tab's choice
        // moves to its first item with lock 1; every row of that table has such an item.
        if (AppCtrl.isDemoVersion())
        {
            mnuSkirmishSubMenuLock = new byte[][]
            {
                {1, 2, 2, 2, 2, 2, 0, 0, 2}, {2, 1, 2, 0, 0}, {2, 1, 0, 2, 2, 0, 0}, {1, 2, 2, 0, 2, 0, 0, 2, 0, 2}, {2, 2, 1, 2, 2, 2}, {1, 2, 2, 2, 2, 2, 2, 2, 2}
            };

            // preselect the first unlocked item of every tab
            for (int i = 0; i < mnuSkirmishSubMenuLock.length; ++i)
            {
                for (int j = 0; j < mnuSkirmishSubMenuLock[i].length; ++j)
                {
                    if (mnuSkirmishSubMenuLock[i][j] != 1)
                    {
                        continue;
                    }

                    msSelTab[i] = j;
                    break;
                }
            }
        }

        // The text arrays are rebuilt on every call, sized per tab from SubMenusCounts.
        mnuSkirmishScreenTab = new String[6];
        mnuSkirmishSubMenu = new String[6][];
        mnuSkirmishSubMenuHint = new String[6][];

        for (int i = 0; i < 6; ++i)
        {
            mnuSkirmishScreenTab[i] = StringTable.getProperty("mnuSST" + i);
            int menuSize = SubMenusCounts[i];
            mnuSkirmishSubMenu[i] = new String[menuSize];
            mnuSkirmishSubMenuHint[i] = new String[menuSize];

            // The chest tab fills one template with the SKIRMISH_CHEST values, one item per entry,
            // so that table needs at least SubMenusCounts[MNU_CHEST] entries, 6 here.
            if (i == MNU_CHEST)
            {
                String atod[] = StringTable.SplitValue(StringTable.getProperty("mnuSSM" + i), '#');
                String hintMsg[] = StringTable.SplitValue(StringTable.getProperty("mnuSSH" + i), '#');

                for (int j = 0; j < menuSize; ++j)
                {
                    mnuSkirmishSubMenu[i][j] = atod[0] + SKIRMISH_CHEST[j] + atod[1];
                    mnuSkirmishSubMenuHint[i][j] = hintMsg[0] + SKIRMISH_CHEST[j] + hintMsg[1];
                }
            }
            else if (i == MNU_VICTORY)
            {
                mnuSkirmishSubMenu[i][0] = StringTable.getProperty("mnuSSM" + i + "0");
                mnuSkirmishSubMenuHint[i][0] = StringTable.getProperty("mnuSSH" + i + "0");

                String atod[] = StringTable.SplitValue(StringTable.getProperty("mnuSSM" + i + "1-4"), '#');
                String hintMsg[] = StringTable.SplitValue(StringTable.getProperty("mnuSSH" + i + "1-4"), '#');

                for (int j = 0; j < 4; ++j)
                {
                    // Amounts are cut to whole thousands before " 000" is appended, exactly as in
                    // getTaskString.
                    mnuSkirmishSubMenu[i][j + 1] = atod[0] + SKIRMISH_ACCUM_CHEST[j] / 1000 + " 000" + atod[1];
                    mnuSkirmishSubMenuHint[i][j + 1] = hintMsg[0] + SKIRMISH_ACCUM_CHEST[j] / 1000 + " 000" + hintMsg[1];
                }

                atod = StringTable.SplitValue(StringTable.getProperty("mnuSSM" + i + "5-8"), '#');
                hintMsg = StringTable.SplitValue(StringTable.getProperty("mnuSSH" + i + "5-8"), '#');

                for (int j = 0; j < 4; ++j)
                {
                    mnuSkirmishSubMenu[i][j + 5] = atod[0] + SKIRMISH_HOLD_DAYS[j] + atod[1];
                    mnuSkirmishSubMenuHint[i][j + 5] = hintMsg[0] + SKIRMISH_HOLD_DAYS[j] + hintMsg[1];
                }
            }
            else
            {
                // Other tabs read one key per item, tab number then item number: tab 2, item 3
                // reads mnuSSM23 and mnuSSH23.
                for (int j = 0; j < menuSize; ++j)
                {
                    mnuSkirmishSubMenu[i][j] = StringTable.getProperty("mnuSSM" + i + j);
                    mnuSkirmishSubMenuHint[i][j] = StringTable.getProperty("mnuSSH" + i + j);
                }
            }
        }

        // The soft-key size comes from the OK key's first frame and is used for both keys.
        msSoftW = Animation.getWidth(Import.KEY_OK, 0);
        msSoftH = Animation.getHeight(Import.KEY_OK, 0);

        msSelected = 0;
        msLineW = ScreenCanvas.width / 3;
        msLineH = Game.fntM.getHeight() + Game.fntA.getHeight();
        msLineBW = msLineW + (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
        msLineBH = msLineH + (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);

        Dialog.iLoadingProgressProcent = 90;
        Main.libCanvas.redraw();

        Game.state = 29;

        // The introduction message opens only when the portal is enabled, the player has a
        // skirmish score above 0 and it was not shown before; kPreState is set to the current
        // state 29 first, and the shown flag is then written out through Game.writeCureProfile.
        if (Game.portalEnabled && !Game.showNESkirmishIntro && Game.skirmish_scores.get() > 0)
        {
            KDialog.kPreState = Game.state;
            KDialog.initMessageDialog(-1, null, StringTable.getProperty("kdNESkirmishIntro"));

            Game.showNESkirmishIntro = true;
            Game.writeCureProfile("mP", false);
        }
    }

    /**
     * Draws the setup menu: six tab rows down the left side, the items of the selected tab in a
     * box on the right, the hint of the chosen item at the bottom between the soft keys, and the
     * keys themselves. processMenuSkirmish repeats this geometry for its hit tests, so layout
     * changes belong in both.
     */
    public static void drawMenuSkirmish(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
        Dialog.fillTiledBlueShadowRect(g, 0, 0, ScreenCanvas.width, ScreenCanvas.height);
        // Rows are spaced an eighth of the screen height apart, starting one spacing from the top,
        // and each row box is centered on its text line.
        int linePosY = ScreenCanvas.height / 8;
        int linePosX = msSoftW >> 1;
        int fontHeight = linePosY;

        for (int i = 0; i < 6; ++i)
        {
            int lineShiftY = fontHeight - (msLineH >> 1);
            int lineShiftX = 0;
            // The selected row slides left toward a quarter soft-key width in steps of 4, and
            // other rows slide back by 2 per frame. Example with msSoftW 40: target 10, offsets 0,
            // 4, 8, 12, then it stops; after deselection 12, 10 and so on down to 0. Starting from
            // 0 the offset stays even, so it lands on 0 exactly.
            if (i == msSelected)
            {
                lineShiftX = msSoftW >> 2;
            }
            else if (msKeyTab[i] > 0)
            {
                msKeyTab[i] -= 2;
            }

            if (msKeyTab[i] < lineShiftX)
            {
                msKeyTab[i] += 4;
            }

            lineShiftX = msKeyTab[i];
            g.setColor(0);
            g.fillRect(linePosX - lineShiftX, lineShiftY, ScreenCanvas.width >> 1, msLineH);
            Dialog.drawTiledBox(g, -2, linePosX - lineShiftX, lineShiftY, ScreenCanvas.width >> 1, msLineH, Import.DD_ITEM_ZONE);
            // The selected tab title uses the white font and others fntA; the title and the
            // current choice are drawn at the same point with different anchor flags.
            PackFont curFont = (i != msSelected)?Game.fntA:Game.fntWhite;
            curFont.drawString(g, mnuSkirmishScreenTab[i], linePosX - lineShiftX, fontHeight, 0x24);
            Game.fntM.drawString(g, mnuSkirmishSubMenu[i][msSelTab[i]], linePosX - lineShiftX, fontHeight, 0x14);
            fontHeight += linePosY;
        }

        // After the loop fontHeight is 7 spacings, so the item box is 5 spacings plus one row
        // height tall, reaching from the top of the first tab row to the bottom of the last; it is
        // half the screen wide and inset from the right edge by half a soft key.
        int bktZoneW = ScreenCanvas.width >> 1;
        int bktLineBH = fontHeight - (linePosY << 1) + msLineH;
        int bktLineLX = ScreenCanvas.width - bktZoneW - linePosX;
        int bktLineY = linePosY - (msLineH >> 1);
        fontHeight = Game.fntA.getHeight();

        g.setColor(0);
        if (Import.OGL)
        {
            g.fillRect(bktLineLX - 1, bktLineY - 1, bktZoneW + 1, bktLineBH + 1);
        }
        else
        {
            g.fillRect(bktLineLX, bktLineY, bktZoneW, bktLineBH);
        }

        Dialog.drawTiledBox(g, -2, bktLineLX, bktLineY, bktZoneW, bktLineBH, Import.DD_ITEM_ZONE);
        // currentSoftWindowNum here is the horizontal center of the item box, where the tab name
        // frame and title are drawn.
        int currentSoftWindowNum = bktLineLX + (bktZoneW >> 1);
        Animation.drawFrame(g, currentSoftWindowNum, bktLineY, Import.DD_ITEM_ZONE_NAME, 2);
        Game.fntA.drawString(g, mnuSkirmishScreenTab[msSelected], currentSoftWindowNum, bktLineY, 33);
        String[] items = mnuSkirmishSubMenu[msSelected];
        int selectedItem = msSelTab[msSelected];

        // Items with lock 0 are skipped and take no line; lock 1 uses fntA and lock 2 the disabled
        // font, each line one fntA height tall, and the chosen item sits on a blue band.
        for (int j = 0; j < items.length; ++j)
        {
            PackFont currentFont = null;
            switch (mnuSkirmishSubMenuLock[msSelected][j])
            {
                case 1:
                    currentFont = Game.fntA;
                    break;

                case 2:
                    currentFont = Game.fntADisable;
                    break;
            }

            if (currentFont != null)
            {
                if (selectedItem == j)
                {
                    g.setColor(8, 53, 115);
                    g.fillRect(bktLineLX, bktLineY, bktZoneW, fontHeight);
                }

                currentFont.drawString(g, items[j], bktLineLX + fontHeight, bktLineY, 0);
                bktLineY += fontHeight;
            }
        }

        bktZoneW = ScreenCanvas.width - msSoftW * 2;
        currentSoftWindowNum = ScreenCanvas.width - bktZoneW >> 1;
        bktLineBH = ScreenCanvas.height - msSoftH;
        // linePosX and linePosY are reused for the width and height of the border frame, which
        // insets the hint box on each side.
        linePosX = Animation.getWidth(Import.BD_FORM_BORDER, 0);
        linePosY = Animation.getHeight(Import.BD_FORM_BORDER, 0);
        Dialog.drawTiledBox(g, 0, currentSoftWindowNum + linePosX, bktLineBH + linePosY, bktZoneW - (linePosX << 1), msSoftH - (linePosY << 1), Import.BD_FORM_BORDER);
        Game.fntA.drawTextInRect(g, mnuSkirmishSubMenuHint[msSelected][msSelTab[msSelected]], 0, currentSoftWindowNum, bktLineBH, bktZoneW, msSoftH, 3);

        // Frame 1 of a soft key is drawn while the stylus point lies on it; the OK key is left out
        // entirely while any chosen item is disabled.
        if (Game.collisionDetector(0, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
        {
            Animation.drawFrame(g, 0, ScreenCanvas.height, Import.KEY_BACK, 1);
        }
        else
        {
            Animation.drawFrame(g, 0, ScreenCanvas.height, Import.KEY_BACK, 0);
        }

        if (mnuSkirmishIsUnlockGame())
        {
            if (Game.collisionDetector(ScreenCanvas.width - msSoftW, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
            {
                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, Import.KEY_OK, 1);
            }
            else
            {
                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, Import.KEY_OK, 0);
            }
        }
    }

    /**
     * Handles stylus input of the setup menu and always returns -1, acting only through shared
     * state and dialogs. A release on the back key leaves the menu, a release on the shown OK key
     * starts the game setup, and while the stylus is down touches pick a tab and an item.
     */
    public static int processMenuSkirmish()
    {
        int currentSoftWindowNum;
        int bktLineBH;
        int bktZoneW;
        int bktLineLX;
        int lineExMarginY;
        int stylusBoxY;
        int pointerY;
        if (Stylus.stState == 0 && Stylus.stLastState != 0)
        {
            // Back opens dialog 36 when a save named mS exists and dialog 1 otherwise, frees the
            // animation pack loaded by initMenuSkirmish and sets state 11.
            if (Game.collisionDetector(0, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
            {
                if (Game.hasSave("mS"))
                {
                    KDialog.initDialog(36);
                }
                else
                {
                    KDialog.initDialog(1);
                }

                Animation.freeData(Import.GLOBAL_MAP_DECORE >> 10);
                Main.gc();
                Game.setState(11);
                return -1;
            }

            if (mnuSkirmishIsUnlockGame())
            {
                // The random points are generated from the current wave choice before dialog 33
                // opens.
                if (Game.collisionDetector(ScreenCanvas.width - msSoftW, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
                {
                    generatePoints();
                    KDialog.initDialog(33);
                    return -1;
                }
            }
        }

        if (Stylus.stState != 0)
        {
            // currentSoftWindowNum holds the row spacing, bktLineLX the left edge of the tab boxes
            // moved out by one DD_ITEM_ZONE frame, and pointerY the top of each touch box, raised
            // by half a row and by the height of the tab name frame.
            currentSoftWindowNum = ScreenCanvas.height / 8;
            bktLineBH = msSoftW >> 1;
            bktZoneW = Import.DD_ITEM_ZONE;
            bktLineLX = bktLineBH - Animation.getWidth(bktZoneW, 0);
            lineExMarginY = Animation.getHeight(Import.DD_ITEM_ZONE_NAME, 2);
            stylusBoxY = currentSoftWindowNum;

            for (bktZoneW = 0; bktZoneW < 6; ++bktZoneW)
            {
                pointerY = stylusBoxY - (msLineH >> 1) - lineExMarginY;
                // Tab touch boxes are msLineBW by msLineBH; the loop does not stop at a hit, so
                // where boxes overlap the later tab wins.
                if (Game.collisionDetector(bktLineLX, pointerY, Stylus.stX, Stylus.stY, msLineBW, msLineBH, 1, 1))
                {
                    msSelected = bktZoneW;
                }

                stylusBoxY += currentSoftWindowNum;
            }

            // Item rows start at the first tab row's top and are one fntA height tall; items with
            // lock 1 or 2 both take a row and can be chosen, so a disabled item can be picked and
            // then hides the OK key, while lock 0 items take no row, as in drawing.
            bktZoneW = ScreenCanvas.width >> 1;
            bktLineLX = ScreenCanvas.width - bktZoneW - bktLineLX;
            lineExMarginY = currentSoftWindowNum - (msLineH >> 1);
            stylusBoxY = Game.fntA.getHeight();
            String items[] = mnuSkirmishSubMenu[msSelected];

            for (pointerY = 0; pointerY < items.length; ++pointerY)
            {
                switch (mnuSkirmishSubMenuLock[msSelected][pointerY])
                {
                    case 1:
                    case 2:
                        if (Game.collisionDetector(bktLineLX, lineExMarginY, Stylus.stX, Stylus.stY, bktZoneW, stylusBoxY, 1, 1))
                        {
                            msSelTab[msSelected] = pointerY;
                        }

                        lineExMarginY += stylusBoxY;
                        break;
                }
            }
        }

        return -1;
    }

    /**
     * Fills msPointGen with random distinct bits whose counts depend on the wave choice
     * msSelTab[MNU_WAVE]. Choice 0 leaves it 0. Choices 3, 4 and 6 give 4 bits in the first group
     * and 2 in the second, choice 5 gives 2 and 1, and choices 1 and 2 give 8 and 4, with choice 1
     * then cut to 8 * 75 / 100 = 6 and 4 >> 2 = 1.
     */
    static void generatePoints()
    {
        msPointGen = 0;
        int temp = msSelTab[MNU_WAVE];
        if (temp == 0)
        {
            return;
        }

        int accumCount = 2;
        int ratsCount = 4;

        if (temp == 4 || temp == 3 || temp == 6)
        {
            accumCount = 4;
            ratsCount = 2;
        }
        else if (temp == 5)
        {
            ratsCount = 1;
        }
        else
        {
            accumCount = 8;
        }

        if (temp == 1)
        {
            accumCount = (accumCount * 75) / 100;
            ratsCount >>= 2;
        }

        // pick distinct bits 0..19 for the first group
        for (temp = 0; temp < accumCount; )
        {
            // Each loop retries until it draws a bit not yet set, so a count above its group size,
            // 20 or 8 bits, would never finish; the counts chosen above stay within that.
            int counter = Main.rnd(20);
            counter = (1 << counter);

            if ((msPointGen & counter) == 0)
            {
                msPointGen |= counter;
                ++temp;
            }
        }

        // pick distinct bits 20..27 for the second group
        for (temp = 0; temp < ratsCount; )
        {
            int counter = 20 + Main.rnd(8);
            counter = (1 << counter);

            if ((msPointGen & counter) == 0)
            {
                msPointGen |= counter;
                ++temp;
            }
        }
    }

    /**
     * Frame index for a hero's armor: types 0, 2, 3 and 6 count up from frame 4 and types 1 and 5
     * from frame 0 by level, so level 2 gives 5 and 1; types 4, 7, 8, 9 and 24 use one fixed frame
     * and other types 0. Levels 1 to 4 keep each range within its four frames.
     */
    static int getAnimArmorFrame(int hero, int level)
    {
        switch (hero)
        {
            case 0:
            case 2:
            case 3:
            case 6:
                return 4 + (level - 1);

            case 1:
            case 5:
                return 0 + (level - 1);

            case 4:
                return 9;

            case 7:
            case 8:
            case 9:
            case 24:
                return 8;

            default:
                return 0;
        }
    }

    /**
     * Weapon counterpart with the two ranges swapped: types 0, 2, 3 and 6 count up from frame 0
     * and types 1 and 5 from frame 4, so type 1 at level 3 gives 6; types 4, 7, 8, 9 and 24 take
     * fixed frames 8 to 11.
     */
    static int getAnimWeaponFrame(int hero, int level)
    {
        switch (hero)
        {
            case 0:
            case 2:
            case 3:
            case 6:
                return 0 + (level - 1);

            case 1:
            case 5:
                return 4 + (level - 1);

            case 4:
                return 8;

            case 7:
                return 9;

            case 8:
                return 10;

            case 9:
            case 24:
                return 11;

            default:
                return 0;
        }
    }

    /**
     * Flat recruit price per building type; types not listed give 0, and getCostRecruitAlt is a
     * separate figure for type 33.
     */
    static int getCostRecruit(int type)
    {
        switch (type)
        {
            case 33:
                return 450;

            case 34:
                return 350;

            case 35:
                return 500;

            case 36:
                return 300;

            case 37:
                return 400;

            case 38:
                return 350;

            case 43:
            case 44:
                return 500;

            default:
                return 0;
        }
    }

    /**
     * Frame inside the sheet chosen by getIcoAnimID; equal numbers in the two groups point into
     * different sheets, so 4 is one icon for type 6 and another for type 32. Types without a case
     * get frame 0.
     */
    static int getIcoAnimFrame(int type)
    {
        switch (type)
        {
            case 0:
                return 8;

            case 1:
                return 7;

            case 2:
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

            case 9:
                return 3;

            case 10:
                return 25;

            case 13:
            case 14:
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
                return 16;

            case 28:
                return 2;

            case 29:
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
                return 1;

            case 37:
                return 5;

            case 38:
                return 14;

            case 39:
                return 2;

            case 40:
                return 12;

            case 41:
                return 16;

            case 42:
            case 47:
                return 19;

            case 43:
                return 8;

            case 44:
                return 7;

            case 45:
                return 6;

            case 46:
                return 10;

            case 48:
                return 15;

            case 49:
                return 9;

            case 50:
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
                return 17;

            case 70:
                return 20;

            case 71:
            case 72:
            case 73:
            case 74:
                return 17;

            case 75:
                return 13;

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

            case 93:
                return 17;

            case 94:
                return 24;

            case 95:
                return 27;

            case 124:
            case 125:
            case 126:
                return 17;

            case 237:
            case 238:
            case 239:
            case 240:
                return 1;

            case 241:
                return 12;

            case 242:
                return 19;

            case 243:
                return 5;

            case 244:
            case 245:
            case 246:
                return 8;

            case 248:
                return 5;

            case 249:
                return 13;

            case 250:
                return 8;

            case 251:
                return 5;

            default:
                return 0;
        }
    }

    /**
     * Maps a build-menu slot, 0 to MENU_BUILDING_COUNT - 1, to the building type it places; any
     * other index gives -1.
     */
    public static int getTypeFromMenuBuildings(int index)
    {
        switch (index)
        {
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

            default:
                return -1;
        }
    }

    /**
     * Tells whether the big smoke effect applies to this type; any type not listed gets false.
     */
    static boolean smokeAnimIsBig(int type)
    {
        switch (type)
        {
            case 27:
            case 41:
            case 48:
            case 248:
            case 43:
            case 44:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
                return true;

            default:
                return false;
        }
    }

    /**
     * @param xoredString
     * @param xorer
     * @param smsSupported
     * @return <code>null</code> если не удалось разобрать параметры
     */
    static String[] parseSmsParams(String xoredString, int xorer, boolean smsSupported) {
        String[] result = null;

        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        String str = null;
        try {
            // Utils.hexToBytes turns the hex text into bytes with the xorer key, and readUTF then
            // expects a two-byte length followed by modified UTF-8 text, as DataInputStream
            // defines it. Any exception on the way, such as too few bytes, leaves str null and the
            // method returns null.
            byte[] byteBuf = Utils.hexToBytes(xoredString, xorer, true);

            bais = new ByteArrayInputStream(byteBuf);
            dis = new DataInputStream(bais);

            str = dis.readUTF();
        } catch (Exception e) {
            str = null;
        } finally {
            // Each close has its own catch, so a stream that was never created or fails to close
            // cannot change the result.
            try { dis.close(); } catch (Exception e) { }
            try { bais.close(); } catch (Exception e) { }
        }
        if (str == null) {
            return null;
        }

        // The text is a list of fields separated by '|'; at least 8 are needed, and with fewer the
        // method returns null because result was never created.
        String[] temp = StringTable.SplitValue(str, '|');
        if (temp.length > 7) {
            // Six result slots: 0 and 1 copy fields 0 and 1, and slot 1 may grow later; with SMS
            // support slots 4 and 5 take fields 5 and 6, otherwise slot 4 takes field 7 and slot 5
            // stays null.
            result = new String[6];
            result[0] = temp[0];
            result[1] = temp[1];
            if (smsSupported) {
                result[4] = temp[5];
                result[5] = temp[6];
            } else {
                result[4] = temp[7];
            }

            // With exactly 10 fields, fields 3, 4, 8 and 9 are parallel lists separated by ';'
            // whose index i belongs to the same country prefix, and the system property named by
            // UtilsMaj.str_smsc picks the entry.
            if(temp.length == 10) {
                String smsCC = System.getProperty(new String(UtilsMaj.str_smsc));

                if (smsCC != null) {
                    // A leading '+' is dropped before the prefix test. Example: property +2555
                    // with country list 1;2 skips 1 and matches 2, so slots 2 and 3 take entry 1
                    // of the number and message lists. The first matching prefix wins, so a
                    // shorter prefix earlier in the list shadows a longer one; no match, or no
                    // property, returns null.
                    if (smsCC.startsWith("+")) {
                        smsCC = smsCC.substring(1);
                    }
                    String[] numbers = StringTable.SplitValue(temp[3], ';');
                    String[] sms = StringTable.SplitValue(temp[4], ';');
                    String[] countries = StringTable.SplitValue(temp[8], ';');
                    String[] prices = StringTable.SplitValue(temp[9], ';');

                    for (int i = 0; i < countries.length; i++) {
                        if (smsCC.startsWith(countries[i])) {
                            // Slot 1 gets the chosen number with its price in parentheses and a
                            // full stop, plus field 2 after a space when SMS is supported.
                            result[1] = result[1] + numbers[i] + " (" + prices[i] + ").";
                            if (smsSupported) {
                                result[1] = result[1] + " " + temp[2];
                            }
                            result[2] = numbers[i];
                            result[3] = sms[i];
                            return result;
                        }
                    }

                    return null;
                } else {
                    return null;
                }
            } else if (smsSupported) {
                // With 8, 9 or more than 10 fields and SMS support, fields 2 to 4 are used
                // directly; without SMS support slots 2 and 3 stay null.
                result[1] = result[1] + " " + temp[2];
                result[2] = temp[3];
                result[3] = temp[4];
            }
        }

        return result;
    }
}
