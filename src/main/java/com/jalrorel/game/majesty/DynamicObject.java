/*
 * Every unit and building on the map is one of these objects, told apart by type, which Init
 * switches on, and by objectType. Init sets objectType to 1 for heroes, 2 for monsters, 3 for
 * buildings, 4 for tax collectors and warders, and 5 for lairs and monster buildings. Init loads
 * the per-type stats, and process runs once per tick before handing off to processHeroes,
 * process_monsters or another per-type routine. Those routines plan routes with Location.GetPath
 * and step with move, move2NextCell and moving. setDamage and setMagicDamage lower life, pay
 * experience through getKickExp and end in killObject, after which delete readies the object for
 * reuse.
 */
package com.jalrorel.game.majesty;

import java.util.Hashtable;

/**
 * The low byte of state is the main state: 4 standing, 5 walking a path, 7 a finished building, 8
 * fighting, 10 inside a building, 11 dying, 12 a ruin, 14 to 16 building work, and 17 to 19
 * waiting for that work. Bits 0xFF00 hold a building's side job: 256 or 512 recruiting, 768 or
 * 1024 blacksmith research, 4096 to 6400 in steps of 256 research topics, and 0x600 a tower
 * attacking.
 */
public class DynamicObject extends GameObject {
	/**
	 * Indexes of the rows of ANDROID_DEFMSG.
	 */
	public static final int ANDROID_DEFMSG_HEADER = 0;
	public static final int ANDROID_DEFMSG_SMSOK = 1;
	public static final int ANDROID_DEFMSG_SMSFAIL = 2;

	/**
	 * When true, Init picks the green blood animations for every type, and several monster types
	 * get no hit-spray animations at all (blood_min and blood_max are set to null).
	 */
	public static boolean BLOOD_GREEN = false;
	
	public static final byte defTypeHero[] = {104, 101, 114, 111}; // "hero"

	/**
	 * Its rows are addressed by the three ANDROID_DEFMSG_* indexes above.
	 */
	public static final byte[][] ANDROID_DEFMSG = {{0, 0}, {0, 5, 76, 65, 83, 76, 68}, {0, 6, 71, 72, 74, 76, 76, 76}};
		
	/**
	 * Fixed-point step that moving adds to fp_x and fp_y each tick. Pixel coordinates are fp >>
	 * 10, so a step of 2048 moves 2 pixels in x and 1 in y on a diagonal. move2NextCell sets it to
	 * 0 to hold types 81 and 87 in place on some frames.
	 */
	int speed = 0;
	/**
	 * Slot in Location.magicTargetObject used by the magic draw calls; -1 means no magic is drawn
	 * on this object.
	 */
	int magicIndex = -1;
	
	/**
	 * Phase of vertical motion in moving: at 0 the vertical step is half the speed, at 1 it is a
	 * full step and the value returns to 0, and any other value is only incremented on that tick.
	 */
	public int speedAddY;
	/**
	 * Living monsters this respawn building has out. delete of a monster whose home is this
	 * building lowers it, never below 0, and process creates a new monster only while it is below
	 * the respawn cap.
	 */
	public int numberRespawnMonsters;
	/**
	 * Monster types a graveyard or lair respawns. process sets the respawn cap to twice the array
	 * length, so the graveyard's two types give a cap of 4.
	 */
	public int[] monstersRespawnTypes;
	/**
	 * Monster types released when this building's crash animation ends; each release picks one of
	 * them at random.
	 */
	public int[] monstersAfterDesttoyTypes;
	
	/**
	 * Ticks of a walk with teleporting enabled; move tries to teleport only when this is a
	 * multiple of 10.
	 */
	public int teleportPauseTicks;
	/**
	 * Radius, in cells, that types 88, 242, 240 and the elf wizards may chase away from
	 * beginI/beginJ. Beyond it they drop an enemy unless that enemy is targeting them.
	 */
	public int movingZone = 0;
	/* Радиус обзора */
	public int visionRange;
	
	public static String uniqId = "";
	public static String buildId = "";
	
	/**
	 * The object a unit heads for or works on: the house a tax collector empties, the castle a
	 * warder rests in, or the shop or target of a hero's current action.
	 */
	public GameObject goal;
	/**
	 * Set back to -1 whenever the enemy is dropped: in deleteEnemy, in the fight code of monsters
	 * and elf wizards, and in delete.
	 */
	public int attackI;
	public int attackJ;	
    /**
     * -1 means the wait has not been computed yet.
     */
	// ожидание этапа строительства здания (-1, если не ждёт)
	public int waitingForBuild = -1;
    /**
     * Таймер предоставляющий информацию о состояние здания (процесс строительства, исследования, найма).
     */
	// Сосатояние процесса.
	public int stateProgress = -1;
	/**
	 * Length in ticks of the current recruit or blacksmith job, compared with stateProgress and
	 * set per building type in process (300 for type 33). draw scales the progress bar by it.
	 * stateProgress itself also counts the crash ticks of a destroyed building and, on level 16,
	 * the ticks a hero spends on harmful ground.
	 */
	public int stateProgressMax;
	/**
	 * Cells from Location.GetPath. Null or empty means there is nothing to follow, and endMove
	 * clears it.
	 */
	public int[] path;
	// It has impact only if path != null
	public int pathIndex;

	/**
	 * Cell left by the last completed step. move2NextCell frees it on its next call, and delete
	 * sets it to -1.
	 */
	public int prevI;
	public int prevJ;

	/**
	 * Home point for wandering and returning. Monsters and the quest healer pick random goals
	 * around it, type 88 and elf wizards walk back to it, and most monster types move it to their
	 * current cell when they drop an enemy.
	 */
	public int beginI;
	public int beginJ;

	/**
	 * Set to the start cell in Init and to -1 in delete.
	 */
	public int oldI;
	public int oldJ;
	
	
	/**
	 * Tick counter whose meaning depends on the routine: spacing of decisions, length of rests,
	 * shop waits, spacing of tower scans. Frozen dragons compare it with the current day.
	 */
	int timer;
	/**
	 * Last seen taxGold, or Location.chest for the castle. process starts the money animation when
	 * the watched value rises above it.
	 */
	int oldTaxGold;
	/**
	 * Gold carried. A tax collector adds each house's taxGold here and moves it into
	 * Location.chest on delivery, and killObject empties it when a tax collector dies.
	 */
	int gold;
	public int minGoldCollecting;
	/**
	 * Once a tax collector carries at least this much, it stops calling at ordinary houses and
	 * only detours to one holding 2000 or more. init_tax_collector sets 250 only while the value
	 * is still 0.
	 */
	public int minGoldDelivery;
		
	/**
	 * -1 when no market day runs. Otherwise the marketplace counts it down and earns nothing
	 * meanwhile, and heroes heading there give up.
	 */
	public int marketDayProgress = -1;
	
	/**
	 * Spare lives of type 8 units. Each levelUp adds one, and killObject spends one to raise the
	 * unit with magic 2 instead of killing it, as long as it has a home.
	 */
	public int resurrectionCounter;
	
	/**
	 * Defences used by setDamage and setMagicDamage. A melee hit needs Main.rnd(200) plus the
	 * attacker's H2H to reach parry + 100; a ranged hit needs the same with ranged against dodge.
	 * A magic hit must beat resist + 20.
	 */
	int parry;
	int resist;
	int dodge;

	
	/**
	 * Spell cooldowns of type 7 heroes, each raised by one per tick in processHeroes while the
	 * matching spell is known. Elf wizards use fireBallCounter and fireBlastCounter the same way.
	 */
	public int energyBlastCounter;
	public int meteoStormCounter;

	/**
	 * Facing and step direction 0 to 7 for moving. The death-frame setup of golems pairs 0 with N,
	 * 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W and 7 NW; -1 means no direction.
	 */
	int dir;

	/**
	 * Drain cooldown: type 85 drains a unit once this reaches 100 and resets it to 0. Type 9
	 * heroes raise it every tick.
	 */
	public int drainLifeCounter;	
	
	/**
	 * A row of Location.sides picked at random in Init for heroes and warders.
	 */
	public int[] sides;

	/**
	 * Cell the unit is stepping into, or -1 between steps. move2NextCell blocks it while the step
	 * is under way, and killObject, steal and delete free it again.
	 */
	int next_i;
	int next_j;
	
	//враги - вражеские маги (массив)
	public GameObject[] wizards_enemy;
	
	/**
	 * Reanimation cooldown: the type 24 routine acts once it reaches 50, and type 9 heroes raise
	 * it every tick.
	 */
	public int animSkeletonCounter;
	
	int enemyId;
	/**
	 * Cleared together with enemy in deleteEnemy, killObject and steal.
	 */
	public DynamicObject oldEnemy;
	int oldEnemyId;
	/**
	 * Elf wizards fire a fireball once fireBallCounter reaches 120 and a multi-missile blast once
	 * fireBlastCounter reaches 40, then reset the counter to 0.
	 */
	public int fireBallCounter;
	public int fireBlastCounter;
	
	/**
	 * Stored from the max_level argument of Init.
	 */
	int maxLevel;

	/**
	 * For heroes and warders, an index passed to Script.getArmorValue; for monsters, a flat amount
	 * taken off every hit in setDamage.
	 */
	int armor;

	/**
	 * strength >> 3 is added to every physical hit in setDamage, so 20 gives +2. intelligence adds
	 * to the magic hit roll and adds intelligence >> 2 to magic damage. vitality sets the life
	 * gained per level in levelUp.
	 */
	int strength;
	int willpower;
	int intelligence;
	int vitality;
	int weapon;
	/**
	 * Type 9 heroes raise cntrUndeadCounter each tick from level 4; healCounter rises each tick
	 * for type 8 heroes and the quest healer.
	 */
	public int cntrUndeadCounter;
	public int healCounter;
	/**
	 * Cure potions held; reset to 0 by Init and delete.
	 */
	public int curePotionsCount;

	/**
	 * enchantedWeaponLevel is added to a hero's weapon roll in setDamage, and enchantedArmorLevel
	 * is taken off magic damage in setMagicDamage.
	 */
	public int enchantedArmorLevel;
	public int enchantedWeaponLevel;

	/**
	 * Recast timers for camouflage and invisibility: processHeroes casts again during a fight once
	 * one reaches 500. Init starts them at 450, so the first cast can come 50 ticks into a fight.
	 */
	public int camouflageCounter;
	public int invisibleCounter;

	/**
	 * Per-type values set in Init; some types set -1 and others leave fields at their defaults.
	 */
	int rnd_hunt;
	int rnd_fights;
	int rnd_destroy_lair;
	int rnd_go_blacksmith;
	int rnd_go_enchant;
	int rnd_go_home;
	int rnd_go_marketplace;
	int rnd_go_poisoned;
	
	// Pairs of desired location using for moving
	int go_i;
	/**
	 * -1 in both go_i and go_j means no target cell is chosen yet. Every planning branch tests for
	 * that pair, and endMove resets it.
	 */
	int go_j;
	/**
	 * Set per type in Init; levelUp raises it for type 5 on odd levels.
	 */
	int artifice;
	//поправка клубка огня
	int fireFrame;
	
	/**
	 * Life added per regeneration call. When it is 0, the caller's own amount is used instead (see
	 * regeneration).
	 */
	int regeneration;
	/**
	 * Teleport wait: processHeroes raises it every tick while param 1024 is set, and move only
	 * teleports once it is 600 or more. Init starts it at 9999, so a new unit needs no wait.
	 */
	public int amuletOfTeleportationTicks;
	
	int exp;
	/**
	 * deadExp is what killing this object is worth in total. expPerDmg is deadExp divided by the
	 * life at setup, and leaveExp is the part getKickExp has already paid out.
	 */
	int expPerDmg;
	int prevExp;
	int leaveExp;
	int deadExp;
	/**
	 * Name slot passed with the type to StringTable.getHeroName; levelUp and delete pack it into
	 * the graveyard record.
	 */
	int indexName;
	
	int[] guestsId;
	/**
	 * Research length set in process: 400 ticks on a marketplace, 500 elsewhere.
	 */
	public int researchProgressMax;
	/**
	 * -1 when no research runs, otherwise the ticks done. draw shows its bar only once this is
	 * above 0.
	 */
	public int researchProgress = -1;
	
	/**
	 * Units currently inside this building. The castle gate opens while the list is not empty,
	 * finished buildings show their inside graphic while it has entries, and a crashing building
	 * evacuates everyone in it.
	 */
	ListItem lstGuest;
	
	/**
	 * Melee skill used in the melee hit roll of setDamage.
	 */
	int H2H;
	/**
	 * Recast timer of magic 33 for type 85, which casts once this reaches 500 while its enemy is
	 * within 12 cells.
	 */
	int mirrorCounter;
	int goalId;

	/* Дальность атаки */
	int attack_range;
    /**
     * Range at which a melee monster of group 2 stops and faces a melee enemy that is already
     * coming for it (see process_monsters).
     */
    int pre_attack_range;
	/**
	 * attack_timer counts ticks between attacks, and a swing starts when attack_timer %
	 * attack_pause is 0. A swing that ends sets the timer to 1, so with the usual pause of 22 the
	 * next swing comes 21 ticks later. process raises the pause to 44 while magic effect 8 is on.
	 */
	int attack_timer;
	int attack_pause;

	/**
	 * Ticks a hero stays in a shop before the purchase is made (150 for every hero type set up
	 * here).
	 */
	int buy_time;
	/**
	 * Residents whose home is this building. The first unitCount slots are filled, and delete
	 * keeps them packed by moving the last resident into a freed slot.
	 */
	DynamicObject[] members;

	/**
	 * Ranged skill used in the ranged hit roll of setDamage.
	 */
	int ranged;

	int leadingId;
	int homeId;

	/**
	 * Ticks between decisions while idle. Init picks Main.rnd(10, 100), so units spawned together
	 * do not all decide on the same tick.
	 */
	int random_time;

	/**
	 * A resting hero is released each time timer reaches a multiple of this (300 for every hero
	 * type set up here).
	 */
	int rest_time;
	/**
	 * Length of the random idle-animation period for type 88 and elf wizards, re-picked with
	 * Main.rnd(50, 200). Frozen dragons keep the full hatching time in it.
	 */
	int animRandomTime;
	/**
	 * Overlays: anim_money shows gold arriving or being taken, and anim_buble shows the action
	 * bubble of units or the crash animation of buildings.
	 */
	Animation anim_money;
	Animation anim_buble;

	/**
	 * Set per hero type in Init.
	 */
	int level_up;
	Animation anim_level_up;
	/**
	 * -1 until dying starts. The dying code then counts it down and calls delete below 0: 300
	 * ticks for most units, 600 for ruins. A type 95 phase change uses 100 ticks instead.
	 */
	int timeDying;

	/**
	 * blood_min and blood_max are hit sprays, one picked 50/50 per hit; blood_body is the pool
	 * shown under a corpse.
	 */
	Animation blood_body;
	Animation blood_max;
	Animation blood_min;

	
	/**
	 * Counter for regeneration spacing; each routine regenerates when it is a multiple of its own
	 * period.
	 */
	int regenerationTimer;

	/**
	 * Base regeneration period. Monsters, elf wizards and the quest healer use four times it,
	 * which is 200 ticks with the usual 50.
	 */
	int regeneration_ticks;
	/**
	 * Equipment-change animation drawn over a hero. Type 244 keeps a captivity light here instead,
	 * drawn only while elf wizards remain.
	 */
	Animation item;
	
	/**
	 * Counter of the random idle animation. Frozen dragons use it as their hatching countdown.
	 */
	int animTimer;
		
	/**
	 * Damage range rolled with Main.rnd for monsters, buildings and towers.
	 */
	int minDamage;
	int maxDamage;

    /* DAMAGER */
	int notDamageCounter;
	
	/**
	 * Missile launch offsets; the shown attack code passes fireX and fireY to Script.addMissile.
	 */
	int fireX;
	int fireY;

	int fireX2;
	int fireY2;

	int fireX3;
	int fireY3;

	/**
	 * damagerBrake counts ticks since damager was last set; setDamage resets it to 0 and process
	 * clears damager once it passes 20.
	 */
	int damagerId;
	int damagerBrake;

	/**
	 * Respawn timing. respawnTicks counts up to respawnTime (or to the cemetery pause for
	 * graveyards), and respawning also waits until Location.currentDay reaches startRespawnTime.
	 */
	public int startRespawnTime;
	public int respawnTime;
	public int respawnTicks;

	/**
	 * unitCount residents out of unitCountMax allowed; unitAltCount counts the residents of
	 * alternative hero types.
	 */
	public int unitCount = 0;
	public int unitAltCount = 0;
	public int unitCountMax = 4;

    /**
     * Prepares this object for a new life: it resets the fields, places the object through
     * super.Init, runs the per-type setup, then applies difficulty bonuses and map bookkeeping. id
     * is the type, lev the level, max_level is kept as maxLevel and g is the group. obj, when
     * given, is the spawner whose respawn point decides the position. delete calls this directly
     * to bring tax collectors and warders back at the castle.
     */
    public void Init(final int id, final int i, final int j, final int x, final int y, GameObject obj, final int lev, final int max_level, final int g) {
        // A respawn point may move the new object; points of type 12 and 247 do not pass their respawn group on.
        GameObject spawner = obj;
        int startI;
        int startJ;
        int startX;
        int startY;
        if (obj != null) {
            // correctRespawnPoint writes the new position into this object's own I, J, x and y, so
            // they are copied into the start values before super.Init runs.
            Script.correctRespawnPoint(this, obj);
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
        // fireX, fireY and fireFrame all become 0.
        this.fireX = (this.fireY = (this.fireFrame = 0));
        this.respaunGroup = 0;
        // Overlays start hidden and play once; process and the setup code show them on demand.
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
        super.Init(id, startI, startJ, startX, startY);
        this.flags = 4;
        // The shadow is chosen for state 7 at this point, whatever the type.
        this.shadowAnimID = this.setShadowAminID(id, 7, lev);
        this.beginI = startI;
        this.beginJ = startJ;
        this.damager = null;
        this.damagerCounter = (this.damageRangeCounter = (this.notDamageCounter = 0));
        this.prevI = startI;
        this.prevJ = startJ;
        this.oldI = startI;
        this.oldJ = startJ;
        this.sides = null;
        this.visionRange = 0;
        this.dir = -1;
        this.action = 0;
        this.timer = (this.regenerationTimer = -1);
        // Bit 524288 marks a unit standing on its cell, free to choose a new step or target.
        // Setting it now lets the first tick plan a route.
        this.setParam(524288, true);
        this.speed = 0;
        this.path = null;
        this.pathIndex = 0;
        this.enemy = null;
        this.oldEnemy = null;
        this.leading = null;
        this.wizards_enemy = null;
        this.speedAddY = 0;
        this.movingZone = 5;
        this.random_time = Main.rnd(10, 100);
        this.members = null;
        this.home = null;
        this.goal = null;
        this.armorLevel = 1;
        this.weaponLevel = 1;
        this.curePotionsCount = 0;
        this.taxGold = 0;
        this.gold = 0;
        // Far above the 600 that move requires, so a unit with an amulet can teleport on its first
        // walk.
        this.amuletOfTeleportationTicks = 9999;
        this.stateProgress = -1;
        this.researchProgress = -1;
        this.waitingForBuild = -1;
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
        // 450 is 50 below the recast threshold of 500 in processHeroes.
        this.invisibleCounter = 450;
        this.camouflageCounter = 450;
        this.mirrorCounter = 450;
        this.level = 1;
        this.maxLevel = max_level;
        this.group = (byte)g;
        this.startRespawnTime = 1;
        // Each life gets a new number from the shared Location.objectId counter.
        ++Location.objectId;
        this.objectId = Location.objectId;
        // Per-type setup. Hero types end with forceLevelUp and use objectType 1. Most monster
        // branches use objectType 2 and raise Location.monstersNumber. Buildings and lairs
        // (objectType 3 and 5) get their life, state and graphic. Many unit branches block their
        // own cell with changePassabilityCell(I, J, 1).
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
                // speed holds whatever Script.setVel returns for 3072.
                this.speed = Script.setVel(3072);
                this.level_up = 2000;
                this.rest_time = 300;
                this.buy_time = 150;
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
                this.indexName = StringTable.getIndexName(this.type);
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
                // A quarter of lifeMax: 21 / 4 = 5 here.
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
                // deadExp is rolled first, then divided by life; for example 3000 / 21 gives 142
                // experience per point of damage.
                this.expPerDmg = (this.deadExp = Main.rnd(2000, 4000)) / this.life;
                this.gold = Main.rnd(50, 100);
                this.state = 4;
                this.animation = this.setAnim(this.animation, Import.PALADIN_IDLE_S);
                this.visionRange = 8;
                this.dir = 4;
                // Applies lev - 1 more levels on top of level 1.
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
                this.indexName = StringTable.getIndexName(this.type);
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
                this.indexName = StringTable.getIndexName(this.type);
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
                this.indexName = StringTable.getIndexName(this.type);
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
                this.indexName = StringTable.getIndexName(this.type);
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
                this.indexName = StringTable.getIndexName(this.type);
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
                this.indexName = StringTable.getIndexName(this.type);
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
                // Type 24 shares the type 9 setup, but it uses name slot 0 and, further down,
                // starts with 530 experience in group 3.
                if (this.type == 24) {
                    this.indexName = 0;
                }
                else {
                    this.indexName = StringTable.getIndexName(this.type);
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
                // For type 24 the reanimation counter is already past the 50 that
                // process_necromancer waits for, so the first body can rise at once.
                this.animSkeletonCounter = 100;
                this.drainLifeCounter = 100;
                this.cntrUndeadCounter = 1000;
                if (this.type == 24) {
                    this.exp = 530;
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
            // Statues are plain objectType 3 objects with 75 life, already standing in state 7.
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
                // Warders take the castle as both home and goal.
                if (Location.castle != null) {
                    this.home = Location.castle;
                }
                // The castle compares this count with its level each tick and requests another
                // object while the level is higher.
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
                // Action 7 is the rest that process_warder runs while in state 10.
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
                // Level 14 gets a weaker variant, 5 to 7 damage instead of 12 to 14.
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
                // The first STABILITY_MARKETPALCE entry becomes lifeMax.
                this.lifeMax = STABILITY_MARKETPALCE[0];
                // Outside Game.state 2, a type 41 starts as an unbuilt site with 1 life in state
                // 17. Type 27, and every type placed during Game.state 2, starts finished in state
                // 7.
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
                // For a site with 1 life this gives 2000 per point; a finished one gets 2000 /
                // lifeMax.
                this.expPerDmg = 2000 / this.life;
                this.level = lev;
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
                    // Only type 41 joins the marketplace list, and process removes it again when
                    // it crashes.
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
                // Both types join the blacksmith list; the crash code in process removes type 39.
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
                // On level 14 this tower gets 100 more life and 6 to 12 damage.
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
                // Launch point and firing frame of the tower missile, read by the tower code in
                // process.
                this.fireX = Import.DWARF_TOWER_FIREPOINT_X_ON;
                this.fireY = Import.DWARF_TOWER_FIREPOINT_Y_ON;
                this.fireFrame = Import.DWARF_TOWER_FIREPOINT_FRAME_ON;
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
                this.expPerDmg = this.deadExp / this.life;
                Location.monstersNumber++;
                this.state = 4;
                // Type 30 lies on a random death frame with its animation stopped and 150 to 290
                // life. process_monsters plays the frames once state2 is 21 and turns it into type
                // 92 when they end. Type 92 starts standing instead.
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
                    // Held on its current frame; play-once lets the later wake-up run through once
                    // and stop.
                    this.animation.setPlay(false);
                    this.animation.setPlayOnce(true);
                    this.life = (short)Main.rnd(150, 290);
                }
                else {
                    this.animation = this.setAnim(this.animation, Import.GOLEM_IDLE_S);
                }
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.GOLEM_BLOOD_SPRAY1);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.GOLEM_BLOOD_SPRAY1);
                }
                else {
                    this.blood_min = null;
                    this.blood_max = null;
                }
                if (this.type == 92) {
                    Script.changeMonstersAction(this, 1);
                    this.dir = 4;
                }
                this.visionRange = 7;
                this.movingZone = 7;
                break;
            }
            // The castle registers itself as Location.castle and always belongs to group 1.
            case 32: {
                this.group = 1;
                Location.castle = this;
                this.objectType = 3;
                this.unitCountMax = 6;
                this.members = new DynamicObject[6];
                this.level = lev;
                // Stability by level from STABILITY_CASTLE. A level past the end of the table
                // falls back to the first entry; for example, level 5 with a three-entry table
                // uses STABILITY_CASTLE[0].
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
                // Guilds and temples follow one pattern: finished during Game.state 2, otherwise a
                // 1-life site in state 17.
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
                // On level 16 each type 241 adds to the count that sets the harm of dead ground in
                // CheckDeadLand, 1 + 3 per tower.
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
                // Four resident slots, though unitCountMax is 3.
                this.members = new DynamicObject[4];
                this.objectType = 3;
                this.taxGold = 0;
                this.lifeMax = 600;
                if (Game.state == 2) {
                    this.life = this.lifeMax;
                    this.state = 7;
                    // Only a windmill placed during Game.state 2 sets dwarfWindmillGlobalLevel to
                    // 1 here.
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
                // Canal objects respawn after a timer drawn from Main.rnd(1200, 2400).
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
                // The graveyard respawns types 86 and 84 and registers itself as
                // Location.graveyard.
                final int[] monstersRespawnTypes = new int[2];
                this.monstersRespawnTypes = monstersRespawnTypes;
                monstersRespawnTypes[0] = 86;
                monstersRespawnTypes[1] = 84;
                this.respawnTime = Main.rnd(1200, 2400);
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
                // With red blood, the break inside the if skips the two null assignments.
                if (!DynamicObject.BLOOD_GREEN) {
                    this.blood_min = this.init_add_anim(this.blood_min, Import.BLOOD_SKELET_SPRAY1);
                    this.blood_max = this.init_add_anim(this.blood_max, Import.BLOOD_SKELET_SPRAY1);
                    break;
                }
                this.blood_min = null;
                this.blood_max = null;
                break;
            }
            // Lairs: 7000 experience over 250 life is 28 per point of damage. The lair type only
            // picks the graphic.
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
                this.expPerDmg = 7000 / this.life;
                // weaponLevel and armorLevel get random values, narrowed to byte.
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
                this.expPerDmg = 5000 / this.life;
                this.weaponLevel = (byte)Main.rnd(1, 4);
                this.armorLevel = (byte)Main.rnd(1, 4);
                this.state = 7;
                int lairAnim = Import.MONSTERS_LAIR2_OFF;
                if (this.type == 67) {
                    lairAnim = Import.MONSTERS_LAIR2_SNOW_OFF;
                }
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
                this.timer = 0;
                // animTimer and animRandomTime start equal, at Main.rnd(1200) + 300: the hatching
                // countdown and its full length.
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
                this.visionRange = 999;
                this.movingZone = 7;
                // In one quest state of level 8 the minotaur fights for group 1.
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
                // Bit 8388608 makes this unit's hits cast magic 29 on the target (see setDamage).
                this.setParam(8388608, true);
                // On level 4 it also gets bit 4194304, and on day 0 it decides on every tick
                // (random_time 1).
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
                // On level 4, day 0, the troll decides every tick and takes cell (15, 40) as its
                // home point.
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
                // All four borders set to 32767.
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
                // Level 3 gives three phases: process_monsters revives a dying type 95 at half
                // life while its level is above 1.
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
                // The quest healer explicitly clears bit 4194304, which most other units set.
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
                // The captivity light replaces the item set earlier in Init and plays
                // continuously; draw shows it last, and only while elf wizards remain.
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
            // Difficulty 2 doubles H2H and ranged, adds half of dodge, lifts resist to at least 20
            // and then adds half, and adds 1 armor. On level 10 it adds a third instead, with
            // resist at least 10. Difficulty 1, except on level 9, adds a third (resist at least
            // 10), or a quarter on level 10 (resist at least 5). For example H2H 70 becomes 140,
            // 93 or 87, and resist 5 on difficulty 2 becomes 20, then 30.
            if (Game.difficulty_level == 2) {
                if (this.level == 10) {
                    this.H2H += this.H2H / 3;
                    this.ranged += this.ranged / 3;
                    this.dodge += this.dodge / 3;
                    if (this.resist < 10) {
                        this.resist = 10;
                    }
                    this.resist += this.resist / 3;
                }
                else {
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
        // Base pause between attacks; process raises it to 44 while magic effect 8 is on.
        this.attack_pause = 22;
        this.go_j = -1;
        this.go_i = -1;
        this.next_j = -1;
        this.next_i = -1;
        this.state2 = 1048576;
        // Counted buildings; delete subtracts them again with a floor of 0.
        if (Script.isTrollRespaunBuilding(this.type, this.objectType, this.group)) {
            Location.iBuildingsPresent++;
        }
        // A spawner with a nonzero respaunGroup overrides the group set above.
        if (spawner != null && spawner.respaunGroup != 0) {
            this.group = spawner.respaunGroup;
        }
        // Group 1 objects uncover the map around them unless the whole map is already visible.
        // Types 24 and 25 are skipped.
        if (this.group == 1 && !Location.mapVisibleAll && this.type != 24 && this.type != 25) {
            Script.clearSquareMap(this.I, this.J, this.visionRange);
        }
        GameDialog.bornObject(this.type);
        // Buildings and type 76 get an empty guest list, and a reused list is cleared.
        if (this.objectType == 3 || this.type == 76) {
            this.oldTaxGold = this.gold;
            if (this.lstGuest == null) {
                this.lstGuest = new ListItem();
            }
            else {
                this.lstGuest.clear();
            }
        }
        // Marks decor tiles around buildings and lairs. The radius is 10 for types 34, 36, 43 and
        // 65, 19 for types 37, 248, 53, 70 and 124 to 126, and 1 otherwise. Frozen dragons (77 to
        // 79) are skipped, and delete undoes the marking with flag 0.
        if ((this.objectType == 3 || this.objectType == 5) && this.type != 77 && this.type != 78 && this.type != 79) {
            final int radius = (this.type == 34 || this.type == 36 || this.type == 43 || this.type == 65) ? 10 : 1;
            int i_radius = radius;
            if (this.type == 37 || this.type == 248 || this.type == 53 || this.type == 70 || this.type == 124 || this.type == 125 || this.type == 126) {
                i_radius = 19;
            }
            this.changeDecorTiles(i_radius, true);
        }
        // Heroes gain 1 intelligence while at least one library is listed.
        if (this.objectType == 1 && Location.libraries != null && Location.libraries.length() > 0) {
            ++this.intelligence;
        }
        // oldGroup keeps the final group, including any spawner override.
        this.oldGroup = this.group;
    }

    /**
     * Type 1 setup: a ranged attacker (attackType 2) with range 8 and a 1250 level_up value,
     * raised to the requested level by forceLevelUp. Unlike the warrior, it does not block its own
     * cell here.
     */
    public void init_ranger(int level) {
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

        animation = setAnim(animation, Import.RANGER_IDLE_N);
        //vision
        visionRange = 8;
        //initial facing direction
        dir = 0;
        forceLevelUp(this, level);
    }

    /**
     * Setup shared by types 25 and 80. Type 25 is a corpse: state 11, 0 life and a random death
     * frame. process_monsters skips type 25, and process_necromancer turns such bodies into type
     * 80.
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
        // On difficulty 2, except on level 17, rats also get bit 4194304.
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
        animation = setAnim(animation, Import.GIANT_RAT_IDLE_N);
        //initial facing direction
        dir = 0;
        visionRange = 5;
        movingZone = 7;
        if (type == 25) {
            // already dead rat: lies with a random death frame
            border_right_y = -32767;
            border_right_x = -32767;
            border_left_y = -32767;
            border_left_x = -32767;
            state = 11;
            switch (Main.rnd(8)) {
                case 0:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_E);
                    break;
                case 1:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_N);
                    break;
                case 2:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_NE);
                    break;
                case 3:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_NW);
                    break;
                case 4:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_S);
                    break;
                case 5:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_SE);
                    break;
                case 6:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_SW);
                    break;
                case 7:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_W);
                    break;
            }

            // The corpse keeps no life, so it never shows a life bar or takes part in fights.
            life = 0;
        }
    }

    /**
     * Type 0 setup: melee (attackType 1) with range 1, and it blocks its own cell. It finishes
     * with forceLevelUp like the other hero types.
     */
    public void init_warrior(int level) {
        speed = Script.setVel(2048);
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
        animation = setAnim(animation, Import.WARRIOR_IDLE_S);
        if (!BLOOD_GREEN) {
            blood_body = init_add_anim(blood_body, Import.BLOOD_POOL_BIG);
        } else {
            blood_body = init_add_anim(blood_body, Import.BLOOD_GREEN_POOL_BIG);
        }
        //vision
        visionRange = 6;
        //initial facing direction
        dir = 4;
        forceLevelUp(this, level);
    }

    /**
     * Tax collector setup: always group 1 with the castle as home and goal, no damage, and a start
     * inside the castle (state 10, action 7). It raises Location.taxCollectorNumber, which delete
     * lowers again.
     */
    public void init_tax_collector() {
        Location.taxCollectorNumber++;
        home = Location.castle;
        regeneration_ticks = 50;
        regeneration = 0;
        speed = Script.setVel(2048);
        // Only a value of 0 is replaced, so a threshold set earlier survives the re-Init that
        // delete performs.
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
        animation = setAnim(animation, Import.TAX_COLLECTOR_IDLE_S);
        //vision
        visionRange = 2;
        //initial facing direction
        dir = 4;
    }

    /**
     * Elf wizard (type 243) setup: raises Location.elf_wizards_count and fixes
     * elfWizardsStartCount at 3. These stats are the first stage; elfWizardslevelUp swaps in
     * stronger ones as the count falls.
     */
    public void initElfWizard(int level) {
        Location.elf_wizards_count++;
        Location.elfWizardsStartCount = 3;
        this.level = level;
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
        Location.changePassabilityCell(I, J, 1);
        Script.changeMonstersAction(this, 1);
        attackType = 2;
        objectType = 2;
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        animation = setAnim(animation, Import.ELF_IDLE_S);
        //initial facing direction
        dir = 4;
        visionRange = 7;
        movingZone = 7;
    }

    /**
     * Draws the object in layers: magic behind, item, blood, the sprite through super.draw,
     * level-up icon, award, bars, bubble, money, magic cursor, castle gate, fire on damaged
     * buildings, magic in front, hero name and smoke. Every position is world x/y minus
     * Location.scrollX/scrollY.
     */
    @Override
    public void draw(Graphics g) {
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitBack(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        }

        // While magic effect 0x20 is on, only the front magic is drawn and nothing of the unit
        // itself.
        if (magicIndex != -1 && (magicEffects & 0x20) != 0) {
            Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
            return;
        }

        if (objectType == 2) {
            // Effect bits 0x2010 on a monster show the control-undead animation under it.
            if ((magicEffects & 0x2010) != 0) {
                Location.magicAnimationControlUndead.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }

        if (item != null) {
            // Type 244 draws its item last, at the end of this method.
            if (type != 244) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }

        if (blood_min != null) {
            blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
        }

        if (blood_max != null) {
            blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
        }

        if (blood_body != null) {
            // The pool is drawn half the sprite height lower.
            blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));
        }

        super.draw(g);

        // Level up icon
        if (anim_level_up != null && state != 6 && state != 11) {
            anim_level_up.draw(g, x - Location.scrollX, y - Location.scrollY);
        }

        // Supercharge animation
        if (type == 35
                && Location.fSuperchargeIsActive
                && level == 3) {
            Location.magicAnimationSupercharge.draw(g,
                    x - Location.scrollX,
                    y - Location.scrollY);
        }

        // DRAW AWARD
        if (award2KillThisObject >= 0) {
            Location.awardAnimationKill.draw(g,
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY);
            // The award value is printed just below the award icon.
            Game.fntM.drawString(g, String.valueOf(award2KillThisObject),
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY + Location.awardAnimationKill.ry,
                    33);
        }

        // LIFE BAR
        if (objectType == 1
                || objectType == 2
                || objectType == 4
                || objectType == 5
                || objectType == 3) {
            // Bars are drawn only for living, unruined objects other than types 51 to 53, and only
            // when bit 1 of Location.map is set at the object's cell.
            if (state != 11
                    && state != 6
                    && lifeMax > 0
                    && (state & 0xff) != 12
                    && type != 51
                    && type != 52
                    && type != 53
                    && (Location.map[I][J] & 1) != 0) {
                Script.drawLifeBar(g, this);
                // A 50-pixel bar over the building, width = 50 * progress / max; for example 175
                // of 350 gives 25 pixels. Recruiting and blacksmith jobs use stateProgress,
                // research uses researchProgress.
                switch (state & 0xff00) {
                    case 256:
                    case 512:
                    case 768:
                    case 1024:
                        if (stateProgressMax > 0) {
                            int width = 50 * stateProgress / stateProgressMax;
                            g.setColor(0x000000);
                            g.drawRect(x - Location.scrollX - 25 - 1,
                                    y - Location.scrollY + animation.ry - 2, 51, 4);
                            g.setColor(22015);
                            g.fillRect(x - Location.scrollX - 25,
                                    y - Location.scrollY + animation.ry - 1, width, 3);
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
                        // Drawn only after the first research tick, since researchProgress is 0 or
                        // -1 before it.
                        if (researchProgress > 0) {
                            int width = 50 * researchProgress / researchProgressMax;
                            g.setColor(0x000000);
                            g.drawRect(x - Location.scrollX - 25 - 1,
                                    y - Location.scrollY + animation.ry - 2, 51, 4);
                            g.setColor(22015);
                            g.fillRect(x - Location.scrollX - 25,
                                    y - Location.scrollY + animation.ry - 1, width, 3);
                        }
                        break;
                }
            }
        }

        // A ruin's bubble (its crash animation) is drawn at the base point; any other bubble is
        // lifted to animation.ry.
        if (state == 11
                && (objectType == 3 || objectType == 5)) {
            if (anim_buble != null) {
                anim_buble.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        } else {
            if (anim_buble != null && state != 11) {
                anim_buble.draw(g,
                        x - Location.scrollX,
                        y + animation.ry - Location.scrollY);
            }
        }

        // Money animation
        if (anim_money != null
                && state != 11
                && state != 12) {
            anim_money.draw(g,
                    x - Location.scrollX,
                    y - Location.scrollY - (animation.rh >> 2));
        }

        if (Game.state == 22
                && Dialog.iDialogType == 13
                && Dialog.currDObj == this
                && Location.iSelectedUserMagic != 6) {
            Location.magicOtherCursorAnimation.draw(g,
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY);
        }

        ////////////// CASTLE GATE ///////////////
        if (type == 32
                && (state & 0xff) != 12) {
            // In states 18 and 15 the gate is reset to closed and not drawn.
            if ((state & 0xff) == 18 || (state & 0xff) == 15) {
                Location.castleGateState = 0;
            } else {
                if (Location.castleGateStateMax == 0) {
                    // The gate position is kept in quarter frames: the maximum is frame count << 2
                    // and the frame drawn is castleGateState >> 2. With 8 frames the value runs 0
                    // to 31, and 17 shows frame 4; one step per draw makes four draws per frame.
                    Location.castleGateStateMax = Animation.getFrameCount(Import.CASTLE_GATE_OPEN) << 2;
                }
                Animation.drawFrame(g, x - Location.scrollX,
                        y - Location.scrollY,
                        Import.CASTLE_GATE_OPEN,
                        Location.castleGateState >> 2);
                // open while someone is inside or near the gate, close otherwise
                if (lstGuest.getValue() != null
                        || (Location.map[respawni][respawnj] & 2) != 0) {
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

        /// BROKEN ANIMATION
        int tempState = state & 0xff;
        // voidState covers a building in repair work (16), or one waiting for repair (19) whose
        // wait has been computed.
        boolean voidState = (tempState == 19
                && waitingForBuild != -1) || tempState == 16;
        // Fire appears on damaged lairs, on damaged objectType 3 buildings in those states, and on
        // damaged types 27, 28, 29 and 241 in any state except ruined.
        if (life < lifeMax
                && (objectType == 5
                || (objectType == 3 && voidState)
                || type == 28
                || type == 29
                || type == 27
                || type == 241)
                && tempState != 12) {
            // Each row holds an x offset, a y offset and a size code 0 to 8; codes 3 to 5 and 6 to
            // 8 choose the left and right fire sets, and any other code is skipped by continue.
            int fires[][] = StringTable.getDestroyFirePoints(type, level, animation.currentFrame);// fire x, y, size
            if (fires != null) {
                for (int i = 0; i < fires.length; i++) {
                    Animation anim;
                    switch (fires[i][2]) { // size of fire
                        default:
                            continue;
                        case 0:
                            anim = Location.animFireSmall;
                            break;
                        case 1:
                            anim = Location.animFireMed;
                            break;
                        case 2:
                            anim = Location.animFireBig;
                            break;
                        case 3:
                            anim = Location.animFireLSmall;
                            break;
                        case 4:
                            anim = Location.animFireLMed;
                            break;
                        case 5:
                            anim = Location.animFireLBig;
                            break;
                        case 6:
                            anim = Location.animFireRSmall;
                            break;
                        case 7:
                            anim = Location.animFireRMed;
                            break;
                        case 8:
                            anim = Location.animFireRBig;
                            break;
                    }
                    anim.draw(g, x - Location.scrollX + fires[i][0], y - Location.scrollY + fires[i][1]);
                }
            }

        }
        // magic drawn in front of the unit
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        }

        // Heroes carry their name and level under the sprite, e.g. "name (5)".
        if (objectType == 1) {
            Game.fntM.drawString(g, StringTable.getHeroName(type, indexName) + " (" + String.valueOf(level) + ")",
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY + animation.rh,
                    17);
        }

        // Smoke Animation
        if (objectType == 3 && ((state & 0xff) == 14 || (state & 0xff) == 15)) {
            // Smoke during construction (14) and upgrade work (15); GameDialog.smokeAnimIsBig
            // picks the size per type.
            if (GameDialog.smokeAnimIsBig(type)) {
                Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
            } else {
                Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }

        // Drawn here, in front of everything else, only while elf wizards are alive.
        if (type == 244 && Location.elf_wizards_count > 0) {
            item.draw(g, x - Location.scrollX, y - Location.scrollY);
        }
    }

    /**
     * One game tick. The current enemy is noted, super.process runs, ruins and crashing buildings
     * are handled with an early return, then come building economy and jobs, the area magic of
     * types 54 to 57, the damage graphics of lairs, the money animations and the per-type routine.
     * Last, the attack counters of the old and new enemy are updated.
     */
    @Override
    public void process() {

        // enemy before this tick, kept only while it is within 15 cells
        GameObject attacker;
        if (enemy != null && Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15) {
            attacker = enemy;
        } else {
            attacker = null;
        }

        super.process();

        // A ruin (low byte 12) lingers 600 ticks, then delete removes it; nothing else runs for
        // it.
        if ((state & 0xFF) == 12 && (objectType == 3 || objectType == 5)) {
            if (timeDying < 0) timeDying = 600;

            if (--timeDying < 0) {
                delete();
            }
            return;
        }

        // damager expires 21 ticks after it was last set, since setDamage resets damagerBrake to 0
        // on every hit.
        if (damager != null && damagerBrake++ > 20) {
            damager = null;
            damagerBrake = 0;
        }

        // While an attacker is known, the quiet-time counter stays at 0.
        if (damager != null) {
            notDamageCounter = 0;
        }

        // Attack counters are cleared after more than 100 quiet ticks.
        if ((damagerCounter > 0 || damageRangeCounter > 0) && notDamageCounter++ > 100) {
            damagerCounter = 0;
            damageRangeCounter = 0;
            notDamageCounter = 0;
        }

        CheckDeadLand();

        if (anim_buble != null && anim_buble.getPlay())
            anim_buble.setNextFrame();

        // setNextFrame hides each overlay once its single run ends.
        setNextFrame(anim_money);
        setNextFrame(blood_min);
        setNextFrame(blood_max);

        // On level 12, in quest state 2, the camera is sent to the type 244 object once no elf
        // wizards are left.
        if (Location.level == 12 && type == 244 && Location.elf_wizards_count < 1 && Location.questState == 2)
            Location.scrollToGameObject = this;

        if (objectType == 1 || objectType == 2 || objectType == 4) {
            // Raises attack_pause to 44 while magic effect 8 is on; without the effect, a pause
            // below 22 is raised to 22.
            if ((magicEffects & 8) != 0 && attack_pause < 44) {
                attack_pause = 44;
            }

            if ((magicEffects & 8) == 0 && attack_pause < 22) {
                attack_pause = 22;
            }
        }

        // The corpse of an ordinary unit shows its blood pool once the death animation ends; types
        // 84, 85, 88, 92, 94 and 95 and all buildings never do.
        if (state == 11 && animation.getEnd()) {

            if (type != 84 && type != 85 && type != 88
                    && type != 94 && type != 95 && type != 92
                    && objectType != 3 && objectType != 5) {
                if (blood_body != null) {
                    blood_body.setShow(true);
                    blood_body.setPlay(true);
                }
            }
        }

        // The pool stops on its last frame instead of hiding.
        if (blood_body != null && blood_body.getPlay() && blood_body.getShow()) {
            blood_body.setNextFrame();
            if (blood_body.getEnd() && blood_body.countDelay) {
                blood_body.setPlay(false);
            }
        }


        // Living units never show a blood pool.
        if (state != 6 && state != 11) {
            if (blood_body != null) {
                blood_body.setShow(false);
                blood_body.setPlay(false);
            }
        }


        // Crash of a destroyed building or lair. On the first tick (stateProgress -1) it loses its
        // life, loads the crash animation, leaves its building list, plays a sound, evacuates
        // guests and rehomes residents. Later ticks count stateProgress until the crash animation
        // ends; then the object becomes a ruin (12), may release monsters, and stateProgress
        // returns to -1.
        if (state == 11 && (objectType == 3 || objectType == 5)) {
            if (stateProgress == -1) {

                life = 0;

                stateProgress = 0;

                anim_buble = setAnim(anim_buble, GameDialog.getBuildingCrashAnimation(type));
                anim_buble.reset();

                GameDialog.killObject(type);

                // de-register damaged building in special list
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

                if (objectType == 3 && group == 1) {
                    Game.sm.play(24, 0);
                } else if (objectType == 5 && visible) {
                    Game.sm.play(6, 0);
                }

                // Guests inside (state 10) are evacuated; any other entry only logs a warning.
                // Each entry is removed first, so the loop ends when the list is empty.
                if (lstGuest != null) {
                    DynamicObject hero = (DynamicObject) lstGuest.getValue();

                    while (hero != null) {
                        lstGuest.del(hero);

                        if (hero.state == 10) {
                            Script.evacuationHero(hero);
                            Main.out("Evacuation");
                        } else {
                            Main.out("WARNING: Evacuation... building(" + type + "), guest(" + hero.type + ")... guest in outside");
                        }

                        hero = (DynamicObject) lstGuest.getValue();
                    }
                }

                /**
                 * Оправка жильцов-юнитов на новое место жительства
                 */
                ListItem objectList = Location.dynamicObjectsList;
                // Each resident moves to the first other living building of the same type that has
                // room and is neither an unbuilt site (17) nor under construction (14). The search
                // pointer is never reset, so after one target fills, the next search continues
                // further down the list. A resident with no target gets a null home.
                DynamicObject otherBuilding = null;
                if (members != null) {
                    for (int i = 0; i < members.length; i++) {
                        if (members[i] != null) {
                            // findig new home
                            if (otherBuilding == null && objectList != null) {
                                while (objectList != null) {
                                    final DynamicObject lister = (DynamicObject) objectList.getValue();
                                    if (lister != null && lister != this && lister.type == type) {
                                        if (!Script.isObjectIsDead(lister) && lister.unitCount < unitCountMax &&
                                                (lister.state & 0xFF) != 17 && (lister.state & 0xFF) != 14) {
                                            otherBuilding = lister;
                                            break;
                                        }
                                    }
                                    objectList = objectList.next();
                                }
                            }
                            // A resident that is inside is put outside first.
                            if (members[i].state == 10) {
                                Script.evacuationHero(members[i]);
                                Main.out("Evacuation");
                            }

                            members[i].home = otherBuilding;

                            if (otherBuilding != null) {
                                otherBuilding.members[otherBuilding.unitCount] = members[i];
                                otherBuilding.unitCount++;
                                // A warrior guild counts types 2 and 3 as alternates when the
                                // matching temple exists.
                                if (otherBuilding.type == 33 && (Location.iAgrellaPresent > 0 && members[i].type == 2
                                        || Location.iCryptaPresent > 0 && members[i].type == 3)) {
                                    otherBuilding.unitAltCount++;
                                }
                                // Once the target is full, the next resident starts a fresh
                                // search.
                                if (otherBuilding.unitCount >= unitCountMax) {
                                    otherBuilding = null;
                                }
                            }

                            members[i] = null;
                            // This building's own count drops by one for each resident moved out.
                            unitCount--;
                        }
                    }
                }

            } else {
                stateProgress++;

                // At the end of the crash animation the object becomes a ruin with a matching
                // shadow, may release monsters, and the building levels are recalculated for the
                // types that affect them.
                if (anim_buble.getEnd()) {
                    if (objectType == 3 && group == 1) {
                        Main.outIntoConsole(StringTable.getProperty("dstrBuilding") + ": " + GameDialog.getTypeName(type), true);
                    }

                    anim_buble = null;

                    state = 12;
                    shadowAnimID = setShadowAminID(type, state, level);

                    if (monstersAfterDesttoyTypes != null) {
                        int vartMonsters = monstersAfterDesttoyTypes.length;

                        // Released monsters appear at the respawn cell; mapIsoCoords keeps x in
                        // row 2 * i and y in row 2 * i + 1.
                        int idx = (respawni << 1);
                        int drawX = Location.mapIsoCoords[idx][respawnj] + Location.cellWidthDiv2;
                        int drawY = Location.mapIsoCoords[idx + 1][respawnj];

                        int monsterType;
                        // Below the 70-monster limit, one monster is created per array entry, each
                        // of a type drawn at random from the array; {84, 86} gives two monsters.
                        if (Location.monstersNumber < 70) {
                            for (int n = 0; n < vartMonsters; n++) {
                                monsterType = monstersAfterDesttoyTypes[Main.rnd(vartMonsters)];
                                Location.addObject(respawni, respawnj, drawX, drawY, monsterType, true, this, 1, 99, 2);
                            }
                        }
                    }

                    if (type == 36 || type == 37 || type == 35 || type == 39
                            || type == 48 || type == 44) {
                        GameDialog.calcBuildingsLevels();
                    }

                    stateProgress = -1;
                }
            }

            if (stateProgress == 3) {
                // When stateProgress reaches 3 the ruin graphic replaces the building graphic.
                animation = setAnim(animation, GameDialog.getBuildingRuineAnimation(type));
            }

            return;
        }


        // Economy and jobs of buildings; type 76 also runs this, although it is a lair.
        if (objectType == 3 || type == 76) {

            // Castle troll raids. Bit 16777216 arms once trollRespaunTicks reaches
            // Location.pauseTrollRespaun and the day is at least startTrollTimeRespaun, except on
            // level 4. Each armed tick then fires when Main.rnd(10000) <= 70.
            if (type == 32) {
                if (Location.trollRespaunTicks++ >= Location.pauseTrollRespaun && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4) {
                    setParam(16777216, true);
                }
                if (getParam(16777216)) {
                    if (Main.rnd(10000) <= 70) {
                        Location.trollRespaunTicks = 0;
                        setParam(16777216, false);
                        // As many trolls as the castle level (1 if the castle is dead) are spread
                        // over usable marketplaces. Each marketplace takes Main.rnd(remaining +
                        // 1), and any still missing come from the last usable one. With level 3
                        // and two marketplaces, the first may take 1 and the second 0, and then
                        // the second adds 2.
                        int trollsCreated = 0;
                        GameObject trollsRespaunBuilding = null;
                        ListItem marketplaceItem = Location.marketplaces;
                        int trollsRespaunCount;
                        if (!Script.isObjectIsDead(Location.castle)) {
                            trollsRespaunCount = Location.castle.level;
                        } else {
                            trollsRespaunCount = 1;
                        }

                        while (marketplaceItem != null && trollsCreated < trollsRespaunCount) {
                            GameObject marketplace = marketplaceItem.getValue();
                            if (!Script.isObjectIsDead(marketplace) &&
                                    (marketplace.state & 0xFF) != 14 && (marketplace.state & 0xFF) != 17) {
                                int buildingLevelTrollRespaunCount = Main.rnd(trollsRespaunCount - trollsCreated + 1);
                                for (int t = 0; t < buildingLevelTrollRespaunCount; t++) {
                                    Script.createTrolls((DynamicObject) marketplace);
                                    trollsCreated = trollsCreated + 1;
                                }
                                trollsRespaunBuilding = marketplace;
                            }
                            marketplaceItem = marketplaceItem.next();
                        }

                        // the remaining trolls come from the last suitable marketplace
                        if (trollsCreated < trollsRespaunCount && trollsRespaunBuilding != null && !Script.isObjectIsDead(trollsRespaunBuilding) &&
                                (trollsRespaunBuilding.state & 0xFF) != 14 && (trollsRespaunBuilding.state & 0xFF) != 17) {
                            for (int t = 0; t < trollsRespaunCount - trollsCreated; t++) {
                                Script.createTrolls((DynamicObject) trollsRespaunBuilding);
                            }
                        }
                    }
                }
                // While the castle level exceeds the tax collector count, and again while it
                // exceeds the warder count, one object is requested per tick.
                if (level > Location.taxCollectorNumber) {
                    Script.createObject(this, false, -1, -1);
                }
                if (level > Location.wardersNumber) {
                    Script.createObject(this, false, -1, -1);
                }
            }

            // A house (type 50) in service earns heroes present × castle level every 300 ticks; 5
            // heroes at level 2 give 10.
            if (type == 50 && (state & 0xFF) != 14 && (state & 0xFF) != 17
                    && Location.dayTicks % 300 == 0 && !Script.isObjectIsDead(Location.castle)) {
                taxGold += Location.iHeroesPresent * Location.castle.level;
            }

            // Marketplace income: every 1200 / (level + 1) ticks it earns 90 + 30 × level, doubled
            // while Location.iElfBungalowPresent is above 0. Level 1 gives 120, or 240, every 600
            // ticks. During a market day the counter runs down instead.
            if (type == 41 && (state & 0xFF) != 14 && (state & 0xFF) != 17) {
                if (marketDayProgress != -1) {
                    marketDayProgress--;
                } else if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                    int marketPrice = 90 + level * 30;

                    if (Location.iElfBungalowPresent > 0) {
                        marketPrice *= 2;
                    }

                    taxGold += marketPrice;
                }
            }

            // The castle pays straight into Location.chest: 60 + 20 × level every 1200 / (level +
            // 1) ticks, doubled under the same condition. Level 2 gives 100 every 400 ticks.
            if (type == 32 && Location.dayTicks % (1200 / (level + 1)) == 0) {
                int innPrice = 60 + level * 20;

                if (Location.iElfBungalowPresent > 0) {
                    innPrice *= 2;
                }
                Location.chest += innPrice;
                KDialog.achEarnedCheck(Location.chest);
            }

            // Finished towers of types 40, 241, 45 and 29. Sub-state 0 scans for an enemy every 20
            // ticks and switches to 0x600 (1536) when one may be attacked. Sub-state 0x600 fires
            // every 32 ticks until the enemy dies, gets out of reach, turns friendly or neutral
            // (group 3), or is hidden by effect 0x20 or 0x400.
            if ((type == 40 || type == 241 || type == 45 || type == 29) &&
                    (state & 0xFF) != 14 && (state & 0xFF) != 17) {
                int towerState = state & 0xff00;
                if (towerState != 1536) {
                    attack_timer = 0;
                }

                // An undamaged dwarf tower returns to its closed graphic after its opening
                // animation ends.
                if ((type == 45 || type == 29) && animation.getEnd() && life == lifeMax) {
                    animation = setAnim(animation, Import.DWARF_TOWER_OFF);
                }

                if (towerState == 0) {
                    if ((timer++ % 20) == 0) {
                        int enemyFilterList = -1;
                        boolean nearestTarget = true;
                        this.enemy = (DynamicObject) Script.detectEnemy(this, visionRange, 1, 1, enemyFilterList, nearestTarget, -1);

                        if (this.enemy != null && Script.detectedEnemyMayAttack(this, visionRange)) {
                            state = state & ~0xFF00 | 0x600;
                            state2 = 8;
                            attack_timer = 0;
                            Main.out("___ STATE_TOWER_ATTACK ___");
                        }
                    }
                } else if (towerState == 1536) {

                    if (!Script.isObjectIsDead(this.enemy) && Script.detectedEnemyMayAttack(this, visionRange) && this.enemy.group != this.group && this.enemy.group != 3 &&
                            (this.enemy == null || (this.enemy.magicEffects & 0x20) == 0 && (this.enemy.magicEffects & 0x400) == 0)) {
                        if ((attack_timer++ & 0x1F) == 0)	//32
                        {
                            // Guard towers and damaged dwarf towers shoot at once. An undamaged
                            // dwarf tower only starts its opening animation here; the shot follows
                            // when that animation reaches fireFrame.
                            if (type != 45 && type != 29 || life != lifeMax) {
                                dir = Script.getToPointDir(I, J, this.enemy.I, this.enemy.J);
                                Game.playShotSound(this);
                                // Missile 16 for guard towers, 21 for dwarf towers.
                                Script.addMissile(this, 12288, this.enemy, (type != 40 && type != 241) ? 21
                                        : 16, -1, fireX, fireY);
                            } else {
                                animation = setAnim(animation, Import.DWARF_TOWER_ON);
                            }
                        } else if ((type == 45 || type == 29) && animation.countDelay && animation.currentFrame == fireFrame) {
                            dir = Script.getToPointDir(I, J, this.enemy.I, this.enemy.J);
                            Game.playShotSound(this);
                            Script.addMissile(this, 12288, this.enemy, 21, -1, fireX, fireY);
                        }
                    } else {
                        this.enemy = null;
                        state = state & ~0xFF00 | 0;
                        state2 = 4;

                        Main.out("___ STATE_TOWER_IDLE ___");
                    }
                }
            }


            // Finished building: if it is damaged and belongs to the castle's group, it moves to
            // state 19 (0x13) to wait for repair. Its graphic shows the inside version while
            // guests are present. Types 50, 75 and 249, and type 46, instead flip at random with
            // chances of 1 and 10 in 1000 per tick.
            if ((state & 0xFF) == 7) {
                if (!Script.isObjectIsDead(Location.castle) && life > 0 && life < lifeMax && group == Location.castle.group) {
                    state = state & ~0xFF | 0x13;
                }

                int animGoal;
                if (lstGuest.getValue() != null) {
                    animGoal = 1;
                } else {
                    animGoal = 0;
                }

                if (type == 50 || type == 75 || type == 249) {
                    animGoal = 0;
                    if (animation.id == Import.HOUSE_ON) {
                        animGoal = 1;
                    }

                    if (Main.rnd(1000) == 1) {
                        animGoal = animGoal ^ 1;
                    }
                } else if (type == 46) {
                    animGoal = 0;
                    if (animation.id == Import.GNOME_HOUEL_ON) {
                        animGoal = 1;
                    }
                    if (Main.rnd(1000) < 10) {
                        animGoal = animGoal ^ 1;
                    }
                }

                // Towers keep the graphic chosen by the tower code.
                if (type != 45 && type != 29) {
                    if (animGoal == 0 && type != 28 && type != 27) {
                        animation = setAnim(animation, Script.getAnimID(type, level));
                        animation.setPlay(true);
                    } else {
                        animation = setAnim(animation, GameDialog.getAnimInside(type, level));
                        animation.setPlay(true);
                    }
                }
            } else {
                // Work states, where the frame follows life. Construction (14) uses life ×
                // lastFrame / lifeMax, so 300 of 600 life with 10 frames gives frame 4. Upgrade
                // (15) measures only the life above the previous level's stability. Repair (16)
                // runs backwards.
                switch (state & 0xFF) {
                case 14:
                case 15:
                case 16:
                    // construction, upgrade or repair in progress: the frame follows the life
                    if ((state & 0xFF) == 14) {
                        int frameCount = animation.getFrameCount();
                        int lastFrame = frameCount - 1;
                        animation.currentFrame = life * lastFrame / lifeMax;
                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = lastFrame;
                        }
                    } else if ((state & 0xFF) == 15) {
                        int frameCount = animation.getFrameCount();
                        short stabilityBuildingUpgrade = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                        animation.currentFrame = (life - stabilityBuildingUpgrade) * frameCount
                                / (lifeMax - stabilityBuildingUpgrade);
                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = frameCount - 1;
                        }
                    } else if ((state & 0xFF) == 16) {
                        int frameCount = animation.getFrameCount();
                        int lastFrame = frameCount - 1;
                        animation.currentFrame = lastFrame - life * lastFrame / lifeMax;
                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = lastFrame;
                        }
                    }

                    // Work is shared: on ticks where Location.buildTick is not 0, each working
                    // building only adds itself to buildRepaireNum. On the tick where it is 0,
                    // each gains buildStack / buildRepaireNum life, e.g. 60 shared by 3 gives 20.
                    if (Location.buildTick != 0) {
                        Location.buildRepaireNum++;
                        break;
                    }
                    if (Location.buildRepaireNum == 0) {
                        Location.buildRepaireNum = 1;
                    }
                    life += Location.buildStack / Location.buildRepaireNum;

                    // Completion: life is capped, group 1 buildings report to the console, then
                    // construction settles homeless heroes, upgrade raises the level, and the
                    // building returns to state 7.
                    if (life > lifeMax) {
                        life = lifeMax;

                        if (objectType == 3 && group == 1) {
                            if ((state & 0xFF) == 14) {
                                Main.outIntoConsole(StringTable.getProperty("bldBuilding") + ": " + GameDialog.getTypeName(type), false);
                                // A count equal to 1 means this is the first building of its kind,
                                // which brings a new hero type.
                                if (type == 33 && Location.iWarriorGPresent == 1
                                        || type == 34 && Location.iRangerGPresent == 1
                                        || type == 35 && Location.iWizardGPresent == 1
                                        || type == 36 && Location.iAgrellaPresent == 1
                                        || type == 37 && Location.iCryptaPresent == 1
                                        || type == 38 && Location.iKrolmPresent == 1
                                        || type == 43 && Location.iElfBungalowPresent == 1
                                        || type == 44 && Location.iDwarfWindmillPresent == 1) {
                                    Main.outIntoConsole(StringTable.getProperty("newHero"), false);
                                }
                                if ((type == 36 && Location.iAgrellaPresent == 1
                                        || type == 37 && Location.iCryptaPresent == 1)
                                        && Location.iWarriorGPresent == 1) {
                                    Main.outIntoConsole(StringTable.getProperty("newHeroInWarrGuild"), false);
                                }
                                if (type == 35 && Location.iWizardGPresent == 1
                                        || type == 36 && Location.iAgrellaPresent == 1
                                        || type == 37 && Location.iCryptaPresent == 1) {
                                    Main.outIntoConsole(StringTable.getProperty("newSpells"), false);
                                }
                                if (type == 45) {
                                    setAnim(animation, Script.getAnimID(type));
                                }
                                Game.sm.play(0, 0);
                            } else if ((state & 0xFF) == 15) {
                                Main.outIntoConsole(StringTable.getProperty("updBuilding") + ": " + GameDialog.getTypeName(type), false);
                                if (type == 32) {
                                    if (level == 1) {
                                        Main.outIntoConsole(StringTable.getProperty("newBuildings"), false);
                                    } else if (level == 2 && (Location.cryptaGlobalLevel == 2 && Location.iCryptaPresent > 0
                                            || Location.agrellaGlobalLevel == 2 && Location.iAgrellaPresent > 0
                                            || Location.wizardGlobalLevel == 2 && Location.iWizardGPresent > 0)) {
                                        Main.outIntoConsole(StringTable.getProperty("newUpgrades"), false);
                                    }
                                } else if (type == 35 && Location.wizardGlobalLevel < level + 1
                                        || type == 36 && Location.agrellaGlobalLevel < level + 1
                                        || type == 37 && Location.cryptaGlobalLevel < level + 1) {
                                    Main.outIntoConsole(StringTable.getProperty("newSpells"), false);
                                }
                                Game.sm.play(2, 0);
                            }
                        }

                        if ((state & 0xFF) == 14) {
                            if (Location.level == 17 && type == 33 && Location.tmCureHint - 1 == 5) {
                                Location.tmStartHintProcess();
                            }
                            if (Location.level == 17 && type == 35 && Location.tmCureHint - 1 == 12) {
                                Location.tmStartHintProcess();
                            }
                            if (type != 50) {
                                KDialog.achBuildCheck(1);
                            }

                            // homeless heroes of these types settle in the finished building
                            int heroType;
                            int altHeroType;
                            int altHeroType2;
                            // Guild types and the hero types they house: 33 takes 0, 3 and 2; 34
                            // takes 1; 35 takes 7; 36 takes 8; 37 takes 9; 38 takes 4; 43 takes 5;
                            // 44 takes 6. Other types take none.
                            switch (type) {
                            case 33:
                                heroType = 0;
                                altHeroType = 3;
                                altHeroType2 = 2;
                                break;
                            case 34:
                                heroType = 1;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 35:
                                heroType = 7;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 36:
                                heroType = 8;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 37:
                                heroType = 9;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 38:
                                heroType = 4;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 43:
                                heroType = 5;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 44:
                                heroType = 6;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            default:
                                heroType = -1;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            }

                            ListItem heroList = Location.dynamicObjectsList;
                            // Buildings without hero types skip the list walk.
                            if (heroType == -1 && altHeroType == -1 && altHeroType2 == -1) {
                                heroList = null;
                            }
                            while (heroList != null) {
                                DynamicObject hero = (DynamicObject) heroList.getValue();
                                if (hero.objectType == 1 && hero.home == null
                                        && (hero.type == heroType || hero.type == altHeroType || hero.type == altHeroType2)) {
                                    hero.home = this;
                                    members[unitCount] = hero;
                                    unitCount++;
                                    // In a warrior guild, types 3 and 2 are also counted as
                                    // alternates.
                                    if (hero.type == altHeroType || hero.type == altHeroType2) {
                                        unitAltCount++;
                                    }
                                    // Stops once unitCountMax residents are in.
                                    if (unitCount >= unitCountMax) {
                                        break;
                                    }
                                }
                                heroList = heroList.next();
                            }
                        }

                        if ((state & 0xFF) == 15) {
                            level++;
                            shadowAnimID = setShadowAminID(type, state, level);
                            // Level 17 tutorial hint after an upgrade.
                            if (Location.level == 17 && Location.tmCureHint - 1 == 11) {
                                Location.tmStartHintProcess();
                            }
                        }

                        state = state & ~0xFF | 7;
                        if (type == 36 || type == 37 || type == 35 || type == 39
                                || type == 48 || type == 44) {
                            GameDialog.calcBuildingsLevels();
                        }
                    }
                    break;

                // Waiting for builders (17 build, 18 upgrade, 19 repair), only while the castle
                // stands. The first tick computes the wait and loads the matching animation
                // paused. Each tick lowers the wait by one, and changeBuildState moves the
                // building on when it reaches 0.
                case 17:
                case 18:
                case 19:
                    if (!Script.isObjectIsDead(Location.castle)) {
                        // Shown once: bit 4 of Location.showMessage records that the message was
                        // given.
                        if ((state & 0xFF) == 17 && Location.iBuildingsPresent >= Location.iBuildingsMaxPresent
                                && (Location.showMessage & 4) == 0) {
                            Location.showMessage |= 4;
                            KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"),
                                    StringTable.getProperty("maxBuildingsReaching"), Import.D_K_FACES, 0, true);
                        }

                        if (waitingForBuild == -1) {
                            // the wait grows with the distance to the castle or to the nearest object of type 46
                            waitingForBuild = Math.abs(Location.castle.I - I);
                            if (waitingForBuild < Math.abs(Location.castle.J - J)) {
                                waitingForBuild = Math.abs(Location.castle.J - J);
                            }
                            ListItem allObjects = Location.dynamicObjectsList;
                            while (allObjects != null) {
                                GameObject currGo = allObjects.getValue();
                                if (currGo != null && currGo.type == 46 && currGo.state != 6) {
                                    int distance = Math.abs(currGo.I - I);
                                    if (distance < Math.abs(currGo.J - J)) {
                                        distance = Math.abs(currGo.J - J);
                                    }
                                    if (waitingForBuild > distance) {
                                        waitingForBuild = distance;
                                    }
                                }
                                allObjects = allObjects.next();
                            }
                            // Eight ticks per cell of the larger of the row and column distances.
                            // With the castle 5 rows and 12 columns away the distance is 12; a
                            // type 46 object 3 cells away lowers it to 3, giving 24 ticks.
                            waitingForBuild <<= 3;

                            if ((state & 0xFF) == 17) {
                                animation = setAnim(animation, GameDialog.getAnimBuild(type));
                            } else if ((state & 0xFF) == 18) {
                                animation = setAnim(animation, GameDialog.getAnimUpgrade(type, level));
                            } else if ((state & 0xFF) == 19) {
                                animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                            }
                            animation.reset();
                            animation.setPlay(false);
                        }

                        // Same life-to-frame mapping as the work states.
                        if ((state & 0xFF) == 17) {
                            int frameCount = animation.getFrameCount();
                            animation.currentFrame = life * frameCount / lifeMax;
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= frameCount) {
                                animation.currentFrame = frameCount - 1;
                            }
                        } else if ((state & 0xFF) == 18) {
                            int frameCount = animation.getFrameCount();
                            short stabilityBuildingUpgrade = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                            animation.currentFrame = (life - stabilityBuildingUpgrade) * frameCount
                                    / (lifeMax - stabilityBuildingUpgrade);
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= frameCount) {
                                animation.currentFrame = frameCount - 1;
                            }
                        } else if ((state & 0xFF) == 19) {
                            int frameCount = animation.getFrameCount();
                            // frames - (frames + 1) × life / lifeMax: full life gives -1, clamped
                            // to 0, and no life gives frames, clamped to frames - 1.
                            animation.currentFrame = frameCount - (frameCount + 1) * life / lifeMax;
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= frameCount) {
                                animation.currentFrame = frameCount - 1;
                            }
                        }

                        if (waitingForBuild > 0) {
                            waitingForBuild--;
                        }
                        changeBuildState();
                    }
                    break;

                default:
                    break;
                }
            }


            // Side jobs of buildings, kept in the high byte of state.
            switch (state & 0xFF00) {
            // Recruiting: 256 recruits the building's own hero, 512 an alternate one (only while a
            // temple of either kind exists). The length depends on the building, e.g. 300 ticks
            // for type 33 and 500 by default.
            case 256:
            case 512:
                // A building in state 6 does not recruit.
                if ((state & 0xFF) != 6) {
                    if (stateProgress == -1) {
                        stateProgress = 0;
                    }

                    if (stateProgress >= 0) {

                        stateProgress++;

                        switch (type) {
                        case 33:
                            stateProgressMax = 300;
                            break;

                        case 34:
                            stateProgressMax = 250;
                            break;

                        case 35:
                            stateProgressMax = 350;
                            break;

                        case 36:
                            stateProgressMax = 150;
                            break;

                        case 37:
                            stateProgressMax = 400;
                            break;

                        case 38:
                            stateProgressMax = 120;
                            break;

                        case 43:
                            stateProgressMax = 200;
                            break;

                        case 44:
                            stateProgressMax = 400;
                            break;

                        default:
                            stateProgressMax = 500;
                            break;
                        }

                    }

                    // When the count passes the length, a hero is created only if the hero cap and
                    // this building's room allow; the job ends either way.
                    if (stateProgress > stateProgressMax) {
                        stateProgress = -1;
                        Main.out("buildType: " + type + "; hero is recruited...");

                        if (Location.iHeroesPresent < Location.iHeroesMaxPresent && unitCount < unitCountMax) {
                            if ((state & 0xFF00) == 256) {
                                Script.createObject(this, false, -1, -1);
                                KDialog.achRecruitHeroCheck(1);

                                if (Location.level != 17 && type == 43) {
                                    KDialog.achCheck(104, 1);
                                }

                            } else if (Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0) {
                                Script.createObject(this, true, -1, -1);
                                KDialog.achRecruitHeroCheck(1);
                            }
                        }

                        state &= ~0xFF00;
                    }
                }
                break;


            // Blacksmith weapon research: after 350 ticks weaponLevel rises by one. The console
            // message shows the level from before the increase.
            case 768:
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
                        Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("rschWeapon") + " " + weaponLevel + " "
                                + StringTable.getProperty("rschLevel"), false);
                        weaponLevel++;

                        state &= ~0xFF00;
                        Game.sm.play(23, 0);
                    }
                }
                break;


            // Armor research, timed like weapon research.
            case 1024:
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
                        Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("rschArmor") + " " + armorLevel + " "
                                + StringTable.getProperty("rschLevel"), false);
                        armorLevel++;

                        state &= ~0xFF00;
                        Game.sm.play(23, 0);

                    }
                }
                break;


            // Research topics, one per step of 256 from 4096 to 6400: 400 ticks on a marketplace,
            // 500 elsewhere. Results become bits in the building's own params. A marketplace gets
            // 256, 2, 512 or 1024 for the first four topics; a library (48) gets 32, 2048, 4096,
            // 8192, 16384 or 32768 for the first six.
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

                    if (type == 41) {
                        if ((state & 0xFF00) == 4096) {
                            setParam(256, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kMrktDay"), false);
                        }
                        if ((state & 0xFF00) == 4352) {
                            setParam(2, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kPotions"), false);
                        }
                        if ((state & 0xFF00) == 4608) {
                            setParam(512, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kRingProt"), false);
                        }
                        if ((state & 0xFF00) == 4864) {
                            setParam(1024, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kAmTel"), false);
                        }
                    }

                    if (type == 48) {
                        if ((state & 0xFF00) == 4096) {
                            setParam(32, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kFBlast"), false);
                        }
                        if ((state & 0xFF00) == 4352) {
                            setParam(2048, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kMResist"), false);
                        }
                        if ((state & 0xFF00) == 4608) {
                            setParam(4096, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kTlprt"), false);
                        }
                        if ((state & 0xFF00) == 4864) {
                            setParam(8192, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kMStorm"), false);
                        }
                        if ((state & 0xFF00) == 5120) {
                            setParam(16384, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kFBall"), false);
                        }
                        if ((state & 0xFF00) == 5376) {
                            setParam(32768, true);
                            Main.outIntoConsole(StringTable.getProperty("rschComplete") + ": " + StringTable.getProperty("kFShld"), false);
                        }

                        // Each library result passes to every type 7 unit high enough: 32 from
                        // level 3, 2048 from 6, 4096 from 4, 8192 from 7, 16384 from 5 and 32768
                        // from 2. levelUp applies the same thresholds later.
                        ListItem item = Location.dynamicObjectsList;
                        DynamicObject wizard;
                        while (item != null) {
                            GameObject value = item.getValue();
                            if (value != null && value.type == 7) {
                                wizard = (DynamicObject) value;
                                if (getParam(32) && wizard.level >= 3)
                                    wizard.setParam(32, true);
                                if (getParam(2048) && wizard.level >= 6)
                                    wizard.setParam(2048, true);
                                if (getParam(4096) && wizard.level >= 4)
                                    wizard.setParam(4096, true);
                                if (getParam(8192) && wizard.level >= 7)
                                    wizard.setParam(8192, true);
                                if (getParam(16384) && wizard.level >= 5)
                                    wizard.setParam(16384, true);
                                if (getParam(32768) && wizard.level >= 2)
                                    wizard.setParam(32768, true);
                            }
                            item = item.next();
                        }
                    }

                    state &= ~0xFF00;
                }
                break;

            default:
                break;
            }		//switch(state & 0xFF00)
        }		// if buildings


        // every 200 ticks these objects cast magic 36 on nearby units of object type 1
        if (Location.dayTicks % 200 == 0 && Location.level != 2
                && (type == 54 || type == 55 || type == 56 || type == 57)) {
            Script.getCellMinMax(I, J, 8, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
            int x1 = Script.cellMinMax[0];
            int y1 = Script.cellMinMax[1];
            int x2 = Script.cellMinMax[2];
            int y2 = Script.cellMinMax[3];

            x1 -= 2;
            y1 -= 2;
            x2 += 2;
            y2 += 2;

            if (x1 < 0)
                x1 = 0;
            if (y1 < 0)
                y1 = 0;
            if (x2 > Location.cellMapDynamicObjects.length - 1)
                x2 = Location.cellMapDynamicObjects.length - 1;
            if (y2 > Location.cellMapDynamicObjects[0].length - 1) {
                y2 = Location.cellMapDynamicObjects[0].length - 1;
            }

            int dx, dy;
            for (int i = x1; i <= x2; i++) {
                for (int j = y1; j <= y2; j++) {
                    ListItem lsMapDynamic = Location.cellMapDynamicObjects[i][j];

                    // Checking cell objects
                    while (lsMapDynamic != null) {
                        GameObject obj = lsMapDynamic.getValue();

                        if (obj != null && obj.objectType == 1) {

                            dx = Math.abs(I - obj.I);
                            dy = Math.abs(J - obj.J);

                            if (dx <= 8 && dy <= 8) {
                                Location.useMagicOnUnit((DynamicObject) obj, null, 36, 2);
                            }
                        }
                        lsMapDynamic = lsMapDynamic.next();
                    }
                }
            }
        }


        // damage is shown through the destroy animation
        if ((objectType == 5 || (objectType == 3 && (group == 2 || group > 3)))
                && type != 54 && type != 55
                && type != 56 && type != 57) {
            // Frozen dragons hatch on a countdown. animTimer drops each tick while the current day
            // is at least timer, which Init sets to 0. The frame is the later of the damage frame
            // and frames - (frames + 1) × animTimer / animRandomTime; with 10 frames and half the
            // time left that is 10 - 5 = 5. At 0 the frozen dragon dies (state 11).
            if (type == 77 || type == 78 || type == 79) {
                if (life > 0 && animTimer > 0) {
                    if (Location.currentDay >= timer) {
                        animTimer--;
                    }

                    if (life < lifeMax || animTimer < animRandomTime) {
                        animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));

                        animation.reset();
                        animation.setPlay(false);
                        int frameCount = animation.getFrameCount();
                        animation.currentFrame = frameCount - (life * (frameCount + 1)) / lifeMax;

                        int dragonFrozenTemp = frameCount - (((frameCount + 1) * animTimer) / animRandomTime);

                        if (dragonFrozenTemp > animation.currentFrame) {
                            animation.currentFrame = dragonFrozenTemp;
                        }

                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = frameCount - 1;
                        }
                    }

                    if (animTimer == 0 && life > 0) {
                        Main.out("dragonFrozenTimer BORN DRAGON!!!!!!");
                        life = 0;
                        state = 11;
                    }

                }
            } else if (life < lifeMax) {
                // Other lairs and enemy buildings show damage through their destroy animation:
                // with 10 frames and half life, 10 - 11 × 125 / 250 = 5.
                animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                animation.reset();
                animation.setPlay(false);
                int frameCount = animation.getFrameCount();
                animation.currentFrame = frameCount - ((frameCount + 1) * life) / lifeMax;

                if (animation.currentFrame < 0) {
                    animation.currentFrame = 0;
                }
                if (animation.currentFrame >= frameCount) {
                    animation.currentFrame = frameCount - 1;
                }
            }
        }

        // Castle: the money animation starts when Location.chest grows while the animation is
        // hidden, with a sound only when visible. oldTaxGold follows the chest in every case.
        if (type == 32) {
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
            // Other buildings do the same with their own taxGold. A rise also turns collect_flag 1
            // back to 0.
            if (!anim_money.getShow() && oldTaxGold < taxGold) {
                if (collect_flag == 1) {
                    collect_flag = 0;
                }

                anim_money.reset();
                anim_money.setShow(true);
                if (visible) {
                    Game.sm.play(8, 0);
                }
                oldTaxGold = taxGold;

                boolean iAmTarget = false;
                ListItem allObjects = Location.dynamicObjectsList;

                while (allObjects != null) {
                    GameObject currGo = allObjects.getValue();

                    // If no tax collector (type 10) has this building as its goal, collect_flag is
                    // cleared whatever its value.
                    if (currGo != null && currGo.type == 10 && ((DynamicObject) currGo).goal == this) {
                        iAmTarget = true;
                        break;
                    }
                    allObjects = allObjects.next();
                }

                if (!iAmTarget) {
                    collect_flag = 0;
                }
            } else {
                oldTaxGold = taxGold;
            }
        }

        // Hands the tick to the routine for this type. Graveyards and lairs only run their respawn
        // code here.
        switch (type)   // dynamics processing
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
        case 236:
            process_quest_healer();
            break;
        case 243:
            process_elf_wizard();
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
        // Graveyard respawn: the flag arms after Location.pauseCemeteryRespaun ticks, from
        // startRespawnTime on, and each armed tick fires when Main.rnd(10000) <= 70. A monster is
        // created only below 70 monsters overall and below twice the number of respawn types,
        // which is 4 here.
        case 53:
            shadowAnimID = setShadowAminID(type, state, level);
            if (++respawnTicks >= Location.pauseCemeteryRespaun && Location.currentDay >= startRespawnTime) {
                setParam(16777216, true);
            }

            if (getParam(16777216)) {
                if (Main.rnd(10000) <= 70) {
                    respawnTicks = 0;
                    setParam(16777216, false);
                    if (Location.monstersNumber < 70) {
                        if (numberRespawnMonsters < monstersRespawnTypes.length << 1) {
                            Script.createObject(this, false, -1, -1);
                        }
                    }
                }
            }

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
            //monster respawn loc
            if (++respawnTicks >= respawnTime && Location.currentDay >= startRespawnTime) {
                setParam(16777216, true);
            }

            if (getParam(16777216)) {
                if (Main.rnd(10000) <= 70) {
                    respawnTicks = 0;
                    setParam(16777216, false);

                    // Cap on living spawned monsters: twice the respawn types, or twice
                    // Location.monstersInCanalization for canal types 51 and 52. It becomes 1 for
                    // objectType 5 on level 4 and 6 for type 76 on level 8, and is also passed to
                    // createObject.
                    int DEF_LOC = monstersRespawnTypes.length << 1;
                    if (type == 51 || type == 52) {
                        DEF_LOC = Location.monstersInCanalization.length << 1;
                    }

                    if (Location.level == 4 && objectType == 5) {
                        DEF_LOC = 1;
                    } else if (Location.level == 8 && type == 76) {
                        DEF_LOC = 6;
                    }

                    if (Location.monstersNumber < 70) {
                        if (numberRespawnMonsters < DEF_LOC) {
                            Script.createObject(this, false, -1, DEF_LOC);
                        }
                    }
                }
            }				//monster respawn loc
            break;
        default:

            break;

        } // switch type

        // Attack counters record how many units target an object. When this unit switched target
        // this tick, a melee attacker adds 1 to the new enemy's damagerCounter. A ranged attacker
        // adds to damageRangeCounter, which turns into damagerCounter in batches: over 10 adds 3
        // for heroes and monsters, over 2 adds 2 for others. The old target loses its count, never
        // going below 0.
        if (attackType == 1 || attackType == 2) {
            if (attacker != enemy) {
                if (enemy != null && Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15) {
                    if (attackType == 1) {
                        enemy.damagerCounter++;
                    } else if (attackType == 2) {
                        enemy.damageRangeCounter++;

                        if (enemy.objectType == 1 || enemy.objectType == 2) {
                            if (enemy.damageRangeCounter > 10) {
                                enemy.damagerCounter += 3;
                                enemy.damageRangeCounter = 0;
                            }
                        } else {
                            if (enemy.damageRangeCounter > 2) {
                                enemy.damagerCounter += 2;
                                enemy.damageRangeCounter = 0;
                            }
                        }
                    }
                }

                if (attacker != null) {
                    if (attackType == 1) {
                        attacker.damagerCounter--;
                    } else if (attackType == 2) {
                        attacker.damageRangeCounter--;
                        if (attacker.damageRangeCounter < 0) {
                            attacker.damageRangeCounter = 0;
                        }

                        if (attacker.damageRangeCounter == 0) {
                            attacker.damagerCounter--;
                        }
                    }

                    if (attacker.damagerCounter < 0) {
                        attacker.damagerCounter = 0;
                    }
                }
            }
        }

        // A counter above 50 starts over at 0.
        if (this.damagerCounter > 50) {
            this.damagerCounter = 0;
        }
    }

    /**
     * Per-tick routine of warders (type 15). Dying takes 300 ticks before delete. An idle warder
     * asks Script.setWarderAction every 20 ticks. State 5 walks to the goal's respawn cell, state
     * 10 rests inside until released at full life, and state 8 fights.
     */
    public void process_warder(){
        if (state==11){
            // First dying tick: a 300-tick countdown and a play-once death animation.
            if(timeDying<0){
                timeDying=300;
                animation.setPlayOnce(true);
            }
            // Once the death animation ends, the borders go to -32767.
            if(animation.getEnd()){
                border_right_y=-32767;
                border_right_x=-32767;
                border_left_y=-32767;
                border_left_x=-32767;
            }
            timeDying--;
            if(timeDying<0){
                delete();
                return;
            }
            return;
        }

        if(action==1){
            timer++;
            timer%=20;
            if(timer==0) Script.setWarderAction(this);
        }

        switch(state){
            case 5:
                // A dead goal ends the walk; if that goal was the castle, Location.castle is
                // cleared as well.
                if(getParam(524288) && Script.isObjectIsDead(goal)){
                    endMove();
                    if(goal==Location.castle)Location.castle=null;
                    goal=null;
                    Script.changeWarderAction(this,1);
                    Script.setIdleAnim(this);
                }else
                if(go_i==-1 && go_j==-1){
                    // No target yet: head for the goal's respawn cell. Standing on it already with
                    // action 6 means arrival, which switches to resting (action 7).
                    go_i=goal.respawni;
                    go_j=goal.respawnj;
                    if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                        if(I == go_i && J == go_j){
                            if(action==6) {
                                Script.changeWarderAction(this,7);
                                return;
                            }
                        }
                        else{
                            this.path = Location.GetPath(I, J, go_i, go_j, type);
                            pathIndex = 0;
                        }
                    } else {
                        Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                    }
                    if(path!=null)
                        if(path.length!=0){
                            Script.setGoingWarderAnim(this);
                        }
                }else
                if(getParam(524288)){
                    // At the end of the path, or with none, the walk ends and action 6 turns into
                    // resting.
                    if(path==null || (pathIndex==path.length-1) || (path.length==0)){
                        endMove();
                        if(action==6) Script.changeWarderAction(this,7);
                    }else{
                        nextPathPoint();
                        if(path!=null)
                            if(path.length!=0){
                                Script.setGoingWarderAnim(this);
                            }
                    }
                }
                // Passing true also uncovers the map for group 1 warders.
                move2NextCell(true);
            break;
            case 10:
                if(action == 7){

                    // The release flag 2097152 is set every 150 ticks, but the warder only leaves
                    // at full life; it regenerates every 50 ticks meanwhile.
                    if(++timer % 150 == 0){
                        setParam(2097152,true);
                    }

                    if(regenerationTimer++%50==0) regeneration(1);
                    // Also set when timer is 0 after the increment, that is, when it was -1.
                    if(timer==0) setParam(2097152,true);
                    if(getParam(2097152)){
                        if(life == lifeMax){
                            if(goal != null)
                                ((DynamicObject)goal).lstGuest.del(this);
                            Script.evacuationHero(this);
                            Script.changeWarderAction(this,1);
                            Script.setIdleAnim(this);
                        }
                    }
                }
            break;
            case 8:
                // drop an enemy that is too far from the castle
                if((getParam(524288))&&(Location.castle!=null)&&(enemy!=null)&&((Math.abs(Location.castle.I-enemy.I)>20)||(Math.abs(Location.castle.J-enemy.J)>20))){
                    deleteEnemy();
                }
                // Enemies hidden by effect 0x20 or 0x400, friendly ones and neutral ones (group 3)
                // are dropped.
                if(getParam(524288)&& enemy!=null && (
                        (enemy.magicEffects & 0x20)!=0||
                        (enemy.magicEffects & 0x400)!=0||
                        enemy.group==group||enemy.group==3
                        )){
                        deleteEnemy();
                }

                if(getParam(524288)&&Script.isObjectIsDead(enemy)) {
                    deleteEnemy();
                }else

                if(getParam(524288)&& Script.detectedEnemyMayAttack(this,attack_range)){
                        // In reach: stop and fight. The animation values are saved so that turning
                        // mid-swing keeps the swing going.
                        endMove();

                        int backup_dir          =dir;
                        int backup_state        =state2;
                        int backup_frame        =animation.currentFrame;
                        int backup_delay        =animation.delay;
                        int backup_count        =animation.count;


                        // A swing starts when attack_timer % attack_pause is 0, and the timer is
                        // set to 1. Between swings the idle animation shows and the timer counts,
                        // so with a pause of 22 the next swing starts 21 ticks after the last one
                        // ended.
                        if(attack_timer%attack_pause==0) {
                            attack_timer=1;
                            Script.setAttackAnim(this);
                        }else{
                            if(state2!=8)Script.setIdleAnim(this);

                        }

                        if(state2!=8)     attack_timer++;

                        // keep the running attack animation when only the direction changed
                        if(backup_state==8 && backup_dir!=dir){
                            animation.currentFrame  =backup_frame;
                            animation.delay         =backup_delay;
                            animation.count         =backup_count;
                        }


                        // The hit lands on the frame equal to fireFrame; at the end of the swing
                        // the timer restarts and the warder idles.
                        if(animation.countDelay&&state2==8){
                            if(animation.currentFrame==fireFrame) {
                            		enemy.setDamage(this,false);
                            }else if(animation.getEnd()){
								attack_timer=1;
								Script.setIdleAnim(this);
							}
                        }



                }else{
                    // Out of reach: the attack timer runs on to its next multiple, and the warder
                    // walks toward the enemy, re-aiming when the path runs out.
                    if(attack_timer%attack_pause==0) attack_timer=0;
                    else attack_timer++;

                    if((go_i==-1)&&(go_j==-1)){
                        Script.setGoingPointToEnemy(this, enemy);
                    }else if(getParam(524288)){
                        if(path==null || (pathIndex==path.length-1) || (path.length==0)) {
                            Script.setGoingPointToEnemy(this, enemy);
                        }
                        else{
                            nextPathPoint();
                            if(path!=null)
                                if(path.length!=0){
                                    Script.setGoingAnim(this);
                                }
                        }
                    }
                    // 9999 as the range rules out teleporting.
                    move(group == 1, 9999);
                }

            break;
        }

    }

    /**
     * Per-tick routine of tax collectors (type 10). Dying works as for warders, and the collector
     * regenerates every 200 ticks. While collecting (action 20) or idle (1) it acts every 20
     * ticks. State 5 walks to a house or the castle, and state 10 rests in the castle.
     */
    public void process_tax_collector(){


        if(state==11){
            if(timeDying<0){
                timeDying=300;
                animation.setPlayOnce(true);
            }
            if(animation.getEnd()){
                border_right_y=-32767;
                border_right_x=-32767;
                border_left_y=-32767;
                border_left_x=-32767;
            }
            timeDying--;
            if(timeDying<0){
                delete();
                return;
            }
            return;
        }

        if(regenerationTimer++ % 200 == 0) regeneration(1);

        if(action==20||action==1){
            timer++;
            timer%=20;
            if(timer==0){
                if(action==20){
                    // take the taxes of the current house, then look for another house to collect from
                    gold += goal.taxGold;
                    goal.taxGold=0;
                    goal.collect_flag = 0;
                    // With at least minGoldDelivery gold, it keeps collecting only for a finished
                    // building holding 2000 or more whose collect_flag is neither 1 nor 2,
                    // excluding types 43 and 44; the current house is then marked 2. Otherwise it
                    // heads for the castle (action 6).
                    if(gold>=minGoldDelivery){
                        for(ListItem l=Location.dynamicObjectsList;l!=null;l=l.next()) {
                            GameObject obj=l.getValue();
                            if (   (obj != null)
                                && (obj.objectType == 3)
                                && ((obj.state & 0xFF ) == 7 )
                                && (obj.taxGold >= 2000)
                                && (obj.collect_flag != 2 )
                                && (obj.collect_flag != 1)
                                && (obj.type!=43)
                                && (obj.type!=44)
                            ) {
                                goal.collect_flag = 2;
                                goal = obj;
                                Script.changeTaxCollectorAction(this,19);
                                return;
                            }
                        }
                        Script.changeTaxCollectorAction(this,6);
                        return;
                    }
                }else anim_buble.setShow(false);
                // Below the threshold, or after an idle pause, goal is cleared and
                // Script.setTaxCollectorAction picks the next job.
                goal=null;
                Script.setTaxCollectorAction(this);
            }
        }

        switch(state){
            case 5:
                if(getParam(524288) && Script.isObjectIsDead(goal)){

                    endMove();
                    if(goal==Location.castle)Location.castle=null;
                    goal=null;
                    Script.changeTaxCollectorAction(this,1);
                    Script.setIdleAnim(this);
                }else
                if(go_i==-1 && go_j==-1){
                    go_i=goal.respawni;
                    go_j=goal.respawnj;

                    // Already on the target cell: action 6 delivers the gold into Location.chest
                    // and rests, while action 19 marks the house with collect_flag 1 and goes
                    // idle.
                    if(I >= 0 && J >= 0 && go_i>=0 && go_j>=0){
                        if(I==go_i && J==go_j){
                            if(action==6) {
                                Location.chest += gold;
                                KDialog.achEarnedCheck(Location.chest);
                                gold=0;
                                Script.changeTaxCollectorAction(this, 7);
                                return;
                            }
                            if(action==19) {
                                goal.collect_flag = 1;
                                Script.changeTaxCollectorAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        }
                        else{
                            this.path=Location.GetPath(I,J,go_i, go_j,type);
                            pathIndex=0;

                        }
                    }
                    else    Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type="+goal.type);

                    if(path!=null) if(path.length!=0) {
                        Script.setGoingTaxCollectorAnim(this);
                    }
                }else if(getParam(524288)){

                    // End of path: action 6 delivers and rests (action 7), and action 19 marks the
                    // house and starts collecting (action 20); the 20-tick timer above completes
                    // the collection.
                    if(path==null ||(pathIndex==path.length-1) || (path.length==0) ){

                        endMove();
                        if(action==6) {
                            Location.chest += gold;
                            KDialog.achEarnedCheck(Location.chest);
                            gold=0;
                            Script.changeTaxCollectorAction(this,7);
                        }else
                        if(action==19){
                            Script.setIdleTaxCollectorAnim(this);
                            goal.collect_flag = 1;
                            Script.changeTaxCollectorAction(this,20);
                        }
                    }else{

                        nextPathPoint();

                        if(path!=null) if(path.length!=0) {
                            Script.setGoingTaxCollectorAnim(this);
                        }
                    }
                }
                move2NextCell(true);
            break;
            case 10:
                if(action==7) {
                    // The rest may end every 200 ticks, and only at full life.
                    if (++timer % 200 == 0) setParam(2097152, true);
                    if(regenerationTimer++%50==0) regeneration(1);

                    if(timer==0) setParam(2097152,true);
                    if (getParam(2097152)) {
                        if (life == lifeMax) {
                            if(goal != null)
                                ((DynamicObject)goal).lstGuest.del(this);
                            Script.evacuationHero(this);
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                }
            break;
        }
    }

    /**
     * Advances a walking unit (state2 5) by one tick. A unit with the amulet (param 1024) or the
     * teleport spell (param 4096) tries Script.teleportation every 10th tick instead of walking.
     * That needs amulet ticks of 600 or more, a path, and a patrol range other than 9999. A jump
     * uncovers the map for group 1 and plays magic fields 21 and 22 at the old and new spots. A
     * step into a border cell ends the walk; any other step goes through move2NextCell.
     */
    public void move(boolean reverse, int patrol_move_range){
        if(state2!=5)return;

        boolean teleported=false;
        if (getParam(1024) || getParam(4096))
        {
            if (amuletOfTeleportationTicks>=600)
            {
                if (patrol_move_range!= 9999 &&
                    (path!=null) && (path.length!=0))
                {
                    // Clearing bit 524288 keeps the planning code waiting while the teleport is
                    // pending.
                    setParam(524288, false);
                    teleportPauseTicks++;
                    if(teleportPauseTicks%10==0)    // teleport only on every 10th tick
                    {
                        int prevX = this.x;
                        int prevY = this.y;
                        short prevI = I;
                        short prevJ = J;
                        teleported = Script.teleportation(this, patrol_move_range, getParam(4096));
                        if (teleported)
                        {
                            if (!Location.mapVisibleAll && group==1)
                                Script.clearSquareMap(I,J,visionRange);
                            Location.useMagicInField(prevX, prevY, prevI,prevJ, null, 21);
                            Location.useMagicInField(this.x, this.y, I, J, null, 22);
                        }
                    }
                }
            }
        }
        if(!teleported)
        {
            if(next_i!=-1 && next_j!=-1){
                // the next cell lies on the map border
                if((next_i<=0||next_j<=0||next_i>=Location.mapWidth-1||next_j>=Location.mapHeight-1)){
                    endMove();
                    if(objectType==1){

                        // Heroes return home (action 6) when it stands finished, and otherwise
                        // take action 24.
                        if(home != null && (home.state & 0x00FF) == 7)
                                Script.changeHeroesAction(this,6);
                            else    Script.changeHeroesAction(this,24);

                    }else if(objectType==2){
                        Script.changeMonstersAction(this, 1);
                        Script.setIdleAnim(this);
                    }else if(type==15){

                        if(home != null && (home.state & 0x00FF) == 7) Script.changeWarderAction(this, 6);
                        else {
                            Script.changeWarderAction(this, 1);
                            Script.setIdleAnim(this);
                        }

                    }else if(type==10){

                        if(home != null && (home.state & 0x00FF) == 7) Script.changeTaxCollectorAction(this, 6);
                        else {
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    // The unit again counts as standing on its cell.
                    setParam(524288,true);
                    next_i=-1;
                    next_j=-1;

                    return;
                }
            }
            move2NextCell(reverse);
        }
    }

    /**
     * Moves one tick along the path, if there is one, and keeps passability right. The cell left
     * is freed. While the unit is between cells, its current cell is freed and the next one
     * blocked. On arrival the new cell is blocked and, for group 1 with reverse true, the map
     * ahead in direction dir is uncovered. Bit 524288 records whether a new cell was entered on
     * this tick.
     */
    public void move2NextCell(boolean reverse){
        
        if(path!=null) if(path.length!=0){

                // these types stand still on some frames of their walking animation
                if(type==81)
                if(
                        ( (animation.currentFrame== 7||
                           animation.currentFrame== 8||
                           animation.currentFrame== 9||
                           animation.currentFrame==14||
                           animation.currentFrame== 1||
                           animation.currentFrame== 2
                        ))
                    &&
                    (animation.countDelay)
                 )
                 speed=0;
                else {
                    // Speed comes back only on a frame that finished its delay, so the stop lasts
                    // a whole listed frame.
                    if( animation.countDelay){
                        speed= Script.setVel(2048);
                    }
                }else if(type==87){
                    if( ( ( animation.currentFrame==3 ||
                            animation.currentFrame==4 ||
                            animation.currentFrame==10 ||
                            animation.currentFrame==11 ) &&
                            animation.countDelay)
                            )
                            speed=0;
                        else {
                            if( animation.countDelay){
                                speed= Script.setVel(2048);
                            }
                        }

                }

                // moving returns true on the tick the unit enters a new cell.
                setParam(524288,moving(this));


            if(prevI!=-1 && prevJ!=-1) Location.changePassabilityCell(prevI,prevJ,0);
            if(!getParam(524288)){
                Location.changePassabilityCell(I,J,0);
                Location.changePassabilityCell(next_i,next_j,1);
            }else {
                Location.changePassabilityCell(I,J,1);
                if(reverse&&(visionRange>0)&&(group==1)){
                    Script.clearRangeMap(I,J,visionRange,dir);
                }
            }
        }

    }



    /**
     * Applies a magic hit. Dying and ruined targets are skipped, and effects 0x1000 and 0x20 make
     * the target immune. The hit lands when 5 × magicPower + Main.rnd(1, r_max) + the caster's
     * intelligence exceeds resist + 20. r_max is 100 normally; difficulty 2 gives 45 (65 on level
     * 10), difficulty 1 gives 65 (85 on level 10), and level 17 always gives 100. Returns true
     * only when the hit lands and the target survives.
     */
    public boolean setMagicDamage(int magicPower, DynamicObject damager, int attackDamage)
    {
        if ((state&0x00FF) == 11 || (state&0x00FF) == 12) return false;
        setParam(1048576,true);
        this.damager = damager;
        if (
                (magicEffects & 0x1000)==0 &&
                (magicEffects & 0x20)==0
            )
        {
            int dexterity = (damager!=null) ? damager.intelligence : 0;

            int r_max=100;
            switch(Game.difficulty_level)
            {
                case 2:
                    r_max = (Location.level!=10)?45:65;
                    break;
                case 1:
                    r_max = (Location.level==10)?85:65;
                    break;
            }
            if (Location.level==17) r_max=100;

            // With power 1, intelligence 20 and resist 30, 5 + roll + 20 must exceed 50, so the
            // roll must be above 25.
            if ((5*magicPower+Main.rnd(1,r_max)+dexterity)>(resist+20))
            {
                // attackDamage + intelligence >> 2 - enchantedArmorLevel, floored at 0; e.g. 5 +
                // 20/4 - 1 = 9.
                int damage = attackDamage + (((damager!=null) ? damager.intelligence : 0) >>2) - enchantedArmorLevel ;
                if (damage<0) damage=0;

                life = (short) (life - damage);

                boolean isNotDead=true;
                if (life<=0) isNotDead=false;
                
                
				Script.checkAttackQuestDwarf( damager, this);
                // Experience goes to a caster that is neither a building nor a monster when damage
                // was done. A skeleton (84) led by a living type 9 instead passes the experience
                // to its leader.
                if(damager!=null && ((damage>0 && damager.objectType!=3 && damager.objectType!=2)  ||  damager.objectType==2 && damager.type==84 && damager.leading!=null && damager.leading.type==9 && damager.leading.state!=6 && damager.leading.state!=11)){

                    int exp=getKickExp(damage);
                    if(damager.type==84) Script.addExp(damager.leading, exp);
                    else  Script.addExp(damager, exp);
                }
                if (life<=0)
                {
                    life=0;
                    // Without a caster, -1 is passed as the killer's objectType.
                    if (damager!=null) killObject(damager.objectType , null);
                    else killObject(-1 , null);
                }
                return isNotDead;
            }
        }
        return false;
    }

    /**
     * Resolves one physical hit from _origin. off asks for a killing hit, allowed only against
     * units (objectType 1 or 2) other than types 88, 95 and 92. Returns killObject's result: true
     * only when the hit kills, false on a miss, on a survived hit, or when the target is raised
     * again.
     */
    public boolean setDamage(DynamicObject _origin, boolean off) {
        boolean _r = false;
        if (((this.state & 0xFF) == 11) || ((this.state & 0xFF) == 12)) {
            _r = false;
        } else {
            if (((this.objectType != 1) && (this.objectType != 2)) || (this.type == 88) || (this.type == 95) || (this.type == 92)) {
                off = false;
            }
            this.damager = _origin;
            setParam(1048576, true);
            this.damagerBrake = 0;
            boolean _flag = false;
            int _hit = 0;
            // Types 84, 86 and 85 find type 2 25 points harder to hit, and type 2 deals them 5
            // extra damage.
            if (((_origin.type == 84) || (_origin.type == 86)) || (_origin.type == 85)) {
                if (this.type == 2) {
                    _hit = 25;
                }
            }
            int _dmg = 0;
            if (((this.type == 84) || (this.type == 86)) || (this.type == 85)) {
                if (_origin.type == 2) {
                    _dmg = 5;
                }
            }
            // Hit roll: melee needs Main.rnd(200) + H2H to reach parry + 100, ranged needs
            // Main.rnd(200) + ranged to reach dodge + 100. H2H 70 against parry 40 needs a roll of
            // at least 70. Attackers of type 3 pass only through off.
            if (_origin.attackType == 1 && Main.rnd(200) + _origin.H2H >= this.parry + 100 + _hit) {
                _flag = true;
            } else {
                if (_origin.attackType == 2 && Main.rnd(200) + _origin.ranged >= this.dodge + 100 + _hit) {
                    _flag = true;
                }
            }
            if (_flag || off) {
                Game.playHitSound(_origin, this);
                // Units, and types 54 to 57, spray blood: blood_min or blood_max, 50/50.
                if ((this.objectType == 1) || (this.objectType == 2) || (this.objectType == 5) && ((((this.type == 56) || (this.type == 54)) || (this.type == 57)) || (this.type == 55))) {
                    if (Main.rnd(100) < 50) {
                        if (null != this.blood_min) {
                            this.blood_min.reset();
                            this.blood_min.setPlay(true);
                            this.blood_min.setShow(true);
                        }
                    } else {
                        if (null != this.blood_max) {
                            this.blood_max.reset();
                            this.blood_max.setPlay(true);
                            this.blood_max.setShow(true);
                        }
                    }
                }
                // Attackers with bit 8388608 cast magic 29 on unit targets without effect 512,
                // except types 82, 84, 85, 86, 6 and 3.
                if (_origin.getParam(8388608)
                        && ((this.magicEffects & 512) == 0)
                        && ((this.objectType == 1) || (this.objectType == 2))
                        && (this.type != 82) && (this.type != 84) && (this.type != 85)
                        && (this.type != 86) && (this.type != 6) && (this.type != 3)) {
                    Location.useMagicOnUnit(this, null, 29);
                }
                int _attack = 0;
                if (off) {
                    _attack = this.life;
                } else {
                    int _add = 0;
                    // Base damage: heroes and warders roll Main.rnd(1, weapon damage) plus their
                    // weapon enchantment; monsters and buildings roll between minDamage and
                    // maxDamage.
                    if ((_origin.objectType == 1) || (_origin.type == 15)) {
                        _attack = Main.rnd(1, Script.getWeaponDamage(_origin.weapon)) + _origin.enchantedWeaponLevel;
                    } else {
                        if ((_origin.objectType == 2) || (_origin.objectType == 3)) {
                            _attack = Main.rnd(_origin.minDamage, _origin.maxDamage);
                        }
                    }
                    // Heroes and warders defend with their armor value, +5 with effect 128, +2
                    // with param 512, and for type 2 +4 against an attacker with effect 256. Half
                    // is fixed and half random: a total of 7 gives 3 + Main.rnd(4) + 1. Monsters
                    // subtract their flat armor.
                    if ((this.objectType == 1) || (this.type == 15)) {
                        _add = Script.getArmorValue(this.armor);
                        if ((this.magicEffects & 128) != 0) {
                            _add += 5;
                        }
                        if (this.getParam(512)) {
                            _add += 2;
                        }
                        if (this.type == 2) {
                            if ((_origin.magicEffects & 256) != 0) {
                                _add += 4;
                            }
                        }
                        int _a = _add >> 1;
                        boolean _odd = _add % 2 != 0;
                        _add = _a + Main.rnd(_a + 1);
                        if (_odd) {
                            _add++;
                        }
                    } else {
                        if (this.objectType == 2) {
                            _add = this.armor;
                        }
                    }
                    // Final damage adds the type 2 bonus and strength >> 3, minus the defence,
                    // floored at 0; roll 6, strength 20 and defence 5 give 6 + 2 - 5 = 3.
                    _attack += _dmg + (_origin.strength >> 3) - _add;
                    if (_attack < 0) {
                        _attack = 0;
                    }
                }
                this.life = (short) (this.life - _attack);
                Script.checkAttackQuestDwarf(_origin, this);
                if (this.life < 0) {
                    this.life = 0;
                }
                // A type 87 hitting a marketplace also moves up to 10 of its taxGold into its own
                // deadGold and shows the money animation.
                if (this.type == 41 && (_origin.type == 87)) {
                    boolean _isGold = false;
                    if (this.taxGold > 10) {
                        _origin.deadGold += 10;
                        this.taxGold -= 10;
                        _isGold = true;
                    } else if (this.taxGold > 0) {
                        _origin.deadGold += this.taxGold;
                        this.taxGold = 0;
                        _isGold = true;
                    }
                    if (_isGold && (null != _origin.anim_money)) {
                        _origin.anim_money.reset();
                        _origin.anim_money.setShow(true);
                    }
                }
                // Experience goes to an attacker that did damage and is not a monster, building or
                // service unit, or to the leader of a skeleton led by a living type 9. life is
                // already lowered, as getKickExp needs.
                if (((_attack > 0) && (_origin.objectType != 3) && (_origin.objectType != 2) && (_origin.objectType != 4)) || ((_origin.objectType == 2) && (_origin.type == 84) && (_origin.leading != null) && (_origin.leading.type == 9) && (_origin.leading.state != 6) && (_origin.leading.state != 11))) {
                    int _exp = getKickExp(_attack);
                    if (_origin.type == 84) {
                        Script.addExp(_origin.leading, _exp);
                    } else {
                        Script.addExp(_origin, _exp);
                    }
                }
                if (this.life <= 0) {
                    _r = this.killObject(_origin.objectType, _origin.leading);
                    // A building or lair whose own attackType is not 3 also goes through
                    // Script.stealWeaponArmorAndSpell with the attacker.
                    if (this.attackType != 3) {
                        if ((this.objectType == 3) || (this.objectType == 5)) {
                            Script.stealWeaponArmorAndSpell(this, _origin);
                        }
                    }
                }
            }
        }
       return _r;
    }

	 /**
	  * Experience for att points of damage: expPerDmg × att, trimmed so that the total paid
	  * (leaveExp) never goes past deadExp. With deadExp 3000, expPerDmg 142, 2900 already paid and
	  * 5 damage, the full 710 would make 3610, so 710 - 610 = 100 is paid.
	  */
	 public int getKickExp(int att) {
        int _killExp = this.expPerDmg * att;
        // check total kill experience for this unit
        this.leaveExp += _killExp;
        // do not give more experience than possible
        if (this.leaveExp > this.deadExp) {
            _killExp -= this.leaveExp - this.deadExp;
        }
        // When nothing is left, leaveExp is rebuilt from the life actually lost and the shortfall
        // is paid. With 21 life lost at 142 each, leaveExp becomes 2982, and 0 - (2982 - 3000) =
        // 18 is returned.
        if (_killExp <= 0) {
            // recount the experience from the damage taken so far
            this.leaveExp = (this.lifeMax - this.life) * this.expPerDmg;
            _killExp -= this.leaveExp - this.deadExp;
        }
        return _killExp;
    }

    /**
     * Handles a death; type is the killer's objectType, passed on when a led object dies too. A
     * type 8 with a home and a spare resurrection gets magic 2, stays in state 11, and the method
     * returns false. Otherwise it returns true after freeing its cells, starting the dying
     * animation and clearing every reference other objects hold to it.
     */
    public boolean killObject(int type, DynamicObject agressor) {
        boolean _r = true;
        boolean isHero = false;
        if ((this.objectType == 1) && (this.group == 1)) {
            isHero = true;
        }
        if (isHero) {
            // No death message for a type 8 that is about to be raised.
            if ((this.type != 8) || (this.home == null) || this.resurrectionCounter - 1 < 0) {
                Main.outIntoConsole(StringTable.getHeroName(this.type, this.indexName) + " (" + GameDialog.getTypeName(this.type) + ") " + StringTable.getProperty("deadHero"), true);
            }
            KDialog.achDeathHeroCheck(1);
        } else if ((this.objectType == 2) && (this.group != 1)) {
            KDialog.achKillCheck(this.type, 1);
        }
        increaseSkirmishScores(this);
        Game.playDeathSound(this);
        setParam(524288, true);
        this.collect_flag = 0;
        this.damagerCounter = 0;
        this.damageRangeCounter = 0;
        if (this.type == 30) {
            Location.deadBodies.del(this);
        }
        // The victim's own target loses the attacker count this unit had added.
        if (this.enemy != null) {
            if (this.attackType == 1) {
                this.enemy.damagerCounter--;
            }
	        if (this.enemy.damagerCounter < 0) {
		        this.enemy.damagerCounter = 0;
	        }
            if (this.attackType == 2) {
		        this.enemy.damageRangeCounter--;
            }
	        if (this.enemy.damageRangeCounter < 0) {
		        this.enemy.damageRangeCounter = 0;
	        }
        }
        // A dead tax collector drops its gold and frees its house for other collectors.
        if (this.type == 10) {
            this.gold = 0;
            if (this.goal != null) {
                this.goal.collect_flag = 0;
            }
        }
        this.life = 0;
        endBuble();
        // Level 14: killing type 249 hands the nearest type 29 tower within 7 cells to group 1 and
        // counts it as captured.
        if ((Location.level == 14) && (this.type == 249)) {
            ListItem _objects = new ListItem();
            for (ListItem item = Location.dynamicObjectsList; item != null; item = item.next()) {
                GameObject object = item.getValue();
                if ((!Script.isObjectIsDead(object)) && (object.type == 29)) {
                    _objects.add(object);
                }
            }
            if (_objects.length() > 0) {
                GameObject[] towers = Script.sortList(_objects, this);
                GameObject tower = towers[0];
                if ((Math.abs(this.I - tower.I) <= 7) && (Math.abs(this.J - tower.J) <= 7)) {
                    tower.group = 1;
                    tower.enemy = null;
                    Location.capturedTowerCount += 1;
                }
            }
        }
        // Level 16: one harmful tower fewer for CheckDeadLand, never below 0.
        if ((Location.level == 16) && (this.type == 241)) {
            Location.vampire_tower_count -= 1;
            if (Location.vampire_tower_count < 0) {
                Location.vampire_tower_count = 0;
            }
        }
        Script.setArroundGold(this, 10, -1);
        int _iAward = this.award2KillThisObject;
        if (_iAward >= 0) {
            this.award2KillThisObject = -1;
            Location.awards2Kill.del(this);
        }
        if (this.type == 8) {
            // The counter is spent in the same test that grants the resurrection.
            if ((this.home != null) && (--this.resurrectionCounter >= 0)) {
                this.state = 11;
                Location.useMagicOnUnit(this, null, 2);
                _r = false;
            }
        }
        // A real death from here on.
        if (_r) {
            Location.changePassabilityCell(this.next_i, this.next_j, 0);
            this.action = 0;
            Script.setDyingAnim(this);
            this.animation.setPlayOnce(true);
            if (this.enemy != null) {
                this.enemy.damager = null;
            }
            if (((this.enemy != null) && ((this.enemy.type == 8) || (this.enemy.type == 236))) && (this.enemy.enemy == this)) {
                this.enemy.enemy = null;
            }
            // No object keeps this one as its enemy or damager.
            ListItem item = Location.dynamicObjectsList;
            while(item != null) {
                GameObject _o = item.getValue();
                if (_o != null) {
                    if (this == _o.enemy) {
                        _o.enemy = null;
                    }
                    if (this == _o.damager) {
                        _o.damager = null;
                    }
                }
                item = item.next();
            }
            this.damager = null;
            this.enemy = null;
            this.oldEnemy = null;
            this.wizards_enemy = null;
            if ((this.type == 84) && (this.leading != null)) {
                this.leading.leading = null;
            }
            // A dying type 9 takes its led object with it.
            if ((this.leading != null) && (this.type == 9)) {
                this.leading.killObject(type, null);
            }
            this.leading = null;
            int _i = Script.getAnimID(this.type);
            Object _type = StringTable.commonData.get("bitmap" + _i);
            // Objects whose type has a footprint bitmap keep their cells; others, except type 95,
            // free their own cell.
            if ((null == _type) && (this.type != 95)) {
                Location.changePassabilityCell(this.I, this.J, 0);
            }
            // Types 54 to 57 each release their paired captive (types 59 to 62) found in the
            // static grid within 15 cells, clearing the matching Location.captivity flag; at most
            // one per cell list.
            if (((this.type == 54) || (this.type == 55)) || (this.type == 56) || (this.type == 57)) {
                Script.getCellMinMax(this.I, this.J, 15, Location.cellMapStaticObjects.length, Location.cellMapStaticObjects[0].length);
                int iI = Script.cellMinMax[0];
                int iJ = Script.cellMinMax[1];
                int jI = Script.cellMinMax[2];
                int jJ = Script.cellMinMax[3];
                for (int k = iI; k <= jI; k++) {
                    for (int l = iJ; l <= jJ; l++) {
                        ListItem cellItem = Location.cellMapStaticObjects[k][l];
                        while(cellItem != null) {
                            GameObject object = cellItem.getValue();
                            if (object != null) {
                                if ((object.type == 59) && (this.type == 54)) {
                                    Location.captivity1 = false;
                                    object.delete();
                                    break;
                                }
                                if ((object.type == 60) && (this.type == 55)) {
                                    Location.captivity2 = false;
                                    object.delete();
                                    break;
                                }
                                if ((object.type == 61) && (this.type == 56)) {
                                    Location.captivity3 = false;
                                    object.delete();
                                    break;
                                }
                                if ((object.type == 62) && (this.type == 57)) {
                                    Location.captivity4 = false;
                                    object.delete();
                                    break;
                                }
                            }
                            cellItem = cellItem.next();
                        }
                    }
                }
            }
        }
       return _r;
    }

	 /**
	  * Removes the object from play and returns its fields to neutral values for reuse. Decor
	  * tiles are unmarked, building and monster counters drop (never below 0), hero corpses are
	  * recorded, the object leaves the lists and its home's members, and fields are reset. Tax
	  * collectors and warders are then re-created at the castle through Init; any other object is
	  * marked with type -1.
	  */
	 @Override
	 public void delete() {
        // Flag 0 with false undoes the marking that Init made.
        changeDecorTiles(0, false);
        super.delete();
        this.award2KillThisObject = -1;
        this.magicEffects = 0;
        this.resurrectionCounter = 0;
        this.enchantedArmorLevel = 0;
        this.enchantedWeaponLevel = 0;
        this.rnd_go_blacksmith = 0;
        this.rnd_go_marketplace = 0;
        this.rnd_go_poisoned = 0;
        this.rnd_go_enchant = 0;
        if (Script.isTrollRespaunBuilding(this.type, this.objectType, this.group)) {
            Location.iBuildingsPresent -= 1;
            if (Location.iBuildingsPresent < 0) {
                Location.iBuildingsPresent = 0;
            }
        }
        if (this.objectType == 2) {
            Location.monstersNumber -= 1;
            if (this.home != null) {
                // Frees a place under the home's respawn cap.
                home.numberRespawnMonsters -= 1;
                if (home.numberRespawnMonsters < 0) {
                    home.numberRespawnMonsters = 0;
                }
            }
            if (Location.monstersNumber < 0) {
                Location.monstersNumber = 0;
            }
        }
        if (this.objectType == 1) {
            // Corpse record in a ring of 50 slots: type, indexName twice and level, one per byte;
            // type 0, indexName 3 and level 5 give 0x00030305.
            Location.iGraveyardCorpses[(Location.iHeroesDead % 50)] = ((this.type & 0xFF) << 24 | (this.indexName & 0xFF) << 16 | (this.indexName & 0xFF) << 8 | this.level & 0xFF);
        }
        if (this.objectType != 3) {
            GameDialog.killObject(this.type, this.action != 24);
        }
        this.attackJ = -1;
        this.attackI = -1;
        Location.changePassabilityCell(this.next_i, this.next_j, 0);
        this.state = 6;
        Location.removeVisibleObject(this);
        Location.removeDynamicObject(this);
        if (((this.type == 2) || (this.type == 3)) && (this.home != null)) {
            this.home.unitAltCount -= 1;
        }
        // Swap removal from the home's members: the last resident fills the freed slot, so [A, B,
        // C] losing A becomes [C, B, null] with unitCount 2. Tax collectors and warders are left
        // out.
        if ((this.home != null) && (this.home.members != null) && ((this.type != 10) && (this.type != 15))) {
            int len = this.home.members.length;
            for (int i = 0; i < len; i++) {
                if (this.home.members[i] == this) {
                    this.home.members[i] = null;
                    if ((this.home.unitCount > 0) && (this.home.unitCount <= len)) {
                        this.home.members[i] = this.home.members[(this.home.unitCount - 1)];
                        this.home.members[(this.home.unitCount - 1)] = null;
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
        setParam(524288, false);
        this.speed = 0;
        this.path = null;
        this.pathIndex = 0;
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
        if (null != this.blood_min) {
            this.blood_min.setShow(false);
            this.blood_min.setPlay(false);
        }
        if (null != this.blood_max) {
            this.blood_max.setShow(false);
            this.blood_max.setPlay(false);
        }
        if (null != this.blood_body) {
            this.blood_body.setShow(false);
            this.blood_body.setPlay(false);
        }
        this.monstersRespawnTypes = null;
        this.monstersAfterDesttoyTypes = null;
        this.startRespawnTime = 0;
        this.respawnTicks = 0;
        this.respawnTime = 0;
        // Clears bit 4.
        setParam(4, false);
        if (this.type == 243) {
            Location.elf_wizards_count -= 1;
            if (Location.elf_wizards_count < 0) {
                Location.elf_wizards_count = 0;
            }
            // When the first of the starting elf wizards dies, so that 3 becomes 2, the tick is
            // stored.
            if (Location.elf_wizards_count == Location.elfWizardsStartCount - 1) {
                Location.elfWizardsFirstKillTick = Location.dayTicks;
            }
        } else if (this.type == 10) {
            // Tax collectors and warders come straight back at the castle; Init raises the count
            // lowered here, so the count is unchanged.
            Location.taxCollectorNumber -= 1;
            if (!(Script.isObjectIsDead(Location.castle))) {
                Script.correctRespawnPoint(this, Location.castle);
                Init(10, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
            }
        } else if (this.type == 15) {
            Location.wardersNumber -= 1;
            if (!Script.isObjectIsDead(Location.castle)) {
                Script.correctRespawnPoint(this, Location.castle);
                Init(15, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
            }
        } else {
            this.type = -1;
        }
    }

	
	/**
	 * Drops the route and the target cell; planning code sees go_i/go_j at -1 and picks anew.
	 */
	public void endMove() {	
		path = null;
		pathIndex = 0;
		go_j = -1;
		go_i = -1;
	}
	
	/**
	 * Adds the unit's own regeneration if set, otherwise add, capped at lifeMax; regeneration 4 at
	 * 66 of 68 life ends at 68.
	 */
	public void regeneration(int add) {
		if (life < lifeMax) {
			if (regeneration != 0) {
				life+=(regeneration);
			} else {
				life+=(add);
			}
			if (life > lifeMax) {
				life = lifeMax;
			}
		}		
	}
	
	/**
	 * Advances pathIndex by one unless Script.checkRebuildPath returns true; the index never
	 * passes the last entry.
	 */
	public void nextPathPoint() {
		// these types follow their leading object, all others follow the enemy
		if(type == 8 || type == 236) {
			if(!Script.checkRebuildPath(this, leading, 5)) {
				if(pathIndex<path.length-1)
					++pathIndex;
			}
		} else {
			if(!Script.checkRebuildPath(this, enemy, 5))
				if(pathIndex<path.length-1)
					++pathIndex;				
		}
	}
	
	/**
	 * Per-tick routine of monsters. Corpses (type 25) do nothing, and the type 95 boss stays put
	 * on day 0 until it is at or below half life. Dying monsters fade and are deleted after 300
	 * ticks, while the boss loses a level and returns. A lying golem (30) only runs its wake-up.
	 * Otherwise the routine runs specials, regeneration and decisions, then walks (state 5) or
	 * fights (state 8).
	 */
	public void process_monsters() {
		if (type == 25) return;
				
		// With lifeMax 200, the boss stays idle on day 0 until life falls to 100.
		if (type == 95 && (Location.currentDay < 1) && (life > (lifeMax>>1))) return;
		
		// dead monster
		if (state == 11) {
			if (type == 95) {
				if (level > 1) { // not the last phase: lose a level and come back
					// Phase change: field magic 34 and a 100-tick wait. At 90 ticks left, living
					// units within 5 cells get magic 29; at the end the level drops by one and
					// life returns to half, so level 3 returns twice.
					if (timeDying < 0) {
						Location.useMagicInField(x, y, I, J, null, 34);
						timeDying = 100;
						animation.setPlayOnce(true);
					}
					if ((state2 == 11) && animation.getEnd()) {
						Script.setDeathIdle(this);
						animation.setPlayOnce(false);
					}
					// cast magic on living units around
					if (timeDying == 90) {
				        Script.getCellMinMax(I, J, 5, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
						int _i_min = Script.cellMinMax[0];
						int _i_max = Script.cellMinMax[2];
						int _j_min = Script.cellMinMax[1];
						int _j_max = Script.cellMinMax[3];

						for (int j = _j_min; j <= _j_max; j++) {
							for (int i = _i_min; i <= _i_max; i++) {

								for (ListItem it = Location.cellMapDynamicObjects[i][j]; it != null; it = it.next()) {
						    		GameObject unit = it.getValue();
						    		if ((unit != null) && !Script.isUnitIsDead(unit)) {
						    			if ((Math.abs(unit.I - I) <= 5) && (Math.abs(unit.J - J) <= 5)) {
						    				Location.useMagicOnUnit((DynamicObject) unit, null, 29);
						    			}
						    		}
						    	}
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
				if (timeDying < 0) {
					timeDying = 300;
					animation.setPlayOnce(true);
				}
				// if monster is died then move it from matrix
				if (animation.getEnd()) {
					border_right_y = -32767;
					border_right_x = -32767;                                
					border_left_y = -32767;
					border_left_x = -32767;
				}
		
				if (--timeDying < 0) {
					delete();
				}
			}
			return;
		}

		// type change animation, then becomes type 92
		if (type == 30) {
			// state2 21 starts the frames and 20 waits for them to end; the golem then becomes
			// type 92 with vision 999.
			if (state2 == 21) {
				animation.setPlay(true);
				state2 = 20;
			} else if (state2 == 20) {
				if (animation.getEnd()) {
					type = 92;
					visionRange = 999;
					state2 = 1048576;
				}
			}
			return;
		}
		
		//Drain 
		if (type == 85) {
			drainLifeCounter++;
			mirrorCounter++;
			// Type 85 casts magic 33 on itself every 500 ticks while effect 0x1000 is off and its
			// enemy is within 12 cells.
			if (((magicEffects&0x1000) == 0) && (mirrorCounter >= 500)) {
				if(enemy!=null && Math.abs(this.I-enemy.I)<=12 && Math.abs(this.J-enemy.J)<=12) {
					mirrorCounter = 0;				
					Location.useMagicOnUnit(this, null, 33);
				}
			}
		}

		//Апгрейд
		if (type == 26) {
			setNextFrame(anim_level_up);
		}

		//Реген
		if (((regenerationTimer++) % (regeneration_ticks<<2)) == 0) {
			regeneration(0);
		}

		//Выбор действия
		if ((action == 1) && (damager == null)) {
			// Idle without an attacker: type 88 plays its idle animation at random intervals, and
			// an action is chosen every random_time ticks. Otherwise the choice is made every
			// tick.
			if (type == 88) {
				if ((animTimer = (animTimer + 1) % (animRandomTime)) == 0) {
					animRandomTime = Main.rnd(50, 200);
					animation.setPlay(true);
					animation.currentFrame = 0;
				} else if (animation.getEnd()) {
					animation.setPlay(false);
					animation.currentFrame = 0;
				}
			}
			
			if (((++timer) % random_time) == 0) {
				Script.setMonstersAction(this);
			}
		} else {
			Script.setMonstersAction(this);
		}

		if (state != 8) {
			attack_timer = 0;
		}

		switch (state) {
			case 5: {
				if (action == 5) {
					// New wander target: type 88 walks back to its home point only when away from
					// it, and others pick a random point near it; no path means going idle.
					if (go_i == -1 && go_j == -1) {
						if (type == 88) {
							if ((beginI != I) || (beginJ != J)) {
								go_i = beginI;
								go_j = beginJ;
							}
						} else {
							Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
						}
						if (I >= 0 && J >= 0 && this.go_i >= 0 && this.go_j >= 0) { 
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
						} else {
							Script.setGoingAnim(this);
						}
					} else {
						// On each new cell the monster follows the path, or ends the walk at its
						// end.
						if (getParam(524288)) {
							if ((path != null) && (pathIndex != path.length-1) && path.length != 0) {
								this.nextPathPoint();

								if ((path != null) && (path.length != 0)) {
									Script.setGoingAnim(this);
								}
							} else {
								endMove();
								Script.changeMonstersAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
					}
					move2NextCell(group == 1);
				}
				break;
			}

			case 8: {
				// distance from the starting point for monsters bound to a zone
				int distance;
				// Manhattan distance from the home point, counted only for types 88, 242 and 240.
				if (type == 88 || type == 242 || type == 240) {
					distance = Math.abs(Math.abs(I - beginI) + Math.abs(J - beginJ));
				} else {
					distance = 0;
				}
				// The enemy is dropped when dead, hidden by effect 0x20 or 0x400, friendly,
				// neutral or in action 53. Types 88, 242 and 240 also drop it past movingZone
				// unless it targets them, and the boss drops a unit outside attack_range.
				if (getParam(524288) && (Script.isObjectIsDead(enemy) || 
						(enemy!=null && ((enemy.magicEffects&0x20)!=0 || (enemy.magicEffects&0x400)!=0)) || 
						enemy.group == group || 
						enemy.group == 3 || 
						enemy.action == 53 || 
						(type == 88 || type == 242 || type == 240) && distance > movingZone && enemy.enemy != this || 
						type == 95 && enemy.objectType != 3 && (Math.abs(I - enemy.I) > attack_range || Math.abs(J - enemy.J) > attack_range))) {
					// enemy lost: give up the attack
					if (type != 88 && type != 242 && type != 240 && type != 87 || (type == 87 && Location.level != 4)) {
						// Most types take their current cell as the new home point; 88, 242, 240,
						// and 87 on level 4, keep theirs.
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
					this.enemy = null;
					state = 4;
					Script.changeMonstersAction(this, 1);
					Script.setIdleAnim(this);
				} else if (getParam(524288) && ((Script.detectedEnemyMayAttack(this, attack_range) && type != 85) ||
						(type == 85 && (Script.detectedEnemyMayAttack(this, attack_range) && enemy.objectType != 3 && enemy.objectType != 5 || 
								Script.detectedEnemyMayAttack(this,1) && (enemy.objectType == 3 || 
								enemy.objectType == 5))))) {
					// In reach; type 85 needs attack_range for units but range 1 for buildings and
					// lairs. The animation values are saved so that turning keeps the swing.
					endMove();
					int oldDir = dir;
					int oldAnimationState2 = state2;
					int oldCurrentFrame = animation.currentFrame;
					int oldLastFrameTime = animation.delay;
					int oldCounter = animation.count;

					// A swing starts on the attack pause, or for type 85 whenever drainLifeCounter
					// has reached 100 against a unit.
					if (((attack_timer % attack_pause == 0) && (type != 85)) || (type == 85 && (attack_timer % attack_pause == 0) && Script.detectedEnemyMayAttack(this,1)) || (drainLifeCounter >= 100 && (enemy.objectType != 3 && enemy.objectType != 5))) {
						Script.setAttackAnim(this);
					} else {
						if (state2 != 8) {
							Script.setIdleAnim(this);
						}
					}								
					attack_timer++;

					// keep the attack animation going when only the direction changed
					if (oldAnimationState2 == 8 && oldDir != dir) {
						animation.currentFrame = oldCurrentFrame;
						animation.delay = oldLastFrameTime;
						animation.count = oldCounter;
					}

					if (animation.countDelay && state2 == 8) {
						// On fireFrame: 93 casts magic 28, 85 drains with magic 15 and resets its
						// counter, 94 calls Script.setDragonDamage, 95 calls
						// Script.addPoisonBalls, melee hits with setDamage, and ranged shoots
						// missile 16.
						if (animation.currentFrame == fireFrame) {
							Game.playShotSound(this);
							if (type == 93) {
								Location.useMagicOnUnit(enemy, null, 28);
							} else if ((type == 85) && (drainLifeCounter >= 100) && (enemy.objectType != 3 && enemy.objectType != 5)) {
								drainLifeCounter = 0;
								enemy.damager = this;
								Location.useMagicOnUnit(enemy, this, 15);
							} else if (type == 94) {
								Script.setDragonDamage(this);
							} else if (type == 95) {
								Script.addPoisonBalls(this);
							} else if (attackType == 1 || (type == 85 && Script.detectedEnemyMayAttack(this,1))) {
								enemy.setDamage(this, false);
							} else if (attackType == 2 && type != 85) {
								Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);									
							}
						} else {
							if (animation.getEnd()) {
								attack_timer = 1;
								
								// Types 92, 87 and 81 play their pause animation after 30% of
								// swings.
								if (type == 92 || type == 87 || type == 81) {
									if (Main.rnd(100) < 30) {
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
				} else if (getParam(524288) && attackType==1 && (group == 2 || (group > 3 && enemy.group == 1)) && Script.detectedEnemyMayAttack(this, this.pre_attack_range) && this == enemy.enemy && enemy.attackType == 1) {
					// melee enemy is coming at us: stop and face it
					endMove();
					// Faces the opposite of the enemy's direction and waits for it.
					Script.setReverseDir(this, this.enemy.dir);
					Script.setIdleAnim(this);		
				} else {
					// chase the enemy
					if (attack_timer % attack_pause != 0) {
						attack_timer++;
					}
					// The chase re-aims at the enemy when the path runs out.
					if (go_i == -1 && go_j == -1) {
						Script.setGoingPointToEnemy(this, enemy);
					} else {
						if (getParam(524288)) {
							if ((path != null) && (pathIndex != path.length-1) && path.length != 0) {
								nextPathPoint(); // Follow the path
								if ((path != null) && (path.length != 0)) {
									Script.setGoingAnim(this);
								}
							} else {
								Script.setGoingPointToEnemy(this, enemy);
							}
						}
					}
					move2NextCell(group == 1);
				}
				break;
			}
		}
	}
	
	/**
	 * Quest routine of type 24. When bit 1 of Location.map is set at its cell and at the cell
	 * diagonally before it, it gives the first message and sets questState2 to 10. Once all four
	 * captives are free it gives the second message. After that it raises the bodies in
	 * Location.deadBodies, one every 50 ticks.
	 */
	public void process_necromancer() {
		if (Location.questState == 0 && Location.questState2 == 0 && (Location.map[I][J] & 1) == 1
				&& (Location.map[I - 1][J - 1] & 1) == 1) {
			KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"),
					StringTable.getProperty("sMessageL" + Location.level + "_1"),
					Import.D_K_FACES,
					0,
					true);
			Location.questState2 = 10;
			return;
		}
		if (!Location.captivity1 && !Location.captivity2  && !Location.captivity3 && !Location.captivity4) {
			if (10 == Location.questState2) {
				KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"),
						StringTable.getProperty("sMessageL" + Location.level + "_2"),
						Import.D_K_FACES,
						0,
						true);
				Location.questState2 = 11;
			} else if (Location.deadBodies != null && Location.reanimateRats < Location.deadBodies.length()) {
				// reanimate the next dead body
				if (++animSkeletonCounter >= 50) {
					animSkeletonCounter = 0;
					Script.setCastingAnim(this);
			    	GameObject unit = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
			    	if(unit != null){	
			    		// Only rat corpses (type 25) rise: they become type 80, get magic 5, join
			    		// group 3 and regain zero borders. Any body moves the index on.
			    		if(unit.type == 25) {
			    			unit.type = 80;
			    			Location.useMagicOnUnit((DynamicObject) unit, null, 5);
			    			unit.group = 3;
			    			unit.border_right_y = 0;
			    			unit.border_right_x = 0;                                
			    			unit.border_left_y = 0;
			    			unit.border_left_x = 0;
			    		}
			    	}
					++Location.reanimateRats;
				}
			} else {
				if (animation.getEnd()) {
					Script.setIdleAnim(this);
				}
			}
		}
	}

    /**
     * Per-tick routine of hero types 0 to 9. It handles dying, equipment animations, speed, spell
     * cooldowns, invisibility and camouflage, regeneration, decisions and the market-day check.
     * Then it runs the state machine: 4 standing actions, 5 walking, 8 fighting and 10 inside a
     * building.
     */
    public void processHeroes() {
        if (state == 11) {
            // A dying type 9 kills its led object.
            if (type == 9 && leading != null && leading.state != 11) {
                leading.leading = null;
                leading.killObject(leading.objectType, null);
                leading = null;
            }
            if (animation.getEnd()) {
                border_right_y = border_right_x = border_left_y = border_left_x = -Short.MAX_VALUE;
            }

            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if (--timeDying < 0) {
                // Type 4 may rise again with chance min(level, 40) + 1 against Main.rnd(100): at
                // level 5 it rises when the roll is at most 6.
                if (type == 4) {
                    int hpChangePercent = level <= 40 ? level : 40;
                    int trupojadRnd = Main.rnd(100);
                    if (trupojadRnd <= ++hpChangePercent) {
                        // rises again with half of the maximum life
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

        //advance animation
        setNextFrame(anim_level_up);
        setNextFrame(this.item);

        //animation of weapons and armor changing
        if (getParam(131072) && this.item != null && !this.item.getShow()) {
            setParam(131072, false);

            // Bit 131072 asks for a weapon graphic, 65536 for armor and 262144 for a scroll, each
            // shown only after the previous one has finished. Types 1 and 5 use bows and leather,
            // others axes and plate, by level 2 to 4.
            int animId = Import.WEAPON_AXE_1;  //default value
            if (type == 1 || type == 5) {
                switch (weaponLevel) {
                    case 2:
                        animId = Import.WEAPON_BOW_1;
                        break;
                    case 3:
                        animId = Import.WEAPON_BOW_2;
                        break;
                    case 4:
                        animId = Import.WEAPON_BOW_3;
                        break;
                    default:
                        Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                }
            } else {
                switch (weaponLevel) {
                    case 2:
                        animId = Import.WEAPON_AXE_1;
                        break;
                    case 3:
                        animId = Import.WEAPON_AXE_2;
                        break;
                    case 4:
                        animId = Import.WEAPON_AXE_3;
                        break;
                    default:
                        Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                }
            }
            this.item = setAnim(this.item, animId);
            this.item.reset();
            this.item.setShow(true);
        }

        if (getParam(65536) && this.item != null && !this.item.getShow()) {
            setParam(65536, false);
            int ia = Import.ARMOR_LEATHER_1;     //default
            if (type == 1 || type == 5) {
                byte armorReduction = armorLevel;
                switch (armorReduction) {
                    case 2:
                        ia = Import.ARMOR_LEATHER_1;
                        break;
                    case 3:
                        ia = Import.ARMOR_LEATHER_2;
                        break;
                    case 4:
                        ia = Import.ARMOR_LEATHER_3;
                        break;
                    default:
                        Main.out("!!!!!obj.armorLevel=" + armorReduction + " type=" + type);
                }
            } else {
                byte armorReduction = armorLevel;
                switch (armorReduction) {
                    case 2:
                        ia = Import.ARMOR_PLATE_1;
                        break;
                    case 3:
                        ia = Import.ARMOR_PLATE_2;
                        break;
                    case 4:
                        ia = Import.ARMOR_PLATE_3;
                        break;
                    default:
                        Main.out("!!!!!obj.armorLevel=" + armorReduction + " type=" + type);
                }
            }
            this.item = setAnim(this.item, ia);
            this.item.reset();
            this.item.setShow(true);
        }

        if (getParam(262144) && this.item != null && !this.item.getShow()) {
            setParam(262144, false);
            this.item = setAnim(this.item, Import.WEAPON_MAGIC_SCROLL);
            this.item.reset();
            this.item.setShow(true);
        }

        // Type 8 copies the speed of the unit it follows.
        if (type == 8) {
            if (leading != null) {
                speed = leading.speed;
            } else {
                speed = Script.setVel(3072);
            }
        } else if (type == 1) {
            if (this.action == 36 || this.action == 37 || this.action == 38) {
                speed = Script.setVel(2048);
            } else {
                speed = Script.setVel(3072);
            }
        }

        if (this.attackType == 3) { // spell
            // Each cooldown rises by one per tick. Type 9 raises cntrUndeadCounter only from level
            // 4, and type 7 only for spells it has (params 16384, 8192, 32).
            switch (type) {
                case 9:
                    this.animSkeletonCounter++;
                    drainLifeCounter++;
                    if (level >= 4) {
                        cntrUndeadCounter++;
                    }
                    break;

                case 8:
                    this.healCounter++;
                    break;

                case 7:
                    this.energyBlastCounter++;
                    if (getParam(16384)) {
                        this.fireBallCounter++;
                    }
                    if (getParam(8192)) {
                        this.meteoStormCounter++;
                    }
                    if (getParam(32)) {
                        this.fireBlastCounter++;
                    }
                    break;
            }

        }

        // Invisibility (param 64) and camouflage (param 128) are recast during a fight once their
        // counter reaches 500 and the effect is gone.
        if (getParam(64)) {
            if ((this.magicEffects & 0x20) == 0) {
                this.invisibleCounter++;
                //try to recasting spell
                if (this.state == 8 && this.invisibleCounter >= 500) {
                    this.invisibleCounter = 0;
                    Location.useMagicOnUnit(this, null, 7);
                }
            }
        } else if (getParam(128)) {
            if ((this.magicEffects & 0x400) == 0) {
                camouflageCounter++;
                //try to recasting spell
                if (this.state == 8 && this.state2 != 8 && camouflageCounter >= 500) {
                    camouflageCounter = 0;
                    Location.useMagicOnUnit(this, null, 31);
                }
            }
        }

        //regeneracja
        if (regenerationTimer++ % 200 == 0) {
            // Restarting at 1 puts the next regeneration 200 ticks later.
            regenerationTimer = 1;
            regeneration(0);
        }

        if (anim_buble != null && anim_buble.getShow() && anim_buble.getEnd() && action != 40) {
            anim_buble.setShow(false);
            timer = 0;
        }

        boolean isItemAnimShow = this.item != null && this.item.getShow();

        // While state2 is 13 no action is chosen. An idle hero chooses every 20 ticks, but not
        // while an equipment animation plays.
        if (this.state2 != 13) {
            if (this.action == 1) {
                timer++;
                if (timer >= 20) {
                    if (!isItemAnimShow) {
                        Script.setHeroesAction(this);
                        timer = 0;
                    }
                }
            } else {
                Script.setHeroesAction(this);
            }
        }

        if (this.state != 8) {
            this.attack_timer = 0;
        }
        if (getParam(1024)) {
            amuletOfTeleportationTicks++;
        }
        // A hero heading for a marketplace during its market day gives up unless it is already
        // inside.
        if (this.goal != null && this.goal.type == 41 && ((DynamicObject) this.goal).marketDayProgress != -1) {
            if (this.state != 10) {
                this.endMove();
                this.goal = null;
                Script.changeHeroesAction(this, 1);
                Script.setIdleAnim(this);
            }
        }

        switch (this.state) {
            case 4:
                switch (this.action) {
                    // Action 26 waits for the money animation.
                    case 26:
                        if (this.anim_money != null && !this.anim_money.getShow()) {
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    // Actions 47 and 49 steal gold from the goal; 47 needs the goal dying, 49
                    // needs it standing, and when no gold is taken 49 steals weapon, armor or
                    // spell.
                    case 47:
                        if (!this.anim_money.getShow()) {
                            if (this.goal != null && this.goal.state == 11) {
                                boolean stolen = Script.stealGold(this);
                                if (!stolen) {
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
                        if (!this.anim_money.getShow()) {
                            if (this.goal != null && (this.goal.state & 0xff) == 7) {
                                boolean stolen = Script.stealGold(this);
                                if (!stolen) {
                                    Script.stealWeaponArmorAndSpell((DynamicObject) this.goal, this);
                                    Script.changeHeroesAction(this, 1);
                                    Script.setIdleAnim(this);
                                }
                            } else {
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        break;
                    // Action 39 pays 30 gold and 175 experience after 200 ticks.
                    case 39:
                        if (++this.timer % 200 == 0) {
                            Script.addGold(this, 30);
                            Script.addExp(this, 175);
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    // Action 40 lasts while its goal stays in action 39; then 30 gold is settled
                    // through Script.reCalcGold.
                    case 40:
                        if (this.goal != null) {
                            if (this.goal.action != 39) {
                                Script.reCalcGold(this, 30, false);
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        } else {
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    // Action 42 repairs the goal by 10 life on each tick where Location.buildTick
                    // is 0, until full.
                    case 42:
                        if (!Script.isObjectIsDead(this.goal)) {
                            if (Location.buildTick == 0) {
                                this.goal.life += 10;
                                if (this.goal.life > this.goal.lifeMax) {
                                    this.goal.life = this.goal.lifeMax;
                                }
                            }
                            if (this.goal.life >= this.goal.lifeMax) {
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        } else {
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    // Actions 43 and 44 follow a leading unit. They stop when the leader dies or
                    // goes inside, and 44 walks again once the leader is more than half the vision
                    // range away.
                    case 43:
                    case 44:
                        if (Script.isObjectIsDead(this.leading) || this.leading.state == 10) {
                            endMove();
                            this.leading = null;
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if ((this.action == 43 || this.action == 44 && this.state2 == 13) && animation.getEnd()
                                || this.state2 == 4 && (Math.abs(I - leading.I) > (this.visionRange >> 1)
                                || Math.abs(J - leading.J) > (this.visionRange >> 1))) {
                            if (this.action == 44) {
                                this.state2 = 5;
                                this.state = 5;
                            } else {
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        break;
                    default:
                        if (this.state2 == 13 && animation.getEnd()) {
                            Script.setIdleAnim(this);
                        }
                        break;
                }
                break;

            case 5:
                switch (this.action) {
                    // Exploring (2, 38) walks to a point from Script.setUnexploringGoingPoint and
                    // earns 250 experience on arrival. A hero whose home is gone, unless in action
                    // 24, stops.
                    case 2:
                    case 38:
                        if (this.go_i == -1 && this.go_j == -1) {
                            Script.setUnexploringGoingPoint(this);

                            if (I >= 0 && J >= 0 && this.go_i >= 0 && this.go_j >= 0) {
                                this.path = Location.GetPath(I, J, this.go_i, this.go_j, this.type);
                                this.pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            if (this.path != null && this.path.length != 0) {
                                //path found
                                Script.setGoingAnim(this);
                            } else {
                                //nie znaleziono sciezki
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        } else if (getParam(524288)) {
                            if (!Script.isObjectIsDead(this.home) || this.action == 24) {
                                if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0) {
                                    this.nextPathPoint();
                                    if (this.path != null && this.path.length != 0) {
                                        Script.setGoingAnim(this);
                                    }
                                } else {
                                    endMove();
                                    Script.changeHeroesAction(this, 1);
                                    Script.setIdleAnim(this);
                                    Script.addExp(this, 250);
                                }
                            } else {
                                endMove();
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        move(this.group == 1, 9999);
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
                        // The trip ends when the goal died (except for actions 46 and 50), the
                        // exploration award of action 50 is gone, action 46 has nothing to loot,
                        // the goal of action 41 is at full life, or the home died (except for
                        // action 24).
                        if (getParam(524288) && (!((!Script.isObjectIsDead(this.goal) || this.action == 46 || this.action == 50)
                                && (this.action != 50 || this.flagExploreIndex != -1 && Location.award2Explore[(this.flagExploreIndex << 2)] != -1))
                                || this.action == 46 && (this.goal == null || this.goal.state != 11 || this.goal.deadGold == 0)
                                || this.action == 41 && this.goal.life == this.goal.lifeMax
                                || Script.isObjectIsDead(home) && this.action != 24)) {
                            // the goal is no longer valid
                            endMove();
                            if (this.goal == home && this.action != 41) {
                                home = null;
                            }
                            this.goal = null;
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if (this.go_i == -1 && this.go_j == -1) {
                            // Target cell: the goal's respawn cell when it has one; otherwise the
                            // footprint tile nearest in Manhattan distance.
                            if (this.action != 50 || this.flagExploreIndex == -1) {
                                if (this.goal.respawni != -1 && this.goal.respawnj != -1 && this.goal.type != 12 && this.goal.type != 247 && this.action != 41 && this.action != 48) {
                                    this.go_i = this.goal.respawni;
                                    this.go_j = this.goal.respawnj;
                                } else {
                                    int aid = Script.getAnimID(this.goal.type);

                                    int[] offset = (int[]) StringTable.commonData.get("offset" + aid);
                                    int[] wdim_ref = (int[]) StringTable.commonData.get("bitmapWHR" + aid);
                                    int[] map_ref = (int[]) StringTable.commonData.get("bitmap" + aid);

                                    if (wdim_ref == null || map_ref == null) {
                                        this.go_i = this.goal.I;
                                        this.go_j = this.goal.J;
                                    } else {

                                        if (offset == null) {
                                            offset = new int[]{0, 0};
                                        }
                                        // nearest occupied tile of the goal's footprint
                                        int length = 9999;
                                        // Footprint from commonData: bit k of row j marks an
                                        // occupied tile at goal.I - offset[0] + k, goal.J -
                                        // offset[1] + j. On a tie the later tile wins (<=).
                                        for (int j = 0; j < wdim_ref[1]; j++) {
                                            for (int k = 0; k < wdim_ref[0]; k++) {
                                                if ((map_ref[j] & 1 << k) != 0) {
                                                    int curi = this.goal.I - offset[0] + k;
                                                    int curj = this.goal.J - offset[1] + j;
                                                    int valt = Math.abs(Math.abs(I - curi) + Math.abs(J - curj));
                                                    if (valt <= length) {
                                                        this.go_i = curi;
                                                        this.go_j = curj;
                                                        length = valt;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Exploration awards keep their target cell at award2Explore[4 ×
                                // index] and [4 × index + 1].
                                this.go_i = Location.award2Explore[(this.flagExploreIndex << 2)];
                                this.go_j = Location.award2Explore[(this.flagExploreIndex << 2) + 1];
                            }
                            // If Script.isNearestUnPassabilityPoint holds, the hero's own cell
                            // becomes the target, so the action ends on the spot.
                            if (Script.isNearestUnPassabilityPoint(I, J, this.go_i, this.go_j, 1)) {
                                this.go_i = I;
                                this.go_j = J;
                            }
                            if (I >= 0 && J >= 0 && this.go_i >= 0 && this.go_j >= 0) {
                                if (I == this.go_i && J == this.go_j) {
                                    Script.endAction(this);
                                    return;
                                }
                                this.path = Location.GetPath(I, J, this.go_i, this.go_j, this.type);
                                this.pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            if (this.path != null && this.path.length != 0) {
                                //path found
                                Script.setGoingAnim(this);
                            } else {
                                //nie znaleziono sciezki
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        } else if (getParam(524288)) {
                            if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0) {
                                this.nextPathPoint();
                                if (this.path != null && this.path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                Script.endAction(this);
                            }
                        }
                        move(this.group == 1, 9999);
                        break;

                    case 44:
                        // Following in action 44 stops when the leader or the home dies, or when
                        // the leader takes action 24 or 53. The hero walks until within half its
                        // vision range of the leader, then waits.
                        if (getParam(524288) && (Script.isObjectIsDead(this.leading) || Script.isObjectIsDead(home) || this.leading != null && (this.leading.action == 24 || this.leading.action == 53))) {
                            endMove();
                            this.leading = null;
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if (this.go_i == -1 && this.go_j == -1) {
                            this.go_i = this.leading.I;
                            this.go_j = this.leading.J;

                            this.path = Location.GetPath(I, J, this.go_i, this.go_j, this.type);
                            this.pathIndex = 0;
                            if (this.path != null && this.path.length != 0) {
                                Script.setGoingAnim(this);
                            } else {
                                //nie znaleziono sciezki
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        } else if (getParam(524288)) {
                            if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0
                                    && (Math.abs(I - this.leading.I) > (this.visionRange >> 1) || Math.abs(J - this.leading.J) > (this.visionRange >> 1))) {
                                this.nextPathPoint();
                                if (this.path != null && this.path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                this.state = 4;
                                Script.setIdleAnim(this);
                                if (Math.abs(I - this.leading.I) > (this.visionRange >> 1) || Math.abs(J - this.leading.J) > (this.visionRange >> 1)) {
                                    this.go_i = -1;
                                    this.go_j = -1;
                                }
                            }
                        }
                        move(this.group == 1, 9999);
                        break;

                    default:
                        break;
                }
                break;

            case 8:
                // Friendly units are dropped, but friendly types 28, 26, 27 and 76, and 29 except
                // on level 14, stay valid targets. Hidden and neutral enemies are always dropped.
                if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0
                        || (enemy.magicEffects & 0x400) != 0 || enemy.group == this.group && enemy.type != 28
                        && enemy.type != 26 && (enemy.type != 29 || enemy.type == 29 && Location.level == 14)
                        && enemy.type != 76 && enemy.type != 27 || enemy.group == 3)) {
                    deleteEnemy();
                }

                // The enemy is also dropped when dead, in action 53, or, in action 51, once its
                // kill award is gone.
                if (getParam(524288) && (Script.isObjectIsDead(enemy) || (enemy != null && enemy.action == 53) || (this.action == 51 && enemy != null && enemy.award2KillThisObject == -1))) {
                    deleteEnemy();
                } else if (getParam(524288) && Script.detectedEnemyMayAttack(this, this.attack_range)) {
                    endMove();
                    if (this.attackType != 3) { //not a spell
                        final int odir = this.dir;
                        final int oldstate2 = this.state2;
                        final int osc = this.animation.currentFrame;
                        final int odel = this.animation.delay;
                        final int ocoun = this.animation.count;

                        // Same swing timing as warders and monsters.
                        if (this.attack_timer % this.attack_pause == 0) {
                            this.attack_timer = 1;
                            Script.setAttackAnim(this);
                        } else {
                            if (this.state2 != 8) {
                                Script.setIdleAnim(this);
                            }
                        }
                        if (this.state2 != 8) {
                            this.attack_timer++;
                        }

                        // keep the attack animation running when only the direction changed
                        if (oldstate2 == 8 && odir != this.dir) {
                            this.animation.currentFrame = osc;
                            this.animation.delay = odel;
                            this.animation.count = ocoun;
                        }

                        if (this.animation.countDelay) {
                            if (this.state2 == 8) {
                                if (this.animation.currentFrame == this.fireFrame) {
                                    if (this.attackType == 1) {
                                        Game.playShotSound(this);

                                        // Critical chance: type 3 gets level / 3 + 1, type 4 level
                                        // + 1, others -1. A type 4 at level 9 lands a critical
                                        // when Main.rnd(100) <= 10, which setDamage treats as off.
                                        int chance = type == 3 ? level / 3 + 1 : type == 4 ? level + 1 : -1;
                                        boolean goCritAt = false;

                                        // Type 3 from level 3 strikes around the target through
                                        // Script.setArroundDamage, except against buildings, lairs
                                        // and type 95.
                                        if (type == 3 && this.level >= 3) {
                                            if (enemy.objectType == 3 || enemy.objectType == 5 || enemy.type == 95) {
                                                enemy.setDamage(this, false);
                                            } else {
                                                goCritAt = Script.setArroundDamage(this, enemy.I, enemy.J, this.attack_range, chance);
                                            }
                                        } else if (getParam(16)) {
                                            // Params 16 and 32 replace the blow with magic 18 or
                                            // 20.
                                            Location.useMagicOnUnit(enemy, this, 18, 2);
                                        } else if (getParam(32)) {
                                            Location.useMagicOnUnit(enemy, this, 20, 2);
                                        } else {
                                            goCritAt = enemy.setDamage(this, Main.rnd(100) <= chance);
                                        }

                                        // A critical hit switches to the critical animation on the
                                        // same frame.
                                        if (goCritAt) {
                                            int oldCfr = this.animation.currentFrame;
                                            Script.setCriticalAttackAnim(this);
                                            this.animation.currentFrame = oldCfr;
                                        }
                                    } else if (this.attackType == 2) {
                                        Game.playShotSound(this);

                                        // Missiles: 17 with param 16, 18 with param 32, 16 for
                                        // type 1, and 22 for other ranged heroes.
                                        if (getParam(16)) {
                                            int missileType = 17;
                                            Script.addMissile(this, 0x3000, enemy, missileType, -1, this.fireX, this.fireY);
                                        } else if (getParam(32)) {
                                            int missileType = 18;
                                            Script.addMissile(this, 0x3000, enemy, missileType, -1, this.fireX, this.fireY);
                                        } else if (type == 1) {
                                            Script.addMissile(this, 0x3000, enemy, 16, -1, this.fireX, this.fireY);
                                        } else {
                                            Script.addMissile(this, 0x3000, enemy, 22, -1, this.fireX, this.fireY);
                                        }
                                    }
                                } else if (this.animation.getEnd()) {
                                    this.attack_timer = 1;
                                    Script.setIdleAnim(this);
                                }
                            }
                        }
                    } else {
                        // Spell casters hand the attack to Script.useAttackSpell.
                        Script.useAttackSpell(this);
                    }
                } else {
                    if (this.attack_timer % this.attack_pause != 0) {
                        this.attack_timer++;
                    } else {
                        this.attack_timer = 0;
                    }
                    if (this.go_i == -1 && this.go_j == -1) {
                        Script.setGoingPointToEnemy(this, enemy);
                    } else {
                        if (getParam(524288)) {
                            if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0) {
                                this.nextPathPoint();
                                if (this.path != null && this.path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                Script.setGoingPointToEnemy(this, enemy);
                            }
                        }
                    }
                    //go to enemy
                    switch (this.action) {
                        // These actions pass attack_range as the patrol range, which lets move
                        // teleport; other actions pass 9999.
                        case 3:
                        case 4:
                        case 8:
                        case 21:
                        case 22:
                        case 23:
                        case 33:
                        case 35:
                        case 50:
                        case 51:
                            move(this.group == 1, this.attack_range);
                            break;
                        default:
                            move(this.group == 1, 9999);
                    }
                }
                break;

            case 10:
                switch (this.action) {
                    // Resting ends at full life once released; the release comes every rest_time
                    // ticks, or every 100 ticks while the home or the castle has an attacker.
                    case 7:
                    case 34:
                    case 45:
                        this.timer++;
                        if (this.timer % this.rest_time == 0 || ((home != null && home.damager != null) || !Script.isObjectIsDead(Location.castle) && Location.castle.damager != null) && this.timer % 100 == 0) {
                            setParam(2097152, true);
                        }
                        if (this.regenerationTimer % this.regeneration_ticks == 0) {
                            regeneration(1);
                        }

                        if (getParam(2097152) && this.life == this.lifeMax) {
                            Script.evacuationHero(this);
                            if (home != null) {
                                home.lstGuest.del(this);
                            }
                        }
                        break;
                    // Shopping: after buy_time ticks the purchase is made and the hero leaves the
                    // building.
                    case 11:
                    case 12:
                    case 14:
                    case 16:
                    case 18:
                    case 28:
                    case 30:
                    case 32:
                        this.timer = (this.timer + 1) % this.buy_time;
                        if (this.timer == 0) {
                            switch (this.action) {
                                case 11:
                                    Script.buyWeapon(this);
                                    break;
                                case 12:
                                    Script.buyArmor(this);
                                    break;
                                case 14:
                                    Script.buyCurePotion(this);
                                    break;
                                case 16:
                                    Script.buyAmuletTeleportation(this);
                                    break;
                                case 18:
                                    Script.buyRingProtection(this);
                                    break;
                                // Action 28 costs 200 gold and grants bit 8388608.
                                case 28:
                                    if (gold + taxGold >= 200) {
                                        Script.reCalcGold(this, 200, true);
                                        setParam(8388608, true);
                                    }
                                    break;
                                case 30:
                                    Script.enchantWeapon(this);
                                    break;
                                case 32:
                                    Script.enchantArmor(this);
                                    break;
                            }
                            if (this.goal != null) {
                                ((DynamicObject) this.goal).lstGuest.del(this);
                            }
                            Script.evacuationHero(this);
                        }
                        break;
                    default:
                        break;
                }
                break;

        }

    }

	
	/**
	 * Marks or unmarks this type's footprint on the tile map through Location.changeTilesBitMask,
	 * using the offset, bitmapWHR and bitmap entries of StringTable.commonData. Types without a
	 * bitmap are skipped.
	 */
	private void changeDecorTiles(int flag, boolean a)
	{
		int id = Script.getAnimID(type);
		int[] offset = (int[])StringTable.commonData.get("offset"+id);
		int[] bitmapWHR = (int[])StringTable.commonData.get("bitmapWHR"+id);
		int[] bitmap = (int[])StringTable.commonData.get("bitmap"+id);
		if(offset == null)
			offset = new int[]{0, 0};
		
		if(bitmapWHR == null || bitmap == null)
			return;

		Location.changeTilesBitMask(I,J,
				offset == null ? 0: offset[0],
				offset == null ? 0: offset[1], 
				bitmapWHR == null ? 1 : bitmapWHR[0], 
				bitmapWHR == null ? 1 : bitmapWHR[1], bitmap, flag, a);	
	}


	/**
	 * Ends a builder wait: 17 becomes 14 (with a sound outside Game.state 2), 18 becomes 15 and 19
	 * becomes 16. The wait returns to -1, so process computes it afresh next time.
	 */
	public void changeBuildState()
	{
		if (waitingForBuild == 0)
		{		
			if ((state & 0x00ff) == 17)
			{
				state = (state &~0x00ff)| 0x0e;
				if (Game.state != 2)
					Game.sm.play(1, 0);
			}
			if ((state & 0x00ff) == 18)
			{
				state = (state &~0x00ff)| 0x0f;
			}
			if ((state & 0x00ff) == 19)
			{
				state = (state &~0x00ff)| 0x10;
			}
			waitingForBuild = -1;
		}
	}
	
	/**
	 * Drops the enemy and goes idle with action 1 (warder or hero version). An attack or casting
	 * animation (state2 8 or 13) is allowed to finish first. Type 9 keeps its led unit.
	 */
	public void deleteEnemy()
	{
		if(state2 == 8
		|| state2 == 13)
		{
			if(!animation.getEnd())
				return;
		}
			
		if(state2 == 5)
			endMove();
		if (damager == enemy)
			damager = null;
		enemy = null;
		oldEnemy = null;
		if(type != 9)
			leading = null;
		attackI = -1;
		attackJ = -1;		

		state = 4;
		if(objectType == 4)
			Script.changeWarderAction(this, 1);
		else
			Script.changeHeroesAction(this, 1);
		Script.setIdleAnim(this);	
	}
	
	/**
	 * Advances a shown, playing overlay and hides it when its last frame finishes.
	 */
	public void setNextFrame(Animation anim)
	{
		if(anim != null && anim.getPlay() && anim.getShow())
		{
			anim.setNextFrame();		
			if(anim.getEnd() && anim.countDelay)
			{
				anim.setShow(false);
			}
		}
	}
	
	/**
	 * Loads an overlay that starts hidden and plays once.
	 */
	public Animation init_add_anim(Animation src,int s)
	{
		Animation a = setAnim(src, s);	
		a.setShow(false);
		a.setPlayOnce(true);
		return a;
	}

	/**
	 * Drops animation, list and array references after super.clear, emptying the guest list first.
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
			for(int i=0; i<members.length; i++)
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
			for(int i=0; i<wizards_enemy.length; i++)
				wizards_enemy[i] = null;
			wizards_enemy = null;
		}
		
		guestsId = null;
	}

	/**
	 * Hides the bubble, money and level-up overlays; the level-up overlay is also reset.
	 */
	public void endBuble()
	{
		if (anim_buble != null)
		{
			anim_buble.setShow(false);
		}
		if (anim_money != null)
		{
			anim_money.setShow(false);
		}
		if (anim_level_up != null)
		{
			anim_level_up.reset();
			anim_level_up.setShow(false);
		}
	}
	
	/**
	 * Takes a unit out of play without a death: overlays, counters and award are cleared, cells
	 * freed, every reference to it removed and a type 9's led object killed, then it enters action
	 * 53. Other units drop any enemy in action 53.
	 */
	public void steal()
	{
		setParam(524288, true);
		endBuble();
		damagerCounter = 0;
		damageRangeCounter = 0;
		if (award2KillThisObject >= 0)
		{
			award2KillThisObject = -1; 
			Location.awards2Kill.del(this);
		}
		Location.changePassabilityCell(next_i,next_j,0);
		if (enemy != null) 
			enemy.damager = null;
		if (enemy != null && enemy.type == 8 && enemy.enemy == this) 
			enemy.enemy = null;
		ListItem l = Location.dynamicObjectsList;
		while (l != null)
		{
			GameObject e = l.getValue();
			if (e != null)
			{
				if (this == e.enemy) e.enemy = null;
				if (this == e.damager) e.damager = null;	
			}
			l = l.next();
		}		
		
		damager = null;
		enemy = null;
		oldEnemy = null;
		wizards_enemy = null;
		
		if (leading != null && type == 9)
			leading.killObject(objectType, null);
		Location.changePassabilityCell(I,J,0);

		endMove();
		Script.changeHeroesAction(this, 53);
		Script.setIdleAnim(this);
	}
	
	/**
	 * On level 16, heroes and service units standing on cell type 3 or 4 (bits 3 to 9 of
	 * Location.map) take a magic hit of power 1 whenever the counter passes 25. The hit deals 1 +
	 * 3 × harmful towers, 7 with two towers. Any other cell resets the counter.
	 */
	public void CheckDeadLand()
	{
		int cellType;
		if ((Location.level == 16)
		&&(((objectType == 1) || (objectType == 4))))
		{
			cellType = 0;
			// Вычисляем тип ячейки, на которой стоит герой.
			if (( I != -1) && (J != -1))
				cellType = Location.map[I][J]>>3&127;
			if (((cellType == 3) || (cellType == 4)))
			{
				stateProgress++;
				if (stateProgress > 25)
				{
					if (setMagicDamage(1, null, 1 + Location.vampire_tower_count*3))
					{
						int rnd= Main.rnd(100);
						if (rnd< 50)
						{
							if (blood_min!=null)
							{
								blood_min.reset();
								blood_min.setPlay(true);
								blood_min.setShow(true);
							}
						}
						else
						{
							if (blood_max!=null)
							{
								blood_max.reset();
								blood_max.setPlay(true);
								blood_max.setShow(true);
							}
						}
					}
					stateProgress = 0; // Обнуляем счетчик
					
				}
			}
			else
			{
				stateProgress = 0;
			}
		}
	}
	

	/**
	 * Per-tick routine of elf wizards. Dying works as for other units. The wizard keeps magic 14
	 * on itself and, as the last wizard, magic 19. Its level follows the living count. It walks
	 * back home or fights with three kinds of missile.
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
				border_right_y = -Short.MAX_VALUE;
				border_right_x = -Short.MAX_VALUE;
				border_left_y = -Short.MAX_VALUE;
				border_left_x = -Short.MAX_VALUE;
			}
			
			timeDying--;
			
			if(timeDying < 0)
				delete();

			return;
		}
		
		setNextFrame(anim_level_up);
		
		if(getParam(32)==true )
		{
			fireBlastCounter++;
		}
		if(getParam(16384) ==true)
		{
			fireBallCounter++;
		}
		if (( magicEffects & 2) == 0){
			Location.useMagicOnUnit(this, null,14);
		} else if (( Location.elf_wizards_count == 1 ) && (( magicEffects & 0x80) == 0)){
			Location.useMagicOnUnit(this, null,19);
		}

		// When the count changes the wizard re-levels: from 3 alive to 2, each survivor takes the
		// stage-2 stats and full life.
		if (Location.elf_wizards_count != level) {
			elfWizardslevelUp();
			level = Location.elf_wizards_count;
		}
		
		if(regenerationTimer++ % (regeneration_ticks * 4) == 0) //уровень здоровья регенерация
			regeneration(0);
			
		if(action == 1 && damager == null) // случайная анимация в покое
		{
			animTimer= ++animTimer % animRandomTime;
			if(animTimer == 0)
			{
				animRandomTime = Main.rnd(50, 200);
				animation.setPlay(true);
				animation.currentFrame = 0;
			}
			else
			{
				if(animation.getEnd())
				{
					animation.setPlay(false);
					animation.currentFrame = 0;
				}
			}
			
			timer++;
			if(timer % random_time == 0)
				Script.setElfWizardAction(this);
		}
		else
			Script.setElfWizardAction(this);
		if(state != 8)
			attack_timer = 0;
		switch(state)		
		{
			case 5:
			{
				if (action == 5)
				{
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
						}
						else
							Main.out("!!!!!!!!!!!"+"   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
					
						if(path == null || path.length == 0)
						{
							state = 4;
							Script.changeMonstersAction(this, 1);
							Script.setIdleAnim(this);

							break;
						}				
					
						Script.setGoingAnim(this);
					}
					else if(getParam(524288))
					{
						if(path == null || pathIndex == path.length-1 || path.length == 0)
						{
								endMove();
								
								Script.changeMonstersAction(this, 1);
								Script.setIdleAnim(this);
						}
						else
						{
							nextPathPoint();
								
							if(path != null && path.length != 0)
								Script.setGoingAnim(this);		
						}
					}

					move2NextCell(super.group == 1);
				}
			}
			break;
				
			
			case 8:
			{
				// Manhattan distance from the home point; past movingZone the chase ends unless
				// the enemy targets this wizard.
				int m = Math.abs(Math.abs(I - beginI) + Math.abs(J - beginJ));	
				if(getParam(524288) && (Script.isObjectIsDead(enemy)
						|| (enemy  != null &&
					   ((enemy.magicEffects & 0x20) != 0 
					   || (enemy.magicEffects & 0x400) != 0)) 
					   || enemy.group == super.group 
					   || enemy.group == 3 
					   || enemy.action == 53
					   || (m > movingZone && enemy.enemy != this)))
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
				}
				else
				{
					//бег или атака! .... решается в этом состоянии
					if(getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range) )
					{
						endMove();
						int lastDir = dir;
						int s2 = this.state2;
						int anim_frame = animation.currentFrame;
						int anim_delay = animation.delay;
						int anim_count = animation.count;
						if(attack_timer % attack_pause == 0)
							Script.setAttackAnim(this);
						else
						{	
							if(this.state2 != 8)					
								Script.setIdleAnim(this);							
						}
						
						attack_timer++;
						if(s2 == 8)
						{								
							if(lastDir != dir)
							{
								animation.currentFrame = anim_frame;
								animation.delay = anim_delay;
								animation.count = anim_count;
							}							
						}				
						if(animation.countDelay)
						{
							if(this.state2 == 8)
							{
								if(animation.currentFrame == fireFrame)
								{
									Game.playShotSound(this);
						       	       
									// Missile 19 once fireBallCounter reaches 120 with param
									// 16384; otherwise a multi-missile 18 at fireBlastCounter 40
									// with param 32; otherwise missile 17.
									if(getParam(16384)==true && fireBallCounter >= 120)
									{
										 
										Script.addMissile(this, 12288, enemy, 19, -1, fireX, fireY);
										fireBallCounter = 0;
									}
									else
									{
									
										if(getParam(32)==true && fireBlastCounter >= 40)
										{
											
											Script.addMultMissilies(this, 18);
											fireBlastCounter = 0;
										}
										else
										{
											Main.out("fireBlastCounter="+fireBlastCounter);
											Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
										}
									}							
								}
								else
								{
									if(animation.getEnd())
									{
										attack_timer = 1;
										Script.setIdleAnim(this);
									}
								}								
							}
						}
					}
					else// иначе бежать к врагу.
					{
						if(attack_timer % attack_pause != 0)
							attack_timer++;
						
						if(go_i == -1 && go_j == -1)//если нет точки выхода, то назaначаем
						{							
							Script.setGoingPointToEnemy(this, enemy);
						}
						else
						{
							if(getParam(524288))
							{
								if(path == null || pathIndex == path.length-1 || path.length == 0)
								{
									Script.setGoingPointToEnemy(this, enemy);
								}
								else
								{
									nextPathPoint();//перейти в точку пути
										
									if(path != null && path.length != 0)
										Script.setGoingAnim(this);
								}
							}
						}
						move2NextCell(super.group == 1);
					}
				}
			}
			break;
		}
	}

	/**
	 * Shows the level-up overlay and loads the stats for 2 or 1 wizards left, including full life
	 * (90 or 120). Other counts only get the overlay.
	 */
	public void elfWizardslevelUp()
	{	
		anim_level_up = setAnim(anim_level_up, Import.LEVELUP);
		anim_level_up.reset();
		anim_level_up.setShow(true);	
		if (Location.elf_wizards_count == 2)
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
			deadExp = Main.rnd(5000, 9000);
			deadGold = Main.rnd(600, 800);
			armor = 5;
			life = 3 * 30;
			lifeMax = 3 * 30;
			expPerDmg = deadExp / life;
			setParam(32, true);
		} else if (Location.elf_wizards_count == 1){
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
			resist = (100);
			minDamage = (17);
			maxDamage = (20);
			deadExp = Main.rnd(9000,11000);
			deadGold = Main.rnd(800,1000);
			armor = (6);
			life = 4 * 30;
			lifeMax = 4 * 30;
			expPerDmg = deadExp / life;
			setParam(32, true);
			setParam(16384, true);
		}
	
	}

	/**
	 * Per-tick routine of the quest healer (type 236): dying, regeneration every four base
	 * periods, healCounter growth, and decisions every random_time ticks when idle. State 4
	 * handles the end of following, and state 5 wanders near the home point or follows the leading
	 * unit.
	 */
	public void process_quest_healer() {
		// dying: play the animation once, then remove the object
		if (this.state == 11) {
			if (this.timeDying < 0) {
				this.timeDying = 300;
				this.animation.setPlayOnce(true);
			}
			if (this.animation.getEnd()) {
				this.border_right_y = -32767;
				this.border_right_x = -32767;
				this.border_left_y = -32767;
				this.border_left_x = -32767;
			}
			this.timeDying--;
			if (this.timeDying < 0) {
				delete();
			}
		}
		else
        {
            if (regenerationTimer++ % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }
                healCounter++;
                
            if (action == 1  && damager == null) {
                timer++;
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
                    // When not following, only a finished casting animation is replaced by idle.
                    // Following ends when the leader is dead or inside, or when it has caught up.
                    if (action != 43 && action != 44) {
                        if (state2 == 13 && animation.getEnd()) {
                            Script.setIdleAnim(this);
                        }
                    } else if ((action != 43) && Script.isObjectIsDead(leading) || (leading != null && leading.state == 10)) {
                        endMove();
                        leading = null;
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if ((action == 43 || action == 44 && state2 == 13) && animation.getEnd() || state2 == 4
                            && (Math.abs(I - leading.I) > visionRange >> 1
                            || Math.abs(J - leading.J) > visionRange >> 1)) {
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                    break;

                case 5:

                    if (action == 5) {
                        // wander around the starting cell
                        if (go_i == -1 && go_j == -1) {
                            Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                        	if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                    			path = Location.GetPath(I, J, go_i, go_j, type);
                        		pathIndex = 0;
                    		} else
                    			Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            if (path == null || path.length == 0) {
                                state = 4;
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                                break;
                            }
                            Script.setGoingAnim(this);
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
                        move2NextCell(group == 1 ? true : false); 
                    } else if (action == 44) {
                        // follow the leading object
                        if (getParam(524288) && Script.isObjectIsDead(leading)) {
                            endMove();
                            leading = null;
                            Script.changeQuestHealerAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if (go_i == -1 && go_j == -1) {
                            go_i = leading.I;
                            go_j = leading.J;
                            path = Location.GetPath(I, J, go_i, go_j, type);
                            pathIndex = 0;
                            if (path == null || path.length == 0) {
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                                break;
                            }
                            Script.setGoingAnim(this);
                        } else if (getParam(524288)) {
                            if (path != null && pathIndex != path.length - 1 && path.length != 0
                                    && (Math.abs(I - leading.I) > visionRange >> 1
                                    || Math.abs(J - leading.J) > visionRange >> 1)) {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                state = 4;
                                Script.setIdleAnim(this);
                                if (Math.abs(I - leading.I) > visionRange >> 1
                                        || Math.abs(J - leading.J) > visionRange >> 1) {
                                    go_i = -1;
                                    go_j = -1;
                                }
                            }
                        }
                        move2NextCell(group == 1 ? true : false);
                    }
                            
                    break;
            }
        }

    }

	/**
	 * Moves obj one tick in direction dir using fixed-point fp_x/fp_y with 10 fraction bits, and
	 * returns true when it enters a new cell. Even directions move diagonally on screen and change
	 * J-1, I+1, J+1 or I-1. Directions 1 and 5 move only in x, 3 and 7 only in y. The step
	 * completes when x or y crosses a limit taken from the cell's iso anchor. prev cell, cell and
	 * hash cell then update, and next cell is cleared.
	 */
	public static boolean moving(DynamicObject obj) {
		switch (obj.dir) {
		case 0:
			obj.fp_x += obj.speed;

			if(obj.speedAddY == 0){
				obj.fp_y -= obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y -= obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}	

			// Speed 2048 adds 2 pixels in x per tick and, at phase 0, 1 in y.
			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I;
			obj.next_j = obj.J - 1;

			int limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					+ Location.cellWidth * 0 - Location.cellWidthDiv2
					+ Location.cellWidthDiv2;
			int limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					- Location.cellHeightDiv2;
			
			// Direction 0 enters the next cell once y reaches the anchor y minus half a cell
			// height.
			if (obj.y <= limit_i) {
				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.J--;
				obj.next_i = -1;
				obj.next_j = -1;

				Location.addToHashCell(obj);

				return true;
			}
			break;
		case 1:

			obj.fp_x += obj.speed;
			obj.x = obj.fp_x >> 10;
			obj.next_i = obj.I + 1;
			obj.next_j = obj.J - 1;

			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					+ Location.cellWidth + Location.cellWidthDiv2;
			if (obj.x >= limit) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I++;
				obj.J--;
				obj.next_i = -1;
				obj.next_j = -1;

				Location.addToHashCell(obj);

				return true;
			}
			break;
		case 2:


			obj.fp_x += obj.speed;
			
			if(obj.speedAddY == 0){
				obj.fp_y += obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y += obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}
			
			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I + 1;
			obj.next_j = obj.J;
			
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					+ Location.cellWidth * 0;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					+ Location.cellHeightDiv2;
			
			if (obj.y >= limit_i) {
				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I++;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}
	
			break;
		case 3:
			
			obj.fp_y += obj.speed;

			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I + 1;
			obj.next_j = obj.J + 1;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					+ Location.cellHeight;
			if (obj.y >= limit_i) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I++;
				obj.J++;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}

			break;
		case 4:
			
			
			obj.fp_x -= obj.speed;

			// обновление координат
			if(obj.speedAddY == 0){
				obj.fp_y += obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y += obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}
			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I;
			obj.next_j = obj.J + 1;
			
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					- Location.cellWidthDiv2;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					+ Location.cellHeightDiv2;
			if (obj.y >= limit_i) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.J++;
				obj.next_i = -1;
				obj.next_j = -1;

				Location.addToHashCell(obj);

				return true;
			}
			break;
		case 5:
			
			obj.fp_x -= obj.speed;
			obj.x = obj.fp_x >> 10;
			obj.next_i = obj.I - 1;
			obj.next_j = obj.J + 1;
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					- (Location.cellWidthDiv2);
			
			if (obj.x <= limit) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I--;
				obj.J++;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}

			break;
		case 6:
			
			obj.next_i = obj.I - 1;
			obj.next_j = obj.J;

			obj.fp_x -= obj.speed;
			
			if(obj.speedAddY == 0){
				obj.fp_y -= obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y -= obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}
			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					- Location.cellWidth * 0;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					- Location.cellHeightDiv2;
			
			if (obj.y <= limit_i){ 

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I--;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}
			break;
		case 7:
			
			obj.fp_y -= obj.speed;

			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I - 1;
			obj.next_j = obj.J - 1;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					- Location.cellHeight;
			
			if (obj.y <= limit_i) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I--;
				obj.J--;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}
			break;
		}

		return false;
	}

	/**
	 * Adds skirmish points for killed monsters and lairs. Points come by type (5 to 25), and every
	 * lair is worth 15. Difficulty 1 adds 25% and difficulty 2 adds 75%, rounded down, so 18 on
	 * difficulty 2 becomes 18 + 13 = 31.
	 */
	public static void increaseSkirmishScores(DynamicObject dobj) {
        if (!Game.isSkirmish() || dobj == null) {
            return;
        }
        if (dobj.objectType != 2
                && dobj.objectType != 5) {
            return;
        }

        // No more points once the score reaches 999999999.
        if (Game.skirmish_scores.get() >= 999999999) {
            return;
        }

        int points_increase = 0;
        switch (dobj.type) {
            case 80:
            case 84:
            case 86:
            case 89:
                points_increase = 5;
                break;
            case 91:
                points_increase = 8;
                break;
            case 82:
                points_increase = 12;
                break;
            case 83:
            case 87:
                points_increase = 15;
                break;
            case 85:
            case 88:
                points_increase = 18;
                break;
            case 94:
                points_increase = 25;
                break;
            case 90:
                points_increase = 10;
                break;
            case 81:
                points_increase = 20;
                break;
        }
        
        // objects of object type 5 always give a fixed amount
        if(dobj.objectType == 5){
            points_increase = 15;
        }
        
        // Integer percentages: 12 on difficulty 1 becomes 12 + 3 = 15.
        if(Game.difficulty_level == 1){
            points_increase += (points_increase * 25/100);
        }
        else if(Game.difficulty_level == 2){
            points_increase += (points_increase * 75/100);
        }

        Game.skirmish_scores.set(Game.skirmish_scores.get() + points_increase);
    }

	/**
	 * Calls levelUp level - 1 times, so level 3 gives two calls.
	 */
	public static void forceLevelUp(DynamicObject obj, int level) {
		int j =  1;
		while(j < level){
			levelUp(obj);
			j++;
		}
	}
	
	/**
	 * Raises obj by one level: a main stat on odd levels, combat skills, and life. The level-up
	 * overlay and sound run for any obj, inside or outside the hero branch.
	 */
	public static void levelUp(DynamicObject obj) {
        // only hero types gain stats
        if ((obj.type >= 0 && obj.type <= 9) || obj.type == 24) {
            obj.level++;
            KDialog.achHeroLevelCheck(obj.type, obj.level);
            // On odd levels, strength rises for types 0, 1 and 6, intelligence for 2, 7, 8 and 9,
            // and vitality for 3 and 4, each up to 95; type 5 gains artifice.
            if (obj.level % 2 != 0) {
                if (obj.type == 0 || obj.type == 1 || obj.type == 6) {
                    if (obj.strength < 95) {
                        obj.strength++;
                    }
                } else if (obj.type == 2 || obj.type == 8 || obj.type == 9 || obj.type == 7) {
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
            // Type 3 at level 6 quadruples regeneration, from 2 to 8.
            if (obj.type == 3 && obj.level == 6) {
                obj.regeneration <<= 2;
            }

            // life gain is based on vitality rounded up to an even number
            int life_count = ((obj.vitality % 2 != 0) ? obj.vitality + 1 : obj.vitality) >> 2;
            // Vitality 21 rounds to 22, and 22 >> 2 = 5; then 5 + Main.rnd(1, 5) is added to life
            // and lifeMax, and lifeMin becomes a quarter of the new maximum.
            if (life_count == 0) {
                life_count = 1;
            }

            life_count += Main.rnd(1, life_count);
            obj.lifeMax += life_count;
            obj.life += life_count;
            obj.lifeMin = (short) (obj.lifeMax >> 2);

            if (obj.type == 8) {
                obj.resurrectionCounter++;
            }

            if (obj.type == 44 && obj.level >= 6) {
                obj.regeneration = 4;
            }

            // take over the abilities of type 48 objects once the level is high enough
            if (obj.type == 7) {
                // Same level thresholds as the library research in process.
                for (ListItem item = Location.dynamicObjectsList; item != null; item = item.next()) {
                    GameObject value = item.getValue();
                    if (value != null && value.type == 48) {
                        DynamicObject other = (DynamicObject) value;
                        if (other.getParam(32) && obj.level >= 3) {
                            obj.setParam(32, true);
                        }
                        if (other.getParam(2048) && obj.level >= 6) {
                            obj.setParam(2048, true);
                        }
                        if (other.getParam(4096) && obj.level >= 4) {
                            obj.setParam(4096, true);
                        }
                        if (other.getParam(8192) && obj.level >= 7) {
                            obj.setParam(8192, true);
                        }
                        if (other.getParam(16384) && obj.level >= 5) {
                            obj.setParam(16384, true);
                        }
                        if (other.getParam(32768) && obj.level >= 2) {
                            obj.setParam(32768, true);
                        }
                    }
                }
            }
        }

        // No overlay for type 24 or during Game.state 2.
        if (obj.type != 24 && Game.state != 2) {
            obj.anim_level_up = obj.setAnim(obj.anim_level_up, Import.LEVELUP);
            obj.anim_level_up.reset();
            obj.anim_level_up.setShow(true);
        }
        if (obj.visible) {
            Game.sm.play(22, 0);
        }
    }

	/**
	 * Compares the application property named by UtilsMaj.str_b8JarURL with expected entries for
	 * str_URL in StringTable.items, decoded by UtilsMaj.hexToBytes with xor. It returns a number
	 * built from UtilsMaj.getRandomDelay, which is also stored in ht.
	 */
	static int qVerifyURL(MIDlet midlet, Hashtable hash, final String str_URL, final int xor, Hashtable ht)
	{
		// A missing entry in StringTable.items gives a negated random delay. The result is also stored in ht
		// under the property key.
		int iRet = UtilsMaj.getRandomDelay();
		String strPropertyValue = (String)StringTable.items.get(str_URL);
        if (strPropertyValue == null)
        {
            iRet = -iRet;
            ht.put(new String(UtilsMaj.str_b8JarURL), "" + iRet);
        }
        else
        {		
	        // Any exception leaves iRet at the value it had reached.
	        try {
				String strProp = new String(UtilsMaj.str_b8JarURL);
				
				String strURL = midlet.getAppProperty(strProp);
				
				boolean isCorrect = false;
				String hexURLEtalon = new String(UtilsMaj.hexToBytes(strPropertyValue, xor, isCorrect));
			
				int countDiff = 0;
				// An expected value equal to UtilsMaj.str_bbFileSlash counts as a match; iRet then
				// stays the positive delay and ht is not written.
				isCorrect = hexURLEtalon.equals(new String(UtilsMaj.str_bbFileSlash));
				
				if(isCorrect == false)
				{
					// For a value starting with UtilsMaj.str_httpSlash, the prefixes are stripped
					// and the first '/'-separated part is searched for each '$'-separated expected
					// entry; finding one sets isCorrect.
					if(strURL.startsWith(new String(UtilsMaj.str_httpSlash)))
					{
						if(strURL.startsWith(new String(UtilsMaj.str_httpSlash)))
						{
							strURL = strURL.substring (UtilsMaj.str_httpSlash.length);
						}
						
						if(strURL.startsWith(new String(UtilsMaj.str_httpsSlash)))
						{
							strURL = strURL.substring (UtilsMaj.str_httpsSlash.length);
						}
						
						String urlArray[] = StringTable.SplitValue(strURL, '/');
						
						String strURLEtalon[] = StringTable.SplitValue(hexURLEtalon,  '$');
						
						for(int i = 0; i < strURLEtalon.length; i++)
						{
							if(urlArray[0].indexOf(strURLEtalon[i]) >= 0)
							{
								isCorrect = true;
								break; 
							}
						}
					}
					
					// countDiff counts the positions where the value's character ANDed with the
					// property name's character (cycling through the name) gives 0.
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
					// On a match, iRet = -(countDiff × name length) - iRet; countDiff 2, length 10
					// and a delay of 300 give -320. Without a match iRet stays the delay; either
					// way it is stored in ht.
					if (isCorrect) 
						iRet =  -(countDiff * strProp.length()) - iRet;
					
					ht.put(strProp, "" + iRet);
				}
	        } catch (Exception e) {}
        }
        return iRet;
    }
}
