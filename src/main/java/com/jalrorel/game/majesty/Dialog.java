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

import java.util.Hashtable;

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
    /**
     * Size of the info panels and of type 1's three value panels. Every such panel is centred
     * horizontally at iBuffW / 2 - panelW / 2.
     */
    private static int panelW;
	// высота и ширина области вывода текста
    private static int panelH;
	// координаты иконки "следующий объект"
    private static int nextX;
    private static int nextY;
	// ширина и высота иконки "следующий объект"
    private static int nextW;
    private static int nextH;
    
    /**
     * Prev and next arrow rects, taken from DD_MAIN_ICON frames 3 and 6 and shifted right by half
     * the buffer width.
     */
	// координаты иконки "предыдущий объект"
    private static int prevX;
    private static int prevY;
	// ширина и высота иконки "предыдущий объект"
    private static int prevW;
    private static int prevH;
	// координаты и размеры иконки объекта
    private static int icoX;
    private static int icoY;
    /**
     * Box the object icon is centred in: the icon is drawn at icoX + icoW / 2, icoY + icoH / 2.
     */
    private static int icoW;
    private static int icoH;
    /**
     * Animation and frame of the object icon. Type 2 reloads them from currDObj.type on every
     * draw; the other types draw whatever is stored here.
     */
    
    /**
     * Animation id and frame of the main icon, chosen from the object's type through GameDialog.
     */
    /**
     * Main icon rectangle and frame, cached so the icon element is added from the same values.
     */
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
    /**
     * Type 9 and 10 award row. Its frame is drawn one pixel above this y.
     */
    // --- state ----------------------------------------------------------
    private static int awardField;
    /**
     * Four stacked rows of the type 8 award list. Rows 1 and 3 also get an icon.
     */
    private static int awardField1;
    private static int awardField2;
    private static int awardField3;
    private static int awardField4;
    /**
     * Type 4 places the Collect label on this line and its row frame one pixel higher.
     */
    private static int collectField;
    /**
     * Same as collectField, for the Delivery row.
     */
	/**
	 * Vertical positions of the two unit rows in the tax collector dialog.
	 */
    private static int deliveryField;
    /**
     * Row under the award row in types 9 and 10. It carries the explore or kill icon.
     */
    /**
     * The awardField values are row midpoints from the reward inits; listHeroesField is the second
     * row and keyGroupY the bottom button row of initAwardDialog.
     */
    private static int listHeroesField;
    /**
     * Inset of the progress bars inside the strip. It applies on each side and again between
     * stacked bars.
     */
    /**Spacing inside the exp-hp-gold field*/
    private static int hegStep;
    /**
     * Top y of the bar strip. The chain columns are tiled from y 0 down to this line.
     */
    /**Ordinate for exp-hp-gold ad additional units fields*/
	/**
	 * Geometry of the hp/exp field under the main icon; hegStep is the even gap between the rows
	 * inside it.
	 */
	// поле HP / опыта / золота
    private static int hegFieldY;
    /**
     * Width of the framed bar strip, centred on the dialog. Its two chains hang an eighth of this
     * width in from each end, e.g. x 55 and 145 for a strip 120 wide in a 200-wide dialog.
     */
    /**В диалоге героя поле с ударами, ранениями и экспой*/
    private static int hegFieldW;
    /**
     * Full height of the hp/exp/gold field, taken from frame 1 of DD_HP_EXP_GOLD_FIELD.
     */
    private static int hegFieldH;
    private static int iBorderH;
    private static int iNameH;
    /**
     * Height of one progress bar. The first bar's centre sits at hegFieldY + hegStep + hpH / 2,
     * and type 2 puts a second bar one hpH + hegStep lower.
     */
    /**
     * Height of one hp tile; two such rows plus one font line fill the field.
     */
	// высота тайла HP
    private static int hpH;
    private static int dodgeY;
    /**
     * Centre y of type 1's three value panels; the label and value text sit on this same line.
     */
    private static int resistY;
    /**
     * Centre y of type 2's two armour-area frames, drawn at one third and two thirds of the dialog
     * width.
     */
    
    /**
     * Center ordinate of the armor area, already moved down by one third of the spare height.
     */
    private static int armorAreaY;
    private static int armorY;
    /**
     * Type 5 draws the upgrade row frame one pixel above this y; -1 leaves the row out.
     */
    private static int keyUpgradeY;
    /**
     * Rows of the type 5 progress group. Either one may be -1, and the group is skipped only when
     * both are.
     */
    private static int keyProgressY1;
    /**
     * Top y of the button row. Type 5 leaves out the row when this is -1.
     */
    /**
     * Top of the three-button row, moved down by two thirds of the spare height.
     */
	/**
	 * Set to -1 when no buttons are requested, otherwise the y where the button group starts.
	 */
    private static int keyGroupY;
    /**
     * Height of one chain segment. It is re-read at the start of each layout that draws chains,
     * and it must be positive or the chain loop never ends.
     */
    private static int chainH;
    private static int keyProgressY2;
    private static int bbKeyW;
    /**
     * Button height. Button icons are centred at keyGroupY + bbKeyH / 2, which means button frames
     * are anchored at their top edge on keyGroupY.
     */
    private static int bbKeyH;
    /**
     * Gap between buttons in a key row. The first button sits at bbOffsetX + bbKeyDX / 2, and each
     * later button is bbKeyDX + bbKeyW further right.
     */
    private static int bbKeyDX;
    /**Область внутри диалога контролируемая buddy box*/
	//ELEMENT PARAMS
    /**
     * Width of frame 0 of the window border; the left and right borders together take twice this
     * from iBuffW.
     */
    private static int bbOffsetX;
    /**
     * Layout values shared between the layout steps. keyUpgradeY, keyProgressY1, keyProgressY2,
     * keyGroupY and bbInfoY use -1 to mean that row is absent, and later steps test for that value
     * before placing anything.
     */
    /*field and hp gold exp*/
    /**
     * bbOffsetX is the border width and bbWidth the inner width between both borders; the bbKey
     * values give the bottom button size and the gap between buttons.
     */
    private static int bbWidth;
    /**
     * Type 5 draws its header icon this many pixels above the dialog's top edge, but still draws
     * the title at y 0.
     */
    private static int bbYMinus;
    /**
     * Top y of the info panel. Types 5, 11, 12, 16, 17 and 20 skip the panel when this is -1,
     * while types 3, 18 and 19 always draw it.
     */
	// начальная Y координата области вывода текста help
    private static int bbInfoY;
    /**
     * Public, so code outside this class can switch this decoration on or off.
     */
    public static boolean drawItemDialogDecor;
    /**
     * In type 5, swaps the bar strip's end and tile frames 4, 5 and 6 for 7, 8 and 9.
     */
    /**
     * True for the decorative building types. It selects the compact field frame and a fixed field
     * spacing, and it suppresses the extra field row.
     */
    private static boolean smallDecor;
    /**
     * An off-screen graphics context paired with the image it draws into.
     */
    /**
     * Target whose coordinates already match the dialog's own, so drawing into it skips the
     * translation.
     */
    /**
     * Target of drawBufferDialog at the end of each init when Import.USE_DIALOG_BUFFER is on.
     */
	/**
	 * initDialogQuest draws into this directly before calling addElement, so it must be non-null
	 * even when the dialog buffer is off.
	 */
    /**
     * Target for drawBufferDialog when Import.USE_DIALOG_BUFFER is set.
     */
    /**
     * Target passed to drawBufferDialog; used only when Import.USE_DIALOG_BUFFER is set.
     */
    /**
     * The off-screen Graphics that drawBufferDialog paints into when Import.USE_DIALOG_BUFFER is
     * on.
     */
    /**
     * Target passed to drawBufferDialog, which is called only when Import.USE_DIALOG_BUFFER is
     * true.
     */
    private static Graphics gBuffer;
    /**
     * Pre-rendered dialog panel, drawn at (iBuffX, iBuffY) when Import.USE_DIALOG_BUFFER is set.
     */
    private static Image imgBuffer;
    /**
     * Font for the help and message panels. Each panel calls drawTextInRect on it twice: once to
     * get the wrapped height, then again to draw.
     */
	/**
	 * Used only to measure text height in the lair and quest dialogs, so it must be set before
	 * either is built.
	 */
    /**
     * Font used to measure the building description. Calling drawTextInRect with a null Graphics
     * returns the height the text needs without drawing it.
     */
    /**
     * Font used only by the scrollable help text element (type 23).
     */
    public static PackFont help_fnt = null;
    // подсказка об условиях
    /**
     * One-line message shown with the dialog. Buttons write refusals and hints here. It is cleared
     * after a stylus release, except in dialog types 6, 7 and 14.
     */
    /**
     * Fallback text returned by getStatShortTxt when no stat line was just released on.
     */
    public static String shortTxt = null;
    /**
     * Copy of the message from the last spell button press. The back row of type 22 puts it back
     * into shortTxt after reopening the magic dialog, so the spell message survives the reopen.
     */
    private static String lastShortTxt = "";
    /**
     * Initialised from shortTxt, which is still null at that point in static initialisation, so
     * this pointer starts out null.
     */
    /**
     * The string last shown in the text strip. It is compared with != so identity counts, not
     * content, and a new String object with the same text resets the scroll. It starts as null
     * because shortTxt has no initializer.
     */
    private static String shortTxtPtr = shortTxt;
    /**
     * True while a scroll step is running. While it is set, the idle timer does not advance and no
     * new step is planned.
     */
    private static boolean shortTxtActionMove = false;
    /**
     * Frames drawn since the last scroll step ended, or since the text changed. A new step is
     * considered only after it passes 30.
     */
    private static int shortTxtTimer = 0;
    /**
     * Current scroll of the strip text in pixels. It is passed negated as the vertical text
     * offset, so larger values show later lines.
     */
    private static int shortTxtOffsetY = 0;
    /**
     * Pixels still to scroll in the current step, one per frame. A positive value moves the text
     * up and a negative value moves it back toward the top; zero ends the step.
     */
    private static int shortTxtMoveY = 0;
    /**
     * 32 element rows of 8 ints each, indexed by the _RX to _ICO_ID constants. strElementParam
     * gives each row a matching string slot at the same index.
     */
	/**
	 * Rows of eight ints whose first two entries are x and y relative to the buffer; only the
	 * first iElementCount rows are live.
	 */
    /**
     * One row per dialog element, as read here: [0] x, [1] y, [2] width, [3] height, [4] element
     * type, [5] animation id, [6] button frame or scroll offset, [7] extra frame offset or
     * measured content height.
     */
    /**
     * One row per on-screen element. [0] and [1] give the hit-test position and [2] and [3] the
     * size, and [4] picks the handler in processDialog. [6] holds the look: 0 normal, 1 pressed, 2
     * disabled, or a ramp from 0 to 2 for some rows; for list rows it holds the scroll offset
     * instead. [7] holds a list's content height.
     */
    static int[][] iElements = new int[ELEMENTS_COUNT_MAX][8];
	/**
	 * Holds the text of a scrollable element, indexed by the element count at the time that
	 * element is added.
	 */
    /**
     * Text parameters for elements. The description text is written at the current iElementCount
     * index just before its element is added.
     */
    /**
     * Per-element text, indexed like iElements; only type 23 reads it here.
     */
    private static String[] strElementParam = new String[ELEMENTS_COUNT_MAX];
	/**
	 * Reset to zero at the start of each init, before any addElement call.
	 */
	// количество элементов текущего диалога
    // --- element caches ------------------------------------------------
    // количество элементов на диалоге
    /**
     * Number of rows of iElements that are drawn; rows at or beyond this index are ignored.
     */
    /**
     * Number of valid rows at the front of iElements. The loop reads only rows 0 to
     * iElementCount-1, whatever the array holds beyond them.
     */
    static int iElementCount;
    /**
     * Centre y of each stat row on page 0 of type 15. All rows share the same x, so only these
     * values set their order on screen.
     */
    
    /**Variables for hero statistics dialog*/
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
    /**
     * Top y of each inventory box on pages 1 and 2 of type 15. The box's name plate is drawn on
     * that same line.
     */
    private static int invWeapon;
    private static int invArmor;
    private static int invOther;
    private static int invCasts;
    private static int invEffects;
    /**
     * Box size for weapon, armour, casts and effects. The things box keeps invW but uses invH2 as
     * its height.
     */
    private static int invW;
    private static int invH;
    private static int invW2;
    private static int invH2;
    // --- menu -----------------------------------------------------------
    /**
     * Scrollable menu viewport; rows are clipped to the rectangle iMenuX, iMenuY, iMenuW, iMenuH.
     */
    static int iMenuX;
    // смещения весб контейнера по оси Y
    /**
     * Top of the menu list; together with iMenuPos and iMenuStepY it maps a stylus y to a row
     * index.
     */
    static int iMenuY;
    /**
     * iMenuX and iMenuY are the top-left of the scrolling list, iMenuW and iMenuH its visible
     * size, and iMenuStepY the row pitch, which is the button height plus the iMenuAddY gap.
     */
    static int iMenuW;
    /**
     * Together with iMenuW, iMenuX and iMenuY this is the rectangle of the building and research
     * menus (dialog types 6 and 7). Their menu handlers run only while the stylus point is inside
     * it.
     */
    static int iMenuH;
    /**
     * Gap between menu rows, set to one eighth of the button height.
     */
    static int iMenuAddY;
    /**
     * After drawMenuBuildings clamps it, iMenuPos is always 0 or negative; iMenuSel counts only
     * listed rows, not raw menu indices.
     */
    /**
     * Scroll offset of the list in pixels. Every drag adds the stylus Y delta to it, and the row
     * index subtracts it back out.
     */
    /**
     * Scroll offset in pixels, kept between -(count*iMenuStepY - iMenuH) and 0, where 0 shows the
     * first row at the top.
     */
    /**
     * Scroll offset of the menu, added to or subtracted from by each stylus drag step.
     */
    static int iMenuPos;
    /**
     * Button height; half of it places icons and right-aligned prices, and it also sets the text
     * padding.
     */
    static int iMenuButtonH;
    /**
     * The menu selection, the click counter and the selected building id all start at -1, a value
     * outside any non-negative index.
     */
    /**
     * Row index chosen by the last release, or -1 when nothing is selected.
     */
    /**
     * Zero-based index of the highlighted row; for building type 41 it follows the running counter
     * i, so skipped rows do not leave gaps.
     */
    static int iMenuSel = -1;
    /**
     * Reset to -1 by initMenuBuildings.
     */
    /**
     * Taps in a row on the same menu row. The first tap leaves it at 0 and the second raises it to
     * 1, which confirms the pick. Code that wants to force fresh taps sets it back to -1.
     */
    static int iMenuClickCount = -1;
    /**
     * Row pitch: button height plus iMenuAddY. It must be non-zero before processMenuBuildings
     * runs.
     */
    /**
     * Height of one row, added to y after each entry.
     */
    static int iMenuStepY;
    /**
     * Type whose name becomes the header of dialog type 17.
     */
    /**
     * Set to building type 33 whenever the menu opens.
     */
    /**
     * Building type that the last confirmed pick resolves to. Callers read it after a 245 result.
     */
    static int iMenuSelectBuildingID = -1;
    /**
     * Holds one of the DLG_TYPE_ codes.
     */
    /**
     * Selects the layout in drawBufferDialog. Values with no case, 0 among them, draw nothing and
     * leave the translation balanced.
     */
	/**Запоминает текущий диалог*/
	/**
	 * Set to 4, 1 or 3 by the private init methods, or to the caller's value by initDialogQuest.
	 */
    /**
     * iDialogType is set to 5 for the building layout. iElementCount is reset to 0 before elements
     * are added. iBuffW and iBuffH bound the dialog area: half of iBuffW is the horizontal centre,
     * and iBuffH anchors rows placed from the bottom.
     */
    /**
     * Set by each init: 8 for the castle reward screen, 9 or 10 for explore or attack reward, 6
     * for the building menu.
     */
    /**
     * Set to 14 for a magic dialog with no object and 13 for one with an object; resetAllDialogs
     * sets it to 0.
     */
    /**
     * Picks the text source for the strip (8, 9, 10, 13, 15 differ from the rest) and the extra
     * menu (6 buildings, 7 research).
     */
    /**
     * Kind of dialog that is open. 0 means none and makes processDialog return 2 straight away.
     */
    static int iDialogType;
	
	/**
	 * Every draw and process call returns at once while this is false; the process step clears it
	 * to close the dialog.
	 */
    static boolean fObjectsDialogEnable;
    /**
     * Single shared list refilled by getListObjectsOnAwardsExplore, so earlier results are
     * replaced on each call.
     */
    static ListItem lstObjectsDialog;
    static int iObjDialogX;
    static int iObjDialogY;
    static int iObjDialogW;
    static int iObjDialogH;
	/**
	 * Vertical scroll offset of the first row relative to iObjDialogY; zero or negative when the
	 * list overflows, positive when a short list is centred.
	 */
    static int iObjDialogPos;
    static int iObjDialogSelectorH;
    /**
     * Buttons 28, 29 and 111 compare this with 0, 1 and 5, together with fObjectsDialogEnable. A
     * second press on the button whose list is already open then only clears the flag instead of
     * opening the list again.
     */
	
	/**
	 * Dialog type from initObjectsDialog: 0 lists the main object's lstGuest, 1 its members array,
	 * 2 to 5 lstObjectsDialog, and -1 means closed.
	 */
    static int iObjDialogType;
	/**
	 * Entry tapped once; a second tap on the same entry closes the dialog and returns it.
	 */
    static DynamicObject DObjDialogSelected;
    static DynamicObject DObjDialogMainObject;
    /**
     * Object the dialog describes. Most layouts read its type, and some its group, name index and
     * stats, so it must be set before those layouts draw.
     */
	/**
	 * Object whose data the current dialog shows; each init method replaces it.
	 */
    /**
     * Object whose dialog is being built. The building branch assigns it from the dobj argument,
     * and every type and state test after that reads it.
     */
    // --- other ----------------------------------------------------------
    /**
     * Building whose research list is drawn; its type, level, low state byte and getParam flags
     * decide every row, so it must be non-null before drawing.
     */
    /**
     * Object the open dialog acts on; processMenuResearch reads and rewrites its state, so it must
     * be set before that method runs.
     */
    /**
     * The object whose values fill the element rows. Most element types read it without a null
     * check, so it must be set whenever such rows are present.
     */
    /**
     * Object the dialog is about; it may be null. processDialog closes object dialogs when it is
     * null, and the spell rows read a null value as "no target chosen yet".
     */
	
	/**
	 * Object that dialog types 0, 1 and 5 follow; processObjectsDialog closes the dialog when it
	 * becomes null and re-anchors to it when it is an objectType 3 object.
	 */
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
    /**
     * Drawn under a clip to show partial progress. It must be non-null before any training,
     * upgrade, research, market or building-level element is drawn.
     */
    /**
     * These three animations are stepped at the very start of every processDialog call, before any
     * early return. They keep moving for every dialog type, including when no dialog is open.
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
    /**
     * iBriefOffsetY shifts the whole dialog vertically during the slides and is 0 at rest; step
     * and speed drive the opening bounce.
     */
    static int iBriefOffsetY = 0;
    static int iBriefOffsetStep = 0;
    static int iBriefOffsetSpeed = 0;
    /**
     * Starts at -1, outside any non-negative button index.
     */
    /**
     * Chooses what happens once the closing slide ends: 1 sets Game.state to 12 and opens KDialog
     * 33, 0 only sets Game.state; any other value changes nothing.
     */
    public static int iCureButton = -1;
    
    /**
     * Briefing state read by processBriefingDialog: 3 slides the boxes in, 0 waits for input, 1
     * drags the brief text, 2 drags the task text, and 4 slides everything out.
     */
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
    /**
     * Box chosen at the last stylus press (1 brief, 2 task, -1 neither); it survives the release
     * that resets iBriefState to 0, so momentum scrolling keeps acting on the same box.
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
    /**
     * Positions are vertical text offsets kept between box height minus text length and 0; lengths
     * are the measured text heights.
     */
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
    /**
     * Offset of the dialog on any target other than gBuffer. drawBufferDialog translates by it
     * before drawing and by its negation afterwards.
     */
    /**
     * iBuffX is added only where the menu draws in screen coordinates (iMenuX and the border
     * frames); positions passed to addElement do not include it.
     */
    // x pos of dialog buff
    static int iBuffX;
    // y pos of dialog buff
    static int iBuffY;
	/**
	 * Buffer rectangle for the dialog panel: a centred column in portrait, or the left strip in
	 * landscape; set by initGlobalDialog.
	 */
    /**
     * Dialog width. Most elements are centred on iBuffW >> 1, for example x 100 when the width is
     * 200.
     */
	/**
	 * Buffer size that every layout calculation is derived from; it must be set before an init
	 * method runs.
	 */
	//////////////////////////////////////////////////////////////////////////////////
	//STATIC PARAMETERS
	// --- доп. константы для организации диалоговых окон ---
	// следующие дополнительные данные все выражены в пикселях
	//ширина и высота буфера для диалогов
    // --- buffer coords --------------------------------------------------
    /**
     * Window frame geometry: corners are drawn at x iBuffX and iBuffX+iBuffW, and at y 0 and
     * iBuffH.
     */
    // dialog buff width
    /**
     * Width used to centre the stat line hit rectangle in getStatShortTxt.
     */
    static int iBuffW;
    /**
     * Dialog height, used only as the clip height while the bar strip is tiled.
     */
	/**
	 * Both sizes start at zero and every layout is derived from them, so they must hold the buffer
	 * size before any init method runs.
	 */
    // буфер координат весб контейн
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
	
	
	/**
	 * Menu and castle bar sizes that initObjectsDialog uses to fit the panel between the top menu
	 * and the bottom castle bar on the right edge of the screen.
	 */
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
    /**
     * In landscape the pre-rendered strip image is shifted left by this width. In portrait the
     * text is inset by it on both sides.
     */
    // width of key-up button in upper dialog-area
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
    /**
     * Message drawn in the info panel for types 11, 12, 16, 17, 18, 19 and 20. Types 3 and 5 take
     * their panel text from GameDialog.getStringHelp instead.
     */
	//текст для вывода help
    private static String bbText = null;
    /**
     * Title text for types 18 and 19, which show no object name.
     */
	/**
	 * Assigned only by initDialogQuest.
	 */
    private static String bbHeader = null;
    /**
     * Text, scroll step, bounds and cached image for a scrolled text area.
     */
    /**
     * The text chosen for the strip on each call from iDialogType and currDObj. It is rewritten
     * before every use, so values set from outside do not persist.
     */
    static String strTextArea;
    /**
     * The tile loops add this value each pass, so it must be positive when the text-area buffer is
     * off, or those loops never end.
     */
    // horizontal step of the text-area tiles
    static int iTextAreaStep;
    // x pos of dialog text-area
    static int iTextAreaX;
    // y pos of dialog text-area
    static int iTextAreaY;
    /**
     * Width of the text strip. In portrait the text gets this width minus twice iRightKeyAreaUpW.
     */
    static int iTextAreaW;
    // dialog text-area height
    static int iTextAreaH;
    /**
     * Pre-rendered text strip, used only when Import.USE_DIALOG_BUFFER is set; otherwise the strip
     * is tiled from animation frames.
     */
    static Image imgTextArea;
    /**
     * Page shown by type 15: 0 shows the stat rows, 1 the weapon, armour and things boxes, and 2
     * the casts and effects boxes. Any other value shows only the header.
     */
	/**Used for getting current stats dialog =0-strength, =1-weapon, =2-casts*/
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

/*
 * Computes a one-time screen layout for the game's dialogs and HUD, and draws framed or shadowed
 * boxes by tiling animation frames. initGlobalDialog picks a side buffer rectangle from the screen
 * shape, then places the soft keys, the text strip, the HUD counters and the objects dialog
 * relative to it. The results live in static fields that other code reads afterwards. Callers must
 * run it after ScreenCanvas sizes and Game.fntA are set. The box drawers can report loading
 * progress through KDialog between their drawing passes.
 */
	/**
	 * Passes -1 as the progress start, so no loading progress is reported.
	 */
	static void drawTiledBox(Graphics g, int color, int x, int y, int w, int h, int layer) {
		drawTiledBox__(g, color, x, y, w, h, layer, -1, -1);
	}

	/**
	 * Frames of layer form a 3x3 grid: corners 0, 2, 6, 8; top and bottom edges 1 and 7; left and
	 * right edges 3 and 5; centre 4. Right and bottom pieces are anchored at maxX and maxY. Any
	 * exception is printed and swallowed, so a failed draw leaves the box partly drawn rather than
	 * propagating.
	 */
	static void drawTiledBox__(Graphics g, int color, int x, int y, int w, int h, int layer, int startProgress, int progressStep) {
		try {
			int maxX = x + w;
			int maxY = y + h;
			Animation.drawFrame(g, x, y, layer, 0);
			Animation.drawFrame(g, maxX, y, layer, 2);
			Animation.drawFrame(g, x, maxY, layer, 6);
			Animation.drawFrame(g, maxX, maxY, layer, 8);

			int step = Animation.getWidth(layer, 1);
			// Edge tiles repeat every step pixels until reaching maxX. With w=50 and step=16,
			// tiles start at x, x+16, x+32 and x+48; the last would run to x+64. The clip bounds
			// drawing to the box's width.
			setClip(g, x, 0, w, g.getClipHeight());
			for (int i = x; i < maxX; i += step) {
				Animation.drawFrame(g, i, y, layer, 1);
				Animation.drawFrame(g, i, maxY, layer, 7);
			}
			restoreClip(g);
			// Progress is reported after each edge pass: startProgress after the horizontal edges,
			// then startProgress+progressStep after the vertical ones.
			if (startProgress >= 0) {
				KDialog.setLoadingProgress(startProgress);
			}

			step = Animation.getWidth(layer, 3);
			setClip(g, 0, y, g.getClipWidth(), h);
			for (int j = y; j < maxY; j += step) {
				Animation.drawFrame(g, x, j, layer, 3);
				Animation.drawFrame(g, maxX, j, layer, 5);
			}
			restoreClip(g);
			if (startProgress >= 0) {
				KDialog.setLoadingProgress(startProgress + progressStep);
			}

			// -2 leaves the interior undrawn, so whatever lies beneath shows through the frame.
			if (color == -2) //Transparent
				return;

			// -1 tiles centre frame 4 over the interior. Any other value is taken as an RGB fill
			// colour.
			if (color == -1) {//Stone
				setClip(g, x, y, w, h);
				int xStep = Animation.getWidth(layer, 4);
				int yStep = Animation.getWidth(layer, 4);
				for (int j = y; j < maxY; j += yStep)
					for (int i = x; i < maxX; i += xStep)
						Animation.drawFrame(g, i, j, layer, 4);
				restoreClip(g);
			}
			else
				if (Import.OGL) {
					// This branch fills one pixel up and left of the box, covering x-1 to x+w-1
					// instead of x to x+w.
					int offset = -1;
					setClip(g, x + offset, y + offset, w + 1, h+ 1);
					g.setColor(color);
					g.fillRect(x + offset, y + offset, w + 1, h + 1);			
					restoreClip(g);
				} else {
					setClip(g, x, y, w, h);
					g.setColor(color);
					g.fillRect(x, y, w, h);
					restoreClip(g);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  
	/**
	 * Uses tile frame 0 and disables progress reporting.
	 */
	static void fillTiledBlueShadowRect(Graphics g, int x, int y, int width, int height) {
		fillTiledShadowRect(g, 0, x, y, width, height, -1, -1);
	}

	/**
	 * Uses tile frame 1 and disables progress reporting.
	 */
	private static void fillTiledRedShadowRect(Graphics g, int x, int y, int width, int height) {
		fillTiledShadowRect(g, 1, x, y, width, height, -1, -1);
	}

	/**
	 * Covers the rectangle with tile frame type, then draws shadow frames 1 and 2 down the left
	 * and right sides, then frames 0 and 3 along the top and bottom. No clip is set, so the last
	 * tile in each row or column can run past width or height.
	 */
	public static void fillTiledShadowRect(Graphics g, int type, int x, int y, int width, int height, int startProgress, int progressStep) {
		int wStep = Animation.getWidth(Import.DD_WINDOW_TILE, 0);
		int hStep = Animation.getHeight(Import.DD_WINDOW_TILE, 0);
		for (int j = y; j < y + height; j += hStep)
			for (int i = x; i < x + width; i += wStep)
				Animation.drawFrame(g, i, j, Import.DD_WINDOW_TILE, type);

		if (startProgress >= 0)
			KDialog.setLoadingProgress(startProgress);
		for (int j = y; j < y + height; j += hStep) {
			Animation.drawFrame(g, x, j, Import.DD_WINDOW_SHADOW, 1);
			Animation.drawFrame(g, x + width, j, Import.DD_WINDOW_SHADOW, 2);
		}

		if (startProgress >= 0)
			KDialog.setLoadingProgress(startProgress + progressStep);
		for (int i = x; i < x + width; i += wStep) {
			Animation.drawFrame(g, i, y, Import.DD_WINDOW_SHADOW, 0);
			Animation.drawFrame(g, i, y + height, Import.DD_WINDOW_SHADOW, 3);
		}
	}
  
	static void initGlobalDialog() {
		help_fnt = Game.fntM;
		// Returns once imgBuffer exists, so later calls keep the existing layout.
		if (imgBuffer != null)
			return;

		// In portrait, the buffer keeps a sixth of the width as a margin on each side and leaves
		// room at the bottom for the text strip. For example, width 240 gives x=40 and w=160.
		if (ScreenCanvas.width < ScreenCanvas.height) {
			iBuffX = ScreenCanvas.width / 6;
			iBuffY = 0;
			iBuffW = ScreenCanvas.width * 2 / 3;
			iBuffH = ScreenCanvas.height - Animation.getHeight(Import.DIALOG_TEXT_AREA, 0);
		} 
		else {
			iBuffX = 0;
			iBuffY = 0;
			// In landscape, a third of the width is clamped first to at least the menu frame plus
			// two borders, then to at most the main icon plus two borders. The upper clamp runs
			// second, so it wins if the two conflict.
			iBuffW = ScreenCanvas.width / 3;
			if (iBuffW < Animation.getWidth(Import.DD_MENU, 4) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1))
				iBuffW = Animation.getWidth(Import.DD_MENU, 4) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1);
			if (iBuffW >= Animation.getWidth(Import.DD_MAIN_ICON, 0) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1))
				iBuffW = Animation.getWidth(Import.DD_MAIN_ICON, 0) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1);
			iBuffH = ScreenCanvas.height;
		}

		if (Import.USE_DIALOG_BUFFER) {
			imgBuffer = Image.createImage(iBuffW, iBuffH);
			gBuffer = imgBuffer.getGraphics();
		}

		//Right key areas
		int[] r = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		iRightKeyAreaUpW = r[2];
		iRightKeyAreaUpH = r[3] * 2;
		iRightKeyAreaUpX = iBuffW;
		iRightKeyAreaUpY = 0;
		iRightKeyAreaDownW = iRightKeyAreaUpW;
		iRightKeyAreaDownH = r[3] * 3;
		iRightKeyAreaDownX = iRightKeyAreaUpX;
		iRightKeyAreaDownY = iBuffH - iRightKeyAreaDownH;

		//Initialize buttons
		iKeyCancelX = 0;
		// Cancel is anchored bottom-left and OK bottom-right, using the frame sizes of the key
		// images.
		iKeyCancelY = ScreenCanvas.height - Animation.getHeight(Import.KEY_BACK, 0);
		iKeyCancelW = Animation.getWidth(Import.KEY_BACK, 0);
		iKeyCancelH = Animation.getHeight(Import.KEY_BACK, 0);
		iKeyOkX = ScreenCanvas.width - Animation.getWidth(Import.KEY_OK, 0);
		iKeyOkY = ScreenCanvas.height - Animation.getHeight(Import.KEY_OK, 0);
		iKeyOkW = Animation.getWidth(Import.KEY_OK, 0);
		iKeyOkH = Animation.getHeight(Import.KEY_OK, 0);

		r = Animation.getRect(Import.KEY_MENU, 0);
		// Rect offsets are added to the screen width and/or height, anchoring menu at the right
		// edge, castle bottom-right, magic bottom-left and screenshot bottom-centre.
		iKeyMenuX = ScreenCanvas.width + r[0];
		iKeyMenuY = r[1];
		iKeyMenuW = r[2];
		iKeyMenuH = r[3];

		r = Animation.getRect(Import.KEY_CASTLE, 0);
		iKeyCastleX = ScreenCanvas.width + r[0];
		iKeyCastleY = ScreenCanvas.height + r[1];
		iKeyCastleW = r[2];
		iKeyCastleH = r[3];

		r = Animation.getRect(Import.KEY_MAGIC, 0);
		iKeyMagicX = r[0];
		iKeyMagicY = ScreenCanvas.height + r[1];
		iKeyMagicW = r[2];
		iKeyMagicH = r[3];

		r = Animation.getRect(Import.KEY_SCREENSHOT, 0);
		iKeyScreenShotX = (ScreenCanvas.width >> 1) + r[0];
		iKeyScreenShotY = ScreenCanvas.height + r[1];
		iKeyScreenShotW = r[2];
		iKeyScreenShotH = r[3];

		//Generate Text area
		if (ScreenCanvas.width < ScreenCanvas.height) {
			iTextAreaW = ScreenCanvas.width;
			iTextAreaH = Animation.getHeight(Import.DIALOG_TEXT_AREA, 0);
			iTextAreaX = 0;
			iTextAreaY = ScreenCanvas.height - iTextAreaH;
			iTextAreaStep = Animation.getWidth(Import.DIALOG_TEXT_AREA, 0);
			if (Import.USE_DIALOG_BUFFER) {
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for (int i = 0; i < iTextAreaW; i += iTextAreaStep)
					Animation.drawFrame(g, i, 0, Import.DIALOG_TEXT_AREA, 0);
			}
		}
		else {
			// In landscape the strip starts right of the buffer. The prerendered image keeps the
			// full width, while the logical area is narrowed afterwards.
			iTextAreaW = ScreenCanvas.width - iBuffW;
			iTextAreaH = Animation.getHeight(Import.DIALOG_TEXT_AREA, 0);
			iTextAreaX = iBuffX + iBuffW;
			iTextAreaY = ScreenCanvas.height - iTextAreaH;
			iTextAreaStep = Animation.getWidth(Import.DIALOG_TEXT_AREA, 0);
			if (Import.USE_DIALOG_BUFFER) {
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for (int i = 0; i < iTextAreaW; i += iTextAreaStep)
					Animation.drawFrame(g, i, 0, Import.DIALOG_TEXT_AREA, 0);
			}
			//Leave room for the right key area and the castle key
			iTextAreaW -= (iRightKeyAreaUpW + iKeyCastleW);
			iTextAreaX += iRightKeyAreaUpW;
		}

		//Widths depend on the current font "fntA"
		int chestNumWidth = Game.fntA.stringWidth(" 999999") + Animation.getWidth(Import.CHEST_ICON,0);
		int heroesNumWidth = Game.fntA.stringWidth(" 99/99") + Animation.getWidth(Import.HEROES_ICON,0);
		int buildingsNumWidth = Game.fntA.stringWidth(" 99/99") + Animation.getWidth(Import.BUILDINGS_ICON,0);
		int daysNumWidth = Game.fntA.stringWidth(" 9999") + Animation.getWidth(Import.DAYS_ICON,0);
		// Screen width left over after the buffer, right key area, menu key and the four counters
		// is split into five equal gaps. For example, 100 spare pixels gives gaps of 20.
		int currentStringSpaceWidth = (ScreenCanvas.width - (iBuffW + iRightKeyAreaUpW + iKeyMenuW)
				- chestNumWidth - heroesNumWidth - buildingsNumWidth - daysNumWidth) / 5;

		int currentStartX = iBuffW + iRightKeyAreaUpW + currentStringSpaceWidth;
		// When nothing is left over, the buffer is ignored, the menu key width is reserved on both
		// sides, and the row starts after the left reservation.
		if (currentStringSpaceWidth <= 0) {
			currentStringSpaceWidth = (ScreenCanvas.width - (iKeyMenuW << 1)
					- chestNumWidth - heroesNumWidth - buildingsNumWidth - daysNumWidth) / 5;
			currentStartX = iKeyMenuW+ currentStringSpaceWidth;
		}
		// The counters share one baseline: the icon rect's r[3] minus half the icon frame height.
		iChestY = Animation.getRect(Import.CHEST_ICON, 0)[3] - (Animation.getHeight(Import.CHEST_ICON, 0) >> 1);
		iHeroesNumY = iChestY;

		// On screen the order is heroes, buildings, chest, days. Each X is the start of text after
		// its icon: previous X plus the previous sample string width plus a gap plus this icon's
		// width.
		iHeroesNumX = currentStartX + Animation.getWidth(Import.HEROES_ICON,0);
		iBuildingNumX = iHeroesNumX + Game.fntA.stringWidth(" 99/99") + currentStringSpaceWidth
			+ Animation.getWidth(Import.BUILDINGS_ICON,0);
		iChestX = iBuildingNumX + currentStringSpaceWidth + Game.fntA.stringWidth(" 99/99")
			+ Animation.getWidth(Import.CHEST_ICON,0);
		iDaysNumX = iChestX + Game.fntA.stringWidth(" 999999") + currentStringSpaceWidth
			+ Animation.getWidth(Import.DAYS_ICON,0);

		//Skirmish scores
		r = Animation.getRect(Import.SKIRMISH_SCORES_ICO, 0);
		iSkirmishScoresY = Animation.getRect(Import.SKIRMISH_SCORES_ICO, 0)[3];
		iSkirmishScoresX = iChestX;
		// Score text sits below iSkirmishScoresY by the mean of the icon rect's r[1] and r[3].
		iSkirmishScoresTextY = iSkirmishScoresY + (((r[1]) + (r[3])) >> 1);

		//Coordinates and parameters of objects dialog
		iObjectsDialogX = iKeyMenuX - iKeyMenuW;
		iObjectsDialogY = iKeyMenuY + iKeyMenuH;
		iObjectsDialogW = iKeyMenuW << 1;
		iObjectsDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;

		// These animation instances are created here only, so code that uses them depends on
		// initGlobalDialog having run.
		progressAnim = new Animation(Import.DD_ADD_UNITS_PROGRESS);
		progressEffectAnim = new Animation(Import.DD_ADD_UNITS_PROGRESS_BEGUNOK);
		upgradeEffectReadyAnim = new Animation(Import.DD_UPGRADE_BUTTON_READY);
	}
  
	/**
	 * Moves live elements from buffer-relative to screen coordinates. Each call adds the offset
	 * again, so it must run once per set of elements.
	 */
	private static void correctElementsCoords() {
		int[] element;
		for (int i = 0; i < iElementCount; i++) {
			element = iElements[i];
			element[0] += iBuffX;
			element[1] += iBuffY;
		}
	}
  
	/**
	 * Draws at the origin in buffer coordinates, in layers: tiles, then shadows, then border
	 * strips, then corners last so they cover the strip ends.
	 */
	private static void initBackGroundDialog(Graphics g, int type) {
		setClip(g, 0, 0, iBuffW, iBuffH);
		int step;
		int xStep = Animation.getWidth(Import.DD_WINDOW_TILE,0);
		int yStep = Animation.getHeight(Import.DD_WINDOW_TILE,0);
		for (int y = 0; y < iBuffH; y += yStep)
			for (int x = 0; x < iBuffW; x += xStep)
				Animation.drawFrame(g, x, y, Import.DD_WINDOW_TILE, type);
		for (int j = 0; j < iBuffH; j += yStep) {
			Animation.drawFrame(g, 0, j, Import.DD_WINDOW_SHADOW, 1);
			Animation.drawFrame(g, iBuffW, j, Import.DD_WINDOW_SHADOW, 2);
		}
		for (int i = 0; i < iBuffW; i += xStep) {
			Animation.drawFrame(g, i, 0, Import.DD_WINDOW_SHADOW, 0);
			Animation.drawFrame(g, i, iBuffH, Import.DD_WINDOW_SHADOW, 3);
		}
		step = Animation.getHeight(Import.DD_WINDOW_BORDER, 1);
		for (int j = 0; j < iBuffH; j += step) {
			Animation.drawFrame(g, 0, j, Import.DD_WINDOW_BORDER, 1);
			Animation.drawFrame(g, iBuffW, j, Import.DD_WINDOW_BORDER, 4);
		}
		Animation.drawFrame(g, 0, 0, Import.DD_WINDOW_BORDER, 0);
		Animation.drawFrame(g, iBuffW, 0, Import.DD_WINDOW_BORDER, 3);
		Animation.drawFrame(g, 0, iBuffH, Import.DD_WINDOW_BORDER, 2);
		Animation.drawFrame(g, iBuffW, iBuffH, Import.DD_WINDOW_BORDER, 5);
		restoreClip(g);
	}

	/**
	 * Writes into the existing row at iElementCount without allocating. A full array throws
	 * ArrayIndexOutOfBoundsException before the count changes.
	 */
	private static void addElement(int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
		int[] el = iElements[iElementCount];
		el[0] = a1;
		el[1] = a2;
		el[2] = a3;
		el[3] = a4;
		el[4] = a5;
		el[5] = a6;
		el[6] = a7;
		el[7] = a8;
		iElementCount++;
	}

/*
 * Draws the body of the in-game info dialogs, either into the off-screen buffer or onto another
 * Graphics target, picking a layout from iDialogType. Each layout is filled from the selected
 * object currDObj and from static layout fields that must already hold the current dialog's
 * positions, sizes and icon animation before drawBufferDialog runs. A layout first draws a
 * background variant. Most then add a chain-hung header icon with a title and a framed bar strip
 * holding progress bars. After that come type-specific panels, help text and button rows. Almost
 * everything is centred on iBuffW >> 1, and several layouts treat a y field holding -1 as an
 * element to leave out.
 */
/**
 * Holds only static state shared across calls, so the drawing below depends entirely on values
 * stored in these fields. Changing a layout therefore means changing both the stored positions and
 * the code that reads them.
 */
    /**
     * Renders the dialog chosen by iDialogType in dialog-relative coordinates. Every case ends
     * with break rather than return, so the closing reverse translation always runs, and the
     * caller's Graphics leaves with the same origin it had on entry. Clipping changed for the bar
     * strip is put back with restoreClip before anything else is drawn.
     */
    private static void drawBufferDialog(Graphics graphics) {
        // Dialog coordinates are relative to the buffer; shift them when drawing to another target
        if (graphics != gBuffer) {
            graphics.translate(iBuffX, iBuffY);
        }
        switch (iDialogType) {
            case 1: {
                // Background variant from the object's group: group 2 gives 1, group 3 gives 2,
                // and any group above 3 falls back to 1.
                initBackGroundDialog(graphics, currDObj.group - 1 > 2 ? 1 : currDObj.group - 1);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                // Tiles the two chain columns from the top down to the bar strip. For example,
                // with chainH 12 and hegFieldY 50, segments are drawn at y 0, 12, 24, 36 and 48,
                // and the last one may overlap the strip.
                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                // The type name is drawn after the header icon and the object icon, so it sits on
                // top of both.
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                // Only type 15 gets the extra header overlays 3 and 6 in this layout.
                if (currDObj.type == 15) {
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                }

                // Width left between the two end pieces, which the middle tiles must fill. For
                // example, a 120-wide strip with 10-wide ends leaves 100.
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                // The ends sit at (iBuffW - hegFieldW) >> 1 and (iBuffW + hegFieldW) >> 1, because
                // the subtraction and addition bind tighter than the shift. A 120-wide strip in a
                // 200-wide dialog gives x 40 and 160.
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 6);
                // The clip keeps the last middle tile, which usually runs past chainW, from
                // drawing over the right end piece.
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                // Draws whole tiles until chainW is covered. With chainW 100 and tileW 16 that is
                // seven tiles covering 112 pixels, and the clip trims the 12 extra.
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                // Bar centred horizontally and vertically placed hegStep below the strip's top,
                // narrowed by hegStep on each side.
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // The label is drawn at the panel's left edge and the value at its right edge,
                // both on resistY.
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), resistY - (panelH >> 1), panelW, panelH, Import.DD_ITEM_ZONE);
                Game.fntA.drawString(graphics, StringTable.getProperty("kResist"), (iBuffW >> 1) - (panelW >> 1), resistY, 68);
                int resistValue = 100;
                // Shows the resist value capped at 100: 130 prints as "100" and 45 as "45". Values
                // at or below 100, negatives included, pass through unchanged.
                if (currDObj.resist > 100) {
                    resistValue = 100;
                } else {
                    resistValue = currDObj.resist;
                }

                Game.fntA.drawString(graphics, String.valueOf(resistValue), (iBuffW >> 1) + (panelW >> 1), resistY, 72);
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), dodgeY - (panelH >> 1), panelW, panelH, Import.DD_ITEM_ZONE);
                Game.fntA.drawString(graphics, StringTable.getProperty("kDodge"), (iBuffW >> 1) - (panelW >> 1), dodgeY, 68);
                int dodgeValue = 100;
                // Same cap as resist, applied to dodge.
                if (currDObj.dodge > 100) {
                    dodgeValue = 100;
                } else {
                    dodgeValue = currDObj.dodge;
                }

                Game.fntA.drawString(graphics, String.valueOf(dodgeValue), (iBuffW >> 1) + (panelW >> 1), dodgeY, 72);
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), armorY - (panelH >> 1), panelW, panelH, Import.DD_ITEM_ZONE);
                // The value printed on the kArmor row comes from currDObj.parry, capped at 100 as
                // above.
                Game.fntA.drawString(graphics, StringTable.getProperty("kArmor"), (iBuffW >> 1) - (panelW >> 1), armorY, 68);
                int armorValue = 100;
                if (currDObj.parry > 100) {
                    armorValue = 100;
                } else {
                    armorValue = currDObj.parry;
                }

                Game.fntA.drawString(graphics, String.valueOf(armorValue), (iBuffW >> 1) + (panelW >> 1), armorY, 72);
                break;
            }
            case 2: {
                initBackGroundDialog(graphics, 0);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                // Unlike the other layouts, this one recomputes the icon from the object's type on
                // each draw, and the new values stay in the shared fields afterwards.
                icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
                icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                // Second title line with the object's name, placed one fntA line height below the
                // type name.
                Game.fntA.drawString(graphics, StringTable.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                // This layout measures and draws the strip ends with frames 1 and 3, and tiles the
                // middle with frame 2.
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 3);
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 1);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 3);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 2);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Second bar, placed one bar height plus one hegStep below the first.
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + hpH + (hpH >> 1) + 2 * hegStep, hegFieldW - 2 * hegStep, 2, 100, 100);
                Animation.drawFrame(graphics, iBuffW / 3, armorAreaY, Import.DD_ARMOR_AREA, 0);
                Animation.drawFrame(graphics, iBuffW - iBuffW / 3, armorAreaY, Import.DD_ARMOR_AREA, 2);
                // Three buttons with object icons 0, 1 and 2. `bbKeyDX + bbKeyW << 1` shifts the
                // whole sum, so with bbOffsetX 10, bbKeyDX 8 and bbKeyW 30 the buttons sit at x
                // 14, 52 and 90.
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 1);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 2);
                break;
            }
            case 3: {
                // Types 27, 28, 29 and 76 use background 2; every other type uses 1.
                if (currDObj.type != 29 && currDObj.type != 76 && currDObj.type != 27 && currDObj.type != 28) {
                    initBackGroundDialog(graphics, 1);
                } else {
                    initBackGroundDialog(graphics, 2);
                }

                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 6);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Here the info panel is always drawn at bbInfoY, without the -1 check used by
                // other layouts.
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                String helpText = GameDialog.getStringHelp(currDObj.type);
                // measure the text first (null graphics), then draw it vertically centred if it fits
                int textH = help_fnt.drawTextInRect((Graphics) null, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                // Text taller than the panel is not drawn at all. When it fits it is centred:
                // panelH 60 and textH 24 put its top at bbInfoY + 18.
                if (panelH >= textH) {
                    help_fnt.drawTextInRect(graphics, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                }
                break;
            }
            case 4: {
                initBackGroundDialog(graphics, 0);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 6);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Delivery and Collect rows. Each row frame is drawn one pixel above the line its
                // label is placed on.
                Animation.drawFrame(graphics, iBuffW >> 1, deliveryField - 1, Import.DD_ADD_UNITS, 0);
                Game.fntM.drawString(graphics, StringTable.getProperty("pDelivery"), iBuffW >> 1, deliveryField, 33);
                Animation.drawFrame(graphics, iBuffW >> 1, collectField - 1, Import.DD_ADD_UNITS, 0);
                Game.fntM.drawString(graphics, StringTable.getProperty("pCollect"), iBuffW >> 1, collectField, 33);
                break;
            }
            case 5: {
                initBackGroundDialog(graphics, 0);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                // The header icon and its overlays are lifted by bbYMinus, while the title still
                // starts at y 0.
                Animation.drawFrame(graphics, iBuffW >> 1, -bbYMinus, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, -bbYMinus, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, -bbYMinus, Import.DD_MAIN_ICON, 6);
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                // smallDecor only switches frames. The tile start and chainW are still measured
                // from frames 1, 4 and 6.
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 7 : 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 9 : 6);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 7 : 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 8 : 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Each row below is optional, and its y field set to -1 turns it off.
                if (keyUpgradeY != -1) {
                    Animation.drawFrame(graphics, iBuffW >> 1, keyUpgradeY - 1, Import.DD_ADD_UNITS, 0);
                }

                if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                    if (keyProgressY1 != -1) {
                        Animation.drawFrame(graphics, iBuffW >> 1, keyProgressY1 - 1, Import.DD_ADD_UNITS, 0);
                    }

                    // Types 41 and 33 never show the second progress row, even when keyProgressY2
                    // is set.
                    if (keyProgressY2 != -1 && currDObj.type != 41 && currDObj.type != 33) {
                        Animation.drawFrame(graphics, iBuffW >> 1, keyProgressY2 - 1, Import.DD_ADD_UNITS, 0);
                    }

                    // Type 32 puts icons 5 and 15 on the two progress rows. They are offset by
                    // rect[0] and rect[1] of frame 1 and centred using rect[3] in both directions.
                    if (currDObj.type == 32) {
                        int[] rect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                        Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), keyProgressY1 + rect[1] + (rect[3] >> 1), Import.DD_ICONS_OBJECT, 5);
                        Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), keyProgressY2 + rect[1] + (rect[3] >> 1), Import.DD_ICONS_OBJECT, 15);
                    }
                }

                // Help panel using the type's help string, measured with a null Graphics and drawn
                // only if it fits, as in type 3.
                if (bbInfoY != -1) {
                    drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                    String helpText = GameDialog.getStringHelp(currDObj.type);
                    int textH = help_fnt.drawTextInRect((Graphics) null, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                    if (panelH >= textH) {
                        help_fnt.drawTextInRect(graphics, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                    }
                }

                if (keyGroupY != -1) {
                    switch (currDObj.type) {
                        // Type 32 gets two buttons: the third slot with icon 7 and the first slot
                        // with icon 6.
                        case 32:
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 7);
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 6);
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
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 6);
                            }

                            // Types 39, 41 and 37 get the first-slot button with icon 6; all except
                            // 39 and 41 get the third-slot button with icon 7.
                            if (currDObj.type != 39 && currDObj.type != 41) {
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 7);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // Types 6 and 7 draw only the background.
            case 6:
            case 7:
                initBackGroundDialog(graphics, 0);
                break;
            case 8: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                // Award header with a fixed property title, followed by four award rows.
                Game.fntA.drawString(graphics, StringTable.getProperty("hAws"), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField1 - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField2 - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField3 - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField4 - 1, Import.DD_ADD_UNITS, 0);
                int[] rect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                // Icons go on rows 1 and 3 only. They are shifted right by rect[0] and half of
                // rect[3] from frame 1, but keep the row's y minus one instead of adding rect[1].
                Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), awardField1 - 1, Import.DD_ICONS_OBJECT, 8);
                Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), awardField3 - 1, Import.DD_ICONS_OBJECT, 9);
                break;
            }
            case 9:
            case 10: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                // Location.awardIsExplore picks both the header text and the icon on the hero-list
                // row: 14 when exploring, 13 otherwise.
                Game.fntA.drawString(graphics, StringTable.getProperty(Location.awardIsExplore ? "hAwExpl" : "hAwKill"), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, listHeroesField - 1, Import.DD_ADD_UNITS, 0);
                int[] rect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                int iconFrame = Location.awardIsExplore ? 14 : 13;
                Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), listHeroesField + rect[1] + (rect[3] >> 1), Import.DD_ICONS_OBJECT, iconFrame);
                // Buttons in the third and first slots, with DD_ICONS frames 17 and 3; types 18
                // and 19 use the same pair.
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 17);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 3);
                break;
            }
            case 11:
            case 12:
            case 16:
            case 17:
            case 20: {
                // Group 1 and a null currDObj both take background 0. Other groups map as in type
                // 1.
                if (currDObj != null && currDObj.group != 1) {
                    initBackGroundDialog(graphics, currDObj.group - 1 > 2 ? 1 : currDObj.group - 1);
                } else {
                    initBackGroundDialog(graphics, 0);
                }

                // Types 16 and 17 get only a menu header, titled kUMagic or the name of
                // iMenuSelectBuildingID. Types 11, 12 and 20 get the full object header and bar
                // strip.
                if (iDialogType != 11 && iDialogType != 12 && iDialogType != 20) {
                    if (iDialogType == 16) {
                        Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                        Game.fntA.drawString(graphics, StringTable.getProperty("kUMagic"), iBuffW >> 1, 0, 17);
                    } else if (iDialogType == 17) {
                        Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                        Game.fntA.drawString(graphics, GameDialog.getTypeName(iMenuSelectBuildingID), iBuffW >> 1, 0, 17);
                    }
                } else {
                    chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                    for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                        Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                        Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    }

                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                    if (currDObj != null) {
                        Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                    } else {
                        // Without an object, the icon box shows frame 0 of DD_KEY_HELP instead of
                        // the stored icon.
                        Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), Import.DD_KEY_HELP, 0);
                    }

                    Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                    int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                    // This branch always uses the small strip frames 7, 8 and 9, even though
                    // chainW is measured with frames 4 and 6.
                    Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 7);
                    Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 9);
                    setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 7), 0, chainW, iBuffH);
                    int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                    int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                    for (int filled = 0; filled < chainW; filled += tileW) {
                        Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 8);
                        tileX += tileW;
                    }

                    restoreClip(graphics);
                    drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                }

                if (bbInfoY != -1) {
                    drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                    // Shows the shared bbText rather than a per-type help string, with the same
                    // measure, fit check and centring as the other panels.
                    int textH = help_fnt.drawTextInRect((Graphics) null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                    if (panelH >= textH) {
                        help_fnt.drawTextInRect(graphics, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                    }
                }
                break;
            }
            // Types 13 and 14 draw the background and a kUMagic menu header only.
            case 13:
            case 14:
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                Game.fntA.drawString(graphics, StringTable.getProperty("kUMagic"), iBuffW >> 1, 0, 17);
                break;
            case 15: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                Game.fntA.drawString(graphics, StringTable.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                // Page 0: for each stat, draws frame 0 of the stat field, the label at labelX,
                // then frame 1 on top at the same position.
                if (typeStatistic == 0) {
                    int[] rect = Animation.getRect(Import.DD_STAT_FIELD, 0);
                    // Label x comes from the left offset of the field's frame 0 plus half of
                    // rect[3]. The same x serves every row.
                    int labelX = (iBuffW >> 1) + rect[0] + (rect[3] >> 1);
                    Animation.getRect(Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statStrength, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pStrength"), labelX, statStrength, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statStrength, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statIntelligence, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pIntelligence"), labelX, statIntelligence, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statIntelligence, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statArtifice, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pArtifice"), labelX, statArtifice, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statArtifice, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statVitality, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pVitality"), labelX, statVitality, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statVitality, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statWillPower, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pWillpower"), labelX, statWillPower, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statWillPower, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statH2H, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pH2H"), labelX, statH2H, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statH2H, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statRanged, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pRanged"), labelX, statRanged, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statRanged, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statParry, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pParry"), labelX, statParry, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statParry, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statDodge, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pDodge"), labelX, statDodge, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statDodge, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statResist, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("pResist"), labelX, statResist, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statResist, Import.DD_STAT_FIELD, 1);
                } else if (typeStatistic == 1) {
                    // Half the name plate's height, used to lift each box title above the plate's
                    // line.
                    int nameOffsetY = Animation.getHeight(Import.DD_ITEM_ZONE_NAME, 1) >> 1;
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invWeapon, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("snWeapon"), iBuffW >> 1, invWeapon - nameOffsetY, 65);
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invArmor, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invArmor, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("snArmor"), iBuffW >> 1, invArmor - nameOffsetY, 65);
                    // The things box is taller than the others because it uses invH2.
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invOther, invW, invH2, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invOther, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("snThings"), iBuffW >> 1, invOther - nameOffsetY, 65);
                } else if (typeStatistic == 2) {
                    int nameOffsetY = Animation.getHeight(Import.DD_ITEM_ZONE_NAME, 1) >> 1;
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invCasts, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invCasts, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("snCasts"), iBuffW >> 1, invCasts - nameOffsetY, 65);
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invEffects, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invEffects, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, StringTable.getProperty("snEffects"), iBuffW >> 1, invEffects - nameOffsetY, 65);
                }
                break;
            }
            // Types 18 and 19 show a plain message: the bbHeader title, the bbText panel, and two
            // buttons.
            case 18:
            case 19: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                Game.fntA.drawString(graphics, bbHeader, iBuffW >> 1, 0, 17);
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                int textH = help_fnt.drawTextInRect((Graphics) null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                // Text that does not fit is skipped; otherwise it is centred vertically in the
                // panel.
                if (panelH >= textH) {
                    help_fnt.drawTextInRect(graphics, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                }

                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 3);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 17);
                break;
            }
            default:
                break;
        }

        // Undoes the translation from the start, so later drawing on the same target is not
        // shifted by the dialog offset.
        if (graphics != gBuffer) {
            graphics.translate(-iBuffX, -iBuffY);
        }

    }

/*
 * Builds the layout of two dialog screens for one game object: a hero summary screen and a hero
 * statistics screen with three sub-pages. Each init method stores the object and dialog type in
 * shared static fields and resets the element count. It then computes rectangles from animation
 * frame sizes and the buffer size iBuffW x iBuffH, and registers each control with addElement
 * under a numeric id. Both methods end with correctElementsCoords and, when
 * Import.USE_DIALOG_BUFFER is set, a draw into gBuffer, so iBuffW, iBuffH and gBuffer must be set
 * before either init runs.
 */
    
	/**
	 * Lays out the hero summary dialog (type 2) from top to bottom: the icon with its arrows, the
	 * hp/exp/gold field, two inventory zones, a row of three buttons, and finally the right-hand
	 * key column.
	 */
	private static void initHeroDialog(DynamicObject dobj)
	{
		iDialogType = 2;
		currDObj  = dobj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		// Inner width left after one border width is taken off each side.
		bbWidth = iBuffW - (bbOffsetX<<1);
		
		int rect[] = Animation.getRect(Import.DD_MAIN_ICON,1);
		// A frame rect's x is relative to the buffer's horizontal center, while its y is absolute.
		icoX = rect[0] + (iBuffW>>1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,3);
		prevX = rect[0] + (iBuffW>>1);
		prevY = rect[1];
		prevW = rect[2];
		prevH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,6);
		nextX = rect[0] + (iBuffW>>1);
		nextY = rect[1];
		nextW = rect[2];
		nextH = rect[3];
		
		/**рассчет позиций полей для г-монет опыта*/
		rect = Animation.getRect(Import.DD_MAIN_ICON,0);
		// The field starts 2 pixels below the bottom of frame 0 of the main icon.
		hegFieldY = rect[1] + rect[3] + 2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS,0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD,1)[3];
		
		hpH = Animation.getRect(Import.DD_HP_TILE,0)[3];
		// Subtraction binds tighter than >>, so the whole leftover height is split into four gaps;
		// e.g. field 60, hp 10 and font 12 give (60-10-10-12)>>2 = 7.
		hegStep = hegFieldH - hpH - hpH - Game.fntA.getHeight() >>2; 
		
		Main.out("hegFieldH: "+hegFieldH+"; hpH: "+hpH+"; Game.fntA.getHeight():"+Game.fntA.getHeight());
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX,icoY,icoW,icoH,5,icoAnimId,0,icoAnimFrame);
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,1);
		// Zero-size element 6 is anchored at the icon's right edge, one eighth of the icon's
		// height above its bottom.
		addElement((iBuffW>>1)+rect[0]+rect[2],rect[1]+rect[3]-(rect[3]>>3),0,0,6,0,0,0);
		
		addElement(prevX,prevY,prevW,prevH,4,Import.DD_MAIN_ICON,0,3);
		addElement(nextX,nextY,nextW,nextH,3,Import.DD_MAIN_ICON,0,6);
		
		// Centers follow the four-gap scheme: first bar at one gap plus half a tile, second bar at
		// two gaps plus one and a half tiles, gold line at three gaps plus two tiles plus half a
		// font line. The width trims one gap on each side.
		addElement((iBuffW>>1),hegFieldY+(hpH>>1)+hegStep,
				hegFieldW - (hegStep<<1),0,7,0,0,0);
		addElement(iBuffW>>1,hegFieldY + hpH + (hpH>>1)+ (hegStep<<1),hegFieldW - (hegStep<<1),0,8,0,0,0);
		// Width reserved before the gold amount: the gold icon width plus one space.
		int dX = Animation.getWidth(Import.DD_ICONS_OBJECT, 3) + Game.fntA.stringWidth(" ");//получаем габариты иконки золота
		addElement(iBuffW>>1,hegFieldY+ (hpH<<1) + hegStep*3 + (Game.fntA.getHeight()>>1),dX,0,9,0,0,0);
		/**после элементов hegFieldY указывает на ордин. икон инвентаря*/
		int y0 = hegFieldY + hegFieldH + (Animation.getHeight(Import.DD_ARMOR_AREA, 0)>>1);
		keyGroupY = hegFieldY + hegFieldH +  Animation.getHeight(Import.DD_ARMOR_AREA, 0);
		
		// Spare height is split into thirds: the armor area moves down one third and the buttons
		// two thirds, leaving one third at the bottom. E.g. iBuffH 300, keyGroupY 200 and button
		// height 40 give dY 20, so the buttons land at 240.
		int dY = (iBuffH - (keyGroupY+Animation.getHeight(Import.DD_BUTTON, 0)))/3;
		y0 = y0 + dY;
		keyGroupY = keyGroupY + dY + dY;
		/**save armor area y for displaing it as sown image*/
		armorAreaY = y0;
		/**юниты - 2 зоны с иконками предметов инвертаря*/
    	rect = Animation.getRect(Import.DD_ARMOR_AREA, 1);
    	// Zones 11 and 12 sit at the one-third and two-thirds points of the width, offset by frame
    	// 1 of DD_ARMOR_AREA.
    	addElement(iBuffW/3 + rect[0],y0 + rect[1],rect[2],rect[3],11,0,0,0);
    	addElement(iBuffW - iBuffW/3 + rect[0],y0 + rect[1],rect[2],rect[3],12,0,0,0);
	
		/**координаты имеет центр зоны buddy box - относительно этого labels автоматически выравниваются*/
		bbKeyW = Animation.getWidth(Import.DD_BUTTON, 0);
		bbKeyH = Animation.getHeight(Import.DD_BUTTON, 0);
		// Three buttons with equal gaps and half a gap before the first: bbWidth 180 and key width
		// 40 give a gap of 20 and x offsets of 10, 70 and 130 from bbOffsetX.
		bbKeyDX = (bbWidth - (bbKeyW*3))/3;
		addElement(bbOffsetX+(bbKeyDX>>1),keyGroupY,bbKeyW,bbKeyH,13,Import.DD_BUTTON,0,0);
		addElement(bbOffsetX+(bbKeyDX>>1)+bbKeyDX+bbKeyW,keyGroupY,bbKeyW,bbKeyH,14,Import.DD_BUTTON,0,1);
		addElement(bbOffsetX+(bbKeyDX>>1)+(bbKeyDX + bbKeyW)*2,keyGroupY,bbKeyW,bbKeyH,15,Import.DD_BUTTON,0,2);
		
		/**правая панель с кнопками*/
	    rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON,0);
	    // The right column starts at x = iBuffW. Top keys stack down from 0 and bottom keys stack
	    // up from iBuffH, one button height apart. Zero-size id 20 elements mark decor positions,
	    // and the lower decor shares the magic key's y.
	    addElement(iBuffW,0,rect[2],rect[3],2,Import.DD_KEY_EXIT,0,0);
	    addElement(iBuffW,0 + rect[3],rect[2],rect[3],1,Import.DD_KEY_HELP,0,0);
	    addElement(iBuffW,0 + rect[3] + rect[3],0,0,20,Import.DD_KEY_RIGHT_UP_DECOR,0,0);
	    
	    addElement(iBuffW,iBuffH - rect[3],rect[2],rect[3],17,Import.DD_KEY_DISMISS,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*2,rect[2],rect[3],18,Import.DD_KEY_SET_AWARD,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,rect[2],rect[3],16,Import.DD_KEY_USE_MAGIC,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,0,0,20,Import.DD_KEY_RIGHT_DOWN_DECOR,0,0);
	    
	    // Runs after every element has been added and before the optional buffered draw.
	    correctElementsCoords();
		
	    if (Import.USE_DIALOG_BUFFER)
		{
			drawBufferDialog(gBuffer);
		}
		
	}
	
	/**
	 * Lays out the hero statistics dialog (type 15). minorDialog picks the page: 0 for stat rows,
	 * 1 for weapon/armor/other inventory, 2 for casts and effects. Any other value gets only the
	 * header and the right keys. The header matches initHeroDialog.
	 */
	private static void initHeroStatsDialog(DynamicObject dobj,int minorDialog)
	{
		iDialogType = 15;
		typeStatistic = minorDialog;
		currDObj  = dobj;
		iElementCount = 0;
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		
		int rect[] = Animation.getRect(Import.DD_MAIN_ICON,1);
		icoX = rect[0] + (iBuffW>>1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,3);
		prevX = rect[0] + (iBuffW>>1);
		prevY = rect[1];
		prevW = rect[2];
		prevH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,6);
		nextX = rect[0] + (iBuffW>>1);
		nextY = rect[1];
		nextW = rect[2];
		nextH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,0);
		// y0 tracks the next free ordinate below the icon as rows are stacked.
		int y0 = rect[1] + rect[3] + 2;
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX,icoY,icoW,icoH,5,icoAnimId,0,icoAnimFrame);
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,1);
		addElement((iBuffW>>1)+rect[0]+rect[2],rect[1]+rect[3]-(rect[3]>>3),0,0,6,0,0,0);
		
		addElement(prevX,prevY,prevW,prevH,4,Import.DD_MAIN_ICON,0,3);
		addElement(nextX,nextY,nextW,nextH,3,Import.DD_MAIN_ICON,0,6);
		
		int heightMinorDialogs;
		if(typeStatistic == 0)
		{
			heightMinorDialogs = Animation.getHeight(Import.DD_STAT_FIELD,0);
			
			// Each stat stores its row center, then y0 advances one row height, so after ten rows
			// y0 is at their bottom.
			statStrength = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statIntelligence = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statArtifice = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statVitality = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statWillPower = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statH2H = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statRanged = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statParry = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statDodge = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statResist = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
		}
		else if (typeStatistic == 1)
		{
			heightMinorDialogs = Animation.getHeight(Import.DD_ITEM_ZONE_NAME,0);
			
			int heightItemZone = Animation.getHeight(Import.DD_ITEM_ZONE,0);
			/**Part of buddy box's width used by item zones*/
			invW = invW2 = bbWidth - (heightItemZone<<1);
			
			/** + 2 heights for displaing text fields with parameters*/
			invH = heightItemZone + heightMinorDialogs + (Game.fntA.getHeight()<<1);
			/**Reserved space for item with not argument text fields*/
			invH2 = heightItemZone + heightMinorDialogs + (Game.fntA.getHeight()*5);
			
			invWeapon = y0 + heightMinorDialogs;
			y0 += invH;
			invArmor = y0 + heightMinorDialogs;
			y0 += invH;
			invOther = y0 + heightMinorDialogs;
			
			y0 += invH2;
			
			/**correcting height icons 4 low screens*/
			while(invOther + invH2 >= ScreenCanvas.height)
			{
				y0 -= Game.fntA.getHeight();
				invH2 -= Game.fntA.getHeight();
			}
			
			invW -= heightItemZone<<1;
			invW2 -= heightItemZone<<1;
			
			// After layout, invH and invH2 keep only their text part, e.g. two font lines for
			// invH.
			invH -= heightItemZone + heightMinorDialogs;
			invH2 -= heightItemZone + heightMinorDialogs;
		}
		else if (typeStatistic == 2)
		{
			heightMinorDialogs = Animation.getHeight(Import.DD_ITEM_ZONE_NAME,0);
			
			int heightItemZone = Animation.getHeight(Import.DD_ITEM_ZONE,0);
			/**Part of buddy box's width used by item zones*/
			invW = invW2 = bbWidth - (heightItemZone<<1);
			
			/**half of the remaining height for each of the two zones*/
			invH = (iBuffH - y0 - (Game.fntA.getHeight()<<1))>>1;
			invH2 = invH;
			
			invCasts = y0 + heightMinorDialogs;
			y0 += invH;
			invEffects = y0 + heightMinorDialogs;
			
			y0 += invH;
			
			invW -= heightItemZone<<1;
			invW2 -= heightItemZone<<1;
			
			invH -= heightItemZone + heightMinorDialogs;
			invH2 -= heightItemZone + heightMinorDialogs;
		}
		
		if(typeStatistic == 0)
		{
			// Spare height is divided into 15 steps. Economic rows move 1 to 5 steps and fighting
			// rows 9 to 13, leaving three extra steps between the groups and two at the bottom.
			// E.g. 150 spare pixels give step 10, so Resist moves 130.
			int step = (iBuffH - y0)/15;
	    statStrength += step;
			statIntelligence += step*2;
			statArtifice += step*3;
			statVitality += step*4;
			statWillPower += step*5;
			
// dividing economic from fighting stats
			statH2H += step*9;
			statRanged += step*10;
			statParry += step*11;
			statDodge += step*12;
			statResist += step*13;
		}
		else if (typeStatistic == 1)
		{
			// Spare height is split into quarters with integer division before the multiply, i.e.
			// (x/4)*2; each zone moves one quarter further than the one above.
			invWeapon += (iBuffH - y0)/4;
			invArmor += (iBuffH - y0)/4*2;
			invOther += (iBuffH - y0)/4*3;
		}
		else if (typeStatistic == 2)
		{
			invCasts += (iBuffH - y0)/3;
			invEffects += (iBuffH - y0)/3*2;
		}
		
		if(typeStatistic == 0)
		{
			/**раскладываем поля*/
			rect = Animation.getRect(Import.DD_STAT_FIELD,0);
			int dX = rect[0];
			int dY = rect[3];
	    rect = Animation.getRect(Import.DD_STAT_FIELD,1);
			// Stat elements 96 to 105 share the frame 1 rect, offset from the buffer center and
			// from each row's center.
			addElement((iBuffW>>1)+rect[0],statStrength+rect[1],rect[2],rect[3],96,0,0,0);
			addElement((iBuffW>>1)+rect[0],statIntelligence+rect[1],rect[2],rect[3],97,0,0,0);
			addElement((iBuffW>>1)+rect[0],statArtifice+rect[1],rect[2],rect[3],98,0,0,0);
			addElement((iBuffW>>1)+rect[0],statVitality+rect[1],rect[2],rect[3],99,0,0,0);
			addElement((iBuffW>>1)+rect[0],statWillPower+rect[1],rect[2],rect[3],100,0,0,0);
	    
			addElement((iBuffW>>1)+rect[0],statH2H+rect[1],rect[2],rect[3],101,0,0,0);
			addElement((iBuffW>>1)+rect[0],statRanged+rect[1],rect[2],rect[3],102,0,0,0);
			addElement((iBuffW>>1)+rect[0],statParry+rect[1],rect[2],rect[3],103,0,0,0);
			addElement((iBuffW>>1)+rect[0],statDodge+rect[1],rect[2],rect[3],104,0,0,0);
			addElement((iBuffW>>1)+rect[0],statResist+rect[1],rect[2],rect[3],105,0,0,0);
		}
		else if (typeStatistic == 1)
		{
			// Zones are centered horizontally; the last one uses invH2.
			addElement((iBuffW>>1) - (invW>>1),invWeapon,invW,invH,106,0,0,0);
			addElement((iBuffW>>1) - (invW>>1),invArmor,invW,invH,107,0,0,0);
			addElement((iBuffW>>1) - (invW>>1),invOther,invW,invH2,108,0,0,0);
		}
		else if (typeStatistic == 2)
		{
			addElement((iBuffW>>1) - (invW>>1),invCasts,invW,invH,109,0,0,0);
			addElement((iBuffW>>1) - (invW>>1),invEffects,invW,invH,110,0,0,0);
		}
		
		/**правая панель с кнопками*/
	    rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON,0);
	    // Same right column as the summary dialog, except the top key is back, id 21.
	    addElement(iBuffW,0,rect[2],rect[3],21,Import.DD_KEY_BACK2MAIN,0,0);
	    addElement(iBuffW,0 + rect[3],rect[2],rect[3],1,Import.DD_KEY_HELP,0,0);
	    addElement(iBuffW,0 + rect[3] + rect[3],0,0,20,Import.DD_KEY_RIGHT_UP_DECOR,0,0);
	    
	    addElement(iBuffW,iBuffH - rect[3],rect[2],rect[3],17,Import.DD_KEY_DISMISS,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*2,rect[2],rect[3],18,Import.DD_KEY_SET_AWARD,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,rect[2],rect[3],16,Import.DD_KEY_USE_MAGIC,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,0,0,20,Import.DD_KEY_RIGHT_DOWN_DECOR,0,0);
		
	    correctElementsCoords();
	    
		if (Import.USE_DIALOG_BUFFER)
		{
			drawBufferDialog(gBuffer);
		}
		
	}

/*
 * Builds the layout of several modal dialogs inside an off-screen buffer of iBuffW by iBuffH
 * pixels: a tax collector dialog, an enemy dialog, a monster lair dialog and a generic text dialog
 * with two buttons. Each init method resets iElementCount and sets iDialogType. It computes
 * positions from Animation frame rectangles, most of them offset from the horizontal centre
 * iBuffW>>1, and registers elements through addElement with a type code and an animation
 * reference. It then calls correctElementsCoords and, when Import.USE_DIALOG_BUFFER is on,
 * repaints into gBuffer. All layout state is static and shared, so only one dialog layout exists
 * at a time.
 */
	//DIALOG TYPE = TAX COLLECT DIALOG
	private static void initTaxCollectorDialog(DynamicObject obj) {
		iDialogType = 4;
		currDObj = obj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		// Inner width between the two borders, e.g. iBuffW 240 with an 8-pixel border gives 224.
		bbWidth = iBuffW - (bbOffsetX<<1);
		int[] arrIco = Animation.getRect(Import.DD_MAIN_ICON, 1);
		// Frame rectangles hold offsets relative to the anchor, so x is shifted by the buffer
		// centre while y stays absolute.
		icoX = (iBuffW >> 1)+arrIco[0];
		icoY = arrIco[1];
		icoW = arrIco[2];
		icoH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 3);
		prevX = (iBuffW >> 1)+arrIco[0];
		prevY = arrIco[1];
		prevW = arrIco[2];
		prevH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 6);
		nextX = (iBuffW >> 1)+arrIco[0];
		nextY = arrIco[1];
		nextW = arrIco[2];
		nextH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 0);
		// The field starts 2 pixels below the bottom of frame 0 of the main icon.
		hegFieldY = arrIco[1] + arrIco[3]+2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 4)[3];
		hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
		// Two bars and one text line with four equal gaps, e.g. field 40, bar 8, font 12 gives
		// (40-8-8-12)>>2 = 3.
		hegStep = (hegFieldH-hpH-hpH-Game.fntA.getHeight())>>2;
		
		Main.out("hegFieldH: "+hegFieldH+"; hpH: "+hpH+"; Game.fntA.getHeight():"+Game.fntA.getHeight());
		int iAnimId = GameDialog.getIcoAnimID(currDObj.type);
		int iAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		icoAnimId = iAnimId;
		icoAnimFrame = iAnimFrame;
		addElement(icoX, icoY, icoW, icoH, 5, iAnimId, 0, iAnimFrame );

		addElement(prevX, prevY, prevW, prevH, 4, Import.DD_MAIN_ICON, 0, 3);
		addElement(nextX, nextY, nextW, nextH, 3, Import.DD_MAIN_ICON, 0, 6);

		// The centre of the first bar is one gap plus half a bar below the field top, and its
		// width loses one gap on each side.
		addElement(iBuffW >> 1, hegFieldY + (hpH>>1)+hegStep, hegFieldW-(hegStep<<1), 0, 7, 0, 0, 0);
		
		int expTextW = Animation.getWidth(Import.DD_ICONS_OBJECT, 3)+Game.fntA.stringWidth(" ");
		
		// Centre of the text line after gap, bar, gap, bar, gap: hegFieldY + 2*hpH + 3*hegStep +
		// half the font height.
		addElement(iBuffW >> 1, hegFieldY + (hpH<<1)+hegStep*3+(Game.fntA.getHeight()>>1), expTextW, 0, 9, 0, 0, 0);
		
		// The first row is centred half a row height below the field, and the second row sits one
		// full row height lower.
		deliveryField = hegFieldY + hegFieldH + Animation.getHeight(Import.DD_ADD_UNITS, 0)/2;
		collectField = deliveryField + Animation.getHeight(Import.DD_ADD_UNITS, 0);
		
		// spread the free height evenly around both unit rows
		int calculatedHeight = hegFieldY + hegFieldH + Animation.getHeight(Import.DD_ADD_UNITS, 0)*2;
		// Leftover height is split into three gaps: above the first row, between the rows, and
		// below them. For example, iBuffH 200 and calculatedHeight 170 give step 10, moving the
		// rows down by 10 and 20. If the content is taller than the buffer, the step is negative.
		int step = (iBuffH-calculatedHeight) / 3;
		deliveryField += step;
		collectField += 2*step;
		
		int[] arrIco2 = Animation.getRect(Import.DD_ADD_UNITS, 1);
		
		// Each row uses the same frame offsets and differs only in its base y; codes 80 to 82
		// belong to the delivery row and 83 to 85 to the collect row.
		addElement((iBuffW>>1)+ arrIco2[0], deliveryField
				 + arrIco2[1], arrIco2[2], arrIco2[3], 80, Import.DD_ICONS, 0, 0);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON_LEFT, 0);
		addElement((iBuffW>>1)+ arrIco2[0], deliveryField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 82, Import.DD_ICONS, 0,12);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
		addElement((iBuffW>>1)+ arrIco2[0], deliveryField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 81, Import.DD_ICONS, 0, 0);
		
		arrIco2 = Animation.getRect(Import.DD_ADD_UNITS, 1);
		addElement((iBuffW>>1)+ arrIco2[0], collectField
				 + arrIco2[1], arrIco2[2], arrIco2[3], 83, Import.DD_ICONS, 0, 0);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON_LEFT, 0);
		addElement((iBuffW>>1)+ arrIco2[0], collectField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 85, Import.DD_ICONS, 0,12);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
		addElement((iBuffW>>1)+ arrIco2[0], collectField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 84, Import.DD_ICONS, 0, 0);
		
		// Right-edge keys are anchored at x = iBuffW and stacked by the button height from the top
		// and from the bottom. The zero-sized type 20 decor entries sit under the top pair and at
		// the y of the upper bottom key.
		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW, 0, keyPnt[2], keyPnt[3], 2,
				Import.DD_KEY_EXIT, 0, 0);
		addElement(iBuffW, 0+keyPnt[3], keyPnt[2], keyPnt[3], 1,
				Import.DD_KEY_HELP, 0, 0);
		addElement(iBuffW, 0+keyPnt[3]+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3], keyPnt[2], keyPnt[3],
				18, Import.DD_KEY_SET_AWARD, 0, 0);
		addElement(iBuffW,  iBuffH-keyPnt[3]-keyPnt[3], keyPnt[2], keyPnt[3],
				16, Import.DD_KEY_USE_MAGIC, 0, 0);
		addElement(iBuffW,  iBuffH-keyPnt[3]-keyPnt[3], 0, 0, 20,
				Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);

		
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}

	//DIALOG TYPE = ENEMY / MONSTERS (ALL TYPES)
	private static void initEnemyDialog(DynamicObject obj) {
		iDialogType = 1;
		currDObj = obj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		int[] arrIco = Animation.getRect(Import.DD_MAIN_ICON, 1);
		icoX = (iBuffW >> 1)+arrIco[0];
		icoY = arrIco[1];
		icoW = arrIco[2];
		icoH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 3);
		prevX = (iBuffW >> 1)+arrIco[0];
		prevY = arrIco[1];
		prevW = arrIco[2];
		prevH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 6);
		nextX = (iBuffW >> 1)+arrIco[0];
		nextY = arrIco[1];
		nextW = arrIco[2];
		nextH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 0);
		hegFieldY = arrIco[1] + arrIco[3]+2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 4)[3];
		hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
		// One bar and one text line with three gaps, e.g. field 40, bar 8, font 12 gives
		// (40-8-12)/3 = 6.
		hegStep = (hegFieldH-hpH-Game.fntA.getHeight())/3;
		
		int iAnimId = GameDialog.getIcoAnimID(currDObj.type);
		int iAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		icoAnimId = iAnimId;
		icoAnimFrame = iAnimFrame;
		addElement(icoX, icoY, icoW, icoH, 5, iAnimId, 0, iAnimFrame );
		
		// The prev and next arrows are added only for object type 15.
		if(obj.type == 15){
			addElement(prevX, prevY, prevW, prevH, 4, Import.DD_MAIN_ICON, 0, 3);
			addElement(nextX, nextY, nextW, nextH, 3, Import.DD_MAIN_ICON, 0, 6);			
		}

		addElement(iBuffW >> 1, hegFieldY + (hpH>>1) + hegStep, hegFieldW-(hegStep<<1), 0, 7, 0, 0, 0);
		int expTextW = Animation.getWidth(Import.DD_ICONS_OBJECT, 3)+Game.fntA.stringWidth(" ");
		// Centre of the text line after gap, bar, gap.
		addElement(iBuffW >> 1, hegFieldY +hpH+ ((hegStep)<<1)+Game.fntA.getHeight()/2, expTextW, 0, 10, 0, 0, 0);
		
		
		// Each panel's outer size is the inner width minus two item-zone tiles, and two tile
		// heights plus one text line high.
		panelW = bbWidth - Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		
		panelH = Animation.getHeight(Import.DD_ITEM_ZONE,0)*2+ Game.fntA.getHeight(); 
		
		// Initial centres of three panels stacked directly below the field; the spare height is
		// added further down.
		resistY = hegFieldY + hegFieldH + panelH/2;
		dodgeY = hegFieldY + hegFieldH + panelH + panelH/2;
		armorY= hegFieldY + hegFieldH + panelH*2 + panelH/2;
		
		// three panels stacked below the hp/exp field
		int calculatedHeight = hegFieldY + hegFieldH + panelH*3;
		// The shrink comes after calculatedHeight, so spacing uses the outer panel size while
		// panelW and panelH keep only the area inside the tile border.
		panelW -= Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH -= Animation.getHeight(Import.DD_ITEM_ZONE,0)*2;

		// Four gaps around three panels, so the panels move down by 1, 2 and 3 steps, e.g. step 12
		// gives offsets 12, 24 and 36.
		int step = (iBuffH-calculatedHeight) / 4;
		resistY += step;
		dodgeY += 2*step;
		armorY += 3*step; 		
		
		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW,0, keyPnt[2], keyPnt[3], 2,
				Import.DD_KEY_EXIT, 0, 0);
		addElement(iBuffW, 0+keyPnt[3], keyPnt[2], keyPnt[3], 1,
				Import.DD_KEY_HELP, 0, 0);
		addElement(iBuffW, 0+keyPnt[3]+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3], keyPnt[2], keyPnt[3],
				18, Import.DD_KEY_SET_AWARD, 0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3]-keyPnt[3], keyPnt[2], keyPnt[3],
				16, Import.DD_KEY_USE_MAGIC, 0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3]-keyPnt[3], 0, 0, 20,
				Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);

		
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}

	//DIALOG TYPE = MONSTER LAIR DIALOG
	private static void initMonsterLairDialog(DynamicObject obj) {
		iDialogType = 3;
		currDObj = obj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		int[] arrIco = Animation.getRect(Import.DD_MAIN_ICON, 1);
		icoX = (iBuffW >> 1)+arrIco[0];
		icoY = arrIco[1];
		icoW = arrIco[2];
		icoH = arrIco[3];
		

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 0);
		hegFieldY = arrIco[1] + arrIco[3]+2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 4)[3];
		hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
		hegStep = (hegFieldH-hpH-Game.fntA.getHeight())/3;
		
		int iAnimId = GameDialog.getIcoAnimID(currDObj.type);
		int iAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		icoAnimId = iAnimId;
		icoAnimFrame = iAnimFrame;
		addElement(icoX, icoY, icoW, icoH, 5, iAnimId, 0, iAnimFrame );
		
		addElement(iBuffW >> 1, hegFieldY + (hpH>>1) + hegStep, hegFieldW-(hegStep<<1), 0, 7, 0, 0, 0);
		int expTextW = Animation.getWidth(Import.DD_ICONS_OBJECT, 3)+Game.fntA.stringWidth(" ");
		addElement(iBuffW >> 1, hegFieldY +hpH+ ((hegStep)<<1)+Game.fntA.getHeight()/2, expTextW, 0, 10, 0, 0, 0);
		
		
		panelW = bbWidth - Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		
		// One panel takes all the height below the field except two text lines.
		panelH = iBuffH-hegFieldY-hegFieldH-Game.fntA.getHeight()*2;
		bbInfoY = hegFieldY+hegFieldH+Animation.getWidth(Import.DD_ITEM_ZONE,0);		
		
		int calculatedHeight = hegFieldY + hegFieldH + panelH;
		panelW -= Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH -= Animation.getHeight(Import.DD_ITEM_ZONE,0)*2;

		// Half the spare height goes above the panel, which centres it vertically.
		int step = (iBuffH-calculatedHeight) / 2;
		
		bbInfoY += step;
		String textMon = GameDialog.getStringHelp(currDObj.type);
		
		// measuring pass only: text taller than the panel becomes a scrollable element
		int stringResult = help_fnt.drawTextInRect(null, textMon, 0, (iBuffW>>1)-(panelW>>1),bbInfoY, panelW, panelH, 1);
		if(panelH < stringResult){
			strElementParam[iElementCount] = textMon;
			// The last argument carries the full measured text height; when the text fits, no
			// element is added.
			addElement((iBuffW>>1) - (panelW>>1), bbInfoY, panelW, panelH, 23, 0, 0, stringResult);				
		}

		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW, 0, keyPnt[2], keyPnt[3], 2,
				Import.DD_KEY_EXIT, 0, 0);
		// This dialog keeps only the exit and set-award keys, each with a decor entry next to it.
		addElement(iBuffW, 0+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		
		addElement(iBuffW, iBuffH-keyPnt[3], keyPnt[2], keyPnt[3],
				18, Import.DD_KEY_SET_AWARD, 0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);

		
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}
	
	public static void initDialogQuest(String head, int iDlgType,String text, int ico1, int ico2, boolean isAll){
		iElementCount = 0;
		iDialogType = iDlgType;
		bbHeader = head;
		bbText = text;
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		// The header frame and title are drawn straight into gBuffer at the top centre.
		Animation.drawFrame(gBuffer, iBuffW>>1, 0, Import.DD_MENU_HEADER, 0);
		Game.fntA.drawString(gBuffer, head, iBuffW>> 1 , 0, Graphics.HCENTER | Graphics.TOP);
		int headerH = Animation.getHeight(Import.DD_MENU_HEADER, 0);
		
		panelW = bbWidth - Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH = iBuffH-headerH-Game.fntA.getHeight()*2;
		bbInfoY = headerH+Animation.getWidth(Import.DD_ITEM_ZONE,0);		
		int calculatedHeight = headerH + panelH;
		panelW -= Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH -= Animation.getHeight(Import.DD_ITEM_ZONE,0)*2;
		keyGroupY = -1;
		
		// If either button is requested, the panel loses one button height and a third gap is
		// reserved for the button row.
		if(ico1 != -1 || ico2 != -1){
			keyGroupY = calculatedHeight;
			panelH -= Animation.getHeight(Import.DD_BUTTON, 0);
		}
		
		int splitCount = keyGroupY == -1 ? 2 : 3;
		int step = (iBuffH-calculatedHeight) / splitCount;		
		bbInfoY += step;
		Main.out("\u041e\u0422\u0421\u0422\u0423\u041f: "+step);
		// The panel background is tiled into the buffer at the centred text rectangle.
		drawTiledBox(gBuffer, (iBuffW>>1)-(panelW>>1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
		// measuring pass only: text taller than the panel becomes a scrollable element
		int stringResult = help_fnt.drawTextInRect(null, text, 0, (iBuffW>>1)-(panelW>>1),bbInfoY, panelW, panelH, 0x01);
		if(panelH < stringResult){
			strElementParam[iElementCount] = text;
			addElement((iBuffW>>1) - (panelW>>1), bbInfoY, panelW, panelH, 23, 0, 0, stringResult);
		}
		//draw buttons
		bbKeyW = Animation.getWidth(Import.DD_BUTTON, 0);
		bbKeyH = Animation.getHeight(Import.DD_BUTTON, 0);
		int curY = keyGroupY = iBuffH - step-bbKeyH;
		// Splits the inner width into three button slots. For example, width 200 and button 50
		// give a gap of 16, placing the first button at bbOffsetX+8 and the second at
		// bbOffsetX+8+2*66, leaving the middle slot empty.
		bbKeyDX =  (bbWidth - 3*bbKeyW) / 3;
		// ico1 and ico2 are used as element type codes for the two buttons, with DD_BUTTON frames
		// 3 and 17.
		addElement(bbOffsetX + (bbKeyDX>>1), curY, bbKeyW, bbKeyH, ico1, Import.DD_BUTTON, 0, 3);
		addElement(bbOffsetX + (bbKeyDX>>1) + (bbKeyDX+bbKeyW)*2, keyGroupY, bbKeyW, bbKeyH, ico2, Import.DD_BUTTON, 0, 17);//index 17
		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW, 0, keyPnt[2], keyPnt[3], 21,
				Import.DD_KEY_BACK2MAIN, 0, 0);
		addElement(iBuffW, 0+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}

/*
 * Builds the element list and layout of an info or help dialog for a given dialog type and
 * optional object. Dialog types 11, 12 and 20 get a header with the object icon, previous and next
 * arrows and an HP bar. Types 16 and 17 reserve only a menu header height. Every type then gets a
 * centred help text area whose string depends on the type, and a column of buttons at x = iBuffW.
 * All sizes live in static fields shared by the dialog code, and the element list is rebuilt from
 * zero on each call. Coordinates are corrected once every element is added.
 */
	private static void initInfoDialog(DynamicObject tempObj, int dlgType) {
		// Kept before iDialogType is overwritten, because type 12 shows awards help when the
		// previous dialog was type 8.
		int prevDialogType = iDialogType;

		int yShift = 0;
		// Y следующей кнопки в правой колонке
		int keyY = 0;

		// --------- установка данных для визуальной отрисовки --------------------------------
		// устанавливаем внутренние переменные для типа окна
		iDialogType = dlgType;
		// Resetting the count makes each call rebuild the element list rather than append to the
		// previous dialog's.
		iElementCount = 0;

		currDObj = tempObj;// установка нового активного объекта

		// общий отступ по X для всех элементов
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		// ширина полноэкранного диалогового текстового окна
		bbWidth = iBuffW - (bbOffsetX * 2);

		int hpFieldBG_H = 0;
		int []rect;

		int dWitd=0,dHite=0;
		
		// Only types 11, 12 and 20 measure the icon header; 16 and 17 reserve the menu header
		// height, and any other type reserves none.
		if (dlgType != 11 && dlgType != 12 && dlgType != 20) {
			// высота заголовка меню
			if (dlgType == 16) {
				hpFieldBG_H = Animation.getHeight(Import.DD_MENU_HEADER, 0);
			} else if (dlgType == 17) {
				hpFieldBG_H = Animation.getHeight(Import.DD_MENU_HEADER, 0);
			} else {
				hpFieldBG_H = 0;
			}
		} else {
			// заголовок с иконками
			rect = Animation.getRect(Import.DD_MAIN_ICON, 1);
			// Frame rectangles are offsets from the buffer's horizontal centre, so x is iBuffW / 2
			// + rect[0] while y is taken as is.
			icoX = iBuffW / 2 + rect[0];
			dWitd = rect[2];
			dHite = rect[3];
			icoY = rect[1];
			icoW = dWitd;
			icoH = dHite;

			rect = Animation.getRect(Import.DD_MAIN_ICON, 3);
			prevX = iBuffW / 2 + rect[0];
			dWitd = rect[2];
			dHite = rect[3];
			prevY = rect[1];
			prevW = dWitd;
			prevH = dHite;

			rect = Animation.getRect(Import.DD_MAIN_ICON, 6);
			nextX = iBuffW / 2 + rect[0];
			dWitd = rect[2];
			dHite = rect[3];
			nextY = rect[1];
			nextW = dWitd;
			nextH = dHite;

			// ширина и позиция HP данных
			rect = Animation
					.getRect(Import.DD_MAIN_ICON, 0);
			// The HP field starts 2 px below the bottom of frame 0 of the main icon.
			hegFieldY = rect[1] + rect[3] + 2;
			// ширина отрисовываемых данных по HP
			hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
			hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 7)[3];

			hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
			hegStep = 3;

			{
				// The icon animation and frame come from the object's type; with no object the
				// help key icon is shown instead.
				if (currDObj != null) {
					icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
					icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);

					addElement(
							icoX, 
							icoY, 
							icoW, 
							icoH,
							5, 
							icoAnimId, 
							0, 
							icoAnimFrame);

				} else {// без объекта выводится иконка помощи
					addElement(
							icoX, 
							icoY, 
							icoW, 
							icoH, 
							5, 
							Import.DD_KEY_HELP,
							0, 
							0);
				}

				addElement(
						prevX, 
						prevY, 
						prevW, 
						prevH,
						4, 
						Import.DD_MAIN_ICON,
						0, 
						3);
				addElement(
						nextX, 
						nextY, 
						nextW,
						nextH, 
						3, 
						Import.DD_MAIN_ICON,
						0, 
						6);
			}

			// прорисовка данных в HP поля
			hpFieldBG_H = hegFieldY
					+ hegFieldH;

			// This value is passed as the x argument and is the buffer's horizontal centre. The
			// width trims hegStep from both sides, e.g. hegFieldW 60 with hegStep 3 gives 54.
			int HPtile_Y = iBuffW / 2;
			int HPtile_H = hegFieldW - (hegStep << 1);

			// The y is the middle of an HP tile plus hegStep, below the field top.
			addElement(HPtile_Y, hegFieldY + (hpH / 2) + hegStep, HPtile_H, 0,
					7, 0, 0, 0);
		}

		bbInfoY = -1;// чтобы сразу через условие можно было узнать пустое или нет после вывода help
		keyGroupY = -1;
		// размеры области вывода текста
		panelW = bbWidth
				- (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
		// The text area height is the buffer height minus two font lines, two item-zone frame
		// heights and the header height.
		panelH = iBuffH
				- (Game.fntA.getHeight() << 1)
				- (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1)
				- hpFieldBG_H;

		// начало области вывода текста help
		bbInfoY = Animation.getWidth(Import.DD_ITEM_ZONE, 0) + hpFieldBG_H;
		// The bottom of the text area before the frame shrink; it is used only to centre the area
		// vertically.
		int tempY = hpFieldBG_H + panelH;
		// уменьшаем размеры области, чтобы осталось место
		// для отрисовки рамки
		panelW = panelW
				- (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
		panelH = panelH
				- (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1);

		// центрирование по вертикали
		yShift = (iBuffH - tempY) / 2;

		if (bbInfoY != -1) {
			bbInfoY = bbInfoY + yShift;
		}

		if (bbInfoY != -1) {
			if (dlgType == 17) {
				// help для выбранного строения
				bbText = GameDialog.getStringHelp(iMenuSelectBuildingID);
			}
			else if( dlgType == 20 ) {
				bbText = StringTable.getProperty("iRuine");
			}
			else if( dlgType == 11 ) {
				bbText = StringTable.getProperty("iCnstrct");
			}
			else if( dlgType == 12 ) {
				if(currDObj==null) {
					bbText="!!! There is no help for NULL-object !!!";
				}
				else {
					// Arriving from dialog type 8 shows awards help instead of the object's own
					// help.
					if( prevDialogType==8 ){
						bbText=StringTable.getProperty("hlpAwards");
					}
					else {
						bbText = GameDialog.getStringHelp(currDObj.type);
					}
					// A missing help string is replaced by a visible message naming the object
					// type.
					if( bbText==null ) {
						bbText = "!!! Not found HELP for object type:"+currDObj.type+" !!!";
					}
				}
			}
			else if (dlgType == 16) {
				bbText = getStringMagicHelp(Location.iSelectedUserMagic);
			}
			else {
				bbText = null;
			}
			// Called with no Graphics; the result is taken as the height the wrapped text needs.
			int requiredH = help_fnt.drawTextInRect(null, bbText, 0, 
					(iBuffW / 2) - (panelW / 2), bbInfoY, panelW, panelH, 1);
			// Only overflowing text becomes an element of kind 23. Its text is stored at index
			// iElementCount, the slot of the element added next, and the required height goes in
			// the last argument.
			if (panelH < requiredH) {// текст не помещается в область -
										// выводим его отдельным элементом
				strElementParam[iElementCount] = bbText;
				addElement(
						(iBuffW / 2) - (panelW / 2), 
						bbInfoY, panelW,panelH, 
						23,
						0,
						0,
						requiredH);
			}
		}

		// отрисовка иконок управления
		rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		// Right-column buttons sit at x = iBuffW and stack from the top; keyY tracks the y of the
		// next free slot.
		if (dlgType == 11
				|| dlgType == 20) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					2, 
					Import.DD_KEY_EXIT,
					0,
					0);
			keyY = 0 + rect[3];
		} else if (dlgType == 12) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					21, 
					Import.DD_KEY_BACK2MAIN,
					0, 0);
			keyY = 0 + rect[3];
		} else if (dlgType == 16) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					22, 
					Import.DD_KEY_BACK2MAIN,
					0, 0);
			keyY = 0 + rect[3];
		} else if( dlgType==17 ) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					46, 
					Import.DD_KEY_BACK2MAIN,
					0, 0);
			keyY=0+rect[3];
		}
		// The help button is added only for types other than 12, 16, 17 and 20, below any exit or
		// back button.
		if (dlgType != 16 && dlgType != 17
				&& dlgType != 12 && dlgType != 20 ) {
			addElement(iBuffW, keyY,
					rect[2], rect[3],// ширина / высота
					1, 
					Import.DD_KEY_HELP,
					0, 0);
			keyY = keyY + rect[3];
		}

		// декоратив сверху справа
		addElement(iBuffW, keyY,
				0, 0,				// ширина / высота
				20, 
				Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);

		// кнопки и декоратив снизу справа
		if (dlgType != 17
				&& dlgType != 16) {
			// The bottom group is built upward from the last button-height slot of the buffer.
			int yy = iBuffH - rect[3];

			{
				// The destroy button is skipped when the object's low state byte is 11 or 12.
				// Otherwise yy moves up one button so the award button goes above it.
				if( currDObj==null || ((currDObj.state&0xff)!=11 && (currDObj.state&0xff)!=12) )
				{
					addElement(iBuffW, yy,
					rect[2], rect[3],	// ширина / высота
					17, 
					Import.DD_KEY_DESTROY, 
					0, 0);
					yy -= rect[3];
				}
			}

			addElement(iBuffW, yy,
				rect[2], rect[3], 		// ширина / высота
				18, 
				Import.DD_KEY_SET_AWARD, 
				0, 0);

			// The lower decoration shares the award button's y.
			addElement(iBuffW, yy,
				0, 0, 					// ширина / высота
				20, 
				Import.DD_KEY_RIGHT_DOWN_DECOR, 
				0, 0);
		}

		// Runs once every element is in the list, so the correction covers all of them.
		correctElementsCoords();

        // The finished dialog is drawn into gBuffer only when dialog buffering is enabled.
        if( Import.USE_DIALOG_BUFFER ) {
        	drawBufferDialog(gBuffer);
        }

	}// end init Dialog

/*
 * Lays out the dialog shown for a selected building and records every clickable or drawn part as
 * an element. Two state codes divert to initInfoDialog instead. Otherwise sprite rectangles from
 * Animation set the icon, the previous and next buttons and the gold/exp/hp field. The method then
 * decides which rows the building type gets: an upgrade row, up to two hire or progress rows, a
 * scrolling description panel or a bottom group of three buttons. It spreads the leftover height
 * evenly between those rows and adds them with addElement. It finishes with the right-hand column
 * of exit, help, destroy and award keys. iBuffW, iBuffH, help_fnt, strElementParam and gBuffer
 * must be set before the method runs, because layout reads them.
 */
    /**
     * Builds the element list for dobj. Positions come from a running y cursor dh, and the field's
     * meaning changes between phases: first a content height, then a spacing offset, then a
     * right-column stack position.
     */
    private static void initBuildingDialog(DynamicObject dobj) {
        int dh;
        int buffer;
        
        // The low byte of the state picks the dialog variant: 14 or 17 opens info dialog 11, and
        // 12 opens info dialog 20. The state tested is currDObj's as it stands on entry, because
        // currDObj is assigned only in the else branch.
        if ((currDObj.state & 0xff) == 14 || (currDObj.state & 0xff) == 17) {
            Dialog.initInfoDialog(dobj, 11);
        } else if ((currDObj.state & 0xff) == 12) {
            Dialog.initInfoDialog(dobj, 20);
        } else {
            iDialogType = 5;
            currDObj = dobj;
            iElementCount = 0;
            int[] arIconRect;
            int[] arRect;
            
            // The inner width excludes the window border on both sides. For example, with iBuffW
            // 240 and a border of 8, bbWidth is 224.
            bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER,0);
            bbWidth = iBuffW - (bbOffsetX << 1);
            // bbYMinus is 0, so subtracting it below leaves the sprite y values unchanged.
            bbYMinus = 0;
            //<main_icon_rect>
            arIconRect = Animation.getRect(Import.DD_MAIN_ICON, 1);
            icoX = arIconRect[0] + (iBuffW >> 1);
            icoY = arIconRect[1] - bbYMinus;
            icoW = arIconRect[2];
            icoH = arIconRect[3];
            arIconRect = Animation.getRect(Import.DD_MAIN_ICON, 3);
            prevX = arIconRect[0] + (iBuffW >> 1);
            prevY = arIconRect[1] - bbYMinus;
            prevW = arIconRect[2];
            prevH = arIconRect[3];
            arIconRect = Animation.getRect(Import.DD_MAIN_ICON, 6);
            nextX = arIconRect[0] + (iBuffW >> 1);
            nextY = arIconRect[1] - bbYMinus;
            nextW = arIconRect[2];
            nextH = arIconRect[3];
            // These types match the panel list used further down, except 50. They get the compact
            // field.
            smallDecor = currDObj.type == 40
                   || currDObj.type == 45
                   || currDObj.type == 46
                   || currDObj.type == 51
                   || currDObj.type == 52
                   || currDObj.type == 53
                   || currDObj.type == 42
                   || currDObj.type == 47
                   || currDObj.type == 13
                   || currDObj.type == 14
                   || currDObj.type == 49;
            //</main_icon_rect>
            
            //<rect gold exp hp field>
            
            arRect = Animation.getRect(Import.DD_MAIN_ICON, 0);
            // The gold/exp/hp field starts 2 pixels below the bottom of frame 0 of the main icon
            // sprite.
            hegFieldY = arRect[1] + arRect[3] + 2 - bbYMinus;
            
            hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
            hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 7 : 4)[3];

            hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];

            // In the full field, the height left after the hp bar and one font line is split into
            // three equal gaps. For example, a field height of 40, hpH of 8 and a font height of
            // 14 give (40-8-14)/3 = 6. The compact field always uses 3.
            hegStep = smallDecor
                    ? 3
                    : (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
                    
            icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
            icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
            // Основная иконка в эллипсе (offset по X учтён в rect)
            addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

            // Кнопки prev / next
            addElement(prevX, prevY, prevW, prevH, 4, Import.DD_MAIN_ICON, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, Import.DD_MAIN_ICON, 0, 6);
            
            // dh becomes a y cursor at the field's bottom edge, and the optional rows are stacked
            // below it.
            dh = hegFieldY + hegFieldH;
            // Kind 7 element: centred, placed one gap below the middle of the hp bar, with width
            // reduced by one gap on each side and zero height.
            addElement(
                iBuffW >> 1,
                hegFieldY 
                    + (hpH>>1)
                    + hegStep,
                hegFieldW-(hegStep<<1),
                0,
                7,
                0,
                0,
                0
            );
                    
            if(!smallDecor){
            // The kind 9 element is as wide as one space plus one object icon. It sits two gaps
            // below the hp bar, centred on the next font line.
            buffer = Game.fntA.stringWidth(" ") + Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
            addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1),
                            buffer, 
                            0, 9, 0, 0, 0);
            /// </rect gold exp hp field>

            }
            // Only the listed types get an upgrade row. Its y is the centre of a DD_ADD_UNITS
            // slot, and dh advances by one slot height.
            keyUpgradeY = -1;
            switch (currDObj.type) {
                case 32:
                case 39:
                case 41:
                case 48:
                case 35:
                case 36:
                case 37:
                    keyUpgradeY = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    break;
            }
            // Types 32 and 39 always get two progress rows. Type 39 adds half a hero-number height
            // to each row centre and to each advance, while type 32 adds nothing.
            keyProgressY1 = keyProgressY2 = -1;
            switch (currDObj.type) {
                case 32:
                case 39:
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1) + (currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0) + (currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    keyProgressY2 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1) + (currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0)+(currDObj.type == 32 ? 0 : (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1));
                    break;
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 43:
                case 44:
                    // For the types listed in this case group, dh advances by one slot plus half a
                    // hero-number height after the first row.
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0) + (Animation.getHeight(Import.DD_ADD_UNITS_HERO_NUM, 0) >> 1);
                    // Type 33 gets a second row only when a Crypta or an Agrella is present on the
                    // location.
                    if (currDObj.type == 33 && (Location.iCryptaPresent > 0 || Location.iAgrellaPresent > 0)) {
                        keyProgressY2 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                        dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    }
                    break;
                case 48:
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    break;
                case 41:
                    keyProgressY1 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    keyProgressY2 = dh + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);
                    dh += Animation.getHeight(Import.DD_ADD_UNITS, 0);
                    break;
            }
            // Clears the panel and button metrics so that types which skip both branches below
            // keep zero sizes and -1 positions.
            panelW = panelH = 0;
            keyGroupY = bbInfoY = -1;
            bbKeyW = bbKeyH = bbKeyDX = 0;
            
            if (currDObj.type == 50
                    || currDObj.type == 40
                    || currDObj.type == 45
                    || currDObj.type == 46
                    || currDObj.type == 51
                    || currDObj.type == 52
                    || currDObj.type == 53
                    || currDObj.type == 42
                    || currDObj.type == 47
                    || currDObj.type == 13
                    || currDObj.type == 14
                    || currDObj.type == 49) {

                // The description panel takes the inner width minus the item-zone frame on both
                // sides. It also takes whatever height remains after two font lines, two frame
                // heights and the rows above. dh advances by that full height, and the panel is
                // then shrunk by the frame again to give the text area.
                panelW = bbWidth - (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
                panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1) - dh;
                bbInfoY = dh + Animation.getWidth(Import.DD_ITEM_ZONE, 0);
                dh += panelH;

                panelW -= (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
                panelH -= (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1);

            } else if (currDObj.type == 48) {
                // Type 48 reserves the height of a button row plus a quarter margin, but keyGroupY
                // stays -1, so no bottom buttons are placed.
                dh += Animation.getHeight(Import.DD_BUTTON, 0) + ((Animation.getHeight(Import.DD_BUTTON, 0) >> 2));
            } else {
                bbKeyW = Animation.getWidth(Import.DD_BUTTON, 0);
                bbKeyH = Animation.getHeight(Import.DD_BUTTON, 0);
                // The spacing divides the leftover width of three buttons into three gaps. For
                // example, with bbWidth 224 and a button width of 60, bbKeyDX is (224-180)/3 = 14.
                // The group sits a quarter of a button height above the bottom edge.
                bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
                keyGroupY = iBuffH - Animation.getHeight(Import.DD_BUTTON, 0) - ((Animation.getHeight(Import.DD_BUTTON, 0) >> 2));
                dh += Animation.getHeight(Import.DD_BUTTON, 0) + ((Animation.getHeight(Import.DD_BUTTON, 0) >> 2));
            }
            
            // Рассчитываем, на сколько равномерно (по вертикали) распределить места
            // для будущих элементов поля диалога.
            int buttons = 3;
            if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                ++buttons;
            }
            if (keyUpgradeY == -1) {
                --buttons;
            }
            if (bbInfoY == -1) {
                --buttons;
            }
            if(bbInfoY != -1){
                buttons++;
            }
            if (keyGroupY == -1) {
                --buttons;
            }
            
            // The spare height is split evenly, with a floor of 2 pixels. For example, a height of
            // 300 with 250 already used and 2 gaps gives 25.
            int term=(iBuffH - dh)/buttons;
           
            if(term<2){
                term=2;
            }
            // Each present row is pushed down by the sum of the gaps before it. With term 25 and
            // an upgrade row, the upgrade row moves 25, the progress rows move 50 and the panel
            // moves 75. keyGroupY is anchored to the bottom and is not shifted.
            dh=term;
            //Вызспределяем места текущим диалоговым полям 
            if (keyUpgradeY != -1) {
                keyUpgradeY += term;
                dh += term;
            }
            
            if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                if (keyProgressY1 != -1) {
                    keyProgressY1 += dh;
                }
                if (keyProgressY2 != -1) {
                    keyProgressY2 += dh;
                }
                dh += term;
            }
            if (bbInfoY != -1) {
                bbInfoY += dh;
            }
            
            // The upgrade row is an icon of kind 41 and a button of kind 42. Both x values are
            // offsets from the centre.
            if (keyUpgradeY != -1) {
                arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                addElement((iBuffW >> 1) + arRect[0], keyUpgradeY + arRect[1], arRect[2], arRect[3], 41, 0, 0, 0);
                arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                addElement((iBuffW >> 1) + arRect[0], keyUpgradeY + arRect[1], arRect[2], arRect[3], 42, 0, 0, 0);
            }
            if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                // Maps the building type to the unit shown in each hire row. For type 33, Agrella
                // is checked last, so a Paladin replaces the Dwarf warrior when both are present.
                int iUnitType1 = -1, iUnitType2 = -1;
                
                switch (currDObj.type) {
                    case 43:
                        iUnitType1 = Import.ELF_IDLE_E;
                        break;
                    case 44:
                        iUnitType1 = Import.GNOM_IDLE_E;
                        break;
                    case 33:
                        iUnitType1 = Import.WARRIOR_IDLE_E;
                        if (Location.iCryptaPresent > 0) {
                            iUnitType2 = Import.DWARRIOR_IDLE_E;
                        }
                        if (Location.iAgrellaPresent > 0) {
                            iUnitType2 = Import.PALADIN_IDLE_E;
                        }
                        break;
                    case 34:
                        iUnitType1 = Import.RANGER_IDLE_E;
                        break;
                    case 35:
                        iUnitType1 = Import.MAG_RED_IDLE_E;
                        break;
                    case 36:
                        iUnitType1 = Import.MAG_BLUE_IDLE_E;
                        break;
                    case 37:
                        iUnitType1 = Import.MAG_BLACK_IDLE_E;
                        break;
                    case 38:
                        iUnitType1 = Import.BARBARIAN_IDLE_E;
                        break;
                }
                // Hire rows pair an icon with a button: kinds 24 and 25 on the first row, and
                // kinds 26 and 27 on the second. The second row is added only when both a unit and
                // a row position exist.
                if (iUnitType1 != -1) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 24, iUnitType1, 0, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 25, 0, 0, 0);
                }
                if (iUnitType2 != -1 && keyProgressY2 != -1) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 26, iUnitType2, 0, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 27, 0, 0, 0);
                }
                // Type 39 uses its two rows for weapon and armor icons, kinds 32 and 33, with
                // buttons of kinds 34 and 35.
                if (currDObj.type == 39) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 32, Import.DD_WEAPON, 0, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 33, Import.DD_ARMOR, 0, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 34, 0, 0, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 35, 0, 0, 0);
                }
                // Type 32 gets only buttons on its two rows, kinds 43 and 48, both using frame 9
                // of the icon sprite.
                if (currDObj.type == 32) {
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 43, Import.DD_ICONS, 0, 9);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 48, Import.DD_ICONS, 0, 9);
                }
                // Type 41 places icons of kinds 36 and 44 on its two rows, with buttons of kinds
                // 37 and 45.
                if (currDObj.type == 41) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 36, Import.DD_ICONS, 9, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 44, Import.DD_ICONS, 9, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 37, 0, 0, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY2 + arRect[1], arRect[2], arRect[3], 45, 0, 0, 0);
                }
                // Type 48 has a single row: an icon of kind 38 and a button of kind 39.
                if (currDObj.type == 48) {
                    arRect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 38, Import.DD_ICONS, 9, 0);
                    arRect = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
                    addElement((iBuffW >> 1) + arRect[0], keyProgressY1 + arRect[1], arRect[2], arRect[3], 39, 0, 0, 0);
                }
            }
            // Measures the description text in the panel area. A kind 23 element is added only
            // when the text is taller than the panel, and its last argument carries the measured
            // height h. When the text fits, no element is added.
            if (bbInfoY != -1) {

                String
                        town_descr =GameDialog.getStringHelp(currDObj.type);
                int h = help_fnt.drawTextInRect(null, town_descr, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                if (panelH < h) {

                    strElementParam[iElementCount] = town_descr;
                    addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY,
                            panelW, panelH, 23, 0, 0, h);
                }
            }
            // Button x positions in the bottom group: slot 0 is at bbOffsetX plus half a gap, and
            // slot 2 is two button-and-gap widths further right. With bbOffsetX 8, a gap of 14 and
            // a width of 60, that gives 15 and 163. Type 32 places kind 29 in slot 2 and kind 111
            // in slot 0.
            if (keyGroupY != -1) {
                switch (currDObj.type) {
                    case 32:
                        addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, Import.DD_BUTTON, 0, 7);
                        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 111, Import.DD_BUTTON, 0, 6);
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
                        if (currDObj.type == 39 || currDObj.type == 41 || currDObj.type == 7
                                || currDObj.type == 37) {
                            addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 28, Import.DD_BUTTON, 0, 6);
                        }
                        // Every type in this group except 39 and 41 gets the kind 29 button in
                        // slot 2.
                        if (currDObj.type != 39
                                && currDObj.type != 41) {
                            addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 29, Import.DD_BUTTON, 0, 7);
                        }
                        break;//keyGroupY
                }
            }
            // The right-hand keys all take their size from frame 0 of the empty right button. They
            // stack downward from the top, with x set to iBuffW.
            arRect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
            dh = 0;
            addElement(iBuffW, dh, arRect[2], arRect[3], 2, Import.DD_KEY_EXIT, 0, 0);
            dh += arRect[3];
            // The help key is left out for the types listed here.
            if (currDObj.type != 51 && currDObj.type != 52
                    && currDObj.type != 40 && currDObj.type != 241
                    && currDObj.type != 45 && currDObj.type != 42
                    && currDObj.type != 47 && currDObj.type != 13 &&
                    currDObj.type != 14
                    && currDObj.type != 50
                    && currDObj.type != 75
                    && currDObj.type != 249
                    && currDObj.type != 46
                    && currDObj.type != 70
                    && currDObj.type != 64
                    && currDObj.type != 68
                    && currDObj.type != 66
                    && currDObj.type != 65
                    && currDObj.type != 69
                    && currDObj.type != 67
                    && currDObj.type != 53
                    && currDObj.type != 124
                    && currDObj.type != 125
                    && currDObj.type != 126
                    && currDObj.type != 71
                    && currDObj.type != 72
                    && currDObj.type != 73
                    && currDObj.type != 74
                    && currDObj.type != 76
                    && currDObj.type != 28
                    && currDObj.type != 77
                    && currDObj.type != 78
                    && currDObj.type != 79
                    && currDObj.type != 49
                    && currDObj.type != 238
                    && currDObj.type != 237 ) {
                addElement(iBuffW, dh, arRect[2], arRect[3], 1, Import.DD_KEY_HELP, 0, 0);
                dh += arRect[3];
            }
            // The kind 20 decor element has zero size and is placed directly under the last top
            // key.
            addElement(iBuffW, dh, 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);

            // The bottom keys stack upward from one key height above the bottom edge. They appear
            // only for types other than 32, 51, 52 and 53, and only when the state low byte is not
            // 12, 6 or 11.
            dh = iBuffH - arRect[3];
            if (currDObj.type != 32
                    && currDObj.type != 51
                    && currDObj.type != 52
                    && currDObj.type != 53
                    && (currDObj.state & 0xff) != 12
                    && (currDObj.state & 0xff) != 6
                    && (currDObj.state & 0xff) != 11
                    && (currDObj.state & 0xff) != 1048576) {
                
                // The destroy key is left out for the listed types. When it is added, the award
                // key and its decor move up by one key height.
                if (currDObj.type != 28 && currDObj.type != 77
                        && currDObj.type != 78
                        && currDObj.type != 79
                        && currDObj.type != 29
                        && currDObj.type != 76 &&
                        currDObj.type != 124
                        && currDObj.type != 125
                        && currDObj.type != 126
                        && currDObj.type != 27) {
                    addElement(iBuffW, dh, arRect[2], arRect[3], 17, Import.DD_KEY_DESTROY, 0, 0);
                    dh -= arRect[3];
                }
                addElement(iBuffW, dh, arRect[2], arRect[3], 18, Import.DD_KEY_SET_AWARD, 0, 0);
                addElement(iBuffW, dh, 0, 0, 20, Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);
                
            }
            // Coordinates are corrected only after every element is registered. The dialog is
            // pre-drawn into the buffer only when buffering is enabled.
            correctElementsCoords();
            if (Import.USE_DIALOG_BUFFER) {
                drawBufferDialog(gBuffer);
            }
        }
    }

/*
 * Builds and draws modal dialogs: a castle-wide reward screen, a reward screen for one target, and
 * a scrolling list of buildings. Each init method sets iDialogType and currDObj, resets
 * iElementCount and registers pieces through addElement, with positions taken from animation frame
 * rectangles, so all elements must be added before correctElementsCoords runs. Layout values live
 * in static fields that the init methods write and the draw method reads, so an init call has to
 * come before the matching draw. When Import.USE_DIALOG_BUFFER is on, each init ends by
 * pre-rendering into gBuffer. The reward screens also move amounts out of Location.chest into
 * stored rewards.
 */
/**
 * All state is static, so only one dialog layout exists at a time and each init overwrites the
 * previous one.
 */
    /**
     * Lays out the castle-wide reward screen: an icon, four rows spaced from the icon height,
     * value fields on rows two and four, buttons on every row and the right-side key column.
     */
    private static void initAwardsMainDialog() {

        iDialogType = 8;
        currDObj = Location.castle;

        iElementCount = 0;

        // The inner width excludes a border on each side, e.g. border 10 and iBuffW 200 give
        // bbWidth 180.
        bbOffsetX = Animation.getWidth( Import.DD_WINDOW_BORDER, 0 );
        bbWidth = iBuffW - (bbOffsetX << 1);

        { icoX = Animation.getRect(Import.DD_MAIN_ICON, 1)[0] + (iBuffW >> 1); icoY = Animation.getRect(Import.DD_MAIN_ICON, 1)[1]; icoW = Animation.getRect(Import.DD_MAIN_ICON, 1)[2]; icoH = Animation.getRect(Import.DD_MAIN_ICON, 1)[3]; icoAnimId = Import.DD_ICONS_OBJECT; icoAnimFrame = Location.awardIsExplore ? 9 : 8; addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);}

        // positioning

        awardField1 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        // Each field is the icon height plus whole DD_ADD_UNITS rows plus half a row, so it marks
        // the middle of its row; icon 40 and row 30 give 55, 85, 115 and 145 before spacing.
        awardField2 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        awardField3 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        awardField4 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        // Total height of the icon and four rows, used to find the spare vertical space.
        int h = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0);
        // Spare space is cut into three parts; rows one and two move down one part, rows three and
        // four two parts, e.g. iBuffH 220 and h 160 give dy 20 and fields 75, 105, 155, 185. A
        // negative dy moves the rows up.
        int dy = (iBuffH - h) / 3;
        awardField1 += dy; awardField2 += dy;
        // Doubling dy here is what leaves a gap between the first pair of rows and the second
        // pair.
        dy += dy;
        awardField3 += dy; awardField4 += dy;

        // Value fields take the width of frame 3 of DD_ICONS_OBJECT and center on the DD_ADD_UNITS
        // slot; the elements below add buttons 49, 57, 50 and 60 on the four rows, plus left
        // buttons 58 and 61 on rows two and four.
        int vlW = Animation.getWidth( Import.DD_ICONS_OBJECT, 3);

        { int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNITS, 1)[0] + (Animation.getRect( Import.DD_ADD_UNITS, 1)[2] >> 1), y = awardField2 + Animation.getRect( Import.DD_ADD_UNITS, 1)[1], w = vlW, hh = Animation.getRect( Import.DD_ADD_UNITS, 1)[3]; addElement(x, y + (hh >> 1), w, hh, 56, Import.DD_ICONS, 0, 0);}
        { int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNITS, 1)[0] + (Animation.getRect( Import.DD_ADD_UNITS, 1)[2] >> 1), y = awardField4 + Animation.getRect( Import.DD_ADD_UNITS, 1)[1], w = vlW, hh = Animation.getRect( Import.DD_ADD_UNITS, 1)[3]; addElement(x, y + (hh >> 1), w, hh, 59, Import.DD_ICONS, 0, 0);}

        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField1 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 49, Import.DD_ICONS, 0, 3);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField2 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 57, Import.DD_ICONS, 0, 0);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField3 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 50, Import.DD_ICONS, 0, 3);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField4 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 60, Import.DD_ICONS, 0, 0);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[0], awardField2 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[3], 58, Import.DD_ICONS, 0, 12);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[0], awardField4 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[3], 61, Import.DD_ICONS, 0, 12);};

        // Lowers each stored default by 100 until it no longer exceeds Location.chest, e.g. 700
        // with chest 350 ends at 300; the chest itself is not changed here.
        while (Location.chest < Location.awardAttackDefault) {
            Location.awardAttackDefault -= 100;
        }
        while (Location.chest < Location.awardExploreDefault) {
            Location.awardExploreDefault -= 100;
        }

        { addElement(iBuffW, 0, Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 21, Import.DD_KEY_BACK2MAIN, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 1, Import.DD_KEY_HELP, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3] + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);};

        // Runs after every element, including the keys stacked at x = iBuffW, has been added; the
        // optional pre-render has to follow it.
        correctElementsCoords();
        if (Import.USE_DIALOG_BUFFER) {
          drawBufferDialog(gBuffer);
        }
    }

    /**
     * Lays out the reward screen for one target, explore or attack by Location.awardIsExplore, and
     * charges a default reward to the chest the first time the screen opens for that target.
     */
    static void initAwardDialog()
    {
        if(Location.awardIsExplore)
            iDialogType = 9;
        else
            iDialogType = 10;
        // No dynamic object is tied to this dialog, unlike the castle screens.
        currDObj = null;

        iElementCount = 0;
        shortTxt = "";

        bbOffsetX = Animation.getWidth( Import.DD_WINDOW_BORDER, 0 );
        bbWidth = iBuffW - (bbOffsetX << 1);

        { icoX = Animation.getRect(Import.DD_MAIN_ICON, 1)[0] + (iBuffW >> 1); icoY = Animation.getRect(Import.DD_MAIN_ICON, 1)[1]; icoW = Animation.getRect(Import.DD_MAIN_ICON, 1)[2]; icoH = Animation.getRect(Import.DD_MAIN_ICON, 1)[3]; icoAnimId = Import.DD_ICONS_OBJECT; icoAnimFrame = !Location.awardIsExplore ? 8 : 9; addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);}

        // positioning

        awardField = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        // Same row midpoint scheme as the castle screen, with the reward row and one row below it.
        listHeroesField = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight(Import.DD_ADD_UNITS, 0) + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);

        // Height to fit: the icon, two rows and, added below, the bottom button row with a
        // quarter-button margin.
        int h = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight(Import.DD_ADD_UNITS, 0) + Animation.getHeight(Import.DD_ADD_UNITS, 0);

        bbKeyW = Animation.getWidth( Import.DD_BUTTON, 0);
        bbKeyH = Animation.getHeight( Import.DD_BUTTON, 0);
        // Splits the inner width into three equal slots; bbWidth 180 and button width 50 give a
        // gap of 10, so the first button starts at bbOffsetX + 5 and the third at bbOffsetX + 125.
        bbKeyDX = (bbWidth - (bbKeyW) * 3) / 3;
        // Bottom buttons sit a quarter button height above the buffer bottom.
        keyGroupY = iBuffH - Animation.getHeight(Import.DD_BUTTON, 0) - (Animation.getHeight(Import.DD_BUTTON, 0)>>2);

        h += (Animation.getHeight(Import.DD_BUTTON, 0) + (Animation.getHeight(Import.DD_BUTTON, 0)>>2));

        // Spare height is cut into three; awardField moves down one part and listHeroesField two,
        // e.g. iBuffH 240 and h 180 give 20 and 40.
        h = (iBuffH - h) / 3;
        awardField += h;
        listHeroesField += h;
        // The second addition is what puts an extra gap between the two rows.
        listHeroesField += h;

        // calculate
        boolean bCalc = false;
        // A stored reward above zero was set earlier and is not charged again; otherwise a default
        // is taken from the chest and bCalc records that.
        if(Location.awardIsExplore){
            if(Location.award2ExploreValue[ Location.award2ExploreCurrent ] > 0 ){
                // exist reward
            }else{
                // Steps the default down by 100 until it fits in the chest, e.g. 500 with chest
                // 260 ends at 200.
                while(Location.awardExploreDefault > Location.chest){
                    Location.awardExploreDefault -= 100;
                }
                // On level 17 the amount becomes 500 after the reduction, so the chest is charged
                // 500 whatever it holds.
                if ( Location.level == 17 ) {
                    Location.awardExploreDefault = 500;
                }
                Location.award2ExploreValue[ Location.award2ExploreCurrent ] = Location.awardExploreDefault;
                // The amount leaves the chest as soon as the screen opens, before any button is
                // pressed.
                Location.chest -= Location.awardExploreDefault;
                bCalc = true;
            }
        }else{

            // Same rule as the explore branch, but the reward is kept on the current target
            // object.
            if(Location.awardCurrentObject.award2KillThisObject > 0){
                // exist reward
            }else{
                while(Location.awardAttackDefault > Location.chest){
                    Location.awardAttackDefault -= 100;
                }
                if ( Location.level == 17 ) {
                    Location.awardAttackDefault = 500;
                }
                Location.awardCurrentObject.award2KillThisObject = Location.awardAttackDefault;
                Location.chest -= Location.awardAttackDefault;
                bCalc = true;
            }

        }

        // The field takes the width of frame 3 of DD_ICONS_OBJECT and centers on the DD_ADD_UNITS
        // slot of the reward row.
        int vlW = Animation.getWidth( Import.DD_ICONS_OBJECT, 3);

        {
            int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNITS, 1)[0] + (Animation.getRect( Import.DD_ADD_UNITS, 1)[2] >> 1), y = awardField + Animation.getRect( Import.DD_ADD_UNITS, 1)[1], w = vlW, hh = Animation.getRect( Import.DD_ADD_UNITS, 1)[3];
            addElement(x, y + (hh >> 1), w, hh, 51, Import.DD_ICONS, 0, 0);
        }

        // The left button with id 53 is added only when the reward was assigned in this call.
        if( bCalc ) {
            // reward was just assigned
            int id = 53;
            { int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[0], y = awardField + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[1], w = Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[2], hh = Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[3];addElement(x,y,w, hh, id, Import.DD_ICONS, 0, 12);};
        }

        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 52, Import.DD_ICONS, 0, 0);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], listHeroesField + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 54, Import.DD_ICONS, 0, 9);};

        // The OK key id is 55 for an existing reward and 47 for a new one; it takes the third slot
        // and id 62 the first, followed by the exit key and zero-size decor in the right column.
        int keyOkID = 55;
        if( bCalc ) {
            keyOkID = 47;
        }

        { addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW) * 2, keyGroupY, bbKeyW, bbKeyH, keyOkID, Import.DD_BUTTON, 0, 17);};
        { addElement(bbOffsetX + (bbKeyDX >> 1),             keyGroupY, bbKeyW, bbKeyH, 62, Import.DD_BUTTON, 0, 3);};

        { addElement(iBuffW, 0, Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 2, Import.DD_KEY_EXIT, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);};

        correctElementsCoords();
        if ( Import.USE_DIALOG_BUFFER ) {
          drawBufferDialog(gBuffer);
        }
    }

    /**
     * Opens the building list: resets scroll and selection and sizes rows from the DD_MENU frame;
     * rows are drawn each frame by drawMenuBuildings, so only the right-side keys become elements.
     */
    private static void initMenuBuildings() {
        iDialogType = 6;
        currDObj = Location.castle;

        iElementCount = 0;

        iMenuPos = 0;
        iMenuSel = 0;
        iMenuClickCount = -1;
        iMenuSelectBuildingID = 33; // default
        iMenuButtonH = Animation.getHeight( Import.DD_MENU, 0);
        // The gap between rows is one eighth of a button, e.g. button 32 gives gap 4 and pitch 36.
        iMenuAddY = iMenuButtonH >>> 3;
        iMenuStepY = iMenuButtonH + iMenuAddY;
        iMenuW = Animation.getWidth( Import.DD_MENU, 0);
        // The list fills the buffer height under the header and is centered horizontally in screen
        // space by adding iBuffX.
        iMenuH = iBuffH - Animation.getHeight( Import.DD_MENU_HEADER, 0);
        iMenuX = iBuffX + ((iBuffW - iMenuW) >> 1 );
        iMenuY = Animation.getHeight( Import.DD_MENU_HEADER, 0);

        { addElement(iBuffW, 0, Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 21, Import.DD_KEY_BACK2MAIN, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 1, Import.DD_KEY_HELP, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3] + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);};

        correctElementsCoords();
        if (Import.USE_DIALOG_BUFFER) {
          drawBufferDialog(gBuffer);
        }
    }


    // --- render -------------------------------------------------------------

    private static void drawMenuBuildings( Graphics g )
    {
        boolean bCanBuild;
        int i, y;
        int typeID;
        int idBuilding;

        // Counts entries offered at all across the 16 menu indices; this count drives both the
        // scroll clamp and the row loop.
        int buildings = 0;

        for ( idBuilding = 0; idBuilding < 16; idBuilding++ ) {
            typeID = GameDialog.getTypeFromMenuBuildings( idBuilding );
            bCanBuild = GameDialog.isPosibleBuild( typeID, false );
            if ( bCanBuild ) buildings++;
        }

        // clamp the scroll position to the list height
        if ( iMenuPos < -( ( buildings + 1 ) * iMenuStepY - iMenuH ) ) {
            // The list is treated as buildings + 1 rows tall, so the lowest scroll shows one spare
            // row; 5 buildings, pitch 36 and iMenuH 150 give a minimum iMenuPos of -66.
            iMenuPos = -( ( buildings + 1 ) * iMenuStepY - iMenuH );
        }
        // Positive offsets and lists shorter than the view both reset to 0.
        if ( iMenuPos > 0 || ( buildings + 1) * iMenuStepY - iMenuH < 0 ) iMenuPos = 0;

        // Rows are clipped to the list area; restoreClip undoes this before the border is drawn.
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);

        idBuilding = 0;
        y = iMenuPos + iMenuY;
        // i numbers listed rows and is compared with iMenuSel, while idBuilding walks menu
        // indices, including skipped ones.
        for ( i = 0; i < buildings; i++ ) {
            // skip building types that are not available in the menu
            while (true) {
              // Moves idBuilding past entries that fail the same check used in the count, so each
              // i lands on the next offered entry.
              typeID = GameDialog.getTypeFromMenuBuildings( idBuilding );
              if (!GameDialog.isPosibleBuild( typeID, false )) {
                idBuilding++;
              } else {
                break;
              }
            }
            // The true flag gives a second check whose result picks the row frame pair.
            bCanBuild = GameDialog.isPosibleBuild( typeID, true );
            // Rows outside the tested range are not drawn but still advance y and idBuilding, so
            // later rows keep their positions.
            if ( iMenuStepY + y < iMenuY || iMenuStepY + y - iMenuH > iMenuY + iMenuH ) {
                y += iMenuStepY;
                idBuilding++;
                continue;
            }
            PackFont font;

            if ( Location.level != 17 ) {
                // Frames 3 and 4 are used when bCanBuild holds and 5 and 6 otherwise, with the
                // higher frame of each pair for the selected row.
                Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, ( bCanBuild ? ( i == iMenuSel ? 4 : 3 ) : ( i == iMenuSel ? 6 : 5 ) ) );
                Animation.drawFrame( g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_BUILDING, GameDialog.getIcoAnimFrame( typeID ) );

                // The name and cost use fntA when the chest covers the cost, fntB otherwise.
                if ( Location.chest >= GameDialog.getCostBuilding( typeID ) ) {
                    font = Game.fntA;
                } else {
                    font = Game.fntB;
                }
            } else if ( typeID == 33 || typeID == 35) {
                // On level 17, type 33 gets frame 5 once Location.iWarriorGPresent reaches 1, and
                // type 35 once Location.iWizardGPresent reaches 1 or while Location.tmCureHint is
                // below 12; the selection highlight is ignored then.
                if ( ( typeID == 33 && Location.iWarriorGPresent >= 1 ) || ( typeID == 35 && ( Location.iWizardGPresent >= 1 ||  Location.tmCureHint < 12 ) ) ) {
                    Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 5 );
                } else {
                    Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, ( i == iMenuSel ? 4: 3 ) );
                }

                Animation.drawFrame( g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_BUILDING, GameDialog.getIcoAnimFrame( typeID ) );

                if ( Location.chest >= GameDialog.getCostBuilding( typeID ) ) {
                    font = Game.fntA;
                } else {
                    font = Game.fntB;
                }
            } else {
                // Other types on level 17 always use frames 3 and 4, whatever bCanBuild says.
                Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, i == iMenuSel ? 4: 3 );

                Animation.drawFrame( g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_BUILDING, GameDialog.getIcoAnimFrame( typeID ) );

                if ( Location.chest >= GameDialog.getCostBuilding( typeID ) ) {
                    font = Game.fntA;
                } else {
                    font = Game.fntB;
                }
            }
            String buf = GameDialog.getTypeName( typeID );
            // Padding is seven eighths of a button on each side, e.g. button 32 gives pad 28 and a
            // text width of iMenuW - 56.
            int pad = iMenuButtonH - (iMenuButtonH >> 3);
            int txtW = iMenuW - (pad << 1);
            // Passing null graphics only measures the wrapped name height, so the next call can
            // center it vertically in the row.
            int txtH = font.drawTextInRect( null, buf, 0, 0, 0, txtW, iMenuButtonH, 1 );
            font.drawTextInRect(g, buf, 0, iMenuX + pad, y + ((iMenuStepY - txtH) >> 1), txtW, txtH, 1 );
            // The cost is placed half a button from the right edge at the row's vertical middle,
            // using anchor 65.
            font.drawString( g,
                    GameDialog.getCostBuilding( typeID ) + "",
                    iMenuX + iMenuW - (iMenuButtonH >> 1),
                    y + (iMenuStepY >> 1),
                    65 );
            y += iMenuStepY;
            idBuilding++;
        }
        restoreClip(g);

        // Border corners and header are drawn after restoreClip, so scrolled rows never cover
        // them.
        Animation.drawFrame( g, iBuffX, 0, Import.DD_WINDOW_BORDER, 0 );
        Animation.drawFrame( g, iBuffX+iBuffW, 0, Import.DD_WINDOW_BORDER, 3 );
        Animation.drawFrame( g, iBuffX, iBuffH, Import.DD_WINDOW_BORDER, 2 );
        Animation.drawFrame( g, iBuffX+iBuffW, iBuffH, Import.DD_WINDOW_BORDER, 5 );

        Animation.drawFrame( g, iBuffX + (iBuffW >> 1), 0, Import.DD_MENU_HEADER, 0 );
        // The header title comes from property key "kBldngs".
        Game.fntA.drawString( g, StringTable.getProperty( "kBldngs" ), iBuffX + (iBuffW >> 1), 0, 17 );

    }

/*
 * Turns stylus input into choices in a scrollable menu, and lays out the research menu, using
 * static fields that every method shares. A drag moves the menu by changing iMenuPos. Lifting the
 * stylus turns its Y position into a row index. Rows are mapped to the buildings that may appear,
 * and then either a confirmed building ID is returned or a hint is left in shortTxt.
 * initMenuResearch sets the row geometry, adds its elements and redraws the buffer. Some init
 * method must set iMenuY and iMenuStepY before a release is processed, since iMenuStepY is the
 * divisor for the row index.
 */
    /**
     * Returns 245 when a building pick is confirmed, with its type left in iMenuSelectBuildingID.
     * Returns 0 in every other case, often after putting a reason in shortTxt. Only the release
     * edge, where stLastState is 1 and stState is 0, selects anything. Calls made while dragging
     * only scroll.
     */
    private static int processMenuBuildings() {
        int selected;
        // While the stylus is held, the vertical movement since the last sample goes straight into
        // iMenuPos, so the list follows the finger.
        if (Stylus.stState != 0) {
            final int dy = Stylus.stY - Stylus.stLastY;
            if (dy != 0) {
                iMenuPos += dy;
            }
        }
        if (Stylus.stLastState == 1 && Stylus.stState == 0) {
            Game.sm.play(5, 0);
            shortTxt = "";
            // Converts the touch into a list row. For example, stY=150, iMenuY=40, iMenuPos=-20
            // and iMenuStepY=30 give (150-40+20)/30 = 4.
            final int selected1 = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
            // Tapping a different row starts the count again at -1, so after the increment below a
            // first tap is 0 and only a second tap on the same row reaches 1.
            if (iMenuSel != selected1) {
                iMenuClickCount = -1;
            }
            selected = selected1;
            iMenuSel = selected;
            ++iMenuClickCount;
            // Clears the stylus state so the same release is not handled again on the next call.
            Stylus.stState = 0;
            Stylus.stLastState = 0;
            Stylus.stDoubleTap = false;

            Main.out("select Building");

            // With 30 or more buildings already placed, nothing can be picked. Only the limit hint
            // is shown.
            if (Location.iBuildingsPresent >= 30) {
                shortTxt = StringTable.getProperty("shortTxtMaxBuildings");
                return 0;
            } else {
                final int lim = 16;
                int building;
                int count = 0;
                // First pass: counts how many of the 16 menu slots may be shown. These are the
                // slots that isPosibleBuild accepts with false.
                for (int i = 0; i < lim; i++) {
                    building = GameDialog.getTypeFromMenuBuildings(i);
                    if (GameDialog.isPosibleBuild(building, false)) {
                        ++count;
                    }
                }

                int k = 0;
                // Second pass: k walks the slots and skips the ones that are not shown, so visible
                // row i lines up with slot k. For example, if slots 0 and 2 are shown but slot 1
                // is not, row 1 maps to slot 2. A tap below the last visible row matches no i and
                // ends with 0.
                for (int i = 0; i < count; i++) {
                    while (true) {
                        building = GameDialog.getTypeFromMenuBuildings(k);
                        if (GameDialog.isPosibleBuild(building, false)) {
                            break;
                        }
                        ++k;
                    }
                    // The true form of isPosibleBuild is the stricter check. A building can be
                    // listed yet still blocked, and then it gets a hint instead of being built.
                    final boolean condition = GameDialog.isPosibleBuild(building, true);
                    if (i == iMenuSel) {
                        iMenuSelectBuildingID = building;
                        Main.out("building index " + i);
                        // On level 17 only two picks count: building 33 while no warrior guild
                        // exists, or building 35 while no wizard guild exists and tmCureHint is at
                        // least 12. Either one is confirmed on the first tap. Every other row
                        // returns 0 at the end.
                        if (Location.level == 17) {
                            if (condition && (building == 33
                                    && Location.iWarriorGPresent < 1
                                    || building == 35
                                    && Location.iWizardGPresent < 1
                                    && Location.tmCureHint >= 12)) {
                                Main.out(" build sel" + i + " id" + building);
                                iMenuSelectBuildingID = building;
                                return 245;
                            }
                        } else {
                            final int cost = GameDialog.getCostBuilding(building);
                            // The building is affordable and allowed. Before it can be confirmed,
                            // six building types each show a one-time message.
                            if (cost <= Location.chest && condition) {
                                // Each of these one-time messages is guarded by its own showInfo
                                // bit. Setting the bit means the message appears only the first
                                // time that building is picked. Resetting the click count to -1
                                // then makes the player tap the row twice more before it confirms.
                                if ((building == 46)
                                        && ((Location.showInfo & 0x2000) == 0)) {
                                    Location.showInfo |= 0x2000;
                                    KDialog.initGameMessageDialog(StringTable
                                            .getProperty("sMessageTitle"),
                                            (StringTable
                                            .getProperty("messageSire") + " ")
                                            + StringTable
                                            .getProperty("sLH9"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 36)
                                        && ((Location.showInfo & 0x4000) == 0)) {
                                    Location.showInfo |= 0x4000;
                                    KDialog.initGameMessageDialog(StringTable
                                            .getProperty("sMessageTitle"),
                                            (StringTable
                                            .getProperty("messageSire") + " ")
                                            + StringTable
                                            .getProperty("sLH10"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 37)
                                        && ((Location.showInfo & 0x8000) == 0)) {
                                    Location.showInfo |= 0x8000;
                                    KDialog.initGameMessageDialog(StringTable
                                            .getProperty("sMessageTitle"),
                                            (StringTable
                                            .getProperty("messageSire") + " ")
                                            + StringTable
                                            .getProperty("sLH11"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 38)
                                        && ((Location.showInfo & 0x10000) == 0)) {
                                    Location.showInfo |= 0x10000;
                                    KDialog.initGameMessageDialog(StringTable
                                            .getProperty("sMessageTitle"),
                                            (StringTable
                                            .getProperty("messageSire") + " ")
                                            + StringTable
                                            .getProperty("sLH12"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 44)
                                        && ((Location.showInfo & 0x20000) == 0)) {
                                    Location.showInfo |= 0x20000;
                                    KDialog.initGameMessageDialog(StringTable
                                            .getProperty("sMessageTitle"),
                                            (StringTable
                                            .getProperty("messageSire") + " ")
                                            + StringTable
                                            .getProperty("sLH13"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 43)
                                        && ((Location.showInfo & 0x40000) == 0)) {
                                    Location.showInfo |= 0x40000;
                                    KDialog.initGameMessageDialog(StringTable
                                            .getProperty("sMessageTitle"),
                                            (StringTable
                                            .getProperty("messageSire") + " ")
                                            + StringTable
                                            .getProperty("sLH14"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                }

                                // The first tap only selects the row. The second tap confirms it,
                                // and the count is reset to -1 so the next pick again needs two
                                // taps.
                                if (iMenuClickCount < 1) {
                                    return 0;
                                } else {
                                    iMenuClickCount = -1;
                                }
                                Main.out(" build sel" + i + " id" + building);
                                iMenuSelectBuildingID = building;
                                return 245;
                            }
                            // The building is listed but blocked. The switch picks a hint by
                            // building type, such as a clash with a related building already
                            // present or a castle level below 2. Some branches set no text and
                            // leave shortTxt as the empty string set at the release.
                            if (!condition) {
                                switch (building) {
                                    case 35:
                                        shortTxt = StringTable.getProperty("shortTxtBuildWizardGuild");
                                        break;
                                    case 36:
                                        if (Location.iCryptaPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortCryptaAlreadyBuilt");
                                        } else if (Location.iKrolmPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortKrolmaAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = StringTable.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 37:
                                        if (Location.iAgrellaPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortAgrellaAlreadyBuilt");
                                        } else if (Location.iKrolmPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortKrolmaAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = StringTable.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 38:
                                        if (Location.iAgrellaPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortAgrellaAlreadyBuilt");
                                        } else if (Location.iCryptaPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortCryptaAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = StringTable.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 42:
                                        shortTxt = StringTable.getProperty("shortTxtBuildWizardGuild");
                                        break;
                                    case 43:
                                        if (Location.iDwarfWindmillPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortDwarfWndAlreadyBuilt");
                                        } else if (Location.iGnomeHouelPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortHovelAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = StringTable.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 44:
                                        if (Location.iElfBungalowPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortElfBngAlreadyBuilt");
                                        } else if (Location.iGnomeHouelPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortHovelAlreadyBuilt");
                                        } else if (Location.castle.level < 2) {
                                            shortTxt = StringTable.getProperty("shortTxtBuildWizardGuild");
                                        } else {
                                            if (Location.bsmithGlobalLevel != 3) {
                                                shortTxt = StringTable.getProperty("shortTxtBuildDwarfWindmill");
                                            }
                                        }
                                        break;
                                    case 45:
                                        shortTxt = StringTable.getProperty("shortTxtBuildDwarfTower");
                                        break;
                                    case 46:
                                        if (Location.iElfBungalowPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortElfBngAlreadyBuilt");
                                        } else if (Location.iDwarfWindmillPresent != 0) {
                                            shortTxt = StringTable.getProperty("shortDwarfWndAlreadyBuilt");
                                        }
                                        break;
                                    case 48:
                                        shortTxt = StringTable.getProperty("shortTxtBuildLibrary");
                                        break;
                                    default:
                                        shortTxt = "";
                                        break;

                                }
                                // A blocked pick can never be confirmed, because the count is
                                // reset on every tap.
                                iMenuClickCount = -1;
                            } else {
                                // Shows how much gold is missing. For example, cost 150 with 100
                                // in the chest produces the shortTxtNoGold text, then 50, then the
                                // shortTxtGold text.
                                if (cost > Location.chest) {
                                    iMenuClickCount = -1;
                                    shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                                }
                            }

                            if (iMenuClickCount < 1) {
                                return 0;
                            } else {
                                iMenuClickCount = -1;
                            }

                        }
                    }
                    // Moves past the slot just used so that the while loop looks for the next
                    // visible slot.
                    ++k;
                }
            }
        }
        return 0;
    }

    /**
     * Prepares the research dialog. It sets a new row geometry from the menu sprite sizes, clears
     * the selection and scroll, and adds the back button and the decoration. Finally it fixes the
     * element coordinates and repaints the buffer.
     */
    private static void initMenuResearch() {
        iDialogType = 7; // маркер что диалог ресерча
        iElementCount = 0;

        iMenuPos = 0;
        // -1 marks no row as selected, and iMenuPos=0 resets the scroll, so an earlier dialog's
        // choice cannot carry over into this one.
        iMenuSel = -1;
        iMenuSelectBuildingID = -1;

        iMenuButtonH = Animation.getHeight(Import.DD_MENU, 0);
        // Row pitch is the button height plus an eighth of it. A 40-pixel button gives iMenuAddY=5
        // and iMenuStepY=45.
        iMenuStepY = iMenuButtonH + (iMenuAddY = (iMenuButtonH >>> 3));
        iMenuW = Animation.getWidth(Import.DD_MENU, 0);
        // The list area is the buffer height minus the header, and the list begins directly under
        // the header.
        iMenuH = iBuffH - Animation.getHeight(Import.DD_MENU_HEADER, 0);
        // Centres the menu in the buffer, because the minus binds tighter than >>. With iBuffW=240
        // and iMenuW=200, iMenuX is iBuffX+20.
        iMenuX = iBuffX + (iBuffW - iMenuW >> 1);
        iMenuY = Animation.getHeight(Import.DD_MENU_HEADER, 0);

        int w, h, y;

        // The back button takes its width and height from the rect of the empty right key sprite,
        // read from index 2 and 3 of the returned array.
        int[] size = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
        w = size[2];
        h = size[3];
        addElement(iBuffW, 0, w, h, 21, Import.DD_KEY_BACK2MAIN, 0, 0);

        // The decoration goes directly below the back button, at the button's height.
        y = h;
        addElement(iBuffW, y, 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);

        /*
         * Search correct element coords in dialog buffer
         */
        correctElementsCoords();

        // The dialog image is repainted into gBuffer only when buffered dialogs are enabled.
        if (Import.USE_DIALOG_BUFFER) {
            drawBufferDialog(gBuffer);
        }
    }

/*
 * Draws the scrolling research menu for whichever building is held in currDObj, along with the
 * window frame and a titled header. The number of rows depends on the building's type (41 or 48)
 * and its level. Each row shows a button frame, an icon, a label and, until that research is done,
 * its price. Price text turns to a second font when Location.chest cannot cover the price. Callers
 * must set currDObj and the geometry and scroll fields before drawing, because every layout value
 * comes from these shared statics.
 */
/**
 * Holds only static state and helpers; drawMenuResearch is private, so it runs from elsewhere in
 * this class.
 */
    
    private static void drawMenuResearch(Graphics g) {
        // number of research entries shown for this building and level
        int count = 0;
        // Type 41 lists 2 rows, 3 at level 2 and 4 at level 3, which matches the rows drawn below.
        // Any other type leaves count at 0.
        if (currDObj.type == 41) {
            if (currDObj.level == 2) {
                count = 3;
            } else if (currDObj.level == 3) {
                count = 4;
            } else {
                count = 2;
            }
        } else if (currDObj.type == 48) {
            // Type 48 counts 3 rows at level 1 and 6 otherwise, as drawn below.
            if (currDObj.level == 1) {
                count = 3;
            } else {
                count = 6;
            }
        }
        // Clamps the scroll so the last row cannot rise above the viewport bottom. For example,
        // count 4, step 30 and height 100 give a limit of -20, so a position of -50 becomes -20.
        if (iMenuPos < -(count * iMenuStepY - iMenuH)) {
            iMenuPos = -(count * iMenuStepY - iMenuH);
        }
        // Content shorter than the viewport pins the scroll to 0. With count 2, step 30 and height
        // 100, 60-100 is negative, so the first check's positive value of 40 is reset here.
        if (iMenuPos > 0 || count * iMenuStepY - iMenuH < 0) {
            iMenuPos = 0;
        }
        // Rows start at the viewport top shifted by the scroll offset, which is never positive.
        int y = iMenuY + iMenuPos;
        // The clip hides rows scrolled out of the viewport; it is restored before the frame and
        // header are drawn.
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);
        // Padding is seven eighths of the button height: a height of 32 gives 32-4 = 28. Label
        // width is iMenuW minus padding on both sides, so a width of 200 gives 144.
        int iButtonPadding = iMenuButtonH - (iMenuButtonH >> 3);
        int wforStr = iMenuW - 2 * iButtonPadding;
        int num = 2;
        // When the low byte of state is 7, the offset drops from 2 to 0. Unfinished rows then use
        // frames 3/4 instead of 5/6, with 4 or 6 marking the selected row.
        if ((currDObj.state & 0xFF) == 7) {
            num = 0;
        }
        PackFont fnt;
        String str;
        if (currDObj.type == 41) {
            // A set getParam flag marks this research as done. Done rows use frame 2, ignore
            // selection, show no price and always use fntA.
            if (currDObj.getParam(256)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (iMenuSel == 0 ? 4 : 3) + num);
            }
            // The icon is centred horizontally half a button height in from the left and
            // vertically in the row.
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 1);
            // Type 41 prices drop when Location.libraryGlobalLevel is above 0: 200 becomes 190,
            // 300 becomes 285, 750 becomes 712 and 1000 becomes 950.
            int price = Location.libraryGlobalLevel > 0 ? 190 : 200;
            // Price and label switch to fntB when the chest holds less than the price, so 150
            // against 190 uses fntB and 190 uses fntA.
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = StringTable.getProperty("kMrktDay");
            // While research is pending, the label fits into wforStr and the price is drawn at the
            // right edge. Alignment values 65 and 17 equal Graphics HCENTER|BASELINE and
            // HCENTER|TOP.
            if (!currDObj.getParam(256)) {
                fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                // With no price shown, the done label gets one extra padding of width.
                Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            if (currDObj.getParam(2)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (1 == iMenuSel ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 2);
            price = Location.libraryGlobalLevel > 0 ? 285 : 300;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = StringTable.getProperty("kPotions");
            if (!currDObj.getParam(2)) {
                fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            // i is the selection index for the optional rows: 2 for the level-2 row, then 3 for
            // the level-3 row if level 2 or above was reached.
            int i = 2;
            // Rows appear by level: level 2 and above adds the third row, and only level 3 adds
            // the fourth.
            if (currDObj.level >= 2) {
                if (currDObj.getParam(512)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (2 == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 3);
                price = Location.libraryGlobalLevel > 0 ? 712 : 750;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = StringTable.getProperty("kRingProt");
                if (!currDObj.getParam(512)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
                }
                y += iMenuStepY;
                i++;
            }
            if (currDObj.level == 3) {
                if (currDObj.getParam(1024)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (i == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 4);
                price = Location.libraryGlobalLevel > 0 ? 950 : 1000;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = StringTable.getProperty("kAmTel");
                if (!currDObj.getParam(1024)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX + iButtonPadding, y, wforStr + iButtonPadding, iMenuStepY, 3);
                }
            }
        } else if (currDObj.type == 48) {
            // Type 48 rows have fixed prices with no library discount, and every row uses
            // ICONS_RESEARCH frame 0.
            if (currDObj.getParam(32)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (iMenuSel == 0 ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
            int price = 450;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = StringTable.getProperty("kFBlast");
            if (!currDObj.getParam(32)) {
                // Type 48 labels start at iMenuX with no left padding. Their width is one padding
                // wider than type 41 when a price shows, and two paddings wider when it does not.
                fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            if (currDObj.getParam(2048)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (1 == iMenuSel ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
            price = 225;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = StringTable.getProperty("kMResist");
            if (!currDObj.getParam(2048)) {
                fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            if (currDObj.getParam(4096)) {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
            } else {
                Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (2 == iMenuSel ? 4 : 3) + num);
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
            price = 225;
            if (Location.chest < price) {
                fnt = Game.fntB;
            } else {
                fnt = Game.fntA;
            }
            str = StringTable.getProperty("kTlprt");
            if (!currDObj.getParam(4096)) {
                fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
            } else {
                Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
            }
            y += iMenuStepY;
            // The level-2 rows take selection indices 3, 4 and 5, matching the count of 6.
            if (currDObj.level >= 2) {
                int i = 3;
                if (currDObj.getParam(8192)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (i == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
                price = 1350;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = StringTable.getProperty("kMStorm");
                if (!currDObj.getParam(8192)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
                }
                y += iMenuStepY;
                if (currDObj.getParam(16384)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (4 == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
                price = 450;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = StringTable.getProperty("kFBall");
                if (!currDObj.getParam(16384)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
                }
                y += iMenuStepY;
                if (currDObj.getParam(32768)) {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, (5 == iMenuSel ? 4 : 3) + num);
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_RESEARCH, 0);
                price = 450;
                if (Location.chest < price) {
                    fnt = Game.fntB;
                } else {
                    fnt = Game.fntA;
                }
                str = StringTable.getProperty("kFShld");
                if (!currDObj.getParam(32768)) {
                    fnt.drawTextInRect(g, str, 0, iMenuX, y, wforStr + iButtonPadding, iMenuStepY, 3);
                    fnt.drawString(g, String.valueOf(price), iMenuX + iMenuW - (iMenuButtonH >> 1), y + (iMenuStepY >> 1), 65);
                } else {
                    Game.fntA.drawTextInRect(g, str, 0, iMenuX, y, wforStr + 2 * iButtonPadding, iMenuStepY, 3);
                }
            }
        }
        // The clip is restored first so the frame and header, which lie outside the menu viewport,
        // are not cut off.
        restoreClip(g);

        // Corner frames 0, 3, 2 and 5 are top-left, top-right, bottom-left and bottom-right,
        // placed from iBuffX, iBuffW and iBuffH.
        Animation.drawFrame(g, iBuffX + 0, 0, Import.DD_WINDOW_BORDER, 0);
        Animation.drawFrame(g, iBuffX + iBuffW, 0, Import.DD_WINDOW_BORDER, 3);
        Animation.drawFrame(g, iBuffX, iBuffH, Import.DD_WINDOW_BORDER, 2);
        Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, Import.DD_WINDOW_BORDER, 5);

        // The header and title are centred on the window's horizontal midpoint at y 0, and the
        // title is drawn after the header so it sits on top.
        Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MENU_HEADER, 0);
        Game.fntA.drawString(g, StringTable.getProperty("kResearch"), iBuffX + (iBuffW >> 1), 0, 17);
    }

/*
 * Builds and runs the in-game dialogs for a selected map object, keeping all dialog state in
 * static fields shared by every method. initDialog stores the object in currDObj and sends it to a
 * per-kind builder by its type and objectType. initMagicDialog lays out a three-column grid of
 * twelve spell icons plus a column of right-side keys, and getMagicKeyState packs each spell key's
 * selected and enabled flags into one int. processMenuResearch reads stylus drags and releases to
 * scroll and pick research items, paying from Location.chest. resetAllDialogs clears the object
 * references and the dialog type back to zero.
 */
    /**
     * Returns 2 after a paid purchase and 0 otherwise, including a failed one. While the stylus is
     * down, each frame's vertical movement scrolls the menu. On the release frame (last state 1,
     * current 0) the row under the stylus becomes iMenuSel. Only when the object's low state byte
     * is 7 is the stylus state cleared and a purchase tried.
     */
    private static int processMenuResearch() {
        if (Stylus.stState != 0) {
            int dy = Stylus.stY - Stylus.stLastY;
            if (dy != 0) {
                iMenuPos += dy;
            }
        }
        if (Stylus.stLastState == 1 && Stylus.stState == 0) {
            Game.sm.play(5, 0);
            // Integer division gives the row, e.g. stY 130, iMenuY 50, iMenuPos -20, step 30 gives
            // 100/30 = 3. Division truncates toward zero, so a tap less than one step above the
            // first row still yields row 0.
            int selected = iMenuSel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
            if ((Dialog.currDObj.state & 0xff) == 7) {
                Stylus.stState = 0;
                Stylus.stLastState = 0;
                Stylus.stDoubleTap = false;
                // Each item needs its getParam flag to be false and sometimes a minimum object
                // level. Its price is lowered when libraryGlobalLevel > 0 (here 200 becomes 190).
                if (Dialog.currDObj.type == 41 && (Dialog.currDObj.state & 0xff) == 7) {
                    if (iMenuSel == 0 && !Dialog.currDObj.getParam(256)) {
                        int cost = Location.libraryGlobalLevel > 0 ? 190 : 200;
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            // Clearing bits 8–15 and OR-ing 4096 (0x1000) writes 0x10 into the
                            // second byte of state. The later items write 0x11, 0x12 and 0x13 the
                            // same way, and the low byte is left untouched.
                            currDObj.state = currDObj.state & ~0xff00 | 4096;
                            Main.out("marketDayEnable");
                            return 2;
                        } else {
                            // When gold is short, nothing changes but shortTxt, which shows the
                            // missing amount. For example, chest 150 against cost 190 shows 40.
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 1 && !Dialog.currDObj.getParam(2)) {
                        int cost;
                        if (Location.libraryGlobalLevel > 0) {
                            cost = 285;
                        } else {
                            cost = 300;
                        }
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4352;
                            Main.out("curePotionEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 2 && !Dialog.currDObj.getParam(512) && Dialog.currDObj.level >= 2) {
                        int cost;
                        if (Location.libraryGlobalLevel > 0) {
                            cost = 712;
                        } else {
                            cost = 750;
                        }
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4608;
                            Main.out("ringProtectionEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 3 && !Dialog.currDObj.getParam(1024) && Dialog.currDObj.level >= 3) {
                        int cost = Location.libraryGlobalLevel > 0 ? 950 : 1000;
                        if (Location.chest >= cost) {
                            Location.chest -= cost;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4864;
                            Main.out("amuletOfTeleportationEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    }
                } else if (Dialog.currDObj.type == 48 && (Dialog.currDObj.state & 0xff) == 7) {
                    if (iMenuSel == 0 && !Dialog.currDObj.getParam(32)) {
                        if (Location.chest >= 450) {
                            Location.chest -= 450;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4096;
                            Main.out("fireBlastEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 1 && !Dialog.currDObj.getParam(2048)) {
                        if (Location.chest >= 225) {
                            Location.chest -= 225;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4352;
                            Main.out("magicResistEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 2 && !Dialog.currDObj.getParam(4096)) {
                        if (Location.chest >= 225) {
                            Location.chest -= 225;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4608;
                            Main.out("teleportEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (225 - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 3 && !Dialog.currDObj.getParam(8192) && Dialog.currDObj.level >= 2) {
                        if (Location.chest >= 1350) {
                            Location.chest -= 1350;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 4864;
                            Main.out("meteoStormEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (1350 - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 4 && !Dialog.currDObj.getParam(16384) && Dialog.currDObj.level >= 2) {
                        if (Location.chest >= 450) {
                            Location.chest -= 450;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 5120;
                            Main.out("fireBallEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    } else if (iMenuSel == 5 && !Dialog.currDObj.getParam(32768) && Dialog.currDObj.level >= 2) {
                        if (Location.chest >= 450) {
                            Location.chest -= 450;
                            DynamicObject currDObj = Dialog.currDObj;
                            currDObj.state = currDObj.state & ~0xff00 | 5376;
                            Main.out("fireShieldEnable");
                            return 2;
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (450 - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                        }
                    }
                }
            } else {
                iMenuSel = selected;
            }
        }
        return 0;
    }

    /**
     * A null object gives the type-14 layout with an exit key; any other gives type 13 with a back
     * key. Icon ids 64–75 use MAGIC_USER frames 0 to 44 in steps of 4, in row-major order.
     * correctElementsCoords must run after all elements are added, and the buffer is drawn only
     * after that.
     */
    static void initMagicDialog(DynamicObject currDObj) {
        int[] rect;
        int y1;
        int x1;
        int y0;
        int x0;
        int hP = 2;
        int wP = 2;
        int wUserMagic = 3;
        int hUserMagic = 4;
        if (currDObj == null) {
            iDialogType = 14;
        } else {
            iDialogType = 13;
        }
        Dialog.currDObj = currDObj;
        iElementCount = 0;
        // A selection of -1 is moved to the first spell so one key always shows as selected.
        if (Location.iSelectedUserMagic == -1) {
            Location.iSelectedUserMagic = 0;
        }
        bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int headerHeight = Animation.getHeight(Import.DD_MENU_HEADER, 0);
        int[] userMagicRect = Animation.getRect(Import.MAGIC_USER, 1);
        int iconHeight = userMagicRect[3];
        int iconWidth = userMagicRect[2];

        // Shifting by wP (2) divides by four: one gap on each side of the three icons and two
        // between them. With bbWidth 200 and icons 40 wide, (200 - 120) >> 2 = 20, so the icons
        // start at offset+20, +80 and +140, leaving 20 on the right.
        int wPadding = ((bbWidth - (wUserMagic * iconWidth)) >> wP);
        // Four rows of icons share the height left under the header. With iBuffH 300, header 40
        // and icons 50 tall, the gap is (300 - 40 - 200) >> 2 = 15.
        int hPadding = ((iBuffH - headerHeight - (hUserMagic * iconHeight)) >> hP);

        // The first row sits three quarters of a gap below the header; with a gap of 15 that is 15
        // - 3 = 12, so y = 52.
        int i = headerHeight + (hPadding - (hPadding >> 2));
        int y = i;

        x0 = bbOffsetX + wPadding;
        addElement(x0, y, iconWidth, iconHeight, 64, Import.MAGIC_USER, 0, 0);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y, userMagicRect[2], userMagicRect[3], 65, Import.MAGIC_USER, 0, 4);

        int x2 = x1 + iconWidth + wPadding;
        addElement(x2, y, userMagicRect[2], userMagicRect[3], 66, Import.MAGIC_USER, 0, 8);

        y0 = y + iconHeight + hPadding;
        x0 = bbOffsetX + wPadding;
        addElement(x0, y0, userMagicRect[2], userMagicRect[3], 67, Import.MAGIC_USER, 0, 12);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y0, userMagicRect[2], userMagicRect[3], 68, Import.MAGIC_USER, 0, 16);

        x2 = x1 + iconWidth + wPadding;
        addElement(x2, y0, userMagicRect[2], userMagicRect[3], 69, Import.MAGIC_USER, 0, 20);

        y1 = y0 + iconHeight + hPadding;
        x0 = bbOffsetX + wPadding;
        addElement(x0, y1, userMagicRect[2], userMagicRect[3], 70, Import.MAGIC_USER, 0, 24);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y1, userMagicRect[2], userMagicRect[3], 71, Import.MAGIC_USER, 0, 28);

        x2 = x1 + iconWidth + wPadding;
        addElement(x2, y1, userMagicRect[2], userMagicRect[3], 72, Import.MAGIC_USER, 0, 32);

        // The fourth row is set only half a gap below the third, e.g. 182 + 50 + 7 = 239 in the
        // example above.
        y1 = y1 + iconHeight + (hPadding >> 1);
        x0 = bbOffsetX + wPadding;
        addElement(x0, y1, userMagicRect[2], userMagicRect[3], 73, Import.MAGIC_USER, 0, 36);

        x1 = x0 + iconWidth + wPadding;
        addElement(x1, y1, userMagicRect[2], userMagicRect[3], 74, Import.MAGIC_USER, 0, 40);

        x2 = x1 + iconWidth + wPadding;
        addElement(x2, y1, userMagicRect[2], userMagicRect[3], 75, Import.MAGIC_USER, 0, 44);

        // The right-side keys all take their size from one button frame and stack down from y = 0,
        // one button height apart. The decoration in the third slot is added with zero size.
        rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
        if (iDialogType == 13) {
            addElement(iBuffW, 0, rect[2], rect[3], 21, Import.DD_KEY_BACK2MAIN, 0, 0);
        } else {
            addElement(iBuffW, 0, rect[2], rect[3], 2, Import.DD_KEY_EXIT, 0, 0);
        }
        y0 = 0 + rect[3];
        addElement(iBuffW, y0, rect[2], rect[3], 1, Import.DD_KEY_HELP, 0, 0);
        y0 += rect[3];
        addElement(iBuffW, y0, 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);
        correctElementsCoords();
        if (Import.USE_DIALOG_BUFFER) {
            drawBufferDialog(gBuffer);
        }
    }

    /**
     * Bit 1 (value 2) marks the currently selected spell and bit 0 marks it as enabled. For
     * example, key 4 selected with cryptaGlobalLevel 2 and no forced disable gives 2 | 1 = 3. With
     * level 1 it gives 2.
     */
    public static int getMagicKeyState(int keyIndex, boolean fForceDisable) {
        int mask = 0;
        if (Location.iSelectedUserMagic == keyIndex) {
            mask = 0 | 2;
        }
        int state = -1;
        switch (keyIndex) {
            case 0:
                if (Location.agrellaGlobalLevel < 1 || fForceDisable) {
                    state = 0;
                }
                break;
            case 1:
                if (Location.agrellaGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 2:
                if (Location.agrellaGlobalLevel < 3 || fForceDisable) {
                    state = 0;
                }
                break;
            case 3:
                if (Location.cryptaGlobalLevel < 1 || fForceDisable) {
                    state = 0;
                }
                break;
            case 4:
                if (Location.cryptaGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 5:
                if (Location.cryptaGlobalLevel < 3 || fForceDisable) {
                    state = 0;
                }
                break;
            // Keys 6 and 10 ignore fForceDisable. Key 11 is disabled while a supercharge is active
            // instead of when forced.
            case 6:
                if (Location.wizardGlobalLevel < 1) {
                    state = 0;
                }
                break;
            case 7:
                if (Location.wizardGlobalLevel < 1 || fForceDisable) {
                    state = 0;
                }
                break;
            case 8:
                if (Location.wizardGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 9:
                if (Location.wizardGlobalLevel < 2 || fForceDisable) {
                    state = 0;
                }
                break;
            case 10:
                if (Location.wizardGlobalLevel < 3) {
                    state = 0;
                }
                break;
            case 11:
                if (Location.wizardGlobalLevel < 3 || Location.fSuperchargeIsActive) {
                    state = 0;
                }
                break;
        }
        // Any index outside 0–11 leaves state at -1 and so comes back enabled.
        if (state == -1) {
            state = 1;
        }
        return mask | state;
    }

    /**
     * Clears only the dialog type and object references. shortTxt, the element count and the menu
     * scroll values keep their last values.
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
     * obj_ must be non-null, since its fields are read as soon as the first check passes. The
     * level-17 check returns before currDObj is replaced, so the previous object stays current.
     * Every later exit, including a false return, has already stored obj_ and emptied shortTxt.
     */
    public static boolean initDialog(DynamicObject obj_) {
        if (Location.level == 17 && Location.tmCureHint < 2) {
            return false;
        }
        currDObj = obj_;
        shortTxt = "";
        // These lair types are matched before objectType, so they open the lair dialog whatever
        // their objectType is.
        if (currDObj.type == 29 || currDObj.type == 76 || currDObj.type == 27 || currDObj.type == 28 || currDObj.type == 241) {
            initMonsterLairDialog(currDObj);
            return true;
        }
        switch (currDObj.objectType) {
            case 1:
                initHeroDialog(currDObj);
                return true;
            case 2:
                initEnemyDialog(currDObj);
                return true;
            case 3:
                initBuildingDialog(currDObj);
                return true;
            case 4:
                // Only types 15 and 10 build a dialog here. Any other type returns true without
                // building one, after currDObj has already changed.
                if (currDObj.type == 15) {
                    initEnemyDialog(currDObj);
                    return true;
                } else if (currDObj.type != 10) {
                    return true;
                } else {
                    initTaxCollectorDialog(currDObj);
                    return true;
                }
            case 5:
                // These four types report no dialog, though currDObj still points at them.
                if (currDObj.type == 56 || currDObj.type == 54 || currDObj.type == 57 || currDObj.type == 55) {
                    return false;
                }
                initMonsterLairDialog(currDObj);
                return true;
            default:
                Main.out("Dialog::initDialog(obj): obj.type==" + currDObj.type + ", type not found.");
                return false;
        }
    }

/*
 * Draws the game's object dialog once per frame: a text strip, a buffer panel, an optional
 * building or research menu, and a list of elements. Each element row in iElements carries its own
 * position, size, type and frame data. The type column picks how the row is drawn, mostly from the
 * selected object currDObj and from Location totals. The text strip keeps its scroll state in
 * static fields between calls, so the scrolling only advances when drawDialog runs every frame.
 * The element rows, currDObj, fonts, images and animations are read here rather than built, so
 * they must be set before drawing.
 */
/**
 * All state is static, so there is one dialog at a time. drawDialog mostly reads that state, but a
 * few element types write back into their iElements row while drawing: a forced button frame, or a
 * measured content height.
 */
    // Draws the text area, the dialog buffer and all dialog elements.
    static void drawDialog(Graphics g) {
        // draw text window
        if (ScreenCanvas.width > ScreenCanvas.height) { // landscape
            // In landscape the strip image is placed iRightKeyAreaUpW left of iTextAreaX, so its
            // left margin lines up with the key area.
            if (Import.USE_DIALOG_BUFFER) {
                g.drawImage(imgTextArea, iTextAreaX - iRightKeyAreaUpW, iTextAreaY, Graphics.TOP | Graphics.LEFT);
            } else {
                // Landscape tiles start at iBuffW, leaving the region under the buffer panel
                // untiled. Example: width 320, iBuffW 100, step 40 gives tiles at 100, 140 and so
                // on up to 300, six tiles, and the last may run past the right edge.
                for (int i = iBuffW; i < ScreenCanvas.width; i += iTextAreaStep) {
                    Animation.drawFrame(g, i, iTextAreaY, Import.DIALOG_TEXT_AREA, 0);
                }
            }
        } else { // portrait
            if (Import.USE_DIALOG_BUFFER) {
                g.drawImage(imgTextArea, iTextAreaX, iTextAreaY, Graphics.TOP | Graphics.LEFT);
            } else {
                // Portrait tiles cover the full width from x 0 in steps of iTextAreaStep.
                for (int i = 0; i < ScreenCanvas.width; i += iTextAreaStep) {
                    Animation.drawFrame(g, i, iTextAreaY, Import.DIALOG_TEXT_AREA, 0);
                }
            }
        }

        // choose long-multi-string or short-text
        switch (iDialogType) {
        // These types use the empty literal. The text block below tests against the same interned
        // literal, so drawing and scrolling are skipped for them and the scroll state is left
        // untouched.
        case 9:
        case 10:
            strTextArea = "";
            break;
        case 8:
            // The award dialog always shows the localized "setAward" text, whatever the object is.
            strTextArea = StringTable.getProperty("setAward");
            break;
        default:
            // For an object with objectType 1, the strip shows its current action as text, except
            // for types 13 and 15, which keep shortTxt. With no object, or any other objectType,
            // shortTxt is shown.
            if (currDObj != null && currDObj.objectType == 1) {
                switch (iDialogType) {
                case 13:
                case 15:
                    strTextArea = shortTxt;
                    break;
                default:
                    strTextArea = GameDialog.getStringHeroAction(currDObj.action);
                    break;
                }
            } else {
                strTextArea = shortTxt;
            }
            break;
        }

        // draw text on dialog
        if ((strTextArea != null) && (strTextArea != "")) {
            // A different string object restarts everything: offset, pending move and timer all go
            // to zero. On that frame nothing moves and the timer is not counted.
            if (strTextArea != shortTxtPtr) {
                shortTxtPtr = strTextArea;
                shortTxtActionMove = false;
                shortTxtTimer = 0;
                shortTxtOffsetY = 0;
                shortTxtMoveY = 0;
            } else {
                // A running step moves one pixel per frame toward zero remaining. When the
                // remainder reaches zero the step ends and the timer restarts, so the next step
                // waits another 31 idle frames.
                if (shortTxtActionMove) {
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
                    // Idle frames are counted only while no step runs; both scroll checks below
                    // need a count above 30.
                    shortTxtTimer++;
                }
            }

            // The clip is inset 3 pixels at the top and bottom, so the visible text height is
            // iTextAreaH - 6. The fit tests below use that same height.
            setClip(g, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6);

            // Set from the return value of drawTextInRect and used as the full height of the
            // laid-out text when deciding whether to scroll.
            int allH = 0;
            if (ScreenCanvas.width > ScreenCanvas.height) { // landscape
                // Landscape text uses the full strip width from iTextAreaX. The negated offset
                // shifts the text up as the scroll grows.
                allH = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6, Graphics.LEFT | Graphics.VCENTER);
            } else {
                // Portrait text is inset by iRightKeyAreaUpW on each side. Example: width 240 with
                // a key area of 20 gives text from iTextAreaX + 20 with width 200.
                allH = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX + iRightKeyAreaUpW, iTextAreaY + 3, iTextAreaW - (iRightKeyAreaUpW << 1), iTextAreaH - 6, Graphics.LEFT | Graphics.VCENTER);
                g.setColor(0xFFFF00);
            }
            // The clip is put back before the scroll checks and the buffer, so nothing drawn later
            // is cut to the strip.
            restoreClip(g);
            // scroll the text when it does not fit
            if (shortTxtTimer > 30) {
                if ((allH - shortTxtOffsetY) > (iTextAreaH - 6)) {
                    shortTxtTimer = 0;
                    shortTxtActionMove = true;
                    shortTxtMoveY = Game.fntA.getHeight();
                    // The last step is shortened so the final line ends at the bottom edge.
                    // Continuing the example: 38 - 12 = 26 < 30, so the move becomes 38 - 30 = 8,
                    // leaving offset 20 and exactly 30 pixels showing.
                    if ((allH - shortTxtOffsetY - shortTxtMoveY) < (iTextAreaH - 6)) {
                        shortTxtMoveY = allH - shortTxtOffsetY - (iTextAreaH - 6);
                    }
                }
            }
            // This check runs only when the first did not fire, because that one resets the timer.
            // Once everything fits, the text scrolls back by the whole offset. Example: offset 20
            // gives a move of -20, so it takes 20 frames to return to the top.
            if (shortTxtTimer > 30) {
                if ((allH - shortTxtOffsetY) <= (iTextAreaH - 6)) {
                    shortTxtTimer = 0;
                    shortTxtActionMove = true;
                    // For text that fits from the start, the offset is 0, so this plans a zero
                    // move. The next frame ends it, which repeats every 31 frames without moving.
                    shortTxtMoveY = -shortTxtOffsetY;
                }
            }
        }

        // draw buffer
        if (Import.USE_DIALOG_BUFFER) {
            // The panel is drawn after the strip text, so where they overlap the panel covers the
            // text.
            g.drawImage(imgBuffer, iBuffX, iBuffY, Graphics.TOP | Graphics.LEFT);
        } else {
            drawBufferDialog(g);
        }

        // draw buildings menu
        if (iDialogType == 6) {
            drawMenuBuildings(g);
        } else if (iDialogType == 7) {
            drawMenuResearch(g);
        }

        // draw elements
        for (int i = 0; i < iElementCount; i++) {
            // The cap used by the percent-style stat rows: any stat above 100 is shown as 100.
            int value100 = 100;
            // The type column selects both what is drawn and which fields of currDObj or Location
            // are read.
            switch (iElements[i][4]) { // type of dialog element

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
                // These types draw frame [6] of animation [5] at (x, y) and need no object data.
                Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                break;

            // Types 3 and 4 draw the main icon at the horizontal center of the buffer panel at y
            // 0, with frames 6 + [6] and 3 + [6]. A zero in [6] draws nothing.
            case 3: {
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MAIN_ICON, 6 + iElements[i][6]);
                }
            }
            break;

            case 4: {
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MAIN_ICON, 3 + iElements[i][6]);
                }
            }
            break;

            // Only a positive [6] draws. It puts main icon frame [6] at the panel top and frame
            // [7] of animation [5] at the element center.
            case 5: {
                if (iElements[i][6] > 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, Import.DD_MAIN_ICON, iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], iElements[i][7]);
                }
            }
            break;

            // Level frames stop at 17. Level 5 uses frame 4, and level 25 uses frame 17, while the
            // number drawn on top still reads 25. The level is expected to be at least 1, since
            // level 0 would give frame -1.
            case 6: // hero level
                if (currDObj.level > 18) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.ICO_HERO_LEVEL, 18 - 1);
                } else {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.ICO_HERO_LEVEL, currDObj.level - 1);
                }
                Game.fntC.drawString(g, String.valueOf(currDObj.level), iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
                break;

            // The bar uses style 1. The label casts life and lifeMax to int, so fractions are
            // dropped; for example 37.8 of 120.0 reads "37/120".
            case 7: // life bar
                drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 1, currDObj.life, currDObj.lifeMax);
                Game.fntM.drawString(g, StringTable.getProperty("sLifeBar") + " " + currDObj.life + "/" + currDObj.lifeMax, iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
                break;

            // Shows progress within the current level. Example: exp 350, prevExp 300 and level_up
            // 200 draw "50/200", and the bar is filled a quarter.
            case 8: // experience bar
                drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 3, (currDObj.exp - currDObj.prevExp), currDObj.level_up);
                Game.fntM.drawString(g, StringTable.getProperty("sExpBar") + " " + (currDObj.exp - currDObj.prevExp) + "/" + currDObj.level_up, iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
                break;

            // Gold and tax gold are shown as one sum. wn is the icon width [2] plus the text
            // width, and the icon sits half of wn left of the centered text.
            case 9: {
                int wn = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.gold + currDObj.taxGold));
                // Example: x 100, icon width 16, text width 24 gives wn 40, so the icon is drawn
                // at x 80 and the text centered on 100.
                Animation.drawFrame(g, iElements[i][0] - (wn >> 1), iElements[i][1], Import.DD_ICONS_OBJECT, 3);
                wn = iElements[i][2];
                Game.fntA.drawString(g, String.valueOf(currDObj.gold + currDObj.taxGold), iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 10: {
                // Same coin-and-number layout as type 9, fed from deadGold alone.
                int wn = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.deadGold));
                Animation.drawFrame(g, iElements[i][0] - (wn >> 1), iElements[i][1], Import.DD_ICONS_OBJECT, 3);
                wn = iElements[i][2];
                Game.fntA.drawString(g, String.valueOf(currDObj.deadGold), iElements[i][0], iElements[i][1], Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // The weapon picture is centered in the element. For object types other than 7, 8 and
            // 9 an equipment-level badge and the level number sit on the element's bottom-right
            // corner (x + w, y + h).
            case 11: // hero weapon level
                Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_WEAPON, GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel));
                if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
                    Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Import.ICO_HERO_LEVEL, Script.getEquipmentLevelFrame(currDObj.weaponLevel));
                    Game.fntC.drawString(g, String.valueOf(currDObj.weaponLevel), iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Graphics.HCENTER | Graphics.BASELINE);
                }
                break;

            // Mirrors type 11 for armor: centered picture and, except for types 7, 8 and 9, a
            // corner badge with armorLevel.
            case 12: // hero armor level
                Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ARMOR, GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel));
                if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
                    Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Import.ICO_HERO_LEVEL, Script.getEquipmentLevelFrame(currDObj.armorLevel));
                    Game.fntC.drawString(g, String.valueOf(currDObj.armorLevel), iElements[i][0] + iElements[i][2], iElements[i][1] + iElements[i][3], Graphics.HCENTER | Graphics.BASELINE);
                }
                break;

            // A zero in [6] hides the element. Otherwise frame [6] of animation [5] is the
            // background and frame [7] of the object icons is centered on it.
            case 13:
            case 14:
            case 15:
            case 28:
            case 29:
            case 30:
            case 31:
            case 111:
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, iElements[i][7]);
                }
                break;

            // Help text is drawn clipped to the element box, with [6] as its vertical offset. [7]
            // must hold the full text height, since the thumb position below depends on it.
            case 23: { // scrollable help text
                setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                help_fnt.drawTextInRect(
                        g,
                        strElementParam[i],
                        iElements[i][6],
                        iElements[i][0],
                        iElements[i][1],
                        iElements[i][2],
                        iElements[i][3],
                        Graphics.HCENTER);
                restoreClip(g);
                // The thumb y grows with the scroll in proportion to the overflow. Example: [6]
                // -40, height 80, content 240 gives 40 * 80 / 160 = 20. At full scroll (-160) it
                // reaches 80, the bottom. [7] must differ from [3], because their difference is
                // the divisor.
                int height = (-iElements[i][6] * iElements[i][3]) / (iElements[i][7] - iElements[i][3]);
                Animation.drawFrame(
                        g,
                        iElements[i][0] + iElements[i][2],
                        iElements[i][1] + height,
                        Import.DD_ITEM_ZONE_SCROLL,
                        0);
            }
            break;

            // Type 26 draws a background at the panel center and falls through to share type 24's
            // drawing, with its own count and cost. For object type 33 with cryptaGlobalLevel and
            // agrellaGlobalLevel both 0 it draws nothing.
            case 26:
                if (!(currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0)) {
                    Animation.drawFrame(
                            g,
                            iBuffX + (iBuffW >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ADD_UNITS,
                            0);
                } else {
                    break;
                }
                // falls through
            case 24:
                // A recruit row counts as available when the object is not full and no training of
                // the other row's kind runs. State high byte 256 belongs to type 24 and 512 to
                // type 26. If either condition fails, the greyed branch below is used.
                if (currDObj.unitCount != currDObj.unitCountMax
                        && ((currDObj.state & 0xff00) != 256 || iElements[i][4] == 24)
                        && ((currDObj.state & 0xff00) != 512 || iElements[i][4] == 26)) {
                    // When this row's own training runs, a progress bar is drawn in place of the
                    // cost.
                    if (((currDObj.state & 0xff00) == 256 && iElements[i][4] == 24)
                            || ((currDObj.state & 0xff00) == 512 && iElements[i][4] == 26)) {
                        int pbarWn = 0;
                        if (currDObj.stateProgressMax != 0) {
                            // The fill width is proportional to progress. Example: width 80,
                            // progress 30, max 120 gives 20 pixels. A zero max leaves the bar
                            // empty instead of dividing.
                            pbarWn = iElements[i][2] * currDObj.stateProgress / currDObj.stateProgressMax;
                        }
                        // progressAnim is drawn full width but clipped to the fill, so only the
                        // done part shows. The edge effect is drawn unclipped right at the fill
                        // boundary.
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                0);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        // Type 24 counts regular units (unitCount - unitAltCount) and type 26
                        // counts alternate ones. Example: 5 units with 2 alternate and a max of 8
                        // shows "3/8" and "2/8".
                        Game.fntA.drawString(
                                g,
                                String.valueOf(iElements[i][4] == 24 ? (currDObj.unitCount - currDObj.unitAltCount) : currDObj.unitAltCount) + "/" + String.valueOf(currDObj.unitCountMax),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else {
                        // Available and idle: the icon and count are drawn as above, followed by a
                        // coin icon and the price.
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                0);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                String.valueOf(iElements[i][4] == 24 ? (currDObj.unitCount - currDObj.unitAltCount) : currDObj.unitAltCount) + "/" + String.valueOf(currDObj.unitCountMax),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                        // The coin icon is centered half its width right of x + h, and the price
                        // starts one full icon width further on. This is the same layout as the
                        // upgrade and research cost rows.
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        // Type 24 prices with getCostRecruit and type 26 with getCostRecruitAlt.
                        // The price is drawn in fntA when the chest covers it and in fntB when it
                        // does not.
                        int costUnit = iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                } else {
                    // The unavailable branch draws frame 1 of the add-units background behind the
                    // usual icon, count and price, so a full or blocked row still shows its cost.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 1);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            iElements[i][5],
                            0);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Import.DD_ADD_UNITS_HERO_NUM,
                            0);
                    Game.fntA.drawString(
                            g,
                            String.valueOf(iElements[i][4] == 24 ? (currDObj.unitCount - currDObj.unitAltCount) : currDObj.unitAltCount) + "/" + String.valueOf(currDObj.unitCountMax),
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Graphics.HCENTER | Graphics.BASELINE);
                    int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                    Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                    dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                    int costUnit = iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                    (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                            g,
                            String.valueOf(costUnit),
                            dx,
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Graphics.LEFT | Graphics.BASELINE);
                }
                break;

            // The button frame in [6] is forced to 2 when recruiting is blocked, and nothing in
            // this method sets it back. The button is hidden while this type's own training (state
            // 256) runs.
            case 25: {
                int costUnit = iElements[i][4] == 25 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                // Blocked when the hero cap is reached, the chest is short, the object is full, or
                // state 512 runs. The state-256 test can never fire for type 25, since it requires
                // a type other than 25.
                if (Location.iHeroesPresent >= Location.iHeroesMaxPresent || Location.chest < costUnit || currDObj.unitCount >= currDObj.unitCountMax
                        || ((currDObj.state & 0xff00) == 256 && iElements[i][4] != 25) || ((currDObj.state & 0xff00) == 512 && iElements[i][4] != 27)) {
                    iElements[i][6] = 2;
                }
                // The button stays hidden for the whole of its own training, which matches the
                // progress bar drawn by type 24.
                if ((currDObj.state & 0xff00) != 256) {
                    Animation.drawFrame(
                            g,
                            iElements[i][0],
                            iElements[i][1],
                            Import.DD_BUTTON,
                            iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            0 + iElements[i][6]);
                }
            }
            break;

            // The alternate recruit button is skipped entirely under the same type 33 condition
            // that hides type 26.
            case 27: {
                if (currDObj.type == 33
                        && Location.cryptaGlobalLevel == 0
                        && Location.agrellaGlobalLevel == 0)
                {
                    break;
                }
                // The type here is 27, never 25, so the alternate cost is used. The state-256 test
                // blocks the button, and the state-512 test never fires for this type.
                int costUnit = iElements[i][4] == 25 ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
                if (Location.iHeroesPresent >= Location.iHeroesMaxPresent || Location.chest < costUnit || currDObj.unitCount >= currDObj.unitCountMax
                        || ((currDObj.state & 0xff00) == 256 && iElements[i][4] != 25) || ((currDObj.state & 0xff00) == 512 && iElements[i][4] != 27)) {
                    iElements[i][6] = 2;
                }
                // The button is hidden while state 512, the alternate training, runs.
                if ((currDObj.state & 0xff00) != 512) {
                    Animation.drawFrame(
                            g,
                            iElements[i][0],
                            iElements[i][1],
                            Import.DD_BUTTON,
                            iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            0 + iElements[i][6]);
                }
            }
            break;

            // There are three displays: a progress bar while the weapon upgrade (state 768) runs,
            // a price when an upgrade is possible, and a greyed panel otherwise. The weapon level
            // must be at least 1, because it indexes frames and costs as level - 1.
            case 32: { // weapon reinforcement
                int pbarWn = 0;
                // Possible means the weapon level is not above the object level and no armor
                // upgrade (state 1024) runs.
                if (currDObj.weaponLevel <= currDObj.level && !((currDObj.state & 0xff00) == 1024)) {
                    if ((currDObj.state & 0xff00) == 768) {
                        if (currDObj.stateProgressMax != 0) {
                            pbarWn = iElements[i][2] * currDObj.stateProgress / currDObj.stateProgressMax;
                        }
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        // The label and frame use level - 1. Example: weaponLevel 3 draws frame 2
                        // of animation [5] and "+2".
                        int n = currDObj.weaponLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else {
                        int n = currDObj.weaponLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        // The cost table uses the same level - 1 index as the label, so
                        // weaponLevel 3 reads entry 2.
                        int costUnit = COST_BLACKSMITH_UPGRADE_WEAPON[((currDObj.weaponLevel) - 1)];
                        // 5% discount once the library is built
                        if (Location.libraryGlobalLevel > 0) {
                            // Integer math truncates. Example: 250 * 95 / 100 = 237.
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                } else {
                    // The greyed panel still shows the level. The price appears only while
                    // weaponLevel is below 4.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 1);
                    int n = (currDObj.weaponLevel) - 1;
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            iElements[i][5],
                            n);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Import.DD_ADD_UNITS_HERO_NUM,
                            0);
                    Game.fntA.drawString(
                            g,
                            "+" + String.valueOf(n),
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Graphics.HCENTER | Graphics.BASELINE);
                    if (currDObj.weaponLevel < 4) {
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        int costUnit = COST_BLACKSMITH_UPGRADE_WEAPON[(currDObj.weaponLevel) - 1];
                        // 5% discount once the library is built
                        if (Location.libraryGlobalLevel > 0) {
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                }
            }
            break;

            // Mirrors type 32 with the states swapped: 1024 is the armor upgrade shown as
            // progress, and 768 blocks it.
            case 33: { // armor reinforcement
                int pbarWn = 0;
                // Possible means the armor level is not above the object level and no weapon
                // upgrade (state 768) runs.
                if (currDObj.armorLevel <= currDObj.level && !((currDObj.state & 0xff00) == 768)) {
                    if ((currDObj.state & 0xff00) == 1024) {
                        if (currDObj.stateProgressMax != 0) {
                            pbarWn = iElements[i][2] * currDObj.stateProgress / currDObj.stateProgressMax;
                        }
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        int n = currDObj.armorLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else {
                        int n = currDObj.armorLevel - 1;
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                iElements[i][5],
                                n);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Import.DD_ADD_UNITS_HERO_NUM,
                                0);
                        Game.fntA.drawString(
                                g,
                                "+" + String.valueOf(n),
                                iElements[i][0] + iElements[i][3],
                                iElements[i][1] + iElements[i][3],
                                Graphics.HCENTER | Graphics.BASELINE);
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        // Indexed by armorLevel - 1, matching the "+n" label drawn just above.
                        int costUnit = COST_BLACKSMITH_UPGRADE_ARMOR[((currDObj.armorLevel) - 1)];
                        // 5% discount once the library is built
                        if (Location.libraryGlobalLevel > 0) {
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                } else {
                    // The greyed armor panel shows the level, and shows the price only while
                    // armorLevel is below 4; the same library discount applies.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 1);
                    int n = (currDObj.armorLevel) - 1;
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            iElements[i][5],
                            n);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Import.DD_ADD_UNITS_HERO_NUM,
                            0);
                    Game.fntA.drawString(
                            g,
                            "+" + String.valueOf(n),
                            iElements[i][0] + iElements[i][3],
                            iElements[i][1] + iElements[i][3],
                            Graphics.HCENTER | Graphics.BASELINE);
                    if (currDObj.armorLevel < 4) {
                        int dx = iElements[i][0] + iElements[i][3] + (Animation.getWidth(Import.DD_ICONS_OBJECT, 3) >> 1);
                        Animation.drawFrame(g, dx, iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS_OBJECT, 3);
                        dx += Animation.getWidth(Import.DD_ICONS_OBJECT, 3);
                        int costUnit = COST_BLACKSMITH_UPGRADE_ARMOR[((currDObj.armorLevel) - 1)];
                        if (Location.libraryGlobalLevel > 0) {
                            costUnit = costUnit * 95 / 100;
                        }
                        (Location.chest >= costUnit ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUnit),
                                dx,
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.LEFT | Graphics.BASELINE);
                    }
                }
            }
            break;

            // The weapon button is hidden while a weapon upgrade runs or once weaponLevel exceeds
            // maxLevel. Its icon frame is 6 + [6], so it follows the button frame.
            case 34: // weapon reinforcement button
                if (!((currDObj.state & 0xff00) == 768)
                        && currDObj.weaponLevel <= currDObj.maxLevel) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            6 + iElements[i][6]);
                }
            break;

            // Same rule for armor: hidden during state 1024 or once armorLevel exceeds maxLevel.
            case 35: // armor reinforcement button
                if (!((currDObj.state & 0xff00) == 1024)
                        && currDObj.armorLevel <= currDObj.maxLevel) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            6 + iElements[i][6]);
                }
            break;

            // A research panel either shows a learned/available count or, while research runs, a
            // progress bar.
            case 36:
            case 38: { // research
                // Research counts as running for high-byte states from 4096 to 6400 inclusive.
                if (!(((currDObj.state & 0xff00) >= 4096)
                        && ((currDObj.state & 0xff00) <= 6400))) {
                    // The greyed background marks the current level's research as complete. Level
                    // 1 needs flags 256 and 2, level 2 needs 512, and level 3 needs 1024.
                    if ((currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2))
                            || (currDObj.level == 2 && currDObj.getParam(512))
                            || (currDObj.level == 3 && currDObj.getParam(1024))) {
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ADD_UNITS,
                                1);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ICONS_OBJECT,
                                11);
                    } else {
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ICONS_OBJECT,
                                11);
                    }
                    // Counts learned flags against a limit set by level. Example: type 41 at level
                    // 2 with flags 256 and 2 shows "2/3". Types other than 41 and 48 show "0/0".
                    int num = 0;
                    int max = 0;
                    if (currDObj.type == 41) {
                        if (currDObj.getParam(256)) {
                            num++;
                        }
                        if (currDObj.getParam(2)) {
                            num++;
                        }
                        if (currDObj.getParam(512)) {
                            num++;
                        }
                        if (currDObj.getParam(1024)) {
                            num++;
                        }
                        if (currDObj.level == 1) {
                            max = 2;
                        }
                        if (currDObj.level == 2) {
                            max = 3;
                        }
                        if (currDObj.level == 3) {
                            max = 4;
                        }
                    } else {
                        // Type 48 counts six flags against 3 at level 1 and 6 at level 2. Any
                        // other level leaves the limit at 0.
                        if (currDObj.type == 48) {
                            if (currDObj.getParam(32)) {
                                num++;
                            }
                            if (currDObj.getParam(2048)) {
                                num++;
                            }
                            if (currDObj.getParam(4096)) {
                                num++;
                            }
                            if (currDObj.getParam(8192)) {
                                num++;
                            }
                            if (currDObj.getParam(16384)) {
                                num++;
                            }
                            if (currDObj.getParam(32768)) {
                                num++;
                            }
                            if (currDObj.level == 1) {
                                max = 3;
                            }
                            if (currDObj.level == 2) {
                                max = 6;
                            }
                        }
                    }
                    Game.fntA.drawString(
                            g,
                            num + "/" + max,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Graphics.HCENTER | Graphics.BASELINE);
                } else {
                    // Same clipped-bar technique as training, driven by researchProgress and
                    // researchProgressMax. A zero max leaves the bar empty.
                    int pbarWn = 0;
                    if (currDObj.researchProgressMax != 0) {
                        pbarWn = iElements[i][2] * currDObj.researchProgress / currDObj.researchProgressMax;
                    }
                    setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                    progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                    restoreClip(g);
                    progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][3] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS_OBJECT,
                            11);
                }
            }
            break;

            // Research buttons are hidden for the six states 4096 to 5376 in steps of 256.
            case 37:
            case 39: { // research buttons
                int state = currDObj.state & 0xff00;
                if (!(state == 4096
                        || state == 4352
                        || state == 4608
                        || state == 4864
                        || state == 5120
                        || state == 5376)) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            9 + iElements[i][6]);
                }
            }
            break;

            // The building-level row shows a progress animation when the low byte of state is 18
            // or 15, and otherwise the level rune and, if the building can still be upgraded, the
            // price.
            case 41: { // building level
                if ((currDObj.state & 0xff) == 18
                        || (currDObj.state & 0xff) == 15) {
                    progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                    // Level runes use even frames: (level - 1) * 2, so level 3 uses frame 4.
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_BUILDING_LEVELS, (currDObj.level - 1) << 1);
                } else {
                    if (currDObj.level < currDObj.maxLevel) { // upgrade possible
                        if (currDObj.level == 3) {
                            Main.out("currDObj.level:" + currDObj.level + "; currDObj.maxLevel:" + currDObj.maxLevel);
                        }
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level - 1) << 1);
                        // The upgrade price comes from getCostBuildingUpgrade and turns fntB when
                        // the chest is short.
                        int costUpgrade = GameDialog.getCostBuildingUpgrade(currDObj);
                        (costUpgrade <= Location.chest ? Game.fntA : Game.fntB).drawString(
                                g,
                                String.valueOf(costUpgrade),
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Graphics.HCENTER | Graphics.BASELINE);
                    } else { // last level
                        // At the last level the rune is centered on the element width instead of
                        // the left-hand height-based spot, since no price is drawn beside it.
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level - 1) << 1);
                    }
                }
            }
            break;

            // The upgrade button shows only when the building is not in state 18 or 15 and is
            // below maxLevel.
            case 42: { // building upgrade button
                if (!((currDObj.state & 0xff) == 18
                        || (currDObj.state & 0xff) == 15)
                        && (currDObj.level < currDObj.maxLevel)) {
                    // The double negation reads as: isPosibleUpgrade is true and the cost is
                    // within the chest.
                    if (!(!GameDialog.isPosibleUpgrade(currDObj) || GameDialog.getCostBuildingUpgrade(currDObj) > Location.chest)) { // possible
                        Animation.drawFrame(
                                g,
                                iElements[i][0],
                                iElements[i][1],
                                Import.DD_BUTTON,
                                iElements[i][6]);
                        // The ready effect is drawn over the normal button frame, and the next
                        // level's even rune frame (level * 2) on top of it.
                        upgradeEffectReadyAnim.draw(g, iElements[i][0], iElements[i][1]);
                        // drawing runes for building
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level << 1));
                    } else {
                        // When blocked, the button uses frame 2 and the next rune's odd frame.
                        // Example: level 2 shows frame 5 instead of 4.
                        Animation.drawFrame(
                                g,
                                iElements[i][0],
                                iElements[i][1],
                                Import.DD_BUTTON,
                                2);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_BUILDING_LEVELS,
                                (currDObj.level << 1) + 1);
                    }
                }
            }
            break;

            // These generic buttons draw button frame [6] and an icon from animation [5] at frame
            // [6] + [7]. Example: base 4 while pressed (1) gives 5.
            case 43:
            case 48:
            case 49:
            case 50:
            case 52:
            case 53:
            case 54:
            case 57:
            case 58:
            case 60:
            case 61:
                Animation.drawFrame(
                        g,
                        iElements[i][0],
                        iElements[i][1],
                        Import.DD_BUTTON,
                        iElements[i][6]);
                // Adding [6] lets the icon follow the button's pressed or disabled frame without a
                // separate state.
                Animation.drawFrame(
                        g,
                        iElements[i][0] + (iElements[i][2] >> 1),
                        iElements[i][1] + (iElements[i][3] >> 1),
                        iElements[i][5],
                        iElements[i][6] + iElements[i][7]);
            break;

            // Market-day rows draw only when flag 256 is set. A marketDayProgress of -1 means no
            // market day runs.
            case 44: { // market day
                if (currDObj.getParam(256)) {
                    if (currDObj.marketDayProgress != -1) {
                        Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 0);
                        int pbarWn = iElements[i][2];
                        // The bar shrinks as progress grows toward 1200. Example: width 80 and
                        // progress 600 give 80 - 40 = 40 pixels.
                        pbarWn -= currDObj.marketDayProgress * pbarWn / (20 * 60);
                        setClip(g, iElements[i][0], iElements[i][1], pbarWn, iElements[i][3]);
                        progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
                        restoreClip(g);
                        progressEffectAnim.draw(g, iElements[i][0] + pbarWn, iElements[i][1] + (iElements[i][3] >> 1));
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.ICONS_RESEARCH,
                                1);
                    } else {
                        // When idle, only the background and icon are drawn, with no bar.
                        Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ADD_UNITS, 0);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][3] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.ICONS_RESEARCH,
                                1);
                    }
                }
            }
            break;

            // The start button shows only with flag 256 and while no market day runs, the reverse
            // of the bar condition above.
            case 45: {
                if (currDObj.getParam(256)) {
                    if (currDObj.marketDayProgress == -1) {
                        Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + (iElements[i][2] >> 1),
                                iElements[i][1] + (iElements[i][3] >> 1),
                                Import.DD_ICONS_OBJECT,
                                4);
                    }
                }
            }
            break;

            // Zero in [6] hides the element. Otherwise frame [6] of [5] is drawn with overlay
            // frame [7] from the dialog icons, not the object icons.
            case 47:
            case 55:
            case 62: {
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                    Animation.drawFrame(
                            g,
                            iElements[i][0] + (iElements[i][2] >> 1),
                            iElements[i][1] + (iElements[i][3] >> 1),
                            Import.DD_ICONS,
                            iElements[i][7]);
                }
            }
            break;

            // Type 51 shows the current explore or kill award, type 56 the default attack award,
            // and type 59 the default explore award.
            case 51:
            case 56:
            case 59: { // award values
                int value = 0;
                if (iElements[i][4] == 51) {
                    if (Location.awardIsExplore) {
                        value = Location.award2ExploreValue[Location.award2ExploreCurrent];
                    } else {
                        value = Location.awardCurrentObject.award2KillThisObject;
                    }
                } else if (iElements[i][4] == 56) {
                    value = Location.awardAttackDefault;
                } else if (iElements[i][4] == 59) {
                    value = Location.awardExploreDefault;
                }
                // The icon and number are centered as one group. Example: x 100, icon 16, text 24
                // gives dx 80, icon center 88, and text from 96 to 120.
                int textwidth = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(value));
                int dx = iElements[i][0] - (textwidth >> 1);
                Animation.drawFrame(g, dx + (iElements[i][2] >> 1), iElements[i][1], Import.DD_ICONS_OBJECT, 3);
                dx += iElements[i][2];
                Game.fntA.drawString(g, String.valueOf(value), dx, iElements[i][1], Graphics.LEFT | Graphics.BASELINE);
            }
            break;

            // The magic buttons map the element type to a magic id. Frame [7] plus the key state
            // gives the button look, and the price is drawn under it.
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
            case 75: { // user magic
                // imp is true only for an object of type 85 with effect bit 0x1000, and it changes
                // the key state passed in.
                boolean imp = (currDObj != null && currDObj.type == 85 && (currDObj.magicEffects & 0x1000) != 0);
                Animation.drawFrame(
                        g,
                        iElements[i][0],
                        iElements[i][1],
                        Import.MAGIC_USER,
                        (iElements[i][7] + getMagicKeyState(getMagicIdSelected(iElements[i][4]), imp)));
                // The price is indexed by the selected magic id and turns fntB when the chest is
                // short.
                int magiccost = (COST_USER_MAGIC[getMagicIdSelected(iElements[i][4])]);
                ((Location.chest >= magiccost) ? Game.fntA : Game.fntB).drawString(
                        g,
                        String.valueOf(magiccost),
                        iElements[i][0] + (iElements[i][2] >> 1),
                        iElements[i][1] + iElements[i][3],
                        Graphics.HCENTER | Graphics.TOP);
            }
            break;

            // Shows minGoldDelivery centered in the element, drawn below the center because of the
            // TOP anchor.
            case 80: {
                Game.fntM.drawString(g, String.valueOf(currDObj.minGoldDelivery), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.TOP);
            }
            break;
            // These arrow buttons step two limits. Each is disabled at its bound: 82 and 85 at 0,
            // and 81 and 84 at 1000.
            case 81:
            case 82:
            case 84:
            case 85: {
                // When disabled, the button and its icon both use frame 2. Otherwise they follow
                // [6], so at minGoldDelivery 0 only the 82 arrow greys out.
                if (((currDObj.minGoldDelivery == 0) && (iElements[i][4] == 82))
                        || ((currDObj.minGoldDelivery == 1000) && (iElements[i][4] == 81))
                        || ((currDObj.minGoldCollecting == 0) && (iElements[i][4] == 85))
                        || ((currDObj.minGoldCollecting == 1000) && (iElements[i][4] == 84))) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, 2);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], iElements[i][7] + 2);
                } else {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], Import.DD_BUTTON, iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], iElements[i][7] + iElements[i][6]);
                }
            }
            break;

            case 83: {
                Game.fntM.drawString(g, String.valueOf(currDObj.minGoldCollecting), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.TOP);
            }
            break;

            // Stat rows add up an effect bonus b. Any nonzero b draws a marker behind the row,
            // frame 2 when positive and 3 when negative. Effect bit 8 gives strength -10, so frame
            // 3.
            case 96: { // strength
                int b = 0;
                if ((currDObj.magicEffects & 8) != 0) {
                    b = -10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                // Strength of zero or less is shown as 1.
                Game.fntM.drawString(g, String.valueOf((currDObj.strength > 0) ? (currDObj.strength) : 1), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 97: {
                Game.fntM.drawString(g, String.valueOf(currDObj.intelligence), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 98: {
                Game.fntM.drawString(g, String.valueOf(currDObj.artifice), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 99: {
                Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            case 100: {
                Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Effect bit 4 adds 10, which shows the positive marker. The displayed value is capped
            // at 100.
            case 101: { // hand-to-hand
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                // Values above 100 show as 100. Example: H2H 130 shows "100", and H2H 85 shows
                // "85".
                int reload = value100;
                if (currDObj.H2H <= 100) {
                    reload = currDObj.H2H;
                }
                Game.fntM.drawString(g, String.valueOf(reload), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Ranged uses the same bit-4 bonus and 100 cap as hand-to-hand.
            case 102: { // ranged
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                int accuracy = value100;
                if (currDObj.ranged <= 100) {
                    accuracy = currDObj.ranged;
                }
                Game.fntM.drawString(g, String.valueOf(accuracy), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // The bonuses add up. Example: effect bits 4, 1 and 0x100 with flag 512 give 15 + 25 +
            // 10 + 10 = 60, which draws a positive marker.
            case 103: { // parry
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 15;
                }
                if ((currDObj.magicEffects & 1) != 0) {
                    b += 25;
                }
                if ((currDObj.magicEffects & 0x100) != 0) {
                    b += 10;
                }
                if (currDObj.getParam(512)) {
                    b += 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                // The bonus only picks the marker; the number drawn is the object's own parry,
                // capped at 100.
                int parry = value100;
                if (currDObj.parry <= 100) {
                    parry = currDObj.parry;
                }
                Game.fntM.drawString(g, String.valueOf(parry), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Dodge uses exactly the same bonus rules and cap as parry.
            case 104: { // dodge
                int b = 0;
                if ((currDObj.magicEffects & 4) != 0) {
                    b = 15;
                }
                if ((currDObj.magicEffects & 1) != 0) {
                    b += 25;
                }
                if ((currDObj.magicEffects & 0x100) != 0) {
                    b += 10;
                }
                if (currDObj.getParam(512)) {
                    b += 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                int dodge = value100;
                if (currDObj.dodge <= 100) {
                    dodge = currDObj.dodge;
                }
                Game.fntM.drawString(g, String.valueOf(dodge), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // Resist sums 35 for bit 0x40, 25 for 0x80, 15 for 0x100 and 10 for flag 512, and is
            // capped at 100 for display.
            case 105: { // resist
                int b = 0;
                if ((currDObj.magicEffects & 0x40) != 0) {
                    b = 35;
                }
                if ((currDObj.magicEffects & 0x80) != 0) {
                    b += 25;
                }
                if ((currDObj.magicEffects & 0x100) != 0) {
                    b += 15;
                }
                if (currDObj.getParam(512)) {
                    b += 10;
                }
                if (b != 0) {
                    Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_STAT_FIELD, (b > 0) ? 2 : 3);
                }
                int resist = value100;
                if (currDObj.resist <= 100) {
                    resist = currDObj.resist;
                }
                Game.fntM.drawString(g, String.valueOf(resist), iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Graphics.HCENTER | Graphics.BASELINE);
            }
            break;

            // The line starts with "_" and a character whose code is the weapon frame plus 65
            // (frame 0 gives 65), then the localized weapon name picked by currDObj.weapon.
            case 106: { // hero weapon
                String weapon = "_"
                        + (char) (GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel) + 65)
                        + " "
                        + StringTable.getProperty("snWeapon" + currDObj.weapon);
                // An enchantment adds a "_Y" token and "+level" only when the level is positive.
                if (currDObj.enchantedWeaponLevel > 0) {
                    weapon += " _Y +" + currDObj.enchantedWeaponLevel;
                }
                // Flag 8388608 appends a "_X" token after the name.
                if (currDObj.getParam(8388608)) {
                    weapon += " _X ";
                }
                Game.fntM.drawTextInRectWithIco(g, weapon, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.HCENTER | Graphics.VCENTER);
            }
            break;

            // Same build as the weapon line, with the armor frame offset by 77 and a "_e" token
            // for a positive enchantment.
            case 107: { // hero armor
                String armor = "_"
                        + (char) (GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel) + 77)
                        + " "
                        + StringTable.getProperty("snArmor" + currDObj.armor);
                if (currDObj.enchantedArmorLevel > 0) {
                    armor += " _e +" + currDObj.enchantedArmorLevel;
                }
                Game.fntM.drawTextInRectWithIco(g, armor, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.HCENTER | Graphics.VCENTER);
            }
            break;

            // Builds one entry per owned item or flag, each starting with a "_" token and ending
            // in "^". With none, the string stays empty and draws nothing.
            case 108: { // hero equipment
                String equipment = "";
                if (currDObj.curePotionsCount > 0) {
                    equipment += "_a "
                            + StringTable.getProperty("snPotions")
                            + " x"
                            + currDObj.curePotionsCount
                            + "^";
                }
                if (currDObj.getParam(512)) {
                    equipment += "_Z "
                            + StringTable.getProperty("snRngPrt")
                            + "^";
                }
                if (currDObj.getParam(1024)) {
                    equipment += "_b "
                            + StringTable.getProperty("snAmTel")
                            + "^";
                }
                // Two of these entries are skipped for object type 7 even when their flag is set.
                if (currDObj.getParam(16)
                        && currDObj.type != 7) {
                    equipment += "_W "
                            + StringTable.getProperty("snEnBlst")
                            + "^";
                }
                if (currDObj.getParam(128)) {
                    equipment += "_W "
                            + StringTable.getProperty("snCamuflage")
                            + "^";
                }
                if (currDObj.getParam(32)
                        && currDObj.type != 7) {
                    equipment += "_W "
                            + StringTable.getProperty("snFireBlst")
                            + "^";
                }
                if (currDObj.getParam(64)) {
                    equipment += "_W "
                            + StringTable.getProperty("snInvis")
                            + "^";
                }
                {
                    setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                    // The measured content height is stored in [7] every frame, so the thumb below
                    // always matches the current list.
                    iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, equipment, iElements[i][6], iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.TOP | Graphics.LEFT);
                    restoreClip(g);
                    // The thumb is drawn only when the list overflows, which also keeps the
                    // divisor positive.
                    if (iElements[i][7] > iElements[i][3]) {
                        // Same proportional thumb as help text. Example: offset -30, box 60,
                        // content 150 gives 30 * 60 / 90 = 20.
                        int bheight = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][2],
                                iElements[i][1] + bheight,
                                Import.DD_ITEM_ZONE_SCROLL,
                                0);
                    }
                }
            }
            break;

            // Spells come from flags, from object type 8 or 9, and from level thresholds 4 and 7.
            // Each adds a "_c" entry ending in "^".
            case 109: { // hero spells
                String spells = "";
                if (currDObj.getParam(4096)) {
                    spells += "_c "
                            + StringTable.getProperty("sm1")
                            + "^";
                }
                if (currDObj.getParam(128)) {
                    spells += "_c "
                            + StringTable.getProperty("sm2")
                            + "^";
                }
                // Type 8 gets one spell always, a second from level 4, and a third from level 7.
                if ((currDObj.type == 8)) {
                    spells += "_c "
                            + StringTable.getProperty("sm3")
                            + "^";
                }
                if ((currDObj.type == 8 && currDObj.level >= 4)) {
                    spells += "_c "
                            + StringTable.getProperty("sm4")
                            + "^";
                }
                if ((currDObj.type == 8 && currDObj.level >= 7)) {
                    spells += "_c "
                            + StringTable.getProperty("sm5")
                            + "^";
                }
                if ((currDObj.type == 9)) {
                    spells += "_c "
                            + StringTable.getProperty("sm6")
                            + "^";
                }
                if ((currDObj.type == 9)) {
                    spells += "_c "
                            + StringTable.getProperty("sm7")
                            + "^";
                }
                if ((currDObj.type == 9 && currDObj.level >= 4)) {
                    spells += "_c "
                            + StringTable.getProperty("sm8")
                            + "^";
                }
                // This entry shows for flag 16 or for object type 7, even without the flag.
                if ((currDObj.getParam(16) || (currDObj.type == 7))) {
                    spells += "_c "
                            + StringTable.getProperty("sm9")
                            + "^";
                }
                if ((currDObj.getParam(32768))) {
                    spells += "_c "
                            + StringTable.getProperty("sm10")
                            + "^";
                }
                if (currDObj.getParam(32)) {
                    spells += "_c "
                            + StringTable.getProperty("sm11")
                            + "^";
                }
                if (currDObj.getParam(16384)) {
                    spells += "_c "
                            + StringTable.getProperty("sm13")
                            + "^";
                }
                if (currDObj.getParam(2048)) {
                    spells += "_c "
                            + StringTable.getProperty("sm14")
                            + "^";
                }
                if (currDObj.getParam(8192)) {
                    spells += "_c "
                            + StringTable.getProperty("sm15")
                            + "^";
                }
                if (currDObj.type == 2 && currDObj.level >= 4) {
                    spells += "_c "
                            + StringTable.getProperty("sm16")
                            + "^";
                }
                {
                    setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                    // As with equipment, [7] is refreshed with the measured height before the
                    // overflow test uses it.
                    iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, spells, iElements[i][6], iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.TOP | Graphics.LEFT);
                    restoreClip(g);
                    if (iElements[i][7] > iElements[i][3]) {
                        int bheight = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][2],
                                iElements[i][1] + bheight,
                                Import.DD_ITEM_ZONE_SCROLL,
                                0);
                    }
                }
            }
            break;

            // Lists active effects, one "_d" entry per set bit of magicEffects, in a fixed order
            // independent of when each began.
            case 110: { // active magic effects
                String specialSpells = "";
                if ((0x400 & currDObj.magicEffects) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm2")
                            + "^";
                }
                if ((currDObj.magicEffects & 1) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm4")
                            + "^";
                }
                if ((currDObj.magicEffects & 2) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm5")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x10) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm8")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x80) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm10")
                            + "^";
                }
                if ((0x100 & currDObj.magicEffects) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm16")
                            + "^";
                }
                if ((currDObj.magicEffects & 4) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm18")
                            + "^";
                }
                if ((currDObj.magicEffects & 8) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm20")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x20) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm24")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x40) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm26")
                            + "^";
                }
                if ((currDObj.magicEffects & 0x800) != 0) {
                    specialSpells += "_d "
                            + StringTable.getProperty("sm29")
                            + "^";
                }
                {
                    setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
                    // Scrolling and thumb follow the same rule as the other lists: offset in [6]
                    // and measured height in [7].
                    iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, specialSpells, iElements[i][6], iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], Graphics.TOP | Graphics.LEFT);
                    restoreClip(g);
                    if (iElements[i][7] > iElements[i][3]) {
                        int bheight = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
                        Animation.drawFrame(
                                g,
                                iElements[i][0] + iElements[i][2],
                                iElements[i][1] + bheight,
                                Import.DD_ITEM_ZONE_SCROLL,
                                0);
                    }
                }
            }
            break;

            // Zero in [6] hides the element. Otherwise the overlay frame is [7] + [6], so the icon
            // follows the background frame.
            case 240:
            case 241:
            case 242:
            case 243:
                if (iElements[i][6] != 0) {
                    Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
                    Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), Import.DD_ICONS, iElements[i][7] + iElements[i][6]);
                }
            break;
            }
        }
    }

/*
 * Runs one frame of input handling for the open in-game dialog. It first steps the shared progress
 * and upgrade animations. It then uses iDialogType and the selected object currDObj to decide
 * whether the dialog is handled at all, and walks the iElements rows, reacting to stylus presses
 * and releases on each one. Buttons either change shared game state directly (Location.chest,
 * object state bytes, awards, spell targeting, Game.state) or call an init method that rebuilds
 * the element table for another dialog. The int result tells the caller what happened: 0 keeps
 * going, 2 is the value also returned when there is no dialog to process, and 3, 4, 240 to 243,
 * 245 and -1 come from specific buttons.
 */
/**
 * All dialog state lives in static fields, so only one dialog is handled at a time. The init
 * methods and processDialog share the same currDObj, iElements, iDialogType and shortTxt.
 */
    /**
     * Puts the spell target on the map cell under screen x at mid height. The loops bring i into
     * 0..mapWidth-1 and j into 0..mapHeight-1, so the mapIsoCoords lookups stay inside the array.
     * mapIsoCoords keeps x and y in alternating rows: row 2i holds the x and row 2i+1 the y for
     * column j. Half a cell is added to x.
     */
    private static void setMagicTarget(int x) {
        Location.iMagicI = (x + Location.scrollX - Location.cellWidthDiv2 + ((ScreenCanvas.height >> 1) + Location.scrollY << 1)) / Location.cellWidth;
        Location.iMagicJ = (((ScreenCanvas.height >> 1) + Location.scrollY << 1) - (x + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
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

    /**
     * Called once per frame. Every branch that calls an init method to open another dialog returns
     * at once instead of going on with the loop, because that init replaces the element rows being
     * iterated.
     */
    static int processDialog() {
        progressAnim.setNextFrame();
        progressEffectAnim.setNextFrame();
        upgradeEffectReadyAnim.setNextFrame();

        // No open dialog: the element rows are not touched at all.
        if (Dialog.iDialogType == 0) {
            return 2;
        }

        // A type 18 dialog about an objectType 3 object of group 1 is dropped as soon as the
        // object's low state byte becomes 12. Its buttons can then no longer act on that object.
        if ((currDObj != null) &&
            (currDObj.objectType == 3) &&
            (currDObj.group == 1) &&
            (currDObj.state & 0xff) == 12 &&
            (Dialog.iDialogType == 18)) {
            return 2;
        }

        // The listed dialog types are closed here when there is no object or its low state byte is
        // 6. This guard is what lets the later branches for types 5, 6, 7 and 11 read currDObj
        // without a null check.
        if ((currDObj == null) || (currDObj.state & 0xff) == 6) {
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
                case 18:
                case 19:
                    return 2; // no processed
                default:
                    break;
            }
        }

        // building in this state shows its own info dialog
        if ((Dialog.iDialogType == 5 || Dialog.iDialogType == 11) &&
            ((currDObj.state & 0xff) == 12 || (currDObj.state & 0xff) == 11)) {
            // Returns 0 right after replacing the dialog, so the rest of this frame never touches
            // the old element rows.
            initInfoDialog(currDObj, 20);
            return 0;
        }

        // first-time help message for the selected building type
        if (Dialog.iDialogType == 5 && Location.level != 17) {
            // Level 17 never gets these messages. Each building type owns one bit of
            // Location.showInfo, from 1 for type 32 up to 0x1000 for type 48. The message is shown
            // only while the bit is clear, and the bit is then set, so the help appears once per
            // type; types without a branch, such as 40 or 42, get none. Example: selecting type 35
            // while showInfo is 0x3 shows the help and leaves showInfo at 0xB.
            if (currDObj.type == 32 && (Location.showInfo & 1) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 1;
            } else if (currDObj.type == 33 && (Location.showInfo & 2) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 2;
            } else if (currDObj.type == 34 && (Location.showInfo & 4) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 4;
            } else if (currDObj.type == 35 && (Location.showInfo & 8) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 8;
            } else if (currDObj.type == 36 && (Location.showInfo & 0x10) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x10;
            } else if (currDObj.type == 37 && (Location.showInfo & 0x20) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x20;
            } else if (currDObj.type == 38 && (Location.showInfo & 0x40) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x40;
            } else if (currDObj.type == 39 && (Location.showInfo & 0x80) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x80;
            } else if (currDObj.type == 41 && (Location.showInfo & 0x100) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x100;
            } else if (currDObj.type == 43 && (Location.showInfo & 0x200) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x200;
            } else if (currDObj.type == 44 && (Location.showInfo & 0x400) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x400;
            } else if (currDObj.type == 46 && (Location.showInfo & 0x800) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x800;
            } else if (currDObj.type == 48 && (Location.showInfo & 0x1000) == 0) {
                KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type), Import.D_K_FACES, 0, true);
                Location.showInfo |= 0x1000;
            }
        }

        // check promotion and update this dialog
        if (Dialog.iDialogType == 11) {
            // Type 11 is rebuilt through initBuildingDialog on every call unless the low state
            // byte is 14 or 17. This branch does not return, so the element loop below then runs
            // over the rows the rebuild produced.
            if ((currDObj.state & 0xff) != 14 &&
                (currDObj.state & 0xff) != 17) {
                initBuildingDialog(currDObj);
            }
        } else if (Dialog.iDialogType == 6) {
            // The menu is handled only while the stylus is inside the iMenuX, iMenuY, iMenuW,
            // iMenuH rectangle. Outside it only the dialog's own rows react.
            if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                    iMenuX, iMenuY, 1, 1, iMenuW, iMenuH)) {
                final int result = processMenuBuildings();
                // 245 from the building menu goes straight to the caller. Any other result falls
                // through to the element loop.
                if (result == 245) {
                    return 245;
                }
            }
        } else if (Dialog.iDialogType == 7) {
            if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                    iMenuX, iMenuY, 1, 1, iMenuW, iMenuH)) {
                // When the research menu answers 2, the dialog for currDObj is opened again and
                // this frame ends.
                if (processMenuResearch() == 2) {
                    initDialog(currDObj);
                    return 0;
                }
            }
        }

        // award select update...
        if (Dialog.iDialogType == 10) {
            // An award dialog ends itself once its award is gone. -1 marks a removed kill award,
            // as set by buttons 47 and 55, and the current explore award's value is checked for
            // the same marker.
            if (Location.awardCurrentObject.award2KillThisObject == -1) {
                return 2;
            }
        } else if (Dialog.iDialogType == 9) {
            if (Location.award2ExploreValue[Location.award2ExploreCurrent] == -1) {
                return 2;
            }
        }

        // reset short text after the stylus was released
        if (Stylus.stLastState == 1 ||
            Stylus.stLastState == 2) {
            // Dialogs 6, 7 and 14 keep their message across releases. Every other type starts the
            // loop with an empty one.
            if (Dialog.iDialogType != 6 &&
                Dialog.iDialogType != 7 &&
                Dialog.iDialogType != 14) {
                shortTxt = "";
            }
        }


        // Rows are handled in table order, and several handlers return or zero the stylus states.
        // An earlier row therefore takes a release before any later row can see it.
        for (int i = 0; i < iElementCount; ++i) {
            final int[] eleArr = iElements[i];
            final int elemType = eleArr[4];
            // shortTxt is reassigned through getStatShortTxt for every row before that row's own
            // handling. A message written while handling one row then passes through the next
            // row's call before the frame ends.
            shortTxt = getStatShortTxt(eleArr);

            switch (elemType) {
                case 1: { // info button
                    // A release is a frame where stLastState is non-zero and stState is 0. The
                    // info variant depends on the dialog: 17 from the building menu (type 6), 16
                    // from types 13 and 14, and 12 from all others.
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            if (iDialogType == 6) {
                                initInfoDialog(currDObj, 17);
                            } else if (iDialogType != 14 && iDialogType != 13) {
                                initInfoDialog(currDObj, 12);
                            } else {
                                initInfoDialog(currDObj, 16);
                            }
                            Game.sm.play(5, 0);
                            return 0;
                        }

                        // While held over the button, [6] rises by one per frame up to 2. After
                        // release, or when the stylus leaves, it falls by one per frame, giving a
                        // short press animation instead of an on/off look.
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }
                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }
                    }
                    break;
                }

                case 2:
                case 21:
                case 22:
                case 46: { // close and back buttons
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            // Both stylus states are zeroed at once, so no later row in this loop,
                            // and nothing later in the frame, sees the same release again.
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            Game.sm.play(5, 0);

                            // 46 goes back to the buildings menu. 22 goes back to the magic dialog
                            // with the last spell message restored. 2 ends the dialog, and 21
                            // reopens the main dialog of currDObj.
                            if (elemType == 46) {
                                initMenuBuildings();
                                return 0;
                            }
                            if (elemType == 22) {
                                initMagicDialog(currDObj);
                                shortTxt = lastShortTxt;
                                return 0;
                            }
                            if (elemType == 2) {
                                // processing hints page 8-9 for awards
                                if (Location.level == 17 &&
                                    (Location.tmCureHint - 1 == 8 ||
                                     Location.tmCureHint - 1 == 9) &&
                                    (iDialogType == 10 || iDialogType == 9)) {
                                    Location.tmStartHintProcess();
                                }

                                // An explore award left at 0 gold is deleted when its dialog is
                                // left, so no empty award stays in the list.
                                if (iDialogType == 9 &&
                                    Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                    Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                }
                                // Same result as the early exits at the top of the method.
                                return 2;
                            }
                            initDialog(currDObj);
                            return 0;
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }

                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }

                    }
                    break;
                }

                case 3:
                case 4: {
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        // Rows 3 and 4 only show the pressed look while held. On release they hand
                        // their own type back as the result, and the caller acts on it.
                        eleArr[6] = (Stylus.stState == 0) ? 0 : 1;
                        if (Stylus.stState == 0 &&
                            Stylus.stLastState != 0) {
                            Game.sm.play(5, 0);
                            if (elemType == 3) {
                                return 3;
                            }
                            if (elemType == 4) {
                                return 4;
                            }
                        }
                    } else {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 5: { // scroll the map to the object
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            // Only records the target in Location.scrollToGameObject. The dialog
                            // stays open and the loop carries on with the next rows.
                            Location.scrollToGameObject = currDObj;
                            Game.sm.play(5, 0);
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }
                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }
                    }
                    break;
                }

                case 34: { // blacksmith weapon upgrade
                    // The price comes from the table entry for the current weapon level, so level
                    // 1 uses index 0. With any library level the price drops to 95 percent in
                    // integer arithmetic: 150 becomes 142 and 200 becomes 190.
                    int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
                    if (Location.libraryGlobalLevel > 0) {
                        cost = cost * 95 / 100;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            eleArr[6] = 0;
                            // A purchase needs all of these: the weapon level is not above the
                            // building level and is below 4, the low state byte is 7, no order is
                            // pending in the second state byte, and the chest covers the price.
                            // The gold is taken at once.
                            if (currDObj.weaponLevel <= currDObj.level &&
                                currDObj.weaponLevel < 4 &&
                                (currDObj.state & 0xff) == 7 &&
                                (currDObj.state & 0xff00) == 0 && cost <= Location.chest) {
                                // Clears the second state byte and writes 3 into it, leaving the
                                // low state byte at 7 and the upper bits unchanged.
                                currDObj.state = currDObj.state & ~0xff00 | 0x300;
                                Location.chest -= cost;
                            } else if (currDObj.weaponLevel > currDObj.level &&
                                       currDObj.level < currDObj.maxLevel) {
                                shortTxt = StringTable.getProperty("shortTxtNeedUpgradeBsmith");
                            } else if (cost > Location.chest) {
                                shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }

                    // After the hit handling, the look is forced to 2 unless the upgrade could be
                    // bought right now. This overrides the pressed look set just above.
                    if (currDObj.weaponLevel <= currDObj.level && Location.chest >= cost &&
                        (currDObj.state & 0xff00) != 1024 &&
                        (currDObj.state & 0xff) == 7) {
                        break;
                    }
                    eleArr[6] = 2;
                    break;
                }

                case 35: { // blacksmith armor upgrade
                    // Same flow as the weapon upgrade, but with the armor level, the armor price
                    // table and order 0x400 in the second state byte.
                    int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
                    if (Location.libraryGlobalLevel > 0) {
                        cost = cost * 95 / 100;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            eleArr[6] = 0;
                            if (currDObj.armorLevel <= currDObj.level &&
                                currDObj.armorLevel < 4 &&
                                (currDObj.state & 0xff) == 7 &&
                                (currDObj.state & 0xff00) == 0 && cost <= Location.chest) {
                                currDObj.state = currDObj.state & ~0xff00 | 0x400;
                                Location.chest -= cost;
                                Main.out("DIALOG: UPGRADE_ARMOR");
                            } else if (currDObj.armorLevel > currDObj.level &&
                                       currDObj.level < currDObj.maxLevel) {
                                shortTxt = StringTable.getProperty("shortTxtNeedUpgradeBsmith");
                            } else if (cost > Location.chest) {
                                shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }

                    // Disabled unless the armor level is within the building level, the chest
                    // covers the price, the second state byte is not 768 and the low state byte is
                    // 7.
                    if (currDObj.armorLevel <= currDObj.level && Location.chest >= cost &&
                        (currDObj.state & 0xff00) != 768 &&
                        (currDObj.state & 0xff) == 7) {
                        break;
                    }
                    eleArr[6] = 2;
                    break;
                }

                case 42: { // building upgrade
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3]) &&
                        (currDObj.state & 0xf) != 15) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0 &&
                            currDObj.level < currDObj.maxLevel) {
                            Game.sm.play(5, 0);
                            final int cost = GameDialog.getCostBuildingUpgrade(currDObj);
                            if (GameDialog.isPosibleUpgrade(currDObj) && cost <= Location.chest) {
                                // Low state bytes 18 and 15 block the purchase. A successful
                                // purchase sets the low byte to 0x12, which is 18, so a further
                                // press cannot charge again while that upgrade is under way.
                                if ((currDObj.state & 0xff) != 18 &&
                                    (currDObj.state & 0xff) != 15) {
                                    Location.chest -= GameDialog.getCostBuildingUpgrade(currDObj);
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    // lifeMax is set from the stability for the current type and
                                    // level. Only the low byte is then replaced; any order in the
                                    // second byte stays.
                                    currDObj.lifeMax = GameDialog.getStabilityBuildingUpgrade(currDObj.type, currDObj.level);
                                    currDObj.state = currDObj.state & ~0xff | 0x12;
                                    // stDoubleTap is cleared along with the stylus states, and 0
                                    // is returned, so no other row handles this tap.
                                    Stylus.stDoubleTap = false;
                                    if (currDObj.type == 32 && Location.tmCureHint == 11) {
                                        Location.tmPerformedHint(11);
                                    }
                                    return 0;
                                }
                            } else if (!GameDialog.isPosibleUpgrade(currDObj)) {
                                shortTxt = GameDialog.shortTxt;
                            } else {
                                shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 16:
                case 17:
                case 18: { // magic, dismiss/destroy and award buttons
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            if (elemType == 18) {
                                // The award button refuses types 51 to 53 and low state bytes 12,
                                // 6 and 11. The object is added to awards2Kill only when find does
                                // not already return it, so repeated presses never duplicate the
                                // entry. awardIsExplore is cleared so that the award rows work on
                                // the kill award.
                                if (currDObj.type != 51 &&
                                    currDObj.type != 52 &&
                                    currDObj.type != 53 &&
                                    (currDObj.state & 0xff) != 12 &&
                                    (currDObj.state & 0xff) != 6 &&
                                    (currDObj.state & 0xff) != 11 &&
                                    (currDObj.state & 0xff) != 1048576) {
                                    Location.awardCurrentObject = currDObj;
                                    if (Location.awards2Kill.find(Location.awardCurrentObject) == null) {
                                        Location.awards2Kill.add(Location.awardCurrentObject);
                                    }
                                    Location.awardIsExplore = false;
                                    initAwardDialog();
                                    Game.state = 22;
                                    Main.out("SET AWARD ATACK DIALOG SET... size: " + Location.awards2Kill.length());
                                }
                            } else if (elemType == 16) {
                                // On level 17 the magic dialog stays locked until tmCureHint
                                // passes 13.
                                if (Location.level != 17 || Location.tmCureHint > 13) {
                                    initMagicDialog(currDObj);
                                }
                            } else if (elemType == 17 && Location.castle != null) {
                                if (currDObj.objectType == 1 &&
                                    currDObj.group == Location.castle.group &&
                                    currDObj.action != 53) {
                                    initDialogQuest(GameDialog.getTypeName(currDObj.type), 19, StringTable.getProperty("iQstDism"), 240, 241, false);
                                    Game.sm.play(5, 0);
                                } else if (currDObj.objectType == 3 &&
                                           currDObj.group == Location.castle.group) {
                                    initDialogQuest(GameDialog.getTypeName(currDObj.type), 18, StringTable.getProperty("iQstDstr"), 240, 241, false);
                                }
                            }
                            // Any release over these rows returns 0, even when none of the
                            // conditions above matched.
                            return 0;
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] > 0) {
                                eleArr[6]--;
                            }
                        } else {
                            if (eleArr[6] < 2) {
                                eleArr[6]++;
                            }
                        }
                    } else {
                        if (eleArr[6] > 0) {
                            eleArr[6]--;
                        }
                    }
                    break;
                }

                case 25:
                case 27: { // recruit a hero
                    // Row 27 on a type 33 building is skipped before the hit test while both the
                    // crypta and agrella global levels are 0. It then never reacts and never shows
                    // a press.
                    if (elemType == 27 &&
                        currDObj.type == 33 &&
                        Location.cryptaGlobalLevel == 0 &&
                        Location.agrellaGlobalLevel == 0) {
                        break;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;

                            eleArr[6] = 0;

                            // Checks run in order and stop at the first failure: the global hero
                            // cap, then this building's own cap, then its state. A recruit needs
                            // low state byte 7, 15, 16, 18 or 19 and no pending order; a state
                            // failure shows no message.
                            if (Location.iHeroesPresent >= Location.iHeroesMaxPresent) {
                                shortTxt = StringTable.getProperty("shortTxtMaxHeroes");
                            } else if (currDObj.unitCount >= currDObj.unitCountMax) {
                                shortTxt = StringTable.getProperty("shortTxtMaxGuildHeroes");
                            } else if (((currDObj.state & 0xff) == 7 ||
                                        (currDObj.state & 0xff) == 16 ||
                                        (currDObj.state & 0xff) == 15 ||
                                        (currDObj.state & 0xff) == 19 ||
                                        (currDObj.state & 0xff) == 18) &&
                                       (currDObj.state & 0xff00) == 0 &&
                                       currDObj.unitCount < currDObj.unitCountMax) {
                                // Row 25 pays the normal recruit price and queues order 256; row
                                // 27 pays the alternative price and queues order 512. For example,
                                // price 300 with chest 500 leaves 200, and price 300 with chest
                                // 250 reports 50 missing.
                                final int price = ((elemType == 25) ?
                                        GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type));
                                if (Location.chest >= price) {
                                    Location.chest -= price;
                                    currDObj.state = currDObj.state & ~0xff00 | (elemType == 25 ? 256 : 512);
                                    if (currDObj.type == 33) {
                                        Location.tmPerformedHint(6);
                                    }
                                } else {
                                    shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (price - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                                }
                            }
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else if (eleArr[6] > 0) {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 37:
                case 39: { // research menu buttons
                    // The look is set to 2 from the object's level and its getParam flags: 256 and
                    // 2 at level 1, 512 at level 2 and 1024 at level 3 for row 37, and the longer
                    // flag sets for row 39.
                    if (elemType == 37) {
                        if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2) ||
                            currDObj.level == 2 && currDObj.getParam(512) ||
                            currDObj.level == 3 && currDObj.getParam(1024)) {
                            eleArr[6] = 2;
                        }
                    } else {
                        if (currDObj.level == 1 && currDObj.getParam(32) && currDObj.getParam(2048) && currDObj.getParam(4096) ||
                            currDObj.level == 2 && currDObj.getParam(8192) && currDObj.getParam(16384) && currDObj.getParam(32768)) {
                            eleArr[6] = 2;
                        }
                    }
                    // disabled while a research is in progress
                    if ((currDObj.state & 0xff00) >= 4096 &&
                        (currDObj.state & 0xff00) <= 6400) {
                        eleArr[6] = 2;
                        break;
                    }
                    // Outside a running research, a look of 2 is set back to normal here, before
                    // the hit test.
                    if (eleArr[6] == 2) {
                        eleArr[6] = 0;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        if (Stylus.stLastState != 0 &&
                            Stylus.stState == 0) {
                            Game.sm.play(5, 0);
                            Stylus.stState = 0;
                            Stylus.stLastState = 0;
                            // Opens the research menu, which replaces the rows, so the method
                            // returns at once.
                            initMenuResearch();
                            return 0;
                        }
                        if (Stylus.stState == 0) {
                            if (eleArr[6] == 1) {
                                eleArr[6] = 0;
                            }
                        } else if (eleArr[6] == 0) {
                            eleArr[6] = 1;
                        }
                    } else {
                        eleArr[6] = 0;
                    }
                    break;
                }

                case 23: { // drag scrolling of a list
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3]) &&
                        Stylus.stState != 0) {
                        // The list moves by the stylus movement since the previous frame, and [6]
                        // is the offset. The first clamp keeps it at or below 0, the second at or
                        // above height minus content height. Example: height 100, content 250,
                        // offset -120 and drag -50 give -170, raised to -150.
                        final int deltaY = Stylus.stY - Stylus.stLastY;
                        final int startY = eleArr[6];
                        final int featureH = eleArr[7];
                        final int height = eleArr[3];

                        int val = startY + deltaY;
                        if (val > 0) {
                            val = 0;
                        }

                        // When the content is shorter than the row, max is positive. The offset is
                        // then set to max after the first clamp: height 100 and content 60 give
                        // 40.
                        final int max = height - featureH;
                        if (val < max) {
                            val = max;
                        }

                        eleArr[6] = val;
                    }
                    break;
                }

                case 108:
                case 109:
                case 110: { // drag scrolling of a list
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3]) &&
                        Stylus.stState != 0) {
                        final int deltaY = Stylus.stY - Stylus.stLastY;
                        // These rows add the movement first and clamp afterwards; the upper limit
                        // of 0 is applied last, so short content ends at 0. Example: height 100,
                        // content 250, offset -140 and drag -20 give -160; since 100 - (-160) =
                        // 260 > 250, the offset becomes -150.
                        final int startY = eleArr[6] += deltaY;
                        final int height = eleArr[3];
                        final int featureH = eleArr[7];
                        if (height - startY > featureH) {
                            eleArr[6] = height - featureH;
                        }
                        if (eleArr[6] > 0) {
                            eleArr[6] = 0;
                        }
                    }
                    break;
                }

                case 45: { // market day
                    // The market day row reacts only while flag 256 of the object is set, and
                    // keeps its look unchanged otherwise.
                    if (currDObj.getParam(256)) {
                        if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                                eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                            if (Stylus.stLastState != 0 &&
                                Stylus.stState == 0) {
                                Game.sm.play(5, 0);
                                // -1 means no market day is running. A press starts a count of
                                // 1200 and adds level*30*(level+1)+90 gold to taxGold, doubled
                                // when an elf bungalow exists. Level 1 gives 150, or 300 doubled,
                                // and level 2 gives 270. A press while the count runs only plays
                                // the sound.
                                if (currDObj.marketDayProgress == -1) {
                                    currDObj.marketDayProgress = 1200;
                                    int addTax = currDObj.level * 30 * (currDObj.level + 1) + 90;
                                    if (Location.iElfBungalowPresent > 0) {
                                        addTax <<= 1;
                                    }
                                    currDObj.taxGold += addTax;
                                }
                            }
                            if (Stylus.stState == 0) {
                                if (eleArr[6] == 1) {
                                    eleArr[6] = 0;
                                }
                            } else if (eleArr[6] == 0) {
                                eleArr[6] = 1;
                            }
                        } else {
                            eleArr[6] = 0;
                        }
                    }
                    break;
                }

                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 71:
                case 72:
                case 73: { // spells cast on the selected unit
                    // Each spell row maps its element type to a spell id, and bit 0 of
                    // getMagicKeyState says whether the spell can be cast now. The extra flag
                    // passed is true only for a type 85 target that carries magic effect bit
                    // 0x1000.
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 &&
                        Stylus.stState == 0 &&
                        Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        if ((getMagicKeyState(magicID, (currDObj != null) && (currDObj.type == 85) && ((currDObj.magicEffects & 0x1000) != 0)) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[magicID]) {
                                if (currDObj != null) {
                                    if (currDObj.objectType == 2 ||
                                        currDObj.objectType == 1 ||
                                        currDObj.objectType == 4) {
                                        // Dead targets are refused except by rows 69 and 66.
                                        // continue jumps to the next row, which also skips the
                                        // lastShortTxt and selection updates at the end of this
                                        // case.
                                        if (elemType != 69 && elemType != 66 &&
                                            Script.isObjectIsDead(currDObj)) {
                                            if (currDObj.state != 10) {
                                                shortTxt = StringTable.getProperty("shortTxtDeadGoal");
                                            }
                                            continue;
                                        }
                                        Stylus.stState = 0;
                                        Stylus.stLastState = 0;
                                        // Gold is taken only when useMagicOnUnit reports success,
                                        // so a failed cast costs nothing. Targets whose objectType
                                        // is not 1, 2 or 4 are ignored without a message.
                                        if (Location.useMagicOnUnit(currDObj, null, magicID)) {
                                            Location.chest -= COST_USER_MAGIC[magicID];
                                            KDialog.achMagicCheck(magicID, 1);
                                        }
                                    }
                                } else {
                                    shortTxt = StringTable.getProperty("shortChooseGoal");
                                }
                            } else {
                                shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                            }
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtMagicUnavailable");
                        }

                        // Every press is recorded. lastShortTxt keeps the message for the type 22
                        // back row, and iSelectedUserMagic marks the spell as chosen, which the
                        // field spells use to tell a first press from a second.
                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }

                    break;
                }

                case 70: {
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 &&
                        Stylus.stState == 0 &&
                        Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        if ((getMagicKeyState(magicID, false) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[magicID]) {
                                Stylus.stState = 0;
                                Stylus.stLastState = 0;
                                // Row 70 works in two presses and takes no gold here. The first
                                // press only selects the spell and places a marker. A second press
                                // of the same spell targets the cell under the screen centre and
                                // switches Game.state to 27.
                                if (Location.iSelectedUserMagic == magicID) {
                                    // map cell at the screen centre
                                    setMagicTarget(ScreenCanvas.width >> 1);

                                    Game.state = 27;
                                } else {
                                    // All four coordinates are first set to -1 and then recomputed
                                    // for the cell two thirds across the screen at mid height,
                                    // where the marker appears. Same example with x at 160: X =
                                    // 144, i = (144 + 320) / 32 = 14 and j = (320 - 144) / 32 = 5.
                                    Location.iMagicY = Location.iMagicX = Location.iMagicJ = Location.iMagicI = -1;
                                    shortTxt = StringTable.getProperty("shortTxtChooseDarkArea");
                                    // map cell at two thirds of the screen width
                                    setMagicTarget(ScreenCanvas.width * 2 / 3);
                                }
                            } else {
                                shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                            }
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtMagicUnavailable");
                        }

                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }

                    break;
                }

                case 74: {
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 &&
                        Stylus.stState == 0 &&
                        Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        if ((getMagicKeyState(magicID, false) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[magicID]) {
                                // Row 74 casts on an area through useMagicInField with 10 as the
                                // last argument. If a unit is selected and the spell was already
                                // chosen, it charges and targets the unit's cell. If no unit is
                                // selected and the spell was already chosen, it charges and uses
                                // the iMagic coordinates kept from earlier presses.
                                if (currDObj == null) {
                                    shortTxt = StringTable.getProperty("shortTxtChooseArea");
                                }

                                if ((currDObj != null) &&
                                    (currDObj.objectType == 2 ||
                                     currDObj.objectType == 1 || currDObj.objectType == 4)) {
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    if (Location.iSelectedUserMagic == magicID) {
                                        Location.chest -= COST_USER_MAGIC[magicID];
                                        Location.iMagicI = currDObj.I;
                                        Location.iMagicJ = currDObj.J;
                                        Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
                                        Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
                                        Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                        KDialog.achMagicCheck(magicID, 1);
                                    }
                                } else if ((currDObj == null) && (Location.iSelectedUserMagic == magicID)) {
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    if (Location.iSelectedUserMagic == magicID) {
                                        Location.chest -= COST_USER_MAGIC[magicID];
                                        Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
                                        KDialog.achMagicCheck(magicID, 1);
                                        shortTxt = StringTable.getProperty("shortTxtChooseArea");
                                    }
                                }
                            } else {
                                shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                            }
                        } else {
                            shortTxt = StringTable.getProperty("shortTxtMagicUnavailable");
                        }

                        // On the first press for this spell, the target is placed on the cell two
                        // thirds across the screen, as for row 70. The next press with no unit
                        // selected then casts there.
                        if (Location.iSelectedUserMagic != magicID) {
                            setMagicTarget(ScreenCanvas.width * 2 / 3);
                        }

                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }

                    break;
                }

                case 75: {
                    final int magicID = getMagicIdSelected(elemType);

                    if (Stylus.stLastState != 0 && Stylus.stState == 0 && Game.collisionDetector(Stylus.stX, Stylus.stY, eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        Game.sm.play(5, 0);
                        // Row 75 zeroes the stylus states on any release over it. Its gold check,
                        // cast and charge all use spell index 11.
                        Stylus.stState = 0;
                        Stylus.stLastState = 0;
                        if ((getMagicKeyState(magicID, false) & 1) != 0) {
                            if (Location.chest >= COST_USER_MAGIC[11]) {
                                // A press without the spell already chosen only selects it and
                                // shows the charge hint. Gold is taken and the message cleared
                                // only when the spell was chosen and useMagicOnUnit succeeds.
                                if (Location.iSelectedUserMagic == magicID && Location.useMagicOnUnit(currDObj, null, 11)) {
                                    Location.chest -= COST_USER_MAGIC[11];
                                    shortTxt = "";
                                    KDialog.achMagicCheck(11, 1);
                                } else {
                                    shortTxt = StringTable.getProperty("shortUseSCharge");
                                }
                            } else {
                                shortTxt = StringTable.getProperty("shortTxtNoGold") + " " + (COST_USER_MAGIC[magicID] - Location.chest) + " " + StringTable.getProperty("shortTxtGold");
                            }
                        } else {
                            // When the spell cannot be cast, the message depends on the wizard
                            // global level: below 3 it is unavailable, and from 3 on it is still
                            // working.
                            if (Location.wizardGlobalLevel < 3) {
                                shortTxt = StringTable.getProperty("shortTxtMagicUnavailable");
                            } else {
                                shortTxt = StringTable.getProperty("shortTxtMagicStillWorking");
                            }
                        }
                        lastShortTxt = shortTxt;
                        Location.iSelectedUserMagic = magicID;
                    }
                    break;
                }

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
                case 243: { // plain buttons
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY,
                            eleArr[0], eleArr[1], 1, 1, eleArr[2], eleArr[3])) {
                        // Plain rows show the pressed look while held and act on release. Rows 240
                        // and 242 use sound 3, 241 and 243 use sound 4, and the rest use sound 5.
                        eleArr[6] = (Stylus.stState == 0) ? 0 : 1;
                        if (Stylus.stState == 0 &&
                            Stylus.stLastState != 0) {
                            if (elemType == 240 || elemType == 242) {
                                Game.sm.play(3, 0);
                            } else if (elemType == 241 || elemType == 243) {
                                Game.sm.play(4, 0);
                            } else {
                                Game.sm.play(5, 0);
                            }

                            // Rows that open another dialog return 0 at once. Rows that only
                            // change values use continue and move straight to the next element
                            // row.
                            switch (elemType) {
                                case 13:
                                    initHeroStatsDialog(currDObj, 0);
                                    return 0;
                                case 14:
                                    initHeroStatsDialog(currDObj, 1);
                                    return 0;
                                case 15:
                                    initHeroStatsDialog(currDObj, 2);
                                    return 0;
                                case 28: {
                                    // a second press closes the opened objects dialog
                                    if (iObjDialogType == 0 && fObjectsDialogEnable) {
                                        fObjectsDialogEnable = false;
                                        continue;
                                    }
                                    initObjectsDialog(0);
                                    continue;
                                }
                                case 29: {
                                    if (iObjDialogType == 1 && fObjectsDialogEnable) {
                                        fObjectsDialogEnable = false;
                                        continue;
                                    }
                                    initObjectsDialog(1);
                                    continue;
                                }
                                case 111: {
                                    if (iObjDialogType == 5 && fObjectsDialogEnable) {
                                        fObjectsDialogEnable = false;
                                        continue;
                                    }
                                    initObjectsDialog(5);
                                    continue;
                                }
                                case 43: {
                                    Stylus.stState = 0;
                                    Stylus.stLastState = 0;
                                    initMenuBuildings();
                                    // Also reports hint 3 as performed before the menu takes over.
                                    Location.tmPerformedHint(3);
                                    return 0;
                                }
                                case 57: {
                                    // The default attack award goes up in steps of 100 only while
                                    // the chest could pay the raised amount: a chest of 250 allows
                                    // 100 to become 200 but not 300. It goes down only from 100 or
                                    // more, so it never drops below 0, and no gold moves here.
                                    if (Location.chest >= Location.awardAttackDefault + 100) {
                                        Location.awardAttackDefault += 100;
                                    }
                                    continue;
                                }
                                case 58: {
                                    if (Location.awardAttackDefault >= 100) {
                                        Location.awardAttackDefault -= 100;
                                    }
                                    continue;
                                }
                                case 47:
                                case 55: {
                                    // remove the current award, the gold is returned only for 47
                                    if (Location.awardIsExplore) {
                                        if (elemType == 47) {
                                            Location.chest += Location.award2ExploreValue[Location.award2ExploreCurrent];
                                        }
                                        Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                    } else {
                                        if (elemType == 47) {
                                            Location.chest += Location.awardCurrentObject.award2KillThisObject;
                                        }
                                        Location.awardCurrentObject.award2KillThisObject = -1;
                                        Location.awards2Kill.del(Location.awardCurrentObject);
                                        Location.awardCurrentObject = null;
                                    }

                                    // The tap is used up by clearing stDoubleTap. A kill award
                                    // also loses its awardCurrentObject link, so the award dialogs
                                    // no longer point at that object.
                                    Stylus.stDoubleTap = false;

                                    return 2;
                                }
                                case 48: {
                                    initAwardsMainDialog();
                                    return 0;
                                }
                                case 49: {
                                    Game.state = 24;
                                    continue;
                                }
                                case 50: {
                                    // On level 17 the explore award screen is blocked with -1
                                    // while tmCureHint is below 9 or an explore award already
                                    // exists. Otherwise Game.state becomes 25.
                                    if (Location.level == 17 &&
                                        (Location.tmCureHint < 9 || Location.award2ExploreSize >= 1)) {
                                        return -1;
                                    }
                                    Game.state = 25;
                                    continue;
                                }
                                case 52: {
                                    // Rows 52 and 53 move gold in steps of 100 between the chest
                                    // and the current kill or explore award. 52 acts only when the
                                    // chest has 100 and 53 only when the award has 100, so neither
                                    // goes negative. Example: award 300 and chest 50: 52 does
                                    // nothing, and 53 leaves award 200 and chest 150.
                                    if (Location.awardIsExplore) {
                                        if (Location.chest >= 100) {
                                            Location.award2ExploreValue[Location.award2ExploreCurrent] += 100;
                                            Location.chest -= 100;
                                        }
                                    } else {
                                        if (Location.chest >= 100) {
                                            Location.awardCurrentObject.award2KillThisObject += 100;
                                            Location.chest -= 100;
                                        }
                                    }
                                    continue;
                                }
                                case 53: {
                                    if (Location.awardIsExplore) {
                                        if (Location.award2ExploreValue[Location.award2ExploreCurrent] >= 100) {
                                            Location.award2ExploreValue[Location.award2ExploreCurrent] -= 100;
                                            Location.chest += 100;
                                        }
                                    } else {
                                        if (Location.awardCurrentObject.award2KillThisObject >= 100) {
                                            Location.awardCurrentObject.award2KillThisObject -= 100;
                                            Location.chest += 100;
                                        }
                                    }
                                    continue;
                                }
                                case 54: {
                                    if (Location.awardIsExplore) {
                                        // The object list is filled for the award before it opens:
                                        // list type 4 for an explore award, 3 for a kill award.
                                        getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
                                        initObjectsDialog(4);
                                    } else {
                                        getListObjectsOnAwardsKill(Location.awardCurrentObject);
                                        initObjectsDialog(3);
                                    }
                                    return 0;
                                }
                                case 60: {
                                    if (Location.chest >= Location.awardExploreDefault + 100) {
                                        Location.awardExploreDefault += 100;
                                    }
                                    continue;
                                }
                                case 61: {
                                    if (Location.awardExploreDefault >= 100) {
                                        Location.awardExploreDefault -= 100;
                                    }
                                    continue;
                                }
                                case 62: {
                                    // processing hints page 8-9 for awards
                                    if (Location.level == 17 &&
                                        (Location.tmCureHint - 1 == 8 || Location.tmCureHint - 1 == 9) &&
                                        (iDialogType == 10 ||
                                         iDialogType == 9)) {
                                        Location.tmStartHintProcess();
                                    }

                                    // Kill awards always play sound 7 on leaving. An explore award
                                    // at 0 is deleted instead, and any other explore award plays
                                    // sound 7.
                                    if (iDialogType == 10) {
                                        Game.sm.play(7, 0);
                                    } else if (iDialogType == 9) {
                                        if (Location.award2ExploreValue[Location.award2ExploreCurrent] == 0) {
                                            Location.deleteAward2Explore(Location.award2ExploreCurrent);
                                        } else {
                                            Game.sm.play(7, 0);
                                        }
                                    }
                                    return 2;
                                }
                                case 80: {
                                    // Rows 80 and 83 only show their explanation. Rows 81 and 82
                                    // change minGoldDelivery, and 84 and 85 change
                                    // minGoldCollecting, in steps of 25 kept within 0..1000: 990 +
                                    // 25 is capped at 1000, and 10 - 25 becomes 0.
                                    shortTxt = StringTable.getProperty("shortTxtMinDelivery");
                                    continue;
                                }
                                case 81: {
                                    currDObj.minGoldDelivery += 25;
                                    if (currDObj.minGoldDelivery > 1000) {
                                        currDObj.minGoldDelivery = 1000;
                                    }
                                    shortTxt = StringTable.getProperty("shortTxtMinDelivery");
                                    continue;
                                }
                                case 82: {
                                    currDObj.minGoldDelivery -= 25;
                                    if (currDObj.minGoldDelivery < 0) {
                                        currDObj.minGoldDelivery = 0;
                                    }
                                    shortTxt = StringTable.getProperty("shortTxtMinDelivery");
                                    continue;
                                }
                                case 83: {
                                    shortTxt = StringTable.getProperty("shortTxtMinCollecting");
                                    continue;
                                }
                                case 84: {
                                    currDObj.minGoldCollecting += 25;
                                    if (currDObj.minGoldCollecting > 1000) {
                                        currDObj.minGoldCollecting = 1000;
                                    }
                                    shortTxt = StringTable.getProperty("shortTxtMinCollecting");
                                    continue;
                                }
                                case 85: {
                                    currDObj.minGoldCollecting -= 25;
                                    if (currDObj.minGoldCollecting < 0) {
                                        currDObj.minGoldCollecting = 0;
                                    }
                                    shortTxt = StringTable.getProperty("shortTxtMinCollecting");
                                    continue;
                                }
                                case 240:
                                    // The question answer rows hand their own code to the caller.
                                    return 240;
                                case 241:
                                    return 241;
                                case 242:
                                    return 242;
                                case 243:
                                    return 243;
                                default:
                                    continue;
                            }
                        }
                    } else {
                        // Leaving the row resets its look to normal.
                        eleArr[6] = 0;
                    }
                    break;
                }

                default:
                    break;
            } // end switch
        }

        // No row took a deciding action this frame, so the dialog stays as it is.
        return 0;
    }

	
	
	
	/**
	 * Lays out the panel and picks the data source for the given type; an unknown type closes the
	 * dialog.
	 */
	public static void initObjectsDialog(int _iOBJType) {
		if (lstObjectsDialog == null) {
			lstObjectsDialog = new ListItem();
		}
		else {
			// The list is kept for new types 2 and 3, or when the previous type was 4, so entries
			// filled before this call survive; otherwise it is emptied.
			if (_iOBJType==2 || _iOBJType==3 || iObjDialogType==4) { }
			else	lstObjectsDialog.clear();
		}
		
		// Width is 1.75 times the key menu width, e.g. iKeyMenuW 40 gives 80 - 10 = 70.
		iObjDialogW = (iKeyMenuW<<1) - (iKeyMenuW>>2);
		iObjDialogH = ScreenCanvas.height-iKeyMenuH-iKeyCastleH;
		iObjDialogX = ScreenCanvas.width-iObjDialogW;
		iObjDialogY = iKeyMenuH;
		
		iObjDialogSelectorH = Animation.getHeight(Import.OD_BG_TILE_SELECT, 0);
		// Each opening starts scrolled to the top with nothing selected.
		iObjDialogPos = 0;
		
		DObjDialogSelected = null;
		
		if (_iOBJType==5) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = currDObj;
			fObjectsDialogEnable = true;
		}

		else if (_iOBJType==0) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = currDObj;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==1) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = currDObj;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==2) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = null;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==3) {
			iObjDialogType = _iOBJType;
			// Type 3 is anchored to the award object, whose state later decides when the dialog
			// closes.
			DObjDialogMainObject = Location.awardCurrentObject;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==4) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = null;
			fObjectsDialogEnable = true;
		}
		else {
			iObjDialogType = -1;
			DObjDialogMainObject = null;
			fObjectsDialogEnable = false;
		}
	}
	/**
	 * Draws the background, then the visible rows, then the borders over the row edges, and last
	 * the scroll thumb outside the clip.
	 */
	public static void drawObjectsDialog(Graphics g) {
		if (!fObjectsDialogEnable)	return;
		setClip(g, 0, iObjDialogY, ScreenCanvas.width, iObjDialogH);
		
		final int tileW = Animation.getWidth(Import.OD_BG_TILE, 0);
		final int tileH = Animation.getHeight(Import.OD_BG_TILE, 0);
		final int overlapW = Animation.getHeight(Import.OD_BG_TILE, 1);
		for (int y = iObjDialogY; y < iObjDialogY+iObjDialogH; y += tileH) {
			for (int x = iObjDialogX; x < iObjDialogX+iObjDialogW; x += tileW) {
				Animation.drawFrame(g, x, y, Import.OD_BG_TILE, 0);
			}
		}
		final int selTileH = Animation.getHeight(Import.OD_BG_TILE_SELECT, 1);
		
		DynamicObject ds = null;
		
		ListItem staticObjectsList = null;
		int listItemsLength = 0;
		
		// The row count comes from the source matching the type: unitCount for type 1, otherwise
		// the length of the list being shown.
		if (iObjDialogType==1) {
			listItemsLength = DObjDialogMainObject.unitCount;
		}
		if (iObjDialogType==0) {
			staticObjectsList = DObjDialogMainObject.lstGuest;
			listItemsLength = staticObjectsList.length();			
		}
		if (iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4) {
			staticObjectsList = lstObjectsDialog;
			listItemsLength = staticObjectsList.length();
		}
		if (iObjDialogType==5) {
			staticObjectsList = lstObjectsDialog;
			listItemsLength = staticObjectsList.length();
		}
		
		
		if (listItemsLength==0) { }
		else {
			// An overflowing list is clamped so pos stays between iObjDialogH minus the total
			// height and 0; e.g. panel 100 with 5 rows of 30 allows -50 to 0. A short list is
			// centred instead: 2 rows give (100-60)>>1 = 20.
			if (iObjDialogH < listItemsLength*iObjDialogSelectorH) {
				if (iObjDialogPos>0)	iObjDialogPos = 0;
				if (iObjDialogPos<iObjDialogH - listItemsLength*iObjDialogSelectorH)
					iObjDialogPos = iObjDialogH - listItemsLength*iObjDialogSelectorH;
			}
			else iObjDialogPos = (iObjDialogH - listItemsLength*iObjDialogSelectorH)>>1;			
			
			
			int iCYPos = iObjDialogY+iObjDialogPos;
			
			final int selTileW = Animation.getWidth(Import.OD_BG_TILE_SELECT, 0);
			ds=null;
			
			// Every entry is visited, even off-screen ones, because the list cursor and iCYPos
			// must advance once per row.
			for (int i=0; i<listItemsLength; i++) {
				if (iObjDialogType==1) { ds = DObjDialogMainObject.members[i]; }
				if (iObjDialogType==0 || iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4 || iObjDialogType==5) {
					ds = (DynamicObject)staticObjectsList.getValue();
					staticObjectsList = staticObjectsList.next();
				}
				// Rows wholly outside the panel are skipped but still take up their height.
				if ((iCYPos+iObjDialogSelectorH < iObjDialogY) || iCYPos >= iObjDialogY+iObjDialogH) {
					iCYPos += iObjDialogSelectorH; continue;
				}
				
				if (ds==null || ds.type==-1)	{ iCYPos += iObjDialogSelectorH; continue; }
				// The selected row gets a highlight strip: frame 0 for the first tile, frame 1
				// repeated to the right edge.
				if (DObjDialogSelected==ds) {
					int xpos = iObjDialogX;
					while (xpos < iObjDialogX+iObjDialogW) {
						if (xpos==iObjDialogX)	Animation.drawFrame(g, xpos, iCYPos, Import.OD_BG_TILE_SELECT, 0);
						else					Animation.drawFrame(g, xpos, iCYPos, Import.OD_BG_TILE_SELECT, 1);
						xpos += selTileW;
					}					
				}
								
				int animID = GameDialog.getIcoAnimID(ds.type);
				int animFrame = GameDialog.getIcoAnimFrame(ds.type);
				
				
				// The icon is drawn only when both the animation id and the frame are valid,
				// centred in a square as tall as the row.
				if (animID==-1) {}
				else if (animFrame==-1) {}
				else
					Animation.drawFrame(g, iObjDialogX+(iObjDialogSelectorH>>1), iCYPos+(iObjDialogSelectorH>>1), 
							animID, animFrame);
				
				String s = null;

				
				
				// Entries of objectType 1 show a hero name followed by the level in parentheses;
				// all others show their type name.
				if (ds.objectType==1 ) {
					s = StringTable.getHeroName(ds.type, ds.indexName) + " (" + ds.level + ")";
				}
				else	s = GameDialog.getTypeName(ds.type);
				
				final int lineH = (Game.fntM.getHeight()>>1);
				final int iCX0 = iObjDialogX+iObjDialogSelectorH-(lineH>>1);
				final int iCW0 = iObjDialogW-iObjDialogSelectorH-4;

				short lifeMax = ds.lifeMax;
				int iCurrLife = 0;
				// Bar length scales life to the bar width, e.g. life 30 of 120 on a 60 pixel bar
				// gives 15.
				if (lifeMax > 0)	iCurrLife = ds.life * iCW0 / ds.lifeMax;

				// only the local copy is corrected, the object keeps its value
				if (lifeMax==0) {
					Main.out("!!!!!!!obj.type = " + ds.type + "; lifeMax == 0");
					lifeMax = 1;
				}
				
				// A living object always shows at least one pixel of bar.
				if (iCurrLife<=0 && ds.life>0)	iCurrLife = 1;				
				
				int iCol0 = 0;
				int iCol1 = 0;
				
				// Below half width the colour is red plus life*255/lifeMax shifted left 9 bits,
				// e.g. life 30 of 120 gives 63<<9 = 0x7E00, so 0xFF7E00. Otherwise it is green
				// plus the lost share shifted left 17 bits, e.g. life 90 of 120 gives 0x7E0000 |
				// 0xFF00.
				if (iCurrLife < (iCW0>>1)) {
					iCol0 = ds.life*255/lifeMax;
					iCol0 = iCol0<<9;
					iCol0 += 0x00FF0000;
				}
				else {
					iCol1 = (lifeMax-ds.life)*255/lifeMax;
					iCol1 = iCol1<<17;
					iCol0 += 0x0000FF00;
				}				
				
				// The first call, given no Graphics, yields the text height stH; dY then centres
				// text and bar together in the row.
				int stH = Game.fntM.drawTextInRect(null, s, 0,0,0, 
						iObjDialogW-iObjDialogSelectorH,  iObjDialogSelectorH-lineH, 3);
				int dY = ((iObjDialogSelectorH-lineH - stH )>>1);
				Game.fntM.drawTextInRect(g, s, 0, iObjDialogX+iObjDialogSelectorH-(lineH>>1), iCYPos+dY,  
						iObjDialogW-iObjDialogSelectorH,  iObjDialogSelectorH-lineH, 0x11);
				
				g.setColor(0);
				// Black frame around the bar; the fill starts one pixel inside it.
				g.drawRect(iCX0, iCYPos+dY+stH, iCW0+1, lineH);
				g.setColor(iCol0|iCol1);
				g.fillRect(iObjDialogX+iObjDialogSelectorH+1-(lineH>>1), iCYPos+dY+stH+1, iCurrLife, 
							lineH-1);
				iCYPos += iObjDialogSelectorH;
			}
		}
		final int overlapH = Animation.getHeight(Import.OD_BG_TILE, 1);
		
		
		// Borders are drawn after the rows so they cover the row edges: frame 2 on the left edge,
		// frame 1 along top and bottom, frames 3 and 4 at the corners.
		for (int y = iObjDialogY; y < iObjDialogY+iObjDialogH; y += tileH) {
			Animation.drawFrame(g, iObjDialogX-overlapH, y, Import.OD_BG_TILE, 2);
		}
		
		
		for (int x = iObjDialogX; x < iObjDialogX+iObjDialogW; x += tileW) {
			Animation.drawFrame(g, x, iObjDialogY, Import.OD_BG_TILE, 1);
			Animation.drawFrame(g, x, iObjDialogY+iObjDialogH-overlapH, Import.OD_BG_TILE, 1);
		}
						
		Animation.drawFrame(g, iObjDialogX-overlapH, iObjDialogY, Import.OD_BG_TILE, 3);
		Animation.drawFrame(g, iObjDialogX-overlapH, iObjDialogY+iObjDialogH-overlapH, Import.OD_BG_TILE, 4);
		restoreClip(g);		
		
				
		if (iObjDialogH<listItemsLength*iObjDialogSelectorH) {
			final int wScroll = overlapH;
			
			// Maps the scroll offset onto the panel height: pos 0 puts the thumb at the top, the
			// lowest pos at the bottom; e.g. panel 100, rows 150, pos -25 gives 25*100/50 = 50.
			int dY = (-iObjDialogPos*iObjDialogH)/(listItemsLength*iObjDialogSelectorH-iObjDialogH);
			Animation.drawFrame(g, iObjDialogX-(wScroll>>1), iObjDialogY+dY, Import.OD_SCROLL, 0);
		}
	}
	
	/**
	 * Called each frame: it checks the dialog is still valid, rebuilds lists for types 3 to 5 and
	 * handles stylus input; it returns an object only when an entry is tapped a second time, else
	 * null.
	 */
	public static DynamicObject processObjectsDialog() {
		if (!fObjectsDialogEnable)	return null;
		
		if (iObjDialogType==0){
			// Type 0 closes when there is no current object or the current object is objectType 3
			// with one of the listed types.
			if (currDObj==null || ((currDObj.objectType==3) & ( currDObj.type==42 || currDObj.type==47 || 
							currDObj.type==13 || currDObj.type==14 || currDObj.type==45 ||
							currDObj.type==46 || currDObj.type==48 || currDObj.type==49 || currDObj.type==50 ||
							currDObj.type==51 || currDObj.type==52 || currDObj.type==53) )){
				fObjectsDialogEnable = false;
				return null;
			}
			
			// When the current object changes to another objectType 3 object, the dialog follows
			// it and scrolls back to the top.
			if (currDObj.objectType==3)	{ 
				if (DObjDialogMainObject != currDObj) {
					DObjDialogMainObject = currDObj;
					iObjDialogPos = 0;
				}				
			}
			
			// The dialog also closes once the main object's low state byte is 11 or 6.
			if (((DObjDialogMainObject.state&0xFF)==11) || ((DObjDialogMainObject.state&0xFF)==6)) {
				fObjectsDialogEnable = false;
				return null;
			}
		}		
		else if (iObjDialogType==1) {
			// Type 1 uses the same checks as type 0, with types 39, 40, 41 and 241 also closing
			// it.
			if (currDObj==null || ((currDObj.objectType==3) & (	currDObj.type==39 || currDObj.type==40 || currDObj.type==241 || currDObj.type==41 || 
							currDObj.type==42 || currDObj.type==47 || 
							currDObj.type==13 || currDObj.type==14 || currDObj.type==45 ||
							currDObj.type==46 || currDObj.type==48 || currDObj.type==49 || currDObj.type==50 ||
							currDObj.type==51 || currDObj.type==52 || currDObj.type==53) )){
				fObjectsDialogEnable = false;
				return null;
			}
			
			if (currDObj.objectType==3)	{ 
				if (DObjDialogMainObject != currDObj) {
					DObjDialogMainObject = currDObj;
					iObjDialogPos = 0;
				}				
			}
			
			if (((DObjDialogMainObject.state&0xFF)==11) || ((DObjDialogMainObject.state&0xFF)==6)) {
				fObjectsDialogEnable = false;
				return null;
			}
		}		
		else if (iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4) {
			if (iObjDialogType==3) {
				int state = (DObjDialogMainObject.state&0xff);
				if ((state==6) || (state==1048576) || state==12) {
					fObjectsDialogEnable = false;
					return null;
				}
				// Type 3 rebuilds its list on every call from the heroes whose enemy is the award
				// object.
				getListObjectsOnAwardsKill(DObjDialogMainObject);
			}
			
			if (iObjDialogType==4) {
				if (Location.award2ExploreCurrent<0) { fObjectsDialogEnable = false; return null; }
				getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
			}
			
			// drop objects that are no longer alive
			ListItem li = lstObjectsDialog;
			while (li!=null) {
				GameObject 	objHero = li.getValue();
				if (objHero!=null) {
					if (((objHero.state&0xff)==6) || 
						(objHero.state&0xff)==1048576 || 
						(objHero.state&0xff)==12) {
						
							li.del(objHero);
							lstObjectsDialog.del(objHero);
							continue;
					}
				}
				
				li = li.next();
			}
			
			// An empty list closes the dialog, so a panel with no rows is never drawn for these
			// types.
			if (lstObjectsDialog.length()==0) {
				fObjectsDialogEnable = false;
				return null;
			}
		} 
		else if (iObjDialogType==5) {
			if (currDObj==null) {
				fObjectsDialogEnable = false;
				return null;
			}
			else {
				if (currDObj.objectType==3) {
					if (DObjDialogMainObject != currDObj) {
						DObjDialogMainObject = currDObj;
						iObjDialogPos = 0;
					}
				}
				
				if (((DObjDialogMainObject.state&0xFF)==11) || ((DObjDialogMainObject.state&0xFF)==6)) {
					fObjectsDialogEnable = false;
					return null;
				}
				
				// Type 5 rebuilds all heroes on each call and sorts them by level before input is
				// handled.
				getListObjectsAllHeroes();
				sort(lstObjectsDialog);				
			}
		}
		else {
			fObjectsDialogEnable = false;
			return null;
		}
		
		
		// Stylus input counts only when it falls inside the panel rectangle.
		if (Game.collisionDetector(iObjDialogX, iObjDialogY, Stylus.stX, Stylus.stY, iObjDialogW, iObjDialogH, 1,1)) {
			
			// dragging scrolls the list
			if (Stylus.stState == 2) {
				
				// Dragging moves the list by the pointer's movement since the last sample;
				// drawObjectsDialog clamps the result on the next draw.
				iObjDialogPos -= Stylus.stLastY-Stylus.stY;
			}
			// released after a press: select, or confirm an already selected entry
			if (Stylus.stState == 0 && Stylus.stLastState==1) {
				// Row index from the tap height, e.g. stY 150, panel top 40, pos -20 and rows of
				// 30 give (150-40+20)/30 = 4.
				int iSelPos = (Stylus.stY-iObjDialogY-iObjDialogPos)/iObjDialogSelectorH;
				if (iObjDialogType == 0) {
					if (DObjDialogMainObject.lstGuest.length()<=iSelPos || iSelPos<0)	return null;
					
					DynamicObject ds = (DynamicObject)DObjDialogMainObject.lstGuest.elementAt(iSelPos).getValue();
					if (ds==DObjDialogSelected) {
						fObjectsDialogEnable = false;
						return DObjDialogSelected;		
					}
					DObjDialogSelected = ds;
				}
				else if (iObjDialogType == 1) {
					if (DObjDialogMainObject.unitCount<=iSelPos || iSelPos<0)	return null;
					
					DynamicObject ds = DObjDialogMainObject.members[iSelPos];
					if (ds==DObjDialogSelected) {
						fObjectsDialogEnable = false;
						return DObjDialogSelected;		
					}
					DObjDialogSelected = ds;
				}
				
				else if (iObjDialogType == 5 || iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4) {
					if (lstObjectsDialog.length()<=iSelPos || iSelPos<0)	return null;
					
					DynamicObject ds = (DynamicObject)lstObjectsDialog.elementAt(iSelPos).getValue();
					if (ds==DObjDialogSelected) {
						fObjectsDialogEnable = false;
						return DObjDialogSelected;		
					}
					DObjDialogSelected = ds;
				}
			}
		}		
		return null;		
	}
	
	
	
	/**
	 * Fills the shared list with the visible non-static, non-missile objects whose animation box
	 * overlaps the given rectangle, and returns how many were kept.
	 */
	static int getListObjectsInRect(int _x, int _y, int _w, int _h){
		if (lstObjectsDialog==null)	lstObjectsDialog = new ListItem();
		else						lstObjectsDialog.clear();
		
		int objCount = 0;
		int xpBonusCount = 0;
		
		GameObject obj;
		
		ListItem li = Location.vsblObjectsList;
		while (li!=null)
		{
			obj = li.getValue();
			if (obj!=null) {
				if (!obj.isStaticObject() && !obj.isMissileObject()) {
					if (obj.type == 56 ||
						obj.type == 54 || 
						obj.type == 57 ||
						obj.type == 55) {
						xpBonusCount++;
					}
					
					int 	collX = obj.x+obj.animation.rx;
					int 	collY = obj.y+obj.animation.ry;
					int 	collW = obj.animation.rw;
					int 	collH = obj.animation.rh;
					if (Game.collisionDetector(_x, _y, collX, collY, _w, _h, collW, collH)) {
						lstObjectsDialog.add(obj);
						objCount++;
					}
				}
			}
			li = li.next();
		}		
		// bonus items are left out when other objects share the rect
		if (objCount>1 && xpBonusCount>0) {
			li = lstObjectsDialog;
			while (li!=null) {
				obj = li.getValue();
				if (obj!=null) {
					if (obj.type == 56 ||
					obj.type == 54 || 
					obj.type == 57 ||
					obj.type == 55) {
						lstObjectsDialog.del(obj);
						objCount--;
						continue;
					}
				}
				li = li.next();
			}						
		}
		return objCount;
	}
	
  	
  	/**
  	 * Collects objectType 1 objects whose low state byte is not 6 or 12, replacing the shared
  	 * list, and returns the count.
  	 */
  	static int getListObjectsAllHeroes( ) {
  		if (lstObjectsDialog==null)	lstObjectsDialog = new ListItem();
		else						lstObjectsDialog.clear();
  		  		
  		int dsHeroes = 0;
  		
  		GameObject ds = null;
  		ListItem li = Location.dynamicObjectsList;
		
  		while (li!=null) {
  			ds = li.getValue();
  			if (ds!=null) {
  				if (ds.objectType==1 && (ds.state&0xff)!=6 && 
  						(ds.state&0xff)!=1048576 && (ds.state&0xff)!=12 ) {
  					lstObjectsDialog.add(ds);
					dsHeroes++;
  				}
  			}
  			li = li.next();
  		}
  		
  		return dsHeroes;
  	}
    
    
    
  	// insertion sort, highest level first
  	static void sort(ListItem li) {
		if (li==null)	return;
		int length = li.length();
		if (length==0)	return;
		
		
		GameObject[] objs = li.copyToArray();
		GameObject obj;
		int z;

		
		for (int i=1; i<length; i++) {
			obj = objs[i];
			
			for (z=i-1; z>=0; z--) {
				if (objs[z].level > obj.level)	break;
				objs[z+1] = objs[z];
			}
			objs[z+1] = obj;
		}
		
		li.copyFromArray(objs);
	}
  	
  	/**
  	 * Replaces the shared list with the objectType 1 objects whose enemy is the given object, and
  	 * returns how many were found.
  	 */
  	static int getListObjectsOnAwardsKill(GameObject _objMain ) {
  		if (lstObjectsDialog==null)	lstObjectsDialog = new ListItem();
		else						lstObjectsDialog.clear();
  		
  		int iDSCount = 0;
  		  		
  		GameObject obj = null;
		ListItem li = Location.dynamicObjectsList;
		while (li!=null)
		{
			obj = li.getValue();
			if (obj!=null) {
				if (obj.objectType==1 && obj.enemy==_objMain)	{
					lstObjectsDialog.add(obj);
					iDSCount++;
				}
			}
			
			li = li.next();
		}
		
		return iDSCount;
  	}

/*
 * Runs the mission briefing screen, a loading progress bar with an optional hint box, and lookups
 * that turn magic ids, stat codes and button codes into localized text or indices.
 * initBriefingDialog must run first: it lays out the brief and task boxes, measures their text and
 * sets iBriefState to 3. processBriefingDialog then slides the boxes in, handles stylus drags and
 * momentum while at rest, and slides them out in state 4 before changing Game.state.
 * drawBriefingDialog renders at the current slide offset and re-measures text each frame, so
 * iBriefLength and iTaskLength feed back into the scroll limits. initLoadingProgress likewise
 * fixes the geometry drawLoadingProgress uses, while iLoadingProgressProcent is set from outside.
 */
    /**
     * 
     * @param explorePointIndex explore point index
     * @return number of found objects to show
     */
    static int getListObjectsOnAwardsExplore(int explorePointIndex) {
        // The list is cleared and reused rather than recreated, so a caller still holding it sees
        // the new contents.
        if (lstObjectsDialog == null) {
            lstObjectsDialog = new ListItem();
        } else {
            lstObjectsDialog.clear();
        }
        int count = 0;
        for (ListItem item = Location.dynamicObjectsList; item != null; item = item.next()) {
            GameObject gmObject = item.getValue();
            if (gmObject == null) {
                continue;
            }
            // Null values are skipped; only objects with objectType 1 and a matching
            // flagExploreIndex are added, and the returned count equals the number added.
            if ((gmObject.objectType == 1) && (gmObject.flagExploreIndex == explorePointIndex)) {
                lstObjectsDialog.add(gmObject);
                count++;
            }
        }
        return count;
    }

    static void initBriefingDialog(String brief, String task) {
        strBrief = brief;
        strTask = task;
        strHBrief = StringTable.getProperty("sBriefHead");
        strHTask = StringTable.getProperty("sTaskHead");

        iBriefScrollW = Animation.getWidth(Import.D_K_TEXT_SCROLLER, 0);
        // Gap left of the scroll bar is a third of its width, e.g. a 12-pixel scroller leaves 4
        // pixels.
        iBriefScrollOffset = iBriefScrollW / 3;
        iBorderH = Animation.getHeight(Import.DD_ITEM_ZONE, 1);
        iNameH = Animation.getHeight(Import.DD_ITEM_ZONE_NAME, 0);

        // Boxes are inset by a sixth of the screen on each side, e.g. a 240-wide screen gives x 40
        // and width 160.
        iBriefX = ScreenCanvas.width / 6;
        // Leaves room for two chain frames above the brief box.
        iBriefY = Animation.getHeight(Import.BD_CHAIN, 0) << 1;
        iBriefW = ScreenCanvas.width - (iBriefX << 1);
        iBriefH = ScreenCanvas.height / 2;
        // Text is measured with the width narrowed by the scroll bar area, matching the width
        // later passed to drawTextInRect.
        iBriefLength = Game.fntAZoom.getScrollTextH(strBrief, 0, 0, iBriefW - (iBriefScrollW + iBriefScrollOffset), iBriefH, 0);
        iBriefPos = 0;
        iBriefStartX = iBriefX - Animation.getWidth(Import.BD_FORM_BORDER, 0);
        // initial text position inside the box
        iBriefPos = KDialog.centredText(iBriefLength, iBriefH, false);
        iTaskX = ScreenCanvas.width / 6;
        iTaskY = iBriefY + iBriefH + (Animation.getHeight(Import.BD_CHAIN, 0) << 1);
        // Uses iBriefX, which equals iTaskX, so both boxes share the same width.
        iTaskW = ScreenCanvas.width - (iBriefX << 1);
        // if size is bigger than screen height
        iTaskH = ScreenCanvas.height >> 2;
        // Shrinks the task box so its borders stay on screen, e.g. screen height 320, iTaskY 250,
        // iTaskH 80 and border 10 give 350 ≥ 320, so iTaskH becomes 50.
        if (iTaskY + iTaskH + (iBorderH << 1) >= ScreenCanvas.height) {
            iTaskH = ScreenCanvas.height - iTaskY - (iBorderH << 1);
        }
        iTaskLength = Game.fntAZoom.getScrollTextH(strTask, 0, 0, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH, 0);
        iTaskPos = 0;
        iTaskPos = KDialog.centredText(iTaskLength, iTaskH, false);
        // animation
        iBriefOffsetY = -ScreenCanvas.height;
        iBriefOffsetStep = 0;
        iBriefOffsetSpeed = 0;

        iBriefState = 3; // opening animation
    }

    static void drawBriefingDialog(Graphics g) {

        int iHeight;
        // draw brief frame
        iHeight = Animation.getHeight(Import.BD_CHAIN, 0);
        int Y = iBriefOffsetY +iBriefY;
        // Chains hang at one fifth and four fifths of the box width.
        int laceX = iBriefX + 1 * iBriefW / 5;
        int laceR = iBriefX + 4 * iBriefW / 5;
        
        // chains above the brief box, up to the top of the screen
        while ((Y -= iHeight) >= -iHeight) {
            Animation.drawFrame(g, laceX, Y, Import.BD_CHAIN, 0);
            Animation.drawFrame(g, laceR, Y, Import.BD_CHAIN, 0);
        }

        // Chains linking the bottom of the brief box to the top of the task box.
        Y = iBriefY + iBriefOffsetY + iBriefH;
        while (Y < iTaskY + iBriefOffsetY) {
            Animation.drawFrame(g, laceX, Y, Import.BD_CHAIN, 0);
            Animation.drawFrame(g, laceR, Y, Import.BD_CHAIN, 0);
            Y += iHeight;
        }
        drawTiledBox(g, -2, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH, Import.BD_FORM_BORDER);
        // fill blue background
        setClip(g, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH);
        // fill blue with shadow
        fillTiledBlueShadowRect(g, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH);
        restoreClip(g);
        // header plate
        Animation.drawFrame(g, iBriefX + (iBriefW >> 1), iBriefY + iBriefOffsetY, Import.DD_ITEM_ZONE_NAME, 2);
        Game.fntAZoom.drawString(g, strHBrief, iBriefX + (iBriefW >> 1), iBriefY + iBriefOffsetY - (iNameH >> 1), 65);
        // all data must be clipped by the box
        setClip(g, iBriefX, iBriefY + iBriefOffsetY, iBriefW, iBriefH);
        // The value returned by drawTextInRect replaces iBriefLength every frame and drives both
        // the scroll bar test below and the drag limits in processBriefingDialog.
        iBriefLength = Game.fntAZoom.drawTextInRect(g, strBrief, iBriefPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iBriefY + iBriefOffsetY, iBriefW - (iBriefScrollW + iBriefScrollOffset), iBriefH,
                20);
        restoreClip(g);
        // scroll bar
        if (iBriefLength > iBriefH) {
            // Maps iBriefPos from its range [iBriefH - iBriefLength, 0] onto thumb positions 0 to
            // iBriefH - iBriefScrollW, e.g. length 300, height 100, scroller 20 and position -100
            // give 100 * 80 / 200 = 40.
            Y = -iBriefPos * (iBriefH - iBriefScrollW) / (iBriefLength - iBriefH);
            g.setColor(664120);
            g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iBriefY + iBriefOffsetY, iBriefScrollW >> 2, iBriefH);
            Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iBriefY + iBriefOffsetY + Y, Import.D_K_TEXT_SCROLLER, 0);
        }

        // draw task data
        drawTiledBox(g, -2, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH, Import.BD_FORM_BORDER);
        // fill blue background
        setClip(g, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH);
        // fill blue with shadow
        fillTiledBlueShadowRect(g, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH);
        restoreClip(g);
        // header plate
        Animation.drawFrame(g, iTaskX + (iTaskW >> 1), iTaskY + iBriefOffsetY, Import.DD_ITEM_ZONE_NAME, 2);
        Game.fntAZoom.drawString(g, strHTask, iTaskX + (iTaskW >> 1), iTaskY + iBriefOffsetY - (iNameH >> 1), 65);
        // all data must be clipped by the box
        if (iTaskLength > iTaskH) {
            setClip(g, iTaskX, iTaskY + iBriefOffsetY, iTaskW, iTaskH);
        }
        if ((iTaskLength = Game.fntAZoom.drawTextInRect(g, strTask, iTaskPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iTaskY + iBriefOffsetY, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH,
                20)) > iTaskH) {
            restoreClip(g);
            // scroll bar
            Y = -iTaskPos * (iTaskH - iBriefScrollW) / (iTaskLength - iTaskH);
            g.setColor(664120);
            g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iTaskY + iBriefOffsetY, iBriefScrollW >> 2, iTaskH);
            Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iTaskY + iBriefOffsetY + Y, Import.D_K_TEXT_SCROLLER, 0);
        }
    }

    static void processBriefingDialog() {
        if (iBriefState == 4) {
            // Closing slide moves the dialog up by a twentieth of the screen width per call.
            iBriefOffsetY -= ScreenCanvas.width / 20;
            if (iBriefOffsetY + ScreenCanvas.height < 0) { // box moved out of the top of the screen
                // must redraw screen before continue
                Main.libCanvas.redraw();
                if (iCureButton == 1) {
                    Game.state = 12;
                    KDialog.initDialog(33);
                    return;
                } else if (iCureButton == 0) {
                    Game.state = 12;
                }
            }
        } else if (iBriefState == 3) { // opening briefing dialog
            if (iBriefOffsetY <= 0) {
                // Opening step starts at 1 and is multiplied by 4 each call, capped at 50, e.g. 4,
                // 16, 50, 50 pixels per call.
                if (iBriefOffsetStep == 0) {
                    iBriefOffsetStep = 1;
                }
                iBriefOffsetStep <<= 2;
                if (iBriefOffsetStep > 50) { // limit the step
                    iBriefOffsetStep = 50;
                }
                iBriefOffsetY += iBriefOffsetStep;
                // On overshoot the step is quartered and saved as the speed, e.g. 50 becomes 12.
                if (iBriefOffsetY > 0) { // passed the final position, slow down
                    iBriefOffsetStep >>= 2;
                    iBriefOffsetSpeed = iBriefOffsetStep;
                }
            } else {
                // Past rest the step drops by a quarter of the saved speed each call, e.g. 9, 6,
                // 3, 0, -3, so the dialog drifts further down, then back up, and snaps to 0 and
                // state 0 once the next step would reach rest.
                iBriefOffsetStep -= iBriefOffsetSpeed >> 2;
                if (iBriefOffsetY + iBriefOffsetStep <= 0) { // reached the final position
                    iBriefOffsetY = 0;
                    iBriefState = 0;
                } else {
                    iBriefOffsetY += iBriefOffsetStep;
                }
            }
        } else if (!Location.gmButton(true)) {
            if (Stylus.stState == 1) {
                if (iBriefState == 0) {
                    // A new press clears the remembered box; a box is picked only if its text is
                    // taller than the box, and the task test runs second.
                    iPreState = -1;
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, iBriefX, iBriefY + iBriefOffsetY, 1, 1, iBriefW, iBriefH) && iBriefLength > iBriefH) {
                        iBriefState = 1;
                        iPreState = 1;
                    }
                    if (Game.collisionDetector(Stylus.stX, Stylus.stY, iTaskX, iTaskY + iBriefOffsetY, 1, 1, iTaskW, iTaskH) && iTaskLength > iTaskH) {
                        iBriefState = 2;
                        iPreState = 2;
                    }
                }
            } else if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                // Release ends the drag but keeps iPreState so momentum scrolling can continue.
                iBriefState = 0;
            }
            if (iBriefState == 1) {
                // Text follows the stylus delta, then is clamped to [iBriefH - iBriefLength, 0],
                // e.g. height 100 and length 300 allow -200 to 0.
                iBriefPos += Stylus.stY - Stylus.stLastY;
                if (iBriefH - iBriefPos > iBriefLength) {
                    iBriefPos = iBriefH - iBriefLength;
                }
                if (iBriefPos > 0) {
                    iBriefPos = 0;
                }
            } else if (iBriefState == 2) {
                iTaskPos += Stylus.stY - Stylus.stLastY;
                if (iTaskH - iTaskPos > iTaskLength) {
                    iTaskPos = iTaskH - iTaskLength;
                }
                if (iTaskPos > 0) {
                    iTaskPos = 0;
                }
            }
        }

        // Momentum uses Stylus.stSpeedY while the smooth scroll is in the remembered box's resting
        // rectangle, which omits iBriefOffsetY, and clamps through KDialog.checkOffset with the
        // same bounds as dragging.
        if (iPreState != -1) {

            if (iPreState == 2) {
                if (Stylus.smoothScrollInRect(iTaskX, iTaskY, iTaskW, iTaskH) && Stylus.smoothScrollYNotEnded()) {
                    iTaskPos -= Stylus.stSpeedY;
                    iTaskPos = KDialog.checkOffset(iTaskPos, 0, iTaskH - iTaskLength);
                }
            } else {
                if (Stylus.smoothScrollInRect(iBriefX, iBriefY, iBriefW, iBriefH) && Stylus.smoothScrollYNotEnded()) {
                    if (iPreState == 1) {
                        iBriefPos -= Stylus.stSpeedY;
                        iBriefPos = KDialog.checkOffset(iBriefPos, 0, iBriefH - iBriefLength);
                    }
                }

            }
        }
    }

    static void initLoadingProgress(String loadingHint) {
        iLoadingProgressTileWidth = Animation.getWidth(Import.DD_LOADING_PROGRESS, 0);
        // Tile count fits two thirds of the screen width, e.g. width 240 and 16-pixel tiles give
        // 10 tiles centred at x 40.
        iLoadingProgressTileNum = (ScreenCanvas.width * 2 / 3) / iLoadingProgressTileWidth;

        iLoadingProgressX = (ScreenCanvas.width - iLoadingProgressTileNum * iLoadingProgressTileWidth) >> 1;
        // Vertical position subtracts half the frame height before halving the remaining screen
        // height.
        iLoadingProgressY = (ScreenCanvas.height - Animation.getHeight(Import.DD_LOADING_PROGRESS_FRAME, 0) / 2) >> 1;

        strLoadingHint = loadingHint;
        iLoadingHintW = ScreenCanvas.width * 4 / 5;
        // Hint box is 4/5 of the screen wide and five font lines tall, sitting one line above the
        // bottom edge.
        iLoadingHintH = Game.fntA.getHeight() * 5;
        iLoadingHintX = (ScreenCanvas.width - iLoadingHintW) >> 1;
        iLoadingHintY = ScreenCanvas.height - iLoadingHintH - Game.fntA.getHeight();
    }

    static void drawLoadingProgress(Graphics g) {
        // The frame is drawn as piece 0 at the start, piece 1 repeated once per tile, and piece 2
        // after the last tile.
        Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY, Import.DD_LOADING_PROGRESS_FRAME, 0);
        int iX = iLoadingProgressX;
        for (int i = 0; i < iLoadingProgressTileNum; i++) {
            Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS_FRAME, 1);
            iX += iLoadingProgressTileWidth;
        }
        Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS_FRAME, 2);

        // Filled middle pieces scale with the percentage over two fewer than the tile count, e.g.
        // 10 tiles at 50% give 4; the fill's end piece is drawn right after them.
        int progressTilesNum = (iLoadingProgressTileNum - 2) * iLoadingProgressProcent / 100;
        iX = iLoadingProgressX;
        Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS, 0);
        for (int i = 0; i < progressTilesNum; i++) {
            iX += iLoadingProgressTileWidth;
            Animation.drawFrame(g, iX, iLoadingProgressY, Import.DD_LOADING_PROGRESS, 1);
        }
        Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth * (progressTilesNum + 1), iLoadingProgressY, Import.DD_LOADING_PROGRESS, 2);

        // A null hint skips the hint box entirely.
        if (strLoadingHint != null) {
            drawTiledBox(g, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, Import.BD_FORM_BORDER);
            setClip(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            fillTiledBlueShadowRect(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            Game.fntA.drawTextInRect(g, strLoadingHint, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 3);
            restoreClip(g);
        }
    }

    /**
     * Ids 0 to 11 map to localized name keys; any other id is logged and yields an empty string.
     */
    static String getStringMagicName(int magicId) {
        switch (magicId) {
            case 0:
                return StringTable.getProperty("sm3");
            case 1:
                return StringTable.getProperty("sm18");
            case 2:
                return StringTable.getProperty("sm19");
            case 3:
                return StringTable.getProperty("sm20");
            case 4:
                return StringTable.getProperty("sm7");
            case 5:
                return StringTable.getProperty("sm22");
            case 6:
                return StringTable.getProperty("sm23");
            case 7:
                return StringTable.getProperty("sm24");
            case 8:
                return StringTable.getProperty("sm25");
            case 9:
                return StringTable.getProperty("sm26");
            case 10:
                return StringTable.getProperty("sm27");
            case 11:
                return StringTable.getProperty("sm28");
            default:
                Main.out("getStringMagicHelp() not found magicId=" + magicId);
                return "";
        }
    }

    /**
     * Ids 0 to 11 map to localized help keys; any other id is logged and yields an empty string.
     */
    static String getStringMagicHelp(int magicId) {
        switch (magicId) {
            case 0:
                return StringTable.getProperty("hlpHealing");
            case 1:
                return StringTable.getProperty("hlpBlessing");
            case 2:
                return StringTable.getProperty("hlpResurrection");
            case 3:
                return StringTable.getProperty("hlpWither");
            case 4:
                return StringTable.getProperty("hlpAnimateBones");
            case 5:
                return StringTable.getProperty("hlpReanimate");
            case 6:
                return StringTable.getProperty("hlpExplore");
            case 7:
                return StringTable.getProperty("hlpInvisible");
            case 8:
                return StringTable.getProperty("hlpLighing");
            case 9:
                return StringTable.getProperty("hlpAntiMagic");
            case 10:
                return StringTable.getProperty("hlpLightingStorm");
            case 11:
                return StringTable.getProperty("hlpSupercharge");
            default:
                Main.out("getStringMagicHelp() not found magicId=" + magicId);
                return "";
        }
    }
    
    /**
     * stats holds the line's x inputs at 0 and 2, y at 1, height at 3 and stat code at 4; only
     * codes 96 to 105 are tested.
     */
    public static String getStatShortTxt(int stats[]) {
        if (stats[4] >= 96 && stats[4] <= 105) {
            // The hit rectangle is centred in iBuffW, e.g. iBuffW 200, stats[0] 150 and stats[2]
            // 10 give x 40 and width 120.
            int X = iBuffW - stats[0] - stats[2];
            int Y = stats[1];
            // stylus released over the stat line
            if (Game.collisionDetector(Stylus.stX, Stylus.stY, X, Y, 1, 1, iBuffW - (X << 1), stats[3]) && Stylus.stLastState != 0 && Stylus.stState == 0) {
                switch (stats[4]) {
                    case 96:
                        return StringTable.getProperty("paStrength");
                    case 97:
                        return StringTable.getProperty("paIntelligence");
                    case 98:
                        return StringTable.getProperty("paArtifice");
                    case 99:
                        return StringTable.getProperty("paVitality");
                    case 100:
                        return StringTable.getProperty("paWillpower");
                    case 101:
                        return StringTable.getProperty("paH2H");
                    case 102:
                        return StringTable.getProperty("paRanged");
                    case 103:
                        return StringTable.getProperty("paParry");
                    case 104:
                        return StringTable.getProperty("paDodge");
                    case 105:
                        return StringTable.getProperty("paResist");
                }
            }
        }
        return shortTxt;
    }
    
    /**
     * Button codes 64 to 75 map to magic ids 0 to 11, that is code minus 64; any other code gives
     * -1.
     */
    private static int getMagicIdSelected(int buttonCode) {
        switch (buttonCode) {
            case 64:
                return 0;
            case 65:
                return 1;
            case 66:
                return 2;
            case 67:
                return 3;
            case 68:
                return 4;
            case 69:
                return 5;
            case 70:
                return 6;
            case 71:
                return 7;
            case 72:
                return 8;
            case 73:
                return 9;
            case 74:
                return 10;
            case 75:
                return 11;


            default:
                return -1;
        }
    }

	/**
	 * Stores -3213 under the activate-URL key in params2 and returns the same value. The other
	 * arguments are not read.
	 */
	static int lActivateURL(MIDlet midlet, Hashtable params1, String prevScene, int animID, Hashtable params2){
		params2.put(new String(UtilsMaj.str_bcActivateURL),"-3213");
		return -3213;
	}
}
