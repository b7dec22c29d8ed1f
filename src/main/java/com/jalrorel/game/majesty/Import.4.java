package com.jalrorel.game.majesty;

/**
 * Static integer constants that name sprite frames, animation states, fire points,
 * magic effects, UI icons and keys, along with a few related flags.
 */
public class Import {
    public static boolean HD;

    /**
     * The fields in this class are static but not final, so none is a compile-time constant. They
     * cannot serve as case labels in a switch, and other classes read them at run time rather than
     * copying a fixed value in. Any class can reassign them, so a read returns whatever was last
     * stored.
     */
    public static int GOBLIN_SHAMAN_IDLE_NE = 18530;
    public static int GOBLIN_SHAMAN_IDLE_NW = 18531;
    public static int GOBLIN_SHAMAN_IDLE_S = 18532;
    public static int GOBLIN_SHAMAN_IDLE_SE = 18533;
    public static int GOBLIN_SHAMAN_IDLE_SW = 18534;
    public static int GOBLIN_SHAMAN_IDLE_W = 18535;
    public static int GOBLIN_VILLAGE_DESTROY = 30729;
    public static int GOBLIN_VILLAGE_ON = 30730;
    public static int GOBLIN_VILLAGE_RUINS = 30731;
    /**
     * The goblin warrior sets use the same eight-value layout and suffix order. ATTACK_E, DEATH_E,
     * GO_E and IDLE_E are 18536, 18544, 18552 and 18560, a step of 8 between sets. The goblin
     * shaman idle values, 18530 to 18535, sit directly before this block.
     */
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
    /**
     * All eight directions use frame 3. Each direction has its own field, so changing one value
     * affects only that direction.
     */
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_E = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_N = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_NE = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_NW = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_S = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_SE = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_SW = 3;
    public static int GOBLIN_WARRIOR_FIREPOINT_FRAME_W = 3;
    /**
     * The X and Y fire-point fields are signed offsets stored as one pair per direction. For
     * example, E is (27, -1), NW is (-6, -28) and SE is (5, 24).
     */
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
    /**
     * Each golem direction set has eight consecutive values in the suffix order E, N, NE, NW, S,
     * SE, SW, W. For example, GOLEM_ATTACK_E is 23560 and 23560 + 7 = 23567 is GOLEM_ATTACK_W.
     * Each following set starts 8 higher: DEATH_E is 23568, GO_E is 23576, IDLE_E is 23584 and
     * PAUSE_E is 23592.
     */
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
    /**
     * All eight golem directions use frame 6, separate from the goblin warrior's frame 3.
     */
    public static int GOLEM_FIREPOINT_FRAME_E = 6;
    public static int GOLEM_FIREPOINT_FRAME_N = 6;
    public static int GOLEM_FIREPOINT_FRAME_NE = 6;
    public static int GOLEM_FIREPOINT_FRAME_NW = 6;
    public static int GOLEM_FIREPOINT_FRAME_S = 6;
    public static int GOLEM_FIREPOINT_FRAME_SE = 6;
    public static int GOLEM_FIREPOINT_FRAME_SW = 6;
    public static int GOLEM_FIREPOINT_FRAME_W = 6;
    /**
     * Golem offsets follow the same pairing by direction. For example, E is (19, 14) and SE is
     * (-6, 22).
     */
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
    /**
     * With no initializer this field holds the Java default of 0. The NW fire point therefore sits
     * at a y offset of 0, unlike the other seven golem directions.
     */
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
    /**
     * The graveyard, guard tower and house values form one unbroken run from 1061 to 1086. Any new
     * value chosen inside that run would equal an existing one.
     */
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
    /**
     * With no initializer this field holds the Java default of 0. That makes frame 0 the guard
     * tower's fire-point frame, where the goblin warrior uses 3 and the golem uses 6.
     */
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
    /**
     * Fields follow name order, not value order. These HOUSE_MONSTERS_* values (1083 to 1086) come
     * before HOUSE_OFF, HOUSE_ON and HOUSE_RUINS (1080 to 1082), so a field's position in the file
     * says nothing about its value.
     */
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
    /**
     * Each difficulty icon is followed by its _BUTTON value at +1: 41990/41991, 41992/41993 and
     * 41994/41995.
     */
    public static int ICO_DIFF_EASY = 41990;
    public static int ICO_DIFF_EASY_BUTTON = 41991;
    public static int ICO_DIFF_HARD = 41992;
    public static int ICO_DIFF_HARD_BUTTON = 41993;
    public static int ICO_DIFF_MEDIUM = 41994;
    public static int ICO_DIFF_MEDIUM_BUTTON = 41995;
    public static int ICO_GOLD = 25608;
    public static int ICO_HERO_LEVEL = 25609;
    /**
     * The key values run 22 to 30, one per name. They are far smaller than the sprite values in
     * the same class.
     */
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
    /**
     * Several magic effects use four consecutive values in the order CAST_BACK, CAST_FRONT,
     * TARGET_BACK, TARGET_FRONT, as 3125 to 3128 do here.
     */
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
    /**
     * The camouflage GO and IDLE sets use the same eight-value direction order: 40994 to 41001,
     * then 41002 to 41009.
     */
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
    /**
     * The two foot sets each hold eight directions in the same order. FOOT_2_E is FOOT_1_E + 8,
     * that is 41033 + 8 = 41041.
     */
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
}
