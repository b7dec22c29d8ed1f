/*
 * Declares only int constants and no behaviour. Most are ids built as a block number times 1024
 * plus a small offset; the rest are signed x and y offsets with frame numbers per compass
 * direction, plus three small standalone ids. Blocks 27 through 44 each hold one family of ids,
 * and within a family the values mostly follow the alphabetical order of their names. Related ids
 * sit at fixed distances, so a base constant plus an index reaches a direction, a variant or a
 * shadow. Nothing here holds state, and no call order applies.
 */
package com.jalrorel.game.majesty.s0;

/**
 * Every field of an interface is implicitly public, static and final, so the repeated modifiers
 * change nothing. Each initializer is a constant expression, so the compiler inlines the value
 * into every class that reads it; after a value is edited, those classes must be recompiled or
 * they keep the old number. For the block-built ids, id >> 10 gives the block and id & 0x3FF gives
 * the offset: SKULL is 0x7C02, which gives 31 and 2. No offset in this interface exceeds 114, so
 * no group runs into the next block.
 */
public interface Import1 {
    /**
     * Block 31 puts the four plain objects at offsets 0 to 3 in the order BONES1, BONES2, SKULL,
     * MUSHROOM. That is why SKULL, declared first, is not the lowest value.
     */
    public final static int SKULL = 0x7C02;//31746
    public final static int BONES1 = 0x7C00;//31744
    public final static int BONES2 = 0x7C01;//31745
    public final static int MUSHROOM = 0x7C03;//31747
    
    /**
     * Each shadow is its object plus 4: SKULL at 0x7C02 pairs with 0x7C06, and MUSHROOM at 0x7C03
     * pairs with 0x7C07. Because the distance is fixed, a shadow can be reached by adding 4 rather
     * than through a per-object mapping.
     */
    public final static int SHADOW_SKULL = 0x7C06;//31750
    public final static int SHADOW_BONES1 = 0x7C04;//31748
    public final static int SHADOW_BONES2 = 0x7C05;//31749
    public final static int SHADOW_MUSHROOM = 0x7C07;//31751
    
    /**
     * Block 30 gives each of four structures three consecutive states in the order DESTROY, ON,
     * RUINS. HOUSE1, HOUSE2, HOUSE3 and the village are structure indexes 0 to 3, so a DESTROY id
     * is 0x7800 plus 3 times the index. For the village, index 3, that is 0x7809, which is why its
     * group is declared first yet sits after the houses.
     */
    public final static int GOBLIN_VILLAGE_DESTROY = 0x7809;//30729
    public final static int GOBLIN_VILLAGE_ON = 0x780A;//30730
    public final static int GOBLIN_VILLAGE_RUINS = 0x780B;//30731
    /**
     * The four shadows follow all twelve states, at 0x780C plus the structure index, so the
     * village at index 3 gets 0x780F.
     */
    public final static int SHADOW_GOBLIN_VILLAGE = 0x780F;//30735
    
    /**
     * HOUSE1, at index 0, opens the block at 0x7800; adding 1 gives ON and adding 2 gives RUINS,
     * and every structure repeats that step.
     */
    public final static int GOBLIN_HOUSE1_DESTROY = 0x7800;//30720
    public final static int GOBLIN_HOUSE1_ON = 0x7801;//30721
    public final static int GOBLIN_HOUSE1_RUINS = 0x7802;//30722
    public final static int SHADOW_GOBLIN_HOUSE1 = 0x780C;//30732
    
    public final static int GOBLIN_HOUSE2_DESTROY = 0x7803;//30723
    public final static int GOBLIN_HOUSE2_ON = 0x7804;//30724
    public final static int GOBLIN_HOUSE2_RUINS = 0x7805;//30725
    public final static int SHADOW_GOBLIN_HOUSE2 = 0x780D;//30733
    
    public final static int GOBLIN_HOUSE3_DESTROY = 0x7806;//30726
    public final static int GOBLIN_HOUSE3_ON = 0x7807;//30727
    public final static int GOBLIN_HOUSE3_RUINS = 0x7808;//30728
    public final static int SHADOW_GOBLIN_HOUSE3 = 0x780E;//30734
    
    
    
    /**
     * Block 29 runs without gaps from 0x7400 to 0x743D. It holds twelve decor ids at offsets 0 to
     * 11, then five ruin parts, seven quest ruins, ten decor shadows, five ruin shadows, seven
     * quest ruin shadows, four tree shadows and finally twelve tree ids. Any value added inside
     * that run would collide with the group after it, so a new unique value has to lie past
     * 0x743D.
     */
    public final static int DECOR_NECRO_HOLM = 0x7400;//29696
    public final static int DECOR_NECRO_IDOL = 0x7401;//29697
    public final static int DECOR_NECRO_KLETKA = 0x7402;//29698
    public final static int DECOR_NECRO_KOLONNA1 = 0x7403;//29699
    public final static int DECOR_NECRO_KOLONNA2 = 0x7404;//29700
    public final static int DECOR_NECRO_KOLONNA3 = 0x7405;//29701
    public final static int DECOR_NECRO_KOLONNA4 = 0x7406;//29702
    /**
     * The decor ids follow the alphabetical order of their names. That places the three LAKE
     * entries at offsets 7 to 9, between the KOLONNA ids and PENEK.
     */
    public final static int DECOR_NECRO_LAKE1 = 0x7407;//29703
    public final static int DECOR_NECRO_LAKE2 = 0x7408;//29704
    public final static int DECOR_NECRO_LAKE3 = 0x7409;//29705
    public final static int DECOR_NECRO_PENEK = 0x740A;//29706
    public final static int DECOR_NECRO_ROCK = 0x740B;//29707
    
    /**
     * Each ruin part maps to its shadow by adding 0x16: PART1 at 0x740C becomes 0x7422, and PART5
     * at 0x7410 becomes 0x7426.
     */
    public final static int RUINS_NECRO_PART1 = 0x740C;//29708
    
    public final static int RUINS_NECRO_PART2 = 0x740D;//29709
    
    public final static int RUINS_NECRO_PART3 = 0x740E;//29710
    
    public final static int RUINS_NECRO_PART4 = 0x740F;//29711
    
    public final static int RUINS_NECRO_PART5 = 0x7410;//29712
    
    /**
     * The quest ruins keep the same 0x16 distance to their shadows. RUINS_QUEST_3 at 0x7413
     * therefore pairs with 0x7429, which the shadow group writes as 0x7418 plus 17.
     */
    public final static int RUINS_QUEST_1 = 0x7411;//29713
    
    public final static int RUINS_QUEST_2 = 0x7412;//29714
    
    public final static int RUINS_QUEST_3 = 0x7413;//29715
    
    public final static int RUINS_QUEST_4 = 0x7414;//29716
    
    public final static int RUINS_QUEST_5 = 0x7415;//29717
    
    public final static int RUINS_QUEST_6 = 0x7416;//29718
    
    public final static int RUINS_QUEST_7 = 0x7417;//29719
    
    
    /**
     * Decor shadows do not keep one distance. IDOL, KLETKA and the four KOLONNA ids add 0x17, so
     * KOLONNA2 at 0x7404 pairs with 0x741B. PENEK and ROCK add 0x14, so ROCK at 0x740B pairs with
     * 0x741F. Pairing a decor id with its shadow therefore cannot use a single offset for the
     * whole group.
     */
    public final static int SHADOW_DECOR_NECRO_IDOL = 0x7418;//29720
    public final static int SHADOW_DECOR_NECRO_KLETKA = 0x7419;//29721
    public final static int SHADOW_DECOR_NECRO_KOLONNA1 = 0x741A;//29722
    public final static int SHADOW_DECOR_NECRO_KOLONNA2 = 0x741B;//29723
    public final static int SHADOW_DECOR_NECRO_KOLONNA3 = 0x741C;//29724
    public final static int SHADOW_DECOR_NECRO_KOLONNA4 = 0x741D;//29725
    public final static int SHADOW_DECOR_NECRO_PENEK = 0x741E;//29726
    public final static int SHADOW_DECOR_NECRO_ROCK = 0x741F;//29727
    public final static int SHADOW_DECOR_NECRO_ZHUK = 0x7420;//29728
    public final static int SHADOW_DECOR_NECRO_ZHUK_LEFT = 0x7421;//29729
    
    /**
     * These five take the values right after the decor shadows, 0x7422 to 0x7426, and the quest
     * ruin shadows continue from 0x7427.
     */
    public final static int SHADOW_RUINS_NECRO_PART1 = 0x7422;//29730
    public final static int SHADOW_RUINS_NECRO_PART2 = 0x7423;//29731
    public final static int SHADOW_RUINS_NECRO_PART3 = 0x7424;//29732
    public final static int SHADOW_RUINS_NECRO_PART4 = 0x7425;//29733
    public final static int SHADOW_RUINS_NECRO_PART5 = 0x7426;//29734
    
    
    /**
     * Each tree owns three consecutive ids in the order plain, BURN, BURN2, so TREE_NECROn is
     * 0x7432 plus 3 times (n minus 1). For n = 3 that gives 0x7438, with its burn stages at 0x7439
     * and 0x743A.
     */
    public final static int TREE_NECRO1 = 0x7432;//29746
    public final static int TREE_NECRO1_BURN = 0x7433;//29747
    public final static int TREE_NECRO1_BURN2 = 0x7434;//29748
    public final static int TREE_NECRO2 = 0x7435;//29749
    public final static int TREE_NECRO2_BURN = 0x7436;//29750
    public final static int TREE_NECRO2_BURN2 = 0x7437;//29751
    public final static int TREE_NECRO3 = 0x7438;//29752
    public final static int TREE_NECRO3_BURN = 0x7439;//29753
    public final static int TREE_NECRO3_BURN2 = 0x743A;//29754
    public final static int TREE_NECRO4 = 0x743B;//29755
    public final static int TREE_NECRO4_BURN = 0x743C;//29756
    public final static int TREE_NECRO4_BURN2 = 0x743D;//29757
    
    /**
     * The tree shadows come before the trees in value and step by one, at 0x742E plus (n minus 1),
     * so tree 3 gets 0x7430. Because the trees step by three, the distance from tree to shadow
     * grows with n: 4, 6, 8 and 10.
     */
    public final static int SHADOW_TREE_NECRO1 = 0x742E;//29742
    public final static int SHADOW_TREE_NECRO2 = 0x742F;//29743
    public final static int SHADOW_TREE_NECRO3 = 0x7430;//29744
    public final static int SHADOW_TREE_NECRO4 = 0x7431;//29745
    
    
    
    /**
     * Block 28 repeats the necro layout on a smaller scale and runs without gaps from 0x7000 to
     * 0x7021. It holds ten decor ids in alphabetical order, three ruin parts, six decor shadows,
     * three ruin shadows, three tree shadows and nine tree ids, 34 values in all.
     */
    public final static int DECOR_SNOW_HOLM = 0x7000;//28672
    public final static int DECOR_SNOW_IDOL = 0x7001;//28673
    public final static int DECOR_SNOW_KOLISHEK3 = 0x7002;//28674
    public final static int DECOR_SNOW_KOLONNA1 = 0x7003;//28675
    public final static int DECOR_SNOW_KOLONNA2 = 0x7004;//28676
    public final static int DECOR_SNOW_KOLONNA3 = 0x7005;//28677
    public final static int DECOR_SNOW_LAKE1 = 0x7006;//28678
    public final static int DECOR_SNOW_LAKE2 = 0x7007;//28679
    public final static int DECOR_SNOW_LAKE3 = 0x7008;//28680
    public final static int DECOR_SNOW_ROCK = 0x7009;//28681
    
    /**
     * The ruin parts pair with the SHADOW_RUINS_WINTER ids by adding 9, so PART2 at 0x700B goes
     * with 0x7014. A search by the SNOW name alone does not find their shadows.
     */
    public static final int RUINS_SNOW_PART1 = 0x700A;//28682
    public static final int RUINS_SNOW_PART2 = 0x700B;//28683
    public static final int RUINS_SNOW_PART3 = 0x700C;//28684
    
    /**
     * Shadow distances differ within this group. IDOL, KOLISHEK3 and the three KOLONNA ids add
     * 0xC, so KOLONNA3 at 0x7005 pairs with 0x7011. ROCK adds 9, taking 0x7009 to 0x7012.
     */
    public final static int SHADOW_DECOR_SNOW_IDOL = 0x700D;//28685
    public final static int SHADOW_DECOR_SNOW_KOLISHEK3 = 0x700E;//28686
    public final static int SHADOW_DECOR_SNOW_KOLONNA1 = 0x700F;//28687
    public final static int SHADOW_DECOR_SNOW_KOLONNA2 = 0x7010;//28688
    public final static int SHADOW_DECOR_SNOW_KOLONNA3 = 0x7011;//28689
    public final static int SHADOW_DECOR_SNOW_ROCK = 0x7012;//28690
    
    public final static int SHADOW_RUINS_WINTER_PART1 = 0x7013;//28691
    public final static int SHADOW_RUINS_WINTER_PART2 = 0x7014;//28692
    public final static int SHADOW_RUINS_WINTER_PART3 = 0x7015;//28693
    
    /**
     * The trees follow the necro scheme of three ids each: TREE_SNOWn is 0x7019 plus 3 times (n
     * minus 1). For n = 2 that gives 0x701C, with burn stages at 0x701D and 0x701E.
     */
    public final static int TREE_SNOW1 = 0x7019;//28697
    public final static int TREE_SNOW1_BURN = 0x701A;//28698
    public final static int TREE_SNOW1_BURN2 = 0x701B;//28699
    public final static int TREE_SNOW2 = 0x701C;//28700
    public final static int TREE_SNOW2_BURN = 0x701D;//28701
    public final static int TREE_SNOW2_BURN2 = 0x701E;//28702
    public final static int TREE_SNOW3 = 0x701F;//28703
    public final static int TREE_SNOW3_BURN = 0x7020;//28704
    public final static int TREE_SNOW3_BURN2 = 0x7021;//28705
    
    /**
     * The shadows sit at 0x7016 plus (n minus 1), ahead of the trees, so tree 2 pairs with 0x7017.
     */
    public final static int SHADOW_TREE_SNOW1 = 0x7016;//28694
    public final static int SHADOW_TREE_SNOW2 = 0x7017;//28695
    public final static int SHADOW_TREE_SNOW3 = 0x7018;//28696
    
    
    
    
    /**
     * Block 41 holds values 0xA400 to 0xA410 without gaps, but its first two values, the
     * CASTLE_FIRST_PACK pair, are declared much further down. Scanning only this stretch for free
     * values misses 0xA400 and 0xA401.
     */
    public final static int GLOBAL_MAP_LOCK = 0xA402;//41986
    public final static int GLOBAL_MAP_LOCK_MONEY = 0xA403;//41987
    public final static int GLOBAL_MAP_SELECT = 0xA404;//41988
    public final static int GLOBAL_MAP_UP_CLOSED = 0xA405;//41989
    
    /**
     * Each difficulty has an icon, followed by its button at plus 1. The pairs run EASY, HARD,
     * MEDIUM, which is alphabetical order, not rising difficulty. Stepping by 2 from EASY for the
     * middle level therefore lands on ICO_DIFF_HARD at 0xA408.
     */
    public final static int ICO_DIFF_EASY = 0xA406;//41990
    public final static int ICO_DIFF_EASY_BUTTON = 0xA407;//41991
    public final static int ICO_DIFF_HARD = 0xA408;//41992
    public final static int ICO_DIFF_HARD_BUTTON = 0xA409;//41993
    public final static int ICO_DIFF_MEDIUM = 0xA40A;//41994
    public final static int ICO_DIFF_MEDIUM_BUTTON = 0xA40B;//41995
    
    /**
     * SEL_MISSION is declared before MISSIONS yet holds the higher value, 0xA40E against 0xA40D,
     * again because the values follow alphabetical order.
     */
    public final static int GLOBAL_COORDS = 0xA40C;//41996
    public final static int SEL_MISSION = 0xA40E;//41998
    public final static int MISSIONS = 0xA40D;//41997
    public final static int GLOBAL_MAP_DECORE = 0xA40F;//41999
    
    /**
     * The portal takes 0xA410, the highest value used in block 41.
     */
    public final static int NORTHERN_EXPANSION_PORTAL = 0xA410;//42000
    
    /**
     * Block 27 uses offsets 0x2D to 0x3F. Every tree has plain, BURN and BURN2 stages, and every
     * tree except TREE_GREEN2 also has a DIE stage. Tree 2 therefore takes three ids and the
     * others four, so the trees start unevenly: 0x6C2D, 0x6C31, 0x6C34, 0x6C38, 0x6C3C.
     */
    public final static int TREE_GREEN1 = 0x6C2D;//27693
    public final static int TREE_GREEN1_BURN = 0x6C2E;//27694
    public final static int TREE_GREEN1_BURN2 = 0x6C2F;//27695
    public final static int TREE_GREEN1_DIE = 0x6C30;//27696
    public final static int TREE_GREEN2 = 0x6C31;//27697
    public final static int TREE_GREEN2_BURN = 0x6C32;//27698
    public final static int TREE_GREEN2_BURN2 = 0x6C33;//27699
    public final static int TREE_GREEN3 = 0x6C34;//27700
    public final static int TREE_GREEN3_BURN = 0x6C35;//27701
    public final static int TREE_GREEN3_BURN2 = 0x6C36;//27702
    public final static int TREE_GREEN3_DIE = 0x6C37;//27703
    public final static int TREE_GREEN4 = 0x6C38;//27704
    public final static int TREE_GREEN4_BURN = 0x6C39;//27705
    public final static int TREE_GREEN4_BURN2 = 0x6C3A;//27706
    public final static int TREE_GREEN4_DIE = 0x6C3B;//27707
    public final static int TREE_GREEN5 = 0x6C3C;//27708
    public final static int TREE_GREEN5_BURN = 0x6C3D;//27709
    public final static int TREE_GREEN5_BURN2 = 0x6C3E;//27710
    public final static int TREE_GREEN5_DIE = 0x6C3F;//27711
    
    
    /**
     * Block 44 runs without gaps from 0xB000 to 0xB047. Five spells with two to four layers each
     * fill 0xB000 to 0xB00F. Then come the tax collector from 0xB010 and the warrior defender from
     * 0xB028, each built from eight-direction animation sets.
     */
    public final static int MAGIC_AURA_OF_PEACE_CAST_BACK = 0xB000;//45056
    public final static int MAGIC_AURA_OF_PEACE_CAST_FRONT = 0xB001;//45057
    public final static int MAGIC_AURA_OF_PEACE_TARGET_BACK = 0xB002;//45058
    public final static int MAGIC_AURA_OF_PEACE_TARGET_FRONT = 0xB003;//45059
    
    /**
     * The layer set differs per spell, so offsets from a spell's first id do not line up.
     * TARGET_FRONT is plus 3 for aura and healing, but plus 2 for blessing and meditation.
     */
    public final static int MAGIC_BLESSING_HERO_FRONT = 0xB004;//45060
    public final static int MAGIC_BLESSING_TARGET_BACK = 0xB005;//45061
    public final static int MAGIC_BLESSING_TARGET_FRONT = 0xB006;//45062
    
    public final static int MAGIC_HEALING_CAST_BACK = 0xB007;//45063
    public final static int MAGIC_HEALING_CAST_FRONT = 0xB008;//45064
    public final static int MAGIC_HEALING_TARGET_BACK = 0xB009;//45065
    public final static int MAGIC_HEALING_TARGET_FRONT = 0xB00A;//45066
    
    public final static int MAGIC_MEDITATION_CAST_BACK = 0xB00B;//45067
    public final static int MAGIC_MEDITATION_CAST_FRONT = 0xB00C;//45068
    public final static int MAGIC_MEDITATION_TARGET_FRONT = 0xB00D;//45069
    
    /**
     * The two RESURECTION layers are target layers only, at 0xB00E and 0xB00F. They close the
     * spell range just below the tax collector's first id, 0xB010.
     */
    public final static int MAGIC_RESURECTION_TARGET_BACK = 0xB00E;//45070
    public final static int MAGIC_RESURECTION_TARGET_FRONT = 0xB00F;//45071
    
    /**
     * Block 40 places the spell sprites after its effects. Camouflage starts at offset 0x20, right
     * after GOLEM_BLOOD_SPRAY1 at 0x1F, and the magic ids continue without gaps to 0xA05A.
     */
    public final static int MAGIC_CAMOUFLAGE_CAST_BACK = 0xA020;//40992
    public final static int MAGIC_CAMOUFLAGE_CAST_FRONT = 0xA021;//40993
    /**
     * Direction suffixes throughout this interface take offsets 0 to 7 in the order E, N, NE, NW,
     * S, SE, SW, W. A direction index d therefore gives GO as 0xA022 plus d and IDLE as 0xA02A
     * plus d; for d = 6 (SW), IDLE is 0xA030.
     */
    public final static int MAGIC_CAMOUFLAGE_GO_E = 0xA022;//40994
    public final static int MAGIC_CAMOUFLAGE_GO_N = 0xA023;//40995
    public final static int MAGIC_CAMOUFLAGE_GO_NE = 0xA024;//40996
    public final static int MAGIC_CAMOUFLAGE_GO_NW = 0xA025;//40997
    public final static int MAGIC_CAMOUFLAGE_GO_S = 0xA026;//40998
    public final static int MAGIC_CAMOUFLAGE_GO_SE = 0xA027;//40999
    public final static int MAGIC_CAMOUFLAGE_GO_SW = 0xA028;//41000
    public final static int MAGIC_CAMOUFLAGE_GO_W = 0xA029;//41001
    public final static int MAGIC_CAMOUFLAGE_IDLE_E = 0xA02A;//41002
    public final static int MAGIC_CAMOUFLAGE_IDLE_N = 0xA02B;//41003
    public final static int MAGIC_CAMOUFLAGE_IDLE_NE = 0xA02C;//41004
    public final static int MAGIC_CAMOUFLAGE_IDLE_NW = 0xA02D;//41005
    public final static int MAGIC_CAMOUFLAGE_IDLE_S = 0xA02E;//41006
    public final static int MAGIC_CAMOUFLAGE_IDLE_SE = 0xA02F;//41007
    public final static int MAGIC_CAMOUFLAGE_IDLE_SW = 0xA030;//41008
    public final static int MAGIC_CAMOUFLAGE_IDLE_W = 0xA031;//41009
    
    /**
     * Energy blast takes eleven ids: the two CAST layers, eight GO directions and TARGET_FRONT. It
     * starts 0x12 after camouflage, which likewise has two CAST ids plus sixteen direction ids,
     * and fireblast starts eleven ids later, at 0xA03D.
     */
    public final static int MAGIC_ENERGY_BLAST_CAST_BACK = 0xA032;//41010
    public final static int MAGIC_ENERGY_BLAST_CAST_FRONT = 0xA033;//41011
    public final static int MAGIC_ENERGY_BLAST_GO_E = 0xA034;//41012
    public final static int MAGIC_ENERGY_BLAST_GO_N = 0xA035;//41013
    public final static int MAGIC_ENERGY_BLAST_GO_NE = 0xA036;//41014
    public final static int MAGIC_ENERGY_BLAST_GO_NW = 0xA037;//41015
    public final static int MAGIC_ENERGY_BLAST_GO_S = 0xA038;//41016
    public final static int MAGIC_ENERGY_BLAST_GO_SE = 0xA039;//41017
    public final static int MAGIC_ENERGY_BLAST_GO_SW = 0xA03A;//41018
    public final static int MAGIC_ENERGY_BLAST_GO_W = 0xA03B;//41019
    public final static int MAGIC_ENERGY_BLAST_TARGET_FRONT = 0xA03C;//41020
    
    /**
     * Fireblast has the same shape, so FIREBLAST_GO_d is 0xA03F plus d: NW, with d = 3, gives
     * 0xA042. Its single TARGET id closes the set at 0xA047.
     */
    public final static int MAGIC_FIREBLAST_CAST_BACK = 0xA03D;//41021
    public final static int MAGIC_FIREBLAST_CAST_FRONT = 0xA03E;//41022
    public final static int MAGIC_FIREBLAST_GO_E = 0xA03F;//41023
    public final static int MAGIC_FIREBLAST_GO_N = 0xA040;//41024
    public final static int MAGIC_FIREBLAST_GO_NE = 0xA041;//41025
    public final static int MAGIC_FIREBLAST_GO_NW = 0xA042;//41026
    public final static int MAGIC_FIREBLAST_GO_S = 0xA043;//41027
    public final static int MAGIC_FIREBLAST_GO_SE = 0xA044;//41028
    public final static int MAGIC_FIREBLAST_GO_SW = 0xA045;//41029
    public final static int MAGIC_FIREBLAST_GO_W = 0xA046;//41030
    public final static int MAGIC_FIREBLAST_TARGET = 0xA047;//41031
    
    /**
     * Invisibility has one CAST id and two footprint sets. FOOT_1 is 0xA049 plus d and FOOT_2 is
     * 0xA051 plus d, eight apart, so NE (d = 2) gives 0xA04B and 0xA053.
     */
    public final static int MAGIC_INVISIBLE_CAST = 0xA048;//41032
    public final static int MAGIC_INVISIBLE_FOOT_1_E = 0xA049;//41033
    public final static int MAGIC_INVISIBLE_FOOT_1_N = 0xA04A;//41034
    public final static int MAGIC_INVISIBLE_FOOT_1_NE = 0xA04B;//41035
    public final static int MAGIC_INVISIBLE_FOOT_1_NW = 0xA04C;//41036
    public final static int MAGIC_INVISIBLE_FOOT_1_S = 0xA04D;//41037
    public final static int MAGIC_INVISIBLE_FOOT_1_SE = 0xA04E;//41038
    public final static int MAGIC_INVISIBLE_FOOT_1_SW = 0xA04F;//41039
    public final static int MAGIC_INVISIBLE_FOOT_1_W = 0xA050;//41040
    public final static int MAGIC_INVISIBLE_FOOT_2_E = 0xA051;//41041
    public final static int MAGIC_INVISIBLE_FOOT_2_N = 0xA052;//41042
    public final static int MAGIC_INVISIBLE_FOOT_2_NE = 0xA053;//41043
    public final static int MAGIC_INVISIBLE_FOOT_2_NW = 0xA054;//41044
    public final static int MAGIC_INVISIBLE_FOOT_2_S = 0xA055;//41045
    public final static int MAGIC_INVISIBLE_FOOT_2_SE = 0xA056;//41046
    public final static int MAGIC_INVISIBLE_FOOT_2_SW = 0xA057;//41047
    public final static int MAGIC_INVISIBLE_FOOT_2_W = 0xA058;//41048
    
    /**
     * Poison's two ids, 0xA059 and 0xA05A, are the highest values used in block 40.
     */
    public final static int MAGIC_POISON_CAST = 0xA059;//41049
    public final static int MAGIC_POISON_TARGET = 0xA05A;//41050
    
    /**
     * These three are plain small numbers, not block-built ids: they lie below 1024, so id >> 10
     * yields 0. Their values run GRASS 45, NECRO 46, SNOW 47, although SNOW is declared before
     * NECRO.
     */
    public final static int GRASS_ID = 45;
    public final static int SNOW_ID = 47;
    public final static int NECRO_ID = 46;
    
    /**
     * This value is offset 114 in block 39, directly after DRAGON_BOSS3_WAKEUP_S at 113, so the
     * dragon boss range runs without gaps from 0x9C00 to 0x9C72.
     */
    public final static int DRAGON_BOSS_PLEVOK = 0x9C72;//40050
    
    /**
     * Block 37 gives the windmill four ids: DESTROY, ON and RUINS at offsets 0 to 2 and its shadow
     * at 3. In decimal these are 37888 to 37891.
     */
    public static final int DWARF_WINDMILL2_DESTROY = 0x9400;
    public static final int DWARF_WINDMILL2_ON = 0x9401;
    public static final int DWARF_WINDMILL2_RUINS = 0x9402;
    public static final int SHADOW_DWARF_WINDMILL2 = 0x9403;
    
    /**
     * Block 38 lists the lair parts in alphabetical order: KLONNA 0, KOLISHEK 1, OFF 2, STATUYA1
     * to STATUYA4 at 3 to 6, UGOL1 and UGOL2 at 7 and 8, and VOROTA 9. That is why OFF, declared
     * first, sits at 0x9802, and why STATUYA3 and STATUYA4, declared later, fill 0x9805 and
     * 0x9806.
     */
    public static final int DRAGON_LAIR_BLACK_OFF = 0x9802;
    
    public static final int DRAGON_LAIR_BLACK_KLONNA = 0x9800;
    public static final int DRAGON_LAIR_BLACK_KOLISHEK = 0x9801;
    
    public static final int DRAGON_LAIR_BLACK_STATUYA1 = 0x9803;
    public static final int DRAGON_LAIR_BLACK_STATUYA2 = 0x9804;
    
    public static final int DRAGON_LAIR_BLACK_UGOL1 = 0x9807;
    public static final int DRAGON_LAIR_BLACK_UGOL2 = 0x9808;
    
    public static final int DRAGON_LAIR_BLACK_VOROTA = 0x9809;
    
    public final static int DRAGON_LAIR_BLACK_STATUYA3 = 0x9805;//38917
    public final static int DRAGON_LAIR_BLACK_STATUYA4 = 0x9806;//38918
    
    /**
     * Every lair shadow is its part plus 10, in the same order. KOLISHEK at 0x9801 pairs with
     * 0x980B, and VOROTA at 0x9809 pairs with 0x9813, the last value in the block.
     */
    public static final int SHADOW_DRAGON_LAIR_BLACK_KLONNA = 0x980A;
    public static final int SHADOW_DRAGON_LAIR_BLACK_KOLISHEK = 0x980B;
    public static final int SHADOW_DRAGON_LAIR_BLACK_OFF = 0x980C;
    
    public static final int SHADOW_DRAGON_LAIR_BLACK_STATUYA1 = 0x980D;
    public static final int SHADOW_DRAGON_LAIR_BLACK_STATUYA2 = 0x980E;
    
    public static final int SHADOW_DRAGON_LAIR_BLACK_UGOL1 = 0x9811;
    public static final int SHADOW_DRAGON_LAIR_BLACK_UGOL2 = 0x9812;
    
    public static final int SHADOW_DRAGON_LAIR_BLACK_VOROTA = 0x9813;
    
    public final static int SHADOW_DRAGON_LAIR_BLACK_STATUYA3 = 0x980F;//38927
    public final static int SHADOW_DRAGON_LAIR_BLACK_STATUYA4 = 0x9810;//38928
    
    
    /**
     * The tax collector has three animations in alphabetical order, DEATH, GO and IDLE, each with
     * eight directions. An id is therefore 0xB010 plus 8 times the animation index plus the
     * direction index: IDLE_NW is 0xB010 + 16 + 3 = 0xB023.
     */
    public static final int TAX_COLLECTOR_DEATH_E = 0xB010;
    public static final int TAX_COLLECTOR_DEATH_N = 0xB011;
    public static final int TAX_COLLECTOR_DEATH_NE = 0xB012;
    public static final int TAX_COLLECTOR_DEATH_NW = 0xB013;
    public static final int TAX_COLLECTOR_DEATH_S = 0xB014;
    public static final int TAX_COLLECTOR_DEATH_SE = 0xB015;
    public static final int TAX_COLLECTOR_DEATH_SW = 0xB016;
    public static final int TAX_COLLECTOR_DEATH_W = 0xB017;
    public static final int TAX_COLLECTOR_GO_E = 0xB018;
    public static final int TAX_COLLECTOR_GO_N = 0xB019;
    public static final int TAX_COLLECTOR_GO_NE = 0xB01A;
    public static final int TAX_COLLECTOR_GO_NW = 0xB01B;
    public static final int TAX_COLLECTOR_GO_S = 0xB01C;
    public static final int TAX_COLLECTOR_GO_SE = 0xB01D;
    public static final int TAX_COLLECTOR_GO_SW = 0xB01E;
    public static final int TAX_COLLECTOR_GO_W = 0xB01F;
    
    public static final int TAX_COLLECTOR_IDLE_E = 0xB020;
    public static final int TAX_COLLECTOR_IDLE_N = 0xB021;
    public static final int TAX_COLLECTOR_IDLE_NE = 0xB022;
    public static final int TAX_COLLECTOR_IDLE_NW = 0xB023;
    public static final int TAX_COLLECTOR_IDLE_S = 0xB024;
    public static final int TAX_COLLECTOR_IDLE_SE = 0xB025;
    public static final int TAX_COLLECTOR_IDLE_SW = 0xB026;
    public static final int TAX_COLLECTOR_IDLE_W = 0xB027;
    
    /**
     * The warrior defender's sets are declared in the order GO, IDLE, ATTACK, DEATH, but their
     * values run ATTACK, DEATH, GO, IDLE from 0xB028. An id is 0xB028 plus 8 times that
     * alphabetical index plus the direction: GO_S is 0xB028 + 16 + 4 = 0xB03C.
     */
    public static final int WARRIOR_DEFENDER_GO_E = 0xB038;
    public static final int WARRIOR_DEFENDER_GO_N = 0xB039;
    public static final int WARRIOR_DEFENDER_GO_NE = 0xB03A;
    public static final int WARRIOR_DEFENDER_GO_NW = 0xB03B;
    public static final int WARRIOR_DEFENDER_GO_S = 0xB03C;
    public static final int WARRIOR_DEFENDER_GO_SE = 0xB03D;
    public static final int WARRIOR_DEFENDER_GO_SW = 0xB03E;
    public static final int WARRIOR_DEFENDER_GO_W = 0xB03F;
    
    public static final int WARRIOR_DEFENDER_IDLE_E = 0xB040;
    public static final int WARRIOR_DEFENDER_IDLE_N = 0xB041;
    public static final int WARRIOR_DEFENDER_IDLE_NE = 0xB042;
    public static final int WARRIOR_DEFENDER_IDLE_NW = 0xB043;
    public static final int WARRIOR_DEFENDER_IDLE_S = 0xB044;
    public static final int WARRIOR_DEFENDER_IDLE_SE = 0xB045;
    public static final int WARRIOR_DEFENDER_IDLE_SW = 0xB046;
    public static final int WARRIOR_DEFENDER_IDLE_W = 0xB047;

    /**
     * ATTACK holds the defender's lowest values, 0xB028 to 0xB02F, directly after the tax
     * collector's last id, 0xB027.
     */
    public static final int WARRIOR_DEFENDER_ATTACK_E = 0xB028;
    public static final int WARRIOR_DEFENDER_ATTACK_N = 0xB029;
    public static final int WARRIOR_DEFENDER_ATTACK_NE = 0xB02A;
    public static final int WARRIOR_DEFENDER_ATTACK_NW = 0xB02B;
    public static final int WARRIOR_DEFENDER_ATTACK_S = 0xB02C;
    public static final int WARRIOR_DEFENDER_ATTACK_SE = 0xB02D;
    public static final int WARRIOR_DEFENDER_ATTACK_SW = 0xB02E;
    public static final int WARRIOR_DEFENDER_ATTACK_W = 0xB02F;
    
    public static final int WARRIOR_DEFENDER_DEATH_E = 0xB030;
    public static final int WARRIOR_DEFENDER_DEATH_N = 0xB031;
    public static final int WARRIOR_DEFENDER_DEATH_NE = 0xB032;
    public static final int WARRIOR_DEFENDER_DEATH_NW = 0xB033;
    public static final int WARRIOR_DEFENDER_DEATH_S = 0xB034;
    public static final int WARRIOR_DEFENDER_DEATH_SE = 0xB035;
    public static final int WARRIOR_DEFENDER_DEATH_SW = 0xB036;
    public static final int WARRIOR_DEFENDER_DEATH_W = 0xB037;
    
    /**
     * The firepoint constants are signed x and y offsets, not ids: one per compass direction,
     * grouped into X, Y and FRAME sets. They are separate scalars rather than arrays, so selecting
     * one for a given direction takes a branch on that direction. The X and Y of one suffix belong
     * together; NE here is (31, -5).
     */
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_E = 16;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_N = 15;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_NE = 31;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_NW = -4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_S = -18;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_SE = 1;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_SW = -33;
    public static final int WARRIOR_DEFENDER_FIREPOINT_X_W = -17;
    
    /**
     * Each Y pairs with the X of the same suffix. In this set the Y values run from -14 for NW to
     * 11 for SE.
     */
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_E = 0;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_N = -7;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_NE = -5;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_NW = -14;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_S = 0;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_SE = 11;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_SW = -5;
    public static final int WARRIOR_DEFENDER_FIREPOINT_Y_W = -7;
    
    /**
     * Every FRAME constant in this interface is 4, in every direction and every firepoint set, so
     * all firepoints name the same frame number.
     */
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_E = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_N = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_NE = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_NW = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_S = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_SE = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_SW = 4;
    public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_W = 4;
    
    
    /**
     * The first dragon boss has only a FIREPOINT2 set, covering all eight directions. Its N point
     * is (26, -60), and its NW point, (-2, -70), has the most negative y in the set.
     */
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_E = 28;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_N = 26;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NE = 44;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NW = -2;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_S = -30;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SE = -2;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SW = -45;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_W = -28;
    
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_E = -12;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_N = -60;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NE = -30;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NW = -70;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_S = -13;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SE = -12;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SW = -31;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_W = -60;
    
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_E = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_N = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NE = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NW = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_S = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SE = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SW = 4;
    public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_W = 4;
    
    /**
     * For the second boss, FIREPOINT1 covers only NW, S, SW and W. FIREPOINT3 below covers exactly
     * the other four directions, E, N, NE and SE, so the two sets together give one point per
     * direction.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_NW = 28;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_S = -40;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_SW = -46;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_W = -10;
    
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_NW = -54;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_S = -27;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_SW = -40;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_W = -62;
    
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_NW = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_S = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_SW = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_W = 4;

    
    /**
     * The second boss's FIREPOINT2 covers all eight directions, and its x values stay within two
     * units of the first boss's FIREPOINT2 for seven of them. The exception is NE, where the value
     * is 32 against 44.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_E = 27;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_N = 26;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NE = 32;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NW = -1;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_S = -31;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SE = -2;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SW = -46;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_W = -30;
    
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_E = -14;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_N = -59;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NE = -29;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NW = -69;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_S = -13;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SE = -12;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SW = -30;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_W = -61;
    
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_E = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_N = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NE = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NW = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_S = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SE = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SW = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_W = 4;

    
    
    /**
     * These four directions, E, N, NE and SE, are exactly the ones this boss's FIREPOINT1 set
     * lacks.
     */
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_E = 38;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_N = 9;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_NE = 39;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_SE = 24;

    
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_E = -26;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_N = -60;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_NE = -38;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_SE = -15;

    
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_E = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_N = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_NE = 4;
    public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_SE = 4;


    
    
    /**
     * The third boss defines all eight directions for each of its three firepoint sets, 72
     * constants in total across X, Y and FRAME.
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_E = 12;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_N = 34;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NE = 26;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NW = 27;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_S = -46;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SE = -30;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SW = -52;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_W = -15;
    
    
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_E = -10;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_N = -50;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NE = -26;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NW = -56;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_S = -20;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SE = -13;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SW = -39;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_W = -65;
    
    
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_E = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_N = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NE = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NW = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_S = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SE = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SW = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_W = 4;

    
    
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_E = 27;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_N = 24;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NE = 43;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NW = -1;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_S = -30;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SE = -2;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SW = -46;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_W = -28;
    
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_E = -14;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_N = -61;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NE = -32;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NW = -69;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_S = -14;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SE = -11;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SW = -31;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_W = -61;
    
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_E = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_N = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NE = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NW = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_S = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SE = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SW = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_W = 4;

    
    
    /**
     * In this set, the x values for NW and SW are both -31, but their y values differ: -57 and
     * -23.
     */
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_E = 37;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_N = 5;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NE = 48;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NW = -31;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_S = -11;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SE = 24;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SW = -31;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_W = -38;

    
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_E = -26;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_N = -61;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NE = -41;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NW = -57;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_S = -8;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SE = -13;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SW = -23;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_W = -51;

    
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_E = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_N = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NE = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NW = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_S = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SE = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SW = 4;
    public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_W = 4;
    
    
    
    
    /**
     * Block 43 holds four ids at offsets 0 to 3 in the order LOAD, NEW_YEAR_LOGO, LOAD_STD,
     * LOGO_STD. This follows declaration order, not alphabetical order.
     */
    public static final int LOAD = 0xAC00;
    public static final int NEW_YEAR_LOGO = 0xAC01;
    public static final int LOAD_STD = 0xAC02;
    public static final int LOGO_STD = 0xAC03;
    
    /**
     * Block 42 holds three ids: LOCK at offset 0, IMAGE at 1 and BUTTON_ICO at 2.
     */
    public static final int ACH_LOCK = 0xA800; //43008
    public static final int ACH_IMAGE = 0xA801; //43009
    public static final int ACH_BUTTON_ICO = 0xA802; //43010
    
    /**
     * These two open block 41 at 0xA400 and 0xA401, and GLOBAL_MAP_LOCK continues the same block
     * at 0xA402.
     */
    public static final int CASTLE_FIRST_PACK_LOCK = 0xA400; //41984
    public static final int CASTLE_FIRST_PACK_UNLOCK = 0xA401; //41985
    
    /**
     * Block 36 lists its entries alphabetically. The five CAPTIVITY_LIGHT ids C, LD, LU, RD and RU
     * sit at offsets 0 to 4. CRYSTAL_CAPTIVITY follows with DESTROY at 5, LD, LU, RD and RU at 6
     * to 9, RUINS at 10 and the shadow at 11. Each crystal corner is its light corner plus 5, so
     * LU at 0x9002 pairs with 0x9007.
     */
    public static final int CRYSTAL_CAPTIVITY_LU = 0x9007; //36871
    public static final int CRYSTAL_CAPTIVITY_LD = 0x9006; //36870
    public static final int CRYSTAL_CAPTIVITY_RU = 0x9009; //36873
    public static final int CRYSTAL_CAPTIVITY_RD = 0x9008; //36872
    
    public static final int CRYSTAL_CAPTIVITY_RUINS = 0x900A; //36874
    public static final int CRYSTAL_CAPTIVITY_DESTROY = 0x9005; //36869
    
    public static final int SHADOW_CRYSTAL_CAPTIVITY = 0x900B; //36875
    
    public static final int CAPTIVITY_LIGHT_C = 0x9000; //36864
    public static final int CAPTIVITY_LIGHT_LU = 0x9002; //36866
    public static final int CAPTIVITY_LIGHT_LD = 0x9001; //36865
    public static final int CAPTIVITY_LIGHT_RU = 0x9004; //36868
    public static final int CAPTIVITY_LIGHT_RD = 0x9003; //36867
    
    /**
     * The snow lairs put their shadow at offset 0 of the block and DESTROY, OFF, ON and RUINS at 1
     * to 4. In block 33 the shadow is therefore 0x8400 and RUINS is 0x8404.
     */
    public static final int MONSTERS_LAIR2_SNOW_OFF = 0x8402; //33794
    public static final int SHADOW_MONSTERS_LAIR2_W = 0x8400; //33792
    public static final int MONSTERS_LAIR2_SNOW_DESTROY = 0x8401; //33793
    public static final int MONSTERS_LAIR2_SNOW_RUINS = 0x8404; //33796
    public static final int MONSTERS_LAIR2_SNOW_ON = 0x8403; //33795
    
    /**
     * Block 32 repeats that layout for the first snow lair, with its shadow at 0x8000.
     */
    public static final int MONSTERS_LAIR_SNOW_DESTROY = 0x8001; //32769
    public static final int SHADOW_MONSTERS_LAIR1_W = 0x8000; //32768
    public static final int MONSTERS_LAIR_SNOW_OFF = 0x8002; //32770
    public static final int MONSTERS_LAIR_SNOW_ON = 0x8003; //32771
    public static final int MONSTERS_LAIR_SNOW_RUINS = 0x8004; //32772
    
    /**
     * The necro lairs use the opposite arrangement: DESTROY, OFF, ON and RUINS at 0 to 3, with the
     * shadow at 4. A state's offset therefore differs by one between a snow lair and a necro lair;
     * OFF is 2 in block 33 but 1 in block 35.
     */
    public static final int MONSTERS_LAIR2_NECRO_DESTROY = 0x8C00; //35840
    public static final int MONSTERS_LAIR2_NECRO_OFF = 0x8C01; //35841
    public static final int MONSTERS_LAIR2_NECRO_ON = 0x8C02; //35842
    public static final int MONSTERS_LAIR2_NECRO_RUINS = 0x8C03; //35843
    public static final int SHADOW_MONSTERS_LAIR2_N = 0x8C04; //35844
    
    /**
     * Block 34 holds the first necro lair with the same layout, its shadow at 0x8804.
     */
    public static final int MONSTERS_LAIR_NECRO_DESTROY = 0x8800; //34816
    public static final int MONSTERS_LAIR_NECRO_OFF = 0x8801; //34817
    public static final int MONSTERS_LAIR_NECRO_ON = 0x8802; //34818
    public static final int MONSTERS_LAIR_NECRO_RUINS = 0x8803; //34819
    public static final int SHADOW_MONSTERS_LAIR1_N = 0x8804; //34820
    
    /**
     * The block 40 effects are declared from the highest offset down, 31 to 0, each written as
     * 0xA000 plus its offset. The arrows further below fill offsets 0 to 7.
     */
    public final static int GOLEM_BLOOD_SPRAY1 = 0xA000+31;//40991
    public final static int FIRE_SMALL_RIGHT = 0xA000+30;//40990
    public final static int FIRE_SMALL_LEFT = 0xA000+29;//40989
    public final static int FIRE_SMALL = 0xA000+28;//40988
    public final static int FIRE_MID_RIGHT = 0xA000+27;//40987
    public final static int FIRE_MID_LEFT = 0xA000+26;//40986
    public final static int FIRE_MID = 0xA000+25;//40985
    public final static int FIRE_BIG_RIGHT = 0xA000+24;//40984
    public final static int FIRE_BIG_LEFT = 0xA000+23;//40983
    /**
     * The fires run by size in alphabetical order, BIG, MID, SMALL, and within each size as plain,
     * LEFT, RIGHT. A fire id is 0xA000 plus 22, plus 3 times the size index, plus the side index:
     * MID_RIGHT is 22 + 3 + 2 = 27.
     */
    public final static int FIRE_BIG = 0xA000+22;//40982
    public final static int BUILDING_SMOKE_SMALL = 0xA000+21;//40981
    public final static int BUILDING_SMOKE = 0xA000+20;//40980
    /**
     * The crash sizes run BIG 17, MED 18, SMALL 19, the reverse of their declaration order.
     */
    public final static int BUILD_CRASH_SMALL = 0xA000+19;//40979
    public final static int BUILD_CRASH_MED = 0xA000+18;//40978
    public final static int BUILD_CRASH_BIG = 0xA000+17;//40977
    
    public final static int BLOOD_SKELET_SPRAY1 = 0xA000+16;//40976
    
    /**
     * Green blood keeps its pools and sprays adjacent, pools at 12 and 13 and sprays at 14 and 15.
     * This matches the red blood layout at 8 to 11.
     */
    public final static int BLOOD_GREEN_SPRAY2 = 0xA000+15;//40975
    public final static int BLOOD_GREEN_SPRAY1 = 0xA000+14;//40974
    
    public final static int BLOOD_GREEN_POOL_SMALL = 0xA000+13;//40973
    public final static int BLOOD_GREEN_POOL_BIG = 0xA000+12;//40972
    
    public final static int BLOOD_SPRAY2 = 0xA000+11;//40971
    public final static int BLOOD_SPRAY1 = 0xA000+10;//40970
    
    public final static int BLOOD_POOL_SMALL = 0xA000+9;//40969
    public final static int BLOOD_POOL_BIG = 0xA000+8;//40968
    
    /**
     * The arrows are declared out of order, but they take offsets 0 to 7 in the shared direction
     * order E, N, NE, NW, S, SE, SW, W. ARROW_E plus a direction index d therefore gives that
     * arrow: d = 5 gives ARROW_SE at 0xA005.
     */
    public final static int ARROW_NW = 0xA000+3;//40963
    public final static int ARROW_SW = 0xA000+6;//40966
    public final static int ARROW_N = 0xA000+1;//40961
    public final static int ARROW_W = 0xA000+7;//40967
    public final static int ARROW_E = 0xA000+0;//40960
    public final static int ARROW_SE = 0xA000+5;//40965
    public final static int ARROW_NE = 0xA000+2;//40962
    public final static int ARROW_S = 0xA000+4;//40964
    
    //group: RUINS QUEST
    public final static int SHADOW_RUINS_QUEST_1 = 0x7418+15;//29735
    /**
     * The quest ruin shadows are written as 0x7418, the value of SHADOW_DECOR_NECRO_IDOL, plus 14
     * + n. That makes each SHADOW_RUINS_QUEST_n equal RUINS_QUEST_n plus 0x16, the same distance
     * the necro ruin parts use.
     */
    public final static int SHADOW_RUINS_QUEST_2 = 0x7418+16;//29736
    public final static int SHADOW_RUINS_QUEST_3 = 0x7418+17;//29737
    public final static int SHADOW_RUINS_QUEST_4 = 0x7418+18;//29738
    public final static int SHADOW_RUINS_QUEST_5 = 0x7418+19;//29739
    public final static int SHADOW_RUINS_QUEST_6 = 0x7418+20;//29740
    public final static int SHADOW_RUINS_QUEST_7 = 0x7418+21;//29741
//END group RUINS QUEST


public final static int DRAGON_BOSS1_IDLE_E = 0x9C00+24;//39960
/**
 * Block 39 gives each dragon boss one run of ids: boss 1 at offsets 0 to 31, boss 2 at 32 to 71
 * and boss 3 at 72 to 113. Boss 1 stores ATTACK, DEATH, GO and IDLE as four eight-direction sets.
 * An id is therefore 0x9C00 plus 8 times the animation index plus the direction: GO_SE is 16 + 5 =
 * 21.
 */
public final static int DRAGON_BOSS1_IDLE_N = 0x9C00+25;//39961
public final static int DRAGON_BOSS1_IDLE_NE = 0x9C00+26;//39962
public final static int DRAGON_BOSS1_IDLE_NW = 0x9C00+27;//39963
public final static int DRAGON_BOSS1_IDLE_S = 0x9C00+28;//39964
public final static int DRAGON_BOSS1_IDLE_SE = 0x9C00+29;//39965
public final static int DRAGON_BOSS1_IDLE_SW = 0x9C00+30;//39966
public final static int DRAGON_BOSS1_IDLE_W = 0x9C00+31;//39967
public final static int DRAGON_BOSS1_DEATH_E = 0x9C00+8;//39944
public final static int DRAGON_BOSS1_DEATH_N = 0x9C00+9;//39945
public final static int DRAGON_BOSS1_DEATH_NE = 0x9C00+10;//39946
public final static int DRAGON_BOSS1_DEATH_NW = 0x9C00+11;//39947
public final static int DRAGON_BOSS1_DEATH_S = 0x9C00+12;//39948
public final static int DRAGON_BOSS1_DEATH_SE = 0x9C00+13;//39949
public final static int DRAGON_BOSS1_DEATH_SW = 0x9C00+14;//39950
public final static int DRAGON_BOSS1_DEATH_W = 0x9C00+15;//39951
public final static int DRAGON_BOSS1_ATTACK_E = 0x9C00+0;//39936
public final static int DRAGON_BOSS1_ATTACK_N = 0x9C00+1;//39937
public final static int DRAGON_BOSS1_ATTACK_NE = 0x9C00+2;//39938
public final static int DRAGON_BOSS1_ATTACK_NW = 0x9C00+3;//39939
public final static int DRAGON_BOSS1_ATTACK_S = 0x9C00+4;//39940
public final static int DRAGON_BOSS1_ATTACK_SE = 0x9C00+5;//39941
public final static int DRAGON_BOSS1_ATTACK_SW = 0x9C00+6;//39942
public final static int DRAGON_BOSS1_ATTACK_W = 0x9C00+7;//39943
public final static int DRAGON_BOSS1_GO_E = 0x9C00+16;//39952
public final static int DRAGON_BOSS1_GO_N = 0x9C00+17;//39953
public final static int DRAGON_BOSS1_GO_NE = 0x9C00+18;//39954
public final static int DRAGON_BOSS1_GO_NW = 0x9C00+19;//39955
public final static int DRAGON_BOSS1_GO_S = 0x9C00+20;//39956
public final static int DRAGON_BOSS1_GO_SE = 0x9C00+21;//39957
public final static int DRAGON_BOSS1_GO_SW = 0x9C00+22;//39958
public final static int DRAGON_BOSS1_GO_W = 0x9C00+23;//39959
/**
 * Boss 2 adds a DEATH_IDLE set, for forty ids in all. ATTACK is 32 plus d, GO is 56 plus d and
 * IDLE is 64 plus d.
 */
public final static int DRAGON_BOSS2_IDLE_E = 0x9C00+64;//40000
public final static int DRAGON_BOSS2_IDLE_N = 0x9C00+65;//40001
public final static int DRAGON_BOSS2_IDLE_NE = 0x9C00+66;//40002
public final static int DRAGON_BOSS2_IDLE_NW = 0x9C00+67;//40003
public final static int DRAGON_BOSS2_IDLE_S = 0x9C00+68;//40004
public final static int DRAGON_BOSS2_IDLE_SE = 0x9C00+69;//40005
public final static int DRAGON_BOSS2_IDLE_SW = 0x9C00+70;//40006
public final static int DRAGON_BOSS2_IDLE_W = 0x9C00+71;//40007
/**
 * Because the values follow alphabetical order, DEATH_E at 40 comes before all the DEATH_IDLE ids,
 * which splits the DEATH set. DEATH_IDLE is 41 plus d, while DEATH for directions N to W is 48
 * plus d. DEATH_SW, with d = 6, is therefore 54, not 46.
 */
public final static int DRAGON_BOSS2_DEATH_E = 0x9C00+40;//39976
public final static int DRAGON_BOSS2_DEATH_IDLE_E = 0x9C00+41;//39977
public final static int DRAGON_BOSS2_DEATH_IDLE_N = 0x9C00+42;//39978
public final static int DRAGON_BOSS2_DEATH_IDLE_NE = 0x9C00+43;//39979
public final static int DRAGON_BOSS2_DEATH_IDLE_NW = 0x9C00+44;//39980
public final static int DRAGON_BOSS2_DEATH_IDLE_S = 0x9C00+45;//39981
public final static int DRAGON_BOSS2_DEATH_IDLE_SE = 0x9C00+46;//39982
public final static int DRAGON_BOSS2_DEATH_IDLE_SW = 0x9C00+47;//39983
public final static int DRAGON_BOSS2_DEATH_IDLE_W = 0x9C00+48;//39984
public final static int DRAGON_BOSS2_DEATH_N = 0x9C00+49;//39985
public final static int DRAGON_BOSS2_DEATH_NE = 0x9C00+50;//39986
public final static int DRAGON_BOSS2_DEATH_NW = 0x9C00+51;//39987
public final static int DRAGON_BOSS2_DEATH_S = 0x9C00+52;//39988
public final static int DRAGON_BOSS2_DEATH_SE = 0x9C00+53;//39989
public final static int DRAGON_BOSS2_DEATH_SW = 0x9C00+54;//39990
public final static int DRAGON_BOSS2_DEATH_W = 0x9C00+55;//39991
public final static int DRAGON_BOSS2_ATTACK_E = 0x9C00+32;//39968
public final static int DRAGON_BOSS2_ATTACK_N = 0x9C00+33;//39969
public final static int DRAGON_BOSS2_ATTACK_NE = 0x9C00+34;//39970
public final static int DRAGON_BOSS2_ATTACK_NW = 0x9C00+35;//39971
public final static int DRAGON_BOSS2_ATTACK_S = 0x9C00+36;//39972
public final static int DRAGON_BOSS2_ATTACK_SE = 0x9C00+37;//39973
public final static int DRAGON_BOSS2_ATTACK_SW = 0x9C00+38;//39974
public final static int DRAGON_BOSS2_ATTACK_W = 0x9C00+39;//39975
public final static int DRAGON_BOSS2_GO_E = 0x9C00+56;//39992
public final static int DRAGON_BOSS2_GO_N = 0x9C00+57;//39993
public final static int DRAGON_BOSS2_GO_NE = 0x9C00+58;//39994
public final static int DRAGON_BOSS2_GO_NW = 0x9C00+59;//39995
public final static int DRAGON_BOSS2_GO_S = 0x9C00+60;//39996
public final static int DRAGON_BOSS2_GO_SE = 0x9C00+61;//39997
public final static int DRAGON_BOSS2_GO_SW = 0x9C00+62;//39998
public final static int DRAGON_BOSS2_GO_W = 0x9C00+63;//39999
/**
 * Boss 3 starts at 72 with the same forty-id layout as boss 2: ATTACK is 72 plus d, GO is 96 plus
 * d and IDLE is 104 plus d. Two single-direction ids follow at the end.
 */
public final static int DRAGON_BOSS3_IDLE_E = 0x9C00+104;//40040
public final static int DRAGON_BOSS3_IDLE_N = 0x9C00+105;//40041
public final static int DRAGON_BOSS3_IDLE_NE = 0x9C00+106;//40042
public final static int DRAGON_BOSS3_IDLE_NW = 0x9C00+107;//40043
public final static int DRAGON_BOSS3_IDLE_S = 0x9C00+108;//40044
public final static int DRAGON_BOSS3_IDLE_SE = 0x9C00+109;//40045
public final static int DRAGON_BOSS3_IDLE_SW = 0x9C00+110;//40046
public final static int DRAGON_BOSS3_IDLE_W = 0x9C00+111;//40047
/**
 * The same split applies here: DEATH_E is 80, DEATH_IDLE is 81 plus d, and DEATH for N to W is 88
 * plus d. DEATH_NE, with d = 2, is therefore 90.
 */
public final static int DRAGON_BOSS3_DEATH_E = 0x9C00+80;//40016
public final static int DRAGON_BOSS3_DEATH_IDLE_E = 0x9C00+81;//40017
public final static int DRAGON_BOSS3_DEATH_IDLE_N = 0x9C00+82;//40018
public final static int DRAGON_BOSS3_DEATH_IDLE_NE = 0x9C00+83;//40019
public final static int DRAGON_BOSS3_DEATH_IDLE_NW = 0x9C00+84;//40020
public final static int DRAGON_BOSS3_DEATH_IDLE_S = 0x9C00+85;//40021
public final static int DRAGON_BOSS3_DEATH_IDLE_SE = 0x9C00+86;//40022
public final static int DRAGON_BOSS3_DEATH_IDLE_SW = 0x9C00+87;//40023
public final static int DRAGON_BOSS3_DEATH_IDLE_W = 0x9C00+88;//40024
public final static int DRAGON_BOSS3_DEATH_N = 0x9C00+89;//40025
public final static int DRAGON_BOSS3_DEATH_NE = 0x9C00+90;//40026
public final static int DRAGON_BOSS3_DEATH_NW = 0x9C00+91;//40027
public final static int DRAGON_BOSS3_DEATH_S = 0x9C00+92;//40028
public final static int DRAGON_BOSS3_DEATH_SE = 0x9C00+93;//40029
public final static int DRAGON_BOSS3_DEATH_SW = 0x9C00+94;//40030
public final static int DRAGON_BOSS3_DEATH_W = 0x9C00+95;//40031
public final static int DRAGON_BOSS3_ATTACK_E = 0x9C00+72;//40008
public final static int DRAGON_BOSS3_ATTACK_N = 0x9C00+73;//40009
public final static int DRAGON_BOSS3_ATTACK_NE = 0x9C00+74;//40010
public final static int DRAGON_BOSS3_ATTACK_NW = 0x9C00+75;//40011
public final static int DRAGON_BOSS3_ATTACK_S = 0x9C00+76;//40012
public final static int DRAGON_BOSS3_ATTACK_SE = 0x9C00+77;//40013
public final static int DRAGON_BOSS3_ATTACK_SW = 0x9C00+78;//40014
public final static int DRAGON_BOSS3_ATTACK_W = 0x9C00+79;//40015
public final static int DRAGON_BOSS3_GO_E = 0x9C00+96;//40032
public final static int DRAGON_BOSS3_GO_N = 0x9C00+97;//40033
public final static int DRAGON_BOSS3_GO_NE = 0x9C00+98;//40034
public final static int DRAGON_BOSS3_GO_NW = 0x9C00+99;//40035
public final static int DRAGON_BOSS3_GO_S = 0x9C00+100;//40036
public final static int DRAGON_BOSS3_GO_SE = 0x9C00+101;//40037
public final static int DRAGON_BOSS3_GO_SW = 0x9C00+102;//40038
public final static int DRAGON_BOSS3_GO_W = 0x9C00+103;//40039
/**
 * SLEEP and WAKEUP exist only for the S direction and take offsets 112 and 113. The next offset,
 * 114, is DRAGON_BOSS_PLEVOK.
 */
public final static int DRAGON_BOSS3_SLEEP_S = 0x9C00+112;//40048
public final static int DRAGON_BOSS3_WAKEUP_S = 0x9C00+113;//40049

    
}
