package com.jalrorel.game.majesty.s2;

import android.content.SharedPreferences;

import com.jalrorel.game.majesty.Application;
import com.jalrorel.game.majesty.Image;
import java.util.Vector;

/**
 * All map, object, quest and UI state lives in static fields, so only one location exists per
 * process and every field is shared by all callers.
 */
public class Location implements Const, Import, Import1 {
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
	public static int mapWidth, mapHeight;
	public static int mapCellCount;
	public static int mapOpenCellCount;
	public static boolean mapVisibleAll;
	public static int cellWidth, cellHeight, cellWidthDiv2, cellHeightDiv2;
	
	
	public static int dayTicks;
	public static int level;
	
	public static int scrollVsblTilesX, scrollVsblTilesY;
	
	
	public static int questState;
	public static int questState2;
	public static boolean scrollUp, scrollDown, scrollLeft, scrollRight;
	public static int speedX, speedY;
	
	public static boolean mapCleared;
	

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

	static Animation[] magicAnimationBack;
	static Animation[] magicAnimationFront;
	static int[] magicState;
	static int[] magicCounter;
	static int[] magicCount;
	static int[] magicID;
	static int[] magicParam;
	static DynamicObject[] magicParamObj;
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
	public static int award2Explore[];
	public static int award2ExploreCurrent;
	public static int award2ExploreSize;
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
	 * This reads key "leve" once at class load and falls back to 2 when nothing is stored. It must
	 * stay below sp, because static fields initialise in textual order.
	 */
	public static int leveunLocked = sp.getInt("leve", 2);
	public static final String defParam5 = new String(new byte[]{(byte)('b'), (byte)('a'), (byte)('l'), (byte)('r'), (byte)('o'), (byte)('g')});
	public static final String defParam6 = new String(new byte[]{(byte)('o'), (byte)('r'), (byte)('c')});
	public static final String defParam7 = new String(new byte[]{(byte)('l'), (byte)('e'), (byte)('e'), (byte)('c'), (byte)('h')});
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

    public static int[] scMusicQueue;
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
	private static final int DEMO_VAL = Utils.getRandomDelay();
	private static final int DEMO_TEST[] =  {DEMO_VAL, DEMO_VAL};
	
}
