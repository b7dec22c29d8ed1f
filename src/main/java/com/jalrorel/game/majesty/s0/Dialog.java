package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

import java.lang.reflect.Array;

public class Dialog implements Const, Import, Import1 {
    /**
     * These public static final ints are compile-time constants, and other classes copy them in
     * when they are compiled. Changing a value here also requires those classes to be rebuilt.
     * Type 0 is DLG_TYPE_NONE, which is the starting value of iDialogType.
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
    static final int DT_LIST_GUESTS = 0;
    static final int DT_LIST_HEROES = 5;
    static final int DT_LIST_MEMBERS = 1;
    static final int DT_LIST_OBJECTS_AWARD_EXPLORE = 4;
    static final int DT_LIST_OBJECTS_AWARD_KILL = 3;
    static final int DT_LIST_OBJECTS_SELECT = 2;
    /**
     * This is the row count for iElements and strElementParam. Both arrays are sized with the
     * literal 32, so changing this constant alone does not resize them.
     */
    private static final int ELEMENTS_COUNT_MAX = 32;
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
    /**
     * Each award default field is numbered directly before its PLUS and then its MINUS key: 56,
     * 57, 58 and 59, 60, 61. The tax collector fields and their INC and DEC keys follow the same
     * pattern at 80-82 and 83-85.
     */
    public static final int ET_FIELD_RESEARCH_LIBRARY = 38;
    public static final int ET_FIELD_RESEARCH_MARKET = 36;
    public static final int ET_FIELD_TAX_COLL_COLLECT = 83;
    public static final int ET_FIELD_TAX_COLL_DELIVERY = 80;
    public static final int ET_FIELD_TAX_COLL_GOLD = 86;
    public static final int ET_FIELD_TEXT_SCROLLED = 23;
    public static final int ET_FIELD_UPGRADE = 41;
    public static final int ET_FIELD_UPGRADE_ARMOR = 33;
    /**
     * Each upgrade key sits two above its field: weapon goes from 32 to 34 and armor from 33 to
     * 35. The recruit, research and market day keys sit one above their fields.
     */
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
    static final int STATE_BRIEF_CLOSE = 4;
    static final int STATE_BRIEF_HISTORY_SCROLL = 1;
    static final int STATE_BRIEF_NONE = 0;
    static final int STATE_BRIEF_OPEN = 3;
    static final int STATE_BRIEF_TASK_SCROLL = 2;
    private static final int STATS_TYPE_INVENTORY = 1;
    private static final int STATS_TYPE_MAGIC = 2;
    private static final int STATS_TYPE_PARAMETERS = 0;
    /**
     * This is a compile-time constant, so branches on it are fixed when the code is compiled. The
     * same holds for oneClickForSelectMenuItem and openAllMagic below.
     */
    public static final boolean USE_BACK_BUFFER = true;
    static final int _ANI_FRAME = 6;
    static final int _ANI_ID = 5;
    /**
     * Button icons come in green, yellow and red triples at base, base+1 and base+2; for example,
     * PLUS is 0-2 and OK is 3-5. The _DD_ICONS_OBJECT_ values reuse the same numbers (ALARM and
     * MINUS_G are both 12), so the two groups must index different icon sets.
     */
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
    static final int _ICO_ID = 7;
    static final int _ID = 4;
    static final int _RH = 3;
    static final int _RW = 2;
    static final int _RX = 0;
    static final int _RY = 1;
    /**
     * _TXT_POS and _TXT_LEN use the same columns 6 and 7 as _ANI_FRAME and _ICO_ID. A row can
     * therefore hold a text position and length or an animation frame and icon, but not both at
     * once.
     */
    static final int _TXT_LEN = 7;
    static final int _TXT_POS = 6;
    private static int armorAreaY;
    private static int armorY;
    private static int awardField;
    private static int awardField1;
    private static int awardField2;
    private static int awardField3;
    private static int awardField4;
    private static String bbHeader;
    private static int bbInfoY;
    private static int bbKeyDX;
    private static int bbKeyH;
    private static int bbKeyW;
    private static int bbOffsetX;
    private static String bbText;
    private static int bbWidth;
    private static int bbYMinus;
    private static int chainH;
    private static int clipH;
    private static int clipW;
    private static int clipX;
    private static int clipY;
    private static int collectField;
    static DynamicObject currDObj;
    private static int deliveryField;
    private static int dodgeY;
    private static Graphics gBuffer;
    private static int hegFieldH;
    private static int hegFieldW;
    private static int hegFieldY;
    private static int hegStep;
    public static PackFont help_fnt;
    private static int hpH;
    private static int iBorderH;
    static int iBriefH;
    static int iBriefLength;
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
    /**
     * Defaults to 0, which is DT_LIST_GUESTS.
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
    private static int icoAnimFrame;
    private static int icoAnimId;
    private static int icoH;
    private static int icoW;
    private static int icoX;
    private static int icoY;
    private static Image imgBuffer;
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
    static Animation progressAnim;
    static Animation progressEffectAnim;
    private static int resistY;
    public static String shortTxt;
    private static boolean smallDecor;
    private static String strBrief;
    private static String strHBrief;
    private static String strHTask;
    private static String strTask;
    static String strTextArea;
    /**
     * Defaults to 0, which is STATS_TYPE_PARAMETERS.
     */
    private static int typeStatistic;
    static Animation upgradeEffectReadyAnim;
    public static boolean drawItemDialogDecor = false;
    public static final byte[] defParam0 = {116, 114, 111, 108, 108};
    public static final byte[] defParam1 = {103, 111, 108, 101, 109};
    private static String lastShortTxt = "";
    /**
     * Static initializers run in textual order, and shortTxt has no initializer. This field
     * therefore always starts as null and does not follow later changes to shortTxt.
     */
    private static String shortTxtPtr = shortTxt;
    private static boolean shortTxtActionMove = false;
    private static int shortTxtTimer = 0;
    private static int shortTxtOffsetY = 0;
    private static int shortTxtMoveY = 0;
    /**
     * Element table with one row per element and ELEMENTS_COUNT_MAX (32) rows, the same as new
     * int[32][8]. Columns are indexed by the underscore constants _RX through _ICO_ID, which span
     * 0 to 7. iElementCount must stay at or below 32, and strElementParam holds one string per row
     * at the same index.
     */
    static int[][] iElements = (int[][]) Array.newInstance(int.class, 32, 8);
    private static String[] strElementParam = new String[32];
    static int iElementCount = 0;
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
    private static int invWeapon = 0;
    private static int invArmor = 0;
    private static int invOther = 0;
    private static int invCasts = 0;
    private static int invEffects = 0;
    private static int invW = 0;
    private static int invH = 0;
    private static int invW2 = 0;
    private static int invH2 = 0;
    static int iMenuPos = 0;
    /**
     * These fields start at -1, a value no 0-based index can take.
     */
    static int iMenuSel = -1;
    static int iMenuClickCount = -1;
    static int iMenuStepY = 0;
    static int iMenuSelectBuildingID = -1;
    /**
     * The start value 0 is DLG_TYPE_NONE.
     */
    static int iDialogType = 0;
    static boolean fObjectsDialogEnable = false;
    static ListItem lstObjectsDialog = null;
    static int iObjDialogX = 0;
    static int iObjDialogY = 0;
    static int iObjDialogW = 0;
    static int iObjDialogH = 0;
    static int iObjDialogPos = 0;
    static int iObjDialogSelectorH = 0;
    static DynamicObject DObjDialogSelected = null;
    static DynamicObject DObjDialogMainObject = null;
    static int iBriefOffsetY = 0;
    static int iBriefOffsetStep = 0;
    static int iBriefOffsetSpeed = 0;
    /**
     * Starts at -1, a value no 0-based index can take.
     */
    public static int iCureButton = -1;
    /**
     * The start value 0 equals STATE_BRIEF_NONE.
     */
    public static int iBriefState = 0;
    /**
     * Starts at -1, which matches none of the STATE_BRIEF_ values 0 to 4.
     */
    private static int iPreState = -1;
    private static String strLoadingHint = null;
    private static int iLoadingProgressX = 0;
    private static int iLoadingProgressY = 0;
    private static int iLoadingProgressTileNum = 0;
    private static int iLoadingProgressTileWidth = 0;
    static int iLoadingProgressProcent = 0;
    private static int iLoadingHintX = 0;
    private static int iLoadingHintY = 0;
    private static int iLoadingHintW = 0;
    private static int iLoadingHintH = 0;

    // Saves the current clip rectangle and sets a new one.
    static void setClip(Graphics g2D, int x, int y, int w, int h) {
        // Only one clip is saved, and it lives in static fields shared by every caller, so calls
        // must not nest. A second setClip before restoreClip overwrites the saved rectangle, and
        // the outer clip can no longer be restored.
        clipX = g2D.getClipX();
        clipY = g2D.getClipY();
        clipW = g2D.getClipWidth();
        clipH = g2D.getClipHeight();
        g2D.setClip(x, y, w, h);
    }

    // Restores the clip rectangle saved by setClip.
    static void restoreClip(Graphics g2D) {
        // Restores whatever the most recent setClip saved. If called before any setClip, it
        // applies the field defaults 0,0,0,0, an empty rectangle that clips all drawing away.
        g2D.setClip(clipX, clipY, clipW, clipH);
    }
}
