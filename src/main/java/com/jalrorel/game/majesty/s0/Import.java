/*
 * Declares only int constants of three kinds that share one namespace. A gapless run from 0 to 79
 * comes first. The remaining numbered blocks each start at a multiple of 1024, so value / 1024
 * gives a block number from 1 to 27 and value % 1024 gives the place inside the block. Many of
 * those values come in sets of eight suffixed E, N, NE, NW, S, SE, SW, W, in that order. FIREPOINT
 * constants hold small signed X, Y and FRAME numbers. Declaration order sets no value, and the
 * compiler copies each constant into every class that names it, so a change takes effect there
 * only after that class is recompiled.
 */
package com.jalrorel.game.majesty.s0;

/**
 * A class can implement this interface to use these names without the Import prefix, or it can
 * refer to them as Import.NAME. No methods are declared, so implementing it requires nothing else.
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * change nothing, and no field can be reassigned at run time.
 */
public interface Import
{
    /**
     * The values from ACH_ROOM_BORDER (0) through SELECTOR (79) rise by exactly one per
     * declaration with no gap, so the run holds SELECTOR + 1 = 80 values. A new entry after
     * SELECTOR keeps the run gapless only if it takes 80. Inserting an entry in the middle means
     * renumbering every later entry up to SELECTOR. Several FIREPOINT constants further on reuse
     * numbers from this range, so a bare number cannot tell which constant produced it.
     */
    public static final int ACH_ROOM_BORDER = 0;
    public static final int ACH_ROOM_BUTTON_DECOR = 1;
    public static final int ACH_ROOM_SCROLL = 2;
    public static final int BD_CHAIN = 3;
    public static final int BD_FORM_BORDER = 4;
    /**
     * The D_K_ names fill 5 through 21 without a break, seventeen values in all. D_K_MAIN_BUTTON,
     * D_K_MAIN_BUTTON1 and D_K_MAIN_BUTTON2 are 18, 19 and 20, so each suffix digit equals its
     * distance from D_K_MAIN_BUTTON, and D_K_MAIN_BUTTON_SHADOW follows at 21. D_K_EXIT_BUTTON is
     * 5, the same number that DWARF_TOWER_FIREPOINT_FRAME_ON and DWARF_TOWER_FIREPOINT_X_ON hold,
     * so comparing a FIREPOINT value against these names would give matches that mean nothing.
     */
    public static final int D_K_BUTTON_DECOR = 5;
    public static final int D_K_EXIT_BUTTON = 6;
    public static final int D_K_FACES = 7;
    public static final int D_K_MEDALS_STAR = 8;
    public static final int D_K_MEDAL_BRONZE = 9;
    public static final int D_K_MEDAL_GOLD = 10;
    public static final int D_K_MEDAL_SILVER = 11;
    public static final int D_K_SMALL_MEDAL = 12;
    public static final int D_K_TEXT_BORDER = 13;
    public static final int D_K_TEXT_LINE = 14;
    public static final int D_K_TEXT_SCROLLER = 15;
    public static final int D_K_ICO_BUTTON = 16;
    public static final int D_K_ICO_TEXT_BUTTON = 17;
    public static final int D_K_MAIN_BUTTON = 18;
    public static final int D_K_MAIN_BUTTON1 = 19;
    public static final int D_K_MAIN_BUTTON2 = 20;
    public static final int D_K_MAIN_BUTTON_SHADOW = 21;
    /**
     * The nine KEY_ names take 22 through 30 in a row, so KEY_SINC - KEY_BACK = 30 - 22 = 8. They
     * are separate from the DD_KEY_ names, which start at DD_KEY_BACK2MAIN = 48 and end at
     * DD_KEY_USE_MAGIC = 57. KEY_BACK (22) and DD_KEY_BACK2MAIN (48) therefore never compare
     * equal, even though both names mention a back key.
     */
    public static final int KEY_BACK = 22;
    public static final int KEY_CASTLE = 23;
    public static final int KEY_MAGIC = 24;
    public static final int KEY_MAGICKEY = 25;
    public static final int KEY_MAP = 26;
    public static final int KEY_MENU = 27;
    public static final int KEY_OK = 28;
    public static final int KEY_SCREENSHOT = 29;
    public static final int KEY_SINC = 30;
    public static final int MINIMAP = 31;
    /**
     * DD_ names run from 32 to 66 and again from 68 to 74, with DIALOG_TEXT_AREA at 67 between
     * them. The DD_ prefix alone therefore does not mark one contiguous range: a test such as
     * value >= 32 && value <= 74 also matches DIALOG_TEXT_AREA. MINIMAP at 31 sits just before the
     * first DD_ value, and the four OD_ names take 75 to 78 ahead of SELECTOR at 79.
     */
    public static final int DD_LOADING_PROGRESS = 32;
    public static final int DD_LOADING_PROGRESS_FRAME = 33;
    public static final int DD_ADD_UNITS = 34;
    public static final int DD_ADD_UNITS_HERO_NUM = 35;
    public static final int DD_ADD_UNITS_PROGRESS = 36;
    public static final int DD_ADD_UNITS_PROGRESS_BEGUNOK = 37;
    public static final int DD_ADD_UNIT_BUTTON = 38;
    public static final int DD_ADD_UNIT_BUTTON_LEFT = 39;
    public static final int DD_ARMOR_AREA = 40;
    public static final int DD_BUTTON = 41;
    public static final int DD_EXP_TILE = 42;
    public static final int DD_HP_EXP_GOLD_FIELD = 43;
    public static final int DD_HP_TILE = 44;
    public static final int DD_ITEM_ZONE = 45;
    public static final int DD_ITEM_ZONE_NAME = 46;
    public static final int DD_ITEM_ZONE_SCROLL = 47;
    /**
     * The ten DD_KEY_ names occupy 48 through 57 with no gap, from DD_KEY_BACK2MAIN to
     * DD_KEY_USE_MAGIC. DD_KEY_RIGHT_DOWN_DECOR (53), DD_KEY_RIGHT_EMPTY_BUTTON (54) and
     * DD_KEY_RIGHT_UP_DECOR (55) sit between DD_KEY_HELP (52) and DD_KEY_SET_AWARD (56). A new
     * DD_KEY_ entry cannot join this stretch without renumbering the DD_MAIN_ICON and later values
     * that follow at 58.
     */
    public static final int DD_KEY_BACK2MAIN = 48;
    public static final int DD_KEY_DESTROY = 49;
    public static final int DD_KEY_DISMISS = 50;
    public static final int DD_KEY_EXIT = 51;
    public static final int DD_KEY_HELP = 52;
    public static final int DD_KEY_RIGHT_DOWN_DECOR = 53;
    public static final int DD_KEY_RIGHT_EMPTY_BUTTON = 54;
    public static final int DD_KEY_RIGHT_UP_DECOR = 55;
    public static final int DD_KEY_SET_AWARD = 56;
    public static final int DD_KEY_USE_MAGIC = 57;
    public static final int DD_MAIN_ICON = 58;
    public static final int DD_MENU = 59;
    public static final int DD_MENU_HEADER = 60;
    public static final int DD_MINI_MAP_BUTTON = 61;
    public static final int DD_MINI_MAP_DECOR = 62;
    public static final int DD_STAT_FIELD = 63;
    public static final int DD_WINDOW_BORDER = 64;
    public static final int DD_WINDOW_DECOR_D = 65;
    public static final int DD_WINDOW_TILE = 66;
    public static final int DIALOG_TEXT_AREA = 67;
    public static final int DD_ARMOR = 68;
    public static final int DD_BUILDING_LEVELS = 69;
    public static final int DD_ICONS = 70;
    public static final int DD_ICONS_OBJECT = 71;
    public static final int DD_UPGRADE_BUTTON_READY = 72;
    public static final int DD_WEAPON = 73;
    public static final int DD_WINDOW_SHADOW = 74;
    public static final int OD_BG_LEVEL = 75;
    public static final int OD_BG_TILE = 76;
    public static final int OD_BG_TILE_SELECT = 77;
    public static final int OD_SCROLL = 78;
    public static final int SELECTOR = 79;
    /**
     * Block 4 starts here. Since 4096 = 4 × 1024, every value from 4096 to 4155 gives 4 when
     * divided by 1024. The eight ARROW3 suffixes take offsets 0 to 7 in the order E, N, NE, NW, S,
     * SE, SW, W, which every eight-direction set in this interface follows; for example ARROW3_SW
     * = 4096 + 6 = 4102 and ARROW3_W - ARROW3_E = 7. New entries for this block fit after
     * SHADOW_DWARF_WINDMILL (4155) without shifting anything.
     */
    public static final int ARROW3_E = 4096;
    public static final int ARROW3_N = 4097;
    public static final int ARROW3_NE = 4098;
    public static final int ARROW3_NW = 4099;
    public static final int ARROW3_S = 4100;
    public static final int ARROW3_SE = 4101;
    public static final int ARROW3_SW = 4102;
    public static final int ARROW3_W = 4103;
    /**
     * DWARF_TOWER takes five consecutive values in the order BUILD, DESTROY, OFF, ON, RUINS (4104
     * to 4108), and DWARF_WINDMILL repeats that order from 4109. Each windmill value is therefore
     * the matching tower value plus 5; for example DWARF_WINDMILL_ON = DWARF_TOWER_ON + 5 = 4107 +
     * 5 = 4112. The same five-state order appears again for ELF_BUNGALOW, GNOME_HOUEL, GUARDTOWER,
     * HOUSE, KROLM_TEMPLE and both guilds.
     */
    public static final int DWARF_TOWER_BUILD = 4104;
    public static final int DWARF_TOWER_DESTROY = 4105;
    /**
     * These three are not numbered codes from block 4: they hold FRAME 5, X 5 and Y -20, and
     * DWARF_TOWER_OFF continues at 4106 straight after DWARF_TOWER_DESTROY at 4105. They are tied
     * to the ON state by name, while GUARDTOWER_FIREPOINT_X_OFF and GUARDTOWER_FIREPOINT_Y_OFF
     * carry the same 5 and -20 for the OFF state, with FRAME 0 instead of 5.
     */
    public static final int DWARF_TOWER_FIREPOINT_FRAME_ON = 5;
    public static final int DWARF_TOWER_FIREPOINT_X_ON = 5;
    public static final int DWARF_TOWER_FIREPOINT_Y_ON = -20;
    public static final int DWARF_TOWER_OFF = 4106;
    public static final int DWARF_TOWER_ON = 4107;
    public static final int DWARF_TOWER_RUINS = 4108;
    public static final int DWARF_WINDMILL_BUILD = 4109;
    public static final int DWARF_WINDMILL_DESTROY = 4110;
    public static final int DWARF_WINDMILL_OFF = 4111;
    public static final int DWARF_WINDMILL_ON = 4112;
    public static final int DWARF_WINDMILL_RUINS = 4113;
    /**
     * The GNOM sets ATTACK, DEATH, GO, IDLE and REPAIRS each take eight values, starting at 4114,
     * 4122, 4130, 4138 and 4146, so each set begins 8 after the one before it. A direction is then
     * base + index in the E, N, NE, NW, S, SE, SW, W order; for example GNOM_IDLE_SW = 4138 + 6 =
     * 4144 and GNOM_REPAIRS_W = 4146 + 7 = 4153.
     */
    public static final int GNOM_ATTACK_E = 4114;
    public static final int GNOM_ATTACK_N = 4115;
    public static final int GNOM_ATTACK_NE = 4116;
    public static final int GNOM_ATTACK_NW = 4117;
    public static final int GNOM_ATTACK_S = 4118;
    public static final int GNOM_ATTACK_SE = 4119;
    public static final int GNOM_ATTACK_SW = 4120;
    public static final int GNOM_ATTACK_W = 4121;
    public static final int GNOM_DEATH_E = 4122;
    public static final int GNOM_DEATH_N = 4123;
    public static final int GNOM_DEATH_NE = 4124;
    public static final int GNOM_DEATH_NW = 4125;
    public static final int GNOM_DEATH_S = 4126;
    public static final int GNOM_DEATH_SE = 4127;
    public static final int GNOM_DEATH_SW = 4128;
    public static final int GNOM_DEATH_W = 4129;
    public static final int GNOM_GO_E = 4130;
    public static final int GNOM_GO_N = 4131;
    public static final int GNOM_GO_NE = 4132;
    public static final int GNOM_GO_NW = 4133;
    public static final int GNOM_GO_S = 4134;
    public static final int GNOM_GO_SE = 4135;
    public static final int GNOM_GO_SW = 4136;
    public static final int GNOM_GO_W = 4137;
    public static final int GNOM_IDLE_E = 4138;
    public static final int GNOM_IDLE_N = 4139;
    public static final int GNOM_IDLE_NE = 4140;
    public static final int GNOM_IDLE_NW = 4141;
    public static final int GNOM_IDLE_S = 4142;
    public static final int GNOM_IDLE_SE = 4143;
    public static final int GNOM_IDLE_SW = 4144;
    public static final int GNOM_IDLE_W = 4145;
    public static final int GNOM_REPAIRS_E = 4146;
    public static final int GNOM_REPAIRS_N = 4147;
    public static final int GNOM_REPAIRS_NE = 4148;
    public static final int GNOM_REPAIRS_NW = 4149;
    public static final int GNOM_REPAIRS_S = 4150;
    public static final int GNOM_REPAIRS_SE = 4151;
    public static final int GNOM_REPAIRS_SW = 4152;
    public static final int GNOM_REPAIRS_W = 4153;
    /**
     * The two shadow names close block 4 at offsets 58 and 59: 4154 - 4096 = 58 and 4155 - 4096 =
     * 59. Block 4 is gapless from 4096 to 4155, which makes 60 values. The firepoint constants
     * declared inside it sit outside that count because they are not numbered from 4096.
     */
    public static final int SHADOW_DWARF_TOWER = 4154;
    public static final int SHADOW_DWARF_WINDMILL = 4155;
    /**
     * Block 5 starts at 5120 = 5 × 1024 with the eight ARROW_ELF directions at offsets 0 to 7.
     * ELF_ATTACK follows at 5128, ELF_DEATH at 5136, ELF_GO at 5144 and ELF_IDLE at 5152, each set
     * eight wide. ELF_MUZ (5160), the five ELF_BUNGALOW states (5161 to 5165) and
     * SHADOW_ELF_BUNGALOW (5166) complete a gapless run of 47 values, although the source declares
     * them out of that order.
     */
    public static final int ARROW_ELF_E = 5120;
    public static final int ARROW_ELF_N = 5121;
    public static final int ARROW_ELF_NE = 5122;
    public static final int ARROW_ELF_NW = 5123;
    public static final int ARROW_ELF_S = 5124;
    public static final int ARROW_ELF_SE = 5125;
    public static final int ARROW_ELF_SW = 5126;
    public static final int ARROW_ELF_W = 5127;
    /**
     * ARROW_GOBLIN opens block 18 at 18432 = 18 × 1024. Its W entry at 18439 is followed directly
     * by GOBLIN_ATTACK_E at 18440, even though the GOBLIN sets are declared much further down.
     * That value order holds whatever the text order, because each field carries its own literal
     * and Java does not derive interface constants from their position.
     */
    public static final int ARROW_GOBLIN_E = 18432;
    public static final int ARROW_GOBLIN_N = 18433;
    public static final int ARROW_GOBLIN_NE = 18434;
    public static final int ARROW_GOBLIN_NW = 18435;
    public static final int ARROW_GOBLIN_S = 18436;
    public static final int ARROW_GOBLIN_SE = 18437;
    public static final int ARROW_GOBLIN_SW = 18438;
    public static final int ARROW_GOBLIN_W = 18439;
    /**
     * Block 25 starts at 25600 = 25 × 1024. Its members are declared in several scattered places,
     * but together they fill 25600 to 25660 with no gap, 61 values. These four icons take offsets
     * 0 to 3. ICONS_ follow at 25604 to 25606, ICO_ at 25607 to 25609, then SKIRMISH_SCORES_ICO
     * and HERO_ICONS, and the block ends with TILESET_TUMAN at 25660.
     */
    public static final int BUILDINGS_ICON = 25600;
    public static final int CHEST_ICON = 25601;
    public static final int DAYS_ICON = 25602;
    public static final int HEROES_ICON = 25603;
    /**
     * The MAGIC_ names from 3125 to 3138 sit in block 3 between the last DWARRIOR_SUPER_ATTACK
     * value (3124) and MAG_BLACK_ATTACK_E (3139). ANIMATE_BONES uses four values in the order
     * CAST_BACK, CAST_FRONT, TARGET_BACK, TARGET_FRONT, so TARGET_FRONT = CAST_BACK + 3 = 3128.
     * CONTROL_UNDEAD, DRAIN_LIFE, REANIMATE and WITHER use four, two, one and three values, so the
     * member count differs from one name to the next.
     */
    public static final int MAGIC_ANIMATE_BONES_CAST_BACK = 3125;
    public static final int MAGIC_ANIMATE_BONES_CAST_FRONT = 3126;
    public static final int MAGIC_ANIMATE_BONES_TARGET_BACK = 3127;
    public static final int MAGIC_ANIMATE_BONES_TARGET_FRONT = 3128;
    public static final int MAGIC_CONTROL_UNDEAD_CAST_BACK = 3129;
    public static final int MAGIC_CONTROL_UNDEAD_CAST_FRONT = 3130;
    public static final int MAGIC_CONTROL_UNDEAD_TARGET = 3131;
    public static final int MAGIC_CONTROL_UNDEAD_TARGET_EFFECT = 3132;
    public static final int MAGIC_DRAIN_LIFE_CAST = 3133;
    public static final int MAGIC_DRAIN_LIFE_TARGET = 3134;
    public static final int MAGIC_REANIMATE_TARGET_FRONT = 3135;
    public static final int MAGIC_WITHER_CAST_BACK = 3136;
    public static final int MAGIC_WITHER_CAST_FRONT = 3137;
    public static final int MAGIC_WITHER_TARGET_BACK = 3138;
    /**
     * ELF_BUNGALOW follows the same five-state order as DWARF_TOWER: BUILD 5161, DESTROY 5162, OFF
     * 5163, ON 5164, RUINS 5165, with its shadow at 5166. ELF_MUZ is declared after these but has
     * the lower value 5160, placed directly after ELF_IDLE_W at 5159.
     */
    public static final int ELF_BUNGALOW_BUILD = 5161;
    public static final int ELF_BUNGALOW_DESTROY = 5162;
    public static final int ELF_BUNGALOW_OFF = 5163;
    public static final int ELF_BUNGALOW_ON = 5164;
    public static final int ELF_BUNGALOW_RUINS = 5165;
    public static final int SHADOW_ELF_BUNGALOW = 5166;
    public static final int ELF_MUZ = 5160;
    /**
     * MAG_RED fills 9249 to 9280 in block 9 (9216 = 9 × 1024, so ATTACK_E is at offset 33).
     * ATTACK, DEATH, GO and IDLE start at 9249, 9257, 9265 and 9273. For example MAG_RED_GO_S =
     * 9265 + 4 = 9269, since S is index 4 in the E, N, NE, NW, S, SE, SW, W order.
     */
    public static final int MAG_RED_ATTACK_E = 9249;
    public static final int MAG_RED_ATTACK_N = 9250;
    public static final int MAG_RED_ATTACK_NE = 9251;
    public static final int MAG_RED_ATTACK_NW = 9252;
    public static final int MAG_RED_ATTACK_S = 9253;
    public static final int MAG_RED_ATTACK_SE = 9254;
    public static final int MAG_RED_ATTACK_SW = 9255;
    public static final int MAG_RED_ATTACK_W = 9256;
    public static final int MAG_RED_DEATH_E = 9257;
    public static final int MAG_RED_DEATH_N = 9258;
    public static final int MAG_RED_DEATH_NE = 9259;
    public static final int MAG_RED_DEATH_NW = 9260;
    public static final int MAG_RED_DEATH_S = 9261;
    public static final int MAG_RED_DEATH_SE = 9262;
    public static final int MAG_RED_DEATH_SW = 9263;
    public static final int MAG_RED_DEATH_W = 9264;
    public static final int MAG_RED_GO_E = 9265;
    public static final int MAG_RED_GO_N = 9266;
    public static final int MAG_RED_GO_NE = 9267;
    public static final int MAG_RED_GO_NW = 9268;
    public static final int MAG_RED_GO_S = 9269;
    public static final int MAG_RED_GO_SE = 9270;
    public static final int MAG_RED_GO_SW = 9271;
    public static final int MAG_RED_GO_W = 9272;
    public static final int MAG_RED_IDLE_E = 9273;
    public static final int MAG_RED_IDLE_N = 9274;
    public static final int MAG_RED_IDLE_NE = 9275;
    public static final int MAG_RED_IDLE_NW = 9276;
    public static final int MAG_RED_IDLE_S = 9277;
    public static final int MAG_RED_IDLE_SE = 9278;
    public static final int MAG_RED_IDLE_SW = 9279;
    public static final int MAG_RED_IDLE_W = 9280;
    /**
     * MONEY belongs to block 25 at offset 44: 25644 - 25600 = 44. It lies between LEVELUP (25643)
     * and WEAPON_AXE_1 (25645), although it is declared far from both. Changing it to any number
     * already used in 25600 to 25660 would make two names equal.
     */
    public static final int MONEY = 25644;
    /**
     * The ELF_DEATH, ELF_GO and ELF_IDLE sets start at 5136, 5144 and 5152, 8 apart. ELF_ATTACK is
     * declared further down but starts at 5128, eight below ELF_DEATH_E. For example ELF_GO_NE =
     * 5144 + 2 = 5146.
     */
    public static final int ELF_DEATH_E = 5136;
    public static final int ELF_DEATH_N = 5137;
    public static final int ELF_DEATH_NE = 5138;
    public static final int ELF_DEATH_NW = 5139;
    public static final int ELF_DEATH_S = 5140;
    public static final int ELF_DEATH_SE = 5141;
    public static final int ELF_DEATH_SW = 5142;
    public static final int ELF_DEATH_W = 5143;
    public static final int ELF_GO_E = 5144;
    public static final int ELF_GO_N = 5145;
    public static final int ELF_GO_NE = 5146;
    public static final int ELF_GO_NW = 5147;
    public static final int ELF_GO_S = 5148;
    public static final int ELF_GO_SE = 5149;
    public static final int ELF_GO_SW = 5150;
    public static final int ELF_GO_W = 5151;
    public static final int ELF_IDLE_E = 5152;
    public static final int ELF_IDLE_N = 5153;
    public static final int ELF_IDLE_NE = 5154;
    public static final int ELF_IDLE_NW = 5155;
    public static final int ELF_IDLE_S = 5156;
    public static final int ELF_IDLE_SE = 5157;
    public static final int ELF_IDLE_SW = 5158;
    public static final int ELF_IDLE_W = 5159;
    /**
     * Block 12 holds only four values: SHADOW_VAMPIRE_CASTLE at the base 12288, declared much
     * further down, then VAMPIRE_CASTLE_DESTROY, OFF and RUINS at 12289 to 12291. Unlike the
     * five-state buildings, there is no BUILD or ON name for VAMPIRE_CASTLE here.
     */
    public static final int VAMPIRE_CASTLE_DESTROY = 12289;
    public static final int VAMPIRE_CASTLE_OFF = 12290;
    public static final int VAMPIRE_CASTLE_RUINS = 12291;
    /**
     * MAG_BLUE fills 2065 to 2096 in block 2, which starts at 2048. ATTACK, DEATH, GO and IDLE
     * start at 2065, 2073, 2081 and 2089. For example MAG_BLUE_DEATH_SW = 2073 + 6 = 2079.
     */
    public static final int MAG_BLUE_ATTACK_E = 2065;
    public static final int MAG_BLUE_ATTACK_N = 2066;
    public static final int MAG_BLUE_ATTACK_NE = 2067;
    public static final int MAG_BLUE_ATTACK_NW = 2068;
    public static final int MAG_BLUE_ATTACK_S = 2069;
    public static final int MAG_BLUE_ATTACK_SE = 2070;
    public static final int MAG_BLUE_ATTACK_SW = 2071;
    public static final int MAG_BLUE_ATTACK_W = 2072;
    /**
     * ELF_ATTACK sits at 5128 to 5135, eight values directly below ELF_DEATH_E (5136) and directly
     * above ARROW_ELF_W (5127). Its position in the source, between the MAG_BLUE sets, has no
     * effect on these values.
     */
    public static final int ELF_ATTACK_E = 5128;
    public static final int ELF_ATTACK_N = 5129;
    public static final int ELF_ATTACK_NE = 5130;
    public static final int ELF_ATTACK_NW = 5131;
    public static final int ELF_ATTACK_S = 5132;
    public static final int ELF_ATTACK_SE = 5133;
    public static final int ELF_ATTACK_SW = 5134;
    public static final int ELF_ATTACK_W = 5135;
    public static final int MAG_BLUE_DEATH_E = 2073;
    public static final int MAG_BLUE_DEATH_N = 2074;
    public static final int MAG_BLUE_DEATH_NE = 2075;
    public static final int MAG_BLUE_DEATH_NW = 2076;
    public static final int MAG_BLUE_DEATH_S = 2077;
    public static final int MAG_BLUE_DEATH_SE = 2078;
    public static final int MAG_BLUE_DEATH_SW = 2079;
    public static final int MAG_BLUE_DEATH_W = 2080;
    public static final int MAG_BLUE_GO_E = 2081;
    public static final int MAG_BLUE_GO_N = 2082;
    public static final int MAG_BLUE_GO_NE = 2083;
    public static final int MAG_BLUE_GO_NW = 2084;
    public static final int MAG_BLUE_GO_S = 2085;
    public static final int MAG_BLUE_GO_SE = 2086;
    public static final int MAG_BLUE_GO_SW = 2087;
    public static final int MAG_BLUE_GO_W = 2088;
    public static final int MAG_BLUE_IDLE_E = 2089;
    public static final int MAG_BLUE_IDLE_N = 2090;
    public static final int MAG_BLUE_IDLE_NE = 2091;
    public static final int MAG_BLUE_IDLE_NW = 2092;
    public static final int MAG_BLUE_IDLE_S = 2093;
    public static final int MAG_BLUE_IDLE_SE = 2094;
    public static final int MAG_BLUE_IDLE_SW = 2095;
    public static final int MAG_BLUE_IDLE_W = 2096;
    /**
     * PALADIN continues block 2 straight after MAG_BLUE_IDLE_W (2096). Its ATTACK, DEATH, GO and
     * IDLE sets start at 2097, 2105, 2113 and 2121, so PALADIN_IDLE_W = 2121 + 7 = 2128.
     */
    public static final int PALADIN_ATTACK_E = 2097;
    public static final int PALADIN_ATTACK_N = 2098;
    public static final int PALADIN_ATTACK_NE = 2099;
    public static final int PALADIN_ATTACK_NW = 2100;
    public static final int PALADIN_ATTACK_S = 2101;
    public static final int PALADIN_ATTACK_SE = 2102;
    public static final int PALADIN_ATTACK_SW = 2103;
    public static final int PALADIN_ATTACK_W = 2104;
    public static final int PALADIN_DEATH_E = 2105;
    public static final int PALADIN_DEATH_N = 2106;
    public static final int PALADIN_DEATH_NE = 2107;
    public static final int PALADIN_DEATH_NW = 2108;
    public static final int PALADIN_DEATH_S = 2109;
    public static final int PALADIN_DEATH_SE = 2110;
    public static final int PALADIN_DEATH_SW = 2111;
    public static final int PALADIN_DEATH_W = 2112;
    public static final int PALADIN_GO_E = 2113;
    public static final int PALADIN_GO_N = 2114;
    public static final int PALADIN_GO_NE = 2115;
    public static final int PALADIN_GO_NW = 2116;
    public static final int PALADIN_GO_S = 2117;
    public static final int PALADIN_GO_SE = 2118;
    public static final int PALADIN_GO_SW = 2119;
    public static final int PALADIN_GO_W = 2120;
    public static final int PALADIN_IDLE_E = 2121;
    public static final int PALADIN_IDLE_N = 2122;
    public static final int PALADIN_IDLE_NE = 2123;
    public static final int PALADIN_IDLE_NW = 2124;
    public static final int PALADIN_IDLE_S = 2125;
    public static final int PALADIN_IDLE_SE = 2126;
    public static final int PALADIN_IDLE_SW = 2127;
    public static final int PALADIN_IDLE_W = 2128;
    /**
     * The three SHADOW_AGRELLA values 2129 to 2131 end block 2 at offset 83. With AGRELLA_TEMPLE
     * at 2048 to 2060, SHIELDOFLIGHT at 2061 to 2064, MAG_BLUE and PALADIN, the block is gapless
     * from 2048 to 2131, which makes 84 values.
     */
    public static final int SHADOW_AGRELLA1 = 2129;
    public static final int SHADOW_AGRELLA2 = 2130;
    public static final int SHADOW_AGRELLA3 = 2131;
    /**
     * AGRELLA_TEMPLE gives each of its three levels a DESTROY, OFF, ON triple, so level n DESTROY
     * = 2048 + 3 × (n − 1); level 3 gives 2048 + 6 = 2054, with OFF 2055 and ON 2056. BUILD,
     * RUINS, UPDATE_TO2 and UPDATE_TO3 follow at 2057 to 2060. CRYPTA_TEMPLE uses the same offsets
     * from its block base 3072, so for example both RUINS values sit at offset 10.
     */
    public static final int AGRELLA_TEMPLE_1_DESTROY = 2048;
    public static final int AGRELLA_TEMPLE_1_OFF = 2049;
    public static final int AGRELLA_TEMPLE_1_ON = 2050;
    public static final int AGRELLA_TEMPLE_2_DESTROY = 2051;
    public static final int AGRELLA_TEMPLE_2_OFF = 2052;
    public static final int AGRELLA_TEMPLE_2_ON = 2053;
    public static final int AGRELLA_TEMPLE_3_DESTROY = 2054;
    public static final int AGRELLA_TEMPLE_3_OFF = 2055;
    public static final int AGRELLA_TEMPLE_3_ON = 2056;
    public static final int AGRELLA_TEMPLE_BUILD = 2057;
    public static final int AGRELLA_TEMPLE_RUINS = 2058;
    public static final int AGRELLA_TEMPLE_UPDATE_TO2 = 2059;
    public static final int AGRELLA_TEMPLE_UPDATE_TO3 = 2060;
    /**
     * SHIELDOFLIGHT uses the four-value order CAST_BACK, CAST_FRONT, TARGET_BACK, TARGET_FRONT at
     * 2061 to 2064. The same order appears for ANIMATE_BONES (3125), ANTIMAGIC (9225), FIRESHIELD
     * (9240) and MIRROW (20480). In each of these, TARGET_FRONT - CAST_BACK = 3.
     */
    public static final int MAGIC_SHIELDOFLIGHT_CAST_BACK = 2061;
    public static final int MAGIC_SHIELDOFLIGHT_CAST_FRONT = 2062;
    public static final int MAGIC_SHIELDOFLIGHT_TARGET_BACK = 2063;
    public static final int MAGIC_SHIELDOFLIGHT_TARGET_FRONT = 2064;
    /**
     * SKIRMISH_SCORES_ICO (25610) and HERO_ICONS (25611) continue block 25 directly after
     * ICO_HERO_LEVEL (25609), which is declared much further down. The run then carries on with
     * the ARMOR_ values from 25612.
     */
    public static final int SKIRMISH_SCORES_ICO = 25610;
    public static final int HERO_ICONS = 25611;
    /**
     * The ARMOR_LEATHER tiers take 25612 to 25614 and the ARMOR_PLATE tiers take 25615 to 25617.
     * Tier n is therefore the _1 value plus n − 1; for example ARMOR_PLATE_3 = 25615 + 2 = 25617.
     * The WEAPON_AXE and WEAPON_BOW tiers further down follow the same rule from 25645 and 25648.
     */
    public static final int ARMOR_LEATHER_1 = 25612;
    public static final int ARMOR_LEATHER_2 = 25613;
    public static final int ARMOR_LEATHER_3 = 25614;
    public static final int ARMOR_PLATE_1 = 25615;
    public static final int ARMOR_PLATE_2 = 25616;
    public static final int ARMOR_PLATE_3 = 25617;
    /**
     * The BUBLE names take 25618 through 25642 one after another, 25 values ending with
     * BUBLE_WHITE_FLAG at offset 42 in block 25. LEVELUP at 25643 and MONEY at 25644 come directly
     * after them. A new BUBLE entry would therefore have to take a value beyond 25660 or push
     * every later block-25 value up by one.
     */
    public static final int BUBLE = 25618;
    public static final int BUBLE_ATTACK = 25619;
    public static final int BUBLE_ATTACK_BIG = 25620;
    public static final int BUBLE_ATTACK_POINT = 25621;
    public static final int BUBLE_BEER = 25622;
    public static final int BUBLE_BUILD = 25623;
    public static final int BUBLE_CRASH_LAIR = 25624;
    public static final int BUBLE_DEFENSE = 25625;
    public static final int BUBLE_DEFENSE_KINGDOM = 25626;
    public static final int BUBLE_GO_BLACKSMITH = 25627;
    public static final int BUBLE_GO_HOME = 25628;
    public static final int BUBLE_GO_MARKETPLACE = 25629;
    public static final int BUBLE_GO_WIZARD = 25630;
    public static final int BUBLE_HELSE = 25631;
    public static final int BUBLE_HUNTING = 25632;
    public static final int BUBLE_LEAVE = 25633;
    public static final int BUBLE_MAP = 25634;
    public static final int BUBLE_MAP_POINT = 25635;
    public static final int BUBLE_MUZ = 25636;
    public static final int BUBLE_POISON = 25637;
    public static final int BUBLE_RANG_SUPPORT = 25638;
    public static final int BUBLE_RUN_AWAY = 25639;
    public static final int BUBLE_THEF = 25640;
    public static final int BUBLE_TRESURE = 25641;
    public static final int BUBLE_WHITE_FLAG = 25642;
    public static final int LEVELUP = 25643;
    /**
     * WEAPON_AXE_1 to WEAPON_AXE_3 take 25645 to 25647 and WEAPON_BOW_1 to WEAPON_BOW_3 take 25648
     * to 25650. WEAPON_MAGIC_SCROLL follows at 25651 and has no tiers. For example WEAPON_BOW_2 =
     * 25648 + 1 = 25649.
     */
    public static final int WEAPON_AXE_1 = 25645;
    public static final int WEAPON_AXE_2 = 25646;
    public static final int WEAPON_AXE_3 = 25647;
    public static final int WEAPON_BOW_1 = 25648;
    public static final int WEAPON_BOW_2 = 25649;
    public static final int WEAPON_BOW_3 = 25650;
    public static final int WEAPON_MAGIC_SCROLL = 25651;
    /**
     * MAGIC_CURSOR, MAGIC_EXPLORE and MAGIC_USER take 25652 to 25654, and the two MAGIC_TELEPORT
     * names take 25655 and 25656. These MAGIC_ names sit in block 25, not in block 9 with the
     * other MAGIC_FIREBALL and MAGIC_FIRESHIELD names, so the MAGIC_ prefix does not tell which
     * block a value belongs to.
     */
    public static final int MAGIC_CURSOR = 25652;
    public static final int MAGIC_EXPLORE = 25653;
    public static final int MAGIC_USER = 25654;
    public static final int MAGIC_TELEPORT_CAST = 25655;
    public static final int MAGIC_TELEPORT_TARGET = 25656;
    /**
     * MARKER_BLUE, MARKER_RED and the two TILESET names take 25657 to 25660. TILESET_TUMAN at
     * 25660, offset 60, is the highest value in block 25. A new block-25 entry taking 25661 keeps
     * the block gapless and shifts nothing.
     */
    public static final int MARKER_BLUE = 25657;
    public static final int MARKER_RED = 25658;
    public static final int TILESET_COMMON = 25659;
    public static final int TILESET_TUMAN = 25660;
    /**
     * The three ICONS_ names fill 25604 to 25606, directly after HEROES_ICON (25603), even though
     * they are declared here. ICONS_BACKSMITH_RESEARCH is spelled as shown, and any reference must
     * use that exact spelling.
     */
    public static final int ICONS_BACKSMITH_RESEARCH = 25604;
    public static final int ICONS_BUILDING = 25605;
    public static final int ICONS_RESEARCH = 25606;
    /**
     * The FIREPOINT constants are not numbered codes; each direction has an X, a Y and a FRAME
     * number, and X or Y can be negative. Every ELF_FIREPOINT X and Y equals the RANGER_FIREPOINT
     * value for the same direction; for example both N pairs are (8, -9) and both NW pairs are (2,
     * -13). Editing only one of the two sets makes them differ.
     */
    public static final int ELF_FIREPOINT_X_N = 8;
    public static final int ELF_FIREPOINT_Y_N = -9;
    public static final int ELF_FIREPOINT_X_NE = 12;
    public static final int ELF_FIREPOINT_Y_NE = -4;
    public static final int ELF_FIREPOINT_X_E = 8;
    public static final int ELF_FIREPOINT_Y_E = 0;
    public static final int ELF_FIREPOINT_X_SE = 1;
    public static final int ELF_FIREPOINT_Y_SE = 0;
    public static final int ELF_FIREPOINT_X_S = -10;
    public static final int ELF_FIREPOINT_Y_S = 0;
    public static final int ELF_FIREPOINT_X_SW = -14;
    public static final int ELF_FIREPOINT_Y_SW = -4;
    public static final int ELF_FIREPOINT_X_W = -10;
    public static final int ELF_FIREPOINT_Y_W = -9;
    public static final int ELF_FIREPOINT_X_NW = 2;
    public static final int ELF_FIREPOINT_Y_NW = -13;
    /**
     * Each of the eight ELF_FIREPOINT_FRAME values is 4, and so is each of the eight
     * RANGER_FIREPOINT_FRAME values. That gives the two sets one FRAME number in every direction
     * as well as equal X and Y pairs.
     */
    public static final int ELF_FIREPOINT_FRAME_N = 4;
    public static final int ELF_FIREPOINT_FRAME_NE = 4;
    public static final int ELF_FIREPOINT_FRAME_E = 4;
    public static final int ELF_FIREPOINT_FRAME_SE = 4;
    public static final int ELF_FIREPOINT_FRAME_S = 4;
    public static final int ELF_FIREPOINT_FRAME_SW = 4;
    public static final int ELF_FIREPOINT_FRAME_W = 4;
    public static final int ELF_FIREPOINT_FRAME_NW = 4;
    /**
     * GNOM_FIREPOINT uses only two X numbers: 14 for N, NE, E, SE and NW, and -16 for S, SW and W.
     * Y is 5 in all eight directions. NW shares X with the eastern side here, while in several
     * other sets NW takes a value of its own.
     */
    public static final int GNOM_FIREPOINT_X_N = 14;
    public static final int GNOM_FIREPOINT_Y_N = 5;
    public static final int GNOM_FIREPOINT_X_NE = 14;
    public static final int GNOM_FIREPOINT_Y_NE = 5;
    public static final int GNOM_FIREPOINT_X_E = 14;
    public static final int GNOM_FIREPOINT_Y_E = 5;
    public static final int GNOM_FIREPOINT_X_SE = 14;
    public static final int GNOM_FIREPOINT_Y_SE = 5;
    public static final int GNOM_FIREPOINT_X_S = -16;
    public static final int GNOM_FIREPOINT_Y_S = 5;
    public static final int GNOM_FIREPOINT_X_SW = -16;
    public static final int GNOM_FIREPOINT_Y_SW = 5;
    public static final int GNOM_FIREPOINT_X_W = -16;
    public static final int GNOM_FIREPOINT_Y_W = 5;
    public static final int GNOM_FIREPOINT_X_NW = 14;
    public static final int GNOM_FIREPOINT_Y_NW = 5;
    /**
     * Each of the eight GNOM_FIREPOINT_FRAME values is 6. That is the same FRAME number as the
     * GOLEM, MINOTAUR and DRAGON sets, and it is higher than DWARF_TOWER_FIREPOINT_FRAME_ON (5).
     */
    public static final int GNOM_FIREPOINT_FRAME_N = 6;
    public static final int GNOM_FIREPOINT_FRAME_NE = 6;
    public static final int GNOM_FIREPOINT_FRAME_E = 6;
    public static final int GNOM_FIREPOINT_FRAME_SE = 6;
    public static final int GNOM_FIREPOINT_FRAME_S = 6;
    public static final int GNOM_FIREPOINT_FRAME_SW = 6;
    public static final int GNOM_FIREPOINT_FRAME_W = 6;
    public static final int GNOM_FIREPOINT_FRAME_NW = 6;
    /**
     * MAG_RED_FIREPOINT X and Y stay small, from -4 to 2. Its FRAME values differ by direction: N
     * 16, NE 15, E 14, SE 14, S 14, SW 13, W 13, NW 15. It is the only eight-direction FIREPOINT
     * set in this interface whose FRAME is not the same number in every direction.
     */
    public static final int MAG_RED_FIREPOINT_X_N = 0;
    public static final int MAG_RED_FIREPOINT_Y_N = -1;
    public static final int MAG_RED_FIREPOINT_X_NE = 1;
    public static final int MAG_RED_FIREPOINT_Y_NE = -1;
    public static final int MAG_RED_FIREPOINT_X_E = 0;
    public static final int MAG_RED_FIREPOINT_Y_E = -1;
    public static final int MAG_RED_FIREPOINT_X_SE = 1;
    public static final int MAG_RED_FIREPOINT_Y_SE = 2;
    public static final int MAG_RED_FIREPOINT_X_S = -3;
    public static final int MAG_RED_FIREPOINT_Y_S = -1;
    public static final int MAG_RED_FIREPOINT_X_SW = -2;
    public static final int MAG_RED_FIREPOINT_Y_SW = -2;
    public static final int MAG_RED_FIREPOINT_X_W = -2;
    public static final int MAG_RED_FIREPOINT_Y_W = -2;
    public static final int MAG_RED_FIREPOINT_X_NW = -1;
    public static final int MAG_RED_FIREPOINT_Y_NW = -4;
    /**
     * The MAG_RED FRAME values range from 13 to 16. That makes them the largest FRAME numbers in
     * the interface, above GOBLIN_SHAMAN's 9 in every direction.
     */
    public static final int MAG_RED_FIREPOINT_FRAME_N = 16;
    public static final int MAG_RED_FIREPOINT_FRAME_NE = 15;
    public static final int MAG_RED_FIREPOINT_FRAME_E = 14;
    public static final int MAG_RED_FIREPOINT_FRAME_SE = 14;
    public static final int MAG_RED_FIREPOINT_FRAME_S = 14;
    public static final int MAG_RED_FIREPOINT_FRAME_SW = 13;
    public static final int MAG_RED_FIREPOINT_FRAME_W = 13;
    public static final int MAG_RED_FIREPOINT_FRAME_NW = 15;
    /**
     * MAG_BLACK fills 3139 to 3170 in block 3, which starts at 3072. ATTACK, DEATH, GO and IDLE
     * start at 3139, 3147, 3155 and 3163. For example MAG_BLACK_IDLE_NE = 3163 + 2 = 3165.
     */
    public static final int MAG_BLACK_ATTACK_E = 3139;
    public static final int MAG_BLACK_ATTACK_N = 3140;
    public static final int MAG_BLACK_ATTACK_NE = 3141;
    public static final int MAG_BLACK_ATTACK_NW = 3142;
    public static final int MAG_BLACK_ATTACK_S = 3143;
    public static final int MAG_BLACK_ATTACK_SE = 3144;
    public static final int MAG_BLACK_ATTACK_SW = 3145;
    public static final int MAG_BLACK_ATTACK_W = 3146;
    public static final int MAG_BLACK_DEATH_E = 3147;
    public static final int MAG_BLACK_DEATH_N = 3148;
    public static final int MAG_BLACK_DEATH_NE = 3149;
    public static final int MAG_BLACK_DEATH_NW = 3150;
    public static final int MAG_BLACK_DEATH_S = 3151;
    public static final int MAG_BLACK_DEATH_SE = 3152;
    public static final int MAG_BLACK_DEATH_SW = 3153;
    public static final int MAG_BLACK_DEATH_W = 3154;
    public static final int MAG_BLACK_GO_E = 3155;
    public static final int MAG_BLACK_GO_N = 3156;
    public static final int MAG_BLACK_GO_NE = 3157;
    public static final int MAG_BLACK_GO_NW = 3158;
    public static final int MAG_BLACK_GO_S = 3159;
    public static final int MAG_BLACK_GO_SE = 3160;
    public static final int MAG_BLACK_GO_SW = 3161;
    public static final int MAG_BLACK_GO_W = 3162;
    public static final int MAG_BLACK_IDLE_E = 3163;
    public static final int MAG_BLACK_IDLE_N = 3164;
    public static final int MAG_BLACK_IDLE_NE = 3165;
    public static final int MAG_BLACK_IDLE_NW = 3166;
    public static final int MAG_BLACK_IDLE_S = 3167;
    public static final int MAG_BLACK_IDLE_SE = 3168;
    public static final int MAG_BLACK_IDLE_SW = 3169;
    public static final int MAG_BLACK_IDLE_W = 3170;
    /**
     * The three SHADOW_CRYPTA values (3171 to 3173) end block 3 at offset 101. Block 3 is gapless
     * from 3072 through 3173, which makes 102 values. The next free number for this block is 3174.
     */
    public static final int SHADOW_CRYPTA_TEMPLE1 = 3171;
    public static final int SHADOW_CRYPTA_TEMPLE2 = 3172;
    public static final int SHADOW_CRYPTA_TEMPLE3 = 3173;
    /**
     * CRYPTA_TEMPLE repeats the AGRELLA_TEMPLE layout from its own base 3072. The triples DESTROY,
     * OFF, ON come at 3072, 3075 and 3078, then BUILD 3081, RUINS 3082, UPDATE_TO2 3083 and
     * UPDATE_TO3 3084. Each CRYPTA value is the matching AGRELLA value plus 1024; for example 2058
     * + 1024 = 3082 for RUINS.
     */
    public static final int CRYPTA_TEMPLE_1_DESTROY = 3072;
    public static final int CRYPTA_TEMPLE_1_OFF = 3073;
    public static final int CRYPTA_TEMPLE_1_ON = 3074;
    public static final int CRYPTA_TEMPLE_2_DESTROY = 3075;
    public static final int CRYPTA_TEMPLE_2_OFF = 3076;
    public static final int CRYPTA_TEMPLE_2_ON = 3077;
    public static final int CRYPTA_TEMPLE_3_DESTROY = 3078;
    public static final int CRYPTA_TEMPLE_3_OFF = 3079;
    public static final int CRYPTA_TEMPLE_3_ON = 3080;
    public static final int CRYPTA_TEMPLE_BUILD = 3081;
    public static final int CRYPTA_TEMPLE_RUINS = 3082;
    public static final int CRYPTA_TEMPLE_UPDATE_TO2 = 3083;
    public static final int CRYPTA_TEMPLE_UPDATE_TO3 = 3084;
    /**
     * DWARRIOR has five eight-value sets, ATTACK, DEATH, GO, IDLE and SUPER_ATTACK, starting at
     * 3085, 3093, 3101, 3109 and 3117. For example DWARRIOR_SUPER_ATTACK_S = 3117 + 4 = 3121.
     */
    public static final int DWARRIOR_ATTACK_E = 3085;
    public static final int DWARRIOR_ATTACK_N = 3086;
    public static final int DWARRIOR_ATTACK_NE = 3087;
    public static final int DWARRIOR_ATTACK_NW = 3088;
    public static final int DWARRIOR_ATTACK_S = 3089;
    public static final int DWARRIOR_ATTACK_SE = 3090;
    public static final int DWARRIOR_ATTACK_SW = 3091;
    public static final int DWARRIOR_ATTACK_W = 3092;
    public static final int DWARRIOR_DEATH_E = 3093;
    public static final int DWARRIOR_DEATH_N = 3094;
    public static final int DWARRIOR_DEATH_NE = 3095;
    public static final int DWARRIOR_DEATH_NW = 3096;
    public static final int DWARRIOR_DEATH_S = 3097;
    public static final int DWARRIOR_DEATH_SE = 3098;
    public static final int DWARRIOR_DEATH_SW = 3099;
    public static final int DWARRIOR_DEATH_W = 3100;
    public static final int DWARRIOR_GO_E = 3101;
    public static final int DWARRIOR_GO_N = 3102;
    public static final int DWARRIOR_GO_NE = 3103;
    public static final int DWARRIOR_GO_NW = 3104;
    public static final int DWARRIOR_GO_S = 3105;
    public static final int DWARRIOR_GO_SE = 3106;
    public static final int DWARRIOR_GO_SW = 3107;
    public static final int DWARRIOR_GO_W = 3108;
    public static final int DWARRIOR_IDLE_E = 3109;
    public static final int DWARRIOR_IDLE_N = 3110;
    public static final int DWARRIOR_IDLE_NE = 3111;
    public static final int DWARRIOR_IDLE_NW = 3112;
    public static final int DWARRIOR_IDLE_S = 3113;
    public static final int DWARRIOR_IDLE_SE = 3114;
    public static final int DWARRIOR_IDLE_SW = 3115;
    public static final int DWARRIOR_IDLE_W = 3116;
    public static final int DWARRIOR_SUPER_ATTACK_E = 3117;
    public static final int DWARRIOR_SUPER_ATTACK_N = 3118;
    public static final int DWARRIOR_SUPER_ATTACK_NE = 3119;
    public static final int DWARRIOR_SUPER_ATTACK_NW = 3120;
    public static final int DWARRIOR_SUPER_ATTACK_S = 3121;
    public static final int DWARRIOR_SUPER_ATTACK_SE = 3122;
    public static final int DWARRIOR_SUPER_ATTACK_SW = 3123;
    public static final int DWARRIOR_SUPER_ATTACK_W = 3124;
    /**
     * DWARRIOR_FIREPOINT has four distinct (X, Y) pairs: (29, 1) for N and NW, (10, 28) for E, NE
     * and SE, (-12, 28) for S and SW, and (-31, 1) for W. Y is declared before X for this set,
     * unlike the ELF and GNOM sets, but order of declaration does not affect the values.
     */
    public static final int DWARRIOR_FIREPOINT_Y_N = 1;
    public static final int DWARRIOR_FIREPOINT_Y_E = 28;
    public static final int DWARRIOR_FIREPOINT_Y_S = 28;
    public static final int DWARRIOR_FIREPOINT_Y_W = 1;
    public static final int DWARRIOR_FIREPOINT_Y_NE = 28;
    public static final int DWARRIOR_FIREPOINT_Y_SE = 28;
    public static final int DWARRIOR_FIREPOINT_Y_NW = 1;
    public static final int DWARRIOR_FIREPOINT_Y_SW = 28;
    public static final int DWARRIOR_FIREPOINT_X_N = 29;
    public static final int DWARRIOR_FIREPOINT_X_E = 10;
    public static final int DWARRIOR_FIREPOINT_X_S = -12;
    public static final int DWARRIOR_FIREPOINT_X_W = -31;
    public static final int DWARRIOR_FIREPOINT_X_NE = 10;
    public static final int DWARRIOR_FIREPOINT_X_SE = 10;
    public static final int DWARRIOR_FIREPOINT_X_NW = 29;
    public static final int DWARRIOR_FIREPOINT_X_SW = -12;
    /**
     * Each of the eight DWARRIOR_FIREPOINT_FRAME values is 5. The DWARRIOR_SUPERFIRE_POINT_FRAME
     * values below repeat that 5.
     */
    public static final int DWARRIOR_FIREPOINT_FRAME_N = 5;
    public static final int DWARRIOR_FIREPOINT_FRAME_NE = 5;
    public static final int DWARRIOR_FIREPOINT_FRAME_E = 5;
    public static final int DWARRIOR_FIREPOINT_FRAME_SE = 5;
    public static final int DWARRIOR_FIREPOINT_FRAME_S = 5;
    public static final int DWARRIOR_FIREPOINT_FRAME_SW = 5;
    public static final int DWARRIOR_FIREPOINT_FRAME_W = 5;
    public static final int DWARRIOR_FIREPOINT_FRAME_NW = 5;
    /**
     * DWARRIOR_SUPERFIRE_POINT holds exactly the DWARRIOR_FIREPOINT numbers for every direction;
     * for example both E entries are X 10, Y 28, FRAME 5, and both W entries are X -31, Y 1, FRAME
     * 5. The name spells SUPERFIRE_POINT, not SUPERFIRE_FIREPOINT, so a search for FIREPOINT alone
     * misses these. A change to one set needs the same change in the other if the two are to stay
     * equal.
     */
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_E = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_E = 10;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_E = 28;
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_W = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_W = -31;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_W = 1;
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_N = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_N = 29;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_N = 1;
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_S = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_S = -12;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_S = 28;
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_NE = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_NE = 10;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_NE = 28;
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_NW = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_NW = 29;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_NW = 1;
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_SE = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_SE = 10;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_SE = 28;
    public static final int DWARRIOR_SUPERFIRE_POINT_FRAME_SW = 5;
    public static final int DWARRIOR_SUPERFIRE_POINT_X_SW = -12;
    public static final int DWARRIOR_SUPERFIRE_POINT_Y_SW = 28;
    /**
     * Block 1 starts at 1024 and is gapless up to WAVES_RESPAWN at 1139, which makes 116 values.
     * BLACKSMITH follows the three-level layout: level n DESTROY = 1024 + 3 × (n − 1), then BUILD
     * 1033, RUINS 1034, UPGRADE_TO2 1035 and UPGRADE_TO3 1036. For example BLACKSMITH_2_ON = 1024
     * + 3 + 2 = 1029.
     */
    public static final int BLACKSMITH_1_DESTROY = 1024;
    public static final int BLACKSMITH_1_OFF = 1025;
    public static final int BLACKSMITH_1_ON = 1026;
    public static final int BLACKSMITH_2_DESTROY = 1027;
    public static final int BLACKSMITH_2_OFF = 1028;
    public static final int BLACKSMITH_2_ON = 1029;
    public static final int BLACKSMITH_3_DESTROY = 1030;
    public static final int BLACKSMITH_3_OFF = 1031;
    public static final int BLACKSMITH_3_ON = 1032;
    public static final int BLACKSMITH_BUILD = 1033;
    public static final int BLACKSMITH_RUINS = 1034;
    public static final int BLACKSMITH_UPGRADE_TO2 = 1035;
    public static final int BLACKSMITH_UPGRADE_TO3 = 1036;
    /**
     * BORDER_RESPAWN (1037) and the two CANALIZATION values (1038, 1039) sit between
     * BLACKSMITH_UPGRADE_TO3 (1036) and CASTLE_1_DESTROY (1040). Only CANALIZATION2 has a shadow
     * name, SHADOW_CANALIZATION2 (1103).
     */
    public static final int BORDER_RESPAWN = 1037;
    public static final int CANALIZATION1 = 1038;
    public static final int CANALIZATION2 = 1039;
    /**
     * CASTLE starts its level triples at 1040 like the other three-level buildings, but adds
     * CASTLE_3_ROV (1049) and CASTLE_GATE_OPEN (1050) before RUINS. CASTLE_RUINS therefore sits at
     * 1040 + 11 = 1051, while BLACKSMITH_RUINS sits at 1024 + 10. Its update names use UPDATE_TO2
     * and UPDATE_TO3 (1052, 1053), like AGRELLA, where BLACKSMITH uses UPGRADE.
     */
    public static final int CASTLE_1_DESTROY = 1040;
    public static final int CASTLE_1_OFF = 1041;
    public static final int CASTLE_1_ON = 1042;
    public static final int CASTLE_2_DESTROY = 1043;
    public static final int CASTLE_2_OFF = 1044;
    public static final int CASTLE_2_ON = 1045;
    public static final int CASTLE_3_DESTROY = 1046;
    public static final int CASTLE_3_OFF = 1047;
    public static final int CASTLE_3_ON = 1048;
    public static final int CASTLE_3_ROV = 1049;
    public static final int CASTLE_GATE_OPEN = 1050;
    public static final int CASTLE_RUINS = 1051;
    public static final int CASTLE_UPDATE_TO2 = 1052;
    public static final int CASTLE_UPDATE_TO3 = 1053;
    /**
     * FOUNTAIN (1054) and FOUNTAIN_RUINS (1055) form a pair with no on, off or destroy names. Its
     * shadow is SHADOW_FOUNTAIN (1107), among the shadow run of block 1.
     */
    public static final int FOUNTAIN = 1054;
    public static final int FOUNTAIN_RUINS = 1055;
    /**
     * GNOME_HOUEL uses the five-state order BUILD, DESTROY, OFF, ON, RUINS at 1056 to 1060. The
     * name spells GNOME here, while the unit sets in block 4 spell GNOM, so a search for one
     * spelling misses the other.
     */
    public static final int GNOME_HOUEL_BUILD = 1056;
    public static final int GNOME_HOUEL_DESTROY = 1057;
    public static final int GNOME_HOUEL_OFF = 1058;
    public static final int GNOME_HOUEL_ON = 1059;
    public static final int GNOME_HOUEL_RUINS = 1060;
    /**
     * GRAVEYARD_1 to GRAVEYARD_3 take 1061 to 1063. Each GRAVEYARD_QUEST level n then takes a
     * triple of plain, DESTROY and RUINS values starting at 1064 + 3 × (n − 1). For example
     * GRAVEYARD_QUEST_3_RUINS = 1064 + 6 + 2 = 1072.
     */
    public static final int GRAVEYARD_1 = 1061;
    public static final int GRAVEYARD_2 = 1062;
    public static final int GRAVEYARD_3 = 1063;
    public static final int GRAVEYARD_QUEST_1 = 1064;
    public static final int GRAVEYARD_QUEST_1_DESTROY = 1065;
    public static final int GRAVEYARD_QUEST_1_RUINS = 1066;
    public static final int GRAVEYARD_QUEST_2 = 1067;
    public static final int GRAVEYARD_QUEST_2_DESTROY = 1068;
    public static final int GRAVEYARD_QUEST_2_RUINS = 1069;
    public static final int GRAVEYARD_QUEST_3 = 1070;
    public static final int GRAVEYARD_QUEST_3_DESTROY = 1071;
    public static final int GRAVEYARD_QUEST_3_RUINS = 1072;
    /**
     * GUARDTOWER keeps the five-state order at 1073 to 1077: BUILD, DESTROY, OFF, ON, RUINS. The
     * GUARDTOWER_FIREPOINT constants declared next are not part of this numbering, which is why
     * HOUSE_BUILD resumes at 1078.
     */
    public static final int GUARDTOWER_BUILD = 1073;
    public static final int GUARDTOWER_DESTROY = 1074;
    public static final int GUARDTOWER_OFF = 1075;
    public static final int GUARDTOWER_ON = 1076;
    public static final int GUARDTOWER_RUINS = 1077;
    /**
     * Unlike the dwarf tower firepoint, which is named for the ON state, these are named for OFF.
     * Their X 5 and Y -20 equal DWARF_TOWER_FIREPOINT_X_ON and DWARF_TOWER_FIREPOINT_Y_ON, but
     * FRAME is 0 here against 5 there. GUARDTOWER_FIREPOINT_FRAME_OFF is therefore equal in value
     * to ACH_ROOM_BORDER.
     */
    public static final int GUARDTOWER_FIREPOINT_FRAME_OFF = 0;
    public static final int GUARDTOWER_FIREPOINT_X_OFF = 5;
    public static final int GUARDTOWER_FIREPOINT_Y_OFF = -20;
    /**
     * HOUSE takes five states at 1078 to 1082 in the BUILD, DESTROY, OFF, ON, RUINS order.
     * HOUSE_MONSTERS follows at 1083 to 1086 with DESTROY, OFF, ON and RUINS only, so its states
     * are not HOUSE + 5. For example HOUSE_ON is 1081 but HOUSE_MONSTERS_ON is 1085.
     */
    public static final int HOUSE_BUILD = 1078;
    public static final int HOUSE_DESTROY = 1079;
    public static final int HOUSE_OFF = 1080;
    public static final int HOUSE_ON = 1081;
    public static final int HOUSE_RUINS = 1082;
    public static final int HOUSE_MONSTERS_DESTROY = 1083;
    public static final int HOUSE_MONSTERS_OFF = 1084;
    public static final int HOUSE_MONSTERS_ON = 1085;
    public static final int HOUSE_MONSTERS_RUINS = 1086;
    /**
     * MARKETPLACE repeats the three-level layout from base 1087: triples at 1087, 1090 and 1093,
     * then BUILD 1096, RUINS 1097, UPGRADE_TO2 1098 and UPGRADE_TO3 1099. Each MARKETPLACE value
     * is the matching BLACKSMITH value plus 63; for example 1034 + 63 = 1097 for RUINS.
     */
    public static final int MARKETPLACE_1_DESTROY = 1087;
    public static final int MARKETPLACE_1_OFF = 1088;
    public static final int MARKETPLACE_1_ON = 1089;
    public static final int MARKETPLACE_2_DESTROY = 1090;
    public static final int MARKETPLACE_2_OFF = 1091;
    public static final int MARKETPLACE_2_ON = 1092;
    public static final int MARKETPLACE_3_DESTROY = 1093;
    public static final int MARKETPLACE_3_OFF = 1094;
    public static final int MARKETPLACE_3_ON = 1095;
    public static final int MARKETPLACE_BUILD = 1096;
    public static final int MARKETPLACE_RUINS = 1097;
    public static final int MARKETPLACE_UPGRADE_TO2 = 1098;
    public static final int MARKETPLACE_UPGRADE_TO3 = 1099;
    /**
     * The SHADOW_ names of block 1 take 1100 through 1126, 27 values in a row. Several shadow
     * names have no same-named partner in this interface, such as SHADOW_RUINS_MED,
     * SHADOW_RUINS_SMALL and SHADOW_TRESURE2, and no shadow here is named for HOUSE_MONSTERS.
     */
    public static final int SHADOW_BLACKSMITH1 = 1100;
    public static final int SHADOW_BLACKSMITH2 = 1101;
    public static final int SHADOW_BLACKSMITH3 = 1102;
    public static final int SHADOW_CANALIZATION2 = 1103;
    public static final int SHADOW_CASTLE1 = 1104;
    public static final int SHADOW_CASTLE2 = 1105;
    public static final int SHADOW_CASTLE3 = 1106;
    public static final int SHADOW_FOUNTAIN = 1107;
    public static final int SHADOW_GNOME_HOUEL = 1108;
    public static final int SHADOW_GRAVEYARD1_QUEST = 1109;
    public static final int SHADOW_GRAVEYARD2_QUEST = 1110;
    public static final int SHADOW_GRAVEYARD3_QUEST = 1111;
    public static final int SHADOW_GRAVEYARD_1 = 1112;
    public static final int SHADOW_GRAVEYARD_2 = 1113;
    public static final int SHADOW_GRAVEYARD_3 = 1114;
    public static final int SHADOW_GUARDTOWER = 1115;
    public static final int SHADOW_HOUSE = 1116;
    public static final int SHADOW_MARKETPLACE1 = 1117;
    public static final int SHADOW_MARKETPLACE2 = 1118;
    public static final int SHADOW_MARKETPLACE3 = 1119;
    public static final int SHADOW_RUINS_MED = 1120;
    public static final int SHADOW_RUINS_SMALL = 1121;
    public static final int SHADOW_STATUE = 1122;
    public static final int SHADOW_STATUE2 = 1123;
    public static final int SHADOW_STATUE3 = 1124;
    public static final int SHADOW_STATUE4 = 1125;
    public static final int SHADOW_TRESURE2 = 1126;
    /**
     * Each STATUE name is followed by its RUINS at the next value, so the ruins value is always
     * the statue value plus 1: STATUE 1127 and 1128, STATUE2 1129 and 1130, STATUE3 1131 and 1132,
     * STATUE4 1133 and 1134. TRESURE_CLOSE and TRESURE_OPEN (1135, 1136) and the TRESURE2 pair
     * (1137, 1138) follow the same one-apart rule.
     */
    public static final int STATUE = 1127;
    public static final int STATUE_RUINS = 1128;
    public static final int STATUE2 = 1129;
    public static final int STATUE2_RUINS = 1130;
    public static final int STATUE3 = 1131;
    public static final int STATUE3_RUINS = 1132;
    public static final int STATUE4 = 1133;
    public static final int STATUE4_RUINS = 1134;
    public static final int TRESURE_CLOSE = 1135;
    public static final int TRESURE_OPEN = 1136;
    public static final int TRESURE2_CLOSE = 1137;
    public static final int TRESURE2_OPEN = 1138;
    /**
     * WAVES_RESPAWN (1139) is the highest value in block 1, at offset 115. The next free value for
     * this block is 1140.
     */
    public static final int WAVES_RESPAWN = 1139;
    /**
     * MAGIC_INSECT_SWARM (18568) directly follows GOBLIN_WARRIOR_IDLE_W (18567) and is the highest
     * value in block 18, at offset 136. It is declared far from the GOBLIN sets, but its value
     * ties it to that block, not to block 9 where most MAGIC_ names sit.
     */
    public static final int MAGIC_INSECT_SWARM = 18568;
    /**
     * BARBARIAN is declared in the order N, S, E, W, NE, NW, SE, SW, yet its values follow E, N,
     * NE, NW, S, SE, SW, W like every other set. ATTACK, DEATH, GO, IDLE and SUPER_ATTACK start at
     * 6144 (6 × 1024), 6152, 6160, 6168 and 6176. For example BARBARIAN_SUPER_ATTACK_NW = 6176 + 3
     * = 6179.
     */
    public static final int BARBARIAN_ATTACK_N = 6145;
    public static final int BARBARIAN_ATTACK_S = 6148;
    public static final int BARBARIAN_ATTACK_E = 6144;
    public static final int BARBARIAN_ATTACK_W = 6151;
    public static final int BARBARIAN_ATTACK_NE = 6146;
    public static final int BARBARIAN_ATTACK_NW = 6147;
    public static final int BARBARIAN_ATTACK_SE = 6149;
    public static final int BARBARIAN_ATTACK_SW = 6150;
    public static final int BARBARIAN_DEATH_W = 6159;
    public static final int BARBARIAN_DEATH_S = 6156;
    public static final int BARBARIAN_DEATH_N = 6153;
    public static final int BARBARIAN_DEATH_E = 6152;
    public static final int BARBARIAN_DEATH_NW = 6155;
    public static final int BARBARIAN_DEATH_NE = 6154;
    public static final int BARBARIAN_DEATH_SW = 6158;
    public static final int BARBARIAN_DEATH_SE = 6157;
    public static final int BARBARIAN_GO_W = 6167;
    public static final int BARBARIAN_GO_S = 6164;
    public static final int BARBARIAN_GO_N = 6161;
    public static final int BARBARIAN_GO_E = 6160;
    public static final int BARBARIAN_GO_NW = 6163;
    public static final int BARBARIAN_GO_NE = 6162;
    public static final int BARBARIAN_GO_SW = 6166;
    public static final int BARBARIAN_GO_SE = 6165;
    public static final int BARBARIAN_IDLE_W = 6175;
    public static final int BARBARIAN_IDLE_S = 6172;
    public static final int BARBARIAN_IDLE_N = 6169;
    public static final int BARBARIAN_IDLE_E = 6168;
    public static final int BARBARIAN_IDLE_NW = 6171;
    public static final int BARBARIAN_IDLE_NE = 6170;
    public static final int BARBARIAN_IDLE_SW = 6174;
    public static final int BARBARIAN_IDLE_SE = 6173;
    public static final int BARBARIAN_SUPER_ATTACK_W = 6183;
    public static final int BARBARIAN_SUPER_ATTACK_S = 6180;
    public static final int BARBARIAN_SUPER_ATTACK_N = 6177;
    public static final int BARBARIAN_SUPER_ATTACK_E = 6176;
    public static final int BARBARIAN_SUPER_ATTACK_NW = 6179;
    public static final int BARBARIAN_SUPER_ATTACK_NE = 6178;
    public static final int BARBARIAN_SUPER_ATTACK_SW = 6182;
    public static final int BARBARIAN_SUPER_ATTACK_SE = 6181;
    /**
     * KROLM_TEMPLE uses the five-state order BUILD, DESTROY, OFF, ON, RUINS at 6184 to 6188,
     * directly after BARBARIAN_SUPER_ATTACK_W (6183). It has one level only, unlike AGRELLA_TEMPLE
     * and CRYPTA_TEMPLE.
     */
    public static final int KROLM_TEMPLE_BUILD = 6184;
    public static final int KROLM_TEMPLE_DESTROY = 6185;
    public static final int KROLM_TEMPLE_OFF = 6186;
    public static final int KROLM_TEMPLE_ON = 6187;
    public static final int KROLM_TEMPLE_RUINS = 6188;
    /**
     * MAGIC_RAGE_OF_KROLM_1 spans 6189 to 6196 and MAGIC_RAGE_OF_KROLM_2 spans 6197 to 6204. Each
     * _2 value is therefore the matching _1 value plus 8; for example _2_S = 6193 + 8 = 6201.
     * MAGIC_RAGE_OF_KROLM_TARGET takes 6205.
     */
    public static final int MAGIC_RAGE_OF_KROLM_1_W = 6196;
    public static final int MAGIC_RAGE_OF_KROLM_1_S = 6193;
    public static final int MAGIC_RAGE_OF_KROLM_1_N = 6190;
    public static final int MAGIC_RAGE_OF_KROLM_1_E = 6189;
    public static final int MAGIC_RAGE_OF_KROLM_1_NW = 6192;
    public static final int MAGIC_RAGE_OF_KROLM_1_NE = 6191;
    public static final int MAGIC_RAGE_OF_KROLM_1_SW = 6195;
    public static final int MAGIC_RAGE_OF_KROLM_1_SE = 6194;
    public static final int MAGIC_RAGE_OF_KROLM_2_W = 6204;
    public static final int MAGIC_RAGE_OF_KROLM_2_S = 6201;
    public static final int MAGIC_RAGE_OF_KROLM_2_N = 6198;
    public static final int MAGIC_RAGE_OF_KROLM_2_E = 6197;
    public static final int MAGIC_RAGE_OF_KROLM_2_NW = 6200;
    public static final int MAGIC_RAGE_OF_KROLM_2_NE = 6199;
    public static final int MAGIC_RAGE_OF_KROLM_2_SW = 6203;
    public static final int MAGIC_RAGE_OF_KROLM_2_SE = 6202;
    public static final int MAGIC_RAGE_OF_KROLM_TARGET = 6205;
    /**
     * SHADOW_KROLM_TEMPLE (6206) ends block 6 at offset 62. The block is gapless from 6144, which
     * makes 63 values.
     */
    public static final int SHADOW_KROLM_TEMPLE = 6206;
    /**
     * The three ICO_ values are declared in the order GOLD, BUILDING_LEVEL, HERO_LEVEL, but hold
     * 25608, 25607 and 25609. That places ICO_BUILDING_LEVEL first, directly after ICONS_RESEARCH
     * (25606).
     */
    public static final int ICO_GOLD = 25608;
    public static final int ICO_BUILDING_LEVEL = 25607;
    public static final int ICO_HERO_LEVEL = 25609;
    /**
     * PALADIN_FIREPOINT gives SE and NW the same X of -1 but opposite Y values, 19 and -12. E and
     * N share X 22, and S and W share X -24. NE (26, 0) and SW (-28, 0) both have Y 0. Each of the
     * eight FRAME values is 4.
     */
    public static final int PALADIN_FIREPOINT_X_N = 22;
    public static final int PALADIN_FIREPOINT_Y_N = -9;
    public static final int PALADIN_FIREPOINT_X_NE = 26;
    public static final int PALADIN_FIREPOINT_Y_NE = 0;
    public static final int PALADIN_FIREPOINT_X_E = 22;
    public static final int PALADIN_FIREPOINT_Y_E = 6;
    public static final int PALADIN_FIREPOINT_X_S = -24;
    public static final int PALADIN_FIREPOINT_Y_S = 6;
    public static final int PALADIN_FIREPOINT_X_SW = -28;
    public static final int PALADIN_FIREPOINT_Y_SW = 0;
    public static final int PALADIN_FIREPOINT_X_W = -24;
    public static final int PALADIN_FIREPOINT_Y_W = -9;
    public static final int PALADIN_FIREPOINT_X_SE = -1;
    public static final int PALADIN_FIREPOINT_Y_SE = 19;
    public static final int PALADIN_FIREPOINT_X_NW = -1;
    public static final int PALADIN_FIREPOINT_Y_NW = -12;
    public static final int PALADIN_FIREPOINT_FRAME_N = 4;
    public static final int PALADIN_FIREPOINT_FRAME_E = 4;
    public static final int PALADIN_FIREPOINT_FRAME_S = 4;
    public static final int PALADIN_FIREPOINT_FRAME_W = 4;
    public static final int PALADIN_FIREPOINT_FRAME_NE = 4;
    public static final int PALADIN_FIREPOINT_FRAME_SE = 4;
    public static final int PALADIN_FIREPOINT_FRAME_SW = 4;
    public static final int PALADIN_FIREPOINT_FRAME_NW = 4;
    /**
     * SPIDER_FIREPOINT X runs from -30 (SW) to 29 (NE), and Y runs from -8 to 24. SE has X 0 and
     * the largest Y, 24. Each of the eight FRAME values is 2, the same as GARPY.
     */
    public static final int SPIDER_FIREPOINT_X_N = 18;
    public static final int SPIDER_FIREPOINT_Y_N = -8;
    public static final int SPIDER_FIREPOINT_X_NE = 29;
    public static final int SPIDER_FIREPOINT_Y_NE = 6;
    public static final int SPIDER_FIREPOINT_X_E = 16;
    public static final int SPIDER_FIREPOINT_Y_E = 22;
    public static final int SPIDER_FIREPOINT_X_SE = 0;
    public static final int SPIDER_FIREPOINT_Y_SE = 24;
    public static final int SPIDER_FIREPOINT_X_S = -17;
    public static final int SPIDER_FIREPOINT_Y_S = 22;
    public static final int SPIDER_FIREPOINT_X_SW = -30;
    public static final int SPIDER_FIREPOINT_Y_SW = 6;
    public static final int SPIDER_FIREPOINT_X_W = -20;
    public static final int SPIDER_FIREPOINT_Y_W = -8;
    public static final int SPIDER_FIREPOINT_X_NW = -1;
    public static final int SPIDER_FIREPOINT_Y_NW = -7;
    public static final int SPIDER_FIREPOINT_FRAME_N = 2;
    public static final int SPIDER_FIREPOINT_FRAME_NE = 2;
    public static final int SPIDER_FIREPOINT_FRAME_E = 2;
    public static final int SPIDER_FIREPOINT_FRAME_SE = 2;
    public static final int SPIDER_FIREPOINT_FRAME_S = 2;
    public static final int SPIDER_FIREPOINT_FRAME_SW = 2;
    public static final int SPIDER_FIREPOINT_FRAME_W = 2;
    public static final int SPIDER_FIREPOINT_FRAME_NW = 2;
    /**
     * TROL_FIREPOINT has the largest magnitudes among the FIREPOINT sets: X runs from -46 (W) to
     * 44 (N), and Y from -35 (NW) to 37 (SE). The set is declared starting from SE rather than N.
     * Each of the eight FRAME values is 8.
     */
    public static final int TROL_FIREPOINT_X_SE = 0;
    public static final int TROL_FIREPOINT_Y_SE = 37;
    public static final int TROL_FIREPOINT_X_S = -28;
    public static final int TROL_FIREPOINT_Y_S = -3;
    public static final int TROL_FIREPOINT_X_SW = -39;
    public static final int TROL_FIREPOINT_Y_SW = -3;
    public static final int TROL_FIREPOINT_X_W = -46;
    public static final int TROL_FIREPOINT_Y_W = -21;
    public static final int TROL_FIREPOINT_X_NW = -1;
    public static final int TROL_FIREPOINT_Y_NW = -35;
    public static final int TROL_FIREPOINT_X_N = 44;
    public static final int TROL_FIREPOINT_Y_N = -21;
    public static final int TROL_FIREPOINT_X_NE = 37;
    public static final int TROL_FIREPOINT_Y_NE = -3;
    public static final int TROL_FIREPOINT_X_E = 26;
    public static final int TROL_FIREPOINT_Y_E = -3;
    public static final int TROL_FIREPOINT_FRAME_N = 8;
    public static final int TROL_FIREPOINT_FRAME_NE = 8;
    public static final int TROL_FIREPOINT_FRAME_E = 8;
    public static final int TROL_FIREPOINT_FRAME_SE = 8;
    public static final int TROL_FIREPOINT_FRAME_S = 8;
    public static final int TROL_FIREPOINT_FRAME_SW = 8;
    public static final int TROL_FIREPOINT_FRAME_W = 8;
    public static final int TROL_FIREPOINT_FRAME_NW = 8;
    /**
     * ZOMBE_FIREPOINT uses (16, 0) for N, NE and E, and (-18, 0) for S, SW and W. Only SE (-4, 18)
     * and NW (1, -25) differ from those two pairs. Each of the eight FRAME values is 3.
     */
    public static final int ZOMBE_FIREPOINT_X_SE = -4;
    public static final int ZOMBE_FIREPOINT_Y_SE = 18;
    public static final int ZOMBE_FIREPOINT_X_S = -18;
    public static final int ZOMBE_FIREPOINT_Y_S = 0;
    public static final int ZOMBE_FIREPOINT_X_SW = -18;
    public static final int ZOMBE_FIREPOINT_Y_SW = 0;
    public static final int ZOMBE_FIREPOINT_X_W = -18;
    public static final int ZOMBE_FIREPOINT_Y_W = 0;
    public static final int ZOMBE_FIREPOINT_X_NW = 1;
    public static final int ZOMBE_FIREPOINT_Y_NW = -25;
    public static final int ZOMBE_FIREPOINT_X_N = 16;
    public static final int ZOMBE_FIREPOINT_Y_N = 0;
    public static final int ZOMBE_FIREPOINT_X_NE = 16;
    public static final int ZOMBE_FIREPOINT_Y_NE = 0;
    public static final int ZOMBE_FIREPOINT_X_E = 16;
    public static final int ZOMBE_FIREPOINT_Y_E = 0;
    public static final int ZOMBE_FIREPOINT_FRAME_N = 3;
    public static final int ZOMBE_FIREPOINT_FRAME_NE = 3;
    public static final int ZOMBE_FIREPOINT_FRAME_E = 3;
    public static final int ZOMBE_FIREPOINT_FRAME_SE = 3;
    public static final int ZOMBE_FIREPOINT_FRAME_S = 3;
    public static final int ZOMBE_FIREPOINT_FRAME_SW = 3;
    public static final int ZOMBE_FIREPOINT_FRAME_W = 3;
    public static final int ZOMBE_FIREPOINT_FRAME_NW = 3;
    /**
     * GARPY_FIREPOINT has no repeated (X, Y) pair: X runs from -22 (W) to 20 (N), and Y from -31
     * (NW) to 12 (S). Each of the eight FRAME values is 2, so GARPY and SPIDER share a FRAME
     * number but no positions.
     */
    public static final int GARPY_FIREPOINT_X_SE = -2;
    public static final int GARPY_FIREPOINT_Y_SE = 2;
    public static final int GARPY_FIREPOINT_X_S = -19;
    public static final int GARPY_FIREPOINT_Y_S = 12;
    public static final int GARPY_FIREPOINT_X_SW = -21;
    public static final int GARPY_FIREPOINT_Y_SW = -3;
    public static final int GARPY_FIREPOINT_X_W = -22;
    public static final int GARPY_FIREPOINT_Y_W = -15;
    public static final int GARPY_FIREPOINT_X_NW = 0;
    public static final int GARPY_FIREPOINT_Y_NW = -31;
    public static final int GARPY_FIREPOINT_X_N = 20;
    public static final int GARPY_FIREPOINT_Y_N = -15;
    public static final int GARPY_FIREPOINT_X_NE = 19;
    public static final int GARPY_FIREPOINT_Y_NE = -3;
    public static final int GARPY_FIREPOINT_X_E = 17;
    public static final int GARPY_FIREPOINT_Y_E = 10;
    public static final int GARPY_FIREPOINT_FRAME_N = 2;
    public static final int GARPY_FIREPOINT_FRAME_NE = 2;
    public static final int GARPY_FIREPOINT_FRAME_E = 2;
    public static final int GARPY_FIREPOINT_FRAME_SE = 2;
    public static final int GARPY_FIREPOINT_FRAME_S = 2;
    public static final int GARPY_FIREPOINT_FRAME_SW = 2;
    public static final int GARPY_FIREPOINT_FRAME_W = 2;
    public static final int GARPY_FIREPOINT_FRAME_NW = 2;
    /**
     * GOLEM_FIREPOINT has X 19 for both NW and E, with Y 0 and 14 respectively. S and E share Y
     * 14, and SW and NE share Y 4. Each of the eight FRAME values is 6.
     */
    public static final int GOLEM_FIREPOINT_X_SE = -6;
    public static final int GOLEM_FIREPOINT_Y_SE = 22;
    public static final int GOLEM_FIREPOINT_X_S = -21;
    public static final int GOLEM_FIREPOINT_Y_S = 14;
    public static final int GOLEM_FIREPOINT_X_SW = -30;
    public static final int GOLEM_FIREPOINT_Y_SW = 4;
    public static final int GOLEM_FIREPOINT_X_W = -22;
    public static final int GOLEM_FIREPOINT_Y_W = -5;
    public static final int GOLEM_FIREPOINT_X_NW = 19;
    public static final int GOLEM_FIREPOINT_Y_NW = 0;
    public static final int GOLEM_FIREPOINT_X_N = 20;
    public static final int GOLEM_FIREPOINT_Y_N = -5;
    public static final int GOLEM_FIREPOINT_X_NE = 28;
    public static final int GOLEM_FIREPOINT_Y_NE = 4;
    public static final int GOLEM_FIREPOINT_X_E = 19;
    public static final int GOLEM_FIREPOINT_Y_E = 14;
    public static final int GOLEM_FIREPOINT_FRAME_N = 6;
    public static final int GOLEM_FIREPOINT_FRAME_NE = 6;
    public static final int GOLEM_FIREPOINT_FRAME_E = 6;
    public static final int GOLEM_FIREPOINT_FRAME_SE = 6;
    public static final int GOLEM_FIREPOINT_FRAME_S = 6;
    public static final int GOLEM_FIREPOINT_FRAME_SW = 6;
    public static final int GOLEM_FIREPOINT_FRAME_W = 6;
    public static final int GOLEM_FIREPOINT_FRAME_NW = 6;
    /**
     * MINOTAUR_FIREPOINT pairs directions by Y: S and E share 18, SW and NE share 6, and W and N
     * share -10. The extremes are SE with Y 27 and NW with Y -22. Each of the eight FRAME values
     * is 6.
     */
    public static final int MINOTAUR_FIREPOINT_X_SE = 0;
    public static final int MINOTAUR_FIREPOINT_Y_SE = 27;
    public static final int MINOTAUR_FIREPOINT_X_S = -26;
    public static final int MINOTAUR_FIREPOINT_Y_S = 18;
    public static final int MINOTAUR_FIREPOINT_X_SW = -37;
    public static final int MINOTAUR_FIREPOINT_Y_SW = 6;
    public static final int MINOTAUR_FIREPOINT_X_W = -27;
    public static final int MINOTAUR_FIREPOINT_Y_W = -10;
    public static final int MINOTAUR_FIREPOINT_X_NW = -6;
    public static final int MINOTAUR_FIREPOINT_Y_NW = -22;
    public static final int MINOTAUR_FIREPOINT_X_N = 25;
    public static final int MINOTAUR_FIREPOINT_Y_N = -10;
    public static final int MINOTAUR_FIREPOINT_X_NE = 35;
    public static final int MINOTAUR_FIREPOINT_Y_NE = 6;
    public static final int MINOTAUR_FIREPOINT_X_E = 24;
    public static final int MINOTAUR_FIREPOINT_Y_E = 18;
    public static final int MINOTAUR_FIREPOINT_FRAME_N = 6;
    public static final int MINOTAUR_FIREPOINT_FRAME_NE = 6;
    public static final int MINOTAUR_FIREPOINT_FRAME_E = 6;
    public static final int MINOTAUR_FIREPOINT_FRAME_SE = 6;
    public static final int MINOTAUR_FIREPOINT_FRAME_S = 6;
    public static final int MINOTAUR_FIREPOINT_FRAME_SW = 6;
    public static final int MINOTAUR_FIREPOINT_FRAME_W = 6;
    public static final int MINOTAUR_FIREPOINT_FRAME_NW = 6;
    /**
     * DUBOLOM_FIREPOINT has negative X for SE, S, SW and W, from -18 to -21, and positive X from
     * 16 to 20 for NW, N, NE and E. W and N share Y -15, and SW and NE share Y -4. Each of the
     * eight FRAME values is 3.
     */
    public static final int DUBOLOM_FIREPOINT_X_SE = -18;
    public static final int DUBOLOM_FIREPOINT_Y_SE = 11;
    public static final int DUBOLOM_FIREPOINT_X_S = -20;
    public static final int DUBOLOM_FIREPOINT_Y_S = 5;
    public static final int DUBOLOM_FIREPOINT_X_SW = -20;
    public static final int DUBOLOM_FIREPOINT_Y_SW = -4;
    public static final int DUBOLOM_FIREPOINT_X_W = -21;
    public static final int DUBOLOM_FIREPOINT_Y_W = -15;
    public static final int DUBOLOM_FIREPOINT_X_NW = 16;
    public static final int DUBOLOM_FIREPOINT_Y_NW = -5;
    public static final int DUBOLOM_FIREPOINT_X_N = 20;
    public static final int DUBOLOM_FIREPOINT_Y_N = -15;
    public static final int DUBOLOM_FIREPOINT_X_NE = 19;
    public static final int DUBOLOM_FIREPOINT_Y_NE = -4;
    public static final int DUBOLOM_FIREPOINT_X_E = 18;
    public static final int DUBOLOM_FIREPOINT_Y_E = 1;
    public static final int DUBOLOM_FIREPOINT_FRAME_N = 3;
    public static final int DUBOLOM_FIREPOINT_FRAME_NE = 3;
    public static final int DUBOLOM_FIREPOINT_FRAME_E = 3;
    public static final int DUBOLOM_FIREPOINT_FRAME_SE = 3;
    public static final int DUBOLOM_FIREPOINT_FRAME_S = 3;
    public static final int DUBOLOM_FIREPOINT_FRAME_SW = 3;
    public static final int DUBOLOM_FIREPOINT_FRAME_W = 3;
    public static final int DUBOLOM_FIREPOINT_FRAME_NW = 3;
    /**
     * GOBLIN_ARCHER_FIREPOINT X runs from -14 (S) to 13 (E), and Y from -18 (NW) to 3 (SE). Each
     * of the eight FRAME values is 5. These numbers are unrelated to GOBLIN_FIREPOINT and
     * GOBLIN_WARRIOR_FIREPOINT further down.
     */
    public static final int GOBLIN_ARCHER_FIREPOINT_X_SE = 1;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_SE = 3;
    public static final int GOBLIN_ARCHER_FIREPOINT_X_S = -14;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_S = 2;
    public static final int GOBLIN_ARCHER_FIREPOINT_X_SW = -13;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_SW = -1;
    public static final int GOBLIN_ARCHER_FIREPOINT_X_W = -10;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_W = -8;
    public static final int GOBLIN_ARCHER_FIREPOINT_X_NW = -1;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_NW = -18;
    public static final int GOBLIN_ARCHER_FIREPOINT_X_N = 9;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_N = -8;
    public static final int GOBLIN_ARCHER_FIREPOINT_X_NE = 11;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_NE = -1;
    public static final int GOBLIN_ARCHER_FIREPOINT_X_E = 13;
    public static final int GOBLIN_ARCHER_FIREPOINT_Y_E = 2;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_N = 5;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_NE = 5;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_E = 5;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_SE = 5;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_S = 5;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_SW = 5;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_W = 5;
    public static final int GOBLIN_ARCHER_FIREPOINT_FRAME_NW = 5;
    /**
     * BARBARIAN_FIREPOINT X runs from -34 (SW) to 32 (NE), and Y from -24 (NW) to 16 (SE). Each of
     * the eight FRAME values is 3. The SUPERFIRE_POINT set that follows repeats every one of these
     * numbers.
     */
    public static final int BARBARIAN_FIREPOINT_X_SE = -8;
    public static final int BARBARIAN_FIREPOINT_Y_SE = 16;
    public static final int BARBARIAN_FIREPOINT_X_S = -25;
    public static final int BARBARIAN_FIREPOINT_Y_S = 8;
    public static final int BARBARIAN_FIREPOINT_X_SW = -34;
    public static final int BARBARIAN_FIREPOINT_Y_SW = -1;
    public static final int BARBARIAN_FIREPOINT_X_W = -29;
    public static final int BARBARIAN_FIREPOINT_Y_W = -12;
    public static final int BARBARIAN_FIREPOINT_X_NW = 2;
    public static final int BARBARIAN_FIREPOINT_Y_NW = -24;
    public static final int BARBARIAN_FIREPOINT_X_N = 27;
    public static final int BARBARIAN_FIREPOINT_Y_N = -12;
    public static final int BARBARIAN_FIREPOINT_X_NE = 32;
    public static final int BARBARIAN_FIREPOINT_Y_NE = -1;
    public static final int BARBARIAN_FIREPOINT_X_E = 23;
    public static final int BARBARIAN_FIREPOINT_Y_E = 8;
    public static final int BARBARIAN_FIREPOINT_FRAME_N = 3;
    public static final int BARBARIAN_FIREPOINT_FRAME_NE = 3;
    public static final int BARBARIAN_FIREPOINT_FRAME_E = 3;
    public static final int BARBARIAN_FIREPOINT_FRAME_SE = 3;
    public static final int BARBARIAN_FIREPOINT_FRAME_S = 3;
    public static final int BARBARIAN_FIREPOINT_FRAME_SW = 3;
    public static final int BARBARIAN_FIREPOINT_FRAME_W = 3;
    public static final int BARBARIAN_FIREPOINT_FRAME_NW = 3;
    /**
     * Each BARBARIAN_SUPERFIRE_POINT X, Y and FRAME equals the BARBARIAN_FIREPOINT value for the
     * same direction; for example both SW entries are (-34, -1) with FRAME 3. This matches the
     * DWARRIOR pair, where the super set also copies the normal one. An edit to one set alone
     * makes the two differ.
     */
    public static final int BARBARIAN_SUPERFIRE_POINT_X_SE = -8;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_SE = 16;
    public static final int BARBARIAN_SUPERFIRE_POINT_X_S = -25;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_S = 8;
    public static final int BARBARIAN_SUPERFIRE_POINT_X_SW = -34;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_SW = -1;
    public static final int BARBARIAN_SUPERFIRE_POINT_X_W = -29;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_W = -12;
    public static final int BARBARIAN_SUPERFIRE_POINT_X_NW = 2;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_NW = -24;
    public static final int BARBARIAN_SUPERFIRE_POINT_X_N = 27;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_N = -12;
    public static final int BARBARIAN_SUPERFIRE_POINT_X_NE = 32;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_NE = -1;
    public static final int BARBARIAN_SUPERFIRE_POINT_X_E = 23;
    public static final int BARBARIAN_SUPERFIRE_POINT_Y_E = 8;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_N = 3;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_NE = 3;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_E = 3;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_SE = 3;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_S = 3;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_SW = 3;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_W = 3;
    public static final int BARBARIAN_SUPERFIRE_POINT_FRAME_NW = 3;
    /**
     * WARRIOR_FIREPOINT is not symmetric between sides. SW is (-33, -5) while NE is (31, -5), and
     * W is (-17, -7) while N is (15, -7). Each of the eight FRAME values is 4.
     */
    public static final int WARRIOR_FIREPOINT_X_SE = 1;
    public static final int WARRIOR_FIREPOINT_Y_SE = 11;
    public static final int WARRIOR_FIREPOINT_X_S = -18;
    public static final int WARRIOR_FIREPOINT_Y_S = 0;
    public static final int WARRIOR_FIREPOINT_X_SW = -33;
    public static final int WARRIOR_FIREPOINT_Y_SW = -5;
    public static final int WARRIOR_FIREPOINT_X_W = -17;
    public static final int WARRIOR_FIREPOINT_Y_W = -7;
    public static final int WARRIOR_FIREPOINT_X_NW = -4;
    public static final int WARRIOR_FIREPOINT_Y_NW = -14;
    public static final int WARRIOR_FIREPOINT_X_N = 15;
    public static final int WARRIOR_FIREPOINT_Y_N = -7;
    public static final int WARRIOR_FIREPOINT_X_NE = 31;
    public static final int WARRIOR_FIREPOINT_Y_NE = -5;
    public static final int WARRIOR_FIREPOINT_X_E = 16;
    public static final int WARRIOR_FIREPOINT_Y_E = 0;
    public static final int WARRIOR_FIREPOINT_FRAME_N = 4;
    public static final int WARRIOR_FIREPOINT_FRAME_NE = 4;
    public static final int WARRIOR_FIREPOINT_FRAME_E = 4;
    public static final int WARRIOR_FIREPOINT_FRAME_SE = 4;
    public static final int WARRIOR_FIREPOINT_FRAME_S = 4;
    public static final int WARRIOR_FIREPOINT_FRAME_SW = 4;
    public static final int WARRIOR_FIREPOINT_FRAME_W = 4;
    public static final int WARRIOR_FIREPOINT_FRAME_NW = 4;
    /**
     * SKELET_FIREPOINT has the same Y of -3 for S and E, and the same Y of -5 for SW and NE. W and
     * N share Y -19, and SE reaches Y 28. Each of the eight FRAME values is 4.
     */
    public static final int SKELET_FIREPOINT_X_SE = 0;
    public static final int SKELET_FIREPOINT_Y_SE = 28;
    public static final int SKELET_FIREPOINT_X_S = -28;
    public static final int SKELET_FIREPOINT_Y_S = -3;
    public static final int SKELET_FIREPOINT_X_SW = -32;
    public static final int SKELET_FIREPOINT_Y_SW = -5;
    public static final int SKELET_FIREPOINT_X_W = -14;
    public static final int SKELET_FIREPOINT_Y_W = -19;
    public static final int SKELET_FIREPOINT_X_NW = -1;
    public static final int SKELET_FIREPOINT_Y_NW = -32;
    public static final int SKELET_FIREPOINT_X_N = 12;
    public static final int SKELET_FIREPOINT_Y_N = -19;
    public static final int SKELET_FIREPOINT_X_NE = 30;
    public static final int SKELET_FIREPOINT_Y_NE = -5;
    public static final int SKELET_FIREPOINT_X_E = 26;
    public static final int SKELET_FIREPOINT_Y_E = -3;
    public static final int SKELET_FIREPOINT_FRAME_N = 4;
    public static final int SKELET_FIREPOINT_FRAME_NE = 4;
    public static final int SKELET_FIREPOINT_FRAME_E = 4;
    public static final int SKELET_FIREPOINT_FRAME_SE = 4;
    public static final int SKELET_FIREPOINT_FRAME_S = 4;
    public static final int SKELET_FIREPOINT_FRAME_SW = 4;
    public static final int SKELET_FIREPOINT_FRAME_W = 4;
    public static final int SKELET_FIREPOINT_FRAME_NW = 4;
    /**
     * RANGER_FIREPOINT is declared starting from SE, but each direction's X, Y and FRAME equal the
     * ELF_FIREPOINT values; for example W is (-10, -9) with FRAME 4 in both. Changing either set
     * alone makes the two differ.
     */
    public static final int RANGER_FIREPOINT_X_SE = 1;
    public static final int RANGER_FIREPOINT_Y_SE = 0;
    public static final int RANGER_FIREPOINT_X_S = -10;
    public static final int RANGER_FIREPOINT_Y_S = 0;
    public static final int RANGER_FIREPOINT_X_SW = -14;
    public static final int RANGER_FIREPOINT_Y_SW = -4;
    public static final int RANGER_FIREPOINT_X_W = -10;
    public static final int RANGER_FIREPOINT_Y_W = -9;
    public static final int RANGER_FIREPOINT_X_NW = 2;
    public static final int RANGER_FIREPOINT_Y_NW = -13;
    public static final int RANGER_FIREPOINT_X_N = 8;
    public static final int RANGER_FIREPOINT_Y_N = -9;
    public static final int RANGER_FIREPOINT_X_NE = 12;
    public static final int RANGER_FIREPOINT_Y_NE = -4;
    public static final int RANGER_FIREPOINT_X_E = 8;
    public static final int RANGER_FIREPOINT_Y_E = 0;
    public static final int RANGER_FIREPOINT_FRAME_N = 4;
    public static final int RANGER_FIREPOINT_FRAME_NE = 4;
    public static final int RANGER_FIREPOINT_FRAME_E = 4;
    public static final int RANGER_FIREPOINT_FRAME_SE = 4;
    public static final int RANGER_FIREPOINT_FRAME_S = 4;
    public static final int RANGER_FIREPOINT_FRAME_SW = 4;
    public static final int RANGER_FIREPOINT_FRAME_W = 4;
    public static final int RANGER_FIREPOINT_FRAME_NW = 4;
    /**
     * TROLL_SMOKE is spelled with two L's, while every TROL_ name uses one, so a search for one
     * spelling misses the other. Its value 14377 follows TROL_PAUSE_W (14376) directly and is the
     * highest in block 14.
     */
    public static final int TROLL_SMOKE = 14377;
    /**
     * ZOMBE fills block 17 from 17408 = 17 × 1024, with ATTACK, DEATH, GO and IDLE starting at
     * 17408, 17416, 17424 and 17432. The source declares IDLE first and mixes the direction order.
     * The values still follow E, N, NE, NW, S, SE, SW, W; for example ZOMBE_IDLE_SW = 17432 + 6 =
     * 17438.
     */
    public static final int ZOMBE_IDLE_S = 17436;
    public static final int ZOMBE_IDLE_W = 17439;
    public static final int ZOMBE_IDLE_SW = 17438;
    public static final int ZOMBE_IDLE_E = 17432;
    public static final int ZOMBE_IDLE_N = 17433;
    public static final int ZOMBE_IDLE_SE = 17437;
    public static final int ZOMBE_IDLE_NE = 17434;
    public static final int ZOMBE_IDLE_NW = 17435;
    public static final int ZOMBE_GO_N = 17425;
    public static final int ZOMBE_GO_S = 17428;
    public static final int ZOMBE_GO_W = 17431;
    public static final int ZOMBE_GO_E = 17424;
    public static final int ZOMBE_GO_NW = 17427;
    public static final int ZOMBE_GO_NE = 17426;
    public static final int ZOMBE_GO_SE = 17429;
    public static final int ZOMBE_GO_SW = 17430;
    public static final int ZOMBE_DEATH_N = 17417;
    public static final int ZOMBE_DEATH_W = 17423;
    public static final int ZOMBE_DEATH_S = 17420;
    public static final int ZOMBE_DEATH_E = 17416;
    public static final int ZOMBE_DEATH_NW = 17419;
    public static final int ZOMBE_DEATH_NE = 17418;
    public static final int ZOMBE_DEATH_SE = 17421;
    public static final int ZOMBE_DEATH_SW = 17422;
    public static final int ZOMBE_ATTACK_S = 17412;
    public static final int ZOMBE_ATTACK_N = 17409;
    public static final int ZOMBE_ATTACK_SE = 17413;
    public static final int ZOMBE_ATTACK_NE = 17410;
    public static final int ZOMBE_ATTACK_NW = 17411;
    public static final int ZOMBE_ATTACK_SW = 17414;
    public static final int ZOMBE_ATTACK_W = 17415;
    public static final int ZOMBE_ATTACK_E = 17408;
    /**
     * TROL starts at offset 1 of block 14, because DRAGON_BOSS_POISON holds the base 14336.
     * ATTACK, DEATH, GO, IDLE and PAUSE start at 14337, 14345, 14353, 14361 and 14369. For example
     * TROL_PAUSE_SE = 14369 + 5 = 14374.
     */
    public static final int TROL_ATTACK_N = 14338;
    public static final int TROL_ATTACK_S = 14341;
    public static final int TROL_ATTACK_E = 14337;
    public static final int TROL_ATTACK_W = 14344;
    public static final int TROL_ATTACK_NE = 14339;
    public static final int TROL_ATTACK_NW = 14340;
    public static final int TROL_ATTACK_SE = 14342;
    public static final int TROL_ATTACK_SW = 14343;
    public static final int TROL_DEATH_N = 14346;
    public static final int TROL_DEATH_W = 14352;
    public static final int TROL_DEATH_S = 14349;
    public static final int TROL_DEATH_E = 14345;
    public static final int TROL_DEATH_NW = 14348;
    public static final int TROL_DEATH_NE = 14347;
    public static final int TROL_DEATH_SE = 14350;
    public static final int TROL_DEATH_SW = 14351;
    public static final int TROL_GO_N = 14354;
    public static final int TROL_GO_S = 14357;
    public static final int TROL_GO_W = 14360;
    public static final int TROL_GO_E = 14353;
    public static final int TROL_GO_NW = 14356;
    public static final int TROL_GO_NE = 14355;
    public static final int TROL_GO_SE = 14358;
    public static final int TROL_GO_SW = 14359;
    public static final int TROL_IDLE_N = 14362;
    public static final int TROL_IDLE_S = 14365;
    public static final int TROL_IDLE_W = 14368;
    public static final int TROL_IDLE_E = 14361;
    public static final int TROL_IDLE_NW = 14364;
    public static final int TROL_IDLE_NE = 14363;
    public static final int TROL_IDLE_SE = 14366;
    public static final int TROL_IDLE_SW = 14367;
    public static final int TROL_PAUSE_E = 14369;
    public static final int TROL_PAUSE_N = 14370;
    public static final int TROL_PAUSE_NE = 14371;
    public static final int TROL_PAUSE_NW = 14372;
    public static final int TROL_PAUSE_S = 14373;
    public static final int TROL_PAUSE_SE = 14374;
    public static final int TROL_PAUSE_SW = 14375;
    public static final int TROL_PAUSE_W = 14376;
    /**
     * SPIDER fills block 15 from 15360 = 15 × 1024, with ATTACK, DEATH, GO and IDLE starting at
     * 15360, 15368, 15376 and 15384. The block has exactly 32 values and ends at SPIDER_IDLE_SW?
     * No: it ends at SPIDER_IDLE_W = 15384 + 7 = 15391.
     */
    public static final int SPIDER_ATTACK_N = 15361;
    public static final int SPIDER_ATTACK_S = 15364;
    public static final int SPIDER_ATTACK_E = 15360;
    public static final int SPIDER_ATTACK_W = 15367;
    public static final int SPIDER_ATTACK_NE = 15362;
    public static final int SPIDER_ATTACK_NW = 15363;
    public static final int SPIDER_ATTACK_SE = 15365;
    public static final int SPIDER_ATTACK_SW = 15366;
    public static final int SPIDER_DEATH_N = 15369;
    public static final int SPIDER_DEATH_W = 15375;
    public static final int SPIDER_DEATH_S = 15372;
    public static final int SPIDER_DEATH_E = 15368;
    public static final int SPIDER_DEATH_NW = 15371;
    public static final int SPIDER_DEATH_NE = 15370;
    public static final int SPIDER_DEATH_SE = 15373;
    public static final int SPIDER_DEATH_SW = 15374;
    public static final int SPIDER_GO_N = 15377;
    public static final int SPIDER_GO_S = 15380;
    public static final int SPIDER_GO_W = 15383;
    public static final int SPIDER_GO_E = 15376;
    public static final int SPIDER_GO_NW = 15379;
    public static final int SPIDER_GO_NE = 15378;
    public static final int SPIDER_GO_SE = 15381;
    public static final int SPIDER_GO_SW = 15382;
    public static final int SPIDER_IDLE_N = 15385;
    public static final int SPIDER_IDLE_S = 15388;
    public static final int SPIDER_IDLE_W = 15391;
    public static final int SPIDER_IDLE_E = 15384;
    public static final int SPIDER_IDLE_NW = 15387;
    public static final int SPIDER_IDLE_NE = 15386;
    public static final int SPIDER_IDLE_SE = 15389;
    public static final int SPIDER_IDLE_SW = 15390;
    /**
     * SKELET fills block 16 from 16384, with ATTACK, DEATH, GO and IDLE starting at 16384, 16392,
     * 16400 and 16408. SKELET_PAUSE_E at 16416 is a single value with no other directions, unlike
     * the eight-value PAUSE sets of TROL, MINOTAUR and GOLEM.
     */
    public static final int SKELET_GO_N = 16401;
    public static final int SKELET_GO_S = 16404;
    public static final int SKELET_GO_W = 16407;
    public static final int SKELET_GO_E = 16400;
    public static final int SKELET_GO_NW = 16403;
    public static final int SKELET_GO_NE = 16402;
    public static final int SKELET_GO_SE = 16405;
    public static final int SKELET_GO_SW = 16406;
    public static final int SKELET_IDLE_E = 16408;
    public static final int SKELET_IDLE_N = 16409;
    public static final int SKELET_IDLE_NE = 16410;
    public static final int SKELET_IDLE_NW = 16411;
    public static final int SKELET_IDLE_S = 16412;
    public static final int SKELET_IDLE_SE = 16413;
    public static final int SKELET_IDLE_SW = 16414;
    public static final int SKELET_IDLE_W = 16415;
    public static final int SKELET_PAUSE_E = 16416;
    public static final int SKELET_DEATH_N = 16393;
    public static final int SKELET_DEATH_W = 16399;
    public static final int SKELET_DEATH_S = 16396;
    public static final int SKELET_DEATH_E = 16392;
    public static final int SKELET_DEATH_NW = 16395;
    public static final int SKELET_DEATH_NE = 16394;
    public static final int SKELET_DEATH_SE = 16397;
    public static final int SKELET_DEATH_SW = 16398;
    public static final int SKELET_ATTACK_S = 16388;
    public static final int SKELET_ATTACK_N = 16385;
    public static final int SKELET_ATTACK_SE = 16389;
    public static final int SKELET_ATTACK_NE = 16386;
    public static final int SKELET_ATTACK_NW = 16387;
    public static final int SKELET_ATTACK_SW = 16390;
    public static final int SKELET_ATTACK_W = 16391;
    public static final int SKELET_ATTACK_E = 16384;
    /**
     * Block 8 starts with SHADOW_WARRIOR_GUILD at the base 8192, which is declared after the unit
     * sets. WARRIOR ATTACK, DEATH, GO and IDLE begin at 8193, 8201, 8209 and 8217. The guild's
     * five states BUILD, DESTROY, OFF, ON, RUINS follow at 8225 to 8229.
     */
    public static final int WARRIOR_ATTACK_N = 8194;
    public static final int WARRIOR_ATTACK_S = 8197;
    public static final int WARRIOR_ATTACK_E = 8193;
    public static final int WARRIOR_ATTACK_W = 8200;
    public static final int WARRIOR_ATTACK_NE = 8195;
    public static final int WARRIOR_ATTACK_NW = 8196;
    public static final int WARRIOR_ATTACK_SE = 8198;
    public static final int WARRIOR_ATTACK_SW = 8199;
    public static final int WARRIOR_DEATH_N = 8202;
    public static final int WARRIOR_DEATH_W = 8208;
    public static final int WARRIOR_DEATH_S = 8205;
    public static final int WARRIOR_DEATH_E = 8201;
    public static final int WARRIOR_DEATH_NW = 8204;
    public static final int WARRIOR_DEATH_NE = 8203;
    public static final int WARRIOR_DEATH_SE = 8206;
    public static final int WARRIOR_DEATH_SW = 8207;
    public static final int WARRIOR_GO_N = 8210;
    public static final int WARRIOR_GO_S = 8213;
    public static final int WARRIOR_GO_W = 8216;
    public static final int WARRIOR_GO_E = 8209;
    public static final int WARRIOR_GO_NW = 8212;
    public static final int WARRIOR_GO_NE = 8211;
    public static final int WARRIOR_GO_SE = 8214;
    public static final int WARRIOR_GO_SW = 8215;
    public static final int WARRIOR_IDLE_N = 8218;
    public static final int WARRIOR_IDLE_S = 8221;
    public static final int WARRIOR_IDLE_W = 8224;
    public static final int WARRIOR_IDLE_E = 8217;
    public static final int WARRIOR_IDLE_NW = 8220;
    public static final int WARRIOR_IDLE_NE = 8219;
    public static final int WARRIOR_IDLE_SE = 8222;
    public static final int WARRIOR_IDLE_SW = 8223;
    public static final int WARRIOR_GUILD_BUILD = 8225;
    public static final int WARRIOR_GUILD_DESTROY = 8226;
    public static final int WARRIOR_GUILD_OFF = 8227;
    public static final int WARRIOR_GUILD_ON = 8228;
    public static final int WARRIOR_GUILD_RUINS = 8229;
    public static final int SHADOW_WARRIOR_GUILD = 8192;
    /**
     * RANGER fills block 7 from 7168 = 7 × 1024, with sets at 7168, 7176, 7184 and 7192.
     * RANGER_GUILD follows at 7200 to 7204, and SHADOW_RANGER_GUILD comes last at 7205. In the
     * warrior block the shadow sits at the base instead, so the shadow's offset is not the same
     * across the two guilds.
     */
    public static final int RANGER_ATTACK_N = 7169;
    public static final int RANGER_ATTACK_S = 7172;
    public static final int RANGER_ATTACK_E = 7168;
    public static final int RANGER_ATTACK_W = 7175;
    public static final int RANGER_ATTACK_NE = 7170;
    public static final int RANGER_ATTACK_NW = 7171;
    public static final int RANGER_ATTACK_SE = 7173;
    public static final int RANGER_ATTACK_SW = 7174;
    public static final int RANGER_DEATH_N = 7177;
    public static final int RANGER_DEATH_W = 7183;
    public static final int RANGER_DEATH_S = 7180;
    public static final int RANGER_DEATH_E = 7176;
    public static final int RANGER_DEATH_NW = 7179;
    public static final int RANGER_DEATH_NE = 7178;
    public static final int RANGER_DEATH_SE = 7181;
    public static final int RANGER_DEATH_SW = 7182;
    public static final int RANGER_GO_N = 7185;
    public static final int RANGER_GO_S = 7188;
    public static final int RANGER_GO_W = 7191;
    public static final int RANGER_GO_E = 7184;
    public static final int RANGER_GO_NW = 7187;
    public static final int RANGER_GO_NE = 7186;
    public static final int RANGER_GO_SE = 7189;
    public static final int RANGER_GO_SW = 7190;
    public static final int RANGER_IDLE_N = 7193;
    public static final int RANGER_IDLE_S = 7196;
    public static final int RANGER_IDLE_W = 7199;
    public static final int RANGER_IDLE_E = 7192;
    public static final int RANGER_IDLE_NW = 7195;
    public static final int RANGER_IDLE_NE = 7194;
    public static final int RANGER_IDLE_SE = 7197;
    public static final int RANGER_IDLE_SW = 7198;
    public static final int RANGER_GUILD_BUILD = 7200;
    public static final int RANGER_GUILD_DESTROY = 7201;
    public static final int RANGER_GUILD_OFF = 7202;
    public static final int RANGER_GUILD_ON = 7203;
    public static final int RANGER_GUILD_RUINS = 7204;
    public static final int SHADOW_RANGER_GUILD = 7205;
    /**
     * MAGIC_FIREBALL_TARGET (9239) comes right after MAGIC_FIREBALL_GO_W (9238). The fireball
     * names therefore run CAST_BACK 9229, CAST_FRONT 9230, eight GO directions from 9231, then
     * TARGET.
     */
    public static final int MAGIC_FIREBALL_TARGET = 9239;
    /**
     * GOBLIN_SHAMAN holds 18504 to 18535 in block 18. Every goblin kind there takes 32 values,
     * four sets of eight: GOBLIN starts at 18440, GOBLIN_ARCHER at 18472, GOBLIN_SHAMAN at 18504
     * and GOBLIN_WARRIOR at 18536, each 32 above the last. For example GOBLIN_SHAMAN_GO_NW = 18520
     * + 3 = 18523.
     */
    public static final int GOBLIN_SHAMAN_ATTACK_N = 18505;
    public static final int GOBLIN_SHAMAN_ATTACK_S = 18508;
    public static final int GOBLIN_SHAMAN_ATTACK_E = 18504;
    public static final int GOBLIN_SHAMAN_ATTACK_W = 18511;
    public static final int GOBLIN_SHAMAN_ATTACK_NE = 18506;
    public static final int GOBLIN_SHAMAN_ATTACK_NW = 18507;
    public static final int GOBLIN_SHAMAN_ATTACK_SE = 18509;
    public static final int GOBLIN_SHAMAN_ATTACK_SW = 18510;
    public static final int GOBLIN_SHAMAN_DEATH_N = 18513;
    public static final int GOBLIN_SHAMAN_DEATH_W = 18519;
    public static final int GOBLIN_SHAMAN_DEATH_S = 18516;
    public static final int GOBLIN_SHAMAN_DEATH_E = 18512;
    public static final int GOBLIN_SHAMAN_DEATH_NW = 18515;
    public static final int GOBLIN_SHAMAN_DEATH_NE = 18514;
    public static final int GOBLIN_SHAMAN_DEATH_SE = 18517;
    public static final int GOBLIN_SHAMAN_DEATH_SW = 18518;
    public static final int GOBLIN_SHAMAN_GO_N = 18521;
    public static final int GOBLIN_SHAMAN_GO_S = 18524;
    public static final int GOBLIN_SHAMAN_GO_W = 18527;
    public static final int GOBLIN_SHAMAN_GO_E = 18520;
    public static final int GOBLIN_SHAMAN_GO_NW = 18523;
    public static final int GOBLIN_SHAMAN_GO_NE = 18522;
    public static final int GOBLIN_SHAMAN_GO_SE = 18525;
    public static final int GOBLIN_SHAMAN_GO_SW = 18526;
    public static final int GOBLIN_SHAMAN_IDLE_N = 18529;
    public static final int GOBLIN_SHAMAN_IDLE_S = 18532;
    public static final int GOBLIN_SHAMAN_IDLE_W = 18535;
    public static final int GOBLIN_SHAMAN_IDLE_E = 18528;
    public static final int GOBLIN_SHAMAN_IDLE_NW = 18531;
    public static final int GOBLIN_SHAMAN_IDLE_NE = 18530;
    public static final int GOBLIN_SHAMAN_IDLE_SE = 18533;
    public static final int GOBLIN_SHAMAN_IDLE_SW = 18534;
    /**
     * GOBLIN_SHAMAN_FIREPOINT uses (13, 2) for six directions and (-15, 2) for SW and W only. Y is
     * 2 everywhere. Each of the eight FRAME values is 9, the largest uniform FRAME in the
     * interface.
     */
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_E = 13;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_E = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_N = 13;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_N = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_NE = 13;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_NE = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_NW = 13;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_NW = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_S = 13;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_S = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_SE = 13;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_SE = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_SW = -15;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_SW = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_X_W = -15;
    public static final int GOBLIN_SHAMAN_FIREPOINT_Y_W = 2;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_N = 9;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_NE = 9;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_E = 9;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_SE = 9;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_S = 9;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_SW = 9;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_W = 9;
    public static final int GOBLIN_SHAMAN_FIREPOINT_FRAME_NW = 9;
    /**
     * GOBLIN_ARCHER holds 18472 to 18503: ATTACK 18472, DEATH 18480, GO 18488, IDLE 18496. For
     * example GOBLIN_ARCHER_DEATH_S = 18480 + 4 = 18484.
     */
    public static final int GOBLIN_ARCHER_ATTACK_N = 18473;
    public static final int GOBLIN_ARCHER_ATTACK_S = 18476;
    public static final int GOBLIN_ARCHER_ATTACK_E = 18472;
    public static final int GOBLIN_ARCHER_ATTACK_W = 18479;
    public static final int GOBLIN_ARCHER_ATTACK_NE = 18474;
    public static final int GOBLIN_ARCHER_ATTACK_NW = 18475;
    public static final int GOBLIN_ARCHER_ATTACK_SE = 18477;
    public static final int GOBLIN_ARCHER_ATTACK_SW = 18478;
    public static final int GOBLIN_ARCHER_DEATH_N = 18481;
    public static final int GOBLIN_ARCHER_DEATH_W = 18487;
    public static final int GOBLIN_ARCHER_DEATH_S = 18484;
    public static final int GOBLIN_ARCHER_DEATH_E = 18480;
    public static final int GOBLIN_ARCHER_DEATH_NW = 18483;
    public static final int GOBLIN_ARCHER_DEATH_NE = 18482;
    public static final int GOBLIN_ARCHER_DEATH_SE = 18485;
    public static final int GOBLIN_ARCHER_DEATH_SW = 18486;
    public static final int GOBLIN_ARCHER_GO_N = 18489;
    public static final int GOBLIN_ARCHER_GO_S = 18492;
    public static final int GOBLIN_ARCHER_GO_W = 18495;
    public static final int GOBLIN_ARCHER_GO_E = 18488;
    public static final int GOBLIN_ARCHER_GO_NW = 18491;
    public static final int GOBLIN_ARCHER_GO_NE = 18490;
    public static final int GOBLIN_ARCHER_GO_SE = 18493;
    public static final int GOBLIN_ARCHER_GO_SW = 18494;
    public static final int GOBLIN_ARCHER_IDLE_N = 18497;
    public static final int GOBLIN_ARCHER_IDLE_S = 18500;
    public static final int GOBLIN_ARCHER_IDLE_W = 18503;
    public static final int GOBLIN_ARCHER_IDLE_E = 18496;
    public static final int GOBLIN_ARCHER_IDLE_NW = 18499;
    public static final int GOBLIN_ARCHER_IDLE_NE = 18498;
    public static final int GOBLIN_ARCHER_IDLE_SE = 18501;
    public static final int GOBLIN_ARCHER_IDLE_SW = 18502;
    /**
     * GOBLIN takes 18440 to 18471, directly after the ARROW_GOBLIN set (18432 to 18439). Its sets
     * start at 18440, 18448, 18456 and 18464. Unlike most sets in the interface, these are
     * declared in value order.
     */
    public static final int GOBLIN_ATTACK_E = 18440;
    public static final int GOBLIN_ATTACK_N = 18441;
    public static final int GOBLIN_ATTACK_NE = 18442;
    public static final int GOBLIN_ATTACK_NW = 18443;
    public static final int GOBLIN_ATTACK_S = 18444;
    public static final int GOBLIN_ATTACK_SE = 18445;
    public static final int GOBLIN_ATTACK_SW = 18446;
    public static final int GOBLIN_ATTACK_W = 18447;
    public static final int GOBLIN_DEATH_E = 18448;
    public static final int GOBLIN_DEATH_N = 18449;
    public static final int GOBLIN_DEATH_NE = 18450;
    public static final int GOBLIN_DEATH_NW = 18451;
    public static final int GOBLIN_DEATH_S = 18452;
    public static final int GOBLIN_DEATH_SE = 18453;
    public static final int GOBLIN_DEATH_SW = 18454;
    public static final int GOBLIN_DEATH_W = 18455;
    /**
     * GOBLIN_FIREPOINT X runs from -27 (S) to 27 (E), and Y from -27 (NW) to 24 (SE). Each of the
     * eight FRAME values is 3. These are declared FRAME first, then all X, then all Y, each group
     * alphabetical by direction.
     */
    public static final int GOBLIN_FIREPOINT_FRAME_E = 3;
    public static final int GOBLIN_FIREPOINT_FRAME_N = 3;
    public static final int GOBLIN_FIREPOINT_FRAME_NE = 3;
    public static final int GOBLIN_FIREPOINT_FRAME_NW = 3;
    public static final int GOBLIN_FIREPOINT_FRAME_S = 3;
    public static final int GOBLIN_FIREPOINT_FRAME_SE = 3;
    public static final int GOBLIN_FIREPOINT_FRAME_SW = 3;
    public static final int GOBLIN_FIREPOINT_FRAME_W = 3;
    public static final int GOBLIN_FIREPOINT_X_E = 27;
    public static final int GOBLIN_FIREPOINT_X_N = 21;
    public static final int GOBLIN_FIREPOINT_X_NE = 25;
    public static final int GOBLIN_FIREPOINT_X_NW = -4;
    public static final int GOBLIN_FIREPOINT_X_S = -27;
    public static final int GOBLIN_FIREPOINT_X_SE = 6;
    public static final int GOBLIN_FIREPOINT_X_SW = -26;
    public static final int GOBLIN_FIREPOINT_X_W = -23;
    public static final int GOBLIN_FIREPOINT_Y_E = -1;
    public static final int GOBLIN_FIREPOINT_Y_N = -7;
    public static final int GOBLIN_FIREPOINT_Y_NE = 5;
    public static final int GOBLIN_FIREPOINT_Y_NW = -27;
    public static final int GOBLIN_FIREPOINT_Y_S = 0;
    public static final int GOBLIN_FIREPOINT_Y_SE = 24;
    public static final int GOBLIN_FIREPOINT_Y_SW = 0;
    public static final int GOBLIN_FIREPOINT_Y_W = -7;
    public static final int GOBLIN_GO_E = 18456;
    public static final int GOBLIN_GO_N = 18457;
    public static final int GOBLIN_GO_NE = 18458;
    public static final int GOBLIN_GO_NW = 18459;
    public static final int GOBLIN_GO_S = 18460;
    public static final int GOBLIN_GO_SE = 18461;
    public static final int GOBLIN_GO_SW = 18462;
    public static final int GOBLIN_GO_W = 18463;
    public static final int GOBLIN_IDLE_E = 18464;
    public static final int GOBLIN_IDLE_N = 18465;
    public static final int GOBLIN_IDLE_NE = 18466;
    public static final int GOBLIN_IDLE_NW = 18467;
    public static final int GOBLIN_IDLE_S = 18468;
    public static final int GOBLIN_IDLE_SE = 18469;
    public static final int GOBLIN_IDLE_SW = 18470;
    public static final int GOBLIN_IDLE_W = 18471;
    /**
     * GOBLIN_WARRIOR holds 18536 to 18567, the last goblin kind before MAGIC_INSECT_SWARM at
     * 18568. For example GOBLIN_WARRIOR_IDLE_W = 18560 + 7 = 18567, which is 18 × 1024 + 135.
     */
    public static final int GOBLIN_WARRIOR_ATTACK_E = 18536;
    public static final int GOBLIN_WARRIOR_ATTACK_N = 18537;
    public static final int GOBLIN_WARRIOR_ATTACK_NE = 18538;
    public static final int GOBLIN_WARRIOR_ATTACK_NW = 18539;
    public static final int GOBLIN_WARRIOR_ATTACK_S = 18540;
    public static final int GOBLIN_WARRIOR_ATTACK_SE = 18541;
    public static final int GOBLIN_WARRIOR_ATTACK_SW = 18542;
    public static final int GOBLIN_WARRIOR_ATTACK_W = 18543;
    public static final int GOBLIN_WARRIOR_DEATH_E = 18544;
    public static final int GOBLIN_WARRIOR_DEATH_N = 18545;
    public static final int GOBLIN_WARRIOR_DEATH_NE = 18546;
    public static final int GOBLIN_WARRIOR_DEATH_NW = 18547;
    public static final int GOBLIN_WARRIOR_DEATH_S = 18548;
    public static final int GOBLIN_WARRIOR_DEATH_SE = 18549;
    public static final int GOBLIN_WARRIOR_DEATH_SW = 18550;
    public static final int GOBLIN_WARRIOR_DEATH_W = 18551;
    /**
     * GOBLIN_WARRIOR_FIREPOINT Y is -1 for E, NE, S and SW, -19 for N and W, -28 for NW and 24 for
     * SE. X runs from -28 (S and SW) to 27 (E). Each of the eight FRAME values is 3, like GOBLIN,
     * but the positions differ in most directions.
     */
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_E = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_N = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_NE = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_NW = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_S = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_SE = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_SW = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_FRAME_W = 3;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_E = 27;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_N = 19;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_NE = 26;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_NW = -6;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_S = -28;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_SE = 5;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_SW = -28;
    public static final int GOBLIN_WARRIOR_FIREPOINT_X_W = -21;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_E = -1;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_N = -19;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_NE = -1;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_NW = -28;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_S = -1;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_SE = 24;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_SW = -1;
    public static final int GOBLIN_WARRIOR_FIREPOINT_Y_W = -19;
    public static final int GOBLIN_WARRIOR_GO_E = 18552;
    public static final int GOBLIN_WARRIOR_GO_N = 18553;
    public static final int GOBLIN_WARRIOR_GO_NE = 18554;
    public static final int GOBLIN_WARRIOR_GO_NW = 18555;
    public static final int GOBLIN_WARRIOR_GO_S = 18556;
    public static final int GOBLIN_WARRIOR_GO_SE = 18557;
    public static final int GOBLIN_WARRIOR_GO_SW = 18558;
    public static final int GOBLIN_WARRIOR_GO_W = 18559;
    public static final int GOBLIN_WARRIOR_IDLE_E = 18560;
    public static final int GOBLIN_WARRIOR_IDLE_N = 18561;
    public static final int GOBLIN_WARRIOR_IDLE_NE = 18562;
    public static final int GOBLIN_WARRIOR_IDLE_NW = 18563;
    public static final int GOBLIN_WARRIOR_IDLE_S = 18564;
    public static final int GOBLIN_WARRIOR_IDLE_SE = 18565;
    public static final int GOBLIN_WARRIOR_IDLE_SW = 18566;
    public static final int GOBLIN_WARRIOR_IDLE_W = 18567;
    /**
     * GARPY fills block 19 from 19456 = 19 × 1024, with sets at 19456, 19464, 19472 and 19480. The
     * block ends at GARPY_IDLE_W = 19487, 32 values.
     */
    public static final int GARPY_ATTACK_N = 19457;
    public static final int GARPY_ATTACK_S = 19460;
    public static final int GARPY_ATTACK_E = 19456;
    public static final int GARPY_ATTACK_W = 19463;
    public static final int GARPY_ATTACK_NE = 19458;
    public static final int GARPY_ATTACK_NW = 19459;
    public static final int GARPY_ATTACK_SE = 19461;
    public static final int GARPY_ATTACK_SW = 19462;
    public static final int GARPY_DEATH_N = 19465;
    public static final int GARPY_DEATH_W = 19471;
    public static final int GARPY_DEATH_S = 19468;
    public static final int GARPY_DEATH_E = 19464;
    public static final int GARPY_DEATH_NW = 19467;
    public static final int GARPY_DEATH_NE = 19466;
    public static final int GARPY_DEATH_SE = 19469;
    public static final int GARPY_DEATH_SW = 19470;
    public static final int GARPY_GO_N = 19473;
    public static final int GARPY_GO_S = 19476;
    public static final int GARPY_GO_W = 19479;
    public static final int GARPY_GO_E = 19472;
    public static final int GARPY_GO_NW = 19475;
    public static final int GARPY_GO_NE = 19474;
    public static final int GARPY_GO_SE = 19477;
    public static final int GARPY_GO_SW = 19478;
    public static final int GARPY_IDLE_N = 19481;
    public static final int GARPY_IDLE_S = 19484;
    public static final int GARPY_IDLE_W = 19487;
    public static final int GARPY_IDLE_E = 19480;
    public static final int GARPY_IDLE_NW = 19483;
    public static final int GARPY_IDLE_NE = 19482;
    public static final int GARPY_IDLE_SE = 19485;
    public static final int GARPY_IDLE_SW = 19486;
    /**
     * DRAGON fills block 24 from 24576 = 24 × 1024, with ATTACK, DEATH, GO and IDLE at 24576,
     * 24584, 24592 and 24600. The DRAGON_BLOOD_SPRAY and DRAGON_FROZEN names continue from 24608.
     * DRAGON_BOSS_POISON is not in this block; it sits in block 14.
     */
    public static final int DRAGON_ATTACK_N = 24577;
    public static final int DRAGON_ATTACK_S = 24580;
    public static final int DRAGON_ATTACK_E = 24576;
    public static final int DRAGON_ATTACK_W = 24583;
    public static final int DRAGON_ATTACK_NE = 24578;
    public static final int DRAGON_ATTACK_NW = 24579;
    public static final int DRAGON_ATTACK_SE = 24581;
    public static final int DRAGON_ATTACK_SW = 24582;
    public static final int DRAGON_DEATH_N = 24585;
    public static final int DRAGON_DEATH_W = 24591;
    public static final int DRAGON_DEATH_S = 24588;
    public static final int DRAGON_DEATH_E = 24584;
    public static final int DRAGON_DEATH_NW = 24587;
    public static final int DRAGON_DEATH_NE = 24586;
    public static final int DRAGON_DEATH_SE = 24589;
    public static final int DRAGON_DEATH_SW = 24590;
    public static final int DRAGON_GO_N = 24593;
    public static final int DRAGON_GO_S = 24596;
    public static final int DRAGON_GO_W = 24599;
    public static final int DRAGON_GO_E = 24592;
    public static final int DRAGON_GO_NW = 24595;
    public static final int DRAGON_GO_NE = 24594;
    public static final int DRAGON_GO_SE = 24597;
    public static final int DRAGON_GO_SW = 24598;
    public static final int DRAGON_IDLE_N = 24601;
    public static final int DRAGON_IDLE_S = 24604;
    public static final int DRAGON_IDLE_W = 24607;
    public static final int DRAGON_IDLE_E = 24600;
    public static final int DRAGON_IDLE_NW = 24603;
    public static final int DRAGON_IDLE_NE = 24602;
    public static final int DRAGON_IDLE_SE = 24605;
    public static final int DRAGON_IDLE_SW = 24606;
    /**
     * DRAGON_FIREPOINT uses (31, -10) for E, N, NE and SE, and (-33, -10) for S, SW and W. NW
     * alone is (-2, -8). Each of the eight FRAME values is 6.
     */
    public static final int DRAGON_FIREPOINT_FRAME_E = 6;
    public static final int DRAGON_FIREPOINT_FRAME_N = 6;
    public static final int DRAGON_FIREPOINT_FRAME_NE = 6;
    public static final int DRAGON_FIREPOINT_FRAME_NW = 6;
    public static final int DRAGON_FIREPOINT_FRAME_S = 6;
    public static final int DRAGON_FIREPOINT_FRAME_SE = 6;
    public static final int DRAGON_FIREPOINT_FRAME_SW = 6;
    public static final int DRAGON_FIREPOINT_FRAME_W = 6;
    public static final int DRAGON_FIREPOINT_X_E = 31;
    public static final int DRAGON_FIREPOINT_X_N = 31;
    public static final int DRAGON_FIREPOINT_X_NE = 31;
    public static final int DRAGON_FIREPOINT_X_NW = -2;
    public static final int DRAGON_FIREPOINT_X_S = -33;
    public static final int DRAGON_FIREPOINT_X_SE = 31;
    public static final int DRAGON_FIREPOINT_X_SW = -33;
    public static final int DRAGON_FIREPOINT_X_W = -33;
    public static final int DRAGON_FIREPOINT_Y_E = -10;
    public static final int DRAGON_FIREPOINT_Y_N = -10;
    public static final int DRAGON_FIREPOINT_Y_NE = -10;
    public static final int DRAGON_FIREPOINT_Y_NW = -8;
    public static final int DRAGON_FIREPOINT_Y_S = -10;
    public static final int DRAGON_FIREPOINT_Y_SE = -10;
    public static final int DRAGON_FIREPOINT_Y_SW = -10;
    public static final int DRAGON_FIREPOINT_Y_W = -10;
    /**
     * DUBOLOM fills block 21 from 21504, with ATTACK, DEATH, GO and IDLE at 21504, 21512, 21520
     * and 21528. DUBOLOM_MUTATION at 21536 is one value after DUBOLOM_IDLE_W (21535). For example
     * DUBOLOM_IDLE_NW = 21528 + 3 = 21531.
     */
    public static final int DUBOLOM_IDLE_W = 21535;
    public static final int DUBOLOM_IDLE_N = 21529;
    public static final int DUBOLOM_IDLE_S = 21532;
    public static final int DUBOLOM_IDLE_E = 21528;
    public static final int DUBOLOM_IDLE_NE = 21530;
    public static final int DUBOLOM_IDLE_NW = 21531;
    public static final int DUBOLOM_IDLE_SW = 21534;
    public static final int DUBOLOM_IDLE_SE = 21533;
    public static final int DUBOLOM_GO_W = 21527;
    public static final int DUBOLOM_GO_N = 21521;
    public static final int DUBOLOM_GO_S = 21524;
    public static final int DUBOLOM_GO_E = 21520;
    public static final int DUBOLOM_GO_NW = 21523;
    public static final int DUBOLOM_GO_NE = 21522;
    public static final int DUBOLOM_GO_SW = 21526;
    public static final int DUBOLOM_GO_SE = 21525;
    public static final int DUBOLOM_DEATH_W = 21519;
    public static final int DUBOLOM_DEATH_S = 21516;
    public static final int DUBOLOM_DEATH_N = 21513;
    public static final int DUBOLOM_DEATH_E = 21512;
    public static final int DUBOLOM_DEATH_NE = 21514;
    public static final int DUBOLOM_DEATH_NW = 21515;
    public static final int DUBOLOM_DEATH_SE = 21517;
    public static final int DUBOLOM_DEATH_SW = 21518;
    public static final int DUBOLOM_ATTACK_W = 21511;
    public static final int DUBOLOM_ATTACK_N = 21505;
    public static final int DUBOLOM_ATTACK_S = 21508;
    public static final int DUBOLOM_ATTACK_E = 21504;
    public static final int DUBOLOM_ATTACK_NE = 21506;
    public static final int DUBOLOM_ATTACK_NW = 21507;
    public static final int DUBOLOM_ATTACK_SW = 21510;
    public static final int DUBOLOM_ATTACK_SE = 21509;
    public static final int DUBOLOM_MUTATION = 21536;
    /**
     * MINOTAUR fills block 22 from 22528 with five sets: ATTACK 22528, DEATH 22536, GO 22544, IDLE
     * 22552 and PAUSE 22560. For example MINOTAUR_PAUSE_W = 22560 + 7 = 22567, the block's last
     * value.
     */
    public static final int MINOTAUR_PAUSE_W = 22567;
    public static final int MINOTAUR_PAUSE_N = 22561;
    public static final int MINOTAUR_PAUSE_S = 22564;
    public static final int MINOTAUR_PAUSE_E = 22560;
    public static final int MINOTAUR_PAUSE_NW = 22563;
    public static final int MINOTAUR_PAUSE_NE = 22562;
    public static final int MINOTAUR_PAUSE_SW = 22566;
    public static final int MINOTAUR_PAUSE_SE = 22565;
    public static final int MINOTAUR_GO_W = 22551;
    public static final int MINOTAUR_GO_N = 22545;
    public static final int MINOTAUR_GO_S = 22548;
    public static final int MINOTAUR_GO_E = 22544;
    public static final int MINOTAUR_GO_NW = 22547;
    public static final int MINOTAUR_GO_NE = 22546;
    public static final int MINOTAUR_GO_SW = 22550;
    public static final int MINOTAUR_GO_SE = 22549;
    public static final int MINOTAUR_IDLE_W = 22559;
    public static final int MINOTAUR_IDLE_N = 22553;
    public static final int MINOTAUR_IDLE_S = 22556;
    public static final int MINOTAUR_IDLE_E = 22552;
    public static final int MINOTAUR_IDLE_NW = 22555;
    public static final int MINOTAUR_IDLE_NE = 22554;
    public static final int MINOTAUR_IDLE_SW = 22558;
    public static final int MINOTAUR_IDLE_SE = 22557;
    public static final int MINOTAUR_ATTACK_E = 22528;
    public static final int MINOTAUR_ATTACK_N = 22529;
    public static final int MINOTAUR_ATTACK_NE = 22530;
    public static final int MINOTAUR_ATTACK_NW = 22531;
    public static final int MINOTAUR_ATTACK_S = 22532;
    public static final int MINOTAUR_ATTACK_SE = 22533;
    public static final int MINOTAUR_ATTACK_SW = 22534;
    public static final int MINOTAUR_ATTACK_W = 22535;
    public static final int MINOTAUR_DEATH_E = 22536;
    public static final int MINOTAUR_DEATH_N = 22537;
    public static final int MINOTAUR_DEATH_NE = 22538;
    public static final int MINOTAUR_DEATH_NW = 22539;
    public static final int MINOTAUR_DEATH_S = 22540;
    public static final int MINOTAUR_DEATH_SE = 22541;
    public static final int MINOTAUR_DEATH_SW = 22542;
    public static final int MINOTAUR_DEATH_W = 22543;
    /**
     * Block 23 begins with DEAD_GOLEM_DEATH at 23552 to 23559, declared later. GOLEM ATTACK,
     * DEATH, GO, IDLE and PAUSE then start at 23560, 23568, 23576, 23584 and 23592. For example
     * GOLEM_PAUSE_SW = 23592 + 6 = 23598.
     */
    public static final int GOLEM_PAUSE_W = 23599;
    public static final int GOLEM_PAUSE_N = 23593;
    public static final int GOLEM_PAUSE_S = 23596;
    public static final int GOLEM_PAUSE_E = 23592;
    public static final int GOLEM_PAUSE_NE = 23594;
    public static final int GOLEM_PAUSE_NW = 23595;
    public static final int GOLEM_PAUSE_SE = 23597;
    public static final int GOLEM_PAUSE_SW = 23598;
    public static final int GOLEM_IDLE_W = 23591;
    public static final int GOLEM_IDLE_N = 23585;
    public static final int GOLEM_IDLE_S = 23588;
    public static final int GOLEM_IDLE_E = 23584;
    public static final int GOLEM_IDLE_NW = 23587;
    public static final int GOLEM_IDLE_NE = 23586;
    public static final int GOLEM_IDLE_SW = 23590;
    public static final int GOLEM_IDLE_SE = 23589;
    public static final int GOLEM_GO_W = 23583;
    public static final int GOLEM_GO_N = 23577;
    public static final int GOLEM_GO_S = 23580;
    public static final int GOLEM_GO_E = 23576;
    public static final int GOLEM_GO_NW = 23579;
    public static final int GOLEM_GO_NE = 23578;
    public static final int GOLEM_GO_SW = 23582;
    public static final int GOLEM_GO_SE = 23581;
    public static final int GOLEM_DEATH_W = 23575;
    public static final int GOLEM_DEATH_N = 23569;
    public static final int GOLEM_DEATH_S = 23572;
    public static final int GOLEM_DEATH_E = 23568;
    public static final int GOLEM_DEATH_NW = 23571;
    public static final int GOLEM_DEATH_NE = 23570;
    public static final int GOLEM_DEATH_SW = 23574;
    public static final int GOLEM_DEATH_SE = 23573;
    public static final int GOLEM_ATTACK_E = 23560;
    public static final int GOLEM_ATTACK_N = 23561;
    public static final int GOLEM_ATTACK_SE = 23565;
    public static final int GOLEM_ATTACK_NE = 23562;
    public static final int GOLEM_ATTACK_NW = 23563;
    public static final int GOLEM_ATTACK_SW = 23566;
    public static final int GOLEM_ATTACK_W = 23567;
    public static final int GOLEM_ATTACK_S = 23564;
    /**
     * DEAD_GOLEM_DEATH holds block 23's first eight values, so DEAD_GOLEM_DEATH_E equals the base
     * 23552. Each GOLEM_DEATH direction is the DEAD_GOLEM_DEATH value for the same direction plus
     * 16; for example 23557 + 16 = 23573 for SE.
     */
    public static final int DEAD_GOLEM_DEATH_W = 23559;
    public static final int DEAD_GOLEM_DEATH_S = 23556;
    public static final int DEAD_GOLEM_DEATH_N = 23553;
    public static final int DEAD_GOLEM_DEATH_E = 23552;
    public static final int DEAD_GOLEM_DEATH_NW = 23555;
    public static final int DEAD_GOLEM_DEATH_NE = 23554;
    public static final int DEAD_GOLEM_DEATH_SE = 23557;
    public static final int DEAD_GOLEM_DEATH_SW = 23558;
    /**
     * Block 9 is gapless from 9216 to 9299, which makes 84 values. LIBRARY takes 9216 to 9224,
     * ANTIMAGIC 9225 to 9228, the fireball names 9229 to 9239, FIRESHIELD 9240 to 9243,
     * LIGHTHING_STORM 9244 to 9246, LIGHTNINGBOLT 9247, METEOR_STORM 9248, then MAG_RED, the
     * shadows and WIZARD_GUILD. LIGHTHING and LIGHTNING are spelled differently here, so both
     * spellings must be kept as written.
     */
    public static final int MAGIC_METEOR_STORM_TARGET = 9248;
    public static final int MAGIC_FIREBALL_CAST_FRONT = 9230;
    public static final int MAGIC_FIREBALL_CAST_BACK = 9229;
    public static final int MAGIC_FIREBALL_GO_W = 9238;
    public static final int MAGIC_FIREBALL_GO_S = 9235;
    public static final int MAGIC_FIREBALL_GO_N = 9232;
    public static final int MAGIC_FIREBALL_GO_E = 9231;
    public static final int MAGIC_FIREBALL_GO_NW = 9234;
    public static final int MAGIC_FIREBALL_GO_NE = 9233;
    public static final int MAGIC_FIREBALL_GO_SE = 9236;
    public static final int MAGIC_FIREBALL_GO_SW = 9237;
    public static final int MAGIC_LIGHTNINGBOLT_TARGET = 9247;
    /**
     * LIBRARY puts BUILD first at 9216 and has two levels only: LIBRARY_1 DESTROY, OFF, ON at 9217
     * to 9219 and LIBRARY_2 at 9220 to 9222. RUINS (9223) and UPGRADE_TO2 (9224) follow. Its
     * offsets therefore do not match the three-level buildings, where BUILD comes after the level
     * triples.
     */
    public static final int LIBRARY_1_BUILD = 9216;
    public static final int LIBRARY_1_DESTROY = 9217;
    public static final int LIBRARY_1_OFF = 9218;
    public static final int LIBRARY_1_ON = 9219;
    public static final int LIBRARY_2_DESTROY = 9220;
    public static final int LIBRARY_2_OFF = 9221;
    public static final int LIBRARY_2_ON = 9222;
    public static final int LIBRARY_RUINS = 9223;
    public static final int LIBRARY_UPGRADE_TO2 = 9224;
    public static final int MAGIC_ANTIMAGIC_CAST_BACK = 9225;
    public static final int MAGIC_ANTIMAGIC_CAST_FRONT = 9226;
    public static final int MAGIC_ANTIMAGIC_TARGET_BACK = 9227;
    public static final int MAGIC_ANTIMAGIC_TARGET_FRONT = 9228;
    public static final int MAGIC_FIRESHIELD_CAST_BACK = 9240;
    public static final int MAGIC_FIRESHIELD_CAST_FRONT = 9241;
    public static final int MAGIC_FIRESHIELD_TARGET_BACK = 9242;
    public static final int MAGIC_FIRESHIELD_TARGET_FRONT = 9243;
    public static final int MAGIC_LIGHTHING_STORM_CAST = 9244;
    public static final int MAGIC_LIGHTHING_STORM_EFFECT = 9245;
    public static final int MAGIC_LIGHTHING_STORM_HERO = 9246;
    /**
     * The two SHADOW_LIBRARY values (9281, 9282) and the three SHADOW_WIZARD_GUILD values (9283 to
     * 9285) sit between MAG_RED_IDLE_W (9280) and WIZARD_GUILD_1_DESTROY (9286). Adding a shadow
     * here would shift every WIZARD_GUILD value.
     */
    public static final int SHADOW_LIBRARY1 = 9281;
    public static final int SHADOW_LIBRARY2 = 9282;
    public static final int SHADOW_WIZARD_GUILD1 = 9283;
    public static final int SHADOW_WIZARD_GUILD2 = 9284;
    public static final int SHADOW_WIZARD_GUILD3 = 9285;
    /**
     * WIZARD_GUILD uses the three-level layout from 9286: triples at 9286, 9289 and 9292, then
     * BUILD 9295 and RUINS 9296. WIZARD_GUILD_SUPERCHARGE at 9297 comes before UPDATE_TO2 (9298)
     * and UPDATE_TO3 (9299). Those two therefore sit one higher than the same offsets in
     * AGRELLA_TEMPLE.
     */
    public static final int WIZARD_GUILD_1_DESTROY = 9286;
    public static final int WIZARD_GUILD_1_OFF = 9287;
    public static final int WIZARD_GUILD_1_ON = 9288;
    public static final int WIZARD_GUILD_2_DESTROY = 9289;
    public static final int WIZARD_GUILD_2_OFF = 9290;
    public static final int WIZARD_GUILD_2_ON = 9291;
    public static final int WIZARD_GUILD_3_DESTROY = 9292;
    public static final int WIZARD_GUILD_3_OFF = 9293;
    public static final int WIZARD_GUILD_3_ON = 9294;
    public static final int WIZARD_GUILD_BUILD = 9295;
    public static final int WIZARD_GUILD_RUINS = 9296;
    public static final int WIZARD_GUILD_SUPERCHARGE = 9297;
    public static final int WIZARD_GUILD_UPDATE_TO2 = 9298;
    public static final int WIZARD_GUILD_UPDATE_TO3 = 9299;
    /**
     * Block 13 begins with DEAD_RAT_DEATH at 13312 to 13319. GIANT_RAT ATTACK, DEATH, GO and IDLE
     * follow at 13320, 13328, 13336 and 13344. For example GIANT_RAT_GO_SE = 13336 + 5 = 13341,
     * and each GIANT_RAT_DEATH value is the matching DEAD_RAT_DEATH value plus 16.
     */
    public static final int DEAD_RAT_DEATH_E = 13312;
    public static final int DEAD_RAT_DEATH_N = 13313;
    public static final int DEAD_RAT_DEATH_S = 13316;
    public static final int DEAD_RAT_DEATH_W = 13319;
    public static final int DEAD_RAT_DEATH_NE = 13314;
    public static final int DEAD_RAT_DEATH_NW = 13315;
    public static final int DEAD_RAT_DEATH_SE = 13317;
    public static final int DEAD_RAT_DEATH_SW = 13318;
    public static final int GIANT_RAT_ATTACK_E = 13320;
    public static final int GIANT_RAT_ATTACK_N = 13321;
    public static final int GIANT_RAT_ATTACK_NE = 13322;
    public static final int GIANT_RAT_ATTACK_NW = 13323;
    public static final int GIANT_RAT_ATTACK_S = 13324;
    public static final int GIANT_RAT_ATTACK_SE = 13325;
    public static final int GIANT_RAT_ATTACK_SW = 13326;
    public static final int GIANT_RAT_ATTACK_W = 13327;
    public static final int GIANT_RAT_DEATH_E = 13328;
    public static final int GIANT_RAT_DEATH_N = 13329;
    public static final int GIANT_RAT_DEATH_NE = 13330;
    public static final int GIANT_RAT_DEATH_NW = 13331;
    public static final int GIANT_RAT_DEATH_S = 13332;
    public static final int GIANT_RAT_DEATH_SE = 13333;
    public static final int GIANT_RAT_DEATH_SW = 13334;
    public static final int GIANT_RAT_DEATH_W = 13335;
    /**
     * GIANT_RAT_FIREPOINT X runs from -18 (SW) to 16 (NE), and Y from -10 (NW) to 20 (SE). E and S
     * share Y 5. Each of the eight FRAME values is 4.
     */
    public static final int GIANT_RAT_FIREPOINT_FRAME_E = 4;
    public static final int GIANT_RAT_FIREPOINT_FRAME_N = 4;
    public static final int GIANT_RAT_FIREPOINT_FRAME_NE = 4;
    public static final int GIANT_RAT_FIREPOINT_FRAME_NW = 4;
    public static final int GIANT_RAT_FIREPOINT_FRAME_S = 4;
    public static final int GIANT_RAT_FIREPOINT_FRAME_SE = 4;
    public static final int GIANT_RAT_FIREPOINT_FRAME_SW = 4;
    public static final int GIANT_RAT_FIREPOINT_FRAME_W = 4;
    public static final int GIANT_RAT_FIREPOINT_X_E = 14;
    public static final int GIANT_RAT_FIREPOINT_X_N = 14;
    public static final int GIANT_RAT_FIREPOINT_X_NE = 16;
    public static final int GIANT_RAT_FIREPOINT_X_NW = -1;
    public static final int GIANT_RAT_FIREPOINT_X_S = -16;
    public static final int GIANT_RAT_FIREPOINT_X_SE = 0;
    public static final int GIANT_RAT_FIREPOINT_X_SW = -18;
    public static final int GIANT_RAT_FIREPOINT_X_W = -16;
    public static final int GIANT_RAT_FIREPOINT_Y_E = 5;
    public static final int GIANT_RAT_FIREPOINT_Y_N = -1;
    public static final int GIANT_RAT_FIREPOINT_Y_NE = 2;
    public static final int GIANT_RAT_FIREPOINT_Y_NW = -10;
    public static final int GIANT_RAT_FIREPOINT_Y_S = 5;
    public static final int GIANT_RAT_FIREPOINT_Y_SE = 20;
    public static final int GIANT_RAT_FIREPOINT_Y_SW = 2;
    public static final int GIANT_RAT_FIREPOINT_Y_W = 0;
    public static final int GIANT_RAT_GO_E = 13336;
    public static final int GIANT_RAT_GO_N = 13337;
    public static final int GIANT_RAT_GO_NE = 13338;
    public static final int GIANT_RAT_GO_NW = 13339;
    public static final int GIANT_RAT_GO_S = 13340;
    public static final int GIANT_RAT_GO_SE = 13341;
    public static final int GIANT_RAT_GO_SW = 13342;
    public static final int GIANT_RAT_GO_W = 13343;
    public static final int GIANT_RAT_IDLE_E = 13344;
    public static final int GIANT_RAT_IDLE_N = 13345;
    public static final int GIANT_RAT_IDLE_NE = 13346;
    public static final int GIANT_RAT_IDLE_NW = 13347;
    public static final int GIANT_RAT_IDLE_S = 13348;
    public static final int GIANT_RAT_IDLE_SE = 13349;
    public static final int GIANT_RAT_IDLE_SW = 13350;
    public static final int GIANT_RAT_IDLE_W = 13351;
    /**
     * DRAGON_BOSS_POISON is 14336 = 14 × 1024, the base of block 14 beside the TROL sets, not part
     * of the DRAGON block at 24576. Code that finds a name's block by dividing by 1024 would place
     * it with TROL.
     */
    public static final int DRAGON_BOSS_POISON = 14336;
    /**
     * DRAGON_BLOOD_SPRAY takes 24608, directly after DRAGON_IDLE_SW? No: directly after
     * DRAGON_IDLE_W at 24607. Each DRAGON_FROZEN level n then takes four values, plain, DESTROY,
     * RUINS and RUINS_DEAD, from 24609 + 4 × (n − 1). For example DRAGON_FROZEN3_RUINS = 24617 + 2
     * = 24619, and block 24 ends at 24620.
     */
    public static final int DRAGON_BLOOD_SPRAY = 24608;
    public static final int DRAGON_FROZEN1 = 24609;
    public static final int DRAGON_FROZEN1_DESTROY = 24610;
    public static final int DRAGON_FROZEN1_RUINS = 24611;
    public static final int DRAGON_FROZEN1_RUINS_DEAD = 24612;
    public static final int DRAGON_FROZEN2 = 24613;
    public static final int DRAGON_FROZEN2_DESTROY = 24614;
    public static final int DRAGON_FROZEN2_RUINS = 24615;
    public static final int DRAGON_FROZEN2_RUINS_DEAD = 24616;
    public static final int DRAGON_FROZEN3 = 24617;
    public static final int DRAGON_FROZEN3_DESTROY = 24618;
    public static final int DRAGON_FROZEN3_RUINS = 24619;
    public static final int DRAGON_FROZEN3_RUINS_DEAD = 24620;
    /**
     * Block 27 is gapless from 27648 = 27 × 1024 to 27692, which makes 45 values. It holds
     * DECOR_GRASS at 27648 to 27663, RUINS_GRASS_PART at 27664 to 27668, then the shadows. The
     * shadow names do not pair one-to-one with the others. HOLM and LAKE have no shadow here,
     * while SHADOW_DECOR_GRASS_KOLONNA3, SHEEP, SHEEP_LEFT and SHADOW_TREE_GREEN have no
     * unshadowed name here.
     */
    public static final int DECOR_GRASS_BIGROCK = 27648;
    public static final int DECOR_GRASS_BIGROCK2 = 27649;
    public static final int DECOR_GRASS_HOLM = 27650;
    public static final int DECOR_GRASS_HOLM2 = 27651;
    public static final int DECOR_GRASS_IDOL = 27652;
    public static final int DECOR_GRASS_KOLONNA1 = 27653;
    public static final int DECOR_GRASS_KOLONNA2 = 27654;
    public static final int DECOR_GRASS_LAKE1 = 27655;
    public static final int DECOR_GRASS_LAKE2 = 27656;
    public static final int DECOR_GRASS_LAKE3 = 27657;
    public static final int DECOR_GRASS_UKOZATEL = 27658;
    public static final int DECOR_GRASS_UKOZATEL2 = 27659;
    public static final int DECOR_GRASS_WALL1 = 27660;
    public static final int DECOR_GRASS_WALL2 = 27661;
    public static final int DECOR_GRASS_WALL3 = 27662;
    public static final int DECOR_GRASS_WALL4 = 27663;
    public static final int RUINS_GRASS_PART1 = 27664;
    public static final int RUINS_GRASS_PART2 = 27665;
    public static final int RUINS_GRASS_PART3 = 27666;
    public static final int RUINS_GRASS_PART4 = 27667;
    public static final int RUINS_GRASS_PART5 = 27668;
    public static final int SHADOW_DECOR_GRASS_BIGROCK = 27669;
    public static final int SHADOW_DECOR_GRASS_BIGROCK2 = 27670;
    public static final int SHADOW_DECOR_GRASS_IDOL = 27671;
    public static final int SHADOW_DECOR_GRASS_KOLONNA1 = 27672;
    public static final int SHADOW_DECOR_GRASS_KOLONNA2 = 27673;
    public static final int SHADOW_DECOR_GRASS_KOLONNA3 = 27674;
    public static final int SHADOW_DECOR_GRASS_SHEEP = 27675;
    public static final int SHADOW_DECOR_GRASS_SHEEP_LEFT = 27676;
    public static final int SHADOW_DECOR_GRASS_UKOZATEL = 27677;
    public static final int SHADOW_DECOR_GRASS_UKOZATEL2 = 27678;
    public static final int SHADOW_DECOR_GRASS_WALL1 = 27679;
    public static final int SHADOW_DECOR_GRASS_WALL2 = 27680;
    public static final int SHADOW_DECOR_GRASS_WALL3 = 27681;
    public static final int SHADOW_DECOR_GRASS_WALL4 = 27682;
    /**
     * SHADOW_RUINS_GRASS_PART1 to PART5 take 27683 to 27687. Each is RUINS_GRASS_PART of the same
     * number plus 19; for example 27666 + 19 = 27685 for PART3. SHADOW_TREE_GREEN1 to 5 then close
     * the block at 27688 to 27692.
     */
    public static final int SHADOW_RUINS_GRASS_PART1 = 27683;
    public static final int SHADOW_RUINS_GRASS_PART2 = 27684;
    public static final int SHADOW_RUINS_GRASS_PART3 = 27685;
    public static final int SHADOW_RUINS_GRASS_PART4 = 27686;
    public static final int SHADOW_RUINS_GRASS_PART5 = 27687;
    public static final int SHADOW_TREE_GREEN1 = 27688;
    public static final int SHADOW_TREE_GREEN2 = 27689;
    public static final int SHADOW_TREE_GREEN3 = 27690;
    public static final int SHADOW_TREE_GREEN4 = 27691;
    public static final int SHADOW_TREE_GREEN5 = 27692;
    /**
     * Block 26 puts SHADOW_WAGOON1 to 6 at 26624 to 26629 and WAGOON1 to 6 at 26630 to 26635. The
     * declarations alternate between the two kinds, but WAGOONn - SHADOW_WAGOONn = 6 for every n;
     * for example 26633 - 26627 = 6 for 4.
     */
    public static final int WAGOON1 = 26630;
    public static final int SHADOW_WAGOON1 = 26624;
    public static final int WAGOON2 = 26631;
    public static final int SHADOW_WAGOON2 = 26625;
    public static final int WAGOON3 = 26632;
    public static final int SHADOW_WAGOON3 = 26626;
    public static final int WAGOON4 = 26633;
    public static final int SHADOW_WAGOON4 = 26627;
    public static final int WAGOON5 = 26634;
    public static final int SHADOW_WAGOON5 = 26628;
    public static final int WAGOON6 = 26635;
    public static final int SHADOW_WAGOON6 = 26629;
    /**
     * VAMPIRE holds 20484 to 20515 in block 20, after the four MIRROW values at 20480 to 20483.
     * ATTACK, DEATH, GO and IDLE start at 20484, 20492, 20500 and 20508. For example VAMPIRE_GO_SW
     * = 20500 + 6 = 20506.
     */
    public static final int VAMPIRE_ATTACK_N = 20485;
    public static final int VAMPIRE_ATTACK_S = 20488;
    public static final int VAMPIRE_ATTACK_E = 20484;
    public static final int VAMPIRE_ATTACK_W = 20491;
    public static final int VAMPIRE_ATTACK_NE = 20486;
    public static final int VAMPIRE_ATTACK_NW = 20487;
    public static final int VAMPIRE_ATTACK_SE = 20489;
    public static final int VAMPIRE_ATTACK_SW = 20490;
    public static final int VAMPIRE_DEATH_E = 20492;
    public static final int VAMPIRE_DEATH_N = 20493;
    public static final int VAMPIRE_DEATH_NE = 20494;
    public static final int VAMPIRE_DEATH_NW = 20495;
    public static final int VAMPIRE_DEATH_S = 20496;
    public static final int VAMPIRE_DEATH_SE = 20497;
    public static final int VAMPIRE_DEATH_SW = 20498;
    public static final int VAMPIRE_DEATH_W = 20499;
    public static final int VAMPIRE_GO_E = 20500;
    public static final int VAMPIRE_GO_N = 20501;
    public static final int VAMPIRE_GO_NE = 20502;
    public static final int VAMPIRE_GO_NW = 20503;
    public static final int VAMPIRE_GO_S = 20504;
    public static final int VAMPIRE_GO_SE = 20505;
    public static final int VAMPIRE_GO_SW = 20506;
    public static final int VAMPIRE_GO_W = 20507;
    public static final int VAMPIRE_IDLE_E = 20508;
    public static final int VAMPIRE_IDLE_N = 20509;
    public static final int VAMPIRE_IDLE_NE = 20510;
    public static final int VAMPIRE_IDLE_NW = 20511;
    public static final int VAMPIRE_IDLE_S = 20512;
    public static final int VAMPIRE_IDLE_SE = 20513;
    public static final int VAMPIRE_IDLE_SW = 20514;
    public static final int VAMPIRE_IDLE_W = 20515;
    public static final int MAGIC_MIRROW_TARGET_BACK = 20482;
    /**
     * VAMPIRE_FIREPOINT numbers stay between -2 and 2, and the X, Y and FRAME entries are declared
     * in no fixed order. Grouped by direction they read: E (2, 0), N (1, -1), NE (1, -2), NW (-1,
     * -2), S (-2, -2), SE (-1, -2), SW (-2, -1), W (-1, -2). Each of the eight FRAME values is 3.
     */
    public static final int VAMPIRE_FIREPOINT_Y_SW = -1;
    public static final int VAMPIRE_FIREPOINT_Y_NW = -2;
    public static final int VAMPIRE_FIREPOINT_Y_W = -2;
    public static final int VAMPIRE_FIREPOINT_X_E = 2;
    public static final int VAMPIRE_FIREPOINT_Y_S = -2;
    public static final int VAMPIRE_FIREPOINT_X_W = -1;
    public static final int VAMPIRE_FIREPOINT_Y_N = -1;
    public static final int VAMPIRE_FIREPOINT_X_SW = -2;
    public static final int VAMPIRE_FIREPOINT_X_N = 1;
    public static final int VAMPIRE_FIREPOINT_Y_NE = -2;
    public static final int VAMPIRE_FIREPOINT_X_NW = -1;
    public static final int VAMPIRE_FIREPOINT_Y_E = 0;
    public static final int VAMPIRE_FIREPOINT_Y_SE = -2;
    public static final int VAMPIRE_FIREPOINT_X_S = -2;
    public static final int VAMPIRE_FIREPOINT_FRAME_W = 3;
    public static final int VAMPIRE_FIREPOINT_FRAME_E = 3;
    public static final int VAMPIRE_FIREPOINT_FRAME_N = 3;
    public static final int VAMPIRE_FIREPOINT_X_SE = -1;
    public static final int VAMPIRE_FIREPOINT_FRAME_S = 3;
    public static final int VAMPIRE_FIREPOINT_X_NE = 1;
    public static final int VAMPIRE_FIREPOINT_FRAME_SE = 3;
    public static final int VAMPIRE_FIREPOINT_FRAME_SW = 3;
    public static final int VAMPIRE_FIREPOINT_FRAME_NW = 3;
    public static final int VAMPIRE_FIREPOINT_FRAME_NE = 3;
    /**
     * MIRROW is declared in two places but holds the base of block 20: CAST_BACK 20480, CAST_FRONT
     * 20481, TARGET_BACK 20482 and TARGET_FRONT 20483. VAMPIRE_ATTACK_E then starts at 20484.
     */
    public static final int MAGIC_MIRROW_CAST_BACK = 20480;
    public static final int MAGIC_MIRROW_TARGET_FRONT = 20483;
    public static final int MAGIC_MIRROW_CAST_FRONT = 20481;
    /**
     * SHADOW_VAMPIRE_CASTLE takes the block-12 base 12288, one below VAMPIRE_CASTLE_DESTROY
     * (12289). Shadows at the block base also occur for the warrior guild and both monster lairs.
     */
    public static final int SHADOW_VAMPIRE_CASTLE = 12288;
    /**
     * MONSTERS_LAIR and MONSTERS_LAIR2 each fill one block with the shadow at the base, then
     * DESTROY, OFF, ON and RUINS. Each LAIR2 value is the matching LAIR value plus 1024; for
     * example MONSTERS_LAIR_ON 10243 + 1024 = 11267 = MONSTERS_LAIR2_ON. The two blocks hold 5
     * values each.
     */
    public static final int SHADOW_MONSTERS_LAIR1 = 10240;
    public static final int MONSTERS_LAIR_DESTROY = 10241;
    public static final int MONSTERS_LAIR_OFF = 10242;
    public static final int MONSTERS_LAIR_ON = 10243;
    public static final int MONSTERS_LAIR_RUINS = 10244;
    public static final int SHADOW_MONSTERS_LAIR2 = 11264;
    public static final int MONSTERS_LAIR2_DESTROY = 11265;
    public static final int MONSTERS_LAIR2_OFF = 11266;
    public static final int MONSTERS_LAIR2_ON = 11267;
    public static final int MONSTERS_LAIR2_RUINS = 11268;
}
