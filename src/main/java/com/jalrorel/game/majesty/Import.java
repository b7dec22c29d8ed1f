package com.jalrorel.game.majesty;

/**
 * Holds the numeric IDs for sprites and UI pieces, plus the barbarian fire-point offsets. The
 * fields are static but not final, so they are not compile-time constants. They can't be used as
 * switch case labels, and any code can reassign them at runtime.
 */
public class Import {
	/**
	 * Every nonzero ID in this class follows one pattern: a group number times 1024 plus a small
	 * offset. For example, 25600 = 25*1024 + 0, so these three icons are offsets 0..2 of group 25.
	 */
	public static int BUILDINGS_ICON = 25600;
	public static int CHEST_ICON = 25601;
	public static int DAYS_ICON = 25602;
	
	/**
	 * These continue group 25 at offset 12 (25612 = 25*1024 + 12). Offsets 3..11 are left unused
	 * between the day icon and the first armor.
	 */
	public static int ARMOR_LEATHER_1 = 25612;
	public static int ARMOR_LEATHER_2 = 25613;
	public static int ARMOR_LEATHER_3 = 25614;
	public static int ARMOR_PLATE_1 = 25615;
	public static int ARMOR_PLATE_2 = 25616;
	public static int ARMOR_PLATE_3 = 25617;
	
	/**
	 * The bubble IDs fill offsets 18..42 of group 25 with no gaps. A new entry in this group needs
	 * an offset that is both unused and below 1024. At 1024 the number becomes offset 0 of group
	 * 26.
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
	 * 41984 = 41*1024, so this pair is offsets 0 and 1 of group 41.
	 */
	public static int CASTLE_FIRST_PACK_LOCK = 41984;
	public static int CASTLE_FIRST_PACK_UNLOCK = 41985;
	
	/**
	 * The IDs below 1024 form group 0, so their value is the offset itself. They run 1..74 across
	 * several blocks and must stay unique among themselves. Value 0 is never assigned in this
	 * group.
	 */
	public static int DD_LOADING_PROGRESS = 32;
	public static int DD_LOADING_PROGRESS_FRAME = 33;
	
	/**
	 * These are offsets 1 and 2 of group 0. The chain and form border follow them at 3 and 4.
	 */
	public static int ACH_ROOM_BUTTON_DECOR = 1;
	public static int ACH_ROOM_SCROLL = 2;
	
	public static int BD_CHAIN = 3;
	public static int BD_FORM_BORDER = 4;
	public static int DD_ADD_UNITS_PROGRESS = 36;
	public static int DD_ADD_UNITS_PROGRESS_BEGUNOK = 37;
	public static int DD_ADD_UNIT_BUTTON = 38;
	public static int DD_ADD_UNIT_BUTTON_LEFT = 39;
	public static int DD_ARMOR_AREA = 40;
	public static int DD_BUTTON = 41;
	public static int DD_EXP_TILE = 42;
	public static int DD_HP_EXP_GOLD_FIELD = 43;
	public static int DD_HP_TILE = 44;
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
	public static int DIALOG_TEXT_AREA = 67;
	public static int DD_ARMOR = 68;
	public static int DD_BUILDING_LEVELS = 69;
	public static int DD_ICONS = 70;
	public static int DD_ICONS_OBJECT = 71;
	public static int DD_UPGRADE_BUTTON_READY = 72;
	public static int DD_WEAPON = 73;
	public static int DD_WINDOW_SHADOW = 74;
	/**
	 * These two are listed after 74 but take offsets 34 and 35. They sit between the
	 * loading-progress pair (32, 33) and DD_ADD_UNITS_PROGRESS (36), so source order is not value
	 * order here.
	 */
	public static int DD_ADD_UNITS = 34;
	public static int DD_ADD_UNITS_HERO_NUM = 35;
	
	//SUPPORT
	public static int ARROW_E = 40960;
	/**
	 * Each set of eight directions uses the same offset order: E, N, NE, NW, S, SE, SW, W
	 * (alphabetical), at consecutive values. For example, ARROW_W = 40960 + 7.
	 */
	public static int ARROW_N = 40961;
	public static int ARROW_NE = 40962;
	public static int ARROW_NW = 40963;
	public static int ARROW_S = 40964;
	public static int ARROW_SE = 40965;
	public static int ARROW_SW = 40966;
	public static int ARROW_W = 40967;
	
	/**
	 * Group 4 (4096 = 4*1024). The same eight-direction order applies at offsets 0..7.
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
	 * Group 5 (5120 = 5*1024), offsets 0..7.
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
	 * Group 18 (18432 = 18*1024), offsets 0..7.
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
	 * These share group 40 with the arrows above, continuing at offset 8 (40968 = 40960 + 8).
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
	 * The crash sprites start at 40977 because 40976 is already taken by BLOOD_SKELET_SPRAY1
	 * further down.
	 */
	public static int BUILD_CRASH_BIG = 40977;    //build_crash_big.png
	public static int BUILD_CRASH_MED = 40978;    //build_crash_med.png
	public static int BUILD_CRASH_SMALL = 40979;  //build_crash_small.png
	
	public static int BUILDING_SMOKE = 40980;		//building_smoke.png
	public static int BUILDING_SMOKE_SMALL = 40981;      //building_smoke_small.png	
	
	/**
	 * Declared last but numbered 40976. It fills offset 16 of group 40, between the green blood
	 * spray (40975) and build crash (40977).
	 */
	public static int BLOOD_SKELET_SPRAY1 = 40976;  	//blood_skelet_spray1.png

	//LIGHT
	public static int CAPTIVITY_LIGHT_C = 36864;   //captivity_light_c.png
	public static int CAPTIVITY_LIGHT_LD = 36865;  //captivity_light_ld.png
	public static int CAPTIVITY_LIGHT_LU = 36866;  //captivity_light_lu.png
	public static int CAPTIVITY_LIGHT_RD = 36867;  //captivity_light_rd.png
	public static int CAPTIVITY_LIGHT_RU = 36868;    //captivity_light_ru.png
	
	public static int CRYSTAL_CAPTIVITY_DESTROY = 36869;  //crystal_captivity_destroy.png
	public static int CRYSTAL_CAPTIVITY_LD = 36870;  		//crystal_captivity_ld.png
	public static int CRYSTAL_CAPTIVITY_LU = 36871;  		//crystal_captivity_lu.png
	public static int CRYSTAL_CAPTIVITY_RD = 36872;  		//crystal_captivity_rd.png
	public static int CRYSTAL_CAPTIVITY_RU = 36873;  		//crystal_captivity_ru.png
	public static int CRYSTAL_CAPTIVITY_RUINS = 36874;  	//crystal_captivity_ruins.png
	
	//UNITS
	public static int BARBARIAN_ATTACK_E = 6144;   		//barbarian_attack_e.png
	public static int BARBARIAN_ATTACK_N = 6145;   		//barbarian_attack_n.png
	public static int BARBARIAN_ATTACK_NE = 6146;   		//barbarian_attack_ne.png
	public static int BARBARIAN_ATTACK_NW = 6147;   		//barbarian_attack_nw.png
	public static int BARBARIAN_ATTACK_S = 6148;   		//barbarian_attack_s.png
	public static int BARBARIAN_ATTACK_SE = 6149;   		//barbarian_attack_se.png
	public static int BARBARIAN_ATTACK_SW = 6150;   		//barbarian_attack_sw.png
	public static int BARBARIAN_ATTACK_W = 6151;   		//barbarian_attack_w.png
	
	public static int BARBARIAN_DEATH_E = 6152;   					//barbarian_death_e.png
	public static int BARBARIAN_DEATH_N = 6153;   					//barbarian_death_n.png
	public static int BARBARIAN_DEATH_NE = 6154;   					//barbarian_death_ne.png
	public static int BARBARIAN_DEATH_NW = 6155;   					//barbarian_death_nw.png
	public static int BARBARIAN_DEATH_S = 6156;   					//barbarian_death_s.png
	public static int BARBARIAN_DEATH_SE = 6157;   					//barbarian_death_se.png
	public static int BARBARIAN_DEATH_SW = 6158;   					//barbarian_death_sw.png
	public static int BARBARIAN_DEATH_W = 6159;   					//barbarian_death_w.png
	
	public static int BARBARIAN_GO_E = 6160;     						//barbarian_go_e.png
	public static int BARBARIAN_GO_N = 6161;     						//barbarian_go_n.png
	public static int BARBARIAN_GO_NE = 6162;     					//barbarian_go_ne.png
	public static int BARBARIAN_GO_NW = 6163;     					//barbarian_go_nw.png
	public static int BARBARIAN_GO_S = 6164;     						//barbarian_go_s.png
	public static int BARBARIAN_GO_SE = 6165;     					//barbarian_go_se.png
	public static int BARBARIAN_GO_SW = 6166;     					//barbarian_go_sw.png
	public static int BARBARIAN_GO_W = 6167;     						//barbarian_go_w.png
	
	public static int BARBARIAN_IDLE_E = 6168;     					//barbarian_idle_e.png
	public static int BARBARIAN_IDLE_N = 6169;     					//barbarian_idle_n.png
	public static int BARBARIAN_IDLE_NE = 6170;     					//barbarian_idle_ne.png
	public static int BARBARIAN_IDLE_NW = 6171;     					//barbarian_idle_nw.png
	public static int BARBARIAN_IDLE_S = 6172;     					//barbarian_idle_s.png
	public static int BARBARIAN_IDLE_SE = 6173;     					//barbarian_idle_se.png
	public static int BARBARIAN_IDLE_SW = 6174;     					//barbarian_idle_sw.png
	public static int BARBARIAN_IDLE_W = 6175;     					//barbarian_idle_w.png
	
	public static int BARBARIAN_SUPER_ATTACK_E = 6176;     			//barbarian_super_attack_e.png
	public static int BARBARIAN_SUPER_ATTACK_N = 6177;     			//barbarian_super_attack_n.png
	public static int BARBARIAN_SUPER_ATTACK_NE = 6178;     			//barbarian_super_attack_ne.png
	public static int BARBARIAN_SUPER_ATTACK_NW = 6179;     			//barbarian_super_attack_nw.png
	public static int BARBARIAN_SUPER_ATTACK_S = 6180;     			//barbarian_super_attack_s.png
	public static int BARBARIAN_SUPER_ATTACK_SE = 6181;     			//barbarian_super_attack_se.png
	public static int BARBARIAN_SUPER_ATTACK_SW = 6182;     			//barbarian_super_attack_sw.png
	public static int BARBARIAN_SUPER_ATTACK_W = 6183;     			//barbarian_super_attack_w.png
	
	/**
	 * These frame values are plain numbers, not sprite IDs, so they sit outside the group*1024
	 * pattern. All eight directions use the same value, 3.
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
	 * These X offsets are signed. Negative values lie on one side of the origin and positive on
	 * the other, and they vary by direction.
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
	 * These Y offsets are also signed. NW has the most negative value (-24) and SE the most
	 * positive (16).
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
	 * Each super-attack frame, X and Y value equals its regular fire-point counterpart, direction
	 * by direction. The two sets are separate fields, so editing one set does not change the
	 * other.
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
	 * Group 31 (31744 = 31*1024), offsets 0 and 1.
	 */
	public static int BONES1 = 31744; 				//bones1.png
	public static int BONES2 = 31745;					//bones2.png

	/**
	 * Group 23 (23552 = 23*1024), one set of eight directions.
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
	 * Group 13 (13312 = 13*1024), one set of eight directions.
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
     * Group 1 uses the same 0..12 building layout (1024 + 0..12). Offsets 13..15 go to the border
     * and canalization sprites below, and the castle starts at offset 16.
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
     * Group 2 follows the same building layout. For example, AGRELLA_TEMPLE_2_ON = 2048 + 3*1 + 2
     * = 2053.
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
     * The castle starts at 1040 = 1024 + 16 and keeps the three-per-level layout for 1040..1048.
     * After that it differs from the other buildings: ROV and GATE_OPEN take 1049 and 1050, which
     * pushes RUINS and the upgrades to 1051..1053.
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
     * Group 42 (43008 = 42*1024), offsets 0..2.
     */
    public static int ACH_LOCK = 43008;        //achivment_lock.png
    public static int ACH_IMAGE = 43009;       //achivment_image.png
    public static int ACH_BUTTON_ICO = 43010;       //achivment_button_ico.png
    public static int ACH_ROOM_BORDER;         //achivment_room_border.png

    /**
     * These take 1037..1039, the offsets between BLACKSMITH_UPGRADE_TO3 (1036) and
     * CASTLE_1_DESTROY (1040). Group 1 is therefore contiguous from 1024 to 1053.
     */
    public static int BORDER_RESPAWN = 1037;        //border_respawn.png
    public static int CANALIZATION1 = 1038;         //canalization1.png
    public static int CANALIZATION2 = 1039;         //canalization2.png
	
    /**
     * Group 29 (29696 = 29*1024), offsets 0..11.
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
     * Group 28 (28672 = 28*1024), offsets 0..9.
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
	 * Group 27 (27648 = 27*1024), offsets 0..15.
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
     * Group 24 (24576 = 24*1024). Attack takes offsets 0..7 in the usual direction order.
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
	 * 24608 = 24576 + 32, which places this sprite at offset 32 of the dragon group, well past the
	 * eight attack directions.
	 */
	public static int DRAGON_BLOOD_SPRAY = 24608;     	//dragon_blood_spray.png

	/**
	 * Group 39 (39936 = 39*1024), offsets 0..3 in the usual direction order.
	 */
	public static int DRAGON_BOSS1_ATTACK_E = 39936;  	//dragon_boss1_attack_e.png
    public static int DRAGON_BOSS1_ATTACK_N = 39937;  	//dragon_boss1_attack_n.png
    public static int DRAGON_BOSS1_ATTACK_NE = 39938;  	//dragon_boss1_attack_ne.png
    public static int DRAGON_BOSS1_ATTACK_NW = 39939;  	//dragon_boss1_attack_nw.png
}
