package com.jalrorel.game.majesty.s2;

/**
 * Holds the map, object lists and level counters in static fields; reset() drops or zeroes all of
 * them, so any code that reads them after reset() sees nulls until they are set up again.
 */
public class Location implements Const, Import, Import1 {
    public static int addScrollX;
    public static int addScrollY;
    static Animation animBuildSmoke;
    static Animation animBuildSmokeSmall;
    private static Animation animDays;
    static Animation animFireBig;
    static Animation animFireLBig;
    static Animation animFireLMed;
    static Animation animFireLSmall;
    static Animation animFireMed;
    static Animation animFireRBig;
    static Animation animFireRMed;
    static Animation animFireRSmall;
    static Animation animFireSmall;
    public static int animId;
    /**
     * Flat array of explore awards, four ints per record: record k sits at 4k..4k+3. Only the
     * first award2ExploreSize records are live.
     */
    public static int[] award2Explore;
    public static int award2ExploreCurrent;
    public static int award2ExploreSize;
    public static Animation awardAnimationExplore;
    public static Animation awardAnimationKill;
    public static DynamicObject awardCurrentObject;
    public static boolean awardIsExplore;
    public static ListItem awards2Kill;
    public static ListItem blacksmiths;
    public static int[] borderRespawnIJ;
    public static int[][] borderRespawnType;
    public static int buffer_down;
    public static int buffer_left;
    public static int buffer_right;
    public static int buffer_top;
    public static boolean captivity1;
    public static boolean captivity2;
    public static boolean captivity3;
    public static boolean captivity4;
    public static int castleGateState;
    public static int castleGateStateMax;
    public static int cellIMin1;
    public static int cellJMin1;
    public static ListItem[][] cellMapDynamicObjects;
    public static int cellMapHeight;
    public static int[][] cellMapInvisible;
    public static ListItem[][] cellMapStaticObjects;
    public static int cellMapWidth;
    public static int chest;
    public static int currentDay;
    public static int[] currentWave;
    public static int cursorI;
    public static int cursorJ;
    public static int cursorType;
    public static int dayTicks;
    static ListItem deadBodies;
    public static ListItem dynamicObjectsList;
    public static int endQuestPause;
    public static int[] endTimeBorderRespaun;
    public static DynamicObject graveyard;
    public static int[] iGraveyardCorpses;
    public static int iHeroSarcophagusPresent;
    static int iMagicExploreProgress;
    static int iMagicI;
    static int iMagicJ;
    static int iMagicX;
    static int iMagicY;
    public static ListItem lstOpenHeroSarcophagus;
    static Animation[] magicAnimationBack;
    static Animation magicAnimationControlUndead;
    static Animation[] magicAnimationFront;
    static Animation magicAnimationSupercharge;
    static int[] magicCount;
    static int[] magicCounter;
    static Animation magicExploreCursorAnimation;
    static int[] magicID;
    static int[] magicInvisibleFoot;
    static Animation[] magicInvisibleFootAnimation;
    static int magicInvisibleFootCounter;
    static Animation magicOtherCursorAnimation;
    static int[] magicParam;
    static DynamicObject[] magicParamObj;
    static int[] magicState;
    static DynamicObject[] magicTargetObject;
    public static short[][] map;
    public static int[][] mapIsoCoords;
    public static boolean mapVisibleAll;
    public static ListItem missilies;
    public static int[] monstersInCanalization;
    public static int[][] monstersInWaves;
    public static int monstersNumber;
    public static int[] numBorderMonsters;
    public static int numBuildingsForCanalization;
    static int objectId;
    public static int[] objectsOnLevel;
    public static int pauseCemeteryRespaun;
    public static int[] pauseRespaun;
    public static int pauseStealHero;
    public static int pauseTrollRespaun;
    public static int pause_day;
    public static int questState;
    public static int questState2;
    public static boolean quest_dwarves_begin;
    static int reanimateRats;
    public static int respawnLastIndex;
    public static GameObject sarcophagus;
    public static boolean scrollDown;
    public static boolean scrollLeft;
    public static boolean scrollRight;
    public static boolean scrollUp;
    public static int scrollVsblTilesX;
    public static int scrollVsblTilesY;
    public static int scrollX;
    public static int scrollY;
    public static boolean selectCell;
    public static int shiftScrollH;
    public static int shiftScrollV;
    public static int showMessage;
    public static int speedX;
    public static int speedY;
    public static int[] startTimeBorderRespaun;
    public static int startTrollTimeRespaun;
    public static ListItem staticObjectsList;
    public static int taxCollectorNumber;
    public static int trollRespaunTicks;
    public static boolean visibleObjectsProcess;
    public static ListItem vsblObjectsList;
    public static int wardersNumber;
    public static int wavesLastIndex;
    public static int[][] wavesPause;
    public static int[] wavesRespawnIJ;
    public static int[][][] wavesTypes;
    /**
     * These lists are created when the class loads, but reset() sets them to null. A use after
     * reset() meets null unless they are created again.
     */
    public static ListItem marketplaces = new ListItem();
    public static ListItem crypta = new ListItem();
    public static ListItem agrella = new ListItem();
    public static ListItem wizard_guilds = new ListItem();
    public static ListItem libraries = new ListItem();
    public static int dwarfWindmillGlobalLevel = 0;
    public static int cryptaGlobalLevel = 0;
    public static int agrellaGlobalLevel = 0;
    public static int wizardGlobalLevel = 0;
    /**
     * Holds one value per explore award, at the same index as its record in award2Explore. reset()
     * nulls this array too.
     */
    public static int[] award2ExploreValue = new int[15];
    public static int buildTick;

    /**
     * Removes explore award num by moving the last live record into its slot, so the records stay
     * packed but their order is not kept. Example: size 5, num 1 copies ints 16..19 to 4..7,
     * zeroes 16..19 and leaves size 4.
     */
    public static void deleteAward2Explore(int num) {
        // With no awards this only logs. The size is not decremented, so it cannot go negative.
        if (award2ExploreSize == 0) {
            Main.out("!!!ERROR!!! deleteAwardExplore.size==0");
        } else {
            // If the award being removed is the one open in dialog type 9, that dialog is closed
            // first so it does not keep showing a record that now holds other data.
            if (award2ExploreCurrent == num && Dialog.iDialogType == 9) {
                Dialog.iDialogType = 0;
                Main.out("delete ExploreAward(" + num + ") curr:" + award2ExploreCurrent + " size:" + award2ExploreSize);
            }
            Location.award2Explore[num << 2] = Location.award2Explore[award2ExploreSize - 1 << 2];
            Location.award2Explore[(num << 2) + 1] = Location.award2Explore[(award2ExploreSize - 1 << 2) + 1];
            Location.award2Explore[(num << 2) + 2] = Location.award2Explore[(award2ExploreSize - 1 << 2) + 2];
            Location.award2Explore[(num << 2) + 3] = Location.award2Explore[(award2ExploreSize - 1 << 2) + 3];
            award2ExploreValue[num] = award2ExploreValue[award2ExploreSize - 1];
            // Zero the vacated last record so no stale copy is left past the new end. When num is
            // the last index, this clears the record that was just copied onto itself.
            int[] exploreArr = Location.award2Explore;
            int lastSlot0 = award2ExploreSize - 1 << 2;
            int[] exploreArr1 = Location.award2Explore;
            int lastSlot1 = (award2ExploreSize - 1 << 2) + 1;
            int[] exploreArr2 = Location.award2Explore;
            int lastSlot2 = (award2ExploreSize - 1 << 2) + 2;
            Location.award2Explore[(award2ExploreSize - 1 << 2) + 3] = 0;
            exploreArr2[lastSlot2] = 0;
            exploreArr1[lastSlot1] = 0;
            exploreArr[lastSlot0] = 0;
            award2ExploreValue[award2ExploreSize - 1] = 0;
            // The current award was the moved last record, so the current index follows it to its
            // new slot num.
            if (award2ExploreCurrent == award2ExploreSize - 1) {
                award2ExploreCurrent = num;
            }
            // When the current index sits at award2ExploreSize, the record stored there is pulled
            // down into the freed last slot, its old place is zeroed, and the index moves down
            // with it.
            if (award2ExploreCurrent == award2ExploreSize) {
                Location.award2Explore[award2ExploreSize - 1 << 2] = Location.award2Explore[award2ExploreSize << 2];
                Location.award2Explore[(award2ExploreSize - 1 << 2) + 1] = Location.award2Explore[(award2ExploreSize
                        << 2) + 1];
                Location.award2Explore[(award2ExploreSize - 1 << 2) + 2] = Location.award2Explore[(award2ExploreSize
                        << 2) + 2];
                Location.award2Explore[(award2ExploreSize - 1 << 2) + 3] = Location.award2Explore[(award2ExploreSize
                        << 2) + 3];
                int[] exploreArr3 = Location.award2Explore;
                int endSlot0 = award2ExploreSize << 2;
                int[] exploreArr4 = Location.award2Explore;
                int endSlot1 = (award2ExploreSize << 2) + 1;
                int[] exploreArr5 = Location.award2Explore;
                int endSlot2 = (award2ExploreSize << 2) + 2;
                Location.award2Explore[(award2ExploreSize << 2) + 3] = 0;
                exploreArr5[endSlot2] = 0;
                exploreArr4[endSlot1] = 0;
                exploreArr3[endSlot0] = 0;
                award2ExploreValue[award2ExploreSize] = 0;
                award2ExploreCurrent--;
            }
            // Decrement before updateIndexes(): that method relies on award2ExploreSize now being
            // the old last index, which is the one objects must be renumbered from.
            award2ExploreSize--;
            updateIndexes(num);
        }
    }

    /**
     * Keeps object links in step with deleteAward2Explore(). Objects pointing at the removed award
     * get -1; objects pointing at the moved last record (index award2ExploreSize) now point at
     * num. Only dynamicObjectsList is walked.
     */
    public static void updateIndexes(int num) {
        for (ListItem lst = dynamicObjectsList; lst != null; lst = lst.next()) {
            GameObject gObj = lst.getValue();
            if (gObj != null) {
                if (gObj.flagExploreIndex == num) {
                    gObj.flagExploreIndex = -1;
                } else if (gObj.flagExploreIndex == award2ExploreSize) {
                    // flagExploreIndex is a short, so this relies on award indexes staying within
                    // short range.
                    gObj.flagExploreIndex = (short) num;
                }
            }
        }
    }

    /**
     * Frees every object held in a cell grid. A null grid does nothing. The inner length is taken
     * from hash[0], so the grid must have at least one row and all rows must be that length.
     */
    public static void clearHash(ListItem[][] hash, boolean dynamic) {
        if (hash != null) {
            int outerLen = hash.length;
            int innerLen = hash[0].length;
            for (int j = 0; j < innerLen; j++) {
                for (int i = 0; i < outerLen; i++) {
                    if (hash[i][j] != null) {
                        for (ListItem lst = hash[i][j]; lst != null; lst = lst.next()) {
                            GameObject gObj = lst.getValue();
                            if (gObj != null) {
                                // With dynamic set, every object in the grid must be a
                                // DynamicObject, or the cast throws.
                                if (dynamic) {
                                    ((DynamicObject) gObj).clear();
                                }
                                gObj.clear();
                            }
                            hash[i][j].clear();
                            hash[i][j] = null;
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Returns all level state to its empty starting values.
     */
    public static void reset() {
        // Dialogs are reset first, before the objects they may refer to are cleared.
        Dialog.resetAllDialogs();
        // The grids are emptied through clearHash() before their references are dropped, so the
        // objects in them get clear() called and are not just left unreachable.
        clearHash(cellMapDynamicObjects, true);
        cellMapDynamicObjects = null;
        clearHash(cellMapStaticObjects, false);
        cellMapStaticObjects = null;
        if (staticObjectsList != null) {
            staticObjectsList.clear();
            staticObjectsList = null;
        }
        if (vsblObjectsList != null) {
            vsblObjectsList.clear();
            vsblObjectsList = null;
        }
        if (dynamicObjectsList != null) {
            dynamicObjectsList.clear();
            dynamicObjectsList = null;
        }
        if (blacksmiths != null) {
            blacksmiths.clear();
            blacksmiths = null;
        }
        if (marketplaces != null) {
            marketplaces.clear();
            marketplaces = null;
        }
        if (crypta != null) {
            crypta.clear();
            crypta = null;
        }
        if (agrella != null) {
            agrella.clear();
            agrella = null;
        }
        if (wizard_guilds != null) {
            wizard_guilds.clear();
            wizard_guilds = null;
        }
        if (libraries != null) {
            libraries.clear();
            libraries = null;
        }
        if (awards2Kill != null) {
            awards2Kill.clear();
            awards2Kill = null;
        }
        if (missilies != null) {
            missilies.clear();
            missilies = null;
        }
        if (deadBodies != null) {
            deadBodies.clear();
            deadBodies = null;
        }
        if (Dialog.lstObjectsDialog != null) {
            Dialog.lstObjectsDialog.clear();
            Dialog.lstObjectsDialog = null;
        }
        // The pool is cleared only after every list above has been cleared.
        ListItem.clearPool();
        map = null;
        mapIsoCoords = null;
        // -1 marks an unset value here and in the magic, respawn, wave and object id fields below.
        cellJMin1 = -1;
        cellIMin1 = -1;
        cellMapInvisible = null;
        visibleObjectsProcess = false;
        castleGateState = 0;
        castleGateStateMax = 0;
        graveyard = null;
        iGraveyardCorpses = null;
        dwarfWindmillGlobalLevel = 0;
        cryptaGlobalLevel = 0;
        agrellaGlobalLevel = 0;
        wizardGlobalLevel = 0;
        bsmithGlobalLevel = 0;
        iBlacksmithPresent = 0;
        iRangerGPresent = 0;
        iWarriorGPresent = 0;
        iMarketplacePresent = 0;
        iAgrellaPresent = 0;
        iCryptaPresent = 0;
        iKrolmPresent = 0;
        iGnomeHouelPresent = 0;
        iGuardTowerPresent = 0;
        iDwarfTowerPresent = 0;
        iDwarfWindmillPresent = 0;
        iStatuePresent = 0;
        iElfBungalowPresent = 0;
        iLibraryPresent = 0;
        iWizardGPresent = 0;
        iFountainPresent = 0;
        iGraveyardPresent = 0;
        iHousePresent = 0;
        iCanalizationPresent = 0;
        iHeroesPresent = 0;
        iHeroesDead = 0;
        iBuildingsPresent = 0;
        iChestsPresent = 0;
        iHeroSarcophagusPresent = 0;
        awardAnimationKill = null;
        if (awards2Kill != null) {
            awards2Kill.clear();
            awards2Kill = null;
        }
        awardCurrentObject = null;
        awardIsExplore = false;
        award2ExploreCurrent = 0;
        awardAnimationExplore = null;
        award2ExploreSize = 0;
        award2Explore = null;
        award2ExploreValue = null;
        awardAttackDefault = 0;
        awardExploreDefault = 0;
        numBuildingsForCanalization = 0;
        monstersInCanalization = null;
        startTrollTimeRespaun = 0;
        pauseTrollRespaun = 0;
        trollRespaunTicks = 0;
        pauseCemeteryRespaun = 0;
        iSelectedUserMagic = -1;
        iMagicI = -1;
        iMagicJ = -1;
        iMagicX = -1;
        iMagicY = -1;
        iMagicExploreProgress = -1;
        magicExploreCursorAnimation = null;
        magicOtherCursorAnimation = null;
        cellMapInvisible = null;
        cellMapWidth = 0;
        cellMapHeight = 0;
        scrollX = 0;
        scrollY = 0;
        cursorType = 0;
        scrollLeft = false;
        scrollRight = false;
        scrollUp = false;
        scrollDown = false;
        cursorI = 0;
        cursorJ = 0;
        selectCell = false;
        scrollVsblTilesX = 0;
        scrollVsblTilesY = 0;
        animId = -1;
        addScrollX = 0;
        addScrollY = 0;
        scrollToGameObject = null;
        shiftScrollH = 0;
        shiftScrollV = 0;
        buffer_left = 0;
        buffer_right = 0;
        buffer_top = 0;
        buffer_down = 0;
        speedX = 0;
        speedY = 0;
        mapVisibleAll = false;
        currentDay = 0;
        dayTicks = 0;
        chest = 0;
        taxCollectorNumber = 0;
        wardersNumber = 0;
        buildTick = 0;
        buildRepaireNum = 0;
        buildStack = 10;
        animFireSmall = null;
        animFireMed = null;
        animFireBig = null;
        animFireLSmall = null;
        animFireLMed = null;
        animFireLBig = null;
        animFireRSmall = null;
        animFireRMed = null;
        animFireRBig = null;
        animBuildSmoke = null;
        animBuildSmokeSmall = null;
        animDays = null;
        monstersNumber = 0;
        borderRespawnIJ = null;
        respawnLastIndex = -1;
        borderRespawnType = null;
        startTimeBorderRespaun = null;
        endTimeBorderRespaun = null;
        pauseRespaun = null;
        numBorderMonsters = null;
        monstersInWaves = null;
        wavesTypes = null;
        wavesPause = null;
        wavesRespawnIJ = null;
        wavesLastIndex = -1;
        currentWave = null;
        objectsOnLevel = null;
        captivity4 = false;
        captivity3 = false;
        captivity2 = false;
        captivity1 = false;
        reanimateRats = 0;
        questState = 0;
        endQuestPause = 0;
        questState2 = 0;
        quest_dwarves_begin = false;
        pause_day = 0;
        objectId = -1;
        showMessage = 0;
        // The object arrays are cleared element by element before the arrays themselves are
        // dropped.
        Script.clearObjectArray(magicTargetObject);
        magicTargetObject = null;
        magicCount = null;
        magicID = null;
        magicState = null;
        magicCounter = null;
        magicParam = null;
        Script.clearObjectArray(magicParamObj);
        magicParamObj = null;
        Script.clearObjectArray(magicAnimationBack);
        magicAnimationBack = null;
        Script.clearObjectArray(magicAnimationFront);
        magicAnimationFront = null;
        magicAnimationControlUndead = null;
        magicAnimationSupercharge = null;
        fSuperchargeIsActive = false;
        magicCounterSupercharge = -1;
        magicInvisibleFoot = null;
        Script.clearObjectArray(magicInvisibleFootAnimation);
        magicInvisibleFootAnimation = null;
        magicInvisibleFootCounter = 0;
        awardAnimationKill = null;
        awardAnimationExplore = null;
        magicExploreCursorAnimation = null;
        magicOtherCursorAnimation = null;
        pauseStealHero = 0;
        if (lstOpenHeroSarcophagus != null) {
            lstOpenHeroSarcophagus.clear();
            lstOpenHeroSarcophagus = null;
        }
        sarcophagus = null;
        scDelete();
        // Runs last, after every reference above has been dropped, so the collector can reclaim
        // the level's data.
        Main.gc();
    }
}
