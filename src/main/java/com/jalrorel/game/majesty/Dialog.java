/*
 * Holds, as static state only, what the game's dialog screens need: numeric codes for dialog types
 * and on-screen elements, layout metrics, list and menu selection state, briefing-screen state,
 * and a few drawing helpers. Because every field is static, one set of values is shared by all
 * callers, so only one dialog layout and one selection state exist at any time. The helpers share
 * a single saved clip rectangle: setClip stores the current clip before replacing it, and
 * restoreClip puts it back, so each setClip must be followed by restoreClip before the next
 * setClip. The bar and tile painters shown here all clip, paint repeated animation frames, then
 * restore.
 */
package com.jalrorel.game.majesty;

public class Dialog implements Const {
    /**
     * The array references are final, but Java still lets callers overwrite the bytes inside them.
     */
    public static final byte[] defParam0 = {116, 114, 111, 108, 108};
    public static final byte[] defParam1 = {103, 111, 108, 101, 109};
    /**
     * Dialog type codes are plain ints that iDialogType holds; each value must stay distinct from
     * the others.
     */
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
     * The numbering jumps from 20 to 32 here, so values 21 to 31 belong to no dialog type.
     */
    public static final int DLG_TYPE_DEMO_MESSAGE = 32;
    public static final int DLG_TYPE_DEMO_OLD_MESSAGE = 33;
    public static final int DLG_TYPE_MESSAGE = 34;
    public static final int DLG_TYPE_HINT = 35;
    /**
     * These three values select a hero statistics tab and are visible only inside this class.
     */
    private static final int STATS_TYPE_PARAMETERS = 0;
    private static final int STATS_TYPE_INVENTORY = 1;
    private static final int STATS_TYPE_MAGIC = 2;
    /**
     * Sets the row count of both iElements and strElementParam, so element indexes run from 0 to
     * 31.
     */
    private static final int ELEMENTS_COUNT_MAX = 32;
    /**
     * Element type codes are not declared in numeric order. The hero field and key codes 6 to 17
     * come later, and generic buttons sit at 240 to 245, so check every existing value before
     * adding a new code.
     */
    public static final int ET_NONE = 0;
    public static final int ET_KEY_HELP = 1;
    public static final int ET_KEY_EXIT = 2;
    public static final int ET_KEY_NEXT = 3;
    public static final int ET_KEY_PREV = 4;
    public static final int ET_KEY_ICON = 5;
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
     * Values 6 to 17 fill the gap left between ET_KEY_ICON (5) and ET_KEY_AWARD_TO (18).
     */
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
    /**
     * The player spell keys take the values 64 to 75, declared here from highest to lowest.
     */
    public static final int ET_KEY_MAGIC_SUPERCHARGE_PLAYER = 75;
    public static final int ET_KEY_MAGIC_LIGHTNING_STORM_PLAYER = 74;
    public static final int ET_KEY_MAGIC_ANTIMAGIC_PLAYER = 73;
    public static final int ET_KEY_MAGIC_LIGHTNING_BOLT_PLAYER = 72;
    public static final int ET_KEY_MAGIC_INVISIBLE_PLAYER = 71;
    public static final int ET_KEY_MAGIC_EXPLORE_PLAYER = 70;
    public static final int ET_KEY_MAGIC_REANIMATE_PLAYER = 69;
    public static final int ET_KEY_MAGIC_ANIMATE_BONES_PLAYER = 68;
    public static final int ET_KEY_MAGIC_WITHER_PLAYER = 67;
    public static final int ET_KEY_MAGIC_RESURRETION_PLAYER = 66;
    public static final int ET_KEY_MAGIC_BLESSING_PLAYER = 65;
    public static final int ET_KEY_MAGIC_HEALING_PLAYER = 64;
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
    public static final int ET_STAT_WEAPON = 106;
    public static final int ET_STAT_ARMOR = 107;
    public static final int ET_STAT_OTHER = 108;
    public static final int ET_STAT_CASTS = 109;
    public static final int ET_STAT_EFFECTS = 110;
    public static final int ET_KEY_HEROES = 111;
    /**
     * The general-purpose buttons and ET_BUILD sit at 240 to 245, well away from the
     * dialog-specific codes.
     */
    public static final int ET_KEY_YES = 240;
    public static final int ET_KEY_NO = 241;
    public static final int ET_KEY_OK = 242;
    public static final int ET_KEY_CANCEL = 243;
    public static final int ET_KEY_BACK = 244;
    public static final int ET_BUILD = 245;
    /**
     * Both flags are compile-time constants, so the compiler may drop branches that test them.
     */
    public static final boolean oneClickForSelectMenuItem = true;
    public static final boolean openAllMagic = false;
    /**
     * Shared layout metrics; every dialog that runs reads and overwrites the same static values.
     */
    private static int panelW;
    private static int panelH;
    private static int nextX;
    private static int nextY;
    private static int nextW;
    private static int nextH;
    private static int prevX;
    private static int prevY;
    private static int prevW;
    private static int prevH;
    private static int icoX;
    private static int icoY;
    private static int icoW;
    private static int icoH;
    private static int icoAnimId;
    private static int icoAnimFrame;
    /**
     * Column indexes into each row of iElements: the element's rectangle (x, y, width, height),
     * its element type code, and its animation id.
     */
    static final int _RX = 0;
    static final int _RY = 1;
    static final int _RW = 2;
    static final int _RH = 3;
    static final int _ID = 4;
    static final int _ANI_ID = 5;
    static final int _ANI_FRAME = 6;
    /**
     * Column 6 is named both _ANI_FRAME and _TXT_POS, and column 7 both _TXT_LEN and _ICO_ID. One
     * slot therefore holds different data depending on the kind of element stored in that row.
     */
    static final int _TXT_POS = 6;
    static final int _TXT_LEN = 7;
    static final int _ICO_ID = 7;
    /**
     * Indexes or values for the award and tax-collector fields, shared across the dialogs that use
     * them.
     */
    private static int awardField;
    private static int awardField1;
    private static int awardField2;
    private static int awardField3;
    private static int awardField4;
    private static int collectField;
    private static int deliveryField;
    private static int listHeroesField;
    private static int hegStep;
    private static int hegFieldY;
    private static int hegFieldW;
    private static int hegFieldH;
    private static int iBorderH;
    private static int iNameH;
    private static int hpH;
    private static int dodgeY;
    private static int resistY;
    private static int armorAreaY;
    private static int armorY;
    private static int keyUpgradeY;
    private static int keyProgressY1;
    private static int keyGroupY;
    private static int chainH;
    private static int keyProgressY2;
    private static int bbKeyW;
    private static int bbKeyH;
    private static int bbKeyDX;
    private static int bbOffsetX;
    private static int bbWidth;
    private static int bbYMinus;
    private static int bbInfoY;
    /**
     * Public, so code outside this class can switch this decoration on or off.
     */
    public static boolean drawItemDialogDecor;
    private static boolean smallDecor;
    /**
     * An off-screen graphics context paired with the image it draws into.
     */
    private static Graphics gBuffer;
    private static Image imgBuffer;
    public static PackFont help_fnt = null;
    public static String shortTxt = null;
    private static String lastShortTxt = "";
    /**
     * Initialised from shortTxt, which is still null at that point in static initialisation, so
     * this pointer starts out null.
     */
    private static String shortTxtPtr = shortTxt;
    private static boolean shortTxtActionMove = false;
    private static int shortTxtTimer = 0;
    private static int shortTxtOffsetY = 0;
    private static int shortTxtMoveY = 0;
    /**
     * 32 element rows of 8 ints each, indexed by the _RX to _ICO_ID constants. strElementParam
     * gives each row a matching string slot at the same index.
     */
    static int[][] iElements = new int[ELEMENTS_COUNT_MAX][8];
    private static String[] strElementParam = new String[ELEMENTS_COUNT_MAX];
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
    static int iMenuX;
    static int iMenuY;
    static int iMenuW;
    static int iMenuH;
    static int iMenuAddY;
    static int iMenuPos;
    static int iMenuButtonH;
    /**
     * The menu selection, the click counter and the selected building id all start at -1, a value
     * outside any non-negative index.
     */
    static int iMenuSel = -1;
    static int iMenuClickCount = -1;
    static int iMenuStepY;
    static int iMenuSelectBuildingID = -1;
    /**
     * Holds one of the DLG_TYPE_ codes.
     */
    static int iDialogType;
    static boolean fObjectsDialogEnable;
    static ListItem lstObjectsDialog;
    static int iObjDialogX;
    static int iObjDialogY;
    static int iObjDialogW;
    static int iObjDialogH;
    static int iObjDialogPos;
    static int iObjDialogSelectorH;
    static int iObjDialogType;
    static DynamicObject DObjDialogSelected;
    static DynamicObject DObjDialogMainObject;
    static DynamicObject currDObj;
    /**
     * List modes for the objects dialog, stored in iObjDialogType.
     */
    static final int DT_LIST_GUESTS = 0;
    static final int DT_LIST_MEMBERS = 1;
    static final int DT_LIST_OBJECTS_SELECT = 2;
    static final int DT_LIST_OBJECTS_AWARD_KILL = 3;
    static final int DT_LIST_OBJECTS_AWARD_EXPLORE = 4;
    static final int DT_LIST_HEROES = 5;
    /**
     * The _DD_ICONS_ codes are frame indexes in two separate sequences, and both start at 0. A
     * value only means something once you know which set it belongs to.
     */
    public static final int _DD_ICONS_PLUS_G = 0;
    public static final int _DD_ICONS_PLUS_Y = 1;
    public static final int _DD_ICONS_PLUS_R = 2;
    public static final int _DD_ICONS_OK_G = 3;
    public static final int _DD_ICONS_OK_Y = 4;
    /**
     * Animations used by the progress and upgrade displays, declared among the icon constants.
     */
    static Animation progressAnim;
    static Animation progressEffectAnim;
    static Animation upgradeEffectReadyAnim;
    public static final int _DD_ICONS_OK_R = 5;
    public static final int _DD_ICONS_UPGRADE_G = 6;
    public static final int _DD_ICONS_UPGRADE_Y = 7;
    public static final int _DD_ICONS_UPGRADE_R = 8;
    public static final int _DD_ICONS_LIST_G = 9;
    public static final int _DD_ICONS_LIST_Y = 10;
    public static final int _DD_ICONS_LIST_R = 11;
    public static final int _DD_ICONS_MINUS_G = 12;
    public static final int _DD_ICONS_MINUS_Y = 13;
    public static final int _DD_ICONS_MINUS_R = 14;
    public static final int _DD_ICONS_DELETE_AWARD_ATTACK = 15;
    public static final int _DD_ICONS_DELETE_AWARD_EXPLORE = 16;
    public static final int _DD_ICONS_CANCEL_G = 17;
    public static final int _DD_ICONS_CANCEL_Y = 18;
    public static final int _DD_ICONS_CANCEL_R = 19;
    /**
     * The second icon sequence starts again at 0, so its values overlap with the ones above.
     */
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
     * Scroll offset, step and speed for the briefing text.
     */
    static int iBriefOffsetY = 0;
    static int iBriefOffsetStep = 0;
    static int iBriefOffsetSpeed = 0;
    /**
     * Starts at -1, outside any non-negative button index.
     */
    public static int iCureButton = -1;
    public static int iBriefState = 0;
    /**
     * The briefing states 0 to 4, stored in iBriefState.
     */
    static final int STATE_BRIEF_NONE = 0;
    static final int STATE_BRIEF_HISTORY_SCROLL = 1;
    static final int STATE_BRIEF_TASK_SCROLL = 2;
    static final int STATE_BRIEF_OPEN = 3;
    static final int STATE_BRIEF_CLOSE = 4;
    /**
     * Starts at -1, which matches none of the STATE_BRIEF_ values.
     */
    private static int iPreState = -1;
    private static String strTask;
    private static String strBrief;
    private static String strHTask;
    private static String strHBrief;
    static int iBriefPos;
    static int iBriefScrollOffset;
    static int iBriefScrollW;
    static int iBriefStartX;
    static int iBriefLength;
    static int iBriefX;
    static int iBriefY;
    static int iBriefW;
    static int iBriefH;
    static int iTaskPos;
    static int iTaskLength;
    static int iTaskX;
    static int iTaskY;
    static int iTaskW;
    static int iTaskH;
    static int iBuffX;
    static int iBuffY;
    static int iBuffW;
    static int iBuffH;
    static int iKeyCancelX;
    static int iKeyCancelY;
    static int iKeyCancelW;
    static int iKeyCancelH;
    static int iKeyOkX;
    static int iKeyOkY;
    static int iKeyOkW;
    static int iKeyOkH;
    static int iKeyScreenShotX;
    static int iKeyScreenShotY;
    static int iKeyScreenShotW;
    static int iKeyScreenShotH;
    static int iKeyMenuX;
    static int iKeyMenuY;
    static int iKeyMenuW;
    static int iKeyMenuH;
    static int iKeyMagicX;
    static int iKeyMagicY;
    static int iKeyMagicW;
    static int iKeyMagicH;
    static int iKeyCastleX;
    static int iKeyCastleY;
    static int iKeyCastleW;
    static int iKeyCastleH;
    static int iObjectsDialogX;
    static int iObjectsDialogY;
    static int iObjectsDialogW;
    static int iObjectsDialogH;
    static int iRightKeyAreaUpX;
    static int iRightKeyAreaUpY;
    static int iRightKeyAreaUpW;
    static int iRightKeyAreaUpH;
    static int iRightKeyAreaDownX;
    static int iRightKeyAreaDownY;
    static int iRightKeyAreaDownW;
    static int iRightKeyAreaDownH;
    static int iBuildingNumX;
    static int iDaysNumX;
    static int iHeroesNumX;
    static int iHeroesNumY;
    static int iChestX;
    static int iChestY;
    static int iSkirmishScoresX;
    static int iSkirmishScoresY;
    static int iSkirmishScoresTextY;
    /**
     * Position, tile count and percentage for the loading progress display, with the rectangle of
     * its hint text.
     */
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
    /**
     * The single saved clip rectangle written by setClip and read by restoreClip. A second setClip
     * before restoreClip overwrites it, and the first clip is lost.
     */
    private static int clipX = 0;
    private static int clipY = 0;
    private static int clipW = 0;
    private static int clipH = 0;
    /**
     * Text and header strings for the bb layout values declared above.
     */
    private static String bbText = null;
    private static String bbHeader = null;
    /**
     * Text, scroll step, bounds and cached image for a scrolled text area.
     */
    static String strTextArea;
    static int iTextAreaStep;
    static int iTextAreaX;
    static int iTextAreaY;
    static int iTextAreaW;
    static int iTextAreaH;
    static Image imgTextArea;
    private static int typeStatistic;

    // Saves the current clip so restoreClip can bring it back.
    static void setClip(Graphics graphics, int x, int y, int width, int height) {
        // Reads all four parts of the current clip before the call below replaces it.
        clipX = graphics.getClipX();
        clipY = graphics.getClipY();
        clipW = graphics.getClipWidth();
        clipH = graphics.getClipHeight();
        // Replaces the clip with the given rectangle; the clip read above survives only in the
        // static fields.
        graphics.setClip(x, y, width, height);
    }

    /**
     * Puts back whatever clip the most recent setClip saved. If setClip has never run, the fields
     * are all 0 and the clip becomes an empty rectangle at the origin.
     */
    static void restoreClip(Graphics graphics) {
        graphics.setClip(clipX, clipY, clipW, clipH);
    }

    // type: 0/1 - HP tile frames 0/1, 2/3 - EXP tile frames 0/1; bar is centered on x.
    private static void drawProgressBar(Graphics graphics, int x, int y, int width, int type, int value, int maxValue) {
        // Returns early when maxValue is 0, which keeps the division below from throwing, so an
        // empty maximum draws nothing at all.
        if (maxValue == 0) {
            return;
        }
        // Multiplies before dividing so only the final fraction is truncated. For example, value
        // 30, width 60 and maxValue 90 give 1800 / 90 = 20 filled pixels.
        int filledWidth = value * width / maxValue;
        int tileAnim;
        int tileFrame;
        // Any type outside 0 to 3 reaches the final else and returns without drawing or touching
        // the clip.
        if (type == 0) {
            tileAnim = Import.DD_HP_TILE;
            tileFrame = 0;
        } else if (type == 1) {
            tileAnim = Import.DD_HP_TILE;
            tileFrame = 1;
        } else if (type == 2) {
            tileAnim = Import.DD_EXP_TILE;
            tileFrame = 0;
        } else if (type == 3) {
            tileAnim = Import.DD_EXP_TILE;
            tileFrame = 1;
        } else {
            return;
        }
        // The bar is centred on x. With width 60 it spans x-30 to x+30; with an odd width such as
        // 61, the shift right gives 30, so the loop covers 60 pixels.
        int halfWidth = width >> 1;
        int tileX = x - halfWidth;
        // The clip starts at the bar's left edge and is as wide as the filled part, so tiles past
        // the fill are cut off. In the example above, only x-30 to x-10 stays visible. The clip's
        // vertical extent starts at 0 and uses the current clip's height.
        setClip(graphics, tileX, 0, filledWidth, graphics.getClipHeight());
        // Each tile moves right by the width of the frame being drawn.
        int tileWidth = Animation.getWidth(tileAnim, tileFrame);
        // Tiles are drawn across the bar's full width regardless of the fill; the clip alone
        // decides how much shows. The last tile may extend past x+halfWidth.
        for (; tileX < x + halfWidth; tileX += tileWidth) {
            Animation.drawFrame(graphics, tileX, y, tileAnim, tileFrame);
        }
        // Restores the clip that setClip saved, so later drawing is not limited to the filled
        // area.
        restoreClip(graphics);
    }

    // Frame 1 is tiled across the bar, frames 0 and 2 are its left and right ends.
    static void drawTiledBarHCenter(Graphics graphics, int x, int y, int width, int animId) {
        // Only the width of the middle frame sets the tile step; the end frames are not measured.
        int tileWidth = Animation.getWidth(animId, 1);
        // The tiles are clipped to run from x to x+width, so the bar's left edge sits at x rather
        // than being centred on it.
        setClip(graphics, x, 0, width, graphics.getClipHeight());
        int right = x + width;
        // With width 50 and a tile width of 8, tiles start at x, x+8, up to x+48. That is 7 tiles,
        // and the clip trims the last one to 2 pixels.
        for (int tileX = x; tileX < right; tileX += tileWidth) {
            Animation.drawFrame(graphics, tileX, y, animId, 1);
        }
        // The clip is restored before the end caps are drawn, so the caps are not cut by the tile
        // clip.
        restoreClip(graphics);
        // The left cap is drawn at x over the first tile, and the right cap is drawn at x+width,
        // just past the tiled span.
        Animation.drawFrame(graphics, x, y, animId, 0);
        Animation.drawFrame(graphics, right, y, animId, 2);
    }

    static void drawTiledBox(Graphics graphics, int x, int y, int width, int height, int animId) {
        // Passes -1 as the extra leading argument to the six-argument overload, with all other
        // arguments unchanged.
        drawTiledBox(graphics, -1, x, y, width, height, animId);
    }
}
