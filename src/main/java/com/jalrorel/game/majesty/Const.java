/*
 * Holds the game's tuning numbers and identifier codes as compile-time constants: unit statistics,
 * building stability and prices, spell ids and durations, bit flags, AI action and state codes,
 * object type codes, skirmish spawn tables and achievement tables. Because Const is an interface,
 * each field is implicitly public static final, and a class implementing it reads the names
 * unqualified, together with those inherited from PortConst. A scalar field set from a constant
 * expression is copied into each class that uses it at compile time, so a changed value takes
 * effect only after those classes are rebuilt. The array fields are final references whose
 * elements stay writable, and several arrays are parallel by index, so their rows must be added or
 * removed in step.
 */
package com.jalrorel.game.majesty;

/**
 * Extending PortConst makes its fields inherited members of Const; a field declared here with the
 * same name as one there would hide it for code that reads the name through Const.
 */
public interface Const extends PortConst
{
    /**
     * At 999 this is far above every other range in the interface, the largest of which are
     * WARDER_RANGE and MAGIC_TELEPORT_RANGE at 20.
     */
    int RANGE_ALL_MAP = 999;
    int MAX_LEVEL = 99;
    int BLACK_DRAGON_AWAKE = 1;
    int TYPE_CURSOR_NONE = 0;
    int TYPE_CURSOR_DRAGING = 1;
    int NONE = 0;
    int TYPE_FOOT_MAGIC = 0;
    int TYPE_FOOT_LOOP = 1;
    /**
     * Hero type codes run 0 to 9, with TYPE_BARBARIAN through TYPE_WIZARD_NECROMANCER (4 to 9)
     * declared further down; values 0 and 1 are also used by the cursor and foot kinds above, so a
     * code is only meaningful together with the family it came from.
     */
    int TYPE_WARRIOR = 0;
    int TYPE_RANGER = 1;
    int TYPE_PALADIN = 2;
    int TYPE_DWARRIOR = 3;

    /**
     * Each per-class block repeats a pattern of life, speed, vision range, regeneration, level-up,
     * buy, recruiting and rest values, but not every class has every entry: WARRIOR has no ranged
     * range, and PALADIN and DWARRIOR have no recruiting time.
     */
    int WARRIORS_LIMIT = 4;
    int WARRIOR_MELEE_ATTACK_RANGE = 1;
    /**
     * Speeds are multiples of 1024, which is 1 << FP_OFFSET: shifted right by FP_OFFSET, 2048
     * gives 2, 3072 gives 3 and GOLEM_SPEED (1024) gives 1; a speed that is not a multiple of 1024
     * would carry a fractional part in that scale.
     */
    int WARRIOR_SPEED = 2048;
    int WARRIOR_VISION_RANGE = 6;
    int WARRIOR_REGENERATION_TICK = 50;
    /**
     * The regeneration formula multiplies an amount by 100 and divides by the tick constant with
     * integer division; with the amount 0 the result is 0, while an amount of 1 would give 100 /
     * 50 = 2, the literal that DWARRIOR_REGENERATION uses. With amount 1, a tick above 100 would
     * truncate the result to 0.
     */
    int WARRIOR_REGENERATION = (0 * 100) / WARRIOR_REGENERATION_TICK;
    int WARRIOR_LIFE = 18;
    int WARRIOR_LEVEL_UP = 1000;
    int WARRIOR_BUY_TIME = 150;
    int WARRIOR_RECRUTING_TIME = 300;
    int WARRIOR_REST_TIME = 300;


    int WIZARDS_LIMIT = 4;
    int WIZARD_LIFE = 4;
    int WIZARD_SPEED = 2048;
    int WIZARD_VISION_RANGE = 8;
    int WIZARD_RANGE_ATTACK_RANGE = 8;
    int WIZARD_REGENERATION_TICK = 50;
    int WIZARD_REGENERATION = (0 * 100) / WIZARD_REGENERATION_TICK;
    int WIZARD_BUY_TIME = 150;
    int WIZARD_LEVEL_UP = 2000;
    int WIZARD_RECRUTING_TIME = 350;


    int WIZARD_NECROMANCER_LIFE = 10;
    int WIZARD_NECROMANCER_SPEED = 2048;
    int WIZARD_NECROMANCER_VISION_RANGE = 8;
    int WIZARD_NECROMANCER_RANGE_ATTACK_RANGE = 8;
    int WIZARD_NECROMANCER_REGENERATION_TICK = 50;
    int WIZARD_NECROMANCER_REGENERATION = (0 * 100) / WIZARD_NECROMANCER_REGENERATION_TICK;
    int WIZARD_NECROMANCER_BUY_TIME = 150;
    int WIZARD_NECROMANCER_LEVEL_UP = 1200;
    int WIZARD_NECROMANCER_REST_TIME = 300;
    int NECROMANCER_RECRUTING_TIME = 400;


    int WIZARD_HEALER_LIFE = 7;
    int WIZARD_HEALER_SPEED = 3072;
    int WIZARD_HEALER_VISION_RANGE = 8;
    int WIZARD_HEALER_RANGE_ATTACK_RANGE = 8;
    int WIZARD_HEALER_REGENERATION_TICK = 50;
    int WIZARD_HEALER_REGENERATION = (0 * 100) / WIZARD_HEALER_REGENERATION_TICK;
    int WIZARD_HEALER_BUY_TIME = 150;
    int WIZARD_HEALER_HEALING_EXP = 1000;
    int WIZARD_HEALER_LEVEL_UP = 900;
    int WIZARD_HEALER_REST_TIME = 300;
    int HEALER_RECRUTING_TIME = 150;



    int RANGERS_LIMIT = 4;
    int RANGER_RANGE_ATTACK_RANGE = 8;
    int RANGER_SPEED = 3072;
    int RANGER_VISION_RANGE = 8;
    int RANGER_REGENERATION_TICK = 50;
    int RANGER_REGENERATION = (0 * 100) / RANGER_REGENERATION_TICK;
    int RANGER_EXPLORE_EXP = 250;
    int RANGER_LIFE = 17;
    int RANGER_LEVEL_UP = 1250;
    int RANGER_BUY_TIME = 150;
    int RANGER_RECRUTING_TIME = 250;
    int RANGER_REST_TIME = 300;

	
    int PALADIN_LIFE = 21;
    int PALADIN_MELEE_ATTACK_RANGE = 1;
    int PALADIN_SPEED = 3072;
    int PALADIN_VISION_RANGE = 8;
    int PALADIN_REGENERATION_TICK = 50;
    int PALADIN_REGENERATION = (0 * 100) / PALADIN_REGENERATION_TICK;
    int PALADIN_LEVEL_UP = 2000;
    int PALADIN_BUY_TIME = 150;
    int PALADIN_REST_TIME = 300;

	
    int DWARRIOR_LIFE = 35;
    int DWARRIOR_MELEE_ATTACK_RANGE = 1;
    int DWARRIOR_SPEED = 2048;
    int DWARRIOR_VISION_RANGE = 6;
    int DWARRIOR_REGENERATION_TICK = 50;
    /**
     * Written as a literal rather than through the formula, so changing DWARRIOR_REGENERATION_TICK
     * leaves this value at 2.
     */
    int DWARRIOR_REGENERATION = 2;
    int DWARRIOR_LEVEL_UP = 2000;
    int DWARRIOR_BUY_TIME = 150;
    int DWARRIOR_REST_TIME = 300;

    int ELFS_LIMIT = 2;
    int ELF_SPEED = 4096;
    int ELF_VISION_RANGE = 10;
    int ELF_RANGE_ATTACK_RANGE = 10;
    int ELF_REGENERATION_TICK = 50;
    int ELF_REGENERATION = (0 * 100) / ELF_REGENERATION_TICK;
    int ELF_LIFE = 11;
    int ELF_LEVEL_UP = 1600;
    int ELF_ACTS_EXP = 175;
    int ELF_BUY_TIME = 150;
    /**
     * Like every MIN/MAX pair in this interface, the lower bound sits below the upper one (1500
     * against 2500); keep that order when editing either.
     */
    int ELF_MIN_EXP = 1500;
    int ELF_MAX_EXP = 2500;
    int ELF_RECRUTING_TIME = 200;
    int ELF_REST_TIME = 300;
    int GIANT_RAT_VISION_RANGE = 5;
    int DWARF_RECRUTING_TIME = 400;
	
    int DWARF_SPEED = 2048;
    int DWARF_REGENERATION_TICK = 50;
    int DWARF_REGENERATION = (0 * 100) / DWARF_REGENERATION_TICK;
    int DWARF_LIFE = 22;
    int DWARF_LEVEL_UP = 1500;
    int DWARF_BUY_TIME = 150;
    int DWARF_MELEE_ATTACK_RANGE = 1;
    int DWARF_REST_TIME = 300;

    /**
     * Stability values are declared short; an int literal may initialise a short only when it fits
     * -32768 to 32767, so a value such as 40000 would fail to compile. The largest single value
     * here is 800 (STABILITY_KROLM_TEMPLE).
     */
    short STABILITY_DWARF_TOWER = 350;
    short STABILITY_ELF_BUNGALOW = 300;

    short STABILITY_HOUSE = 75;
    short STABILITY_MONSTERS_LAIR = 250;
    short STABILITY_DRAGON_FROZEN = 250;
    short STABILITY_DWARF_WINDMILL = 600;
    short STABILITY_QUEST_GRAVEYARD1 = 250;
    short STABILITY_QUEST_GRAVEYARD2 = 300;
    short STABILITY_QUEST_GRAVEYARD3 = 350;
    short STABILITY_KROLM_TEMPLE = 800;
    short STABILITY_GUARD_TOWER = 200;
    short STABILITY_RANGERS_GUILD = 250;
    short STABILITY_WARRIORS_GUILD = 700;
    short STABILITY_GNOME_HOUEL = 75;
    short STABILITY_STATUE = 60;
    short STABILITY_STATUE2 = 120;
    short STABILITY_FOUNTAIN = 75;

    /**
     * Against TICKS_IN_DAY of 1200, 1800 is one and a half days, if both count the same ticks.
     */
    int MARKETPLACE_MARKETDAY_TIME = 1800;

    int ACT_TIME = 200;
    int ACTS_GOLD = 30;

    /**
     * Three collection states, 0 to 2; NONE_COLLECTED shares the value 0 with NONE.
     */
    int NONE_COLLECTED = 0;
    int ALREADY_COLLECTED = 1;
    int GO_COLLECTED = 2;

    int TYPE_WARDER = 15;
    int WARDER_LIFE = 20;
    int WARDER_REGENERATION_TICK = 50;
    int WARDER_REGENERATION = (0 * 100) / WARDER_REGENERATION_TICK;
    int WARDER_MELEE_ATTACK_RANGE = 1;
    int WARDER_SPEED = 2048;
    int WARDER_RANGE = 20;
    int WARDER_REST_TIME = 150;

    int TYPE_CHEST = 11;

    int TYPE_SARCOPHAGUS = 12;


    int MIN_RANGE_TO_GO = 5;
    int MAX_RANGE_TO_GO = 15;


    /**
     * In an interface the explicit public static adds nothing, and the fields are final
     * regardless. With FP_OFFSET at 10 a shift scales by 1024, for example 3 << 10 = 3072.
     * FP_DIV_OFFSET is twice that, because the product of two values scaled by 2^10 carries 2^20
     * and >> 20 returns it to plain units; that product overflows int once the plain result
     * reaches 2048, since 2048 << 20 = 2^31.
     */
    public static int FP_OFFSET = 10;
    public static int FP_DIV_OFFSET = 20;

    /**
     * MENU_ITEM_LEVEL_0 is 4 << 10 = 4096 (0x1000), and levels 1 to 9 add 1 to 9, giving 0x1001 to
     * 0x1009.
     */
    public static int MENU_ITEM_LEVEL_0 = 4 << 10;
    public static int MENU_ITEM_LEVEL_1 = MENU_ITEM_LEVEL_0 + 1;
    public static int MENU_ITEM_LEVEL_2 = MENU_ITEM_LEVEL_0 + 2;
    public static int MENU_ITEM_LEVEL_3 = MENU_ITEM_LEVEL_0 + 3;
    public static int MENU_ITEM_LEVEL_4 = MENU_ITEM_LEVEL_0 + 4;
    public static int MENU_ITEM_LEVEL_5 = MENU_ITEM_LEVEL_0 + 5;
    public static int MENU_ITEM_LEVEL_6 = MENU_ITEM_LEVEL_0 + 6;
    public static int MENU_ITEM_LEVEL_7 = MENU_ITEM_LEVEL_0 + 7;
    public static int MENU_ITEM_LEVEL_8 = MENU_ITEM_LEVEL_0 + 8;
    public static int MENU_ITEM_LEVEL_9 = MENU_ITEM_LEVEL_0 + 9;
    /**
     * From level 10 the offset jumps to 16, so levels 10 to 16 are 0x1010 to 0x1016: written in
     * hex, the low byte spells the decimal level, and 0x100A to 0x100F (4106 to 4111) are not
     * assigned to any level.
     */
    public static int MENU_ITEM_LEVEL_10 = MENU_ITEM_LEVEL_0 + 16;
    public static int MENU_ITEM_LEVEL_11 = MENU_ITEM_LEVEL_0 + 17;
    public static int MENU_ITEM_LEVEL_12 = MENU_ITEM_LEVEL_0 + 18;
    public static int MENU_ITEM_LEVEL_13 = MENU_ITEM_LEVEL_0 + 19;
    public static int MENU_ITEM_LEVEL_14 = MENU_ITEM_LEVEL_0 + 20;
    public static int MENU_ITEM_LEVEL_15 = MENU_ITEM_LEVEL_0 + 21;
    public static int MENU_ITEM_LEVEL_16 = MENU_ITEM_LEVEL_0 + 22;

    /**
     * Chest gold spans 50 to 200 and sarcophagus gold spans 100 to 300, so the two ranges overlap
     * from 100 to 200.
     */
    int MIN_GOLD_CHEST = 50;
    int MAX_GOLD_CHEST = 200;
    int MIN_GOLD_SARCOPHAGUS = 100;
    int MAX_GOLD_SARCOPHAGUS = 300;

    /**
     * Object kinds start at 1, leaving 0, the value of NONE, free to mean no kind.
     */
    int HERO = 1;
    int MONSTER = 2;
    int BUILDING = 3;
    int ENTOURAGE = 4;
    int MONSTERS_LAIR = 5;
    int CHEST = 6;
    int SK_START = 0;
    int SK_PAUSE = 1;
    int SK_MONSTERS = 2;

    int SCORES_COEFF = 720;
    int SCORES_PER_MONSTER = 5;

    int SCORES_ANIM_GOLD_MEDAL = 0;
    int SCORES_ANIM_SILVER_MEDAL = 1;
    int SCORES_ANIM_BRONZE_MEDAL = 2;
    int SCORES_ANIM_INCREMENT = 37;

    int SCORES_GOLD = 400;
    int SCORES_SILVER = 100;

    int MAXIMUM_HERO_PARAMETER_VALUE = 95;

    int MAXIMUM_NUMBER_MONSTERS = 70;
    int MAX_NUMBER_HEROES_PRESENT = 20;
    int MAX_NUMBER_BUILDING_PRESENT = 30;

    int NEAREST = 1;

    /**
     * Each GOP flag takes one bit of an int. Across all the GOP_ constants here, the shifts land
     * on bits 1 through 24 with none repeated and bit 0 left clear, so they can be OR-ed together
     * and tested one at a time with &. A new flag needs bit 0 or a bit from 25 to 31 to stay clear
     * of these.
     */
    int GOP_amuletOfTeleportationEnable = 1 << 10;
    /**
     * Written as a shift of 4 rather than of 1: 4 << 2 = 16 = 1 << 4, which is bit 4.
     */
    int GOP_energyBlastEnable = 4 << 2;
    /**
     * 16 << 2 = 64 = 1 << 6, which is bit 6, between GOP_fireBlastEnable (bit 5) and
     * GOP_camouflageEnable (bit 7).
     */
    int GOP_invisibleEnable = 16 << 2;
    int GOP_magicResistEnable = 1 << 11;
    int GOP_meteoStormEnable = 1 << 13;
    int GOP_fireShieldEnable = 1 << 15;
    int GOP_teleportEnable = 1 << 12;
    int GOP_curePotionEnable = 1 << 1;
    int GOP_fireBallEnable = 1 << 14;
    int GOP_fireBlastEnable = 1 << 5;
    int GOP_camouflageEnable = 1 << 7;
    int GOP_marketDayEnable = 1 << 8;
    int GOP_ringProtectionEnable = 1 << 9;

    /**
     * Bits 2 and 3 sit between GOP_curePotionEnable (bit 1) and GOP_energyBlastEnable (bit 4).
     */
    int GOP_isOpen = 1 << 2;
    int GOP_isProcessComplete = 1 << 3;

    /**
     * -1 lies outside the id range 0 to 37, so it cannot collide with a real spell id, and it
     * cannot serve as an array index either.
     */
    int MAGIC_ID_NONE = -1;
    int MAGIC_ID_HEALING_PLAYER = 0;
    int MAGIC_ID_RESURRETION_PLAYER = 2;
    int MAGIC_ID_WITHER_PLAYER = 3;
    int MAGIC_ID_ANIMATE_BONES_PLAYER = 4;
    int MAGIC_ID_REANIMATE_PLAYER = 5;
    int MAGIC_ID_EXPLORE_PLAYER = 6;
    int MAGIC_ID_INVISIBLE_PLAYER = 7;
    /**
     * Declared out of numeric order: blessing is 1, filling the gap between healing (0) and
     * resurrection (2). Ids 0 to 11 are exactly the twelve ..._PLAYER spells other than
     * camouflage, which is 31.
     */
    int MAGIC_ID_BLESSING_PLAYER = 1;
    int MAGIC_ID_LIGHTNING_BOLT_PLAYER = 8;
    int MAGIC_ID_ANTIMAGIC_PLAYER = 9;
    int MAGIC_ID_LIGHTNING_STORM_PLAYER = 10;
    int MAGIC_ID_SUPERCHARGE_PLAYER = 11;
    /**
     * MAGIC_ID_HEALING (12) is a separate id from MAGIC_ID_HEALING_PLAYER (0); ids 12 to 36
     * continue without gaps.
     */
    int MAGIC_ID_HEALING = 12;
    int MAGIC_ID_MEDITATION = 13;
    int MAGIC_ID_AURA_OF_PEACE = 14;
    int MAGIC_ID_DRAIN_LIFE = 15;
    int MAGIC_ID_ANIMATE_SKELETON = 16;
    int MAGIC_ID_CONTROL_UNDEAD = 17;
    int MAGIC_ID_ENERGY_BLAST = 18;
    int MAGIC_ID_FIRE_SHIELD = 19;
    int MAGIC_ID_FIRE_BLAST = 20;
    int MAGIC_ID_TELEPORT_0 = 21;
    int MAGIC_ID_TELEPORT_1 = 22;
    int MAGIC_ID_FIRE_BALL = 23;
    int MAGIC_ID_RESIST_MAGIC = 24;
    int MAGIC_ID_METEOR_STORM = 25;
    int MAGIC_ID_HEALING_POTIONS = 26;
    int MAGIC_ID_SHIELD_OF_LIGHT = 27;
    int MAGIC_ID_INSECT_SWARM = 28;
    int MAGIC_ID_POISON = 29;
    int MAGIC_ID_SMOKE = 30;
    int MAGIC_ID_CAMOUFLAGE_PLAYER = 31;
    int MAGIC_ID_RAGE_OF_KROLM = 32;
    int MAGIC_ID_MAGIC_MIRROR = 33;
    int MAGIC_ID_DRAGON_SMOKE = 34;
    int MAGIC_ID_HERO_STEAL = 35;
    int MAGIC_ID_EVIL_BOLT_HERO = 36;
    /**
     * Derived as MAGIC_ID_EVIL_BOLT_HERO + 1 = 37, so if the evil bolt id is renumbered, this id
     * moves with it.
     */
    int MAGIC_QUEST_ID_METEOR_STORM = MAGIC_ID_EVIL_BOLT_HERO + 1;
    /**
     * The item bits 16, 17 and 18 follow GOP_fireShieldEnable at bit 15.
     */
    int GOP_item_armor = 1 << 16;
    int GOP_item_weapon = 1 << 17;
    int GOP_item_spell = 1 << 18;

    /**
     * Declared out of bit order: setDamage is bit 20 and endMoving is bit 19, and further down
     * needRespaun is bit 24 while poisonedWeapon is bit 23.
     */
    int GOP_setDamage = 1 << 20;
    int GOP_endMoving = 1 << 19;
    int GOP_finishRest = 1 << 21;
    int GOP_buildingAttack = 1 << 22;
    int GOP_needRespaun = 1 << 24;
    int GOP_poisonedWeapon = 1 << 23;

    /**
     * Action codes run 0 to 53 with no gaps and no repeats, ACTION_NONE sharing 0 with NONE; a new
     * action needs 54 or higher to avoid colliding.
     */
    int ACTION_NONE = 0;
    int ACTION_THINK = 1;
    int ACTION_EXPLORE = 2;
    int ACTION_FIGHT = 3;
    int ACTION_HUNT = 4;
    int ACTION_MOVE = 5;
    int ACTION_GO_HOME = 6;
    int ACTION_REST = 7;
    int ACTION_INJURED = 8;
    int ACTION_GO_BUY_WEAPON = 9;
    int ACTION_GO_BUY_ARMOR = 10;
    int ACTION_BUY_WEAPON = 11;
    int ACTION_BUY_ARMOR = 12;
    int ACTION_GO_BUY_CURE_POTIONS = 13;
    int ACTION_BUY_CURE_POTIONS = 14;
    int ACTION_GO_BUY_AMULET_TELEPORTATION = 15;
    int ACTION_BUY_AMULET_TELEPORTATION = 16;
    int ACTION_GO_BUY_RING_PROTECTION = 17;
    int ACTION_BUY_RING_PROTECTION = 18;
    int ACTION_GO_TAXING = 19;
    int ACTION_TAXING = 20;
    int ACTION_DEFEND_HOME = 21;
    int ACTION_DEFEND_KINGDOM = 22;
    int ACTION_DESTROY_MONSTER_LAIR = 23;
    int ACTION_LEAVE_KINGDOM = 24;
    int ACTION_GO_GETS_TREASURE = 25;
    int ACTION_GETS_TREASURE = 26;
    int ACTION_GO_POISON_WEAPON = 27;
    int ACTION_POISONS_WEAPON = 28;
    int ACTION_GO_ENCHANT_WEAPON = 29;
    int ACTION_ENCHANT_WEAPON = 30;
    int ACTION_GO_ENCHANT_ARMOR = 31;
    int ACTION_ENCHANT_ARMOR = 32;
    int ACTION_RUNS_IN_FEAR = 33;
    int ACTION_REFUGE = 34;
    int ACTION_IN_RAGE = 35;
    int ACTION_SUPPORTS_FIGHT = 36;
    int ACTION_SUPPORTS_HUNT = 37;
    int ACTION_SUPPORTS_EXPLORE = 38;
    int ACTION_ACTS = 39;
    int ACTION_LISTENING = 40;
    int ACTION_GO_BUILDING = 41;
    int ACTION_BUILDING = 42;
    int ACTION_HEALING = 43;
    int ACTION_SUPPORTS_HEAL = 44;
    int ACTION_RESURECTION = 45;
    int ACTION_GO_LOOTING_GRAVESTONES = 46;
    int ACTION_LOOTING_GRAVESTONES = 47;
    int ACTION_GO_STEAL = 48;
    int ACTION_STEALING = 49;
    int ACTION_GO_TO_FLAG_EXPLORING = 50;
    int ACTION_GO_TO_AWARD = 51;
    int ACTION_DESTROY_BUILDING = 52;
    int ACTION_STOLEN = 53;

    // attack kinds
    int MELEE = 1;
    int RANGE = 2;
    int MAGIC = 3;


    /**
     * These four quest values repeat MAGIC_METEOR_STORM_* (5, 30, 2, 125) as separate literals, so
     * editing one set leaves the other unchanged.
     */
    int MAGIC_QUEST_METEOR_STORM_EFFECT_DAMAGE_MIN = 5;
    int MAGIC_QUEST_METEOR_STORM_EFFECT_DAMAGE_MAX = 30;
    int MAGIC_QUEST_METEOR_STORM_DISTANCE = 2;
    int MAGIC_QUEST_METEOR_STORM_TICKTIME_DURATION = 125;


    int MAGIC_BLESSING_EFFECT_H2H = 10;
    int MAGIC_BLESSING_EFFECT_RANGED = 10;
    int MAGIC_BLESSING_EFFECT_PARRY = 15;
    int MAGIC_BLESSING_EFFECT_DODGE = 15;

    int MAGIC_ANTIMAGIC_EFFECT_RESIST = 35;

    int MAGIC_MEDITATION_EFFECT_REGENERATION = 1;
    int MAGIC_MEDITATION_EFFECT_PARRY = 25;
    int MAGIC_MEDITATION_EFFECT_DODGE = 25;

    int MAGIC_DRAIN_LIFE_EFFECT_MIN = 5;
    int MAGIC_DRAIN_LIFE_EFFECT_MAX = 15;
    int MAGIC_DRAIN_LIFE_EFFECT_SELF = 5;

    int MAGIC_FIRE_SHIELD_EFFECT_RESIST = 25;
    int MAGIC_FIRE_SHIELD_EFFECT_ARMOR = 5;
    int MAGIC_RESIST_MAGIC_EFFECT = 35;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_RESIST = 15;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_ARMOR = 4;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_PARRY = 10;
    int MAGIC_SHIELD_OF_LIGHT__EFFECT_DODGE = 10;

    int MAGIC_WITHER_EFFECT_STRENGTH = 10;
    int MAGIC_INSECT_SWARM_DAMAGE_MIN = 5;
    int MAGIC_INSECT_SWARM_DAMAGE_MAX = 10;

    int MAGIC_LIGHTNING_BOLT_EFFECT_MIN = 16;
    int MAGIC_LIGHTNING_BOLT_EFFECT_MAX = 35;

    int EVIL_BOLT_HERO_EFFECT_DAMAGE_MIN = 4;
    int EVIL_BOLT_HERO_EFFECT_DAMAGE_MAX = 8;

    int MAGIC_FIRE_BALL_DISTANCE = 2;
    int MAGIC_FIRE_BALL_EFFECT_DAMAGE_TARGET = 30;
    int MAGIC_FIRE_BALL_EFFECT_DAMAGE_OTHER_MIN = 2;
    int MAGIC_FIRE_BALL_EFFECT_DAMAGE_OTHER_MAX = 15;

    int MAGIC_TELEPORT_RANGE = 20;

    int MAGIC_FIRE_BLAST_EFFECT_MIN = 10;
    int MAGIC_FIRE_BLAST_EFFECT_MAX = 20;
    int MAGIC_FIRE_BLAST_DISTANCE = 1;

    /**
     * Lightning storm lasts 250, twice MAGIC_METEOR_STORM_TICKTIME_DURATION (125), and reaches
     * distance 4 against the meteor storm's 2.
     */
    int MAGIC_LIGHTNING_STORM_EFFECT_DAMAGE_MIN = 8;
    int MAGIC_LIGHTNING_STORM_EFFECT_DAMAGE_MAX = 25;
    int MAGIC_LIGHTNING_STORM_DISTANCE = 4;
    int MAGIC_LIGHTNING_STORM_TICKTIME_DURATION = 250;

    int MAGIC_METEOR_STORM_EFFECT_DAMAGE_MIN = 5;
    int MAGIC_METEOR_STORM_EFFECT_DAMAGE_MAX = 30;
    int MAGIC_METEOR_STORM_DISTANCE = 2;
    int MAGIC_METEOR_STORM_TICKTIME_DURATION = 125;
    int MAGIC_ENERGY_BLAST_EFFECT_MIN = 5;
    int MAGIC_ENERGY_BLAST_EFFECT_MAX = 10;

    int MAGIC_EFFECT = 7;
    int MAGIC_EXPLORE_RANGE = 8;

    /**
     * Spell levels step by two, 1, 3, 5 and 7, with two spells at each of the first three steps
     * and meteor storm alone at 7.
     */
    int DRAIN_LIFE_LEVEL = 1;
    int ENERGY_BLAST_LEVEL = 1;
    int INSECT_SWARM_LEVEL = 1;
    int FIRE_BLAST_LEVEL = 3;
    int LIGHTNING_BOLT_LEVEL = 3;
    int FIRE_BALL_LEVEL = 5;
    int LIGHTNING_STORM_LEVEL = 5;
    int METEOR_STORM_LEVEL = 7;

    /**
     * Pause values range from 10 (TELEPORT_USING_PAUSE) to 500 (camouflage, invisibility and
     * mirror).
     */
    int ANIM_SKELETON_PAUSE = 100;
    int ATTACK_PAUSE = 22;
    int CAMOUFLAGE_PAUSE = 500;
    int DRAIN_LIFE_PAUSE = 100;
    int ENERGY_BLAST_PAUSE = 20;
    int FIRE_BALL_PAUSE = 60;
    int FIRE_BLAST_PAUSE = 40;
    int HEALING_PAUSE = 100;
    int INVISIBLE_PAUSE = 500;
    int METEO_STORM_PAUSE = 150;
    int MIRROR_PAUSE = 500;
    int REANIMATE_RAT_PAUSE = 50;
    int TELEPORT_USING_PAUSE = 10;

    // bit flags of active magic effects
    int MAGIC_FLAG_MEDITATION = 1;
    /**
     * Each flag is a distinct power of two from 1 (bit 0) to 8192 (bit 13), fourteen in all, so
     * several effects fit in one int: MEDITATION | POISONED is 1 | 512 = 513, and 513 &
     * MAGIC_FLAG_POISONED is non-zero.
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

    /**
     * Durations are sorted by name, not by length; they span 25 (insect swarm) to 1500 (antimagic,
     * supercharge). Against TICKS_IN_DAY of 1200, 1500 is a day and a quarter if both use the same
     * tick.
     */
    int MAGIC_TICKTIME_ANTIMAGIC = 1500;
    int MAGIC_TICKTIME_BLESSING = 750;
    int MAGIC_TICKTIME_CAMOUFLAGE = 375;
    int MAGIC_TICKTIME_CONTROL_UNDEAD = 1000;
    int MAGIC_TICKTIME_FIRESHIELD = 750;
    int MAGIC_TICKTIME_INSECT_SWARM = 25;
    int MAGIC_TICKTIME_INVISIBLE = 375;
    int MAGIC_TICKTIME_MAGIC_MIRROR = 375;
    int MAGIC_TICKTIME_POISON = 250;
    int MAGIC_TICKTIME_RAGE_OF_KROLM = 375;
    int MAGIC_TICKTIME_SHIELD_OF_LIGHT = 750;
    int MAGIC_TICKTIME_SUPERCHARGE = 1500;
    int MAGIC_TICKTIME_WITHER = 750;

    /**
     * Dragon smoke lasts 150, twice the troll's 75.
     */
    int DRAGON_SMOKE_TICKTIME_DURATION = 150;
    int TROLL_SMOKE_TICKTIME_DURATION = 75;

    int DEAD_LANG_TICK_BREAK = 25;
    int DEAD_LAND_DAMAGE_MUL = 3;

    int DEAD_LAND_TILE_1 = 3;
    int DEAD_LAND_TILE_2 = 4;
    int DEAD_LAND_SPELL_LEVEL = 1;

    /**
     * Difficulty levels 0 to 2; SKIRMISH_BORDER_PARAMS and SKIRMISH_BORDER_PARAMS_ADD each hold
     * three blocks, so these three values are exactly their valid first indexes.
     */
    int EASY_LEVEL = 0;
    int MEDIUM_LEVEL = 1;
    int HARD_LEVEL = 2;


    /**
     * Hero codes 4 to 9 continue TYPE_WARRIOR through TYPE_DWARRIOR (0 to 3) without a gap.
     */
    int TYPE_BARBARIAN = 4;
    int TYPE_ELF = 5;
    int TYPE_DWARF = 6;
    int TYPE_WIZARD = 7;
    int TYPE_WIZARD_HEALER = 8;
    int TYPE_WIZARD_NECROMANCER = 9;

    /**
     * Missile codes 16 to 23 are contiguous; TYPE_NECROMANCER takes 24 and TYPE_POISON_BALL takes
     * 31.
     */
    int TYPE_ARROW = 16;
    int TYPE_ENERGY_BLAST = 17;
    int TYPE_FIRE_BLAST = 18;
    int TYPE_FIRE_BALL = 19;
    int TYPE_ARROW_TOWER = 20;
    int TYPE_ARROW_TOWER2 = 21;
    int TYPE_ARROW_ELF = 22;
    int TYPE_ARROW_GOBLIN = 23;
    /**
     * Effect codes 224 to 231 are contiguous, mixing decimal and hex literals: 0xE2 is 226, 0xE3
     * is 227 and 0xE4 is 228, then TROLL_SMOKE is 229, DRAGON_SMOKE is 230 and 0xE7 is 231.
     */
    int TYPE_MAGIC_TELEPORT_EFFECT_0 = 224;
    int TYPE_MAGIC_TELEPORT_EFFECT_1 = 225;
    int TYPE_MAGIC_FIREBALL_EFFECT = 0xE2;
    int TYPE_MAGIC_METEOR_STORM_EFFECT = 0xE3;
    int TYPE_MAGIC_LIGHTNING_STORM_EFFECT = 0xE4;
    int TYPE_QUEST_MAGIC_METEOR_STORM_EFFECT = 0xE7;
    int TYPE_TROLL_SMOKE = 229;
    int TYPE_DRAGON_SMOKE = 230;
    /**
     * With the codes declared further down, building codes fill 32 (TYPE_CASTLE) to 50
     * (TYPE_HOUSE) without a repeat.
     */
    int TYPE_WIZARD_GUILD = 35;
    int TYPE_RANGER_GUILD = 34;
    int TYPE_ELF_BUNGALOW = 43;
    int TYPE_DWARF_TOWER = 45;
    int TYPE_GUARD_TOWER = 40;
    int TYPE_WARRIOR_GUILD = 33;
    /**
     * Building vision ranges span 2 (house, canalization) to 12 (quest windmill), with the castle
     * at 10.
     */
    int HOUSE_VISION_RANGE = 2;
    int MARKETPLACE_VISION_RANGE = 6;
    int CASTLE_VISION_RANGE = 10;
    int GUARDTOWER_VISION_RANGE = 7;
    int BLACKSMITH_VISION_RANGE = 6;
    int DWARFTOWER_VISION_RANGE = 7;
    int RANGER_GUILD_VISION_RANGE = 8;
    int WARRIOR_GUILD_VISION_RANGE = 8;
    int WIZARD_GUILD_VISION_RANGE = 8;
    int GNOME_VISION_RANGE = 8;
    int GNOME_HOUEL_VISION_RANGE = 5;
    int DWARF_WINDMILL_VISION_RANGE = 8;
    int DWARF_WINDMILL_QUEST_VISION_RANGE = 12;
    int AGRELLA_TEMPLE_VISION_RANGE = 8;
    int CRYPTA_TEMPLE_VISION_RANGE = 8;
    int KROLM_TEMPLE_VISION_RANGE = 8;
    int ELF_BUNGALOW_VISION_RANGE = 8;
    int CANALIZATION_VISION_RANGE = 2;

    int WARRIOR_DEFENDER_VISION_RANGE = 6;


    /**
     * 255 and 254 are the two highest values an unsigned byte holds. Every TYPE_ value in this
     * interface lies in 0 to 255, and a code above 127 stored in a Java byte reads back negative
     * unless masked with & 0xFF.
     */
    int TYPE_BORDER_RESPAWN = 255;
    int TYPE_WAVES_RESPAWN = 254;

    int TYPE_TAX_COLLECTOR = 10;


    /**
     * Monster codes 80 to 95 are contiguous, so type - TYPE_GIANT_RAT gives 0 to 15; for example,
     * TYPE_TROLL (87) gives 7.
     */
    int TYPE_GIANT_RAT = 80;
    int TYPE_MINOTAUR = 81;
    int TYPE_SPIDER = 82;
    int TYPE_GARPY = 83;
    int TYPE_SKELET = 84;
    int TYPE_VAMPIRE = 85;
    int TYPE_ZOMBIE = 86;
    int TYPE_TROLL = 87;
    int TYPE_DUBOLOM = 88;
    int TYPE_GOBLIN = 89;
    int TYPE_GOBLIN_CHAMPION = 90;
    int TYPE_GOBLIN_ARCHER = 91;
    int TYPE_GOLEM = 92;
    int TYPE_GOBLIN_SHAMAN = 93;
    int TYPE_RED_DRAGON = 94;
    int TYPE_BLACK_DRAGON = 95;

    int TYPE_BIGROCK = 112;

    /**
     * 0x35 is 53, right after TYPE_CANALIZATION2 (0x34, 52).
     */
    int TYPE_GRAVEYARD = 0x35;

    int TYPE_HOUSE = 50;
    /**
     * 0xFC and 0xFD are 252 and 253; AWARD_TYPE_* (0 to 2) is a separate numbering.
     */
    int TYPE_AWARD_KILL = 0xFC;
    int TYPE_AWARD_EXPLORE = 0XFD;

    int AWARD_TYPE_NONE = 0;
    int AWARD_TYPE_EXPLORE = 1;
    int AWARD_TYPE_KILL = 2;


    /**
     * Small states use 0 and 4 to 22, leaving 1 to 3 unassigned here; STATE_BUILDING_IDLE shares 0
     * with NONE.
     */
    int STATE_BUILDING_IDLE = 0;
    int STATE_IDLE = 4;
    int STATE_DEAD = 6;
    int STATE_ALIVE = 7;
    int STATE_ATTACK = 8;
    int STATE_INSIDE = 10;
    int STATE_WAIT = 9;
    int STATE_GO = 5;
    int STATE_DYING = 11;
    int STATE_RUINE = 12;
    int STATE_SPELL_CAST = 13;
    int STATE_BUILDING_BUILD = 14;
    int STATE_BUILDING_UPGRADE = 15;
    int STATE_BUILDING_REPAIR = 16;
    int STATE_BUILDING_WAIT_FOR_BUILD = 17;
    int STATE_BUILDING_WAIT_FOR_UPGRADE = 18;
    int STATE_BUILDING_WAIT_FOR_REPAIR = 19;
    int STATE_LIVEN_UP = 20;
    int STATE_START_LIVEN_UP = 21;
    int STATE_DEATH_IDLE = 22;
    /**
     * From here the states are multiples of 256 (0x100, 0x200, 0x300, 0x400, 0x600), so their low
     * byte is zero and none equals a small state from 0 to 22. If one is OR-ed with a small state,
     * both parts stay separable: 256 | 5 = 261, and 261 & 0xFF = 5.
     */
    int STATE_BUILDING_RECRUIT_HERO = 256;
    int STATE_BUILDING_RECRUIT_ALT_HERO = 512;
    int STATE_UPGRADE_WEAPON = 768;
    int STATE_UPGRADE_ARMOR = 1024;
    int STATE_TOWER_ATTACK = 1536;
    /**
     * STATE_RESEARCHING_n is 4096 + 256 × n for n from 0 to 9; for example, n = 3 gives 4096 + 768
     * = 4864, and (4864 - 4096) >> 8 recovers 3.
     */
    int STATE_RESEARCHING_0 = 4096;
    int STATE_RESEARCHING_1 = 4352;
    int STATE_RESEARCHING_2 = 4608;
    int STATE_RESEARCHING_3 = 4864;
    int STATE_RESEARCHING_4 = 5120;
    int STATE_RESEARCHING_5 = 5376;
    int STATE_RESEARCHING_6 = 5632;
    int STATE_RESEARCHING_7 = 5888;
    int STATE_RESEARCHING_8 = 6144;
    int STATE_RESEARCHING_9 = 6400;
    /**
     * 1048576 is 1 << 20, above every other state value; the next largest is 6400.
     */
    int STATE_NONE = 1048576;


    /**
     * As a divisor, 1 leaves a time unchanged: WARRIOR_RECRUTING_TIME / 1 = 300.
     */
    int RECRUTING_TIME_DIV = 1;


    int MAGIC_STATE_NONE = 0;
    int MAGIC_STATE_CAST_0 = 1;
    int MAGIC_STATE_CAST_1 = 2;
    int MAGIC_STATE_EFFECT = 3;

    int WIZARD_REST_TIME = 300;

    /**
     * Melee monsters have attack range 1 and pre-attack range 3, except the golem, whose
     * pre-attack range is 4.
     */
    int SPIDER_MELEE_ATTACK_RANGE = 1;
    int SPIDER_MELEE_PRE_ATTACK_RANGE = 3;
    int DUBOLOM_MELEE_ATTACK_RANGE = 1;
    int DUBOLOM_MELEE_PRE_ATTACK_RANGE = 3;
    int SKELET_MELEE_ATTACK_RANGE = 1;
    int SKELET_MELEE_PRE_ATTACK_RANGE = 3;
    int VAMPIRE_MELEE_PRE_ATTACK_RANGE = 3;
    int ZOMBIE_MELEE_ATTACK_RANGE = 1;
    int ZOMBIE_MELEE_PRE_ATTACK_RANGE = 3;
    int RAT_MELEE_ATTACK_RANGE = 1;
    int RAT_MELEE_PRE_ATTACK_RANGE = 3;
    int TROLL_MELEE_ATTACK_RANGE = 1;
    int TROLL_MELEE_PRE_ATTACK_RANGE = 3;
    int GARPY_MELEE_ATTACK_RANGE = 1;
    int GARPY_MELEE_PRE_ATTACK_RANGE = 3;
    int MINOTAUR_MELEE_ATTACK_RANGE = 1;
    int MINOTAUR_MELEE_PRE_ATTACK_RANGE = 3;
    int GOBLIN_MELEE_ATTACK_RANGE = 1;
    int GOBLIN_MELEE_PRE_ATTACK_RANGE = 3;
    int GOBLIN_CHAMPION_MELEE_ATTACK_RANGE = 1;
    int GOBLIN_CHAMPION_MELEE_PRE_ATTACK_RANGE = 3;
    int GOLEM_MELEE_ATTACK_RANGE = 1;
    int GOLEM_MELEE_PRE_ATTACK_RANGE = 4;
    int VAMPIRE_RANGE_ATTACK_RANGE = 5;
    int DRAGON_RANGE_ATTACK_RANGE = 5;
    int BLACK_DRAGON_RANGE_ATTACK_RANGE = 12;



    int OBJECT_SIZE = 20;

    int OBJ_VISIBLE = 1;
    int OBJ_UNVISIBLE = 0;

    int PLAYER_NAME_LENGTH = 15;
    int PROFILE_COUNT = 4;

    int NEW_RMS = -66558844;

    int ADD_RMS_LEVEL_MARK = -100;

    // per-mission record fields
    int GM_MISSION_STATE = 0;
    int GM_MISSION_RECORD = 1;
    int GM_MISSION_DAYS = 2;
    int GM_MISSION_BUY = 3;
    /**
     * GM_MISSION_DATA_OLD and GM_MISSION_RECORD_EASY both equal 4 and so name the same slot; the
     * easy, medium and hard records take 4 to 6, and GM_MISSION_DATA moves to 7.
     */
    int GM_MISSION_DATA_OLD = 4;
    int GM_MISSION_RECORD_EASY = 4;
    int GM_MISSION_RECORD_MEDIUM = 5;
    int GM_MISSION_RECORD_HARD = 6;
    int GM_MISSION_DATA = 7;

    // mission states
    int GM_MISSION_CLOSED = 0;
    /**
     * Mission states 0 to 3, with GM_MISSION_CLOSED at 0.
     */
    int GM_MISSION_OPEN = 1;
    int GM_MISSION_NEW = 2;
    int GM_MISSION_MAP_CLEAR = 3;

    /**
     * OLD_NUMBER_OF_LEVEL and TRAINING_LEVEL are both 17, and MAX_LEVEL_COUNT (30) is a separate
     * bound from MAX_LEVEL (99).
     */
    int OLD_NUMBER_OF_LEVEL = 17;
    int TRAINING_LEVEL = 17;
    int MAX_LEVEL_COUNT = 30;
    int LIMIT_DAYS_MISSION_7 = 40;

    /**
     * At 1200 ticks a day, LIMIT_DAYS_MISSION_7 of 40 days comes to 48000 ticks.
     */
    int TICKS_IN_DAY = 1200;
    int TELEPORT_RANGE = 10;

    int BEGIN_TIME_TROLL_RESPAWN = 7;

    int LIBRARY_RESEARCHING_TIME = 500;

    int MARKETPLACE_RESEARCHING_TIME = 400;

    int BLACKSMITH_UPGRADE_WEAPON_TIME = 350;


    /**
     * The black dragon's dying time (100) is a third of the 300 used for heroes and other enemies.
     */
    int DYING_HERO_TICK = 300;
    int DYING_ENEMY_TICK = 300;
    int DYING_BLACK_DRAGON_TICK = 100;

    int THINK_TIME = 20;

    /**
     * Think delays span 10 to 100, and idle animation delays span 50 to 200.
     */
    int RANDOM_THINK_MIN_TIME = 10;
    int RANDOM_THINK_MAX_TIME = 100;

    int RANDOM_ANIM_MIN_TIME = 50;
    int RANDOM_ANIM_MAX_TIME = 200;

    int ICON_TIME = 50;
    /**
     * 12288 is 12 << FP_OFFSET, three times the fastest unit speed here, 4096.
     */
    int ARROW_SPEED = 12288;
    int DAMAGER_DUMP_COUNT = 20;
    int DECREASE_SCROLL = 10;

    /**
     * Directions go clockwise from north in steps of 1, so each is 4 away from its opposite:
     * (DIR_NE + 4) % 8 is 5, DIR_SW, and (DIR_SW + 4) % 8 is 1.
     */
    int DIR_N = 0;
    int DIR_NE = 1;
    int DIR_E = 2;
    int DIR_SE = 3;
    int DIR_S = 4;
    int DIR_SW = 5;
    int DIR_W = 6;
    int DIR_NW = 7;

    /**
     * The GO flags use bits 1 to 4 (2, 4, 8, 16), leaving bit 0 clear.
     */
    int GO_FLAG_STATIC = 2;
    int GO_FLAG_DYNAMIC = 4;
    int GO_FLAG_MISSILE = 8;
    int GO_FLAG_IS_DECOR = 16;

    /**
     * CURE_POTION_PRICE times MAX_COUNT_CURE_POTIONS gives 25 × 5 = 125 for a full stock. The
     * amulet price equals COST_MARKETPALCE_AMULET_TELEPORTATION (1000), but the two are separate
     * literals, and RING_PROTECTION_PRICE (500) differs from COST_MARKETPALCE_RING_PROTECTION
     * (750).
     */
    int AMULET_OF_TELEPORTATION_PRICE = 1000;
    int RING_PROTECTION_PRICE = 500;
    int RING_PROTECTION_BONUS = 10;
    int CURE_POTION_PRICE = 25;
    int HEALING_POTION_VALUE = 30;
    int POISONED_WEAPON_PRICE = 200;
    int MAX_COUNT_CURE_POTIONS = 5;
    int ARMOR_ENCHANT_PRICE = 200;
    int WEAPON_ENCHANT_PRICE = 200;

    // weapon ids
    int SHORT_SWORD = 0;
    /**
     * Weapon ids come in families of four: swords 0 to 3, bows 4 to 7, blade sticks 8 to 11, axes
     * 12 to 15 and hammers 16 to 19, with three staves at 20 to 22. For ids up to 19, id / 4 gives
     * the family, so HEAVY_AXE (13) gives 3.
     */
    int BROAD_SWORD = 1;
    int BASTARD_SWORD = 2;
    int STEEL_BASTARD_SWORD = 3;
    int LONG_BOW = 4;
    int FINE_LONG_BOW = 5;
    int YEW_LONG_BOW = 6;
    int COMPOSITE_LONG_BOW = 7;
    int BLADE_STICK = 8;
    int RAZOR_BLADE_STICK = 9;
    int CHAOS_BLADE_STICK = 10;
    int ULTRA_BLADE_STICK = 11;
    int AXE = 12;
    int HEAVY_AXE = 13;
    int BROAD_AXE = 14;
    int BATTLE_AXE = 15;
    int HAMMER = 16;
    int STEEL_SHOD_HAMMER = 17;
    int WAR_HAMMER = 18;
    int HEAVY_WAR_HAMMER = 19;
    int STAFF_OF_HEALTH = 20;
    int SHADOW_STAFF = 21;
    int FIGHTING_STAFF = 22;

    // armor ids
    int PLATE_ARMOR = 1;
    /**
     * Armor ids start at 1, so 0 names no armor here; they also come in fours: 1 to 4, 5 to 8, 9
     * to 12 and the chain mails 13 to 16.
     */
    int HEAVY_PLATE_ARMOR = 2;
    int STEEL_PLATE_ARMOR = 3;
    int MITHRIL_PLATE_ARMOR = 4;
    int SOFT_LEATHER_ARMOR = 5;
    int HARD_LEATHER_ARMOR = 6;
    int STUDDED_LEATHER_ARMOR = 7;
    int BEHTERETS = 8;
    int LEATHER_HARNESS = 9;
    int RAZOR_HARNESS = 10;
    int CHAOS_ARMOR = 11;
    int ULTRA_CHAOS_ARMOR = 12;
    int IRON_CHAIN_MAIL = 13;
    int STEEL_CHAIN_MAIL = 14;
    int ENHANCED_CHAIN_MAIL = 15;
    int MITHRIL_CHAIN_MAIL = 16;

    int TYPE_NECROMANCER = 24;
    int TYPE_POISON_BALL = 31;
    int TYPE_CASTLE = 32;
    int TYPE_BLACKSMITH = 39;
    int TYPE_CRYPTA_TEMPLE = 37;
    int TYPE_AGRELLA_TEMPLE = 36;
    int TYPE_KROLM_TEMPLE = 38;
    int TYPE_MARKETPLACE = 41;
    int TYPE_STATUE = 42;
    int TYPE_GNOME_HOVEL = 46;
    int TYPE_LIBRARY = 48;
    int TYPE_FOUNTAIN = 49;
    int TYPE_STATUE2 = 47;
    /**
     * TYPE_STATUE3 and TYPE_STATUE4 take 13 and 14, among the low codes, rather than sitting near
     * TYPE_STATUE (42) and TYPE_STATUE2 (47).
     */
    int TYPE_STATUE3 = 13;
    int TYPE_STATUE4 = 14;

    /**
     * Quest codes are scattered: 26 to 29 after TYPE_NECROMANCER, 76 to 79 after the monster
     * houses, 124 to 126 for the graveyards, 183 to 189 for necro ruins and 236 to 242 here.
     */
    int TYPE_QUEST_BLACKSMITH = 28;
    int TYPE_QUEST_MARKETPLACE = 27;
    int TYPE_QUEST_DWARF = 0x1A;
    int TYPE_QUEST_DWARF_WINDMILL = 76;
    int TYPE_QUEST_WIZARD_HEALER = 236;
    int TYPE_QUEST_MAIN_AGRELLA_TEMPLE = 237;
    int TYPE_QUEST_AGRELLA_TEMPLE = 238;
    int TYPE_QUEST_PALADIN = 239;
    int TYPE_QUEST_PALADIN_DEFENDER = 240;
    int TYPE_QUEST_GUARD_TOWER = 241;
    int TYPE_QUEST_GARPY = 242;


    /**
     * Lair codes pair up by season: 64/65 summer, 66/67 winter and 68/69 necro, each second code
     * one above the first.
     */
    int TYPE_MONSTERS_LAIR_SUMMER = 64;
    int TYPE_MONSTERS_LAIR2_SUMMER = 65;
    int TYPE_MONSTERS_LAIR_WINTER = 66;
    int TYPE_MONSTERS_LAIR2_WINTER = 67;
    int TYPE_MONSTERS_LAIR_NECRO = 68;
    int TYPE_MONSTERS_LAIR2_NECRO = 69;
    int TYPE_VAMPIRE_CASTLE = 70;
    int TYPE_GOBLIN_HOUSE_1 = 71;
    int TYPE_GOBLIN_HOUSE_2 = 72;
    int TYPE_GOBLIN_HOUSE_3 = 73;
    int TYPE_GOBLIN_VILLAGE = 74;

    int TYPE_QUEST_DWARF_TOWER = 0x1D;
    int TYPE_QUEST_DRAGON_FROZEN1 = 0x4D;
    int TYPE_QUEST_DRAGON_FROZEN2 = 0x4E;
    int TYPE_QUEST_DRAGON_FROZEN3 = 0x4F;
    int TYPE_DWARF_WINDMILL = 44;


    int TYPE_QUEST_GRAVEYARD1 = 0x7c;
    int TYPE_QUEST_GRAVEYARD2 = 0x7d;
    int TYPE_QUEST_GRAVEYARD3 = 0x7e;


    /**
     * 0x4B is 75, and 249 falls inside the 243 to 251 block of enemy codes.
     */
    int TYPE_MONSTERS_HOUSE = 0x4B;
    int TYPE_MONSTERS_HOUSE2 = 249;

    /**
     * Decor codes below are hex literals grouped by landscape: grass 0x60 to 0x7B, snow 0x90 to
     * 0x9C, necro 0xA0 to 0xBF and dragon lair 0xC0 to 0xC9; TYPE_GRASS_TREE1, for example, is
     * 0x60 = 96.
     */
    int TYPE_HOLM = 0x72;
    int TYPE_HOLM2 = 0x73;
    int TYPE_GRASS_IDOL = 0x74;
    int TYPE_KOLISHEK = 0x75;
    int TYPE_KOLONNA1 = 0x76;
    int TYPE_KOLONNA2 = 0x77;
    int TYPE_KOLONNA3 = 0x78;
    int TYPE_LAKE1 = 0x79;
    int TYPE_LAKE2 = 0x7a;
    int TYPE_LAKE3 = 0x7b;
    int TYPE_NECRO_HOLM = 0xA0;
    int TYPE_NECRO_IDOL = 0xA1;
    int TYPE_NECRO_KLETKA = 0xA2;
    int TYPE_NECRO_KOLONNA1 = 0xA3;
    int TYPE_NECRO_KOLONNA2 = 0xA4;
    int TYPE_NECRO_KOLONNA3 = 0xA5;
    int TYPE_NECRO_KOLONNA4 = 0xA6;
    int TYPE_NECRO_LAKE1 = 0xA7;
    int TYPE_NECRO_LAKE2 = 0xA8;
    int TYPE_NECRO_LAKE3 = 0xA9;
    int TYPE_NECRO_PENEK = 0xAA;
    int TYPE_NECRO_ROCK = 0xAB;

    int TYPE_NECRO_BONES1 = 0xAC;
    int TYPE_NECRO_BONES2 = 0xAD;
    int TYPE_NECRO_RUINS1 = 0xAE;
    int TYPE_NECRO_RUINS2 = 0xAF;
    int TYPE_NECRO_RUINS3 = 0xB0;
    int TYPE_NECRO_RUINS4 = 0xB1;
    int TYPE_NECRO_RUINS5 = 0xB2;
    int TYPE_NECRO_TREE1 = 0xB3;
    int TYPE_NECRO_TREE2 = 0xB4;
    int TYPE_NECRO_TREE3 = 0xB5;
    int TYPE_NECRO_TREE4 = 0xB6;

    int TYPE_NECRO_QUEST_RUINS1 = 0xB7;
    int TYPE_NECRO_QUEST_RUINS2 = 0xB8;
    int TYPE_NECRO_QUEST_RUINS3 = 0xB9;
    int TYPE_NECRO_QUEST_RUINS4 = 0xBa;
    int TYPE_NECRO_QUEST_RUINS5 = 0xBb;
    int TYPE_NECRO_QUEST_RUINS6 = 0xBc;
    int TYPE_NECRO_QUEST_RUINS7 = 0xBd;

    int TYPE_NECRO_SKULL = 0xBe;
    int TYPE_NECRO_MUSHROOM = 0xBf;


    int TYPE_SNOW_TREE1 = 0x90;
    int TYPE_SNOW_TREE2 = 0x91;
    int TYPE_SNOW_HOLM = 0x92;
    int TYPE_SNOW_IDOL = 0x93;

    int TYPE_SNOW_LAKE1 = 0x94;
    int TYPE_SNOW_LAKE2 = 0x95;
    int TYPE_SNOW_LAKE3 = 0x96;
    int TYPE_SNOW_KOLISHEK3 = 0x9A;
    int TYPE_SNOW_KOLONNA1 = 0x97;
    int TYPE_SNOW_KOLONNA2 = 0x98;
    int TYPE_SNOW_KOLONNA3 = 0x99;
    int TYPE_SNOW_ROCK = 0x9B;
    int TYPE_SNOW_TREE3 = 0x9C;

    int TYPE_GRASS_TREE1 = 0x60;
    int TYPE_GRASS_TREE2 = 0x61;
    int TYPE_GRASS_TREE3 = 0x62;
    int TYPE_GRASS_TREE4 = 0x63;
    int TYPE_GRASS_TREE5 = 0x64;

    int TYPE_GRASS_RUINS_PART1 = 0x65;
    int TYPE_GRASS_RUINS_PART2 = 0x66;
    int TYPE_GRASS_RUINS_PART3 = 0x67;
    int TYPE_GRASS_RUINS_PART4 = 0x68;
    int TYPE_GRASS_RUINS_PART5 = 0x69;

    int TYPE_WAGOON1 = 106;
    int TYPE_WAGOON2 = 107;
    int TYPE_WAGOON3 = 108;
    int TYPE_WAGOON4 = 109;
    int TYPE_WAGOON5 = 110;
    int TYPE_WAGOON6 = 111;

    int TYPE_BIGROCK2 = 0x71;
    int TYPE_UKOZATEL = 0x83;
    int TYPE_UKOZATEL2 = 0x84;
    int TYPE_WALL1 = 0x85;
    int TYPE_WALL2 = 0x86;
    int TYPE_WALL3 = 0x87;
    int TYPE_WALL4 = 0x88;
    int TYPE_DEAD_RAT = 0x19;
    int TYPE_DEAD_GOLEM = 0x1E;
    int TYPE_CANALIZATION1 = 0x33;
    int TYPE_CANALIZATION2 = 0x34;
    /**
     * 0x3B to 0x3F are 59 to 63; the crystal codes below take 0x36 to 0x39 (54 to 57).
     */
    int TYPE_CAPTIVITY_LIGHT_LU = 0x3b;
    int TYPE_CAPTIVITY_LIGHT_RU = 0x3c;
    int TYPE_CAPTIVITY_LIGHT_LD = 0x3d;
    int TYPE_CAPTIVITY_LIGHT_RD = 0x3e;
    int TYPE_CAPTIVITY_LIGHT_C = 0x3f;

    int CRYSTAL_CAPTIVITY_ATTACK_PAUSE = 200;
    int CRYSTAL_CAPTIVITY_RANGE = 8;
    int TYPE_CRYSTAL_CAPTIVITY_LU = 0x36;
    int TYPE_CRYSTAL_CAPTIVITY_RU = 0x37;
    int TYPE_CRYSTAL_CAPTIVITY_LD = 0x38;
    int TYPE_CRYSTAL_CAPTIVITY_RD = 0x39;
    int TYPE_DRAGON_LAIR_BLACK_UGOL1 = 0xC7;
    int TYPE_DRAGON_LAIR_BLACK_UGOL2 = 0xC8;
    int TYPE_DRAGON_LAIR_BLACK_VOROTA = 0xC9;
    int TYPE_DRAGON_LAIR_BLACK_KOLISHEK = 0xC1;
    int TYPE_DRAGON_LAIR_BLACK_STATUYA1 = 0xC3;
    int TYPE_DRAGON_LAIR_BLACK_STATUYA2 = 0xC4;
    int TYPE_DRAGON_LAIR_BLACK_STATUYA3 = 0xC5;
    int TYPE_DRAGON_LAIR_BLACK_STATUYA4 = 0xC6;
    int TYPE_DRAGON_LAIR_BLACK_KLONNA = 0xC0;
    int TYPE_DRAGON_LAIR_BLACK_OFF = 0xC2;

    /**
     * Codes 243 to 251 are contiguous once TYPE_MONSTERS_HOUSE2 (249) is counted.
     */
    int TYPE_ELF_WIZARD = 243;
    int TYPE_QUEEN_ELF_BUNGALOW = 244;
    int TYPE_ENEMY_ELF_BUNGALOW_2 = 245;
    int TYPE_ENEMY_ELF_BUNGALOW_FINISH = 246;
    int TYPE_HERO_SARCOPHAGUS = 247;
    int TYPE_ENEMY_CRYPTA = 248;
    int TYPE_ENEMY_ELF_BUNGALOW = 250;
    int TYPE_ENEMY_ELF = 251;

    int CMD_OPEN_VISION_RANGE = 94;
    int CMD_SET_MOVING_ZONE = 95;

    int CONDITION_FOUNTAIN_BUILD = 12;
    int CONDITION_GRAVEYARD_BUILD = 6;
    int CONDITION_STATUE2_BUILD = 8;


    int BUILD_FILL_STACK_TICKTIME = 40;
    int BUILD_FILL_STACK_VALUE = 10;
    int BUILD_CASTLE_LEVEL_VALUE = 10;
    int BUILD_GNOME_HOUEL_VALUE = 10;
    int BUILD_SPEED = 1;
    int DWARF_LIMIT = 3;

    int BARBARIANS_LIMIT = 4;
    int BARBARIAN_LEVEL_UP = 1200;
    int BARBARIAN_BUY_TIME = 150;
    int BARBARIAN_RECRUTING_TIME = 120;
    int BARBARIAN_REST_TIME = 300;

    /**
     * COST_USER_MAGIC holds twelve prices at indexes 0 to 11, the same range as the ..._PLAYER
     * spell ids other than camouflage (31); any index from 12 up throws
     * ArrayIndexOutOfBoundsException. Its elements can be reassigned at run time, because final
     * fixes only the array reference.
     */
    int COST_USER_MAGIC[] = {200, 100, 1500, 300, 800, 2000, 200, 400, 400, 500, 1600, 500};
    int COST_BARBARIAN = 350;
    int COST_WARRIOR = 450;
    int COST_RANGER = 350;
    int COST_PALADIN = 1000;
    int COST_WARRIOR_OF_DISCORD = 1000;
    int COST_DWARF = 500;
    int COST_ELF = 500;
    int COST_WIZARD = 500;
    int COST_WIZARD_HEALER = 300;
    int COST_WIZARD_NECROS = 400;

    int COST_AGRELLA_TEMPLE = 1500;
    int COST_BLACKSMITH = 500;
    int COST_CRYPTA_TEMPLE = 1000;
    int COST_DWARF_TOWER = 1000;
    int COST_DWARF_WINDMILL = 1250;
    int COST_ELF_BUNGALOW = 750;
    int COST_GNOME_HOUEL = 100;
    int COST_GUARD_TOWER = 600;
    int COST_GUARD_TOWER_UPGRADE = 500;
    int COST_KROLM_TEMPLE = 1500;
    int COST_LIBRARY = 600;
    /**
     * Meteor storm (1350) is three times fire ball, fire blast and fire shield (450), which are in
     * turn twice magic resist and teleport (225).
     */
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


    int SMS_GOLD = 50000;
    int SMS_CHECK_GOLD = 1000;
    int SMS_PAUSE_COUNTER = 3600;
    int SMS_SHOW_COUNT = 1;

    /**
     * Each monster block repeats vision, speed, life, experience range and regeneration. Goblin,
     * archer and shaman share life 20 and experience 1000 to 2000, while the champion has 35 and
     * 1500 to 2500.
     */
    int GOBLIN_ARCHER_VISION_RANGE = 7;
    int GOBLIN_ARCHER_RANGE_ATTACK_RANGE = 7;
    int GOBLIN_ARCHER_SPEED = 3072;
    int GOBLIN_ARCHER_LIFE = 20;
    int GOBLIN_ARCHER_MIN_EXP = 1000;
    int GOBLIN_ARCHER_MAX_EXP = 2000;
    int GOBLIN_ARCHER_REGENERATION = 0;
    int GOBLIN_ARCHER_REGENERATION_TICK = 50;
    int GOBLIN_SHAMAN_VISION_RANGE = 7;
    int GOBLIN_SHAMAN_RANGE_ATTACK_RANGE = 7;
    int GOBLIN_SHAMAN_SPEED = 3072;
    int GOBLIN_SHAMAN_LIFE = 20;
    int GOBLIN_SHAMAN_MIN_EXP = 1000;
    int GOBLIN_SHAMAN_MAX_EXP = 2000;
    int GOBLIN_SHAMAN_REGENERATION = 0;
    int GOBLIN_SHAMAN_REGENERATION_TICK = 50;
    int GOBLIN_CHAMPION_VISION_RANGE = 7;
    int GOBLIN_CHAMPION_SPEED = 3072;
    int GOBLIN_CHAMPION_LIFE = 35;
    int GOBLIN_CHAMPION_MIN_EXP = 1500;
    int GOBLIN_CHAMPION_MAX_EXP = 2500;
    int GOBLIN_CHAMPION_REGENERATION = 0;
    int GOBLIN_CHAMPION_REGENERATION_TICK = 50;
    int GOBLIN_VISION_RANGE = 7;
    int GOBLIN_SPEED = 3072;
    int GOBLIN_LIFE = 20;
    int GOBLIN_MIN_EXP = 1000;
    int GOBLIN_MAX_EXP = 2000;
    int GOBLIN_REGENERATION = 0;
    int GOBLIN_REGENERATION_TICK = 50;

    int DUBOLOM_VISION_RANGE = 7;
    int DUBOLOM_SPEED = 2048;
    int DUBOLOM_LIFE = 110;
    int DUBOLOM_MIN_EXP = 4000;
    int DUBOLOM_MAX_EXP = 8000;
    /**
     * DUBOLOM_REGENERATION (2) and TROLL_REGENERATION (4) are the only non-zero monster
     * regenerations here; on the hero side, only BARBARIAN (3) and DWARRIOR (2) are non-zero.
     */
    int DUBOLOM_REGENERATION = 2;
    int DUBOLOM_REGENERATION_TICK = 50;
    int GOLEM_VISION_RANGE = 7;
    int GOLEM_SPEED = 1024;
    /**
     * At 290, golem life is the highest in the interface, above BLACK_DRAGON_LIFE (200).
     */
    int GOLEM_LIFE = 290;
    int GOLEM_MIN_EXP = 5000;
    int GOLEM_MAX_EXP = 10000;
    int GOLEM_REGENERATION = 0;
    int GOLEM_REGENERATION_TICK = 50;
    int SKELET_VISION_RANGE = 9;
    int SKELET_SPEED = 2048;
    int SKELET_LIFE = 32;
    int SKELET_MIN_EXP = 1000;
    int SKELET_MAX_EXP = 2000;
    int SKELET_REGENERATION = 0;
    int SKELET_REGENERATION_TICK = 50;
    int SPIDER_VISION_RANGE = 5;
    int SPIDER_SPEED = 4096;
    int SPIDER_LIFE = 35;
    int SPIDER_MIN_EXP = 2000;
    int SPIDER_MAX_EXP = 5000;
    int SPIDER_REGENERATION = 0;
    int SPIDER_REGENERATION_TICK = 50;
    int VAMPIRE_VISION_RANGE = 9;
    int VAMPIRE_SPEED = 2048;
    int VAMPIRE_LIFE = 50;
    int VAMPIRE_MIN_EXP = 3000;
    int VAMPIRE_MAX_EXP = 7000;
    int VAMPIRE_REGENERATION = 0;
    int VAMPIRE_REGENERATION_TICK = 50;

    int RAT_VISION_RANGE = 5;
    int RAT_SPEED = 3072;
    int RAT_LIFE = 19;
    int RAT_MIN_EXP = 500;
    int RAT_MAX_EXP = 1500;
    int RAT_REGENERATION = 0;
    int RAT_REGENERATION_TICK = 50;

    int TROLL_VISION_RANGE = 7;
    int TROLL_SPEED = 2048;
    int TROLL_LIFE = 68;
    int TROLL_MIN_EXP = 3000;
    int TROLL_MAX_EXP = 4000;
    int TROLL_REGENERATION = 4;
    int TROLL_REGENERATION_TICK = 50;
    int GARPY_VISION_RANGE = 10;
    int GARPY_SPEED = 3072;
    int GARPY_LIFE = 35;
    int GARPY_MIN_EXP = 1200;
    int GARPY_MAX_EXP = 4800;
    int GARPY_REGENERATION = 0;
    int GARPY_REGENERATION_TICK = 50;
    int MINOTAUR_VISION_RANGE = 9;
    int MINOTAUR_SPEED = 2048;
    int MINOTAUR_LIFE = 75;
    int MINOTAUR_MIN_EXP = 2000;
    int MINOTAUR_MAX_EXP = 6000;
    int MINOTAUR_REGENERATION = 0;
    int MINOTAUR_REGENERATION_TICK = 50;
    int BLACK_DRAGON_VISION_RANGE = 12;
    int BLACK_DRAGON_SPEED = 1024;
    int BLACK_DRAGON_LIFE = 200;
    int BLACK_DRAGON_MIN_EXP = 10000;
    int BLACK_DRAGON_MAX_EXP = 15000;
    int BLACK_DRAGON_REGENERATION = 0;
    int BLACK_DRAGON_REGENERATION_TICK = 50;
    int DRAGON_VISION_RANGE = 12;
    int DRAGON_SPEED = 2048;
    int DRAGON_LIFE = 150;
    int DRAGON_MIN_EXP = 7000;
    int DRAGON_MAX_EXP = 12000;
    int DRAGON_REGENERATION = 0;
    int DRAGON_REGENERATION_TICK = 50;
    int BARBARIAN_VISION_RANGE = 8;
    int BARBARIAN_SPEED = 2048;
    int BARBARIAN_LIFE = 20;
    int BARBARIAN_MELEE_ATTACK_RANGE = 1;
    int BARBARIAN_REGENERATION = 3;
    int BARBARIAN_REGENERATION_TICK = 50;

    int ZOMBE_VISION_RANGE = 7;
    int ZOMBIE_SPEED = 1024;
    int ZOMBIE_LIFE = 45;
    int ZOMBIE_MIN_EXP = 1500;
    int ZOMBIE_MAX_EXP = 2500;
    int ZOMBIE_REGENERATION = 0;
    int ZOMBIE_REGENERATION_TICK = 50;
    int TAX_COLLECTOR_VISION_RANGE = 2;
    int TAX_COLLECTOR_SPEED = 2048;
    int TAX_COLLECTOR_LIFE = 12;
    int TAX_COLLECTOR_REGENERATION = 0;
    int TAX_COLLECTOR_REGENERATION_TICK = 50;
    int TAX_COLLECTOR_REST_TIME = 200;

    int ENEMY_ELF_LIFE = 27;
    int ENEMY_ELF_RANGE_ATTACK_RANGE = 7;
    int ENEMY_ELF_VISION_RANGE = 7;
    int ELW_WIZARD_COUNT = 3;
    int ENEMY_TEMPLE_COUNT = 3;
    int VAMPIRE_TOWER_COUNT = 3;

    /**
     * Zone sizes are 7 except for the dragon (12) and the garpy (15).
     */
    int ZONE_DRAGON = 12;
    int ZONE_DUBOLOM = 7;
    int ZONE_GARPY = 15;
    int ZONE_GIANT_RAT = 7;
    int ZONE_GOBLIN = 7;
    int ZONE_GOBLIN_ARCHER = 7;
    int ZONE_GOBLIN_CHAMPION = 7;
    int ZONE_GOBLIN_SHAMAN = 7;
    int ZONE_GOLEM = 7;
    int ZONE_MINOTAUR = 7;
    int ZONE_SKELET = 7;
    int ZONE_SPIDER = 7;
    int ZONE_TROLL = 7;
    int ZONE_VAMPIRE = 7;
    int ZONE_ZOMBE = 7;

    // chances of AI decisions; -1 disables the action
    int RND_BARBARIAN_DESTROY_LAIR = 5;
    /**
     * Values run from -1 to 125 and are not capped at 100: elf, paladin and wizard entries reach
     * 120, and RND_PALADIN_DESTROY_LAIR is 125.
     */
    int RND_BARBARIAN_FIGHTS = 100;
    int RND_BARBARIAN_GO_BLACKSMITH = 40;
    int RND_BARBARIAN_GO_ENCHANT = 50;
    int RND_BARBARIAN_GO_HOME = 70;
    int RND_BARBARIAN_GO_MARKETPLACE = 60;
    int RND_BARBARIAN_GO_POISONED = 50;
    int RND_BARBARIAN_HUNT = 60;
    int RND_BLACK_DRAGON_FIGHTS = 100;
    int RND_DRAGON_FIGHTS = 100;
    int RND_DUBOLOM_FIGHTS = 100;
    int RND_DWARF_BUILDING = 100;
    int RND_DWARF_DESTROY_LAIR = 5;
    int RND_DWARF_FIGHTS = 100;
    int RND_DWARF_GO_BLACKSMITH = 50;
    int RND_DWARF_GO_ENCHANT = 50;
    int RND_DWARF_GO_HOME = 99;
    int RND_DWARF_GO_MARKETPLACE = 60;
    int RND_DWARF_GO_POISONED = 50;
    int RND_DWARF_HUNT = 60;
    int RND_DWARRIOR_DESTROY_LAIR = 25;
    int RND_DWARRIOR_FIGHTS = 100;
    int RND_DWARRIOR_GO_BLACKSMITH = 50;
    int RND_DWARRIOR_GO_ENCHANT = 50;
    int RND_DWARRIOR_GO_HOME = 99;
    int RND_DWARRIOR_GO_MARKETPLACE = 60;
    int RND_DWARRIOR_GO_POISONED = 50;
    int RND_DWARRIOR_HUNT = 60;
    int RND_ELF_APPEARANCE = 30;
    int RND_ELF_DESTROY_LAIR = 5;
    int RND_ELF_FIGHTS = 100;
    int RND_ELF_GO_BLACKSMITH = 120;
    int RND_ELF_GO_ENCHANT = 120;
    int RND_ELF_GO_HOME = 70;
    int RND_ELF_GO_MARKETPLACE = 120;
    int RND_ELF_GO_POISONED = 120;
    int RND_ELF_HUNT = 40;
    int RND_GARPY_ASSAULT = 3;
    int RND_GARPY_DAMAGER_FIGHTS = 100;
    int RND_GARPY_FIGHTS = 5;
    int RND_GARPY_SPECIAL_FIGHTS = 100;
    int RND_GOBLIN_ARCHER_FIGHTS = 100;
    int RND_GOBLIN_CHAMPION_FIGHTS = 100;
    int RND_GOBLIN_FIGHTS = 100;
    int RND_GOBLIN_SHAMAN_FIGHTS = 100;
    int RND_GOLEM_FIGHTS = 100;
    int RND_MINOTAUR_FIGHTS = 100;
    int RND_PALADIN_DESTROY_LAIR = 125;
    int RND_PALADIN_FIGHTS = 100;
    int RND_PALADIN_GO_BLACKSMITH = 120;
    int RND_PALADIN_GO_ENCHANT = 120;
    int RND_PALADIN_GO_HOME = 90;
    int RND_PALADIN_GO_MARKETPLACE = 120;
    int RND_PALADIN_GO_POISONED = 120;
    int RND_PALADIN_HUNT = 60;
    int RND_RANGER_DESTROY_LAIR = 5;
    int RND_RANGER_FIGHTS = 100;
    int RND_RANGER_GO_BLACKSMITH = 100;
    int RND_RANGER_GO_ENCHANT = 100;
    int RND_RANGER_GO_HOME = 10;
    int RND_RANGER_GO_MARKETPLACE = 100;
    int RND_RANGER_GO_POISONED = 100;
    int RND_RANGER_HUNT = 20;
    int RND_RAT_FIGHTS = 100;
    int RND_SKELET_FIGHTS = 100;
    int RND_SPIDER_FIGHTS = 100;
    int RND_TROLL_FIGHTS = 100;
    int RND_VAMPIRE_FIGHTS = 100;
    int RND_WARRIOR_DESTROY_LAIR = 5;
    int RND_WARRIOR_FIGHTS = 100;
    int RND_WARRIOR_GO_BLACKSMITH = 100;
    int RND_WARRIOR_GO_ENCHANT = 100;
    int RND_WARRIOR_GO_HOME = 99;
    int RND_WARRIOR_GO_MARKETPLACE = 100;
    int RND_WARRIOR_GO_POISONED = 100;
    int RND_WARRIOR_HUNT = 20;
    int RND_WIZARD_DESTROY_LAIR = 5;
    int RND_WIZARD_FIGHTS = 100;
    /**
     * Wizards carry -1 for blacksmith, enchanting and poison; the healer also carries -1 for
     * fighting, hunting and lair destruction.
     */
    int RND_WIZARD_GO_BLACKSMITH = -1;
    int RND_WIZARD_GO_ENCHANT = -1;
    int RND_WIZARD_GO_HOME = 99;
    int RND_WIZARD_GO_MARKETPLACE = 120;
    int RND_WIZARD_GO_POISONED = -1;
    int RND_WIZARD_HUNT = 60;
    int RND_WIZARD_HEALER_DESTROY_LAIR = -1;
    int RND_WIZARD_HEALER_FIGHTS = -1;
    int RND_WIZARD_HEALER_GO_BLACKSMITH = -1;
    int RND_WIZARD_HEALER_GO_ENCHANT = -1;
    int RND_WIZARD_HEALER_GO_HOME = 70;
    int RND_WIZARD_HEALER_GO_MARKETPLACE = 120;
    int RND_WIZARD_HEALER_GO_POISONED = -1;
    int RND_WIZARD_HEALER_HUNT = -1;
    int RND_WIZARD_NECROMANCER_DESTROY_LAIR = -1;
    int RND_WIZARD_NECROMANCER_FIGHTS = 100;
    int RND_WIZARD_NECROMANCER_GO_BLACKSMITH = -1;
    int RND_WIZARD_NECROMANCER_GO_ENCHANT = -1;
    int RND_WIZARD_NECROMANCER_GO_HOME = 99;
    int RND_WIZARD_NECROMANCER_GO_MARKETPLACE = 120;
    int RND_WIZARD_NECROMANCER_GO_POISONED = -1;
    int RND_WIZARD_NECROMANCER_HUNT = 40;
    int RND_ZOMBIE_FIGHTS = 100;

    /**
     * Lair counts per difficulty are 4, 8 and 12, the last equal to the twelve columns of each
     * SKIRMISH_LAIRS_GROUP row.
     */
    int SKIRMISH_LAIRS_NUM_EASY = 4;
    int SKIRMISH_LAIRS_NUM_NORM = 8;
    int SKIRMISH_LAIRS_NUM_HARD = 12;

    /**
     * SKIRMISH_ACCUM_CHEST and SKIRMISH_HOLD_DAYS both hold four ascending values; SKIRMISH_CHEST
     * holds six ascending values from 5000 to 20000.
     */
    int SKIRMISH_ACCUM_CHEST[] = {40000, 100000, 200000, 300000};
    int SKIRMISH_CHEST[] = {5000, 7500, 10000, 12500, 15000, 20000};
    int SKIRMISH_HOLD_DAYS[] = {20, 50, 75, 100};
    int SKIRMISH_LAIR_START_RESPAWN = 6;
    int SKIRMISH_LAIR_PAUSE_RESPAWN = 3;
    int SKIRMISH_WAVE_POINTS = 4;

    /**
     * Kill achievement ids fill 36 to 47 in a different order from the monster codes: ACH_KILL_RAT
     * is 36 and ACH_KILL_SPIDER is 39, while TYPE_SPIDER (82) is two above TYPE_GIANT_RAT (80), so
     * no fixed offset maps one onto the other.
     */
    int ACH_KILL_SPIDER = 39;
    int ACH_KILL_RAT = 36;
    int ACH_KILL_SKELET = 37;
    int ACH_KILL_GOBLIN = 38;
    int ACH_KILL_DUBOLOM = 40;
    int ACH_KILL_ZOMBIE = 44;
    int ACH_KILL_VAMPIRE = 43;
    int ACH_KILL_TROLL = 45;
    int ACH_KILL_GOLEM = 47;
    int ACH_KILL_DRAGON = 46;
    int ACH_KILL_GARPY = 41;
    int ACH_KILL_MINOTAUR = 42;

    /**
     * Magic achievement ids fill 24 to 35 in a different order from the spell ids:
     * ACH_USE_MAGIC_WITHER is 28, offset 4 from 24, while MAGIC_ID_WITHER_PLAYER is 3.
     */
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

    /**
     * Hero achievement ids fill 51 to 57, with barbarian (55) before elf (56), and continue at 58
     * to 60 for the wizards further down.
     */
    int ACH_HERO_WARRIOR = 51;
    int ACH_HERO_RANGER = 52;
    int ACH_HERO_PALADIN = 53;
    int ACH_HERO_DWARRIOR = 54;
    int ACH_HERO_ELF = 56;
    int ACH_HERO_BARBARIAN = 55;
    int ACH_HERO_DWARF = 57;

    /**
     * Mission achievements 7 and 9 to 16 take ids 7 and 11 to 18; ACH_COMPLETE_TRAINING is 19.
     */
    int ACH_COMPLETE_MISSION_9 = 11;
    int ACH_COMPLETE_MISSION_10 = 12;
    int ACH_COMPLETE_MISSION_11 = 13;
    int ACH_COMPLETE_MISSION_7 = 7;
    int ACH_COMPLETE_MISSION_12 = 14;
    int ACH_COMPLETE_MISSION_13 = 15;
    int ACH_COMPLETE_MISSION_14 = 16;
    int ACH_COMPLETE_MISSION_15 = 17;
    int ACH_COMPLETE_MISSION_16 = 18;
    int ACH_COMPLETE_TRAINING = 19;

    /**
     * Day achievements 20 to 23 line up with ACH_COUNTER, where entry 20 is 80 and entry 23 is
     * 320, the same as ACH_COUNT_3_MISSION_DAYS and ACH_COUNT_ALL_GAME_DAYS.
     */
    int ACH_3_MISSION_DAYS = 20;
    int ACH_5_MISSION_DAYS = 21;
    int ACH_10_MISSION_DAYS = 22;
    int ACH_ALL_GAME_DAYS = 23;


    int ACH_HERO_WIZARD = 58;
    int ACH_HERO_WIZARD_HEALER = 59;
    int ACH_HERO_WIZARD_NECROMANCER = 60;
    int ACH_HERO_ALL = 61;
    int ACH_HERO_RECRUIT = 62;
    int ACH_HERO_RECRUIT_SUPER = 63;
    int ACH_HERO_RECRUIT_MEGA = 64;
    int ACH_HERO_DEATH = 65;
    int ACH_HERO_DEATH_SUPER = 66;
    int ACH_HERO_DEATH_MEGA = 67;


    /**
     * For ids 0 to 10, the medium variant is the easy id plus 81 and the hard variant is the easy
     * id plus 92: mission 1 is 0, 81, 92 and mission 7 is 7, 88, 99. ACH_TEXT_LINK gives all three
     * the same text; for example, entries 1, 82 and 93 are all 41.
     */
    int ACH_COMPLETE_MISSION_1 = 0;
    int ACH_COMPLETE_MISSION_1_MEDIUM = 81;
    int ACH_COMPLETE_MISSION_1_HARD = 92;

    int ACH_COMPLETE_MISSION_2_NECR = 1;
    int ACH_COMPLETE_MISSION_2_NECR_MEDIUM = 82;
    int ACH_COMPLETE_MISSION_2_NECR_HARD = 93;

    int ACH_COMPLETE_MISSION_2_GOBL = 2;
    int ACH_COMPLETE_MISSION_2_GOBL_MEDIUM = 83;
    int ACH_COMPLETE_MISSION_2_GOBL_HARD = 94;

    int ACH_COMPLETE_MISSION_3 = 3;
    int ACH_COMPLETE_MISSION_3_MEDIUM = 84;
    int ACH_COMPLETE_MISSION_3_HARD = 95;

    int ACH_COMPLETE_MISSION_4 = 4;
    int ACH_COMPLETE_MISSION_4_MEDIUM = 85;
    int ACH_COMPLETE_MISSION_4_HARD = 96;

    int ACH_COMPLETE_MISSION_5 = 5;
    int ACH_COMPLETE_MISSION_5_MEDIUM = 86;
    int ACH_COMPLETE_MISSION_5_HARD = 97;

    int ACH_COMPLETE_MISSION_6 = 6;
    int ACH_COMPLETE_MISSION_6_MEDIUM = 87;
    int ACH_COMPLETE_MISSION_6_HARD = 98;

    int ACH_COMPLETE_MISSION_7_MEDIUM = 88;
    int ACH_COMPLETE_MISSION_7_HARD = 99;

    int ACH_COMPLETE_MISSION_8 = 8;
    int ACH_COMPLETE_MISSION_8_GNOME_HELP = 9;
    int ACH_COMPLETE_MISSION_8_MINOTAUR_HELP = 10;

    int ACH_COMPLETE_MISSION_8_MEDIUM = 89;
    int ACH_COMPLETE_MISSION_8_GNOME_HELP_MEDIUM = 90;
    int ACH_COMPLETE_MISSION_8_MINOTAUR_HELP_MEDIUM = 91;

    int ACH_COMPLETE_MISSION_8_HARD = 100;
    int ACH_COMPLETE_MISSION_8_GNOME_HELP_HARD = 101;
    int ACH_COMPLETE_MISSION_8_MINOTAUR_HELP_HARD = 102;


    int ACH_KILLER = 48;
    int ACH_KILLER_SUPER = 49;
    int ACH_KILLER_MEGA = 50;

    /**
     * Other-category ids fill 68 to 80 in groups of three tiers, except ACH_OTHER_DONT_LOSE (77),
     * which stands alone.
     */
    int ACH_OTHER_BUILD = 68;
    int ACH_OTHER_BUILD_SUPER = 69;
    int ACH_OTHER_BUILD_MEGA = 70;
    int ACH_OTHER_EXPLORE = 71;
    int ACH_OTHER_EXPLORE_SUPER = 72;
    int ACH_OTHER_EXPLORE_MEGA = 73;
    int ACH_OTHER_EARNED = 74;
    int ACH_OTHER_EARNED_SUPER = 75;
    int ACH_OTHER_EARNED_MEGA = 76;
    int ACH_OTHER_DONT_LOSE = 77;
    int ACH_OTHER_LOSE = 78;
    int ACH_OTHER_LOSE_SUPER = 79;
    int ACH_OTHER_LOSE_MEGA = 80;

    /**
     * Nine starting sets, each a list of {building type, number} pairs whose first pair is
     * TYPE_CASTLE; the second number ranges from 1 to 3, and the sets hold one to four pairs.
     */
    int[][][] SKIRMISH_PLAYER_SET = {
            {{TYPE_CASTLE, 3}, {TYPE_MARKETPLACE, 3}, {TYPE_BLACKSMITH, 3}},
            {{TYPE_CASTLE, 2}, {TYPE_CRYPTA_TEMPLE, 2}, {TYPE_GUARD_TOWER, 1}},
            {{TYPE_CASTLE, 2}, {TYPE_AGRELLA_TEMPLE, 2}, {TYPE_WARRIOR_GUILD, 1}},
            {{TYPE_CASTLE, 2}, {TYPE_WIZARD_GUILD, 2}, {TYPE_GUARD_TOWER, 1}, {TYPE_GUARD_TOWER, 1}},
            {{TYPE_CASTLE, 1}, {TYPE_ELF_BUNGALOW, 1}, {TYPE_GUARD_TOWER, 1}, {TYPE_GUARD_TOWER, 1}},
            {{TYPE_CASTLE, 1}, {TYPE_DWARF_WINDMILL, 1}, {TYPE_BLACKSMITH, 3}},
            {{TYPE_CASTLE, 1}, {TYPE_KROLM_TEMPLE, 1}},
            {{TYPE_CASTLE, 1}, {TYPE_WARRIOR_GUILD, 2}, {TYPE_GUARD_TOWER, 1}},
            {{TYPE_CASTLE, 1}}};

    /**
     * Fourteen lair rows, indexes 0 to 13, each holding two monster codes except row 2, which
     * holds three (goblin, archer, champion).
     */
    int[][] SKIRMISH_LAIR_TYPES = {{TYPE_GIANT_RAT, TYPE_GIANT_RAT},
            {TYPE_SPIDER, TYPE_SPIDER},
            {TYPE_GOBLIN, TYPE_GOBLIN_ARCHER, TYPE_GOBLIN_CHAMPION},
            {TYPE_TROLL, TYPE_TROLL},
            {TYPE_SKELET, TYPE_SKELET},
            {TYPE_ZOMBIE, TYPE_ZOMBIE},
            {TYPE_SKELET, TYPE_ZOMBIE},
            {TYPE_SKELET, TYPE_VAMPIRE},
            {TYPE_GARPY, TYPE_GIANT_RAT},
            {TYPE_MINOTAUR, TYPE_MINOTAUR},
            {TYPE_GARPY, TYPE_MINOTAUR},
            {TYPE_GIANT_RAT, TYPE_SPIDER},
            {TYPE_GOBLIN, TYPE_GOBLIN_ARCHER},
            {TYPE_TROLL, TYPE_GOBLIN_ARCHER}
    };

    /**
     * Five rows of twelve entries; every entry lies in 0 to 13, a valid row of
     * SKIRMISH_LAIR_TYPES. NONE equals 0 here, so it selects row 0 (two giant rats) just as a
     * literal 0 would.
     */
    int[][] SKIRMISH_LAIRS_GROUP = {
            {0, 0, 11, 0, 11, 0, 11, 0, 1, 11, 1, 11},
            {12, 12, 12, NONE, 12, 2, 2, 12, 2, 2, 2, 2},
            {12, 13, 13, NONE, 13, 3, 3, 13, 3, 3, 3, 13},
            {4, 7, 4, 0, 4, 5, 7, 7, 6, 5, 7, 7},
            {8, 10, 9, 0, 8, 10, 8, 9, 10, 9, 10, 9}
    };

    /**
     * Seven groups indexed 0 to 6, with group 0 empty; each row matches the row of the same index
     * in every block of SKIRMISH_BORDER_PARAMS, whose row 0 is all zeros.
     */
    int[][] SKIRMISH_BORDER_GROUP = {
            new int[]{},
            new int[]{TYPE_GIANT_RAT, TYPE_GIANT_RAT},
            new int[]{TYPE_SKELET, TYPE_SKELET, TYPE_SKELET},
            new int[]{TYPE_GOBLIN, TYPE_GOBLIN_ARCHER, TYPE_GOBLIN_CHAMPION},
            new int[]{TYPE_GARPY, TYPE_SPIDER},
            new int[]{TYPE_MINOTAUR, TYPE_MINOTAUR, TYPE_SPIDER},
            new int[]{TYPE_ZOMBIE, TYPE_VAMPIRE, TYPE_VAMPIRE},
    };

    /**
     * Three blocks, one for each index 0 to 2 (EASY_LEVEL to HARD_LEVEL), each holding seven
     * triples aligned by row with SKIRMISH_BORDER_GROUP, so adding a group means adding a row to
     * all three blocks. The first number of every non-zero triple lies in 8 to 12.
     */
    int[][][] SKIRMISH_BORDER_PARAMS = {
            new int[][]{new int[]{0, 0, 0},
                    {10, 2, 2},
                    {11, 3, 1},
                    {10, 2, 2},
                    {8, 3, 1},
                    {9, 4, 1},
                    {12, 4, 1}},
            new int[][]{new int[]{0, 0, 0},
                    {10, 2, 2},
                    {11, 2, 1},
                    {10, 2, 3},
                    {8, 2, 1},
                    {9, 3, 2},
                    {12, 3, 1}},
            new int[][]{new int[]{0, 0, 0},
                    {10, 1, 4},
                    {11, 1, 4},
                    {10, 3, 5},
                    {8, 1, 2},
                    {9, 2, 3},
                    {12, 2, 2}}
    };

    /**
     * Seven groups again, with row 0 empty, aligned by index with the blocks of
     * SKIRMISH_BORDER_PARAMS_ADD; Java allows the trailing comma after the last row, and it adds
     * no element.
     */
    int[][] SKIRMISH_BORDER_GROUP_ADD = {
            new int[]{},
            new int[]{TYPE_GIANT_RAT},
            new int[]{TYPE_GIANT_RAT, TYPE_SKELET, TYPE_SKELET},
            new int[]{TYPE_GOBLIN},

            new int[]{TYPE_SPIDER, TYPE_GARPY, TYPE_GIANT_RAT, TYPE_GIANT_RAT},
            new int[]{TYPE_SPIDER, TYPE_GIANT_RAT, TYPE_GIANT_RAT},
            new int[]{TYPE_SKELET, TYPE_ZOMBIE, TYPE_ZOMBIE},
    };

    /**
     * Three blocks of seven triples shaped like SKIRMISH_BORDER_PARAMS, but every non-zero triple
     * starts with 4.
     */
    int[][][] SKIRMISH_BORDER_PARAMS_ADD = {
            new int[][]{new int[]{0, 0, 0},
                    {4, 3, 1},
                    {4, 4, 2},
                    {4, 4, 2},
                    {4, 3, 1},
                    {4, 3, 2},
                    {4, 3, 1}},

            new int[][]{new int[]{0, 0, 0},
                    {4, 3, 1},
                    {4, 3, 1},
                    {4, 3, 2},
                    {4, 2, 1},
                    {4, 2, 2},
                    {4, 2, 1}},

            new int[][]{new int[]{0, 0, 0},
                    {4, 2, 2},
                    {4, 2, 1},
                    {4, 2, 2},
                    {4, 1, 2},
                    {4, 1, 4},
                    {4, 1, 2}},
    };

    /**
     * Seven wave groups, indexes 0 to 6, paired by index with the seven day lists of
     * SKIRMISH_WAVE_DAYS.
     */
    int[][] SKIRMISH_WAVE_GROUP = {{TYPE_GIANT_RAT},
            {TYPE_GIANT_RAT, TYPE_GIANT_RAT, TYPE_GIANT_RAT},
            {TYPE_SKELET, TYPE_SKELET, TYPE_SKELET, TYPE_SKELET},
            {TYPE_GOBLIN, TYPE_GOBLIN_ARCHER, TYPE_GOBLIN_CHAMPION},
            {TYPE_GARPY, TYPE_GARPY, TYPE_GARPY},
            {TYPE_MINOTAUR, TYPE_MINOTAUR},
            {TYPE_VAMPIRE, TYPE_VAMPIRE, TYPE_VAMPIRE}
    };
    /**
     * Each list ascends, but the lengths differ (three, four or five days); row 2 is the longest,
     * running from 10 to 30 in steps of 5.
     */
    int[][] SKIRMISH_WAVE_DAYS = {{15, 30, 45},
            {15, 30, 45, 60},
            {10, 15, 20, 25, 30},
            {20, 30, 45},
            {20, 30, 45},
            {25, 40, 50},
            {30, 45, 60}
    };


    /**
     * Weapon prices grow by 100, 200 and 300; armor prices are three times the weapon price at
     * each index (300 = 3 × 100, 1800 = 3 × 600).
     */
    int[] WEAPON_UPGRADE_PRICES = {0, 100, 300, 600};
    int[] ARMOR_UPGRADE_PRICES = {0, 300, 900, 1800};
    /**
     * The upgrade cost arrays hold two steps, while the matching stability arrays below hold three
     * values; for example, COST_CASTLE_UPGRADE {3000, 3750} sits against STABILITY_CASTLE {550,
     * 700, 1000}.
     */
    int[] COST_CASTLE_UPGRADE = {3000, 3750};

    int[] COST_BLACKSMITH_UPGRADE = {570, 760};
    int[] COST_MARKETPALCE_UPGRADE = {1000, 1000};
    int[] COST_AGRELLA_TEMPLE_UPGRADE = {1500, 2600};
    int[] COST_CRYPTA_TEMPLE_UPGRADE = {1800, 2200};
    int[] COST_LIBRARY_UPGRADE = {800, 1000};
    int[] COST_WIZARD_GUILD_UPGRADE = {2500, 3500};
    /**
     * Four entries ending in 0, the same length as WEAPON_UPGRADE_PRICES and ARMOR_UPGRADE_PRICES,
     * whose zero comes first instead.
     */
    int[] COST_BLACKSMITH_UPGRADE_ARMOR = {200, 300, 400, 0};
    int[] COST_BLACKSMITH_UPGRADE_WEAPON = {200, 300, 400, 0};

    /**
     * Each literal in a short array must fit a short; the largest here, 1000, does.
     */
    short[] STABILITY_CASTLE = {550, 700, 1000};
    short[] STABILITY_BLACKSMITH = {250, 300, 400};
    short[] STABILITY_MARKETPALCE = {200, 250, 300};
    short[] STABILITY_AGRELLA_TEMPLE = {250, 300, 400};
    short[] STABILITY_CRYPTA_TEMPLE = {350, 425, 475};

    short[] STABILITY_LIBRARY = {100, 200, 300};
    short[] STABILITY_WIZARD_GUILD = {350, 500, 700};

    /**
     * Three achievement states, with ACH_OBT at -1 rather than 2.
     */
    int ACH_LOCK = 0;
    int ACH_UNLOCK = 1;
    int ACH_OBT = -1;
    // text index of each achievement
    byte[] ACH_TEXT_LINK =
            {
            1, 41, 42, 1, 1, 1, 1, 1, 1, 43, 44, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 4, 5, 6, 7, 7, 7, 7, 7,
            7, 7, 7, 7, 7, 7, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 20, 20, 21, 22, 23, 24, 25, 26, 27,
            28, 29, 30, 31, 32, 32, 32, 33, 33, 33, 34, 34, 34, 35, 36, 37, 38, 38, 38, 39, 40, 40, 40, 1, 41, 42, 1, 1,
            1, 1, 1, 1, 43, 44, 1, 41, 42, 1, 1, 1, 1, 1, 1, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52
    };


    // target count of each achievement
    int[] ACH_COUNTER =
            {
                    1, 0, 0, 3, 4, 5, 6, 7, 8, 0, 0, 9, 10, 11, 12, 13, 14, 15, 16, 0, 80, 160, 280, 320, 50, 50,
                    50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 100, 100, 100, 100, 50, 100, 50, 20, 100, 100, 20, 20, 500, 700,
                    1000, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 10, 50, 100, 200, 50, 100, 200, 50, 100, 200, 3, 5, 8, 50000,
                    100000, 200000, 0, 1, 4, 7, 1, 0, 0, 3, 4, 5, 6, 7, 8, 0, 0, 1, 0, 0, 3, 4, 5, 6, 7, 8, 0, 0, 0, 20, 3,
                    10800, 30000, 0, 3, 3
            };


    /**
     * ACH_TEXT_LINK and ACH_COUNTER above each hold 111 entries, one for each achievement id from
     * 0 to 110, matching ACH_VIEWABLE_COUNT. ACH_COUNTER repeats the ACH_COUNT_* values at the
     * matching ids: entry 43 (ACH_KILL_VAMPIRE) is 20 and entry 48 (ACH_KILLER) is 500, so a table
     * entry and its named twin must be edited together. ACH_TEXT_LINK is a byte array, so a text
     * index above 127 would not compile; the largest now is 52.
     */
    int ACH_COUNT_LOSE = 1;

    /**
     * These kill targets duplicate ACH_COUNTER entries 36 to 47.
     */
    int ACH_COUNT_KILL_SPIDER = 100;
    int ACH_COUNT_KILL_RAT = 100;
    int ACH_COUNT_KILL_SKELET = 100;
    int ACH_COUNT_KILL_GOBLIN = 100;
    int ACH_COUNT_KILL_DUBOLOM = 50;
    int ACH_COUNT_KILL_ZOMBY = 100;
    int ACH_COUNT_KILL_VAMPIRE = 20;
    int ACH_COUNT_KILL_TROLL = 100;
    int ACH_COUNT_KILL_GOLEM = 20;
    int ACH_COUNT_KILL_DRAGON = 20;
    int ACH_COUNT_KILL_GARPY = 100;
    int ACH_COUNT_KILL_MINOTAUR = 50;
    int ACH_COUNT_KILLER = 500;
    int ACH_COUNT_KILLER_SUPER = 700;
    int ACH_COUNT_KILLER_MEGA = 1000;
    int ACH_COUNT_LOSE_SUPER = 4;
    int ACH_COUNT_LOSE_MEGA = 7;
    int ACH_COUNT_USE_MAGIC = 50;

    /**
     * Each hero type needs 20 (ids 51 to 60), ACH_HERO_ALL needs 10, and the recruit and death
     * tiers need 50, 100 and 200, matching ACH_COUNTER entries 61 to 67.
     */
    int ACH_COUNT_HERO = 20;
    int ACH_COUNT_HERO_ALL = 10;
    int ACH_COUNT_HERO_RECRUIT = 50;
    int ACH_COUNT_HERO_RECRUIT_SUPER = 100;
    int ACH_COUNT_HERO_RECRUIT_MEGA = 200;
    int ACH_COUNT_HERO_DEATH = 50;
    int ACH_COUNT_HERO_DEATH_SUPER = 100;
    int ACH_COUNT_HERO_DEATH_MEGA = 200;


    /**
     * The build, earned and explore tiers match ACH_COUNTER entries 68 to 76: 50/100/200,
     * 50000/100000/200000 and 3/5/8.
     */
    int ACH_COUNT_OTHER_BUILD = 50;
    int ACH_COUNT_OTHER_EARNED = 50000;
    int ACH_COUNT_OTHER_EXPLORE = 3;
    int ACH_COUNT_OTHER_BUILD_SUPER = 100;
    int ACH_COUNT_OTHER_EARNED_SUPER = 100000;
    int ACH_COUNT_OTHER_EXPLORE_SUPER = 5;

    int ACH_COUNT_OTHER_BUILD_MEGA = 200;
    int ACH_COUNT_OTHER_EARNED_MEGA = 200000;
    int ACH_COUNT_OTHER_EXPLORE_MEGA = 8;

    int ACH_COUNT_3_MISSION_DAYS = 80;
    int ACH_COUNT_5_MISSION_DAYS = 160;
    int ACH_COUNT_10_MISSION_DAYS = 280;
    int ACH_COUNT_ALL_GAME_DAYS = 320;
    /**
     * Each mission target equals its mission number, and ACH_COUNTER holds the same value at the
     * mission's id; for example, index 13 (ACH_COMPLETE_MISSION_11) holds 11.
     */
    int ACH_COUNT_COMPLETE_MISSION_1 = 1;
    int ACH_COUNT_COMPLETE_MISSION_3 = 3;
    int ACH_COUNT_COMPLETE_MISSION_4 = 4;
    int ACH_COUNT_COMPLETE_MISSION_5 = 5;
    int ACH_COUNT_COMPLETE_MISSION_6 = 6;
    int ACH_COUNT_COMPLETE_MISSION_8 = 8;
    int ACH_COUNT_COMPLETE_MISSION_7 = 7;
    int ACH_COUNT_COMPLETE_MISSION_9 = 9;
    int ACH_COUNT_COMPLETE_MISSION_10 = 10;
    int ACH_COUNT_COMPLETE_MISSION_11 = 11;
    int ACH_COUNT_COMPLETE_MISSION_12 = 12;
    int ACH_COUNT_COMPLETE_MISSION_13 = 13;
    int ACH_COUNT_COMPLETE_MISSION_14 = 14;
    int ACH_COUNT_COMPLETE_MISSION_15 = 15;
    int ACH_COUNT_COMPLETE_MISSION_16 = 16;
    int ACH_COUNT_AIR_MONEY_LVL_13 = 30000;
    int ACH_COUNT_ELF_SONG = 20;
    /**
     * ACH_OLD_COUNT (81) equals ACH_CAT_OTHER and the first medium-difficulty id,
     * ACH_COMPLETE_MISSION_1_MEDIUM.
     */
    int ACH_OLD_COUNT=81;
    int ACH_COUNT_BLITZKRIEG_LVL_11 = 3;
    int ACH_COUNT_GENEROUS_LVL15 = 3;
    int ACH_COUNT_RECLESS_LVL16 = 3;
    /**
     * 10800 is 9 × TICKS_IN_DAY, nine days if counted in the same ticks; it matches ACH_COUNTER
     * entry 106.
     */
    int ACH_COUNT_LIVED_HAPPILY_LVL_12 = 10800;
    /**
     * Each category value equals the first id past a group: ids below 24 are mission ids, 24 to 35
     * magic, 36 to 50 kills, 51 to 67 heroes and 68 to 80 other, ending at 81.
     */
    int ACH_CAT_MISSION = 24;
    int ACH_CAT_MAGIC = 36;
    int ACH_CAT_HERO = 68;
    int ACH_CAT_KILLS = 51;
    int ACH_CAT_OTHER = 81;


    /**
     * Mission-specific ids 105 to 110 have ACH_COUNTER values 3, 10800, 30000, 0, 3 and 3, the
     * same as their ACH_COUNT_* twins where one exists.
     */
    int ACH_BLITZKRIEG_LVL_11 = 105;
    int ACH_LIVED_HAPPILY_LVL_12 = 106;
    int ACH_AIR_MONEY_LVL_13 = 107;

    int ACH_IRON_MAN_LVL_14 = 108;
    int ACH_GENEROUS_LVL_15 = 109;
    int ACH_RECKLESS_LVL16 = 110;

    /**
     * ACH_COUNT (150) exceeds the 111 entries of ACH_TEXT_LINK and ACH_COUNTER, so only ids below
     * 111 can index those tables.
     */
    int ACH_COUNT=150;
    int ACH_VIEWABLE_COUNT = 111;
    /**
     * Ids 103 and 104 sit just before the level ids; ACH_COUNTER gives 0 and 20 for them, and 20
     * matches ACH_COUNT_ELF_SONG.
     */
    int ACH_OPEN_ALL_SARCOPHAGUS = 103;
    int ACH_ELF_SONG = 104;
}
