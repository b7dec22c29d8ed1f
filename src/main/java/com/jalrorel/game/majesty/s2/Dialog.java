package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

/**
 * Every field and method is static, so there is one shared set of dialog state: one current dialog
 * type, one element table and one saved clip at any moment.
 */
public class Dialog implements Const, Import, Import1
{
    public static final int DLG_TYPE_NONE = 0;
    public static final int DLG_TYPE_ENEMY = 1;
    public static final int DLG_TYPE_HERO = 2;
    public static final int DLG_TYPE_MONSTER_LAIR = 3;
    public static final int DLG_TYPE_TAX_COLLECTOR = 4;
    public static final int DLG_TYPE_BUILDING = 5;
    public static final int DLG_TYPE_MENU_BUILDINGS = 6;
    public static final int DLG_TYPE_MENU_RESEARCH = 7;
    public static final int DLG_TYPE_AWARDS_MAIN = 8;
    public static final int DLG_TYPE_AWARD_EXPLORE = 9;
    public static final int DLG_TYPE_AWARD_ATTACK = 10;
    public static final int DLG_TYPE_BUILDING_BUILD = 11;
    public static final int DLG_TYPE_INFO = 12;
    public static final int DLG_TYPE_USE_MAGIC_TO_OBJECT = 13;
    public static final int DLG_TYPE_MENU_MAGIC = 14;
    public static final int DLG_TYPE_HERO_STATS = 15;
    public static final int DLG_TYPE_MAGIC_HELP = 16;
    public static final int DLG_TYPE_MENU_BUILDINGS_HELP = 17;
    public static final int DLG_TYPE_QUEST_DESTROY = 18;
    public static final int DLG_TYPE_QUEST_DISMISS = 19;
    public static final int DLG_TYPE_BUILDING_RUINE = 20;
    /**
     * The values jump from 20 to 32, leaving 21..31 unused. MESSAGE (34) is also declared after
     * HINT (35), so these ids cannot be treated as one contiguous range.
     */
    public static final int DLG_TYPE_DEMO_MESSAGE = 32;
    public static final int DLG_TYPE_DEMO_OLD_MESSAGE = 33;
    public static final int DLG_TYPE_HINT = 35;
    public static final int DLG_TYPE_MESSAGE = 34;
    /**
     * List kinds for the objects dialog, numbered 0..4.
     */
    static final int DT_LIST_GUESTS = 0;
    static final int DT_LIST_MEMBERS = 1;
    static final int DT_LIST_OBJECTS_SELECT = 2;
    static final int DT_LIST_OBJECTS_AWARD_KILL = 3;
    static final int DT_LIST_OBJECTS_AWARD_EXPLORE = 4;
    /**
     * Maximum number of elements a dialog can hold at once; it matches the row count of iElements
     * and strElementParam.
     */
    private static final int ELEMENTS_COUNT_MAX = 32;
    public static final int ET_NONE = 0;
    public static final int ET_BUILD = 245;
    public static final int ET_KEY_HELP = 1;
    public static final int ET_KEY_EXIT = 2;
    public static final int ET_KEY_NEXT = 3;
    public static final int ET_KEY_PREV = 4;
    public static final int ET_KEY_ICON = 5;
    public static final int ET_FIELD_HERO_LEVEL = 6;
    public static final int ET_FIELD_HERO_LIFE = 7;
    public static final int ET_FIELD_HERO_EXP = 8;
    public static final int ET_FIELD_GOLD = 9;
    public static final int ET_FIELD_DEAD_GOLD = 10;
    public static final int ET_FIELD_HERO_WEAPON_LEVEL = 11;
    public static final int ET_FIELD_HERO_ARMOR_LEVEL = 12;
    public static final int ET_KEY_HERO_STATS = 13;
    public static final int ET_KEY_HERO_INVENTORY = 14;
    public static final int ET_KEY_HERO_MAGIC = 15;
    public static final int ET_KEY_USE_MAGIC_TO = 16;
    public static final int ET_KEY_DISMISS = 17;
    public static final int ET_KEY_AWARD_TO = 18;
    public static final int ET_KEY_RIGHT_EMPTY = 19;
    public static final int ET_KEY_RIGHT_DECOR = 20;
    public static final int ET_KEY_BACK2MAIN = 21;
    public static final int ET_KEY_BACK2MAGIC = 22;
    public static final int ET_FIELD_TEXT_SCROLLED = 23;
    public static final int ET_FIELD_RECRUIT = 24;
    public static final int ET_KEY_RECRUIT = 25;
    public static final int ET_FIELD_RECRUIT_ALT = 26;
    public static final int ET_KEY_RECRUIT_ALT = 27;
    public static final int ET_KEY_GUESTS = 28;
    public static final int ET_KEY_MEMBERS = 29;
    public static final int ET_KEY_ALARM = 30;
    public static final int ET_KEY_FRENZY = 31;
    public static final int ET_FIELD_UPGRADE_WEAPON = 32;
    public static final int ET_FIELD_UPGRADE_ARMOR = 33;
    public static final int ET_KEY_UPGRADE_WEAPON = 34;
    public static final int ET_KEY_UPGRADE_ARMOR = 35;
    public static final int ET_FIELD_RESEARCH_MARKET = 36;
    public static final int ET_KEY_RESEARCH_MARKET = 37;
    public static final int ET_FIELD_RESEARCH_LIBRARY = 38;
    public static final int ET_KEY_RESEARCH_LIBRARY = 39;
    public static final int ET_KEY_BUILDINGS = 40;
    public static final int ET_FIELD_UPGRADE = 41;
    public static final int ET_KEY_UPGRADE = 42;
    public static final int ET_KEY_MENU_BUILDINGS = 43;
    public static final int ET_FIELD_MARKET_DAY = 44;
    public static final int ET_KEY_MARKET_DAY = 45;
    public static final int ET_KEY_BACK2MENU_BUILDINGS = 46;
    public static final int ET_KEY_AWARD_CANCEL = 47;
    public static final int ET_KEY_AWARDS = 48;
    public static final int ET_KEY_AWARD_ATTACK = 49;
    public static final int ET_KEY_AWARD_EXPLORE = 50;
    public static final int ET_FIELD_AWARD_VALUE = 51;
    public static final int ET_KEY_AWARD_PLUS = 52;
    public static final int ET_KEY_AWARD_MINUS = 53;
    public static final int ET_KEY_AWARD_HEROES = 54;
    public static final int ET_KEY_AWARD_DELETE = 55;
    public static final int ET_FIELD_AWARD_ATTACK_DEF_VALUE = 56;
    public static final int ET_KEY_AWARD_ATTACK_DEF_PLUS = 57;
    public static final int ET_KEY_AWARD_ATTACK_DEF_MINUS = 58;
    public static final int ET_FIELD_AWARD_EXPLORE_DEF_VALUE = 59;
    public static final int ET_KEY_AWARD_EXPLORE_DEF_PLUS = 60;
    public static final int ET_KEY_AWARD_EXPLORE_DEF_MINUS = 61;
    public static final int ET_KEY_AWARD_SET = 62;
    /**
     * The twelve spell keys take the consecutive values 64..75, so the n-th spell key in this list
     * is 64 + n. For example, LIGHTNING_BOLT is 64 + 8 = 72. Value 63 is unused.
     */
    public static final int ET_KEY_MAGIC_HEALING_PLAYER = 64;
    public static final int ET_KEY_MAGIC_BLESSING_PLAYER = 65;
    public static final int ET_KEY_MAGIC_RESURRETION_PLAYER = 66;
    public static final int ET_KEY_MAGIC_WITHER_PLAYER = 67;
    public static final int ET_KEY_MAGIC_ANIMATE_BONES_PLAYER = 68;
    public static final int ET_KEY_MAGIC_REANIMATE_PLAYER = 69;
    public static final int ET_KEY_MAGIC_EXPLORE_PLAYER = 70;
    public static final int ET_KEY_MAGIC_INVISIBLE_PLAYER = 71;
    public static final int ET_KEY_MAGIC_LIGHTNING_BOLT_PLAYER = 72;
    public static final int ET_KEY_MAGIC_ANTIMAGIC_PLAYER = 73;
    public static final int ET_KEY_MAGIC_LIGHTNING_STORM_PLAYER = 74;
    public static final int ET_KEY_MAGIC_SUPERCHARGE_PLAYER = 75;
    public static final int ET_FIELD_TAX_COLL_DELIVERY = 80;
    public static final int ET_KEY_TAX_COLL_DELIVERY_INC = 81;
    public static final int ET_KEY_TAX_COLL_DELIVERY_DEC = 82;
    public static final int ET_FIELD_TAX_COLL_COLLECT = 83;
    public static final int ET_KEY_TAX_COLL_COLLECT_INC = 84;
    public static final int ET_KEY_TAX_COLL_COLLECT_DEC = 85;
    public static final int ET_FIELD_TAX_COLL_GOLD = 86;
    public static final int ET_STAT_STRENGTH = 96;
    public static final int ET_STAT_INTELLIGENCE = 97;
    public static final int ET_STAT_ARTIFICE = 98;
    public static final int ET_STAT_VITALITY = 99;
    public static final int ET_STAT_WILLPOWER = 100;
    public static final int ET_STAT_H2H = 101;
    public static final int ET_STAT_RANGED = 102;
    public static final int ET_STAT_PARRY = 103;
    public static final int ET_STAT_DODGE = 104;
    public static final int ET_STAT_RESIST = 105;
    /**
     * ARMOR and WEAPON are declared in swapped order. By value the stat keys run 96..110 without a
     * gap, with WEAPON at 106 and ARMOR at 107.
     */
    public static final int ET_STAT_ARMOR = 107;
    public static final int ET_STAT_WEAPON = 106;
    public static final int ET_STAT_OTHER = 108;
    public static final int ET_STAT_CASTS = 109;
    public static final int ET_STAT_EFFECTS = 110;
    /**
     * The generic answer keys sit together at 240..244, with ET_BUILD at 245. They are far above
     * every other ET_ value, so they cannot collide with screen-specific element ids.
     */
    public static final int ET_KEY_CANCEL = 243;
    public static final int ET_KEY_YES = 240;
    public static final int ET_KEY_OK = 242;
    public static final int ET_KEY_NO = 241;
    public static final int ET_KEY_BACK = 244;
    /**
     * Brief screen states run 0..4. iBriefState starts at STATE_BRIEF_NONE.
     */
    static final int STATE_BRIEF_NONE = 0;
    static final int STATE_BRIEF_HISTORY_SCROLL = 1;
    static final int STATE_BRIEF_TASK_SCROLL = 2;
    static final int STATE_BRIEF_OPEN = 3;
    static final int STATE_BRIEF_CLOSE = 4;
    /**
     * Selects which hero-stats page typeStatistic shows: parameters, inventory or magic.
     */
    private static final int STATS_TYPE_PARAMETERS = 0;
    private static final int STATS_TYPE_INVENTORY = 1;
    private static final int STATS_TYPE_MAGIC = 2;
    public static final int _DD_ICONS_OBJECT_INFO = 0;
    public static final int _DD_ICONS_OBJECT_INVENTORY = 1;
    public static final int _DD_ICONS_OBJECT_MAGIC = 2;
    public static final int _DD_ICONS_OBJECT_MONEY = 3;
    public static final int _DD_ICONS_OBJECT_MONEY_BIG = 4;
    public static final int _DD_ICONS_OBJECT_BUILDINGS = 5;
    public static final int _DD_ICONS_OBJECT_GUESTS = 6;
    public static final int _DD_ICONS_OBJECT_MEMBERS = 7;
    public static final int _DD_ICONS_OBJECT_AWARD_ATTACK = 8;
    public static final int _DD_ICONS_OBJECT_AWARD_EXPLORE = 9;
    public static final int _DD_ICONS_OBJECT_FRENZY = 10;
    public static final int _DD_ICONS_OBJECT_RESEARCH = 11;
    public static final int _DD_ICONS_OBJECT_ALARM = 12;
    public static final int _DD_ICONS_OBJECT_AWARD_HEROES_ATTACK = 13;
    public static final int _DD_ICONS_OBJECT_AWARD_HEROES_EXPLORE = 14;
    public static final int _DD_ICONS_OBJECT_AWARDS = 15;
    /**
     * Equal to _DD_ICONS_OBJECT_AWARDS. Together with DELETE_AWARD_EXPLORE it fills slots 15-16,
     * between the minus and cancel triples of the button group below.
     */
    public static final int _DD_ICONS_DELETE_AWARD_ATTACK = 15;
    public static final int _DD_ICONS_DELETE_AWARD_EXPLORE = 16;
    public static final int _DD_ICONS_CANCEL_G = 17;
    public static final int _DD_ICONS_CANCEL_Y = 18;
    public static final int _DD_ICONS_CANCEL_R = 19;
    /**
     * These numbers overlap the _DD_ICONS_OBJECT_ group above; for example, OK_G and OBJECT_MONEY
     * are both 3. An index therefore means nothing without knowing which group it comes from.
     * Within this group, each button has three variants (G, Y, R) in consecutive slots: plus 0-2,
     * ok 3-5, upgrade 6-8, list 9-11, minus 12-14, cancel 17-19.
     */
    public static final int _DD_ICONS_OK_G = 3;
    public static final int _DD_ICONS_OK_Y = 4;
    public static final int _DD_ICONS_OK_R = 5;
    public static final int _DD_ICONS_PLUS_G = 0;
    public static final int _DD_ICONS_PLUS_Y = 1;
    public static final int _DD_ICONS_PLUS_R = 2;
    public static final int _DD_ICONS_MINUS_G = 12;
    public static final int _DD_ICONS_MINUS_Y = 13;
    public static final int _DD_ICONS_MINUS_R = 14;
    public static final int _DD_ICONS_UPGRADE_G = 6;
    public static final int _DD_ICONS_UPGRADE_Y = 7;
    public static final int _DD_ICONS_UPGRADE_R = 8;
    public static final int _DD_ICONS_LIST_G = 9;
    public static final int _DD_ICONS_LIST_Y = 10;
    public static final int _DD_ICONS_LIST_R = 11;
    static int iObjDialogSelectorH;
    private static int panelW;
    private static int panelH;
    private static int nextH;
    private static int nextW;
    private static int prevW;
    private static int prevH;
    private static int prevX;
    private static int prevY;
    private static int nextX;
    private static int nextY;
    private static Image imgBuffer;
    private static Graphics gBuffer;
    /**
     * Compile-time constant: code guarded by it is always taken, and any else branch is never
     * reached.
     */
    public static final boolean USE_BACK_BUFFER = true;
    public static boolean drawItemDialogDecor = false;
    static String strTextArea;
    static Image imgTextArea;
    static int iTextAreaX;
    static int iTextAreaY;
    static int iTextAreaW;
    static int iTextAreaH;
    static int iTextAreaStep;

    private static int listHeroesField;
    static final int _ID = 4;
    static final int _RW = 2;
    static final int _RY = 1;
    /**
     * Column indexes into an iElements row: x, y, w and h at 0..3, the element id at 4, and the
     * animation id at 5.
     */
    static final int _RX = 0;
    static final int _RH = 3;
    /**
     * Column 6 is shared with _ANI_FRAME, and column 7 (_TXT_LEN) with _ICO_ID. A row can hold
     * either the text meaning or the animation/icon meaning of these columns, not both, because
     * writing one overwrites the other.
     */
    static final int _TXT_POS = 6;
    static final int _TXT_LEN = 7;
    static final int _ICO_ID = 7;
    static final int _ANI_ID = 5;
    static final int _ANI_FRAME = 6;
    private static String strBrief;
    private static String strHBrief;
    static int iBriefLength;
    private static String strTask;
    private static String strHTask;
    static int iTaskLength;
    public static final byte[] defParam0 = { 116, 114, 111, 108, 108 };
    public static final byte[] defParam1 = { 103, 111, 108, 101, 109 };
    private static int iLoadingProgressX;
    private static int iLoadingProgressY;

    private static boolean smallDecor;

    private static int icoX;
    private static int icoY;
    private static int icoW;
    private static int icoH;
    private static int hegStep;
    private static int hegFieldH;
    private static int hegFieldY;
    private static int hegFieldW;
    private static int bbWidth;
    private static String bbHeader;
    private static String bbText;
    private static int bbOffsetX;
    private static int clipH;
    private static int clipW;
    private static int clipY;
    private static int clipX;

    private static int armorAreaY;
    private static int armorY;
    private static int awardField;
    private static int awardField1;
    private static int awardField2;
    private static int awardField3;
    private static int awardField4;
    private static int bbInfoY;
    private static int bbKeyDX;
    private static int bbKeyH;
    private static int bbKeyW;
    private static int bbYMinus;
    private static int chainH;
    private static int collectField;
    /**
     * The object the open dialog shows. It can be null for some dialog types.
     */
    static DynamicObject currDObj;
    private static int deliveryField;
    private static int dodgeY;
    private static int hpH;
    private static int iBorderH;
    static int iBriefH;
    static int iBriefPos;
    static int iBriefScrollOffset;
    static int iBriefScrollW;
    static int iBriefStartX;
    static int iBriefW;
    static int iBriefX;
    static int iBriefY;
    // iBuffX, iBuffY, iBuffW, iBuffH: the dialog's buffer rectangle. Drawing code works relative to its top-left corner.
    static int iBuffH;
    static int iBuffW;
    static int iBuffX;
    static int iBuffY;
    static int iBuildingNumX;
    static int iChestX;
    static int iChestY;
    static int iDaysNumX;
    static int iHeroesNumX;
    static int iHeroesNumY;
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
    static int iTaskH;
    static int iTaskPos;
    static int iTaskW;
    static int iTaskX;
    static int iTaskY;
    private static int icoAnimFrame;
    private static int icoAnimId;
    private static int keyGroupY;
    // keyUpgradeY, keyProgressY1 and keyProgressY2 use -1 to mean the row is not shown.
    private static int keyProgressY1;
    private static int keyProgressY2;
    private static int keyUpgradeY;
    /**
     * Compile-time constant.
     */
    public static final boolean oneClickForSelectMenuItem = true;
    /**
     * Compile-time constant false, so code guarded by it is never taken.
     */
    public static final boolean openAllMagic = false;
    static Animation progressAnim;
    static Animation progressEffectAnim;
    private static int resistY;
    public static String shortTxt;
    /**
     * Page selector for dialog type 15. Only 0, 1 and 2 draw content.
     */
    private static int typeStatistic;
    static Animation upgradeEffectReadyAnim;
    /**
     * The last magic message, restored when the magic dialog opens from element 22.
     */
    private static String lastShortTxt = "";
    /**
     * Holds the last text drawn. It is compared by reference, not by contents, to notice when a
     * different text arrives, which restarts scrolling from the top.
     * Static fields are initialised in declaration order and shortTxt has no initialiser, so this
     * starts as null. It copies the reference once at class load and does not follow later
     * assignments to shortTxt.
     */
    private static String shortTxtPtr = Dialog.shortTxt;
    private static boolean shortTxtActionMove = false;
    private static int shortTxtTimer = 0;
    private static int shortTxtOffsetY = 0;
    private static int shortTxtMoveY = 0;
    /**
     * The element rows used by processDialog. Only the first iElementCount rows count.
     */
    static int[][] iElements;
    private static String[] strElementParam;
    static int iElementCount;
    private static int statStrength;
    private static int statIntelligence;
    private static int statArtifice;
    private static int statVitality;
    private static int statWillPower;
    private static int statH2H;
    private static int statRanged;
    private static int statParry;
    private static int statDodge;
    private static int statResist;
    private static int invWeapon;
    private static int invArmor;
    private static int invOther;
    private static int invCasts;
    private static int invEffects;
    private static int invW;
    private static int invH;
    private static int invW2;
    private static int invH2;
    static int iMenuPos;   // положение меню: для плавной прокрутки
    static int iMenuSel;      // выбранный пункт меню
    static int iMenuClickCount;
    static int iMenuStepY;
    static int iMenuSelectBuildingID;
    static int iDialogType;
    static boolean fObjectsDialogEnable;
    static ListItem lstObjectsDialog;
    static int iObjDialogX;
    static int iObjDialogY;
    static int iObjDialogW;
    static int iObjDialogH;
    static int iObjDialogPos;
    static DynamicObject DObjDialogSelected;
    static DynamicObject DObjDialogMainObject;
    static int iBriefOffsetY;
    static int iBriefOffsetStep;
    static int iBriefOffsetSpeed;
    public static int iCureButton;
    public static int iBriefState;
    private static int iPreState;
    private static String strLoadingHint;
    private static int iLoadingProgressTileNum;
    private static int iLoadingProgressTileWidth;
    static int iLoadingProgressProcent;
    private static int iLoadingHintX;
    private static int iLoadingHintY;
    private static int iLoadingHintW;
    private static int iLoadingHintH;

    static {
        // Each row is one dialog element, and the 32 rows match ELEMENTS_COUNT_MAX. That constant
        // is not used here, so changing it alone does not resize this table or strElementParam.
        // Columns 0..7 are addressed through the _RX.._ICO_ID index constants.
        Dialog.iElements = new int[32][8];
        // Parallel to iElements: entry i belongs to element row i, so both arrays must keep the
        // same length.
        Dialog.strElementParam = new String[32];
        Dialog.iElementCount = 0;
        Dialog.statStrength = 0;
        Dialog.statIntelligence = 0;
        Dialog.statArtifice = 0;
        Dialog.statVitality = 0;
        Dialog.statWillPower = 0;
        Dialog.statH2H = 0;
        Dialog.statRanged = 0;
        Dialog.statParry = 0;
        Dialog.statDodge = 0;
        Dialog.statResist = 0;
        Dialog.invWeapon = 0;
        Dialog.invArmor = 0;
        Dialog.invOther = 0;
        Dialog.invCasts = 0;
        Dialog.invEffects = 0;
        Dialog.invW = 0;
        Dialog.invH = 0;
        Dialog.invW2 = 0;
        Dialog.invH2 = 0;
        Dialog.iMenuPos = 0;
        // -1 means no menu entry is selected yet. Menu positions start at 0, so 0 cannot serve as
        // the empty marker.
        Dialog.iMenuSel = -1;
        // Starts at -1, so the click counter reads as "no click yet" until a menu entry is
        // actually clicked.
        Dialog.iMenuClickCount = -1;
        Dialog.iMenuStepY = 0;
        // -1 marks that no building is chosen in the building menu.
        Dialog.iMenuSelectBuildingID = -1;
        // Starts as DLG_TYPE_NONE (0), so no dialog is open after class load.
        Dialog.iDialogType = 0;
        Dialog.fObjectsDialogEnable = false;
        Dialog.lstObjectsDialog = null;
        Dialog.iObjDialogX = 0;
        Dialog.iObjDialogY = 0;
        Dialog.iObjDialogW = 0;
        Dialog.iObjDialogH = 0;
        Dialog.iObjDialogPos = 0;
        Dialog.iObjDialogSelectorH = 0;
        Dialog.DObjDialogSelected = null;
        Dialog.DObjDialogMainObject = null;
        Dialog.iBriefOffsetY = 0;
        Dialog.iBriefOffsetStep = 0;
        Dialog.iBriefOffsetSpeed = 0;
        // -1 means no cure button is assigned.
        Dialog.iCureButton = -1;
        // Starts as STATE_BRIEF_NONE (0).
        Dialog.iBriefState = 0;
        // -1 lies outside the STATE_BRIEF_ range 0..4, so it never equals a real brief state until
        // one has been stored.
        Dialog.iPreState = -1;
        Dialog.strLoadingHint = null;
        Dialog.iLoadingProgressX = 0;
        Dialog.iLoadingProgressY = 0;
        Dialog.iLoadingProgressTileNum = 0;
        Dialog.iLoadingProgressTileWidth = 0;
        Dialog.iLoadingProgressProcent = 0;
        Dialog.iLoadingHintX = 0;
        Dialog.iLoadingHintY = 0;
        Dialog.iLoadingHintW = 0;
        Dialog.iLoadingHintH = 0;
    }

    /**
     * Saves the current clip into shared static fields before narrowing it. A second setClip
     * before restoreClip overwrites the saved values, so the outer clip is lost.
     */
    static void setClip(final Graphics g, final int x, final int y, final int w, final int h) {
        Dialog.clipX = g.getClipX();
        Dialog.clipY = g.getClipY();
        Dialog.clipW = g.getClipWidth();
        Dialog.clipH = g.getClipHeight();
        g.setClip(x, y, w, h);
    }

    /**
     * Puts back only the clip saved by the most recent setClip. Calls must pair one-to-one and
     * must not nest, and the same Graphics must be passed to both.
     */
    static void restoreClip(final Graphics g) {
        g.setClip(Dialog.clipX, Dialog.clipY, Dialog.clipW, Dialog.clipH);
    }


	private static void drawProgressBar(Graphics g, int iX, int iY, int iWidth, int iType, int iCamPro, int iCamMax) {
		// A zero maximum returns before anything is drawn, which keeps the division below from
		// dividing by zero.
		if(iCamMax == 0) return;
		
		// The filled width is proportional to progress; for example, width 100, progress 30 and
		// max 120 give 25.
		int iBarW = iWidth * iCamPro / iCamMax;
		int iAniId = 0;
		int iAniFrame = 1;
		
		switch(iType)
		{
			case 0:
				iAniId = 43;
				iAniFrame = 0;
			break;
			
			case 1:
				iAniId = 43;
				iAniFrame = 1;
			break;
			
			case 2:
				iAniId = 41;
				iAniFrame = 0;
			break;
			
			case 3:
				iAniId = 41;
				iAniFrame = 1;
			break;
			
			// An unknown type draws nothing and leaves the clip untouched.
			default: return;
		}
		
		// clip to the filled part, tiles span the full bar width
		setClip(g, iX-(iWidth>>1), 0, iBarW, g.getClipHeight());
		int iStepW = Animation.getWidth(iAniId, iAniFrame);
		for(int i = iX-(iWidth>>1), iTo = iX + (iWidth>>1); i < iTo; i+=iStepW) {
			Animation.drawFrame(g, i, iY, iAniId, iAniFrame);
		}
		restoreClip(g);
	}

	static void drawTiledBarHCenter(Graphics g, int x, int y, int w, int aniID) {
		int stepW = Animation.getWidth(aniID, 1);
		// The clip stops the last middle tile from running past x + w. The caps are drawn after
		// the clip is restored so they are never cut off.
		setClip(g, x, 0, w, g.getClipHeight());
		for(int i = x; i < x + w; i += stepW)
			Animation.drawFrame(g, i, y, aniID, 1);

		restoreClip(g);
		Animation.drawFrame(g, x, y, aniID, 0);
		Animation.drawFrame(g, x + w, y, aniID, 2);
	}

	static void drawTiledBox(Graphics g, int x, int y, int w, int h, int aniID) {
		drawTiledBox(g, -1, x, y, w, h, aniID);
	}

	// iType: -2 draws only the border, -1 fills with tiles, any other value is a fill color
	static void drawTiledBox(Graphics g, int iType, int iX, int iY, int iWidth, int iHeight, int iAnimId) {
		Animation.drawFrame(g, iX, iY, iAnimId, 0);
		Animation.drawFrame(g, iX + iWidth, iY, iAnimId, 2);
		Animation.drawFrame(g, iX, iY + iHeight, iAnimId, 6);
		Animation.drawFrame(g, iX + iWidth, iY + iHeight, iAnimId, 8);
		
		int iStepW = Animation.getWidth(iAnimId, 1);
		int iStepH = 0;
		// This clips horizontally only, so the top and bottom edge tiles are cut at the box width
		// but keep their full height.
		setClip(g, iX, 0, iWidth, g.getClipHeight());
		for(int i = iX, iTo = i + iWidth; i < iTo; i += iStepW) {
			Animation.drawFrame(g, i, iY, iAnimId, 1);
			Animation.drawFrame(g, i, iY + iHeight, iAnimId, 7);
		}
		restoreClip(g);
		
		iStepH = Animation.getWidth(iAnimId, 3);
		setClip(g, 0, iY, g.getClipWidth(), iHeight);
		for(int i = iY, iTo = i + iHeight; i < iTo; i += iStepH) {
			Animation.drawFrame(g, iX, i, iAnimId, 3);
			Animation.drawFrame(g, iX + iWidth, i, iAnimId, 5);
		}
		restoreClip(g);
		
		switch (iType) {
			case -2:
				break;
	
			case -1:
				setClip(g, iX, iY, iWidth, iHeight);
				iStepW = Animation.getWidth(iAnimId, 4);
				iStepH = Animation.getWidth(iAnimId, 4);
				for(int i = iY, iTo = i + iHeight; i < iTo; i += iStepH)
					for(int j = iX, jTo = j + iWidth; j < jTo; j += iStepW)
						Animation.drawFrame(g, j, i, iAnimId, 4);
	
				restoreClip(g);
				break;
	
			// Only values other than -1 and -2 reach here, so those two packed colors can never be
			// used as fill colors.
			default:
				setClip(g, iX, iY, iWidth, iHeight);
				g.setColor(iType);
				g.fillRect(iX, iY, iWidth, iHeight);
				restoreClip(g);
				break;
		}
	}
	
	static void fillTiledBlueShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
		fillTiledShadowRect(g, 0, ix, iy, iw, ih);
	}

	private static void fillTiledRedShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
		fillTiledShadowRect(g, 1, ix, iy, iw, ih);
	}

	private static void fillTiledShadowRect(Graphics g, int colorTheme, int ix, int iy, int iw, int ih) {
		int wStep = Animation.getWidth(65, 0);
		int hStep = Animation.getHeight(65, 0);
		for (int y = iy; y < iy + ih; y += hStep) {
			for (int x = ix; x < ix + iw; x += wStep) {
				Animation.drawFrame(g, x, y, 65, colorTheme);
			}
		}

		// The borders are drawn after the fill so they lie on top of it. The fill itself is not
		// clipped and can overrun the rectangle by up to one tile.
		for (int y = iy; y < iy + ih; y += hStep) {
			Animation.drawFrame(g, ix, y, 73, 1);
			Animation.drawFrame(g, ix + iw, y, 73, 2);
		}

		for (int x = ix; x < ix + iw; x += wStep) {
			Animation.drawFrame(g, x, iy, 73, 0);
			Animation.drawFrame(g, x, iy + ih, 73, 3);
		}
	}
	
	static void initGlobalDialog() {
		// The layout is computed only on the first call, from the screen size at that moment.
		// Later calls change nothing.
		if(imgBuffer == null) {
			if (ScreenCanvas.width < ScreenCanvas.height) {
				// In portrait the buffer is centered and takes two thirds of the width; a 240-wide
				// screen gives x 40 and width 160. Its height leaves room for the text strip
				// below.
				iBuffX = ScreenCanvas.width/6;
				iBuffY = 0;
				iBuffW = (ScreenCanvas.width*2)/3;
				iBuffH = ScreenCanvas.height - Animation.getHeight(66, 0);
			} else {
				iBuffX = 0;
				iBuffY = 0;
				iBuffW = ScreenCanvas.width/3;
				// In landscape the buffer takes the left third but is never narrower than frame 4
				// of animation 58 plus two border widths.
				if(iBuffW < Animation.getWidth(58, 4) + (Animation.getWidth(63, 1)<<1))
					iBuffW = Animation.getWidth(58, 4) + (Animation.getWidth(63, 1)<<1);
				iBuffH = ScreenCanvas.height;
			}
			imgBuffer = Image.createImage(iBuffW, iBuffH);
			gBuffer = imgBuffer.getGraphics();
			
			int[] rect = Animation.getRect(53, 0);
			iRightKeyAreaUpW = rect[2];
			iRightKeyAreaUpH = rect[3]*2;
			iRightKeyAreaUpX = iBuffW;
			iRightKeyAreaUpY = 0;

			iRightKeyAreaDownW = rect[2];
			iRightKeyAreaDownH = rect[3]*3;
			iRightKeyAreaDownX = iBuffW;
			iRightKeyAreaDownY = iBuffH - iRightKeyAreaDownH;

			iKeyCancelX = 0;
			iKeyCancelY = ScreenCanvas.height - Animation.getHeight(22, 0);
			iKeyCancelW = Animation.getWidth(22, 0);
			iKeyCancelH = Animation.getHeight(22, 0);
			
			iKeyOkX = ScreenCanvas.width - Animation.getWidth(27, 0);
			iKeyOkY = ScreenCanvas.height - Animation.getHeight(27, 0);
			iKeyOkW = Animation.getWidth(27, 0);
			iKeyOkH = Animation.getHeight(27, 0);
			
			rect = Animation.getRect(26, 0);
			// Rect offsets are added to a screen edge: menu at top right, castle at bottom right,
			// magic at bottom left and screenshot at bottom center.
			iKeyMenuX = ScreenCanvas.width+rect[0];
			iKeyMenuY = rect[1];
			iKeyMenuW = rect[2];
			iKeyMenuH = rect[3];

			rect = Animation.getRect(23, 0);
			iKeyCastleX = ScreenCanvas.width+rect[0];
			iKeyCastleY = ScreenCanvas.height+rect[1];
			iKeyCastleW = rect[2];
			iKeyCastleH = rect[3];
			
			rect = Animation.getRect(24, 0);
			iKeyMagicX = rect[0];
			iKeyMagicY = ScreenCanvas.height+rect[1];
			iKeyMagicW = rect[2];
			iKeyMagicH = rect[3];

			rect = Animation.getRect(28, 0);
			iKeyScreenShotX = (ScreenCanvas.width >> 1)+rect[0];
			iKeyScreenShotY = ScreenCanvas.height+rect[1];
			iKeyScreenShotW = rect[2];
			iKeyScreenShotH = rect[3];

			int i;
			if (ScreenCanvas.width < ScreenCanvas.height) {
				iTextAreaW = ScreenCanvas.width;
				iTextAreaH = Animation.getHeight(66, 0);
				iTextAreaX = 0;
				iTextAreaY = ScreenCanvas.height-iTextAreaH;
				iTextAreaStep = Animation.getWidth(66, 0);
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for(i = 0; i < iTextAreaW; i += iTextAreaStep) {
					Animation.drawFrame(g, i, 0, 66, 0);
				}
			} else {
				iTextAreaW = ScreenCanvas.width - iBuffW;
				iTextAreaH = Animation.getHeight(66, 0);
				iTextAreaX = iBuffX + iBuffW;
				iTextAreaY = ScreenCanvas.height - iTextAreaH;
				iTextAreaStep = Animation.getWidth(66, 0);
				// The strip image is pre-tiled at full width before the area is narrowed. This
				// leaves imgTextArea wider than iTextAreaW.
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for(i = 0; i < iTextAreaW; i += iTextAreaStep) {
					Animation.drawFrame(g, i, 0, 66, 0);
				}
				// The text area is narrowed to clear the right key area and the castle key, and
				// shifted right past the key area.
				iTextAreaW -= iRightKeyAreaUpW + iKeyCastleW;
				iTextAreaX += iRightKeyAreaUpW;
			}

			i=0;
			int iCorrectW = Animation.getWidth(25601, i);
			
			int wText = Game.fntA.stringWidth(" 999999") + iCorrectW;
			int wHeroes = Animation.getWidth(25603, 0) + Game.fntA.stringWidth(" 99/99");
			int wBuilding = Animation.getWidth(25600, 0) + Game.fntA.stringWidth(" 99/99");
			int wDays = Animation.getWidth(25602, 0) + Game.fntA.stringWidth(" 9999");
			int wStep = ScreenCanvas.width - (iBuffW + iRightKeyAreaUpW + iKeyMenuW);
			// The free width is split into five equal gaps around the four status items; 300 free
			// pixels and 250 of items give a gap of 10.
			wStep = (wStep - (wText) - (wHeroes+wBuilding+wDays))/5;

			int iCurX = iBuffW+iRightKeyAreaUpW + wStep;
			// If the items do not fit beside the buffer, they are laid out across the screen
			// between two menu-key widths instead.
			if(wStep <= 0) {
				wStep = (ScreenCanvas.width - (iKeyMenuW<<1));
				wStep = (wStep - (wText) - (wHeroes+wBuilding+wDays))/5;
				iCurX = iKeyMenuW + wStep;
			}

			iHeroesNumY = iChestY = Animation.getRect(25601, 0)[3] - (Animation.getHeight(25601, 0)>>1);

			// Each number starts right after its icon. The next icon starts after that number's
			// widest text plus one gap.
			iHeroesNumX = iCurX + Animation.getWidth(25603, 0);
			iBuildingNumX = iHeroesNumX + (Game.fntA.stringWidth(" 99/99") + wStep) + Animation.getWidth(25600, 0);
			iChestX = iBuildingNumX + (Game.fntA.stringWidth(" 99/99")  + wStep) + Animation.getWidth(25601, 0);
			iDaysNumX = iChestX + (Game.fntA.stringWidth(" 999999")  + wStep) + Animation.getWidth(25602, 0);

			// The objects dialog sits under the menu key, twice its width, and spans down to the
			// castle key.
			iObjectsDialogX = iKeyMenuX - iKeyMenuW;
			iObjectsDialogY = iKeyMenuY+iKeyMenuH;
			iObjectsDialogW = iKeyMenuW<<1;
			iObjectsDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;

			progressAnim = new Animation(35);
			progressEffectAnim = new Animation(36);
			upgradeEffectReadyAnim = new Animation(71);
		}
	}

	// shifts all element coordinates by the buffer offset
	private static void correctElementsCoords() {
		// This must run once per element set, because a second pass would add the buffer offset
		// again.
		for(int i = 0; i < iElementCount; i++) {
			iElements[i][0] += iBuffX;
			iElements[i][1] += iBuffY;
		}
	}

	/**
	 * The layers go fill, shadow edges, side borders and then corners, so each later layer covers
	 * the one before.
	 */
	private static void initBackGroundDialog(Graphics g, int colorTheme) {
		setClip(g, 0, 0, iBuffW, iBuffH);
		
		int stepW = Animation.getWidth(65, 0), stepH = Animation.getHeight(65, 0);
		for(int i = 0; i < iBuffH; i += stepH) {
			for(int j = 0; j < iBuffW; j += stepW) {
				Animation.drawFrame(g, j, i, 65, colorTheme);
			}
		}
		
		for(int i = 0; i < iBuffH; i += stepH) {
			Animation.drawFrame(g, 0, i, 73, 1);
			Animation.drawFrame(g, iBuffW, i, 73, 2);
		}
		
		for(int i = 0; i < iBuffW; i += stepW) {
			Animation.drawFrame(g, i, 0, 73, 0);
			Animation.drawFrame(g, i, iBuffH, 73, 3);
		}
		
		stepH = Animation.getHeight(63, 1);
		for(int i = 0; i < iBuffH; i += stepH) {
			Animation.drawFrame(g, 0, i, 63, 1);
			Animation.drawFrame(g, iBuffW, i, 63, 4);
		}

		Animation.drawFrame(g, 0, 0, 63, 0);
		Animation.drawFrame(g, iBuffW, 0, 63, 3);
		Animation.drawFrame(g, 0, iBuffH, 63, 2);
		Animation.drawFrame(g, iBuffW, iBuffH, 63, 5);

		restoreClip(g);
	}

	/**
	 * Row iElementCount must exist with at least eight entries: x, y, w, h, id and three params.
	 */
	private static void addElement(int x, int y, int w, int h, int id, int param1, int param2, int param3) {
		iElements[iElementCount][0] = x;
		iElements[iElementCount][1] = y;
		iElements[iElementCount][2] = w;
		iElements[iElementCount][3] = h;
		iElements[iElementCount][4] = id;
		iElements[iElementCount][5] = param1;
		iElements[iElementCount][6] = param2;
		iElements[iElementCount][7] = param3;
		iElementCount++;
	}

    // The routine that paints the current dialog into the buffer.
    // Clipping, progress bars, tiled boxes and dialog backgrounds are drawn by helpers declared above.

	private static void drawBufferDialog(Graphics g) {
		// Translate only when drawing somewhere other than the buffer itself. Everything below
		// uses buffer-local coordinates with (0,0) at the dialog's top-left, so on screen the
		// origin is moved to (iBuffX, iBuffY) first. The test must match the one at the end, or
		// the origin drifts by that offset on every paint.
		if (g != gBuffer) {
			g.translate(iBuffX, iBuffY);
		}
		
		switch (iDialogType) {
		case 1: {
			// The object's group, less one, picks the background variant, and anything above 2
			// falls back to 1. Group 1 gives 0, group 3 gives 2, and group 5 gives 1.
			int color = currDObj.group - 1;
			if(color > 2) color = 1;
			initBackGroundDialog(g, color);
			
			color = 42;
			// The chain loop below steps by this height, so frame 0 of animation 42 must have a
			// positive height.
			chainH = Animation.getHeight(color, 0);
			
			// Two chains run from the top down to the field, each an eighth of the field width
			// inside its edge. With iBuffW=240 and hegFieldW=160 they are at x=60 and x=180.
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			
			if(currDObj.type == 15) {
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
			}

			// hegWW is the span between the two end caps of the field. The middle tile is repeated
			// across it, and the last tile may run past the span.
			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 6);			
			// The clip limits the repeated tiles to the span between the caps, so the last tile
			// cannot paint over the right cap. With hegWW=140 and a 32-pixel step, five tiles
			// start at 0, 32, 64, 96 and 128, and only 12 pixels of the last one show.
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 5);
				i += hegWStep;
			}
			
			// Restore before the progress bar, which extends beyond the tile clip.
			restoreClip(g);
			// The bar is centred and inset by hegStep on each side. With hegFieldW=160 and
			// hegStep=4 it is 152 wide, centred hpH/2 + hegStep below the field top.
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 100, 100);
			
			//resists			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), resistY - (panelH >> 1), panelW, panelH, 44);
			Game.fntA.drawString(g, X.getProperty("kResist"), (iBuffW >> 1) - (panelW >> 1), resistY, 68);
			int resist = currDObj.resist;
			// Values above 100 are shown as 100. The label sits at the panel's left edge and the
			// number at its right edge, on the same row.
			if(resist > 100) resist = 100;
			Game.fntA.drawString(g, String.valueOf(resist), (iBuffW >> 1) + (panelW >> 1), resistY, 72);
			
			//dodge			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), dodgeY - (panelH >> 1), panelW, panelH, 44);
			Game.fntA.drawString(g, X.getProperty("kDodge"), (iBuffW >> 1) - (panelW >> 1), dodgeY, 68);
			int dodge = currDObj.dodge;
			if(dodge > 100) dodge = 100;
			Game.fntA.drawString(g, String.valueOf(dodge), (iBuffW >> 1) + (panelW >> 1), dodgeY, 72);
			
			//armor			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), armorY - (panelH >> 1), panelW, panelH, 44);
			Game.fntA.drawString(g, X.getProperty("kArmor"), (iBuffW >> 1) - (panelW >> 1), armorY, 68);
			// The row labelled with the armor key shows the parry value, capped the same way.
			int parry = currDObj.parry;
			if(parry > 100) parry = 100;
			Game.fntA.drawString(g, String.valueOf(parry), (iBuffW >> 1) + (panelW >> 1), armorY, 72);
			break;
		}
		case 2: {
			
			initBackGroundDialog(g, 0);
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			// This type looks up its icon from the object type on every paint. The other types
			// draw whatever icoAnimId and icoAnimFrame already hold.
			icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
			icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
			
			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			Game.fntA.drawString(g, X.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);

			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);

			int hegWW = hegFieldW - Animation.getWidth(42, 1) - Animation.getWidth(42, 3);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 1);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 3);
			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 2);
				i += hegWStep;
			}
			
			restoreClip(g);
			int progressW = hegFieldW - (hegStep << 1);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 100, 100);
			// The second bar sits one bar height plus one more hegStep below the first. With
			// hpH=10 and hegStep=4, the centres are at hegFieldY+9 and hegFieldY+22.
			drawProgressBar(g, iBuffW >> 1, hegFieldY + hpH + (hpH >> 1) + (hegStep << 1), progressW, 2, 100, 100);
			
			Animation.drawFrame(g, (iBuffW / 3), armorAreaY, 39, 0);
			Animation.drawFrame(g, iBuffW - (iBuffW / 3), armorAreaY, 39, 2);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) , keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 1);
			// In Java, + binds tighter than <<, so this is (bbKeyDX + bbKeyW) * 2, the third key
			// slot. Slot n sits at bbOffsetX + bbKeyDX/2 + n*(bbKeyDX + bbKeyW), and its icon is
			// half a key width further right. With bbOffsetX=10, bbKeyDX=8, bbKeyW=40, the slots
			// are at 14, 62 and 110, and the icons at 34, 82 and 130.
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 2);
			break;
		}
		case 3: {
			// These four object types take background variant 2, and all others take 1.
			if(currDObj.type == 29 ||
					currDObj.type == 76 ||
					currDObj.type == 27 ||
					currDObj.type == 28){
				initBackGroundDialog(g, 2);
			}else{
				initBackGroundDialog(g, 1);
			}
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);

			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 6);			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 5);
				i += hegWStep;
			}
			
			restoreClip(g);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 100, 100);
				
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
			String str = GameDialog.getStringHelp(currDObj.type);
			// measure the text first, then draw it centred vertically in the panel
			int textH = Game.fntM.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
			// The text is drawn only when it fits the panel. If textH exceeds panelH, the panel
			// stays empty rather than showing clipped text. With panelH=60 and textH=36, the text
			// starts 12 pixels below bbInfoY.
			if(panelH >= textH) {
				Game.fntM.drawTextInRect(g,  str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
			}		
			
			break;
		}
		case 4: {
			initBackGroundDialog(g, 0);
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
			
			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 6);			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 5);
				i += hegWStep;
			}
			
			restoreClip(g);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 100, 100);
			
			// Each separator is drawn one pixel above its text row.
			Animation.drawFrame(g, (iBuffW >> 1), deliveryField - 1, 33, 0);	
			Game.fntM.drawString(g, X.getProperty("pDelivery"), iBuffW >> 1, deliveryField, 33);
			
			Animation.drawFrame(g, (iBuffW >> 1), collectField - 1, 33, 0);	
			Game.fntM.drawString(g, X.getProperty("pCollect"), iBuffW >> 1, collectField, 33);
		
			break;
		}
		case 5: {
			initBackGroundDialog(g, 0);
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			// This type draws its header art bbYMinus pixels above the buffer top. The title text
			// still starts at y=0.
			Animation.drawFrame(g, (iBuffW >> 1), -bbYMinus, 57, 0);
			
			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), -bbYMinus, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), -bbYMinus, 57, 6);
			
			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			// smallDecor swaps the cap and tile frames to 7, 8 and 9. The span width is still
			// taken from frames 4 and 6.
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, smallDecor?7:4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, smallDecor?9:6);			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, smallDecor?7:4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, smallDecor?8:5);
				i += hegWStep;
			}
			
			restoreClip(g);
			int progressW = hegFieldW - (hegStep << 1);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 100, 100);
			// A value of -1 means the row is absent. The same holds for keyProgressY1,
			// keyProgressY2, bbInfoY and keyGroupY below.
			if(keyUpgradeY != -1) {
				Animation.drawFrame(g, (iBuffW >> 1), keyUpgradeY - 1, 33, 0);	
			}
			
			if(keyProgressY1 != -1 || keyProgressY2 != -1) {
				if(keyProgressY1 != -1) {
					Animation.drawFrame(g, (iBuffW >> 1), keyProgressY1 - 1, 33, 0);	
				}
				// Types 41 and 33 never show the second progress separator.
				if(keyProgressY2 != -1 &&
						currDObj.type != 41 &&
						currDObj.type != 33) {
					Animation.drawFrame(g, (iBuffW >> 1), keyProgressY2 - 1, 33, 0);	
				}
				
				if(currDObj.type == 32) {
					// Icons for type 32 are placed from the rectangle of frame 1 of animation 33.
					// They are offset from each progress row by r[0], r[1] and half of r[3].
					int[] r = Animation.getRect(33, 1);
					Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), keyProgressY1 + r[1] + (r[3] >> 1), 70, 5);
					Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), keyProgressY2 + r[1] + (r[3] >> 1), 70, 15);
				}
			}
			
			if(bbInfoY != -1) {
				drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
				String str = GameDialog.getStringHelp(currDObj.type);
				int textH = Game.fntM.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
				if(panelH >= textH) {
					Game.fntM.drawTextInRect(g,  str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
				}	
			}
			
			if(keyGroupY != -1) {
				switch (currDObj.type) {
				// Type 32 shows only the third key slot.
				case 32:
					Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
					Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 7);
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
				{
					if(currDObj.type == 39 ||
							currDObj.type == 41 ||
							currDObj.type == 7 ||
							currDObj.type == 37) {
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1), keyGroupY, 40, 0);
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 6);
					}
					// Every type in this group except 39 and 41 shows the third key slot.
					if(currDObj.type != 39 &&
							currDObj.type != 41) {
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 7);
					}
					break;
				}
				default:
					break;
				}
			}
			break;
		}
		// These types paint only the background. Their content is drawn elsewhere.
		case 6:
		case 7:
			initBackGroundDialog(g, 0);
			break;
		case 8: {
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);
			Animation.drawFrame(g,  icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, X.getProperty("hAws"), iBuffW >> 1, 0, 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField1 - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField2 - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField3 - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField4 - 1, 33, 0);
			
			// Of the four award rows, only the first and third get an icon.
			int[] r = Animation.getRect(33, 1);
			Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), awardField1 - 1,
					70, 8);
			
			Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), awardField3 - 1,
					70, 9);
			
			break;
		}
		case 9:
		case 10: {
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			// Location.awardIsExplore selects both the title key and the row icon (frame 14 for
			// explore, 13 for kill).
			Game.fntA.drawString(g, X.getProperty(Location.awardIsExplore ? "hAwExpl" : "hAwKill"), iBuffW >> 1, 0, 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), listHeroesField - 1, 33, 0);
			int[] r = Animation.getRect(33, 1);
			int ani_frame = Location.awardIsExplore ? 14 : 13;
			Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), listHeroesField + r[1] + (r[3] >> 1), 70, ani_frame);
			
			ani_frame = 17;
			
			// The key slots here use animation 69, not 70. Frame 17 goes in the third slot and
			// frame 3 in the first.
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 69, ani_frame);
			
			ani_frame = 3;
			
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) , keyGroupY, 40, 0);
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1) , keyGroupY + (bbKeyH >> 1), 69, ani_frame);
			
			break;
		}
		case 11:
		case 12:
		case 16:
		case 17:
		case 20:
			initBackGroundDialog(g, 0);
			
			// Only 11, 12 and 20 get the chain-and-field header. 16 and 17 get the banner from
			// animation 59.
			if (iDialogType == 11 || iDialogType == 12 || iDialogType == 20) {
				chainH = Animation.getHeight(42, 0);
				
				for (int i = 0; i < hegFieldY; i += chainH) {
					Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
					Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
				}
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

				if (currDObj != null ) {
					Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
				} else {
					Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), 51, 0);
				}
				if (currDObj != null) {
					Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
				}
				
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
				
				int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
				
				Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 7);
				Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 9);
				setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 7), 0, hegWW, iBuffH);
				int hegWStep = Animation.getWidth(42, 2);
				int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
				for (int ii = 0; ii < hegWW; ii += hegWStep) {
					Animation.drawFrame(g, i, hegFieldY, 42, 8);
					i += hegWStep;
				}
				
				restoreClip(g);
				int progressW = hegFieldW - (hegStep << 1);
				drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 100, 100);
			} else if (iDialogType == 16) {
				Animation.drawFrame(g, iBuffW >> 1, 0, 59, 0);
				Game.fntA.drawString(g, X.getProperty("kUMagic"), iBuffW >> 1, 0, 17);
			} else if (iDialogType == 17) {
				Animation.drawFrame(g, iBuffW >> 1, 0, 59, 0);
				// Type 17 takes its title from the selected building ID, not from currDObj.
				Game.fntA.drawString(g, GameDialog.getTypeName(iMenuSelectBuildingID), iBuffW >> 1, 0, 17);
			}
			
			// The bbText panel is shared by all five types and is skipped when bbInfoY is -1.
			if(bbInfoY != -1) {
				drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
				int textH = Game.fntM.drawTextInRect(null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
				if(panelH >= textH) {
					Game.fntM.drawTextInRect(g,  bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
				}
			}
			break;
		case 13:
		case 14:
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 59, 0);
			Game.fntA.drawString(g, X.getProperty("kUMagic"), iBuffW >> 1, 0, 17);	
			
			break;
		case 15: 
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);
			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			Game.fntA.drawString(g, X.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
			
			// typeStatistic selects the page: 0 for attributes, 1 for inventory, 2 for casts and
			// effects. Any other value leaves only the header.
			if(typeStatistic == 0) {
				int[] r = Animation.getRect(62, 0);
				// All attribute labels share one x, derived from the rectangle of frame 0 of
				// animation 62.
				int xText = (iBuffW >> 1) + r[0] + (r[3] >> 1);
				
				Animation.getRect(62, 1);
				
				// Each row draws frame 0, then the label, then frame 1. Frame 1 goes last so that
				// it lies over the label.
				Animation.drawFrame(g, iBuffW >> 1, statStrength, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pStrength"), xText, statStrength, 68);
				Animation.drawFrame(g, iBuffW >> 1, statStrength, 62, 1);
								
				Animation.drawFrame(g, iBuffW >> 1, statIntelligence, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pIntelligence"), xText, statIntelligence, 68);
				Animation.drawFrame(g, iBuffW >> 1, statIntelligence, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statArtifice, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pArtifice"), xText, statArtifice, 68);
				Animation.drawFrame(g, iBuffW >> 1, statArtifice, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statVitality, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pVitality"), xText, statVitality, 68);
				Animation.drawFrame(g, iBuffW >> 1, statVitality, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statWillPower, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pWillpower"), xText, statWillPower, 68);
				Animation.drawFrame(g, iBuffW >> 1, statWillPower, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statH2H, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pH2H"), xText, statH2H, 68);
				Animation.drawFrame(g, iBuffW >> 1, statH2H, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statRanged, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pRanged"), xText, statRanged, 68);
				Animation.drawFrame(g, iBuffW >> 1, statRanged, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statParry, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pParry"), xText, statParry, 68);
				Animation.drawFrame(g, iBuffW >> 1, statParry, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statDodge, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pDodge"), xText, statDodge, 68);
				Animation.drawFrame(g, iBuffW >> 1, statDodge, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statResist, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pResist"), xText, statResist, 68);
				Animation.drawFrame(g, iBuffW >> 1, statResist, 62, 1);
				
			} else if(typeStatistic == 1) {
				// Section titles are raised by half the height of frame 1 of animation 45 above
				// each section top. A height of 20 lifts them 10 pixels.
				int nameTextY = Animation.getHeight(45, 1) >> 1;
				//weapons
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invWeapon, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snWeapon"), iBuffW >> 1, invWeapon - nameTextY, 65);
				
				//armors
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invArmor, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invArmor, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snArmor"), iBuffW >> 1, invArmor - nameTextY, 65);				
				
				//other stuff
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invOther, invW, invH2, 44);
				Animation.drawFrame(g, iBuffW >> 1, invOther, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snThings"), iBuffW >> 1, invOther - nameTextY, 65);				
			} else if(typeStatistic == 2) {
				int nameTextY = Animation.getHeight(45, 1) >> 1;
				//hero casts
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invCasts, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invCasts, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snCasts"), iBuffW >> 1, invCasts - nameTextY, 65);
				
				//hero effects
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invEffects, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invEffects, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snEffects"), iBuffW >> 1, invEffects - nameTextY, 65);
			}
			break;
		case 18:
		case 19: {
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 59, 0);
			// Types 18 and 19 draw the bbHeader and bbText strings, and always show the first and
			// third key slots.
			Game.fntA.drawString(g, bbHeader, iBuffW >> 1, 0, 17);
			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
			int textH = Game.fntM.drawTextInRect(null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
			if(panelH >= textH) {
				Game.fntM.drawTextInRect(g,  bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
			}
			
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1), keyGroupY, 40, 0);
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1),  keyGroupY + (bbKeyH >> 1), 69, 3);
			
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1),  keyGroupY + (bbKeyH >> 1), 69, 17);
			break;
		}
		default:
			break;
		}
		// Undo the translation set at the top under the same condition. Types that draw nothing
		// still pass through here, so no branch may return early.
		if (g != gBuffer) {
			g.translate(-iBuffX, -iBuffY);
		}
	}

    /*
     * Builds the hero, hero-stats and tax-collector dialogs as element lists over an iBuffW by iBuffH
     * buffer. Rects from Animation.getRect are read as x, y, width, height.
     */

	private static void initHeroDialog(DynamicObject dObj) {
		iDialogType = 2;
		currDObj = dObj;
		// Resetting the count starts a new element list, so each init rebuilds the whole layout.
		iElementCount = 0;

		bbOffsetX = Animation.getWidth(63, 0);
		bbWidth = iBuffW - 2 * bbOffsetX;

		int[] rect = Animation.getRect(57, 1);
		// Frame x offsets are relative to the buffer's horizontal centre, so half the buffer width
		// is added.
		icoX = rect[0] + (iBuffW >> 1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		int[] rect1 = Animation.getRect(57, 3);
		prevX = rect1[0] + (iBuffW >> 1);
		prevY = rect1[1];
		prevW = rect1[2];
		prevH = rect1[3];
		int[] rect2 = Animation.getRect(57, 6);
		nextX = rect2[0] + (iBuffW >> 1);
		nextY = rect2[1];
		nextW = rect2[2];
		nextH = rect2[3];

		int[] rect3 = Animation.getRect(57, 0);
		// The content starts 2 pixels below the header frame's bottom edge.
		int headerY = rect3[1] + rect3[3] + 2;

		hegFieldY = headerY;
		hegFieldW = Animation.getRect(33, 0)[2];
		hegFieldH = Animation.getRect(42, 1)[3];

		hpH = Animation.getRect(43, 0)[3];
		// The field holds two bars and one text line with four equal gaps between them. Example:
		// field 60, bars 10, font 12 gives (60 - 20 - 12) >> 2 = 7. A field smaller than its
		// contents makes the step negative.
		hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;// divide
																		// to
																		// 4
		Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH
				+ "; Game.fntA.getHeight():" + Game.fntA.getHeight());

		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		addElement(icoX, icoY, icoW, icoH, 5,
				icoAnimId, 0, icoAnimFrame);// portrait

		int[] rect6 = Animation.getRect(57, 1);
		int icoSmallX = (iBuffW >> 1) + rect6[0] + rect6[2];
		// Anchored at the portrait's right edge, an eighth of its height above its bottom.
		int icoSmallY = rect6[1] + rect6[3] - (rect6[3] >> 3);

		addElement(icoSmallX, icoSmallY, 0, 0, 6, 0, 0, 0);
		addElement(prevX, prevY, prevW, prevH,
				4, 57, 0, 3); // back
							// btn
		addElement(nextX, nextY, nextW, nextH,
				3, 57, 0, 6); // next
							// btn

		int y = hegFieldY + hegFieldH;

		int progressW = hegFieldW - (hegStep << 1);

		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep,
				progressW, 0, 7,
				0, 0, 0);// health
		// This is the centre of the second bar: one full bar, half of this one, and two gaps.
		addElement(iBuffW >> 1, hegFieldY + hpH + (hpH >> 1) + (hegStep << 1),
				progressW, 0, 8,
				0, 0, 0);// energy

		int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
		// This is the centre of the text line: both bars, three gaps and half the font height.
		addElement(iBuffW >> 1, hegFieldY + (hpH << 1) + hegStep * 3
				+ (Game.fntA.getHeight() >> 1), goldWIcon, 0, 9, 0, 0, 0);

		int y2 = (Animation.getHeight(39, 0) >> 1) + y;

		y += Animation.getHeight(39, 0);

		keyGroupY = y;

		y += Animation.getHeight(40, 0);

		// spread the remaining height evenly between the armor area and the keys
		int by = iBuffH - y;
		// The spare height becomes three equal steps: the armor row moves down one step and the
		// keys two, leaving one below. If the content overflows, by is negative and both rows move
		// up.
		int step = by / 3;
		int add = step;
		y2 += add;
		add += step;
		keyGroupY += add;
		armorAreaY = y2;

		int[] armor = Animation.getRect(39, 1);
		int armorSlotX = iBuffW / 3 + armor[0];
		int armorSlotY = y2 + armor[1];
		addElement(armorSlotX, armorSlotY, armor[2], armor[3],
				11, 0, 0, 0);
		armorSlotX = iBuffW - iBuffW / 3 + armor[0];
		armorSlotY = y2 + armor[1];
		addElement(armorSlotX, armorSlotY, armor[2], armor[3],
				12, 0, 0, 0);

		bbKeyW = Animation.getWidth(40, 0);
		bbKeyH = Animation.getHeight(40, 0);
		// The three keys share the spare width in equal gaps, with half a gap before the first
		// key. Example: width 200, key 50 gives 16, so keys start at 8, 74 and 140 past bbOffsetX.
		bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
		addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH,
				13, 40, 0, 0);
		addElement(bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY,
				bbKeyW, bbKeyH, 14,
				40, 0, 1);
		// Java binds + tighter than <<, so this shifts the sum, giving a 2 * (bbKeyDX + bbKeyW)
		// offset for the third key.
		addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1),
				keyGroupY, bbKeyW, bbKeyH, 15,
				40, 0, 2);

		int iSideY = 0;
		int[] rectw = Animation.getRect(53, 0);
		// Side pieces sit at x = iBuffW, stacked down from the top and, further on, up from
		// iBuffH, each one frame (53, 0) high.
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				2,
				50, 0, 0);
		iSideY += rectw[3];

		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				1,
				51, 0, 0);
		iSideY += rectw[3];

		// sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				54, 0, 0);
		
		// bottom beg. side Pos
		iSideY = iBuffH - rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				17,
				49, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				18,
				55, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				16,
				56, 0, 0);
		
		// bottom sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				52, 0, 0);

		// This stays after the last addElement and before drawing, so every element is in the list
		// when the buffer is drawn.
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	/**
	 * typeStats selects the page: 0 stats, 1 inventory, 2 casts and effects. Any other value adds
	 * only the portrait, the buttons and the sides.
	 */
	private static void initHeroStatsDialog(DynamicObject dObj, int typeStats) {

		iDialogType = 15;

		typeStatistic = typeStats;
		currDObj = dObj;
		iElementCount = 0;

		bbOffsetX = Animation.getWidth(63, 0);
		bbWidth = iBuffW - 2 * bbOffsetX;

		int[] rect = Animation.getRect(57, 1);
		icoX = rect[0] + (iBuffW >> 1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		int[] rect1 = Animation.getRect(57, 3);
		prevX = rect1[0] + (iBuffW >> 1);
		prevY = rect1[1];
		prevW = rect1[2];
		prevH = rect1[3];
		int[] rect2 = Animation.getRect(57, 6);
		nextX = rect2[0] + (iBuffW >> 1);
		nextY = rect2[1];
		nextW = rect2[2];
		nextH = rect2[3];

		int[] rect3 = Animation.getRect(57, 0);
		int headerY = rect3[1] + rect3[3] + 2;
		
		int y = headerY;

		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		addElement(icoX, icoY, icoW, icoH, 5,
				icoAnimId, 0, icoAnimFrame);// portrait

		int[] rect6 = Animation.getRect(57, 1);
		int icoSmallX = (iBuffW >> 1) + rect6[0] + rect6[2];
		int icoSmallY = rect6[1] + rect6[3] - (rect6[3] >> 3);
		addElement(icoSmallX, icoSmallY, 0, 0,
				6, 0, 0, 0);
		addElement(prevX, prevY, prevW, prevH,
				4, 57, 0, 3); // back
							// btn
		addElement(nextX, nextY, nextW, nextH,
				3, 57, 0, 6); // next
							// btn

		 switch (typeStats) {
		 case 0: { // stats

		 int statModul;
		 statModul = Animation.getHeight(62, 0);

		 statStrength = y + (statModul >> 1);
		 y += statModul;
		 
		 statIntelligence = y + (statModul >> 1);
		 y += statModul;

		 statArtifice = y + (statModul >> 1);
		 y += statModul;

		 statVitality = y + (statModul >> 1);
		 y += statModul;

		 statWillPower = y + (statModul >> 1);
		 y += statModul;

		 statH2H = y + (statModul >> 1);
		 y += statModul;

		 statRanged = y + (statModul >> 1);
		 y += statModul;

		 statParry = y + (statModul >> 1);
		 y += statModul;

		 statDodge = y + (statModul >> 1);
		 y += statModul;
		
		 statResist = y + (statModul >> 1);
		 y += statModul;
		
		 break;
		 }

		 case 1: { // inventory

			 int nameH = Animation.getHeight(45, 0);
			 int statModul = Animation.getHeight(44, 0);
		
			 invW = invW2 = bbWidth - 2 * statModul;
		
			 invH = statModul + 2 * Game.fntA.getHeight()
					 + nameH;
			 invH2 = statModul + 5 * Game.fntA.getHeight()
					 + nameH;
		
			 invWeapon = y + nameH;
			 y += invH;
		
			 invArmor = y + nameH;
			 y += invH;

			 invOther = y + nameH;
			 y += invH2;

			 // This drops whole text lines from the last box until its bottom is above the screen
			 // height. y shrinks by the same amount, so the spacing below sees the reduced height.
			 while (invOther + invH2 >= ScreenCanvas.height) {
				 y -= Game.fntA.getHeight();
				 invH2 -= Game.fntA.getHeight();
			 }
			 // Sizes so far were outer sizes used to advance y. From here they become inner sizes:
			 // a statModul margin on each side and the name header are removed. Example: bbWidth
			 // 200, statModul 10 leaves 160.
			 invW -= (statModul << 1);
			 invW2 -= (statModul << 1);
			 invH -= statModul + nameH;
			 invH2 -= statModul + nameH;
			
			break;
		}
		case 2: { // casts and effects
			int nameH = Animation.getHeight(45, 0);
			int statModul = Animation.getHeight(44, 0);
	
			invW = invW2 = bbWidth - 2 * statModul;
	
			// The space below the header, less two text lines, is split evenly between the casts
			// box and the effects box.
			int y2 = iBuffH - y - (Game.fntA.getHeight() << 1);

			invH = invH2 = y2 >> 1;

			invCasts = y + nameH;
			y += invH;

			invEffects = y + nameH;
			y += invH;

			invW -= (statModul << 1);
			invW2 -= (statModul << 1);
			invH -= statModul + nameH;
			invH2 -= statModul + nameH;

			break;
		}
		}

		// spread the remaining height evenly between the fields
		switch (typeStats) {
		case 0: { // stats

			// The range is cut into 15 steps. The first five stats take 1 to 5 steps, then 3 extra
			// steps separate the second group, which takes 9 to 13. The last 2 steps stay below.
			// Integer division leaves any remainder at the bottom.
			int step = (iBuffH - y) / 15;
			int add = step;
			statStrength += add;
			add += step;
			statIntelligence += add;
			add += step;
			statArtifice += add;
			add += step;
			statVitality += add;
			add += step;
			statWillPower += add;
			add += step;
			add += step * 3;
			statH2H += add;
			add += step;
			statRanged += add;
			add += step;
			statParry += add;
			add += step;
			statDodge += add;
			add += step;
			statResist += add;

			break;
		}
		case 1: { // inventory
			// Four steps: weapon moves 1, armor 2, other 3, with one step left at the bottom.
			int step = (iBuffH - y) / 4;
			int add = step;
			invWeapon += add;
			add += step;
			invArmor += add;

			add += step;
			invOther += add;
			break;
		}
		case 2: { // casts and effects
			int step = (iBuffH - y) / 3;
			int add = step;
			invCasts += add;
			add += step;
			invEffects += add;
			break;
		}
		}
		switch (typeStats) {

		case 0: { // stats

			int[] rect7 = Animation.getRect(62, 0);
			int label_STRENGTH_Y = (iBuffW >> 1) + rect7[0];
			int label_STRENGTH_X = label_STRENGTH_Y + (rect7[3] >> 1);

			int[] rect8 = Animation.getRect(62, 1);
			addElement((iBuffW >> 1) + rect8[0], statStrength + rect8[1],
					rect8[2], rect8[3], 96, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statIntelligence + rect8[1],
					rect8[2], rect8[3], 97, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statArtifice + rect8[1],
					rect8[2], rect8[3], 98, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statVitality + rect8[1],
					rect8[2], rect8[3], 99, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statWillPower + rect8[1],
					rect8[2], rect8[3], 100, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statH2H + rect8[1], rect8[2],
					rect8[3], 101, 0, 0, 0);
			addElement((iBuffW >> 1) + rect8[0], statRanged + rect8[1],
					rect8[2], rect8[3], 102, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statParry + rect8[1],
					rect8[2], rect8[3], 103, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statDodge + rect8[1],
					rect8[2], rect8[3], 104, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statResist + rect8[1],
					rect8[2], rect8[3], 105, 0,
					0, 0);
			
			break;
		}

		case 1: { // inventory
			addElement((iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH,
					106, 0, 0, 0);
			addElement((iBuffW >> 1) - (invW >> 1), invArmor, invW, invH,
					107, 0, 0, 0);
			addElement((iBuffW >> 1) - (invW >> 1), invOther, invW, invH2,
					108, 0, 0, 0);
			break;
		}
		case 2: { // casts and effects
			addElement((iBuffW >> 1) - (invW >> 1), invCasts, invW, invH,
					109, 0, 0, 0);
			addElement((iBuffW >> 1) - (invW >> 1), invEffects, invW, invH,
					110, 0, 0, 0);
			break;
		}
		}

		int iSideY = 0;
		int[] rectw = Animation.getRect(53, 0);
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				21,
				47, 0, 0);
		iSideY += rectw[3];

		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				1,
				51, 0, 0);
		iSideY += rectw[3];

		// sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				54, 0, 0);
		// bottom beg. side Pos
		iSideY = iBuffH - rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				17,
				49, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				18,
				55, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				16,
				56, 0, 0);
		// bottom sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				52, 0, 0);
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void initTaxCollectorDialog(DynamicObject dObj) {
		iDialogType = 4;
		currDObj = dObj;
		iElementCount = 0;

		bbOffsetX = Animation.getWidth(63, 0);
		bbWidth = iBuffW - 2 * bbOffsetX;

		int[] rect = Animation.getRect(57, 1);
		icoX = rect[0] + (iBuffW >> 1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		int[] rect1 = Animation.getRect(57, 3);
		prevX = rect1[0] + (iBuffW >> 1);
		prevY = rect1[1];
		prevW = rect1[2];
		prevH = rect1[3];
		int[] rect2 = Animation.getRect(57, 6);
		nextX = rect2[0] + (iBuffW >> 1);
		nextY = rect2[1];
		nextW = rect2[2];
		nextH = rect2[3];

		int[] rect3 = Animation.getRect(57, 0);
		int headerY = rect3[1] + rect3[3] + 2;

		hegFieldY = headerY;
		hegFieldW = Animation.getRect(33, 0)[2];

		// Only a health bar is added here, yet the gold line below still reserves a second bar
		// row, so its position matches the hero dialog's.
		hegFieldH = Animation.getRect(42, 4)[3];

		// each bar have his own size - it's more comfort now
		hpH = Animation.getRect(43, 0)[3];

		hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;// divide
																		// to
																		// 4

		Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH
				+ "; Game.fntA.getHeight():" + Game.fntA.getHeight());

		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		addElement(icoX, icoY, icoW, icoH, 5,
				icoAnimId, 0, icoAnimFrame);// portrait

		int[] rect6 = Animation.getRect(57, 1);
		int icoSmallX = (iBuffW >> 1) + rect6[0] + rect6[2];
		int icoSmallY = rect6[1] + rect6[3] - (rect6[3] >> 3);
		addElement(icoSmallX, icoSmallY, 0, 0,
				6, 0, 0, 0);
		addElement(prevX, prevY, prevW, prevH,
				4, 57, 0, 3); // back
							// btn
		addElement(nextX, nextY, nextW, nextH,
				3, 57, 0, 6); // next
							// btn
		
		int y = hegFieldY + hegFieldH;

		int progressW = hegFieldW - (hegStep << 1);
		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep,
				progressW, 0, 7,
				0, 0, 0);// health

		int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
		addElement(iBuffW >> 1, hegFieldY + (hpH << 1) + hegStep * 3
				+ (Game.fntA.getHeight() >> 1), goldWIcon, 0, 9, 0, 0, 0);

		deliveryField = (Animation.getHeight(33, 0) >> 1) + y;
		y += Animation.getHeight(33, 0);
		collectField = (Animation.getHeight(33, 0) >> 1) + y;
		
		y += Animation.getHeight(33, 0);
		
		// spread the remaining height evenly between both fields
		int by = iBuffH - y;
		// Three equal steps: delivery moves down one, collect two.
		int step = by / 3;
		int add = step;
		
		deliveryField += add;
		add += step;
		
		collectField += add;
		
		//delivery items
		
		int[] delivery = Animation.getRect(33, 1);
		addElement((iBuffW >> 1) + delivery[0], deliveryField + delivery[1], delivery[2], delivery[3],
				80, 69, 0, 0);
		int[] deliveryBtn = Animation.getRect(38, 0);
		addElement((iBuffW >> 1) + deliveryBtn[0], deliveryField + deliveryBtn[1], deliveryBtn[2], deliveryBtn[3],
				82, 69, 0, 12);
		int[] deliveryIco = Animation.getRect(37, 0);
		addElement((iBuffW >> 1) + deliveryIco[0], deliveryField + deliveryIco[1], deliveryIco[2], deliveryIco[3],
				81, 69, 0, 0);
		//collect items
		
		int[] collect = Animation.getRect(33, 1);
		addElement((iBuffW >> 1) + collect[0], collectField + collect[1], collect[2], collect[3],
				83, 69, 0, 0);
		int[] collectBtn = Animation.getRect(38, 0);
		addElement((iBuffW >> 1) + collectBtn[0], collectField + collectBtn[1], collectBtn[2], collectBtn[3],
				85, 69, 0, 12);
		int[] collectIco = Animation.getRect(37, 0);
		addElement((iBuffW >> 1) + collectIco[0], collectField + collectIco[1], collectIco[2], collectIco[3],
				84, 69, 0, 0);

		int iSideY = 0;
		int[] rectw = Animation.getRect(53, 0);
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				2,
				50, 0, 0);
		iSideY += rectw[3];

		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				1,
				51, 0, 0);
		iSideY += rectw[3];

		// sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				54, 0, 0);

		// bottom beg. side Pos
		iSideY = iBuffH - rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				18,
				55, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				16,
				56, 0, 0);

		// bottom sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				52, 0, 0);

		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

    /*
     * All dialog layout lives in static fields, so only one dialog exists at a time. Each init method
     * overwrites the shared state and restarts the element list from zero.
     */

    private static void initEnemyDialog(DynamicObject dynamicObject) {
        iDialogType = 1;
        currDObj = dynamicObject;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] rect = Animation.getRect(57, 1);
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        int[] rect2 = Animation.getRect(57, 3);
        prevX = rect2[0] + (iBuffW >> 1);
        prevY = rect2[1];
        prevW = rect2[2];
        prevH = rect2[3];
        int[] rect3 = Animation.getRect(57, 6);
        nextX = rect3[0] + (iBuffW >> 1);
        nextY = rect3[1];
        nextW = rect3[2];
        nextH = rect3[3];
        int[] rect4 = Animation.getRect(57, 0);
        int i = rect4[1];
        hegFieldY = rect4[3] + i + 2;
        hegFieldW = Animation.getRect(33, 0)[2];
        hegFieldH = Animation.getRect(42, 4)[3];
        hpH = Animation.getRect(43, 0)[3];
        // Shares the height left after the HP bar and one text line equally among three gaps:
        // above the bar, between the bar and the gold line, and below it. For example, (40 - 10 -
        // 12) / 3 = 6.
        hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        // Only objects of type 15 get the prev/next arrows.
        if (dynamicObject.type == 15) {
            addElement(prevX, prevY, prevW, prevH, 4, 57, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, 57, 0, 6);
        }
        int y = hegFieldY + hegFieldH;
        int progressW = hegFieldW - (hegStep << 1);
        // The progress bar is centred horizontally, one gap below the field top, and narrowed by
        // one gap on each side.
        addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 7, 0, 0, 0);
        int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
        addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), goldWIcon, 0, 10, 0, 0, 0);
        // Width and height first include the border of box 44 on each side, so the rows stack by
        // their outer size. Both are shrunk to the inner size once the row centres are known.
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = Game.fntA.getHeight() + (Animation.getHeight(44, 0) << 1);
        resistY = (panelH >> 1) + y;
        int y1 = y + panelH;
        dodgeY = (panelH >> 1) + y1;
        y1 += panelH;
        armorY = (panelH >> 1) + y1;
        y1 += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        // Whatever height the three rows leave is cut into four equal gaps. Each row moves down by
        // the sum of the gaps above it: resist by one step, dodge by two, armor by three. For
        // example, 40 spare pixels give steps of 10.
        int offsetY = iBuffH - y1;
        int stepY = offsetY / 4;
        int addY = stepY;
        resistY += addY;
        addY += stepY;
        dodgeY += addY;
        addY += stepY;
        armorY += addY;
        int nextAddY = addY + stepY;
        y1 = 0;
        int imageID = 53;
        int frame = 0;
        int[] r4 = Animation.getRect(imageID, frame);
        // Key elements use x = iBuffW, and every slot is sized from frame 0 of image 53. Top keys
        // stack downward from 0, bottom keys stack upward from iBuffH.
        addElement(iBuffW, y1, r4[2], r4[3], 2, 50, 0, 0);
        y1 += r4[3];
        addElement(iBuffW, y1, r4[2], r4[3], 1, 51, 0, 0);
        y1 += r4[3];
        addElement(iBuffW, y1, 0, 0, 20, 54, 0, 0);
        y1 = iBuffH - r4[3];
        addElement(iBuffW, y1, r4[2], r4[3], 18, 55, 0, 0);
        y1 -= r4[3];
        addElement(iBuffW, y1, r4[2], r4[3], 16, 56, 0, 0);
        addElement(iBuffW, y1, 0, 0, 20, 52, 0, 0);
        // Runs once every element is added and before the buffer is drawn.
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    private static void initMonsterLairDialog(DynamicObject dynamicObject) {
        iDialogType = 3;
        currDObj = dynamicObject;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] rect = Animation.getRect(57, 1);
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        int[] rect2 = Animation.getRect(57, 0);
        int i = rect2[1];
        hegFieldY = rect2[3] + i + 2;
        hegFieldW = Animation.getRect(33, 0)[2];
        hegFieldH = Animation.getRect(42, 4)[3];
        hpH = Animation.getRect(43, 0)[3];
        hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        int y = hegFieldY + hegFieldH;
        int progressW = hegFieldW - (hegStep << 1);
        int centerX = iBuffW >> 1;
        int hpMidY = hegFieldY + (hpH >> 1);
        addElement(centerX, hegStep + hpMidY, progressW, 0, 7, 0, 0, 0);
        int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
        addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), goldWIcon, 0, 10, 0, 0, 0);
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
        bbInfoY = Animation.getWidth(44, 0) + y;
        y += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        int offsetY = iBuffH - y;
        int stepY = offsetY / 2;
        int addY = stepY;
        bbInfoY += addY;
        int nextAddY = addY + stepY;
        String str = GameDialog.getStringHelp(currDObj.type);
        int textH = Game.fntM.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
        // Only text taller than the panel gets an element of type 23, which carries the full text
        // height as its last argument.
        if (panelH < textH) {
            // Stored under the current iElementCount, before addElement is called for the text
            // element.
            strElementParam[iElementCount] = str;
            addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
        }
        y = 0;
        int[] rect3 = Animation.getRect(53, 0);
        addElement(iBuffW, y, rect3[2], rect3[3], 2, 50, 0, 0);
        y += rect3[3];
        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        y = iBuffH - rect3[3];
        addElement(iBuffW, y, rect3[2], rect3[3], 18, 55, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 52, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    public static void initDialogQuest(String header, int type, String text, int keyLeft, int keyRight, boolean isNeedKeyBack) {
        iElementCount = 0;
        iDialogType = type;
        bbHeader = header;
        bbText = text;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        // Header art and title are drawn straight into the buffer here, before the tiled box and
        // elements, so they lie underneath.
        Animation.drawFrame(gBuffer, iBuffW >> 1, 0, 59, 0);
        Game.fntA.drawString(gBuffer, header, iBuffW >> 1, 0, 17);
        int y = Animation.getHeight(59, 0);
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
        bbInfoY = Animation.getWidth(44, 0) + y;
        y += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        keyGroupY = -1;
        // Any requested key takes a key row out of the panel height and adds one more gap to
        // divide the spare height by.
        if (keyLeft != -1 || keyRight != -1) {
            keyGroupY = y;
            panelH -= Animation.getHeight(40, 0);
        }
        int iDiv = 2;
        if (keyGroupY != -1) {
            iDiv++;
        }
        int offsetY = iBuffH - y;
        int stepY = offsetY / iDiv;
        int addY = stepY;
        bbInfoY += addY;
        int i = addY + stepY;
        Main.out(new StringBuilder("ОТСТУП: ").append(stepY).toString());
        drawTiledBox(gBuffer, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
        int textH = Game.fntM.drawTextInRect(null, text, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
        if (panelH < textH) {
            strElementParam[iElementCount] = text;
            addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
        }
        bbKeyW = Animation.getWidth(40, 0);
        bbKeyH = Animation.getHeight(40, 0);
        // Recomputed so the key row sits one gap above the bottom of the buffer.
        keyGroupY = iBuffH - stepY - bbKeyH;
        // Splits the width into three key slots with equal gaps. For example, bbWidth 200 and
        // bbKeyW 40 give (200 - 120) / 3 = 26, so the left key starts 13 pixels in.
        bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
        int keyLeftIco = 3;
        int keyRightIco = 17;
        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, keyLeft, 40, 0, keyLeftIco);
        // The operator + binds tighter than <<, so this is (bbKeyDX + bbKeyW) * 2, putting the
        // right key in the third of three slots and leaving the middle slot empty.
        addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, bbKeyW, bbKeyH, keyRight, 40, 0, keyRightIco);
        y = 0;
        int[] rect = Animation.getRect(53, 0);
        addElement(iBuffW, y, rect[2], rect[3], 21, 47, 0, 0);
        y += rect[3];
        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    private static void initInfoDialog(DynamicObject dynamicObject, int iDialog) {
        int unset;
        int nextAddY;
        int keyY;
        String string;
        String buildingDescr;
        // Kept before iDialogType is overwritten, because the help text for dialog 12 depends on
        // which dialog was open before.
        int oldDlgType = iDialogType;
        iDialogType = iDialog;
        currDObj = dynamicObject;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int y = 0;
        // Only dialogs 11, 12 and 20 show the object icon, prev/next arrows and progress bar.
        // Dialogs 16 and 17 start below the header frame, and any other type starts at the top.
        if (iDialog == 11 || iDialog == 12 || iDialog == 20) {
            int[] rect = Animation.getRect(57, 1);
            icoX = rect[0] + (iBuffW >> 1);
            icoY = rect[1];
            icoW = rect[2];
            icoH = rect[3];
            int[] rect2 = Animation.getRect(57, 3);
            prevX = rect2[0] + (iBuffW >> 1);
            prevY = rect2[1];
            prevW = rect2[2];
            prevH = rect2[3];
            int[] rect3 = Animation.getRect(57, 6);
            nextX = rect3[0] + (iBuffW >> 1);
            nextY = rect3[1];
            nextW = rect3[2];
            nextH = rect3[3];
            int[] rect4 = Animation.getRect(57, 0);
            int rectTop = rect4[1];
            hegFieldY = rect4[3] + rectTop + 2;
            hegFieldW = Animation.getRect(33, 0)[2];
            hegFieldH = Animation.getRect(42, 7)[3];
            hpH = Animation.getRect(43, 0)[3];
            // A fixed gap here, where the other dialogs derive it from the field height.
            hegStep = 3;
            if (currDObj != null) {
                icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
                icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
                addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
            } else {
                addElement(icoX, icoY, icoW, icoH, 5, 51, 0, 0);
            }
            addElement(prevX, prevY, prevW, prevH, 4, 57, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, 57, 0, 6);
            y = hegFieldY + hegFieldH;
            int progressW = hegFieldW - (hegStep << 1);
            addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 7, 0, 0, 0);
        } else if (iDialog == 16) {
            y = Animation.getHeight(59, 0);
        } else if (iDialog == 17) {
            y = Animation.getHeight(59, 0);
        }
        unset = -1;
        bbInfoY = -1;
        keyGroupY = -1;
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(44, 0) << 1) - y;
        bbInfoY = Animation.getWidth(44, 0) + y;
        y += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        int div = 2;
        int offsetY = iBuffH - y;
        int stepY = offsetY / div;
        int addY = stepY;
        if (bbInfoY != -1) {
            bbInfoY += addY;
            nextAddY = addY + stepY;
        } else {
            nextAddY = addY;
        }
        if (bbInfoY != unset) {
            if (iDialog == 17) {
                unset = -1;
                string = GameDialog.getStringHelp(iMenuSelectBuildingID);
            } else {
                unset = -1;
                if (iDialog == 20) {
                    string = X.getProperty("iRuine");
                } else if (iDialog == 11) {
                    string = X.getProperty("iCnstrct");
                } else if (iDialog == 12) {
                    if (currDObj == null) {
                        string = "!!! There is no help for NULL-object !!!";
                    } else {
                        // When coming from dialog type 8, the awards help replaces the building
                        // help.
                        if (oldDlgType == 8) {
                            buildingDescr = X.getProperty("hlpAwards");
                        } else {
                            buildingDescr = GameDialog.getStringHelp(currDObj.type);
                        }
                        // A missing help entry shows a marker string with the object type instead
                        // of empty text.
                        string = buildingDescr == null ? new StringBuilder("!!! Not found HELP for object type:").append(currDObj.type).append(" !!!").toString() : buildingDescr;
                    }
                } else {
                    // Dialog 16 shows help for the selected user magic, and any other type gets
                    // null text.
                    string = iDialog == 16 ? getStringMagicHelp(Location.iSelectedUserMagic) : null;
                }
            }
            bbText = string;
            int textH = Game.fntM.drawTextInRect(null, string, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
            if (panelH < textH) {
                strElementParam[iElementCount] = string;
                addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
            }
        }
        y = 0;
        int[] rect5 = Animation.getRect(53, 0);
        // The top key depends on the dialog: 11 and 20 get key 2, 12 gets key 21, 16 gets key 22,
        // and 17 gets key 46.
        if (iDialog == 11 || iDialog == 20) {
            addElement(iBuffW, y, rect5[2], rect5[3], 2, 50, 0, 0);
            y += rect5[3];
        } else if (iDialog == 12) {
            addElement(iBuffW, y, rect5[2], rect5[3], 21, 47, 0, 0);
            y += rect5[3];
        } else {
            if (iDialog == 16) {
                addElement(iBuffW, y, rect5[2], rect5[3], 22, 47, 0, 0);
                keyY = y + rect5[3];
            } else {
                keyY = y;
            }
            if (iDialog == 17) {
                addElement(iBuffW, keyY, rect5[2], rect5[3], 46, 47, 0, 0);
                keyY += rect5[3];
            }
            y = keyY;
        }
        // Key 1 is added only for dialog types other than 12, 16, 17 and 20.
        if (iDialog != 16 && iDialog != 17 && iDialog != 12 && iDialog != 20) {
            addElement(iBuffW, y, rect5[2], rect5[3], 1, 51, 0, 0);
            y += rect5[3];
        }
        int separatorY = y;
        addElement(iBuffW, separatorY, 0, 0, 20, 54, 0, 0);
        // Dialogs 16 and 17 have no bottom keys. Otherwise key 17 is skipped when the low byte of
        // the object state is 11 or 12, and key 18 is always placed at the bottom.
        if (iDialog == 17 || iDialog == 16) {
            unset = -1;
        } else {
            y = iBuffH - rect5[3];
            if (currDObj != null && (currDObj.state & 255) != 11) {
                unset = -1;
                if ((currDObj.state & 255) != 12) {
                    addElement(iBuffW, y, rect5[2], rect5[3], 17, 48, 0, 0);
                    y -= rect5[3];
                }
            } else {
                unset = -1;
            }
            addElement(iBuffW, y, rect5[2], rect5[3], 18, 55, 0, 0);
            addElement(iBuffW, y, 0, 0, 20, 52, 0, 0);
        }
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    /**
     * Builds the element list for a building's dialog and draws it into gBuffer. The low byte of
     * the state picks the path: 14 or 17 opens info dialog 11, 12 opens info dialog 20, and
     * anything else builds dialog type 5 here.
     */
    private static void initBuildingDialog( DynamicObject dObj ) {
        if ( ((dObj.state & 0xFF) == 14) || ((dObj.state & 0xFF) == 17) ) {
            initInfoDialog(dObj, 11);
            
        } else if ( (dObj.state & 0xFF) == 12 ) {
            initInfoDialog(dObj, 20);
            
        } else {
            iDialogType = 5;
            // The rest of this method reads currDObj, so it must point at dObj before the layout
            // starts.
            currDObj = dObj;
            iElementCount = 0;
            
            bbOffsetX = Animation.getWidth(63, 0);
            // This is the inner width between the two side borders. For example, with iBuffW 240
            // and a border 10 wide, it is 240 - 20 = 220.
            bbWidth = iBuffW - (bbOffsetX << 1);

            // Icon
            bbYMinus = 0;
            int arrays[] = Animation.getRect(57, 1);
            // The x values from getRect are taken relative to the horizontal centre of the buffer,
            // so half the buffer width is added. Every centred element below does the same.
            icoX = arrays[0] + ( iBuffW >> 1 );
            icoY = arrays[1] - bbYMinus;
            icoW = arrays[2];
            icoH = arrays[3];
            
            arrays = Animation.getRect(57, 3);
            prevX = arrays[0] + ( iBuffW >> 1 );
            prevY = arrays[1] - bbYMinus;
            prevW = arrays[2];
            prevH = arrays[3];
            
            arrays = Animation.getRect(57, 6);
            nextX = arrays[0] + ( iBuffW >> 1 );
            nextY = arrays[1] - bbYMinus;
            nextW = arrays[2];
            nextH = arrays[3];
            
            // These decor types get the shorter field frame and a fixed step of 3. They also lose
            // the second text row under the HP bar.
            smallDecor = (currDObj.type == 40) || 
                    (currDObj.type == 45) || 
                    (currDObj.type == 46) || 
                    (currDObj.type == 51) || 
                    (currDObj.type == 52) || 
                    (currDObj.type == 53) || 
                    (currDObj.type == 42) || 
                    (currDObj.type == 47) || 
                    (currDObj.type == 13) || 
                    (currDObj.type == 14) || 
                    (currDObj.type == 49);    
                
            arrays = Animation.getRect(57, 0);
            // The field starts 2 pixels below the icon area given by rect (57, 0).
            hegFieldY = arrays[1] + arrays[3] + 2 - bbYMinus;
            hegFieldW = Animation.getRect(33, 0)[2];
            hegFieldH = Animation.getRect(42, smallDecor ? 7 : 4)[3];

            hpH = Animation.getRect(43, 0)[3];
            // Three equal gaps are spread around the HP bar and one font line. For example, a
            // field 40 high with an HP bar of 10 and a font of 12 gives (40 - 10 - 12) / 3 = 6.
            hegStep = smallDecor ? 3 : (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
            
            icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
            icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);

            //Add element
            addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

            addElement(prevX, prevY, prevW, prevH, 4, 57, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, 57, 0, 6);            

            int coordY = hegFieldY + hegFieldH;

            // The row is inset by one step on each side, so its width is reduced by two steps.
            addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 7, 0, 0, 0);
            if (!smallDecor) {
                // This centres the text row one step below the HP bar. The HP row itself sits one
                // step below the field top.
                addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), 
                        Animation.getWidth(70, 3) + Game.fntA.stringWidth(" "), 
                            0, 9, 0, 0, 0);                
            }

            // Upgrade key
            keyUpgradeY = -1;
            // coordY adds up the natural height of the rows stacked so far. The spare space left
            // over is shared out later in the fixup step.
            switch ( currDObj.type ) {
                case 32:
                case 35:
                case 36:
                case 37:
                case 39:
                case 41:
                case 48:
                    keyUpgradeY = coordY + (Animation.getHeight(33, 0) >> 1);
                    coordY += Animation.getHeight(33, 0);
                    break;

                default:
                    break;
            }

            // Recruit keys
            keyProgressY1 = -1;
            keyProgressY2 = -1;
            switch ( currDObj.type ) {
                case 32:
                case 39:
                    {
                        int padding;
                        if (currDObj.type == 32) {
                            padding = 0;
                        } else {
                            // Only type 39 gets half the height of frame (34, 0) as padding, above
                            // and below each of its two rows.
                            padding = Animation.getHeight(34, 0) >> 1;
                        }
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1) + padding;
                        coordY += Animation.getHeight(33, 0) + padding;
                        keyProgressY2 = coordY + (Animation.getHeight(33, 0) >> 1) + padding;
                        coordY += padding + Animation.getHeight(33, 0);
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
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1);
                        coordY += Animation.getHeight(33, 0) +
                                (Animation.getHeight(34, 0) >> 1);
                        
                        //additional unit
                        if ((currDObj.type == 33) && ((Location.iAgrellaPresent > 0) || (Location.iCryptaPresent > 0))) {
                            keyProgressY2 = coordY + (Animation.getHeight(33, 0) >> 1);
                            coordY += Animation.getHeight(33, 0);
                        }
                        break;

                    case 41:
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1);                        
                        coordY += Animation.getHeight(33, 0);
                        keyProgressY2 = coordY + (Animation.getHeight(33, 0) >> 1);
                        coordY += Animation.getHeight(33, 0);                        
                        break;

                    case 48:
                        keyProgressY1 = coordY + (Animation.getHeight(33, 0) >> 1);                        
                        coordY += Animation.getHeight(33, 0);                        
                        break;

                    default:
                        break;
                }

            // initialize control objects
            panelW = 0;
            panelH = 0;
            bbInfoY = -1;
            bbKeyW = 0;
            bbKeyH = 0;
            bbKeyDX = 0;
            keyGroupY = -1;
            if (currDObj.type == 50 ||
                        currDObj.type == 40 ||
                        currDObj.type == 45 ||
                        currDObj.type == 46 ||
                        currDObj.type == 51 ||
                        currDObj.type == 52 ||
                        currDObj.type == 53 ||
                        currDObj.type == 42 ||
                        currDObj.type == 47 ||
                        currDObj.type == 13 ||
                        currDObj.type == 14 ||
                        currDObj.type == 49) {
                // info panel instead of keys
                panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
                // The panel takes the height that is left, minus two font lines and two border
                // heights. It is then shrunk by the borders again at 199 to get the inner text
                // area.
                panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(44, 0) << 1) - coordY;                    
                bbInfoY = coordY + Animation.getWidth(44, 0);
                coordY += panelH;
                panelW -= (Animation.getWidth(44, 0) << 1);
                panelH -= (Animation.getHeight(44, 0) << 1);
                
            } else if (currDObj.type == 48) {
                // Type 48 reserves the height of the key row without placing any keys, so
                // keyGroupY stays -1.
                coordY += (Animation.getHeight(40, 0) + (Animation.getHeight(40, 0) >> 2));
            } else {
                // default buttons
                bbKeyW = Animation.getWidth(40, 0);
                bbKeyH = Animation.getHeight(40, 0);
                // There are three key columns, each with a gap of bbKeyDX. For example, (220 - 3 *
                // 60) / 3 = 13.
                bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
                // The key row is aligned to the bottom, with a margin of a quarter of a key's
                // height.
                keyGroupY = iBuffH - Animation.getHeight(40, 0) - (Animation.getHeight(40, 0) >> 2);
                coordY += (Animation.getHeight(40, 0) + (Animation.getHeight(40, 0) >> 2));
            }

            // fixup coordinates
            int slotCount = 4;
            if ((keyProgressY1 == -1) && (keyProgressY2 == -1)) {
                slotCount--;
            }
            if (keyUpgradeY == -1) slotCount--;

            if (bbInfoY == -1) {
                slotCount--;
            }

            if (bbInfoY != -1) {
                slotCount++;
            }

            if (keyGroupY == -1) {
                slotCount--;
            }
            
            // For example, iBuffH 300, coordY 240 and 3 slots give d = 20. Upgrade rows then move
            // down 20, recruit rows 40 and the info panel 60. When the content overflows, d is
            // negative, so it is raised to 2.
            int d = (iBuffH - coordY) / slotCount;
            if (d < 2) {
                d = 2;
            }
            // Each group that is present moves down one more gap than the group above it. Absent
            // groups do not take up a gap.
            int setY = d;

            if (keyUpgradeY != -1) {
                keyUpgradeY += setY;
                setY += d;
            }
            
            if ((keyProgressY1 != -1) || (keyProgressY2 != -1)) {
                if (keyProgressY1 != -1) {
                    keyProgressY1 += setY;
                }
                if (keyProgressY2 != -1) {
                    keyProgressY2 += setY;
                }

                setY += d;
            }

            if (bbInfoY != -1) {
                bbInfoY += setY;
                setY += d;
            }            

            if (keyUpgradeY != -1) {
                arrays = Animation.getRect(33, 1);
                // The key frame (33, 1) and its overlay (37, 0) share a row, and each adds its own
                // rect offset.
                addElement((iBuffW >> 1) + arrays[0], keyUpgradeY + arrays[1], arrays[2], arrays[3], 41, 0, 0, 0);

                arrays = Animation.getRect(37, 0);
                addElement((iBuffW >> 1) + arrays[0], keyUpgradeY + arrays[1], arrays[2], arrays[3], 42, 0, 0, 0);}

            if ((keyProgressY1 != -1) || (keyProgressY2 != -1)) {
                int unityRecruit = -1;
                int unityUpgrade = -1;

                switch ( currDObj.type ) {
                        case 33:
                        {
                                unityRecruit = 8217;
                                if ( Location.iCryptaPresent > 0 ) {
                                        unityUpgrade = 3109;
                                }
                                // When both are present, Agrella's value is written last, so it
                                // wins over Crypta's.
                                if ( Location.iAgrellaPresent > 0 ) {
                                        unityUpgrade = 2133;
                                }
                        }
                        break;

                        case 34:
                                unityRecruit = 7192;
                        break;

                        case 35:
                                unityRecruit = 9273;
                        break;

                        case 36:
                                unityRecruit = 2101;
                        break;

                        case 37:
                                unityRecruit = 3163;
                        break;

                        case 38:
                                unityRecruit = 6168;
                        break;

                        case 43:
                                unityRecruit = 5152;
                        break;

                        case 44:
                                unityRecruit = 4138;
                        break;

                        default:
                        break;
                }

                if ( unityRecruit != -1 ) {
                        arrays = Animation.getRect(33, 1);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 24, unityRecruit, 0, 0);
                        arrays = Animation.getRect(37, 0);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 25, 0, 0, 0);                        
                }

                // The upgrade row is added only if its y position was reserved above.
                if ((unityUpgrade != -1) && (keyProgressY2 != -1)) {
                        arrays = Animation.getRect(33, 1);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 26, unityUpgrade, 0, 0);
                        arrays = Animation.getRect(37, 0);
                        addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 27, 0, 0, 0);
                }

                if (currDObj.type == 39) {
                    arrays = Animation.getRect(33, 1);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 32, 72, 0, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 33, 67, 0, 0);
                    arrays = Animation.getRect(37, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 34, 0, 0, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 35, 0, 0, 0);
                }

                if (currDObj.type == 32) {
                    arrays = Animation.getRect(37, 0);
                    // Type 32 places only the overlay element on both of its rows.
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 43, 69, 0, 9);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 48, 69, 0, 9);
                }

                if (currDObj.type == 41) {
                    arrays = Animation.getRect(33, 1);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 36, 69, 9, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 44, 69, 9, 0);
                    arrays = Animation.getRect(37, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 37, 0, 0, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY2 + arrays[1], arrays[2], arrays[3], 45, 0, 0, 0);
                }

                if (currDObj.type == 48) {
                    arrays = Animation.getRect(33, 1);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 38, 69, 9, 0);
                    arrays = Animation.getRect(37, 0);
                    addElement(((iBuffW >> 1) + arrays[0]), keyProgressY1 + arrays[1], arrays[2], arrays[3], 39, 0, 0, 0);
                }
            }

            if (bbInfoY != -1) {
                String str = GameDialog.getStringHelp(currDObj.type);
                // The height returned is the text height, which is compared with panelH below.
                // Scrolling is added only when the text is taller than the panel.
                int textH = Game.fntM.drawTextInRect(null, 
                        str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                // text does not fit: add a scrollable info element
                if (panelH < textH) {
                    // The text is written at the current element count, before addElement is
                    // called for it.
                    strElementParam[iElementCount] = str;
                    addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
                }
            }

            if (keyGroupY != -1) {
                switch ( currDObj.type ) {
                    case 32:
                            // This x is the third key column: the border plus half a gap, plus two
                            // times (gap + key width).
                            addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, 40, 0, 7);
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
                            if ((currDObj.type == 39) ||
                                            (currDObj.type == 41) ||
                                            (currDObj.type == 7) ||
                                            (currDObj.type == 37)) {
                                    addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 28, 40, 0, 6);
                            }

                            if ((currDObj.type != 39) &&
                                    (currDObj.type != 41))
                                    addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, 40, 0, 7);
                            break;

                    default:
                        break;
                }
            }

            // Dialog header and subbutton
            coordY = 0;            
            // This header rect's height is also the row height for the sub button and for the
            // bottom buttons below.
            arrays = Animation.getRect(53, 0);
            addElement(iBuffW, coordY, arrays[2], arrays[3], 2, 50, 0, 0);

            coordY += arrays[3];
            if ( (currDObj.type != 51) &&
                    (currDObj.type != 52) &&
                    (currDObj.type != 40) && 
                    (currDObj.type != 42) &&
                    (currDObj.type != 47) && 
                    (currDObj.type != 13) && 
                    (currDObj.type != 14) &&
                    (currDObj.type != 50) &&
                    (currDObj.type != 75) &&
                    (currDObj.type != 249) &&
                    (currDObj.type != 46) && 
                    (currDObj.type != 70) &&
                    (currDObj.type != 64) &&
                    (currDObj.type != 68) &&
                    (currDObj.type != 66) &&
                    (currDObj.type != 65) &&
                    (currDObj.type != 69) &&
                    (currDObj.type != 67) &&
                    (currDObj.type != 53) &&
                    (currDObj.type != 124) &&
                    (currDObj.type != 125) &&
                    (currDObj.type != 126) &&
                    (currDObj.type != 71) &&
                    (currDObj.type != 72) &&
                    (currDObj.type != 73) &&
                    (currDObj.type != 74) &&
                    (currDObj.type != 76) &&
                    (currDObj.type != 28) &&
                    (currDObj.type != 77) &&
                    (currDObj.type != 78) &&
                    (currDObj.type != 79) &&
                    (currDObj.type != 49)) {

                // Sub button
                addElement(iBuffW, coordY, arrays[2], arrays[3], 1, 51, 0, 0);
                coordY += arrays[3];
            }

            addElement(iBuffW, coordY, 0, 0, 20, 54, 0, 0);

            // Bottom buttons
            coordY = iBuffH - arrays[3];
            if ((currDObj.type != 32) && 
                    (currDObj.type != 51) && 
                    (currDObj.type != 52) && 
                    (currDObj.type != 53) && 
                    ((currDObj.state & 0xFF) != 12) && 
                    ((currDObj.state & 0xFF) != 6) && 
                    ((currDObj.state & 0xFF) != 11) &&
                    ((currDObj.state & 1048576) == 0) ) {
                if ((currDObj.type != 28) &&
                        (currDObj.type != 77)
                        && (currDObj.type != 78)
                        && (currDObj.type != 79)
                        && (currDObj.type != 29)
                        && (currDObj.type != 76)
                        && (currDObj.type != 124)
                        && (currDObj.type != 125)
                        && (currDObj.type != 126)
                        && (currDObj.type != 27)) {
                    addElement(iBuffW, coordY, arrays[2], arrays[3], 17, 48, 0, 0);
                    coordY -= arrays[3];
                }

                addElement(iBuffW, coordY, arrays[2], arrays[3], 18, 55, 0, 0);

                addElement(iBuffW, coordY, 0, 0, 20, 52, 0, 0);
            }

            // Correct element position.
            correctElementsCoords();

            // Show build dialog.
            drawBufferDialog( gBuffer );            
        }
    }

    /**
     * Builds the awards dialog for the castle. It has four field rows and adds the header
     * elements, but no bottom buttons.
     */
    private static void initAwardsMainDialog(){
        
        iDialogType = 8;
        currDObj = Location.castle;
        iElementCount = 0;

        int coordY;//Cord Y        
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
                
        // Icon
        int arrays[] = Animation.getRect(57, 1);
        icoX = arrays[0] + ( iBuffW >> 1 );
        icoY = arrays[1];
        icoW = arrays[2];
        icoH = arrays[3];

        icoAnimId = 70;
        // The icon frame shows which award is active, the explore award or the attack award.
        icoAnimFrame = Location.awardIsExplore ? 9 : 8;
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        
        coordY = Animation.getRect(57, 0)[3];

        awardField1 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);
        awardField2 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);
        awardField3 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);                        
        
        awardField4 = coordY + (Animation.getHeight(33, 0) >> 1);                        
        coordY += Animation.getHeight(33, 0);
        
        // The spare height is split into 3 gaps. Rows 1 and 2 move down one gap together, and rows
        // 3 and 4 move down two gaps.
        int d = (iBuffH - coordY) / 3;        
        
        int setY = d;

        awardField1 += setY;
        awardField2 += setY;
        setY += d;

        awardField3 += setY;
        awardField4 += setY;
        setY += d;

        int goldWIcon = Animation.getWidth(70, 3);
        arrays = Animation.getRect(33, 1);
        // These elements are centred on the key rect, with the width of the gold icon.
        addElement((iBuffW >> 1) + arrays[0] + (arrays[2] >> 1), awardField2 + arrays[1] + (arrays[3] >> 1), goldWIcon, arrays[3], 56, 69, 0, 0);
        addElement((iBuffW >> 1) + arrays[0] + (arrays[2] >> 1), awardField4 + arrays[1] + (arrays[3] >> 1), goldWIcon, arrays[3], 59, 69, 0, 0);

        arrays = Animation.getRect(37, 0);
        addElement((iBuffW >> 1) + arrays[0], awardField1 + arrays[1], arrays[2], arrays[3], 49, 69, 0, 3);
        addElement((iBuffW >> 1) + arrays[0], awardField2 + arrays[1], arrays[2], arrays[3], 57, 69, 0, 0);
        addElement((iBuffW >> 1) + arrays[0], awardField3 + arrays[1], arrays[2], arrays[3], 50, 69, 0, 3);
        addElement((iBuffW >> 1) + arrays[0], awardField4 + arrays[1], arrays[2], arrays[3], 60, 69, 0, 0);

        arrays = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + arrays[0], awardField2 + arrays[1], arrays[2], arrays[3], 58, 69, 0, 12);
        addElement((iBuffW >> 1) + arrays[0], awardField4 + arrays[1], arrays[2], arrays[3], 61, 69, 0, 12);            
        
        // correct offset
        while ( Location.chest < Location.awardAttackDefault ) {
            Location.awardAttackDefault -= 100;
        }

        while ( Location.chest < Location.awardExploreDefault ) {
            Location.awardExploreDefault -= 100;
        }
        
        // Dialog header and subbutton
        coordY = 0;
        arrays = Animation.getRect(53, 0);
        addElement(iBuffW, coordY, arrays[2], arrays[3], 21, 47, 0, 0);
        
        coordY += arrays[3];        
        addElement(iBuffW, coordY, arrays[2], arrays[3], 1, 51, 0, 0);
        
        coordY += arrays[3];
        addElement(iBuffW, coordY, 0, 0, 20, 54, 0, 0);

        // Correct element position. 
        correctElementsCoords();

        // Fill dialog data and show
        drawBufferDialog( gBuffer );
    }

    static void initAwardDialog()
    {
        // Type 9 is the exploration award and type 10 the attack award. The same flag also picks
        // the icon frame below.
        iDialogType = Location.awardIsExplore ? 9 : 10;

        DynamicObject objCurrent = null;
        currDObj = objCurrent;

        iElementCount = 0;
        shortTxt = "";

        // background
        bbOffsetX = Animation.getWidth(63, 0);
        // The side border width is taken off both edges, so the button row uses only the inner
        // width.
        bbWidth = iBuffW - (bbOffsetX << 1);

        final int[] rect = Animation.getRect(57, 1);
        // The icon rect's x is relative to the dialog centre, so half the buffer width is added.
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        icoAnimId = 70;
        icoAnimFrame = Location.awardIsExplore ? 9 : 8;
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

        int y = Animation.getRect(57, 0)[3];
        awardField = (Animation.getHeight(33, 0) >> 1) + y;
        y += Animation.getHeight(33, 0);
        listHeroesField = (Animation.getHeight(33, 0) >> 1) + y;
        y += Animation.getHeight(33, 0);
        bbKeyW = Animation.getWidth(40, 0);
        bbKeyH = Animation.getHeight(40, 0);
        // One gap per key, split half before the first key and the rest between keys. E.g. bbWidth
        // 240 and key width 60 give a gap of 20.
        bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
        // The key row sits one key height plus a quarter key height above the bottom of the
        // buffer.
        keyGroupY = iBuffH - Animation.getHeight(40, 0) - (Animation.getHeight(40, 0) >> 2);
        y += Animation.getHeight(40, 0) + (Animation.getHeight(40, 0) >> 2);

        // space for 3 margins (top, middle, bottom)
        final int offsetY = iBuffH - y;
        final int stepY = offsetY / 3;

        int addY = stepY;
        awardField += addY;
        addY += stepY;
        listHeroesField += addY;
        addY += stepY;

        boolean minusPresent = false;
        if (Location.awardIsExplore)
        {
            // An award of zero or less means none was set. A default is then charged to the chest
            // and the minus sign is shown.
            if (Location.award2ExploreValue[Location.award2ExploreCurrent] <= 0)
            {
                minusPresent = true;
                // Steps the default down by 100 until it fits the chest. E.g. default 350 and
                // chest 120 end at 50.
                while (Location.awardExploreDefault > Location.chest)
                    Location.awardExploreDefault -= 100;
                // Level 17 always uses 500, whatever the chest holds.
                if (Location.level == 17)
                    Location.awardExploreDefault = 500;

                Location.award2ExploreValue[Location.award2ExploreCurrent] = Location.awardExploreDefault;
                // The chest is charged here, when the dialog opens, not when the award is
                // confirmed.
                Location.chest -= Location.awardExploreDefault;
            }
        }
        else if (Location.awardCurrentObject.award2KillThisObject <= 0)
        {
            minusPresent = true;
            while (Location.awardAttackDefault > Location.chest)
                Location.awardAttackDefault -= 100;
            if (Location.level == 17)
                Location.awardAttackDefault = 500;

            Location.awardCurrentObject.award2KillThisObject = Location.awardAttackDefault;
            Location.chest -= Location.awardAttackDefault;
        }

        int iNumberWidth = Animation.getWidth(70, 3);
        final int[] rectAddition = Animation.getRect(33, 1);

        addElement((iBuffW >> 1) + rectAddition[0] + (rectAddition[2] >> 1), awardField + rectAddition[1] + (rectAddition[3] >> 1), iNumberWidth, rectAddition[3], 51, 69, 0, 0);
        // The minus element appears only when the award was just taken from the chest.
        if (minusPresent)
        {
            final int[] rectMinus = Animation.getRect(38, 0);
            addElement((iBuffW >> 1) + rectMinus[0], awardField + rectMinus[1], rectMinus[2], rectMinus[3], 53, 69, 0, 12);
        }
        final int[] rectLabel = Animation.getRect(37, 0);
        addElement((iBuffW >> 1) + rectLabel[0], awardField + rectLabel[1], rectLabel[2], rectLabel[3], 52, 69, 0, 0);
        final int[] rectLabel2 = Animation.getRect(37, 0);
        addElement((iBuffW >> 1) + rectLabel2[0], listHeroesField + rectLabel2[1], rectLabel2[2], rectLabel2[3], 54, 69, 0, 9);

        int ani_frame = 17;
        // The third key slot, at offset + gap/2 + 2*(gap + width); '+' binds tighter than '<<'.
        // With gap 20 and width 60 that is offset + 170. Its action is 47 when the chest was
        // charged and 55 otherwise.
        addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, bbKeyW, bbKeyH, minusPresent ? 47 : 55, 40, 0, ani_frame);

        ani_frame = 3;
        // The first key slot, at offset + gap/2.
        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 62, 40, 0, ani_frame);

        y = 0;
        final int[] rectLine = Animation.getRect(53, 0);
        addElement(iBuffW, y, rectLine[2], rectLine[3], 2, 50, 0, 0);
        y += rectLine[3];
        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);

        // dialog complete
        correctElementsCoords();

        drawBufferDialog(gBuffer);
    }

    private static void initMenuBuildings()
    {
        iDialogType = 6;
        currDObj = Location.castle;
        iElementCount = 0;
        iMenuPos = 0;
        iMenuSel = 0;
        // -1 makes the first tap on a row count 0 (select) and a second tap on the same row count
        // 1 (build).
        iMenuClickCount = -1;
        iMenuSelectBuildingID = 33;

        iMenuButtonH = Animation.getHeight(58, 0);
        // The gap between buttons is one eighth of the button height. E.g. 48 gives a gap of 6 and
        // a row step of 54.
        iMenuAddY = iMenuButtonH >>> 3;
        iMenuStepY = iMenuButtonH + iMenuAddY;

        iMenuW = Animation.getWidth(58, 0);
        iMenuH = iBuffH - Animation.getHeight(59, 0);
        iMenuX = iBuffX + ((iBuffW - iMenuW) >> 1);
        iMenuY = Animation.getHeight(59, 0);

        // background line
        int r[], y;
        y = 0;
        r = Animation.getRect(53, 0);
        addElement(iBuffW, y, r[2], r[3], 21, 47, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 51, 0, 0);
        y += r[3];

        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        // dialog complete
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    private static void drawMenuBuildings(Graphics g)
    {
        int iMenuItemCount = 0;
        // Only the menu slots that isPosibleBuild(id, false) admits are listed. Slots refused here
        // take no row.
        for (int i = 0 ; i < 16; i++ )
        {
            int id = GameDialog.getTypeFromMenuBuildings(i);
            if (GameDialog.isPosibleBuild(id, false))
                iMenuItemCount++;
        }

        // The scroll limit allows one extra row of height. E.g. step 54, 9 items and a view of 400
        // give a minimum iMenuPos of -140.
        if (iMenuPos < -((iMenuStepY * (iMenuItemCount + 1)) - iMenuH))
        {
            iMenuPos = -((iMenuStepY * (iMenuItemCount + 1)) - iMenuH);
        }
        // When all rows fit in the view, the list stays pinned at the top.
        if (iMenuPos > 0 || (iMenuStepY * (iMenuItemCount + 1)) - iMenuH < 0)
        {
            iMenuPos = 0;
        }

        int pos = iMenuPos + iMenuY;
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);
        // i counts the listed rows and ii walks the slots. The loop ends once i reaches the count
        // taken above.
        for (int i = 0, ii = 0; i < iMenuItemCount; ii++)
        {
            int id = GameDialog.getTypeFromMenuBuildings(ii);
            if (!GameDialog.isPosibleBuild(id, false))
                continue;
            i++;
            boolean isPosible = GameDialog.isPosibleBuild(id, true);

            // Rows wholly outside the clip are skipped, but pos still advances so later rows keep
            // their place.
            if (pos + iMenuStepY < iMenuY || pos + iMenuStepY - iMenuH > iMenuY + iMenuH)
            {
                pos += iMenuStepY;
                continue;
            }
            PackFont fnt = Game.fntB;

            // On level 17 the frame ignores isPosible. The buttons for 33 and 35 show frame 5 once
            // the building is present, and 35 also while tmCureHint is below 12.
            if (Location.level == 17)
            {
                if (id == 33 && Location.iWarriorGPresent >= 1)
                    Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, 5);
                else if (id == 35 && (Location.iWizardGPresent >= 1 || Location.tmCureHint < 12))
                    Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, 5);
                else
                    Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, (i-1 == iMenuSel) ? 4 : 3);

                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), pos + (iMenuStepY >> 1), 25605, GameDialog.getIcoAnimFrame(id));
                if (Location.chest >= GameDialog.getCostBuilding(id))
                    fnt = Game.fntA;
            }
            else
            {
                // Frames 3/4 are normal/selected for a buildable row, and 5/6 the same for one
                // that can't be built.
                Animation.drawFrame(g, iMenuX, (iMenuAddY >> 1) + pos, 58, (isPosible) ? (i-1 == iMenuSel) ? 4 : 3 : (i-1 == iMenuSel) ? 6 : 5);
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), pos + (iMenuStepY >> 1), 25605, GameDialog.getIcoAnimFrame(id));
                if (Location.chest >= GameDialog.getCostBuilding(id))
                    fnt = Game.fntA;
            }

            String txt = GameDialog.getTypeName(id);
            final int txtAddX = iMenuButtonH - (iMenuButtonH >> 3);
            int txtW = iMenuW - (txtAddX << 1);

            // The null graphics pass only measures the text height, so the text can be centred
            // vertically in the row.
            int txtH = fnt.drawTextInRect(null, txt, 0, 0, 0, txtW, iMenuButtonH, 1);
            int txtY = pos + ((iMenuStepY - txtH) >> 1);
            fnt.drawTextInRect(g, txt, 0, iMenuX + txtAddX, txtY, txtW, txtH, 1);

            fnt.drawString(g, String.valueOf(GameDialog.getCostBuilding(id)), iMenuX + iMenuW - (iMenuButtonH >> 1), pos + (iMenuStepY >> 1), 65);
            pos += iMenuStepY;
        }

        // The clip is restored first so the border, cap and title can draw outside the list area.
        restoreClip(g);

        Animation.drawFrame(g, iBuffX, 0, 63, 0); // border wrap
        Animation.drawFrame(g, iBuffX + iBuffW, 0, 63, 3);
        Animation.drawFrame(g, iBuffX, iBuffH, 63, 2);
        Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, 63, 5);
        Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 59, 0); // cap
        Game.fntA.drawString(g, X.getProperty("kBldngs"), iBuffX + (iBuffW >> 1), 0, 17); // title
    }

    private static int processMenuBuildings()
    {
        // While the stylus is down, its vertical movement scrolls the list. drawMenuBuildings
        // clamps the result.
        if (Stylus.stState != 0)
        {
            final int delta = Stylus.stY - Stylus.stLastY;
            if (delta != 0)
            {
                iMenuPos += delta;
            }
        }

        // Acts only on release (state 1 to 0), not on press.
        if (Stylus.stLastState == 1 && Stylus.stState == 0)
        {
            Game.sm.play(5, 0);
            shortTxt = "";

            // Row under the tap. E.g. iMenuY 40, iMenuPos -54, stY 150 and step 54 give row 3.
            final int sel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;

            if (iMenuSel != sel)
            {
                iMenuClickCount = -1;
            }
            iMenuSel = sel;
            iMenuClickCount++;
            if (iMenuSel == sel)
            {
                // Stylus state is cleared so this release is not handled again.
                Stylus.stState = 0;
                Stylus.stLastState = 0;
                Stylus.stDoubleTap = false;

                Main.out("select Building");
                // No building is offered once 30 are present.
                if (Location.iBuildingsPresent >= 30)
                {
                    shortTxt = X.getProperty("shortTxtMaxBuildings");
                    return 0;
                }

                int iMenuItemCount = 0;
                for (int i = 0 ; i < 16; i++ )
                {
                    int id = GameDialog.getTypeFromMenuBuildings(i);
                    if (GameDialog.isPosibleBuild(id, false))
                        iMenuItemCount++;
                }

                // Maps the tapped row back to the building id with the same filter the draw loop
                // uses. Here i is advanced at the end, so skipped slots don't count.
                for (int i = 0, ii = 0; i < iMenuItemCount; ii++)
                {
                    int id = GameDialog.getTypeFromMenuBuildings(ii);
                    if (!GameDialog.isPosibleBuild(id, false ))
                        continue;

                    boolean isPosible = GameDialog.isPosibleBuild(id, true );

                    if (i ==  iMenuSel)
                    {
                        iMenuSelectBuildingID = id;
                        Main.out("building index " + i);
                        if (Location.level != 17)
                        {
                            final int cost = GameDialog.getCostBuilding(id);

                            if (cost <= Location.chest && isPosible)
                            {
                                // The first time each of these buildings is chosen, a one-time
                                // message is shown and its showInfo bit is set. Resetting the
                                // click count means the build still needs two more taps.
                                if (id == 46 && (Location.showInfo & 8192) == 0 )
                                {
                                    Location.showInfo |= 8192;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH9"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 36 && (Location.showInfo & 16384) == 0)
                                {
                                    Location.showInfo |= 16384;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH10"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 37 && (Location.showInfo & 32768) == 0)
                                {
                                    Location.showInfo |= 32768;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH11"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 38 && (Location.showInfo & 65536) == 0)
                                {
                                    Location.showInfo |= 65536;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH12"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 44 && (Location.showInfo & 131072) == 0)
                                {
                                    Location.showInfo |= 131072;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH13"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                else if (id == 43 && (Location.showInfo & 262144) == 0)
                                {
                                    Location.showInfo |= 262144;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                                                  X.getProperty("messageSire") + " " + X.getProperty("sLH14"), 7, 0, true);
                                    iMenuClickCount = -1;
                                }
                                // Two taps on the same row are needed before returning 245 with
                                // iMenuSelectBuildingID set.
                                if (iMenuClickCount < 1)
                                {
                                    return 0;
                                }
                                iMenuClickCount = -1;
                                Main.out(" build sel" + i + " id" + id);
                                iMenuSelectBuildingID = id;
                                return 245;
                            }
                            else if (!isPosible)
                            {
                                // Explains why the building can't be built. Ids not listed clear
                                // the text.
                                if (id == 42)
                                    shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                else if (id == 48)
                                    shortTxt = X.getProperty("shortTxtBuildLibrary");
                                else if (id == 35)
                                    shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                else if (id == 36)
                                {
                                    if (Location.iCryptaPresent != 0)
                                        shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
                                    else if (Location.iKrolmPresent != 0)
                                        shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 37)
                                {
                                    if (Location.iAgrellaPresent != 0)
                                        shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
                                    else if (Location.iKrolmPresent != 0)
                                        shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 38)
                                {
                                    if (Location.iAgrellaPresent != 0)
                                        shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
                                    else if (Location.iCryptaPresent != 0)
                                        shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 43)
                                {
                                    if (Location.iDwarfWindmillPresent != 0)
                                        shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
                                    else if (Location.iGnomeHouelPresent != 0)
                                        shortTxt = X.getProperty("shortHovelAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                }
                                else if (id == 44)
                                {
                                    if (Location.iElfBungalowPresent != 0)
                                        shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
                                    else if (Location.iGnomeHouelPresent != 0)
                                        shortTxt = X.getProperty("shortHovelAlreadyBuilt");
                                    else if (Location.castle.level < 2)
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                    else if (Location.bsmithGlobalLevel != 3)
                                        shortTxt = X.getProperty("shortTxtBuildDwarfWindmill");
                                }
                                else if (id == 46)
                                {
                                    if (Location.iElfBungalowPresent != 0)
                                        shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
                                    else if (Location.iDwarfWindmillPresent != 0)
                                        shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
                                }
                                else if (id == 45)
                                {
                                    shortTxt = X.getProperty("shortTxtBuildDwarfTower");
                                }
                                else
                                    shortTxt = "";

                                // A refused row never builds, so the next tap starts the count
                                // again.
                                iMenuClickCount = -1;

                            }
                            else if (cost > Location.chest)
                            {
                                iMenuClickCount = -1;
                                // Shows the shortfall. E.g. cost 400 with 250 in the chest reports
                                // 150.
                                shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                            }

                            if (iMenuClickCount < 1)
                            {
                                return 0;
                            }

                            iMenuClickCount = -1;
                        }
                        else if (isPosible)
                        {
                            // On level 17 only 33 and 35 can be chosen, and a single tap builds.
                            if (id == 33 && Location.iWarriorGPresent < 1  ||
                                id == 35 && (Location.iWizardGPresent < 1 && Location.tmCureHint >= 12))
                            {
                                Main.out(" build sel" + i + " id" + id);
                                iMenuSelectBuildingID = id;
                                return 245;
                            }
                        }
                    }
                    i++;
                }
                return 0;
            }
            iMenuSel = sel;
        }
        return 0;
    }

    private static void initMenuResearch()
    {
        iDialogType = 7;
        iElementCount = 0;
        iMenuPos = 0;
        // -1 means no row is selected, unlike the buildings menu, which starts on row 0.
        iMenuSel = -1;
        iMenuSelectBuildingID = -1;

        iMenuButtonH = Animation.getHeight(58, 0);
        iMenuAddY = iMenuButtonH >>> 3;
        iMenuStepY = iMenuButtonH + iMenuAddY;

        iMenuW = Animation.getWidth(58, 0);
        iMenuH = iBuffH - Animation.getHeight(59, 0);
        iMenuX = iBuffX + ((iBuffW - iMenuW) >> 1);
        iMenuY = Animation.getHeight(59, 0);

        // background line
        int r[], y;
        y = 0;
        r = Animation.getRect(53, 0);
        addElement(iBuffW, y, r[2], r[3], 21, 47, 0, 0);
        y += r[3];

        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        // dialog complete
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    // отрисовка всплывающего меню исследований
    private static void drawMenuResearch(Graphics g) {
        // i counts rows in drawing order and is compared with iMenuSel. Reordering or skipping a
        // row changes which row shows as selected.
        int i = 0;
        int iMaxBut = 0;
        // iMaxBut feeds only the scroll limits. The rows below are drawn by their own type and
        // level checks, so the two must be changed together.
        if (currDObj.type == 41) {
            iMaxBut = 2;
            if (currDObj.level == 2)
                iMaxBut = 3;
            else if (currDObj.level == 3)
                iMaxBut = 4;
        } else if (currDObj.type == 48) {
            if (currDObj.level == 1) {
                iMaxBut = 3;
            } else {
                iMaxBut = 6;
            }
        }

        // ограничение прокрутки, если список не помещается по высоте
        if (iMenuPos < -(iMaxBut * iMenuStepY - iMenuH)) {
            // Clamps the scroll to the lowest offset that still shows the last row. For example, 6
            // rows of iMenuStepY 20 in an iMenuH of 80 give 120 - 80 = 40, so iMenuPos can go no
            // lower than -40.
            iMenuPos = -(iMaxBut * iMenuStepY - iMenuH);
        }
        // This check runs after the lower clamp and overrides it. When every row fits, the lower
        // clamp produced a positive value, so the offset is reset to 0. For example, 3 rows of 20
        // in 80 gives 60 - 80 < 0.
        if (iMenuPos > 0 || ((iMenuStepY * iMaxBut) - iMenuH) < 0) {
            iMenuPos = 0;
        }

        // изменить коорд. -> для плавной прокрутки
        int posY = iMenuY + iMenuPos;

        // Rows scrolled outside the menu box are cut off here. The clip is restored before the
        // frame and title, which sit outside the box.
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);

        // смещение кадра кнопки в зависимости от состояния здания
        int ddMenuFrame = 2;
        // State low byte 7 drops the frame offset, so buttons use frames 3/4 instead of 5/6. Frame
        // 2 is used for rows already researched.
        if ((currDObj.state & 0xff) == 7) {
            ddMenuFrame = 0;
        }

        //отрисовка меню
        String strName;
        int fontNumber;
        // buttonAdd is 7/8 of the button height. With iMenuButtonH 32 it is 32 - 4 = 28, and
        // textWidth is then iMenuW - 56, leaving room for the icon on the left and the price on
        // the right.
        int buttonAdd = iMenuButtonH - (iMenuButtonH >> 3);
        int textWidth = iMenuW - (buttonAdd << 1);

        int resLevel;  // стоимость исследования

        if (currDObj.type == 41) {

            // рыночный день
            if (currDObj.getParam(256)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                // The selected row adds 4 to the frame offset and the others add 3.
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 1);

            resLevel = 200;
            if (Location.libraryGlobalLevel > 0) {
                // Multiplying before dividing keeps integer precision. The result is 95% of the
                // price: 200 becomes 190, 300 becomes 285, 750 becomes 712 and 1000 becomes 950.
                resLevel = 95 * resLevel / 100; // скидка 95%
            }
            // fntA is used when the chest covers the shown price and fntB when it does not. The
            // comparison uses the discounted price.
            PackFont font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kMrktDay");

            // An unresearched row shows its name and price. A researched row drops the price and
            // widens the name by buttonAdd into the freed space.
            if (!currDObj.getParam(256)) {
                font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1), posY + (iMenuStepY >> 1),
                        65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
            }

            // i and posY advance together after every row, so the next row's selection test and
            // position stay in step.
            ++i;
            posY += iMenuStepY;

            // зелья
            if (currDObj.getParam(2)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 2);

            resLevel = 300;
            if (Location.libraryGlobalLevel > 0) {
                resLevel = 95 * resLevel / 100; // скидка 95%
            }

            font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kPotions");

            if (!currDObj.getParam(2)) {
                font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
            }

            ++i;
            posY += iMenuStepY;

            // кольцо защиты
            if (currDObj.level >= 2) {

                if (currDObj.getParam(512)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 3);

                resLevel = 750;
                if (Location.libraryGlobalLevel > 0) {
                    resLevel = 95 * resLevel / 100; // скидка 95%
                }

                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kRingProt");

                if (!currDObj.getParam(512)) {
                    font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
                }

                ++i;
                posY += iMenuStepY;
            }

            // амулет телепорта
            if (currDObj.level == 3) {
                if (currDObj.getParam(1024)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 4);

                resLevel = 1000;
                if (Location.libraryGlobalLevel > 0) {
                    resLevel = 95 * resLevel / 100; // скидка 95%
                }

                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kAmTel");

                if (!currDObj.getParam(1024)) {
                    font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
                }
                ++i;
                posY += iMenuStepY;
            }

        }
        else if (currDObj.type == 48) {

            // огненный взрыв
            if (currDObj.getParam(32)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            // Every type 48 row uses icon frame 0 of animation 25606.
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

            // Prices for type 48 are never discounted by the library level.
            resLevel = 450;

            PackFont font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kFBlast");

            if (!currDObj.getParam(32)) {
                // Type 48 rows start text at iMenuX with no buttonAdd inset, so the name box is
                // textWidth + buttonAdd wide. Researched rows widen it by another buttonAdd.
                font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
            }
            ++i;
            posY += iMenuStepY;

            // сопротивление магии
            if (currDObj.getParam(2048)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

            resLevel = 225;
            font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kMResist");

            if (!currDObj.getParam(2048)) {
                font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
            }

            ++i;
            posY += iMenuStepY;

            // телепортация
            if (currDObj.getParam(4096)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

            resLevel = 225;
            font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kTlprt");

            if (!currDObj.getParam(4096)) {
                font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
            }

            ++i;
            posY += iMenuStepY;

            // These three rows are drawn only at exactly level 2.
            if (currDObj.level == 2) {
                // магический шторм
                if (currDObj.getParam(8192)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

                resLevel = 1350;
                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kMStorm");

                if (!currDObj.getParam(8192)) {
                    font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
                }

                ++i;
                posY += iMenuStepY;

                // огненный шар
                if (currDObj.getParam(16384)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

                resLevel = 450;
                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kFBall");

                if (!currDObj.getParam(16384)) {
                    font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
                }

                ++i;
                posY += iMenuStepY;

                // огненный щит
                if (currDObj.getParam(32768)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

                resLevel = 450;
                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kFShld");

                if (!currDObj.getParam(32768)) {
                    font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
                }

                ++i;
                posY += iMenuStepY;
            }

        }

        // The clip must be restored before the corners and title. They lie outside the menu box
        // and would otherwise be clipped away.
        restoreClip(g);

        // углы рамки
        Animation.drawFrame(g, iBuffX + 0, 0, 63, 0);
        // The corners are placed at the buffer edges and do not scroll with posY.
        Animation.drawFrame(g, iBuffX + iBuffW, 0, 63, 3);
        // iBuffH is used as the y of the bottom corners, so the frame is drawn relative to y 0 of
        // the buffer, not iMenuY.
        Animation.drawFrame(g, iBuffX, iBuffH, 63, 2);
        Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, 63, 5);

        // окошко заголовка
        Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 59, 0);
        // заголовок всплывающего меню
        Game.fntA.drawString(g, X.getProperty("kResearch"), iBuffX + (iBuffW >> 1), 0, 17);

    }

    /* METHODS: */
    private static int processMenuResearch() {
        if (Stylus.stState != 0) {
            int iStep = Stylus.stY - Stylus.stLastY;
            if (iStep != 0) {
                iMenuPos += iStep;
            }
        }
        if ((Stylus.stLastState == 1) && (Stylus.stState == 0)) {
            Game.sm.play(5, 0);
            // Integer division truncates toward zero, so a tap up to one row above the menu top
            // still gives row 0; e.g. stY 95, iMenuY 100, iMenuPos 0, step 20 gives -5/20 = 0.
            int iTmpSel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
            iMenuSel = iTmpSel;
            if (iMenuSel == iTmpSel) {
                if ((currDObj.state & 0x00FF) == 7) {
                    // Clear the stylus state so that this release is handled only once and is not
                    // seen again as a new tap.
                    Stylus.stState = 0;
                    Stylus.stLastState = 0;
                    Stylus.stDoubleTap = false;
                    int tmpPrice;
                    if ((currDObj.type == 41) && ((currDObj.state & 0x00FF) == 7)) {
                        if ((iMenuSel == 0) && (currDObj.getParam(256) == false)) {
                            tmpPrice = 200;
                            if (Location.libraryGlobalLevel > 0) {
                                // The library discount is 5% with integer division, so 200 becomes
                                // 190, 300 becomes 285, 750 becomes 712 and 1000 becomes 950.
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                // Only the high byte is replaced with the purchase code (0x10 plus
                                // the menu row); the low byte, checked as 7 above, is kept.
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1000;
                                Main.out("marketDayEnable");
                                return 2;
                            }
                            // Shows how much gold is missing; e.g. chest 150 and price 190 puts 40
                            // between the two texts.
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 1) && (currDObj.getParam(2) == false)) {
                            tmpPrice = 300;
                            if (Location.libraryGlobalLevel > 0) {
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1100;
                                Main.out("curePotionEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 2) && (currDObj.getParam(512) == false) && (currDObj.level >= 2)) {
                            tmpPrice = 750;
                            if (Location.libraryGlobalLevel > 0) {
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1200;
                                Main.out("ringProtectionEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 3) && (currDObj.getParam(1024) == false) && (currDObj.level >= 3)) {
                            tmpPrice = 1000;
                            if (Location.libraryGlobalLevel > 0) {
                                tmpPrice = (tmpPrice * 95) / 100;
                            }
                            if (Location.chest >= tmpPrice) {
                                Location.chest -= tmpPrice;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1300;
                                Main.out("amuletOfTeleportationEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (tmpPrice - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    } else if ((currDObj.type == 48) && ((currDObj.state & 0x00FF) == 7)) {
                        // Prices for type 48 are fixed and never get the library discount.
                        if ((iMenuSel == 0) && (currDObj.getParam(32) == false)) {
                            if (Location.chest >= 450) {
                                Location.chest -= 450;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1000;
                                Main.out("fireBlastEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 1) && (currDObj.getParam(2048) == false)) {
                            if (Location.chest >= 225) {
                                Location.chest -= 225;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1100;
                                Main.out("magicResistEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 2) && (currDObj.getParam(4096) == false)) {
                            if (Location.chest >= 225) {
                                Location.chest -= 225;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1200;
                                Main.out("teleportEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 3) && (currDObj.getParam(8192) == false) && (currDObj.level >= 2)) {
                            if (Location.chest >= 1350) {
                                Location.chest -= 1350;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1300;
                                Main.out("meteoStormEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (1350 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 4) && (currDObj.getParam(16384) == false) && (currDObj.level >= 2)) {
                            if (Location.chest >= 450) {
                                Location.chest -= 450;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1400;
                                Main.out("fireBallEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        } else if ((iMenuSel == 5) && (currDObj.getParam(32768) == false) && (currDObj.level >= 2)) {
                            if (Location.chest >= 450) {
                                Location.chest -= 450;
                                currDObj.state = (currDObj.state & ~0xFF00) | 0x1500;
                                Main.out("fireShieldEnable");
                                return 2;
                            }
                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + X.getProperty("shortTxtGold");
                        }
                    }
                }
            } else {
                iMenuSel = iTmpSel;
            }
        }
        return 0;
    }
    static void initMagicDialog(DynamicObject dObj) {
        // Type 14 is used when there is no object and type 13 when there is one; the top side
        // button depends on this.
        iDialogType = (dObj == null) ? 14 : 13;
        currDObj = dObj;
        iElementCount = 0;
        // Make sure one spell is always marked as selected when the dialog opens.
        if (Location.iSelectedUserMagic == -1) {
            Location.iSelectedUserMagic = 0;
        }
        int iBtnW;
        int iBtnH;
        int[] aBtn;
        bbOffsetX = Animation.getWidth(63, 0);
        // Usable width is the buffer width minus the border frame on both sides.
        bbWidth = iBuffW - (bbOffsetX << 1);
        int iTmpX;
        int iTmpY;
        int iIntervalX;
        int iIntervalY;
        iTmpY = Animation.getHeight(59, 0);
        aBtn = Animation.getRect(25653, 1);
        iBtnW = aBtn[2];
        iBtnH = aBtn[3];
        // Three buttons per row leave four equal gaps; e.g. bbWidth 240 and button width 60 give
        // (240 - 180) / 4 = 15.
        iIntervalX = ((bbWidth - (iBtnW * 3)) >> 2);
        // Height below the header minus four button rows, split into four gaps.
        iIntervalY = (((iBuffH - iTmpY) - (iBtnH << 2)) >> 2);
        iTmpX = bbOffsetX + iIntervalX;
        iTmpY += iIntervalY;
        // The grid starts a quarter gap higher, and the last row below uses only half a gap, so
        // the grid sits nearer the header.
        iTmpY -= iIntervalY >> 2;
        // 4 rows of 3 spell keys; each key uses its own group of 4 frames
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 64, 25653, 0, 0);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 65, 25653, 0, 4);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 66, 25653, 0, 8);

        iTmpX = bbOffsetX + iIntervalX;
        iTmpY = iTmpY + iBtnH + iIntervalY;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 67, 25653, 0, 12);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 68, 25653, 0, 16);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 69, 25653, 0, 20);

        iTmpX = bbOffsetX + iIntervalX;
        iTmpY = iTmpY + iBtnH + iIntervalY;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 70, 25653, 0, 24);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 71, 25653, 0, 28);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 72, 25653, 0, 32);

        iTmpX = bbOffsetX + iIntervalX;
        iTmpY = iTmpY + iBtnH + (iIntervalY >> 1);
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 73, 25653, 0, 36);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 74, 25653, 0, 40);
        iTmpX += iBtnW + iIntervalX;
        addElement(iTmpX, iTmpY, aBtn[2], aBtn[3], 75, 25653, 0, 44);

        aBtn = Animation.getRect(53, 0);
        if (iDialogType == 13) {
            addElement(iBuffW, 0, aBtn[2], aBtn[3], 21, 47, 0, 0);
        } else {
            addElement(iBuffW, 0, aBtn[2], aBtn[3], 2, 50, 0, 0);
        }
        iTmpY = 0;
        iTmpY += aBtn[3];
        addElement(iBuffW, iTmpY, aBtn[2], aBtn[3], 1, 51, 0, 0);
        iTmpY += aBtn[3];
        addElement(iBuffW, iTmpY, 0, 0, 20, 54, 0, 0);

        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }
    /**
     * Key ids 64..75 map to spell indices 0..11 (keyID - 64), in the same row-by-row order as the
     * grid; any other key gives -1.
     */
    private static int getMagicIdSelected(int keyID) {
        int result;
        switch (keyID) {
            case 64 :
                result = 0;
                break;
            case 65 :
                result = 1;
                break;
            case 66 :
                result = 2;
                break;
            case 67 :
                result = 3;
                break;
            case 68 :
                result = 4;
                break;
            case 69 :
                result = 5;
                break;
            case 70 :
                result = 6;
                break;
            case 71 :
                result = 7;
                break;
            case 72 :
                result = 8;
                break;
            case 73 :
                result = 9;
                break;
            case 74 :
                result = 10;
                break;
            case 75 :
                result = 11;
                break;
            default :
                result = -1;
                break;
        }
        return result;
    }
    /**
     * Bit 0 means the spell is available and bit 1 means it is the selected one, so the result is
     * 0..3. An unknown id keeps bit 0 set.
     */
    public static int getMagicKeyState(int magicKeyId, boolean isVampire) {
        int mState1 = 1;
        int mState2 = 0;

        switch (magicKeyId) {
            case 0:
                if ((Location.agrellaGlobalLevel < 1) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 1:
                if ((Location.agrellaGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 2:
                if ((Location.agrellaGlobalLevel < 3) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 3:
                if ((Location.cryptaGlobalLevel < 1) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 4:
                if ((Location.cryptaGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 5:
                if ((Location.cryptaGlobalLevel < 3) || isVampire) {
                    mState1 = 0;
                }
                break;
            // Spells 6 and 10 ignore isVampire; only the wizard level limits them.
            case 6:
                if (Location.wizardGlobalLevel < 1) {
                    mState1 = 0;
                }
                break;
            case 7:
                if ((Location.wizardGlobalLevel < 1) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 8:
                if ((Location.wizardGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 9:
                if ((Location.wizardGlobalLevel < 2) || isVampire) {
                    mState1 = 0;
                }
                break;
            case 10:
                if (Location.wizardGlobalLevel < 3) {
                    mState1 = 0;
                }
                break;
            case 11:
                // Spell 11 is also blocked while supercharge is active.
                if ((Location.wizardGlobalLevel < 3) || Location.fSuperchargeIsActive) {
                    mState1 = 0;
                }
                break;
            default: 
                break;
        }

        if (Location.iSelectedUserMagic == magicKeyId) {
            mState2 = 2;
        }

        return mState2 | mState1;
    }
    /**
     * Clears the dialog type and object references; shortTxt and the menu scroll and selection
     * values are left as they are.
     */
    public static void resetAllDialogs() {
        iDialogType = 0;
        currDObj = null;
        fObjectsDialogEnable = false;
        lstObjectsDialog = null;
        DObjDialogSelected = null;
        DObjDialogMainObject = null;
    }
    /**
     * Returns true when a dialog was opened or the object type is handled without one; obj must
     * not be null.
     */
    public static boolean initDialog(DynamicObject obj) {
        // On level 17 no dialog opens until tmCureHint reaches 2.
        if ((Location.level == 17) && (Location.tmCureHint < 2)) {
            return false;
        }
        currDObj = obj;
        shortTxt = "";
        // These lair types are checked before objectType, so they always get the lair dialog
        // whatever their objectType is.
        if ((currDObj.type == 29) || (currDObj.type == 76) || (currDObj.type == 27) || (currDObj.type == 28)) {
            initMonsterLairDialog(currDObj);
            return true;
        }
        switch (currDObj.objectType) {
            case 1 :
                initHeroDialog(currDObj);
                return true;

            case 2 :
                initEnemyDialog(currDObj);
                return true;

            case 3 :
                initBuildingDialog(currDObj);
                return true;

            case 4 :
                // Other types with objectType 4 open nothing but still return true.
                if (currDObj.type == 15) {
                    initEnemyDialog(currDObj);
                } else if (currDObj.type == 10) {
                    initTaxCollectorDialog(currDObj);
                }
                return true;

            case 5 :
                // These four types have no dialog.
                if (currDObj.type == 56 || currDObj.type == 54 || currDObj.type == 57 || currDObj.type == 55) {
                    return false;
                }
                initMonsterLairDialog(currDObj);
                return true;

            default :
                Main.out("Dialog::initDialog(obj): obj.type==" + (int) obj.type + ", type not found.");
                return false;
        }
    }

    /*
     * All dialog state is static, so only one dialog is described at a time.
     */

	/**
	 * Draws the open dialog in order: background, scrolling text, buffer image, type-specific
	 * menu, then every element by type. Most element types read currDObj, so it must be set before
	 * those types are drawn.
	 */
	static void drawDialog(Graphics g) {

		// Odrysowuje tlo
		if (ScreenCanvas.width > ScreenCanvas.height)
			g.drawImage(imgTextArea, iTextAreaX - iRightKeyAreaUpW, iTextAreaY, 20);
		else
			g.drawImage(imgTextArea, iTextAreaX, iTextAreaY, 20);

		// Rysuje tekst
		if (iDialogType == 10 || iDialogType == 9 || iDialogType == 8) {
			// Types 8, 9 and 10 ignore shortTxt. The empty literal used for 9 and 10 is the same
			// interned object that the != "" check below compares against, so no text is drawn for
			// them.
			if (iDialogType == 8)
				strTextArea = StringTable.getProperty("setAward");
			else
				strTextArea = ""; // nieistotne
		} else {
			// For objectType 1, the current action text replaces shortTxt, except in dialog types
			// 13 and 15.
			if (currDObj != null && currDObj.objectType == 1 && iDialogType != 13 && iDialogType != 15)
				strTextArea = GameDialog.getStringHeroAction(currDObj.action);
			else
				strTextArea = shortTxt;
		}

		if (strTextArea != null && strTextArea != "") {
			// This is a reference comparison, so a new String object with the same contents still
			// resets the scroll state. Recomputing the same text into a fresh String every frame
			// would keep it pinned at the top.
			if (strTextArea != shortTxtPtr) {
				shortTxtActionMove = false;
				shortTxtTimer = 0;
				shortTxtOffsetY = 0;
				shortTxtMoveY = 0;
				shortTxtPtr = strTextArea;
			} else {
				// Scroll state machine. While idle, shortTxtTimer counts frames. While moving,
				// shortTxtOffsetY steps one pixel per frame toward the target until shortTxtMoveY
				// reaches 0, then the text goes idle again with the timer cleared.
				if (shortTxtActionMove) {
					if (shortTxtMoveY == 0) {
						shortTxtActionMove = false;
						shortTxtTimer = 0;
					} else {
						if (shortTxtMoveY < 0) {
							shortTxtOffsetY--;
							shortTxtMoveY++;
						} else {
							shortTxtOffsetY++;
							shortTxtMoveY--;
						}
					}
				} else
					shortTxtTimer++;
			}

			int txtL;
			// The 3 px inset and the height minus 6 match the overflow tests below. Change them
			// together or scrolling will stop short or overshoot.
			setClip(g, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6);
			if (ScreenCanvas.width > ScreenCanvas.height) {
				// Landscape uses the full area width. Portrait narrows the text by
				// iRightKeyAreaUpW on each side. The background above is shifted left by the same
				// amount only in landscape.
				txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX, iTextAreaY + 3, iTextAreaW,
						iTextAreaH - 6, 6);
			} else {
				txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX + iRightKeyAreaUpW, iTextAreaY + 3,
						iTextAreaW - (iRightKeyAreaUpW << 1), iTextAreaH - 6, 6);
				g.setColor(16776960);
			}
			restoreClip(g);

			// przewijanie tekstu, ktory nie miesci sie w polu
			if (shortTxtTimer > 30 && txtL - shortTxtOffsetY > iTextAreaH - 6) {
				shortTxtTimer = 0;
				shortTxtActionMove = true;
				shortTxtMoveY = Game.fntA.getHeight();
				if (txtL - shortTxtOffsetY - shortTxtMoveY < iTextAreaH - 6)
					shortTxtMoveY = txtL - shortTxtOffsetY - (iTextAreaH - 6);
			}
			// Once the end of the text is visible and the idle time has passed, scroll back to the
			// top, so long text cycles down and back. The block above clears the timer, so both
			// blocks never start a move in the same frame.
			if (shortTxtTimer > 30 && txtL - shortTxtOffsetY <= iTextAreaH - 6) {
				shortTxtTimer = 0;
				shortTxtActionMove = true;
				shortTxtMoveY = -shortTxtOffsetY;
			}
		}

		// Na tle rysuje buff
		g.drawImage(imgBuffer, iBuffX, iBuffY, 20);
		// Menus are drawn after the buffer and before the elements, so the elements overlay them.
		if (iDialogType == 6) // rysuje budynki
		{
			drawMenuBuildings(g);
		} else if (iDialogType == 7) // rysuje badania
		{
			drawMenuResearch(g);
		}
		// rysuje elementy dialogu
		for (int i = 0; i < iElementCount; i++) {
			// Each iElements row holds x, y, width and height in [0]..[3], the type in [4] and an
			// animation id in [5]. The meaning of [6] and [7] depends on the type: a frame or
			// button state with a frame base, or a scroll offset with a content height.
			switch (iElements[i][4]) { // type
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
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
				break;

			case 3:
			case 4:
				if (iElements[i][6] != 0) {
					int frame;
					if (iElements[i][4] == 4)
						frame = iElements[i][6] + 3;
					else
						frame = iElements[i][6] + 6;
					// Types 3 and 4 add 3 and 6 respectively to the state in [6] to pick the
					// frame; nothing is drawn while [6] is 0.
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 57, frame);
				}
				break;

			case 5:
				if (iElements[i][6] > 0) {
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 57, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], iElements[i][7]);
				}
				break;

			case 6: {
				// Capped at 18 so the frame index stays in 0..17. The real level is still printed.
				int level = currDObj.level;
				if (level > 18)
					level = 18;
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 25609, level - 1);
				Game.fntC.drawString(g, String.valueOf(currDObj.level), iElements[i][0], iElements[i][1], 65);
				break;
			}

			case 7:
				drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 1, currDObj.life, currDObj.lifeMax);
				Game.fntM.drawString(g, StringTable.getProperty("sLifeBar") + " " + currDObj.life + "/" + currDObj.lifeMax,
						iElements[i][0], iElements[i][1], 65);
				break;

			case 8:
				// Shows progress within the current level, exp minus prevExp out of level_up, not
				// total experience.
				drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 3, (currDObj.exp - currDObj.prevExp),
						currDObj.level_up);
				Game.fntM.drawString(g, StringTable.getProperty("sExpBar") + " " + (currDObj.exp - currDObj.prevExp) + "/"
						+ currDObj.level_up, iElements[i][0], iElements[i][1], 65);
				break;

			case 9: {
				// The coin icon width ([2]) plus the digit width centres the icon and the number
				// as one group on x.
				int goldW = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.gold + currDObj.taxGold));
				Animation.drawFrame(g, iElements[i][0] - (goldW >> 1), iElements[i][1], 70, 3);
				Game.fntA.drawString(g, String.valueOf(currDObj.gold + currDObj.taxGold), iElements[i][0], iElements[i][1], 65);
				break;
			}

			case 10: {
				int goldW = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.deadGold));
				Animation.drawFrame(g, iElements[i][0] - (goldW >> 1), iElements[i][1], 70, 3);
				Game.fntA.drawString(g, String.valueOf(currDObj.deadGold), iElements[i][0], iElements[i][1], 65);
				break;
			}

			case 11:
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						72, GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel));
				break;

			case 12:
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						67, GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel));
				break;

			case 13:
			case 14:
			case 15:
			case 28:
			case 29:
			case 30:
			case 31:
				if (iElements[i][6] != 0) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, iElements[i][7]);
				}
				break;

			case 23: {
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				Game.fntM.drawTextInRect(g, strElementParam[i], iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 1);
				restoreClip(g);
				// suwak przewijania
				int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
				Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				break;
			}

			// Type 26 is the alternate counterpart of 24. It draws an extra backdrop and then runs
			// 24's logic. For object type 33 it is hidden until cryptaGlobalLevel or
			// agrellaGlobalLevel is nonzero.
			case 26:
				if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0) {
					break;
				}
				Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 33, 0);
				// nie ma break
			case 24:
				// The high byte of state encodes the running activity. 256 pairs with type 24 and
				// 512 with type 26. Show the progress or cost view only while the building is not
				// full and the other kind is not running; otherwise show the finished view.
				if (currDObj.unitCount != currDObj.unitCountMax
						&& (((currDObj.state & 0xff00) != 256) || (iElements[i][4] == 24))
						&& (((currDObj.state & 0xff00) != 512) || (iElements[i][4] == 26))) {
					if (((currDObj.state & 0xff00) == 256) && (iElements[i][4] == 24)
							|| ((currDObj.state & 0xff00) == 512) && (iElements[i][4] == 26)) {
						// rysuj belke
						int del;
						// A zero maximum would divide by zero, so the bar is drawn empty instead.
						if (currDObj.stateProgressMax != 0)
							del = (iElements[i][2] * currDObj.stateProgress) / currDObj.stateProgressMax;
						else
							del = 0;
						setClip(g, iElements[i][0], iElements[i][1], del, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + del, iElements[i][1] + (iElements[i][3] >> 1));

						// rysuj pozostala liczbe dostepnych do rekrutacji
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], 0);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						// Type 24 counts the units that are not alternates; type 26 counts only
						// the alternates.
						int unitCount = (iElements[i][4] == 24 ? currDObj.unitCount - currDObj.unitAltCount : currDObj.unitAltCount);
						Game.fntA.drawString(g, String.valueOf(unitCount) + "/" + String.valueOf(currDObj.unitCountMax),
								iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 65);

					} else {
						// rysuj pozostala liczbe dostepnych do rekrutacji
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], 0);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						int unitCount = (iElements[i][4] == 24 ? currDObj.unitCount - currDObj.unitAltCount : currDObj.unitAltCount);
						Game.fntA.drawString(g, String.valueOf(unitCount) + "/" + String.valueOf(currDObj.unitCountMax),
								iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 65);

						int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
						Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
						left += Animation.getWidth(70, 3);
						final int cost = (iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type)
								: GameDialog.getCostRecruitAlt(currDObj.type));
						((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left,
								iElements[i][1] + (iElements[i][3] >> 1), 68);

					}
				} else {
					// zrobione
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							33, 1);
					// ani_RecruitmentIcon
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], 0);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
					int unitCount = (iElements[i][4] == 24 ? currDObj.unitCount - currDObj.unitAltCount : currDObj.unitAltCount);
					Game.fntA.drawString(g, String.valueOf(unitCount) + "/" + String.valueOf(currDObj.unitCountMax),
							iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 65);

					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					final int cost = (iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type)
							: GameDialog.getCostRecruitAlt(currDObj.type));
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left,
							iElements[i][1] + (iElements[i][3] >> 1), 68);

				}
				break;

			case 25:
				int cost_recr;
				if (iElements[i][4] == 25)
					cost_recr = GameDialog.getCostRecruit(currDObj.type);
				else
					cost_recr = GameDialog.getCostRecruitAlt(currDObj.type);
				// The button is forced to the disabled frame 2 when the hero cap is reached, gold
				// is short, the building is full or the other recruit kind is running. The 2 is
				// written back into the element and is not restored here.
				if ((Location.iHeroesPresent >= Location.iHeroesMaxPresent) || (Location.chest < cost_recr)
						|| (currDObj.unitCount >= currDObj.unitCountMax)
						|| (((currDObj.state & 0xff00) == 256) && (iElements[i][4] != 25))
						|| (((currDObj.state & 0xff00) == 512) && (iElements[i][4] != 27))) {
					iElements[i][6] = 2;
				}
				// The button is hidden while its own recruit (256) runs.
				if (((currDObj.state & 0xff00) != 256)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 0);
				}
				break;

			case 27:
				// Same rules as 25, but for the alternate recruit. Like type 26, it is hidden for
				// object type 33 until crypta or agrella has a level.
				if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0) {
					break;
				}
				if (iElements[i][4] == 25)
					cost_recr = GameDialog.getCostRecruit(currDObj.type);
				else
					cost_recr = GameDialog.getCostRecruitAlt(currDObj.type);
				if ((Location.iHeroesPresent >= Location.iHeroesMaxPresent) || (Location.chest < cost_recr)
						|| (currDObj.unitCount >= currDObj.unitCountMax)
						|| (((currDObj.state & 0xff00) == 256) && (iElements[i][4] != 25))
						|| (((currDObj.state & 0xff00) == 512) && (iElements[i][4] != 27))) {
					iElements[i][6] = 2;
				}
				if (((currDObj.state & 0xff00) != 512)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 0);
				}
				break;

			case 32: {
				// Weapon upgrade element. It is active while weaponLevel does not exceed the
				// object level and no armor upgrade (1024) is running. 768 means a weapon upgrade
				// is in progress. The shown "+n" is weaponLevel - 1, so level 1 reads "+0".
				if (currDObj.weaponLevel <= currDObj.level && ((currDObj.state & 0xff00) != 1024)) {
					if ((currDObj.state & 0xff00) == 768) {
						int wBar;
						if (currDObj.stateProgressMax != 0)
							wBar = (iElements[i][2] * currDObj.stateProgress) / currDObj.stateProgressMax;
						else
							wBar = 0;
						setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));

						final int level = currDObj.weaponLevel - 1;
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								iElements[i][5], level);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
								+ iElements[i][3], 65);
						break;
					}
					int level = currDObj.weaponLevel - 1;
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], level);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
					Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
							+ iElements[i][3], 65);
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					// The cost table is indexed by weaponLevel - 1. With libraryGlobalLevel above
					// 0 a 5% discount applies with integer division, so 150 becomes 142.
					int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
					break;
				}
				// zrobione
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						33, 1);
				int level = currDObj.weaponLevel - 1;
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], level);
				Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
				Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
						+ iElements[i][3], 65);
				// At weaponLevel 4 and above no cost is shown.
				if (currDObj.weaponLevel < 4) {
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
				}
				break;
			}

			case 33: {
				// Mirrors the weapon element with the codes swapped: 1024 is the running armor
				// upgrade and 768 blocks it.
				if (currDObj.armorLevel <= currDObj.level && ((currDObj.state & 0xff00) != 768)) {
					if ((currDObj.state & 0xff00) == 1024) {
						int wBar;
						if (currDObj.stateProgressMax != 0)
							wBar = (iElements[i][2] * currDObj.stateProgress) / currDObj.stateProgressMax;
						else
							wBar = 0;
						setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));

						int level = currDObj.armorLevel - 1;
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								iElements[i][5], level);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
								+ iElements[i][3], 65);
						break;
					}
					int level = currDObj.armorLevel - 1;
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], level);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
					Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
							+ iElements[i][3], 65);
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
					break;
				}
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						33, 1);
				int level = currDObj.armorLevel - 1;
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], level);
				Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
				Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
						+ iElements[i][3], 65);
				if (currDObj.armorLevel < 4) {
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
				}
				break;
			}

			case 34:
				// The button is hidden while a weapon upgrade runs or once weaponLevel exceeds
				// maxLevel.
				if ((currDObj.state & 0xff00) != 768 && (currDObj.weaponLevel <= currDObj.maxLevel)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 6);
				}
				break;

			case 35:
				if ((currDObj.state & 0xff00) != 1024 && (currDObj.armorLevel <= currDObj.maxLevel)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 6);
				}
				break;

			case 36:
			case 38: {
				// High-byte values 4096 through 6400 are research states, shown as a bar driven by
				// researchProgress.
				if ((currDObj.state & 0xff00) >= 4096 && (currDObj.state & 0xff00) <= 6400) {
					// rysuj belke
					int wBar;
					if (currDObj.researchProgressMax != 0)
						wBar = (iElements[i][2] * currDObj.researchProgress) / currDObj.researchProgressMax;
					else
						wBar = 0;
					setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
					progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
					restoreClip(g);

					progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 11);
					break;
				}
				// Marked done when every research for the current level is set; level 1 needs both
				// flag 256 and flag 2.
				if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2)
						|| currDObj.level == 2 && currDObj.getParam(512)
						|| currDObj.level == 3 && currDObj.getParam(1024)) {
					// zrobione
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							33, 1);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 11);
				} else {
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 11);
				}
				// liczba zbadanych / dostepnych na tym poziomie
				int cnt = 0;
				int cntMax = 0;
				// Counts researched flags against the amount available at this level. Type 41 has
				// four flags, available 2, 3 or 4 by level. Type 48 has six, available 3 or 6.
				// Other types show 0/0.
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
				Game.fntA.drawString(g, cnt + "/" + cntMax, iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 37:
			case 39: {
				int stateResearch = currDObj.state & 0xff00;
				// This range, 4096 to 5376 in steps of 256, is narrower than the 4096 to 6400 bar
				// range used by 36 and 38.
				if (stateResearch != 4096 && stateResearch != 4352 && stateResearch != 4608
						&& stateResearch != 4864 && stateResearch != 5120 && stateResearch != 5376) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 9);
				}
				break;
			}

			case 41:
				// When the low byte of state is 18 or 15, only the progress animation and the
				// current level icon are drawn, with no cost. The minus binds before the shift, so
				// level 3 selects frame 4.
				if ((currDObj.state & 0xff) == 18 || (currDObj.state & 0xff) == 15) {
					progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							68, currDObj.level - 1 << 1);
				} else {
					if (currDObj.level < currDObj.maxLevel) {
						if (currDObj.level == 3)
							Main.out("currDObj.level:" + currDObj.level + "; currDObj.maxLevel:" + currDObj.maxLevel);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), 68, currDObj.level - 1 << 1);
						final int cost = GameDialog.getCostBuildingUpgrade(currDObj);
						((cost <= Location.chest) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), iElements[i][0]
								+ (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), 65);
					} else {
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), 68, currDObj.level - 1 << 1);
					}
				}
				break;

			case 42:
				if ((currDObj.state & 0xff) != 18 && (currDObj.state & 0xff) != 15
						&& (currDObj.level < currDObj.maxLevel)) {
					// With an affordable, allowed upgrade, the button shows the ready effect and
					// the next-level icon (level << 1). Otherwise it uses disabled frame 2 and
					// icon frame (level << 1) + 1.
					if (GameDialog.isPosibleUpgrade(currDObj) && GameDialog.getCostBuildingUpgrade(currDObj) <= Location.chest) {
						// przycisk z fajerwerkami
						Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
						upgradeEffectReadyAnim.draw(g, iElements[i][0], iElements[i][1]);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								68, currDObj.level << 1);
					} else {
						Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, 2);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								68, (currDObj.level << 1) + 1);
					}
				}
				break;

			case 43:
			case 48:
			case 49:
			case 50:
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], iElements[i][7] + iElements[i][6]);
				break;

			case 44: {
				if ((currDObj.getParam(256))) {
					if (currDObj.marketDayProgress != -1) {
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), 33, 0);
						// The bar drains as marketDayProgress grows: full at 0, empty at 1200.
						// Example: width 100 and progress 300 give 75. A value of -1 shows no bar,
						// and button 45 appears only then.
						final int wBar = iElements[i][2]
								- ((iElements[i][2] * currDObj.marketDayProgress) / 1200);
						setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								25606, 1);
					} else {
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								33, 0);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								25606, 1);
					}
				}
			}
				break;

			case 45:
				if ((currDObj.getParam(256)) && (currDObj.marketDayProgress == -1)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 4);
				}
				break;

			case 47:
			case 55:
			case 62:
				if (iElements[i][6] != 0) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][7]);
				}
				break;

			case 51:
			case 56:
			case 59: {
				int val = 0;
				if (iElements[i][4] == 51) {
					if (Location.awardIsExplore)
						val = Location.award2ExploreValue[Location.award2ExploreCurrent];
					else
						val = Location.awardCurrentObject.award2KillThisObject;
				} else if (iElements[i][4] == 56) {
					val = Location.awardAttackDefault;
				} else if (iElements[i][4] == 59) {
					val = Location.awardExploreDefault;
				}
				// The icon and number are centred as a group: left starts half the group width
				// before x, and the number begins after the icon slot.
				int goldW = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(val));
				int left = iElements[i][0] - (goldW >> 1);
				Animation.drawFrame(g, left + (iElements[i][2] >> 1), iElements[i][1], 70, 3);
				left += iElements[i][2];
				Game.fntA.drawString(g, String.valueOf(val), left, iElements[i][1], 68);
				break;
			}

			case 52:
			case 53:
			case 54:
			case 57:
			case 58:
			case 60:
			case 61:
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], iElements[i][7] + iElements[i][6]);
				break;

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
				boolean set_vampires = false;
				// set_vampires is true only for object type 85 with magicEffects bit 0x1000. It
				// changes which key frame getMagicKeyState returns.
				if (Dialog.currDObj != null && Dialog.currDObj.type == 85
						&& (Dialog.currDObj.magicEffects & 0x1000) != 0)
					set_vampires = true;
				final int id_style = getMagicIdSelected(iElements[i][4]);

				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 25653,
						getMagicKeyState(id_style, set_vampires) + iElements[i][7]);
				// dodawanie do ikony z cena ataku (chest >= cost)
				final int cost_style = COST_USER_MAGIC[getMagicIdSelected(iElements[i][4])];
				((Location.chest >= cost_style) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost_style),
						iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + iElements[i][3], 17);
				break;
			}

			case 80:
				Game.fntM.drawString(g, String.valueOf(currDObj.minGoldDelivery), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 17);
				break;

			case 81:
			case 82:
			case 84:
			case 85:
				// Adjust buttons go to disabled frame 2 at the limits 0 and 1000. Types 81 and 82
				// adjust minGoldDelivery, 84 and 85 adjust minGoldCollecting; 82 and 85 disable at
				// 0, 81 and 84 at 1000.
				if (currDObj.minGoldDelivery == 0 && iElements[i][4] == 82
						|| currDObj.minGoldDelivery == 1000 && iElements[i][4] == 81
						|| currDObj.minGoldCollecting == 0 && iElements[i][4] == 85
						|| currDObj.minGoldCollecting == 1000 && iElements[i][4] == 84) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, 2);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], iElements[i][7] + 2);
				} else {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], iElements[i][7] + iElements[i][6]);
				}
				break;

			case 83:
				Game.fntM.drawString(g, String.valueOf(currDObj.minGoldCollecting), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 17);
				break;

			case 96: {
				// Net buff arrow: frame 2 when the bonus is positive, 3 when negative. Only the
				// sign matters. Strength is shown as at least 1.
				int addVal = 0;
				if ((currDObj.magicEffects & 8) != 0)
					addVal -= 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				Game.fntM.drawString(g, String.valueOf(currDObj.strength > 0 ? currDObj.strength : 1),
						iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 97:
				Game.fntM.drawString(g, String.valueOf(currDObj.intelligence), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 98:
				Game.fntM.drawString(g, String.valueOf(currDObj.artifice), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 99:
				Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 100:
				Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 101: {
				int addVal = 0;
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				// The displayed value is capped at 100; the stored value is left unchanged.
				int H2H = currDObj.H2H;
				if (H2H > 100)
					H2H = 100;
				Game.fntM.drawString(g, String.valueOf(H2H), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 102: {
				int addVal = 0;
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int ranged = currDObj.ranged;
				if (ranged > 100)
					ranged = 100;
				Game.fntM.drawString(g, String.valueOf(ranged), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 103: {
				int addVal = 0;
				// Parry and dodge add several effect bonuses, but only the sign of the sum picks
				// the arrow frame.
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 15;
				if ((currDObj.magicEffects & 1) != 0)
					addVal += 25;
				if ((currDObj.magicEffects & 0x100) != 0)
					addVal += 10;
				if (currDObj.getParam(512))
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int parry = currDObj.parry;
				if (parry > 100)
					parry = 100;
				Game.fntM.drawString(g, String.valueOf(parry), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 104: {
				int addVal = 0;
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 15;
				if ((currDObj.magicEffects & 1) != 0)
					addVal += 25;
				if ((currDObj.magicEffects & 0x100) != 0)
					addVal += 10;
				if (currDObj.getParam(512))
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int dodge = currDObj.dodge;
				if (dodge > 100)
					dodge = 100;
				Game.fntM.drawString(g, String.valueOf(dodge), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 105: {
				int addVal = 0;
				if ((currDObj.magicEffects & 0x40) != 0)
					addVal += 35;
				if ((currDObj.magicEffects & 0x80) != 0)
					addVal += 25;
				if ((currDObj.magicEffects & 0x100) != 0)
					addVal += 15;
				if (currDObj.getParam(512))
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int resist = currDObj.resist;
				if (resist > 100)
					resist = 100;
				Game.fntM.drawString(g, String.valueOf(resist), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 106: {
				// The character after "_" is computed from the frame index: 65 is 'A', so frame 0
				// gives "_A". Armor below starts at 77, which is 'M'.
				String str = "_" + (char) (GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel) + 65) + " "
						+ StringTable.getProperty("snWeapon" + currDObj.weapon);
				if (currDObj.enchantedWeaponLevel > 0)
					str = str + " _Y +" + currDObj.enchantedWeaponLevel;
				if (currDObj.getParam(8388608))
					str = str + " _X ";
				Game.fntM.drawTextInRectWithIco(g, str, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], 3);
				break;
			}

			case 107: {
				String str = "_" + (char) (GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel) + 77) + " "
						+ StringTable.getProperty("snArmor" + currDObj.armor);
				if (currDObj.enchantedArmorLevel > 0)
					str = str + " _e +" + currDObj.enchantedArmorLevel;
				Game.fntM.drawTextInRectWithIco(g, str, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], 3);
				break;
			}

			case 108: {
				String str = "";
				if (currDObj.curePotionsCount > 0)
					str = str + "_a " + StringTable.getProperty("snPotions") + " x" + currDObj.curePotionsCount + "^";
				if (currDObj.getParam(512))
					str = str + "_Z " + StringTable.getProperty("snRngPrt") + "^";
				if (currDObj.getParam(1024))
					str = str + "_b " + StringTable.getProperty("snAmTel") + "^";
				if (currDObj.getParam(16) && currDObj.type != 7)
					str = str + "_W " + StringTable.getProperty("snEnBlst") + "^";
				if (currDObj.getParam(128))
					str = str + "_W " + StringTable.getProperty("snCamuflage") + "^";
				if (currDObj.getParam(32) && currDObj.type != 7)
					str = str + "_W " + StringTable.getProperty("snFireBlst") + "^";
				if (currDObj.getParam(64))
					str = str + "_W " + StringTable.getProperty("snInvis") + "^";
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				// The drawn content height is stored in [7] so the scrollbar test below uses this
				// frame's height.
				iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, str, iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 20);
				restoreClip(g);
				// The scrollbar is drawn only when the content is taller than the box, which also
				// keeps the divisor positive.
				if (iElements[i][7] > iElements[i][3]) { // rysuj scrollbar
					int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				}
				break;
			}

			case 109: {
				String str = "";
				if (currDObj.getParam(4096))
					str = str + "_c " + StringTable.getProperty("sm1") + "^";
				if (currDObj.getParam(128))
					str = str + "_c " + StringTable.getProperty("sm2") + "^";
				if (currDObj.type == 8)
					str = str + "_c " + StringTable.getProperty("sm3") + "^";
				if (currDObj.type == 8 && currDObj.level >= 4)
					str = str + "_c " + StringTable.getProperty("sm4") + "^";
				if (currDObj.type == 8 && currDObj.level >= 7)
					str = str + "_c " + StringTable.getProperty("sm5") + "^";
				if (currDObj.type == 9)
					str = str + "_c " + StringTable.getProperty("sm6") + "^";
				if (currDObj.type == 9)
					str = str + "_c " + StringTable.getProperty("sm7") + "^";
				if (currDObj.type == 9 && currDObj.level >= 4)
					str = str + "_c " + StringTable.getProperty("sm8") + "^";
				if (currDObj.getParam(16) || currDObj.type == 7)
					str = str + "_c " + StringTable.getProperty("sm9") + "^";
				if (currDObj.getParam(32768))
					str = str + "_c " + StringTable.getProperty("sm10") + "^";
				if (currDObj.getParam(32))
					str = str + "_c " + StringTable.getProperty("sm11") + "^";
				if (currDObj.getParam(16384))
					str = str + "_c " + StringTable.getProperty("sm13") + "^";
				if (currDObj.getParam(2048))
					str = str + "_c " + StringTable.getProperty("sm14") + "^";
				if (currDObj.getParam(8192))
					str = str + "_c " + StringTable.getProperty("sm15") + "^";
				if (currDObj.type == 2 && currDObj.level >= 4)
					str = str + "_c " + StringTable.getProperty("sm16") + "^";
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, str, iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 20);
				restoreClip(g);
				if (iElements[i][7] > iElements[i][3]) { // rysuj scrollbar
					int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				}
				break;
			}

			case 110: {
				String str = "";
				if ((currDObj.magicEffects & 0x400) != 0)
					str = str + "_d " + StringTable.getProperty("sm2") + "^";
				if ((currDObj.magicEffects & 1) != 0)
					str = str + "_d " + StringTable.getProperty("sm4") + "^";
				if ((currDObj.magicEffects & 2) != 0)
					str = str + "_d " + StringTable.getProperty("sm5") + "^";
				if ((currDObj.magicEffects & 0x10) != 0)
					str = str + "_d " + StringTable.getProperty("sm8") + "^";
				if ((currDObj.magicEffects & 0x80) != 0)
					str = str + "_d " + StringTable.getProperty("sm10") + "^";
				if ((currDObj.magicEffects & 0x100) != 0)
					str = str + "_d " + StringTable.getProperty("sm16") + "^";
				if ((currDObj.magicEffects & 4) != 0)
					str = str + "_d " + StringTable.getProperty("sm18") + "^";
				if ((currDObj.magicEffects & 8) != 0)
					str = str + "_d " + StringTable.getProperty("sm20") + "^";
				if ((currDObj.magicEffects & 0x20) != 0)
					str = str + "_d " + StringTable.getProperty("sm24") + "^";
				if ((currDObj.magicEffects & 0x40) != 0)
					str = str + "_d " + StringTable.getProperty("sm26") + "^";
				if ((currDObj.magicEffects & 0x800) != 0)
					str = str + "_d " + StringTable.getProperty("sm29") + "^";
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, str, iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 20);
				restoreClip(g);
				if (iElements[i][7] > iElements[i][3]) { // rysuj scrollbar
					int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				}
				break;
			}

			case 240:
			case 241:
			case 242:
			case 243:
				if (iElements[i][6] != 0) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][7] + iElements[i][6]);
				}
				break;

			default:
				break;
			}
		}

	}

    /*
     * All dialog state is static, so only one dialog exists at a time. processDialog reads the element
     * table that the init methods fill.
     */

    // Handles stylus input for the active dialog and returns the resulting dialog state.
    static int processDialog() {
        int key;

        // The animations advance on every call, including calls that return early, so all three
        // must be set before the first call.
        progressAnim.setNextFrame();
        progressEffectAnim.setNextFrame();
        upgradeEffectReadyAnim.setNextFrame();

        // A type 0 dialog ignores input and always returns 2.
        if (Dialog.iDialogType == 0) {
            key = 2;
        } else {
            // With no object, or an object whose low state byte is 6, the listed dialog types
            // close at once. Other types go on with currDObj possibly null, so only the elements
            // that test for null may be used in them.
            if (Dialog.currDObj == null || (Dialog.currDObj.state & 0xFF) == 6) {
                switch (Dialog.iDialogType) {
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
                        return 2;
                    default:
                        break;
                }
            }

            // For types 5 and 11, an object whose low state byte is 12 or 11 skips the element
            // handling and switches to info dialog variant 20 at the end.
            if (Dialog.iDialogType != 5 && Dialog.iDialogType != 11
                    || (Dialog.currDObj.state & 0xFF) != 12 && (Dialog.currDObj.state & 0xFF) != 11) {
                // Each object type's help message is shown once, and only outside level 17. Every
                // type has its own bit in Location.showInfo, set right after showing, and at most
                // one message opens per call. A new type needs a bit not used here.
                if (Dialog.iDialogType == 5 && Location.level != 17) {
                    if (Dialog.currDObj.type == 32 && (Location.showInfo & 1) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 1;
                    } else if (Dialog.currDObj.type == 33 && (Location.showInfo & 2) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 2;
                    } else if (Dialog.currDObj.type == 34 && (Location.showInfo & 4) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 4;
                    } else if (Dialog.currDObj.type == 35 && (Location.showInfo & 8) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 8;
                    } else if (Dialog.currDObj.type == 36 && (Location.showInfo & 16) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 16;
                    } else if (Dialog.currDObj.type == 37 && (Location.showInfo & 32) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 32;
                    } else if (Dialog.currDObj.type == 38 && (Location.showInfo & 64) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 64;
                    } else if (Dialog.currDObj.type == 39 && (Location.showInfo & 128) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 128;
                    } else if (Dialog.currDObj.type == 41 && (Location.showInfo & 256) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 256;
                    } else if (Dialog.currDObj.type == 43 && (Location.showInfo & 512) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 512;
                    } else if (Dialog.currDObj.type == 44 && (Location.showInfo & 1024) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 1024;
                    } else if (Dialog.currDObj.type == 46 && (Location.showInfo & 2048) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 2048;
                    } else if (Dialog.currDObj.type == 48 && (Location.showInfo & 4096) == 0) {
                        KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(Dialog.currDObj.type), 7, 0, true);
                        Location.showInfo |= 4096;
                    }
                }

                // A type 11 dialog rebuilds its elements on every call unless the object's low
                // state byte is 14 or 17.
                if (Dialog.iDialogType == 11) {
                    if ((Dialog.currDObj.state & 0xFF) != 14
                            && (Dialog.currDObj.state & 0xFF) != 17) {
                        initBuildingDialog(Dialog.currDObj);
                    }

                } else if (Dialog.iDialogType == 6) {
                    // The menu only gets input while the stylus is inside its box, and the element
                    // loop below still runs for these types. 245 from the buildings menu is passed
                    // up. 2 from the research menu rebuilds the dialog and ends the call.
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iMenuX, Dialog.iMenuY, 1, 1, Dialog.iMenuW, Dialog.iMenuH)) {
                        if (processMenuBuildings() == 245) {
                            return 245;
                        }
                    }
                } else if (Dialog.iDialogType == 7) {
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, Dialog.iMenuX, Dialog.iMenuY, 1, 1, Dialog.iMenuW, Dialog.iMenuH)) {
                        if (processMenuResearch() == 2) {
                            initDialog(Dialog.currDObj);
                            return 0;
                        }
                    }
                }

                if (Dialog.iDialogType == 10) {
                    // A value of -1 marks an award that has been removed, so its award dialog
                    // closes. Element 47/55 writes this marker for kill awards.
                    if (Location.awardCurrentObject.award2KillThisObject == -1) {
                        return 2;
                    }
                } else if (Dialog.iDialogType == 9) {
                    if (Location.award2ExploreValue[Location.award2ExploreCurrent] == -1) {
                        return 2;
                    }
                }

                // A press or drag clears the status text, except in types 6, 7 and 14.
                if ((Stylus.stLastState == 1 || Stylus.stLastState == 2)
                        && Dialog.iDialogType != 6
                        && Dialog.iDialogType != 7
                        && Dialog.iDialogType != 14) {
                    Dialog.shortTxt = "";
                }
                for (int i = 0; i < Dialog.iElementCount; ++i) {
                    // Each element row holds x, y, width and height in 0..3 and the element type
                    // in 4. Index 6 holds press state (0..2, with 2 meaning disabled for some
                    // buttons) or, for scrollers, the scroll offset. Index 7 holds the scroller's
                    // content height.
                    int data[] = Dialog.iElements[i];
                    int elemType = data[4];
                    Dialog.shortTxt = getStatShortTxt(data);
                    switch (elemType) {
                        case 1:
                            // The stylus point is tested as a 1 by 1 box against the element's
                            // box. An action fires on release (last state non-zero, current state
                            // 0) inside the box.
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    if (Dialog.iDialogType == 6) {
                                        // Info variant 17 is used from type 6, 16 from types 13
                                        // and 14, and 12 from every other type.
                                        initInfoDialog(Dialog.currDObj, 17);
                                    } else if (Dialog.iDialogType != 14 && Dialog.iDialogType != 13) {
                                        initInfoDialog(Dialog.currDObj, 12);
                                    } else {
                                        initInfoDialog(Dialog.currDObj, 16);
                                    }
                                    Game.sm.play(5, 0);
                                    return 0;
                                }
                                // data[6] steps between 0 and 2, one per frame: up while pressed,
                                // down when released or outside. This drives the press highlight.
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }

                            } else if (data[6] > 0) {
                                --data[6];
                            }
                            break;

                        case 2:
                        case 21:
                        case 22:
                        case 46:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    // Resetting the stylus states makes the dialog opened next not
                                    // see this same release as a new tap.
                                    Stylus.stLastState = Stylus.stState = 0;
                                    Game.sm.play(5, 0);
                                    if (elemType == 46) {
                                        initMenuBuildings();
                                        return 0;
                                    }
                                    // initMagicDialog replaces the status text, so the last magic
                                    // message is put back.
                                    if (elemType == 22) {
                                        initMagicDialog(Dialog.currDObj);
                                        Dialog.shortTxt = Dialog.lastShortTxt;
                                        return 0;
                                    }

                                    if (elemType == 2) {
                                        // tmCureHint - 1 being 8 or 9 means tmCureHint is 9 or 10.
                                        // The level-17 hint only moves on when an award dialog is
                                        // closed at that point.
                                        if (Location.level == 17 && (Location.tmCureHint - 1 == 8 || Location.tmCureHint - 1 == 9)
                                                && (Dialog.iDialogType == 10 || Dialog.iDialogType == 9)) {
                                            Location.tmStartHintProcess();
                                        }
                                        // An explore award with value 0 is deleted when its dialog
                                        // closes rather than kept as an empty entry.
                                        if (Dialog.iDialogType == 9 && Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                            Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                        }
                                        return 2;
                                    }
                                    initDialog(Dialog.currDObj);
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }

                            } else if (data[6] > 0) {
                                --data[6];
                            }
                            break;

                        case 3:
                        case 4:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                // These buttons use only 0 (idle) and 1 (pressed). Elements 3 and
                                // 4 return their own type to the caller.
                                data[6] = (Stylus.stState != 0) ? 1 : 0;
                                if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                                    Game.sm.play(5, 0);
                                    if (elemType == 3) {
                                        return 3;
                                    } else if (elemType == 4) {
                                        return 4;
                                    }
                                }
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 5:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    // The map scrolls to this dialog's object, and the dialog
                                    // stays open.
                                    Location.scrollToGameObject = Dialog.currDObj;
                                    Game.sm.play(5, 0);
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }
                            } else if (data[6] > 0) {
                                --data[6];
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
                        case 240:
                        case 241:
                        case 242:
                        case 243:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                data[6] = (Stylus.stState != 0) ? 1 : 0;
                                if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                                    // Sound choice: 240 and 242 play sound 3, 241 and 243 play
                                    // sound 4, and every other element plays sound 5.
                                    if (elemType != 242 && elemType != 243 && elemType != 240 && elemType != 241) {
                                        Game.sm.play(5, 0);
                                    } else if (elemType != 242 && elemType != 240) {
                                        if (elemType == 243 || elemType == 241) {
                                            Game.sm.play(4, 0);
                                        }
                                    } else {
                                        Game.sm.play(3, 0);
                                    }
                                    switch (elemType) {
                                        case 13:
                                            initHeroStatsDialog(Dialog.currDObj, 0);
                                            return 0;

                                        case 14:
                                            initHeroStatsDialog(Dialog.currDObj, 1);
                                            return 0;

                                        case 15:
                                            initHeroStatsDialog(Dialog.currDObj, 2);
                                            return 0;

                                        case 28:
                                            // Tapping the button for the objects list that is
                                            // already open closes it. Otherwise list 0 (or 1 for
                                            // element 29) is opened. break keeps scanning the
                                            // remaining elements.
                                            if (Dialog.iObjDialogType == 0 && Dialog.fObjectsDialogEnable) {
                                                Dialog.fObjectsDialogEnable = false;
                                            } else {
                                                initObjectsDialog(0);
                                            }
                                            break;

                                        case 29:
                                            if (Dialog.iObjDialogType == 1 && Dialog.fObjectsDialogEnable) {
                                                Dialog.fObjectsDialogEnable = false;
                                            } else {
                                                initObjectsDialog(1);
                                            }
                                            break;

                                        case 43:
                                            Stylus.stLastState = Stylus.stState = 0;
                                            initMenuBuildings();
                                            Location.tmPerformedHint(3);
                                            return 0;

                                        case 47:
                                        case 55:
                                            // Element 47 returns the award's gold to the chest
                                            // before removing it, and element 55 removes it
                                            // without a refund.
                                            if (Location.awardIsExplore) {
                                                if (elemType == 47) {
                                                    Location.chest += Location.award2ExploreValue[Location.award2ExploreCurrent];
                                                }
                                                Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                            } else {
                                                if (elemType == 47) {
                                                    Location.chest += Location.awardCurrentObject.award2KillThisObject;
                                                }
                                                // A kill award is marked -1 before it is dropped
                                                // from awards2Kill, which makes a type 10 dialog
                                                // close at the -1 check above. awardCurrentObject is
                                                // cleared last, after its use in del.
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
                                            // On level 17 this returns -1 without changing
                                            // Game.state while tmCureHint is below 9 or any
                                            // explore award exists.
                                            if (Location.level == 17
                                                    && (Location.tmCureHint < 9 || Location.award2ExploreSize >= 1)) {
                                                return -1;
                                            }
                                            Game.state = 25;
                                            break;

                                        case 52:
                                            // Raising an award moves 100 gold from the chest into
                                            // the award, so chest plus award stays the same.
                                            // Example: chest 250 with award 0 becomes chest 150
                                            // with award 100. Nothing happens if the chest holds
                                            // less than 100.
                                            if (Location.awardIsExplore) {
                                                if (Location.chest >= 100) {
                                                    Location.award2ExploreValue[Location.award2ExploreCurrent] += 100;
                                                    Location.chest -= 100;
                                                }
                                            } else if (Location.chest >= 100) {
                                                Location.awardCurrentObject.award2KillThisObject += 100;
                                                Location.chest -= 100;
                                            }
                                            break;

                                        case 53:
                                            // Lowering moves 100 back into the chest and only when
                                            // the award holds at least 100, so the award never
                                            // goes negative.
                                            if (Location.awardIsExplore) {
                                                if (Location.award2ExploreValue[Location.award2ExploreCurrent] >= 100) {
                                                    Location.award2ExploreValue[Location.award2ExploreCurrent] -= 100;
                                                    Location.chest += 100;
                                                }
                                            } else if (Location.awardCurrentObject.award2KillThisObject >= 100) {
                                                Location.awardCurrentObject.award2KillThisObject -= 100;
                                                Location.chest += 100;
                                            }
                                            break;

                                        case 54:
                                            if (Location.awardIsExplore) {
                                                getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
                                                initObjectsDialog(4);
                                            } else {
                                                getListObjectsOnAwardsKill(Location.awardCurrentObject);
                                                initObjectsDialog(3);
                                            }
                                            return 0;

                                        case 57:
                                            // The default award is raised by 100 only if the chest
                                            // could pay the new amount, but no gold moves.
                                            // Example: chest 300 with default 200 allows 300,
                                            // while chest 250 does not.
                                            if (Location.chest >= Location.awardAttackDefault + 100) {
                                                Location.awardAttackDefault += 100;
                                            }
                                            break;

                                        case 58:
                                            // The default never drops below 0, as long as it stays
                                            // a multiple of 100.
                                            if (Location.awardAttackDefault >= 100) {
                                                Location.awardAttackDefault -= 100;
                                            }
                                            break;

                                        case 60:
                                            if (Location.chest >= Location.awardExploreDefault + 100) {
                                                Location.awardExploreDefault += 100;
                                            }
                                            break;

                                        case 61:
                                            if (Location.awardExploreDefault >= 100) {
                                                Location.awardExploreDefault -= 100;
                                            }
                                            break;

                                        case 62:
                                            if (Location.level == 17 && (Location.tmCureHint - 1 == 8 || Location.tmCureHint - 1 == 9)
                                                    && (Dialog.iDialogType == 10 || Dialog.iDialogType == 9)) {
                                                Location.tmStartHintProcess();
                                            }
                                            if (Dialog.iDialogType == 10) {
                                                Game.sm.play(7, 0);
                                            } else if (Dialog.iDialogType == 9) {
                                                // An empty explore award is deleted silently. Any
                                                // other close of an award dialog plays sound 7.
                                                if (Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                                    Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                                } else {
                                                    Game.sm.play(7, 0);
                                                }
                                            }
                                            return 2;

                                        case 80:
                                            Dialog.shortTxt = X.getProperty("shortTxtMinDelivery");
                                            break;
                                        case 81:
                                            // Minimum delivery and collecting gold change in steps
                                            // of 25 and stay within 0..1000. Example: 990 + 25
                                            // becomes 1000.
                                            Dialog.currDObj.minGoldDelivery += 25;
                                            if (Dialog.currDObj.minGoldDelivery > 1000) {
                                                Dialog.currDObj.minGoldDelivery = 1000;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinDelivery");
                                            break;
                                        case 82:
                                            Dialog.currDObj.minGoldDelivery -= 25;
                                            if (Dialog.currDObj.minGoldDelivery < 0) {
                                                Dialog.currDObj.minGoldDelivery = 0;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinDelivery");
                                            break;
                                        case 83:
                                            Dialog.shortTxt = X.getProperty("shortTxtMinCollecting");
                                            break;
                                        case 84:
                                            Dialog.currDObj.minGoldCollecting += 25;
                                            if (Dialog.currDObj.minGoldCollecting > 1000) {
                                                Dialog.currDObj.minGoldCollecting = 1000;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinCollecting");
                                            break;
                                        case 85:
                                            Dialog.currDObj.minGoldCollecting -= 25;
                                            if (Dialog.currDObj.minGoldCollecting < 0) {
                                                Dialog.currDObj.minGoldCollecting = 0;
                                            }
                                            Dialog.shortTxt = X.getProperty("shortTxtMinCollecting");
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
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 16:
                        case 17:
                        case 18:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    if (elemType == 18) {
                                        // A kill award cannot be set on types 51, 52 or 53, or on
                                        // an object whose low state byte is 12, 6 or 11. The find
                                        // before add keeps awards2Kill free of duplicates when the
                                        // same object is chosen again.
                                        if (Dialog.currDObj.type != 51 && Dialog.currDObj.type != 52
                                                && Dialog.currDObj.type != 53
                                                && (Dialog.currDObj.state & 0xFF) != 12
                                                && (Dialog.currDObj.state & 0xFF) != 6
                                                && (Dialog.currDObj.state & 0xFF) != 11
                                                && (Dialog.currDObj.state & 0xFF) != 1048576) {
                                            Location.awardCurrentObject = Dialog.currDObj;
                                            ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
                                            if (lst == null) {
                                                Location.awards2Kill.add(Location.awardCurrentObject);
                                            }
                                            Location.awardIsExplore = false;
                                            initAwardDialog();
                                            Game.state = 22;
                                            Main.out("SET AWARD ATACK DIALOG SET... size: " + Location.awards2Kill.length());
                                        }
                                    } else if (elemType == 16) {
                                        // On level 17 the magic dialog stays locked until
                                        // tmCureHint passes 13.
                                        if (Location.level != 17 || Location.tmCureHint > 13) {
                                            initMagicDialog(Dialog.currDObj);
                                        }
                                    } else if (elemType == 17 && Location.castle != null) {
                                        // These confirmations exist only for objects in the
                                        // castle's group. objectType 1 (not while action is 53)
                                        // asks question 19 and objectType 3 asks question 18. Both
                                        // offer answers 240/241, which the same dialog later
                                        // returns to its caller.
                                        if (Dialog.currDObj.objectType == 1
                                                && Dialog.currDObj.group == Location.castle.group
                                                && Dialog.currDObj.action != 53) {
                                            initDialogQuest(GameDialog.getTypeName(Dialog.currDObj.type), 19, X.getProperty("iQstDism"), 240, 241, false);
                                            Game.sm.play(5, 0);
                                        } else if (Dialog.currDObj.objectType == 3
                                                && Dialog.currDObj.group == Location.castle.group) {
                                            initDialogQuest(GameDialog.getTypeName(Dialog.currDObj.type), 18, X.getProperty("iQstDstr"), 240, 241, false);
                                        }
                                    }
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] > 0) {
                                        --data[6];
                                    }
                                } else if (data[6] < 2) {
                                    ++data[6];
                                }
                            } else if (data[6] > 0) {
                                --data[6];
                            }
                            break;

                        case 23:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])
                                    && Stylus.stState != 0) {
                                // Element 23 is a vertical scroller. data[6] holds the offset, the
                                // drag delta is added to it, and the result is kept between
                                // data[3] - data[7] and 0. Example: a 100-high box with 300 of
                                // content allows -200..0. The lower bound is applied last here.
                                int pos = (Stylus.stY - Stylus.stLastY) + data[6];
                                if (pos > 0) {
                                    pos = 0;
                                }
                                if (pos < data[3] - data[7]) {
                                    pos = data[3] - data[7];
                                }
                                data[6] = pos;
                            }
                            break;

                        case 27:
                            // If the object type is 33 and both cryptaGlobalLevel and
                            // agrellaGlobalLevel are 0, this element ignores input. Otherwise
                            // control falls through on purpose into the recruit code of element
                            // 25, which uses the alternate cost.
                            if (Dialog.currDObj.type == 33 && Location.cryptaGlobalLevel == 0
                                    && Location.agrellaGlobalLevel == 0) {
                                break;
                            }
                        case 25:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    data[6] = 0;

                                    // Recruiting is checked in this order: the global hero cap,
                                    // then the guild's own cap, then the state. If the state test
                                    // fails, the tap only plays the sound and shows no message.
                                    if (Location.iHeroesPresent >= Location.iHeroesMaxPresent) {
                                        Dialog.shortTxt = X.getProperty("shortTxtMaxHeroes");
                                    } else if (Dialog.currDObj.unitCount >= Dialog.currDObj.unitCountMax) {
                                        Dialog.shortTxt = X.getProperty("shortTxtMaxGuildHeroes");
                                    } else if (((Dialog.currDObj.state & 0xFF) == 7
                                            || (Dialog.currDObj.state & 0xFF) == 16
                                            || (Dialog.currDObj.state & 0xFF) == 15
                                            || (Dialog.currDObj.state & 0xFF) == 19
                                            || (Dialog.currDObj.state & 0xFF) == 18)
                                            && (((Dialog.currDObj.state & 0xFF00) == 0)
                                            && (Dialog.currDObj.unitCount < Dialog.currDObj.unitCountMax))) {
                                        int costRecrute;
                                        if (elemType == 25) {
                                            costRecrute = GameDialog.getCostRecruit(Dialog.currDObj.type);
                                        } else {
                                            costRecrute = GameDialog.getCostRecruitAlt(Dialog.currDObj.type);
                                        }
                                        if (Location.chest >= costRecrute) {
                                            Location.chest -= costRecrute;
                                            // & binds tighter than |, so this clears the second
                                            // state byte and then stores 0x100 for element 25 or
                                            // 0x200 for element 27. The check above requires that
                                            // byte to be 0 first, so a pending order is never
                                            // overwritten.
                                            Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF00 | ((elemType == 25) ? 256 : 512);

                                            if (Dialog.currDObj.type == 33) {
                                                Location.tmPerformedHint(6);
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (costRecrute - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }

                                    }

                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else if (data[6] > 0) {
                                data[6] = 0;
                            }
                            break;

                        case 34:
                            // The cost is read every frame, not only on a tap.
                            // COST_BLACKSMITH_UPGRADE_WEAPON therefore needs an entry for every
                            // weaponLevel from 1 up to the highest reachable, and weaponLevel must
                            // never be 0.
                            int costWeaponUpgrade = COST_BLACKSMITH_UPGRADE_WEAPON[Dialog.currDObj.weaponLevel - 1];
                            if (Location.libraryGlobalLevel > 0) {
                                // The 5% discount uses integer division, which truncates. Example:
                                // 250 * 95 / 100 = 237.
                                costWeaponUpgrade = (costWeaponUpgrade * 95) / 100;
                            }

                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    data[6] = 0;
                                    if (Dialog.currDObj.weaponLevel <= Dialog.currDObj.level
                                            && (Dialog.currDObj.weaponLevel < 4)
                                            && ((Dialog.currDObj.state & 0xFF) == 7
                                            && (Dialog.currDObj.state & 0xFF00) == 0)
                                            && costWeaponUpgrade <= Location.chest) {

                                        // The second state byte 0x300 records the pending weapon
                                        // upgrade, and the gold is taken in the same step. An
                                        // upgrade needs weaponLevel no higher than the building
                                        // level and below 4, an idle object (low byte 7, second
                                        // byte 0), and enough gold.
                                        Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF00 | 0x300;
                                        Location.chest -= costWeaponUpgrade;
                                    } else {
                                        if (Dialog.currDObj.weaponLevel > Dialog.currDObj.level
                                                && Dialog.currDObj.level < Dialog.currDObj.maxLevel) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
                                        } else if (costWeaponUpgrade > Location.chest) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (costWeaponUpgrade - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    }
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else if (data[6] > 0) {
                                data[6] = 0;

                            }
                            // This runs every frame after the press handling, so an unavailable
                            // button is forced to 2 whatever the stylus did. It is unavailable
                            // when the weapon level is above the building level, gold is short,
                            // the second state byte is 0x400 (the value the armor button writes),
                            // or the low byte is not 7.
                            if (Dialog.currDObj.weaponLevel > Dialog.currDObj.level
                                    || Location.chest < costWeaponUpgrade
                                    || (Dialog.currDObj.state & 0xFF00) == 1024
                                    || (Dialog.currDObj.state & 0xFF) != 7) {
                                data[6] = 2;
                            }
                            break;
                        case 35:
                            int costArmorUpgrade = COST_BLACKSMITH_UPGRADE_ARMOR[Dialog.currDObj.armorLevel - 1];
                            if (Location.libraryGlobalLevel > 0) {
                                costArmorUpgrade = (costArmorUpgrade * 95) / 100;
                            }
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    data[6] = 0;
                                    if (Dialog.currDObj.armorLevel <= Dialog.currDObj.level
                                            && (Dialog.currDObj.armorLevel < 4)
                                            && ((Dialog.currDObj.state & 0xFF) == 7
                                            && (Dialog.currDObj.state & 0xFF00) == 0)
                                            && costArmorUpgrade <= Location.chest) {

                                        // The second state byte 0x400 records the pending armor
                                        // upgrade. These conditions match the weapon button.
                                        Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF00 | 0x400;
                                        Location.chest -= costArmorUpgrade;
                                        Main.out("DIALOG: UPGRADE_ARMOR");
                                    } else {
                                        if (Dialog.currDObj.armorLevel > Dialog.currDObj.level
                                                && Dialog.currDObj.level < Dialog.currDObj.maxLevel) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
                                        } else if (costArmorUpgrade > Location.chest) {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (costArmorUpgrade - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    }
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else if (data[6] > 0) {
                                data[6] = 0;
                            }
                            // This mirrors the weapon button. The button is forced to 2 when the
                            // second state byte is 0x300, the value the weapon button writes.
                            if (Dialog.currDObj.armorLevel > Dialog.currDObj.level
                                    || Location.chest < costArmorUpgrade
                                    || (Dialog.currDObj.state & 0xFF00) == 768
                                    || (Dialog.currDObj.state & 0xFF) != 7) {
                                data[6] = 2;
                            }
                            break;

                        case 37:
                            if (Dialog.currDObj.level == 1 && Dialog.currDObj.getParam(256) && Dialog.currDObj.getParam(2)
                                    || Dialog.currDObj.level == 2 && Dialog.currDObj.getParam(512)
                                    || Dialog.currDObj.level == 3 && Dialog.currDObj.getParam(1024)) {
                                data[6] = 2;
                            }
                            // While the second state byte is between 0x1000 and 0x1900, the button
                            // stays at 2 and takes no input.
                            if ((Dialog.currDObj.state & 0xFF00) >= 4096 && (Dialog.currDObj.state & 0xFF00) <= 6400) {
                                data[6] = 2;
                                break;
                            }
                            if (data[6] == 2) {
                                data[6] = 0;
                            }
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    initMenuResearch();
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 39:
                            if (Dialog.currDObj.level == 1 && Dialog.currDObj.getParam(32)
                                    && Dialog.currDObj.getParam(2048) && Dialog.currDObj.getParam(4096)
                                    || Dialog.currDObj.level == 2 && Dialog.currDObj.getParam(8192)
                                    && Dialog.currDObj.getParam(16384) && Dialog.currDObj.getParam(32768)) {
                                data[6] = 2;
                            }
                            if ((Dialog.currDObj.state & 0xFF00) >= 4096 && (Dialog.currDObj.state & 0xFF00) <= 6400) {
                                data[6] = 2;
                                break;
                            }
                            if (data[6] == 2) {
                                data[6] = 0;
                            }
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    initMenuResearch();
                                    return 0;
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] == 1) {
                                        data[6] = 0;
                                    }
                                } else if (data[6] == 0) {
                                    data[6] = 1;
                                }
                            } else {
                                data[6] = 0;
                            }
                            break;

                        case 42:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])
                                    && (Dialog.currDObj.state & 0xF) != 15) {
                                if ((Stylus.stLastState != 0 && Stylus.stState == 0)
                                        && (Dialog.currDObj.level < Dialog.currDObj.maxLevel)) {
                                    Game.sm.play(5, 0);
                                    int costUpgrade = GameDialog.getCostBuildingUpgrade(Dialog.currDObj);
                                    if (GameDialog.isPosibleUpgrade(Dialog.currDObj) && costUpgrade <= Location.chest) {
                                        if ((Dialog.currDObj.state & 0xFF) != 18 && (Dialog.currDObj.state & 0xFF) != 15) {
                                            Location.chest -= GameDialog.getCostBuildingUpgrade(Dialog.currDObj);
                                            //upgrade on next level
                                            Stylus.stLastState = Stylus.stState = 0;
                                            Dialog.currDObj.lifeMax = GameDialog.getStabilityBuildingUpgrade(Dialog.currDObj.type, Dialog.currDObj.level);

                                            // Setting the low state byte to 0x12 (18) is what
                                            // stops a second charge: the check above skips any
                                            // object whose low byte is already 18 or 15, so
                                            // repeated taps during the upgrade cost nothing.
                                            // lifeMax is raised to the next level's stability
                                            // before the state changes.
                                            Dialog.currDObj.state = Dialog.currDObj.state & ~0xFF | 0x12;
                                            Stylus.stDoubleTap = false;
                                            if (Dialog.currDObj.type == 32 && Location.tmCureHint == 11) {
                                                Location.tmPerformedHint(11);
                                            }
                                            return 0;
                                        }
                                    } else {
                                        if (!GameDialog.isPosibleUpgrade(Dialog.currDObj)) {
                                            // When the upgrade is not possible,
                                            // GameDialog.shortTxt is shown as the reason.
                                            // Otherwise the message gives the gold still missing.
                                            shortTxt = GameDialog.shortTxt;
                                        } else {
                                            shortTxt = X.getProperty("shortTxtNoGold") + " " + (costUpgrade - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    }
                                }
                                if (Stylus.stState == 0) {
                                    if (data[6] != 1) {
                                        break;
                                    }
                                    data[6] = 0;

                                } else {
                                    if (data[6] != 0) {
                                        break;
                                    }
                                    data[6] = 1;
                                }

                            } else if (data[6] > 0) {
                                data[6] = 0;
                            }
                            break;

                        case 45:
                            if (Dialog.currDObj.getParam(256)) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                        Game.sm.play(5, 0);
                                        if (Dialog.currDObj.marketDayProgress == -1) {
                                            Dialog.currDObj.marketDayProgress = 1200;
                                            // Market gold is level * 30 * (level + 1) + 90,
                                            // doubled when an elf bungalow exists. Example: level
                                            // 2 gives 2 * 30 * 3 + 90 = 270, or 540 doubled. Gold
                                            // can be collected only while marketDayProgress is -1,
                                            // and collecting restarts it at 1200.
                                            int addGold = Dialog.currDObj.level * 30 * (Dialog.currDObj.level + 1) + 90;
                                            if (Location.iElfBungalowPresent > 0) {
                                                addGold <<= 1;
                                            }
                                            Dialog.currDObj.taxGold += addGold;
                                        }
                                    }
                                    if (Stylus.stState == 0) {
                                        if (data[6] == 1) {
                                            data[6] = 0;
                                        }
                                    } else if (data[6] == 0) {
                                        data[6] = 1;
                                    }
                                } else {
                                    data[6] = 0;
                                }
                            }
                            break;

                        case 64:
                        case 65:
                        case 66:
                        case 67:
                        case 68:
                        case 69:
                        case 71:
                        case 72:
                        case 73:
                            int mID = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    boolean isVampire = false;
                                    if (Dialog.currDObj != null
                                            && Dialog.currDObj.type == 85
                                            && (Dialog.currDObj.magicEffects & 0x1000) != 0) {
                                        isVampire = true;
                                    }
                                    // Bit 0 of the key state means the spell can be cast. For
                                    // object type 85 with magic effect bit 0x1000, the state is
                                    // asked for with isVampire set.
                                    if ((Dialog.getMagicKeyState(mID, isVampire) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[mID]) {
                                            if (Dialog.currDObj != null) {
                                                if (Dialog.currDObj.objectType == 2
                                                        || Dialog.currDObj.objectType == 1
                                                        || Dialog.currDObj.objectType == 4) {
                                                    // Only elements 66 and 69 may target a dead object.
                                                    // For the others the message is skipped when the
                                                    // full state is exactly 10, and break leaves
                                                    // lastShortTxt and the selected spell unchanged.
                                                    if (elemType != 69
                                                            && elemType != 66
                                                            && Script.isObjectIsDead(Dialog.currDObj)) {
                                                        if (Dialog.currDObj.state != 10) {
                                                            Dialog.shortTxt = X.getProperty("shortTxtDeadGoal");
                                                        }
                                                        break;
                                                    }
                                                    Stylus.stLastState = Stylus.stState = 0;
                                                    // Gold is taken only when useMagicOnUnit reports
                                                    // success.
                                                    if (Location.useMagicOnUnit(Dialog.currDObj, null, mID)) {
                                                        Location.chest -= COST_USER_MAGIC[mID];
                                                        KDialog.achMagicCheck(mID, 1);
                                                    }

                                                }
                                            } else {
                                                Dialog.shortTxt = X.getProperty("shortChooseGoal");
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                    }
                                    // The message is saved so that element 22 can restore it when
                                    // the magic dialog is reopened. The spell tapped becomes the
                                    // selected one, which is what the two-tap spells test.
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID;
                                }
                            }
                            break;

                        case 70:
                            int mID_FLARE = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    if ((Dialog.getMagicKeyState(mID_FLARE, false) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[mID_FLARE]) {
                                            Stylus.stLastState = Stylus.stState = 0;
                                            // The flare works in two taps. The first tap selects
                                            // it and puts the marker under the point two thirds
                                            // across the screen. A second tap while it is still
                                            // selected aims at the cell under the screen centre
                                            // and hands over to Game.state 27. No gold is taken
                                            // here.
                                            if (Location.iSelectedUserMagic == mID_FLARE) {
                                                // + binds tighter than <<, so the y term is (height
                                                // / 2 + scrollY) * 2. With screen x sx = width / 2 +
                                                // scrollX - cellWidthDiv2 and y term sy2, I = (sx +
                                                // sy2) / cellWidth and J = (sy2 - sx) / cellWidth.
                                                // Example: cellWidth 64, sx 288, sy2 200 gives I =
                                                // 488 / 64 = 7 and J = -88 / 64 = -1, because Java
                                                // truncates toward zero. The loops below then pull J
                                                // up to 0.
                                                Location.iMagicI = ((ScreenCanvas.width >> 1) + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
                                                Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - ((ScreenCanvas.width >> 1) + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                                                while (Location.iMagicI < 0) {
                                                    ++Location.iMagicI;
                                                }
                                                while (Location.iMagicJ < 0) {
                                                    ++Location.iMagicJ;
                                                }
                                                while (Location.iMagicI >= Location.mapWidth) {
                                                    --Location.iMagicI;
                                                }
                                                while (Location.iMagicJ >= Location.mapHeight) {
                                                    --Location.iMagicJ;
                                                }
                                                Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                                Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                                Game.state = 27;
                                            } else {
                                                Location.iMagicX = -1;
                                                Location.iMagicY = -1;
                                                Location.iMagicI = -1;
                                                Location.iMagicJ = -1;
                                                Dialog.shortTxt = X.getProperty("shortTxtChooseDarkArea");
                                                Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
                                                Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                                                while (Location.iMagicI < 0) {
                                                    ++Location.iMagicI;
                                                }
                                                while (Location.iMagicJ < 0) {
                                                    ++Location.iMagicJ;
                                                }
                                                while (Location.iMagicI >= Location.mapWidth) {
                                                    --Location.iMagicI;
                                                }
                                                while (Location.iMagicJ >= Location.mapHeight) {
                                                    --Location.iMagicJ;
                                                }
                                                Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                                Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID_FLARE] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                    }
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID_FLARE;
                                }
                            }
                            break;

                        case 74:
                            int mID_WOWE = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    if ((Dialog.getMagicKeyState(mID_WOWE, false) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[mID_WOWE]) {
                                            if (Dialog.currDObj == null) {//no hero selected
                                                Dialog.shortTxt = X.getProperty("shortTxtChooseArea");
                                            }
                                            if (Dialog.currDObj != null
                                                    && (Dialog.currDObj.objectType == 2
                                                    || Dialog.currDObj.objectType == 1
                                                    || Dialog.currDObj.objectType == 4)) {
                                                Stylus.stLastState = Stylus.stState = 0;
                                                // mID_WOWE costs gold only on a second tap while it
                                                // is selected. With a target of objectType 1, 2 or 4
                                                // it hits the target's cell, and with no target it
                                                // hits the marker cell set on the first tap.
                                                if (Location.iSelectedUserMagic == mID_WOWE) {
                                                    Location.chest -= COST_USER_MAGIC[mID_WOWE];
                                                    Location.iMagicI = Dialog.currDObj.I;
                                                    Location.iMagicJ = Dialog.currDObj.J;
                                                    Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                                    Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                                    Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                                    KDialog.achMagicCheck(mID_WOWE, 1);
                                                }
                                            } else if (Dialog.currDObj == null && Location.iSelectedUserMagic == mID_WOWE) {
                                                Stylus.stLastState = Stylus.stState = 0;
                                                if (Location.iSelectedUserMagic == mID_WOWE) {
                                                    Location.chest -= COST_USER_MAGIC[mID_WOWE];
                                                    Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                                    KDialog.achMagicCheck(mID_WOWE, 1);
                                                    Dialog.shortTxt = X.getProperty("shortTxtChooseArea");
                                                }
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID_WOWE] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                    }
                                    // On the first tap of mID_WOWE the marker is placed under the
                                    // point two thirds across the screen, the same spot the flare
                                    // uses.
                                    if (Location.iSelectedUserMagic != mID_WOWE) {
                                        Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
                                        Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - (ScreenCanvas.width * 2 / 3 + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
                                        while (Location.iMagicI < 0) {
                                            ++Location.iMagicI;
                                        }
                                        while (Location.iMagicJ < 0) {
                                            ++Location.iMagicJ;
                                        }
                                        while (Location.iMagicI >= Location.mapWidth) {
                                            --Location.iMagicI;
                                        }
                                        while (Location.iMagicJ >= Location.mapHeight) {
                                            --Location.iMagicJ;
                                        }
                                        Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                        Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                    }
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID_WOWE;
                                }
                            }
                            break;

                        case 75:
                            int mID_REJENUVATION = getMagicIdSelected(elemType);
                            if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                                if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])) {
                                    Game.sm.play(5, 0);
                                    Stylus.stLastState = Stylus.stState = 0;
                                    if ((Dialog.getMagicKeyState(mID_REJENUVATION, false) & 0x1) != 0) {
                                        if (Location.chest >= COST_USER_MAGIC[11]) {
                                            // The first tap only selects the spell and asks for a
                                            // second tap. The second tap casts on currDObj, and
                                            // gold is taken only if the cast succeeds.
                                            if (Location.iSelectedUserMagic == mID_REJENUVATION
                                                    && Location.useMagicOnUnit(Dialog.currDObj, null, 11)) {
                                                Location.chest -= COST_USER_MAGIC[11];
                                                shortTxt = "";
                                                KDialog.achMagicCheck(11, 1);
                                            } else {
                                                shortTxt = X.getProperty("shortUseSCharge");
                                            }
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[mID_REJENUVATION] - Location.chest) + " " + X.getProperty("shortTxtGold");
                                        }
                                    } else {
                                        // When the spell is unavailable, the message tells apart
                                        // wizardGlobalLevel below 3 from a spell that is still
                                        // running.
                                        if (Location.wizardGlobalLevel < 3) {
                                            Dialog.shortTxt = X.getProperty("shortTxtMagicUnavailable");
                                        } else {
                                            Dialog.shortTxt = X.getProperty("shortTxtMagicStillWorking");
                                        }
                                    }
                                    Dialog.lastShortTxt = Dialog.shortTxt;
                                    Location.iSelectedUserMagic = mID_REJENUVATION;
                                }
                            }
                            break;

                        case 108:
                        case 109:
                        case 110:
                            if (Game.collisionDetector(Stylus.stX, Stylus.stY, data[0], data[1], 1, 1, data[2], data[3])
                                    && Stylus.stState != 0) {
                                // This scroller uses the same range as element 23, data[3] -
                                // data[7] up to 0. The clamp to 0 comes last, so content shorter
                                // than the box keeps the offset at 0.
                                int dy = (Stylus.stY - Stylus.stLastY) + data[6];
                                data[6] = dy;
                                if (data[3] - data[6] > data[7]) {
                                    data[6] = data[3] - data[7];
                                }
                                if (data[6] > 0) {
                                    data[6] = 0;
                                }
                            }
                            break;

                        default:
                            break;
                    }
                }

                // 0 means the dialog stays open and no element took the tap.
                return 0;

            }

            initInfoDialog(Dialog.currDObj, 20);
            key = 0;
        }

        return key;
    }

    static final int DIALOG_LIST_OBJECTS_DETAIL = 0;
    static final int DIALOG_LIST_OBJECTS = 1;
    static final int DIALOG_LIST_OBJECTS_KILL = 2;
    static final int DIALOG_LIST_OBJECTS_OFF = -1;
    static final int DIALOG_LIST_OBJECTS_AWARD = 3;
    static final int DIALOG_LIST_OBJECTS_GATE = 4;

    public static void initObjectsDialog(int dlgType)
    {
        // The list is kept, not cleared, when opening the kill or award types, or while the type
        // still held is the gate type, so entries gathered before the call survive.
        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
        if (dlgType != DIALOG_LIST_OBJECTS_KILL
                && dlgType != DIALOG_LIST_OBJECTS_AWARD
                && iObjDialogType != DIALOG_LIST_OBJECTS_GATE)
            lstObjectsDialog.clear();

        // Width is 1.75 times the key menu width, e.g. iKeyMenuW 40 gives 80 - 10 = 70.
        iObjDialogW = (iKeyMenuW << 1) - (iKeyMenuW >> 2);
        // The height fills the space between the key menu bar at the top and the castle bar at the
        // bottom.
        iObjDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;
        iObjDialogX = ScreenCanvas.width - iObjDialogW;
        iObjDialogY = iKeyMenuH;
        iObjDialogSelectorH = Animation.getHeight(76, 0);
        iObjDialogPos = 0;

        DObjDialogSelected = null;
        if (dlgType == DIALOG_LIST_OBJECTS_DETAIL)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = currDObj;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS_KILL)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS_AWARD)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = Location.awardCurrentObject;
            fObjectsDialogEnable = true;
        }
        else
        if (dlgType == DIALOG_LIST_OBJECTS_GATE)
        {
            iObjDialogType = dlgType;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = true;
        }
        else
        {
            // Any unknown type switches the dialog off and drops the main object.
            iObjDialogType = DIALOG_LIST_OBJECTS_OFF;
            DObjDialogMainObject = null;
            fObjectsDialogEnable = false;
        }
    }
    public static void drawObjectsDialog(Graphics g)
    {
        if (fObjectsDialogEnable)
        {
            // The clip starts at x 0, not at the dialog's left edge, so the frame column drawn at
            // iObjDialogX - border is not cut off.
            setClip(g, 0, iObjDialogY,
                    ScreenCanvas.width, iObjDialogH);
            int wStep = Animation.getWidth(75, 0);
            int hStep = Animation.getHeight(75, 0);
            int border = Animation.getHeight(75, 1);
            // The last tiles may run past the dialog; the clip trims them.
            for (int j = iObjDialogY; j < iObjDialogY + iObjDialogH; j = j + hStep)
            {
                for (int i = iObjDialogX; i < iObjDialogX + iObjDialogW; i = i + wStep)
                {
                    Animation.drawFrame(g, i, j, 75, 0);
                }
            }

            border = Animation.getHeight(76, 1);

            ListItem  lst = null;
            int iLstSize = 0;
            if (iObjDialogType == DIALOG_LIST_OBJECTS)
            {
                // This type reads the members array of the main object, so lst stays null.
                iLstSize = DObjDialogMainObject.unitCount;
            }
            if (iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
            {
                lst = DObjDialogMainObject.lstGuest;
                iLstSize = lst.length();
            }
            if (iObjDialogType == DIALOG_LIST_OBJECTS_KILL
                || iObjDialogType == DIALOG_LIST_OBJECTS_AWARD
                || iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
            {
                lst = lstObjectsDialog;
                iLstSize = lst.length();
            }

            if (iLstSize != 0)
            {
                // clamp the scroll position, or centre the list when it fits
                if (iObjDialogH < iObjDialogSelectorH * iLstSize)
                {
                    if (iObjDialogPos > 0)
                        iObjDialogPos = 0;
                    if (iObjDialogPos < iObjDialogH - iObjDialogSelectorH * iLstSize)
                        iObjDialogPos = iObjDialogH - iObjDialogSelectorH * iLstSize;
                }
                else
                    iObjDialogPos = (iObjDialogH - iObjDialogSelectorH * iLstSize) >> 1;

                int i;

                int j = 0;
                int y = iObjDialogY + iObjDialogPos;
                boolean fExit= false;
                DynamicObject dobj;
                int wStep1 = Animation.getWidth(76, 0);

                while (!fExit)
                {
                    dobj = null;

                    if ((iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
                            || (iObjDialogType == DIALOG_LIST_OBJECTS_KILL)
                            || (iObjDialogType == DIALOG_LIST_OBJECTS_AWARD)
                            || (iObjDialogType == DIALOG_LIST_OBJECTS_GATE))
                    {
                        if (j >= iLstSize)
                        {
                            break;
                        }
                        // The list cursor moves on before the visibility test, so rows skipped
                        // above or below the view still stay in step with j.
                        dobj = (DynamicObject)lst.getValue();
                        lst = lst.next();
                    }
                    else
                    if (iObjDialogType == DIALOG_LIST_OBJECTS)
                    {
                        if (j >= DObjDialogMainObject.unitCount)
                        {
                            break;
                        }
                        dobj = DObjDialogMainObject.members[j];
                    }

                    // skip rows outside the visible area
                    if (y + iObjDialogSelectorH < iObjDialogY )
                    {
                        j++;
                        y = y + iObjDialogSelectorH;
                        continue;
                    }
                    if (y >= iObjDialogY + iObjDialogH)
                    {
                        j++;
                        y = y + iObjDialogSelectorH;
                        continue;
                    }

                    // Rows with type -1 are left blank but still take up a row, so tap indices
                    // still match list positions.
                    if (dobj != null && (dobj.type != -1))
                    {
                        if (DObjDialogSelected == dobj)
                            for (i = iObjDialogX; i < iObjDialogX + iObjDialogW; i = i + wStep1) {
                                if (i == iObjDialogX)
                                    Animation.drawFrame(g, i, y,
                                            76, 0);
                                else
                                    Animation.drawFrame(g, i, y,
                                            76, 1);
                            }

                        Animation.drawFrame(g, iObjDialogX + (iObjDialogSelectorH >> 1),
                                y + (iObjDialogSelectorH >> 1),
                                GameDialog.getIcoAnimID(dobj.type),
                                GameDialog.getIcoAnimFrame(dobj.type));
                        String  strDraw;
                        if (dobj.objectType == 1)
                        {
                            strDraw = StringTable.getHeroName(dobj.type, dobj.indexName);
                        }
                        else
                        {
                            strDraw = GameDialog.getTypeName(dobj.type);
                        }
                        int h = Game.fntM.getHeight() >> 1;
                        int  wT = iObjDialogW - iObjDialogSelectorH - 4;
                        // lifeMax must be non-zero. E.g. wT 100, life 30, lifeMax 60 gives a 50
                        // pixel bar.
                        int wLife = wT * dobj.life / dobj.lifeMax;
                        // An object still alive always shows at least one pixel of bar.
                        if (wLife <= 0 && dobj.life > 0)
                            wLife = 1;
                        // life bar colour: red to yellow below half, yellow to green above
                        int color = wT >> 1;
                        int color1;
                        if (wLife < color)
                            color1 = 0xff0000 + ((255 * dobj.life / dobj.lifeMax) << 9);
                        else
                            color1 =  0x00ff00 + ((255 * (dobj.lifeMax - dobj.life) / dobj.lifeMax) << 17);
                        int hTOffset;

                        int hT;
                        // A pass with null graphics only measures the text height, so the name and
                        // the bar under it can be centred in the row. E.g. row 40, h 6, text 14
                        // gives an offset of (40 - 6 - 14) >> 1 = 10.
                        hT = Game.fntM.drawTextInRect(null, strDraw, 0,
                                0,
                                0,
                                iObjDialogW - iObjDialogSelectorH,
                                iObjDialogSelectorH - h,
                                3);
                        hTOffset = (iObjDialogSelectorH - h - hT) >> 1;
                        Game.fntM.drawTextInRect(g, strDraw, 0,
                                iObjDialogX + iObjDialogSelectorH - (h >> 1),
                                y + hTOffset,
                                iObjDialogW - iObjDialogSelectorH,
                                iObjDialogSelectorH - h,
                                17);
                        // The outline is wT + 1 wide and the fill starts one pixel inside it, so a
                        // full bar of wT fits exactly within the outline.
                        g.setColor(0);
                        g.drawRect(iObjDialogX + iObjDialogSelectorH - (h >> 1),
                                y + hTOffset + hT,
                                wT + 1, h);
                        g.setColor(color1);
                        g.fillRect(iObjDialogX + iObjDialogSelectorH + 1 - (h >> 1),
                                y + hTOffset + hT + 1,
                                wLife, h - 1);
                    }
                    j++;
                    y = y + iObjDialogSelectorH;
                }
            }
            // The frame is drawn after the rows so that rows scrolled under the top and bottom
            // edges are covered.
            wStep = 0;
            wStep = Animation.getWidth(75, wStep);
            hStep = Animation.getHeight(75, 0);
            border = Animation.getHeight(75, 1);
            int i;
            int j;
            for (j = iObjDialogY; j < iObjDialogY + iObjDialogH; j = j + hStep)
            {
                Animation.drawFrame(g, iObjDialogX - border, j, 75, 2);
            }
            for (i = iObjDialogX; i < iObjDialogX + iObjDialogW; i = i + wStep)
            {
                Animation.drawFrame(g, i, iObjDialogY, 75, 1);
                Animation.drawFrame(g, i, iObjDialogY + iObjDialogH - border, 75, 1);
            }
            Animation.drawFrame(g, iObjDialogX - border, iObjDialogY, 75, 3);
            Animation.drawFrame(g, iObjDialogX - border, iObjDialogY + iObjDialogH - border, 75, 4);

            // The clip is restored first, so the scroll marker is not confined to the dialog area.
            restoreClip(g);

            // scroll position marker
            if (iObjDialogH < iObjDialogSelectorH * iLstSize)
            {
                // Maps the scroll position onto the dialog height: pos 0 puts the marker at the
                // top, the lowest pos puts it at the bottom. E.g. H 100, content 150, pos -25
                // gives 25 * 100 / 50 = 50. The divisor is positive because the branch requires
                // content taller than H.
                int c = - iObjDialogPos * iObjDialogH
                        / (iObjDialogSelectorH * iLstSize - iObjDialogH);
                Animation.drawFrame(g, iObjDialogX - (border>>1), iObjDialogY + c, 77, 0);
            }

        }
    }
    /**
     * Returns an object only when the row already selected is tapped again; that also closes the
     * dialog. Every other path returns null.
     */
    public static DynamicObject processObjectsDialog()
    {
        if (!fObjectsDialogEnable)
            return  null;

        if (iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
        {
            // buildings of these types have no object list
            if (currDObj == null
                    || currDObj.objectType == 3
                        & (currDObj.type == 42
                            || currDObj.type == 47
                            || currDObj.type == 13
                            || currDObj.type == 14
                            || currDObj.type == 45
                            || currDObj.type == 46
                            || currDObj.type == 48
                            || currDObj.type == 49
                            || currDObj.type == 50
                            || currDObj.type == 51
                            || currDObj.type == 52
                            || currDObj.type == 53
                            ))
            {
                fObjectsDialogEnable = false;
                return  null;
            }
            // Only a building of objectType 3 replaces the main object; when it changes, scrolling
            // restarts at the top.
            if (currDObj.objectType == 3)
            {
                if (DObjDialogMainObject != currDObj)
                {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            // The dialog closes when the low byte of the main object's state is 11 or 6.
            if (((DObjDialogMainObject.state & 0xff) == 11)
                    || ((DObjDialogMainObject.state & 0xff) == 6))
            {
                fObjectsDialogEnable = false;
                return  null;
            }
        }
        else
        if (iObjDialogType == DIALOG_LIST_OBJECTS)
        {
            // buildings of these types have no object list
            if (currDObj == null
                    || currDObj.objectType == 3
                        & (currDObj.type == 39
                            || currDObj.type == 40
                            || currDObj.type == 41
                            || currDObj.type == 42
                            || currDObj.type == 47
                            || currDObj.type == 13
                            || currDObj.type == 14
                            || currDObj.type == 45
                            || currDObj.type == 46
                            || currDObj.type == 48
                            || currDObj.type == 49
                            || currDObj.type == 50
                            || currDObj.type == 51
                            || currDObj.type == 52
                            || currDObj.type == 53
                            ))
            {
                fObjectsDialogEnable = false;
                return  null;
            }
            if (currDObj.objectType == 3)
            {
                if (DObjDialogMainObject != currDObj)
                {
                    DObjDialogMainObject = currDObj;
                    iObjDialogPos = 0;
                }
            }
            if (((DObjDialogMainObject.state & 0xff) == 11)
                || ((DObjDialogMainObject.state & 0xff) == 6))
            {
                fObjectsDialogEnable = false;
                return  null;
            }

        }
        else
        if (iObjDialogType == DIALOG_LIST_OBJECTS_KILL
                || iObjDialogType == DIALOG_LIST_OBJECTS_AWARD
                || iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
        {
            if (iObjDialogType == DIALOG_LIST_OBJECTS_AWARD)
            {
                int state = (DObjDialogMainObject.state & 0xff);
                if (state == 6
                        || (DObjDialogMainObject.state & 1048576) != 0
                        || state == 12)
                {
                    fObjectsDialogEnable = false;
                    return  null;
                }
                // The award list is rebuilt on every call from the objects whose enemy is the main
                // object.
                getListObjectsOnAwardsKill(DObjDialogMainObject);
            }
            if (iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
            {
                // A negative index means there is no current explore award.
                if (Location.award2ExploreCurrent < 0)
                {
                    fObjectsDialogEnable = false;
                    return  null;
                }
                getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
            }

            GameObject gObj = null;
            for(  ListItem lst = lstObjectsDialog;
                  lst != null;
                    )
            {
                gObj = (GameObject)lst.getValue();
                if (gObj == null)
                {
                    lst = lst.next();
                    continue;
                }
                int state = (gObj.state & 0xff);
                if (state == 6
                        || (gObj.state & 1048576) != 0
                        || state == 12)
                {
                    lst.del(gObj);
                    lstObjectsDialog.del(gObj);
                    continue;
                }
                lst = lst.next();
            }
            // Once every entry has been removed, the dialog closes.
            if (lstObjectsDialog.length() == 0)
            {
                fObjectsDialogEnable = false;
                return  null;
            }
        }
        else
        {
            fObjectsDialogEnable = false;
            return  null;
        }

        if (Game.collisionDetector(iObjDialogX, iObjDialogY,
                Stylus.stX, Stylus.stY,
                iObjDialogW, iObjDialogH, 1, 1))
        {
            // dragging scrolls the list
            if (Stylus.stState == 2)
            {
                // Dragging moves the list by the finger's vertical movement; the range is only
                // enforced when the list is next drawn.
                iObjDialogPos = iObjDialogPos - (Stylus.stLastY - Stylus.stY);
            }

            // a tap selects a row; tapping the selected row again returns it
            if (Stylus.stState == 0
                    && Stylus.stLastState == 1)
            {
                // Converts the tap height into a row index. E.g. row 30, pos -45, tap 20 below the
                // top gives (20 + 45) / 30 = 2.
                int  j = (Stylus.stY - iObjDialogY - iObjDialogPos) / iObjDialogSelectorH;

                if (iObjDialogType == DIALOG_LIST_OBJECTS_DETAIL)
                {
                    int  iLstSize = DObjDialogMainObject.lstGuest.length();
                    if (j < 0 || j >= iLstSize)
                        return  null;

                    // The index lines up with the drawn rows because drawing counts every list
                    // entry, blank ones included.
                    DynamicObject currSel = (DynamicObject)DObjDialogMainObject.lstGuest.elementAt(j).getValue();
                    if (currSel == DObjDialogSelected)
                    {
                        fObjectsDialogEnable = false;
                        return  DObjDialogSelected;
                    }

                    DObjDialogSelected = currSel;
                }
                else
                if (iObjDialogType == DIALOG_LIST_OBJECTS)
                {
                    if (j < 0 || j >= DObjDialogMainObject.unitCount)
                        return  null;

                    DynamicObject currSel = DObjDialogMainObject.members[j];
                    if (currSel == DObjDialogSelected)
                    {
                        fObjectsDialogEnable = false;
                        return  DObjDialogSelected;
                    }

                    DObjDialogSelected = currSel;
                }
                else
                if (iObjDialogType == DIALOG_LIST_OBJECTS_KILL
                        || iObjDialogType == DIALOG_LIST_OBJECTS_AWARD
                        || iObjDialogType == DIALOG_LIST_OBJECTS_GATE)
                {
                    int  iLstSize = lstObjectsDialog.length();
                    if (j < 0 || j >= iLstSize)
                        return  null;

                    DynamicObject currSel = (DynamicObject)((GameObject)lstObjectsDialog.elementAt(j).getValue());
                    if (currSel == DObjDialogSelected)
                    {
                        fObjectsDialogEnable = false;
                        return  DObjDialogSelected;
                    }

                    DObjDialogSelected = currSel;
                }
            }
        }

        return  null;
    }
    /**
     * Fills the shared list with visible objects that are neither static nor missiles and whose
     * animation box meets the rectangle. Returns how many are listed.
     */
    static int getListObjectsInRect(int rx, int ry, int rw, int rh)
    {
        int n = 0;
        int ns = 0;

        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
            lstObjectsDialog.clear();

        GameObject gObj = null;
        for(  ListItem lst = Location.vsblObjectsList;
              lst != null;
              lst = lst.next()
            )
        {
            gObj = (GameObject)lst.getValue();
            if (gObj == null)
                continue;
            if (gObj.isStaticObject() || gObj.isMissileObject())
                continue;

            // ns counts objects of these types among all visible objects, not just those hit.
            if (gObj.type == 56
                    || gObj.type == 54
                    || gObj.type == 57
                    || gObj.type == 55)
                ns++;

            // The hit box is the object's position shifted by its animation offsets.
            int x2 = gObj.x + gObj.animation.rx;
            int w2 = gObj.animation.rw;
            int y2 = gObj.y + gObj.animation.ry;
            int h2 = gObj.animation.rh;
            if (Game.collisionDetector(rx, ry, x2, y2, rw, rh, w2, h2))
            {
                lstObjectsDialog.add(gObj);
                n++;
                continue;
            }
        }
        // when other objects are hit too, drop objects of these types from the list
        if (n > 1 && ns > 0)
        {
            ListItem lst = lstObjectsDialog;
            while (lst != null)
            {
                gObj = (GameObject)lst.getValue();
                if (gObj != null
                        && (gObj.type == 56
                            || gObj.type == 54
                            || gObj.type == 57
                            || gObj.type == 55))
                {
                    lstObjectsDialog.del(gObj);
                    n--;
                    // The cursor does not advance after a removal, so the same node is checked
                    // again.
                    continue;
                }
                lst = lst.next();
            }
        }
        return  n;
    }
    /**
     * Lists objects of objectType 1 whose enemy is gObjIn and returns how many there are.
     */
    static int getListObjectsOnAwardsKill(GameObject gObjIn)
    {
        int n = 0;
        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
            lstObjectsDialog.clear();

        GameObject gObj = null;
        for(  ListItem lst = Location.dynamicObjectsList;
              lst != null;
              lst = lst.next()
            )
        {
            gObj = (GameObject)lst.getValue();
            if (gObj == null)
                continue;
            if (gObj.objectType != 1)
                continue;

            if (gObj.enemy == gObjIn)
            {
                lstObjectsDialog.add(gObj);
                n++;
                continue;
            }
        }
        return  n;
    }
    /**
     * Lists objects of objectType 1 whose explore index equals the given index and returns how
     * many there are.
     */
    static int getListObjectsOnAwardsExplore(int indexExploreAward)
    {
        int n = 0;
        if (lstObjectsDialog == null)
            lstObjectsDialog = new ListItem();
        else
            lstObjectsDialog.clear();

        GameObject gObj = null;
        for(  ListItem lst = Location.dynamicObjectsList;
              lst != null;
              lst = lst.next()
            )
        {
            gObj = (GameObject)lst.getValue();
            if (gObj == null)
                continue;
            if (gObj.objectType != 1)
                continue;

            if (gObj.flagExploreIndex == indexExploreAward)
            {
                lstObjectsDialog.add(gObj);
                n++;
                continue;
            }
        }
        return  n;
    }

    static  final  int BRIEF_STATE_INPUT = 0x3;

    static void initBriefingDialog(String strBrief_,
                                    String strTask_
                                    )
    {
        strBrief = strBrief_;
        strTask = strTask_;
        strHBrief = StringTable.getProperty("sBriefHead");
        strHTask = StringTable.getProperty("sTaskHead");

        iBriefScrollW = Animation.getWidth(15, 0);
        iBriefScrollOffset = iBriefScrollW / 3;

        iBorderH = Animation.getHeight(44, 1);
        iNameH = Animation.getHeight(45, 0);

        // The briefing is inset by a sixth of the screen on each side, e.g. a width of 240 gives x
        // 40 and width 160.
        iBriefX = ScreenCanvas.width / 6;
        iBriefY = Animation.getHeight(3, 0) * 2;
        iBriefW = ScreenCanvas.width - (iBriefX << 1);
        iBriefH = ScreenCanvas.height / 2;
        // The text width leaves room for the scroll bar plus a third of its width.
        iBriefLength = Game.fntAZoom.getScrollTextH(strBrief, 0, 0,
            iBriefW - (iBriefScrollW  +  iBriefScrollOffset), iBriefH, 0);
        iBriefPos = 0;
        iBriefStartX = iBriefX - Animation.getWidth(4, 0);
        iBriefPos = KDialog.centredText(iBriefLength, iBriefH, false);

        iTaskX = ScreenCanvas.width / 6;
        // The task box starts below the briefing, after a gap of twice the height of animation 3.
        iTaskY = iBriefY + iBriefH + (Animation.getHeight(3, 0) << 1);
        iTaskW = ScreenCanvas.width - (iBriefX << 1);
        iTaskH = ScreenCanvas.height >> 2;
        // The task box shrinks so that it and two borders fit on screen. E.g. height 320, iTaskY
        // 240, border 10: 240 + 80 + 20 = 340, so iTaskH becomes 320 - 240 - 20 = 60.
        if (iTaskY + iTaskH + (iBorderH << 1) >= ScreenCanvas.height)
            iTaskH = ScreenCanvas.height - iTaskY - (iBorderH << 1);
        iTaskLength = Game.fntAZoom.getScrollTextH(strTask, 0, 0, 
            iTaskW - (iBriefScrollW  +  iBriefScrollOffset), iTaskH, 0);
        iTaskPos = 0;
        iTaskPos = KDialog.centredText(iTaskLength, iTaskH, false);

        // the briefing starts one screen height above its place
        iBriefOffsetY = -ScreenCanvas.height;
        iBriefOffsetStep = 0;
        iBriefOffsetSpeed = 0;

        // Input state is set last, after all the layout values are ready.
        iBriefState = BRIEF_STATE_INPUT;
    }

    /**
     * Every element is shifted by iBriefOffsetY, so the drop-in and slide-out animations move both
     * boxes and their chains together.
     */
    static void drawBriefingDialog(Graphics g) {
		int h = Animation.getHeight(3, 0);
		int v1 = iBriefX + (iBriefW * 1) / 5;
		int v2 = iBriefX + (iBriefW * 4) / 5;
		int y;
		// chains holding the briefing box from above
		for (y = iBriefOffsetY + iBriefY - h; y >= -h; y -= h)
		{
			Animation.drawFrame(g, v1, y, 3, 0);
			Animation.drawFrame(g, v2, y, 3, 0);
		}
		// chains between the briefing box and the task box
		for (y = iBriefOffsetY + iBriefY + iBriefH; y < iBriefOffsetY + iTaskY; y += h)
		{
			Animation.drawFrame(g, v1, y, 3, 0);
			Animation.drawFrame(g, v2, y, 3, 0);
		}
		Dialog.drawTiledBox(g, -2, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH, 4);
		Dialog.setClip(g, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH);
		Dialog.fillTiledBlueShadowRect(g, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH);
		Dialog.restoreClip(g);
		Animation.drawFrame(g, iBriefX + (iBriefW >> 1), iBriefOffsetY + iBriefY, 45, 2);
		Game.fntAZoom.drawString(g, strHBrief, iBriefX + (iBriefW >> 1), iBriefOffsetY + iBriefY - (iNameH >> 1), 65);
		Dialog.setClip(g, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH);
		// The returned text height is kept for the next processBriefingDialog call, which uses it
		// to decide whether the box scrolls and to bound iBriefPos.
		iBriefLength = Game.fntAZoom.drawTextInRect(g, strBrief, iBriefPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iBriefOffsetY + iBriefY, iBriefW - (iBriefScrollW + iBriefScrollOffset), iBriefH, 0x10 | 4);
		Dialog.restoreClip(g);
		if (iBriefLength > iBriefH) {
			// scroll bar and its thumb
			int p = (-iBriefPos * (iBriefH - iBriefScrollW)) / (iBriefLength - iBriefH);
			g.setColor(664120);
			g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iBriefOffsetY + iBriefY, iBriefScrollW >> 2, iBriefH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iBriefOffsetY + iBriefY + p, 15, 0);
		}
		Dialog.drawTiledBox(g, -2, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH, 4);
		Dialog.setClip(g, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH);
		Dialog.fillTiledBlueShadowRect(g, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH);
		Dialog.restoreClip(g);
		Animation.drawFrame(g, iTaskX + (iTaskW >> 1), iBriefOffsetY + iTaskY, 45, 2);
		Game.fntAZoom.drawString(g, strHTask, iTaskX + (iTaskW >> 1), iBriefOffsetY + iTaskY - (iNameH >> 1), 65);
		// The task text is always clipped to its box, and restored right after drawing, so setClip
		// and restoreClip stay paired.
		Dialog.setClip(g, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH);
		iTaskLength = Game.fntAZoom.drawTextInRect(g, strTask, iTaskPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iBriefOffsetY + iTaskY, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH, 0x10 | 4);
		Dialog.restoreClip(g);
		if (iTaskLength > iTaskH) {
			int p = (-iTaskPos * (iTaskH - iBriefScrollW)) / (iTaskLength - iTaskH);
			g.setColor(664120);
			g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iBriefOffsetY + iTaskY, iBriefScrollW >> 2, iTaskH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iBriefOffsetY + iTaskY + p, 15, 0);
		}
	}
    /**
     * States: 0 idle, 1 dragging the briefing, 2 dragging the task, 3 dropping in, 4 sliding out.
     */
    static void processBriefingDialog() {
        if(iBriefState == 4) {
            // slide the dialog out upwards
            iBriefOffsetY -= ScreenCanvas.width/20;
            // Fires once the dialog is wholly above the screen. With width 240 it rises 12 px per
            // tick. For iCureButton values other than 0 or 1, Game.state is not changed and the
            // offset keeps falling.
            if(iBriefOffsetY + ScreenCanvas.height < 0) {
                Main.libCanvas.redraw();
                if(iCureButton == 1) {
                    Game.state = 12;
                    KDialog.initDialog( 33 );
                    return;
                } else if(iCureButton == 0) {
                    Game.state = 12;
                }
            }
            
        } else if(iBriefState == 3) {
            // drop the dialog into place with a small bounce
            if(iBriefOffsetY <= 0) {
                // The step starts at 1 and is multiplied by 4 each tick (4, 16, then capped at
                // 50), so the fall speeds up.
                if(iBriefOffsetStep == 0) iBriefOffsetStep = 1;
                iBriefOffsetStep <<= 2;

                if(iBriefOffsetStep > 50) iBriefOffsetStep = 50;

                iBriefOffsetY += iBriefOffsetStep;

                if(iBriefOffsetY > 0) {
                    // On overshoot the step is cut to a quarter (50 becomes 12) and kept as the
                    // bounce speed.
                    iBriefOffsetStep >>= 2;
                    iBriefOffsetSpeed = iBriefOffsetStep;
                }

            } else {
                // Each tick the step shrinks by speed/4 (12, 9, 6, 3, 0, -3, ...), so the box
                // rises past 0 and sinks back. It snaps to exactly 0 instead of passing it, then
                // returns to idle.
                iBriefOffsetStep -= (iBriefOffsetSpeed >> 2);
                if(iBriefOffsetY + iBriefOffsetStep < 0) {
                    iBriefOffsetY = 0;
                    iBriefState = 0;
                } else {
                    iBriefOffsetY += iBriefOffsetStep;
                }
            }
        } else if(!Location.gmButton( true )) {
            // input
            if(Stylus.stState == 1) {
                if(iBriefState == 0) {
                    // Each press clears the inertia target. If the press lands on both boxes, the
                    // task box wins because it is tested second. A box only takes the drag when
                    // its text overflows.
                    iPreState = - 1;
                    if(Game.collisionDetector(Stylus.stX, Stylus.stY, iBriefX, iBriefOffsetY + iBriefY, 1, 1, iBriefW, iBriefH) && iBriefLength > iBriefH) {
                        iPreState = 1;
                        iBriefState = iPreState;
                    }
                    if(Game.collisionDetector(Stylus.stX, Stylus.stY, iTaskX, iBriefOffsetY + iTaskY, 1, 1, iTaskW, iTaskH) && iTaskLength > iTaskH) {
                        iPreState = 2;
                        iBriefState = iPreState;
                    }
                }            
                
            } else if(Stylus.stState == 0 && Stylus.stLastState != 0) {
               // Releasing ends any drag and returns to idle.
               iBriefState = 0; 
            }

            if(iBriefState == 1) {
                int i = Stylus.stY - Stylus.stLastY;
                iBriefPos += i;
                // Keeps the position within [iBriefH - iBriefLength, 0]. The upper bound is
                // applied last, so 0 wins if the text has become shorter than the box.
                if((iBriefH - iBriefPos) > iBriefLength) {
                    iBriefPos = iBriefH - iBriefLength;
                }
                if(iBriefPos > 0) {
                    iBriefPos = 0;
                }
            } else if(iBriefState == 2) {
                int i = Stylus.stY - Stylus.stLastY;
                iTaskPos += i;
                if((iTaskH - iTaskPos) > iTaskLength) {
                    iTaskPos = iTaskH - iTaskLength;
                }
                if(iTaskPos > 0) {
                    iTaskPos = 0;
                }
            }
        }

        // inertial scrolling of the last touched text box
        if(iPreState != -1) {
            if(Stylus.smoothScrollInRect(
                    iPreState == 2 ? iTaskX : iBriefX,
                    iPreState == 2 ? iTaskY :  iBriefY,
                    iPreState == 2 ? iTaskW : iBriefW,
                    iPreState == 2 ? iTaskH : iBriefH) && Stylus.smoothScrollYNotEnded()) {
                switch(iPreState) {
                    case 1:
                        iBriefPos -= Stylus.stSpeedY;
                        iBriefPos = KDialog.checkOffset(iBriefPos, 0, iBriefH - iBriefLength);
                        break;
                    case 2:
                        iTaskPos -= Stylus.stSpeedY;
                        iTaskPos = KDialog.checkOffset(iTaskPos, 0, iTaskH - iTaskLength);
                        break;
                }
            }
        }
    }
    static void initLoadingProgress(String strHint) {
        iLoadingProgressTileWidth = Animation.getWidth(31, 0);
        // The bar is about two thirds of the screen width, rounded down to whole tiles and
        // centred. Example: width 240 with 12 px tiles gives 13 tiles, 156 px, starting at x = 42.
        int num = (ScreenCanvas.width << 1) / 3;
        iLoadingProgressTileNum = num/iLoadingProgressTileWidth;
        iLoadingProgressX = (ScreenCanvas.width - iLoadingProgressTileWidth*iLoadingProgressTileNum) >> 1;
        iLoadingProgressY = ((ScreenCanvas.height - (Animation.getHeight(32, 0) >> 1)) >> 1);

        strLoadingHint = strHint;
        iLoadingHintW = (ScreenCanvas.width<<2)/5;
        iLoadingHintH = (Game.fntA.getHeight() * 5);
        iLoadingHintX = (ScreenCanvas.width-iLoadingHintW)>>1;
        iLoadingHintY = (ScreenCanvas.height - iLoadingHintH - Game.fntA.getHeight());
    }
    static void drawLoadingProgress(Graphics g) {
        // progress bar frame
        Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY, 32, 0);
        int x = iLoadingProgressX;
        for (int i = 0; i < iLoadingProgressTileNum; i++) {
            Animation.drawFrame(g, x, iLoadingProgressY, 32, 1);
            x += iLoadingProgressTileWidth;
        }
        Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*iLoadingProgressTileNum, iLoadingProgressY, 32, 2);

        // The two end caps are excluded, so only the middle tiles fill. With 13 tiles at 50% this
        // gives 11*50/100 = 5. The percentage is expected to be 0..100.
        int progress = iLoadingProgressTileNum - 2;
        progress = (progress*iLoadingProgressProcent)/100;

        // filled part of the bar
        Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY, 31, 0);
        x = iLoadingProgressX + iLoadingProgressTileWidth;
        for (int i = 0; i < progress; i++) {
            Animation.drawFrame(g, x, iLoadingProgressY, 31, 1);
            x += iLoadingProgressTileWidth;
        }
        // The right cap sits just after the last filled tile, which is at a fixed position even
        // when progress is 0.
        Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*(progress + 1), iLoadingProgressY, 31, 2);

        if(strLoadingHint != null) {
            Dialog.drawTiledBox(g, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 4);
            Dialog.setClip(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            Dialog.fillTiledBlueShadowRect(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            Game.fntA.drawTextInRect(g, strLoadingHint, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 2 | 1);
            Dialog.restoreClip(g);
        }
    }

    /**
     * Unknown ids are logged and give an empty string, never null.
     */
    static String getStringMagicName(int magicId) {
        String res;
        switch(magicId) {
            case 0:  res = StringTable.getProperty("sm3"); break;
            case 1:  res = StringTable.getProperty("sm18"); break;
            case 2:  res = StringTable.getProperty("sm19"); break;
            case 3:  res = StringTable.getProperty("sm20"); break;
            case 4:  res = StringTable.getProperty("sm7"); break;
            case 5:  res = StringTable.getProperty("sm22"); break;
            case 6:  res = StringTable.getProperty("sm23"); break;
            case 7:  res = StringTable.getProperty("sm24"); break;
            case 8:  res = StringTable.getProperty("sm25"); break;
            case 9:  res = StringTable.getProperty("sm26"); break;
            case 10: res = StringTable.getProperty("sm27"); break;
            case 11: res = StringTable.getProperty("sm28"); break;
            default:
                Main.out("getStringMagicHelp() not found magicId="+magicId);
                res = "";
        }
        return res;
    }

    static String getStringMagicHelp(int magicId) {
        String res;
        switch(magicId) {
            case 0:  res = StringTable.getProperty("hlpHealing"); break;
            case 1:  res = StringTable.getProperty("hlpBlessing"); break;
            case 2:  res = StringTable.getProperty("hlpResurrection"); break;
            case 3:  res = StringTable.getProperty("hlpWither"); break;
            case 4:  res = StringTable.getProperty("hlpAnimateBones"); break;
            case 5:  res = StringTable.getProperty("hlpReanimate"); break;
            case 6:  res = StringTable.getProperty("hlpExplore"); break;
            case 7:  res = StringTable.getProperty("hlpInvisible"); break;
            case 8:  res = StringTable.getProperty("hlpLighing"); break;
            case 9:  res = StringTable.getProperty("hlpAntiMagic"); break;
            case 10: res = StringTable.getProperty("hlpLightingStorm"); break;
            case 11: res = StringTable.getProperty("hlpSupercharge"); break;
            default:
                Main.out("getStringMagicHelp() not found magicId="+magicId);
                res = "";
        }
        return res;
    }
    /**
     * clipBuf holds x, y, w, h and the stat id at [0] to [4]. The hit area is mirrored across
     * iBuffW.
     */
    public static String getStatShortTxt(int[] clipBuf) {
        int statId = clipBuf[4];

        // hero stat icons: tapping one shows its description
        if(statId>=96 && statId<=105) {
            int x = iBuffW - (clipBuf[0] + clipBuf[2]);
            if(Game.collisionDetector(Stylus.stX, Stylus.stY, x, clipBuf[1], 1, 1, iBuffW - (x<<1), clipBuf[3])) {
                // Answers only on the frame the stylus is released. Otherwise shortTxt is returned
                // unchanged.
                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                    switch (statId) {
                        case 96: return StringTable.getProperty("paStrength");
                        case 97: return StringTable.getProperty("paIntelligence");
                        case 98: return StringTable.getProperty("paArtifice");
                        case 99: return StringTable.getProperty("paVitality");
                        case 100: return StringTable.getProperty("paWillpower");
                        case 101: return StringTable.getProperty("paH2H");
                        case 102: return StringTable.getProperty("paRanged");
                        case 103: return StringTable.getProperty("paParry");
                        case 104: return StringTable.getProperty("paDodge");
                        case 105: return StringTable.getProperty("paResist");
                    }
                }
            }
        }
        return shortTxt;
    }
}
