package com.jalrorel.game.majesty;

/**
 * Per-unit state on top of GameObject; the package-private fields are reachable only from classes
 * in this package.
 */
public class DynamicObject extends GameObject {
	/**
	 * These constants are row indices into ANDROID_DEFMSG and must stay equal to each row's
	 * position.
	 */
	public static final int ANDROID_DEFMSG_HEADER = 0;
	public static final int ANDROID_DEFMSG_SMSOK = 1;
	public static final int ANDROID_DEFMSG_SMSFAIL = 2;

	/**
	 * Static, so one setting applies to every object at once.
	 */
	public static boolean BLOOD_GREEN = false;
	
	public static final byte defTypeHero[] = {104, 101, 114, 111}; // "hero"

	/**
	 * Row order matches the ANDROID_DEFMSG_ constants above; reordering rows changes which row
	 * each constant selects.
	 */
	public static final byte[][] ANDROID_DEFMSG = {{0, 0}, {0, 5, 76, 65, 83, 76, 68}, {0, 6, 71, 72, 74, 76, 76, 76}};
		
	int speed = 0;
	/**
	 * -1 lies outside any array index range, so no entry is selected until this is assigned.
	 */
	int magicIndex = -1;
	
	public int speedAddY;
	public int numberRespawnMonsters;
	public int[] monstersRespawnTypes;
	public int[] monstersAfterDesttoyTypes;
	
	public int teleportPauseTicks;
	public int movingZone = 0;
	public int visionRange;
	
	/**
	 * Static, so these two strings are shared by all instances.
	 */
	public static String uniqId = "";
	public static String buildId = "";
	
	public GameObject goal;
	public int attackI;
	public int attackJ;	
	public int waitingForBuild = -1;
	public int stateProgress = -1;
	public int stateProgressMax;
	public int[] path;
	public int pathIndex;

	public int prevI;
	public int prevJ;

	public int beginI;
	public int beginJ;

	public int oldI;
	public int oldJ;
	
	
	int timer;
	int oldTaxGold;
	int gold;
	public int minGoldCollecting;
	public int minGoldDelivery;
		
	public int marketDayProgress = -1;
	
	public int resurrectionCounter;
	
	int parry;
	int resist;
	int dodge;

	
	public int energyBlastCounter;
	public int meteoStormCounter;

	int dir;

	public int drainLifeCounter;	
	
	public int[] sides;

	int next_i;
	int next_j;
	
	public GameObject[] wizards_enemy;
	
	public int animSkeletonCounter;
	
	int enemyId;
	public DynamicObject oldEnemy;
	int oldEnemyId;
	public int fireBallCounter;
	public int fireBlastCounter;
	
	int maxLevel;

	int armor;

	int strength;
	int willpower;
	int intelligence;
	int vitality;
	int weapon;
	public int cntrUndeadCounter;
	public int healCounter;
	public int curePotionsCount;

	public int enchantedArmorLevel;
	public int enchantedWeaponLevel;

	public int camouflageCounter;
	public int invisibleCounter;

	int rnd_hunt;
	int rnd_fights;
	int rnd_destroy_lair;
	int rnd_go_blacksmith;
	int rnd_go_enchant;
	int rnd_go_home;
	int rnd_go_marketplace;
	int rnd_go_poisoned;
	
	int go_i;
	int go_j;
	int artifice;
	int fireFrame;
	
	int regeneration;
	public int amuletOfTeleportationTicks;
	
	int exp;
	int expPerDmg;
	int prevExp;
	int leaveExp;
	int deadExp;
	int indexName;
	
	int[] guestsId;
	public int researchProgressMax;
	public int researchProgress = -1;
	
	ListItem lstGuest;
	
	int H2H;
	int mirrorCounter;
	int goalId;

	int attack_range;
    int pre_attack_range;
	int attack_timer;
	int attack_pause;

	int buy_time;
	DynamicObject[] members;

	int ranged;

	int leadingId;
	int homeId;

	int random_time;

	int rest_time;
	int animRandomTime;
	Animation anim_money;
	Animation anim_buble;

	int level_up;
	Animation anim_level_up;
	int timeDying;

	Animation blood_body;
	Animation blood_max;
	Animation blood_min;

	
	int regenerationTimer;

	int regeneration_ticks;
	Animation item;
	
	int animTimer;
		
	int minDamage;
	int maxDamage;

	int notDamageCounter;
	
	int fireX;
	int fireY;

	int fireX2;
	int fireY2;

	int fireX3;
	int fireY3;

	int damagerId;
	int damagerBrake;

	public int startRespawnTime;
	public int respawnTime;
	public int respawnTicks;

	/**
	 * Both counts start at zero against a starting cap of 4.
	 */
	public int unitCount = 0;
	public int unitAltCount = 0;
	public int unitCountMax = 4;

}
