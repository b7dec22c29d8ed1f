/*
 * Declares int constants and nothing else, so nothing here runs, holds state or can fail at run
 * time. Most are large codes grouped by name prefix into runs of consecutive values, often with a
 * SHADOW_ counterpart run nearby. The rest are small numbers: three terrain codes, plus a FRAME, X
 * and Y value per direction for each named firepoint. In the eight-direction sets the values rise
 * in the suffix order E, N, NE, NW, S, SE, SW, W, whatever order the lines are declared in. A
 * class that implements the interface can use every name unqualified.
 */
package com.jalrorel.game.majesty.s1;

/**
 * As interface fields, every constant is implicitly public, static and final, whether or not the
 * modifiers are written. Each initializer is a constant expression, so Java copies the value into
 * the class files that read it, and a changed number reaches only code that is recompiled. The
 * same rule lets these names serve as switch case labels, where two equal values would not
 * compile. The large codes are all distinct as declared here, while the FRAME values repeat 4 many
 * times.
 */
public interface Import1
{
    /**
     * This run, 31744 to 31752, holds four plain entries and then five SHADOW_ entries, so the
     * pairs are not a fixed distance apart. BONES1 to SHADOW_BONES1 is 4 (31744 to 31748), but
     * SKULL to SHADOW_SKULL is 5 (31746 to 31751), because SHADOW_BONES3 has no plain partner in
     * between.
     */
    public static final int BONES1                              = 31744;
    public static final int BONES2                              = 31745;
    public static final int SKULL                               = 31746;
    public static final int MUSHROOM                            = 31747;
    public static final int SHADOW_BONES1                       = 31748;
    public static final int SHADOW_BONES2                       = 31749;
    public static final int SHADOW_BONES3                       = 31750;
    public static final int SHADOW_SKULL                        = 31751;
    public static final int SHADOW_MUSHROOM                     = 31752;

    /**
     * These are small values, 45 for grass, 46 for necro and 47 for snow, even though SNOW_ID is
     * declared before NECRO_ID. They lie far below the large codes, but 45 and 46 also occur among
     * the firepoint X offsets further down.
     */
    public static final int GRASS_ID                            = 45;
    public static final int SNOW_ID                             = 47;
    public static final int NECRO_ID                            = 46;

    /**
     * The snow lair states DESTROY, OFF, ON and RUINS take 32769 to 32772 in that order, one above
     * SHADOW_MONSTERS_LAIR1_W at 32768. ON is therefore DESTROY + 2 (32769 + 2 = 32771).
     */
    public static final int MONSTERS_LAIR_SNOW_DESTROY          = 32769;
    public static final int MONSTERS_LAIR_SNOW_OFF              = 32770;
    public static final int MONSTERS_LAIR_SNOW_ON               = 32771;
    public static final int MONSTERS_LAIR_SNOW_RUINS            = 32772;

    /**
     * The two shadow codes of the first lair sit in different runs. _W (32768) is directly below
     * the snow lair states, while _N (34820) follows the necro lair states at 34816 to 34819.
     */
    public static final int SHADOW_MONSTERS_LAIR1_W             = 32768;
    public static final int SHADOW_MONSTERS_LAIR1_N             = 34820;


    /**
     * The second snow lair repeats the first one's layout 1024 higher. DESTROY is 32769 + 1024 =
     * 33793, and OFF, ON and RUINS follow the same pattern.
     */
    public static final int MONSTERS_LAIR2_SNOW_DESTROY         = 33793;
    public static final int MONSTERS_LAIR2_SNOW_OFF             = 33794;
    public static final int MONSTERS_LAIR2_SNOW_ON              = 33795;
    public static final int MONSTERS_LAIR2_SNOW_RUINS           = 33796;

    /**
     * As with the first lair, _W (33792) is one below the second snow lair's DESTROY, and _N
     * (35844) is one past the second necro lair's RUINS.
     */
    public static final int SHADOW_MONSTERS_LAIR2_W            = 33792;
    public static final int SHADOW_MONSTERS_LAIR2_N            = 35844;

    /**
     * The necro lair uses the same four state names in the same order as the snow lair, from
     * 34816. Each state has the same offset from DESTROY in both climates; for example ON is 34816
     * + 2 = 34818.
     */
    public static final int MONSTERS_LAIR_NECRO_DESTROY         = 34816;
    public static final int MONSTERS_LAIR_NECRO_OFF             = 34817;
    public static final int MONSTERS_LAIR_NECRO_ON              = 34818;
    public static final int MONSTERS_LAIR_NECRO_RUINS           = 34819;

    /**
     * These are 1024 above the matching first necro lair states (34816 + 1024 = 35840), the same
     * shift as between the two snow lairs.
     */
    public static final int MONSTERS_LAIR2_NECRO_DESTROY        = 35840;
    public static final int MONSTERS_LAIR2_NECRO_OFF            = 35841;
    public static final int MONSTERS_LAIR2_NECRO_ON             = 35842;
    public static final int MONSTERS_LAIR2_NECRO_RUINS          = 35843;

    /**
     * The windmill has three states, DESTROY, ON and RUINS, with no OFF between them. Its single
     * shadow follows in the same run at 37891.
     */
    public static final int DWARF_WINDMILL2_DESTROY             = 37888;
    public static final int DWARF_WINDMILL2_ON                  = 37889;
    public static final int DWARF_WINDMILL2_RUINS               = 37890;
    public static final int SHADOW_DWARF_WINDMILL2              = 37891;

    /**
     * CAPTIVITY_LIGHT and CRYSTAL_CAPTIVITY share one run from 36864 to 36875: five light entries,
     * six crystal entries and then one shadow. The corner suffixes LD, LU, RD and RU come in
     * alphabetical order, after C in the light set.
     */
    public static final int CAPTIVITY_LIGHT_C                   = 36864;
    public static final int CAPTIVITY_LIGHT_LD                  = 36865;
    public static final int CAPTIVITY_LIGHT_LU                  = 36866;
    public static final int CAPTIVITY_LIGHT_RD                  = 36867;
    public static final int CAPTIVITY_LIGHT_RU                  = 36868;

    /**
     * The crystal values are ordered by name rather than by kind. 36869 is DESTROY and 36874 is
     * RUINS, with the four corner variants between them.
     */
    public static final int CRYSTAL_CAPTIVITY_DESTROY           = 36869;
    public static final int CRYSTAL_CAPTIVITY_LD                = 36870;
    public static final int CRYSTAL_CAPTIVITY_LU                = 36871;
    public static final int CRYSTAL_CAPTIVITY_RD                = 36872;
    public static final int CRYSTAL_CAPTIVITY_RU                = 36873;
    public static final int CRYSTAL_CAPTIVITY_RUINS             = 36874;

    /**
     * A single shadow code stands for the whole crystal group, unlike the dragon lair run below,
     * where each part has its own shadow.
     */
    public static final int SHADOW_CRYSTAL_CAPTIVITY           = 36875;

    /**
     * The goblin run puts all twelve state codes first, 30720 to 30731, three per structure in
     * DESTROY, ON, RUINS order, and the four shadows after them. The distance from a structure's
     * base to its shadow therefore varies: HOUSE1 goes from 30720 to 30732, which is 12, while
     * HOUSE2 goes from 30723 to 30733, which is 10.
     */
    public static final int GOBLIN_HOUSE1_DESTROY               = 30720;
    public static final int GOBLIN_HOUSE1_ON                    = 30721;
    public static final int GOBLIN_HOUSE1_RUINS                 = 30722;
    public static final int SHADOW_GOBLIN_HOUSE1                = 30732;

    /**
     * HOUSE2 continues right after HOUSE1_RUINS, so each structure's DESTROY is the previous one
     * plus 3: 30720, 30723, 30726, 30729.
     */
    public static final int GOBLIN_HOUSE2_DESTROY               = 30723;
    public static final int GOBLIN_HOUSE2_ON                    = 30724;
    public static final int GOBLIN_HOUSE2_RUINS                 = 30725;
    public static final int SHADOW_GOBLIN_HOUSE2                = 30733;

    public static final int GOBLIN_HOUSE3_DESTROY               = 30726;
    public static final int GOBLIN_HOUSE3_ON                    = 30727;
    public static final int GOBLIN_HOUSE3_RUINS                 = 30728;
    public static final int SHADOW_GOBLIN_HOUSE3                = 30734;

    /**
     * The village follows the same three-state pattern. Its RUINS at 30731 is immediately followed
     * by SHADOW_GOBLIN_HOUSE1 at 30732.
     */
    public static final int GOBLIN_VILLAGE_DESTROY              = 30729;
    public static final int GOBLIN_VILLAGE_ON                   = 30730;
    public static final int GOBLIN_VILLAGE_RUINS                = 30731;
    public static final int SHADOW_GOBLIN_VILLAGE               = 30735;

    /**
     * Ten dragon lair parts occupy 38912 to 38921 in alphabetical order of their part names.
     * Unlike the lair buildings above, this set lists parts and has no state suffixes.
     */
    public static final int DRAGON_LAIR_BLACK_KLONNA            = 38912;
    public static final int DRAGON_LAIR_BLACK_KOLISHEK          = 38913;
    public static final int DRAGON_LAIR_BLACK_OFF               = 38914;
    public static final int DRAGON_LAIR_BLACK_STATUYA1          = 38915;
    public static final int DRAGON_LAIR_BLACK_STATUYA2          = 38916;
    public static final int DRAGON_LAIR_BLACK_STATUYA3          = 38917;
    public static final int DRAGON_LAIR_BLACK_STATUYA4          = 38918;
    public static final int DRAGON_LAIR_BLACK_UGOL1             = 38919;
    public static final int DRAGON_LAIR_BLACK_UGOL2             = 38920;
    public static final int DRAGON_LAIR_BLACK_VOROTA            = 38921;

    /**
     * Every part has a shadow exactly 10 above it, in the same order: KLONNA 38912 pairs with
     * 38922, and VOROTA 38921 pairs with 38931. This fixed offset holds only within this run.
     */
    public static final int SHADOW_DRAGON_LAIR_BLACK_KLONNA       = 38922;
    public static final int SHADOW_DRAGON_LAIR_BLACK_KOLISHEK     = 38923;
    public static final int SHADOW_DRAGON_LAIR_BLACK_OFF          = 38924;
    public static final int SHADOW_DRAGON_LAIR_BLACK_STATUYA1     = 38925;
    public static final int SHADOW_DRAGON_LAIR_BLACK_STATUYA2     = 38926;
    public static final int SHADOW_DRAGON_LAIR_BLACK_STATUYA3     = 38927;
    public static final int SHADOW_DRAGON_LAIR_BLACK_STATUYA4     = 38928;
    public static final int SHADOW_DRAGON_LAIR_BLACK_UGOL1        = 38929;
    public static final int SHADOW_DRAGON_LAIR_BLACK_UGOL2        = 38930;
    public static final int SHADOW_DRAGON_LAIR_BLACK_VOROTA       = 38931;


    /**
     * Snow decor opens a run that continues through ruin parts, shadows and trees up to 28705. The
     * ten decor codes come first, so RUINS_SNOW_PART1 at 28682 falls between them and the shadow
     * decor block, although it is declared further down.
     */
    public static final int DECOR_SNOW_HOLM                     = 28672;
    public static final int DECOR_SNOW_IDOL                     = 28673;
    public static final int DECOR_SNOW_KOLISHEK3                = 28674;
    public static final int DECOR_SNOW_KOLONNA1                 = 28675;
    public static final int DECOR_SNOW_KOLONNA2                 = 28676;
    public static final int DECOR_SNOW_KOLONNA3                 = 28677;
    public static final int DECOR_SNOW_LAKE1                    = 28678;
    public static final int DECOR_SNOW_LAKE2                    = 28679;
    public static final int DECOR_SNOW_LAKE3                    = 28680;
    public static final int DECOR_SNOW_ROCK                     = 28681;

    /**
     * Shadows exist for IDOL, KOLISHEK3, the three KOLONNA entries and ROCK, at 28685 to 28690.
     * HOLM and the LAKE codes have none, so the gap between a decor code and its shadow is not
     * constant: IDOL goes from 28673 to 28685, which is 12, while ROCK goes from 28681 to 28690,
     * which is 9.
     */
    public static final int SHADOW_DECOR_SNOW_IDOL              = 28685;
    public static final int SHADOW_DECOR_SNOW_KOLISHEK3         = 28686;
    public static final int SHADOW_DECOR_SNOW_KOLONNA1          = 28687;
    public static final int SHADOW_DECOR_SNOW_KOLONNA2          = 28688;
    public static final int SHADOW_DECOR_SNOW_KOLONNA3          = 28689;
    public static final int SHADOW_DECOR_SNOW_ROCK              = 28690;

    /**
     * Necro decor follows the snow decor pattern from 29696, with twelve entries. These include
     * KLETKA, KOLONNA4 and PENEK, which the snow set lacks.
     */
    public static final int DECOR_NECRO_HOLM                    = 29696;
    public static final int DECOR_NECRO_IDOL                    = 29697;
    public static final int DECOR_NECRO_KLETKA                  = 29698;
    public static final int DECOR_NECRO_KOLONNA1                = 29699;
    public static final int DECOR_NECRO_KOLONNA2                = 29700;
    public static final int DECOR_NECRO_KOLONNA3                = 29701;
    public static final int DECOR_NECRO_KOLONNA4                = 29702;
    public static final int DECOR_NECRO_LAKE1                   = 29703;
    public static final int DECOR_NECRO_LAKE2                   = 29704;
    public static final int DECOR_NECRO_LAKE3                   = 29705;
    public static final int DECOR_NECRO_PENEK                   = 29706;
    public static final int DECOR_NECRO_ROCK                    = 29707;

    /**
     * These shadows start at 29720, after the ruin and quest blocks. They cover IDOL, KLETKA, the
     * four KOLONNA entries, PENEK and ROCK, plus ZHUK and ZHUK_LEFT, which have no plain code
     * declared here.
     */
    public static final int SHADOW_DECOR_NECRO_IDOL             = 29720;
    public static final int SHADOW_DECOR_NECRO_KLETKA           = 29721;
    public static final int SHADOW_DECOR_NECRO_KOLONNA1         = 29722;
    public static final int SHADOW_DECOR_NECRO_KOLONNA2         = 29723;
    public static final int SHADOW_DECOR_NECRO_KOLONNA3         = 29724;
    public static final int SHADOW_DECOR_NECRO_KOLONNA4         = 29725;
    public static final int SHADOW_DECOR_NECRO_PENEK            = 29726;
    public static final int SHADOW_DECOR_NECRO_ROCK             = 29727;
    public static final int SHADOW_DECOR_NECRO_ZHUK             = 29728;
    public static final int SHADOW_DECOR_NECRO_ZHUK_LEFT        = 29729;

    /**
     * These values sit between snow decor ROCK (28681) and SHADOW_DECOR_SNOW_IDOL (28685),
     * although they are declared after the necro decor.
     */
    public static final int RUINS_SNOW_PART1                    = 28682;
    public static final int RUINS_SNOW_PART2                    = 28683;
    public static final int RUINS_SNOW_PART3                    = 28684;

    /**
     * These shadows say WINTER where the parts they match say SNOW. Each is 9 above its part
     * (28682 + 9 = 28691).
     */
    public static final int SHADOW_RUINS_WINTER_PART1           = 28691;
    public static final int SHADOW_RUINS_WINTER_PART2           = 28692;
    public static final int SHADOW_RUINS_WINTER_PART3           = 28693;

    /**
     * The five necro ruin parts, 29708 to 29712, follow straight after DECOR_NECRO_ROCK at 29707.
     */
    public static final int RUINS_NECRO_PART1                   = 29708;
    public static final int RUINS_NECRO_PART2                   = 29709;
    public static final int RUINS_NECRO_PART3                   = 29710;
    public static final int RUINS_NECRO_PART4                   = 29711;
    public static final int RUINS_NECRO_PART5                   = 29712;

    /**
     * Each necro ruin shadow is 22 above its part (29708 + 22 = 29730). The same offset holds for
     * all five.
     */
    public static final int SHADOW_RUINS_NECRO_PART1            = 29730;
    public static final int SHADOW_RUINS_NECRO_PART2            = 29731;
    public static final int SHADOW_RUINS_NECRO_PART3            = 29732;
    public static final int SHADOW_RUINS_NECRO_PART4            = 29733;
    public static final int SHADOW_RUINS_NECRO_PART5            = 29734;

    /**
     * The quest ruins take 29713 to 29719, continuing the necro run rather than starting a new
     * one.
     */
    public static final int RUINS_QUEST_1                       = 29713;
    public static final int RUINS_QUEST_2                       = 29714;
    public static final int RUINS_QUEST_3                       = 29715;
    public static final int RUINS_QUEST_4                       = 29716;
    public static final int RUINS_QUEST_5                       = 29717;
    public static final int RUINS_QUEST_6                       = 29718;
    public static final int RUINS_QUEST_7                       = 29719;

    /**
     * Quest shadows are also 22 above their parts: 29713 + 22 = 29735, and 29719 + 22 = 29741.
     */
    public static final int SHADOW_RUINS_QUEST_1               = 29735;
    public static final int SHADOW_RUINS_QUEST_2               = 29736;
    public static final int SHADOW_RUINS_QUEST_3               = 29737;
    public static final int SHADOW_RUINS_QUEST_4               = 29738;
    public static final int SHADOW_RUINS_QUEST_5               = 29739;
    public static final int SHADOW_RUINS_QUEST_6               = 29740;
    public static final int SHADOW_RUINS_QUEST_7               = 29741;

    /**
     * Each snow tree has three consecutive codes, plain, BURN and BURN2, with no DIE code.
     * TREE_SNOW2 therefore starts 3 after TREE_SNOW1 (28697 + 3 = 28700).
     */
    public static final int TREE_SNOW1                         = 28697;
    public static final int TREE_SNOW1_BURN                    = 28698;
    public static final int TREE_SNOW1_BURN2                   = 28699;

    public static final int TREE_SNOW2                         = 28700;
    public static final int TREE_SNOW2_BURN                    = 28701;
    public static final int TREE_SNOW2_BURN2                   = 28702;

    public static final int TREE_SNOW3                         = 28703;
    public static final int TREE_SNOW3_BURN                    = 28704;
    public static final int TREE_SNOW3_BURN2                   = 28705;

    /**
     * The tree shadows have lower values, 28694 to 28696, than TREE_SNOW1 at 28697, even though
     * they are declared after all nine tree codes. There is one shadow per tree number and none
     * per BURN stage.
     */
    public static final int SHADOW_TREE_SNOW1                  = 28694;
    public static final int SHADOW_TREE_SNOW2                  = 28695;
    public static final int SHADOW_TREE_SNOW3                  = 28696;

    /**
     * Four necro trees with the same three-code pattern fill 29746 to 29757, which ends the necro
     * run.
     */
    public static final int TREE_NECRO1                        = 29746;
    public static final int TREE_NECRO1_BURN                   = 29747;
    public static final int TREE_NECRO1_BURN2                  = 29748;

    public static final int TREE_NECRO2                        = 29749;
    public static final int TREE_NECRO2_BURN                   = 29750;
    public static final int TREE_NECRO2_BURN2                  = 29751;

    public static final int TREE_NECRO3                        = 29752;
    public static final int TREE_NECRO3_BURN                   = 29753;
    public static final int TREE_NECRO3_BURN2                  = 29754;

    public static final int TREE_NECRO4                        = 29755;
    public static final int TREE_NECRO4_BURN                   = 29756;
    public static final int TREE_NECRO4_BURN2                  = 29757;

    /**
     * As with the snow trees, these shadows (29742 to 29745) are numbered below the trees they are
     * named after, one per tree number.
     */
    public static final int SHADOW_TREE_NECRO1                 = 29742;
    public static final int SHADOW_TREE_NECRO2                 = 29743;
    public static final int SHADOW_TREE_NECRO3                 = 29744;
    public static final int SHADOW_TREE_NECRO4                 = 29745;

    /**
     * Green trees add a DIE stage, giving four codes per tree where it is present. For example,
     * TREE_GREEN1 is 27693 and TREE_GREEN1_DIE is 27696.
     */
    public static final int TREE_GREEN1                        = 27693;
    public static final int TREE_GREEN1_BURN                   = 27694;
    public static final int TREE_GREEN1_BURN2                  = 27695;
    public static final int TREE_GREEN1_DIE                    = 27696;

    /**
     * TREE_GREEN2 has three codes, 27697 to 27699, and TREE_GREEN3 follows at 27700. The run stays
     * contiguous even though the sets differ in length, so there is no free value between the two
     * trees.
     */
    public static final int TREE_GREEN2                        = 27697;
    public static final int TREE_GREEN2_BURN                   = 27698;
    public static final int TREE_GREEN2_BURN2                  = 27699;
// dieing sprite missed
    public static final int TREE_GREEN3                        = 27700;
    public static final int TREE_GREEN3_BURN                   = 27701;
    public static final int TREE_GREEN3_BURN2                  = 27702;
    public static final int TREE_GREEN3_DIE                    = 27703;

    /**
     * TREE_GREEN4 and TREE_GREEN5 return to four codes each, and the run ends at 27711.
     */
    public static final int TREE_GREEN4                        = 27704;
    public static final int TREE_GREEN4_BURN                   = 27705;
    public static final int TREE_GREEN4_BURN2                  = 27706;
    public static final int TREE_GREEN4_DIE                    = 27707;

    public static final int TREE_GREEN5                        = 27708;
    public static final int TREE_GREEN5_BURN                   = 27709;
    public static final int TREE_GREEN5_BURN2                  = 27710;
    public static final int TREE_GREEN5_DIE                    = 27711;


    /**
     * The green tree shadows sit at 27688 to 27692, just below TREE_GREEN1, matching the snow and
     * necro layouts where shadows come before the trees.
     */
    public static final int SHADOW_TREE_GREEN1                  = 27688;
    public static final int SHADOW_TREE_GREEN2                  = 27689;
    public static final int SHADOW_TREE_GREEN3                  = 27690;
    public static final int SHADOW_TREE_GREEN4                  = 27691;
    public static final int SHADOW_TREE_GREEN5                  = 27692;

    /**
     * The green run begins at 27679 with shadow codes only. No plain GRASS_WALL or grass ruin
     * codes are declared here, and these values lie below every other green code.
     */
    public static final int SHADOW_DECOR_GRASS_WALL1            = 27679;
    public static final int SHADOW_DECOR_GRASS_WALL2            = 27680;
    public static final int SHADOW_DECOR_GRASS_WALL3            = 27681;
    public static final int SHADOW_DECOR_GRASS_WALL4            = 27682;

    /**
     * There are five grass ruin shadows at 27683 to 27687, the same count as the necro ruin
     * shadows.
     */
    public static final int SHADOW_RUINS_GRASS_PART1            = 27683;
    public static final int SHADOW_RUINS_GRASS_PART2            = 27684;
    public static final int SHADOW_RUINS_GRASS_PART3            = 27685;
    public static final int SHADOW_RUINS_GRASS_PART4            = 27686;
    public static final int SHADOW_RUINS_GRASS_PART5            = 27687;

    /**
     * This constant is declared before all the boss sets, but its value 40050 comes right after
     * the last third-boss code, DRAGON_BOSS3_WAKEUP_S at 40049.
     */
    public static final int DRAGON_BOSS_PLEVOK                  = 40050;

    /**
     * Each boss direction set is eight consecutive values in the suffix order E, N, NE, NW, S, SE,
     * SW, W. The declaration order N, NE, E and so on does not match the numbers: E is lowest at
     * 39936 and W highest at 39943. A direction index added to the E value would have to use that
     * same suffix order.
     */
    public static final int DRAGON_BOSS1_ATTACK_N   = 39937;
    public static final int DRAGON_BOSS1_ATTACK_NE = 39938;
    public static final int DRAGON_BOSS1_ATTACK_E   = 39936;
    public static final int DRAGON_BOSS1_ATTACK_SE = 39941;
    public static final int DRAGON_BOSS1_ATTACK_S   = 39940;
    public static final int DRAGON_BOSS1_ATTACK_SW = 39942;
    public static final int DRAGON_BOSS1_ATTACK_W   = 39943;
    public static final int DRAGON_BOSS1_ATTACK_NW = 39939;
    /**
     * The first boss's states go ATTACK, DEATH, GO, IDLE, eight values apart: ATTACK_E 39936,
     * DEATH_E 39944, GO_E 39952, IDLE_E 39960.
     */
    public static final int DRAGON_BOSS1_DEATH_N   = 39945;
    public static final int DRAGON_BOSS1_DEATH_NE = 39946;
    public static final int DRAGON_BOSS1_DEATH_E   = 39944;
    public static final int DRAGON_BOSS1_DEATH_SE = 39949;
    public static final int DRAGON_BOSS1_DEATH_S   = 39948;
    public static final int DRAGON_BOSS1_DEATH_SW = 39950;
    public static final int DRAGON_BOSS1_DEATH_W   = 39951;
    public static final int DRAGON_BOSS1_DEATH_NW = 39947;
    public static final int DRAGON_BOSS1_GO_N       = 39953;
    public static final int DRAGON_BOSS1_GO_NE     = 39954;
    public static final int DRAGON_BOSS1_GO_E       = 39952;
    public static final int DRAGON_BOSS1_GO_SE     = 39957;
    public static final int DRAGON_BOSS1_GO_S       = 39956;
    public static final int DRAGON_BOSS1_GO_SW     = 39958;
    public static final int DRAGON_BOSS1_GO_W       = 39959;
    public static final int DRAGON_BOSS1_GO_NW     = 39955;
    public static final int DRAGON_BOSS1_IDLE_N   = 39961;
    public static final int DRAGON_BOSS1_IDLE_NE = 39962;
    public static final int DRAGON_BOSS1_IDLE_E   = 39960;
    public static final int DRAGON_BOSS1_IDLE_SE = 39965;
    public static final int DRAGON_BOSS1_IDLE_S   = 39964;
    public static final int DRAGON_BOSS1_IDLE_SW = 39966;
    public static final int DRAGON_BOSS1_IDLE_W   = 39967;
    public static final int DRAGON_BOSS1_IDLE_NW = 39963;

    /**
     * The second boss starts at 39968, right after the first boss's IDLE_W at 39967, and uses the
     * same direction order.
     */
    public static final int DRAGON_BOSS2_ATTACK_N   = 39969;
    public static final int DRAGON_BOSS2_ATTACK_NE = 39970;
    public static final int DRAGON_BOSS2_ATTACK_E   = 39968;
    public static final int DRAGON_BOSS2_ATTACK_SE = 39973;
    public static final int DRAGON_BOSS2_ATTACK_S   = 39972;
    public static final int DRAGON_BOSS2_ATTACK_SW = 39974;
    public static final int DRAGON_BOSS2_ATTACK_W   = 39975;
    public static final int DRAGON_BOSS2_ATTACK_NW = 39971;
    /**
     * DEATH_IDLE breaks the eight-per-state spacing. DEATH_E is 39976, the DEATH_IDLE set takes
     * 39977 to 39984, and the remaining DEATH directions resume at 39985. This matches name order,
     * because DEATH_E sorts before DEATH_IDLE_E and DEATH_IDLE_W sorts before DEATH_N, so DEATH_N
     * is 39985 rather than 39977.
     */
    public static final int DRAGON_BOSS2_DEATH_IDLE_N   = 39978;
    public static final int DRAGON_BOSS2_DEATH_IDLE_NE = 39979;
    public static final int DRAGON_BOSS2_DEATH_IDLE_E   = 39977;
    public static final int DRAGON_BOSS2_DEATH_IDLE_SE = 39982;
    public static final int DRAGON_BOSS2_DEATH_IDLE_S   = 39981;
    public static final int DRAGON_BOSS2_DEATH_IDLE_SW = 39983;
    public static final int DRAGON_BOSS2_DEATH_IDLE_W   = 39984;
    public static final int DRAGON_BOSS2_DEATH_IDLE_NW = 39980;
    public static final int DRAGON_BOSS2_DEATH_N   = 39985;
    public static final int DRAGON_BOSS2_DEATH_NE = 39986;
    public static final int DRAGON_BOSS2_DEATH_E   = 39976;
    public static final int DRAGON_BOSS2_DEATH_SE = 39989;
    public static final int DRAGON_BOSS2_DEATH_S   = 39988;
    public static final int DRAGON_BOSS2_DEATH_SW = 39990;
    public static final int DRAGON_BOSS2_DEATH_W   = 39991;
    public static final int DRAGON_BOSS2_DEATH_NW = 39987;
    /**
     * GO and IDLE return to plain runs of eight from 39992 and 40000. GO_E minus ATTACK_E is
     * therefore 24 here, against 16 for the first boss.
     */
    public static final int DRAGON_BOSS2_GO_N       = 39993;
    public static final int DRAGON_BOSS2_GO_NE     = 39994;
    public static final int DRAGON_BOSS2_GO_E       = 39992;
    public static final int DRAGON_BOSS2_GO_SE     = 39997;
    public static final int DRAGON_BOSS2_GO_S       = 39996;
    public static final int DRAGON_BOSS2_GO_SW     = 39998;
    public static final int DRAGON_BOSS2_GO_W       = 39999;
    public static final int DRAGON_BOSS2_GO_NW     = 39995;
    public static final int DRAGON_BOSS2_IDLE_N   = 40001;
    public static final int DRAGON_BOSS2_IDLE_NE = 40002;
    public static final int DRAGON_BOSS2_IDLE_E   = 40000;
    public static final int DRAGON_BOSS2_IDLE_SE = 40005;
    public static final int DRAGON_BOSS2_IDLE_S   = 40004;
    public static final int DRAGON_BOSS2_IDLE_SW = 40006;
    public static final int DRAGON_BOSS2_IDLE_W   = 40007;
    public static final int DRAGON_BOSS2_IDLE_NW = 40003;


    /**
     * The third boss repeats the second boss's layout from 40008, including the split DEATH set:
     * DEATH_E 40016, DEATH_IDLE 40017 to 40024, and DEATH_N onward from 40025.
     */
    public static final int DRAGON_BOSS3_ATTACK_N   = 40009;
    public static final int DRAGON_BOSS3_ATTACK_NE = 40010;
    public static final int DRAGON_BOSS3_ATTACK_E   = 40008;
    public static final int DRAGON_BOSS3_ATTACK_SE = 40013;
    public static final int DRAGON_BOSS3_ATTACK_S   = 40012;
    public static final int DRAGON_BOSS3_ATTACK_SW = 40014;
    public static final int DRAGON_BOSS3_ATTACK_W   = 40015;
    public static final int DRAGON_BOSS3_ATTACK_NW = 40011;
    public static final int DRAGON_BOSS3_DEATH_IDLE_N   = 40018;
    public static final int DRAGON_BOSS3_DEATH_IDLE_NE = 40019;
    public static final int DRAGON_BOSS3_DEATH_IDLE_E   = 40017;
    public static final int DRAGON_BOSS3_DEATH_IDLE_SE = 40022;
    public static final int DRAGON_BOSS3_DEATH_IDLE_S   = 40021;
    public static final int DRAGON_BOSS3_DEATH_IDLE_SW = 40023;
    public static final int DRAGON_BOSS3_DEATH_IDLE_W   = 40024;
    public static final int DRAGON_BOSS3_DEATH_IDLE_NW = 40020;
    public static final int DRAGON_BOSS3_DEATH_N   = 40025;
    public static final int DRAGON_BOSS3_DEATH_NE = 40026;
    public static final int DRAGON_BOSS3_DEATH_E   = 40016;
    public static final int DRAGON_BOSS3_DEATH_SE = 40029;
    public static final int DRAGON_BOSS3_DEATH_S   = 40028;
    public static final int DRAGON_BOSS3_DEATH_SW = 40030;
    public static final int DRAGON_BOSS3_DEATH_W   = 40031;
    public static final int DRAGON_BOSS3_DEATH_NW = 40027;
    /**
     * GO starts at 40032 and IDLE at 40040, the same offsets from ATTACK_E as for the second boss
     * (40008 + 24 = 40032).
     */
    public static final int DRAGON_BOSS3_GO_N       = 40033;
    public static final int DRAGON_BOSS3_GO_NE     = 40034;
    public static final int DRAGON_BOSS3_GO_E       = 40032;
    public static final int DRAGON_BOSS3_GO_SE     = 40037;
    public static final int DRAGON_BOSS3_GO_S       = 40036;
    public static final int DRAGON_BOSS3_GO_SW     = 40038;
    public static final int DRAGON_BOSS3_GO_W       = 40039;
    public static final int DRAGON_BOSS3_GO_NW     = 40035;
    public static final int DRAGON_BOSS3_IDLE_N   = 40041;
    public static final int DRAGON_BOSS3_IDLE_NE = 40042;
    public static final int DRAGON_BOSS3_IDLE_E   = 40040;
    public static final int DRAGON_BOSS3_IDLE_SE = 40045;
    public static final int DRAGON_BOSS3_IDLE_S   = 40044;
    public static final int DRAGON_BOSS3_IDLE_SW = 40046;
    public static final int DRAGON_BOSS3_IDLE_W   = 40047;
    public static final int DRAGON_BOSS3_IDLE_NW = 40043;
    /**
     * SLEEP and WAKEUP exist only for the S direction and only for this boss. They take 40048 and
     * 40049, after the IDLE set.
     */
    public static final int DRAGON_BOSS3_SLEEP_S = 40048;
    public static final int DRAGON_BOSS3_WAKEUP_S = 40049;


    /////////////////////////////////////////////////
    //////////============================////////
    ////////// BOSS  DRAGON_1 FIREPOINT  ///////////
    //////////============================////////
    /////////////////////////////////////////////////


    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_E            = 4;
    /**
     * The firepoint values are not codes like the others. Each named firepoint has a FRAME, an X
     * and a Y for each direction, matched by suffix, and every FRAME in the file is 4. Only
     * FIREPOINT2 is declared for the first boss, covering all eight directions.
     */
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_N            = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NE           = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NW           = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_S            = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SE           = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SW           = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_W            = 4;

    /**
     * X for this firepoint ranges from -84 (SW) to 82 (NE). E and W are equal in size and opposite
     * in sign, 52 and -52.
     */
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_E                = 52;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_N                = 49;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NE               = 82;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NW               = -4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_S                = -55;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SE               = -4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SW               = -84;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_W                = -52;

    /**
     * All eight Y values here are negative, from -131 (NW) to -22 (E and SE). Pair them with X by
     * suffix; for example, NE gives (82, -57).
     */
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_E                = -22;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_N                = -112;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NE               = -57;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NW               = -131;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_S                = -24;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SE               = -22;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SW               = -58;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_W                = -112;

    /////////////////////////////////////////////////
    //////////============================////////
    ////////// BOSS  DRAGON_2 FIREPOINT  ///////////
    //////////============================////////
    /////////////////////////////////////////////////

    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_NW           = 4;
    /**
     * The second boss's FIREPOINT1 covers only NW, S, SW and W, and its FIREPOINT3 covers only E,
     * N, NE and SE. Together they name each of the eight directions exactly once, while FIREPOINT2
     * covers all eight.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_S            = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_SW           = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_W            = 4;

    /**
     * For NW, FIREPOINT1 has X 52 while FIREPOINT2 has -2, so the two points for that direction
     * are 54 apart horizontally.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_NW               = 52;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_S                = -75;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_SW               = -85;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_W                = -18;

    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_NW               = -101;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_S                = -50;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_SW               = -76;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_W                = -116;

    /////////////////////////////////////////////////
    //////////============================////////
    ////////// BOSS  DRAGON_2 FIREPOINT  ///////////
    //////////============================////////
    /////////////////////////////////////////////////

    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_E            = 4;
    /**
     * This FIREPOINT2 covers all eight directions and stays within a few units of the first boss's
     * FIREPOINT2: E is (51, -27) here against (52, -22) there.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_N            = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NE           = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NW           = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_S            = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SE           = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SW           = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_W            = 4;

    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_E                = 51;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_N                = 50;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NE               = 61;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NW               = -2;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_S                = -58;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SE               = -4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SW               = -85;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_W                = -55;

    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_E                = -27;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_N                = -110;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NE               = -55;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NW               = -129;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_S                = -25;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SE               = -22;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SW               = -57;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_W                = -114;

    /////////////////////////////////////////////////
    //////////============================////////
    ////////// BOSS  DRAGON_2 FIREPOINT  ///////////
    //////////============================////////
    /////////////////////////////////////////////////

    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_E            = 4;
    /**
     * FIREPOINT3 is given only for E, N, NE and SE, exactly the directions that FIREPOINT1 of this
     * boss does not cover.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_N            = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_NE           = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_SE           = 4;

    /**
     * Its X values are all positive, from 17 to 74, and its Y values below are all negative, from
     * -113 to -28.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_E                = 72;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_N                = 17;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_NE               = 74;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_SE               = 45;

    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_E                = -49;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_N                = -113;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_NE               = -71;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_SE               = -28;

    /////////////////////////////////////////////////
    //////////============================////////
    ////////// BOSS  DRAGON_3 FIREPOINT  ///////////
    //////////============================////////
    /////////////////////////////////////////////////

    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_E            = 4;
    /**
     * The third boss has three firepoints, each covering all eight directions. That is 24 values
     * per firepoint across FRAME, X and Y, and 72 in total.
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_N            = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NE           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NW           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_S            = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SE           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SW           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_W            = 4;

    /**
     * FIREPOINT1 X ranges from -97 (SW) to 63 (N).
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_E                = 22;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_N                = 63;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NE               = 50;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NW               = 51;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_S                = -85;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SE               = -55;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SW               = -97;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_W                = -28;

    /**
     * Its Y values run from -121 (W) to -19 (E).
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_E                = -19;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_N                = -93;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NE               = -48;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NW               = -104;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_S                = -38;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SE               = -24;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SW               = -73;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_W                = -121;

    /////////////////////////////////////////////////
    //////////============================////////
    ////////// BOSS  DRAGON_3 FIREPOINT  ///////////
    //////////============================////////
    /////////////////////////////////////////////////


    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_E            = 4;
    /**
     * This FIREPOINT2 stays close to the same point of the other two bosses. For N, the three
     * bosses have X values 49, 50 and 44.
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_N            = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NE           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NW           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_S            = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SE           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SW           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_W            = 4;

    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_E                = 51;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_N                = 44;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NE               = 80;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NW               = -1;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_S                = -55;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SE               = -3;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SW               = -85;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_W                = -52;

    /**
     * Y for NW is -129 here, the same as for the second boss, and -131 for the first.
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_E                = -27;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_N                = -115;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NE               = -61;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NW               = -129;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_S                = -26;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SE               = -21;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SW               = -58;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_W                = -114;

    /////////////////////////////////////////////////
    //////////============================////////
    ////////// BOSS  DRAGON_3 FIREPOINT  ///////////
    //////////============================////////
    /////////////////////////////////////////////////

    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_E            = 4;
    /**
     * Unlike the second boss, the third boss has FIREPOINT3 values for all eight directions.
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_N            = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NE           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NW           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_S            = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SE           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SW           = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_W            = 4;

    /**
     * NW and SW share the same X, -58, and differ only in Y (-106 against -43).
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_E                = 69;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_N                = 10;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NE               = 89;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NW               = -58;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_S                = -21;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SE               = 46;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SW               = -58;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_W                = -71;

    /**
     * Y is negative for every direction, from -115 (N) to -14 (S).
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_E                = -49;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_N                = -115;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NE               = -77;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NW               = -106;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_S                = -14;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SE               = -24;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SW               = -43;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_W                = -96;


    /**
     * A run starts here at 40960 and continues without a gap to 41050 at MAGIC_POISON_TARGET,
     * through the arrow, blood, building, fire, golem and MAGIC sets. Arrows use the same E-first
     * direction order as the dragon sets: ARROW_E is 40960 and ARROW_W is 40967.
     */
    public static final int ARROW_E                             = 40960;
    public static final int ARROW_N                             = 40961;
    public static final int ARROW_NE                            = 40962;
    public static final int ARROW_NW                            = 40963;
    public static final int ARROW_S                             = 40964;
    public static final int ARROW_SE                            = 40965;
    public static final int ARROW_SW                            = 40966;
    public static final int ARROW_W                             = 40967;

    /**
     * The four plain blood codes, 40968 to 40971, come before the GREEN codes at 40972 to 40975.
     * The single SKELET code follows at 40976.
     */
    public static final int BLOOD_POOL_BIG                      = 40968;
    public static final int BLOOD_POOL_SMALL                    = 40969;
    public static final int BLOOD_SPRAY1                        = 40970;
    public static final int BLOOD_SPRAY2                        = 40971;
    public static final int BLOOD_GREEN_POOL_BIG                = 40972;
    public static final int BLOOD_GREEN_POOL_SMALL              = 40973;
    public static final int BLOOD_GREEN_SPRAY1                  = 40974;
    public static final int BLOOD_GREEN_SPRAY2                  = 40975;
    public static final int BLOOD_SKELET_SPRAY1                 = 40976;

    /**
     * The building codes take 40977 to 40981: the crash sizes BIG, MED and SMALL first, then the
     * two smoke codes.
     */
    public static final int BUILD_CRASH_BIG                     = 40977;
    public static final int BUILD_CRASH_MED                     = 40978;
    public static final int BUILD_CRASH_SMALL                   = 40979;
    public static final int BUILDING_SMOKE                      = 40980;
    public static final int BUILDING_SMOKE_SMALL                = 40981;

    /**
     * Fire comes in three sizes with three variants each (plain, LEFT, RIGHT), so each size starts
     * 3 after the previous one: BIG 40982, MID 40985, SMALL 40988.
     */
    public static final int FIRE_BIG                            = 40982;
    public static final int FIRE_BIG_LEFT                       = 40983;
    public static final int FIRE_BIG_RIGHT                      = 40984;
    public static final int FIRE_MID                            = 40985;
    public static final int FIRE_MID_LEFT                       = 40986;
    public static final int FIRE_MID_RIGHT                      = 40987;
    public static final int FIRE_SMALL                          = 40988;
    public static final int FIRE_SMALL_LEFT                     = 40989;
    public static final int FIRE_SMALL_RIGHT                    = 40990;

    /**
     * This code is declared apart from the other blood codes, but its value comes straight after
     * FIRE_SMALL_RIGHT at 40990.
     */
    public static final int GOLEM_BLOOD_SPRAY1                  = 40991;

    /**
     * The camouflage set holds 18 codes: two CAST codes, then eight GO and eight IDLE directions.
     * Because CAST comes first, GO_E is CAST_BACK + 2 (40992 + 2 = 40994) and IDLE_E is CAST_BACK
     * + 10 (41002).
     */
    public static final int MAGIC_CAMOUFLAGE_CAST_BACK          = 40992;
    public static final int MAGIC_CAMOUFLAGE_CAST_FRONT         = 40993;
    public static final int MAGIC_CAMOUFLAGE_GO_E               = 40994;
    public static final int MAGIC_CAMOUFLAGE_GO_N               = 40995;
    public static final int MAGIC_CAMOUFLAGE_GO_NE              = 40996;
    public static final int MAGIC_CAMOUFLAGE_GO_NW              = 40997;
    public static final int MAGIC_CAMOUFLAGE_GO_S               = 40998;
    public static final int MAGIC_CAMOUFLAGE_GO_SE              = 40999;
    public static final int MAGIC_CAMOUFLAGE_GO_SW              = 41000;
    public static final int MAGIC_CAMOUFLAGE_GO_W               = 41001;
    public static final int MAGIC_CAMOUFLAGE_IDLE_E             = 41002;
    public static final int MAGIC_CAMOUFLAGE_IDLE_N             = 41003;
    public static final int MAGIC_CAMOUFLAGE_IDLE_NE            = 41004;
    public static final int MAGIC_CAMOUFLAGE_IDLE_NW            = 41005;
    public static final int MAGIC_CAMOUFLAGE_IDLE_S             = 41006;
    public static final int MAGIC_CAMOUFLAGE_IDLE_SE            = 41007;
    public static final int MAGIC_CAMOUFLAGE_IDLE_SW            = 41008;
    public static final int MAGIC_CAMOUFLAGE_IDLE_W             = 41009;

    /**
     * Energy blast has 11 codes: two CAST codes, eight GO directions, then TARGET_FRONT at 41020.
     * It has no IDLE set.
     */
    public static final int MAGIC_ENERGY_BLAST_CAST_BACK        = 41010;
    public static final int MAGIC_ENERGY_BLAST_CAST_FRONT       = 41011;
    public static final int MAGIC_ENERGY_BLAST_GO_E             = 41012;
    public static final int MAGIC_ENERGY_BLAST_GO_N             = 41013;
    public static final int MAGIC_ENERGY_BLAST_GO_NE            = 41014;
    public static final int MAGIC_ENERGY_BLAST_GO_NW            = 41015;
    public static final int MAGIC_ENERGY_BLAST_GO_S             = 41016;
    public static final int MAGIC_ENERGY_BLAST_GO_SE            = 41017;
    public static final int MAGIC_ENERGY_BLAST_GO_SW            = 41018;
    public static final int MAGIC_ENERGY_BLAST_GO_W             = 41019;
    public static final int MAGIC_ENERGY_BLAST_TARGET_FRONT     = 41020;

    /**
     * Fireblast has the same 11-code layout as energy blast and ends with MAGIC_FIREBLAST_TARGET
     * at 41031, whose name has no FRONT suffix.
     */
    public static final int MAGIC_FIREBLAST_CAST_BACK           = 41021;
    public static final int MAGIC_FIREBLAST_CAST_FRONT          = 41022;
    public static final int MAGIC_FIREBLAST_GO_E                = 41023;
    public static final int MAGIC_FIREBLAST_GO_N                = 41024;
    public static final int MAGIC_FIREBLAST_GO_NE               = 41025;
    public static final int MAGIC_FIREBLAST_GO_NW               = 41026;
    public static final int MAGIC_FIREBLAST_GO_S                = 41027;
    public static final int MAGIC_FIREBLAST_GO_SE               = 41028;
    public static final int MAGIC_FIREBLAST_GO_SW               = 41029;
    public static final int MAGIC_FIREBLAST_GO_W                = 41030;
    public static final int MAGIC_FIREBLAST_TARGET              = 41031;

    /**
     * Invisible has one CAST code, then two eight-direction FOOT sets. FOOT_1_E is 41033, and
     * FOOT_2_E is eight higher at 41041.
     */
    public static final int MAGIC_INVISIBLE_CAST                = 41032;
    public static final int MAGIC_INVISIBLE_FOOT_1_E            = 41033;
    public static final int MAGIC_INVISIBLE_FOOT_1_N            = 41034;
    public static final int MAGIC_INVISIBLE_FOOT_1_NE           = 41035;
    public static final int MAGIC_INVISIBLE_FOOT_1_NW           = 41036;
    public static final int MAGIC_INVISIBLE_FOOT_1_S            = 41037;
    public static final int MAGIC_INVISIBLE_FOOT_1_SE           = 41038;
    public static final int MAGIC_INVISIBLE_FOOT_1_SW           = 41039;
    public static final int MAGIC_INVISIBLE_FOOT_1_W            = 41040;
    public static final int MAGIC_INVISIBLE_FOOT_2_E            = 41041;
    public static final int MAGIC_INVISIBLE_FOOT_2_N            = 41042;
    public static final int MAGIC_INVISIBLE_FOOT_2_NE           = 41043;
    public static final int MAGIC_INVISIBLE_FOOT_2_NW           = 41044;
    public static final int MAGIC_INVISIBLE_FOOT_2_S            = 41045;
    public static final int MAGIC_INVISIBLE_FOOT_2_SE           = 41046;
    public static final int MAGIC_INVISIBLE_FOOT_2_SW           = 41047;
    public static final int MAGIC_INVISIBLE_FOOT_2_W            = 41048;

    /**
     * Poison has only CAST and TARGET, 41049 and 41050, which end the run.
     */
    public static final int MAGIC_POISON_CAST                   = 41049;
    public static final int MAGIC_POISON_TARGET                 = 41050;


    /**
     * The healing codes belong to a run starting at 45056. The FRONT codes are declared here and
     * the BACK codes near the tax collector block, and their values alternate: CAST_BACK 45056,
     * CAST_FRONT 45057, TARGET_BACK 45058, TARGET_FRONT 45059.
     */
    public static final int MAGIC_HEALING_CAST_FRONT         = 45057;
    public static final int MAGIC_HEALING_TARGET_FRONT       = 45059;


    /**
     * The warrior defender codes come after the tax collector codes in value, with attacks
     * starting at 45084, even though they are declared first. The directions again run E, N, NE,
     * NW, S, SE, SW, W.
     */
    public static final int WARRIOR_DEFENDER_ATTACK_E                 = 45084;
    public static final int WARRIOR_DEFENDER_ATTACK_N                 = 45085;
    public static final int WARRIOR_DEFENDER_ATTACK_NE                = 45086;
    public static final int WARRIOR_DEFENDER_ATTACK_NW                = 45087;
    public static final int WARRIOR_DEFENDER_ATTACK_S                 = 45088;
    public static final int WARRIOR_DEFENDER_ATTACK_SE                = 45089;
    public static final int WARRIOR_DEFENDER_ATTACK_SW                = 45090;
    public static final int WARRIOR_DEFENDER_ATTACK_W                 = 45091;

    /**
     * The warrior firepoint is declared in the order E, N, S, W, NE, NW, SE, SW, unlike the dragon
     * firepoints. Each name still pairs with the X and Y that have the same suffix, and FRAME is 4
     * for all eight.
     */
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_E            = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_N            = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_S            = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_W            = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_NE           = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_NW           = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_SE           = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_SW           = 4;

    /**
     * X for E and W is 31 and -31, equal in size and opposite in sign, like E and W of the first
     * dragon boss's FIREPOINT2.
     */
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_E                = 31;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_N                = 28;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_S                =  -34;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_W                = -31;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_NE               = 58;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_NW               = -7;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_SE               = 2;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_SW               = -61;

    /**
     * Y_SE, at 21, is the only positive Y among all the firepoints in the file. Every other Y lies
     * between -131 and -1.
     */
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_E                = -1;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_N                = -13;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_S                =  -1;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_W                = -11;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_NE               = -10;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_NW               = -27;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_SE               = 21;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_SW               = -10;

    /**
     * The death codes follow the attack codes directly, so DEATH_E at 45092 is ATTACK_E + 8.
     */
    public static final int WARRIOR_DEFENDER_DEATH_E               = 45092;
    public static final int WARRIOR_DEFENDER_DEATH_N               = 45093;
    public static final int WARRIOR_DEFENDER_DEATH_NE              = 45094;
    public static final int WARRIOR_DEFENDER_DEATH_NW              = 45095;
    public static final int WARRIOR_DEFENDER_DEATH_S               = 45096;
    public static final int WARRIOR_DEFENDER_DEATH_SE              = 45097;
    public static final int WARRIOR_DEFENDER_DEATH_SW              = 45098;
    public static final int WARRIOR_DEFENDER_DEATH_W               = 45099;

    /**
     * GO starts at 45100 and IDLE at 45108, keeping the eight-step spacing. IDLE_W at 45115 is the
     * highest code in the file.
     */
    public static final int WARRIOR_DEFENDER_GO_E                  = 45100;
    public static final int WARRIOR_DEFENDER_GO_N                  = 45101;
    public static final int WARRIOR_DEFENDER_GO_NE                 = 45102;
    public static final int WARRIOR_DEFENDER_GO_NW                 = 45103;
    public static final int WARRIOR_DEFENDER_GO_S                  = 45104;
    public static final int WARRIOR_DEFENDER_GO_SE                 = 45105;
    public static final int WARRIOR_DEFENDER_GO_SW                 = 45106;
    public static final int WARRIOR_DEFENDER_GO_W                  = 45107;

    public static final int WARRIOR_DEFENDER_IDLE_E                = 45108;
    public static final int WARRIOR_DEFENDER_IDLE_N                = 45109;
    public static final int WARRIOR_DEFENDER_IDLE_NE               = 45110;
    public static final int WARRIOR_DEFENDER_IDLE_NW               = 45111;
    public static final int WARRIOR_DEFENDER_IDLE_S                = 45112;
    public static final int WARRIOR_DEFENDER_IDLE_SE               = 45113;
    public static final int WARRIOR_DEFENDER_IDLE_SW               = 45114;
    public static final int WARRIOR_DEFENDER_IDLE_W                = 45115;

    /**
     * These two BACK codes are each one below a FRONT code declared earlier: 45056 under 45057,
     * and 45058 under 45059.
     */
    public static final int MAGIC_HEALING_CAST_BACK         = 45056;
    public static final int MAGIC_HEALING_TARGET_BACK       = 45058;

    /**
     * The tax collector codes start right after TARGET_FRONT, at 45060. They hold DEATH, GO and
     * IDLE sets but no ATTACK set, 24 codes in all.
     */
    public static final int TAX_COLLECTOR_DEATH_E                  = 45060;
    public static final int TAX_COLLECTOR_DEATH_N                  = 45061;
    public static final int TAX_COLLECTOR_DEATH_NE                 = 45062;
    public static final int TAX_COLLECTOR_DEATH_NW                 = 45063;
    public static final int TAX_COLLECTOR_DEATH_S                  = 45064;
    public static final int TAX_COLLECTOR_DEATH_SE                 = 45065;
    public static final int TAX_COLLECTOR_DEATH_SW                 = 45066;
    public static final int TAX_COLLECTOR_DEATH_W                  = 45067;

    public static final int TAX_COLLECTOR_GO_E                     = 45068;
    public static final int TAX_COLLECTOR_GO_N                     = 45069;
    public static final int TAX_COLLECTOR_GO_NE                    = 45070;
    public static final int TAX_COLLECTOR_GO_NW                    = 45071;
    public static final int TAX_COLLECTOR_GO_S                     = 45072;
    public static final int TAX_COLLECTOR_GO_SE                    = 45073;
    public static final int TAX_COLLECTOR_GO_SW                    = 45074;
    public static final int TAX_COLLECTOR_GO_W                     = 45075;

    public static final int TAX_COLLECTOR_IDLE_E                   = 45076;
    public static final int TAX_COLLECTOR_IDLE_N                   = 45077;
    public static final int TAX_COLLECTOR_IDLE_NE                  = 45078;
    public static final int TAX_COLLECTOR_IDLE_NW                  = 45079;
    public static final int TAX_COLLECTOR_IDLE_S                   = 45080;
    public static final int TAX_COLLECTOR_IDLE_SE                  = 45081;
    public static final int TAX_COLLECTOR_IDLE_SW                  = 45082;
    public static final int TAX_COLLECTOR_IDLE_W                   = 45083;


    /**
     * These values belong to a gap-free run from 41984 to 42000 whose declarations are scattered.
     * GLOBAL_MAP_LOCK is 41986, LOCK_MONEY 41987, SELECT 41988 and UP_CLOSED 41989, while DECORE
     * sits at the top, at 41999.
     */
    public static final int GLOBAL_MAP_DECORE            = 41999;
    public static final int GLOBAL_MAP_SELECT           = 41988;
    public static final int GLOBAL_MAP_LOCK             = 41986;
    public static final int GLOBAL_MAP_UP_CLOSED        = 41989;
    /////////////////////////////////
    public static final int LOAD_STD                     = 44034;
    public static final int LOGO_STD                     = 44035;
    /////////////////////////////////
    public static final int LOAD                         = 44032;
    /**
     * The ACH values fall in the order the lines are declared: BUTTON_ICO is 43010, IMAGE 43009
     * and LOCK 43008.
     */
    public static final int ACH_BUTTON_ICO               = 43010;
    public static final int ACH_IMAGE                    = 43009;
    public static final int ACH_LOCK                     = 43008;


    /**
     * Each difficulty has an icon code and a BUTTON code, the button being the icon plus one (EASY
     * is 41990 and 41991). The values follow the names EASY, HARD, MEDIUM, not the order of
     * difficulty.
     */
    public static final int ICO_DIFF_EASY                = 41990;
    public static final int ICO_DIFF_EASY_BUTTON         = 41991;

    public static final int ICO_DIFF_HARD                = 41992;
    public static final int ICO_DIFF_HARD_BUTTON         = 41993;

    public static final int ICO_DIFF_MEDIUM              = 41994;
    public static final int ICO_DIFF_MEDIUM_BUTTON       = 41995;

    /**
     * These three take 41996 to 41998, just below GLOBAL_MAP_DECORE. GLOBAL_MAP_LOCK_MONEY fills
     * 41987, between LOCK and SELECT.
     */
    public static final int GLOBAL_COORDS                = 41996;
    public static final int MISSIONS                     = 41997;
    public static final int SEL_MISSION                  = 41998;
    public static final int GLOBAL_MAP_LOCK_MONEY        = 41987;

    /**
     * The CASTLE_FIRST_PACK pair are the lowest values in the UI run, with LOCK at 41984 and
     * UNLOCK one above it.
     */
    public static final int CASTLE_FIRST_PACK_LOCK       = 41984;
    public static final int CASTLE_FIRST_PACK_UNLOCK     = 41985;


    /**
     * NEW_YEAR_LOGO is declared apart from LOAD but sits in the same 44032 run, between LOAD and
     * LOAD_STD.
     */
    public static final int NEW_YEAR_LOGO                = 44033;

    /**
     * This is the top of the UI run, one above GLOBAL_MAP_DECORE.
     */
    public static final int NORTHERN_EXPANSION_PORTAL    = 42000;
}
