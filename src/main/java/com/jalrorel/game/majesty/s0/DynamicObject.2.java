package com.jalrorel.game.majesty.s0;

/**
 * Init configures one instance as one of many kinds, chosen by type. objectType 1 uses hero
 * actions, 2 uses monster actions, 3 and 5 carry guest lists or decor tiles, and 4 is the warder.
 */
public class DynamicObject extends GameObject {
    int H2H;
    public int amuletOfTeleportationTicks;
    int animRandomTime;
    public int animSkeletonCounter;
    int animTimer;
    Animation anim_buble;
    Animation anim_level_up;
    Animation anim_money;
    int armor;
    int artifice;
    public int attackI;
    public int attackJ;
    int attack_pause;
    int attack_range;
    public int beginI;
    public int beginJ;
    Animation blood_body;
    Animation blood_max;
    Animation blood_min;
    int buy_time;
    public int camouflageCounter;
    public int cntrUndeadCounter;
    public int curePotionsCount;
    int damagerId;
    int deadExp;
    int dir;
    int dodge;
    public int drainLifeCounter;
    public int enchantedArmorLevel;
    public int enchantedWeaponLevel;
    int enemyId;
    public int energyBlastCounter;
    int exp;
    int expPerDmg;
    public int fireBallCounter;
    public int fireBlastCounter;
    int fireFrame;
    int fireX;
    int fireY;
    int go_i;
    int go_j;
    public GameObject goal;
    int goalId;
    int gold;
    int[] guestsId;
    public int healCounter;
    int homeId;
    int indexName;
    int intelligence;
    public int invisibleCounter;
    Animation item;
    int leadingId;
    int level_up;
    ListItem lstGuest;
    int maxDamage;
    int maxLevel;
    DynamicObject[] members;
    public int meteoStormCounter;
    int minDamage;
    int mirrorCounter;
    public int[] monstersRespawnTypes;
    int next_i;
    int next_j;
    int notDamageCounter;
    public DynamicObject oldEnemy;
    int oldEnemyId;
    public int oldI;
    public int oldJ;
    int oldTaxGold;
    int parry;
    public int[] path;
    public int pathIndex;
    int pre_attack_range;
    public int prevI;
    public int prevJ;
    int random_time;
    int ranged;
    int regeneration;
    int regenerationTimer;
    int regeneration_ticks;
    int resist;
    public int respawnTime;
    int rest_time;
    public int resurrectionCounter;
    int rnd_destroy_lair;
    int rnd_fights;
    int rnd_go_blacksmith;
    int rnd_go_enchant;
    int rnd_go_home;
    int rnd_go_marketplace;
    int rnd_go_poisoned;
    int rnd_hunt;
    public int[] sides;
    public int speedAddY;
    public int startRespawnTime;
    public int stateProgressMax;
    int strength;
    int timeDying;
    int timer;
    public int visionRange;
    int vitality;
    int weapon;
    int willpower;
    public GameObject[] wizards_enemy;
    int speed = 0;
    public int movingZone = 0;
    /**
     * -1 marks progress values that have not started. Init resets stateProgress, researchProgress
     * and waitingForBuild to -1 again, and marketplaces reset marketDayProgress.
     */
    public int waitingForBuild = -1;
    public int stateProgress = -1;
    public int marketDayProgress = -1;
    public int researchProgress = -1;
    public int unitCount = 0;
    /**
     * Four member slots is the default. The castle raises this to 6, and some buildings lower it.
     */
    public int unitCountMax = 4;

    /**
     * Init resets the instance, runs the base Init, applies per-type stats, scales monsters by
     * difficulty, then registers the object with Location. src, when given, supplies the position
     * and may supply the final group. level_ feeds forceLevelUp or the building level.
     */
    public void Init(int type_, int i, int j, int x_, int y_,
            GameObject src, int level_,
            int maxLevel_, int group_) {

        // a respawned object takes its position from the source
        if (src != null) {
            // correctRespawnPoint moves this object's I, J, x and y. Copying them back into the
            // parameters makes super.Init and beginI/beginJ use the corrected spot rather than the
            // one the caller passed.
            Script.correctRespawnPoint(this, src);
            i = I;
            j = J;
            x_ = x;
            y_ = y;

            // For source types 12 and 247 the source is dropped once the position is copied. The
            // respaunGroup override near the end of Init is then skipped, and the object keeps the
            // group its type gives it.
            if (src.type == 12 || src.type == 247) {
                src = null;
            }

        }

        // Init can be called on an instance whose fields already hold values, so every reference
        // id goes back to -1 here. Stale links to an old enemy, home or goal would otherwise
        // survive. The -1 matches the other "none" markers, such as attackI and attackJ.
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

        // init_add_anim receives the current Animation, so these effect animations are set up
        // again on every Init. Cases below may replace blood_body, blood_min or blood_max with
        // type-specific ones.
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


        // The base Init runs after the per-object resets and before everything type-specific.
        // Values assigned after this line override whatever the base Init left.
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
        // Each object rolls its own random_time between 10 and 100. Some monster cases on
        // Location.level 4 lower it to 1.
        random_time = Main.rnd(10, 100);

        members = null;

        home = null;
        goal = null;

        armorLevel = 1;
        weaponLevel = 1;
        curePotionsCount = 0;

        taxGold = 0;
        gold = 0;
        // The teleport amulet counter starts at 9999 for every object, far above the other
        // counters reset here.
        amuletOfTeleportationTicks = 9999;
        stateProgress = -1;
        researchProgress = -1;
        waitingForBuild = -1;
        animRandomTime = 1;
        state2 = 0x00100000;
        healCounter = 0;
        animSkeletonCounter = 0;
        drainLifeCounter = 0;
        cntrUndeadCounter = 0;
        energyBlastCounter = 0;
        fireBallCounter = 0;
        meteoStormCounter = 0;
        fireBlastCounter = 0;
        // The invisibility, camouflage and mirror counters start at 450, while the spell counters
        // above start at 0.
        invisibleCounter = 450;
        camouflageCounter = 450;
        mirrorCounter = 450;

        level = 1;
        maxLevel = maxLevel_;
        group = (byte) group_;

        startRespawnTime = 1;

        // The id is taken with a pre-increment of the shared counter, so every Init call, even on
        // an instance already in use, gets a new id one above the last issued.
        objectId = ++Location.objectId;

        // The switch reads the field type, not the parameter type_. Each case must set objectType,
        // life and lifeMax, because the code after the switch branches on objectType and several
        // cases divide by life.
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
                // Each hero picks one entry of Location.sides at random. Location.sides must not
                // be empty, or this index fails.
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
                // lifeMin is a quarter of lifeMax, using integer division: 21 gives 5.
                lifeMin = (short) (lifeMax / 4);
                weapon = 0;
                armor = 1;
                Script.changeHeroesAction(this, 1);
                blood_body = init_add_anim(blood_body, 40968);
                attackType = 1;
                objectType = 1;
                deadExp = Main.rnd(2000, 4000);
                // deadExp is set just above, so expPerDmg here lies between 2000/21 = 95 and
                // 4000/21 = 190.
                expPerDmg = deadExp / life;
                gold = Main.rnd(50, 100);
                state = 4;
                animation = setAnim(animation, 2125);
                visionRange = 8;
                dir = 4;
                // forceLevelUp comes last in every hero case, so it works from the base stats and
                // life set above. The library bonus at the end of Init is added on top of the
                // levelled stats.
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
                // Marks the hero's starting cell through changePassabilityCell. Types 2, 3 and 6
                // skip this step, while most monster types repeat it.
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
                // Types 9 and 24 share one setup. Type 24 differs only in indexName 0, a fixed exp
                // of 530 and group 3. Group 3 also keeps it from clearing the map and from monster
                // scaling, which tests objectType 2 anyway.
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

            // Warders link to the castle only when one already exists. Otherwise home and goal
            // stay null. The castle case assigns Location.castle, so a warder initialised before
            // it has no castle.
            case 15:
                if (Location.castle != null) {
                    home = Location.castle;
                }
                // Counts every warder ever initialised. Nothing in Init decrements it.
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


                // On Location.level 14 this type hits for 5–7 instead of 12–14.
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
                // Type 27 always starts complete. Type 41 starts complete only while Game.state is
                // 2; otherwise it starts with 1 life in state 17. With life 1, expPerDmg becomes
                // the full deadExp: 2000 / 1 = 2000.
                if (Game.state != 2 && type != 27) {
                    life = 1;
                    state = 17;
                } else {
                    life = lifeMax;
                    state = 7;
                }
                deadGold = 200;
                deadExp = 2000;
                expPerDmg = deadExp / life;
                level = level_;

                // Levels 2 and 3 choose their own animation. Any other level, including 1 and
                // values above 3, uses the default one.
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
                // Only type 41 is registered in Location.marketplaces, even though type 27 shares
                // the rest of this setup.
                if (type == 41) {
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
                // The same rule applies here: type 28 always starts complete, and type 39 does
                // only while Game.state is 2. Unlike marketplaces, both blacksmith types are added
                // to Location.blacksmiths.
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
                // Location.level 14 raises the tower to 450 life and 6–12 damage. If it starts in
                // state 17 with life 1, expPerDmg equals the whole deadExp roll.
                if (Location.level == 14) {
                    lifeMax += 100;
                    minDamage = 6;
                    maxDamage = 12;
                }
                if (Game.state != 2 && type != 29) {
                    life = 1;
                    state = 17;
                } else {
                    life = lifeMax;
                    state = 7;
                }

                // fireX, fireY and fireFrame were reset to 0 above. Only the shooting structures
                // set them to non-zero values.
                fireX = 5;
                fireY = -20;
                fireFrame = 5;
                deadExp = Main.rnd(4000, 6000);
                expPerDmg = deadExp / life;

                animation = setAnim(animation, 4106);
                dir = 4;
                visionRange = 7;

                break;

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
                // expPerDmg is the experience per point of damage, using integer division: deadExp
                // 7000 over life 290 gives 24. It must come after life is set, because the
                // division uses the current life.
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
                    // Facing types start frozen on the chosen direction's animation. Only type 92
                    // gets a monster action, so type 30 stays idle until something else changes
                    // it.
                    animation.setPlay(false);
                    animation.setPlayOnce(true);
                    // Life is rolled after expPerDmg was computed, so expPerDmg stays based on
                    // 290. For example, deadExp 7250 gives 25 per point even if life rolls 150.
                    // lifeMax stays 290, so the object starts damaged.
                    life = (short) Main.rnd(150, 290);
                } else {
                    animation = setAnim(animation, 23588);
                }
                blood_min = init_add_anim(blood_min, 40991);
                blood_max = init_add_anim(blood_max, 40991);
                if (type == 92) {
                    Script.changeMonstersAction(this, 1);
                    dir = 4;
                }
                visionRange = 7;
                movingZone = 7;
                break;

            case 32:
                group = 1;
                // The castle registers itself globally, so a later castle Init replaces the
                // earlier one. It is also forced into group 1 and gets 6 member slots instead of
                // 4.
                Location.castle = this;
                objectType = 3;
                unitCountMax = 6;
                members = new DynamicObject[unitCountMax];
                level = level_;
                // STABILITY_CASTLE is indexed by level - 1. Levels past the end of the table fall
                // back to the first entry instead of going out of range.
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
                // The member slots are sized to match unitCountMax. Case 44 allocates 4 slots but
                // limits unitCountMax to 3.
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = 700;
                // These buildings start complete only while Game.state is 2. Otherwise they start
                // with 1 life in state 17, the same pair the marketplace case uses.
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
                // Only type 241 on Location.level 16 adds to vampire_tower_count. Type 40 shares
                // the rest of the setup.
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
                unitCountMax = 3;
                members = new DynamicObject[4];
                objectType = 3;
                taxGold = 0;
                lifeMax = 600;
                if (Game.state == 2) {
                    life = lifeMax;
                    state = 7;
                    // The global windmill level is set only when the windmill starts complete, not
                    // in the state 17 case.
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
                // Respawn timing is rolled separately for each object, between 1200 and 2400.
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
                // The graveyard respawns types 86 and 84, both initialised in this switch.
                // Registering it in Location.graveyard keeps only the most recently initialised
                // one.
                monstersRespawnTypes = new int[2];
                monstersRespawnTypes[0] = 86;
                monstersRespawnTypes[1] = 84;
                respawnTime = Main.rnd(1200, 2400);
                // Assigning instead of adding means a second graveyard replaces the first.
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
                // Equipment levels are rolled per object and stored as bytes. The same roll
                // repeats in every lair-like case below.
                weaponLevel = (byte) Main.rnd(1, 4);
                armorLevel = (byte) Main.rnd(1, 4);
                state = 7;


                // 10242 is the animation for any type in this group that matches no branch below,
                // such as 64 and 246.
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
                // The idle animation timer starts from a random value offset by 300, so objects of
                // these types do not animate in step. animRandomTime keeps the same value.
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
                // A vision range of 999 lets this type see across any map, well beyond the 5–16
                // other monsters use.
                visionRange = 999;
                movingZone = 7;
                // On Location.level 8 with questState2 at 5, this monster joins group 1. It is
                // therefore skipped by difficulty scaling and clears the map around itself.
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
                setParam(8388608, true);
                // Only on Location.level 4 does this type take flag 4194304. On day 0 its
                // random_time is also cut to 1 instead of the 10–100 roll.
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
                // On Location.level 4, day 0, the begin cell is moved to 15, 40, replacing the
                // spawn cell stored in beginI and beginJ before the switch.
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
                // All four borders are pushed to 32767, the largest short value. This is the only
                // type in this method that sets them.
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
                // Level is forced to 3 after the common reset to 1. This also means the difficulty
                // scaling below takes its non-level-10 branch for this type.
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
                // Unlike the other monsters, this one clears flag 4194304, which the earlier Init
                // of a reused instance may have set. It uses the quest healer action instead of
                // the monster action.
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
                // Type 239 differs from 240 only in this map-wide vision range.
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
                // Type 244 is the only lair with an extra item animation, and it is made visible
                // and playing at once.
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
            if (Game.difficulty_level == 2) {
                if (level == 10) {
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;

                    // The floor is applied before the increase, so a monster with no resist still
                    // ends with some. Here 0 becomes 10, then 13.
                    if (resist < 10) {
                        resist = 10;
                    }
                    resist += resist / 3;
                } else {
                    // Hard difficulty, level other than 10: H2H and ranged double, while dodge and
                    // resist grow by half. Example: H2H 35 becomes 70, dodge 35 becomes 52, and
                    // resist 0 is first raised to 20, then becomes 30. Armor also gains 1.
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
                if (level == 10) {
                    H2H += H2H / 4;
                    ranged += ranged / 4;
                    dodge += dodge / 4;

                    // Medium difficulty, level 10: each stat grows by a quarter. Resist 0 is
                    // floored to 5, then becomes 6. H2H 60 becomes 75.
                    if (resist < 5) {
                        resist = 5;
                    }
                    resist += resist / 4;
                } else {
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;

                    // Medium difficulty, other levels: each stat grows by a third. Resist is
                    // floored to 10 first. For example, dodge 45 becomes 60 and resist 4 becomes
                    // 13.
                    if (resist < 10) {
                        resist = 10;
                    }
                    resist += resist / 3;
                }
            }
        }

        // The attack pause and pending move targets are set after the switch, so every type leaves
        // Init with the same values.
        attack_pause = 22;
        go_j = go_i = -1;
        next_j = next_i = -1;


        // state2 is written again after the switch. Every object leaves Init with this value,
        // whatever the type setup or the helpers it called did in between.
        state2 = 0x00100000;

        // Troll respawn buildings are counted each time one is initialised. Nothing here
        // decrements the count.
        if (Script.isTrollRespaunBuilding(type, objectType, group)) {
            Location.iBuildingsPresent++;
        }

        // This runs after the switch and the difficulty scaling, so scaling was decided on the
        // type's own group. Only the final group comes from the source. The respaunGroup reset to
        // 0 above belongs to this object, not to src.
        if (src != null && src.respaunGroup != 0) {
            group = src.respaunGroup;
        }

        // This must follow the group override, so an object respawned into group 1 also clears the
        // map around itself. The cleared radius is visionRange, which is why types with 999 reveal
        // far more. Types 24 and 25 never clear it, and nothing is cleared when the whole map is
        // already visible.
        if (group == 1 && !Location.mapVisibleAll
                && type != 24
                && type != 25) {
            Script.clearSquareMap(I, J, visionRange);
        }

        // The dialog hook runs after the final group and position are known.
        GameDialog.bornObject(type);

        // Buildings and type 76 reuse their guest list if one exists, clearing it instead of
        // allocating a new one. oldTaxGold starts from gold, which is 0 after the reset above.
        if (objectType == 3 || type == 76) {
            oldTaxGold = gold;
            if (lstGuest == null) {
                lstGuest = new ListItem();
            } else {
                lstGuest.clear();
            }
        }

        // Buildings and lairs mark their decor tiles, except types 77–79. Listed types use tile
        // kind 10 or 19, and all others use 1.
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

        // Each hero gains one intelligence when at least one library exists. This is added after
        // forceLevelUp, so it is not multiplied by level-ups.
        if (objectType == 1 && Location.libraries != null && Location.libraries.length() > 0) {
            ++intelligence;
        }

        // oldGroup is written last so it matches the final group, including the respawn override.
        // Any oldGroup set inside the switch is replaced by the same or a later value.
        oldGroup = group;
    }
}
