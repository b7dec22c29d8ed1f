/*
 * Implements every map object that moves, fights or can be destroyed (heroes, monsters, buildings,
 * lairs, tax collectors and warders) in one class, with behaviour chosen by the numeric type
 * field. Init resets per-object fields, then sets stats, animation and starting state for the
 * given type. process runs once per tick: it advances overlays and the building economy,
 * recruiting and research, then hands off by type to processHeroes, process_monsters,
 * process_tax_collector, process_warder or process_necromancer. Combat runs through setDamage and
 * setMagicDamage into getKickExp and killObject, and delete frees the object, except that tax
 * collectors and warders are re-initialised at the castle. Counters, object lists, the passability
 * map and the castle are shared through static fields of Location.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.MIDlet;
import java.util.Hashtable;

/**
 * Instances are reused. delete clears most fields and sets type to -1, or calls Init again for
 * types 10 and 15. Init resets the counters it lists before configuring the new type, so any field
 * Init does not touch keeps the value delete left in it.
 */
public class DynamicObject extends GameObject {

    /**
     * Indices into ANDROID_DEFMSG. They are not declared in index order: HEADER selects entry 0,
     * SMSOK entry 1, SMSFAIL entry 2 and BUTTON entry 3.
     */
    public static final int ANDROID_DEFMSG_BUTTON = 3;
    public static final int ANDROID_DEFMSG_HEADER = 0;
    public static final int ANDROID_DEFMSG_SMSFAIL = 2;
    public static final int ANDROID_DEFMSG_SMSOK = 1;

    public static String buildId = "";
    public static String uniqId = "";

    /**
     * The four ASCII letters of the word hero, stored as a byte array rather than a String.
     */
    public static final byte[] defTypeHero = {(byte) 'h', (byte) 'e', (byte) 'r', (byte) 'o'};

    // Each message starts with its length as two big-endian bytes.
    public static final byte[][] ANDROID_DEFMSG = {
        {0, 0},
        {0, (byte) -69, (byte) 'T', (byte) 'H', (byte) 'A', (byte) 'N', (byte) 'K', (byte) ' ',
         (byte) 'Y', (byte) 'O', (byte) 'U', (byte) ' ', (byte) 'F', (byte) 'O',
         (byte) 'R', (byte) ' ', (byte) 'P', (byte) 'U', (byte) 'R', (byte) 'C',
         (byte) 'H', (byte) 'A', (byte) 'S', (byte) 'I', (byte) 'N', (byte) 'G',
         (byte) ' ', (byte) 'T', (byte) 'H', (byte) 'I', (byte) 'S', (byte) ' ',
         (byte) 'G', (byte) 'A', (byte) 'M', (byte) 'E', (byte) ',', (byte) ' ',
         (byte) 'Y', (byte) 'O', (byte) 'U', (byte) ' ', (byte) 'W', (byte) 'I',
         (byte) 'L', (byte) 'L', (byte) ' ', (byte) 'F', (byte) 'I', (byte) 'N',
         (byte) 'D', (byte) ' ', (byte) 'A', (byte) ' ', (byte) 'D', (byte) 'O',
         (byte) 'W', (byte) 'N', (byte) 'L', (byte) 'O', (byte) 'A', (byte) 'D',
         (byte) ' ', (byte) 'L', (byte) 'I', (byte) 'N', (byte) 'K', (byte) ' ',
         (byte) 'I', (byte) 'N', (byte) ' ', (byte) 'T', (byte) 'H', (byte) 'E',
         (byte) ' ', (byte) 'S', (byte) 'M', (byte) 'S', (byte) ' ', (byte) 'W',
         (byte) 'E', (byte) '\'', (byte) 'R', (byte) 'E', (byte) ' ', (byte) 'S',
         (byte) 'E', (byte) 'N', (byte) 'D', (byte) 'I', (byte) 'N', (byte) 'G',
         (byte) ' ', (byte) 'Y', (byte) 'O', (byte) 'U', (byte) ' ', (byte) 'N',
         (byte) 'O', (byte) 'W', (byte) '.', (byte) ' ', (byte) 'P', (byte) 'L',
         (byte) 'E', (byte) 'A', (byte) 'S', (byte) 'E', (byte) ',', (byte) ' ',
         (byte) 'U', (byte) 'N', (byte) 'I', (byte) 'N', (byte) 'S', (byte) 'T',
         (byte) 'A', (byte) 'L', (byte) 'L', (byte) ' ', (byte) 'T', (byte) 'H',
         (byte) 'I', (byte) 'S', (byte) ' ', (byte) 'V', (byte) 'E', (byte) 'R',
         (byte) 'S', (byte) 'I', (byte) 'O', (byte) 'N', (byte) ' ', (byte) 'O',
         (byte) 'F', (byte) ' ', (byte) 'T', (byte) 'H', (byte) 'E', (byte) ' ',
         (byte) 'G', (byte) 'A', (byte) 'M', (byte) 'E', (byte) ' ', (byte) 'B',
         (byte) 'E', (byte) 'F', (byte) 'O', (byte) 'R', (byte) 'E', (byte) ' ',
         (byte) 'D', (byte) 'O', (byte) 'W', (byte) 'N', (byte) 'L', (byte) 'O',
         (byte) 'A', (byte) 'D', (byte) 'I', (byte) 'N', (byte) 'G', (byte) ' ',
         (byte) 'A', (byte) 'N', (byte) 'D', (byte) ' ', (byte) 'I', (byte) 'N',
         (byte) 'S', (byte) 'T', (byte) 'A', (byte) 'L', (byte) 'L', (byte) 'I',
         (byte) 'N', (byte) 'G', (byte) ' ', (byte) 'A', (byte) ' ', (byte) 'N',
         (byte) 'E', (byte) 'W', (byte) ' ', (byte) 'O', (byte) 'N', (byte) 'E',
         (byte) '.'},
        {0, (byte) 127, (byte) 'I', (byte) '\'', (byte) 'M', (byte) ' ', (byte) 'A', (byte) ' ',
         (byte) 'P', (byte) 'I', (byte) 'R', (byte) 'A', (byte) 'T', (byte) 'E',
         (byte) 'D', (byte) ' ', (byte) 'C', (byte) 'O', (byte) 'P', (byte) 'Y',
         (byte) ',', (byte) ' ', (byte) 'I', (byte) ' ', (byte) 'W', (byte) 'O',
         (byte) 'N', (byte) '\'', (byte) 'T', (byte) ' ', (byte) 'W', (byte) 'O',
         (byte) 'R', (byte) 'K', (byte) ' ', (byte) 'A', (byte) 'N', (byte) 'Y',
         (byte) ' ', (byte) 'M', (byte) 'O', (byte) 'R', (byte) 'E', (byte) ',',
         (byte) ' ', (byte) 'P', (byte) 'L', (byte) 'E', (byte) 'A', (byte) 'S',
         (byte) 'E', (byte) ' ', (byte) 'U', (byte) 'N', (byte) 'I', (byte) 'N',
         (byte) 'S', (byte) 'T', (byte) 'A', (byte) 'L', (byte) 'L', (byte) ' ',
         (byte) 'T', (byte) 'H', (byte) 'I', (byte) 'S', (byte) ' ', (byte) 'V',
         (byte) 'E', (byte) 'R', (byte) 'S', (byte) 'I', (byte) 'O', (byte) 'N',
         (byte) ' ', (byte) 'A', (byte) 'N', (byte) 'D', (byte) ' ', (byte) 'B',
         (byte) 'U', (byte) 'Y', (byte) ' ', (byte) 'A', (byte) ' ', (byte) 'L',
         (byte) 'E', (byte) 'G', (byte) 'A', (byte) 'L', (byte) ' ', (byte) 'V',
         (byte) 'E', (byte) 'R', (byte) 'S', (byte) 'I', (byte) 'O', (byte) 'N',
         (byte) ' ', (byte) 'O', (byte) 'F', (byte) ' ', (byte) 'M', (byte) 'E',
         (byte) ' ', (byte) 'F', (byte) 'R', (byte) 'O', (byte) 'M', (byte) ' ',
         (byte) 'T', (byte) 'H', (byte) 'E', (byte) ' ', (byte) 'A', (byte) 'N',
         (byte) 'D', (byte) 'R', (byte) 'O', (byte) 'I', (byte) 'D', (byte) ' ',
         (byte) 'M', (byte) 'A', (byte) 'R', (byte) 'K', (byte) 'E', (byte) 'T',
         (byte) '.'
        },
        {0, 2, (byte) 'O', (byte) 'K'}
    };

    /**
     * Melee skill. setDamage adds it to a Main.rnd(200) roll, and the hit lands when the sum
     * reaches the target's parry plus 100. The difficulty scaling at the end of Init raises it for
     * hostile monsters.
     */
    int H2H;
    /**
     * Grows by one each hero tick while param 1024 is set, and move only tries a teleport once it
     * is at least 600. Init starts it at 9999, so a hero that already has the param can teleport
     * at once; delete sets it to 0.
     */
    public int amuletOfTeleportationTicks;
    /**
     * Length of a randomised timer. For types 77 to 79 it is the initial countdown that scales the
     * damage frame in process. For type 88 it is the modulus of animTimer in process_monsters,
     * rolled again from Main.rnd(50, 200) each time the counter wraps.
     */
    int animRandomTime;
    public int animSkeletonCounter;
    /**
     * For types 77 to 79, a countdown whose arrival at 0 sets life to 0 and state to 11. For type
     * 88, a counter that restarts the idle animation each time it wraps.
     */
    int animTimer;
    Animation anim_buble;
    Animation anim_level_up;
    Animation anim_money;
    /**
     * Armor index for heroes and warders, turned into a value by Script.getArmorValue in
     * setDamage. For monsters it is subtracted from incoming damage as it is.
     */
    int armor;
    int artifice;
    public int attackI;
    public int attackJ;
    /**
     * Number of ticks between attack starts; the state machines begin an attack when attack_timer
     * % attack_pause is 0. process lifts it each tick to at least 22, or at least 44 while
     * magicEffects bit 8 is set.
     */
    int attack_pause;
    /**
     * Reach in cells passed to Script.detectedEnemyMayAttack before an attack starts. It is 1 for
     * melee types and between 5 and 12 for ranged types and casters.
     */
    int attack_range;
    int attack_timer;
    public int beginI;
    public int beginJ;
    /**
     * Corpse animation. process shows and plays it once the death animation ends in state 11, and
     * hides it in every state other than 6 and 11.
     */
    Animation blood_body;
    Animation blood_max;
    Animation blood_min;
    /**
     * Ticks a hero spends in a shop per purchase. processHeroes cycles timer modulo this value and
     * buys when it wraps to 0, so 150 means one purchase every 150 ticks.
     */
    int buy_time;
    public int camouflageCounter;
    public int cntrUndeadCounter;
    public int curePotionsCount;
    int damagerBrake;
    /**
     * Ticks counted since the last melee hit. process clears damager once this passes 20, and
     * setDamage sets it back to 0 on every hit.
     */
    int damagerId;
    /**
     * Total experience this object can hand out while it is damaged. getKickExp caps the running
     * sum leaveExp at this value.
     */
    int deadExp;
    int dir;
    int dodge;
    public int drainLifeCounter;
    public int enchantedArmorLevel;
    public int enchantedWeaponLevel;
    int enemyId;
    public int energyBlastCounter;
    int exp;
    /**
     * Experience paid per point of damage, computed in Init as deadExp / life with integer
     * division.
     */
    int expPerDmg;
    public int fireBallCounter;
    public int fireBlastCounter;
    /**
     * Animation frame on which a melee blow lands or a missile leaves. Init resets it to 0, and
     * only types 29 and 45 set it, to 5.
     */
    int fireFrame;
    /**
     * Pixel offset of the missile origin from the object's position, passed to Script.addMissile.
     * Types 29 and 45 use 13 and -50.
     */
    int fireX;
    int fireX2;
    int fireX3;
    int fireY;
    int fireY2;
    int fireY3;
    /**
     * Target cell of the current walk. When both coordinates are -1 no target has been chosen yet,
     * which is how the state machines decide between planning a path and following the current
     * one.
     */
    int go_i;
    int go_j;
    public GameObject goal;  //цель перемещения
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
    /**
     * Experience already paid out by getKickExp for damage to this object. It is compared with
     * deadExp so that the total paid cannot pass it.
     */
    int leaveExp;
    int level_up;
    ListItem lstGuest; //гости здания
    int maxDamage;
    int maxLevel;
    /**
     * Heroes housed by this building, stored from index 0 to unitCount - 1. delete moves the last
     * member into a freed slot so the used part has no gaps, and destroying the building moves its
     * members to another building of the same type.
     */
    DynamicObject[] members;
    public int meteoStormCounter;
    int minDamage;
    public int minGoldCollecting;
    public int minGoldDelivery;
    /**
     * Type 85 casts magic 33 on itself when this reaches 500 and an enemy is within 12 cells. Init
     * starts it at 450.
     */
    int mirrorCounter;
    public int[] monstersAfterDesttoyTypes;// Массив типов возможных монстров для возобновления после уничтожения
    public int[] monstersRespawnTypes;// Массив типов возможных монстров для возобновления
    // next_i, next_j: Клетка в которую идет перемещение
    int next_i;
    /**
     * Cell the object is stepping into. move2NextCell marks it impassable while the object is
     * between cells, and killObject and delete free it.
     */
    int next_j;
    /**
     * Number of monsters from this spawner that are alive. process stops creating monsters at its
     * limit, and delete of a monster decrements the count of its home and keeps it from going
     * below 0.
     */
    public int numberRespawnMonsters;
    public DynamicObject oldEnemy;	//Врага предыдущего
    int oldEnemyId;
    public int oldI;
    public int oldJ;
    /**
     * Last taxGold seen by process, or for the castle the last value of Location.chest. A rise
     * compared with it triggers the money animation once.
     */
    int oldTaxGold;
    int parry;
    /**
     * Cells returned by Location.GetPath. pathIndex moves along it one step each time the object
     * arrives at a cell, and endMove drops it.
     */
    public int[] path;
    public int pathIndex;
    int pre_attack_range;
    int prevExp;
    public int prevI;
    public int prevJ;
    /**
     * Period in ticks of monster decisions while idle. Init rolls it with Main.rnd(10, 100); types
     * 82 and 87 on map level 4, day 0, use 1, so they decide every tick.
     */
    int random_time;
    int ranged;
    int regeneration;
    int regenerationTimer;
    /**
     * Healing interval. process_monsters regenerates every regeneration_ticks << 2 ticks (200 for
     * the usual 50), and resting heroes use it directly as a modulus.
     */
    int regeneration_ticks;
    public int researchProgressMax;
    int resist;
    /**
     * Ticks since the last spawn check. process compares it with respawnTime, or with
     * Location.pauseCemeteryRespaun for the graveyard, before arming param 16777216.
     */
    public int respawnTicks;
    public int respawnTime;
    /**
     * Ticks a resting hero stays inside before param 2097152 lets it leave. A damaged home or
     * castle shortens the wait to a 100-tick check.
     */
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
    /**
     * Chosen at random from Location.sides for heroes, warders and init_warrior. Init and delete
     * both reset it to null first.
     */
    public int[] sides;
    public int speedAddY;
    public int startRespawnTime;
    public int stateProgressMax;
    int strength;
    public int teleportPauseTicks;
    int timeDying;
    /**
     * General tick counter reused by many branches: decision periods, shop and rest timing, tower
     * scanning, and the start day for the countdown of types 77 to 79.
     */
    int timer;
    /**
     * Radius in cells used to reveal the map for group 1 and to detect enemies. Types 81 and 92
     * use 999, which reaches across the whole map.
     */
    public int visionRange;
    int vitality;
    int weapon;
    int willpower;
    public GameObject[] wizards_enemy; // враги колдуна
    /**
     * Slot in Location.magicTargetObject. draw shows the spell layers only when this is not -1 and
     * that slot points back at this object.
     */
    int magicIndex = -1;
    int speed = 0;
    /**
     * Radius for random monster wandering. Type 88 compares it with its Manhattan distance from
     * beginI, beginJ to give up a chase.
     */
    public int movingZone = 0;
    /**
     * waitingForBuild, stateProgress, marketDayProgress and researchProgress start at -1 rather
     * than 0, so 0 stays a separate value from the starting one.
     * Init resets stateProgress, researchProgress and waitingForBuild to -1 on every call, but
     * marketDayProgress only for types 27 and 41.
     */
    public int waitingForBuild = -1;
    public int stateProgress = -1;
    public int marketDayProgress = -1;
    public int researchProgress = -1;
    public int unitCount = 0;
    public int unitAltCount = 0;
    /**
     * The limit starts at 4, while unitCount and unitAltCount start at 0.
     * Default member capacity. The castle sets 6, type 43 sets 2 and type 44 sets 3.
     */
    public int unitCountMax = 4;


    /**
     * Re-initialises this object as type type_ at cell (i_, j_) and pixel (x_, y_). obj is the
     * spawner or building it appears from, level_ the starting level, maxLevel_ the cap and
     * respaunGroup_ the starting group. Common fields are reset first, a switch on the type fills
     * in stats, and a common tail applies difficulty scaling, map reveal, tile marking and
     * registration.
     */
    public void Init(int type_, int i_, int j_, int x_, int y_, GameObject obj, int level_, int maxLevel_, int respaunGroup_) {
        // With a spawner, Script.correctRespawnPoint runs first. The coordinate arguments are then
        // replaced by this object's I, J, x and y, so the caller's coordinates are ignored in that
        // case.
        if (obj != null) {
            Script.correctRespawnPoint(this, obj);
            i_ = I;
            j_ = J;
            x_ = x;
            y_ = y;
            // Types 12 and 247 are dropped as spawners here, so the group copy near the end of
            // Init never takes their respaunGroup.
            if (obj.type == 12 || obj.type == 247) {
                obj = null;
            }
        }
        // -1 marks every stored link id as unset, separate from a valid id of 0.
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
        // Overlay animations are created hidden and play-once by init_add_anim. Several types
        // replace blood_min, blood_max or blood_body with other ids later in the switch.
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
        // The parent Init runs after the resets above and before flags, shadow and the per-type
        // switch, so the switch starts from a reset object.
        super.Init(type_, i_, j_, x_, y_);
        flags = 4;
        shadowAnimID = setShadowAminID(type_, 7, level_);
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
        // Param 524288 is the flag the state machines test before picking a new path point or
        // target. move2NextCell later sets it from Script.moving, so it starts true here.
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
        // 9999 is far above the 600 that move requires, so a hero that gains param 1024 can
        // teleport at once.
        amuletOfTeleportationTicks = 9999;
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
        // These counters start at 450, 50 short of the 500 that invisibility, camouflage and
        // mirror casting wait for, so the first cast comes sooner.
        invisibleCounter = 450;
        camouflageCounter = 450;
        mirrorCounter = 450;

        level = 1;
        maxLevel = maxLevel_;
        group = (byte)respaunGroup_;
        startRespawnTime = 1;
        // Ids come from a global counter, so each Init, including a re-Init of the same instance
        // from delete, gets a new id.
        Location.objectId++;
        objectId = Location.objectId;
        // The switch reads the type field, not the type_ parameter.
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
            // lifeMin is a quarter of lifeMax by integer division; 21 / 4 gives 5.
            lifeMin = (short)(lifeMax / 4);
            weapon = 0;
            armor = 1;
            Script.changeHeroesAction(this, 1);
            blood_body = init_add_anim(blood_body, 40968);
            attackType = 1;
            objectType = 1;
            deadExp = Main.rnd(2000, 4000);
            // expPerDmg spreads deadExp over the starting life. With deadExp 3000 and life 21,
            // each point of damage is worth 3000 / 21 = 142 experience.
            expPerDmg = deadExp / life;
            gold = Main.rnd(50, 100);
            state = 4;
            animation = setAnim(animation, 2137);
            visionRange = 8;
            dir = 4;
            // forceLevelUp runs after the base stats, speed and action have been set.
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
            // Types 0, 4, 5, 7, 8, 9 and 24 mark their starting cell impassable during Init; the
            // other hero types do not do so in this method.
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
            // Type 8 starts with a heal counter of 100 and one resurrection. killObject spends
            // that resurrection on the first death while the object has a home.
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
            // Type 24 shares the stats of type 9, but gets name index 0, a fixed exp of 530 and
            // group 3.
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
            // Type 9 starts its skeleton and drain counters at 100 and its undead-control counter
            // at 1000, so these become available without a wait.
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
            // These four types are placed complete in state 7, with no construction site even
            // outside Game.state 2.
            objectType = 3;
            lifeMax = 75;
            life = lifeMax;
            state = 7;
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
            // Each warder Init raises wardersNumber and delete lowers it. The castle's process
            // creates a warder on every tick where its level exceeds this count.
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
            // A warder starts inside the castle: goal is the castle, and action 7 with state 10 is
            // the resting state that process_warder leaves at full life once param 2097152 is set.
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
            // Outside Game.state 2 only type 41 starts as a site, with life 1 in state 17; type 27
            // always starts complete.
            lifeMax = STABILITY_MARKETPALCE[0];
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
            // Levels 2 and 3 have their own animations. Any other level, including 1, uses the
            // base animation.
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
            // Only type 41 joins Location.marketplaces, the list that castle troll spawning walks.
            if(type == 41)
                Location.marketplaces.add(this);
            marketDayProgress = -1;
            break;

        case 28:
        case 39:
            // Both types 28 and 39 join Location.blacksmiths. The destroy sequence in process
            // removes only type 39 from the list.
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
            // Missiles leave 13 pixels right of and 50 pixels above the object's origin, on
            // animation frame 5.
            fireX = 13;
            fireY = -50;
            fireFrame = 5;
            deadExp = Main.rnd(4000, 6000);
            expPerDmg = deadExp / life;
            animation = setAnim(animation, 4106);
            dir = 4;
            visionRange = 7;
            break;

        case 30:
        case 92:
            // Types 30 and 92 have at most 290 life. Type 30 then rolls its current life with
            // Main.rnd(150, 290) and shows one stopped, play-once pose.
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
                // The pose stays frozen until process_monsters starts the animation for state2 21;
                // when that play-once animation ends, the object becomes type 92.
                animation.setPlay(false);
                animation.setPlayOnce(true);
                life = (short)Main.rnd(150, 290);
            } else
            {
                animation = setAnim(animation, 23588);
            }
            blood_min = init_add_anim(blood_min, 40991);
            blood_max = init_add_anim(blood_max, 40991);
            // Only type 92 gets monster action 1 here; type 30 has no action set.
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
            // The castle stores itself as Location.castle, starts complete with six member slots,
            // and serves as home and goal for tax collectors and warders.
            Location.castle = this;
            objectType = 3;
            unitCountMax = 6;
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
            // Outside Game.state 2 the building starts as a site with life 1 in state 17, and
            // process then waits for builders and raises life. In Game.state 2 it is placed
            // complete.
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
            expPerDmg = deadExp / life;
            animation = setAnim(animation, 1075);
            dir = 4;
            visionRange = 7;
            break;

        case 43:
            unitCount = 0;
            unitCountMax = 2;
            // Type 43 holds two members. Type 44 below gets four array slots but a unitCountMax of
            // 3.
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
                // A windmill placed complete raises dwarfWindmillGlobalLevel now. One built later
                // raises it in process when construction completes, and destruction lowers it
                // again.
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
            // Type 50 always starts as a site with life 1 in state 17, whatever Game.state is.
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
            // respawnTime is the tick threshold the spawner branch of process compares
            // respawnTicks with.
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
            // The graveyard spawns types 86 and 84. process caps the living count at twice the
            // number of types, here 4, and Init registers the graveyard as Location.graveyard.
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
            // When one of types 54 to 57 dies, killObject deletes the matching type 59 to 62
            // object within 15 cells and clears the matching captivity flag.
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
            // Lairs roll weaponLevel and armorLevel. When a lair dies in setDamage,
            // Script.stealWeaponArmorAndSpell receives it together with the attacker.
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
            // The two tests are separate ifs, but they cannot both match, so type 65 keeps 11266.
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

        // Type 76 has 600 life and spawns monsters. The spawner branch of process limits it to
        // twice its respawn types, or to 6 on map level 8.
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
            // With timer 0, process starts the countdown from day 0. animTimer starts equal to
            // animRandomTime, so the time-based frame starts at 0, the first frame of the destroy
            // animation.
            timer = 0;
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
            // visionRange 999 makes Script.detectEnemy see the whole map for this type.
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
            // Param 8388608 on an attacker makes setDamage cast magic 29 on most units it hits.
            // Types 82, 86 and 87 start with it, and hero action 28 buys it.
            setParam(8388608, true);
            // On map level 4, type 82 also gets param 4194304, and on day 0 it makes a decision
            // every tick.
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
            // On map level 4, day 0, type 87 is given home cell (15, 40) as beginI, beginJ.
            // process_monsters leaves beginI, beginJ unchanged for type 87 on level 4 when it
            // drops an enemy.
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
            // All four border fields are set to 32767, the opposite extreme of the -32767 that
            // every death sequence in this class writes.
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
            // Type 95 starts at level 3. process_monsters revives it at half life while its level
            // is above 1, lowering the level each time, so it rises twice.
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
            // expPerDmg uses the life chosen per type above: 9000 / 300 gives 30 for type 125.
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
            // Type 251 rolls its gold reward and its armor at random, unlike the fixed monster
            // types.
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
            // The tests below use this object's level field, which is 1 unless the switch or
            // forceLevelUp changed it, not the map level.
            if(Game.difficulty_level == 2)
            {
                if(level == 10)
                {
                    // At object level 10, hard difficulty adds a third: H2H 90 becomes 120, and
                    // resist 4 is first raised to 10 and then becomes 13.
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;
                    if(resist < 10)
                        resist = 10;
                    resist += resist / 3;
                } else
                {
                    // Otherwise hard difficulty doubles H2H and ranged, adds half to dodge, raises
                    // resist to at least 20 and then adds half of it, and adds 1 armor. Dodge 30
                    // becomes 45, and resist 5 becomes 20 and then 30.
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
                    H2H += H2H / 4;
                    ranged += ranged / 4;
                    dodge += dodge / 4;
                    if(resist < 5)
                        resist = 5;
                    resist += resist / 4;
                } else
                {
                    H2H += H2H / 3;
                    ranged += ranged / 3;
                    dodge += dodge / 3;
                    if(resist < 10)
                        resist = 10;
                    resist += resist / 3;
                }
            }
        }
        // attack_pause and the walk targets are reset after the switch, so every type starts with
        // a 22-tick pause and no planned walk.
        attack_pause = 22;
        go_j = -1;
        go_i = -1;
        next_j = -1;
        next_i = -1;
        state2 = 1048576;
        // Buildings counted by Script.isTrollRespaunBuilding raise iBuildingsPresent here, and
        // delete lowers it again, not below 0.
        if(Script.isTrollRespaunBuilding(type, objectType, group))
        {
            Location.iBuildingsPresent++;
        }
        // A spawner with a nonzero respaunGroup overrides the group chosen by the switch.
        if(obj != null && obj.respaunGroup != 0)
            group = obj.respaunGroup;
        // Player-group objects reveal the map around themselves unless the whole map is already
        // visible. Types 24 and 25 are excluded.
        if(group == 1 && !Location.mapVisibleAll
                && type != 24 && type != 25)
            Script.clearSquareMap(I, J, visionRange);
        // GameDialog.bornObject is told about every type initialised here, including re-Inits from
        // delete.
        GameDialog.bornObject(type);
        // Buildings and type 76 keep one guest list across reuse; it is emptied rather than
        // replaced.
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
            // The tile kind written under the footprint is 1 by default, 10 for types 34, 36, 43
            // and 65, and 19 for 37, 53, 70, 124, 125, 126 and 248. delete writes 0 back.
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
        // Each hero gets +1 intelligence when at least one library exists at Init time.
        if(objectType == 1 && Location.libraries != null
                && Location.libraries.length() > 0)
            intelligence++;
        // oldGroup records the final group after every override above.
        oldGroup = group;
    }

	/**
	 * Sets the stats of type 1, a ranged attacker (attackType 2) with no melee skill and an attack
	 * range of 8. Unlike init_warrior, it does not mark its cell impassable.
	 */
	public void init_ranger(int level) { 
        speed = Script.setVel(128 * 24);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 8;
        
        {
            final int randomType = Main.rnd(Location.sides.length);

            sides = Location.sides[randomType];
        }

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
        indexName = StringTable.getIndexName(type);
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
        animation = setAnim(animation, 7193);
        visionRange = 8;
        dir = 0;
        
            Script.forceLevelUp(this, level);
        
    }
	
	/**
	 * Used for types 25 and 80. Type 25 is placed already dead: state 11, life 0 and one of eight
	 * random body frames. process_monsters skips it, and process_necromancer can later turn it
	 * into type 80.
	 */
	public void init_rat() {
        speed = Script.setVel(128 * 24);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 1;
        // pre_attack_range is attack_range + 2, which is 3. process_monsters uses it to hold a
        // melee standoff with an enemy that targets this rat.
        pre_attack_range = attack_range + 2;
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

        // Rats get param 4194304 only on hard difficulty and outside map level 17.
        if (Game.difficulty_level == 2 && Location.level != 17) {
            setParam(4194304, true);
        }
        
        deadExp = Main.rnd(500, 1500);
        deadGold = 25;

        armor = 0;
        life = 19;
        lifeMax = 19;
        Location.changePassabilityCell(I, J, 1);
        attackType = 1;
        objectType = 2;
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        animation = setAnim(animation, 13345);
        dir = 0;
        visionRange = 5;
        movingZone = 1 + 2 + 4;

        if (type == 25) {
            state = 11;

            switch (Main.rnd(8)) {
                case 0: animation = setAnim(animation, 13312); break;
                case 1: animation = setAnim(animation, 13313); break;
                case 2: animation = setAnim(animation, 13314); break;
                case 3: animation = setAnim(animation, 13315); break;
                case 4: animation = setAnim(animation, 13316); break;
                case 5: animation = setAnim(animation, 13317); break;
                case 6: animation = setAnim(animation, 13318); break;
                case 7: animation = setAnim(animation, 13319); break;
            }

            life = 0;
        }
    }

	/**
	 * Sets the stats of type 0, a melee hero with attack range 1 that marks its starting cell
	 * impassable.
	 */
	public void init_warrior(int level) { 
        speed = Script.setVel(128 * 16);
        regeneration_ticks = 50;

        regeneration = 0;
        attack_range = 1;
        indexName = StringTable.getIndexName(type);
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
        Location.changePassabilityCell(I, J, 1);
        attackType = 1;
        objectType = 1;
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;
        animation = setAnim(animation, 8221);
        blood_body = init_add_anim(blood_body, 40968);
        visionRange = 6;
        dir = 4;

            Script.forceLevelUp(this, level);

    }

	/**
	 * Every tax collector belongs to the castle: home and goal are the castle, action 7 with state
	 * 10 makes it start resting inside, and group 1 puts it on the player's side. minGoldDelivery
	 * is only replaced when it is 0, and delete never clears it, so a value set earlier survives
	 * rebirth.
	 */
	public void init_tax_collector() { 
        // Init raises this counter and delete lowers it. The castle creates a collector on every
        // tick where its level exceeds the count.
        Location.taxCollectorNumber++;
        home = Location.castle;

        regeneration_ticks = 50;
        regeneration = 0;
        speed = Script.setVel(128 * 16);

        if (minGoldDelivery == 0) {
            minGoldDelivery = 250;
        }

        goal = Location.castle;

        Script.changeTaxCollectorAction(this, 7);
        group = 1;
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
        animation = setAnim(animation, 45080);
        visionRange = 2;
        dir = 4;
    }

    /**
     * Draws the layers in a fixed order. Magic drawn behind the unit comes first. Then either the
     * front magic is drawn alone, or the body layers are drawn: undead control, item, blood, the
     * sprite itself via super.draw, level-up, bars, bubbles, money, cursor, gate, fire, front
     * magic, name and smoke. Every position is moved to screen space by subtracting
     * Location.scrollX and scrollY.
     */
    @Override
    public void draw(Graphics g) {
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitBack(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        }

        // While magicEffects bit 0x20 is set, only the front magic layer is drawn, so sprite, bars
        // and name are hidden.
        if (magicIndex != -1 && (magicEffects & 0x20) != 0) {
            Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        } else {
            if (objectType == 2) {
                // Monsters under either magicEffects bit in 0x2010 get the shared undead-control
                // animation behind their sprite.
                if ((magicEffects & 0x2010) != 0) {
                    Location.magicAnimationControlUndead.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            }

            if (item != null) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (blood_min != null) {
                blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (blood_max != null) {
                blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (blood_body != null) {
                // The corpse is drawn lower than the sprite, by half the animation height rh.
                blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));
            }

            super.draw(g);

            if (anim_level_up != null && state != 6 && state != 11) {
                anim_level_up.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (type == 35 && Location.fSuperchargeIsActive && level == 3) {
                Location.magicAnimationSupercharge.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            // A reward set for killing this object is drawn as an icon above the unit with the
            // amount under it.
            if (award2KillThisObject >= 0) {
                Location.awardAnimationKill.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);

                Game.fntM.drawString(g, String.valueOf(award2KillThisObject), x - Location.scrollX, y + animation.ry + Location.awardAnimationKill.ry - Location.scrollY, 33);
            }

            // life bar and progress bar for living units
            if ((objectType == 1
                    || objectType == 2
                    || objectType == 4
                    || objectType == 5
                    || objectType == 3)
                    && state != 11
                    && state != 6
                    && lifeMax > 0
                    && (state & 0x00FF) != 12
                    && type != 51
                    && type != 52
                    && type != 53
                    && (Location.map[I][J] & 1) != 0
                    ) {
                // Bars are 50 pixels wide, centred on x, and drawn just above animation.ry.
                int lineW = 50;
                Script.drawLifeBar(g, this);
            
                // The high byte of state chooses the bar. 256 to 1024 are recruiting and
                // blacksmith research, which use stateProgress; 4096 to 6400 are research, which
                // uses researchProgress.
                switch (state & 0xFF00) {
                    case 256:
                    case 512:
                    case 768:
                    case 1024:
                    {
                        if (stateProgressMax > 0) {
                            // The fill is proportional: stateProgress 150 of 300 gives 150 * 50 /
                            // 300 = 25 pixels. At -1 the quotient truncates toward zero, so -50 /
                            // 300 gives 0 and nothing is filled.
                            final int lng = stateProgress * lineW / stateProgressMax;

                            g.setColor(0);
                            g.drawRect(x - Location.scrollX - (lineW >> 1) - 1, y - Location.scrollY
                                    + animation.ry - 2, lineW+1, 4);
                            g.setColor(0x55FF);
                            g.fillRect(x - Location.scrollX - (lineW >> 1), y - Location.scrollY
                                    + animation.ry - 1, lng, 3);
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
                    case 6400:
                    {
                        // Research bars are skipped while researchProgress is 0 or -1, and
                        // researchProgressMax sets the scale.
                        if (researchProgress > 0) {
                            final int lng = researchProgress * lineW / researchProgressMax;

                            g.setColor(0);
                            g.drawRect(x - Location.scrollX - (lineW >> 1) - 1, y - Location.scrollY
                                    + animation.ry - 2, lineW+1, 4);
                            g.setColor(0x55FF);
                            g.fillRect(x - Location.scrollX - (lineW >> 1), y - Location.scrollY
                                    + animation.ry - 1, lng, 3);
                        }
                        break;
                    }
                }
            }

            // A building or lair in state 11 shows its crash bubble at its origin. Other objects
            // show their bubble above their head, at animation.ry.
            if (state == 11 && (objectType == 3 || objectType == 5)) {
                if (anim_buble != null) {
                    anim_buble.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            } else if (anim_buble != null && state != 11) {
                anim_buble.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
            }

            if (anim_money != null && state != 11 && state != 12) {
                anim_money.draw(g, x - Location.scrollX, y - (animation.rh >> 2) - Location.scrollY);
            }

            // The magic target cursor is drawn only in Game.state 22 with dialog type 13, on the
            // object the dialog selected, and not for user magic 6.
            if (Game.state == 22 && Dialog.iDialogType == 13) {
                if (Dialog.currDObj == this && Location.iSelectedUserMagic != 6) {
                    Location.magicOtherCursorAnimation.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
                }
            }

            // castle gates open while a guest is inside or the respawn cell is occupied
            if (type == 32 && (state & 0x00FF) != 12) {
                if ((state & 0x00FF) == 18 || (state & 0x00FF) == 15) {
                    Location.castleGateState = 0;
                } else {
                    // The gate has four ticks per frame, so 8 frames give a castleGateStateMax of
                    // 32 and a gate state from 0 to 31.
                    if (Location.castleGateStateMax == 0)
                        Location.castleGateStateMax = Animation.getFrameCount(1050) << 2;

                    Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, 1050, Location.castleGateState >> 2);
                    // The gate opens one step per tick while a guest is inside or bit 2 of the map
                    // cell at the castle's respawn point is set, and closes otherwise. Both
                    // directions stop at the clamps below.
                    if (lstGuest.getValue() != null || (Location.map[respawni][respawnj] & 2) != 0) {
                        Location.castleGateState++;
                    } else {
                        Location.castleGateState--;
                    }

                    if (Location.castleGateState < 0) {
                        Location.castleGateState = 0;
                    }

                    if (Location.castleGateState >= Location.castleGateStateMax) {
                        Location.castleGateState = Location.castleGateStateMax - 1;
                    }
                }
            }

            // Fire is shown on damaged player buildings only while they wait for repair (state 19
            // with a wait set) or are being repaired (state 16). Lairs show it whenever damaged.
            boolean fBuild = ((state & 0x00FF) == 19 && waitingForBuild != -1) || (state & 0x00FF) == 16;

            if (life < lifeMax && (objectType == 5 || (objectType == 3 && fBuild)) && (state & 0x00FF) != 12) {
                // Each fire point holds an x offset, a y offset and a fire kind. Kinds 0 to 8 pick
                // small, medium or big fire in three variants, and any other kind is skipped.
                final int[][] pp = StringTable.getDestroyFirePoints(type, level, animation.currentFrame);

                if (pp != null) {
                    Animation af;

                    // each fire point holds x offset, y offset and fire animation kind
                    for (int p = 0; p < pp.length; ++p) {
                        switch (pp[p][2]) {
                            case 0: af = Location.animFireSmall; break;
                            case 1: af = Location.animFireMed; break;
                            case 2: af = Location.animFireBig; break;
                            case 3: af = Location.animFireLSmall; break;
                            case 4: af = Location.animFireLMed; break;
                            case 5: af = Location.animFireLBig; break;
                            case 6: af = Location.animFireRSmall; break;
                            case 7: af = Location.animFireRMed; break;
                            case 8: af = Location.animFireRBig; break;
                            default: continue;
                        }

                        af.draw(g, x - Location.scrollX + pp[p][0], y - Location.scrollY + pp[p][1]);
                    }
                }
            }

            if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
                Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
            }

            if (objectType == 1) {
                // Heroes show their name and level under the sprite, for example "Name (3)".
                Game.fntM.drawString(g, StringTable.getHeroName(type, indexName) + " (" + level + ")", x - Location.scrollX, y - Location.scrollY + animation.ry + animation.rh, 17);
            }

            // Buildings being built or upgraded (states 14 and 15) show construction smoke, big or
            // small according to GameDialog.smokeAnimIsBig.
            if (objectType == 3 && ((state & 0x00FF) == 14 || (state & 0x00FF) == 15)) {
                if (GameDialog.smokeAnimIsBig(type)) {
                    Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
                } else {
                    Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            }
        }
    }


    // state: low byte holds the main state, high byte the alternate state (recruiting, research, tower attack)
    @Override
    public void process() {
        // Per-tick update shared by all types. A destroyed building or lair counts down and
        // deletes itself. Anything else advances its overlays, runs the destroy sequence or the
        // building economy, recruiting and research, updates its damage frames and money
        // animation, and calls its per-type processor; then damagerCounter is adjusted for melee
        // attackers. prevEnemy remembers the enemy from before this tick, but only when it was
        // within 15 cells.
        GameObject prevEnemy = null;
        if (enemy != null) {
            boolean isNear = (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15);
            if (isNear) {
                prevEnemy = enemy;
            }
        }
        // The parent process runs before everything else here, so the checks below see its results
        // for this tick.
        super.process();
        if ((state & 255) == 12 && (objectType == 3 || objectType == 5)) {
            // A destroyed building or lair (state 12) waits about 600 ticks before delete takes it
            // off the map.
            if (timeDying < 0) {
                timeDying = 600;
            }
            if (--timeDying < 0) {
                delete();
            }
        } else {
            // The old value is compared, so after a hit resets damagerBrake to 0, damager is
            // cleared on the 22nd tick without another hit.
            if (damager != null && damagerBrake++ > 20) {
                damager = null;
                damagerBrake = 0;
            }

            if (anim_buble != null) {
                if (anim_buble.getPlay()) {
                    anim_buble.setNextFrame();
                }
            }

            // setNextFrame hides each play-once overlay once it finishes, so money and blood
            // splashes vanish by themselves.
            setNextFrame(anim_money);
            setNextFrame(blood_min);
            setNextFrame(blood_max);
            if (objectType == 1 || objectType == 2
                    || objectType == 4) {
                // Bit 8 of magicEffects doubles the minimum attack pause from 22 to 44 ticks for
                // units.
                if ((magicEffects & 8) != 0) {
                    if (attack_pause < 44) {
                        attack_pause = 44;
                    }
                }
                if ((magicEffects & 8) == 0) {
                    if (attack_pause < 22) {
                        attack_pause = 22;
                    }
                }
            }
            // When a unit's death animation has ended, its corpse animation starts. Types 84, 85,
            // 88, 92, 94, 95 and all buildings and lairs are excluded.
            if (state == 11 && animation.getEnd() && type != 84 && type != 85 && type != 88 && type != 94 && type != 95
                    && type != 92 && objectType != 3 && objectType != 5 && blood_body != null) {
                blood_body.setShow(true);
                blood_body.setPlay(true);
            }
            if (blood_body != null && blood_body.getPlay() && blood_body.getShow()) {
                blood_body.setNextFrame();
                if (blood_body.getEnd() && blood_body.countDelay) {
                    blood_body.setPlay(false);
                }
            }
            // The corpse is visible only in states 6 and 11, so a revived unit loses it at once.
            if (state != 6 && state != 11 && blood_body != null) {
                blood_body.setShow(false);
                blood_body.setPlay(false);
            }
            if (state == 11 && (objectType == 3 || objectType == 5)) {
                // stateProgress -1 marks the first tick of destruction. Life is set to 0, the
                // crash bubble starts, the building leaves its list, and guests and members are
                // handed off; later ticks only count.
                if (stateProgress == -1) {
                    life = 0;
                    stateProgress = 0;
                    anim_buble = setAnim(anim_buble, GameDialog.getBuildingCrashAnimation(type));
                    anim_buble.reset();
                    GameDialog.killObject(type);
                    // Only these types leave their Location lists here; type 28 stays in
                    // blacksmiths and type 27 was never in marketplaces.
                    switch (type) {
                        case 39:
                            Location.blacksmiths.del(this);
                            break;
                        case 41:
                            Location.marketplaces.del(this);
                            break;
                        case 48:
                            Location.libraries.del(this);
                            break;
                        case 36:
                            Location.agrella.del(this);
                            break;
                        case 37:
                            Location.crypta.del(this);
                            break;
                        case 35:
                            Location.wizard_guilds.del(this);
                            break;
                    }
                    // A player building plays sound 24 when destroyed. Lairs play sound 6, and
                    // only when visible.
                    if (objectType == 3 && group == 1) {
                        Game.sm.play(24, 0);
                    } else if (objectType == 5 && visible) {
                        Game.sm.play(6, 0);
                    }
                    if (lstGuest != null) {
                        // Guests are taken one by one until the list is empty. Those inside (state
                        // 10) are put outside by Script.evacuationHero; the rest are only logged.
                        for (DynamicObject guest = (DynamicObject) lstGuest.getValue(); guest != null; guest = (DynamicObject) lstGuest.getValue()) {
                            lstGuest.del(guest);
                            if (guest.state == 10) {
                                Script.evacuationHero(guest);
                                Main.out("Evacuation");
                            } else {
                                Main.out("WARNING: Evacuation... building(" + (int) type + "), guest(" + (int) guest.type + ")... guest in outside");
                            }
                        }
                    }
                    // members of the destroyed building move to another building of the same type
                    ListItem lst = Location.dynamicObjectsList;
                    DynamicObject analogHome = null;
                    if (members != null) {
                        for (int index = 0; index < members.length; ++index) {
                            if (members[index] == null) {
                                continue;
                            }
                            // The search for a new home keeps its list position across members. It
                            // accepts another living building of the same type that is not a site
                            // (state 17) or under construction (state 14) and has a free slot, so
                            // buildings already passed are not revisited.
                            if (analogHome == null && lst != null) {
                                while (lst != null) {
                                    DynamicObject tobj = (DynamicObject) lst.getValue();
                                    if (tobj != null && tobj != this && tobj.type == type && !Script.isObjectIsDead(tobj) && tobj.unitCount < unitCountMax && (tobj.state & 255) != 17 && (tobj.state & 255) != 14) {
                                        analogHome = tobj;
                                        break;
                                    }
                                    lst = lst.next();
                                }
                            }
                            if (members[index].state == 10) {
                                Script.evacuationHero(members[index]);
                                Main.out("Evacuation");
                            }
                            members[index].home = analogHome;
                            if (analogHome != null) {
                                // Members fill the new home until its unitCount reaches this
                                // building's unitCountMax. After that analogHome is cleared and
                                // the next member starts a new search.
                                analogHome.members[analogHome.unitCount] = members[index];
                                analogHome.unitCount = analogHome.unitCount + 1;
                                if (analogHome.unitCount >= unitCountMax) {
                                    analogHome = null;
                                }
                            }
                            // Every member slot is emptied, whether or not a new home was found. A
                            // member left without a home keeps home set to null.
                            members[index] = null;
                            unitCount--;
                        }
                    }
                } else {
                    // Later ticks of destruction count in stateProgress until the crash bubble
                    // ends; at that point the building turns into ruins in state 12.
                    ++stateProgress;
                    if (anim_buble.getEnd()) {
                        if (objectType == 3 && group == 1) {
                            String s = new StringBuilder(String.valueOf(X.getProperty("dstrBuilding"))).append(": ").append(GameDialog.getTypeName(type)).toString();
                            Main.outIntoConsole(s, true);
                        }
                        anim_buble = null;
                        // State 12 starts the countdown at the top of process that deletes the
                        // object.
                        state = 12;
                        shadowAnimID = setShadowAminID(type, state, level);
                        if (monstersAfterDesttoyTypes != null) {
                            int typeCount = monstersAfterDesttoyTypes.length;
                            int originX = Location.mapIsoCoords[respawni << 1][respawnj] + Location.cellWidthDiv2;
                            int originY = Location.mapIsoCoords[(respawni << 1) + 1][respawnj];
                            // The limit of 70 is checked once before the loop, not per spawn. Each
                            // of the typeCount spawns picks a random entry, so one type can
                            // repeat.
                            if (Location.monstersNumber < 70) {
                                for (int index = 0; index < typeCount; ++index) {
                                    int respawnType = monstersAfterDesttoyTypes[Main.rnd(typeCount)];
                                    Location.addObject(respawni, respawnj, originX, originY, respawnType, true, this, 1, 99, 2);
                                }
                            }
                        }
                        if (type == 36 || type == 37 || type == 35 || type == 39 || type == 48) {
                            GameDialog.calcBuildingsLevels();
                        }
                        if (type == 44) {
                            Location.dwarfWindmillGlobalLevel--;
                        }
                        // Resetting stateProgress to -1 leaves it ready for later recruiting or
                        // research counting.
                        stateProgress = -1;
                    }
                }
                // The ruin animation replaces the body on the third tick after destruction begins,
                // while the crash bubble keeps playing.
                if (stateProgress == 3) {
                    animation = setAnim(animation, GameDialog.getBuildingRuineAnimation(type));
                }
            } else {
                if (objectType == 3 || type == 76) {
                    if (type == 32) {
                        // The post-increment counts a tick every frame. Once the pause has passed,
                        // the start day is reached and the map is not level 4, param 16777216 arms
                        // troll spawning.
                        if (Location.trollRespaunTicks++ >= Location.pauseTrollRespaun && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4) {
                            setParam(16777216, true);
                        }
                        // While armed, each tick rolls Main.rnd(10000) <= 70. A success resets the
                        // counter and the flag and spawns a batch.
                        if (getParam(16777216) && Main.rnd(10000) <= 70) {
                            Location.trollRespaunTicks = 0;
                            setParam(16777216, false);
                            GameObject lastObj = null;
                            int trollsCount = 0;
                            ListItem lst = Location.marketplaces;
                            int limit = 1;
                            // A batch has as many trolls as the castle's level, or 1 when the
                            // castle is dead.
                            if (!Script.isObjectIsDead(Location.castle)) {
                                limit = Location.castle.level;
                            }
                            while (lst != null && trollsCount < limit) {
                                GameObject gObj = lst.getValue();
                                if (!Script.isObjectIsDead(gObj) && (gObj.state & 255) != 14 && (gObj.state & 255) != 17) {
                                    // Each working market takes a random share of what is left.
                                    // With limit 3 and none spawned yet, the first market rolls
                                    // Main.rnd(4); a roll of 1 leaves 2 for the markets after it.
                                    int count = Main.rnd(limit - trollsCount + 1);
                                    int j = 0;
                                    lastObj = gObj;
                                    while (j < count) {
                                        Script.createTrolls((DynamicObject) gObj);
                                        ++trollsCount;
                                        ++j;
                                    }
                                }
                                lst = lst.next();
                            }
                            // Whatever the random shares left over is spawned at the last working
                            // market visited.
                            if (trollsCount < limit && lastObj != null && !Script.isObjectIsDead(lastObj) && (lastObj.state & 255) != 14 && (lastObj.state & 255) != 17) {
                                int j = 0;
                                while (j < limit - trollsCount) {
                                    Script.createTrolls((DynamicObject) lastObj);
                                    ++j;
                                }
                            }
                        }
                        // The castle creates one tax collector and one warder per tick while its
                        // level is above their counts, so a castle at level 2 keeps two of each.
                        if (level > Location.taxCollectorNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                        if (level > Location.wardersNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                    }
                    // Type 50 outside states 14 and 17 earns iHeroesPresent times the castle level
                    // every 300 day ticks. With 5 heroes and castle level 2 that is 10.
                    if (type == 50) {
                        boolean isMoving = (state & 255) != 14 && (state & 255) != 17;
                        if (isMoving) {
                            if (Location.dayTicks % 300 == 0 && !Script.isObjectIsDead(Location.castle)) {
                                taxGold += Location.iHeroesPresent * Location.castle.level;
                            }
                        }
                    }
                    // While a market day runs (marketDayProgress not -1) the market only counts
                    // down. When the count reaches -1, normal income resumes.
                    if (type == 41) {
                        if ((state & 255) != 14 && (state & 255) != 17) {
                            if (marketDayProgress != -1) {
                                marketDayProgress--;
                            } else if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                                // Income arrives every 1200 / (level + 1) day ticks, 600 at level
                                // 1. It is level * 30 + 90, which is 120 at level 1, and doubles
                                // to 240 while an elf bungalow exists.
                                int addGold = level * 30 + 90;
                                taxGold += Location.iElfBungalowPresent > 0 ? addGold << 1 : addGold;
                            }
                        }
                    }
                    if (type == 32) {
                        if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                            // Castle income goes straight into Location.chest. At level 2 it is 2
                            // * 20 + 60 = 100 every 400 ticks, doubled while an elf bungalow
                            // exists.
                            int addGold = level * 20 + 60;
                            Location.chest += Location.iElfBungalowPresent > 0 ? addGold << 1 : addGold;
                            KDialog.achEarnedCheck(Location.chest);
                        }
                    }

                    // Towers of types 29, 40 and 45 work only outside states 14 and 17. Their
                    // attack mode is the alternate state 1536 in bits 8 to 15.
                    if (type == 40 || type == 45 || type == 29) {
                        boolean isMoving = (state & 255) != 14 && (state & 255) != 17;
                        if (isMoving) {
                            int stateAlt = state & 0xFF00;
                            if (stateAlt != 1536) {
                                attack_timer = 0;
                            }
                            // Types 45 and 29 at full life go back to their idle animation 4106
                            // after each shot animation ends.
                            if ((type == 45 || type == 29) && animation.getEnd() && life == lifeMax) {
                                animation = setAnim(animation, 4106);
                            }
                            if (stateAlt == 0) {
                                // An idle tower scans for enemies only on every 20th tick.
                                if (timer++ % 20 == 0) {
                                    enemy = (DynamicObject) Script.detectEnemy(this, visionRange, 1, 1, -1, true, -1);
                                    if (enemy != null && Script.detectedEnemyMayAttack(this, visionRange)) {
                                        // Masking with -65281 clears bits 8 to 15 of state, and
                                        // 1536 is then set there, so the main state in the low
                                        // byte is kept.
                                        state = state & -65281 | 1536;
                                        state2 = 8;
                                        attack_timer = 0;
                                        Main.out("___ STATE_TOWER_ATTACK ___");
                                    }
                                }
                            } else if (stateAlt == 1536) {
                                // The attack goes on while the enemy is alive, still attackable
                                // within visionRange, not in this tower's group or group 3, and
                                // has neither magicEffects bit 0x20 nor 0x400.
                                boolean isAlive = !Script.isObjectIsDead(enemy) && (Script.detectedEnemyMayAttack(this, visionRange) && enemy.group != group && enemy.group != 3 && (enemy == null || ((enemy.magicEffects & 32) == 0 && (enemy.magicEffects & 1024) == 0)));
                                if (isAlive) {
                                    // A shot comes every 32 ticks. Types 45 and 29 at full life
                                    // only start animation 4107 then, and fire later when it
                                    // reaches fireFrame.
                                    if ((attack_timer++ & 31) == 0) {
                                        if ((type == 45 || type == 29) && life == lifeMax) {
                                            animation = setAnim(animation, 4107);
                                        } else {
                                            dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                            Game.playShotSound(this);
                                            // Type 40 fires missile kind 16 and the other towers
                                            // kind 21, all starting at fireX and fireY.
                                            Script.addMissile(this, 12288, enemy, type == 40 ? 16 : 21, -1, fireX, fireY);
                                        }
                                    } else if ((type == 45 || type == 29) && animation.countDelay && animation.currentFrame == fireFrame) {
                                        dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                        Game.playShotSound(this);
                                        Script.addMissile(this, 12288, enemy, 21, -1, fireX, fireY);
                                    }
                                } else {
                                    // When the target is lost, the tower drops its enemy and
                                    // clears the alternate state back to scanning.
                                    enemy = null;
                                    state &= -65281;
                                    state2 = 4;
                                    Main.out("___ STATE_TOWER_IDLE ___");
                                }
                            }
                        }
                    }
                    switch (state & 255) {
                        case 7: {
                            boolean flag = false;
                            // A damaged building in the castle's group leaves idle for state 19,
                            // where it waits for repair. The high byte of state is kept.
                            if (!Script.isObjectIsDead(Location.castle) && life > 0 && life < lifeMax && group == Location.castle.group) {
                                state = state & -256 | 19;
                            }
                            // flag selects the animation that shows the building occupied. Guests
                            // set it, but types 50, 75, 249 and 46 override it below.
                            if (lstGuest.getValue() != null) {
                                flag = true;
                            }
                            // These types keep whichever of their two animations is showing and
                            // rarely switch: on Main.rnd(1000) == 1, or below 10 for type 46.
                            if (type == 50 || type == 75 || type == 249) {
                                if (animation.id == 1081) {
                                    flag = true;
                                } else {
                                    flag = false;
                                }
                                if (Main.rnd(1000) == 1) {
                                    if (flag) {
                                        flag = false;
                                    } else {
                                        flag = true;
                                    }
                                }
                            } else if (type == 46) {
                                if (animation.id == 1059) {
                                    flag = true;
                                } else {
                                    flag = false;
                                }
                                if (Main.rnd(1000) < 10) {
                                    if (flag) {
                                        flag = false;
                                    } else {
                                        flag = true;
                                    }
                                }
                            }
                            // Types 45 and 29 keep their tower animations. Types 27 and 28 always
                            // show the occupied animation, and other types show it only when flag
                            // is set.
                            if (type != 45 && type != 29) {
                                if (!flag && type != 28 && type != 27) {
                                    animation = setAnim(animation, Script.getAnimID(type, level));
                                    animation.setPlay(true);
                                    break;
                                }
                                animation = setAnim(animation, GameDialog.getAnimInside(type, level));
                                animation.setPlay(true);
                            }
                            break;
                        }
                        case 14:
                        case 15:
                        case 16: {
                            // While building, the frame follows life: 10 frames at life 350 of 700
                            // give 9 * 350 / 700 = 4.
                            if ((state & 255) == 14) {
                                int aniFrCnt = animation.getFrameCount();
                                animation.currentFrame = (aniFrCnt - 1) * life / lifeMax;
                                if (animation.currentFrame < 0) {
                                    animation.currentFrame = 0;
                                }
                                if (animation.currentFrame >= aniFrCnt) {
                                    animation.currentFrame = aniFrCnt - 1;
                                }
                            } else if ((state & 255) == 15) {
                                int aniFrCnt = animation.getFrameCount();
                                int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                // An upgrade starts from the previous level's stability. With
                                // lastStability 300, lifeMax 500 and life 400, 10 frames give 100
                                // * 10 / 200 = 5.
                                animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                if (animation.currentFrame < 0) {
                                    animation.currentFrame = 0;
                                }
                                if (animation.currentFrame >= aniFrCnt) {
                                    animation.currentFrame = aniFrCnt - 1;
                                }
                            } else if ((state & 255) == 16) {
                                int aniFrCnt = animation.getFrameCount();
                                // A repair plays the destroy animation backwards as life rises: 10
                                // frames at life 30 of 75 give 9 - 9 * 30 / 75 = 6.
                                animation.currentFrame = aniFrCnt - 1 - (aniFrCnt - 1) * life / lifeMax;
                                if (animation.currentFrame < 0) {
                                    animation.currentFrame = 0;
                                }
                                if (animation.currentFrame >= aniFrCnt) {
                                    animation.currentFrame = aniFrCnt - 1;
                                }
                            }
                            // On ticks where Location.buildTick is not 0, a site only counts
                            // itself in buildRepaireNum. Life is added only on ticks where
                            // buildTick is 0.
                            if (Location.buildTick != 0) {
                                Location.buildRepaireNum++;
                                break;
                            }
                            if (Location.buildRepaireNum == 0) {
                                Location.buildRepaireNum = 1;
                            }
                            // Location.buildStack is split over the counted sites: a stack of 60
                            // over 3 sites adds 20 each. A count of 0 is treated as 1.
                            life += Location.buildStack / Location.buildRepaireNum;
                            // Completion needs life to go past lifeMax. Landing exactly on lifeMax
                            // waits for the next share.
                            if (life > lifeMax) {
                                life = lifeMax;
                                if (objectType == 3 && group == 1) {
                                    if ((state & 255) == 14) {
                                        String s = new StringBuilder(String.valueOf(X.getProperty("bldBuilding"))).append(": ").append(GameDialog.getTypeName(type)).toString();
                                        Main.outIntoConsole(s, false);
                                        // A count of exactly 1 means this is the first building of
                                        // its kind, and the console announces that a new hero can
                                        // be recruited.
                                        if (type == 33 && Location.iWarriorGPresent == 1 || type == 34
                                                && Location.iRangerGPresent == 1 || type == 35
                                                && Location.iWizardGPresent == 1 || type == 36
                                                && Location.iAgrellaPresent == 1 || type == 37
                                                && Location.iCryptaPresent == 1 || type == 38
                                                && Location.iKrolmPresent == 1 || type == 43
                                                && Location.iElfBungalowPresent == 1 || type == 44
                                                && Location.iDwarfWindmillPresent == 1) {
                                            s = X.getProperty("newHero");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if ((type == 36 && Location.iAgrellaPresent == 1 || type == 37
                                                && Location.iCryptaPresent == 1) && Location.iWarriorGPresent == 1) {
                                            s = X.getProperty("newHeroInWarrGuild");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if (type == 35 && Location.iWizardGPresent == 1 || type == 36 && Location.iAgrellaPresent == 1
                                                || type == 37 && Location.iCryptaPresent == 1) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if (type == 45) {
                                            setAnim(animation, Script.getAnimID(type));
                                        }
                                        Game.sm.play(0, 0);
                                    } else if ((state & 255) == 15) {
                                        String s = new StringBuilder(String.valueOf(X.getProperty("updBuilding"))).append(": ").append(GameDialog.getTypeName(type)).toString();
                                        Main.outIntoConsole(s, false);
                                        if (type == 32) {
                                            if (level == 1) {
                                                s = X.getProperty("newBuildings");
                                                Main.outIntoConsole(s, false);
                                            } else if (level == 2
                                                    && (Location.cryptaGlobalLevel == 2 && Location.iCryptaPresent > 0
                                                    || Location.agrellaGlobalLevel == 2 && Location.iAgrellaPresent > 0 || Location.wizardGlobalLevel == 2
                                                    && Location.iWizardGPresent > 0)) {
                                                s = X.getProperty("newUpgrades");
                                                Main.outIntoConsole(s, false);
                                            }
                                        } else if (type == 35 && Location.wizardGlobalLevel < level + 1 || type == 36 && Location.agrellaGlobalLevel < level + 1
                                                || type == 37 && Location.cryptaGlobalLevel < level + 1) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        Game.sm.play(2, 0);
                                    }
                                }
                                if ((state & 255) == 14) {
                                    if (Location.level == 17 && type == 33) {
                                        if (Location.tmCureHint - 1 == 5) {
                                            Location.tmStartHintProcess();
                                        }
                                    }
                                    if (Location.level == 17 && type == 35) {
                                        if (Location.tmCureHint - 1 == 12) {
                                            Location.tmStartHintProcess();
                                        }
                                    }
                                    if (type != 50) {
                                        KDialog.achBuildCheck(1);
                                    }
                                    // homeless heroes of the matching types join the finished building
                                    int iSearchMainType = -1;
                                    int iSearchAlt1Type = -1;
                                    int iSearchAlt2Type = -1;
                                    // A finished guild of type 33 takes homeless heroes of type 0
                                    // and also types 3 and 2, which are also counted in
                                    // unitAltCount. Other buildings take one hero type.
                                    switch (type) {
                                        case 33:
                                            iSearchMainType = 0;
                                            iSearchAlt1Type = 3;
                                            iSearchAlt2Type = 2;
                                            break;
                                        case 34:
                                            iSearchMainType = 1;
                                            break;
                                        case 38:
                                            iSearchMainType = 4;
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
                                        case 43:
                                            iSearchMainType = 5;
                                            break;
                                        case 44:
                                            iSearchMainType = 6;
                                            break;
                                    }
                                    ListItem lst = Location.dynamicObjectsList;
                                    if (iSearchMainType == -1 && iSearchAlt1Type == -1 && iSearchAlt2Type == -1) {
                                        lst = null;
                                    }
                                    // The whole object list is walked, and matching heroes without
                                    // a home are added until the building is full.
                                    while (lst != null) {
                                        DynamicObject dobj = (DynamicObject) lst.getValue();
                                        if (dobj.objectType == 1 && dobj.home == null && (dobj.type == iSearchMainType || dobj.type == iSearchAlt1Type || dobj.type == iSearchAlt2Type)) {
                                            dobj.home = this;
                                            members[unitCount] = dobj;
                                            unitCount++;
                                            if (dobj.type == iSearchAlt1Type || dobj.type == iSearchAlt2Type) {
                                                unitAltCount++;
                                            }
                                            if (unitCount >= unitCountMax) {
                                                break;
                                            }
                                        }
                                        lst = lst.next();
                                    }
                                }
                                // An upgrade raises the level after completion, so the shadow and
                                // the next upgrade use the new level.
                                if ((state & 255) == 15) {
                                    level++;
                                    shadowAnimID = setShadowAminID(type, state, level);
                                    if (Location.level == 17 && Location.tmCureHint - 1 == 11) {
                                        Location.tmStartHintProcess();
                                    }
                                }
                                // Completion returns to idle state 7. Whatever is in the high byte
                                // of state is kept.
                                state = (state & -256) | 7;
                                if (type == 36 || type == 37 || type == 35 || type == 39 || type == 48) {
                                    GameDialog.calcBuildingsLevels();
                                }
                                if (type == 44) {
                                    Location.dwarfWindmillGlobalLevel++;
                                }
                            }
                            break;
                        }
                        case 17:
                        case 18:
                        case 19: {
                            if (!Script.isObjectIsDead(Location.castle)) {
                                // The limit message is shown once per map, guarded by bit 4 of
                                // Location.showMessage.
                                if ((state & 255) == 17 && Location.iBuildingsPresent >= Location.iBuildingsMaxPresent && (Location.showMessage & 4) == 0) {
                                    Location.showMessage |= 4;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("maxBuildingsReaching"), 7, 0, true);
                                }
                                if (waitingForBuild == -1) {
                                    // wait time grows with the distance to the nearest castle or building site
                                    waitingForBuild = Math.abs(Location.castle.I - I);
                                    if (waitingForBuild < Math.abs(Location.castle.J - J)) {
                                        waitingForBuild = Math.abs(Location.castle.J - J);
                                    }
                                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                        GameObject bgo = lst.getValue();
                                        if (bgo != null && bgo.type == 46 && bgo.state != 6) {
                                            int tmpWiating = Math.abs(bgo.I - I);
                                            if (tmpWiating < Math.abs(bgo.J - J)) {
                                                tmpWiating = Math.abs(bgo.J - J);
                                            }
                                            if (waitingForBuild > tmpWiating) {
                                                waitingForBuild = tmpWiating;
                                            }
                                        }
                                    }
                                    // The wait is the larger axis distance, taken to the nearest
                                    // of the castle and any live type 46, times 8. Castle
                                    // distances 5 and 12 with a type 46 at 4 give a wait of 4 << 3
                                    // = 32 ticks.
                                    waitingForBuild <<= 3;
                                    // The animation is chosen once when the wait starts and then
                                    // held stopped. The frame is then set from life on each tick.
                                    if ((state & 255) == 17) {
                                        animation = setAnim(animation, GameDialog.getAnimBuild(type));
                                    } else if ((state & 255) == 18) {
                                        animation = setAnim(animation, GameDialog.getAnimUpgrade(type, level));
                                    } else if ((state & 255) == 19) {
                                        animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                                    }
                                    animation.reset();
                                    animation.setPlay(false);
                                }
                                if ((state & 255) == 17) {
                                    int aniFrCnt = animation.getFrameCount();
                                    animation.currentFrame = aniFrCnt * life / lifeMax;
                                    if (animation.currentFrame < 0) {
                                        animation.currentFrame = 0;
                                    }
                                    if (animation.currentFrame >= aniFrCnt) {
                                        animation.currentFrame = aniFrCnt - 1;
                                    }
                                } else if ((state & 255) == 18) {
                                    int aniFrCnt = animation.getFrameCount();
                                    int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                    animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                    if (animation.currentFrame < 0) {
                                        animation.currentFrame = 0;
                                    }
                                    if (animation.currentFrame >= aniFrCnt) {
                                        animation.currentFrame = aniFrCnt - 1;
                                    }
                                } else if ((state & 255) == 19) {
                                    int aniFrCnt = animation.getFrameCount();
                                    // Repair frames count down as life rises: 10 frames at life 50
                                    // of 75 give 10 - 11 * 50 / 75 = 3.
                                    animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                                    if (animation.currentFrame < 0) {
                                        animation.currentFrame = 0;
                                    }
                                    if (animation.currentFrame >= aniFrCnt) {
                                        animation.currentFrame = aniFrCnt - 1;
                                    }
                                }
                                if (waitingForBuild > 0) {
                                    waitingForBuild--;
                                }
                                // changeBuildState moves 17, 18 and 19 on to 14, 15 and 16 when
                                // the wait reaches 0.
                                changeBuildState();
                            }
                            break;
                        }
                    }
                    switch (state & 0xFF00) {
                        case 256:
                        case 512: {
                            // Recruiting counts one tick at a time unless the building is in state
                            // 6. The first tick starts stateProgress from -1 to 0.
                            if ((state & 255) != 6) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }
                                if (stateProgress >= 0) {
                                    ++stateProgress;
                                    switch (type) {
                                        case 33: {
                                            stateProgressMax = 300;
                                            break;
                                        }
                                        case 34: {
                                            stateProgressMax = 250;
                                            break;
                                        }
                                        case 38: {
                                            stateProgressMax = 120;
                                            break;
                                        }
                                        case 35: {
                                            stateProgressMax = 350;
                                            break;
                                        }
                                        case 36: {
                                            stateProgressMax = 150;
                                            break;
                                        }
                                        case 37: {
                                            stateProgressMax = 400;
                                            break;
                                        }
                                        case 43: {
                                            stateProgressMax = 200;
                                            break;
                                        }
                                        case 44: {
                                            stateProgressMax = 400;
                                            break;
                                        }
                                        default: {
                                            stateProgressMax = 500;
                                            break;
                                        }
                                    }
                                }
                                // The hero appears one tick after the maximum is passed; for type
                                // 38 that is the 121st tick. Nothing is created when the hero cap
                                // or the building is full, yet the alternate state is still
                                // cleared.
                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    Main.out("buildType: " + (int) type + "; hero is recruited...");
                                    if (Location.iHeroesPresent < Location.iHeroesMaxPresent && unitCount < unitCountMax) {
                                        // Alternate state 256 recruits a normal hero. 512 recruits
                                        // an alternate hero, and only while a temple of type 36 or
                                        // 37 exists.
                                        if ((state & 0xFF00) == 256) {
                                            Script.createObject(this, false, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);
                                        } else if (Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0) {
                                            Script.createObject(this, true, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);
                                        }
                                    }
                                    state &= -65281;
                                }
                            }
                            break;
                        }
                        case 768: {
                            // Weapon and armor research run only at type 39 and take 350 ticks.
                            // Success raises weaponLevel or armorLevel and announces the level it
                            // finished.
                            if (type == 39) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }
                                if (stateProgress >= 0) {
                                    ++stateProgress;
                                    stateProgressMax = 350;
                                }
                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    String s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("rschWeapon")).append(" ").append(weaponLevel)
                                            .append(" ").append(X.getProperty("rschLevel")).toString();
                                    Main.outIntoConsole(s, false);
                                    weaponLevel++;
                                    state &= -65281;
                                    Game.sm.play(23, 0);
                                }
                            }
                            break;
                        }
                        case 1024: {
                            if (type == 39) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }
                                if (stateProgress >= 0) {
                                    ++stateProgress;
                                    stateProgressMax = 350;
                                }
                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    String s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("rschArmor")).append(" ").append(armorLevel)
                                            .append(" ").append(X.getProperty("rschLevel")).toString();
                                    Main.outIntoConsole(s, false);
                                    armorLevel++;
                                    state &= -65281;
                                    Game.sm.play(23, 0);
                                }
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
                        case 6400: {
                            if (researchProgress == -1) {
                                researchProgress = 0;
                            }
                            if (researchProgress >= 0) {
                                ++researchProgress;
                                // Market research takes 400 ticks and everything else 500, counted
                                // like stateProgress and finishing one tick after the maximum.
                                if (type == 41) {
                                    researchProgressMax = 400;
                                } else {
                                    researchProgressMax = 500;
                                }
                            }
                            if (researchProgress > researchProgressMax) {
                                researchProgress = -1;
                                Game.sm.play(23, 0);
                                String s;
                                if (type == 41) {
                                    // Market research sets params 256, 2, 512 and 1024 on the
                                    // market object for the first four slots. Other slots in the
                                    // list finish without setting anything.
                                    if ((state & 0xFF00) == 4096) {
                                        setParam(256, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kMrktDay")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kPotions")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(512, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kRingProt")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(1024, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kAmTel")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                }
                                // Library research sets params 32, 2048, 4096, 8192, 16384 and
                                // 32768 for slots 4096 to 5376. processHeroes and move read the
                                // same bits on heroes.
                                if (type == 48) {
                                    if ((state & 0xFF00) == 4096) {
                                        setParam(32, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kFBlast")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2048, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kMResist")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(4096, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kTlprt")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(8192, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kMStorm")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5120) {
                                        setParam(16384, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kFBall")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5376) {
                                        setParam(32768, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kFShld")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    // researched spells pass to heroes of type 7 with a high enough level
                                    ListItem lst = Location.dynamicObjectsList;
                                    while (lst != null) {
                                        GameObject gObj = lst.getValue();
                                        if (gObj != null && gObj.type == 7) {
                                            DynamicObject dObj = (DynamicObject) gObj;
                                            // Every library spell already researched is given to
                                            // type 7 heroes whose level is high enough: 2 for
                                            // 32768, 3 for 32, 4 for 4096, 5 for 16384, 6 for 2048
                                            // and 7 for 8192.
                                            if (getParam(32) && dObj.level >= 3) {
                                                dObj.setParam(32, true);
                                            }
                                            if (getParam(2048) && dObj.level >= 6) {
                                                dObj.setParam(2048, true);
                                            }
                                            if (getParam(4096) && dObj.level >= 4) {
                                                dObj.setParam(4096, true);
                                            }
                                            if (getParam(8192) && dObj.level >= 7) {
                                                dObj.setParam(8192, true);
                                            }
                                            if (getParam(16384) && dObj.level >= 5) {
                                                dObj.setParam(16384, true);
                                            }
                                            if (getParam(32768) && dObj.level >= 2) {
                                                dObj.setParam(32768, true);
                                            }
                                        }
                                        lst = lst.next();
                                    }
                                }
                                // Any finished research clears bits 8 to 15 of state, ending the
                                // research.
                                state &= -65281;
                            }
                            break;
                        }
                    }
                }

                // Lairs and buildings outside the player and neutral groups show damage by
                // freezing their destroy animation on a frame set from life. Types 54 to 57 are
                // excluded.
                if ((objectType == 5 || (objectType == 3 && (group == 2 || group > 3))) && type != 54 && type != 55 && type != 56 && type != 57) {
                    if (type != 77 && type != 78 && type != 79) {
                        if (life < lifeMax) {
                            animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                            animation.reset();
                            animation.setPlay(false);
                            int aniFrCnt = animation.getFrameCount();
                            animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= aniFrCnt) {
                                animation.currentFrame = aniFrCnt - 1;
                            }
                        }
                    } else if (life > 0 && animTimer > 0) {
                        if (Location.currentDay >= timer) {
                            animTimer--;
                        }
                        if (life < lifeMax || animTimer < animRandomTime) {
                            animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                            animation.reset();
                            animation.setPlay(false);
                            int aniFrCnt = animation.getFrameCount();
                            animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                            // The time frame grows as the countdown runs: with animRandomTime
                            // 1000, animTimer 500 and 10 frames, 10 - 11 * 500 / 1000 = 5.
                            int timeFrame = aniFrCnt - (aniFrCnt + 1) * animTimer / animRandomTime;
                            if (timeFrame > animation.currentFrame) {
                                animation.currentFrame = timeFrame;
                            }
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= aniFrCnt) {
                                animation.currentFrame = aniFrCnt - 1;
                            }
                        }
                        // When the countdown reaches 0, life is set to 0 and state to 11, which
                        // starts the destroy sequence above on the next tick.
                        if (animTimer == 0 && life > 0) {
                            Main.out("dragonFrozenTimer BORN DRAGON!!!!!!");
                            life = 0;
                            state = 11;
                        }
                    }
                }

                if (type == 32) {
                    // The castle shows the money animation once each time Location.chest rises and
                    // the animation is not already showing. A visible castle also plays sound 8.
                    if (!anim_money.getShow() && oldTaxGold < Location.chest) {
                        anim_money.reset();
                        anim_money.setShow(true);
                        oldTaxGold = Location.chest;
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                    } else {
                        oldTaxGold = Location.chest;
                    }
                } else if (objectType == 3 && oldTaxGold != taxGold) {
                    if (!anim_money.getShow() && oldTaxGold < taxGold) {
                        // A rise in taxGold clears collect_flag 1 and shows the money animation.
                        if (collect_flag == 1) {
                            collect_flag = 0;
                        }
                        anim_money.reset();
                        anim_money.setShow(true);
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                        oldTaxGold = taxGold;
                        // If no type 10 object has this building as its goal, collect_flag drops
                        // to 0, so the building can be chosen again by a tax collector.
                        ListItem lst = Location.dynamicObjectsList;
                        boolean linked = false;
                        while (lst != null) {
                            GameObject gObj = lst.getValue();
                            if (gObj != null && gObj.type == 10) {
                                gObj = (DynamicObject) gObj;
                                if (((DynamicObject) gObj).goal == this) {
                                    linked = true;
                                    break;
                                }
                            }
                            lst = lst.next();
                        }
                        if (!linked) {
                            collect_flag = 0;
                        }
                    } else {
                        oldTaxGold = taxGold;
                    }
                }

                // Dispatch by type to the per-kind state machine. Types 53 and the spawner types
                // run their respawn counters inline here.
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
                    case 9: {
                        processHeroes();
                        break;
                    }
                    case 10: {
                        process_tax_collector();
                        break;
                    }
                    case 15: {
                        process_warder();
                        break;
                    }
                    case 24: {
                        process_necromancer();
                        break;
                    }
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
                    case 251: {
                        process_monsters();
                        break;
                    }
                    case 53: {
                        shadowAnimID = setShadowAminID(type, state, level);
                        int ticks;
                        // prevTicks and respawnTicks both hold the incremented value.
                        int prevTicks = (ticks = respawnTicks + 1);
                        respawnTicks = ticks;
                        if (prevTicks >= Location.pauseCemeteryRespaun && Location.currentDay >= startRespawnTime) {
                            setParam(16777216, true);
                        }
                        if (getParam(16777216) && Main.rnd(10000) <= 70) {
                            respawnTicks = 0;
                            setParam(16777216, false);
                            // The graveyard keeps at most twice its type count alive, which with
                            // two types is 4, and stops while 70 monsters exist on the map.
                            if (Location.monstersNumber < 70 && numberRespawnMonsters < monstersRespawnTypes.length << 1) {
                                Script.createObject(this, false, -1, -1);
                            }
                        }
                        break;
                    }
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
                    case 250: {
                        int ticks;
                        int prevTicks = (ticks = respawnTicks + 1);
                        respawnTicks = ticks;
                        if (prevTicks >= respawnTime && Location.currentDay >= startRespawnTime) {
                            setParam(16777216, true);
                        }
                        if (getParam(16777216) && Main.rnd(10000) <= 70) {
                            respawnTicks = 0;
                            setParam(16777216, false);
                            int limit;
                            // Types 51 and 52 size their limit from
                            // Location.monstersInCanalization, others from monstersRespawnTypes.
                            // Doubled, two types allow 4. Lairs on map level 4 allow only 1 and
                            // type 76 on map level 8 allows 6.
                            if (type == 51 || type == 52) {
                                limit = Location.monstersInCanalization.length;
                            } else {
                                limit = monstersRespawnTypes.length;
                            }
                            limit <<= 1;
                            if (Location.level == 4 && objectType == 5) {
                                limit = 1;
                            } else if (Location.level == 8 && type == 76) {
                                limit = 6;
                            }
                            if (Location.monstersNumber < 70 && numberRespawnMonsters < limit) {
                                Script.createObject(this, false, -1, limit);
                            }
                        }
                        break;
                    }
                }
                // count how many attackers target each nearby enemy
                if (attackType == 1 && prevEnemy != enemy) {
                    // A melee attacker changing targets adds 1 to the new enemy's damagerCounter,
                    // if it is within 15 cells, and removes 1 from the previous one, never below
                    // 0.
                    if (enemy != null) {
                        boolean isNear = (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15);
                        if (isNear) {
                            enemy.damagerCounter++;
                        }
                    }
                    if (prevEnemy != null) {
                        prevEnemy.damagerCounter--;
                        if (prevEnemy.damagerCounter < 0) {
                            prevEnemy.damagerCounter = 0;
                        }
                    }
                }
                // damagerCounter is reset to 0 once it passes 50.
                if (damagerCounter > 50) {
                    damagerCounter = 0;
                }
            }
        }
    }

	/**
	 * Compares a value kept in X.items with an application property and stores a derived integer
	 * in ht. The result starts from Utils.getRandomDelay(). When X.items has no entry under
	 * str_URL, that value is negated, stored and returned. Otherwise the property named by
	 * Utils.str_b8JarURL is read from the MIDlet and compared with the stored value after
	 * Utils.hexToBytes decodes it with xor, and the result is adjusted before being stored under
	 * that property name.
	 */
	static int qVerifyURL(MIDlet midlet, Hashtable hash, final String str_URL, final int xor, Hashtable ht)
	{
		int iRet = Utils.getRandomDelay();
		String strPropertyValue = (String)X.items.get(str_URL);
        if (strPropertyValue == null)
        {
            iRet = -iRet;
            ht.put(new String(Utils.str_b8JarURL), "" + iRet);
        }
        else
        {		
	        // Any exception is caught and ignored, leaving iRet as computed so far and possibly
	        // nothing stored in ht.
	        try {
				String strProp = new String(Utils.str_b8JarURL);
				
				String strURL = midlet.getAppProperty(strProp);
				
				boolean isCorrect = false;
				String hexURLEtalon = new String(Utils.hexToBytes(strPropertyValue, xor, isCorrect));
			
				int countDiff = 0;
				// isCorrect is reassigned from the comparison here, so the value passed to
				// hexToBytes does not carry over.
				isCorrect = hexURLEtalon.equals(new String(Utils.str_bbFileSlash));
				
				if(isCorrect == false)
				{
					// Only values starting with Utils.str_httpSlash are split. The prefix is
					// removed, and the text before the first '/' is searched for each
					// '$'-separated part of the decoded value; any part found sets isCorrect.
					if(strURL.startsWith(new String(Utils.str_httpSlash)))
					{
						if(strURL.startsWith(new String(Utils.str_httpSlash)))
						{
							strURL = strURL.substring (Utils.str_httpSlash.length);
						}
						
						if(strURL.startsWith(new String(Utils.str_httpsSlash)))
						{
							strURL = strURL.substring (Utils.str_httpsSlash.length);
						}
						
						String urlArray[] = X.SplitValue(strURL, '/');
						
						String strURLEtalon[] = X.SplitValue(hexURLEtalon,  '$');
						
						for(int i = 0; i < strURLEtalon.length; i++)
						{
							if(urlArray[0].indexOf(strURLEtalon[i]) >= 0)
							{
								isCorrect = true;
								break; 
							}
						}
					}
					
					// Each character of the property value is ANDed with the property name's
					// character at the same position, wrapping around the name. Results of 0 are
					// counted, as 'A' (0x41) with '<' (0x3C) would be.
					byte[] tmp = new byte[strURL.length()];
					for (int i = 0, ii = 0; i < tmp.length; ++i, ++ii)
					{
						if(ii >= strProp.length())
						{
							ii = 0;
						}
						tmp[i] = (byte)(strProp.charAt(ii) & strURL.charAt(i));
						if(tmp[i] == 0)
						{
							countDiff++;
						}
					}
					// With a match, iRet becomes -(countDiff * name length) - iRet: 2 zero
					// results, a name of 10 and iRet 7 give -27.
					if (isCorrect) 
						iRet =  -(countDiff * strProp.length()) - iRet;
					
					ht.put(strProp, "" + iRet);
				}
	        } catch (Exception e) {}
        }
        return iRet;
    }
	
	/**
	 * Per-tick logic for type 15 warders. A dying warder runs a 300-tick countdown. An idle one
	 * decides every 20 ticks. Otherwise the state selects walking to the goal's entry cell (5),
	 * fighting enemy (8), or resting inside a building until healed (10).
	 */
	public void process_warder()
	{
		if (this.state == 11)
		{
			// The first dying tick sets a 300-tick countdown and makes the death animation play
			// once, so later ticks only count down.
			if (timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if (animation.getEnd())
			{
				// After the death animation ends, the four border fields are set to -32767, as in
				// every death sequence in this class.
				border_right_y = border_left_y = border_right_x = border_left_x = -32767;
			}
			timeDying--;
			if (timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			if (action == 1) {
				// The pre-increment result is taken modulo 20 and written back. Starting from -1
				// the first value is 0, so a new warder decides on its first idle tick and then
				// every 20 ticks.
				timer = (++timer) % 20;
				if (timer == 0)
				{
					Script.setWarderAction(this);
				}
			}
			switch (state)
			{
			case 5:
				{
					// When the goal dies while the warder is at a cell, the walk stops. A dead
					// castle goal also clears Location.castle.
					if (getParam(524288) && Script.isObjectIsDead(goal))
					{
						endMove();
						if(goal == Location.castle) Location.castle = null;
						goal = null;
						Script.changeWarderAction(this, 1);
						Script.setIdleAnim(this);
					}
					else if (go_i == -1 && go_j == -1)
					{
						// A walk targets the goal's respawn cell, the entry point used by the
						// building's guests.
						go_i = goal.respawni;
						go_j = goal.respawnj;

						if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
						{
							// Already standing on the entry cell with action 6, the warder
							// switches to action 7 without planning a path.
							if (I == go_i && J == go_j)
							{
								if (action == 6)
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
						else
						{
							Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
						}

						if(path != null && path.length != 0)
						{
							Script.setGoingWarderAnim(this);
						}
					}
					else if (getParam(524288))
					{
						// Each time the warder arrives at a cell it takes the next path point, or
						// ends the walk at the last one and enters the building when its action is
						// 6.
						if (path != null && pathIndex != path.length - 1 && path.length != 0)
						{
							nextPathPoint();
							if(path != null && path.length != 0)
							{
								Script.setGoingWarderAnim(this);
							}
						}
						else
						{
							endMove();
							if (action == 6)
							{
								Script.changeWarderAction(this, 7);
							}
						}
					}
					// move2NextCell runs every tick of the walk, whether or not a new point was
					// chosen.
					move2NextCell(true);
				}
				break;
			case 8:
				{
					// A warder drops an enemy that is more than 20 cells from the castle on both
					// axes.
					if (getParam(524288) && Location.castle != null && enemy != null && Math.abs(Location.castle.I - enemy.I) > 20 && Math.abs(Location.castle.J - enemy.J) > 20)
					{
						deleteEnemy();
					}

					// Invisible (0x20) or camouflaged (0x400) enemies, or enemies in this group or
					// group 3, are dropped too.
					if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0 || enemy.group == group || enemy.group == 3)) deleteEnemy();
					
					if (getParam(524288) && Script.isObjectIsDead(enemy))
					{
						deleteEnemy();
						break;
					}
					// In reach, the warder stops walking and fights in place.
					if (getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range))
					{
						endMove();
						// The direction, sequence and animation timing are saved so that a turn
						// during an attack can keep the attack's progress.
						int prevDir = dir;
						int prevState2 = state2;
						int prevFrame = animation.currentFrame;
						int prevDelay = animation.delay;
						int prevCount = animation.count;
						// A new attack starts when the timer is a multiple of the pause. It is
						// then set to 1, so the next attack waits a full pause.
						if (attack_timer % attack_pause == 0)
						{
							attack_timer = 1;
							Script.setAttackAnim(this);
						}
						else if (state2 != 8)
						{
							Script.setIdleAnim(this);
						}
						if (state2 != 8)
						{
							attack_timer++;
						}
						// If only the direction changed during an attack, the new animation
						// continues from the old frame and timing.
						if (prevState2 == 8 && prevDir != dir)
						{
							animation.currentFrame = prevFrame;
							animation.delay = prevDelay;
							animation.count = prevCount;
						}
						if (animation.countDelay && state2 == 8)
						{
							// Damage is dealt when the attack reaches fireFrame. At the end of the
							// animation the warder goes idle and waits again.
							if (animation.currentFrame == fireFrame)
							{
								enemy.setDamage(this, false);
							}
							else if (animation.getEnd())
							{
								attack_timer = 1;
								Script.setIdleAnim(this);
							}
						}
						break;
					}
					else
					{
						// Out of reach, the timer keeps counting toward the next pause boundary,
						// or is reset to 0 on a boundary.
						if ((attack_timer % attack_pause) != 0)
						{
							attack_timer++;
						}
						else
						{
							attack_timer = 0;
						}
						if (go_i == -1 && go_j == -1)
						{
							Script.setGoingPointToEnemy(this, enemy);
						}
						else if(getParam(524288))
						{
							if (pathIndex != path.length - 1 && path.length != 0)
							{
								nextPathPoint();
								if (path != null && path.length != 0)
								{
									Script.setGoingAnim(this);
								}
							}
							else
							{
								Script.setGoingPointToEnemy(this, enemy);
							}
						}
					}
					// Chasing passes 9999 as updLen, which disables teleporting in move.
					move(group == 1,9999);
				}
				break;
			case 10:
				{
					// Resting (action 7) sets param 2097152 every 150 ticks, or when timer is 0,
					// and heals one step every 50 ticks.
					if (action == 7)
					{
						if (++timer % 150 == 0)
						{
							setParam(2097152, true);
						}
						if (regenerationTimer++ % 50 == 0)
						{
							regeneration(1);
						}
						if (timer == 0)
						{
							setParam(2097152, true);
						}
						
						// Once allowed to leave and at full life, the warder leaves its goal's
						// guest list, steps outside and goes idle.
						if (getParam(2097152) && this.life == this.lifeMax)
						{
							if(goal != null)((DynamicObject)goal).lstGuest.del(this);
							Script.evacuationHero(this);
							Script.changeWarderAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Per-tick logic for the type 10 tax collector. It collects taxGold from buildings, carries
	 * the gold to the castle's Location.chest, and rests there. The collect_flag of each building
	 * shows whether it is being served. Dying mirrors process_warder with a 300-tick countdown.
	 */
	public void process_tax_collector()
	{
		if(this.state == 11)
		{
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if(animation.getEnd())
			{
				border_right_y = border_left_y = border_right_x = border_left_x = -32767;
			}
			timeDying--;
			if(timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			// A tax collector heals one step every 200 ticks whatever it is doing.
			if (regenerationTimer++ % 200 == 0)
			{
				regeneration(1);
			}
			// Actions 1 (idle) and 20 (collecting) are re-evaluated every 20 ticks. Starting from
			// -1, the first check comes at once.
			if (action == 1 || action == 20) {
			timer = ++timer % 20;
			if(timer == 0)
			{
				if (action == 20) {
					// Collecting moves all of the goal's taxGold to the collector and clears the
					// goal's flag.
					gold += goal.taxGold;
					goal.taxGold = 0;
					goal.collect_flag = 0;
					// With at least minGoldDelivery (250 by default), the collector first looks
					// for another working building holding 2000 or more tax. Buildings with flag 1
					// or 2 and types 43 and 44 are skipped. If none is found it heads to the
					// castle with action 6.
					if(gold >= minGoldDelivery)
					{
						ListItem lst = Location.dynamicObjectsList;
						while(lst != null)
						{
							GameObject gObj = lst.getValue();
							if(	gObj != null &&
								gObj.objectType == 3 && 
								(gObj.state & 0xFF) == 7 &&
								gObj.taxGold >= 2000 &&
								gObj.collect_flag != 2 &&
								gObj.collect_flag != 1 &&
								gObj.type != 43 &&
								gObj.type != 44) {
									// The building just emptied gets flag 2 before the goal
									// switches, and the new goal is approached with action 19.
									goal.collect_flag = 2;
									goal = gObj;
									Script.changeTaxCollectorAction(this, 19);
									return;
							}
							lst = lst.next();
						}						
						Script.changeTaxCollectorAction(this, 6);
						return;						
					}					
				}
				else anim_buble.setShow(false);
				// With too little gold, or when idle, the collector drops its goal and lets
				// Script.setTaxCollectorAction choose the next one.
				goal = null;
				Script.setTaxCollectorAction(this);
			}
			}
			switch(this.state)
			{
			case 5:
				// A goal that dies during a walk ends the walk. A dead castle goal also clears
				// Location.castle.
				if (getParam(524288) && Script.isObjectIsDead(goal))
				{
					endMove();
					if(goal == Location.castle) Location.castle = null;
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
						if(I == go_i && J == go_j)
						{
							// Standing on the castle's entry cell with action 6, the collector
							// adds its gold to the chest, checks the earnings achievement and
							// starts resting.
							if(this.action == 6)
							{
								Location.chest += gold;
								KDialog.achEarnedCheck(Location.chest);
								gold = 0;
								Script.changeTaxCollectorAction(this, 7);
								break;
							}
							// Standing on a building's entry cell already with action 19 sets flag
							// 1 and goes idle. Arriving by walking instead switches to action 20,
							// which collects at the next 20-tick check.
							if(this.action == 19)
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
					else
					{
						Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type="+(int)goal.type);
					}
					
					if(path != null && path.length != 0)
					{
						Script.setGoingTaxCollectorAnim(this);
					}
				}
				else if (getParam(524288))
				{
					if(pathIndex != path.length - 1 && path.length != 0)
					{
						nextPathPoint();
						if(path != null && path.length != 0)
						{
							Script.setGoingTaxCollectorAnim(this);
						}
					}
					else
					{
						endMove();
						if(this.action == 6)
						{
							Location.chest += gold;
							KDialog.achEarnedCheck(Location.chest);
							gold = 0;
							Script.changeTaxCollectorAction(this, 7);
						}
						else if(this.action == 19)
						{
							Script.setIdleTaxCollectorAnim(this);
							goal.collect_flag = 1;
							Script.changeTaxCollectorAction(this, 20);
						}
					}
				}
				move2NextCell(true);
				break;
			case 10:
				// Resting at the castle sets the leave flag every 200 ticks, or when timer is 0,
				// and heals every 50 ticks. At full life the collector leaves the guest list and
				// goes idle.
				if(action == 7)
				{
					if(++timer % 200 == 0)
					{
						setParam(2097152, true);
					}
					if (regenerationTimer++ % 50 == 0)
					{
						regeneration(1);
					}
					if (timer == 0)
					{
						setParam(2097152, true);
					}
					
					if (getParam(2097152) && this.life == this.lifeMax)
					{
						if(goal != null)((DynamicObject)goal).lstGuest.del(this);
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
	 * Runs one movement step, and only while state2 is 5. It may first try a teleport; otherwise
	 * it either stops a walk whose next cell lies on the map's outer edge or calls move2NextCell.
	 * updLen is passed to Script.teleportation, and 9999 disables teleporting.
	 */
	public void move(boolean clearMap, int updLen)
	{
		if(state2 == 5)
		{
			boolean using = false;
			// Teleport needs param 1024 or 4096, a path, a chase limit other than 9999 and at
			// least 600 amulet ticks. It clears the arrival flag and tries on every 10th tick.
			if( (getParam(1024) || getParam(4096)) && 
				path != null && path.length != 0 && updLen != 9999 &&
				amuletOfTeleportationTicks >= 600)
			{
				setParam(524288, false);
				teleportPauseTicks++;
				if(teleportPauseTicks % 10 == 0)
				{
					int old_x = this.x;
					int old_y = this.y;
					int old_I = this.I;
					int old_J = this.J;
					using = Script.teleportation(this, updLen, getParam(4096));
					// A successful teleport reveals the map around the new cell for the player
					// group and plays effects 21 and 22 at the old and new positions.
					if(using)
					{
						if(Location.mapVisibleAll == false && this.group == 1)
						{
							Script.clearSquareMap(this.I, this.J, this.visionRange);
						}
						
						Location.useMagicInField(old_x, old_y, old_I, old_J, null, 21);
						Location.useMagicInField(this.x, this.y, this.I, this.J, null, 22);
					}
				}
			}
			
			if(!using)
			{
				// A next cell in row or column 0 or in the last row or column ends the walk.
				// Heroes, warders and collectors go home if home is idle (state 7); otherwise they
				// pick another action.
				if( next_i != -1 && next_j != -1 &&
					(
						next_i <= 0 || next_j <= 0 ||
						next_i >= Location.mapWidth - 1 || next_j >= Location.mapHeight - 1
					)
				  )
				{
					endMove();
					if(objectType == 1)
					{
						if (this.home != null && (this.home.state & 0xFF) == 7) Script.changeHeroesAction(this, 6);
						else Script.changeHeroesAction(this, 24);
					}
					else if(objectType == 2)
					{
						Script.changeMonstersAction(this, 1);
						Script.setIdleAnim(this);
					}
					else if(this.type == 15)
					{
						if (this.home != null && (this.home.state & 0xFF) == 7) Script.changeWarderAction(this, 6);
						else
						{
							Script.changeWarderAction(this, 1);
							Script.setIdleAnim(this);
						}
					}	
					else if(this.type == 10)
					{
						if (this.home != null && (this.home.state & 0xFF) == 7) Script.changeTaxCollectorAction(this, 6);
						else
						{
							Script.changeTaxCollectorAction(this, 1);
							Script.setIdleAnim(this);
						}
					}			
					// The arrival flag is set again and next_i, next_j are cleared, so no edge
					// cell is left reserved.
					setParam(524288, true);
					next_j = next_i = -1;
				}
				else
				{
					move2NextCell(clearMap);
				}
			}
		}
	}
	
	/**
	 * Moves along path via Script.moving and keeps the passability map in step. The previous cell
	 * is freed; while between cells the object holds next_i, next_j and frees its own cell, and
	 * once it arrives it holds its own cell. Without a non-empty path it does nothing.
	 */
	public void move2NextCell(boolean clearMap)
	{
		if(path != null && path.length != 0)
		{
			// these types stand still on the listed animation frames
			if(type == 81)
			{
				// Type 81 stops (speed 0) on frames 1, 2, 7, 8, 9 and 14, and type 87 on frames 3,
				// 4, 10 and 11. Other frames restore speed 2048 when the frame's delay ends.
				if((animation.currentFrame != 7 && animation.currentFrame != 8 && animation.currentFrame != 9 &&
					animation.currentFrame != 14 && animation.currentFrame != 1 && animation.currentFrame != 2) ||
					!animation.countDelay)
				{
					if(animation.countDelay)
					{
						speed = Script.setVel(2048);
					}
				}
				else
				{
					speed = 0;
				}
			}
			else if(type == 87)
			{
				if((animation.currentFrame != 3 && animation.currentFrame != 4 && animation.currentFrame != 10 &&
					animation.currentFrame != 11) || !animation.countDelay)
				{
					if(animation.countDelay)
					{
						speed = Script.setVel(2048);
					}
				}
				else
				{
					speed = 0;
				}
			}
			// Script.moving returns whether the object has arrived at a cell, and that result
			// becomes the arrival flag the state machines test.
			setParam(524288, Script.moving(this));
			if(prevI != -1 && prevJ != -1)
			{
				Location.changePassabilityCell(prevI, prevJ, 0);
			}
			if(!getParam(524288))
			{
				Location.changePassabilityCell(I, J, 0);
				Location.changePassabilityCell(next_i, next_j, 1);
			}
			else
			{
				Location.changePassabilityCell(I, J, 1);
				// Only group 1 reveals the map, in the facing direction, and only when clearMap is
				// true and visionRange is positive.
				if(clearMap && visionRange > 0 && group == 1)
				{
					Script.clearRangeMap(I, J, visionRange, dir);
				}
			}
		}
	}
	
	/**
	 * Applies spell damage value, cast at spell level level, from inflicter, which may be null.
	 * The parameter hides the level field. Dying or destroyed objects ignore the spell; otherwise
	 * the damager is recorded even when magicEffects bits 0x1000 or 0x20 then block the damage.
	 */
	public void setMagicDamage(int level, DynamicObject inflicter, int value)
	{
		if((state & 0xFF) == 11) return;

		if((state & 0xFF) == 12) return;

		setParam(1048576, true);
		damager = inflicter;
		
		if((magicEffects & 0x1000) != 0||(magicEffects & 0x20) != 0) return;
		
		int intellig = 0;
		if(inflicter != null) intellig = inflicter.intelligence;
		
		// Outside map level 17, harder difficulties lower the roll range: hard uses 45 (65 on map
		// level 10) and normal uses 65 (85 on map level 10).
		int multip = 100;
		if(Location.level != 17)
		{
			if(Game.difficulty_level == 2)
			{
				if(Location.level == 10) multip = 65;
				else multip = 45;
			}
			else
			if(Game.difficulty_level == 1)
			{
				if(Location.level == 10) multip = 85;
				else multip = 65;
			}
			else
			if(Game.difficulty_level == 0) multip = 100;
		}
		
		// The spell lands when the attack passes resist + 20. With spell level 2, intelligence 24
		// and resist 35, Main.rnd(1, multip) + 34 must exceed 55.
		int attackCoef  = Main.rnd(1, multip) + 5 * level + intellig;
		int defenceCoef = resist + 20;
		
		if(attackCoef > defenceCoef)
		{
			// Damage is a quarter of the caster's intelligence plus value minus
			// enchantedArmorLevel: 24 >> 2 = 6, plus 10, minus 1 gives 15. It is never negative.
			int lifeDown = (intellig >> 2) + value - enchantedArmorLevel;
			
			if(lifeDown < 0) lifeDown = 0;
	
			life -= lifeDown;
			Script.checkAttackQuestDwarf(inflicter, this);
			// Experience goes to casters other than buildings and monsters when damage was dealt.
			// A type 84 monster led by a living type 9 passes it to that leader.
			if(inflicter != null && 
				((lifeDown > 0 && inflicter.objectType != 3 && inflicter.objectType != 2) ||
				(inflicter.objectType == 2 && 
				inflicter.type == 84 && inflicter.leading != null &&
				inflicter.leading.type == 9 && 
				inflicter.leading.state != 6 && inflicter.leading.state != 11)))
			{
				int expAdd = getKickExp(lifeDown);
				if(inflicter.type == 84) Script.addExp(inflicter.leading, expAdd); 
				else Script.addExp(inflicter, expAdd);
			}
	
			if(life <= 0)
			{
				life = 0;
				// A null inflicter is reported to killObject as objType -1.
				if(inflicter != null) killObject(inflicter.objectType,null); else killObject(-1,null);
			}
		}
	}

    /*
    * Класс объектов , которые могут двигаться или что-то могут атаковать (герои , монстры)
    */

	/**
	* Нанесение удара объекту
	* @param obj - атакующий
	* @param crit - критический удар (убивает сразу)
	* @return true , если объект убит
	*/
	public boolean setDamage(DynamicObject obj, boolean crit)
	{
		// b stays false unless killObject reports a real death, so a resurrecting type 8 hero also
		// returns false.
		boolean b;
		if ((state & 0xff) != 11 && (state & 0xff) != 12)
		{
			// Only heroes and monsters can take a critical hit, and types 88 and 95 never do.
			if (objectType != 1 && objectType != 2 || type == 88 || type == 95)
			{
				crit = false;
			}
			b = false;
			boolean hit = false;
			damager = obj;
			setParam(1048576, true);
			damagerBrake = 0;
			int armor_undead = 0;
			int damage_undead = 0;
			// Hero type 2 is harder for types 84, 85 and 86 to hit (+25 to the target), and deals
			// 5 extra damage to them.
			if (type == 2 && (obj.type == 84 || obj.type == 86 || obj.type == 85))
			{
				armor_undead = 25;
			}
			if (obj.type == 2 && (type == 84 || type == 86 || type == 85))
			{
				damage_undead = 5;
			}
			//проверка попадания: ближний бой против парирования , дальний против уклонения
			if (obj.attackType == 1)
			{
				// A melee hit needs Main.rnd(200) + H2H to reach parry + 100. With H2H 70 against
				// parry 45, the roll must be at least 75.
				int attackFactor = Main.rnd(200) + obj.H2H;
				if (attackFactor >= parry + 100 + armor_undead)
				{
					hit = true;
				}
			}
			else if (obj.attackType == 2)
			{
				// Ranged attacks are tested against dodge instead of parry in the same way.
				int attackFactor = Main.rnd(200) + obj.ranged;
				if (attackFactor >= dodge + 100 + armor_undead)
				{
					hit = true;
				}
			}
			if (hit || crit)
			{
				Game.playHitSound(obj, this);
				if (objectType == 1 || objectType == 2
						|| objectType == 5 && (type == 56 || type == 54 || type == 57 || type == 55))
				{
					// Heroes, monsters and types 54 to 57 show a small or large blood splash,
					// chosen with equal odds.
					if (Main.rnd(100) < 50)
					{
						if (blood_min != null)
						{
							blood_min.reset();
							blood_min.setPlay(true);
							blood_min.setShow(true);
						}
					}
					else if (blood_max != null)
					{
						blood_max.reset();
						blood_max.setPlay(true);
						blood_max.setShow(true);
					}
				}
				// An attacker with param 8388608 casts magic 29 on heroes and monsters it hits.
				// Targets already under bit 0x200 and types 3, 6, 82, 84, 85 and 86 are excluded.
				if (obj.getParam(8388608) && (magicEffects & 0x200) == 0 && (objectType == 1 || objectType == 2)
						&& type != 82 && type != 84 && type != 85 && type != 86 && type != 6 && type != 3)
				{
					Location.useMagicOnUnit(this, null, 29);
				}
				int objDamage = 0;
				int objArmor = 0;
				int damage;
				if (!crit)
				{
					// Heroes and warders roll weapon damage plus their weapon enchantment.
					// Monsters and buildings roll between minDamage and maxDamage, and other
					// attackers deal 0 before the strength bonus.
					if (obj.objectType != 1 && obj.type != 15)
					{
						if (obj.objectType == 2 || obj.objectType == 3)
						{
							objDamage = Main.rnd(obj.minDamage, obj.maxDamage);
						}
					}
					else
					{
						objDamage = Main.rnd(1, Script.getWeaponDamage(obj.weapon)) + obj.enchantedWeaponLevel;
					}
					// Monster targets subtract their armor as it is. Heroes and warders roll armor
					// from their armor value, and other targets have none.
					if (objectType != 1 && type != 15)
					{
						if (objectType == 2)
						{
							objArmor = armor;
						}
					}
					else
					{
						// The armor value grows by 5 under magicEffects 0x80, by 2 with param 512,
						// and by 4 for type 2 when the attacker has effect 0x100.
						int armorValue = Script.getArmorValue(armor);
						if ((magicEffects & 0x80) != 0)
						{
							armorValue += 5;
						}
						if (getParam(512))
						{
							armorValue += 2;
						}
						if (type == 2 && (obj.magicEffects & 0x100) != 0)
						{
							armorValue += 4;
						}
						//броня: половина значения плюс случайная добавка
						int divArmor = armorValue >> 1;
						// Armor is half the value plus a random part, plus 1 when the value is
						// odd. Value 5 gives 2 + Main.rnd(3) + 1.
						objArmor = divArmor + Main.rnd(divArmor + 1);
						if (armorValue % 2 != 0)
						{
							objArmor++;
						}
					}
					// Strength adds strength / 8: 8 weapon damage, strength 24 and armor 3 give 8
					// + 3 - 3 = 8. The result is never negative.
					damage = objDamage + damage_undead + (obj.strength >> 3) - objArmor;
					if (damage < 0)
					{
						damage = 0;
					}
				}
				else
				{
					// A critical hit deals exactly the remaining life.
					damage = life;
				}
				life -= damage;
				Script.checkAttackQuestDwarf(obj, this);
				if (life < 0)
				{
					life = 0;
				}
				// Type 87 hitting a market takes up to 10 of its taxGold per hit into its own
				// deadGold, and shows its money animation.
				if (type == 41 && obj.type == 87)
				{
					boolean bb = false;
					if (taxGold > 10)
					{
						bb = true;
						obj.deadGold += 10;
						taxGold -= 10;
					}
					else if (taxGold > 0)
					{
						bb = true;
						obj.deadGold += taxGold;
						taxGold = 0;
					}
					if (bb && obj.anim_money != null)
					{
						obj.anim_money.reset();
						obj.anim_money.setShow(true);
					}
				}
				//опыт за удар
				if ((damage > 0 && obj.objectType != 3 && obj.objectType != 2 && obj.objectType != 4)
						|| (obj.objectType == 2 && obj.type == 84 && obj.leading != null && obj.leading.type == 9
						&& obj.leading.state != 6 && obj.leading.state != 11))
				{
					// Warders and tax collectors (objectType 4) earn no experience for hits. A
					// type 84 monster led by a living type 9 passes its experience to that leader.
					int kickExp = getKickExp(damage);
					if (obj.type == 84)
					{
						Script.addExp(obj.leading, kickExp);
					}
					else
					{
						Script.addExp(obj, kickExp);
					}
				}
				// When a building or lair dies from a non-spell attack,
				// Script.stealWeaponArmorAndSpell is called with it and the attacker.
				if (life <= 0)
				{
					b = killObject(obj.objectType, obj.leading);
					if (attackType != 3 && (objectType == 3 || objectType == 5))
					{
						Script.stealWeaponArmorAndSpell(this, obj);
					}
				}
			}
		}
		else
		{
			b = false;
		}
		return b;
	}

	/**
	* Функция вычисления величены опыта от нанесенного раненения
	* @param damage - величена нанесеного урона
	* @return - полученное колличество опыта
	*/
	public int getKickExp(int damage)
	{
		// Pay is expPerDmg per point, capped by deadExp. With expPerDmg 142, deadExp 3000 and 2900
		// already paid, 5 damage gives 710, and the 610 over the cap is taken off, leaving 100.
		int kickExp = expPerDmg * damage;
		leaveExp += kickExp;
		//если использованный опыт больше положеного
		if (leaveExp > deadExp)
		{
			kickExp -= leaveExp - deadExp;
		}
		// When nothing is left to pay, leaveExp is recomputed from the damage actually taken, and
		// kickExp is adjusted by its difference from deadExp.
		if (kickExp <= 0)
		{
			leaveExp = (lifeMax - life) * expPerDmg;
			kickExp -= leaveExp - deadExp;
		}
		return kickExp;
	}

	/**
	 * Runs the death of this object and returns true. The exception is a type 8 hero with a home
	 * whose resurrection counter is still 0 or more after being decremented: it returns false and
	 * stays in state 11 with a revive effect. objType is the killer's objectType, or -1 from a
	 * spell without a caster, and a type 9 passes it on to the object it leads.
	 */
	public boolean killObject(int objType, DynamicObject leading)
	{
		if (objectType == 1 && group == 1)
		{
			// The death message is skipped exactly when a resurrection will follow, that is for
			// type 8 with a home and a counter of at least 1.
			if (type != 8 || home == null || resurrectionCounter - 1 < 0)
			{
				Main.outIntoConsole(String.valueOf(StringTable.getHeroName(type, indexName)) + " ("
						+ GameDialog.getTypeName(type) + ") " + StringTable.getProperty("deadHero"), true);
			}
			KDialog.achDeathHeroCheck(1);
		}
		else if (objectType == 2 && group != 1)
		{
			KDialog.achKillCheck(type, 1);
		}
		Game.playDeathSound(this);
		setParam(524288, true);
		collect_flag = 0;
		damagerCounter = 0;
		// Type 30 is removed from Location.deadBodies, the list process_necromancer reads.
		if (type == 30)
		{
			Location.deadBodies.del(this);
		}
		// This unit stops counting as an attacker of its enemy, so the enemy's damagerCounter
		// drops by 1, not below 0.
		if (this.enemy != null)
		{
			DynamicObject enemy = this.enemy;
			enemy.damagerCounter = enemy.damagerCounter - 1;
			if (enemy.damagerCounter < 0)
			{
				enemy.damagerCounter = 0;
			}
		}
		// A dying tax collector loses its gold and frees its goal for collection.
		if (type == 10)
		{
			gold = 0;
			if (goal != null)
			{
				goal.collect_flag = 0;
			}
		}
		life = 0;
		endBuble();
		// Script.setArroundGold runs for every death, with the values 10 and -1.
		Script.setArroundGold(this, 10, -1);
		if (award2KillThisObject >= 0)
		{
			award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}
		//воскрешение , пока остались попытки
		if (type == 8 && home != null)
		{
			// With a starting count of 1, the first death leaves 0 and revives; the second leaves
			// -1 and is final.
			resurrectionCounter--;
			if (resurrectionCounter >= 0)
			{
				state = 11;
				Location.useMagicOnUnit(this, null, 2);
				return false;
			}
		}
		// The reserved next cell is freed before the death animation starts.
		Location.changePassabilityCell(next_i, next_j, 0);
		action = 0;
		Script.setDyingAnim(this);
		animation.setPlayOnce(true);
		if (this.enemy != null)
		{
			this.enemy.damager = null;
		}
		if (this.enemy != null && this.enemy.type == 8 && this.enemy.enemy == this)
		{
			this.enemy.enemy = null;
		}
		//убираем ссылки на убитого у остальных объектов
		ListItem lst;
		// No remaining object keeps this one as enemy or damager.
		for (lst = Location.dynamicObjectsList; lst != null; lst = lst.next())
		{
			GameObject go = lst.getValue();
			if (go != null)
			{
				if (this == go.enemy)
				{
					go.enemy = null;
				}
				if (this == go.damager)
				{
					go.damager = null;
				}
			}
		}
		damager = null;
		this.enemy = null;
		oldEnemy = null;
		wizards_enemy = null;
		// A type 84 unlinks its leader. A type 9 kills the object it leads, with the same killer
		// type.
		if (type == 84 && this.leading != null)
		{
			this.leading.leading = null;
		}
		if (this.leading != null && type == 9)
		{
			this.leading.killObject(objType, null);
		}
		this.leading = null;
		// Objects whose animation has a footprint bitmap, and type 95, keep their cells impassable
		// after death. delete clears the footprint tiles later.
		int index = Script.getAnimID(type);
		int[] objectMask = (int[]) StringTable.commonData.get("bitmap" + index);
		if (objectMask == null && type != 95)
		{
			Location.changePassabilityCell(I, J, 0);
		}
		//освобождение пленников
		if (type == 54 || type == 55 || type == 56 || type == 57)
		{
			// The scan covers 15 cells around the object in the static-object grid, and stops at
			// the first matching captive in each cell list.
			Script.getCellMinMax(I, J, 15, Location.cellMapStaticObjects.length,
					Location.cellMapStaticObjects[0].length);
			int cellIMin = Script.cellMinMax[0];
			int cellJMin = Script.cellMinMax[1];
			int cellIMax = Script.cellMinMax[2];
			int cellJMax = Script.cellMinMax[3];
			for (int index_i = cellIMin; index_i <= cellIMax; index_i++)
			{
				for (int index_j = cellJMin; index_j <= cellJMax; index_j++)
				{
					for (lst = Location.cellMapStaticObjects[index_i][index_j]; lst != null; lst = lst.next())
					{
						GameObject gobj = lst.getValue();
						if (gobj != null)
						{
							if (gobj.type == 59 && type == 54)
							{
								Location.captivity1 = false;
								gobj.delete();
								break;
							}
							if (gobj.type == 60 && type == 55)
							{
								Location.captivity2 = false;
								gobj.delete();
								break;
							}
							if (gobj.type == 61 && type == 56)
							{
								Location.captivity3 = false;
								gobj.delete();
								break;
							}
							if (gobj.type == 62 && type == 57)
							{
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
	 * Takes the object off the map and resets nearly every field so the instance can be reused.
	 * The decor tiles are cleared before the parent delete runs. Counters are adjusted, the object
	 * leaves its home's member list, and tax collectors and warders are re-initialised at the
	 * castle at once, while other types get type -1.
	 */
	@Override
	public void delete()
	{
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
		// The building count matches the increment in Init and never goes below 0.
		if (Script.isTrollRespaunBuilding(type, objectType, group))
		{
			Location.iBuildingsPresent--;
			if (Location.iBuildingsPresent < 0)
			{
				Location.iBuildingsPresent = 0;
			}
		}
		// Monster deletion lowers the global monster count and its spawner's
		// numberRespawnMonsters, both kept at 0 or more.
		if (objectType == 2)
		{
			Location.monstersNumber--;
			if (home != null)
			{
				home.numberRespawnMonsters--;
				if (home.numberRespawnMonsters < 0)
				{
					home.numberRespawnMonsters = 0;
				}
			}
			if (Location.monstersNumber < 0)
			{
				Location.monstersNumber = 0;
			}
		}
		//запись героя на кладбище: тип , имя и уровень упакованы в одно число
		if (objectType == 1)
		{
			// The corpse packs type, name index twice and level into one int. Type 3, name 5 and
			// level 7 give 0x03050507. It is stored in one of 50 slots chosen by iHeroesDead % 50.
			Location.iGraveyardCorpses[Location.iHeroesDead % 50] = (type & 0xff) << 24 | (indexName & 0xff) << 16
					| (indexName & 0xff) << 8 | level & 0xff;
		}
		if (objectType != 3)
		{
			// Objects other than buildings tell GameDialog of the removal, passing whether the
			// action was other than 24.
			GameDialog.killObject(type, action != 24);
		}
		attackJ = -1;
		attackI = -1;
		Location.changePassabilityCell(next_i, next_j, 0);
		state = 6;
		Location.removeVisibleObject(this);
		Location.removeDynamicObject(this);
		// Types 2 and 3 were counted in unitAltCount when they joined, so it is lowered here.
		if ((type == 2 || type == 3) && home != null)
		{
			home.unitAltCount--;
		}
		//удаление из отряда дома
		if (home != null && home.members != null && type != 10 && type != 15)
		{
			int l = home.members.length;
			for (int i = 0; i < l; i++)
			{
				// The last member is moved into the freed slot: removing A from [A, B, C] with
				// count 3 gives [C, B, null] and count 2. Tax collectors and warders are never
				// looked up here.
				if (home.members[i] == this)
				{
					home.members[i] = null;
					if (home.unitCount > 0 && home.unitCount <= l)
					{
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
		// The spell counters are set to their ready or near-ready values for the next Init, which
		// resets most of them again.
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
		amuletOfTeleportationTicks = 0;
		regeneration_ticks = 0;
		regeneration = 0;
		attack_range = 0;
		pre_attack_range = 0;
		rnd_fights = 0;
		animRandomTime = 1;
		state2 = 1048576;
		if (blood_min != null)
		{
			blood_min.setShow(false);
			blood_min.setPlay(false);
		}
		if (blood_max != null)
		{
			blood_max.setShow(false);
			blood_max.setPlay(false);
		}
		if (blood_body != null)
		{
			blood_body.setShow(false);
			blood_body.setPlay(false);
		}
		monstersRespawnTypes = null;
		monstersAfterDesttoyTypes = null;
		startRespawnTime = 0;
		respawnTicks = 0;
		respawnTime = 0;
		// Param 4 is cleared; Init sets the flags field to 4 again.
		setParam(4, false);
		//сборщик налогов и стражник возрождаются у замка
		if (type == 10)
		{
			Location.taxCollectorNumber--;
			if (!Script.isObjectIsDead(Location.castle))
			{
				// Tax collectors and warders are reborn at once at the castle's respawn point as
				// long as the castle lives. Their counters were lowered just above and are raised
				// again by Init.
				Script.correctRespawnPoint(this, Location.castle);
				Init(10, I, J, x, y, Location.castle, 1, 99, 1);
			}
		}
		else if (type == 15)
		{
			Location.wardersNumber--;
			if (!Script.isObjectIsDead(Location.castle))
			{
				Script.correctRespawnPoint(this, Location.castle);
				Init(15, I, J, x, y, Location.castle, 1, 99, 1);
			}
		}
		else
		{
			// Type -1 marks the slot as free for other code to reuse.
			type = -1;
		}
	}

	/**
	 * Drops the current path and sets go_i, go_j to -1, which the state machines take as the need
	 * to plan a new walk.
	 */
	public void endMove()
	{
		path = null;
		pathIndex = 0;
		go_j = -1;
		go_i = -1;
	}

	/**
	 * Heals one step without going past lifeMax. The regeneration stat is used when it is nonzero,
	 * otherwise reg, so a call with 0 on a type with regeneration 0 heals nothing. Type 3 with
	 * regeneration 2 at 34 of 35 ends at 35.
	 */
	public void regeneration(int reg)
	{
		if (life < lifeMax)
		{
			if (regeneration != 0)
			{
				life += regeneration;
			}
			else
			{
				life += reg;
			}
			if (life > lifeMax)
			{
				life = lifeMax;
			}
		}
	}

	/**
	 * Moves to the next path point unless Script.checkRebuildPath rebuilt the path toward the
	 * enemy, or toward the leader for type 8. The index never goes past the last point.
	 */
	public void nextPathPoint()
	{
		boolean b;
		if (type == 8)
		{
			b = Script.checkRebuildPath(this, leading, 5);
		}
		else
		{
			b = Script.checkRebuildPath(this, enemy, 5);
		}
		if (!b && pathIndex < path.length - 1)
		{
			pathIndex++;
		}
	}

    /* --------------------------- ALL ABOUT MONSTERS PROCESSING  -------------------------------- */

    public void process_monsters() {
        // Per-tick logic of monsters. Dead rat bodies (type 25) are skipped.
        if (type == 25) { // Not need to process
            return;
        }
        
        // On day 0, type 95 does nothing while its life is above half.
        if(type == 95 && Location.currentDay < 1 && this.life > (this.lifeMax >> 1))return;

        if (state == 11) {
            if (type == 95) {
                // gargoyle
                if (level > 1) {
                    // The first dying tick shows effect 34 and starts a 100-tick stone phase.
                    if (timeDying < 0) {
                        Location.useMagicInField(x, y, I, J, null, 34);
                        timeDying = 100;
                        animation.setPlayOnce(true);
                    }

                    if (state2 == 11 && animation.getEnd()) {
                        // Must be idle, not walking. otherwise he will walk through the level
                        Script.setDeathIdle(this);
                        animation.setPlayOnce(false);
                    }

                    // Ten ticks into the stone phase, magic 29 is cast on every living unit within
                    // 5 cells on both axes.
                    if (timeDying == 90) {
                        // damage nearby units

                        final int range = 5;

                        // cells within range
                        Script.getCellMinMax(I, J, range, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
                        int startI = Script.cellMinMax[0];
                        int endI = Script.cellMinMax[2];
                        int startJ = Script.cellMinMax[1];
                        int endJ = Script.cellMinMax[3];

                        for (int j = startJ; j <= endJ; j++) {
                            for (int i = startI; i <= endI; i++) {
                                for (ListItem lst = Location.cellMapDynamicObjects[i][j]; lst != null; lst = lst.next()) {

                                    GameObject gObj = lst.getValue();
                                    if (gObj == null) {
                                        continue;
                                    }

                                    if (!Script.isUnitIsDead(gObj)) {
                                        // if within radius
                                        if (Math.abs(gObj.I - I) <= range && Math.abs(gObj.J - J) <= range) {
                                            gObj = (DynamicObject) gObj;
                                            Location.useMagicOnUnit((DynamicObject) gObj, null, 29);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    timeDying--;
                    // At the end of the phase the gargoyle rises at half life, one level lower. At
                    // level 1 nothing in this method moves it out of state 11.
                    if (timeDying < 0) {
                        level--;
                        life = (short) (lifeMax >> 1);
                        Script.changeMonstersAction(this, 1);
                        state = 4;
                        Script.setIdleAnim(this);
                    }
                }
            } else {
                // Other monsters die like warders, with a 300-tick countdown to delete.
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

                timeDying--;
                if (timeDying < 0) {
                    delete();
                }
            }
        } else if (type == 30) { // train
            // State2 21 starts the animation and state2 20 waits for it to end. At the end the
            // object becomes type 92, sees the whole map and starts with a cleared state2.
            if (state2 == 21) {
                animation.setPlay(true);
                state2 = 20;
            } else if (state2 == 20 && animation.getEnd()) {
                type = 92;
                visionRange = 999;
                state2 = 1048576;
            }
        } else {
            // Type 85 builds its drain counter every tick and mirrors itself every 500 ticks while
            // an enemy is within 12 cells, unless effect 0x1000 is active.
            if (type == 85) {
                drainLifeCounter++;
                mirrorCounter++;
                if ((magicEffects & 0x1000) == 0 && mirrorCounter >= 500 && enemy != null && Math.abs(I - enemy.I) <= 12 && Math.abs(J - enemy.J) <= 12) {
                    mirrorCounter = 0;
                    Location.useMagicOnUnit(this, null, 33);
                }
            }
            if (type == 26) {
                setNextFrame(anim_level_up);
            }

            // Monsters heal every regeneration_ticks << 2 ticks, which is 200 for the usual 50.
            if ((regenerationTimer++) % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }
            // An idle monster that was not hit decides every random_time ticks; any other monster
            // decides every tick.
            if (action == 1 && damager == null) {
                // in waiting mode
                if (type == 88) {
                    // Type 88 replays its idle animation from frame 0 each time animTimer wraps,
                    // with a new random period, and holds frame 0 in between.
                    animTimer++;
                    animTimer %= animRandomTime;

                    if (animTimer == 0) {
                        animRandomTime = Main.rnd(50, 200);
                        animation.setPlay(true);
                        animation.currentFrame = 0;
                    } else if (animation.getEnd()) {
                        animation.setPlay(false);
                        animation.currentFrame = 0;
                    }
                }
                // With random_time 40 and timer starting at -1, decisions happen at timer 0, 40,
                // 80 and so on.
                if ((timer++ % random_time) == 0) {
                    Script.setMonstersAction(this);
                }
            } else {
                Script.setMonstersAction(this);
            }

            // Outside combat the attack timer is kept at 0, so the first attack after engaging
            // starts at once.
            if (state != 8) {
                attack_timer = 0;
            }

            switch (state) {
                case 5: //             ---------------------------  GROUP_GO  -------------------------------------

                    switch (action) {
                        case 5:
                            // task to go
                            if (go_i == -1 && go_j == -1) {
                                // Most monsters pick a random point within 2 of their home cell
                                // beginI, beginJ. Type 88 walks back to that cell only when it has
                                // left it.
                                if (type != 88) {
                                    Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                                } else {
                                    // Для кроликов beginI, beginJ - исходное положение
                                    if (I != beginI || J != beginJ) {
                                        go_i = beginI;
                                        go_j = beginJ;
                                    }
                                }

                                if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                    path = Location.GetPath(I, J, go_i, go_j, type);
                                    pathIndex = 0;
                                } else {
                                    Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                                }

                                // Without a path the monster stays idle instead of walking.
                                if (path == null || path.length == 0) {
                                    //last point
                                    state = 4;
                                    Script.changeMonstersAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                }

                                Script.setGoingAnim(this);
                            } else if (getParam(524288)) {
                                // At each arrival the monster takes the next point, and at the
                                // last point it goes idle.
                                if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                                    nextPathPoint();

                                    if (path != null && path.length != 0) {
                                        Script.setGoingAnim(this);
                                    }

                                } else {
                                    // last point
                                    endMove();

                                    Script.changeMonstersAction(this, 1);
                                    Script.setIdleAnim(this);
                                }
                            }
                            // Only player-group monsters reveal the map while walking.
                            move2NextCell(group == 1);
                            break;
                    }
                    break;
                case 8:

                    //enemy dont attack me, he is dead or in new friend group
                    int distance = 0;
                    // Type 88 measures its Manhattan distance from home to decide whether to give
                    // up a chase.
                    if (type == 88) {
                        int dI = Math.abs(I - beginI);
                        int dJ = Math.abs(J - beginJ);
                        distance = Math.abs(dI + dJ);
                    }
                    // The enemy is dropped when it is dead, hidden (0x20 or 0x400), in this group
                    // or group 3, or has action 53. Type 88 also gives up when too far from home
                    // and not targeted, and type 95 when a unit moves out of attack_range.
                    if (getParam(524288) && (Script.isObjectIsDead(enemy)
                            || enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)
                            || enemy.group == group
                            || enemy.group == 3
                            || enemy.action == 53
                            || (type == 88 && distance > movingZone && enemy.enemy != this)
                            || (type == 95 && enemy.objectType != 3
                            && (Math.abs(I - enemy.I) > attack_range || Math.abs(J - enemy.J) > attack_range)))) {

                        // Most monsters adopt the spot where the fight ended as their new home;
                        // type 88, and type 87 on map level 4, keep the old one.
                        if (type != 88 && type != 87 || type == 87 && Location.level != 4) {
                            beginI = I;
                            beginJ = J;
                        }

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
                    }
                    else if (getParam(524288) && (Script.detectedEnemyMayAttack(this, attack_range) && type != 85
                            || type == 85 && (Script.detectedEnemyMayAttack(this, attack_range) && enemy.objectType != 3 && enemy.objectType != 5
                            || Script.detectedEnemyMayAttack(this, 1) && (enemy.objectType == 3 || enemy.objectType == 5)))) {

                        // In reach, the monster stops and fights. Type 85 needs adjacency to
                        // attack buildings and lairs.
                        endMove();

                        int dirOld = dir;

                        int curSequense = state2;
                        int curFrame = animation.currentFrame;
                        int curDelay = animation.delay;
                        int curCount = animation.count;

                        // An attack starts on a pause boundary. Type 85 needs to be adjacent for
                        // that, but its drain starts whenever the counter reaches 100 and the
                        // target is a unit.
                        if (attack_timer % attack_pause == 0 && type != 85
                                || (type == 85 && attack_timer % attack_pause == 0 && Script.detectedEnemyMayAttack(this, 1))
                                || (drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5)) {
                            Script.setAttackAnim(this);
                        } else if (state2 != 8) {
                            Script.setIdleAnim(this);
                        }

                        attack_timer++;

                        if (curSequense == 8 && dirOld != dir) {
                            animation.currentFrame = curFrame;
                            animation.delay = curDelay;
                            animation.count = curCount;
                        }

                        if (animation.countDelay && state2 == 8) {
                            // The effect on fireFrame depends on type: 93 casts magic 28, 85
                            // drains life, 94 and 95 use special attacks, melee hits directly, and
                            // ranged types fire missile kind 16.
                            if (animation.currentFrame == fireFrame) {

                                Game.playShotSound(this);

                                if (type == 93) {
                                    Location.useMagicOnUnit(enemy, null, 28);
                                } else if (type == 85 && drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5) {
                                    drainLifeCounter = 0;
                                    enemy.damager = this;
                                    Location.useMagicOnUnit(enemy, this, 15);
                                } else if (type == 94) {
                                    Script.setDragonDamage(this);
                                } else if (type == 95) {
                                    Script.addPoisonBalls(this);
                                } else if (attackType == 1 || type == 85 && Script.detectedEnemyMayAttack(this, 1)) {
                                    enemy.setDamage(this, false);
                                } else if (attackType == 2 && type != 85) {
                                    Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);
                                }
                            } else if (animation.getEnd()) {
                                // After the attack animation, types 81, 87 and 92 take a pause
                                // animation on a Main.rnd(100) roll below 30; all others go idle.
                                attack_timer = 1;

                                if (type == 87 || type == 81 || type == 92) {
                                    int v = Main.rnd(100);
                                    if (v < 30) {
                                        Script.setPauseAnim(this);
                                    } else {
                                        Script.setIdleAnim(this);
                                    }
                                } else {
                                    Script.setIdleAnim(this);
                                }
                            }
                        }
                    }
                    else if (getParam(524288) && attackType == 1 && (group == 2 || group > 3 && enemy.group == 1) && Script.detectedEnemyMayAttack(this, pre_attack_range) && this == enemy.enemy && enemy.attackType == 1) {

                        // A melee monster facing a melee enemy that targets it within
                        // pre_attack_range stops and faces the enemy, letting the enemy close in.
                        endMove();

                        Script.setReverseDir(this, enemy.dir);
                        Script.setIdleAnim(this);
                    }
                    else {
                        // move to enemy
                        if (attack_timer % attack_pause != 0) {
                            // Out of reach, the timer runs on to the next pause boundary.
                            attack_timer++;
                        }

                        // A planned chase is advanced at each arrival; at the end of the path, or
                        // with no plan, a new point toward the enemy is chosen.
                        if (go_i != -1 || go_j != -1) {
                            if (getParam(524288)) {
                                if (pathIndex != path.length - 1 && path.length != 0) {
                                    nextPathPoint();

                                    if (path != null && path.length != 0) {
                                        Script.setGoingAnim(this);
                                    }
                                } else {
                                    Script.setGoingPointToEnemy(this, enemy);
                                }
                            }
                        } else {
                            Script.setGoingPointToEnemy(this, enemy);
                        }
                        move2NextCell(group == 1);
                    }
                    break;
            }
        }
    }

    /**
     * Scripted quest behaviour of type 24. When the necromancer's cell and the cell up-left of it
     * both have map bit 1, it shows the first level message. While any captivity flag holds it
     * waits; then it shows the second message. After that it revives dead bodies one at a time.
     */
    public void process_necromancer() {
        if (Location.questState == 0 && Location.questState2 == 0 && (Location.map[I][J] & 1) == 1
                && (Location.map[I - 1][J - 1] & 1) == 1) {
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_1"), 7, 0, true);
            Location.questState2 = 10;

        } else if (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4) { //nothing
        } else if (Location.questState2 == 10) {
            // The second message is shown once, after every captive is freed, and moves
            // questState2 from 10 to 11.
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_2"), 7, 0, true);
            Location.questState2 = 11;
        } else if (Location.deadBodies != null && Location.reanimateRats < Location.deadBodies.length()) {
            // One body is raised every 50 ticks. The counter starts at 100, so the first body is
            // raised at once.
            if ((++animSkeletonCounter) >= 50) {
                animSkeletonCounter = 0;
                Script.setCastingAnim(this);
                GameObject gobj = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
                // Only type 25 bodies change, into type 80 in group 3. reanimateRats advances even
                // past other entries.
                if (gobj != null && gobj.type == 25) {
                    gobj.type = 80;
                    Location.useMagicOnUnit((DynamicObject) gobj, null, 5);
                    gobj.group = 3;
                }

                Location.reanimateRats++;
            }
        } else if (animation.getEnd()) {
            Script.setIdleAnim(this);
        }
    }

    // The processing of heroes and other units.

	public void processHeroes()
	{

		// Per-tick logic of heroes. Dying heroes count down 300 ticks and type 4 may revive.
		// Living heroes update item popups, speed, spell counters, decisions and timers, then run
		// state 4 (standing), 5 (walking), 8 (fighting) or 10 (inside a building).
		if(state == 11)
		{
			// A dying type 9 kills the object it leads and breaks the link in both directions.
			if(type == 9 && leading != null && leading.state != 11)
			{
				leading.leading = null;
				leading.killObject(leading.objectType, null);
				leading = null;
			}

			if(animation.getEnd())
			{
				border_right_y = -32767;
				border_right_x = -32767;

				border_left_y = -32767;
				border_left_x = -32767;

			}
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if(--timeDying < 0)
			{
				if(type == 4)
				{
					// Type 4 revives at half life when Main.rnd(100) is at most level + 1, with
					// level capped at 40; at level 5 the roll must be 6 or less.
					int chance = level;
					if(chance > 40) chance = 40;
					if(Main.rnd(100) <=  chance + 1)
					{
						Script.setPosition(this, I, J);
						life = (short) (lifeMax >> 1);
						Script.changeHeroesAction(this, 1);
						Script.setIdleAnim(this);
					}
					else delete();
				}
				else delete();
			}
		}
		else
		{
			setNextFrame(anim_level_up);
			setNextFrame(item);

			// Param 131072 queues a weapon popup and param 65536 an armor popup. Each waits until
			// no other popup is showing, then clears its param.
			if(getParam(131072) && item != null && !item.getShow())
			{
				setParam(131072, false);

				int weapon_id = 25643;

				// Melee hero types use weapon art 25643 to 25645 by weaponLevel 2 to 4, while
				// types 1 and 5 use 25646 to 25648. Other levels are logged and keep the first id.
				if(type != 1 && type != 5)
				{
					switch(weaponLevel)
					{
						case 2: weapon_id = 25643; break;
						case 3: weapon_id = 25644; break;
						case 4: weapon_id = 25645; break;
						default: Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(weaponLevel)
					{
						case 2: weapon_id = 25646; break;
						case 3: weapon_id = 25647; break;
						case 4: weapon_id = 25648; break;
						default: Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}

				item = setAnim(item, weapon_id);
				item.reset();
				item.setShow(true);

			}

			if(getParam(65536) && item != null && !item.getShow())
			{
				setParam(65536, false);

				int armor_id = 25611;

				if(type != 1 && type != 5)
				{
					switch(armorLevel)
					{
						case 2: armor_id = 25614; break;
						case 3: armor_id = 25615; break;
						case 4: armor_id = 25616; break;
						default: Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(armorLevel)
					{
						case 2: armor_id = 25611; break;
						case 3: armor_id = 25612; break;
						case 4: armor_id = 25613; break;
						default: Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				item = setAnim(item, armor_id);
				item.reset();
				item.setShow(true);
			}

			// Param 262144 queues one more popup, animation 25649, shown under the same rule.
			if(getParam(262144))
			{
				if(item != null && !item.getShow())
				{
					setParam(262144, false);
					item = setAnim(item, 25649);
					item.reset();
					item.setShow(true);
				}
			}

			// Type 1 slows to speed 2048 for actions 36 to 38, and type 8 matches its leader's
			// speed.
			if(type == 1)
			{
				if(action == 36 || action == 37 || action == 38)
				{
					speed  = Script.setVel(2048);
				}else speed  = Script.setVel(3072);
			}
			else if(type == 8)
			{
				if(leading != null) speed  = leading.speed;
				else speed  = Script.setVel(3072);
			}

			// Casters charge their spell counters each tick. Type 9 charges undead control only
			// from level 4, and type 7 charges the spells it has params for.
			if(attackType == 3)
			{
				if(type == 8)
				{
					healCounter++;
				}
				else if(type == 9)
				{
					animSkeletonCounter++;
					drainLifeCounter++;
					if(level >= 4)cntrUndeadCounter++;
				}
				else if(type == 7)
				{
					energyBlastCounter++;
					if(getParam(16384)) fireBallCounter++;
					if(getParam(8192)) meteoStormCounter++;
					if(getParam(32)) fireBlastCounter++;
				}
			}

			// With param 64 a hero turns invisible every 500 ticks during combat. Param 128 does
			// the same for camouflage, but not mid-attack.
			if(getParam(64))
			{
				if((magicEffects & 0x20) == 0)//Invisibility
				{
					invisibleCounter++;
					if(state == 8 && invisibleCounter >= 500)
					{
						invisibleCounter = 0;
						Location.useMagicOnUnit(this, null, 7);//Invisibility
					}
				}
			}
			else if(getParam(128) && (magicEffects & 0x400) == 0)//Camouflage
			{
				camouflageCounter++;
				if(state == 8 && state2 != 8 && camouflageCounter >= 500)
				{
					camouflageCounter = 0;
					Location.useMagicOnUnit(this, null, 31);//Camouflage
				}
			}

			// The timer is reset to 1 after each step, so healing happens every 200 ticks.
			if(regenerationTimer++%200 == 0)
			{
				regenerationTimer = 1;
				regeneration(0);
			}

			// A finished bubble is hidden and timer restarts, except during action 40.
			if(anim_buble != null && anim_buble.getShow() && anim_buble.getEnd() && action != 40)
			{
				anim_buble.setShow(false);
				timer = 0;
			}

			boolean item_show = false;

			if(item != null && item.getShow()) item_show = true;

			// No decisions are made while state2 is 13. Idle heroes decide every 20 ticks unless
			// an item popup is showing; others decide every tick.
			if(state2 != 13)
			{
				if(action == 1)
				{
					if(++timer >= 20 && !item_show)
					{
						Script.setHeroesAction(this);
						timer = 0;
					}
				}
				else
				{
					Script.setHeroesAction(this);
				}
			}

			if(state != 8) attack_timer = 0;

			// The teleport amulet recharges only while param 1024 is set.
			if(getParam(1024))
			{
				amuletOfTeleportationTicks++;
			}

			// A hero bound for a market that starts a market day drops the errand, unless it is
			// already inside (state 10).
			if(goal != null && goal.type == 41 && ((DynamicObject)goal).marketDayProgress != -1)
			{
				if(state != 10)
				{
					endMove();
					goal = null;
					Script.changeHeroesAction(this, 1);
					Script.setIdleAnim(this);
				}
			}

			switch(state)
			{
				case 4:
				{
					// Action 26 waits for the money animation to finish, then goes idle.
					if(action == 26)
					{
						if(anim_money != null && !anim_money.getShow())
						{
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(action == 39)
					{
						// Action 39 pays 30 gold and 175 experience on the next multiple of 200
						// ticks, then ends.
						if(++timer%200 == 0)
						{
							Script.addGold(this, 30);
							Script.addExp(this, 175);
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(action == 40)
					{
						// Action 40 waits while its goal is in action 39. It then settles 30 gold
						// with Script.reCalcGold and goes idle.
						if(goal != null)
						{
							if(goal.action != 39)
							{
								Script.reCalcGold(this, 30, false);
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
						else
						{
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(action == 43 || action == 44)
					{
						// Followers stop when the leader dies or goes inside a building.
						if(Script.isObjectIsDead(leading) || leading.state == 10)
						{
							endMove();
							leading = null;
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
						else if((action == 43 ||
								(action == 44 && state2 == 13)) && animation.getEnd() ||

								state2 == 4 &&
								(Math.abs(I - leading.I) > (visionRange>>1) || Math.abs(J - leading.J) > (visionRange>>1)))
						{
							// Action 43 ends when its animation ends. Action 44 goes back to
							// walking when its animation ends in state2 13, or when it stands
							// while the leader is more than half visionRange away.
							if(action == 44)
							{
								state = 5;
								state2 = 5;
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}

					}
					else if(action == 47)
					{
						// Action 47 steals gold from a dying goal (state 11) and action 49 from a
						// working one (state 7). When Script.stealGold returns false, action 49
						// also takes weapons, armor and spells, and the hero goes idle.
						if(!anim_money.getShow())
						{
							if(goal != null && goal.state == 11)
							{
								if(!Script.stealGold(this))
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
								}
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
					}
					else if(action == 49)
					{
						if(!anim_money.getShow())
						{
							if(goal != null && (goal.state&0xff) == 7)
							{
								if(!Script.stealGold(this))
								{
									Script.stealWeaponArmorAndSpell((DynamicObject)goal, this);
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
								}
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
					}
					else if(action == 42)
					{
						// Action 42 repairs its goal by 10 life on each build tick, capped at
						// lifeMax, until it is full.
						if(goal != null)
						{
							if(Location.buildTick == 0)
							{
								goal.life += 10;
								if(goal.life > goal.lifeMax)goal.life = goal.lifeMax;
							}
							if(goal.life >= goal.lifeMax)
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
						else
						{
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(state2 == 13 && animation.getEnd())
					{
						Script.setIdleAnim(this);
					}

				}break;
				case 5:
				{
					// Exploring walks to a point chosen by Script.setUnexploringGoingPoint, and
					// arrival gives 250 experience.
					if(action == 2 ||
			            action == 38)
					{
						if(go_i == -1 && go_j == -1)
						{
							Script.setUnexploringGoingPoint(this);

							if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
							{
								path = Location.GetPath(I, J, go_i, go_j, this.type);
								pathIndex = 0;
							}
							else Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");

							if(path == null || path.length == 0)
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
								break;
							}
							else
							{
								Script.setGoingAnim(this);
							}
						}
						else if(getParam(524288))
						{
							// The walk is abandoned when home has died, except for action 24.
							if(Script.isObjectIsDead(home) && action != 24)
							{
								endMove();
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
							else
							{
								if(pathIndex != path.length - 1 && path.length != 0)
								{
									nextPathPoint();

		    						if(path != null && path.length != 0)
		    						{
		    							Script.setGoingAnim(this);
		    						}
								}
								else
								{
									endMove();
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
									Script.addExp(this, 250);
								}

							}
						}
						move(group == 1, 9999);
	 				}
					else if(action == 6 ||
							action == 8 ||
							action == 9 ||
							action == 10 ||
							action == 13 ||
							action == 15 ||
							action == 17 ||
							action == 24 ||
							action == 25 ||
							action == 27 ||
							action == 29 ||
							action == 31 ||
							action == 33 ||
							action == 41 ||
							action == 46 ||
							action == 48 ||
							action == 50)
					{
						// Errands end when the goal dies, when the explore flag is gone (its first
						// entry is -1), when a looting goal is no longer dying or has no gold,
						// when a repair goal is full, or when home dies (except for action 24).
						if(getParam(524288) &&
		    			   (Script.isObjectIsDead(goal) && action != 46 && action != 50 ||
		    			   (action == 50 && (flagExploreIndex != -1 && Location.award2Explore[flagExploreIndex<<2] == -1 || flagExploreIndex == -1)) ||
		    			   	 (action == 46 && (goal == null || goal.state != 11 || goal.deadGold == 0)) ||

							 		(action == 41 && goal.life == goal.lifeMax) ||
		    			     Script.isObjectIsDead(home) && action != 24))
		    			    {
								endMove();
								// Losing a goal that is home also clears home, except for repair
								// errands (action 41).
								if(goal == home && action != 41)home = null;
								goal = null;
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
							else
		    				{
								if(go_i == -1 && go_j == -1)
								{
									if(action == 50 && flagExploreIndex != -1)
									{
			                        	// Explore flags take four entries each in
			                        	// Location.award2Explore; the first two are the flag's
			                        	// cell.
			                        	go_i = Location.award2Explore[flagExploreIndex<<2];
			                        	go_j = Location.award2Explore[(flagExploreIndex<<2)+1];
									}
									else if(goal.respawni != -1 && goal.respawnj != -1 &&
											goal.type != 12 &&
											goal.type != 247 &&
											action != 41 &&
											action != 48)
					    			{
										// Errands normally target the goal's respawn cell. Goals
										// of types 12 and 247, goals without one, and actions 41
										// and 48 use the nearest footprint cell instead.
										go_i = goal.respawni;
										go_j = goal.respawnj;
					    			}
									else
									{
										// The footprint comes from the goal's animation data: whr
										// holds width and height, each mask entry is a row with
										// one bit per cell, and offsets move it to the goal's
										// cell.
										int animID = Script.getAnimID(goal.type);
										int check_i;
										int check_j;
			    						int dx;
			    						int dy ;
			    						int dist ;
										// the goal's passability mask: a bit per cell, one int per row
										int[] offsets = (int[])X.commonData.get("offset" + animID);
										int[] whr = (int[])X.commonData.get("bitmapWHR" + animID);
										int[] mask = (int[])X.commonData.get("bitmap" + animID);

				    					int min = 9999;

										if(whr != null && mask != null)
				    					{
				    						if(offsets == null)
				    						{
				    							offsets = new int [2];
				    						}

		       					    		for(int j=0; j<whr[1]; j++)
				    						{
		       					    			for(int i=0; i<whr[0]; i++)
				    							{
		       					    				int who = 1 << i;
				    								if((mask[j]&who)!= 0)
				    								{
														check_i = goal.I - offsets[0] + i;
														check_j = goal.J - offsets[1] + j;

			    										dx = Math.abs(I - check_i);
			    										dy = Math.abs(J - check_j);
			    										dist = Math.abs(dx + dy);
			    										// The nearest cell by Manhattan distance wins, and
			    										// on ties the later cell wins. With goal (10, 10),
			    										// offsets (1, 1) and row 0 bits 0 and 2, a hero at
			    										// (14, 9) picks (11, 9) at distance 3 over (9, 9) at
			    										// distance 5.
			    										if(dist <= min)
			    										{
			    											min = dist;
			    											go_i = check_i;
			    											go_j = check_j;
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
									// When Script.isNearestUnPassabilityPoint reports the target
									// within 1, the hero's own cell becomes the target, so the
									// next test ends the errand at once.
									if(Script.isNearestUnPassabilityPoint(I, J, go_i, go_j, 1))
									{
										go_i = I;
										go_j = J;
									}

									if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
									{
										if(I == go_i && J == go_j)
										{
											Script.endAction(this);
											break;
										}
										else
										{
											path = Location.GetPath(I, J, go_i, go_j, this.type);
											pathIndex = 0;
										}
									}
									else
									{
										Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
									}

									if(path == null || path.length == 0)
									{
										Script.changeHeroesAction(this, 1);
										Script.setIdleAnim(this);
										break;
									}
									else
									{
										Script.setGoingAnim(this);
									}
								}
								else if(getParam(524288))
								{
									if(pathIndex != path.length - 1 && path.length != 0)
									{
										nextPathPoint();

			    						if(path != null && path.length != 0)
			    						{
			    							Script.setGoingAnim(this);
			    						}
									}
									else
									{
										Script.endAction(this);
									}
								}
								move(group == 1, 9999);
		    				}
						}
					else if(action == 44)
					{
						// Following stops when the leader or home is dead, or the leader has
						// action 24 or 53.
						if(getParam(524288) &&
							(Script.isObjectIsDead(leading) || Script.isObjectIsDead(home) ||
							(leading != null && (leading.action == 24 || leading.action == 53))))
						{
							endMove();
							leading = null;
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
						else
						{
							if(go_i == -1 && go_j == -1)
							{
								go_i = leading.I;
								go_j = leading.J;

								path = Location.GetPath(I, J, go_i, go_j, this.type);
								pathIndex = 0;

								if(path == null || path.length == 0 )
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else if(getParam(524288))
							{
								// The follower walks only while the leader is more than half
								// visionRange away on either axis, 4 cells with vision 8. Close
								// enough, it stands, and it re-plans if the leader has moved away.
								if(pathIndex != path.length - 1 && path.length != 0 &&
							       (Math.abs(I - leading.I) > (visionRange>>1) ||
								    Math.abs(J - leading.J) > (visionRange>>1)))
								{
									nextPathPoint();

		    						if(path != null && path.length != 0)
		    						{
		    							Script.setGoingAnim(this);
		    						}
								}
								else
								{
									state = 4;
									Script.setIdleAnim(this);

									if((Math.abs(I - leading.I) > (visionRange>>1) ||
										Math.abs(J - leading.J) > (visionRange>>1)))
									{
										go_i = -1;
										go_j = -1;
									}
								}
							}
						}
						move(group == 1, 9999);

					}

					break;
				}
				case 8:
				{

					// Hidden enemies, and group-3 enemies, are dropped. Same-group targets are
					// dropped too, except types 26 to 29 and 76.
					if(getParam(524288) && enemy != null && ((enemy.magicEffects&(1<<5)) != 0 || (enemy.magicEffects&(1<<10)) != 0 ||
		    			   (enemy.group == this.group && enemy.type != 28 && enemy.type != 26 && enemy.type != 29 && enemy.type != 76 && enemy.type != 27) || enemy.group == 3))
					{
						deleteEnemy();
					}

					// The enemy is also dropped if it is dead or has action 53, or if action 51
					// hunts a target whose kill reward is gone.
					if(getParam(524288) && (Script.isObjectIsDead(enemy) ||
									(enemy != null && (enemy.action == 53))
										|| (action == 51 && enemy != null && enemy.award2KillThisObject == -1)))
					{
						deleteEnemy();
	                }
					else
	                {
					    if(getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range))
					    {
							endMove();
					    	// Casters attack through Script.useAttackSpell instead of the
					    	// animation timing below.
					    	if(attackType == 3)
					    	{
	                              Script.useAttackSpell(this);
					    	}
					    	else
					    	{
					    		int dir_bk = dir;
					    		int state2_bk = state2;
					    		int cf_bk = animation.currentFrame;
					    		int d_bk = animation.delay;
					    		int c_bk = animation.count;

	                            // Setting the timer to 1 after an attack makes the % test fail
	                            // until it counts up to the next multiple of attack_pause.
	                            if(attack_timer%attack_pause == 0)
	                            {
									attack_timer = 1;//Not 0!!!!
		                            Script.setAttackAnim(this);
	                            }
	                            else if(state2 != 8)
	                            {
		                            Script.setIdleAnim(this);
	                            }

	                            if(state2 != 8)attack_timer++;

	                            // keep the attack animation's progress when only the direction changed
	                            if(state2_bk == 8 && dir_bk != dir)
	                            {
	                            	animation.currentFrame = cf_bk;
	                            	animation.delay = d_bk;
	                            	animation.count = c_bk;

	                            }

	    						if(animation.countDelay && state2 == 8)
	    			            {
	    							if(animation.currentFrame == fireFrame)
	    							{
	        				    		if(attackType == 1)
	        				    		{
	                                        Game.playShotSound(this);

	                                        int crit_chance = -1;
	                                        // Type 3 crits on Main.rnd(100) <= 1 + level / 3 (3 at
	                                        // level 6), type 4 on 1 + level (6 at level 5). Other
	                                        // types use -1.
	                                        if(type == 3) crit_chance = 1 + (level/3);
	                                        else if(type == 4) crit_chance = (1 + level);

	                                        boolean isDead = false;

	                                        // From level 3, type 3 damages every unit around the
	                                        // target with Script.setArroundDamage, while buildings
	                                        // and lairs take a single hit.
	                                        if(type == 3 && level >= 3)
	                                        {
	                                        	if(enemy.objectType == 3 || enemy.objectType == 5)
	                                        	{
                                            		enemy.setDamage(this, false);
	    			            				}
                                        		else isDead = Script.setArroundDamage(this, enemy.I, enemy.J, attack_range, crit_chance);
	                                        }
	                                        else if(getParam(16))
	                                        {
		    			            			// Melee heroes with param 16 or 32 cast magic 18 or
		    			            			// 20 at level 2 instead of striking.
		    			            			Location.useMagicOnUnit(enemy, this, 18, 2);
	                                        }
	                                        else if(getParam(32))
	                                        {
		    			            			Location.useMagicOnUnit(enemy, this, 20, 2);
	                                        }
	                                        else
	                                        {
	                                            isDead =  enemy.setDamage(this, Main.rnd(100) <= crit_chance);
	                                        }

	    			            			// A kill switches to the critical animation at the
	    			            			// same frame.
	    			            			if(isDead)
	    			            			{
	    			            				int tmpCurFr = animation.currentFrame;
	                                        	Script.setCriticalAttackAnim(this);
	                                        	animation.currentFrame = tmpCurFr;
	    			            			}
	        				    		}
	        				    		else if(attackType == 2)
	        				    		{
	                                        Game.playShotSound(this);

	                                    	// Ranged heroes fire kind 17 with param 16 or kind 18
	                                    	// with param 32. Otherwise type 1 fires kind 16 and
	                                    	// other types kind 22.
	                                    	if(getParam(16))
	                                        {
	                                        	Script.addMissile(this, 0x3000 , this.enemy, 17, -1, fireX, fireY);
	                                        }
	                                        else if(getParam(32))
	                                        {
	                                        	Script.addMissile(this, 0x3000 , this.enemy, 18, -1, fireX, fireY);
	                                        }
	        				    			else if(type == 1)
	        				    			{
	                                            Script.addMissile(this, 0x3000 , this.enemy, 16, -1, fireX, fireY);
	        				    			}
	        				    			else
	        				    			{
	                                            Script.addMissile(this, 0x3000 , this.enemy, 22, -1, fireX, fireY);
	        				    			}
	        				    		}
	    							}
	    							else if(animation.getEnd())
	    							{
	    								attack_timer = 1;//Not 0!!!!
	    								Script.setIdleAnim(this);
	    							}
	    			            }
					    	}
					      }
	    			      else
	    			    	{
	                          // Out of reach, the hero chases while the timer runs to the next
	                          // pause boundary.
	                          if(attack_timer%attack_pause != 0)attack_timer++;
	                          else attack_timer = 0;

	                            if(go_i == -1 && go_j == -1)
	                            {
	                            	Script.setGoingPointToEnemy(this, enemy);
	                            }
	                            else if(getParam(524288))
	                            {
	                                if(pathIndex != path.length - 1 && path.length != 0)
	                                {
	                                    nextPathPoint();

	            						if(path != null && path.length != 0)
	            						{
	            							Script.setGoingAnim(this);
	            						}
	                                }
	    							else
	                                {
	                                    Script.setGoingPointToEnemy(this, enemy);
	                                }
	                            }

	      					    // Hunting and similar actions pass attack_range as the teleport
	      					    // limit; other chases pass 9999, which turns teleporting off.
	      					    int chase_dirtance = 9999;

	    					    if(action == 3 ||
	    					       action == 4 ||
	    					       action == 21 ||
	    					       action == 8 ||
	    					       action == 22 ||
	    					       action == 23 ||
	    					       action == 33 ||
	    					       action == 35 ||
	    					       action == 50 ||
	    					       action == 51)
	    						{
	    				           chase_dirtance = attack_range;
	    						}

	        					move(group == 1, chase_dirtance);
	    	                }
					    }
					}break;
				case 10:
				{
					// In a shop a hero makes one purchase when timer wraps at buy_time, then
					// leaves the shop's guest list and steps outside.
					if(action == 11 ||
			    	   action == 12 ||
			    	   action == 14 ||
			    	   action == 16 ||
			    	   action == 18 ||
			    	   action == 28 ||
			    	   action == 30 ||
			    	   action == 32)
					{
						timer = (timer + 1)%buy_time;
						if(timer == 0)
						{
	                          if(action == 11) Script.buyWeapon(this);
	                     else if(action == 12) Script.buyArmor(this);
	                     else if(action == 14) Script.buyCurePotion(this);
	                     else if(action == 16) Script.buyAmuletTeleportation(this);
	                     else if(action == 18) Script.buyRingProtection(this);
	                     else if(action == 28)
	                     {
	                    	 // Action 28 costs 200, paid from gold and taxGold together, and gives
	                    	 // param 8388608, which makes the hero's hits cast magic 29 in
	                    	 // setDamage.
	                    	 if(gold+taxGold >= 200)
	                    	 {
	                    		 Script.reCalcGold(this, 200, true);
		                    	 setParam(8388608, true);
	                    	 }
	                     }
	                     else if(action == 30) Script.enchantWeapon(this);
	                     else if(action == 32) Script.enchantArmor(this);

	    				  if(goal != null)
	    				   {
	                           ((DynamicObject)goal).lstGuest.del(this);
	    				   }
	                        Script.evacuationHero(this);
					        break;
						}
					}
					else if(action == 7 || action == 34 || action == 45)
					{
                        // Resting ends after rest_time ticks. If home or the castle has a damager
                        // it ends on the next 100-tick mark instead. Either way the hero must also
                        // be at full life to leave.
                        if(++timer%rest_time == 0 || (
                        		((home != null && home.damager != null) ||
                        		(!Script.isObjectIsDead(Location.castle) && Location.castle.damager != null)) && timer%100 == 0))
                        {
		                    setParam(2097152, true);
                        }

                        // Healing happens every regeneration_ticks ticks, counted by the
                        // regenerationTimer that processHeroes advances earlier each tick.
                        if(regenerationTimer%regeneration_ticks == 0)
                        {
                        	regeneration(1);
		                }
	                     if(getParam(2097152) && life == lifeMax)
	                     {
	                         Script.evacuationHero(this);
	                         if(home != null)
	                         {
	                             home.lstGuest.del(this);
	                         }
	                     }
					}

				}
			}
		}
	}

    /**
     * Writes tileDecorType into the map tiles under this object's footprint, or clears them when
     * set is false. The footprint is looked up by the object's animation id. Objects without both
     * a size and a bitmap entry change nothing, and a missing offset counts as (0, 0).
     */
    private void changeDecorTiles(int tileDecorType, boolean set)
    {
        int index = Script.getAnimID(type);
        int offset[] = (int[])X.commonData.get("offset"+index);
        int bitmapWHR[] = (int[])X.commonData.get("bitmapWHR"+index);
        int bitmap[] = (int[])X.commonData.get("bitmap"+index);
        if (offset == null) offset = new int[2];
        if (bitmapWHR!=null && bitmap!=null) Location.changeTilesBitMask(I, J, offset==null?0:offset[0], offset==null?0:offset[1], 
                                        bitmapWHR==null?1:bitmapWHR[0], bitmapWHR==null?1:bitmapWHR[1], bitmap, tileDecorType, set);
    }

    /**
     * When the builder wait reaches 0, sites (17) start building (14), upgrades (18) start
     * upgrading (15) and repairs (19) start repairing (16). The high byte of state is kept and the
     * wait is reset to -1. Only starting a site plays sound 1, and not in Game.state 2.
     */
    public void changeBuildState()
    {
        if (waitingForBuild==0) {
            if ( (state & 0xFF) == 17){
                state= (state &~0xFF) |0xe;
                if(Game.state != 2) {
                    Game.sm.play(1,0);
                }
            }
            if ( (state & 0xFF) == 18)
                state= (state &~0xFF) |0xf;
            if ( (state & 0xFF) == 19)
                state= (state &~0xFF) |0x10;
            waitingForBuild=-1;
        }
    }

    /**
     * Drops the current enemy and returns to idle. It waits while an attack (state2 8) or another
     * state2 13 animation is still running. Warders return to warder action 1, and every other
     * caller to hero action 1.
     */
    public void deleteEnemy()
    {
            if((state2!=8 && 
                state2!=13) || animation.getEnd())
            {
                if(state2 == 5)endMove();
                if(damager == enemy)damager=null;
                enemy=null;oldEnemy=null;
                if(type != 9)leading=null;
                attackI=-1;attackJ=-1;
                state=4;
                if(objectType==4)Script.changeWarderAction(this, 1);else Script.changeHeroesAction(this, 1);
                Script.setIdleAnim(this);
            }	
        
    }	
    
    //Перешагивает на следующий фрейм анимации
    public void setNextFrame(Animation anim)
    {
        // Advances only a visible, playing overlay, and hides it once a play-once run has
        // finished.
        if((anim!=null)&&(anim.getPlay()&&anim.getShow()))
        {
            anim.setNextFrame();
            if(anim.getEnd() && anim.countDelay) anim.setShow(false);
        }
    }
    
    /**
     * Loads anim_id into the given slot through setAnim and returns the result hidden and set to
     * play once, so callers show it only when needed.
     */
    public Animation init_add_anim(Animation anim, int anim_id)
    {
        Animation tanim = setAnim(anim, anim_id);
        tanim.setShow(false);
        tanim.setPlayOnce(true);
        return tanim;
    }

    /**
     * Drops every reference this object holds after the parent clear, emptying member and enemy
     * arrays and the guest list first.
     */
    @Override
    public void clear()
    {
        super.clear();
        anim_buble = anim_money = blood_min = blood_max = blood_body = anim_level_up = item = null;
        sides = path = null;
        if (members != null) 
        {
            for(int t=0;t<members.length;t++)members[t] = null;
            members = null;
        }
        if(lstGuest != null) {lstGuest.clear();}
        lstGuest = null;
        goal = null;
        monstersRespawnTypes = monstersAfterDesttoyTypes = null;
        oldEnemy = null;
        if (wizards_enemy != null) 
        {
            for(int t=0;t<wizards_enemy.length;t++)wizards_enemy[t] = null;
            wizards_enemy = null;
        }
        guestsId = null;
    }  

    /**
     * Hides the bubble and money overlays and rewinds and hides the level-up animation.
     */
    public void endBuble()
    {
        if (anim_buble != null) anim_buble.setShow(false);
        if (anim_money != null) anim_money.setShow(false);
        if (anim_level_up != null) {anim_level_up.reset(); anim_level_up.setShow(false);}
    }

    /**
     * Takes the object out of play without a death. It frees its next cell and current cell,
     * removes references to it from every object, and sets hero action 53, which other units read
     * as a reason to drop it as an enemy or leader. Life and the death animation are left alone.
     */
    public void steal()
    {
        setParam(524288,true);

        endBuble();
        damagerCounter = 0;	

        if(award2KillThisObject>=0)
        {
            award2KillThisObject=-1;

            Location.awards2Kill.del(this);
        }

        Location.changePassabilityCell(next_i, next_j, 0);
        if (enemy != null) enemy.damager = null;
        if(enemy != null && enemy.type==8 && enemy.enemy==this)enemy.enemy=null;
        //Стираем ссылки на себя у других объектов
        {
            for (ListItem lst = Location.dynamicObjectsList; lst != null ; lst = lst.next())
            {
                final GameObject gObj = lst.getValue();
                if (gObj != null) 
                {
                    if(this == gObj.enemy) gObj.enemy = null;
                    if(this == gObj.damager) gObj.damager = null;	
                }
            }
        }

        damager = null;
        enemy = null;

        oldEnemy = null;
        wizards_enemy = null;
        
        if (leading != null && type == 9) leading.killObject(objectType, null);
        Location.changePassabilityCell(I, J, 0);
        endMove();
        Script.changeHeroesAction(this, 53);
        Script.setIdleAnim(this);
    }
}
