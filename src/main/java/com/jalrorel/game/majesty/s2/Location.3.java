package com.jalrorel.game.majesty.s2;

import java.io.DataInputStream;
import java.io.IOException;

public class Location implements Const, Import, Import1 {

    static Animation animFireSmall;
    static Animation animFireMed;
    static Animation animFireBig;
    static Animation animFireLSmall;
    static Animation animFireLMed;
    static Animation animFireLBig;
    static Animation animFireRSmall;
    static Animation animFireRMed;
    static Animation animFireRBig;
    static Animation animBuildSmoke;
    static Animation animBuildSmokeSmall;
    private static Animation animDays;
    public static ListItem marketplaces = new ListItem();
    public static ListItem crypta = new ListItem();
    public static ListItem agrella = new ListItem();
    public static ListItem wizard_guilds = new ListItem();
    public static ListItem libraries = new ListItem();
    public static ListItem blacksmiths;
    public static int iBlacksmithPresent = 0;
    public static int iRangerGPresent = 0;
    public static int iWarriorGPresent = 0;
    public static int iMarketplacePresent = 0;
    public static int iAgrellaPresent = 0;
    public static int iCryptaPresent = 0;
    public static int iKrolmPresent = 0;
    public static int iGnomeHouelPresent = 0;
    public static int iGuardTowerPresent = 0;
    public static int iDwarfTowerPresent = 0;
    public static int iDwarfWindmillPresent = 0;
    public static int iStatuePresent = 0;
    public static int iElfBungalowPresent = 0;
    public static int iLibraryPresent = 0;
    public static int iWizardGPresent = 0;
    public static int iFountainPresent = 0;
    public static int iGraveyardPresent = 0;
    public static int iHeroesPresent = 0;
    public static int iHeroesDead = 0;
    public static int iBuildingsPresent = 0;
    public static int iChestsPresent = 0;
    public static int[] award2ExploreValue = new int[15];
    public static ListItem awards2Kill;
    public static int buildStack;
    static ListItem deadBodies;
    public static int[] objectsOnLevel;
    public static int animId;
    public static int[] award2Explore;
    public static int[] borderRespaunGroup;
    public static int[] borderRespawnIJ;
    public static int[][] borderRespawnType;
    public static int buffer_down;
    public static int buffer_left;
    public static int buffer_right;
    public static int buffer_top;
    public static boolean captivity1;
    public static boolean captivity2;
    public static boolean captivity3;
    public static boolean captivity4;
    public static int cellHeight;
    public static int cellHeightDiv2;
    public static int cellIMin1;
    public static int cellJMin1;
    public static ListItem[][] cellMapDynamicObjects;
    public static int cellMapHeight;
    public static int[][] cellMapInvisible;
    public static ListItem[][] cellMapStaticObjects;
    public static int cellMapWidth;
    public static int cellWidth;
    public static int cellWidthDiv2;
    public static int chest;
    public static int currentDay;
    public static int[] currentWave;
    public static int cursorI;
    public static int cursorJ;
    public static ListItem dynamicObjectsList;
    public static int endQuestPause;
    public static int[] endTimeBorderRespaun;
    public static int[] iGraveyardCorpses;
    public static int iHeroSarcophagusPresent;
    public static int level;
    public static ListItem lstOpenHeroSarcophagus;
    public static short[][] map;
    public static int mapCellCount;
    public static boolean mapCleared;
    public static int mapHeight;
    public static int mapHeightPxl;
    public static int mapHeightPxlDiv2;
    public static int[][] mapIsoCoords;
    public static int mapOpenCellCount;
    public static int mapWidth;
    public static int mapWidthPxl;
    public static int mapWidthPxlDiv2;
    public static ListItem missilies;
    public static int[] monstersInCanalization;
    public static int[][] monstersInWaves;
    public static int[] numBorderMonsters;
    public static int numBuildingsForCanalization;
    public static int pauseCemeteryRespaun;
    public static int[] pauseRespaun;
    public static int pauseTrollRespaun;
    public static int questState;
    public static int respawnLastIndex;
    public static int scrollX;
    public static int scrollY;
    public static int[] startTimeBorderRespaun;
    public static int startTrollTimeRespaun;
    public static ListItem staticObjectsList;
    public static int trollRespaunTicks;
    public static ListItem vsblObjectsList;
    public static int wavesLastIndex;
    public static int[][] wavesPause;
    public static int[] wavesRespaunGroup;
    public static int[] wavesRespawnIJ;
    public static int[][][] wavesTypes;
    public static boolean redrawAll = true;
    public static boolean scInit;

    /**
     * The reads below follow the level file layout byte for byte. Reordering, adding or dropping a
     * read shifts every later field.
     */
    public static void load(DataInputStream dataInput, boolean conti_) throws IOException {
        int i, j;
        int startI = 10;
        int startJ = 10;
        // Runs before any field below is set, so the new level starts from cleared state.
        reset();
        questState = 0;
        Script.XY = new int[2];
        currentDay = 0;
        Main.gc();
        endQuestPause = 0;
        lstOpenHeroSarcophagus = new ListItem();
        staticObjectsList = new ListItem();
        vsblObjectsList = new ListItem();
        dynamicObjectsList = new ListItem();
        blacksmiths = new ListItem();
        marketplaces = new ListItem();
        crypta = new ListItem();
        agrella = new ListItem();
        wizard_guilds = new ListItem();
        libraries = new ListItem();
        awards2Kill = new ListItem();
        missilies = new ListItem();
        iGraveyardCorpses = new int[50];
        award2Explore = new int[60];
        award2ExploreValue = new int[15];
        redrawAll = true;

        buildStack = 10;
        // Level 2 sets all captivity flags. Other levels leave them unchanged here.
        if (level == 2) {
            captivity1 = captivity2 = captivity3 = captivity4 = true;
        }

        // Masked so the id reads as unsigned, 0..65535.
        animId = dataInput.readShort() & 0xffff;
        Main.out("Location animId=" + animId);


        mapWidth = dataInput.readShort();
        Main.out("mapWidth=" + mapWidth);
        mapHeight = dataInput.readShort();
        Main.out("mapHeight=" + mapHeight);
        cellWidth = dataInput.readShort();
        cellWidthDiv2 = cellWidth >> 1;
        cellHeight = dataInput.readShort();
        cellHeightDiv2 = cellHeight >> 1;

        mapWidthPxl = mapWidth * cellWidth;
        mapWidthPxlDiv2 = mapWidthPxl >> 1;
        mapHeightPxl = mapHeight * cellHeight;
        mapHeightPxlDiv2 = mapHeightPxl >> 1;

        // The division comes first, so the count truncates to whole hundreds of cells. For
        // example, 64x64 = 4096 gives 40 * 80 = 3200, not 3276.
        mapCellCount = (mapHeight * mapWidth / 100) * 80;
        mapOpenCellCount = 0;
        mapCleared = false;

        map = new short[mapWidth][mapHeight];
        // Interleaved storage: column 2i holds the iso x of cell (i,j), and column 2i+1 holds its
        // iso y.
        mapIsoCoords = new int[mapWidth << 1][mapHeight];
        // Ceiling division into 8x8 blocks. For example, a width of 50 gives 6, then 7. These
        // grids are indexed [row][column], while map is indexed [i][j].
        cellMapWidth = mapWidth / 8;
        cellMapHeight = mapHeight / 8;
        // Rounds up so the map's last partial block still gets a grid cell.
        if (cellMapWidth * 8 < mapWidth) {
            cellMapWidth++;
        }
        if (cellMapHeight * 8 < mapHeight) {
            cellMapHeight++;
        }
        cellMapDynamicObjects = new ListItem[cellMapHeight][cellMapWidth];
        cellMapStaticObjects = new ListItem[cellMapHeight][cellMapWidth];
        cellMapInvisible = new int[cellMapHeight][cellMapWidth];
        // Needs cellMapInvisible allocated first.
        fillCellMapInvisible();

        // Инициализируем количество построек на уровне
        iBlacksmithPresent = 0;
        iRangerGPresent = 0;
        iWarriorGPresent = 0;
        iMarketplacePresent = 0;
        iAgrellaPresent = 0;
        iCryptaPresent = 0;
        iKrolmPresent = 0;
        iGnomeHouelPresent = 0;
        iGuardTowerPresent = 0;
        iDwarfTowerPresent = 0;
        iDwarfWindmillPresent = 0;
        iStatuePresent = 0;
        iElfBungalowPresent = 0;
        iLibraryPresent = 0;
        iWizardGPresent = 0;
        iFountainPresent = 0;
        iGraveyardPresent = 0;
        iHeroesPresent = 0;
        iHeroesDead = 0;
        iBuildingsPresent = 0;

        scrollX = 0;
        scrollY = 0;
        cursorI = 0;
        cursorJ = 0;

        int packageCount = dataInput.readShort();
        for (i = 0; i < packageCount; i++) {
            int packageId = dataInput.readByte();
            Game.loadAnimations("/anims", packageId);
        }
        // The buffers must be set before the map loop, because the visibility test uses them.
        buffer_left = cellWidth * 2;
        buffer_right = cellWidth * 2;
        buffer_top = cellHeight * 2;
        buffer_down = cellHeight * 2;

        for (j = 0; j < mapHeight; j++) {
            for (i = 0; i < mapWidth; i++) {
                map[i][j] = dataInput.readShort();
                // Packs the raw cell: the raw value moves up two bits with the low three cleared,
                // raw bit 0 becomes bit 1, and bit 2 is always set. For example, raw 5 gives (20 &
                // 0xfff8) | 2 | 4 = 22. Raw bits 14 and 15 are dropped.
                map[i][j] = (short) ((map[i][j] << 2 & 0xfff8) | ((map[i][j] & 0x1) << 1) | 0x4);
                // Isometric projection: x = (w/2)(i-j), y = (h/2)(i+j). With 64x32 cells, cell
                // (3,1) maps to (64, 64).
                int isoX = (cellWidth >> 1) * i - (cellWidth >> 1) * j;
                int isoY = (cellHeight >> 1) * i + (cellHeight >> 1) * j;
                mapIsoCoords[i << 1][j] = isoX;
                mapIsoCoords[(i << 1) + 1][j] = isoY;
                // Records only the first cell, in row-by-row order, that falls inside the screen
                // widened by the buffers. Once both indices are set, this test is never true
                // again.
                if ((cellIMin1 == -1 || cellJMin1 == -1) && buffer_left + isoX - scrollX >= 0) {
                    isoX -= scrollX;
                    if (isoX - buffer_right <= ScreenCanvas.width && buffer_top + isoY - scrollY >= 0 && isoY - scrollY - buffer_down <= ScreenCanvas.height) {
                        cellIMin1 = i;
                        cellJMin1 = j;
                    }
                }
            }
        }
        // Needs the map fully read first.
        Buffer.initMiniMap();
        Buffer.initBackBuffer();

        objectsOnLevel = null;
        dynamicObjectsList.clear();
        // The count is a signed byte, so a level lists at most 127 object kinds.
        int objCount = dataInput.readByte();
        objectsOnLevel = new int[objCount];
        for (i = 0; i < objCount; i++) {
            int objType = dataInput.readByte();
            int objMaxLevel = dataInput.readByte();
            // Type sits in the high 16 bits and max level in the low 16. For example, type 5 with
            // max level 3 gives 0x50003.
            objectsOnLevel[i] = (objType << 16) | objMaxLevel;
        }

        int staticCount = dataInput.readShort();
        int dynamicCount = dataInput.readShort();
        int bordersCount = dataInput.readShort();
        int totalCount = staticCount + dynamicCount + bordersCount;
        // When continuing, only the first bordersCount + staticCount records are read from the
        // stream. The dynamic-object records are skipped.
        if (conti_) {
            totalCount = bordersCount + staticCount;
        }

        // Capacity is fixed at 24 border spawn points and 20 wave points. A level with more
        // records overruns these arrays.
        borderRespawnIJ = new int[24];
        borderRespawnType = new int[24][];
        numBorderMonsters = new int[24];
        startTimeBorderRespaun = new int[24];
        pauseRespaun = new int[24];
        endTimeBorderRespaun = new int[24];
        respawnLastIndex = 0;
        borderRespaunGroup = new int[24];

        wavesLastIndex = 0;
        wavesRespawnIJ = new int[20];
        monstersInWaves = new int[20][];
        wavesPause = new int[20][];
        wavesTypes = new int[20][][];
        currentWave = new int[20];
        wavesRespaunGroup = new int[20];

        for (i = 0; i < totalCount; i++) {
            // Read unsigned so the marker values 255 (border spawn) and 254 (wave spawn) compare
            // correctly.
            int type = dataInput.readByte() & 0xff;
            int tileI = dataInput.readShort();
            int tileJ = dataInput.readShort();
            // Same projection as the map, shifted by half a cell so x is the cell's horizontal
            // centre.
            int x = (cellWidth >> 1) * tileI - (cellWidth >> 1) * tileJ + cellWidthDiv2;
            int y = (cellHeight >> 1) * tileI + (cellHeight >> 1) * tileJ;
            if (type == 255) {
                startTimeBorderRespaun[respawnLastIndex] = dataInput.readByte();
                startTimeBorderRespaun[respawnLastIndex] = correctStartRespawnDifficulty(startTimeBorderRespaun[respawnLastIndex]);
                endTimeBorderRespaun[respawnLastIndex] = dataInput.readByte();
                endTimeBorderRespaun[respawnLastIndex] = correctEndRespawnDifficulty(endTimeBorderRespaun[respawnLastIndex]);
                // Pauses are stored as byte * 1200 ticks. For example, 2 becomes 2400 before the
                // difficulty correction.
                pauseRespaun[respawnLastIndex] = dataInput.readByte() * 1200;
                pauseRespaun[respawnLastIndex] = correctPauseRespawnDifficulty(pauseRespaun[respawnLastIndex]);
                int numMonsters = dataInput.readByte();
                int numCorrected = correctNumMonstersDifficulty(numMonsters);
                numBorderMonsters[respawnLastIndex] = numCorrected;
                // Packs tile i into the high 16 bits and tile j into the low 16 bits. tileJ must
                // be non-negative, or its sign bits overwrite tileI.
                borderRespawnIJ[respawnLastIndex] = (tileI << 16) | tileJ;
                borderRespawnType[respawnLastIndex] = new int[numCorrected];
                int m;
                // If the difficulty shrinks the list, the surplus type bytes are still read, so
                // the stream stays aligned with the next record.
                for (m = 0; m < numMonsters; m++) {
                    if (m < borderRespawnType[respawnLastIndex].length) {
                        borderRespawnType[respawnLastIndex][m] = dataInput.readByte() & 0xff;
                    } else {
                        dataInput.readByte();
                    }
                }
                // If the difficulty grows the list, the read types repeat cyclically. For example,
                // [a,b] grown to 5 gives a,b,a,b,a. If numMonsters is 0, the extra slots stay 0.
                if (numCorrected > numMonsters) {
                    for (m = numMonsters; m < numCorrected; m++) {
                        borderRespawnType[respawnLastIndex][m] = borderRespawnType[respawnLastIndex][m - numMonsters];
                    }
                }
                borderRespaunGroup[respawnLastIndex] = dataInput.readByte();
                respawnLastIndex++;
            } else if (type == 254) {
                wavesRespawnIJ[wavesLastIndex] = (tileI << 16) | tileJ;
                int numWaves = dataInput.readByte();
                monstersInWaves[wavesLastIndex] = new int[numWaves];
                wavesPause[wavesLastIndex] = new int[numWaves];
                wavesTypes[wavesLastIndex] = new int[numWaves][];
                for (int w = 0; w < numWaves; w++) {
                    wavesPause[wavesLastIndex][w] = dataInput.readByte() * 1200;
                    int numMonsters = dataInput.readByte();
                    monstersInWaves[wavesLastIndex][w] = numMonsters;
                    wavesTypes[wavesLastIndex][w] = new int[numMonsters];
                    for (int m = 0; m < numMonsters; m++) {
                        wavesTypes[wavesLastIndex][w][m] = dataInput.readByte() & 0xff;
                    }
                }
                wavesRespaunGroup[wavesLastIndex] = dataInput.readByte();
                wavesLastIndex++;
            } else {
                int objLevel = 1;
                int objMaxLevel = 99;
                int objGroup = 1;
                // Static objects carry no level, max level or group bytes in the file, so they
                // keep the defaults 1, 99 and 1.
                if (!typeIsStaticObject(type)) {
                    objLevel = dataInput.readByte();
                    objMaxLevel = dataInput.readByte();
                    int maxLevel = Location.getMaxLevel(type);
                    // A fixed max level for this type, anything but 99, overrides the value from
                    // the file.
                    if (maxLevel != 99) {
                        objMaxLevel = maxLevel;
                    }
                    objGroup = dataInput.readByte();
                    // This object sets the starting view position. Its record also carries the
                    // chest value, the canalization and troll/cemetery respawn data.
                    if (type == 32) {
                        startI = tileI;
                        startJ = tileJ;
                        chest = dataInput.readInt();
                        // On difficulty 0 of level 9, the chest value from the file is replaced by
                        // 15000.
                        if (Game.difficulty_level == 0 && level == 9) {
                            chest = 15000;
                        }
                        numBuildingsForCanalization = dataInput.readByte();
                        int numCanalizationMonsters = dataInput.readByte();
                        monstersInCanalization = new int[numCanalizationMonsters];
                        for (int m = 0; m < numCanalizationMonsters; m++) {
                            monstersInCanalization[m] = dataInput.readByte() & 0xff;
                        }
                        startTrollTimeRespaun = dataInput.readByte();
                        pauseTrollRespaun = dataInput.readByte() * 1200;
                        trollRespaunTicks = pauseTrollRespaun;
                        pauseCemeteryRespaun = dataInput.readByte() * 1200;
                    } else if (level == 9 && type == 94 && !conti_) {
                        startI = tileI;
                        startJ = tileJ;
                    }
                }
                if (type == -1) {
                    continue;
                }
                GameObject gameobject = addObject(tileI, tileJ, x, y, type, false, null, objLevel, objMaxLevel, objGroup);
                if (type == 12 || type == 11 || type == 247) {
                    iChestsPresent++;
                    if (type == 247) {
                        iHeroSarcophagusPresent++;
                    }
                }
                // pauseCemeteryRespaun comes from the type 32 record. It holds that value only if
                // type 32 appears earlier in the stream than this object.
                if (type == 53) {
                    ((DynamicObject) gameobject).respawnTicks = pauseCemeteryRespaun;
                }
                if (type == 25 || type == 30) {
                    if (deadBodies == null) {
                        deadBodies = new ListItem();
                    }
                    deadBodies.add(gameobject);
                } else if (type == 64 || type == 65 || type == 66 || type == 67 || type == 68 || type == 69 || type == 70 || type == 71 || type == 72 || type == 73 || type == 74 || type == 75 || type == 249 || type == 76 || type == 124 || type == 125 || type == 126 || type == 250 || type == 248) {
                    int startRespawn = dataInput.readByte();
                    startRespawn = correctStartRespawnDifficulty(startRespawn);
                    int respawnPause = dataInput.readByte() * 1200;
                    // The random offset is added before the difficulty correction, so spawners
                    // with equal file pauses do not fire together.
                    respawnPause += Main.rnd(0, 300);
                    respawnPause = correctPauseRespawnDifficulty(respawnPause);
                    int numMonsters = dataInput.readByte();
                    int numCorrected = correctNumMonstersDifficulty(numMonsters);
                    ((DynamicObject) gameobject).monstersRespawnTypes = new int[numCorrected];
                    int m;
                    for (m = 0; m < numMonsters; m++) {
                        if (m < ((DynamicObject) gameobject).monstersRespawnTypes.length) {
                            ((DynamicObject) gameobject).monstersRespawnTypes[m] = dataInput.readByte() & 0xff;
                        } else {
                            dataInput.readByte();
                        }
                    }
                    if (numCorrected > numMonsters) {
                        for (m = numMonsters; m < numCorrected; m++) {
                            ((DynamicObject) gameobject).monstersRespawnTypes[m] = ((DynamicObject) gameobject).monstersRespawnTypes[m - numMonsters];
                        }
                    }
                    // A second list, the monsters released after destruction, is expanded the same
                    // way as the respawn list.
                    numMonsters = dataInput.readByte();
                    numCorrected = correctNumMonstersDifficulty(numMonsters);
                    ((DynamicObject) gameobject).monstersAfterDesttoyTypes = new int[numCorrected];
                    for (m = 0; m < numMonsters; m++) {
                        if (m < ((DynamicObject) gameobject).monstersAfterDesttoyTypes.length) {
                            ((DynamicObject) gameobject).monstersAfterDesttoyTypes[m] = dataInput.readByte() & 0xff;
                        } else {
                            dataInput.readByte();
                        }
                    }
                    if (numCorrected > numMonsters) {
                        for (m = numMonsters; m < numCorrected; m++) {
                            ((DynamicObject) gameobject).monstersAfterDesttoyTypes[m] = ((DynamicObject) gameobject).monstersAfterDesttoyTypes[m - numMonsters];
                        }
                    }
                    ((DynamicObject) gameobject).respawnTime = respawnPause;
                    ((DynamicObject) gameobject).startRespawnTime = startRespawn;
                    ((DynamicObject) gameobject).respawnTicks = respawnPause;
                    int magicId = dataInput.readByte();
                    // Maps the magic id to a parameter flag. An unknown id is only logged and sets
                    // no flag.
                    switch (magicId) {
                        case 18:
                            ((DynamicObject) gameobject).setParam(16, true);
                            break;

                        case 7:
                            ((DynamicObject) gameobject).setParam(64, true);
                            break;

                        case 31:
                            ((DynamicObject) gameobject).setParam(128, true);
                            break;

                        case 20:
                            ((DynamicObject) gameobject).setParam(32, true);
                            break;

                        default:
                            Main.out("Location.load() unknow magic_id=" + magicId);
                            break;
                    }
                    ((DynamicObject) gameobject).respaunGroup = dataInput.readByte();
                    // Spawner records end here, so they never reach the respawn-type block below.
                    continue;
                }
                // Only types 12 and 247 carry a respawn-type list. Type 11 counts as a chest but
                // reads no list.
                if (type != 12 && type != 247) {
                    continue;
                }
                int numTypes = dataInput.readByte();
                short respawnTypes[] = new short[numTypes];
                for (int t = 0; t < numTypes; t++) {
                    respawnTypes[t] = (short) dataInput.readByte();
                }

                // -1 marks an empty list. Otherwise one type is picked at random.
                gameobject.sarcopagus_respawn_type = -1;
                if (respawnTypes.length != 0) {
                    gameobject.sarcopagus_respawn_type = respawnTypes[Main.rnd(respawnTypes.length)];
                }
                // For type 247, a picked type of 0..9 clears the map square around the
                // sarcophagus.
                if (type == 247 && gameobject.sarcopagus_respawn_type >= 0 && gameobject.sarcopagus_respawn_type <= 9) {
                    Script.clearSquareMap(gameobject.I, gameobject.J, 0);
                }
                // A type 247 with no respawn types starts already open and is tracked in
                // lstOpenHeroSarcophagus.
                if (type == 247 && gameobject.sarcopagus_respawn_type == -1) {
                    Script.setOpenAnim(gameobject);
                    gameobject.setParam(4, true);
                    lstOpenHeroSarcophagus.add(gameobject);
                }
            }
        }

        // Applied after all records are read, so the stream is fully consumed. On difficulty 0 of
        // level 9, only the first 8 border spawn points are kept and waves are disabled.
        if (Game.difficulty_level == 0 && level == 9) {
            respawnLastIndex = 8;
            wavesLastIndex = 0;
        }
        // Building levels are computed only after every object has been added.
        GameDialog.calcBuildingsLevels();
        if (!conti_) {
            setRegistrationForHeroes();
        }

        initMagicOnUnit();
        // startI/startJ default to (10,10) when no start object was read.
        setScroll(startI, startJ);
        StringTable.initDestroyFirePoints();
        // Fire and smoke animations are created stopped. The day animation below plays once on
        // load.
        animFireSmall = new Animation(40988);
        animFireMed = new Animation(40985);
        animFireBig = new Animation(40982);
        animFireSmall.setAutoPlay(false);
        animFireMed.setAutoPlay(false);
        animFireBig.setAutoPlay(false);
        animFireSmall.setPlay(false);
        animFireMed.setPlay(false);
        animFireBig.setPlay(false);
        animFireLSmall = new Animation(40989);
        animFireLMed = new Animation(40986);
        animFireLBig = new Animation(40983);
        animFireLSmall.setAutoPlay(false);
        animFireLMed.setAutoPlay(false);
        animFireLBig.setAutoPlay(false);
        animFireLSmall.setPlay(false);
        animFireLMed.setPlay(false);
        animFireLBig.setPlay(false);
        animFireRSmall = new Animation(40990);
        animFireRMed = new Animation(40987);
        animFireRBig = new Animation(40984);
        animFireRSmall.setAutoPlay(false);
        animFireRMed.setAutoPlay(false);
        animFireRBig.setAutoPlay(false);
        animFireRSmall.setPlay(false);
        animFireRMed.setPlay(false);
        animFireRBig.setPlay(false);
        animBuildSmoke = new Animation(40980);
        animBuildSmokeSmall = new Animation(40981);
        animBuildSmoke.setAutoPlay(false);
        animBuildSmokeSmall.setAutoPlay(false);
        animBuildSmoke.setPlay(false);
        animBuildSmokeSmall.setPlay(false);
        animDays = new Animation(25602);
        animDays.setAutoPlay(true);
        animDays.setPlayOnce(true);
        animDays.setPlay(true);
        Dialog.initGlobalDialog();
        scInit();
        Main.gc();
    }
}
