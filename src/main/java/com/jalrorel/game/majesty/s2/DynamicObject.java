package com.jalrorel.game.majesty.s2;

/**
 * Apart from the fields given explicit starting values at the end, every int field here starts at
 * 0 and every array or object field starts at null.
 */
public class DynamicObject extends GameObject {

    /**
     * These four constants index ANDROID_DEFMSG, so their values must stay within 0 to 3 and match
     * the order of its rows.
     */
    public static final int ANDROID_DEFMSG_BUTTON = 3;
    /**
     * The header row is just the prefix {0, 0}, a length of zero with no text after it.
     */
    public static final int ANDROID_DEFMSG_HEADER = 0;
    public static final int ANDROID_DEFMSG_SMSFAIL = 2;
    /**
     * The button row reads {0, 2, 'O', 'K'}, so its prefix gives 0 * 256 + 2 = 2 text bytes.
     */
    public static final int ANDROID_DEFMSG_SMSOK = 1;

    /**
     * These two fields are static, so every DynamicObject shares one value.
     */
    public static String buildId = "";
    public static String uniqId = "";

    /**
     * These are four plain ASCII bytes with no length prefix, unlike the rows of ANDROID_DEFMSG.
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
     * Fields without an access modifier are visible only inside this package.
     */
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
    int attack_timer;
    public int beginI;
    public int beginJ;
    Animation blood_body;
    Animation blood_max;
    Animation blood_min;
    int buy_time;
    public int camouflageCounter;
    public int cntrUndeadCounter;
    public int curePotionsCount;
    int damagerBrake;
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
    int fireX2;
    int fireX3;
    int fireY;
    int fireY2;
    int fireY3;
    int go_i;
    int go_j;
    public GameObject goal;
    int goalId;
    int gold;
    /**
     * This stays null until something assigns it, so code reading it must check for null first.
     */
    int[] guestsId;
    public int healCounter;
    int homeId;
    int indexName;
    int intelligence;
    public int invisibleCounter;
    Animation item;
    int leadingId;
    int leaveExp;
    int level_up;
    ListItem lstGuest;
    int maxDamage;
    int maxLevel;
    /**
     * This stays null until something assigns it, so code reading it must check for null first.
     */
    DynamicObject[] members;
    public int meteoStormCounter;
    int minDamage;
    public int minGoldCollecting;
    public int minGoldDelivery;
    int mirrorCounter;
    public int[] monstersAfterDesttoyTypes;
    public int[] monstersRespawnTypes;
    int next_i;
    int next_j;
    public int numberRespawnMonsters;
    public DynamicObject oldEnemy;
    int oldEnemyId;
    public int oldI;
    public int oldJ;
    int oldTaxGold;
    int parry;
    public int[] path;
    public int pathIndex;
    int pre_attack_range;
    int prevExp;
    public int prevI;
    public int prevJ;
    int random_time;
    int ranged;
    int regeneration;
    int regenerationTimer;
    int regeneration_ticks;
    public int researchProgressMax;
    int resist;
    public int respawnTicks;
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
    public int teleportPauseTicks;
    int timeDying;
    int timer;
    public int visionRange;
    int vitality;
    int weapon;
    int willpower;
    public GameObject[] wizards_enemy;
    /**
     * The fields from here on have explicit starting values and are set on every new instance.
     */
    int magicIndex = -1;
    int speed = 0;
    public int movingZone = 0;
    /**
     * waitingForBuild, stateProgress, marketDayProgress and researchProgress start at -1 rather
     * than 0, so 0 stays a separate value from the starting one.
     */
    public int waitingForBuild = -1;
    public int stateProgress = -1;
    public int marketDayProgress = -1;
    public int researchProgress = -1;
    public int unitCount = 0;
    public int unitAltCount = 0;
    /**
     * The limit starts at 4, while unitCount and unitAltCount start at 0.
     */
    public int unitCountMax = 4;
}
