package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.MIDlet;
import java.util.Hashtable;

public class DynamicObject extends GameObject {

	public static final int ANDROID_DEFMSG_HEADER = 0;
	public static final int ANDROID_DEFMSG_SMSOK = 1;
	public static final int ANDROID_DEFMSG_SMSFAIL = 2;

	// default message texts, each one length-prefixed
	public static final byte[][] ANDROID_DEFMSG = {
			{0, 0},
			{0, 5, 76, 65, 83, 76, 68},
			{0, 6, 71, 72, 74, 76, 76, 76}};

	public static String buildId = "";
	public static String uniqId = "";

	// "hero"
	public static final byte[] defTypeHero = {104, 101, 114, 111};

	/**
	 * Per-tick step added to or taken from fp_x and fp_y by moving; the type setup sets it through
	 * Script.setVel, move2NextCell zeroes and restores it on certain animation frames for types 81
	 * and 87, and processHeroes resets it each tick for types 1 and 8.
	 */
	int speed = 0;
	/**
	 * Vertical pacing for the diagonal directions in moving: at 0 each tick moves fp_y by half the
	 * speed; at 1 the next tick moves fp_y by the full speed and puts the field back to 0; any
	 * other value only counts upward on each tick.
	 */
	public int speedAddY;
	/**
	 * Leash radius in cells: process_monsters (types 88, 242 and 240) and process_elf_wizard drop
	 * their enemy once the Manhattan distance from beginI/beginJ exceeds it, unless that enemy is
	 * targeting them back. Init starts it at 5 and most monster types raise it to 7 or more.
	 */
	public int movingZone = 0;

	/**
	 * Countdown in ticks before a queued build, upgrade or repair begins: -1 means not computed
	 * yet; the state 17–19 branch of process fills it in once, decrements it each tick, and
	 * changeBuildState acts when it reaches 0 and puts it back to -1.
	 */
	public int waitingForBuild = -1;

	// path, pathIndex: path-finding
	public int[] path, monstersRespawnTypes, monstersAfterDesttoyTypes;
	/**
	 * pathIndex is advanced only by nextPathPoint and never past the last entry of path; endMove
	 * sets it back to 0 together with a null path.
	 */
	public int pathIndex;

	public int[] sides;

	int weapon;
	int exp;
	int level_up;
	/**
	 * Effect animations. init_add_anim creates each one hidden and play-once; setNextFrame
	 * advances the shown ones and hides each when it ends, and draw paints every one that is
	 * visible at the object's position.
	 */
	Animation anim_level_up;
	Animation anim_buble;
	Animation anim_money;
	Animation item;
	Animation blood_body;
	Animation blood_max;
	Animation blood_min;

	/**
	 * Modulus for the idle decision timer in process_monsters, process_elf_wizard and
	 * process_quest_healer, so it has to stay non-zero there; Init draws it with Main.rnd(10,
	 * 100), and types 82 and 87 on map level 4, day 0, set it to 1 so they pick an action every
	 * tick.
	 */
	int random_time;

	/**
	 * Countdown used in two ways: the idle animation cycle of type 88 and elf wizards, taken
	 * modulo animRandomTime, and the frozen timer of types 77–79, whose reaching 0 ends the object
	 * in process.
	 */
	int animTimer;

	/**
	 * move allows a teleport jump only while amuletOfTeleportationTicks is at least 600; Init
	 * starts it at 9999 so the first jump is available at once, and processHeroes counts it up
	 * while param 1024 is set. teleportPauseTicks spaces teleport attempts ten ticks apart.
	 */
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
	/**
	 * Ticks since the last hit, reset to 0 by setDamage; process clears damager once it climbs
	 * past 20, so a unit counts as under attack for about 21 ticks after each hit.
	 */
	int damagerBrake;

	int[] guestsId;
	/**
	 * Units currently inside this structure. Init creates or empties it for objectType 3 and type
	 * 76, process reads it to choose the inside animation, draw keeps the castle gate open while
	 * it has a head entry, and the collapse code pushes each guest back out.
	 */
	ListItem lstGuest;
	/**
	 * Units whose home is this structure, packed into the first unitCount slots; delete fills a
	 * freed slot with the last entry, completion of a new guild fills it from homeless heroes, and
	 * the collapse code moves every entry to another structure of the same type.
	 */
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
	/**
	 * mirrorCounter gates magic 33 for type 85 at 500 ticks. notDamageCounter counts ticks without
	 * a damager; past 100, process zeroes damagerCounter and damageRangeCounter on this object.
	 */
	int mirrorCounter,
			notDamageCounter;
	
	/**
	 * Spell cooldowns that processHeroes and process_elf_wizard count up each tick; the casting
	 * code compares them with a threshold and zeroes them, for example 120 for the elf wizard fire
	 * ball and 40 for its fire blast.
	 */
	public int energyBlastCounter;
	public int fireBlastCounter;
	public int meteoStormCounter;
	public int fireBallCounter;
	public int healCounter;
	public int cntrUndeadCounter;

	/**
	 * Length of the current idle animation cycle for type 88 and elf wizards, re-rolled with
	 * Main.rnd(50, 200) each time animTimer wraps to 0; for types 77–79 it is the full frozen time
	 * that animTimer counts down from.
	 */
	int animRandomTime;
	public int animSkeletonCounter;
	/**
	 * Lair respawn timing: respawnTicks counts up every tick, and once it reaches respawnTime (for
	 * the graveyard, Location.pauseCemeteryRespaun) on or after day startRespawnTime, param
	 * 16777216 arms a spawn that a later random roll fires.
	 */
	public int respawnTime,
			startRespawnTime,
			respawnTicks;
	/**
	 * Live monsters spawned by this lair; process compares it with the respawn cap, and delete
	 * lowers it through the dead monster's home, never below 0.
	 */
	public int numberRespawnMonsters;
	
	/**
	 * Radius passed to Script.clearSquareMap and clearRangeMap for group 1, to the enemy scans of
	 * towers, and halved as the follow distance for actions 43 and 44.
	 */
	public int visionRange;
	
	// old coordinates
	public int prevI;
	/**
	 * prevI and prevJ keep the pair left by the last completed step of moving; move2NextCell
	 * clears passability there, and delete sets both to -1.
	 */
	public int prevJ;

	// attack coordinates
	public int beginI;
	/**
	 * beginI and beginJ start at the spawn pair and act as the wander centre and leash origin;
	 * monsters that drop an enemy may move them to where they stand.
	 */
	public int beginJ;

	// next_old coordinates
	public int oldI;
	public int oldJ;

	/**
	 * Reset to -1 in Init, when monsters or elf wizards drop an enemy, in deleteEnemy and in
	 * delete.
	 */
	public int attackI,
			attackJ;

	/**
	 * go_i/go_j hold the chosen destination, -1 meaning none yet so the next tick picks one;
	 * next_i/next_j hold the pair being entered during a step and go back to -1 when moving
	 * crosses into it.
	 */
	int go_i, go_j, next_i, next_j;

	int dir;
	/**
	 * Multi-use tick counter: the idle decision timer, the resting timer of warders, tax
	 * collectors and heroes, and for types 77–79 the day from which the frozen countdown runs;
	 * Init sets it to -1.
	 */
	int timer;
	/**
	 * Ticks left in the dying state 11, or in the ruin state 12 for structures; -1 means the
	 * countdown has not been started.
	 */
	int timeDying;
	int rest_time;
	int buy_time;

	// unit stats
	int H2H; // to hit
	int armor;
	int artifice;
	int dodge; // to defend
	int parry; // to defend
	int resist; // to defend
	int ranged; // to hit
	int strength;
	int intelligence;
	int vitality;
	int willpower;
	int minDamage;
	int maxDamage;
	int maxLevel;
	int indexName;
	/**
	 * Index into Location.magicTargetObject for a magic attached to this object, -1 when none;
	 * draw paints that magic behind and again in front of the object.
	 */
	int magicIndex = -1;

	/**
	 * Ticks between attacks: process holds it at a floor of 22, or 44 while magic effect bit 8 is
	 * set, and the attack code starts a new swing whenever attack_timer is a multiple of it.
	 */
	int attack_pause;
	int attack_range;
	int pre_attack_range;
	/**
	 * Counts ticks in the attack state; the per-type routines put it back to 0 whenever state is
	 * not 8.
	 */
	int attack_timer;

	/**
	 * regeneration is the life gained per regeneration call when non-zero; regenerationTimer
	 * counts ticks so each routine can heal every few ticks; regeneration_ticks, 50 for every type
	 * set up here, scales that interval.
	 */
	int regeneration;
	int regenerationTimer;
	int regeneration_ticks;

	/**
	 * deadExp is the experience budget a unit hands out over its life, expPerDmg the share per
	 * point of damage (deadExp divided by life at setup) and leaveExp what has been handed out so
	 * far; getKickExp keeps the total at deadExp.
	 */
	int deadExp;
	int leaveExp;
	int prevExp;
	int expPerDmg;

	int gold;
	/**
	 * Last seen amount of taxGold, or of Location.chest for the castle; process compares against
	 * it to decide when to replay the gold icon.
	 */
	int oldTaxGold;
	/**
	 * minGoldDelivery is the gold a tax collector must carry before process_tax_collector looks
	 * for more or heads home; init_tax_collector sets 250 only while it is still 0.
	 */
	public int minGoldCollecting;
	public int minGoldDelivery;

	/**
	 * fireFrame is the animation frame on which a swing lands or a missile leaves; fireX and fireY
	 * offset the missile start from the object.
	 */
	int fireFrame;
	int fireX, fireY;
	int fireX2, fireY2;
	int fireX3, fireY3;

	// behaviour chances
	int rnd_destroy_lair;
	/**
	 * Weights for behaviour choices made outside this class; -1 is stored where a type never takes
	 * that behaviour.
	 */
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
	/**
	 * Progress counters, -1 while idle; process counts the relevant one up and completes the
	 * activity when it exceeds the matching Max. stateProgress is also reused for the collapse of
	 * destroyed structures and for the dead-land timer of units in CheckDeadLand.
	 */
	public int stateProgress = -1,
			stateProgressMax;
	/**
	 * Market-day countdown for type 41: while it is not -1, process decrements it instead of
	 * paying market income, and processHeroes makes heroes heading to that market give up.
	 */
	public int marketDayProgress = -1;
	
	/**
	 * unitCount is the number of entries in members, unitAltCount counts homed units of alternate
	 * types, and unitCountMax caps recruiting, adoption and relocation into this structure.
	 */
	public int unitCount = 0,
			unitAltCount = 0,
			unitCountMax = 4;
	


    /**
     * Resets the object and sets it up as type_. Common fields come first, then super.Init, then
     * the per-type switch fills stats and animations and registers the object in Location lists
     * and counters, and the tail applies difficulty scaling, group inheritance, map reveal and
     * footprint marking. src, when given, supplies the spawn position and its respaunGroup; level_
     * drives forceLevelUp for units and the starting level of structures; maxLevel_ and group_ are
     * stored as given. delete calls this again on the same object to respawn tax collectors and
     * warders.
     */
    public void Init(int type_, int i, int j, int x_, int y_,
            GameObject src, int level_,
            int maxLevel_, int group_) {

        // a respawned object takes its position from the source
        if (src != null) {
            // Script.correctRespawnPoint writes the spawn position into this object, so the
            // caller's i, j, x_ and y_ are replaced by I, J, x and y.
            Script.correctRespawnPoint(this, src);
            i = I;
            j = J;
            x_ = x;
            y_ = y;

            // A source of type 12 or 247 only supplies the position; dropping it here skips the
            // respaunGroup inheritance at the end of Init.
            if (src.type == 12 || src.type == 247) {
                src = null;
            }

        }

        // Ids, timers and the guest id array go back to their unset values; this matters because
        // delete reuses the same object when it re-initialises tax collectors and warders.
        enemyId = -1;
        damagerId = -1;
        leadingId = -1;
        homeId = -1;
        goalId = -1;
        oldEnemyId = -1;
        guestsId = null;
        timeDying = -1;
        fireY = fireX = fireFrame = 0;
        respaunGroup = 0;

        // init_add_anim reuses any existing Animation and leaves it hidden and play-once, so these
        // effects stay invisible until something shows them.
        anim_money = init_add_anim(anim_money, 25644);
        anim_buble = init_add_anim(anim_buble, 25618);
        blood_min = init_add_anim(blood_min, 40970);
        blood_max = init_add_anim(blood_max, 40971);

        blood_body = init_add_anim(blood_body, 40969);
        anim_level_up = init_add_anim(anim_level_up, 25643);
        item = init_add_anim(item, 25612);

        collect_flag = 0;

        award2KillThisObject = -1;

        magicEffects = 0;
        resurrectionCounter = 0;
        enchantedArmorLevel = enchantedWeaponLevel = 0;

        rnd_go_blacksmith = rnd_go_marketplace = rnd_go_poisoned = rnd_go_enchant = 0;

        attackI = attackJ = -1;

        super.Init(type_, i, j, x_, y_);
        flags = 4;
        shadowAnimID = setShadowAminID(type_, 7, level_);
        beginI = i;
        beginJ = j;
        damager = null;
        damagerCounter = 0;
        damageRangeCounter = 0;
        notDamageCounter = 0;
        prevI = i;
        prevJ = j;
        oldI = i;
        oldJ = j;
        sides = null;
        visionRange = 0;
        dir = -1;
        action = 0;
        timer = -1;
        regenerationTimer = -1;

        // Param 524288 is the flag the path logic waits for before replanning or advancing;
        // move2NextCell stores the result of moving in it after each step, and Init starts it set
        // so a new object can plan at once.
        setParam(524288, true);

        speed = 0;

        path = null;
        pathIndex = 0;
        enemy = null;
        oldEnemy = null;
        leading = null;
        wizards_enemy = null;
        speedAddY = 0;
        movingZone = 5;
        random_time = Main.rnd(10, 100);

        members = null;

        home = null;
        goal = null;

        armorLevel = 1;
        weaponLevel = 1;
        curePotionsCount = 0;

        taxGold = 0;
        gold = 0;
        // 9999 is far above the 600 that move requires, so an object that gets a teleport amulet
        // can jump immediately.
        amuletOfTeleportationTicks = 9999;
        stateProgress = -1;
        researchProgress = -1;
        waitingForBuild = -1;
        animRandomTime = 1;
        // state2 holds the animation kind the routines test (5 while walking, 8 while attacking,
        // 13 during some animations); Init sets this starting value again after the switch.
        state2 = 0x00100000;
        healCounter = 0;
        animSkeletonCounter = 0;
        drainLifeCounter = 0;
        cntrUndeadCounter = 0;
        energyBlastCounter = 0;
        fireBallCounter = 0;
        meteoStormCounter = 0;
        fireBlastCounter = 0;
        // These cooldowns start at 450 rather than 0, so invisibility and camouflage in
        // processHeroes fire after 50 more ticks instead of 500.
        invisibleCounter = 450;
        camouflageCounter = 450;
        mirrorCounter = 450;

        level = 1;
        maxLevel = maxLevel_;
        group = (byte) group_;

        startRespawnTime = 1;

        // Each Init, including the re-init done by delete, takes a fresh id from the shared
        // Location.objectId counter.
        objectId = ++Location.objectId;

        // The type selects the setup; a type not listed keeps only the common defaults above and
        // the tail below. Some types delegate to init_warrior, init_ranger, init_rat,
        // init_tax_collector and initElfWizard.
        switch (type) {
            case 0:
                init_warrior(level_);
                break;

            case 1:
                init_ranger(level_);
                break;

            case 2:
                // The hero types share one pattern: speed, level_up, rest and buy times, behaviour
                // weights, stats, life with lifeMin at a quarter of lifeMax, weapon and armor
                // indices, an initial action, an animation and finally forceLevelUp to reach
                // level_.
                speed = Script.setVel(3072);
                level_up = 2000;
                rest_time = 300;
                buy_time = 150;
                sides = Location.sides[Main.rnd(Location.sides.length)];
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                rnd_fights = 100;
                rnd_destroy_lair = 125;
                rnd_hunt = 60;
                rnd_go_home = 90;
                rnd_go_blacksmith = 120;
                rnd_go_marketplace = 120;
                rnd_go_poisoned = 120;
                rnd_go_enchant = 120;
                setParam(4194304, true);
                indexName = X.getIndexName(type);
                strength = Main.rnd(20, 24);
                intelligence = Main.rnd(12, 16);
                artifice = Main.rnd(8, 12);
                vitality = Main.rnd(18, 22);
                willpower = 23;
                H2H = 85;
                ranged = 0;
                parry = 75;
                dodge = 55;
                resist = 5;
                life = 21;
                lifeMax = 21;
                // A quarter of lifeMax by integer division, 5 for lifeMax 21; levelUp keeps
                // lifeMin at a quarter as lifeMax grows.
                lifeMin = (short) (lifeMax / 4);
                weapon = 0;
                armor = 1;
                Script.changeHeroesAction(this, 1);
                blood_body = init_add_anim(blood_body, 40968);
                attackType = 1;
                objectType = 1;
                deadExp = Main.rnd(2000, 4000);
                // Integer division: with deadExp 3000 and life 21, each point of damage is worth
                // 142 experience to the attacker through getKickExp.
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                state = 4;
                animation = setAnim(animation, 2125);
                visionRange = 8;
                dir = 4;
                // forceLevelUp calls levelUp level_ - 1 times, so stats and life grow as if the
                // unit had levelled up from 1.
                forceLevelUp(this, level_);
                break;

            case 3:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 2;
                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 2000;
                rest_time = 300;
                buy_time = 150;
                attack_range = 1;
                rnd_fights = 100;
                rnd_destroy_lair = 25;
                rnd_hunt = 60;
                rnd_go_home = 99;
                rnd_go_blacksmith = 50;
                rnd_go_marketplace = 60;
                rnd_go_poisoned = 50;
                rnd_go_enchant = 50;
                setParam(4194304, true);
                indexName = X.getIndexName(type);
                strength = Main.rnd(33, 37);
                intelligence = Main.rnd(1, 4);
                artifice = Main.rnd(1, 5);
                vitality = Main.rnd(33, 37);
                willpower = 12;
                H2H = 95;
                ranged = 0;
                parry = 30;
                dodge = 30;
                resist = 5;
                life = 35;
                lifeMax = 35;
                lifeMin = (short) (lifeMax / 4);
                weapon = 8;
                armor = 9;
                Script.changeHeroesAction(this, 1);
                attackType = 1;
                objectType = 1;

                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                state = 4;
                animation = setAnim(animation, 3113);
                blood_body = init_add_anim(blood_body, 40968);
                visionRange = 6;
                dir = 4;
                forceLevelUp(this, level_);
                break;

            case 4:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 3;
                attack_range = 1;
                indexName = X.getIndexName(type);
                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 1200;
                rest_time = 300;
                buy_time = 150;
                rnd_destroy_lair = 5;
                rnd_fights = 100;
                rnd_hunt = 60;
                rnd_go_home = 70;
                rnd_go_blacksmith = 40;
                rnd_go_marketplace = 60;
                rnd_go_poisoned = 50;
                rnd_go_enchant = 50;
                setParam(4194304, true);
                strength = Main.rnd(23, 27);
                intelligence = Main.rnd(3, 7);
                artifice = Main.rnd(8, 11);
                vitality = Main.rnd(18, 22);
                willpower = 8;
                H2H = 85;
                ranged = 0;
                parry = 45;
                dodge = 55;
                resist = 20;
                lifeMax = 20;
                life = 20;
                lifeMin = (short) (lifeMax / 4);
                weapon = 12;
                armor = 0;
                Script.changeHeroesAction(this, 1);
                // Blocks this pair for path finding while the unit stands there; move2NextCell and
                // killObject clear the block as it moves or dies.
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 1;
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                state = 4;
                animation = setAnim(animation, 6172);
                blood_body = init_add_anim(blood_body, 40968);
                visionRange = 8;

                dir = 4;
                forceLevelUp(this, level_);
                break;

            case 5:
                speed = Script.setVel(4096);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 10;
                indexName = X.getIndexName(type);
                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 1600;
                rest_time = 300;
                buy_time = 150;
                rnd_destroy_lair = 5;
                rnd_fights = 100;
                rnd_hunt = 40;
                rnd_go_home = 70;
                rnd_go_blacksmith = 120;
                rnd_go_marketplace = 120;
                rnd_go_poisoned = 120;
                rnd_go_enchant = 120;
                setParam(4194304, true);
                strength = Main.rnd(8, 12);
                intelligence = Main.rnd(14, 18);
                artifice = Main.rnd(18, 22);
                vitality = Main.rnd(9, 13);
                willpower = 6;
                H2H = 0;
                ranged = 90;
                parry = 15;
                dodge = 60;
                resist = 30;
                lifeMax = 11;
                life = 11;
                lifeMin = (short) (lifeMax / 4);
                weapon = 4;
                armor = 13;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                objectType = 1;
                deadExp = Main.rnd(1000, 2000);
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                state = 4;
                animation = setAnim(animation, 5156);
                visionRange = 10;
                dir = 4;
                forceLevelUp(this, level_);
                break;

            case 6:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 1500;
                rest_time = 300;
                buy_time = 150;
                attack_range = 1;
                rnd_fights = 100;
                rnd_destroy_lair = 5;
                rnd_hunt = 60;
                rnd_go_home = 99;
                rnd_go_blacksmith = 50;
                rnd_go_marketplace = 60;
                rnd_go_poisoned = 50;
                rnd_go_enchant = 50;
                setParam(4194304, true);
                indexName = X.getIndexName(type);
                strength = Main.rnd(17, 21);
                intelligence = Main.rnd(7, 11);
                artifice = Main.rnd(21, 25);
                vitality = Main.rnd(20, 24);
                willpower = 16;
                H2H = 70;
                ranged = 0;
                parry = 40;
                dodge = 25;
                resist = 70;
                life = 22;
                lifeMax = 22;
                lifeMin = (short) (lifeMax / 4);
                weapon = 16;
                armor = 1;
                Script.changeHeroesAction(this, 1);
                attackType = 1;
                objectType = 1;
                deadExp = Main.rnd(2000, 4000);
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                state = 4;
                animation = setAnim(animation, 4142);
                blood_body = init_add_anim(blood_body, 40968);
                visionRange = 8;
                dir = 4;
                forceLevelUp(this, level_);
                break;

            case 7:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 8;
                indexName = X.getIndexName(type);
                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 2000;
                rest_time = 300;
                buy_time = 150;
                rnd_destroy_lair = 5;
                rnd_fights = 100;
                rnd_hunt = 60;
                rnd_go_home = 99;
                rnd_go_blacksmith = -1;
                rnd_go_marketplace = 120;
                rnd_go_poisoned = -1;
                rnd_go_enchant = -1;
                setParam(4194304, true);
                strength = Main.rnd(1, 4);
                intelligence = Main.rnd(23, 27);
                artifice = Main.rnd(2, 6);
                vitality = Main.rnd(2, 6);
                willpower = 17;
                H2H = 0;
                ranged = 0;
                parry = 15;
                dodge = 25;
                resist = 35;
                lifeMax = 4;
                life = 4;
                lifeMin = (short) (lifeMax / 4);
                weapon = 22;
                armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);
                attackType = 3;
                objectType = 1;
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                healCounter = 0;
                state = 4;
                animation = setAnim(animation, 9277);
                visionRange = 8;
                dir = 4;
                forceLevelUp(this, level_);
                break;

            case 8:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 8;
                indexName = X.getIndexName(type);
                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 900;
                rest_time = 300;
                buy_time = 150;
                rnd_destroy_lair = -1;
                rnd_fights = -1;
                rnd_hunt = -1;
                rnd_go_home = 70;
                rnd_go_blacksmith = -1;
                rnd_go_marketplace = 120;
                rnd_go_poisoned = -1;
                rnd_go_enchant = -1;
                strength = Main.rnd(1, 3);
                intelligence = Main.rnd(20, 24);
                artifice = Main.rnd(1, 5);
                vitality = Main.rnd(5, 9);
                willpower = 25;
                H2H = 0;
                ranged = 0;
                parry = 25;
                dodge = 40;
                resist = 0;
                lifeMax = 7;
                life = 7;
                lifeMin = (short) (lifeMax / 4);
                weapon = 20;
                armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);
                attackType = 3;
                objectType = 1;
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                healCounter = 100;
                resurrectionCounter = 1;
                state = 4;
                animation = setAnim(animation, 2093);
                visionRange = 8;
                dir = 4;
                forceLevelUp(this, level_);
                break;

            case 9:
            case 24:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 8;
                // Type 24 shares this setup but takes a fixed name index of 0, and further down a
                // fixed exp of 530 and group 3.
                if (type == 24) {
                    indexName = 0;
                } else {
                    indexName = X.getIndexName(type);
                }

                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 1200;
                rest_time = 300;
                buy_time = 150;
                rnd_destroy_lair = -1;
                rnd_fights = 100;
                rnd_hunt = 40;
                rnd_go_home = 99;
                rnd_go_blacksmith = -1;
                rnd_go_marketplace = 120;
                rnd_go_poisoned = -1;
                rnd_go_enchant = -1;
                strength = Main.rnd(1, 4);
                intelligence = Main.rnd(22, 26);
                artifice = Main.rnd(3, 7);
                vitality = Main.rnd(4, 8);
                willpower = 18;
                H2H = 0;
                ranged = 0;
                parry = 10;
                dodge = 20;
                resist = 35;
                lifeMax = 10;
                life = 10;
                lifeMin = (short) (lifeMax / 4);
                weapon = 21;
                armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);
                attackType = 3;
                objectType = 1;
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                healCounter = 0;
                animSkeletonCounter = 100;
                drainLifeCounter = 100;
                cntrUndeadCounter = 1000;
                if (type == 24) {
                    exp = 530;
                    group = 3;
                }
                state = 4;
                animation = setAnim(animation, 3167);
                visionRange = 8;

                dir = 4;
                forceLevelUp(this, level_);
                break;

            case 10:
                this.init_tax_collector();
                break;

            // Types 13, 14, 42 and 47 start as finished structures in state 7 with 75 life and
            // differ only in their animation.
            case 13:
            case 14:
            case 42:
            case 47:
                objectType = 3;
                lifeMax = 75;
                life = lifeMax;
                state = 7;
                if (type == 42) {
                    animation = setAnim(animation, 1127);
                } else if (type == 47) {
                    animation = setAnim(animation, 1129);
                } else if (type == 13) {
                    animation = setAnim(animation, 1131);
                } else if (type == 14) {
                    animation = setAnim(animation, 1133);
                }
                break;

            case 15:
                // The warder is homed at the castle when one exists; Location.wardersNumber lets
                // the castle top up warders in process while its level exceeds the count.
                if (Location.castle != null) {
                    home = Location.castle;
                }
                ++Location.wardersNumber;
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                sides = Location.sides[Main.rnd(Location.sides.length)];

                strength = Main.rnd(16, 20);
                intelligence = Main.rnd(6, 10);
                artifice = Main.rnd(5, 9);
                vitality = Main.rnd(16, 20);

                willpower = 14;
                H2H = 70;
                ranged = 0;
                parry = 45;
                dodge = 35;
                resist = 0;
                lifeMax = 20;
                life = 20;
                lifeMin = (short) (lifeMax / 4);
                weapon = 0;
                armor = 1;
                // With the castle as goal, action 7 and state 10, the warder starts inside, in the
                // resting branch of process_warder.
                goal = Location.castle;
                Script.changeWarderAction(this, 7);
                attackType = 1;
                objectType = 4;
                expPerDmg = deadExp / life;
                state = 10;
                dir = 4;
                animation = setAnim(animation, 45124);
                blood_body = init_add_anim(blood_body, 40968);
                visionRange = 6;
                forceLevelUp(this, level_);
                break;

            case 25:
            case 80:
                this.init_rat();
                break;

            case 26:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                rnd_destroy_lair = 5;
                setParam(4194304, true);

                // On map level 14 this monster hits softer, 5 to 7 instead of 12 to 14.
                if (Location.level == 14) {
                    minDamage = 5;
                    maxDamage = 7;
                } else {
                    minDamage = 12;
                    maxDamage = 14;
                }

                strength = Main.rnd(17, 21);
                intelligence = Main.rnd(7, 11);
                artifice = Main.rnd(21, 25);
                vitality = Main.rnd(20, 24);
                willpower = 16;
                H2H = 70;
                ranged = 0;
                parry = 40;
                dodge = 25;
                resist = 70;
                life = 22;
                lifeMax = 22;
                lifeMin = (short) (lifeMax / 4);
                weapon = 16;

                armor = 2;

                Script.changeMonstersAction(this, 1);
                attackType = 1;
                objectType = 2;
                deadExp = Main.rnd(2000, 4000);
                expPerDmg = deadExp / life;

                deadGold = Main.rnd(50, 100);

                state = 4;
                animation = setAnim(animation, 4142);
                blood_body = init_add_anim(blood_body, 40968);
                visionRange = 16;
                dir = 4;
                movingZone = 7;

                forceLevelUp(this, level_);

                break;

            case 27:
            case 41:
                objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_MARKETPALCE[0];
                // Types 27, 28 and 29 start complete whatever Game.state is; their counterparts
                // 41, 39 and 45 start at life 1 in state 17, waiting to be built, unless
                // Game.state is 2.
                if (Game.state != 2 && type != 27) {
                    life = 1;
                    state = 17;
                } else {
                    life = lifeMax;
                    state = 7;
                }
                deadGold = 200;
                deadExp = 2000;
                // A structure still waiting to be built has life 1, so expPerDmg is 2000 / 1 =
                // 2000; a complete one divides by its full life.
                expPerDmg = deadExp / life;
                level = level_;

                // level_ 2 or 3 picks the matching animation; any other value uses the base one.
                switch (level_) {
                    case 2:
                        animation = setAnim(animation, 1091);
                        break;
                    case 3:
                        animation = setAnim(animation, 1094);
                        break;
                    default:
                        animation = setAnim(animation, 1088);
                        break;
                }

                visionRange = 6;
                if (type == 41) {
                    // Only the buildable variant 41 joins Location.marketplaces, the list the
                    // castle walks when spawning trolls in process.
                    Location.marketplaces.add(this);
                }
                marketDayProgress = -1;
                break;

            case 28:
            case 39:
                stateProgressMax = 350;
                objectType = 3;
                taxGold = 0;
                armorLevel = 1;
                weaponLevel = 1;
                lifeMax = STABILITY_BLACKSMITH[0];
                // Same rule as the marketplace pair: type 28 starts complete, type 39 waits to be
                // built unless Game.state is 2.
                if (Game.state != 2 && type != 28) {
                    life = 1;
                    state = 17;
                } else {
                    life = lifeMax;
                    state = 7;
                }
                level = level_;
                deadGold = 200;
                deadExp = 2000;
                expPerDmg = deadExp / life;

                switch (level_) {
                    case 2:
                        animation = setAnim(animation, 1028);
                        break;
                    case 3:
                        animation = setAnim(animation, 1031);
                        break;
                    default:
                        animation = setAnim(animation, 1025);
                        break;
                }

                visionRange = 6;
                // Both variants join Location.blacksmiths; the collapse code in process removes
                // type 39 from it.
                Location.blacksmiths.add(this);
                break;

            case 29:
            case 45:
                objectType = 3;
                strength = 10;
                H2H = 0;
                ranged = 90;
                minDamage = 4;
                maxDamage = 10;
                attackType = 2;
                lifeMax = 350;
                // On map level 14 these towers get 100 more life and 6 to 12 damage.
                if (Location.level == 14) {
                    lifeMax += 100;
                    minDamage = 6;
                    maxDamage = 12;
                }
                // Type 29 starts complete; type 45 waits to be built unless Game.state is 2.
                if (Game.state != 2 && type != 29) {
                    life = 1;
                    state = 17;
                } else {
                    life = lifeMax;
                    state = 7;
                }

                // Missile start offset and the frame on which the cannon's shot animation releases
                // the missile in process.
                fireX = 5;
                fireY = -20;
                fireFrame = 5;
                deadExp = Main.rnd(4000, 6000);
                expPerDmg = deadExp / life;

                animation = setAnim(animation, 4106);
                dir = 4;
                visionRange = 7;

                break;

            // Type 30 is a dormant form: it holds still with a random facing until
            // process_monsters plays its animation and turns it into type 92; type 92 starts with
            // an action straight away.
            case 30:
            case 92:
                speed = Script.setVel(1024);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 4;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 45;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 90;
                ranged = 0;
                parry = 30;
                dodge = 40;
                resist = 4;
                minDamage = 12;
                maxDamage = 16;
                deadExp = Main.rnd(5000, 10000);
                deadGold = 400;
                armor = 2;
                life = 290;
                lifeMax = 290;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                if (type == 30) {
                    // random facing, each with its own animation
                    int animId = Main.rnd(8);
                    switch (animId) {
                        case 0:
                            animation = setAnim(animation, 23552);
                            dir = 2;
                            break;
                        case 1:
                            animation = setAnim(animation, 23553);
                            dir = 0;
                            break;
                        case 2:
                            animation = setAnim(animation, 23554);
                            dir = 1;
                            break;
                        case 3:
                            animation = setAnim(animation, 23555);
                            dir = 7;
                            break;
                        case 4:
                            animation = setAnim(animation, 23556);
                            dir = 4;
                            break;
                        case 5:
                            animation = setAnim(animation, 23557);
                            dir = 3;
                            break;
                        case 6:
                            animation = setAnim(animation, 23558);
                            dir = 5;
                            break;
                        case 7:
                            animation = setAnim(animation, 23559);
                            dir = 6;
                            break;
                        default:
                            break;
                    }
                    // The chosen animation is held and will play once when process_monsters wakes
                    // the object.
                    animation.setPlay(false);
                    animation.setPlayOnce(true);
                    life = (short) Main.rnd(150, 290);
                } else {
                    animation = setAnim(animation, 23588);
                }
                blood_min = init_add_anim(blood_min, 40991);
                blood_max = init_add_anim(blood_max, 40991);
                // Type 92 gets an action at once and faces direction 4; type 30 keeps the random
                // facing chosen above.
                if (type == 92) {
                    Script.changeMonstersAction(this, 1);
                    dir = 4;
                }
                visionRange = 7;
                movingZone = 7;
                break;

            case 32:
                group = 1;
                // The castle registers itself as Location.castle, which homes tax collectors and
                // warders, pays income, spawns trolls and gates much of the building code in
                // process.
                Location.castle = this;
                objectType = 3;
                unitCountMax = 6;
                members = new DynamicObject[unitCountMax];
                level = level_;
                // Castle life comes from STABILITY_CASTLE by level, falling back to the first
                // entry for levels past the table; level 2 reads entry 1.
                if (level - 1 < STABILITY_CASTLE.length) {
                    life = lifeMax = STABILITY_CASTLE[level - 1];
                } else {
                    life = lifeMax = STABILITY_CASTLE[0];
                }
                state = 7;
                animation = setAnim(animation, 1041);
                visionRange = 10;

                break;

            case 33:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = 700;
                // Guild and temple structures: complete in Game.state 2, otherwise life 1 in state
                // 17, which process turns into construction once waitingForBuild runs out.
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }

                taxGold = 0;
                level = level_;

                animation = setAnim(animation, 8227);
                visionRange = 8;
                break;

            case 34:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = 250;
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }

                animation = setAnim(animation, 7202);
                visionRange = 8;
                break;

            case 35:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_WIZARD_GUILD[0];
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }

                level = level_;

                animation = setAnim(animation, 9287);
                visionRange = 8;
                Location.wizard_guilds.add(this);
                break;

            case 36:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_AGRELLA_TEMPLE[0];
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }

                level = level_;

                animation = setAnim(animation, 2049);
                visionRange = 8;
                Location.agrella.add(this);
                break;

            case 37:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_CRYPTA_TEMPLE[0];
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }

                level = level_;

                animation = setAnim(animation, 3073);
                visionRange = 8;
                Location.crypta.add(this);
                break;

            case 38:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = 800;
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }

                level = level_;

                animation = setAnim(animation, 6186);
                visionRange = 8;
                break;

            case 40:
            case 241:
                // Type 241 on map level 16 counts into Location.vampire_tower_count, which
                // CheckDeadLand turns into damage and killObject lowers again.
                if (type == 241
                        && Location.level == 16) {
                    ++Location.vampire_tower_count;
                }

                objectType = 3;

                strength = 10;
                H2H = 0;
                ranged = 50;
                minDamage = 1;
                maxDamage = 3;
                attackType = 2;
                lifeMax = 200;
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }
                deadExp = Main.rnd(3000, 5000);
                expPerDmg = deadExp / life;
                animation = setAnim(animation, 1075);
                dir = 4;
                visionRange = 7;

                break;

            case 43:
                unitCount = 0;
                // This structure homes up to two units.
                unitCountMax = 2;
                members = new DynamicObject[2];
                objectType = 3;
                lifeMax = 300;
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }

                level = level_;

                animation = setAnim(animation, 5163);
                visionRange = 8;

                unitCountMax = 2;
                break;

            case 44:
                stateProgress = -1;
                stateProgressMax = 300;
                unitCount = 0;
                // Three members are allowed although members has four slots; in Game.state 2 the
                // structure also sets Location.dwarfWindmillGlobalLevel to 1.
                unitCountMax = 3;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = 600;
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                    Location.dwarfWindmillGlobalLevel = 1;
                } else {
                    life = 1;
                    state = 17;
                }
                level = level_;
                animation = setAnim(animation, 4111);
                visionRange = 8;
                unitCountMax = 3;
                Main.out("TYPE_DWARF_WINDMILL... init");
                break;

            case 46:
                objectType = 3;
                lifeMax = 75;
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }
                animation = setAnim(animation, 1058);
                visionRange = 5;
                break;

            case 48:
                objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_LIBRARY[0];
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                } else {
                    life = 1;
                    state = 17;
                }
                level = level_;
                animation = setAnim(animation, 9218);
                visionRange = 6;
                Location.libraries.add(this);
                break;

            case 49:
                objectType = 3;
                lifeMax = 75;
                life = lifeMax;
                state = 7;
                animation = setAnim(animation, 1054);
                break;

            // Type 50 starts unbuilt at life 1 in state 17 whatever Game.state is.
            case 50:
                objectType = 3;
                lifeMax = 75;
                life = 1;
                state = 17;
                animation = setAnim(animation, 1080);
                visionRange = 2;
                break;

            case 51:
            case 52:
                objectType = 3;
                group = 3;
                lifeMax = 75;
                life = 75;
                state = 7;
                // The first spawn waits for a random respawnTime; the lair branch of process
                // compares respawnTicks with it.
                respawnTime = Main.rnd(1200, 2400);
                visionRange = 2;

                if (type == 51) {
                    animation = setAnim(animation, 1038);
                } else if (type == 52) {
                    animation = setAnim(animation, 1039);
                }
                break;

            case 53:
                objectType = 3;
                group = 3;
                lifeMax = 75;
                life = 75;
                state = 7;
                // The graveyard lists types 86 and 84 for respawns and registers as
                // Location.graveyard; its timing comes from Location.pauseCemeteryRespaun rather
                // than respawnTime.
                monstersRespawnTypes = new int[2];
                monstersRespawnTypes[0] = 86;
                monstersRespawnTypes[1] = 84;
                respawnTime = Main.rnd(1200, 2400);
                Location.graveyard = this;

                level = level_;
                animation = setAnim(animation, 1061);
                break;

            case 54:
            case 55:
            case 56:
            case 57:
                animation = setAnim(animation,
                        Script.getAnimID(type, 0));
                objectType = 5;
                lifeMax = 75;
                life = 75;
                deadExp = Main.rnd(1000, 2000);
                deadGold = 200;
                expPerDmg = deadExp / life;
                // Group 2 on objectType 5: process heals heroes near these types every 200 day
                // ticks, and killObject removes the matching captivity object when one of them
                // dies.
                group = 2;
                blood_min = init_add_anim(blood_min, 40976);
                blood_max = init_add_anim(blood_max, 40976);
                break;

            case 64:
            case 66:
            case 68:
            case 75:
            case 237:
            case 238:
            case 245:
            case 246:
            case 249:
            case 250:
            {
                lifeMax = 250;
                life = 250;
                objectType = 5;
                deadGold = 200;
                deadExp = 7000;
                expPerDmg = deadExp / life;
                // Random weapon and armor levels that Script.stealWeaponArmorAndSpell receives
                // when this structure is destroyed by a hit.
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;

                // Animation per type; type 64 and any type not matched below keep 10242.
                int animId = 10242;
                if (type == 66) {
                    animId = 32770;
                } else if (type == 68) {
                    animId = 34817;
                } else if (type == 75
                        || type == 249) {
                    animId = 1085;
                } else if (type == 250
                        || type == 245
                        || type == 246) {

                    animId = 5164;
                } else if (type == 238) {
                    animId = 2050;
                } else if (type == 237) {
                    animId = 2056;
                }
                animation = setAnim(animation, animId);

                break;
            }

            case 65:
            case 67:
            case 69:
            {
                lifeMax = 250;
                life = 250;
                objectType = 5;
                deadGold = 100;
                deadExp = 5000;
                expPerDmg = deadExp / life;
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;

                int animId = 11266;
                if (type == 67) {
                    animId = 33794;
                }
                if (type == 69) {
                    animId = 35841;
                }

                animation = setAnim(animation, animId);

                break;
            }

            case 70:
                lifeMax = 250;
                life = 250;
                objectType = 5;
                deadGold = 300;
                deadExp = 9000;
                expPerDmg = deadExp / life;
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;
                animation = setAnim(animation, 12290);
                break;

            case 71:
            case 72:
            case 73:
            case 74:
                lifeMax = 250;
                life = 250;
                objectType = 5;
                deadGold = 300;
                deadExp = 9000;
                expPerDmg = deadExp / life;
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;
                if (type == 71) {
                    animation = setAnim(animation, 30721);
                } else if (type == 72) {
                    animation = setAnim(animation, 30724);
                } else if (type == 73) {
                    animation = setAnim(animation, 30727);
                } else if (type == 74) {
                    animation = setAnim(animation, 30730);
                }
                break;

            case 76:
                unitCount = 0;
                unitCountMax = 4;
                lifeMax = 600;
                life = 600;
                objectType = 5;
                deadGold = 300;
                deadExp = 9000;
                expPerDmg = deadExp / life;
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;
                visionRange = 12;
                animation = setAnim(animation, 37889);
                break;

            case 77:
            case 78:
            case 79:
                lifeMax = 250;
                life = 250;
                objectType = 5;
                deadGold = 300;
                deadExp = 9000;
                expPerDmg = deadExp / life;
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;
                if (type == 77) {
                    animation = setAnim(animation, 24609);
                } else if (type == 78) {
                    animation = setAnim(animation, 24613);
                } else {
                    animation = setAnim(animation, 24617);
                }
                timer = 0;
                // Frozen timer: once Location.currentDay reaches timer (0 here), animTimer counts
                // down from Main.rnd(1200) + 300, and the objectType 5 branch of process ends the
                // object when it reaches 0.
                animTimer = animRandomTime = Main.rnd(1200) + 300;
                break;

            case 81:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 35;
                intelligence = 1;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 60;
                ranged = 0;
                parry = 45;
                dodge = 25;
                resist = 0;
                minDamage = 10;
                maxDamage = 14;
                deadExp = Main.rnd(2000, 6000);
                deadGold = 200;
                armor = 2;
                life = 75;
                lifeMax = 75;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                animation = setAnim(animation, 22556);
                blood_body = init_add_anim(blood_body, 40968);
                dir = 4;
                visionRange = 999;
                movingZone = 7;
                // On map level 8 at quest state 5 this monster fights for group 1, and oldGroup is
                // set to match.
                if (Location.level == 8 && Location.questState2 == 5) {
                    group = 1;
                    oldGroup = 1;
                }
                break;

            case 82:
                speed = Script.setVel(4096);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                strength = 20;
                intelligence = 1;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 40;
                ranged = 0;
                parry = 30;
                dodge = 30;
                resist = 0;
                minDamage = 7;
                maxDamage = 10;
                deadExp = Main.rnd(2000, 5000);
                deadGold = 75;
                armor = 0;
                life = 35;
                lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 15388);
                blood_body = init_add_anim(blood_body, 40968);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 5;
                movingZone = 7;
                // Param 8388608 makes this unit's hits apply magic 29 through the disease branch
                // of setDamage.
                setParam(8388608, true);
                // On map level 4 it also gets param 4194304, and on day 0 it decides every tick.
                if (Location.level == 4) {
                    setParam(4194304, true);
                    if (Location.currentDay == 0) {
                        random_time = 1;
                    }
                }
                break;

            case 83:
            case 242:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                // Type 242 always weighs fights at 100; type 83 at only 5.
                if (type == 242) {
                    rnd_fights = 100;
                } else {
                    rnd_fights = 5;
                }
                setParam(4194304, true);
                strength = 20;
                intelligence = 1;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 45;
                ranged = 0;
                parry = 25;
                dodge = 45;
                resist = 90;
                minDamage = 8;
                maxDamage = 11;
                deadExp = Main.rnd(1200, 4800);
                deadGold = 200;
                armor = 2;
                life = 35;
                lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                animation = setAnim(animation, 19484);
                blood_body = init_add_anim(blood_body, 40968);
                dir = 4;
                visionRange = 10;
                movingZone = 15;
                break;

            case 84:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 10;
                intelligence = 1;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 30;
                ranged = 0;
                parry = 25;
                dodge = 88;
                resist = 0;
                minDamage = 5;
                maxDamage = 6;
                deadExp = Main.rnd(1000, 2000);
                deadGold = 50;
                armor = 0;
                life = 32;
                lifeMax = 32;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 16412);
                blood_min = init_add_anim(blood_min, 40976);
                blood_max = init_add_anim(blood_max, 40976);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 9;
                movingZone = 7;
                break;

            case 85:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 5;
                pre_attack_range = 0;
                rnd_fights = 100;
                strength = 40;
                intelligence = 24;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 70;
                ranged = 0;
                parry = 40;
                dodge = 60;
                resist = 15;
                minDamage = 11;
                maxDamage = 15;
                deadExp = Main.rnd(3000, 7000);
                deadGold = 200;
                armor = 0;
                life = 50;
                lifeMax = 50;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                objectType = 2;
                expPerDmg = deadExp / life;
                drainLifeCounter = 100;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 20512);
                blood_min = init_add_anim(blood_min, 40976);
                blood_max = init_add_anim(blood_max, 40976);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 9;
                movingZone = 7;
                break;

            case 86:
                speed = Script.setVel(1024);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 15;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 35;
                ranged = 0;
                parry = 30;
                dodge = 35;
                resist = 0;
                minDamage = 6;
                maxDamage = 9;
                deadExp = Main.rnd(1500, 2500);
                deadGold = 12;
                armor = 0;
                life = 45;
                lifeMax = 45;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 17436);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 7;
                movingZone = 7;
                setParam(8388608, true);
                break;

            case 87:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 4;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 25;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 50;
                ranged = 0;
                parry = 40;
                dodge = 30;
                resist = 5;
                minDamage = 9;
                maxDamage = 12;
                deadExp = Main.rnd(3000, 4000);
                deadGold = 12;
                armor = 0;
                life = 68;
                lifeMax = 68;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 14365);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40972);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 7;
                movingZone = 7;
                setParam(8388608, true);
                // On map level 4, day 0, this type decides every tick and uses the fixed home
                // point 15, 40 for wandering and its leash.
                if (Location.level == 4 && Location.currentDay == 0) {
                    random_time = 1;
                    beginI = 15;
                    beginJ = 40;
                }
                break;

            case 88:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 2;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 30;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 55;
                ranged = 0;
                parry = 35;
                dodge = 20;
                resist = 35;
                minDamage = 9;
                maxDamage = 13;
                deadExp = Main.rnd(4000, 8000);
                deadGold = 400;
                armor = 6;
                life = 110;
                lifeMax = 110;
                Location.changePassabilityCell(I, J, 1);
                Script.changeMonstersAction(this, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 21532);
                blood_min = init_add_anim(blood_min, 40976);
                blood_max = init_add_anim(blood_max, 40976);
                dir = 4;
                visionRange = 7;
                movingZone = 7;
                break;

            case 89:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 12;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 35;
                ranged = 0;
                parry = 25;
                dodge = 30;
                resist = 3;
                minDamage = 6;
                maxDamage = 7;
                deadExp = Main.rnd(1000, 2000);
                deadGold = 10;
                armor = 0;
                life = 20;
                lifeMax = 20;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 18468);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 7;
                movingZone = 7;
                break;

            case 90:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 12;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 35;
                ranged = 0;
                parry = 30;
                dodge = 40;
                resist = 4;
                minDamage = 6;
                maxDamage = 8;
                deadExp = Main.rnd(1500, 2500);
                deadGold = 20;
                armor = 2;
                life = 35;
                lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 18564);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 7;
                movingZone = 7;
                break;

            case 91:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 7;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 12;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 0;
                ranged = 20;
                parry = 25;
                dodge = 40;
                resist = 3;
                minDamage = 6;
                maxDamage = 7;
                deadExp = Main.rnd(1000, 2000);
                deadGold = 11;
                armor = 0;
                life = 20;
                lifeMax = 20;
                Location.changePassabilityCell(I, J, 1);
                Script.changeMonstersAction(this, 1);
                attackType = 2;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 18500);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                dir = 4;
                visionRange = 7;
                movingZone = 7;
                break;

            case 93:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 7;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 12;
                intelligence = 0;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 0;
                ranged = 0;
                parry = 7;
                dodge = 30;
                resist = 25;
                minDamage = 6;
                maxDamage = 7;
                deadExp = Main.rnd(1000, 2000);
                deadGold = 17;
                armor = 0;
                life = 20;
                lifeMax = 20;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 18532);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                visionRange = 7;
                movingZone = 7;
                break;

            case 94:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 5;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 35;
                intelligence = 20;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 60;
                ranged = 0;
                parry = 40;
                dodge = 45;
                resist = 40;
                minDamage = 10;
                maxDamage = 20;
                deadExp = Main.rnd(7000, 12000);
                deadGold = 500;
                armor = 6;
                life = 150;
                lifeMax = 150;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                animation = setAnim(animation, 24604);
                blood_min = init_add_anim(blood_min, 24608);
                blood_max = init_add_anim(blood_max, 24608);
                dir = 4;
                visionRange = 12;
                movingZone = 12;
                border_right_y = 32767;
                border_right_x = 32767;
                border_left_y = 32767;
                border_left_x = 32767;
                break;

            case 95:
                speed = Script.setVel(1024);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 12;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 45;
                intelligence = 40;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 60;
                ranged = 0;
                parry = 60;
                dodge = 65;
                resist = 80;
                minDamage = 5;
                maxDamage = 10;
                deadExp = Main.rnd(10000, 15000);
                deadGold = 10000;
                armor = 1;
                life = 200;
                lifeMax = 200;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                animation = setAnim(animation, 40048);
                blood_min = init_add_anim(blood_min, 24608);
                blood_max = init_add_anim(blood_max, 24608);
                dir = 4;
                visionRange = 12;
                movingZone = 12;
                // Type 95 starts at level 3; process_monsters revives it with half life while its
                // level is above 1, lowering the level on each revival.
                level = 3;
                break;

            case 124:
            case 125:
            case 126:
                if (type == 124) {
                    lifeMax = 250;
                    life = 250;
                    animation = setAnim(animation, 1064);
                } else if (type == 125) {
                    lifeMax = 300;
                    life = 300;
                    animation = setAnim(animation, 1067);
                } else if (type == 126) {
                    lifeMax = 350;
                    life = 350;
                    animation = setAnim(animation, 1070);
                }
                objectType = 5;
                deadGold = 300;
                deadExp = 9000;
                expPerDmg = deadExp / life;
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;
                break;

            case 236:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 8;
                rnd_fights = -1;
                // The quest healer clears param 4194304, which most unit setups here set, and uses
                // its own action routines.
                setParam(4194304, false);
                strength = 8;
                intelligence = 24;
                artifice = 12;
                vitality = 10;
                willpower = 0;
                H2H = 0;
                ranged = 0;
                parry = 25;
                dodge = 40;
                resist = 10;
                deadExp = Main.rnd(800, 1200);
                deadGold = 200;
                armor = 0;
                life = 18;
                lifeMax = 18;
                Location.changePassabilityCell(I, J, 1);
                attackType = 3;
                objectType = 2;
                expPerDmg = deadExp / life;
                healCounter = 100;
                Location.monstersNumber++;
                Script.changeQuestHealerAction(this, 1);
                state = 4;
                animation = setAnim(animation, 2093);
                dir = 4;
                visionRange = 8;
                movingZone = 8;
                break;

            case 239:
            case 240:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 20;
                intelligence = 1;
                artifice = 0;
                vitality = 0;
                willpower = 0;
                H2H = 45;
                ranged = 0;
                parry = 25;
                dodge = 45;
                resist = 60;
                minDamage = 4;
                maxDamage = 6;
                deadExp = Main.rnd(1200, 4800);
                deadGold = 200;
                armor = 2;
                life = 35;
                lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                animation = setAnim(animation, 2125);
                blood_body = init_add_anim(blood_body, 40968);
                dir = 4;
                visionRange = 8;
                // Type 239 sees across the whole map.
                if (type == 239) {
                    visionRange = 999;
                }
                movingZone = 15;
                break;

            case 243:
                initElfWizard(level_);
                break;

            case 244:
                lifeMax = 250;
                life = 250;
                objectType = 5;
                deadGold = 200;
                deadExp = 7000;
                expPerDmg = deadExp / life;
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;
                animation = setAnim(animation, 5164);
                // Type 244 carries a looping item animation that draw paints at the end while any
                // elf wizard is alive.
                item = setAnim(item, 36864);
                item.setAutoPlay(true);
                item.setPlay(true);
                item.setShow(true);
                break;

            case 248:
                lifeMax = 250;
                life = 250;
                objectType = 5;
                deadGold = 200;
                deadExp = 7000;
                expPerDmg = deadExp / life;
                state = 7;
                animation = setAnim(animation, 3080);
                break;

            case 251:
                speed = Script.setVel(4096);
                regeneration_ticks = 50;
                regeneration = 0;
                attack_range = 7;
                rnd_fights = 100;
                setParam(4194304, true);
                strength = 12;
                intelligence = 22;
                artifice = 27;
                vitality = 12;
                willpower = 6;
                H2H = 0;
                ranged = 70;
                parry = 20;
                dodge = 40;
                resist = 30;
                minDamage = 2;
                maxDamage = 4;
                deadExp = Main.rnd(1500, 2500);
                deadGold = Main.rnd(200, 500);
                armor = Main.rnd(1, 2);
                life = 27;
                lifeMax = 27;
                Location.changePassabilityCell(I, J, 1);
                Script.changeMonstersAction(this, 1);
                attackType = 2;
                objectType = 2;
                expPerDmg = deadExp / life;
                Location.monstersNumber++;
                state = 4;
                animation = setAnim(animation, 5156);
                dir = 4;
                visionRange = 7;
                movingZone = 20;
                break;

            default:
                break;
        }

        // monsters get stronger on higher difficulty levels
        if (objectType == 2 && group != 1
                && Location.level != 17) {
            // Example for hard difficulty on a monster whose own level is not 10: H2H 70 becomes
            // 140, dodge 35 becomes 52, resist 0 is raised to 20 and then to 30, and armor rises
            // by 1.
            if (Game.difficulty_level == 2) {
                if (level == 10) {
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;

                    if (resist < 10) {
                        resist = 10;
                    }
                    resist += resist / 3;
                } else {
                    H2H <<= 1;
                    ranged <<= 1;
                    dodge += dodge >> 1;

                    if (resist < 20) {
                        resist = 20;
                    }
                    resist += resist >> 1;

                    armor += 1;
                }
            }
            else if (Game.difficulty_level == 1 && Location.level != 9) {
                // Normal difficulty, skipped on map level 9, scales by a third (a quarter at own
                // level 10): H2H 70 becomes 93, and resist 0 goes to 10 and then 13.
                if (level == 10) {
                    H2H += H2H / 4;
                    ranged += ranged / 4;
                    dodge += dodge / 4;

                    if (resist < 5) {
                        resist = 5;
                    }
                    resist += resist / 4;
                } else {
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;

                    if (resist < 10) {
                        resist = 10;
                    }
                    resist += resist / 3;
                }
            }
        }

        // Common settings after the switch: every type gets attack_pause 22 and no destination or
        // next pair.
        attack_pause = 22;
        go_j = go_i = -1;
        next_j = next_i = -1;

        state2 = 0x00100000;

        // Script.isTrollRespaunBuilding decides which objects count into
        // Location.iBuildingsPresent; delete decrements the same count with the same test.
        if (Script.isTrollRespaunBuilding(type, objectType, group)) {
            Location.iBuildingsPresent++;
        }

        // A spawned object takes its source's respaunGroup when that is non-zero, overriding the
        // group chosen by the type setup.
        if (src != null && src.respaunGroup != 0) {
            group = src.respaunGroup;
        }

        // Group 1 reveals the area around the object unless the whole map is already visible;
        // types 24 and 25 reveal nothing.
        if (group == 1 && !Location.mapVisibleAll
                && type != 24
                && type != 25) {
            Script.clearSquareMap(I, J, visionRange);
        }

        GameDialog.bornObject(type);

        // Structures and type 76 start tracking tax from their current gold, which lets process
        // notice later growth of taxGold, and get an empty guest list.
        if (objectType == 3 || type == 76) {
            oldTaxGold = gold;
            if (lstGuest == null) {
                lstGuest = new ListItem();
            } else {
                lstGuest.clear();
            }
        }

        // Structures mark their footprint in the tile map through changeDecorTiles with decor type
        // 10 or 19 for the listed types and 1 otherwise; types 77–79 do not. delete clears it
        // again with decor type 0.
        if ((objectType == 3 || objectType == 5)
                && type != 77 && type != 78
                && type != 79) {

            int tileDecorType = 1;

            if (type == 34
                    || type == 36
                    || type == 43
                    || type == 65) {

                tileDecorType = 10;
            }

            if (type == 37
                    || type == 248
                    || type == 53
                    || type == 70
                    || type == 124
                    || type == 125
                    || type == 126) {

                tileDecorType = 19;
            }

            changeDecorTiles(tileDecorType, true);

        }

        // Heroes set up while at least one library is listed gain one intelligence point.
        if (objectType == 1 && Location.libraries != null && Location.libraries.length() > 0) {
            ++intelligence;
        }

        // oldGroup records the final group after all overrides, including respaunGroup and the
        // quest case of type 81.
        oldGroup = group;
    }

/**
 * Ranged hero setup called by Init for type 1; level is the target level handed to forceLevelUp
 * after the stats are in place.
 */
public void init_ranger(int level){
  speed = Script.setVel(3072);
  regeneration_ticks = 50;
  regeneration = 0;
  attack_range = 8;
  // A random entry of Location.sides, as for the other hero types.
  sides = Location.sides[Main.rnd(Location.sides.length)];
  rest_time = 300;
  level_up = 1250;
  buy_time = 150;
  rnd_fights = 100;
  rnd_destroy_lair = 5;
  rnd_hunt= 20;
  rnd_go_home= 10;
  rnd_go_blacksmith= 100;
  rnd_go_marketplace= 100;
  rnd_go_poisoned= 100;
  rnd_go_enchant= 100;

  setParam(4194304, true);
  indexName = X.getIndexName(type);
  strength = Main.rnd(13, 17);
  intelligence = Main.rnd(14, 18);
  artifice = Main.rnd(16, 20);
  vitality = Main.rnd(11, 15);
  willpower = 18;
  H2H = 0;
  ranged = 75;
  parry = 25;
  dodge = 50;
  resist = 0;
  lifeMax = 17;
  life = 17;
  lifeMin = (short)(lifeMax/4);
  weapon = 4;
  armor = 5;
  Script.changeHeroesAction(this, 1);
  attackType = 2;
  objectType = 1;

  // Divides by lifeMax, which equals life at this point, with whatever deadExp holds.
  expPerDmg = deadExp/lifeMax;
  gold = Main.rnd(50, 100);

  state = 4;
  animation = setAnim(animation, 7193);
  visionRange = 8;
  dir = 0;

  forceLevelUp(this,level);

}
/**
 * Setup for types 25 and 80. Type 25 is created in state 11 with life 0, borders set to -32767 and
 * one of eight random animations; process_monsters returns at once for it, and process_necromancer
 * turns such objects into type 80.
 */
public void init_rat(){

  speed = Script.setVel(3072);
  regeneration_ticks = 50;
  regeneration = 0;
  attack_range = 1;
  // Three: the range within which process_monsters may stop and face a melee attacker instead of
  // closing in.
  pre_attack_range = attack_range + 2;
  rnd_fights = 100;

  strength = 7;
  intelligence = 1;
  artifice = 0;
  vitality = 0;
  willpower = 0;

  H2H= 25;
  ranged= 0;
  parry= 25;
  dodge= 35;
  resist= 0;
  minDamage= 6;
  maxDamage= 7;

  // On hard difficulty, outside map level 17, rats also get param 4194304.
  if(Game.difficulty_level == 2) {// hardcore
  	if(Location.level != 17) {
  		setParam(4194304, true);
    }
  }

  deadExp= Main.rnd(500, 1500);
  deadGold= 25;
  armor= 0;
  life=lifeMax = 19;
  Location.changePassabilityCell(I,J,1);
  attackType= 1;
  objectType=2;
  expPerDmg=deadExp/lifeMax;
  Location.monstersNumber++;
  state = 4;
  animation = setAnim(animation, 13345);
  dir = 0;
	visionRange = 5;
	movingZone = 7;

  if(type == 25) {
		border_right_y = border_right_x = border_left_y = border_left_x = -32767;
    state = 11;
    switch(Main.rnd(8)) {
        case 0: {
          animation = setAnim(animation, 13312);
          break;
        }
        case 1: {
          animation = setAnim(animation, 13313);
          break;
        }
        case 2: {
          animation = setAnim(animation, 13314);
          break;
        }
        case 3: {
          animation = setAnim(animation, 13315);
          break;
        }
        case 4: {
          animation = setAnim(animation, 13316);
          break;
        }
        case 5: {
          animation = setAnim(animation, 13317);
          break;
        }
        case 6: {
          animation = setAnim(animation, 13318);
          break;
        }
        case 7: {
          animation = setAnim(animation, 13319);
          break;
        }
        default: {
          break;
        }
    }
    life = 0;
  }
}

/**
 * Melee hero setup called by Init for type 0; the warder setup uses the same stat ranges.
 */
public void init_warrior(int level){

  speed = Script.setVel(2048);
  regeneration_ticks = 50;
  regeneration = 0;
  attack_range = 1;
  indexName = X.getIndexName(type);
  sides = Location.sides[Main.rnd(Location.sides.length)];

  level_up = 1000;
  rest_time = 300;
  buy_time = 150;
  rnd_destroy_lair = 5;
  rnd_fights = 100;
  rnd_hunt = 20;
  rnd_go_home = 99;
  rnd_go_blacksmith = 100;
  rnd_go_marketplace = 100;
  rnd_go_poisoned = 100;
  rnd_go_enchant = 100;

  setParam(4194304, true);
  strength = Main.rnd(16, 20);
  intelligence = Main.rnd(6, 10);
  artifice = Main.rnd(5, 9);
  vitality = Main.rnd(16, 20);
  willpower = 14;
  H2H = 70;
  ranged = 0;
  parry = 45;
  dodge = 35;
  resist = 0;
  lifeMax = 18;
  life = 18;
  lifeMin = (short)(lifeMax/4);
  weapon = 0;
  armor = 1;
  Script.changeHeroesAction(this, 1);
  Location.changePassabilityCell(I,J,1);
  attackType = 1;
  objectType = 1;
  expPerDmg = deadExp / lifeMax;
  gold = Main.rnd(50, 100);
  state = 4;
  animation = setAnim(animation, 8221);
  blood_body = init_add_anim(blood_body, 40968);
  visionRange = 6;
  dir = 4;
  forceLevelUp(this, level);
}
/**
 * Tax collector setup: counts the collector into Location.taxCollectorNumber, homes it at the
 * castle with the castle as goal, and starts it inside in state 10 with action 7, the resting
 * branch of process_tax_collector.
 */
public void init_tax_collector(){
  Location.taxCollectorNumber ++;
  home = Location.castle;
  regeneration_ticks=50;
  regeneration = 0;
  speed = Script.setVel(2048);
  // A non-zero value set before Init, for example one kept from a previous life since delete does
  // not clear it, is left in place.
  if(minGoldDelivery == 0)
    minGoldDelivery = 250;//устанавливается из точки спавна
  goal = Location.castle;
  Script.changeTaxCollectorAction(this,7);
  group = 1;
  objectType = 4;
  lifeMax = 12;
  life = 12;
  strength = 7;
  intelligence = 1;
  artifice = 0;
  vitality = 0;
  willpower = 0;
  H2H= 0;
  ranged= 0;
  parry= 25;
  dodge= 35;
  resist= 0;
  minDamage= 0;
  maxDamage= 0;
  deadExp= 300;
  deadGold= 25;
  armor= 0;
  expPerDmg=deadExp/lifeMax;
  state = 10;
  animation = setAnim(animation, 45092);
  visionRange = 2;
  dir = 4;
}
/**
 * Elf wizard setup called by Init for type 243; process_elf_wizard later replaces the stats
 * through elfWizardslevelUp as the number of wizards changes.
 */
public void initElfWizard(int level) {
  Location.elf_wizards_count++;
  // Three wizards are expected at start; each Init counts one in elf_wizards_count, and the level
  // passed in becomes the wizard's level, which process_elf_wizard then keeps equal to the live
  // count.
  Location.elfWizardsStartCount = 3;
  this.level = level;

  speed = Script.setVel(4096);
  regeneration_ticks=50;
  regeneration = 2;
  attack_range = 7;
  rnd_fights = 100;
  setParam(4194304, true);
  strength = 20;
  intelligence = 42;
  artifice = 37;
  vitality = 18;
  willpower = 6;
  H2H= 0;
  ranged= 70;
  parry= 40;
  dodge= 50;
  resist= 60;
  minDamage= 12;
  maxDamage= 15;
  deadExp= Main.rnd(4000, 8000);
  deadGold= Main.rnd(400,600);
  armor= 4;
  lifeMax = 80;
  life = 80;
  Location.changePassabilityCell(I,J,1);
  Script.changeMonstersAction(this,1);
  attackType= 2;
  objectType=2;
  expPerDmg=deadExp/lifeMax;
  Location.monstersNumber++;
  state = 4;
  animation = setAnim(animation, 5156);
  dir = 4;
  visionRange = 7;
	movingZone = 7;
}

/**
 * Paints the object and its overlays in layers: attached magic behind, control-undead, item,
 * blood, the base sprite via super.draw, level-up, award, life and progress bars, bubbles and
 * money, castle gate, fire on damaged structures, magic in front, hero name and building smoke.
 * Every position is x and y shifted by Location.scrollX and Location.scrollY.
 */
public void draw(Graphics g){
  // The magic attached through magicIndex is drawn behind only when Location.magicTargetObject at
  // that index is this object.
  if( magicIndex != -1 && Location.magicTargetObject[magicIndex] == this ){//рисуем магию вот тут=
    Location.drawMagicOnUnitBack(g, magicIndex,x - Location.scrollX,y - Location.scrollY);
  }

   // When magic effect bit 0x20 is set and a magic is attached, only the front magic layer is
   // drawn and everything in the else branch, the sprite included, is skipped.
   if ( magicIndex != -1 && ( magicEffects & 0x20) != 0 ){
     Location.drawMagicOnUnitFront(g, magicIndex,x - Location.scrollX,y - Location.scrollY);
   }else{// в этом else весь код
    // Units of objectType 2 with any of the effect bits 0x2010 get the control-undead animation
    // drawn behind them.
    if(objectType == 2 && (magicEffects & 0x2010) != 0){
      Location.magicAnimationControlUndead.draw(g,x - Location.scrollX, y - Location.scrollY);
    }
    // Type 244 draws its item at the end instead, and only while elf wizards remain.
    if (item != null && type != 244) {
      item.draw(g, x - Location.scrollX, y - Location.scrollY);
    }

    if (blood_min != null)
      blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
    if (blood_max != null)
       blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
    // The body blood is drawn half the animation height lower than the other layers.
    if (blood_body != null)
       blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));

    super.draw(g);

    // The level-up effect is not drawn in states 6 and 11.
    if (anim_level_up != null && state != 6 && state != 11)
      anim_level_up.draw(g, x - Location.scrollX,y - Location.scrollY);
    if(type == 35 && Location.fSuperchargeIsActive && level == 3){
      Location.magicAnimationSupercharge.draw(g, x-Location.scrollX, y-Location.scrollY);
    }
    // A non-negative award2KillThisObject draws the award icon at the sprite's top with the amount
    // printed under it.
    if(award2KillThisObject >= 0){
      //draw awards
      Location.awardAnimationKill.draw(g, x-Location.scrollX, y + animation.ry-Location.scrollY);
      Game.fntM.drawString(g, String.valueOf(award2KillThisObject), x-Location.scrollX, y+animation.ry-Location.scrollY+Location.awardAnimationKill.ry, 33);
    }
    if( objectType == 1 || objectType == 2 || objectType == 4  || objectType == 5 || objectType == 3){
      // Bars are drawn only for objects outside states 6, 11 and 12 with lifeMax above 0, whose
      // pair has bit 0x01 set in Location.map, and never for types 51 to 53.
      if( state != 6 && state != 11 && lifeMax > 0
          && (state & 0xff) != 12 && type != 51 && type != 52 && type != 53 && (Location.map[I][J] & 0x01) != 0){

        final int HEALTH_BAR_W = 50;
        Script.drawLifeBar( g,  this);
        // The second byte of state selects a progress bar: 256 to 1024 use stateProgress
        // (recruiting and blacksmith research) and 4096 to 6400 use researchProgress.
        switch(state & 0xFF00){
          case 256:
          case 512:
          case 768:
          case 1024:{
            if(stateProgressMax > 0){
              // Example: stateProgress 150 of 300 fills 50 * 150 / 300 = 25 of the 50 pixels.
              int barWidth = HEALTH_BAR_W * stateProgress / stateProgressMax;
              g.setColor(0x000000);
              g.drawRect(x-Location.scrollX-(HEALTH_BAR_W>>1)-1, y - Location.scrollY+animation.ry-2, HEALTH_BAR_W+1, 4);
              g.setColor(0x55ff);
              g.fillRect(x-Location.scrollX-(HEALTH_BAR_W>>1), y - Location.scrollY + animation.ry-1, barWidth, 3);
            }
            break;
          }
          case 4096:
          case 4352:
          case 4608:
          case 4864:
          case 5120:
          case 5376:
          case 5632:
          case 5888:
          case 6144:
          case 6400:{
            // A researchProgress of -1 or 0 draws no bar; otherwise it scales like the bar above.
            if(researchProgress > 0){
              int barWidth = HEALTH_BAR_W * researchProgress / researchProgressMax;
              g.setColor(0x000000);
              g.drawRect(x-Location.scrollX-(HEALTH_BAR_W>>1)-1, y - Location.scrollY+animation.ry-2, HEALTH_BAR_W+1, 4);
              g.setColor(0x55ff);
              g.fillRect(x-Location.scrollX-(HEALTH_BAR_W>>1), y - Location.scrollY + animation.ry-1, barWidth, 3);
            }
            break;
          }
        }
      }
    }

    // A structure in state 11 draws its crash bubble at its own position; other objects draw the
    // bubble at the sprite's top, and never in state 11.
    if(state == 11 && (objectType == 3 || objectType == 5)){
      if (anim_buble != null)
        anim_buble.draw(g, x - Location.scrollX, y-Location.scrollY);
    }else {
      if (anim_buble != null && state != 11)
        anim_buble.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
    }

    // The money icon sits a quarter of the animation height above the position and is hidden in
    // states 11 and 12.
    if (anim_money != null && state != 11 && state != 12) {
      anim_money.draw(g, x - Location.scrollX, y - (animation.rh>>2) - Location.scrollY);
    }

    // Shows a cursor on this object while a dialog of type 13 targets it in Game.state 22, unless
    // the selected user magic is 6.
    if(Game.state == 22 && Dialog.iDialogType == 13 && Dialog.currDObj == this && Location.iSelectedUserMagic != 6){
      Location.magicOtherCursorAnimation.draw(g,  x - Location.scrollX,  y + animation.ry - Location.scrollY);
    }

		// Castle gate: while the castle is in state 15 or 18 the gate snaps shut; otherwise
		// Location.castleGateState moves one step per draw, up while a guest is inside or the
		// spawn pair has bit 0x02 in Location.map, down otherwise.
		if(type == 32 && (state & 0xff)!=12){
      switch (state & 0xff) {
        case 18:
        case 15:{//если он на ремонте
          Location.castleGateState = 0;
          break;
        }
        default :{
          if (Location.castleGateStateMax == 0) {
            // castleGateStateMax is four times the frame count of animation 1050, so each gate
            // frame lasts four draws because the frame index is castleGateState >> 2.
            Location.castleGateStateMax = (Animation.getFrameCount(1050) << 2);
          }
          Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, 1050,
              Location.castleGateState >> 2);
          if (lstGuest.getValue() == null && (Location.map[respawni][respawnj]&0x02) == 0){//если некого спасать но в клетке спавна никого нет
            Location.castleGateState --;
          }else{
            Location.castleGateState ++;
          }
          // Clamping to 0 .. castleGateStateMax - 1 keeps the frame index inside the animation.
          if(Location.castleGateState < 0){
            Location.castleGateState = 0;
          }
          if(Location.castleGateState >= Location.castleGateStateMax ){
            Location.castleGateState = Location.castleGateStateMax -1;
          }
          break;
        }
      }
    }

    // A structure waiting to repair (state 19 with a computed waitingForBuild) or repairing (state
    // 16) counts as build waiting for the fire effect.
    boolean fBuildWaiting = false;
    int bState = state & 0x000000ff;
    if( (bState == 19 && waitingForBuild != -1 ) || bState == 16){
      fBuildWaiting = true;
    }

    // Damaged lairs, build-waiting structures and types 27, 28, 29 and 241 show fire while below
    // lifeMax, unless they are ruins in state 12.
    if( life < lifeMax && ((objectType == 5)
			  		|| (objectType == 3 && fBuildWaiting)
			     || type ==28
			     || type ==29
			  		|| type == 27
			  		|| type == 241)
			  		&&  (state & 0x000000ff) != 12 ){
			// Each row of tmp holds an x offset, a y offset and a fire kind 0 to 8 that selects
			// one of nine Location fire animations; a null tmp or an unknown kind draws nothing.
			final int[][] tmp = X.getDestroyFirePoints(type, level,animation.currentFrame);
      if(tmp != null){
        for( int i = 0;i < tmp.length; i++  ){
          Animation atmp = null;
          switch( tmp[i][2] ){
            case 0:{atmp = Location.animFireSmall;break;}
            case 1:{atmp = Location.animFireMed;break;}
            case 2:{atmp = Location.animFireBig;break;}
            case 3:{atmp = Location.animFireLSmall;break;}
            case 4:{atmp = Location.animFireLMed;break;}
            case 5:{atmp = Location.animFireLBig;break;}
            case 6:{atmp = Location.animFireRSmall;break;}
            case 7:{atmp = Location.animFireRMed;break;}
            case 8:{atmp = Location.animFireRBig;break;}
          }
          if(atmp != null)
            atmp.draw(g, x - Location.scrollX + tmp[i][0], y - Location.scrollY + tmp[i][1]);
        }
      }
    }

    // The attached magic is drawn again in front after the sprite and overlays.
    if( magicIndex != -1 && Location.magicTargetObject[magicIndex] == this ){//рисуем магию вот тут=
      Location.drawMagicOnUnitFront(g, magicIndex,x - Location.scrollX,y - Location.scrollY);
    }

    // Heroes get their name and level printed under the sprite.
    if(objectType == 1){
      Game.fntM.drawString(g, X.getHeroName(type, indexName)
          + " (" + String.valueOf(level)+ ")", x - Location.scrollX,
          y - Location.scrollY + animation.ry + animation.rh, 17);
    }

    // Structures being built (14) or upgraded (15) show large or small smoke depending on
    // GameDialog.smokeAnimIsBig.
    if(objectType == 3 && ( (state & 0x000000ff) == 14 || (state & 0x000000ff) == 15)){
      /*анимация дыма на стройке*/
      if(GameDialog.smokeAnimIsBig(type)){
        Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
      }else{
        Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
      }
    }
    if(type == 244 && Location.elf_wizards_count > 0 ){
      item.draw(g,  x - Location.scrollX,y - Location.scrollY);
    }
  }
}


    /**
     * Per-tick update. Ruined structures count down to delete; everything else runs damage-timer
     * upkeep, effect animations, the collapse of destroyed structures or the structure economy
     * (towers, construction, repair, recruiting, research, income, trolls), healing and
     * frozen-object logic, the money icons, the per-type routine, and finally the attacker
     * bookkeeping on the enemy.
     */
    @Override
    public void process()
    {
        GameObject prevEnemy = null;
        
        if( enemy != null )
        {
        	boolean rangeMatch = Math.abs( I - enemy.I ) <= 15 && Math.abs( J - enemy.J ) <= 15;
        	if( rangeMatch )
        	{
        		prevEnemy = enemy;
        	}
        }
      
        // The base update runs after prevEnemy is captured and before any of the type logic below.
        super.process();
        
        // Ruins of structures (state 12) wait 600 ticks and then delete.
        if( (state & 0xFF) == 12 && ( objectType == 3 || objectType == 5 ) )
        {
        	if( timeDying < 0 )
        	{
        		timeDying = 600;
        	}

        	if( --timeDying < 0 )
        	{
        		delete();
        	}
        }
        else
        {

			// damager is cleared on the 21st tick without a new hit; setDamage resets damagerBrake
			// on every hit.
			if( damager != null && damagerBrake++ > 20 )
			{
				damager = null;
				damagerBrake = 0;
			}
			
			// While a damager exists, the quiet-time counter stays at 0.
			if( damager != null )
			{
				notDamageCounter = 0;
			}

			// After more than 100 quiet ticks the attacker counters on this object are cleared.
			if( ( damagerCounter > 0 || damageRangeCounter > 0 ) && notDamageCounter++ > 100 )
			{
				damagerCounter = 0;
				damageRangeCounter = 0;
				notDamageCounter = 0;
				
			}
        	
	        // Only acts on map level 16.
	        CheckDeadLand();
	
			if( anim_buble != null && anim_buble.getPlay() )
			{
				anim_buble.setNextFrame();
			}
	
			// setNextFrame only advances animations that are playing and shown, and hides each one
			// when it ends.
			setNextFrame( anim_money );
	
			setNextFrame( blood_min );
	
			setNextFrame( blood_max );
	
			// On map level 12 at quest state 2, once no elf wizard is left, the view is told to
			// scroll to type 244.
			if( Location.level == 12 && type == 244 && Location.elf_wizards_count < 1 && Location.questState == 2 )
			{
				Location.scrollToGameObject = this;
			}
			
            // Units keep attack_pause at a floor of 44 ticks while effect bit 8 is set, else 22;
            // higher values set elsewhere are kept.
            if( objectType == 1 || objectType == 2 || objectType == 4 )
            {
                if( (magicEffects & 8) != 0 )
                {
                	if( attack_pause < 44 )
                	{
                		attack_pause = 44;
                	}
                }
                else
                {
                	if( attack_pause < 22 )
                	{
                		attack_pause = 22;
                	}
                }
            }
            
            // When a unit's death animation ends, its body blood appears, except for the listed
            // types, structures and objects without body blood.
            if( state == 11 && this.animation.getEnd()
    			&& type != 84 
    			&& type != 85 && type != 88 
    			&& type != 94 && type != 95 
    			&& type != 92 
    			&& objectType != 3 && objectType != 5
    			&& blood_body != null
            )
			{
				blood_body.setShow( true );
				blood_body.setPlay( true );
			}
			
			if( blood_body != null && blood_body.getPlay() && blood_body.getShow() )
			{
				blood_body.setNextFrame();
				
				// The body blood stops on its last frame instead of hiding, so the corpse stays
				// drawn.
				if( blood_body.getEnd() && blood_body.countDelay )
				{				
					blood_body.setPlay( false );
				}
			}
       
            // Outside states 6 and 11 the body blood is hidden and stopped, which clears it after
            // a revival.
            if( state != 6 && state != 11 && blood_body != null )
            {
            	blood_body.setShow( false );
            	blood_body.setPlay( false );
            }
            
            // finish building destroying
            if( state == 11 && (objectType == 3 || objectType == 5) )
            {
                // First collapse tick: life 0, the crash animation replaces the bubble, the
                // structure leaves its Location list, a sound plays, guests are pushed out and
                // homed units move elsewhere. Later ticks only count stateProgress until the crash
                // animation ends.
                if( stateProgress == -1 )
                {
                	life = 0;
                	stateProgress = 0;

                    anim_buble = setAnim( anim_buble, GameDialog.getBuildingCrashAnimation( type ) );
                    anim_buble.reset();
                    
                    GameDialog.killObject( type );
                    
                    if (type == 39) {
                    	Location.blacksmiths.del( this );

                    }
                    else
                    if (type == 41) {
                    	Location.marketplaces.del( this );
                    }
                    else
                    if (type == 48) {
                    	Location.libraries.del( this );
                    }
                    else
                    if (type == 36) {
                    	Location.agrella.del( this );
                    }
                    else
                    if (type == 37) {
                    	Location.crypta.del( this );
                    }
                    else
                    if (type == 35) {
                    	Location.wizard_guilds.del( this );
                    }
                    
                	// Sound 24 for player structures (group 1), sound 6 for visible lairs.
                	if( objectType == 3 && group == 1 )
                	{
                	    Game.sm.play( 24, 0 );
                	}
                	else if( objectType == 5 && visible )
                	{
                	    Game.sm.play( 6, 0 );
                	}
                	
                	// выкид героев
                	if( lstGuest != null )
                	{
	            		// Guests are taken from the head of the list and removed until it is
	            		// empty; only those in state 10 are evacuated, others are only logged.
	            		DynamicObject go = (DynamicObject)lstGuest.getValue();
	            		while( go != null )
	            		{
	            			lstGuest.del( go );
	                    		
	                   		if( go.state == 10 )
	                   		{
	                       		Script.evacuationHero( go );
	                       		Main.out( "Evacuation" );
	                   		}
	                   		else
	                   		{
	                   			Main.out( "WARNING: Evacuation... building(" + (int)type + "), guest(" + (int)go.type + ")... guest in outside" );
	                   		}
	                   		
	            			go = (DynamicObject)lstGuest.getValue();
	            		}
                	}

                	// релокация юнитов
                	DynamicObject analogHome = null;
                	
                	// One cursor over Location.dynamicObjectsList is shared by all members and not
                	// reset, so each new search for a home resumes at the last structure chosen.
                	ListItem lst = Location.dynamicObjectsList;
                	
	            	if( members != null )
	            	{
			    		for( int m = 0; m < members.length; m++ ) 
			    		{
			    			if( members[m] != null )
			    			{
		                    	// поиск подходящей новой хаты
		                    	if( analogHome == null && lst != null )
		                    	{

		                    		for( ; lst != null; lst = lst.next() )
	                    			{
	                    				DynamicObject tobj = (DynamicObject)lst.getValue();
	                    				if( tobj == null || tobj == this || tobj.type != type || Script.isObjectIsDead( tobj ) )
	                    				{

	                    					continue;
	                    				}
                    					// A candidate has the same type, is alive, is not this
                    					// object, is not waiting to be built (17) or being built
                    					// (14), and its unitCount is below this structure's
                    					// unitCountMax.
                    					if(	tobj.unitCount < unitCountMax && (tobj.state & 0xFF) != 17 && (tobj.state & 0xFF) != 14 )
                    					{
		            						analogHome = tobj;

			                    				break;   	
                    					}
	                    			}
		                    	}
			    				
		                    	// выкидываем из гильдии
		                   		if( members[m].state == 10 )
		                   		{

		                       		Script.evacuationHero( members[m] );
		                       		Main.out( "Evacuation" );
		                   		}
				    			
		                		// The unit's home becomes the structure found, or null when none
		                		// has room.
		                		members[m].home = analogHome;
		                		
		                		// в дом, или на улицу
		                		if( analogHome != null )
		                		{
		                			// Appended at index unitCount of the new home.
		                			analogHome.members[analogHome.unitCount] = members[m];
		                			analogHome.unitCount = analogHome.unitCount + 1;
		                			
		                			// In a type 33 home, types 2 and 3 count as alternate units
		                			// when Location.iAgrellaPresent or iCryptaPresent is positive
		                			// respectively.
		                			if( analogHome.type == 33 )
		                			{
		                				if( ( Location.iAgrellaPresent > 0 && members[m].type == 2 ) 
		                				|| 	( Location.iCryptaPresent > 0 && members[m].type == 3 ) 
		                				)
		                				{		                					
		                					analogHome.unitAltCount = analogHome.unitAltCount + 1;
		                				}
		                			}
		                			
		                			// When the new home fills up, the next member triggers a fresh
		                			// search.
		                			if( analogHome.unitCount >= unitCountMax )
		                			{
                    					analogHome = null;
		                			}
		                		}
		                		
			                	// This structure's slot is cleared and its count lowered, so
			                	// unitCount ends at 0 after the loop if it matched the entries.
			                	members[m] = null;
			                	unitCount = unitCount - 1;
			    			}
	                	}

	            	}

                }
                else
                {
          		   // Collapse in progress: stateProgress counts the ticks since the first step.
          		   stateProgress++;

                    if( anim_buble.getEnd() )
                    {
                    	if( objectType == 3 && group == 1 )
                    	{
                			String s = X.getProperty( "dstrBuilding" ) + ": " + GameDialog.getTypeName( type );
                			Main.outIntoConsole( s, true );
                    	}

                        anim_buble = null;

                        // Collapse finished: the structure enters ruin state 12, which the top of
                        // process counts down to delete.
                        state = 12;
                        
                        shadowAnimID = setShadowAminID( type, state, level );
                        
                		// создание монстров на месте разрушенного здания
               			if( monstersAfterDesttoyTypes != null )
               			{
                    		// Monsters appear at the spawn pair; respawni is doubled because
                    		// Location.mapIsoCoords keeps the x row at index 2i and the y row at
                    		// 2i + 1.
                    		int 	respaunCounterMax = monstersAfterDesttoyTypes.length;
                    		int 	addX = Location.mapIsoCoords[(respawni << 1) + 0][respawnj] + Location.cellWidthDiv2;
                    		int 	addY = Location.mapIsoCoords[(respawni << 1) + 1][respawnj];

                    		// Spawns as many monsters as the list has entries, each of a random
                    		// listed type, and none while 70 or more monsters exist.
                    		if( Location.monstersNumber < 70 )
                    		{
	                    		for( int rc = 0; rc < respaunCounterMax; rc++ )
	                    		{
	            					int monsterToAddType = monstersAfterDesttoyTypes[ Main.rnd( respaunCounterMax ) ];
	            					
	            					Location.addObject( respawni, respawnj, addX, addY, monsterToAddType, true, this, 1, 99, 2 );
	                    		}
                    		}
               			}
                        
                    	// calc global buildings levels
                        if( type == 36 ||
                            type == 37 ||
                            type == 35 ||
                            type == 39 ||
                            type == 48 ||
                            type == 44 )
                        {
                            // Losing one of the structure types tested above changes the global
                            // building levels.
                            GameDialog.calcBuildingsLevels();
                        }
                        
                        // Back to -1 so any later collapse starts again at the first step.
                        stateProgress = -1;
                    }
                }
                
                // On the fourth collapse tick, when stateProgress is 3, the sprite switches to the
                // ruin animation.
                if( stateProgress == 3 )
                {
                    this.animation = setAnim( this.animation, GameDialog.getBuildingRuineAnimation( type ) );
                }
            }
            else
            {
		        // Economy for structures and type 76: the castle, income, towers, building states
		        // and sub-activities.
		        if( objectType == 3 || type == 76 )
		        {
		 			if( type == 32 )
		 			{
	                	// Castle troll timer: once trollRespaunTicks reaches
	                	// Location.pauseTrollRespaun and the day is at least
	                	// startTrollTimeRespaun, outside map level 4, param 16777216 arms a spawn.
	                	if( Location.trollRespaunTicks++ >= Location.pauseTrollRespaun && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4 )
	                	{     
	                   		setParam( 16777216, true );
	                	}
	
	                	if( getParam( 16777216 ) )
	                	{

	                		// While armed, each tick a Main.rnd(10000) roll of 70 or less fires
	                		// the spawn, resets the timer and disarms.
	                		if( Main.rnd( 10000 ) <= 70 )
	                		{
	                			Location.trollRespaunTicks = 0;
	                			
	                			setParam( 16777216, false );
	
	                			// Up to castle level trolls, 1 if the castle is dead. Each usable
	                			// marketplace in order spawns a random share of the remainder, and
	                			// the last usable one seen spawns whatever is left. Castle level
	                			// 3, first market draws 1, second draws 0: the second then spawns
	                			// the other 2.
	                			int trollsCount = 0;
	                			int trollsCountMax = 1;
	                			int trollsCountSummon = 0;
                                GameObject 	lostTrollHouse = null;
	                			
			                	if( !Script.isObjectIsDead( Location.castle ) )
		                		{
			                		trollsCountMax = Location.castle.level;		                		
		                		}
			         
	                			ListItem lst = Location.marketplaces;

	                			while( lst != null && trollsCount < trollsCountMax )
	                			{
	                				GameObject go = lst.getValue();
	                				
	                				if( !Script.isObjectIsDead( go ) && (go.state & 0xFF) != 14 && (go.state & 0xFF) != 17 )
            						{
	                					trollsCountSummon =   Main.rnd( trollsCountMax - trollsCount + 1 );
	                					
	                					lostTrollHouse = go;
	                					
		                				for( int tcs = 0; tcs < trollsCountSummon; tcs++ )
		                				{	                					
				                        	Script.createTrolls( (DynamicObject)go );
				                        	trollsCount++;
		                				}
            						}
            						lst = lst.next();
	                			}
                                
		                		if( trollsCount < trollsCountMax && lostTrollHouse != null && !Script.isObjectIsDead( lostTrollHouse ) && (lostTrollHouse.state & 0xFF) != 14 && (lostTrollHouse.state & 0xFF) != 17 )
		                		{
	                				for( int tcm = 0; tcm < trollsCountMax - trollsCount; tcm++ )
	                				{
	                		            Script.createTrolls( (DynamicObject)lostTrollHouse );
	                				}
		                			
		                		}

	                		}
	                	}

                		// The castle tops up tax collectors and warders while its level exceeds
                		// their counts; both branches make the same Script.createObject call.
                		if( level > Location.taxCollectorNumber )
                		{
                    		Script.createObject( this, false, -1, -1 );               			
                		}
                         
             			if( level > Location.wardersNumber )
                		{
             				Script.createObject( this, false, -1, -1 );               			
                		}
                		
		 			}
		        
			        // A built type 50 earns Location.iHeroesPresent times the castle level every
			        // 300 day ticks; with 5 heroes and castle level 2 that is 10 tax gold.
			        if( type == 50 && (state & 0xFF) != 14 && (state & 0xFF) != 17 )
			        {
			            if( Location.dayTicks % 300 == 0 && !Script.isObjectIsDead( Location.castle ) )
			            {
			                taxGold += Location.iHeroesPresent * Location.castle.level;
			            }
			        }
	
		            if( type == 41 && (state & 0xFF) != 14 && (state & 0xFF) != 17 )
		            {
		            	// A running market day counts down and holds back the regular market
		            	// income.
		            	if( marketDayProgress != -1 )
		            	{
		            		marketDayProgress--;
		            	}
		            	else
		            	{	            		
		            		// Market income every 1200 / (level + 1) day ticks: 90 + 30 * level,
		            		// doubled with an elf bungalow. Level 2 pays 150, or 300, every 400
		            		// ticks.
		            		if( Location.dayTicks % (1200 / (level + 1)) == 0 )
			            	{
			            		int addGold = 90 + level * 30;
			            		
			            		taxGold += Location.iElfBungalowPresent <= 0 ? addGold : addGold << 1; // +100 %
			            	}
		            	}
		            }
		   
		            // process income tax
		            if( type == 32 )
	             	{
	     				// Castle income goes straight into Location.chest: level 1 adds 80 every
	     				// 600 day ticks, 160 with an elf bungalow.
	     				if( Location.dayTicks % (1200 / (level + 1)) == 0 )
		            	{
		            		int addGold = 60 + level * 20;
		            		
		            		Location.chest += Location.iElfBungalowPresent <= 0 ? addGold : addGold << 1; // +100 %
		            		
		            		KDialog.achEarnedCheck( Location.chest );
		            	}
	             	}
	
		            if( ( type == 40 ||
		                        type == 241 ||
		                        type == 45 ||
		                        type == 29 ) && (state & 0xFF) != 14 && (state & 0xFF) != 17 )
		            {
		            	// Towers keep attack_timer at 0 outside the attack sub-state 0x600 (1536).
		            	if( (state & 0xFF00) != 1536 )
		            	{
		            		attack_timer = 0;
		            	}
		            	
		            	// process gun fire
		            	if( ( type == 45 || type == 29 ) && this.animation.getEnd() )	            	
		            	{
		            		if( life == lifeMax )
		            		{
		            			this.animation = setAnim( this.animation, 4106 ); 
		            		}
	                		            		
		            	}

		            	if( (state & 0xFF00) == 0 ) // идла
		            	{
		                    // An idle tower scans for an enemy within visionRange every 20 ticks
		                    // and moves to the attack sub-state 0x600 when
		                    // Script.detectedEnemyMayAttack agrees.
		                    if( timer++ % 20 == 0 )
		                    {
		                        enemy = (DynamicObject)Script.detectEnemy( this, visionRange, 1, 1, -1, true, -1 );
		
		                        if( enemy != null && Script.detectedEnemyMayAttack( this, visionRange ) )
		                        {
		                        	state = ( state & ~0xFF00 ) | 0x600;
		                            state2 = 8;
		                            
		                            attack_timer = 0;
		                                                      
		                            Main.out("___ STATE_TOWER_ATTACK ___");
		                        }
		                    }
		            	}
		            	else
		            	if( (state & 0xFF00) == 1536 ) // атака
		            	{
		            		if( !Script.isObjectIsDead( enemy ) && Script.detectedEnemyMayAttack( this, visionRange ) 
		            			&& enemy.group != this.group && enemy.group != 3
		            			&& ( enemy == null || ( ( enemy.magicEffects & 0x20 ) == 0 
		            			&& ( enemy.magicEffects & 0x400 ) == 0 ) )
		            		)
		                    {
		            			// единая пауза атаки
		            			if( (attack_timer++ & 0x1F) == 0 )
			            		{	            				
			            			// fire
			            			if( ( type != 45 && type != 29 ) || life != lifeMax )
			                    	{
			                    		// Reached once every 32 ticks of attack_timer. Damaged
			                    		// cannons and types 40 and 241 fire at once; an undamaged
			                    		// cannon starts shot animation 4107 and fires from the
			                    		// branch below when that animation reaches fireFrame.
			                    		dir = Script.getToPointDir( I, J, enemy.I, enemy.J );
			                    		Game.playShotSound( this );
			                    		Script.addMissile( this, 12288, enemy, ( type == 40 || type == 241 ) 
			                    		? 16 : 21, -1, fireX, fireY );
			                    	}
			                    	else
			                    	{
			                    		// дорисовать анимушку выстрела
			                    		this.animation = setAnim( this.animation, 4107 );
			                    	}
			            		}
			            		else
			            		if( ( type == 45 || type == 29 ) 
		            				&&  this.animation.countDelay
		            				&& this.animation.currentFrame == fireFrame 
	                			)
		                    	{
	                				// Undamaged cannon shot on the fireFrame tick of its shot
	                				// animation.
	                				dir = Script.getToPointDir( I, J, enemy.I, enemy.J );
			                		Game.playShotSound( this );
		                    		Script.addMissile( this, 12288, enemy, 21, -1, fireX, fireY );
		                    	}
		                    }
		                    else
		                    {// переход в идлу
		                    	// Target lost or no longer attackable: back to the idle sub-state.
		                    	enemy = null;
		            			
		                    	state = ( state & ~0xFF00 ) | 0;
	                            state2 = 4;
		                        
		                        Main.out("___ STATE_TOWER_IDLE ___");
		                    }
		            	}

		            }
	            
		            // Low byte of state: 7 normal, 14 construction, 15 upgrade, 16 repair, 17 to
		            // 19 waiting to build, upgrade or repair.
		            switch( state & 0xFF )
		            {
		    			case 7:
		    			{
		    				// A damaged structure of the castle's group queues a repair by moving
		    				// to state 19 (0x13).
		    				if( !Script.isObjectIsDead( Location.castle ) )
		    				{
			                    if( life > 0 && life < lifeMax && group == Location.castle.group )
			                    {
			                        state = ( state & ~0xFF ) | 0x13;
			                    }
		    				}
		                    
		                    // The inside animation shows while a guest is in the structure.
		                    boolean fInside;
		                    if( lstGuest.getValue() != null )
		                    {
		                    	fInside = true;
		                    }
		                    else
		                    {
		                    	fInside = false;
		                    }
		                    
		                    // Types 50, 75 and 249 derive inside from their current animation
		                    // (1081 counts as inside) and flip at random when Main.rnd(1000)
		                    // returns 1; type 46 uses animation 1059 and flips on rolls under 10.
		                    if( type == 50 || type == 75 || type == 249 )
		                    {
		                    	if( this.animation.id == 1081 )
		                    	{
		                    		fInside = true;
		                    	}
		                    	else
		                    	{
		                    		fInside = false;
		                    	}
		      
		                    	// рандом открывания
	    						if( Main.rnd( 1000 ) == 1 )
	    						{
	    							if( !fInside )
	    							{    								
	    								fInside = true;
	    							}
	    							else
	    							{    								
	    								fInside = false;
	    							}
	    						}                  	
		                    }	                    
		                    else if( type == 46 )
		                    {
		                    	if( this.animation.id == 1059 )
		                    	{
		                    		fInside = true;
		                    	}
		                    	else
		                    	{
		                    		fInside = false;
		                    	}
		      
		                    	// рандом открывания
	    						if( Main.rnd( 1000 ) < 10 )
	    						{
	    							if( !fInside )
	    							{
	    								fInside = true;
	    							}
	    							else
	    							{    								
	    								fInside = false;
	    							}
	    								
	    						}                  	
		                    }

		                    // Cannons keep their own animation; types 27 and 28 show the inside
		                    // animation whether or not a guest is there.
		                    if( type != 45 && type != 29 )
		                    {
	    						if( !fInside && type != 28 && type != 27 )
	    						{
	    							this.animation = setAnim( this.animation, Script.getAnimID( type, level ) );
	    							this.animation.setPlay( true );
	    						}
	    						else
	    						{
	    							this.animation = setAnim( this.animation, GameDialog.getAnimInside( type, level ) );
	    							this.animation.setPlay( true );
	    						}
		                    }
		
		                    break;
		    			}
		
		                case 14:
		                case 15:
		                case 16:
		                {
		                	if( ( state & 0xFF ) == 14 )	
		                	{
				            	// chage anim percent
		                		int aniFrCnt = this.animation.getFrameCount();
								// Construction frame follows life: 8 frames at life 50 of 100
								// shows frame 7 * 50 / 100 = 3.
								this.animation.currentFrame = (aniFrCnt - 1) * ((life) ) / (lifeMax);

			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
	      		              	{
			                		this.animation.currentFrame = aniFrCnt - 1;
	      		              	}
		                		
		                	}
		                	else	                	
		                	if( ( state & 0xFF ) == 15 )	
		                	{
				            	// chage anim percent
		                		int aniFrCnt = this.animation.getFrameCount();
		                		// Upgrade frame follows life above the previous level's stability:
		                		// 10 frames, life 600, previous 500 and lifeMax 800 show frame 100
		                		// * 10 / 300 = 3.
		                		int lastStability = GameDialog.getStabilityBuildingUpgrade( type, level - 1 );
								this.animation.currentFrame = ( life - lastStability ) * aniFrCnt / ( lifeMax - lastStability );
				                	
			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
	      		              	{
			                		this.animation.currentFrame = aniFrCnt - 1;
	      		              	}
		                		
		                	}
		                	else	                	
		                	if( ( state & 0xFF ) == 16 )	
		                	{
				            	// chage anim percent
		                		int aniFrCnt = this.animation.getFrameCount();
				            	// Repair frame runs backwards: 8 frames at life 25 of 100 show 7 -
				            	// 7 * 25 / 100 = 6.
				            	this.animation.currentFrame = ( aniFrCnt - 1 ) - ( aniFrCnt - 1 ) * ( life ) / ( lifeMax );
			                	
			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
	      		              	{
			                		this.animation.currentFrame = aniFrCnt - 1;
	      		              	}

		                	}
	 		                
			                // While Location.buildTick is non-zero, structures in these states
			                // only count themselves; on a tick where it is 0 each adds
			                // Location.buildStack divided by that count. buildStack 30 shared by
			                // three structures gives each 10 life.
			                if( Location.buildTick != 0 )
			                {	                            	
			                	Location.buildRepaireNum++;
			                }
			                else
			                {
			                    // add repaire health
			                    if( Location.buildRepaireNum == 0 )
			                    {
			                        // Guards the division when no structure counted itself.
			                        Location.buildRepaireNum = 1;
			                    }
			
			                    life += Location.buildStack / Location.buildRepaireNum;
			
			                    // Reaching lifeMax completes the work: messages for player
			                    // structures, then state back to 7.
			                    if( life > lifeMax )
			                    {
			                        life = lifeMax;                            
			                        
			    					if( objectType == 3 && group == 1 )
			    					{
			    						String s;
			    						
			    						if( ( state & 0xFF ) == 14 )	
			    						{
			    							s = X.getProperty( "bldBuilding" ) + ": " + GameDialog.getTypeName( type );
			    			    			Main.outIntoConsole( s, false );
			    			    			
			    			                // The first structure of a hero-producing kind (its
			    			                // present count equal to 1) announces a new hero.
			    			                if( ( type == 33 && Location.iWarriorGPresent == 1 )
			    			                		|| ( type == 34 && Location.iRangerGPresent == 1 )
			    			                		|| ( type == 35 && Location.iWizardGPresent == 1 )
			    			                		|| ( type == 36 && Location.iAgrellaPresent == 1 )
			            							|| ( type == 37 && Location.iCryptaPresent == 1 )
			            							|| ( type == 38 && Location.iKrolmPresent == 1 )
			            							|| ( type == 43 && Location.iElfBungalowPresent == 1 )
			            							|| ( type == 44 && Location.iDwarfWindmillPresent == 1 )
			    				            		)
			    				            	{
			    			                		s = X.getProperty( "newHero" );
			    				            		
			    			    			    	Main.outIntoConsole( s, false);
			    				            	}
			    			                if( ( (type == 36 && Location.iAgrellaPresent == 1)
			    							|| (type == 37 && Location.iCryptaPresent == 1) )
			                				&& Location.iWarriorGPresent == 1
			            					)
			            					{
			            						s = X.getProperty( "newHeroInWarrGuild" );
			            						
			            			    		Main.outIntoConsole( s, false );
			            					}
			            				
			            				if( ( type == 35 && Location.iWizardGPresent == 1 )
			            					|| ( type == 36 && Location.iAgrellaPresent == 1 )
			            					|| ( type == 37 && Location.iCryptaPresent == 1 )
			            					)
			            				{
			            					s = X.getProperty( "newSpells" );
			            					
			            		    		Main.outIntoConsole( s, false );
			            				}
	                
			            				if( type == 45 )
			            				{
			            					setAnim( this.animation, Script.getAnimID( type ) );
			            				}
			            				
			    			    		Game.sm.play( 0, 0 );
				    					
			    						}
			    						else if( ( state & 0xFF ) == 15 )		    						
			    						{
			    				            s = X.getProperty( "updBuilding" ) + ": " + GameDialog.getTypeName( type );
			    				            
			            					Main.outIntoConsole( s, false);
			    			    			
			            					// Castle upgrades announce new buildings at level 1,
			            					// and new upgrades at level 2 when an upgradeable
			            					// temple or guild sits at global level 2; guild and
			            					// temple upgrades beyond their global level announce
			            					// new spells.
			            					if( type == 32 )
			    			                {
			            						if( this.level == 1 )
			            						{	 
			            							s = X.getProperty( "newBuildings" );
			            							
			            							Main.outIntoConsole( s, false);
			            						}
			            						else
			            						if( this.level == 2 && ( ( Location.cryptaGlobalLevel == 2 && Location.iCryptaPresent > 0 )
			            								|| ( Location.agrellaGlobalLevel == 2 && Location.iAgrellaPresent > 0 )
			            								|| ( Location.wizardGlobalLevel == 2 && Location.iWizardGPresent > 0 ) 
			            							) )
			            						{	
			            							s = X.getProperty( "newUpgrades" );
			            				            
			            							Main.outIntoConsole( s, false);
			            						}
			            						
			    			                }
			            					else if( ( type == 35 && Location.wizardGlobalLevel < this.level + 1 )
			            							|| ( type == 36 && Location.agrellaGlobalLevel < this.level + 1 )
			            							|| ( type == 37 && Location.cryptaGlobalLevel < this.level + 1 )
			            						)
			            					{
			            						s = X.getProperty( "newSpells" );

			    			    				Main.outIntoConsole( s, false);

			            					}
			            					
			    			    			Game.sm.play( 2, 0 );
			    							
			    						}
			    					}
			                    		                        
				                    // After construction: tutorial hints on map level 17, the
				                    // build achievement (not for type 50), and homeless heroes of
				                    // the structure's kinds are adopted.
				                    if( (state & 0xFF) == 14 )
				                    {
			                            if( Location.level == 17 && type == 33 && Location.tmCureHint - 1 == 5 )
			                            {
			                                Location.tmStartHintProcess();
			                            }
			                            
			                            if( Location.level == 17 && type == 35 && Location.tmCureHint - 1 == 12 )
			                            {
			                                Location.tmStartHintProcess();
			                            }
			                            
				                        if( type != 50 )
				                        {
				                            KDialog.achBuildCheck( 1 );
				                        }
				                        
				                        // attach homeless heroes of this guild

				                        DynamicObject t = null;
				                        // Hero types a new structure adopts; type 33 also takes
				                        // types 3 and 2 as alternates. Other types leave all three
				                        // at -1 and skip the search.
				                        int iSearchMainType = -1;
				                        int iSearchAlt1Type = -1;
				                        int iSearchAlt2Type = -1;
				                        
				                        switch( type )
				                        {
				                            case 33 :
				                            	iSearchMainType = 0; 
				                            	iSearchAlt1Type = 3; 
				                            	iSearchAlt2Type = 2; 
				                            	break;
				                            case 34 : iSearchMainType = 1; break;
				                            case 35 : iSearchMainType = 7; break;
				                            case 36 : iSearchMainType = 8; break;
				                            case 37 : iSearchMainType = 9; break;
				                            case 38 : iSearchMainType = 4; break;
				                            case 43 : iSearchMainType = 5; break;
				                            case 44 : iSearchMainType = 6; break;
				                            default : break;
				                        }
				                        
				                        ListItem lst = Location.dynamicObjectsList;
				                        if( iSearchMainType == -1 && iSearchAlt1Type == -1 && iSearchAlt2Type == -1 )
				            			{
				                        	lst = null;
				            			}
				                        for( ; lst != null; lst = lst.next())
				                        {
				                            t = (DynamicObject)lst.getValue();
				                            // A homeless hero of a matching type is appended to
				                            // members until unitCount reaches unitCountMax.
				                            if( t.objectType == 1 )
				                            {
				                                if( t.home == null && ( (t.type == iSearchMainType) || (t.type == iSearchAlt1Type) || (t.type == iSearchAlt2Type) ) )
				                                {
				                                    t.home = this;
				
				                                    members[unitCount] = t;
				                                    unitCount++;
				                                    
				                                    if( t.type == iSearchAlt1Type || t.type == iSearchAlt2Type )
				                                    {
				                                    	unitAltCount++;
				                                    }
				                                    
				                                    if( unitCount >= unitCountMax )
				                                    {
				                                        break;
				                                    }
				                                }
				                            }
				                        }
				                    }
		                
				                    // An upgrade raises level once and refreshes the shadow for
				                    // it.
				                    if( (state & 0xFF) == 15 )
			 	                    {
				                        level++;
				                        shadowAnimID = setShadowAminID( type, state, level );
				                        
				                        if( Location.level == 17 && Location.tmCureHint - 1 == 11 )
				                        {
				                            Location.tmStartHintProcess();
				                        }
			                		
			 	                    }
				                    
				                    // Back to state 7, keeping the second byte of state.
				                    state = state & ~0xFF | 7;
		                        
		                            if( (type == 36 
		                            	|| type == 37 
		                            	|| type == 35 
		                            	|| type == 39 
		                            	|| type == 48 
		                            	|| type == 44 
		                            	)
		                            )
		                            {
		                                GameDialog.calcBuildingsLevels();
		                            }
			                    }
			                }
	
		                    break;
		    			}
		                
		                case 17:
		                case 18:
		                case 19:

		                	// Waiting for work needs a live castle; otherwise the structure stays
		                	// in its waiting state.
		                	if( !Script.isObjectIsDead( Location.castle ) )
			                {
			                	// Shown only once, marked by bit 4 of Location.showMessage, when a
			                	// structure waits while the building limit is reached.
			                	if( (state & 0xFF) == 17 && ( Location.iBuildingsPresent >= Location.iBuildingsMaxPresent ) && ( Location.showMessage & 4 ) == 0 )
			                	{
			    					Location.showMessage |= 4;
			    					
			    			    	KDialog.initGameMessageDialog( X.getProperty( "sMessageTitle" ), X.getProperty( "maxBuildingsReaching" ), 7, 0, true );
			                	}
		                		                		                		
			                	// расчет максимально возможного времени постройки дома
		                		if( waitingForBuild == -1 )
			                	{	// рассчитываем максимальную дистанцию до замка
		                			// Wait length: Chebyshev distance to the castle, lowered to
		                			// the nearest type 46 not in state 6, times 8. A castle 10
		                			// away and a type 46 4 away give 32 ticks.
		                			waitingForBuild = Math.abs( Location.castle.I - I );
					                if( waitingForBuild < Math.abs( Location.castle.J - J) )
					                {
					                	waitingForBuild = Math.abs( Location.castle.J - J);                                        	
					                }
					                
					            	for( ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next() )
					            	{
					            		GameObject bgo = lst.getValue();
					            		
					            		if( bgo == null )
										{
	                                        continue;
										}
					            		
					            		if( bgo.type == 46 )
					            		{
					            			if( bgo.state != 6 )
					            			{
						                        int tmpWiating = Math.abs( bgo.I - I );
						                        if( tmpWiating < Math.abs( bgo.J - J) )
						                        {
						                        	tmpWiating = Math.abs( bgo.J - J);
						                        }				            				
					            				
						                        if( waitingForBuild > tmpWiating )
					                        	{
					                        		waitingForBuild = tmpWiating; 
					                        	}
					            			}
					            		}             		
					            	}
		                			
				                	waitingForBuild <<= 3;
				                	
					                if( (state & 0xFF) == 17 )
					                {
					                	this.animation = setAnim( this.animation, GameDialog.getAnimBuild( type ) );
					                }
					                else
					                if( (state & 0xFF) == 18 )
					                {
					                	this.animation = setAnim( this.animation, GameDialog.getAnimUpgrade( type, level ) );
					                }
					                else
					                if( (state & 0xFF) == 19 )
					                {
					                	this.animation = setAnim( this.animation, GameDialog.getAnimDestroy( type, level ) );
					                }
		
				                	// The waiting animation is frozen on a frame set from life
				                	// below.
				                	this.animation.reset();
			                        this.animation.setPlay( false );		                		 		                
			                	}
				                
				                if( (state & 0xFF) == 17 )
				                {
					            	// chage anim percent
			                		int aniFrCnt = this.animation.getFrameCount();
			                		
			                		// Waiting-to-build frame proportional to life, multiplied by
			                		// the full frame count and clamped to the last frame.
			                		this.animation.currentFrame = ( life ) * aniFrCnt / ( lifeMax );
				                	
				                	if( this.animation.currentFrame < 0 )
				                	{
				                		this.animation.currentFrame = 0;
				                	}
				                	
				                	if( this.animation.currentFrame >= aniFrCnt )
		      		              	{
				                		this.animation.currentFrame = aniFrCnt - 1;
		      		              	}
				                }
				                else
					            if( (state & 0xFF) == 18 )
					            {
					                // chage anim percent
					            	int aniFrCnt = this.animation.getFrameCount();
					                int lastStability = GameDialog.getStabilityBuildingUpgrade( type, level - 1 );
					                
					                this.animation.currentFrame = ( life - lastStability ) * ( aniFrCnt ) / ( lifeMax - lastStability );
					                	
				                	if( this.animation.currentFrame < 0 )
				                	{
				                		this.animation.currentFrame = 0;
				                	}
				                	
				                	if( this.animation.currentFrame >= aniFrCnt )
				                	{
				                		this.animation.currentFrame = aniFrCnt - 1;
				                	}
					            }
					            else
					            	if( (state & 0xFF) == 19 )
					                {
					            		// chage anim percent
					                	int aniFrCnt = this.animation.getFrameCount();
			         	                // Repair-wait frame runs backwards with life: 10 frames at
			         	                // life 50 of 100 give 10 - 11 * 50 / 100 = 5.
			         	                this.animation.currentFrame = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( life ) / ( lifeMax );
		         	                	                
			                			if( this.animation.currentFrame < 0 )
					                	{
					                		this.animation.currentFrame = 0;
					                	}
			        	                
			                			if( this.animation.currentFrame >= aniFrCnt )
					                	{
					                		this.animation.currentFrame = aniFrCnt - 1;
					                	}
					                }
					            	           	
					            if( waitingForBuild > 0 )
					            {
					            	waitingForBuild--;
					            }
					            
					            // Once the countdown is at 0, changeBuildState moves state 17, 18
					            // or 19 to 14, 15 or 16.
					            changeBuildState();
			                }
		    	
		                	break;

		                default:
		                	break;
			        }
	 
		            // Second byte of state: 256 and 512 recruiting, 768 and 1024 blacksmith weapon
		            // and armor research, 4096 to 6400 research slots.
		            switch( state & 0xFF00 )
		            {
					    case 256: 
					    case 512: 

					    	// Skipped in state 6.
					    	if( ( state & 0xFF ) != 6 )
			    			{
				    			if( stateProgress == -1 )
				    			{
				    				stateProgress = 0;
				    			}
				    			
				    			if( stateProgress >= 0 )
				    			{
				    				// Recruit time per type, 300 ticks for 33, 250 for 34 and 500
				    				// for unlisted types; the recruit happens on the tick
				    				// stateProgress exceeds it.
				    				stateProgress++;
				    			
		    						switch( type )
		    						{
		    							case 33:
		    							{
		    								stateProgressMax = 300;
		    								break;
		    							}
		    							case 34: 
		    							{
		    								stateProgressMax = 250;
		    								break;
		    							}
		    							case 35: 
		    							{
		    								stateProgressMax = 350;
		    								break;
		    							}
		    							case 43: 
		    							{
		    								stateProgressMax = 200;
		    								break;
		    							}	    							
		    							case 36: 
		    							{
		    								stateProgressMax = 150;
		    								break;
		    							}
		    							case 37: 
		    							{
		    								stateProgressMax = 400;
		    								break;
		    							}
		    							case 38:
		    							{
		    								stateProgressMax = 120;
		    								break;
		    							}
		    							case 44: 
		    							{
				    						stateProgressMax = 400;
				    						break;
		    							}
		    							default: 
		    							{
				    						stateProgressMax = 500;
				    						break;
		    							}	    							
		    							
		    						}
				    			}
		    			
				                if( stateProgress > stateProgressMax )
				                {
			                        stateProgress = -1;
			                           
		                            Main.out("buildType: " + (int)this.type + "; hero is recruited..." );
				                    
		                        	// A recruit only happens below Location.iHeroesMaxPresent and
		                        	// this structure's unitCountMax; either way the second byte is
		                        	// cleared afterwards.
		                        	if( Location.iHeroesPresent < Location.iHeroesMaxPresent && unitCount < unitCountMax )
		                        	{
			    						// Sub-state 256 recruits through Script.createObject with
			    						// false; 512 uses true and only while Agrella or Crypta is
			    						// present.
			    						if( ( this.state & 0xFF00 ) == 256 )
			    						{
			                            	// recruit from castle
			                            	Script.createObject( this, false, -1, -1 );
	
			                            	KDialog.achRecruitHeroCheck( 1 );
			                            	
			                            	if( Location.level != 17 && this.type == 43 )
			                            	{
			                            		KDialog.achCheck( 104, 1 );
			                            	}
				    					}
				    					else if( Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0 )
				    					{
			                            	Script.createObject( this, true, -1, -1 );
			                            	
			                            	KDialog.achRecruitHeroCheck( 1 );
				    					}
				    				}

		    	                    this.state &= ~0xff00;
				                }

					    	}

		                    break;

		                case 768:
		                	// Only type 39 researches here; each level takes 351 ticks and raises
		                	// weaponLevel, as the 1024 branch raises armorLevel.
		                	if( type == 39 )
	                		{
	                			if( stateProgress == -1 )
	                			{
	                				stateProgress = 0;
	                			}
			                	
	                			if( stateProgress >= 0 )
			    				{
	                				stateProgress++;
			    				
			                        stateProgressMax = 350;
			    				}
	                			
				                if( stateProgress > stateProgressMax )
				                {
			                        stateProgress = -1;
			                        
			            			String s;
			            			
			            			s = X.getProperty( "rschComplete" ) + ": " + 
					            		X.getProperty( "rschWeapon" ) + " " +
					            		(int)weaponLevel + " " +
					            		X.getProperty( "rschLevel" );
			            			
			            			Main.outIntoConsole( s, false );
			            			
			            			weaponLevel++;
		                            
		                            this.state &= ~0xff00;
		                            
		                            Game.sm.play( 23, 0 );
				                }	
	                		}
		                	
		                	break;

		    			case 1024:
		                	if( type == 39 )
	                		{
	                			if( stateProgress == -1 )
	                			{
	                				stateProgress = 0;
	                			}
			                	
	                			if( stateProgress >= 0 )
			    				{
	                				stateProgress++;
			    				
			                        stateProgressMax = 350;
			    				}
	                			
				                if( stateProgress > stateProgressMax )
				                {
			                        stateProgress = -1;
			                        
			            			String s;
			            			
			        				s = X.getProperty( "rschComplete" ) + ": " + 
				            			X.getProperty( "rschArmor" ) + " " +
				            			(int)armorLevel + " " +
				            			X.getProperty( "rschLevel" );
					            	
			    					Main.outIntoConsole( s, false);
			    					
			    					armorLevel++;

			                        this.state &= ~0xff00;
			                        
			                        Game.sm.play( 23, 0 );
				                }	
	                		}
		                	
		    				break;
		                	
		    			case 4096:
		    			case 4352:
		    			case 4608:
		    			case 4864:
		    			case 5120:
		    			case 5376:
		    			case 5632:
		    			case 5888:
		    			case 6144:
		    			case 6400:
		                	
		    				// Research slots: the marketplace (41) needs 401 ticks, other
		    				// structures 501.
		    				if( researchProgress == -1 )
			    			{
			    				researchProgress = 0;
			    			}
			    			
			    			if( researchProgress >= 0 )
			    			{
			    				researchProgress++;
			    				
			    				if( type == 41 )
			    				{
			    					researchProgressMax = 400;
			    				}
			    				else
			    				{
			    					researchProgressMax = 500;
			    				}
			    			}
			    			
			                if( researchProgress > researchProgressMax )
			                {
			                    researchProgress = -1;
			                    
		                        Game.sm.play( 23, 0 );
			                    
			    				String s;
			
			                    if( type == 41 )
			                    {
				                    // The finished slot, read from the still-set second byte,
				                    // turns on one param: 256, 2, 512 or 1024 for the four
				                    // marketplace slots.
				                    if( (state & 0xFF00) == 4096 )
				                    {
					                    setParam( 256, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kMrktDay" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
				                    
				                    if( (state & 0xFF00) == 4352 )
				                    {
				                    	setParam( 2, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kPotions" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				            			
				                    }

				                    if( (state & 0xFF00) == 4608 )
				                    {
				                    	setParam( 512, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kRingProt" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }

				                    if( (state & 0xFF00) == 4864 )
				                    {
				                    	setParam( 1024, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kAmTel" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
			                    }
	
			                    if( type == 48 )
			                    {
				                    if( (state & 0xFF00) == 4096 )
				                    {
				                    	// Library slots turn on params 32, 2048, 4096, 8192, 16384
				                    	// and 32768 in order.
				                    	setParam( 32, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kFBlast" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
	
				                    if( (state & 0xFF00) == 4352 )
				                    {
				                    	setParam( 2048, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kMResist" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
	
				                    if( (state & 0xFF00) == 4608 )
				                    {
						            	setParam( 4096, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kTlprt" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
				                    
				                    if( (state & 0xFF00) == 4864 )
				                    {
					                	setParam( 8192, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kMStorm" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				
				                    }
				
				                    if( (state & 0xFF00) == 5120 )
				                    {
				                    	setParam( 16384, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kFBall" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }

				                    if( (state & 0xFF00) == 5376 )
				                    {
					            		setParam( 32768, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kFShld" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
				                    
				                    // distribute spells to wizard
				                    for( ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next() )
			                    	{
			                    		// Every type 7 unit gets each researched spell once its
			                    		// level meets the threshold: 32768 at 2, 32 at 3, 4096 at
			                    		// 4, 16384 at 5, 2048 at 6, 8192 at 7. levelUp repeats
			                    		// this check when a type 7 unit levels up.
			                    		GameObject gObj = lst.getValue();
			                    		
			                    		if( gObj == null )
										{
	                                        continue;
										}
			                    		
			                    		if( gObj.type != 7 )
			                    		{
	                                        continue;
			                    		}
			                    		
			                    		DynamicObject dObj = (DynamicObject)gObj;
			                    		
			                    		if( getParam( 32 ) && dObj.level >= 3 )
			                    		{
			                    			dObj.setParam( 32, true );
			                    		}
			                    		
			                    		if( getParam( 2048 ) && dObj.level >= 6 )
			                    		{
			                    			dObj.setParam( 2048, true );
			                    		}
			                    		
			                    		if( getParam( 4096 ) && dObj.level >= 4 )
			                    		{
			                    			dObj.setParam( 4096, true );
			                    		}
			                    		
			                    		if( getParam( 8192 ) && dObj.level >= 7 )
			                    		{
			                    			dObj.setParam( 8192, true );
			                    		}
			                    		
			                    		if( getParam( 16384 ) && dObj.level >= 5 )
			                    		{
			                    			dObj.setParam( 16384, true );
			                    		}
			                    		
			                    		if( getParam( 32768 ) && dObj.level >= 2 )
			                    		{
			                    			dObj.setParam( 32768, true );
			                    		}
			                    		
			                    	}
			                    }

		                        // Clearing the second byte ends the research.
		                        this.state &= ~0xff00;
			                }
	
		                    break;

		                default:
		                	break;
		            }
		        }
		            
		        // periodic healing of heroes near this object
		        if( Location.dayTicks % 200 == 0 && Location.level != 2 ) 
		        {
		            if( type == 54 || 
		                type == 55 || 
		                type == 56 || 
		                type == 57 )
		            {
		                Script.getCellMinMax( I, J, 8, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length );
		
		                int cIMin = Script.cellMinMax[ 0 ];
		                int cJMin = Script.cellMinMax[ 1 ];
		                int cIMax = Script.cellMinMax[ 2 ];
		                int cJMax = Script.cellMinMax[ 3 ];
		
		                // The search box from Script.cellMinMax is widened by 2 on each side and
		                // clamped to the bounds of Location.cellMapDynamicObjects.
		                int[] cellIMin = new int[] { cIMin - 2 };
		                int[] cellJMin = new int[] { cJMin - 2 };
		                int[] cellIMax = new int[] { cIMax + 2 };
		                int[] cellJMax = new int[] { cJMax + 2 };
		                
	                	if( cellIMin[0] < 0 )
		                {
		                	cellIMin[0] = 0;
		                }
		                
		                if( cellJMin[0] < 0 )
		                {
	                		cellJMin[0] = 0;
		                }
		                
		                if( cellIMax[0] > Location.cellMapDynamicObjects.length - 1 )
		                {
		                	cellIMax[0] = Location.cellMapDynamicObjects.length - 1;
		                }
		                
		                if( cellJMax[0] > Location.cellMapDynamicObjects[0].length - 1 )
		                {
		                	cellJMax[0] = Location.cellMapDynamicObjects[0].length - 1;
		                }       
		                
		                int index_i;
		                int index_j;
				                        
		                for( index_i = cellIMin[0]; index_i <= cellIMax[0]; index_i++ )
			            {
			                for( index_j = cellJMin[0]; index_j <= cellJMax[0]; index_j++ )
			                {
				            	for( ListItem lst = Location.cellMapDynamicObjects[index_i][index_j]; lst != null; lst = lst.next() )
				            	{
				            		GameObject gObj = lst.getValue();
					
				            		if( gObj == null )
									{
                                        continue;
									}
		
		                            if( gObj.objectType == 1 )
		                            {
		                                int ii = Math.abs( I - gObj.I );
		                                int jj = Math.abs( J - gObj.J );
		                                
		                                if( ii <= 8 && jj <= 8 )
		                                {
		                                	gObj = (DynamicObject)gObj;
		                                	Location.useMagicOnUnit( (DynamicObject)gObj, null, 36, 2 );
		                                }
		                            }
				            	}
				            	
			                }
			            }
		            }
		        }
	
                // крутим смерть для драконов и прочих
		        if( ( objectType == 5 ||
		        	( objectType == 3 && ( group == 2 || group > 3 ) ) ) 
	            	&& ( type != 54 && type != 55 && type != 56 && type != 57 ) 
		       )
		        {
		        	// Non-player structures other than 54 to 57 show damage through the destroy
		        	// animation frame; types 77 to 79 also run a frozen timer.
		        	if( type != 77 && type != 78 && type != 79 )
		        	{
		        		if( life < lifeMax )
		        		{
		                    // Damaged: frame from life, the same formula as the repair-wait frame;
		                    // 10 frames at life 125 of 250 give frame 10 - 11 * 125 / 250 = 5.
		                    this.animation = setAnim( this.animation, GameDialog.getAnimDestroy( type, level ) );
		                    this.animation.reset();
		                    this.animation.setPlay( false );
		                    
			            	// chage anim percent
		                	int aniFrCnt = this.animation.getFrameCount();
		                	this.animation.currentFrame = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( life ) / ( lifeMax );
                        			
		                	if( this.animation.currentFrame < 0 )
		                	{
		                		this.animation.currentFrame = 0;
		                	}
		                	
		                	if( this.animation.currentFrame >= aniFrCnt )
		                	{
		                		this.animation.currentFrame = aniFrCnt - 1;
		                	}
		        		}
		        	}
		        	else if( life > 0 )
		        	{
		        		if( animTimer > 0 )
		        		{
		        			// The countdown only runs from day timer onward.
		        			if( Location.currentDay >= timer )
		        			{
				        		animTimer--;
		        			}
			        		
			        		if( life < lifeMax || animTimer < animRandomTime )
			        		{
			                    this.animation = setAnim( this.animation, GameDialog.getAnimDestroy( type, level ) );
			                    this.animation.reset();
			                    this.animation.setPlay( false );
			                    
				            	// chage anim percent
			                	int aniFrCnt = this.animation.getFrameCount();
			                	
			                	this.animation.currentFrame = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( life ) / ( lifeMax );
			                	
			                	// The timer frame uses the same formula with animTimer, and the
			                	// later frame of the two is shown; 10 frames at animTimer 500 of
			                	// 1000 give 10 - 11 * 500 / 1000 = 5.
			                	int tf = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( animTimer ) / ( animRandomTime );
			                		
			                	if( tf > this.animation.currentFrame )
			                	{
			                		this.animation.currentFrame = tf;
			                	}
	                        			
			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
			                	{
			                		this.animation.currentFrame = aniFrCnt - 1;
			                	}
			        		}

			        		// Countdown over: life 0 and state 11 end the object.
			        		if( animTimer == 0 && life > 0 )
			        		{
						        Main.out("dragonFrozenTimer BORN DRAGON!!!!!!" );
					            
						        // дракон вырвался
						        life = 0;
						        state = 11;
					        }
		        		}
		        	}
		        }

	            // blue money
	            if( type == 32 )
	            {
	                // The castle money icon plays when Location.chest grew since the last tick and
	                // the icon is not showing; oldTaxGold follows the chest either way.
	                if( !anim_money.getShow() && oldTaxGold < Location.chest )
	                {
	                    anim_money.reset();
	                    anim_money.setShow( true );
	                    
	                    oldTaxGold = Location.chest;
	                    
	                    if( visible )
	                    {
	    	        	    Game.sm.play( 8, 0 );
	                    }
	                }
	                else
	                {
		                oldTaxGold = Location.chest;
	                }
	            }
	            else
	            {
		            // check tax collector (clear top gold icon)
		            if( objectType == 3 && oldTaxGold != taxGold )
		            {
		                // A structure's money icon plays when taxGold grew and the icon is not
		                // showing; a collect_flag of 1 is cleared.
		                if( !anim_money.getShow() && oldTaxGold < taxGold )
		                {
				            if( collect_flag == 1 )
				         	{
				         		collect_flag = 0;
				         	}
				         	
		                	anim_money.reset();
		                    anim_money.setShow( true );
		                    
		        	        if( visible )
		                    {
		        	    	    Game.sm.play( 8, 0 );
		                    }
		
		                    oldTaxGold = taxGold;
		
		                	// reset collect flag if no tax collector heads here
		                	ListItem lst = Location.dynamicObjectsList;
		                	
		                	// collect_flag is cleared unless some type 10 object has this
		                	// structure as goal.
		                	boolean bVoidGoal = false;
		                	
		                	for( ; lst != null; lst = lst.next() )
		                	{
		                		GameObject gObj = lst.getValue();
		                		
		                		if( gObj == null )
								{
                                    continue;
								}
		                		
		                		if( gObj.type != 10 )
		                		{
                                    continue;
		                		}
		                		gObj = (DynamicObject)gObj;
		                		
		                		if( ((DynamicObject)gObj).goal == this )
		                    	{
		                    		bVoidGoal = true;
		                    		break;
		                    	}
		                	}
		                    
		                    if( !bVoidGoal )
		                    {
		                    	collect_flag = 0;
		                    }
		                }
		                else
		                {
		                	oldTaxGold = taxGold;
		                }
		            }
	            }

	        	// Per-type routine after the common upkeep.
	        	switch( type )
	            {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    	
                    	processHeroes();
                    	break;
                    	
                    case 10:
                    	
                     	process_tax_collector();
                    	break;

                    case 15: 	 
                    	
                    	process_warder();
                    	break;
                    	
                    case 24: 	 
                    	
                    	process_necromancer();
                    	break;

                    case 25: 
                    case 26: 
                    case 30:
                    case 80:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                    case 85:
                    case 86:
                    case 87:
                    case 88:
                    case 89:
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 239:
                    case 240:
                    case 242:
                    case 251:
                    	
                    	process_monsters();
                    	break;

                    case 51:
                    case 52:
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 71:
                    case 72:
                    case 73:
                    case 74:
                    case 75:
                    case 76:
                    case 124:
                    case 125:
                    case 126:
                    case 237:
                    case 238:
                    case 245:
                    case 246:
                    case 250:
                    {
                    	// monster respawn
                    	if( ++respawnTicks >= respawnTime && Location.currentDay >= startRespawnTime )
                    	{
                    		// Lair respawn: once respawnTicks reaches respawnTime on or after day
                    		// startRespawnTime, param 16777216 arms a spawn; an armed lair then
                    		// spawns on a Main.rnd(10000) roll of 70 or less and disarms.
                    		setParam( 16777216, true );
                    	}
                    	
                    	if( getParam( 16777216 ) && Main.rnd( 10000 ) <= 70 )
                    	{
                    		respawnTicks = 0;
                    		
                    		setParam( 16777216, false );
                    		
                    		// Cap on live spawns: twice the respawn list length (the canal list
                    		// for 51 and 52); on map level 4 lairs allow 1, and type 76 on map
                    		// level 8 allows 6. A list of 2 types allows 4.
                    		int respawnMax;
                    		if( type != 51 && type != 52 )
                    		{
                    			respawnMax = monstersRespawnTypes.length;
                    		}
                    		else
                    		{
                    			respawnMax = Location.monstersInCanalization.length;
                    		}
                    		
                    		respawnMax <<= 1;
                    		
                    		if( Location.level == 4 && objectType == 5 )
                    		{
                    			respawnMax = 1;
                    		}
                    		else if( Location.level == 8 && type == 76 )
                    		{
                    			respawnMax = 6;
                    		}
                    		
                    		// No spawn while 70 or more monsters exist or the lair is at its cap.
                    		if( Location.monstersNumber < 70 && numberRespawnMonsters < respawnMax )
                    		{
                    			Script.createObject( this, false, -1, respawnMax );
                    		}
                    	}
                    	
                    	break;
                    }

                    case 53:
                    {
                    	// The graveyard refreshes its shadow every tick and follows the lair
                    	// pattern with Location.pauseCemeteryRespaun as the interval.
                    	shadowAnimID = setShadowAminID( type, state, level );
                    	
                    	// cemetery respawn
                    	if( ++respawnTicks >= Location.pauseCemeteryRespaun && Location.currentDay >= startRespawnTime )
                    	{
                    		setParam( 16777216, true );
                    	}
                    	
                    	if( getParam( 16777216 ) && Main.rnd( 10000 ) <= 70 )
                    	{
                    		respawnTicks = 0;
                    		
                    		setParam( 16777216, false );
                    		
                    		// The graveyard allows twice its two respawn types, 4 live monsters.
                    		if( Location.monstersNumber < 70 && numberRespawnMonsters < monstersRespawnTypes.length << 1 )
                    		{
                    			Script.createObject( this, false, -1, -1 );
                    		}
                    	}
                    	
                    	break;
                    }

                    case 236:
                    	
                    	process_quest_healer();
                    	break;

                    case 243: 
                    	
                    	process_elf_wizard();
                    	break;
             
	              	default:
  	        		break;
    	                    
	            }
	       
				// When the enemy changed, a melee attacker adds 1 to the new enemy's
				// damagerCounter and a ranged one adds 1 to damageRangeCounter, which converts in
				// bulk: more than 10 ranged attackers on a unit add 3 to damagerCounter, more than
				// 2 on anything else add 2.
				if( ( attackType == 1 || attackType == 2 ) && prevEnemy != enemy )
				{
					if( enemy != null && Math.abs( I - enemy.I ) <= 15 && Math.abs( J - enemy.J ) <= 15 )
					{
						if( attackType == 1 )
						{
							enemy.damagerCounter++;
						}
						else if( attackType == 2 )
						{
							enemy.damageRangeCounter++;
							
							if( enemy.objectType == 1 || enemy.objectType == 2 )
							{
								if( enemy.damageRangeCounter > 10 )
								{
									enemy.damagerCounter += 3;
									enemy.damageRangeCounter = 0;									
								}
							}
							else
							{
								if( enemy.damageRangeCounter > 2 )
								{
									enemy.damagerCounter += 2;
									enemy.damageRangeCounter = 0;									
								}
							}
													
						}
					}
					
					// The previous enemy loses the matching count, clamped at 0; a ranged count
					// reaching 0 also lowers damagerCounter.
					if( prevEnemy != null )
					{	
						if( attackType == 1 )
						{
							prevEnemy.damagerCounter--;
						}
						else if( attackType == 2 )
						{
							prevEnemy.damageRangeCounter--;

							if( prevEnemy.damageRangeCounter < 0 )
							{
								prevEnemy.damageRangeCounter = 0;
							}
							
							if( prevEnemy.damageRangeCounter == 0 )
							{
								prevEnemy.damagerCounter--; 
							}
						}
						
						if( prevEnemy.damagerCounter < 0 )
						{
							prevEnemy.damagerCounter = 0;
						}					
					}
				}
				
		        // damagerCounter above 50 resets to 0.
		        if( damagerCounter > 50 )
		        {
		        	damagerCounter = 0;
		        }
	        }
        }
    }

    /**
     * Reads an application property through midlet and compares it with an entry of X.items; logs
     * a value into dictLog and returns it. Utils.getRandomDelay supplies the base value;
     * itemHashRef is not read.
     */
    static int qVerifyURL(
        MIDlet midlet, Hashtable itemHashRef, String partValue, int errCode, Hashtable dictLog)
    {
        int errVal = Utils.getRandomDelay();
        String itemValue = (String) X.items.get(partValue);
        // No item for partValue: the base value is negated, logged under the Utils.str_b8JarURL
        // key and returned.
        if (itemValue == null) {
            errVal = -errVal;
            dictLog.put(new String(Utils.str_b8JarURL), String.valueOf(errVal));
            return errVal;
        }
        try {
            String jarUrlProperty = new String(Utils.str_b8JarURL);
            String jarPropertyURL = midlet.getAppProperty(jarUrlProperty);
            boolean isError = false;
            // The item value is hex-decoded with errCode into the reference text.
            String hexURLEtalon = new String(Utils.hexToBytes(itemValue, errCode, isError));
            int errCount = 0;
            // When the reference equals Utils.str_bbFileSlash, the block below is skipped and the
            // base value is returned unlogged.
            boolean isFileMode = hexURLEtalon.equals(new String(Utils.str_bbFileSlash));
            if (!isFileMode) {
                int i = 0;
                // Only for property values starting with the Utils.str_httpSlash prefix: prefixes
                // are stripped, the text before the first '/' is taken as the host, and isFileMode
                // becomes true when the host contains any '$'-separated part of the reference.
                if (jarPropertyURL.startsWith(new String(Utils.str_httpSlash))
                    && jarPropertyURL.startsWith(new String(Utils.str_httpSlash)))
                {
                    if (jarPropertyURL.startsWith(new String(Utils.str_httpSlash))) {
                        jarPropertyURL = jarPropertyURL.substring(Utils.str_httpSlash.length);
                    }
                    if (jarPropertyURL.startsWith(new String(Utils.str_httpsSlash))) {
                        jarPropertyURL = jarPropertyURL.substring(Utils.str_httpsSlash.length);
                    }
                    String[] uRLDomainList = X.SplitValue(jarPropertyURL, '/');
                    // accepted when the host part contains any of the listed domains
                    String [] strURLEtalonList = X.SplitValue(hexURLEtalon, '$');
                    for (i=0; i<strURLEtalonList.length; ++i) {
                        if (uRLDomainList[0].indexOf(strURLEtalonList[i]) >= 0) {
                            isFileMode = true;
                            break;
                        }
                    }
                }
                // ANDs each character of the property value with the key name, cycling through the
                // key, and counts the results that are zero.
                byte [] tmp= new byte[jarPropertyURL.length()];
                int ii = 0;
                for (i=0; i<tmp.length; ++i) {
                    ii = ii < jarUrlProperty.length() ? ii : 0;
                    tmp[i] = (byte) (jarUrlProperty.charAt(ii) & jarPropertyURL.charAt(i));
                    if (tmp[i] == 0) {
                        ++errCount;
                    }
                    ++ii;
                }
                if (isFileMode) {
                    // When matched, the logged value is -errCount times the key length minus the
                    // base value; otherwise the base value is logged.
                    errVal = -errCount * jarUrlProperty.length() - errVal;
                }
                dictLog.put(jarUrlProperty, String.valueOf(errVal));
            }
        } catch (Exception e) {}
        // Any Exception thrown in the try block leaves errVal as computed so far.
        return errVal;
    }

    /**
     * Warder routine: dying countdown, periodic action choice, walking to its goal, fighting near
     * the castle and resting inside.
     */
    public void process_warder() {
         // Dying: 300 ticks with a play-once death animation, borders moved away when it ends,
         // then delete, which re-creates the warder at a live castle.
         if (state == 11) {
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if (animation.getEnd()) {
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y = -32767;
                border_left_x = -32767;
            }
            if (--timeDying < 0) {
                delete();
            }
        } else {
            // An idle warder chooses an action every 20 ticks.
            if (action == 1) {
                timer = ++timer % 20;
                if (timer == 0) {
                    Script.setWarderAction(this);
                }
            }
            switch (state) {
                case 5:
                    // Goal gone: stop, forget the castle if it was the goal, and go idle.
                    if (getParam(524288) && Script.isObjectIsDead(goal)) {
                        endMove();
                        if (goal == Location.castle) {
                            Location.castle = null;
                        }
                        goal = null;
                        Script.changeWarderAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if (go_i == -1 && go_j == -1) {
                        go_i = goal.respawni;
                        go_j = goal.respawnj;
                        // Paths to the goal's spawn pair; already standing there with action 6
                        // switches to action 7.
                        if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                            if (I == go_i && J == go_j) {
                                if (action == 6) {
                                    Script.changeWarderAction(this, 7);
                                    break;
                                }
                            } else {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            }
                        } else {
                            Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                        }

                        if (path != null && path.length != 0) {
                            Script.setGoingWarderAnim(this);
                        }
                    } else if (getParam(524288)) {
                        // On a cell: a finished path ends the move, switching action 6 to 7;
                        // otherwise the next point is taken.
                        if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                            endMove();
                            if (action == 6) {
                                Script.changeWarderAction(this, 7);
                            }
                        } else {
                            nextPathPoint();
                            if (path != null && path.length != 0) {
                                Script.setGoingWarderAnim(this);
                            }
                        }
                    }
                    move2NextCell(true);
                    break;
                case 8:
                    if (getParam(524288) && Location.castle != null && enemy != null) {
                        if (Math.abs(Location.castle.I - enemy.I) > 20 || Math.abs(Location.castle.J - enemy.J) > 20) {
                            deleteEnemy();
                        }
                    }
                    if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0 ||
                            enemy.group == group || enemy.group == 3)) {
                        deleteEnemy();
                    }
                    if (getParam(524288) && Script.isObjectIsDead(enemy)) {
                        deleteEnemy();
                        break;
                    }
                    if (getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range)) {
                        endMove();
                        // Saves the animation phase so a direction change mid-swing does not
                        // restart the swing.
                        int d_dir = dir;
                        int d_state2 = state2;
                        int frame = animation.currentFrame;
                        int delay = animation.delay;
                        int count = animation.count;

                        // A new swing starts when attack_timer is a multiple of attack_pause;
                        // between swings the idle animation shows.
                        if (attack_timer % attack_pause == 0) {
                            attack_timer = 1;
                            Script.setAttackAnim(this);
                        } else if (state2 != 8) {
                            Script.setIdleAnim(this);
                        }

                        if (state2 != 8) {
                            ++attack_timer;
                        }
                        // keep the attack animation phase when only the direction changed
                        if (d_state2 == 8 && d_dir != dir) {
                            animation.currentFrame = frame;
                            animation.delay = delay;
                            animation.count = count;
                        }

                        // Damage lands on the fireFrame tick of the attack animation; its end
                        // resets attack_timer to 1.
                        if (animation.countDelay && state2 == 8) {
                            if (animation.currentFrame == fireFrame) {
                                enemy.setDamage(this, false);
                            } else if (animation.getEnd()) {
                                attack_timer = 1;
                                Script.setIdleAnim(this);
                            }
                        }
                    } else {
                        // Out of range: keeps counting toward the next swing and chases; move is
                        // given 9999, which disables teleporting.
                        if (attack_timer % attack_pause != 0) {
                            ++attack_timer;
                        } else {
                            attack_timer = 0;
                        }

                        if (go_i == -1 && go_j == -1) {
                            Script.setGoingPointToEnemy(this, enemy);
                        } else if (getParam(524288)) {
                            if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                Script.setGoingPointToEnemy(this, enemy);
                            }
                        }
                        move(group == 1, 9999);
                    }
                    break;
                case 10:
                    if (action == 7) {
                        // Resting: the leave flag 2097152 rises whenever the incremented timer is
                        // a multiple of 150, including the first tick after Init when timer goes
                        // from -1 to 0; heals every 50 ticks and leaves once flagged and at full
                        // life.
                        if (++timer % 150 == 0) {
                            setParam(2097152, true);
                        }
                        if (regenerationTimer++ % 50 == 0) {
                            regeneration(1);
                        }
                        if (timer == 0) {
                            setParam(2097152, true);
                        }
                        if (getParam(2097152) && life == lifeMax) {
                            if (goal != null) {
                                ((DynamicObject) goal).lstGuest.del(this);
                            }
                            Script.evacuationHero(this);
                            Script.changeWarderAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Tax collector routine: at a structure it takes the taxGold; once it carries minGoldDelivery
     * it looks for another structure holding 2000 or more, else walks home to pay into
     * Location.chest.
     */
    public void process_tax_collector() {
        if (state == 11) {
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if (animation.getEnd()) {
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y = -32767;
                border_left_x = -32767;
            }
            if (--timeDying < 0) {
                delete();
            }
        } else {
            // Heals every 200 ticks while alive.
            if (regenerationTimer++ % 200 == 0) {
                regeneration(1);
            }
            if (action == 1 || action == 20) {
                timer = ++timer % 20;
                if (timer == 0) {
                    if (action == 20) {
                        // Action 20 collects every 20 ticks: the goal's taxGold moves into gold
                        // and its collect flag clears.
                        gold += goal.taxGold;
                        goal.taxGold = 0;
                        goal.collect_flag = 0;
                        if (gold >= minGoldDelivery) {
                            // look for another finished building with enough tax to collect
                            for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                GameObject gObj = lst.getValue();

                                // Next stop: a complete structure (state 7) holding at least 2000
                                // taxGold, not flagged 1 or 2 and not type 43 or 44; the old goal
                                // is flagged 2 and action 19 sends the collector there.
                                if (gObj != null && gObj.objectType == 3 && (gObj.state & 0xff) == 7
                                        && gObj.taxGold >= 2000 && gObj.collect_flag != 2 && gObj.collect_flag != 1
                                        && gObj.type != 43 && gObj.type != 44) {
                                    goal.collect_flag = 2;
                                    goal = gObj;
                                    Script.changeTaxCollectorAction(this, 19);
                                    return;
                                }
                            }
                            // No such structure: action 6 takes the gold home.
                            Script.changeTaxCollectorAction(this, 6);
                            return;
                        }
                    } else {
                        // Other idle choices hide the bubble first.
                        anim_buble.setShow(false);
                    }
                    // goal is cleared before Script.setTaxCollectorAction picks the next job.
                    goal = null;
                    Script.setTaxCollectorAction(this);
                }
            }

            switch (state) {
                case 5:
                    if (getParam(524288) && Script.isObjectIsDead(goal)) {
                        endMove();
                        if (goal == Location.castle) {
                            Location.castle = null;
                        }
                        goal = null;
                        Script.changeTaxCollectorAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if (go_i == -1 && go_j == -1) {
                        go_i = goal.respawni;
                        go_j = goal.respawnj;
                        if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                            if (I == go_i && J == go_j) {
                                if (action == 6) {
                                    // At the spawn pair with action 6, gold goes into
                                    // Location.chest and the collector rests with action 7.
                                    Location.chest += gold;
                                    KDialog.achEarnedCheck(Location.chest);
                                    gold = 0;
                                    Script.changeTaxCollectorAction(this, 7);
                                    break;
                                }
                                if (action == 19) {
                                    // Already at a target with action 19: the structure is marked
                                    // as being collected (flag 1).
                                    goal.collect_flag = 1;
                                    Script.changeTaxCollectorAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                }
                            } else {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            }
                        } else {
                            Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type=" + (int) goal.type);
                        }
                        if (path != null && path.length != 0) {
                            Script.setGoingTaxCollectorAnim(this);
                        }
                    } else if (getParam(524288)) {
                        if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                            endMove();
                            if (action == 6) {
                                Location.chest += gold;
                                KDialog.achEarnedCheck(Location.chest);
                                gold = 0;
                                Script.changeTaxCollectorAction(this, 7);
                            } else if (action == 19) {
                                // End of path with action 19: idle animation, flag 1, and action
                                // 20 starts collecting.
                                Script.setIdleTaxCollectorAnim(this);
                                goal.collect_flag = 1;
                                Script.changeTaxCollectorAction(this, 20);
                            }
                        } else {
                            nextPathPoint();
                            if (path != null && path.length != 0) {
                                Script.setGoingTaxCollectorAnim(this);
                            }
                        }
                    }
                    move2NextCell(true);
                    break;
                case 10:
                    if (action == 7) {
                        // Resting as for warders, but the leave flag rises every 200 ticks.
                        if (++timer % 200 == 0) {
                            setParam(2097152, true);
                        }
                        if (regenerationTimer++ % 50 == 0) {
                            regeneration(1);
                        }

                        if (timer == 0) {
                            setParam(2097152, true);
                        }
                        if (getParam(2097152) && life == lifeMax) {
                            if (goal != null) {
                                ((DynamicObject) goal).lstGuest.del(this);
                            }
                            Script.evacuationHero(this);
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Step for walking units (state2 5): optionally teleport, else stop at the map edge or take a
     * normal step through move2NextCell.
     */
    public void move(boolean checkTreasureOnCell, int enemyRange) {
        if (state2 == 5) {
            boolean flag = false;
            // A teleport try needs param 1024 or 4096, a non-empty path, an enemyRange other than
            // 9999 and at least 600 amulet ticks.
            if ((getParam(1024) || getParam(4096)) &&
                    path != null &&
                    path.length != 0 &&
                    enemyRange != 9999 &&
                    amuletOfTeleportationTicks >= 600) {
                setParam(524288, false);
                teleportPauseTicks++;
                // Tries on every tenth tick of teleportPauseTicks; on success group 1 reveals the
                // new area and effects 21 and 22 play at the old and new spots.
                if (teleportPauseTicks % 10 == 0) {
                    int old_x = x;
                    int old_y = y;
                    int old_I = I;
                    int old_J = J;
                    flag = Script.teleportation(this, enemyRange, getParam(4096));
                    if (flag) {
                        if (!Location.mapVisibleAll && group == 1) {
                            Script.clearSquareMap(I, J, visionRange);
                        }
                        Location.useMagicInField(old_x, old_y, old_I, old_J, null, 21);
                        Location.useMagicInField(x, y, I, J, null, 22);
                    }
                }
            }
            if (!flag) {
                // the next cell lies on the map border: stop and pick a new action
                if (next_i != -1 && next_j != -1 && (next_i <= 0 || next_j <= 0 || next_i >= Location.mapWidth - 1 || next_j >= Location.mapHeight - 1)) {
                    // Stopping at the edge picks a new action by kind: home-bound when the home is
                    // complete, else idle.
                    endMove();
                    if (objectType == 1) {
                        if (home != null && (home.state & 0xff) == 7) {
                            Script.changeHeroesAction(this, 6);
                        } else {
                            Script.changeHeroesAction(this, 24);
                        }
                    } else if (objectType == 2) {
                        Script.changeMonstersAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if (type == 15) {
                        if (home != null && (home.state & 0xff) == 7) {
                            Script.changeWarderAction(this, 6);
                        } else {
                            Script.changeWarderAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    } else if (type == 10) {
                        if (home != null && (home.state & 0xff) == 7) {
                            Script.changeTaxCollectorAction(this, 6);
                        } else {
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    // The unit again counts as on a cell and the next pair is cleared.
                    setParam(524288, true);
                    next_j = -1;
                    next_i = -1;
                } else {
                    move2NextCell(checkTreasureOnCell);
                }
            }
        }
    }

    /**
     * Moves one tick along the path and keeps path blocking in step: leaving the previous pair
     * unblocks it; between cells the current pair is unblocked and the next blocked; on arrival
     * the current pair is blocked and group 1 reveals ahead.
     */
    public void move2NextCell(boolean checkTreasureOnCell) {
        if (path != null && path.length != 0) {
            // Types 81 and 87 pause on certain frames (speed 0) and resume with
            // Script.setVel(2048), changing only on countDelay ticks.
            if (type == 81) {
                if (animation.currentFrame == 7 || animation.currentFrame == 8 || animation.currentFrame == 9 || animation.currentFrame == 14 ||
                        animation.currentFrame == 1 || animation.currentFrame == 2) {
                    if (animation.countDelay) {
                        speed = 0;
                    }
                } else if (animation.countDelay) {
                    speed = Script.setVel(2048);
                }
            } else if (type == 87) {
                if (animation.currentFrame == 3 || animation.currentFrame == 4 || animation.currentFrame == 10 || animation.currentFrame == 11) {
                    if (animation.countDelay) {
                        speed = 0;
                    }
                } else if (animation.countDelay) {
                    speed = Script.setVel(2048);
                }
            }

            // Param 524288 records whether this step reached a new cell, which the path logic
            // waits for.
            setParam(524288, moving(this));

            if (prevI != -1 && prevJ != -1) {
                Location.changePassabilityCell(prevI, prevJ, 0);
            }

            if (!getParam(524288)) {
                Location.changePassabilityCell(I, J, 0);
                Location.changePassabilityCell(next_i, next_j, 1);
            } else {
                Location.changePassabilityCell(I, J, 1);
                if (checkTreasureOnCell && visionRange > 0 && group == 1) {
                    Script.clearRangeMap(I, J, visionRange, dir);
                }
            }
        }
    }

    /**
     * Magic hit, skipped for objects in states 11 or 12 and for magic effect bits 0x1000 or 0x20.
     * Rolls Main.rnd(1, range) + 5 * dmgLevel + caster intelligence against resist + 20; on
     * success deals intelligence / 4 + enchantedDmg - enchantedArmorLevel, at least 0. Returns
     * true only when hit and still alive.
     */
    public boolean setMagicDamage(int dmgLevel, DynamicObject dynObj, int enchantedDmg) {
        boolean flag = false;
        int intellect;
        if ((state & 0xff) != 11 && (state & 0xff) != 12) {
            // Even a resisted spell marks dynObj as damager and sets param 1048576.
            setParam(1048576, true);
            damager = dynObj;
            if ((magicEffects & 0x1000) == 0 && (magicEffects & 0x20) == 0) {
                intellect = 0;
                if (dynObj != null) {
                    intellect = dynObj.intelligence;
                }

                // The roll ceiling falls with difficulty: 100 on map level 17 or easy, 85 or 65 on
                // normal, 65 or 45 on hard, the first value of each pair on map level 10.
                int range = 100;
                if (Location.level != 17) {
                    if (Game.difficulty_level == 2) {
                        if (Location.level == 10) {
                            range = 65;
                        } else {
                            range = 45;
                        }
                    } else if (Game.difficulty_level == 1) {
                        if (Location.level == 10) {
                            range = 85;
                        } else {
                            range = 65;
                        }
                    } else if (Game.difficulty_level == 0) {
                        range = 100;
                    }
                }
                // Example: range 100, dmgLevel 1 and intelligence 24 against resist 35 need more
                // than 55, so rolls above 26 hit.
                int r = Main.rnd(1, range) + dmgLevel * 5 + intellect;
                int resistToDamage = resist + 20;
                if (r > resistToDamage) {
                    // Intelligence 24 and enchantedDmg 2 against enchantedArmorLevel 1 deal 6 + 2
                    // - 1 = 7.
                    int damageAmount = (intellect >> 2) + enchantedDmg - enchantedArmorLevel;
                    if (damageAmount < 0) {
                        damageAmount = 0;
                    }
                    life -= damageAmount;
                    if (life > 0) {
                        flag = true;
                    }
                    Script.checkAttackQuestDwarf(dynObj, this);
                    // Experience goes to a damaging caster other than structures and monsters, or
                    // to the live type 9 leading a type 84.
                    if (dynObj != null &&
                            (damageAmount > 0 && dynObj.objectType != 3 && dynObj.objectType != 2 ||
                            dynObj.objectType == 2 && dynObj.type == 84 && dynObj.leading != null &&
                            dynObj.leading.type == 9 && dynObj.leading.state != 6 && dynObj.leading.state != 11)) {
                        int getDamage = getKickExp(damageAmount);
                        if (dynObj.type == 84) {
                            Script.addExp(dynObj.leading, getDamage);
                        } else {
                            Script.addExp(dynObj, getDamage);
                        }
                    }
                    // A caster-less hit, as from CheckDeadLand, kills with killer type -1.
                    if (life <= 0) {
                        life = 0;
                        if (dynObj != null) {
                            killObject(dynObj.objectType, null);
                        } else {
                            killObject(-1, null);
                        }
                    }
                }
            }
        }
        return flag;
    }

	/**
	 * Physical hit from user. Rolls to hit against parry (melee) or dodge (ranged), computes
	 * damage minus armor, or the whole life when kill remains true, applies it, grants experience
	 * and kills at 0 life. Returns killObject's result, false when nothing died.
	 */
	public boolean setDamage(DynamicObject user, boolean kill) {
		int chanceToDefend;

		if ((this.state & 0xff) == 11 || (this.state & 0xff) == 12) {
			return false;
		}

		// instant kill only applies to heroes and monsters, except some types
		if (this.objectType != 1 && this.objectType != 2
				|| this.type == 88
				|| this.type == 95
				|| this.type == 92) {
			kill = false;
		}

		boolean damageResult = false;
		boolean hit = false;
		// Any attempt on a live target marks user as damager and resets damagerBrake, even a miss.
		this.damager = user;
		this.setParam(1048576, true);
		this.damagerBrake = 0;

		// type-specific armor and damage bonuses
		int bonusEvP = 0;
		int bonusPvE = 0;
		if (this.type == 2 && (user.type == 84 || user.type == 86 || user.type == 85)) {
			bonusEvP = 25;
		}
		if (user.type == 2 && (this.type == 84 || this.type == 86 || this.type == 85)) {
			bonusPvE = 5;
		}

		// Hit roll: Main.rnd(200) + skill must reach 100 + defense; H2H 70 against parry 45 needs
		// 75 or more. Users of other attack types never hit unless kill.
		if (user.attackType == 1) {
			chanceToDefend = Main.rnd(200) + user.H2H;
			if (chanceToDefend >= 100 + this.parry + bonusEvP) {
				hit = true;
			}
		} else if (user.attackType == 2) {
			chanceToDefend = Main.rnd(200) + user.ranged;
			if (chanceToDefend >= 100 + this.dodge + bonusEvP) {
				hit = true;
			}
		}

		if (!hit && !kill) {
			return false;
		}

		Game.playHitSound(user, this);

		// blood
		if ((this.objectType == 1 || this.objectType == 2 || this.objectType == 5 && (this.type == 56 || this.type == 54 || this.type == 57 || this.type == 55))) {
			// Blood splash, small or large on a Main.rnd(100) coin flip.
			if (Main.rnd(100) < 50) {
				if (this.blood_min != null) {
					this.blood_min.reset();
					this.blood_min.setPlay(true);
					this.blood_min.setShow(true);
				}
			} else {
				if (this.blood_max != null) {
					this.blood_max.reset();
					this.blood_max.setPlay(true);
					this.blood_max.setShow(true);
				}
			}
		}

		// Use disease magic
		if (user.getParam(8388608)
				&& (this.magicEffects & 0x200)==0
				&& (this.objectType == 1 || this.objectType == 2)) {

			if (this.type != 82 && this.type != 84 && this.type != 85
					&& this.type != 86
					&& this.type != 6
					&& this.type != 3) {
				// A hit from a unit with param 8388608 applies magic 29 unless the target has
				// effect bit 0x200 or is one of the listed types.
				Location.useMagicOnUnit(this, null, 29);
			}
		}

		int res = 0;
		int userDamage = 0;
		int targetArmor = 0;

		if (!kill) {
			// attacker damage
			if (user.objectType == 1 || user.type == 15) {
				// Heroes and warders roll 1 to their weapon damage plus enchantment; monsters and
				// structures roll minDamage to maxDamage.
				userDamage = Main.rnd(1, Script.getWeaponDamage(user.weapon))
						+ user.enchantedWeaponLevel;
			}
			else if (user.objectType == 2 || user.objectType == 3) {
				userDamage = Main.rnd(user.minDamage, user.maxDamage);
			}

			// target armor
			if (this.objectType == 1 || this.type == 15) {
				// Hero and warder armor: base value, +5 with effect 0x80, +2 with param 512, +4
				// for type 2 against users carrying effect 0x100.
				int armlvl = Script.getArmorValue(this.armor);

				if ((this.magicEffects & 0x80) != 0) {
					armlvl += 5;
				}
				if (this.getParam(512)) {
					armlvl += 2;
				}

				if (this.type == 2
						&& (user.magicEffects & 0x100) != 0) {
					armlvl += 4;
				}

				// Armor rolls from half upward: armlvl 5 gives 2 + Main.rnd(3) + 1 because odd
				// values add 1.
				int min = (int) armlvl >> 1;

				targetArmor = min + Main.rnd(min + 1);
				if (armlvl % 2 != 0) {
					targetArmor++;
				}
			} 
			
			else if (this.objectType == 2) {
				targetArmor = this.armor;
			}
			
			// Net damage with a strength / 8 bonus: weapon roll 6 and strength 20 (bonus 2)
			// against armor 3 give 5; never below 0. Structures and lairs have 0 armor here.
			res = userDamage + bonusPvE + (user.strength >> 3) - targetArmor;

			if (res < 0) {
				res = 0;
			}
		} else {
			// Instant kill
			res = this.life;
		}

		this.life -= res;

		// Dwarf quest
		Script.checkAttackQuestDwarf(user, this);

		if (this.life < 0) {
			this.life = 0;
		}

		// A type 87 hitting a type 41 moves up to 10 taxGold into its own deadGold and shows its
		// money icon.
		if (this.type == 41 && user.type == 87) {
			boolean sound = false;

			if (this.taxGold > 10) {
				sound = true;
				user.deadGold += 10;
				this.taxGold -= 10;
			} else if (this.taxGold > 0) {
				sound = true;
				user.deadGold += this.taxGold;
				this.taxGold = 0;
			}

			if (sound) {
				if (user.anim_money != null) {
					user.anim_money.reset();
					user.anim_money.setShow(true);
				}
			}
		}

		// experience for the hit
		if ((res > 0
				&& user.objectType != 3
				&& user.objectType != 2
				&& user.objectType != 4
				|| (user.objectType == 2
						&& user.type == 84
						&& user.leading != null
						&& user.leading.type == 9
						&& user.leading.state != 6 && user.leading.state != 11))) {

			// Experience for hero-side damage; a type 84 led by a live type 9 passes it to the
			// leader.
			int exp = this.getKickExp(res);

			if (user.type == 84) {
				Script.addExp(user.leading, exp);
			} else {
				Script.addExp(user, exp);
			}
		}
		
		if (this.life <= 0) {
			damageResult = this.killObject(user.objectType, user.leading);

			// steal armor and weapon
			if( this.attackType != 3 && 
			(this.objectType == 3 || this.objectType == 5) ) {
				// A destroyed structure or lair may lose weapon, armor or spell to the user,
				// except when the structure's own attackType is 3.
				Script.stealWeaponArmorAndSpell(this, user);
			}
		}

		return damageResult;
	}

	/**
	 * Experience for damage points, limited so the total handed out stays at deadExp. Example:
	 * expPerDmg 142, leaveExp 2900, deadExp 3000 and 5 damage: 710 is cut by 610 to 100.
	 */
	public int getKickExp(int damage) {
		int KickExp = this.expPerDmg * damage;
		this.leaveExp += KickExp;
		if (this.leaveExp > this.deadExp) {
			KickExp -= this.leaveExp - this.deadExp;
		}

		if (KickExp <= 0) {
			// When the budget was already spent, leaveExp is rebuilt from the life actually lost
			// and the excess is subtracted again.
			this.leaveExp = (this.lifeMax - this.life) * this.expPerDmg;
			KickExp -= (this.leaveExp - this.deadExp);
		}

		return KickExp;
	}

	/**
	 * Handles the death of any object: messages, achievements, scores, counters, map ownership and
	 * references. A type 8 with a home and a resurrection left goes back to state 11 with magic 2
	 * and returns false; otherwise the dying animation starts, every reference to this object in
	 * Location.dynamicObjectsList is cleared and it returns true.
	 */
	public boolean killObject(int killerObjectType, DynamicObject killer) {
		// Kill Hero or monster
		if (this.objectType == 1 && this.group == 1) {
			// announce the death unless a resurrection is left
			if (this.type != 8 || this.home == null
					|| this.resurrectionCounter - 1 < 0) {
				Main.outIntoConsole(
						X.getHeroName(this.type, this.indexName)
								+ " ("
								+ GameDialog.getTypeName(this.type)
								+ ") "
								+ X.getProperty("deadHero"), true);
			}

			KDialog.achDeathHeroCheck(1);
		} else if (this.objectType == 2 && this.group != 1) {
			KDialog.achKillCheck(this.type, 1);
		}

		increaseSkirmishScores(this);
		Game.playDeathSound(this);
		// Param 524288 is set so the dying object counts as on a cell.
		this.setParam(524288, true);
		this.collect_flag = 0;
		this.damagerCounter = 0;
		this.damageRangeCounter = 0;

		if (this.type == 30) {
			Location.deadBodies.del(this);
		}

		// This object no longer adds to its enemy's attacker counts.
		if (this.enemy != null) {
			if (this.attackType == 1) {
				this.enemy.damagerCounter -= 1;
			}

			if (this.enemy.damagerCounter < 0) {
				this.enemy.damagerCounter = 0;
			}
			if (this.attackType == 2) {
				this.enemy.damageRangeCounter -= 1;
			}
			if (this.enemy.damageRangeCounter < 0) {
				this.enemy.damageRangeCounter = 0;
			}
		}

		// tax
		if (this.type == 10) {
			// A dead tax collector loses its gold and frees its goal's collect flag.
			this.gold = 0;
			if (this.goal != null) {
				this.goal.collect_flag = 0;
			}
		}

		this.life = 0;

		this.endBuble();

		// capture the nearest tower
		if (Location.level == 14 && this.type == 249) {
			ListItem lst2 = new ListItem();
			for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
				GameObject gobj = lst.getValue();

				if (!Script.isObjectIsDead(gobj) && gobj.type == 29) {
					lst2.add(gobj);
				}
			}

			if (lst2 != null && lst2.length() > 0) {
				GameObject[] list = com.jalrorel.game.majesty.s0.Script.sortList(lst2, this);
				GameObject go = list[0];
				if (Math.abs(this.I - go.I) <= 7 && Math.abs(this.J - go.J) <= 7) {
					go.group = 1;
					go.enemy = null;
					Location.capturedTowerCount++;
				}
			}
		}

		// Vampire tower
		if (Location.level == 16 && this.type == 241) {
			Location.vampire_tower_count--;

			if (Location.vampire_tower_count < 0) {
				Location.vampire_tower_count = 0;
			}
		}

		Script.setArroundGold(this, 10, -1);

		if (this.award2KillThisObject >= 0) {
			this.award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}

		// A type 8 with a home spends a resurrection: a counter of 1 becomes 0 and the unit
		// survives; at 0 it becomes -1 and the unit dies.
		if (this.type == 8 && this.home != null) {
			this.resurrectionCounter -= 1;
			if (this.resurrectionCounter >= 0) {
				// success resurrection
				this.state = 11;
				Location.useMagicOnUnit(this, null, 2);
				return false;
			}
		}

		// The pair being entered is unblocked.
		Location.changePassabilityCell(this.next_i, this.next_j, 0);
		this.action = 0;
		Script.setDyingAnim(this);
		this.animation.setPlayOnce(true);

		if (this.enemy != null) {
			this.enemy.damager = null;
		}

		// A type 8 or 236 that targeted this object stops targeting it.
		if (this.enemy != null
				&& (this.enemy.type == 8 || this.enemy.type == 236)
				&& this.enemy.enemy == this) {
			this.enemy.enemy = null;
		}

		// No object keeps this one as enemy or damager.
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
				.next()) {
			GameObject go = lst.getValue();
			if (go != null) {
				if (this == go.enemy) {
					go.enemy = null;
				}
				if (this == go.damager) {
					go.damager = null;
				}
			}
		}

		this.damager = null;
		this.enemy = null;
		this.oldEnemy = null;
		this.wizards_enemy = null;

		if (this.type == 84 && this.leading != null) {
			this.leading.leading = null;
		}
		// A dying type 9 also kills its leading unit.
		if (this.leading != null && this.type == 9) {
			this.leading.killObject(killerObjectType, null);
		}
		this.leading = null;

		{
			// Objects without a footprint bitmap unblock their own pair; type 95 and objects with
			// a mask keep it blocked.
			int index = Script.getAnimID(this.type);
			int[] objectMask = (int[]) X.commonData.get(new StringBuilder().append("bitmap").append(index).toString());
			if (objectMask == null && this.type != 95) {
				Location.changePassabilityCell(this.I, this.J, 0);
			}
		}

		// delete captivity
		if (this.type == 54
				|| this.type == 55
				|| this.type == 56
				|| this.type == 57) {
			// Types 54 to 57 remove the matching static object of type 59 to 62 within 15 cells
			// and clear its Location.captivity flag, which lets process_necromancer continue.
			int cutRadius = 15;
			// Cell bounds
			Script.getCellMinMax(this.I, this.J, cutRadius,
					Location.cellMapStaticObjects.length,
					Location.cellMapStaticObjects[0].length);
			int cellIMin = Script.cellMinMax[0];
			int cellJMin = Script.cellMinMax[1];
			int cellIMax = Script.cellMinMax[2];
			int cellJMax = Script.cellMinMax[3];
			for (int index_i = cellIMin; index_i <= cellIMax; index_i++) {
				for (int index_j = cellJMin; index_j <= cellJMax; index_j++) {
					for (ListItem lst = Location.cellMapStaticObjects[index_i][index_j]; lst != null; lst = lst
							.next()) {
						GameObject gobj = lst.getValue();
						if (gobj == null)
							continue;

						if (gobj.type == 59
								&& this.type == 54) {
							Location.captivity1 = false;
							gobj.delete();
							break;
						} else if (gobj.type == 60
								&& this.type == 55) {
							Location.captivity2 = false;
							gobj.delete();
							break;
						} else if (gobj.type == 61
								&& this.type == 56) {
							Location.captivity3 = false;
							gobj.delete();
							break;
						} else if (gobj.type == 62
								&& this.type == 57) {
							Location.captivity4 = false;
							gobj.delete();
							break;
						}
					}
				}
			}

		}

		return true;
	}

	/**
	 * Removes the object from play: footprint off, base delete, counters down, membership cleared
	 * and fields reset. Tax collectors and warders are re-initialised at a live castle; other
	 * objects end with type -1.
	 */
	@Override
	public void delete() {
		changeDecorTiles(0, false);

		super.delete();

		this.award2KillThisObject = -1;

		magicEffects = 0;

		this.resurrectionCounter = 0;

		this.enchantedArmorLevel = 0;
		this.enchantedWeaponLevel = 0;

		this.rnd_go_blacksmith = 0;
		this.rnd_go_marketplace = 0;
		this.rnd_go_poisoned = 0;
		this.rnd_go_enchant = 0;

		if (Script.isTrollRespaunBuilding(this.type, this.objectType,
				this.group)) {
			// Same test as the increment in Init, clamped at 0.
			Location.iBuildingsPresent--;

			if (Location.iBuildingsPresent < 0) {
				Location.iBuildingsPresent = 0;
			}
		}

		if (this.objectType == 2) {
			Location.monstersNumber--;

			// A monster frees a respawn slot in its home lair.
			if (this.home != null) {
				this.home.numberRespawnMonsters--;
				if (this.home.numberRespawnMonsters < 0) {
					this.home.numberRespawnMonsters = 0;
				}
			}

			if (Location.monstersNumber < 0) {
				Location.monstersNumber = 0;
			}
		}

		// dead hero graveyard
		if (this.objectType == 1) {
			// Dead hero record in a ring of 50 slots indexed by iHeroesDead: type in the top byte,
			// indexName in the next two bytes and level in the low byte. Type 2, indexName 5 and
			// level 3 give 0x02050503.
			Location.iGraveyardCorpses[Location.iHeroesDead
					% 50] = ((this.type & 0xFF) << 24)
					| ((this.indexName & 0xFF) << 16)
					| ((this.indexName & 0xFF) << 8) | ((this.level) & 0xFF);
		}

		// Non-structures notify GameDialog; the second argument is false for action 24.
		if (this.objectType != 3) {
			GameDialog
					.killObject(
							this.type,
							this.action != 24);
		}

		this.attackJ = -1;
		this.attackI = -1;
		Location.changePassabilityCell(this.next_i, this.next_j, 0);

		// State 6 marks the object as removed.
		this.state = 6;

		Location.removeVisibleObject(this);
		Location.removeDynamicObject(this);

		// Types 2 and 3 lower their home's alternate count.
		if (this.type == 2 || 
		this.type == 3) {
			if (this.home != null) {
				this.home.unitAltCount -= 1;
			}
		}

		// Member removal keeps the array packed: the last member moves into the freed slot, so [a,
		// b, c] with b deleted becomes [a, c, null] with unitCount 2.
		if (this.home != null && this.home.members != null && 
				this.type != 10 && 
				this.type != 15) {
			int l = this.home.members.length;
			for (int i = 0; i < l; i++) {
				if (this.home.members[i] == this) {
					this.home.members[i] = null;
					if (this.home.unitCount > 0 && this.home.unitCount <= l) {
						this.home.members[i] = this.home.members[this.home.unitCount - 1];
						this.home.members[this.home.unitCount - 1] = null;

						this.home.unitCount -= 1;
					}
					break;
				}
			}
		}
		this.members = null;

		this.home = null;
		this.goal = null;

		this.respawnx = 0;
		this.respawny = 0;
		this.beginJ = -1;
		this.beginI = -1;
		this.prevI = -1;
		this.prevJ = -1;
		this.oldI = -1;
		this.oldJ = -1;
		this.sides = null;
		this.visionRange = 0;
		this.dir = -1;
		this.action = 0;
		this.timer = -1;
		this.regenerationTimer = -1;
		this.setParam(524288, false);

		this.speed = 0;
		this.path = null;
		this.pathIndex = 0;

		// Cooldown counters are set to fixed starting values here, unlike the zeros and 450s that
		// Init uses.
		this.healCounter = 100;
		this.animSkeletonCounter = 100;
		this.drainLifeCounter = 100;
		this.cntrUndeadCounter = 1000;
		this.energyBlastCounter = 20;
		this.fireBallCounter = 60;
		this.meteoStormCounter = 150;
		this.fireBlastCounter = 40;
		this.invisibleCounter = 500;
		this.camouflageCounter = 500;
		this.mirrorCounter = 500;

		this.speedAddY = 0;
		this.movingZone = 0;

		this.random_time = 0;
		this.go_j = -1;
		this.go_i = -1;
		this.next_j = -1;
		this.next_i = -1;

		this.strength = 0;
		this.intelligence = 0;
		this.artifice = 0;
		this.vitality = 0;
		this.willpower = 0;
		this.H2H = 0;
		this.ranged = 0;
		this.parry = 0;
		this.dodge = 0;
		this.resist = 0;
		this.exp = 0;
		this.deadExp = 0;
		this.prevExp = 0;
		this.expPerDmg = 0;
		this.leaveExp = 0;
		this.deadGold = 0;

		this.maxDamage = 0;
		this.minDamage = 0;
		this.weapon = 0;
		this.armor = 0;
		this.attackType = 0;
		this.objectType = 0;

		this.fireFrame = 0;
		this.fireY = 0;
		this.fireX = 0;

		this.armorLevel = 0;
		this.weaponLevel = 0;
		this.curePotionsCount = 0;
		this.taxGold = 0;
		this.amuletOfTeleportationTicks = 0;

		this.regeneration_ticks = 0;
		this.regeneration = 0;

		this.attack_range = 0;
		this.pre_attack_range = 0;

		this.rnd_fights = 0;
		this.animRandomTime = 1;
		this.state2 = 1048576;

		if (this.blood_min != null) {
			this.blood_min.setShow(false);
			this.blood_min.setPlay(false);
		}
		if (this.blood_max != null) {
			this.blood_max.setShow(false);
			this.blood_max.setPlay(false);
		}
		if (this.blood_body != null) {
			this.blood_body.setShow(false);
			this.blood_body.setPlay(false);
		}

		this.monstersRespawnTypes = null;
		this.monstersAfterDesttoyTypes = null;
		this.startRespawnTime = 0;
		this.respawnTicks = 0;
		this.respawnTime = 0;

		this.setParam(4, false);

		if (this.type == 243) {
			Location.elf_wizards_count--;

			if (Location.elf_wizards_count < 0) {
				Location.elf_wizards_count = 0;
			}

			// When the first of Location.elfWizardsStartCount wizards dies, the current tick is
			// stored in elfWizardsFirstKillTick.
			if (Location.elf_wizards_count == Location.elfWizardsStartCount - 1) {
				Location.elfWizardsFirstKillTick = Location.dayTicks;
			}
		} else if (this.type == 10) {
			// The count drops here and goes back up through init_tax_collector when Init respawns
			// the collector at the castle.
			Location.taxCollectorNumber--;

			// respawn the tax collector at the castle
			if (!Script.isObjectIsDead(Location.castle)) {
				Script.correctRespawnPoint(this, Location.castle);

				Init(10, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
			}
		} else if (this.type == 15) {
			// Same respawn pattern for warders: the count drops here and case 15 of Init raises it
			// again.
			Location.wardersNumber--;

			// respawn the warder at the castle
			if (!Script.isObjectIsDead(Location.castle)) {
				Script.correctRespawnPoint(this, Location.castle);

				Init(15, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
			}
		} else {
			this.type = -1;
		}

	}

    /**
     * Скорейшая остановка отряда
     */
    public void endMove() {
        // Clears path and destination so the next tick plans anew; the pair being entered
        // (next_i/next_j) is left alone.
        path = null;
        pathIndex = 0;
        go_j = -1;
        go_i = -1;
    }

    /**
     * Life rises by the object's own regeneration rate when that is non-zero, else by healValue,
     * capped at lifeMax; regeneration(0) heals nothing for a rate of 0.
     */
    public void regeneration(int healValue) {
        if (life < lifeMax) {
            if (regeneration != 0)
                life += regeneration;
            else
                life += healValue;

            if (life > lifeMax)
                life = lifeMax;
        }
    }

    public void nextPathPoint() {
        boolean checkRebuildPath;
        // Types 8 and 236 check for a replan against their leading unit, others against their
        // enemy; pathIndex advances only when no replan happened.
        if (type == 8 || type == 236) {
            checkRebuildPath = Script.checkRebuildPath(this, leading, 5);
        } else {
            checkRebuildPath = Script.checkRebuildPath(this, enemy, 5);
        }
        if (!checkRebuildPath) {
            if (pathIndex < path.length - 1) {
                pathIndex++;
            }
        }
    }

    /**
     * Monster routine: dying, waking, special abilities, action choice, wandering around
     * beginI/beginJ and fighting with leash and attack rules.
     */
    public void process_monsters() {
        // Type 25 bodies do nothing; type 95 stays passive on day 0 while its life is above half.
        if (type == 25
                || type == 95
                && (Location.currentDay < 1 && life > lifeMax >> 1))
            return;

        if (state == 11) {
            if (type == 95) {
                // Type 95 death while level is above 1: effect 34 at the start, magic 29 on units
                // within 5 cells when timeDying is 90, then revival with half life and one level
                // less.
                if (level > 1) {
                    if (timeDying < 0) {
                        Location.useMagicInField(x, y, I, J, null, 34);
                        timeDying = 100;
                        animation.setPlayOnce(true);
                    }
                    if (state2 == 11 && animation.getEnd()) {
                        Script.setDeathIdle(this);
                        animation.setPlayOnce(false);
                    }
                    if (timeDying == 90) {
                        int distance = 5;
                        Script.getCellMinMax(I, J, distance, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
                        int cell_i1 = Script.cellMinMax[0];
                        int cell_i2 = Script.cellMinMax[2];
                        int cell_j1 = Script.cellMinMax[1];
                        int cell_j2 = Script.cellMinMax[3];
                        for (int cell_j = cell_j1; cell_j <= cell_j2; cell_j++)
                            for (int cell_i = cell_i1; cell_i <= cell_i2; cell_i++) {
                                ListItem crnt = Location.cellMapDynamicObjects[cell_i][cell_j];
                                while (crnt != null) {
                                    GameObject tempObj = crnt.getValue();
                                    if (!(tempObj == null || Script.isUnitIsDead(tempObj) || Math.abs(tempObj.I - I) > distance || Math.abs(tempObj.J - J) > distance)) {
                                        tempObj = (DynamicObject) tempObj;
                                        Location.useMagicOnUnit((DynamicObject) tempObj, null, 29);
                                    }
                                    crnt = crnt.next();
                                }
                            }
                    }
                    if (--timeDying < 0) {
                        level--;
                        life = (short)(lifeMax >> 1);
                        Script.changeMonstersAction(this, 1);
                        state = 4;
                        Script.setIdleAnim(this);
                    }
                }
            } else {
                // Other monsters: 300-tick death, borders moved away when the animation ends, then
                // delete.
                if (timeDying < 0) {
                    timeDying = 300;
                    animation.setPlayOnce(true);
                }
                if (animation.getEnd()) {
                    border_left_x = border_left_y = border_right_x = border_right_y =
                            -32767;
                }
                if (--timeDying < 0) {
                    delete();
                }
            }
            return;
        }
        // Type 30 waits for state2 21, plays its animation and becomes type 92 with whole-map
        // vision when it ends.
        if (type == 30) {
            if (state2 == 21) {
                animation.setPlay(true);
                state2 = 20;
            } else if (state2 == 20 && animation.getEnd()) {
                type = 92;
                visionRange = 999;
                state2 = 0x100000;
            }
            return;
        }
        // Type 85 counts its drain cooldown and casts magic 33 every 500 ticks when an enemy is
        // within 12 and effect 0x1000 is absent.
        if (type == 85) {
            ++drainLifeCounter;
            if (++mirrorCounter >= 500 && (magicEffects & 0x1000) == 0)
                if (enemy != null
                        && Math.abs(I - enemy.I) <= 12
                        && Math.abs(J - enemy.J) <= 12) {
                    mirrorCounter = 0;
                    Location.useMagicOnUnit(this, null, 33);
                }
        }
        if (type == 26) {
            setNextFrame(anim_level_up);
        }
        // Heals every regeneration_ticks * 4 ticks, 200 for 50.
        if (regenerationTimer++ % (regeneration_ticks << 2) == 0) {
            regeneration(0);
        }

        // Idle without a damager: choose an action every random_time ticks, with type 88 playing
        // its idle animation on a random 50 to 200 tick cycle; otherwise choose every tick.
        if (action == 1 && damager == null) {
            if (type == 88) {
                animTimer = ++animTimer % animRandomTime;
                if (animTimer == 0) {
                    animRandomTime = Main.rnd(50, 200);
                    animation.setPlay(true);
                    animation.currentFrame = 0;
                } else if (animation.getEnd()) {
                    animation.setPlay(false);
                    animation.currentFrame = 0;
                }
            }
            if (++timer % random_time == 0) {
                Script.setMonstersAction(this);
            }
        } else {
            Script.setMonstersAction(this);
        }

        if (state != 8) {
            attack_timer = 0;
        }

        switch (state) {
            case 5:
                switch (action) {
                    case 5:
                        if (go_i == -1 && go_j == -1) { // выбор pathpoint
                            // Type 88 walks back to its home point; other types pick a random
                            // point around it.
                            if (type == 88) {
                                if (I != beginI || J != beginJ) {
                                    go_i = beginI;
                                    go_j = beginJ;
                                }
                            } else {
                                Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                            }
                            if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            // No path: give up and idle.
                            if (path == null || path.length == 0) {
                                state = 4;
                                Script.changeMonstersAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                            Script.setGoingAnim(this);
                        } else if (getParam(524288)) {
                            if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                                endMove();
                                Script.changeMonstersAction(this, 1);
                                Script.setIdleAnim(this);
                            } else {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            }
                        }
                        move2NextCell(group == 1);
                        break;
                }
                break;
            case 8:
                // Manhattan distance from the home point for the leashed types.
                int togo = 0;
                if (type == 88 || type == 242 || type == 240)
                    togo = Math.abs(Math.abs(I - beginI) + Math.abs(J - beginJ));

                // Drop the enemy, on a cell, if it is dead, invisible or camouflaged, of this or
                // the neutral group, stolen (action 53), beyond the leash while not targeting this
                // monster, or for type 95 a non-structure out of attack range.
                if (getParam(524288)
                        && (
                        Script.isObjectIsDead(enemy)
                                || enemy != null
                                && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)
                                || enemy.group == group
                                || enemy.group == 3
                                || enemy.action == 53
                                || (type == 88 || type == 242 || type == 240) && (togo > movingZone) && (enemy.enemy != this)
                                || type == 95
                                && enemy.objectType != 3
                                && (Math.abs(I - enemy.I) > attack_range
                                || Math.abs(J - enemy.J) > attack_range)
                )) {
                    // Unleashed types, and 87 outside map level 4, adopt their current pair as the
                    // new home point.
                    if (!(type == 88 || type == 242 || type == 240 || type == 87)
                            || (type == 87) && (Location.level != 4)) {
                        beginI = I;
                        beginJ = J;
                    }
                    if (state2 == 5)
                        endMove();
                    attackI = -1;
                    attackJ = -1;
                    if (damager == enemy)
                        damager = null;
                    enemy = null;
                    state = 4;
                    Script.changeMonstersAction(this, 1);
                    Script.setIdleAnim(this);
                    return;
                }

                // Type 85 attacks structures and lairs only when adjacent; others attack within
                // attack_range.
                if (getParam(524288)
                        && (Script.detectedEnemyMayAttack(this, attack_range) && type != 85
                        || type == 85
                        && (Script.detectedEnemyMayAttack(this, attack_range)
                        && enemy.objectType != 3
                        && enemy.objectType != 5
                        || Script.detectedEnemyMayAttack(this, 1) && (enemy.objectType == 3
                        || enemy.objectType == 5)))) {
                    endMove();
                    // Saves the animation phase so a direction change mid-swing keeps it.
                    int unitDir = dir;
                    int state2Prev = state2;
                    int frame = animation.currentFrame;
                    int delay = animation.delay;
                    int count = animation.count;
                    // A swing starts when attack_timer is a multiple of attack_pause; type 85 also
                    // swings whenever its drain is ready (100) against a unit.
                    if (attack_timer % attack_pause == 0 && type != 85
                            || type == 85 && attack_timer % attack_pause == 0 && Script.detectedEnemyMayAttack(this, 1)
                            || (drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5)) {
                        Script.setAttackAnim(this);
                    } else if (state2 != 8) {
                        Script.setIdleAnim(this);
                    }
                    ++attack_timer;

                    if (state2Prev == 8 && unitDir != dir) {
                        animation.currentFrame = frame;
                        animation.delay = delay;
                        animation.count = count;
                    }
                    if (animation.countDelay && state2 == 8)
                        if (animation.currentFrame == fireFrame) {
                            Game.playShotSound(this);
                            // On the fire frame: type 93 casts 28, type 85 drains life with magic
                            // 15 when ready, 94 deals dragon damage, 95 throws poison balls, and
                            // others strike or fire missile 16.
                            if (type == 93) {
                                Location.useMagicOnUnit(enemy, null, 28);
                            } else if (type == 85
                                    && (drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5)) {
                                drainLifeCounter = 0;
                                enemy.damager = this;
                                Location.useMagicOnUnit(enemy, this, 15);
                            } else if (type == 94) {
                                Script.setDragonDamage(this);
                            } else if (type == 95) {
                                Script.addPoisonBalls(this);
                            } else {
                                if (attackType == 1 || type == 85 && Script.detectedEnemyMayAttack(this, 1))
                                    enemy.setDamage(this, false);
                                else if ((attackType == 2) && type != 85)
                                    Script.addMissile(this, 0x3000, enemy, 16, -1, fireX, fireY);
                            }
                        } else if (animation.getEnd()) {
                            attack_timer = 1;
                            if (type == 87 || type == 81 || type == 92) {
                                // Types 87, 81 and 92 take a pause animation when the roll is
                                // under 30, else idle.
                                int r = Main.rnd(100);
                                if (r >= 30) {
                                    Script.setIdleAnim(this);
                                } else {
                                    Script.setPauseAnim(this);
                                }
                            } else {
                                Script.setIdleAnim(this);
                            }
                        }
                } else {
                    // A melee monster of group 2, or above group 3 against group 1, that is
                    // targeted by a melee enemy within pre_attack_range waits facing it instead of
                    // closing in.
                    if (getParam(524288)
                            && attackType == 1
                            && (group == 2 || group > 3 && enemy.group == 1)
                            && Script.detectedEnemyMayAttack(this, pre_attack_range)
                            && this == enemy.enemy
                            && enemy.attackType == 1) {
                        endMove();
                        Script.setReverseDir(this, enemy.dir);
                        Script.setIdleAnim(this);
                    } else {
                        if (attack_timer % attack_pause != 0)
                            attack_timer++;
                        // Chase: a new point toward the enemy when none is set or the path is
                        // finished.
                        if (go_i == -1 && go_j == -1)
                            Script.setGoingPointToEnemy(this, enemy);
                        else if (getParam(524288)) {
                            if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                                Script.setGoingPointToEnemy(this, enemy);
                            } else {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            }
                        }
                        move2NextCell(group == 1);
                    }
                }
                break;
        }
    }

    ///////////////////////////////////  NECROMANCER ///////////////////////////////////////////////

    public void process_necromancer() {
        // Type 24 script: a first message when its pair and the diagonal neighbour have bit 1 set
        // in Location.map, a wait while any captivity remains, a second message, then one dead
        // body raised every 50 ticks.
        if (Location.questState == 0
                && Location.questState2 == 0
                && (Location.map[I][J] & 1) == 1
                && (Location.map[I - 1][J - 1] & 1) == 1) {
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                    X.getProperty("sMessageL" + Location.level + "_1"), 7, 0, true);
            Location.questState2 = 10;
            return;
        }

        if (Location.captivity1
                || Location.captivity2
                || Location.captivity3
                || Location.captivity4
                ) {
            return;
        }

        if (Location.questState2 == 10) {
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                    X.getProperty("sMessageL" + Location.level + "_2"), 7, 0, true);
            Location.questState2 = 11;
            return;
        }

        // Nothing left to raise: only return to idle when the animation ends.
        if (Location.deadBodies == null
                || Location.reanimateRats >= Location.deadBodies.length()) {
            if (animation.getEnd())
                Script.setIdleAnim(this);
            return;
        }
        if (++animSkeletonCounter >= 50) {
            animSkeletonCounter = 0;
            Script.setCastingAnim(this);
            // Bodies are taken in order from Location.deadBodies by reanimateRats; a type 25
            // becomes a type 80 of group 3 after magic 5. The index advances even when the body is
            // another type.
            GameObject gobj = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
            if (gobj != null && gobj.type == 25) {
                gobj.type = 80;
                Location.useMagicOnUnit((DynamicObject) gobj, null, 5);
                gobj.group = 3;
                gobj.border_left_x = gobj.border_left_y = gobj.border_right_x = gobj.border_right_y = 0;
            }
            Location.reanimateRats++;
        }
    }
/////////////////////////////////// NECROMANCER END ///////////////////////////////////////////////

   public void processHeroes() {
      // Hero routine: dying and revival, item popups, speed and spell cooldowns, invisibility,
      // regeneration, action choice, then the state machine for idle actions, walking, fighting
      // and time inside a structure.
      if (state == 11) {
         // A dying type 9 also kills its leading unit.
         if (type == 9 && leading != null && leading.state != 11) {
            leading.leading = null;
            leading.killObject(leading.objectType, null);
            leading = null;
         }

         if (animation.getEnd()) {
            border_right_y = -Short.MAX_VALUE;
            border_right_x = -Short.MAX_VALUE;
            border_left_y = -Short.MAX_VALUE;
            border_left_x = -Short.MAX_VALUE;
         }

         if (timeDying < 0) {
            timeDying = 300;
            animation.setPlayOnce(true);
         }

         if (--timeDying < 0) {
            // Type 4 may revive at half life: the chance is Main.rnd(100) <= level + 1 with level
            // capped at 40, so level 10 needs a roll of 11 or less.
            if (type == 4) {
               // revive chance grows with level, capped at 40
               int rnd = level > 40 ? 40 : level;
               if (Main.rnd(100) <= rnd + 1) {
                  Script.setPosition(this, I, J);
                  life = (short) (lifeMax >> 1);
                  Script.changeHeroesAction(this, 1);
                  Script.setIdleAnim(this);
               } else {
                  delete();
               }
            } else {
               delete();
            }
         }

         return;
      }

      setNextFrame(anim_level_up);
      setNextFrame(item);
      // Item popups wait until the previous one is hidden: param 131072 shows the weapon level,
      // 65536 the armor level, 262144 a spell. Types 1 and 5 use their own weapon and armor
      // images.
      if (getParam(131072)) {
         if (item != null && !item.getShow()) {
            setParam(131072, false);

            int weapon_id = 25645;

            if (type == 1 || type == 5) {
               switch (weaponLevel) {
                  case 2:
                     weapon_id = 25648;
                     break;
                  case 3:
                     weapon_id = 25649;
                     break;
                  case 4:
                     weapon_id = 25650;
                     break;
                  default:
                     Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                     break;
               }
            } else {
               switch (weaponLevel) {
                  case 2:
                     weapon_id = 25645;
                     break;
                  case 3:
                     weapon_id = 25646;
                     break;
                  case 4:
                     weapon_id = 25647;
                     break;
                  default:
                     Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                     break;
               }
            }

            item = setAnim(item, weapon_id);
            item.reset();
            item.setShow(true);
         }
      }

      if (getParam(65536)) {
         if (item != null && !item.getShow()) {
            setParam(65536, false);

            int armor_id = 25612;

            if (type == 1 || type == 5) {
               switch (armorLevel) {
                  case 2:
                     armor_id = 25612;
                     break;
                  case 3:
                     armor_id = 25613;
                     break;
                  case 4:
                     armor_id = 25614;
                     break;
                  default:
                     Main.out("!!!!!obj.armorLevel=" + armorLevel + " type=" + type);
                     break;
               }
            } else {
               switch (armorLevel) {
                  case 2:
                     armor_id = 25615;
                     break;
                  case 3:
                     armor_id = 25616;
                     break;
                  case 4:
                     armor_id = 25617;
                     break;
                  default:
                     Main.out("!!!!!obj.armorLevel=" + armorLevel + " type=" + type);
                     break;
               }
            }

            item = setAnim(item, armor_id);
            item.reset();
            item.setShow(true);
         }
      }

      if (getParam(262144)) {
         if (item != null && !item.getShow()) {
            setParam(262144, false);

            int spell_id = 25651;
            item = setAnim(item, spell_id);
            item.reset();
            item.setShow(true);
         }
      }

      // Type 1 moves slower during actions 36 to 38; type 8 matches its leading unit's speed.
      if (type == 1) {
         if (!(action == 36 || action == 37 || action == 38)) {
            speed = Script.setVel(3 * 1024);
         } else {
            speed = Script.setVel(2 * 1024);
         }
      } else if (type == 8) {
         if (leading != null) {
            speed = leading.speed;
         } else {
            speed = Script.setVel(3 * 1024);
         }
      } 

      // Spell cooldowns for casters: type 8 heal, type 9 skeleton and drain (control undead from
      // level 4), type 7 energy blast plus the researched spells it holds.
      if (attackType == 3) {
         if (type == 8) {
            healCounter++;
         } else if (type == 9) {
            animSkeletonCounter++;
            drainLifeCounter++;
            if (level >= 4) {
               cntrUndeadCounter++;
            }
         } else if (type == 7) {
            energyBlastCounter++;
            if (getParam(16384)) {
               fireBallCounter++;
            }
            if (getParam(8192)) {
               meteoStormCounter++;
            }
            if (getParam(32)) {
               fireBlastCounter++;
            }
         }
      }

      // Invisibility (param 64) or camouflage (128): while the effect is off, its cooldown counts,
      // and at 500 the hero casts it during a fight; camouflage also waits until no attack
      // animation plays.
      if (getParam(64)) {
         if ((magicEffects & 0x20) == 0) {
            invisibleCounter++;
            if (state == 8 && invisibleCounter >= 500) {
               invisibleCounter = 0;
               Location.useMagicOnUnit(this, null, 7);
            }
         }
      } else if (getParam(128)) {
         if ((magicEffects & 0x400) == 0) {
            camouflageCounter++;
            if (state == 8 && state2 != 8 && camouflageCounter >= 500) {
               camouflageCounter = 0;
               Location.useMagicOnUnit(this, null, 31);
            }
         }
      }
      // Heals every 200 ticks or so.
      if (regenerationTimer++ % 200 == 0) {
         regenerationTimer = 1;
         regeneration(0);
      }

      // The speech bubble hides when it ends, except during action 40, and the idle timer
      // restarts.
      if (anim_buble != null) {
         if (anim_buble.getShow() && anim_buble.getEnd() && action != 40) {
            anim_buble.setShow(false);
            timer = 0;
         }
      }

      boolean item_show = false;
      if (item != null && item.getShow()) {
         item_show = true;
      }

      // During state2 13 no new action is chosen; idle heroes choose every 20 ticks once no item
      // popup shows, others every tick.
      if (state2 != 13) {
         if (action == 1) {
            if (++timer >= 20) {
               if (!item_show) {
                  Script.setHeroesAction(this);
                  timer = 0;
               }
            }
         } else {
            Script.setHeroesAction(this);
         }
      }

      if (state != 8) {
         attack_timer = 0;
      }

      if (getParam(1024)) {
         amuletOfTeleportationTicks++;
      }

      // A hero heading to a marketplace with a market day running gives up unless it is inside.
      if(null != goal && 41 == goal.type && -1 != (((DynamicObject)goal).marketDayProgress) && 10 != state)   {
        endMove();
        goal = null;
        Script.changeHeroesAction(this, 1);
        Script.setIdleAnim(this);
      }

      switch (state) {
         case 4:
            switch (action) {
               case 26:
                  
                  if (anim_money != null) {
                    if (!anim_money.getShow()) {
                       Script.changeHeroesAction(this, 1);
                       Script.setIdleAnim(this);
                    }
                  }
                  break;
               // Action 39: every 200 ticks, 30 gold and 50 * 350 / 100 = 175 experience.
               case 39:
                  if (++timer % 200 == 0) {
                     Script.addGold(this, 30);
                     Script.addExp(this, 50 * 350 / 100);
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  }
                  break;
               // Action 40 waits while the goal stays in action 39, then settles 30 gold.
               case 40:
                  if (goal != null) {
                     if (goal.action != 39) {
                        Script.reCalcGold(this, 30, false);
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  } else {
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  }
                  break;
               // Action 42 adds 10 life to the goal on each tick where Location.buildTick is 0,
               // until full.
               case 42:
                  if (!Script.isObjectIsDead(goal)) {
                     if (Location.buildTick == 0) {
                        goal.life += 10;
                        if (goal.life > goal.lifeMax) {
                           goal.life = goal.lifeMax;
                        }
                     }
                     if (goal.life >= goal.lifeMax) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  } else {
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  }
                  break;
               case 43:
               case 44:
                  // Following ends when the leader dies or goes inside; otherwise it ends when the
                  // animation finishes or, while idle, when the leader is more than half
                  // visionRange away, where action 44 walks again.
                  if (Script.isObjectIsDead(leading) || leading.state == 10) {
                     endMove();
                     leading = null;
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  } else {
                     if ((action == 43 || (action == 44 && state2 == 13))
                             && animation.getEnd() || (state2 == 4 && (Math.abs(this.I - leading.I) > (visionRange >> 1)
                             || Math.abs(this.J - leading.J) > (visionRange >> 1)))) {

                        if (action == 44) {
                           this.state2 = 5;
                           state = 5;
                        } else {
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);
                        }
                     }
                  }
                  break;
               // Action 47 steals from a dying goal once the money icon is hidden; action 49
               // steals from an intact structure and takes items once no gold is left.
               case 47:

                  if (!anim_money.getShow()) {
                     if (goal != null && goal.state == 11) {
                        if (!Script.stealGold(this)) {
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);
                        }
                     } else {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  }
                  break;
               case 49:
                  if (!anim_money .getShow()) {
                     if (goal != null && (goal.state & 0xff) == 7) {
                        if (!Script.stealGold(this)) {
                           
                           Script.stealWeaponArmorAndSpell((DynamicObject) goal, this);
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);
                        }
                     } else {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  }
                  break;

               default:
                  if (state2 == 13 && animation.getEnd()) {
                     Script.setIdleAnim(this);
                  }
                  break;

            }
            break;
         case 5:
            switch (action) {
               case 2:
               case 38:

                  // Exploring: pick an unexplored point, walk there, and on arrival gain 50 * 500
                  // / 100 = 250 experience.
                  if (go_i == -1 && go_j == -1) {
                     Script.setUnexploringGoingPoint(this);

                     if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                        path = Location.GetPath(I, J, go_i, go_j, type);
                        pathIndex = 0;
                     } else {
                        Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                     }

                     if (path == null || path.length == 0) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                     }

                     Script.setGoingAnim(this);
                  } else if (getParam(524288)) {
                     if (Script.isObjectIsDead(home) && action != 24) {
                        endMove();
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     } else {
                        if (path == null || (pathIndex == path.length - 1) || path.length == 0) {
                           endMove();
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);

                           Script.addExp(this, 50 * 500 / 100);
                        } else {
                           nextPathPoint();
                           if (path == null || path.length == 0) {
                           } else {
                              Script.setGoingAnim(this);
                           }
                        }
                     }
                  }
                  move(group == 1, 9999);
                  break;
               case 6:
               case 8:
               case 9:
               case 10:
               case 13:
               case 15:
               case 17:
               case 24:
               case 25:
               case 27:
               case 29:
               case 31:
               case 33:
               case 41:
               case 46:
               case 48:
               case 50:
               
                  // Stop conditions for goal trips: goal dead (except 46 and 50), explore flag
                  // already taken, a corpse without gold for 46, goal repaired for 41, or home
                  // lost (except action 24).
                  if (getParam(524288) && ((Script.isObjectIsDead(goal) && (action != 46 && action != 50))
                          || (action == 50 && 
                                ( (-1 != flagExploreIndex && Location.award2Explore[flagExploreIndex << 2] == -1) || (-1 == flagExploreIndex))
                            ) 
                          || (action == 46 && (goal == null || goal.state != 11 || goal.deadGold == 0))
                          || (action == 41 && goal.life == goal.lifeMax)
                          || Script.isObjectIsDead(home) && (action != 24))) {
                     endMove();
                     // A dead home goal also clears home, except for the repair action 41.
                     if (goal == home && action != 41) {
                        home = null;
                     }
                     goal = null;
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  } else if (go_i == -1 && go_j == -1) {
                     // Explore flag target from Location.award2Explore, four entries per flag.
                     if(50 == action && (-1 != flagExploreIndex)) {
                        go_i = Location.award2Explore[flagExploreIndex << 2];
                        go_j = Location.award2Explore[(flagExploreIndex << 2) + 1];
                     } else if (goal.respawni != -1 && goal.respawnj != -1 && goal.type != 12 && goal.type != 247
                             && action != 41 && action != 48) {
                        go_i = goal.respawni;
                        go_j = goal.respawnj;
                     } else {
                        // nearest cell of the goal's occupancy mask
                        int objectType = goal.type;
                        int index = Script.getAnimID(objectType);
                        int offset[] = (int[]) X.commonData.get("offset" + index);
                        int bitmapWHR[] = (int[]) X.commonData.get("bitmapWHR" + index);
                        int bitmap[] = (int[]) X.commonData.get("bitmap" + index);
                        
                        int minDistance = 9999;

                        if (bitmapWHR == null || (bitmap == null)) {
                           go_i = goal.I;
                           go_j = goal.J;
                        } else {
                           if (offset == null) {
                              offset = new int[2];
                              offset[0] = 0;
                              offset[1] = 0;
                           }

                           for (int mj = 0; mj < bitmapWHR[1]; mj++) {
                              for (int mi = 0; mi < bitmapWHR[0]; mi++) {
                                 if ((bitmap[mj] & (1 << mi)) != 0) {
                                    int curI = goal.I - offset[0] + mi;
                                    int curJ = goal.J - offset[1] + mj;

                                    int ddi = Math.abs(this.I - curI);
                                    int ddj = Math.abs(this.J - curJ);
                                    int distance = Math.abs(ddi + ddj);

                                    if (distance <= minDistance) {
                                       minDistance = distance;
                                       go_i = curI;
                                       go_j = curJ;
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // When Script.isNearestUnPassabilityPoint holds, the hero targets its own
                     // pair and ends the action at once.
                     if (Script.isNearestUnPassabilityPoint(I, J, go_i, go_j, 1)) {
                        go_i = I;
                        go_j = J;
                     }

                     if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                        // Already there: Script.endAction finishes the action without a path.
                        if (I == go_i && J == go_j) {
                           Script.endAction(this);
                           break;
                        } else {
                           path = Location.GetPath(I, J, go_i, go_j, type);
                           pathIndex = 0;
                        }
                     } else {
                        Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                     }

                     if (path == null || path.length == 0) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                     }

                     Script.setGoingAnim(this);
                  } else if (getParam(524288)) {
                     if ((path == null || pathIndex == path.length - 1) || path.length == 0) {
                        Script.endAction(this);
                     } else {
                        nextPathPoint();
                        if (path == null || path.length == 0) {
                        } else {
                           Script.setGoingAnim(this);
                        }
                     }
                  }
                  move(group == 1, 9999);
                  break;
               case 44:
                  // following the leading unit
                  if (getParam(524288) && (Script.isObjectIsDead(leading) || Script.isObjectIsDead(home)
                          || (leading != null && (leading.action == 24 || leading.action == 53)))) {
                     endMove();
                     leading = null;
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  } else if (go_i == -1 && go_j == -1) {
                     // Following: a path to the leader's current pair.
                     go_i = leading.I;
                     go_j = leading.J;
                     path = Location.GetPath(I, J, go_i, go_j, type);
                     pathIndex = 0;

                     if (path == null || path.length == 0) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                     }

                     Script.setGoingAnim(this);
                  } else if (getParam(524288)) {
                     // Walk while more than half visionRange from the leader; otherwise stop and,
                     // if still far, plan again on the next tick.
                     if (path != null && pathIndex != path.length - 1 && path.length != 0
                             && (Math.abs(this.I - leading.I) > (visionRange >> 1)
                             || Math.abs(this.J - leading.J) > (visionRange >> 1))) {
                        nextPathPoint();
                        if (path != null && path.length != 0) {
                           Script.setGoingAnim(this);
                        }
                     } else {
                        state = 4;
                        Script.setIdleAnim(this);
                        if (Math.abs(this.I - leading.I) > (visionRange >> 1)
                                || Math.abs(this.J - leading.J) > (visionRange >> 1)) {
                           go_i = -1;
                           go_j = -1;
                        }
                     }
                  }
                  move(group == 1, 9999);
                  break;

               default:
                  break;
            }
            break;
         case 8:
            // Drop invisible, camouflaged, neutral or same-group enemies; same-group types 26, 27,
            // 28, 76 and 29 (except on map level 14) stay valid targets.
            if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0
                   || (enemy.magicEffects & 0x400) != 0
                  || (enemy.group == this.group && (enemy.type != 28 && enemy.type != 26 && (enemy.type != 29 || enemy.type == 29 && Location.level == 14) && enemy.type != 76 && enemy.type != 27)) || enemy.group == 3)) {
               deleteEnemy();
            }

            // Also dropped when dead, stolen, or for action 51 when its award is gone.
            if (getParam(524288) && (Script.isObjectIsDead(enemy)
                  || (enemy != null && enemy.action == 53)
                  || (action == 51 && enemy != null && enemy.award2KillThisObject == -1))) {
               deleteEnemy();
               break;
            }else{
            if (getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range)) {

               endMove();

               if (attackType != 3) {
                  int tmpDir = dir;
                  int tmpState = state2;

                  int frameTmp = animation.currentFrame;
                  int delayTmp = animation.delay;
                  int countTmp = animation.count;

                  if (attack_timer % attack_pause == 0) {
                     attack_timer = 1;
                     Script.setAttackAnim(this);
                  } else if (state2 != 8) {
                     Script.setIdleAnim(this);
                  }

                  if (state2 != 8) {
                     attack_timer++;
                  }

                  // keep the attack animation running when only the direction changed
                  if (tmpState == 8) {
                     if (tmpDir != dir) {
                        animation.currentFrame = frameTmp;
                        animation.delay = delayTmp;
                        animation.count = countTmp;
                     }
                  }

                  if (animation.countDelay && state2 == 8) {
                     if (animation.currentFrame == fireFrame) {
                        if (attackType == 1) {
                           Game.playShotSound(this);

                           // Critical chance: type 3 has level / 3 + 1, type 4 level + 1 against
                           // Main.rnd(100); other types pass -1.
                           int PROCENT = -1;
                           if (type == 3) {
                              PROCENT = level / 3 + 1;
                           } else if (type == 4) {
                              PROCENT = level + 1;
                           }

                           boolean killed = false;
                           // Type 3 from level 3 hits everything around the target; structures,
                           // lairs and type 95 take a single normal hit.
                           if (type == 3 && level >= 3) {
                              if (enemy.objectType == 3 || enemy.objectType == 5 || enemy.type == 95) {
                                 enemy.setDamage(this, false);
                              } else {
                                 killed = Script.setArroundDamage(this, enemy.I, enemy.J, attack_range, PROCENT);
                              }
                           } else {
                              // Params 16 and 32 replace the blow with magic 18 or 20.
                              if (getParam(16)) {
                                 Location.useMagicOnUnit(enemy, this, 18, 2);
                              } else if (getParam(32)) {
                                 Location.useMagicOnUnit(enemy, this, 20, 2);
                              } else {
                                 killed = enemy.setDamage(this, Main.rnd(100) <= PROCENT);
                              }
                           }

                           // A kill switches to the critical animation at the same frame.
                           if (killed) {
                              int cFrame = animation.currentFrame;
                              Script.setCriticalAttackAnim(this);
                              animation.currentFrame = cFrame;
                           }
                        } else if (attackType == 2) {
                           // Missile kind: 17 with param 16, 18 with 32, 16 for type 1, 22
                           // otherwise.
                           Game.playShotSound(this);
                           if (getParam(16)) {
                              Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
                           } else if (getParam(32)) {
                              Script.addMissile(this, 12288, enemy, 18, -1, fireX, fireY);
                           } else if (type == 1) {
                              Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);
                           } else {
                              Script.addMissile(this, 12288, enemy, 22, -1, fireX, fireY);
                           }
                        }
                     } else if (animation.getEnd()) {
                        attack_timer = 1;
                        Script.setIdleAnim(this);
                     }
                  }
               } else {
                  // Casters attack through Script.useAttackSpell.
                  Script.useAttackSpell(this);
               }
               break;
            } }

            if (attack_timer % attack_pause != 0) {
               attack_timer++;
            } else {
               attack_timer = 0;
            }

            if (go_i == -1 && go_j == -1) {
               Script.setGoingPointToEnemy(this, enemy);
            } else if (getParam(524288)) {
               if (path == null || (pathIndex == path.length - 1) || path.length == 0) {
                  Script.setGoingPointToEnemy(this, enemy);
               } else {
                  nextPathPoint();
                  if (path == null || path.length == 0) {
                  } else {
                     Script.setGoingAnim(this);
                  }
               }
            }

            // The listed actions chase with attack_range, which lets move teleport; others pass
            // 9999.
            if (action == 3
                    || action == 4
                    || action == 21
                    || action == 8
                    || action == 22
                    || action == 23
                    || action == 33
                    || action == 35
                    || action == 50
                    || action == 51) {

               move(group == 1, attack_range);
            } else {
               move(group == 1, 9999);
            }
            break;
         case 10:
            // Inside a structure: shopping actions buy once per buy_time ticks and then leave;
            // actions 7, 34 and 45 rest and heal.
            if (action != 7 && action != 34 && action != 45) {
               // shopping inside a building
               if (action == 11 || action == 12 || action == 14 || action == 16 || action == 18
                       || action == 28 || action == 30 || action == 32) {
                  timer = (timer + 1) % buy_time;
                  if (timer == 0) {
                     if (action == 11) {
                        Script.buyWeapon(this);
                     } else if (action == 12) {
                        Script.buyArmor(this);
                     } else if (action == 14) {
                        Script.buyCurePotion(this);
                     } else if (action == 16) {
                        Script.buyAmuletTeleportation(this);
                     } else if (action == 18) {
                        Script.buyRingProtection(this);
                     } else if (action == 28) {
                        // Action 28 buys param 8388608 for 200 gold, counting taxGold.
                        if (gold + taxGold >= 200) {
                           Script.reCalcGold(this, 200, true);
                           setParam(8388608, true);
                        }
                     } else if (action == 30) {
                        Script.enchantWeapon(this);
                     } else if (action == 32) {
                        Script.enchantArmor(this);
                     }

                     if (goal != null) {
                        ((DynamicObject) goal).lstGuest.del(this);
                     }
                     Script.evacuationHero(this);
                  }
               }
            } else {
               // resting: leave when rested or when home or castle is under attack
               if (++timer % rest_time == 0 || ((home != null && home.damager != null)
                       || (!Script.isObjectIsDead(Location.castle) && Location.castle.damager != null))
                       && timer % 100 == 0) {
                  // The leave flag rises every rest_time ticks, or every 100 ticks while the home
                  // or the castle is under attack.
                  setParam(2097152, true);
               }

               if (regenerationTimer % regeneration_ticks == 0) {
                  regeneration(1);
               }

               // Leaves once flagged and fully healed.
               if (getParam(2097152) && life == lifeMax) {
                  Script.evacuationHero(this);
                  if (home != null) {
                     home.lstGuest.del(this);
                  }
               }
            }
            break;
      }
   }

    /**
     * Marks or clears the footprint bitmap of the type's animation in the tile map through
     * Location.changeTilesBitMask; without size or bitmap data nothing happens, and a missing
     * offset counts as 0, 0.
     */
    private void changeDecorTiles(int tileDecorType, boolean set) {
        int animID = Script.getAnimID(type);
        int[] offset = (int[]) X.commonData.get(new StringBuffer().append("offset").append(animID).toString());
        int[] whr = (int[]) X.commonData.get(new StringBuffer().append("bitmapWHR").append(animID).toString());
        int[] bitmap = (int[]) X.commonData.get(new StringBuffer().append("bitmap").append(animID).toString());
        if (offset == null) {
            offset = new int[2];
            offset[1] = 0;
            offset[0] = 0;
        }
        if (whr == null || bitmap == null) {
            return;
        }
        Location.changeTilesBitMask(I, J, offset[0], offset[1], whr[0], whr[1], bitmap, tileDecorType, set);
    }

    /**
     * Turns the waiting states 17, 18 and 19 into 14, 15 and 16 once waitingForBuild is 0, with a
     * build sound outside Game.state 2.
     */
    public void changeBuildState() {
        if (waitingForBuild != 0) {
            return;
        }
        if ((state & 0xff) == 17) {
            state = state & ~0xff | 14;
            if (Game.state != 2) {
                Game.sm.play(1, 0);
            }

        }
        if ((state & 0xff) == 18) {
            state = state & ~0xff | 15;
        }
        if ((state & 0xff) == 19) {
            state = state & ~0xff | 16;
        }
        // -1 makes the next waiting period compute its length afresh.
        waitingForBuild = -1;
    }

    /**
     * Drops the enemy once any playing attack or cast animation has ended, then returns warders
     * and heroes to idle; type 9 keeps its leading unit.
     */
    public void deleteEnemy() {
        if (state2 == 8 || state2 == 13) {
            if (!animation.getEnd()) {
                return;
            }
        }
        if (state2 == 5) {
            endMove();
        }
        if (damager == enemy) {
            damager = null;
        }
        enemy = null;
        oldEnemy = null;
        if (type != 9) {
            leading = null;
        }
        attackI = -1;
        attackJ = -1;
        state = 4;
        if (objectType == 4) {
            Script.changeWarderAction(this, 1);
        } else {
            Script.changeHeroesAction(this, 1);
        }
        Script.setIdleAnim(this);
    }

    /**
     * Advances an animation only when it exists, plays and is shown, and hides it after its last
     * frame.
     */
    public void setNextFrame(Animation anim) {
        if (anim == null || !anim.getPlay() || !anim.getShow()) {
            return;
        }
        anim.setNextFrame();
        if (anim.getEnd() && anim.countDelay) {
            anim.setShow(false);
        }
    }

    /**
     * Loads an effect animation hidden and play-once, reusing anim when present.
     */
    public Animation init_add_anim(Animation anim, int animID) {
        Animation res = setAnim(anim, animID);
        res.setShow(false);
        res.setPlayOnce(true);
        return res;
    }

    /**
     * Drops references for release; members and wizards_enemy are nulled entry by entry first, and
     * the guest list is cleared before it is dropped.
     */
    public void clear() {
        super.clear();
        anim_buble = null;
        anim_money = null;
        blood_min = null;
        blood_max = null;
        blood_body = null;
        anim_level_up = null;
        item = null;
        sides = null;
        path = null;
        if (members != null) {
            for (int i = 0; i < members.length; i++) {
                members[i] = null;
            }

            members = null;
        }
        if (lstGuest != null) {
            lstGuest.clear();
        }
        lstGuest = null;
        goal = null;
        monstersRespawnTypes = null;
        monstersAfterDesttoyTypes = null;
        oldEnemy = null;
        if (wizards_enemy != null) {
            for (int i = 0; i < wizards_enemy.length; i++) {
                wizards_enemy[i] = null;
            }

            wizards_enemy = null;
        }
        guestsId = null;
    }

    /**
     * Hides bubble and money icons and resets the level-up effect.
     */
    public void endBuble() {
        if (anim_buble != null) {
            anim_buble.setShow(false);
        }
        if (anim_money != null) {
            anim_money.setShow(false);
        }
        if (anim_level_up != null) {
            anim_level_up.reset();
            anim_level_up.setShow(false);
        }
    }

    /**
     * Takes the object out of combat: param 0x80000 (524288) set, counters and award cleared, no
     * object keeps it as a target, its pair unblocked, and action 53, which other routines treat
     * as a reason to drop it as enemy.
     */
    public void steal() {
        setParam(0x80000, true);

        endBuble();
        damagerCounter = 0;
        damageRangeCounter = 0;
        if (award2KillThisObject >= 0) {
            award2KillThisObject = -1;
            Location.awards2Kill.del(this);
        }
        Location.changePassabilityCell(next_i, next_j, 0);
        if (enemy != null) {
            enemy.damager = null;
        }
        if (enemy != null && enemy.type == 8 && enemy.enemy == this) {
            enemy.enemy = null;
        }
        // nobody may keep targeting the stolen object
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {

            GameObject go = lst.getValue();
            if (go == null) {
                continue;
            }
            if (this == go.enemy) {
                go.enemy = null;
            }
            if (this == go.damager) {
                go.damager = null;
            }
        }
        damager = null;
        enemy = null;
        oldEnemy = null;
        wizards_enemy = null;
        if (leading != null && type == 9) {
            leading.killObject(objectType, null);
        }
        Location.changePassabilityCell(I, J, 0);

        endMove();
        Script.changeHeroesAction(this, 53);
        Script.setIdleAnim(this);
    }

    /**
     * On map level 16, heroes and warders on tile kind 3 or 4 (bits 3 to 9 of Location.map) take
     * magic damage every 26 ticks: vampire_tower_count * 3 + 1, so 7 with two towers.
     */
    public void CheckDeadLand() {
        if (Location.level != 16) {
            return;
        }
        if (objectType == 1 || objectType == 4) {
            int map_tile = 0;
            if (I != -1 && J != -1) {
                map_tile = Location.map[I][J] >> 3 & 127;
            }
            if (map_tile == 3 || map_tile == 4) {
                // stateProgress is the standing timer; stepping off resets it.
                stateProgress++;
                if (stateProgress > 25) {
                    int damage = Location.vampire_tower_count * 3 + 1;
                    boolean damaged = setMagicDamage(1, null, damage);
                    if (damaged) {
                        if (Main.rnd(100) < 50) {
                            if (blood_min != null) {
                                blood_min.reset();
                                blood_min.setPlay(true);
                                blood_min.setShow(true);
                            }
                        } else if (blood_max != null) {
                            blood_max.reset();
                            blood_max.setPlay(true);
                            blood_max.setShow(true);
                        }
                    }
                    stateProgress = 0;
                }
            } else {
                stateProgress = 0;
            }
        }
    }

    /**
     * Elf wizard routine: dying, protective magic, level tracking, regeneration, action choice,
     * wandering home and fighting with spells.
     */
    public void process_elf_wizard() {
        if (state == 11) {
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if (animation.getEnd()) {
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y = -32767;
                border_left_x = -32767;
            }
            if (--timeDying < 0) {
                delete();
            }
            return;
        }
        setNextFrame(anim_level_up);
        if (getParam(32)) {
            fireBlastCounter++;
        }
        if (getParam(0x4000)) {
            fireBallCounter++;
        }
        // Keeps magic 14 active; the last wizard also keeps magic 19.
        if ((magicEffects & 2) == 0) {
            Location.useMagicOnUnit(this, null, 14);
        } else if (Location.elf_wizards_count == 1 && (magicEffects & 0x80) == 0) {
            Location.useMagicOnUnit(this, null, 19);
        }
        // Level follows the live count, so survivors grow stronger as others die.
        if (Location.elf_wizards_count != level) {
            elfWizardslevelUp();
            level = Location.elf_wizards_count;
        }
        if (regenerationTimer++ % (regeneration_ticks << 2) == 0) {
            regeneration(0);
        }
        if (action == 1 && damager == null) {
            animTimer = ++animTimer % animRandomTime;
            if (animTimer == 0) {
                animRandomTime = Main.rnd(50, 200);
                animation.setPlay(true);
                animation.currentFrame = 0;
            } else if (animation.getEnd()) {
                animation.setPlay(false);
                animation.currentFrame = 0;
            }
            if (++timer % random_time == 0) {
                Script.setElfWizardAction(this);
            }
        } else {
            Script.setElfWizardAction(this);
        }
        if (state != 8) {
            attack_timer = 0;
        }
        switch (state) {
            case 5:
                switch (action) {
                    case 5:
                        if (go_i == -1 && go_j == -1) {
                            if (!(I == beginI && J == beginJ)) {
                                go_i = beginI;
                                go_j = beginJ;
                            }
                            if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            if (path == null || path.length == 0) {
                                state = 4;
                                
                                Script.changeMonstersAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                            
                            Script.setGoingAnim(this);
                        } else if (getParam(0x80000)) {
                            if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                endMove();
                                Script.changeMonstersAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        move2NextCell(group == 1);
                        break;
                }
                break;
            case 8:
                int r1 = Math.abs(I - beginI);
                int r2 = Math.abs(J - beginJ);
                int r = Math.abs(r1 + r2);
                // Drops the enemy under the monster rules, with movingZone as the leash.
                if (getParam(0x80000) && (Script.isObjectIsDead(enemy) || (enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)) || enemy.group == group || enemy.group == 3 || enemy.action == 53 || (r > movingZone && enemy.enemy != this))) {
                    if (state2 == 5) {
                        endMove();
                    }
                    attackI = -1;
                    attackJ = -1;
                    if (damager == enemy) {
                        damager = null;
                    }
                    enemy = null;
                    state = 4;
                    
                    Script.changeMonstersAction(this, 1);
                    Script.setIdleAnim(this);
                    return;
                }
                if (getParam(0x80000) && Script.detectedEnemyMayAttack(this, attack_range)) {
                    endMove();
                    int prevDir = dir;
                    int prevState = state2;
                    int prevFrame = animation.currentFrame;
                    int prevDelay = animation.delay;
                    int prevCount = animation.count;
                    if (attack_timer % attack_pause == 0) {
                        Script.setAttackAnim(this);
                    } else if (state2 != 8) {
                        Script.setIdleAnim(this);
                    }
                    attack_timer++;
                    if (prevState == 8 && prevDir != dir) {
                        animation.currentFrame = prevFrame;
                        animation.delay = prevDelay;
                        animation.count = prevCount;
                    }
                    if (animation.countDelay && state2 == 8) {
                        if (animation.currentFrame == fireFrame) {
                            Game.playShotSound(this);
                            // Fire ball after 120 cooldown ticks, fire blast after 40, else
                            // missile 17.
                            if (getParam(0x4000) && fireBallCounter >= 120) {
                                Script.addMissile(this, 12288, enemy, 19, -1, fireX, fireY);
                                fireBallCounter = 0;
                            } else if (getParam(32) && fireBlastCounter >= 40) {
                                Script.addMultMissilies(this, 18);
                                fireBlastCounter = 0;
                            } else {
                                Main.out(new StringBuffer().append("fireBlastCounter=").append(fireBlastCounter).toString());
                                Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
                            }
                        } else if (animation.getEnd()) {
                            attack_timer = 1;
                            Script.setIdleAnim(this);
                        }
                    }
                    return;
                }
                if (attack_timer % attack_pause != 0) {
                    attack_timer++;
                }
                if (go_i == -1 && go_j == -1) {
                    Script.setGoingPointToEnemy(this, enemy);
                } else if (getParam(0x80000)) {
                    if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                        nextPathPoint();
                        if (path != null && path.length != 0) {
                            Script.setGoingAnim(this);
                        }
                    } else {
                        Script.setGoingPointToEnemy(this, enemy);
                    }
                }
                move2NextCell(group == 1);
                break;
        }
        
    }

    /**
     * Stats for two or one wizards left; with three left the stats stay as set up.
     */
    public void elfWizardslevelUp() {
        anim_level_up = setAnim(anim_level_up, 25643);
        anim_level_up.reset();
        anim_level_up.setShow(true);
        if (Location.elf_wizards_count == 2) {
            regeneration = 3;
            strength = 25;
            intelligence = 55;
            artifice = 44;
            vitality = 22;
            willpower = 6;
            H2H = 0;
            ranged = 80;
            parry = 50;
            dodge = 60;
            resist = 80;
            minDamage = 15;
            maxDamage = 17;
            deadExp = Main.rnd(5000, 9000);
            deadGold = Main.rnd(600, 800);
            armor = 5;
            life = 90;
            lifeMax = 90;
            expPerDmg = deadExp / life;
            setParam(32, true);
            return;
        }
        if (Location.elf_wizards_count == 1) {
            regeneration = 4;
            strength = 30;
            intelligence = 60;
            artifice = 50;
            vitality = 27;
            willpower = 6;
            H2H = 0;
            ranged = 90;
            parry = 65;
            dodge = 70;
            resist = 100;
            minDamage = 17;
            maxDamage = 20;
            deadExp = Main.rnd(9000, 11000);
            deadGold = Main.rnd(800, 1000);
            armor = 6;
            life = 120;
            lifeMax = 120;
            expPerDmg = deadExp / life;
            setParam(32, true);
            setParam(0x4000, true);
            return;
        }
    }

    /**
     * Quest healer routine: dying, regeneration, heal cooldown, action choice, following its
     * leader and wandering around its home point.
     */
    public void process_quest_healer() {
        if (state == 11) {
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }

            if (animation.getEnd()) {
                border_right_y = -Short.MAX_VALUE;
                border_right_x = -Short.MAX_VALUE;
                border_left_y = -Short.MAX_VALUE;
                border_left_x = -Short.MAX_VALUE;
            }

            --timeDying;

            if (timeDying < 0) {
                delete();
                return;
            }

        }
        else {
            ++regenerationTimer;

            if (regenerationTimer % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }

            ++healCounter;

            if (action == 1 && damager == null) {
                ++timer;

                if (timer % random_time == 0) {
                    Script.setQuestHealerAction(this);
                }
            }
            else {
                Script.setQuestHealerAction(this);
            }

            if (state != 8) {
                attack_timer = 0;
            }

            switch (state) {
            case 4:
                switch (action) {
                case 43: // follow
                case 44:
                    // Follow ends when the leader is gone or inside; action 43 only stops on the
                    // inside case here.
                    if ((action != 43 && Script.isObjectIsDead(leading)) || (leading != null && leading.state == 10))
                    {
                        endMove();
                        leading = null;
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                    }
                    // stop when the animation is over or the leader went out of range
                    if (((action == 43 || (action == 44 && state2 == 13)) && animation.getEnd()) ||
                            (state2 == 4
                            && (Math.abs(I - leading.I) > (visionRange >> 1)
                                    || Math.abs(J - leading.J) > (visionRange >> 1)))) {
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                    break;
                default:
                    if (state2 == 13 && animation.getEnd()) {
                        Script.setIdleAnim(this);
                    }
                }
                break;
            case 5:
                switch (action) {
                case 44:
                    if (getParam(524288) && Script.isObjectIsDead(leading)) {
                        endMove();
                        leading = null;
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                    else if (go_i == -1 && go_j == -1) {
                        // Following: a path to the leader's current pair.
                        go_i = leading.I;
                        go_j = leading.J;
                        path = Location.GetPath(I, J, go_i, go_j, type);
                        pathIndex = 0;

                        if (path != null && path.length != 0) {
                            Script.setGoingAnim(this);
                        } else {
                            Script.changeQuestHealerAction(this, 1);
                            Script.setIdleAnim(this);

                            break;
                        }
                    } else if (getParam(524288)) {

                        // Walks while more than half visionRange from the leader; otherwise stops
                        // and plans again if still far.
                        if (path != null && pathIndex != path.length - 1 && path.length != 0
                                && (Math.abs(I - leading.I) > (visionRange >> 1) || Math.abs(J - leading.J) > (visionRange >> 1)))
                        {
                            nextPathPoint();

                            if (path != null && path.length != 0) {
                                Script.setGoingAnim(this);
                            }
                        } else {
                            state = 4;
                            Script.setIdleAnim(this);

                            if (Math.abs(I - leading.I) > (visionRange >> 1)
                                    || Math.abs(J - leading.J) > (visionRange >> 1))
                            {
                                go_i = -1;
                                go_j = -1;
                            }
                        }
                    }

                    move2NextCell(group == 1);
                    break;
                case 5:

                    // Wandering around the home point as monsters do.
                    if (go_i == -1 && go_j == -1) {
                        Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);

                        if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                            path = Location.GetPath(I, J, go_i, go_j, type);
                            pathIndex = 0;
                        } else {
                            Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                        }

                        if (path == null || path.length == 0) {
                            state = 4;
                            Script.changeQuestHealerAction(this, 1);
                            Script.setIdleAnim(this);

                            break;
                        } else {
                            Script.setGoingAnim(this);
                        }

                    } else if (getParam(524288)) {
                        if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                            nextPathPoint();

                            if (path != null && path.length != 0) {
                                Script.setGoingAnim(this);
                            }

                        } else {
                            endMove();
                            Script.changeQuestHealerAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    move2NextCell(group == 1);
                    break;
                }
                break;
            }
        }
    }

    public static boolean moving(DynamicObject obj) {
        boolean endMoving = false;
        int mx, my, ly, lx;

        // fp_x / fp_y are fixed-point coordinates with 10 fractional bits
        switch (obj.dir) {
            // Dir 5: next pair I - 1, J + 1; crosses when x reaches half a cell width left of the
            // current cell's x.
            case 5 :
                obj.fp_x -= obj.speed;
                obj.x = (obj.fp_x >> 10);
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J + 1;
                lx = Location.mapIsoCoords[obj.I << 1][obj.J] - Location.cellWidthDiv2;

                if (obj.x <= lx) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I - 1;
                    obj.J = obj.J + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }
            break;
            // Dir 6: next pair I - 1, J; crosses when y reaches half a cell height above.
            case 6 :
                obj.fp_x -= obj.speed;

                // Speed s moves fp_y by s / 2 here, or by s on the tick after speedAddY was 1.
                if (obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y -= obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J;
                mx = Location.mapIsoCoords[obj.I << 1][obj.J];
                my = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;

                if (obj.y <= my) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            // Dir 1: next pair I + 1, J - 1; crosses at one and a half cell widths right of the
            // cell's x.
            case 1 :
                obj.fp_x += obj.speed;
                obj.x = (obj.fp_x >> 10);
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J - 1;
                lx = Location.mapIsoCoords[obj.I << 1][obj.J] + Location.cellWidth + Location.cellWidthDiv2;

                if (obj.x >= lx) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I + 1;
                    obj.J = obj.J - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            // Dir 2: next pair I + 1, J; crosses when y reaches half a cell height below.
            case 2 :
                obj.fp_x += obj.speed;

                if (obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y += obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J;
                mx = Location.mapIsoCoords[obj.I << 1][obj.J] + Location.cellWidth;
                my = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;

                if (obj.y >= my) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            // Dir 0: next pair I, J - 1; crosses when y reaches half a cell height above.
            case 0 :
                obj.fp_x += obj.speed;

                if (obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y -= obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.next_i = obj.I;
                obj.next_j = obj.J - 1;
                obj.y = (obj.fp_y >> 10);
                mx = Location.mapIsoCoords[obj.I << 1][obj.J] + Location.cellWidth;
                ly = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;

                if (obj.y <= ly) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.J = obj.J - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            // Dir 7: next pair I - 1, J - 1; crosses at a full cell height above.
            case 7 :
                obj.fp_y -= obj.speed;
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J - 1;
                ly = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] - Location.cellHeight;

                if (obj.y <= ly) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I - 1;
                    obj.J = obj.J - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            // Dir 4: next pair I, J + 1; crosses when y reaches half a cell height below.
            case 4 :
                obj.fp_x -= obj.speed;

                if (obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y += obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I;
                obj.next_j = obj.J + 1;
                mx = Location.mapIsoCoords[obj.I << 1][obj.J];
                my = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;

                if (obj.y >= my) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.J = obj.J + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            case 3 :
                obj.fp_y += obj.speed;
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J + 1;
                ly = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] + Location.cellHeight;

                if (obj.y >= ly) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I + 1;
                    obj.J = obj.J + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;

        }

        return endMoving;
    }

    public static void increaseSkirmishScores(DynamicObject obj) {
        if (Game.isSkirmish() && obj != null
                && (obj.objectType == 2 || obj.objectType == 5)) {

            if (Game.skirmish_scores.get() < 999999999) {
                int add_score = 5;

                switch (obj.type) {
                case 80:
                case 84:
                case 86:
                case 89:
                    break;

                case 81:
                    add_score *= 4;
                    break;

                case 82:
                    add_score = add_score * 24 / 10;
                    break;

                case 83:
                    add_score *= 3;
                    break;

                case 85:
                    add_score = add_score * 36 / 10;
                    break;

                case 87:
                    add_score *= 3;
                    break;

                case 88:
                    add_score = add_score * 36 / 10;
                    break;

                case 90:
                    add_score *= 2;
                    break;

                case 91:
                    add_score = add_score * 16 / 10;
                    break;

                case 94:
                    add_score *= 5;
                    break;
                default:
                    add_score = 0;
                    break;
                }

                if (obj.objectType == 5) {
                    add_score = 5 * 3;
                }

                if (Game.difficulty_level == 1) {
                    add_score += (add_score * 25) / 100;
                } else if (Game.difficulty_level == 2) {
                    add_score += (add_score * 75) / 100;
                }

                Game.skirmish_scores.set(Game.skirmish_scores.get() + add_score);
            }
        }

    }

    public static void forceLevelUp(DynamicObject obj, int newLevel) {
        for (int i = 1; i < newLevel; i++) {
            levelUp(obj);
        }

    }

    public static void levelUp(DynamicObject obj) {
        switch (obj.type) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :
            case 8 :
            case 9 :
            case 24 :
                obj.level++;
                KDialog.achHeroLevelCheck(obj.type, obj.level);

                if (obj.level % 2 != 0) {

                    if (obj.type == 0 || obj.type == 1 || obj.type == 6) {
                        if (obj.strength < 95) {
                            obj.strength++;
                        }
                    } else if (obj.type == 2 || obj.type == 8 || obj.type == 9
                            || obj.type == 7) {
                        if (obj.intelligence < 95) {
                            obj.intelligence++;
                        }
                    } else if (obj.type == 3 || obj.type == 4) {
                        if (obj.vitality < 95) {
                            obj.vitality++;
                        }
                    }

                    if (obj.type == 5) {
                        obj.artifice++;
                    }
                }

                if (obj.attackType == 1) {
                    if (obj.H2H < 95) {
                        obj.H2H++;
                    }
                } else if (obj.attackType == 2) {
                    if (obj.ranged < 95) {
                        obj.ranged++;
                    }
                }

                if (obj.parry < 95) {
                    obj.parry++;
                }

                if (obj.dodge < 95) {
                    obj.dodge++;
                }

                if (obj.type == 3 && obj.level == 6) {
                    obj.regeneration <<= 2;
                }

                int tmp = obj.vitality;

                if (obj.vitality % 2 != 0) {
                    tmp = obj.vitality + 1;
                }

                tmp >>= 2;

                if (tmp == 0) {
                    tmp = 1;
                }

                tmp += Main.rnd(1, tmp);
                obj.lifeMax += tmp;
                obj.life += tmp;
                obj.lifeMin = (short) (obj.lifeMax >> 2);

                if (obj.type == 8) {
                    obj.resurrectionCounter++;
                }

                if (obj.type == 44 && obj.level >= 6) {
                    obj.regeneration = 4;
                }

                if (obj.type == 7) {
                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                        GameObject gObj = lst.getValue();

                        if (gObj != null && gObj.type == 48) {
                            DynamicObject dObj = (DynamicObject) gObj;

                            if (dObj.getParam(32) && obj.level >= 3) {
                                obj.setParam(32, true);
                            }

                            if (dObj.getParam(2048) && obj.level >= 6) {
                                obj.setParam(2048, true);
                            }

                            if (dObj.getParam(4096) && obj.level >= 4) {
                                obj.setParam(4096, true);
                            }

                            if (dObj.getParam(8192) && obj.level >= 7) {
                                obj.setParam(8192, true);
                            }

                            if (dObj.getParam(16384) && obj.level >= 5) {
                                obj.setParam(16384, true);
                            }

                            if (dObj.getParam(32768) && obj.level >= 2) {
                                obj.setParam(32768, true);
                            }
                        }
                    }
                }
        }

        if (obj.type != 24 && Game.state != 2) {
            obj.anim_level_up = obj.setAnim(obj.anim_level_up, 25643);
            obj.anim_level_up.reset();
            obj.anim_level_up.setShow(true);
        }

        if (obj.visible) {
            Game.sm.play(22, 0);
        }
    }
}
