package com.jalrorel.game.majesty;

import android.content.SharedPreferences;

import java.util.Vector;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Hashtable;
import static com.jalrorel.game.majesty.Import.*;

/**
 * All map, object, quest and UI state lives in static fields, so only one location exists per
 * process and every field is shared by all callers.
 */
public class Location implements Const {
	public static final int CELL_MAP_SIZE = 8;
	/**
	 * A shift by DATA_SHIFT multiplies or divides by 4.
	 */
	public final static int DATA_SHIFT	= 2;

	static final int DECOR_NECRO_TILE = 19;
	static final int DECOR_RANGER_TILE = 10;
	static final int DECOR_WARRIOR_TILE = 1;

	/**
	 * Direction codes occupy 8..15, the same values that iDirTable yields for a valid step mask.
	 */
	private static final int DIR_D = 14;
	private static final int DIR_DL = 15;
	private static final int DIR_DR = 13;
	private static final int DIR_L = 8;
	private static final int DIR_R = 12;
	private static final int DIR_U = 10;
	private static final int DIR_UL = 9;
	private static final int DIR_UR = 11;

	private static final int ERROR = -1;
	/**
	 * FLD_LOCK (128) lies outside the signed byte range, so a cell holding these markers needs at
	 * least a short.
	 */
	private static final int FLD_BUSY = 127;
	private static final int FLD_EMPTY = 126;
	private static final int FLD_LOCK = 128;

	public final static int OBJ_MISSILE	= 1;
	public final static int OBJ_STATIC	= 2;
	public final static int OBJ_DYNAMIC	= 3;
	
	/**
	 * These are slots 0..3 of a four-entry record, holding the cell i/j pair and then the x/y
	 * pair.
	 */
	public static final int _A_I	= 0;
	public static final int _A_J	= 1;
	public static final int _A_X	= 2;
	public static final int _A_Y	= 3;

	/**
	 * Entries 0..8 form a 3x3 grid in row order, index = row * 3 + column. For example, _R = 1 * 3
	 * + 2 = 5, and _C = 4 is the centre.
	 */
	private static final int _LU = 0;
	private static final int _U = 1;
	private static final int _RU = 2;
	private static final int _L = 3;
	private static final int _C = 4;
	private static final int _R = 5;
	private static final int _LD = 6;
	private static final int _D = 7;
	private static final int _RD = 8;
	private static final int _LU1 = 9;
	private static final int _RU1 = 10;
	private static final int _LD1 = 11;
	private static final int _RD1 = 12;
	private static final int _C1 = 13;
	
	public static int mapIsoCoords[][];
	
	static final int MAX_FOOT_IN_GAME = 100;
	
	static final int MAX_MAGIC_IN_FIELD = 10;
	
	static final int MAGIC_COUNT_FOR_UNIT = 50;

	public static final int MAX_AWARD_COUNT = 15;

	static short drawCoords[];
	
	public static DynamicObject castle;
	public static int castleGateState;
	public static int castleGateStateMax;
	public static GameObject sarcophagus;
	public static DynamicObject graveyard;
	
	public static int endTimeBorderRespaun[];
	public static int startTimeBorderRespaun[];
	public static int trollRespaunTicks;
	public static int startTrollTimeRespaun;
	
	public static int iHeroSarcophagusPresent;

	public static ListItem lstOpenHeroSarcophagus;
	
	public static int wardersNumber;
	
	/**
	 * These are static and start at 0; nothing here resets them between levels.
	 */
	public static int dwarfWindmillGlobalLevel = 0;
	public static int cryptaGlobalLevel = 0;
	public static int agrellaGlobalLevel = 0;
	public static int wizardGlobalLevel = 0;
	public static int bsmithGlobalLevel = 0;
	public static int libraryGlobalLevel = 0;
	
	
	public static ListItem dynamicObjectsList;
	public static ListItem staticObjectsList;
	
	public static ListItem blacksmiths;
	public static ListItem vsblObjectsList;
	
	public static boolean visibleObjectsProcess;

	public static int scrollX, scrollY;
	public static int addScrollX, addScrollY;
	
	public static int shiftScrollV;
	public static int shiftScrollH;
	
	public static int mapWidthPxl;
	public static int mapHeightPxl;
	/**
	 * These hold half of mapWidthPxl and mapHeightPxl. They are separate fields, so set them
	 * together with the full sizes.
	 */
	public static int mapWidthPxlDiv2;
	public static int mapHeightPxlDiv2;
	
	public static boolean selectCell;
	public static int cellJMin, cellIMin, cellJMin1, cellIMin1;
	public static int mapWidth = 0, mapHeight = 0;
	public static int mapCellCount = 0;
	public static int mapOpenCellCount = 0;
	public static boolean mapVisibleAll;
	public static int cellWidth, cellHeight, cellWidthDiv2, cellHeightDiv2;
	
	
	public static int dayTicks;
	public static int level;
	
	public static int scrollVsblTilesX, scrollVsblTilesY;
	
	
	public static int questState;
	public static int questState2;
	public static boolean scrollUp, scrollDown, scrollLeft, scrollRight;
	public static int speedX, speedY;
	
	public static boolean mapCleared = false;
	

	public static int respawnLastIndex;
	public static int wavesLastIndex;
	public static int[] wavesRespawnIJ;
	public static int[] wavesRespaunGroup;
	public static int[][][] wavesTypes;
	public static int[][] wavesPause;
	public static int[] borderRespawnIJ;
	public static int[] borderRespaunGroup;
	public static int[] numBorderMonsters;
	public static int[][] borderRespawnType;
	public static int[][] monstersInWaves;
	public static int[] monstersInCanalization;
	public static int numBuildingsForCanalization;
	public static int taxCollectorNumber;
	public static int[] iGraveyardCorpses;
	public static int [] currentWave;
	public static int monstersNumber;
	/**
	     * Each entry packs an object id in the high 16 bits and that object's level limit in the low
	     * 16 bits.
	     */
	public static int[] objectsOnLevel;
	
	static int reanimateRats;

	static int tmTime;
	static int tmStopTime;
	static int tmCureHint;
	static final int HINT_STOP_TIME = 125;
	static int tmDialogHBH;
	static String tmDialogHead;
	static String tmDialogTxt;
	static int tmDialogRet;
	static boolean tmDialogKill;
	static boolean tmDialogInit;
	static boolean tmStopHintProcess;

	/**
	 * Starts at -1, which is not a valid array index.
	 */
	static int iSelectedUserMagic = -1;
	public static GameObject scrollToGameObject = null;
	/** Set by setScroll: the view then moves one step per tick instead of jumping */
	public static boolean smooth_scroll = false;

	/** Counters of the level's elf wizards, vampire towers and captured towers, kept by DynamicObject */
	public static int elf_wizards_count = 0;
	public static int elfWizardsStartCount = 0;
	public static int elfWizardsFirstKillTick = 0;
	public static int vampire_tower_count = 0;
	public static int capturedTowerCount = 0;
	/** Magic key offered on a locked mission; dropped once the levels are bought */
	public static Animation gmMagicKey = null;
	public static boolean redrawAll = true;
	public static int cursorType;
	public static int cursorI;
	public static int cursorJ;
	static int objectId;
	public static int animId;

	public static boolean captivity1;
	public static boolean captivity2;
	public static boolean captivity3;
	public static boolean captivity4;

	public static int showInfo;
	public static int showMessage;

	/**
	 * Each flag is a single distinct bit, 0x01 to 0x80000 covering bits 0..19. Flags can be
	 * combined with | and tested with &.
	 */
	public static final int INFO_CASTLE 				= 0x01;
	public static final int INFO_WARRIOR_GUILD 			= 0x02;
	public static final int INFO_RANGER_GUILD 			= 0x04;
	public static final int INFO_WIZARD_GUILD 			= 0x08;
	public static final int INFO_AGRELLA_TEMPLE 		= 0x10;
	public static final int INFO_CRYPTA_TEMPLE 			= 0x20;
	public static final int INFO_KROLM_TEMPLE 			= 0x40;
	public static final int INFO_BLACKSMITH 			= 0x80;
	public static final int INFO_MARKETPLACE 			= 0x100;
	public static final int INFO_ELF_BUNGALOW 			= 0x200;
	public static final int INFO_DWARF_WINDMILL 		= 0x400;
	public static final int INFO_GNOME_HOVEL 			= 0x800;
	public static final int INFO_LIBRARY 				= 0x1000;
	public static final int INFO_BUILD_GNOME_HOVEL		= 0x2000;
	public static final int INFO_BUILD_AGRELLA_TEMPLE 	= 0x4000;
	public static final int INFO_BUILD_CRYPTA_TEMPLE 	= 0x8000;
	public static final int INFO_BUILD_KROLM_TEMPLE 	= 0x10000;
	public static final int INFO_BUILD_DWARF_WINDMILL	= 0x20000;
	public static final int INFO_BUILD_ELF_BUNGALOW		= 0x40000;
	public static final int INFO_BUILDING				= 0x80000;

	static int gmX;
	static int gmY;
	
	public static int iHeroesPresent = 0;
	public static int iHeroesMaxPresent = 20;
	public static int iHeroesDead = 0;
	public static int iBuildingsPresent = 0;
	public static int iBuildingsMaxPresent = 30;
	
	public static int iChestsPresent = 0;
	
	public static ListItem missilies;
	static ListItem deadBodies;
	public static int chest;
	
	public static int startStealing = 0;
	public static int pauseStealHero;
	
	static Animation animFireSmall;
	static Animation animFireMed;
	static Animation animFireBig;
	static Animation animFireLSmall;
	static Animation animFireLMed;
	static Animation animFireLBig;
	static Animation animFireRSmall;
	static Animation animFireRMed;
	static Animation animFireRBig;
	static Animation animBuildSmoke;
	static Animation animBuildSmokeSmall;
	
	public static Animation awardAnimationExplore;
	public static Animation awardAnimationKill;
	public static DynamicObject awardCurrentObject;
	public static boolean awardIsExplore;

	/**
	         * Indexed by target slot * 8 + sub-slot.
	         */
	static Animation[] magicAnimationBack;
	static Animation[] magicAnimationFront;
	static int[] magicState;
	static int[] magicCounter;
	/**
	         * Per target slot: how many of its 8 sub-slots are in use, 0 to 8.
	         */
	static int[] magicCount;
	static int[] magicID;
	static int[] magicParam;
	static DynamicObject[] magicParamObj;
	/**
	         * One entry per target, 50 in all. Each target stores its own slot in magicIndex.
	         */
	static DynamicObject[] magicTargetObject;
	
	static Animation magicExploreCursorAnimation;	
	static Animation magicOtherCursorAnimation;	
	
	static int iMagicI;
	static int iMagicJ;
	static int iMagicX;
	static int iMagicY;
	static int iMagicExploreProgress;
	
	
	public static int pause_day;
	
	public static int pauseRespaun[];
	public static int pauseTrollRespaun;
	public static int pauseCemeteryRespaun;
	
	public static final int START_TIME__GOLEM_LIVEN_UP = 1;
	public static final int PAUSE_GOLEM_LIVEN_UP = 1;
	
	public static final int INFO_MAX_HERO = 2;
	public static final int INFO_MAX_BUILDING = 4;

	public static final int START_QUEST_DWARVES_BEGIN = 12;
	public static boolean quest_dwarves_begin;
	public static final int STATE_QUEST_NONE = 0;
	public static final int STATE_QUEST_DWARFS_DESTROYED = 2;
	public static final int STATE_QUEST_DWARFS_MISSED = 3;
	public static final int STATE_QUEST_MONEY_COMPLETE = 8;
	public static final int STATE_QUEST_MINOTAURS_DESTROYED = 4;
	public static final int STATE_QUEST_DWARFS_HOSTILE = 5;
	public static final int STATE_QUEST_DWARFS_COMPLETED = 6;
	public static final int STATE_QUEST_TROLLS_DESTROYED = 7;
	public static final int STATE_QUEST_NECROMANCER_FOUND = 10; 
	public static final int STATE_QUEST_NECROMANCER_FREEDOM = 11;
	public static final int STATE_QUEST_DWARFS_MESS1 = 12;
	public static final int STATE_QUEST_DWARFS_MESS2 = 13;
	public static final int STATE_DESTROY_GOBLINS = 15;
	public static final int STATE_REANIMATE_RATS = 14;
	public static final int STATE_QUEST_ELVEN_DESTROYED = 9;
	
	/**
	 * These result codes reuse the values 1..3 that the STATE_QUEST_* states above also use. A
	 * bare value cannot tell which set it belongs to, and STATE_QUEST_DWARFS_FAILED equals
	 * STATE_QUEST_FAILED.
	 */
	public static final int STATE_QUEST_DWARFS_FAILED = 1;
	public static final int STATE_QUEST_FAILED = 1;
	public static final int STATE_QUEST_COMPLETED = 2;
	public static final int STATE_QUEST_CONTINUE = 3;
	
	public static int currentDay;
	
	public static final int GAME_FAILED_PAUSE = 200;
	public static int endQuestPause;

	public static int cellMapWidth, cellMapHeight;
	public static ListItem cellMapStaticObjects[][];
	public static ListItem cellMapDynamicObjects[][];
	public static int cellMapInvisible[][];
	// One bit per column (32 columns per int, offset by 8), one row per map row
	private static int iInvisibleBitMap[][];
	public static ListItem awards2Kill;
	static final int HINT_COUNT = 16;
	static final int HINT_OPEN_CASTLE_DIALOG = 2;
	static final int HINT_PRESS_BUILD_BUTTON = 3;
	static final int HINT_PRESS_WARRIOR_GUILD = 4;
	static final int HINT_BUY_WARRIOR = 6;
	static final int HINT_WARRIOR_GUILD = 5;
	
	static final int HINT_BUY_4_WARRIOR = 10;
	static final int HINT_CASTEL_LEVEL_UP = 11;
	static final int HINT_ATTACK_FLAG = 8;
	static final int HINT_SEARCH_FLAG = 9;
	static final int HINT_WIZARD_GUILD = 12;
	/**
	 * This is tied to HINT_COUNT (16), so changing the count moves this value too.
	 */
	static final int HINT_END_TRAINING_MISSION = HINT_COUNT;

	static final int HINT_USE_SEARCH_MAGIC = 14;

	static boolean tmWaitPlayer;
	static int tmPrevState;
	static boolean tmAttackFlagEnd;
	public static int buffer_top, buffer_right, buffer_left, buffer_down;
	public static short[][] map;
	/**
	     * Flat array of explore awards, four ints per record: record k sits at 4k..4k+3. Only the
	     * first award2ExploreSize records are live.
	     */
	/**
	     * Four ints per entry; slots 2 and 3 of an entry hold its world x and y, which draw() offsets
	     * by the scroll position.
	     */
	public static int award2Explore[];
	public static int award2ExploreCurrent;
	public static int award2ExploreSize;
	/**
	     * Holds one value per explore award, at the same index as its record in award2Explore. reset()
	     * nulls this array too.
	     */
	/**
	     * Only 15 values fit, so award indices drawn by draw() must stay below 15.
	     */
	/**
	 * The array holds MAX_AWARD_COUNT (15) entries, but its size is written as a literal, so the
	 * two must be changed together.
	 */
	public static int award2ExploreValue[] = new int[15];
	public static int awardAttackDefault = 0;
	public static int awardExploreDefault = 0;
	
	/**
	 * These four values are fixed once, when the class loads, from the screen size at that moment.
	 * The dialog takes half of each side and is centred, so a width of 480 gives tmDialogW 240 and
	 * tmDialogX 120.
	 */
	static int tmDialogW = ScreenCanvas.width >> 1;
	static int tmDialogH = ScreenCanvas.height >> 1;
	static int tmDialogX = (ScreenCanvas.width - tmDialogW) >> 1;
	static int tmDialogY = (ScreenCanvas.height - tmDialogH) >> 1;
	static int tmButtonColor = 0;
	
	static String sStr;
	static String fStr;
	static String diffStr;
	static int gmLastMission;
	static int gmBorderW;
	static int gmBottStatW;
	static int gmShadowW;
	static int gmIcoW;
	static int gmIcoH;
	static int gmW;
	static int gmH; 
	static int gmStatW;
	static int gmStatH;
	static int gmStatCount;
	// Status description width
	static int gmStatFullW;
	static int gmVelX;
	static int gmVelY;
	static int gmStartX, gmStartY;
	static int gmEndX, gmEndY;
	static int gmStatX, gmStatY;
	static int gmTextCenter;
	static Image globalMapDraw;
	static Animation gmSel, gmNewMission;
	static Vector gmLockedMission, gmLockedBonusMission;
	static int gmOkButton[];
	static int gmBackButton[];

	static int gmSideOffset = 0;
	/**
	 * Starts at -1, which is not a valid array index.
	 */
	public static int gmSelected = -1;

	/**
	 * This runs when the class is first loaded, so Application.app must already be set before
	 * Location is first used, or class initialisation fails.
	 */
	public static SharedPreferences sp = Application.app.getPreferences(0);

	/**
	    * Read once when the class loads. The default of 2 opens missions 0 and 1.
	    */
	/**
	 * This reads key "leve" once at class load and falls back to 2 when nothing is stored. It must
	 * stay below sp, because static fields initialise in textual order.
	 */
	public static int leveunLocked = sp.getInt("leve", 2);
	public static final String defParam5 = new String(new byte[]{(byte)('b'), (byte)('a'), (byte)('l'), (byte)('r'), (byte)('o'), (byte)('g')});
	public static final String defParam6 = new String(new byte[]{(byte)('o'), (byte)('r'), (byte)('c')});
	public static final String defParam7 = new String(new byte[]{(byte)('l'), (byte)('e'), (byte)('e'), (byte)('c'), (byte)('h')});
	/**
	     * Key into Game.defTbl for the counter checked at the end of processMagicOnUnit.
	     */
	public static final String defCnt1 = new String(new byte[]{102, 48, 108, 114, 106, 112});
	static int gmCurePressed = -1;
	static boolean gmMove = false;
	static boolean gmCompas = false;
	static int gmButton = -1;

	static int score = 1000;
	static String leaderboardId = "140";
	static String achievementId1 = "580";
	static String achievementId2 = "581";
	static String achievementId3 = "582";

	private static Animation animDays;

    public static int[] scMusicQueue = null;
    public static int scCurrMusicPos = 0;
    public static boolean scInit = false;

    // permutations of the four side indices
    static int[] sides[] ={{0, 1, 2, 3},
						   {3, 1, 2, 0},
						   {2, 0, 3, 1},
						   {1, 3, 0, 2},
						   {0, 2, 3, 1},
						   {3, 2, 1, 0}
						   };

    /**
         * These lists are created when the class loads, but reset() sets them to null. A use after
         * reset() meets null unless they are created again.
         */
    public static ListItem marketplaces= new ListItem();
    public static ListItem crypta= new ListItem();
    public static ListItem agrella= new ListItem();
    public static ListItem wizard_guilds = new ListItem();
    public static ListItem libraries= new ListItem();
    
    public static int iBlacksmithPresent = 0;
    public static int iRangerGPresent = 0;
    public static int iWarriorGPresent = 0;
    public static int iMarketplacePresent = 0;
    public static int iAgrellaPresent = 0;
    public static int iCryptaPresent = 0;
    public static int iKrolmPresent = 0;
    public static int iGnomeHouelPresent = 0;
    public static int iGuardTowerPresent = 0;
    public static int iDwarfTowerPresent = 0;
    public static int iDwarfWindmillPresent = 0;
    public static int iStatuePresent = 0;
    public static int iElfBungalowPresent = 0;
    public static int iLibraryPresent = 0;
    public static int iWizardGPresent = 0;    
    public static int iFountainPresent = 0;
    public static int iGraveyardPresent = 0;
    public static int iHousePresent = 0;
    public static int iCanalizationPresent = 0;
    public static int buildTick = 0;
    public static int buildRepaireNum = 0;
    public static int buildStack = 10;
    public static int smsPauseCounter = 3600;
    
    // Поиск пути
    // path finding work map and result path
    private static int iPFMap[][] = new int[40][40];
	/**
	 * The outer array index is the row, so the width comes from a row's length and the height from
	 * the number of rows, 40 each. iPFMap must be declared above these lines.
	 */
	private static int iPFMapW = iPFMap[0].length;
	private static int iPFMapH = iPFMap.length;
	/**
	 * Capacity caps a stored path at 300 entries, and vPFPathSize counts the ones in use.
	 */
	private static int vPFPath[] = new int[300];
	private static int vPFPathSize = 0;
	// Ближайшая к цели достигнутая точка
	/**
	 * Starts at -1, which lies outside the 0..39 range of map coordinates.
	 */
	private static int iPFNearestX = -1;
	private static int iPFNearestY = -1;
	// x/y steps of the eight directions, listed three times
	private static final int iDirXY[][] = {
		{-1, 0}, {-1, -1}, {0, -1}, {1, -1},
		{ 1, 0}, {1, 1}, {0, 1}, {-1, 1},
		{-1, 0}, {-1, -1}, {0, -1}, {1, -1},
		{ 1, 0}, {1, 1}, {0, 1}, {-1, 1},
		{-1, 0}, {-1, -1}, {0, -1}, {1, -1},
		{ 1, 0}, {1, 1}, {0, 1}, {-1, 1}
	};
	// DIR_* code for each 4-bit step mask, -1 where there is none
	private final static int iDirTable[] = {
		-1, 12, -1, 8,
		14, 13, -1, 15,
		-1, -1, -1, -1,
		10, 11, -1, 9
	};

	static int magicInvisibleFoot[];
	static int magicInvisibleFootCounter;
	static int magicCounterSupercharge = 0;
	static boolean fSuperchargeIsActive = false;
	static Animation magicInvisibleFootAnimation[];
	static Animation magicAnimationSupercharge;
	static Animation magicAnimationControlUndead;
	
	/**
	 * This is drawn once when the class loads and stays fixed for the life of the process. Both
	 * DEMO_TEST entries hold that same value.
	 */
	private static final int DEMO_VAL = UtilsMaj.getRandomDelay();
	private static final int DEMO_TEST[] =  {DEMO_VAL, DEMO_VAL};


    /**
     * Holds the map, object lists and level counters in static fields; reset() drops or zeroes all of
     * them, so any code that reads them after reset() sees nulls until they are set up again.
     */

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
                        }
                        hash[i][j].clear();
                        hash[i][j] = null;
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
        smooth_scroll = false;
        elf_wizards_count = 0;
        elfWizardsStartCount = 0;
        elfWizardsFirstKillTick = 0;
        vampire_tower_count = 0;
        capturedTowerCount = 0;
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

    /**
     * The reads below follow the level file layout byte for byte. Reordering, adding or dropping a
     * read shifts every later field.
     */
    public static void load(DataInputStream dataInput, boolean conti_) throws IOException {
        int i, j;
        int startI = 10;
        int startJ = 10;
        // Runs before any field below is set, so the new level starts from cleared state.
        reset();
        questState = 0;
        Script.XY = new int[2];
        currentDay = 0;
        Main.gc();
        endQuestPause = 0;
        lstOpenHeroSarcophagus = new ListItem();
        staticObjectsList = new ListItem();
        vsblObjectsList = new ListItem();
        dynamicObjectsList = new ListItem();
        blacksmiths = new ListItem();
        marketplaces = new ListItem();
        crypta = new ListItem();
        agrella = new ListItem();
        wizard_guilds = new ListItem();
        libraries = new ListItem();
        awards2Kill = new ListItem();
        missilies = new ListItem();
        iGraveyardCorpses = new int[50];
        award2Explore = new int[60];
        award2ExploreValue = new int[15];
        redrawAll = true;

        buildStack = 10;
        // Level 2 sets all captivity flags. Other levels leave them unchanged here.
        if (level == 2) {
            captivity1 = captivity2 = captivity3 = captivity4 = true;
        }

        // Masked so the id reads as unsigned, 0..65535.
        animId = dataInput.readShort() & 0xffff;
        Main.out("Location animId=" + animId);


        mapWidth = dataInput.readShort();
        Main.out("mapWidth=" + mapWidth);
        mapHeight = dataInput.readShort();
        Main.out("mapHeight=" + mapHeight);
        cellWidth = dataInput.readShort();
        cellWidthDiv2 = cellWidth >> 1;
        cellHeight = dataInput.readShort();
        cellHeightDiv2 = cellHeight >> 1;

        mapWidthPxl = mapWidth * cellWidth;
        mapWidthPxlDiv2 = mapWidthPxl >> 1;
        mapHeightPxl = mapHeight * cellHeight;
        mapHeightPxlDiv2 = mapHeightPxl >> 1;

        // The division comes first, so the count truncates to whole hundreds of cells. For
        // example, 64x64 = 4096 gives 40 * 80 = 3200, not 3276.
        mapCellCount = (mapHeight * mapWidth / 100) * 80;
        mapOpenCellCount = 0;
        mapCleared = false;

        map = new short[mapWidth][mapHeight];
        // Interleaved storage: column 2i holds the iso x of cell (i,j), and column 2i+1 holds its
        // iso y.
        mapIsoCoords = new int[mapWidth << 1][mapHeight];
        // Ceiling division into 8x8 blocks. For example, a width of 50 gives 6, then 7. These
        // grids are indexed by I-block first, as map is indexed [i][j].
        cellMapWidth = mapWidth / 8;
        cellMapHeight = mapHeight / 8;
        // Rounds up so the map's last partial block still gets a grid cell.
        if (cellMapWidth * 8 < mapWidth) {
            cellMapWidth++;
        }
        if (cellMapHeight * 8 < mapHeight) {
            cellMapHeight++;
        }
        cellMapDynamicObjects = new ListItem[cellMapWidth][cellMapHeight];
        cellMapStaticObjects = new ListItem[cellMapWidth][cellMapHeight];
        cellMapInvisible = new int[cellMapWidth][cellMapHeight];
        // Needs cellMapInvisible allocated first.
        fillCellMapInvisible();

        // Инициализируем количество построек на уровне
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
        iHeroesPresent = 0;
        iHeroesDead = 0;
        iBuildingsPresent = 0;

        scrollX = 0;
        scrollY = 0;
        cursorI = 0;
        cursorJ = 0;

        int packageCount = dataInput.readShort();
        for (i = 0; i < packageCount; i++) {
            int packageId = dataInput.readByte();
            Game.loadAnimations("/anims", packageId);
        }
        // The buffers must be set before the map loop, because the visibility test uses them.
        buffer_left = cellWidth * 2;
        buffer_right = cellWidth * 2;
        buffer_top = cellHeight * 2;
        buffer_down = cellHeight * 2;

        for (j = 0; j < mapHeight; j++) {
            for (i = 0; i < mapWidth; i++) {
                map[i][j] = dataInput.readShort();
                // Packs the raw cell: the raw value moves up two bits with the low three cleared,
                // raw bit 0 becomes bit 1, and bit 2 is always set. For example, raw 5 gives (20 &
                // 0xfff8) | 2 | 4 = 22. Raw bits 14 and 15 are dropped.
                map[i][j] = (short) ((map[i][j] << 2 & 0xfff8) | ((map[i][j] & 0x1) << 1) | 0x4);
                // Isometric projection: x = (w/2)(i-j), y = (h/2)(i+j). With 64x32 cells, cell
                // (3,1) maps to (64, 64).
                int isoX = (cellWidth >> 1) * i - (cellWidth >> 1) * j;
                int isoY = (cellHeight >> 1) * i + (cellHeight >> 1) * j;
                mapIsoCoords[i << 1][j] = isoX;
                mapIsoCoords[(i << 1) + 1][j] = isoY;
                // Records only the first cell, in row-by-row order, that falls inside the screen
                // widened by the buffers. Once both indices are set, this test is never true
                // again.
                if ((cellIMin1 == -1 || cellJMin1 == -1) && buffer_left + isoX - scrollX >= 0) {
                    isoX -= scrollX;
                    if (isoX - buffer_right <= ScreenCanvas.width && buffer_top + isoY - scrollY >= 0 && isoY - scrollY - buffer_down <= ScreenCanvas.height) {
                        cellIMin1 = i;
                        cellJMin1 = j;
                    }
                }
            }
        }
        // Needs the map fully read first.
        Buffer.initMiniMap();
        Buffer.initBackBuffer();

        objectsOnLevel = null;
        dynamicObjectsList.clear();
        // The count is a signed byte, so a level lists at most 127 object kinds.
        int objCount = dataInput.readByte();
        objectsOnLevel = new int[objCount];
        for (i = 0; i < objCount; i++) {
            int objType = dataInput.readByte();
            int objMaxLevel = dataInput.readByte();
            // Type sits in the high 16 bits and max level in the low 16. For example, type 5 with
            // max level 3 gives 0x50003.
            objectsOnLevel[i] = (objType << 16) | objMaxLevel;
        }

        int staticCount = dataInput.readShort();
        int dynamicCount = dataInput.readShort();
        int bordersCount = dataInput.readShort();
        int totalCount = staticCount + dynamicCount + bordersCount;
        // When continuing, only the first bordersCount + staticCount records are read from the
        // stream. The dynamic-object records are skipped.
        if (conti_) {
            totalCount = bordersCount + staticCount;
        }

        // Capacity is fixed at 24 border spawn points and 20 wave points. A level with more
        // records overruns these arrays.
        borderRespawnIJ = new int[24];
        borderRespawnType = new int[24][];
        numBorderMonsters = new int[24];
        startTimeBorderRespaun = new int[24];
        pauseRespaun = new int[24];
        endTimeBorderRespaun = new int[24];
        respawnLastIndex = 0;
        borderRespaunGroup = new int[24];

        wavesLastIndex = 0;
        wavesRespawnIJ = new int[20];
        monstersInWaves = new int[20][];
        wavesPause = new int[20][];
        wavesTypes = new int[20][][];
        currentWave = new int[20];
        wavesRespaunGroup = new int[20];

        for (i = 0; i < totalCount; i++) {
            // Read unsigned so the marker values 255 (border spawn) and 254 (wave spawn) compare
            // correctly.
            int type = dataInput.readByte() & 0xff;
            int tileI = dataInput.readShort();
            int tileJ = dataInput.readShort();
            // Same projection as the map, shifted by half a cell so x is the cell's horizontal
            // centre.
            int x = (cellWidth >> 1) * tileI - (cellWidth >> 1) * tileJ + cellWidthDiv2;
            int y = (cellHeight >> 1) * tileI + (cellHeight >> 1) * tileJ;
            if (type == 255) {
                startTimeBorderRespaun[respawnLastIndex] = dataInput.readByte();
                startTimeBorderRespaun[respawnLastIndex] = correctStartRespawnDifficulty(startTimeBorderRespaun[respawnLastIndex]);
                endTimeBorderRespaun[respawnLastIndex] = dataInput.readByte();
                endTimeBorderRespaun[respawnLastIndex] = correctEndRespawnDifficulty(endTimeBorderRespaun[respawnLastIndex]);
                // Pauses are stored as byte * 1200 ticks. For example, 2 becomes 2400 before the
                // difficulty correction.
                pauseRespaun[respawnLastIndex] = dataInput.readByte() * 1200;
                pauseRespaun[respawnLastIndex] = correctPauseRespawnDifficulty(pauseRespaun[respawnLastIndex]);
                int numMonsters = dataInput.readByte();
                int numCorrected = correctNumMonstersDifficulty(numMonsters);
                numBorderMonsters[respawnLastIndex] = numCorrected;
                // Packs tile i into the high 16 bits and tile j into the low 16 bits. tileJ must
                // be non-negative, or its sign bits overwrite tileI.
                borderRespawnIJ[respawnLastIndex] = (tileI << 16) | tileJ;
                borderRespawnType[respawnLastIndex] = new int[numCorrected];
                int m;
                // If the difficulty shrinks the list, the surplus type bytes are still read, so
                // the stream stays aligned with the next record.
                for (m = 0; m < numMonsters; m++) {
                    if (m < borderRespawnType[respawnLastIndex].length) {
                        borderRespawnType[respawnLastIndex][m] = dataInput.readByte() & 0xff;
                    } else {
                        dataInput.readByte();
                    }
                }
                // If the difficulty grows the list, the read types repeat cyclically. For example,
                // [a,b] grown to 5 gives a,b,a,b,a. If numMonsters is 0, the extra slots stay 0.
                if (numCorrected > numMonsters) {
                    for (m = numMonsters; m < numCorrected; m++) {
                        borderRespawnType[respawnLastIndex][m] = borderRespawnType[respawnLastIndex][m - numMonsters];
                    }
                }
                borderRespaunGroup[respawnLastIndex] = dataInput.readByte();
                respawnLastIndex++;
            } else if (type == 254) {
                wavesRespawnIJ[wavesLastIndex] = (tileI << 16) | tileJ;
                int numWaves = dataInput.readByte();
                monstersInWaves[wavesLastIndex] = new int[numWaves];
                wavesPause[wavesLastIndex] = new int[numWaves];
                wavesTypes[wavesLastIndex] = new int[numWaves][];
                for (int w = 0; w < numWaves; w++) {
                    wavesPause[wavesLastIndex][w] = dataInput.readByte() * 1200;
                    int numMonsters = dataInput.readByte();
                    monstersInWaves[wavesLastIndex][w] = numMonsters;
                    wavesTypes[wavesLastIndex][w] = new int[numMonsters];
                    for (int m = 0; m < numMonsters; m++) {
                        wavesTypes[wavesLastIndex][w][m] = dataInput.readByte() & 0xff;
                    }
                }
                wavesRespaunGroup[wavesLastIndex] = dataInput.readByte();
                wavesLastIndex++;
            } else {
                int objLevel = 1;
                int objMaxLevel = 99;
                int objGroup = 1;
                // Static objects carry no level, max level or group bytes in the file, so they
                // keep the defaults 1, 99 and 1.
                if (!typeIsStaticObject(type)) {
                    objLevel = dataInput.readByte();
                    objMaxLevel = dataInput.readByte();
                    int maxLevel = Location.getMaxLevel(type);
                    // A fixed max level for this type, anything but 99, overrides the value from
                    // the file.
                    if (maxLevel != 99) {
                        objMaxLevel = maxLevel;
                    }
                    objGroup = dataInput.readByte();
                    // This object sets the starting view position. Its record also carries the
                    // chest value, the canalization and troll/cemetery respawn data.
                    if (type == 32) {
                        startI = tileI;
                        startJ = tileJ;
                        chest = dataInput.readInt();
                        // On difficulty 0 of level 9, the chest value from the file is replaced by
                        // 15000.
                        if (Game.difficulty_level == 0 && level == 9) {
                            chest = 15000;
                        }
                        numBuildingsForCanalization = dataInput.readByte();
                        int numCanalizationMonsters = dataInput.readByte();
                        monstersInCanalization = new int[numCanalizationMonsters];
                        for (int m = 0; m < numCanalizationMonsters; m++) {
                            monstersInCanalization[m] = dataInput.readByte() & 0xff;
                        }
                        startTrollTimeRespaun = dataInput.readByte();
                        pauseTrollRespaun = dataInput.readByte() * 1200;
                        trollRespaunTicks = pauseTrollRespaun;
                        pauseCemeteryRespaun = dataInput.readByte() * 1200;
                    } else if (level == 9 && type == 94 && !conti_ && !Game.isSkirmish()) {
                        startI = tileI;
                        startJ = tileJ;
                    }
                }
                if (type == -1) {
                    continue;
                }
                // A skirmish keeps the map's ground and static objects: the map's other objects are
                // read into an object that joins no list, and buildSkirmish makes the skirmish's own.
                GameObject gameobject = Game.isSkirmish() && !typeIsStaticObject(type) ? new DynamicObject() : addObject(tileI, tileJ, x, y, type, false, null, objLevel, objMaxLevel, objGroup);
                if (type == 12 || type == 11 || type == 247) {
                    iChestsPresent++;
                    if (type == 247) {
                        iHeroSarcophagusPresent++;
                    }
                }
                // pauseCemeteryRespaun comes from the type 32 record. It holds that value only if
                // type 32 appears earlier in the stream than this object.
                if (type == 53) {
                    ((DynamicObject) gameobject).respawnTicks = pauseCemeteryRespaun;
                }
                if ((type == 25 || type == 30) && !Game.isSkirmish()) {
                    if (deadBodies == null) {
                        deadBodies = new ListItem();
                    }
                    deadBodies.add(gameobject);
                } else if (type == 64 || type == 65 || type == 66 || type == 67 || type == 68 || type == 69 || type == 70 || type == 71 || type == 72 || type == 73 || type == 74 || type == 75 || type == 249 || type == 76 || type == 124 || type == 125 || type == 126 || type == 250 || type == 248) {
                    int startRespawn = dataInput.readByte();
                    startRespawn = correctStartRespawnDifficulty(startRespawn);
                    int respawnPause = dataInput.readByte() * 1200;
                    // The random offset is added before the difficulty correction, so spawners
                    // with equal file pauses do not fire together.
                    respawnPause += Main.rnd(0, 300);
                    respawnPause = correctPauseRespawnDifficulty(respawnPause);
                    int numMonsters = dataInput.readByte();
                    int numCorrected = correctNumMonstersDifficulty(numMonsters);
                    ((DynamicObject) gameobject).monstersRespawnTypes = new int[numCorrected];
                    int m;
                    for (m = 0; m < numMonsters; m++) {
                        if (m < ((DynamicObject) gameobject).monstersRespawnTypes.length) {
                            ((DynamicObject) gameobject).monstersRespawnTypes[m] = dataInput.readByte() & 0xff;
                        } else {
                            dataInput.readByte();
                        }
                    }
                    if (numCorrected > numMonsters) {
                        for (m = numMonsters; m < numCorrected; m++) {
                            ((DynamicObject) gameobject).monstersRespawnTypes[m] = ((DynamicObject) gameobject).monstersRespawnTypes[m - numMonsters];
                        }
                    }
                    // A second list, the monsters released after destruction, is expanded the same
                    // way as the respawn list.
                    numMonsters = dataInput.readByte();
                    numCorrected = correctNumMonstersDifficulty(numMonsters);
                    ((DynamicObject) gameobject).monstersAfterDesttoyTypes = new int[numCorrected];
                    for (m = 0; m < numMonsters; m++) {
                        if (m < ((DynamicObject) gameobject).monstersAfterDesttoyTypes.length) {
                            ((DynamicObject) gameobject).monstersAfterDesttoyTypes[m] = dataInput.readByte() & 0xff;
                        } else {
                            dataInput.readByte();
                        }
                    }
                    if (numCorrected > numMonsters) {
                        for (m = numMonsters; m < numCorrected; m++) {
                            ((DynamicObject) gameobject).monstersAfterDesttoyTypes[m] = ((DynamicObject) gameobject).monstersAfterDesttoyTypes[m - numMonsters];
                        }
                    }
                    ((DynamicObject) gameobject).respawnTime = respawnPause;
                    ((DynamicObject) gameobject).startRespawnTime = startRespawn;
                    ((DynamicObject) gameobject).respawnTicks = respawnPause;
                    int magicId = dataInput.readByte();
                    // Maps the magic id to a parameter flag. An unknown id is only logged and sets
                    // no flag.
                    switch (magicId) {
                        case 18:
                            ((DynamicObject) gameobject).setParam(16, true);
                            break;

                        case 7:
                            ((DynamicObject) gameobject).setParam(64, true);
                            break;

                        case 31:
                            ((DynamicObject) gameobject).setParam(128, true);
                            break;

                        case 20:
                            ((DynamicObject) gameobject).setParam(32, true);
                            break;

                        default:
                            Main.out("Location.load() unknow magic_id=" + magicId);
                            break;
                    }
                    ((DynamicObject) gameobject).respaunGroup = dataInput.readByte();
                    // Spawner records end here, so they never reach the respawn-type block below.
                    continue;
                }
                // Only types 12 and 247 carry a respawn-type list. Type 11 counts as a chest but
                // reads no list.
                if (type != 12 && type != 247) {
                    continue;
                }
                int numTypes = dataInput.readByte();
                short respawnTypes[] = new short[numTypes];
                for (int t = 0; t < numTypes; t++) {
                    respawnTypes[t] = (short) dataInput.readByte();
                }

                // -1 marks an empty list. Otherwise one type is picked at random.
                gameobject.sarcopagus_respawn_type = -1;
                if (respawnTypes.length != 0) {
                    gameobject.sarcopagus_respawn_type = respawnTypes[Main.rnd(respawnTypes.length)];
                }
                // For type 247, a picked type of 0..9 clears the map square around the
                // sarcophagus.
                if (type == 247 && gameobject.sarcopagus_respawn_type >= 0 && gameobject.sarcopagus_respawn_type <= 9) {
                    Script.clearSquareMap(gameobject.I, gameobject.J, 0);
                }
                // A type 247 with no respawn types starts already open and is tracked in
                // lstOpenHeroSarcophagus.
                if (type == 247 && gameobject.sarcopagus_respawn_type == -1) {
                    Script.setOpenAnim(gameobject);
                    gameobject.setParam(4, true);
                    lstOpenHeroSarcophagus.add(gameobject);
                }
            }
        }

        // Applied after all records are read, so the stream is fully consumed. On difficulty 0 of
        // level 9, only the first 8 border spawn points are kept and waves are disabled.
        if (Game.difficulty_level == 0 && level == 9) {
            respawnLastIndex = 8;
            wavesLastIndex = 0;
        }
        if (Game.isSkirmish()) {
            buildSkirmish(startI, startJ, conti_);
        }
        // Building levels are computed only after every object has been added.
        GameDialog.calcBuildingsLevels();
        if (!conti_) {
            setRegistrationForHeroes();
        }

        initMagicOnUnit();
        // startI/startJ default to (10,10) when no start object was read.
        setScroll(startI, startJ);
        StringTable.initDestroyFirePoints();
        // Fire and smoke animations are created stopped. The day animation below plays once on
        // load.
        animFireSmall = new Animation(40988);
        animFireMed = new Animation(40985);
        animFireBig = new Animation(40982);
        animFireSmall.setAutoPlay(false);
        animFireMed.setAutoPlay(false);
        animFireBig.setAutoPlay(false);
        animFireSmall.setPlay(false);
        animFireMed.setPlay(false);
        animFireBig.setPlay(false);
        animFireLSmall = new Animation(40989);
        animFireLMed = new Animation(40986);
        animFireLBig = new Animation(40983);
        animFireLSmall.setAutoPlay(false);
        animFireLMed.setAutoPlay(false);
        animFireLBig.setAutoPlay(false);
        animFireLSmall.setPlay(false);
        animFireLMed.setPlay(false);
        animFireLBig.setPlay(false);
        animFireRSmall = new Animation(40990);
        animFireRMed = new Animation(40987);
        animFireRBig = new Animation(40984);
        animFireRSmall.setAutoPlay(false);
        animFireRMed.setAutoPlay(false);
        animFireRBig.setAutoPlay(false);
        animFireRSmall.setPlay(false);
        animFireRMed.setPlay(false);
        animFireRBig.setPlay(false);
        animBuildSmoke = new Animation(40980);
        animBuildSmokeSmall = new Animation(40981);
        animBuildSmoke.setAutoPlay(false);
        animBuildSmokeSmall.setAutoPlay(false);
        animBuildSmoke.setPlay(false);
        animBuildSmokeSmall.setPlay(false);
        animDays = new Animation(25602);
        animDays.setAutoPlay(true);
        animDays.setPlayOnce(true);
        animDays.setPlay(true);
        Dialog.initGlobalDialog();
        scInit();
        Main.gc();
    }
    
    /**
     * Builds the skirmish chosen in the skirmish menu on the map load has read. A new game gets
     * the player's set from SKIRMISH_PLAYER_SET (pairs of type and level; the castle where the
     * map's castle stands, the others where the auto-build would put them: free ground in sight),
     * the chest from SKIRMISH_CHEST and, in the fog, SKIRMISH_LAIRS_NUM_* lairs for the difficulty
     * whose monsters the enemy's row of SKIRMISH_LAIRS_GROUP names. A saved game keeps its own
     * objects. Both get the spawns, which the map's records do not give: a border spawn for each
     * point bit 0 to 19 of msPointGen (SKIRMISH_BORDER_GROUP, with SKIRMISH_BORDER_PARAMS of start
     * day, pause in days and count) and 20 to 27 (the _ADD tables), and SKIRMISH_WAVE_POINTS wave
     * spawns that bring SKIRMISH_WAVE_GROUP on each of SKIRMISH_WAVE_DAYS, all of the chosen wave.
     */
    static void buildSkirmish(int castleI, int castleJ, boolean loaded) {
        int[] sel = GameDialog.msSelTab;
        int d = Game.difficulty_level;
        int w = sel[GameDialog.MNU_WAVE];
        int k, t, i, j;
        if (!loaded) {
            chest = SKIRMISH_CHEST[sel[GameDialog.MNU_CHEST]];
            int[][] set = SKIRMISH_PLAYER_SET[sel[GameDialog.MNU_PLAYER]];
            addSkirmishObject(castleI, castleJ, set[0][0], set[0][1], 1);
            for (k = 1; k < set.length; k++) {
                GameDialog.initBuildDialog(set[k][0]);
                for (t = 0; t < 1000; t++) {
                    GameDialog.buildI = Main.rnd(10, mapWidth - 11);
                    GameDialog.buildJ = Main.rnd(10, mapHeight - 11);
                    if (GameDialog.checkBuildMask()) {
                        GameDialog.clearBuildArea();
                        addSkirmishObject(GameDialog.buildI, GameDialog.buildJ, set[k][0], set[k][1], 1);
                        break;
                    }
                }
            }
            int lairs = d == 0 ? SKIRMISH_LAIRS_NUM_EASY : d == 1 ? SKIRMISH_LAIRS_NUM_NORM : SKIRMISH_LAIRS_NUM_HARD;
            for (k = 0; k < lairs; k++) {
                for (t = 0; t < 1000; t++) {
                    i = Main.rnd(10, mapWidth - 11);
                    j = Main.rnd(10, mapHeight - 11);
                    if (skirmishGroundFree(i, j)) {
                        DynamicObject lair = addSkirmishObject(i, j, TYPE_MONSTERS_LAIR_SUMMER, 1, 2);
                        lair.monstersRespawnTypes = SKIRMISH_LAIR_TYPES[SKIRMISH_LAIRS_GROUP[sel[GameDialog.MNU_ENEMY]][k]];
                        lair.startRespawnTime = SKIRMISH_LAIR_START_RESPAWN;
                        lair.respawnTime = lair.respawnTicks = SKIRMISH_LAIR_PAUSE_RESPAWN * 1200;
                        break;
                    }
                }
            }
        }
        respawnLastIndex = 0;
        for (k = 0; k < 28; k++) {
            if ((GameDialog.msPointGen >> k & 1) != 0) {
                int[] params = (k < 20 ? SKIRMISH_BORDER_PARAMS : SKIRMISH_BORDER_PARAMS_ADD)[d][w];
                borderRespawnIJ[respawnLastIndex] = skirmishPoint(k < 20 ? k : k - 20, k < 20 ? 20 : 8);
                borderRespawnType[respawnLastIndex] = (k < 20 ? SKIRMISH_BORDER_GROUP : SKIRMISH_BORDER_GROUP_ADD)[w];
                startTimeBorderRespaun[respawnLastIndex] = params[0];
                endTimeBorderRespaun[respawnLastIndex] = -1;
                pauseRespaun[respawnLastIndex] = params[1] * 1200;
                numBorderMonsters[respawnLastIndex] = params[2];
                borderRespaunGroup[respawnLastIndex++] = 2;
            }
        }
        int[] days = SKIRMISH_WAVE_DAYS[w];
        for (wavesLastIndex = 0; wavesLastIndex < SKIRMISH_WAVE_POINTS; wavesLastIndex++) {
            k = wavesLastIndex;
            wavesRespawnIJ[k] = skirmishPoint(k, SKIRMISH_WAVE_POINTS);
            wavesPause[k] = new int[days.length];
            monstersInWaves[k] = new int[days.length];
            wavesTypes[k] = new int[days.length][];
            for (t = 0; t < days.length; t++) {
                wavesPause[k][t] = days[t] * 1200;
                monstersInWaves[k][t] = SKIRMISH_WAVE_GROUP[w].length;
                wavesTypes[k][t] = SKIRMISH_WAVE_GROUP[w];
            }
            wavesRespaunGroup[k] = 2;
        }
    }

    static DynamicObject addSkirmishObject(int i, int j, int type, int level, int group) {
        return (DynamicObject) addObject(i, j, mapIsoCoords[i << 1][j] + cellWidthDiv2, mapIsoCoords[(i << 1) + 1][j], type, false, null, level, getMaxLevel(type), group);
    }

    /**
     * Whether the cells within two of (i, j) are all unseen (value 1 clear) and passable (value 2
     * clear): a lair stands there out of the player's sight and clear of other objects.
     */
    static boolean skirmishGroundFree(int i, int j) {
        for (int a = i - 2; a <= i + 2; a++) {
            for (int b = j - 2; b <= j + 2; b++) {
                if ((map[a][b] & 3) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Point k of n spread evenly round the edge of the ground that may be built on, from the
     * corner nearest cell (0, 0); packed as borderRespawnIJ packs it.
     */
    static int skirmishPoint(int k, int n) {
        int w = mapWidth - 21;
        int h = mapHeight - 21;
        int d = k * 2 * (w + h) / n;
        int i = d < w ? d : d < w + h ? w : d < 2 * w + h ? 2 * w + h - d : 0;
        int j = d < w ? 0 : d < w + h ? d - w : d < 2 * w + h ? h : 2 * (w + h) - d;
        return (10 + i) << 16 | (10 + j);
    }

    /**
     * Counts the objects of the dynamic list with this type and objectType.
     */
    public static int getTypeCount(int type, int objectType) {
        int count = 0;
        for (ListItem lst = dynamicObjectsList; lst != null; lst = lst.next()) {
            GameObject gObj = lst.getValue();
            if (gObj != null && gObj.type == type && gObj.objectType == objectType) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the low 16 bits of the first entry whose high 16 bits equal objectid, or 99 when the
     * table is null or has no match. For example, 0x00050003 gives 3 for object 5.
     */
    public static int getMaxLevel(final int objectid) {
        int result = 99;
        if (Location.objectsOnLevel == null) {
            return result;
        }
        final int size = Location.objectsOnLevel.length;
        for (int i = 0; i < size; ++i) {
            final int pc = Location.objectsOnLevel[i] >> 16 & 0xFFFF;
            if (pc == objectid) {
                result = (Location.objectsOnLevel[i] & 0xFFFF);
                break;
            }
        }
        return result;
    }
    
    /**
     * Gives every hero (objectType 1) that has no home a slot in the first living building of the
     * matching type and the same group that still has room. Heroes that find no such building keep
     * a null home.
     */
    public static void setRegistrationForHeroes() {
        for (ListItem lst1 = Location.dynamicObjectsList; lst1 != null; lst1 = lst1.next()) {
            int buildingType = -1;
            boolean altercount = false;
            final GameObject gobjHero = lst1.getValue();
            if (gobjHero != null && gobjHero.objectType == 1 && gobjHero.home == null) {
                // Hero types not listed here leave buildingType at -1 and are skipped.
                switch (gobjHero.type) {
                    case 0: {
                        buildingType = 33;
                        break;
                    }
                    case 1: {
                        buildingType = 34;
                        break;
                    }
                    // Types 2 and 3 register with the same building as type 0, but are also
                    // counted in unitAltCount.
                    case 2:
                    case 3: {
                        altercount = true;
                        buildingType = 33;
                        break;
                    }
                    case 4: {
                        buildingType = 38;
                        break;
                    }
                    case 5: {
                        buildingType = 43;
                        break;
                    }
                    case 6: {
                        buildingType = 44;
                        break;
                    }
                    case 7: {
                        buildingType = 35;
                        break;
                    }
                    case 8: {
                        buildingType = 36;
                        break;
                    }
                    case 9: {
                        buildingType = 37;
                        break;
                    }
                    case 26: {
                        buildingType = 76;
                        break;
                    }
                }
            }
            if (buildingType != -1) {
                for (ListItem lst2 = Location.dynamicObjectsList; lst2 != null; lst2 = lst2.next()) {
                    final GameObject gobjHome = lst2.getValue();
                    // Buildings whose low state byte is 0x11 or 0xE are passed over, as are dead
                    // ones and those of another group. Both objects are then cast to
                    // DynamicObject.
                    if (gobjHome != null && gobjHome.type == buildingType && !Script.isObjectIsDead(gobjHome) && (gobjHome.state & 0xFF) != 0x11 && (gobjHome.state & 0xFF) != 0xE && gobjHero.group == gobjHome.group) {
                        final DynamicObject dobjHome = (DynamicObject)gobjHome;
                        final DynamicObject dobjHero = (DynamicObject)gobjHero;
                        // A full building does not end the search; the scan goes on to the next
                        // building of the same type.
                        if (dobjHome.unitCount < dobjHome.unitCountMax) {
                            dobjHome.members[dobjHome.unitCount] = dobjHero;
                            ++dobjHome.unitCount;
                            if (altercount) {
                                ++dobjHome.unitAltCount;
                            }
                            dobjHero.home = dobjHome;
                            break;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The first call allocates the map; later calls only zero the existing array, which keeps the
     * dimensions of the first allocation. It must run before setInvisibleBitMap or
     * isInvisibleBitMap, which read the array without a null check.
     */
    public static void clearInvisibleBitMap() {
        if (Location.iInvisibleBitMap != null) {
            for (int imax = Location.iInvisibleBitMap.length, jmax = Location.iInvisibleBitMap[0].length, i = 0; i < imax; ++i) {
                for (int j = 0; j < jmax; ++j) {
                    Location.iInvisibleBitMap[i][j] = 0;
                }
            }
        }
        else {
            // Enough 32-bit words to cover x + 8 up to mapWidth + 7. For mapWidth 40: (56 >> 5) =
            // 1, then 40 + 8 - 32 = 16 > 0, so 2 words (64 bits).
            int wi = Location.mapWidth + 16 >> 5;
            if (Location.mapWidth + 8 - (wi << 5) > 0) {
                ++wi;
            }
            final int[] dims = { wi, Location.mapHeight };
            Location.iInvisibleBitMap = (int[][])Array.newInstance(Integer.TYPE, dims);
        }
    }
    
    /**
     * Coordinates are shifted by 8 so that x and y down to -8 fit. Points outside the array are
     * ignored silently, and isInvisibleBitMap returns false for them.
     */
    public static void setInvisibleBitMap(final int x, final int y) {
        final int px = x + 8;
        final int py = y + 8;
        final int imax = Location.iInvisibleBitMap.length;
        final int jmax = Location.iInvisibleBitMap[0].length;
        if (py >= 0 && py < jmax && px >= 0 && px < imax << 5) {
            final int index = px >> 5;
            // Bit within the word. For x = 27: px = 35, word 1, bit 3.
            final int iBit = px - (index << 5);
            final int[] array = Location.iInvisibleBitMap[index];
            final int n = py;
            array[n] |= 1 << iBit;
        }
    }
    
    public static boolean isInvisibleBitMap(final int x, final int y) {
        final int px = x + 8;
        final int py = y + 8;
        final int imax = Location.iInvisibleBitMap.length;
        final int jmax = Location.iInvisibleBitMap[0].length;
        boolean ret = false;
        if (py >= 0 && py < jmax && px >= 0 && px < imax << 5) {
            final int index = px >> 5;
            final int iBit = px - (index << 5);
            ret = ((Location.iInvisibleBitMap[index][py] & 1 << iBit) != 0x0);
        }
        return ret;
    }
    
    /**
     * Draws nothing unless redrawAll is set. With visible true it paints terrain into the back
     * buffer. With visible false it paints fog and the HUD onto g.
     */
    public static void draw(final Graphics g, final boolean visible) {
        if (Location.redrawAll) {
            boolean fBackBufferUpdated = false;
            final Graphics gb = Buffer.gBuffer;
            if (visible) {
                fBackBufferUpdated = Buffer.updateBuffer(Location.scrollX, Location.scrollY);
            }
            final int decorTileSet = Location.animId + 1;
            // Converts the isometric scroll position into tile indices. Both are then rounded down
            // to even values because the map is drawn in 2x2-cell blocks; the shift also floors
            // negative values.
            int ti0 = (Location.scrollX - Location.cellWidthDiv2 + (Location.scrollY << 1)) / Location.cellWidth;
            int tj0 = ((Location.scrollY << 1) - (Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
            ti0 = (ti0 >> 1 << 1);
            tj0 = (tj0 >> 1 << 1);
            int tx0 = (Location.cellWidth >> 1) * ti0 - (Location.cellWidth >> 1) * tj0 - Location.cellWidthDiv2 - Location.scrollX;
            int ty0 = (Location.cellHeight >> 1) * ti0 + (Location.cellHeight >> 1) * tj0 - Location.scrollY;
            // Steps the start block left and up until it begins at least two cells off-screen, so
            // blocks that are only partly visible at the edges are still drawn.
            while (tx0 > -(Location.cellWidth << 1)) {
                tx0 -= Location.cellWidth << 1;
                ti0 -= 2;
                tj0 += 2;
            }
            while (ty0 > -(Location.cellHeight << 1)) {
                ty0 -= Location.cellHeight << 1;
                ti0 -= 2;
                tj0 -= 2;
            }
            int tti = ti0;
            int ttj = tj0;
            int ttx = tx0;
            int tty = ty0;
            while (tty < ScreenCanvas.height + (Location.cellHeight << 1)) {
                while (ttx < ScreenCanvas.width + (Location.cellWidth << 1)) {
                    // Indices only move in steps of 2 from even values, so the +1 neighbours stay
                    // inside the map when mapWidth and mapHeight are even.
                    if (tti >= 0 && ttj >= 0 && tti < Location.mapWidth && ttj < Location.mapHeight) {
                        final int m00 = Location.map[tti][ttj];
                        final int m10 = Location.map[tti + 1][ttj];
                        final int m01 = Location.map[tti][ttj + 1];
                        final int m11 = Location.map[tti + 1][ttj + 1];
                        if (visible) {
                            // A block is repainted when the whole buffer needs a refresh, when any
                            // of its four cells carries bit 0x4, or when its rectangle overlaps
                            // one of the two buffer regions that Buffer reports after updating.
                            if (Buffer.fBufferNeedRefresh || (m00 & 0x4) == 0x4 || (m10 & 0x4) == 0x4 || (m01 & 0x4) == 0x4 || (m11 & 0x4) == 0x4 || (fBackBufferUpdated && (Game.collisionDetector(Buffer.iBufferCX1, Buffer.iBufferCY1, ttx, tty, Buffer.iBufferCW1, Buffer.iBufferCH1, Location.cellWidth << 1, Location.cellHeight << 1) || Game.collisionDetector(Buffer.iBufferCX2, Buffer.iBufferCY2, ttx, tty, Buffer.iBufferCW2, Buffer.iBufferCH2, Location.cellWidth << 1, Location.cellHeight << 1)))) {
                                // Clearing bit 0x4 before the frame is read leaves the frame bits
                                // unchanged and stops the block being repainted again until
                                // something sets the bit.
                                Location.map[tti][ttj] = (short)(m00 & 0xFFFFFFFB);
                                Location.map[tti + 1][ttj] = (short)(m10 & 0xFFFFFFFB);
                                Location.map[tti][ttj + 1] = (short)(m01 & 0xFFFFFFFB);
                                Location.map[tti + 1][ttj + 1] = (short)(m11 & 0xFFFFFFFB);
                                // Bits 3..9 of the top-left cell select the ground frame for the
                                // whole block.
                                Animation.drawFrame(gb, ttx, tty, Location.animId, Location.map[tti][ttj] >> 3 & 0x7F);
                                // Bits 10..15 of each cell select a decor frame from the next tile
                                // set; 0 means no decor.
                                int d00 = m00 >> 10 & 0x3F;
                                int d10 = m10 >> 10 & 0x3F;
                                int d01 = m01 >> 10 & 0x3F;
                                int d11 = m11 >> 10 & 0x3F;
                                int dtx = Location.cellWidthDiv2 + ttx;
                                // Fixed horizontal offsets, which apply only to these two cell
                                // widths.
                                if (Location.cellWidth == 48) {
                                    dtx -= 7;
                                }
                                if (Location.cellWidth == 24) {
                                    dtx -= 20;
                                }
                                int dty = tty;
                                if (d00 > 0) {
                                    Animation.drawFrame(gb, dtx, dty, decorTileSet, d00);
                                }
                                if (d10 > 0) {
                                    Animation.drawFrame(gb, Location.cellWidthDiv2 + dtx, Location.cellHeightDiv2 + dty, decorTileSet, d10);
                                }
                                if (d01 > 0) {
                                    Animation.drawFrame(gb, dtx - Location.cellWidthDiv2, Location.cellHeightDiv2 + dty, decorTileSet, d01);
                                }
                                if (d11 > 0) {
                                    Animation.drawFrame(gb, dtx, Location.cellHeight + dty, decorTileSet, d11);
                                }
                            }
                        }
                        else if (!visible) {
                            drawFog(g, tti, ttj, ttx, tty);
                        }
                    }
                    ttx += Location.cellWidth << 1;
                    tti += 2;
                    ttj -= 2;
                }
                // Block rows are staggered by half a block. If the next row would start right of
                // the screen edge, it moves back one block and steps down-left (tj + 2) instead of
                // down-right (ti + 2).
                ttx = tx0 + Location.cellWidth;
                tty = ty0 + Location.cellHeight;
                tti = ti0 + 2;
                ttj = tj0;
                if (ttx > 0) {
                    ttx -= Location.cellWidth << 1;
                    tti = ti0;
                    ttj = tj0 + 2;
                }
                tx0 = ttx;
                ty0 = tty;
                ti0 = tti;
                tj0 = ttj;
            }
            if (!visible) {
                int addY;
                // When the chest text sits on a different row from the hero count, the icons below
                // it move down by the chest icon's height.
                if (Dialog.iChestY != Dialog.iHeroesNumY) {
                    addY = Animation.getHeight(25601, 0);
                }
                else {
                    addY = 0;
                }
                Animation.drawFrame(g, Dialog.iChestX, 0, 25601, 0);
                Game.fntA.drawString(g, " " + Location.chest, Dialog.iChestX, Dialog.iChestY, 68);
                Animation.drawFrame(g, Dialog.iHeroesNumX, addY, 25603, 0);
                PackFont fnt;
                // fntB marks a count that has reached its maximum.
                if (Location.iHeroesPresent < Location.iHeroesMaxPresent) {
                    fnt = Game.fntA;
                }
                else {
                    fnt = Game.fntB;
                }
                fnt.drawString(g, " " + Location.iHeroesPresent + "/" + Location.iHeroesMaxPresent, Dialog.iHeroesNumX, Dialog.iHeroesNumY, 68);
                Animation.drawFrame(g, Dialog.iBuildingNumX, addY, 25600, 0);
                if (Location.iBuildingsPresent < Location.iBuildingsMaxPresent) {
                    fnt = Game.fntA;
                }
                else {
                    fnt = Game.fntB;
                }
                fnt.drawString(g, new StringBuilder(" ").append(Location.iBuildingsPresent).append("/").append(Location.iBuildingsMaxPresent).toString(), Dialog.iBuildingNumX, Dialog.iHeroesNumY, 68);
                Location.animDays.draw(g, Dialog.iDaysNumX, 0);
                // On level 7 the day is shown out of 40.
                if (Location.level != 7) {
                    Game.fntA.drawString(g, new StringBuilder(" ").append(Location.currentDay).toString(), Dialog.iDaysNumX, Dialog.iChestY, 68);
                }
                else {
                    Game.fntA.drawString(g, new StringBuilder(" ").append(Location.currentDay).append("/").append(40).toString(), Dialog.iDaysNumX, Dialog.iChestY, 68);
                }
                for (int i = 0; i < Location.award2ExploreSize; ++i) {
                    // The award icon is drawn only when it overlaps the screen, but its value text
                    // is drawn in every case.
                    if (Game.collisionDetector(Location.award2Explore[(i << 2) + 2] - Location.scrollX + Location.awardAnimationExplore.rx, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 0, 0, Location.awardAnimationExplore.rw, Location.awardAnimationExplore.rh, ScreenCanvas.width, ScreenCanvas.height)) {
                        Location.awardAnimationExplore.draw(g, Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY);
                    }
                    Game.fntM.drawString(g, String.valueOf(Location.award2ExploreValue[i]), Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 33);
                }
                if (Location.award2ExploreCurrent >= Location.award2ExploreSize && Location.award2Explore[Location.award2ExploreCurrent << 2] > 0) {
                    final int i = Location.award2ExploreCurrent;
                    if (Game.collisionDetector(Location.award2Explore[(i << 2) + 2] - Location.scrollX + Location.awardAnimationExplore.rx, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 0, 0, Location.awardAnimationExplore.rw, Location.awardAnimationExplore.rh, ScreenCanvas.width, ScreenCanvas.height)) {
                        Location.awardAnimationExplore.draw(g, Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY);
                    }
                    Game.fntM.drawString(g, String.valueOf(Location.award2ExploreValue[i]), Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 33);
                }
            }
        }
    }
    
    /**
     * Draws fog for the 2x2 block whose top-left cell is (mi, mj) at screen position (x, y). Bit
     * 0x1 of a cell marks it explored.
     */
    static void drawFog(final Graphics g, final int mi, final int mj, final int x, final int y) {
        // Once any cell of the block is explored, no fog is drawn for it.
        if ((Location.map[mi][mj] & 0x1) == 0x1 || (Location.map[mi + 1][mj] & 0x1) == 0x1 || (Location.map[mi][mj + 1] & 0x1) == 0x1 || (Location.map[mi + 1][mj + 1] & 0x1) == 0x1) {
            return;
        }
        // Each flag is true when the neighbouring 2x2 block is fully unexplored
        boolean lu = true;
        boolean u = true;
        boolean ru = true;
        boolean l = true;
        boolean r = true;
        boolean ld = true;
        boolean d = true;
        boolean rd = true;
        // Neighbours outside the map keep their default of true and count as unexplored. The
        // checks read up to mi + 3 and mj + 3 whenever mi + 2 or mj + 2 is in range.
        if (mi - 2 >= 0 && mj - 2 >= 0) {
            lu = ((Location.map[mi - 2][mj - 2] & 0x1) == 0x0 && (Location.map[mi - 1][mj - 2] & 0x1) == 0x0 && (Location.map[mi - 2][mj - 1] & 0x1) == 0x0 && (Location.map[mi - 1][mj - 1] & 0x1) == 0x0);
        }
        if (mj - 2 >= 0) {
            u = ((Location.map[mi][mj - 2] & 0x1) == 0x0 && (Location.map[mi + 1][mj - 2] & 0x1) == 0x0 && (Location.map[mi][mj - 1] & 0x1) == 0x0 && (Location.map[mi + 1][mj - 1] & 0x1) == 0x0);
        }
        if (mi + 2 < Location.mapWidth && mj - 2 >= 0) {
            ru = ((Location.map[mi + 2][mj - 2] & 0x1) == 0x0 && (Location.map[mi + 3][mj - 2] & 0x1) == 0x0 && (Location.map[mi + 2][mj - 1] & 0x1) == 0x0 && (Location.map[mi + 3][mj - 1] & 0x1) == 0x0);
        }
        if (mi - 2 >= 0) {
            l = ((Location.map[mi - 2][mj] & 0x1) == 0x0 && (Location.map[mi - 1][mj] & 0x1) == 0x0 && (Location.map[mi - 2][mj + 1] & 0x1) == 0x0 && (Location.map[mi - 1][mj + 1] & 0x1) == 0x0);
        }
        if (mi + 2 < Location.mapWidth) {
            r = ((Location.map[mi + 2][mj] & 0x1) == 0x0 && (Location.map[mi + 3][mj] & 0x1) == 0x0 && (Location.map[mi + 2][mj + 1] & 0x1) == 0x0 && (Location.map[mi + 3][mj + 1] & 0x1) == 0x0);
        }
        if (mi - 2 >= 0 && mj + 2 < Location.mapHeight) {
            ld = ((Location.map[mi - 2][mj + 2] & 0x1) == 0x0 && (Location.map[mi - 1][mj + 2] & 0x1) == 0x0 && (Location.map[mi - 2][mj + 3] & 0x1) == 0x0 && (Location.map[mi - 1][mj + 3] & 0x1) == 0x0);
        }
        if (mj + 2 < Location.mapHeight) {
            d = ((Location.map[mi][mj + 2] & 0x1) == 0x0 && (Location.map[mi + 1][mj + 2] & 0x1) == 0x0 && (Location.map[mi][mj + 3] & 0x1) == 0x0 && (Location.map[mi + 1][mj + 3] & 0x1) == 0x0);
        }
        if (mi + 2 < Location.mapWidth && mj + 2 < Location.mapHeight) {
            rd = ((Location.map[mi + 2][mj + 2] & 0x1) == 0x0 && (Location.map[mi + 3][mj + 2] & 0x1) == 0x0 && (Location.map[mi + 2][mj + 3] & 0x1) == 0x0 && (Location.map[mi + 3][mj + 3] & 0x1) == 0x0);
        }
        // The tests are tried in order and the first match picks the frame, so these two patterns
        // take priority over the general cases below.
        if ((u ^ true) & lu & (ru ^ true) & l & r & (ld ^ true) & d & rd) {
            Animation.drawFrame(g, x, y, TILESET_TUMAN, 0);
        }
        else if (lu & u & !ru & l & r & !ld & !d & rd) {
            Animation.drawFrame(g, x, y, TILESET_TUMAN, 8);
        }
        else {
            // When none of the four side neighbours is fully unexplored, no edge frame applies.
            if (((u ? 0 : 1) & (l ? 0 : 1) & (r ? 0 : 1) & (d ? 0 : 1)) != 0) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 13);
                // Setting 0x5 marks all four cells explored and dirty. The visible pass then
                // repaints the block, and later fog passes return early for it.
                Location.map[mi][mj] |= 0x5;
                final short[] array = Location.map[mi + 1];
                final int n = mj;
                array[n] |= 0x5;
                final short[] array2 = Location.map[mi];
                final int n2 = mj + 1;
                array2[n2] |= 0x5;
                final short[] array3 = Location.map[mi + 1];
                final int n3 = mj + 1;
                array3[n3] |= 0x5;
            }
            else if (lu & u & ru & l & r & ld & d & rd) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 4);
            }
            else if ((u ^ true) & l & r & d) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 1);
            }
            else if (!l && u && r && d) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 3);
            }
            else if (u & l & (r ^ true) & d) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 5);
            }
            else if (u & l & r & (d ^ true)) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 7);
            }
            else if ((lu ^ true) & u & ru & l & r & ld & d & rd) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 9);
            }
            else if (lu & u & (ru ^ true) & l & r & ld & d & rd) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 10);
            }
            else if (lu & u & ru & l & r & (ld ^ true) & d & rd) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 11);
            }
            else if (lu & u & ru & l & r & ld & d & (rd ^ true)) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 12);
            }
            else if (rd & ((u ^ true) & (l ^ true) & r & d)) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 0);
            }
            else if (ld & ((u ^ true) & l & (r ^ true)) & d) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 2);
            }
            else if (u & ru & (l ^ true) & r & (d ^ true)) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 6);
            }
            else if (l & (lu & u) & (r ^ true) & (d ^ true)) {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 8);
            }
            else {
                Animation.drawFrame(g, x, y, TILESET_TUMAN, 13);
                Location.map[mi][mj] |= 0x5;
                final short[] array4 = Location.map[mi + 1];
                final int n4 = mj;
                array4[n4] |= 0x5;
                final short[] array5 = Location.map[mi];
                final int n5 = mj + 1;
                array5[n5] |= 0x5;
                final short[] array6 = Location.map[mi + 1];
                final int n6 = mj + 1;
                array6[n6] |= 0x5;
            }
        }
    }

    // Per-tick update and drawing of map objects: border and wave respawning,
    // auto-building and quest messages.

    public static void drawObjects(Graphics g) {
        ListItem lst = vsblObjectsList;
        while (lst != null) {
            GameObject go = lst.getValue();
            if (go != null) {
                go.draw(g);
            }
            lst = lst.next();
        }
        // visible static objects of these types are drawn on top
        lst = staticObjectsList;
        while (lst != null) {
            GameObject go = lst.getValue();
            // The full static list is scanned here, so each object is tested for visibility before
            // drawing.
            if (go != null && isVisible(go)
                    && (go.type == 228 || go.type == 226 || go.type == 227 || go.type == 229 || go.type == 230)) {
                go.draw(g);
            }
            lst = lst.next();
        }
    }

    public static void process() {
        // Runs once per game tick. The three counter checks below can return early, and then
        // everything after them is skipped for this tick.
        if (((++Main.consoleTicks) & 0x3f) == 0) {
            Main.outIntoConsole("", false);
        }

        // stored counter check: past the limit, show dialog 31 and leave
        if (Game.defRes[4] > 0) {
            String tmp = (String) Game.defTbl.get(GameObject.defCnt0);
            int cnt = Integer.parseInt(tmp);
            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(GameObject.defCnt0, ("" + cnt));

        }

        // -1 means no explore is in progress. Each tick clears a square of growing size. Once
        // progress passes 8 (12 when supercharged), the minimap is updated with that final size
        // and the explore ends.
        if (iMagicExploreProgress != -1) {
            iMagicExploreProgress++;

            int addSuperChargeEffect = 8;
            if (fSuperchargeIsActive) {
                addSuperChargeEffect = 12;
            }

            if (iMagicExploreProgress > addSuperChargeEffect) {
                iMagicExploreProgress = -1;
                Buffer.updateMiniMap(iMagicI, iMagicJ, addSuperChargeEffect);
                if (level == 17 && tmCureHint == 14) {
                    tmPerformedHint(14);
                }
            } else {
                Script.clearSquareMap(iMagicI, iMagicJ, iMagicExploreProgress);
            }
        }

        processMagicOnUnit();

        // This check shares the defCnt1 count with the other defCnt1 checks of this class. If three
        // of them run in one tick, a count of 0 becomes 1, then 2, and the third check returns
        // within the same tick.
        String defRes = (String) Game.defTbl.get(HighScores.androidCRC);
        if (defRes == null || Integer.parseInt(defRes) > 0) {
            String tmp = (String) Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmp);
            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(defCnt1, ("" + cnt));
        }

        animFireSmall.setNextFrame();

        animFireMed.setNextFrame();

        animFireBig.setNextFrame();

        animFireLSmall.setNextFrame();

        animFireLMed.setNextFrame();

        animFireLBig.setNextFrame();

        animFireRSmall.setNextFrame();

        animFireRMed.setNextFrame();

        animFireRBig.setNextFrame();

        awardAnimationKill.setNextFrame();

        awardAnimationExplore.setNextFrame();

        animBuildSmoke.setNextFrame();

        animBuildSmokeSmall.setNextFrame();

        dayTicks++;
        // A day lasts 1200 ticks. dayTicks is never reset here, so the respawn and wave moduli
        // below use the total tick count.
        if (dayTicks % 1200 == 0) {
            currentDay++;
            animDays.currentFrame = 0;
            animDays.setPlay(true);
        }

        // buildStack is refreshed every 40 ticks, and buildRepaireNum is cleared on every other
        // tick. Example: 3 gnome houses give 30. On difficulty 2 that halves to 15, on difficulty
        // 1 it becomes 20. With castle level 2 the stack is 20 + 30 = 50. A dead castle keeps the
        // last value.
        if (++buildTick >= 40) {
            buildTick = 0;

            if (!Script.isObjectIsDead(castle)) {
                int gnomeStack = iGnomeHouelPresent * 10;
                if (level != 17) {
                    if (Game.difficulty_level == 2) {
                        gnomeStack >>= 1;
                    } else if (Game.difficulty_level == 1) {
                        gnomeStack -= gnomeStack / 3;
                    }
                }
                buildStack = gnomeStack + (10 + (castle.level * 10));
            }
        } else {
            buildRepaireNum = 0;
        }

        processScroll();

        // Stealing on level 10 starts at tick 12000 (day 10) and repeats every 3600 ticks (3
        // days). It needs an open sarcophagus and wizardGlobalLevel below 3.
        pauseStealHero = 3600;
        startStealing = 12000;
        if (level == 10 && dayTicks >= startStealing && ((dayTicks % pauseStealHero) == 0 && wizardGlobalLevel < 3) &&
                lstOpenHeroSarcophagus != null && lstOpenHeroSarcophagus.length() > 0) {
            ListItem lst = dynamicObjectsList;
            ListItem lstHeroes = new ListItem();
            while (lst != null) {
                GameObject gObj = lst.getValue();
                if (gObj != null && (!Script.isObjectIsDead(gObj)) &&
                        gObj.objectType == 1 && ((gObj.state == 5) || (gObj.state == 8)
                        || (gObj.state == 4))) {
                    lstHeroes.add(gObj);
                }

                lst = lst.next();
            }

            // Needs at least 4 live heroes in state 4, 5 or 8.
            if (lstHeroes != null && lstHeroes.length() > 3) {
                int index = Main.rnd(lstOpenHeroSarcophagus.length());
                sarcophagus = lstOpenHeroSarcophagus.elementAt(index).getValue();

                index = Main.rnd(lstHeroes.length());
                DynamicObject hero2steal = (DynamicObject) lstHeroes.elementAt(index).getValue();

                useMagicOnUnit(hero2steal, null, 35, 2);

            }

        }

        Location.processObjects(missilies, 1);

        int oldCellIMin = cellIMin;
        int oldCellJMin = cellJMin;

        int width = ScreenCanvas.width;

        int numericObj = width / cellWidth + 1;
        cellIMin = cellIMin1 + numericObj;
        cellJMin = cellJMin1;

        cellIMin += scrollVsblTilesX;

        cellIMin += scrollVsblTilesY;

        cellJMin -= scrollVsblTilesX;

        cellJMin += scrollVsblTilesY;

        if (Math.abs(oldCellIMin - cellIMin) >= (numericObj >> 1) || Math.abs(oldCellJMin - cellJMin) >= (numericObj >> 1)) {
            ListItem lst = vsblObjectsList;
            while (lst != null) {
                GameObject gObj = lst.getValue();
                if (gObj != null) {
                    checkVisibleZone(gObj);
                }
                lst = lst.next();
            }
        }

        // Only runs while the key is absent or positive. Once it is set to -1, later ticks skip
        // it. The old value, or a random delay if there was none, is kept under the second key.
        String tmp = (String) Game.defTbl.get(GetResource.androidDefResKey);
        if (tmp == null || Integer.parseInt(tmp) > 0) {
            Game.defTbl.put(GetResource.androidDefResKey, "-1");
            Game.defTbl.put(new String(UtilsMaj.str_bcActivateURL), tmp == null ? "" + UtilsMaj.getRandomDelay() : tmp);
        }

// process visible static object
        Script.getCellMinMax(cellIMin, cellJMin, 12, cellMapDynamicObjects.length, cellMapDynamicObjects[0].length);
        int cIMin = Script.cellMinMax[0];
        int cJMin = Script.cellMinMax[1];
        int cIMax = Script.cellMinMax[2];
        int cJMax = Script.cellMinMax[3];

        // The cell window is widened by 2 cells on each side and clamped to the static map bounds.
        int i = cIMin - 2;
        int j = cJMin - 2;
        int lim_i = cIMax + 2;
        int lim_j = cJMax + 2;

        if (i < 0) {
            i = 0;
        }
        if (j < 0) {
            j = 0;
        }
        if (lim_i > cellMapStaticObjects.length - 1) {
            lim_i = cellMapStaticObjects.length - 1;
        }
        if (lim_j > cellMapStaticObjects[0].length - 1) {
            lim_j = cellMapStaticObjects[0].length - 1;
        }

        // The flag is true only for the visible-cell pass. The full static and dynamic passes
        // below run with it false.
        visibleObjectsProcess = true;

        for (; i <= lim_i; i++) {
            for (int j1 = j; j1 <= lim_j; j1++) {
//process static objects in visible cells            
                processObjects(cellMapStaticObjects[i][j1], 2);
            }
        }
        visibleObjectsProcess = false;
        Location.processObjects(staticObjectsList, 2);
        Location.processObjects(dynamicObjectsList, 3);
        sort();

        // Level 14: once per day from day 1, one random dead body leaves the list. pause_day
        // advances even when the list is empty.
        if (level == 14 && currentDay >= 1 && currentDay - pause_day >= 1) {
            pause_day = currentDay;
            if (Location.deadBodies != null && Location.deadBodies.length() > 0) {
                int rnd = Main.rnd(Location.deadBodies.length());
                GameObject gobj = Location.deadBodies.elementAt(rnd).getValue();
                Location.deadBodies.del(gobj);
                gobj.state2 = 21;
                gobj.setPassabilityCell(0);
            }
        }

        //dwarf quest
        if (level == 8 && questState == 0 && (questState2 == 0 || questState2 == 12 || questState2 == 13) && !quest_dwarves_begin && currentDay >= 12) {
            String message;
            String title;

            if (questState2 == 0) {
                title = StringTable.getProperty("sMessageTitle");
                message = StringTable.getProperty("sMessageL" + level + "_1");
                int dialogPos = 0;
                KDialog.initGameMessageDialog(title, message, 7, dialogPos, true);
                questState2 = 12;
            } else if (questState2 == 12) {
                title = StringTable.getProperty("sMessageTitle2");
                message = StringTable.getProperty("sMessageL" + level + "_2");
                int dialogPos = 2;
                KDialog.initGameMessageDialog(title, message, 7, dialogPos, true);
                questState2 = 13;
            } else if (questState2 == 13) {
                title = StringTable.getProperty("sMessageTitle3");
                message = StringTable.getProperty("sMessageL" + level + "_3");
                int dialogPos = 1;
                KDialog.initGameMessageDialog(title, message, 7, dialogPos, true);
                questState2 = 0;
                quest_dwarves_begin = true;
            }

        } else if (level == 8 && questState == 0 && questState2 == 4 && quest_dwarves_begin) {
            questState = 3;
            questState2 = 6;
            KDialog.initDialog(17);
        } else if (questState != 0) {
            endQuestPause++;
            if (endQuestPause % 200 == 0) {
                endQuestPause = 0;
                if (questState == 1) {
                    if (questState2 == 1) {
                        KDialog.initDialog(19);
                    } else if (questState2 == 3) {
                        KDialog.initDialog(19);
                    } else if (questState2 == 7) {
                        KDialog.initDialog(19);
                    } else {
                        KDialog.initDialog(19);
                    }
                    Game.state = 21;
                } else if (questState == 2) {
                    if (questState2 == 8) {
                        questState = 3;
                        KDialog.initDialog(17);
                    } else if (questState2 == 9) {
                        questState = 3;
                        KDialog.initDialog(17);
                    } else if (questState2 == 2) {
                        questState = 3;
                        KDialog.initDialog(17);
                    } else if (Game.isSkirmish()) {
                        questState = 3;
                        KDialog.initSkirmishStatisticDialog(GameDialog.getSkirmishVictory());
                    } else {
                        questState = 3;
                        KDialog.initDialog(17);
                    }
                }
            }
        }

        String platformRes = (String) Game.defTbl.get(HighScores.platform);
        if (platformRes == null || Integer.parseInt(platformRes) > 0) {
            String tmpPlatform = (String) Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmpPlatform);

            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(defCnt1, ("" + cnt));
        }

        if (respawnLastIndex > 0) {
            for (int border = 0; border < respawnLastIndex; border++) {

                if ((dayTicks % pauseRespaun[border]) == 0 && borderRespawnType[border] != null) {
                    if (currentDay >= startTimeBorderRespaun[border] && (currentDay <= endTimeBorderRespaun[border] && endTimeBorderRespaun[border] != -1 || endTimeBorderRespaun[border] == -1)) {

                        for (int im = 0; im < Location.numBorderMonsters[border]; im++) {
                            int type_ = Location.borderRespawnType[border][Main.rnd(borderRespawnType[border].length)];
                            int respawnIJ = Script.getRespawnIJ(Location.borderRespawnIJ[border], border);
                            // On level 8 at quest step 5, type 81 spawns in group 1 instead of the
                            // border's group.
                            if (level == 8 && questState2 == 5 && type_ == 81) {
                                Script.createObject2(respawnIJ, type_, 999, 1, null);
                            } else {
                                Script.createObject2(respawnIJ, type_, 999, borderRespaunGroup[border], null);
                            }
                        }
                    }

                }
            }
        }

        if (wavesLastIndex > 0) {
            // Each wave fires once, at the first multiple of its own pause on the global tick
            // count, and then moves to the next wave. With pauses {600, 1000}, wave 0 fires at
            // tick 600 and wave 1 at tick 1000, not at 1600. After the last wave the stream stops.
            for (int j1 = 0; j1 < wavesLastIndex; j1++) {
                if (currentWave[j1] < wavesPause[j1].length) {
                    if ((dayTicks % wavesPause[j1][currentWave[j1]]) == 0) {
                        Main.out("dayTicks=" + dayTicks);
                        Main.out("currentWave[j]=" + currentWave[j1]);
                        Main.out("wavesPause[j][currentWave[j]]=" + wavesPause[j1][currentWave[j1]]);

                        for (int monster = 0; monster < Location.monstersInWaves[j1][currentWave[j1]]; monster++) {
                            int type_ = Location.wavesTypes[j1][currentWave[j1]][Main.rnd(wavesTypes[j1][currentWave[j1]].length)];
                            int respawnIJ = Script.getRespawnIJ(Location.wavesRespawnIJ[j1], monster);
                            Script.createObject2(respawnIJ, type_, 999, wavesRespaunGroup[j1], null);
                        }
                        currentWave[j1]++;
                    }
                }
            }
        }

        // Auto-build picks one need, first match wins. A graveyard (53) when more than 6 heroes
        // died and none exists. A fountain (49) when over 12 heroes and fewer fountains than
        // statues. A house (50) per 4 heroes, so 9 heroes want 2 houses. Otherwise a canal part.
        boolean fNeedFindArea = false;
        boolean findArea = false;
        int iNeedBuildType = 0;
        if (iHeroesDead > 6 && iGraveyardPresent < 1) {
            fNeedFindArea = true;
            iNeedBuildType = 53;
        } else if (iHeroesPresent > 12 && iStatuePresent > 0 && iFountainPresent < iStatuePresent) {
            fNeedFindArea = true;
            iNeedBuildType = 49;
        } else if ((iHeroesPresent >> 2) > iHousePresent) {
            fNeedFindArea = true;
            iNeedBuildType = 50;
        } else if (iBuildingsPresent + iHousePresent - iCanalizationPresent * numBuildingsForCanalization >= iCanalizationPresent * numBuildingsForCanalization && (iBuildingsPresent + iHousePresent) >= numBuildingsForCanalization) {
            fNeedFindArea = true;
            if ((iCanalizationPresent & 1) == 0) {
                iNeedBuildType = 51;
            } else {
                iNeedBuildType = 52;
            }
        }

        if (fNeedFindArea) {
            // A met need leads to a build attempt on only 5% of ticks (rnd(1000) < 50).
            if (Main.rnd(1000) < 50) {
                findArea = true;
            }
        }

        if (findArea && (Game.state != 23)) {

            // pick a random own building and try to build near it
            int numberOfBuilding = 0;
            ListItem lst = dynamicObjectsList;
            GameObject go = null;
            while (lst != null) {
                go = lst.getValue();
                if (go != null && go.objectType == 3 && go.group == 1 && go.type != 51 && go.type != 52 && go.type != 42 &&
                        go.type != 47 && go.type != 13 && go.type != 14 && go.type != 50 && go.type != 49 &&
                        go.type != 53 && go.type != 28 && go.type != 29 && go.type != 27 &&
                        go.type != 76
                        ) {
                    numberOfBuilding++;
                }
                lst = lst.next();
            }
            // The second loop stops at the (n+1)-th qualifying building. go still holds that
            // building, because the list advances after the test.
            int n = Main.rnd(numberOfBuilding);
            lst = dynamicObjectsList;
            while (lst != null && n >= 0) {
                go = lst.getValue();
                if (go != null && go.objectType == 3 && go.group == 1 && go.type != 51 && go.type != 52 && go.type != 42 &&
                        go.type != 47 && go.type != 13 && go.type != 14 && go.type != 50 && go.type != 49 &&
                        go.type != 53 && go.type != 28 && go.type != 29 && go.type != 27 &&
                        go.type != 76
                        ) {
                    n--;
                }
                lst = lst.next();
            }
            // The search area is 15x15, centred on the chosen building and kept 10 cells from the
            // map edges. With mapWidth 64 and I = 50: x = 43, and 43 + 15 > 54, so w = 11. An area
            // with w or h <= 0 is skipped.
            int zone = 7;
            int x = go.I - zone;
            int y = go.J - zone;
            int w = (zone << 1) + 1;
            int h = (zone << 1) + 1;
            zone = 10;
            if (x < zone) {
                x = zone;
            }
            if (x + 15 > mapWidth - zone) {
                w = mapWidth - zone - x;
            }
            if (y < zone) {
                y = zone;
            }
            if (y + 15 > mapHeight - zone) {
                h = mapHeight - zone - y;
            }

            if (w > 0 && h > 0) {

                int index = Script.getAnimID(iNeedBuildType);

                GameDialog.objectType = iNeedBuildType;
                GameDialog.objectMaskOffset = (int[]) StringTable.commonData.get("offset" + index);
                GameDialog.objectMaskWHR = (int[]) StringTable.commonData.get("bitmapWHR" + index);
                GameDialog.objectMask = (int[]) StringTable.commonData.get("bitmap" + index);

                boolean ok = false;
                // Only one random cell is tried per tick. If the mask check fails, nothing is
                // built until a later tick.
                GameDialog.buildI = Main.rnd(x, x + w);
                GameDialog.buildJ = Main.rnd(y, y + h);

                ok = GameDialog.checkBuildMask();
                if (ok) {
                    GameDialog.clearBuildArea();
                    int addTaskToHero = 1;

                    int i_ = GameDialog.buildI;
                    int j_ = GameDialog.buildJ;
                    // mapIsoCoords interleaves rows: row 2i holds the X and row 2i+1 the Y of cell
                    // (i, j). X is moved by half a cell to centre it.
                    int isoX_ = mapIsoCoords[GameDialog.buildI << 1][GameDialog.buildJ] + cellWidthDiv2;
                    int isoY_ = mapIsoCoords[((GameDialog.buildI << 1) + 1)][GameDialog.buildJ];

                    int type_ = GameDialog.objectType;

                    addObject(i_, j_, isoX_, isoY_, type_, addTaskToHero != 0, null, 1, 99, 1);
                    Main.out("AutoBuilded building type_" + GameDialog.objectType);
                }

            }
        }

        String jarSzRes = (String) Game.defTbl.get(GameObject.jarSz);
        if (jarSzRes == null || Integer.parseInt(jarSzRes) > 0) {
            String tmpJar = (String) Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmpJar);
            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(defCnt1, ("" + cnt));
        }

        if ((level != 17) && Game.smsPayEnabled[0]) {
            // The counter is capped at 9999 so it cannot overflow. The dialog appears after 3600
            // ticks, at most once (smsShowCount < 1), only while chest is below 1000, and never on
            // level 17.
            if (smsPauseCounter < 9999) {
                smsPauseCounter++;
            }
            if (smsPauseCounter >= 3600 && Game.smsShowCount < 1) {
                if (chest < 1000) {
                    Game.smsShowCount++;
                    smsPauseCounter = 0;
                    KDialog.initDialog(21);
                }

            }
        }

        tmProcessHint();
        scProcess();
    }


    public static void processObjects(ListItem lst, int objectsType) {
        boolean completed = true; // Признак завершения квеста
        boolean enemiesAlive = false; // Флаг наличия врагов
        int monstersCount = 0; // Счетчик количества монстров
        GameObject go; // Текущий игровой объект

        for (; lst != null; lst = lst.next()) {
            go = lst.getValue();
            // Objects in state 6 or 1048576 are neither processed nor counted toward quest goals.
            if ((go != null) && go.state != 6 && go.state != 1048576) {
                go.process();

                // Проверка завершения квеста по объектам типа 3
                if (objectsType == 3 && (questState == 0 || (questState != 0 && level == 1))) {
                    // A skirmish counts its lairs and skips the campaign levels' rules.
                    if (Game.isSkirmish()) {
                        enemiesAlive |= go.type == TYPE_MONSTERS_LAIR_SUMMER && !Script.isObjectIsDead(go);
                        continue;
                    }
                    // Here continue advances the outer for loop and skips the check after the
                    // switch.
                    switch (level) {
                        case 0:
                            completed = false;
                            continue;
                        case 1:
                            if ((go.type == 80 || go.objectType == 5) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            continue;
                        case 2:
                            completed = false;

                            if (((go.type == 89) || (go.type == 91) || (go.type == 90) || (go.type == 93) || (go.type == 71) || (go.type == 72) || (go.type == 73) || (go.type == 74)) && !Script.isObjectIsDead(go)) {
                                enemiesAlive = true;
                            }
                            continue;
                        case 3:
                            if (((go.type == 86) || (go.type == 84) || (go.type == 85) || (go.objectType == 5)) && !Script.isObjectIsDead(go)) {
                                if ((go.group != 1) && (go.group != 3)) {
                                    completed = false;
                                }
                            }
                            continue;
                        case 4:
                            // Before day 31 this level can never complete. After that it completes
                            // once no type 82 object is alive.
                            if (currentDay <= 30 || (currentDay > 30 && go.type == 82 && !Script.isObjectIsDead(go))) {
                                completed = false;
                            }
                            if (go.objectType == 5 && !Script.isObjectIsDead(go)) {
                                monstersCount++;
                            }
                            continue;
                        case 5:
                            if ((go.type == 83) || (go.type == 75)) {
                                if (Script.isObjectIsDead(go)) {
                                    continue;
                                }
                                if (go.type == 75) {
                                    monstersCount++;
                                }
                                completed = false;
                            }
                            continue;
                        case 6:
                            if ((go.type == 88) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            continue;
                        case 7:
                            completed = false;

                            if (((go.type == 251) || (go.type == 250)) && !Script.isObjectIsDead(go)) {
                                enemiesAlive = true;
                            }
                            continue;
                        case 8:
                            if (((go.type == 76) || (go.type == 26)) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            if (go.type == 68 && !Script.isObjectIsDead(go)) {
                                enemiesAlive = true;
                                monstersCount++;
                            }
                            continue;
                        case 9:
                            if ((currentDay <= 40) || ((currentDay > 40) && (go.type == 94) && !Script.isObjectIsDead(go))) {
                                completed = false;
                            }
                            continue;
                        case 10:
                            if ((go.type == 248) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            break;
                        case 14:
                            break;
                        default:
                            completed = false;
                            continue;
                    }
                    // Для уровней 10 и 14 дополнительно проверяются объекты типов 30 и 92
                    if ((go.type == 30 || go.type == 92) && !Script.isObjectIsDead(go)) {
                        completed = false;
                    }
                }
            }
        }

        // On level 1 an unmet goal clears both quest states and the end pause, unless questState
        // is already 1.
        if (objectsType == 3 && level == 1 && !completed && questState != 1) {
            questState2 = 0;
            questState = 0;
            endQuestPause = 0;
        }

        // Проверка завершения квеста
        if (objectsType == 3 && questState == 0 && Game.isSkirmish()) {
            // A skirmish is won on the victory chosen in its menu: no lair left, the chest's goal
            // or the days held. It is lost as a level is, with the castle.
            int task = GameDialog.msSelTab[GameDialog.MNU_VICTORY];
            if (Script.isObjectIsDead(castle)) {
                questState = 1;
            } else if (task == GameDialog.MSV_DESTROY_ALL ? !enemiesAlive : task < GameDialog.MSV_HOLD_NEWBY ? chest >= SKIRMISH_ACCUM_CHEST[task - GameDialog.MSV_ACCUM_NEWBY] : currentDay >= SKIRMISH_HOLD_DAYS[task - GameDialog.MSV_HOLD_NEWBY]) {
                questState = 2;
            }
        } else if (objectsType == 3 && questState == 0) {
            if (level == 2) {
                // With N dead bodies, N - 1 reanimations are enough: 5 bodies and 4 reanimated
                // rats give outcome 14.
                if (deadBodies != null && reanimateRats >= deadBodies.length() - 1) {
                    questState2 = 14;
                    completed = true;
                } else {
                    if (!enemiesAlive) {
                        questState2 = 15;
                        completed = true;
                    }
                }
            } else if (level == 5) {
                // Once no type 75 object is alive and the first timer is set, every respawn timer
                // is cleared. The array must be non-null and non-empty on this level.
                if (monstersCount == 0 && endTimeBorderRespaun[0] != 0) {

                    int l = endTimeBorderRespaun.length;
                    for (int i = 0; i < l; i++) {
                        if (endTimeBorderRespaun[i] != 0)
                            endTimeBorderRespaun[i] = 0;
                    }
                }

            } else if (level == 7) {
                // Past day 40 the quest ends with state 1 and returns early, skipping the castle
                // check below.
                if (currentDay > 40) {
                    questState = 1;
                    return;
                }
                // The chest threshold is tested first, so reaching 40000 gives outcome 8 even when
                // no enemies remain.
                if (chest >= 40000 || !enemiesAlive) {
                    completed = true;
                    questState = 2;
                    if (chest >= 40000) {
                        questState2 = 8;
                    } else if (!enemiesAlive) {
                        questState2 = 9;
                    }
                }
            }
            // A dead castle overrides any outcome set above, including the level 7 result.
            if (Script.isObjectIsDead(castle)) {
                questState = 1;
            } else if (level == 4 && monstersCount <= 1) {
                questState = 1;
                questState2 = 7;
            } else if (level == 8 && !completed && questState2 == 0 && questState == 0) {
                if (!enemiesAlive) {
                    questState2 = 4;
                    questState = 2;
                }
            } else if (completed) {
                if (questState2 == 5) {
                    if (!quest_dwarves_begin) {
                        questState2 = 1;
                        questState = 1;
                    } else {
                        questState2 = 2;
                        questState = 2;
                    }
                } else if (quest_dwarves_begin || level == 8) {
                    questState2 = 3;
                    questState = 1;
                } else {
                    if (questState == 0) {
                        questState = 2;
                    }
                }
            } else {
                // An unmet goal sets questState back to 0 and clears the end pause on every call.
                questState = 0;
                endQuestPause = 0;
            }
        }
    }

    /**
     * mapIsoCoords keeps the screen x of cell (ii, jj) in row 2*ii and its y in row 2*ii + 1. The
     * remaining offset is set so this cell ends up at the screen centre.
     */
    public static void setScroll(int ii, int jj) {
        addScrollX =
                mapIsoCoords[ii << 1][jj] -
                        scrollX -
                        (ScreenCanvas.width >> 1);

        addScrollY =
                mapIsoCoords[(ii << 1) + 1][jj] -
                        scrollY -
                        (ScreenCanvas.height >> 1);
    }

    public static void setScroll(int ii, int jj, boolean smooth) {
        smooth_scroll = smooth;
        setScroll(ii, jj);
    }

    public static void processScroll() {
        // Центр экрана
        int cx = (ScreenCanvas.width >> 1);

        int cy = (ScreenCanvas.height >> 1);

        // Map cell under the screen centre, by the same transform as getIsoCell. It is used only
        // to stop scrolling past the map edge.
        int ici = (scrollX + cx - cellWidthDiv2 + ((scrollY + cy) << 1)) / cellWidth;

        int icj = (((scrollY + cy) << 1) - (scrollX + cx - cellWidthDiv2)) / cellWidth;

        if (scrollToGameObject != null) {
            addScrollX = scrollToGameObject.x - scrollX - (ScreenCanvas.width >> 1);
            addScrollY = scrollToGameObject.y - scrollY - (ScreenCanvas.height >> 1);


            if (Game.state == 22 && ScreenCanvas.width > ScreenCanvas.height) {
            addScrollX -= (Dialog.iBuffW >> 1);
        }
        }

        // Outside state 22, following an object is a one-shot jump.
        if (Game.state != 22) scrollToGameObject = null;

        int csX = correctScrollX(addScrollX);
        int csY = correctScrollY(addScrollY);

        int acsX = Math.abs(csX);
        int acsY = Math.abs(csY);

        // Счётчик вызовов в defTbl: при превышении показывается диалог и игра переходит в другое состояние
        if (Game.defRes[2] > 0) {
            // The counter is kept as a decimal string. The entry must exist and parse, or parseInt
            // throws NumberFormatException.
            int cnt = Integer.parseInt((String) Game.defTbl.get(GameObject.defCnt0));
            if (cnt > 1) {
                KDialog.defAbout = true;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            Game.defTbl.put(GameObject.defCnt0, Integer.toString(cnt + 1));
        }

        boolean fExit = false;
        while (!fExit) {
            // Edge checks use the centre cell from the start of the call, since ici and icj are
            // not updated inside the loop.
            if (ici < 0 && addScrollX < 0)
                addScrollX = 0;
            if (ici < 0 && addScrollY < 0)
                addScrollY = 0;
            if (icj < 0 && addScrollX > 0)
                addScrollX = 0;
            if (icj < 0 && addScrollY < 0)
                addScrollY = 0;
            if (ici >= mapWidth && addScrollX > 0)
                addScrollX = 0;
            if (ici >= mapWidth && addScrollY > 0)
                addScrollY = 0;
            if (icj >= mapHeight && addScrollX < 0)
                addScrollX = 0;
            if (icj >= mapHeight && addScrollY > 0)
                addScrollY = 0;

            // Each pass moves by the clamped step, or by the remainder once that is smaller, so
            // the whole offset is consumed within this one call.
            if (Math.abs(addScrollX) < acsX)
                csX = addScrollX;
            if (Math.abs(addScrollY) < acsY)
                csY = addScrollY;
            scrollX += csX;
            scrollY += csY;

            // The shift values hold the pixel offset inside the first visible tile. Crossing a
            // tile boundary moves the visible tile index by one.
            shiftScrollH += csX;
            shiftScrollV += csY;

            if (csX < 0) {
                while (shiftScrollH < 0) {
                    shiftScrollH += cellWidth;
                    scrollVsblTilesX--;
                }
            }
            // A step is at most one eighth of a cell, so a single wrap per pass is enough.
            if (csX > 0 && shiftScrollH >= cellWidth) {
                shiftScrollH -= cellWidth;
                scrollVsblTilesX++;
            }
            if (csY < 0 && shiftScrollV < 0) {
                shiftScrollV += cellHeight;
                scrollVsblTilesY --;
            }
            if (csY > 0 && shiftScrollV >= cellHeight ) {
                shiftScrollV -= cellHeight;
                scrollVsblTilesY ++;
            }

            addScrollX -= csX;
            addScrollY -= csY;
            // A smooth scroll takes one step per call.
            fExit = (addScrollX == 0 && addScrollY == 0) || smooth_scroll;
        }
        if (addScrollX == 0 && addScrollY == 0) smooth_scroll = false;
    }

    // Ограничение шага прокрутки восьмой частью клетки

    public static int correctScrollX(int scroll) {

        int newScroll=scroll;

        // For negative steps the shift applies after negation. With cellWidth 30 the limits are 3
        // and -4, since -30 >> 3 is -4.
        if (Math.abs(scroll) > cellWidth >> 3) {
            if (scroll > 0){
                newScroll = cellWidth >> 3;
            } else{
                newScroll = -cellWidth >> 3;
            }
        }
        return newScroll;
    }

    public static int correctScrollY(int scroll)
    {

        int newScroll = scroll;

        if (Math.abs(scroll) > cellHeight >> 3) {
            if (scroll > 0) {
                newScroll = cellHeight >> 3;
            } else {
                newScroll = -cellHeight >> 3;
            }
        }
        return newScroll;
    }

    // преобразование экранных координат стилуса в координаты клетки карты
    public static void getIsoCell() {
        // With cellWidth 32 and cellWidthDiv2 16, stylus plus scroll at (48, 16) gives cursorI =
        // (48 - 16 + 32) / 32 = 2 and cursorJ = (32 - 32) / 32 = 0. Division truncates toward
        // zero, so points slightly before the origin also map to 0.
        cursorI = (Stylus.stX + scrollX - cellWidthDiv2 + ((Stylus.stY + scrollY) << 1)) / cellWidth;
        cursorJ = (((Stylus.stY + scrollY ) << 1) - (Stylus.stX + scrollX - cellWidthDiv2)) / cellWidth;
    }

    /**
     * Chains getShortPath segments from the last reached cell until a segment makes no progress or
     * the goal is reached. The result is a new array of packed (i << 16) | j steps, empty when no
     * step was possible. The shared buffer is then emptied, so calls must not overlap.
     */
    public static int[] GetPath(int beginI, int beginJ, int endI, int endJ, int type) {
        iPFNearestX = beginI;
        int currX = beginI;
        iPFNearestY = beginJ;
        int currY = beginJ;

        boolean fExit = false;
        while (!fExit) {

            getShortPath(currX, currY, endI, endJ);
            if (iPFNearestX == currX && iPFNearestY == currY) {
                fExit = true;
            }
            else if (iPFNearestX == endI && iPFNearestY == endJ) {
                fExit = true;
            }
            currX = iPFNearestX;
            currY = iPFNearestY;
        }

        if (vPFPathSize == 0)
            Main.out("pathSize == 0;");

        int path[] = new int[vPFPathSize];
        System.arraycopy(vPFPath, 0, path, 0, vPFPathSize);
        vPFPathSize = 0;

        return path;
    }

    // Поиск участка пути в локальном окне карты вокруг старта и цели; шаги дописываются в vPFPath
    private static boolean getShortPath(int _startX, int _startY, int _endX, int _endY) {

        int w = mapWidth;

        int h = mapHeight;

        int iDir, iPFDX, iPFDY, iPFStartX, iPFStartY, iPFEndX, iPFEndY;
        int iPFMapX, iPFMapY, iPFStartX1, iPFStartY1, iPFEndX1, iPFEndY1;
        int Ni, dc, dn, i, j, ii, jj, ii1, jj1, di1, dj1;

        dc = 0;

        iPFDX = _endX - _startX;
        iPFDY = _endY - _startY;

        // A goal farther than 30 cells on an axis is replaced by an intermediate target 30 cells
        // along that axis. GetPath then continues from the point reached.
        if (Math.abs(iPFDX) > 30) {
            if (iPFDX < 0)
                iPFDX = -30;
            else iPFDX = 30;
        }
        if (Math.abs(iPFDY) > 30) {
            if (iPFDY < 0)
                iPFDY = -30;
            else iPFDY = 30;
        }

        iPFStartX = _startX;
        iPFStartY = _startY;
        iPFEndX = _startX + iPFDX;
        iPFEndY = _startY + iPFDY;

        // The window is centred on the span between start and goal. With dx = 10 its edge sits 15
        // cells before the smaller x, so start and goal land at local 15 and 25. The clamp to 30
        // keeps both endpoints between local 5 and 35.
        iPFMapX = Math.min(iPFStartX, iPFEndX) - ((40 - Math.abs(iPFDX)) >> 1);
        iPFMapY = Math.min(iPFStartY, iPFEndY) - ((40 - Math.abs(iPFDY)) >> 1);

        iPFStartX1 = iPFStartX - iPFMapX;
        iPFStartY1 = iPFStartY - iPFMapY;
        iPFEndX1 = iPFEndX - iPFMapX;
        iPFEndY1 = iPFEndY - iPFMapY;

        iPFNearestX = iPFStartX1;
        iPFNearestY = iPFStartY1;
        j = iPFMapY;
        for (jj = 0; jj < iPFMapH; ++jj) {
            i = iPFMapX;
            for (ii = 0; ii < iPFMapW; ++ii) {
                // Cells with map bit 2 set and cells outside the map become walls (127), and other
                // cells start as unvisited (126). Any value below 126 is a step count from the
                // start, which holds 0.
                if (i >= 0 && i < w && j >= 0 && j < h)
                    iPFMap[jj][ii] = (short) (((map[i][j] & 2) != 0) ? 127 : 126);
                else
                    iPFMap[jj][ii] = 127;
                ++i;
            }
            ++j;
        }
        iPFMap[iPFStartY1][iPFStartX1] = 0;
        i = 0;
        boolean fFinded = false;
        // Runs up to 10 rounds of greedy stepping followed by local wave expansion. Each round
        // restarts from the closest point found so far.
        while (i < 10) {
            fFinded = true; // Так начинаем поиск сначала из лучшего приближения
            while (fFinded) {
                fFinded = false;
                ii = iPFEndX1 - iPFNearestX;
                jj = iPFEndY1 - iPFNearestY;
                iDir = getDirNum(ii, jj);
                Ni = iPFMap[iPFNearestY][iPFNearestX];
                dc = ii * ii + jj * jj;
                ii = iPFNearestX + iDirXY[iDir][0];
                jj = iPFNearestY + iDirXY[iDir][1];
                // A free cell that was already numbered is renumbered here as well, so the greedy
                // walk can cross its own trail.
                if (ii >= 0 && ii < iPFMapW && jj >= 0 && jj < iPFMapH && iPFMap[jj][ii] < 127) {
                    ii1 = iPFEndX1 - ii;
                    jj1 = iPFEndY1 - jj;
                    dc = ii1 * ii1;
                    iDir = jj1 * jj1;
                    dc += iDir;
                    iPFMap[jj][ii] = Ni + 1;
                    iPFNearestX = ii;
                    iPFNearestY = jj;
                    fFinded = true;
                }

                else {
                    // When the direct step is blocked, one of the two neighbouring directions is
                    // picked at random and tried first. A turn is taken only if it brings the
                    // point strictly closer to the goal.
                    int rot = Main.rnd.nextInt() & 1;
                    if (rot == 0) rot = -1;
                    ii1 = iPFNearestX + iDirXY[iDir + rot][0];
                    jj1 = iPFNearestY + iDirXY[iDir + rot][1];

                    if (ii1 >= 0 && ii1 < iPFMapW && jj1 >= 0 && jj1 < iPFMapH && iPFMap[jj1][ii1] < 127) {
                        di1 = iPFEndX1 - ii1;
                        dj1 = iPFEndY1 - jj1;
                        dn = di1 * di1;
                        dn += dj1 * dj1;
                        if (dc > dn) {
                            dc = dn;
                            iPFMap[jj1][ii1] = Ni + 1;
                            iPFNearestX = ii1;
                            iPFNearestY = jj1;
                            fFinded = true;
                        }
                    }

                    if (!fFinded) {
                        ii1 = iPFNearestX + iDirXY[iDir - rot][0];
                        jj1 = iPFNearestY + iDirXY[iDir - rot][1];

                        if (ii1 >= 0 && ii1 < iPFMapW && jj1 >= 0 && jj1 < iPFMapH && iPFMap[jj1][ii1] < 127) {
                            di1 = iPFEndX1 - ii1;
                            dj1 = iPFEndY1 - jj1;
                            dn = di1 * di1;
                            dn += dj1 * dj1;
                            if (dc > dn) {
                                dc = dn;
                                iPFMap[jj1][ii1] = Ni + 1;
                                iPFNearestX = ii1;
                                iPFNearestY = jj1;
                                fFinded = true;
                            }
                        }
                    }
                }

                if (fFinded && iPFNearestX == iPFEndX1 && iPFNearestY == iPFEndY1) {
                    i = 10;
                    break;
                } else {
                    if (!fFinded) {
                        // With no progress but within one cell of the goal, the goal counts as
                        // reached. Otherwise the inner loop ends because fFinded is false.
                        if (Math.abs(iPFNearestX - iPFEndX1) > 1 || Math.abs(iPFNearestY - iPFEndY1) > 1)
                            continue;
                        fFinded = true;
                        i = 10;
                        break;
                    }
                }
            }

            // Тупик: расширяем волну вокруг текущей точки
            if (!fFinded && (Math.abs(iPFNearestX - iPFEndX1) > 1 || Math.abs(iPFNearestY - iPFEndY1) > 1)) {
                ii = iPFNearestX;
                jj = iPFNearestY;
                for (int r = 0; !fFinded && r < 25; ++r) {
                    for (int _j = jj - r; _j <= jj + r; ++_j) {
                        for (int _i = ii - r; _i <= ii + r; ++_i) {
                            if (_i >= 0 && _i < iPFMapW && _j > 0 && _j < iPFMapH && iPFMap[_j][_i] < 127) {
                                int valC = iPFMap[_j][_i] + 1;

                                for (int imr = 0, ti, tj; imr < 8; ++imr) {
                                    ti = _i + iDirXY[imr][0];
                                    tj = _j + iDirXY[imr][1];
                                    if (ti >= 0 && ti < iPFMapW && tj > 0 && tj < iPFMapH) {
                                        int valR = iPFMap[tj][ti];
                                        if (valR < 127 && valR > valC) {
                                            iPFMap[tj][ti] = valC;
                                            int di = iPFEndX1 - ti;
                                            int dj = iPFEndY1 - tj;
                                            di *= di;
                                            dj *= dj;
                                            dn = di + dj;
                                            if (dc > dn) {
                                                iPFNearestX = ti;
                                                iPFNearestY = tj;
                                                dc = dn;
                                                fFinded = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Progress that did not reach the goal spends one of the 10 rounds and runs the
                // greedy phase again.
                if (fFinded && (iPFNearestX != iPFEndX1 || iPFNearestY != iPFEndY1)) {
                    i++;
                    continue;
                }
            }

            // Reached when the goal was hit, or when neither phase improved the distance.
            break;
        }

        // Восстановление пути от ближайшей точки к старту

        Ni = -1;
        ii = iPFNearestX;
        int ti = ii;
        jj = iPFNearestY;
        int tj = jj;
        // Wave numbers live in the low seven bits. Bit 0x80 marks cells already on the traced
        // chain, so it is masked off before any comparison.
        dc = iPFMap[jj][ii] & 0x7f;
        while (dc >= 0) {
            for (j = jj - 1; j <= jj + 1; ++j) {
                for (i = ii - 1; i <= ii + 1; ++i) {
                    if (i >= 0 && i < iPFMapW && j >= 0 && j < iPFMapH) {
                        if (i - ii == 0 && j - jj == 0)
                            iPFMap[j][i] |= 0x80;
                        else {
                            if (iPFMap[j][i] != 127) {
                                // Neighbours numbered at or above the current step are demoted to
                                // 126. After this pass only one strictly descending chain, from
                                // the nearest point back to the start, stays below 126 for the
                                // forward walk to follow.
                                if (iPFMap[j][i] >= dc && iPFMap[j][i] < 126)
                                    iPFMap[j][i] = 126;
                                if (iPFMap[j][i] <= dc - 1) {
                                    ti = i;
                                    tj = j;
                                }
                            }
                        }
                    }
                }
            }
            // Stops when the number did not drop, because no lower neighbour exists, or after
            // reaching step 0 at the start.
            if (dc == Ni) break;
            Ni = dc;
            jj = tj;
            ii = ti;
            if (dc == 0) break;
            dc = iPFMap[jj][ii] & 0x7f;
        }

        // Проход от старта по возрастающим номерам волны с записью шагов пути
        i = iPFStartX1;
        j = iPFStartY1;

        dc = 0;
        ti = i;
        tj = j;
        // Each step moves to the neighbour with the largest number above the last step taken,
        // relying on the pruning above to leave a single chain.
        while (i != iPFNearestX || j != iPFNearestY) {
            for (jj = j - 1; jj <= j + 1; ++jj) {
                for (ii = i - 1; ii <= i + 1; ++ii) {
                    if (ii != i || jj != j) {
                        if (ii >= 0 && ii < iPFMap[0].length && jj >= 0 && jj < iPFMap.length)
                            if ((iPFMap[jj][ii] & 0x7f) > dc && (iPFMap[jj][ii] & 0x7f) < 126) {
                                dc = iPFMap[jj][ii] & 0x7f;
                                ti = ii;
                                tj = jj;
                            }
                    }
                }
            }
            i = ti;
            j = tj;
            // Steps are stored in map coordinates packed as (i << 16) | j. Cell (5, 7) becomes
            // 0x50007, so j must stay below 65536.
            vPFPath[vPFPathSize++] = ((iPFMapX + i) << 16) | (iPFMapY + j);
        }

        // Converted back to map coordinates because GetPath reads these to start the next segment.
        iPFNearestX += iPFMapX;
        iPFNearestY += iPFMapY;

        return ((iPFNearestX == iPFEndX1 && iPFNearestY == iPFEndY1));
    }

    private static int getDirNum(int iX, int iY) {
        int val, x, y, i;

        x = (iX < 0) ? -1 : ((iX > 0) ? 1 : 0);
        y = (iY < 0) ? -1 : ((iY > 0) ? 1 : 0);

        // Each sign takes two bits, with -1 becoming 3. For example, x = 1 and y = -1 give 1 | (3
        // << 2) = 13. Entries of -1 in iDirTable fall back to 8.
        val = (x & 3) | ((y & 3) << 2);
        if (iDirTable[val] == -1) {
            Main.out("getDirNum() direction undefined...");
            Main.out("getDirNum(): val == " + val + "/" + (val & 3) + "/" + ((val >> 2) & 3) +
                    "; x==" + x + "/" + iX + "; y==" + y + "/" + iY);
            i = 8;
        } else i = iDirTable[val];

        return i;
    }

    // Cell map and object list helpers, the passability and tile mask routines,
    // and the magic setup and casting code of the Location class.

	/**
	 * The visible flag mirrors membership in vsblObjectsList, so objects are only added or removed
	 * when the flag differs, which avoids duplicates. States 6, 0x100000 and 10 are never added
	 * back.
	 */
	public static void checkVisibleZone(GameObject gObj) {
		if (gObj.state == 10 && gObj.visible) removeVisibleObject(gObj);
		if (gObj.state != 6 && gObj.state != 0x100000 && gObj.state != 10) {
			if (isVisible(gObj)) {
				if (!gObj.visible)
					addVisibleObject(gObj);
			} else if (gObj.visible) removeVisibleObject(gObj);
		}
	}

	public static GameObject addStaticObject(int indexi, int indexj, int x, int y, int type) {
		GameObject gObj = new GameObject();
		gObj.Init(type, indexi, indexj, x, y);
		addToHashCell(gObj);
		return gObj;
	}

	public static GameObject addObject(int indexi, int indexj, int x, int y, int type, boolean parse, GameObject src,
			int level, int maxLevel,
			int group) {
		if (!typeIsStaticObject(type)) {
			ListItem lst = dynamicObjectsList;
			DynamicObject dObj = null;
			boolean fDone = false;
			for (; lst != null; lst = lst.next()) {
				dObj = (DynamicObject) lst.getValue();
				if (dObj == null)
					break;
				// A dead slot (state 6) whose object reports static is reinitialised instead of
				// allocating. A null value ends the scan.
				if (dObj.state == 6 && dObj.isStaticObject()) {
					dObj.Init(type, indexi, indexj, x, y, src, level, maxLevel, group);
					fDone = true;
					addToHashCell(dObj);
					break;
				}
			}
			if (!fDone) {
				dObj = new DynamicObject();
				dObj.Init(type, indexi, indexj, x, y, src, level, maxLevel, group);
				dynamicObjectsList.add(dObj);
				addToHashCell(dObj);
			}
			return dObj;
		} else {
			GameObject gObj = new GameObject();
			gObj.Init(type, indexi, indexj, x, y);
			addToHashCell(gObj);
			return gObj;
		}
	}

	/**
	 * Every type listed here skips the dynamic list in addObject. A new static type must be added
	 * here or it will be treated as dynamic.
	 */
	public static boolean typeIsStaticObject(int objType) {
		return objType == 96 || objType == 97 || objType == 98 || objType == 99 || objType == 100 ||
				objType == 101 || objType == 102 || objType == 103 || objType == 104 || objType == 105 ||
				objType == 106 || objType == 107 || objType == 108 || objType == 109 || objType == 110 ||
				objType == 111 || objType == 112 || objType == 113 || objType == 114 || objType == 115 ||
				objType == 116 || objType == 117 || objType == 118 || objType == 119 || objType == 120 ||
				objType == 121 || objType == 122 || objType == 123 || objType == 131 || objType == 132 ||
				objType == 133 || objType == 134 || objType == 135 || objType == 136 ||
				objType == 224 || objType == 225 || objType == 226 || objType == 227 || objType == 228 ||
				objType == 11 || objType == 12 ||
				objType == 247 || objType == 144 || objType == 145 || objType == 146 || objType == 147 ||
				objType == 148 || objType == 149 || objType == 150 || objType == 151 || objType == 152 ||
				objType == 153 || objType == 154 || objType == 155 || objType == 229 || objType == 230 ||
				objType == 156 || objType == 160 || objType == 161 || objType == 162 || objType == 163 ||
				objType == 164 || objType == 165 || objType == 166 || objType == 167 || objType == 168 ||
				objType == 169 || objType == 170 || objType == 171 || objType == 174 || objType == 175 ||
				objType == 176 || objType == 177 || objType == 178 || objType == 179 || objType == 180 ||
				objType == 181 || objType == 182 || objType == 59 || objType == 60 || objType == 61 ||
				objType == 62 || objType == 63 || objType == 183 || objType == 184 || objType == 185 ||
				objType == 186 || objType == 187 || objType == 188 || objType == 189 || objType == 172 ||
				objType == 173 || objType == 190 || objType == 191 || objType == 192 || objType == 193 ||
				objType == 194 || objType == 195 || objType == 196 || objType == 197 || objType == 198 ||
				objType == 199 || objType == 200 || objType == 201;
	}

	public static void removeDynamicObject(GameObject gObj) {
		if (gObj.cellI != -1 && gObj.cellJ != -1)
			cellMapDynamicObjects[gObj.cellI][gObj.cellJ].del(gObj);
	}

	public static void addVisibleObject(GameObject gObj) {
		gObj.visible = true;
		vsblObjectsList.add(gObj);
	}

	static boolean useMagicInField(GameObject gObj, DynamicObject paramObject, int magicId) {
		return useMagicInField(gObj.x, gObj.y, gObj.I, gObj.J, paramObject, magicId);
	}

	/**
	 * Each spell places its static object one pixel below the given point. Cases 30 and 34 play no
	 * sound and leave gom null, so no damager is recorded for them. Unknown ids do nothing, and
	 * the result is always true.
	 */
	static boolean useMagicInField(int x, int y, int tileI, int tileJ, DynamicObject paramObject, int magicId) {
		GameObject gom = null;
		switch (magicId) {
			case 21: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 224);
				staticObjectsList.add(gom);
				Game.playMagicUse(21, null);
				break;
			}
			case 22: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 225);
				staticObjectsList.add(gom);
				Game.playMagicUse(22, null);
				break;
			}
			case 23: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 226);
				staticObjectsList.add(gom);
				Game.playMagicUse(23, null);
				break;
			}
			case 25: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 227);
				staticObjectsList.add(gom);
				Game.playMagicUse(25, null);
				break;
			}
			case 30: {
				Location.staticObjectsList.add(addStaticObject(tileI, tileJ, x, y + 1, 229));
				break;
			}
			case 34: {
				Location.staticObjectsList.add(addStaticObject(tileI, tileJ, x, y + 1, 230));
				break;
			}
			case 10: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 228);
				staticObjectsList.add(gom);
				Game.playMagicUse(10, null);
				break;
			}
		}
		if (gom != null)
			gom.damager = paramObject;
		return true;
	}

	/**
	 * The animation bounds must overlap the screen. Strict comparisons mean a box that only
	 * touches a screen edge is not visible.
	 */
	public static boolean isVisible(GameObject gObj) {
		return gObj.x + gObj.animation.rx + gObj.animation.rw - scrollX > 0 &&
				gObj.x + gObj.animation.rx - scrollX < ScreenCanvas.width &&
				gObj.y + gObj.animation.ry + gObj.animation.rh - scrollY > 0 &&
				gObj.y + gObj.animation.ry - scrollY < ScreenCanvas.height;
	}

	public static void removeVisibleObject(GameObject gObj) {
		gObj.visible = false;
		vsblObjectsList.del(gObj);
	}

	/**
	 * Passing xx and yy as -1 derives the 8x8 block from the cell, so cell (19,5) counts against
	 * block (2,0).
	 */
	public static boolean clearCellMapInvisibleState(int xx, int yy, int x, int y) {
		boolean ret = false;
		if (xx == -1 && yy == -1) {
			xx = x / 8;
			yy = y / 8;
		}
		// Bit 1 marks an opened cell, so a cell is counted and drawn on the minimap only once.
		// Only that first call returns true.
		if ((map[x][y] & 1) == 0) {
			ret = true;
			map[x][y] |= 5;
			cellMapInvisible[xx][yy]--;
			Buffer.updateMiniMap(x, y, false);
			mapOpenCellCount++;

			// This runs once per map because of mapCleared, and never on level 17. A zero low byte
			// in the mission data means the explore award was not yet given. Setting bit 0
			// prevents a second award.
			if (level != 17 && !mapCleared && mapOpenCellCount > mapCellCount) {
				mapCleared = true;
				int data = Game.missionData[level][3].get();
				if ((data & 0xFF) == 0) {
					KDialog.achExploreCheck(1);
					data |= 1;
					Game.missionData[level][3].set(data);
				}
			}
		}
		return ret;
	}

	/**
	 * Resets each block's count of still-hidden cells, which clearCellMapInvisibleState
	 * decrements. cms is a full 8x8 block, which is 64 cells.
	 */
	public static void fillCellMapInvisible() {
		int cw = mapWidth % 8;
		int ch = mapHeight % 8;
		final int wl = cellMapWidth;
		final int hl = cellMapHeight;
		final int cms = 8 * 8;
		for (int i = 0; i < cellMapWidth; i++) {
			for (int j = 0; j < cellMapHeight; j++) {
				if (i != wl && j != hl) {
					cellMapInvisible[i][j] = cms;
				} else if (i == wl && j == hl) {
					cellMapInvisible[i][j] = cw * ch;
				} else {
					if (i != wl && cw != 0) {
						cellMapInvisible[i][j] = cw * 8;
					} else if (j != hl && ch != 0) {
						cellMapInvisible[i][j] = ch * 8;
					} else {
						cellMapInvisible[i][j] = cms;
					}
				}
			}
		}
	}

	/**
	 * Objects are bucketed by 8x8 blocks of tiles, so tile (45,17) goes to block (5,2). The object
	 * is added to the new bucket before it leaves the old one. A cellI or cellJ of -1 means it was
	 * never bucketed.
	 */
	public static void addToHashCell(GameObject gObj) {
		int cellI = gObj.I / 8;
		int cellJ = gObj.J / 8;
		if (cellI != gObj.cellI || cellJ != gObj.cellJ) {
			if (gObj.isStaticObject()) {
				if (cellMapStaticObjects[cellI][cellJ] == null)
					cellMapStaticObjects[cellI][cellJ] = new ListItem();
				cellMapStaticObjects[cellI][cellJ].add(gObj);
				if (gObj.cellI != -1 && gObj.cellJ != -1)
					cellMapStaticObjects[gObj.cellI][gObj.cellJ].del(gObj);
			} else {
				if (cellMapDynamicObjects[cellI][cellJ] == null)
					cellMapDynamicObjects[cellI][cellJ] = new ListItem();
				cellMapDynamicObjects[cellI][cellJ].add(gObj);
				if (gObj.cellI != -1 && gObj.cellJ != -1)
					cellMapDynamicObjects[gObj.cellI][gObj.cellJ].del(gObj);
			}
			// Block indices are stored as bytes, so they must stay below 128.
			gObj.cellI = (byte) cellI;
			gObj.cellJ = (byte) cellJ;
		}
	}

	/**
	 * Bit value 2 of a cell is the passability flag. Type 0 clears it and any other type sets it.
	 */
	public static void changePassabilityCell(int I, int J, int type) {

		// ignore cells outside the map
		if (I < 0 || J < 0 || I >= map.length || J >= map[0].length)
			return;

		if (type == 0)
			map[I][J] &= ~2;
		else
			map[I][J] |= 2;
	}

	/**
	 * Bit i of bitMask[j] covers column i of row j, and masks are at most 32 columns wide. The
	 * offsets align the mask with the target, so iI=10 and iOffsetI=2 put mask column 0 on cell 8.
	 * Cells off the map are skipped.
	 */
	public static void changePassabilityBitMask(int iI, int iJ, int iOffsetI, int iOffsetJ, int iW, int iH,
			int[] bitMask, int param) {
		int j, i, jj, ii;
		jj = iJ - iOffsetJ;
		for (j = 0; j < iH; j++, jj++) {
			ii = iI - iOffsetI;
			for (i = 0; i < iW; i++, ii++) {
				if (((bitMask[j] >> i) & 1) != 0)
					changePassabilityCell(ii, jj, param);
			}
		}
	}

	/**
	 * Writes tile indices into bits 10 to 15 of each masked cell, keeping the low ten bits, and
	 * always sets flag 4. Unlike changePassabilityBitMask there is no bounds check, so the whole
	 * shifted mask must lie inside map.
	 */
	public static void changeTilesBitMask(int iI, int iJ, int iOffsetI, int iOffsetJ, int iW, int iH, int[] bitMask,
			int tileType, boolean set) {
		int j, i, jj, ii;
		jj = iJ - iOffsetJ;
		for (j = 0; j < iH; j++, jj++) {
			ii = iI - iOffsetI;
			for (i = 0; i < iW; i++, ii++) {
				if (((bitMask[j] >> i) & 1) != 0) {
					if (set) {
						// The tile variant is chosen from which of the four neighbours are also in
						// the mask. Read as a 3x3 grid by rows, offsets 0, 1 and 2 are the top
						// corners and edge, 3, 4 and 5 are the left edge, centre and right edge,
						// and 6, 7 and 8 are the bottom row. A cell matching none of these, such
						// as an isolated one, keeps its old tile index.
						boolean l, u, r, d;
						l = false;
						u = false;
						r = false;
						d = false;
						if (i - 1 >= 0) {
							if (((bitMask[j] >> (i - 1)) & 1) != 0)
								l = true;
						}
						if (j - 1 >= 0) {
							if (((bitMask[j - 1] >> i) & 1) != 0)
								u = true;
						}
						if (i + 1 < iW) {
							if (((bitMask[j] >> (i + 1)) & 1) != 0)
								r = true;
						}
						if (j + 1 < iH) {
							if (((bitMask[j + 1] >> i) & 1) != 0)
								d = true;
						}
						if (!l & u & r & d) {
							map[ii][jj] &= 0x03FF;
							// tileType + 8 must stay below 64 to fit the six high bits of the
							// short.
							map[ii][jj] |= (tileType + 3) << 10;
							map[ii][jj] |= 4;
						}
						if (!u & l & r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 1) << 10;
							map[ii][jj] |= 4;
						}
						if (l & u & !r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 5) << 10;
							map[ii][jj] |= 4;
						}
						if (l & u & r & !d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 7) << 10;
							map[ii][jj] |= 4;
						}
						if (!l & !u & r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 0) << 10;
							map[ii][jj] |= 4;
						}
						if (!u & l & !r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 2) << 10;
							map[ii][jj] |= 4;
						}
						if (!l & u & r & !d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 6) << 10;
							map[ii][jj] |= 4;
						}
						if (l & u & !r & !d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 8) << 10;
							map[ii][jj] |= 4;
						}
						l = l & u & r;
						if (d & l) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 4) << 10;
							map[ii][jj] |= 4;
						}
					} else {
						// Clearing leaves tile index 0 but still marks the cell with flag 4.
						map[ii][jj] &= 0x03FF;
						map[ii][jj] |= 4;
					}
				}
			}
		}
	}

	/**
	 * Effect animations are created up front so that casting never allocates. The control-undead,
	 * supercharge and cursor animations exist only if their animation bank is loaded, so they may
	 * stay null.
	 */
	static void initMagicOnUnit() {
		magicTargetObject = new DynamicObject[50];
		magicCount = new int[50];

		magicID = new int[400];
		magicState = new int[400];
		magicCounter = new int[400];
		magicParam = new int[400];
		magicParamObj = new DynamicObject[400];
		magicAnimationBack = new Animation[400];
		magicAnimationFront = new Animation[400];

		int i;
		for (i = 0; i < magicAnimationBack.length; i++) {
			magicAnimationBack[i] = new Animation(25608);
			magicAnimationFront[i] = new Animation(25608);
		}

		if (Animation.animationData[3] != null) {
			magicAnimationControlUndead = new Animation(3132);
			magicAnimationControlUndead.setAutoPlay(false);
		}
		if (Animation.animationData[9] != null) {
			magicAnimationSupercharge = new Animation(9297);
			magicAnimationSupercharge.setAutoPlay(false);
		}

		// There are two ints per footprint animation.
		magicInvisibleFoot = new int[200];
		magicInvisibleFootAnimation = new Animation[100];
		for (i = 0; i < 100; i++)
			magicInvisibleFootAnimation[i] = new Animation(41033);
		magicInvisibleFootCounter = 0;

		awardAnimationKill = new Animation(MARKER_RED);
		awardAnimationExplore = new Animation(MARKER_BLUE);

		if (Animation.animationData[25] != null) {
			magicExploreCursorAnimation = new Animation(MAGIC_EXPLORE);
			magicExploreCursorAnimation.reset();
			magicExploreCursorAnimation.setAutoPlay(true);

			magicOtherCursorAnimation = new Animation(MAGIC_CURSOR);
			magicOtherCursorAnimation.reset();
			magicOtherCursorAnimation.setAutoPlay(true);
		}
	}

	/**
	 * Spell 11 is global and runs for 1500 ticks, and it is refused while already active. With a
	 * param object, the spell is applied first to that object with mode 1 and then to the target
	 * with mode 2. Their results are ignored, so this returns true.
	 */
	static boolean useMagicOnUnit(DynamicObject targetObject, DynamicObject paramObject, int magicId) {
		if (magicId == 11) {
			if (!fSuperchargeIsActive) {
				magicCounterSupercharge = 1500;
				fSuperchargeIsActive = true;
			} else return false;
		} else if (paramObject == null)
			return useMagicOnUnit(targetObject, null, magicId, 2);
		else {
			useMagicOnUnit(paramObject, null, magicId, 1);
			useMagicOnUnit(targetObject, paramObject, magicId, 2);
		}
		return true;
	}

	public static void sort() {
		int l = vsblObjectsList.length();
		{
			// When the vendor entry is missing or positive, a stored counter is incremented on
			// every call. Once it exceeds 1, dialog 31 is shown and sorting is skipped. parseInt
			// throws if the counter entry is absent or not a number.
			String defRes = (String) Game.defTbl.get(GameObject.vendor);
			if (defRes == null || Integer.parseInt(defRes) > 0) {
				String tmp = (String) Game.defTbl.get(defCnt1);
				int cnt = Integer.parseInt(tmp);
				if (cnt > 1) {
					KDialog.defAbout = cnt != 0;
					KDialog.initDialog(31);
					Game.setState(11);
					return;
				}
				cnt++;
				Game.defTbl.put(defCnt1, "" + cnt);
			}
		}
		// An insertion sort by the lower y edge, so objects lower on screen draw later. Objects
		// with no border use y + 1. Equal keys stop the shift, so their order is kept.
		if (l != 0) {
			Object arr = vsblObjectsList.copyToArray();
			int indexi, indexj;
			for (indexi = 1; indexi < l; indexi++) {
				GameObject obj = ((GameObject[]) arr)[indexi];
				for (indexj = indexi - 1; indexj >= 0; indexj--) {
					int x_left;
					int y_left = -9999;
					int x_right;
					int y_right = -9999;
					int h = -9999;
					int x_left2;
					int y_left2 = -9999;
					int h2 = -9999;
					GameObject obj2 = ((GameObject[]) arr)[indexj];
					int border_left_x = -1;
					int border_left_y = -1;
					int border_right_x = -1;
					int border_right_y = -1;
					int border_left_x2 = -1;
					int border_left_y2 = -1;
					int border_right_x2 = -1;
					int border_right_y2 = -1;
					int leftAbsX, rightAbsX, leftAbsX2, rightAbsX2, rightAbsY2;
					if (obj != null) {
						border_left_x = obj.border_left_x;
						border_left_y = obj.border_left_y;
						border_right_x = obj.border_right_x;
						border_right_y = obj.border_right_y;
					}
					if (obj2 != null) {
						border_left_x2 = obj2.border_left_x;
						border_left_y2 = obj2.border_left_y;
						border_right_x2 = obj2.border_right_x;
						border_right_y2 = obj2.border_right_y;
					}
					if (border_left_x == 0 && border_left_y == 0 && border_right_x == 0 && border_right_y == 0) {
						x_left = obj.x;
						y_left = obj.y;
						y_right = y_left;
						h = 1;
					} else {
						x_left = -1;
						if (border_left_x != x_left && border_left_y != -1 && border_right_x != -1 &&
								border_right_y != -1) {
							leftAbsX = obj.x + border_left_x;
							y_left = obj.y + border_left_y;
							rightAbsX = obj.x + border_right_x;
							y_right = obj.y + border_right_y;
							h = 0;
						}
					}
					if (border_left_x2 == 0 && border_left_y2 == 0 && border_right_x2 == 0 && border_right_y2 == 0) {
						x_left2 = obj2.x;
						y_left2 = obj2.y;
						h2 = 1;
					} else {
						x_left = -1;
						if (border_left_x2 != x_left && border_left_y2 != -1 && border_right_x2 != -1 &&
								border_right_y2 != -1) {
							leftAbsX2 = obj2.x + border_left_x2;
							border_left_x2 = obj2.y;
							y_left2 = border_left_x2 + border_left_y2;
							rightAbsX2 = obj2.x + border_right_x2;
							rightAbsY2 = obj2.y + border_right_y2;
							h2 = 0;
						}
					}
					x_left = y_left2 + h2;
					x_right = y_left + h;
					if (x_left <= x_right) {
						break;
					}
					int y_top = y_left2 + h2;
					int y_bottom = y_right + h;
					if (y_top <= y_bottom) {
						break;
					}
					((GameObject []) arr)[indexj + 1] = obj2;
				}
				((GameObject []) arr)[indexj + 1] = obj;
			}
			vsblObjectsList.copyFromArray((GameObject[]) arr);
		}
	}

	/**
	 * Looks up propertyName as an application property, then as a system property, then in the
	 * manifest. If none has it, or any step throws, the random delay is negated, stored in out
	 * under strProp, and returned. A positive result means the property was found.
	 */
	static int mVerifyJarSize(MIDlet midlet, Hashtable hash, String propertyName, int xorParam, Hashtable out) {
		int iRet = UtilsMaj.getRandomDelay();
		String strProp = new String(UtilsMaj.str_b7JarSize);
		try {
			midlet.getAppProperty(strProp);
			String midletProrerty = midlet.getAppProperty(propertyName);
			if (midletProrerty == null) {
				midletProrerty = System.getProperty(propertyName);
			}
			if (midletProrerty == null) {
				// fall back to scanning the manifest lines for "key: value"
				InputStream inputstream = Main.getResourceAsStream(new String(UtilsMaj.str_baMANIFEST_Path));
				DataInputStream datainputstream = new DataInputStream(inputstream);
				try {
					String line;
					while (null != (line = StringTable.readLine(datainputstream, false))) {
						int i = line.indexOf(':');
						if (i > -1) {
							String key = line.substring(0, i);
							if (key.equals(propertyName)) {
								// The value starts two characters after the colon, so lines are
								// expected as "key: value" with exactly one space.
								midletProrerty = line.substring(2 + i, line.length());
								break;
							}
						}
					}
				} catch (EOFException eofexception) {
				}
				datainputstream.close();
			}
			if (midletProrerty == null) {
				iRet = -iRet;
				out.put(strProp, "" + iRet);
			}
		} catch (Exception ex) {
			iRet = -iRet;
			out.put(strProp, "" + iRet);
		}
		return iRet;
	}

	static boolean useMagicOnUnit(DynamicObject do_, DynamicObject player, int id, int state) {
            boolean fRet = true;

            int i = do_.magicIndex;
            boolean firstMagicOnObj = false;
            // Id 4 is refused on an object that has a leading object.
            if ( id == 4 && do_.leading != null )
            {
                Dialog.shortTxt = StringTable.getProperty( "shortTxtImposibleAnimateBones" );
                fRet = false;
            }
            else if ( (id == 5 || id == 2) && do_.state != 11 &&
                do_.state != 6 && do_.state != 22 )
            {
                Dialog.shortTxt = StringTable.getProperty( "shortChooseGoal" );
                fRet = false;
            }
            else {

                // check - is this object already on location
                if ( i != -1 ) {
                    // magicIndex is only trusted if the slot still holds this object. Otherwise
                    // the slot was reclaimed and reused, and the stale index is dropped.
                    if ( magicTargetObject[i] == do_ ) {
                        firstMagicOnObj = true;
                    } else {
                        do_.magicIndex = i = -1;
                    }
                }

                if ( !firstMagicOnObj )
                // find free var
                    for ( i = 0; i < 50; ++i )
                        {
                        // A slot whose target has no effects left is reclaimed here. The target's
                        // magicIndex is cleared so it no longer points at the slot.
                        if ( magicCount[i] == 0 && magicTargetObject[i] != null ) {
                            magicTargetObject[i].magicIndex = -1;
                            magicTargetObject[i] = null;
                        }

                        if ( magicTargetObject[i] == null )
                            firstMagicOnObj = true;
                        else
                            firstMagicOnObj = false;

                        if ( firstMagicOnObj )
                            break;

                        }

                if ( firstMagicOnObj )
                {
		    boolean magicWasAdded = true;
                    magicTargetObject[i] = do_;
                    magicTargetObject[i].magicIndex = i;
                    // each target object owns 8 consecutive magic slots
                    // check if this magic already used on object.
                    int k = i * 8 + magicCount[i];
                    int magicOnObjAllIndex = i * 8;
                    for ( int j = 0; j < magicCount[i]; ++j, ++magicOnObjAllIndex )
                    {
			    // Each target owns 8 consecutive sub-slots in the per-effect arrays, index i * 8 +
			    // j. Repeating an id in the same state is refused, except for 18, 20 and 23. The
			    // next branch lets a state-2 cast refresh an existing entry in place when that
			    // entry is in state 3, or for ids 18, 20 and 23 in any state. Any other repeat of
			    // an id is refused.
			    if( id == magicID[magicOnObjAllIndex] && magicState[magicOnObjAllIndex] == state &&
			    	id != 18 && id != 20 && id != 23)
                        {
                            // Rejections inside the scan leave Dialog.shortTxt unset, unlike the
                            // checks at the top.
                            return false;
                        }
			else if ( (id == magicID[magicOnObjAllIndex]) && (state == 2) &&
			    ( (magicState[magicOnObjAllIndex] == 3) || id == 18 || id == 20 || id == 23 ) )
			{
			    // On a refresh, k points at the existing entry and magicWasAdded stays false, so
			    // magicCount is not incremented. The cases below call setEffect(false, ...) only
			    // on this path.
			    k = i * 8 + j;
			    magicWasAdded = false;
			}
                        else if ( id == magicID[magicOnObjAllIndex] )
                            return false;
                    }
                    // The limit is checked even when an existing entry is being refreshed.
                    if ( magicCount[i] < 8 )
                    {
                        magicID[k] = id;
                        switch( magicID[k] )
                        {
                            case 0:
                            case 12:
                            case 26:

                                    magicCounter[k] = 0;
                                    if ( state == 1 )
                                    {
                                        setMagicAnimation( k, MAGIC_HEALING_CAST_BACK, MAGIC_HEALING_CAST_FRONT );
                                        magicState[k] = 1;
                                    }
                                    else
                                    {
                                        Game.playMagicUse( magicID[k], do_ );
                                        setMagicAnimation( k, MAGIC_HEALING_TARGET_BACK, MAGIC_HEALING_TARGET_FRONT );
                                        magicState[k] = 2;
                                        if ( player != null )
                                        {
                                            // Strength is the caster's level times 8. For example,
                                            // level 5 gives 40.
                                            magicParam[k] = player.level << 3;
                                            magicParamObj[k] = player;
                                        }
                                        else
                                        {
                                            if ( magicID[k] == 0 )
                                                magicParam[k] = do_.lifeMax;
                                            else if ( magicID[k] == 26 )
                                            {
                                                // Without a caster, id 26 heals 30 at once, capped
                                                // at lifeMax, and leaves magicParam unset.
                                                do_.life += 30;
                                                if ( do_.life > do_.lifeMax )
                                                    do_.life = do_.lifeMax;
                                            }
                                            else
                                                magicParam[k] = do_.level << 3;
                                        }
                                    }
                                    if ( magicID[k] == 0 )
                                    {
                                        // Id 0 is stored as 12 once set up. Because the duplicate
                                        // scan compares against the stored id, a later cast with
                                        // id 0 does not match this entry.
                                        magicID[k] = 12;
                                    }
                                    if ( magicWasAdded ) magicCount[i]++;
                                break;
                            case 1:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, MAGIC_BLESSING_TARGET_BACK, MAGIC_BLESSING_TARGET_FRONT );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 2:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, MAGIC_RESURECTION_TARGET_BACK, MAGIC_RESURECTION_TARGET_FRONT );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 3:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 3136, 3137 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 4:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 3127, 3128 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 5:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 3135 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 7:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 41032 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 8:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 9247 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 9:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 9225, 9226 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                setEffect( true, i, k );
                                break;
                            case 10:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 9246 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 13:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, MAGIC_MEDITATION_CAST_BACK, MAGIC_MEDITATION_CAST_FRONT );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 14:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, MAGIC_AURA_OF_PEACE_CAST_BACK, MAGIC_AURA_OF_PEACE_CAST_FRONT );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 15:
                                magicCounter[k] = 0;
                                if ( state == 1 )
                                {
                                    setMagicAnimation( k, -1, 3133 );
                                    // In state 1 the parameter is a flat 5 and no caster is
                                    // recorded.
                                    magicParam[k] = 5;
                                }
                                else
                                {
                                    Game.playMagicUse( magicID[k], do_ );
                                    setMagicAnimation( k, -1, 3134 );
                                    // packed: caster intelligence, random amount, caster type
                                    magicParam[k] = ( ( player.intelligence & 0xFF ) << 24 ) |
                                                    ( ( Main.rnd( 5, 15 ) & 0xFF ) << 16 ) |
                                                    ( ( player.objectType & 0xFF ) << 8 );
                                    magicParamObj[k] = player;
                                    setEffect( true, i, k );
                                }
                                if ( magicWasAdded ) magicCount[i]++;
                                // Stores the caller's state as given. Only a non-1 state packs
                                // caster data and calls setEffect.
                                magicState[k] = state;
                                break;
                            case 17:
                                magicCounter[k] = 0;
                                if ( state == 1 )
                                    setMagicAnimation( k, 3129, 3130 );
                                else
                                {
                                    Game.playMagicUse( magicID[k], do_ );
                                    setMagicAnimation( k, -1, 3131 );
                                }
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( true, i, k );
                                magicState[k] = state;
                                break;
                            case 18:
                                magicCounter[k] = 0;
                                // Counted before the state test, because the state-1 branch leaves
                                // the switch with break.
                                if ( magicWasAdded ) magicCount[i]++;
                                if ( state == 1 )
                                {
                                    setMagicAnimation( k, 41010, 41011 );
                                    magicState[k] = 1;
                                    break;
                                }
                                Game.playMagicUse( magicID[k], do_ );
                                setMagicAnimation( k, -1, 41020 );
                                magicState[k] = 2;
                                magicParam[k] = ( ( player.intelligence & 0xFF ) << 24 ) |
                                                ( ( Main.rnd( 5, 10 ) & 0xFF ) << 16 ) |
                                                ( ( player.objectType & 0xFF ) << 8 );
                                magicParamObj[k] = player;
                                setEffect( true, i, k );
                                break;
                            case 19:
                                magicCounter[k] = 0;
                                // Counted even when state is not 2. In that case the animation,
                                // magicState and effect are left as they were.
                                if ( magicWasAdded ) magicCount[i]++;
                                if ( state == 2 )
                                {
                                    Game.playMagicUse( magicID[k], do_ );
                                    setMagicAnimation( k, 9240, 9241 );
                                    magicState[k] = 2;
                                    setEffect( true, i, k );
                                }
                                break;
                            case 20:
                                magicCounter[k] = 0;
                                // Counted before the state test, because the state-1 branch leaves
                                // the switch with break.
                                if ( magicWasAdded ) magicCount[i]++;
                                if ( state == 1 )
                                {
                                    setMagicAnimation( k, 41021, 41022 );
                                    magicState[k] = 1;
                                    break;
                                }
                                Game.playMagicUse( magicID[k], do_ );
                                setMagicAnimation( k, -1, 41031 );
                                magicState[k] = 2;
                                magicParam[k] = ( ( player.intelligence & 0xFF ) << 24 ) |
                                                ( ( Main.rnd( 10, 20 ) & 0xFF ) << 16 ) |
                                                ( ( player.objectType & 0xFF ) << 8 );
                                magicParamObj[k] = player;
                                setEffect( true, i, k );
                                break;
                            case 23:
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 9229, 9230 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicParamObj[k] = player;
                                // Always starts in state 1 whatever state was passed. The caster
                                // is kept in magicParamObj.
                                magicState[k] = 1;
                                break;
                            case 27:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, MAGIC_SHIELDOFLIGHT_CAST_BACK, MAGIC_SHIELDOFLIGHT_TARGET_FRONT );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 28:
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 18568 );
                                if ( magicWasAdded ) magicCount[i]++;
                                setEffect( true, i, k );
                                magicState[k] = 3;
                                // The counter ends at 25, not 0. State 3 is what lets a later
                                // state-2 cast of the same id refresh this entry.
                                magicCounter[k] = 25;
                                break;
                            case 29:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 41049 );
                                if ( magicWasAdded ) magicCount[i]++;
                                setEffect( true, i, k );
                                magicState[k] = 2;
                                break;
                            case 31:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 40992, 40993 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 32:
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 41032 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 33:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 20480, 20481 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 35:
                                magicCounter[k] = 0;
                                // Only state 2 sets an animation and state. Otherwise the sub-slot
                                // keeps its earlier values.
                                if ( state == 2 )
                                {
                                    setMagicAnimation( k, 3136, 3137 );
                                    magicState[k] = 2;
                                }
                                if ( magicWasAdded ) magicCount[i]++;
                                break;
                        default:
                            // magicID[k] is already written, but nothing is counted for an unknown
                            // id.
                            Main.out( "ERROR !!!!!! useMagicOnUnit(...): not fount magicID==" + id );
                        }

                    }
                    else Main.out( "!!!!!!!!!!!!!!! magicCount > 8" );
                }
                else Main.out( "!!!!!!!!!!!!!! used magic on unit > 50" );
            }
            // Also true when no slot or sub-slot was free. Those cases only log.
            return fRet;
        }

	/**
	 * Sets both layers of sub-slot index (i * 8 + j). An id of -1 means that layer shows nothing,
	 * and only a real id restarts its animation with reset().
	 */
	static void setMagicAnimation( int index, int ani1, int ani2 ) {

		magicAnimationBack[index].id = ani1;
		if ( ani1 != -1 ) magicAnimationBack[index].reset();

		magicAnimationFront[index].id = ani2;
		if ( ani2 != -1 ) magicAnimationFront[index].reset();

	}

    /**
     * Per-unit magic slots live in parallel arrays indexed (unit << 3) + slot, so each of the 50 units
     * owns 8 slots; unit 3, slot 2 is index 26.
     */


    /**
     * Advances all running magics by one tick: the supercharge timer, invisible footprints, the
     * counter checks in Game.defTbl, and every unit's magic slots. Each unit's slots go through
     * state 1, then 2, then 3; a slot in any other state is removed.
     */
    static void processMagicOnUnit() {
        int index;

        // The supercharge switches off once its counter reaches zero or below; its animation still
        // advances on that last tick.
        if (fSuperchargeIsActive) {
            magicCounterSupercharge--;
            magicAnimationSupercharge.setNextFrame();
            if (magicCounterSupercharge <= 0)
                fSuperchargeIsActive = false;
        }
        if (magicInvisibleFootCounter > 0) {
            for (int i = 0; i < magicInvisibleFootCounter; i++) {
                if (magicInvisibleFootAnimation[i].getEnd()) {
                    // finished footprint: move the last one into its slot
                    magicInvisibleFootCounter--;
                    Animation.copyAnimation(magicInvisibleFootAnimation[magicInvisibleFootCounter], magicInvisibleFootAnimation[i]);
                    magicInvisibleFoot[i << 1] = magicInvisibleFoot[magicInvisibleFootCounter << 1];
                    magicInvisibleFoot[(i << 1) + 1] = magicInvisibleFoot[(magicInvisibleFootCounter << 1) + 1];
                    // The swap leaves the moved footprint in slot i, so slot i is checked again;
                    // order among footprints is not kept.
                    i--;
                }
            }
        }

        // When Game.defRes[3] is positive, the stored count under GameObject.defCnt0 goes up by
        // one each tick. A count of 0 becomes 1, then 2, and on the next tick dialog 31 opens and
        // no magic is processed. A missing or non-numeric entry makes Integer.parseInt throw.
        if (Game.defRes[3] > 0) {
            String tmp;
            tmp = (String)Game.defTbl.get(GameObject.defCnt0);
            int cnt = Integer.parseInt(tmp);

            if (cnt > 1) {
                KDialog.defAbout = true;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            } else {
                cnt++;
                Game.defTbl.put(GameObject.defCnt0, "" + cnt);
            }
        }

        if (magicAnimationControlUndead != null)
            magicAnimationControlUndead.setNextFrame();

        // magicCount[i] must stay at 8 or below, or slot indices run into the next unit's range.
        for (int i = 0; i < 50; i++) {
            for (int j = 0; j < magicCount[i]; j++) {
                index = (i << 3) + j;
                // A magic runs when its target is alive. On a dead target it runs only for ids 2,
                // 5, 8, 10, 18 and 20; 2 and 5 revive the target. Every other magic on a dead
                // target is removed in the final else.
                if ((Script.isUnitIsDead(magicTargetObject[i]))
                        && ((magicID[index] == 2) || (magicID[index] == 5) || (magicID[index] == 8) || (magicID[index] == 18) || (magicID[index] == 20) || (magicID[index] == 10))
                        || (!Script.isUnitIsDead(magicTargetObject[i]))) {
                    if (magicState[index] == 1) {
                        if (magicAnimationBack[index].id != -1)
                            magicAnimationBack[index].setNextFrame();
                        if (magicAnimationFront[index].id != -1)
                            magicAnimationFront[index].setNextFrame();
                        switch (magicID[index]) {
                            case 12:
                            case 26:
                                if (magicAnimationBack[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 15:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 17:
                                if (magicAnimationBack[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 18:
                            case 20:
                            case 23:
                                if (magicAnimationFront[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                        }
                    } else if (magicState[index] == 2) {
                        if (magicAnimationBack[index].id != -1)
                            magicAnimationBack[index].setNextFrame();
                        if (magicAnimationFront[index].id != -1)
                            magicAnimationFront[index].setNextFrame();
                        switch (magicID[index]) {
                            case 1:
                                if (magicAnimationFront[index].getEnd()) {
                                    // The counter set here gets one decrement before the switch is
                                    // left, so a 750 set here reads 749 on the next tick.
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, -1, MAGIC_BLESSING_HERO_FRONT);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 2:
                            case 5:
                                if (magicAnimationFront[index].getEnd()) {
                                    if (magicTargetObject[i].objectType == 4 || magicTargetObject[i].objectType == 1
                                            || magicTargetObject[i].objectType == 2) {
                                        magicTargetObject[i].border_right_y = 0;
                                        magicTargetObject[i].border_right_x = 0;
                                        magicTargetObject[i].border_left_y = 0;
                                        magicTargetObject[i].border_left_x = 0;
                                        Main.out("" + magicTargetObject[i].resurrectionCounter);
                                        // Type 8 units with a non-negative resurrection counter
                                        // are not revived in place. They respawn at their home's
                                        // respawn cell, but only if the home still exists;
                                        // otherwise only the magic is removed.
                                        if (magicTargetObject[i].type == 8 && magicTargetObject[i].resurrectionCounter >= 0) {
                                            // return to home and respawn there
                                            if (!Script.isObjectIsDead(magicTargetObject[i].home)) {
                                                Script.setIdleAnim(magicTargetObject[i]);
                                                magicTargetObject[i].goal = magicTargetObject[i].home;
                                                changePassabilityCell(magicTargetObject[i].I, magicTargetObject[i].J, 0);
                                                if (magicTargetObject[i].next_i != -1 && magicTargetObject[i].next_j != -1)
                                                    changePassabilityCell(magicTargetObject[i].next_i, magicTargetObject[i].next_j, 0);
                                                changePassabilityCell(magicTargetObject[i].I, magicTargetObject[i].J, 0);
                                                Script.setPosition(magicTargetObject[i], magicTargetObject[i].home.respawni, magicTargetObject[i].home.respawnj);
                                                Script.changeHeroesAction(magicTargetObject[i], 45);
                                            }
                                        } else {
                                            Script.setIdleAnim(magicTargetObject[i]);
                                            magicTargetObject[i].state = 4;
                                            // Magic 5 revives with partial life. The bounds are a
                                            // third and half of lifeMax, e.g. 30 and 45 when
                                            // lifeMax is 90. Magic 2 restores full life.
                                            if (magicID[index] == 5)
                                                magicTargetObject[i].life = (short) Main.rnd(magicTargetObject[i].lifeMax / 3, magicTargetObject[i].lifeMax >> 1);
                                            else
                                                magicTargetObject[i].life = magicTargetObject[i].lifeMax;
                                            // The unit is revived on the cell where it fell, so
                                            // that cell is marked occupied before the position is
                                            // set again.
                                            changePassabilityCell(magicTargetObject[i].I, magicTargetObject[i].J, 1);
                                            Script.setPosition(magicTargetObject[i], magicTargetObject[i].I, magicTargetObject[i].J);
                                            // Resets the dying timer so the revived unit is not
                                            // treated as still dying.
                                            magicTargetObject[i].timeDying = -1;
                                            if (magicTargetObject[i].objectType == 1) {
                                                if (magicID[index] == 5) {
                                                    Script.changeHeroesAction(magicTargetObject[i], 1);
                                                    Script.setIdleAnim(magicTargetObject[i]);
                                                } else {
                                                    Script.changeHeroesAction(magicTargetObject[i], 33);
                                                }
                                            } else {
                                                Script.changeMonstersAction(magicTargetObject[i], 1);
                                                Script.setIdleAnim(magicTargetObject[i]);
                                            }
                                        }
                                    }
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 3:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, -1, 3138);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 4:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 7:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    // Supercharge lengthens the effect by a quarter: 375 becomes
                                    // 468, and 1500 becomes 1875 below.
                                    magicCounter[index] = fSuperchargeIsActive ? 468 : 375;
                                    setMagicAnimation(index, -1, -1);
                                    setEffect(true, i, index);
                                }
                                // Checked before the decrement at the end of this state, so it
                                // uses this tick's counter value. The low three bits equal 4 once
                                // every 8 ticks, giving one footprint per 8 ticks.
                                if ((magicCounter[index] & 0x07) == 4)
                                    addMagicFoot(0, index, i);
                                break;
                            case 8:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 9:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = fSuperchargeIsActive ? 1875 : 1500;
                                    setMagicAnimation(index, 9227, 9228);
                                }
                                break;
                            case 10:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 12:
                            case 26:
                                // Unlike state 1, this state applies the effect on every tick
                                // until the back animation ends.
                                setEffect(true, i, index);
                                if (magicAnimationBack[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 13:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 200;
                                    setMagicAnimation(index, -1, MAGIC_MEDITATION_TARGET_FRONT);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 14:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 300;
                                    setMagicAnimation(index, MAGIC_AURA_OF_PEACE_TARGET_BACK, MAGIC_AURA_OF_PEACE_TARGET_FRONT);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 15:
                                if (magicAnimationFront[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 17:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 1000;
                                    setMagicAnimation(index, 3132, -1);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 18:
                            case 20:
                                if (magicAnimationFront[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 19:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, 9242, 9243);
                                }
                                break;
                            case 27:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, MAGIC_SHIELDOFLIGHT_TARGET_BACK, MAGIC_SHIELDOFLIGHT_TARGET_FRONT);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 29:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 250;
                                    setMagicAnimation(index, -1, 41050);
                                }
                                break;
                            case 31:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 375;
                                    setMagicAnimation(index, -1, -1);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 32:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 375;
                                    setMagicAnimation(index, -1, -1);
                                    setEffect(true, i, index);
                                }
                                if ((magicCounter[index] & 0x07) == 4)
                                    addMagicFoot(0, index, i);
                                break;
                            case 33:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 375;
                                    setMagicAnimation(index, 20482, 20483);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 35:
                                if (magicAnimationBack[index].getEnd()) {
                                    // The target is stolen and placed at the sarcophagus respawn
                                    // cell with the sarcophagus as its goal. The sarcophagus then
                                    // goes back to animation 0 with parameter 4 cleared, and
                                    // leaves lstOpenHeroSarcophagus.
                                    magicTargetObject[i].steal();
                                    checkVisibleZone(magicTargetObject[i]);
                                    Script.setPosition(magicTargetObject[i], sarcophagus.respawni, sarcophagus.respawnj);
                                    magicTargetObject[i].goal = sarcophagus;
                                    sarcophagus.animation = sarcophagus.setAnim(sarcophagus.animation, Script.getAnimID(sarcophagus.type, 0));
                                    sarcophagus.setParam(4, false);
                                    lstOpenHeroSarcophagus.del(sarcophagus);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            default:
                                // An unknown id is only logged; its counter is still decremented
                                // and the slot stays in state 2.
                                Main.out("ERROR !!!!!! (1) processMagicOnUnit(...): not fount magicID==" + magicID[index]);
                                break;
                        }
                        magicCounter[index]--;
                        // leaves the loop over this unit's magics
                        break;
                    } else if (magicState[index] == 3) {
                        // Magics 29 and 3 end early when the target's matching effect bit (0x200
                        // or 8) has been cleared.
                        if (((magicID[index] == 29) && ((magicTargetObject[i].magicEffects & 0x200) == 0))
                                || ((magicID[index] == 3) && ((magicTargetObject[i].magicEffects & 8) == 0))) {
                            setEffect(false, i, index);
                            deleteMagicOnUnit(i, j);
                        } else {
                            if ((magicID[index] == 7) && ((magicCounter[index] & 0x07) == 4))
                                addMagicFoot(0, index, i);
                            else if ((magicID[index] == 32) && ((magicCounter[index] & 0x07) == 4))
                                addMagicFoot(0, index, i);
                            else if ((magicID[index] == 29)) {
                                // Magic 29 reapplies its effect every 32 ticks, when the low five
                                // bits of the counter are zero. It stops instead when the target
                                // is in state 10.
                                if ((magicCounter[index] & 0x1F) == 0) {
                                    if (magicTargetObject[i].state == 10) {
                                        setEffect(false, i, index);
                                        deleteMagicOnUnit(i, j);
                                        continue;
                                    } else
                                        setEffect(true, i, index);
                                }
                            } else if ((magicID[index] == 31)) {
                                // Magic 31 ends as soon as the target's state2 becomes 8.
                                if (magicTargetObject[i].state2 == 8) {
                                    setEffect(false, i, index);
                                    deleteMagicOnUnit(i, j);
                                    continue;
                                }
                            }
                            if (magicAnimationBack[index].id != -1)
                                magicAnimationBack[index].setNextFrame();
                            if (magicAnimationFront[index].id != -1)
                                magicAnimationFront[index].setNextFrame();
                            magicCounter[index]--;
                            // Timed effects are removed together with their effect once the
                            // counter reaches zero or below.
                            if (magicCounter[index] <= 0) {
                                setEffect(false, i, index);
                                deleteMagicOnUnit(i, j);
                            }
                        }
                    } else {
                        // Slots in any state other than 1, 2 or 3 are dropped without touching the
                        // effect.
                        deleteMagicOnUnit(i, j);
                    }
                } else {
                    // Removes the effect from the dead target before freeing the slot.
                    setEffect(false, i, index);
                    deleteMagicOnUnit(i, j);
                    // Steps back so the slot moved in by deleteMagicOnUnit is handled on this same
                    // pass.
                    j--;
                }
            }
        }

        // Runs when the entry under StringTable.activateUrl is missing or positive. The count under defCnt1
        // rises by one per tick. After it reaches 2, the next tick opens dialog 31 and switches to
        // game state 11. The magic updates above have already run on that tick.
        String defRes = (String)Game.defTbl.get(StringTable.activateUrl);
        if (defRes == null || Integer.parseInt(defRes) > 0) {
            String tmp;
            tmp = (String)Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmp);

            if (cnt > 1) {
                KDialog.defAbout = true;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            } else {
                cnt++;
                Game.defTbl.put(defCnt1, "" + cnt);
            }
        }

    }

    /**
     * state true applies an effect and false removes it. Ids 4, 8, 10, 12 and 28 ignore state and
     * act on every call. Where a flag bit in magicEffects guards the apply, repeated applies do
     * not stack.
     */
    static void setEffect(boolean state, int unit, int index) {
        switch (magicID[index]) {
            case 1:
                if (state) {
                    if ((magicTargetObject[unit].magicEffects & 4) == 0) {
                        magicTargetObject[unit].H2H += 0x0A;
                        magicTargetObject[unit].ranged += 0x0A;
                        magicTargetObject[unit].dodge += 0x0F;
                        magicTargetObject[unit].parry += 0x0F;
                        magicTargetObject[unit].magicEffects |= 4;
                    }
                } else {
                    if ((magicTargetObject[unit].magicEffects & 4) != 0) {
                        magicTargetObject[unit].H2H -= 0x0A;
                        magicTargetObject[unit].ranged -= 0x0A;
                        magicTargetObject[unit].dodge -= 0x0F;
                        magicTargetObject[unit].parry -= 0x0F;
                        magicTargetObject[unit].magicEffects &= ~4;
                    }
                }
                break;
            case 3:
                if (state) {
                    if ((magicTargetObject[unit].magicEffects & 8) == 0) {
                        magicTargetObject[unit].strength -= 10;
                        // Doubling here and halving on removal gives back the original pause.
                        magicTargetObject[unit].attack_pause <<= 1;
                        magicTargetObject[unit].magicEffects |= 8;
                    }
                    // This runs on every apply call, even when bit 8 was already set.
                    Script.checkAttackQuestDwarf(null, magicTargetObject[unit]);
                } else {
                    if ((magicTargetObject[unit].magicEffects & 8) != 0) {
                        magicTargetObject[unit].strength += 10;
                        magicTargetObject[unit].attack_pause >>= 1;
                        magicTargetObject[unit].magicEffects &= ~8;
                    }
                }
                break;
            case 4:
                // summons a minion (object type 84) that follows the target
                DynamicObject oDragon = (DynamicObject) addObject(magicTargetObject[unit].I, magicTargetObject[unit].J, mapIsoCoords[magicTargetObject[unit].I << 1][magicTargetObject[unit].J] + cellWidthDiv2, mapIsoCoords[(magicTargetObject[unit].I << 1) + 1][magicTargetObject[unit].J], 84, true, magicTargetObject[unit], 1, 99, 1);
                // A target in group 3 gives a summon in group 1; any other group is copied.
                oDragon.group = (magicTargetObject[unit].group == 3) ? 1 : magicTargetObject[unit].group;
                oDragon.leading = magicTargetObject[unit];
                oDragon.movingZone <<= 1;
                oDragon.intelligence = magicTargetObject[unit].intelligence;
                // Scales with the target's level. Level 4 gives +4 min and max damage, +20 resist,
                // +20 H2H and +8 life.
                oDragon.minDamage += magicTargetObject[unit].level;
                oDragon.maxDamage += magicTargetObject[unit].level;
                oDragon.resist += magicTargetObject[unit].level * 5;
                oDragon.H2H += magicTargetObject[unit].level * 5;
                oDragon.life += magicTargetObject[unit].level * 2;
                // lifeMax follows the raised life, so the summon starts at full health.
                oDragon.lifeMax = oDragon.life;
                if (magicTargetObject[unit].group == 1) {
                    oDragon.magicEffects |= 0x2000;
                }
                // The target and the summon now refer to each other through leading.
                magicTargetObject[unit].leading = oDragon;
                break;
            case 7:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x20;
                } else {
                    // ^ flips the bit, so a removal must only follow a matching apply, or it turns
                    // the bit on. The same holds for every other ^ removal below.
                    magicTargetObject[unit].magicEffects ^= 0x20;
                }
                break;
            case 8:
                // Damage bounds are 16 and 35, or 20 and 43 while supercharge is on.
                magicTargetObject[unit].setMagicDamage(3, null, Main.rnd(fSuperchargeIsActive ? 20 : 16, fSuperchargeIsActive ? 43 : 35));
                break;
            case 9:
                if (state) {
                    if ((magicTargetObject[unit].magicEffects & 0x40) == 0) {
                        magicTargetObject[unit].resist += 0x23;
                        magicTargetObject[unit].magicEffects |= 0x40;
                        magicTargetObject[unit].magicEffects &= ~0x200;
                        // This cancels an active case-3 effect with the same amounts. Bit 8 is
                        // cleared, so a later case-3 removal finds it off and does not restore
                        // twice.
                        if ((magicTargetObject[unit].magicEffects & 8) != 0) {
                            magicTargetObject[unit].magicEffects &= ~8;
                            magicTargetObject[unit].strength += 10;
                            magicTargetObject[unit].attack_pause >>= 1;
                        }
                    }
                } else {
                    if ((magicTargetObject[unit].magicEffects & 0x40) != 0) {
                        magicTargetObject[unit].resist -= 0x23;
                        magicTargetObject[unit].magicEffects &= ~0x40;
                    }
                }
                break;
            case 10:
                magicTargetObject[unit].setMagicDamage(5, null, Main.rnd(8, 25));
                break;
            case 12: {
                // heals a quarter of the remaining pool per call, the rest once it gets small
                int addLife = magicParam[index] >> 2;
                if (addLife < 1) {
                    addLife = magicParam[index];
                }
                magicParam[index] -= addLife;
                magicTargetObject[unit].life += addLife;
                if (magicTargetObject[unit].life > magicTargetObject[unit].lifeMax) {
                    magicTargetObject[unit].life = magicTargetObject[unit].lifeMax;
                }
                break;
            }
            case 13:
                // There is no guard bit check here, so applies and removals must pair one to one,
                // or the stat changes pile up. The same holds for cases 19 and 27.
                if (state) {
                    magicTargetObject[unit].dodge += 0x19;
                    magicTargetObject[unit].parry += 0x19;
                    magicTargetObject[unit].regeneration = 1;
                    magicTargetObject[unit].magicEffects |= 1;
                } else {
                    magicTargetObject[unit].dodge -= 0x19;
                    magicTargetObject[unit].parry -= 0x19;
                    magicTargetObject[unit].regeneration = 0;
                    magicTargetObject[unit].magicEffects ^= 1;
                }
                break;
            case 14:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 2;
                } else {
                    magicTargetObject[unit].magicEffects ^= 2;
                }
                break;
            case 15:
                if (state) {
                    // State 1 heals by the whole param. Otherwise damage comes from bits 16 to 23,
                    // so 0x002A0000 deals 42.
                    if (magicState[index] == 1) {
                        magicTargetObject[unit].life += magicParam[index];
                        if (magicTargetObject[unit].life > magicTargetObject[unit].lifeMax) {
                            magicTargetObject[unit].life = magicTargetObject[unit].lifeMax;
                        }
                    } else {
                        magicTargetObject[unit].setMagicDamage(1, magicParamObj[index], (magicParam[index] >> 16) & 0xFF);
                    }
                }
                break;
            case 17:
                if (state) {
                    // oldGroup keeps the group from before the switch. It is restored only while
                    // bit 0x10 is set.
                    magicTargetObject[unit].oldGroup = magicTargetObject[unit].group;
                    magicTargetObject[unit].group = 1;
                    // Clearing enemy on both switches drops the target picked under the other
                    // group.
                    magicTargetObject[unit].enemy = null;
                    magicTargetObject[unit].magicEffects |= 0x10;
                } else {
                    if ((magicTargetObject[unit].magicEffects & 0x10) != 0) {
                        magicTargetObject[unit].group = magicTargetObject[unit].oldGroup;
                        magicTargetObject[unit].enemy = null;
                        magicTargetObject[unit].magicEffects ^= 0x10;
                    }
                }
                break;
            case 18:
                if (state) {
                    magicTargetObject[unit].setMagicDamage(1, magicParamObj[index], (magicParam[index] >> 16) & 0xFF);
                }
                break;
            case 19:
                if (state) {
                    magicTargetObject[unit].resist += 0x19;
                    magicTargetObject[unit].magicEffects |= 0x80;
                } else {
                    magicTargetObject[unit].resist -= 0x19;
                    magicTargetObject[unit].magicEffects ^= 0x80;
                }
                break;
            case 20:
                if (state) {
                    magicTargetObject[unit].setMagicDamage(3, magicParamObj[index], (magicParam[index] >> 16) & 0xFF);
                }
                break;
            case 27:
                if (state) {
                    magicTargetObject[unit].dodge += 0x0A;
                    magicTargetObject[unit].parry += 0x0A;
                    magicTargetObject[unit].resist += 0xF;
                    magicTargetObject[unit].magicEffects |= 0x100;
                } else {
                    magicTargetObject[unit].dodge -= 0x0A;
                    magicTargetObject[unit].parry -= 0x0A;
                    magicTargetObject[unit].resist -= 0xF;
                    magicTargetObject[unit].magicEffects ^= 0x100;
                }
                break;
            case 28:
                magicTargetObject[unit].setMagicDamage(1, null, Main.rnd(5, 10));
                break;
            case 29:
                if (state) {
                    // Drains 1 life per apply call. At 0, life is clamped and the object is
                    // killed.
                    magicTargetObject[unit].life--;
                    if (magicTargetObject[unit].life <= 0) {
                        magicTargetObject[unit].life = 0;
                        magicTargetObject[unit].killObject(-1, null);
                    }
                    magicTargetObject[unit].magicEffects |= 0x200;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x200;
                }
                break;
            case 32:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x800;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x800;
                }
                // fall through: also carries the 0x400 effect
            case 31:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x400;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x400;
                }
                break;
            case 33:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x1000;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x1000;
                }
                break;
        }
    }

    static void addMagicFoot(int footID, int index, int unit) {
        // At most 100 footprints. Positions are stored as x,y pairs, so the array needs 200
        // entries, and further calls are dropped.
        if (magicInvisibleFootCounter < 100) {
            magicInvisibleFoot[magicInvisibleFootCounter << 1] = magicTargetObject[unit].x;
            magicInvisibleFoot[(magicInvisibleFootCounter << 1) + 1] = magicTargetObject[unit].y;

            if (footID == 0) {
                // Bit 3 of the counter switches the animation every 8 counts.
                magicInvisibleFootAnimation[magicInvisibleFootCounter].id = ((magicCounter[index] & 8) != 8) ? Script.getAnimIdInvisibleFoot1(magicTargetObject[unit]) : Script.getAnimIdInvisibleFoot2(magicTargetObject[unit]);
            } else {
                magicInvisibleFootAnimation[magicInvisibleFootCounter].id = ((magicCounter[index] & 8) != 8) ? Script.getAnimIdFootLoop1(magicTargetObject[unit]) : Script.getAnimIdFootLoop1(magicTargetObject[unit]);
            }

            magicInvisibleFootAnimation[magicInvisibleFootCounter].reset();
            magicInvisibleFootAnimation[magicInvisibleFootCounter].setAutoPlay(true);
            magicInvisibleFootCounter++;
        }
    }

    static void drawMagicFoot(Graphics g) {
        for (int i = 0; i < magicInvisibleFootCounter; i++) {
            // Stored positions are in map space; subtracting the scroll gives screen space.
            magicInvisibleFootAnimation[i].draw(g, magicInvisibleFoot[i << 1] - scrollX, magicInvisibleFoot[(i << 1) + 1] - scrollY);
        }
    }

    static void drawMagicOnUnitBack(Graphics g, int i, int x, int y) {
        int magicIndex;

        for (int j = 0; j < magicCount[i]; j++) {
            magicIndex = (i << 3) + j;
            if (magicAnimationBack[magicIndex].id != -1) {
                // While bit 0x20 is set the effect is hidden, but its animation still advances so
                // it stays in step.
                if ((magicTargetObject[i].magicEffects & 0x20) == 0) {
                    if ((magicID[magicIndex] == 18) || (magicID[magicIndex] == 20)) {
                        // Ids 18 and 20 are raised by a quarter of the unit's animation height, so
                        // rh 48 lifts them 12 px.
                        magicAnimationBack[magicIndex].draw(g, x, y - (magicTargetObject[i].animation.rh >> 2));
                    } else {
                        magicAnimationBack[magicIndex].draw(g, x, y);
                    }
                } else {
                    magicAnimationBack[magicIndex].setNextFrame();
                }
            }
        }
    }

    static void drawMagicOnUnitFront(Graphics g, int i, int x, int y) {
        int magicIndex;

        for (int j = 0; j < magicCount[i]; j++) {
            magicIndex = (i << 3) + j;
            if (magicAnimationFront[magicIndex].id != -1) {
                if ((magicTargetObject[i].magicEffects & 0x20) == 0) {
                    if ((magicID[magicIndex] == 18) || (magicID[magicIndex] == 20)) {
                        magicAnimationFront[magicIndex].draw(g, x, y - (magicTargetObject[i].animation.rh >> 2));
                    } else {
                        magicAnimationFront[magicIndex].draw(g, x, y);
                    }
                } else {
                    magicAnimationFront[magicIndex].setNextFrame();
                }
            }
        }
    }

    static void addMagicOnUnit(int i, int index, int id, int state, int counter, int param, DynamicObject paramObj, Animation aniBack, Animation aniFront) {
        // Each unit slot owns 8 consecutive entries, so index must stay below 8. For example, unit
        // 2, index 3 gives 19.
        int magicIndex = (i << 3) + index;
        magicID[magicIndex] = id;
        magicState[magicIndex] = state;
        magicCounter[magicIndex] = counter;
        magicParam[magicIndex] = param;
        magicParamObj[magicIndex] = paramObj;
        magicAnimationBack[magicIndex] = aniBack;
        magicAnimationFront[magicIndex] = aniFront;
    }

    /**
     * Swap-remove: the unit's last effect moves into the freed slot, so order within the block is
     * not kept. magicCount[i] must be at least 1; at 0, lastIndex falls into the previous unit's
     * block.
     */
    static void deleteMagicOnUnit(int i, int index) {
        int magicIndex = (i << 3) + index;
        int lastIndex = (i << 3) + magicCount[i] - 1;

        if ((magicCount[i] > 1) && (magicIndex != lastIndex)) {
            magicID[magicIndex] = magicID[lastIndex];
            magicState[magicIndex] = magicState[lastIndex];
            magicCounter[magicIndex] = magicCounter[lastIndex];
            magicParam[magicIndex] = magicParam[lastIndex];
            magicParamObj[magicIndex] = magicParamObj[lastIndex];
            // Animations are copied into the slot's own objects, not reassigned. If the references
            // were shared, clearing the last slot's id below would also clear the moved entry.
            Animation.copyAnimation(magicAnimationBack[lastIndex], magicAnimationBack[magicIndex]);
            Animation.copyAnimation(magicAnimationFront[lastIndex], magicAnimationFront[magicIndex]);
        }
        magicID[lastIndex] = -1;
        magicState[lastIndex] = 0;
        magicCounter[lastIndex] = 0;
        magicParam[lastIndex] = 0;
        magicParamObj[lastIndex] = null;
        magicAnimationBack[lastIndex].id = -1;
        magicAnimationFront[lastIndex].id = -1;
        magicCount[i]--;
        // The last effect gone frees the unit slot, and the object's magicIndex goes to -1 so it
        // no longer points here.
        if (magicCount[i] == 0) {
            magicTargetObject[i].magicIndex = -1;
            magicTargetObject[i] = null;
        }
    }

    static void tmInitTraningData() {
        if (level == 17) {
            tmCureHint = 0;
            tmTime = 0;
            // Starting at -1 makes the first tmProcessHint after the 125-tick delay show hint 0.
            tmCureHint = -1;
            tmStopTime = 125;
            tmWaitPlayer = false;
            tmStopHintProcess = false;
            tmAttackFlagEnd = false;
        }
    }

    static void tmProcessHint() {
        if (level != 17 || tmStopHintProcess) {
            return;
        }
        // Timed hints advance on their own after the delay. Waiting hints reopen every 251 ticks,
        // since tmInitHint zeroes tmTime, until the player performs them.
        if (tmStopTime > 0) {
            tmStopTime--;
        } else {
            if (tmWaitPlayer) {
                ++tmTime;
                if (tmTime > 250) {
                    tmInitHint(tmCureHint);
                }
            } else {
                //next hint
                tmInitHint(tmCureHint + 1);
            }
        }
    }

    static void tmInitHint(int cureHint) {
        if (level != 17) {
            return;
        }
        // At most one hint is skipped per call: 10 becomes 11, but 11's own condition is not
        // rechecked then.
        if ((cureHint == 10 && iHeroesPresent >= 4)
                || (cureHint == 11 && Location.castle.level > 1)
                || (cureHint == 12 && iWizardGPresent > 0)) {
            cureHint++;
        }
        tmTime = 0;
        tmCureHint = cureHint;
        String head = null;
        if (cureHint > 0 && cureHint < 6) {//1-5
            head = StringTable.getProperty("stHintHead0");
        } else if (cureHint > 5 && cureHint < 8) {//6-7
            head = StringTable.getProperty("stHintHead1");
        } else if (cureHint > 7 && cureHint < 10) {//8+9
            head = StringTable.getProperty("stHintHead2");
        } else if (cureHint > 9 && cureHint < 12) {//10+11
            head = StringTable.getProperty("stHintHead3");
        } else if (cureHint > 11 && cureHint < 16) {//12-15
            head = StringTable.getProperty("stHintHead4");
        }
        // cureHint = 16 ostatnia podpowiedz
        KDialog.initGameMessageDialog((head != null) ? head : StringTable.getProperty("stHintHead"),
                StringTable.getProperty("stHintText" + cureHint), 7, 0, true);
        // Hint 8 points the camera at the first object of type 5, stops scrolling and shows the
        // minimap.
        if (cureHint == 8) {
            ListItem lst = Location.dynamicObjectsList;
            for (; lst != null; lst = lst.next()) {
                GameObject go = lst.getValue();
                if (go != null && go.objectType == 5) {
                    iMagicExploreProgress = 0;
                    iMagicX = go.x;
                    iMagicY = go.y;
                    iMagicI = go.I;
                    iMagicJ = go.J;
                    Location.speedX = 0;
                    Location.speedY = 0;
                    Location.scrollToGameObject = go;
                    Main.out("FIND_MONSTR_LAYER");
                    Buffer.fHiddenMiniMap = false;
                    break;
                }
            }
        }
        KDialog.kPreState = (KDialog.kPreState == 27) ? 20 : KDialog.kPreState;
        // Hints 0, 1, 7, 13 and 15 are timed. All others wait for tmPerformedHint.
        if (tmCureHint == 0 || tmCureHint == 1 || tmCureHint == 7 || tmCureHint == 13 || tmCureHint == 15) {
            // komunikaty dialogu pojawiaj si w okreslonych  odstepach czasu
            tmWaitPlayer = false;
            if (!tmStopHintProcess) {
                tmStopTime = 125;
            } else {
                tmStopTime = 0;
            }
        } else {
            tmWaitPlayer = true;
            tmStopTime = 0;
        }
    }

    static void tmPerformedHint(int hintId) {
        // Only the hint currently shown counts; calls for any other hint are ignored.
        if (level != 17 || hintId != tmCureHint) {
            return;
        }
        if (hintId == 5 || hintId == 12 || hintId == 11 || hintId == 6 || hintId == 8 || hintId == 9 || hintId == 10) {
            // komunikat nie mia okrelonego odstpu czasu i pojawia si po wykonanej akcji
            tmStopHintProcess = true;
            Main.out("STOP HINT PROCESS");
            // The index is advanced but the hint is not shown yet. tmStartHintProcess shows it
            // later, and the current Game.state is saved.
            tmCureHint++;
            tmPrevState = Game.state;
        } else {
            tmInitHint(tmCureHint + 1);
        }
    }

    static void tmStartHintProcess() {
        if (level != 17) {
            return;
        }
        tmStopHintProcess = false;
        tmInitHint(tmCureHint);
        // This is true when the hint now shown is 9. tmTime is set after tmInitHint, which zeroes
        // it; at 500, the next tmProcessHint call is already past 250.
        if (tmCureHint - 1 == 8) {
            tmAttackFlagEnd = true;
            tmTime = 500;
        }
        Main.out("START HINT PROCESS");
    }

    static void tmDialogInit(String head, String txt) {
        tmDialogHead = head;
        tmDialogTxt = txt;
        // Double the font height sets the border inset and the heights of the button and the
        // header tab.
        tmDialogHBH = Game.fntA.getHeight() << 1;
        tmDialogInit = true;
        tmDialogKill = false;
    }

    static void tmDialogDraw(Graphics g) {
        if (!tmDialogInit || tmStopHintProcess) {
            return;
        }
        g.setColor(0, 0, 0);
        g.fillRect(tmDialogX, tmDialogY, tmDialogW, tmDialogH);
        // The header tab is centred at half the width and straddles the top edge. With W 200 and
        // HBH 20, it sits at x+50, 100 wide, starting 10 px above.
        g.fillRect(tmDialogX + (tmDialogW >> 2), tmDialogY - (tmDialogHBH >> 1), (tmDialogW >> 1), tmDialogHBH);

        //hud
        g.setColor(0, 0, 200);
        g.fillRect(tmDialogX + (tmDialogHBH >> 1), tmDialogY + (tmDialogHBH >> 1), tmDialogW - tmDialogHBH, tmDialogH - tmDialogHBH);

        //ok button
        g.setColor(tmButtonColor);
        // The OK button straddles the bottom edge in the same way. The inner fill is inset by 3 px
        // to leave a coloured rim.
        g.fillRect(tmDialogX + (tmDialogW  >> 2), tmDialogY + tmDialogH - (tmDialogHBH >> 1), (tmDialogW >> 1), tmDialogHBH);
        g.setColor(0, 0, 200);
        g.fillRect(tmDialogX + (tmDialogW  >> 2) + 3, tmDialogY + tmDialogH - (tmDialogHBH >> 1) + 3, (tmDialogW >> 1) - 6, tmDialogHBH - 6);

        //nagowek
        Game.fntA.drawString(g, tmDialogHead, tmDialogX + (tmDialogW >> 1), tmDialogY, 1 | 0x40);
        Game.fntA.drawString(g, "OK", tmDialogX + (tmDialogW >> 1), tmDialogY + tmDialogH, 1 | 0x40);
        Game.fntA.drawTextInRect(g, tmDialogTxt, 0, tmDialogX + (tmDialogHBH >> 1), tmDialogY + (tmDialogHBH >> 1), tmDialogW - tmDialogHBH, tmDialogH - tmDialogHBH, 1);
    }

    static int tmDialogProcess() {
        if (!tmDialogInit || tmStopHintProcess) {
            return -1;
        }
        // A press on the button arms it and turns the rim red. A release returns the result only
        // when armed and still over the button.
        if (Stylus.stState == 1) {
            if (Game.collisionDetector(
                    tmDialogX + (tmDialogW >> 2), tmDialogY + tmDialogH - (tmDialogHBH >> 1),
                    Stylus.stX, Stylus.stY,
                    tmDialogW >> 1, tmDialogHBH,
                    1, 1)) {
                tmDialogKill = true;
                tmDialogRet = 1;
                tmButtonColor = 0xFF0000;
            }
        } else if (Stylus.stState == 0) {
            if (tmDialogKill) {
                if (Game.collisionDetector(
                    tmDialogX + (tmDialogW >> 2), tmDialogY + tmDialogH - (tmDialogHBH >> 1),
                    Stylus.stX, Stylus.stY,
                    tmDialogW >> 1, tmDialogHBH,
                    1, 1)) {
                   if (tmCureHint == 16) {
                        //ostatni hint
                        Game.setState(12);
                        return -1;
                    }
                    return tmDialogRet;
                }
            }
            // Any release not handled above resets the rim to black.
            tmButtonColor = 0x000000;
        }
        return -1;
    }

    static {
        // Missions with an index below this value count as unlocked. The default is 2.
        leveunLocked = sp.getInt( "leve", 2 );
    }

    public final static void initGlobalMap() {
        com.jalrorel.game.majesty.Dialog.initLoadingProgress( null );
        com.jalrorel.game.majesty.Game.state = 2;
        com.jalrorel.game.majesty.Dialog.iLoadingProgressProcent = 0;
        com.jalrorel.game.majesty.Main.libCanvas.redraw();
        reset();
        Animation.freeAll( true, 50 / Animation.numAnimPackages );
        com.jalrorel.game.majesty.Dialog.iLoadingProgressProcent = 50;
        com.jalrorel.game.majesty.Main.libCanvas.redraw();

        com.jalrorel.game.majesty.Graphics gb = null;

        gmW = com.jalrorel.game.majesty.ScreenCanvas.width;
        gmH = com.jalrorel.game.majesty.ScreenCanvas.height;
        try {
            com.jalrorel.game.majesty.Image img = com.jalrorel.game.majesty.Image.createImage( "/global_map.jpg" );
            
            // If the image fails to load, gmW and gmH keep the screen size.
            gmW = img.getWidth();
            gmH = img.getHeight();

            globalMapDraw = com.jalrorel.game.majesty.Image.createImage( gmW, gmH );
            gb = globalMapDraw.getGraphics();
            gb.drawImage( img, 0, 0, 20 );
        } catch ( Exception e ) { }

        com.jalrorel.game.majesty.Dialog.iLoadingProgressProcent = 70;
        com.jalrorel.game.majesty.Main.libCanvas.redraw();
        com.jalrorel.game.majesty.Game.loadAnimations( "/anims", 41 );
        com.jalrorel.game.majesty.Dialog.iLoadingProgressProcent = 70;
        com.jalrorel.game.majesty.Main.libCanvas.redraw();

        gmX = 0;
        gmY = 0;
        gmEndY = 0;
        gmEndX = 0;
        gmVelY = 0;
        gmVelX = 0;
        gmStartY = 0;
        gmStartX = 0;

        // There are 11 icons with four shorts each. A missing "iCoords" entry leaves that icon's
        // slots at zero.
        drawCoords = new short[44];

        int count = 0;

        // four shorts per mission icon: x, y, width, height
        for ( int i = 0; i < drawCoords.length; i += 4 ) {

            int[] t = (int[])com.jalrorel.game.majesty.StringTable.commonData.get( "iCoords" + count + "_41993" );

            if ( t != null ) {
                drawCoords[i + 0] = (short)t[0];
                drawCoords[i + 1] = (short)t[1];
                drawCoords[i + 2] = (short)Animation.getWidth( MISSIONS, count );
                drawCoords[i + 3] = (short)Animation.getHeight( MISSIONS, count );
            }

            count++;

        }

        gmIcoW = Animation.getWidth( MISSIONS, 0 );
        gmIcoH = Animation.getHeight( MISSIONS, 0 );

        gmSelected = gmLastMission;
        gmNewMission = new Animation( GLOBAL_MAP_LOCK );
        gmNewMission.setAutoPlay( true );
        gmNewMission.setPlayOnce( true );
        gmNewMission.setPlay( false );
        // The first mission whose state is 2 becomes the selection and starts the new-mission
        // animation. Mission 1 starts the animation without changing the selection.
        for ( int i = 0; i < com.jalrorel.game.majesty.Game.missionData.length; i++ ) {
            if ( com.jalrorel.game.majesty.Game.missionData[i][0].get() == 2 ) {
                if ( i != 1 ) {
                    gmSelected = i;
                }
                gmNewMission.setPlay( true );
                break;
            }
        }

        gmStatW = Animation.getWidth( DIALOG_TEXT_AREA, 0 );
        gmStatH = Animation.getHeight( DIALOG_TEXT_AREA, 0 );
        gmStatX = Animation.getWidth( GLOBAL_MAP_DECORE, 0 ) >> 1;
        gmStatY = Animation.getHeight( GLOBAL_MAP_DECORE, 0 ) - gmStatH >> 1;

        int strW = com.jalrorel.game.majesty.Game.fntA.stringWidth( com.jalrorel.game.majesty.StringTable.getProperty( "smLockedBonusMission" ) ) >> 1;

        strW += Animation.getWidth( DIALOG_TEXT_AREA, 1 );
        // The panel is built from whole gmStatW tiles. This starts as the pixels left after
        // gmStatX and eight tiles, widened if needed to fit half the locked-bonus text plus the
        // end cap, and is then turned into a tile count.
        gmStatCount = com.jalrorel.game.majesty.ScreenCanvas.width - gmStatX - ( gmStatW * 8 );

        if ( strW > gmStatCount - gmStatX ) {
            gmStatCount = gmStatX + strW;
        }

        // For example, width 240, gmStatX 20 and gmStatW 10 give 140 pixels and 14 tiles. One tile
        // is added if the text still overflows, and one is removed if the panel would pass the
        // screen edge.
        gmStatCount /= gmStatW;
        int i2 = ( gmStatCount * gmStatW ) - gmStatX;
        strW += gmStatW >> 1;

        if (  i2 < strW ) {
            gmStatCount++;
        }

        if ( ( gmStatCount * gmStatW ) + gmStatX > com.jalrorel.game.majesty.ScreenCanvas.width ) {
            gmStatCount--;
        }
        
        // At width 240 the end cap must also fit on screen, so one more tile may be dropped.
        if ( com.jalrorel.game.majesty.ScreenCanvas.width == 240 ) {
            if ( ( gmStatCount * gmStatW ) + gmStatX + Animation.getWidth( DIALOG_TEXT_AREA, 1 ) > com.jalrorel.game.majesty.ScreenCanvas.width ) {
                gmStatCount--;
            }
        }
        
        gmStatFullW = ( gmStatCount * gmStatW ) + Animation.getWidth( DIALOG_TEXT_AREA, 1 );
        // gmTextCenter is the middle of the status panel, which starts at gmStatX << 1 and is
        // gmStatFullW - gmStatX wide. For example, gmStatFullW 150 and gmStatX 20 give (130 >> 1)
        // + 40 = 105.
        gmTextCenter = ( ( gmStatFullW - gmStatX ) >> 1 ) + ( gmStatX << 1 );
        gmSideOffset = gmStatY + gmStatH;

        gmLockedMission = com.jalrorel.game.majesty.Game.fntA.stringFragmentation( com.jalrorel.game.majesty.StringTable.getProperty( "smLockedMission" ), gmStatFullW - gmStatX - Animation.getWidth( DIALOG_TEXT_AREA, 1 ) );
        gmLockedBonusMission = com.jalrorel.game.majesty.Game.fntA.stringFragmentation( com.jalrorel.game.majesty.StringTable.getProperty( "smLockedBonusMission" ), gmStatFullW - gmStatX - Animation.getWidth( DIALOG_TEXT_AREA, 1 ) );

        gmSel = new Animation( GLOBAL_MAP_SELECT );
        gmSel.setAutoPlay( true );
        // Button layout: [0] width, [1] height, [2] frame count, [3] current frame. Both buttons
        // use the size of KEY_OK.
        gmBackButton = new int[4];
        gmOkButton = new int[4];
        gmBackButton[0] = gmOkButton[0] = Animation.getWidth( KEY_OK, 0 );
        gmBackButton[1] = gmOkButton[1] = Animation.getHeight( KEY_OK, 0 );
        gmBackButton[2] = gmOkButton[2] = Animation.getFrameCount( KEY_OK );
        gmBackButton[3] = gmOkButton[3] = 0;
        // -1 means no button is held, 1 means OK and 0 means Back.
        gmButton = -1;

        gmBorderW = Animation.getHeight( 0, 0 );

        gmShadowW = Animation.getWidth( DD_WINDOW_SHADOW, 0 );

        // The compass shows only if there is room right of the panel and the border for frame 1 of
        // GLOBAL_MAP_DECORE.
        if ( com.jalrorel.game.majesty.ScreenCanvas.width - gmStatX - gmStatFullW - gmBorderW > Animation.getWidth( GLOBAL_MAP_DECORE, 1 ) ) {
            gmCompas = true;
        }

        com.jalrorel.game.majesty.Dialog.iLoadingProgressProcent = 100;
        com.jalrorel.game.majesty.Main.libCanvas.redraw();
        com.jalrorel.game.majesty.Main.sleep( 100 );

        gmSetMissionText();

        if ( gmSelected != -1 ) {
            // gmSelected << 2 is the icon's offset in drawCoords.
            gmSetXY( drawCoords[ gmSelected << 2 ], drawCoords[ ( gmSelected << 2 ) + 1 ] );
            gmPrepareMove( drawCoords[ gmSelected << 2 ] - ( gmIcoW >> 1 ), drawCoords[ ( gmSelected << 2 ) + 1 ] - ( gmIcoH >> 1 ) );
        } else {
            gmSetXY( drawCoords[ 0 ], drawCoords[ 1 ] );
        }

        // One extra tile covers the remainder. For example, a 500-pixel map with 64-pixel tiles
        // gets 8 tiles, covering 512.
        int wcount = ( gmW / gmShadowW + 1 );
        int hcount = ( gmH / gmShadowW + 1 );

        int start = 0;

        for ( int i = 0; i < wcount; i++ ) {
            Animation.drawFrame( gb, start, 0, DD_WINDOW_SHADOW, 0 );
            Animation.drawFrame( gb, start, gmH, DD_WINDOW_SHADOW, 3 );
            start += gmShadowW;
        }

        start = 0;

        for ( int i = 0; i < hcount; i++ ) {
            Animation.drawFrame( gb, 0, start, DD_WINDOW_SHADOW, 1 );
            Animation.drawFrame( gb, gmW, start, DD_WINDOW_SHADOW, 2 );
            start += gmShadowW;
        }

        gmBottStatW = 0;

        int wico = Animation.getWidth( ICO_DIFF_HARD, 0 );
        int wstr = com.jalrorel.game.majesty.Game.fntA.stringWidth("9999");

        wico *= 6;
        wstr *= 3;

        gmBottStatW = ( wico + wstr );
        // This rounds up to whole tiles and always adds one more tile, even when the width is
        // already a multiple. For example, 130 with tile 10 gives 140.
        gmBottStatW = ( ( gmBottStatW / gmStatW ) * gmStatW ) + gmStatW;
        com.jalrorel.game.majesty.Game.state = 12;

        if ( com.jalrorel.game.majesty.Game.missionData[1][0].get() == 2 ) {
            com.jalrorel.game.majesty.KDialog.initDialog( 29 );
        } else {
            com.jalrorel.game.majesty.KDialog.initDialog( 20 );
        }

        com.jalrorel.game.majesty.Game.playMusic( 76 );
        com.jalrorel.game.majesty.Main.gc();
    }

    public final static void processGlobalMap() {
        gmUpdateMove();

        // Input is ignored while the new-mission animation plays.
        if ( !gmNewMission.getPlay() ) {
            // && binds tighter than ||. This is a press, or a release straight after a non-release
            // state.
            if ( com.jalrorel.game.majesty.Stylus.stState == 1 || com.jalrorel.game.majesty.Stylus.stState == 0 && com.jalrorel.game.majesty.Stylus.stLastState != 0 ) {
                if ( !gmButton( false ) && !com.jalrorel.game.majesty.Game.collisionDetector( gmStatX << 1, gmStatY, com.jalrorel.game.majesty.Stylus.stX, com.jalrorel.game.majesty.Stylus.stY, gmStatFullW - gmStatX, gmStatH, 1, 1 ) ) {
                    int selected = -1;
                    // Icons are hit-tested from the highest index down, so where icons overlap the
                    // higher index wins. The hit box starts half an icon up and left of the stored
                    // point and is two icons wide and tall.
                    for ( int i = 10; i >= 0; i-- ) {
                        int ishift = i << 2;
                        if ( com.jalrorel.game.majesty.Game.collisionDetector( drawCoords[ishift + 0] - ( gmIcoW >> 1 ), drawCoords[ishift + 1] - ( gmIcoH >> 1 ), com.jalrorel.game.majesty.Stylus.stX, com.jalrorel.game.majesty.Stylus.stY, gmIcoW << 1, gmIcoH << 1, 1, 1 ) ) {
                            // A mission is only picked when the release lands on the same icon the
                            // press started on. A press only records the icon.
                            if ( com.jalrorel.game.majesty.Stylus.stState == 0 && gmCurePressed == i ) {
                                selected = i;
                                com.jalrorel.game.majesty.Game.sm.play( 20, 0 );
                            } else {
                                gmCurePressed = i;
                            }
                            break;
                        }

                    }

                    if ( selected != -1 ) {
                        // A second tap on the already selected mission enters it, but only if the
                        // mission is unlocked and its first state value is non-zero. Otherwise the
                        // tap selects the mission and moves the view to it.
                        if ( selected == gmSelected && gmSelected != -1 && gmSelected < leveunLocked && com.jalrorel.game.majesty.Game.missionData[gmSelected][0].get() != 0 ) {
                            com.jalrorel.game.majesty.Game.setState( 13 );
                            return;
                        } else {
                            gmSelected = selected;
                            gmSetMissionText();
                            gmPrepareMove( drawCoords[ gmSelected << 2 ] - ( gmIcoW >> 1 ), drawCoords[ ( gmSelected << 2 ) + 1 ] - ( gmIcoH >> 1 ) );
                        }
                    }

                    gmButton = -1;
                }
            } else if ( com.jalrorel.game.majesty.Stylus.stState == 2 && !com.jalrorel.game.majesty.Stylus.smoothScrollNotEnded() && !gmButton( false ) ) {
                // A zero last coordinate is taken as no earlier sample, so the first drag frame
                // only records the position.
                if ( ( com.jalrorel.game.majesty.Stylus.stLastX != 0 ) && ( com.jalrorel.game.majesty.Stylus.stLastY != 0 ) ) {
                    gmSetXY( com.jalrorel.game.majesty.Stylus.stLastX - com.jalrorel.game.majesty.Stylus.stX, com.jalrorel.game.majesty.Stylus.stLastY - com.jalrorel.game.majesty.Stylus.stY );
                    gmMove = false;
                }
                // A drag cancels the pending tap, so the following release selects nothing.
                gmCurePressed = -1;

                com.jalrorel.game.majesty.Stylus.stLastX = com.jalrorel.game.majesty.Stylus.stX;
                com.jalrorel.game.majesty.Stylus.stLastY = com.jalrorel.game.majesty.Stylus.stY;
            }

            if ( com.jalrorel.game.majesty.Game.state != 20 ) {
                if ( !gmButton( false ) && com.jalrorel.game.majesty.Stylus.smoothScrollNotEnded() ) {
                    gmSetXY( com.jalrorel.game.majesty.Stylus.stSpeedX, com.jalrorel.game.majesty.Stylus.stSpeedY );

                    gmMove = false;
                }
            }
        }
    }

    /**
     * Handles the OK button at the bottom right and Back at the bottom left. It returns true while
     * the stylus acts on either one, so the map does not treat that input as a tap or scroll. With
     * bref set, only Dialog's brief fields are set instead of changing state.
     */
    public static final boolean gmButton( boolean bref ) {
        if ( com.jalrorel.game.majesty.Stylus.stState == 1 || com.jalrorel.game.majesty.Stylus.stState == 0 && com.jalrorel.game.majesty.Stylus.stLastState != 0 ) {
            if ( Game.collisionDetector( com.jalrorel.game.majesty.Stylus.stX, com.jalrorel.game.majesty.Stylus.stY, com.jalrorel.game.majesty.ScreenCanvas.width - gmOkButton[0], com.jalrorel.game.majesty.ScreenCanvas.height - gmOkButton[1], 1, 1, gmOkButton[0], gmOkButton[1] ) ) {
                if ( com.jalrorel.game.majesty.Stylus.stState == 1 ) {
                    gmButton = 1;
                    gmOkButton[3]++;
                    // Holding a button steps its frame forward, stopping on the last frame.
                    if ( gmOkButton[3] >= gmOkButton[2] ) {
                        gmOkButton[3] = gmOkButton[2] - 1;
                    }
                } else if ( gmButton == 1 ) {
                    com.jalrorel.game.majesty.Game.sm.play( 3, 0 );
                    gmButton = -1;
                    gmOkButton[3] = 0;
                    // OK only acts on a selected, unlocked mission whose first state value is
                    // non-zero. Otherwise it only plays the sound.
                    if ( gmSelected != -1 && gmSelected < leveunLocked && com.jalrorel.game.majesty.Game.missionData[gmSelected][0].get() != 0 ) {
                        if ( !bref ) {
                            com.jalrorel.game.majesty.Game.setState( 13 );
                        } else {
                            com.jalrorel.game.majesty.Dialog.iBriefState = 4;
                            com.jalrorel.game.majesty.Dialog.iCureButton = 1;
                        }
                    }
                }

                return true;
            } else if ( Game.collisionDetector( com.jalrorel.game.majesty.Stylus.stX, com.jalrorel.game.majesty.Stylus.stY, 0, com.jalrorel.game.majesty.ScreenCanvas.height - gmBackButton[1], 1, 1, gmBackButton[0], gmBackButton[1] ) ) {
                if ( com.jalrorel.game.majesty.Stylus.stState == 1 ) {
                    gmButton = 0;
                    gmBackButton[3]++;
                    if ( gmBackButton[3] >= gmBackButton[2] ) {
                        gmBackButton[3] = gmBackButton[2] - 1;
                    }
                } else if ( gmButton == 0 ) {
                    com.jalrorel.game.majesty.Game.sm.play( 4, 0 );
                    gmButton = -1;
                    gmBackButton[3] = 0;
                    if ( !bref ) {
                        com.jalrorel.game.majesty.KDialog.initDialog( 26 );
                        com.jalrorel.game.majesty.Game.setState( 11 );
                    } else {
                        com.jalrorel.game.majesty.Dialog.iBriefState = 4;
                        com.jalrorel.game.majesty.Dialog.iCureButton = 0;
                    }
                }

                return true;
            }
        } else if ( com.jalrorel.game.majesty.Stylus.stState == 2 ) {
            // Dragging a held button off it steps the frame back toward 0. It still returns true
            // so the map does not scroll.
            if ( gmButton == 1 ) {
                if ( Game.collisionDetector( com.jalrorel.game.majesty.Stylus.stX, com.jalrorel.game.majesty.Stylus.stY, com.jalrorel.game.majesty.ScreenCanvas.width - gmOkButton[0], com.jalrorel.game.majesty.ScreenCanvas.height - gmOkButton[1], 1, 1, gmOkButton[0], gmOkButton[1] ) ) {
                    gmOkButton[3]++;
                    if ( gmOkButton[3] >= gmOkButton[2] ) {
                        gmOkButton[3] = gmOkButton[2] - 1;
                    }
                } else {
                    gmOkButton[3]--;
                    if ( gmOkButton[3] < 0 ) {
                        gmOkButton[3] = 0;
                    }
                }

                return true;
            } else if ( gmButton == 0 ) {
                if ( Game.collisionDetector( com.jalrorel.game.majesty.Stylus.stX, com.jalrorel.game.majesty.Stylus.stY, 0, com.jalrorel.game.majesty.ScreenCanvas.height - gmBackButton[1], 1, 1, gmBackButton[0], gmBackButton[1] ) ) {
                    gmBackButton[3]++;
                    if ( gmBackButton[3] >= gmBackButton[2] ) {
                        gmBackButton[3] = gmBackButton[2] - 1;
                    }
                } else {
                    gmBackButton[3]--;
                    if ( gmBackButton[3] < 0 ) {
                        gmBackButton[3] = 0;
                    }
                }

                return true;
            }
        }

        return false;
    }
 
public static final void drawGlobalMap(Graphics g) {
	g.setColor(0); // draw black background
    g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
    if (globalMapDraw != null)
        g.drawImage(globalMapDraw, gmX, gmY, 0x10 | 4);
    for (int i = 10; i >= 0; i--) {
        // drawCoords holds four shorts per mission (x, y, width, height) in screen space, so o = i
        // * 4 and the icon centre is x + w/2, y + h/2.
        int o = i << 2;
        // Icons wholly off screen are skipped. The selected mission is skipped here and drawn
        // after the loop so it lands on top of the others.
        if (drawCoords[o] + gmIcoW > 0
            && drawCoords[o] < ScreenCanvas.width
            && drawCoords[o + 1] + gmIcoH > 0
            && drawCoords[o + 1] < ScreenCanvas.height
            && gmSelected != i)
            if (i < leveunLocked) {
                if (Game.missionData[i][0].get() == 0)
                    Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), GLOBAL_MAP_LOCK, 0);
                else if (i != 1 || Game.missionData[1][0].get() != 2) {
                    Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), MISSIONS, i);
                    gmDrawMedals(g, i, o);
                }
            } else Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), GLOBAL_MAP_UP_CLOSED, 0);
    }
    // With mission 0 selected and mission 1 in state 2, the selection ring sits on mission 0 while
    // the new-mission animation plays at mission 1's icon (drawCoords[4..7]).
    if (gmSelected == 0 && Game.missionData[1][0].get() == 2) {
        int o = gmSelected << 2;
        gmSel.draw(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1));
        if (!KDialog.kDialogInit) gmNewMission.draw(g, drawCoords[4] + (drawCoords[6] >> 1), drawCoords[5] + (drawCoords[7] >> 1));
        else Animation.drawFrame(g, drawCoords[4] + (drawCoords[6] >> 1), drawCoords[5] + (drawCoords[7] >> 1), GLOBAL_MAP_LOCK, 0);
        // State 2 drops to 1 once the animation stops, so it plays only until it finishes.
        if (!gmNewMission.getPlay())
            Game.missionData[1][0].set(1);
        Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), SEL_MISSION, gmSelected);
    } else if (gmSelected != -1) {
        int o = gmSelected << 2;
        gmSel.draw(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1));
        switch (Game.missionData[gmSelected][0].get()) {
        case 2:
            if (!KDialog.kDialogInit) gmNewMission.draw(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1));
            else Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), GLOBAL_MAP_LOCK, 0);
            if (!gmNewMission.getPlay())
                Game.missionData[gmSelected][0].set(1);
            break;

        case 1:
            if (gmSelected < leveunLocked) {
                Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), SEL_MISSION, gmSelected);
                gmDrawMedals(g, gmSelected, o);
            } else Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), GLOBAL_MAP_UP_CLOSED, 0);
            break;

        case 0:
            Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), GLOBAL_MAP_LOCK, 0);
            break;
        }
    }
    // The frame is drawn after the icons so it covers any icon at the edge; the status bars and
    // buttons follow on top of it.
    Dialog.drawTiledBox(g, -2, gmBorderW, gmBorderW, ScreenCanvas.width - (gmBorderW << 1), ScreenCanvas.height - (gmBorderW << 1), 0);
    int x = gmStatX;
    for (int i = 0; i < gmStatCount; i++) {
        Animation.drawFrame(g, x, gmStatY, DIALOG_TEXT_AREA, 0);
        x += gmStatW;
    }
    Animation.drawFrame(g, x, gmStatY, DIALOG_TEXT_AREA, 1);
    // One string is wrapped inside the bar. Two strings sit above and below the middle: with
    // gmStatH 40 and a font height of 16 they land at gmStatY + 12 and gmStatY + 28.
    if (sStr == null) 
    	Game.fntA.drawTextInRect(g, fStr , 0 , gmStatX << 1 ,  gmStatY ,  gmStatFullW - gmStatX ,  gmStatH, 1 | 2);
    else {
        int h = Game.fntA.getHeight();
        Game.fntA.drawString(g, fStr , gmTextCenter ,  gmStatY + (gmStatH - h >> 1) ,  1 | 0x40);
        Game.fntA.drawString(g, sStr , gmTextCenter ,  gmStatY + (gmStatH + h >> 1) ,  1 | 0x40);
    }
    if ((!KDialog.kDialogInit)|| (KDialog.kType != 33)) {
        Game.fntA.getHeight();
        // The first and last segments are end caps (frames 2 and 1), so only count - 2 middle
        // segments are drawn.
        int count = gmBottStatW / gmStatW;
        int y = ScreenCanvas.height - gmStatH;
        x = (ScreenCanvas.width - gmBottStatW) >> 1;
        Animation.drawFrame( g, x, y, DIALOG_TEXT_AREA, 2);
        for (int i = 1; i < count - 1; i++)
            Animation.drawFrame( g, x + i * gmStatW, y, DIALOG_TEXT_AREA, 0);

        Animation.drawFrame( g, (x + gmBottStatW) - gmStatW, y, DIALOG_TEXT_AREA, 1);
        if (gmSelected != -1) {
            // The bar is split into sevenths, and icon/value pairs sit at 1/7 to 6/7. With a width
            // of 350, w is 50 and x steps through +50 to +300.
            int w = gmBottStatW / 7;
            x += w;
            y += gmStatH >> 1;
            Animation.drawFrame( g, x, y, ICO_DIFF_EASY, 0);
            x += w;
            Game.fntA.drawString(g , Game.missionData[gmSelected][4].get() + "" , x ,  y ,  1 | 0x40);
            x += w;
            Animation.drawFrame( g, x, y, ICO_DIFF_MEDIUM, 0);
            x += w;
            Game.fntA.drawString(g , Game.missionData[gmSelected][5].get() + "" , x ,  y , 1 | 0x40);
            x += w;
            Animation.drawFrame( g, x, y, ICO_DIFF_HARD, 0);
            x += w;
            Game.fntA.drawString(g ,  Game.missionData[gmSelected][6].get() + "" , x ,  y , 1 | 0x40);
            x += w;
        }
        Animation.drawFrame( g, 0, ScreenCanvas.height, KEY_BACK, gmBackButton[3]);
        if (gmSelected != -1 && Game.missionData[gmSelected][0].get() != 0)
        	Animation.drawFrame( g, ScreenCanvas.width, ScreenCanvas.height, KEY_OK, gmOkButton[3]);
    }
    Animation.drawFrame( g, 0, 0, GLOBAL_MAP_DECORE, 0);
    if (gmCompas) Animation.drawFrame(g, ScreenCanvas.width - gmBorderW, gmBorderW, GLOBAL_MAP_DECORE, 1);
}

   /**
    * Nothing is drawn for mission 0 or a record of 0. The badge frame is 0 from 400 up, 1 from 100
    * to 399 and 2 below 100. Mission 5 at difficulty 2 needs only 320 for frame 0, and missions 4
    * and 9 always get frame 0.
    */
   public static final void gmDrawMedals(Graphics g, int gmSelected, int o) {
        int record = Game.missionData[gmSelected][1].get();
        if (record > 0 && gmSelected != 0) {
            int frame;
            if (record >= 100) frame = 1;
            else frame = 2;
            if (record >= 400) frame = 0;
            if (gmSelected == 5 && ((Game.missionData[gmSelected][3].get() >> 16) & 255) == 2 && record >= 320)
                frame = 0;
            if (gmSelected == 4 || gmSelected == 9) frame = 0;
            // The badge sits 1/8 of the icon size in from the bottom-right corner, and the
            // difficulty mark 1/8 in from the top-left.
            Animation.drawFrame(g,drawCoords[o] + drawCoords[o + 2] - (drawCoords[o + 2] >> 3), drawCoords[o + 1] + drawCoords[o + 3] - (drawCoords[o + 3] >> 3),
                     12, frame);
            // Difficulty is bits 16 to 23 of missionData[..][3].
            int diff = (Game.missionData[gmSelected][3].get() >> 16) & 255;
            int diffFrName = ICO_DIFF_EASY;
            if (diff == 1) diffFrName = ICO_DIFF_MEDIUM;
            else if (diff == 2) diffFrName = ICO_DIFF_HARD;
            Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 3), drawCoords[o + 1] + (drawCoords[o + 3] >> 3),diffFrName, 0);
        }
    }

    /**
     * The old map offset is taken out of drawCoords first, the new offset is clamped, then it is
     * added back, keeping icons in screen space. A positive x moves the map left.
     */
    public static final void gmSetXY(int x, int y) {
        int i;
		for (i = 0; i < drawCoords.length; i += 4) {
			drawCoords[i] += -gmX;
			drawCoords[i + 1] += -gmY;
		}

		gmX -= x;
		gmY -= y;
		// A map that fits inside the side margins is centred; otherwise its edges may not pull
		// away from the margins. Example: width 480, offset 20, gmW 400 gives gmX = (480 - 400) >>
		// 1 = 40.
		if (gmW <= ScreenCanvas.width - (gmSideOffset << 1)) gmX = ScreenCanvas.width - gmW >> 1;
		else if (gmX > gmSideOffset) gmX = gmSideOffset;
		else if (gmW + gmX <= ScreenCanvas.width - gmSideOffset)gmX = ScreenCanvas.width - gmW - gmSideOffset;
		if (gmH <= ScreenCanvas.height - (gmSideOffset << 1)) gmY = ScreenCanvas.height - gmH >> 1;
		else if (gmY > gmSideOffset) gmY = gmSideOffset;
		else if (gmH + gmY <= ScreenCanvas.height - gmSideOffset)
			gmY = ScreenCanvas.height - gmH - gmSideOffset;
			for (i = 0; i < drawCoords.length; i += 4) {
			drawCoords[i] += gmX;
			drawCoords[i + 1] += gmY;
		}
    }
    public static final void gmPrepareMove(int startX, int startY) {
        // Speed is one hundredth of the longer screen side, e.g. 8 px per tick at 800.
        gmVelX = (ScreenCanvas.height <= ScreenCanvas.width) ? ScreenCanvas.width / 100 : ScreenCanvas.height / 100;
        gmVelY = gmVelX;
        // The sign makes gmStartX -= gmVelX move toward gmEnd: a start left of the end gives a
        // negative velocity, so the value grows.
        gmVelX *= (startX < ((ScreenCanvas.width - (gmIcoW << 1)) >> 1)) ? -1 : 1;
        gmVelY *= (startY < ((ScreenCanvas.height - (gmIcoH << 1)) >> 1)) ? -1 : 1;
        gmStartX = startX;
        gmStartY = startY;
        gmEndX = ((ScreenCanvas.width - (gmIcoW << 1)) >> 1);
        gmEndY = ((ScreenCanvas.height - (gmIcoH << 1)) >> 1);
        gmMove = true;
    }
   public static final void gmUpdateMove() {
		if (gmMove) {
			gmStartX -= gmVelX;
			gmStartY -= gmVelY;
			// An axis stops once it passes its end, so the tracked point can overshoot by up to
			// one step.
			if (gmVelX > 0 && gmStartX < gmEndX || gmVelX < 0
					&& gmStartX > gmEndX)
				gmVelX = 0;
			if (gmVelY > 0 && gmStartY < gmEndY || gmVelY < 0
					&& gmStartY > gmEndY)
				gmVelY = 0;
			if (gmVelX == 0 && gmVelY == 0) gmMove = false;
			// Velocities are zeroed before this call, so the map does not move on the tick an axis
			// crosses its end.
			gmSetXY(gmVelX, gmVelY);
		}
    }
   
   public static final void gmSetMissionText()
    {
       System.out.println("leveunLocked = "+leveunLocked);
       System.out.println("gmSelected = "+gmSelected);
    	
    	if(gmSelected == 3 && Application.isSuccess1 == false){
			Application.app.hanler.sendEmptyMessage(4);
		}
		else if(gmSelected == 8 && Application.isSuccess2 == false){
			Application.app.hanler.sendEmptyMessage(4);
		}
		else if(gmSelected == 10 && Application.isSuccess3 == false){
			Application.app.hanler.sendEmptyMessage(4);
		}
		
		fStr = null;
        sStr = null;
        
        
        if (gmSelected != -1) {
            if (gmSelected < leveunLocked) {
                if (Game.missionData[gmSelected][0].get() != 0) {
                    fStr = StringTable.getProperty("sL" + gmSelected);
                    if (Game.profScores[Game.cureProfilePos].get() > 0)
                        sStr = StringTable.getProperty("mcGeneral") + " " + StringTable.getProperty("smScores") + " : " + (Game.profScores[Game.cureProfilePos].get());
                } else if(gmSelected == 9){
                	 // Both vectors must hold at least one string, or elementAt(0) throws.
                	 fStr = (String) gmLockedBonusMission.elementAt(0);
                	 if (gmLockedBonusMission.size() > 1) sStr = (String) gmLockedBonusMission.elementAt(1);
                }
                else {
                    fStr = (String) gmLockedMission.elementAt(0);
                    if (gmLockedMission.size() > 1)
                        sStr = (String) gmLockedMission.elementAt(1);
                }
            } else {
                fStr = (String) gmLockedMission.elementAt(0);
                if (gmLockedMission.size() > 1)
                    sStr = (String) gmLockedMission.elementAt(1);
            }
        } else {
            fStr = StringTable.getProperty("smSelectMission");
            sStr = null;
        }
    }
  
   /**
    * After this drawCoords is null, so drawing and gmSetXY must not run until the map is loaded
    * again.
    */
   public static final void gmClearGlobalMap() {
		Animation.freeData(41);
		globalMapDraw = null;
		gmOkButton = null;
		gmBackButton = null;
		drawCoords = null;
		gmSel = null;
		gmNewMission = null;
		gmLockedMission = null;
		Game.sm.stop(76);
		Main.gc();
    }
public static final void scInit() {
	// Track ids start at 70. Counting stops at the first missing id up to 75, so count is at least
	// 1 here and queue entries are offsets from 70.
	if (!Game.sm.isNull(70)) {
		int i = 0, count = 0;
		for (i = 70; i <= 75; i++) {
			if (!Game.sm.isNull(i))
				count++;
			else
				break;
		}
		if (count != 0) {
			Main.out("Music count " + count);
			scMusicQueue = new int[count];
		}
		scInit = true;
		Main.out("scInit " + scInit);
		scInitMusicQueue();
	} else
		scInit = false;
}

public static final void scInitMusicQueue() {
	if (!Game.sm.isNull(70)) {
		int inter = 0;
		boolean found = false;
		int generated = -1;
		scCurrMusicPos = 0;
		for (int i = 0; i < scMusicQueue.length; i++) {
			found = false;
			// at least four draws, and until the track is not yet in the queue
			for (inter = 0; !found || inter < 4; inter++) {
				found = true;
				generated =
						Main.rnd(0, (scMusicQueue.length - 1));
				if (i != 0) {
					for (int j = 0; j < i; j++) {
						if (scMusicQueue[j] == generated) {
							found = false;
							break;
						}
					}
				} else {
					// On a reshuffle, one redraw tries to avoid repeating the last track of the
					// previous queue. The redraw can still match.
					if (scInit
							&& (generated == scMusicQueue[scMusicQueue.length - 1])) {
						generated =
								Main
										.rnd(0,
												(scMusicQueue.length - 1));
					}
				}
			}
			scMusicQueue[i] = generated;
		}
		String out = "";
		for (int i = 0; i < scMusicQueue.length; i++) {
			out += i + " : " + scMusicQueue[i] + "#\t ";
		}
		Main.out(out);
		Game.sm
				.play(scMusicQueue[scCurrMusicPos]	+ 70, 0);
	} else
		scInit = false;
}

public static final void scProcess() {
	String defRes = (String) Game.defTbl.get(StringTable.jarUrl);
	// The stored counter must be present and numeric, or parseInt throws. Above 1, dialog 31 opens
	// and state 11 is set before any music handling; otherwise the counter is incremented.
	if ((defRes == null) || (Integer.parseInt(defRes) > 0)) {
		String tmp = (String) Game.defTbl.get(defCnt1);
		if (Integer.parseInt(tmp) > 1) {
			KDialog.defAbout = true;
			KDialog.initDialog(31);
			Game.setState(11);
			return;
		} else {
			tmp = Integer.parseInt(tmp) + 1 + "";
			Game.defTbl.put(defCnt1, tmp);
		}
	}
	if (SoundManager.SoundIsOn && scInit) {
		int playSnd = scMusicQueue[scCurrMusicPos] + 70;
		if (!Game.sm.isPlayed(playSnd)) {
			Game.sm.stop(playSnd);
			++scCurrMusicPos;
			if (scCurrMusicPos >= scMusicQueue.length) scInitMusicQueue();
			Game.sm.play(scMusicQueue[scCurrMusicPos] + 70, 0);
		}
    }
}

public static final void scDelete() {
    scInit = false;
}

public static final boolean isDemoVersion() {

	int test1 = UtilsMaj.getRandomDelay();
	int test2 = test1 + DEMO_TEST[0];
	if (test2 < 0 || (test2 - DEMO_TEST[1]) != test1) return true;
	return 
		false;
}

public static final String setDemoVersion() {
	return "" + Location.DEMO_TEST[1]++;
}

	/**
	 * Zero is always returned unchanged. At difficulty 2, levels other than 9 and 17 double the
	 * count, capped at 6. At difficulty 1 they add half, at least 1 (3 becomes 4), but a result
	 * above 4 reverts to the input (4 stays 4). Level 10 adds half at difficulty 2 and a third at
	 * difficulty 1, with the same revert. At difficulty 0 only level 9 changes: it is halved,
	 * minimum 1.
	 */
	public static final int correctNumMonstersDifficulty(int param) {
		if (Game.difficulty_level == 2 && param != 0) {
			if (level != 17 && level != 9) {
				if (level == 10) {
					int tmp = param >> 1;
					if (tmp == 0)
						tmp = 1;
					int ret = param + tmp;
					if (ret > 4 && ret > param) {
						ret = param;
					}
					param = ret;
				} else {
					int tmp = param << 1;
					if (tmp > 6)
						tmp = 6;
					param = tmp;
				}
			}
		} else if (Game.difficulty_level == 1
				&& param != 0) {
			if (level != 17 && level != 9) {
				if (level == 10) {
					int tmp = param / 3;
					if (tmp == 0)
						tmp = 1;
					int ret = param + tmp;
					if (ret > 4 && ret > param) {
						ret = param;
					}
					param = ret;
				} else {
					int tmp = param >> 1;
					if (tmp == 0)
						tmp = 1;
					int ret = param + tmp;
					if (ret > 4 && ret > param) {
						ret = param;
					}
					param = ret;
				}
			}
		} else if (Game.difficulty_level == 0) {
			if (level != 9 || param == 0)
				return param;
			int tmp = param >> 1;
			if (tmp < 1)
				tmp = 1;
			param = tmp;
		}
		return param;
	}
	
	
		/**
		 * Levels 4, 8, 9 and 17 and difficulty 0 are unchanged. Difficulty 2 halves the value:
		 * level 10 rounds up (5 becomes 3), others round down (5 becomes 2). Difficulty 1 removes
		 * a third (9 becomes 6), or a quarter on level 10. The result is never below 1.
		 */
		public static final int correctStartRespawnDifficulty(int param) {
			if (Game.difficulty_level == 2) {
				if (level != 4 && level != 8 && level != 17 && level != 9) {
					if (level == 10) {
						param -= param / 2;
						if (param < 1) {
							param = 1;
						}
					} else {
						param = param >> 1;
						if (param < 1) {
							param = 1;
						}
					}
				}
			} else if (Game.difficulty_level == 1) {
				if (level == 4 || level == 8 || level == 17 || level == 9)
					return param;
				if (level == 10) {
					param -= param / 4;
					if (param < 1)
						param = 1;
				} else {
					param -= param / 3;
					if (param < 1)
						param = 1;
				}
			}
			return param;
		}
	
	
	

	public static final int correctPauseRespawnDifficulty(int param) {
		if (Game.difficulty_level == 2) {
			if (level != 4 && level != 8 && level != 17 && level != 9) {
				param = param >> 1;
				if (param < 1) {
					param = 1;
				}
			}
		} else if (Game.difficulty_level == 1) {
			if (level == 4 || level == 8 || level == 17 || level == 9)
				return param;
			param -= param / 3;
			if (param < 1)
				param = 1;
		}
		return param;
	}

	/**
	 * At difficulty 2 the value becomes -1 except on levels 4, 9 and 17. Level 8 is not in this
	 * exception list.
	 */
	public static final int correctEndRespawnDifficulty(int param) {
		if (Game.difficulty_level == 2) {
			if (level != 4 && level != 9 && level != 17)
				param = -1;
		}
		return param;

	}
}
