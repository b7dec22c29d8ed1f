package com.jalrorel.game.majesty;

/**
 * A single class covers heroes, monsters, buildings, lairs and decorations, chosen by type in
 * Init. objectType sorts them. 1 marks the cases set up with changeHeroesAction, and 2 the
 * monsters set up with changeMonstersAction or the quest healer action. 3 marks guilds, temples,
 * towers, markets and other buildings, 4 the warder, and 5 lairs and similar spawn buildings.
 */
public class DynamicObject extends GameObject {
    /**
     * Selects the green blood animations in Init. When it is set, golems, skeletons, vampires,
     * type 88, dragons and types 54 to 57 get no spray at all. Zombies, trolls and goblins use the
     * green set whatever its value.
     */
    public static boolean BLOOD_GREEN;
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
    public int waitingForBuild = -1;
    public int stateProgress = -1;
    public int marketDayProgress = -1;
    public int researchProgress = -1;
    public int unitCount = 0;
    public int unitCountMax = 4;

    /**
     * Resets the fields below and sets this object up for its type. obj is a respawn point or
     * null. lev goes to forceLevelUp for heroes and becomes the level of buildings, and max_level
     * is stored in maxLevel. g becomes the group; the byte cast keeps only its low 8 bits, and a
     * spawner's respaunGroup can still replace it. lstGuest is cleared rather than reallocated
     * when it already exists.
     */
    public void Init(final int id, final int i, final int j, final int x, final int y, GameObject obj, final int lev, final int max_level, final int g) {
        // A respawn point may move the new object; points of type 12 and 247 do not pass their respawn group on.
        GameObject spawner = obj;
        int startI;
        int startJ;
        int startX;
        int startY;
        if (obj != null) {
            Script.correctRespawnPoint(this, obj);
            // The corrected cell and pixel position are read back from this, so when a respawn
            // point is given the i, j, x and y arguments are not used.
            startI = this.I;
            startJ = this.J;
            startX = this.x;
            startY = this.y;
            if (obj.type == 12 || obj.type == 247) {
                spawner = null;
            }
        }
        else {
            startI = i;
            startJ = j;
            startX = x;
            startY = y;
        }
        this.enemyId = -1;
        this.damagerId = -1;
        this.leadingId = -1;
        this.homeId = -1;
        this.goalId = -1;
        this.oldEnemyId = -1;
        this.guestsId = null;
        this.timeDying = -1;
        // The chained assignment zeroes all three fire point fields. Only towers 29 and 45 set
        // them again.
        this.fireX = (this.fireY = (this.fireFrame = 0));
        // This object's own respawn group starts at 0. Further down, only the spawner's value can
        // be copied into group.
        this.respaunGroup = 0;
        this.anim_money = this.init_add_anim(this.anim_money, Import.MONEY);
        this.anim_buble = this.init_add_anim(this.anim_buble, Import.BUBLE);
        if (!DynamicObject.BLOOD_GREEN) {
            this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_SPRAY1);
            this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_SPRAY2);
            this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_SMALL);
        }
        else {
            this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_GREEN_SPRAY1);
            this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_GREEN_SPRAY2);
            this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_SMALL);
        }
        this.anim_level_up = this.init_add_anim(this.anim_level_up, Import.LEVELUP);
        this.item = this.init_add_anim(this.item, Import.ARMOR_LEATHER_1);
        this.collect_flag = 0;
        this.award2KillThisObject = -1;
        this.magicEffects = 0;
        this.resurrectionCounter = 0;
        this.enchantedArmorLevel = 0;
        this.enchantedWeaponLevel = 0;
        this.rnd_go_blacksmith = 0;
        this.rnd_go_marketplace = 0;
        this.rnd_go_poisoned = 0;
        this.rnd_go_enchant = 0;
        this.attackI = -1;
        this.attackJ = -1;
        // This receives the start position, corrected when a respawn point was given. It runs
        // before the type switch, which branches on this.type and changes the passability of
        // this.I and this.J for many types.
        super.Init(id, startI, startJ, startX, startY);
        // This is assigned after super.Init, so it replaces any flags value super.Init leaves.
        this.flags = 4;
        this.shadowAnimID = this.setShadowAminID(id, 7, lev);
        // The begin, prev and old positions all start on the same cell. Type 87 on level 4, day 0
        // moves its begin cell later.
        this.beginI = startI;
        this.beginJ = startJ;
        this.damager = null;
        // The chained assignment zeroes all three damage counters.
        this.damagerCounter = (this.damageRangeCounter = (this.notDamageCounter = 0));
        this.prevI = startI;
        this.prevJ = startJ;
        this.oldI = startI;
        this.oldJ = startJ;
        this.sides = null;
        // Types that set no visionRange, such as statues, the fountain and lairs, keep this 0.
        this.visionRange = 0;
        this.dir = -1;
        this.action = 0;
        // Both timers start at -1. The frozen dragons 77 to 79 set timer to 0.
        this.timer = (this.regenerationTimer = -1);
        this.setParam(524288, true);
        this.speed = 0;
        this.path = null;
        this.pathIndex = 0;
        this.enemy = null;
        this.oldEnemy = null;
        this.leading = null;
        this.wizards_enemy = null;
        this.speedAddY = 0;
        // This default of 5 is raised by most monster cases to between 7 and 20.
        this.movingZone = 5;
        // This is a random starting value. Types 82 and 87 on Location.level 4, day 0 cut it to 1
        // in the switch.
        this.random_time = Main.rnd(10, 100);
        this.members = null;
        this.home = null;
        this.goal = null;
        this.armorLevel = 1;
        this.weaponLevel = 1;
        this.curePotionsCount = 0;
        this.taxGold = 0;
        this.gold = 0;
        this.amuletOfTeleportationTicks = 9999;
        this.stateProgress = -1;
        this.researchProgress = -1;
        this.waitingForBuild = -1;
        // animRandomTime starts at 1, and the frozen dragons replace it with a random delay.
        this.animRandomTime = 1;
        this.state2 = 1048576;
        this.healCounter = 0;
        this.animSkeletonCounter = 0;
        this.drainLifeCounter = 0;
        this.cntrUndeadCounter = 0;
        this.energyBlastCounter = 0;
        this.fireBallCounter = 0;
        this.meteoStormCounter = 0;
        this.fireBlastCounter = 0;
        this.invisibleCounter = 450;
        this.camouflageCounter = 450;
        this.mirrorCounter = 450;
        // Every type starts at level 1. Heroes move on through forceLevelUp, buildings take lev,
        // and the boss dragon (95) sets 3. The difficulty scaling after the switch treats level 10
        // differently.
        this.level = 1;
        this.maxLevel = max_level;
        // The narrowing cast keeps only the low 8 bits of g.
        this.group = (byte)g;
        this.startRespawnTime = 1;
        // With the pre-increment, each Init takes the next id, even when the same object is set up
        // again.
        ++Location.objectId;
        this.objectId = Location.objectId;
        // Cases add type-specific values on top of the common defaults above. A type with no case
        // keeps only those defaults.
        switch (this.type) {
            case 0: {
                this.init_warrior(lev);
                break;
            }
            case 1: {
                this.init_ranger(lev);
                break;
            }
            case 2: {
                this.speed = Script.setVel(3072);
                this.level_up = 2000;
                this.rest_time = 300;
                this.buy_time = 150;
                // Each hero takes one of the Location.sides arrays, chosen with Main.rnd. The
                // array is shared with Location.sides, not copied.
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.rnd_fights = 100;
                this.rnd_destroy_lair = 125;
                this.rnd_hunt = 60;
                this.rnd_go_home = 90;
                this.rnd_go_blacksmith = 120;
                this.rnd_go_marketplace = 120;
                this.rnd_go_poisoned = 120;
                this.rnd_go_enchant = 120;
                this.setParam(4194304, true);
                this.indexName = X.getIndexName(this.type);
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
                // Integer division: lifeMax 21 gives lifeMin 5.
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 0;
                this.armor = 1;
                Script.changeHeroesAction(this, 1);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.attackType = 1;
                this.objectType = 1;
                // deadExp is drawn first and then divided by life. For example, 3000 / 21 gives an
                // expPerDmg of 142. life is set just above, so the divisor is not 0.
                this.expPerDmg = (this.deadExp = Main.rnd(2000, 4000)) / this.life;
                this.gold = Main.rnd(50, 100);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.PALADIN_IDLE_S);
                this.visionRange = 8;
                this.dir = 4;
                // This runs after all base stats are set, so the level-up starts from them.
                forceLevelUp(this, lev);
                break;
            }
            case 3: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 2;
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.level_up = 2000;
                this.rest_time = 300;
                this.buy_time = 150;
                this.attack_range = 1;
                this.rnd_fights = 100;
                this.rnd_destroy_lair = 25;
                this.rnd_hunt = 60;
                this.rnd_go_home = 99;
                this.rnd_go_blacksmith = 50;
                this.rnd_go_marketplace = 60;
                this.rnd_go_poisoned = 50;
                this.rnd_go_enchant = 50;
                this.setParam(4194304, true);
                this.indexName = X.getIndexName(this.type);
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 8;
                this.armor = 9;
                Script.changeHeroesAction(this, 1);
                this.attackType = 1;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.DWARRIOR_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.visionRange = 6;
                this.dir = 4;
                forceLevelUp(this, lev);
                break;
            }
            case 4: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 3;
                this.attack_range = 1;
                this.indexName = X.getIndexName(this.type);
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.level_up = 1200;
                this.rest_time = 300;
                this.buy_time = 150;
                this.rnd_destroy_lair = 5;
                this.rnd_fights = 100;
                this.rnd_hunt = 60;
                this.rnd_go_home = 70;
                this.rnd_go_blacksmith = 40;
                this.rnd_go_marketplace = 60;
                this.rnd_go_poisoned = 50;
                this.rnd_go_enchant = 50;
                this.setParam(4194304, true);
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 12;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                // Changes the passability of the start cell to 1, using the cell left by
                // super.Init or the respawn correction.
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.BARBARIAN_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.visionRange = 8;
                this.dir = 4;
                forceLevelUp(this, lev);
                break;
            }
            case 5: {
                this.speed = Script.setVel(4096);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 10;
                this.indexName = X.getIndexName(this.type);
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.level_up = 1600;
                this.rest_time = 300;
                this.buy_time = 150;
                this.rnd_destroy_lair = 5;
                this.rnd_fights = 100;
                this.rnd_hunt = 40;
                this.rnd_go_home = 70;
                this.rnd_go_blacksmith = 120;
                this.rnd_go_marketplace = 120;
                this.rnd_go_poisoned = 120;
                this.rnd_go_enchant = 120;
                this.setParam(4194304, true);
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 4;
                this.armor = 13;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 2;
                this.objectType = 1;
                this.expPerDmg = (this.deadExp = Main.rnd(1000, 2000)) / this.life;
                this.gold = Main.rnd(50, 100);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.ELF_IDLE_S);
                this.visionRange = 10;
                this.dir = 4;
                forceLevelUp(this, lev);
                break;
            }
            case 6: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.level_up = 1500;
                this.rest_time = 300;
                this.buy_time = 150;
                this.attack_range = 1;
                this.rnd_fights = 100;
                this.rnd_destroy_lair = 5;
                this.rnd_hunt = 60;
                this.rnd_go_home = 99;
                this.rnd_go_blacksmith = 50;
                this.rnd_go_marketplace = 60;
                this.rnd_go_poisoned = 50;
                this.rnd_go_enchant = 50;
                this.setParam(4194304, true);
                this.indexName = X.getIndexName(this.type);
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 16;
                this.armor = 1;
                Script.changeHeroesAction(this, 1);
                this.attackType = 1;
                this.objectType = 1;
                this.expPerDmg = (this.deadExp = Main.rnd(2000, 4000)) / this.life;
                this.gold = Main.rnd(50, 100);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.GNOM_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.visionRange = 8;
                this.dir = 4;
                forceLevelUp(this, lev);
                break;
            }
            case 7: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 8;
                this.indexName = X.getIndexName(this.type);
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.level_up = 2000;
                this.rest_time = 300;
                this.buy_time = 150;
                this.rnd_destroy_lair = 5;
                this.rnd_fights = 100;
                this.rnd_hunt = 60;
                this.rnd_go_home = 99;
                this.rnd_go_blacksmith = -1;
                this.rnd_go_marketplace = 120;
                this.rnd_go_poisoned = -1;
                this.rnd_go_enchant = -1;
                this.setParam(4194304, true);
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 22;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 3;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                this.healCounter = 0;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.MAG_RED_IDLE_S);
                this.visionRange = 8;
                this.dir = 4;
                forceLevelUp(this, lev);
                break;
            }
            case 8: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 8;
                this.indexName = X.getIndexName(this.type);
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.level_up = 900;
                this.rest_time = 300;
                this.buy_time = 150;
                this.rnd_destroy_lair = -1;
                this.rnd_fights = -1;
                this.rnd_hunt = -1;
                this.rnd_go_home = 70;
                this.rnd_go_blacksmith = -1;
                this.rnd_go_marketplace = 120;
                this.rnd_go_poisoned = -1;
                this.rnd_go_enchant = -1;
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 20;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 3;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                this.healCounter = 100;
                this.resurrectionCounter = 1;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.MAG_BLUE_IDLE_S);
                this.visionRange = 8;
                this.dir = 4;
                forceLevelUp(this, lev);
                break;
            }
            case 9:
            case 24: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 8;
                // Type 24 shares the stats of type 9. It gets indexName 0 here, and exp 530 and
                // group 3 further down, and it never reveals the map after the switch.
                if (this.type == 24) {
                    this.indexName = 0;
                }
                else {
                    this.indexName = X.getIndexName(this.type);
                }
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
                this.level_up = 1200;
                this.rest_time = 300;
                this.buy_time = 150;
                this.rnd_destroy_lair = -1;
                this.rnd_fights = 100;
                this.rnd_hunt = 40;
                this.rnd_go_home = 99;
                this.rnd_go_blacksmith = -1;
                this.rnd_go_marketplace = 120;
                this.rnd_go_poisoned = -1;
                this.rnd_go_enchant = -1;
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 21;
                this.armor = 0;
                Script.changeHeroesAction(this, 1);
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 3;
                this.objectType = 1;
                this.expPerDmg = this.deadExp / this.life;
                this.gold = Main.rnd(50, 100);
                this.healCounter = 0;
                this.animSkeletonCounter = 100;
                this.drainLifeCounter = 100;
                this.cntrUndeadCounter = 1000;
                if (this.type == 24) {
                    this.exp = 530;
                    // Group 3 can still be replaced by a spawner's respaunGroup after the switch.
                    this.group = 3;
                }
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.MAG_BLACK_IDLE_S);
                this.visionRange = 8;
                this.dir = 4;
                forceLevelUp(this, lev);
                break;
            }
            case 10: {
                this.init_tax_collector();
                break;
            }
            // Statues set no visionRange, so theirs stays 0.
            case 13:
            case 14:
            case 42:
            case 47: {
                this.objectType = 3;
                this.lifeMax = 75;
                this.life = this.lifeMax;
                this.state = 7;
                if (this.type == 42) {
                    this.animation = this.setAnim(this.animation, Import.STATUE);
                }
                else if (this.type == 47) {
                    this.animation = this.setAnim(this.animation, Import.STATUE2);
                }
                else if (this.type == 13) {
                    this.animation = this.setAnim(this.animation, Import.STATUE3);
                }
                else if (this.type == 14) {
                    this.animation = this.setAnim(this.animation, Import.STATUE4);
                }
                break;
            }
            case 15: {
                // home is left null when no castle exists yet.
                if (Location.castle != null) {
                    this.home = Location.castle;
                }
                // This is counted on every warder Init, and nothing in Init lowers it.
                Location.wardersNumber++;
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.sides = Location.sides[Main.rnd(Location.sides.length)];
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 0;
                this.armor = 1;
                this.goal = Location.castle;
                Script.changeWarderAction(this, 7);
                this.attackType = 1;
                this.objectType = 4;
                this.expPerDmg = this.deadExp / this.life;
                this.state = 10;
                this.dir = 4;
                this.animation = this.setAnim(this.animation, Import.WARRIOR_DEFENDER_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.visionRange = 6;
                forceLevelUp(this, lev);
                break;
            }
            case 25:
            case 80: {
                this.init_rat();
                break;
            }
            case 26: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.rnd_destroy_lair = 5;
                this.setParam(4194304, true);
                // On Location.level 14 this type deals less damage.
                if (Location.level == 14) {
                    this.minDamage = 5;
                    this.maxDamage = 7;
                }
                else {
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
                this.lifeMin = (short)(this.lifeMax / 4);
                this.weapon = 16;
                this.armor = 2;
                Script.changeMonstersAction(this, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = (this.deadExp = Main.rnd(2000, 4000)) / this.life;
                this.deadGold = Main.rnd(50, 100);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.GNOM_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.visionRange = 16;
                this.dir = 4;
                this.movingZone = 7;
                forceLevelUp(this, lev);
                break;
            }
            case 27:
            case 41: {
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = STABILITY_MARKETPALCE[0];
                // Type 41 starts at life 1 in state 17 unless Game.state is 2. Type 27 always
                // starts at full life in state 7.
                if (Game.state != 2 && this.type != 27) {
                    this.life = 1;
                    this.state = 17;
                }
                else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                this.deadGold = 200;
                this.deadExp = 2000;
                // The divisor is the life just chosen, not lifeMax. A market at life 1 gets the
                // whole 2000 as expPerDmg, while a full one gets 2000 divided by lifeMax.
                this.expPerDmg = 2000 / this.life;
                this.level = lev;
                // Levels other than 2 and 3 fall back to the first-level animation.
                if (lev == 2) {
                    this.animation = this.setAnim(this.animation, Import.MARKETPLACE_2_OFF);
                }
                else if (lev == 3) {
                    this.animation = this.setAnim(this.animation, Import.MARKETPLACE_3_OFF);
                }
                else {
                    this.animation = this.setAnim(this.animation, Import.MARKETPLACE_1_OFF);
                }
                this.visionRange = 6;
                if (this.type == 41) {
                    // Only type 41 joins Location.marketplaces, not type 27.
                    Location.marketplaces.add(this);
                }
                this.marketDayProgress = -1;
                break;
            }
            case 28:
            case 39: {
                this.stateProgressMax = 350;
                this.objectType = 3;
                this.taxGold = 0;
                this.armorLevel = 1;
                this.weaponLevel = 1;
                this.lifeMax = STABILITY_BLACKSMITH[0];
                // Type 39 starts at life 1 in state 17 unless Game.state is 2. Type 28 always
                // starts at full life in state 7.
                if (Game.state != 2 && this.type != 28) {
                    this.life = 1;
                    this.state = 17;
                }
                else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                this.level = lev;
                this.deadGold = 200;
                this.deadExp = 2000;
                this.expPerDmg = 2000 / this.life;
                if (lev == 2) {
                    this.animation = this.setAnim(this.animation, Import.BLACKSMITH_2_OFF);
                }
                else if (lev == 3) {
                    this.animation = this.setAnim(this.animation, Import.BLACKSMITH_3_OFF);
                }
                else {
                    this.animation = this.setAnim(this.animation, Import.BLACKSMITH_1_OFF);
                }
                this.visionRange = 6;
                // Both blacksmith types are added to Location.blacksmiths.
                Location.blacksmiths.add(this);
                break;
            }
            case 29:
            case 45: {
                this.objectType = 3;
                this.strength = 10;
                this.H2H = 0;
                this.ranged = 90;
                this.minDamage = 4;
                this.maxDamage = 10;
                this.attackType = 2;
                this.lifeMax = 350;
                // This is applied before life is set, so a full tower on level 14 starts at 450.
                if (Location.level == 14) {
                    this.lifeMax += 100;
                    this.minDamage = 6;
                    this.maxDamage = 12;
                }
                if (Game.state != 2 && this.type != 29) {
                    this.life = 1;
                    this.state = 17;
                }
                else {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                this.fireX = Import.DWARF_TOWER_FIREPOINT_X_ON;
                this.fireY = Import.DWARF_TOWER_FIREPOINT_Y_ON;
                this.fireFrame = Import.DWARF_TOWER_FIREPOINT_FRAME_ON;
                // This divides by the current life. A tower at life 1 gets expPerDmg equal to
                // deadExp. At full life 350, a deadExp of 5000 gives 14, and on level 14 (life
                // 450) it gives 11.
                this.expPerDmg = (this.deadExp = Main.rnd(4000, 6000)) / this.life;
                this.animation = this.setAnim(this.animation, Import.DWARF_TOWER_OFF);
                this.dir = 4;
                this.visionRange = 7;
                break;
            }
            case 30:
            case 92: {
                this.speed = Script.setVel(1024);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 4;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                // This is computed from the full 290 before a lying golem's life is lowered below.
                // For example, a deadExp of 7000 gives 24.
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                if (this.type == 30) {
                    // a lying golem starts on a random death frame with part of its life
                    switch (Main.rnd(8)) {
                        case 0: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_E);
                            this.dir = 2;
                            break;
                        }
                        case 1: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_N);
                            this.dir = 0;
                            break;
                        }
                        case 2: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_NE);
                            this.dir = 1;
                            break;
                        }
                        case 3: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_NW);
                            this.dir = 7;
                            break;
                        }
                        case 4: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_S);
                            this.dir = 4;
                            break;
                        }
                        case 5: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_SE);
                            this.dir = 3;
                            break;
                        }
                        case 6: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_SW);
                            this.dir = 5;
                            break;
                        }
                        case 7: {
                            this.animation = this.setAnim(this.animation, Import.DEAD_GOLEM_DEATH_W);
                            this.dir = 6;
                            break;
                        }
                        default:
                            break;
                    }
                    this.animation.setPlay(false);
                    this.animation.setPlayOnce(true);
                    // Only life is lowered and lifeMax stays 290, so the lying golem starts
                    // wounded.
                    this.life = (short)Main.rnd(150, 290);
                }
                else {
                    this.animation = this.setAnim(this.animation, Import.GOLEM_IDLE_S);
                }
                if (!DynamicObject.BLOOD_GREEN) {
                    // Both spray slots get the same golem spray. With BLOOD_GREEN they are
                    // cleared, which replaces the common blood animations set up before the
                    // switch.
                    this.blood_min = this.init_add_anim(this.blood_min, Import.GOLEM_BLOOD_SPRAY1);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.GOLEM_BLOOD_SPRAY1);
                }
                else {
                    this.blood_min = null;
                    this.blood_max = null;
                }
                // Only the standing golem (92) gets a monster action here. Type 30 gets none.
                if (this.type == 92) {
                    Script.changeMonstersAction(this, 1);
                    this.dir = 4;
                }
                this.visionRange = 7;
                this.movingZone = 7;
                break;
            }
            case 32: {
                this.group = 1;
                // Location.castle points at the castle initialized last.
                Location.castle = this;
                this.objectType = 3;
                this.unitCountMax = 6;
                // The castle has six member slots, matching unitCountMax 6.
                this.members = new DynamicObject[6];
                this.level = lev;
                // Levels past the end of STABILITY_CASTLE fall back to entry 0. lev must be at
                // least 1, since level 0 would index -1.
                if (this.level - 1 < STABILITY_CASTLE.length) {
                    this.life = this.lifeMax = STABILITY_CASTLE[this.level - 1];
                }
                else {
                    this.life = this.lifeMax = STABILITY_CASTLE[0];
                }
                this.state = 7;
                this.animation = this.setAnim(this.animation, Import.CASTLE_1_OFF);
                this.visionRange = 10;
                break;
            }
            case 33: {
                this.unitCount = 0;
                this.unitCountMax = 4;
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = 700;
                // Guilds and temples start finished only when Game.state is 2. Otherwise they
                // start at life 1 in state 17.
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.taxGold = 0;
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.WARRIOR_GUILD_OFF);
                this.visionRange = 8;
                break;
            }
            case 34: {
                this.unitCount = 0;
                this.unitCountMax = 4;
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = 250;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.animation = this.setAnim(this.animation, Import.RANGER_GUILD_OFF);
                this.visionRange = 8;
                break;
            }
            case 35: {
                this.unitCount = 0;
                this.unitCountMax = 4;
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = STABILITY_WIZARD_GUILD[0];
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.WIZARD_GUILD_1_OFF);
                this.visionRange = 8;
                Location.wizard_guilds.add(this);
                break;
            }
            case 36: {
                this.unitCount = 0;
                this.unitCountMax = 4;
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = STABILITY_AGRELLA_TEMPLE[0];
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.AGRELLA_TEMPLE_1_OFF);
                this.visionRange = 8;
                Location.agrella.add(this);
                break;
            }
            case 37: {
                this.unitCount = 0;
                this.unitCountMax = 4;
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = STABILITY_CRYPTA_TEMPLE[0];
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.CRYPTA_TEMPLE_1_OFF);
                this.visionRange = 8;
                Location.crypta.add(this);
                break;
            }
            case 38: {
                this.unitCount = 0;
                this.unitCountMax = 4;
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = 800;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.KROLM_TEMPLE_OFF);
                this.visionRange = 8;
                break;
            }
            case 40:
            case 241: {
                // Only type 241 on Location.level 16 is counted, not type 40.
                if (this.type == 241 && Location.level == 16) {
                    Location.vampire_tower_count++;
                }
                this.objectType = 3;
                this.strength = 10;
                this.H2H = 0;
                this.ranged = 50;
                this.minDamage = 1;
                this.maxDamage = 3;
                this.attackType = 2;
                this.lifeMax = 200;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                // This is the same life-dependent division. At life 1 the whole deadExp goes into
                // expPerDmg, while at full life 200 a deadExp of 4000 gives 20.
                this.expPerDmg = (this.deadExp = Main.rnd(3000, 5000)) / this.life;
                this.animation = this.setAnim(this.animation, Import.GUARDTOWER_OFF);
                this.dir = 4;
                this.visionRange = 7;
                break;
            }
            case 43: {
                this.unitCount = 0;
                this.unitCountMax = 2;
                this.members = new DynamicObject[2];
                this.objectType = 3;
                this.lifeMax = 300;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.ELF_BUNGALOW_OFF);
                this.visionRange = 8;
                this.unitCountMax = 2;
                break;
            }
            case 44: {
                this.stateProgress = -1;
                this.stateProgressMax = 300;
                this.unitCount = 0;
                this.unitCountMax = 3;
                // The windmill has four member slots while unitCountMax stays 3.
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = 600;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                    // Only a windmill that starts finished raises the global windmill level to 1.
                    Location.dwarfWindmillGlobalLevel = 1;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.DWARF_WINDMILL_OFF);
                this.visionRange = 8;
                this.unitCountMax = 3;
                Main.out("TYPE_DWARF_WINDMILL... init");
                break;
            }
            case 46: {
                this.objectType = 3;
                this.lifeMax = 75;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.animation = this.setAnim(this.animation, Import.GNOME_HOUEL_OFF);
                this.visionRange = 5;
                break;
            }
            case 48: {
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = STABILITY_LIBRARY[0];
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                }
                else {
                    this.life = 1;
                    this.state = 17;
                }
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.LIBRARY_1_OFF);
                this.visionRange = 6;
                Location.libraries.add(this);
                break;
            }
            case 49: {
                this.objectType = 3;
                this.lifeMax = 75;
                this.life = this.lifeMax;
                this.state = 7;
                this.animation = this.setAnim(this.animation, Import.FOUNTAIN);
                break;
            }
            case 50: {
                this.objectType = 3;
                this.lifeMax = 75;
                // Houses always start at life 1 in state 17, whatever Game.state is.
                this.life = 1;
                this.state = 17;
                this.animation = this.setAnim(this.animation, Import.HOUSE_OFF);
                this.visionRange = 2;
                break;
            }
            case 51:
            case 52: {
                this.objectType = 3;
                this.group = 3;
                this.lifeMax = 75;
                this.life = 75;
                this.state = 7;
                this.respawnTime = Main.rnd(1200, 2400);
                this.visionRange = 2;
                if (this.type == 51) {
                    this.animation = this.setAnim(this.animation, Import.CANALIZATION1);
                }
                else if (this.type == 52) {
                    this.animation = this.setAnim(this.animation, Import.CANALIZATION2);
                }
                break;
            }
            case 53: {
                this.objectType = 3;
                this.group = 3;
                this.lifeMax = 75;
                this.life = 75;
                this.state = 7;
                // The field and the local variable refer to the same new array, so filling the
                // local fills the field.
                final int[] monstersRespawnTypes = new int[2];
                this.monstersRespawnTypes = monstersRespawnTypes;
                // The graveyard spawns the types set up by cases 86 and 84 of this switch.
                monstersRespawnTypes[0] = 86;
                monstersRespawnTypes[1] = 84;
                this.respawnTime = Main.rnd(1200, 2400);
                // Location.graveyard points at the graveyard initialized last.
                Location.graveyard = this;
                this.level = lev;
                this.animation = this.setAnim(this.animation, Import.GRAVEYARD_1);
                break;
            }
            case 54:
            case 55:
            case 56:
            case 57: {
                this.animation = this.setAnim(this.animation, Script.getAnimID(this.type, 0));
                this.objectType = 5;
                this.lifeMax = 75;
                this.life = 75;
                this.deadExp = Main.rnd(1000, 2000);
                this.deadGold = 200;
                this.expPerDmg = this.deadExp / this.life;
                this.group = 2;
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_SKELET_SPRAY1);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_SKELET_SPRAY1);
                    // With red blood the case ends here. The two lines below run only with
                    // BLOOD_GREEN and leave these objects without spray.
                    break;
                }
                this.blood_min = null;
                this.blood_max = null;
                break;
            }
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
                this.lifeMax = 250;
                this.life = 250;
                this.objectType = 5;
                this.deadGold = 200;
                this.deadExp = 7000;
                // 7000 / 250 gives 28 experience per damage point.
                this.expPerDmg = 7000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                int lairAnim = Import.MONSTERS_LAIR_OFF;
                if (this.type == 66) {
                    lairAnim = Import.MONSTERS_LAIR_SNOW_OFF;
                }
                else if (this.type == 68) {
                    lairAnim = Import.MONSTERS_LAIR_NECRO_OFF;
                }
                else if (this.type == 75 || this.type == 249) {
                    lairAnim = Import.HOUSE_MONSTERS_ON;
                }
                else if (this.type == 250 || this.type == 245 || this.type == 246) {
                    lairAnim = Import.ELF_BUNGALOW_ON;
                }
                else if (this.type == 238) {
                    lairAnim = Import.AGRELLA_TEMPLE_1_ON;
                }
                else if (this.type == 237) {
                    lairAnim = Import.AGRELLA_TEMPLE_3_ON;
                }
                this.animation = this.setAnim(this.animation, lairAnim);
                break;
            }
            case 65:
            case 67:
            case 69: {
                this.lifeMax = 250;
                this.life = 250;
                this.objectType = 5;
                this.deadGold = 100;
                this.deadExp = 5000;
                // 5000 / 250 gives 20.
                this.expPerDmg = 5000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                int lairAnim = Import.MONSTERS_LAIR2_OFF;
                if (this.type == 67) {
                    lairAnim = Import.MONSTERS_LAIR2_SNOW_OFF;
                }
                // This is a plain if rather than else if. A type can match only one of the two
                // tests, so the result is the same.
                if (this.type == 69) {
                    lairAnim = Import.MONSTERS_LAIR2_NECRO_OFF;
                }
                this.animation = this.setAnim(this.animation, lairAnim);
                break;
            }
            case 70: {
                this.lifeMax = 250;
                this.life = 250;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                // 9000 / 250 gives 36.
                this.expPerDmg = 9000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                this.animation = this.setAnim(this.animation, Import.VAMPIRE_CASTLE_OFF);
                break;
            }
            case 71:
            case 72:
            case 73:
            case 74: {
                this.lifeMax = 250;
                this.life = 250;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = 9000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                if (this.type == 71) {
                    this.animation = this.setAnim(this.animation, Import.GOBLIN_HOUSE1_ON);
                }
                else if (this.type == 72) {
                    this.animation = this.setAnim(this.animation, Import.GOBLIN_HOUSE2_ON);
                }
                else if (this.type == 73) {
                    this.animation = this.setAnim(this.animation, Import.GOBLIN_HOUSE3_ON);
                }
                else if (this.type == 74) {
                    this.animation = this.setAnim(this.animation, Import.GOBLIN_VILLAGE_ON);
                }
                break;
            }
            case 76: {
                this.unitCount = 0;
                this.unitCountMax = 4;
                this.lifeMax = 600;
                this.life = 600;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                // 9000 / 600 gives 15.
                this.expPerDmg = 9000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                this.visionRange = 12;
                this.animation = this.setAnim(this.animation, Import.DWARF_WINDMILL2_ON);
                break;
            }
            case 77:
            case 78:
            case 79: {
                this.lifeMax = 250;
                this.life = 250;
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                this.expPerDmg = 9000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                if (this.type == 77) {
                    this.animation = this.setAnim(this.animation, Import.DRAGON_FROZEN1);
                }
                else if (this.type == 78) {
                    this.animation = this.setAnim(this.animation, Import.DRAGON_FROZEN2);
                }
                else {
                    this.animation = this.setAnim(this.animation, Import.DRAGON_FROZEN3);
                }
                // animTimer and animRandomTime both start with the same random value, offset by
                // 300.
                this.timer = 0;
                this.animTimer = this.animRandomTime = Main.rnd(1200) + 300;
                break;
            }
            case 81: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.MINOTAUR_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.dir = 4;
                // 999 tiles is far beyond the 5 to 16 used by other types.
                this.visionRange = 999;
                this.movingZone = 7;
                // On Location.level 8 at questState2 5 the minotaur joins group 1. That skips the
                // difficulty scaling after the switch and makes it reveal the map within its 999
                // visionRange, unless the whole map is already visible.
                if (Location.level == 8 && Location.questState2 == 5) {
                    this.group = 1;
                    this.oldGroup = 1;
                }
                break;
            }
            case 82: {
                this.speed = Script.setVel(4096);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.SPIDER_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 5;
                this.movingZone = 7;
                this.setParam(8388608, true);
                // On Location.level 4 spiders also get the 4194304 flag, and on day 0 their
                // random_time drops to 1.
                if (Location.level == 4) {
                    this.setParam(4194304, true);
                    if (Location.currentDay == 0) {
                        this.random_time = 1;
                    }
                }
                break;
            }
            case 83:
            case 242: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                // Type 242 sets rnd_fights to 100, and type 83 sets it to only 5.
                if (this.type == 242) {
                    this.rnd_fights = 100;
                }
                else {
                    this.rnd_fights = 5;
                }
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.GARPY_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.dir = 4;
                this.visionRange = 10;
                this.movingZone = 15;
                break;
            }
            case 84: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.SKELET_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_SKELET_SPRAY1);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_SKELET_SPRAY1);
                }
                else {
                    this.blood_min = null;
                    this.blood_max = null;
                }
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 9;
                this.movingZone = 7;
                break;
            }
            case 85: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 5;
                this.pre_attack_range = 0;
                this.rnd_fights = 100;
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                this.drainLifeCounter = 100;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.VAMPIRE_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_SKELET_SPRAY1);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_SKELET_SPRAY1);
                }
                else {
                    this.blood_min = null;
                    this.blood_max = null;
                }
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 9;
                this.movingZone = 7;
                break;
            }
            case 86: {
                this.speed = Script.setVel(1024);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.ZOMBE_IDLE_S);
                // Zombies use green blood whatever BLOOD_GREEN is.
                this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_GREEN_SPRAY1);
                this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_GREEN_SPRAY2);
                this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_SMALL);
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 7;
                this.setParam(8388608, true);
                break;
            }
            case 87: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 4;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.TROL_IDLE_S);
                this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_GREEN_SPRAY1);
                this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_GREEN_SPRAY2);
                this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 7;
                this.setParam(8388608, true);
                // On level 4, day 0, the troll's begin cell is fixed at 15, 40 instead of its
                // spawn cell.
                if (Location.level == 4 && Location.currentDay == 0) {
                    this.random_time = 1;
                    this.beginI = 15;
                    this.beginJ = 40;
                }
                break;
            }
            case 88: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 2;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                Script.changeMonstersAction(this, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.DUBOLOM_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_SKELET_SPRAY1);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_SKELET_SPRAY1);
                }
                else {
                    this.blood_min = null;
                    this.blood_max = null;
                }
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 7;
                break;
            }
            case 89: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.GOBLIN_IDLE_S);
                this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_GREEN_SPRAY1);
                this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_GREEN_SPRAY2);
                this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_SMALL);
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 7;
                break;
            }
            case 90: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.GOBLIN_WARRIOR_IDLE_S);
                this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_GREEN_SPRAY1);
                this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_GREEN_SPRAY2);
                this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_SMALL);
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 7;
                break;
            }
            case 91: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 7;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                Script.changeMonstersAction(this, 1);
                this.attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.GOBLIN_ARCHER_IDLE_S);
                this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_GREEN_SPRAY1);
                this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_GREEN_SPRAY2);
                this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_SMALL);
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 7;
                break;
            }
            case 93: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 7;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.GOBLIN_SHAMAN_IDLE_S);
                this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_GREEN_SPRAY1);
                this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_GREEN_SPRAY2);
                this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_SMALL);
                Script.changeMonstersAction(this, 1);
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 7;
                break;
            }
            case 94: {
                this.speed = Script.setVel(2048);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 5;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.DRAGON_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.DRAGON_BLOOD_SPRAY);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.DRAGON_BLOOD_SPRAY);
                }
                else {
                    this.blood_min = null;
                    this.blood_max = null;
                }
                this.dir = 4;
                this.visionRange = 12;
                this.movingZone = 12;
                // All four borders are set to 32767, the largest short value.
                this.border_right_y = 32767;
                this.border_right_x = 32767;
                this.border_left_y = 32767;
                this.border_left_x = 32767;
                break;
            }
            case 95: {
                this.speed = Script.setVel(1024);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 12;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.DRAGON_BOSS3_SLEEP_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.DRAGON_BLOOD_SPRAY);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.DRAGON_BLOOD_SPRAY);
                }
                else {
                    this.blood_min = null;
                    this.blood_max = null;
                }
                this.dir = 4;
                this.visionRange = 12;
                this.movingZone = 12;
                // This replaces the level 1 set before the switch. Since only level 10 gets the
                // smaller difficulty bonus, this dragon gets the larger one.
                this.level = 3;
                break;
            }
            case 124:
            case 125:
            case 126: {
                if (this.type == 124) {
                    this.lifeMax = 250;
                    this.life = 250;
                    this.animation = this.setAnim(this.animation, Import.GRAVEYARD_QUEST_1);
                }
                else if (this.type == 125) {
                    this.lifeMax = 300;
                    this.life = 300;
                    this.animation = this.setAnim(this.animation, Import.GRAVEYARD_QUEST_2);
                }
                else if (this.type == 126) {
                    this.lifeMax = 350;
                    this.life = 350;
                    this.animation = this.setAnim(this.animation, Import.GRAVEYARD_QUEST_3);
                }
                this.objectType = 5;
                this.deadGold = 300;
                this.deadExp = 9000;
                // 9000 divided by 250, 300 or 350 gives 36, 30 or 25.
                this.expPerDmg = 9000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                break;
            }
            case 236: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 8;
                this.rnd_fights = -1;
                // This clears the 4194304 flag that most monsters set.
                this.setParam(4194304, false);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 3;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                this.healCounter = 100;
                Location.monstersNumber++;
                // This type uses the quest healer action instead of the monster action.
                Script.changeQuestHealerAction(this, 1);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.MAG_BLUE_IDLE_S);
                this.dir = 4;
                this.visionRange = 8;
                this.movingZone = 8;
                break;
            }
            case 239:
            case 240: {
                this.speed = Script.setVel(3072);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 1;
                this.pre_attack_range = 3;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                this.attackType = 1;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                Script.changeMonstersAction(this, 1);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.PALADIN_IDLE_S);
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_POOL_BIG);
                }
                else {
                    this.blood_body = this.init_add_anim(this.blood_body, Import.BLOOD_GREEN_POOL_BIG);
                }
                this.dir = 4;
                this.visionRange = 8;
                // Type 239 sees 999 tiles, while 240 keeps 8.
                if (this.type == 239) {
                    this.visionRange = 999;
                }
                this.movingZone = 15;
                break;
            }
            case 243: {
                this.initElfWizard(lev);
                break;
            }
            case 244: {
                this.lifeMax = 250;
                this.life = 250;
                this.objectType = 5;
                this.deadGold = 200;
                this.deadExp = 7000;
                this.expPerDmg = 7000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                this.animation = this.setAnim(this.animation, Import.ELF_BUNGALOW_ON);
                (this.item = this.setAnim(this.item, Import.CAPTIVITY_LIGHT_C)).setAutoPlay(true);
                // item has just been replaced by the captivity light animation, in place of the
                // leather armor default, and is started and shown here.
                this.item.setPlay(true);
                this.item.setShow(true);
                break;
            }
            case 248: {
                this.lifeMax = 250;
                this.life = 250;
                this.objectType = 5;
                this.deadGold = 200;
                this.deadExp = 7000;
                this.expPerDmg = 7000 / this.life;
                this.state = 7;
                this.animation = this.setAnim(this.animation, Import.CRYPTA_TEMPLE_3_ON);
                break;
            }
            case 251: {
                this.speed = Script.setVel(4096);
                this.regeneration_ticks = 50;
                this.regeneration = 0;
                this.attack_range = 7;
                this.rnd_fights = 100;
                this.setParam(4194304, true);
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
                Location.changePassabilityCell(this.I, this.J, 1);
                Script.changeMonstersAction(this, 1);
                this.attackType = 2;
                this.objectType = 2;
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.ELF_IDLE_S);
                this.dir = 4;
                this.visionRange = 7;
                this.movingZone = 20;
                break;
            }
            default:
                break;
        }
        // Monsters get stronger on higher difficulty levels.
        if (this.objectType == 2 && this.group != 1 && Location.level != 17) {
            // The scaling only touches objectType 2 that is not in group 1 and not on
            // Location.level 17. It runs once per Init on the values the switch has just set. It
            // sees group before the spawner's respaunGroup is copied further down, so an object
            // that joins group 1 only through its spawner has already been scaled. At difficulty
            // 2, an object at level 10 gets a third more H2H, ranged and dodge, and its resist is
            // raised to at least 10 and then by a third. Any other level gets double H2H and
            // ranged and half again as much dodge. Its resist is raised to at least 20 and then by
            // half, and it gets one more armor.
            if (Game.difficulty_level == 2) {
                if (this.level == 10) {
                    // Goblin example at level 10: H2H 35 becomes 46 and dodge 30 becomes 40.
                    // Resist 3 is raised to 10 and then to 13.
                    this.H2H += this.H2H / 3;
                    this.ranged += this.ranged / 3;
                    this.dodge += this.dodge / 3;
                    if (this.resist < 10) {
                        this.resist = 10;
                    }
                    this.resist += this.resist / 3;
                }
                else {
                    // Goblin (type 89) example: H2H 35 becomes 70 and dodge 30 becomes 45. Resist
                    // 3 is raised to 20 and then to 30, and armor 0 becomes 1. A ranged value of 0
                    // stays 0 after the shift.
                    this.H2H <<= 1;
                    this.ranged <<= 1;
                    this.dodge += this.dodge >> 1;
                    if (this.resist < 20) {
                        this.resist = 20;
                    }
                    this.resist += this.resist >> 1;
                    ++this.armor;
                }
            }
            else if (Game.difficulty_level == 1 && Location.level != 9) {
                // Difficulty 1 leaves Location.level 9 unscaled. At level 10 the bonus is a
                // quarter: goblin H2H 35 becomes 43, and resist 3 is raised to 5 and then to 6.
                if (this.level == 10) {
                    this.H2H += this.H2H / 4;
                    this.ranged += this.ranged / 4;
                    this.dodge += this.dodge / 4;
                    if (this.resist < 5) {
                        this.resist = 5;
                    }
                    this.resist += this.resist / 4;
                }
                else {
                    // Other levels at difficulty 1 get a third more: goblin H2H 35 becomes 46 and
                    // dodge 30 becomes 40. Resist 3 is raised to 10 and then to 13.
                    this.H2H += this.H2H / 3;
                    this.ranged += this.ranged / 3;
                    this.dodge += this.dodge / 3;
                    if (this.resist < 10) {
                        this.resist = 10;
                    }
                    this.resist += this.resist / 3;
                }
            }
        }
        // This is assigned after the switch, so every type leaves Init with 22.
        this.attack_pause = 22;
        this.go_j = -1;
        this.go_i = -1;
        this.next_j = -1;
        this.next_i = -1;
        // This is reassigned after the switch, so any change made to state2 during the switch is
        // dropped.
        this.state2 = 1048576;
        // The check uses the type's own group, before a spawner's respaunGroup is copied below.
        if (Script.isTrollRespaunBuilding(this.type, this.objectType, this.group)) {
            Location.iBuildingsPresent++;
        }
        // A spawner's non-zero respaunGroup replaces group, including values the switch chose,
        // such as 3 for type 24 or the sewer and graveyard groups.
        if (spawner != null && spawner.respaunGroup != 0) {
            this.group = spawner.respaunGroup;
        }
        // This comes after the group copy, so a spawned object that joins group 1 also reveals the
        // map around it, using its final visionRange. Types 24 and 25 never reveal it.
        if (this.group == 1 && !Location.mapVisibleAll && this.type != 24 && this.type != 25) {
            Script.clearSquareMap(this.I, this.J, this.visionRange);
        }
        GameDialog.bornObject(this.type);
        // Buildings and type 76 record their starting gold in oldTaxGold and get an empty guest
        // list.
        if (this.objectType == 3 || this.type == 76) {
            this.oldTaxGold = this.gold;
            // An existing list is cleared instead of replaced, so other holders of the same
            // ListItem see it emptied.
            if (this.lstGuest == null) {
                this.lstGuest = new ListItem();
            }
            else {
                this.lstGuest.clear();
            }
        }
        // Decor tiles around buildings and lairs are changed, except for the frozen dragons 77 to
        // 79.
        if ((this.objectType == 3 || this.objectType == 5) && this.type != 77 && this.type != 78 && this.type != 79) {
            // The radius is 10 for types 34, 36, 43 and 65, and 19 for the crypt temples,
            // graveyards and vampire castle listed below. All others use 1.
            final int radius = (this.type == 34 || this.type == 36 || this.type == 43 || this.type == 65) ? 10 : 1;
            int i_radius = radius;
            if (this.type == 37 || this.type == 248 || this.type == 53 || this.type == 70 || this.type == 124 || this.type == 125 || this.type == 126) {
                i_radius = 19;
            }
            this.changeDecorTiles(i_radius, true);
        }
        // Heroes gain one intelligence when at least one library exists. This is added after
        // forceLevelUp has run.
        if (this.objectType == 1 && Location.libraries != null && Location.libraries.length() > 0) {
            ++this.intelligence;
        }
        // oldGroup always ends equal to the final group, including a spawner's override. The
        // minotaur quest's own oldGroup assignment gives the same value.
        this.oldGroup = this.group;
    }
}
