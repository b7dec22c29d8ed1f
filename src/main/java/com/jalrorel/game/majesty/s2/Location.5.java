package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

// Per-tick update and drawing of map objects: border and wave respawning,
// auto-building and quest messages.
public class Location implements Const, Import, Import1 {

    public static int wizardGlobalLevel = 0;
    public static Animation awardAnimationExplore;
    public static Animation awardAnimationKill;

    private static Animation animDays;

    public static int currentDay;
    public static int dayTicks;

    public static int level;
    public static int[][] mapIsoCoords;
    public static int mapWidth;
    public static int mapHeight;
    public static DynamicObject castle;

    public static int iGnomeHouelPresent = 0;
    public static int iStatuePresent = 0;
    public static int iFountainPresent = 0;
    public static int iGraveyardPresent = 0;
    public static int iHousePresent = 0;
    public static int iCanalizationPresent = 0;
    public static int iHeroesPresent = 0;
    public static int iHeroesDead = 0;
    public static int iBuildingsPresent = 0;
    public static int startStealing = 0;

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

    public static boolean quest_dwarves_begin;
    public static int endQuestPause;
    public static int pause_day;
    static ListItem deadBodies;
    public static ListItem lstOpenHeroSarcophagus;
    public static GameObject sarcophagus;
    public static int pauseStealHero;

    public static int[] borderRespaunGroup;
    public static int[] borderRespawnIJ;
    public static int[][] borderRespawnType;
    public static int cellIMin;
    public static int cellIMin1;
    public static int cellJMin;
    public static int cellJMin1;
    public static ListItem[][] cellMapDynamicObjects;
    public static ListItem[][] cellMapStaticObjects;
    public static int cellWidth;
    public static int cellWidthDiv2;
    public static int chest;
    public static int[] currentWave;
    public static ListItem dynamicObjectsList;
    public static int[] endTimeBorderRespaun;
    public static ListItem missilies;
    public static int[][] monstersInWaves;
    public static int[] numBorderMonsters;
    public static int numBuildingsForCanalization;
    public static int[] pauseRespaun;
    public static int questState;
    public static int questState2;
    public static int respawnLastIndex;
    public static int scrollVsblTilesX;
    public static int scrollVsblTilesY;
    public static int[] startTimeBorderRespaun;
    public static ListItem staticObjectsList;
    public static boolean visibleObjectsProcess;
    public static ListItem vsblObjectsList;
    public static int wavesLastIndex;
    public static int[][] wavesPause;
    public static int[] wavesRespaunGroup;
    public static int[] wavesRespawnIJ;
    public static int[][][] wavesTypes;
    public static int buildTick;
    public static int buildRepaireNum;
    public static int buildStack;
    public static int smsPauseCounter;

    static public final String defCnt1 = new String(new byte[]{102, 48, 108, 114, 106, 112});

    public static void drawObjects(Graphics g) {
        ListItem lst = vsblObjectsList;
        while (lst != null) {
            GameObject go = lst.getValue();
            if (go != null) {
                go.draw(g);
            }
            lst = lst.next();
        }
        // visible static objects of these types are drawn on top
        lst = staticObjectsList;
        while (lst != null) {
            GameObject go = lst.getValue();
            // The full static list is scanned here, so each object is tested for visibility before
            // drawing.
            if (go != null && isVisible(go)
                    && (go.type == 228 || go.type == 226 || go.type == 227 || go.type == 229 || go.type == 230)) {
                go.draw(g);
            }
            lst = lst.next();
        }
    }

    public static void process() {
        // Runs once per game tick. The three counter checks below can return early, and then
        // everything after them is skipped for this tick.
        if (((++Main.consoleTicks) & 0x3f) == 0) {
            Main.outIntoConsole("", false);
        }

        // stored counter check: past the limit, show dialog 31 and leave
        if (Game.defRes[4] > 0) {
            String tmp = (String) Game.defTbl.get(GameObject.defCnt0);
            int cnt = Integer.parseInt(tmp);
            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(GameObject.defCnt0, ("" + cnt));

        }

        // -1 means no explore is in progress. Each tick clears a square of growing size. Once
        // progress passes 8 (12 when supercharged), the minimap is updated with that final size
        // and the explore ends.
        if (iMagicExploreProgress != -1) {
            iMagicExploreProgress++;

            int addSuperChargeEffect = 8;
            if (fSuperchargeIsActive) {
                addSuperChargeEffect = 12;
            }

            if (iMagicExploreProgress > addSuperChargeEffect) {
                iMagicExploreProgress = -1;
                Buffer.updateMiniMap(iMagicI, iMagicJ, addSuperChargeEffect);
                if (level == 17 && tmCureHint == 14) {
                    tmPerformedHint(14);
                }
            } else {
                Script.clearSquareMap(iMagicI, iMagicJ, iMagicExploreProgress);
            }
        }

        processMagicOnUnit();

        // This check, the one at 406 and the one at 570 all share the defCnt1 count. If all three
        // conditions hold, a count of 0 becomes 1, then 2, and the third check returns within the
        // same tick.
        String defRes = (String) Game.defTbl.get(HighScores.androidCRC);
        if (defRes == null || Integer.parseInt(defRes) > 0) {
            String tmp = (String) Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmp);
            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(defCnt1, ("" + cnt));
        }

        animFireSmall.setNextFrame();

        animFireMed.setNextFrame();

        animFireBig.setNextFrame();

        animFireLSmall.setNextFrame();

        animFireLMed.setNextFrame();

        animFireLBig.setNextFrame();

        animFireRSmall.setNextFrame();

        animFireRMed.setNextFrame();

        animFireRBig.setNextFrame();

        awardAnimationKill.setNextFrame();

        awardAnimationExplore.setNextFrame();

        animBuildSmoke.setNextFrame();

        animBuildSmokeSmall.setNextFrame();

        dayTicks++;
        // A day lasts 1200 ticks. dayTicks is never reset here, so the respawn and wave moduli
        // below use the total tick count.
        if (dayTicks % 1200 == 0) {
            currentDay++;
            animDays.currentFrame = 0;
            animDays.setPlay(true);
        }

        // buildStack is refreshed every 40 ticks, and buildRepaireNum is cleared on every other
        // tick. Example: 3 gnome houses give 30. On difficulty 2 that halves to 15, on difficulty
        // 1 it becomes 20. With castle level 2 the stack is 20 + 30 = 50. A dead castle keeps the
        // last value.
        if (++buildTick >= 40) {
            buildTick = 0;

            if (!Script.isObjectIsDead(castle)) {
                int gnomeStack = iGnomeHouelPresent * 10;
                if (level != 17) {
                    if (Game.difficulty_level == 2) {
                        gnomeStack >>= 1;
                    } else if (Game.difficulty_level == 1) {
                        gnomeStack -= gnomeStack / 3;
                    }
                }
                buildStack = gnomeStack + (10 + (castle.level * 10));
            }
        } else {
            buildRepaireNum = 0;
        }

        processScroll();

        // Stealing on level 10 starts at tick 12000 (day 10) and repeats every 3600 ticks (3
        // days). It needs an open sarcophagus and wizardGlobalLevel below 3.
        pauseStealHero = 3600;
        startStealing = 12000;
        if (level == 10 && dayTicks >= startStealing && ((dayTicks % pauseStealHero) == 0 && wizardGlobalLevel < 3) &&
                lstOpenHeroSarcophagus != null && lstOpenHeroSarcophagus.length() > 0) {
            ListItem lst = dynamicObjectsList;
            ListItem lstHeroes = new ListItem();
            while (lst != null) {
                GameObject gObj = lst.getValue();
                if (gObj != null && (!Script.isObjectIsDead(gObj)) &&
                        gObj.objectType == 1 && ((gObj.state == 5) || (gObj.state == 8)
                        || (gObj.state == 4))) {
                    lstHeroes.add(gObj);
                }

                lst = lst.next();
            }

            // Needs at least 4 live heroes in state 4, 5 or 8.
            if (lstHeroes != null && lstHeroes.length() > 3) {
                int index = Main.rnd(lstOpenHeroSarcophagus.length());
                sarcophagus = lstOpenHeroSarcophagus.elementAt(index).getValue();

                index = Main.rnd(lstHeroes.length());
                DynamicObject hero2steal = (DynamicObject) lstHeroes.elementAt(index).getValue();

                useMagicOnUnit(hero2steal, null, 35, 2);

            }

        }

        Location.processObjects(missilies, 1);

        int oldCellIMin = cellIMin;
        int oldCellJMin = cellJMin;

        int width = ScreenCanvas.width;

        int numericObj = width / cellWidth + 1;
        cellIMin = cellIMin1 + numericObj;
        cellJMin = cellJMin1;

        cellIMin += scrollVsblTilesX;

        cellIMin += scrollVsblTilesY;

        cellJMin -= scrollVsblTilesX;

        cellJMin += scrollVsblTilesY;

        if (Math.abs(oldCellIMin - cellIMin) >= (numericObj >> 1) || Math.abs(oldCellJMin - cellJMin) >= (numericObj >> 1)) {
            ListItem lst = vsblObjectsList;
            while (lst != null) {
                GameObject gObj = lst.getValue();
                if (gObj != null) {
                    checkVisibleZone(gObj);
                }
                lst = lst.next();
            }
        }

        // Only runs while the key is absent or positive. Once it is set to -1, later ticks skip
        // it. The old value, or a random delay if there was none, is kept under the second key.
        String tmp = (String) Game.defTbl.get(GetResource.androidDefResKey);
        if (tmp == null || Integer.parseInt(tmp) > 0) {
            Game.defTbl.put(GetResource.androidDefResKey, "-1");
            Game.defTbl.put(new String(Utils.str_bcActivateURL), tmp == null ? "" + Utils.getRandomDelay() : tmp);
        }

// process visible static object
        Script.getCellMinMax(cellIMin, cellJMin, 12, cellMapDynamicObjects.length, cellMapDynamicObjects[0].length);
        int cIMin = Script.cellMinMax[0];
        int cJMin = Script.cellMinMax[1];
        int cIMax = Script.cellMinMax[2];
        int cJMax = Script.cellMinMax[3];

        // The cell window is widened by 2 cells on each side and clamped to the static map bounds.
        int i = cIMin - 2;
        int j = cJMin - 2;
        int lim_i = cIMax + 2;
        int lim_j = cJMax + 2;

        if (i < 0) {
            i = 0;
        }
        if (j < 0) {
            j = 0;
        }
        if (lim_i > cellMapStaticObjects.length - 1) {
            lim_i = cellMapStaticObjects.length - 1;
        }
        if (lim_j > cellMapStaticObjects[0].length - 1) {
            lim_j = cellMapStaticObjects[0].length - 1;
        }

        // The flag is true only for the visible-cell pass. The full static and dynamic passes
        // below run with it false.
        visibleObjectsProcess = true;

        for (; i <= lim_i; i++) {
            for (int j1 = j; j1 <= lim_j; j1++) {
//process static objects in visible cells            
                processObjects(cellMapStaticObjects[i][j1], 2);
            }
        }
        visibleObjectsProcess = false;
        Location.processObjects(staticObjectsList, 2);
        Location.processObjects(dynamicObjectsList, 3);
        sort();

        // Level 14: once per day from day 1, one random dead body leaves the list. pause_day
        // advances even when the list is empty.
        if (level == 14 && currentDay >= 1 && currentDay - pause_day >= 1) {
            pause_day = currentDay;
            if (Location.deadBodies != null && Location.deadBodies.length() > 0) {
                int rnd = Main.rnd(Location.deadBodies.length());
                GameObject gobj = Location.deadBodies.elementAt(rnd).getValue();
                Location.deadBodies.del(gobj);
                gobj.state2 = 21;
                gobj.setPassabilityCell(0);
            }
        }

        //dwarf quest
        if (level == 8 && questState == 0 && (questState2 == 0 || questState2 == 12 || questState2 == 13) && !quest_dwarves_begin && currentDay >= 12) {
            String message;
            String title;

            if (questState2 == 0) {
                title = X.getProperty("sMessageTitle");
                message = X.getProperty("sMessageL" + level + "_1");
                int dialogPos = 0;
                KDialog.initGameMessageDialog(title, message, 7, dialogPos, true);
                questState2 = 12;
            } else if (questState2 == 12) {
                title = X.getProperty("sMessageTitle2");
                message = X.getProperty("sMessageL" + level + "_2");
                int dialogPos = 2;
                KDialog.initGameMessageDialog(title, message, 7, dialogPos, true);
                questState2 = 13;
            } else if (questState2 == 13) {
                title = X.getProperty("sMessageTitle3");
                message = X.getProperty("sMessageL" + level + "_3");
                int dialogPos = 1;
                KDialog.initGameMessageDialog(title, message, 7, dialogPos, true);
                questState2 = 0;
                quest_dwarves_begin = true;
            }

        } else if (level == 8 && questState == 0 && questState2 == 4 && quest_dwarves_begin) {
            questState = 3;
            questState2 = 6;
            KDialog.initDialog(17);
        } else if (questState != 0) {
            endQuestPause++;
            if (endQuestPause % 200 == 0) {
                endQuestPause = 0;
                if (questState == 1) {
                    if (questState2 == 1) {
                        KDialog.initDialog(19);
                    } else if (questState2 == 3) {
                        KDialog.initDialog(19);
                    } else if (questState2 == 7) {
                        KDialog.initDialog(19);
                    } else {
                        KDialog.initDialog(19);
                    }
                    Game.state = 21;
                } else if (questState == 2) {
                    if (questState2 == 8) {
                        questState = 3;
                        KDialog.initDialog(17);
                    } else if (questState2 == 9) {
                        questState = 3;
                        KDialog.initDialog(17);
                    } else if (questState2 == 2) {
                        questState = 3;
                        KDialog.initDialog(17);
                    } else {
                        questState = 3;
                        KDialog.initDialog(17);
                    }
                }
            }
        }

        String platformRes = (String) Game.defTbl.get(HighScores.platform);
        if (platformRes == null || Integer.parseInt(platformRes) > 0) {
            String tmpPlatform = (String) Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmpPlatform);

            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(defCnt1, ("" + cnt));
        }

        if (respawnLastIndex > 0) {
            for (int border = 0; border < respawnLastIndex; border++) {

                if ((dayTicks % pauseRespaun[border]) == 0 && borderRespawnType[border] != null) {
                    if (currentDay >= startTimeBorderRespaun[border] && (currentDay <= endTimeBorderRespaun[border] && endTimeBorderRespaun[border] != -1 || endTimeBorderRespaun[border] == -1)) {

                        for (int im = 0; im < Location.numBorderMonsters[border]; im++) {
                            int type_ = Location.borderRespawnType[border][Main.rnd(borderRespawnType[border].length)];
                            int respawnIJ = Script.getRespawnIJ(Location.borderRespawnIJ[border], border);
                            // On level 8 at quest step 5, type 81 spawns in group 1 instead of the
                            // border's group.
                            if (level == 8 && questState2 == 5 && type_ == 81) {
                                Script.createObject2(respawnIJ, type_, 999, 1, null);
                            } else {
                                Script.createObject2(respawnIJ, type_, 999, borderRespaunGroup[border], null);
                            }
                        }
                    }

                }
            }
        }

        if (wavesLastIndex > 0) {
            // Each wave fires once, at the first multiple of its own pause on the global tick
            // count, and then moves to the next wave. With pauses {600, 1000}, wave 0 fires at
            // tick 600 and wave 1 at tick 1000, not at 1600. After the last wave the stream stops.
            for (int j1 = 0; j1 < wavesLastIndex; j1++) {
                if (currentWave[j1] < wavesPause[j1].length) {
                    if ((dayTicks % wavesPause[j1][currentWave[j1]]) == 0) {
                        Main.out("dayTicks=" + dayTicks);
                        Main.out("currentWave[j]=" + currentWave[j1]);
                        Main.out("wavesPause[j][currentWave[j]]=" + wavesPause[j1][currentWave[j1]]);

                        for (int monster = 0; monster < Location.monstersInWaves[j1][currentWave[j1]]; monster++) {
                            int type_ = Location.wavesTypes[j1][currentWave[j1]][Main.rnd(wavesTypes[j1][currentWave[j1]].length)];
                            int respawnIJ = Script.getRespawnIJ(Location.wavesRespawnIJ[j1], monster);
                            Script.createObject2(respawnIJ, type_, 999, wavesRespaunGroup[j1], null);
                        }
                        currentWave[j1]++;
                    }
                }
            }
        }

        // Auto-build picks one need, first match wins. A graveyard (53) when more than 6 heroes
        // died and none exists. A fountain (49) when over 12 heroes and fewer fountains than
        // statues. A house (50) per 4 heroes, so 9 heroes want 2 houses. Otherwise a canal part.
        boolean fNeedFindArea = false;
        boolean findArea = false;
        int iNeedBuildType = 0;
        if (iHeroesDead > 6 && iGraveyardPresent < 1) {
            fNeedFindArea = true;
            iNeedBuildType = 53;
        } else if (iHeroesPresent > 12 && iStatuePresent > 0 && iFountainPresent < iStatuePresent) {
            fNeedFindArea = true;
            iNeedBuildType = 49;
        } else if ((iHeroesPresent >> 2) > iHousePresent) {
            fNeedFindArea = true;
            iNeedBuildType = 50;
        } else if (iBuildingsPresent + iHousePresent - iCanalizationPresent * numBuildingsForCanalization >= iCanalizationPresent * numBuildingsForCanalization && (iBuildingsPresent + iHousePresent) >= numBuildingsForCanalization) {
            fNeedFindArea = true;
            if ((iCanalizationPresent & 1) == 0) {
                iNeedBuildType = 51;
            } else {
                iNeedBuildType = 52;
            }
        }

        if (fNeedFindArea) {
            // A met need leads to a build attempt on only 5% of ticks (rnd(1000) < 50).
            if (Main.rnd(1000) < 50) {
                findArea = true;
            }
        }

        if (findArea && (Game.state != 23)) {

            // pick a random own building and try to build near it
            int numberOfBuilding = 0;
            ListItem lst = dynamicObjectsList;
            GameObject go = null;
            while (lst != null) {
                go = lst.getValue();
                if (go != null && go.objectType == 3 && go.group == 1 && go.type != 51 && go.type != 52 && go.type != 42 &&
                        go.type != 47 && go.type != 13 && go.type != 14 && go.type != 50 && go.type != 49 &&
                        go.type != 53 && go.type != 28 && go.type != 29 && go.type != 27 &&
                        go.type != 76
                        ) {
                    numberOfBuilding++;
                }
                lst = lst.next();
            }
            // The second loop stops at the (n+1)-th qualifying building. go still holds that
            // building, because the list advances after the test.
            int n = Main.rnd(numberOfBuilding);
            lst = dynamicObjectsList;
            while (lst != null && n >= 0) {
                go = lst.getValue();
                if (go != null && go.objectType == 3 && go.group == 1 && go.type != 51 && go.type != 52 && go.type != 42 &&
                        go.type != 47 && go.type != 13 && go.type != 14 && go.type != 50 && go.type != 49 &&
                        go.type != 53 && go.type != 28 && go.type != 29 && go.type != 27 &&
                        go.type != 76
                        ) {
                    n--;
                }
                lst = lst.next();
            }
            // The search area is 15x15, centred on the chosen building and kept 10 cells from the
            // map edges. With mapWidth 64 and I = 50: x = 43, and 43 + 15 > 54, so w = 11. An area
            // with w or h <= 0 is skipped.
            int zone = 7;
            int x = go.I - zone;
            int y = go.J - zone;
            int w = (zone << 1) + 1;
            int h = (zone << 1) + 1;
            zone = 10;
            if (x < zone) {
                x = zone;
            }
            if (x + 15 > mapWidth - zone) {
                w = mapWidth - zone - x;
            }
            if (y < zone) {
                y = zone;
            }
            if (y + 15 > mapHeight - zone) {
                h = mapHeight - zone - y;
            }

            if (w > 0 && h > 0) {

                int index = Script.getAnimID(iNeedBuildType);

                GameDialog.objectType = iNeedBuildType;
                GameDialog.objectMaskOffset = (int[]) X.commonData.get("offset" + index);
                GameDialog.objectMaskWHR = (int[]) X.commonData.get("bitmapWHR" + index);
                GameDialog.objectMask = (int[]) X.commonData.get("bitmap" + index);

                boolean ok = false;
                // Only one random cell is tried per tick. If the mask check fails, nothing is
                // built until a later tick.
                GameDialog.buildI = Main.rnd(x, x + w);
                GameDialog.buildJ = Main.rnd(y, y + h);

                ok = GameDialog.ckeckBuildMask();
                if (ok) {
                    GameDialog.clearBuildArea();
                    int addTaskToHero = 1;

                    int i_ = GameDialog.buildI;
                    int j_ = GameDialog.buildJ;
                    // mapIsoCoords interleaves rows: row 2i holds the X and row 2i+1 the Y of cell
                    // (i, j). X is moved by half a cell to centre it.
                    int isoX_ = mapIsoCoords[GameDialog.buildI << 1][GameDialog.buildJ] + cellWidthDiv2;
                    int isoY_ = mapIsoCoords[((GameDialog.buildI << 1) + 1)][GameDialog.buildJ];

                    int type_ = GameDialog.objectType;

                    addObject(i_, j_, isoX_, isoY_, type_, addTaskToHero != 0, null, 1, 99, 1);
                    Main.out("AutoBuilded building type_" + GameDialog.objectType);
                }

            }
        }

        String jarSzRes = (String) Game.defTbl.get(GameObject.jarSz);
        if (jarSzRes == null || Integer.parseInt(jarSzRes) > 0) {
            String tmpJar = (String) Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmpJar);
            if (cnt > 1) {
                cnt = 1;
                KDialog.defAbout = cnt != 0;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            cnt++;
            Game.defTbl.put(defCnt1, ("" + cnt));
        }

        if ((level != 17) && Game.smsPayEnabled[0]) {
            // The counter is capped at 9999 so it cannot overflow. The dialog appears after 3600
            // ticks, at most once (smsShowCount < 1), only while chest is below 1000, and never on
            // level 17.
            if (smsPauseCounter < 9999) {
                smsPauseCounter++;
            }
            if (smsPauseCounter >= 3600 && Game.smsShowCount < 1) {
                if (chest < 1000) {
                    Game.smsShowCount++;
                    smsPauseCounter = 0;
                    KDialog.initDialog(21);
                }

            }
        }

        tmProcessHint();
        scProcess();
    }

    static int iMagicExploreProgress;
    static int iMagicI, iMagicJ;
    static boolean fSuperchargeIsActive;

    static int tmCureHint;
}
