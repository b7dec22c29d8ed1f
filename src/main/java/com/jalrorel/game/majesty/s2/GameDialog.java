/*
 * Static helpers for a game map of buildings and heroes. Lookup tables turn an object type number,
 * and sometimes a level, into animation ids and frames, localized text from X.getProperty, costs,
 * stability values and recruit prices. bornObject and killObject keep the per-type counters in
 * Location, and the costs and the build and upgrade checks read those counters.
 * calcBuildingsLevels fills the global building levels that getCostBuilding,
 * getCostBuildingUpgrade and isPosibleBuild also read, so it must run before them to give current
 * results. Building placement runs as initBuildDialog, then drawBuildDialog and processBuildDialog
 * each frame; on confirmation processBuildDialog calls ckeckBuildMask, clearBuildArea and
 * Location.addObject, all sharing the static anchor cell and footprint mask fields. The award and
 * field-magic dialogs turn taps into map cells with the same isometric formula and report their
 * outcome through integer return codes.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

/**
 * The COST_* and STABILITY_* arrays used unqualified below are not declared here, and the class
 * extends nothing, so they come from the implemented interfaces.
 */
public class GameDialog implements Const, Import, Import1 {

    static final int RET_NONE                = -1;
    
    /**
     * Equals the number of menu slots that getTypeFromMenuBuildings maps, 0 through 15.
     */
    public static final int MENU_BUILDING_COUNT     = 16;

    /**
     * These equal the frame indices c that drawBuildDialog picks for each footprint cell and draws
     * from sheet 25658; ckeckBuildMask rejects a placement when any cell ends at the busy value 3.
     */
    public static final int CELL_TYPE_BUILD = 4;
    public static final int CELL_TYPE_BUSY = 3;
    public static final int CELL_TYPE_FREE = 5;
    
    /**
     * Holds the reason text from the last isPosibleUpgrade call. That method clears it to "" only
     * after its max-level check passes, so for an object already at maxLevel the previous text
     * stays in place. Read it right after the call it belongs to.
     */
    public static String shortTxt;

    /**
     * Recomputes five Location global levels, one per list. Each is the highest level among the
     * list's non-null objects whose state low byte is not 14, 17, 12, 6 or 11. A null or empty
     * list, or a list where every object is excluded, gives 0. getCostBuilding and
     * getCostBuildingUpgrade read bsmithGlobalLevel and isPosibleBuild reads wizardGlobalLevel, so
     * call this after building levels or states change. The five loops differ only in the list and
     * the target field.
     */
    static void calcBuildingsLevels()
    {
        //--- Calculate Agrella buildings levels
        int tmpBuildingType;
        GameObject tmpObject;
        
        ListItem lst;
        lst = Location.agrella;
        // Reset first so the maximum below starts from 0 and levels from objects that left the
        // list or changed state do not linger.
        Location.agrellaGlobalLevel = 0;
        while (lst != null) {
            tmpObject = (GameObject)lst.getValue();
            if (tmpObject != null) {
                // Only the low 8 bits of state are compared; any higher bits are ignored here.
                tmpBuildingType = tmpObject.state & 0xff;
                // objects in these states do not count towards the level
                if (tmpBuildingType != 14 &&
                    tmpBuildingType != 17 &&
                    tmpBuildingType != 12 &&
                    tmpBuildingType != 6 &&
                    tmpBuildingType != 11)
                {
                    // Keeps the running maximum; for objects at levels 1, 3 and 2 the result is 3.
                    if (Location.agrellaGlobalLevel < tmpObject.level) {
                        Location.agrellaGlobalLevel = tmpObject.level;
                    }
                }
            }
            // A null list value is skipped, but the walk still continues to the next node.
            lst = lst.next();
        }
        //--- Calculate Crypta buildings levels
        lst = Location.crypta;
        Location.cryptaGlobalLevel = 0;
        while (lst != null) {
            tmpObject = (GameObject)lst.getValue();
            if (tmpObject != null) {
                tmpBuildingType = tmpObject.state & 0xff;
                if (tmpBuildingType != 14 &&
                    tmpBuildingType != 17 &&
                    tmpBuildingType != 12 &&
                    tmpBuildingType != 6 &&
                    tmpBuildingType != 11)
                {
                    if (Location.cryptaGlobalLevel < tmpObject.level) {
                        Location.cryptaGlobalLevel = tmpObject.level;
                    }
                }
            }
            lst = lst.next();
        }
        //--- Calculate Wizards buildings levels
        lst = Location.wizard_guilds;
        Location.wizardGlobalLevel = 0;
        while (lst != null) {
            tmpObject = (GameObject)lst.getValue();
            if (tmpObject != null) {
                tmpBuildingType = tmpObject.state & 0xff;
                if (tmpBuildingType != 14 &&
                    tmpBuildingType != 17 &&
                    tmpBuildingType != 12 &&
                    tmpBuildingType != 6 &&
                    tmpBuildingType != 11)
                {
                    if (Location.wizardGlobalLevel < tmpObject.level) {
                        Location.wizardGlobalLevel = tmpObject.level;
                    }
                }
            }
            lst = lst.next();
        }
        //--- Calculate Blacksmith buildings levels
        lst = Location.blacksmiths;
        Location.bsmithGlobalLevel = 0;
        while (lst != null) {
            tmpObject = (GameObject)lst.getValue();
            if (tmpObject != null) {
                tmpBuildingType = tmpObject.state & 0xff;
                if (tmpBuildingType != 14 &&
                    tmpBuildingType != 17 &&
                    tmpBuildingType != 12 &&
                    tmpBuildingType != 6 &&
                    tmpBuildingType != 11)
                {
                    if (Location.bsmithGlobalLevel < tmpObject.level) {
                        Location.bsmithGlobalLevel = tmpObject.level;
                    }
                }
            }
            lst = lst.next();
        }
        //--- Calculate Library buildings levels
        lst = Location.libraries;
        Location.libraryGlobalLevel = 0;
        while (lst != null) {
            tmpObject = (GameObject)lst.getValue();
            if (tmpObject != null) {
                tmpBuildingType = tmpObject.state & 0xff;
                if (tmpBuildingType != 14 &&
                    tmpBuildingType != 17 &&
                    tmpBuildingType != 12 &&
                    tmpBuildingType != 6 &&
                    tmpBuildingType != 11)
                {
                    if (Location.libraryGlobalLevel < tmpObject.level) {
                        Location.libraryGlobalLevel = tmpObject.level;
                    }
                }
            }
            lst = lst.next();
        }
    }
    
    private static final boolean DEBUG = false;

    /**
     * Returns the frame index within the icon sheet that getIcoAnimID picks for the same type;
     * several types share a frame, such as 13, 14, 42 and 47, which all give 19.
     */
    static int getIcoAnimFrame(int objectType)
    {
        // The grouped cases below break without assigning, so they return this 17; a type with no
        // case at all reaches default and gets 0 instead.
        int ret = 17;
        switch (objectType)
        {
            case 0: ret = 8; break;
            case 1: ret = 7; break;
            case 2: ret = 1; break;
            case 3: ret = 2; break;
            case 4: ret = 6; break;
            case 5: ret = 5; break;
            case 6: ret = 4; break;
            case 7: ret = 9; break;
            case 8: ret = 0; break;
            case 9: ret = 3; break;
            case 10: ret = 25; break;
            // Several types share one frame here, just as they share help text in getStringHelp.
            case 13: case 14: case 42: case 47: ret = 19; break;
            case 15: ret = 26; break;
            case 24: ret = 3; break;
            case 25: ret = 10; break;
            case 26: ret = 4; break;
            case 27: case 41: ret = 16; break;
            case 28: case 39: ret = 2; break;
            case 29: case 45: ret = 6; break;
            case 30: ret = 23; break;
            case 32: ret = 4; break;
            case 33: ret = 21; break;
            case 34: ret = 18; break;
            case 35: ret = 22; break;
            case 36: ret = 1; break;
            case 37: case 248: ret = 5; break;
            case 38: ret = 14; break;
            case 40: ret = 12; break;
            case 43: case 250: ret = 8; break;
            case 44: ret = 7; break;
            case 46: ret = 10; break;
            case 48: ret = 15; break;
            case 49: ret = 9; break;
            case 50: case 75: case 249: ret = 13; break;
            case 51: case 52: ret = 3; break;
            case 53: ret = 11; break;
            // Types 64 to 69, 71 to 74, 93 and 124 to 126 leave ret at its initial 17.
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
                break;
            case 70: ret = 20; break;
            case 76: ret = 7; break;
            case 77: ret = 7; break;
            case 78: ret = 7; break;
            case 79: ret = 7; break;
            case 80: ret = 10; break;
            case 81: ret = 22; break;
            case 82: ret = 12; break;
            case 83: ret = 19; break;
            case 84: ret = 13; break;
            case 85: ret = 20; break;
            case 86: ret = 14; break;
            case 87: ret = 29; break;
            case 88: ret = 21; break;
            case 89: ret = 15; break;
            case 90: ret = 18; break;
            case 91: ret = 16; break;
            case 92: ret = 28; break;
            case 94: ret = 24; break;
            case 95: ret = 27; break;
            case 251: ret = 5; break;
            // 0 for any type without a case.
            default: ret = 0; break;
        }
        return ret;
    }

    /**
     * Chooses which of two icon sheets holds the type's frame: one group of types gets 25610, the
     * other gets 25605, and any other type gets -1.
     */
    static int getIcoAnimID(int goType)
    {
        int ret = -1;
        switch (goType)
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
            case 251:
                // Sheet id for the first group; getIcoAnimFrame supplies the frame within it.
                ret = 25610;
                break;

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
            case 248:
            case 249:
            case 250:
            ret = 25605;
            break;

            default:
            // -1 for a type that has no icon sheet.
            ret = -1;
            break;
        }
        return ret;
    }

    /**
     * Frame index for a unit's weapon icon. For types 0, 2, 3 and 6 the frame is weaponUnitLevel -
     * 1, so level 1 gives 0. For types 1 and 5 it is shifted by 4, so level 1 gives 4. Types 4, 7,
     * 8, 9 and 24 use fixed frames 8 to 11 whatever the level, and any other type gets 0. Levels
     * are expected to start at 1.
     */
    static int getAnimWeaponFrame(int playerObjectType, int weaponUnitLevel)
    {
        int ret = 0;
        switch (playerObjectType)
        {
            case 0:
            case 2:
            case 3:
            case 6:
                ret = weaponUnitLevel -1;
                break;    
            case 1:
            case 5:
                ret = weaponUnitLevel+4 -1;
                break;
            case 4: ret = 8; break;
            case 7: ret = 9; break;
            case 8: ret = 10; break;
            case 9: case 24: ret = 11; break;
            default: ret = 0; break;
        }
        return ret;
    }

    /**
     * Mirror of getAnimWeaponFrame. Here types 0, 2, 3 and 6 take the +4 half, so level 1 gives 4,
     * and types 1 and 5 take the lower half, so level 1 gives 0. At equal levels a type's weapon
     * and armor frames therefore land four apart. Fixed frames 8 and 9 cover the other listed
     * types, and unlisted types get 0.
     */
    static int getAnimArmorFrame(int playerObjectType, int armorUnitLevel)
    {
        int ret = 0;
        switch (playerObjectType)
        {
            case 0:
            case 2:
            case 3:
            case 6:
                ret = (armorUnitLevel + 4) -1;
                break;
            case 1:
            case 5:
                ret = armorUnitLevel -1;
                break;
            case 4: ret = 9; break;
            case 7: case 8: case 9: case 24: ret = 8; break;
            default: ret = 0; break;
        }
        return ret;
    }

    /**
     * Looks up the localized help text for an object type; several types share a key. An unlisted
     * type gets a fixed marker string with the type number appended instead of a property lookup.
     */
    static String getStringHelp(int objectType)
    {
        switch (objectType)
        {
            case 0: return X.getProperty("hlpUnitWarrior");
            case 1: return X.getProperty("hlpUnitRanger");
            case 2: return X.getProperty("hlpUnitPaladin");
            case 3: return X.getProperty("hlpUnitDWarrior");
            case 4: return X.getProperty("hlpUnitBarbarian");
            case 5: return X.getProperty("hlpUnitElf");
            case 6: return X.getProperty("hlpUnitDwarf");
            case 7: return X.getProperty("hlpUnitWizard");
            case 8: return X.getProperty("hlpUnitWizardHealer");
            case 9: return X.getProperty("hlpUnitWizardNecromancer");
            case 10: return X.getProperty("hlpUnitTaxCollector");
            case 13: case 14: case 42: case 47: return X.getProperty("hlpStatue");
            case 15: return X.getProperty("hlpUnitWarder");
            case 24: return X.getProperty("hlpUnitNecromancer");
            case 25: case 80: return X.getProperty("hlpUnitGiantRat");
            case 26: return X.getProperty("hlpUnitQuestDwarf");
            case 27: case 41: return X.getProperty("hlpMarket");
            case 28: case 39: return X.getProperty("hlpBlcksmth");
            case 29: case 45: return X.getProperty("hlpDwarfTower");
            case 30: case 92: return X.getProperty("hUGolem");
            case 32: return X.getProperty("hlpCastle");
            case 33: return X.getProperty("hlpWarriorG");
            case 34: return X.getProperty("hlpRangerG");
            case 35: return X.getProperty("hlpWizardGuild");
            case 36: return X.getProperty("hlpAgrellaTemple");
            case 37: return X.getProperty("hlpCryptaTemple");
            case 38: return X.getProperty("hlpKrolmTemple");
            case 40: return X.getProperty("hlpGuardTower");
            case 43: return X.getProperty("hlpElfBungalow");
            case 44: return X.getProperty("hlpDwarfWindMill");
            case 46: return X.getProperty("hlpGnomeHouel");
            case 48: return X.getProperty("hlpLibrary");
            case 49: return X.getProperty("hlpFontan");
            case 50: return X.getProperty("hlpHouse");
            case 51: case 52: return X.getProperty("hlpCanalization");
            case 53: return X.getProperty("hlpGraveyard");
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
            case 74: return X.getProperty("hlpMLair");
            case 75: return X.getProperty("hlpMonstersHouse");
            case 76: return X.getProperty("hlpWndMllQst");
            case 77: return X.getProperty("hDrgnFrzn");
            case 81: return X.getProperty("hlpUnitMinotaur");
            case 82: return X.getProperty("hlpUnitSpider");
            case 83: return X.getProperty("hlpUnitGarpy");
            case 84: return X.getProperty("hlpUnitSkelet");
            case 85: return X.getProperty("hlpUnitVampire");
            case 86: return X.getProperty("hlpUnitZombie");
            case 87: return X.getProperty("hlpUnitTroll");
            case 88: return X.getProperty("hlpUnitDubolom");
            case 89: return X.getProperty("hlpUnitGoblin");
            case 90: return X.getProperty("hlpUnitGoblinChampion");
            case 91: return X.getProperty("hlpUnitGoblinArcher");
            case 93: return X.getProperty("hlpUnitGoblinShaman");
            case 94: return X.getProperty("hlpRedDragon");
            case 95: return X.getProperty("hUBlackDragon");
            case 124:
            case 125:
            case 126: return X.getProperty("hlpMLair");
            case 248: return X.getProperty("hlpEnemyCrypa");
            case 249: return X.getProperty("hlpMonstersHouse2");
            case 250: return X.getProperty("hlpEnemyElfBungalow");
            case 251: return X.getProperty("hlpEnemyElf");
        }
        // Reached only when no case returned; the number in the text identifies the missing type.
        return "!!! ТЕКСТ НЕ НАЙДЕН... TYPE == " + objectType+" !!!";
    }

    /**
     * Localized display name for an object type. An unlisted type is logged through Main.out and
     * returns "!TYPE n!" with its number, for example "!TYPE 11!" for type 11.
     */
    static String getTypeName(int objectType)
    {
        switch (objectType)
        {
            case 0: return X.getProperty("hUWarrior");
            case 1: return X.getProperty("hURanger");
            case 2: return X.getProperty("hUPaladin");
            case 3: return X.getProperty("hUDWarrior");
            case 4: return X.getProperty("hUBararian");
            case 5: return X.getProperty("hUElf");
            case 6:
            case 26: return X.getProperty("hUDwarf");
            case 7: return X.getProperty("hUWizard");
            case 8: return X.getProperty("hUHealer");
            case 9:
            case 24: return X.getProperty("hUNecro");
            case 10: return X.getProperty("hUTaxColl");
            case 13: case 14: case 42: case 47: return X.getProperty("hStatue");
            case 15: return X.getProperty("hUWarder");
            case 25: case 80: return X.getProperty("hUGiantRat");
            case 27: case 41: return X.getProperty("hMarket");
            case 28: case 39: return X.getProperty("hBlcksmth");
            case 29: case 45: return X.getProperty("hDwarfT");
            case 30: case 92: return X.getProperty("hUGolem");
            case 32: return X.getProperty("hCastle");
            case 33: return X.getProperty("hWarriorG");
            case 34: return X.getProperty("hRangerG");
            case 35: return X.getProperty("hWizardG");
            case 36: return X.getProperty("hAgrella");
            case 37: case 248: return X.getProperty("hCrypta");
            case 38: return X.getProperty("hKrolmT");
            case 40: return X.getProperty("hGuardT");
            case 43: case 250: return X.getProperty("hElfBung");
            case 44: return X.getProperty("hDwarfW");
            case 46: return X.getProperty("hGnomeH");
            case 48: return X.getProperty("hLibrary");
            case 49: return X.getProperty("hFontan");
            case 50: return X.getProperty("hHouse");
            case 51: case 52: return X.getProperty("hCanaliz");
            case 53: return X.getProperty("hGraveY");
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70: return X.getProperty("hMLair");
            case 71:
            case 72:
            case 73: return X.getProperty("hGobHouse");
            case 74: return X.getProperty("hGobVill");
            case 75: case 249: return X.getProperty("hMnstrHous");
            case 76: return X.getProperty("hWndMllQst");
            case 77: return X.getProperty("hDrgnFrzn");
            case 81: return X.getProperty("hUMinotaur");
            case 82: return X.getProperty("hUSpider");
            case 83: return X.getProperty("hUGarpy");
            case 84: return X.getProperty("hUSkelet");
            case 85: return X.getProperty("hUVampire");
            case 86: return X.getProperty("hUZombie");
            case 87: return X.getProperty("hUTroll");
            case 88: return X.getProperty("hUDubolom");
            case 89: return X.getProperty("hUGoblin");
            case 90: return X.getProperty("hUGoblinC");
            case 91: return X.getProperty("hUGoblinA");
            case 93: return X.getProperty("hUGoblinD");
            case 94: return X.getProperty("hURedDragon");
            case 95: return X.getProperty("hUBlackDragon");
            case 124:
            case 125:
            case 126: return X.getProperty("hMLair");
            case 251: return X.getProperty("hUElf");
        }        
        // Logged so an unnamed type shows up at run time; the message text names getHeroHeader.
        Main.out("getHeroHeader() header not found...");
        return "!TYPE "+objectType+"!";
    }

    /**
     * Localized status text for a hero action code. Actions 36, 37 and 38 share one text. Any code
     * without a case, such as 0, 19, 20 or anything above 52, returns the empty string rather than
     * null.
     */
    static String getStringHeroAction(int action)
    {
        String txt = "";
        switch (action) {
            case 1  : txt = X.getProperty("aThink"              ); break;
            case 2  : txt = X.getProperty("aExplore"            ); break;
            case 3  : txt = X.getProperty("aFights"             ); break;
            case 4  : txt = X.getProperty("aHunt"               ); break;
            case 5  : txt = X.getProperty("aMoving"             ); break;
            case 6  : txt = X.getProperty("aGoHome"             ); break;
            case 7  : txt = X.getProperty("aRest"               ); break;
            case 8  : txt = X.getProperty("aInjured"            ); break;
            case 9  : txt = X.getProperty("aGoBuyWeapon"        ); break;
            case 10 : txt = X.getProperty("aGoBuyArmor"         ); break;
            case 11 : txt = X.getProperty("aBuyWeapon"          ); break;
            case 12 : txt = X.getProperty("aBuyArmor"           ); break;
            case 13 : txt = X.getProperty("aGoBuyCurePotions"   ); break;
            case 14 : txt = X.getProperty("aBuyCurePotions"     ); break;
            case 15 : txt = X.getProperty("aGoBuyAmuletTeleportation"); break;
            case 16 : txt = X.getProperty("aBuyAmuletTeleportation"  ); break;
            case 17 : txt = X.getProperty("aGoBuyRingProtection"); break;
            case 18 : txt = X.getProperty("aBuyRingProtection"  ); break;
            case 21 : txt = X.getProperty("aDefendHome"         ); break;
            case 22 : txt = X.getProperty("aDefendKingdom"      ); break;
            case 23 : txt = X.getProperty("aDestroyMonsterLair" ); break;
            case 24 : txt = X.getProperty("aLeaveKingdom"       ); break;
            case 25 : txt = X.getProperty("aGoGetsTreasure"     ); break;
            case 26 : txt = X.getProperty("aGetsTreasure"       ); break;
            case 27 : txt = X.getProperty("aGoPoisonWeapon"     ); break;
            case 28 : txt = X.getProperty("aPoisonsWeapon"      ); break;
            case 29 : txt = X.getProperty("aGoEnchantWeapon"    ); break;
            case 30 : txt = X.getProperty("aEnchantWeapon"      ); break;
            case 31 : txt = X.getProperty("aGoEnchantArmor"     ); break;
            case 32 : txt = X.getProperty("aEnchantArmor"       ); break;
            case 33 : txt = X.getProperty("aRunsInFear"         ); break;
            case 34 : txt = X.getProperty("aRefugeAtHome"       ); break;
            case 35 : txt = X.getProperty("aInRage"             ); break;
            case 36 :
            case 37 :
            case 38 : txt = X.getProperty("aSupport"            ); break;
            case 39 : txt = X.getProperty("aActs"               ); break;
            case 40 : txt = X.getProperty("aListening"          ); break;
            case 41 : txt = X.getProperty("aGoBuilding"         ); break;
            case 42 : txt = X.getProperty("aBuilding"           ); break;
            case 43 : txt = X.getProperty("aHealing"            ); break;
            case 44 : txt = X.getProperty("aSupportsHeal"       ); break;
            case 45 : txt = X.getProperty("aResurection"        ); break;
            case 46 : txt = X.getProperty("aGoLootingGravestones"); break;
            case 47 : txt = X.getProperty("aLootingGravestones"); break;
            case 48 : txt = X.getProperty("aGoSteal"            ); break;
            case 49 : txt = X.getProperty("aStealing"           ); break;
            case 50 : txt = X.getProperty("aGoToFlagExploring" ); break;
            case 51 : txt = X.getProperty("aGoToAward"          ); break;
            case 52 : txt = X.getProperty("aDestroyBuilding"    ); break;
        }
        return txt;
    }

    /**
     * Maps a build menu slot to the object type it builds. Slots 0 to 15 cover each of types 33 to
     * 48 once, in a fixed order that is not sequential; any other slot, negative ones included,
     * returns -1.
     */
    public static int getTypeFromMenuBuildings(int selectedItem)
    {
        int type = -1;

        switch (selectedItem) {
            case  0: type = 34; break;
            case  1: type = 33; break;
            case  2: type = 39; break;
            case  3: type = 41; break;
            case  4: type = 36; break;
            case  5: type = 37; break;
            case  6: type = 45; break;
            case  7: type = 44; break;
            case  8: type = 43; break;
            case  9: type = 46; break;
            case 10: type = 40; break;
            case 11: type = 38; break;
            case 12: type = 48; break;
            case 13: type = 42; break;
            case 14: type = 47; break;
            case 15: type = 35; break;
            default: type = -1; break;
        }
        return type;
    }

    /**
     * Base recruit price for a building type; types 35, 43 and 44 share 500, and any type without
     * a case returns 0.
     */
    static int getCostRecruit(int objectType)
    {
        switch (objectType) {
        case 33: return 450;
        case 34: return 350;
        case 35:
        case 43:
        case 44: return 500;
        case 36: return 300;
        case 37: return 400;
        case 38: return 350;
        }
        return 0;
    }

    /**
     * Second recruit price, defined only for type 33; every other type returns 0.
     */
    static int getCostRecruitAlt(int objectType)
    {
        switch (objectType) {
        case 33:
            // Either count enables the price of 1000; with both at zero or below, case 33 falls
            // through into default and returns 0.
            if (Location.iAgrellaPresent > 0) return 1000;
            else
            if (Location.iCryptaPresent > 0) return 1000;
        default:
        return 0;
        }
    }

    /**
     * Build price for a type, scaled by blacksmithSub percent and, for most types, by how many of
     * that type already exist. Integer math multiplies before dividing, so fractions truncate:
     * type 33 with the discount and one already built gives 95*(1+1)*800/100 = 1520, and type 34
     * with the discount and none built gives 95*700/100 = 665. Unlisted types cost 0. The discount
     * needs bsmithGlobalLevel, which calcBuildingsLevels computes.
     */
    static int getCostBuilding(int objectType)
    {
        // 5% discount while a working blacksmith is present
        int blacksmithSub = 100;
        if ((Location.iBlacksmithPresent > 0)&& (Location.bsmithGlobalLevel >0)) {
            blacksmithSub -= 5;
        }
        switch (objectType) {
        case 13:
        case 14:
        case 42:
        // Flat-price types: there is no count factor, so each additional copy costs the same.
        case 47: return blacksmithSub*600/100;
        case 33: return blacksmithSub*(1+Location.iWarriorGPresent)*800/100;
        case 34: return blacksmithSub*(1+Location.iRangerGPresent)*700/100;
        case 35: return blacksmithSub*(1+Location.iWizardGPresent)*1500/100;
        case 36: return blacksmithSub*(1+Location.iAgrellaPresent)*1500/100;
        case 37: return blacksmithSub*(1+Location.iCryptaPresent)*1000/100;
        case 38: return blacksmithSub*(1+Location.iKrolmPresent)*1500/100;
        case 39: return blacksmithSub*500/100;
        // Starts from a base of two and adds half of 600 per existing copy. With no discount and
        // none built, 100*2*600*2/400 = 600; with one built, 900; with the discount and none
        // built, 570.
        case 40: return blacksmithSub*( 2+Location.iGuardTowerPresent  )* ( 600 )*2/ (100 * 4);
        case 41: return blacksmithSub*(1+Location.iMarketplacePresent)*1500/100;
        case 43: return blacksmithSub*( 1+Location.iElfBungalowPresent )* ( 750 )/100;
        case 44: return blacksmithSub*(1+Location.iDwarfWindmillPresent)*1250/100;
        case 45: return blacksmithSub*1000/100;
        // The price doubles with each existing copy, since 1 << n is 2 to the power n: 100, 200,
        // 400 without the discount, and 95, 190, 380 with it.
        case 46: return blacksmithSub*(100)*((1 << Location.iGnomeHouelPresent))/100;
        case 48: return blacksmithSub*600/100;
        }
        return 0;
    }

    /**
     * Decides whether a type may be built now. The type must appear in the high 16 bits of some
     * Location.objectsOnLevel entry; with a null array nothing is allowed. When checkDependence is
     * false, that presence alone is enough. Otherwise the building cap and a per-type rule must
     * also pass, and any type without a rule is refused. Several rules read counters kept by
     * bornObject and killObject and global levels from calcBuildingsLevels.
     */
    static boolean isPosibleBuild(int objectType, boolean checkDependence)
    {
        boolean bRetVal = false;
        int i;
        int ti;

        {
            //// Check KeyBuilding present.
            boolean bIsKeyBuildingPresent = false;
            if (Location.objectsOnLevel != null) {
                int startIdx = 0;
                int endIdx = Location.objectsOnLevel.length;
                for (i = startIdx; i < endIdx; i++) {
                    // Each entry packs a type in its upper 16 bits; for example 0x00210005 holds
                    // type 0x21, which is 33, and the lower bits are ignored.
                    ti = (Location.objectsOnLevel[i] >> 16) & 0xffff;
                    if (ti == objectType) {
                        bIsKeyBuildingPresent = true;
                        break;
                    }
                }
            }
            if (!bIsKeyBuildingPresent) {
                bRetVal = false;
            } else {
                //// Now - check standard dependences for all buildings
                if (!checkDependence) {
                    bRetVal = true;
                } else {
                    //// Check max buildings we may have.
                    if (Location.iBuildingsPresent >= Location.iBuildingsMaxPresent) {
                        // The cap is checked before any per-type rule, so once iBuildingsPresent
                        // reaches iBuildingsMaxPresent nothing can be built, even if its own rule
                        // would pass.
                        bRetVal = false;
                    } else {
                        //// Now - any dependences analyze.
                        switch (objectType) {
                        // These types need nothing beyond presence and the cap.
                        case 33:
                        case 34:
                        case 39:
                        case 40:
                        case 41: {
                            bRetVal = true;
                            break;
                        }
                        // Requires a castle that is not dead and is at level 2 or more.
                        case 35: {
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.castle.level >= 2));
                            break;
                        }
                        // Types 36, 37 and 38 exclude each other. Each needs the other two counts
                        // at zero or below, on top of the castle rule, so once one of them exists
                        // the other two are refused.
                        case 36: {
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.castle.level >= 2)) && (Location.iCryptaPresent <= 0) && (Location.iKrolmPresent <= 0);
                            break;
                        }
                        case 37: {
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.castle.level >= 2)) && (Location.iAgrellaPresent <= 0) && (Location.iKrolmPresent <= 0);
                            break;
                        }
                        case 38: {
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.castle.level >= 2)) && (Location.iAgrellaPresent <= 0) && (Location.iCryptaPresent <= 0);
                            break;
                        }
                        case 42: {
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.castle.level >= 2));
                            break;
                        }
                        // Types 43, 44 and 46 exclude each other in the same way; 43 also needs
                        // the castle rule.
                        case 43: {
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.castle.level >= 2)) && (Location.iDwarfWindmillPresent <= 0) && (Location.iGnomeHouelPresent <= 0);
                            break;
                        }
                        case 44: {
                            // The walk stops as soon as a level of 3 is seen, since the test below
                            // only asks whether the maximum reaches 3.
                            int iMaxBlacksmithLevel = 0;
                            ListItem lst = Location.blacksmiths;
                            while ((lst != null)&&(iMaxBlacksmithLevel < 3)) {
                                GameObject b = ((GameObject)(lst.getValue()));
                                if (b != null) {
                                    if (b.level > iMaxBlacksmithLevel)iMaxBlacksmithLevel = b.level;
                                }
                                lst = lst.next();
                            }
                            // Besides a blacksmith at level 3, this needs a live castle at level 2
                            // or more, at least one counted blacksmith, and no type 43 or 46
                            // present.
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.iBlacksmithPresent > 0) &&
                                    (iMaxBlacksmithLevel == 3) && (Location.castle.level >= 2) && (Location.iElfBungalowPresent <= 0) && (Location.iGnomeHouelPresent <= 0));
                            break;
                        }
                        case 45: {
                            // Depends on type 44 existing and on dwarfWindmillGlobalLevel being
                            // above 0; calcBuildingsLevels does not compute that field.
                            bRetVal = (Location.iDwarfWindmillPresent > 0) && (Location.dwarfWindmillGlobalLevel > 0);
                            break;
                        }
                        case 46: {
                            // Type 46 needs none of types 43, 44 or 45, so it is refused once any
                            // of them stands.
                            bRetVal = (Location.iDwarfWindmillPresent <= 0) && (Location.iDwarfTowerPresent <= 0) && (Location.iElfBungalowPresent <= 0);
                            break;
                        }
                        case 47: {
                            // Needs more than 8 heroes, so at least 9, plus the castle rule.
                            bRetVal = (!(Script.isObjectIsDead(Location.castle)) && (Location.castle.level >= 2) && (Location.iHeroesPresent > 8));
                            break;
                        }
                        case 48: {
                            // wizardGlobalLevel comes from calcBuildingsLevels and stays 0 while
                            // every listed guild is in an excluded state, which refuses this type.
                            bRetVal = (Location.iWizardGPresent > 0) && (Location.wizardGlobalLevel > 0);
                            break;
                        }
                        default: {
                            bRetVal = false;
                            break;
                        }
                        }
                    }
                }
            }
        }
        return bRetVal;
    }

    /**
     * Tells whether an object can be upgraded by one level now, and on some refusals leaves a
     * short reason in shortTxt. An object at or above maxLevel is refused at once and shortTxt is
     * left untouched. Only types 32, 35, 36, 37, 39, 41 and 48 have rules; any other type is
     * refused with an empty shortTxt.
     */
    static boolean isPosibleUpgrade(DynamicObject tmpObject)
    {
        boolean bRetVal = false;
        if (tmpObject.level >= tmpObject.maxLevel) {
            bRetVal = false;
        } else {
            shortTxt = "";

            switch (tmpObject.type) {
            case 32: {
                // Level 1 needs at least 4 heroes and level 2 at least 12. With 1 hero at level 1
                // the reason reads the no-heroes text, then 3, then the heroes text.
                if (tmpObject.level == 1) {
                    if (Location.iHeroesPresent < 4) {
                        shortTxt = X.getProperty("shortTxtNoHeroes")+" "+(4-Location.iHeroesPresent)+" "+X.getProperty("shortTxtHeroes");
                        bRetVal = false;
                    } else {
                        bRetVal = true;
                    }
                } else if (tmpObject.level == 2) {
                    if (Location.iHeroesPresent < 12) {
                        shortTxt = X.getProperty("shortTxtNoHeroes")+" "+(12-Location.iHeroesPresent)+" "+X.getProperty("shortTxtHeroes");
                        bRetVal = false;
                    } else {
                        bRetVal = true;
                    }
                } else {
                    bRetVal = false;
                }
                break;
            }
            case 35: {
                // Level 1 can always upgrade; level 2 needs a non-null castle at level 3 or more.
                // Types 36 and 37 below use the same rule, and levels 3 and up are refused with no
                // reason text.
                bRetVal = (tmpObject.level == 1)||((tmpObject.level == 2)&&(Location.castle != null)&&(Location.castle.level >= 3)&&(tmpObject.level < 3));
                break;
            }
            case 36: {
                bRetVal = (tmpObject.level == 1)||((tmpObject.level == 2)&&(Location.castle != null)&&(Location.castle.level >= 3)&&(tmpObject.level < 3));
                break;
            }
            case 37: {
                bRetVal = (tmpObject.level == 1)||((tmpObject.level == 2)&&(Location.castle != null)&&(Location.castle.level >= 3)&&(tmpObject.level < 3));
                break;
            }
            case 39: {
                // The reason is set whenever either item level has not passed the building's
                // level, for example at level 1 with weaponLevel 2 and armorLevel 1.
                if ((tmpObject.weaponLevel <= tmpObject.level)||(tmpObject.armorLevel <= tmpObject.level)) {
                    shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
                }
                // Both item levels must exceed the building level, the level must be below 3, and
                // the state low byte must be 7; a failure of only the last two gives no reason
                // text.
                bRetVal = ((tmpObject.weaponLevel > tmpObject.level)&&(tmpObject.armorLevel > tmpObject.level)&&(tmpObject.level < 3) && ((tmpObject.state&0xff) == 7));
                break;
            }
            case 41: {
                if (tmpObject.level == 1) {
                    // Each needed flag is tested with getParam: level 1 needs flags 2 and 256,
                    // level 2 also needs 512, and any missing flag gives the reason text.
                    bRetVal = ((tmpObject.getParam(2))&&(tmpObject.getParam(256)));
                    if (!bRetVal) {
                        shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
                    }
                } else if (tmpObject.level == 2) {
                    bRetVal = ((tmpObject.getParam(512))&&(tmpObject.getParam(2))&&(tmpObject.getParam(256)));
                    if (!bRetVal) {
                        shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
                    }
                } else {
                    bRetVal = false;
                }
                break;
            }
            case 48: {
                if (tmpObject.level == 1) {
                    // Only level 1 can upgrade here, and only with flags 32, 2048 and 4096 all
                    // set.
                    if (tmpObject.getParam(32) &&
                           tmpObject.getParam(2048) &&
                           tmpObject.getParam(4096)) {
                        bRetVal= true;
                    } else {
                        bRetVal= false;
                        shortTxt = X.getProperty("shortTxtNeedMoreUpdates");
                    }
                } else {
                    bRetVal = false;
                }
                break;
            }
            default: {
                bRetVal = false;
                break;
            }
            }
        }
        return bRetVal;
    }

    /**
     * Upgrade price from the per-type cost array, with the same 5 percent blacksmith discount as
     * getCostBuilding. The array is indexed by level - 1, so a level 1 object pays entry 0, and
     * level - 1 must be a valid index. With the discount, an entry of 1000 costs 950. Types
     * without an array cost 0.
     */
    static int getCostBuildingUpgrade(DynamicObject tmpObject)
    {
        int blacksmithSub = 100;
        if ((Location.iBlacksmithPresent > 0)&& (Location.bsmithGlobalLevel > 0)) {
            blacksmithSub -= 5;
        }
        switch (tmpObject.type) {
        case 32: return blacksmithSub*COST_CASTLE_UPGRADE[tmpObject.level-1] / 100;
        case 35: return blacksmithSub*COST_WIZARD_GUILD_UPGRADE[tmpObject.level-1] / 100;
        case 36: return blacksmithSub*COST_AGRELLA_TEMPLE_UPGRADE[tmpObject.level-1] / 100;
        case 37: return blacksmithSub*COST_CRYPTA_TEMPLE_UPGRADE[tmpObject.level-1] / 100;
        case 39: return blacksmithSub*COST_BLACKSMITH_UPGRADE[tmpObject.level-1] / 100;
        case 41: return blacksmithSub*COST_MARKETPALCE_UPGRADE[tmpObject.level-1] / 100;
        case 48: return blacksmithSub*COST_LIBRARY_UPGRADE[tmpObject.level-1] / 100;
        }
        return 0;
    }

    /**
     * Picks one of three crash animation ids by type; an unlisted type is logged and falls back to
     * 40977, the same id the second group uses.
     */
    static int getBuildingCrashAnimation (int building_type)
    {
        switch (building_type)
        {
            case 13:
            case 14:
            case 42:
            case 47:
            case 28:
            case 39:
            case 29:
            case 45:
            case 40:
            case 46:
            case 50:
            case 54:
            case 55:
            case 56:
            case 57:
            case 75:
            case 249:
                return 40979;
            case 27:
            case 41:
            case 32:
            case 36:
            case 37:
            case 248:
            case 44:
            case 70:
            case 74:
            case 76:
            case 77:
            case 78:
            case 79:
            case 124:
            case 125:
            case 126:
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
            case 250:
                return 40978;
        }
        // Logged so an unknown type shows up, while a usable id is still returned.
        Main.out ("!!!!!! getBuildingCrashAnimation("+building_type+") not found type");
        return 40977;
    }
    
    /**
     * Ruin animation id for a building type; an unlisted type is logged and gets -1, which marks
     * that no ruin animation exists.
     */
    static int getBuildingRuineAnimation(int buildingType)
    {
        switch (buildingType) {
        case 13          : return 1132;
        case 14          : return 1134;
        case 27: case 41 : return 1097;
        case 28: case 39 : return 1034;
        case 29: case 45 : return 4108;
        case 32          : return 1051;
        case 33          : return 8229;
        case 34          : return 7204;
        case 35          : return 9296;
        case 36          : return 2058;
        case 37: case 248: return 3082;
        case 38          : return 6188;
        case 40          : return 1077;
        case 42          : return 1128;
        case 43: case 250: return 5165;
        case 44          : return 4113;
        case 46          : return 1060;
        case 47          : return 1130;
        case 48          : return 9223;
        case 49          : return 1055;
        case 50          : return 1082;
        case 54: case 55: case 56: case 57: return 36874;
        case 64          : return 10244;
        case 65          : return 11268;
        case 66          : return 32772;
        case 67          : return 33796;
        case 68          : return 34819;
        case 69          : return 35843;
        case 70          : return 12291;
        case 71          : return 30722;
        case 72          : return 30725;
        case 73          : return 30728;
        case 74          : return 30731;
        case 75: case 249: return 1086;
        case 76          : return 37890;
        case 77          : return 24611;
        case 78          : return 24615;
        case 79          : return 24619;
        case 124         : return 1066;
        case 125         : return 1069;
        case 126         : return 1072;
        }
        Main.out("!!!!!! getBuildingRuineAnimation("+buildingType+") not found type");
        return -1;
    }

    /**
     * Stability value for a building type at a level, read from per-type arrays indexed by the
     * level itself rather than by level - 1 as in getCostBuildingUpgrade, so level 2 reads entry
     * 2. Types without an array give 0.
     */
    static short getStabilityBuildingUpgrade(int objectType, int level)
    {
        switch (objectType) {
        case 27:
        case 41: {
            return STABILITY_MARKETPALCE[level];
        }
        case 28:
        case 39: {
            return STABILITY_BLACKSMITH[level];
        }
        case 32: {
            return STABILITY_CASTLE[level];
        }
        case 35: {
            return STABILITY_WIZARD_GUILD[level];
        }
        case 36: {
            return STABILITY_AGRELLA_TEMPLE[level];
        }
        case 37: {
            return STABILITY_CRYPTA_TEMPLE[level];
        }
        case 48: {
            return STABILITY_LIBRARY[level];
        }
        default: return 0;
        }
    }


    /**
     * Updates the Location counters when an object of a type appears. killObject undoes each step,
     * and the costs and build rules read these counts, so the two must be called in pairs. Hero
     * types 0 to 9 share iHeroesPresent; types without a case change nothing.
     */
    public static void bornObject(int type)
    {
        switch (type) {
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
            // The max-heroes message shows once: bit 2 of showMessage is checked first and set
            // here, so later births past the cap stay silent while that bit remains set.
            if (Location.iHeroesPresent >= Location.iHeroesMaxPresent && (Location.showMessage & 2) == 0) {
                Location.showMessage |= 2;
                KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("maxHeroesReaching"), 7, 0, true);
            }
            break;
        case 13:
        case 14:
        case 42:
        case 47:
            // Types 13, 14, 42 and 47 share one statue counter, just as 51 and 52 share one
            // counter below.
            Location.iStatuePresent++;
            break;
        case 33 : Location.iWarriorGPresent++; break;
        case 34 : Location.iRangerGPresent++ ; break;
        case 35 : Location.iWizardGPresent++ ; break;
        case 36 : Location.iAgrellaPresent++ ; break;
        case 37 : Location.iCryptaPresent++ ; break;
        case 38 : Location.iKrolmPresent++  ; break;
        case 39 : Location.iBlacksmithPresent++; break;
        case 40 : Location.iGuardTowerPresent++; break;
        case 41 : Location.iMarketplacePresent++; break;
        case 43 : Location.iElfBungalowPresent++; break;
        case 44 : Location.iDwarfWindmillPresent++; break;
        case 45 : Location.iDwarfTowerPresent++; break;
        case 46 : Location.iGnomeHouelPresent++; break;
        case 48 : Location.iLibraryPresent++ ; break;
        case 49 : Location.iFountainPresent++; break;
        case 50 : Location.iHousePresent++; break;
        case 51 :
        case 52 : Location.iCanalizationPresent++; break;
        case 53 : Location.iGraveyardPresent ++; break;
        default : break;
        }
    }
    
    public static void killObject(int type)
    {
        // The one-argument form counts the removal as a death.
        killObject(type, true);
    }
    
    /**
     * Reverse of bornObject. isDead separates a death, which also adds to iHeroesDead, from a
     * removal that leaves that count alone.
     */
    public static void killObject(int type, boolean isDead)
    {
        switch (type) {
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
            // Only a death advances iHeroesDead; iHeroesPresent drops either way.
            if (isDead) {
                Location.iHeroesDead++;
            }
            // the graveyard grows with the number of dead heroes
            if (Location.graveyard != null) {
                // The tests use equality, so the graveyard changes only when the death count lands
                // on exactly 12 or 18. Animations 1062 and 1063 match what getAnimInside returns
                // for type 53 at levels 2 and 3. A removal with isDead false keeps the count, so
                // if it already sits at 12 or 18, the same level and animation are set again.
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
        case 33 : Location.iWarriorGPresent--; break;
        case 34 : Location.iRangerGPresent--; break;
        case 35 : Location.iWizardGPresent--; break;
        case 36 : Location.iAgrellaPresent--; break;
        case 37 : Location.iCryptaPresent--; break;
        case 38 : Location.iKrolmPresent--; break;
        case 39 : Location.iBlacksmithPresent--; break;
        case 40 : Location.iGuardTowerPresent--; break;
        case 41 : Location.iMarketplacePresent--; break;
        case 43 : Location.iElfBungalowPresent--; break;
        case 44 : Location.iDwarfWindmillPresent--; break;
        case 45 : Location.iDwarfTowerPresent--; break;
        case 46 : Location.iGnomeHouelPresent--; break;
        case 48 : Location.iLibraryPresent--; break;
        case 49 : Location.iFountainPresent--; break;
        case 50 : Location.iHousePresent--; break;
        case 51 :
        case 52 : Location.iCanalizationPresent--; break;
        case 53 : Location.iGraveyardPresent--; break;
        default : break;
        }
    }
    
    /**
     * True for the listed building types and false for every other type.
     */
    static boolean smokeAnimIsBig(int buildingType)
    {
        switch (buildingType) {
        case 27 : 
        case 32 : 
        case 33 : 
        case 34 : 
        case 35 : 
        case 36 : 
        case 37 : 
        case 38 : 
        case 41 : 
        case 43 : 
        case 44 : 
        case 48 : 
        case 248: return true;
        }
        return false;
    }

    /**
     * Construction animation id for a buildable type.
     */
    static int getAnimBuild(int objectType)
    {
        // Stays -1 for any type without a case, such as 0 to 10.
        int type = -1;
        switch (objectType) {
        case 13 : type = 1131; break;
        case 14 : type = 1133; break;
        case 33 : type = 8225; break;
        case 34 : type = 7200; break;
        case 35 : type = 9295; break;
        case 36 : type = 2057; break;
        case 37 : type = 3081; break;
        case 38 : type = 6184; break;
        case 39 : type = 1033; break;
        case 40 : type = 1073; break;
        case 41 : type = 1096; break;
        case 42 : type = 1127; break;
        case 43 : type = 5161; break;
        case 44 : type = 4109; break;
        case 45 : type = 4104; break;
        case 46 : type = 1056; break;
        case 47 : type = 1129; break;
        case 48 : type = 9216; break;
        case 50 : type = 1078; break;
        }
        return type;
    }

    /**
     * Animation id by type and level. For types with per-level ids the level picks among three ids
     * (two for type 48); any other level gives -1, as does any unlisted type.
     */
    static int getAnimDestroy(int objectType, int objectLevel)
    {
        switch (objectType) {
        case 13 : return 1131;
        case 14 : return 1133;
        case 27 :
        // Levels 1, 2 and 3 map to three ids spaced three apart; any other level gives -1.
        case 41 : return (objectLevel == 1)?1087:(objectLevel == 2)?1090:(objectLevel == 3)?1093:-1;
        case 28 :
        case 39 : return (objectLevel == 1)?1024:(objectLevel == 2)?1027:(objectLevel == 3)?1030:-1;
        case 29 :
        case 45 : return 4105;
        case 32 : return (objectLevel == 1)?1040:(objectLevel == 2)?1043:(objectLevel == 3)?1046:-1;
        case 33 : return 8226;
        case 34 : return 7201;
        case 35 : return (objectLevel == 1)?9286:(objectLevel == 2)?9289:(objectLevel == 3)?9292:-1;
        case 36 : return (objectLevel == 1)?2048:(objectLevel == 2)?2051:(objectLevel == 3)?2054:-1;
        case 37 : return (objectLevel == 1)?3072:(objectLevel == 2)?3075:(objectLevel == 3)?3078:-1;
        case 38 : return 6185;
        case 40 : return 1074;
        case 42 : return 1127;
        case 43 : return 5162;
        case 44 : return 4110;
        case 46 : return 1057;
        case 47 : return 1129;
        case 48 : return (objectLevel == 1)?9217:(objectLevel == 2)?9220:-1;
        case 49 : return 1054;
        case 50 : return 1079;
        case 64 : return 10241;
        case 65 : return 11265;
        case 66 : return 32769;
        case 67 : return 33793;
        case 68 : return 34816;
        case 69 : return 35840;
        case 70 : return 12289;
        case 71 : return 30720;
        case 72 : return 30723;
        case 73 : return 30726;
        case 74 : return 30729;
        case 75 :
        case 249: return 1083;
        case 76 : return 37888;
        case 77 : return 24610;
        case 78 : return 24614;
        case 79 : return 24618;
        case 124: return 1065;
        case 125: return 1068;
        case 126: return 1071;
        case 248: return 3078;
        case 250: return 5162;
        }
        return -1;
    }
    
    /**
     * Returns an animation id by type and level. Types with per-level ids break out of the switch
     * for a level they do not list, which reaches the warning log and -1, as does any unlisted
     * type. Type 53 instead maps every level other than 1 and 2 to its third id, which killObject
     * also sets as the graveyard grows.
     */
    static int getAnimInside(int objectType, int objectLevel)
    {
        switch (objectType) {
        case 13 : return 1131;
        case 14 : return 1133;
        case 27 :
        case 41 :
            if (objectLevel == 1) return 1089;
            if (objectLevel == 2) return 1092;
            if (objectLevel == 3) return 1095;
            break;
        case 28 :
        case 39 :
            if (objectLevel == 1) return 1026;
            if (objectLevel == 2) return 1029;
            if (objectLevel == 3) return 1032;
            break;
        case 29 :
        case 45 : return 4107;
        case 32 :
            if (objectLevel == 1) return 1042;
            if (objectLevel == 2) return 1045;
            if (objectLevel == 3) return 1048;
            break;
        case 33 : return 8228;
        case 34 : return 7203;
        case 35 :
            if (objectLevel == 1) return 9288;
            if (objectLevel == 2) return 9291;
            if (objectLevel == 3) return 9294;
            break;
        case 36 :
            if (objectLevel == 1) return 2050;
            if (objectLevel == 2) return 2053;
            if (objectLevel == 3) return 2056;
            break;
        case 37 :
            if (objectLevel == 1) return 3074;
            if (objectLevel == 2) return 3077;
            if (objectLevel == 3) return 3080;
            break;
        case 38 : return 6187;
        case 40 : return 1076;
        case 42 : return 1127;
        case 43 : return 5164;
        case 44 : return 4112;
        case 46 : return 1059;
        case 47 : return 1129;
        case 48 :
            if (objectLevel == 1) return 9219;
            if (objectLevel == 2) return 9222;
            break;
        case 49 : return 1054;
        case 50 : return 1081;
        case 51 : return 1038;
        case 52 : return 1039;
        case 53 : 
            // Levels 1 and 2 get their own ids; 0, 3 or anything else gets 1063.
            if (objectLevel == 1) {
                return 1061;
            } else if (objectLevel == 2) {
                return 1062;
            } else {
                return 1063;
            }
        case 75 :
        case 249: return 1085;
        }
	    // Reached by every unlisted type and by per-level types given a level they do not list.
	    Main.out("WARNING: getAnimInside(type=="+objectType+", level=="+objectLevel+") return: -1");
        return -1;
    }

    /**
     * Upgrade animation id by type and the level being upgraded from. Types 33, 34 and 48 use one
     * id at any level. Types 32, 35, 36, 37, 39 and 41 have ids for levels 1 and 2 only, and every
     * other case returns -1.
     */
    static int getAnimUpgrade(int objectType, int objectLevel)
    {
        switch (objectType) {
        case 32 : return (objectLevel == 1)?1052:(objectLevel == 2)?1053:-1;
        case 39 : return (objectLevel == 1)?1035:(objectLevel == 2)?1036:-1;
        case 33 : return 8228;
        case 34 : return 7203;
        case 35 : return (objectLevel == 1)?9298:(objectLevel == 2)?9299:-1;
        case 36 : return (objectLevel == 1)?2059:(objectLevel == 2)?2060:-1;
        case 37 : return (objectLevel == 1)?3083:(objectLevel == 2)?3084:-1;
        case 41 : return (objectLevel == 1)?1098:(objectLevel == 2)?1099:-1;
        case 48 : return 9224;
        }
        return -1;
    }
    
    /**
     * Starts placement of a type: caches the footprint mask for that type's animation id and
     * anchors it under the current stylus point. The three arrays from X.commonData must exist for
     * that id, since drawBuildDialog and processBuildDialog index them directly. A tap within 10
     * cells of any map edge leaves no anchor (-1), so the player must tap again.
     */
    public static void initBuildDialog(int type)
    {
        GameDialog.objectType = type;
        // The mask keys use Script.getAnimID's id, so types that share an animation id share a
        // footprint.
        int index = Script.getAnimID(type);
        
        // Mask layout as used below: objectMaskWHR[0] and [1] are the box width and height in
        // cells; objectMask[row] is a bit row in which bit n marks column n as occupied;
        // objectMaskOffset moves the anchor back to the top-left cell of the box.
        objectMaskOffset = (int[])X.commonData.get("offset" + index);
        objectMaskWHR = (int[])X.commonData.get("bitmapWHR" + index);
        objectMask = (int[])X.commonData.get("bitmap" + index);

        // screen point to map cell
        buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (((Stylus.stY + Location.scrollY) << 1))) / Location.cellWidth;
        // Screen point to isometric cell. With scroll 0, cellWidth 32 and half width 16, a tap at
        // (100, 50) gives a = 84 and b = 100, so I = (84 + 100) / 32 = 5 and J = (100 - 84) / 32 =
        // 0. Java division truncates toward zero, so a slightly negative numerator also yields 0
        // rather than -1.
        buildJ = ((((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth);
        // Anchors within 10 cells of an edge are dropped here; processBuildDialog later applies
        // its own margin based on the mask size.
        if ((buildI < 10) || (buildI >= Location.mapWidth -10) || (buildJ < 10) || (buildJ >= Location.mapHeight-10)) {
            buildI = -1;
            buildJ = -1;
        }
    }
    
    /**
     * Draws the placement preview: one frame per cell of the footprint box, then a yellow outline
     * around the box, then the two bottom corner frames. Cell colors follow the same rules
     * ckeckBuildMask uses to accept a placement, so the preview and the check agree cell for cell.
     */
    public static void drawBuildDialog(Graphics g)
    {
        if ((buildI != -1)
          &&(buildJ != -1)
          ) {
            // j and i start at the box's top-left cell and step along with the loop counters, so
            // the map and the mask are read in step.
            int j = buildJ - objectMaskOffset[1];
            for (int jj = 0; jj < objectMaskWHR[1]; jj++) {
                int i = buildI - objectMaskOffset[0];
                for (int ii = 0; ii < objectMaskWHR[0]; ii++) {
                    int x = Location.mapIsoCoords[i << 1][j];
                    int y = Location.mapIsoCoords[(i << 1)+1][j];
                    // Cells outside the mask start at 5; cells inside it are 4 when map bit 1 is
                    // set and 3 otherwise.
                    int c = 5;
                    if ((objectMask[jj] & (1 << ii)) != 0) {
                        c = 4;
                        if ((Location.map[i][j] & 1) == 0) {
                            c = 3;
                        }
                    }
                    // Map bit 2 marks a cell that holds something; the cell counts as busy unless
                    // that something can be cleared by building. This test also runs for cells
                    // outside the mask, so a busy cell anywhere in the box turns 3.
                    if ((Location.map[i][j] & 2) != 0) {
                        boolean cellIsBusy = true;
                        GameObject gObj;            
                        // objects that are removed when building over them
                        for (ListItem lst = Location.cellMapStaticObjects[i / 8][j / 8]; lst != null;
                             lst = lst.next()) {
                            gObj = (GameObject)lst.getValue();
                            // Only static objects anchored on this exact cell and of the listed
                            // types, or objectType 6 with flag 4, are clearable; one match frees
                            // the cell.
                            if (gObj != null
                              && gObj.I == i
                              && gObj.J == j
                            && (gObj.type == 96 || gObj.type == 97 || gObj.type == 98 || gObj.type == 99 || gObj.type == 100
                            || (gObj.objectType == 6 && gObj.getParam(4))
                            || gObj.type == 144 || gObj.type == 145 || gObj.type == 156 || gObj.type == 170 || gObj.type == 179 || gObj.type == 180 || gObj.type == 181 || gObj.type == 182
                            )) {cellIsBusy = false;}
                        }
                        // Dynamic objects can reach across 8x8 chunks, so the 3x3 chunks around
                        // this cell are searched; fExit ends all three loops once a clearable
                        // object covering the cell is found.
                        boolean fExit = false;
                        for (int icm = (i / 8) - 1; icm < (i / 8) + 2 && !fExit; icm++) {
                            for (int jcm = (j / 8) - 1; jcm < (j / 8) + 2 && !fExit; jcm++) {
                                // Skips chunks past the map border, for example chunk -1 when the
                                // cell lies in chunk 0.
                                if (icm >= 0 && jcm >= 0 && icm < Location.cellMapWidth && jcm < Location.cellMapHeight) {
                                    for (ListItem lst = Location.cellMapDynamicObjects[icm][jcm]; lst != null;
                                         lst = lst.next()) {
                                        // The mask branch below sets fExit without breaking, so
                                        // this test ends the list walk on the next step.
                                        if (fExit) {
                                            break;
                                        }
                                        gObj = (GameObject)lst.getValue();
                                        if (gObj != null
                                          && (gObj.state & 0xff) == 12) {
                                            // Only dynamic objects in state 12 count; one anchored
                                            // on the cell frees it at once, otherwise that
                                            // object's own footprint mask is tested.
                                            if (gObj.I == i && gObj.J == j) {
                                                cellIsBusy = false;
                                                fExit = true;
                                                break;
                                            }
            
                                            // Each candidate's footprint is looked up by its
                                            // animation id, the same way initBuildDialog loads the
                                            // placed type's mask.
                                            int index = Script.getAnimID(gObj.type);
                                            int[] goMaskOffset = (int[])X.commonData.get("offset" + index);
                                            int[] goMaskWHR = (int[])X.commonData.get("bitmapWHR" + index);
                                            int[] goMask = (int[])X.commonData.get("bitmap" + index);
                                            // dx and dy are the cell's position inside that
                                            // object's box, and a set bit dx in row dy means the
                                            // object covers this cell. For an object anchored at
                                            // (20, 20) with offset (1, 1), cell (21, 19) gives dx
                                            // = 2 and dy = 0.
                                            int dx = i - (gObj.I - goMaskOffset[0]);
                                            int dy = j - (gObj.J - goMaskOffset[1]);
                                            if (dx >= 0 && dx < goMaskWHR[0] && dy >= 0 && dy < goMaskWHR[1]
                                              && ((1 << dx) & goMask[dy]) != 0) {
                                                cellIsBusy = false;
                                                fExit = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A cell that no clearable object explains stays busy and shows 3, even if
                        // the mask test gave 4.
                        if (cellIsBusy) {
                            c = 3;
                        }
                    }
            
                    if (c >= 0) {
                        // The frame is placed at the cell's iso position minus the scroll, which
                        // is screen coordinates.
                        Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, 25658, c);
                    }
                    i++;
                }
                j++;
            }
            
            // The outline joins the box corners in the order (left, top), (left+w, top), (left+w,
            // top+h), (left, top+h) and back, using the indices one cell past the box on the far
            // sides so the lines enclose it.
            g.setColor(0xffff00);
            
            {
                // Each corner is recomputed from buildI, buildJ and the offset, because i and j
                // are reused between corners.
                int i = buildI - objectMaskOffset[0];
                j = buildJ - objectMaskOffset[1];
                // Half a cell is added to x, as in the coordinates processBuildDialog passes to
                // Location.addObject.
                int x0 = Location.mapIsoCoords[i << 1][j] - Location.scrollX + Location.cellWidthDiv2;
                int y0 = Location.mapIsoCoords[(i << 1)+1][j] - Location.scrollY;
                i = buildI - objectMaskOffset[0];
                // Stepping w cells past the left edge reaches the far corner of the box on that
                // axis.
                i += objectMaskWHR[0];
                j = buildJ - objectMaskOffset[1];
                int x1 = Location.mapIsoCoords[i << 1][j] - Location.scrollX + Location.cellWidthDiv2;
                int y1 = Location.mapIsoCoords[(i << 1) + 1][j] - Location.scrollY;
                int x2 = x1;
                int y2 = y1;
                g.drawLine(x0, y0, x1, y1);
                x0 = x1;
                y0 = y1;
                {
                    i = buildI - objectMaskOffset[0];
                    i += objectMaskWHR[0];
                    j = buildJ - objectMaskOffset[1];
                    j += objectMaskWHR[1];
                    x2 = Location.mapIsoCoords[i << 1][j] - Location.scrollX + Location.cellWidthDiv2;
                    y2 = Location.mapIsoCoords[(i << 1) + 1][j] - Location.scrollY;
                }
                g.drawLine(x0, y0, x2, y2);
                x0 = x2;
                y0 = y2;
                {
                    i = buildI - objectMaskOffset[0];
                    j = buildJ - objectMaskOffset[1];
                    j += objectMaskWHR[1];
                    x1 = Location.mapIsoCoords[i << 1][j] - Location.scrollX + Location.cellWidthDiv2;
                    y1 = Location.mapIsoCoords[(i << 1) + 1][j] - Location.scrollY;
                }
                g.drawLine(x0, y0, x1, y1);
                x0 = x1;
                y0 = y1;
                {
                    i = buildI - objectMaskOffset[0];
                    j = buildJ - objectMaskOffset[1];
                    x1 = Location.mapIsoCoords[i << 1][j] - Location.scrollX + Location.cellWidthDiv2;
                    y1 = Location.mapIsoCoords[(i << 1) + 1][j] - Location.scrollY;
                }
                g.drawLine(x0, y0, x1, y1);
            }
        }
        
        // The two corner frames are drawn on every call, with or without an anchor.
        Animation.drawFrame(g, 0, ScreenCanvas.height, 22, 0);
        Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 27, 0);
    }

    /**
     * Type chosen by initBuildDialog; on confirmation it is passed to Location.getMaxLevel and
     * Location.addObject.
     */
    static int objectType = -1;
    /**
     * Footprint mask data cached by initBuildDialog and shared by every build-dialog method until
     * the next initBuildDialog.
     */
    static int[] objectMask = null;
    static int[] objectMaskOffset = null;
    static int[] objectMaskWHR = null;
    /**
     * Anchor cell of the footprint; -1 in either field means there is no valid anchor, and the
     * drawing, checking, clearing and building steps are then skipped.
     */
    static int buildI = -1;
    static int buildJ = -1;
    /**
     * Return values of processBuildDialog.
     */
    public static final int BUILD_DIALOG_NONE = 0;
    public static final int BUILD_DIALOG_BUILD = 1;
    public static final int BUILD_DIALOG_CANCEL = 2;
    

    /**
     * Handles one frame of input for the placement dialog. A double tap anywhere, or the stylus
     * point lying inside the OK button, confirms. Confirmation builds only with an anchor and a
     * passing ckeckBuildMask; otherwise the frame returns BUILD_DIALOG_NONE and the dialog stays.
     * A release on the cancel button cancels, and a release anywhere else moves the anchor.
     */
    public static int processBuildDialog()
    {
        if (Stylus.stDoubleTap || Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH)) {
            // The stylus state is cleared before the validity check, so the same tap is not seen
            // again as a release that would move the anchor, even when the build is refused.
            Stylus.stDoubleTap = false;
            Stylus.stState = 0;
            Stylus.stLastState = 0;
            if (buildI != -1
              && buildJ != -1
              && ckeckBuildMask()) {
                
                // Clearing must come after ckeckBuildMask has passed, since it removes the very
                // objects the check counted as clearable.
                clearBuildArea();
                
                boolean autocreate = true;
                int maxLevel = Location.getMaxLevel(objectType);
                int tType = 1;
                
                // The object is created at its anchor cell, with its screen x shifted by half a
                // cell as in the preview outline.
                Location.addObject(
                  buildI,
                  buildJ,
                  Location.mapIsoCoords[buildI << 1][buildJ] + Location.cellWidthDiv2,
                  Location.mapIsoCoords[(buildI << 1) + 1][buildJ],
                  objectType, autocreate, null, tType, maxLevel, 1);
        
                // Placing type 33 or type 35 on level 17 reports hints 5 and 12 to Location.
                if(Location.level == 17 && objectType == 33)
                {Location.tmPerformedHint(5);}
                if(Location.level == 17 && objectType == 35)
                {Location.tmPerformedHint(12);}
                
                return BUILD_DIALOG_BUILD;
            }
        } else {
            // Acts only on the frame when the stylus is lifted, with state 1 in the last frame and
            // 0 now.
            if (Stylus.stLastState == 1 && Stylus.stState == 0) {
                // A release on cancel returns before the anchor is touched, so the preview keeps
                // its last spot.
                if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH)) {
                    return BUILD_DIALOG_CANCEL;
                } else {
                    // Same cell conversion as initBuildDialog, but checked against the mask-based
                    // margin below instead of the fixed 10 cells.
                    buildI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (((Stylus.stY + Location.scrollY) << 1))) / Location.cellWidth;
                    buildJ = ((((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth);
                    // The margin scales with the mask: half the width or height plus 2 cells on
                    // each side. With width 4, buildI must be at least 4 and buildI + 4 must be
                    // below mapWidth; otherwise the anchor is dropped.
                    if ((buildI - (objectMaskWHR[0] >> 1)-2 < 0) || (buildJ - (objectMaskWHR[1] >> 1)-2 < 0) || 
                            (buildI + (objectMaskWHR[0] >> 1)+2 >= Location.mapWidth) || 
                            (buildJ + (objectMaskWHR[1] >> 1)+2 >= Location.mapHeight)) {
                        buildI = -1;
                        buildJ = -1;
                    }
                    
                }
            }
        }
        // Also returned when confirmation came with no anchor or a failing mask.
        return BUILD_DIALOG_NONE;
    }

    /**
     * Returns false when any cell of the footprint box would be drawn as 3 by drawBuildDialog: a
     * mask cell without map bit 1, or any box cell with map bit 2 that no clearable object
     * explains. With no anchor it returns true, so callers test buildI and buildJ first, as
     * processBuildDialog does.
     */
    public static boolean ckeckBuildMask()
    {
        boolean bRet = true;
        // The cell classification repeats drawBuildDialog step by step; a change to one needs the
        // same change in the other and in clearBuildArea.
        if (buildI != -1 && buildJ != -1) {
            int j = buildJ - objectMaskOffset[1];
            for (int jj = 0; jj < objectMaskWHR[1]; jj++) {
                int i = buildI - objectMaskOffset[0];
                for (int ii = 0; ii < objectMaskWHR[0]; ii++) {
                    int c = 5;
                    if ((objectMask[jj] & (1 << ii)) != 0) {
                        c = 4;
                        if ((Location.map[i][j] & 1) == 0) {
                            c = 3;
                        }
                    }
                    if ((Location.map[i][j] & 2) != 0) {
                        boolean cellIsBusy = true;
                        GameObject gObj;            
                        // The static lookup uses only the cell's own 8x8 chunk, since static
                        // objects are matched by their exact anchor cell.
                        for (ListItem lst = Location.cellMapStaticObjects[i / 8][j / 8]; lst != null;
                             lst = lst.next()) {
                            gObj = (GameObject)lst.getValue();
                            if (gObj != null
                              && gObj.I == i
                              && gObj.J == j
                            && (gObj.type == 96 || gObj.type == 97 || gObj.type == 98 || gObj.type == 99 || gObj.type == 100
                            || (gObj.objectType == 6 && gObj.getParam(4))
                            || gObj.type == 144  
                            || gObj.type == 145  
                            || gObj.type == 156  
                            || gObj.type == 170  
                            || gObj.type == 179  
                            || gObj.type == 180  
                            || gObj.type == 181  
                            || gObj.type == 182  
                            )) {cellIsBusy = false;}
                        }
                        boolean fExit = false;
                        for (int icm = (i / 8) - 1; icm < (i / 8) + 2 && !fExit; icm++) {
                            for (int jcm = (j / 8) - 1; jcm < (j / 8) + 2 && !fExit; jcm++) {
                                if (icm >= 0 && jcm >= 0 && icm < Location.cellMapWidth && jcm < Location.cellMapHeight) {
                                    for (ListItem lst = Location.cellMapDynamicObjects[icm][jcm]; lst != null;
                                         lst = lst.next()) {
                                        if (fExit) {
                                            break;
                                        }
                                        gObj = (GameObject)lst.getValue();
                                        if (gObj != null
                                          && (gObj.state & 0xff) == 12) {
                                            if (gObj.I == i && gObj.J == j) {
                                                cellIsBusy = false;
                                                fExit = true;
                                                break;
                                            }
            
                                            int index = Script.getAnimID(gObj.type);
                                            int[] goMaskOffset = (int[])X.commonData.get("offset" + index);
                                            int[] goMaskWHR = (int[])X.commonData.get("bitmapWHR" + index);
                                            int[] goMask = (int[])X.commonData.get("bitmap" + index);
                                            int dx = i - (gObj.I - goMaskOffset[0]);
                                            int dy = j - (gObj.J - goMaskOffset[1]);
                                            if (dx >= 0 && dx < goMaskWHR[0] && dy >= 0 && dy < goMaskWHR[1]
                                              && ((1 << dx) & goMask[dy]) != 0) {
                                                cellIsBusy = false;
                                                fExit = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (cellIsBusy) {
                            c = 3;
                        }
                    }
            
                    // The loop keeps scanning after a failure; only the final result is used.
                    if (c == 3) {
                        bRet = false;
                    }
                    i++;
                }
                j++;
            }
        }
        return bRet;
    }

    /**
     * Removes every object that ckeckBuildMask treated as clearable inside the footprint box:
     * matching static objects on each cell with map bit 2, then at most one covering state-12
     * dynamic object per cell. Each removal takes the object out of its chunk list and calls
     * delete on it.
     */
    public static void clearBuildArea()
    {
        if (buildI != -1
          && buildJ != -1
          ) {
            int j = buildJ - objectMaskOffset[1];
            for (int jj = 0; jj < objectMaskWHR[1]; jj++) {
                int i = buildI - objectMaskOffset[0];
                for (int ii = 0; ii < objectMaskWHR[0]; ii++) {
                    // Only cells with map bit 2 can hold something to remove.
                    if ((Location.map[i][j] & 2) != 0) {
                        GameObject gObj;
                        for (ListItem lst = Location.cellMapStaticObjects[i / 8][j / 8]; lst != null;
                             lst = lst.next()) {
                            gObj = (GameObject)lst.getValue();
                            if (gObj != null
                              && gObj.I == i
                              && gObj.J == j
                            && (gObj.type == 96 || gObj.type == 97 || gObj.type == 98 || gObj.type == 99 || gObj.type == 100
                            || (gObj.objectType == 6 && gObj.getParam(4))
                            || gObj.type == 144 || gObj.type == 145 || gObj.type == 156 || gObj.type == 170 || gObj.type == 179 || gObj.type == 180 || gObj.type == 181 || gObj.type == 182
                            )) {
                                // A static object is removed only from the chunk list of its own
                                // cell.
                                Location.cellMapStaticObjects[i / 8][j / 8].del(gObj);
                                gObj.delete();
                            }
                        }
                        boolean fExit = false;
                        for (int icm = (i / 8) - 1; icm < (i / 8) + 2 && !fExit; icm++) {
                            for (int jcm = (j / 8) - 1; jcm < (j / 8) + 2 && !fExit; jcm++) {
                                if (icm >= 0 && jcm >= 0 && icm < Location.cellMapWidth && jcm < Location.cellMapHeight) {
                                    for (ListItem lst = Location.cellMapDynamicObjects[icm][jcm]; lst != null;
                                         lst = lst.next()) {
                                        if (fExit) {
                                            break;
                                        }
                                        gObj = (GameObject)lst.getValue();
                                        if (gObj != null
                                          && (gObj.state & 0xff) == 12) {
                                            // fExit stops after the first dynamic object removed
                                            // for this cell, matching the check, where one
                                            // covering object is enough to free the cell.
                                            if (gObj.I == i && gObj.J == j) {
                                                Location.cellMapDynamicObjects[icm][jcm].del(gObj);
                                                gObj.delete();
                                                fExit = true;
                                                break;
                                            }
            
                                            int index = Script.getAnimID(gObj.type);
                                            int[] goMaskOffset = (int[])X.commonData.get("offset" + index);
                                            int[] goMaskWHR = (int[])X.commonData.get("bitmapWHR" + index);
                                            int[] goMask = (int[])X.commonData.get("bitmap" + index);
                                            int dx = i - (gObj.I - goMaskOffset[0]);
                                            int dy = j - (gObj.J - goMaskOffset[1]);
                                            if (dx >= 0 && dx < goMaskWHR[0] && dy >= 0 && dy < goMaskWHR[1]
                                              && ((1 << dx) & goMask[dy]) != 0) {
                                                Location.cellMapDynamicObjects[icm][jcm].del(gObj);
                                                gObj.delete();
                                                fExit = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    i++;
                }
                j++;
            }
        }
    }

    /**
     * Draws only the two bottom corner frames that drawBuildDialog also draws.
     */
    static void drawSetAwardDialog(Graphics g){
        Animation.drawFrame(g, 0, ScreenCanvas.height, 22, 0);
        Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 27, 0);
    }
    
    /**
     * Handles one frame of the award target dialog and returns a code: 243 for cancel, 50 when an
     * explore flag slot is committed, 49 when an object target is confirmed, and 0 otherwise.
     * bExplore chooses between placing explore flags in Location.award2Explore and picking an
     * object as Location.awardCurrentObject.
     */
    static int processSetAwardDialog(boolean bExplore){
        // stLastState nonzero with stState 0 means the stylus was just lifted; every branch below
        // runs only then.
        if (Stylus.stLastState != 0 && Stylus.stState == 0){
            if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH)) {
                // Cancel is tested before every other branch, so it takes precedence.
                return 243;
            }
            if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH)) {
                // The explore and object modes confirm differently; in both, a refused
                // confirmation returns 0 and leaves the stylus state as it was.
                if (bExplore){
                    // Slots are 4 ints wide: column, row, screen x, screen y, so slot 3 uses
                    // indices 12..15. OK commits the slot filled by earlier taps. It refuses when
                    // the slot's first entry or its row is -1, as an off-map tap leaves it.
                    if (Location.award2Explore[Location.award2ExploreSize * 4 + 0] != -1
                        && Location.award2Explore[Location.award2ExploreSize * 4 + 1] != -1){
                        // Committing makes the filled slot current and advances the count.
                        Location.awardIsExplore = true;
                        Location.award2ExploreCurrent = Location.award2ExploreSize;
                        Stylus.stDoubleTap = false;
                        Stylus.stState     = 0;
                        Stylus.stLastState = 0;
                        Location.award2ExploreSize ++;
                        // keep the last slot when the list is full
                        if (Location.award2ExploreSize >= 15){
                            // Size 14 becomes 15 and drops back to 14, so later flags keep
                            // overwriting slot 14 at indices 56 to 59.
                            Location.award2ExploreSize --;
                        }
                        // 50 tells the caller that an explore slot was committed.
                        return 50;
                    }
                } else if (Location.awardCurrentObject != null){
                    // With a picked object, OK confirms it and returns 49; without one it falls
                    // through to 0.
                    Stylus.stDoubleTap = false;
                    Stylus.stState     = 0;
                    Stylus.stLastState = 0;
                    return 49;
                }
                return 0;
            }else{
                // In explore mode every release outside the buttons writes the current slot, and
                // the count advances only when the release is also a double tap.
                if (bExplore){
                    Location.awardIsExplore = true;
                    Location.award2ExploreCurrent = Location.award2ExploreSize;
                    // The tap becomes a cell by the same formula as the build dialog, and
                    // award2ExploreCurrent is pointed at the slot being written.
                    int i = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (((Stylus.stY + Location.scrollY) << 1))) / Location.cellWidth;
                    int j = ((((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth);
                    // An off-map tap fills the whole slot with -1, which the OK branch later
                    // refuses.
                    if ( i < 0 || j < 0 || i >= Location.mapWidth || j >= Location.mapHeight ){
                        Location.award2Explore [Location.award2ExploreSize * 4 + 0] =
                        Location.award2Explore [Location.award2ExploreSize * 4 + 1] =
                        Location.award2Explore [Location.award2ExploreSize * 4 + 2] =
                        Location.award2Explore [Location.award2ExploreSize * 4 + 3] = -1;
                        // Returning here skips the commit even for a double tap, so an off-map
                        // double tap commits nothing.
                        return 0;
                    }else{
                        Location.award2Explore [Location.award2ExploreSize * 4 + 0] = i;
                        Location.award2Explore [Location.award2ExploreSize * 4 + 1] = j;
                        // Entries 2 and 3 hold the cell's iso screen position, with x shifted by
                        // half a cell, computed from the column and row just stored in entries 0
                        // and 1.
                        Location.award2Explore [Location.award2ExploreSize * 4 + 2] =
                            Location.mapIsoCoords[ (Location.award2Explore [Location.award2ExploreSize * 4 + 0]) << 1 ][ Location.award2Explore [Location.award2ExploreSize * 4 + 1] ]
                            + Location.cellWidthDiv2;
                        Location.award2Explore [Location.award2ExploreSize * 4 + 3] =
                            Location.mapIsoCoords[(Location.award2Explore [Location.award2ExploreSize * 4 + 0] <<1 ) + 1 ][ Location.award2Explore [Location.award2ExploreSize * 4 + 1] ];
                        // A single tap stops here with the slot filled but not committed; a later
                        // OK or double tap commits it.
                        if ( !Stylus.stDoubleTap ) return 0;
                    }
                    Stylus.stDoubleTap = false;
                    Stylus.stState     = 0;
                    Stylus.stLastState = 0;
                    // A double tap in explore mode commits the slot just written, with the same
                    // cap at 15 as the OK branch.
                    Location.award2ExploreSize ++;
                    if (Location.award2ExploreSize >= 15){
                        Location.award2ExploreSize --;
                    }
                    return 50;
                }else{
                    // In object mode a new pick replaces the previous one.
                    Location.awardIsExplore = false;

                    // The outer test only requires stLastState to be nonzero; this narrows it to a
                    // release from state 1 or a double tap.
                    if ( (Stylus.stLastState == 1 && Stylus.stState == 0) || Stylus.stDoubleTap){

                        if (Location.awardCurrentObject != null){
                            // An award2KillThisObject value of 0 marks the pending pick; resetting
                            // it to -1 drops the old object's mark, while any other value on it is
                            // kept.
                            if (Location.awardCurrentObject.award2KillThisObject == 0) Location.awardCurrentObject.award2KillThisObject = -1;
                            Location.awardCurrentObject = null;
                        }
                        int i = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (((Stylus.stY + Location.scrollY) << 1))) / Location.cellWidth;
                        int j = ((((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth);
                        if (i < 0 || j < 0 || i >= Location.mapWidth || j >= Location.mapHeight ) return 0;
                        // collisionPointWithObjects gets world coordinates, the stylus point plus
                        // the scroll, not the cell; a tap on an empty spot leaves no target.
                        Location.awardCurrentObject = Game.collisionPointWithObjects(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY);
                        if (Location.awardCurrentObject != null){
                            // Marks the new pick with 0, the value the reset above looks for on
                            // the next pick.
                            Location.awardCurrentObject.award2KillThisObject = 0;
                        }
                        // A double tap confirms at once; a single release only selects and returns
                        // 0.
                        if (Stylus.stDoubleTap){
                            Stylus.stDoubleTap = false;
                            Stylus.stState     = 0;
                            Stylus.stLastState = 0;
                            return 49;
                        }
                    }
                }
            }
        }
        
        return 0;
    }
    
    /**
     * Draws the magic target cursor at the chosen cell in screen coordinates.
     */
    static void drawUseMagicInFieldDialog(Graphics g){
        // -1 in either cell field means no target, so nothing is drawn.
        if (Location.iMagicI == -1 || Location.iMagicJ == -1) return;
        // The explore cursor is used only for magic 6 in game state 27, or in state 26 with dialog
        // type 14; otherwise the other cursor is drawn unless the dialog type is 13.
        if ((Game.state == 27 || (Game.state == 26 && Dialog.iDialogType == 14)) && Location.iSelectedUserMagic == 6){
            Location.magicExploreCursorAnimation.draw(g, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
        }else{
            if (Dialog.iDialogType != 13){
                Location.magicOtherCursorAnimation.draw(g, Location.iMagicX - Location.scrollX, Location.iMagicY - Location.scrollY);
            }
        }
    }
    
    /**
     * Moves the magic target on a release and returns Location.iSelectedUserMagic on a double tap,
     * and -1 on every other frame. A tap that maps off the map, or onto row or column 0, sets all
     * four target fields to -1.
     */
    static int processUseMagicInFieldDialog() {
        if ((Stylus.stLastState == 1 && Stylus.stState == 0) || Stylus.stDoubleTap){
            // The cell comes from the tap by the shared isometric formula.
            Location.iMagicI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + (((Stylus.stY + Location.scrollY) << 1))) / Location.cellWidth;
            Location.iMagicJ = ((((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth);
            // The test uses <= 0, so cells in row 0 or column 0 are rejected here, unlike the
            // award dialog, which accepts them.
            if (Location.iMagicI <= 0 || Location.iMagicJ <= 0 || Location.iMagicI >= Location.mapWidth || Location.iMagicJ >= Location.mapHeight ){
                Location.iMagicX = Location.iMagicY = Location.iMagicI = Location.iMagicJ = -1;
            }else{
                // The stored point is the cell's iso position with x shifted by half a cell, the
                // same convention the build and award dialogs use.
                Location.iMagicX = Location.mapIsoCoords[ (Location.iMagicI) << 1 ][ Location.iMagicJ ] + Location.cellWidthDiv2;
                Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI <<1 ) + 1 ][ Location.iMagicJ ];
            }
            // a single tap only moves the cursor
            if (Stylus.stLastState == 1 && Stylus.stState == 0){
                // When a release and a double tap arrive in the same frame, this branch returns
                // first and stDoubleTap stays set.
                return -1;
            }
            // A double tap clears the stylus state so it is not handled twice, and returns the
            // selected magic even when this tap set the cell fields to -1.
            if (Stylus.stDoubleTap){
                Stylus.stDoubleTap = false;
                Stylus.stState     = 0;
                Stylus.stLastState = 0;
                return Location.iSelectedUserMagic;
            }
        }
        return -1;
    }
    
}
