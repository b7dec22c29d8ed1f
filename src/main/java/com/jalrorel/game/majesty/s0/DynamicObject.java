package com.jalrorel.game.majesty.s0;

public class DynamicObject extends GameObject {

	/**
	 * The three ANDROID_DEFMSG_* values index rows of ANDROID_DEFMSG. Each row opens with a
	 * two-byte length, high byte first, so row 1 starts 0,5 and has exactly 5 bytes after it.
	 */
	public static final int ANDROID_DEFMSG_HEADER = 0;
	public static final int ANDROID_DEFMSG_SMSOK = 1;
	public static final int ANDROID_DEFMSG_SMSFAIL = 2;

	// default message texts, each one length-prefixed
	public static final byte[][] ANDROID_DEFMSG = {
			{0, 0},
			{0, 5, 76, 65, 83, 76, 68},
			{0, 6, 71, 72, 74, 76, 76, 76}};

	/**
	 * These are static, so every instance shares one value, and both start as empty strings.
	 */
	public static String buildId = "";
	public static String uniqId = "";

	// "hero"
	public static final byte[] defTypeHero = {104, 101, 114, 111};

	int speed = 0;
	public int speedAddY;
	public int movingZone = 0;

	/**
	 * This starts at -1, not the Java default of 0, so any test for it must compare with -1.
	 */
	public int waitingForBuild = -1;

	/**
	 * These arrays stay null until assigned, so readers must handle null.
	 */
	public int[] path, monstersRespawnTypes, monstersAfterDesttoyTypes;
	public int pathIndex;

	public int[] sides;

	int weapon;
	int exp;
	int level_up;
	Animation anim_level_up;
	Animation anim_buble;
	Animation anim_money;
	Animation item;
	Animation blood_body;
	Animation blood_max;
	Animation blood_min;

	int random_time;

	int animTimer;

	public int amuletOfTeleportationTicks,
		teleportPauseTicks;

	int enemyId;
	int oldEnemyId;
	public DynamicObject oldEnemy;

	public GameObject goal;
	int goalId;
	int homeId;
	int leadingId;
	int damagerId;
	int damagerBrake;

	int[] guestsId;
	ListItem lstGuest;
	DynamicObject[] members;
	public GameObject[] wizards_enemy;

	// Artefact effects - dinamic data
	public int curePotionsCount,
			resurrectionCounter,
			invisibleCounter,
			camouflageCounter,
			enchantedWeaponLevel,
			enchantedArmorLevel,
			drainLifeCounter;
	int mirrorCounter,
			notDamageCounter;
	
	public int energyBlastCounter;
	public int fireBlastCounter;
	public int meteoStormCounter;
	public int fireBallCounter;
	public int healCounter;
	public int cntrUndeadCounter;

	int animRandomTime;
	public int animSkeletonCounter;
	public int respawnTime,
			startRespawnTime,
			respawnTicks;
	public int numberRespawnMonsters;
	
	public int visionRange;
	
	// old coordinates
	public int prevI;
	public int prevJ;

	// attack coordinates
	public int beginI;
	public int beginJ;

	// next_old coordinates
	public int oldI;
	public int oldJ;

	public int attackI,
			attackJ;

	int go_i, go_j, next_i, next_j;

	int dir;
	int timer;
	int timeDying;
	int rest_time;
	int buy_time;

	// unit stats
	int H2H;
	int armor;
	int artifice;
	int dodge;
	int parry;
	int resist;
	int ranged;
	int strength;
	int intelligence;
	int vitality;
	int willpower;
	int minDamage;
	int maxDamage;
	int maxLevel;
	int indexName;
	/**
	 * This defaults to -1 rather than 0.
	 */
	int magicIndex = -1;

	int attack_pause;
	int attack_range;
	int pre_attack_range;
	int attack_timer;

	int regeneration;
	int regenerationTimer;
	int regeneration_ticks;

	int deadExp;
	int leaveExp;
	int prevExp;
	int expPerDmg;

	int gold;
	int oldTaxGold;
	public int minGoldCollecting;
	public int minGoldDelivery;

	int fireFrame;
	int fireX, fireY;
	int fireX2, fireY2;
	int fireX3, fireY3;

	// behaviour chances
	int rnd_destroy_lair;
	int rnd_fights;
	int rnd_go_blacksmith;
	int rnd_go_enchant;
	int rnd_go_home;
	int rnd_go_marketplace;
	int rnd_go_poisoned;
	int rnd_hunt;
	
	// research and player headquarter specific!
	public int researchProgress = -1,
			researchProgressMax;
	public int stateProgress = -1,
			stateProgressMax;
	public int marketDayProgress = -1;
	
	/**
	 * The limit starts at 4 while both counts start at 0.
	 */
	public int unitCount = 0,
			unitAltCount = 0,
			unitCountMax = 4;
	
}
