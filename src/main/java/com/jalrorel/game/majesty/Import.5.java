package com.jalrorel.game.majesty;

/**
 * Every field here is a public static int or boolean without final, so any class can reassign it
 * at run time and every reader sees the change. Because they are not constant variables, Java does
 * not allow them as switch case labels. Values mix decimal and hex, so search for both spellings
 * before reusing a number.
 */
public class Import
{
    /**
     * Java sets this to false by default, and nothing in this class assigns it.
     */
    public static boolean OGL;

    /**
     * 44033 is 0xAC01 and 41997 is 0xA40D, written in decimal. A hex search will not find them.
     * MISSIONS sits just below NORTHERN_EXPANSION_PORTAL = 0xA410.
     */
    public static int NEW_YEAR_LOGO  = 44033;
    public static int MISSIONS       = 41997;
    public static int MONEY                              = 0x642C;
    public static int MUSHROOM                           = 0x7C03;
    public static int MINIMAP                            = 0x0000001F;

    /**
     * Each eight-direction block is numbered in the order E, N, NE, NW, S, SE, SW, W, not in the
     * order the fields are listed. Here 0x5818 is E and 0x581F is W. The minotaur blocks run
     * ATTACK 0x5800, DEATH 0x5808, GO 0x5810, IDLE 0x5818 and PAUSE 0x5820. Code that adds a
     * direction index to a block's E value depends on this spacing.
     */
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

    /**
     * The minotaur uses the same frame number, 6, for all eight directions. Each direction still
     * has its own field, so one can differ without changing the others.
     */
    public static int MINOTAUR_FIREPOINT_FRAME_S                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_SW                =6;
    public static int MINOTAUR_FIREPOINT_FRAME_W                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_NW                =6;
    public static int MINOTAUR_FIREPOINT_FRAME_N                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_NE                =6;
    public static int MINOTAUR_FIREPOINT_FRAME_E                 =6;
    public static int MINOTAUR_FIREPOINT_FRAME_SE                =6;

    /**
     * The X and Y offsets are signed and kept per direction. An X_* and Y_* of the same suffix
     * belong together, so edit them as a pair.
     */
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

    /**
     * These are decimal. ATTACK_E = 2097 is 0x831, which directly follows MAG_BLUE_IDLE_W = 0x830.
     * IDLE_W = 2128 is 0x850, so the range 0x831 to 0x850 is fully used. The same E-to-W order
     * holds: ATTACK 2097, DEATH 2105, GO 2113, IDLE 2121.
     */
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

    /**
     * In this set, S and W share X = -24 and N and E share X = 22. Y follows the same pairing: S
     * and E are 6, W and N are -9. The ranger values below show the same X pairing.
     */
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

    /**
     * Only the ATTACK (0x1C00) and DEATH (0x1C08) blocks are declared for the ranger. They use the
     * same E-first order.
     */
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

    /**
     * The red mage numbering starts at ...21 instead of ...00: ATTACK 0x2421 to 0x2428, DEATH
     * 0x2429, GO 0x2431, IDLE 0x2439 to 0x2440. The black mage (0x0C43) and blue mage (0x0811) use
     * the same offset layout.
     */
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

    /**
     * Unlike the other units, the red mage's frame number varies by direction, from 13 to 16.
     */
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

    /**
     * These ids run 0x1833 to 0x183D in declaration order. Stage 1 has only SW and W. Stage 2
     * follows the E, N, NE, NW, S, SE, SW, W order, and TARGET comes last.
     */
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
    /**
     * The marketplace ids fill 0x43F to 0x44B without gaps. Each level owns three consecutive ids
     * in the order DESTROY, OFF, ON, for example level 2 is 0x442, 0x443, 0x444. After the levels
     * come BUILD 0x448, RUINS 0x449, UPGRADE_TO2 0x44A and UPGRADE_TO3 0x44B.
     */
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

    /**
     * Each lair set is four consecutive ids in the order DESTROY, OFF, ON, RUINS. The second lair
     * of each kind is 0x400 higher: 0x2801 to 0x2C01, and 0x8001 to 0x8401 for snow.
     */
    public static int MONSTERS_LAIR_DESTROY                             = 0x2801;
    public static int MONSTERS_LAIR_OFF                             =   0x2802;
    public static int MONSTERS_LAIR_ON                             =    0x2803;
    public static int MONSTERS_LAIR_RUINS                             = 0x2804;

    public static int MONSTERS_LAIR2_DESTROY                             = 0x2C01;
    public static int MONSTERS_LAIR2_OFF                             =   0x2C02;
    public static int MONSTERS_LAIR2_ON                             =    0x2C03;
    public static int MONSTERS_LAIR2_RUINS                             = 0x2C04;

    /**
     * The necro sets start at ...00 (0x8800, 0x8C00), while the plain and snow sets start at
     * ...01. Read each field by name rather than assuming the low digit.
     */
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

    /**
     * 0xC3F to 0xC42 directly precede MAG_BLACK_ATTACK_E = 0xC43. Moving these ids would collide
     * with that block.
     */
    public static int MAGIC_REANIMATE_TARGET_FRONT        =0x00000C3F;
    public static int MAGIC_WITHER_CAST_BACK              =0x00000C40;
    public static int MAGIC_WITHER_CAST_FRONT             =0x00000C41;
    public static int MAGIC_WITHER_TARGET_BACK            =0x00000C42;
    /**
     * BACK comes before FRONT in each pair (0x80D, 0x80E, 0x80F, 0x810). The run ends directly
     * before MAG_BLUE_ATTACK_E = 0x811.
     */
    public static int MAGIC_SHIELDOFLIGHT_CAST_FRONT      =0x0000080E;
    public static int MAGIC_SHIELDOFLIGHT_CAST_BACK       =0x0000080D;
    public static int MAGIC_SHIELDOFLIGHT_TARGET_FRONT    =0x00000810;
    public static int MAGIC_SHIELDOFLIGHT_TARGET_BACK     =0x0000080F;
    /**
     * Here too BACK, 0xB00E, is one less than FRONT, 0xB00F.
     */
    public static int MAGIC_RESURECTION_TARGET_FRONT      =0x0000B00F;
    public static int MAGIC_RESURECTION_TARGET_BACK       =0x0000B00E;

    /**
     * These four ids are consecutive, 0x4B to 0x4E.
     */
    public static int OD_BG_LEVEL=0x4B;
    public static int OD_BG_TILE=0x4C;
    public static int OD_BG_TILE_SELECT=0x4D;
    public static int OD_SCROLL=0x4E;

    /**
     * MAGIC_USER 0x6436, the two teleport ids 0x6437 and 0x6438, and the two markers 0x6439 and
     * 0x643A form one consecutive run.
     */
    public static int MARKER_BLUE                       = 0x00006439;
    public static int MARKER_RED                            = 0x0000643A;

    public static int MAGIC_TELEPORT_CAST               = 0x00006437;
    public static int MAGIC_TELEPORT_TARGET             = 0x00006438;

    public static int MAGIC_USER                            = 0x00006436;
}
