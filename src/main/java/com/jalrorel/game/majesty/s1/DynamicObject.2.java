package com.jalrorel.game.majesty.s1;

public class DynamicObject extends GameObject {

    public int beginI, beginJ;
    int speed = 0, animRandomTime;
    public int movingZone = 0;
    int attack_range, ranged, dodge, strength;
    int regeneration, resist, intelligence, artifice, vitality, willpower;
    int exp, deadExp, weapon, armor, attack_pause;
    int enemyId, goalId, leadingId, damagerId;
    public DynamicObject oldEnemy;
    public int oldI, oldJ;
    int oldEnemyId, homeId;
    public int[] sides;
    int dir, timer;
    public int prevI, prevJ;
    int rest_time, buy_time, level_up, gold;
    int regeneration_ticks, random_time, timeDying, go_i, go_j;
    public int visionRange;
    int indexName;
    public GameObject goal;
    public int path[];
    public int pathIndex;
    int next_i, next_j;

    public int amuletOfTeleportationTicks;

    int H2H, parry;

    DynamicObject members[];

    public int stateProgress = -1;
    int fireX, fireY;

    int minDamage, maxDamage;
    int expPerDmg;
    int maxLevel;
    int pre_attack_range;
    int animTimer;
    int regenerationTimer;
    int notDamageCounter;
    int mirrorCounter;
    public int attackI, attackJ;
    public int invisibleCounter;
    public int camouflageCounter;
    public int[] monstersRespawnTypes;
    public GameObject[] wizards_enemy;

    Animation anim_money;
    Animation blood_max;
    Animation anim_buble;
    Animation blood_min;
    Animation blood_body;
    Animation anim_level_up;

    Animation item;

    public int meteoStormCounter;
    public int fireBallCounter;
    public int fireBlastCounter;

    public int resurrectionCounter;

    public int drainLifeCounter;
    public int cntrUndeadCounter;
    public int energyBlastCounter;

    public int animSkeletonCounter;
    public int curePotionsCount;
    public int enchantedArmorLevel;
    public int enchantedWeaponLevel;
    public int healCounter;

    int fireFrame;

    public int unitCount = 0;
    public int unitCountMax = 4;
    public int researchProgress = -1, waitingForBuild = -1, marketDayProgress = -1;

    public int stateProgressMax;

    int rnd_fights, rnd_hunt, rnd_go_home, rnd_destroy_lair, rnd_go_blacksmith,
            rnd_go_marketplace, rnd_go_poisoned, rnd_go_enchant;
    public int respawnTime;
    int oldTaxGold;
    public int startRespawnTime;

    ListItem lstGuest;
    int[] guestsId;

    public int speedAddY;

    /**
     * Sets this object up from scratch for the given type. Every field is reset here because the
     * same instance can be initialised again: the lists and animations that already exist are
     * reused or cleared, not replaced. level_ goes to forceLevelUp for the typed units and
     * straight into level for most buildings, and levelMax_ becomes maxLevel.
     */
    public void Init(int type_, int i, int j, int x_, int y_, GameObject obj_, int level_, int levelMax_, int group_) {
        if (obj_ != null) {
            // When a spawning object is given, correctRespawnPoint runs first. The grid and
            // position arguments are then replaced by this object's own I, J, x and y, so
            // super.Init and beginI/beginJ use the corrected point and not what the caller passed.
            Script.correctRespawnPoint(this, obj_);
            i = I;
            j = J;
            x_ = x;
            y_ = y;
            // Spawners of type 12 and 247 are dropped here. As a result, the respaunGroup copy
            // near the end of Init never applies to objects they spawn, although they still moved
            // the spawn point above.
            if (obj_.type == 12 || obj_.type == 247) {
                obj_ = null;
            }
        }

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

        // Set for every type before the switch. Some per-type branches then add other parameters.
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

        // This draws a value from 10 to 100. Types 82 and 87 on level 4, day 0, later overwrite it
        // with 1.
        random_time = Main.rnd(10, 100);

        members = null;
        home = null;
        goal = null;

        armorLevel = 1;
        weaponLevel = 1;
        curePotionsCount = 0;
        taxGold = 0;
        gold = 0;
        // Starts at 9999 and not 0, unlike the other spell counters reset here.
        amuletOfTeleportationTicks = 9999;

        stateProgress = -1;
        researchProgress = -1;
        waitingForBuild = -1;

        animRandomTime = 1;

        // Written before the switch and again after it.
        state2 = 1048576;
        healCounter = 0;

        animSkeletonCounter = 0;
        drainLifeCounter = 0;
        cntrUndeadCounter = 0;

        energyBlastCounter = 0;
        fireBallCounter = 0;
        meteoStormCounter = 0;
        fireBlastCounter = 0;
        // These three counters start at 450, while the other spell counters start at 0.
        invisibleCounter = 450;
        camouflageCounter = 450;
        mirrorCounter = 450;

        level = 1;
        // level always restarts at 1. forceLevelUp and the building cases that copy level_ then
        // raise it.
        maxLevel = levelMax_;

        // group_ is cast to byte, so values above 127 wrap; for example 200 becomes -56.
        group = (byte) group_;
        startRespawnTime = 1;
        // Ids are handed out by pre-incrementing a shared counter. Each Init, including a
        // re-initialisation, gets a new id one above the last one issued.
        Location.objectId++;
        objectId = Location.objectId;

        // Most types take objectType 1, 2, 3, 4 or 5. objectType 1 types go through
        // Script.changeHeroesAction, and most objectType 2 types go through changeMonstersAction.
        // Unlisted types keep only the common setup.
        switch (type) {
            case 0:
                init_warrior(level_);
                break;
            case 1:
                init_ranger(level_);
                break;
            case 2:
                speed = Script.setVel(3072);
                level_up = 2000;
                rest_time = 300;
                buy_time = 150;
                // Each unit gets a randomly chosen row of Location.sides, which is shared and not
                // copied.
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
                // Integer division: 21 / 4 gives lifeMin 5. For the other types, 35 gives 8, 20
                // gives 5, 11 gives 2 and 4 gives 1.
                this.lifeMin = (short) (this.lifeMax / 4);
                this.weapon = 0;
                this.armor = 1;
                Script.changeHeroesAction(this, 1);
                blood_body = init_add_anim(blood_body, 40968);
                attackType = 1;
                this.objectType = 1;
                this.deadExp = Main.rnd(2000, 4000);
                // deadExp is set just above, so 2000 to 4000 over 21 life gives 95 to 190
                // experience per point of damage.
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                state = 4;
                this.animation = setAnim(this.animation, 2137);
                visionRange = 8;
                dir = 4;

                // forceLevelUp runs after the base stats are set, so anything it derives starts
                // from these values.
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
                // deadExp is not set in this branch, so the quotient uses whatever deadExp already
                // held.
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
                // 1000 to 2000 over 11 life gives 90 to 181 per point of damage.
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
                // -1 replaces the positive weights other hero types give for these choices.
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
                // This type has -1 for fighting, hunting and lairs as well, and it is the only
                // hero type here without setParam(4194304, true).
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

                healCounter = 100;
                // This type starts with resurrectionCounter 1; every other type keeps the 0 reset
                // above.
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
                // Type 24 shares the stats of type 9 but has name index 0, a fixed exp of 530 and
                // group 3.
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
                this.cntrUndeadCounter = 1000;
                if (type == 24) {
                    exp = 530;
                    // With group 3, type 24 never clears the map, and it is also excluded by type
                    // further down.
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
                // These four types always start at full life in state 7, whatever Game.state is.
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
                // home is assigned only when a castle exists, but goal is taken from
                // Location.castle even when it is null.
                if (Location.castle != null) {
                    home = Location.castle;
                }
                // Every Init of this type adds one to the warder count, including a
                // re-initialisation of the same object.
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
                // Level 14 uses the lower damage range of 5 to 7; other levels use 12 to 14.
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
                // Only the first stability entry is used here, whatever level_ is.
                lifeMax = STABILITY_MARKETPALCE[0];
                // Type 27 always starts at full life. Type 41 starts at life 1 in state 17 unless
                // Game.state is 2.
                if (Game.state != 2 && type != 27) {
                    this.life = 1;
                    this.state = 17;
                } else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }

                this.deadGold = 200;
                this.deadExp = 2000;
                // The divisor is the starting life. At life 1 this gives 2000 per point of damage;
                // at full life it gives 2000 divided by the first stability entry.
                this.expPerDmg = this.deadExp / this.life;
                level = level_;

                // Levels 2 and 3 choose their own picture. Any other level, including 1, uses the
                // default one.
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
                    // Only type 41 joins the marketplace list; type 27 does not.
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

                // Both types 28 and 39 join the blacksmith list, unlike the marketplace case.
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
                // On level 14, life is 450 and damage is 6 to 12.
                if (Location.level == 14) {
                    lifeMax += 100;
                    this.minDamage = 6;
                    this.maxDamage = 12;
                }

                // Type 29 always starts at full life. Type 45 depends on Game.state.
                if (Game.state != 2 && type != 29) {
                    this.life = 1;
                    this.state = 17;
                } else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }

                this.fireX = 10;
                this.fireY = -42;
                this.fireFrame = 5;

                deadExp = Main.rnd(4000, 6000);
                // At life 1, experience per damage equals deadExp (4000 to 6000). At 350 life it
                // is 11 to 17.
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
                // This is computed while life is still 290: 5000 to 10000 gives 17 to 34. Type 30
                // rerolls life afterwards without recomputing it.
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                state = 4;
                // Each of the eight resting animations is paired with a fixed dir. The pairing is
                // not in numeric order, so the animation id and dir must be changed together.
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
                    // The resting pose starts stopped and is set to play only once.
                    this.animation.setPlay(false);
                    this.animation.setPlayOnce(true);
                    // Type 30 starts wounded, at 150 to 290 of its 290 lifeMax.
                    this.life = (short) Main.rnd(150, 290);
                } else {
                    this.animation = setAnim(this.animation, 23588);
                }
                blood_min = init_add_anim(blood_min, 40991);
                blood_max = init_add_anim(blood_max, 40991);
                // Only type 92 gets a monster action here; type 30 keeps the pose-dependent dir
                // set above.
                if (type == 92) {
                    Script.changeMonstersAction(this, 1);
                    dir = 4;
                }
                this.visionRange = 7;
                movingZone = 7;
                break;
            case 32:
                group = 1;
                // The castle registers itself globally, so a later castle Init replaces it. Its
                // group is fixed at 1.
                Location.castle = this;
                this.objectType = 3;
                unitCountMax = 6;
                // members is sized from unitCountMax, which is 6 here and 4 by default.
                members = new DynamicObject[unitCountMax];
                level = level_;
                // Levels past the end of the table fall back to the first entry.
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
                // For these buildings, Game.state 2 gives full life in state 7. Any other state
                // gives life 1 in state 17.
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

                // unitCountMax is set again after the array was sized from it, and to the same
                // value 2.
                unitCountMax = 2;
                break;
            case 44:
                stateProgress = -1;
                stateProgressMax = 300;
                unitCount = 0;
                unitCountMax = 3;
                // members has 4 slots while unitCountMax is 3.
                members = new DynamicObject[4];
                this.objectType = 3;
                taxGold = 0;
                lifeMax = 600;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                    // The global windmill level is set only when the windmill starts at full life.
                    Location.dwarfWindmillGlobalLevel = 1;
                } else {
                    this.life = 1;
                    this.state = 17;
                }
                level = level_;

                this.animation = setAnim(this.animation, 4111);

                this.visionRange = 8;
                unitCountMax = 3;
                // Writes a fixed line through Main.out on every windmill Init.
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
                // Type 50 always starts at life 1 in state 17, whatever Game.state is.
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

                // 1200 to 2400 is drawn once per Init.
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

                // Two entries, types 86 and 84, both of which are set up by cases of this switch.
                monstersRespawnTypes = new int[2];
                monstersRespawnTypes[0] = 86;
                monstersRespawnTypes[1] = 84;
                respawnTime = Main.rnd(1200, 2400);

                // Like the castle, a later graveyard Init replaces the global reference.
                Location.graveyard = this;
                level = level_;
                this.animation = setAnim(this.animation, 1061);
                break;
            case 54:
            case 55:
            case 56:
            case 57:
                this.animation = setAnim(this.animation, Script.getAnimID(type, 0));
                objectType = 5;
                lifeMax = 75;
                life = 75;
                deadExp = Main.rnd(1000, 2000);
                deadGold = 200;
                // 1000 to 2000 over 75 life gives 13 to 26 per point of damage.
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
            // These ten types share life 250, 7000 experience and 200 gold, and differ only in
            // their picture.
            case 249:
            case 250: {
                lifeMax = 250;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 200;
                this.deadExp = 7000;
                // 7000 over 250 life gives 28 per point of damage.
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;

                // Types without their own branch keep the default picture.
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
                // 5000 over 250 life gives 20 per point of damage.
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;

                int animId = 11266;
                // Type 65 keeps the default picture.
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
                // 9000 over 250 life gives 36 per point of damage.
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

                // With 600 life, 9000 gives 15 per point of damage.
                lifeMax = 600;
                life = lifeMax;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = this.deadExp / this.life;
                this.weaponLevel = (byte) Main.rnd(1, 4);
                this.armorLevel = (byte) Main.rnd(1, 4);

                this.state = 7;
                // Type 76 has vision 12 and also gets a guest list below, although it is
                // objectType 5.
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
                // timer starts at 0, not -1, and animTimer and animRandomTime start at the same
                // value, Main.rnd(1200) + 300.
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
                // A vision range of 999 exceeds any distance this code compares against it.
                this.visionRange = 999;
                movingZone = 7;
                // On level 8, in quest state 5, this monster joins group 1. It is then exempt from
                // difficulty scaling and clears the map like other group 1 objects.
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
                setParam(8388608, true);
                // The 4194304 parameter is set for this type only on level 4, and random_time
                // becomes 1 only on that level's day 0.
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
                this.attack_range = 1;
                pre_attack_range = 3;
                // Type 242 uses fight weight 100; type 83 uses only 5.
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
                // On level 4, day 0, the start cell is fixed at 15, 40 instead of the spawn cell
                // set earlier, and random_time becomes 1.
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
                // All four borders are set to the largest short value, 32767.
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
                // level is fixed at 3, so on difficulty 2 this monster takes the stronger scaling
                // branch and not the level 10 one.
                level = 3;
                break;
            case 124:
            case 125:
            case 126:
                // Life grows with the type: 250, 300 and 350. Experience per damage is 36, 30 and
                // 25 (9000/350 truncated).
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
                // This type clears parameter 4194304 explicitly, unlike the monsters that set it.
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
                // 800 to 1200 over 18 life gives 44 to 66 per point of damage.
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
                // Type 239 sees 999 cells; type 240 sees 8.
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
                // Only this type replaces the item animation and plays and shows it at once.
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
                // Unlike the other objectType 5 cases, weaponLevel and armorLevel keep the 1 set
                // before the switch.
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
                // 1500 to 2500 over 27 life gives 55 to 92 per point of damage.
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
            // level is read as it stands after the switch, so for typed units it is the value left
            // by forceLevelUp, and for type 95 it is 3. Only level 10 takes the milder branch.
            if (Game.difficulty_level == 2) {
                if (level == 10) {
                    // Difficulty 2, level 10: a third is added, truncated. For example H2H 70
                    // becomes 93, and resist 5 is raised to 10 and then becomes 13.
                    H2H = H2H + (H2H / 3);
                    ranged = ranged + (ranged / 3);
                    dodge = dodge + (dodge / 3);
                    if (resist < 10) {
                        resist = 10;
                    }
                    resist = resist + (resist / 3);
                } else {
                    // Difficulty 2, other levels: H2H and ranged double, dodge gains half and
                    // armor gains 1. For example H2H 45 becomes 90, dodge 45 becomes 67, and
                    // resist 0 is raised to 20 and then becomes 30.
                    H2H = H2H << 1;
                    ranged = ranged << 1;
                    dodge = dodge + (dodge >> 1);
                    // The floor is applied before the increase, so a scaled resist is never below
                    // 30 on this branch (13 on the level 10 branch).
                    if (resist < 20) {
                        resist = 20;
                    }
                    resist = resist + (resist >> 1);

                    armor = armor + 1;
                }
            } else
            if (Game.difficulty_level == 1 && Location.level != 9) {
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

        attack_pause = 22;
        go_j = -1;
        go_i = -1;
        next_j = -1;
        next_i = -1;

        // state2 was already set before the switch. It is written again here so that the value
        // after Init is the same for every type, whatever the per-type calls left in it.
        state2 = 1048576;

        // The count is taken after the switch because the test needs the final type, objectType
        // and group.
        if (Script.isTrollRespaunBuilding(this.type, this.objectType, this.group)) {
            Location.iBuildingsPresent++;
        }

        // The spawner's respaunGroup, when non-zero, replaces the group chosen above. This happens
        // after difficulty scaling, so a monster can end up in a group that would not have been
        // scaled.
        if (obj_ != null) {
            if (obj_.respaunGroup != 0) {
                this.group = obj_.respaunGroup;
            }

        }

        // The map is cleared around the object only for group 1, and only after the switch,
        // because it needs the visionRange set there. Types 24 and 25 never clear the map, even in
        // group 1.
        if (group == 1 &&
        	!Location.mapVisibleAll &&
        	type != 24 &&
        	type != 25
        	) {
            Script.clearSquareMap(I, J, visionRange);
        }
        // Called for every initialised object, after its stats and group are final.
        GameDialog.bornObject(this.type);

        // Buildings and type 76 keep a guest list. An existing list is cleared and not
        // reallocated, so a re-initialised object starts with no guests.
        if (this.objectType == 3 || this.type == 76) {

            // gold was set to 0 before the switch and is set again only for typed units, which are
            // not objectType 3. So the recorded value is 0 unless a setter called in the switch
            // changes gold.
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

            // Types 77 to 79 are objectType 5 but leave the ground tiles untouched.
            if (this.type != 77 &&
            	this.type != 78 &&
            	this.type != 79) {

                // The decor parameter is 1 by default, 10 for types 34, 36, 43 and 65, and 19 for
                // the types in the second list. The second test runs after the first, so it wins
                // if a type is ever added to both lists.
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
                // The second argument passed is true for every object that reaches this point.
                this.changeDecorTiles(param, true);
            }
        }


        if (this.objectType == 1) {
            if (Location.libraries != null &&
            	Location.libraries.length() > 0) {
                // Every objectType 1 unit gains 1 intelligence when at least one library exists.
                // Type 48 adds itself to that list, but it is objectType 3 and gets no bonus
                // itself.
                this.intelligence++;
            }
        }


        // oldGroup is copied last so that it records the final group, including the quest change
        // of type 81 and the respawn-group override.
        this.oldGroup = group ;
    }

}
