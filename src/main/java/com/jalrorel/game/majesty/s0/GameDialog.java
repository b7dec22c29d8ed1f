/*
 * Holds static game rules and the stylus-driven dialogs that sit between the map and the menus. It
 * has type-code lookups for icons, names, help texts, animations, prices and upgrade rules, and it
 * keeps per-type population counters in Location through the bornObject and killObject pair. The
 * build, award and field-magic dialogs each turn a stylus point into an isometric cell with the
 * same (x + 2y) / cellWidth and (2y - x) / cellWidth formula, and keep the result in static fields
 * that their draw methods read. A build runs initBuildDialog, then processBuildDialog and
 * drawBuildDialog repeatedly, and on confirmation ckeckBuildMask and clearBuildArea before
 * Location.addObject. The skirmish menu runs initMenuSkirmish once and then drawMenuSkirmish and
 * processMenuSkirmish; msSelTab keeps the choice for each of six tabs, and generatePoints and the
 * task texts read it.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class GameDialog implements Const, Import, Import1
{

/**
 * Return codes of processBuildDialog. NONE means the dialog stays open, BUILD means an object was
 * placed, and CANCEL means the cancel key was released on.
 */
public static final int BUILD_DIALOG_NONE          = 0;
public static final int BUILD_DIALOG_BUILD         = 1;
public static final int BUILD_DIALOG_CANCEL        = 2;

/**
 * These equal the frame indices 3, 4 and 5 that drawBuildDialog draws from animation 25659 for
 * each cell: blocked, placeable part of the mask, and outside the mask. ckeckBuildMask refuses the
 * build when any cell classifies as 3.
 */
public static final int CELL_TYPE_BUSY  = 3;
public static final int CELL_TYPE_BUILD = 4;
public static final int CELL_TYPE_FREE  = 5;

/**
 * Matches the 16 slots, 0 to 15, that getTypeFromMenuBuildings maps to building type codes.
 */
public static final int MENU_BUILDING_COUNT = 16;
private static final boolean DEBUG = false;

/**
 * Tab indices into msSelTab, mnuSkirmishScreenTab, mnuSkirmishSubMenu and mnuSkirmishSubMenuLock.
 * generatePoints reads msSelTab[2], the MNU_WAVE tab, and the task texts read msSelTab[5], the
 * MNU_VICTORY tab.
 */
static final int MNU_PLAYER  = 0;
static final int MNU_ENEMY   = 1;
static final int MNU_WAVE    = 2;
static final int MNU_LEVEL   = 3;
static final int MNU_CHEST   = 4;
static final int MNU_VICTORY = 5;

static final int MSE_RATS    = 0;
static final int MSE_GOBLINS = 1;
static final int MSE_TROLLSS = 2;
static final int MSE_UNDEAD  = 3;
static final int MSE_TARTAR  = 4;

/**
 * Victory-tab option indices, laid out the way getTaskString splits them. Option 0 has its own
 * text, options 1 to 4 use SKIRMISH_ACCUM_CHEST[id - 1], and options 5 to 8 use
 * SKIRMISH_HOLD_DAYS[id - 5].
 */
static final int MSV_DESTROY_ALL  = 0;
static final int MSV_ACCUM_NEWBY  = 1;
static final int MSV_ACCUM_EASY   = 2;
static final int MSV_ACCUM_NORM   = 3;
static final int MSV_ACCUM_HARD   = 4;
static final int MSV_HOLD_NEWBY   = 5;
static final int MSV_HOLD_EASY    = 6;
static final int MSV_HOLD_NORMAL  = 7;
static final int MSV_HOLD_HARD    = 8;

/**
 * Wave-tab option indices, seven in all, matching SubMenusCounts[2]. generatePoints places no
 * points for option 0 and scales the point counts for the other options.
 */
static final int MSW_NONE      = 0;
static final int MSW_RATS      = 1;
static final int MSW_SKELETONS = 2;
static final int MSW_GOBLINS   = 3;
static final int MSW_GARPYeS   = 4;
static final int MSW_MINOTAURS = 5;
static final int MSW_VAMPIRES  = 6;

/**
 * Same value as the -1 that processMenuSkirmish and processUseMagicInFieldDialog return when there
 * is nothing to act on.
 */
static final int RET_NONE = -1;

/* Заполняемое маской здание */
static int objectType = -1;
/**
 * Placement mask of the building being placed. initBuildDialog loads it from X.commonData under
 * "bitmap" plus the animation id of the type. Entry jj is one mask row, and bit ii of that row
 * marks column ii as part of the footprint.
 */
static int[] objectMask = null;
/**
 * Anchor of the mask: [0] and [1] count how many columns and rows the top-left footprint cell lies
 * before buildI and buildJ. The footprint therefore starts at buildI - [0], buildJ - [1].
 */
static int[] objectMaskOffset = null;
/**
 * Footprint size, [0] columns by [1] rows. It bounds the row bits read from objectMask and the
 * rectangle that drawBuildDialog outlines.
 */
static int[] objectMaskWHR = null;

/**
 * Map cell under the build cursor. A value of -1 in both fields means no valid position:
 * drawBuildDialog then draws only the softkeys, and processBuildDialog will not build.
 */
static int buildI = -1;
static int buildJ = -1;

/**
 * Reason text for the last refused upgrade. isPosibleUpgrade resets it to empty before its checks
 * and fills it from X properties when a condition fails.
 */
public static String shortTxt;

/* |
                    Skirmish
   | */
static int[] msSelTab                  = new int[6];
/**
 * Bit set filled by generatePoints from bits drawn with Main.rnd(20) and with Main.rnd(8) + 20; 0
 * means no points. msSelTab above holds, for each tab, the index of its chosen option.
 */
static int   msPointGen                = 0;
/**
 * Width and height of frame 0 of animation 28, set in initMenuSkirmish and -1 before that. The
 * skirmish draw and process methods use them for both softkey hit boxes and to size the bottom
 * hint box.
 */
private static int msSoftW             = -1;
private static int msSoftH             = -1;
/**
 * Tab whose options fill the right-hand panel. processMenuSkirmish changes it while the stylus is
 * down over a tab row, and initMenuSkirmish resets it to 0.
 */
private static int msSelected          = 0;
/**
 * Slide offset of each tab in pixels, which moves that tab's box to the left. Each
 * drawMenuSkirmish call adds 4 to the selected tab until it reaches msSoftW / 4, and takes 2 from
 * the other tabs until they reach 0. Example with msSoftW 40: the limit is 10, so the selected tab
 * goes 0, 4, 8, 12 and stops, then goes 12, 10, ... down to 0 once deselected.
 */
private static int[] msKeyTab          = new int[6];
    /**
     * Option count for each tab. These are also the row lengths of mnuSkirmishSubMenuLock and the
     * sizes of the string arrays that initMenuSkirmish builds. Tab 5 needs 9 entries: one plain
     * text, four accumulation entries and four hold entries.
     */
    private final static int[] SubMenusCounts = new int[] {9, 5, 7, 10, 6, 9};
/**
 * Row metrics set in initMenuSkirmish. msLineH is the fntM height plus the fntA height, room for a
 * tab title and its chosen option. The B variants add twice the width of frame 0 of animation 45,
 * and processMenuSkirmish uses them as the tab hit box.
 */
private static int msLineW;
private static int msLineH;
private static int msLineBW;
private static int msLineBH;


    /* Skirmish / Locks
     0 - locked
     1 - active
     2 - demo
     */
private static final byte MNU_SUB_LOCK = 0;
/**
 * A 0 entry hides the option: it is not drawn, not clickable and takes no line. A 1 entry is drawn
 * with fntA. A 2 entry is drawn with fntADisable and can still be chosen, but
 * mnuSkirmishIsUnlockGame then reports the game as not startable.
 */
private static final byte MNU_SUB_UNLOCK = 1;
private static final byte MNU_SUB_DISABLE = 2;

/**
 * One row per tab, with row lengths equal to SubMenusCounts. For the demo version,
 * initMenuSkirmish replaces the whole table.
 */
private static byte [][] mnuSkirmishSubMenuLock = new byte [][] {
            {1, 1, 1, 1, 1, 1, 0, 0, 1},
            {1, 1, 1, 0, 0},
            {1, 1, 0, 1, 1, 0, 0},
            {1, 1, 1, 0, 1, 0, 0, 1, 0, 1},
            {1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1, 1, 1}
            };

    /**
     * Texts that initMenuSkirmish builds from X properties. There is one title per tab, and for
     * each tab one option text and one hint text per option, indexed like mnuSkirmishSubMenuLock.
     */
    private static String[] mnuSkirmishScreenTab;
    private static String[][] mnuSkirmishSubMenu;
    private static String[][] mnuSkirmishSubMenuHint;

/**
 * Recomputes the global building levels that the price and availability checks read. Each level
 * starts at 0, so an empty or null list leaves it at 0. It then rises to the highest level among
 * listed objects whose low state byte is none of 14, 17, 12, 6 or 11. getCostBuilding and
 * getCostBuildingUpgrade read bsmithGlobalLevel, and isPosibleBuild reads dwarfWindmillGlobalLevel
 * and wizardGlobalLevel, so stale values here change prices and which buildings can be placed.
 */
static void calcBuildingsLevels() {
    ListItem lst;
    GameObject gobj;

    lst = Location.agrella;
    Location.agrellaGlobalLevel = 0;
    while (lst != null) {
        gobj = (GameObject)lst.getValue();
        if (gobj != null) {
            // Only the low byte of state is compared, and every loop below tests the same five
            // excluded states.
            int st = gobj.state&0xff;
            if (st != 14 && st != 17 && st != 12 && st != 6 && st != 11) {
                if (Location.agrellaGlobalLevel < gobj.level)
                    Location.agrellaGlobalLevel = gobj.level;
            }
        }
        lst = lst.next();
    }
    lst = Location.crypta;
    Location.cryptaGlobalLevel = 0;
    while (lst != null) {
        gobj = (GameObject)lst.getValue();
        if (gobj != null) {
            int st = gobj.state&0xff;
            if (st != 14 && st != 17 && st != 12 && st != 6 && st != 11) {
                if (Location.cryptaGlobalLevel < gobj.level)
                    Location.cryptaGlobalLevel = gobj.level;
            }
        }
        lst = lst.next();
    }
    lst = Location.wizard_guilds;
    Location.wizardGlobalLevel = 0;
    while (lst != null) {
        gobj = (GameObject)lst.getValue();
        if (gobj != null) {
            int st = gobj.state&0xff;
            if (st != 14 && st != 17 && st != 12 && st != 6 && st != 11) {
                if (Location.wizardGlobalLevel < gobj.level)
                    Location.wizardGlobalLevel = gobj.level;
            }
        }
        lst = lst.next();
    }
    lst = Location.blacksmiths;
    Location.bsmithGlobalLevel = 0;
    while (lst != null) {
        gobj = (GameObject)lst.getValue();
        if (gobj != null) {
            int st = gobj.state&0xff;
            if (st != 14 && st != 17 && st != 12 && st != 6 && st != 11) {
                if (Location.bsmithGlobalLevel < gobj.level)
                    Location.bsmithGlobalLevel = gobj.level;
            }
        }
        lst = lst.next();
    }
    lst = Location.libraries;
    Location.libraryGlobalLevel = 0;
    while (lst != null) {
        gobj = (GameObject)lst.getValue();
        if (gobj != null) {
            int st = gobj.state&0xff;
            if (st != 14 && st != 17 && st != 12 && st != 6 && st != 11) {
                if (Location.libraryGlobalLevel < gobj.level)
                    Location.libraryGlobalLevel = gobj.level;
            }
        }
        lst = lst.next();
    }
    // Type 44 has no list of its own, so it is found by scanning all dynamic objects. The stored
    // value is 1, not a level; isPosibleBuild only tests whether it is above 0.
    lst = Location.dynamicObjectsList;
    Location.dwarfWindmillGlobalLevel = 0;
    while (lst != null) {
        gobj = (GameObject)lst.getValue();
        if (gobj != null && gobj.type == 44) {
            int st = gobj.state&0xff;
            if (st != 14 && st != 17 && st != 12 && st != 6 && st != 11) {
                    Location.dwarfWindmillGlobalLevel = 1;
            }
        }
        lst = lst.next();
    }

}

/** Вернет номер кадра иконки для объекта */
static int getIcoAnimFrame(int type) {

    // Returns a frame index inside the icon group that getIcoAnimID gives for the same type;
    // several types share a frame. An unlisted type gets frame 0 here while getIcoAnimID returns
    // -1 for it, so the pair for an unknown type is (-1, 0).
    switch (type) {
        case 0:
            return 8;
        case 1:
            return 7;
        case 2:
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
    return 0;
}

/** Вернет ID группы анимации для объекта */
static int getIcoAnimID(int type) {

    // Splits types between two icon groups, 25611 and 25605; a type missing from both lists yields
    // -1. Example: type 30 gets group 25611 and, from getIcoAnimFrame, frame 23.
    switch (type){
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
    return -1;
}

/** Вернет ID фрейма оружия */
static int getAnimWeaponFrame(int heroType, int weaponLevel) {
    // Returns the frame for a hero's weapon. Types 0, 2, 3 and 6 start at frame 0 for weapon level
    // 1, and types 1 and 5 start at frame 4. The other listed types get one fixed frame each, and
    // unlisted types get 0. Example: type 5 with weapon level 2 gives 2 + 4 - 1 = 5.
    int ret = 0;
    switch (heroType){
        case 0:
        case 2:
        case 3:
        case 6: ret = (weaponLevel)-1;     break;
        case 1:
        case 5: ret = (weaponLevel+4)-1;  break;
        case 4: ret = 8; break;
        case 7: ret = 9; break;
        case 8: ret = 10; break;
        case 9:
        case 24: ret = 11; break;
    }
    return ret;
}

/** Вернет ID фрейма брони */
static int getAnimArmorFrame(int heroType, int armorLeve) {
    // Mirrors getAnimWeaponFrame: here types 1 and 5 start at frame 0 and types 0, 2, 3 and 6
    // start at frame 4, so the two hero families swap frame ranges between weapon and armor.
    // Example: type 0 with armor level 1 gives 1 + 4 - 1 = 4, while its weapon level 1 gives 0.
    int ret = 0;
    switch (heroType){
        case 0:
        case 2:
        case 3:
        case 6: ret = (armorLeve+4)-1; break;
        case 1:
        case 5: ret = (armorLeve)-1;      break;
        case 4: ret = 9; break;
        case 7:
        case 8:
        case 9:
        case 24: ret = 8; break;
    }
    return ret;
}

/**
 * Maps an object type code to its localized help text through X.getProperty. Several types share a
 * key, and types 70, 241 and 249 pick a different key on particular Location.level values. An
 * unmapped type does not fail; it returns a diagnostic string containing the type number, so a
 * missing entry shows up on screen.
 */
static String getStringHelp(int type) {
    String txt;

    switch (type) {
        case 0: txt = X.getProperty("hlpUnitWarrior"); break;
        case 1: txt = X.getProperty("hlpUnitRanger"); break;
        case 2: txt = X.getProperty("hlpUnitPaladin"); break;
        case 3: txt = X.getProperty("hlpUnitDWarrior"); break;
        case 4: txt = X.getProperty("hlpUnitBarbarian"); break;
        case 5: txt = X.getProperty("hlpUnitElf"); break;
        case 6: txt = X.getProperty("hlpUnitDwarf"); break;
        case 7: txt = X.getProperty("hlpUnitWizard"); break;
        case 8: txt = X.getProperty("hlpUnitWizardHealer"); break;
        case 9: txt = X.getProperty("hlpUnitWizardNecromancer"); break;
        case 10: txt = X.getProperty("hlpUnitTaxCollector"); break;
        case 13:
        case 14:
        case 42:
        case 47:
            txt = X.getProperty("hlpStatue"); break;
        case 15: txt = X.getProperty("hlpUnitWarder"); break;
        case 24: txt = X.getProperty("hlpUnitNecromancer"); break;
        case 25:
        case 80:
            txt = X.getProperty("hlpUnitGiantRat"); break;
        case 26: txt = X.getProperty("hlpUnitQuestDwarf"); break;
        case 27:
        case 41:
            txt = X.getProperty("hlpMarket"); break;
        case 28:
        case 39:
            txt = X.getProperty("hlpBlcksmth"); break;
        case 29:
        case 45:
            txt = X.getProperty("hlpDwarfTower"); break;
        case 30:
        case 92:
            txt = X.getProperty("hUGolem"); break;
        case 32: txt = X.getProperty("hlpCastle"); break;
        case 33: txt = X.getProperty("hlpWarriorG"); break;
        case 34: txt = X.getProperty("hlpRangerG"); break;
        case 35: txt = X.getProperty("hlpWizardGuild"); break;
        case 36: txt = X.getProperty("hlpAgrellaTemple"); break;
        case 37: txt = X.getProperty("hlpCryptaTemple"); break;
        case 38: txt = X.getProperty("hlpKrolmTemple"); break;
        case 40: txt = X.getProperty("hlpGuardTower"); break;
        case 43: txt = X.getProperty("hlpElfBungalow"); break;
        case 44: txt = X.getProperty("hlpDwarfWindMill"); break;
        case 46: txt = X.getProperty("hlpGnomeHouel"); break;
        case 48: txt = X.getProperty("hlpLibrary"); break;
        case 49: txt = X.getProperty("hlpFontan"); break;
        case 50: txt = X.getProperty("hlpHouse"); break;
        case 51:
        case 52:
            txt = X.getProperty("hlpCanalization"); break;
        case 53: txt = X.getProperty("hlpGraveyard"); break;
        case 64: txt = X.getProperty("hlpMLair"); break;
        case 65: txt = X.getProperty("hlpMLair"); break;
        case 66: txt = X.getProperty("hlpMLair"); break;
        case 67: txt = X.getProperty("hlpMLair"); break;
        case 68: txt = X.getProperty("hlpMLair"); break;
        case 69: txt = X.getProperty("hlpMLair"); break;
        // On level 16, type 70 uses its own key; on every other level it falls through to the
        // shared lair key.
        case 70: if (Location.level == 16) { txt = X.getProperty("hlpVampireCastle16"); break; }
            txt = X.getProperty("hlpMLair"); break;
        case 71: txt = X.getProperty("hlpMLair"); break;
        case 72: txt = X.getProperty("hlpMLair"); break;
        case 73: txt = X.getProperty("hlpMLair"); break;
        case 74: txt = X.getProperty("hlpMLair"); break;
        case 75: txt = X.getProperty("hlpMonstersHouse"); break;
        case 76: txt = X.getProperty("hlpWndMllQst"); break;
        case 77: txt = X.getProperty("hDrgnFrzn"); break;
        case 81: txt = X.getProperty("hlpUnitMinotaur"); break;
        case 82: txt = X.getProperty("hlpUnitSpider"); break;
        case 83:
        case 242:
            txt = X.getProperty("hlpUnitGarpy"); break;
        case 84: txt = X.getProperty("hlpUnitSkelet"); break;
        case 85: txt = X.getProperty("hlpUnitVampire"); break;
        case 86: txt = X.getProperty("hlpUnitZombie"); break;
        case 87: txt = X.getProperty("hlpUnitTroll"); break;
        case 88: txt = X.getProperty("hlpUnitDubolom"); break;
        case 89: txt = X.getProperty("hlpUnitGoblin"); break;
        case 90: txt = X.getProperty("hlpUnitGoblinChampion"); break;
        case 91: txt = X.getProperty("hlpUnitGoblinArcher"); break;
        case 93: txt = X.getProperty("hlpUnitGoblinShaman"); break;
        case 94: txt = X.getProperty("hlpRedDragon"); break;
        case 95: txt = X.getProperty("hUBlackDragon"); break;
        case 124: txt = X.getProperty("hlpMLair"); break;
        case 125: txt = X.getProperty("hlpMLair"); break;
        case 126: txt = X.getProperty("hlpMLair"); break;
        case 236: txt = X.getProperty("hlpUnitQuestWizardHealer"); break;
        case 237: txt = X.getProperty("hlpQuestMainAgrellaTemple"); break;
        case 238: txt = X.getProperty("hlpQuestAgrellaTemple"); break;
        case 239:
        case 240:
            txt = X.getProperty("hlpUnitQuestPaladin"); break;
        case 241:
            if(Location.level==16)
                txt = X.getProperty("hlpQuestGuardTower16");
            else
                txt = X.getProperty("hlpQuestGuardTower");
            break;
        case 243: txt = X.getProperty("hlpEnemyWizardElf"); break;
        case 244: txt = X.getProperty("hlpQueenElfBungalow"); break;
        case 245:
        case 246:
        case 250:
            txt = X.getProperty("hlpEnemyElfBungalow"); break;
        case 248: txt = X.getProperty("hlpEnemyCrypa"); break;
        case 249:
            // Levels 14 and 15 have dedicated keys, and every other level uses hlpMonstersHouse2.
            switch (Location.level) {
                case 14: txt = X.getProperty("hlpMonstersHouse14"); break;
                case 15: txt = X.getProperty("hlpMonstersHouse15"); break;
                default: txt = X.getProperty("hlpMonstersHouse2");
            }
            break;
        case 251: txt = X.getProperty("hlpEnemyElf"); break;

        default:
            txt = "!!! ТЕКСТ НЕ НАЙДЕН... TYPE == " + type + " !!!";
            break;
    }

    return txt ;
}

/**
 * Returns the short display name for a type code from X.getProperty; aliased codes such as 2, 239
 * and 240 share one key. An unknown type is logged through Main.out and returns "!TYPE n!" with
 * its number instead of failing.
 */
static String getTypeName(int type) {
    String txt;

    switch (type) {
        case 0: txt = X.getProperty("hUWarrior"); break;
        case 1: txt = X.getProperty("hURanger"); break;
        case 2: case 239: case 240: txt = X.getProperty("hUPaladin"); break;
        case 3: txt = X.getProperty("hUDWarrior"); break;
        case 4: txt = X.getProperty("hUBararian"); break;
        case 5: txt = X.getProperty("hUElf"); break;
        case 6: case 26: txt = X.getProperty("hUDwarf"); break;
        case 7: txt = X.getProperty("hUWizard"); break;
        case 8: case 236: txt = X.getProperty("hUHealer"); break;
        case 9: case 24: txt = X.getProperty("hUNecro"); break;
        case 10: txt = X.getProperty("hUTaxColl"); break;
        case 13: case 14: case 42: case 47: txt = X.getProperty("hStatue"); break;
        case 15: txt = X.getProperty("hUWarder"); break;
        case 25: case 80: txt = X.getProperty("hUGiantRat"); break;
        case 27: case 41: txt = X.getProperty("hMarket"); break;
        case 28: case 39: txt = X.getProperty("hBlcksmth"); break;
        case 29: case 45: txt = X.getProperty("hDwarfT"); break;
        case 30: case 92: txt = X.getProperty("hUGolem"); break;
        case 32: txt = X.getProperty("hCastle"); break;
        case 33: txt = X.getProperty("hWarriorG"); break;
        case 34: txt = X.getProperty("hRangerG"); break;
        case 35: txt = X.getProperty("hWizardG"); break;
        case 36: case 237: case 238: txt = X.getProperty("hAgrella"); break;
        case 37: case 248: txt = X.getProperty("hCrypta"); break;
        case 38: txt = X.getProperty("hKrolmT"); break;
        case 40: case 241: txt = X.getProperty("hGuardT"); break;
        case 43: case 244: case 245: case 246: case 250: txt = X.getProperty("hElfBung"); break;
        case 44: txt = X.getProperty("hDwarfW"); break;
        case 46: txt = X.getProperty("hGnomeH"); break;
        case 48: txt = X.getProperty("hLibrary"); break;
        case 49: txt = X.getProperty("hFontan"); break;
        case 50: txt = X.getProperty("hHouse"); break;
        case 51: case 52: txt = X.getProperty("hCanaliz"); break;
        case 53: txt = X.getProperty("hGraveY"); break;
        case 64: case 65: case 66: case 67: case 68: case 69: case 70: txt = X.getProperty("hMLair"); break;
        case 71: case 72: case 73: txt = X.getProperty("hGobHouse"); break;
        case 74: txt = X.getProperty("hGobVill"); break;
        case 75: case 249: txt = X.getProperty("hMnstrHous"); break;
        case 76: txt = X.getProperty("hWndMllQst"); break;
        case 77: txt = X.getProperty("hDrgnFrzn"); break;
        case 81: txt = X.getProperty("hUMinotaur"); break;
        case 82: txt = X.getProperty("hUSpider"); break;
        case 83: case 242: txt = X.getProperty("hUGarpy"); break;
        case 84: txt = X.getProperty("hUSkelet"); break;
        case 85: txt = X.getProperty("hUVampire"); break;
        case 86: txt = X.getProperty("hUZombie"); break;
        case 87: txt = X.getProperty("hUTroll"); break;
        case 88: txt = X.getProperty("hUDubolom"); break;
        case 89: txt = X.getProperty("hUGoblin"); break;
        case 90: txt = X.getProperty("hUGoblinC"); break;
        case 91: txt = X.getProperty("hUGoblinA"); break;
        case 93: txt = X.getProperty("hUGoblinD"); break;
        case 94: txt = X.getProperty("hURedDragon"); break;
        case 95: txt = X.getProperty("hUBlackDragon"); break;
        case 124: case 125: case 126: txt = X.getProperty("hMLair"); break;
        case 243: txt = X.getProperty("hUElfW"); break;
        case 251: txt = X.getProperty("hUElf"); break;

        default:
            Main.out("getHeroHeader() header not found...");
            txt = "!TYPE "+type+"!";
            break;
    }

    return  txt;
}

/**
 * Returns the localized label for a hero action code; codes 36 to 38 share one label. Codes
 * without a case, such as 0, 19, 20 or anything above 52, return the empty string that txt starts
 * with.
 */
static String getStringHeroAction(int action) {
    String txt = "";

    switch (action)
    {
        case 1: txt = X.getProperty("aThink"); break;
        case 2: txt = X.getProperty("aExplore"); break;
        case 3: txt = X.getProperty("aFights"); break;
        case 4: txt = X.getProperty("aHunt"); break;
        case 5: txt = X.getProperty("aMoving"); break;
        case 6: txt = X.getProperty("aGoHome"); break;
        case 7: txt = X.getProperty("aRest"); break;
        case 8: txt = X.getProperty("aInjured"); break;
        case 9: txt = X.getProperty("aGoBuyWeapon"); break;
        case 10: txt = X.getProperty("aGoBuyArmor"); break;
        case 11: txt = X.getProperty("aBuyWeapon"); break;
        case 12: txt = X.getProperty("aBuyArmor"); break;
        case 13: txt = X.getProperty("aGoBuyCurePotions"); break;
        case 14: txt = X.getProperty("aBuyCurePotions"); break;
        case 15: txt = X.getProperty("aGoBuyAmuletTeleportation"); break;
        case 16: txt = X.getProperty("aBuyAmuletTeleportation"); break;
        case 17: txt = X.getProperty("aGoBuyRingProtection"); break;
        case 18: txt = X.getProperty("aBuyRingProtection"); break;
        case 21: txt = X.getProperty("aDefendHome"); break;
        case 22: txt = X.getProperty("aDefendKingdom"); break;
        case 23: txt = X.getProperty("aDestroyMonsterLair"); break;
        case 24: txt = X.getProperty("aLeaveKingdom"); break;
        case 25: txt = X.getProperty("aGoGetsTreasure"); break;
        case 26: txt = X.getProperty("aGetsTreasure"); break;
        case 27: txt = X.getProperty("aGoPoisonWeapon"); break;
        case 28: txt = X.getProperty("aPoisonsWeapon"); break;
        case 29: txt = X.getProperty("aGoEnchantWeapon"); break;
        case 30: txt = X.getProperty("aEnchantWeapon"); break;
        case 31: txt = X.getProperty("aGoEnchantArmor"); break;
        case 32: txt = X.getProperty("aEnchantArmor"); break;
        case 33: txt = X.getProperty("aRunsInFear"); break;
        case 34: txt = X.getProperty("aRefugeAtHome"); break;
        case 35: txt = X.getProperty("aInRage"); break;
        case 36:
        case 37:
        case 38: txt = X.getProperty("aSupport"); break;
        case 39: txt = X.getProperty("aActs"); break;
        case 40: txt = X.getProperty("aListening"); break;
        case 41: txt = X.getProperty("aGoBuilding"); break;
        case 42: txt = X.getProperty("aBuilding"); break;
        case 43: txt = X.getProperty("aHealing"); break;
        case 44: txt = X.getProperty("aSupportsHeal"); break;
        case 45: txt = X.getProperty("aResurection"); break;
        case 46: txt = X.getProperty("aGoLootingGravestones"); break;
        case 47: txt = X.getProperty("aLootingGravestones"); break;
        case 48: txt = X.getProperty("aGoSteal"); break;
        case 49: txt = X.getProperty("aStealing"); break;
        case 50: txt = X.getProperty("aGoToFlagExploring"); break;
        case 51: txt = X.getProperty("aGoToAward"); break;
        case 52: txt = X.getProperty("aDestroyBuilding"); break;
    }

    return  txt;
}

/**
 * Maps a build-menu slot, 0 to MENU_BUILDING_COUNT - 1, to the building type it places; for
 * example slot 0 gives type 34 and slot 15 gives type 35. Any other slot returns -1.
 */
public static int getTypeFromMenuBuildings(int item) {
    switch (item) {
        case 0: return 34;
        case 1: return 33;
        case 2: return 39;
        case 3: return 41;
        case 4: return 36;
        case 5: return 37;
        case 6: return 45;
        case 7: return 44;
        case 8: return 43;
        case 9: return 46;
        case 10: return 40;
        case 11: return 38;
        case 12: return 48;
        case 13: return 42;
        case 14: return 47;
        case 15: return 35;
    }
    return -1;
}

/** Вернет стоимость найма героя в здании */
static int getCostRecruit(int heroType){
    // Fixed recruiting price for each building type; a type without a case costs 0.
    int psRecruit = 0;
    switch (heroType){
        case 33: psRecruit = 450; break;
        case 34: psRecruit = 350; break;
        case 35:
        case 43:
        case 44: psRecruit = 500; break;
        case 36: psRecruit = 300; break;
        case 37: psRecruit = 400; break;
        case 38: psRecruit = 350; break;
    }
    return psRecruit;
}

/** Вернет альтернативную стоимость найма */
static int getCostRecruitAlt(int heroType) {
    // Alternative recruiting price, defined only for type 33. It is 1000 when iAgrellaPresent or
    // iCryptaPresent is above 0, and 0 otherwise, the same as for every other type.
    int psUpkeep = 0;

    switch (heroType){
        case 33:
            if(Location.iAgrellaPresent>0)
                psUpkeep = 1000;
            else if(Location.iCryptaPresent>0)
                psUpkeep = 1000;

            break;
    }
    return psUpkeep;
}

/**
 * Price of placing a new building. Most types scale linearly with the number already present, so
 * the second copy costs twice the first; type 46 instead doubles with each copy. Multiplying
 * before dividing keeps the 5% discount from being lost to rounding, though results still truncate
 * toward zero.
 */
static int getCostBuilding(int buildingType) {
    int costBuilding = 0;

    // скидка при наличии кузницы
    int mul = 1;
    // The discount applies only when a blacksmith exists and calcBuildingsLevels found a counted
    // blacksmith of level 1 or more. Every price is then scaled by 95/100.
    int div = 1;
    if (Location.iBlacksmithPresent > 0 && Location.bsmithGlobalLevel > 0) {
        mul = 95;
        div = 100;
    }

    switch (buildingType){
        case 13: case 14: case 42: case 47: costBuilding = mul * 600 / div; break;
        // Example: one type 33 already present with the discount active gives (1 + 1) * 800 * 95 /
        // 100 = 1520.
        case 33: costBuilding = (Location.iWarriorGPresent+1)*800*mul/div; break;
        case 34: costBuilding = (Location.iRangerGPresent+1)*700*mul/div; break;
        case 35: costBuilding = (Location.iWizardGPresent+1)*1500*mul/div; break;
        case 36: costBuilding = (Location.iAgrellaPresent+1)*1500*mul/div; break;
        case 37: costBuilding = (Location.iCryptaPresent+1)*1000*mul/div; break;
        case 38: costBuilding = (Location.iKrolmPresent+1)*1500*mul/div; break;
        case 39: costBuilding = mul * 500 / div; break;
        // Works out to (count + 2) * 300 * mul / div. With none present and no discount: 2 * 600 *
        // 2 / 4 = 600. With the discount: 2 * 600 * 190 / 400 = 570.
        case 40: costBuilding = (Location.iGuardTowerPresent+2)*600*(mul << 1)/(div << 2); break;
        case 41: costBuilding = (Location.iMarketplacePresent+1)*1500*mul/div; break;
        case 43: costBuilding = (Location.iElfBungalowPresent+1)*750*mul/div; break;
        case 44: costBuilding = (Location.iDwarfWindmillPresent+1)*1250*mul/div; break;
        case 45: costBuilding = mul * 1000 / div; break;
        // The price doubles with each existing copy: 100, 200 and 400 for counts 0, 1 and 2
        // without the discount.
        case 46: costBuilding = (1<<Location.iGnomeHouelPresent)*100*mul/div; break;
        case 48: costBuilding = mul * 600 / div; break;
    }

    return  costBuilding;
}

/** Вернёт возможность постройки объекта */
static boolean isPosibleBuild(int buildingType, boolean budgetCheck){
    // Checks in three stages. First, the type must appear in Location.objectsOnLevel, whose
    // entries carry the type in their upper 16 bits; a null list means nothing can be built. With
    // budgetCheck false, that is the whole test. Otherwise a free building slot is needed, and
    // then the per-type rule below must hold. Types without a case there, such as 13 or 14, are
    // refused even when the level offers them.
    boolean posibleRet = false;
    int type = buildingType;
    // 1 - Проверки на доступность в текущей локации
    if (Location.objectsOnLevel != null) {
        for(int k=0; k<Location.objectsOnLevel.length; k++) {
            int code = Location.objectsOnLevel[k];
            // This local shadows the static objectType field; only the local value is compared
            // here.
            int objectType = (code >> 16) & 0xFFFF;

            if(objectType==type){
                posibleRet = true;
                break;
            }
        }
    }

    if(!posibleRet)
        return false;

    if (!budgetCheck)
        return true;

    // 2 - Если не достаточно слотов
    if( Location.iBuildingsPresent >= Location.iBuildingsMaxPresent) {
        return false;
    }

    // 3 - Проверка условий
    posibleRet = false;
    switch (type){
        case 33:
        case 34:
        case 39:
        case 40:
        case 41:
            posibleRet = true;
            break;
        case 35:
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.castle.level>=2);
            break;
        // The three temple types 36, 37 and 38 exclude each other: each one needs the counters of
        // the other two to be at 0 or below.
        case 36:
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.castle.level>=2)
                    && Location.iCryptaPresent<=0 && Location.iKrolmPresent<=0;
            break;
        case 37:
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.castle.level>=2)
                    && Location.iAgrellaPresent<=0 && Location.iKrolmPresent<=0;
            break;
        case 38:
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.castle.level>=2)
                    && Location.iAgrellaPresent<=0 && Location.iCryptaPresent<=0;
            break;
        case 42:
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.castle.level>=2);
            break;
        // Types 43 and 44 exclude each other and type 46, and type 46 in turn requires no 44, 45
        // or 43 to be present.
        case 43:
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.castle.level>=2)
                    && Location.iDwarfWindmillPresent<=0 && Location.iGnomeHouelPresent<=0;
            break;
        case 44:
        {
            // Finds the highest blacksmith level. The loop stops as soon as level 3 is seen,
            // because the test below only asks whether 3 is reached.
            int levelBlacksmith = 0;
            ListItem lst = Location.blacksmiths;
            while ( lst != null && levelBlacksmith < 3) {
                GameObject gObj = (GameObject) lst.getValue();
                if(gObj!=null)
                    if(gObj.level>levelBlacksmith)
                        levelBlacksmith = gObj.level;

                lst = lst.next();
            }
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.iBlacksmithPresent>0) && (levelBlacksmith==3) && (Location.castle.level>=2)
                    && Location.iElfBungalowPresent<=0 && Location.iGnomeHouelPresent<=0;
            break;
        }
        // Type 45 needs an existing type 44 in a counted state, which calcBuildingsLevels records
        // as 1 in dwarfWindmillGlobalLevel.
        case 45:
            posibleRet = (Location.iDwarfWindmillPresent>0) && (Location.dwarfWindmillGlobalLevel>0);
            break;
        case 46:
            posibleRet = (Location.iDwarfWindmillPresent<=0) && (Location.iDwarfTowerPresent<=0) && (Location.iElfBungalowPresent<=0);
            break;
        case 47:
            // Needs strictly more than 8 heroes, so 9 is the first count that passes.
            posibleRet = !Script.isObjectIsDead(Location.castle) && (Location.castle.level>=2) && (8 < Location.iHeroesPresent);
            break;
        case 48:
            posibleRet = (Location.iWizardGPresent>0) && (Location.wizardGlobalLevel>0);
            break;
    }
    return posibleRet;
}

/** Вернет возможен ли Upgrade for DynamicObject */
static boolean isPosibleUpgrade(DynamicObject DObj) {
    // Decides whether a building may rise one level, and leaves the reason for a refusal in
    // shortTxt. Buildings already at maxLevel are refused at once. Types without a case, and
    // levels that a case does not list, return false with shortTxt empty. Types 41 and 48 test
    // getParam with power-of-two arguments, and every listed one must hold.
    boolean posibleRet = false;

    if(DObj.level >= DObj.maxLevel)
        return false;

    shortTxt = "";

    switch (DObj.type){
        case 32:
            // A level 1 castle needs 4 heroes and a level 2 castle needs 12; when short, shortTxt
            // states how many are missing. Example: a level 2 castle with 9 heroes gives a text
            // carrying 12 - 9 = 3.
            if( DObj.level == 1) {
                if(Location.iHeroesPresent<4){
                    shortTxt = X.getProperty("shortTxtNoHeroes") + " " + (4 - Location.iHeroesPresent) + " " + X.getProperty("shortTxtHeroes");
                } else {
                    posibleRet = true;
                }
            } else if (DObj.level == 2) {
                if(Location.iHeroesPresent<12){
                    shortTxt = X.getProperty("shortTxtNoHeroes") + " " + (12 - Location.iHeroesPresent) + " " + X.getProperty("shortTxtHeroes");
                } else {
                    posibleRet = true;
                }
            }
            break;
        case 35:
        case 36:
        case 37:
            // Level 1 upgrades freely. Level 2 also needs a castle of level 3 or more, and
            // Location.castle is tested for null before its level is read.
            posibleRet = DObj.level == 1 || (DObj.level == 2 && Location.castle != null && Location.castle.level >= 3  && DObj.level<3 );
            break;

        case 39:
            // The hint is set whenever either item level is not above the building level, even if
            // the result below then fails for another reason too.
            if( DObj.weaponLevel <= DObj.level  || DObj.armorLevel<=DObj.level)
                shortTxt = X.getProperty("shortTxtNeedMoreUpdates");

            // Example: a level 2 building whose low state byte is 7, with weapon level 3 and armor
            // level 3, passes; with armor level 2 it fails.
            posibleRet = (DObj.weaponLevel > DObj.level  && DObj.armorLevel>DObj.level && DObj.level<3 && (DObj.state&0xFF) == 7);
            break;

        case 41:
            // Level 1 needs params 2 and 256; level 2 needs 512 as well.
            if ( DObj.level == 1) {
                if( DObj.getParam(2) && DObj.getParam(256))
                    posibleRet = true;
                else
                    shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
            } else if(DObj.level == 2){

                if(DObj.getParam(512) && DObj.getParam(2) && DObj.getParam(256))
                    posibleRet = true;
                else
                    shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
            }
            break;

        case 48:
            // Only level 1 can be upgraded, and it needs params 32, 2048 and 4096 together.
            if( DObj.level == 1) {
                if ( DObj.getParam(32) && DObj.getParam(2048) && DObj.getParam(4096) )
                    posibleRet = true;
                else
                    shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
            } else
                posibleRet = false;
            break;
    }

    return posibleRet;
}

/** Вернет стоимость улучшения объекта */
static int getCostBuildingUpgrade(DynamicObject DObj) {
    // Price of the next level. The table for the type is read at index level - 1, so a level 1
    // building pays entry 0 to reach level 2, with the same 5% blacksmith discount as
    // getCostBuilding. The level must be at least 1 and within the table; types without a case
    // cost 0.
    int costBuilding = 0;
    int mul = 1;
    int div = 1;
    if (Location.iBlacksmithPresent > 0 && Location.bsmithGlobalLevel > 0) {
        mul = 95;
        div = 100;
    }

    switch (DObj.type){
        case 32: costBuilding = COST_CASTLE_UPGRADE[DObj.level - 1] * mul / div; break;
        case 35: costBuilding = COST_WIZARD_GUILD_UPGRADE[DObj.level - 1] * mul / div; break;
        case 36: costBuilding = COST_AGRELLA_TEMPLE_UPGRADE[DObj.level - 1] * mul / div; break;
        case 37: costBuilding = COST_CRYPTA_TEMPLE_UPGRADE[DObj.level - 1] * mul / div; break;
        case 39: costBuilding = COST_BLACKSMITH_UPGRADE[DObj.level - 1] * mul / div; break;
        case 41: costBuilding = COST_MARKETPALCE_UPGRADE[DObj.level - 1] * mul / div; break;
        case 48: costBuilding = COST_LIBRARY_UPGRADE[DObj.level - 1] * mul / div; break;
    }

    return costBuilding ;
}

/**
 * Animation id for the collapse effect. animID starts at 40978, and the long case list keeps it by
 * breaking without assigning; other types choose 40979 or 40977. An unknown type is logged and
 * also gets 40977, so the result is never -1.
 */
static int getBuildingCrashAnimation(final int type) {
    int animID = 40978; //common small
    switch (type) {
        case 13: case 14: case 42: case 47: animID = 40979; break;
        case 27: case 41: animID = 40977; break;
        case 28: case 39: animID = 40979; break;
        case 29: case 45: animID = 40979; break;
        case 32: animID = 40977; break;
        case 33: case 34: case 35: case 38: case 43: case 48: case 49: case 51: case 52: case 53:
        case 64: case 65: case 66: case 67: case 68: case 69: case 71: case 72: case 73:
        case 244: case 245: case 246: case 250:
            break;
        case 36: case 237: case 238: animID = 40977; break;
        case 37: case 248: animID = 40977; break;
        case 40: case 241: animID = 40979; break;
        case 44: animID = 40977; break;
        case 46: animID = 40979; break;
        case 50: animID = 40979; break;
        case 54: case 55: case 56: case 57: animID = 40979; break;
        case 70: animID = 40977; break;
        case 74: animID = 40977; break;
        case 75: case 249: animID = 40979; break;
        case 76: case 77: case 78: case 79: animID = 40977; break;
        case 124: case 125: case 126: animID = 40977; break;

        default: Main.out("!!!!!! getBuildingCrashAnimation("+type+") not found type");
            animID = 40977;
    }
    return animID;
}


/** Вернет руины здания */
static int getBuildingRuineAnimation(int type){

    // Ruins animation id for each type. The 43, 244, 245, 246 and 250 cases keep the starting
    // 5165. Unknown types are logged and get -1, unlike getBuildingCrashAnimation, which falls
    // back to a real id.
    int animID = 5165;
    switch (type) {
        case 13: animID = 1132; break;
        case 14: animID = 1134; break;
        case 27: case 41: animID = 1097; break;
        case 28: case 39: animID = 1034; break;
        case 29: case 45: animID = 4108; break;
        case 32: animID = 1051; break;
        case 33: animID = 8229; break;
        case 34: animID = 7204; break;
        case 35: animID = 9296; break;
        case 36: case 237: case 238: animID = 2058; break;
        case 37: case 248: animID = 3082; break;
        case 38: animID = 6188; break;
        case 40: case 241: animID = 1077; break;
        case 42: animID = 1128; break;
        case 43: case 244: case 245: case 246: case 250: break;
        case 44: animID = 4113; break;
        case 46: animID = 1060; break;
        case 47: animID = 1130; break;
        case 48: animID = 9223; break;
        case 49: animID = 1055; break;
        case 50: animID = 1082; break;
        case 54: case 55: case 56: case 57: animID = 36874; break;
        case 64: animID = 10244; break;
        case 65: animID = 11268; break;
        case 66: animID = 32772; break;
        case 67: animID = 33796; break;
        case 68: animID = 34819; break;
        case 69: animID = 35843; break;
        case 70: animID = 12291; break;
        case 71: animID = 30722; break;
        case 72: animID = 30725; break;
        case 73: animID = 30728; break;
        case 74: animID = 30731; break;
        case 75: case 249: animID = 1086; break;
        case 76: animID = 37890; break;
        case 77: animID = 24611; break;
        case 78: animID = 24615; break;
        case 79: animID = 24619; break;
        case 124: animID = 1066; break;
        case 125: animID = 1069; break;
        case 126: animID = 1072; break;

        default:
            Main.out("!!!!!! getBuildingRuineAnimation("+type+") not found type");
            animID = -1;
    }

    return animID;
}

/**
 * Stability value for a building at a level, read from per-type tables. level is used directly as
 * the index, unlike getCostBuildingUpgrade, which uses level - 1. Types without a table return 0.
 */
static short getStabilityBuildingUpgrade(int BuildingType, int level) {
    short creditSub  = 0 ;
    switch (BuildingType) {
        case 27: case 41: creditSub = STABILITY_MARKETPALCE[level];  break;
        case 28: case 39: creditSub = STABILITY_BLACKSMITH [level];  break;
        case 32: creditSub = STABILITY_CASTLE[level];  break;
        case 35: creditSub = STABILITY_WIZARD_GUILD[level];  break;
        case 36: creditSub = STABILITY_AGRELLA_TEMPLE[level]; break;
        case 37: creditSub = STABILITY_CRYPTA_TEMPLE[level]; break;
        case 48: creditSub = STABILITY_LIBRARY[level]; break;
    }
    return  creditSub;
}

/** Увеличивает счётчик объектов заданного типа */
public static void bornObject(int type) {
    // Adds one to the Location counter for the type; every case has a mirror in killObject. The
    // counters feed the price, availability and upgrade checks, so they stay correct only if every
    // creation and removal goes through this pair. Types without a case change nothing.
    switch (type){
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
            Location.iHeroesPresent++;
            // The max-heroes message is shown once: bit 0x02 of showMessage is set before the
            // dialog opens, so later births at or above the cap do not repeat it while the bit
            // stays set. Example with iHeroesMaxPresent 20: the 20th hero triggers it.
            if( (Location.iHeroesPresent>= Location.iHeroesMaxPresent) && (Location.showMessage & 0x02)==0 ){
                Location.showMessage |= 0x02;
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("maxHeroesReaching"), 7, 0, true);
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
        case 52:
            Location.iCanalizationPresent++;
            break;
        case 53:
            Location.iGraveyardPresent++;
            break;
    }
}


/** Уменьшает счётчик объектов заданного типа
 @param type int тип объекта
 */
public static void killObject(int type){
    // Counts the removal as a death, the same as killObject(type, true).
    killObject(type, true);
}

/** Уменьшает счётчик объектов заданного типа
 @param type int тип объекта
 @param isDead boolean: если (true), то герой учитывается как погибший
 */
public static void killObject(int type, boolean isDead){
         // Lowers the counter that bornObject raised for the type. For hero types, isDead true
         // also adds to iHeroesDead, while isDead false removes the hero without counting a death.
         switch (type){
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
            if(isDead)
                Location.iHeroesDead++;
            if ( Location.graveyard != null) {
                // The equality tests fire only when the death count reaches exactly 12 or 18, so
                // each graveyard step happens once. The new animation comes from setAnim with the
                // graveyard's current animation.
                if (Location.iHeroesDead == 12) {
                    Location.graveyard.animation = Location.graveyard.setAnim(Location.graveyard.animation, 1062);
                    Location.graveyard.level = 2;
                } else if (Location.iHeroesDead == 18) {
                    Location.graveyard.animation = Location.graveyard.setAnim(Location.graveyard.animation, 1063);
                    Location.graveyard.level = 3;
                }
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
        case 52:
            Location.iCanalizationPresent--;
             break;
        case 53:
            Location.iGraveyardPresent--;
            break;
    }

}

/** вернет размер анимированного облака пыли от разрушения здания */
static boolean smokeAnimIsBig(int type) {
    // True for types whose collapse uses the large dust cloud; all other types, including unknown
    // ones, get the small one.
    boolean big;

    switch (type) {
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
            big = true;
            break;
        default:
            big = false;
            break;
    }

    return big;
}

// вернет анимацию для постройки объекта
static int getAnimBuild(int type) {
    // Construction animation id for each buildable type, or -1 for any other type.
    int animIDBuild;

    switch (type){
        case 13: animIDBuild = 1131; break;
        case 14: animIDBuild = 1133; break;
        case 33: animIDBuild = 8225; break;
        case 34: animIDBuild = 7200; break;
        case 35: animIDBuild = 9295; break;
        case 36: animIDBuild = 2057; break;
        case 37: animIDBuild = 3081; break;
        case 38: animIDBuild = 6184; break;
        case 39: animIDBuild = 1033; break;
        case 40: animIDBuild = 1073; break;
        case 41: animIDBuild = 1096; break;
        case 42: animIDBuild = 1127; break;
        case 43: animIDBuild = 5161; break;
        case 44: animIDBuild = 4109; break;
        case 45: animIDBuild = 4104; break;
        case 46: animIDBuild = 1056; break;
        case 47: animIDBuild = 1129; break;
        case 48: animIDBuild = 9216; break;
        case 50: animIDBuild = 1078; break;

        default:
        animIDBuild = -1;
    }

    return animIDBuild;
}

/** вернет анимацию здания для заданного уровня */
static int getAnimDestroy(int type, int level) {
    // Animation id of a building at a given level. Leveled types list only levels 1 to 3, or 1 and
    // 2 for type 48; any other level falls out of the switch to -1, as does an unknown type.
    // Example: type 35 at level 2 gives 9289.
    switch (type){
        case 13: return 1131;
        case 14: return 1133;
        case 27: case 41:
            if (level == 1) return 1087;
            if (level == 2) return 1090;
            if (level == 3) return 1093;
            break;
        case 28: case 39:
            if (level == 1) return 1024;
            if (level == 2) return 1027;
            if (level == 3) return 1030;
            break;
        case 29: case 45: return 4105;
        case 32:
            if (level == 1) return 1040;
            if (level == 2) return 1043;
            if (level == 3) return 1046;
            break;
        case 33: return 8226;
        case 34: return 7201;
        case 35:
            if (level == 1) return 9286;
            if (level == 2) return 9289;
            if (level == 3) return 9292;
            break;
        case 36:
            if (level == 1) return 2048;
            if (level == 2) return 2051;
            if (level == 3) return 2054;
            break;
        case 37:
            if (level == 1) return 3072;
            if (level == 2) return 3075;
            if (level == 3) return 3078;
            break;
        case 38: return 6185;
        case 40: case 241: return 1074;
        case 42: return 1127;
        case 43: return 5162;
        case 44: return 4110;
        case 46: return 1057;
        case 47: return 1129;
        case 48:
            if (level == 1) return 9217;
            if (level == 2) return 9220;
            break;
        case 49: return 1054;
        case 50: return 1079;
        case 64: return 10241;
        case 65: return 11265;
        case 66: return 32769;
        case 67: return 33793;
        case 68: return 34816;
        case 69: return 35840;
        case 70: return 12289;
        case 71: return 30720;
        case 72: return 30723;
        case 73: return 30726;
        case 74: return 30729;
        case 75: case 249: return 1083;
        case 76: return 37888;
        case 77: return 24610;
        case 78: return 24614;
        case 79: return 24618;
        case 124: return 1065;
        case 125: return 1068;
        case 126: return 1071;
        case 237: case 238: return 2054;
        case 244: case 245: case 246: case 250: return 5162;
        case 248: return 3078;
    }

    return -1;
}

/** вернет анимацию здания с посетителями внутри */
static int getAnimInside(int type, int level) {
    // Same scheme as getAnimDestroy, for the variant with visitors inside. Type 53 maps levels 1
    // and 2 to their own ids and any other level to the third id. A miss is logged before -1 is
    // returned.
    switch (type) {
        case 13: return 1131;
        case 14: return 1133;
        case 27: case 41:
            if (level == 1) return 1089;
            if (level == 2) return 1092;
            if (level == 3) return 1095;
            break;
        case 28: case 39:
            if (level == 1) return 1026;
            if (level == 2) return 1029;
            if (level == 3) return 1032;
            break;
        case 29: case 45: return 4107;
        case 32:
            if (level == 1) return 1042;
            if (level == 2) return 1045;
            if (level == 3) return 1048;
            break;
        case 33: return 8228;
        case 34: return 7203;
        case 35:
            if (level == 1) return 9288;
            if (level == 2) return 9291;
            if (level == 3) return 9294;
            break;
        case 36:
            if (level == 1) return 2050;
            if (level == 2) return 2053;
            if (level == 3) return 2056;
            break;
        case 37:
            if (level == 1) return 3074;
            if (level == 2) return 3077;
            if (level == 3) return 3080;
            break;
        case 38: return 6187;
        case 40: case 241: return 1076;
        case 42: return 1127;
        case 43: return 5164;
        case 44: return 4112;
        case 46: return 1059;
        case 47: return 1129;
        case 48:
            if (level == 1) return 9219;
            if (level == 2) return 9222;
            break;
        case 49: return 1054;
        case 50: return 1081;
        case 51: return 1038;
        case 52: return 1039;
        case 53: return level == 1 ? 1061 : level == 2 ? 1062 : 1063;
        case 75: case 249: return 1085;
    }

    Main.out("WARNING: getAnimInside(type==" + type + ", level==" + level + ") return: -1");
    return -1;
}

/** вернет анимацию улучшения здания */
static int getAnimUpgrade(int type, int level) {
    // Upgrade animation for levels 1 and 2 of the leveled types. Types 33, 34 and 48 ignore the
    // level, and any other type returns -1.
    switch (type){
        case 32:
            if (level == 1) return 1052;
            if (level == 2) return 1053;
        case 39:
            if (level == 1) return 1035;
            if (level == 2) return 1036;
            break;
        case 33: return 8228;
        case 34: return 7203;
        case 35:
            if (level == 1) return 9298;
            if (level == 2) return 9299;
            break;
        case 36:
            if (level == 1) return 2059;
            if (level == 2) return 2060;
            break;
        case 37:
            if (level == 1) return 3083;
            if (level == 2) return 3084;
            break;
        case 41:
            if (level == 1) return 1098;
            if (level == 2) return 1099;
            break;
        case 48: return 9224;
    }

    return -1;
}

//Build DIALOG-------------------------------------------------------------------------------------------------------

/** Инициализация диалога построения объекта. Загрузка его маски и
 * установка начальной клетки.
 * @param buildObjectType int тип объекта постройки
 */
public static void initBuildDialog(int buildObjectType){
    // Starts a placement: stores the type, loads its footprint and puts the cursor under the
    // stylus. The three mask arrays are looked up in X.commonData by the animation id that
    // Script.getAnimID gives for the type. The draw, check and clear methods index these arrays
    // without null tests.
    objectType = buildObjectType;

    // The same Script.getAnimID lookup gives the mask keys of other objects in the draw, check and
    // clear methods.
    int index = Script.getAnimID(buildObjectType);
    objectMaskOffset = (int[])X.commonData.get("offset" + index);
    objectMaskWHR = (int[])X.commonData.get("bitmapWHR" + index);
    objectMask = (int[])X.commonData.get("bitmap" + index);

    /* Установка координат объекта*/
    buildI = ( (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth );
    // Together with the line above, this turns the stylus point into an isometric cell. With x =
    // stX + scrollX - cellWidthDiv2 and y = stY + scrollY, i = (x + 2y) / cellWidth and j = (2y -
    // x) / cellWidth. Example with cellWidth 32 and cellWidthDiv2 16: stX + scrollX = 16 and stY +
    // scrollY = 320 give x = 0, so i = 640 / 32 = 20 and j = 20. Integer division truncates toward
    // zero.
    buildJ = ( ((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2) ) / Location.cellWidth;
    // Any cell within 10 of a map edge is rejected here; later moves in processBuildDialog use a
    // smaller margin based on the mask size.
    if(buildI<10 || buildI>=Location.mapWidth-10 || buildJ<10 || buildJ >=Location.mapHeight-10){
        buildI = -1;
        buildJ = -1;
    }
}

/** Отрисовка диалога построения объекта относительно заданной
 * карты.*/
public static void drawBuildDialog(Graphics g){
    // Draws one marker per cell of the footprint rectangle, then a yellow outline around it, then
    // the two softkeys. The per-cell classification repeats ckeckBuildMask step by step, so the
    // markers show what confirming would accept, and a change to one has to be made in the other.
    // While buildI or buildJ is -1, only the softkeys are drawn.
    int i, j, ii, jj;
    int c;
    int x, y;
    int[] goMask, goMaskOffset, goMaskWHR;
    int dx, dy;
    ListItem lst;
    GameObject gObj;
    int icm, jcm;
    boolean cellIsBusy;

    if ( buildI != -1 && buildJ != -1 ) {

        for (j = buildJ - objectMaskOffset[1], jj = 0; jj < objectMaskWHR[1]; j++, jj++) {
            for (i = buildI - objectMaskOffset[0], ii = 0; ii < objectMaskWHR[0]; i++, ii++) {
                // mapIsoCoords holds the x of cell (i, j) at [2i][j] and its y at [2i + 1][j], in
                // map pixels before scrolling.
                x = Location.mapIsoCoords[ i << 1 ][j];
                y = Location.mapIsoCoords[ (i << 1) + 1][j];
                // Each cell starts as outside the mask (5). A mask bit makes it placeable (4),
                // unless bit 1 of the map cell is clear, which makes it blocked (3).
                c = 5;
                if((objectMask[jj] & (1<<ii)) != 0) {
                    c = 4;
                    if((Location.map[i][j]&1) == 0) {
                        c = 3;
                    }
                }
                // Map bit 2 marks an occupied cell, which counts as blocked unless one of the
                // listed static types stands exactly on it. It is also not blocked if a dynamic
                // object in state 12 has its anchor there or covers it with its own mask. This
                // holds even for cells outside the footprint bits.
                if((Location.map[i][j]&2) != 0) {
                    // проверим статические объекты на перекрытие
                    cellIsBusy = true;
                    lst = Location.cellMapStaticObjects[i / 8][j / 8];
                    while (lst != null) {
                        gObj = (GameObject) lst.getValue();
                        if (gObj != null) {
                            if (gObj.I == i && gObj.J == j) {
                                // поверх этих объектов строить можно
                                if (gObj.type == 96
                                    || gObj.type == 97
                                    || gObj.type == 98
                                    || gObj.type == 99
                                    || gObj.type == 100
                                    || (gObj.type == 11 && gObj.getParam(4))
                                    || gObj.type == 144
                                    || gObj.type == 145
                                    || gObj.type == 156
                                    || gObj.type == 170
                                    || gObj.type == 179
                                    || gObj.type == 180
                                    || gObj.type == 181
                                    || gObj.type == 182
                                    )
                                    cellIsBusy = false;
                            }
                        }
                        lst = lst.next();
                    }

                    // проверим динамические объекты на перекрытие
                    boolean fExit = false;
                    // Dynamic objects are searched in the 3 by 3 blocks around the cell, because a
                    // state 12 object anchored in a neighbouring block can reach over with its
                    // mask. fExit ends all three loops at the first covering object; break leaves
                    // only the inner while loop.
                    for (icm = (i / 8) - 1; icm < (i / 8) + 2 && !fExit; icm++)
                        for (jcm = (j / 8) - 1; jcm < (j / 8) + 2 && !fExit; jcm++) {
                            if (icm >= 0 && jcm >= 0 && icm < Location.cellMapWidth && jcm < Location.cellMapHeight) {
                                lst = Location.cellMapDynamicObjects[icm][jcm];
                                while (lst != null && fExit == false) {
                                    gObj = (GameObject) lst.getValue();
                                    if (gObj != null) {
                                        if ((gObj.state & 0xff) == 12) {
                                            if (gObj.I == i && gObj.J == j) {
                                                cellIsBusy = false;
                                                fExit = true;
                                                break;
                                            }
                                            // проверим, попадает ли клетка в маску объекта
                                            int index = Script.getAnimID(gObj.type);
                                            goMaskOffset = (int[]) X.commonData.get("offset" + index);
                                            goMaskWHR = (int[]) X.commonData.get("bitmapWHR" + index);
                                            goMask = (int[]) X.commonData.get("bitmap" + index);
                                            // dx and dy give the cell's position inside the other
                                            // object's footprint, found the same way as this
                                            // dialog's own: anchor minus offset. Example: an
                                            // object at I 30 with offset[0] 1 starts its mask at
                                            // column 29, so cell i 31 has dx = 2 and is covered if
                                            // bit 2 of row dy is set.
                                            dx = i - (gObj.I - goMaskOffset[0]);
                                            dy = j - (gObj.J - goMaskOffset[1]);
                                            if (dx >= 0 && dx < goMaskWHR[0] && dy >= 0 && dy < goMaskWHR[1]) {
                                                if ((goMask[dy] & (1 << dx)) != 0) {
                                                    cellIsBusy = false;
                                                    fExit = true;
                                                }
                                            }
                                        }
                                    }
                                    lst = lst.next();
                                }
                            }
                        }

                    if (cellIsBusy)
                        c = 3;

                }
                if (c >= 0)
                    Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, 25659, c);
            }
        }

        /* Вывод границ постройки*/
        g.setColor(0xFFFF00);  // Желтый
        int x0, y0, x1, y1;
        // The outline corners go clockwise from the top-left of the footprint: (i0, j0), (i0 + w,
        // j0), (i0 + w, j0 + h), (i0, j0 + h). The right and bottom corners read mapIsoCoords one
        // cell past the footprint, the far edge of its last cells.
        i = buildI - objectMaskOffset[0];
        j = buildJ - objectMaskOffset[1];
        x0 = Location.mapIsoCoords[ i << 1 ][j] - Location.scrollX + Location.cellWidthDiv2;
        y0 = Location.mapIsoCoords[ (i << 1) + 1 ][j] - Location.scrollY;

        i = buildI - objectMaskOffset[0] + objectMaskWHR[0];
        j = buildJ - objectMaskOffset[1];
        x1 = Location.mapIsoCoords[ i << 1 ][j] - Location.scrollX + Location.cellWidthDiv2;
        y1 = Location.mapIsoCoords[ (i << 1) + 1 ][j] - Location.scrollY;
        g.drawLine(x0, y0, x1, y1);

        x0=x1;
        y0=y1;
        i = buildI - objectMaskOffset[0] + objectMaskWHR[0];
        j = buildJ - objectMaskOffset[1] + objectMaskWHR[1];
        x1 = Location.mapIsoCoords[ i << 1 ][j] - Location.scrollX + Location.cellWidthDiv2;
        y1 = Location.mapIsoCoords[ (i << 1) + 1 ][j] - Location.scrollY;
        g.drawLine(x0, y0, x1, y1);

        x0=x1;
        y0=y1;
        i = buildI - objectMaskOffset[0];
        j = buildJ - objectMaskOffset[1] + objectMaskWHR[1];
        x1 = Location.mapIsoCoords[ i << 1 ][j] - Location.scrollX + Location.cellWidthDiv2;
        y1 = Location.mapIsoCoords[ (i << 1) + 1 ][j] - Location.scrollY;
        g.drawLine(x0, y0, x1, y1);

        x0=x1;
        y0=y1;
        i = buildI - objectMaskOffset[0];
        j = buildJ - objectMaskOffset[1];
        x1 = Location.mapIsoCoords[ i << 1 ][j] - Location.scrollX + Location.cellWidthDiv2;
        y1 = Location.mapIsoCoords[ (i << 1) + 1 ][j] - Location.scrollY;
        g.drawLine(x0, y0, x1, y1);

    }

    //------SOFTKEYS------
    Animation.drawFrame(g, 0, ScreenCanvas.height, 22, 0);
    Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 28, 0);
}

/** Обработка диалога постройки объектов
 */
public static int processBuildDialog() {

    // Runs one step of the placement dialog from the stylus state and returns a BUILD_DIALOG_
    // code. A double tap, or a stylus position inside the OK key area, confirms the build.
    // Otherwise, a release can hit Cancel, open the menu or move the cursor, and a drag moves the
    // cursor and scrolls near the screen edges.
    int check_mask_offset = 2;
    // Type 44 keeps a margin of 4 cells from the map border instead of 2.
    if(objectType == 44)
        check_mask_offset = 4;

    // The OK test looks only at the stylus position, not at whether it is pressed; the else branch
    // below handles confirmation.
    if (!Stylus.stDoubleTap && !Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX,
            Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH)) {
        if (Stylus.stLastState == 0x01 && Stylus.stState == 0x00) {
            if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH))
                return BUILD_DIALOG_CANCEL;
            else if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)) {
                KDialog.initDialog(18);
                Game.sm.play(5, 0);
            } else {
                buildI = ((Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth);
                buildJ = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                // The cursor is dropped unless the footprint, taken as half its width and height
                // on each side of the cursor plus the margin, stays inside the map. Example: width
                // 4 and margin 2 need buildI >= 4 and buildI + 4 < mapWidth.
                if(buildI - (objectMaskWHR[0]>>1)-check_mask_offset < 0 || buildJ - (objectMaskWHR[1]>>1)-check_mask_offset < 0
                        || buildI+(objectMaskWHR[0]>>1)+check_mask_offset >= Location.mapWidth || buildJ +(objectMaskWHR[1]>>1)+check_mask_offset>= Location.mapHeight)
                {
                    buildJ = -1;
                    buildI = -1;
                } else
                    Location.setScroll(buildI, buildJ, true);

            }
        } else if (Stylus.stState == 0x02 && Location.addScrollX == 0 && Location.addScrollY == 0) {

            // While dragging, the cursor follows the stylus only when no automatic scroll is
            // running, that is, when addScrollX and addScrollY are both 0.
            buildI = ((Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth);
            buildJ = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
            if(buildI - (objectMaskWHR[0]>>1)-check_mask_offset < 0 || buildJ - (objectMaskWHR[1]>>1)-check_mask_offset < 0
                        || buildI+(objectMaskWHR[0]>>1)+check_mask_offset >= Location.mapWidth || buildJ +(objectMaskWHR[1]>>1)+check_mask_offset >= Location.mapHeight)
                    {
                    buildJ = -1;
                    buildI = -1;
                } else {
                // прокрутка карты у края экрана
                if ((Stylus.stX < Location.cellWidth) || (Stylus.stY < Location.cellWidth) || (Stylus.stX > (ScreenCanvas.width - Location.cellWidth))
                        || (Stylus.stY > (ScreenCanvas.height - Location.cellWidth))) {
                    // Scrolling is requested only within cellWidth pixels of a screen edge, so a
                    // drag near the middle moves only the cursor.
                    Location.setScroll(buildI, buildJ, true);
                }
            }
        } else if (Stylus.stState == 0x02
				&& (Location.addScrollX != 0 || Location.addScrollY != 0)
				&& (Stylus.stLastX - Stylus.stX != 0 || Stylus.stLastY - Stylus.stY != 0)) {
			// A drag that actually moves while an automatic scroll is running stops that scroll.
			Location.addScrollX = 0;
			Location.addScrollY = 0;
        }
    } else {
        // The stylus state is cleared first, so the same tap cannot confirm again on the next
        // step, even when the placement below is refused and NONE is returned.
        Stylus.stDoubleTap = false;
        Stylus.stState = 0x00;
        Stylus.stLastState = 0x00;
        if(buildI!=-1 && buildJ!=-1 && ckeckBuildMask()) {

            // Objects that ckeckBuildMask let the footprint overlap are deleted before the new
            // object is added, so they do not share cells with it.
            clearBuildArea();

            int maxLevel = Location.getMaxLevel(objectType);

            // The new object's anchor is the cell's iso x plus half a cell, and the cell's iso y.
            Location.addObject(buildI, buildJ, Location.mapIsoCoords[buildI << 1][buildJ] + Location.cellWidthDiv2, Location.mapIsoCoords[(buildI << 1) + 1][buildJ], objectType, true, null, 1, maxLevel , 1);

            // On level 17, building type 33 marks hint step 5 as done and building type 35 marks
            // hint step 12.
            if ( Location.level == 17 && objectType == 33)
                Location.tmPerformedHint(5);
            if ( Location.level == 17 && objectType == 35)
                Location.tmPerformedHint(12);
            return  BUILD_DIALOG_BUILD;
        }

    }

    return BUILD_DIALOG_NONE;
}

/**
 * Returns true when no cell of the footprint rectangle classifies as blocked (3), using the same
 * classification as drawBuildDialog but without drawing. With no cursor (buildI or buildJ at -1)
 * it returns true, so the caller tests the cursor itself, as processBuildDialog does.
 */
public static boolean ckeckBuildMask(){
    int i, j, ii, jj;
    boolean bRet = true;
    int c;
    int[] goMask, goMaskOffset, goMaskWHR;
    int dx, dy;
    ListItem lst;
    GameObject gObj;
    int icm, jcm;
    boolean cellIsBusy;

    if ( buildI != -1 && buildJ != -1 ) {
            for (j = buildJ - objectMaskOffset[1], jj = 0; jj < objectMaskWHR[1]; j++, jj++) {
                for (i = buildI - objectMaskOffset[0], ii = 0; ii < objectMaskWHR[0]; i++, ii++) {
                    c = 5;
                    if((objectMask[jj] & (1<<ii)) != 0) {
                        c = 4;
                        if((Location.map[i][j]&1) == 0) {
                            c = 3;
                        }
                    }
                    if((Location.map[i][j]&2) != 0) {
                        // проверим статические объекты на перекрытие
                        cellIsBusy = true;
                        lst = Location.cellMapStaticObjects[i / 8][j / 8];
                        while (lst != null) {
                            gObj = (GameObject) lst.getValue();
                            if (gObj != null) {
                                if (gObj.I == i && gObj.J == j) {
                                // поверх этих объектов строить можно
                                if (gObj.type == 96
                                    || gObj.type == 97
                                    || gObj.type == 98
                                    || gObj.type == 99
                                    || gObj.type == 100
                                    || (gObj.type == 11 && gObj.getParam(4))
                                    || gObj.type == 144
                                    || gObj.type == 145
                                    || gObj.type == 156
                                    || gObj.type == 170
                                    || gObj.type == 179
                                    || gObj.type == 180
                                    || gObj.type == 181
                                    || gObj.type == 182
                                    )
                                        cellIsBusy = false;
                                }
                            }
                            lst = lst.next();
                        }

                        // проверим динамические объекты на перекрытие
                        boolean fExit = false;
                        for(icm=(i/8)-1; icm<(i/8)+2 && !fExit; icm++)
                            for(jcm=(j/8)-1; jcm<(j/8)+2 && !fExit; jcm++) {
                                if(icm>=0 && jcm >=0 && icm<Location.cellMapWidth && jcm<Location.cellMapHeight) {
                                    lst = Location.cellMapDynamicObjects[icm][jcm];
                                    while(lst != null && fExit == false) {
                                        gObj = (GameObject)lst.getValue();
                                        if(gObj != null) {
                                            if((gObj.state&0xff) == 12) {
                                                if(gObj.I == i && gObj.J == j) {
                                                    cellIsBusy = false;
                                                    fExit = true;
                                                    break;
                                                }
                                                // проверим, попадает ли клетка в маску объекта
                                                int index = Script.getAnimID(gObj.type);
                                                goMaskOffset = (int[])X.commonData.get("offset" + index);
                                                goMaskWHR = (int[])X.commonData.get("bitmapWHR" + index);
                                                goMask = (int[])X.commonData.get("bitmap" + index);
                                                dx = i - (gObj.I - goMaskOffset[0]);
                                                dy = j - (gObj.J - goMaskOffset[1]);
                                                if(dx>=0 && dx<goMaskWHR[0] && dy>=0 && dy<goMaskWHR[1]) {
                                                    if((goMask[dy] & (1<<dx)) != 0) {
                                                        cellIsBusy = false;
                                                        fExit = true;
                                                    }
                                                }
                                            }
                                        }
                                        lst = lst.next();
                                    }
                                }
                            }

                        if(cellIsBusy) {
                            c = 3;
                        }
                    }
                    // One blocked cell anywhere in the rectangle decides the result; the scan
                    // continues but cannot set it back to true.
                    if(c == 3)
                        bRet = false;
                }
            }
    }

    return  bRet;
}

/**
 * Deletes what ckeckBuildMask let the build overlap. In each occupied cell of the footprint
 * rectangle, it removes static objects of the passable types standing exactly there, and the first
 * state 12 dynamic object anchored at or covering the cell. Each object is removed from its block
 * list and then deleted. processBuildDialog calls it only after ckeckBuildMask has passed.
 */
public static void clearBuildArea(){

    int i, j, ii, jj;
    ListItem lst;
    GameObject gObj;
    int[] goMask, goMaskOffset, goMaskWHR;
    int dx, dy;
    int icm, jcm;

    if ( buildI != -1 && buildJ != -1 ) {

            for (j = buildJ - objectMaskOffset[1], jj = 0; jj < objectMaskWHR[1]; j++, jj++) {
                for (i = buildI - objectMaskOffset[0], ii = 0; ii < objectMaskWHR[0]; i++, ii++) {
                    if((Location.map[i][j]&2) != 0) {

                        // удалим статические объекты, поверх которых строим
                        lst = Location.cellMapStaticObjects[i / 8][j / 8];
                        while (lst != null) {
                            gObj = (GameObject) lst.getValue();
                            if (gObj != null) {
                                if (gObj.I == i && gObj.J == j) {
                                if (gObj.type == 96
                                    || gObj.type == 97
                                    || gObj.type == 98
                                    || gObj.type == 99
                                    || gObj.type == 100
                                    || (gObj.type == 11 && gObj.getParam(4))
                                    || gObj.type == 144
                                    || gObj.type == 145
                                    || gObj.type == 156
                                    || gObj.type == 170
                                    || gObj.type == 179
                                    || gObj.type == 180
                                    || gObj.type == 181
                                    || gObj.type == 182
                                    )
                                    {
                                        Location.cellMapStaticObjects[i/8][j/8].del(gObj);
                                        gObj.delete();
                                    }
                                }
                            }
                            lst = lst.next();
                        }

                        // удалим динамические объекты на перекрытии
                        boolean fExit = false;
                        for(icm=(i/8)-1; icm<(i/8)+2 && !fExit; icm++)
                            for(jcm=(j/8)-1; jcm<(j/8)+2 && !fExit; jcm++) {
                                if(icm>=0 && jcm >=0 && icm<Location.cellMapWidth && jcm<Location.cellMapHeight) {
                                    lst = Location.cellMapDynamicObjects[icm][jcm];
                                    while(lst != null && fExit == false) {
                                        gObj = (GameObject)lst.getValue();
                                        if(gObj != null) {
                                            if((gObj.state&0xff) == 12) {

                                                // At most one dynamic object is removed per cell,
                                                // because fExit stops the search after the first
                                                // removal.
                                                if(gObj.I == i && gObj.J == j) {
                                                    Location.cellMapDynamicObjects[icm][jcm].del(gObj);
                                                    gObj.delete();
                                                    fExit = true;
                                                    break;
                                                }

                                                // проверим, попадает ли клетка в маску объекта
                                                int index = Script.getAnimID(gObj.type);
                                                goMaskOffset = (int[])X.commonData.get("offset" + index);
                                                goMaskWHR = (int[])X.commonData.get("bitmapWHR" + index);
                                                goMask = (int[])X.commonData.get("bitmap" + index);
                                                dx = i - (gObj.I - goMaskOffset[0]);
                                                dy = j - (gObj.J - goMaskOffset[1]);
                                                if(dx>=0 && dx<goMaskWHR[0] && dy>=0 && dy<goMaskWHR[1]) {
                                                    if((goMask[dy] & (1<<dx)) != 0) {
                                                        Location.cellMapDynamicObjects[icm][jcm].del(gObj);
                                                        gObj.delete();
                                                        fExit = true;
                                                    }
                                                }
                                            }
                                        }
                                        lst = lst.next();
                                    }
                                }
                            }

                    }
                }
            }
    }
}

//SetUpAward-------------------------------------------------------------------------------------------------------

static void drawSetAwardDialog(Graphics g){
    // Draws only the two softkey frames, the same ones that drawBuildDialog ends with.
    Animation.drawFrame(g, 0, ScreenCanvas.height, 22, 0);
    Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 28, 0);
}

/**
 * Handles a stylus release in the award placement dialog and returns a code. 243 means Cancel, 49
 * means an object target was confirmed, 50 means an exploration point was confirmed, and 0 covers
 * everything else, including opening the menu dialog. isExplore chooses between marking a map cell
 * and picking an object. Nothing happens until the stylus goes from a pressed state back to 0.
 */
static int processSetAwardDialog(boolean isExplore) {

    if (Stylus.stLastState != 0x00 && Stylus.stState == 0x00) {
        if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH))
            return 243;
        else if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)) {
            KDialog.initDialog(18);
            Game.sm.play(5, 0);
            return 0;
        }
        else if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH)) {
            if (isExplore) {
                // Each exploration entry takes four ints in award2Explore, starting at size * 4:
                // cell i, cell j, and the cell's x and y. OK confirms only if the pending entry
                // has a cell, and confirming makes it current and advances size.
                if (Location.award2Explore[Location.award2ExploreSize * 4 + 0] != -1
                        && Location.award2Explore[Location.award2ExploreSize * 4 + 1] != -1) {
                    Location.awardIsExplore = true;
                    Location.award2ExploreCurrent = Location.award2ExploreSize;
                    Stylus.stDoubleTap = false;
                    Stylus.stState = 0x00;
                    Stylus.stLastState = 0x00;
                    // size is kept below 15: reaching 15 steps it back to 14, so once the array is
                    // full, later confirmations reuse slot 14. Example: size 14 becomes 15, then
                    // 14 again.
                    Location.award2ExploreSize++;
                    // размер массива ограничен 15-ю ячейками
                    if(Location.award2ExploreSize>=15)
                        Location.award2ExploreSize--;
                    return 50;
                }
            } else if (Location.awardCurrentObject != null) {
                Stylus.stDoubleTap = false;
                Stylus.stState = 0x00;
                Stylus.stLastState = 0x00;
                return 49;
            }
            return 0;
        }
        else if (isExplore) {
            // A tap elsewhere in explore mode writes the pending entry at the current size without
            // advancing it; only a double tap, or OK afterwards, commits it.
            Location.awardIsExplore = true;
            Location.award2ExploreCurrent = Location.award2ExploreSize;
            int i = ((Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth);
            int j = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
            // Off the map, all four fields of the pending entry are set to -1, which is what the
            // OK branch tests.
            if (i < 0 || j < 0 || i>=Location.mapWidth || j >= Location.mapHeight) {
                // точка вне карты - сбрасываем
                Location.award2Explore[Location.award2ExploreSize * 4 + 0] = -1;
                Location.award2Explore[Location.award2ExploreSize * 4 + 1] = -1;
                Location.award2Explore[Location.award2ExploreSize * 4 + 2] = -1;
                Location.award2Explore[Location.award2ExploreSize * 4 + 3] = -1;
                return 0;
            }

            Location.award2Explore[Location.award2ExploreSize * 4 + 0] = i;
            Location.award2Explore[Location.award2ExploreSize * 4 + 1] = j;
            Location.award2Explore[Location.award2ExploreSize * 4 + 2] = Location.mapIsoCoords[Location.award2Explore[Location.award2ExploreSize * 4 + 0] << 1][Location.award2Explore[Location.award2ExploreSize * 4 + 1]] + Location.cellWidthDiv2;
            Location.award2Explore[Location.award2ExploreSize * 4 + 3] = Location.mapIsoCoords[(Location.award2Explore[Location.award2ExploreSize * 4 + 0] << 1) + 1][Location.award2Explore[Location.award2ExploreSize * 4 + 1]];

            // A double tap commits the new point at once, like OK, and clears the stylus state so
            // the tap is not handled twice.
            if(Stylus.stDoubleTap) {
                Stylus.stDoubleTap = false;
                Stylus.stState = 0x00;
                Stylus.stLastState = 0x00;
                Location.award2ExploreSize++;
                // размер массива ограничен 15-ю ячейками
                if(Location.award2ExploreSize>=15)
                    Location.award2ExploreSize--;

                return 50;
            }
        } else {
            // In object mode, the previous target has its award2KillThisObject set back to -1 if
            // it is still 0, before a new target is picked. This leaves at most one object
            // carrying the pending 0 mark.
            Location.awardIsExplore = false;
            if ( (Stylus.stLastState == 0x01 && Stylus.stState == 0x00) || Stylus.stDoubleTap ) {
                if (Location.awardCurrentObject != null )
                {
                    if ( Location.awardCurrentObject.award2KillThisObject == 0 )
                        Location.awardCurrentObject.award2KillThisObject = -1;

                    Location.awardCurrentObject = null;
                }
                int i = ((Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth);
                int j = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                if (i < 0 || j < 0 || i>=Location.mapWidth || j >= Location.mapHeight) {
                    return 0;
                }
                // The hit test works in map pixels, with cellWidth as its last argument. A null
                // result leaves no target, and pressing OK then returns 0.
                Location.awardCurrentObject = Game.collisionPointWithObjects(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY, Location.cellWidth);
                if ( Location.awardCurrentObject != null )
                {
                    Location.awardCurrentObject.award2KillThisObject = 0;
                }

                // A double tap confirms the pick right away with 49, after clearing the stylus
                // state.
                if(Stylus.stDoubleTap) {
                    Stylus.stDoubleTap = false;
                    Stylus.stState = 0x00;
                    Stylus.stLastState = 0x00;

                    return 49;
                }
            }
        }


    }

    return 0;
}

//UseMagicInField-------------------------------------------------------------------------------------------------------

static void drawUseMagicInFieldDialog(Graphics g){
       // Draws the target cursor only while a cell is set. Magic 6 uses the explore cursor in game
       // state 27, or in state 26 with dialog type 14. Every other case uses the general cursor,
       // except that dialog type 13 draws nothing.
       if (Location.iMagicI!=-1 && Location.iMagicJ!=-1 ) {
           if ( (Game.state == 27 || ( Game.state == 26 && Dialog.iDialogType == 14 ) ) && Location.iSelectedUserMagic == 6)
           {
               Location.magicExploreCursorAnimation.draw(g, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
           }
           else
           {
               if( Dialog.iDialogType != 13)
               Location.magicOtherCursorAnimation.draw(g, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
           }

       }

}

/**
 * Moves the magic target to the cell under a release or a double tap, and returns the selected
 * magic only on a double tap. A plain release only retargets and returns -1, as does any other
 * stylus state. A cell outside the map sets all four target fields to -1, which hides the cursor
 * in drawUseMagicInFieldDialog.
 */
static int processUseMagicInFieldDialog() {

    if ( (Stylus.stLastState == 0x01 && Stylus.stState == 0x00) || Stylus.stDoubleTap ) {

        Location.iMagicI = ((Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth);
        Location.iMagicJ = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;

        if ( Location.iMagicI > 0 && Location.iMagicJ > 0 && Location.iMagicI < Location.mapWidth && Location.iMagicJ < Location.mapHeight ) {
            Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
            Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
        } else {
            Location.iMagicX = Location.iMagicY = Location.iMagicI = Location.iMagicJ = -1;
        }

        if (Stylus.stLastState == 0x01 && Stylus.stState == 0x00)
            return -1;
        else if (Stylus.stDoubleTap) {
            Stylus.stDoubleTap = false;
            Stylus.stState = 0x00;
            Stylus.stLastState = 0x00;

            return Location.iSelectedUserMagic;

        }

    }

    return -1;
}

//-----------------------------------------------------------------------------------------------------------------

    /**Проверка разблокированы ли выбранные элементы подменю**/
    private static boolean mnuSkirmishIsUnlockGame() {
        // True when none of the six chosen options is marked 2 in the lock table; the loop stops
        // at the first such tab. The start softkey is drawn and accepted only while this holds.
        boolean res = true;
            
        for (int i = 0; i < mnuSkirmishSubMenuLock.length; i++) {
            int selTab = msSelTab[i];
            if (mnuSkirmishSubMenuLock[i][selTab] == MNU_SUB_DISABLE) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Returns the text of a victory-task option. Options 1 to 4 share one template and options 5
     * to 8 share another, each split at '#' into the parts before and after the number.
     * Accumulation targets are shown in thousands followed by " 000": 25000 would print as "25
     * 000", and any remainder under 1000 is dropped by integer division. An id outside 0 to 8
     * returns "undefined task".
     */
    private static String getTaskString(int taskId) {
        String str = "undefined task";
        switch(taskId) {
            case 0:
                str = X.getProperty("mnuSSM5" + taskId);
                break;
            case 1: case 2: case 3: case 4:{
                String m_str = X.getProperty("mnuSSM5"+(1)+"-"+(4));
                String[] m_strs = X.SplitValue(m_str, '#');
                 str = m_strs[0] + (SKIRMISH_ACCUM_CHEST[taskId-1] / 1000) + " 000" + m_strs[1];
                 break;
            }
            case 5: case 6: case 7: case 8: {
                String m_str = X.getProperty("mnuSSM5" + (5) + "-" + (8));
                String[] m_strs = X.SplitValue(m_str, '#');
                str = m_strs[0] + SKIRMISH_HOLD_DAYS[taskId-5] + m_strs[1];
                break;
            }
            default:
                break;
        }
        return str;
    }
    
    /**
     * Joins the task text, the font's end-of-line character and the defeat message, using the
     * option chosen in the victory tab, msSelTab[5].
     */
    public static String getSkirmishLose() {
        String str = getTaskString(msSelTab[5]) + PackFont.endLineChar + X.getProperty("msLose");
        return str;
    }
    
    /**
     * Same layout as getSkirmishLose, with the victory message in place of the defeat message.
     */
    public static String getSkirmishVictory() {
        String str = getTaskString(msSelTab[5]) + PackFont.endLineChar + X.getProperty("msVictory");
        return str;
    }

    
    /**
     * Returns only the task line, with no outcome appended.
     */
    public static String getSkirmishTask() {
        String str = getTaskString(msSelTab[5]);
        return str;
    }


    /**
     * инициализация меню схватки
     */
    public static void initMenuSkirmish() {

        // Loads everything the skirmish menu needs and then switches the game to state 29. In
        // state 2, loading progress goes through 0, 50 and 90 percent with a redraw at each step,
        // around loading animation group 41 and building the texts. It must run before
        // drawMenuSkirmish or processMenuSkirmish, which index the string arrays, msSoftW and the
        // line sizes set here.
        Game.setBanners(false);

        Game.state = 2;
            Dialog.initLoadingProgress(null);
            Dialog.iLoadingProgressProcent = 0;
            Main.libCanvas.redraw();
            // create animation
            Animation.load("/anims", 41);
            Dialog.iLoadingProgressProcent = 50;
            Main.libCanvas.redraw();

            // FOR DEMO VERSION
            if(Location.isDemoVersion()){
                // For the demo version, the table is replaced, and each tab's selection moves to
                // its first option marked 1, so the demo never starts on a greyed option. Example:
                // tab 0 keeps option 0, and tab 1 moves to option 1.
                mnuSkirmishSubMenuLock = new byte [][] {
                    {1, 2, 2, 2, 2, 2, 0, 0, 2},
                    {2, 1, 2, 0, 0},
                    {2, 1, 0, 2, 2, 0, 0},
                    {1, 2, 2, 0, 2, 0, 0, 2, 0, 2},
                    {2, 2, 1, 2, 2, 2},
                    {1, 2, 2, 2, 2, 2, 2, 2, 2}
                };
                for(int i=0; i<mnuSkirmishSubMenuLock.length; i++) {
                    for (int j = 0; j < mnuSkirmishSubMenuLock[i].length; j++) {
                        if (mnuSkirmishSubMenuLock[i][j] == MNU_SUB_UNLOCK) {
                            msSelTab[i] = j;
                            break;
                        }
                    }
                }

            }

            mnuSkirmishScreenTab = new String[6];
            mnuSkirmishSubMenu = new String[6][];
            mnuSkirmishSubMenuHint = new String[6][];
            for (int i = 0; i < 6; i++) {
                mnuSkirmishScreenTab[i] = X.getProperty("mnuSST"+i);
                int size = SubMenusCounts[i];
                mnuSkirmishSubMenu[i] = new String[size];
                mnuSkirmishSubMenuHint[i] = new String[size];
                // Tab 4 builds every option from one template split at '#', with a SKIRMISH_CHEST
                // value in between.
                if(i==4){
                    String m_str = X.getProperty("mnuSSM"+i);
                    String[] m_strs = X.SplitValue(m_str, '#');

                    String h_str = X.getProperty("mnuSSH"+i);
                    String[] h_strs = X.SplitValue(h_str, '#');
                    for (int j = 0; j < size; j++) {
                        mnuSkirmishSubMenu[i][j] = m_strs[0] + SKIRMISH_CHEST[j] +m_strs[1];
                        mnuSkirmishSubMenuHint[i][j] = h_strs[0] + SKIRMISH_CHEST[j] +h_strs[1];
                    }
                } else
                if(i==5){
                    // Tab 5 lays out its 9 options the way getTaskString reads them: index 0 on
                    // its own, 1 to 4 from SKIRMISH_ACCUM_CHEST in thousands, and 5 to 8 from
                    // SKIRMISH_HOLD_DAYS.
                    mnuSkirmishSubMenu[i][0] = X.getProperty("mnuSSM"+i+"0");
                    mnuSkirmishSubMenuHint[i][0] = X.getProperty("mnuSSH"+i+"0");

                    String m_str = X.getProperty("mnuSSM"+i+"1-4");
                    String[] m_strs = X.SplitValue(m_str, '#');

                    String h_str = X.getProperty("mnuSSH"+i+"1-4");
                    String[] h_strs = X.SplitValue(h_str, '#');
                     for (int j = 0; j < 4; j++) {
                         mnuSkirmishSubMenu[i][j+1] = m_strs[0] + (SKIRMISH_ACCUM_CHEST[j]/1000) + " 000"+m_strs[1];
                         mnuSkirmishSubMenuHint[i][j+1] = h_strs[0] + (SKIRMISH_ACCUM_CHEST[j]/1000) + " 000"+h_strs[1];
                     }
                     m_strs = X.SplitValue(X.getProperty("mnuSSM"+i+"5-8"), '#');
                     h_strs = X.SplitValue(X.getProperty("mnuSSH"+i+"5-8"), '#');
                     for (int j = 0; j < 4; j++) {
                        mnuSkirmishSubMenu[i][j+5] = m_strs[0] + SKIRMISH_HOLD_DAYS[j] +m_strs[1];
                        mnuSkirmishSubMenuHint[i][j+5] = h_strs[0] + SKIRMISH_HOLD_DAYS[j] +h_strs[1];
                     }
                } else {
                    // Other tabs read one key per option, formed from "mnuSSM" plus the tab and
                    // option indices concatenated; tab 1, option 3 reads "mnuSSM13".
                    for (int j = 0; j < size; j++) {
                        mnuSkirmishSubMenu[i][j] = X.getProperty("mnuSSM"+i+j);
                        mnuSkirmishSubMenuHint[i][j] = X.getProperty("mnuSSH"+i+j);
                    }
                }
            }

            // body
            msSoftW = Animation.getWidth(28, 0);
            msSoftH = Animation.getHeight(28, 0);

            msSelected = 0;
            // msLineW is a third of the screen width. The tab boxes are drawn half the screen
            // wide, and msLineW only feeds msLineBW.
            msLineW = ScreenCanvas.width / 3;
            msLineH = Game.fntM.getHeight() + Game.fntA.getHeight();
            msLineBW = msLineW + (Animation.getWidth(45, 0) << 1);
            msLineBH = msLineH + (Animation.getWidth(45, 0) << 1);
            Dialog.iLoadingProgressProcent = 90;
            Main.libCanvas.redraw();

            Game.state = 29;

            // The intro message is shown at most once, when the portal is enabled and the player
            // already has skirmish scores. The shown flag is written to the "mP" profile at once,
            // and state 29 is kept as the state to return to.
            if(Game.portalEnabled && !Game.showNESkirmishIntro)
                if(Game.skirmish_scores.get()>0)
                {
                    KDialog.kPreState = Game.state;
                    KDialog.initMessageDialog(-1, null, X.getProperty("kdNESkirmishIntro"));
                    Game.showNESkirmishIntro = true;
                    Game.writeCureProfile("mP", false);
                }

    }


    /**
     * Draws the menu in three parts: six tab rows down the left, each with its title and chosen
     * option; a panel on the right listing the options of the selected tab; and the hint for the
     * chosen option at the bottom between the softkeys. Each call also advances the tab slide kept
     * in msKeyTab by one step.
     */
    public static void drawMenuSkirmish(Graphics g) {

        g.setColor(0);
        g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
        Dialog.fillTiledBlueShadowRect(g, 0, 0, ScreenCanvas.width, ScreenCanvas.height);

        // header
        int lh = (ScreenCanvas.height / 8) ;

        // Row i is centred at (i + 1) * lh, with lh = height / 8, so the six rows run from lh to 6
        // * lh.
        int clh = lh;
        int ox = msSoftW>>1;

        for(int i=0; i<6; i++) {
            // Top of the box, placed so that a box of height msLineH is centred on the row line.
            int lcy = clh - ((msLineH)>>1);
            int addW = 0;
            if(i==msSelected)
                addW = msSoftW>>2;
            else
                if(msKeyTab[i]>0)
                    msKeyTab[i]-=2;

            // The selected tab grows in steps of 4 until it reaches addW; unselected tabs, whose
            // addW is 0, shrink by 2 in the branch above.
            if(msKeyTab[i]<addW)
                msKeyTab[i]+=4;

            int addW1 = msKeyTab[i];

            g.setColor(0);
            g.fillRect((ox-addW1), lcy, (ScreenCanvas.width>>1), msLineH);

            Dialog.drawTiledBox(g, -2, (ox-addW1), lcy, (ScreenCanvas.width>>1), msLineH, 45);

            // sub header texts
            PackFont font1 = (i!=msSelected) ? Game.fntA : Game.fntWhite;
            font1.drawString(g, mnuSkirmishScreenTab[i], (ox-addW1), clh, 36);
            Game.fntM.drawString(g, mnuSkirmishSubMenu[i][msSelTab[i]], (ox-addW1), clh, 20);
            clh+=lh;
        }

        // sub menu
        int mmW = ScreenCanvas.width>>1;
        // clh ends at 7 * lh, so mmH = 5 * lh + msLineH. That spans from the first row's box top
        // to the last row's box bottom.
        int mmH = clh-(lh<<1)+msLineH;
        int mmX  = ScreenCanvas.width - mmW - ox;
        int mmY = lh-(msLineH>>1);
        int mmc = mmY;
        int mmlh = Game.fntA.getHeight();

        g.setColor(0);
        g.fillRect(mmX, mmY, mmW, mmH);
        Dialog.drawTiledBox(g, -2, mmX, mmY, mmW, mmH, 45);
        Animation.drawFrame(g, (mmW>>1)+mmX, mmY, 46, 2);
        Game.fntA.drawString(g, mnuSkirmishScreenTab[msSelected], (mmW>>1)+mmX, mmY, 33);

        // draw submenu elements
        String[] cSubMenu = mnuSkirmishSubMenu[msSelected];
        int csel = msSelTab[msSelected];
        PackFont font = null;

        for(int i=0; i<cSubMenu.length; i++){
            font = null;
            
            // Hidden options (0) are skipped without using a line, so the options below them move
            // up. The chosen option gets a filled bar behind its text.
            switch(mnuSkirmishSubMenuLock[msSelected][i]) {
                case MNU_SUB_UNLOCK:
                    font = Game.fntA;
                    break;
                case MNU_SUB_DISABLE:
                    font = Game.fntADisable;
                    break;
                default:
            }
            if (font!=null) {
                if(csel==i) {
                    g.setColor(0x08, 0x35, 0x73);
                    g.fillRect(mmX, mmc, mmW, mmlh);
                }
                font.drawString(g, cSubMenu[i], mmX+mmlh, mmc, 0);
                mmc+=mmlh;
            }
        }


        // bottom hint
        int hintW = ScreenCanvas.width - (msSoftW<<1);
        // The hint box spans the space between the two softkeys, msSoftW in from each side, and is
        // as tall as a softkey. Its tiled fill is inset by the size of frame 0 of animation 4.
        int hintH = msSoftH;
        int hintX = ((ScreenCanvas.width - hintW)>>1);
        int hintY = ScreenCanvas.height - (hintH);
        int boardW = Animation.getWidth(4, 0);
        int boardH = Animation.getHeight(4, 0);

        Dialog.drawTiledBox(g, 0, (hintX+boardW), (hintY+boardH), (hintW - (boardW<<1)), (hintH - (boardH<<1)), 4);
        Game.fntA.drawTextInRect(g, mnuSkirmishSubMenuHint[msSelected][msSelTab[msSelected]] , 0, hintX, hintY, hintW, hintH, 3);


        // draw softkeys
        if(Game.collisionDetector(0, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1))
            Animation.drawFrame(g, 0, ScreenCanvas.height, 22, 1);
        else
            Animation.drawFrame(g, 0, ScreenCanvas.height, 22, 0);

        // The start softkey is drawn only while mnuSkirmishIsUnlockGame holds, matching the check
        // in processMenuSkirmish. Its pressed frame shows while the stylus is over it.
        if(mnuSkirmishIsUnlockGame())
            if(Game.collisionDetector(ScreenCanvas.width - msSoftW, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1)) {
                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 28, 1);
            } else {
                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 28, 0);
            }
    }


    /**
     * Handles input for the skirmish menu and returns -1 on every path. On release, the left
     * softkey leaves for state 11: it opens dialog 36 if an "mS" save exists and dialog 1
     * otherwise, and frees animation group 41 loaded in initMenuSkirmish. The right softkey, if
     * the chosen options allow a start, generates the points and opens dialog 33. While the stylus
     * is down, the tab row and option line under it are selected at once, without waiting for
     * release.
     */
    public static int processMenuSkirmish() {

        // process softkeys
        if(Stylus.stState==0 && Stylus.stLastState!=0) {
            if(Game.collisionDetector(0, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1)) {
                if(Game.hasSave("mS"))
                    KDialog.initDialog(36);
                else
                    KDialog.initDialog(1);

                Animation.freeData(41);
                Main.gc();
                Game.setState(11);

                return -1;
            }
            if(mnuSkirmishIsUnlockGame()) {
                    if(Game.collisionDetector(ScreenCanvas.width - msSoftW, ScreenCanvas.height - msSoftH, Stylus.stX, Stylus.stY, msSoftW, msSoftH, 1, 1)){
                        generatePoints();

                        KDialog.initDialog(33);
                        return -1;

                    }
            }
        }

        if(Stylus.stState!=0) {
            int lh = (ScreenCanvas.height / 8) ;

            int clh = lh;
            // The tab hit boxes start one frame-45 width further left and one frame-46 height
            // higher than the drawn boxes, and measure msLineBW by msLineBH.
            int ox = (msSoftW>>1)- Animation.getWidth(45, 0);
            int addY = Animation.getHeight(46, 2);

            int mmX, mmY, mmW;
            for(int i=0; i<6; i++) {
                int lcy = clh - ((msLineH)>>1) - addY;
                if(Game.collisionDetector(ox, lcy, Stylus.stX, Stylus.stY, msLineBW, msLineBH, 1, 1)) {
                    msSelected = i;
                }
                clh+=lh;
            }

            // sub menu clicks
            mmW = ScreenCanvas.width>>1;
            mmX  = ScreenCanvas.width - mmW - ox;
            mmY = lh-(msLineH>>1);
            int mmc = mmY;
            int mmlh = Game.fntA.getHeight();

            String[] cSubMenu = mnuSkirmishSubMenu[msSelected];

            // Options are walked in the same order as in drawMenuSkirmish, with hidden ones taking
            // no line, so a line index means the same option in both. Greyed options (2) can still
            // be chosen.
            for(int i=0; i<cSubMenu.length; i++){
                switch(mnuSkirmishSubMenuLock[msSelected][i]) {
                    case MNU_SUB_UNLOCK: case MNU_SUB_DISABLE:
                            if(Game.collisionDetector(mmX, mmc, Stylus.stX, Stylus.stY, mmW, mmlh, 1, 1))
                                msSelTab[msSelected] = i;
                            mmc+=mmlh;
                            break;
                        default:
                }
            }
	}
        return -1;
    }


    /**
     * Builds msPointGen from the wave option msSelTab[2]; option 0 leaves it at 0. Otherwise it
     * starts from 8 points in the first range and 4 in the second. Options 3, 4 and 6 halve these
     * to 4 and 2, option 5 quarters them to 2 and 1, option 1 gives 8 * 75 / 100 = 6 and 1, and
     * option 2 keeps 8 and 4. Random bits are then drawn until that many distinct ones are set.
     */
    static void generatePoints() {

        msPointGen = 0;

        if(msSelTab[2]!=0) {
            int nb=8;
            int nw=4;

            if(msSelTab[2] == 4||
                msSelTab[2] == 3||
                msSelTab[2] == 6
            ) {
                nb>>=1;
                nw>>=1;
            }
            else if(msSelTab[2] == 5) {
                nb>>=2;
                nw>>=2;
            }
            if(msSelTab[2] == 1) {
                nb = nb * 75 / 100;
                nw>>=2;
            }


            // Each loop counts only bits that were not yet set, so a repeated draw is simply drawn
            // again. The two loops use separate bit ranges as long as Main.rnd(n) stays below n.
            for(int i = 0, n; i<nb; ) {
                n = Main.rnd(20);
                if((msPointGen&(1<<n))==0) {
                    msPointGen|=(1<<n);
                    i++;
                }
            }

            for(int i = 0, n; i<nw; ) {
                n = Main.rnd(8)+20;
                if((msPointGen&(1<<n))==0) {
                    msPointGen|=(1<<n);
                    i++;
                }
            }
        }

    }

    /**
     * @param xoredString
     * @param xorer
     * @param smsSupported
     * @return <code>null</code> если не удалось разобрать параметры
     */
    static String[] parseSmsParams(String xoredString, int xorer, boolean smsSupported) {
        // Turns an encoded parameter string into a six-entry String array, or returns null when
        // reading fails. Utils.hexToBytes gives the bytes, and DataInputStream.readUTF reads one
        // length-prefixed modified UTF-8 string from them, whose fields are separated by '|'.
        // Entries 0 and 1 come from fields 0 and 1, entries 2 and 3 take a value from the numbers
        // and sms lists, and entries 4 and 5 come from fields chosen by smsSupported. Fewer than 8
        // fields return null, because result stays null.
        String[] result = null;

        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        String str = null;
        try {
            byte[] byteBuf = Utils.hexToBytes(xoredString, xorer, true);

            bais = new ByteArrayInputStream(byteBuf);
            dis = new DataInputStream(bais);

            str = dis.readUTF();
        } catch (Exception e) {
            str = null;
        } finally {
            // Each close has its own catch, so any failure there is ignored, including the
            // NullPointerException when the streams were never created because hexToBytes threw.
            try { dis.close(); } catch (Exception e) { }
            try { bais.close(); } catch (Exception e) { }
        }
        if (str == null) {
            return null;
        }

        String[] temp = X.SplitValue(str, '|');
        // More than 7 fields are required, because fields up to index 7 are read below.
        if (temp.length > 7) {
            result = new String[6];
            result[0] = temp[0];
            result[1] = temp[1];
            // With SMS support, entries 4 and 5 take fields 5 and 6; without it, entry 4 takes
            // field 7 and entry 5 stays null.
            if (smsSupported) {
                result[4] = temp[5];
                result[5] = temp[6];
            } else {
                result[4] = temp[7];
            }

            // Exactly 10 fields switch to per-country lists: fields 3, 4, 8 and 9 are
            // ';'-separated lists of numbers, sms texts, country prefixes and prices, matched by
            // position. The system property named by Utils.str_smsc gives the value compared with
            // the prefixes. If that property is missing, or no prefix matches, the whole result is
            // null.
            if(temp.length == 10) {
                String smsCC = System.getProperty(new String(Utils.str_smsc));

                if (smsCC != null) {
                    // A leading '+' is dropped before prefix matching. Example: with countries
                    // "49;44" and a property value of "+441", the value becomes "441" and matches
                    // entry 1.
                    if (smsCC.startsWith("+")) {
                        smsCC = smsCC.substring(1);
                    }
                    String[] numbers = X.SplitValue(temp[3], ';');
                    String[] sms = X.SplitValue(temp[4], ';');
                    String[] countries = X.SplitValue(temp[8], ';');
                    String[] prices = X.SplitValue(temp[9], ';');

                    // The first matching prefix wins, so a shorter prefix listed earlier shadows a
                    // longer one listed after it. numbers, sms and prices must have at least as
                    // many entries as countries, since index i is read in each, and an exception
                    // here is not caught.
                    for (int i = 0; i < countries.length; i++) {
                        if (smsCC.startsWith(countries[i])) {
                            // Entry 1 gets the number and the price in parentheses appended, as
                            // text + numbers[i] + " (" + prices[i] + ")."; with SMS support, a
                            // space and field 2 follow.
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
                // With SMS support and 8, 9 or more than 10 fields, field 2 is appended to entry 1
                // and fields 3 and 4 fill entries 2 and 3 directly. Without SMS support, those
                // entries stay null.
                result[1] = result[1] + " " + temp[2];
                result[2] = temp[3];
                result[3] = temp[4];
            }
        }

        return result;
    }

}
