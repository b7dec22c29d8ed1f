package com.jalrorel.game.majesty.s1;

/**
 * A game object whose state changes while the game runs. Declares its constants,
 * static data and the instance fields that hold that state.
 */
public class DynamicObject extends GameObject {
	/**
	 * Row indexes into ANDROID_DEFMSG. Note that SMSOK is 1 and SMSFAIL is 2, which differs from
	 * the order they are declared in.
	 */
	static public final int		ANDROID_DEFMSG_HEADER  = 0;
	static public final int		ANDROID_DEFMSG_SMSFAIL = 2;
	static public final int		ANDROID_DEFMSG_SMSOK   = 1;
	/**
	 * These are static, so every instance shares one value instead of keeping its own.
	 */
	static public String		uniqId = "", buildId = "";
	static public final byte[]	defTypeHero = { (byte) 'h', (byte) 'e', (byte) 'r', (byte) 'o' };
	/**
	 * In each row, the second byte equals the number of bytes after it: 0 in the header row, then
	 * 5 and 6. Update that count whenever a row's length changes.
	 */
	static public final byte[][] ANDROID_DEFMSG = {
			{ 0x00, 0x00 },
			{ 0x00, 5, 76, 65, 83, 76, 68 },
			{ 0x00, 6, 71, 72, 74, 76, 76, 76 }};

	public int					beginI;
	public int					beginJ;
	public GameObject			goal;

	DynamicObject[]				members;
	ListItem					lstGuest;
	public int[]				path;
	public int					pathIndex;
	Animation					item;
	public int[]				sides;
	Animation					anim_money;
	Animation					anim_buble;
	Animation					anim_level_up;
	Animation					blood_min;
	Animation					blood_max;
	Animation					blood_body;

	public int[]				monstersRespawnTypes;
	public int[]				monstersAfterDesttoyTypes;

	public DynamicObject		oldEnemy;
	public GameObject[]			wizards_enemy;

	int[]						guestsId;

	int							animTimer, animRandomTime, timer, vitality, intelligence, random_time;
	int							willpower, strength, artifice, leaveExp, minDamage, maxDamage, expPerDmg;
	/**
	 * magicIndex, like the other fields set to -1 below, starts at -1, a value that no zero-based
	 * index or progress count ever takes.
	 */
	int							homeId, magicIndex = -1, parry, maxLevel;
	public int					numberRespawnMonsters;
	public int					startRespawnTime, respawnTime, speedAddY, unitCountMax = 4, marketDayProgress = -1;
	public int					respawnTicks, movingZone = 0, waitingForBuild = -1;
	public int					stateProgress = -1, stateProgressMax, researchProgress = -1, researchProgressMax;
	public int					minGoldCollecting, minGoldDelivery, visionRange;

	int							gold, armor, enemyId, weapon, exp, prevExp, dir, go_i, go_j, next_i, next_j;
	int							H2H, ranged, attack_range, pre_attack_range, leadingId, goalId, oldEnemyId;
	int							timeDying, resist, deadExp, attack_timer, attack_pause, regeneration_ticks;
	int							regeneration, regenerationTimer, level_up, buy_time, oldTaxGold;
	int							damagerId, dodge, rest_time, indexName, mirrorCounter, notDamageCounter;
	int							rnd_hunt, rnd_go_enchant, rnd_go_blacksmith, rnd_go_marketplace;
	int							rnd_fights, rnd_go_poisoned, rnd_go_home, rnd_destroy_lair;
	int							fireFrame, fireX, fireY, fireX2, fireY2, fireX3, fireY3;

	public int					oldI, oldJ, prevI, prevJ;
	public int					amuletOfTeleportationTicks, teleportPauseTicks, animSkeletonCounter;
	public int					camouflageCounter, cntrUndeadCounter, curePotionsCount, drainLifeCounter;
	public int					enchantedArmorLevel, enchantedWeaponLevel;
	public int					energyBlastCounter, fireBallCounter, fireBlastCounter, meteoStormCounter;
	public int					healCounter, invisibleCounter, resurrectionCounter;

	public int					attackI, attackJ;
	int							damagerBrake, speed=0;
	public int					unitCount = 0, unitAltCount = 0;
}
