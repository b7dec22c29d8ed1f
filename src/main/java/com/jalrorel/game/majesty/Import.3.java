package com.jalrorel.game.majesty;

// Static integer constants for sprite frame ids, firing-point offsets and animation states of the
// dragon, dubolom, dwarf, dwarrior, elf, fire and garpy entities, plus some interface ids.
public class Import {

    // Dragon
    public static int DRAGON_FIREPOINT_X_E = 31;
    /**
     * The offsets repeat across facings. X is 31 for E, N, NE and SE and -33 for W, S and SW, with
     * Y at -10; only NW differs, at (-2, -8). Each facing has its own field, so editing one leaves
     * the rest unchanged.
     */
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

    /**
     * The frame is 6 for all eight facings, but each facing still has its own field.
     */
    public static int DRAGON_FIREPOINT_FRAME_E = 6;
    public static int DRAGON_FIREPOINT_FRAME_N = 6;
    public static int DRAGON_FIREPOINT_FRAME_W = 6;
    public static int DRAGON_FIREPOINT_FRAME_S = 6;
    public static int DRAGON_FIREPOINT_FRAME_NE = 6;
    public static int DRAGON_FIREPOINT_FRAME_SE = 6;
    public static int DRAGON_FIREPOINT_FRAME_SW = 6;
    public static int DRAGON_FIREPOINT_FRAME_NW = 6;

    /**
     * Each eight-direction animation takes eight consecutive ids in the fixed order E, N, NE, NW,
     * S, SE, SW, W, so each facing adds 0..7 to the E id. Here E is 24600 and W is 24607. The
     * fields are declared in a different order, so use the numbers, not the source order, to see
     * the layout. Every IDLE, GO, ATTACK, SUPER_ATTACK and DEATH group in this class follows it.
     */
    public static int DRAGON_IDLE_E = 24600;
    public static int DRAGON_IDLE_SE = 24605;
    public static int DRAGON_IDLE_S = 24604;
    public static int DRAGON_IDLE_SW = 24606;
    public static int DRAGON_IDLE_W = 24607;
    public static int DRAGON_IDLE_NW = 24603;
    public static int DRAGON_IDLE_N = 24601;
    public static int DRAGON_IDLE_NE = 24602;

    /**
     * The dragon DEATH, GO and IDLE runs sit back to back, eight ids apart: 24584, 24592, 24600.
     * No field here takes 24608, and the frozen variants start at 24609.
     */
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

    /**
     * The lair pieces fill 38912..38921 with no gaps. In numeric order they are KLONNA, KOLISHEK,
     * OFF, STATUYA1..4, UGOL1, UGOL2, VOROTA.
     */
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

    /**
     * This evaluates to 14336 when the class is initialised.
     */
    public static int DRAGON_BOSS_POISON = 22527 - 8191;


    /**
     * Each frozen dragon uses four consecutive ids, in the order base, DESTROY, RUINS, RUINS_DEAD.
     * Group n starts at 24609 + 4*(n-1), which gives 24609, 24613 and 24617.
     */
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
    /**
     * The dubolom runs are ATTACK 21504, DEATH 21512, GO 21520 and IDLE 21528, each eight ids long
     * in the E-first order. DUBOLOM_MUTATION takes the next id, 21536.
     */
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
    /**
     * The tower uses 4104..4108 in the order BUILD, DESTROY, OFF, ON, RUINS. The windmill repeats
     * that order at 4109..4113, and the elf bungalow does the same at 5161..5165.
     */
    public static int DWARF_TOWER_DESTROY = 4105;
    public static int DWARF_TOWER_ON = 4107;
    public static int DWARF_TOWER_OFF = 4106;
    public static int DWARF_TOWER_BUILD = 4104;

    public static int DWARF_WINDMILL_RUINS = 4113;
    public static int DWARF_WINDMILL_DESTROY = 4110;
    public static int DWARF_WINDMILL_ON = 4112;
    public static int DWARF_WINDMILL_OFF = 4111;
    public static int DWARF_WINDMILL_BUILD = 4109;

    /**
     * The second windmill has three ids, 37888..37890, in the order DESTROY, ON, RUINS, so the
     * five-state order above does not apply to it.
     */
    public static int DWARF_WINDMILL2_DESTROY = 37888;
    public static int DWARF_WINDMILL2_ON = 37889;
    public static int DWARF_WINDMILL2_RUINS = 37890;

    /**
     * The tower has a single firepoint, tied to its ON state, with no per-direction values.
     */
    public static int DWARF_TOWER_FIREPOINT_X_ON = 5;
    public static int DWARF_TOWER_FIREPOINT_Y_ON = -20;
    public static int DWARF_TOWER_FIREPOINT_FRAME_ON = 5;



    // Fountain
    public static int FOUNTAIN = 1054;
    /**
     * FOUNTAIN_RUINS is FOUNTAIN + 1.
     */
    public static int FOUNTAIN_RUINS = 1055;


    // Dwarrior
    public static int DWARRIOR_SUPERFIRE_POINT_X_N = 29;
    /**
     * Each superfire value equals the matching DWARRIOR_FIREPOINT value further down, including
     * frame 5. They are separate fields, though, so changing one set does not move the other. N
     * and NW share (29, 1); E, NE and SE share (10, 28); S and SW share (-12, 28); W alone is
     * (-31, 1).
     */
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

    /**
     * The dwarrior runs are ATTACK 3085, DEATH 3093, GO 3101, IDLE 3109 and SUPER_ATTACK 3117,
     * each eight ids long.
     */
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
    /**
     * The elf runs are ATTACK 5128, DEATH 5136, GO 5144 and IDLE 5152. ELF_MUZ takes 5160, and the
     * bungalow ids begin right after it at 5161.
     */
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
    /**
     * The garpy has ATTACK at 19456 and DEATH at 19464, both in the same E-first order. No IDLE or
     * GO ids are declared for it.
     */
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
    /**
     * The interface ids cover 5 through 21 with no gaps. The list starts at 15 and wraps back to 5
     * at D_K_BUTTON_DECOR.
     */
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
    /**
     * The fire ids run 40982..40990 in three size groups, big, mid and small, each holding centre,
     * left and right. Size s (0..2) and side d (0 centre, 1 left, 2 right) give FIRE_BIG + 3s + d;
     * for example, FIRE_SMALL_RIGHT is 40990. These values are computed once, when the class is
     * initialised. Since the fields are not final, reassigning FIRE_BIG later leaves them
     * unchanged. They are also read at runtime rather than inlined, so none of them can be a
     * switch case label.
     */
    public static int FIRE_BIG_LEFT = FIRE_BIG + 1;
    public static int FIRE_BIG_RIGHT = FIRE_BIG + 2;
    public static int FIRE_MID = FIRE_BIG + 3;
    public static int FIRE_MID_LEFT = FIRE_BIG + 4;
    public static int FIRE_MID_RIGHT = FIRE_BIG + 5;
    public static int FIRE_SMALL = FIRE_BIG + 6;
    public static int FIRE_SMALL_LEFT = FIRE_BIG + 7;
    public static int FIRE_SMALL_RIGHT = FIRE_BIG + 8;

}
