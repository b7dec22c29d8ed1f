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
    private static int typeStatistic;
    static Animation upgradeEffectReadyAnim;
    private static String lastShortTxt = "";
    /**
     * Static fields are initialised in declaration order and shortTxt has no initialiser, so this
     * starts as null. It copies the reference once at class load and does not follow later
     * assignments to shortTxt.
     */
    private static String shortTxtPtr = Dialog.shortTxt;
    private static boolean shortTxtActionMove = false;
    private static int shortTxtTimer = 0;
    private static int shortTxtOffsetY = 0;
    private static int shortTxtMoveY = 0;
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
    static int iMenuPos;
    static int iMenuSel;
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

}
