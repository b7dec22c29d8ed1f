package com.jalrorel.game.majesty;

// Integer constants for the dragon boss animation ids and the fire point frame and offset values.
public class Import {

    /**
     * Fields here are public static but not final, so any code can reassign them at run time and
     * they are not compile-time constants. They also cannot serve as switch case labels, and
     * readers always see the current value rather than a copy inlined at build time.
     */
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_N = 26;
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
    /**
     * All eight directions use the same frame, 4, so changing the fire frame for one direction
     * means editing that direction's entry alone.
     */
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_N = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NE = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_E = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SE = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_S = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SW = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_W = 4;
    public static int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NW = 4;

    /**
     * This fire point defines only NW, S, SW and W. Code that builds one of these names from
     * another direction finds no matching field.
     */
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_NW = 28;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_NW = -54;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_S = -40;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_S = -27;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_SW = -46;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_SW = -40;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_W = -10;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_W = -62;
    /**
     * As with the offsets above, this fire point has frames only for NW, S, SW and W, each set to
     * 4.
     */
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_NW = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_S = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_SW = 4;
    public static int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_W = 4;

    /**
     * This block covers all eight directions. Its values sit within a few pixels of the boss 1
     * FIREPOINT2 block, except X_NE, which is 32 here and 44 there.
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
     * This fire point defines only E, N, NE and SE, which are the directions that boss 2
     * FIREPOINT1 leaves out. Between them the two blocks cover all eight directions once.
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
     * Boss 3 blocks list directions alphabetically rather than clockwise. Declaration order has no
     * effect on the values, since each field has its own literal initializer.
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

    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_S = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SE = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SW = 4;
    public static int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_W = 4;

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
     * This block covers all eight directions, all with frame 4.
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
     * The animation ids form one unbroken range from 39940 to 40050, 111 values in all. This field
     * holds the last id, although it is declared first.
     */
    public static int DRAGON_BOSS_PLEVOK = 40050;
    /**
     * Boss 1 has attack ids only for S, SE, SW and W (39940 to 39943). With 8 each for DEATH, GO
     * and IDLE, its block spans 28 ids, 39940 to 39967.
     */
    public static int DRAGON_BOSS1_ATTACK_S = 39940;
    public static int DRAGON_BOSS1_ATTACK_SE = 39941;
    public static int DRAGON_BOSS1_ATTACK_SW = 39942;
    public static int DRAGON_BOSS1_ATTACK_W = 39943;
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
    /**
     * Boss 2 spans 40 ids, 39968 to 40007: 8 each for ATTACK, DEATH, DEATH_IDLE, GO and IDLE.
     */
    public static int DRAGON_BOSS2_ATTACK_E = 39968;
    public static int DRAGON_BOSS2_ATTACK_N = 39969;
    public static int DRAGON_BOSS2_ATTACK_NE = 39970;
    public static int DRAGON_BOSS2_ATTACK_NW = 39971;
    public static int DRAGON_BOSS2_ATTACK_S = 39972;
    public static int DRAGON_BOSS2_ATTACK_SE = 39973;
    public static int DRAGON_BOSS2_ATTACK_SW = 39974;
    public static int DRAGON_BOSS2_ATTACK_W = 39975;
    /**
     * DEATH_E comes before the DEATH_IDLE group, because "DEATH_E" sorts ahead of "DEATH_IDLE_E".
     * As a result, the DEATH ids for one boss are not contiguous: E is 39976 and N to W are 39985
     * to 39991.
     */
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
    /**
     * Boss 3 repeats the boss 2 layout with 40 ids, 40008 to 40047. Two single-direction ids
     * follow, giving 42 in all.
     */
    public static int DRAGON_BOSS3_ATTACK_E = 40008;
    public static int DRAGON_BOSS3_ATTACK_N = 40009;
    public static int DRAGON_BOSS3_ATTACK_NE = 40010;
    public static int DRAGON_BOSS3_ATTACK_NW = 40011;
    public static int DRAGON_BOSS3_ATTACK_S = 40012;
    public static int DRAGON_BOSS3_ATTACK_SE = 40013;
    public static int DRAGON_BOSS3_ATTACK_SW = 40014;
    public static int DRAGON_BOSS3_ATTACK_W = 40015;
    /**
     * The DEATH_IDLE split from boss 2 applies here too: DEATH_E is 40016, and DEATH_N to DEATH_W
     * are 40025 to 40031.
     */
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
    /**
     * Only the S direction exists for these two ids. They fall directly after IDLE_W (40047) and
     * before the last id, 40050.
     */
    public static int DRAGON_BOSS3_SLEEP_S = 40048;
    public static int DRAGON_BOSS3_WAKEUP_S = 40049;
}
