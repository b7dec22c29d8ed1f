/*
 * Assigns integer ids to unit animations, map buildings, decorations, magic effects and interface
 * images, and holds per-direction firepoint numbers plus a few boolean and float settings, all as
 * public static fields with no methods. Java initializes every field once, in declaration order,
 * when the class is first initialized. None of them is final, so any code can reassign one, and
 * every later read then sees the new value. Most id families start on a multiple of 1024 and fill
 * consecutive values. The eight-direction id sets take rising values in the order E, N, NE, NW, S,
 * SE, SW, W, and in most of them an id is the set's base plus the direction's index from 0 to 7.
 */
package com.jalrorel.game.majesty;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance adds
 * nothing because every member is static. None of the int fields is final, so they are not
 * constant expressions. Code elsewhere therefore cannot use them as switch case labels, and it
 * reads their current values at run time rather than copies fixed at compile time.
 */
public class Import {
	/**
	 * BUILDINGS_ICON opens a run at 25600, which is 25 × 1024. The run continues without a gap
	 * through TILESET_TUMAN at 25660. The values 25603 to 25611 (HEROES_ICON, the ICONS_ and ICO_
	 * names, SKIRMISH_SCORES_ICO and HERO_ICONS) and 25643 to 25660 are declared much further
	 * down.
	 */
	public static int BUILDINGS_ICON = 25600;
	public static int CHEST_ICON = 25601;
	public static int DAYS_ICON = 25602;
	
	/**
	 * The six armor ids follow HERO_ICONS (25611) directly. Leather and plate each take three
	 * consecutive values, so a level n piece is its kind's level-1 id plus n - 1. For example,
	 * ARMOR_PLATE_1 + 2 = 25615 + 2 = 25617 = ARMOR_PLATE_3.
	 */
	public static int ARMOR_LEATHER_1 = 25612;
	public static int ARMOR_LEATHER_2 = 25613;
	public static int ARMOR_LEATHER_3 = 25614;
	public static int ARMOR_PLATE_1 = 25615;
	public static int ARMOR_PLATE_2 = 25616;
	public static int ARMOR_PLATE_3 = 25617;
	
	/**
	 * The 25 BUBLE ids fill 25618 to 25642 in alphabetical order of their suffixes, from the bare
	 * BUBLE through WHITE_FLAG. The next values are already taken by names declared later: 25643
	 * by LEVELUP and 25644 by MONEY. A new bubble id placed after BUBLE_WHITE_FLAG would therefore
	 * share its value with one of them.
	 */
	public static int BUBLE = 25618;
	public static int BUBLE_ATTACK = 25619;
	public static int BUBLE_ATTACK_BIG = 25620;
	public static int BUBLE_ATTACK_POINT = 25621;
	public static int BUBLE_BEER = 25622;
	public static int BUBLE_BUILD = 25623;
	public static int BUBLE_CRASH_LAIR = 25624;
	public static int BUBLE_DEFENSE = 25625;
	public static int BUBLE_DEFENSE_KINGDOM = 25626;
	public static int BUBLE_GO_BLACKSMITH = 25627;
	public static int BUBLE_GO_HOME = 25628;
	public static int BUBLE_GO_MARKETPLACE = 25629;
	public static int BUBLE_GO_WIZARD = 25630;
	public static int BUBLE_HELSE = 25631;
	public static int BUBLE_HUNTING = 25632;
	public static int BUBLE_LEAVE = 25633;
	public static int BUBLE_MAP = 25634;
	public static int BUBLE_MAP_POINT = 25635;
	public static int BUBLE_MUZ = 25636;
	public static int BUBLE_POISON = 25637;
	public static int BUBLE_RANG_SUPPORT = 25638;
	public static int BUBLE_RUN_AWAY = 25639;
	public static int BUBLE_THEF = 25640;
	public static int BUBLE_TRESURE = 25641;
	public static int BUBLE_WHITE_FLAG = 25642;
	
	/**
	 * Both ids sit at the start of the 41984 run (41 × 1024). That run continues with
	 * GLOBAL_MAP_LOCK, GLOBAL_MAP_SELECT, GLOBAL_MAP_UP_CLOSED, the ICO_DIFF ids, MISSIONS,
	 * SEL_MISSION, GLOBAL_MAP_DECORE and NORTHERN_EXPANSION_PORTAL (0xA410 = 42000), all declared
	 * much lower in the class.
	 */
	public static int CASTLE_FIRST_PACK_LOCK = 41984;
	public static int CASTLE_FIRST_PACK_UNLOCK = 41985;
	
	/**
	 * These small values belong to a separate interface numbering that takes every value from 1 to
	 * 79: ACH_ROOM 1-2, BD 3-4, D_K 5-21, KEY 22-30, MINIMAP 31, the DD ids and DIALOG_TEXT_AREA
	 * 32-74, OD 75-78 and SELECTOR 79. The lowest of the building and unit ids is
	 * BLACKSMITH_1_DESTROY at 1024, so this numbering stays below all of them.
	 */
	public static int DD_LOADING_PROGRESS = 32;
	public static int DD_LOADING_PROGRESS_FRAME = 33;
	
	/**
	 * ACH_ROOM_BUTTON_DECOR holds 1, the lowest value of the interface numbering, and
	 * ACH_ROOM_SCROLL takes the next one.
	 */
	public static int ACH_ROOM_BUTTON_DECOR = 1;
	public static int ACH_ROOM_SCROLL = 2;
	
	/**
	 * BD_CHAIN and BD_FORM_BORDER take 3 and 4, and the D_K interface ids declared far below start
	 * at 5. The DD ids in this group are not declared in value order: DD_ADD_UNITS (34) and
	 * DD_ADD_UNITS_HERO_NUM (35) come last, after DD_WINDOW_SHADOW (74).
	 */
	public static int BD_CHAIN = 3;
	public static int BD_FORM_BORDER = 4;
	/**
	 * From DD_ADD_UNITS_PROGRESS at 36, the values rise by one per line up to DD_WINDOW_SHADOW at
	 * 74. Each id here is 36 plus its position in the list counted from zero, so DD_KEY_EXIT, the
	 * sixteenth line, is 36 + 15 = 51.
	 */
	public static int DD_ADD_UNITS_PROGRESS = 36;
	public static int DD_ADD_UNITS_PROGRESS_BEGUNOK = 37;
	public static int DD_ADD_UNIT_BUTTON = 38;
	public static int DD_ADD_UNIT_BUTTON_LEFT = 39;
	public static int DD_ARMOR_AREA = 40;
	public static int DD_BUTTON = 41;
	public static int DD_EXP_TILE = 42;
	public static int DD_HP_EXP_GOLD_FIELD = 43;
	public static int DD_HP_TILE = 44;
	/**
	 * DD_ITEM_ZONE, DD_ITEM_ZONE_NAME and DD_ITEM_ZONE_SCROLL hold 45, 46 and 47, the same values
	 * as GRASS_ID, NECRO_ID and SNOW_ID declared below. An equality test or a map keyed by the int
	 * value alone cannot tell an item-zone id from the matching _ID name.
	 */
	public static int DD_ITEM_ZONE = 45;
	public static int DD_ITEM_ZONE_NAME = 46;
	public static int DD_ITEM_ZONE_SCROLL = 47;
	public static int DD_KEY_BACK2MAIN = 48;
	public static int DD_KEY_DESTROY = 49;
	public static int DD_KEY_DISMISS = 50;
	public static int DD_KEY_EXIT = 51;
	public static int DD_KEY_HELP = 52;
	public static int DD_KEY_RIGHT_DOWN_DECOR = 53;
	public static int DD_KEY_RIGHT_EMPTY_BUTTON = 54;
	public static int DD_KEY_RIGHT_UP_DECOR = 55;
	public static int DD_KEY_SET_AWARD = 56;
	public static int DD_KEY_USE_MAGIC = 57;
	public static int DD_MAIN_ICON = 58;
	public static int DD_MENU = 59;
	public static int DD_MENU_HEADER = 60;
	public static int DD_MINI_MAP_BUTTON = 61;
	public static int DD_MINI_MAP_DECOR = 62;
	public static int DD_STAT_FIELD = 63;
	public static int DD_WINDOW_BORDER = 64;
	public static int DD_WINDOW_DECOR_D = 65;
	public static int DD_WINDOW_TILE = 66;
	/**
	 * DIALOG_TEXT_AREA lacks the DD_ prefix but still takes 67 inside the 32-74 run, between
	 * DD_WINDOW_TILE (66) and DD_ARMOR (68). Any renumbering of the DD ids has to account for it
	 * too.
	 */
	public static int DIALOG_TEXT_AREA = 67;
	public static int DD_ARMOR = 68;
	public static int DD_BUILDING_LEVELS = 69;
	public static int DD_ICONS = 70;
	public static int DD_ICONS_OBJECT = 71;
	public static int DD_UPGRADE_BUTTON_READY = 72;
	public static int DD_WEAPON = 73;
	public static int DD_WINDOW_SHADOW = 74;
	/**
	 * These two take 34 and 35, closing the span between DD_LOADING_PROGRESS_FRAME (33) and
	 * DD_ADD_UNITS_PROGRESS (36). Because they are declared last, the group's source order is not
	 * its numeric order.
	 */
	public static int DD_ADD_UNITS = 34;
	public static int DD_ADD_UNITS_HERO_NUM = 35;
	
	//SUPPORT
	public static int ARROW_E = 40960;
	/**
	 * ARROW_E above opens the 40960 run (40 × 1024), and the eight arrow ids take 40960 to 40967
	 * in the direction order E, N, NE, NW, S, SE, SW, W. With E at index 0, ARROW_S is 40960 + 4 =
	 * 40964. The run then continues through the blood, crash, smoke, fire and magic effect ids up
	 * to MAGIC_POISON_TARGET at 41050.
	 */
	public static int ARROW_N = 40961;
	public static int ARROW_NE = 40962;
	public static int ARROW_NW = 40963;
	public static int ARROW_S = 40964;
	public static int ARROW_SE = 40965;
	public static int ARROW_SW = 40966;
	public static int ARROW_W = 40967;
	
	/**
	 * The ARROW3 ids start the 4096 run (4 × 1024) and fill 4096 to 4103. The run continues with
	 * the DWARF_TOWER ids at 4104, DWARF_WINDMILL at 4109 and the GNOM animations from 4114 to
	 * 4153. SHADOW_DWARF_TOWER and SHADOW_DWARF_WINDMILL end it at 4154 and 4155.
	 */
	public static int ARROW3_E = 4096;
	public static int ARROW3_N = 4097;
	public static int ARROW3_NE = 4098;
	public static int ARROW3_NW = 4099;
	public static int ARROW3_S = 4100;
	public static int ARROW3_SE = 4101;
	public static int ARROW3_SW = 4102;
	public static int ARROW3_W = 4103;
	
	/**
	 * The elf arrows start the 5120 run (5 × 1024) at 5120-5127. They are followed by ELF_ATTACK
	 * at 5128, ELF_DEATH at 5136, ELF_GO at 5144, ELF_IDLE at 5152 and ELF_MUZ at 5160. The
	 * bungalow ids take 5161-5165 and SHADOW_ELF_BUNGALOW takes 5166.
	 */
	public static int ARROW_ELF_E = 5120;
	public static int ARROW_ELF_N = 5121;
	public static int ARROW_ELF_NE = 5122;
	public static int ARROW_ELF_NW = 5123;
	public static int ARROW_ELF_S = 5124;
	public static int ARROW_ELF_SE = 5125;
	public static int ARROW_ELF_SW = 5126;
	public static int ARROW_ELF_W = 5127;
	
	/**
	 * The goblin arrows start the 18432 run (18 × 1024). The goblin animation sets follow in
	 * blocks of 32: GOBLIN from 18440, GOBLIN_ARCHER from 18472, GOBLIN_SHAMAN from 18504 and
	 * GOBLIN_WARRIOR from 18536. MAGIC_INSECT_SWARM closes the run at 18568.
	 */
	public static int ARROW_GOBLIN_E = 18432;
	public static int ARROW_GOBLIN_N = 18433;
	public static int ARROW_GOBLIN_NE = 18434;
	public static int ARROW_GOBLIN_NW = 18435;
	public static int ARROW_GOBLIN_S = 18436;
	public static int ARROW_GOBLIN_SE = 18437;
	public static int ARROW_GOBLIN_SW = 18438;
	public static int ARROW_GOBLIN_W = 18439;
	
	/**
	 * The blood ids continue the arrow run right after ARROW_W (40967): pools at 40968-40969,
	 * sprays at 40970-40971 and green pools and sprays at 40972-40975. BLOOD_SKELET_SPRAY1 takes
	 * 40976 but is declared after the crash and smoke ids.
	 */
	public static int BLOOD_POOL_BIG = 40968;     //blood_pool_big.png
	public static int BLOOD_POOL_SMALL = 40969;   //blood_pool_small.png

	public static int BLOOD_SPRAY1 = 40970;   //blood_spray1.png
	public static int BLOOD_SPRAY2 = 40971;   //blood_spray2.png
	
	public static int BLOOD_GREEN_POOL_BIG = 40972;       //blood_green_pool_big.png
	public static int BLOOD_GREEN_POOL_SMALL = 40973;     //blood_green_pool_small.png
	
	public static int BLOOD_GREEN_SPRAY1 = 40974;     //blood_green_spray1.png
	public static int BLOOD_GREEN_SPRAY2 = 40975;     //blood_green_spray2.png
	
	/**
	 * The three crash ids take 40977 to 40979 in the order BIG, MED, SMALL, directly after
	 * BLOOD_SKELET_SPRAY1 (40976). The smoke ids follow at 40980 and 40981, which leaves 40982 for
	 * FIRE_BIG.
	 */
	public static int BUILD_CRASH_BIG = 40977;    //build_crash_big.png
	public static int BUILD_CRASH_MED = 40978;    //build_crash_med.png
	public static int BUILD_CRASH_SMALL = 40979;  //build_crash_small.png
	
	public static int BUILDING_SMOKE = 40980;		//building_smoke.png
	public static int BUILDING_SMOKE_SMALL = 40981;      //building_smoke_small.png	
	
	/**
	 * BLOOD_SKELET_SPRAY1 is the one value in this support group declared out of numeric order. It
	 * takes 40976, between BLOOD_GREEN_SPRAY2 (40975) and BUILD_CRASH_BIG (40977), so counting ids
	 * by source position here would be off by one.
	 */
	public static int BLOOD_SKELET_SPRAY1 = 40976;  	//blood_skelet_spray1.png

	//LIGHT
	public static int CAPTIVITY_LIGHT_C = 36864;   //captivity_light_c.png
	/**
	 * CAPTIVITY_LIGHT_C above starts the 36864 run (36 × 1024), and C, LD, LU, RD and RU take
	 * 36864 to 36868. The CRYSTAL_CAPTIVITY ids take 36869 to 36874 in alphabetical order of their
	 * suffixes. SHADOW_CRYSTAL_CAPTIVITY, declared with the other shadows, ends the run at 36875.
	 */
	public static int CAPTIVITY_LIGHT_LD = 36865;  //captivity_light_ld.png
	public static int CAPTIVITY_LIGHT_LU = 36866;  //captivity_light_lu.png
	public static int CAPTIVITY_LIGHT_RD = 36867;  //captivity_light_rd.png
	public static int CAPTIVITY_LIGHT_RU = 36868;    //captivity_light_ru.png
	
	/**
	 * CRYSTAL_CAPTIVITY_DESTROY takes 36869, one past CAPTIVITY_LIGHT_RU, so the light and crystal
	 * ids form one unbroken run.
	 */
	public static int CRYSTAL_CAPTIVITY_DESTROY = 36869;  //crystal_captivity_destroy.png
	public static int CRYSTAL_CAPTIVITY_LD = 36870;  		//crystal_captivity_ld.png
	public static int CRYSTAL_CAPTIVITY_LU = 36871;  		//crystal_captivity_lu.png
	public static int CRYSTAL_CAPTIVITY_RD = 36872;  		//crystal_captivity_rd.png
	public static int CRYSTAL_CAPTIVITY_RU = 36873;  		//crystal_captivity_ru.png
	public static int CRYSTAL_CAPTIVITY_RUINS = 36874;  	//crystal_captivity_ruins.png
	
	//UNITS
	public static int BARBARIAN_ATTACK_E = 6144;   		//barbarian_attack_e.png
	/**
	 * BARBARIAN_ATTACK_E above is 6144 (6 × 1024). The barbarian states follow one another in
	 * alphabetical order, eight ids each: ATTACK 6144, DEATH 6152, GO 6160, IDLE 6168 and
	 * SUPER_ATTACK 6176. An id is its state's base plus the direction index, so BARBARIAN_GO_S =
	 * 6160 + 4 = 6164.
	 */
	public static int BARBARIAN_ATTACK_N = 6145;   		//barbarian_attack_n.png
	public static int BARBARIAN_ATTACK_NE = 6146;   		//barbarian_attack_ne.png
	public static int BARBARIAN_ATTACK_NW = 6147;   		//barbarian_attack_nw.png
	public static int BARBARIAN_ATTACK_S = 6148;   		//barbarian_attack_s.png
	public static int BARBARIAN_ATTACK_SE = 6149;   		//barbarian_attack_se.png
	public static int BARBARIAN_ATTACK_SW = 6150;   		//barbarian_attack_sw.png
	public static int BARBARIAN_ATTACK_W = 6151;   		//barbarian_attack_w.png
	
	/**
	 * The death set starts at 6152, eight past BARBARIAN_ATTACK_E, and keeps the same direction
	 * order, so BARBARIAN_DEATH_W is 6152 + 7 = 6159.
	 */
	public static int BARBARIAN_DEATH_E = 6152;   					//barbarian_death_e.png
	public static int BARBARIAN_DEATH_N = 6153;   					//barbarian_death_n.png
	public static int BARBARIAN_DEATH_NE = 6154;   					//barbarian_death_ne.png
	public static int BARBARIAN_DEATH_NW = 6155;   					//barbarian_death_nw.png
	public static int BARBARIAN_DEATH_S = 6156;   					//barbarian_death_s.png
	public static int BARBARIAN_DEATH_SE = 6157;   					//barbarian_death_se.png
	public static int BARBARIAN_DEATH_SW = 6158;   					//barbarian_death_sw.png
	public static int BARBARIAN_DEATH_W = 6159;   					//barbarian_death_w.png
	
	/**
	 * GO is the third barbarian state, and its base is 6144 + 2 × 8 = 6160.
	 */
	public static int BARBARIAN_GO_E = 6160;     						//barbarian_go_e.png
	public static int BARBARIAN_GO_N = 6161;     						//barbarian_go_n.png
	public static int BARBARIAN_GO_NE = 6162;     					//barbarian_go_ne.png
	public static int BARBARIAN_GO_NW = 6163;     					//barbarian_go_nw.png
	public static int BARBARIAN_GO_S = 6164;     						//barbarian_go_s.png
	public static int BARBARIAN_GO_SE = 6165;     					//barbarian_go_se.png
	public static int BARBARIAN_GO_SW = 6166;     					//barbarian_go_sw.png
	public static int BARBARIAN_GO_W = 6167;     						//barbarian_go_w.png
	
	/**
	 * IDLE starts at 6144 + 3 × 8 = 6168 and is the last of the plain states. SUPER_ATTACK, which
	 * is alphabetically last, follows it.
	 */
	public static int BARBARIAN_IDLE_E = 6168;     					//barbarian_idle_e.png
	public static int BARBARIAN_IDLE_N = 6169;     					//barbarian_idle_n.png
	public static int BARBARIAN_IDLE_NE = 6170;     					//barbarian_idle_ne.png
	public static int BARBARIAN_IDLE_NW = 6171;     					//barbarian_idle_nw.png
	public static int BARBARIAN_IDLE_S = 6172;     					//barbarian_idle_s.png
	public static int BARBARIAN_IDLE_SE = 6173;     					//barbarian_idle_se.png
	public static int BARBARIAN_IDLE_SW = 6174;     					//barbarian_idle_sw.png
	public static int BARBARIAN_IDLE_W = 6175;     					//barbarian_idle_w.png
	
	/**
	 * SUPER_ATTACK is the last barbarian state and ends at 6183. The 6144 run then continues with
	 * the KROLM_TEMPLE ids at 6184-6188, the MAGIC_RAGE_OF_KROLM ids at 6189-6205 and
	 * SHADOW_KROLM_TEMPLE at 6206, all declared further down.
	 */
	public static int BARBARIAN_SUPER_ATTACK_E = 6176;     			//barbarian_super_attack_e.png
	public static int BARBARIAN_SUPER_ATTACK_N = 6177;     			//barbarian_super_attack_n.png
	public static int BARBARIAN_SUPER_ATTACK_NE = 6178;     			//barbarian_super_attack_ne.png
	public static int BARBARIAN_SUPER_ATTACK_NW = 6179;     			//barbarian_super_attack_nw.png
	public static int BARBARIAN_SUPER_ATTACK_S = 6180;     			//barbarian_super_attack_s.png
	public static int BARBARIAN_SUPER_ATTACK_SE = 6181;     			//barbarian_super_attack_se.png
	public static int BARBARIAN_SUPER_ATTACK_SW = 6182;     			//barbarian_super_attack_sw.png
	public static int BARBARIAN_SUPER_ATTACK_W = 6183;     			//barbarian_super_attack_w.png
	
	/**
	 * These FIREPOINT fields hold small numbers, not values from the id runs: a FRAME value and a
	 * signed X, Y pair for each of the eight directions. For the barbarian every FRAME is 3, so a
	 * change meant for all directions has to be made on all eight fields.
	 */
	public static int BARBARIAN_FIREPOINT_FRAME_E = 3;
	public static int BARBARIAN_FIREPOINT_FRAME_N = 3;
	public static int BARBARIAN_FIREPOINT_FRAME_NE = 3;
	public static int BARBARIAN_FIREPOINT_FRAME_NW = 3;
	public static int BARBARIAN_FIREPOINT_FRAME_S = 3;
	public static int BARBARIAN_FIREPOINT_FRAME_SE = 3;
	public static int BARBARIAN_FIREPOINT_FRAME_SW = 3;
	public static int BARBARIAN_FIREPOINT_FRAME_W = 3;
	
	/**
	 * X is positive for E, N, NE and NW and negative for S, SE, SW and W. Paired with the Y values
	 * below, the E entry is (23, 8) and the SW entry is (-34, -1).
	 */
	public static int BARBARIAN_FIREPOINT_X_E = 23;
	public static int BARBARIAN_FIREPOINT_X_N = 27;
	public static int BARBARIAN_FIREPOINT_X_NE = 32;
	public static int BARBARIAN_FIREPOINT_X_NW = 2;
	public static int BARBARIAN_FIREPOINT_X_S = -25;
	public static int BARBARIAN_FIREPOINT_X_SE = -8;
	public static int BARBARIAN_FIREPOINT_X_SW = -34;
	public static int BARBARIAN_FIREPOINT_X_W = -29;
	
	/**
	 * The Y values repeat across directions: E and S are both 8, N and W are both -12, and NE and
	 * SW are both -1. NW (-24) and SE (16) are the extremes.
	 */
	public static int BARBARIAN_FIREPOINT_Y_E = 8;
	public static int BARBARIAN_FIREPOINT_Y_N = -12;
	public static int BARBARIAN_FIREPOINT_Y_NE = -1;
	public static int BARBARIAN_FIREPOINT_Y_NW = -24;
	public static int BARBARIAN_FIREPOINT_Y_S = 8;
	public static int BARBARIAN_FIREPOINT_Y_SE = 16;
	public static int BARBARIAN_FIREPOINT_Y_SW = -1;
	public static int BARBARIAN_FIREPOINT_Y_W = -12;
	
	/**
	 * The SUPERFIRE_POINT set repeats the FIREPOINT set above value for value, with frame 3 and
	 * the same X and Y per direction. They are separate fields, so changing one set leaves the
	 * other as it was.
	 */
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_E = 3;
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_N = 3;
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_NE = 3;
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_NW = 3;
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_S = 3;
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_SE = 3;
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_SW = 3;
	public static int BARBARIAN_SUPERFIRE_POINT_FRAME_W = 3;
	
	public static int BARBARIAN_SUPERFIRE_POINT_X_E = 23;
	public static int BARBARIAN_SUPERFIRE_POINT_X_N = 27;
	public static int BARBARIAN_SUPERFIRE_POINT_X_NE = 32;
	public static int BARBARIAN_SUPERFIRE_POINT_X_NW = 2;
	public static int BARBARIAN_SUPERFIRE_POINT_X_S = -25;
	public static int BARBARIAN_SUPERFIRE_POINT_X_SE = -8;
	public static int BARBARIAN_SUPERFIRE_POINT_X_SW = -34;
	public static int BARBARIAN_SUPERFIRE_POINT_X_W = -29;
	
	public static int BARBARIAN_SUPERFIRE_POINT_Y_E = 8;
	public static int BARBARIAN_SUPERFIRE_POINT_Y_N = -12;
	public static int BARBARIAN_SUPERFIRE_POINT_Y_NE = -1;
	public static int BARBARIAN_SUPERFIRE_POINT_Y_NW = -24;
	public static int BARBARIAN_SUPERFIRE_POINT_Y_S = 8;
	public static int BARBARIAN_SUPERFIRE_POINT_Y_SE = 16;
	public static int BARBARIAN_SUPERFIRE_POINT_Y_SW = -1;
	public static int BARBARIAN_SUPERFIRE_POINT_Y_W = -12;
	
	/**
	 * BONES1 starts the 31744 run (31 × 1024). It holds BONES1, BONES2, SKULL (31746) and MUSHROOM
	 * (0x7C03 = 31747), then their shadows in the same order at 31748-31751. Each shadow is
	 * therefore its object's id plus 4.
	 */
	public static int BONES1 = 31744; 				//bones1.png
	public static int BONES2 = 31745;					//bones2.png

	/**
	 * The dead golem set starts the 23552 run (23 × 1024) at 23552-23559. The live golem states
	 * follow from 23560 in alphabetical order, ATTACK, DEATH, GO, IDLE and PAUSE, eight ids each,
	 * ending at GOLEM_PAUSE_W (23599).
	 */
	public static int DEAD_GOLEM_DEATH_E = 23552;  				//dead_golem_death_e.png
	public static int DEAD_GOLEM_DEATH_N = 23553;  				//dead_golem_death_n.png
	public static int DEAD_GOLEM_DEATH_NE = 23554;  				//dead_golem_death_ne.png
	public static int DEAD_GOLEM_DEATH_NW = 23555;  				//dead_golem_death_nw.png
	public static int DEAD_GOLEM_DEATH_S = 23556;  				//dead_golem_death_s.png
	public static int DEAD_GOLEM_DEATH_SE = 23557;  				//dead_golem_death_se.png
	public static int DEAD_GOLEM_DEATH_SW = 23558;  				//dead_golem_death_sw.png
	public static int DEAD_GOLEM_DEATH_W = 23559;  				//dead_golem_death_w.png

	/**
	 * The dead rat set starts the 13312 run (13 × 1024) at 13312-13319. The GIANT_RAT states,
	 * declared near the end of the class, follow from 13320: ATTACK, DEATH, GO and IDLE, eight
	 * each, ending at 13351.
	 */
	public static int DEAD_RAT_DEATH_E = 13312;  					//dead_rat_death_e.png
	public static int DEAD_RAT_DEATH_N = 13313;  					//dead_rat_death_n.png
	public static int DEAD_RAT_DEATH_NE = 13314;  				//dead_rat_death_ne.png
	public static int DEAD_RAT_DEATH_NW = 13315;  				//dead_rat_death_nw.png
	public static int DEAD_RAT_DEATH_S = 13316;  					//dead_rat_death_s.png
	public static int DEAD_RAT_DEATH_SE = 13317;  				//dead_rat_death_se.png
	public static int DEAD_RAT_DEATH_SW = 13318;  				//dead_rat_death_sw.png
	public static int DEAD_RAT_DEATH_W = 13319;  					//dead_rat_death_w.png

    // Map objects
    public static int CRYPTA_TEMPLE_1_DESTROY = 3072;  		//crypta_temple_1_destroy.png
    /**
     * Each building with levels uses the same layout: a DESTROY, OFF and ON id for each of levels
     * 1, 2 and 3, then BUILD, RUINS and the two upgrade ids. Level n's DESTROY is the base plus 3
     * × (n - 1), OFF adds 1 and ON adds 2. The crypta base is 3072 (3 × 1024), so
     * CRYPTA_TEMPLE_3_ON = 3072 + 6 + 2 = 3080.
     */
    public static int CRYPTA_TEMPLE_1_OFF = 3073;        		//crypta_temple_1_off.png
    public static int CRYPTA_TEMPLE_1_ON = 3074;          	//crypta_temple_1_on.png
    public static int CRYPTA_TEMPLE_2_DESTROY = 3075;        	//crypta_temple_2_destroy.png
    public static int CRYPTA_TEMPLE_2_OFF = 3076;        		//crypta_temple_2_off.png
    public static int CRYPTA_TEMPLE_2_ON = 3077;          	//crypta_temple_2_on.png
    public static int CRYPTA_TEMPLE_3_DESTROY = 3078;        	//crypta_temple_3_destroy.png
    public static int CRYPTA_TEMPLE_3_OFF = 3079;        		//crypta_temple_3_off.png
    public static int CRYPTA_TEMPLE_3_ON = 3080;          	//crypta_temple_3_on.png
    public static int CRYPTA_TEMPLE_BUILD = 3081;        		//crypta_temple_build.png
    public static int CRYPTA_TEMPLE_RUINS = 3082;        		//crypta_temple_ruins.png
    public static int CRYPTA_TEMPLE_UPDATE_TO2 = 3083;        //crypta_temple_update_to2.png
    public static int CRYPTA_TEMPLE_UPDATE_TO3 = 3084;        //crypta_temple_update_to3.png

    /**
     * The blacksmith uses the same 13-value layout from 1024 (1 × 1024) to 1036. The 1024 run then
     * continues with BORDER_RESPAWN, CANALIZATION, CASTLE, FOUNTAIN, GNOME_HOUEL, GRAVEYARD,
     * GUARDTOWER, HOUSE and MARKETPLACE, then the building shadows, STATUE and TRESURE, up to
     * WAVES_RESPAWN at 1139.
     */
    public static int BLACKSMITH_1_DESTROY = 1024;      //blacksmith_1_destroy.png
    public static int BLACKSMITH_1_OFF = 1025;        	//blacksmith_1_off.png
    public static int BLACKSMITH_1_ON = 1026;           //blacksmith_1_on.png
    public static int BLACKSMITH_2_DESTROY = 1027;      //blacksmith_2_destroy.png
    public static int BLACKSMITH_2_OFF = 1028;          //blacksmith_2_off.png
    public static int BLACKSMITH_2_ON = 1029;            //blacksmith_2_on.png
    public static int BLACKSMITH_3_DESTROY = 1030;         //blacksmith_3_destroy.png
    public static int BLACKSMITH_3_OFF = 1031;        	//blacksmith_3_off.png
    public static int BLACKSMITH_3_ON = 1032;           //blacksmith_3_on.png
    public static int BLACKSMITH_BUILD = 1033;         //blacksmith_build.png
    public static int BLACKSMITH_RUINS = 1034;        //blacksmith_ruins.png
    public static int BLACKSMITH_UPGRADE_TO2 = 1035;  //blacksmith_upgrade_to2.png
    public static int BLACKSMITH_UPGRADE_TO3 = 1036;  //blacksmith_upgrade_to3.png
	
    /**
     * The agrella temple repeats the layout from 2048 (2 × 1024) to 2060, so AGRELLA_TEMPLE_2_ON =
     * 2048 + 3 + 2 = 2053. The 2048 run continues with the MAGIC_SHIELDOFLIGHT ids at 2061-2064,
     * MAG_BLUE from 2065, PALADIN from 2097 and the three agrella shadows at 2129-2131.
     */
    public static int AGRELLA_TEMPLE_1_DESTROY = 2048;  		//agrella_temple_1_destroy.png
    public static int AGRELLA_TEMPLE_1_OFF = 2049;        	//agrella_temple_1_off.png
    public static int AGRELLA_TEMPLE_1_ON = 2050;          	//agrella_temple_1_on.png
    public static int AGRELLA_TEMPLE_2_DESTROY = 2051;        //agrella_temple_2_destroy.png
    public static int AGRELLA_TEMPLE_2_OFF = 2052;        	//agrella_temple_2_off.png
    public static int AGRELLA_TEMPLE_2_ON = 2053;          	//agrella_temple_2_on.png
    public static int AGRELLA_TEMPLE_3_DESTROY = 2054;        //agrella_temple_3_destroy.png
    public static int AGRELLA_TEMPLE_3_OFF = 2055;        	//agrella_temple_3_off.png
    public static int AGRELLA_TEMPLE_3_ON = 2056;          	//agrella_temple_3_on.png
    public static int AGRELLA_TEMPLE_BUILD = 2057;        	//agrella_temple_build.png
    public static int AGRELLA_TEMPLE_RUINS = 2058;        	//agrella_temple_ruins.png
    public static int AGRELLA_TEMPLE_UPDATE_TO2 = 2059;       //agrella_temple_update_to2.png
    public static int AGRELLA_TEMPLE_UPDATE_TO3 = 2060;       //agrella_temple_update_to3.png
	
    /**
     * The castle keeps the three-level DESTROY, OFF, ON layout from 1040, so CASTLE_3_ON = 1040 +
     * 6 + 2 = 1048. It adds CASTLE_3_ROV and CASTLE_GATE_OPEN before RUINS, making 14 values up to
     * CASTLE_UPDATE_TO3 at 1053. FOUNTAIN follows at 1054.
     */
    public static int CASTLE_1_DESTROY = 1040;					//castle_1_destroy.png
    public static int CASTLE_1_OFF = 1041;					 	//castle_1_off.png
    public static int CASTLE_1_ON = 1042; 					 	//castle_1_on.png
    public static int CASTLE_2_DESTROY = 1043;                 //castle_2_destroy.png
    public static int CASTLE_2_OFF = 1044;     					//castle_2_off.png
    public static int CASTLE_2_ON = 1045;  							//castle_2_on.png
    public static int CASTLE_3_DESTROY = 1046; 		  				//castle_3_destroy.png
    public static int CASTLE_3_OFF = 1047;      		  				//castle_3_off.png
    public static int CASTLE_3_ON = 1048;    				//castle_3_on.png
    public static int CASTLE_3_ROV = 1049;      					//castle_3_rov.png
    public static int CASTLE_GATE_OPEN = 1050;                 //castle_gate_open.png
    public static int CASTLE_RUINS = 1051;                 //castle_ruins.png
    public static int CASTLE_UPDATE_TO2 = 1052;                 //castle_update_to2.png
    public static int CASTLE_UPDATE_TO3 = 1053;                 //castle_update_to3.png
	
    /**
     * The achievement images start the 43008 run (42 × 1024) and take 43008-43010.
     */
    public static int ACH_LOCK = 43008;        //achivment_lock.png
    public static int ACH_IMAGE = 43009;       //achivment_image.png
    public static int ACH_BUTTON_ICO = 43010;       //achivment_button_ico.png
    /**
     * With no initializer, this field holds the int default 0 after class initialization and keeps
     * it until some code assigns it. No interface name uses 0, because their numbering starts at
     * 1.
     */
    public static int ACH_ROOM_BORDER;         //achivment_room_border.png

    /**
     * BORDER_RESPAWN (1037) and the two CANALIZATION ids (1038, 1039) fill the values between
     * BLACKSMITH_UPGRADE_TO3 (1036) and CASTLE_1_DESTROY (1040), so 1024 to 1053 form one unbroken
     * span.
     */
    public static int BORDER_RESPAWN = 1037;        //border_respawn.png
    public static int CANALIZATION1 = 1038;         //canalization1.png
    public static int CANALIZATION2 = 1039;         //canalization2.png
	
    /**
     * The necro decor starts the 29696 run (29 × 1024) at 29696-29707. The run continues with
     * RUINS_NECRO at 29708-29712, RUINS_QUEST at 29713-29719, the necro shadows at 29720-29745 and
     * TREE_NECRO at 29746-29757.
     */
    public static int DECOR_NECRO_HOLM = 29696;      	//decor_necro_holm.png
    public static int DECOR_NECRO_IDOL = 29697;      	//decor_necro_idol.png
    public static int DECOR_NECRO_KLETKA = 29698;     //decor_necro_kletka.png
    public static int DECOR_NECRO_KOLONNA1 = 29699;   //decor_necro_kolonna1.png
    public static int DECOR_NECRO_KOLONNA2 = 29700;   //decor_necro_kolonna2.png
    public static int DECOR_NECRO_KOLONNA3 = 29701;   //decor_necro_kolonna3.png
    public static int DECOR_NECRO_KOLONNA4 = 29702;   //decor_necro_kolonna4.png
    public static int DECOR_NECRO_LAKE1 = 29703;      //decor_necro_lake1.png
    public static int DECOR_NECRO_LAKE2 = 29704;      //decor_necro_lake2.png
    public static int DECOR_NECRO_LAKE3 = 29705;      //decor_necro_lake3.png
    public static int DECOR_NECRO_PENEK = 29706;      //decor_necro_penek.png
    public static int DECOR_NECRO_ROCK = 29707;      	//decor_necro_rock.png
	
    /**
     * The snow decor starts the 28672 run (28 × 1024) at 28672-28681. It is followed by RUINS_SNOW
     * at 28682-28684, the snow shadows at 28685-28696 and TREE_SNOW at 28697-28705.
     */
    public static int DECOR_SNOW_HOLM = 28672;      	//decor_snow_holm.png
    public static int DECOR_SNOW_IDOL = 28673;      	//decor_snow_idol.png
    public static int DECOR_SNOW_KOLISHEK3 = 28674;  	//decor_snow_kolishek3.png
    public static int DECOR_SNOW_KOLONNA1 = 28675;   	//decor_snow_kolonna1.png
    public static int DECOR_SNOW_KOLONNA2 = 28676;   	//decor_snow_kolonna2.png
    public static int DECOR_SNOW_KOLONNA3 = 28677;   	//decor_snow_kolonna3.png
    public static int DECOR_SNOW_LAKE1 = 28678;  		//decor_snow_lake1.png
    public static int DECOR_SNOW_LAKE2 = 28679;  		//decor_snow_lake2.png
    public static int DECOR_SNOW_LAKE3 = 28680;  		//decor_snow_lake3.png
    public static int DECOR_SNOW_ROCK = 28681;  		//decor_snow_rock.png

	/**
	 * The grass decor starts the 27648 run (27 × 1024) at 27648-27663. It is followed by
	 * RUINS_GRASS at 27664-27668, the grass shadows at 27669-27692 and TREE_GREEN at 27693-27711.
	 */
	public static int DECOR_GRASS_BIGROCK = 27648;   		//decor_grass_bigrock.png
	public static int DECOR_GRASS_BIGROCK2= 27649;   		//decor_grass_bigrock2.png
	public static int DECOR_GRASS_HOLM = 27650;   		//decor_grass_holm.png
	public static int DECOR_GRASS_HOLM2 = 27651;   		//decor_grass_holm2.png
	public static int DECOR_GRASS_IDOL = 27652;   		//decor_grass_idol.png
	public static int DECOR_GRASS_KOLONNA1 = 27653;   	//decor_grass_kolonna1.png
	public static int DECOR_GRASS_KOLONNA2 = 27654;	  	//decor_grass_kolonna2.png
	public static int DECOR_GRASS_LAKE1 = 27655;   		//decor_grass_lake1.png
	public static int DECOR_GRASS_LAKE2 = 27656;   		//decor_grass_lake2.png
	public static int DECOR_GRASS_LAKE3 = 27657;   		//decor_grass_lake3.png
	public static int DECOR_GRASS_UKOZATEL = 27658;  		//decor_grass_ukozatel.png
	public static int DECOR_GRASS_UKOZATEL2 = 27659; 		//decor_grass_ukozatel2.png
	public static int DECOR_GRASS_WALL1 = 27660;   		//decor_grass_wall1.png
	public static int DECOR_GRASS_WALL2 = 27661;   		//decor_grass_wall2.png
	public static int DECOR_GRASS_WALL3 = 27662;   		//decor_grass_wall3.png
	public static int DECOR_GRASS_WALL4 = 27663;   		//decor_grass_wall4.png


    /**
     * The dragon's states start the 24576 run (24 × 1024) in alphabetical order, eight ids each:
     * ATTACK 24576, DEATH 24584, GO 24592 and IDLE 24600. DRAGON_BLOOD_SPRAY takes 24608 and the
     * DRAGON_FROZEN ids take 24609-24620.
     */
    public static int DRAGON_ATTACK_E = 24576;  			//dragon_attack_e.png
    public static int DRAGON_ATTACK_N = 24577;  			//dragon_attack_n.png
    public static int DRAGON_ATTACK_NE = 24578;  		 	//dragon_attack_ne.png
    public static int DRAGON_ATTACK_NW = 24579;  		 	//dragon_attack_nw.png
    public static int DRAGON_ATTACK_S = 24580;  			//dragon_attack_s.png
    public static int DRAGON_ATTACK_SE = 24581;  		 	//dragon_attack_se.png
    public static int DRAGON_ATTACK_SW = 24582;  		 	//dragon_attack_sw.png
    public static int DRAGON_ATTACK_W = 24583;   			//dragon_attack_w.png

	/**
	 * DRAGON_BLOOD_SPRAY takes 24608, one past DRAGON_IDLE_W (24607), which is declared further
	 * down with the other dragon sets.
	 */
	public static int DRAGON_BLOOD_SPRAY = 24608;     	//dragon_blood_spray.png

	/**
	 * The first dragon boss starts the 39936 run (39 × 1024). Only the E, N, NE and NW entries of
	 * its attack set are declared here. The S, SE, SW and W entries (39940-39943) follow the fire
	 * point block below, and the whole run ends at DRAGON_BOSS_PLEVOK, 40050.
	 */
	public static int DRAGON_BOSS1_ATTACK_E = 39936;  	//dragon_boss1_attack_e.png
    public static int DRAGON_BOSS1_ATTACK_N = 39937;  	//dragon_boss1_attack_n.png
    public static int DRAGON_BOSS1_ATTACK_NE = 39938;  	//dragon_boss1_attack_ne.png
    public static int DRAGON_BOSS1_ATTACK_NW = 39939;  	//dragon_boss1_attack_nw.png

// Integer constants for the dragon boss animation ids and the fire point frame and offset values.
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_N = 26;
    /**
     * These per-direction pairs are listed clockwise from N (N, NE, E, SE, S, SW, W, NW), not in
     * the E, N, NE, NW order the ids use. Matching a pair to an id therefore has to go by the
     * direction in the name. This first-boss FIREPOINT2 set uses FRAME 4 for all eight directions.
     */
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_N = -60;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NE = 44;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NE = -30;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_E = 28;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_E = -12;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SE = -2;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SE = -12;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_S = -30;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_S = -13;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SW = -45;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SW = -31;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_W = -28;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_W = -60;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NW = -2;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NW = -70;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_N = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NE = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_E = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SE = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_S = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SW = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_W = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NW = 4;

    /**
     * The second boss's FIREPOINT1 set defines only NW, S, SW and W, and its FIREPOINT3 set below
     * defines only E, N, NE and SE. Together the two sets name each of the eight directions once,
     * while FIREPOINT2 names all eight.
     */
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_NW = 28;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_NW = -54;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_S = -40;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_S = -27;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_SW = -46;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_SW = -40;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_W = -10;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_W = -62;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_NW = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_S = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_SW = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_W = 4;

    /**
     * The second boss's FIREPOINT2 pairs are close to the first boss's but differ in several
     * directions. For example, NE is (32, -29) here and (44, -30) for the first boss.
     */
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_N = 26;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_N = -59;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NE = 32;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NE = -29;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_E = 27;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_E = -14;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SE = -2;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SE = -12;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_S = -31;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_S = -13;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SW = -46;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SW = -30;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_W = -30;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_W = -61;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NW = -1;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NW = -69;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_N = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NE = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_E = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SE = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_S = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SW = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_W = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NW = 4;

    /**
     * FIREPOINT3 for the second boss covers E, N, NE and SE, each with FRAME 4. These are the four
     * directions its FIREPOINT1 set does not define.
     */
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_E = 38;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_E = -26;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_N = 9;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_N = -60;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_NE = 39;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_NE = -38;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_SE = 24;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_SE = -15;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_E = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_N = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_NE = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_SE = 4;

    /**
     * The third boss defines all three fire point sets for every direction, 72 values in all (X, Y
     * and FRAME for 8 directions, three times), and every FRAME is 4.
     */
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_E = 12;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_E = -10;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_N = 34;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_N = -50;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NE = 26;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NE = -26;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NW = 27;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NW = -56;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_S = -46;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_S = -20;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SE = -30;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SE = -13;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SW = -52;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SW = -39;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_W = -15;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_W = -65;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_E = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_N = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NE = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NW = 4;

    /**
     * The S, SE, SW and W frames continue the FIREPOINT1 frame list above; the blank line does not
     * begin a new set.
     */
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_S = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SE = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SW = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_W = 4;

    /**
     * The third boss's FIREPOINT2 values are close to the other bosses' FIREPOINT2 values. Its E
     * entry, (27, -14), is identical to the second boss's E entry.
     */
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_E = 27;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_E = -14;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_N = 24;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_N = -61;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NE = 43;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NE = -32;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NW = -1;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NW = -69;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_S = -30;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_S = -14;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SE = -2;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SE = -11;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SW = -46;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SW = -31;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_W = -28;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_W = -61;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_E = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_N = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NE = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NW = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_S = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SE = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SW = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_W = 4;

    /**
     * FIREPOINT3 of the third boss reaches further than its FIREPOINT2 set in some directions, for
     * instance NE at (48, -41) against (43, -32).
     */
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_E = 37;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_E = -26;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_N = 5;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_N = -61;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NE = 48;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NE = -41;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NW = -31;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NW = -57;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_S = -11;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_S = -8;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SE = 24;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SE = -13;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SW = -31;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SW = -23;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_W = -38;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_W = -51;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_E = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_N = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NE = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NW = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_S = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SE = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SW = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_W = 4;


    /**
     * DRAGON_BOSS_PLEVOK takes 40050, one past DRAGON_BOSS3_WAKEUP_S (40049). It is the highest id
     * of the boss run that began at 39936.
     */
    public static int DRAGON_BOSS_PLEVOK = 40050;
    /**
     * These four complete the first boss's attack set begun above. E, N, NE and NW take
     * 39936-39939 and S, SE, SW and W take 39940-39943 here, in the usual direction order.
     */
    public static int DRAGON_BOSS1_ATTACK_S = 39940;
    public static int DRAGON_BOSS1_ATTACK_SE = 39941;
    public static int DRAGON_BOSS1_ATTACK_SW = 39942;
    public static int DRAGON_BOSS1_ATTACK_W = 39943;
    /**
     * The first boss's DEATH, GO and IDLE sets follow with eight consecutive ids each, starting at
     * 39944, 39952 and 39960. Its 32 ids end at DRAGON_BOSS1_IDLE_W, 39967.
     */
    public static int DRAGON_BOSS1_DEATH_E = 39944;
    public static int DRAGON_BOSS1_DEATH_N = 39945;
    public static int DRAGON_BOSS1_DEATH_NE = 39946;
    public static int DRAGON_BOSS1_DEATH_NW = 39947;
    public static int DRAGON_BOSS1_DEATH_S = 39948;
    public static int DRAGON_BOSS1_DEATH_SE = 39949;
    public static int DRAGON_BOSS1_DEATH_SW = 39950;
    public static int DRAGON_BOSS1_DEATH_W = 39951;
    public static int DRAGON_BOSS1_GO_E = 39952;
    public static int DRAGON_BOSS1_GO_N = 39953;
    public static int DRAGON_BOSS1_GO_NE = 39954;
    public static int DRAGON_BOSS1_GO_NW = 39955;
    public static int DRAGON_BOSS1_GO_S = 39956;
    public static int DRAGON_BOSS1_GO_SE = 39957;
    public static int DRAGON_BOSS1_GO_SW = 39958;
    public static int DRAGON_BOSS1_GO_W = 39959;
    public static int DRAGON_BOSS1_IDLE_E = 39960;
    public static int DRAGON_BOSS1_IDLE_N = 39961;
    public static int DRAGON_BOSS1_IDLE_NE = 39962;
    public static int DRAGON_BOSS1_IDLE_NW = 39963;
    public static int DRAGON_BOSS1_IDLE_S = 39964;
    public static int DRAGON_BOSS1_IDLE_SE = 39965;
    public static int DRAGON_BOSS1_IDLE_SW = 39966;
    public static int DRAGON_BOSS1_IDLE_W = 39967;
    public static int DRAGON_BOSS2_ATTACK_E = 39968;
    public static int DRAGON_BOSS2_ATTACK_N = 39969;
    public static int DRAGON_BOSS2_ATTACK_NE = 39970;
    public static int DRAGON_BOSS2_ATTACK_NW = 39971;
    public static int DRAGON_BOSS2_ATTACK_S = 39972;
    public static int DRAGON_BOSS2_ATTACK_SE = 39973;
    public static int DRAGON_BOSS2_ATTACK_SW = 39974;
    public static int DRAGON_BOSS2_ATTACK_W = 39975;
    public static int DRAGON_BOSS2_DEATH_E = 39976;
    public static int DRAGON_BOSS2_DEATH_IDLE_E = 39977;
    public static int DRAGON_BOSS2_DEATH_IDLE_N = 39978;
    public static int DRAGON_BOSS2_DEATH_IDLE_NE = 39979;
    public static int DRAGON_BOSS2_DEATH_IDLE_NW = 39980;
    public static int DRAGON_BOSS2_DEATH_IDLE_S = 39981;
    public static int DRAGON_BOSS2_DEATH_IDLE_SE = 39982;
    public static int DRAGON_BOSS2_DEATH_IDLE_SW = 39983;
    public static int DRAGON_BOSS2_DEATH_IDLE_W = 39984;
    public static int DRAGON_BOSS2_DEATH_N = 39985;
    public static int DRAGON_BOSS2_DEATH_NE = 39986;
    public static int DRAGON_BOSS2_DEATH_NW = 39987;
    public static int DRAGON_BOSS2_DEATH_S = 39988;
    public static int DRAGON_BOSS2_DEATH_SE = 39989;
    public static int DRAGON_BOSS2_DEATH_SW = 39990;
    public static int DRAGON_BOSS2_DEATH_W = 39991;
    public static int DRAGON_BOSS2_GO_E = 39992;
    public static int DRAGON_BOSS2_GO_N = 39993;
    public static int DRAGON_BOSS2_GO_NE = 39994;
    public static int DRAGON_BOSS2_GO_NW = 39995;
    public static int DRAGON_BOSS2_GO_S = 39996;
    public static int DRAGON_BOSS2_GO_SE = 39997;
    public static int DRAGON_BOSS2_GO_SW = 39998;
    public static int DRAGON_BOSS2_GO_W = 39999;
    public static int DRAGON_BOSS2_IDLE_E = 40000;
    public static int DRAGON_BOSS2_IDLE_N = 40001;
    public static int DRAGON_BOSS2_IDLE_NE = 40002;
    public static int DRAGON_BOSS2_IDLE_NW = 40003;
    public static int DRAGON_BOSS2_IDLE_S = 40004;
    public static int DRAGON_BOSS2_IDLE_SE = 40005;
    public static int DRAGON_BOSS2_IDLE_SW = 40006;
    public static int DRAGON_BOSS2_IDLE_W = 40007;
    public static int DRAGON_BOSS3_ATTACK_E = 40008;
    public static int DRAGON_BOSS3_ATTACK_N = 40009;
    public static int DRAGON_BOSS3_ATTACK_NE = 40010;
    public static int DRAGON_BOSS3_ATTACK_NW = 40011;
    public static int DRAGON_BOSS3_ATTACK_S = 40012;
    public static int DRAGON_BOSS3_ATTACK_SE = 40013;
    public static int DRAGON_BOSS3_ATTACK_SW = 40014;
    public static int DRAGON_BOSS3_ATTACK_W = 40015;
    public static int DRAGON_BOSS3_DEATH_E = 40016;
    public static int DRAGON_BOSS3_DEATH_IDLE_E = 40017;
    public static int DRAGON_BOSS3_DEATH_IDLE_N = 40018;
    public static int DRAGON_BOSS3_DEATH_IDLE_NE = 40019;
    public static int DRAGON_BOSS3_DEATH_IDLE_NW = 40020;
    public static int DRAGON_BOSS3_DEATH_IDLE_S = 40021;
    public static int DRAGON_BOSS3_DEATH_IDLE_SE = 40022;
    public static int DRAGON_BOSS3_DEATH_IDLE_SW = 40023;
    public static int DRAGON_BOSS3_DEATH_IDLE_W = 40024;
    public static int DRAGON_BOSS3_DEATH_N = 40025;
    public static int DRAGON_BOSS3_DEATH_NE = 40026;
    public static int DRAGON_BOSS3_DEATH_NW = 40027;
    public static int DRAGON_BOSS3_DEATH_S = 40028;
    public static int DRAGON_BOSS3_DEATH_SE = 40029;
    public static int DRAGON_BOSS3_DEATH_SW = 40030;
    public static int DRAGON_BOSS3_DEATH_W = 40031;
    public static int DRAGON_BOSS3_GO_E = 40032;
    public static int DRAGON_BOSS3_GO_N = 40033;
    public static int DRAGON_BOSS3_GO_NE = 40034;
    public static int DRAGON_BOSS3_GO_NW = 40035;
    public static int DRAGON_BOSS3_GO_S = 40036;
    public static int DRAGON_BOSS3_GO_SE = 40037;
    public static int DRAGON_BOSS3_GO_SW = 40038;
    public static int DRAGON_BOSS3_GO_W = 40039;
    public static int DRAGON_BOSS3_IDLE_E = 40040;
    public static int DRAGON_BOSS3_IDLE_N = 40041;
    public static int DRAGON_BOSS3_IDLE_NE = 40042;
    public static int DRAGON_BOSS3_IDLE_NW = 40043;
    public static int DRAGON_BOSS3_IDLE_S = 40044;
    public static int DRAGON_BOSS3_IDLE_SE = 40045;
    public static int DRAGON_BOSS3_IDLE_SW = 40046;
    public static int DRAGON_BOSS3_IDLE_W = 40047;
    public static int DRAGON_BOSS3_SLEEP_S = 40048;
    public static int DRAGON_BOSS3_WAKEUP_S = 40049;

// Static integer constants for sprite frame ids, firing-point offsets and animation states of the
// dragon, dubolom, dwarf, dwarrior, elf, fire and garpy entities, plus some interface ids.
    // Dragon
    public static int DRAGON_FIREPOINT_X_E = 31;
    public static int DRAGON_FIREPOINT_Y_E = -10;
    public static int DRAGON_FIREPOINT_X_N = 31;
    public static int DRAGON_FIREPOINT_Y_N = -10;
    public static int DRAGON_FIREPOINT_X_W = -33;
    public static int DRAGON_FIREPOINT_Y_W = -10;
    public static int DRAGON_FIREPOINT_X_S = -33;
    public static int DRAGON_FIREPOINT_Y_S = -10;
    public static int DRAGON_FIREPOINT_X_NE = 31;
    public static int DRAGON_FIREPOINT_Y_NE = -10;
    public static int DRAGON_FIREPOINT_X_SE = 31;
    public static int DRAGON_FIREPOINT_Y_SE = -10;
    public static int DRAGON_FIREPOINT_X_SW = -33;
    public static int DRAGON_FIREPOINT_Y_SW = -10;
    public static int DRAGON_FIREPOINT_X_NW = -2;
    public static int DRAGON_FIREPOINT_Y_NW = -8;

    public static int DRAGON_FIREPOINT_FRAME_E = 6;
    public static int DRAGON_FIREPOINT_FRAME_N = 6;
    public static int DRAGON_FIREPOINT_FRAME_W = 6;
    public static int DRAGON_FIREPOINT_FRAME_S = 6;
    public static int DRAGON_FIREPOINT_FRAME_NE = 6;
    public static int DRAGON_FIREPOINT_FRAME_SE = 6;
    public static int DRAGON_FIREPOINT_FRAME_SW = 6;
    public static int DRAGON_FIREPOINT_FRAME_NW = 6;

    public static int DRAGON_IDLE_E = 24600;
    public static int DRAGON_IDLE_SE = 24605;
    public static int DRAGON_IDLE_S = 24604;
    public static int DRAGON_IDLE_SW = 24606;
    public static int DRAGON_IDLE_W = 24607;
    public static int DRAGON_IDLE_NW = 24603;
    public static int DRAGON_IDLE_N = 24601;
    public static int DRAGON_IDLE_NE = 24602;

    public static int DRAGON_DEATH_E = 24584;
    public static int DRAGON_DEATH_SE = 24589;
    public static int DRAGON_DEATH_S = 24588;
    public static int DRAGON_DEATH_SW = 24590;
    public static int DRAGON_DEATH_W = 24591;
    public static int DRAGON_DEATH_NW = 24587;
    public static int DRAGON_DEATH_N = 24585;
    public static int DRAGON_DEATH_NE = 24586;


    public static int DRAGON_GO_E = 24592;
    public static int DRAGON_GO_SE = 24597;
    public static int DRAGON_GO_S = 24596;
    public static int DRAGON_GO_SW = 24598;
    public static int DRAGON_GO_W = 24599;
    public static int DRAGON_GO_NW = 24595;
    public static int DRAGON_GO_N = 24593;
    public static int DRAGON_GO_NE = 24594;

    public static int DRAGON_LAIR_BLACK_OFF = 38914;
    public static int DRAGON_LAIR_BLACK_KOLISHEK = 38913;
    public static int DRAGON_LAIR_BLACK_KLONNA = 38912;
    public static int DRAGON_LAIR_BLACK_STATUYA1 = 38915;
    public static int DRAGON_LAIR_BLACK_STATUYA2 = 38916;
    public static int DRAGON_LAIR_BLACK_STATUYA3 = 38917;
    public static int DRAGON_LAIR_BLACK_STATUYA4 = 38918;
    public static int DRAGON_LAIR_BLACK_UGOL2 = 38920;
    public static int DRAGON_LAIR_BLACK_UGOL1 = 38919;
    public static int DRAGON_LAIR_BLACK_VOROTA = 38921;

    public static int DRAGON_BOSS_POISON = 22527 - 8191;


    public static int DRAGON_FROZEN1 = 24609;
    public static int DRAGON_FROZEN1_DESTROY = 24610;
    public static int DRAGON_FROZEN1_RUINS = 24611;
    public static int DRAGON_FROZEN1_RUINS_DEAD = 24612;

    public static int DRAGON_FROZEN2 = 24613;
    public static int DRAGON_FROZEN2_DESTROY = 24614;
    public static int DRAGON_FROZEN2_RUINS = 24615;
    public static int DRAGON_FROZEN2_RUINS_DEAD = 24616;

    public static int DRAGON_FROZEN3 = 24617;
    public static int DRAGON_FROZEN3_DESTROY = 24618;
    public static int DRAGON_FROZEN3_RUINS = 24619;
    public static int DRAGON_FROZEN3_RUINS_DEAD = 24620;





    // ----------------------------
    // Dubolom
    public static int DUBOLOM_IDLE_NW = 21531;
    public static int DUBOLOM_IDLE_N = 21529;
    public static int DUBOLOM_IDLE_NE = 21530;
    public static int DUBOLOM_IDLE_E = 21528;
    public static int DUBOLOM_IDLE_SE = 21533;
    public static int DUBOLOM_IDLE_S = 21532;
    public static int DUBOLOM_IDLE_SW = 21534;
    public static int DUBOLOM_IDLE_W = 21535;

    // Dubolom attack
    public static int DUBOLOM_ATTACK_NW = 21507;
    public static int DUBOLOM_ATTACK_N = 21505;
    public static int DUBOLOM_ATTACK_NE = 21506;
    public static int DUBOLOM_ATTACK_E = 21504;
    public static int DUBOLOM_ATTACK_SE = 21509;
    public static int DUBOLOM_ATTACK_S = 21508;
    public static int DUBOLOM_ATTACK_SW = 21510;
    public static int DUBOLOM_ATTACK_W = 21511;

    // Dubolom death
    public static int DUBOLOM_DEATH_NW = 21515;
    public static int DUBOLOM_DEATH_N = 21513;
    public static int DUBOLOM_DEATH_NE = 21514;
    public static int DUBOLOM_DEATH_E = 21512;
    public static int DUBOLOM_DEATH_SE = 21517;
    public static int DUBOLOM_DEATH_S = 21516;
    public static int DUBOLOM_DEATH_SW = 21518;
    public static int DUBOLOM_DEATH_W = 21519;

    // Dubolom go
    public static int DUBOLOM_GO_NW = 21523;
    public static int DUBOLOM_GO_N = 21521;
    public static int DUBOLOM_GO_NE = 21522;
    public static int DUBOLOM_GO_E = 21520;
    public static int DUBOLOM_GO_SE = 21525;
    public static int DUBOLOM_GO_S = 21524;
    public static int DUBOLOM_GO_SW = 21526;
    public static int DUBOLOM_GO_W = 21527;

    // Dubolom firepoint coordinates
    public static int DUBOLOM_FIREPOINT_X_N = 20;
    public static int DUBOLOM_FIREPOINT_Y_N = -15;
    public static int DUBOLOM_FIREPOINT_X_S = -20;
    public static int DUBOLOM_FIREPOINT_Y_S = 5;
    public static int DUBOLOM_FIREPOINT_X_W = -21;
    public static int DUBOLOM_FIREPOINT_Y_W = -15;
    public static int DUBOLOM_FIREPOINT_X_E = 18;
    public static int DUBOLOM_FIREPOINT_Y_E = 1;
    public static int DUBOLOM_FIREPOINT_X_NE = 19;
    public static int DUBOLOM_FIREPOINT_Y_NE = -4;
    public static int DUBOLOM_FIREPOINT_X_SE = -18;
    public static int DUBOLOM_FIREPOINT_Y_SE = 11;
    public static int DUBOLOM_FIREPOINT_X_SW = -20;
    public static int DUBOLOM_FIREPOINT_Y_SW = -4;
    public static int DUBOLOM_FIREPOINT_X_NW = 16;
    public static int DUBOLOM_FIREPOINT_Y_NW = -5;
    public static int DUBOLOM_FIREPOINT_FRAME_N = 3;
    public static int DUBOLOM_FIREPOINT_FRAME_S = 3;
    public static int DUBOLOM_FIREPOINT_FRAME_W = 3;
    public static int DUBOLOM_FIREPOINT_FRAME_E = 3;
    public static int DUBOLOM_FIREPOINT_FRAME_NE = 3;
    public static int DUBOLOM_FIREPOINT_FRAME_SE = 3;
    public static int DUBOLOM_FIREPOINT_FRAME_SW = 3;
    public static int DUBOLOM_FIREPOINT_FRAME_NW = 3;

    public static int DUBOLOM_MUTATION = 21536;


    // Dwarf tower and windmill
    public static int DWARF_TOWER_RUINS = 4108;
    public static int DWARF_TOWER_DESTROY = 4105;
    public static int DWARF_TOWER_ON = 4107;
    public static int DWARF_TOWER_OFF = 4106;
    public static int DWARF_TOWER_BUILD = 4104;

    public static int DWARF_WINDMILL_RUINS = 4113;
    public static int DWARF_WINDMILL_DESTROY = 4110;
    public static int DWARF_WINDMILL_ON = 4112;
    public static int DWARF_WINDMILL_OFF = 4111;
    public static int DWARF_WINDMILL_BUILD = 4109;

    public static int DWARF_WINDMILL2_DESTROY = 37888;
    public static int DWARF_WINDMILL2_ON = 37889;
    public static int DWARF_WINDMILL2_RUINS = 37890;

    public static int DWARF_TOWER_FIREPOINT_X_ON = 5;
    public static int DWARF_TOWER_FIREPOINT_Y_ON = -20;
    public static int DWARF_TOWER_FIREPOINT_FRAME_ON = 5;



    // Fountain
    public static int FOUNTAIN = 1054;
    public static int FOUNTAIN_RUINS = 1055;


    // Dwarrior
    public static int DWARRIOR_SUPERFIRE_POINT_X_N = 29;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_N = 1;
    public static int DWARRIOR_SUPERFIRE_POINT_X_S = -12;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_S = 28;
    public static int DWARRIOR_SUPERFIRE_POINT_X_W = -31;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_W = 1;
    public static int DWARRIOR_SUPERFIRE_POINT_X_E = 10;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_E = 28;
    public static int DWARRIOR_SUPERFIRE_POINT_X_NE = 10;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_NE = 28;
    public static int DWARRIOR_SUPERFIRE_POINT_X_SE = 10;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_SE = 28;
    public static int DWARRIOR_SUPERFIRE_POINT_X_SW = -12;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_SW = 28;
    public static int DWARRIOR_SUPERFIRE_POINT_X_NW = 29;
    public static int DWARRIOR_SUPERFIRE_POINT_Y_NW = 1;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_N = 5;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_S = 5;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_W = 5;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_E = 5;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_NE = 5;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_SE = 5;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_SW = 5;
    public static int DWARRIOR_SUPERFIRE_POINT_FRAME_NW = 5;

    public static int DWARRIOR_IDLE_NW = 3112;
    public static int DWARRIOR_IDLE_N = 3110;
    public static int DWARRIOR_IDLE_NE = 3111;
    public static int DWARRIOR_IDLE_E = 3109;
    public static int DWARRIOR_IDLE_SE = 3114;
    public static int DWARRIOR_IDLE_S = 3113;
    public static int DWARRIOR_IDLE_SW = 3115;
    public static int DWARRIOR_IDLE_W = 3116;

    public static int DWARRIOR_GO_NW = 3104;
    public static int DWARRIOR_GO_N = 3102;
    public static int DWARRIOR_GO_NE = 3103;
    public static int DWARRIOR_GO_E = 3101;
    public static int DWARRIOR_GO_SE = 3106;
    public static int DWARRIOR_GO_S = 3105;
    public static int DWARRIOR_GO_SW = 3107;
    public static int DWARRIOR_GO_W = 3108;

    public static int DWARRIOR_ATTACK_NW = 3088;
    public static int DWARRIOR_ATTACK_N = 3086;
    public static int DWARRIOR_ATTACK_NE = 3087;
    public static int DWARRIOR_ATTACK_E = 3085;
    public static int DWARRIOR_ATTACK_SE = 3090;
    public static int DWARRIOR_ATTACK_S = 3089;
    public static int DWARRIOR_ATTACK_SW = 3091;
    public static int DWARRIOR_ATTACK_W = 3092;

    public static int DWARRIOR_SUPER_ATTACK_N = 3118;
    public static int DWARRIOR_SUPER_ATTACK_NE = 3119;
    public static int DWARRIOR_SUPER_ATTACK_E = 3117;
    public static int DWARRIOR_SUPER_ATTACK_SE = 3122;
    public static int DWARRIOR_SUPER_ATTACK_S = 3121;
    public static int DWARRIOR_SUPER_ATTACK_SW = 3123;
    public static int DWARRIOR_SUPER_ATTACK_W = 3124;
    public static int DWARRIOR_SUPER_ATTACK_NW = 3120;

    public static int DWARRIOR_DEATH_E = 3093;
    public static int DWARRIOR_DEATH_SE = 3098;
    public static int DWARRIOR_DEATH_S = 3097;
    public static int DWARRIOR_DEATH_SW = 3099;
    public static int DWARRIOR_DEATH_W = 3100;
    public static int DWARRIOR_DEATH_NW = 3096;
    public static int DWARRIOR_DEATH_N = 3094;
    public static int DWARRIOR_DEATH_NE = 3095;

    public static int DWARRIOR_FIREPOINT_X_N = 29;
    public static int DWARRIOR_FIREPOINT_Y_N = 1;
    public static int DWARRIOR_FIREPOINT_X_S = -12;
    public static int DWARRIOR_FIREPOINT_Y_S = 28;
    public static int DWARRIOR_FIREPOINT_X_W = -31;
    public static int DWARRIOR_FIREPOINT_Y_W = 1;
    public static int DWARRIOR_FIREPOINT_X_E = 10;
    public static int DWARRIOR_FIREPOINT_Y_E = 28;
    public static int DWARRIOR_FIREPOINT_X_NE = 10;
    public static int DWARRIOR_FIREPOINT_Y_NE = 28;
    public static int DWARRIOR_FIREPOINT_X_SE = 10;
    public static int DWARRIOR_FIREPOINT_Y_SE = 28;
    public static int DWARRIOR_FIREPOINT_X_SW = -12;
    public static int DWARRIOR_FIREPOINT_Y_SW = 28;
    public static int DWARRIOR_FIREPOINT_X_NW = 29;
    public static int DWARRIOR_FIREPOINT_Y_NW = 1;
    public static int DWARRIOR_FIREPOINT_FRAME_N = 5;
    public static int DWARRIOR_FIREPOINT_FRAME_S = 5;
    public static int DWARRIOR_FIREPOINT_FRAME_W = 5;
    public static int DWARRIOR_FIREPOINT_FRAME_E = 5;
    public static int DWARRIOR_FIREPOINT_FRAME_NE = 5;
    public static int DWARRIOR_FIREPOINT_FRAME_SE = 5;
    public static int DWARRIOR_FIREPOINT_FRAME_SW = 5;
    public static int DWARRIOR_FIREPOINT_FRAME_NW = 5;


    // Elf
    public static int ELF_IDLE_NW = 5155;
    public static int ELF_IDLE_N = 5153;
    public static int ELF_IDLE_NE = 5154;
    public static int ELF_IDLE_E = 5152;
    public static int ELF_IDLE_SE = 5157;
    public static int ELF_IDLE_S = 5156;
    public static int ELF_IDLE_SW = 5158;
    public static int ELF_IDLE_W = 5159;

    public static int ELF_GO_W = 5151;
    public static int ELF_GO_NW = 5147;
    public static int ELF_GO_N = 5145;
    public static int ELF_GO_NE = 5146;
    public static int ELF_GO_E = 5144;
    public static int ELF_GO_SE = 5149;
    public static int ELF_GO_SW = 5150;
    public static int ELF_GO_S = 5148;


    public static int ELF_ATTACK_E = 5128;
    public static int ELF_ATTACK_S = 5132;
    public static int ELF_ATTACK_W = 5135;
    public static int ELF_ATTACK_N = 5129;
    public static int ELF_ATTACK_NE = 5130;
    public static int ELF_ATTACK_NW = 5131;
    public static int ELF_ATTACK_SE = 5133;
    public static int ELF_ATTACK_SW = 5134;

    public static int ELF_DEATH_E = 5136;
    public static int ELF_DEATH_SE = 5141;
    public static int ELF_DEATH_S = 5140;
    public static int ELF_DEATH_SW = 5142;
    public static int ELF_DEATH_W = 5143;
    public static int ELF_DEATH_NW = 5139;
    public static int ELF_DEATH_N = 5137;
    public static int ELF_DEATH_NE = 5138;

    public static int ELF_BUNGALOW_RUINS = 5165;
    public static int ELF_BUNGALOW_BUILD = 5161;
    public static int ELF_BUNGALOW_OFF = 5163;
    public static int ELF_BUNGALOW_ON = 5164;
    public static int ELF_BUNGALOW_DESTROY = 5162;
    public static int ELF_MUZ = 5160;

    public static int ELF_FIREPOINT_X_N = 8;
    public static int ELF_FIREPOINT_Y_N = -9;
    public static int ELF_FIREPOINT_X_S = -10;
    public static int ELF_FIREPOINT_Y_S = 0;
    public static int ELF_FIREPOINT_X_W = -10;
    public static int ELF_FIREPOINT_Y_W = -9;
    public static int ELF_FIREPOINT_X_E = 8;
    public static int ELF_FIREPOINT_Y_E = 0;
    public static int ELF_FIREPOINT_X_NE = 12;
    public static int ELF_FIREPOINT_Y_NE = -4;
    public static int ELF_FIREPOINT_X_SE = 1;
    public static int ELF_FIREPOINT_Y_SE = 0;
    public static int ELF_FIREPOINT_X_SW = -14;
    public static int ELF_FIREPOINT_Y_SW = -4;
    public static int ELF_FIREPOINT_X_NW = 2;
    public static int ELF_FIREPOINT_Y_NW = -13;
    public static int ELF_FIREPOINT_FRAME_N = 4;
    public static int ELF_FIREPOINT_FRAME_S = 4;
    public static int ELF_FIREPOINT_FRAME_W = 4;
    public static int ELF_FIREPOINT_FRAME_E = 4;
    public static int ELF_FIREPOINT_FRAME_NE = 4;
    public static int ELF_FIREPOINT_FRAME_SE = 4;
    public static int ELF_FIREPOINT_FRAME_SW = 4;
    public static int ELF_FIREPOINT_FRAME_NW = 4;


    // Garpy
    public static int GARPY_ATTACK_E = 19456;
    public static int GARPY_ATTACK_S = 19460;
    public static int GARPY_ATTACK_W = 19463;
    public static int GARPY_ATTACK_N = 19457;
    public static int GARPY_ATTACK_NE = 19458;
    public static int GARPY_ATTACK_NW = 19459;
    public static int GARPY_ATTACK_SE = 19461;
    public static int GARPY_ATTACK_SW = 19462;

    public static int GARPY_DEATH_E = 19464;
    public static int GARPY_DEATH_SE = 19469;
    public static int GARPY_DEATH_S = 19468;
    public static int GARPY_DEATH_SW = 19470;
    public static int GARPY_DEATH_W = 19471;
    public static int GARPY_DEATH_NW = 19467;
    public static int GARPY_DEATH_N = 19465;
    public static int GARPY_DEATH_NE = 19466;

    public static int GARPY_FIREPOINT_X_N = 20;
    public static int GARPY_FIREPOINT_X_E = 17;
    public static int GARPY_FIREPOINT_X_NE = 19;
    public static int GARPY_FIREPOINT_X_NW = 0;
    public static int GARPY_FIREPOINT_FRAME_N = 2;
    public static int GARPY_FIREPOINT_FRAME_S = 2;
    public static int GARPY_FIREPOINT_FRAME_W = 2;
    public static int GARPY_FIREPOINT_FRAME_E = 2;
    public static int GARPY_FIREPOINT_FRAME_NE = 2;
    public static int GARPY_FIREPOINT_FRAME_SE = 2;
    public static int GARPY_FIREPOINT_FRAME_SW = 2;
    public static int GARPY_FIREPOINT_FRAME_NW = 2;


    // Interface elements
    public static int D_K_TEXT_SCROLLER = 15;
    public static int D_K_ICO_BUTTON = 16;
    public static int D_K_ICO_TEXT_BUTTON = 17;
    public static int D_K_MAIN_BUTTON = 18;
    public static int D_K_MAIN_BUTTON1 = 19;
    public static int D_K_MAIN_BUTTON2 = 20;
    public static int D_K_MAIN_BUTTON_SHADOW = 21;
    public static int D_K_BUTTON_DECOR = 5;
    public static int D_K_EXIT_BUTTON = 6;
    public static int D_K_FACES = 7;
    public static int D_K_MEDALS_STAR = 8;
    public static int D_K_MEDAL_BRONZE = 9;
    public static int D_K_MEDAL_GOLD = 10;
    public static int D_K_MEDAL_SILVER = 11;
    public static int D_K_SMALL_MEDAL = 12;
    public static int D_K_TEXT_BORDER = 13;
    public static int D_K_TEXT_LINE = 14;

    // Fire
    public static int FIRE_BIG = 40982;
    public static int FIRE_BIG_LEFT = FIRE_BIG + 1;
    public static int FIRE_BIG_RIGHT = FIRE_BIG + 2;
    public static int FIRE_MID = FIRE_BIG + 3;
    public static int FIRE_MID_LEFT = FIRE_BIG + 4;
    public static int FIRE_MID_RIGHT = FIRE_BIG + 5;
    public static int FIRE_SMALL = FIRE_BIG + 6;
    public static int FIRE_SMALL_LEFT = FIRE_BIG + 7;
    public static int FIRE_SMALL_RIGHT = FIRE_BIG + 8;

/**
 * Static integer constants that name sprite frames, animation states, fire points,
 * magic effects, UI icons and keys, along with a few related flags.
 */
    public static boolean HD;

    public static int GOBLIN_SHAMAN_IDLE_NE = 18530;
    public static int GOBLIN_SHAMAN_IDLE_NW = 18531;
    public static int GOBLIN_SHAMAN_IDLE_S = 18532;
    public static int GOBLIN_SHAMAN_IDLE_SE = 18533;
    public static int GOBLIN_SHAMAN_IDLE_SW = 18534;
    public static int GOBLIN_SHAMAN_IDLE_W = 18535;
    public static int GOBLIN_VILLAGE_DESTROY = 30729;
    public static int GOBLIN_VILLAGE_ON = 30730;
    public static int GOBLIN_VILLAGE_RUINS = 30731;
    public static int GOBLIN_WARRIOR_ATTACK_E = 18536;
    public static int GOBLIN_WARRIOR_ATTACK_N = 18537;
    public static int GOBLIN_WARRIOR_ATTACK_NE = 18538;
    public static int GOBLIN_WARRIOR_ATTACK_NW = 18539;
    public static int GOBLIN_WARRIOR_ATTACK_S = 18540;
    public static int GOBLIN_WARRIOR_ATTACK_SE = 18541;
    public static int GOBLIN_WARRIOR_ATTACK_SW = 18542;
    public static int GOBLIN_WARRIOR_ATTACK_W = 18543;
    public static int GOBLIN_WARRIOR_DEATH_E = 18544;
    public static int GOBLIN_WARRIOR_DEATH_N = 18545;
    public static int GOBLIN_WARRIOR_DEATH_NE = 18546;
    public static int GOBLIN_WARRIOR_DEATH_NW = 18547;
    public static int GOBLIN_WARRIOR_DEATH_S = 18548;
    public static int GOBLIN_WARRIOR_DEATH_SE = 18549;
    public static int GOBLIN_WARRIOR_DEATH_SW = 18550;
    public static int GOBLIN_WARRIOR_DEATH_W = 18551;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_E = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_N = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_NE = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_NW = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_S = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_SE = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_SW = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_W = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_E = 27;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_N = 19;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_NE = 26;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_NW = -6;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_S = -28;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_SE = 5;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_SW = -28;
    public static int GOBLIN_WARRIOR_FIREPOINT_X_W = -21;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_E = -1;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_N = -19;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_NE = -1;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_NW = -28;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_S = -1;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_SE = 24;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_SW = -1;
    public static int GOBLIN_WARRIOR_FIREPOINT_Y_W = -19;
    public static int GOBLIN_WARRIOR_GO_E = 18552;
    public static int GOBLIN_WARRIOR_GO_N = 18553;
    public static int GOBLIN_WARRIOR_GO_NE = 18554;
    public static int GOBLIN_WARRIOR_GO_NW = 18555;
    public static int GOBLIN_WARRIOR_GO_S = 18556;
    public static int GOBLIN_WARRIOR_GO_SE = 18557;
    public static int GOBLIN_WARRIOR_GO_SW = 18558;
    public static int GOBLIN_WARRIOR_GO_W = 18559;
    public static int GOBLIN_WARRIOR_IDLE_E = 18560;
    public static int GOBLIN_WARRIOR_IDLE_N = 18561;
    public static int GOBLIN_WARRIOR_IDLE_NE = 18562;
    public static int GOBLIN_WARRIOR_IDLE_NW = 18563;
    public static int GOBLIN_WARRIOR_IDLE_S = 18564;
    public static int GOBLIN_WARRIOR_IDLE_SE = 18565;
    public static int GOBLIN_WARRIOR_IDLE_SW = 18566;
    public static int GOBLIN_WARRIOR_IDLE_W = 18567;
    public static int GOLEM_ATTACK_E = 23560;
    public static int GOLEM_ATTACK_N = 23561;
    public static int GOLEM_ATTACK_NE = 23562;
    public static int GOLEM_ATTACK_NW = 23563;
    public static int GOLEM_ATTACK_S = 23564;
    public static int GOLEM_ATTACK_SE = 23565;
    public static int GOLEM_ATTACK_SW = 23566;
    public static int GOLEM_ATTACK_W = 23567;
    public static int GOLEM_BLOOD_SPRAY1 = 40991;
    public static int GOLEM_DEATH_E = 23568;
    public static int GOLEM_DEATH_N = 23569;
    public static int GOLEM_DEATH_NE = 23570;
    public static int GOLEM_DEATH_NW = 23571;
    public static int GOLEM_DEATH_S = 23572;
    public static int GOLEM_DEATH_SE = 23573;
    public static int GOLEM_DEATH_SW = 23574;
    public static int GOLEM_DEATH_W = 23575;
    public static int GOLEM_FIREPOINT_FRAME_E = 6;
    public static int GOLEM_FIREPOINT_FRAME_N = 6;
    public static int GOLEM_FIREPOINT_FRAME_NE = 6;
    public static int GOLEM_FIREPOINT_FRAME_NW = 6;
    public static int GOLEM_FIREPOINT_FRAME_S = 6;
    public static int GOLEM_FIREPOINT_FRAME_SE = 6;
    public static int GOLEM_FIREPOINT_FRAME_SW = 6;
    public static int GOLEM_FIREPOINT_FRAME_W = 6;
    public static int GOLEM_FIREPOINT_X_E = 19;
    public static int GOLEM_FIREPOINT_X_N = 20;
    public static int GOLEM_FIREPOINT_X_NE = 28;
    public static int GOLEM_FIREPOINT_X_NW = 19;
    public static int GOLEM_FIREPOINT_X_S = -21;
    public static int GOLEM_FIREPOINT_X_SE = -6;
    public static int GOLEM_FIREPOINT_X_SW = -30;
    public static int GOLEM_FIREPOINT_X_W = -22;
    public static int GOLEM_FIREPOINT_Y_E = 14;
    public static int GOLEM_FIREPOINT_Y_N = -5;
    public static int GOLEM_FIREPOINT_Y_NE = 4;
    public static int GOLEM_FIREPOINT_Y_NW;
    public static int GOLEM_FIREPOINT_Y_S = 14;
    public static int GOLEM_FIREPOINT_Y_SE = 22;
    public static int GOLEM_FIREPOINT_Y_SW = 4;
    public static int GOLEM_FIREPOINT_Y_W = -5;
    public static int GOLEM_GO_E = 23576;
    public static int GOLEM_GO_N = 23577;
    public static int GOLEM_GO_NE = 23578;
    public static int GOLEM_GO_NW = 23579;
    public static int GOLEM_GO_S = 23580;
    public static int GOLEM_GO_SE = 23581;
    public static int GOLEM_GO_SW = 23582;
    public static int GOLEM_GO_W = 23583;
    public static int GOLEM_IDLE_E = 23584;
    public static int GOLEM_IDLE_N = 23585;
    public static int GOLEM_IDLE_NE = 23586;
    public static int GOLEM_IDLE_NW = 23587;
    public static int GOLEM_IDLE_S = 23588;
    public static int GOLEM_IDLE_SE = 23589;
    public static int GOLEM_IDLE_SW = 23590;
    public static int GOLEM_IDLE_W = 23591;
    public static int GOLEM_PAUSE_E = 23592;
    public static int GOLEM_PAUSE_N = 23593;
    public static int GOLEM_PAUSE_NE = 23594;
    public static int GOLEM_PAUSE_NW = 23595;
    public static int GOLEM_PAUSE_S = 23596;
    public static int GOLEM_PAUSE_SE = 23597;
    public static int GOLEM_PAUSE_SW = 23598;
    public static int GOLEM_PAUSE_W = 23599;
    public static int GRASS_ID = 45;
    public static int GRAVEYARD_1 = 1061;
    public static int GRAVEYARD_2 = 1062;
    public static int GRAVEYARD_3 = 1063;
    public static int GRAVEYARD_QUEST_1 = 1064;
    public static int GRAVEYARD_QUEST_1_DESTROY = 1065;
    public static int GRAVEYARD_QUEST_1_RUINS = 1066;
    public static int GRAVEYARD_QUEST_2 = 1067;
    public static int GRAVEYARD_QUEST_2_DESTROY = 1068;
    public static int GRAVEYARD_QUEST_2_RUINS = 1069;
    public static int GRAVEYARD_QUEST_3 = 1070;
    public static int GRAVEYARD_QUEST_3_DESTROY = 1071;
    public static int GRAVEYARD_QUEST_3_RUINS = 1072;
    public static int GUARDTOWER_BUILD = 1073;
    public static int GUARDTOWER_DESTROY = 1074;
    public static int GUARDTOWER_FIREPOINT_FRAME_OFF;
    public static int GUARDTOWER_FIREPOINT_X_OFF = 5;
    public static int GUARDTOWER_FIREPOINT_Y_OFF = -20;
    public static int GUARDTOWER_OFF = 1075;
    public static int GUARDTOWER_ON = 1076;
    public static int GUARDTOWER_RUINS = 1077;
    public static int HEROES_ICON = 25603;
    public static int HERO_ICONS = 25611;
    public static int HOUSE_BUILD = 1078;
    public static int HOUSE_DESTROY = 1079;
    public static int HOUSE_MONSTERS_DESTROY = 1083;
    public static int HOUSE_MONSTERS_OFF = 1084;
    public static int HOUSE_MONSTERS_ON = 1085;
    public static int HOUSE_MONSTERS_RUINS = 1086;
    public static int HOUSE_OFF = 1080;
    public static int HOUSE_ON = 1081;
    public static int HOUSE_RUINS = 1082;
    public static int ICONS_BACKSMITH_RESEARCH = 25604;
    public static int ICONS_BUILDING = 25605;
    public static int ICONS_RESEARCH = 25606;
    public static int ICO_BUILDING_LEVEL = 25607;
    public static int ICO_DIFF_EASY = 41990;
    public static int ICO_DIFF_EASY_BUTTON = 41991;
    public static int ICO_DIFF_HARD = 41992;
    public static int ICO_DIFF_HARD_BUTTON = 41993;
    public static int ICO_DIFF_MEDIUM = 41994;
    public static int ICO_DIFF_MEDIUM_BUTTON = 41995;
    public static int ICO_GOLD = 25608;
    public static int ICO_HERO_LEVEL = 25609;
    public static int KEY_BACK = 22;
    public static int KEY_CASTLE = 23;
    public static int KEY_MAGIC = 24;
    public static int KEY_MAGICKEY = 25;
    public static int KEY_MAP = 26;
    public static int KEY_MENU = 27;
    public static int KEY_OK = 28;
    public static int KEY_SCREENSHOT = 29;
    public static int KEY_SINC = 30;
    public static int KROLM_TEMPLE_BUILD = 6184;
    public static int KROLM_TEMPLE_DESTROY = 6185;
    public static int KROLM_TEMPLE_OFF = 6186;
    public static int KROLM_TEMPLE_ON = 6187;
    public static int KROLM_TEMPLE_RUINS = 6188;
    public static int LEVELUP = 25643;
    public static int LIBRARY_1_BUILD = 9216;
    public static int LIBRARY_1_DESTROY = 9217;
    public static int LIBRARY_1_OFF = 9218;
    public static int LIBRARY_1_ON = 9219;
    public static int LIBRARY_2_DESTROY = 9220;
    public static int LIBRARY_2_OFF = 9221;
    public static int LIBRARY_2_ON = 9222;
    public static int LIBRARY_RUINS = 9223;
    public static int LIBRARY_UPGRADE_TO2 = 9224;
    public static int LOAD = 44032;
    public static int LOAD_STD = 44034;
    public static int LOGO_STD = 44035;
    public static int MAGIC_ANIMATE_BONES_CAST_BACK = 3125;
    public static int MAGIC_ANIMATE_BONES_CAST_FRONT = 3126;
    public static int MAGIC_ANIMATE_BONES_TARGET_BACK = 3127;
    public static int MAGIC_ANIMATE_BONES_TARGET_FRONT = 3128;
    public static int MAGIC_ANTIMAGIC_CAST_BACK = 9225;
    public static int MAGIC_ANTIMAGIC_CAST_FRONT = 9226;
    public static int MAGIC_ANTIMAGIC_TARGET_BACK = 9227;
    public static int MAGIC_ANTIMAGIC_TARGET_FRONT = 9228;
    public static int MAGIC_AURA_OF_PEACE_CAST_BACK = 45056;
    public static int MAGIC_AURA_OF_PEACE_CAST_FRONT = 45057;
    public static int MAGIC_AURA_OF_PEACE_TARGET_BACK = 45058;
    public static int MAGIC_AURA_OF_PEACE_TARGET_FRONT = 45059;
    public static int MAGIC_BLESSING_HERO_FRONT = 45060;
    public static int MAGIC_BLESSING_TARGET_BACK = 45061;
    public static int MAGIC_BLESSING_TARGET_FRONT = 45062;
    public static int MAGIC_CAMOUFLAGE_CAST_BACK = 40992;
    public static int MAGIC_CAMOUFLAGE_CAST_FRONT = 40993;
    public static int MAGIC_CAMOUFLAGE_GO_E = 40994;
    public static int MAGIC_CAMOUFLAGE_GO_N = 40995;
    public static int MAGIC_CAMOUFLAGE_GO_NE = 40996;
    public static int MAGIC_CAMOUFLAGE_GO_NW = 40997;
    public static int MAGIC_CAMOUFLAGE_GO_S = 40998;
    public static int MAGIC_CAMOUFLAGE_GO_SE = 40999;
    public static int MAGIC_CAMOUFLAGE_GO_SW = 41000;
    public static int MAGIC_CAMOUFLAGE_GO_W = 41001;
    public static int MAGIC_CAMOUFLAGE_IDLE_E = 41002;
    public static int MAGIC_CAMOUFLAGE_IDLE_N = 41003;
    public static int MAGIC_CAMOUFLAGE_IDLE_NE = 41004;
    public static int MAGIC_CAMOUFLAGE_IDLE_NW = 41005;
    public static int MAGIC_CAMOUFLAGE_IDLE_S = 41006;
    public static int MAGIC_CAMOUFLAGE_IDLE_SE = 41007;
    public static int MAGIC_CAMOUFLAGE_IDLE_SW = 41008;
    public static int MAGIC_CAMOUFLAGE_IDLE_W = 41009;
    public static int MAGIC_CONTROL_UNDEAD_CAST_BACK = 3129;
    public static int MAGIC_CONTROL_UNDEAD_CAST_FRONT = 3130;
    public static int MAGIC_CONTROL_UNDEAD_TARGET = 3131;
    public static int MAGIC_CONTROL_UNDEAD_TARGET_EFFECT = 3132;
    public static int MAGIC_CURSOR = 25652;
    public static int MAGIC_DRAIN_LIFE_CAST = 3133;
    public static int MAGIC_DRAIN_LIFE_TARGET = 3134;
    public static int MAGIC_ENERGY_BLAST_CAST_BACK = 41010;
    public static int MAGIC_ENERGY_BLAST_CAST_FRONT = 41011;
    public static int MAGIC_ENERGY_BLAST_GO_E = 41012;
    public static int MAGIC_ENERGY_BLAST_GO_N = 41013;
    public static int MAGIC_ENERGY_BLAST_GO_NE = 41014;
    public static int MAGIC_ENERGY_BLAST_GO_NW = 41015;
    public static int MAGIC_ENERGY_BLAST_GO_S = 41016;
    public static int MAGIC_ENERGY_BLAST_GO_SE = 41017;
    public static int MAGIC_ENERGY_BLAST_GO_SW = 41018;
    public static int MAGIC_ENERGY_BLAST_GO_W = 41019;
    public static int MAGIC_ENERGY_BLAST_TARGET_FRONT = 41020;
    public static int MAGIC_EXPLORE = 25653;
    public static int MAGIC_FIREBALL_CAST_BACK = 9229;
    public static int MAGIC_FIREBALL_CAST_FRONT = 9230;
    public static int MAGIC_FIREBALL_GO_E = 9231;
    public static int MAGIC_FIREBALL_GO_N = 9232;
    public static int MAGIC_FIREBALL_GO_NE = 9233;
    public static int MAGIC_FIREBALL_GO_NW = 9234;
    public static int MAGIC_FIREBALL_GO_S = 9235;
    public static int MAGIC_FIREBALL_GO_SE = 9236;
    public static int MAGIC_FIREBALL_GO_SW = 9237;
    public static int MAGIC_FIREBALL_GO_W = 9238;
    public static int MAGIC_FIREBALL_TARGET = 9239;
    public static int MAGIC_FIREBLAST_CAST_BACK = 41021;
    public static int MAGIC_FIREBLAST_CAST_FRONT = 41022;
    public static int MAGIC_FIREBLAST_GO_E = 41023;
    public static int MAGIC_FIREBLAST_GO_N = 41024;
    public static int MAGIC_FIREBLAST_GO_NE = 41025;
    public static int MAGIC_FIREBLAST_GO_NW = 41026;
    public static int MAGIC_FIREBLAST_GO_S = 41027;
    public static int MAGIC_FIREBLAST_GO_SE = 41028;
    public static int MAGIC_FIREBLAST_GO_SW = 41029;
    public static int MAGIC_FIREBLAST_GO_W = 41030;
    public static int MAGIC_FIREBLAST_TARGET = 41031;
    public static int MAGIC_FIRESHIELD_CAST_BACK = 9240;
    public static int MAGIC_FIRESHIELD_CAST_FRONT = 9241;
    public static int MAGIC_FIRESHIELD_TARGET_BACK = 9242;
    public static int MAGIC_FIRESHIELD_TARGET_FRONT = 9243;
    public static int MAGIC_HEALING_CAST_BACK = 45063;
    public static int MAGIC_HEALING_CAST_FRONT = 45064;
    public static int MAGIC_HEALING_TARGET_BACK = 45065;
    public static int MAGIC_HEALING_TARGET_FRONT = 45066;
    public static int MAGIC_INSECT_SWARM = 18568;
    public static int MAGIC_INVISIBLE_CAST = 41032;
    public static int MAGIC_INVISIBLE_FOOT_1_E = 41033;
    public static int MAGIC_INVISIBLE_FOOT_1_N = 41034;
    public static int MAGIC_INVISIBLE_FOOT_1_NE = 41035;
    public static int MAGIC_INVISIBLE_FOOT_1_NW = 41036;
    public static int MAGIC_INVISIBLE_FOOT_1_S = 41037;
    public static int MAGIC_INVISIBLE_FOOT_1_SE = 41038;
    public static int MAGIC_INVISIBLE_FOOT_1_SW = 41039;
    public static int MAGIC_INVISIBLE_FOOT_1_W = 41040;
    public static int MAGIC_INVISIBLE_FOOT_2_E = 41041;
    public static int MAGIC_INVISIBLE_FOOT_2_N = 41042;
    public static int MAGIC_INVISIBLE_FOOT_2_NE = 41043;
    public static int MAGIC_INVISIBLE_FOOT_2_NW = 41044;
    public static int MAGIC_INVISIBLE_FOOT_2_S = 41045;
    public static int MAGIC_INVISIBLE_FOOT_2_SE = 41046;
    public static int MAGIC_INVISIBLE_FOOT_2_SW = 41047;
    public static int MAGIC_INVISIBLE_FOOT_2_W = 41048;
    public static int MAGIC_LIGHTHING_STORM_CAST = 9244;
    public static int MAGIC_LIGHTHING_STORM_EFFECT = 9245;
    public static int MAGIC_LIGHTHING_STORM_HERO = 9246;
    public static int MAGIC_LIGHTNINGBOLT_TARGET = 9247;
    public static int MAGIC_MEDITATION_CAST_BACK = 45067;
    public static int MAGIC_MEDITATION_CAST_FRONT = 45068;
    public static int MAGIC_MEDITATION_TARGET_FRONT = 45069;
    public static int MAGIC_METEOR_STORM_TARGET = 9248;
    public static int MAGIC_MIRROW_CAST_BACK = 20480;
    public static int MAGIC_MIRROW_CAST_FRONT = 20481;
    public static int MAGIC_MIRROW_TARGET_BACK = 20482;
    public static int MAGIC_MIRROW_TARGET_FRONT = 20483;
    public static int MAGIC_POISON_CAST = 41049;
    public static int MAGIC_POISON_TARGET = 41050;
    public static int MAGIC_RAGE_OF_KROLM_1_E = 6189;
    public static int MAGIC_RAGE_OF_KROLM_1_N = 6190;
    public static int MAGIC_RAGE_OF_KROLM_1_NE = 6191;
    public static int MAGIC_RAGE_OF_KROLM_1_NW = 6192;
    public static int MAGIC_RAGE_OF_KROLM_1_S = 6193;
    public static int MAGIC_RAGE_OF_KROLM_1_SE = 6194;

    public static boolean OGL;

    public static int NEW_YEAR_LOGO  = 44033;
    public static int MISSIONS       = 41997;
    public static int MONEY                              = 0x642C;
    public static int MUSHROOM                           = 0x7C03;
    public static int MINIMAP                            = 0x0000001F;

    public static int MINOTAUR_IDLE_N                   =0x5819;
    public static int MINOTAUR_IDLE_NE                  =0x581A;
    public static int MINOTAUR_IDLE_E                   =0x5818;
    public static int MINOTAUR_IDLE_SE                  =0x581D;
    public static int MINOTAUR_IDLE_S                   =0x581C;

    public static int MINOTAUR_IDLE_NW                  =0x581B;
    public static int MINOTAUR_IDLE_SW                  =0x581E;
    public static int MINOTAUR_IDLE_W                   =0x581F;

    public static int MINOTAUR_GO_N           =0x5811;
    public static int MINOTAUR_GO_NE          =0x5812;
    public static int MINOTAUR_GO_E           =0x5810;
    public static int MINOTAUR_GO_SE          =0x5815;

    public static int MINOTAUR_GO_S           =0x5814;
    public static int MINOTAUR_GO_NW          =0x5813;
    public static int MINOTAUR_GO_SW          =0x5816;
    public static int MINOTAUR_GO_W           =0x5817;

    public static int MINOTAUR_ATTACK_N                 =0x5801;
    public static int MINOTAUR_ATTACK_NE                =0x5802;
    public static int MINOTAUR_ATTACK_E                 =0x5800;
    public static int MINOTAUR_ATTACK_SE                =0x5805;

    public static int MINOTAUR_ATTACK_S                 =0x5804;
    public static int MINOTAUR_ATTACK_NW                =0x5803;
    public static int MINOTAUR_ATTACK_SW                =0x5806;
    public static int MINOTAUR_ATTACK_W                 =0x5807;

    public static int MINOTAUR_DEATH_N                  =0x5809;
    public static int MINOTAUR_DEATH_NE                 =0x580A;
    public static int MINOTAUR_DEATH_E                  =0x5808;
    public static int MINOTAUR_DEATH_SE                 =0x580D;

    public static int MINOTAUR_DEATH_S                  =0x580C;
    public static int MINOTAUR_DEATH_NW                 =0x580B;
    public static int MINOTAUR_DEATH_SW                 =0x580E;
    public static int MINOTAUR_DEATH_W                  =0x580F;

    public static int MINOTAUR_PAUSE_N                  =0x5821;
    public static int MINOTAUR_PAUSE_NE                 =0x5822;
    public static int MINOTAUR_PAUSE_E                  =0x5820;
    public static int MINOTAUR_PAUSE_SE                 =0x5825;

    public static int MINOTAUR_PAUSE_S                  =0x5824;
    public static int MINOTAUR_PAUSE_NW                 =0x5823;
    public static int MINOTAUR_PAUSE_SW                 =0x5826;
    public static int MINOTAUR_PAUSE_W                  =0x5827;

    public static int MINOTAUR_FIREPOINT_FRAME_S                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_SW                =6;
    public static int MINOTAUR_FIREPOINT_FRAME_W                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_NW                =6;
    public static int MINOTAUR_FIREPOINT_FRAME_N                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_NE                =6;
    public static int MINOTAUR_FIREPOINT_FRAME_E                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_SE                =6;

    public static int MINOTAUR_FIREPOINT_X_S                 =-26;
    public static int MINOTAUR_FIREPOINT_X_SW                =-37;
    public static int MINOTAUR_FIREPOINT_X_W                 =-27;
    public static int MINOTAUR_FIREPOINT_X_NW                =-6;
    public static int MINOTAUR_FIREPOINT_X_N                 =25;
    public static int MINOTAUR_FIREPOINT_X_NE                =35;
    public static int MINOTAUR_FIREPOINT_X_E                 =24;
    public static int MINOTAUR_FIREPOINT_X_SE                =0;

    public static int MINOTAUR_FIREPOINT_Y_S                 =18;
    public static int MINOTAUR_FIREPOINT_Y_SW                =6;
    public static int MINOTAUR_FIREPOINT_Y_W                 =-10;
    public static int MINOTAUR_FIREPOINT_Y_NW                =-22;
    public static int MINOTAUR_FIREPOINT_Y_N                 =-10;
    public static int MINOTAUR_FIREPOINT_Y_NE                =6;
    public static int MINOTAUR_FIREPOINT_Y_E                 =18;
    public static int MINOTAUR_FIREPOINT_Y_SE                =27;

    public static int PALADIN_IDLE_N                   =2122;
    public static int PALADIN_IDLE_NE                  =2123;
    public static int PALADIN_IDLE_E                   =2121;
    public static int PALADIN_IDLE_SE                  =2126;
    public static int PALADIN_IDLE_S                   =2125;

    public static int PALADIN_IDLE_NW                  =2124;
    public static int PALADIN_IDLE_SW                  =2127;
    public static int PALADIN_IDLE_W                   =2128;

    public static int PALADIN_GO_N           =2114;
    public static int PALADIN_GO_NE          =2115;
    public static int PALADIN_GO_E           =2113;
    public static int PALADIN_GO_SE          =2118;

    public static int PALADIN_GO_S           =2117;
    public static int PALADIN_GO_NW          =2116;
    public static int PALADIN_GO_SW          =2119;
    public static int PALADIN_GO_W           =2120;

    public static int PALADIN_ATTACK_N                 =2098;
    public static int PALADIN_ATTACK_NE                =2099;
    public static int PALADIN_ATTACK_E                 =2097;
    public static int PALADIN_ATTACK_SE                =2102;

    public static int PALADIN_ATTACK_S                 =2101;
    public static int PALADIN_ATTACK_NW                =2100;
    public static int PALADIN_ATTACK_SW                =2103;
    public static int PALADIN_ATTACK_W                 =2104;

    public static int PALADIN_DEATH_N                  =2106;
    public static int PALADIN_DEATH_NE                 =2107;
    public static int PALADIN_DEATH_E                  =2105;
    public static int PALADIN_DEATH_SE                 =2110;

    public static int PALADIN_DEATH_S                  =2109;
    public static int PALADIN_DEATH_NW                 =2108;
    public static int PALADIN_DEATH_SW                 =2111;
    public static int PALADIN_DEATH_W                  =2112;

    public static int PALADIN_FIREPOINT_FRAME_S                 =4;
    public static int PALADIN_FIREPOINT_FRAME_SW                =4;
    public static int PALADIN_FIREPOINT_FRAME_W                 =4;
    public static int PALADIN_FIREPOINT_FRAME_NW                =4;
    public static int PALADIN_FIREPOINT_FRAME_N                 =4;
    public static int PALADIN_FIREPOINT_FRAME_NE                =4;
    public static int PALADIN_FIREPOINT_FRAME_E                 =4;
    public static int PALADIN_FIREPOINT_FRAME_SE                =4;

    public static int PALADIN_FIREPOINT_X_S                 =-24;
    public static int PALADIN_FIREPOINT_X_SW                =-28;
    public static int PALADIN_FIREPOINT_X_W                 =-24;
    public static int PALADIN_FIREPOINT_X_NW                =-1;
    public static int PALADIN_FIREPOINT_X_N                 =22;
    public static int PALADIN_FIREPOINT_X_NE                =26;
    public static int PALADIN_FIREPOINT_X_E                 =22;
    public static int PALADIN_FIREPOINT_X_SE                =-1;

    public static int PALADIN_FIREPOINT_Y_S                 =6;
    public static int PALADIN_FIREPOINT_Y_SW                =0;
    public static int PALADIN_FIREPOINT_Y_W                 =-9;
    public static int PALADIN_FIREPOINT_Y_NW                =-12;
    public static int PALADIN_FIREPOINT_Y_N                 =-9;
    public static int PALADIN_FIREPOINT_Y_NE                =0;
    public static int PALADIN_FIREPOINT_Y_E                 =6;
    public static int PALADIN_FIREPOINT_Y_SE                =19;

    public static int RANGER_ATTACK_N                 =0x1C01;
    public static int RANGER_ATTACK_NE                =0x1C02;
    public static int RANGER_ATTACK_E                 =0x1C00;
    public static int RANGER_ATTACK_SE                =0x1C05;

    public static int RANGER_ATTACK_S                 =0x1C04;
    public static int RANGER_ATTACK_NW                =0x1C03;
    public static int RANGER_ATTACK_SW                =0x1C06;
    public static int RANGER_ATTACK_W                 =0x1C07;

    public static int RANGER_DEATH_N                  =0x1C09;
    public static int RANGER_DEATH_NE                 =0x1C0A;
    public static int RANGER_DEATH_E                  =0x1C08;
    public static int RANGER_DEATH_SE                 =0x1C0D;

    public static int RANGER_DEATH_S                  =0x1C0C;
    public static int RANGER_DEATH_NW                 =0x1C0B;
    public static int RANGER_DEATH_SW                 =0x1C0E;
    public static int RANGER_DEATH_W                  =0x1C0F;

    public static int RANGER_FIREPOINT_FRAME_S                 =4;
    public static int RANGER_FIREPOINT_FRAME_SW                =4;
    public static int RANGER_FIREPOINT_FRAME_W                 =4;
    public static int RANGER_FIREPOINT_FRAME_NW                =4;
    public static int RANGER_FIREPOINT_FRAME_N                 =4;
    public static int RANGER_FIREPOINT_FRAME_NE                =4;
    public static int RANGER_FIREPOINT_FRAME_E                 =4;
    public static int RANGER_FIREPOINT_FRAME_SE                =4;

    public static int RANGER_FIREPOINT_X_S                 =-10;
    public static int RANGER_FIREPOINT_X_SW                =-14;
    public static int RANGER_FIREPOINT_X_W                 =-10;
    public static int RANGER_FIREPOINT_X_NW                =2;
    public static int RANGER_FIREPOINT_X_N                 =8;
    public static int RANGER_FIREPOINT_X_NE                =12;
    public static int RANGER_FIREPOINT_X_E                 =8;
    public static int RANGER_FIREPOINT_X_SE                =1;

    public static int RANGER_FIREPOINT_Y_S                 =0;
    public static int RANGER_FIREPOINT_Y_NW                =-13;
    public static int RANGER_FIREPOINT_Y_N                 =-9;
    public static int RANGER_FIREPOINT_Y_NE                =-4;
    public static int RANGER_FIREPOINT_Y_E                 =0;
    public static int RANGER_FIREPOINT_Y_SE                =0;

    public static int MAG_RED_IDLE_N                   =0x243A;
    public static int MAG_RED_IDLE_NE                  =0x243B;
    public static int MAG_RED_IDLE_E                   =0x2439;
    public static int MAG_RED_IDLE_SE                  =0x243E;
    public static int MAG_RED_IDLE_S                   =0x243D;

    public static int MAG_RED_IDLE_NW                  =0x243C;
    public static int MAG_RED_IDLE_SW                  =0x243F;
    public static int MAG_RED_IDLE_W                   =0x2440;

    public static int MAG_RED_GO_N           =0x2432;
    public static int MAG_RED_GO_NE          =0x2433;
    public static int MAG_RED_GO_E           =0x2431;
    public static int MAG_RED_GO_SE          =0x2436;

    public static int MAG_RED_GO_S           =0x2435;
    public static int MAG_RED_GO_NW          =0x2434;
    public static int MAG_RED_GO_SW          =0x2437;
    public static int MAG_RED_GO_W           =0x2438;

    public static int MAG_RED_ATTACK_N                 =0x2422;
    public static int MAG_RED_ATTACK_NE                =0x2423;
    public static int MAG_RED_ATTACK_E                 =0x2421;
    public static int MAG_RED_ATTACK_SE                =0x2426;

    public static int MAG_RED_ATTACK_S                 =0x2425;
    public static int MAG_RED_ATTACK_NW                =0x2424;
    public static int MAG_RED_ATTACK_SW                =0x2427;
    public static int MAG_RED_ATTACK_W                 =0x2428;

    public static int MAG_RED_DEATH_N                  =0x242A;
    public static int MAG_RED_DEATH_NE                 =0x242B;
    public static int MAG_RED_DEATH_E                  =0x2429;
    public static int MAG_RED_DEATH_SE                 =0x242E;

    public static int MAG_RED_DEATH_S                  =0x242D;
    public static int MAG_RED_DEATH_NW                 =0x242C;
    public static int MAG_RED_DEATH_SW                 =0x242F;
    public static int MAG_RED_DEATH_W                  =0x2430;

    public static int MAG_RED_FIREPOINT_FRAME_S                 =14;
    public static int MAG_RED_FIREPOINT_FRAME_SW                =13;
    public static int MAG_RED_FIREPOINT_FRAME_W                 =13;
    public static int MAG_RED_FIREPOINT_FRAME_NW                =15;
    public static int MAG_RED_FIREPOINT_FRAME_N                 =16;
    public static int MAG_RED_FIREPOINT_FRAME_NE                =15;
    public static int MAG_RED_FIREPOINT_FRAME_E                 =14;
    public static int MAG_RED_FIREPOINT_FRAME_SE                =14;

    public static int MAG_RED_FIREPOINT_X_S                 =-3;
    public static int MAG_RED_FIREPOINT_X_SW                =-2;
    public static int MAG_RED_FIREPOINT_X_W                 =-2;
    public static int MAG_RED_FIREPOINT_X_NW                =-1;
    public static int MAG_RED_FIREPOINT_X_N                 =0;
    public static int MAG_RED_FIREPOINT_X_NE                =1;
    public static int MAG_RED_FIREPOINT_X_E                 =0;
    public static int MAG_RED_FIREPOINT_X_SE                =1;

    public static int MAG_RED_FIREPOINT_Y_S                 =-1;
    public static int MAG_RED_FIREPOINT_Y_SW                =-2;
    public static int MAG_RED_FIREPOINT_Y_W                 =-2;
    public static int MAG_RED_FIREPOINT_Y_NW                =-4;
    public static int MAG_RED_FIREPOINT_Y_N                 =-1;
    public static int MAG_RED_FIREPOINT_Y_NE                =-1;
    public static int MAG_RED_FIREPOINT_Y_E                 =-1;
    public static int MAG_RED_FIREPOINT_Y_SE                =2;

    public static int MAG_BLACK_IDLE_N                   =0x0C5C;
    public static int MAG_BLACK_IDLE_NE                  =0x0C5D;
    public static int MAG_BLACK_IDLE_E                   =0x0C5B;
    public static int MAG_BLACK_IDLE_SE                  =0x0C60;
    public static int MAG_BLACK_IDLE_S                   =0x0C5F;

    public static int MAG_BLACK_IDLE_NW                  =0x0C5E;
    public static int MAG_BLACK_IDLE_SW                  =0x0C61;
    public static int MAG_BLACK_IDLE_W                   =0x0C62;

    public static int MAG_BLACK_GO_N           =0x0C54;
    public static int MAG_BLACK_GO_NE          =0x0C55;
    public static int MAG_BLACK_GO_E           =0x0C53;
    public static int MAG_BLACK_GO_SE          =0x0C58;

    public static int MAG_BLACK_GO_S           =0x0C57;
    public static int MAG_BLACK_GO_NW          =0x0C56;
    public static int MAG_BLACK_GO_SW          =0x0C59;
    public static int MAG_BLACK_GO_W           =0x0C5A;

    public static int MAG_BLACK_ATTACK_N                 =0x0C44;
    public static int MAG_BLACK_ATTACK_NE                =0x0C45;
    public static int MAG_BLACK_ATTACK_E                 =0x0C43;
    public static int MAG_BLACK_ATTACK_SE                =0x0C48;

    public static int MAG_BLACK_ATTACK_S                 =0x0C47;
    public static int MAG_BLACK_ATTACK_NW                =0x0C46;
    public static int MAG_BLACK_ATTACK_SW                =0x0C49;
    public static int MAG_BLACK_ATTACK_W                 =0x0C4A;

    public static int MAG_BLACK_DEATH_N                  =0x0C4C;
    public static int MAG_BLACK_DEATH_NE                 =0x0C4D;
    public static int MAG_BLACK_DEATH_E                  =0x0C4B;
    public static int MAG_BLACK_DEATH_SE                 =0x0C50;

    public static int MAG_BLACK_DEATH_S                  =0x0C4F;
    public static int MAG_BLACK_DEATH_NW                 =0x0C4E;
    public static int MAG_BLACK_DEATH_SW                 =0x0C51;
    public static int MAG_BLACK_DEATH_W                  =0x0C52;

    public static int MAGIC_RAGE_OF_KROLM_1_SW              =0x1833;
    public static int MAGIC_RAGE_OF_KROLM_1_W               =0x1834;
    public static int MAGIC_RAGE_OF_KROLM_2_E               =0x1835;
    public static int MAGIC_RAGE_OF_KROLM_2_N               =0x1836;
    public static int MAGIC_RAGE_OF_KROLM_2_NE              =0x1837;
    public static int MAGIC_RAGE_OF_KROLM_2_NW              =0x1838;
    public static int MAGIC_RAGE_OF_KROLM_2_S               =0x1839;
    public static int MAGIC_RAGE_OF_KROLM_2_SE              =0x183A;
    public static int MAGIC_RAGE_OF_KROLM_2_SW              =0x183B;
    public static int MAGIC_RAGE_OF_KROLM_2_W               =0x183C;
    public static int MAGIC_RAGE_OF_KROLM_TARGET            =0x183D;

    public static int MAG_BLUE_IDLE_N                   =0x082A;
    public static int MAG_BLUE_IDLE_NE                  =0x082B;
    public static int MAG_BLUE_IDLE_E                   =0x0829;
    public static int MAG_BLUE_IDLE_SE                  =0x082E;
    public static int MAG_BLUE_IDLE_S                   =0x082D;

    public static int MAG_BLUE_IDLE_NW                  =0x082C;
    public static int MAG_BLUE_IDLE_SW                  =0x082F;
    public static int MAG_BLUE_IDLE_W                   =0x0830;

    public static int MAG_BLUE_GO_N           =0x0822;
    public static int MAG_BLUE_GO_NE          =0x0823;
    public static int MAG_BLUE_GO_E           =0x0821;
    public static int MAG_BLUE_GO_SE          =0x0826;

    public static int MAG_BLUE_GO_S           =0x0825;
    public static int MAG_BLUE_GO_NW          =0x0824;
    public static int MAG_BLUE_GO_SW          =0x0827;
    public static int MAG_BLUE_GO_W           =0x0828;

    public static int MAG_BLUE_ATTACK_N                 =0x0812;
    public static int MAG_BLUE_ATTACK_NE                =0x0813;
    public static int MAG_BLUE_ATTACK_E                 =0x0811;
    public static int MAG_BLUE_ATTACK_SE                =0x0816;

    public static int MAG_BLUE_ATTACK_S                 =0x0815;
    public static int MAG_BLUE_ATTACK_NW                =0x0814;
    public static int MAG_BLUE_ATTACK_SW                =0x0817;
    public static int MAG_BLUE_ATTACK_W                 =0x0818;

    public static int MAG_BLUE_DEATH_N                  =0x081A;
    public static int MAG_BLUE_DEATH_NE                 =0x081B;
    public static int MAG_BLUE_DEATH_E                  =0x0819;
    public static int MAG_BLUE_DEATH_SE                 =0x081E;

    public static int MAG_BLUE_DEATH_S                  =0x081D;
    public static int MAG_BLUE_DEATH_NW                 =0x081C;
    public static int MAG_BLUE_DEATH_SW                 =0x081F;
    public static int MAG_BLUE_DEATH_W                  =0x0820;

    public static int NORTHERN_EXPANSION_PORTAL             =0x00A410;
    public static int MARKETPLACE_1_OFF                   =0x00000440;
    public static int MARKETPLACE_1_ON                    =0x00000441;
    public static int MARKETPLACE_2_OFF                   =0x00000443;
    public static int MARKETPLACE_2_ON                    =0x00000444;
    public static int MARKETPLACE_3_OFF                   =0x00000446;
    public static int MARKETPLACE_3_ON                    =0x00000447;

    public static int MARKETPLACE_1_DESTROY               =0x0000043F;
    public static int MARKETPLACE_2_DESTROY               =0x00000442;
    public static int MARKETPLACE_3_DESTROY               =0x00000445;

    public static int MARKETPLACE_UPGRADE_TO2           =0x0000044A;
    public static int MARKETPLACE_UPGRADE_TO3           =0x0000044B;
    public static int MARKETPLACE_BUILD                   =0x00000448;
    public static int MARKETPLACE_RUINS                   =0x00000449;

    public static int NECRO_ID                         =46;

    public static int MONSTERS_LAIR_DESTROY                             = 0x2801;
    public static int MONSTERS_LAIR_OFF                             =   0x2802;
    public static int MONSTERS_LAIR_ON                             =    0x2803;
    public static int MONSTERS_LAIR_RUINS                             = 0x2804;

    public static int MONSTERS_LAIR2_DESTROY                             = 0x2C01;
    public static int MONSTERS_LAIR2_OFF                             =   0x2C02;
    public static int MONSTERS_LAIR2_ON                             =    0x2C03;
    public static int MONSTERS_LAIR2_RUINS                             = 0x2C04;

    public static int MONSTERS_LAIR_NECRO_DESTROY                             = 0x8800;
    public static int MONSTERS_LAIR_NECRO_OFF                             =   0x8801;
    public static int MONSTERS_LAIR_NECRO_ON                             =    0x8802;
    public static int MONSTERS_LAIR_NECRO_RUINS                             = 0x8803;

    public static int MONSTERS_LAIR2_NECRO_DESTROY                             = 0x8C00;
    public static int MONSTERS_LAIR2_NECRO_OFF                             =   0x8C01;
    public static int MONSTERS_LAIR2_NECRO_ON                             =    0x8C02;
    public static int MONSTERS_LAIR2_NECRO_RUINS                             = 0x8C03;

    public static int MONSTERS_LAIR_SNOW_DESTROY                             = 0x8001;
    public static int MONSTERS_LAIR_SNOW_OFF                             =   0x8002;
    public static int MONSTERS_LAIR_SNOW_ON                             =    0x8003;
    public static int MONSTERS_LAIR_SNOW_RUINS                             = 0x8004;

    public static int MONSTERS_LAIR2_SNOW_DESTROY                             = 0x8401;
    public static int MONSTERS_LAIR2_SNOW_OFF                             =   0x8402;
    public static int MONSTERS_LAIR2_SNOW_ON                             =    0x8403;
    public static int MONSTERS_LAIR2_SNOW_RUINS                             = 0x8404;

    public static int MAGIC_REANIMATE_TARGET_FRONT        =0x00000C3F;
    public static int MAGIC_WITHER_CAST_BACK              =0x00000C40;
    public static int MAGIC_WITHER_CAST_FRONT             =0x00000C41;
    public static int MAGIC_WITHER_TARGET_BACK            =0x00000C42;
    public static int MAGIC_SHIELDOFLIGHT_CAST_FRONT      =0x0000080E;
    public static int MAGIC_SHIELDOFLIGHT_CAST_BACK       =0x0000080D;
    public static int MAGIC_SHIELDOFLIGHT_TARGET_FRONT    =0x00000810;
    public static int MAGIC_SHIELDOFLIGHT_TARGET_BACK     =0x0000080F;
    public static int MAGIC_RESURECTION_TARGET_FRONT      =0x0000B00F;
    public static int MAGIC_RESURECTION_TARGET_BACK       =0x0000B00E;

    public static int OD_BG_LEVEL=0x4B;
    public static int OD_BG_TILE=0x4C;
    public static int OD_BG_TILE_SELECT=0x4D;
    public static int OD_SCROLL=0x4E;

    public static int MARKER_BLUE                       = 0x00006439;
    public static int MARKER_RED                            = 0x0000643A;

    public static int MAGIC_TELEPORT_CAST               = 0x00006437;
    public static int MAGIC_TELEPORT_TARGET             = 0x00006438;

    public static int MAGIC_USER                            = 0x00006436;

/**
 * Public static integer identifiers for sprites and objects: rangers, ruins,
 * shadows, skeletons, spiders, tax collectors, tilesets and trees, along with
 * firepoint offsets for some of them.
 */
    static public int RANGER_FIREPOINT_Y_SW = -4;
    static public int RANGER_FIREPOINT_Y_W = -9;

    static public int RANGER_GO_E = 7184;
    static public int RANGER_GO_N = 7185;
    static public int RANGER_GO_NE = 7186;
    static public int RANGER_GO_NW = 7187;
    static public int RANGER_GO_S = 7188;
    static public int RANGER_GO_SE = 7189;
    static public int RANGER_GO_SW = 7190;
    static public int RANGER_GO_W = 7191;

    static public int RANGER_GUILD_BUILD = 7200;
    static public int RANGER_GUILD_DESTROY = 7201;
    static public int RANGER_GUILD_OFF = 7202;
    static public int RANGER_GUILD_ON = 7203;
    static public int RANGER_GUILD_RUINS = 7204;

    static public int RANGER_IDLE_E = 7192;
    static public int RANGER_IDLE_N = 7193;
    static public int RANGER_IDLE_NE = 7194;
    static public int RANGER_IDLE_NW = 7195;
    static public int RANGER_IDLE_S = 7196;
    static public int RANGER_IDLE_SE = 7197;
    static public int RANGER_IDLE_SW = 7198;
    static public int RANGER_IDLE_W = 7199;
    static public int RUINS_GRASS_PART1 = 27664;
    static public int RUINS_GRASS_PART2 = 27665;
    static public int RUINS_GRASS_PART3 = 27666;
    static public int RUINS_GRASS_PART4 = 27667;
    static public int RUINS_GRASS_PART5 = 27668;
    static public int RUINS_NECRO_PART1 = 29708;
    static public int RUINS_NECRO_PART2 = 29709;
    static public int RUINS_NECRO_PART3 = 29710;
    static public int RUINS_NECRO_PART4 = 29711;
    static public int RUINS_NECRO_PART5 = 29712;
    static public int RUINS_QUEST_1 = 29713;
    static public int RUINS_QUEST_2 = 29714;
    static public int RUINS_QUEST_3 = 29715;
    static public int RUINS_QUEST_4 = 29716;
    static public int RUINS_QUEST_5 = 29717;
    static public int RUINS_QUEST_6 = 29718;
    static public int RUINS_QUEST_7 = 29719;
    static public int RUINS_SNOW_PART1 = 28682;
    static public int RUINS_SNOW_PART2 = 28683;
    static public int RUINS_SNOW_PART3 = 28684;
    static public int SELECTOR = 79;
    static public int SEL_MISSION = 41998;
    static public int SHADOW_AGRELLA1 = 2129;
    static public int SHADOW_AGRELLA2 = 2130;
    static public int SHADOW_AGRELLA3 = 2131;
    static public int SHADOW_BLACKSMITH1 = 1100;
    static public int SHADOW_BLACKSMITH2 = 1101;
    static public int SHADOW_BLACKSMITH3 = 1102;
    static public int SHADOW_BONES1 = 31748;
    static public int SHADOW_BONES2 = 31749;
    static public int SHADOW_CANALIZATION2 = 1103;
    static public int SHADOW_CASTLE1 = 1104;
    static public int SHADOW_CASTLE2 = 1105;
    static public int SHADOW_CASTLE3 = 1106;
    static public int SHADOW_CRYPTA_TEMPLE1 = 3171;
    static public int SHADOW_CRYPTA_TEMPLE2 = 3172;
    static public int SHADOW_CRYPTA_TEMPLE3 = 3173;
    static public int SHADOW_CRYSTAL_CAPTIVITY = 36875;
    static public int SHADOW_DECOR_GRASS_BIGROCK = 27669;
    static public int SHADOW_DECOR_GRASS_BIGROCK2 = 27670;
    static public int SHADOW_DECOR_GRASS_IDOL = 27671;
    static public int SHADOW_DECOR_GRASS_KOLONNA1 = 27672;
    static public int SHADOW_DECOR_GRASS_KOLONNA2 = 27673;
    static public int SHADOW_DECOR_GRASS_KOLONNA3 = 27674;
    static public int SHADOW_DECOR_GRASS_SHEEP = 27675;
    static public int SHADOW_DECOR_GRASS_SHEEP_LEFT = 27676;
    static public int SHADOW_DECOR_GRASS_UKOZATEL = 27677;
    static public int SHADOW_DECOR_GRASS_UKOZATEL2 = 27678;
    static public int SHADOW_DECOR_GRASS_WALL1 = 27679;
    static public int SHADOW_DECOR_GRASS_WALL2 = 27680;
    static public int SHADOW_DECOR_GRASS_WALL3 = 27681;
    static public int SHADOW_DECOR_GRASS_WALL4 = 27682;
    static public int SHADOW_DECOR_NECRO_IDOL = 29720;
    static public int SHADOW_DECOR_NECRO_KLETKA = 29721;
    static public int SHADOW_DECOR_NECRO_KOLONNA1 = 29722;
    static public int SHADOW_DECOR_NECRO_KOLONNA2 = 29723;
    static public int SHADOW_DECOR_NECRO_KOLONNA3 = 29724;
    static public int SHADOW_DECOR_NECRO_KOLONNA4 = 29725;
    static public int SHADOW_DECOR_NECRO_PENEK = 29726;
    static public int SHADOW_DECOR_NECRO_ROCK = 29727;
    static public int SHADOW_DECOR_NECRO_ZHUK = 29728;
    static public int SHADOW_DECOR_NECRO_ZHUK_LEFT = 29729;
    static public int SHADOW_DECOR_SNOW_IDOL = 28685;
    static public int SHADOW_DECOR_SNOW_KOLISHEK3 = 28686;
    static public int SHADOW_DECOR_SNOW_KOLONNA1 = 28687;
    static public int SHADOW_DECOR_SNOW_KOLONNA2 = 28688;
    static public int SHADOW_DECOR_SNOW_KOLONNA3 = 28689;
    static public int SHADOW_DECOR_SNOW_ROCK = 28690;
    static public int SHADOW_DRAGON_LAIR_BLACK_KLONNA = 38922;
    static public int SHADOW_DRAGON_LAIR_BLACK_KOLISHEK = 38923;
    static public int SHADOW_DRAGON_LAIR_BLACK_OFF = 38924;
    static public int SHADOW_DRAGON_LAIR_BLACK_STATUYA1 = 38925;
    static public int SHADOW_DRAGON_LAIR_BLACK_STATUYA2 = 38926;
    static public int SHADOW_DRAGON_LAIR_BLACK_STATUYA3 = 38927;
    static public int SHADOW_DRAGON_LAIR_BLACK_STATUYA4 = 38928;
    static public int SHADOW_DRAGON_LAIR_BLACK_UGOL1 = 38929;
    static public int SHADOW_DRAGON_LAIR_BLACK_UGOL2 = 38930;
    static public int SHADOW_DRAGON_LAIR_BLACK_VOROTA = 38931;
    static public int SHADOW_DWARF_TOWER = 4154;
    static public int SHADOW_DWARF_WINDMILL = 4155;
    static public int SHADOW_DWARF_WINDMILL2 = 37891;
    static public int SHADOW_ELF_BUNGALOW = 5166;
    static public int SHADOW_FOUNTAIN = 1107;
    static public int SHADOW_GNOME_HOUEL = 1108;
    static public int SHADOW_GOBLIN_HOUSE1 = 30732;
    static public int SHADOW_GOBLIN_HOUSE2 = 30733;
    static public int SHADOW_GOBLIN_HOUSE3 = 30734;
    static public int SHADOW_GOBLIN_VILLAGE = 30735;
    static public int SHADOW_GRAVEYARD1_QUEST = 1109;
    static public int SHADOW_GRAVEYARD2_QUEST = 1110;
    static public int SHADOW_GRAVEYARD3_QUEST = 1111;
    static public int SHADOW_GRAVEYARD_1 = 1112;
    static public int SHADOW_GRAVEYARD_2 = 1113;
    static public int SHADOW_GRAVEYARD_3 = 1114;
    static public int SHADOW_GUARDTOWER = 1115;
    static public int SHADOW_HOUSE = 1116;
    static public int SHADOW_KROLM_TEMPLE = 6206;
    static public int SHADOW_LIBRARY1 = 9281;
    static public int SHADOW_LIBRARY2 = 9282;
    static public int SHADOW_MARKETPLACE1 = 1117;
    static public int SHADOW_MARKETPLACE2 = 1118;
    static public int SHADOW_MARKETPLACE3 = 1119;
    static public int SHADOW_MONSTERS_LAIR1 = 10240;
    static public int SHADOW_MONSTERS_LAIR1_N = 34820;
    static public int SHADOW_MONSTERS_LAIR1_W = 32768;
    static public int SHADOW_MONSTERS_LAIR2 = 11264;
    static public int SHADOW_MONSTERS_LAIR2_N = 35844;
    static public int SHADOW_MONSTERS_LAIR2_W = 33792;
    static public int SHADOW_MUSHROOM = 31751;
    static public int SHADOW_RANGER_GUILD = 7205;
    static public int SHADOW_RUINS_GRASS_PART1 = 27683;
    static public int SHADOW_RUINS_GRASS_PART2 = 27684;
    static public int SHADOW_RUINS_GRASS_PART3 = 27685;
    static public int SHADOW_RUINS_GRASS_PART4 = 27686;
    static public int SHADOW_RUINS_GRASS_PART5 = 27687;
    static public int SHADOW_RUINS_MED = 1120;
    static public int SHADOW_RUINS_NECRO_PART1 = 29730;
    static public int SHADOW_RUINS_NECRO_PART2 = 29731;
    static public int SHADOW_RUINS_NECRO_PART3 = 29732;
    static public int SHADOW_RUINS_NECRO_PART4 = 29733;
    static public int SHADOW_RUINS_NECRO_PART5 = 29734;
    static public int SHADOW_RUINS_QUEST_1 = 29735;
    static public int SHADOW_RUINS_QUEST_2 = 29736;
    static public int SHADOW_RUINS_QUEST_3 = 29737;
    static public int SHADOW_RUINS_QUEST_4 = 29738;
    static public int SHADOW_RUINS_QUEST_5 = 29739;
    static public int SHADOW_RUINS_QUEST_6 = 29740;
    static public int SHADOW_RUINS_QUEST_7 = 29741;
    static public int SHADOW_RUINS_SMALL = 1121;
    static public int SHADOW_RUINS_WINTER_PART1 = 28691;
    static public int SHADOW_RUINS_WINTER_PART2 = 28692;
    static public int SHADOW_RUINS_WINTER_PART3 = 28693;
    static public int SHADOW_SKULL = 31750;
    static public int SHADOW_STATUE = 1122;
    static public int SHADOW_STATUE2 = 1123;
    static public int SHADOW_STATUE3 = 1124;
    static public int SHADOW_STATUE4 = 1125;
    static public int SHADOW_TREE_GREEN1 = 27688;
    static public int SHADOW_TREE_GREEN2 = 27689;
    static public int SHADOW_TREE_GREEN3 = 27690;
    static public int SHADOW_TREE_GREEN4 = 27691;
    static public int SHADOW_TREE_GREEN5 = 27692;
    static public int SHADOW_TREE_NECRO1 = 29742;
    static public int SHADOW_TREE_NECRO2 = 29743;
    static public int SHADOW_TREE_NECRO3 = 29744;
    static public int SHADOW_TREE_NECRO4 = 29745;
    static public int SHADOW_TREE_SNOW1 = 28694;
    static public int SHADOW_TREE_SNOW2 = 28695;
    static public int SHADOW_TREE_SNOW3 = 28696;
    static public int SHADOW_TRESURE2 = 1126;
    static public int SHADOW_VAMPIRE_CASTLE = 12288;
    static public int SHADOW_WAGOON1 = 26624;
    static public int SHADOW_WAGOON2 = 26625;
    static public int SHADOW_WAGOON3 = 26626;
    static public int SHADOW_WAGOON4 = 26627;
    static public int SHADOW_WAGOON5 = 26628;
    static public int SHADOW_WAGOON6 = 26629;
    static public int SHADOW_WARRIOR_GUILD = 8192;
    static public int SHADOW_WIZARD_GUILD1 = 9283;
    static public int SHADOW_WIZARD_GUILD2 = 9284;
    static public int SHADOW_WIZARD_GUILD3 = 9285;
    static public int SKELET_ATTACK_E = 16384;
    static public int SKELET_ATTACK_N = 16385;
    static public int SKELET_ATTACK_NE = 16386;
    static public int SKELET_ATTACK_NW = 16387;
    static public int SKELET_ATTACK_S = 16388;
    static public int SKELET_ATTACK_SE = 16389;
    static public int SKELET_ATTACK_SW = 16390;
    static public int SKELET_ATTACK_W = 16391;
    static public int SKELET_DEATH_E = 16392;
    static public int SKELET_DEATH_N = 16393;
    static public int SKELET_DEATH_NE = 16394;
    static public int SKELET_DEATH_NW = 16395;
    static public int SKELET_DEATH_S = 16396;
    static public int SKELET_DEATH_SE = 16397;
    static public int SKELET_DEATH_SW = 16398;
    static public int SKELET_DEATH_W = 16399;

    static public int SKELET_FIREPOINT_FRAME_E = 4;
    static public int SKELET_FIREPOINT_FRAME_N = 4;
    static public int SKELET_FIREPOINT_FRAME_NE = 4;
    static public int SKELET_FIREPOINT_FRAME_NW = 4;
    static public int SKELET_FIREPOINT_FRAME_S = 4;
    static public int SKELET_FIREPOINT_FRAME_SE = 4;
    static public int SKELET_FIREPOINT_FRAME_SW = 4;
    static public int SKELET_FIREPOINT_FRAME_W = 4;

    static public int SKELET_FIREPOINT_X_E = 26;
    static public int SKELET_FIREPOINT_X_N = 12;
    static public int SKELET_FIREPOINT_X_NE = 30;
    static public int SKELET_FIREPOINT_X_NW = -1;
    static public int SKELET_FIREPOINT_X_S = -28;
    static public int SKELET_FIREPOINT_X_SE;
    static public int SKELET_FIREPOINT_X_SW = -32;
    static public int SKELET_FIREPOINT_X_W = -14;

    static public int SKELET_FIREPOINT_Y_E = -3;
    static public int SKELET_FIREPOINT_Y_N = -19;
    static public int SKELET_FIREPOINT_Y_NE = -5;
    static public int SKELET_FIREPOINT_Y_NW = -32;
    static public int SKELET_FIREPOINT_Y_S = -3;
    static public int SKELET_FIREPOINT_Y_SE = 28;
    static public int SKELET_FIREPOINT_Y_SW = -5;
    static public int SKELET_FIREPOINT_Y_W = -19;
    static public int SKELET_GO_E = 16400;
    static public int SKELET_GO_N = 16401;
    static public int SKELET_GO_NE = 16402;
    static public int SKELET_GO_NW = 16403;
    static public int SKELET_GO_S = 16404;
    static public int SKELET_GO_SE = 16405;
    static public int SKELET_GO_SW = 16406;
    static public int SKELET_GO_W = 16407;
    static public int SKELET_IDLE_E = 16408;
    static public int SKELET_IDLE_N = 16409;
    static public int SKELET_IDLE_NE = 16410;
    static public int SKELET_IDLE_NW = 16411;
    static public int SKELET_IDLE_S = 16412;
    static public int SKELET_IDLE_SE = 16413;
    static public int SKELET_IDLE_SW = 16414;
    static public int SKELET_IDLE_W = 16415;
    static public int SKELET_PAUSE_E = 16416;
    static public int SKIRMISH_SCORES_ICO = 25610;
    static public int SKULL = 31746;
    static public int SNOW_ID = 47;
    static public int SPIDER_ATTACK_E = 15360;
    static public int SPIDER_ATTACK_N = 15361;
    static public int SPIDER_ATTACK_NE = 15362;
    static public int SPIDER_ATTACK_NW = 15363;
    static public int SPIDER_ATTACK_S = 15364;
    static public int SPIDER_ATTACK_SE = 15365;
    static public int SPIDER_ATTACK_SW = 15366;
    static public int SPIDER_ATTACK_W = 15367;
    static public int SPIDER_DEATH_E = 15368;
    static public int SPIDER_DEATH_N = 15369;
    static public int SPIDER_DEATH_NE = 15370;
    static public int SPIDER_DEATH_NW = 15371;
    static public int SPIDER_DEATH_S = 15372;
    static public int SPIDER_DEATH_SE = 15373;
    static public int SPIDER_DEATH_SW = 15374;
    static public int SPIDER_DEATH_W = 15375;

    static public int SPIDER_FIREPOINT_FRAME_E = 2;
    static public int SPIDER_FIREPOINT_FRAME_N = 2;
    static public int SPIDER_FIREPOINT_FRAME_NE = 2;
    static public int SPIDER_FIREPOINT_FRAME_NW = 2;
    static public int SPIDER_FIREPOINT_FRAME_S = 2;
    static public int SPIDER_FIREPOINT_FRAME_SE = 2;
    static public int SPIDER_FIREPOINT_FRAME_SW = 2;
    static public int SPIDER_FIREPOINT_FRAME_W = 2;

    static public int SPIDER_FIREPOINT_X_E = 16;
    static public int SPIDER_FIREPOINT_X_N = 18;
    static public int SPIDER_FIREPOINT_X_NE = 29;
    static public int SPIDER_FIREPOINT_X_NW = -1;
    static public int SPIDER_FIREPOINT_X_S = -17;
    static public int SPIDER_FIREPOINT_X_SE;
    static public int SPIDER_FIREPOINT_X_SW = -30;
    static public int SPIDER_FIREPOINT_X_W = -20;

    static public int SPIDER_FIREPOINT_Y_E = 22;
    static public int SPIDER_FIREPOINT_Y_N = -8;
    static public int SPIDER_FIREPOINT_Y_NE = 6;
    static public int SPIDER_FIREPOINT_Y_NW = -7;
    static public int SPIDER_FIREPOINT_Y_S = 22;
    static public int SPIDER_FIREPOINT_Y_SE = 24;
    static public int SPIDER_FIREPOINT_Y_SW = 6;
    static public int SPIDER_FIREPOINT_Y_W = -8;
    static public int SPIDER_GO_E = 15376;
    static public int SPIDER_GO_N = 15377;
    static public int SPIDER_GO_NE = 15378;
    static public int SPIDER_GO_NW = 15379;
    static public int SPIDER_GO_S = 15380;
    static public int SPIDER_GO_SE = 15381;
    static public int SPIDER_GO_SW = 15382;
    static public int SPIDER_GO_W = 15383;
    static public int SPIDER_IDLE_E = 15384;
    static public int SPIDER_IDLE_N = 15385;
    static public int SPIDER_IDLE_NE = 15386;
    static public int SPIDER_IDLE_NW = 15387;
    static public int SPIDER_IDLE_S = 15388;
    static public int SPIDER_IDLE_SE = 15389;
    static public int SPIDER_IDLE_SW = 15390;
    static public int SPIDER_IDLE_W = 15391;
    static public int STATUE = 1127;
    static public int STATUE2 = 1129;
    static public int STATUE2_RUINS = 1130;
    static public int STATUE3 = 1131;
    static public int STATUE3_RUINS = 1132;
    static public int STATUE4 = 1133;
    static public int STATUE4_RUINS = 1134;
    static public int STATUE_RUINS = 1128;
    static public int TAX_COLLECTOR_DEATH_E = 45072;
    static public int TAX_COLLECTOR_DEATH_N = 45073;
    static public int TAX_COLLECTOR_DEATH_NE = 45074;
    static public int TAX_COLLECTOR_DEATH_NW = 45075;
    static public int TAX_COLLECTOR_DEATH_S = 45076;
    static public int TAX_COLLECTOR_DEATH_SE = 45077;
    static public int TAX_COLLECTOR_DEATH_SW = 45078;
    static public int TAX_COLLECTOR_DEATH_W = 45079;
    static public int TAX_COLLECTOR_GO_E = 45080;
    static public int TAX_COLLECTOR_GO_N = 45081;
    static public int TAX_COLLECTOR_GO_NE = 45082;
    static public int TAX_COLLECTOR_GO_NW = 45083;
    static public int TAX_COLLECTOR_GO_S = 45084;
    static public int TAX_COLLECTOR_GO_SE = 45085;
    static public int TAX_COLLECTOR_GO_SW = 45086;
    static public int TAX_COLLECTOR_GO_W = 45087;
    static public int TAX_COLLECTOR_IDLE_E = 45088;
    static public int TAX_COLLECTOR_IDLE_N = 45089;
    static public int TAX_COLLECTOR_IDLE_NE = 45090;
    static public int TAX_COLLECTOR_IDLE_NW = 45091;
    static public int TAX_COLLECTOR_IDLE_S = 45092;
    static public int TAX_COLLECTOR_IDLE_SE = 45093;
    static public int TAX_COLLECTOR_IDLE_SW = 45094;
    static public int TAX_COLLECTOR_IDLE_W = 45095;
    static public int TILESET_COMMON = 25659;
    static public int TILESET_TUMAN = 25660;
    static public int TREE_GREEN1 = 27693;
    static public int TREE_GREEN1_BURN = 27694;
    static public int TREE_GREEN1_BURN2 = 27695;
    static public int TREE_GREEN1_DIE = 27696;
    static public int TREE_GREEN2 = 27697;
    static public int TREE_GREEN2_BURN = 27698;
    static public int TREE_GREEN2_BURN2 = 27699;
    static public int TREE_GREEN3 = 27700;
    static public int TREE_GREEN3_BURN = 27701;
    static public int TREE_GREEN3_BURN2 = 27702;
    static public int TREE_GREEN3_DIE = 27703;
    static public int TREE_GREEN4 = 27704;
    static public int TREE_GREEN4_BURN = 27705;
    static public int TREE_GREEN4_BURN2 = 27706;
    static public int TREE_GREEN4_DIE = 27707;
    static public int TREE_GREEN5 = 27708;
    static public int TREE_GREEN5_BURN = 27709;
    static public int TREE_GREEN5_BURN2 = 27710;
    static public int TREE_GREEN5_DIE = 27711;
    static public int TREE_NECRO1 = 29746;
    static public int TREE_NECRO1_BURN = 29747;

	public static int TREE_NECRO1_BURN2 = 29748 ;
	public static int TREE_NECRO2 = 29749 ;
	public static int TREE_NECRO2_BURN = 29750 ;
	public static int TREE_NECRO2_BURN2 = 29751 ;
	public static int TREE_NECRO3 = 29752 ;
	public static int TREE_NECRO3_BURN = 29753 ;
	public static int TREE_NECRO3_BURN2 = 29754 ;
	public static int TREE_NECRO4 = 29755 ;
	public static int TREE_NECRO4_BURN = 29756 ;
	public static int TREE_NECRO4_BURN2 = 29757 ;
	public static int TREE_SNOW1 = 28697 ;
	public static int TREE_SNOW1_BURN = 28698 ;
	public static int TREE_SNOW1_BURN2 = 28699 ;
	public static int TREE_SNOW2 = 28700 ;
	public static int TREE_SNOW2_BURN = 28701 ;
	public static int TREE_SNOW2_BURN2 = 28702 ;
	public static int TREE_SNOW3 = 28703 ;
	public static int TREE_SNOW3_BURN = 28704 ;
	public static int TREE_SNOW3_BURN2 = 28705 ;
	public static int TRESURE2_CLOSE = 1137 ;
	public static int TRESURE2_OPEN = 1138 ;
	public static int TRESURE_CLOSE = 1135 ;
	public static int TRESURE_OPEN = 1136 ;
	public static int TROLL_SMOKE = 14377 ;
	public static int TROL_ATTACK_E = 14337 ;
	public static int TROL_ATTACK_N = 14338 ;
	public static int TROL_ATTACK_NE = 14339 ;
	public static int TROL_ATTACK_NW = 14340 ;
	public static int TROL_ATTACK_S = 14341 ;
	public static int TROL_ATTACK_SE = 14342 ;
	public static int TROL_ATTACK_SW = 14343 ;
	public static int TROL_ATTACK_W = 14344 ;
	public static int TROL_DEATH_E = 14345 ;
	public static int TROL_DEATH_N = 14346 ;
	public static int TROL_DEATH_NE = 14347 ;
	public static int TROL_DEATH_NW = 14348 ;
	public static int TROL_DEATH_S = 14349 ;
	public static int TROL_DEATH_SE = 14350 ;
	public static int TROL_DEATH_SW = 14351 ;
	public static int TROL_DEATH_W = 14352 ;
	public static int TROL_FIREPOINT_FRAME_E = 8 ;
	public static int TROL_FIREPOINT_FRAME_N = 8 ;
	public static int TROL_FIREPOINT_FRAME_NE = 8 ;
	public static int TROL_FIREPOINT_FRAME_NW = 8 ;
	public static int TROL_FIREPOINT_FRAME_S = 8 ;
	public static int TROL_FIREPOINT_FRAME_SE = 8 ;
	public static int TROL_FIREPOINT_FRAME_SW = 8 ;
	public static int TROL_FIREPOINT_FRAME_W = 8 ;
	public static int TROL_FIREPOINT_X_E = 26 ;
	public static int TROL_FIREPOINT_X_N = 44 ;
	public static int TROL_FIREPOINT_X_NE = 37 ;
	public static int TROL_FIREPOINT_X_NW = -1 ;
	public static int TROL_FIREPOINT_X_S = -28 ;
	public static int TROL_FIREPOINT_X_SE = 0 ;
	public static int TROL_FIREPOINT_X_SW = -39 ;
	public static int TROL_FIREPOINT_X_W = -46 ;
	public static int TROL_FIREPOINT_Y_E = -3 ;
	public static int TROL_FIREPOINT_Y_N = -21 ;
	public static int TROL_FIREPOINT_Y_NE = -3 ;
	public static int TROL_FIREPOINT_Y_NW = -35 ;
	public static int TROL_FIREPOINT_Y_S = -3 ;
	public static int TROL_FIREPOINT_Y_SE = 37 ;
	public static int TROL_FIREPOINT_Y_SW = -3 ;
	public static int TROL_FIREPOINT_Y_W = -21 ;
	public static int TROL_GO_E = 14353 ;
	public static int TROL_GO_N = 14354 ;
	public static int TROL_GO_NE = 14355 ;
	public static int TROL_GO_NW = 14356 ;
	public static int TROL_GO_S = 14357 ;
	public static int TROL_GO_SE = 14358 ;
	public static int TROL_GO_SW = 14359 ;
	public static int TROL_GO_W = 14360 ;
	public static int TROL_IDLE_E = 14361 ;
	public static int TROL_IDLE_N = 14362 ;
	public static int TROL_IDLE_NE = 14363 ;
	public static int TROL_IDLE_NW = 14364 ;
	public static int TROL_IDLE_S = 14365 ;
	public static int TROL_IDLE_SE = 14366 ;
	public static int TROL_IDLE_SW = 14367 ;
	public static int TROL_IDLE_W = 14368 ;
	public static int TROL_PAUSE_E = 14369 ;
	public static int TROL_PAUSE_N = 14370 ;
	public static int TROL_PAUSE_NE = 14371 ;
	public static int TROL_PAUSE_NW = 14372 ;
	public static int TROL_PAUSE_S = 14373 ;
	public static int TROL_PAUSE_SE = 14374 ;
	public static int TROL_PAUSE_SW = 14375 ;
	public static int TROL_PAUSE_W = 14376 ;
	public static boolean USE_DIALOG_BUFFER = true ;
	public static boolean USE_INGAME_BUFFER = true ;
	public static int VAMPIRE_ATTACK_E = 20484 ;
	public static int VAMPIRE_ATTACK_N = 20485 ;
	public static int VAMPIRE_ATTACK_NE = 20486 ;
	public static int VAMPIRE_ATTACK_NW = 20487 ;
	public static int VAMPIRE_ATTACK_S = 20488 ;
	public static int VAMPIRE_ATTACK_SE = 20489 ;
	public static int VAMPIRE_ATTACK_SW = 20490 ;
	public static int VAMPIRE_ATTACK_W = 20491 ;
	public static int VAMPIRE_CASTLE_DESTROY = 12289 ;
	public static int VAMPIRE_CASTLE_OFF = 12290 ;
	public static int VAMPIRE_CASTLE_RUINS = 12291 ;
	public static int VAMPIRE_DEATH_E = 20492 ;
	public static int VAMPIRE_DEATH_N = 20493 ;
	public static int VAMPIRE_DEATH_NE = 20494 ;
	public static int VAMPIRE_DEATH_NW = 20495 ;
	public static int VAMPIRE_DEATH_S = 20496 ;
	public static int VAMPIRE_DEATH_SE = 20497 ;
	public static int VAMPIRE_DEATH_SW = 20498 ;
	public static int VAMPIRE_DEATH_W = 20499 ;
	public static int VAMPIRE_FIREPOINT_FRAME_E = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_N = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_NE = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_NW = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_S = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_SE = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_SW = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_W = 3 ;
	public static int VAMPIRE_FIREPOINT_X_E = 2 ;
	public static int VAMPIRE_FIREPOINT_X_N = 1 ;
	public static int VAMPIRE_FIREPOINT_X_NE = 1 ;
	public static int VAMPIRE_FIREPOINT_X_NW = -1 ;
	public static int VAMPIRE_FIREPOINT_X_S = -2 ;
	public static int VAMPIRE_FIREPOINT_X_SE = -1 ;
	public static int VAMPIRE_FIREPOINT_X_SW = -2 ;
	public static int VAMPIRE_FIREPOINT_X_W = -1 ;
	public static int VAMPIRE_FIREPOINT_Y_E = 0 ;
	public static int VAMPIRE_FIREPOINT_Y_N = -1 ;
	public static int VAMPIRE_FIREPOINT_Y_NE = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_NW = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_S = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_SE = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_SW = -1 ;
	public static int VAMPIRE_FIREPOINT_Y_W = -2 ;
	public static int VAMPIRE_GO_E = 20500 ;
	public static int VAMPIRE_GO_N = 20501 ;
	public static int VAMPIRE_GO_NE = 20502 ;
	public static int VAMPIRE_GO_NW = 20503 ;
	public static int VAMPIRE_GO_S = 20504 ;
	public static int VAMPIRE_GO_SE = 20505 ;
	public static int VAMPIRE_GO_SW = 20506 ;
	public static int VAMPIRE_GO_W = 20507 ;
	public static int VAMPIRE_IDLE_E = 20508 ;
	public static int VAMPIRE_IDLE_N = 20509 ;
	public static int VAMPIRE_IDLE_NE = 20510 ;
	public static int VAMPIRE_IDLE_NW = 20511 ;
	public static int VAMPIRE_IDLE_S = 20512 ;
	public static int VAMPIRE_IDLE_SE = 20513 ;
	public static int VAMPIRE_IDLE_SW = 20514 ;
	public static int VAMPIRE_IDLE_W = 20515 ;
	public static int WAGOON1 = 26630 ;
	public static int WAGOON2 = 26631 ;
	public static int WAGOON3 = 26632 ;
	public static int WAGOON4 = 26633 ;
	public static int WAGOON5 = 26634 ;
	public static int WAGOON6 = 26635 ;
	public static int WARRIOR_ATTACK_E = 8193 ;
	public static int WARRIOR_ATTACK_N = 8194 ;
	public static int WARRIOR_ATTACK_NE = 8195 ;
	public static int WARRIOR_ATTACK_NW = 8196 ;
	public static int WARRIOR_ATTACK_S = 8197 ;
	public static int WARRIOR_ATTACK_SE = 8198 ;
	public static int WARRIOR_ATTACK_SW = 8199 ;
	public static int WARRIOR_ATTACK_W = 8200 ;
	public static int WARRIOR_DEATH_E = 8201 ;
	public static int WARRIOR_DEATH_N = 8202 ;
	public static int WARRIOR_DEATH_NE = 8203 ;
	public static int WARRIOR_DEATH_NW = 8204 ;
	public static int WARRIOR_DEATH_S = 8205 ;
	public static int WARRIOR_DEATH_SE = 8206 ;
	public static int WARRIOR_DEATH_SW = 8207 ;
	public static int WARRIOR_DEATH_W = 8208 ;
	public static int WARRIOR_DEFENDER_ATTACK_E = 45096 ;
	public static int WARRIOR_DEFENDER_ATTACK_N = 45097 ;
	public static int WARRIOR_DEFENDER_ATTACK_NE = 45098 ;
	public static int WARRIOR_DEFENDER_ATTACK_NW = 45099 ;
	public static int WARRIOR_DEFENDER_ATTACK_S = 45100 ;
	public static int WARRIOR_DEFENDER_ATTACK_SE = 45101 ;
	public static int WARRIOR_DEFENDER_ATTACK_SW = 45102 ;
	public static int WARRIOR_DEFENDER_ATTACK_W = 45103 ;
	public static int WARRIOR_DEFENDER_DEATH_E = 45104 ;
	public static int WARRIOR_DEFENDER_DEATH_N = 45105 ;
	public static int WARRIOR_DEFENDER_DEATH_NE = 45106 ;
	public static int WARRIOR_DEFENDER_DEATH_NW = 45107 ;
	public static int WARRIOR_DEFENDER_DEATH_S = 45108 ;
	public static int WARRIOR_DEFENDER_DEATH_SE = 45109 ;
	public static int WARRIOR_DEFENDER_DEATH_SW = 45110 ;
	public static int WARRIOR_DEFENDER_DEATH_W = 45111 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_E = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_N = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_NE = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_NW = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_S = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_SE = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_SW = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_W = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_E = 16 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_N = 15 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_NE = 31 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_NW = -4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_S = -18 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_SE = 1 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_SW = -33 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_W = -17 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_E = 0 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_N = -7 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_NE = -5 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_NW = -14 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_S = 0 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_SE = 11 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_SW = -5 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_W = -7 ;
	public static int WARRIOR_DEFENDER_GO_E = 45112 ;
	public static int WARRIOR_DEFENDER_GO_N = 45113 ;
	public static int WARRIOR_DEFENDER_GO_NE = 45114 ;
	public static int WARRIOR_DEFENDER_GO_NW = 45115 ;
	public static int WARRIOR_DEFENDER_GO_S = 45116 ;
	public static int WARRIOR_DEFENDER_GO_SE = 45117 ;
	public static int WARRIOR_DEFENDER_GO_SW = 45118 ;
	public static int WARRIOR_DEFENDER_GO_W = 45119 ;
	public static int WARRIOR_DEFENDER_IDLE_E = 45120 ;
	public static int WARRIOR_DEFENDER_IDLE_N = 45121 ;
	public static int WARRIOR_DEFENDER_IDLE_NE = 45122 ;
	public static int WARRIOR_DEFENDER_IDLE_NW = 45123 ;
	public static int WARRIOR_DEFENDER_IDLE_S = 45124 ;
	public static int WARRIOR_DEFENDER_IDLE_SE = 45125 ;
	public static int WARRIOR_DEFENDER_IDLE_SW = 45126 ;
	public static int WARRIOR_DEFENDER_IDLE_W = 45127 ;
	public static int WARRIOR_FIREPOINT_FRAME_E = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_N = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_NE = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_NW = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_S = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_SE = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_SW = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_W = 4 ;
	public static int WARRIOR_FIREPOINT_X_E = 16 ;
	public static int WARRIOR_FIREPOINT_X_N = 15 ;
	public static int WARRIOR_FIREPOINT_X_NE = 31 ;
	public static int WARRIOR_FIREPOINT_X_NW = -4 ;
	public static int WARRIOR_FIREPOINT_X_S = -18 ;
	public static int WARRIOR_FIREPOINT_X_SE = 1 ;
	public static int WARRIOR_FIREPOINT_X_SW = -33 ;
	public static int WARRIOR_FIREPOINT_X_W = -17 ;
	public static int WARRIOR_FIREPOINT_Y_E = 0 ;
	public static int WARRIOR_FIREPOINT_Y_N = -7 ;
	public static int WARRIOR_FIREPOINT_Y_NE = -5 ;
	public static int WARRIOR_FIREPOINT_Y_NW = -14 ;
	public static int WARRIOR_FIREPOINT_Y_S = 0 ;
	public static int WARRIOR_FIREPOINT_Y_SE = 11 ;
	public static int WARRIOR_FIREPOINT_Y_SW = -5 ;
	public static int WARRIOR_FIREPOINT_Y_W = -7 ;
	public static int WARRIOR_GO_E = 8209 ;
	public static int WARRIOR_GO_N = 8210 ;
	public static int WARRIOR_GO_NE = 8211 ;
	public static int WARRIOR_GO_NW = 8212 ;
	public static int WARRIOR_GO_S = 8213 ;
	public static int WARRIOR_GO_SE = 8214 ;
	public static int WARRIOR_GO_SW = 8215 ;
	public static int WARRIOR_GO_W = 8216 ;
	public static int WARRIOR_GUILD_BUILD = 8225 ;
	public static int WARRIOR_GUILD_DESTROY = 8226 ;
	public static int WARRIOR_GUILD_OFF = 8227 ;
	public static int WARRIOR_GUILD_ON = 8228 ;
	public static int WARRIOR_GUILD_RUINS = 8229 ;
	public static int WARRIOR_IDLE_E = 8217 ;
	public static int WARRIOR_IDLE_N = 8218 ;
	public static int WARRIOR_IDLE_NE = 8219 ;
	public static int WARRIOR_IDLE_NW = 8220 ;
	public static int WARRIOR_IDLE_S = 8221 ;
	public static int WARRIOR_IDLE_SE = 8222 ;
	public static int WARRIOR_IDLE_SW = 8223 ;
	public static int WARRIOR_IDLE_W = 8224 ;
	public static int WAVES_RESPAWN = 1139 ;
	public static int WEAPON_AXE_1 = 25645 ;
	public static int WEAPON_AXE_2 = 25646 ;
	public static int WEAPON_AXE_3 = 25647 ;
	public static int WEAPON_BOW_1 = 25648 ;
	public static int WEAPON_BOW_2 = 25649 ;
	public static int WEAPON_BOW_3 = 25650 ;
	public static int WEAPON_MAGIC_SCROLL = 25651 ;
	public static int WIZARD_GUILD_1_DESTROY = 9286 ;
	public static int WIZARD_GUILD_1_OFF = 9287 ;
	public static int WIZARD_GUILD_1_ON = 9288 ;
	public static int WIZARD_GUILD_2_DESTROY = 9289 ;
	public static int WIZARD_GUILD_2_OFF = 9290 ;
	public static int WIZARD_GUILD_2_ON = 9291 ;
	public static int WIZARD_GUILD_3_DESTROY = 9292 ;
	public static int WIZARD_GUILD_3_OFF = 9293 ;
	public static int WIZARD_GUILD_3_ON = 9294 ;
	public static int WIZARD_GUILD_BUILD = 9295 ;
	public static int WIZARD_GUILD_RUINS = 9296 ;
	public static int WIZARD_GUILD_SUPERCHARGE = 9297 ;
	public static int WIZARD_GUILD_UPDATE_TO2 = 9298 ;
	public static int WIZARD_GUILD_UPDATE_TO3 = 9299 ;
	public static int ZOMBE_ATTACK_E = 17408 ;
	public static int ZOMBE_ATTACK_N = 17409 ;
	public static int ZOMBE_ATTACK_NE = 17410 ;
	public static int ZOMBE_ATTACK_NW = 17411 ;
	public static int ZOMBE_ATTACK_S = 17412 ;
	public static int ZOMBE_ATTACK_SE = 17413 ;
	public static int ZOMBE_ATTACK_SW = 17414 ;
	public static int ZOMBE_ATTACK_W = 17415 ;
	public static int ZOMBE_DEATH_E = 17416 ;
	public static int ZOMBE_DEATH_N = 17417 ;
	public static int ZOMBE_DEATH_NE = 17418 ;
	public static int ZOMBE_DEATH_NW = 17419 ;
	public static int ZOMBE_DEATH_S = 17420 ;
	public static int ZOMBE_DEATH_SE = 17421 ;
	public static int ZOMBE_DEATH_SW = 17422 ;
	public static int ZOMBE_DEATH_W = 17423 ;
	public static int ZOMBE_FIREPOINT_FRAME_E = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_N = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_NE = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_NW = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_S = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_SE = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_SW = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_W = 3 ;
	public static int ZOMBE_FIREPOINT_X_E = 16 ;
	public static int ZOMBE_FIREPOINT_X_N = 16 ;
	public static int ZOMBE_FIREPOINT_X_NE = 16 ;
	public static int ZOMBE_FIREPOINT_X_NW = 1 ;
	public static int ZOMBE_FIREPOINT_X_S = -18 ;
	public static int ZOMBE_FIREPOINT_X_SE = -4 ;
	public static int ZOMBE_FIREPOINT_X_SW = -18 ;
	public static int ZOMBE_FIREPOINT_X_W = -18 ;
	public static int ZOMBE_FIREPOINT_Y_E = 0 ;
	public static int ZOMBE_FIREPOINT_Y_N = 0 ;
	public static int ZOMBE_FIREPOINT_Y_NE = 0 ;
	public static int ZOMBE_FIREPOINT_Y_NW = -25 ;
	public static int ZOMBE_FIREPOINT_Y_S = 0 ;
	public static int ZOMBE_FIREPOINT_Y_SE = 18 ;
	public static int ZOMBE_FIREPOINT_Y_SW = 0 ;
	public static int ZOMBE_FIREPOINT_Y_W = 0 ;
	public static int ZOMBE_GO_E = 17424 ;
	public static int ZOMBE_GO_N = 17425 ;
	public static int ZOMBE_GO_NE = 17426 ;
	public static int ZOMBE_GO_NW = 17427 ;
	public static int ZOMBE_GO_S = 17428 ;
	public static int ZOMBE_GO_SE = 17429 ;
	public static int ZOMBE_GO_SW = 17430 ;
	public static int ZOMBE_GO_W = 17431 ;
	public static int ZOMBE_IDLE_E = 17432 ;
	public static int ZOMBE_IDLE_N = 17433 ;
	public static int ZOMBE_IDLE_NE = 17434 ;
	public static int ZOMBE_IDLE_NW = 17435 ;
	public static int ZOMBE_IDLE_S = 17436 ;
	public static int ZOMBE_IDLE_SE = 17437 ;
	public static int ZOMBE_IDLE_SW = 17438 ;
	public static int ZOMBE_IDLE_W = 17439 ;
	public static float scaleX = 1.0F;
	public static float scaleY = 1.0F;

    // Names the package uses that this class lacked, with the values of s0/Import (same numbering).
    public static int GNOM_ATTACK_E = 4114;
    public static int GNOM_ATTACK_N = 4115;
    public static int GNOM_ATTACK_NE = 4116;
    public static int GNOM_ATTACK_NW = 4117;
    public static int GNOM_ATTACK_S = 4118;
    public static int GNOM_ATTACK_SE = 4119;
    public static int GNOM_ATTACK_SW = 4120;
    public static int GNOM_ATTACK_W = 4121;
    public static int GNOM_DEATH_E = 4122;
    public static int GNOM_DEATH_N = 4123;
    public static int GNOM_DEATH_NE = 4124;
    public static int GNOM_DEATH_NW = 4125;
    public static int GNOM_DEATH_S = 4126;
    public static int GNOM_DEATH_SE = 4127;
    public static int GNOM_DEATH_SW = 4128;
    public static int GNOM_DEATH_W = 4129;
    public static int GNOM_GO_E = 4130;
    public static int GNOM_GO_N = 4131;
    public static int GNOM_GO_NE = 4132;
    public static int GNOM_GO_NW = 4133;
    public static int GNOM_GO_S = 4134;
    public static int GNOM_GO_SE = 4135;
    public static int GNOM_GO_SW = 4136;
    public static int GNOM_GO_W = 4137;
    public static int GNOM_IDLE_E = 4138;
    public static int GNOM_IDLE_N = 4139;
    public static int GNOM_IDLE_NE = 4140;
    public static int GNOM_IDLE_NW = 4141;
    public static int GNOM_IDLE_S = 4142;
    public static int GNOM_IDLE_SE = 4143;
    public static int GNOM_IDLE_SW = 4144;
    public static int GNOM_IDLE_W = 4145;
    public static int GNOM_REPAIRS_E = 4146;
    public static int GNOM_REPAIRS_N = 4147;
    public static int GNOM_REPAIRS_NE = 4148;
    public static int GNOM_REPAIRS_NW = 4149;
    public static int GNOM_REPAIRS_S = 4150;
    public static int GNOM_REPAIRS_SE = 4151;
    public static int GNOM_REPAIRS_SW = 4152;
    public static int GNOM_REPAIRS_W = 4153;
    public static int GNOM_FIREPOINT_X_N = 14;
    public static int GNOM_FIREPOINT_Y_N = 5;
    public static int GNOM_FIREPOINT_X_NE = 14;
    public static int GNOM_FIREPOINT_Y_NE = 5;
    public static int GNOM_FIREPOINT_X_E = 14;
    public static int GNOM_FIREPOINT_Y_E = 5;
    public static int GNOM_FIREPOINT_X_SE = 14;
    public static int GNOM_FIREPOINT_Y_SE = 5;
    public static int GNOM_FIREPOINT_X_S = -16;
    public static int GNOM_FIREPOINT_Y_S = 5;
    public static int GNOM_FIREPOINT_X_SW = -16;
    public static int GNOM_FIREPOINT_Y_SW = 5;
    public static int GNOM_FIREPOINT_X_W = -16;
    public static int GNOM_FIREPOINT_Y_W = 5;
    public static int GNOM_FIREPOINT_X_NW = 14;
    public static int GNOM_FIREPOINT_Y_NW = 5;
    public static int GNOM_FIREPOINT_FRAME_N = 6;
    public static int GNOM_FIREPOINT_FRAME_NE = 6;
    public static int GNOM_FIREPOINT_FRAME_E = 6;
    public static int GNOM_FIREPOINT_FRAME_SE = 6;
    public static int GNOM_FIREPOINT_FRAME_S = 6;
    public static int GNOM_FIREPOINT_FRAME_SW = 6;
    public static int GNOM_FIREPOINT_FRAME_W = 6;
    public static int GNOM_FIREPOINT_FRAME_NW = 6;
    public static int GNOME_HOUEL_BUILD = 1056;
    public static int GNOME_HOUEL_DESTROY = 1057;
    public static int GNOME_HOUEL_OFF = 1058;
    public static int GNOME_HOUEL_ON = 1059;
    public static int GNOME_HOUEL_RUINS = 1060;
    public static int GARPY_FIREPOINT_X_SE = -2;
    public static int GARPY_FIREPOINT_Y_SE = 2;
    public static int GARPY_FIREPOINT_X_S = -19;
    public static int GARPY_FIREPOINT_Y_S = 12;
    public static int GARPY_FIREPOINT_X_SW = -21;
    public static int GARPY_FIREPOINT_Y_SW = -3;
    public static int GARPY_FIREPOINT_X_W = -22;
    public static int GARPY_FIREPOINT_Y_W = -15;
    public static int GARPY_FIREPOINT_Y_NW = -31;
    public static int GARPY_FIREPOINT_Y_N = -15;
    public static int GARPY_FIREPOINT_Y_NE = -3;
    public static int GARPY_FIREPOINT_Y_E = 10;
    public static int GOBLIN_ARCHER_FIREPOINT_X_SE = 1;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_SE = 3;
    public static int GOBLIN_ARCHER_FIREPOINT_X_S = -14;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_S = 2;
    public static int GOBLIN_ARCHER_FIREPOINT_X_SW = -13;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_SW = -1;
    public static int GOBLIN_ARCHER_FIREPOINT_X_W = -10;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_W = -8;
    public static int GOBLIN_ARCHER_FIREPOINT_X_NW = -1;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_NW = -18;
    public static int GOBLIN_ARCHER_FIREPOINT_X_N = 9;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_N = -8;
    public static int GOBLIN_ARCHER_FIREPOINT_X_NE = 11;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_NE = -1;
    public static int GOBLIN_ARCHER_FIREPOINT_X_E = 13;
    public static int GOBLIN_ARCHER_FIREPOINT_Y_E = 2;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_N = 5;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_NE = 5;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_E = 5;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_SE = 5;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_S = 5;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_SW = 5;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_W = 5;
    public static int GOBLIN_ARCHER_FIREPOINT_FRAME_NW = 5;
    public static int GOBLIN_SHAMAN_ATTACK_N = 18505;
    public static int GOBLIN_SHAMAN_ATTACK_S = 18508;
    public static int GOBLIN_SHAMAN_ATTACK_E = 18504;
    public static int GOBLIN_SHAMAN_ATTACK_W = 18511;
    public static int GOBLIN_SHAMAN_ATTACK_NE = 18506;
    public static int GOBLIN_SHAMAN_ATTACK_NW = 18507;
    public static int GOBLIN_SHAMAN_ATTACK_SE = 18509;
    public static int GOBLIN_SHAMAN_ATTACK_SW = 18510;
    public static int GOBLIN_SHAMAN_DEATH_N = 18513;
    public static int GOBLIN_SHAMAN_DEATH_W = 18519;
    public static int GOBLIN_SHAMAN_DEATH_S = 18516;
    public static int GOBLIN_SHAMAN_DEATH_E = 18512;
    public static int GOBLIN_SHAMAN_DEATH_NW = 18515;
    public static int GOBLIN_SHAMAN_DEATH_NE = 18514;
    public static int GOBLIN_SHAMAN_DEATH_SE = 18517;
    public static int GOBLIN_SHAMAN_DEATH_SW = 18518;
    public static int GOBLIN_SHAMAN_GO_N = 18521;
    public static int GOBLIN_SHAMAN_GO_S = 18524;
    public static int GOBLIN_SHAMAN_GO_W = 18527;
    public static int GOBLIN_SHAMAN_GO_E = 18520;
    public static int GOBLIN_SHAMAN_GO_NW = 18523;
    public static int GOBLIN_SHAMAN_GO_NE = 18522;
    public static int GOBLIN_SHAMAN_GO_SE = 18525;
    public static int GOBLIN_SHAMAN_GO_SW = 18526;
    public static int GOBLIN_SHAMAN_IDLE_N = 18529;
    public static int GOBLIN_SHAMAN_IDLE_E = 18528;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_N = 9;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_NE = 9;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_E = 9;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_SE = 9;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_S = 9;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_SW = 9;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_W = 9;
    public static int GOBLIN_SHAMAN_FIREPOINT_FRAME_NW = 9;
    public static int GOBLIN_ARCHER_ATTACK_N = 18473;
    public static int GOBLIN_ARCHER_ATTACK_S = 18476;
    public static int GOBLIN_ARCHER_ATTACK_E = 18472;
    public static int GOBLIN_ARCHER_ATTACK_W = 18479;
    public static int GOBLIN_ARCHER_ATTACK_NE = 18474;
    public static int GOBLIN_ARCHER_ATTACK_NW = 18475;
    public static int GOBLIN_ARCHER_ATTACK_SE = 18477;
    public static int GOBLIN_ARCHER_ATTACK_SW = 18478;
    public static int GOBLIN_ARCHER_DEATH_N = 18481;
    public static int GOBLIN_ARCHER_DEATH_W = 18487;
    public static int GOBLIN_ARCHER_DEATH_S = 18484;
    public static int GOBLIN_ARCHER_DEATH_E = 18480;
    public static int GOBLIN_ARCHER_DEATH_NW = 18483;
    public static int GOBLIN_ARCHER_DEATH_NE = 18482;
    public static int GOBLIN_ARCHER_DEATH_SE = 18485;
    public static int GOBLIN_ARCHER_DEATH_SW = 18486;
    public static int GOBLIN_ARCHER_GO_N = 18489;
    public static int GOBLIN_ARCHER_GO_S = 18492;
    public static int GOBLIN_ARCHER_GO_W = 18495;
    public static int GOBLIN_ARCHER_GO_E = 18488;
    public static int GOBLIN_ARCHER_GO_NW = 18491;
    public static int GOBLIN_ARCHER_GO_NE = 18490;
    public static int GOBLIN_ARCHER_GO_SE = 18493;
    public static int GOBLIN_ARCHER_GO_SW = 18494;
    public static int GOBLIN_ARCHER_IDLE_N = 18497;
    public static int GOBLIN_ARCHER_IDLE_S = 18500;
    public static int GOBLIN_ARCHER_IDLE_W = 18503;
    public static int GOBLIN_ARCHER_IDLE_E = 18496;
    public static int GOBLIN_ARCHER_IDLE_NW = 18499;
    public static int GOBLIN_ARCHER_IDLE_NE = 18498;
    public static int GOBLIN_ARCHER_IDLE_SE = 18501;
    public static int GOBLIN_ARCHER_IDLE_SW = 18502;
    public static int GOBLIN_ATTACK_E = 18440;
    public static int GOBLIN_ATTACK_N = 18441;
    public static int GOBLIN_ATTACK_NE = 18442;
    public static int GOBLIN_ATTACK_NW = 18443;
    public static int GOBLIN_ATTACK_S = 18444;
    public static int GOBLIN_ATTACK_SE = 18445;
    public static int GOBLIN_ATTACK_SW = 18446;
    public static int GOBLIN_ATTACK_W = 18447;
    public static int GOBLIN_DEATH_E = 18448;
    public static int GOBLIN_DEATH_N = 18449;
    public static int GOBLIN_DEATH_NE = 18450;
    public static int GOBLIN_DEATH_NW = 18451;
    public static int GOBLIN_DEATH_S = 18452;
    public static int GOBLIN_DEATH_SE = 18453;
    public static int GOBLIN_DEATH_SW = 18454;
    public static int GOBLIN_DEATH_W = 18455;
    public static int GOBLIN_FIREPOINT_FRAME_E = 3;
    public static int GOBLIN_FIREPOINT_FRAME_N = 3;
    public static int GOBLIN_FIREPOINT_FRAME_NE = 3;
    public static int GOBLIN_FIREPOINT_FRAME_NW = 3;
    public static int GOBLIN_FIREPOINT_FRAME_S = 3;
    public static int GOBLIN_FIREPOINT_FRAME_SE = 3;
    public static int GOBLIN_FIREPOINT_FRAME_SW = 3;
    public static int GOBLIN_FIREPOINT_FRAME_W = 3;
    public static int GOBLIN_FIREPOINT_X_E = 27;
    public static int GOBLIN_FIREPOINT_X_N = 21;
    public static int GOBLIN_FIREPOINT_X_NE = 25;
    public static int GOBLIN_FIREPOINT_X_NW = -4;
    public static int GOBLIN_FIREPOINT_X_S = -27;
    public static int GOBLIN_FIREPOINT_X_SE = 6;
    public static int GOBLIN_FIREPOINT_X_SW = -26;
    public static int GOBLIN_FIREPOINT_X_W = -23;
    public static int GOBLIN_FIREPOINT_Y_E = -1;
    public static int GOBLIN_FIREPOINT_Y_N = -7;
    public static int GOBLIN_FIREPOINT_Y_NE = 5;
    public static int GOBLIN_FIREPOINT_Y_NW = -27;
    public static int GOBLIN_FIREPOINT_Y_S = 0;
    public static int GOBLIN_FIREPOINT_Y_SE = 24;
    public static int GOBLIN_FIREPOINT_Y_SW = 0;
    public static int GOBLIN_FIREPOINT_Y_W = -7;
    public static int GOBLIN_GO_E = 18456;
    public static int GOBLIN_GO_N = 18457;
    public static int GOBLIN_GO_NE = 18458;
    public static int GOBLIN_GO_NW = 18459;
    public static int GOBLIN_GO_S = 18460;
    public static int GOBLIN_GO_SE = 18461;
    public static int GOBLIN_GO_SW = 18462;
    public static int GOBLIN_GO_W = 18463;
    public static int GOBLIN_IDLE_E = 18464;
    public static int GOBLIN_IDLE_N = 18465;
    public static int GOBLIN_IDLE_NE = 18466;
    public static int GOBLIN_IDLE_NW = 18467;
    public static int GOBLIN_IDLE_S = 18468;
    public static int GOBLIN_IDLE_SE = 18469;
    public static int GOBLIN_IDLE_SW = 18470;
    public static int GOBLIN_IDLE_W = 18471;
    public static int GARPY_GO_N = 19473;
    public static int GARPY_GO_S = 19476;
    public static int GARPY_GO_W = 19479;
    public static int GARPY_GO_E = 19472;
    public static int GARPY_GO_NW = 19475;
    public static int GARPY_GO_NE = 19474;
    public static int GARPY_GO_SE = 19477;
    public static int GARPY_GO_SW = 19478;
    public static int GARPY_IDLE_N = 19481;
    public static int GARPY_IDLE_S = 19484;
    public static int GARPY_IDLE_W = 19487;
    public static int GARPY_IDLE_E = 19480;
    public static int GARPY_IDLE_NW = 19483;
    public static int GARPY_IDLE_NE = 19482;
    public static int GARPY_IDLE_SE = 19485;
    public static int GARPY_IDLE_SW = 19486;
    public static int GIANT_RAT_ATTACK_E = 13320;
    public static int GIANT_RAT_ATTACK_N = 13321;
    public static int GIANT_RAT_ATTACK_NE = 13322;
    public static int GIANT_RAT_ATTACK_NW = 13323;
    public static int GIANT_RAT_ATTACK_S = 13324;
    public static int GIANT_RAT_ATTACK_SE = 13325;
    public static int GIANT_RAT_ATTACK_SW = 13326;
    public static int GIANT_RAT_ATTACK_W = 13327;
    public static int GIANT_RAT_DEATH_E = 13328;
    public static int GIANT_RAT_DEATH_N = 13329;
    public static int GIANT_RAT_DEATH_NE = 13330;
    public static int GIANT_RAT_DEATH_NW = 13331;
    public static int GIANT_RAT_DEATH_S = 13332;
    public static int GIANT_RAT_DEATH_SE = 13333;
    public static int GIANT_RAT_DEATH_SW = 13334;
    public static int GIANT_RAT_DEATH_W = 13335;
    public static int GIANT_RAT_FIREPOINT_FRAME_E = 4;
    public static int GIANT_RAT_FIREPOINT_FRAME_N = 4;
    public static int GIANT_RAT_FIREPOINT_FRAME_NE = 4;
    public static int GIANT_RAT_FIREPOINT_FRAME_NW = 4;
    public static int GIANT_RAT_FIREPOINT_FRAME_S = 4;
    public static int GIANT_RAT_FIREPOINT_FRAME_SE = 4;
    public static int GIANT_RAT_FIREPOINT_FRAME_SW = 4;
    public static int GIANT_RAT_FIREPOINT_FRAME_W = 4;
    public static int GIANT_RAT_FIREPOINT_X_E = 14;
    public static int GIANT_RAT_FIREPOINT_X_N = 14;
    public static int GIANT_RAT_FIREPOINT_X_NE = 16;
    public static int GIANT_RAT_FIREPOINT_X_NW = -1;
    public static int GIANT_RAT_FIREPOINT_X_S = -16;
    public static int GIANT_RAT_FIREPOINT_X_SE = 0;
    public static int GIANT_RAT_FIREPOINT_X_SW = -18;
    public static int GIANT_RAT_FIREPOINT_X_W = -16;
    public static int GIANT_RAT_FIREPOINT_Y_E = 5;
    public static int GIANT_RAT_FIREPOINT_Y_N = -1;
    public static int GIANT_RAT_FIREPOINT_Y_NE = 2;
    public static int GIANT_RAT_FIREPOINT_Y_NW = -10;
    public static int GIANT_RAT_FIREPOINT_Y_S = 5;
    public static int GIANT_RAT_FIREPOINT_Y_SE = 20;
    public static int GIANT_RAT_FIREPOINT_Y_SW = 2;
    public static int GIANT_RAT_FIREPOINT_Y_W = 0;
    public static int GIANT_RAT_GO_E = 13336;
    public static int GIANT_RAT_GO_N = 13337;
    public static int GIANT_RAT_GO_NE = 13338;
    public static int GIANT_RAT_GO_NW = 13339;
    public static int GIANT_RAT_GO_S = 13340;
    public static int GIANT_RAT_GO_SE = 13341;
    public static int GIANT_RAT_GO_SW = 13342;
    public static int GIANT_RAT_GO_W = 13343;
    public static int GIANT_RAT_IDLE_E = 13344;
    public static int GIANT_RAT_IDLE_N = 13345;
    public static int GIANT_RAT_IDLE_NE = 13346;
    public static int GIANT_RAT_IDLE_NW = 13347;
    public static int GIANT_RAT_IDLE_S = 13348;
    public static int GIANT_RAT_IDLE_SE = 13349;
    public static int GIANT_RAT_IDLE_SW = 13350;
    public static int GIANT_RAT_IDLE_W = 13351;

    // Names the package uses that this class lacked, with the values of s0/Import1 (same numbering).
    public static int GOBLIN_HOUSE1_DESTROY = 0x7800;//30720
    public static int GOBLIN_HOUSE1_ON = 0x7801;//30721
    public static int GOBLIN_HOUSE1_RUINS = 0x7802;//30722
    public static int GOBLIN_HOUSE2_DESTROY = 0x7803;//30723
    public static int GOBLIN_HOUSE2_ON = 0x7804;//30724
    public static int GOBLIN_HOUSE2_RUINS = 0x7805;//30725
    public static int GOBLIN_HOUSE3_DESTROY = 0x7806;//30726
    public static int GOBLIN_HOUSE3_ON = 0x7807;//30727
    public static int GOBLIN_HOUSE3_RUINS = 0x7808;//30728
    public static int GLOBAL_MAP_DECORE = 0xA40F;//41999
    public static int GLOBAL_MAP_LOCK = 0xA402;//41986
    public static int GLOBAL_MAP_SELECT = 0xA404;//41988
    public static int GLOBAL_MAP_UP_CLOSED = 0xA405;//41989
}
