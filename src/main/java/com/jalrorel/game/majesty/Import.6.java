package com.jalrorel.game.majesty;

/**
 * Public static integer identifiers for sprites and objects: rangers, ruins,
 * shadows, skeletons, spiders, tax collectors, tilesets and trees, along with
 * firepoint offsets for some of them.
 */
public class Import {
    /**
     * None of these fields is final, so each is read at run time and any class can reassign it.
     * None can serve as a switch case label, which needs a compile-time constant. Declarations are
     * sorted by name rather than value. A new id has to be checked against every value here by
     * hand, since nothing rejects a duplicate. Only the SW and W ranger firepoint Y offsets are
     * declared.
     */
    static public int RANGER_FIREPOINT_Y_SW = -4;
    static public int RANGER_FIREPOINT_Y_W = -9;

    /**
     * Directional ids run consecutively in the order E, N, NE, NW, S, SE, SW, W, so each equals
     * the _E id plus 0 to 7: RANGER_GO_W is 7184 + 7 = 7191. Every per-direction block below keeps
     * the same order, and renumbering one entry breaks that step.
     */
    static public int RANGER_GO_E = 7184;
    static public int RANGER_GO_N = 7185;
    static public int RANGER_GO_NE = 7186;
    static public int RANGER_GO_NW = 7187;
    static public int RANGER_GO_S = 7188;
    static public int RANGER_GO_SE = 7189;
    static public int RANGER_GO_SW = 7190;
    static public int RANGER_GO_W = 7191;

    /**
     * These five follow the idle block by value (7192–7199, then 7200–7204) even though they are
     * declared before it. SHADOW_RANGER_GUILD continues the run at 7205.
     */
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
    /**
     * Grass-set ids share one run from 27664 to 27711: ruin parts, decor shadows, ruin shadows,
     * tree shadows, then trees. The snow set does the same at 28682–28696 and the necro set at
     * 29708–29747.
     */
    static public int RUINS_GRASS_PART1 = 27664;
    static public int RUINS_GRASS_PART2 = 27665;
    static public int RUINS_GRASS_PART3 = 27666;
    static public int RUINS_GRASS_PART4 = 27667;
    static public int RUINS_GRASS_PART5 = 27668;
    /**
     * Each necro ruin part maps to its shadow by adding 22: RUINS_NECRO_PART1 29708 and
     * SHADOW_RUINS_NECRO_PART1 29730. Grass parts use 19 instead, 27664 to 27683.
     */
    static public int RUINS_NECRO_PART1 = 29708;
    static public int RUINS_NECRO_PART2 = 29709;
    static public int RUINS_NECRO_PART3 = 29710;
    static public int RUINS_NECRO_PART4 = 29711;
    static public int RUINS_NECRO_PART5 = 29712;
    /**
     * Quest ruins 1–7 (29713–29719) map to SHADOW_RUINS_QUEST_1–7 (29735–29741) by adding 22, the
     * same gap as the necro parts.
     */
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
    /**
     * The _N and _W variants lie far from the base id: 10240, 34820 and 32768 for LAIR1. None can
     * be derived from another by a fixed offset.
     */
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
    /**
     * Skeleton ids form four blocks of eight, each starting 8 above the last: attack 16384, death
     * 16392, go 16400, idle 16408. PAUSE has only an E entry, at 16416.
     */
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

    /**
     * Every direction uses the same frame, 4 here and 2 for the spider. Separate per-direction
     * fields still let one direction differ without touching the others.
     */
    static public int SKELET_FIREPOINT_FRAME_E = 4;
    static public int SKELET_FIREPOINT_FRAME_N = 4;
    static public int SKELET_FIREPOINT_FRAME_NE = 4;
    static public int SKELET_FIREPOINT_FRAME_NW = 4;
    static public int SKELET_FIREPOINT_FRAME_S = 4;
    static public int SKELET_FIREPOINT_FRAME_SE = 4;
    static public int SKELET_FIREPOINT_FRAME_SW = 4;
    static public int SKELET_FIREPOINT_FRAME_W = 4;

    /**
     * Offsets are signed, and negative X and Y values are ordinary here, e.g. SW at (-32, -5).
     */
    static public int SKELET_FIREPOINT_X_E = 26;
    static public int SKELET_FIREPOINT_X_N = 12;
    static public int SKELET_FIREPOINT_X_NE = 30;
    static public int SKELET_FIREPOINT_X_NW = -1;
    static public int SKELET_FIREPOINT_X_S = -28;
    /**
     * Without an initializer this holds 0, Java's default for a static int. SPIDER_FIREPOINT_X_SE
     * behaves the same way.
     */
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
    /**
     * Spider blocks follow the skeleton layout 1024 lower: attack 15360, death 15368, go 15376,
     * idle 15384. There is no pause entry.
     */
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
    /**
     * Each ruined statue id is its intact id plus 1, from STATUE 1127 with STATUE_RUINS 1128 up to
     * STATUE4 1133 with STATUE4_RUINS 1134. By name, STATUE_RUINS sorts last, so declaration order
     * hides the pairing.
     */
    static public int STATUE = 1127;
    static public int STATUE2 = 1129;
    static public int STATUE2_RUINS = 1130;
    static public int STATUE3 = 1131;
    static public int STATUE3_RUINS = 1132;
    static public int STATUE4 = 1133;
    static public int STATUE4_RUINS = 1134;
    static public int STATUE_RUINS = 1128;
    /**
     * Tax collector ids begin with death and have no attack block: death 45072, go 45080, idle
     * 45088, eight apart in the usual direction order.
     */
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
    /**
     * Each green tree has a base, a _BURN and a _BURN2 id, and every tree except TREE_GREEN2 has a
     * _DIE id after them. Bases therefore step by 4, except for the step of 3 from 27697 to 27700.
     */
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
}
