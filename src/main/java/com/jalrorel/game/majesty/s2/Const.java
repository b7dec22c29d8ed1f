/*
 * Holds the game's shared numeric vocabulary: build switches, object type ids, action and state
 * codes, spell ids and effect bit masks, balance figures for heroes, monsters and buildings, sound
 * ids, and the achievement tables. Nothing here runs, because the interface only declares fields,
 * and each is implicitly public, static and final. The scalar fields are compile-time constants,
 * so javac copies their values into every class that reads them, and changing one means
 * recompiling those classes as well. Several groups reuse the same small numbers (HERO and MELEE
 * are both 1), so a value only has meaning together with the group it was taken from.
 */
package com.jalrorel.game.majesty.s2;

/**
 * A class that implements this interface can use every name unqualified, and any other class
 * writes Const.NAME. The interface declares no methods, so implementing it adds no obligations.
 */
public interface Const {

    /**
     * These are build switches. An if that tests one of them is a constant condition, so javac
     * leaves the branch that cannot run out of the bytecode. Flipping a switch therefore takes
     * effect only after a full rebuild.
     */
    boolean SPLASH_IN_HEAP =  true;
    boolean SHADOW_OBJECT_DRAW =  true;
    boolean TILE_LAYER2_DRAW =  true;

    //COMMON
    int NONE = 0;
    /**
     * Kind codes run from 1 to 3, with NONE (0) as the empty kind. The same numbers return in the
     * attack style group below, so check which group a value came from before comparing it.
     */
    int HERO = 1;
    int MONSTER = 2;
    int BUILDING = 3;

    /**
     * Attack styles 1 to 3 have the same values as HERO, MONSTER and BUILDING. A style and a kind
     * stored side by side must stay in separate fields, because the bare numbers cannot tell them
     * apart.
     */
    int MELEE = 1;
    int RANGE = 2;
    int MAGIC = 3;

    /**
     * These continue the kind numbering past BUILDING (3) with 4, 5 and 6, so no value in this run
     * clashes with the three kinds above.
     */
    int ENTOURAGE = 4;
    int MONSTERS_LAIR = 5;
    int CHEST = 6;

    /**
     * More compile-time switches, read the same way as the ones at the top. Editing one and
     * rebuilding decides which guarded branch stays in the compiled code.
     */
    boolean IS_MAJESTY_MINI = false;
    boolean NOKIA_IMAGE_ALPHA = false;
    boolean USE_DIALOG_BUFFER = true;
    boolean USE_SPLASH_IMAGE = true;
    boolean USE_INGAME_BUFFER = true;
    boolean USE_GL_MAP_BUFFER = true;
    boolean USE_GL_MAP_ALT = false;

    //fixed point
    int FP_OFFSET = 10;
    /**
     * FP_OFFSET is the number of fraction bits, so one unit is 1 << 10 = 1024. That is why speeds
     * below are written as 2 * 1024, or 3072 for 3.0. FP_DIV_OFFSET doubles it to 20, the fraction
     * width that a product of two such values carries: 2048 * 3072 = 6291456, which is 6 << 20.
     */
    int FP_DIV_OFFSET = 20;

    //directions
    int DIR_N = 0;
    /**
     * Eight headings are numbered clockwise from DIR_N (0). In this order, adding 4 and masking
     * with 7 gives the opposite heading: DIR_NE (1) becomes 5, which is DIR_SW, and DIR_W (6)
     * becomes 10 & 7 = 2, which is DIR_E.
     */
    int DIR_NE = 1;
    int DIR_E = 2;
    int DIR_SE = 3;
    int DIR_S = 4;
    int DIR_SW = 5;
    int DIR_W = 6;
    int DIR_NW = 7;

    //object commands
    int CMD_SET_STATE = 0;
    /**
     * Command codes are sparse (0, 1, 6, 44, 76, 86, 94 and 95) and no two share a value. Anything
     * keyed by them needs a switch or a map rather than a dense array.
     */
    int CMD_SET_ANIM_ID = 1;
    int CMD_SET_LEVEL = 6;
    int CMD_SET_DIR = 44;
    int CMD_SET_VISION_RANGE = 76;
    int CMD_SET_CENTER_SHIFT = 86;
    int CMD_OPEN_VISION_RANGE = 94;
    int CMD_SET_MOVING_ZONE = 95;

    //object flags
    int GO_FLAG_STATIC = 2;
    /**
     * Each object flag is a separate bit (2, 4, 8 and 16, with bit value 1 unused), so flags
     * combine with OR and are tested with AND. A static decor object holds GO_FLAG_STATIC |
     * GO_FLAG_IS_DECOR = 18, and 18 & GO_FLAG_DYNAMIC is 0.
     */
    int GO_FLAG_DYNAMIC = 4;
    int GO_FLAG_MISSILE = 8;
    int GO_FLAG_IS_DECOR = 16;

    int OBJ_UNVISIBLE = 0;
    int OBJ_VISIBLE = 1;
    int OBJECT_SIZE = 20;

    //difficulty
    int EASY_LEVEL = 0;
    /**
     * Difficulty levels run from 0 to 2. GM_MISSION_RECORD_EASY, _MEDIUM and _HARD further down
     * are 4 plus these values, that is 4, 5 and 6.
     */
    int MEDIUM_LEVEL = 1;
    int HARD_LEVEL = 2;

    int PROFILE_COUNT = 4;

    //dialog menu
    int ACTION_NONE = 0;

    /**
     * Across this group and the ones after it, every value from 0 to 53 is used exactly once, but
     * the declarations are not in numeric order. ACTION_GO_GETS_TREASURE (25) and ACTION_REFUGE
     * (34), for example, are declared last.
     */
    int ACTION_THINK = 1;
    int ACTION_EXPLORE = 2; //explore
    int ACTION_FIGHT =  3; //fight
    int ACTION_HUNT =  4; //hunt
    int ACTION_MOVE =  5; //move
    int ACTION_GO_HOME =  6; //go to castle
    int ACTION_REST =  7; //rest
    int ACTION_INJURED =  8; //injured


    /**
     * Each trip and its matching act form a go/act pair, with the act one above the go (13 and 14
     * for cure potions, 41 and 42 for building). The exception is weapons and armor: GO_BUY_WEAPON
     * 9 and GO_BUY_ARMOR 10 come first, then BUY_WEAPON 11 and BUY_ARMOR 12.
     */
    int ACTION_GO_BUY_WEAPON =  9; //go to blacksmith
    int ACTION_GO_BUY_ARMOR =  10;
    int ACTION_BUY_WEAPON =  11; //buy weapon
    int ACTION_BUY_ARMOR =  12; //buy armor
    int ACTION_GO_BUY_CURE_POTIONS =  13; //go to market
    int ACTION_BUY_CURE_POTIONS =  14; //buy healing potions
    int ACTION_GO_BUY_AMULET_TELEPORTATION =  15; //go to Amulet
    int ACTION_BUY_AMULET_TELEPORTATION =  16; //buy Amulet
    int ACTION_GO_BUY_RING_PROTECTION =  17; //go to Ring
    int ACTION_BUY_RING_PROTECTION =  18; //buy Ring
    int ACTION_GO_TAXING =  19; //go to Tax hut
    int ACTION_TAXING =  20;
    int ACTION_DEFEND_HOME =  21; //defend home
    int ACTION_DEFEND_KINGDOM =  22; //defend kingdom
    int ACTION_DESTROY_MONSTER_LAIR =  23;
    int ACTION_LEAVE_KINGDOM =  24;
    int ACTION_GETS_TREASURE =  26;
    int ACTION_GO_ENCHANT_WEAPON =  29; //Blacksmith
    int ACTION_ENCHANT_WEAPON =  30; //(Only Blacksmith)
    int ACTION_GO_ENCHANT_ARMOR =  31; //Blacksmith
    int ACTION_ENCHANT_ARMOR =  32; //(Only Blacksmith)

    /**
     * ACTION_RUNS_IN_FEAR (33) and ACTION_IN_RAGE (35) skip 34, which is ACTION_REFUGE, declared
     * further down with the other leftovers.
     */
    int ACTION_RUNS_IN_FEAR =  33;
    int ACTION_IN_RAGE =  35;
    int ACTION_GO_BUILDING =  41;
    int ACTION_BUILDING =  42;

    int ACTION_DESTROY_BUILDING =  52;


    /**
     * The support actions use 36, 38, 37 and 44 and are declared in the order fight, explore,
     * hunt, heal. Compare them by name, not by their position in the file.
     */
    int ACTION_SUPPORTS_FIGHT =  36;
    int ACTION_SUPPORTS_EXPLORE =  38;
    int ACTION_SUPPORTS_HUNT =  37;
    int ACTION_SUPPORTS_HEAL =  44;
    int ACTION_ACTS =  39;
    int ACTION_LISTENING =  40;
    int ACTION_HEALING =  43;
    int ACTION_RESURECTION =  45;
    int ACTION_GO_LOOTING_GRAVESTONES =  46;
    int ACTION_LOOTING_GRAVESTONES =  47;
    int ACTION_GO_STEAL =  48;
    int ACTION_STEALING =  49;
    int ACTION_GO_TO_FLAG_EXPLORING =  50;
    int ACTION_GO_TO_AWARD =  51;
    int ACTION_STOLEN = 53;

    /**
     * The weapon poisoning go step (27) is one below its act (28), like the other go/act pairs.
     * ACTION_GO_GETS_TREASURE (25) likewise sits just below ACTION_GETS_TREASURE (26).
     */
    int ACTION_POISONS_WEAPON = 28;
    int ACTION_GO_POISON_WEAPON = 27; //go_to Marketplace
    int ACTION_GO_GETS_TREASURE = 25; //go_to <<treasure>>
    int ACTION_REFUGE = 34;

    //Levels
    int MAX_LEVEL = 99;
    int NUMBER_OF_LEVEL = 11;
    int OLD_NUMBER_OF_LEVEL = 17;
    int MAX_LEVEL_COUNT = 30;
    /**
     * TRAINING_LEVEL has the same value as OLD_NUMBER_OF_LEVEL, 17. That is one past the last of
     * the seventeen MENU_ITEM_LEVEL ids, which cover levels 0 to 16.
     */
    int TRAINING_LEVEL = 17;




///////////////////////////////////TYPE_XXX//////////////////////////////////////////////////////////////
    int TYPE_WARRIOR = 0;
    /**
     * Hero type ids fill 0 to 9 with one id per class. Apart from the TYPE_FOOT_ and TYPE_CURSOR_
     * pairs, no two TYPE_ values in the file are equal, and every one lies between 0 and 255, the
     * range of one unsigned byte.
     */
    int TYPE_RANGER = 1;
    int TYPE_PALADIN = 2;
    int TYPE_DWARRIOR = 3;
    int TYPE_BARBARIAN = 4;
    int TYPE_ELF = 5;
    int TYPE_DWARF = 6;
    int TYPE_WIZARD = 7;
    int TYPE_WIZARD_HEALER = 8;
    int TYPE_WIZARD_NECROMANCER = 9;

    /**
     * Ids 10 to 14 follow directly after the heroes, and the next run starts at 16. The only TYPE_
     * value equal to 15 is TYPE_WARDER, which is declared among the weapon ids further down.
     */
    int TYPE_TAX_COLLECTOR = 10;
    int TYPE_CHEST = 11;
    int TYPE_SARCOPHAGUS = 12;
    int TYPE_STATUE3 = 13;
    int TYPE_STATUE4 = 14;

    /**
     * Projectile ids take 16 to 19 and 20 to 23, and TYPE_POISON_BALL joins them later at 31.
     */
    int TYPE_ARROW = 16;
    int TYPE_ENERGY_BLAST = 17;
    int TYPE_FIRE_BLAST = 18;
    int TYPE_FIRE_BALL = 19;

    int TYPE_ARROW_TOWER = 20;
    int TYPE_ARROW_TOWER2 = 21;
    int TYPE_ARROW_ELF = 22;
    int TYPE_ARROW_GOBLIN = 23;
    int TYPE_NECROMANCER = 24;

    int TYPE_DEAD_RAT = 25;
    int TYPE_QUEST_DWARF = 26;
    int TYPE_QUEST_MARKETPLACE = 27;
    int TYPE_QUEST_BLACKSMITH = 28;
    int TYPE_QUEST_DWARF_TOWER = 29;
    int TYPE_DEAD_GOLEM = 30;

    int TYPE_POISON_BALL = 31;

    /**
     * Building ids fill 32 to 53 with each value used once. The wizard guild and the three temples
     * are declared out of numeric order (37, 38, 36, 35), so read this block as the range 32..53
     * rather than by declaration order.
     */
    int TYPE_CASTLE = 32;
    int TYPE_WARRIOR_GUILD = 33;
    int TYPE_RANGER_GUILD = 34;
    int TYPE_CRYPTA_TEMPLE = 37;
    int TYPE_KROLM_TEMPLE = 38;
    int TYPE_AGRELLA_TEMPLE = 36;
    int TYPE_WIZARD_GUILD = 35;
    int TYPE_BLACKSMITH = 39;
    int TYPE_GUARD_TOWER = 40;
    int TYPE_MARKETPLACE = 41;
    int TYPE_STATUE = 42;
    int TYPE_ELF_BUNGALOW = 43;
    int TYPE_DWARF_WINDMILL = 44;
    int TYPE_DWARF_TOWER = 45;
    int TYPE_GNOME_HOVEL = 46;
    int TYPE_STATUE2 = 47;

    int TYPE_LIBRARY = 48;
    int TYPE_FOUNTAIN = 49;
    int TYPE_HOUSE = 50;
    int TYPE_CANALIZATION1 = 51;
    int TYPE_CANALIZATION2 = 52;
    int TYPE_GRAVEYARD = 53;

    /**
     * The crystal set takes 54 to 57 and the light set 59 to 63, sharing the same suffixes, with
     * the light set adding _C. The value 58 is not assigned.
     */
    int TYPE_CRYSTAL_CAPTIVITY_LU = 54;
    int TYPE_CRYSTAL_CAPTIVITY_RU = 55;
    int TYPE_CRYSTAL_CAPTIVITY_LD = 56;
    int TYPE_CRYSTAL_CAPTIVITY_RD = 57;

    int TYPE_CAPTIVITY_LIGHT_LU = 59;
    int TYPE_CAPTIVITY_LIGHT_RU = 60;
    int TYPE_CAPTIVITY_LIGHT_LD = 61;
    int TYPE_CAPTIVITY_LIGHT_RD = 62;
    int TYPE_CAPTIVITY_LIGHT_C = 63;

  //Монстры
    int TYPE_MONSTERS_LAIR_SUMMER = 64;
    int TYPE_MONSTERS_LAIR_WINTER = 66;
    int TYPE_MONSTERS_LAIR2_SUMMER = 65;
    int TYPE_MONSTERS_LAIR2_WINTER = 67;

    int TYPE_MONSTERS_LAIR_NECRO = 68;
    int TYPE_MONSTERS_LAIR2_NECRO = 69;
    int TYPE_VAMPIRE_CASTLE = 70;

    int TYPE_GOBLIN_HOUSE_1 = 71;
    int TYPE_GOBLIN_HOUSE_2 = 72;
    int TYPE_GOBLIN_HOUSE_3 = 73;
    int TYPE_GOBLIN_VILLAGE = 74;
    int TYPE_MONSTERS_HOUSE = 75;
    //квест
    int TYPE_QUEST_DWARF_WINDMILL = 76;
    int TYPE_QUEST_DRAGON_FROZEN1 = 77;
    int TYPE_QUEST_DRAGON_FROZEN2 = 78;
    int TYPE_QUEST_DRAGON_FROZEN3 = 79;
    /**
     * ZONE_ values are 7 for most monsters. The exceptions are ZONE_DRAGON at 12 and ZONE_GARPY at
     * 15.
     */
    int ZONE_DRAGON = 12;

    /**
     * Dragon lair parts take 192 to 201. The last three declared, 192 to 194, come first in
     * numeric order.
     */
    int TYPE_DRAGON_LAIR_BLACK_STATUYA1 = 195;
    int TYPE_DRAGON_LAIR_BLACK_STATUYA2 = 196;
    int TYPE_DRAGON_LAIR_BLACK_STATUYA3 = 197;
    int TYPE_DRAGON_LAIR_BLACK_STATUYA4 = 198;
    int TYPE_DRAGON_LAIR_BLACK_UGOL1 = 199;
    int TYPE_DRAGON_LAIR_BLACK_UGOL2 = 200;
    int TYPE_DRAGON_LAIR_BLACK_VOROTA = 201;
    int TYPE_DRAGON_LAIR_BLACK_KLONNA = 192;
    int TYPE_DRAGON_LAIR_BLACK_KOLISHEK = 193;
    int TYPE_DRAGON_LAIR_BLACK_OFF = 194;
    /**
     * The two dragons, 94 and 95, close the monster run 80 to 95, in which each value is used
     * exactly once.
     */
    int TYPE_BLACK_DRAGON = 95;

    int TYPE_RED_DRAGON = 94;
    int TYPE_SPIDER = 82;
    int ZONE_SPIDER = 7;
    int TYPE_MINOTAUR = 81;
    int ZONE_MINOTAUR = 7;
    int TYPE_GARPY = 83;
    int ZONE_GARPY = 15;
    int TYPE_GOLEM = 92;
    int ZONE_GOLEM = 7;
    int TYPE_VAMPIRE = 85;
    int ZONE_VAMPIRE = 7;
    int TYPE_SKELET = 84;
    int ZONE_SKELET = 7;
    int TYPE_ZOMBIE = 86;
    int ZONE_ZOMBE = 7;
    int TYPE_TROLL = 87;
    int ZONE_TROLL = 7;
    int TYPE_DUBOLOM = 88;
    int ZONE_DUBOLOM = 7;
    int TYPE_GIANT_RAT = 80;
    int ZONE_GIANT_RAT = 7;

    int TYPE_GOBLIN = 89;
    int ZONE_GOBLIN = 7;
    int TYPE_GOBLIN_CHAMPION = 90;
    int ZONE_GOBLIN_CHAMPION = 7;
    int TYPE_GOBLIN_ARCHER = 91;
    int ZONE_GOBLIN_ARCHER = 7;
    int TYPE_GOBLIN_SHAMAN = 93;
    int ZONE_GOBLIN_SHAMAN = 7;

    /**
     * The dragon smoke (230) follows the effect ids 224 to 229 from the magic section, so effects
     * run from 224 to 230 without a gap.
     */
    int TYPE_DRAGON_SMOKE = 230;



    /**
     * Decor ids are grouped by terrain: grass 96 to 126, snow 144 to 156, necro 160 to 191. Each
     * set is contiguous with no repeats, and between 127 and 143 only the markers and walls at 131
     * to 136 are assigned.
     */
    int TYPE_GRASS_TREE1 = 96;
    int TYPE_GRASS_TREE2 = 97;
    int TYPE_GRASS_TREE3 = 98;
    int TYPE_GRASS_TREE4 = 99;
    int TYPE_GRASS_TREE5 = 100;
    int TYPE_GRASS_RUINS_PART1 = 101;
    int TYPE_GRASS_RUINS_PART2 = 102;
    int TYPE_GRASS_RUINS_PART3 = 103;
    int TYPE_GRASS_RUINS_PART4 = 104;
    int TYPE_GRASS_RUINS_PART5 = 105;
    int TYPE_WAGOON1 = 106;
    int TYPE_WAGOON2 = 107;
    int TYPE_WAGOON3 = 108;
    int TYPE_WAGOON4 = 109;
    int TYPE_WAGOON5 = 110;
    int TYPE_WAGOON6 = 111;
    int TYPE_BIGROCK = 112;
    int TYPE_BIGROCK2 = 113;
    int TYPE_HOLM = 114;
    int TYPE_HOLM2 = 115;
    int TYPE_GRASS_IDOL = 116;
    int TYPE_KOLISHEK = 117;
    int TYPE_KOLONNA1 = 118;
    int TYPE_KOLONNA2 = 119;
    int TYPE_KOLONNA3 = 120;
    int TYPE_LAKE1 = 121;
    int TYPE_LAKE2 = 122;
    int TYPE_LAKE3 = 123;
    int TYPE_QUEST_GRAVEYARD1 = 124;
    int TYPE_QUEST_GRAVEYARD2 = 125;
    int TYPE_QUEST_GRAVEYARD3 = 126;

    int TYPE_SNOW_TREE1 = 144;
    int TYPE_SNOW_TREE2 = 145;
    int TYPE_SNOW_HOLM = 146;
    int TYPE_SNOW_IDOL = 147;
    int TYPE_SNOW_LAKE1 = 148;
    int TYPE_SNOW_LAKE2 = 149;
    int TYPE_SNOW_LAKE3 = 150;
    int TYPE_SNOW_KOLONNA1 = 151;
    int TYPE_SNOW_KOLONNA2 = 152;
    int TYPE_SNOW_KOLONNA3 = 153;
    int TYPE_SNOW_KOLISHEK3 = 154;
    int TYPE_SNOW_ROCK = 155;
    int TYPE_SNOW_TREE3 = 156;

    /**
     * The necro set starts at 160 with HOLM and 161 with IDOL, which are declared later in the
     * list. KLETKA at 162 is the first one written.
     */
    int TYPE_NECRO_KLETKA = 162;
    int TYPE_NECRO_KOLONNA1 = 163;
    int TYPE_NECRO_KOLONNA2 = 164;
    int TYPE_NECRO_KOLONNA3 = 165;
    int TYPE_NECRO_KOLONNA4 = 166;
    int TYPE_NECRO_LAKE1 = 167;
    int TYPE_NECRO_LAKE2 = 168;
    int TYPE_NECRO_LAKE3 = 169;
    int TYPE_NECRO_PENEK = 170;
    int TYPE_NECRO_IDOL = 161;
    int TYPE_NECRO_HOLM = 160;
    int TYPE_NECRO_ROCK = 171;
    int TYPE_NECRO_BONES1 = 172;
    int TYPE_NECRO_BONES2 = 173;
    int TYPE_NECRO_RUINS1 = 174;
    int TYPE_NECRO_RUINS2 = 175;
    int TYPE_NECRO_RUINS3 = 176;
    int TYPE_NECRO_RUINS4 = 177;
    int TYPE_NECRO_RUINS5 = 178;
    int TYPE_NECRO_TREE1 = 179;
    int TYPE_NECRO_TREE2 = 180;
    int TYPE_NECRO_TREE3 = 181;
    int TYPE_NECRO_TREE4 = 182;
    int TYPE_NECRO_QUEST_RUINS1 = 183;
    int TYPE_NECRO_QUEST_RUINS2 = 184;
    int TYPE_NECRO_QUEST_RUINS3 = 185;
    int TYPE_NECRO_QUEST_RUINS4 = 186;
    int TYPE_NECRO_QUEST_RUINS5 = 187;
    int TYPE_NECRO_QUEST_RUINS6 = 188;
    int TYPE_NECRO_QUEST_RUINS7 = 189;
    int TYPE_NECRO_SKULL = 190;
    int TYPE_NECRO_MUSHROOM = 191;



    int TYPE_UKOZATEL = 131;
    int  TYPE_UKOZATEL2 = 132;
    int TYPE_WALL1 = 133;
    int TYPE_WALL2 = 134;
    int TYPE_WALL3 = 135;
    int TYPE_WALL4 = 136;

//всякое разное

    int TYPE_BORDER_RESPAWN = 255;
    /**
     * The special objects count down from 255, the largest TYPE_ value, to 247, and each value in
     * that span is used once.
     */
    int TYPE_WAVES_RESPAWN = 254;
    int TYPE_AWARD_KILL = 252;
    int TYPE_AWARD_EXPLORE = 253;
    int TYPE_ENEMY_ELF = 251;
    int TYPE_ENEMY_ELF_BUNGALOW = 250;
    int TYPE_ENEMY_CRYPTA = 248;
    int TYPE_MONSTERS_HOUSE2 = 249;
    int TYPE_HERO_SARCOPHAGUS = 247;

    //awards
    int AWARD_TYPE_NONE = 0;
    /**
     * These award codes are a separate 0 to 2 numbering. The award objects on the map use the type
     * ids TYPE_AWARD_KILL (252) and TYPE_AWARD_EXPLORE (253) instead.
     */
    int AWARD_TYPE_EXPLORE = 1;
    int AWARD_TYPE_KILL = 2;


    ///////////////////////////////////MAGIC////////////////////////////////////
    int TYPE_FOOT_MAGIC = 0;
    /**
     * TYPE_FOOT_MAGIC and TYPE_FOOT_LOOP reuse 0 and 1, the same values as TYPE_WARRIOR and
     * TYPE_RANGER, so only context tells them apart. The other effects take 224 to 229.
     */
    int TYPE_FOOT_LOOP = 1;
    int TYPE_MAGIC_TELEPORT_EFFECT_0 = 224;
    int TYPE_MAGIC_TELEPORT_EFFECT_1  = 225;
    int TYPE_MAGIC_FIREBALL_EFFECT = 226;
    int TYPE_MAGIC_METEOR_STORM_EFFECT = 227;
    int TYPE_MAGIC_LIGHTNING_STORM_EFFECT = 228;
    int TYPE_TROLL_SMOKE = 229;

    /**
     * MAGIC_ID_NONE (-1) lies below every real spell id, and those run from 0 to 35.
     */
    int MAGIC_ID_NONE = -1;
    // mass magic cast
    int MAGIC_ID_HEALING_PLAYER = 0;
    /**
     * The player casts are the twelve ids 0 to 11. LIGHTNING_BOLT is 8 and ANTIMAGIC is 9,
     * although they are declared the other way round. COST_USER_MAGIC further down also has twelve
     * entries.
     */
    int MAGIC_ID_BLESSING_PLAYER = 1;
    int MAGIC_ID_RESURRETION_PLAYER = 2;
    int MAGIC_ID_WITHER_PLAYER = 3;
    int MAGIC_ID_ANIMATE_BONES_PLAYER = 4;
    int MAGIC_ID_REANIMATE_PLAYER = 5;
    int MAGIC_ID_EXPLORE_PLAYER = 6;
    int MAGIC_ID_INVISIBLE_PLAYER = 7;
    int MAGIC_ID_ANTIMAGIC_PLAYER = 9;
    int MAGIC_ID_LIGHTNING_BOLT_PLAYER = 8;
    int MAGIC_ID_LIGHTNING_STORM_PLAYER = 10;
    int MAGIC_ID_SUPERCHARGE_PLAYER = 11;
    // allies magic cast
    int MAGIC_ID_HEALING = 12;         //изцеление
    /**
     * The ally casts continue from 12 to 35 with each value used once. Note that CAMOUFLAGE_PLAYER
     * is 31, inside this run rather than among the player ids.
     */
    int MAGIC_ID_MEDITATION = 13;      //медитациия
    int MAGIC_ID_AURA_OF_PEACE = 14;   //Аура Спокойствия
    int MAGIC_ID_DRAIN_LIFE = 15;      //"Похитить Жизнь"
    int MAGIC_ID_ANIMATE_SKELETON = 16;//"Оживить Скелетов
    int MAGIC_ID_CONTROL_UNDEAD = 17;  //"Контрол Нежить"
    int MAGIC_ID_ENERGY_BLAST = 18;    //"Энергетический взрыв"
    int MAGIC_ID_FIRE_SHIELD = 19;     //"Огненый Щит"
    int MAGIC_ID_FIRE_BLAST = 20;      //"Огненая Всплеск"
    int MAGIC_ID_TELEPORT_0 = 21;       //"Телепортация"
    int MAGIC_ID_TELEPORT_1 = 22;       //"Телепортация"
    int MAGIC_ID_FIRE_BALL = 23;        //"Огненый Шар"
    int MAGIC_ID_RESIST_MAGIC = 24;      //"Сопротивление магии"
    int MAGIC_ID_METEOR_STORM = 25;      //"Метеоритный дождь"
    int MAGIC_ID_HEALING_POTIONS = 26;    //"Зелье здоровья"
    int MAGIC_ID_SHIELD_OF_LIGHT = 27;    //"Щит Лайта"
    int MAGIC_ID_INSECT_SWARM = 28;       //"Рой насекомых"
    int MAGIC_ID_POISON = 29;             //"Отравленое оружие"
    int MAGIC_ID_SMOKE = 30;             //"Дымовая завеса"
    int MAGIC_ID_CAMOUFLAGE_PLAYER = 31;
    int MAGIC_ID_RAGE_OF_KROLM = 32;      //Гнев Кролма
    int MAGIC_ID_MAGIC_MIRROR = 33;      //"Магическое зеркало"
    int MAGIC_ID_DRAGON_SMOKE = 34;        //"Дымовой экран Дракона"
    int MAGIC_ID_HERO_STEAL = 35;
   //end constants for MAGIC
    int MAGIC_STATE_NONE = 0;
    /**
     * The cast phases step upward: NONE 0, CAST_0 1, CAST_1 2, EFFECT 3. A test such as state >
     * MAGIC_STATE_NONE is therefore true in every active phase.
     */
    int MAGIC_STATE_CAST_0 = 1;
    int MAGIC_STATE_CAST_1 = 2;
    int MAGIC_STATE_EFFECT = 3;

    int MAGIC_EFFECT = 7;
    int MAGIC_EXPLORE_RANGE = 8;

    //spell levels and pauses
    int ENERGY_BLAST_LEVEL = 1;
    /**
     * The pause values rise in the order declared: energy blast 20, fire blast 40, fire ball 60,
     * meteor storm 150. FIRE_BALL_LEVEL is declared much further down, at 5.
     */
    int ENERGY_BLAST_PAUSE = 20;
    int FIRE_BLAST_LEVEL = 3;
    int FIRE_BLAST_PAUSE = 40;
    int FIRE_BALL_PAUSE = 60;
    int METEO_STORM_PAUSE = 150;
    int DRAIN_LIFE_LEVEL = 1;
    int DRAIN_LIFE_PAUSE = 100;
    int INSECT_SWARM_LEVEL = 1;
    int LIGHTNING_BOLT_LEVEL = 3;
    int HEALING_PAUSE = 100;
    int INVISIBLE_PAUSE = 500;
    int CAMOUFLAGE_PAUSE = 500;
    int MIRROR_PAUSE = 500;
    int REANIMATE_RAT_PAUSE = 50;
    int ANIM_SKELETON_PAUSE = 100;
    int TELEPORT_RANGE = 10;
    int TELEPORT_USING_PAUSE = 10;

    /////////////////////////////////////////////
    int DRAGON_SMOKE_TICKTIME_DURATION = 150;
    /**
     * Each storm has a duration, a distance and a damage range whose MIN is below its MAX.
     * Lightning deals 8 to 25 within 4 for 250 ticks, and meteor deals 5 to 30 within 2 for 125
     * ticks.
     */
    int TROLL_SMOKE_TICKTIME_DURATION = 75;
    int MAGIC_LIGHTNING_STORM_TICKTIME_DURATION = 250;
    int MAGIC_LIGHTNING_STORM_DISTANCE = 4;
    int MAGIC_LIGHTNING_STORM_EFFECT_DAMAGE_MIN = 8;
    int MAGIC_LIGHTNING_STORM_EFFECT_DAMAGE_MAX = 25;
    int LIGHTNING_STORM_LEVEL = 5;
    int MAGIC_METEOR_STORM_TICKTIME_DURATION = 125;
    int MAGIC_METEOR_STORM_DISTANCE = 2;
    int MAGIC_METEOR_STORM_EFFECT_DAMAGE_MIN = 5;
    int MAGIC_METEOR_STORM_EFFECT_DAMAGE_MAX = 30;
    int METEOR_STORM_LEVEL	= 7;
    //
    int MAGIC_FIRE_BLAST_DISTANCE = 1;
    /**
     * The fire ball gives its target a fixed 30, while others within MAGIC_FIRE_BALL_DISTANCE (2)
     * take 2 to 15. The fire blast instead gives a 10 to 20 range within distance 1.
     */
    int MAGIC_FIRE_BLAST_EFFECT_MIN = 10;
    int MAGIC_FIRE_BLAST_EFFECT_MAX = 20;
    int MAGIC_FIRE_BALL_DISTANCE = 2;
    int MAGIC_FIRE_BALL_EFFECT_DAMAGE_TARGET = 30;
    int MAGIC_FIRE_BALL_EFFECT_DAMAGE_OTHER_MIN = 2;
    int MAGIC_FIRE_BALL_EFFECT_DAMAGE_OTHER_MAX = 15;
    int MAGIC_ENERGY_BLAST_EFFECT_MIN = 5;
    int MAGIC_ENERGY_BLAST_EFFECT_MAX = 10;
    int MAGIC_LIGHTNING_BOLT_EFFECT_MIN = 16;
    int MAGIC_LIGHTNING_BOLT_EFFECT_MAX = 35;
    int MAGIC_TELEPORT_RANGE = 20;

    // player state effect bits
    int MAGIC_FLAG_MEDITATION = 1;
    /**
     * Fourteen single-bit flags use bits 0 to 13 (1 to 8192), so one int holds them all at once.
     * Combine them with OR and test with AND: a blessed, poisoned target holds 4 | 512 = 516, and
     * 516 & MAGIC_FLAG_WITHER_PLAYER is 0.
     */
    int MAGIC_FLAG_AURA_OF_PEACE = 2;
    int MAGIC_FLAG_BLESSING_PLAYER = 4;
    int MAGIC_FLAG_WITHER_PLAYER = 8;
    int MAGIC_FLAG_CONTROL_UNDEAD = 16;
    int MAGIC_FLAG_INVISIBLE_PLAYER = 32;
    int MAGIC_FLAG_ANTIMAGIC_PLAYER = 64;
    int MAGIC_FLAG_FIRE_SHIELD = 128;
    int MAGIC_FLAG_SHIELD_OF_LIGHT = 256;
    int MAGIC_FLAG_POISONED = 512;
    int MAGIC_FLAG_CAMOUFLAGE_PLAYER = 1024;
    int MAGIC_FLAG_RAGE_OF_KROLM = 2048;
    int MAGIC_FLAG_MAGIC_MIRROR = 4096;
    int MAGIC_FLAG_ANIMATE_BONES = 8192;
    // end enum
    // player effect values
    int MAGIC_MEDITATION_EFFECT_REGENERATION   = 1;
    /**
     * The MAGIC_TICKTIME_ durations range from 25 for the insect swarm to 1500 for antimagic and
     * supercharge. The other entries in this block are effect sizes.
     */
    int MAGIC_TICKTIME_WITHER                          = 750;
    int MAGIC_WITHER_EFFECT_STRENGTH                 = 10;
    int MAGIC_INSECT_SWARM_DAMAGE_MIN                = 5;
    int MAGIC_INSECT_SWARM_DAMAGE_MAX                = 10;
    int MAGIC_TICKTIME_INSECT_SWARM                    = 25;
    int MAGIC_DRAIN_LIFE_EFFECT_MIN                = 5;
    int MAGIC_DRAIN_LIFE_EFFECT_MAX                = 15;
    int MAGIC_DRAIN_LIFE_EFFECT_SELF                 = 5;
    int MAGIC_TICKTIME_BLESSING                        = 750;
    int MAGIC_BLESSING_EFFECT_H2H                    = 10;
    int MAGIC_BLESSING_EFFECT_RANGED                 = 10;
    int MAGIC_BLESSING_EFFECT_PARRY                  = 15;
    int MAGIC_BLESSING_EFFECT_DODGE                  = 15;
    int MAGIC_TICKTIME_INVISIBLE                       = 375;
    int MAGIC_MEDITATION_EFFECT_DODGE = 25;
    int MAGIC_MEDITATION_EFFECT_PARRY = 25;
    int MAGIC_TICKTIME_FIRESHIELD                      = 750;
    int MAGIC_TICKTIME_SHIELD_OF_LIGHT                 = 750;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_ARMOR            = 4;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_RESIST           = 15;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_DODGE            = 10;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_PARRY            = 10;
    int MAGIC_TICKTIME_POISON                          = 250;
    int MAGIC_TICKTIME_CAMOUFLAGE                    = 375;
    int MAGIC_RESIST_MAGIC_EFFECT = 35;
    int MAGIC_TICKTIME_RAGE_OF_KROLM = 375;
    int MAGIC_TICKTIME_MAGIC_MIRROR  = 375;
    int MAGIC_TICKTIME_ANTIMAGIC =  1500;
    int MAGIC_ANTIMAGIC_EFFECT_RESIST = 35;
    int MAGIC_TICKTIME_SUPERCHARGE =  1500;
    int MAGIC_TICKTIME_CONTROL_UNDEAD =  1000;


    // Deserved Magic Award

    int ACH_USE_MAGIC_HEAL = 24;
    int ACH_USE_MAGIC_BLESSING = 25;
    int ACH_USE_MAGIC_RESURRECTION = 26;
    int ACH_USE_MAGIC_REANIMATE = 27;
    int ACH_USE_MAGIC_WITHER = 28;
    int ACH_USE_MAGIC_REANIMATE_BONES = 29;
    int ACH_USE_MAGIC_EXPLORE = 30;
    int ACH_USE_MAGIC_SUPERCHARGE = 31;
    int ACH_USE_MAGIC_LIGHTNING_STORM = 32;
    int ACH_USE_MAGIC_INVISIBLE = 33;
    int ACH_USE_MAGIC_LIGHTNING_BOLT = 34;
    int ACH_USE_MAGIC_ANTIMAGIC = 35;


    //hero parameters
    int MAXIMUM_HERO_PARAMETER_VALUE = 95;


    // parameters descriptions
    int PLAYER_NAME_LENGTH = 15;


//recruting - limits
    int BARBARIANS_LIMIT = 4;
    /**
     * The class limits add up to 21: 4 + 3 + 4 + 2 + 4 + 4.
     */
    int DWARF_LIMIT = 3;
    int WARRIORS_LIMIT = 4;
    int ELFS_LIMIT = 2;
    int RANGERS_LIMIT = 4;
    int WIZARDS_LIMIT = 4;

    int MAX_NUMBER_HEROES_PRESENT = 20;
    int MAX_NUMBER_BUILDING_PRESENT = 30;

//recruting cost
    int COST_WARRIOR = 450;
    int COST_BARBARIAN = 350;
    int COST_WIZARD = 500;
    int COST_ELF = 500;
    int COST_DWARF = 500;
    int COST_RANGER = 350;
    int COST_PALADIN = 1000;
    int COST_WARRIOR_OF_DISCORD = 1000;
    int COST_WIZARD_HEALER = 300;
    int COST_WIZARD_NECROS = 400;

//building cost
    int COST_DWARF_TOWER = 1000;
    int COST_DWARF_WINDMILL = 1250;
    int COST_ELF_BUNGALOW = 750;
    int COST_AGRELLA_TEMPLE = 1500;
    int COST_CRYPTA_TEMPLE = 1000;
    int COST_KROLM_TEMPLE = 1500;
    int COST_BLACKSMITH = 500;
    int COST_GNOME_HOUEL = 100;
    int COST_GUARD_TOWER = 600;
    int COST_GUARD_TOWER_UPGRADE = 500;
    int COST_LIBRARY = 600;
    int COST_LIBRARY_FIRE_BALL = 450;
    int COST_LIBRARY_FIRE_BLAST = 450;
    int COST_LIBRARY_FIRE_SHIELD = 450;
    int COST_LIBRARY_MAGIC_RESIST = 225;
    int COST_LIBRARY_METEOSTORM = 1350;
    int COST_LIBRARY_TELEPORT = 225;
    int COST_MARKETPALCE = 1500;
    int COST_MARKETPALCE_AMULET_TELEPORTATION = 1000;
    int COST_MARKETPALCE_CURE_POTIONS = 300;
    int COST_MARKETPALCE_MARKET_DAY = 200;
    int COST_MARKETPALCE_RING_PROTECTION = 750;
    int COST_RANGERS_GUILD = 700;
    int COST_STATUE = 600;
    int COST_STATUE2 = 800;
    int COST_WARRIORS_GUILD = 800;
    int COST_WIZARD_GUILD = 1500;

//Hire time
    int WARRIOR_BUY_TIME = 150;
    /**
     * Every hire time here is 150.
     */
    int DWARF_BUY_TIME = 150;
    int BARBARIAN_BUY_TIME = 150;
    int RANGER_BUY_TIME = 150;
    int ELF_BUY_TIME = 150;
    int PALADIN_BUY_TIME = 150;
    int DWARRIOR_BUY_TIME = 150;
    int WIZARD_BUY_TIME = 150;
    int WIZARD_HEALER_BUY_TIME = 150;
    int WIZARD_NECROMANCER_BUY_TIME = 150;

//Recruiting time
    int RECRUTING_TIME_DIV = 1;
    /**
     * The recruiting times range from 120 for the barbarian to 400 for the dwarf and the
     * necromancer.
     */
    int WARRIOR_RECRUTING_TIME = 300;
    int BARBARIAN_RECRUTING_TIME = 120;
    int DWARF_RECRUTING_TIME = 400;
    int ELF_RECRUTING_TIME = 200;
    int RANGER_RECRUTING_TIME = 250;
    int WIZARD_RECRUTING_TIME = 350;
    int HEALER_RECRUTING_TIME = 150;
    int NECROMANCER_RECRUTING_TIME = 400;

//Building times and values
    int LIBRARY_RESEARCHING_TIME = 500;
    int MARKETPLACE_RESEARCHING_TIME = 400;
    int MARKETPLACE_MARKETDAY_TIME = 1800;
    int BLACKSMITH_UPGRADE_WEAPON_TIME = 350;
    int BUILD_SPEED = 1;
    int BUILD_CASTLE_LEVEL_VALUE = 10;
    int BUILD_FILL_STACK_TICKTIME = 40;
    int BUILD_FILL_STACK_VALUE = 10;
    int BUILD_GNOME_HOUEL_VALUE = 10;
    int CONDITION_GRAVEYARD_BUILD = 6;
    int CONDITION_STATUE2_BUILD = 8;
    int CONDITION_FOUNTAIN_BUILD = 12;

//Vision ranges of buildings
    int AGRELLA_TEMPLE_VISION_RANGE = 8;
    /**
     * Building vision ranges run from 2 for the canalization and house to 10 for the castle. The
     * quest windmill gets 12, four more than the plain windmill's 8.
     */
    int BLACKSMITH_VISION_RANGE = 6;
    int CANALIZATION_VISION_RANGE = 2;
    int CASTLE_VISION_RANGE = 10;
    int CRYPTA_TEMPLE_VISION_RANGE = 8;
    int DWARFTOWER_VISION_RANGE = 7;
    int DWARF_WINDMILL_QUEST_VISION_RANGE = 12;
    int DWARF_WINDMILL_VISION_RANGE = 8;
    int ELF_BUNGALOW_VISION_RANGE = 8;
    int GNOME_HOUEL_VISION_RANGE = 5;
    int GUARDTOWER_VISION_RANGE = 7;
    int HOUSE_VISION_RANGE = 2;
    int KROLM_TEMPLE_VISION_RANGE = 8;
    int MARKETPLACE_VISION_RANGE = 6;
    int RANGER_GUILD_VISION_RANGE = 8;
    int WARRIOR_GUILD_VISION_RANGE = 8;
    int WIZARD_GUILD_VISION_RANGE = 8;

    //NPC
    int TAX_COLLECTOR_LIFE = 12;
    /**
     * Written as 2 * 1024, this is the same 2.0 that the hero speeds write as 2048. Both follow
     * the 1024-per-unit scale set by FP_OFFSET.
     */
    int TAX_COLLECTOR_SPEED = 2 * 1024;
    int TAX_COLLECTOR_VISION_RANGE = 2;
    int TAX_COLLECTOR_REST_TIME = 200;
    int TAX_COLLECTOR_REGENERATION = 0;
    int TAX_COLLECTOR_REGENERATION_TICK = 50;

    int GNOME_VISION_RANGE = 8;

    //Warder stat
    int WARDER_LIFE = 20;
    int WARDER_SPEED = 2 * 1024;
    int WARDER_RANGE = 20;
    int WARDER_REST_TIME = 150;
    int WARDER_REGENERATION = 0;
    int WARDER_REGENERATION_TICK = 50;
    int WARDER_MELEE_ATTACK_RANGE = 1;

    //Heroes
    int WARRIOR_LEVEL_UP = 1000;
    /**
     * Most hero classes repeat one field layout: LEVEL_UP, LIFE, an attack range, REGENERATION
     * with a TICK of 50, REST_TIME (300 for every hero), SPEED and VISION_RANGE. Melee classes
     * have an attack range of 1, and the ranged and spell classes have 8 to 10.
     */
    int WARRIOR_LIFE = 18;
    int WARRIOR_MELEE_ATTACK_RANGE = 1;
    int WARRIOR_REGENERATION = 0;
    int WARRIOR_REGENERATION_TICK = 50;
    int WARRIOR_REST_TIME = 300;
    int WARRIOR_SPEED = 2048;
    int WARRIOR_VISION_RANGE = 6;
    int WARRIOR_DEFENDER_VISION_RANGE = 6;

    int RANGER_EXPLORE_EXP = 250;
    int RANGER_LEVEL_UP = 1250;
    int RANGER_LIFE = 17;
    int RANGER_RANGE_ATTACK_RANGE = 8;
    int RANGER_REGENERATION = 0;
    int RANGER_REGENERATION_TICK = 50;
    int RANGER_REST_TIME = 300;
    /**
     * RANGER_SPEED of 3072 is 3.0 units, half again as much as WARRIOR_SPEED at 2048. ELF_SPEED of
     * 4096 is the fastest hero speed, at 4.0.
     */
    int RANGER_SPEED = 3072;
    int RANGER_VISION_RANGE = 8;

    int PALADIN_LEVEL_UP = 2000;
    int PALADIN_LIFE = 21;
    int PALADIN_MELEE_ATTACK_RANGE = 1;
    int PALADIN_REGENERATION = 0;
    int PALADIN_REGENERATION_TICK = 50;
    int PALADIN_REST_TIME = 300;
    int PALADIN_SPEED = 3072;
    int PALADIN_VISION_RANGE = 8;

    int DWARRIOR_LEVEL_UP = 2000;
    int DWARRIOR_LIFE = 35;
    int DWARRIOR_MELEE_ATTACK_RANGE = 1;
    /**
     * DWARRIOR and BARBARIAN are the only heroes with nonzero REGENERATION, at 2 and 3. Every
     * other hero block sets it to 0.
     */
    int DWARRIOR_REGENERATION = 2;
    int DWARRIOR_REGENERATION_TICK = 50;
    int DWARRIOR_REST_TIME = 300;
    int DWARRIOR_SPEED = 2048;
    int DWARRIOR_VISION_RANGE = 6;

    int BARBARIAN_LEVEL_UP = 1200;
    int BARBARIAN_LIFE = 20;
    int BARBARIAN_MELEE_ATTACK_RANGE = 1;
    int BARBARIAN_REGENERATION = 3;
    int BARBARIAN_REGENERATION_TICK = 50;
    int BARBARIAN_REST_TIME = 300;
    int BARBARIAN_SPEED = 2048;
    int BARBARIAN_VISION_RANGE = 8;

    /**
     * ELF is the only hero with a MIN_EXP and MAX_EXP pair. Its values, 1500 and 2500, are the
     * same as the zombie's.
     */
    int ELF_ACTS_EXP = 175;
    int ELF_LEVEL_UP = 1600;
    int ELF_LIFE = 11;
    int ELF_MAX_EXP = 2500;
    int ELF_MIN_EXP = 1500;
    int ELF_RANGE_ATTACK_RANGE = 10;
    int ELF_REGENERATION = 0;
    int ELF_REGENERATION_TICK = 50;
    int ELF_REST_TIME = 300;
    int ELF_SPEED = 4096;
    int ELF_VISION_RANGE = 10;

    int DWARF_LEVEL_UP = 1500;
    int DWARF_LIFE = 22;
    int DWARF_MELEE_ATTACK_RANGE = 1;
    int DWARF_REGENERATION = 0;
    int DWARF_REGENERATION_TICK = 50;
    int DWARF_REST_TIME = 300;
    int DWARF_SPEED = 2048;

    int WIZARD_LEVEL_UP = 2000;
    /**
     * WIZARD_LIFE (4) is the smallest life value in the file.
     */
    int WIZARD_LIFE = 4;
    int WIZARD_RANGE_ATTACK_RANGE = 8;
    int WIZARD_REGENERATION = 0;
    int WIZARD_REGENERATION_TICK = 50;
    int WIZARD_REST_TIME = 300;
    int WIZARD_SPEED = 2048;
    int WIZARD_VISION_RANGE = 8;

    int WIZARD_HEALER_HEALING_EXP = 1000;
    /**
     * WIZARD_HEALER_LEVEL_UP (900) is the lowest LEVEL_UP among the heroes, and its HEALING_EXP
     * (1000) is larger than that.
     */
    int WIZARD_HEALER_LEVEL_UP = 900;
    int WIZARD_HEALER_LIFE = 7;
    int WIZARD_HEALER_RANGE_ATTACK_RANGE = 8;
    int WIZARD_HEALER_REGENERATION = 0;
    int WIZARD_HEALER_REGENERATION_TICK = 50;
    int WIZARD_HEALER_REST_TIME = 300;
    int WIZARD_HEALER_SPEED = 3072;
    int WIZARD_HEALER_VISION_RANGE = 8;

    int WIZARD_NECROMANCER_LEVEL_UP = 1200;
    int WIZARD_NECROMANCER_LIFE = 10;
    int WIZARD_NECROMANCER_RANGE_ATTACK_RANGE = 8;
    int WIZARD_NECROMANCER_REGENERATION = 0;
    int WIZARD_NECROMANCER_REGENERATION_TICK = 50;
    int WIZARD_NECROMANCER_REST_TIME = 300;
    int WIZARD_NECROMANCER_SPEED = 2048;
    int WIZARD_NECROMANCER_VISION_RANGE = 8;

    //Monsters
    int ENEMY_ELF_LIFE = 27;
    int ENEMY_ELF_RANGE_ATTACK_RANGE = 7;
    int ENEMY_ELF_VISION_RANGE = 7;

    int RAT_LIFE = 19;
    int RAT_MAX_EXP = 1500;
    int RAT_MELEE_ATTACK_RANGE = 1;
    int RAT_MELEE_PRE_ATTACK_RANGE = 3;
    int RAT_MIN_EXP = 500;
    int RAT_REGENERATION = 0;
    int RAT_REGENERATION_TICK = 50;
    int RAT_SPEED = 3072;
    int RAT_VISION_RANGE = 5;
    int GIANT_RAT_VISION_RANGE = 5;

    int SKELET_LIFE = 32;
    int SKELET_MAX_EXP = 2000;
    int SKELET_MELEE_ATTACK_RANGE = 1;
    int SKELET_MELEE_PRE_ATTACK_RANGE = 3;
    int SKELET_MIN_EXP = 1000;
    int SKELET_REGENERATION = 0;
    int SKELET_REGENERATION_TICK = 50;
    int SKELET_SPEED = 2048;
    int SKELET_VISION_RANGE = 9;

    int ZOMBIE_LIFE = 45;
    int ZOMBIE_MAX_EXP = 2500;
    int ZOMBIE_MELEE_ATTACK_RANGE = 1;
    int ZOMBIE_MELEE_PRE_ATTACK_RANGE = 3;
    int ZOMBIE_MIN_EXP = 1500;
    int ZOMBIE_REGENERATION = 0;
    int ZOMBIE_REGENERATION_TICK = 50;
    int ZOMBIE_SPEED = 1024;
    int ZOMBE_VISION_RANGE = 7;

    int SPIDER_LIFE = 35;
    int SPIDER_MAX_EXP = 5000;
    int SPIDER_MELEE_ATTACK_RANGE = 1;
    int SPIDER_MELEE_PRE_ATTACK_RANGE = 3;
    int SPIDER_MIN_EXP = 2000;
    int SPIDER_REGENERATION = 0;
    int SPIDER_REGENERATION_TICK = 50;
    int SPIDER_SPEED = 4096;
    int SPIDER_VISION_RANGE = 5;

    int MINOTAUR_LIFE = 75;
    int MINOTAUR_MAX_EXP = 6000;
    int MINOTAUR_MELEE_ATTACK_RANGE = 1;
    int MINOTAUR_MELEE_PRE_ATTACK_RANGE = 3;
    int MINOTAUR_MIN_EXP = 2000;
    int MINOTAUR_REGENERATION = 0;
    int MINOTAUR_REGENERATION_TICK = 50;
    int MINOTAUR_SPEED = 2048;
    int MINOTAUR_VISION_RANGE = 9;

    int GARPY_LIFE = 35;
    int GARPY_MAX_EXP = 4800;
    int GARPY_MELEE_ATTACK_RANGE = 1;
    int GARPY_MELEE_PRE_ATTACK_RANGE = 3;
    int GARPY_MIN_EXP = 1200;
    int GARPY_REGENERATION = 0;
    int GARPY_REGENERATION_TICK = 50;
    int GARPY_SPEED = 3072;
    int GARPY_VISION_RANGE = 10;

    int VAMPIRE_LIFE = 50;
    int VAMPIRE_MAX_EXP = 7000;
    /**
     * VAMPIRE is the only block here with both a PRE_ATTACK_RANGE (3) and a RANGE_ATTACK_RANGE
     * (5).
     */
    int VAMPIRE_MELEE_PRE_ATTACK_RANGE = 3;
    int VAMPIRE_MIN_EXP = 3000;
    int VAMPIRE_RANGE_ATTACK_RANGE = 5;
    int VAMPIRE_REGENERATION = 0;
    int VAMPIRE_REGENERATION_TICK = 50;
    int VAMPIRE_SPEED = 2048;
    int VAMPIRE_VISION_RANGE = 9;

    int TROLL_LIFE = 68;
    int TROLL_MAX_EXP = 4000;
    int TROLL_MELEE_ATTACK_RANGE = 1;
    int TROLL_MELEE_PRE_ATTACK_RANGE = 3;
    int TROLL_MIN_EXP = 3000;
    /**
     * TROLL_REGENERATION (4) is the largest regeneration value in the file. DUBOLOM has 2, and the
     * other monsters have 0.
     */
    int TROLL_REGENERATION = 4;
    int TROLL_REGENERATION_TICK = 50;
    int TROLL_SPEED = 2048;
    int TROLL_VISION_RANGE = 7;
    int BEGIN_TIME_TROLL_RESPAWN = 7;

    int DUBOLOM_LIFE = 110;
    int DUBOLOM_MAX_EXP = 8000;
    int DUBOLOM_MELEE_ATTACK_RANGE = 1;
    int DUBOLOM_MELEE_PRE_ATTACK_RANGE = 3;
    int DUBOLOM_MIN_EXP = 4000;
    int DUBOLOM_REGENERATION = 2;
    int DUBOLOM_REGENERATION_TICK = 50;
    int DUBOLOM_SPEED = 2048;
    int DUBOLOM_VISION_RANGE = 7;

    /**
     * GOLEM_LIFE (290) is the largest life value here, above BLACK_DRAGON_LIFE at 200. GOLEM_SPEED
     * of 1024 ties with the zombie and the black dragon as the slowest, at 1.0 unit.
     */
    int GOLEM_LIFE = 290;
    int GOLEM_MAX_EXP = 10000;
    int GOLEM_MELEE_ATTACK_RANGE = 1;
    int GOLEM_MELEE_PRE_ATTACK_RANGE = 4;
    int GOLEM_MIN_EXP = 5000;
    int GOLEM_REGENERATION = 0;
    int GOLEM_REGENERATION_TICK = 50;
    int GOLEM_SPEED = 1024;
    int GOLEM_VISION_RANGE = 7;

    int DRAGON_LIFE = 150;
    int DRAGON_MAX_EXP = 12000;
    int DRAGON_MIN_EXP = 7000;
    int DRAGON_RANGE_ATTACK_RANGE = 5;
    int DRAGON_REGENERATION = 0;
    int DRAGON_REGENERATION_TICK = 50;
    int DRAGON_SPEED = 2048;
    int DRAGON_VISION_RANGE = 12;

    int BLACK_DRAGON_AWAKE = 1;
    int BLACK_DRAGON_LIFE = 200;
    int BLACK_DRAGON_MAX_EXP = 15000;
    int BLACK_DRAGON_MIN_EXP = 10000;
    /**
     * The black dragon's attack range equals its VISION_RANGE at 12, more than twice the red
     * dragon's attack range of 5.
     */
    int BLACK_DRAGON_RANGE_ATTACK_RANGE = 12;
    int BLACK_DRAGON_REGENERATION = 0;
    int BLACK_DRAGON_REGENERATION_TICK = 50;
    int BLACK_DRAGON_SPEED = 1024;
    int BLACK_DRAGON_VISION_RANGE = 12;

    int GOBLIN_LIFE = 20;
    int GOBLIN_MAX_EXP = 2000;
    int GOBLIN_MELEE_ATTACK_RANGE = 1;
    int GOBLIN_MELEE_PRE_ATTACK_RANGE = 3;
    int GOBLIN_MIN_EXP = 1000;
    int GOBLIN_REGENERATION = 0;
    int GOBLIN_REGENERATION_TICK = 50;
    int GOBLIN_SPEED = 3072;
    int GOBLIN_VISION_RANGE = 7;

    int GOBLIN_CHAMPION_LIFE = 35;
    int GOBLIN_CHAMPION_MAX_EXP = 2500;
    int GOBLIN_CHAMPION_MELEE_ATTACK_RANGE = 1;
    int GOBLIN_CHAMPION_MELEE_PRE_ATTACK_RANGE = 3;
    int GOBLIN_CHAMPION_MIN_EXP = 1500;
    int GOBLIN_CHAMPION_REGENERATION = 0;
    int GOBLIN_CHAMPION_REGENERATION_TICK = 50;
    int GOBLIN_CHAMPION_SPEED = 3072;
    int GOBLIN_CHAMPION_VISION_RANGE = 7;

    int GOBLIN_ARCHER_LIFE = 20;
    int GOBLIN_ARCHER_MAX_EXP = 2000;
    int GOBLIN_ARCHER_MIN_EXP = 1000;
    int GOBLIN_ARCHER_RANGE_ATTACK_RANGE = 7;
    int GOBLIN_ARCHER_REGENERATION = 0;
    int GOBLIN_ARCHER_REGENERATION_TICK = 50;
    int GOBLIN_ARCHER_SPEED = 3072;
    int GOBLIN_ARCHER_VISION_RANGE = 7;

    int GOBLIN_SHAMAN_LIFE = 20;
    int GOBLIN_SHAMAN_MAX_EXP = 2000;
    int GOBLIN_SHAMAN_MIN_EXP = 1000;
    int GOBLIN_SHAMAN_RANGE_ATTACK_RANGE = 7;
    int GOBLIN_SHAMAN_REGENERATION = 0;
    int GOBLIN_SHAMAN_REGENERATION_TICK = 50;
    int GOBLIN_SHAMAN_SPEED = 3072;
    int GOBLIN_SHAMAN_VISION_RANGE = 7;

    int DAMAGER_DUMP_COUNT = 20;

    //Timing
    int THINK_TIME = 20;
    int ACT_TIME = 200;
    int ATTACK_PAUSE = 22;
    /**
     * The random windows are MIN/MAX pairs, 50 to 200 for animation and 10 to 100 for thinking,
     * and each MIN is below its MAX.
     */
    int RANDOM_ANIM_MIN_TIME = 50;
    int RANDOM_ANIM_MAX_TIME = 200;
    int RANDOM_THINK_MIN_TIME = 10;
    int RANDOM_THINK_MAX_TIME = 100;
    int DYING_BLACK_DRAGON_TICK = 100;
    int DYING_ENEMY_TICK = 300;
    int DYING_HERO_TICK = 300;
    /**
     * ARROW_SPEED uses the same 1024-per-unit scale: 12288 / 1024 = 12.0. That is three times the
     * fastest hero speed, ELF_SPEED at 4096.
     */
    int ARROW_SPEED = 12288;
    int ACTS_GOLD = 30;
    int BEHTERETS = 8;
    int DECREASE_SCROLL = 10;

    //Measures
    int MAX_RANGE_TO_GO = 15;
    int MIN_RANGE_TO_GO = 5;
    int RANGE_ALL_MAP = 999;

    //price upgrade
    int[] WEAPON_UPGRADE_PRICES = {   0,   100,   300,   600};

    /**
     * Both price tables have four entries starting at 0, and each armor price is three times the
     * weapon price at the same index: at index 2, 300 * 3 = 900. Each array field is a single
     * instance created when Const is initialised and shared by every reader.
     */
    int[] ARMOR_UPGRADE_PRICES = {   0,   300,   900,   1800};

    /**
     * Each upgrade cost array has two steps. The same seven buildings have three-entry STABILITY
     * arrays below, one entry more than their upgrade steps. For example, the castle upgrades cost
     * 3000 and 3750, against stability values of 550, 700 and 1000.
     */
    int[] COST_CASTLE_UPGRADE = { 3000,   3750};
    int[] COST_BLACKSMITH_UPGRADE = { 570,   760};
    int[] COST_MARKETPALCE_UPGRADE = { 1000,   1000};
    int[] COST_AGRELLA_TEMPLE_UPGRADE = { 1500,   2600};
    int[] COST_CRYPTA_TEMPLE_UPGRADE = { 1800,   2200};
    int[] COST_LIBRARY_UPGRADE = { 800,   1000};
    int[] COST_WIZARD_GUILD_UPGRADE = { 2500,   3500};
    /**
     * The blacksmith armor and weapon tables are identical: four entries ending in 0, the same
     * length as WEAPON_UPGRADE_PRICES.
     */
    int[] COST_BLACKSMITH_UPGRADE_ARMOR = { 200,   300,   400,   0};
    int[] COST_BLACKSMITH_UPGRADE_WEAPON = { 200,   300,   400,   0};
    //Stability
    short STABILITY_HOUSE = 75;
    /**
     * These fields are declared short with C-style brackets. The int literals compile without
     * casts because each one fits in short's range, and the largest is 1000.
     */
    short STABILITY_CASTLE[] = {  550,   700,   1000};
    short STABILITY_WARRIORS_GUILD = 700;
    short STABILITY_ELF_BUNGALOW = 300;
    short STABILITY_MARKETPALCE[] = {  200,   250,   300};
    short STABILITY_AGRELLA_TEMPLE[] = {  250,   300,   400};
    short STABILITY_CRYPTA_TEMPLE[] = {  350,   425,   475};
    short STABILITY_LIBRARY[] = {  100,   200,   300};
    short STABILITY_KROLM_TEMPLE = 800;
    short STABILITY_WIZARD_GUILD[] = { 350,   500,   700};
    short STABILITY_RANGERS_GUILD = 250;
    short STABILITY_DRAGON_FROZEN = 250;
    short STABILITY_DWARF_TOWER = 350;
    short STABILITY_DWARF_WINDMILL = 600;
    short STABILITY_QUEST_GRAVEYARD1 = 250;
    short STABILITY_QUEST_GRAVEYARD2 = 300;
    short STABILITY_QUEST_GRAVEYARD3 = 350;
    short STABILITY_BLACKSMITH[] = { 250,   300,   400};
    short STABILITY_GUARD_TOWER = 200;
    short STABILITY_STATUE = 60;
    short STABILITY_STATUE2 = 120;
    short STABILITY_FOUNTAIN = 75;
    short STABILITY_GNOME_HOUEL = 75;
    short STABILITY_MONSTERS_LAIR = 250;

    //Staff magic cast cost
    int COST_USER_MAGIC[] = { 200,   100,   1500,   300,   800,  2000,   200,   400,   400,   500,   1600,   500,};

    //Mission
    int GM_MISSION_RECORD =                1;
    /**
     * Several mission codes share values: RECORD and OPEN are both 1, NEW and DAYS are both 2, and
     * STATE and CLOSED further down are both 0. The names separate roles, not values.
     */
    int GM_MISSION_OPEN =                  1;
    int GM_MISSION_NEW =                   2;
    int GM_MISSION_DAYS =                  2;
    int GM_MISSION_MAP_CLEAR =             3;


    int NONE_COLLECTED =         0;
    /**
     * ALREADY_COLLECTED, the value 1 between these two, is declared much later among the
     * miscellaneous values.
     */
    int GO_COLLECTED =           2;

    int STAFF_OF_HEALTH = 20;

    /**
     * FIRE_BALL_LEVEL (5) is declared here, away from the other spell levels, and equals
     * LIGHTNING_STORM_LEVEL.
     */
    int FIRE_BALL_LEVEL = 5;
    int MAGIC_FIRE_SHIELD_EFFECT_RESIST = 25;
    int MAGIC_FIRE_SHIELD_EFFECT_ARMOR = 5;


    /**
     * SHADOW_STAFF and FIGHTING_STAFF follow STAFF_OF_HEALTH (20) as 21 and 22, above the weapon
     * ids 0 to 19 declared below.
     */
    int SHADOW_STAFF = 21;
    int FIGHTING_STAFF = 22;

    //WEAPON
    int SHORT_SWORD = 0;
    /**
     * The weapon ids 0 to 19 form five families of four, though not all are declared in order.
     * Swords take 0 to 3, bows 4 to 7, blade sticks 8 to 11, axes 12 to 15 and hammers 16 to 19.
     */
    int BROAD_SWORD = 1;
    int BASTARD_SWORD = 2;
    int STEEL_BASTARD_SWORD = 3;
    int HAMMER = 16;
    int TYPE_WARDER = 15;
    int WAR_HAMMER = 18;
    int HEAVY_WAR_HAMMER = 19;
    int STEEL_SHOD_HAMMER = 17;

    int AXE = 12;
    int BATTLE_AXE = 15;
    int BROAD_AXE = 14;
    int HEAVY_AXE = 13;

    int BLADE_STICK = 8;
    int ULTRA_BLADE_STICK = 11;
    int RAZOR_BLADE_STICK = 9;
    int CHAOS_BLADE_STICK = 10;


    int LONG_BOW = 4;
    int FINE_LONG_BOW = 5;
    int YEW_LONG_BOW = 6;
    int COMPOSITE_LONG_BOW = 7;

    //ARMOR
    int PLATE_ARMOR = 1;
    /**
     * The armor ids run from 1 to 16 in families: plate 1 to 4, leather 5 to 7, harness 9 and 10,
     * chaos 11 and 12, and chain mail 13 to 16. The value 8 is not assigned.
     */
    int HEAVY_PLATE_ARMOR = 2;
    int STEEL_PLATE_ARMOR = 3;
    int MITHRIL_PLATE_ARMOR = 4;

    int HARD_LEATHER_ARMOR = 6;
    int SOFT_LEATHER_ARMOR = 5;
    int STUDDED_LEATHER_ARMOR = 7;
    int LEATHER_HARNESS = 9;
    int RAZOR_HARNESS = 10;

    int ENHANCED_CHAIN_MAIL = 15;
    int IRON_CHAIN_MAIL = 13;
    int MITHRIL_CHAIN_MAIL = 16;
    int STEEL_CHAIN_MAIL = 14;

    int CHAOS_ARMOR = 11;
    int ULTRA_CHAOS_ARMOR = 12;
    //power ups
    int CURE_POTION_PRICE = 25;
    /**
     * A full stock of MAX_COUNT_CURE_POTIONS (5) at CURE_POTION_PRICE (25) comes to 125 in total.
     */
    int MAX_COUNT_CURE_POTIONS = 5;
    int AMULET_OF_TELEPORTATION_PRICE = 1000;
    int RING_PROTECTION_PRICE = 500;
    int RING_PROTECTION_BONUS = 10;
    int POISONED_WEAPON_PRICE = 200;
    int WEAPON_ENCHANT_PRICE = 200;
    int ARMOR_ENCHANT_PRICE = 200;




    int RND_BARBARIAN_FIGHTS = 100;
    int RND_DWARRIOR_FIGHTS = 100;
    int RND_DWARF_FIGHTS = 100;
    int RND_WIZARD_HEALER_FIGHTS = -1; //-1 means no

    int RND_WIZARD_DESTROY_LAIR = 5;
    int RND_BARBARIAN_DESTROY_LAIR = 5;
    int RND_DWARRIOR_DESTROY_LAIR = 25;
    int RND_DWARF_DESTROY_LAIR = 5;
    int RND_ELF_DESTROY_LAIR = 5;
    int RND_RANGER_DESTROY_LAIR = 5;
    int RND_WARRIOR_DESTROY_LAIR = 5;
    int RND_WIZARD_HEALER_DESTROY_LAIR = -1; //-1 means no


    int MAXIMUM_NUMBER_MONSTERS = 70;

    // main game logic
    int TICKS_IN_DAY = 1200;
    /**
     * The chest range is 50 to 200 and the sarcophagus range is 100 to 300, with MIN below MAX in
     * both.
     */
    int MAX_GOLD_CHEST = 200;
    int MIN_GOLD_CHEST = 50;
    int MAX_GOLD_SARCOPHAGUS = 300;
    int MIN_GOLD_SARCOPHAGUS = 100;
    int HEALING_POTION_VALUE = 30;

    // game states
    int STATE_NONE = 1 << 20;// 1048576
    /**
     * STATE_NONE is bit 20, far above every other state value in the file, where the largest is
     * STATE_RESEARCHING_9 at 0x1900 = 6400. It cannot equal any of them.
     */
    int STATE_IDLE = 4;
    int STATE_GO = 5;
    int STATE_DEAD = 6;
    int STATE_ALIVE = 7;
    int STATE_ATTACK = 8;
    int STATE_WAIT = 9;
    int STATE_INSIDE = 10;
    int STATE_DYING = 11;
    int STATE_RUINE = 12;
    int STATE_SPELL_CAST = 13;

    // sub orders for upgrade states:
    int STATE_RESEARCHING_0 = 0x1000;
    /**
     * The research sub-states step by 0x100 from 0x1000: STATE_RESEARCHING_n is 0x1000 + n *
     * 0x100, so n = 3 gives 0x1300 = 4864. Their low byte is always zero, and the small states 0
     * to 22 all fit below 0x100, so one of those can be ORed in without touching the research
     * number.
     */
    int STATE_RESEARCHING_1 = 0x1100;
    int STATE_RESEARCHING_2 = 0x1200;
    int STATE_RESEARCHING_3 = 0x1300;
    int STATE_RESEARCHING_4 = 0x1400;
    int STATE_RESEARCHING_5 = 0x1500;
    int STATE_RESEARCHING_6 = 0x1600;
    int STATE_RESEARCHING_7 = 0x1700;
    int STATE_RESEARCHING_8 = 0x1800;
    int STATE_RESEARCHING_9 = 0x1900;

    //BUILDING STATES
    int STATE_BUILDING_IDLE = 0;
    /**
     * The building states reuse the small range (0 and 14 to 19) beside the human states (20 to
     * 22). The job states RECRUIT, UPGRADE and TOWER_ATTACK are multiples of 0x100 from 0x100 to
     * 0x600, the same form as the research states, and 0x500 is not assigned.
     */
    int STATE_BUILDING_BUILD = 14;
    int STATE_BUILDING_UPGRADE = 15;
    int STATE_BUILDING_REPAIR = 16;
    int STATE_BUILDING_WAIT_FOR_BUILD = 17;
    int STATE_BUILDING_WAIT_FOR_REPAIR = 19;
    int STATE_BUILDING_WAIT_FOR_UPGRADE = 18;
    int STATE_BUILDING_RECRUIT_HERO = 0x100;
    int STATE_BUILDING_RECRUIT_ALT_HERO = 0x200;
    int STATE_UPGRADE_WEAPON = 0x300;
    int STATE_UPGRADE_ARMOR = 0x400;
    int STATE_TOWER_ATTACK = 0x600;

    // human states
    int STATE_LIVEN_UP = 20;
    int STATE_START_LIVEN_UP = 21;
    int STATE_DEATH_IDLE = 22;

    int RND_MINOTAUR_FIGHTS = 100;
    int RND_GOLEM_FIGHTS = 100;
    int RND_VAMPIRE_FIGHTS = 100;
    int RND_SKELET_FIGHTS = 100;
    int RND_ZOMBIE_FIGHTS = 100;
    int RND_SPIDER_FIGHTS = 100;
    int RND_DRAGON_FIGHTS = 100;
    int RND_BLACK_DRAGON_FIGHTS = 100;
    int RND_RAT_FIGHTS = 100;
    int RND_DUBOLOM_FIGHTS = 100;
    int RND_TROLL_FIGHTS = 100;
    /**
     * RND_GARPY_FIGHTS (5) and RND_GARPY_ASSAULT (3) are the only values in this monster block
     * that differ from 100.
     */
    int RND_GARPY_FIGHTS = 5;
    int RND_GARPY_ASSAULT = 3;
    int RND_GARPY_SPECIAL_FIGHTS = 100;
    int RND_GARPY_DAMAGER_FIGHTS = 100;

    int RND_WARRIOR_FIGHTS = 100;
    int RND_RANGER_FIGHTS = 100;
    int RND_PALADIN_FIGHTS = 100;
    int RND_ELF_FIGHTS = 100;
    int RND_WIZARD_FIGHTS = 100;
    int RND_WIZARD_NECROMANCER_FIGHTS = 100;
    int RND_GOBLIN_FIGHTS = 100;
    int RND_GOBLIN_CHAMPION_FIGHTS = 100;
    int RND_GOBLIN_ARCHER_FIGHTS = 100;
    int RND_GOBLIN_SHAMAN_FIGHTS = 100;

    int RND_WIZARD_NECROMANCER_DESTROY_LAIR = -1;
    int RND_PALADIN_DESTROY_LAIR = 125;
    //! GO items
    int RND_WIZARD_GO_MARKETPLACE = 120;
    int RND_WIZARD_HEALER_GO_MARKETPLACE = 120;
    int RND_WIZARD_NECROMANCER_GO_MARKETPLACE = 120;

    //DWARF BUILDING VALUE
    int RND_DWARF_BUILDING = 100;

    /**
     * Paladin and ranger values share one line per behaviour: hunt is 60 and 20, go home 90 and
     * 10, and each of the four shop trips is 120 against 100.
     */
    int RND_PALADIN_HUNT = 60; int RND_RANGER_HUNT = 20;
    int RND_PALADIN_GO_HOME = 90; int RND_RANGER_GO_HOME = 10;
    int RND_PALADIN_GO_POISONED = 120; int RND_RANGER_GO_POISONED = 100;
    int RND_PALADIN_GO_BLACKSMITH = 120; int RND_RANGER_GO_BLACKSMITH = 100;
    int RND_PALADIN_GO_ENCHANT = 120; int RND_RANGER_GO_ENCHANT = 100;
    int RND_PALADIN_GO_MARKETPLACE = 120; int RND_RANGER_GO_MARKETPLACE = 100;

    int RND_WARRIOR_HUNT = 20;
    int RND_WARRIOR_GO_HOME = 99;
    int RND_WARRIOR_GO_POISONED = 100;
    int RND_WARRIOR_GO_BLACKSMITH = 100;
    int RND_WARRIOR_GO_ENCHANT = 100;
    int RND_WARRIOR_GO_MARKETPLACE = 100;

    int RND_WIZARD_NECROMANCER_HUNT = 40;
    int RND_WIZARD_NECROMANCER_GO_HOME = 99;
    int RND_WIZARD_NECROMANCER_GO_POISONED = -1;
    int RND_WIZARD_NECROMANCER_GO_BLACKSMITH = -1;
    int RND_WIZARD_NECROMANCER_GO_ENCHANT = -1;

    int RND_WIZARD_HEALER_HUNT = -1;
    int RND_WIZARD_HEALER_GO_HOME = 70;
    int RND_WIZARD_HEALER_GO_POISONED = -1;
    int RND_WIZARD_HEALER_GO_BLACKSMITH = -1;
    int RND_WIZARD_HEALER_GO_ENCHANT = -1;

    int RND_WIZARD_HUNT = 60;
    int RND_WIZARD_GO_HOME = 99;
    int RND_WIZARD_GO_POISONED = -1;
    int RND_WIZARD_GO_BLACKSMITH = -1;
    int RND_WIZARD_GO_ENCHANT = -1;

    int RND_BARBARIAN_HUNT = 60;
    int RND_BARBARIAN_GO_HOME = 70;
    int RND_BARBARIAN_GO_POISONED = 50;
    int RND_BARBARIAN_GO_BLACKSMITH = 40;
    int RND_BARBARIAN_GO_ENCHANT = 50;
    int RND_BARBARIAN_GO_MARKETPLACE = 60;

    int RND_DWARRIOR_HUNT = 60;
    int RND_DWARRIOR_GO_HOME = 99;
    int RND_DWARRIOR_GO_POISONED = 50;
    int RND_DWARRIOR_GO_BLACKSMITH = 50;
    int RND_DWARRIOR_GO_ENCHANT = 50;
    int RND_DWARRIOR_GO_MARKETPLACE = 60;

    int RND_DWARF_HUNT = 60;
    int RND_DWARF_GO_HOME = 99;
    int RND_DWARF_GO_POISONED = 50;
    int RND_DWARF_GO_BLACKSMITH = 50;
    int RND_DWARF_GO_ENCHANT = 50;
    int RND_DWARF_GO_MARKETPLACE = 60;

    int RND_ELF_HUNT = 40;
    int RND_ELF_GO_HOME = 70;
    int RND_ELF_GO_POISONED = 120;
    int RND_ELF_GO_BLACKSMITH = 120;
    int RND_ELF_GO_ENCHANT = 120;
    int RND_ELF_GO_MARKETPLACE = 120;
    int RND_ELF_APPEARANCE = 30;

    int ALREADY_COLLECTED = 1; //for chests
    int NEAREST = 1;
    /**
     * The sound ids run from 0 to 68 in declaration order with each used once, 69 ids in all. A
     * table keyed by them needs 69 slots.
     */
    int X_SOUND_BUILDING_COMPLETED = 0;
    int  X_SOUND_BUILDING_STARTS = 1;
    int  X_SOUND_BUILDING_UPGRADED = 2;
    int  X_SOUND_CLICK_APPROVE = 3;
    int  X_SOUND_CLICK_DENY = 4;
    int  X_SOUND_CLICK_MENU_AND_GAME_BUTTON = 5;
    int  X_SOUND_DESTROY_ENEMY_BUILDING = 6;
    int  X_SOUND_FLAG = 7;
    int  X_SOUND_GOLD = 8;
    int  X_SOUND_MAGE_UNIT_DEATH = 9;
    int  X_SOUND_MAGE_UNIT_HIT_BUILDING = 10;
    int  X_SOUND_MAGE_UNIT_HIT_ENEMY = 11;
    int  X_SOUND_MAGE_UNIT_READY = 12;
    int  X_SOUND_MAGE_UNIT_SHOT = 13;
    int  X_SOUND_PHYSIC_UNIT_DEATH = 14;
    int  X_SOUND_PHYSIC_UNIT_HIT_ENEMY = 15;
    int  X_SOUND_PHYSIC_UNIT_READY = 16;
    int  X_SOUND_PHYSIC_UNIT_SHOT = 17;
    int  X_SOUND_RANGE_UNIT_SHOT = 18;
    int  X_SOUND_SELECT_BUILDING = 19;
    int  X_SOUND_SELECT_MISSION = 20;
    int  X_SOUND_TOOLTIP_OR_MESSAGE = 21;
    int  X_SOUND_UNIT_LEVELUP = 22;
    int  X_SOUND_UPGRADE_COMPLETE = 23;
    int  X_SOUND_YOUR_BUILDING_DENIED = 24;
    int  X_SOUND_GOBLIN_ANY_DEATH = 25;
    int  X_SOUND_GOBLIN_HUNTER_SHOT = 26;
    int  X_SOUND_GOBLIN_PRIEST_SHOT = 27;
    int  X_SOUND_GARPY_DEATH = 28;
    int  X_SOUND_MINOTAUR_DEATH = 29;

    int  X_SOUND_POISON = 30;
    int  X_SOUND_RAT_DEATH = 31;
    int  X_SOUND_SKELET_DEATH = 32;
    int  X_SOUND_SPIDER_DEATH = 33;
    int  X_SOUND_DUBOLOM_DEATH = 34;
    int  X_SOUND_TROLL_DEATH = 35;
    int  X_SOUND_VAMPIRE_DEATH = 36;
    int  X_SOUND_VAMPIRE_MIRROR = 37;
    int  X_SOUND_VAMPIRE_NECRO_SHOT = 38;
    int  X_SOUND_ZOMBIE_DEATH = 39;
    int  X_SOUND_ENEMY_SHOT = 40;
    int  X_SOUND_PHYSIC_UNIT_HIT_BUILDING = 41;
    int  X_SOUND_FIREBALL = 42;
    int  X_SOUND_FIRE_BLAST = 43;
    int  X_SOUND_LIGHTNING = 44;
    int  X_SOUND_LIGHTNING_STORM = 45;
    int  X_SOUND_METEOR_STORM = 46;
    int  X_SOUND_WITHER = 47;
    int  X_SOUND_ANTI_MAGIC = 48;
    int  X_SOUND_AURA_OF_PEACE = 49;
    int  X_SOUND_BLESSING = 50;
    int  X_SOUND_CAMOUFLAGE = 51;
    int  X_SOUND_CONTROL_UNDEAD = 52;
    int  X_SOUND_FARSEEING = 53;
    int  X_SOUND_FIRE_SHIELD = 54;
    int  X_SOUND_HEAL = 55;
    int  X_SOUND_INVISIBILITY = 56;
    int  X_SOUND_MAGIC_RESIST = 57;
    int  X_SOUND_MEDITATION = 58;
    int  X_SOUND_RAISE_SKELETON = 59;
    int  X_SOUND_REANIMATE = 60;
    int  X_SOUND_RESURRECTION = 61;
    int  X_SOUND_SHIELD_OF_LIGHT = 62;
    int  X_SOUND_SUPERCHARGE = 63;
    int  X_SOUND_TELEPORT = 64;
    int  X_SOUND_OPEN_CHEST = 65;
    int  X_SOUND_OPEN_SARCOPHAGE = 66;
    int  X_SOUND_UNIT_POTION_DRINK = 67;
    int  X_SOUND_GUARD_TOWER_SHOT = 68;

    //record store marks
    int NEW_RMS = -66558844;
    int ADD_RMS_LEVEL_MARK = -100;

    //SMS
    int SMS_CHECK_GOLD = 1000;
    int SMS_SHOW_COUNT = 1; // количество показов
    int SMS_GOLD = 50000;
    /**
     * 60 * 60 is folded to 3600 at compile time, so the field stays a constant expression like the
     * others.
     */
    int SMS_PAUSE_COUNTER = 60 * 60; // количество шагов

    ///other
    int ICON_TIME = 50;

    int TYPE_CURSOR_NONE = 0;
    /**
     * These cursor values reuse 0 and 1, which also belong to TYPE_WARRIOR and TYPE_RANGER,
     * despite sharing the TYPE_ prefix.
     */
    int TYPE_CURSOR_DRAGING = 1;

    /**
     * According to the trailing comments, these literals copy the Font class's face, style and
     * size values. Styles combine by OR, so bold | italic = 3. Sizes use 0x08 and 0x10, and the
     * monospace face uses 32, so a face, a style and a size never share a bit.
     */
    int F_SIZE_SMALL = 0x08;
    int F_SIZE_MEDIUM = 0x00;
    int F_SIZE_LARGE = 0x10;
    int F_STYLE_BOLD = 0x01; //Font.STYLE_BOLD;
    int F_STYLE_ITALIC = 0x02; //Font.STYLE_ITALIC;
    int F_FACE_SYSTEM = 0; //Font.FACE_SYSTEM;
    int F_FACE_MONSPACE = 32; //Font.FACE_MONOSPACE;


    //SCORES
    int SCORES_GOLD = 400;
    int SCORES_SILVER = 100;
    int SCORES_COEFF = 720;

    //ANIM
    int SCORES_ANIM_INCREMENT = 37;
    int SCORES_ANIM_GOLD_MEDAL = 0;
    int SCORES_ANIM_SILVER_MEDAL = 1;
    int SCORES_ANIM_BRONZE_MEDAL = 2;

    // object property bits
    int GOP_curePotionEnable = 0x02;
    /**
     * There are twenty-four property bits, on bits 1 to 24 (0x02 to 0x1000000). Bit 0 is unused,
     * and no two flags share a bit, whatever zero padding a hex literal has. Set a flag with |=,
     * clear it with &= ~flag and test it with &: an open object whose process is complete holds
     * GOP_isOpen | GOP_isProcessComplete = 0x0C.
     */
    int GOP_isOpen = 0x04;
    int GOP_isProcessComplete = 0x08;
    int GOP_energyBlastEnable = 0x10;
    int GOP_fireBlastEnable = 0x20;
    int GOP_invisibleEnable = 0x000040;
    int GOP_camouflageEnable = 0x000080;
    int GOP_marketDayEnable = 0x0100;
    int GOP_ringProtectionEnable = 0x0200;
    int GOP_amuletOfTeleportationEnable = 0x0400;
    int GOP_magicResistEnable = 0x0800;
    int GOP_teleportEnable = 0x001000;
    int GOP_meteoStormEnable = 0x2000;
    int GOP_fireBallEnable = 0x4000;
    int GOP_fireShieldEnable = 0x008000;
    int GOP_item_armor = 0x010000;
    int GOP_item_weapon = 0x020000;
    int GOP_item_spell = 0x040000;
    int GOP_endMoving = 0x80000;
    int GOP_setDamage = 0x100000;
    int GOP_finishRest = 0x200000;
    int GOP_buildingAttack = 0x400000;
    int GOP_poisonedWeapon = 0x800000;
    int GOP_needRespaun = 0x1000000;

    /**
     * RECORD_EASY to RECORD_HARD are 4, 5 and 6. They start at GM_MISSION_DATA_OLD (4) and end one
     * below GM_MISSION_DATA (7).
     */
    int GM_MISSION_RECORD_EASY = 4;
    int GM_MISSION_RECORD_MEDIUM = 5;
    int GM_MISSION_RECORD_HARD = 6;
    int GM_MISSION_DATA_OLD = 4;
    int GM_MISSION_DATA = 7;
    int GM_MISSION_STATE = 0;
    int GM_MISSION_CLOSED = 0;

    //Level time limit
    int LIMIT_DAYS_MISSION_7       = 40;

    // --------------------------------------- IDS ---------------------------------------
    int MENU_ITEM_LEVEL_0 =  4096;
    /**
     * Each menu level id is 0x1000 plus the level number written as hex digits. Levels 0 to 9 are
     * 0x1000 to 0x1009 (4096 to 4105), level 10 jumps to 0x1010 = 4112, and level 16 is 0x1016 =
     * 4118. The values 4106 to 4111 are never used.
     */
    int MENU_ITEM_LEVEL_1 =  4097;
    int MENU_ITEM_LEVEL_2 =  4098;
    int MENU_ITEM_LEVEL_3 =  4099;
    int MENU_ITEM_LEVEL_4 =  4100;
    int MENU_ITEM_LEVEL_5 =  4101;
    int MENU_ITEM_LEVEL_6 =  4102;
    int MENU_ITEM_LEVEL_7 =  4103;
    int MENU_ITEM_LEVEL_8 =  4104;
    int MENU_ITEM_LEVEL_9 =  4105;
    int MENU_ITEM_LEVEL_10 =  4112;
    int MENU_ITEM_LEVEL_11 =  4113;
    int MENU_ITEM_LEVEL_12 =  4114;
    int MENU_ITEM_LEVEL_13 =  4115;
    int MENU_ITEM_LEVEL_14 =  4116;
    int MENU_ITEM_LEVEL_15 =  4117;
    int MENU_ITEM_LEVEL_16 =  4118;

    //ACH
    boolean ACH_PACK_IN_HEAP = true;

    int ACH_OLD_COUNT = 81;
    /**
     * ACH_COUNT (150) is larger than the 104 entries in ACH_TEXT_LINK and ACH_COUNTER, so indexing
     * either array with an id from 104 up throws ArrayIndexOutOfBoundsException. ACH_OLD_COUNT
     * (81) is the first of the medium and hard mission ids.
     */
    int ACH_COUNT = 150;
    int ACH_LOCK = 0;
    int ACH_UNLOCK = 1;
    int ACH_OBT = -1;
    /**
     * There are 104 byte entries, one for each achievement id up to ACH_OPEN_ALL_SARCOPHAGUS
     * (103), and every value is at most 45, so each fits in a byte. Ids that share a value share a
     * link: the three killer tiers at 48 to 50 all hold 20, and ids 1, 82 and 93 all hold 41.
     */
    byte[] ACH_TEXT_LINK = {1, 41, 42, 1, 1, 1, 1, 1, 1, 43, 44, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 5, 6, 7, 7, 7, 7, 7,
            7, 7, 7, 7, 7, 7, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 20, 20, 21, 22, 23, 24, 25, 26, 27,
            28, 29, 30, 31, 32, 32, 32, 33, 33, 33, 34, 34, 34, 35, 36, 37, 38, 38, 38, 39, 40, 40, 40, 1, 41, 42, 1, 1,
            1, 1, 1, 1, 43, 44, 1, 41, 42, 1, 1, 1, 1, 1, 1, 43, 44, 45};

    //target counter of each achievement
    int[] ACH_COUNTER = {
            1, 0, 0, 3, 4, 5, 6, 7, 8, 0,
            0, 9, 10, 11, 12, 13, 14, 15, 16, 0,
            80, 160, 280, 320, 50, 50, 50, 50, 50, 50,
            50, 50, 50, 50, 50, 50, 100, 100, 100, 100,
            50, 100, 50, 20, 100, 100, 20, 20, 500, 700,
            1000, 20, 20, 20, 20, 20, 20, 20, 20, 20,
            20, 10, 50, 100, 200, 50, 100, 200, 50, 100,
            200, 3, 5, 8, 50000, 100000, 200000, 0, 1, 4,
            7, 1, 0, 0, 3, 4, 5, 6, 7, 8,
            0, 0, 1, 0, 0, 3, 4, 5, 6, 7,
            8, 0, 0, 0
    };

    //MISSION
    int ACH_COMPLETE_MISSION_1 = 0;
    /**
     * ACH_COUNTER lines up with these ids. Entry 0 is 1, matching ACH_COUNT_COMPLETE_MISSION_1,
     * and entry 11 (ACH_COMPLETE_MISSION_9) is 9. Entries 1, 2, 9, 10 and 19 hold 0.
     */
    int ACH_COMPLETE_MISSION_2_NECR = 1;
    int ACH_COMPLETE_MISSION_2_GOBL = 2;
    int ACH_COMPLETE_MISSION_3 = 3;
    int ACH_COMPLETE_MISSION_4 = 4;
    int ACH_COMPLETE_MISSION_5 = 5;
    int ACH_COMPLETE_MISSION_6 = 6;
    int ACH_COMPLETE_MISSION_7 = 7;
    int ACH_COMPLETE_MISSION_8 = 8;
    int ACH_COMPLETE_MISSION_8_GNOME_HELP = 9;
    int ACH_COMPLETE_MISSION_8_MINOTAUR_HELP = 10;
    int ACH_COMPLETE_MISSION_9 = 11;
    int ACH_COMPLETE_MISSION_10 = 12;
    int ACH_COMPLETE_MISSION_11 = 13;
    int ACH_COMPLETE_MISSION_12 = 14;
    int ACH_COMPLETE_MISSION_13 = 15;
    int ACH_COMPLETE_MISSION_14 = 16;
    int ACH_COMPLETE_MISSION_15 = 17;
    int ACH_COMPLETE_MISSION_16 = 18;
    int ACH_COMPLETE_TRAINING = 19;

    /**
     * Each medium id is the easy id plus 81 (ACH_OLD_COUNT), and each hard id adds 11 more, so
     * ACH_COMPLETE_MISSION_1 goes from 0 to 81 to 92. Only the first eleven mission ids, up to the
     * MINOTAUR_HELP branch, have these copies.
     */
    int ACH_COMPLETE_MISSION_1_MEDIUM = 81;
    int ACH_COMPLETE_MISSION_2_NECR_MEDIUM = 82;
    int ACH_COMPLETE_MISSION_2_GOBL_MEDIUM = 83;
    int ACH_COMPLETE_MISSION_3_MEDIUM = 84;
    int ACH_COMPLETE_MISSION_4_MEDIUM = 85;
    int ACH_COMPLETE_MISSION_5_MEDIUM = 86;
    int ACH_COMPLETE_MISSION_6_MEDIUM = 87;
    int ACH_COMPLETE_MISSION_7_MEDIUM = 88;
    int ACH_COMPLETE_MISSION_8_MEDIUM = 89;
    int ACH_COMPLETE_MISSION_8_GNOME_HELP_MEDIUM = 90;
    int ACH_COMPLETE_MISSION_8_MINOTAUR_HELP_MEDIUM = 91;

    int ACH_COMPLETE_MISSION_1_HARD = 92;
    int ACH_COMPLETE_MISSION_2_NECR_HARD = 93;
    int ACH_COMPLETE_MISSION_2_GOBL_HARD = 94;
    int ACH_COMPLETE_MISSION_3_HARD = 95;
    int ACH_COMPLETE_MISSION_4_HARD = 96;
    int ACH_COMPLETE_MISSION_5_HARD = 97;
    int ACH_COMPLETE_MISSION_6_HARD = 98;
    int ACH_COMPLETE_MISSION_7_HARD = 99;
    int ACH_COMPLETE_MISSION_8_HARD = 100;
    int ACH_COMPLETE_MISSION_8_GNOME_HELP_HARD = 101;
    int ACH_COMPLETE_MISSION_8_MINOTAUR_HELP_HARD = 102;

        //TOTAL
    int ACH_3_MISSION_DAYS = 20;
    /**
     * ACH_COUNTER holds 80, 160, 280 and 320 at entries 20 to 23, the same values as the
     * ACH_COUNT_ constants just below.
     */
    int ACH_5_MISSION_DAYS = 21;
    int ACH_10_MISSION_DAYS = 22;
    int ACH_ALL_GAME_DAYS = 23;

    int ACH_COUNT_3_MISSION_DAYS = 80;
    int ACH_COUNT_5_MISSION_DAYS = 160;
    int ACH_COUNT_10_MISSION_DAYS = 280;
    int ACH_COUNT_ALL_GAME_DAYS = 320;

        //ACH_HEROES
    int ACH_HERO_WARRIOR = 51;
    /**
     * The hero achievements take 51 to 61. ACH_COUNTER holds 20 (ACH_COUNT_HERO) at 51 to 60 and
     * 10 (ACH_COUNT_HERO_ALL) at 61.
     */
    int ACH_HERO_RANGER = 52;
    int ACH_HERO_PALADIN = 53;
    int ACH_HERO_DWARRIOR = 54;
    int ACH_HERO_BARBARIAN = 55;
    int ACH_HERO_ELF = 56;
    int ACH_HERO_DWARF = 57;
    int ACH_HERO_WIZARD = 58;
    int ACH_HERO_WIZARD_HEALER = 59;
    int ACH_HERO_WIZARD_NECROMANCER = 60;
    int ACH_HERO_ALL = 61;

    int ACH_COUNT_HERO_ALL = 10;
    int ACH_COUNT_HERO = 20;

    //CAT
    int ACH_CAT_MISSION = 24;
    /**
     * Each ACH_CAT_ value is the first id after its category ends. Magic covers 24 to 35, kills 36
     * to 50, heroes 51 to 67, and the rest 68 to 80, which makes ACH_CAT_OTHER equal to
     * ACH_OLD_COUNT (81).
     */
    int ACH_CAT_MAGIC = 36;
    int ACH_CAT_KILLS = 51;
    int ACH_CAT_HERO = 68;
    int ACH_CAT_OTHER = 81;

    int ACH_COUNT_COMPLETE_MISSION_1 = 1;
    int ACH_COUNT_COMPLETE_MISSION_3 = 3;
    int ACH_COUNT_COMPLETE_MISSION_4 = 4;
    int ACH_COUNT_COMPLETE_MISSION_5 = 5;
    int ACH_COUNT_COMPLETE_MISSION_6 = 6;
    int ACH_COUNT_COMPLETE_MISSION_7 = 7;
    int ACH_COUNT_COMPLETE_MISSION_8 = 8;
    int ACH_COUNT_COMPLETE_MISSION_9 = 9;
    int ACH_COUNT_COMPLETE_MISSION_10 = 10;
    int ACH_COUNT_COMPLETE_MISSION_11 = 11;
    int ACH_COUNT_COMPLETE_MISSION_12 = 12;
    int ACH_COUNT_COMPLETE_MISSION_13 = 13;
    int ACH_COUNT_COMPLETE_MISSION_14 = 14;
    int ACH_COUNT_COMPLETE_MISSION_15 = 15;
    int ACH_COUNT_COMPLETE_MISSION_16 = 16;


        //ACH_HEROES

    int ACH_COUNT_HERO_RECRUIT = 50;
    /**
     * The recruit and death tiers double each time, from 50 to 100 to 200, and ACH_COUNTER repeats
     * these values at ids 62 to 67.
     */
    int ACH_COUNT_HERO_RECRUIT_SUPER = 100;
    int ACH_COUNT_HERO_RECRUIT_MEGA = 200;
    int ACH_COUNT_HERO_DEATH = 50;
    int ACH_COUNT_HERO_DEATH_SUPER = 100;
    int ACH_COUNT_HERO_DEATH_MEGA = 200;

    // KILS
    //monsters
    int ACH_COUNT_KILL_RAT = 100;
    /**
     * ACH_COUNTER has these targets at the kill ids 36 to 47. Dubolom, minotaur, vampire, dragon
     * and golem use the smaller values.
     */
    int ACH_COUNT_KILL_SKELET = 100;
    int ACH_COUNT_KILL_GOBLIN = 100;
    int ACH_COUNT_KILL_SPIDER = 100;
    int ACH_COUNT_KILL_DUBOLOM = 50;
    int ACH_COUNT_KILL_MINOTAUR = 50;
    int ACH_COUNT_KILL_GARPY = 100;
    int ACH_COUNT_KILL_VAMPIRE = 20;
    int ACH_COUNT_KILL_ZOMBY = 100;
    int ACH_COUNT_KILL_TROLL = 100;
    int ACH_COUNT_KILL_DRAGON = 20;
    int ACH_COUNT_KILL_GOLEM = 20;

    int ACH_COUNT_KILLER = 500;
    int ACH_COUNT_KILLER_SUPER = 700;
    int ACH_COUNT_KILLER_MEGA = 1000;

    int ACH_COUNT_LOSE = 1;
    int ACH_COUNT_LOSE_SUPER = 4;
    int ACH_COUNT_LOSE_MEGA = 7;

    int ACH_COUNT_USE_MAGIC = 50;
    int ACH_COUNT_OTHER_EXPLORE = 3;
    int ACH_COUNT_OTHER_EXPLORE_SUPER = 5;
    int ACH_COUNT_OTHER_EXPLORE_MEGA = 8;
    int ACH_COUNT_OTHER_BUILD = 50;
    int ACH_COUNT_OTHER_BUILD_SUPER = 100;
    int ACH_COUNT_OTHER_BUILD_MEGA = 200;
    int ACH_COUNT_OTHER_EARNED = 50000;
    int ACH_COUNT_OTHER_EARNED_SUPER = 100000;
    int ACH_COUNT_OTHER_EARNED_MEGA = 200000;

    //MONSTERS
    int ACH_KILL_RAT = 36;
    /**
     * The kill ids run from 36 to 47 with each used once. MINOTAUR (42) is declared before GARPY
     * (41).
     */
    int ACH_KILL_SKELET = 37;
    int ACH_KILL_GOBLIN = 38;
    int ACH_KILL_SPIDER = 39;
    int ACH_KILL_DUBOLOM = 40;
    int ACH_KILL_MINOTAUR = 42;
    int ACH_KILL_GARPY = 41;
    int ACH_KILL_VAMPIRE = 43;
    int ACH_KILL_ZOMBIE = 44;
    int ACH_KILL_TROLL = 45;
    int ACH_KILL_DRAGON = 46;
    int ACH_KILL_GOLEM = 47;

    /**
     * In ACH_TEXT_LINK, all three killer tiers point to the same value, 20.
     */
    int ACH_KILLER = 48;
    int ACH_KILLER_SUPER = 49;
    int ACH_KILLER_MEGA = 50;

    //OTHER
    int   ACH_HERO_RECRUIT = 62;
    /**
     * The remaining ids take 62 to 80. ACH_OTHER_DONT_LOSE (77) holds 0 in ACH_COUNTER, and the
     * three lose tiers hold 1, 4 and 7.
     */
    int   ACH_HERO_RECRUIT_SUPER = 63;
    int   ACH_HERO_RECRUIT_MEGA = 64;
    int   ACH_HERO_DEATH = 65;
    int   ACH_HERO_DEATH_SUPER = 66;
    int   ACH_HERO_DEATH_MEGA = 67;

    int   ACH_OTHER_BUILD = 68;
    int   ACH_OTHER_BUILD_SUPER = 69;
    int   ACH_OTHER_BUILD_MEGA = 70;
    int   ACH_OTHER_EXPLORE = 71;
    int   ACH_OTHER_EXPLORE_SUPER = 72;
    int   ACH_OTHER_EXPLORE_MEGA = 73;
    int   ACH_OTHER_EARNED = 74;
    int   ACH_OTHER_EARNED_SUPER = 75;
    int   ACH_OTHER_EARNED_MEGA = 76;
    int   ACH_OTHER_DONT_LOSE = 77;
    int   ACH_OTHER_LOSE = 78;
    int   ACH_OTHER_LOSE_SUPER = 79;
    int   ACH_OTHER_LOSE_MEGA = 80;

    //APPEARANCE  VIEW
    int ACH_VIEWABLE_COUNT = 104;/// сколько ачей отображаем

 /**
  * 103 is the last index in both 104-entry achievement arrays, so this id sits at the very end of
  * ACH_TEXT_LINK and ACH_COUNTER.
  */
 int ACH_OPEN_ALL_SARCOPHAGUS = 103;

}
