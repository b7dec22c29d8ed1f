/*
 * Runs heroes, monsters, tax collectors, warders, buildings, towers and lairs, told apart by the
 * numeric type and objectType fields. Init resets the shared fields and then sets stats,
 * animations and Location registrations per type. process, called each tick, handles building
 * timers, research, tax and respawn before handing units to per-kind routines such as
 * processHeroes and process_monsters. setDamage and setMagicDamage pay experience through
 * getKickExp and call killObject when life reaches zero; state-11 branches then count timeDying
 * down to delete. Walking uses path, nextPathPoint and move2NextCell over the static moving step,
 * which works in 10-bit fixed point.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.MIDlet;
import java.util.Hashtable;

/**
 * A game object whose state changes while the game runs. Declares its constants,
 * static data and the instance fields that hold that state.
 */
public class DynamicObject extends GameObject {
	static public final int		ANDROID_DEFMSG_HEADER  = 0;
	static public final int		ANDROID_DEFMSG_SMSFAIL = 2;
	static public final int		ANDROID_DEFMSG_SMSOK   = 1;
	static public String		uniqId = "", buildId = "";
	static public final byte[]	defTypeHero = { (byte) 'h', (byte) 'e', (byte) 'r', (byte) 'o' };
	static public final byte[][] ANDROID_DEFMSG = {
			{ 0x00, 0x00 },
			{ 0x00, 5, 76, 65, 83, 76, 68 },
			{ 0x00, 6, 71, 72, 74, 76, 76, 76 }};

	// beginI, beginJ: начальные координаты объекта
	public int					beginI;
	public int					beginJ;
	public GameObject			goal;	// обьект, к которому идет герой

	/**
	 * Slots for the units that live in this building. Init sizes it per type: six for the castle,
	 * four for types 33 to 38, two for type 43, and four slots with a cap of three for type 44. A
	 * finished building fills it from homeless heroes, a collapse moves its entries into another
	 * building of the same type, and delete keeps entries 0 to unitCount - 1 packed by moving the
	 * last filled slot into the freed one.
	 */
	DynamicObject[]				members;	// An array of a group's (Alliance's) members
	/**
	 * Units currently inside this building. Init creates or empties it for objectType 3 and type
	 * 76. The castle keeps its gate opening while the list is non-empty, units that leave remove
	 * themselves, and a collapsing building pulls every entry out, evacuating those in state 10.
	 */
	ListItem					lstGuest;	// список "гостей" замка
	// масив с координатами клеток по которым идет объект
	public int[]				path;	// Path if there is any
	/**
	 * nextPathPoint raises it only while it is below path.length - 1, so it never runs past the
	 * last cell; endMove puts it back to 0 together with path = null.
	 */
	public int					pathIndex;	// индекс текущего шага в path[]
	Animation					item;
	/**
	 * Chosen in the hero, ranger, warrior and warder setups as one random row of Location.sides;
	 * delete and clear set it to null.
	 */
	public int[]				sides;	// масив с напрвленими
	Animation					anim_money;
	Animation					anim_buble;	// анимация пузыря
	Animation					anim_level_up;
	// blood_min, blood_max, blood_body: анимации крови
	Animation					blood_min;
	Animation					blood_max;
	Animation					blood_body;

	// масиви для формування нового об"єкту
	public int[]				monstersRespawnTypes;	// тут типи монстров для появления
	/**
	 * When set, the end of a collapse spawns as many monsters as this array has entries, each type
	 * drawn at random from it, so the same type can appear more than once; nothing spawns while
	 * Location.monstersNumber is 70 or more.
	 */
	public int[]				monstersAfterDesttoyTypes;	// тут типи монстров формируемых после разрушения

	public DynamicObject		oldEnemy;	// старый враг
	public GameObject[]			wizards_enemy;	// врагам

	int[]						guestsId;	// id пассажиров

	// animTimer: timer counter
	// timer: таймер для периодического вызова управления
	// random_time: рандомная переменная для уникального мирока чтоб все юниты сразу не действовали
	int							animTimer, animRandomTime, timer, vitality, intelligence, random_time;
	/**
	 * expPerDmg is deadExp divided by the starting life, in integer division; deadExp 3000 with
	 * life 21 gives 142 experience per point of damage. leaveExp sums what getKickExp has already
	 * paid out for this object, so the total handed out can be held near deadExp.
	 */
	int							willpower, strength, artifice, leaveExp, minDamage, maxDamage, expPerDmg;
	// parry: Modificator to Parrying Attacks
	int							homeId, magicIndex = -1, parry, maxLevel;
	public int					numberRespawnMonsters;
	/**
	 * startRespawnTime is the first day on which a lair may respawn and respawnTime its tick pause
	 * (1200 to 2400 for types 51 to 53). unitCountMax caps members and defaults to 4.
	 * marketDayProgress counts down by one per tick on a type-41 marketplace while it is not -1;
	 * income only accrues once it is back at -1, and heroes heading there give up while it counts.
	 */
	public int					startRespawnTime, respawnTime, speedAddY, unitCountMax = 4, marketDayProgress = -1;
	// movingZone: радиус зоны, за пределами которой юнит бросает преследование врага
	// waitingForBuild: -1 means not waiting for a build.
	// waitingForBuild: -1 means the build wait has not been computed yet.
	// waitingForBuild: 0 - start build -1 - end building
	public int					respawnTicks, movingZone = 0, waitingForBuild = -1;
	// stateProgress: -1 means no recruitment, research or collapse is counting.
	public int					stateProgress = -1, stateProgressMax, researchProgress = -1, researchProgressMax;
	/**
	 * minGoldDelivery is the gold a tax collector carries before it heads home; init_tax_collector
	 * sets 250 when it is still zero. visionRange is the radius used for fog clearing and enemy
	 * detection, and, halved, the distance at which followers stop near their leader.
	 */
	public int					minGoldCollecting, minGoldDelivery, visionRange;

	// armor: Used for protection
	// weapon: Characteristics of a weapon the monster/hero uses
	// dir: direction направление в котором идет объект
	// go_i, go_j: координати назначения
	// go_i, go_j: var for pathfinding
	// next_i, next_j: Next cell to move
	int							gold, armor, enemyId, weapon, exp, prevExp, dir, go_i, go_j, next_i, next_j;
	// H2H: hand to hand
	// H2H: Modificator to the chance of a melee hit
	// ranged: Modificator to the chance of a ranged hit
	// attack_range: дистанция атаки
	int							H2H, ranged, attack_range, pre_attack_range, leadingId, goalId, oldEnemyId;
	// deadExp: хранит сколько exp будет давать юнит при смерти
	// attack_timer: переменная для отсчета времени для сбрости интревала атаки
	// attack_pause: пауза между атаками
	// regeneration_ticks: раз в количество тактов регенерируем здоровье
	int							timeDying, resist, deadExp, attack_timer, attack_pause, regeneration_ticks;
	// level_up: ranger 1250: warrior 1000
	// buy_time: Время начала покупки
	int							regeneration, regenerationTimer, level_up, buy_time, oldTaxGold;
	// dodge: Modificator to Parrying Range Attacks
	// rest_time: время покоя в замке (при пополнении здоровья)
	int							damagerId, dodge, rest_time, indexName, mirrorCounter, notDamageCounter;
	// trend settings
	int							rnd_hunt, rnd_go_enchant, rnd_go_blacksmith, rnd_go_marketplace;
	/**
	 * Each type's setup fills the rnd_ values, using -1 for several entries of some types; within
	 * this class they are only written, and delete zeroes part of them.
	 */
	int							rnd_fights, rnd_go_poisoned, rnd_go_home, rnd_destroy_lair;
	// fireX, fireY, fireFrame: Точка вылета снаряда и кадр выстрела
	int							fireFrame, fireX, fireY, fireX2, fireY2, fireX3, fireY3;

	/**
	 * prevI and prevJ hold the cell last left. moving() stores the old cell there when a step
	 * completes, and move2NextCell frees that cell on every call. oldI and oldJ only receive the
	 * spawn cell in Init and -1 in delete within this class.
	 */
	public int					oldI, oldJ, prevI, prevJ;
	/**
	 * amuletOfTeleportationTicks starts at 9999 so the first teleport in move is allowed at once;
	 * move needs at least 600, and processHeroes raises it by one per tick while param 1024 is
	 * set. teleportPauseTicks limits teleport attempts to every tenth call of move.
	 * animSkeletonCounter paces the necromancer at one reanimation per 50 counts.
	 */
	public int					amuletOfTeleportationTicks, teleportPauseTicks, animSkeletonCounter;
	/**
	 * Spell cooldown counters. Each grows by one per tick in the owner's process routine, and the
	 * spell fires once it reaches its threshold and then drops back to 0. invisibleCounter, for
	 * example, must reach 500, so the 450 set in Init lets the first cast happen 50 ticks after
	 * spawn.
	 */
	public int					camouflageCounter, cntrUndeadCounter, curePotionsCount, drainLifeCounter;
	public int					enchantedArmorLevel, enchantedWeaponLevel;
	public int					energyBlastCounter, fireBallCounter, fireBlastCounter, meteoStormCounter;
	/**
	 * healCounter rises every tick for type-8 heroes and in process_quest_healer; Init gives types
	 * 8 and 236 a start of 100. resurrectionCounter is the number of revivals a type-8 hero with a
	 * home has left: killObject decrements it first and revives while the result is still 0 or
	 * more.
	 */
	public int					healCounter, invisibleCounter, resurrectionCounter;

	public int					attackI, attackJ;	// place for attack
	/**
	 * damagerBrake counts process ticks since the last hit. setDamage resets it to 0, and process
	 * forgets damager once the count passes 20. speed is the per-tick step added to the
	 * fixed-point position in moving(); 0 holds the unit in place, which types 81 and 87 use on
	 * chosen animation frames.
	 */
	int							damagerBrake, speed=0;
	/**
	 * unitCount is how many members slots are filled. unitAltCount counts type 2 and 3 members
	 * housed in a type-33 building while Location.iAgrellaPresent or iCryptaPresent is positive;
	 * delete lowers it on the home whenever a type 2 or 3 unit with a home goes.
	 */
	public int					unitCount = 0, unitAltCount = 0;

    /**
     * Prepares this object, new or reused, as type type_ at cell (i, j) and pixel (x_, y_),
     * optionally spawned from obj_. Order matters: the spawn point is corrected first, per-unit
     * fields are reset, super.Init runs, and only then does the per-type switch fill stats,
     * reading the type field rather than type_. Difficulty scaling afterwards only applies to
     * objectType 2, so a type must set objectType inside its case. level_ is the target level:
     * hero types reach it through forceLevelUp, buildings store it directly.
     */
    public void Init(int type_, int i, int j, int x_, int y_, GameObject obj_, int level_, int levelMax_, int group_) {
        if (obj_ != null) {
            // With a parent object the correction writes this object's own I, J, x and y, so the
            // parameters are replaced by those values. Types 12 and 247 are then dropped as
            // parent, so their respaunGroup is never copied onto the new object further down.
            Script.correctRespawnPoint(this, obj_);
            i = I;
            j = J;
            x_ = x;
            y_ = y;
            if (obj_.type == 12 || obj_.type == 247) {
                obj_ = null;
            }
        }

        // The id fields use -1 for no reference; they are reset here so a reused object carries no
        // links from its previous life.
        enemyId = -1;
        damagerId = -1;
        leadingId = -1;
        homeId = -1;
        goalId = -1;
        oldEnemyId = -1;

        guestsId = null;

        timeDying = -1;

        fireFrame = 0;
        fireY = 0;
        fireX = 0;

        respaunGroup = 0;

        // Each overlay animation is loaded hidden and set to play once, so it only appears when
        // later code resets and shows it. Passing the current field lets setAnim receive the
        // previous instance on reuse.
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
        enchantedArmorLevel = 0;
        enchantedWeaponLevel = 0;

        rnd_go_blacksmith = 0;
        rnd_go_marketplace = 0;
        rnd_go_poisoned = 0;
        rnd_go_enchant = 0;

        attackI = -1;
        attackJ = -1;

        // Must run after the resets above and before the per-type switch, which reads the type
        // field; flags and the shadow id are set right after it.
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

        // Starts with the on-cell flag (524288) set, so the first pass of any process routine
        // treats the unit as standing on a cell and may plan a path.
        setParam(524288, true);

        speed = 0;

        path = null;
        pathIndex = 0;
        enemy = null;
        oldEnemy = null;
        leading = null;
        wizards_enemy = null;
        speedAddY = 0;
        // movingZone 5 is the default chase radius; many monster cases overwrite it. Only the
        // leashed monster types and the elf wizard read it.
        movingZone = 5;

        // random_time is used as a modulus with timer in the think loops, so it must never be 0. A
        // range of 10 to 100 staggers when units re-plan; level-4 types 82 and 87 on day 0 drop it
        // to 1 so they plan every tick.
        random_time = Main.rnd(10, 100);

        members = null;
        home = null;
        goal = null;

        armorLevel = 1;
        weaponLevel = 1;
        curePotionsCount = 0;
        taxGold = 0;
        gold = 0;
        amuletOfTeleportationTicks = 9999;

        // The -1 values mean no recruitment, research or build wait is running; process turns them
        // into counters when a state bit asks for one.
        stateProgress = -1;
        researchProgress = -1;
        waitingForBuild = -1;

        animRandomTime = 1;

        state2 = 1048576;
        healCounter = 0;

        animSkeletonCounter = 0;
        drainLifeCounter = 0;
        cntrUndeadCounter = 0;

        energyBlastCounter = 0;
        fireBallCounter = 0;
        meteoStormCounter = 0;
        fireBlastCounter = 0;
        invisibleCounter = 450;
        camouflageCounter = 450;
        mirrorCounter = 450;

        // level starts at 1 so forceLevelUp can raise it: a hero created with level_ 4 gets three
        // levelUp calls and ends at level 4, with hit points and skills grown along the way.
        // Buildings overwrite level with level_ directly.
        level = 1;
        maxLevel = levelMax_;

        group = (byte) group_;
        startRespawnTime = 1;
        // Location.objectId is a global counter, so every Init, including the in-place reinit of
        // tax collectors and warders from delete, hands out a fresh id.
        Location.objectId++;
        objectId = Location.objectId;

        // The switch covers heroes (0 to 9 and 24), the tax collector (10), the warder (15),
        // buildings and towers, lairs and monsters. Types without a case keep the reset defaults
        // and objectType from super.Init.
        switch (type) {
            case 0:
                init_warrior(level_);
                break;
            case 1:
                init_ranger(level_);
                break;
            // Each hero case follows one pattern: speed, regeneration, choice weights, base
            // attributes rolled in a narrow range, combat percentages, life with lifeMin at a
            // quarter of lifeMax, then action, animation and finally forceLevelUp, so level growth
            // applies to the finished base stats.
            case 2:
                speed = Script.setVel(3072);
                level_up = 2000;
                rest_time = 300;
                buy_time = 150;
                sides = Location.sides[Main.rnd(Location.sides.length)];
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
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
                this.strength = Main.rnd(20, 24);
                this.intelligence = Main.rnd(12, 16);
                this.artifice = Main.rnd(8, 12);
                this.vitality = Main.rnd(18, 22);
                this.willpower = 23;
                this.H2H = 85;
                this.ranged = 0;
                this.parry = 75;
                this.dodge = 55;
                this.resist = 5;
                this.life = 21;
                this.lifeMax = 21;
                // lifeMin is a quarter of lifeMax, 5 for the 21 here; levelUp keeps it at lifeMax
                // >> 2 as life grows.
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 0;
                this.armor = 1;
                Script.changeHeroesAction(this, 1);
                blood_body = init_add_anim(blood_body, 40968);
                attackType = 1;
                this.objectType = 1;
                // deadExp of 2000 to 4000 divided by life 21 gives expPerDmg; for 3000 that is 142
                // experience per point of damage dealt to this unit.
                this.deadExp = Main.rnd(2000, 4000);
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                state = 4;
                this.animation = setAnim(this.animation, 2137);
                visionRange = 8;
                dir = 4;

                forceLevelUp(this, level_);

                break;

            case 3:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                // A non-zero regeneration overrides the amount callers pass to regeneration(), and
                // levelUp quadruples it for type 3 at level 6, turning 2 into 8.
                regeneration = 2;
                sides = Location.sides[Main.rnd(Location.sides.length)];
                level_up = 2000;
                rest_time = 300;
                buy_time = 150;
                this.attack_range = 1;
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
                this.strength = Main.rnd(33, 37);
                this.intelligence = Main.rnd(1, 4);
                this.artifice = Main.rnd(1, 5);
                this.vitality = Main.rnd(33, 37);
                this.willpower = 12;
                this.H2H = 95;
                this.ranged = 0;
                this.parry = 30;
                this.dodge = 30;
                this.resist = 5;
                this.life = 35;
                this.lifeMax = 35;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 8;
                this.armor = 9;
                Script.changeHeroesAction(this, 1);
                attackType = 1;

                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                state = 4;
                this.animation = setAnim(this.animation, 3113);

                blood_body = init_add_anim(blood_body, 40968);
                this.visionRange = 6;
                dir = 4;

                forceLevelUp(this, level_);

                break;
            case 4:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 3;
                this.attack_range = 1;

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
                this.strength = Main.rnd(23, 27);
                this.intelligence = Main.rnd(3, 7);
                this.artifice = Main.rnd(8, 11);
                this.vitality = Main.rnd(18, 22);
                this.willpower = 8;
                this.H2H = 85;
                this.ranged = 0;
                this.parry = 45;
                this.dodge = 55;
                this.resist = 20;
                this.lifeMax = 20;
                this.life = 20;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 12;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                // Marks the unit's own cell as occupied in the passability map; move2NextCell and
                // killObject free it again.
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                state = 4;
                this.animation = setAnim(this.animation, 6172);

                blood_body = init_add_anim(blood_body, 40968);

                this.visionRange = 8;
                dir = 4;

                forceLevelUp(this, level_);

                break;
            case 5:
                speed = Script.setVel(4096);
                regeneration_ticks = 50;
                regeneration = 0;
                // attack_range 10 lets this ranged type open fire from ten cells away; melee types
                // use 1.
                this.attack_range = 10;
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
                this.strength = Main.rnd(8, 12);
                this.intelligence = Main.rnd(14, 18);
                this.artifice = Main.rnd(18, 22);
                this.vitality = Main.rnd(9, 13);
                this.willpower = 6;
                this.H2H = 0;
                this.ranged = 90;
                this.parry = 15;
                this.dodge = 60;
                this.resist = 30;
                this.lifeMax = 11;
                this.life = 11;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 4;
                this.armor = 13;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);

                attackType = 2;
                this.objectType = 1;
                this.deadExp = Main.rnd(1000, 2000);
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                state = 4;
                this.animation = setAnim(this.animation, 5156);

                this.visionRange = 10;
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
                this.attack_range = 1;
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

                this.strength = Main.rnd(17, 21);
                this.intelligence = Main.rnd(7, 11);
                this.artifice = Main.rnd(21, 25);
                this.vitality = Main.rnd(20, 24);
                this.willpower = 16;
                this.H2H = 70;
                this.ranged = 0;
                this.parry = 40;
                this.dodge = 25;
                this.resist = 70;
                this.life = 22;
                this.lifeMax = 22;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 16;
                this.armor = 1;
                Script.changeHeroesAction(this, 1);
                attackType = 1;
                this.objectType = 1;
                this.deadExp = Main.rnd(2000, 4000);
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                state = 4;
                this.animation = setAnim(this.animation, 4142);

                blood_body = init_add_anim(blood_body, 40968);

                this.visionRange = 8;
                dir = 4;

                forceLevelUp(this, level_);

                break;
            case 7:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 8;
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
                this.strength = Main.rnd(1, 4);
                this.intelligence = Main.rnd(23, 27);
                this.artifice = Main.rnd(2, 6);
                this.vitality = Main.rnd(2, 6);
                this.willpower = 17;
                this.H2H = 0;
                this.ranged = 0;
                this.parry = 15;
                this.dodge = 25;
                this.resist = 35;
                this.lifeMax = 4;
                this.life = 4;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 22;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);
                // attackType 3 makes processHeroes fight through Script.useAttackSpell instead of
                // melee or missiles; setDamage only rolls hits for attackTypes 1 and 2, so such a
                // unit never lands a normal blow there.
                attackType = 3;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);

                healCounter = 0;

                state = 4;
                this.animation = setAnim(this.animation, 9277);

                this.visionRange = 8;
                dir = 4;

                forceLevelUp(this, level_);

                break;
            case 8:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 8;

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

                this.strength = Main.rnd(1, 3);
                this.intelligence = Main.rnd(20, 24);
                this.artifice = Main.rnd(1, 5);
                this.vitality = Main.rnd(5, 9);
                this.willpower = 25;
                this.H2H = 0;
                this.ranged = 0;
                this.parry = 25;
                this.dodge = 40;
                this.resist = 0;
                this.lifeMax = 7;
                this.life = 7;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 20;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);
                attackType = 3;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);

                // healCounter starts full at 100 and resurrectionCounter at 1, so this hero
                // revives once before levelUp adds one more charge per level gained.
                healCounter = 100;
                resurrectionCounter = 1;

                state = 4;
                this.animation = setAnim(this.animation, 2105);

                this.visionRange = 8;
                dir = 4;

                forceLevelUp(this, level_);

                break;
            case 9:
            case 24:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 8;
                // Type 24 shares the type-9 setup but gets indexName 0, a fixed exp of 530 and
                // group 3 further down.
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

                this.strength = Main.rnd(1, 4);
                this.intelligence = Main.rnd(22, 26);
                this.artifice = Main.rnd(3, 7);
                this.vitality = Main.rnd(4, 8);
                this.willpower = 18;
                this.H2H = 0;
                this.ranged = 0;
                this.parry = 10;
                this.dodge = 20;
                this.resist = 35;
                this.lifeMax = 10;
                this.life = 10;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 21;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(I, J, 1);
                attackType = 3;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);

                healCounter = 0;
                this.animSkeletonCounter = 100;
                this.drainLifeCounter = 100;
                // cntrUndeadCounter starts at 1000, but processHeroes only raises it for type 9
                // from level 4 on.
                this.cntrUndeadCounter = 1000;
                if (type == 24) {
                    exp = 530;
                    group = 3;
                }

                state = 4;
                this.animation = setAnim(this.animation, 3167);

                this.visionRange = 8;
                dir = 4;

                forceLevelUp(this, level_);

                break;
            case 10:
                init_tax_collector();
                break;
            case 13:
            case 14:
            case 42:
            case 47:
                // Types 13, 14, 42 and 47 are plain buildings that always start complete with 75
                // life; only the animation differs.
                this.objectType = 3;
                lifeMax = 75;
                life = lifeMax;
                state = 7;
                if (type == 42) {
                    animation = setAnim(this.animation, 1130);
                } else if (type == 47) {
                    animation = setAnim(this.animation, 1132);
                } else if (type == 13) {
                    animation = setAnim(this.animation, 1134);
                } else if (type == 14) {
                    animation = setAnim(this.animation, 1136);
                }
                break;
            case 15:
                // The warder takes the castle as home and goal when one exists and raises
                // Location.wardersNumber, which the castle compares with its own level to decide
                // whether to create another warder; delete lowers the count again.
                if (Location.castle != null) {
                    home = Location.castle;
                }
                Location.wardersNumber++;
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                sides = Location.sides[Main.rnd(Location.sides.length)];
                this.strength = Main.rnd(16, 20);
                this.intelligence = Main.rnd(6, 10);
                this.artifice = Main.rnd(5, 9);
                this.vitality = Main.rnd(16, 20);
                this.willpower = 14;
                this.H2H = 70;
                this.ranged = 0;
                this.parry = 45;
                this.dodge = 35;
                this.resist = 0;
                this.lifeMax = 20;
                this.life = 20;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 0;
                this.armor = 1;
                goal = Location.castle;
                Script.changeWarderAction(this, 7);
                attackType = 1;
                this.objectType = 4;
                this.expPerDmg = this.deadExp / this.life;
                state = 10;
                dir = 4;
                this.animation = setAnim(this.animation, 45112);
                blood_body = init_add_anim(blood_body, 40968);
                this.visionRange = 6;

                forceLevelUp(this, level_);

                break;
            case 25:
            case 80:
                init_rat();
                break;
            case 26:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                rnd_destroy_lair = 5;
                setParam(4194304, true);
                // On map level 14 this type hits for 5 to 7 instead of 12 to 14.
                if (Location.level == 14) {
                    this.minDamage = 5;
                    this.maxDamage = 7;
                } else {
                    this.minDamage = 12;
                    this.maxDamage = 14;
                }
                this.strength = Main.rnd(17, 21);
                this.intelligence = Main.rnd(7, 11);
                this.artifice = Main.rnd(21, 25);
                this.vitality = Main.rnd(20, 24);
                this.willpower = 16;
                this.H2H = 70;
                this.ranged = 0;
                this.parry = 40;
                this.dodge = 25;
                this.resist = 70;
                this.life = 22;
                this.lifeMax = 22;
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 16;
                this.armor = 2;
                Script.changeMonstersAction(this, 1);
                attackType = 1;
                this.objectType = 2;
                this.deadExp = Main.rnd(2000, 4000);
                this.expPerDmg = this.deadExp / this.life;
                this.deadGold = Main.rnd(50, 100);
                state = 4;
                this.animation = setAnim(this.animation, 4142);
                blood_body = init_add_anim(blood_body, 40968);
                this.visionRange = 16;
                dir = 4;
                movingZone = 7;

                forceLevelUp(this, level_);

                break;
            case 27:
            case 41:
                this.objectType = 3;
                taxGold = 0;
                // Marketplaces take their stability from the first entry of STABILITY_MARKETPALCE;
                // upgrades compute later thresholds through
                // GameDialog.getStabilityBuildingUpgrade.
                lifeMax = STABILITY_MARKETPALCE[0];
                // Outside Game.state 2, type 41 starts as a construction site with 1 life in state
                // 17 and is built up from there, while type 27 always starts complete. The same
                // split between a site and a finished building recurs for the other building types
                // below.
                if (Game.state != 2 && type != 27) {
                    this.life = 1;
                    this.state = 17;
                } else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }

                this.deadGold = 200;
                this.deadExp = 2000;
                // Because life may be 1 here, a fresh site gets expPerDmg of the full 2000, while
                // a finished building gets 2000 / lifeMax.
                this.expPerDmg = this.deadExp / this.life;
                level = level_;

                // The animation id depends on the building level; levels other than 2 and 3 use
                // the first one.
                switch (level_) {
                    case 2:
                        this.animation = setAnim(this.animation, 1091);
                        break;
                    case 3:
                        this.animation = setAnim(this.animation, 1094);
                        break;
                    default:
                        this.animation = setAnim(this.animation, 1088);
                        break;
                }

                this.visionRange = 6;

                if (type == 41) {
                    // Only type 41 is entered in Location.marketplaces, which the castle walks
                    // when placing trolls; collapse removes it again.
                    Location.marketplaces.add(this);
                }
                marketDayProgress = -1;
                break;
            case 28:
            case 39:
                stateProgressMax = 350;
                this.objectType = 3;
                taxGold = 0;
                armorLevel = 1;
                weaponLevel = 1;
                lifeMax = STABILITY_BLACKSMITH[0];
                if (Game.state != 2 && type != 28) {
                    this.life = 1;
                    this.state = 17;
                } else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                level = level_;

                this.deadGold = 200;
                this.deadExp = 2000;
                this.expPerDmg = this.deadExp / this.life;

                switch (level_) {
                    case 2:
                        this.animation = setAnim(this.animation, 1028);
                        break;
                    case 3:
                        this.animation = setAnim(this.animation, 1031);
                        break;
                    default:
                        this.animation = setAnim(this.animation, 1025);
                        break;
                }
                this.visionRange = 6;

                // Both 28 and 39 enter Location.blacksmiths, but only type 39 runs the weapon and
                // armor research in process.
                Location.blacksmiths.add(this);
                break;
            case 29:
            case 45:
                this.objectType = 3;
                this.strength = 10;
                this.H2H = 0;
                this.ranged = 90;
                this.minDamage = 4;
                this.maxDamage = 10;
                this.attackType = 2;

                lifeMax = 350;
                // On level 14 towers of these types get 100 extra life and 6 to 12 damage.
                if (Location.level == 14) {
                    lifeMax += 100;
                    this.minDamage = 6;
                    this.maxDamage = 12;
                }

                if (Game.state != 2 && type != 29) {
                    this.life = 1;
                    this.state = 17;
                } else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }

                // fireX and fireY place the missile origin relative to the tower, and fireFrame is
                // the animation frame that releases the shot for types 45 and 29.
                this.fireX = 10;
                this.fireY = -42;
                this.fireFrame = 5;

                deadExp = Main.rnd(4000, 6000);
                this.expPerDmg = this.deadExp / this.life;
                this.animation = setAnim(this.animation, 4106);

                dir = 4;
                this.visionRange = 7;
                break;
            case 30:
            case 92:
                speed = Script.setVel(1024);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 4;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 45;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 90;
                this.ranged = 0;
                this.parry = 30;
                this.dodge = 40;
                this.resist = 4;
                this.minDamage = 12;
                this.maxDamage = 16;
                this.deadExp = Main.rnd(5000, 10000);
                this.deadGold = 400;
                this.armor = 2;
                this.life = 290;
                this.lifeMax = 290;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                // Type 30 starts as a still figure: one of eight poses with a matching facing,
                // held on its first frame, with 150 to 290 life. process_monsters starts the
                // animation when state2 is 21 and turns the object into type 92 once it ends.
                if (type == 30) {
                    // random resting pose, each one facing its own direction
                    int animId = Main.rnd(8);
                    switch (animId) {
                        case 0:
                            this.animation = setAnim(this.animation, 23552);
                            dir = 2;
                            break;
                        case 1:
                            this.animation = setAnim(this.animation, 23553);
                            dir = 0;
                            break;
                        case 2:
                            this.animation = setAnim(this.animation, 23554);
                            dir = 1;
                            break;
                        case 3:
                            this.animation = setAnim(this.animation, 23555);
                            dir = 7;
                            break;
                        case 4:
                            this.animation = setAnim(this.animation, 23556);
                            dir = 4;
                            break;
                        case 5:
                            this.animation = setAnim(this.animation, 23557);
                            dir = 3;
                            break;
                        case 6:
                            this.animation = setAnim(this.animation, 23558);
                            dir = 5;
                            break;
                        case 7:
                            this.animation = setAnim(this.animation, 23559);
                            dir = 6;
                            break;
                        default:
                            break;
                    }
                    this.animation.setPlay(false);
                    this.animation.setPlayOnce(true);
                    this.life = (short) Main.rnd(150, 290);
                } else {
                    this.animation = setAnim(this.animation, 23588);
                }
                blood_min = init_add_anim(blood_min, 40991);
                blood_max = init_add_anim(blood_max, 40991);
                // Type 92 is the active variant and gets a monster action right away; type 30
                // stays passive until it wakes.
                if (type == 92) {
                    Script.changeMonstersAction(this, 1);
                    dir = 4;
                }
                this.visionRange = 7;
                movingZone = 7;
                break;
            case 32:
                group = 1;
                // The castle publishes itself as Location.castle, which tax collectors, warders,
                // build waits and troll spawns all read.
                Location.castle = this;
                this.objectType = 3;
                unitCountMax = 6;
                members = new DynamicObject[unitCountMax];
                level = level_;
                // Guarded lookup: castle level 3 reads STABILITY_CASTLE[2], but a level past the
                // end of the table falls back to entry 0 instead of overflowing.
                if (level - 1 < STABILITY_CASTLE.length) {
                    lifeMax = STABILITY_CASTLE[level - 1];
                    this.life = lifeMax;
                } else {
                    lifeMax = STABILITY_CASTLE[0];
                    this.life = lifeMax;
                }

                this.state = 7;

                this.animation = setAnim(this.animation, 1041);

                this.visionRange = 10;
                break;
            case 33:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[unitCountMax];
                this.objectType = 3;
                taxGold = 0;
                this.lifeMax = 700;
                // Outside Game.state 2 guilds are placed as sites with 1 life in state 17 and must
                // be built; in Game.state 2 they start finished with full life in state 7.
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                taxGold = 0;
                level = level_;
                this.animation = setAnim(this.animation, 8227);

                this.visionRange = 8;
                break;
            case 34:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[unitCountMax];
                this.objectType = 3;
                taxGold = 0;
                lifeMax = 250;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }

                this.animation = setAnim(this.animation, 7202);

                this.visionRange = 8;
                break;
            case 35:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[unitCountMax];
                this.objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_WIZARD_GUILD[0];

                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }

                level = level_;

                this.animation = setAnim(this.animation, 9287);

                this.visionRange = 8;
                Location.wizard_guilds.add(this);
                break;
            case 36:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[unitCountMax];
                this.objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_AGRELLA_TEMPLE[0];

                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }

                level = level_;

                this.animation = setAnim(this.animation, 2049);

                this.visionRange = 8;
                Location.agrella.add(this);
                break;
            case 37:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[unitCountMax];
                this.objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_CRYPTA_TEMPLE[0];
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                level = level_;

                this.animation = setAnim(this.animation, 3073);

                this.visionRange = 8;
                Location.crypta.add(this);

                break;
            case 38:
                unitCount = 0;
                unitCountMax = 4;
                members = new DynamicObject[unitCountMax];
                this.objectType = 3;
                taxGold = 0;
                lifeMax = 800;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                level = level_;
                this.animation = setAnim(this.animation, 6186);

                this.visionRange = 8;
                break;
            case 40:
            case 241:
                // On level 16 each type-241 tower raises Location.vampire_tower_count, which
                // CheckDeadLand multiplies into its land damage; killObject lowers it again.
                if (type == 241 &&
                		Location.level == 16) {
                    Location.vampire_tower_count++;
                }
                this.objectType = 3;
                this.strength = 10;
                this.H2H = 0;
                this.ranged = 50;
                this.minDamage = 1;
                this.maxDamage = 3;
                this.attackType = 2;

                lifeMax = 200;

                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                deadExp = Main.rnd(3000, 5000);
                this.expPerDmg = this.deadExp / this.life;
                this.animation = setAnim(this.animation, 1075);

                dir = 4;
                this.visionRange = 7;
                break;
            case 43:
                unitCount = 0;
                unitCountMax = 2;
                members = new DynamicObject[unitCountMax];
                this.objectType = 3;
                this.lifeMax = 300;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                level = level_;
                this.animation = setAnim(this.animation, 5163);
                this.visionRange = 8;

                unitCountMax = 2;
                break;
            case 44:
                stateProgress = -1;
                stateProgressMax = 300;
                unitCount = 0;
                unitCountMax = 3;
                // members has four slots, but unitCountMax caps their use at three.
                members = new DynamicObject[4];
                this.objectType = 3;
                taxGold = 0;
                lifeMax = 600;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                    // Only a windmill placed already complete sets
                    // Location.dwarfWindmillGlobalLevel to 1.
                    Location.dwarfWindmillGlobalLevel = 1;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                level = level_;

                this.animation = setAnim(this.animation, 4111);

                this.visionRange = 8;
                unitCountMax = 3;
                Main.out("TYPE_DWARF_WINDMILL... init");
                break;
            case 46:
                this.objectType = 3;
                lifeMax = 75;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                this.animation = setAnim(this.animation, 1058);

                this.visionRange = 5;
                break;
            case 48:
                this.objectType = 3;
                taxGold = 0;
                lifeMax = STABILITY_LIBRARY[0];
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                level = level_;

                this.animation = setAnim(this.animation, 9218);

                this.visionRange = 6;

                Location.libraries.add(this);
                break;
            case 49:
                this.objectType = 3;
                lifeMax = 75;
                life = lifeMax;
                state = 7;
                this.animation = setAnim(this.animation, 1054);
                break;
            case 50:
                this.objectType = 3;
                lifeMax = 75;
                life = 1;
                state = 17;
                this.animation = setAnim(this.animation, 1080);
                visionRange = 2;
                break;
            case 51:
            case 52:
                this.objectType = 3;
                group = 3;
                lifeMax = 75;
                life = 75;

                state = 7;

                // respawnTime is the tick pause before a respawn window opens, 1200 to 2400 here;
                // process also waits for startRespawnTime in days.
                respawnTime = Main.rnd(1200, 2400);
                visionRange = 2;
                if (type == 51) {
                    this.animation = setAnim(this.animation, 1038);
                } else if (type == 52) {
                    this.animation = setAnim(this.animation, 1039);
                }
                break;
            case 53:
                objectType = 3;
                group = 3;
                lifeMax = 75;
                life = 75;
                state = 7;

                // The graveyard spawns types 86 and 84 and publishes itself as Location.graveyard;
                // its pause comes from Location.pauseCemeteryRespaun in process rather than from
                // respawnTime.
                monstersRespawnTypes = new int[2];
                monstersRespawnTypes[0] = 86;
                monstersRespawnTypes[1] = 84;
                respawnTime = Main.rnd(1200, 2400);

                Location.graveyard = this;
                level = level_;
                this.animation = setAnim(this.animation, 1061);
                break;
            case 54:
            case 55:
            case 56:
            case 57:
                // Types 54 to 57 take their animation from Script.getAnimID and belong to group 2.
                // process uses them every 200 ticks to cast magic 36 on nearby heroes, and
                // killObject removes the static object tied to each one.
                this.animation = setAnim(this.animation, Script.getAnimID(type, 0));
                objectType = 5;
                lifeMax = 75;
                life = 75;
                deadExp = Main.rnd(1000, 2000);
                deadGold = 200;
                expPerDmg = deadExp / (life);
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
            case 250: {
                lifeMax = 250;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 200;
                this.deadExp = 7000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;

                int animId = 10242;
                if (type == 66) {
                    animId = 32770;
                } else
                if (type == 68) {
                    animId = 34817;
                } else
                if (type == 75 || type == 249) {
                    animId = 1085;
                } else
                if (type == 250 ||
                    type == 245 ||
                    type == 246) {
                    animId = 5164;
                } else
                if (type == 238) {
                    animId = 2050;
                } else
                if (type == 237) {
                    animId = 2056;
                }

                this.animation = setAnim(this.animation, animId);
                break;
            }
            case 65:
            case 67:
            case 69: {
                lifeMax = 250;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 100;
                this.deadExp = 5000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;

                int animId = 11266;
                if (type == 67) {
                    animId = 33794;
                }
                if (type == 69) {
                    animId = 35841;
                }
                this.animation = setAnim(this.animation, animId);
                break;
            }
            case 70:
                lifeMax = 250;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;
                this.animation = setAnim(this.animation, 12290);
                break;
            case 71:
            case 72:
            case 73:
            case 74:
                lifeMax = 250;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;

                if(type == 71)
                {
                    this.animation = setAnim(this.animation, 30721);
                }
                else if(type == 72)
                {
                    this.animation = setAnim(this.animation, 30724);
                }
                else if(type == 73)
                {
                    this.animation = setAnim(this.animation, 30727);
                }
                else if(type == 74)
                {
                    this.animation = setAnim(this.animation, 30730);
                }

                break;
            case 76:
                unitCount = 0;
                unitCountMax = 4;

                lifeMax = 600;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;
                this.visionRange = 12;
                this.animation = setAnim(this.animation, 37889);

                break;
            case 77:
            case 78:
            case 79:
                lifeMax = 250;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;
                if (type == 77) {
                    this.animation = setAnim(this.animation, 24609);
                } else if (type == 78) {
                    this.animation = setAnim(this.animation, 24613);
                } else {
                    this.animation = setAnim(this.animation, 24617);
                }
                // timer = 0 lets the countdown in process run from day 0 on. animTimer and
                // animRandomTime both get Main.rnd(1200) + 300; process lowers animTimer by one
                // per tick and maps the remaining share onto animation frames, and when it reaches
                // 0 the object is killed.
                timer = 0;
                animTimer = animRandomTime = Main.rnd(1200) + 300;
                break;
            case 81:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 35;
                this.intelligence = 1;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 60;
                this.ranged = 0;
                this.parry = 45;
                this.dodge = 25;
                this.resist = 0;
                this.minDamage = 10;
                this.maxDamage = 14;
                this.deadExp = Main.rnd(2000, 6000);
                this.deadGold = 200;
                this.armor = 2;
                this.life = 75;
                this.lifeMax = 75;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                this.animation = setAnim(this.animation, 22556);
                blood_body = init_add_anim(blood_body, 40968);
                dir = 4;
                // visionRange 999 effectively covers the whole map for this type.
                this.visionRange = 999;
                movingZone = 7;
                // On level 8 at quest state 5 this monster joins the player's group 1, with
                // oldGroup set to match.
                if (Location.level == 8 && Location.questState2 == 5) {
                    group = 1;
                    oldGroup = 1;
                }
                break;
            case 82:
                speed = Script.setVel(4096);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                this.strength = 20;
                this.intelligence = 1;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 40;
                this.ranged = 0;
                this.parry = 30;
                this.dodge = 30;
                this.resist = 0;
                this.minDamage = 7;
                this.maxDamage = 10;
                this.deadExp = Main.rnd(2000, 5000);
                this.deadGold = 75;
                this.armor = 0;
                this.life = 35;
                this.lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 15388);
                blood_body = init_add_anim(blood_body, 40968);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 5;
                movingZone = 7;
                // Param 8388608 on an attacker makes each landed hit in setDamage cast magic 29 on
                // the target, unless the target carries magic bit 0x200 or is one of the excluded
                // types.
                setParam(8388608, true);
                if (Location.level == 4) {
                    setParam(4194304, true);
                    // On level 4 this type also gets param 4194304, and on day 0 random_time 1 so
                    // it re-plans every tick.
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
                this.attack_range = 1;
                pre_attack_range = 3;
                if (type == 242) {
                    rnd_fights = 100;
                } else {
                    rnd_fights = 5;
                }
                setParam(4194304, true);
                this.strength = 20;
                this.intelligence = 1;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 45;
                this.ranged = 0;
                this.parry = 25;
                this.dodge = 45;
                this.resist = 90;
                this.minDamage = 8;
                this.maxDamage = 11;
                this.deadExp = Main.rnd(1200, 4800);
                this.deadGold = 200;
                this.armor = 2;
                this.life = 35;
                this.lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                this.animation = setAnim(this.animation, 19484);
                blood_body = init_add_anim(blood_body, 40968);
                dir = 4;
                this.visionRange = 10;
                // movingZone is only read by process_monsters for types 88, 242 and 240, which
                // give up a chase once the Manhattan distance from the begin cell exceeds it and
                // the enemy is not targeting them.
                movingZone = 15;
                break;
            case 84:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 10;
                this.intelligence = 1;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 30;
                this.ranged = 0;
                this.parry = 25;
                this.dodge = 88;
                this.resist = 0;
                this.minDamage = 5;
                this.maxDamage = 6;
                this.deadExp = Main.rnd(1000, 2000);
                this.deadGold = 50;
                this.armor = 0;
                this.life = 32;
                this.lifeMax = 32;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 16412);
                blood_min = init_add_anim(blood_min, 40976);
                blood_max = init_add_anim(blood_max, 40976);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 9;
                movingZone = 7;
                break;
            case 85:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 5;
                pre_attack_range = 0;
                rnd_fights = 100;
                this.strength = 40;
                this.intelligence = 24;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 70;
                this.ranged = 0;
                this.parry = 40;
                this.dodge = 60;
                this.resist = 15;
                this.minDamage = 11;
                this.maxDamage = 15;
                this.deadExp = Main.rnd(3000, 7000);
                this.deadGold = 200;
                this.armor = 0;
                this.life = 50;
                this.lifeMax = 50;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                // drainLifeCounter starts at 100, the value process_monsters needs for a drain
                // attack, so the first fight can open with one.
                drainLifeCounter = 100;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 20512);
                blood_min = init_add_anim(blood_min, 40976);
                blood_max = init_add_anim(blood_max, 40976);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 9;
                movingZone = 7;
                break;
            case 86:
                speed = Script.setVel(1024);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 15;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 35;
                this.ranged = 0;
                this.parry = 30;
                this.dodge = 35;
                this.resist = 0;
                this.minDamage = 6;
                this.maxDamage = 9;
                this.deadExp = Main.rnd(1500, 2500);
                this.deadGold = 12;
                this.armor = 0;
                this.life = 45;
                this.lifeMax = 45;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 17436);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 7;
                movingZone = 7;
                setParam(8388608, true);
                break;
            case 87:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 4;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 25;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 50;
                this.ranged = 0;
                this.parry = 40;
                this.dodge = 30;
                this.resist = 5;
                this.minDamage = 9;
                this.maxDamage = 12;
                this.deadExp = Main.rnd(3000, 4000);
                this.deadGold = 12;
                this.armor = 0;
                this.life = 68;
                this.lifeMax = 68;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 14365);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40972);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 7;
                movingZone = 7;
                setParam(8388608, true);
                if (Location.level == 4 && Location.currentDay == 0) {
                    random_time = 1;
                    // On level 4, day 0, this type is anchored to cell (15, 40) as its begin point
                    // and plans every tick.
                    beginI = 15;
                    beginJ = 40;
                }
                break;
            case 88:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 2;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 30;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 55;
                this.ranged = 0;
                this.parry = 35;
                this.dodge = 20;
                this.resist = 35;
                this.minDamage = 9;
                this.maxDamage = 13;
                this.deadExp = Main.rnd(4000, 8000);
                this.deadGold = 400;
                this.armor = 6;
                this.life = 110;
                this.lifeMax = 110;
                Location.changePassabilityCell(I, J, 1);
                Script.changeMonstersAction(this, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 21532);
                blood_min = init_add_anim(blood_min, 40976);
                blood_max = init_add_anim(blood_max, 40976);
                dir = 4;
                this.visionRange = 7;
                movingZone = 7;
                break;
            case 89:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 12;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 35;
                this.ranged = 0;
                this.parry = 25;
                this.dodge = 30;
                this.resist = 3;
                this.minDamage = 6;
                this.maxDamage = 7;
                this.deadExp = Main.rnd(1000, 2000);
                this.deadGold = 10;
                this.armor = 0;
                this.life = 20;
                this.lifeMax = 20;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 18468);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 7;
                movingZone = 7;
                break;
            case 90:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 12;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 35;
                this.ranged = 0;
                this.parry = 30;
                this.dodge = 40;
                this.resist = 4;
                this.minDamage = 6;
                this.maxDamage = 8;
                this.deadExp = Main.rnd(1500, 2500);
                this.deadGold = 20;
                this.armor = 2;
                this.life = 35;
                this.lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 18564);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 7;
                movingZone = 7;
                break;
            case 91:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 7;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 12;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 0;
                this.ranged = 20;
                this.parry = 25;
                this.dodge = 40;
                this.resist = 3;
                this.minDamage = 6;
                this.maxDamage = 7;
                this.deadExp = Main.rnd(1000, 2000);
                this.deadGold = 11;
                this.armor = 0;
                this.life = 20;
                this.lifeMax = 20;
                Location.changePassabilityCell(I, J, 1);
                Script.changeMonstersAction(this, 1);
                attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 18500);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                dir = 4;
                this.visionRange = 7;
                movingZone = 7;
                break;
            case 93:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 7;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 12;
                this.intelligence = 0;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 0;
                this.ranged = 0;
                this.parry = 7;
                this.dodge = 30;
                this.resist = 25;
                this.minDamage = 6;
                this.maxDamage = 7;
                this.deadExp = Main.rnd(1000, 2000);
                this.deadGold = 17;
                this.armor = 0;
                this.life = 20;
                this.lifeMax = 20;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 18532);
                blood_min = init_add_anim(blood_min, 40974);
                blood_max = init_add_anim(blood_max, 40975);
                blood_body = init_add_anim(blood_body, 40973);
                Script.changeMonstersAction(this, 1);
                dir = 4;
                this.visionRange = 7;
                movingZone = 7;
                break;
            case 94:
                speed = Script.setVel(2048);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 5;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 35;
                this.intelligence = 20;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 60;
                this.ranged = 0;
                this.parry = 40;
                this.dodge = 45;
                this.resist = 40;
                this.minDamage = 10;
                this.maxDamage = 20;
                this.deadExp = Main.rnd(7000, 12000);
                this.deadGold = 500;
                this.armor = 6;
                this.life = 150;
                this.lifeMax = 150;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                this.animation = setAnim(this.animation, 24604);
                blood_min = init_add_anim(blood_min, 24608);
                blood_max = init_add_anim(blood_max, 24608);
                dir = 4;
                this.visionRange = 12;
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
                this.attack_range = 12;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 45;
                this.intelligence = 40;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 60;
                this.ranged = 0;
                this.parry = 60;
                this.dodge = 65;
                this.resist = 80;
                this.minDamage = 5;
                this.maxDamage = 10;
                this.deadExp = Main.rnd(10000, 15000);
                this.deadGold = 10000;
                this.armor = 1;
                this.life = 200;
                this.lifeMax = 200;
                Location.changePassabilityCell(I, J, 1);
                attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                this.animation = setAnim(this.animation, 40048);
                blood_min = init_add_anim(blood_min, 24608);
                blood_max = init_add_anim(blood_max, 24608);
                dir = 4;
                this.visionRange = 12;
                movingZone = 12;
                // level 3 gives type 95 two revivals in process_monsters: each death lowers level
                // by one and restores half life, and at level 1 the dying branch returns early
                // without counting down.
                level = 3;
                break;
            case 124:
            case 125:
            case 126:
                if (type == 124) {
                    lifeMax = 250;
                    life = 250;
                    this.animation = setAnim(this.animation, 1064);
                } else if (type == 125) {
                    lifeMax = 300;
                    life = 300;
                    this.animation = setAnim(this.animation, 1067);
                } else if (type == 126) {
                    lifeMax = 350;
                    life = 350;
                    this.animation = setAnim(this.animation, 1070);
                }
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);
                this.state = 7;
                break;
            case 236:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 8;
                rnd_fights = -1;
                // Unlike most monsters this type clears param 4194304.
                setParam(4194304, false);
                this.strength = 8;
                this.intelligence = 24;
                this.artifice = 12;
                this.vitality = 10;
                this.willpower = 0;
                this.H2H = 0;
                this.ranged = 0;
                this.parry = 25;
                this.dodge = 40;
                this.resist = 10;
                this.deadExp = Main.rnd(800, 1200);
                this.deadGold = 200;
                this.armor = 0;
                this.life = 18;
                this.lifeMax = 18;
                Location.changePassabilityCell(I, J, 1);
                attackType = 3;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                healCounter = 100;
                Location.monstersNumber++;
                Script.changeQuestHealerAction(this, 1);
                state = 4;
                this.animation = setAnim(this.animation, 2105);
                dir = 4;
                this.visionRange = 8;
                movingZone = 8;
                break;
            case 239:
            case 240:
                speed = Script.setVel(3072);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 1;
                pre_attack_range = 3;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 20;
                this.intelligence = 1;
                this.artifice = 0;
                this.vitality = 0;
                this.willpower = 0;
                this.H2H = 45;
                this.ranged = 0;
                this.parry = 25;
                this.dodge = 45;
                this.resist = 60;
                this.minDamage = 4;
                this.maxDamage = 6;
                this.deadExp = Main.rnd(1200, 4800);
                this.deadGold = 200;
                this.armor = 2;
                this.life = 35;
                this.lifeMax = 35;
                Location.changePassabilityCell(I, J, 1);
                attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                state = 4;
                this.animation = setAnim(this.animation, 2137);
                blood_body = init_add_anim(blood_body, 40968);
                dir = 4;
                this.visionRange = 8;
                if (type == 239) {
                    this.visionRange = 999;
                }
                movingZone = 15;
                break;
            case 243:
                initElfWizard(level_);
                break;
            case 244:
                lifeMax = 250;
                life = 250;
                this.objectType = 5;
                this.deadGold = 200;
                this.deadExp = 7000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);
                this.state = 7;
                this.animation = setAnim(this.animation, 5164);
                // Type 244 shows its item animation, which draw only paints while
                // Location.elf_wizards_count is above 0.
                item = setAnim(item, 36864);
                item.setAutoPlay(true);
                item.setPlay(true);
                item.setShow(true);
                break;
            case 248:
                lifeMax = 250;
                life = 250;
                this.objectType = 5;
                this.deadGold = 200;
                this.deadExp = 7000;
                this.expPerDmg = this.deadExp / this.life;
                this.state = 7;
                this.animation = setAnim(this.animation, 3080);
                break;
            case 251:
                speed = Script.setVel(4096);
                regeneration_ticks = 50;
                regeneration = 0;
                this.attack_range = 7;
                rnd_fights = 100;
                setParam(4194304, true);
                this.strength = 12;
                this.intelligence = 22;
                this.artifice = 27;
                this.vitality = 12;
                this.willpower = 6;
                this.H2H = 0;
                this.ranged = 70;
                this.parry = 20;
                this.dodge = 40;
                this.resist = 30;
                this.minDamage = 2;
                this.maxDamage = 4;
                this.deadExp = Main.rnd(1500, 2500);
                this.deadGold = Main.rnd(200, 500);
                this.armor = Main.rnd(1, 2);
                this.life = 27;
                this.lifeMax = 27;
                Location.changePassabilityCell(I, J, 1);
                Script.changeMonstersAction(this, 1);
                attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                this.animation = setAnim(this.animation, 5156);
                dir = 4;
                this.visionRange = 7;
                movingZone = 20;
                break;
            default:
                break;
        }

        // enemy monsters get stronger on the higher difficulty levels
        if (this.objectType == 2 &&
            	group != 1 &&
            	Location.level != 17) {
            // Difficulty 2 outside an object level of 10 doubles H2H and ranged, adds half to
            // dodge, lifts resist to at least 20 and adds half of it, and adds 1 armor: H2H 70,
            // dodge 25 and resist 5 become 140, 37 and 30. At level 10 each gain is a third
            // instead, with resist floored at 10.
            if (Game.difficulty_level == 2) {
                if (level == 10) {
                    H2H = H2H + (H2H / 3);
                    ranged = ranged + (ranged / 3);
                    dodge = dodge + (dodge / 3);
                    if (resist < 10) {
                        resist = 10;
                    }
                    resist = resist + (resist / 3);
                } else {
                    H2H = H2H << 1;
                    ranged = ranged << 1;
                    dodge = dodge + (dodge >> 1);
                    if (resist < 20) {
                        resist = 20;
                    }
                    resist = resist + (resist >> 1);

                    armor = armor + 1;
                }
            } else
            if (Game.difficulty_level == 1 && Location.level != 9) {
                // Difficulty 1 is skipped on map level 9 and uses smaller steps: a third, or a
                // quarter when the object's level is 10, with resist floors of 10 and 5. resist 0
                // at level 1 becomes 10 and then 13.
                if (level == 10) {
                    H2H = H2H + (H2H / 4);
                    ranged = ranged + (ranged / 4);
                    dodge = dodge + (dodge / 4);
                    if (resist < 5) {
                        resist = 5;
                    }
                    resist = resist + (resist / 4);
                } else {
                    H2H = H2H + (H2H / 3);
                    ranged = ranged + (ranged / 3);
                    dodge = dodge + (dodge / 3);
                    if (resist < 10) {
                        resist = 10;
                    }
                    resist = resist + (resist / 3);
                }
            }
        }

        // Baseline attack cooldown of 22 ticks; process raises it to at least 44 while magic bit 8
        // is on.
        attack_pause = 22;
        // -1 in go_i and go_j means no destination, which makes the next pass of a process routine
        // pick one.
        go_j = -1;
        go_i = -1;
        next_j = -1;
        next_i = -1;

        state2 = 1048576;

        // Buildings that count towards the troll respawn total raise Location.iBuildingsPresent
        // here, and delete lowers it with a floor of 0.
        if (Script.isTrollRespaunBuilding(this.type, this.objectType, this.group)) {
            Location.iBuildingsPresent++;
        }

        // A parent with a non-zero respaunGroup passes that group on, overriding whatever the
        // per-type case chose.
        if (obj_ != null) {
            if (obj_.respaunGroup != 0) {
                this.group = obj_.respaunGroup;
            }

        }

        // Player-group objects clear the fog around their spawn cell unless the whole map is
        // already visible; types 24 and 25 are left out.
        if (group == 1 &&
        	!Location.mapVisibleAll &&
        	type != 24 &&
        	type != 25
        	) {
            Script.clearSquareMap(I, J, visionRange);
        }
        GameDialog.bornObject(this.type);

        if (this.objectType == 3 || this.type == 76) {

            // oldTaxGold starts at the current gold so the money animation in process only fires
            // once income actually rises.
            this.oldTaxGold = gold;

            if (lstGuest == null) {
                lstGuest = new ListItem();
            } else {
                lstGuest.clear();
            }

        }

        // mark the ground under buildings with decor tiles
        if (this.objectType == 3 ||
        	this.objectType == 5) {

            if (this.type != 77 &&
            	this.type != 78 &&
            	this.type != 79) {

                // Decor tile kind under the footprint: 1 by default, 10 for types 34, 36, 43 and
                // 65, 19 for the second list. Types 77 to 79 get no tiles, and delete removes them
                // again with kind 0.
                int param = 1;
                if (this.type == 34 ||
               		this.type == 36 ||
               		this.type == 43 ||
               		this.type == 65) {
                	param = 10;
                }
                if (this.type == 37 ||
               		this.type == 248 ||
               		this.type == 53 ||
               		this.type == 70 ||
               		this.type == 124 ||
               		this.type == 125 ||
               		this.type == 126) {
                	param = 19;
                }
                this.changeDecorTiles(param, true);
            }
        }

        // Every hero gets one extra intelligence point when at least one library exists at spawn.
        if (this.objectType == 1) {
            if (Location.libraries != null &&
            	Location.libraries.length() > 0) {
                this.intelligence++;
            }
        }

        // oldGroup records the final group, after parent and quest overrides.
        this.oldGroup = group ;
    }

    /**
     * Type 1 setup: a ranged unit (attackType 2, ranged 75, attack_range 8) with 17 life and dodge
     * 50. forceLevelUp runs last, so any requested level raises attributes, skills and life from
     * these base values.
     */
    public void init_ranger(int a_level) {
        speed = Script.setVel(3072);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 8;
        sides = Location.sides[Main.rnd(Location.sides.length)];
        rest_time = 300;
        level_up = 1250;
        buy_time = 150;
        rnd_fights = 100;
        rnd_destroy_lair = 5;
        rnd_hunt = 20;
        rnd_go_home = 10;
        rnd_go_blacksmith = 100;
        rnd_go_marketplace = 100;
        rnd_go_poisoned = 100;
        rnd_go_enchant = 100;
        setParam(4194304, true);
        indexName = X.getIndexName(type);
        strength = Main.rnd(13, 17);
        intelligence = Main.rnd(14, 18);
        artifice = Main.rnd(16, 20);
        vitality = Main.rnd(11, 15);
        willpower = 18;

        // percents
        H2H = 0;
        ranged = 75;
        parry = 25;
        dodge = 50;
        resist = 0;

        life = 17;
        lifeMax = 17;
        lifeMin = (short) (lifeMax / 4);
        weapon = 4;
        armor = 5;

        Script.changeHeroesAction(this, 1);
        attackType = 2;
        objectType = 1;
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;
        this.animation = setAnim(this.animation, 7193);
        visionRange = 8;
        dir = 0;
        forceLevelUp(this, a_level);
    }

    /**
     * Setup for types 25 and 80, a weak melee monster counted in Location.monstersNumber. Type 25
     * becomes a corpse right away: state 11, life 0, one of eight corpse frames and borders pushed
     * away; process_monsters returns at once for it, and process_necromancer later turns it into
     * type 80.
     */
    public void init_rat() {
        speed = Script.setVel(3072);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 1;
        pre_attack_range = 3;
        rnd_fights = 100;

        strength = 7;
        intelligence = 1;
        artifice = 0;
        vitality = 0;
        willpower = 0;

        H2H = 25;
        ranged = 0;
        parry = 25;
        dodge = 35;
        resist = 0;

        minDamage = 6;
        maxDamage = 7;

        // Only on difficulty 2 and outside level 17 do rats get param 4194304.
        if (Game.difficulty_level == 2) {
            if (Location.level != 17) {
                setParam(4194304, true);
            }
        }

        deadExp = Main.rnd(500, 1500);
        deadGold = 25;
        armor = 0;

        life = 19;
        lifeMax = 19;
        Location.changePassabilityCell(this.I, this.J, 1);
        attackType = 1;
        objectType = 2;
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        this.animation = setAnim(this.animation, 13345);
        dir = 0;
        visionRange = 5;
        this.movingZone = 7;

        if (type == 25) {
            this.border_right_y = -32767;
            this.border_right_x = -32767;
            this.border_left_y = -32767;
            this.border_left_x = -32767;
            this.state = 11;
            int r = Main.rnd(8);
            switch (r) {
                case 0:
                    this.animation = setAnim(this.animation, 13312);
                    break;
                case 1:
                    this.animation = setAnim(this.animation, 13313);
                    break;
                case 2:
                    this.animation = setAnim(this.animation, 13314);
                    break;
                case 3:
                    this.animation = setAnim(this.animation, 13315);
                    break;
                case 4:
                    this.animation = setAnim(this.animation, 13316);
                    break;
                case 5:
                    this.animation = setAnim(this.animation, 13317);
                    break;
                case 6:
                    this.animation = setAnim(this.animation, 13318);
                    break;
                case 7:
                    this.animation = setAnim(this.animation, 13319);
                    break;
                default:
                    break;
            }
            life = 0;

        }
    }

    /**
     * Type 0 setup: melee (attackType 1, H2H 70, parry 45) with 18 life, vision 6 and attack range
     * 1. It marks its own cell as occupied and ends with forceLevelUp, so any requested level
     * raises attributes, skills and life from these base values.
     */
    public void init_warrior(int a_level) {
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
        lifeMin = (short) (lifeMax / 4);
        weapon = 0;
        armor = 1;

        Script.changeHeroesAction(this, 1);

        Location.changePassabilityCell(this.I, this.J, 1);

        attackType = 1;
        objectType = 1;
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;
        this.animation = setAnim(this.animation, 8221);
        this.blood_body = init_add_anim(this.blood_body, 40968);
        visionRange = 6;
        dir = 4;
        forceLevelUp(this, a_level);

    }

    /**
     * Type 10 setup: a non-fighting player unit (group 1, objectType 4, no damage) whose home and
     * goal are the castle and whose first action is 7. It raises Location.taxCollectorNumber,
     * which the castle keeps at its level, and keeps an already set minGoldDelivery, which
     * delete's reinit path leaves untouched.
     */
    public void init_tax_collector() {
        Location.taxCollectorNumber++;
        this.home = Location.castle;
        regeneration_ticks = 50;
        regeneration = 0;
        speed = Script.setVel(2048);
        if (minGoldDelivery == 0) {
            minGoldDelivery = 250;
        }
        goal = Location.castle;
        Script.changeTaxCollectorAction(this, 7);
        this.group = 1;
        objectType = 4;
        lifeMax = 12;
        life = 12;
        strength = 7;
        intelligence = 1;
        artifice = 0;
        vitality = 0;
        willpower = 0;
        H2H = 0;
        ranged = 0;
        parry = 25;
        dodge = 35;
        resist = 0;
        minDamage = 0;
        maxDamage = 0;
        deadExp = 300;
        deadGold = 25;
        armor = 0;
        expPerDmg = deadExp / life;
        state = 10;
        this.animation = setAnim(this.animation, 45080);
        visionRange = 2;
        dir = 4;
    }

    /**
     * Type 243 setup: a strong ranged monster. Location.elfWizardsStartCount is fixed at 3 and
     * level takes a_level; process_elf_wizard compares level with Location.elf_wizards_count each
     * tick and calls elfWizardslevelUp on a mismatch, so these stats are the tier used while three
     * wizards remain.
     */
    public void initElfWizard(int a_level) {
        Location.elf_wizards_count++;
        Location.elfWizardsStartCount = 3;
        level = a_level;
        speed = Script.setVel(4096);
        regeneration_ticks = 50;
        regeneration = 2;
        attack_range = 7;
        rnd_fights = 100;

        setParam(4194304, true);

        strength = 20;
        intelligence = 42;
        artifice = 37;
        vitality = 18;
        willpower = 6;

        // percents
        H2H = 0;
        ranged = 70;
        parry = 40;
        dodge = 50;
        resist = 60;

        minDamage = 12;
        maxDamage = 15;

        deadExp = Main.rnd(4000, 8000);
        deadGold = Main.rnd(400, 600);
        armor = 4;

        life = 80;
        lifeMax = 80;

        Location.changePassabilityCell(this.I, this.J, 1);

        Script.changeMonstersAction(this, 1);
        attackType = 2;
        objectType = 2;
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        this.animation = setAnim(this.animation, 5156);
        dir = 4;
        visionRange = 7;
        this.movingZone = 7;
    }

    /**
     * Paints the object and its overlays at its pixel position minus the scroll offset, in layers:
     * the spell behind, item, blood, the body through super.draw, level-up, kill award, life and
     * progress bars, bubble, money, castle gate, fires, the spell in front and the hero name. When
     * a spell slot is set with magic bit 32, only the front spell is drawn.
     */
    @Override
    public void draw(Graphics g) {
        // Back layer of the spell whose target is this object, drawn before the body.
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitBack(g, magicIndex,
                    x - Location.scrollX, y - Location.scrollY);
        }
        // Magic bit 32 replaces the whole body with the front spell layer; the fight code also
        // drops enemies that carry bit 0x20.
        if (magicIndex != -1 && (magicEffects & 32) != 0) {
            Location.drawMagicOnUnitFront(g, magicIndex,
                    x - Location.scrollX, y - Location.scrollY);
        } else {
            // Monsters carrying either bit of mask 8208 get the control-undead animation
            // underneath.
            if (objectType == 2 && (magicEffects & 8208) != 0) {
                Location.magicAnimationControlUndead.draw(g,
                        x - Location.scrollX, y - Location.scrollY);
            }

            // Type 244 paints its item at the end instead, and only while elf wizards remain.
            if (item != null && type != 244) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (blood_min != null) {
                blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (blood_max != null) {
                blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (blood_body != null) {
                // Body blood is drawn half the animation's rh lower than the other overlays.
                blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));
            }
            super.draw(g);
            // The level-up overlay is skipped for objects in state 6 or 11.
            if (anim_level_up != null && state != 6
                    && state != 11) {
                anim_level_up.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (type == 35
                    && Location.fSuperchargeIsActive && level == 3) {
                Location.magicAnimationSupercharge.draw(g,
                        x - Location.scrollX, y - Location.scrollY);
            }
            // A pending kill award shows its icon and amount at the top of the animation, the
            // number under the icon.
            if (award2KillThisObject >= 0) {
                Location.awardAnimationKill.draw(g,
                        x - Location.scrollX, (y + animation.ry - Location.scrollY));
                Game.fntM.drawString(g, String.valueOf(award2KillThisObject),
                        x - Location.scrollX, (y + animation.ry - Location.scrollY + Location.awardAnimationKill.ry), 33);
            }

            // The life bar shows for objectTypes 1 to 5 that are not in state 6 or 11, not ruins
            // (12), not types 51 to 53, with positive lifeMax, and whose map cell has bit 1 set.
            if ((objectType == 1 || objectType == 2 || objectType == 4 || objectType == 5
                    || objectType == 3)
                    && state != 11
                    && state != 6 && lifeMax > 0 && (state & 255) != 12
                    && type != 51 && type != 52 && type != 53
                    && (Location.map[I][J] & 1) != 0) {
                // Progress bars are 50 pixels wide: stateProgress 150 of 300 fills 150 * 50 / 300
                // = 25 pixels. Recruitment and blacksmith research use stateProgress, marketplace
                // and library research use researchProgress.
                int valMax = 50;
                int val;
                Script.drawLifeBar(g, this);
                switch (state & 0xff00) {
                    case 256:
                    case 512:
                    case 768:
                    case 1024:
                        if (stateProgressMax > 0) {
                            val = stateProgress * valMax / stateProgressMax;
                            g.setColor(0x000000);
                            g.drawRect(x - Location.scrollX - (valMax >> 1) - 1, y - Location.scrollY + animation.ry - 2, valMax + 1, 4);
                            g.setColor(0x55ff);
                            g.fillRect(x - Location.scrollX - (valMax >> 1), y - Location.scrollY + animation.ry - 1, val, 3);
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
                        if (researchProgress > 0) {
                            val = researchProgress * valMax / researchProgressMax;
                            g.setColor(0x000000);
                            g.drawRect(x - Location.scrollX - (valMax >> 1) - 1, y - Location.scrollY + animation.ry - 2, valMax + 1, 4);
                            g.setColor
                                    (0x55ff);
                            g.fillRect(x - Location.scrollX - (valMax >> 1), y - Location.scrollY + animation.ry - 1, val, 3);
                        }
                        break;
                }
            }

            // Buildings and lairs in state 11 draw the crash animation from the object origin;
            // units draw the bubble at the top of the animation.
            if (state == 11
                    && (objectType == 3 || objectType == 5)) {
                if (anim_buble != null) {
                    anim_buble.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            } else if (anim_buble != null && state != 11) {
                anim_buble.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
            }
            if (anim_money != null && state != 11
                    && state != 12) {
                anim_money.draw(g, x - Location.scrollX,
                        y - (animation.rh >> 2) - Location.scrollY);
            }

            // While dialog 13 is open in Game.state 22 on this object, the spell cursor marks it,
            // except for user magic 6.
            if (Game.state == 22 && Dialog.iDialogType == 13 && Dialog.currDObj == this
                    && Location.iSelectedUserMagic != 6) {
                Location.magicOtherCursorAnimation.draw(g, x - Location.scrollX,
                        y + animation.ry - Location.scrollY);
            }
            // castle gate opens while a guest or a unit is at the entrance, otherwise closes
            if (type == 32 && (state & 255) != 12) {
                if ((state & 255) != 18
                        && (state & 255) != 15) {
                    // castleGateStateMax holds four times the gate frame count, so each frame
                    // spans four draws: with 8 frames the state runs 0 to 31 and the frame is
                    // state >> 2. The state steps back while no guest is inside and bit 2 of the
                    // entrance cell is clear, forward otherwise, and is clamped to that range.
                    if (Location.castleGateStateMax == 0) {
                        Location.castleGateStateMax = (Animation.getFrameCount(1050) << 2);
                    }
                    Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY,
                            1050, Location.castleGateState >> 2);
                    if (lstGuest.getValue() == null
                            && (Location.map[respawni][respawnj] & 2) == 0) {
                        Location.castleGateState--;
                    } else {
                        Location.castleGateState++;
                    }
                    if (Location.castleGateState < 0) {
                        Location.castleGateState = 0;
                    }
                    if (Location.castleGateState >= Location.castleGateStateMax) {
                        Location.castleGateState = Location.castleGateStateMax - 1;
                    }
                } else {
                    Location.castleGateState = 0;
                }
            }
            // fRest marks a building waiting for repair (19) or being repaired (16); only then do
            // player buildings show fire.
            int st = state & 255;
            boolean fRest = ((st == 19 && waitingForBuild != -1) || st == 16);
            /* enable fires */
            if (life < lifeMax
                    && (objectType == 5
                    || (objectType == 3 && fRest)
                    || type == 28
                    || type == 29
                    || type == 27
                    || type == 241)
                    && st != 12) {
                Animation an;
                // Each fire point is {dx, dy, kind} for the current frame; kinds 0 to 8 pick one
                // of nine fire animations and any other kind is skipped.
                int s[][] = X.getDestroyFirePoints(type, level, animation.currentFrame);

                if (s != null) {
                    for (int i = 0; i < s.length; i++) {
                        switch (s[i][2]) {
                            case 0:
                                an = Location.animFireSmall;
                                break;
                            case 1:
                                an = Location.animFireMed;
                                break;
                            case 2:
                                an = Location.animFireBig;
                                break;
                            case 3:
                                an = Location.animFireLSmall;
                                break;
                            case 4:
                                an = Location.animFireLMed;
                                break;
                            case 5:
                                an = Location.animFireLBig;
                                break;
                            case 6:
                                an = Location.animFireRSmall;
                                break;
                            case 7:
                                an = Location.animFireRMed;
                                break;
                            case 8:
                                an = Location.animFireRBig;
                                break;
                            default:
                                continue;
                        }
                        an.draw(g, x - Location.scrollX + s[i][0],
                                y - Location.scrollY + s[i][1]);
                    }
                }
            }
            if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
                Location.drawMagicOnUnitFront(g, magicIndex,
                        x - Location.scrollX, y - Location.scrollY);
            }

            // Heroes carry their name and level under the animation.
            if (objectType == 1) {
                Game.fntM.drawString(g, (X.getHeroName(type, indexName) + " ("
                        + String.valueOf(level) + ")"),
                        x - Location.scrollX,
                        (y - Location.scrollY + animation.ry + animation.rh),
                        17);
            }
            // Smoke runs while a building is being built (14) or upgraded (15);
            // GameDialog.smokeAnimIsBig decides its size.
            if (objectType == 3 && ((state & 255) == 14 || (state & 255) == 15)) {
                if (GameDialog.smokeAnimIsBig(type)) {
                    Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
                } else {
                    Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            }
            // Type 244 shows its item only while elf wizards remain.
            if (type == 244
                    && Location.elf_wizards_count > 0) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }
    }


    /**
     * Per-tick update. After super.process it either deletes a ruined building after a pause or
     * runs the shared tick: damager timeout, level-16 land damage, overlay frames, the collapse of
     * dying buildings or the building timers, shrine casts, destroy frames, the money animation,
     * the per-type routine, and finally the attacker-count bookkeeping that compares the enemy
     * before and after this tick.
     */
    @Override
    public void process() {
        // remember the current enemy only if it is near
        GameObject old_enemy = null;
        if (enemy != null) {
            boolean enemyIsNear = (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15);
            if (enemyIsNear) old_enemy = enemy;
        }

        super.process();

        // A ruined building (state 12) waits out timeDying: 600 is set and decremented on the same
        // tick, so delete runs on the 601st tick.
        if (((state & 0xFF) == 12) && (objectType == 3 || objectType == 5)) {
            // destroyed building: remove it after a pause
            if (timeDying < 0) timeDying = 600;
            if (--timeDying < 0) {
                delete();
            }
        } else {
            // damager is forgotten 22 ticks after the last hit: setDamage resets damagerBrake to
            // 0, and the post-increment only passes 20 on the 22nd check.
            if (damager != null && damagerBrake++ > 20) {
                damager = null;
                damagerBrake = 0;
            }

            // While a damager is known, the quiet-time counter stays at 0.
            if (damager != null) {
                notDamageCounter = 0;
            }

            // After more than 100 quiet ticks the melee and ranged attacker counts on this object
            // are reset.
            if (((damagerCounter > 0) || (damageRangeCounter > 0)) && notDamageCounter++ > 100) {
                damagerCounter = 0;
                damageRangeCounter = 0;
                notDamageCounter = 0;
            }

            CheckDeadLand();

            if (anim_buble != null && anim_buble.getPlay())
                anim_buble.setNextFrame();

            // setNextFrame only advances playing, visible overlays and hides each one at its end,
            // so money and blood effects vanish on their own.
            setNextFrame(anim_money);
            setNextFrame(blood_min);
            setNextFrame(blood_max);

            if ((Location.level == 12) && (type == 244) && (Location.elf_wizards_count < 1) && (Location.questState == 2)) {
                Location.scrollToGameObject = this;
            }

            // Units only: the cooldown is raised to at least 44 ticks under magic bit 8 and to at
            // least 22 otherwise; neither branch lowers it.
            if ((objectType == 1) || (objectType == 2) || (objectType == 4)) {
                if (((magicEffects & 8) != 0) && (attack_pause < 44)) {
                    attack_pause = 44;
                }
                if (((magicEffects & 8) == 0) && (attack_pause < 22)) {
                    attack_pause = 22;
                }
            }

            // Once a dying unit's animation ends, the body blood starts playing, except for the
            // listed monster types, buildings and lairs.
            if ((state == 11) && (this.animation.getEnd())
                    && (type != 84) && (type != 85) && (type != 88) && (type != 94) && (type != 95) && (type != 92)
                    && (objectType != 3) && (objectType != 5) && (blood_body != null)) {
                blood_body.setShow(true);
                blood_body.setPlay(true);
            }

            if ((blood_body != null) && blood_body.getPlay() && blood_body.getShow()) {
                blood_body.setNextFrame();
                if (blood_body.getEnd() && blood_body.countDelay) {
                    blood_body.setPlay(false);
                }
            }

            // Outside states 6 and 11 the body blood is hidden and stopped, so a revived unit
            // drops it.
            if ((state != 6) && (state != 11) && (blood_body != null)) {
                blood_body.setShow(false);
                blood_body.setPlay(false);
            }

            // Collapse of a building or lair in state 11 runs in two phases keyed on
            // stateProgress: -1 starts it, then it counts ticks of the crash animation until that
            // animation ends.
            if ((state == 11) && ((objectType == 3) || (objectType == 5))) {
                if (stateProgress == -1) {
                    // building starts to collapse
                    life = 0;
                    stateProgress = 0;

                    anim_buble = setAnim(anim_buble, GameDialog.getBuildingCrashAnimation(type));
                    anim_buble.reset();

                    // The building leaves its type-specific Location list here, so later walks of
                    // those lists no longer see it.
                    GameDialog.killObject(type);
                    if (type == 39) {
                        Location.blacksmiths.del(this);
                    } else if (type == 41) {
                        Location.marketplaces.del(this);
                    } else if (type == 48) {
                        Location.libraries.del(this);
                    } else if (type == 36) {
                        Location.agrella.del(this);
                    } else if (type == 37) {
                        Location.crypta.del(this);
                    } else if (type == 35) {
                        Location.wizard_guilds.del(this);
                    }

                    // Player buildings and visible lairs each play their own collapse sound.
                    if ((objectType == 3) && (group == 1)) {
                        Game.sm.play(24, 0);
                    } else if ((objectType == 5) && visible) {
                        Game.sm.play(6, 0);
                    }

                    // Guests are taken one at a time from the head of the list; those in state 10
                    // are evacuated to a free cell, any others only logged.
                    if (lstGuest != null) {
                        DynamicObject guest = (DynamicObject) lstGuest.getValue();
                        while (guest != null) {
                            lstGuest.del(guest);
                            if (guest.state == 10) {
                                Script.evacuationHero(guest);
                                Main.out("Evacuation");
                            } else {
                                Main.out("WARNING: Evacuation... building(" + (int) type + "), guest(" + (int) guest.type + ")... guest in outside");
                            }
                            guest = (DynamicObject) lstGuest.getValue();
                        }
                    }

                    // move the members into another building of the same type
                    ListItem lst = Location.dynamicObjectsList;
                    DynamicObject analogHome = null;

                    if (members != null) {
                        for (int i = 0; i < members.length; i++) {
                            if (members[i] != null) {
                                // The search for a new home resumes where the last one stopped
                                // instead of restarting, so once a found home fills up the scan
                                // moves on past it. A candidate must be another live building of
                                // the same type, not a site (17) or under construction (14), and
                                // below this building's unitCountMax.
                                if ((analogHome == null) && (lst != null)) {
                                    for (; lst != null; lst = lst.next()) {
                                        DynamicObject tobj = (DynamicObject) lst.getValue();
                                        if ((tobj != null)
                                                && (tobj != this)
                                                && (tobj.type == type)
                                                && !(Script.isObjectIsDead(tobj))
                                                && (tobj.unitCount < unitCountMax)
                                                && ((tobj.state & 0xFF) != 17)
                                                && ((tobj.state & 0xFF) != 14)) {
                                            analogHome = tobj;
                                            break;
                                        }
                                    }
                                }

                                // Members inside the building are evacuated first; members that
                                // find no home end with home null.
                                if (members[i].state == 10) {
                                    Script.evacuationHero(members[i]);
                                    Main.out("Evacuation");
                                }
                                members[i].home = analogHome;

                                if (analogHome != null) {
                                    analogHome.members[analogHome.unitCount] = members[i];
                                    analogHome.unitCount++;
                                    // A type-33 home counts type 2 and 3 members separately while
                                    // Location.iAgrellaPresent or iCryptaPresent is positive,
                                    // matching the count kept when heroes are housed.
                                    if ((analogHome.type == 33)
                                            && (((Location.iAgrellaPresent > 0) && (members[i].type == 2))
                                            || ((Location.iCryptaPresent > 0) && (members[i].type == 3)))) {
                                        analogHome.unitAltCount++;
                                    }

                                    if (analogHome.unitCount >= unitCountMax) {
                                        analogHome = null;
                                    }
                                }
                                members[i] = null;
                                unitCount--;
                            }
                        }
                    }
                } else {
                    // Second phase: when the crash animation ends the building becomes a ruin
                    // (state 12), which the top of process deletes after its pause.
                    stateProgress++;
                    if (anim_buble.getEnd()) {
                        if ((objectType == 3) && (group == 1)) {
                            String s = X.getProperty("dstrBuilding") + ": " + GameDialog.getTypeName(type);
                            Main.outIntoConsole(s, true);
                        }

                        anim_buble = null;
                        state = 12;
                        shadowAnimID = setShadowAminID(type, state, level);
                        if (monstersAfterDesttoyTypes != null) {
                            int lenTypes = monstersAfterDesttoyTypes.length;
                            int calcX = Location.mapIsoCoords[respawni << 1][respawnj] + Location.cellWidthDiv2;
                            int calcY = Location.mapIsoCoords[(respawni << 1) + 1][respawnj];

                            // Spawns from a ruin stop at 70 monsters; each of the lenTypes spawns
                            // draws its own random entry.
                            if (Location.monstersNumber < 70) {
                                for (int i = 0; i < lenTypes; i++) {
                                    int selectedId = monstersAfterDesttoyTypes[Main.rnd(lenTypes)];
                                    Location.addObject(respawni, respawnj, calcX, calcY, selectedId, true, this, 1, 99, 2);
                                }
                            }
                        }

                        // These types feed the global building levels, so the levels are
                        // recomputed once the building is gone.
                        if ((type == 36) || (type == 37) || (type == 35)
                                || (type == 39) || (type == 48) || (type == 44)) {
                            GameDialog.calcBuildingsLevels();
                        }
                        stateProgress = -1;
                    }
                }
                // Three ticks into the collapse the ruin animation replaces the normal one.
                if (stateProgress == 3) {
                    this.animation = setAnim(this.animation, GameDialog.getBuildingRuineAnimation(type));
                }
            } else {
                // Buildings and type 76 run the economy: troll spawns and staff top-ups at the
                // castle, tax at types 50 and 41, chest income at the castle, tower fire, and then
                // the build and research state machines.
                if ((objectType == 3) || (type == 76)) {
                    if (type == 32) {
                        // The troll timer arms the flag 16777216 once Location.trollRespaunTicks
                        // reaches the pause, the day has come and the map is not level 4. While
                        // armed, each tick rolls Main.rnd(10000) and spawns only on a roll of 70
                        // or less, so trolls appear at a random later tick.
                        if (Location.trollRespaunTicks++ >= Location.pauseTrollRespaun
                                && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4) {
                            setParam(16777216, true);
                        }

                        if (getParam(16777216) && (Main.rnd(10000) <= 70)) {
                            Location.trollRespaunTicks = 0;
                            setParam(16777216, false);

                            GameObject lastObj = null;
                            int trollsCount = 0;
                            ListItem lst = Location.marketplaces;
                            // Up to castle-level trolls are spread over live marketplaces: each
                            // gets Main.rnd(remaining + 1) of them and the last one visited takes
                            // the rest. With level 2 and two marketplaces, rolls of 1 and 0 leave
                            // one more for the second.
                            int maxTrolls = 1;
                            if (!Script.isObjectIsDead(Location.castle)) {
                                maxTrolls = Location.castle.level;
                            }

                            for (; (lst != null) && (trollsCount < maxTrolls); lst = lst.next()) {
                                GameObject marketplace = lst.getValue();
                                if (!Script.isObjectIsDead(marketplace)
                                        && ((marketplace.state & 0xFF) != 14)
                                        && ((marketplace.state & 0xFF) != 17)) {
                                    int count = Main.rnd(maxTrolls - trollsCount + 1);
                                    lastObj = marketplace;
                                    for (int i = 0; i < count; i++) {
                                        Script.createTrolls((DynamicObject) marketplace);
                                        trollsCount++;
                                    }
                                }
                            }

                            if ((trollsCount < maxTrolls) && (lastObj != null)
                                    && !Script.isObjectIsDead(lastObj)
                                    && ((lastObj.state & 0xFF) != 14)
                                    && ((lastObj.state & 0xFF) != 17)) {
                                for (int i = 0; i < (maxTrolls - trollsCount); i++) {
                                    Script.createTrolls((DynamicObject) lastObj);
                                }
                            }
                        }
                        // The castle keeps as many tax collectors and warders as its level,
                        // creating at most one of each per tick; level 2 with one collector
                        // creates another.
                        if (level > Location.taxCollectorNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                        if (level > Location.wardersNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                    }

                    // A finished type-50 building earns, every 300 day ticks, the number of heroes
                    // present times the castle level, as long as the castle stands.
                    if ((type == 50) && ((state & 0xFF) != 14) && ((state & 0xFF) != 17)
                            && (Location.dayTicks % 300 == 0) && !Script.isObjectIsDead(Location.castle)) {
                        taxGold += Location.iHeroesPresent * Location.castle.level;
                    }

                    // A marketplace pays nothing while its market day counts down; otherwise every
                    // 1200 / (level + 1) ticks it earns level * 30 + 90, doubled with an elf
                    // bungalow. Level 2 gives 150 gold, or 300, every 400 ticks.
                    if ((type == 41) && ((state & 0xFF) != 14) && ((state & 0xFF) != 17)) {
                        if (marketDayProgress != -1) {
                            marketDayProgress--;
                        } else if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                            int deltaGold = level * 30 + 90;
                            taxGold += (Location.iElfBungalowPresent <= 0) ? deltaGold : deltaGold << 1;
                        }
                    }

                    // The castle adds level * 20 + 60 to the chest every 1200 / (level + 1) ticks,
                    // doubled with an elf bungalow: level 1 gives 80 every 600 ticks.
                    if ((type == 32) && (Location.dayTicks % (1200 / (level + 1)) == 0)) {
                        int ch = level * 20 + 60;
                        Location.chest += (Location.iElfBungalowPresent <= 0) ? ch : ch << 1;
                        KDialog.achEarnedCheck(Location.chest);
                    }

                    // towers
                    if (((type == 40) || (type == 241) || (type == 45) || (type == 29))
                            && ((state & 0xFF) != 14) && ((state & 0xFF) != 17)) {
                        // Tower states in the high byte: 0 is idle, 0x600 (1536) attacking;
                        // leaving the attack state clears attack_timer so the next attack starts
                        // fresh.
                        int stateAlt = state & 0xFF00;
                        if (stateAlt != 1536) {
                            attack_timer = 0;
                        }
                        if (((type == 45) || (type == 29)) && (this.animation.getEnd()) && (life == lifeMax)) {
                            this.animation = setAnim(this.animation, 4106);
                        }

                        if (stateAlt == 0) {
                            // Idle towers scan for a target every 20 ticks and switch to the
                            // attack state when one may be attacked.
                            if (timer++ % 20 == 0) {
                                enemy = (DynamicObject) Script.detectEnemy(this, visionRange, 1, 1, -1, true, -1);
                                if ((enemy != null) && Script.detectedEnemyMayAttack(this, visionRange)) {
                                    state = (state & ~0xFF00) | 0x600;
                                    state2 = 8;
                                    attack_timer = 0;
                                    Main.out("___ STATE_TOWER_ATTACK ___");
                                }
                            }
                        } else if (stateAlt == 1536) {
                            if (!Script.isObjectIsDead(enemy) && Script.detectedEnemyMayAttack(this, visionRange)
                                    && (enemy.group != group) && (enemy.group != 3)
                                    && ((enemy == null)
                                    || (((enemy.magicEffects & 0x20) == 0) && ((enemy.magicEffects & 0x400) == 0)))) {
                                // An attacking tower fires every 32 ticks, when the low five bits
                                // of attack_timer are zero. Types 45 and 29 at full life instead
                                // start their firing animation (4107) and release the missile when
                                // it reaches fireFrame.
                                if ((attack_timer++ & 0x1F) == 0) {
                                    if (((type != 45) && (type != 29)) || (life != lifeMax)) {
                                        dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                        Game.playShotSound(this);
                                        Script.addMissile(this, 12288, enemy, ((type != 40) && (type != 241)) ? 21 : 16, -1, fireX, fireY);
                                    } else {
                                        this.animation = setAnim(this.animation, 4107);
                                    }
                                } else if (((type == 45) || (type == 29)) && (this.animation.countDelay)
                                        && (this.animation.currentFrame == fireFrame)) {
                                    dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                    Game.playShotSound(this);
                                    Script.addMissile(this, 12288, enemy, 21, -1, fireX, fireY);
                                }
                            } else {
                                enemy = null;
                                state = (state & ~0xFF00) | 0;
                                state2 = 4;
                                Main.out("___ STATE_TOWER_IDLE ___");
                            }
                        }
                    }

                    // The low byte of state drives the building lifecycle: 7 finished, 14 to 16
                    // building, upgrading and repairing, 17 to 19 waiting for them.
                    switch (state & 0xFF) {
                        case 7: {
                            // A finished building of the castle's group that has lost life
                            // switches to state 19 and waits for repair.
                            if (!Script.isObjectIsDead(Location.castle) && (life > 0) && (life < lifeMax)
                                    && (group == Location.castle.group)) {
                                state = (state & ~0xFF) | 0x13;
                            }

                            // inside picks the occupied animation. Types 50, 75 and 249, and type
                            // 46, ignore guests and toggle it at random; type 46 toggles when
                            // Main.rnd(1000) is below 10, the others only on a roll of 1.
                            boolean inside = (lstGuest.getValue() != null) ? true : false;
                            if ((type == 50) || (type == 75) || (type == 249)) {
                                inside = (this.animation.id == 1081) ? true : false;
                                if (Main.rnd(1000) == 1) {
                                    inside = (inside) ? false : true;
                                }
                            } else if (type == 46) {
                                inside = (this.animation.id == 1059) ? true : false;
                                if (Main.rnd(1000) < 10) {
                                    inside = (inside) ? false : true;
                                }
                            }
                            // Towers 45 and 29 keep their own animation, and types 28 and 27
                            // always show the inside animation.
                            if ((type != 45) && (type != 29)) {
                                if (!inside && (type != 28) && (type != 27)) {
                                    this.animation = setAnim(this.animation, Script.getAnimID(type, level));
                                    this.animation.setPlay(true);
                                    break;
                                }
                                this.animation = setAnim(this.animation, GameDialog.getAnimInside(type, level));
                                this.animation.setPlay(true);
                            }
                            break;
                        }
                        case 14:
                        case 15:
                        case 16: {
                            int aniFrCnt;
                            // The frame follows progress. Building (14) uses (frames - 1) * life /
                            // lifeMax: 10 frames at 350 of 700 give frame 4. Upgrading (15)
                            // measures life from the previous level's stability, repairing (16)
                            // runs backwards; all are clamped to the frame range.
                            if ((state & 0xFF) == 14) {
                                aniFrCnt = this.animation.getFrameCount();
                                this.animation.currentFrame = (aniFrCnt - 1) * life / lifeMax;
                                if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                            } else if ((state & 0xFF) == 15) {
                                aniFrCnt = this.animation.getFrameCount();
                                int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                this.animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                            } else if ((state & 0xFF) == 16) {
                                aniFrCnt = this.animation.getFrameCount();
                                this.animation.currentFrame = aniFrCnt - 1 - (aniFrCnt - 1) * life / lifeMax;
                                if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                            }

                            // Build work is shared: during non-zero buildTick passes each working
                            // building only counts itself into buildRepaireNum; on tick 0 each one
                            // gains buildStack / buildRepaireNum, so 30 shared by three buildings
                            // gives 10 each. A count of 0 is lifted to 1 to avoid division by
                            // zero.
                            if (Location.buildTick != 0) {
                                Location.buildRepaireNum++;
                                break;
                            }
                            if (Location.buildRepaireNum == 0) {
                                Location.buildRepaireNum = 1;
                            }
                            life += (Location.buildStack / Location.buildRepaireNum);
                            // Completion: life is capped, player buildings print their console
                            // messages and play a sound, new buildings house homeless heroes and
                            // upgrades raise the level.
                            if (life > lifeMax) {
                                life = lifeMax;
                                if ((objectType == 3) && (group == 1)) {
                                    if ((state & 0xFF) == 14) {
                                        String s = X.getProperty("bldBuilding") + ": " + GameDialog.getTypeName(type);
                                        Main.outIntoConsole(s, false);
                                        if ((type == 33 && Location.iWarriorGPresent == 1)
                                                || (type == 34 && Location.iRangerGPresent == 1)
                                                || (type == 35 && Location.iWizardGPresent == 1)
                                                || (type == 36 && Location.iAgrellaPresent == 1)
                                                || (type == 37 && Location.iCryptaPresent == 1)
                                                || (type == 38 && Location.iKrolmPresent == 1)
                                                || (type == 43 && Location.iElfBungalowPresent == 1)
                                                || (type == 44 && Location.iDwarfWindmillPresent == 1)) {
                                            s = X.getProperty("newHero");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if ((((type == 36) && (Location.iAgrellaPresent == 1))
                                                || ((type == 37) && (Location.iCryptaPresent == 1)))
                                                && (Location.iWarriorGPresent == 1)) {
                                            s = X.getProperty("newHeroInWarrGuild");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if ((type == 35 && Location.iWizardGPresent == 1)
                                                || (type == 36 && Location.iAgrellaPresent == 1)
                                                || (type == 37 && Location.iCryptaPresent == 1)) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if (type == 45) {
                                            setAnim(this.animation, Script.getAnimID(type));
                                        }
                                        Game.sm.play(0, 0);
                                    } else if ((state & 0xFF) == 15) {
                                        String s = X.getProperty("updBuilding") + ": " + GameDialog.getTypeName(type);
                                        Main.outIntoConsole(s, false);
                                        if (type == 32) {
                                            if (level == 1) {
                                                s = X.getProperty("newBuildings");
                                                Main.outIntoConsole(s, false);
                                            } else if ((level == 2)
                                                    && (((Location.cryptaGlobalLevel == 2) && (Location.iCryptaPresent > 0))
                                                    || ((Location.agrellaGlobalLevel == 2) && (Location.iAgrellaPresent > 0))
                                                    || ((Location.wizardGlobalLevel == 2) && (Location.iWizardGPresent > 0)))) {
                                                s = X.getProperty("newUpgrades");
                                                Main.outIntoConsole(s, false);
                                            }
                                        } else if (((type == 35) && (Location.wizardGlobalLevel < (level + 1)))
                                                || ((type == 36) && (Location.agrellaGlobalLevel < (level + 1)))
                                                || ((type == 37) && (Location.cryptaGlobalLevel < (level + 1)))) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        Game.sm.play(2, 0);
                                    }
                                }
                                // A newly finished building triggers tutorial hints on level 17,
                                // counts a build achievement (except type 50) and houses heroes of
                                // the types it hosts.
                                if ((state & 0xFF) == 14) {
                                    if ((Location.level == 17) && (type == 33) && (Location.tmCureHint - 1 == 5)) {
                                        Location.tmStartHintProcess();
                                    }
                                    if ((Location.level == 17) && (type == 35) && (Location.tmCureHint - 1 == 12)) {
                                        Location.tmStartHintProcess();
                                    }
                                    if (type != 50) {
                                        KDialog.achBuildCheck(1);
                                    }

                                    int iSearchMainType = -1;
                                    int iSearchAlt1Type = -1;
                                    int iSearchAlt2Type = -1;

                                    // hero types that may live in this building
                                    switch (type) {
                                        case 33:
                                            iSearchMainType = 0;
                                            iSearchAlt1Type = 3;
                                            iSearchAlt2Type = 2;
                                            break;
                                        case 34:
                                            iSearchMainType = 1;
                                            break;
                                        case 35:
                                            iSearchMainType = 7;
                                            break;
                                        case 36:
                                            iSearchMainType = 8;
                                            break;
                                        case 37:
                                            iSearchMainType = 9;
                                            break;
                                        case 38:
                                            iSearchMainType = 4;
                                            break;
                                        case 43:
                                            iSearchMainType = 5;
                                            break;
                                        case 44:
                                            iSearchMainType = 6;
                                            break;
                                        default:
                                            break;
                                    }

                                    // give homeless heroes of these types a home here
                                    ListItem lst = Location.dynamicObjectsList;
                                    if ((iSearchMainType == -1) && (iSearchAlt1Type == -1) && (iSearchAlt2Type == -1)) {
                                        lst = null;
                                    }

                                    for (; lst != null; lst = lst.next()) {
                                        DynamicObject dobj = (DynamicObject) lst.getValue();
                                        if ((dobj.objectType == 1) && (dobj.home == null)
                                                && ((dobj.type == iSearchMainType) || (dobj.type == iSearchAlt1Type) || (dobj.type == iSearchAlt2Type))) {
                                            dobj.home = this;
                                            members[unitCount] = dobj;
                                            unitCount++;
                                            if ((dobj.type == iSearchAlt1Type) || (dobj.type == iSearchAlt2Type)) {
                                                unitAltCount++;
                                            }
                                            if (unitCount >= unitCountMax) {
                                                break;
                                            }
                                        }
                                    }
                                }

                                // An upgrade raises the level and refreshes the shadow for the new
                                // size.
                                if ((state & 0xFF) == 15) {
                                    level++;
                                    shadowAnimID = setShadowAminID(type, state, level);
                                    if ((Location.level == 17) && (Location.tmCureHint - 1 == 11)) {
                                        Location.tmStartHintProcess();
                                    }
                                }

                                // Back to the finished state; only the buildings that feed the
                                // global levels go on to recompute them.
                                state = (state & ~0xFF) | 7;
                                if ((type != 36) && (type != 37) && (type != 35)
                                        && (type != 39) && (type != 48) && (type != 44)) {
                                    break;
                                }
                                GameDialog.calcBuildingsLevels();
                            }
                            break;
                        }
                        case 17:
                        case 18:
                        case 19:
                            // Waiting sites only progress while the castle stands.
                            if (!Script.isObjectIsDead(Location.castle)) {
                                // The building limit message shows once per map through bit 4 of
                                // Location.showMessage.
                                if (((state & 0xFF) == 17) && (Location.iBuildingsPresent >= Location.iBuildingsMaxPresent)
                                        && ((Location.showMessage & 4) == 0)) {
                                    Location.showMessage |= 4;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                            X.getProperty("maxBuildingsReaching"), 7, 0, true);
                                }
                                // The wait is the Chebyshev distance to the castle or to the
                                // nearest type-46 building, times 8. A site at (16, 13) with the
                                // castle at (10, 10) measures 6; a type-46 building at (14, 12)
                                // measures 2, so the wait is 16 ticks.
                                if (waitingForBuild == -1) {
                                    // waiting time grows with the distance to the castle or the nearest builder
                                    waitingForBuild = Math.abs(Location.castle.I - I);
                                    if (waitingForBuild < Math.abs(Location.castle.J - J)) {
                                        waitingForBuild = Math.abs(Location.castle.J - J);
                                    }
                                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                        GameObject build = lst.getValue();
                                        if ((build != null) && (build.type == 46) && (build.state != 6)) {
                                            int tmpWaiting = Math.abs(build.I - I);
                                            if (tmpWaiting < Math.abs(build.J - J)) {
                                                tmpWaiting = Math.abs(build.J - J);
                                            }
                                            if (waitingForBuild > tmpWaiting) {
                                                waitingForBuild = tmpWaiting;
                                            }
                                        }
                                    }
                                    waitingForBuild <<= 3;
                                    if ((state & 0xFF) == 17) {
                                        this.animation = setAnim(this.animation, GameDialog.getAnimBuild(type));
                                    } else if ((state & 0xFF) == 18) {
                                        this.animation = setAnim(this.animation, GameDialog.getAnimUpgrade(type, level));
                                    } else if ((state & 0xFF) == 19) {
                                        this.animation = setAnim(this.animation, GameDialog.getAnimDestroy(type, level));
                                    }
                                    this.animation.reset();
                                    this.animation.setPlay(false);
                                }

                                int aniFrCnt;
                                if ((state & 0xFF) == 17) {
                                    aniFrCnt = this.animation.getFrameCount();
                                    // A site at 350 of 700 life with 10 frames shows frame 5.
                                    this.animation.currentFrame = life * aniFrCnt / lifeMax;
                                    if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                    if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                                } else if ((state & 0xFF) == 18) {
                                    aniFrCnt = this.animation.getFrameCount();
                                    int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                    this.animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                    if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                    if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                                } else if ((state & 0xFF) == 19) {
                                    aniFrCnt = this.animation.getFrameCount();
                                    // Waiting for repair shows the destroy animation at frames -
                                    // (frames + 1) * life / lifeMax, clamped; 10 frames at full
                                    // life gives -1, clamped to 0.
                                    this.animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                                    if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                    if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                                }

                                // Counts the wait down to 0; changeBuildState then moves 17, 18
                                // and 19 to 14, 15 and 16 and resets the wait to -1.
                                if (waitingForBuild > 0) {
                                    waitingForBuild--;
                                }
                                changeBuildState();
                            }
                            break;
                        default:
                            break;
                    }

                    // The high byte of state holds a running job: 256 and 512 recruit, 768 and
                    // 1024 research weapons and armor, 4096 to 6400 research items and spells.
                    switch (state & 0xFF00) {
                        case 256:
                        case 512:
                            // hero recruitment
                            if ((state & 0xFF) != 6) {
                                // Recruitment counts ticks up to a per-type maximum, 300 for type
                                // 33, so a hero is ready after 301 ticks; the high byte is cleared
                                // afterwards whether or not a hero came out.
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }

                                if (stateProgress >= 0) {
                                    stateProgress++;
                                    switch (type) {
                                        case 33: stateProgressMax = 300; break;
                                        case 34: stateProgressMax = 250; break;
                                        case 35: stateProgressMax = 350; break;
                                        case 36: stateProgressMax = 150; break;
                                        case 37: stateProgressMax = 400; break;
                                        case 38: stateProgressMax = 120; break;
                                        case 43: stateProgressMax = 200; break;
                                        case 44: stateProgressMax = 400; break;
                                        default: stateProgressMax = 500; break;
                                    }
                                }

                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    Main.out("buildType: " + (int) type + "; hero is recruited...");
                                    // A hero only appears while heroes present stay below their
                                    // cap and the building has a free slot; 512 also needs
                                    // Location.iAgrellaPresent or iCryptaPresent.
                                    if ((Location.iHeroesPresent < Location.iHeroesMaxPresent) && (unitCount < unitCountMax)) {
                                        if ((state & 0xFF00) == 256) {
                                            Script.createObject(this, false, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);

                                            if ((Location.level != 17) && (type == 43)) {
                                                KDialog.achCheck(104, 1);
                                            }
                                        } else if ((Location.iAgrellaPresent > 0) || (Location.iCryptaPresent > 0)) {
                                            Script.createObject(this, true, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);
                                        }
                                    }
                                    state &= ~0xFF00;
                                }
                            }
                            break;
                        case 768:
                            // weapon research in the blacksmith
                            if (type == 39) {
                                // Weapon research in type 39 takes 351 ticks and raises
                                // weaponLevel by one; armor research below raises armorLevel the
                                // same way.
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }

                                if (stateProgress >= 0) {
                                    stateProgress++;
                                    stateProgressMax = 350;
                                }

                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    String s = X.getProperty("rschComplete") + ": " + X.getProperty("rschWeapon") + " " + (int) weaponLevel + " " + X.getProperty("rschLevel");
                                    Main.outIntoConsole(s, false);
                                    weaponLevel++;
                                    state &= ~0xFF00;
                                    Game.sm.play(23, 0);
                                }
                            }
                            break;
                        case 1024:
                            // armor research in the blacksmith
                            if (type == 39) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }

                                if (stateProgress >= 0) {
                                    stateProgress++;
                                    stateProgressMax = 350;
                                }

                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    String s = X.getProperty("rschComplete") + ": " + X.getProperty("rschArmor") + " " + (int) armorLevel + " " + X.getProperty("rschLevel");
                                    Main.outIntoConsole(s, false);
                                    armorLevel++;
                                    state &= ~0xFF00;
                                    Game.sm.play(23, 0);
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
                            // research in the marketplace or the library
                            if (researchProgress == -1) {
                                researchProgress = 0;
                            }

                            if (researchProgress >= 0) {
                                researchProgress++;
                                if (type == 41) {
                                    researchProgressMax = 400;
                                } else {
                                    researchProgressMax = 500;
                                }
                            }

                            if (researchProgress > researchProgressMax) {
                                researchProgress = -1;
                                Game.sm.play(23, 0);

                                // Marketplace results: 4096 starts market days (param 256), 4352
                                // potions (2), 4608 rings (512), 4864 amulets (1024).
                                if (type == 41) {
                                    if ((state & 0xFF00) == 4096) {
                                        setParam(256, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kMrktDay");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kPotions");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(512, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kRingProt");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(1024, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kAmTel");
                                        Main.outIntoConsole(s, false);
                                    }
                                }
                                if (type == 48) {
                                    if ((state & 0xFF00) == 4096) {
                                        setParam(32, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kFBlast");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2048, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kMResist");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(4096, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kTlprt");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(8192, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kMStorm");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5120) {
                                        setParam(16384, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kFBall");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5376) {
                                        setParam(32768, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kFShld");
                                        Main.outIntoConsole(s, false);
                                    }

                                    // pass the researched spells to heroes of a high enough level
                                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                        GameObject gObj = lst.getValue();
                                        // Only type-7 heroes receive library spells, each gated by
                                        // level: 32768 from level 2, 32 from 3, 4096 from 4, 16384
                                        // from 5, 2048 from 6, 8192 from 7. levelUp applies the
                                        // same table as they grow later.
                                        if ((gObj != null) && (gObj.type == 7)) {
                                            DynamicObject dObj = (DynamicObject) gObj;
                                            if (getParam(32) && dObj.level >= 3) dObj.setParam(32, true);
                                            if (getParam(2048) && dObj.level >= 6) dObj.setParam(2048, true);
                                            if (getParam(4096) && dObj.level >= 4) dObj.setParam(4096, true);
                                            if (getParam(8192) && dObj.level >= 7) dObj.setParam(8192, true);
                                            if (getParam(16384) && dObj.level >= 5) dObj.setParam(16384, true);
                                            if (getParam(32768) && dObj.level >= 2) dObj.setParam(32768, true);
                                        }
                                    }
                                }
                                state &= ~0xFF00;
                            }
                            break;
                        default:
                            break;
                    }
                }

                // periodic healing of good units around these objects
                if (((Location.dayTicks % 200) == 0) && (Location.level != 2)
                        && ((type == 54) || (type == 55) || (type == 56) || (type == 57))) {
                    // Every 200 ticks, outside level 2, types 54 to 57 cast magic 36 on heroes
                    // within 8 cells on both axes. The cell window from Script.getCellMinMax is
                    // widened by 2 and clamped to the cell map before the exact distance test.
                    Script.getCellMinMax(I, J, 8, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);

                    int cIMin = Script.cellMinMax[0];
                    int cJMin = Script.cellMinMax[1];
                    int cIMax = Script.cellMinMax[2];
                    int cJMax = Script.cellMinMax[3];

                    int cellIMin2 = cIMin - 2;
                    int cellJMin2 = cJMin - 2;
                    int cellIMax = cIMax + 2;
                    int cellJMax = cJMax + 2;

                    if (cellIMin2 < 0) {
                        cellIMin2 = 0;
                    }
                    if (cellJMin2 < 0) {
                        cellJMin2 = 0;
                    }

                    if (cellIMax > Location.cellMapDynamicObjects.length - 1) {
                        cellIMax = Location.cellMapDynamicObjects.length - 1;
                    }
                    if (cellJMax > Location.cellMapDynamicObjects[0].length - 1) {
                        cellJMax = Location.cellMapDynamicObjects[0].length - 1;
                    }

                    for (int index_i = cellIMin2; index_i <= cellIMax; index_i++) {
                        for (int index_j = cellJMin2; index_j <= cellJMax; index_j++) {
                            for (ListItem lst = Location.cellMapDynamicObjects[index_i][index_j]; lst != null; lst = lst.next()) {
                                GameObject gObj = lst.getValue();
                                if ((gObj != null) && (gObj.objectType == 1)) {
                                    int dI = Math.abs(I - gObj.I);
                                    int dJ = Math.abs(J - gObj.J);
                                    if ((dI <= 8) && (dJ <= 8)) {
                                        gObj = (DynamicObject) gObj;
                                        Location.useMagicOnUnit((DynamicObject) gObj, null, 36, 2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Damaged lairs and hostile buildings show their destroy animation at a frame
                // matched to lost life, the same formula as repair waits.
                if (((objectType == 5) || ((objectType == 3) && ((group == 2) || (group > 3))))
                        && (type != 54) && (type != 55) && (type != 56) && (type != 57)) {
                    if ((type != 77) && (type != 78) && (type != 79)) {
                        if (life < lifeMax) {
                            this.animation = setAnim(this.animation, GameDialog.getAnimDestroy(type, level));
                            this.animation.reset();
                            this.animation.setPlay(false);
                            int aniFrCnt = this.animation.getFrameCount();
                            this.animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                            if (this.animation.currentFrame < 0) {
                                this.animation.currentFrame = 0;
                            }
                            if (this.animation.currentFrame >= aniFrCnt) {
                                this.animation.currentFrame = aniFrCnt - 1;
                            }
                        }
                    } else if ((life > 0) && (animTimer > 0)) {
                        // frozen dragon crystal
                        if (Location.currentDay >= timer) animTimer--;

                        // A crystal shows whichever frame is further along, damage or countdown:
                        // with 8 frames, animRandomTime 900 and animTimer 450 the countdown frame
                        // is 8 - 9 * 450 / 900 = 4.
                        if ((life < lifeMax) || (animTimer < animRandomTime)) {
                            this.animation = setAnim(this.animation, GameDialog.getAnimDestroy(type, level));
                            this.animation.reset();
                            this.animation.setPlay(false);
                            int aniFrCnt = this.animation.getFrameCount();
                            this.animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;

                            int timerFrame = aniFrCnt - (aniFrCnt + 1) * animTimer / animRandomTime;
                            if (timerFrame > this.animation.currentFrame) {
                                this.animation.currentFrame = timerFrame;
                            }

                            if (this.animation.currentFrame < 0) {
                                this.animation.currentFrame = 0;
                            }
                            if (this.animation.currentFrame >= aniFrCnt) {
                                this.animation.currentFrame = aniFrCnt - 1;
                            }
                        }

                        // When the countdown reaches 0 the crystal is killed (life 0, state 11),
                        // which starts the collapse branch on the next tick.
                        if ((animTimer == 0) && (life > 0)) {
                            Main.out("dragonFrozenTimer BORN DRAGON!!!!!!");
                            life = 0;
                            state = 11;
                        }
                    }
                }

                // show the money animation when gold grows
                if (type == 32) {
                    // The castle shows the money animation when Location.chest has grown since the
                    // last tick and the animation is not already showing; oldTaxGold follows the
                    // chest either way.
                    if (!anim_money.getShow() && (oldTaxGold < Location.chest)) {
                        anim_money.reset();
                        anim_money.setShow(true);
                        oldTaxGold = Location.chest;
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                    } else {
                        oldTaxGold = Location.chest;
                    }
                } else if ((objectType == 3) && (oldTaxGold != taxGold)) {
                    if (!anim_money.getShow() && (oldTaxGold < taxGold)) {
                        if (collect_flag == 1) {
                            collect_flag = 0;
                        }
                        anim_money.reset();
                        anim_money.setShow(true);
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                        oldTaxGold = taxGold;
                        boolean collectorIsComing = false;
                        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                            GameObject gObj = lst.getValue();
                            if ((gObj != null) && (gObj.type == 10)) {
                                gObj = (DynamicObject) gObj;
                                if (((DynamicObject) gObj).goal == this) {
                                    collectorIsComing = true;
                                    break;
                                }
                            }
                        }
                        if (!collectorIsComing) {
                            collect_flag = 0;
                        }
                    } else {
                        oldTaxGold = taxGold;
                    }
                }

                // Per-type dispatch: heroes, tax collector, warder, necromancer, monsters, quest
                // healer and elf wizard have their own routines; lairs handle respawn inline.
                switch (type) {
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
                    case 250: {
                        // monster respawn
                        if ((++respawnTicks >= respawnTime) && (Location.currentDay >= startRespawnTime)) {
                            setParam(16777216, true);
                        }

                        if (getParam(16777216) && (Main.rnd(10000) <= 70)) {
                            respawnTicks = 0;
                            setParam(16777216, false);
                            int count;
                            if ((type != 51) && (type != 52)) {
                                count = monstersRespawnTypes.length;
                            } else {
                                count = Location.monstersInCanalization.length;
                            }
                            // The limit is twice the number of spawnable types: two types allow
                            // four monsters. Level 4 lairs allow one and the level-8 type 76
                            // allows six.
                            count <<= 1;
                            if ((Location.level == 4) && (objectType == 5)) {
                                count = 1;
                            } else if ((Location.level == 8) && (type == 76)) {
                                count = 6;
                            }

                            if ((Location.monstersNumber < 70) && (numberRespawnMonsters < count)) {
                                Script.createObject(this, false, -1, count);
                            }
                        }
                        break;
                    }
                    case 53: {
                        shadowAnimID = setShadowAminID(type, state, level);
                        // The graveyard follows the same pattern, with its pause taken from
                        // Location.pauseCemeteryRespaun and its limit from twice
                        // monstersRespawnTypes.length.
                        if ((++respawnTicks >= Location.pauseCemeteryRespaun) && (Location.currentDay >= startRespawnTime)) {
                            setParam(16777216, true);
                        }

                        if (getParam(16777216) && (Main.rnd(10000) <= 70)) {
                            respawnTicks = 0;
                            setParam(16777216, false);

                            if ((Location.monstersNumber < 70) && (numberRespawnMonsters < (monstersRespawnTypes.length << 1))) {
                                Script.createObject(this, false, -1, -1);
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

                // count who damages the enemy
                if (((attackType == 1) || (attackType == 2)) && (old_enemy != enemy)) {
                    // When the enemy changed this tick and the new one is within 15 cells, melee
                    // attackers add one to its damagerCounter. Ranged ones add to
                    // damageRangeCounter and convert: against non-units every third ranged
                    // attacker adds 2 to the melee count, against units every eleventh adds 3.
                    if ((enemy != null) && (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15)) {
                        if (attackType == 1) {
                            enemy.damagerCounter++;
                        } else if (attackType == 2) {
                            enemy.damageRangeCounter++;
                            if ((enemy.objectType != 1) && (enemy.objectType != 2)) {
                                if (enemy.damageRangeCounter > 2) {
                                    enemy.damagerCounter += 2;
                                    enemy.damageRangeCounter = 0;
                                }
                            } else if (enemy.damageRangeCounter > 10) {
                                enemy.damagerCounter += 3;
                                enemy.damageRangeCounter = 0;
                            }
                        }
                    }
                    // The previous enemy gets its count lowered again; a ranged count that reaches
                    // 0 also lowers the melee count, and both are floored at 0.
                    if (old_enemy != null) {
                        if (attackType == 1) {
                            old_enemy.damagerCounter--;
                        } else if (attackType == 2) {
                            old_enemy.damageRangeCounter--;
                            if (old_enemy.damageRangeCounter < 0) {
                                old_enemy.damageRangeCounter = 0;
                            }
                            if (old_enemy.damageRangeCounter == 0) {
                                old_enemy.damagerCounter--;
                            }
                        }

                        if (old_enemy.damagerCounter < 0) {
                            old_enemy.damagerCounter = 0;
                        }
                    }
                }

                // The melee attacker count wraps back to 0 once it exceeds 50.
                if (damagerCounter > 50) {
                    damagerCounter = 0;
                }
            }
        }
    }

	/**
	 * Compares an application property of midlet with patterns stored in X.items under
	 * propertyName and returns a number whose sign reports the outcome, storing it in out as text.
	 * It starts from Utils.getRandomDelay(); a match gives a negative value that depends on the
	 * address, a missing property gives the negated delay, and other paths keep the delay. hash is
	 * not read.
	 */
	static int qVerifyURL(MIDlet midlet, Hashtable hash, String propertyName, int xorParam, Hashtable out)
	{
        int iRet = Utils.getRandomDelay();
        //Read property string value
        String strPropertyValue = (String)X.items.get(propertyName);
        // X.items holds the expected value; without it the function jumps to the negated-delay
        // branch.
        if (strPropertyValue != null)
        {
          try
          {
            String strProp = new String( Utils.str_b8JarURL );
            String strURL = midlet.getAppProperty( strProp );
            boolean decoded = false;
            // The property value is turned into bytes by Utils.hexToBytes with xorParam. When it
            // equals the Utils.str_bbFileSlash bytes, the whole check is skipped: nothing is
            // written to out and the positive delay is returned.
            String hexURLEtalon = new String(Utils.hexToBytes(strPropertyValue, xorParam, decoded));
            boolean isCorrect = hexURLEtalon.equals(new String(Utils.str_bbFileSlash));

            // Any exception inside, such as a null address from getAppProperty, leaves the
            // positive delay as the result.
            if (!isCorrect)
            {
              int i;
              //Check URL in property along [http(s)://] and [/]
              if ( strURL.startsWith(new String(Utils.str_httpSlash)) &&
                   strURL.startsWith(new String(Utils.str_httpSlash)) ) 
              {
                // The Utils.str_httpSlash prefix is cut off, then a Utils.str_httpsSlash prefix if
                // the remainder starts with one; the address is split on '/' and the expected
                // value on '$'.
                if(strURL.startsWith(new String(Utils.str_httpSlash)))
                  strURL = strURL.substring(Utils.str_httpSlash.length);
                if(strURL.startsWith(new String(Utils.str_httpsSlash)))
                  strURL = strURL.substring(Utils.str_httpsSlash.length);
                String[] urlArray = X.SplitValue(strURL, '/');
                String[] strURLEtalon = X.SplitValue(hexURLEtalon, '$');

                //Check pattern1[$pattern2[...]] in the URL
                for (i = 0; i < strURLEtalon.length; i ++) 
                {
                  // A match is a substring hit of any pattern in the first segment, so a host part
                  // that merely contains a pattern passes.
                  if(urlArray[0].indexOf(strURLEtalon[i]) >= 0)
                  {
                    isCorrect = true;
                    break;
                  } 
                }
              }

              //Count chars of the address that share no bits with the property name
              {
                byte[] tmp;
                int ii;
                // The key is the property name, repeated cyclically over the address: with a
                // 5-character key the sixth address character pairs with the first key character
                // again.
                tmp = new byte[strURL.length()];
                int countDiff = 0;
                for (i = 0, ii = 0; i < tmp.length; i ++, ii ++) 
                {
                  //Check cycled pass
                  if(ii >= strProp.length()) ii = 0;

                  tmp[i] = (byte)(strProp.charAt(ii) & strURL.charAt(i));
                  if(tmp[i] == 0) countDiff ++;
                }
                // On a match the result becomes -(countDiff * key length) - delay: countDiff 3, a
                // 5-character key and delay 40 give -55. Without a match the positive delay stays,
                // and either value is stored in out under the key.
                if(isCorrect) 
                {
                  //Success with random value for property
                  iRet = -(countDiff*strProp.length()) - iRet;
                }
                out.put(strProp, ""+iRet);
              }
            }
          }
          catch (Exception ex1)
          {
          }
        }
        else {
          //Failed with random value
          iRet = -iRet;
          // A missing property stores the negated delay under the same key.
          out.put(new String(Utils.str_b8JarURL), ""+iRet);
        }
        return iRet;
	}

	/**
	 * Per-tick routine for type 15. In state 11 it counts 300 ticks, pushes its borders away once
	 * the death animation ends and then deletes itself. Otherwise it re-plans every 20 ticks while
	 * idle (action 1) and runs three states: 5 walks to the goal's respawn cell, 8 fights, 10
	 * rests inside the castle until healed.
	 */
	public void process_warder()
	{
		if(state == 11)
		{
			// timeDying is -1 on a fresh death, so the first tick arms 300 and plays the death
			// animation once; delete follows on the 301st tick.
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}

			if(animation.getEnd())
			{
				border_right_y = -32767;
				border_right_x = -32767;
				border_left_y = -32767;
				border_left_x = -32767;
			}

			if(--timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			if(action == 1)
			{
				// timer cycles 0 to 19; Script.setWarderAction runs when it wraps to 0, every 20
				// ticks.
				timer = ++timer % 20;
				if(timer == 0)Script.setWarderAction(this);
			}
			switch(state)
			{
			case 5:
				// Checked only on a cell boundary: a dead goal ends the walk, and a dead castle as
				// goal also clears Location.castle.
				if(getParam(524288) && Script.isObjectIsDead(goal))
				{
					endMove();
					if(goal == Location.castle)
					{
						Location.castle = null;
					}
					goal = null;
					Script.changeWarderAction(this, 1);
					Script.setIdleAnim(this);
				}
				else if(go_i == -1 && go_j == -1)
				{
					// A walk without a destination targets the goal's respawn cell; already
					// standing there with action 6 switches to action 7 and skips moving this
					// tick.
					go_i = goal.respawni;
					go_j = goal.respawnj;
					if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
					{
						if(I == go_i && J == go_j)
						{
							if(action == 6)
							{
								Script.changeWarderAction(this, 7);
								break;
							}
						}
						else
						{
							path = Location.GetPath(I, J, go_i, go_j, type);
							pathIndex = 0;
						}
					}
					else Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
					// The walking animation is only set when a non-empty path was found.
					if(path != null && path.length != 0)Script.setGoingWarderAnim(this);
				}
				else
				{
					if(getParam(524288))
					{
						// At a cell boundary the walk ends when the path is null, empty or at its
						// last cell, and action 6 then becomes 7; otherwise the next cell is
						// taken.
						if(path == null || pathIndex == path.length - 1 || path.length == 0)
                        {
                            endMove();
                            if(action == 6)
                                Script.changeWarderAction(this, 7);
                        }
						else
						{
							nextPathPoint();
							if(path != null && path.length != 0)Script.setGoingWarderAnim(this);
						}
					}
				}
				move2NextCell(true);
				break;
			case 8:
				// Warders defend the castle only: an enemy more than 20 cells from it on either
				// axis is dropped.
				if(getParam(524288) && Location.castle != null && enemy != null)
				{
					if(Math.abs(Location.castle.I - enemy.I) > 20 ||
					   Math.abs(Location.castle.J - enemy.J) > 20)
						deleteEnemy();
				}

				// Targets with magic bit 0x20 or 0x400, of the warder's own group or of group 3
				// are dropped as well.
				if(getParam(524288) &&
				   enemy != null && ((enemy.magicEffects&0x20) != 0 ||
	               (enemy.magicEffects&0x400) != 0 ||
				   enemy.group == group || enemy.group == 3))
					deleteEnemy();

				if(getParam(524288) &&
					Script.isObjectIsDead(enemy))
				{
					deleteEnemy();
					break;
				}
				else if(getParam(524288) &&
						Script.detectedEnemyMayAttack(this, attack_range))
				{
					endMove();

					// Animation state is saved so a turn during an attack does not restart the
					// swing.
					int prevDir = dir;
					int prevState2 = state2;
					int prevFrame = animation.currentFrame;
					int prevDelay = animation.delay;
					int prevCount = animation.count;

					// attack_timer restarts at 1 after each swing and only counts while no attack
					// animation runs, so with attack_pause 22 the next swing starts after 21 idle
					// ticks.
					if(attack_timer % attack_pause == 0)
					{
						attack_timer = 1;
						Script.setAttackAnim(this);
					}
					else
					{
						if(state2 != 8)
							Script.setIdleAnim(this);
					}

					if(state2 != 8)
						attack_timer++;

					// keep the running attack frame when only the direction changed
					if(prevState2 == 8 && prevDir != dir)
					{
						animation.currentFrame = prevFrame;
						animation.delay = prevDelay;
						animation.count = prevCount;
					}

					if(animation.countDelay &&
					   state2 == 8)
					{
						// Damage lands on frame fireFrame, which Init leaves at 0 for warders, and
						// the end of the swing resets the cooldown.
						if(animation.currentFrame == fireFrame)
							enemy.setDamage(this, false);
						else if(animation.getEnd())
						{
							attack_timer = 1;
							Script.setIdleAnim(this);
						}
					}
					break;
				}
				else
				{
					// Out of reach the cooldown keeps running, or stays at 0 once complete, so a
					// warder arriving after a full pause strikes at once.
					if(attack_timer % attack_pause != 0)
						attack_timer++;
					else
						attack_timer = 0;

					// Without a destination Script.setGoingPointToEnemy picks one; at a cell
					// boundary the path is followed, or re-planned when it runs out.
					if(go_i == -1 && go_j == -1)
					{
						Script.setGoingPointToEnemy(this, enemy);
					}
					else
					{
						if(getParam(524288))
						{
							if(path == null || pathIndex == path.length - 1 || path.length == 0)
                            {
                                Script.setGoingPointToEnemy(this, enemy);
                            }
							else
							{
								nextPathPoint();
								if(path != null && path.length != 0)Script.setGoingAnim(this);
							}
						}
					}
				}
				// radius 9999 turns teleporting off in move.
				move(group == 1, 9999);
				break;
			case 10:
                // Resting in the castle (action 7): the ready flag 2097152 is raised every 150
                // ticks, life regenerates every 50, and a ready warder at full life leaves its
                // goal's guest list, is evacuated and goes idle.
                if(action == 7)
                {
                    if(++timer % 150 == 0) {
                    	setParam(2097152, true);
                    }

                    /*****************Регенерация***************************/
                    if (regenerationTimer++ % 50 == 0) {
                        regeneration(1);
                    }
                    /*******************************************************/

                    if (timer == 0) {
                    	setParam(2097152, true);
                    }

                    if (getParam(2097152) && life == lifeMax) {
                        if (goal != null)
                            ((DynamicObject)goal).lstGuest.del(this);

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
	 * Per-tick routine for type 10. Dying works as for warders. Alive, it regenerates every 200
	 * ticks and, every 20 ticks while idle (1) or collecting (20), either empties its goal's
	 * taxGold or chooses a new task. State 5 walks to the goal's respawn cell, where action 6 pays
	 * into Location.chest and action 19 starts collecting; state 10 rests in the castle.
	 */
	public void process_tax_collector()
	{
		if(state == 11)
		{
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}

			if(animation.getEnd())
			{
				border_right_y = -32767;
				border_right_x = -32767;
				border_left_y = -32767;
				border_left_x = -32767;
			}

			if(--timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			// regeneration(1) adds one point unless the type sets its own regeneration.
			if(regenerationTimer++ % 200 == 0)
			{
				regeneration(1);
			}

			if(action == 1 || action == 20)
			{
				timer = ++timer % 20;
				if(timer == 0)
				{
					if(action == 20)
					{
						// Collecting: the goal's whole taxGold moves into gold and the goal's
						// claim flag is cleared.
						gold += goal.taxGold;
						goal.taxGold = 0;
						goal.collect_flag = 0;
						// With at least minGoldDelivery in hand (250 by default) the collector
						// looks for a finished building holding 2000 or more that no collector has
						// claimed, skipping types 43 and 44. The emptied building gets
						// collect_flag 2 and the new one becomes the goal with action 19; if none
						// qualifies it heads home with action 6.
						if(gold >= minGoldDelivery)
						{
							// look for another building with enough tax to collect
							for(ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next())
							{
								GameObject obj = lst.getValue();
								if(obj != null)
								{
									if(obj.objectType == 3 && (obj.state&0xFF) == 7 &&
									   obj.taxGold >= 2000 &&
									   obj.collect_flag != 2 &&
									   obj.collect_flag != 1 &&
									   obj.type != 43 &&
									   obj.type != 44)
									{
										goal.collect_flag = 2;
										goal = obj;
										Script.changeTaxCollectorAction(this, 19);
										return;
									}
								}
							}
							Script.changeTaxCollectorAction(this, 6);
							return;
						}
					}
					else
					{
						// Idle: the speech bubble is hidden before a new action is chosen.
						anim_buble.setShow(false);
					}
					// Below the delivery threshold, or after idling, the goal is dropped and
					// Script.setTaxCollectorAction chooses again.
					goal = null;
					Script.setTaxCollectorAction(this);
				}
			}

			switch(state)
			{
			case 5:
				if(getParam(524288) && Script.isObjectIsDead(goal))
				{
					endMove();
					if(goal == Location.castle)
					{
						Location.castle = null;
					}
					goal = null;
					Script.changeTaxCollectorAction(this, 1);
					Script.setIdleAnim(this);
				}
				else if(go_i == -1 && go_j == -1)
				{
					go_i = goal.respawni;
					go_j = goal.respawnj;
					if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
					{
						// Already on the target cell when planning: action 6 banks the gold at
						// once and rests with action 7; action 19 claims the building and goes
						// idle, leaving the 20-tick timer to choose next.
						if(I == go_i && J == go_j)
						{
							if(action == 6)
							{
								Location.chest += gold;
								KDialog.achEarnedCheck(Location.chest);
								gold = 0;
								Script.changeTaxCollectorAction(this, 7);
								break;
							}
							if(action == 19)
							{
								goal.collect_flag = 1;
								Script.changeTaxCollectorAction(this, 1);
								Script.setIdleAnim(this);
								break;
							}
						}
						else
						{
							path = Location.GetPath(I, J, go_i, go_j, type);
							pathIndex = 0;
						}
					}
					else Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type=" + (int)goal.type);
					if(path != null && path.length != 0)Script.setGoingTaxCollectorAnim(this);
				}
				else
				{
					if(getParam(524288))
					{
						// At the end of the path action 6 banks the gold into the chest and checks
						// earnings achievements; action 19 claims the building with collect_flag 1
						// and switches to collecting (action 20).
						if(path == null || pathIndex == path.length - 1 || path.length == 0)
                        {
							endMove();
							if(action == 6)
							{
								Location.chest += gold;
								KDialog.achEarnedCheck(Location.chest);
								gold = 0;
								Script.changeTaxCollectorAction(this, 7);
							}
							else if(action == 19)
							{
								Script.setIdleTaxCollectorAnim(this);
								goal.collect_flag = 1;
								Script.changeTaxCollectorAction(this, 20);
							}
						}
						else
						{
							nextPathPoint();
							if(path != null && path.length != 0)Script.setGoingTaxCollectorAnim(this);
						}
					}
				}
				move2NextCell(true);
				break;
			case 10:

                // Resting inside (action 7): ready every 200 ticks, regenerating every 50, and
                // leaving once ready at full life.
                if (action == 7) {
                    if (++timer % 200 == 0) {
                    	setParam(2097152, true);
                    }

                    /*****************Регенерация***************************/
                    if (regenerationTimer++ % 50 == 0) {
                        regeneration(1);
                    }
                    /*******************************************************/

                    if (timer == 0) {
                    	setParam(2097152, true);
                    }

                    if (getParam(2097152) && life == lifeMax) {
                        if(goal != null)
                            ((DynamicObject)goal).lstGuest.del(this);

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
	 * Advances a walking unit (state2 5) by one tick. With param 1024 or 4096, a non-empty path,
	 * radius_for_tp other than 9999 and at least 600 amulet ticks, it tries Script.teleportation
	 * every tenth call. Without a teleport it stops units whose next cell is on the map edge and
	 * sends them home or idle by kind; otherwise move2NextCell takes the step.
	 */
	public void move(boolean clear_map, int radius_for_tp)
	{
		if(state2 == 5)
		{
			boolean tp = false;
			if((getParam(1024) || getParam(4096)) &&
                path != null && path.length != 0 &&
                (radius_for_tp != 9999) &&
				amuletOfTeleportationTicks >= 600)
			{
				// The on-cell flag is cleared while the teleport branch is active; without a
				// teleport, move2NextCell below sets it again from moving().
				setParam(524288, false);
				if(++teleportPauseTicks % 10 == 0)
				{
					int oldX = x, oldY = y;
					int oldI = I, oldJ = J;
					tp = Script.teleportation(this, radius_for_tp, getParam(4096));
					if(tp)
					{
						// After a jump, player units clear fog around the new cell and field
						// effects 21 and 22 mark the old and new spots.
						if(!Location.mapVisibleAll && group == 1)Script.clearSquareMap(I, J, visionRange);
						Location.useMagicInField(oldX, oldY, oldI, oldJ, null, 21);
						Location.useMagicInField(x, y, I, J, null, 22);
					}
				}
			}
			if(!tp)
			{
				// next cell is on the map border
				if(next_i != -1 && next_j != -1 &&
					(next_i <= 0 || next_j <= 0 || next_i >= Location.mapWidth - 1 || next_j >= Location.mapHeight - 1))
				{
					// A next cell on the outer ring (index 0 or size - 1) ends the walk: heroes go
					// home with action 6 when the home is finished (state 7) or take action 24,
					// monsters go idle, warders and tax collectors go home or idle. The flag and
					// next cell are then reset.
					endMove();
					if(objectType == 1)
					{
						if(home != null && (home.state&0xFF) == 7)
						{
							Script.changeHeroesAction(this, 6);
						}
						else
						{
							Script.changeHeroesAction(this, 24);
						}
					}
					else if(objectType == 2)
					{
						Script.changeMonstersAction(this, 1);
						Script.setIdleAnim(this);
					}
					else if(type == 15)
					{
						if(home != null && (home.state&0xFF) == 7)
						{
							Script.changeWarderAction(this, 6);
						}
						else
						{
							Script.changeWarderAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(type == 10)
					{
						if(home != null && (home.state&0xFF) == 7)
						{
							Script.changeTaxCollectorAction(this, 6);
						}
						else
						{
							Script.changeTaxCollectorAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					setParam(524288, true);
					next_j = -1;
					next_i = -1;
				}
				else
				{
					move2NextCell(clear_map);
				}
			}
		}
	}
	/**
	 * Moves one tick along the current step and keeps passability in step with it. The on-cell
	 * flag takes the result of moving(). Mid-step the unit's own cell is freed and the next cell
	 * claimed; on arrival the new cell is claimed and, with clear_map, player units clear fog in
	 * the walking direction. The previous cell is freed on every call.
	 */
	public void move2NextCell(boolean clear_map)
	{
		if(path != null && path.length != 0)
		{
			// Types 81 and 87 stand still on chosen animation frames, setting speed to 0; on any
			// other counted frame speed returns to its base value.
			if(type == 81)
			{
				if((animation.currentFrame == 7 ||
					animation.currentFrame == 8 ||
					animation.currentFrame == 9 ||
					animation.currentFrame == 14 ||
					animation.currentFrame == 1 ||
					animation.currentFrame == 2) &&
				   animation.countDelay)
				{
					speed = 0;
				}
				else
				{
					if(animation.countDelay)
						speed = Script.setVel(2048);
				}
			}
			else if(type == 87)
			{
				if((animation.currentFrame == 3 ||
				    animation.currentFrame == 4 ||
				    animation.currentFrame == 10 ||
				    animation.currentFrame == 11) && animation.countDelay)
				{
					speed = 0;
				}
				else
				{
					if(animation.countDelay)
						speed = Script.setVel(2048);
				}
			}

			// moving() returns true only on the tick a step completes, so the flag marks the unit
			// as standing on a cell.
			setParam(524288, moving(this));
			if(prevI != -1 && prevJ != -1)
				Location.changePassabilityCell(prevI, prevJ, 0);

			// Mid-step both the old and the target cell are handled: the own cell is released so
			// others may path through, the next one reserved so no one else steps in.
			if(!getParam(524288))
			{
				Location.changePassabilityCell(I, J, 0);
				Location.changePassabilityCell(next_i, next_j, 1);
			}
			else
			{
				Location.changePassabilityCell(I, J, 1);
				if(clear_map && visionRange > 0 && group == 1)Script.clearRangeMap(I, J, visionRange, dir);
			}
		}
	}

	/**
	 * Resolves a spell hit. It is ignored while dying or ruined and while magic bit 0x1000 or 0x20
	 * is set. VBase = Main.rnd(1, maxRnd) + 5 * magicLevel + attacker intelligence - 20 must
	 * exceed resist; maxRnd is 45 or 65 on difficulty 2, 65 or 85 on difficulty 1 (the higher
	 * value on level 10), 100 otherwise and on level 17. Returns true only when damaged and still
	 * alive.
	 */
	public boolean setMagicDamage( int magicLevel, DynamicObject damager, int baseDamage )
	{
		final int dDiff = 20;
		final int maxRnd = Location.level == 17 ? 100 :
		           (Game.difficulty_level == 2 ?
                (Location.level == 10 ? 65 : 45) :
		           (Game.difficulty_level == 1 ?
	            	   (Location.level == 10 ? 85 : 65) :
	            	   100));

		boolean isDamage = false;

        if ((state&255) != 11 && (state&255) != 12)
        {
        	setParam(1048576, true);
        	this.damager = damager;
            if((magicEffects&0x1000) == 0 &&
               (magicEffects&0x20) == 0)
            {
                int attackerINT = 0;
                if(damager != null)attackerINT = damager.intelligence;

                // With maxRnd 100, magicLevel 2 and intelligence 24, VBase is the roll + 14, so
                // resist 30 is beaten on rolls above 16.
                int VBase = Main.rnd(1, maxRnd);
                VBase += magicLevel * 5;
                VBase += attackerINT;
                VBase -= dDiff;
                int DBase = resist;

                if (VBase > DBase)
                {
                	// Damage is intelligence / 4 plus baseDamage minus enchantedArmorLevel, never
                	// negative: intelligence 24 and base 5 against armor level 1 deal 10.
                	int dmg = (attackerINT >> 2) + baseDamage - enchantedArmorLevel;
                	if (dmg < 0) dmg = 0;
                	life -= dmg;
                    isDamage = life > 0;

                    Script.checkAttackQuestDwarf(damager, this);

                	// Experience goes to damaging attackers that are neither buildings nor
                	// monsters; a type-84 monster whose leading unit is a living type 9 passes it
                	// to that leader, even for zero damage.
                	if (damager != null &&
                		(dmg > 0 && (damager.objectType != 3 && damager.objectType != 2) ||
						damager.objectType == 2 && damager.type == 84 &&
                		damager.leading != null && damager.leading.type == 9 && damager.leading.state != 6 && damager.leading.state != 11))
                    {
		                dmg = getKickExp(dmg);

                		if (damager.type == 84)
                		{
                			Script.addExp(damager.leading, dmg);
                		}
                		else
                		{
                			Script.addExp(damager, dmg);
                		}
                    }

        			// Life at 0 or below is pinned to 0 and the kill is credited with the
        			// attacker's objectType, or -1 without an attacker.
        			if(life <= 0)
        			{
        				life = 0;
        				if(damager != null)killObject(damager.objectType, null);
        				else killObject(-1, null);
        			}
                }
            }
        }
        return isDamage;
	}


	/**
	 * Applies one melee or ranged hit from unit and returns killObject's result; false when the
	 * target survives or was already dying. kill forces lethal damage, but only on units
	 * (objectType 1 or 2) other than types 88, 95 and 92. A hit needs Main.rnd(200) plus the
	 * attacker's H2H or ranged to reach the target's parry or dodge plus 100: H2H 70 against parry
	 * 45 needs a roll of at least 75.
	 */
	public boolean setDamage(DynamicObject unit, boolean kill) {
		boolean del = false;
		if((state & 0xff) == 11 || (state & 0xff) == 12){
			return del;
		}
		
		// Buildings, lairs and the listed sturdy monsters ignore the kill flag and take normal
		// damage instead.
		if(kill && (objectType != 1 && objectType != 2 || 
							type == 88  || type == 95 || type == 92))
		{
			kill = false;
		}

		damager = unit;
		setParam(1048576, true);
		damagerBrake = 0;
		
		boolean miss_hit = false;
		int temp = 0;				// extra damage
		int miss_hit_add = 0;		// extra defence against the hit
		// Type 2 gets 25 extra defence against types 84, 86 and 85 and deals 5 extra damage to
		// them.
		if(type == 2 && 
				( unit.type == 84 || unit.type == 86 || unit.type == 85 )){
			miss_hit_add = 25;
		}
		if(unit.type == 2 && 
				( type == 84 || type == 86 || type == 85 )){
			temp = 5;
		}
		
	    if(unit.attackType == 1){
	    	int attackFactor = Main.rnd(200) + unit.H2H;
	    	if(attackFactor >= parry + 100 + miss_hit_add){
	    		miss_hit = true;
	    	}
	    }else if(unit.attackType == 2){
	    	int attackFactor = Main.rnd(200) + unit.ranged;
	    	if(attackFactor >= dodge + 100 + miss_hit_add){
	    		miss_hit = true;
	    	}
		}

	    if (miss_hit || kill) {
			Game.playHitSound(unit, this);
			// Only units and lairs 54 to 57 bleed: half the time the small effect, otherwise the
			// big one.
			if( (objectType == 1 ||
					objectType == 2 ||				
				( objectType == 5 && ( type == 56 || type == 54 ||
						type == 57 || type == 55 ) )  )) {
				if( Main.rnd(100) < 50) {
					if (blood_min != null) {
						blood_min.reset();
						blood_min.setPlay(true);
						blood_min.setShow(true);
					}
				}else {
					if (blood_max != null) {
						blood_max.reset();
						blood_max.setPlay(true);
						blood_max.setShow(true);
					}					
				}
			}
			// An attacker with param 8388608 casts magic 29 on units that lack bit 0x200, skipping
			// the listed types.
			if (unit.getParam(8388608)) {
				if((magicEffects & 0x200) == 0 && (objectType == 1 || objectType == 2) && 
						type != 82 && type != 84 && type != 85 &&
						type != 86 && type != 6  && type != 3){
					
					Location.useMagicOnUnit(this, null, 29);
				}
			}
				
			int damage = 0;
			int armor = 0;
			
			if(kill){
				damage = life;
			}else {
				// Heroes and warders roll 1 to their weapon's damage plus enchantment; monsters
				// and buildings roll minDamage to maxDamage; tax collectors deal nothing here.
				if(unit.objectType == 1 || unit.type == 15) {					
					damage = Main.rnd(1,  Script.getWeaponDamage(unit.weapon)) + unit.enchantedWeaponLevel;
				}else if(unit.objectType == 2 || unit.objectType == 3) {
					damage = Main.rnd(unit.minDamage, unit.maxDamage);
				}
				
				// Hero and warder armor: armor2 from Script.getArmorValue, plus 5 under bit 0x80,
				// 2 with param 512 and 4 for type 2 against a 0x100 attacker. The reduction is
				// armor2 / 2 + Main.rnd(armor2 / 2 + 1), plus 1 when armor2 is odd: armor2 5 gives
				// 2 + Main.rnd(3) + 1. Monsters subtract their flat armor, buildings nothing.
				if(objectType == 1 || type == 15) {					
					int armor2 = Script.getArmorValue(this.armor);
					if((magicEffects & 0x80) != 0) {
						armor2 += 5;
					}
					if(getParam(512)) {
						armor2 += 2;
					}
					if(type == 2 && (unit.magicEffects & 0x100) != 0 ) {
						armor2 += 4;
					}
					
					int r = (armor2 >> 1);
					r += Main.rnd(r + 1);
					armor += r;
					if((armor2 & 1) != 0){
						armor++;
					}
				}else if(objectType == 2){
					armor = this.armor;
				}
				// Final damage adds the type bonus and strength / 8 and subtracts armor: a roll of
				// 6, strength 20 and armor 3 give 6 + 2 - 3 = 5, floored at 0.
				damage = damage + temp + (unit.strength >> 3) - armor;
				
				if(damage < 0){
					damage = 0;
				}
	
			}
			
			life -= damage;
			Script.checkAttackQuestDwarf(unit, this);
			if(life < 0){
				life = 0;
			}

			// Type 87 hitting a marketplace moves up to 10 of its taxGold into its own deadGold
			// and shows its money animation.
			if (type == 41 && unit.type == 87) {
				boolean bb = false;
				if (taxGold > 10) {
					bb = true;
					unit.deadGold += 10;
					taxGold -= 10;
				} else {
					if (taxGold > 0) {
						bb = true;
						unit.deadGold += taxGold;
						taxGold = 0;
					}
				}
				if (bb) {
					if (unit.anim_money != null) {
						unit.anim_money.reset();
						unit.anim_money.setShow(true);
					}
				}
			}						
			
			// Give exp for the damage; an attacker of type 84 passes it to its leading unit
			if(damage > 0 && unit.objectType != 3 && unit.objectType != 2 && unit.objectType != 4
				|| unit.objectType == 2 
					&& unit.type == 84 
				    && unit.leading != null 
					&& unit.leading.type == 9 
					&& unit.leading.state != 6 
					&& unit.leading.state != 11)
			{
				// Experience follows the same rules as for spells: damaging non-building,
				// non-monster, non-collector attackers earn it, and type 84 passes it to a living
				// type-9 leader.
				int exp = getKickExp(damage);
				if(unit.type == 84){
					Script.addExp(unit.leading, exp);
				} else {
					Script.addExp(unit, exp);
				}
			}
			// On death, buildings and lairs hit by an attacker not using spells also let the
			// attacker take items through Script.stealWeaponArmorAndSpell.
			if(life <= 0){
				del = killObject(unit.objectType, unit.leading);
								
				if(attackType != 3 && (objectType == 3 
						|| objectType == 5)) {
					Script.stealWeaponArmorAndSpell(this, unit);
				}
			}
		}
						
		return del;
	}

	//////////////////////////////////////////////////////////////////////////////////////

	public int getKickExp(int damage){
		// Pays damage * expPerDmg and books it into leaveExp; once the running total passes
		// deadExp the excess is cut off. With expPerDmg 142, deadExp 3000 and leaveExp 2900, a
		// 5-point hit pays 710 - 610 = 100. When the result is not positive, leaveExp is
		// recomputed from damage taken so far, (lifeMax - life) * expPerDmg, and the result
		// shifted by its distance from deadExp.
		int exp = 0;
		
    	exp = damage * expPerDmg;
    	
    	leaveExp += exp;
    	
    	if(leaveExp > deadExp){
    		exp -= (leaveExp - deadExp);
    	}
    	if(exp <= 0){
    		leaveExp = (lifeMax - life) * expPerDmg;
    		exp -= (leaveExp - deadExp);
    	}

    	return exp;
	}
	
//////////////////////////////////////////////////////////////////////////////////////

	// Function called when monster's dying
	public boolean killObject( int objectType_ ,DynamicObject leading_ ) {

		// Player heroes announce their death unless a type-8 hero with a home still has a
		// resurrection charge; the death achievement counts either way.
		if( objectType == 1 && group == 1){
			if(type != 8 || home == null 
					|| resurrectionCounter - 1 < 0)
			{
				Main.outIntoConsole( X.getHeroName( type, indexName ) +
						" ("+ GameDialog.getTypeName(type) +") "+ X.getProperty("deadHero"), true );
			}
			KDialog.achDeathHeroCheck(1);
		}			
		
		// Only enemy monsters count towards kill achievements.
		if(objectType == 2 && group != 1){
			   KDialog.achKillCheck(type, 1);
		}		
		
		increaseSkirmishScores(this);
				
	    Game.playDeathSound(this);		

		// The dead unit counts as on a cell so no half-finished step remains, and its claims on
		// collection and attacker counts are dropped.
		setParam(524288,true);
		collect_flag = 0;
		damagerCounter = 0;
		damageRangeCounter = 0;
		
		// Type 30 leaves Location.deadBodies when it dies.
		if (type == 30) {
			Location.deadBodies.del(this);
		}

		// The dying attacker releases its share of its enemy's attacker counts, clamped at 0.
		if(enemy != null){
			if(attackType == 1){
				enemy.damagerCounter--;
			}
			if(enemy.damagerCounter < 0){
				enemy.damagerCounter = 0;
			}
			if(attackType == 2){
				enemy.damageRangeCounter--;
			}
			if(enemy.damageRangeCounter < 0){
				enemy.damageRangeCounter = 0;
			}
		}
        // A dying tax collector loses its gold and unlocks the building it was collecting from.
        if(type == 10){
            gold = 0;
            if(goal != null){
                goal.collect_flag = 0;
            }
        }

		life = 0;
        endBuble();

		// On level 14 the death of a type-249 object hands the nearest live type-29 tower to the
		// player (group 1), provided it is within 7 cells on both axes, and counts it as captured.
		if(Location.level == 14 && type == 249){
			ListItem lst2 = new ListItem();
			for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
				GameObject gobj = (GameObject)lst.getValue();
				if(!Script.isObjectIsDead(gobj) && gobj.type == 29){
					lst2.add(gobj);
				}
			}
			if(lst2 != null && lst2.length() > 0){
				GameObject go = Script.sortList(lst2, this )[0];
				if(Math.abs(I - go.I) <= 7 &&
					Math.abs(J - go.J) <= 7){
					
					go.group = 1;
					go.enemy = null;
					Location.capturedTowerCount ++;
				}
			}
		}
		if(Location.level == 16 && type == 241){
			Location.vampire_tower_count --;
			if(Location.vampire_tower_count < 0){
				Location.vampire_tower_count = 0;
			}
		}

		Script.setArroundGold( this, 10, -1 );
		
		// An active kill award is withdrawn from Location.awards2Kill.
		if(award2KillThisObject >= 0){
			award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}

		// Resurrection instead of death while charges are left
		if(type == 8 && home != null) {
			// With one charge the counter drops to 0 and the hero revives through magic 2,
			// returning false; the next death brings it to -1 and proceeds.
			resurrectionCounter--;
			if(resurrectionCounter >= 0) {
				state = 11;
				Location.useMagicOnUnit(this, null, 2);
				return false;
			}
		}

		// Dying: the reserved next cell is freed, the action reset and the death animation played
		// once.
		Location.changePassabilityCell(next_i, next_j, 0);
		action = 0;
		Script.setDyingAnim(this);
		animation.setPlayOnce(true);

		if(enemy != null) {
			enemy.damager = null;
		}
		if(enemy != null && (enemy.type == 8 || enemy.type == 236) && enemy.enemy == this) {
			enemy.enemy = null;
		}
		ListItem lst;
		// Every object targeting or damaged by this one forgets it.
		for (lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
			GameObject go = lst.getValue();
			if(go != null) {
				if(this == go.enemy) {
					go.enemy = null;
				}
				if(this == go.damager) {
					go.damager = null;
				}
			}
		}
		damager = null;
		enemy = null;
		oldEnemy = null;
		wizards_enemy = null;

		// A dying type-84 follower detaches from its leader.
		if(type == 84 && leading != null) {
			leading.leading = null;
		}
		// A dying type-9 unit takes its leading companion down with it.
		if(leading != null && type == 9) {
			leading.killObject(objectType_, null);
		}
		leading = null;

		// Objects without a bitmap mask free their own cell
		int index = Script.getAnimID(type);
		// Objects with a footprint mask keep their cells blocked; others free their own cell,
		// except type 95.
		int[] objectMask = (int[]) X.commonData.get("bitmap" + index);
		if(objectMask == null && type != 95) {
			Location.changePassabilityCell(I, J, 0);
		}

		// Release the captivity tied to this object
		if(type == 54 || type == 55 || type == 56 || type == 57) {
			// Types 54 to 57 each release one static object within 15 cells: 59, 60, 61 or 62 in
			// that order. The matching Location.captivity flag is cleared and the object deleted,
			// which process_necromancer waits for.
			Script.getCellMinMax(I, J, 15, Location.cellMapStaticObjects.length,
					Location.cellMapStaticObjects[0].length);
			int cellIMin = Script.cellMinMax[0];
			int cellJMin = Script.cellMinMax[1];
			int cellIMax = Script.cellMinMax[2];
			int cellJMax = Script.cellMinMax[3];
			for (int index_i = cellIMin; index_i <= cellIMax; index_i++) {
				for (int index_j = cellJMin; index_j <= cellJMax; index_j++) {
					for (lst = Location.cellMapStaticObjects[index_i][index_j]; lst != null; lst = lst.next()) {
						GameObject gobj = lst.getValue();
						if(gobj != null) {
							if(gobj.type == 59 && type == 54) {
								Location.captivity1 = false;
								gobj.delete();
								break;
							}
							if(gobj.type == 60 && type == 55) {
								Location.captivity2 = false;
								gobj.delete();
								break;
							}
							if(gobj.type == 61 && type == 56) {
								Location.captivity3 = false;
								gobj.delete();
								break;
							}
							if(gobj.type == 62 && type == 57) {
								Location.captivity4 = false;
								gobj.delete();
								break;
							}
						}
					}
				}
			}
		}
		
		return true;
	}

	/**
	 * Removes the object from the map and resets it for reuse. Decor tiles go first while I, J and
	 * type are still valid, then super.delete, counters, the graveyard record, removal from
	 * Location's lists and from the home's members, and the field reset. Tax collectors and
	 * warders then re-run Init at the castle while it stands; every other object gets type -1.
	 */
	@Override
	public void delete() {
	
		changeDecorTiles(0, false);
		super.delete();
		
		award2KillThisObject = -1;
		magicEffects = 0;
		resurrectionCounter = 0;
		enchantedArmorLevel = 0;
		enchantedWeaponLevel = 0;
		rnd_go_blacksmith = 0;
		rnd_go_marketplace = 0;
		rnd_go_poisoned = 0;
		rnd_go_enchant = 0;
		// Troll-respawn buildings lower Location.iBuildingsPresent, with a floor of 0.
		if( Script.isTrollRespaunBuilding( type, objectType, group ) ) {
			Location.iBuildingsPresent--;
			if( Location.iBuildingsPresent < 0 ) {
				Location.iBuildingsPresent = 0;
			}
		}

		// Monsters lower the global count and their lair's respawn count, so lairs may spawn
		// again.
		if(objectType == 2) {
			Location.monstersNumber--;
			if(home != null) {
				home.numberRespawnMonsters--;
				if(home.numberRespawnMonsters < 0) {
					home.numberRespawnMonsters = 0;
				}
			}			
			if(Location.monstersNumber < 0) {
				Location.monstersNumber = 0;
			}
		}
		if( objectType == 1 ) {
			// Heroes leave a record in a 50-slot ring indexed by Location.iHeroesDead: type in the
			// top byte, indexName in the two middle bytes and level in the lowest.
			Location.iGraveyardCorpses[ (Location.iHeroesDead ) % 50] = (type & 0xFF) << 24 |
					(indexName & 0xFF) << 16 |
					(indexName & 0xFF) << 8 |
					(level & 0xFF);
		}

		// Non-buildings report their removal to GameDialog, passing whether the last action was
		// other than 24.
		if( objectType != 3 ) {
			GameDialog.killObject( type , action != 24);
		}
		attackJ = -1;
		attackI = -1;

		Location.changePassabilityCell(next_i, next_j, 0);		

		state = 6;

		Location.removeVisibleObject(this);
		Location.removeDynamicObject(this);
				
		// Types 2 and 3 lower unitAltCount on their home.
		if((type == 2 || type == 3) && home != null) {
			home.unitAltCount--;
		}
		
		// The freed slot takes the last filled member: with [A, B, C] and unitCount 3, removing A
		// leaves [C, B, null] and unitCount 2.
		if(home != null && home.members != null && type != 10 && type != 15) {
			int l = home.members.length;
			for (int i = 0; i < l; i++) {
				if(home.members[i] == this){
					
					home.members[i] = null;
					if(home.unitCount > 0 && home.unitCount <= l){					
						home.members[i] = home.members[home.unitCount - 1];
						home.members[home.unitCount - 1] = null;					
						home.unitCount--;
					}
					break;
				}
			}
			
		}
		members = null;
		home = null;
		goal = null;
		
		respawnx = 0;
		respawny = 0;
		beginJ = -1;
		beginI = -1;
		prevI = -1;
		prevJ = -1;
		oldI = -1;
		oldJ = -1;
		sides = null;
		visionRange = 0;
		dir = -1;
		action = 0;
		timer = -1;
		regenerationTimer = -1;
		setParam(524288, false);
		speed = 0;
		path = null;
		pathIndex = 0;
		// Spell counters are left at fixed values for the next Init, which resets some of them
		// again.
		healCounter = 100;
		animSkeletonCounter = 100;
		drainLifeCounter = 100;
		cntrUndeadCounter = 1000;
		energyBlastCounter = 20;
		fireBallCounter = 60;
		meteoStormCounter = 150;
		fireBlastCounter = 40;
		invisibleCounter = 500;
		camouflageCounter = 500;
		mirrorCounter = 500;
		speedAddY = 0;
		movingZone = 0;
		random_time = 0;
		go_j = -1;
		go_i = -1;
		next_j = -1;
		next_i = -1;
		strength = 0;
		intelligence = 0;
		artifice = 0;
		vitality = 0;
		willpower = 0;
		H2H = 0;
		ranged = 0;
		parry = 0;
		dodge = 0;
		resist = 0;
		exp = 0;
		deadExp = 0;
		prevExp = 0;
		expPerDmg = 0;
		leaveExp = 0;
		deadGold = 0;
		maxDamage = 0;
		minDamage = 0;
		weapon = 0;
		armor = 0;
		attackType = 0;
		objectType = 0;
		fireFrame = 0;
		fireY = 0;
		fireX = 0;
		armorLevel = 0;
		weaponLevel = 0;
		curePotionsCount = 0;
		taxGold = 0;
		amuletOfTeleportationTicks	= 0;
		regeneration_ticks = 0;
		regeneration = 0;
		attack_range = 0;
		pre_attack_range = 0;
		rnd_fights = 0;
		animRandomTime = 1;
		state2 = 1048576;
		if(blood_min != null){
			blood_min.setShow(false);
			blood_min.setPlay(false);
		}			
		if(blood_max != null){
			blood_max.setShow(false);
			blood_max.setPlay(false);
		}		
		if(blood_body != null){
			blood_body.setShow(false);
			blood_body.setPlay(false);
		}		
		
		monstersRespawnTypes = null;
		monstersAfterDesttoyTypes = null;
		startRespawnTime		= 0;
		respawnTicks			= 0;
		respawnTime			= 0;

		setParam(4, false);

		// When the first of the starting elf wizards dies, the count equals start count - 1 and
		// the day tick is recorded.
		if( type == 243 ) {
        	Location.elf_wizards_count--;
			if( Location.elf_wizards_count < 0 ) {
				Location.elf_wizards_count =0;
			}
			if (Location.elf_wizards_count == Location.elfWizardsStartCount - 1) {
				Location.elfWizardsFirstKillTick = Location.dayTicks;
			}			
        }
		// Tax collector
        else if( type == 10 ) {
			// A dead tax collector or warder is rebuilt at once next to the castle; Init raises
			// the counter lowered here.
			Location.taxCollectorNumber--;
			if( !Script.isObjectIsDead( Location.castle ) ) {
				Script.correctRespawnPoint( this, Location.castle );
				Init( 10, I, J, x, y, Location.castle, 1, 99, 1 );
			}
		// Master guard		   
        } else if( type == 15 ) {
			Location.wardersNumber--;
			if( !Script.isObjectIsDead( Location.castle ) ) {
				Script.correctRespawnPoint( this, Location.castle );
				Init( 15, I, J, x, y, Location.castle, 1, 99, 1 );
		   }
		} else {
			// type -1 frees the object, so no per-type switch matches it any longer.
			type = -1;
		}
		
	}	

	/**
	 * Drops the current path and destination; the next pass of a process routine sees go_i and
	 * go_j at -1 and plans anew.
	 */
	public void endMove() {
		path = null;
		pathIndex = 0;
		go_i = go_j = -1;
	}

	/**
	 * Heals by the type's own regeneration when non-zero, otherwise by reg, capped at lifeMax:
	 * regeneration 3 at 18 of 20 gives 20. Units without their own rate heal nothing when called
	 * with 0.
	 */
	public void regeneration(int reg) {
		if (life < lifeMax) {
			if (regeneration != 0) {
				life += regeneration;
			} else {
				life += reg;
			}
			if (life > lifeMax) {
				life = lifeMax;
			}
		}
	}

	/**
	 * Checks through Script.checkRebuildPath, against the enemy or, for types 8 and 236, the
	 * leading unit, whether the path was rebuilt; only otherwise does it step to the next cell,
	 * never past the last.
	 */
	public void nextPathPoint() {
		boolean b;
		if (type != 8 && type != 236) {
			b = Script.checkRebuildPath(this, enemy, 5);
		} else {
			b = Script.checkRebuildPath(this, leading, 5);
		}
		if (!b && pathIndex < (path.length - 1)) {
			pathIndex++;
		}
	}

	/**
	 * Per-tick routine for monsters. Corpses (25) and type 95 on day 0 above half life do nothing.
	 * Dying monsters count down and delete, except type 95, which revives while its level allows.
	 * Type 30 only waits to wake. Living monsters regenerate, re-plan on their timer or at once
	 * when attacked, then walk (state 5) or fight (state 8).
	 */
	public void process_monsters() {
		if (type == 25 || type == 95 && Location.currentDay < 1 && life > lifeMax >> 1) {
			return;
		}
		if (state == 11) {

			// Type 95 at level 1 or below stays in its dying state without counting down.
			if (type == 95) {
				if (level <= 1) {
					return;
				}

				if (timeDying < 0) {
					Location.useMagicInField(x, y, I, J, null, 34);
					timeDying = 100;
					animation.setPlayOnce(true);
				}

				if (state2 == 11 && animation.getEnd()) {
					Script.setDeathIdle(this);
					animation.setPlayOnce(false);
				}

				// Ten ticks into the death, magic 29 hits every living object within 5 cells on
				// both axes.
				if (timeDying == 90) {
					int range = 5;

					Script.getCellMinMax(I, J, range,
						Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);

					int cellMinI = Script.cellMinMax[0];
					int cellMaxI = Script.cellMinMax[2];
					int cellMinJ = Script.cellMinMax[1];
					int cellMaxJ = Script.cellMinMax[3];

					for (int j = cellMinJ; j <= cellMaxJ; j++) {
						for (int i = cellMinI; i <= cellMaxI; i++) {
							for (ListItem lst = Location.cellMapDynamicObjects[i][j]; lst != null; lst = lst.next()) {

								GameObject gObj = lst.getValue();
								if (gObj != null && !Script.isUnitIsDead(gObj)) {

									if (Math.abs(gObj.I - I) <= range && Math.abs(gObj.J - J) <= range) {
										gObj = (DynamicObject) gObj;
										Location.useMagicOnUnit((DynamicObject) gObj, null, 29);
									}
								}
							}
						}
					}
				}
				// After 101 ticks type 95 rises again at half life and one level lower.
				if (--timeDying < 0) {
					level--;
					life = (short)(lifeMax >> 1);
					Script.changeMonstersAction(this, 1);
					state = 4;
					Script.setIdleAnim(this);
				}
				return;
			}

			// Other monsters count 300 ticks, pushing their borders away once the death animation
			// ends, then delete.
			if (timeDying < 0) {
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if (animation.getEnd()) {
				border_right_y = border_right_x = border_left_y = border_left_x = -32767;
			}
			if (--timeDying < 0) {
				delete();
			}
			return;
		}

		// Type 30 waits passively: state2 21 starts its animation, and when it ends the object
		// becomes type 92 with visionRange 999.
		if (type == 30) {
			if (state2 == 21) {
				animation.setPlay(true);
				state2 = 20;
			} else {
				if (state2 == 20) {
					if (animation.getEnd()) {
						type = 92;
						visionRange = 999;
						state2 = 0x100000;
					}
				}
			}
			return;
		}

		// Type 85 casts magic 33 on itself every 500 ticks while an enemy is within 12 cells and
		// it lacks bit 0x1000.
		if (type == 85) {
			drainLifeCounter++;
			mirrorCounter++;
			if ((magicEffects & 0x1000) == 0 && mirrorCounter >= 500 && enemy != null) {
				if (Math.abs(I - enemy.I) <= 12 && Math.abs(J - enemy.J) <= 12) {
					mirrorCounter = 0;
					Location.useMagicOnUnit(this, null, 33);
				}
			}
		}

		// Type 26 advances its level-up overlay here.
		if (type == 26) {
			setNextFrame(anim_level_up);
		}

		// Regeneration every regeneration_ticks * 4 ticks, 200 for the usual 50; only types with
		// their own rate heal.
		if ((regenerationTimer++ % (regeneration_ticks << 2)) == 0) {
			regeneration(0);
		}

		// Idle and unhurt, monsters think every random_time ticks; type 88 also plays its idle
		// animation at random gaps of 50 to 200 ticks. Attacked or busy monsters think every tick.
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

			// timer starts at -1, so the first increment gives 0 and the first think happens at
			// once.
			if (++timer % random_time == 0) {
				Script.setMonstersAction(this);
			}
		} else {
			Script.setMonstersAction(this);
		}

		// Outside fights the cooldown is cleared, so a new fight can open with an attack.
		if (state != 8) {
			attack_timer = 0;
		}

		switch (state) {
			case 5:
			switch (action) {
				case 5:

				// Wandering: type 88 walks back to its begin cell, others pick a random point near
				// it; a failed path turns the monster idle.
				if (go_i == -1 && go_j == -1) {
					if (type == 88) {
						if (I != beginI || J != beginJ) {
							go_i = beginI;
							go_j = beginJ;
						}
					} else {
						Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
					}
					if (I < 0 || J < 0 || go_i < 0 || go_j < 0) {
						Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
					} else {
						path = Location.GetPath(I, J, go_i, go_j, type);
						pathIndex = 0;
					}

					if (path == null || path.length == 0) {
						state = 4;
						Script.changeMonstersAction(this, 1);
						Script.setIdleAnim(this);
						break;
					}
					Script.setGoingAnim(this);
				} else if (getParam(0x80000)) {
					if (path != null && pathIndex != (path.length - 1) && path.length != 0) {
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
			// r is the Manhattan distance from the begin cell, used only for types 88, 242 and
			// 240.
			int r = 0;
			if (type == 88 || type == 242 || type == 240) {
				int r1 = Math.abs(I - beginI);
				int r2 = Math.abs(J - beginJ);

				r = Math.abs(r1 + r2);
			}

			// The chase ends when the enemy is dead, hidden by bit 0x20 or 0x400, friendly, in
			// group 3 or in action 53; when a leashed type is more than movingZone from home and
			// not targeted back; or when type 95 lets a unit move out of range.
			if (getParam(0x80000) && (Script.isObjectIsDead(enemy)
				|| enemy != null
				&& ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)
				|| enemy.group == group || enemy.group == 3 || enemy.action == 53
				|| (type == 88 || type == 242 || type == 240) && r > movingZone && enemy.enemy != this
				|| type == 95 && enemy.objectType != 3 && (Math.abs(I - enemy.I) > attack_range || Math.abs(J - enemy.J) > attack_range))) {

				// Most types take their current cell as the new begin; leashed types keep theirs,
				// and type 87 keeps it on level 4.
				if (type != 88 && type != 242 && type != 240 && type != 87 || type == 87 && Location.level != 4) {
					beginI = I;
					beginJ = J;
				}

				if (state2 == 5) {
					endMove();
				}
				attackI = attackJ = -1;

				if (damager == enemy) {
					damager = null;
				}

				enemy = null;
				state = 4;

				Script.changeMonstersAction(this, 1);
				Script.setIdleAnim(this);
				break;

			} else if (getParam(0x80000) && (Script.detectedEnemyMayAttack(this, attack_range) && type != 85
				|| type == 85 && (Script.detectedEnemyMayAttack(this, attack_range) && enemy.objectType != 3
				&& enemy.objectType != 5 || Script.detectedEnemyMayAttack(this, 1) && (enemy.objectType == 3 || enemy.objectType == 5)))) {

				// In range: the walk stops; type 85 fights units at range but buildings and lairs
				// only at one cell.
				endMove();

				int prevDir = dir;
				int prevState = state2;

				int prevFrame = animation.currentFrame;
				int prevDelay = animation.delay;
				int prevCount = animation.count;

				// A swing starts when the cooldown is complete; type 85 also starts one whenever
				// its drain counter is ready against a unit.
				if (attack_timer % attack_pause == 0 && type != 85 || type == 85 && attack_timer % attack_pause == 0
					&& Script.detectedEnemyMayAttack(this, 1) || drainLifeCounter >= 100 && enemy.objectType != 3
					&& enemy.objectType != 5) {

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
					// At fireFrame each type resolves its hit: type 93 casts magic 28, type 85
					// drains with magic 15, 94 breathes, 95 spits poison, melee hits directly and
					// ranged types fire missile 16.
					if (animation.currentFrame == fireFrame) {
						Game.playShotSound(this);

						if (type == 93) {
							Location.useMagicOnUnit(enemy, null, 28);
							break;
						}

						if (type == 85 && drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5) {
							drainLifeCounter = 0;
							enemy.damager = this;
							Location.useMagicOnUnit(enemy, this, 15);
							break;
						}

						if (type == 94) {
							Script.setDragonDamage(this);
							break;
						}

						if (type == 95) {
							Script.addPoisonBalls(this);
							break;
						}

						if (attackType == 1 || type == 85 && Script.detectedEnemyMayAttack(this, 1)) {
							enemy.setDamage(this, false);
							break;

						} else if (attackType == 2 && type != 85) {
							Script.addMissile(this, 0x3000, enemy, 16, -1, fireX, fireY);
							break;
						}

					} else if (animation.getEnd()) {
						// After a swing types 87, 81 and 92 pause in 30 of 100 rolls, otherwise go
						// idle.
						attack_timer = 1;
						if (type == 87 || type == 81 || type == 92) {
							int rnd = Main.rnd(100);
							if (rnd < 30) {
								Script.setPauseAnim(this);
								break;
							}
							Script.setIdleAnim(this);
						} else {
							Script.setIdleAnim(this);
						}
						break;
					}
				}
				break;

			} else if (getParam(0x80000) && attackType == 1 && (group == 2 || (group > 3 && enemy.group == 1))
				&& Script.detectedEnemyMayAttack(this, pre_attack_range)) {

				// A melee monster of group 2, or of a higher group facing group 1, that is
				// targeted by a melee enemy within pre_attack_range stops, turns toward it and
				// waits.
				if (this == enemy.enemy && enemy.attackType == 1) {
					endMove();
					Script.setReverseDir(this, enemy.dir);
					Script.setIdleAnim(this);
					break;
				}
			}

			// The cooldown keeps running while out of reach.
			if (attack_timer % attack_pause != 0) {
				attack_timer++;
			}

			// Without a destination the monster picks a cell near the enemy; at a boundary it
			// follows the path or re-plans.
			if (go_i == -1 && go_j == -1) {

				Script.setGoingPointToEnemy(this, enemy);

			} else if (getParam(0x80000)) {
				if (path != null && pathIndex != (path.length - 1) && path.length != 0) {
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
	 * Drives the necromancer quest. It shows the first message once its cell and the one
	 * diagonally before it both have bit 1 set, waits while any captive remains, shows the second
	 * message, and then reanimates corpses from Location.deadBodies one per 50 ticks.
	 */
	public void process_necromancer() {
	if (Location.questState == 0 && Location.questState2 == 0 && (Location.map[I][J] & 1) == 1
			&& (Location.map[I - 1][J - 1] & 1) == 1) {

		KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_1"), 7, 0, true);
		Location.questState2 = 10;
		return;
	}

	// Nothing happens while any Location.captivity flag is set.
	if (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4) {
			return;
		}

	// The second message shows once and moves questState2 on to 11.
	if (Location.questState2 == 10) {
			KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_2"),
					7, 0, true);
			Location.questState2 = 11;
			return;
		}

	// Location.reanimateRats is the index of the next body; type-25 corpses become type 80 in
	// group 3, with their borders reset to 0.
	if (Location.deadBodies != null && Location.reanimateRats < Location.deadBodies.length()) {
			animSkeletonCounter++;
			if (animSkeletonCounter >= 50) {
				animSkeletonCounter = 0;
				Script.setCastingAnim(this);
				GameObject gobj = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
				if (gobj != null && gobj.type == 25) {
					gobj.type = 80;
					Location.useMagicOnUnit((DynamicObject) gobj, null, 5);
					gobj.group = 3;

					gobj.border_right_y = gobj.border_right_x = gobj.border_left_y = gobj.border_left_x = 0;
				}
				Location.reanimateRats++;
			}
		} else {
			if (animation.getEnd()) {
				Script.setIdleAnim(this);
			}
		}
	}

	/**
	 * Per-tick routine for heroes. Dying heroes count down, type 4 may rise again and others
	 * delete. Living ones advance item overlays, set speed, grow spell and stealth counters,
	 * regenerate, think, and run states 10 (inside a building), 4 (standing actions), 8 (fighting)
	 * and 5 (walking).
	 */
	public void processHeroes()
	{
		if ( state == 11 )
		{
			// A dying type 9 kills its leading companion too.
			if ( type == 9 )
			{
				if(leading != null && leading.state != 11)
				{
					leading.leading = null;
					leading.killObject(leading.objectType, null);
					leading = null;
				}
			}

			// Once the death animation ends the borders are pushed away.
			if( animation.getEnd() )
			{
				border_right_y = -32767;
				border_right_x = -32767;

				border_left_y = -32767;
				border_left_x = -32767;
			}

			//задержка перед удалением обьекта с экрана
			if(timeDying < 0)
			{
				timeDying = 5 * 60;
				animation.setPlayOnce(true);
			}
			if( (--timeDying) < 0 )
			{
				// Type 4 may rise again where it fell: Main.rnd(100) must be at most min(level,
				// 40) + 1, so level 5 needs 6 or less; it comes back at half life.
				if(type == 4)
				{
					int rnd = level > 40 ? 40 : level;

					if(Main.rnd(100) <= (rnd + 1))
					{
						Script.setPosition(this, I, J);
						life = (short)(lifeMax >> 1);

						Script.changeHeroesAction(this, 1);
						Script.setIdleAnim(this);//стоячая анимация d
					} else
					{
						delete();
					} 
				}
				else
				{
					delete();
				}
			} 
		}
		else
		{
			//анимация "UP"
			setNextFrame(anim_level_up);

			// Item overlays queue up: a new one only starts once the previous has hidden, checked
			// weapon, then armor, then flag 262144.
			setNextFrame(item);

			// Flag 131072 shows the weapon upgrade icon for weaponLevel 2 to 4; types 1 and 5 use
			// their own set, and other levels keep the default id.
			if( getParam(131072) && (item != null) && !item.getShow() )
			{
				setParam(131072,  false);

				int weapon_id = 25645;

				if ( (type == 1) || (type == 5) )
				{

					switch(weaponLevel)
					{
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
							Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(weaponLevel)
					{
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
							Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}

				item = setAnim(item, weapon_id);
				item.reset();
				item.setShow(true);
			}
			// Flag 65536 does the same for armorLevel.
			if( getParam(65536) && (item != null) && !item.getShow())
			{
				setParam(65536,  false);

				int armor_id = 25612;

				if ( (type == 1) || (type == 5) )
				{
					switch(armorLevel)
					{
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
							Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(armorLevel)
					{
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
							Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				item = setAnim(item, armor_id);
				item.reset();
				item.setShow(true);
			}

			// Flag 262144 shows overlay 25651.
			if( getParam(262144) && (item != null) && !item.getShow())
			{
				setParam(262144,  false);

				int anim_id = 25651;

				item = setAnim(item, anim_id);
				item.reset();
				item.setShow(true);
			}

			//***** SPEED
			if(type == 1)
			{
				// Type 1 moves slower during actions 36 to 38; type 8 matches its leader's speed.
				if((action == 36)||(action == 37)||(action == 38))
				{
					speed = Script.setVel(2048);
				}
				else
					speed = Script.setVel(3072);
			}
			else 
			{
				if(type == 8)
				{
					if(leading != null)
					{
						speed = leading.speed;
					}
					else
						speed = Script.setVel(3072);
				}
			}

			// Spellcasters grow their cooldowns: type 8 heal, type 9 skeleton and drain plus
			// control undead from level 4, type 7 energy blast plus each researched spell.
			if(attackType == 3)//если могу применить магию
			{
				if(type == 8)
				{
					healCounter++;
				} 
				else if(type == 9)
				{
					animSkeletonCounter++;
					drainLifeCounter++;
					
					if(level >= 4)
					{
						cntrUndeadCounter++;
					}
				}
				else if(type == 7)
				{
					energyBlastCounter++;
					
					if( getParam(16384) )
					{
						fireBallCounter++;
					} 
					
					if( getParam(8192) )
					{
						meteoStormCounter++;
					}
					
					if( getParam(32) )
					{
						fireBlastCounter++;
					}
				}
			}
			
			// With param 64 a fighting hero recasts magic 7 once invisibleCounter reaches 500; the
			// counter only grows while bit 0x20 is off.
			if(getParam(64))
			{
				if((magicEffects & 0x20) == 0)
				{
					invisibleCounter++;
					if(state == 8)//breacking invisibilyty
					{
						if(invisibleCounter >= 500)
						{
							invisibleCounter = 0;
							Location.useMagicOnUnit(this, null, 7); 
						}
					}
				}
			}
			
			else if(getParam(128))
			{
				
				// With param 128 the same applies to magic 31 and camouflageCounter, but not
				// during an attack animation.
				if((magicEffects & 0x400) == 0)
				{	
					camouflageCounter++;		
					if(state == 8)//breacking camouflage
					{
						if(state2 != 8)
						{
							if(camouflageCounter >= 500)
							{
								camouflageCounter = 0;
								Location.useMagicOnUnit(this, null, 31);
							}
						}
					}
				}
			}
			
			// Regeneration roughly every 200 ticks; the timer restarts at 1 after each heal.
			if((regenerationTimer++) % 200 == 0)
			{
				regenerationTimer = 1;
				regeneration(0);
			}
			
			// A finished bubble hides and restarts the think timer, except during action 40.
			if ((anim_buble != null) && anim_buble.getShow())
			{
				if (anim_buble.getEnd() && (action != 40))
				{
					anim_buble.setShow(false);
					timer = 0;
				}
			}

			boolean item_show = false;
			if(item != null && item.getShow())
			{
				item_show = true;
			}

			// Idle heroes think every 20 ticks and not while an item overlay shows; busy heroes
			// think every tick; state2 13 blocks thinking.
			if (state2 != 13)
			{
				if (action == 1)
				{
					if ((++timer) >= 20)
					{
						if(!item_show)			
						{
							Script.setHeroesAction(this);
							timer = 0;
						}
					}
				}
				else
				{
					Script.setHeroesAction(this);
				}
			}
			
			if (state != 8) //не переключаю, если побежал на врагов
			{
				attack_timer = 0;
			} 
			
			if(getParam(1024))
			{
				amuletOfTeleportationTicks++;
			} 
			
			// A hero bound for a marketplace running a market day gives up unless already inside.
			if((goal != null) && (goal.type == 41))//market
			{
				if(((DynamicObject)goal).marketDayProgress != -1)
				{
					if(state != 10)
					{
						endMove();
						goal = null;
						Script.changeHeroesAction(this, 1);
						Script.setIdleAnim(this);
					} 	
				}
			} 
			
			// HERO PROCESSING
			switch (state)
			{
				case 10://в замке					
				{									
					// Resting (actions 7, 34, 45): ready every rest_time ticks, or every 100 ticks
					// while the home or the castle has a damager; regenerating every
					// regeneration_ticks; leaving once ready at full life.
					if ((action == 7) || (action == 34) || (action == 45))
					{
						if (((++timer) % rest_time == 0) || ((((home != null) && (home.damager != null)) || ((!Script.isObjectIsDead(Location.castle)) && (Location.castle.damager != null))) && timer % 100 == 0))
						{
							setParam(2097152,  true); //ready to action
						}									

						if( (regenerationTimer) % regeneration_ticks == 0 )
						{
							regeneration(1);
						}
						
						if( getParam(2097152) )//ready to action
						{
							if (life == lifeMax)
							{
								Script.evacuationHero(this);
								
								if(home != null)
								{
									home.lstGuest.del(this);
								}
							}
						}									 			
					}
					
					else
					{
						// Shopping actions wait buy_time ticks, 150 for heroes, then buy and leave
						// the building.
						if ((action == 11) || (action == 12) || (action == 14) || (action == 16)|| (action == 18) || (action == 28) || (action == 30) || (action == 32))
						{
							timer = (timer + 1) % buy_time;
							//Если время покупки закончено, то покупаем
							if (timer == 0)
							{
								if (action == 11)
									Script.buyWeapon(this);
								else if (action == 12)
									Script.buyArmor(this);
								else if (action == 14)
									Script.buyCurePotion(this);
								else if (action == 16)
									Script.buyAmuletTeleportation(this);
								else if(action == 18)
									Script.buyRingProtection(this);
								else if (action == 28)
								{
									// Action 28 costs 200 gold from gold and taxGold together and
									// grants param 8388608.
									if((gold + taxGold) >= 200)
									{
										Script.reCalcGold(this, 200, true);	
										setParam(8388608,  true);
									}
								}
								else if (action == 30)
									Script.enchantWeapon(this);
								else if (action == 32)
									Script.enchantArmor(this);
							
								if(goal != null)
								{
									 ((DynamicObject)goal).lstGuest.del(this);
								}
								
								Script.evacuationHero(this);//выкинуть героя из замка на свободное место
							}
						}
					}	
					break;
				}
				case 4:
				{
					switch (action)
					{
						// Action 26 ends once the money animation has hidden.
						case 26:
							if (anim_money != null)
							{
								if (!anim_money.getShow())
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							break;

						case 43:
						case 44:
						{
							// Followers drop a dead leader or one inside a building.
							if((Script.isObjectIsDead(leading))||leading.state == 10)
							{
								endMove();
								leading = null;
								Script.changeHeroesAction(this, 1);
				 				Script.setIdleAnim(this);
								break;
							}
							
							// A finished animation, or a leader moved beyond half the vision
							// range, ends the stand; action 44 starts walking after it instead.
							if ((((action == 43) || ((action == 44) && (state2 == 13))) && animation.getEnd())
									|| ((state2 == 4) && ((Math.abs(I - leading.I) > visionRange >> 1) || (Math.abs(J - leading.J) > visionRange >> 1))))
							{
								if (action == 44)
								{
									state2 = 5;
									state = 5;
									break;
								}
								
				 				Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);								
							}
							break;
						}
						case 47:
							if (!anim_money.getShow())
							{
								// Action 47 keeps taking gold from a dying goal until
								// Script.stealGold returns false.
								if( (goal != null) && (goal.state == 11) )
								{
									if( !Script.stealGold(this) )
									{
										Script.changeHeroesAction(this, 1);
										Script.setIdleAnim(this);//стоячая анимация d
									}
								}
								else
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							break;
							
						case 49:
							if (!anim_money.getShow())
							{
								// Action 49 takes gold from a finished building, then items once
								// gold runs out.
								if( (goal != null) && ((goal.state & 0xFF) == 7) )
								{
									if( !Script.stealGold(this) )
									{
										Script.stealWeaponArmorAndSpell( (DynamicObject)goal, this );
										Script.changeHeroesAction(this, 1);
										Script.setIdleAnim(this);//стоячая анимация d
									}									
								}
								else
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							break;
						case 42:
							if (!Script.isObjectIsDead(goal))
							{
								// Repairing adds 10 life to the goal on each build tick 0, up to
								// lifeMax.
								if(Location.buildTick == 0)
								{
									goal.life += 10;
									if(goal.life > goal.lifeMax)
									{
										goal.life = goal.lifeMax;
									}
								}
								
								if (goal.life >= goal.lifeMax)
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}											 
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d
							}
							break;				
						case 39:
				 			// Action 39 pays 30 gold and 175 experience every 200 ticks, then
				 			// ends.
				 			if ((++timer) % 200 == 0)
							{							
								Script.addGold(this, 30);
								Script.addExp(this, 175);
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d
							}	
							break;
						case 40:
							if (goal != null)
							{
								// Action 40 pays 30 gold once the goal stops action 39.
								if (goal.action != 39)
								{
									Script.reCalcGold(this, 30, false);
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d
							}
							break;
						default:
							if( (state2 == 13) && (animation.getEnd()) )
							{
								Script.setIdleAnim(this);	
							}
							break;
					}
					break;
				}
				case 8://ссора
				{
					if( getParam(524288) ) //если могу двигаться
					{
						// Friendly targets are dropped except types 28, 26, 76, 27 and 29; type 29
						// only counts on level 14.
						if ((enemy != null) && (((enemy.magicEffects & 0x20) != 0) || ((enemy.magicEffects & 0x400) != 0) || (enemy.group == group && enemy.type !=28 && enemy.type != 26 && ((enemy.type != 29) || (enemy.type == 29 && Location.level == 14)) && enemy.type != 76 && enemy.type != 27) || enemy.group == 3))
						{
							deleteEnemy();
						}
					}				
					
					// Dead enemies, enemies in action 53, and award targets whose award is gone
					// under action 51 end the fight.
					if( getParam(524288) && ( Script.isObjectIsDead(enemy ) || ((enemy != null) && (enemy.action == 53) ) || ((action == 51) && (enemy != null) && (enemy.award2KillThisObject == -1)) ) )
					{
						deleteEnemy();
						break;
					}

					if( getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range) ) //удар							
					{						
						endMove();

						// Spellcasters attack through Script.useAttackSpell and skip the swing
						// timing below.
						if(attackType == 3)// своя магия							
						{
							Script.useAttackSpell(this);									
						}									
						else
						{
							int tmpTempleFrame = dir;
							int prev_state4 = state2;
							int tmpBack;

							tmpBack = animation.currentFrame;
							int prevDelay = animation.delay;
							int prevCount = animation.count;
							// Same cooldown as the warder: a swing starts when attack_timer is a
							// multiple of attack_pause, and the counter only runs between swings.
							if((attack_timer%attack_pause) ==0)
							{
								attack_timer = 1;
								Script.setAttackAnim(this);
							}								
							else
							{
								if(state2 != 8)
								Script.setIdleAnim(this);	
							}							
							
							if(state2 != 8)
							attack_timer++;

							// при смене направления во время атаки сохраняю прежний кадр
							if ((prev_state4 == 8) && (tmpTempleFrame != dir))
							{
								animation.currentFrame = tmpBack;
								animation.delay = prevDelay;
								animation.count = prevCount;
							}

							if (animation.countDelay && (state2 == 8))
							{								
								if (animation.currentFrame == fireFrame)
								{
									//play sound
									if (attackType == 1)
									{  
										Game.playShotSound(this);
										//crit
										int crit = -1;
										// Critical chance: type 3 has level / 3 + 1, type 4 level
										// + 1, others -1; setDamage kills outright when
										// Main.rnd(100) is at most it, so type 4 at level 5 needs
										// 6 or less.
										if(type == 3)
										{
											crit = (level/3) + 1;
										}
										else									
										if(type == 4)
										{
											crit = (level + 1);
										}

										boolean enemyDead = false;

										// Type 3 from level 3 splashes units around the target;
										// buildings, lairs and type 95 take a single hit.
										if((type == 3) && level >= 3)
										{
											if((enemy.objectType == 3)||(enemy.objectType == 5)||(enemy.type == 95))
											{
												enemy.setDamage(this, false);
											}
											else
											{
												enemyDead = Script.setArroundDamage(this, enemy.I, enemy.J, attack_range, crit);										
											}
										} 
										else if( getParam(16) )
										{	
											Location.useMagicOnUnit(enemy, this, 18, 2);	 
										} 
										else if( getParam(32) )
										{	
											Location.useMagicOnUnit(enemy, this, 20, 2);	 
										} 
										else
										{	
											enemyDead = enemy.setDamage(this, (Main.rnd(100) <= crit));								
										}

										// A kill plays the critical animation from the current
										// frame.
										if (enemyDead)
										{
											int cFrame = animation.currentFrame;

											Script.setCriticalAttackAnim(this);

											animation.currentFrame = cFrame;
										}									
									}
									else if(attackType == 2)//если стреляю ракетой					
									{
										Game.playShotSound(this);									
										// Ranged heroes fire missile 17 with param 16, 18 with
										// param 32, otherwise 16 for type 1 and 22 for others.
										if( getParam(16) )
										{	
											Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
										} 
										else if( getParam(32) )
										{	
											Script.addMissile(this, 12288, enemy, 18, -1, fireX, fireY);
										} 
										else
										{	
											if(type == 1)
											{
												Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);
											}
											else
											{
												Script.addMissile(this, 12288, enemy, 22, -1, fireX, fireY);
											}
										} 
									}										
								}
								else if(animation.getEnd())
								{
									attack_timer = 1;
									Script.setIdleAnim(this);	
								}
							}
						}

						break;
					}

					//если не ударил по врагу
					if(( attack_timer % attack_pause) == 0)	attack_timer = 0;
					else
						attack_timer++;

					// Without a destination the hero picks a cell near the enemy; at a boundary it
					// follows or re-plans.
					if(go_i == -1 && go_j == -1)
					{ 
						Script.setGoingPointToEnemy(this, enemy); 
					}
					else
					if( getParam(524288) ) //если могу двигаться
					{
						if(path != null && pathIndex != path.length - 1 && path.length != 0)
						{
							nextPathPoint();
							if(path != null && path.length != 0)
							Script.setGoingAnim(this);
						}
						else
						{
							Script.setGoingPointToEnemy(this, enemy);
						}
					} 			

					// Teleporting during a chase is allowed only for the listed actions, within
					// attack_range.
					if(action != 3 
							&& action != 4
							&& action != 21
							&& action != 8 
							&& action != 22
							&& action != 23
							&& action != 33
							&& action != 35
							&& action != 50
							&& action != 51
							) 
					{						
						move(group == 1, 9999);	
					} 
					else
					{	
						move(group == 1, attack_range);
					}	
					break;					
				}
				case 5:
					switch (action)
					{
						case 2:
						case 38:
						{
							// Exploring (actions 2 and 38): a point from
							// Script.setUnexploringGoingPoint; arrival pays 250 experience.
							if( (go_i == -1) && (go_j == -1) )
							{
								Script.setUnexploringGoingPoint(this);

								if( (I >= 0) && (J >= 0) && (go_i >= 0) && (go_j >= 0) )
								{
									path = Location.GetPath( I, J, go_i, go_j, type );
									pathIndex = 0;
								}
								else
								{
									Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
								}

								if( (path == null) || (path.length == 0) )
								{														
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d		
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else
							if( getParam(524288) )
							{
								// Losing the home ends the walk, except for action 24.
								if ( Script.isObjectIsDead(home) && (action != 24) )
								{
									endMove();
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
								else if( (path != null) && (pathIndex != path.length - 1) && (path.length != 0) )
								{
									nextPathPoint();
									if(path != null && path.length != 0)
									Script.setGoingAnim(this);
								} 
								else
								{
									endMove();
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
									Script.addExp(this, 250);
								}
							}
					
							move(group == 1, 9999);	
							break;
						}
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
						{
							// Goal walks end on a dead goal (except 46 and 50), a claimed explore
							// flag, a looted corpse for 46, a fully repaired goal for 41, or a
							// dead home outside action 24.
							if( getParam(524288) && ((Script.isObjectIsDead(goal) && (action != 46 && action != 50))
							|| (action == 50 && (flagExploreIndex != -1 && Location.award2Explore[flagExploreIndex << 2] == -1 || flagExploreIndex == -1))
							|| (action == 46 && (goal == null || goal.state != 11 || goal.deadGold == 0)) 
							|| (action == 41 && (goal.life == goal.lifeMax)) || (Script.isObjectIsDead(home) && (action != 24))) )
							{
								endMove();
								if(goal == home && action != 41)
								{									
									home = null;
								}
								
								goal = null;
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация								
							}
							
							else
							if( (go_i == -1) && (go_j == -1) )
							{
									// Targets: the explore flag cell for action 50, the goal's
									// respawn cell for most, or the nearest footprint cell for
									// repairs (41), 48 and types 12 and 247.
									if( (action == 50) && (flagExploreIndex != -1) ) //award2Explore
									{
										go_i = Location.award2Explore[ (flagExploreIndex << 2) ];
										go_j = Location.award2Explore[ (flagExploreIndex << 2) + 1 ];								
									}
									else
									if( (goal.respawni != -1) && (goal.respawnj != -1) && (goal.type != 12 && goal.type != 247)
											&& (action != 41) && (action != 48) )
									{
										go_i = goal.respawni;
										go_j = goal.respawnj;
									}
								else						
								{																	
									//нужно определить ближайшую точку к нему подходящую по маске, чтобы он не застревал!
									//если есть маска объекта
									int objectType = goal.type;	
									int index = Script.getAnimID( objectType );
									int[] objectMaskOffset = (int[])(int[]) X.commonData.get("offset" + index);//offset
									int[] objectMaskWHR = (int[])(int[]) X.commonData.get("bitmapWHR" + index);	
									int[] objectMask = (int[])(int[]) X.commonData.get("bitmap" + index);
									int min = 9999;
									
									// The footprint mask has one row per cell, bit x for column x,
									// shifted by offset; the nearest set cell by Manhattan
									// distance wins, with later cells winning ties.
									if( (objectMaskWHR != null) && (objectMask != null) )
									{
										if(objectMaskOffset == null)
										{
											objectMaskOffset = new int[2];
											objectMaskOffset[0] = 0;
											objectMaskOffset[1] = 0;
										}
										int maskY;
										int maskX;
										
										//обхожу все ячейки маски
										for( maskY = 0; maskY < objectMaskWHR[1]; maskY++ )
										{
											for( maskX = 0; maskX < objectMaskWHR[0]; maskX++ )
											{
												if( (objectMask[ maskY ] & (1 << maskX)) != 0 )
												{
													int targetI = goal.I - objectMaskOffset[0] + maskX;
													int targetJ = goal.J - objectMaskOffset[1] + maskY;													
													
													int distI = Math.abs(I - targetI);
													int distJ = Math.abs(J - targetJ);
													int dist = Math.abs( distI + distJ );
													
													// For goal (10, 10), offset (1, 1) and a hero at
													// (12, 9), mask cell (0, 0) maps to (9, 9), distance
													// 3.
													if( dist <= min )
													{
														min = dist;
														go_i = targetI;
														go_j = targetJ;
													}
												}
											}
										}	
									}
									else
									{
										go_i = goal.I;
										go_j = goal.J;
									}																		
								}	
								
								// If the current cell is already the nearest passable point, the
								// hero targets it.
								if(Script.isNearestUnPassabilityPoint( I, J, go_i, go_j, 1 ))
								{
									//если текущ. позиция самая близкая проходимая, то иду на текущ позицию
									go_i = I;
									go_j = J;
								}
										
								if( (I >= 0) && (J >= 0) && (go_i >= 0) && (go_j >= 0) )
								{
									// Already there: the action completes at once.
									if(I == go_i && J == go_j)
									{
										Script.endAction(this);//закончить действие
										break;
									}
									else
									{
										path = Location.GetPath( I, J, go_i, go_j, type );
										pathIndex = 0;
									}
								}
								else
								{
									Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
								}

								if( (path == null) || (path.length == 0) )
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d									
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else
							if( getParam(524288) ) //если могу двигаться
							{
								if( (path != null) && (pathIndex != path.length - 1) && (path.length != 0) )
								{
									nextPathPoint();
									if(path != null && path.length != 0)
									Script.setGoingAnim(this);
								}
								else
								{
									Script.endAction(this);//закончить действие
								}
							}
					
							move(group == 1, 9999);	
							break;
						}
						case 44:
						{
							// Followers drop a dead leader, a dead home, or a leader in action 24
							// or 53.
							if( getParam(524288) && ((Script.isObjectIsDead(leading)) || Script.isObjectIsDead(home) || ((leading != null) && ((leading.action == 24) || (leading.action == 53)) )) )//отцепился от лидера
							{								
								endMove();
								leading = null;
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d								
							}
							else
							if( (go_i == -1) && (go_j == -1) )
							{
								//лидера нашел, позиция: leading.I leading.J
								go_i = leading.I;
								go_j = leading.J;							
								path = Location.GetPath( I, J, go_i, go_j, type );
								pathIndex = 0;

								if( (path == null) || (path.length == 0) )
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d								
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else
							if( getParam(524288) ) //если могу двигаться
							{
								// Followers keep walking while beyond half the vision range and
								// stop within it, re-planning if the leader moved away.
								if( (path != null) && (pathIndex != path.length - 1) && (path.length != 0) && ( (Math.abs(I - leading.I) > (visionRange >> 1)) || (Math.abs(J - leading.J) > (visionRange >> 1)) ) )
								{
									nextPathPoint();
									if( (path != null) && (path.length != 0) )
									Script.setGoingAnim(this);
								}
								else
								{
									state = 4;
									Script.setIdleAnim(this);//стоячая анимация d
									if(  (Math.abs(I - leading.I) > (visionRange >> 1)) || (Math.abs(J - leading.J) > (visionRange >> 1) ) )
									{
										go_i = -1;
										go_j = -1;
									}
								}
							}
					
							move(group == 1, 9999);	
							break;
						}
						default:
							break;
					}
			} 
		}
	}

	/**
	 * Ends a build wait: when waitingForBuild has reached 0, state 17 becomes 14 (with a sound
	 * outside Game.state 2), 18 becomes 15 and 19 becomes 16, and the wait is reset to -1 so the
	 * next wait is computed afresh.
	 */
	public void changeBuildState()
	{
		if(waitingForBuild == 0)
		{
			if((state & 0xff) == 0x11) 
			{
				state &= ~0xff;
				state |= 0xe;
				if(Game.state != 2)
	            Game.sm.play(1,0);	            
			}
			if((state & 0xff) == 0x12) 
			{state&= ~0xff;
			state |= 0xf;
			}
			if((state & 0xff) == 0x13) 
			{
				state &= ~0xff;
				state |= 0x10;
			}
			waitingForBuild = -1;
		}
	}
	
	/**
	 * Sets or clears decor tiles under this object's footprint mask from X.commonData; objects
	 * without mask data change nothing, and a missing offset counts as (0, 0).
	 */
	private void changeDecorTiles(int tileDecorType, boolean set)
	{
		int index = Script.getAnimID(type);
		int offset[] = (int[]) X.commonData.get("offset"+ index);
		int bitmapWHR[] = (int[]) X.commonData.get("bitmapWHR" + index);
		int bitmap[] = (int[]) X.commonData.get("bitmap" + index);//масив занятих под оъект клеток
		if(offset == null)
			offset = new int[] {0,0};
		if(bitmapWHR == null || bitmap == null)
			return;
		Location.changeTilesBitMask(I, J, offset == null ? 0:offset[0], offset == null ? 0:offset[1], bitmapWHR == null ? 1:bitmapWHR[0], bitmapWHR != null ? bitmapWHR[1]:1, bitmap, tileDecorType, set);
		
	}	
	
	/**
	 * Drops the current enemy and returns to idle, unless an attack or state2-13 animation is
	 * still running, in which case it waits for a later call. Type 9 keeps its leading unit;
	 * objectType 4 goes through the warder action, all others through the hero action.
	 */
	public void deleteEnemy()
	{
		if ((state2 == 8 || state2 == 13) && !animation.getEnd())
			return;
		if(state2 == 5)
			endMove();
		if(damager == enemy)
			damager = null;
		enemy = null;
		oldEnemy = null;
		if(type != 9)
			leading = null;
		attackI = -1;
		attackJ = -1;
		state = 4;
		if(objectType == 4)
			Script.changeWarderAction(this,1);
		else
		Script.changeHeroesAction(this,1);
		Script.setIdleAnim(this);
		return;
	}
	
	/**
	 * Advances anim only when it is playing and visible, and hides it at its end when the end
	 * falls on a counted frame.
	 */
	public void setNextFrame(Animation anim)
	{
		if(anim == null || !anim.getPlay() || !anim.getShow())
			return;
		anim.setNextFrame();
		if(anim.getEnd() && anim.countDelay)
			anim.setShow(false);		
	}
	
	/**
	 * Loads anim_id into anim through setAnim, hidden and set to play once, so the overlay waits
	 * for code to show it.
	 */
	public Animation init_add_anim(Animation anim, int anim_id)
	{
		Animation animation = setAnim(anim,anim_id);
		animation.setShow(false);
		animation.setPlayOnce(true);
		return animation;
	}
	
	/**
	 * Drops every reference this object holds, emptying members, wizards_enemy and the guest list.
	 */
	@Override
	public void clear()
	{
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
		if(members != null)
		{
			for(int i = 0; i < members.length; i++)
				members[i] = null;
			members = null;
		}
		if(lstGuest != null)
		lstGuest.clear();
		lstGuest = null;		
		goal = null;	
		monstersRespawnTypes = null;
		monstersAfterDesttoyTypes = null;
		oldEnemy = null;
		if(wizards_enemy != null)
		{
			for(int i = 0; i < wizards_enemy.length; i++)
				wizards_enemy[i] = null;
			wizards_enemy = null;
		}
		guestsId = null;
	}
	
	/**
	 * Hides the bubble, money and level-up overlays, resetting the level-up one.
	 */
	public void endBuble()
	{
		if(anim_buble != null)
		anim_buble.setShow(false);
		if(anim_money != null)
		anim_money.setShow(false);
		if(anim_level_up != null){anim_level_up.reset();anim_level_up.setShow(false);}
	}
	
	/**
	 * Takes the unit out of play without dying: the same cleanup as killObject, but the unit stays
	 * and switches to action 53, which attackers check to drop it.
	 */
	public void steal()
	{
		setParam(524288, true);
		endBuble();
		damagerCounter = 0;
		damageRangeCounter = 0;
		if(award2KillThisObject >= 0)
		{
			award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}		
		Location.changePassabilityCell(next_i, next_j, 0);		
		if(enemy != null)
			enemy.damager = null;
		if(enemy != null && enemy.type == 8 && enemy.enemy == this)
			enemy.enemy = null;
		
		for(ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next())
		{
			GameObject go = lst.getValue();
			if(go == null)
				continue;
			if(this == go.enemy)
				go.enemy = null;
			if(this == go.damager)
				go.damager = null;
		}
		
		damager = null;
		enemy = null;
		oldEnemy = null;
		wizards_enemy = null;
		
		if(leading != null && type == 9)
		leading.killObject(objectType, null);
		
		Location.changePassabilityCell(I, J, 0);
		endMove();
		Script.changeHeroesAction(this,53);
		Script.setIdleAnim(this);
		
	}				
	
	/**
	 * The counter reuses stateProgress, and a building never reaches it since only heroes and
	 * objectType 4 pass the first check.
	 */
	public void CheckDeadLand()//на уровне 16 юнит на тайлах 3 и 4 периодически получает урон, зависящий от числа vampire tower
	{
		if(Location.level != 16 || (objectType != 1 && objectType != 4))
			return;
		int map_tile = 0;
		// The tile kind sits in bits 3 to 9 of the map cell.
		if(I != -1 && J != -1)
			map_tile = (Location.map[I][J] >> 3) & 0x7f; 
		
		if(map_tile != 3 && map_tile != 4)
		{
			stateProgress = 0;
			return;
		}
		// Every 26 ticks on such tiles the unit takes 1 + 3 * towers damage, 7 with two towers, as
		// a level-1 spell with no caster; surviving it plays a blood effect.
		stateProgress++;
                if (stateProgress > 25) {
                    int damage = 1 + Location.vampire_tower_count * 3;
                    boolean damaged = setMagicDamage(1, null, damage);
                    if (damaged) {
                        if (Main.rnd(100) < 50) {
                            if (blood_min != null) {
                                blood_min.reset();
                                blood_min.setPlay(true);
                                blood_min.setShow(true);
                            }
                        } else {
                            if (blood_max != null) {
                                blood_max.reset();
                                blood_max.setPlay(true);
                                blood_max.setShow(true);
                            }
                        }
                    }
                    stateProgress = 0;
                }
	}		
	
	/**
	 * Per-tick routine for type 243. Dying works as for other monsters. Alive, it keeps its own
	 * buffs, re-tiers its stats whenever the number of wizards changes, regenerates, thinks, and
	 * walks home (state 5) or fights with fireballs, blasts or plain missiles (state 8).
	 */
	public void process_elf_wizard()
	{
		if(state == 11)
		{
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if(animation.getEnd())
				{
					border_right_x = -32767;
					border_right_y = -32767;
					border_left_x = -32767;
					border_left_y = -32767;				
				}
			if(--timeDying < 0)
				delete();
			
			return;
		}
		setNextFrame(anim_level_up);
		if(getParam(32))
			fireBlastCounter++;
		if(getParam(16384))
			fireBallCounter++;
		// Magic 14 is recast whenever bit 2 drops; the last wizard also gets magic 19 whenever bit
		// 0x80 is missing.
		if((magicEffects & 2) == 0)//если не зачарован сразу заколдовываем
		{
			Location.useMagicOnUnit(this, null, 14);
		}else
		if(Location.elf_wizards_count == 1 && (magicEffects & 0x80) == 0)//если остался один эльф то накладываем ещё одно заклинание
		{
			Location.useMagicOnUnit(this, null, 19);
		}
		
		// level mirrors the wizard count, so each death among the wizards strengthens the rest
		// once.
		if(Location.elf_wizards_count != level)
		{
			elfWizardslevelUp();
			level = Location.elf_wizards_count;
		}		
		
		//regeneration
	    if(regenerationTimer++ % (regeneration_ticks << 2) == 0)
	    regeneration(0);	
	    // Idle animation and thinking follow the monster pattern.
	    if(action == 1 && damager == null)
	    {
            animTimer = ++animTimer % animRandomTime;
            if(animTimer == 0)
            {
                animRandomTime = Main.rnd(50, 200);
                animation.setPlay(true);
                animation.currentFrame = 0;
            }else
            if(animation.getEnd())
            {
                animation.setPlay(false);
                animation.currentFrame = 0;
            }
            if(++timer % random_time == 0)//если пришло время умнеть то финкционируем мозгами
		    Script.setElfWizardAction(this);
	    }else
	    Script.setElfWizardAction(this);
	    if(state != 8)//если не в бою то обнуляем время для оперативной перезарядки атаки
			attack_timer = 0;
	    switch(state)
		{
		  case 5:
				switch(action)
				{
					case 5:
						if(go_i == -1 && go_j == -1)
						{
							if(I != beginI || J != beginJ)
							{
								go_i = beginI;
								go_j = beginJ;
							}

							if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
							{
								path = Location.GetPath(I, J, go_i, go_j, type);
								pathIndex = 0;
							}else
								Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
							if(path == null || path.length == 0)
							{
								state = 4;
								Script.changeMonstersAction(this, 1);
								Script.setIdleAnim(this);
								break;
							}
							Script.setGoingAnim(this);
						}else
						{
						if(getParam(524288))
	                    {
	                        if(path != null && pathIndex != path.length - 1 && path.length != 0)//еще есть промежуточные точки
                            {
	                            nextPathPoint();	                            
	                            if(path != null && path.length != 0)//значит еще есть промежуточные точки
	                            Script.setGoingAnim(this);
                            }else
	                        {	                           
		                        endMove();		                        
		                        Script.changeMonstersAction(this, 1);
			                    Script.setIdleAnim(this);
	                        }		                    		                     
	                    }
						}
						move2NextCell(group == 1);				
						break;
				}			
				break;		  
		  case 8:			

			  int r1, r2, r;
			  r1 = Math.abs(I - beginI);
			  r2 = Math.abs(J - beginJ);
			  r = Math.abs(r1 + r2);
			  // The chase ends as for leashed monsters, with r the Manhattan distance from the
			  // begin cell.
			  if(getParam(524288) && (Script.isObjectIsDead(enemy) || 
					  (enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)) || enemy.group == group || enemy.group == 3 || enemy.action == 53 ||
					  (r > movingZone && enemy.enemy != this)))
			  {
                if(state2 == 5)
                    endMove();
                attackI = -1;
                attackJ = -1;
                if(damager == enemy)
                	damager = null;
                enemy = null;
                state = 4;
                Script.changeMonstersAction(this, 1);
                Script.setIdleAnim(this);
                break;
			  }
			  if(getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range))//если можем поразить то останавливаем шаг
			  {
				  endMove(); 
                  int prevDir = dir;
                  int prevState2 = state2;
                  int prevFrame = animation.currentFrame;
                  int prevDelay = animation.delay;
                  int prevCount = animation.count;
				  // Same cooldown pattern as monsters: a swing starts when the cooldown is
				  // complete.
				  if(attack_timer % attack_pause == 0) //время перезарядки атаки истекло и можно бить				  
				  Script.setAttackAnim(this);
				  else
				  {
					  if(state2 != 8)
					  Script.setIdleAnim(this);
				  }
				  attack_timer++;
                  if(prevState2 == 8 && prevDir != dir)
                  {
                      animation.currentFrame = prevFrame;
                      animation.delay = prevDelay;
                      animation.count = prevCount;
                  }
				  if(animation.countDelay)//во время атаки
				  {
					 if(state2 == 8)
					 {
                            if(animation.currentFrame == fireFrame)
                            {
                                Game.playShotSound(this);
                                // At fireFrame a ready fireball (param 16384, counter 120) fires
                                // missile 19, else a ready blast (param 32, counter 40) a spread
                                // of 18, else missile 17.
                                if(getParam(16384) && fireBallCounter >= 120)//default value for check fire
                                {
                                    Script.addMissile(this, 12288, enemy, 19, -1, fireX,fireY);
                                    fireBallCounter = 0;
                                }else
                                if(getParam(32) && fireBlastCounter >= (40))//default value for check fire
                                {
                                    Script.addMultMissilies(this, 18);
                                    fireBlastCounter = 0;
                                }else
                                {
                                    Main.out("fireBlastCounter=" + fireBlastCounter);
                                    Script.addMissile(this, 12288, enemy, 17, -1, fireX,fireY);
                                }
                            }else
                            if(animation.getEnd())
					    	{
					    		attack_timer = 1;//переменная стоит именно на единчце так как обнуляет бить оборотом
					    		Script.setIdleAnim(this);//обнуляем атаку так как она только на одно время занимается
					    	}					  					  
					 }					    
				  }
			  }else//ждем свой ход
			  {
				  if(attack_timer % attack_pause != 0)//время перезарядки атаки только пошло
				   attack_timer++;
				  if(go_i == -1 && go_j == -1)
					    Script.setGoingPointToEnemy(this, enemy);
				  else
				  {
					if(getParam(524288))
                    {
                        if(path != null && pathIndex != path.length - 1 && path.length != 0)//еще есть промежуточные точки
                        {
                            nextPathPoint();	                            
                            if(path != null && path.length != 0)//значит еще есть промежуточные точки
                            Script.setGoingAnim(this);
                        }else
                        {
                            Script.setGoingPointToEnemy(this, enemy);
                        }		                    		                     
                    }
					
				  }
		          move2NextCell(group == 1);
			  }			      				      			  
			  break;		  
		}       
	    
	}
	
	/**
	 * Re-tiers the elf wizard by Location.elf_wizards_count: two left gives the middle stats with
	 * param 32, one left the top stats with params 32 and 16384. Life is reset to the new maximum
	 * and expPerDmg recomputed, so deadExp 7000 over 90 life gives 77.
	 */
	public void elfWizardslevelUp()
	{
		anim_level_up = setAnim(anim_level_up, 25643);
		anim_level_up.reset();
		anim_level_up.setShow(true);
		if(Location.elf_wizards_count == 2)
		{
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
			
			deadExp = Main.rnd(5000,9000);
			deadGold = Main.rnd(600,800);

			armor = 5;
			life = 90;
			lifeMax = 90;
            expPerDmg = deadExp / life;
            setParam(32, true);
		}else
			if(Location.elf_wizards_count == 1){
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
			
			deadExp = Main.rnd(9000,11000);
			deadGold = Main.rnd(800,1000);

			armor = 6;
			life = 120;
			lifeMax = 120;
            expPerDmg = deadExp / life;
            setParam(32, true);
            setParam(16384, true);
		}
	}

    /**
     * Per-tick routine for type 236. Dying works as for monsters. Alive, it regenerates, raises
     * healCounter, thinks every random_time ticks while idle and unhurt or at once otherwise, and
     * handles standing (state 4) and walking (state 5) actions.
     */
    public void process_quest_healer() {
        if(state == 11) {
            if(timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if(animation.getEnd()) {
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y  = -32767;
                border_left_x  = -32767;
            }
            timeDying--;
            if(timeDying < 0)
                delete();
        } else {

            // Regeneration every regeneration_ticks * 4 ticks, when the type has its own rate.
            if(regenerationTimer++ % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }
            healCounter++;

            // Thinking runs at once when busy or hurt, otherwise on the random_time timer.
            if(action != 1 || damager != null) {
                Script.setQuestHealerAction(this);
            } else {
                timer++;

                // update action
                if(timer % random_time == 0) {
                    Script.setQuestHealerAction(this);
                }
            }

            if(state != 8) {
                attack_timer = 0;
            }

            switch(state) {
                case 4: { // idle
                    switch(action) {
                        case 43: // go to next quest point
                        case 44: { // follow leader
                            // The stand ends when a followed leader is dead or inside a building.
                            if( (action != 43 && Script.isObjectIsDead(leading)) ||
                                (leading != null && leading.state == 10)) { // 10 - leader is dead
                                endMove();
                                leading = null;
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                                break;
                            }

                            // animation finished or leader is too far
                            if( ((action == 43 || (action == 44 && state2 == 13)) && animation.getEnd()) ||
                                (state2 == 4 &&
                                (Math.abs(I - leading.I) > (visionRange >> 1) ||
                                 Math.abs(J - leading.J) > (visionRange >> 1)) ) ) {
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        break;
                        default:
                            if(state2 == 13 && animation.getEnd()) { // attack idle
                                Script.setIdleAnim(this);
                            }
                            break;
                    }
                }
                break;
                case 5: { // going
                    switch(action) {
                        case 5: { // move to location
                            if(go_i == -1 && go_j == -1) {
                                // Wandering picks a random point near the begin cell; a failed
                                // path turns it idle.
                                Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                                if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                    path = Location.GetPath(I, J, go_i, go_j, type);
                                    pathIndex = 0;
                                } else {
                                    Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                                }

                                if(path == null || path.length == 0) {
                                    state = 4;
                                    Script.changeQuestHealerAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                } else {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                if(getParam(0x80000)) { // isOnCell
                                    if(path == null || pathIndex == (path.length - 1) || path.length  == 0) {
                                        endMove();
                                        Script.changeQuestHealerAction(this, 1);
                                        Script.setIdleAnim(this);
                                    } else {
                                        nextPathPoint();
                                        if(path != null && path.length != 0) {
                                            Script.setGoingAnim(this);
                                        }
                                    }
                                }
                            }

                            move2NextCell(group == 1);
                        }
                        break;
                        case 44: { // relative move
                            // A dead leader ends the follow.
                            if( getParam(0x80000) && Script.isObjectIsDead(leading)) { // isOnCell
                                endMove();
                                leading = null;
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);

                            } else if(go_i == -1 && go_j == -1) {
                                go_i = leading.I;
                                go_j = leading.J;
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                                if(path == null || path.length == 0) {
                                    Script.changeQuestHealerAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                } else {
                                    Script.setGoingAnim(this);
                                }
                            } else  if(getParam(0x80000)) {//isOnCell
                                // Following stops at the path end or within half the vision range
                                // of the leader.
                                if(path == null || pathIndex == (path.length - 1) || path.length  == 0
                                   || (Math.abs(I - leading.I) <= (visionRange >> 1)
                                   && Math.abs(J - leading.J) <= (visionRange >> 1)) ) {
                                   state = 4;
                                   Script.setIdleAnim(this);
                                   // reset path
                                   if(Math.abs(I - leading.I) > (visionRange >> 1) ||
                                      Math.abs(J - leading.J) > (visionRange >> 1)) {
                                       go_i = -1;
                                       go_j = -1;
                                   }
                                } else {
                                    nextPathPoint();
                                    if(path != null && path.length != 0) {
                                       Script.setGoingAnim(this);
                                    }
                                }
                            }

                            move2NextCell(group == 1);
                        }
                        break;
                    }
                }
                break;
            }

        }
    }

    public static boolean moving (DynamicObject obj) {
        boolean endMoving = false;
        int v1; // temp value
        int v2; // temp value
        // Directions and target cells: 0 (I, J - 1), 1 (I + 1, J - 1), 2 (I + 1, J), 3 (I + 1, J +
        // 1), 4 (I, J + 1), 5 (I - 1, J + 1), 6 (I - 1, J), 7 (I - 1, J - 1).
        switch (obj.dir) {
            case 0: { // up + right
                obj.fp_x += obj.speed;

                // Diagonal moves advance y at half speed while speedAddY is 0; 1 moves it at full
                // speed once and resets, other values only count up. A speed value of 3072 moves x
                // by 3 pixels and y by 1.5 per tick.
                if(obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y -= obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }

                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I;
                obj.next_j = obj.J - 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] + Location.cellWidth;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;
                // The step ends once y passes half a cell height beyond the cell's row.
                if (obj.y <= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell (obj);
                }
            }
            break;
            case 1: { // right
                obj.fp_x += obj.speed;
                obj.x = obj.fp_x >> 10;
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J - 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] + Location.cellWidth + Location.cellWidthDiv2;
                // Straight moves end a cell and a half width from the cell's x.
                if (obj.x >= v1) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.I;
                    --obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell (obj);
                }
            }
            break;
            case 2: { // down + right
                obj.fp_x += obj.speed;

                if(obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y += obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }

                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] + Location.cellWidth;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;
                if (obj.y >= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.I;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 3: { // down
                obj.fp_y += obj.speed;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J + 1;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] + Location.cellHeight;
                if (obj.y >= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.I;
                    ++obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 4: { // down + left
                obj.fp_x -= obj.speed;

                if(obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y += obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }

                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I;
                obj.next_j = obj.J + 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J];
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;
                if (obj.y >= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 5: { // left
                obj.fp_x -= obj.speed;
                obj.x = obj.fp_x >> 10;
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J + 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] - Location.cellWidthDiv2;
                if (obj.x <= v1) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.I;
                    ++obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 6: { // up + left
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J;
                obj.fp_x -= obj.speed;
                if(obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y -= obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }
                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J];
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;
                if (obj.y <= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.I;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 7: { // up
                obj.fp_y -= obj.speed;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J - 1;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] - Location.cellHeight;
                if (obj.y <= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.I;
                    --obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            default:
            break;
        }

        return endMoving;
    }

// check for this unit in skirmish mode
    public static void increaseSkirmishScores(DynamicObject obj) {
        // Adds skirmish score for killed enemy monsters and lairs. Base 5 scaled per type, 15 for
        // lairs, other types 0, then plus 25 or 75 percent on difficulty 1 or 2: type 82 gives 5 *
        // 24 / 10 = 12, and 21 on difficulty 2.
        if(Game.isSkirmish() && obj != null &&
           (obj.objectType == 2 || obj.objectType == 5) &&
            Game.skirmish_scores.get() < 999999999) {
            // Types 80, 84, 86 and 89 keep the base of 5.
            int add_score = 5;
            // get k score depend of id
            switch(obj.type) {
                case 80: case 84: case 86: case 89:
                break;
                case 81:
                    add_score *= 4; break;
                case 82:
                    add_score = (add_score * 24) / 10; break;
                case 83:
                    add_score *= 3; break;
                case 85:
                    add_score = (add_score * 36) / 10; break;
                case 87:
                    add_score *= 3; break;
                case 88:
                    add_score = (add_score * 36) / 10; break;
                case 90:
                    add_score *= 2; break;
                case 91:
                    add_score = (add_score * 16) / 10; break;
                case 94:
                    add_score *= 5; break;
                default:
                    add_score = 0;
            }

            // Any objectType-5 kill scores 15 before the difficulty bonus, 26 on difficulty 2.
            if(obj.objectType == 5) // building
                add_score = 15;

            // correction depend of difficulty level
            if(Game.difficulty_level == 1) {
                add_score += (add_score * 25) / 100;
            } else if(Game.difficulty_level == 2) {
                add_score += (add_score * 75) / 100;
            }

            Game.skirmish_scores.set(Game.skirmish_scores.get() + add_score);
        }
    }

    /**
     * Calls levelUp newLevel - 1 times, so a new unit at level 1 lands on newLevel; newLevel 1 or
     * less does nothing.
     */
    public static void forceLevelUp(DynamicObject obj, int newLevel) {
        for(int i = 1; i < newLevel; ++i) {
            levelUp(obj);
        }
    }

    /**
     * Raises heroes and type 24 by one level: odd levels grow the main attribute (strength,
     * intelligence or vitality by type), every level grows H2H or ranged, parry and dodge up to
     * 95, adds life from vitality, and type 7 copies library spells by level. Every call, for any
     * type, shows the level-up overlay outside Game.state 2 (except type 24) and plays a sound
     * when visible.
     */
    public static void levelUp(DynamicObject obj) {
        switch(obj.type) {
            case 0: // healer
            case 1: // warrior
            case 2: // wizard
            case 3: // geomant
            case 4: // dark_geomant
            case 5: // engineer
            case 6: // dark_warrior
            case 7: // dark_wizard
            case 8: // death_wizard
            case 9: // devilrella
            case 24: // peasant
                obj.level++;
                KDialog.achHeroLevelCheck(obj.type, obj.level);

                // main attributes grow on odd levels only
                if(obj.level % 2 != 0) {
                    // Types 0, 1 and 6 gain strength, 2, 7, 8 and 9 intelligence, 3 and 4
                    // vitality, each capped below 95; type 5 gains artifice without a cap.
                    if(obj.type == 0 || obj.type == 1 || obj.type == 6) {
                        if(obj.strength  < 95) {
                            obj.strength++;
                        }
                    } else if(obj.type == 2 || obj.type == 8 || obj.type == 9 ||
                              obj.type == 7 ) {
                        if(obj.intelligence < 95) {
                            obj.intelligence++;
                        }
                    } else if(obj.type == 3 || obj.type == 4 ) {
                        if(obj.vitality < 95) {
                            obj.vitality += 1;
                        }
                    }

                    if(obj.type == 5) { // engineer
                        obj.artifice += 1;
                    }
                }

                // The skill matching attackType grows by one, capped at 95.
                if(obj.attackType == 1) { // h2h
                    if(obj.H2H < 95) {
                        obj.H2H += 1;
                    }
                } else if(obj.attackType == 2) { // ranged
                    if(obj.ranged < 95) {
                        obj.ranged += 1;
                    }
                }

                if(obj.parry < 95) {
                    obj.parry += 1;
                }
                if(obj.dodge < 95) {
                    obj.dodge += 1;
                }

                // Type 3 quadruples its regeneration once, at level 6.
                if(obj.type == 3 && obj.level==6) {
                    obj.regeneration <<= 2;
                }

                // Life gain: vitality rounded up to even, divided by 4, at least 1, plus
                // Main.rnd(1, that); vitality 19 gives 5 + 1 to 5, so 6 to 10. lifeMin follows
                // lifeMax / 4.
                int tmp = obj.vitality;
                if(obj.vitality % 2 != 0) {
                    tmp = obj.vitality + 1;
                }
                tmp >>= 2;
                if(tmp == 0) {
                    tmp = 1;
                }
                tmp += Main.rnd (1, tmp);
                obj.lifeMax += tmp;
                obj.life += tmp;
                obj.lifeMin = (short) (obj.lifeMax >> 2);

                if(obj.type == 8) {
                    obj.resurrectionCounter++;
                }

                if(obj.type == 44 && obj.level >= 6) {
                    obj.regeneration = 4;
                }

                // Type-7 heroes copy each researched spell from any type-48 building once their
                // level reaches its threshold.
                if(obj.type == 7) { // dark wizard
                    for(ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                        GameObject gObj = lst.getValue();
                        if(gObj != null && gObj.type == 48) { // banner
                            DynamicObject dObj = (DynamicObject)gObj;
                            if(dObj.getParam(0x20) // attack
                               && obj.level >= 3) {
                                obj.setParam (0x20, true);
                            }
                            if(dObj.getParam(0x800) // inspiration
                               && obj.level >= 6) {
                                obj.setParam (0x800, true);
                            }
                            if(dObj.getParam(0x1000) // sleep
                               && obj.level >= 4) {
                                obj.setParam (0x1000, true);
                            }
                            if(dObj.getParam(0x2000) // weaken
                               && obj.level >= 7) {
                                obj.setParam (0x2000, true);
                            }
                            if(dObj.getParam(0x4000) // bless
                               && obj.level >= 5) {
                                obj.setParam (0x4000, true);
                            }
                            if(dObj.getParam(0x8000) // fear
                               && obj.level >= 2) {
                                obj.setParam (0x8000, true);
                            }
                        }
                    }
                }

            break;
            default:
            break;
        }

        // Outside Game.state 2, every type except 24 shows the level-up overlay.
        if (obj.type != 24 && Game.state != 2) {
            obj.anim_level_up = obj.setAnim (obj.anim_level_up, 25643);
            obj.anim_level_up.reset ();
            obj.anim_level_up.setShow (true);
        }

        if (obj.visible)
            Game.sm.play (22, 0);
    }
}
