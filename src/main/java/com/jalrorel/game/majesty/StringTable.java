/*
 * Central static store for the game's text and layout data. The initStrings methods read key/value
 * text records from a translation resource into the items table, which the getProperty overloads
 * look up. initDataBin reads typed records from "/common.dat" into commonData, and
 * initDestroyFirePoints turns the fire-point records in it into per-animation, per-frame point
 * arrays. resetNameTable builds hero name pools from list strings in items, and getIndexName and
 * getHeroName hand names out of those pools. Call order matters: a string load must come before
 * any getProperty or name call, and initDataBin must run before initDestroyFirePoints.
 */
package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;

import static com.jalrorel.game.majesty.Import.*;

/**
 * Every member is static, so the class is one process-wide registry; items, commonData, the name
 * pools and iaDestroyFirePoints are shared by every caller and replaced wholesale when reloaded.
 */
public class StringTable implements Const {
    private static final boolean DEBUG = false;
    private static final char DELIMITER = ':';
    /**
     * In SETTINGS_ONLY mode, loading stops at the first key that starts with this prefix, so only
     * records placed before it in the file are kept.
     */
    static final String FIRST_GAME_STRING = "hHelp";
    /**
     * Music track ids 69 to 76 follow the effect ids; SOUND_NAME_MUSIC_* below gives a resource
     * path for each of them.
     */
    public static final int MUSIC_INGAME_1 = 70;
    public static final int MUSIC_INGAME_2 = 71;
    public static final int MUSIC_INGAME_3 = 72;
    public static final int MUSIC_INGAME_4 = 73;
    public static final int MUSIC_INGAME_5 = 74;
    public static final int MUSIC_INGAME_6 = 75;
    public static final int MUSIC_MAIN_THEM = 69;
    public static final int MUSIC_MAP = 76;
    private static final int NUM_HEROES = 10;
    /**
     * Passed as lang to the two-argument initStrings to load only the leading settings records;
     * that method tests it with == and !=, so the caller must pass this very constant, not an
     * equal String built elsewhere.
     */
    static final String SETTINGS_ONLY = "_SO";
    public static final int SOUND_ANTI_MAGIC = 48;
    public static final int SOUND_AURA_OF_PEACE = 49;
    public static final int SOUND_BLESSING = 50;
    /**
     * Sound effect ids, numbered from 0; the SOUND_NAME_* constants hold resource paths for them,
     * mostly under the same name.
     */
    public static final int SOUND_BUILDING_COMPLETED = 0;
    public static final int SOUND_BUILDING_STARTS = 1;
    public static final int SOUND_BUILDING_UPGRADED = 2;
    public static final int SOUND_CAMOUFLAGE = 51;
    public static final int SOUND_CLICK_APPROVE = 3;
    public static final int SOUND_CLICK_DENY = 4;
    public static final int SOUND_CLICK_MENU_AND_GAME_BUTTON = 5;
    public static final int SOUND_CONTROL_UNDEAD = 52;
    public static final int SOUND_DESTROY_ENEMY_BUILDING = 6;
    public static final int SOUND_DUBOLOM_DEATH = 34;
    public static final int SOUND_ENEMY_SHOT = 40;
    public static final int SOUND_FARSEEING = 53;
    public static final int SOUND_FIREBALL = 42;
    public static final int SOUND_FIRE_BLAST = 43;
    public static final int SOUND_FIRE_SHIELD = 54;
    public static final int SOUND_FLAG = 7;
    public static final int SOUND_GARPY_DEATH = 28;
    public static final int SOUND_GOBLIN_ANY_DEATH = 25;
    public static final int SOUND_GOBLIN_HUNTER_SHOT = 26;
    public static final int SOUND_GOBLIN_PRIEST_SHOT = 27;
    public static final int SOUND_GOLD = 8;
    public static final int SOUND_GUARD_TOWER_SHOT = 68;
    public static final int SOUND_HEAL = 55;
    public static final int SOUND_INVISIBILITY = 56;
    public static final int SOUND_LIGHTNING = 44;
    public static final int SOUND_LIGHTNING_STORM = 45;
    public static final int SOUND_MAGE_UNIT_DEATH = 9;
    public static final int SOUND_MAGE_UNIT_HIT_BUILDING = 10;
    public static final int SOUND_MAGE_UNIT_HIT_ENEMY = 11;
    public static final int SOUND_MAGE_UNIT_READY = 12;
    public static final int SOUND_MAGE_UNIT_SHOT = 13;
    public static final int SOUND_MAGIC_RESIST = 57;
    public static final int SOUND_MEDITATION = 58;
    public static final int SOUND_METEOR_STORM = 46;
    public static final int SOUND_MINOTAUR_DEATH = 29;
    /**
     * Resource paths of sounds and music under "/sound", written without any file extension.
     */
    public static final String SOUND_NAME_ANTI_MAGIC = "/sound/anti_magic";
    public static final String SOUND_NAME_AURA_OF_PEACE = "/sound/aura_of_peace";
    public static final String SOUND_NAME_BLESSING = "/sound/blessing";
    public static final String SOUND_NAME_BUILDING_COMPLETED = "/sound/building_completed";
    public static final String SOUND_NAME_BUILDING_STARTS = "/sound/building_starts";
    public static final String SOUND_NAME_BUILDING_UPGRADED = "/sound/building_upgraded";
    public static final String SOUND_NAME_CAMOUFLAGE = "/sound/camouflage";
    public static final String SOUND_NAME_CLICK_APPROVE = "/sound/click_approve";
    public static final String SOUND_NAME_CLICK_DENY = "/sound/click_deny";
    public static final String SOUND_NAME_CLICK_MENU_AND_GAME_BUTTON = "/sound/click_menu_and_game_button";
    public static final String SOUND_NAME_CONTROL_UNDEAD = "/sound/control_undead";
    public static final String SOUND_NAME_DESTROY_ENEMY_BUILDING = "/sound/destroy_enemy_building";
    public static final String SOUND_NAME_DUBOLOM_DEATH = "/sound/trees_death";
    public static final String SOUND_NAME_ENEMY_SHOT = "/sound/enemy_shot";
    public static final String SOUND_NAME_FARSEEING = "/sound/farseeing";
    public static final String SOUND_NAME_FIREBALL = "/sound/fireball";
    public static final String SOUND_NAME_FIRE_BLAST = "/sound/fire_blast";
    public static final String SOUND_NAME_FIRE_SHIELD = "/sound/fire_shield";
    public static final String SOUND_NAME_FLAG = "/sound/flag";
    public static final String SOUND_NAME_GOBLIN_ANY_DEATH = "/sound/goblin_any_death";
    public static final String SOUND_NAME_GOBLIN_HUNTER_SHOT = "/sound/goblin_hunter_shot";
    public static final String SOUND_NAME_GOBLIN_PRIEST_SHOT = "/sound/goblin_priest_shot";
    public static final String SOUND_NAME_GOLD = "/sound/gold";
    public static final String SOUND_NAME_GUARD_TOWER_SHOT = "/sound/guard_tower_shot";
    public static final String SOUND_NAME_HARPY_DEATH = "/sound/harpy_death";
    public static final String SOUND_NAME_HEAL = "/sound/heal";
    public static final String SOUND_NAME_INVISIBILITY = "/sound/invisibility";
    public static final String SOUND_NAME_LIGHTNING = "/sound/lightning";
    public static final String SOUND_NAME_LIGHTNING_STORM = "/sound/lightning_storm";
    public static final String SOUND_NAME_MAGE_UNIT_DEATH = "/sound/mage_unit_death";
    public static final String SOUND_NAME_MAGE_UNIT_HIT_BUILDING = "/sound/mage_unit_hit_building";
    public static final String SOUND_NAME_MAGE_UNIT_HIT_ENEMY = "/sound/mage_unit_hit_enemy";
    public static final String SOUND_NAME_MAGE_UNIT_READY = "/sound/mage_unit_ready";
    public static final String SOUND_NAME_MAGE_UNIT_SHOT = "/sound/mage_unit_shot";
    public static final String SOUND_NAME_MAGIC_RESIST = "/sound/magic_resist";
    public static final String SOUND_NAME_MEDITATION = "/sound/meditation";
    public static final String SOUND_NAME_METEOR_STORM = "/sound/meteor_storm";
    public static final String SOUND_NAME_MINOTAUR_DEATH = "/sound/minotaur_death";
    public static final String SOUND_NAME_MUSIC_INGAME_1 = "/sound/ingame1";
    public static final String SOUND_NAME_MUSIC_INGAME_2 = "/sound/ingame2";
    public static final String SOUND_NAME_MUSIC_INGAME_3 = "/sound/ingame3";
    public static final String SOUND_NAME_MUSIC_INGAME_4 = "/sound/ingame4";
    public static final String SOUND_NAME_MUSIC_INGAME_5 = "/sound/ingame5";
    public static final String SOUND_NAME_MUSIC_INGAME_6 = "/sound/ingame6";
    public static final String SOUND_NAME_MUSIC_MAIN_THEM = "/sound/maintheme";
    public static final String SOUND_NAME_MUSIC_MAP = "/sound/map";
    public static final String SOUND_NAME_NECRO_SHOT = "/sound/vampire_necro_shot";
    public static final String SOUND_NAME_OPEN_CHEST = "/sound/open_chest";
    public static final String SOUND_NAME_OPEN_SARCOPHAGE = "/sound/open_sarcophage";
    public static final String SOUND_NAME_PHYSIC_UNIT_DEATH = "/sound/physic_unit_death";
    public static final String SOUND_NAME_PHYSIC_UNIT_HIT_BUILDING = "/sound/physic_unit_hit_building";
    public static final String SOUND_NAME_PHYSIC_UNIT_HIT_ENEMY = "/sound/physic_unit_hit_enemy";
    public static final String SOUND_NAME_PHYSIC_UNIT_READY = "/sound/physic_unit_ready";
    public static final String SOUND_NAME_PHYSIC_UNIT_SHOT = "/sound/physic_unit_shot";
    public static final String SOUND_NAME_POISON = "/sound/poison";
    public static final String SOUND_NAME_RAISE_SKELETON = "/sound/raise_skeleton";
    public static final String SOUND_NAME_RANGE_UNIT_SHOT = "/sound/range_unit_shot";
    public static final String SOUND_NAME_RAT_DEATH = "/sound/rat_death";
    public static final String SOUND_NAME_REANIMATE = "/sound/reanimate";
    public static final String SOUND_NAME_RESURRECTION = "/sound/resurrection";
    public static final String SOUND_NAME_SELECT_BUILDING = "/sound/select_building";
    public static final String SOUND_NAME_SELECT_MISSION = "/sound/select_mission";
    public static final String SOUND_NAME_SHIELD_OF_LIGHT = "/sound/shield_of_light";
    public static final String SOUND_NAME_SKELET_DEATH = "/sound/skeleton_death";
    public static final String SOUND_NAME_SPIDER_DEATH = "/sound/spider_death";
    public static final String SOUND_NAME_SUPERCHARGE = "/sound/supercharge";
    public static final String SOUND_NAME_TELEPORT = "/sound/teleport";
    public static final String SOUND_NAME_TOOLTIP_OR_MESSAGE = "/sound/tooltip_or_message";
    public static final String SOUND_NAME_TROLL_DEATH = "/sound/troll_death";
    public static final String SOUND_NAME_UNIT_LEVELUP = "/sound/unit_levelup";
    public static final String SOUND_NAME_UNIT_POTION_DRINK = "/sound/unit_potion_drink";
    public static final String SOUND_NAME_UPGRADE_COMPLETE = "/sound/upgrade_complete";
    public static final String SOUND_NAME_VAMPIRE_DEATH = "/sound/vampire_death";
    public static final String SOUND_NAME_VAMPIRE_MIRROR = "/sound/vampire_mirror";
    public static final String SOUND_NAME_WITHER = "/sound/wither";
    public static final String SOUND_NAME_YOUR_BUILDING_DENIED = "/sound/your_building_destroyed_denied";
    public static final String SOUND_NAME_ZOMBIE_DEATH = "/sound/zombie_death";
    public static final int SOUND_OPEN_CHEST = 65;
    public static final int SOUND_OPEN_SARCOPHAGE = 66;
    public static final int SOUND_PHYSIC_UNIT_DEATH = 14;
    public static final int SOUND_PHYSIC_UNIT_HIT_BUILDING = 41;
    public static final int SOUND_PHYSIC_UNIT_HIT_ENEMY = 15;
    public static final int SOUND_PHYSIC_UNIT_READY = 16;
    public static final int SOUND_PHYSIC_UNIT_SHOT = 17;
    public static final int SOUND_POISON = 30;
    public static final int SOUND_RAISE_SKELETON = 59;
    public static final int SOUND_RANGE_UNIT_SHOT = 18;
    public static final int SOUND_RAT_DEATH = 31;
    public static final int SOUND_REANIMATE = 60;
    public static final int SOUND_RESURRECTION = 61;
    public static final int SOUND_SELECT_BUILDING = 19;
    public static final int SOUND_SELECT_MISSION = 20;
    public static final int SOUND_SHIELD_OF_LIGHT = 62;
    public static final int SOUND_SKELET_DEATH = 32;
    public static final int SOUND_SPIDER_DEATH = 33;
    public static final int SOUND_SUPERCHARGE = 63;
    public static final int SOUND_TELEPORT = 64;
    public static final int SOUND_TOOLTIP_OR_MESSAGE = 21;
    public static final int SOUND_TROLL_DEATH = 35;
    public static final int SOUND_UNIT_LEVELUP = 22;
    public static final int SOUND_UNIT_POTION_DRINK = 67;
    public static final int SOUND_UPGRADE_COMPLETE = 23;
    public static final int SOUND_VAMPIRE_DEATH = 36;
    public static final int SOUND_VAMPIRE_MIRROR = 37;
    public static final int SOUND_VAMPIRE_NECRO_SHOT = 38;
    public static final int SOUND_WITHER = 47;
    public static final int SOUND_YOUR_BUILDING_DENIED = 24;
    public static final int SOUND_ZOMBIE_DEATH = 39;
    /**
     * The string constants from here on hold key texts; a lookup uses the text, not the field
     * name, and the two can differ, as with hlpBlacksmith whose key is "hlpBlcksmth".
     */
    public static final String acHead = "acHead";
    public static final String acLooser = "acLooser";
    public static final String acMessHead = "acMessHead";
    public static final String acName = "acName";
    public static final String acProgress = "acProgress";
    public static final String acRoomHead = "acRoomHead";
    public static final String acText = "acText";
    /**
     * Filled by initDataBin with an int[] per record key; getDestroyFirePoints reads the
     * fire-point records from it by composed key.
     */
    public static Hashtable commonData = null;
    /**
     * Parallel to strNameTab: fUsedNameTab[type][n] is true once name n of that hero type has been
     * handed out.
     */
    private static boolean[][] fUsedNameTab = null;
    public static final String flOnline = "flOnline";
    public static final String flShadow = "flShadow";
    public static final String flSms = "flSms";
    public static final String flSmsError = "flSmsError";
    public static final String flSmsMsg = "flSmsMsg";
    public static final String flSmsNum = "flSmsNum";
    public static final String flUcraft = "flUcraft";
    public static final String hlpAgrellaTemple = "hlpAgrellaTemple";
    public static final String hlpAnimateBones = "hlpAnimateBones";
    public static final String hlpAntiMagic = "hlpAntiMagic";
    public static final String hlpAwards = "hlpAwards";
    public static final String hlpBlacksmith = "hlpBlcksmth";
    public static final String hlpBlessing = "hlpBlessing";
    public static final String hlpCanalization = "hlpCanalization";
    public static final String hlpCastle = "hlpCastle";
    public static final String hlpCryptaTemple = "hlpCryptaTemple";
    public static final String hlpDwarfTower = "hlpDwarfTower";
    public static final String hlpDwarfWindMill = "hlpDwarfWindMill";
    public static final String hlpElfBungalow = "hlpElfBungalow";
    public static final String hlpEnemyCrypa = "hlpEnemyCrypa";
    public static final String hlpEnemyElf = "hlpEnemyElf";
    public static final String hlpEnemyElfBungalow = "hlpEnemyElfBungalow";
    public static final String hlpExplore = "hlpExplore";
    public static final String hlpFontan = "hlpFontan";
    public static final String hlpGnomeHouel = "hlpGnomeHouel";
    public static final String hlpGraveyard = "hlpGraveyard";
    public static final String hlpGuardTower = "hlpGuardTower";
    public static final String hlpHealing = "hlpHealing";
    public static final String hlpHouse = "hlpHouse";
    public static final String hlpInvisible = "hlpInvisible";
    public static final String hlpKrolmTemple = "hlpKrolmTemple";
    public static final String hlpLibrary = "hlpLibrary";
    public static final String hlpLighing = "hlpLighing";
    public static final String hlpLightingStorm = "hlpLightingStorm";
    public static final String hlpMarketPlace = "hlpMarket";
    public static final String hlpMonstersHouse = "hlpMonstersHouse";
    public static final String hlpMonstersHouse2 = "hlpMonstersHouse2";
    public static final String hlpMonstersLair = "hlpMLair";
    public static final String hlpRangerGuild = "hlpRangerG";
    public static final String hlpReanimate = "hlpReanimate";
    public static final String hlpRedDragon = "hlpRedDragon";
    public static final String hlpResurrection = "hlpResurrection";
    public static final String hlpStatue = "hlpStatue";
    public static final String hlpSupercharge = "hlpSupercharge";
    public static final String hlpUnitBarbarian = "hlpUnitBarbarian";
    public static final String hlpUnitDWarrior = "hlpUnitDWarrior";
    public static final String hlpUnitDubolom = "hlpUnitDubolom";
    public static final String hlpUnitDwarf = "hlpUnitDwarf";
    public static final String hlpUnitElf = "hlpUnitElf";
    public static final String hlpUnitGarpy = "hlpUnitGarpy";
    public static final String hlpUnitGiantRat = "hlpUnitGiantRat";
    public static final String hlpUnitGoblin = "hlpUnitGoblin";
    public static final String hlpUnitGoblinArcher = "hlpUnitGoblinArcher";
    public static final String hlpUnitGoblinChampion = "hlpUnitGoblinChampion";
    public static final String hlpUnitGoblinShaman = "hlpUnitGoblinShaman";
    public static final String hlpUnitMinotaur = "hlpUnitMinotaur";
    public static final String hlpUnitNecromancer = "hlpUnitNecromancer";
    public static final String hlpUnitPaladin = "hlpUnitPaladin";
    public static final String hlpUnitQuestDwarf = "hlpUnitQuestDwarf";
    public static final String hlpUnitRanger = "hlpUnitRanger";
    public static final String hlpUnitSkelet = "hlpUnitSkelet";
    public static final String hlpUnitSpider = "hlpUnitSpider";
    public static final String hlpUnitTaxCollector = "hlpUnitTaxCollector";
    public static final String hlpUnitTroll = "hlpUnitTroll";
    public static final String hlpUnitVampire = "hlpUnitVampire";
    public static final String hlpUnitWarder = "hlpUnitWarder";
    public static final String hlpUnitWarrior = "hlpUnitWarrior";
    public static final String hlpUnitWizard = "hlpUnitWizard";
    public static final String hlpUnitWizardHealer = "hlpUnitWizardHealer";
    public static final String hlpUnitWizardNecromancer = "hlpUnitWizardNecromancer";
    public static final String hlpUnitZombie = "hlpUnitZombie";
    public static final String hlpWarriorGuild = "hlpWarriorG";
    public static final String hlpWindmillQuest = "hlpWndMllQst";
    public static final String hlpWither = "hlpWither";
    public static final String hlpWizardGuild = "hlpWizardGuild";
    /**
     * The current text table, key to value, both String; replaced by every initStrings call and
     * set to null by deinitStrings, so getProperty needs a load first.
     */
    public static Hashtable items = null;
    public static final String kActivation = "kActivation";
    public static final String kDiffLevel = "kDiffLevel";
    public static final String kEndGame = "kEndGame";
    public static final String kMissionCompleteDiff = "kMissionCompleteDiff";
    public static final String kdAbout = "kdAbout";
    public static final String kdAboutText = "kdAboutText";
    public static final String kdAchSincQ = "kdAchSincQ";
    public static final String kdAchivements = "kdAchivements";
    public static final String kdAwards = "kdAwards";
    public static final String kdBack = "kdBack";
    public static final String kdChangeLog = "kdChangeLog";
    public static final String kdChangeLogHead = "kdChangeLogHead";
    public static final String kdContinue = "kdContinue";
    public static final String kdCreateProfile = "kdCreateProfile";
    public static final String kdEndMission = "kdEndMission";
    public static final String kdError = "kdError";
    public static final String kdErrorProfileEql = "kdErrorProfileEql";
    public static final String kdExitQ = "kdExitQ";
    public static final String kdExitToMainMenuQ = "kdExitToMainMenuQ";
    public static final String kdHelp = "kdHelp";
    public static final String kdHelpBuildingCh = "kdHelpBuildingCh";
    public static final String kdHelpHeroCh = "kdHelpHeroCh";
    public static final String kdHelpMagicCh = "kdHelpMagicCh";
    public static final String kdHelpMonsterCh = "kdHelpMonsterCh";
    public static final String kdHelpOtherCh = "kdHelpOtherCh";
    public static final String kdInfo = "kdInfo";
    public static final String kdLanguage = "kdLanguage";
    public static final String kdLoad = "kdLoad";
    public static final String kdLoadQ = "kdLoadQ";
    public static final String kdLoadQ2 = "kdLoadQ2";
    public static final String kdLocalRecords = "kdLocalRecords";
    public static final String kdMainMenu = "kdMainMenu";
    public static final String kdMoreGames = "kdMoreGames";
    public static final String kdNewGame = "kdNewGame";
    public static final String kdNewGameQ = "kdNewGameQ";
    public static final String kdOff = "kdOff";
    public static final String kdOn = "kdOn";
    public static final String kdOnline = "kdOnline";
    public static final String kdOptions = "kdOptions";
    public static final String kdPlay = "kdPlay";
    public static final String kdProfile = "kdProfile";
    public static final String kdProfileDeleteQ = "kdProfileDeleteQ";
    public static final String kdSave = "kdSave";
    public static final String kdSaveQ = "kdSaveQ";
    public static final String kdScores = "kdScores";
    public static final String kdScreenShot = "kdScreenShot";
    public static final String kdSendSMS = "kdSendSMS";
    public static final String kdSendSMSQ = "kdSendSMSQ";
    public static final String kdSendSMSQ2 = "kdSendSMSQ2";
    public static final String kdSmsHead = "kdSmsHead";
    public static final String kdSmsOk = "kdSmsOk";
    public static final String kdSmsPrice = "kdSmsPrice";
    public static final String kdSound = "kdSound";
    public static final String kdSoundQ = "kdSoundQ";
    public static final String kdTalks = "kdTalks";
    public static final String kdTask = "kdTask";
    public static final String kdTellAFriend = "kdTellAFriend";
    public static final String langName = "lang_";
    public static final String language = "LANGUAGE";
    public static final String mcComplete = "mcComplete";
    public static final String mcFail = "mcFail";
    public static final String mcGeneral = "mcGeneral";
    public static final String mcReplayQ = "mcReplayQ";
    public static final String sBldBuilding = "bldBuilding";
    public static final String sBriefHead = "sBriefHead";
    public static final String sBriefing = "sBriefL";
    public static final String sDeadHero = "deadHero";
    public static final String sDstrBuilding = "dstrBuilding";
    public static final String sGameIntro = "sGameIntro";
    public static final String sLevel = "sL";
    public static final String sLoadHint = "sLH";
    public static final String sMagic1 = "sm1";
    public static final String sMagic10 = "sm10";
    public static final String sMagic11 = "sm11";
    public static final String sMagic13 = "sm13";
    public static final String sMagic14 = "sm14";
    public static final String sMagic15 = "sm15";
    public static final String sMagic16 = "sm16";
    public static final String sMagic18 = "sm18";
    public static final String sMagic19 = "sm19";
    public static final String sMagic2 = "sm2";
    public static final String sMagic20 = "sm20";
    public static final String sMagic21 = "sm21";
    public static final String sMagic22 = "sm22";
    public static final String sMagic23 = "sm23";
    public static final String sMagic24 = "sm24";
    public static final String sMagic25 = "sm25";
    public static final String sMagic26 = "sm26";
    public static final String sMagic27 = "sm27";
    public static final String sMagic28 = "sm28";
    public static final String sMagic29 = "sm29";
    public static final String sMagic3 = "sm3";
    public static final String sMagic4 = "sm4";
    public static final String sMagic5 = "sm5";
    public static final String sMagic6 = "sm6";
    public static final String sMagic7 = "sm7";
    public static final String sMagic8 = "sm8";
    public static final String sMagic9 = "sm9";
    public static final String sMaxBuildingsReaching = "maxBuildingsReaching";
    public static final String sMaxHeroesReaching = "maxHeroesReaching";
    public static final String sMessageBuilding = "messageBuilding";
    public static final String sMessageSir = "messageSire";
    public static final String sMessageTitle = "sMessageTitle";
    public static final String sMessaging = "sMessageL";
    public static final String sNewBuildings = "newBuildings";
    public static final String sNewHero = "newHero";
    public static final String sNewHeroInWarrGuild = "newHeroInWarrGuild";
    public static final String sNewSpells = "newSpells";
    public static final String sNewUpgrades = "newUpgrades";
    public static final String sRcrHero = "rcrHero";
    public static final String sRschArmor = "rschArmor";
    public static final String sRschComplete = "rschComplete";
    public static final String sRschLevel = "rschLevel";
    public static final String sRschWeapon = "rschWeapon";
    public static final String sSetAward = "setAward";
    public static final String sShortAgrellaAlreadyBuilt = "shortAgrellaAlreadyBuilt";
    public static final String sShortChooseGoal = "shortChooseGoal";
    public static final String sShortCryptaAlreadyBuilt = "shortCryptaAlreadyBuilt";
    public static final String sShortDwarfWndAlreadyBuilt = "shortDwarfWndAlreadyBuilt";
    public static final String sShortElfBngAlreadyBuilt = "shortElfBngAlreadyBuilt";
    public static final String sShortHovelAlreadyBuilt = "shortHovelAlreadyBuilt";
    public static final String sShortKrolmAlreadyBuilt = "shortKrolmaAlreadyBuilt";
    public static final String sShortTxtBuildDwarfTower = "shortTxtBuildDwarfTower";
    public static final String sShortTxtBuildDwarfWindmill = "shortTxtBuildDwarfWindmill";
    public static final String sShortTxtBuildLibrary = "shortTxtBuildLibrary";
    public static final String sShortTxtBuildWizardGuild = "shortTxtBuildWizardGuild";
    public static final String sShortTxtChooseArea = "shortTxtChooseArea";
    public static final String sShortTxtChooseDarkArea = "shortTxtChooseDarkArea";
    public static final String sShortTxtDeadGoal = "shortTxtDeadGoal";
    public static final String sShortTxtGold = "shortTxtGold";
    public static final String sShortTxtHeroes = "shortTxtHeroes";
    public static final String sShortTxtImposibleAnimateBones = "shortTxtImposibleAnimateBones";
    public static final String sShortTxtMagicStillWorking = "shortTxtMagicStillWorking";
    public static final String sShortTxtMagicUnavailable = "shortTxtMagicUnavailable";
    public static final String sShortTxtMaxBuildings = "shortTxtMaxBuildings";
    public static final String sShortTxtMaxGuildHeroes = "shortTxtMaxGuildHeroes";
    public static final String sShortTxtMaxHeroes = "shortTxtMaxHeroes";
    public static final String sShortTxtMaxLevel = "shortTxtMaxLevel";
    public static final String sShortTxtMinCollecting = "shortTxtMinCollecting";
    public static final String sShortTxtMinDelivery = "shortTxtMinDelivery";
    public static final String sShortTxtNeedMoreUpdates = "shortTxtNeedMoreUpdates";
    public static final String sShortTxtNeedUpgradeBsmith = "shortTxtNeedUpgradeBsmith";
    public static final String sShortTxtNoGold = "shortTxtNoGold";
    public static final String sShortTxtNoHeroes = "shortTxtNoHeroes";
    public static final String sShortUseSCharge = "shortUseSCharge";
    public static final String sTask = "sTaskL";
    public static final String sTaskHead = "sTaskHead";
    public static final String sUCraftHintPrefix = "uCraftHintPrefix";
    public static final String sUShadowHintPrefix = "uShadowHintPrefix";
    public static final String sUcAbout = "ucAbout";
    public static final String sUcAboutShadow = "ucAboutShadow";
    public static final String sUcAuth = "ucAuth";
    public static final String sUcCode = "ucCode";
    public static final String sUcCodeOk = "ucCodeOk";
    public static final String sUcGlobalRecord = "ucGlobalRecord";
    public static final String sUcLogin = "ucLogin";
    public static final String sUcMail = "ucMail";
    public static final String sUcMonthRecord = "ucMonthRecord";
    public static final String sUcNewUser = "ucNewUser";
    public static final String sUcPassword = "ucPassword";
    public static final String sUcPasswordConfirm = "ucPasswordConfirm";
    public static final String sUcPhone = "ucPhone";
    public static final String sUcPos = "ucPos";
    public static final String sUcRecords = "ucRecords";
    public static final String sUcRecordsEmpty = "ucRecordsEmpty";
    public static final String sUcReg = "ucReg";
    public static final String sUcRegAuth = "ucRegAuth";
    public static final String sUcScores = "ucScores";
    public static final String sUcSendRecordQ = "ucSendRecordQ";
    public static final String sUcWaitConnection = "ucWaitConnection";
    public static final String sUcWap = "ucWap";
    public static final String sUcWeekRecord = "ucWeekRecord";
    public static final String sUcWhantRepeat = "ucWhantRepeat";
    public static final String sUcraftHint = "uCraftHint";
    public static final String sUpdBuilding = "updBuilding";
    public static final String saActs = "aActs";
    public static final String saBuilding = "aBuilding";
    public static final String saBuyAmuletTeleportation = "aBuyAmuletTeleportation";
    public static final String saBuyArmor = "aBuyArmor";
    public static final String saBuyCurePotions = "aBuyCurePotions";
    public static final String saBuyRingProtection = "aBuyRingProtection";
    public static final String saBuyWeapon = "aBuyWeapon";
    public static final String saDefendHome = "aDefendHome";
    public static final String saDefendKingdom = "aDefendKingdom";
    public static final String saDestroyBuilding = "aDestroyBuilding";
    public static final String saDestroyMonsterLair = "aDestroyMonsterLair";
    public static final String saEnchantArmor = "aEnchantArmor";
    public static final String saEnchantWeapon = "aEnchantWeapon";
    public static final String saExploring = "aExplore";
    public static final String saFights = "aFights";
    public static final String saGetsTreasure = "aGetsTreasure";
    public static final String saGoBuilding = "aGoBuilding";
    public static final String saGoBuyAmuletTeleportation = "aGoBuyAmuletTeleportation";
    public static final String saGoBuyArmor = "aGoBuyArmor";
    public static final String saGoBuyCurePotions = "aGoBuyCurePotions";
    public static final String saGoBuyRingProtection = "aGoBuyRingProtection";
    public static final String saGoBuyWeapon = "aGoBuyWeapon";
    public static final String saGoEnchantArmor = "aGoEnchantArmor";
    public static final String saGoEnchantWeapon = "aGoEnchantWeapon";
    public static final String saGoGetsTreasure = "aGoGetsTreasure";
    public static final String saGoHome = "aGoHome";
    public static final String saGoLootingGravestones = "aGoLootingGravestones";
    public static final String saGoPoisonWeapon = "aGoPoisonWeapon";
    public static final String saGoSteal = "aGoSteal";
    public static final String saGoToAward = "aGoToAward";
    public static final String saGoToFlagExploring = "aGoToFlagExploring";
    public static final String saHealing = "aHealing";
    public static final String saHunt = "aHunt";
    public static final String saInRage = "aInRage";
    public static final String saInjured = "aInjured";
    public static final String saLeaveKingdom = "aLeaveKingdom";
    public static final String saListening = "aListening";
    public static final String saLootingGravestones = "aLootingGravestones";
    public static final String saMoving = "aMoving";
    public static final String saNone = "aNone";
    public static final String saPoisonsWeapon = "aPoisonsWeapon";
    public static final String saRefugeAtHome = "aRefugeAtHome";
    public static final String saRest = "aRest";
    public static final String saResurection = "aResurection";
    public static final String saRunsInFear = "aRunsInFear";
    public static final String saStealing = "aStealing";
    public static final String saSupport = "aSupport";
    public static final String saSupportsHeal = "aSupportsHeal";
    public static final String saThinking = "aThink";
    public static final String shAgrellaTemple = "hAgrella";
    public static final String shAwardExplore = "hAwExpl";
    public static final String shAwardKill = "hAwKill";
    public static final String shAwards = "hAws";
    public static final String shBlacksmith = "hBlcksmth";
    public static final String shCanalization = "hCanaliz";
    public static final String shCastle = "hCastle";
    public static final String shCryptaTemple = "hCrypta";
    public static final String shDragonFrozen = "hDrgnFrzn";
    public static final String shDwarfTower = "hDwarfT";
    public static final String shDwarfWindMill = "hDwarfW";
    public static final String shElfBungalow = "hElfBung";
    public static final String shFontan = "hFontan";
    public static final String shGnomeHouel = "hGnomeH";
    public static final String shGoblinHouse = "hGobHouse";
    public static final String shGoblinVillage = "hGobVill";
    public static final String shGraveyard = "hGraveY";
    public static final String shGuardTower = "hGuardT";
    public static final String shHouse = "hHouse";
    public static final String shKrolmTemple = "hKrolmT";
    public static final String shLibrary = "hLibrary";
    public static final String shMarketPlace = "hMarket";
    public static final String shMonstersHouse = "hMnstrHous";
    public static final String shMonstersLair = "hMLair";
    public static final String shRangerGuild = "hRangerG";
    public static final String shStatue = "hStatue";
    public static final String shUnitBarbarian = "hUBararian";
    public static final String shUnitBlackDragon = "hUBlackDragon";
    public static final String shUnitDWarrior = "hUDWarrior";
    public static final String shUnitDubolom = "hUDubolom";
    public static final String shUnitDwarf = "hUDwarf";
    public static final String shUnitElf = "hUElf";
    public static final String shUnitGarpy = "hUGarpy";
    public static final String shUnitGiantRat = "hUGiantRat";
    public static final String shUnitGoblin = "hUGoblin";
    public static final String shUnitGoblinArcher = "hUGoblinA";
    public static final String shUnitGoblinChampion = "hUGoblinC";
    public static final String shUnitGoblinShaman = "hUGoblinD";
    public static final String shUnitGolem = "hUGolem";
    public static final String shUnitMinotaur = "hUMinotaur";
    public static final String shUnitPaladin = "hUPaladin";
    public static final String shUnitRanger = "hURanger";
    public static final String shUnitRedDragon = "hURedDragon";
    public static final String shUnitSkelet = "hUSkelet";
    public static final String shUnitSpider = "hUSpider";
    public static final String shUnitTaxCollector = "hUTaxColl";
    public static final String shUnitTroll = "hUTroll";
    public static final String shUnitVampire = "hUVampire";
    public static final String shUnitWarder = "hUWarder";
    public static final String shUnitWarrior = "hUWarrior";
    public static final String shUnitWizard = "hUWizard";
    public static final String shUnitWizardHealer = "hUHealer";
    public static final String shUnitWizardNecromancer = "hUNecro";
    public static final String shUnitZombie = "hUZombie";
    public static final String shWarriorGuild = "hWarriorG";
    public static final String shWindmillQuest = "hWndMllQst";
    public static final String shWizardGuild = "hWizardG";
    public static final String siQuestDestroy = "iQstDstr";
    public static final String siQuestDismiss = "iQstDism";
    public static final String siRuine = "iRuine";
    public static final String siUnderConstruct = "iCnstrct";
    public static final String skAmuletTeleportation = "kAmTel";
    public static final String skArmor = "kArmor";
    public static final String skBuildings = "kBldngs";
    public static final String skCancel = "kCancel";
    public static final String skCurePotions = "kPotions";
    public static final String skDodge = "kDodge";
    public static final String skFireBall = "kFBall";
    public static final String skFireBlast = "kFBlast";
    public static final String skFireShield = "kFShld";
    public static final String skMagic = "kUMagic";
    public static final String skMagicResist = "kMResist";
    public static final String skMarketDay = "kMrktDay";
    public static final String skMeteoStorm = "kMStorm";
    public static final String skOk = "kOk";
    public static final String skResearch = "kResearch";
    public static final String skResist = "kResist";
    public static final String skRingProtection = "kRingProt";
    public static final String skTeleport = "kTlprt";
    public static final String smLockedBonusMission = "smLockedBonusMission";
    public static final String smLockedMission = "smLockedMission";
    public static final String smScores = "smScores";
    public static final String smSelectMission = "smSelectMission";
    public static final String snAmuletTeleportation = "snAmTel";
    public static final String snArmor = "snArmor";
    public static final String snCamouflage = "snCamuflage";
    public static final String snCurePotions = "snPotions";
    public static final String snEnergyBlast = "snEnBlst";
    public static final String snFireBlast = "snFireBlst";
    public static final String snInvisible = "snInvis";
    public static final String snMagicCasts = "snCasts";
    public static final String snMagicEffect = "snEffects";
    public static final String snRingProtection = "snRngPrt";
    public static final String snThings = "snThings";
    public static final String snWeapon = "snWeapon";
    public static final String spArtifice = "pArtifice";
    public static final String spCollecting = "pCollect";
    public static final String spDelivery = "pDelivery";
    public static final String spDodge = "pDodge";
    public static final String spH2H = "pH2H";
    public static final String spIntelligence = "pIntelligence";
    public static final String spParry = "pParry";
    public static final String spRanged = "pRanged";
    public static final String spResist = "pResist";
    public static final String spStrength = "pStrength";
    public static final String spVitality = "pVitality";
    public static final String spWillpower = "pWillpower";
    public static final String spaArtifice = "paArtifice";
    public static final String spaDodge = "paDodge";
    public static final String spaH2H = "paH2H";
    public static final String spaIntelligence = "paIntelligence";
    public static final String spaParry = "paParry";
    public static final String spaRanged = "paRanged";
    public static final String spaResist = "paResist";
    public static final String spaStrength = "paStrength";
    public static final String spaVitality = "paVitality";
    public static final String spaWillpower = "paWillpower";
    public static final String ssScreenShotError = "ssScreenShotError";
    public static final String ssScreenShotOk = "ssScreenShotOk";
    public static final String ssiExpBar = "sExpBar";
    public static final String ssiLifeBar = "sLifeBar";
    public static final String stHintHead = "stHintHead";
    public static final String stHintText = "stHintText";
    /**
     * One name pool per hero type 0 to 9, each split from a comma-separated list string; built by
     * resetNameTable.
     */
    private static String[][] strNameTab = null;
    /**
     * Both URL strings are set once, in the static block below, from UtilsMaj data.
     */
    public static final String activateUrl;
    public static final String jarUrl;
    static {
        // Runs when the class is loaded, before any other member is used.
        activateUrl = new String(UtilsMaj.str_bcActivateURL);
        jarUrl = new String(UtilsMaj.str_b8JarURL);
    }

    
    /**
     * Loads every record of the resource into items with no language filtering, prints the whole
     * table to standard output, then rebuilds the hero name pools from the fresh strings.
     */
    static void initStrings( String name ) {

        // Drops the previous table first, so a reload never mixes old keys with new ones.
        if( items != null ) deinitStrings();

        items = new Hashtable();
        DataInputStream dis;
        // A null name selects the default resource "/translate.dat".
        dis = new DataInputStream( Main.getResourceAsStream( name == null ? "/translate.dat" : name  ) );
        try {
            do {
                // Each record is one modified-UTF-8 string; the loop ends when readUTF throws at
                // the end of the stream (EOFException), and the empty catch below swallows it.
                String line = dis.readUTF();
                if( line == null )
                    break;
                // Only the first ':' splits the record, so later colons stay inside the value; a
                // record without any colon is skipped.
                int index = line.indexOf( ':' );

                if( index > -1 ) {

                    String key = line.substring( 0, index );
                    // The value starts two characters after the colon, skipping the colon and one
                    // separator character: "kdPlay: Play" gives key "kdPlay" and value "Play". If
                    // the colon is the last character, substring throws and loading ends at that
                    // record.
                    String value = line.substring( index + 2, line.length() );
                    // Records keyed "---" carry no entry and are passed over.
                    if( key.equals("---") ) continue;
                    items.put( key, value ); 
                }
            } 
            while( true );
        }
        catch( Exception _ex ) { 
        }
		finally {
            // dump all loaded strings, then close the stream
            try {
                // The dump prints each entry as "key: value" with no line break in between and in
                // hash order, not file order.
                Iterator iterator = items.keySet().iterator();
                String Key;
                
                String value;
                
                while(iterator.hasNext()) {
                    Key = (String) iterator.next();
                    value  = (String) items.get(Key);
                    System.out.print(new StringBuilder(String.valueOf(Key)).append(": ").append(value).toString());
                }
                // The stream is closed inside the dump's try, so an exception while printing would
                // skip the close.
                dis.close();
            }
            catch( Exception exception2 )
            {

            }
		}
        // Each call with reinit true rebuilds all ten pools from the new items, clearing every
        // used-name flag.
        for (int i=0; i < NUM_HEROES; i++)
            resetNameTable(i,true);

		// Hints the runtime to reclaim the old table and the stream buffers.
		System.gc();
    }
    
    /**
     * Loads the resource for one language. A language code keeps only that language's records plus
     * records without any known language suffix; SETTINGS_ONLY keeps records until the first game
     * string; null keeps every record.
     */
    static void initStrings( String name, String lang ) {

        // Same reset as the one-argument loader: the old table is discarded before reading.
        if( items != null ) deinitStrings();

        items = new Hashtable();
        DataInputStream dis;
        dis = new DataInputStream( Main.getResourceAsStream( name == null ? "/translate.dat" : name  ) );
        String lastPostfix = null;
        // lastPostfix is "_" plus the code, e.g. "_de" for "de"; Game.langId records the chosen
        // code for other parts of the game.
        if( lang!=null && lang!=SETTINGS_ONLY )
        {
            lastPostfix = "_"+lang;
            Game.langId = lang;
        }
        try {
            do {
                // As in the other loader, end of stream shows up as an exception from readUTF,
                // caught below.
                String line = dis.readUTF();
                if( line == null )
                    break;
                int index = line.indexOf( ':' );

                if( index > -1 ) {

                    String key = line.substring( 0, index );
                    // Same "key: value" split as above: two characters after the colon, and a
                    // colon-last record ends loading.
                    String value = line.substring( index + 2, line.length() );
                    if( key.equals("---") ) continue;

                    // keys of the chosen language are stored without their postfix
                    if( lang!=null && lang!=SETTINGS_ONLY ) {
                        // For lang "de", "kdPlay_de: Spielen" is stored as "kdPlay" -> "Spielen",
                        // cutting lang.length()+1 characters; a record with no language suffix is
                        // kept unchanged, and one for another listed language is dropped. If a
                        // plain key and a stripped key coincide, whichever comes later in the file
                        // wins.
                        if (key.endsWith( lastPostfix ))
                            items.put( key.substring(0,key.length()-(lang.length()+1)) , value );
                        else
                            if(isParamKey(key, lastPostfix))
                              items.put( key, value );
                        // In language mode the record has been handled either way, so the settings
                        // and plain branches below are skipped.
                        continue;
                    }
                    // Records before the first "hHelp..." key are treated as settings; everything
                    // from there on is left unread.
                    if( lang == SETTINGS_ONLY && key.startsWith(FIRST_GAME_STRING) ) {
                        // is game strings
                        break;
                    }
                    // Reached for null lang (every record) and for SETTINGS_ONLY before the stop
                    // key.
                    items.put( key, value ); 
                }
            } 
            while( true );
        }
        catch( Exception _ex ) { 
        }
		finally {
            try {
                dis.close();
            }
            catch( Exception exception2 )
            {

            }
		}
        // Name pools are rebuilt only after a language load, since a settings-only load need not
        // contain the lstNames* lists.
        if( lang!=null && lang!=SETTINGS_ONLY ) {
            for (int i=0; i < NUM_HEROES; i++)
                resetNameTable(i,true);
        }

		System.gc();
    }

    /**
     * Returns true when key ends with no "_"+code for any code in Game.gameLanguages, i.e. the key
     * is shared by all languages. With codes {"en","de"}, "kdPlay_en" gives false and
     * "lstNamesElf" gives true. The lang argument is not consulted.
     */
    private static boolean isParamKey(String key, String lang) {
        boolean res = true;
        try {
            // Each row's element 0 is taken as a language code.
            int n = Game.gameLanguages.length;
            for( int i=0; i<n; i++ ) {
                // One suffix match is enough to mark the key as belonging to some language.
                if( key.endsWith("_"+Game.gameLanguages[i][0]) ) {
                    res = false;
                    break;
                }
            }
        }
        catch (Exception e) {
            // If the language list cannot be read (for example it is null), every key counts as
            // language-neutral and is kept.
            res = true;
        }

        return res;
    }

    /**
     * Releases the text table; until the next initStrings, getProperty calls items.get on null and
     * throws.
     */
    static void deinitStrings()
    {
        items = null;
        System.gc();
        Main.out( "StringTable.deinitStrings() => OK." );
    }

    /**
     * Never returns null: a missing key is logged and replaced by a visible placeholder, so
     * "kdPlay" missing yields "-=kdPlay=-" on screen.
     */
    static String getProperty(String key)
    {
        String str = (String)items.get(key);

        if( str == null )
        {
            Main.out("noFound string: \"" + key + "\"");
            str = "-=" + key + "=-";
        }
        
        return str;
    }
    /**
     * Returns the value parsed as a decimal int, or defValue when the key is missing or the text
     * is not a number; "12" gives 12, "12x" gives defValue with no log line.
     */
    static int getProperty(String Key,int defValue) {
        String Str = (String) items.get( Key );
        if ( Str==null ) {
            Main.out("noFound string: \"" + Key + "\"");
            return defValue;
        }
        // Parse failures are silent, unlike a missing key, which is logged above.
        try {
            return Integer.parseInt( (String) items.get( Key ) );
        }
        catch (Exception e) {
            return defValue;
        }
    }
    /**
     * A missing key is logged and returns defValue.
     */
    static String getProperty(String Key,String defValue) {
        // A value that is present is returned as stored, even if it is empty; defValue is used
        // only when the key is absent.
        String Str = (String) items.get( Key );
        if ( Str==null ) {
            Main.out( "noFound string: \"" + Key + "\"" );
            return defValue;
        }
        return Str;
    }
    /**
     * True only when the value parses to exactly 1; "0" or "2" give false, and a missing key or
     * non-numeric text like "yes" give defValue.
     */
    static boolean getProperty(String Key,boolean defValue) {
        String Str = (String) items.get( Key );
        if ( Str==null ) {
            Main.out( "noFound string: \"" + Key + "\"" );
            return defValue;
        }
        try {
            return Integer.parseInt( (String) items.get( Key ) )==1;
        }
        catch (Exception e) {
            return defValue;
        }
    }


    /**
     * Splits Value at every Delimeter and keeps empty parts: "a,,b" gives {"a","","b"}, "a," gives
     * {"a",""}. The result always has at least one element, since an empty input yields {""}.
     */
    public static final String[] SplitValue( String Value, char Delimeter ) {
        // The array size is the delimiter count plus one, so "Ann,Bob,Cid" gets 3 slots.
        int ValuesLen = 1;
        for ( int i=0 ; i<Value.length() ; i++ )
            if ( Value.charAt(i)==Delimeter ) ValuesLen++;
        String[] Values = new String[ValuesLen];
        // Fills the array from the end: each pass takes the text after the last delimiter, then
        // cuts Value back to before it. For "Ann,Bob,Cid" slot 2 gets "Cid", slot 1 gets "Bob",
        // and the rest, "Ann", goes to slot 0.
        while ( --ValuesLen>0 ) {
            Values[ValuesLen] = Value.substring( Value.lastIndexOf( Delimeter ) + 1 );
            Value = Value.substring( 0, Value.lastIndexOf( Delimeter ) );
        }
        Values[0] = Value;
        return Values;
    }

    
    /**
     * Reads one text line, either as a readUTF record or, when isJavaUTF is false, as raw bytes up
     * to a carriage return. In raw mode an empty line or an immediate end of stream gives null.
     */
    public static final String readLine(DataInputStream in, boolean isJavaUTF) throws IOException
    {
        String s;
		// In UTF mode, exceptions such as EOFException reach the caller; only the raw branch
		// swallows them.
		if(isJavaUTF) s = in.readUTF();
		else
		{
	    	StringBuffer buf = new StringBuffer();
	    	try
	    	{
	    	    while(true)
	    	    {
	    	        byte ch = in.readByte();
	    	        // A '\r' ends the line and the byte after it is read and discarded, which
	    	        // consumes the '\n' of a CRLF pair; a lone '\n' without '\r' stays in the
	    	        // text.
	    	        if(ch == '\r')
	    	        {
	    	            in.readByte();
	    	            break;
	    	        }
	    	        buf.append((char)ch);
	    	    }
	    	}
	    	catch(Exception exception) { }
	    	// A line cut off by the end of stream is still returned with what was read, since the
	    	// catch leaves buf intact.
	    	s = buf.length() <= 0 ? null : buf.toString();
		}
		return s;
    }
    
    /**
     * Reads "/common.dat" as a sequence of records, each a readUTF key followed by a payload whose
     * layout depends on the key's prefix, and stores each payload as an int[] in commonData until
     * the key "end" is read.
     */
    public static void initDataBin()
    {
        commonData = new Hashtable();
        // The resource must exist; a null stream makes the first read throw, which the catch below
        // reports, leaving commonData empty.
        final InputStream      is   =  Main.getResourceAsStream("/common.dat");
        final DataInputStream dis   =  new DataInputStream(is);
        try {
            // This entry is written into Game.defTbl before any record is read, so it is set even
            // when the file fails to load.
            Game.defTbl.put(new String(Location.defCnt1), "-61420");
            // Holds the two leading bytes of the latest bitmapWHR record; the following bitmap
            // record uses iWH[1] as its length.
            int[] iWH = new int[2];
            boolean fExit = false;
            
            while( !fExit ) {
                final String key = dis.readUTF();
                // "end" is required as a terminator: without it the loop runs into end of stream
                // and ends through the exception path.
                if( key.equals("end") ) {
                    fExit = true;
                    continue;
                }
                // Four signed 16-bit values, widened to int, e.g. a rectangle's four numbers.
                if( key.startsWith("border") || key.startsWith("iRect") ) {
                    final int[] iData = new int[4];
                    iData[0] = dis.readShort();
                    iData[1] = dis.readShort();
                    iData[2] = dis.readShort();
                    iData[3] = dis.readShort();
                    commonData.put(key, iData);
                    continue;
                }
                // Two signed 16-bit values per record. The fire-point prefixes fS to fRB are read
                // here and later collected by getDestroyFirePoints; "fS" cannot match "fLS" or
                // "fRS", but all share this branch anyway.
                if( key.startsWith("offset") || key.startsWith("respawnIJ") ||
                      key.startsWith("iCoords") || key.startsWith("respawnXY") ||
                      key.startsWith("fS") || key.startsWith("fM") || key.startsWith("fB") ||
                      key.startsWith("fLS")|| key.startsWith("fLM")|| key.startsWith("fLB")||
                      key.startsWith("fRS")|| key.startsWith("fRM")|| key.startsWith("fRB")) {
                    final int[] iData = new int[2];
                    iData[0] = dis.readShort();
                    iData[1] = dis.readShort();
                    commonData.put(key, iData);
                    continue;
                }
                // Must be tested before the plain "bitmap" prefix below, since "bitmapWHR..." also
                // starts with "bitmap" and would otherwise be read with the wrong layout.
                if( key.startsWith("bitmapWHR") ) {
                    final int[] iData = new int[3];
                    // Bytes are signed, so a stored value above 127 comes back negative.
                    iData[0] = dis.readByte();
                    iData[1] = dis.readByte();
                    iData[2] = dis.readByte();
                    // Remembered for the next bitmap record; a later bitmapWHR replaces it.
                    iWH[0] = iData[0];
                    iWH[1] = iData[1];
                    commonData.put(key, iData);
                    continue;
                }
                if( key.startsWith("bitmap") ) {
                    // Length comes from the last bitmapWHR: if its first two bytes were 4 and 3,
                    // this record reads three 32-bit ints. A bitmap before any bitmapWHR reads
                    // none, and a negative length throws and ends the load.
                    final int[] iData = new int[iWH[1]];
                    for( int i=0; i<iWH[1]; i++ ) {
                        iData[i] = dis.readInt();
                    }
                    commonData.put(key, iData);
                    continue;
                }
            }
        }
        catch( Exception e ) {
            // Records read before the failure stay in commonData; the rest of the file is not
            // read.
            e.printStackTrace();
        }
		finally {
            try {
                dis.close();
            }
            catch (Exception e) {}
		}
        System.gc();
    }

    /**
     * Shape [slot][frame][point] -> {x, y, kind}; a slot whose frame count could not be read is
     * null, and a frame with no points is null.
     */
    static int iaDestroyFirePoints[][][][] = null;

    /**
     * Builds the 48 fire-point slots from commonData, so initDataBin must have run first. The slot
     * order here must match the offsets in getIndexDestroyFirePoints: group 32 with animId 1 maps
     * to slot 0, animation 1040, and group 75 with animId 1 maps to slot 47, animation 1083.
     */
    static void initDestroyFirePoints() {
        int i = 0;
        iaDestroyFirePoints = new int[48][][][];
        // i is the slot number; each line fills the next slot in sequence.
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1040 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1043 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1046 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1024 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1027 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1030 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 7201 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 8226 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1087 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1090 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1093 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 2048 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 2051 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 2054 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 3072 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 3075 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 3078 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 4105 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 4110 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 5162 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1057 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1074 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 6185 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 9217 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 9220 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 9220 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1127 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1129 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 9286 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 9289 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 9292 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1079 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 10241 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 11265 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 32769 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 33793 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 34816 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 35840 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 12289 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 30720 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 30723 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 30726 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 30729 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 37888 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1065 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1068 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1071 );
        iaDestroyFirePoints[ i++ ] = getDestroyFirePoints( 1083 );
    }

    /**
     * Gathers the fire points of one animation, frame by frame, from commonData keys of the form
     * prefix+animID+"_"+frame+"_"+j, e.g. "fS1040_0_0". Each point becomes {x, y, kind}, where
     * kind 0 to 8 stands for the prefixes fS, fM, fB, fLS, fLM, fLB, fRS, fRM, fRB in that order.
     */
    private static int[][][] getDestroyFirePoints( int animID ) {

        int[][][] iaRet = null;
        int frames = 0;
        try {
            // Frame count comes from the animation system; if that call fails, null is returned
            // and the slot stays empty.
            frames = Animation.getFrameCount( animID );
        }
        catch ( Exception e ) {
            return iaRet;
        }
        // Frames without points keep a null entry.
        iaRet = new int[frames][][];

        for( int i=0; i<frames; i++ ) {

            int points = 0;
            boolean fExit = false;
            int j = 0;

            // First pass only counts. At each j all nine prefixes are tried, and the pass stops at
            // the first j where none exists, so a gap in j numbering hides every point after it.
            while( !fExit ) {
                boolean find = false;
                if( commonData.get("fS"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fM"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fB"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fLS"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fLM"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fLB"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fRS"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fRM"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                if( commonData.get("fRB"+animID+"_"+i+"_"+j) != null ) {
                    find = true;
                    points ++;
                }
                // Example: fS at j=0, fM at j=0 and fB at j=1 count 2, then 1, then stop at j=2
                // with points = 3.
                fExit = !find;
                j++;
            }

            // Second pass repeats the same probe order with the same stop rule, so it fills
            // exactly the slots counted above; the order of the nine checks sets the order of
            // points in the frame.
            if( points != 0 ) {

                iaRet[i] = new int[points][3];
                points = 0;
                fExit = false;
                j = 0;
                while( !fExit ) {

                    boolean find = false;
                    // Each record's payload is the two values read by initDataBin: x in tfp[0] and
                    // y in tfp[1].
                    int[] tfp = (int[])commonData.get("fS"+animID+"_"+i+"_"+j);
                    if( tfp != null ) {
                        // A new int[3] starts at zero, so fS points get kind 0 without an explicit
                        // store.
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fM"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        // Kind codes 1 to 8 follow the prefix order fM, fB, fLS, fLM, fLB, fRS,
                        // fRM, fRB.
                        iaRet[i][points][2] = 1;
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fB"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        iaRet[i][points][2] = 2;
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fLS"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        iaRet[i][points][2] = 3;
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fLM"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        iaRet[i][points][2] = 4;
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fLB"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        iaRet[i][points][2] = 5;
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fRS"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        iaRet[i][points][2] = 6;
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fRM"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        iaRet[i][points][2] = 7;
                        find = true;
                        points ++;
                    }
                    tfp = (int[])commonData.get("fRB"+animID+"_"+i+"_"+j);
                    if( tfp != null )
                    {
                        iaRet[i][points] = new int[3];
                        iaRet[i][points][0] = tfp[0];
                        iaRet[i][points][1] = tfp[1];
                        iaRet[i][points][2] = 8;
                        find = true;
                        points ++;
                    }
                    // With the example above the frame ends as {x,y,0}, {x,y,1}, {x,y,2}.
                    fExit = !find;
                    j ++;
                }
            }
        }

        return iaRet;
    }

    /**
     * Returns the points of one frame of a building's destroy animation, or null when the group
     * has no slot, the slot is empty, the frame is past the slot's frame count or the frame has no
     * points. Only the upper bound of frame is checked.
     */
    static int[][] getDestroyFirePoints( int animGroup, int animId, int frame ) {
        int index = getIndexDestroyFirePoints( animGroup, animId );
        if( index == -1 || iaDestroyFirePoints[index] == null )
            return null;
        if( iaDestroyFirePoints[index].length <= frame )
            return null;
        return iaDestroyFirePoints[index][frame];
    }

    // maps a building type and its level to a slot of iaDestroyFirePoints, -1 if none
    static int getIndexDestroyFirePoints( int animGroup, int animId ) {

        // Each case adds a fixed offset to animId minus 1, so animId counts from 1: group 27 or 41
        // with animId 1 gives slot 8, and animId 3 gives slot 10. Groups listed together share
        // slots, and any other group gives -1.
        int index = -1;

        // animId is not range-checked here, so the caller must pass a level that has a slot for
        // that group.
        switch( animGroup ) {

            case 27:
            case 41:
                // Slots 8 to 10 hold animations 1087, 1090 and 1093.
                index = animId + 8 - 1;
                break;

            case 28:
            case 39:
                index = animId + 3 - 1;
                break;

            case 29:
            case 45:
                index = animId + 17 - 1;
                break;

            case 32:
                // Offset 0: animId 1 gives slot 0, the first slot filled in initDestroyFirePoints.
                index = animId + 0 - 1;
                break;

            case 33:
                index = animId + 7 - 1;
                break;

            case 34:
                index = animId + 6 - 1;
                break;

            case 35:
                index = animId + 28 - 1;
                break;

            case 36:
                index = animId + 11 - 1;
                break;

            case 37:
            case 248:
                index = animId + 14 - 1;
                break;

            case 38:
                index = animId + 22 - 1;
                break;

            case 40:
                index = animId + 21 - 1;
                break;

            case 42:
                index = animId + 26 - 1;
                break;

            case 43:
            case 250:
                index = animId + 19 - 1;
                break;

            case 44:
                index = animId + 18 - 1;
                break;

            case 46:
                index = animId + 20 - 1;
                break;

            case 47:
                index = animId + 27 - 1;
                break;

            case 48:
                index = animId + 23 - 1;
                break;

            case 50:
                index = animId + 31 - 1;
                break;

            case 64:
                index = animId + 32 - 1;
                break;

            case 65:
                index = animId + 33 - 1;
                break;

            case 66:
                index = animId + 34 - 1;
                break;

            case 67:
                index = animId + 35 - 1;
                break;

            case 68:
                index = animId + 36 - 1;
                break;

            case 69:
                index = animId + 37 - 1;
                break;

            case 70:
                index = animId + 38 - 1;
                break;

            case 71:
                index = animId + 39 - 1;
                break;

            case 72:
                index = animId + 40 - 1;
                break;

            case 73:
                index = animId + 41 - 1;
                break;

            case 74:
                index = animId + 42 - 1;
                break;

            case 75:
            case 249:
                // Offset 47 places these groups at the last slot, 47, for animId 1; a larger
                // animId would pass the array's end.
                index = animId + 47 - 1;
                break;

            case 76:
                index = animId + 43 - 1;
                break;

            case 124:
                index = animId + 44 - 1;
                break;

            case 125:
                index = animId + 45 - 1;
                break;

            case 126:
                index = animId + 46 - 1;
                break;
        }

        // The result is a slot of iaDestroyFirePoints, or -1, which the caller above turns into
        // null.
        return index;
    }
    
    /**
     * With reinit true, or on first use, rebuilds all ten pools from the lstNames* strings and
     * ignores type; otherwise only clears the used flags of that one type. A missing list key
     * yields a one-name pool holding the "-=key=-" placeholder.
     */
    public static void resetNameTable(int type,boolean reinit) {
        // items must already be loaded, since every list goes through getProperty.
        if (strNameTab==null || reinit) {
            strNameTab = new String[NUM_HEROES][];
            fUsedNameTab = new boolean[NUM_HEROES][];
            // "Ann,Bob" gives strNameTab[0] = {"Ann","Bob"} and fUsedNameTab[0] = {false,false};
            // each flag array has its pool's length.
            strNameTab[0]  = SplitValue(getProperty("lstNamesWarrior"),  ',');
            fUsedNameTab[0]  = new boolean[strNameTab[0].length];
            strNameTab[1]   = SplitValue(getProperty("lstNamesRanger"),   ',');
            fUsedNameTab[1]   = new boolean[strNameTab[1].length];
            strNameTab[2]  = SplitValue(getProperty("lstNamesPaladin"),  ',');
            fUsedNameTab[2]  = new boolean[strNameTab[2].length];
            strNameTab[3]  = SplitValue(getProperty("lstNamesDW"), ',');
            fUsedNameTab[3]  = new boolean[strNameTab[3].length];
            strNameTab[4]  = SplitValue(getProperty("lstNamesBarb"), ',');
            fUsedNameTab[4]  = new boolean[strNameTab[4].length];
            strNameTab[5] = SplitValue(getProperty("lstNamesElf"),     ',');
            fUsedNameTab[5] = new boolean[strNameTab[5].length];
            strNameTab[6] = SplitValue(getProperty("lstNamesDwarf"),   ',');
            fUsedNameTab[6] = new boolean[strNameTab[6].length];
            strNameTab[7]  = SplitValue(getProperty("lstNamesWizard"), ',');
            fUsedNameTab[7]  = new boolean[strNameTab[7].length];
            strNameTab[8] = SplitValue(getProperty("lstNamesHealer"), ',');
            fUsedNameTab[8] = new boolean[strNameTab[8].length];
            strNameTab[9]  = SplitValue(getProperty("lstNamesNecr"), ',');
            fUsedNameTab[9]  = new boolean[strNameTab[9].length];
        }
        else {
            // A partial reset touches only this type's flags, leaving the other pools' bookkeeping
            // intact.
            for( int n=0, nn=strNameTab[type].length; n<nn; n++ )
                fUsedNameTab[type][n] = false;
        }
        // Runs after both branches, so slot 0 of pool 9 is marked used after every reset and is
        // never picked by a free-slot probe in getIndexName. SplitValue always returns at least
        // one element, so slot 0 exists.
        fUsedNameTab[9][0] = true;
    }

    /**
     * Picks a name slot for a hero type, marks it used and returns its index. It tries up to l
     * slots drawn from Main.rnd(l), and the same slot can be drawn again, so a free slot may be
     * missed before the fallback below.
     */
    public static int getIndexName(int type) {

        int l = strNameTab[type].length;
        // The value from Main.rnd(l) is used directly as an index into arrays of length l.
        int i = Main.rnd(l);

        // For type 9 the first probe is slot 0, which resetNameTable always marks used, so that
        // probe fails and the pick comes from the random draws that follow.
        if (type==9)
            i = 0;  // itself-necromancer

        for( int j=0; j<l; j++ ) {

            // The flag is set before returning, so the same slot is not handed out again until
            // this pool is reset.
            if( !fUsedNameTab[type][i] ) {
                fUsedNameTab[type][i] = true;
                return i;
            }
            i = Main.rnd(l);
        }

        // no free name found: release the table and use the first name
        resetNameTable(type,false);
        // The returned 0 is not marked used, so later calls can return it again; for type 9 it is
        // the reserved slot 0.
        return 0;
    }

    /**
     * Maps a hero type and a name index from getIndexName to the name text, with "ANONYMOUS" for
     * an index outside the pool. The pools must be built first, and type must be 0 to 9 or 24.
     */
    public static String getHeroName(int type, int index)
    {
        String strRet = null;
        
        // Type 24 shares pool 9's names.
        if ( type==24 ) type = 9;
        
        // Entries made by SplitValue are never null, so strRet stays null only when index is out
        // of range.
        if( (index >= 0) && (index < strNameTab[type].length) )
            strRet = strNameTab[type][index];
            
        if( strRet == null )
            strRet = "ANONYMOUS";
            
        return strRet;
    }
}
