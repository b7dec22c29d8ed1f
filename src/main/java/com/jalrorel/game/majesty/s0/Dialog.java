/*
 * Builds, draws and handles the side panel dialogs of the game screen for heroes, enemies,
 * buildings, lairs, awards, magic, menus and confirmations, plus the object list panel, the
 * briefing and the loading bar, all held in static fields. An init method sets iDialogType and
 * currDObj, stores hit rectangles with addElement, moves them to screen space with
 * correctElementsCoords and pre-renders the static frame into imgBuffer through drawBufferDialog.
 * Each frame drawDialog blits that buffer and paints the live parts of every element, while
 * processDialog reads Stylus, changes game values and returns a code to the caller.
 * initGlobalDialog must run first.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.lang.reflect.Array;
import com.jalrorel.game.majesty.MIDlet;
import java.util.Hashtable;

public class Dialog implements Const, Import, Import1 {
    /**
     * Values of iDialogType. Each one selects a layout branch in drawBufferDialog and a set of
     * rules in processDialog and drawDialog, which switch on the literal numbers, so a changed
     * value needs the matching case labels changed as well.
     */
    public static final int DLG_TYPE_AWARDS_MAIN = 8;
    public static final int DLG_TYPE_AWARD_ATTACK = 10;
    public static final int DLG_TYPE_AWARD_EXPLORE = 9;
    public static final int DLG_TYPE_BUILDING = 5;
    public static final int DLG_TYPE_BUILDING_BUILD = 11;
    public static final int DLG_TYPE_BUILDING_RUINE = 20;
    public static final int DLG_TYPE_DEMO_MESSAGE = 32;
    public static final int DLG_TYPE_DEMO_OLD_MESSAGE = 33;
    public static final int DLG_TYPE_ENEMY = 1;
    public static final int DLG_TYPE_HERO = 2;
    public static final int DLG_TYPE_HERO_STATS = 15;
    public static final int DLG_TYPE_HINT = 35;
    public static final int DLG_TYPE_INFO = 12;
    public static final int DLG_TYPE_MAGIC_HELP = 16;
    public static final int DLG_TYPE_MENU_BUILDINGS = 6;
    public static final int DLG_TYPE_MENU_BUILDINGS_HELP = 17;
    public static final int DLG_TYPE_MENU_MAGIC = 14;
    public static final int DLG_TYPE_MENU_RESEARCH = 7;
    public static final int DLG_TYPE_MESSAGE = 34;
    public static final int DLG_TYPE_MONSTER_LAIR = 3;
    public static final int DLG_TYPE_NONE = 0;
    public static final int DLG_TYPE_QUEST_DESTROY = 18;
    public static final int DLG_TYPE_QUEST_DISMISS = 19;
    public static final int DLG_TYPE_TAX_COLLECTOR = 4;
    public static final int DLG_TYPE_USE_MAGIC_TO_OBJECT = 13;
    /**
     * Kinds of object list held in iObjDialogType: 0 guests, 1 members, 2 selected objects, 3
     * heroes on a kill award, 4 heroes on an explore award, 5 all heroes. They match the branches
     * in initObjectsDialog, drawObjectsDialog and processObjectsDialog.
     */
    static final int DT_LIST_GUESTS = 0;
    static final int DT_LIST_HEROES = 5;
    static final int DT_LIST_MEMBERS = 1;
    static final int DT_LIST_OBJECTS_AWARD_EXPLORE = 4;
    static final int DT_LIST_OBJECTS_AWARD_KILL = 3;
    static final int DT_LIST_OBJECTS_SELECT = 2;
    /**
     * Equals the first dimension of iElements and strElementParam, so it caps how many elements
     * one dialog can register.
     */
    private static final int ELEMENTS_COUNT_MAX = 32;
    /**
     * Element ids stored in column 4 of iElements. drawDialog and processDialog switch on the same
     * literal values, so renumbering one of these means changing both switches and every
     * addElement call that passes it.
     */
    public static final int ET_BUILD = 245;
    public static final int ET_FIELD_AWARD_ATTACK_DEF_VALUE = 56;
    public static final int ET_FIELD_AWARD_EXPLORE_DEF_VALUE = 59;
    public static final int ET_FIELD_AWARD_VALUE = 51;
    public static final int ET_FIELD_DEAD_GOLD = 10;
    public static final int ET_FIELD_GOLD = 9;
    public static final int ET_FIELD_HERO_ARMOR_LEVEL = 12;
    public static final int ET_FIELD_HERO_EXP = 8;
    public static final int ET_FIELD_HERO_LEVEL = 6;
    public static final int ET_FIELD_HERO_LIFE = 7;
    public static final int ET_FIELD_HERO_WEAPON_LEVEL = 11;
    public static final int ET_FIELD_MARKET_DAY = 44;
    public static final int ET_FIELD_RECRUIT = 24;
    public static final int ET_FIELD_RECRUIT_ALT = 26;
    public static final int ET_FIELD_RESEARCH_LIBRARY = 38;
    public static final int ET_FIELD_RESEARCH_MARKET = 36;
    public static final int ET_FIELD_TAX_COLL_COLLECT = 83;
    public static final int ET_FIELD_TAX_COLL_DELIVERY = 80;
    public static final int ET_FIELD_TAX_COLL_GOLD = 86;
    public static final int ET_FIELD_TEXT_SCROLLED = 23;
    public static final int ET_FIELD_UPGRADE = 41;
    public static final int ET_FIELD_UPGRADE_ARMOR = 33;
    public static final int ET_FIELD_UPGRADE_WEAPON = 32;
    public static final int ET_KEY_ALARM = 30;
    public static final int ET_KEY_AWARDS = 48;
    public static final int ET_KEY_AWARD_ATTACK = 49;
    public static final int ET_KEY_AWARD_ATTACK_DEF_MINUS = 58;
    public static final int ET_KEY_AWARD_ATTACK_DEF_PLUS = 57;
    public static final int ET_KEY_AWARD_CANCEL = 47;
    public static final int ET_KEY_AWARD_DELETE = 55;
    public static final int ET_KEY_AWARD_EXPLORE = 50;
    public static final int ET_KEY_AWARD_EXPLORE_DEF_MINUS = 61;
    public static final int ET_KEY_AWARD_EXPLORE_DEF_PLUS = 60;
    public static final int ET_KEY_AWARD_HEROES = 54;
    public static final int ET_KEY_AWARD_MINUS = 53;
    public static final int ET_KEY_AWARD_PLUS = 52;
    public static final int ET_KEY_AWARD_SET = 62;
    public static final int ET_KEY_AWARD_TO = 18;
    public static final int ET_KEY_BACK = 244;
    public static final int ET_KEY_BACK2MAGIC = 22;
    public static final int ET_KEY_BACK2MAIN = 21;
    public static final int ET_KEY_BACK2MENU_BUILDINGS = 46;
    public static final int ET_KEY_BUILDINGS = 40;
    public static final int ET_KEY_CANCEL = 243;
    public static final int ET_KEY_DISMISS = 17;
    public static final int ET_KEY_EXIT = 2;
    public static final int ET_KEY_FRENZY = 31;
    public static final int ET_KEY_GUESTS = 28;
    public static final int ET_KEY_HELP = 1;
    public static final int ET_KEY_HEROES = 111;
    public static final int ET_KEY_HERO_INVENTORY = 14;
    public static final int ET_KEY_HERO_MAGIC = 15;
    public static final int ET_KEY_HERO_STATS = 13;
    public static final int ET_KEY_ICON = 5;
    public static final int ET_KEY_MAGIC_ANIMATE_BONES_PLAYER = 68;
    public static final int ET_KEY_MAGIC_ANTIMAGIC_PLAYER = 73;
    public static final int ET_KEY_MAGIC_BLESSING_PLAYER = 65;
    public static final int ET_KEY_MAGIC_EXPLORE_PLAYER = 70;
    public static final int ET_KEY_MAGIC_HEALING_PLAYER = 64;
    public static final int ET_KEY_MAGIC_INVISIBLE_PLAYER = 71;
    public static final int ET_KEY_MAGIC_LIGHTNING_BOLT_PLAYER = 72;
    public static final int ET_KEY_MAGIC_LIGHTNING_STORM_PLAYER = 74;
    public static final int ET_KEY_MAGIC_REANIMATE_PLAYER = 69;
    public static final int ET_KEY_MAGIC_RESURRETION_PLAYER = 66;
    public static final int ET_KEY_MAGIC_SUPERCHARGE_PLAYER = 75;
    public static final int ET_KEY_MAGIC_WITHER_PLAYER = 67;
    public static final int ET_KEY_MARKET_DAY = 45;
    public static final int ET_KEY_MEMBERS = 29;
    public static final int ET_KEY_MENU_BUILDINGS = 43;
    public static final int ET_KEY_NEXT = 3;
    public static final int ET_KEY_NO = 241;
    public static final int ET_KEY_OK = 242;
    public static final int ET_KEY_PREV = 4;
    public static final int ET_KEY_RECRUIT = 25;
    public static final int ET_KEY_RECRUIT_ALT = 27;
    public static final int ET_KEY_RESEARCH_LIBRARY = 39;
    public static final int ET_KEY_RESEARCH_MARKET = 37;
    public static final int ET_KEY_RIGHT_DECOR = 20;
    public static final int ET_KEY_RIGHT_EMPTY = 19;
    public static final int ET_KEY_TAX_COLL_COLLECT_DEC = 85;
    public static final int ET_KEY_TAX_COLL_COLLECT_INC = 84;
    public static final int ET_KEY_TAX_COLL_DELIVERY_DEC = 82;
    public static final int ET_KEY_TAX_COLL_DELIVERY_INC = 81;
    public static final int ET_KEY_UPGRADE = 42;
    public static final int ET_KEY_UPGRADE_ARMOR = 35;
    public static final int ET_KEY_UPGRADE_WEAPON = 34;
    public static final int ET_KEY_USE_MAGIC_TO = 16;
    public static final int ET_KEY_YES = 240;
    public static final int ET_NONE = 0;
    public static final int ET_STAT_ARMOR = 107;
    public static final int ET_STAT_ARTIFICE = 98;
    public static final int ET_STAT_CASTS = 109;
    public static final int ET_STAT_DODGE = 104;
    public static final int ET_STAT_EFFECTS = 110;
    public static final int ET_STAT_H2H = 101;
    public static final int ET_STAT_INTELLIGENCE = 97;
    public static final int ET_STAT_OTHER = 108;
    public static final int ET_STAT_PARRY = 103;
    public static final int ET_STAT_RANGED = 102;
    public static final int ET_STAT_RESIST = 105;
    public static final int ET_STAT_STRENGTH = 96;
    public static final int ET_STAT_VITALITY = 99;
    public static final int ET_STAT_WEAPON = 106;
    public static final int ET_STAT_WILLPOWER = 100;
    /**
     * Values taken by iBriefState: processBriefingDialog slides in for 3 and out for 4, drags the
     * brief text for 1 and the task text for 2, and waits for input at 0.
     */
    static final int STATE_BRIEF_CLOSE = 4;
    static final int STATE_BRIEF_HISTORY_SCROLL = 1;
    static final int STATE_BRIEF_NONE = 0;
    static final int STATE_BRIEF_OPEN = 3;
    static final int STATE_BRIEF_TASK_SCROLL = 2;
    /**
     * Values of typeStatistic, passed as typeStats to initHeroStatsDialog by the three stat keys
     * 13, 14 and 15 in processDialog.
     */
    private static final int STATS_TYPE_INVENTORY = 1;
    private static final int STATS_TYPE_MAGIC = 2;
    private static final int STATS_TYPE_PARAMETERS = 0;
    public static final boolean USE_BACK_BUFFER = true;
    static final int _ANI_FRAME = 6;
    static final int _ANI_ID = 5;
    public static final int _DD_ICONS_CANCEL_G = 17;
    public static final int _DD_ICONS_CANCEL_R = 19;
    public static final int _DD_ICONS_CANCEL_Y = 18;
    public static final int _DD_ICONS_DELETE_AWARD_ATTACK = 15;
    public static final int _DD_ICONS_DELETE_AWARD_EXPLORE = 16;
    public static final int _DD_ICONS_LIST_G = 9;
    public static final int _DD_ICONS_LIST_R = 11;
    public static final int _DD_ICONS_LIST_Y = 10;
    public static final int _DD_ICONS_MINUS_G = 12;
    public static final int _DD_ICONS_MINUS_R = 14;
    public static final int _DD_ICONS_MINUS_Y = 13;
    public static final int _DD_ICONS_OBJECT_ALARM = 12;
    public static final int _DD_ICONS_OBJECT_AWARDS = 15;
    public static final int _DD_ICONS_OBJECT_AWARD_ATTACK = 8;
    public static final int _DD_ICONS_OBJECT_AWARD_EXPLORE = 9;
    public static final int _DD_ICONS_OBJECT_AWARD_HEROES_ATTACK = 13;
    public static final int _DD_ICONS_OBJECT_AWARD_HEROES_EXPLORE = 14;
    public static final int _DD_ICONS_OBJECT_BUILDINGS = 5;
    public static final int _DD_ICONS_OBJECT_FRENZY = 10;
    public static final int _DD_ICONS_OBJECT_GUESTS = 6;
    public static final int _DD_ICONS_OBJECT_INFO = 0;
    public static final int _DD_ICONS_OBJECT_INVENTORY = 1;
    public static final int _DD_ICONS_OBJECT_MAGIC = 2;
    public static final int _DD_ICONS_OBJECT_MEMBERS = 7;
    public static final int _DD_ICONS_OBJECT_MONEY = 3;
    public static final int _DD_ICONS_OBJECT_MONEY_BIG = 4;
    public static final int _DD_ICONS_OBJECT_RESEARCH = 11;
    public static final int _DD_ICONS_OK_G = 3;
    public static final int _DD_ICONS_OK_R = 5;
    public static final int _DD_ICONS_OK_Y = 4;
    public static final int _DD_ICONS_PLUS_G = 0;
    public static final int _DD_ICONS_PLUS_R = 2;
    public static final int _DD_ICONS_PLUS_Y = 1;
    public static final int _DD_ICONS_UPGRADE_G = 6;
    public static final int _DD_ICONS_UPGRADE_R = 8;
    public static final int _DD_ICONS_UPGRADE_Y = 7;
    /**
     * Column indexes of an iElements row: _RX to _RH give the hit rectangle, _ID the element id,
     * _ANI_ID the animation id, _ANI_FRAME (same slot as _TXT_POS) the press state or scroll
     * offset, and _ICO_ID (same slot as _TXT_LEN) the icon frame or the full text height. The
     * methods below use the literal numbers 0 to 7.
     */
    static final int _ICO_ID = 7;
    static final int _ID = 4;
    static final int _RH = 3;
    static final int _RW = 2;
    static final int _RX = 0;
    static final int _RY = 1;
    static final int _TXT_LEN = 7;
    static final int _TXT_POS = 6;
    // bbInfoY, panelW, panelH, keyGroupY, bbOffsetX, bbKeyDX, bbKeyW, bbKeyH, hegStep, keyUpgradeY,
    // armorAreaY, resistY, dodgeY, armorY, hpH, bbYMinus, chainH, keyProgressY1, keyProgressY2,
    // deliveryField, collectField, awardField, awardField1, awardField2, awardField3, awardField4,
    // listHeroesField: координаты всех областей текстов
    private static int armorAreaY;
    private static int armorY;
    private static int awardField;
    private static int awardField1;
    private static int awardField2;
    private static int awardField3;
    private static int awardField4;
    private static String bbHeader; // текст заголовка
    private static int bbInfoY;
    private static int bbKeyDX;
    private static int bbKeyH;
    private static int bbKeyW;
    private static int bbOffsetX;
    private static String bbText; // текст окна
    private static int bbWidth;
    private static int bbYMinus;
    private static int chainH;
    private static int clipH;
    private static int clipW;
    private static int clipX;
    private static int clipY;
    private static int collectField;
    static DynamicObject currDObj; // текущий активный dynamic object
    private static int deliveryField;
    private static int dodgeY;
    /**
     * Graphics of imgBuffer. drawBufferDialog compares its argument with this object to decide
     * whether the layout needs translating to the buffer position.
     */
    private static Graphics gBuffer;
    /**
     * Height of the bar block under the icon; together with hpH and the font height it fixes
     * hegStep, the gap between the bars.
     */
    private static int hegFieldH;
    private static int hegFieldW; // ширина цепи
    private static int hegFieldY; // координаты цепи
    private static int hegStep;
    /**
     * Font for the help panels. Its drawTextInRect is first called with a null Graphics to measure
     * the text height, and only then called again to draw, so a panel can be centred or turned
     * into a scrolling element.
     */
    public static PackFont help_fnt;
    private static int hpH;
    private static int iBorderH;
    static int iBriefH;
    /**
     * Height of the brief text as returned by the last drawTextInRect, used for scroll limits and
     * the scroll thumb.
     */
    static int iBriefLength;
    /**
     * Scroll offset of the brief text, kept between iBriefH - iBriefLength and 0, so it is zero or
     * negative.
     */
    static int iBriefPos;
    /**
     * Gap of one third of the scroll thumb width between the box edge and the thumb track.
     */
    static int iBriefScrollOffset;
    static int iBriefScrollW;
    static int iBriefStartX;
    static int iBriefW;
    static int iBriefX;
    static int iBriefY;
    // iBuffX, iBuffY, iBuffW, iBuffH: координаты / размеры окна
    static int iBuffH;
    static int iBuffW;
    static int iBuffX;
    static int iBuffY;
    /**
     * X positions of the top bar counters and the chest, set once by initGlobalDialog so every
     * counter lines up after its icon.
     */
    static int iBuildingNumX;
    static int iChestX;
    static int iChestY;
    static int iDaysNumX;
    static int iHeroesNumX;
    static int iHeroesNumY;
    /**
     * Screen rectangles of the fixed keys, taken from animation rects in initGlobalDialog.
     */
    static int iKeyCancelH;
    static int iKeyCancelW;
    static int iKeyCancelX;
    static int iKeyCancelY;
    static int iKeyCastleH;
    static int iKeyCastleW;
    static int iKeyCastleX;
    static int iKeyCastleY;
    static int iKeyMagicH;
    static int iKeyMagicW;
    static int iKeyMagicX;
    static int iKeyMagicY;
    static int iKeyMenuH;
    static int iKeyMenuW;
    static int iKeyMenuX;
    static int iKeyMenuY;
    static int iKeyOkH;
    static int iKeyOkW;
    static int iKeyOkX;
    static int iKeyOkY;
    static int iKeyScreenShotH;
    static int iKeyScreenShotW;
    static int iKeyScreenShotX;
    static int iKeyScreenShotY;
    static int iMenuAddY;
    static int iMenuButtonH;
    static int iMenuH;
    static int iMenuW;
    static int iMenuX;
    static int iMenuY;
    private static int iNameH;
    /**
     * Kind of the open object list, one of the DT_LIST values or -1 when initObjectsDialog got an
     * unknown kind.
     */
    static int iObjDialogType;
    static int iObjectsDialogH;
    static int iObjectsDialogW;
    static int iObjectsDialogX;
    static int iObjectsDialogY;
    static int iRightKeyAreaDownH;
    static int iRightKeyAreaDownW;
    static int iRightKeyAreaDownX;
    static int iRightKeyAreaDownY;
    static int iRightKeyAreaUpH;
    static int iRightKeyAreaUpW;
    static int iRightKeyAreaUpX;
    static int iRightKeyAreaUpY;
    static int iSkirmishScoresTextY;
    static int iSkirmishScoresX;
    static int iSkirmishScoresY;
    static int iTaskH;
    static int iTaskLength;
    static int iTaskPos;
    static int iTaskW;
    static int iTaskX;
    static int iTaskY;
    static int iTextAreaH;
    static int iTextAreaStep;
    static int iTextAreaW;
    static int iTextAreaX;
    static int iTextAreaY;
    // icoAnimId, icoAnimFrame: анимация
    private static int icoAnimFrame;
    private static int icoAnimId;
    // icoX, icoY, icoW, icoH: координаты иконки / размеры
    private static int icoH;
    private static int icoW;
    private static int icoX;
    private static int icoY;
    /**
     * Off-screen image holding the static frame of the current dialog. It is created once in
     * initGlobalDialog and every init method repaints it through gBuffer before drawDialog blits
     * it.
     */
    private static Image imgBuffer;
    /**
     * Tiled strip behind the one-line message area, drawn once in initGlobalDialog and blitted at
     * the start of every drawDialog call.
     */
    static Image imgTextArea;
    private static int keyGroupY;
    private static int keyProgressY1;
    private static int keyProgressY2;
    private static int keyUpgradeY;
    private static int listHeroesField;
    private static int nextH;
    private static int nextW;
    private static int nextX;
    private static int nextY;
    public static final boolean oneClickForSelectMenuItem = true;
    public static final boolean openAllMagic = false;
    private static int panelH;
    private static int panelW;
    private static int prevH;
    private static int prevW;
    private static int prevX;
    private static int prevY;
    /**
     * Looping effect animations for progress bars and the ready upgrade key; processDialog
     * advances them once per frame and drawDialog draws them.
     */
    static Animation progressAnim;
    static Animation progressEffectAnim;
    private static int resistY;
    /**
     * Message shown in the text strip when no hero action text applies. Many handlers set it;
     * processDialog clears it on a new tap for most dialog types, and drawDialog scrolls it when
     * it is taller than the strip.
     */
    public static String shortTxt;
    private static boolean smallDecor; // Флаг, указывает что требуется маленькая рамка
    private static String strBrief;
    private static String strHBrief;
    private static String strHTask;
    private static String strTask;
    static String strTextArea;
    /**
     * Which view initHeroStatsDialog built: 0 stats, 1 inventory, 2 magic. drawBufferDialog case
     * 15 reads it to pick its branch.
     */
    private static int typeStatistic;
    static Animation upgradeEffectReadyAnim;
    public static boolean drawItemDialogDecor = false;
    public static final byte[] defParam0 = {116, 114, 111, 108, 108};
    public static final byte[] defParam1 = {103, 111, 108, 101, 109};
    /**
     * Message from the last spell key tap; element 22 copies it back into shortTxt when it reopens
     * the magic dialog, so the player sees the same hint again.
     */
    private static String lastShortTxt = "";
    /**
     * Static initializers run in textual order, and shortTxt has no initializer. This field
     * therefore always starts as null and does not follow later changes to shortTxt. Later changes
     * are picked up through the reference check in drawDialog.
     */
    private static String shortTxtPtr = shortTxt;
    /**
     * Scroll state of the text strip, driven by drawDialog: whether a move is under way, frames
     * waited since the last move, the current pixel offset, and pixels still to move, whose sign
     * gives the direction.
     */
    private static boolean shortTxtActionMove = false;
    private static int shortTxtTimer = 0;
    private static int shortTxtOffsetY = 0;
    private static int shortTxtMoveY = 0;
    /**
     * One row per active element, at most 32. The column meaning is given by _RX to _ICO_ID. Rows
     * at or beyond iElementCount keep stale data and are ignored by drawDialog and processDialog.
     */
    static int[][] iElements = (int[][]) Array.newInstance(int.class, 32, 8);
    /**
     * Text of scrollable text elements (id 23), stored at the same row index as the element. It
     * must be written before addElement runs, because addElement advances iElementCount.
     */
    private static String[] strElementParam = new String[32];
    /**
     * Number of used rows in iElements; each init method resets it to 0 before adding its own
     * elements.
     */
    static int iElementCount = 0;
    /**
     * Y centres of the ten stat rows in the hero stats view, set by initHeroStatsDialog and read
     * by drawBufferDialog.
     */
    private static int statStrength = 0;
    private static int statIntelligence = 0;
    private static int statArtifice = 0;
    private static int statVitality = 0;
    private static int statWillPower = 0;
    private static int statH2H = 0;
    private static int statRanged = 0;
    private static int statParry = 0;
    private static int statDodge = 0;
    private static int statResist = 0;
    /**
     * Positions and sizes of the inventory and magic areas in the hero stats view; invH2 is the
     * taller box of the miscellaneous list.
     */
    private static int invWeapon = 0;
    private static int invArmor = 0;
    private static int invOther = 0;
    private static int invCasts = 0;
    private static int invEffects = 0;
    private static int invW = 0;
    private static int invH = 0;
    private static int invW2 = 0;
    private static int invH2 = 0;
    /**
     * Scroll offset of the building and research menus. It is zero or negative: drawMenuBuildings
     * and drawMenuResearch clamp it each frame after the process methods have added the drag
     * delta.
     */
    static int iMenuPos = 0;
    /**
     * Row index picked in a menu, or -1 for none.
     */
    static int iMenuSel = -1;
    /**
     * Taps counted on the same building row. A different row resets it to -1, and building starts
     * only when it reaches 1.
     */
    static int iMenuClickCount = -1;
    /**
     * Row pitch of the menus: one button height plus an eighth of it.
     */
    static int iMenuStepY = 0;
    /**
     * Building type of the chosen menu row. The caller reads it after processDialog returns 245,
     * and the help view of type 17 reads it too.
     */
    static int iMenuSelectBuildingID = -1;
    /**
     * Selects the branch in drawBufferDialog; values with no branch draw nothing.
     * The start value 0 is DLG_TYPE_NONE.
     */
    static int iDialogType = 0; // тип диалогового окна
    /**
     * Whether the object list panel is open. processObjectsDialog clears it when the list source
     * goes away or a row is confirmed.
     */
    static boolean fObjectsDialogEnable = false;
    static ListItem lstObjectsDialog = null;
    /**
     * Screen rectangle of the object list panel, set by initObjectsDialog.
     */
    static int iObjDialogX = 0;
    static int iObjDialogY = 0;
    static int iObjDialogW = 0;
    static int iObjDialogH = 0;
    /**
     * Vertical scroll offset of the object list, clamped or centred by drawObjectsDialog.
     */
    static int iObjDialogPos = 0;
    /**
     * Height of one list row, taken from frame 0 of animation 77.
     */
    static int iObjDialogSelectorH = 0;
    /**
     * Row chosen by the first tap; a second tap on the same row returns it from
     * processObjectsDialog.
     */
    static DynamicObject DObjDialogSelected = null;
    /**
     * Object whose guests or members the list shows, or the award target for list kind 3.
     */
    static DynamicObject DObjDialogMainObject = null;
    /**
     * Vertical slide offset of the brief dialog while it appears or disappears
     */
    static int iBriefOffsetY = 0;
    /**
     * Step added to iBriefOffsetY each frame while the briefing slides in.
     */
    static int iBriefOffsetStep = 0;
    /**
     * Step remembered when the panel first passes its rest position; a quarter of it is taken off
     * the step each frame to slow the bounce.
     */
    static int iBriefOffsetSpeed = 0;
    /**
     * Read once the briefing has slid out: 1 sets Game.state to 12 and opens KDialog with id 33, 0
     * only sets Game.state to 12.
     */
    public static int iCureButton = -1;
    public static int iBriefState = 0;//0 - ready
    /* 1 - need brief text scrolling
     * 2 - need task text scrolling
     * 3 - start appearing
     * 4 - start disappering
     */
    private static int iPreState = -1; // box the stylus drag started in: 1 - brief, 2 - task, -1 - none
    /**
     * Hint text under the loading bar; null hides the hint box.
     */
    private static String strLoadingHint = null;
    private static int iLoadingProgressX = 0;
    private static int iLoadingProgressY = 0;
    private static int iLoadingProgressTileNum = 0;
    private static int iLoadingProgressTileWidth = 0;
    /**
     * Loading progress from 0 to 100, set by the caller and read by drawLoadingProgress.
     */
    static int iLoadingProgressProcent = 0;
    private static int iLoadingHintX = 0;
    private static int iLoadingHintY = 0;
    private static int iLoadingHintW = 0;
    private static int iLoadingHintH = 0;

    // Saves the current clip rectangle and sets a new one.
    static void setClip(Graphics g2D, int x, int y, int w, int h) {
        // Only one rectangle is saved, so calls do not nest: a second setClip before restoreClip
        // overwrites the saved clip. drawTiledBox and drawProgressBar call setClip themselves, so
        // they must not run inside a caller's setClip pair.
        clipX = g2D.getClipX();
        clipY = g2D.getClipY();
        clipW = g2D.getClipWidth();
        clipH = g2D.getClipHeight();
        g2D.setClip(x, y, w, h);
    }

    // Restores the clip rectangle saved by setClip.
    static void restoreClip(Graphics g2D) {
        g2D.setClip(clipX, clipY, clipW, clipH);
    }

    /**
     * Fills the left part of a bar of width w centred on x with tiles of one frame, clipped to w *
     * now / max pixels. what picks the tile: 0 and 1 are frames 0 and 1 of animation 44, 2 and 3
     * frames 0 and 1 of animation 42; other values draw nothing. Example: w 120, now 30, max 100
     * gives pw 36, so tiles from x - 60 show only up to x - 24. A max of 0 returns before the
     * division.
     */
    private static void drawProgressBar(Graphics g, int x, int y, int w, int what, int now, int max) {
        if (max == 0) {
            return;
        }

        int pw = w * now / max;
        int frame, aniId;
        switch (what) {
            case 0:
                aniId = 44;
                frame = 0;
                break;
            case 1:
                aniId = 44;
                frame = 1;
                break;
            case 2:
                aniId = 42;
                frame = 0;
                break;
            case 3:
                aniId = 42;
                frame = 1;
                break;
            default:
                return;
        }
        // The clip spans the whole height from y 0, so only the horizontal cut matters; tiles are
        // laid across the full width from the left end and the clip hides everything right of pw.
        setClip(g, x - (w >> 1), 0, pw, g.getClipHeight());
        int ww = Animation.getWidth(aniId, frame);
        for (int i = x - (w >> 1); i < x + (w >> 1); i += ww) {
            Animation.drawFrame(g, i, y, aniId, frame);
        }

        restoreClip(g);
    }

    /**
     * Draws a horizontal bar from x to x + w: frame 1 tiled under a clip so the last tile is cut
     * at the end, then the caps, frame 0 at x and frame 2 at x + w, after restoreClip so they are
     * not cut off.
     */
    static void drawTiledBarHCenter(Graphics g, int x, int y, int w, int id) {
        int ww = Animation.getWidth(id, 1);
        setClip(g, x, 0, w, g.getClipHeight());

        for (int i = x; i < x + w; i += ww) {
            Animation.drawFrame(g, i, y, id, 1);
        }
        restoreClip(g);

        Animation.drawFrame(g, x, y, id, 0);
        Animation.drawFrame(g, x + w, y, id, 2);
    }

    /**
     * Draws the nine-part frame sketched in the comment below and fills its centre with tiles of
     * frame 4.
     */
    static void drawTiledBox(Graphics g, int x, int y, int w, int h, int id) {
        /*
         0   1   2
         3   4   5
         6   7   8
         */
        drawTiledBox(g, -1, x, y, w, h, id);
    }

    /**
     * Corners go to the four rectangle corners, edges are tiled under a clip so the last tile
     * stops at the corner, then the centre is filled. filled -2 leaves the inside empty, -1 tiles
     * frame 4, any other value is used as a fill colour. Vertical steps use the width of frame 3,
     * and the centre steps both ways by the width of frame 4.
     */
    static void drawTiledBox(Graphics g, int filled, int x, int y, int w, int h, int id) {
        int ew, eh;

        Animation.drawFrame(g, x, y, id, 0);
        Animation.drawFrame(g, x + w, y, id, 2);
        Animation.drawFrame(g, x, y + h, id, 6);
        Animation.drawFrame(g, x + w, y + h, id, 8);

        ew = Animation.getWidth(id, 1);
        setClip(g, x, 0, w, g.getClipHeight());
        for (int i = x; i < x + w; i += ew) {
            Animation.drawFrame(g, i, y, id, 1);
            Animation.drawFrame(g, i, y + h, id, 7);
        }
        restoreClip(g);

        eh = Animation.getWidth(id, 3);
        setClip(g, 0, y, g.getClipWidth(), h);
        for (int i = y; i < y + h; i += eh) {
            Animation.drawFrame(g, x, i, id, 3);
            Animation.drawFrame(g, x + w, i, id, 5);
        }
        restoreClip(g);

        // -2: no fill, -1: tiled centre frame, otherwise a solid colour
        if (filled != -2) {
            if (filled == -1) {
                setClip(g, x, y, w, h);
                ew = Animation.getWidth(id, 4);
                eh = Animation.getWidth(id, 4);
                for (int i1 = y; i1 < y + h; i1 += eh) {
                    for (int i2 = x; i2 < x + w; i2 += ew) {
                        Animation.drawFrame(g, i2, i1, id, 4);
                    }
                }
                restoreClip(g);
            } else {
                setClip(g, x, y, w, h);
                g.setColor(filled);
                g.fillRect(x, y, w, h);
                restoreClip(g);
            }
        }
    }

    /**
     * Uses frame 0 of the shadow tiles; fillTiledRedShadowRect passes frame 1.
     */
    static void fillTiledBlueShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
        fillTiledShadowRect(g, 0, ix, iy, iw, ih);
    }

    private static void fillTiledRedShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
        fillTiledShadowRect(g, 1, ix, iy, iw, ih);
    }

    /**
     * Tiles frame colorTheme of animation 66 over the rectangle, then draws the border strips of
     * animation 74: frames 1 and 2 down the left and right sides, frames 0 and 3 along the top and
     * bottom. No clip is set here, so callers clip when the last tiles must not spill past the
     * rectangle, as drawBriefingDialog and drawLoadingProgress do.
     */
    private static void fillTiledShadowRect(Graphics g, int colorTheme, int ix, int iy, int iw, int ih) {
        int i;
        int aniID = 66;
        int aniFrame = 0;
        int wStep = Animation.getWidth(aniID, aniFrame);
        int hStep = Animation.getHeight(aniID, aniFrame);
        for (int y = iy; y < iy + ih; y += hStep) {
            for (int x = ix; x < ix + iw; x += wStep) {
                Animation.drawFrame(g, x, y, aniID, colorTheme);
            }
        }
        for (i = iy; i < iy + ih; i += hStep) {
            Animation.drawFrame(g, ix, i, 74, 1);
            Animation.drawFrame(g, ix + iw, i, 74, 2);
        }
        for (i = ix; i < ix + iw; i += wStep) {
            Animation.drawFrame(g, i, iy, 74, 0);
            Animation.drawFrame(g, i, iy + ih, 74, 3);
        }
    }

    static void initGlobalDialog() {
        // The body runs only while imgBuffer is null, so the whole layout is computed once; later
        // calls return without recomputing anything.
        int i;
        if (imgBuffer == null) {
            // Portrait: buffer centred above the text area; landscape: buffer on the left edge
            if (ScreenCanvas.width < ScreenCanvas.height) {
                iBuffX = ScreenCanvas.width / 6;
                iBuffY = 0;
                iBuffW = 2 * ScreenCanvas.width / 3;
                iBuffH = ScreenCanvas.height - Animation.getHeight(67, 0);
            } else {
                iBuffX = 0;
                iBuffY = 0;
                iBuffW = ScreenCanvas.width / 3;
                // The landscape width is first raised to fit frame 4 of animation 59 plus two side
                // pillars, then capped at frame 0 of animation 58 plus pillars. When both limits
                // apply, the cap wins because it is tested second.
                if (iBuffW < Animation.getWidth(59, 4) + (Animation.getWidth(64, 1) << 1)) {
                    iBuffW = Animation.getWidth(59, 4) + (Animation.getWidth(64, 1) << 1);
                }
                if (iBuffW >= Animation.getWidth(58, 0) + (Animation.getWidth(64, 1) << 1)) {
                    iBuffW = Animation.getWidth(58, 0) + (Animation.getWidth(64, 1) << 1);
                }
                iBuffH = ScreenCanvas.height;
            }
            imgBuffer = Image.createImage(iBuffW, iBuffH);
            gBuffer = imgBuffer.getGraphics();

            int[] r;

            // Right-hand key column: the upper area is two button heights and the lower one three,
            // both starting at the buffer's right edge, matching the buttons the init methods
            // stack at x = iBuffW.
            r = Animation.getRect(54, 0);
            iRightKeyAreaUpW = r[2];
            iRightKeyAreaUpH = r[3] << 1;
            iRightKeyAreaUpX = iBuffW;
            iRightKeyAreaUpY = 0;
            iRightKeyAreaDownW = r[2];
            iRightKeyAreaDownH = r[3] * 3;
            iRightKeyAreaDownX = iBuffW;
            iRightKeyAreaDownY = iBuffH - iRightKeyAreaDownH;

            iKeyCancelX = 0;
            iKeyCancelY = ScreenCanvas.height - Animation.getHeight(22, 0);
            iKeyCancelW = Animation.getWidth(22, 0);
            iKeyCancelH = Animation.getHeight(22, 0);

            iKeyOkX = ScreenCanvas.width - Animation.getWidth(28, 0);
            iKeyOkY = ScreenCanvas.height - Animation.getHeight(28, 0);
            iKeyOkW = Animation.getWidth(28, 0);
            iKeyOkH = Animation.getHeight(28, 0);

            r = Animation.getRect(27, 0);
            // The menu, castle, magic and screenshot key rects come from animation rects whose
            // offsets are relative to a screen corner or the bottom centre, so adding the screen
            // width or height places them on screen.
            iKeyMenuX = ScreenCanvas.width + r[0];
            iKeyMenuY = r[1];
            iKeyMenuW = r[2];
            iKeyMenuH = r[3];

            r = Animation.getRect(23, 0);
            iKeyCastleX = ScreenCanvas.width + r[0];
            iKeyCastleY = ScreenCanvas.height + r[1];
            iKeyCastleW = r[2];
            iKeyCastleH = r[3];

            r = Animation.getRect(24, 0);
            iKeyMagicX = r[0];
            iKeyMagicY = ScreenCanvas.height + r[1];
            iKeyMagicW = r[2];
            iKeyMagicH = r[3];

            r = Animation.getRect(29, 0);
            iKeyScreenShotX = (ScreenCanvas.width >> 1) + r[0];
            iKeyScreenShotY = ScreenCanvas.height + r[1];
            iKeyScreenShotW = r[2];
            iKeyScreenShotH = r[3];

            // The message strip is pre-rendered by tiling frame 0 of animation 67: full width in
            // portrait, right of the buffer in landscape.
            if (ScreenCanvas.width < ScreenCanvas.height) {
                iTextAreaW = ScreenCanvas.width;
                iTextAreaH = Animation.getHeight(67, 0);
                iTextAreaX = 0;
                iTextAreaY = ScreenCanvas.height - iTextAreaH;
                iTextAreaStep = Animation.getWidth(67, 0);

                imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
                final Graphics gTextArea = imgTextArea.getGraphics();
                for (i = 0; i < iTextAreaW; i += iTextAreaStep) {
                    Animation.drawFrame(gTextArea, i, 0, 67, 0);
                }
            } else {
                iTextAreaW = ScreenCanvas.width - iBuffW;
                iTextAreaH = Animation.getHeight(67, 0);
                iTextAreaX = iBuffX + iBuffW;
                iTextAreaY = ScreenCanvas.height - iTextAreaH;
                iTextAreaStep = Animation.getWidth(67, 0);

                imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
                final Graphics gTextArea = imgTextArea.getGraphics();
                for (i = 0; i < iTextAreaW; i += iTextAreaStep) {
                    Animation.drawFrame(gTextArea, i, 0, 67, 0);
                }

                // After drawing, the landscape strip's text rectangle is narrowed by the key
                // column and the castle key and moved right past the key column. imgTextArea keeps
                // the full width, which is why drawDialog blits it at iTextAreaX -
                // iRightKeyAreaUpW.
                iTextAreaW -= iRightKeyAreaUpW + iKeyCastleW;
                iTextAreaX += iRightKeyAreaUpW;
            }

            // Widths of the four info fields (icon + number) in the top bar
            final int icw = Animation.getWidth(25601, 0) + Game.fntA.stringWidth(" 999999");

            final int ihw = Animation.getWidth(25603, 0) + Game.fntA.stringWidth(" 99/99");
            final int ibw = Animation.getWidth(25600, 0) + Game.fntA.stringWidth(" 99/99");
            final int idw = Animation.getWidth(25602, 0) + Game.fntA.stringWidth(" 9999");
            // wInfo is the top bar width between the key column and the menu key. wStep splits
            // what is left after the four fields into five equal gaps, one before each field and
            // one after the last. Example: wInfo 300 with fields totalling 250 gives wStep 10.
            // When nothing is left, the bar spans the width between two menu key widths instead.
            int wInfo = ScreenCanvas.width - (iBuffW + iRightKeyAreaUpW + iKeyMenuW);
            int wStep = (wInfo - icw - ihw - ibw - idw) / 5;
            int startX = iBuffW + iRightKeyAreaUpW + wStep;
            if (wStep <= 0) {
                wInfo = ScreenCanvas.width - (iKeyMenuW << 1);
                wStep = (wInfo - icw - ihw - ibw - idw) / 5;
                startX = iKeyMenuW + wStep;
            }
            // The counters share one text line derived from the chest icon rect. Each X is where a
            // number starts, found by adding the previous field's text width, a gap and the next
            // icon width to the previous number's X.
            iHeroesNumY = iChestY = Animation.getRect(25601, 0)[3] - (Animation.getHeight(25601, 0) >> 1);
            iHeroesNumX = startX + Animation.getWidth(25603, 0);
            iBuildingNumX = iHeroesNumX + Game.fntA.stringWidth(" 99/99") + wStep + Animation.getWidth(25600, 0);
            iChestX = iBuildingNumX + wStep + Game.fntA.stringWidth(" 99/99") + Animation.getWidth(25601, 0);
            iDaysNumX = wStep + (iChestX + Game.fntA.stringWidth(" 999999")) + Animation.getWidth(25602, 0);

            int[] scores_rect = Animation.getRect(25610, 0);
            iSkirmishScoresY = Animation.getRect(25610, 0)[3];
            // Operator precedence makes this (wInfo - width of the score text) >> 1, which centres
            // a nine-digit score inside the info bar starting at startX.
            wInfo = wInfo - Game.fntA.stringWidth(" 999999999") >> 1;
            iSkirmishScoresX = startX + wInfo;

            iSkirmishScoresTextY = iSkirmishScoresY + ((scores_rect[3] + scores_rect[1]) >> 1);

            // Rectangle under the menu key, two key widths wide and reaching down to the castle
            // key.
            iObjectsDialogX = iKeyMenuX - iKeyMenuW;
            iObjectsDialogY = iKeyMenuY + iKeyMenuH;
            iObjectsDialogW = iKeyMenuW << 1;
            iObjectsDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;

            // Animations for the recruit, upgrade and research progress effects and the ready
            // upgrade key.
            progressAnim = new Animation(36);
            progressEffectAnim = new Animation(37);
            upgradeEffectReadyAnim = new Animation(72);
        }
    }

    /**
     * Converts the buffer-local positions stored by addElement into screen positions. Each init
     * method calls it once after its last addElement; a second call would shift every element
     * again.
     */
    private static void correctElementsCoords() {
        for (int i = 0; i < iElementCount; i++) {
            iElements[i][0] += iBuffX;
            iElements[i][1] += iBuffY;
        }
    }

    /**
     * Paints the panel background into g: tiles of animation 66 in frame backGroundFilling (chosen
     * by the caller, for example from the object's group), the border strips of animation 74, then
     * the side pillars of animation 64 and its four corner frames. All of it is clipped to the
     * buffer rectangle starting at 0,0, because g is either the buffer graphics or translated to
     * the buffer.
     */
    private static void initBackGroundDialog(Graphics g, int backGroundFilling) {
        int i, j;

        setClip(g, 0, 0, iBuffW, iBuffH);

        int wStep, hStep;
        int id = 66;
        int frame = 0;
        wStep = Animation.getWidth(id, frame);
        hStep = Animation.getHeight(id, frame);
        for (j = 0; j < iBuffH; j += hStep) {
            for (i = 0; i < iBuffW; i += wStep) {
                Animation.drawFrame(g, i, j, 66, backGroundFilling);
            }
        }
        for (j = 0; j < iBuffH; j += hStep) {
            Animation.drawFrame(g, 0, j, 74, 1);
            Animation.drawFrame(g, iBuffW, j, 74, 2);
        }
        for (i = 0; i < iBuffW; i += wStep) {
            Animation.drawFrame(g, i, 0, 74, 0);
            Animation.drawFrame(g, i, iBuffH, 74, 3);
        }

        hStep = Animation.getHeight(64, 1);
        for (j = 0; j < iBuffH; j += hStep) {
            Animation.drawFrame(g, 0, j, 64, 1);
            Animation.drawFrame(g, iBuffW, j, 64, 4);
        }
        Animation.drawFrame(g, 0, 0, 64, 0);
        Animation.drawFrame(g, iBuffW, 0, 64, 3);
        Animation.drawFrame(g, 0, iBuffH, 64, 2);
        Animation.drawFrame(g, iBuffW, iBuffH, 64, 5);
        restoreClip(g);
    }

    /**
     * Appends a row to iElements and advances iElementCount. There is no bound check, so a 33rd
     * row in one dialog throws ArrayIndexOutOfBoundsException; callers reset iElementCount to 0
     * first. Column 5 (right) is an animation id, column 6 (s) the starting press state or scroll
     * offset, column 7 (dialog) an icon frame or, for text elements, the full text height.
     */
    private static void addElement(int ix, int iy, int iw, int ih, int id, int right, int s, int dialog) {
        iElements[iElementCount][0] = ix;
        iElements[iElementCount][1] = iy;
        iElements[iElementCount][2] = iw;
        iElements[iElementCount][3] = ih;
        iElements[iElementCount][4] = id;
        iElements[iElementCount][5] = right;
        iElements[iElementCount][6] = s;
        iElements[iElementCount][7] = dialog;
        iElementCount++;
    }

    /*
     * Draws the in-game info dialogs, one layout per iDialogType, in the area iBuffX, iBuffY, iBuffW,
     * iBuffH, with positions taken from the layout fields at the top of the class.
     */

	private static void drawBufferDialog( Graphics g ) {

		// With a screen Graphics the layout must be shifted to the buffer position; with gBuffer
		// the coordinates are already buffer-local. The shift is undone at the end, so every case
		// has to reach that code and none may return early.
		if( g != gBuffer )
			g.translate( iBuffX, iBuffY );

		switch( iDialogType ) {
			case 1: {
				// Group 1 gives background frame 0; groups above 3 fall back to frame 1.
				int groupID = currDObj.group - 1;
				if( groupID > 2 )
					groupID = 1;

				initBackGroundDialog( g, groupID );

				// цепь
				int i, j;

				// The two chain columns sit an eighth of the bar width in from each edge and are
				// tiled from the top down to hegFieldY, where the bar block hangs.
				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, 43, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, 43, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );

				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				// Болванка
				if( currDObj.type == 15 ) {
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );
				}

				int bY = hegFieldY;
				// The bar background has three parts: the left cap frame 4 at the left edge, the
				// right cap frame 6 at the right edge, and frame 5 tiled between them under a clip
				// of width w.
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 6 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 4 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 5 );
				}
				restoreClip( g );

				// The bar drawn into the buffer is full; the live HP value is painted over it each
				// frame by element 7 in drawDialog.
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, hegFieldW - ( hegStep << 1 )
								, 0, 100, 100 );

				// значения сопротивления, уклонения, блока, масимально 100%
				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), resistY - ( panelH >> 1 ), panelW, panelH
								, 45 );
				Game.fntA.drawString( g, X.getProperty( "kResist" )
								, ( iBuffW >> 1 ) - ( panelW >> 1 ), resistY, 68 );
				i = currDObj.resist;
				i = ( i > 100 ) ? 100 : i;
				Game.fntA.drawString( g, String.valueOf( i )
								, ( iBuffW >> 1 ) + ( panelW >> 1 ), resistY, 72 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), dodgeY - ( panelH >> 1 ), panelW, panelH
								, 45 );
				Game.fntA.drawString( g, X.getProperty( "kDodge" )
								, ( iBuffW >> 1 ) - ( panelW >> 1 ), dodgeY, 68 );
				i = currDObj.dodge;
				i = ( i > 100 ) ? 100 : i;
				Game.fntA.drawString( g, String.valueOf( i )
								, ( iBuffW >> 1 ) + ( panelW >> 1 ), dodgeY, 72 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), armorY - ( panelH >> 1 ), panelW, panelH
								, 45 );
				Game.fntA.drawString( g, X.getProperty( "kArmor" )
								, ( iBuffW >> 1 ) - ( panelW >> 1 ), armorY, 68 );
				i = currDObj.parry;
				i = ( i > 100 ) ? 100 : i;
				Game.fntA.drawString( g, String.valueOf( i )
								, ( iBuffW >> 1 ) + ( panelW >> 1 ), armorY, 72 );
				break;
			}

			case 2: {
				initBackGroundDialog( g, 0 );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				icoAnimId = GameDialog.getIcoAnimID( currDObj.type );
				icoAnimFrame = GameDialog.getIcoAnimFrame( currDObj.type );

				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				Game.fntA.drawString( g, X.getHeroName( currDObj.type, currDObj.indexName ), iBuffW >> 1, Game.fntA.getHeight(), 17 );
				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

				// Heroes use frames 1, 2 and 3 for the bar background and get two full bars: HP on
				// the first row and experience (tile set 2) one hpH plus one hegStep lower,
				// matching elements 7 and 8 placed by initHeroDialog.
				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 1 ) - Animation.getWidth( 43, 3 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 1 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 3 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 1 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 2 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				drawProgressBar( g, iBuffW >> 1, bY + hpH + ( hpH >> 1 ) + ( hegStep << 1 ), w
								, 2, 100, 100 );

				// Weapon and armour slots are framed at one third and two thirds of the buffer
				// width, the same X values initHeroDialog gives elements 11 and 12.
				i = iBuffW / 3;
				Animation.drawFrame( g, i, armorAreaY, 40, 0 );
				Animation.drawFrame( g, iBuffW - ( iBuffW / 3 ), armorAreaY, 40, 2 );

				// Three key slots: x starts at bbOffsetX + bbKeyDX / 2 and each next slot lies
				// bbKeyDX + bbKeyW further right; the icons are frames 0, 1 and 2 of animation 71
				// centred on each key.
				i = bbOffsetX + ( bbKeyDX >> 1 );
				Animation.drawFrame( g, i, keyGroupY, 41, 0 );
				Animation.drawFrame( g, i + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 0 );

				i += ( bbKeyDX + bbKeyW );
				Animation.drawFrame( g, i, keyGroupY, 41, 0 );
				Animation.drawFrame( g, i + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 1 );

				i += ( bbKeyDX + bbKeyW );
				Animation.drawFrame( g, i, keyGroupY, 41, 0 );
				Animation.drawFrame( g, i + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 2 );
				break;
			}

			case 3: {
				// These four lair types use background frame 2; all others use frame 1.
				int clr = 1;
				if( currDObj.type == 29 || currDObj.type == 76
								|| currDObj.type == 27 || currDObj.type == 28 ) {
					clr = 2;
				}
				initBackGroundDialog( g, clr );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 6 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 4 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 5 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH
								, 45 );
				String s = GameDialog.getStringHelp( currDObj.type );
				int h = help_fnt.drawTextInRect( null, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
				// The help text is drawn centred only when it fits; otherwise the scrollable
				// element 23 added by initMonsterLairDialog shows it. (panelH - h >> 1) is (panelH
				// - h) / 2 by operator precedence.
				if( panelH >= h ) {
					help_fnt.drawTextInRect( g, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
				}
				break;
			}

			case 4: {
				initBackGroundDialog( g, 0 );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 6 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 4 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 5 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				// Row backgrounds sit one pixel above the delivery and collect row centres, with
				// their captions; the values and the plus and minus keys are elements 80 to 85.
				Animation.drawFrame( g, iBuffW >> 1, deliveryField - 1, 34, 0 );
				Game.fntM.drawString( g, X.getProperty( "pDelivery" ), iBuffW >> 1, deliveryField, 33 );

				Animation.drawFrame( g, iBuffW >> 1, collectField - 1, 34, 0 );
				Game.fntM.drawString( g, X.getProperty( "pCollect" ), iBuffW >> 1, collectField, 33 );
				break;
			}

			case 5: {
				initBackGroundDialog( g, 0 );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, -bbYMinus, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, -bbYMinus, 58, 3 );
				// bbYMinus lifts the header graphics; initBuildingDialog sets it to 0, so the
				// header card sits at the top like in the other layouts.
				Animation.drawFrame( g, iBuffW >> 1, -bbYMinus, 58, 6 );

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				// smallDecor, set for the compact building types, picks the smaller bar background
				// frames 7, 8 and 9 instead of 4, 5 and 6.
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, smallDecor ? 7 : 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, smallDecor ? 9 : 6 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, ( smallDecor ? 7 : 4 ) ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, smallDecor ? 8 : 5 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				// Первая иконка с текстом
				if( keyUpgradeY != -1 ) {
					Animation.drawFrame( g, iBuffW >> 1, keyUpgradeY - 1, 34, 0 );
				}

				if( keyProgressY1 != -1 || keyProgressY2 != -1 ) {
					if( keyProgressY1 != -1 ) {
						Animation.drawFrame( g, iBuffW >> 1, keyProgressY1 - 1, 34, 0 );
					}
					// У этих зданий расположение текстовых полей на диалоге другое
					if( keyProgressY2 != -1 && currDObj.type != 41 && currDObj.type != 33 ) {
						Animation.drawFrame( g, iBuffW >> 1, keyProgressY2 - 1, 34, 0 );
					}
					// Type 32 gets fixed icons, frames 5 and 15 of animation 71, at the left of
					// its two rows; the keys on those rows are elements 43 and 48.
					if( currDObj.type == 32 ) {
						int rect[] = Animation.getRect( 34, 1 );
						Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( keyProgressY1 + rect[ 1 ] + ( rect[ 3 ] >> 1 ) ), 71, 5 );
						Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( keyProgressY2 + rect[ 1 ] + ( rect[ 3 ] >> 1 ) ), 71, 15 );
					}
				}

				if( bbInfoY != -1 ) {
					drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH
									, 45 );
					String s = GameDialog.getStringHelp( currDObj.type );
					int h = help_fnt.drawTextInRect( null, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
					if( panelH >= h ) {
						help_fnt.drawTextInRect( g, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
					}
				}

				// Key group icons: the right key shows frame 7 and the left key frame 6 of
				// animation 71. Which keys appear depends on the type, in the same way as the key
				// elements added by initBuildingDialog.
				if( keyGroupY != -1 ) {
					switch( currDObj.type ) {
						case 32: {
							// Правый
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ), keyGroupY, 41, 0 );
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 7 );

							// Левый
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 6 );
							break;
						}
						case 33:
						case 34:
						case 35:
						case 36:
						case 37:
						case 38:
						case 39:
						case 41:
						case 43:
						case 44: {
							if( currDObj.type == 39 || currDObj.type == 41
											|| currDObj.type == 7 || currDObj.type == 37 ) {
								// Left
								Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
								Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 6 );
							}
							if( currDObj.type != 39 && currDObj.type != 41 ) {
								// Right
								int i1 = bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 );
								Animation.drawFrame( g, i1, keyGroupY, 41, 0 );
								Animation.drawFrame( g, i1 + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 7 );
							}
							break;
						}
						default:
							break;
					}
				}
				break;
			}

			case 6:
			case 7: {
				// The menus only need the background here; their rows are drawn live by
				// drawMenuBuildings and drawMenuResearch because they scroll.
				initBackGroundDialog( g, 0 );
				break;
			}

			case 8: {
				initBackGroundDialog( g, 0 );

				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, X.getProperty( "hAws" ), iBuffW >> 1, 0, 17 );

				// Four row backgrounds. Rows 1 and 3 get the attack and explore icons (frames 8
				// and 9 of animation 71); rows 2 and 4 hold the default amounts that elements 56
				// and 59 draw.
				Animation.drawFrame( g, iBuffW >> 1, awardField1 - 1, 34, 0 );
				Animation.drawFrame( g, iBuffW >> 1, awardField2 - 1, 34, 0 );
				Animation.drawFrame( g, iBuffW >> 1, awardField3 - 1, 34, 0 );
				Animation.drawFrame( g, iBuffW >> 1, awardField4 - 1, 34, 0 );

				int rect[] = Animation.getRect( 34, 1 );
				Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( awardField1 - 1 ), 71, 8 );
				Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( awardField3 - 1 ), 71, 9 );
				break;
			}

			case 9:
			case 10: {
				initBackGroundDialog( g, 0 );

				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				// The header text and the hero list icon (frame 14 or 13) follow
				// Location.awardIsExplore. Both keys of the group are drawn with frames 3 and 17
				// of animation 70, matching elements 62 and 47 or 55 from initAwardDialog.
				Game.fntA.drawString( g, X.getProperty( Location.awardIsExplore ? "hAwExpl" : "hAwKill" ), iBuffW >> 1, 0, 17 );

				Animation.drawFrame( g, iBuffW >> 1, awardField - 1, 34, 0 );

				Animation.drawFrame( g, iBuffW >> 1, listHeroesField - 1, 34, 0 );

				int rect[] = Animation.getRect( 34, 1 );
				int frame = Location.awardIsExplore ? 14 : 13;
				Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( listHeroesField + rect[ 1 ] + ( rect[ 3 ] >> 1 ) ), 71, frame );

				// Незамысловатая кнопка
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ), keyGroupY, 41, 0 );
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 17 );

				// Незамысловатая кнопка
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 3 );
				break;
			}

			case 11:
			case 12:
			case 16:
			case 17:
			case 20: {
				// Falls back to frame 0 when there is no object or the object is in group 1.
				if( currDObj != null && currDObj.group != 1 ) {
					int groupID = currDObj.group - 1;
					if( groupID > 2 )
						groupID = 1;

					initBackGroundDialog( g, groupID );
				} else {
					initBackGroundDialog( g, 0 );
				}

				// Help views 16 and 17 get only a header card. Types 11, 12 and 20 get the chain,
				// icon and short bar like a building, with the default icon 52 when no object is
				// set.
				if( iDialogType != 11 && iDialogType != 12 && iDialogType != 20 ) {
					if( iDialogType == 16 ) {
						Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
						Game.fntA.drawString( g, X.getProperty( "kUMagic" ), iBuffW >> 1, 0, 17 );
					} else if( iDialogType == 17 ) {
						Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
						Game.fntA.drawString( g, GameDialog.getTypeName( iMenuSelectBuildingID ), iBuffW >> 1, 0, 17 );
					}
				} else {
					// цепь
					chainH = Animation.getHeight( 43, 0 );
					for( int j = 0; j < hegFieldY; j += chainH ) {
						Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, 43, 0 );
						Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, 43, 0 );
					}
					// гвоздик для цепи
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

					// Иконка
					if( currDObj != null ) {
						Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
						Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
					} else {
						Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), 52, 0 );
					}
					// Болванка
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

					int bY = hegFieldY;
					int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
					Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 7 );
					Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 9 );

					setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 7 ), 0, w, iBuffH );
					int i = Animation.getWidth( 43, 2 );

					int lX = ( iBuffW - hegFieldW ) >> 1;
					for( int j = 0; j < w; j += i, lX += i ) {
						Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 8 );
					}
					restoreClip( g );
					w = hegFieldW - ( hegStep << 1 );
					drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
									, 0, 100, 100 );
				}

				// Help text comes from bbText, which initInfoDialog fills for the type being
				// shown.
				if( bbInfoY != -1 ) {
					drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH
									, 45 );
					int h = help_fnt.drawTextInRect( null, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
					if( panelH >= h ) {
						help_fnt.drawTextInRect( g, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
					}
				}
				break;
			}

			case 13:
			case 14: {
				initBackGroundDialog( g, 0 );

				// Both magic dialog types use only the header card; the spell keys are elements
				// drawn by drawDialog.
				Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
				Game.fntA.drawString( g, X.getProperty( "kUMagic" ), iBuffW >> 1, 0, 17 );
				break;
			}

			case 15: {
				initBackGroundDialog( g, 0 );

				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );

				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				Game.fntA.drawString( g, X.getHeroName( currDObj.type, currDObj.indexName ), iBuffW >> 1, Game.fntA.getHeight(), 17 );

				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

				// Stat rows: frame 0 of animation 63 is the row with its label at textX, frame 1
				// is the value cell. The values themselves are drawn live by elements 96 to 105.
				if( typeStatistic == 0 ) {
					int rect[] = Animation.getRect( 63, 0 );
					int textX = ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 );

					rect = Animation.getRect( 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statStrength, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pStrength" ), textX, statStrength, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statStrength, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statIntelligence, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pIntelligence" ), textX, statIntelligence, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statIntelligence, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statArtifice, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pArtifice" ), textX, statArtifice, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statArtifice, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statVitality, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pVitality" ), textX, statVitality, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statVitality, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statWillPower, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pWillpower" ), textX, statWillPower, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statWillPower, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statH2H, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pH2H" ), textX, statH2H, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statH2H, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statRanged, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pRanged" ), textX, statRanged, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statRanged, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statParry, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pParry" ), textX, statParry, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statParry, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statDodge, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pDodge" ), textX, statDodge, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statDodge, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statResist, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pResist" ), textX, statResist, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statResist, 63, 1 );

				} else if( typeStatistic == 1 ) {
					// Each area is a tiled box with a title frame and caption centred half a title
					// height above its top; the lists inside are elements 106 to 110.
					int iH = Animation.getHeight( 46, 1 ) >> 1;
					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invWeapon, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invWeapon, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snWeapon" ), iBuffW >> 1, invWeapon - iH, 65 );

					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invArmor, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invArmor, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snArmor" ), iBuffW >> 1, invArmor - iH, 65 );

					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invOther, invW, invH2
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invOther, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snThings" ), iBuffW >> 1, invOther - iH, 65 );

				} else if( typeStatistic == 2 ) {
					int iH = Animation.getHeight( 46, 1 ) >> 1;
					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invCasts, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invCasts, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snCasts" ), iBuffW >> 1, invCasts - iH, 65 );

					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invEffects, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invEffects, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snEffects" ), iBuffW >> 1, invEffects - iH, 65 );
				}
				break;
			}

			case 18:
			case 19: {
				initBackGroundDialog( g, 0 );

				// The header card carries bbHeader, the panel bbText; the left and right keys show
				// frames 3 and 17 of animation 70, as in initDialogQuest.
				Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
				Game.fntA.drawString( g, bbHeader, iBuffW >> 1, 0, 17 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 45 );
				int h = help_fnt.drawTextInRect( null, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
				if( panelH >= h ) {
					help_fnt.drawTextInRect( g, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
				}

				// Левый
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 3 );

				// Правый
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ), keyGroupY, 41, 0 );
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 17 );
				break;
			}

			default:
				break;
		}
		if( g != gBuffer )
			g.translate( -iBuffX, -iBuffY );
	}

    /** Builds the hero dialog layout: header, progress bars, inventory areas, key group and side buttons. */
    private static void initHeroDialog(DynamicObject dObj) {
        iDialogType = 2;

        currDObj = dObj;
        iElementCount = 0;
        // bbOffsetX is the side pillar width and bbWidth the inner width between the pillars, used
        // below to space the keys.
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] r = Animation.getRect(58, 1);
        icoX = r[0] + (iBuffW >> 1);
        icoY = r[1];
        icoW = r[2];
        icoH = r[3];
        r = Animation.getRect(58, 3);
        prevX = r[0] + (iBuffW >> 1);
        prevY = r[1];
        prevW = r[2];
        prevH = r[3];
        r = Animation.getRect(58, 6);
        nextX = r[0] + (iBuffW >> 1);
        nextY = r[1];
        nextW = r[2];
        nextH = r[3];
        r = Animation.getRect(58, 0);
        // The bar block starts two pixels below the header card, frame 0 of animation 58.
        hegFieldY = r[1] + r[3] + 2;
        hegFieldW = Animation.getRect(34, 0)[2];
        hegFieldH = Animation.getRect(43, 1)[3];
        hpH = Animation.getRect(44, 0)[3];
        // hegStep splits the spare block height into four gaps around two bars and one text line.
        // Example: hegFieldH 60, hpH 10, font 12 give (60 - 10 - 10 - 12) >> 2 = 7, so the HP bar
        // centre is at hegFieldY + 12, the experience bar centre at hegFieldY + 29 and the gold
        // line at hegFieldY + 47.
        hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;
        Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH + "; Game.fntA.getHeight():" + Game.fntA.getHeight());
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        // Element 5 is the icon: column 5 holds its animation id and column 7 its frame, so
        // drawDialog can redraw it when pressed.
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

        r = Animation.getRect(58, 1);
        // Element 6 is a zero-size level badge anchored at the icon's lower right, one eighth of
        // the icon height up. processDialog has no case for it, so it is only drawn.
        addElement((iBuffW >> 1) + r[0] + r[2], r[1] + r[3] - (r[3] >> 3), 0, 0, 6, 0, 0, 0);
        addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
        addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);
        
        int x = iBuffW >> 1;
        int y = hegFieldY + hegFieldH;
        int w = hegFieldW - (hegStep << 1);
        addElement(x, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0);
        addElement(x, hegFieldY + hpH + (hpH >> 1) + (hegStep << 1), w, 0, 8, 0, 0, 0);
        // gold field: coin icon plus a space
        w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");
        // Column 2 holds the coin width plus a space; drawDialog adds the digits' width and
        // centres the whole on x.
        addElement(x, hegFieldY + (hpH << 1) + hegStep * 3 + (Game.fntA.getHeight() >> 1), w, 0, 9, 0, 0, 0);

        // The height left below the bar block, minus the key row, is split in three: the weapon
        // and armour row moves down one third and the key row two thirds. Example: 90 spare pixels
        // give countDelta 30, so the slots move 30 and the keys 60.
        int invWY = y + (Animation.getHeight(40, 0) >> 1);

        y += Animation.getHeight(40, 0);
        keyGroupY = y;
        int count = iBuffH - (y + Animation.getHeight(41, 0));
        int countDelta = count / 3;
        invWY += countDelta;
        keyGroupY += countDelta * 2;
        armorAreaY = invWY;
        r = Animation.getRect(40, 1);
        addElement((iBuffW / 3) + r[0], invWY + r[1], r[2], r[3], 11, 0, 0, 0);
        addElement((iBuffW - iBuffW / 3) + r[0], invWY + r[1], r[2], r[3], 12, 0, 0, 0);

        // Each key sits centred in a third of the inner width. Example: bbWidth 180 and bbKeyW 40
        // give bbKeyDX (180 - 120) / 3 = 20, so the keys start at bbOffsetX + 10, + 70 and + 130.
        bbKeyW = Animation.getWidth(41, 0);
        bbKeyH = Animation.getHeight(41, 0);
        bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 13, 41, 0, 0);
        addElement(bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY, bbKeyW, bbKeyH, 14, 41, 0, 1);
        // bbKeyDX + bbKeyW << 1 is (bbKeyDX + bbKeyW) * 2 by operator precedence, the third slot.
        addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, bbKeyW, bbKeyH, 15, 41, 0, 2);

        // Right column buttons are stacked from the top (exit 2, help 1, then a zero-size
        // decoration 20) and from the bottom (dismiss 17, award 18, magic 16, then a decoration),
        // each one button rect of animation 54 high. Column 5 holds the button animation, which
        // drawDialog draws with the press state as frame.
        y = 0;
        r = Animation.getRect(54, 0);
        addElement(iBuffW, y, r[2], r[3], 2, 51, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0);
        y += r[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        y = iBuffH - r[3];
        addElement(iBuffW, y, r[2], r[3], 17, 50, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 18, 56, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 16, 57, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);

    }

    private static void initHeroStatsDialog(DynamicObject dObj, int typeStats) {
        // Shares the header, icon and prev and next keys with the hero dialog, then lays out one
        // of three views picked by typeStats.
        iDialogType = 15;
        typeStatistic = typeStats;
        currDObj = dObj;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        
        int[] r = Animation.getRect(58, 1);
        icoX = r[0] + (iBuffW >> 1);
        icoY = r[1];
        icoW = r[2];
        icoH = r[3];
        r = Animation.getRect(58, 3);
        prevX = r[0] + (iBuffW >> 1);
        prevY = r[1];
        prevW = r[2];
        prevH = r[3];
        r = Animation.getRect(58, 6);
        nextX = r[0] + (iBuffW >> 1);
        nextY = r[1];
        nextW = r[2];
        nextH = r[3];
        r = Animation.getRect(58, 0);
        int y = r[1] + r[3] + 2;

        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

        r = Animation.getRect(58, 1);
        addElement((iBuffW >> 1) + r[0] + r[2], r[1] + r[3] - (r[3] >> 3), 0, 0, 6, 0, 0, 0);
        addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
        addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);
        
        //get size part
        if (typeStats == 0) {
            // Each stat row is statHeight tall, and its stored Y is the row centre, so row n is at
            // y + n * statHeight + statHeight / 2.
            int statHeight = Animation.getHeight(63, 0);
            statStrength = y + (statHeight >> 1);
            statIntelligence = y + statHeight + (statHeight >> 1);
            statArtifice = y + (statHeight << 1) + (statHeight >> 1);
            statVitality = y + statHeight * 3 + (statHeight >> 1);
            statWillPower = y + (statHeight << 2) + (statHeight >> 1);
            statH2H = y + statHeight * 5 + (statHeight >> 1);
            statRanged = y + statHeight * 6 + (statHeight >> 1);
            statParry = y + statHeight * 7 + (statHeight >> 1);
            statDodge = y + statHeight * 8 + (statHeight >> 1);
            statResist = y + statHeight * 9 + (statHeight >> 1);
            y += statHeight * 10;
        } else if (typeStats == 1) {
            int s1invHeight = Animation.getHeight(46, 0);
            int hBorder = Animation.getHeight(45, 0);
            // Width is the inner width minus two borders. invH holds one border, one title and two
            // text lines; invH2 has room for five lines for the miscellaneous list. Each area's Y
            // is its top plus the title height.
            invW2 = invW = (bbWidth - (hBorder + hBorder));
            invH = hBorder + s1invHeight + (Game.fntA.getHeight() << 1);

            invH2 = hBorder + s1invHeight + (Game.fntA.getHeight() * 5);

            invWeapon = y + s1invHeight;
            y += invH;
            invArmor = y + s1invHeight;
            y += invH;
            invOther = y + s1invHeight;
            y += invH2;

            // shrink the last area until it fits on the screen
            while (invOther + invH2 >= ScreenCanvas.height) {
                y -= Game.fntA.getHeight();
                invH2 -= Game.fntA.getHeight();
            }
            // The sizes are now reduced to the text area inside each box: two borders off the
            // width, one border and the title off the height.
            invW -= hBorder << 1;
            invW2 -= hBorder << 1;
            invH -= hBorder + s1invHeight;
            invH2 -= hBorder + s1invHeight;
        } else if (typeStats == 2) {
            int s2invHeight = Animation.getHeight(46, 0);
            int hBorder = Animation.getHeight(45, 0);
            invW2 = invW = (bbWidth - (hBorder + hBorder));
            // For the magic view both areas share the height left after two text lines; by
            // precedence this is (iBuffH - y - 2 * font) >> 1.
            int count = iBuffH - y - (Game.fntA.getHeight() << 1) >> 1;
            invH = count;
            invH2 = count;

            invCasts = y + s2invHeight;
            y += count;
            invEffects = y + s2invHeight;
            y += count;
            
            invW -= hBorder << 1;
            invW2 -= hBorder << 1;
            invH -= hBorder + s2invHeight;
            invH2 -= hBorder + s2invHeight;

        }

        // spread the remaining vertical space between the areas
        if (typeStats == 0) {
            int count = iBuffH - y;
            // The spare height is split into 15 steps: the first five rows move down 1 to 5 steps
            // and the last five 9 to 13 steps, leaving four steps between the two groups. Example:
            // 150 spare pixels give steps of 10, so statWillPower moves 50 and statH2H 90.
            int countDelta = count / 15;
            statStrength += countDelta;
            statIntelligence += countDelta * 2;
            statArtifice += countDelta * 3;
            statVitality += countDelta * 4;
            statWillPower += countDelta * 5;
            statH2H += countDelta * 9;
            statRanged += countDelta * 10;
            statParry += countDelta * 11;
            statDodge += countDelta * 12;
            statResist += countDelta * 13;
        } else if (typeStats == 1) {
	        int count = iBuffH - y;
	        // Inventory areas split the spare height in four (one, two, three steps down); the
	        // magic view splits it in three.
	        int countDelta = count / 4;
	        invWeapon += countDelta;
	        invArmor += countDelta * 2;
	        invOther += countDelta * 3;
        } else if (typeStats == 2) {
	        int count = iBuffH - y;
	        int countDelta = count / 3;
	        invCasts += countDelta;
	        invEffects += countDelta * 2;
        }

        if (typeStats == 0) {
            r = Animation.getRect(63, 0);
            int x = (iBuffW >> 1) + r[0];
            y = (r[3] >> 1) + x;

            r = Animation.getRect(63, 1);
            // Stat elements use the value cell rect (frame 1 of animation 63) around each row
            // centre; getStatShortTxt widens the tap test to the whole row.
            addElement((iBuffW >> 1) + r[0], statStrength + r[1], r[2], r[3], 96, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statIntelligence + r[1], r[2], r[3], 97, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statArtifice + r[1], r[2], r[3], 98, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statVitality + r[1], r[2], r[3], 99, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statWillPower + r[1], r[2], r[3], 100, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statH2H + r[1], r[2], r[3], 101, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statRanged + r[1], r[2], r[3], 102, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statParry + r[1], r[2], r[3], 103, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statDodge + r[1], r[2], r[3], 104, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statResist + r[1], r[2], r[3], 105, 0, 0, 0);

        } else if (typeStats == 1){
        	// Only element 108 uses the taller invH2; 108 to 110 scroll in processDialog, while
        	// 106 and 107 show one fixed line.
        	addElement((iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH, 106, 0, 0, 0);
        	addElement((iBuffW >> 1) - (invW >> 1), invArmor, invW, invH, 107, 0, 0, 0);
        	addElement((iBuffW >> 1) - (invW >> 1), invOther, invW, invH2, 108, 0, 0, 0);
        } else if (typeStats == 2){
        	addElement((iBuffW >> 1) - (invW >> 1), invCasts, invW, invH, 109, 0, 0, 0);
        	addElement((iBuffW >> 1) - (invW >> 1), invEffects, invW, invH, 110, 0, 0, 0);
        }
        
        y = 0;
        r = Animation.getRect(54, 0);
        // The top key here is 21, which rebuilds the hero's main dialog, instead of exit.
        addElement(iBuffW, y, r[2], r[3], 21, 48, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0);
        y += r[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        y = iBuffH - r[3];
        addElement(iBuffW, y, r[2], r[3], 17, 50, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 18, 56, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 16, 57, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
        correctElementsCoords();

        drawBufferDialog(gBuffer);
    }

    /** Builds the tax collector dialog layout with its delivery and collect fields. */
    private static void initTaxCollectorDialog(DynamicObject dObj) {
        // Reuses the building header and bar layout with an HP bar and gold line, then two rows
        // for the minimum delivery and collect amounts.
        iDialogType = 4;

        currDObj = dObj;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] r = Animation.getRect(58, 1);
        icoX = r[0] + (iBuffW >> 1);
        icoY = r[1];
        icoW = r[2];
        icoH = r[3];
        r = Animation.getRect(58, 3);
        prevX = r[0] + (iBuffW >> 1);
        prevY = r[1];
        prevW = r[2];
        prevH = r[3];
        r = Animation.getRect(58, 6);
        nextX = r[0] + (iBuffW >> 1);
        nextY = r[1];
        nextW = r[2];
        nextH = r[3];
        r = Animation.getRect(58, 0);
        hegFieldY = r[1] + r[3] + 2;
        hegFieldW = Animation.getRect(34, 0)[2];
        hegFieldH = Animation.getRect(43, 4)[3];
        hpH = Animation.getRect(44, 0)[3];
        // Same four-gap split as in initHeroDialog, although only the HP bar and the gold line are
        // placed.
        hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;
        Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH + "; Game.fntA.getHeight():" + Game.fntA.getHeight());
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
        addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);

        int x = iBuffW >> 1;
        int y = hegFieldY + hegFieldH;
        int w = hegFieldW - (hegStep << 1);
        addElement(x, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0);
        // gold field: coin icon plus a space
        w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");
        addElement(x, hegFieldY + (hpH << 1) + hegStep * 3 + (Game.fntA.getHeight() >> 1), w, 0, 9, 0, 0, 0);

        // delivery and collect rows share the remaining vertical space
        deliveryField = y + (Animation.getHeight(34, 0) >> 1);
        y += Animation.getHeight(34, 0);
        collectField = y + (Animation.getHeight(34, 0) >> 1);
        y += Animation.getHeight(34, 0);
        int count = iBuffH - y;
        // The spare height is split in three: the delivery row moves down one third and the
        // collect row two thirds.
        int countDelta = count / 3;
        deliveryField += countDelta;
        collectField += countDelta * 2;

        // Each row has three elements sharing its centre: the value field (80 or 83, rect of frame
        // 1 of animation 34), the minus key (82 or 85, rect of animation 39, icon frame 12) and
        // the plus key (81 or 84, rect of animation 38). Icons come from animation 70 with frame
        // column 7 plus the press state.
        r = Animation.getRect(34, 1);
        addElement((iBuffW >> 1) + r[0], deliveryField + r[1], r[2], r[3], 80, 70, 0, 0);
        r = Animation.getRect(39, 0);
        addElement((iBuffW >> 1) + r[0], deliveryField + r[1], r[2], r[3], 82, 70, 0, 12);
        r = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + r[0], deliveryField + r[1], r[2], r[3], 81, 70, 0, 0);
        r = Animation.getRect(34, 1);
        addElement((iBuffW >> 1) + r[0], collectField + r[1], r[2], r[3], 83, 70, 0, 0);
        r = Animation.getRect(39, 0);
        addElement((iBuffW >> 1) + r[0], collectField + r[1], r[2], r[3], 85, 70, 0, 12);
        r = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + r[0], collectField + r[1], r[2], r[3], 84, 70, 0, 0);

        // Top: exit, help and decoration. Bottom: award and magic keys, no dismiss key.
        y = 0;
        r = Animation.getRect(54, 0);
        addElement(iBuffW, y, r[2], r[3], 2, 51, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0);
        y += r[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        y = iBuffH - r[3];
        addElement(iBuffW, y, r[2], r[3], 18, 56, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 16, 57, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

	private static void initEnemyDialog(DynamicObject dObj) {
		// Header and bar block like a building, then three stat panels for resist, dodge and
		// armour spread down the rest of the buffer.
		iDialogType = 1;
		currDObj = dObj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);
		
		int[] rect; 
		//icon rect
		rect = Animation.getRect(58, 1); 
		icoX = rect[0] + (iBuffW >> 1); icoY = rect[1]; icoW = rect[2]; icoH = rect[3];
		
		rect = Animation.getRect(58, 3);
		prevX = rect[0] + (iBuffW >> 1); prevY = rect[1]; prevW = rect[2]; prevH = rect[3];
		rect = Animation.getRect(58, 6);
		nextX = rect[0] + (iBuffW >> 1); nextY = rect[1]; nextW = rect[2]; nextH = rect[3];
		
		//hp, mana
		rect = Animation.getRect(58, 0);
		hegFieldY = rect[1] + rect[3] + 2;
		hegFieldW = Animation.getRect(34, 0)[2];
		hegFieldH = Animation.getRect(43, 4)[3];
		// Here the spare block height is split into three gaps around one bar and one text line
		// (the next statement). Example: hegFieldH 60, hpH 10, font 12 give (60 - 10 - 12) / 3 =
		// 12.
		hpH = Animation.getRect(44, 0)[3];
		//element step
		hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);		//icon
		// Only type 15 gets prev and next keys; drawBufferDialog case 1 draws their frames under
		// the same test.
		if (dObj.type == 15) {
			addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);		//button prev
			addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);		//button next
		}
		
		int y = hegFieldY + hegFieldH;
		int w;
		w = hegFieldW - (hegStep << 1);
		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0); 							//hp
		w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");										//gold
		// Element 10 shows deadGold rather than the carried gold shown by element 9.
		addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), w, 0, 10, 0, 0, 0); 	//gold
		
		// Each panel is one text line plus two borders high; the Y values are panel centres, and
		// the sizes are then shrunk to the inner text area.
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		panelH = Game.fntA.getHeight() + (Animation.getHeight(45, 0) << 1);
		
		resistY = (panelH >> 1) + y ;
		y += panelH;
		dodgeY = (panelH >> 1) + y ;
		y += panelH;
		armorY = (panelH >> 1) + y ;
		y += panelH;
		
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		//распределить
		int iDiv = 4;
		// The spare height splits into four steps: the three panels move down one, two and three
		// steps, leaving one step below the last. Example: 80 spare pixels give stepY 20.
		int offsetY = iBuffH - y;
		int stepY = offsetY / iDiv;
		int addY = stepY;
		resistY += addY; addY += stepY;
		dodgeY += addY; addY += stepY;
		armorY += addY; addY += stepY;
		
		// Top: exit, help and decoration. Bottom: award and magic keys.
		y = 0;
		rect = Animation.getRect(54, 0);
		
		//borders top
		addElement(iBuffW, y, rect[2], rect[3], 2, 51, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 1, 52, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		//borders bottom
		y = iBuffH - rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 18, 56, 0, 0);
		y -= rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 16, 57, 0, 0);
		addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
		
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}
	
	private static void initMonsterLairDialog(DynamicObject dObj) {
		// Lair dialogs show only the icon, an HP bar, the gold line and a help panel.
		iDialogType = 3;
		currDObj = dObj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);
		
		int[] iconRect = Animation.getRect(58, 1); 
		icoX = iconRect[0] + (iBuffW >> 1); icoY = iconRect[1]; icoW = iconRect[2]; icoH = iconRect[3];
		
		//hp, mana
		iconRect = Animation.getRect(58, 0);
		hegFieldY = iconRect[1] + iconRect[3] + 2;
		hegFieldW = Animation.getRect(34, 0)[2];
		hegFieldH = Animation.getRect(43, 4)[3];
		hpH = Animation.getRect(44, 0)[3];
		//element step
		hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);		//icon
		
		int y = hegFieldY + hegFieldH;
		int w;
		w = hegFieldW - (hegStep << 1);
		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0); 							//hp
		w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");										//gold
		addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), w, 0, 10, 0, 0, 0); 	//gold
		
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		// The help panel takes all height left below the bars except two text lines; bbInfoY
		// starts one border below the block.
		panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
		bbInfoY = Animation.getWidth(45, 0) + y;
		y += panelH;
		
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		//распределить
		int iDiv = 2;
		// Only two text lines of spare height remain, so bbInfoY moves down one font height.
		// Example: font 12 leaves 24 pixels and stepY 12.
		int offsetY = iBuffH - y;
		int stepY = offsetY / iDiv;
		int addY = stepY;
		bbInfoY += addY; addY += stepY;
		
		String str = GameDialog.getStringHelp(currDObj.type);
		int h = help_fnt.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
		
		// text does not fit: add a scrollable text element
		if (panelH < h) {
			// The text is stored at index iElementCount before addElement advances the count, so
			// both arrays share the row index that drawDialog reads for element 23.
			strElementParam[iElementCount] = str;
			addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, h);
		}
		
		// Top: exit and decoration. Bottom: the award key and a decoration.
		y = 0;
		int[] rect = Animation.getRect(54, 0);
		//borders top
		addElement(iBuffW, y, rect[2], rect[3], 2, 51, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		//borders bottom
		y = iBuffH - rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 18, 56, 0, 0);
		addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
		
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}
	
	public static void initDialogQuest(String header, int type, String text, int keyLeft, int keyRight, boolean isNeedKeyBack) {
		// Builds the yes and no confirmations; processDialog opens it for dismissing (type 19) and
		// destroying (type 18). keyLeft and keyRight are element ids; a key of -1 still takes a
		// row but matches no case in drawDialog or processDialog, so it is neither drawn nor
		// tappable.
		iElementCount = 0;
		iDialogType = type;
		bbHeader = header;
		bbText = text;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);

		//draw header card
		Animation.drawFrame(gBuffer, iBuffW >> 1, 0, 60, 0);
		// drawBufferDialog repaints the background and this header at the end for types 18 and 19,
		// so this early drawing is covered.
		Game.fntA.drawString(gBuffer, header, iBuffW >> 1, 0, 17);
		
		int y = Animation.getHeight(60, 0);
		
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
		bbInfoY = Animation.getWidth(45, 0) + y;
		y += panelH;
		
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		// keyGroupY here only flags whether a key row exists, which shrinks the panel and adds one
		// distribution step; its real Y is computed from stepY once the panel is placed.
		keyGroupY = -1;
		if (keyLeft != -1 || keyRight != -1) {
			keyGroupY = y;
			panelH -= Animation.getHeight(41, 0);
		}
		//распределить
		int iDiv = 2;
		if (keyGroupY != -1) iDiv ++;
		int offsetY = iBuffH - y;
		// Example: with keys and 90 spare pixels, stepY is 30, so the panel moves down 30 and the
		// key row ends 30 above the bottom.
		int stepY = offsetY / iDiv;
		int addY = stepY;
		bbInfoY += addY; addY += stepY;
		Main.out("\u041e\u0422\u0421\u0422\u0423\u041f: " + stepY);

		drawTiledBox(gBuffer, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 45);
		
		int h = help_fnt.drawTextInRect(null, text, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
		
		// text does not fit: add a scrollable text element
		if (panelH < h) {
			strElementParam[iElementCount] = text;
			addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, h);
		}
		
		//init key element
		bbKeyW = Animation.getWidth(41, 0);
		bbKeyH = Animation.getHeight(41, 0);
		keyGroupY = iBuffH - stepY - bbKeyH;
		
		bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
		
		// The left key uses icon frame 3 and the right key 17; drawDialog draws keys 240 to 243
		// only while pressed, adding the press state to the frame.
		int keyLeftIco = 3;
		int keyRightIco = 17;
		addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 
				keyLeft, 41, 0, keyLeftIco);
		addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 
				keyRight, 41, 0, keyRightIco);
		
		y = 0;
		int[] rect = Animation.getRect(54, 0);
		//borders top
		addElement(iBuffW, y, rect[2], rect[3], 21, 48, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void initInfoDialog(DynamicObject dObj, int dialogType) {
		// The previous type is kept so help opened from the awards dialog (type 8) shows the
		// awards help text instead of the object's.
		int oldDT = iDialogType;
		iDialogType = dialogType;
		currDObj = dObj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);
		
		int y = 0;
		
		// Types 11, 12 and 20 get an icon, prev and next keys and a short HP bar, with the default
		// icon 52 when no object is set; types 16 and 17 start below the header card.
		switch(dialogType) {
		case 11: 
		case 12: 
		case 20:
			int[] iconRect; 
			//icon rect
			iconRect = Animation.getRect(58, 1); 
			icoX = iconRect[0] + (iBuffW >> 1); icoY = iconRect[1]; icoW = iconRect[2]; icoH = iconRect[3];
			
			iconRect = Animation.getRect(58, 3);
			prevX = iconRect[0] + (iBuffW >> 1); prevY = iconRect[1]; prevW = iconRect[2]; prevH = iconRect[3];
			iconRect = Animation.getRect(58, 6);
			nextX = iconRect[0] + (iBuffW >> 1); nextY = iconRect[1]; nextW = iconRect[2]; nextH = iconRect[3];
			
			//hp, mana
			iconRect = Animation.getRect(58, 0);
			hegFieldY = iconRect[1] + iconRect[3] + 2;
			hegFieldW = Animation.getRect(34, 0)[2];
			hegFieldH = Animation.getRect(43, 7)[3];
			hpH = Animation.getRect(44, 0)[3];
			//element step
			hegStep = 3;
			
			if (currDObj != null) {
				icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
				icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
				addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);		//icon
			} else {
				//default
				addElement(icoX, icoY, icoW, icoH, 5, 52, 0, 0);		//icon
			}
			addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);		//button prev
			addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);		//button next
			
			y = hegFieldY + hegFieldH;
			int w = hegFieldW - (hegStep << 1);
			addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0); 							//hp
		break;
		case 16:
			y = Animation.getHeight(60, 0);
		break;
		case 17:
			y = Animation.getHeight(60, 0);
		break;
		}
		
		bbInfoY = keyGroupY = -1;
		
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		// The panel height is the buffer minus two text lines, two borders and the block above.
		panelH = (iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(45, 0) << 1)) - y;
		bbInfoY = Animation.getWidth(45, 0) + y;
		y += panelH;
		
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		//распределить
		int iDiv = 2;
		int offsetY = iBuffH - y;
		int stepY = offsetY / iDiv;
		int addY = stepY;
		if (bbInfoY != -1) {
			bbInfoY += addY; addY += stepY;
		}

		if (bbInfoY != -1) {
			String str = null;
			// Text per type: the selected building's help (17), the ruin text (20), the
			// construction text (11), the object or awards help (12), or the selected spell's help
			// (16). A null object or missing help yields a fixed message naming the problem.
			if (dialogType == 17)
			{
				str = GameDialog.getStringHelp(iMenuSelectBuildingID);
			} else if (dialogType == 20) {
				str = X.getProperty("iRuine");
			} else if (dialogType == 11) {
				str = X.getProperty("iCnstrct");
			} else if (dialogType == 12) {
				if (currDObj == null) {
					str = "!!! There is no help for NULL-object !!!";
				} else {
					if (oldDT == 8) {
						str = X.getProperty("hlpAwards");
					} else {
						str = GameDialog.getStringHelp(currDObj.type);
					}
					if (str == null) {
						str = "!!! Not found HELP for object type:" + currDObj.type + " !!!";
					}
				}
			} else if (dialogType == 16) {
				str = getStringMagicHelp(Location.iSelectedUserMagic);
			}
			
			bbText = str;
			int h = help_fnt.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
			
			// text does not fit: add a scrollable text element
			if (panelH < h) {
				strElementParam[iElementCount] = str;
				addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, h);
			}
		}
		
		y = 0;
		// Top key by type: 11 and 20 exit, 12 back to the object, 16 back to the magic dialog
		// (22), 17 back to the building menu (46). Only type 11 also gets the help key.
		int[] rect = Animation.getRect(54, 0);
		//borders top
		if (dialogType == 11 || dialogType == 20) {
			addElement(iBuffW, y, rect[2], rect[3], 2, 51, 0, 0);
			y += rect[3];
		} else if (dialogType == 12) {
			addElement(iBuffW, y, rect[2], rect[3], 21, 48, 0, 0);
			y += rect[3];
		} else if (dialogType == 16) {
			addElement(iBuffW, y, rect[2], rect[3], 22, 48, 0, 0);
			y += rect[3];
		} else if (dialogType == 17) {
			addElement(iBuffW, y, rect[2], rect[3], 46, 48, 0, 0);
			y += rect[3];
		}
		
		if (dialogType != 17 && dialogType != 16 && dialogType != 12 && dialogType != 20) {
			addElement(iBuffW, y, rect[2], rect[3], 1, 52, 0, 0);
			y += rect[3];
		}
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		
		//borders bottom
		if (dialogType != 17 && dialogType != 16) {
			y = iBuffH - rect[3];
			// For 11, 12 and 20 the dismiss or destroy key (17) appears only for an object whose
			// low state byte is not 11 or 12; the award key always follows.
			if (currDObj != null && (currDObj.state & 0xFF) != 11 && (currDObj.state & 0xFF) != 12) {
				addElement(iBuffW, y, rect[2], rect[3], 17, 49, 0, 0);
				y -= rect[3];
			}
			
			addElement(iBuffW, y, rect[2], rect[3], 18, 56, 0, 0);
			addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
		}

		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}


    // Lays out the building dialog: icon, prev/next buttons, upgrade and recruit rows,
    // info panel or key group, then the top and bottom menu entries.
    private static void initBuildingDialog(DynamicObject dObj) {
        // The state tests read currDObj, not dObj, so callers set currDObj to the building first,
        // as initDialog and processDialog do. Low state byte 14 or 17 opens the construction view
        // (type 11), 12 the ruin view (type 20), anything else the full building dialog.
        if ((currDObj.state & 0xff) != 14 && (currDObj.state & 0xff) != 17) {
            if ((currDObj.state & 0xff) == 12) {
                initInfoDialog(dObj, 20);
            } else {
                iDialogType = 5;
                currDObj = dObj;
                iElementCount = 0;
                bbOffsetX = Animation.getWidth(64, 0);
                bbWidth = iBuffW - (bbOffsetX << 1);
                bbYMinus = 0;
                int[] rect;
                rect = Animation.getRect(58, 1);
                icoX = rect[0] + (iBuffW >> 1);
                icoY = rect[1] - bbYMinus;
                icoW = rect[2];
                icoH = rect[3];
                rect = Animation.getRect(58, 3);
                prevX = rect[0] + (iBuffW >> 1);
                prevY = rect[1] - bbYMinus;
                prevW = rect[2];
                prevH = rect[3];
                rect = Animation.getRect(58, 6);
                nextX = rect[0] + (iBuffW >> 1);
                nextY = rect[1] - bbYMinus;
                nextW = rect[2];
                nextH = rect[3];
                // These types get the compact layout: smaller bar frames, a fixed hegStep of 3, no
                // gold line and a help panel instead of keys.
                boolean shortBB = currDObj.type == 40
                        || currDObj.type == 45
                        || currDObj.type == 46
                        || currDObj.type == 51
                        || currDObj.type == 52
                        || currDObj.type == 53
                        || currDObj.type == 42
                        || currDObj.type == 47
                        || currDObj.type == 13 || currDObj.type == 14 || currDObj.type == 49;
                smallDecor = shortBB;
                rect = Animation.getRect(58, 0);
                hegFieldY = rect[1] + rect[3] + (2) - bbYMinus;
                hegFieldW = Animation.getRect(34, 0)[2];
                hegFieldH = Animation.getRect(43, shortBB ? 7 : 4)[3];
                hpH = Animation.getRect(44, 0)[3];
                hegStep = shortBB ? 3 : (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
                icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
                icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
                addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
                addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
                addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);
                int dy = 0;
                int dx = 0;
                dy = hegFieldY + hegFieldH;
                dx = hegFieldW - (hegStep << 1);
                addElement(iBuffW >> 1, hegFieldY + hegStep + (hpH >> 1), dx, 0, 7, 0, 0, 0);
                if (!shortBB) {
                    int wIcoGold = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");
                    addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), wIcoGold, 0, 9, 0, 0, 0);
                }
                // dy is the running height of the layout. The upgrade row exists only for the
                // listed types, and each present row adds one frame-34 height to dy.
                keyUpgradeY = -1;
                switch (currDObj.type) {
                    case 32:
                    case 35:
                    case 36:
                    case 37:
                    case 39:
                    case 41:
                    case 48:
                        keyUpgradeY = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        break;
                }
                keyProgressY1 = -1;
                keyProgressY2 = -1;
                switch (currDObj.type) {
                    case 32:
                    case 39: {
                        // Types 32 and 39 always get two progress rows, and for 39 each is pushed
                        // down by half a frame-35 height. Type 33 gets a second row only while
                        // Location.iAgrellaPresent or iCryptaPresent is positive; type 41 gets two
                        // rows and type 48 one.
                        int dRow = currDObj.type == 32 ? 0 : Animation.getHeight(35, 0) >> 1;
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1) + dRow;
                        dy += Animation.getHeight(34, 0) + dRow;
                        keyProgressY2 = dy + (Animation.getHeight(34, 0) >> 1) + dRow;
                        dy += Animation.getHeight(34, 0) + dRow;
                        break;
                    }
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 43:
                    case 44:
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0) + (Animation.getHeight(35, 0) >> 1);
                        if (currDObj.type == 33 && (Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0)) {
                            keyProgressY2 = dy + (Animation.getHeight(34, 0) >> 1);
                            dy += Animation.getHeight(34, 0);
                        }
                        break;
                    case 41:
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        keyProgressY2 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        break;
                    case 48:
                        keyProgressY1 = dy + (Animation.getHeight(34, 0) >> 1);
                        dy += Animation.getHeight(34, 0);
                        break;
                }
                // Third block: compact types get a help panel filling the rest less two text
                // lines; type 48 reserves one and a quarter key heights without keys; all others
                // get a key row a quarter key height above the bottom.
                panelW = 0;
                panelH = 0;
                bbInfoY = -1;
                bbKeyW = 0;
                bbKeyH = 0;
                bbKeyDX = 0;
                keyGroupY = -1;
                switch (currDObj.type) {
                    case 50:
                    case 40:
                    case 45:
                    case 46:
                    case 51:
                    case 52:
                    case 53:
                    case 42:
                    case 47:
                    case 13:
                    case 14:
                    case 49:
                        panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
                        panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(45, 0) << 1) - dy;
                        bbInfoY = dy + Animation.getWidth(45, 0);
                        dy += panelH;
                        panelW -= Animation.getWidth(45, 0) << 1;
                        panelH -= Animation.getHeight(45, 0) << 1;
                        break;
                    case 48:
                        dy += Animation.getHeight(41, 0)
                                + (Animation.getHeight(41, 0) >> 2);
                        break;
                    default:
                        bbKeyW = Animation.getWidth(41, 0);
                        bbKeyH = Animation.getHeight(41, 0);
                        bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
                        keyGroupY = iBuffH - Animation.getHeight(41, 0)
                                - (Animation.getHeight(41, 0) >> 2);
                        dy += Animation.getHeight(41, 0)
                                + (Animation.getHeight(41, 0) >> 2);
                        break;
                }
                // spread the remaining height evenly between the present blocks
                int nBallance = 4;
                // nBallance counts gaps: it starts at 4, drops one for each missing block and
                // counts the help panel twice. Example: upgrade, progress and key rows with no
                // panel give 3, so each gap is (iBuffH - dy) / 3, at least 2. Each present block
                // moves one gap more than the block above it; the key row is already pinned to the
                // bottom.
                if (keyProgressY1 == -1 && keyProgressY2 == -1) {
                    nBallance--;
                }
                if (keyUpgradeY == -1) {
                    nBallance--;
                }
                if (bbInfoY == -1) {
                    nBallance--;
                }
                if (bbInfoY != -1) {
                    nBallance++;
                }
                if (keyGroupY == -1) {
                    nBallance--;
                }
                int dYBallance = iBuffH - dy;
                int globalBallanceStep = dYBallance / nBallance;
                if (globalBallanceStep < 2) {
                    globalBallanceStep = 2;
                }
                int dBallance = globalBallanceStep;
                if (keyUpgradeY != -1) {
                    keyUpgradeY += dBallance;
                    dBallance += globalBallanceStep;
                }
                if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                    if (keyProgressY1 != -1) {
                        keyProgressY1 += dBallance;
                    }
                    if (keyProgressY2 != -1) {
                        keyProgressY2 += dBallance;
                    }
                    dBallance += globalBallanceStep;
                }
                if (bbInfoY != -1) {
                    bbInfoY += dBallance;
                    dBallance += globalBallanceStep;
                }
                // The upgrade row holds the level field 41 (rect of frame 1 of animation 34) and
                // the upgrade key 42 (rect of animation 38).
                if (keyUpgradeY != -1) {
                    rect = Animation.getRect(34, 1);
                    addElement((iBuffW >> 1) + rect[0], keyUpgradeY + rect[1], rect[2], rect[3], 41, 0, 0, 0);
                    rect = Animation.getRect(38, 0);
                    addElement((iBuffW >> 1) + rect[0], keyUpgradeY + rect[1], rect[2], rect[3], 42, 0, 0, 0);
                }
                if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                    // hAvatar is the animation id stored in column 5 of recruit element 24, which
                    // drawDialog draws as the slot icon. For type 33 the second slot's id depends
                    // on iCryptaPresent and iAgrellaPresent, and the later test wins when both are
                    // set.
                    int hAvatar = -1;
                    int hAvatar2ndLevel = -1;
                    switch (currDObj.type) {
                        case 33:
                            hAvatar = 8217;
                            if (Location.iCryptaPresent > 0) {
                                hAvatar2ndLevel = 3109;
                            }
                            if (Location.iAgrellaPresent > 0) {
                                hAvatar2ndLevel = 2121;
                            }
                            break;
                        case 34:
                            hAvatar = 7192;
                            break;
                        case 35:
                            hAvatar = 9273;
                            break;
                        case 36:
                            hAvatar = 2089;
                            break;
                        case 37:
                            hAvatar = 3163;
                            break;
                        case 38:
                            hAvatar = 6168;
                            break;
                        case 43:
                            hAvatar = 5152;
                            break;
                        case 44:
                            hAvatar = 4138;
                            break;
                    }
                    if (hAvatar != -1) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 24, hAvatar,
                                0, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 25, 0, 0, 0);
                    }
                    // The second recruit slot is added only when its row exists and an id was
                    // chosen.
                    if (hAvatar2ndLevel != -1 && keyProgressY2 != -1) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 26, hAvatar2ndLevel,
                                0, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 27, 0, 0, 0);
                    }
                    // Type 39 uses its rows for weapon (32, animation 73) and armour (33,
                    // animation 68) upgrades with their keys 34 and 35.
                    if (currDObj.type == 39) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 32,
                                73, 0, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 33,
                                68, 0, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 34, 0, 0, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 35, 0, 0, 0);
                    }
                    // Type 32 has only keys on its rows: 43 opens the building menu and 48 the
                    // awards dialog.
                    if (currDObj.type == 32) {
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 43, 70, 0, 9);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 48, 70, 0, 9);
                    }
                    // Type 41 shows the research field 36 and the market day field 44, with keys
                    // 37 and 45.
                    if (currDObj.type == 41) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 36, 70, 9, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 44, 70, 9, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 37, 0, 0, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY2 + rect[1], rect[2], rect[3], 45, 0, 0, 0);
                    }
                    // Type 48 has one research field 38 and its key 39.
                    if (currDObj.type == 48) {
                        rect = Animation.getRect(34, 1);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 38, 70, 9, 0);
                        rect = Animation.getRect(38, 0);
                        addElement((iBuffW >> 1) + rect[0], keyProgressY1 + rect[1], rect[2], rect[3], 39, 0, 0, 0);
                    }
                }
                if (bbInfoY != -1) {
                    String strDesc = GameDialog.getStringHelp(currDObj.type);
                    int sizeDesc = help_fnt.drawTextInRect(null, strDesc, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW,
                            panelH, 1);
                    // text taller than the panel becomes a scrollable element
                    if (panelH < sizeDesc) {
                        strElementParam[iElementCount] = strDesc;
                        addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, sizeDesc);
                    }
                }
                // Type 32 gets the members key on the right and the hero list key (111) on the
                // left. The other listed types get the guests key on the left only for 39, 41 and
                // 37, and the members key on the right except for 39 and 41.
                if (keyGroupY != -1) {
                    switch (currDObj.type) {
                        case 32:
                            addElement(
                                    bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29,
                                    41, 0, 7);
                            addElement(
                                    bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 111, 41,
                                    0, 6);
                            break;
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 41:
                        case 43:
                        case 44:
                            if (currDObj.type == 39 || currDObj.type == 41 || currDObj.type == 7 || currDObj.type == 37) {
                                addElement(
                                        bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 28, 41,
                                        0, 6);
                            }
                            if (currDObj.type != 39 && currDObj.type != 41) {
                                addElement(
                                        bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29,
                                        41, 0, 7);
                            }
                            break;
                    }
                }
                // Top: exit, then the help key unless the type is in this list, then a decoration.
                // Bottom keys are skipped for types 32 and 51 to 53, for low states 12, 6 and 11,
                // and when state bit 0x100000 is set; the dismiss key alone is also skipped for
                // the listed types.
                dy = 0;
                rect = Animation.getRect(54, 0);
                addElement(iBuffW, dy, rect[2], rect[3], 2, 51, 0, 0);
                dy += rect[3];
                if (currDObj.type != 51 && currDObj.type != 52
                        && currDObj.type != 40 && currDObj.type != 241
                        && currDObj.type != 45 && currDObj.type != 42
                        && currDObj.type != 47 && currDObj.type != 13
                        && currDObj.type != 14 && currDObj.type != 50
                        && currDObj.type != 75 && currDObj.type != 249
                        && currDObj.type != 46 && currDObj.type != 70
                        && currDObj.type != 64 && currDObj.type != 68
                        && currDObj.type != 66 && currDObj.type != 65
                        && currDObj.type != 69 && currDObj.type != 67
                        && currDObj.type != 53 && currDObj.type != 124
                        && currDObj.type != 125 && currDObj.type != 126
                        && currDObj.type != 71 && currDObj.type != 72
                        && currDObj.type != 73 && currDObj.type != 74
                        && currDObj.type != 76 && currDObj.type != 28
                        && currDObj.type != 77 && currDObj.type != 78
                        && currDObj.type != 79 && currDObj.type != 49
                        && currDObj.type != 238 && currDObj.type != 237) {
                    addElement(iBuffW, dy, rect[2], rect[3], 1, 52, 0, 0);
                    dy += rect[3];
                }
                addElement(iBuffW, dy, 0, 0, 20, 55, 0, 0);
                dy = iBuffH - rect[3];
                if (currDObj.type != 32 && currDObj.type != 51
                        && currDObj.type != 52 && currDObj.type != 53
                        && (currDObj.state & 0xff) != 12 && (currDObj.state & 0xff) != 6
                        && (currDObj.state & 0xff) != 11 && (currDObj.state & 1048576) == 0) {
                    if (currDObj.type != 28 && currDObj.type != 77
                            && currDObj.type != 78 && currDObj.type != 79
                            && currDObj.type != 29 && currDObj.type != 76
                            && currDObj.type != 124 && currDObj.type != 125
                            && currDObj.type != 126 && currDObj.type != 27) {
                        addElement(iBuffW, dy, rect[2], rect[3], 17, 49, 0, 0);
                        dy -= rect[3];
                    }
                    addElement(iBuffW, dy, rect[2], rect[3], 18, 56, 0, 0);
                    addElement(iBuffW, dy, 0, 0, 20, 53, 0, 0);
                }
                correctElementsCoords();
                drawBufferDialog(gBuffer);
            }
        } else {
            initInfoDialog(dObj, 11);
        }
    }

    // Lays out the main awards dialog with its four reward rows.
    private static void initAwardsMainDialog() {
        // currDObj is the castle because processDialog closes type 8 whenever currDObj is null or
        // in low state 6.
        iDialogType = 8;
        currDObj = Location.castle;
        iElementCount = 0;
        int[] rect;
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        rect = Animation.getRect(58, 1);
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        icoAnimId = 71;
        icoAnimFrame = Location.awardIsExplore ? 9 : 8;
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        // Four rows stacked below the header. Rows 1 and 2 move down one third of the spare height
        // and rows 3 and 4 two thirds, keeping the attack rows and the explore rows in pairs.
        int dy = Animation.getRect(58, 0)[3];
        awardField1 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        awardField2 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        awardField3 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        awardField4 = dy + (Animation.getHeight(34, 0) >> 1);
        dy += Animation.getHeight(34, 0);
        int dYBallance = iBuffH - dy;
        int globalBallanceStep = dYBallance / 3;
        int dBallance = globalBallanceStep;
        awardField1 += dBallance;
        awardField2 += dBallance;
        dBallance += globalBallanceStep;
        awardField3 += dBallance;
        awardField4 += dBallance;
        dBallance += globalBallanceStep;
        // Value fields 56 and 59 are anchored at the row field's centre with the coin width in
        // column 2, since drawDialog centres coin and digits there. Keys 49 and 50 (icon frame 3)
        // change Game.state to 24 or 25, 57 and 60 raise the defaults, 58 and 61 lower them.
        int wIcoGold = Animation.getWidth(71, 3);
        rect = Animation.getRect(34, 1);
        addElement((iBuffW >> 1) + rect[0] + (rect[2] >> 1), awardField2 + rect[1] + (rect[3] >> 1), wIcoGold, rect[3], 56, 70,
                0, 0);
        addElement((iBuffW >> 1) + rect[0] + (rect[2] >> 1), awardField4 + rect[1] + (rect[3] >> 1), wIcoGold, rect[3], 59, 70,
                0, 0);
        rect = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + rect[0], awardField1 + rect[1], rect[2], rect[3],
                49, 70, 0, 3);
        addElement((iBuffW >> 1) + rect[0], awardField2 + rect[1], rect[2], rect[3],
                57, 70, 0, 0);
        addElement((iBuffW >> 1) + rect[0], awardField3 + rect[1], rect[2], rect[3],
                50, 70, 0, 3);
        addElement((iBuffW >> 1) + rect[0], awardField4 + rect[1], rect[2], rect[3],
                60, 70, 0, 0);
        rect = Animation.getRect(39, 0);
        addElement((iBuffW >> 1) + rect[0], awardField2 + rect[1], rect[2], rect[3], 58, 70, 0, 12);
        addElement((iBuffW >> 1) + rect[0], awardField4 + rect[1], rect[2], rect[3], 61, 70, 0, 12);
        // Defaults drop in steps of 100 until they do not exceed the chest. Example: chest 250
        // with a default of 500 gives 400, 300, then 200.
        while (Location.chest < Location.awardAttackDefault) {
            Location.awardAttackDefault -= 100;
        }
        while (Location.chest < Location.awardExploreDefault) {
            Location.awardExploreDefault -= 100;
        }
        int y = 0;
        rect = Animation.getRect(54, 0);
        addElement(iBuffW, y, rect[2], rect[3], 21, 48, 0, 0);
        y += rect[3];
        addElement(iBuffW, y, rect[2], rect[3], 1, 52, 0, 0);
        y += rect[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

	static void initAwardDialog(){

		// Type 9 for an explore award, 10 for a kill award. currDObj is null, which processDialog
		// allows for these two types.
		if(Location.awardIsExplore)iDialogType=9; else iDialogType=10;
		currDObj = null;
		iElementCount = 0;
		shortTxt = "";
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);
		int x, y, w, h;
		
		//icon
		{
			int [] rect;
			rect = Animation.getRect(58, 1);
			x = rect[0]+(iBuffW>>1); 
			icoX = x;
			y = rect[1]; 
			icoY = y;
			w = rect[2]; 
			icoW = w;
			h = rect[3]; 
			icoH = h;
			icoAnimId = 71;
			icoAnimFrame = Location.awardIsExplore?9:8; 
			addElement(x, y, w, h, 5, icoAnimId, 0, icoAnimFrame);
		}
		
		//award field
		{
			int[] rect;
			rect = Animation.getRect(58,0);
			// The award row and the hero list row are stacked under the header; the key row is
			// pinned a quarter key height above the bottom.
			y = rect[3];
			awardField = y+(Animation.getHeight(34,0)>>1);
		    y=y+Animation.getHeight(34,0);
		}
		//List heroes
		{
			listHeroesField = y+(Animation.getHeight(34,0)>>1);
		    y=y+Animation.getHeight(34,0);
		}
		//buttons
		{
		{
			bbKeyW = Animation.getWidth(41, 0);
			bbKeyH = Animation.getHeight(41, 0);
			bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
			keyGroupY = iBuffH - Animation.getHeight(41, 0) - (Animation.getHeight(41, 0)>>2);
			y+=Animation.getHeight(41, 0)+(Animation.getHeight(41, 0)>>2);
		 	}
		{		
			// spread the free height evenly between the fields
			int offsetY = iBuffH-y;
			// The free height splits into thirds: the award row moves one third and the hero row
			// two thirds.
			int sizeY = offsetY/3;
			int offseySum = sizeY;
			awardField += offseySum;
			offseySum += sizeY;
			listHeroesField += offseySum;
			offseySum += sizeY;
			}
		}
		boolean minusPresent = false;
		// The body runs once; every path ends in break. An award holding 0 or less is created now:
		// the default drops by 100 until it fits the chest (level 17 forces 500), is stored as the
		// award and taken from the chest, and minusPresent marks it new. Example: chest 350 and
		// default 500 give an award of 300 and leave 50 gold.
		while(true){
		if(Location.awardIsExplore){
		   if(Location.award2ExploreValue[Location.award2ExploreCurrent] <=0) {
			   minusPresent =true;
			   while(Location.awardExploreDefault>Location.chest)Location.awardExploreDefault-=100;
			   if(Location.level ==17)Location.awardExploreDefault=500;
		   Location.award2ExploreValue[Location.award2ExploreCurrent] = Location.awardExploreDefault ;
		   Location.chest -= Location.awardExploreDefault;
		   }else {
			   break;
		   }
		}else{
		   if(Location.awardCurrentObject.award2KillThisObject<=0) {
			   minusPresent =true;
			   while(Location.awardAttackDefault>Location.chest)Location.awardAttackDefault-=100;
			   if(Location.level ==17)Location.awardAttackDefault=500;
		   Location.awardCurrentObject.award2KillThisObject = Location.awardAttackDefault;
		   Location.chest -= Location.awardAttackDefault;
		   }else {
			   break;
		   }
		}
		break;
		}
		
		int[] rect;	
		//gold
		{
			rect = Animation.getRect(34,1);
			int w0 = rect[2]>>1;
			int h0 = rect[3]>>1;
	       x=rect[0]+w0 +(iBuffW>>1);
	       y=rect[1]+h0 + awardField;
	       w=Animation.getWidth(71, 3);
	       // Element 51 shows the award amount. The minus key 53 exists only for a new award, the
	       // plus key 52 always, and key 54 opens the list of heroes on this award (icon frame 9).
	       addElement(x, y, w, rect[3], 51, 70, 0, 0);
		}
		{
		if(minusPresent){
		    rect = Animation.getRect(39, 0);
		    x = (iBuffW>>1)+rect[0];
			y = awardField + rect[1];
			addElement(x, y, rect[2], rect[3], 53, 70, 0, 12);
		 }
		}
			{
				int x0;
				rect = Animation.getRect(38,0);
				x0=(iBuffW>>1);
		        x=rect[0]+x0;
		        y=awardField + rect[1];
				addElement(x, y, rect[2], rect[3], 52, 70, 0, 0); 
			}
			
		//list of heroes
			{
				
				rect = Animation.getRect(38,0);
		        x=rect[0] +(iBuffW>>1);
		        y=listHeroesField + rect[1];
				addElement(x, y, rect[2], rect[3], 54, 70, 0, 9); 
			}
			
		{
			// Right key: 47 cancels a new award and refunds it, 55 deletes an existing award
			// without refund, as handled in processDialog; both show icon frame 17. The left key
			// 62 confirms with icon frame 3.
			addElement(bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW + bbKeyDX + bbKeyW, keyGroupY, bbKeyW, bbKeyH, minusPresent?47:55, 41, 0, 17);
		}
		{
			addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 62, 41, 0, 3);
		}
		
		{
			y = 0;
			int[] r = Animation.getRect(54, 0);
			addElement(iBuffW, y, r[2], r[3], 2, 51, 0, 0); 
			y += r[3];
			addElement(iBuffW, y, 0, 0, 20, 55, 0, 0); 
		}

		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void initMenuBuildings() {
		iDialogType = 6;
		currDObj = Location.castle;
		iElementCount = 0;
		// Selection starts on the first row with type 33 assumed and no taps counted.
		iMenuPos = 0;
		iMenuSel = 0;
		iMenuClickCount = -1;
		iMenuSelectBuildingID=33;
		iMenuButtonH = Animation.getHeight(59, 0);
		// Row pitch is a button plus an eighth of it. Example: a 48-pixel button gives 6 extra and
		// a step of 54.
		iMenuAddY = iMenuButtonH >>> 3;
		iMenuStepY = iMenuButtonH + iMenuAddY;
		{		
			iMenuW = Animation.getWidth(59, 0);
			iMenuH = iBuffH - Animation.getHeight(60, 0);
			iMenuX = iBuffX + (iBuffW - iMenuW >> 1);
			iMenuY = Animation.getHeight(60, 0);
		}

		{
			int y = 0;
			int[] r = Animation.getRect(54, 0);
			addElement(iBuffW, y, r[2], r[3], 21, 48, 0, 0); 
			y += r[3]; 
			addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0); 
			y += r[3]; 
			addElement(iBuffW, y, 0, 0, 20, 55, 0, 0); 
		}
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void drawMenuBuildings(Graphics g) {
		// Counts the buildable entries among the 16 menu slots, then clamps iMenuPos between the
		// list's bottom limit and 0; the extra row in count + 1 leaves room below the last entry.
		// Example: 10 entries, step 54, iMenuH 400 give a minimum of -594 + 400 = -194. When the
		// list fits, the position is 0.
		int iMenuItemCount=0;
		for(int j = 0; j<16 ; j++){
			{
				int _type = GameDialog.getTypeFromMenuBuildings(j);
				boolean posibleBuild = GameDialog.isPosibleBuild(_type, false);
				if(posibleBuild)iMenuItemCount++;
			}
		}
		if (iMenuPos<-(iMenuItemCount+1)*iMenuStepY+iMenuH){
			iMenuPos=-(iMenuItemCount+1)*iMenuStepY+iMenuH;
		}
		if ((iMenuPos>0)||((iMenuItemCount+1)*iMenuStepY-iMenuH<0))iMenuPos=0;
		
		int _y = iMenuPos + iMenuY;
		setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);
		// j walks the 16 slots and skips types that cannot be built at all, so row i shows the
		// i-th buildable type; the count above ensures the inner loop finds one.
		int j = 0;
		{
			for (int i = 0; i < iMenuItemCount; i++) {
				int _type;
				boolean posibleBuild;
				while(true){
					_type = GameDialog.getTypeFromMenuBuildings(j);
					posibleBuild = GameDialog.isPosibleBuild(_type, false);
					if(posibleBuild)break;
					j++;
				}
				// The stricter check with true decides the look: frames 3 and 4 (4 when selected)
				// when it passes, 5 and 6 otherwise. The name turns to fntB when the cost exceeds
				// the chest.
				boolean isPosibleBuild = GameDialog.isPosibleBuild(_type, true);
				
					// Rows wholly outside the menu rect are skipped, but _y and j still advance so
					// later rows keep their positions.
					if (_y +iMenuStepY>= iMenuY
							&& _y + iMenuStepY - iMenuH <= iMenuY + iMenuH) {
						
						PackFont _fnt;
						if(Location.level != 17){
						Animation.drawFrame(g, iMenuX, _y+(iMenuAddY>>1), 59, isPosibleBuild? (i == iMenuSel ? 4 : 3) : (i == iMenuSel ? 6 : 5));
						Animation.drawFrame(g, iMenuX + (iMenuButtonH>>1), _y + (iMenuStepY>>1), 25605, GameDialog.getIcoAnimFrame(_type));										
							_fnt = Location.chest >= GameDialog.getCostBuilding(_type) ? Game.fntA : Game.fntB;									
						}else{
							// On level 17 only types 33 and 35 are judged, by whether their guild
							// is absent (and for 35 whether tmCureHint reached 12); all other rows
							// use the normal frames.
							if(_type == 33 || _type == 35){
								Animation.drawFrame(g, iMenuX, _y+(iMenuAddY>>1), 59, (_type == 33 && Location.iWarriorGPresent<1) || (_type == 35 && Location.iWizardGPresent<1 && Location.tmCureHint>=12) ? (i == iMenuSel ? 4 : 3) : 5);
								Animation.drawFrame(g, iMenuX + (iMenuButtonH>>1), _y + (iMenuStepY>>1), 25605, GameDialog.getIcoAnimFrame(_type));										
								_fnt = Location.chest >= GameDialog.getCostBuilding(_type) ? Game.fntA : Game.fntB;		
							}else{
								Animation.drawFrame(g, iMenuX, _y+(iMenuAddY>>1), 59, (i == iMenuSel ? 4 : 3));
								Animation.drawFrame(g, iMenuX + (iMenuButtonH>>1), _y + (iMenuStepY>>1), 25605, GameDialog.getIcoAnimFrame(_type));										
									_fnt = Location.chest >= GameDialog.getCostBuilding(_type) ? Game.fntA : Game.fntB;		
							}
						}
						String _strName = GameDialog.getTypeName(_type);	
						int x = (iMenuButtonH - (iMenuButtonH >> 3));
						int addX0 = x;
						int w = iMenuW - (x << 1);
						// measure the text height first (no Graphics)
						int _h = _fnt.drawTextInRect(null, _strName, 0, 0, 0, w, iMenuButtonH,1);
					    // (iMenuStepY - _h >> 1) centres the measured text height in the row by
					    // operator precedence.
					    int y = _y + (iMenuStepY - _h >> 1);
						_fnt.drawTextInRect(g, _strName, 0, iMenuX + addX0, y , w, _h,1);
						_fnt.drawString(g, String.valueOf(GameDialog.getCostBuilding(_type)), iMenuX + iMenuW - (iMenuButtonH>>1), _y + (iMenuStepY>>1), 65);																
					}
				_y += iMenuStepY;
				j++;	
			}
		}

		// The corner pillars and header card are drawn after the clip is restored, on top of the
		// rows, so rows scrolled under them stay hidden.
		restoreClip(g);
		int x = iBuffX;
		int y = 0;
		Animation.drawFrame(g, x, y, 64, 0);
		Animation.drawFrame(g, iBuffX + iBuffW, y, 64, 3);
		Animation.drawFrame(g, iBuffX, iBuffH, 64, 2);
		Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, 64, 5);
		Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 60, 0);
		Game.fntA.drawString(g, X.getProperty("kBldngs"), iBuffX + (iBuffW >> 1), 0, 17);
	}

	private static int processMenuBuildings() {

		// Dragging moves the list by the stylus delta; the result is clamped when
		// drawMenuBuildings next runs.
		if (Stylus.stState != 0) {
			int _dy = Stylus.stY - Stylus.stLastY;
			if (_dy != 0) {
			iMenuPos += _dy;
			}
			}
			
		// A release picks the row under the stylus. A different row resets the count, so the first
		// tap on a row leaves iMenuClickCount at 0 and only a second tap on the same row reaches 1
		// and returns 245 to build. Example: two taps on an affordable row give 0, then 245.
		if (Stylus.stLastState == 1
				&& Stylus.stState == 0) {
			Game.sm.play(5,0);
			shortTxt="";
			int sel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
			if (iMenuSel != sel)
				iMenuClickCount = -1;
			iMenuSel = sel;
			{
				++iMenuClickCount;
				
				if (iMenuSel == sel) {
					Stylus.stState = 0;
					Stylus.stLastState = 0;
					Stylus.stDoubleTap = false;
					Main.out("select Building");
					{					
						// At 30 buildings nothing can be built: the message is set and the tap
						// ignored.
						if (Location.iBuildingsPresent >= 30) {
							shortTxt = X.getProperty("shortTxtMaxBuildings");
							return 0;
						}
						
						int iMenuItemCount=0;
						for(int j = 0; j<16 ; j++){
							{
								int _type = GameDialog.getTypeFromMenuBuildings(j);
								boolean posibleBuild = GameDialog.isPosibleBuild(_type, false);
								if(posibleBuild)iMenuItemCount++;
							}
						}

						int i = 0;
						int j=0;
	
						for (; i < iMenuItemCount; i++) {
							int _type;
							boolean posibleBuild;
							while(true){
								_type = GameDialog.getTypeFromMenuBuildings(j);
								posibleBuild = GameDialog.isPosibleBuild(_type, false);
								if(posibleBuild)break;
								j++;
							}
							boolean isPosibleBuild = GameDialog.isPosibleBuild(_type, true);
							
						// Only the tapped row is evaluated; the loop just maps the row index to a
						// type the same way drawMenuBuildings does.
						if (i == iMenuSel) {
							iMenuSelectBuildingID = _type;
							Main.out("building index " + i);
						
						if(Location.level != 17){	
							
							int cost = GameDialog.getCostBuilding(_type);
							if (cost <= Location.chest&&isPosibleBuild) {
								
								// first build of some buildings shows a hint message once
								if(_type==46){
								 // Each hint type has its own showInfo bit, so the message appears
								 // once. Showing it resets the tap count, so after a hint two more
								 // taps on the row are needed to build.
								 if((Location.showInfo & 0x02000)==0){
										Location.showInfo |= 0x02000;
										KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH9"), 7, 0, true);
										 iMenuClickCount = -1;
								 }
								}else{
									if(_type==36){
									 if((Location.showInfo & 0x04000)==0){
											Location.showInfo |= 0x04000;
											KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH10"), 7, 0, true);
											 iMenuClickCount = -1;
									 }
									}else{
										if(_type==37){
										 if((Location.showInfo & 0x08000)==0){
												Location.showInfo |= 0x08000;
												KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH11"), 7, 0, true);
												 iMenuClickCount = -1;
										 }
										}else{
											if(_type==38){
											 if((Location.showInfo & 0x010000)==0){
													Location.showInfo |= 0x010000;
													KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH12"), 7, 0, true);
													 iMenuClickCount = -1;
											 }
											}else{
												if(_type==44){
												 if((Location.showInfo & 0x020000)==0){
														Location.showInfo |= 0x020000;
														KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH13"), 7, 0, true);
														 iMenuClickCount = -1;
												 }
												}else{
													if(_type==43){
													 if((Location.showInfo & 0x040000)==0){
															Location.showInfo |= 0x040000;
															KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH14"), 7, 0, true);
															 iMenuClickCount = -1;
													 }
													}
												}
											}
										}
									}
								}
						
								if(iMenuClickCount<1)return 0;
								
								iMenuClickCount=-1;
								
								Main.out(" build sel" + i+" id"+_type);
								iMenuSelectBuildingID = _type;
								return 245;
							}
							
							// When the strict check fails, a reason is chosen by type: missing
							// prerequisites such as castle level or blacksmith level, or a rival
							// building already present. Types 36, 37 and 38 are each refused while
							// two of the iAgrellaPresent, iCryptaPresent and iKrolmPresent flags
							// are set, and 43, 44 and 46 likewise use the windmill, bungalow and
							// hovel flags.
							if(!isPosibleBuild){
								if(_type == 42){
									shortTxt = X.getProperty("shortTxtBuildWizardGuild");
								}else{
									if(_type == 48){
										shortTxt = X.getProperty("shortTxtBuildLibrary");
									}else{
										if(_type == 35){
											shortTxt = X.getProperty("shortTxtBuildWizardGuild");
										}else{
											if(_type == 36){
												if(Location.iCryptaPresent != 0){
													shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
												}else{
													if(Location.iKrolmPresent != 0){
													shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
													}else{
														if(Location.castle.level < 2){
														shortTxt = X.getProperty("shortTxtBuildWizardGuild");
														}
													}
												}
											}else{
												if(_type == 37){
													if(Location.iAgrellaPresent != 0){
													shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
													}else{
														if(Location.iKrolmPresent != 0){
														shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
														}else{
															if(Location.castle.level < 2){
																shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																}
														}
													}
												}else{
													if(_type == 38){
														if(Location.iAgrellaPresent != 0){
														shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
														}else{
															if(Location.iCryptaPresent != 0){
															shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
															}else{
																if(Location.castle.level < 2){
																shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																}
															}
														}
													}else
													{
														if(_type==43){
															if(Location.iDwarfWindmillPresent != 0){
															shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
															}else{
																if(Location.iGnomeHouelPresent != 0){
																shortTxt = X.getProperty("shortHovelAlreadyBuilt");
																}else{
																	if(Location.castle.level < 2){
																		shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																	}
																}
															}
														}else
														{
															if(_type==44){
																if(Location.iElfBungalowPresent != 0){
																	shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
																}else{
																	if(Location.iGnomeHouelPresent != 0){
																	shortTxt = X.getProperty("shortHovelAlreadyBuilt");
																	}else{
																		if(Location.castle.level < 2){
																		shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																		}else{
																			if(Location.bsmithGlobalLevel != 3){
																				shortTxt = X.getProperty("shortTxtBuildDwarfWindmill");
																			}
																		}
																	}
																}
															}else{
																if(_type==46){
																	if(Location.iElfBungalowPresent != 0){
																		shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
																	}else{
																		if(Location.iDwarfWindmillPresent != 0){
																		shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
																		}
																	}
																}else{
																	if(_type==45){
																		shortTxt = X.getProperty("shortTxtBuildDwarfTower");
																	}else{
																		shortTxt = "";
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
								iMenuClickCount=-1;
							}else{
							// With the strict check passed but too little gold, the shortfall is
							// shown. Example: cost 500 with 320 in the chest shows 180.
							if (cost > Location.chest) {
									iMenuClickCount=-1;
									shortTxt = X.getProperty("shortTxtNoGold")+" "+(cost - Location.chest)+" "+X.getProperty("shortTxtGold");
							}
							}
						
							if(iMenuClickCount<1)return 0;
							
							iMenuClickCount=-1;
							}else{
								// on level 17 only the guilds 33 and 35 can be built, when available
								if(isPosibleBuild && ((_type == 33 && Location.iWarriorGPresent<1)
										|| (_type == 35 && Location.iWizardGPresent<1 && Location.tmCureHint>=12))){
									Main.out(" build sel" + i+" id"+_type);
									iMenuSelectBuildingID = _type;
									return 245;
								}
							}
							}
						j++;
						}
					}

				} else {
					iMenuSel = sel;
				}
			}
		}

		return 0;
	}

	private static void initMenuResearch() {
		iDialogType = 7;
		// Uses the same row geometry as initMenuBuildings with nothing selected; currDObj stays
		// the building whose research is listed.
		iElementCount = 0;
		iMenuPos = 0;
			iMenuSel = -1;
			iMenuSelectBuildingID = -1;
			
		iMenuButtonH = Animation.getHeight(59, 0);
		iMenuAddY = iMenuButtonH >>> 3;
		iMenuStepY = iMenuButtonH + iMenuAddY;
		{		
			iMenuW = Animation.getWidth(59, 0);
			iMenuH = iBuffH - Animation.getHeight(60, 0);
			iMenuX = iBuffX + (iBuffW - iMenuW >> 1);
			iMenuY = Animation.getHeight(60, 0);
		}

		{
			int y = 0;
			int[] r = Animation.getRect(54, 0);
			addElement(iBuffW, y, r[2], r[3], 21, 48, 0, 0); 
			y += r[3]; 
			addElement(iBuffW, y, 0, 0, 20, 55, 0, 0); 
		}
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}


	private static void drawMenuResearch(	Graphics g )
	{
		// Row count follows the building and its level: type 41 has 2, 3 or 4 rows for levels 1 to
		// 3, type 48 has 3 at level 1 and 6 at any other level.
		int itemsCount = 0;
		if ( currDObj.type == 41 )
		{
			itemsCount = 2;
			if ( currDObj.level == 2 )			
				itemsCount = 3;	
			else if ( currDObj.level == 3 )			
				itemsCount = 4;	
		}
		else if ( currDObj.type == 48 )
		{
			if ( currDObj.level == 1 )			
				itemsCount = 3;
			else
				itemsCount = 6;
		}
		// keep the scroll position inside the list
		if ( iMenuPos < - ( iMenuStepY *  itemsCount - iMenuH ) )
			iMenuPos = -( iMenuStepY *  itemsCount - iMenuH );
		if ( iMenuPos > 0 || ( iMenuStepY *  itemsCount - iMenuH ) < 0 )
			iMenuPos = 0;	
			
		int posY = iMenuPos + iMenuY;
		int index = 0;
		
		setClip( g, iMenuX, iMenuY, iMenuW, iMenuH );
		int textOffsetX = iMenuButtonH - ( iMenuButtonH >> 3 );
		int textOffsetW = iMenuW - ( textOffsetX << 1 );
		// With the building's low state byte at 7, rows use the normal frames 3 and 4; otherwise
		// addF shifts them to 5 and 6. Researched rows always use frame 2 and show the name
		// without a price.
		int addF = 0;
		if (( currDObj.state & 0xFF) == 7 )
			addF = 0;
		else
			addF = 2;
		if ( currDObj.type == 41 )
		{
		//market day
			if ( currDObj.getParam( 256 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 1 );	
			
			//msges and cost
			int cost = 200;
			if (Location.libraryGlobalLevel > 0)
				cost = cost * 95 / 100;
			PackFont f = Location.chest >= cost ? Game.fntA : Game.fntB;
			String text = X.getProperty("kMrktDay");
			if ( currDObj.getParam( 256 ) == false )
			{
				f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;
	//potions
			if ( currDObj.getParam( 2 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 2 );	
			
			//msges and cost						
			cost = 300;
			if (Location.libraryGlobalLevel > 0)
				cost = cost * 95 / 100;
			f = Location.chest >= cost ? Game.fntA : Game.fntB;
			text = X.getProperty("kPotions");
			if ( currDObj.getParam( 2 ) == false )
			{			
				f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);								
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;
			if ( currDObj.level >= 2 )	
			{
	//ring of protection
				if ( currDObj.getParam( 512 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 3 );	
				
				//msges and cost
				cost = 750;
				if (Location.libraryGlobalLevel > 0)
					cost = cost * 95 / 100;
				f = Location.chest >= cost ? Game.fntA : Game.fntB;
				text = X.getProperty("kRingProt");
				if ( currDObj.getParam( 512 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
			}
			if ( currDObj.level == 3 )	
			{
	//amulet of teleportation
				if ( currDObj.getParam( 1024 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 4 );	
				
				//msges and cost
				cost = 1000;
				if (Location.libraryGlobalLevel > 0)
					cost = cost * 95 / 100;
				f = Location.chest >= cost ? Game.fntA : Game.fntB;
				text = X.getProperty("kAmTel");
				if ( currDObj.getParam( 1024 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);									
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
			}
		}
		else if ( currDObj.type == 48 )
		{
			//fireBlast
			if ( currDObj.getParam( 32 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
			
			//msges and cost
			PackFont f = Location.chest >= 450 ? Game.fntA : Game.fntB;
			String text = X.getProperty("kFBlast");
			if ( currDObj.getParam( 32 ) == false )
			{
				f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(450), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);				
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;
		
	//magicResist
			if ( currDObj.getParam( 2048 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
		
			f = Location.chest >= 225 ? Game.fntA : Game.fntB;
			text = X.getProperty("kMResist");
			
			if ( currDObj.getParam( 2048 ) == false )
			{
				f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(225), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;		
	//teleport
			if ( currDObj.getParam( 4096 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
		
			f = Location.chest >= 225 ? Game.fntA : Game.fntB;
			text = X.getProperty("kTlprt");
			
			if ( currDObj.getParam( 4096 ) == false )
			{
				f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(225), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;		
			if ( currDObj.level >= 2 )	
			{
	//meteor storm
				if ( currDObj.getParam( 8192 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
				
				f = Location.chest >= 1350 ? Game.fntA : Game.fntB;				
				text = X.getProperty("kMStorm");
				if ( currDObj.getParam( 8192 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(1350), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);				
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
	//fireBall
				if ( currDObj.getParam( 16384 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
			
				f = Location.chest >= 450 ? Game.fntA : Game.fntB;				
				text = X.getProperty("kFBall");
				if ( currDObj.getParam( 16384 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(450), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);										
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
	//fireShield
				if ( currDObj.getParam( 32768 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
			
				f = Location.chest >= 450 ? Game.fntA : Game.fntB;				
				text = X.getProperty("kFShld");
				if ( currDObj.getParam( 32768 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(450), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);										
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
			}
		}
		
		// The pillars and header card are drawn over the list after the clip is restored, so
		// scrolled rows slide under them.
		restoreClip( g );		
		
	//buffers
		Animation.drawFrame( g, iBuffX+0, 0, 64, 0);
		Animation.drawFrame( g, iBuffX + iBuffW, 0, 64, 3  );		
			
		Animation.drawFrame( g, iBuffX, iBuffH, 64, 2 );
		Animation.drawFrame( g, iBuffX + iBuffW, iBuffH, 64, 5  );
			
		Animation.drawFrame( g, iBuffX + (iBuffW >> 1), 0 , 60, 0 );
		Game.fntA.drawString(g, X.getProperty("kResearch"), iBuffX + ( iBuffW >> 1 ), 0, 17);
	}

	private static int processMenuResearch( )
	{
		// Returns 2 after a purchase so processDialog rebuilds the building dialog through
		// initDialog; otherwise 0.
		int res = 0;
				
		if ( Stylus.stState != 0 )
		{			
			int fi = Stylus.stY - Stylus.stLastY;
			if (fi != 0) iMenuPos += fi;
		}
		
		if ( Stylus.stLastState == 1 && Stylus.stState == 0 )
		{
			Game.sm.play(5, 0);
			// A tap above the first row yields -1, which selects nothing.
			int tmp = ( Stylus.stY - iMenuY - iMenuPos) < 0 ? -1 : ( Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;  
			iMenuSel = tmp;
			// Purchases need the building's low state byte to be 7. Each takes the gold and
			// replaces the state's high byte with 0x10 plus the row index (0x1000 to 0x1500),
			// which drawDialog and processDialog treat as research running (4096 to 6400). Rows
			// beyond what the level allows are ignored.
			if ( iMenuSel == tmp && ( currDObj.state & 0xFF ) == 7 )
			{
				Stylus.stState = 0;
				Stylus.stLastState = 0;
				Stylus.stDoubleTap = false;
				if ( currDObj.type == 41 && ( currDObj.state & 0xFF ) == 7 )
				{
					if ( iMenuSel == 0 )
					{	
						if ( currDObj.getParam( 256 ) == false )
						{
							int cost = 200;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							if ( Location.chest >= cost )
							{	
								Location.chest-=cost;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1000;				
								Main.out("marketDayEnable");
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}						
					}
					else if ( iMenuSel == 1 )
					{					
						if ( currDObj.getParam( 2 ) == false )
						{
							int cost = 300;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							if ( Location.chest >= cost  )
							{					
								Location.chest-=cost;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1100;				
								Main.out("curePotionEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 2 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 512 ) == false )
						{						
							int cost = 750;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							if ( Location.chest >= cost )
							{					
								Location.chest-=cost;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1200;				
								Main.out("ringProtectionEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 3 && currDObj.level >= 3)
					{					
						if ( currDObj.getParam( 1024 ) == false )
						{						
							int cost = 1000;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							if ( Location.chest >= cost )
							{					
								Location.chest-=cost;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1300;				
								Main.out("amuletOfTeleportationEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
				}
				else if ( currDObj.type == 48 && ( currDObj.state & 0xFF ) == 7 )
				{
					if ( iMenuSel == 0 )
					{	
						if ( currDObj.getParam( 32 ) == false )
						{
							if ( Location.chest >= 450 )
							{						
								Location.chest-=450;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1000;				
								Main.out("fireBlastEnable");	
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 450 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}						
					}
					else if ( iMenuSel == 1 )
					{						
						if ( currDObj.getParam( 2048 ) == false )
						{
							if ( Location.chest >= 225 )
							{					
								Location.chest-=225;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1100;				
								Main.out("magicResistEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 225 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 2 )
					{					
						if ( currDObj.getParam( 4096 ) == false )
						{						
							if ( Location.chest >= 225 )
							{					
								Location.chest-=225;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1200;				
								Main.out("teleportEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 225 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 3 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 8192 ) == false )
						{						
							if ( Location.chest >= 1350 )
							{					
								Location.chest-=1350;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1300;				
								Main.out("meteoStormEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 1350 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 4 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 16384 ) == false )
						{						
							if ( Location.chest >= 450 )
							{					
								Location.chest-=450;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1400;				
								Main.out("fireBallEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 450 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 5 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 32768 ) == false )
						{						
							if ( Location.chest >= 450 )
							{					
								Location.chest-=450;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1500;				
								Main.out("fireShieldEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 450 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
				}
			}
			else
			    iMenuSel = tmp;			
		}
		return res;
	}

    static void initMagicDialog(DynamicObject dObj) {
        // Type 14 without a target, 13 when aimed at an object; the selection defaults to the
        // first spell.
        if (dObj == null) {
            iDialogType = 0xe;
        } else {
            iDialogType = 0xd;
        }
        currDObj = dObj;
        iElementCount = 0;
        if (Location.iSelectedUserMagic == -1) {
            Location.iSelectedUserMagic = 0;
        }
        bbOffsetX = Animation.getWidth(0x40, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int depC = 0;
        int y = Animation.getHeight(60, depC);
        // Twelve spell keys in four rows of three. iCalcStep is a quarter of the width left after
        // three icons, used as the left margin and the gap. idx is a quarter of the spare height:
        // the first row drops idx * 3 / 4, rows two and three follow idx below the previous row,
        // and the last row only idx / 2.
        int[] IconRect = Animation.getRect(25654, 1);
        int iwidth = IconRect[2];
        int iheight = IconRect[3];
        int iCalcStep = (bbWidth - iwidth * 3) >> 2;
        int yStep = 0;
        int idx = (iBuffH - y - (iheight << 2)) >> 2;
        y += idx - (idx >> 2);
        int x1 = bbOffsetX + iCalcStep;
        // Column 7 grows by 4 per key (0, 4, up to 44): each spell owns four frames of animation
        // 25654, and drawDialog adds getMagicKeyState, 0 to 3, to pick one. Example: the sixth
        // key, id 0x45, has base 20; available and selected give frame 23.
        addElement(x1, y, IconRect[2], IconRect[3], 0x40, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x41, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x42, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        y += idx + iheight;
        x1 = bbOffsetX + iCalcStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x43, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x44, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x45, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        y += idx + iheight;
        x1 = bbOffsetX + iCalcStep;
        addElement(x1, y, IconRect[2], IconRect[3], 70, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 71, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x48, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        y += (idx >> 1) + iheight;
        x1 = bbOffsetX + iCalcStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x49, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x4a, 25654, 0, yStep);
        x1 += iwidth + iCalcStep;
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        addElement(x1, y, IconRect[2], IconRect[3], 0x4b, 25654, 0, yStep);
        ++yStep;
        ++yStep;
        ++yStep;
        ++yStep;
        y = 0;
        int[] BoxRect = Animation.getRect(54, 0);
        // Aimed at an object, the top key is 21 (back to its dialog); otherwise 2 (exit). Help and
        // a decoration follow below it.
        if (iDialogType == 13) {
            addElement(iBuffW, y, BoxRect[2], BoxRect[3], 21, 0x30, 0, 0);
        } else {
            addElement(iBuffW, y, BoxRect[2], BoxRect[3], 2, 0x33, 0, 0);
        }
        y += BoxRect[3];
        addElement(iBuffW, y, BoxRect[2], BoxRect[3], 1, 0x34, 0, 0);
        addElement(iBuffW, y + BoxRect[3], 0, 0, 20, 0x37, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    /**
     * Maps element ids 64 to 75 to spell indexes 0 to 11; any other id gives -1.
     */
    private static int getMagicIdSelected(int iKeyID) {
        int iSelected;
        switch (iKeyID) {
            case 64:
                iSelected = 0;
                break;
            case 65:
                iSelected = 1;
                break;
            case 66:
                iSelected = 2;
                break;
            case 67:
                iSelected = 3;
                break;
            case 68:
                iSelected = 4;
                break;
            case 69:
                iSelected = 5;
                break;
            case 70:
                iSelected = 6;
                break;
            case 71:
                iSelected = 7;
                break;
            case 72:
                iSelected = 8;
                break;
            case 73:
                iSelected = 9;
                break;
            case 74:
                iSelected = 10;
                break;
            case 75:
                iSelected = 11;
                break;
            default:
                iSelected = -1;
        }
        return iSelected;
    }

    public static int getMagicKeyState(int idx, boolean fIsVampire) {
        int iState;
        // Bit 1 marks the selected spell, bit 0 a castable one. Spells 0 to 2 need
        // agrellaGlobalLevel 1 to 3, 3 to 5 cryptaGlobalLevel 1 to 3, 6 to 11 wizardGlobalLevel 1,
        // 1, 2, 2, 3, 3. fIsVampire blocks all but 6, 10 and 11, and 11 also needs
        // fSuperchargeIsActive false. & -2 clears bit 0. Example: idx 4, crypta level 2, selected,
        // no vampire gives 3.
        if (Location.iSelectedUserMagic == idx) {
            iState = 0x2;
        } else {
            iState = 0;
        }
        switch (idx) {
            case 0:
                if (Location.agrellaGlobalLevel >= 1 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 1:
                if (Location.agrellaGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 2:
                if (Location.agrellaGlobalLevel >= 3 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 3:
                if (Location.cryptaGlobalLevel >= 1 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 4:
                if (Location.cryptaGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 5:
                if (Location.cryptaGlobalLevel >= 3 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 6:
                if (Location.wizardGlobalLevel >= 1) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 7:
                if (Location.wizardGlobalLevel >= 1 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 8:
                if (Location.wizardGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 9:
                if (Location.wizardGlobalLevel >= 2 && !fIsVampire) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 10:
                if (Location.wizardGlobalLevel >= 3) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            case 11:
                if (Location.wizardGlobalLevel >= 3 && !Location.fSuperchargeIsActive) {
                    iState = iState | 0x1;
                    break;
                }
                iState = iState & -2;
                break;
            default:
                iState = iState | 0x1;
                break;
        }
        return iState;
    }

    public static void resetAllDialogs() {
        // Closes the side dialog and the object list and drops their object references; element
        // rows and both images are kept for reuse.
        iDialogType = 0;
        currDObj = null;
        fObjectsDialogEnable = false;
        lstObjectsDialog = null;
        DObjDialogSelected = null;
        DObjDialogMainObject = null;
    }

    public static boolean initDialog(DynamicObject obj) {
        boolean fDialogOK;
        // On level 17 no dialog opens until tmCureHint reaches 2, and false is returned.
        if (Location.level != 17 || Location.tmCureHint >= 2) {
            currDObj = obj;
            shortTxt = "";
            // These five types always get the lair layout, whatever their objectType.
            if (currDObj.type == 0x1d || currDObj.type == 0x4c || currDObj.type == 0x1b || currDObj.type == 0x1c || currDObj.type == 0xf1) {
                initMonsterLairDialog(currDObj);
                fDialogOK = true;
            } else {
                switch (currDObj.objectType) {
                    case 1:
                        initHeroDialog(currDObj);
                        fDialogOK = true;
                        break;
                    case 2:
                        initEnemyDialog(currDObj);
                        fDialogOK = true;
                        break;
                    case 3:
                        initBuildingDialog(currDObj);
                        fDialogOK = true;
                        break;
                    case 4:
                        // Among objectType 4, type 0x0f uses the enemy layout and 0x0a the tax
                        // collector layout; other types leave the current dialog as it was but
                        // still report true.
                        if (currDObj.type == 0x0f) {
                            initEnemyDialog(currDObj);
                        } else {
                            if (currDObj.type == 0x0a) {
                                initTaxCollectorDialog(currDObj);
                            }
                        }
                        fDialogOK = true;
                        break;
                    case 5:
                        // objectType 5 types get the lair layout except these four, for which
                        // false is returned.
                        if (currDObj.type != 0x38 && currDObj.type != 0x36 && currDObj.type != 0x39 && currDObj.type != 0x37) {
                            initMonsterLairDialog(currDObj);
                            fDialogOK = true;
                            break;
                        }
                        fDialogOK = false;
                        break;
                    default:
                        Main.out("Dialog::initDialog(obj): obj.type==" + (int) obj.type + ", type not found.");
                        fDialogOK = false;
                }
            }
        } else {
            fDialogOK = false;
        }
        return fDialogOK;
    }


  static void drawDialog(Graphics g) {
    // Draws the message strip, chooses and scrolls its text, blits the pre-rendered dialog, draws
    // the live menus, then the changing part of each element in row order, so later rows paint
    // over earlier ones.
    if (ScreenCanvas.width > ScreenCanvas.height) {
      g.drawImage(imgTextArea, iTextAreaX - iRightKeyAreaUpW, iTextAreaY, 20);
    } else {
      g.drawImage(imgTextArea, iTextAreaX, iTextAreaY, 20);
    } 
    // Award dialogs show a fixed prompt (8) or nothing (9, 10). Hero dialogs show the hero's
    // current action, except the magic target and stats views, which show shortTxt like every
    // other dialog.
    if (iDialogType == 10 || iDialogType == 9 || iDialogType == 8) {
      if (iDialogType == 8) {
        strTextArea = X.getProperty("setAward");
      } else {
        strTextArea = "";
      } 
    } else if (currDObj == null || currDObj.objectType != 1 || iDialogType == 13 || iDialogType == 15) {
      strTextArea = shortTxt;
    } else {
      strTextArea = GameDialog.getStringHeroAction(currDObj.action);
    } 
    // The text shows when it is non-null and not the empty literal. This test and the next compare
    // references, so a new String object, even with the same text, restarts the scroll.
    if (strTextArea != null && strTextArea != "") {
      int txtL;
      // a new text resets the scrolling, otherwise the current scroll step goes on
      if (strTextArea != shortTxtPtr) {
        shortTxtActionMove = false;
        shortTxtTimer = 0;
        shortTxtOffsetY = 0;
        shortTxtMoveY = 0;
        shortTxtPtr = strTextArea;
      } else if (shortTxtActionMove) {
        if (shortTxtMoveY == 0) {
          shortTxtActionMove = false;
          shortTxtTimer = 0;
        } else if (shortTxtMoveY < 0) {
          shortTxtOffsetY--;
          shortTxtMoveY++;
        } else {
          shortTxtOffsetY++;
          shortTxtMoveY--;
        } 
      } else {
        shortTxtTimer++;
      } 
      // The clip trims three pixels off the strip's top and bottom. In portrait the text is also
      // inset by the key column width on both sides.
      setClip(g, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6);
      if (ScreenCanvas.width > ScreenCanvas.height) {
        txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX, iTextAreaY + 3, 
            iTextAreaW, iTextAreaH - 6, 6);
      } else {
        txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX + 
            iRightKeyAreaUpW, iTextAreaY + 3, iTextAreaW - 2 * iRightKeyAreaUpW, iTextAreaH - 6, 6);
        g.setColor(16776960);
      } 
      restoreClip(g);
      if (shortTxtTimer > 30 && txtL - shortTxtOffsetY > iTextAreaH - 6) {
        shortTxtTimer = 0;
        shortTxtActionMove = true;
        shortTxtMoveY = Game.fntA.getHeight();
        if (txtL - shortTxtOffsetY - shortTxtMoveY < iTextAreaH - 6)
          shortTxtMoveY = txtL - shortTxtOffsetY - (iTextAreaH - 6); 
      } 
      if (shortTxtTimer > 30 && txtL - shortTxtOffsetY <= iTextAreaH - 6) {
        shortTxtTimer = 0;
        shortTxtActionMove = true;
        shortTxtMoveY = -shortTxtOffsetY;
      } 
    } 
    // The buffer goes down after the strip and before the elements, so element drawing lands on
    // top of the static frame.
    g.drawImage(imgBuffer, iBuffX, iBuffY, 20);
    if (iDialogType == 6) {
      drawMenuBuildings(g);
    } else if (iDialogType == 7) {
      drawMenuResearch(g);
    } 
    // Only rows below iElementCount are drawn; the id in column 4 picks how.
    for (int i = 0; i < iElementCount; i++) {
      int[] ice = iElements[i];
      int id = ice[4];
      switch (id) {
        // Frame keys draw their animation (column 5) with the press state (column 6) as the frame,
        // so they visibly react while held; zero-size decorations always show frame 0.
        case 1:
        case 2:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 46:
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          break;
        // The icon is redrawn only while pressed: header card frame 1 or 2, then the icon on top.
        // At rest the buffer's copy shows.
        case 5:
          if (ice[6] > 0) {
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 58, ice[6]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], 
                ice[7]);
          } 
          break;
        // While pressed, prev shows header card frame 4 and next frame 7; the resting frames 3 and
        // 6 are in the buffer.
        case 3:
        case 4:
          if (ice[6] == 0)
            break; 
          Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 58, (id == 4) ? 
              (ice[6] + 3) : (
              ice[6] + 6));
          break;
        // The badge frame is level - 1, capped at 17 for levels above 18; the level number is
        // printed on it.
        case 6:
          Animation.drawFrame(g, ice[0], ice[1], 25609, (
              (currDObj.level > 18) ? 18 : currDObj.level) - 1);
          Game.fntC.drawString(g, String.valueOf(currDObj.level), ice[0], ice[1], 
              65);
          break;
        case 7:
          // Live bars over the full ones in the buffer: HP uses tile set 1 scaled by life over
          // lifeMax, experience uses tile set 3 scaled by the gain since the last level over
          // level_up.
          drawProgressBar(g, ice[0], ice[1], ice[2], 1, (int)currDObj.life, (int)currDObj.lifeMax);
          Game.fntM.drawString(g, String.valueOf(X.getProperty("sLifeBar")) + " " + (int)currDObj.life + 
              "/" + (
              int)currDObj.lifeMax, ice[0], ice[1], 65);
          break;
        case 8:
          drawProgressBar(g, ice[0], ice[1], ice[2], 3, currDObj.exp - currDObj.prevExp, 
              currDObj.level_up);
          Game.fntM.drawString(g, String.valueOf(X.getProperty("sExpBar")) + " " + (currDObj.exp - currDObj.prevExp) + 
              "/" + 
              currDObj.level_up, ice[0], ice[1], 65);
          break;
        case 9: {
          // Coin and number are centred as a unit. Example: column 2 of 20 (coin plus space) and
          // digits 30 wide give goldW 50, so the coin starts 25 left of the centre.
          int goldW = ice[2] + Game.fntA.stringWidth(String.valueOf(currDObj.gold + currDObj.taxGold));
          int x = ice[0] - (goldW >> 1);
          Animation.drawFrame(g, x, ice[1], 71, 3);
          Game.fntA.drawString(g, String.valueOf(currDObj.gold + currDObj.taxGold), ice[0], ice[1], 65);
          break;
        }
        case 10: {
          int goldW = ice[2] + Game.fntA.stringWidth(String.valueOf(currDObj.deadGold));
          int x = ice[0] - (goldW >> 1);
          Animation.drawFrame(g, x, ice[1], 71, 3);
          Game.fntA.drawString(g, String.valueOf(currDObj.deadGold), ice[0], ice[1], 65);
          break;
        }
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
        case 75: {
          // A hero of type 85 with magic effect bit 0x1000 counts as a vampire, which disables
          // most spells in getMagicKeyState.
          boolean isVampire = false;
          if (currDObj != null && 
            currDObj.type == 85 && (currDObj.magicEffects & 0x1000) != 0)
            isVampire = true; 
          Animation.drawFrame(g, ice[0], ice[1], 25654, 
              getMagicKeyState(getMagicIdSelected(id), isVampire) + ice[7]);
          // The price goes under the icon in fntA when the chest covers it and in fntB otherwise,
          // the same rule every price in this method follows.
          int cost = COST_USER_MAGIC[getMagicIdSelected(id)];
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), ice[0] + 
              (ice[2] >> 1), ice[1] + ice[3], 17);
          break;
        }
        // Weapon slot: the frame of animation 73 comes from the hero type and weapon level. A
        // level badge is added except for types 7, 8 and 9.
        case 11:
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 73, 
              GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel));
          if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + ice[3], 25609, 
                Script.getEquipmentLevelFrame(currDObj.weaponLevel));
            Game.fntC.drawString(g, String.valueOf(currDObj.weaponLevel), ice[0] + 
                ice[2], ice[1] + ice[3], 65);
          } 
          break;
        case 12:
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 68, 
              GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel));
          if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + ice[3], 25609, 
                Script.getEquipmentLevelFrame(currDObj.armorLevel));
            Game.fntC.drawString(g, String.valueOf(currDObj.armorLevel), ice[0] + ice[2], 
                ice[1] + ice[3], 65);
          } 
          break;
        // Stat values are printed at the centre of their value cell; the ids match the rows placed
        // by initHeroStatsDialog.
        case 99:
          Game.fntM.drawString(g, String.valueOf(currDObj.vitality), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        case 100:
          Game.fntM.drawString(g, String.valueOf(currDObj.vitality), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        case 109: {
          // Builds the list of known spells from param bits, hero type and level; each line starts
          // with an icon tag and ends with ^. drawTextInRectWithIco draws it scrolled by column 6,
          // and its returned height is stored in column 7 for the scroll clamp in processDialog.
          String str = "";
          if ((currDObj.getParam(4096)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm1") + "^"; 
          if ((currDObj.getParam(128)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm2") + "^"; 
          if (currDObj.type == 8)
            str = String.valueOf(str) + "_c " + X.getProperty("sm3") + "^"; 
          if (currDObj.type == 8 && currDObj.level >= 4)
            str = String.valueOf(str) + "_c " + X.getProperty("sm4") + "^"; 
          if (currDObj.type == 8 && currDObj.level >= 7)
            str = String.valueOf(str) + "_c " + X.getProperty("sm5") + "^"; 
          if (currDObj.type == 9)
            str = String.valueOf(str) + "_c " + X.getProperty("sm6") + "^"; 
          if (currDObj.type == 9)
            str = String.valueOf(str) + "_c " + X.getProperty("sm7") + "^"; 
          if (currDObj.type == 9 && currDObj.level >= 4)
            str = String.valueOf(str) + "_c " + X.getProperty("sm8") + "^"; 
          if (currDObj.getParam(16) || currDObj.type == 7)
            str = String.valueOf(str) + "_c " + X.getProperty("sm9") + "^"; 
          if ((currDObj.getParam(32768)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm10") + "^"; 
          if ((currDObj.getParam(32)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm11") + "^"; 
          if ((currDObj.getParam(16384)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm13") + "^"; 
          if ((currDObj.getParam(2048)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm14") + "^"; 
          if ((currDObj.getParam(8192)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm15") + "^"; 
          if (currDObj.type == 2 && currDObj.level >= 4)
            str = String.valueOf(str) + "_c " + X.getProperty("sm16") + "^"; 
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          ice[7] = Game.fntM.drawTextInRectWithIco(g, str, ice[6], ice[0], ice[1], ice[2], ice[3], 20);
          restoreClip(g);
          // The scroll thumb sits at the same fraction of the box height as the offset is of the
          // overflow. Example: box 100, text 250, offset -75 give 75 * 100 / 150 = 50.
          if (ice[7] > ice[3])
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
                (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        }
        case 110: {
          // Lists the active magic effects, one tagged line per set bit of magicEffects.
          String str = "";
          if ((currDObj.magicEffects & 1024L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm2") + "^"; 
          if ((currDObj.magicEffects & 0x1L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm4") + "^"; 
          if ((currDObj.magicEffects & 0x2L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm5") + "^"; 
          if ((currDObj.magicEffects & 0x10L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm8") + "^"; 
          if ((currDObj.magicEffects & 0x80L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm10") + "^"; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm16") + "^"; 
          if ((currDObj.magicEffects & 0x4L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm18") + "^"; 
          if ((currDObj.magicEffects & 0x8L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm20") + "^"; 
          if ((currDObj.magicEffects & 0x20L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm24") + "^"; 
          if ((currDObj.magicEffects & 0x40L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm26") + "^"; 
          if ((currDObj.magicEffects & 0x800L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm29") + "^"; 
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          ice[7] = Game.fntM.drawTextInRectWithIco(g, str, ice[6], ice[0], ice[1], ice[2], ice[3], 20);
          restoreClip(g);
          if (ice[7] > ice[3])
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
                (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        }
        // A marker shows stats changed by active effects: frame 2 of animation 63 for a net gain,
        // frame 3 for a net loss. For strength only the 0x8 effect (-10) counts, and the value is
        // shown as at least 1.
        case 96: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x8L) != 0L)
            addVal -= 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.strength > 0) ? currDObj.strength : 1), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 97:
          Game.fntM.drawString(g, String.valueOf(currDObj.intelligence), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        case 98:
          Game.fntM.drawString(g, String.valueOf(currDObj.artifice), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        // Dodge bonuses from three effect bits and param 512 add up; the shown value is capped at
        // 100.
        case 104: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 15; 
          if ((currDObj.magicEffects & 0x1L) != 0L)
            addVal += 25; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            addVal += 10; 
          if (currDObj.getParam(512))
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.dodge > 100) ? 100 : currDObj.dodge), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 105: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x40L) != 0L)
            addVal += 35; 
          if ((currDObj.magicEffects & 0x80L) != 0L)
            addVal += 25; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            addVal += 15; 
          if (currDObj.getParam(512))
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.resist > 100) ? 100 : currDObj.resist), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 101: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.H2H > 100) ? 100 : currDObj.H2H), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 102: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.ranged > 100) ? 100 : currDObj.ranged), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 103: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 15; 
          if ((currDObj.magicEffects & 0x1L) != 0L)
            addVal += 25; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            addVal += 10; 
          if (currDObj.getParam(512))
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.parry > 100) ? 100 : currDObj.parry), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 106: {
          // The icon tag letter is 'A' plus the weapon frame; an enchantment level and param bit
          // 8388608 append more tagged text.
          String str = "_" + (char)(GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel) + 65) + " " + X.getProperty("snWeapon" + currDObj.weapon);
          if (currDObj.enchantedWeaponLevel > 0)
            str = String.valueOf(str) + " _Y +" + currDObj.enchantedWeaponLevel; 
          if (currDObj.getParam(8388608))
            str = String.valueOf(str) + " _X "; 
          Game.fntM.drawTextInRectWithIco(g, str, 0, ice[0], ice[1], ice[2], ice[3], 3);
          break;
        }
        case 107: {
          // Same as the weapon line with tag letters from 'M' onward and the armour enchantment.
          String str = "_" + (char)(GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel) + 77) + " " + X.getProperty("snArmor" + currDObj.armor);
          if (currDObj.enchantedArmorLevel > 0)
            str = String.valueOf(str) + " _e +" + currDObj.enchantedArmorLevel; 
          Game.fntM.drawTextInRectWithIco(g, str, 0, ice[0], ice[1], ice[2], ice[3], 3);
          break;
        }
        case 108: {
          // Lists potions, rings, amulets and special abilities, one tagged line each; it scrolls
          // like the spell list.
          String str = "";
          if (currDObj.curePotionsCount > 0)
            str = String.valueOf(str) + "_a " + X.getProperty("snPotions") + " x" + currDObj.curePotionsCount + "^"; 
          if ((currDObj.getParam(512)))
            str = String.valueOf(str) + "_Z " + X.getProperty("snRngPrt") + "^"; 
          if ((currDObj.getParam(1024)))
            str = String.valueOf(str) + "_b " + X.getProperty("snAmTel") + "^"; 
          if ((currDObj.getParam(16)) && currDObj.type != 7)
            str = String.valueOf(str) + "_W " + X.getProperty("snEnBlst") + "^"; 
          if ((currDObj.getParam(128)))
            str = String.valueOf(str) + "_W " + X.getProperty("snCamuflage") + "^"; 
          if ((currDObj.getParam(32)) && currDObj.type != 7)
            str = String.valueOf(str) + "_W " + X.getProperty("snFireBlst") + "^"; 
          if ((currDObj.getParam(64)))
            str = String.valueOf(str) + "_W " + X.getProperty("snInvis") + "^"; 
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          ice[7] = Game.fntM.drawTextInRectWithIco(g, str, ice[6], ice[0], ice[1], ice[2], ice[3], 20);
          restoreClip(g);
          if (ice[7] > ice[3])
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
                (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        }
        // Key group buttons are drawn only while pressed; their resting look is already in the
        // buffer.
        case 28:
        case 29:
        case 31:
        case 111:
        case 13:
        case 14:
        case 15:
        case 30:
          if (ice[6] == 0)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 71, 
              ice[7]);
          break;
        case 26:
          // Type 33's second recruit slot stays hidden until cryptaGlobalLevel or
          // agrellaGlobalLevel is set; otherwise its row background is drawn and the code falls
          // through.
          if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0)
            break; 
          Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 34, 0);
          // falls through: the alternative recruit slot is drawn like the main one
        case 24: {
          // High state byte 0x100 means slot 24 is recruiting and 0x200 slot 26, as set in
          // processDialog. While the slot's own recruit runs, a bar w * progress / max wide
          // replaces the price, e.g. 80 * 30 / 120 = 20 pixels. When the guild is full or the
          // other slot is busy, the row gets the dimmed frame 1 of animation 34.
          if (currDObj.unitCount != currDObj.unitCountMax && ((currDObj.state & 0xFF00) != 256 || id == 24) && ((currDObj.state & 0xFF00) != 512 || id == 26)) {
            if ((currDObj.state & 0xFF00) == 256 && id == 24 || ((currDObj.state & 0xFF00) == 512 && id == 26)) {
              int wBar = 0;
              if (currDObj.stateProgressMax != 0)
                wBar = ice[2] * currDObj.stateProgress / currDObj.stateProgressMax; 
              setClip(g, ice[0], ice[1], wBar, ice[3]);
              progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
              restoreClip(g);
              progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
              Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
                  ice[5], 0);
              Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
              // Slot 24 counts unitCount - unitAltCount and slot 26 counts unitAltCount, both over
              // unitCountMax.
              Game.fntA.drawString(g, String.valueOf((id == 24) ? (currDObj.unitCount - 
                  currDObj.unitAltCount) : currDObj
                  .unitAltCount) + "/" + 
                  String.valueOf(currDObj.unitCountMax), ice[0] + ice[3], ice[1] + ice[3], 
                  65);
              break;
            } 
          } else {
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1);
          } 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
              ice[5], 0);
          Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
          Game.fntA.drawString(g, 
              String.valueOf((id == 24) ? (currDObj
                .unitCount - currDObj.unitAltCount) : currDObj
                .unitAltCount) + "/" + 
              String.valueOf(currDObj.unitCountMax), ice[0] + 
              ice[3], ice[1] + ice[3], 65);
          int x = ice[0] + ice[3] + (Animation.getWidth(71, 3) >> 1);
          Animation.drawFrame(g, x, ice[1] + (ice[3] >> 1), 71, 3);
          x += Animation.getWidth(71, 3);
          int cost = (id == 24) ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), x, ice[1] + (ice[3] >> 1), 68);
          break;
        }
        case 25:
        case 27: {
          if (id == 27 && currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0)
            break; 
          // The key turns disabled (state 2) at the hero cap, short gold, a full guild or a busy
          // other slot, and is hidden while its own recruit runs.
          int cost = (id == 25) ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
          if (Location.iHeroesPresent >= Location.iHeroesMaxPresent || Location.chest < cost || currDObj.unitCount >= currDObj.unitCountMax || ((currDObj.state & 0xFF00) == 256 && id != 25) || ((currDObj.state & 0xFF00) == 512 && id != 27))
            ice[6] = 2; 
          if ((currDObj.state & 0xFF00) == ((id == 25) ? 256 : 512))
            break; 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              0 + ice[6]);
          break;
        }
        case 34:
          // Blacksmith keys hide while their upgrade runs (high byte 0x300 for the weapon, 0x400
          // for armour) or when past maxLevel; their icon frame is press state + 6.
          if ((currDObj.state & 0xFF00) == 768 || currDObj.weaponLevel > currDObj.maxLevel)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[6] + 6);
          break;
        case 35:
          if ((currDObj.state & 0xFF00) == 1024 || currDObj.armorLevel > currDObj.maxLevel)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[6] + 6);
          break;
        case 32: {
          // Available while weaponLevel does not exceed the building level and no armour upgrade
          // runs. During the weapon upgrade (0x300) a progress bar replaces the price. Otherwise
          // an unavailable row is dimmed, and the price, from COST_BLACKSMITH_UPGRADE_WEAPON at
          // weaponLevel - 1 with 5% off for a library, is left out when unavailable at level 4 or
          // more.
          boolean available = currDObj.weaponLevel <= currDObj.level && (currDObj.state & 0xFF00) != 1024;
          int levelNum = currDObj.weaponLevel - 1;
          if (available && (currDObj.state & 0xFF00) == 768) {
            int wBar = 0;
            if (currDObj.stateProgressMax != 0)
              wBar = ice[2] * currDObj.stateProgress / currDObj.stateProgressMax; 
            setClip(g, ice[0], ice[1], wBar, ice[3]);
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            restoreClip(g);
            progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
                ice[5], levelNum);
            Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
            Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
            break;
          } 
          if (!available)
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1); 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
              ice[5], levelNum);
          Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
          Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
          if (!available && currDObj.weaponLevel >= 4)
            break; 
          int x = ice[0] + ice[3] + (Animation.getWidth(71, 3) >> 1);
          Animation.drawFrame(g, x, ice[1] + (ice[3] >> 1), 71, 3);
          x += Animation.getWidth(71, 3);
          int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
          if (Location.libraryGlobalLevel > 0)
            cost = cost * 95 / 100; 
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), x, ice[1] + (ice[3] >> 1), 68);
          break;
        }
        case 33: {
          // Mirror of the weapon row with armorLevel, high byte 0x400 and
          // COST_BLACKSMITH_UPGRADE_ARMOR.
          boolean available = currDObj.armorLevel <= currDObj.level && (currDObj.state & 0xFF00) != 768;
          int levelNum = currDObj.armorLevel - 1;
          if (available && (currDObj.state & 0xFF00) == 1024) {
            int wBar = 0;
            if (currDObj.stateProgressMax != 0)
              wBar = ice[2] * currDObj.stateProgress / currDObj.stateProgressMax; 
            setClip(g, ice[0], ice[1], wBar, ice[3]);
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            restoreClip(g);
            progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
                ice[5], levelNum);
            Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
            Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
            break;
          } 
          if (!available)
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1); 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
              ice[5], levelNum);
          Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
          Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
          if (!available && currDObj.armorLevel >= 4)
            break; 
          int x = ice[0] + ice[3] + (Animation.getWidth(71, 3) >> 1);
          Animation.drawFrame(g, x, ice[1] + (ice[3] >> 1), 71, 3);
          x += Animation.getWidth(71, 3);
          int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
          if (Location.libraryGlobalLevel > 0)
            cost = cost * 95 / 100; 
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), x, ice[1] + (ice[3] >> 1), 68);
          break;
        }
        case 36:
        case 38: {
          // Research row: a progress bar while the high byte lies in 0x1000 to 0x1900; otherwise a
          // count of researched items over the items the level allows, dimmed when the level's
          // research condition holds.
          int stateResearch = currDObj.state & 0xFF00;
          // research in progress
          if (stateResearch >= 4096 && stateResearch <= 6400) {
            int wBar = 0;
            if (currDObj.researchProgressMax != 0)
              wBar = ice[2] * currDObj.researchProgress / currDObj.researchProgressMax; 
            setClip(g, ice[0], ice[1], wBar, ice[3]);
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            restoreClip(g);
            progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 71, 11);
            break;
          } 
          if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2) || currDObj.level == 2 && currDObj.getParam(512) || currDObj.level == 3 && currDObj.getParam(1024))
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1); 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 71, 11);
          int cnt = 0;
          int cntMax = 0;
          // Example: type 41 at level 2 with market day and potions bought shows 2/3.
          if (currDObj.type == 41) {
            if (currDObj.getParam(256))
              cnt++; 
            if (currDObj.getParam(2))
              cnt++; 
            if (currDObj.getParam(512))
              cnt++; 
            if (currDObj.getParam(1024))
              cnt++; 
            if (currDObj.level == 1)
              cntMax = 2; 
            if (currDObj.level == 2)
              cntMax = 3; 
            if (currDObj.level == 3)
              cntMax = 4; 
          } else if (currDObj.type == 48) {
            if (currDObj.getParam(32))
              cnt++; 
            if (currDObj.getParam(2048))
              cnt++; 
            if (currDObj.getParam(4096))
              cnt++; 
            if (currDObj.getParam(8192))
              cnt++; 
            if (currDObj.getParam(16384))
              cnt++; 
            if (currDObj.getParam(32768))
              cnt++; 
            if (currDObj.level == 1)
              cntMax = 3; 
            if (currDObj.level == 2)
              cntMax = 6; 
          } 
          Game.fntA.drawString(g, cnt + "/" + cntMax, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 65);
          break;
        }
        case 37:
        case 39: {
          int stateResearch = currDObj.state & 0xFF00;
          // The research key is hidden for the six high-byte values 0x1000 to 0x1500 that
          // processMenuResearch sets.
          if (stateResearch != 4096 && stateResearch != 4352 && stateResearch != 4608 && stateResearch != 4864 && stateResearch != 5120 && stateResearch != 5376) {
            Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, ice[6] + 9);
          } 
          break;
        }
        // Award keys: key frame from the press state, icon frame column 7 plus the press state in
        // the animation of column 5.
        case 49:
        case 50:
        case 52:
        case 53:
        case 54:
        case 57:
        case 58:
        case 60:
        case 61:
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + ice[6]);
          break;
        case 43:
        case 48:
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + ice[6]);
          break;
        case 41:
          // Low state 18 or 15 means the building upgrade runs: the progress animation plus the
          // level icon, frame (level - 1) * 2 since << binds looser than -.
          if ((currDObj.state & 0xFF) == 18 || 
            (currDObj.state & 0xFF) == 15) {
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 69, 
                currDObj.level - 1 << 1);
            break;
          } 
          if (currDObj.level < currDObj.maxLevel) {
            if (currDObj.level == 3)
              Main.out("currDObj.level:" + currDObj.level + "; currDObj.maxLevel:" + currDObj.maxLevel); 
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 69, 
                currDObj.level - 1 << 1);
            int cost = GameDialog.getCostBuildingUpgrade(currDObj);
            ((cost <= Location.chest) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 65);
            break;
          } 
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 69, 
              currDObj.level - 1 << 1);
          break;
        case 42:
          if ((currDObj.state & 0xFF) == 18 || 
            (currDObj.state & 0xFF) == 15 || currDObj.level >= currDObj.maxLevel)
            break; 
          // The upgrade key shows the ready effect when the upgrade is possible and affordable;
          // otherwise the disabled key frame 2 and icon frame level * 2 + 1.
          if (GameDialog.isPosibleUpgrade(currDObj) && GameDialog.getCostBuildingUpgrade(currDObj) <= Location.chest) {
            Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
            upgradeEffectReadyAnim.draw(g, ice[0], ice[1]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 69, 
                currDObj.level << 1);
            break;
          } 
          Animation.drawFrame(g, ice[0], ice[1], 41, 2);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 69, 
              (currDObj.level << 1) + 1);
          break;
        case 47:
        case 55:
        case 62:
          if (ice[6] == 0)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[7]);
          break;
        case 44:
          // Shown only once market day is researched (param 256). marketDayProgress counts down
          // from 1200, so the bar grows: with 300 left of an 80-pixel field wBar is 80 - 20 = 60.
          // A value of -1 means no market day is running.
          if (currDObj.getParam(256))
            if (currDObj.marketDayProgress != -1) {
              Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 0);
              int wBar = ice[2] - ice[2] * currDObj.marketDayProgress / 1200;
              setClip(g, ice[0], ice[1], wBar, ice[3]);
              progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
              restoreClip(g);
              progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
              Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 25606, 1);
            } else {
              Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 0);
              Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 25606, 1);
            }  
          break;
        case 45:
          if (currDObj.getParam(256) && currDObj.marketDayProgress == -1) {
            Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 71, 4);
          } 
          break;
        case 241:
        case 240:
        case 242:
        case 243:
          // Quest keys are drawn only while pressed, over their resting look in the buffer, with
          // icon frame column 7 plus the press state.
          if (ice[6] == 0)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[7] + ice[6]);
          break;
        // Draws the text scrolled by column 6 and a thumb placed as for the lists. Column 7 is the
        // full text height stored when the element was added, which exceeds the box, so the
        // divisor is positive.
        case 23:
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          help_fnt.drawTextInRect(g, strElementParam[i], ice[6], ice[0], ice[1], ice[2], ice[3], 1);
          restoreClip(g);
          Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
              (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        // Coin and amount are centred as a unit on column 0: 51 shows the current award, 56 and 59
        // the attack and explore defaults.
        case 51:
        case 56:
        case 59: {
          int val = 0;
          if (id == 51) {
            if (Location.awardIsExplore) {
              val = Location.award2ExploreValue[Location.award2ExploreCurrent];
            } else {
              val = Location.awardCurrentObject.award2KillThisObject;
            } 
          } else if (id == 56) {
            val = Location.awardAttackDefault;
          } else if (id == 59) {
            val = Location.awardExploreDefault;
          } 
          int goldW = ice[2] + Game.fntA.stringWidth(String.valueOf(val));
          int x = ice[0] - (goldW >> 1);
          Animation.drawFrame(g, x + (ice[2] >> 1), ice[1], 71, 3);
          x += ice[2];
          Game.fntA.drawString(g, String.valueOf(val), x, ice[1], 68);
          break;
        }
        // Values are drawn centred in their field; the adjacent keys change them in steps of 25.
        case 80:
          Game.fntM.drawString(g, String.valueOf(currDObj.minGoldDelivery), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 17);
          break;
        case 83:
          Game.fntM.drawString(g, String.valueOf(currDObj.minGoldCollecting), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 17);
          break;
        case 82:
        case 84:
        case 81:
        case 85:
          // A key at its bound (0 for minus, 1000 for plus) is drawn disabled with key frame 2 and
          // icon frame column 7 + 2.
          if (currDObj.minGoldDelivery == 0 && id == 82 || currDObj.minGoldDelivery == 1000 && id == 81 || currDObj.minGoldCollecting == 0 && id == 85 || currDObj.minGoldCollecting == 1000 && id == 84) {
            Animation.drawFrame(g, ice[0], ice[1], 41, 2);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + 2);
            break;
          } 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + ice[6]);
          break;
        default:
          break;
      } 
    } 
  }

	static int processDialog()
	{
		// Returns 0 to keep the dialog, 2 to close it, 3 or 4 for next or previous object, 245 to
		// start building, 240 to 243 for quest keys, and -1 when the explore award screen is
		// refused. The shared effect animations advance first, even with no dialog open.
		progressAnim.setNextFrame();
		progressEffectAnim.setNextFrame();
		upgradeEffectReadyAnim.setNextFrame();

		if (iDialogType == 0)
			return 2;

		// A destroy confirmation for a group-1 building closes once the building's low state byte
		// is 12.
		if (currDObj != null && currDObj.objectType == 3 && currDObj.group == 1
				&& (currDObj.state & 0xFF) == 12)
		{
			switch (iDialogType)
			{
				case 18:
					return 2;
				default:
					break;
			}
		}

		// no object or the object is gone: close the object dialogs
		if (currDObj == null || (currDObj.state & 0xFF) == 6)
		{
			// Types 4, 9, 10, 14, 16 and 20 are not listed and stay open here; the award dialogs
			// have currDObj null by design.
			switch (iDialogType)
			{
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
				case 8:
				case 11:
				case 12:
				case 13:
				case 15:
				case 17:
				case 18:
				case 19:
					return 2;
				default:
					break;
			}
		}

		// A building that turns to state 11 or 12 while its dialog is open switches to the ruin
		// view.
		if ((iDialogType == 5 || iDialogType == 11)
				&& (((currDObj.state & 0xFF) == 12) || ((currDObj.state & 0xFF) == 11)))
		{
			initInfoDialog(currDObj, 20);
			return 0;
		}

		// help message shown once per building type
		if (iDialogType == 5 && Location.level != 17)
		{
			// Each type has its own showInfo bit; the help message opens through KDialog and the
			// bit is set so it never repeats. Level 17 skips these.
			if (currDObj.type == 32 && (Location.showInfo & 1) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 1;
			}
			else if (currDObj.type == 33 && (Location.showInfo & 2) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 2;
			}
			else if (currDObj.type == 34 && (Location.showInfo & 4) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 4;
			}
			else if (currDObj.type == 35 && (Location.showInfo & 8) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 8;
			}
			else if (currDObj.type == 36 && (Location.showInfo & 0x10) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x10;
			}
			else if (currDObj.type == 37 && (Location.showInfo & 0x20) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x20;
			}
			else if (currDObj.type == 38 && (Location.showInfo & 0x40) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x40;
			}
			else if (currDObj.type == 39 && (Location.showInfo & 0x80) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x80;
			}
			else if (currDObj.type == 41 && (Location.showInfo & 0x100) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x100;
			}
			else if (currDObj.type == 43 && (Location.showInfo & 0x200) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x200;
			}
			else if (currDObj.type == 44 && (Location.showInfo & 0x400) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x400;
			}
			else if (currDObj.type == 46 && (Location.showInfo & 0x800) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x800;
			}
			else if (currDObj.type == 48 && (Location.showInfo & 0x1000) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x1000;
			}
		}

		// The construction view rebuilds itself into the full building dialog once the state
		// leaves 14 and 17.
		if (iDialogType == 11)
		{
			if ((currDObj.state & 0xFF) != 14 && (currDObj.state & 0xFF) != 17)
				initBuildingDialog(currDObj);
		}
		else if (iDialogType == 6)
		{
			// Menus take input only while the stylus is inside the list rect; a research purchase
			// rebuilds the building dialog through initDialog.
			if (Game.collisionDetector(Stylus.stX, Stylus.stY, iMenuX, iMenuY, 1, 1, iMenuW, iMenuH))
			{
				if (processMenuBuildings() == 245)
					return 245;
			}
		}
		else if (iDialogType == 7)
		{
			if (Game.collisionDetector(Stylus.stX, Stylus.stY, iMenuX, iMenuY, 1, 1, iMenuW, iMenuH))
			{
				if (processMenuResearch() == 2)
				{
					initDialog(currDObj);
					return 0;
				}
			}
		}

		// Award dialogs close when their award has been removed (value -1).
		if (iDialogType == 10)
		{
			if (Location.awardCurrentObject.award2KillThisObject == -1)
				return 2;
		}
		else if (iDialogType == 9)
		{
			if(Location.award2ExploreValue[Location.award2ExploreCurrent] == -1)
				return 2;
		}

		// A tap or drag clears the message except in the two menus and the untargeted magic
		// dialog, where the handlers set their own text.
		if ((Stylus.stLastState == 1 || Stylus.stLastState == 2) && iDialogType != 6
				&& iDialogType != 7 && iDialogType != 14)
			shortTxt = "";

		//---------------
		// CYCLE TRU BUTTONS
		//----------------

		for (int i = 0; i < iElementCount; i++)
		{
			int[] elem = iElements[i];
			int type = elem[4];

			// Runs for every element: for stat rows a tap replaces shortTxt with that stat's
			// description; for other rows it returns shortTxt unchanged.
			shortTxt = getStatShortTxt(elem);

			switch (type)
			{
				// Help key: from the building menu it opens the chosen type's help (17), from a
				// magic dialog the spell help (16), elsewhere the object help (12). Column 6 is
				// the press frame, rising to 2 while held and falling back to 0 after release or
				// when the stylus leaves.
				case 1:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							if(iDialogType == 6)
								initInfoDialog(currDObj, 17);
							else if(iDialogType != 14 && iDialogType != 13)
								initInfoDialog(currDObj, 12);
							else
								initInfoDialog(currDObj, 16);
							
							Game.sm.play(5, 0);
							return 0;
						}
						else
						{
							if (Stylus.stState == 0)
							{
								if (elem[6] > 0)
									elem[6]--;
							}
							else
							{
								if(elem[6] < 2)
									elem[6]++;
							}
						}
					}
					else
					{
						if(elem[6] > 0)
							elem[6]--;
					}
					break;

				// Exit and back keys: 46 reopens the building menu, 22 the magic dialog with its
				// last message, 2 closes (deleting an explore award left at 0), and 21 rebuilds
				// the object's main dialog.
				case 2:
				case 21:
				case 22:
				case 46:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							Game.sm.play(5, 0);
							
							if(type == 46)
							{
								initMenuBuildings();
								return 0;
							}
							else if(type == 22)
							{
								initMagicDialog(currDObj);
								shortTxt = lastShortTxt;
								return 0;
							}
							else if (type == 2)
							{								
								if(Location.level == 17 
										&& (Location.tmCureHint-1 == 8||Location.tmCureHint-1 == 9)
										&& (iDialogType == 10 || iDialogType == 9))
									Location.tmStartHintProcess();

								if(iDialogType == 9)
								{
									if(Location.award2ExploreValue[Location.award2ExploreCurrent] == 0)
										Location.deleteAward2Explore(Location.award2ExploreCurrent);
								}
								return 2;//close
							}
							else
							{
								initDialog(currDObj);
								return 0;
							}
						}
						else
						{
							if (Stylus.stState == 0)
							{
								if (elem[6] > 0)
									elem[6]--;
							}
							else
							{
								if(elem[6] < 2)
									elem[6]++;
							}
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6]--;
					}
					break;

				// Prev and next show press frame 1 while held and return 4 or 3 on release so the
				// caller can switch objects.
				case 3:
				case 4:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						elem[6] = ((Stylus.stState == 0) ? 0 : 1);
						if (Stylus.stState == 0 && Stylus.stLastState != 0)
						{
							Game.sm.play(5, 0);
							if (type == 3)
								return 3;
							else if (type == 4)
								return 4;
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				// Tapping the icon scrolls the map to the object; the press frame ramps like the
				// other frame keys.
				case 5:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Location.scrollToGameObject = currDObj;
							Game.sm.play(5, 0);
						}

						if (Stylus.stState == 0)
						{
							if (elem[6] > 0)
								elem[6]--;
						}
						else
						{
							if(elem[6] < 2)
								elem[6]++;
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6]--;
					}
					break;

				case 13:
				case 14:
				case 15:
				case 28:
				case 29:
				case 30:
				case 31:
				case 43:
				case 47:
				case 48:
				case 49:
				case 50:
				case 52:
				case 53:
				case 54:
				case 55:
				case 57:
				case 58:
				case 60:
				case 61:
				case 62:
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 111:
				case 240:
				case 241:
				case 242:
				case 243:
					// Press-and-release keys: column 6 is 1 while pressed and 0 otherwise, and the
					// action runs on release inside the rect. Sound 3 plays for yes and ok, 4 for
					// no and cancel, 5 for the rest.
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						elem[6] = ((Stylus.stState == 0) ? 0 : 1);
						if (Stylus.stState == 0 && Stylus.stLastState != 0)
						{
							if (type == 240 || type == 242)
								Game.sm.play(3, 0);
							else if (type == 241 || type == 243)
								Game.sm.play(4, 0);
							else
								Game.sm.play(5, 0);

							switch (type)
							{
								case 13:
									initHeroStatsDialog(currDObj, 0);
									return 0;
								case 14:
									initHeroStatsDialog(currDObj, 1);
									return 0;
								case 15:
									initHeroStatsDialog(currDObj, 2);
									return 0;
								case 28:
									// the same button again hides the opened list
									if (iObjDialogType == 0 && fObjectsDialogEnable)
									{
										fObjectsDialogEnable = false;
										break;
									}
									initObjectsDialog(0);
									break;
								case 29:
									if (iObjDialogType == 1 && fObjectsDialogEnable)
									{
										fObjectsDialogEnable = false;
										break;
									}
									initObjectsDialog(1);
									break;
								case 43:
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									initMenuBuildings();
									Location.tmPerformedHint(3);
									return 0;
								case 47:
								case 55:
									// 47 refunds the award to the chest before deleting it, 55
									// only deletes it. A kill award is also marked -1 and removed
									// from awards2Kill, which closes any other view of it.
									if(Location.awardIsExplore)
									{
										if(type == 47)
											Location.chest += Location.award2ExploreValue[Location.award2ExploreCurrent];

										Location.deleteAward2Explore(Location.award2ExploreCurrent);
									}
									else
									{
										if(type == 47)
											Location.chest += Location.awardCurrentObject.award2KillThisObject;

										Location.awardCurrentObject.award2KillThisObject = -1;
										Location.awards2Kill.del(Location.awardCurrentObject);
										Location.awardCurrentObject = null;
									}
									Stylus.stDoubleTap = false;
									return 2;
								case 48:
									initAwardsMainDialog();
									return 0;
								case 49:
									Game.state = 24;
									break;
								case 50:
									// On level 17 the explore award screen is refused with -1
									// until tmCureHint reaches 9, and while an explore award
									// already exists.
									if (Location.level == 17
											&& (Location.tmCureHint < 9 || Location.award2ExploreSize >= 1))
										return -1;
									Game.state = 25;
									break;
								// Changes move 100 gold between chest and award: raising needs 100
								// in the chest, lowering needs at least 100 in the award.
								case 52:
									if (Location.awardIsExplore)
									{
										if (Location.chest >= 100)
										{
											Location.award2ExploreValue[Location.award2ExploreCurrent] += 100;
											Location.chest -= 100;
										}
										break;
									}
									if (Location.chest >= 100)
									{
										Location.awardCurrentObject.award2KillThisObject += 100;
										Location.chest -= 100;
									}
									break;
								case 53:
									if (Location.awardIsExplore)
									{
										if (Location.award2ExploreValue[Location.award2ExploreCurrent] >= 100)
										{
											Location.award2ExploreValue[Location.award2ExploreCurrent] -= 100;
											Location.chest += 100;
										}
										break;
									}
									if (Location.awardCurrentObject.award2KillThisObject >= 100)
									{
										Location.awardCurrentObject.award2KillThisObject -= 100;
										Location.chest += 100;
									}
									break;
								case 54:
									if (Location.awardIsExplore)
									{
										getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
										initObjectsDialog(4);
									}
									else
									{
										getListObjectsOnAwardsKill(Location.awardCurrentObject);
										initObjectsDialog(3);
									}
									return 0;
								// Defaults rise only while the chest covers the default plus 100,
								// and fall only while at least 100 remains.
								case 57:
									if (Location.chest >= Location.awardAttackDefault + 100)
										Location.awardAttackDefault += 100;
									break;
								case 58:
									if (Location.awardAttackDefault >= 100)
										Location.awardAttackDefault -= 100;
									break;
								case 60:
									if (Location.chest >= Location.awardExploreDefault + 100)
										Location.awardExploreDefault += 100;
									break;
								case 61:
									if (Location.awardExploreDefault >= 100)
										Location.awardExploreDefault -= 100;
									break;
								case 62:
									// Confirm: on level 17 this may start the next hint; an
									// explore award left at 0 is deleted rather than kept, and a
									// sound plays for a kept award.
									if(Location.level == 17 
											&& (Location.tmCureHint-1 == 8||Location.tmCureHint-1 == 9)
											&& (iDialogType == 10 || iDialogType == 9))
										Location.tmStartHintProcess();
									
									if(iDialogType == 10)
										Game.sm.play(7, 0);
									else if(iDialogType == 9)
									{
										if(Location.award2ExploreValue[Location.award2ExploreCurrent] == 0)
											Location.deleteAward2Explore(Location.award2ExploreCurrent);
										else
										{
											Game.sm.play(7, 0);
										}
									}
									return 2;
								case 80:
									shortTxt = X.getProperty("shortTxtMinDelivery");
									break;
								case 81:
									// Tax amounts step by 25 and are clamped to 0 to 1000, the
									// same bounds drawDialog uses to disable the keys.
									currDObj.minGoldDelivery += 25;
									if (currDObj.minGoldDelivery > 1000)
										currDObj.minGoldDelivery = 1000;
									shortTxt = X.getProperty("shortTxtMinDelivery");
									break;
								case 82:
									currDObj.minGoldDelivery -= 25;
									if (currDObj.minGoldDelivery < 0)
										currDObj.minGoldDelivery = 0;
									shortTxt = X.getProperty("shortTxtMinDelivery");
									break;
								case 83:
									shortTxt = X.getProperty("shortTxtMinCollecting");
									break;
								case 84:
									currDObj.minGoldCollecting += 25;
									if (currDObj.minGoldCollecting > 1000)
										currDObj.minGoldCollecting = 1000;
									shortTxt = X.getProperty("shortTxtMinCollecting");
									break;
								case 85:
									currDObj.minGoldCollecting -= 25;
									if (currDObj.minGoldCollecting < 0)
										currDObj.minGoldCollecting = 0;
									shortTxt = X.getProperty("shortTxtMinCollecting");
									break;
								// The hero list key toggles: a second tap while the list of all
								// heroes is open closes it.
								case 111:
									if (iObjDialogType == 5 && fObjectsDialogEnable)
									{
										fObjectsDialogEnable = false;
										break;
									}
									initObjectsDialog(5);
									break;
								case 240:
									return 240;
								case 241:
									return 241;
								case 242:
									return 242;
								case 243:
									return 243;
								default:
									break;
							}
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				// Bottom keys: 18 sets a kill award on the object, 16 opens the magic dialog (on
				// level 17 only after tmCureHint passes 13), 17 asks to dismiss an own hero
				// (unless its action is 53) or destroy an own building through initDialogQuest
				// with yes 240 and no 241.
				case 16:
				case 17:
				case 18:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0 && Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							if (type == 18)
							{
								if (currDObj.type != 51 && currDObj.type != 52
										&& currDObj.type != 53
										&& (currDObj.state & 0xFF) != 12
										&& (currDObj.state & 0xFF) != 6
										&& (currDObj.state & 0xFF) != 11
										&& (currDObj.state & 0xFF) != 1048576)
								{
									// The object is added to awards2Kill only when missing, then
									// the kill award dialog opens and Game.state becomes 22.
									Location.awardCurrentObject = currDObj;
									ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
									if (lst == null)
									{
										Location.awards2Kill.add(Location.awardCurrentObject);
									}
									Location.awardIsExplore = false;
									initAwardDialog();
									Game.state = 22;
									Main.out("SET AWARD ATACK DIALOG SET... size: " + Location.awards2Kill.length());
								}
							}
							else if (type == 16)
							{
								if (Location.level != 17 || Location.tmCureHint > 13)
									initMagicDialog(currDObj);
							}
							else if (type == 17 && Location.castle != null)
							{
								if(currDObj.objectType == 1
										&& currDObj.group == Location.castle.group
										&& currDObj.action != 53)
								{
									initDialogQuest(GameDialog.getTypeName(currDObj.type), 19, 
											X.getProperty("iQstDism"), 240, 241, false);
									Game.sm.play(5, 0);
								}
								else if(currDObj.objectType == 3
										&& currDObj.group == Location.castle.group)
								{
									initDialogQuest(GameDialog.getTypeName(currDObj.type), 18, 
											X.getProperty("iQstDstr"), 240, 241, false);
								}
							}
							return 0;
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] > 0)
								elem[6]--;
						}
						else
						{
							if(elem[6] < 2)
								elem[6]++;
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6]--;
					}
					break;

				// The offset follows the drag, clamped between elem[3] - elem[7] (text end at the
				// box bottom) and 0. Example: box 80, text 200 allow -120 to 0.
				case 23:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if (Stylus.stState != 0)
						{
							int y = elem[6];
							int ch = elem[7];
							y += (Stylus.stY - Stylus.stLastY);
							if (y > 0)
								y = 0;
							if (y < (elem[3] - ch))
								y = (elem[3] - ch);
							elem[6] = y;
						}
					}
					break;

				case 27:
					// As in drawDialog, type 33's second slot is inert until cryptaGlobalLevel or
					// agrellaGlobalLevel is set.
					if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0
							&& Location.agrellaGlobalLevel == 0)
						break;
					// otherwise handled as the other recruit button
				case 25:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							
							elem[6] = 0;
							// Checks in order: hero cap, full guild, then the building must be in
							// low state 7, 15, 16, 18 or 19 with no task in the high byte. Buying
							// takes the gold and sets the high byte to 0x100 for the main slot or
							// 0x200 for the second.
							if(Location.iHeroesPresent >= Location.iHeroesMaxPresent)
						    {
								shortTxt = X.getProperty("shortTxtMaxHeroes");
							}
							else if(currDObj.unitCount >= currDObj.unitCountMax)
							{
								shortTxt = X.getProperty("shortTxtMaxGuildHeroes");
							}
							else if(((currDObj.state & 0xFF) == 7 
									|| (currDObj.state & 0xFF) == 16
									|| (currDObj.state & 0xFF) == 15
									|| (currDObj.state & 0xFF) == 19
									|| (currDObj.state & 0xFF) == 18 )
									&& ((currDObj.state & 0xFF00) == 0)
									&& (currDObj.unitCount < currDObj.unitCountMax))
							{
							    int cost;
								if(type == 25)
									cost = GameDialog.getCostRecruit(currDObj.type);
								else
									cost = GameDialog.getCostRecruitAlt(currDObj.type);
								
								if(Location.chest >= cost)
								{
									Location.chest -=cost;
								    currDObj.state = (currDObj.state  & (~0xFF00) )
								    		| ((type == 25)? 256 : 512);
								    if(currDObj.type == 33)
								    	Location.tmPerformedHint(6);
								}
								else
								{
							    	shortTxt = X.getProperty("shortTxtNoGold") + " "
				    					+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
								}
							}
						}

						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
							{
								elem[6] = 0;
							}
						}
						else
						{
							if (elem[6] == 0)
							{
								elem[6] = 1;
							}
						}
					}
					else
					{
						if (elem[6] > 0)
						{
							elem[6] = 0;
						}
					}

					break;

				case 34:
				{
					// The cost is looked up before the hit test at weaponLevel - 1, with 5% off
					// for a library. An upgrade needs the weapon level within the building level
					// and below 4, low state 7, no task and enough gold; it sets the high byte to
					// 0x300.
					int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
					if(Location.libraryGlobalLevel > 0)
						cost = (cost * 95) / 100;
						
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;

							elem[6] = 0;
							if(currDObj.weaponLevel <= currDObj.level 
									&& currDObj.weaponLevel < 4
									&& (currDObj.state & 0xFF) == 7
									&& ((currDObj.state & 0xFF00) == 0)
									&& cost <= Location.chest)
							{
								currDObj.state = (currDObj.state & (~0xFF00) | 0x300);
								Location.chest -=cost;
							}
							else if(currDObj.weaponLevel > currDObj.level 
									&& currDObj.level < currDObj.maxLevel)
							{
								shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
							}
							else if(cost > Location.chest)
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
    									+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}

						if (Stylus.stState == 0)
						{
							if(elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if(elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						if(elem[6] > 0)
							elem[6] = 0;
					}
					
					// button disabled
					if(currDObj.weaponLevel > currDObj.level 
							|| Location.chest < cost
							|| (currDObj.state & 0xFF00) == 1024	
							|| (currDObj.state & 0xFF) != 7)
					{
						elem[6] = 2;
					}
					
					break;
				}
					
				case 35:
				{
					// Mirror of the weapon key with armorLevel, COST_BLACKSMITH_UPGRADE_ARMOR and
					// high byte 0x400.
					int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
					if(Location.libraryGlobalLevel > 0)
							cost = (cost * 95) / 100;

					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;

							elem[6] = 0;
							if(currDObj.armorLevel <= currDObj.level 
									&& currDObj.armorLevel < 4
									&& (currDObj.state & 0xFF) == 7
									&& ((currDObj.state & 0xFF00) == 0)
									&& cost <= Location.chest)
							{
								currDObj.state = (currDObj.state & (~0xFF00)) | 0x400;
								Location.chest -=cost;
								Main.out("DIALOG: UPGRADE_ARMOR");
							}
							else if(currDObj.armorLevel > currDObj.level 
									&& currDObj.level < currDObj.maxLevel)
							{
								shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
							}
							else if(cost > Location.chest)
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
    									+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}

						if (Stylus.stState == 0)
						{
							if(elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if(elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						if(elem[6] > 0)
							elem[6] = 0;
					}
					
					// button disabled
					if(currDObj.armorLevel > currDObj.level 
							|| Location.chest < cost
							|| (currDObj.state & 0xFF00) == 768
							|| (currDObj.state & 0xFF) != 7)
					{
						elem[6] = 2;
					}
					
					break;
				}

				// Research keys: disabled (state 2) when the level's research is done or research
				// runs; otherwise a leftover 2 is cleared and a tap opens the research menu.
				case 37:
					// research of this level done
					if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2)
							|| currDObj.level == 2 && currDObj.getParam(512)
							|| currDObj.level == 3 && currDObj.getParam(1024))
						elem[6] = 2;
					// research in progress
					if (((currDObj.state & 0xFF00) >= 4096) && ((currDObj.state & 0xFF00) <= 6400))
					{
						elem[6] = 2;
						break;
					}
					if (elem[6] == 2)
						elem[6] = 0;
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							initMenuResearch();
							return 0;
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if (elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				case 39:
					// research of this level done
					if (currDObj.level == 1
							&& currDObj.getParam(32)
							&& currDObj.getParam(2048)
							&& currDObj.getParam(4096)
						|| (currDObj.level == 2
							&& currDObj.getParam(8192)
							&& currDObj.getParam(16384)
							&& currDObj.getParam(32768)))
						elem[6] = 2;
					// research in progress
					if (((currDObj.state & 0xFF00) >= 4096) && ((currDObj.state & 0xFF00) <= 6400))
					{
						elem[6] = 2;
						break;
					}
					if (elem[6] == 2)
						elem[6] = 0;
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							initMenuResearch();
							return 0;
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if (elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				// Needs a level below maxLevel, a possible and affordable upgrade, and no running
				// upgrade (low state 18 or 15). It takes the gold, sets lifeMax to the upgraded
				// stability and sets the low state byte to 0x12 (18), which drawDialog shows as
				// upgrading. Otherwise the reason from GameDialog.shortTxt or the gold shortfall
				// is shown.
				case 42:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]) && (currDObj.state & 0xF) != 15)
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
								&& currDObj.level < currDObj.maxLevel)
						{
							Game.sm.play(5, 0);
							int cost = GameDialog.getCostBuildingUpgrade(currDObj);
							if (GameDialog.isPosibleUpgrade(currDObj) && cost <= Location.chest)
							{
								if ((currDObj.state & 0xFF) != 18 && (currDObj.state & 0xFF) != 15)
								{
									Location.chest -= GameDialog.getCostBuildingUpgrade(currDObj);
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									currDObj.lifeMax = GameDialog.getStabilityBuildingUpgrade(currDObj.type, currDObj.level);
									currDObj.state = (currDObj.state & ~0xFF) | 0x12;
									Stylus.stDoubleTap = false;
									if(currDObj.type == 32 && Location.tmCureHint == 11)
										Location.tmPerformedHint(11);
									return 0;//update
								}
							}
							else if(!GameDialog.isPosibleUpgrade(currDObj))
								shortTxt = GameDialog.shortTxt;
							else
								shortTxt = X.getProperty("shortTxtNoGold") + " "
        									+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if (elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6] = 0;
					}
					break;

				case 45:
					if (currDObj.getParam(256))
					{
						if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
								elem[3]))
						{
							if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
							{
								Game.sm.play(5, 0);
								// start a market day once it is over
								if (currDObj.marketDayProgress == -1)
								{
									currDObj.marketDayProgress = 1200;
									// The gold is credited at once: level * 30 * (level + 1) + 90,
									// doubled while iElfBungalowPresent is positive. Example:
									// level 2 gives 2 * 30 * 3 + 90 = 270, or 540.
									int addGold = currDObj.level * 30 * (currDObj.level + 1) + 90;
									if (Location.iElfBungalowPresent > 0)
										addGold <<= 1;
									currDObj.taxGold += addGold;
								}
							}
							if (Stylus.stState == 0)
							{
								if (elem[6] == 1)
									elem[6] = 0;
							}
							else
							{
								if (elem[6] == 0)
									elem[6] = 1;
							}
						}
						else
						{
							elem[6] = 0;
						}
					}
					break;

				// Spells cast on a unit: a tap checks availability and gold, casts through
				// useMagicOnUnit and charges only when that succeeds. The tapped spell becomes the
				// selection and its message is kept in lastShortTxt.
				case 64:
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
				case 71:
				case 72:
				case 73:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						boolean isVampire = false;
						if (currDObj != null && currDObj.type == 85 && (currDObj.magicEffects & 0x1000) != 0)
							isVampire = true;
						if ((getMagicKeyState(mID, isVampire) & 1) != 0)
						{
							if (Location.chest >= COST_USER_MAGIC[mID])
							{
								if (currDObj != null)
								{
									if (currDObj.objectType == 2 || currDObj.objectType == 1
											|| currDObj.objectType == 4)
									{
										// A dead target ends handling here, before the selection
										// changes, except for the spells of keys 66 and 69.
										if (type != 69 && type != 66 && Script.isObjectIsDead(currDObj))
										{
											if (currDObj.state != 10)
												shortTxt = X.getProperty("shortTxtDeadGoal");
											break;
										}
										Stylus.stState = 0;
										Stylus.stLastState = 0;
										if (Location.useMagicOnUnit(currDObj, null, mID))
										{
											Location.chest -= COST_USER_MAGIC[mID];
											KDialog.achMagicCheck(mID, 1);
										}
									}
								}
								else
								{
									shortTxt = X.getProperty("shortChooseGoal");
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				// Two taps: the first selects the spell and aims at the cell two thirds across the
				// screen; a second tap while selected aims at the screen centre and switches
				// Game.state to 27.
				case 70:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						if ((getMagicKeyState(mID, false) & 1) != 0)
						{
							if (Location.chest >= COST_USER_MAGIC[mID])
							{
								Stylus.stState = 0;
								Stylus.stLastState = 0;
								if (Location.iSelectedUserMagic == mID)
								{
									// map cell at the screen centre
									Location.iMagicI = ((ScreenCanvas.width >> 1) + Location.scrollX
											- Location.cellWidthDiv2
											+ (((ScreenCanvas.height >> 1) + Location.scrollY) << 1))
											/ Location.cellWidth;
									// A screen point maps to cell I = (sx + scrollX -
									// cellWidthDiv2 + 2 * (sy + scrollY)) / cellWidth and J = (2 *
									// (sy + scrollY) - (sx + scrollX - cellWidthDiv2)) /
									// cellWidth; the loops then clamp both into the map. Example:
									// cellWidth 32, cellWidthDiv2 16, world x 176 and y 80 give I
									// = 320 / 32 = 10 and J = 0.
									Location.iMagicJ = ((((ScreenCanvas.height >> 1) + Location.scrollY) << 1)
											- ((ScreenCanvas.width >> 1) + Location.scrollX
											- Location.cellWidthDiv2)) / Location.cellWidth;
									while (Location.iMagicI < 0)
										Location.iMagicI++;
									while (Location.iMagicJ < 0)
										Location.iMagicJ++;
									while (Location.iMagicI >= Location.mapWidth)
										Location.iMagicI--;
									while (Location.iMagicJ >= Location.mapHeight)
										Location.iMagicJ--;
									// iMagicX and iMagicY are the cell's pixel position from
									// mapIsoCoords, with x moved to the cell centre.
									Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
											+ Location.cellWidthDiv2;
									Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
									Game.state = 27;
								}
								else
								{
									Location.iMagicY = -1;
									Location.iMagicX = -1;
									Location.iMagicJ = -1;
									Location.iMagicI = -1;
									shortTxt = X.getProperty("shortTxtChooseDarkArea");
									Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX
											- Location.cellWidthDiv2
											+ (((ScreenCanvas.height >> 1) + Location.scrollY) << 1))
											/ Location.cellWidth;
									Location.iMagicJ = ((((ScreenCanvas.height >> 1) + Location.scrollY) << 1)
											- (ScreenCanvas.width * 2 / 3 + Location.scrollX
											- Location.cellWidthDiv2)) / Location.cellWidth;
									while (Location.iMagicI < 0)
										Location.iMagicI++;
									while (Location.iMagicJ < 0)
										Location.iMagicJ++;
									while (Location.iMagicI >= Location.mapWidth)
										Location.iMagicI--;
									while (Location.iMagicJ >= Location.mapHeight)
										Location.iMagicJ--;
									Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
											+ Location.cellWidthDiv2;
									Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				// Area spell: with a target unit a second tap casts at the unit's cell; with no
				// target a second tap casts at the last aimed cell. A first tap, while the spell
				// is not yet selected, aims at the cell two thirds across the screen, as for key
				// 70.
				case 74:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						if ((getMagicKeyState(mID, false) & 1) != 0)
						{
							if (Location.chest >= COST_USER_MAGIC[mID])
							{
								if (currDObj == null)
									shortTxt = X.getProperty("shortTxtChooseArea");
								if (currDObj != null && (currDObj.objectType == 2 || currDObj.objectType == 1
										|| currDObj.objectType == 4))
								{
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									if (Location.iSelectedUserMagic == mID)
									{
										Location.chest -= COST_USER_MAGIC[mID];
										Location.iMagicI = currDObj.I;
										Location.iMagicJ = currDObj.J;
										Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
												+ Location.cellWidthDiv2;
										Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
										Location.useMagicInField(Location.iMagicX, Location.iMagicY,
												Location.iMagicI, Location.iMagicJ, null, 10);
										KDialog.achMagicCheck(mID, 1);
									}
								}
								else if (currDObj == null && Location.iSelectedUserMagic == mID)
								{
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									if (Location.iSelectedUserMagic == mID)
									{
										Location.chest -= COST_USER_MAGIC[mID];
										Location.useMagicInField(Location.iMagicX, Location.iMagicY,
												Location.iMagicI, Location.iMagicJ, null, 10);
										KDialog.achMagicCheck(mID, 1);
										shortTxt = X.getProperty("shortTxtChooseArea");
									}
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						// first tap selects the spell and aims it at the screen
						if (Location.iSelectedUserMagic != mID)
						{
							Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX
									- Location.cellWidthDiv2
									+ (((ScreenCanvas.height >> 1) + Location.scrollY) << 1))
									/ Location.cellWidth;
							Location.iMagicJ = ((((ScreenCanvas.height >> 1) + Location.scrollY) << 1)
									- (ScreenCanvas.width * 2 / 3 + Location.scrollX
									- Location.cellWidthDiv2)) / Location.cellWidth;
							while (Location.iMagicI < 0)
								Location.iMagicI++;
							while (Location.iMagicJ < 0)
								Location.iMagicJ++;
							while (Location.iMagicI >= Location.mapWidth)
								Location.iMagicI--;
							while (Location.iMagicJ >= Location.mapHeight)
								Location.iMagicJ--;
							Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
									+ Location.cellWidthDiv2;
							Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
						}
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				// Always consumes the tap. With the spell available and affordable, a second tap
				// while selected casts it through useMagicOnUnit; a first tap only shows how to
				// use it. Unavailable spells show why: wizard level too low, or the effect still
				// running.
				case 75:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						Stylus.stState = 0;
						Stylus.stLastState = 0;
						if ((getMagicKeyState(mID, false) & 1) != 0)
						{
							if (Location.chest >= COST_USER_MAGIC[11])
							{
								if (Location.iSelectedUserMagic == mID
										&& Location.useMagicOnUnit(currDObj, null, 11))
								{
									Location.chest -= COST_USER_MAGIC[11];
									shortTxt = "";
									KDialog.achMagicCheck(11, 1);
								}
								else
								{
									shortTxt = X.getProperty("shortUseSCharge");
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[11] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else if (Location.wizardGlobalLevel < 3)
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicStillWorking");
						}
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				// The offset follows the drag, clamped to elem[3] - elem[7] and then to 0, so a
				// list shorter than its box stays at 0.
				case 108:
				case 109:
				case 110:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if (Stylus.stState != 0)
						{
							int delta = Stylus.stY - Stylus.stLastY;
							delta += elem[6];
							elem[6] = delta;
							if (elem[3] - elem[6] > elem[7])
								elem[6] = elem[3] - elem[7];
							if (elem[6] > 0)
								elem[6] = 0;
						}
					}
					break;

				default:
					break;
			}
		}

		return 0;
	}

    /*
     * The class holds the static state of the single object-list dialog shown at the right of the screen.
     * initObjectsDialog opens it, processObjectsDialog checks it each frame and handles input, and
     * drawObjectsDialog renders it.
     */

    public static void initObjectsDialog(int dlgType) {
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            // The old list is kept when opening kinds 2 or 3, whose callers fill it first, and
            // when the open list is kind 4; otherwise it is cleared.
            if (dlgType != 2 && dlgType != 3 && iObjDialogType != 4) {
                lstObjectsDialog.clear();
            }
        }
        // The panel hangs from the menu key down to the castle key at the right edge, one and
        // three quarter menu key widths wide.
        iObjDialogW = (iKeyMenuW << 1) - (iKeyMenuW >> 2);
        iObjDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;
        iObjDialogX = ScreenCanvas.width - iObjDialogW;
        iObjDialogY = iKeyMenuH;
        iObjDialogSelectorH = Animation.getHeight(77, 0);
        iObjDialogPos = 0;
        DObjDialogSelected = null;
        // Each open resets scroll and selection. Guest, member and hero lists follow currDObj,
        // kind 3 the award target, and unknown kinds close the panel.
        if (dlgType == 5) {
            // List of all heroes
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
            return;
        }
        if (dlgType == 0) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 1) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 2) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 3) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = Location.awardCurrentObject;
            fObjectsDialogEnable = true;
        }
        else if (dlgType == 4) {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else {
            iObjDialogType = -1;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = false;
        }
    }

    public static void drawObjectsDialog(Graphics g) {
        if (!fObjectsDialogEnable) {
            return;
        }
        // The clip covers the panel's height across the full screen width, so the left border,
        // drawn left of iObjDialogX, is included.
        setClip(g, 0, iObjDialogY, ScreenCanvas.width, iObjDialogH);
        int wStep = Animation.getWidth(76, 0);
        int hStep = Animation.getHeight(76, 0);
        int hStep1 = Animation.getHeight(76, 1);
        for (int j = iObjDialogY; j < iObjDialogY + iObjDialogH; j += hStep) {
            for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i += wStep) {
                Animation.drawFrame(g, i, j, 76, 0);
            }
        }
        hStep1 = Animation.getHeight(77, 1);

        // OBJECT LIST
        String strDraw;
        int iLstSize = 0;
        ListItem lst = null;
        DynamicObject dobj = null;
        // Members come from the owner's members array, guests from its lstGuest, the other kinds
        // from lstObjectsDialog.
        if (iObjDialogType == 1)
            iLstSize = DObjDialogMainObject.unitCount;
        if (iObjDialogType == 0) {
            lst = DObjDialogMainObject.lstGuest;
            iLstSize = DObjDialogMainObject.lstGuest.length();
        }
        if (iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
            lst = lstObjectsDialog;
            iLstSize = lstObjectsDialog.length();
        }
        if (iObjDialogType == 5) {
            lst = lstObjectsDialog;
            iLstSize = lstObjectsDialog.length();
        }
        // When rows overflow, the offset is clamped between H - rows * rowH and 0; otherwise the
        // list is centred. Example: H 200, row 40, 3 rows give (200 - 120) >> 1 = 40.
        if (iLstSize != 0) {
            if (iObjDialogH < iObjDialogSelectorH * iLstSize) {
                if (iObjDialogPos > 0) {
                    iObjDialogPos = 0;
                }
                if (iObjDialogPos < iObjDialogH - iObjDialogSelectorH * iLstSize) {
                    iObjDialogPos = iObjDialogH - iObjDialogSelectorH * iLstSize;
                }
            } else {
                iObjDialogPos = iObjDialogH - iObjDialogSelectorH * iLstSize >> 1;
            }
            int j = 0;
            int y = iObjDialogY + iObjDialogPos;
            boolean fExit = false;
            int wStep1 = Animation.getWidth(77, 0);
            while (fExit == false) {
                dobj = null;
                if (iObjDialogType == 5 || iObjDialogType == 0 || iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
                    if (j >= iLstSize) {
                        fExit = true;
                        continue;
                    }
                    dobj = (DynamicObject) lst.getValue();
                    lst = lst.next();
                } else if (iObjDialogType == 1) {
                    if (j >= DObjDialogMainObject.unitCount) {
                        fExit = true;
                        continue;
                    }
                    dobj = DObjDialogMainObject.members[j];
                }

                // skip rows outside the visible area
                if (iObjDialogSelectorH + y < iObjDialogY) {
                    j++;
                    y += iObjDialogSelectorH;
                    continue;
                }
                if (y >= iObjDialogY + iObjDialogH) {
                    j++;
                    y += iObjDialogSelectorH;
                    continue;
                }
                // Null and type -1 entries still take a row slot, which keeps row indexes in step
                // with the tap mapping in processObjectsDialog.
                if (dobj == null || dobj.type == -1) {
                    j++;
                    y += iObjDialogSelectorH;
                    continue;
                }
                
                // The chosen row gets a highlight strip: frame 0 at the left edge, frame 1 tiled
                // to the right.
                if (DObjDialogSelected == dobj) {
                    for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i += wStep1) {
                        if (i == iObjDialogX) {
                        Animation.drawFrame(g, i, y, 77, 0);
                        } else {
                        Animation.drawFrame(g, i, y, 77, 1);
                    }
                }
                }

                int iaid = GameDialog.getIcoAnimID(dobj.type);
                int iafr = GameDialog.getIcoAnimFrame(dobj.type);

                if ((iaid != -1) && (iafr != -1)) {
                    Animation.drawFrame(g, iObjDialogX + (iObjDialogSelectorH >> 1), y + (iObjDialogSelectorH >> 1), iaid, iafr);
                }
                if (dobj.objectType == 1) {
                    strDraw = X.getHeroName(dobj.type, dobj.indexName) + " (" + dobj.level + ")";
                } else {
                    strDraw = GameDialog.getTypeName(dobj.type);
                }

                // The life line spans the panel minus the icon column and 4 pixels; its fill is
                // life * width / lifeMax, at least 1 pixel while the object lives.
                int iLifeLineH = Game.fntM.getHeight() >> 1;
                int iLifeLineW = iObjDialogW - iObjDialogSelectorH - 4;
                int iLifeLineCurrPoZ = 0;
                int lifeMax = dobj.lifeMax;
                if (lifeMax > 0) {
                    iLifeLineCurrPoZ = dobj.life * iLifeLineW / dobj.lifeMax;
                }
                if (lifeMax == 0) {
                    lifeMax = 1;
                    Main.out("!!!!!!!obj.type = " + (int) dobj.type + "; lifeMax == 0");
                }
                if ((iLifeLineCurrPoZ <= 0) && (dobj.life > 0)) {
                    iLifeLineCurrPoZ = 1;
                }

                int color = 0;
                int colorLifeLine = 0;
                // Under half width the colour is red plus green from 255 * life / lifeMax doubled
                // by the shift of 9: life 20 of 100 gives 51, so 0xFF6600. Above half green is
                // full and red comes from the lost share doubled by the shift of 17: life 80 of
                // 100 gives 0x66FF00.
                if (iLifeLineCurrPoZ < (iLifeLineW >> 1)) {
                    colorLifeLine += 255 << 16;
                    colorLifeLine += ((255 * dobj.life / lifeMax) << 9);
                } else {
                    colorLifeLine += 255 << 8;
                    colorLifeLine += (((255 * (lifeMax - dobj.life)) / lifeMax) << 17);
                }

                // The name is measured first, then centred in the space above the life line.
                int hT = Game.fntM.drawTextInRect(null, strDraw, 0, 0, 0, iObjDialogW - iObjDialogSelectorH, iObjDialogSelectorH - iLifeLineH, 3);
                int hTOffset = ((iObjDialogSelectorH - iLifeLineH - hT)) >> 1;
                Game.fntM.drawTextInRect(g, strDraw, color, iObjDialogX + iObjDialogSelectorH - (iLifeLineH >> 1), y + hTOffset, iObjDialogW - iObjDialogSelectorH, iObjDialogSelectorH - iLifeLineH, 17);

                g.setColor(0);
                // draw life rect
                g.drawRect(iObjDialogX + iObjDialogSelectorH - (iLifeLineH >> 1), y + hTOffset + hT, iLifeLineW + 1, iLifeLineH);
                g.setColor(colorLifeLine);
                g.fillRect(iObjDialogX + iObjDialogSelectorH + 1 - (iLifeLineH >> 1), y + hTOffset + hT + 1, iLifeLineCurrPoZ, iLifeLineH - 1);

                j++;
                y += iObjDialogSelectorH;
            }
        }

        // The borders are drawn after the rows so scrolled rows stay under them.
        wStep = Animation.getWidth(76, 0);
        hStep = Animation.getHeight(76, 0);
        hStep1 = Animation.getHeight(76, 1);
        for (int j = iObjDialogY; j < iObjDialogY + iObjDialogH; j += hStep) {
            Animation.drawFrame(g, iObjDialogX - hStep1, j, 76, 2);
        }
        for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i += wStep) {
            Animation.drawFrame(g, i, iObjDialogY, 76, 1);
            Animation.drawFrame(g, i, iObjDialogY + iObjDialogH - hStep1, 76, 1);
        }
        Animation.drawFrame(g, iObjDialogX - hStep1, iObjDialogY, 76, 3);
        Animation.drawFrame(g, iObjDialogX - hStep1, iObjDialogY + iObjDialogH - hStep1, 76, 4);

        restoreClip(g);
        // scroll indicator
        if (iObjDialogH < iObjDialogSelectorH * iLstSize) {
            // The marker sits at the same fraction of the panel height as the offset is of the
            // overflow. Example: offset -60, H 200, rows total 320 give 60 * 200 / 120 = 100.
            int c = (-iObjDialogPos) * iObjDialogH / (iObjDialogSelectorH * iLstSize - iObjDialogH);
            Animation.drawFrame(g, iObjDialogX - (hStep1 >> 1), iObjDialogY + c, 78, 0);
        }

    }

    public static DynamicObject processObjectsDialog() {

        if (!fObjectsDialogEnable) {
            return null;
        }

        // Guest lists close with no object or for the building types listed; when another building
        // is selected the list follows it and scrolls to the top, and it closes once its owner
        // enters low state 11 or 6.
        if (iObjDialogType == 0) {
            if ((currDObj == null)
                    || (
                    (currDObj.objectType == 3)
                    & (
                    (currDObj.type == 42)
                    || (currDObj.type == 47)
                    || (currDObj.type == 13)
                    || (currDObj.type == 14)
                    || (currDObj.type == 45)
                    || (currDObj.type == 46)
                    || (currDObj.type == 48)
                    || (currDObj.type == 49)
                    || (currDObj.type == 50)
                    || (currDObj.type == 51)
                    || (currDObj.type == 52)
                    || (currDObj.type == 53)
                    ) ) ) {
                fObjectsDialogEnable = false;
                return null;
            }
            if (currDObj.objectType == 3) {
                if (DObjDialogMainObject != currDObj) {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            if ((DObjDialogMainObject.state & 0xFF) == 11
                    || (DObjDialogMainObject.state & 0xFF) == 6) {
                fObjectsDialogEnable = false;
                return null;
            }
        } else if (iObjDialogType == 1) {
            if ((currDObj == null)
                    || (
                    (currDObj.objectType == 3)
                    & (
                    (currDObj.type == 39)
                    || (currDObj.type == 40)
                    || (currDObj.type == 241)
                    || (currDObj.type == 41)
                    || (currDObj.type == 42)
                    || (currDObj.type == 47)
                    || (currDObj.type == 13)
                    || (currDObj.type == 14)
                    || (currDObj.type == 45)
                    || (currDObj.type == 46)
                    || (currDObj.type == 48)
                    || (currDObj.type == 49)
                    || (currDObj.type == 50)
                    || (currDObj.type == 51)
                    || (currDObj.type == 52)
                    || (currDObj.type == 53)
                    ) ) ) {
                fObjectsDialogEnable = false;
                return null;
            }
            if (currDObj.objectType == 3) {
                if (DObjDialogMainObject != currDObj) {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            if ((DObjDialogMainObject.state & 0xFF) == 11
                    || (DObjDialogMainObject.state & 0xFF) == 6) {
                fObjectsDialogEnable = false;
                return null;
            }
            
        }
        else if (iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
            // Award lists are rebuilt each frame from the live heroes. A kill list closes once its
            // target is gone (low state 6 or 12), an explore list when no explore award is
            // current.
            if (iObjDialogType == 3) {
                int st = DObjDialogMainObject.state & 0xFF;
                if (st == 6 || st == 1048576 || st == 12) {
                    fObjectsDialogEnable = false;
                    return null;
                }
                getListObjectsOnAwardsKill(DObjDialogMainObject);
            }
            if (iObjDialogType == 4) {
                if (Location.award2ExploreCurrent < 0) {
                    fObjectsDialogEnable = false;
                    return null;
                }
                getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
            }
            // drop listed objects that are in an excluded state
            for (ListItem lst = lstObjectsDialog; lst != null; ) {
                // The cursor advances only when nothing was removed at it.
                GameObject go = lst.getValue();
                if (go != null
                        && ((go.state & 0xFF) == 6 || (go.state & 0xFF) == 1048576 || (go.state & 0xFF) == 12)) {
                    lst.del(go);
                    lstObjectsDialog.del(go);
                } else {
                    lst = lst.next();
                }
            }
            if (lstObjectsDialog.length() == 0) {
                fObjectsDialogEnable = false;
                return null;
            }
        }
        else if (iObjDialogType == 5) {
            if ( currDObj == null ) {
                fObjectsDialogEnable = false;
                return null;
            }
            if (currDObj.objectType == 3) {
                if (DObjDialogMainObject != currDObj) {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            if ((DObjDialogMainObject.state & 0xFF) == 11
                    || (DObjDialogMainObject.state & 0xFF) == 6) {
                fObjectsDialogEnable = false;
                return null;
            }
            // The all-heroes list is rebuilt and sorted by level every frame, so it reflects
            // heroes joining or leaving.
            getListObjectsAllHeroes();
            sort(lstObjectsDialog);
        }
        else {
            fObjectsDialogEnable = false;
            return null;
        }

        // A drag (stState 2) scrolls. On release the row is (stY - top - offset) / rowH. A first
        // tap selects the row; a second tap on the same row closes the panel and returns that
        // object, and taps outside the rows return null.
        if (Game.collisionDetector(iObjDialogX, iObjDialogY, Stylus.stX, Stylus.stY, iObjDialogW, iObjDialogH, 1, 1)) {
            if (Stylus.stState == 2) {
                iObjDialogPos -= Stylus.stLastY - Stylus.stY;
            }
            
            // a tap on the already selected row confirms it
            if (Stylus.stState == 0 && Stylus.stLastState == 1) {
                int iLstSize = 0;
                int j = (Stylus.stY - iObjDialogY - iObjDialogPos) / iObjDialogSelectorH;
                DynamicObject currSel = null;
                if (iObjDialogType == 0) {
                    iLstSize = DObjDialogMainObject.lstGuest.length();
                    if (j < 0 || j >= iLstSize) return null;
                    currSel = (DynamicObject) DObjDialogMainObject.lstGuest.elementAt(j).getValue();
                    if (currSel == DObjDialogSelected) {
                        fObjectsDialogEnable = false;
                        return DObjDialogSelected;
                    }
                    DObjDialogSelected = currSel;
                } else if (iObjDialogType == 1) {
                    if (j < 0 || j >= DObjDialogMainObject.unitCount) return null;
                    currSel = DObjDialogMainObject.members[j];
                    if (currSel == DObjDialogSelected) {
                        fObjectsDialogEnable = false;
                        return DObjDialogSelected;
                    }
                    DObjDialogSelected = currSel;
                } else if (iObjDialogType == 5 || iObjDialogType == 2 || iObjDialogType == 3 || iObjDialogType == 4) {
                    iLstSize = lstObjectsDialog.length();
                    if (j < 0 || j >= iLstSize) return null;
                    currSel = (DynamicObject) lstObjectsDialog.elementAt(j).getValue();
                    if (currSel == DObjDialogSelected) {
                        fObjectsDialogEnable = false;
                        return DObjDialogSelected;
                    }
                    DObjDialogSelected = currSel;
                }
            }
        }

        return null;
    }

    /**
     * Collects the visible dynamic, non-missile objects whose animation rect meets the given rect
     * and returns their count. Types 54 to 57 are dropped when more than one object was hit, so
     * they are picked only when alone. Example: a tap over a hero and a type 56 object lists only
     * the hero and returns 1.
     */
    static int getListObjectsInRect(int rx, int ry, int rw, int rh) {

        int n = 0;
        int ns = 0;
        GameObject gObj = null;
        int x2, y2, w2, h2;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.vsblObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            if (gObj.isStaticObject()) {
                continue;
            }
            if (gObj.isMissileObject()) {
                continue;
            }
            if (
                ((gObj.type == 56))
                || (gObj.type == 54)
                || ((gObj.type == 57))
                || (gObj.type == 55)
            ) {
                ns++;
            }
            x2 = gObj.x + gObj.animation.rx;
            w2 = gObj.animation.rw;
            y2 = gObj.y + gObj.animation.ry;
            h2 = gObj.animation.rh;
            if (Game.collisionDetector(rx, ry, x2, y2, rw, rh, w2, h2)) {
                lstObjectsDialog.add(gObj);
                n++;
            }
        }
        // with several objects hit, drop these types from the list
        if (n > 1 && ns > 0) {
            for (ListItem lst = lstObjectsDialog; lst != null; ) {
                gObj = (GameObject) lst.getValue();
                if (gObj != null && (
                ((gObj.type == 56))
                        || (gObj.type == 54)
                        || ((gObj.type == 57))
                        || (gObj.type == 55)
            )) {
                    lstObjectsDialog.del(gObj);
                    n--;
                } else {
                    lst = lst.next();
                }
            }
        }
        return n;
    }

    /**
     * Lists every hero whose low state byte is not 6 or 12 and returns the count.
     */
    static int getListObjectsAllHeroes() {

        int n = 0;
        GameObject gObj = null;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            if (gObj.objectType == 1
                    && (gObj.state & 0xFF) != 6
                    && (gObj.state & 0xFF) != 1048576
                    && (gObj.state & 0xFF) != 12) {
                lstObjectsDialog.add(gObj);
                n++;
            }
        }
        return n;
    }

    /**
     * Sorts in place by level, highest first, using insertion sort on an array copy. Equal levels
     * are shifted too (<=), so their order is reversed: a5 then b5 becomes b5 then a5. A null or
     * empty list is left as it is.
     */
    static void sort(ListItem list) {
        GameObject obji, objj;
        if (list == null) {
            return;
        }
        int len = list.length();
        if (len == 0) {
            return;
        }
        GameObject list_array[] = (GameObject[]) list.copyToArray();

        // insertion sort, highest level first
        for (int indexi = 1; indexi < len; indexi++) {
            obji = list_array[indexi];
            int indexj;
            for (indexj = indexi - 1; indexj >= 0; indexj--) {
                objj = list_array[indexj];
                if (objj.level <= obji.level) {
                    list_array[indexj + 1] = objj;
                } else {
                    break;
                }
            }
            list_array[indexj + 1] = obji;
        }
        list.copyFromArray(list_array);
    }

    /**
     * Lists the heroes whose enemy is the given object, for the kill award hero list.
     */
    static int getListObjectsOnAwardsKill(GameObject gObjIn) {

        int n = 0;
        GameObject gObj = null;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            if (gObj.objectType == 1) {
                if (gObj.enemy == gObjIn) {
                    lstObjectsDialog.add(gObj);
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Lists the heroes whose flagExploreIndex equals the given award index.
     */
    static int getListObjectsOnAwardsExplore(int indexExploreAward) {

        int n = 0;
        GameObject gObj = null;
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            gObj = (GameObject) lst.getValue();
            if (gObj == null) {
                continue;
            }
            if (gObj.objectType == 1) {
                if (gObj.flagExploreIndex == indexExploreAward) {
                    lstObjectsDialog.add(gObj);
                    n++;
                }
            }
        }
        return n;
    }

	/**
	 * Lays out the brief box (two thirds of the width, half the screen high) and the task box
	 * under it (a quarter of the screen, trimmed to end above the bottom border). It measures both
	 * texts with fntAZoom, centres them through KDialog.centredText and starts the slide-in one
	 * screen height above.
	 */
	static void initBriefingDialog(String strBrief_,String strTask_){
		strBrief = strBrief_;
		strTask = strTask_;
		strHBrief = X.getProperty("sBriefHead");
		strHTask  = X.getProperty("sTaskHead");
		iBriefScrollW = Animation.getWidth(15,0);
		iBriefScrollOffset = iBriefScrollW/3;
		iBorderH = Animation.getHeight(45,1);
		iNameH = Animation.getHeight(46,0);
		iBriefX = ScreenCanvas.width/6;
		// The brief box starts two chain tiles below the top, leaving room for the chains it hangs
		// on.
		iBriefY = Animation.getHeight(3,0)*2;
		iBriefW = ScreenCanvas.width-(iBriefX<<1);
		iBriefH = ScreenCanvas.height/2;
		iBriefLength = Game.fntAZoom.getScrollTextH(strBrief, 0, 0, iBriefW-(iBriefScrollW+iBriefScrollOffset), iBriefH, 0);
		iBriefPos = 0;
		iBriefStartX = iBriefX - Animation.getWidth(4,0);
		iBriefPos = KDialog.centredText(iBriefLength,iBriefH, false);

		iTaskX = ScreenCanvas.width/6;
		iTaskY = iBriefY+iBriefH+(Animation.getHeight(3, 0)<<1);
		iTaskW = ScreenCanvas.width-(iBriefX<<1);
		iTaskH = ScreenCanvas.height>>2;
		if(iTaskY+iTaskH+(iBorderH<<1)>=ScreenCanvas.height)
			iTaskH = ScreenCanvas.height-iTaskY-(iBorderH<<1);
		iTaskLength = Game.fntAZoom.getScrollTextH(strTask, 0, 0, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH, 0);
		iTaskPos = 0;
		iTaskPos = KDialog.centredText(iTaskLength, iTaskH, false);

		iBriefOffsetY = -ScreenCanvas.height;
		iBriefOffsetStep = 0;
		iBriefOffsetSpeed = 0;
		iBriefState = 3;
	}

	static void drawBriefingDialog(Graphics g){

		// Everything is shifted by iBriefOffsetY during the slide. Chains are tiled upward from
		// the brief box to above the screen top, and between the two boxes, at one fifth and four
		// fifths of the box width.
		int tileHeight = Animation.getHeight(3,0);
		int chainX1 = iBriefX + iBriefW*1/5;
		int chainX2 = iBriefX + iBriefW*4/5;
		for(int x = iBriefOffsetY + iBriefY - tileHeight;x >= -tileHeight;x -= tileHeight){
			Animation.drawFrame(g, chainX1	, x, 3, 0);
			Animation.drawFrame(g, chainX2	, x, 3, 0);
		}
		for(int x = iBriefOffsetY + iBriefY + iBriefH;x < iBriefOffsetY+iTaskY;x += tileHeight){
			Animation.drawFrame(g, chainX1	, x, 3, 0);
			Animation.drawFrame(g, chainX2	, x, 3, 0);
		}

		drawTiledBox (g,-2,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,	iBriefH,4);

		setClip(g,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,	iBriefH);
		fillTiledBlueShadowRect (g,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,iBriefH);
		restoreClip(g);

		Animation.drawFrame(g,iBriefX+(iBriefW>>1),iBriefOffsetY+iBriefY,46,2);
		Game.fntAZoom.drawString(g, strHBrief, iBriefX+(iBriefW>>1), iBriefOffsetY+iBriefY-(iNameH>>1), 65);

		setClip(g,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,	iBriefH);
		// The returned text height replaces iBriefLength each frame; processBriefingDialog uses it
		// for the scroll limits.
		iBriefLength = Game.fntAZoom.drawTextInRect(g,strBrief,iBriefPos,iBriefStartX+iBriefScrollW+(iBriefScrollW>>2)+iBriefScrollOffset,iBriefOffsetY+iBriefY,iBriefW - (iBriefScrollW+iBriefScrollOffset), iBriefH, 0x10 | 4);
		restoreClip(g);

		// The thumb travels the box height less its own width. Example: offset -50, text 300, box
		// 150, thumb 20 give 50 * 130 / 150 = 43.
		if(iBriefLength > iBriefH){
			int iPos = -iBriefPos*(iBriefH-iBriefScrollW)/(iBriefLength-iBriefH);
			g.setColor(664120);
			g.fillRect(iBriefStartX+iBriefScrollOffset+(iBriefScrollW>>1)-(iBriefScrollW>>3)-1, iBriefOffsetY+iBriefY,iBriefScrollW>>2,iBriefH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iPos + iBriefOffsetY + iBriefY,15, 0);
		}

		drawTiledBox (g,-2,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,	iTaskH,4);

		setClip(g,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,iTaskH);
		fillTiledBlueShadowRect (g,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,iTaskH);
		restoreClip(g);

		Animation.drawFrame(g,iTaskX+(iTaskW>>1),iBriefOffsetY+iTaskY,46,2);
		Game.fntAZoom.drawString(g, strHTask, iTaskX+(iTaskW>>1), iBriefOffsetY+iTaskY-(iNameH>>1), 65);

		// The task box is clipped only when its text overflows. The matching restoreClip checks
		// the same saved condition below.
		boolean bTaskClip = iTaskLength > iTaskH;
		if(bTaskClip)
			setClip(g,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,iTaskH);

		iTaskLength = Game.fntAZoom.drawTextInRect(g,strTask,iTaskPos,iBriefStartX+iBriefScrollW+(iBriefScrollW>>2)+iBriefScrollOffset,iBriefOffsetY+iTaskY,iTaskW - (iBriefScrollW+iBriefScrollOffset), iTaskH, 0x10 | 4);
		if(bTaskClip)
			restoreClip(g);
		if(iTaskLength > iTaskH){
			int iPos = -iTaskPos*(iTaskH-iBriefScrollW)/(iTaskLength-iTaskH);
			g.setColor(664120);
			g.fillRect(iBriefStartX+iBriefScrollOffset+(iBriefScrollW>>1)-(iBriefScrollW>>3)-1, iBriefOffsetY+iTaskY,iBriefScrollW>>2,iTaskH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iPos + iBriefOffsetY + iTaskY,15, 0);
		}

	}

	/**
	 * State 4 slides the panel up by a twentieth of the screen width per frame; once fully off
	 * screen it redraws and changes the game state as chosen by iCureButton.
	 */
	static void processBriefingDialog(){
		if(iBriefState == 4){
			iBriefOffsetY -= ScreenCanvas.width/20;
			if(iBriefOffsetY + ScreenCanvas.height < 0){
				Main.libCanvas.redraw();
				if(iCureButton == 1){
					Game.state = 12;
					KDialog.initDialog(33);
					return;
				}else
				if(iCureButton == 0){
					Game.state = 12;
				}
			}
		}
		else
		if(iBriefState == 3){
			// State 3 starts the step at 1 and multiplies it by four each frame up to 50. On
			// passing 0 it drops to a quarter and is kept as the speed; each later frame subtracts
			// a quarter of that speed, so the panel overshoots, stops and returns until the next
			// step would cross 0. Example: at 30 with step 12 the offset goes 39, 45, 48, 48, 45,
			// 39, 30, 18, 3, then snaps to 0 and state 0.
			if(iBriefOffsetY <= 0){
				if(iBriefOffsetStep == 0)iBriefOffsetStep = 1;
				iBriefOffsetStep <<= 2;
				if(iBriefOffsetStep > 50){
					iBriefOffsetStep = 50;
				}
				iBriefOffsetY += iBriefOffsetStep;
				if(iBriefOffsetY > 0){
					iBriefOffsetStep >>= 2;
					iBriefOffsetSpeed = iBriefOffsetStep;
				}
			}else{
				iBriefOffsetStep -= iBriefOffsetSpeed>>2;
				if(iBriefOffsetY + iBriefOffsetStep < 0){
					iBriefOffsetY = 0;
					iBriefState = 0;
				}
				else
					iBriefOffsetY += iBriefOffsetStep;
			}
		}else{
			// Unless Location.gmButton(true) takes the touch, pressing inside a box whose text
			// overflows starts dragging it (the task box wins when both match) and release ends
			// the drag. Dragging moves the text by the stylus delta, clamped to box height minus
			// text height up to 0.
			if(!Location.gmButton(true)){
				if (Stylus.stState == 1){
					if (iBriefState == 0)
					{
						iPreState = -1;
						if(Game.collisionDetector(Stylus.stX,Stylus.stY,iBriefX,iBriefOffsetY+iBriefY,1,1,iBriefW,iBriefH) && iBriefLength > iBriefH){
							iPreState = 1;
							iBriefState = 1;
						}
						if(Game.collisionDetector(Stylus.stX,Stylus.stY,iTaskX,iBriefOffsetY+iTaskY,1,1,iTaskW,iTaskH) && iTaskLength > iTaskH){
							iPreState = 2;
							iBriefState = 2;
						}
					}
				}
				else if (Stylus.stState == 0 && Stylus.stLastState != 0)
				{
					iBriefState = 0;
				}

				if(iBriefState == 1){
					int delta = (Stylus.stY-Stylus.stLastY);
					iBriefPos += delta;
					if(iBriefH-iBriefPos > iBriefLength){
						iBriefPos = iBriefH-iBriefLength;
					}
					if(iBriefPos > 0){
						iBriefPos = 0;
					}
				}else if(iBriefState == 2){
					int delta = (Stylus.stY-Stylus.stLastY);
					iTaskPos += delta;
					if(iTaskH-iTaskPos > iTaskLength){
						iTaskPos = iTaskH-iTaskLength;
					}
					if(iTaskPos > 0){
						iTaskPos = 0;
					}
				}
			}
		}

		// After release iPreState still names the last dragged box, and while the smooth scroll
		// runs the text keeps moving by stSpeedY, clamped by KDialog.checkOffset.
		if(iPreState != -1){
			if ((iPreState==2 ? Stylus.smoothScrollInRect(iTaskX, iTaskY, iTaskW, iTaskH) : Stylus.smoothScrollInRect(iBriefX, iBriefY, iBriefW, iBriefH)) && Stylus.smoothScrollYNotEnded() )
			{
				switch(iPreState){
				case 1:
					iBriefPos -= Stylus.stSpeedY;
					iBriefPos = KDialog.checkOffset(iBriefPos, 0, iBriefH-iBriefLength);
					break;
				case 2:
					iTaskPos -= Stylus.stSpeedY;
					iTaskPos = KDialog.checkOffset(iTaskPos, 0, iTaskH-iTaskLength);
					break;
				}
			}
		}
	}

	/**
	 * The bar is two thirds of the screen wide, rounded down to whole tiles and centred. The hint
	 * box is four fifths wide and five lines high, ending one line above the bottom.
	 */
	static void initLoadingProgress(String strHint){
		iLoadingProgressTileWidth = Animation.getWidth(32,0);
		int iProgressWidth = (ScreenCanvas.width*2)/3;
		iLoadingProgressTileNum = iProgressWidth/iLoadingProgressTileWidth;
		iLoadingProgressX = (ScreenCanvas.width-iLoadingProgressTileWidth*iLoadingProgressTileNum)>>1;
		iLoadingProgressY = ((ScreenCanvas.height-Animation.getHeight(33, 0)/2)>>1);

		strLoadingHint = strHint;
		iLoadingHintW = (ScreenCanvas.width*4)/5;
		iLoadingHintH = Game.fntA.getHeight()*5;
		iLoadingHintX = (ScreenCanvas.width-iLoadingHintW)>>1;
		iLoadingHintY = ScreenCanvas.height-iLoadingHintH-Game.fntA.getHeight();
	}

	static void drawLoadingProgress(Graphics g){
		Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY,	33, 0);
		for(int i = 0,x = iLoadingProgressX;i < iLoadingProgressTileNum;i++,x+=iLoadingProgressTileWidth)
			Animation.drawFrame(g, x, iLoadingProgressY,	33, 1);
		Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*iLoadingProgressTileNum, iLoadingProgressY,	33, 2);

		// The fill length in tiles scales with the percent over the tiles between the two caps.
		// Example: 12 tiles at 50% give (10 * 50) / 100 = 5.
		int iProgressLenght = ((iLoadingProgressTileNum-2)*iLoadingProgressProcent)/100;

		Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY,	32, 0);
		for(int i = 0,x = iLoadingProgressX + iLoadingProgressTileWidth;i < iProgressLenght;i++,x+=iLoadingProgressTileWidth)
			Animation.drawFrame(g, x , iLoadingProgressY,	32, 1);
		Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*(iProgressLenght+1) , iLoadingProgressY,	32, 2);

		if(strLoadingHint!=null){
			drawTiledBox (g,0,iLoadingHintX,iLoadingHintY,iLoadingHintW,iLoadingHintH,4);
			setClip(g,iLoadingHintX,iLoadingHintY,iLoadingHintW,iLoadingHintH);
			fillTiledBlueShadowRect(g,iLoadingHintX,iLoadingHintY,iLoadingHintW,iLoadingHintH);
			Game.fntA.drawTextInRect(g, strLoadingHint, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 2 | 1);
			restoreClip(g);
		}
	}

	/**
	 * Maps a spell index 0 to 11, as returned by getMagicIdSelected, to its name property; unknown
	 * indexes are logged and give an empty string.
	 */
	static String getStringMagicName(int iInfo){
		String strHint;
		switch(iInfo){
		case 0:
			strHint = X.getProperty("sm3");
			break;
		case 1:
			strHint = X.getProperty("sm18");
			break;
		case 2:
			strHint = X.getProperty("sm19");
			break;
		case 3:
			strHint = X.getProperty("sm20");
			break;
		case 4:
			strHint = X.getProperty("sm7");
			break;
		case 5:
			strHint = X.getProperty("sm22");
			break;
		case 6:
			strHint = X.getProperty("sm23");
			break;
		case 7:
			strHint = X.getProperty("sm24");
			break;
		case 8:
			strHint = X.getProperty("sm25");
			break;
		case 9:
			strHint = X.getProperty("sm26");
			break;
		case 10:
			strHint = X.getProperty("sm27");
			break;
		case 11:
			strHint = X.getProperty("sm28");
			break;
		default:
			Main.out ("getStringMagicHelp() not found magicId="+iInfo);
			strHint = "";
			break;
		}
		return strHint;
	}

/**
 * Maps a spell index 0 to 11 to its help property, used by the magic help view; unknown indexes
 * are logged and give an empty string.
 */
static String getStringMagicHelp(int iInfo){
		String strHint;
		switch(iInfo){
		case 0:
			strHint = X.getProperty("hlpHealing");
			break;
		case 1:
			strHint = X.getProperty("hlpBlessing");
			break;
		case 2:
			strHint = X.getProperty("hlpResurrection");
			break;
		case 3:
			strHint = X.getProperty("hlpWither");
			break;
		case 4:
			strHint = X.getProperty("hlpAnimateBones");
			break;
		case 5:
			strHint = X.getProperty("hlpReanimate");
			break;
		case 6:
			strHint = X.getProperty("hlpExplore");
			break;
		case 7:
			strHint = X.getProperty("hlpInvisible");
			break;
		case 8:
			strHint = X.getProperty("hlpLighing");
			break;
		case 9:
			strHint = X.getProperty("hlpAntiMagic");
			break;
		case 10:
			strHint = X.getProperty("hlpLightingStorm");
			break;
		case 11:
			strHint = X.getProperty("hlpSupercharge");
			break;
		default:
			Main.out ("getStringMagicHelp() not found magicId="+iInfo);
			strHint = "";
			break;
		}
		return strHint;
	}

	/**
	 * Only stat rows (ids 96 to 105) react. The tap box is mirrored about the buffer centre, so it
	 * covers the whole row rather than only the value cell. Example: iBuffW 200, x 130, w 40 give
	 * oX 30 and a box from 30 to 170.
	 */
	public static String getStatShortTxt(int[] itemCoords){
		if(itemCoords[4] < 96 || itemCoords[4] > 105)return shortTxt;
		int oX = Dialog.iBuffW - itemCoords[0]-itemCoords[2];
		if(Game.collisionDetector(Stylus.stX , Stylus.stY, oX, itemCoords[1], 1, 1, Dialog.iBuffW - (oX<<1), itemCoords[3])
				&& Stylus.stLastState != 0 && Stylus.stState == 0
		)switch(itemCoords[4]){
		case 96:return X.getProperty("paStrength");
		case 97:return X.getProperty("paIntelligence");
		case 98:return X.getProperty("paArtifice");
		case 99:return X.getProperty("paVitality");
		case 100:return X.getProperty("paWillpower");
		case 101:return X.getProperty("paH2H");
		case 102:return X.getProperty("paRanged");
		case 103:return X.getProperty("paParry");
		case 104:return X.getProperty("paDodge");
		case 105:return X.getProperty("paResist");
		}
		return shortTxt;
	}

	/**
	 * Stores the string -3213 in params2 under the key built from Utils.str_bcActivateURL and
	 * returns -3213; a null params2 throws NullPointerException.
	 */
	static int lActivateURL(MIDlet midlet, Hashtable params1, String prevScene, int animID, Hashtable params2){
		params2.put(new String(Utils.str_bcActivateURL),"-3213");
		return -3213;
	}
}
