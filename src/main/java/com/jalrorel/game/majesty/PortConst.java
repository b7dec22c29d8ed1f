/*
 * Compile-time build switches shared by implementers: drawing and memory options, font codes,
 * edition flags, and the numeric ID of each sound effect. As interface constants they are inlined,
 * so changing one needs every user rebuilt.
 */
package com.jalrorel.game.majesty;

public interface PortConst {
	/**
	 * USE_SPLASH_IMAGE and ACH_PACK_IN_HEAP follow this flag, so flipping it changes all three.
	 */
	boolean SPLASH_IN_HEAP = true;
	boolean USE_SPLASH_IMAGE = SPLASH_IN_HEAP;
	boolean ACH_PACK_IN_HEAP = SPLASH_IN_HEAP;
	
        
    /**
     * TILE_LAYER2_DRAW follows this flag.
     */
    boolean SHADOW_OBJECT_DRAW = true;
    boolean TILE_LAYER2_DRAW = SHADOW_OBJECT_DRAW;
	
	boolean NOKIA_IMAGE_ALPHA = false;
	
	boolean USE_GL_MAP_BUFFER = false;

	boolean USE_GL_MAP_ALT = false;

    /**
     * Sizes (8, 16), face (32) and styles (1, 2) use separate bits with 0 as each default, so one
     * of each combines with |, e.g. LARGE | BOLD = 17.
     */
    int F_SIZE_SMALL = 8;
    int F_SIZE_MEDIUM = 0;
    int F_SIZE_LARGE = 16;
    int F_FACE_SYSTEM = 0;
    int F_FACE_MONSPACE = 32;

    int F_STYLE_BOLD   = 1;
    int F_STYLE_ITALIC = 2;

    boolean IS_MAJESTY_MINI = false;
    boolean ENABLED_SKIRMISH = true;

	////////////////////////////
	//	 SOUNDS
	
	////////////////////////
	//	main
	
	int X_SOUND_BUILDING_COMPLETED		= 0;
	int X_SOUND_BUILDING_STARTS			= 1;
	int X_SOUND_BUILDING_UPGRADED		= 2;

	int X_SOUND_CLICK_APPROVE			= 3;
	int X_SOUND_CLICK_DENY				= 4;
	int X_SOUND_CLICK_MENU_AND_GAME_BUTTON = 5;

	int X_SOUND_DESTROY_ENEMY_BUILDING	= 6;
	int X_SOUND_FLAG					= 7;
	int X_SOUND_GOLD					= 8;

	int X_SOUND_MAGE_UNIT_DEATH			= 9;
	int X_SOUND_MAGE_UNIT_HIT_BUILDING	= 10;
	int X_SOUND_MAGE_UNIT_HIT_ENEMY		= 11;
	int X_SOUND_MAGE_UNIT_READY			= 12;
	int X_SOUND_MAGE_UNIT_SHOT			= 13;

	int X_SOUND_PHYSIC_UNIT_DEATH		= 14;
	/**
	 * 41 sits out of order here; across the list IDs 0 to 68 are each used exactly once.
	 */
	int X_SOUND_PHYSIC_UNIT_HIT_BUILDING= 41;
	int X_SOUND_PHYSIC_UNIT_HIT_ENEMY	= 15;
	int X_SOUND_PHYSIC_UNIT_READY		= 16;
	int X_SOUND_PHYSIC_UNIT_SHOT		= 17;

	int X_SOUND_RANGE_UNIT_SHOT			= 18;
	int X_SOUND_SELECT_BUILDING			= 19;
	int X_SOUND_SELECT_MISSION			= 20;

	int X_SOUND_TOOLTIP_OR_MESSAGE		= 21;
	int X_SOUND_UNIT_LEVELUP			= 22;
	int X_SOUND_UPGRADE_COMPLETE		= 23;
	int X_SOUND_YOUR_BUILDING_DENIED	= 24;
    
    
	int X_SOUND_GOBLIN_ANY_DEATH        = 25;
    	int X_SOUND_GOBLIN_HUNTER_SHOT      = 26;
    	int X_SOUND_GOBLIN_PRIEST_SHOT      = 27;
    	int X_SOUND_GARPY_DEATH             = 28;
    	int X_SOUND_MINOTAUR_DEATH          = 29;
    	int X_SOUND_POISON                  = 30;
    	int X_SOUND_RAT_DEATH               = 31;
    	int X_SOUND_SKELET_DEATH            = 32;
    	int X_SOUND_SPIDER_DEATH            = 33;
    	int X_SOUND_DUBOLOM_DEATH           = 34;
    	int X_SOUND_TROLL_DEATH             = 35;
    	int X_SOUND_VAMPIRE_DEATH           = 36;
    	int X_SOUND_VAMPIRE_MIRROR          = 37;
    	int X_SOUND_VAMPIRE_NECRO_SHOT      = 38;
    	int X_SOUND_ZOMBIE_DEATH            = 39;
    
    	//enemy defense towers
   		int X_SOUND_ENEMY_SHOT              = 40;
    


    /**
     * 68 is the highest sound ID.
     */
    int X_SOUND_GUARD_TOWER_SHOT=68;
	
    // magic sounds
    
    int X_SOUND_FIREBALL=42;
    int X_SOUND_FIRE_BLAST=43;
    int X_SOUND_LIGHTNING=44;
    int X_SOUND_LIGHTNING_STORM=45;
    int X_SOUND_METEOR_STORM=46;
    int X_SOUND_WITHER=47;
    // for magic effects & spells casting    
    
    int X_SOUND_ANTI_MAGIC=48;
    int X_SOUND_AURA_OF_PEACE=49;
    int X_SOUND_BLESSING=50;
    int X_SOUND_CAMOUFLAGE=51;
        

    int X_SOUND_CONTROL_UNDEAD=52;
    int X_SOUND_FARSEEING=53;
    int X_SOUND_FIRE_SHIELD=54;
    int X_SOUND_HEAL=55;
    int X_SOUND_INVISIBILITY=56;
        

    int X_SOUND_MAGIC_RESIST=57;
    int X_SOUND_MEDITATION=58;
    int X_SOUND_RAISE_SKELETON=59;
    int X_SOUND_REANIMATE=60;
    int X_SOUND_RESURRECTION=61;
        

    int X_SOUND_SHIELD_OF_LIGHT=62;
    int X_SOUND_SUPERCHARGE=63;
    int X_SOUND_TELEPORT=64;
    

    int X_SOUND_OPEN_CHEST	 =65;
    int X_SOUND_OPEN_SARCOPHAGE =66;
    

    int X_SOUND_UNIT_POTION_DRINK=67;
   
}
