package com.jalrorel.game.majesty.s2;

/**
 * A unit, monster or building on the map. Init puts every field it uses into a known state for the
 * given type code. The same instance can be initialised again: old animations are passed back into
 * init_add_anim, and an existing guest list is cleared rather than replaced.
 */
public class DynamicObject extends GameObject
{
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
     * These progress fields start at -1. Init resets stateProgress, researchProgress and
     * waitingForBuild to -1 on every call, but marketDayProgress only for types 27 and 41.
     */
    public int waitingForBuild = -1;
    public int stateProgress = -1;
    public int marketDayProgress = -1;
    public int researchProgress = -1;
    public int unitCount = 0;
    /**
     * Default member capacity. The castle sets 6, type 43 sets 2 and type 44 sets 3. Init leaves
     * it alone for other types, so a reused instance keeps whatever value it last had.
     */
    public int unitCountMax = 4;

    /**
     * Sets this object up as type type_ at cell (i_, j_), pixel (x_, y_). The order is fixed:
     * shared resets, then super.Init, then the per-type switch, then difficulty scaling, then the
     * tail steps (map reveal, dialog, tiles, group bookkeeping). The tail steps read the final
     * values the earlier steps leave. level_ is passed to Script.forceLevelUp by the unit types
     * that call it, and most buildings copy it into level. maxLevel_ becomes maxLevel and
     * respaunGroup_ becomes the starting group.
     */
    public void Init(int type_, int i_, int j_, int x_, int y_, GameObject obj, int level_, int maxLevel_, int respaunGroup_) {
        if (obj != null) {
            Script.correctRespawnPoint(this, obj);
            // The caller's coordinates are dropped here. After Script.correctRespawnPoint, i_, j_,
            // x_ and y_ are read back from this object's own I, J, x and y. These values then feed
            // beginI/beginJ, prevI/prevJ and oldI/oldJ below.
            i_ = I;
            j_ = J;
            x_ = x;
            y_ = y;
            // For types 12 and 247 the reference is discarded once the position is taken. Their
            // respaunGroup is therefore never copied into group at the end of Init.
            if (obj.type == 12 || obj.type == 247) {
                obj = null;
            }
        }
        // Ids use -1 for "none". They are cleared before super.Init so nothing from an earlier use
        // of this instance carries over.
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
        // init_add_anim receives the current animation. A reused instance therefore hands in its
        // previous one instead of null.
        anim_money = init_add_anim(anim_money, 25642);
        anim_buble = init_add_anim(anim_buble, 25617);
        blood_min = init_add_anim(blood_min, 40970);
        blood_max = init_add_anim(blood_max, 40971);
        blood_body = init_add_anim(blood_body, 40969);
        anim_level_up = init_add_anim(anim_level_up, 25650);
        item = init_add_anim(item, 25611);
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
        // Base initialisation runs after the resets above and before everything below. Any field
        // assigned after this call ends up with the value set in this method.
        super.Init(type_, i_, j_, x_, y_);
        flags = 4;
        shadowAnimID = setShadowAminID(type_, 7, level_);
        // Spawn anchor. For type 87 on Location.level 4, day 0, it is later replaced with cell
        // (15, 40).
        beginI = i_;
        beginJ = j_;
        damager = null;
        damagerCounter = 0;
        prevI = i_;
        prevJ = j_;
        oldI = i_;
        oldJ = j_;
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
        // Between 10 and 100 by default. Types 82 and 87 set it to 1 on Location.level 4, day 0.
        random_time = Main.rnd(10, 100);
        members = null;
        home = null;
        goal = null;
        armorLevel = 1;
        weaponLevel = 1;
        curePotionsCount = 0;
        taxGold = 0;
        amuletOfTeleportationTicks = 9999;
        stateProgress = -1;
        researchProgress = -1;
        waitingForBuild = -1;
        animRandomTime = 1;
        // Assigned again after the switch, so any change made during per-type setup is overwritten
        // there.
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

        // Starts at 1. Building types copy level_ into it and type 95 fixes it at 3. The
        // difficulty block after the switch compares the result with 10.
        level = 1;
        maxLevel = maxLevel_;
        // respaunGroup_ is only the starting group. Types 24, 32, 51, 52, 53 and 54-57 overwrite
        // it in the switch. A non-zero obj.respaunGroup overrides both near the end of Init.
        group = (byte)respaunGroup_;
        startRespawnTime = 1;
        // Pre-incrementing the shared counter gives every Init call a new id, including a repeated
        // Init on the same instance.
        Location.objectId++;
        objectId = Location.objectId;
        switch(type)
        {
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
            // Integer division, so 21 / 4 gives 5. The same formula elsewhere gives 2 for 11 and 1
            // for 4 or 7.
            lifeMin = (short)(lifeMax / 4);
            weapon = 0;
            armor = 1;
            Script.changeHeroesAction(this, 1);
            // Replaces the blood_body animation set before the switch. Several unit types do the
            // same with their own id.
            blood_body = init_add_anim(blood_body, 40968);
            attackType = 1;
            objectType = 1;
            deadExp = Main.rnd(2000, 4000);
            // Integer division: deadExp of 2000 to 4000 over life 21 gives roughly 95 to 190 per
            // point of damage.
            expPerDmg = deadExp / life;
            gold = Main.rnd(50, 100);
            state = 4;
            animation = setAnim(animation, 2137);
            visionRange = 8;
            dir = 4;
            // Called last in the case, so it starts from the base stats set above.
            Script.forceLevelUp(this, level_);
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
            lifeMin = (short)(lifeMax / 4);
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
            Script.forceLevelUp(this, level_);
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
            lifeMin = (short)(lifeMax / 4);
            weapon = 12;
            armor = 0;
            Script.changeHeroesAction(this, 1);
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
            Script.forceLevelUp(this, level_);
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
            lifeMin = (short)(lifeMax / 4);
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
            Script.forceLevelUp(this, level_);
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
            lifeMin = (short)(lifeMax / 4);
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
            Script.forceLevelUp(this, level_);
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
            lifeMin = (short)(lifeMax / 4);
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
            Script.forceLevelUp(this, level_);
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
            lifeMin = (short)(lifeMax / 4);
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
            animation = setAnim(animation, 2105);
            visionRange = 8;
            dir = 4;
            Script.forceLevelUp(this, level_);
            break;

        case 9:
        case 24:
            speed = Script.setVel(2048);
            regeneration_ticks = 50;
            regeneration = 0;
            attack_range = 8;
            // Type 24 shares type 9's setup. It differs only in indexName 0, exp 530 and group 3.
            if(type == 24)
                indexName = 0;
            else
                indexName = X.getIndexName(type);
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
            lifeMin = (short)(lifeMax / 4);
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
            if(type == 24)
            {
                exp = 530;
                group = 3;
            }
            state = 4;
            animation = setAnim(animation, 3167);
            visionRange = 8;
            dir = 4;
            Script.forceLevelUp(this, level_);
            break;

        case 10:
            init_tax_collector();
            break;

        case 13:
        case 14:
        case 42:
        case 47:
            objectType = 3;
            lifeMax = 75;
            life = lifeMax;
            state = 7;
            // These types set no visionRange, so it stays 0 from the reset above. The map reveal
            // at the end then clears a radius of 0 for them.
            if(type == 42)
                animation = setAnim(animation, 1127);
            else if(type == 47)
                animation = setAnim(animation, 1129);
            else if(type == 13)
                animation = setAnim(animation, 1131);
            else if(type == 14)
                animation = setAnim(animation, 1133);
            break;

        case 15:
            // Counted every time Init runs for this type.
            Location.wardersNumber++;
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
            lifeMin = (short)(lifeMax / 4);
            weapon = 0;
            armor = 1;
            goal = Location.castle;
            Script.changeWarderAction(this, 7);
            attackType = 1;
            objectType = 4;
            expPerDmg = deadExp / life;
            state = 10;
            dir = 4;
            animation = setAnim(animation, 45112);
            blood_body = init_add_anim(blood_body, 40968);
            visionRange = 6;
            Script.forceLevelUp(this, level_);
            break;

        case 25:
        case 80:
            init_rat();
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
            minDamage = 12;
            maxDamage = 14;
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
            lifeMin = (short)(lifeMax / 4);
            weapon = 16;
            armor = 2;
            Script.changeMonstersAction(this, 1);
            attackType = 1;
            objectType = 2;
            deadExp = Main.rnd(2000, 4000);
            expPerDmg = deadExp / life;
            gold = Main.rnd(50, 100);
            state = 4;
            animation = setAnim(animation, 4142);
            blood_body = init_add_anim(blood_body, 40968);
            visionRange = 16;
            dir = 4;
            movingZone = 7;
            Script.forceLevelUp(this, level_);
            break;

        case 27:
        case 41:
            objectType = 3;
            taxGold = 0;
            // lifeMax comes from the first entry of the stability table.
            lifeMax = STABILITY_MARKETPALCE[0];
            // Type 27 always starts finished with full life and state 7. Type 41 starts finished
            // only when Game.state is 2; otherwise it is a site with life 1 and state 17. The
            // pairs 28/39 and 29/45 follow the same rule.
            if(Game.state != 2 && type != 27)
            {
                life = 1;
                state = 17;
            }
            else
            {
                life = lifeMax;
                state = 7;
            }
            level = level_;
            switch(level_)
            {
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
            if(type == 41)
                Location.marketplaces.add(this);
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
            if(Game.state != 2 && type != 28)
            {
                life = 1;
                state = 17;
            }
            else
            {
                life = lifeMax;
                state = 7;
            }
            level = level_;
            switch(level_)
            {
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
            // Unlike marketplaces, both 28 and 39 are added to Location.blacksmiths.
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
            if(Game.state != 2 && type != 29)
            {
                life = 1;
                state = 17;
            }
            else
            {
                life = lifeMax;
                state = 7;
            }
            fireX = 13;
            fireY = -50;
            fireFrame = 5;
            deadExp = Main.rnd(4000, 6000);
            // When the tower starts unfinished, life is 1 and this quotient equals deadExp itself,
            // 4000 to 6000.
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
            expPerDmg = deadExp / life;
            Location.monstersNumber++;
            state = 4;
            if(type == 30)
            {
                // random still pose and facing direction
                int r = Main.rnd(8);
                // Each value 0 to 7 pairs a still pose with a fixed dir. Any other value would
                // leave dir at -1 and the animation unchanged.
                switch(r)
                {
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
                animation.setPlay(false);
                animation.setPlayOnce(true);
                // expPerDmg was computed above from the full 290 life. This re-roll to 150..290
                // comes afterwards, so expPerDmg stays deadExp / 290, about 17 to 34.
                life = (short)Main.rnd(150, 290);
            } else
            {
                animation = setAnim(animation, 23588);
            }
            blood_min = init_add_anim(blood_min, 40991);
            blood_max = init_add_anim(blood_max, 40991);
            // Only type 92 gets a monster action and dir 4. Type 30 keeps the dir of its random
            // pose.
            if(type == 92)
            {
                Script.changeMonstersAction(this, 1);
                dir = 4;
            }
            visionRange = 7;
            movingZone = 7;
            break;

        case 32:
            group = 1;
            // Location.castle holds the most recently initialised type 32. A warder (type 15)
            // takes it as goal at its own Init, so a warder set up earlier gets whatever
            // Location.castle held then.
            Location.castle = this;
            objectType = 3;
            unitCountMax = 6;
            // The members array is sized from unitCountMax, which is 6 here.
            members = new DynamicObject[unitCountMax];
            life = lifeMax = STABILITY_CASTLE[0];
            state = 7;
            level = level_;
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
                life = 1;
                state = 17;
            }
            level = level_;
            animation = setAnim(animation, 6186);
            visionRange = 8;
            break;

        case 40:
            objectType = 3;
            strength = 10;
            H2H = 0;
            ranged = 50;
            minDamage = 1;
            maxDamage = 3;
            attackType = 2;
            lifeMax = 200;
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
                life = 1;
                state = 17;
            }
            deadExp = Main.rnd(3000, 5000);
            // When the building starts unfinished, life is 1 and this quotient equals deadExp,
            // 3000 to 5000.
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
                // The global windmill level grows only for windmills that start finished, not for
                // sites with state 17.
                Location.dwarfWindmillGlobalLevel++;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            if(Game.state == 2)
            {
                life = lifeMax;
                state = 7;
            }
            else
            {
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
            // Random respawn delay between 1200 and 2400, drawn once per Init.
            respawnTime = Main.rnd(1200, 2400);
            visionRange = 2;
            if(type == 51)
                animation = setAnim(animation, 1038);
            else if(type == 52)
                animation = setAnim(animation, 1039);
            break;

        case 53:
            objectType = 3;
            group = 3;
            lifeMax = 75;
            life = 75;
            state = 7;
            monstersRespawnTypes = new int[2];
            // Both respawn types are monster types configured in this same switch, cases 86 and
            // 84.
            monstersRespawnTypes[0] = 86;
            monstersRespawnTypes[1] = 84;
            respawnTime = Main.rnd(1200, 2400);
            // Location.graveyard holds the last type 53 initialised.
            Location.graveyard = this;
            level = level_;
            animation = setAnim(animation, 1061);
            break;

        case 54:
        case 55:
        case 56:
        case 57:
            // The animation id comes from Script.getAnimID(type, 0) instead of a fixed id.
            animation = setAnim(animation, Script.getAnimID(type, 0));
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
        case 249:
        case 250:
        {
            lifeMax = 250;
            life = 250;
            objectType = 5;
            deadGold = 200;
            deadExp = 7000;
            expPerDmg = deadExp / life;
            // Main.rnd(1, 4) keeps the value small enough for the byte cast.
            weaponLevel = (byte)Main.rnd(1, 4);
            armorLevel = (byte)Main.rnd(1, 4);
            state = 7;
            int anim_id = 10242;
            if(type == 66)
                anim_id = 32770;
            else
            if(type == 68)
                anim_id = 34817;
            else
            if(type == 75 || type == 249)
                anim_id = 1085;
            else
            if(type == 250)
                anim_id = 5164;
            animation = setAnim(animation, anim_id);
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
            weaponLevel = (byte)Main.rnd(1, 4);
            armorLevel = (byte)Main.rnd(1, 4);
            state = 7;
            int anim_id = 11266;
            if(type == 67)
                anim_id = 33794;
            if(type == 69)
                anim_id = 35841;
            animation = setAnim(animation, anim_id);
            break;
        }

        case 70:
            lifeMax = 250;
            life = 250;
            objectType = 5;
            deadGold = 300;
            deadExp = 9000;
            expPerDmg = deadExp / life;
            weaponLevel = (byte)Main.rnd(1, 4);
            armorLevel = (byte)Main.rnd(1, 4);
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
            weaponLevel = (byte)Main.rnd(1, 4);
            armorLevel = (byte)Main.rnd(1, 4);
            state = 7;
            if(type == 71)
                animation = setAnim(animation, 30721);
            else
            if(type == 72)
                animation = setAnim(animation, 30724);
            else
            if(type == 73)
                animation = setAnim(animation, 30727);
            else
            if(type == 74)
                animation = setAnim(animation, 30730);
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
            weaponLevel = (byte)Main.rnd(1, 4);
            armorLevel = (byte)Main.rnd(1, 4);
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
            weaponLevel = (byte)Main.rnd(1, 4);
            armorLevel = (byte)Main.rnd(1, 4);
            state = 7;
            if(type == 77)
                animation = setAnim(animation, 24609);
            else
            if(type == 78)
                animation = setAnim(animation, 24613);
            else
                animation = setAnim(animation, 24617);
            timer = 0;
            // Both timers start from the same draw: 300 plus Main.rnd(1200).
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
            // On Location.level 4 this type also gets the 4194304 flag that most other monsters
            // always get. On day 0 there, random_time drops to 1 instead of 10..100.
            if(Location.level == 4)
            {
                setParam(4194304, true);
                if(Location.currentDay == 0)
                    random_time = 1;
            }
            break;

        case 83:
            speed = Script.setVel(3072);
            regeneration_ticks = 50;
            regeneration = 0;
            attack_range = 1;
            pre_attack_range = 3;
            rnd_fights = 5;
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
            // Only on Location.level 4, day 0: random_time becomes 1 and the anchor moves to cell
            // (15, 40).
            if(Location.level == 4 && Location.currentDay == 0)
            {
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
            // 32767 is the largest value a short holds. All four border coordinates are set to it.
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
            // The fixed level 3 overrides the default 1. The difficulty block treats it like any
            // level other than 10.
            level = 3;
            break;

        case 124:
        case 125:
        case 126:
            if(type == 124)
            {
                lifeMax = 250;
                life = 250;
                animation = setAnim(animation, 1064);
            } else
            if(type == 125)
            {
                lifeMax = 300;
                life = 300;
                animation = setAnim(animation, 1067);
            } else
            if(type == 126)
            {
                lifeMax = 350;
                life = 350;
                animation = setAnim(animation, 1070);
            }
            objectType = 5;
            deadGold = 300;
            deadExp = 9000;
            expPerDmg = deadExp / life;
            weaponLevel = (byte)Main.rnd(1, 4);
            armorLevel = (byte)Main.rnd(1, 4);
            state = 7;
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
        // hostile monsters get stronger on higher difficulty levels
        if(objectType == 2 && group != 1 && Location.level != 17)
        {
            // Only objectType 2 outside group 1 is scaled, and never on Location.level 17. It runs
            // after the switch, so it scales whatever values the per-type setup and
            // Script.forceLevelUp left.
            if(Game.difficulty_level == 2)
            {
                if(level == 10)
                {
                    // Level-10 monsters on difficulty 2 get a third more of each stat, with resist
                    // floored at 10 first. Resist 0 becomes 10 then 13, and H2H 60 becomes 80.
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;
                    if(resist < 10)
                        resist = 10;
                    resist += resist / 3;
                } else
                {
                    // Other monsters on difficulty 2: H2H and ranged double, dodge gains half
                    // again, resist is floored at 20 then gains half, and armor rises by one. For
                    // example H2H 35 becomes 70, dodge 40 becomes 60, resist 0 becomes 20 then 30.
                    H2H <<= 1;
                    ranged <<= 1;
                    dodge += dodge >> 1;
                    if(resist < 20)
                        resist = 20;
                    resist += resist >> 1;
                    armor++;
                }
            } else
            if(Game.difficulty_level == 1 && Location.level != 9)
            {
                if(level == 10)
                {
                    // Level-10 monsters on difficulty 1 get a quarter more, with resist floored at
                    // 5. Resist 0 becomes 5 then 6, and H2H 60 becomes 75.
                    H2H += H2H / 4;
                    ranged += ranged / 4;
                    dodge += dodge / 4;
                    if(resist < 5)
                        resist = 5;
                    resist += resist / 4;
                } else
                {
                    // Other monsters on difficulty 1 get a third more, with resist floored at 10,
                    // so resist 0 becomes 13. There is no armor bonus on this path.
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;
                    if(resist < 10)
                        resist = 10;
                    resist += resist / 3;
                }
            }
        }
        // Shared tail for every type. The attack pause and the -1 movement targets overwrite
        // anything the per-type setup left.
        attack_pause = 22;
        go_j = -1;
        go_i = -1;
        next_j = -1;
        next_i = -1;
        state2 = 1048576;
        // Script.isTrollRespaunBuilding sees the group as it stands before the respawn-group
        // override below.
        if(Script.isTrollRespaunBuilding(type, objectType, group))
        {
            Location.iBuildingsPresent++;
        }
        // A respawned object takes the respawn point's group when it is non-zero. Types 12 and 247
        // were excluded when obj was set to null above.
        if(obj != null && obj.respaunGroup != 0)
            group = obj.respaunGroup;
        // Reveals the map around group-1 objects using the final visionRange and group, so this
        // must follow the switch and the override. Types 24 and 25 never reveal.
        if(group == 1 && !Location.mapVisibleAll
                && type != 24 && type != 25)
            Script.clearSquareMap(I, J, visionRange);
        // Reported once per Init call, after type setup and group are final.
        GameDialog.bornObject(type);
        // Buildings and type 76 keep a guest list. An existing list is cleared so a reused
        // instance starts with no guests. oldTaxGold copies gold, which Init never assigns for
        // building types.
        if(objectType == 3 || type == 76)
        {
            oldTaxGold = gold;
            if(lstGuest == null)
                lstGuest = new ListItem();
            else
                lstGuest.clear();
        }
        // buildings and static objects mark the ground tiles under them
        if((objectType == 3 || objectType == 5) && type != 77 && type != 78 && type != 79)
        {
            // Footprint tile type is 1 by default. It is 10 for types 34, 36, 43 and 65, and 19
            // for types 37, 53, 70, 124-126 and 248. The two lists do not overlap, so the second
            // check never undoes the first.
            int tile_type = 1;
            if(type == 34 || type == 36
                    || type == 43 || type == 65)
                tile_type = 10;
            if(type == 37 || type == 248
                    || type == 53 || type == 70
                    || type == 124 || type == 125
                    || type == 126)
                tile_type = 19;
            changeDecorTiles(tile_type, true);
        }
        // Every hero (objectType 1) gains one intelligence point when at least one library is
        // registered. This is applied after the per-type stats.
        if(objectType == 1 && Location.libraries != null
                && Location.libraries.length() > 0)
            intelligence++;
        // Recorded last so oldGroup equals the final group after every override.
        oldGroup = group;
    }
}
