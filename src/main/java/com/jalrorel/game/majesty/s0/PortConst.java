/*
 * Shared compile-time constants: boolean build switches, font face, style and size codes, and the
 * integer ids of the game's sound effects. These are static final primitives, so Java copies their
 * values into each class that reads them, and changing one means recompiling every class that uses
 * it.
 */
package com.jalrorel.game.majesty.s0;

public interface PortConst {


	// our flags 
	public static final boolean IS_MAJESTY_MINI = false;

	/**
	 * Build switches. Code that branches on them sees one fixed value, so flipping a switch
	 * changes behaviour for the whole build.
	 */
	public static final boolean USE_SPLASH_IMAGE = true; 

	public static final boolean SPLASH_IN_HEAP = true;

	public static final boolean ACH_PACK_IN_HEAP = true;

	public static final boolean USE_DIALOG_BUFFER = true;

	public static final boolean USE_INGAME_BUFFER = true;

	public static final boolean USE_GL_MAP_ALT = false; 

	public static final boolean USE_GL_MAP_BUFFER = false;

	public static final boolean TILE_LAYER2_DRAW = true;

	public static final boolean SHADOW_OBJECT_DRAW = true;

	public static final boolean ENABLED_SKIRMISH = true; 

	
	public static final boolean NOKIA_IMAGE_ALPHA = false;
	
	/**
	 * Font codes are bit values: face 0 or 32, style bits 1 and 2, size bits 8 and 16, and medium
	 * size 0 below. They can be ORed together, so bold italic small is 1 | 2 | 8 = 11.
	 */
	public static final int F_FACE_SYSTEM = 0;
    public static final int F_STYLE_BOLD =1;
    public static final int F_STYLE_ITALIC =2;
    /**
     * Small and large are separate bits and medium has no bit, so a size with neither 8 nor 16 set
     * means medium.
     */
    public static final int F_SIZE_SMALL =8;
    public static final int F_SIZE_LARGE =16;
    public static final int F_FACE_MONSPACE =32;


    // system font const
    public static final int F_SIZE_MEDIUM =0;

	/**
	 * Sound ids run without gaps from 0 to 68. This first group, 0 to 24, holds building, click,
	 * gold and player-unit sounds.
	 */
	public static final int X_SOUND_BUILDING_COMPLETED = 0;
	public static final int X_SOUND_BUILDING_STARTS = 1;
	public static final int X_SOUND_BUILDING_UPGRADED = 2;
	public static final int X_SOUND_CLICK_APPROVE = 3;
	public static final int X_SOUND_CLICK_DENY = 4;
	public static final int X_SOUND_CLICK_MENU_AND_GAME_BUTTON = 5;
	public static final int X_SOUND_DESTROY_ENEMY_BUILDING = 6;
	public static final int X_SOUND_FLAG = 7;
	public static final int X_SOUND_GOLD = 8;
	public static final int X_SOUND_MAGE_UNIT_DEATH = 9;
	public static final int X_SOUND_MAGE_UNIT_HIT_BUILDING = 10;
	public static final int X_SOUND_MAGE_UNIT_HIT_ENEMY = 11;
	public static final int X_SOUND_MAGE_UNIT_READY = 12;
	public static final int X_SOUND_MAGE_UNIT_SHOT = 13;
	public static final int X_SOUND_PHYSIC_UNIT_DEATH = 14;
	public static final int X_SOUND_PHYSIC_UNIT_HIT_ENEMY = 15;
	public static final int X_SOUND_PHYSIC_UNIT_READY = 16;
	public static final int X_SOUND_PHYSIC_UNIT_SHOT = 17;
	public static final int X_SOUND_RANGE_UNIT_SHOT = 18;
	public static final int X_SOUND_SELECT_BUILDING = 19;
	public static final int X_SOUND_SELECT_MISSION = 20;
	public static final int X_SOUND_TOOLTIP_OR_MESSAGE = 21;
	public static final int X_SOUND_UNIT_LEVELUP = 22;
	public static final int X_SOUND_UPGRADE_COMPLETE = 23;
	public static final int X_SOUND_YOUR_BUILDING_DENIED = 24;

	/**
	 * Ids 25 to 40 continue the sequence with creature death and shot sounds.
	 */
	public static final int X_SOUND_GOBLIN_ANY_DEATH = 25;
	public static final int X_SOUND_GOBLIN_HUNTER_SHOT = 26;
	public static final int X_SOUND_GOBLIN_PRIEST_SHOT = 27;
	public static final int X_SOUND_GARPY_DEATH = 28;
	public static final int X_SOUND_MINOTAUR_DEATH = 29;	
	public static final int X_SOUND_POISON = 30;
	public static final int X_SOUND_RAT_DEATH = 31;
	public static final int X_SOUND_SKELET_DEATH = 32;
	public static final int X_SOUND_SPIDER_DEATH = 33;
	public static final int X_SOUND_DUBOLOM_DEATH = 34;
	public static final int X_SOUND_TROLL_DEATH = 35;
	public static final int X_SOUND_VAMPIRE_DEATH = 36;
	public static final int X_SOUND_VAMPIRE_MIRROR = 37;
	public static final int X_SOUND_VAMPIRE_NECRO_SHOT = 38;
	public static final int X_SOUND_ZOMBIE_DEATH = 39;
	public static final int X_SOUND_ENEMY_SHOT = 40;
	
	/**
	 * Ids 41 to 68 continue with spell, chest, potion and tower sounds.
	 */
	public static final int X_SOUND_PHYSIC_UNIT_HIT_BUILDING = 41;
	public static final int X_SOUND_FIREBALL = 42;
	public static final int X_SOUND_FIRE_BLAST = 43;
	public static final int X_SOUND_LIGHTNING = 44;
	public static final int X_SOUND_LIGHTNING_STORM = 45;
	public static final int X_SOUND_METEOR_STORM = 46;
	public static final int X_SOUND_WITHER = 47;
	public static final int X_SOUND_ANTI_MAGIC = 48;
	public static final int X_SOUND_AURA_OF_PEACE = 49;
	public static final int X_SOUND_BLESSING = 50;
	public static final int X_SOUND_CAMOUFLAGE = 51;
	public static final int X_SOUND_CONTROL_UNDEAD = 52;
	public static final int X_SOUND_FARSEEING = 53;
	public static final int X_SOUND_FIRE_SHIELD = 54;
	public static final int X_SOUND_HEAL = 55;	
	public static final int X_SOUND_INVISIBILITY = 56;
	public static final int X_SOUND_MAGIC_RESIST = 57;
	public static final int X_SOUND_MEDITATION = 58;
	public static final int X_SOUND_RAISE_SKELETON = 59;
	public static final int X_SOUND_REANIMATE = 60;
	public static final int X_SOUND_RESURRECTION = 61;
	public static final int X_SOUND_SHIELD_OF_LIGHT = 62;
	public static final int X_SOUND_SUPERCHARGE = 63;
	public static final int X_SOUND_TELEPORT = 64;
	public static final int X_SOUND_OPEN_CHEST = 65;
	public static final int X_SOUND_OPEN_SARCOPHAGE = 66;
	public static final int X_SOUND_UNIT_POTION_DRINK = 67;	
	/**
	 * Highest id; a sound added after it would take 69 and keep the sequence contiguous.
	 */
	public static final int X_SOUND_GUARD_TOWER_SHOT = 68;

}
