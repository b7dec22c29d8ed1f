package com.jalrorel.game.majesty.s2;

public class Location implements Const, Import, Import1 {
    public static int currentDay;

  public static int questState2;

  public static int questState;

  public static boolean quest_dwarves_begin;

  public static int endQuestPause;
      public static int chest;
            public static int[] endTimeBorderRespaun;

  public static int level;
  public static int cellHeight;
  public static int cellWidth;

  public static int scrollVsblTilesX;
  public static int scrollVsblTilesY;
  public static int shiftScrollH;
  public static int shiftScrollV;
  public static int addScrollX;
  public static int addScrollY;
  public static int scrollX;
  public static int scrollY;

    public static int cellWidthDiv2;

  public static GameObject scrollToGameObject=null;
  public static DynamicObject castle;
  public static short[][] map;
    public static int cursorI;
    public static int cursorJ;

    public static int[][] mapIsoCoords;
    public static int mapHeight;
    public static int mapWidth;
    static int reanimateRats;

    static ListItem deadBodies;


    public static void processObjects(ListItem lst, int objectsType) {
        boolean completed = true; // Признак завершения квеста
        boolean enemiesAlive = false; // Флаг наличия врагов
        int monstersCount = 0; // Счетчик количества монстров
        GameObject go; // Текущий игровой объект

        for (; lst != null; lst = lst.next()) {
            go = lst.getValue();
            // Objects in state 6 or 1048576 are neither processed nor counted toward quest goals.
            if ((go != null) && go.state != 6 && go.state != 1048576) {
                go.process();

                // Проверка завершения квеста по объектам типа 3
                if (objectsType == 3 && (questState == 0 || (questState != 0 && level == 1))) {
                    // Here continue advances the outer for loop and skips the check after the
                    // switch.
                    switch (level) {
                        case 0:
                            completed = false;
                            continue;
                        case 1:
                            if ((go.type == 80 || go.objectType == 5) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            continue;
                        case 2:
                            completed = false;

                            if (((go.type == 89) || (go.type == 91) || (go.type == 90) || (go.type == 93) || (go.type == 71) || (go.type == 72) || (go.type == 73) || (go.type == 74)) && !Script.isObjectIsDead(go)) {
                                enemiesAlive = true;
                            }
                            continue;
                        case 3:
                            if (((go.type == 86) || (go.type == 84) || (go.type == 85) || (go.objectType == 5)) && !Script.isObjectIsDead(go)) {
                                if ((go.group != 1) && (go.group != 3)) {
                                    completed = false;
                                }
                            }
                            continue;
                        case 4:
                            // Before day 31 this level can never complete. After that it completes
                            // once no type 82 object is alive.
                            if (currentDay <= 30 || (currentDay > 30 && go.type == 82 && !Script.isObjectIsDead(go))) {
                                completed = false;
                            }
                            if (go.objectType == 5 && !Script.isObjectIsDead(go)) {
                                monstersCount++;
                            }
                            continue;
                        case 5:
                            if ((go.type == 83) || (go.type == 75)) {
                                if (Script.isObjectIsDead(go)) {
                                    continue;
                                }
                                if (go.type == 75) {
                                    monstersCount++;
                                }
                                completed = false;
                            }
                            continue;
                        case 6:
                            if ((go.type == 88) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            continue;
                        case 7:
                            completed = false;

                            if (((go.type == 251) || (go.type == 250)) && !Script.isObjectIsDead(go)) {
                                enemiesAlive = true;
                            }
                            continue;
                        case 8:
                            if (((go.type == 76) || (go.type == 26)) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            if (go.type == 68 && !Script.isObjectIsDead(go)) {
                                enemiesAlive = true;
                                monstersCount++;
                            }
                            continue;
                        case 9:
                            if ((currentDay <= 40) || ((currentDay > 40) && (go.type == 94) && !Script.isObjectIsDead(go))) {
                                completed = false;
                            }
                            continue;
                        case 10:
                            if ((go.type == 248) && !Script.isObjectIsDead(go)) {
                                completed = false;
                            }
                            break;
                        case 14:
                            break;
                        default:
                            completed = false;
                            continue;
                    }
                    // Для уровней 10 и 14 дополнительно проверяются объекты типов 30 и 92
                    if ((go.type == 30 || go.type == 92) && !Script.isObjectIsDead(go)) {
                        completed = false;
                    }
                }
            }
        }

        // On level 1 an unmet goal clears both quest states and the end pause, unless questState
        // is already 1.
        if (objectsType == 3 && level == 1 && !completed && questState != 1) {
            questState2 = 0;
            questState = 0;
            endQuestPause = 0;
        }

        // Проверка завершения квеста
        if (objectsType == 3 && questState == 0) {
            if (level == 2) {
                // With N dead bodies, N - 1 reanimations are enough: 5 bodies and 4 reanimated
                // rats give outcome 14.
                if (deadBodies != null && reanimateRats >= deadBodies.length() - 1) {
                    questState2 = 14;
                    completed = true;
                } else {
                    if (!enemiesAlive) {
                        questState2 = 15;
                        completed = true;
                    }
                }
            } else if (level == 5) {
                // Once no type 75 object is alive and the first timer is set, every respawn timer
                // is cleared. The array must be non-null and non-empty on this level.
                if (monstersCount == 0 && endTimeBorderRespaun[0] != 0) {

                    int l = endTimeBorderRespaun.length;
                    for (int i = 0; i < l; i++) {
                        if (endTimeBorderRespaun[i] != 0)
                            endTimeBorderRespaun[i] = 0;
                    }
                }

            } else if (level == 7) {
                // Past day 40 the quest ends with state 1 and returns early, skipping the castle
                // check below.
                if (currentDay > 40) {
                    questState = 1;
                    return;
                }
                // The chest threshold is tested first, so reaching 40000 gives outcome 8 even when
                // no enemies remain.
                if (chest >= 40000 || !enemiesAlive) {
                    completed = true;
                    questState = 2;
                    if (chest >= 40000) {
                        questState2 = 8;
                    } else if (!enemiesAlive) {
                        questState2 = 9;
                    }
                }
            }
            // A dead castle overrides any outcome set above, including the level 7 result.
            if (Script.isObjectIsDead(castle)) {
                questState = 1;
            } else if (level == 4 && monstersCount <= 1) {
                questState = 1;
                questState2 = 7;
            } else if (level == 8 && !completed && questState2 == 0 && questState == 0) {
                if (!enemiesAlive) {
                    questState2 = 4;
                    questState = 2;
                }
            } else if (completed) {
                if (questState2 == 5) {
                    if (!quest_dwarves_begin) {
                        questState2 = 1;
                        questState = 1;
                    } else {
                        questState2 = 2;
                        questState = 2;
                    }
                } else if (quest_dwarves_begin || level == 8) {
                    questState2 = 3;
                    questState = 1;
                } else {
                    if (questState == 0) {
                        questState = 2;
                    }
                }
            } else {
                // An unmet goal sets questState back to 0 and clears the end pause on every call.
                questState = 0;
                endQuestPause = 0;
            }
        }
    }

    /**
     * mapIsoCoords keeps the screen x of cell (ii, jj) in row 2*ii and its y in row 2*ii + 1. The
     * remaining offset is set so this cell ends up at the screen centre.
     */
    public static void setScroll(int ii, int jj) {
        addScrollX =
                mapIsoCoords[ii << 1][jj] -
                        scrollX -
                        (ScreenCanvas.width >> 1);

        addScrollY =
                mapIsoCoords[(ii << 1) + 1][jj] -
                        scrollY -
                        (ScreenCanvas.height >> 1);
    }

    public static void processScroll() {
        // Центр экрана
        int cx = (ScreenCanvas.width >> 1);

        int cy = (ScreenCanvas.height >> 1);

        // Map cell under the screen centre, by the same transform as getIsoCell. It is used only
        // to stop scrolling past the map edge.
        int ici = (scrollX + cx - cellWidthDiv2 + ((scrollY + cy) << 1)) / cellWidth;

        int icj = (((scrollY + cy) << 1) - (scrollX + cx - cellWidthDiv2)) / cellWidth;

        if (scrollToGameObject != null) {
            addScrollX = scrollToGameObject.x - scrollX - (ScreenCanvas.width >> 1);
            addScrollY = scrollToGameObject.y - scrollY - (ScreenCanvas.height >> 1);


            if (Game.state == 22 && ScreenCanvas.width > ScreenCanvas.height) {
            addScrollX -= (Dialog.iBuffW >> 1);
        }
        }

        // Outside state 22, following an object is a one-shot jump.
        if (Game.state != 22) scrollToGameObject = null;

        int csX = correctScrollX(addScrollX);
        int csY = correctScrollY(addScrollY);

        int acsX = Math.abs(csX);
        int acsY = Math.abs(csY);

        // Счётчик вызовов в defTbl: при превышении показывается диалог и игра переходит в другое состояние
        if (Game.defRes[2] > 0) {
            // The counter is kept as a decimal string. The entry must exist and parse, or parseInt
            // throws NumberFormatException.
            int cnt = Integer.parseInt((String) Game.defTbl.get(GameObject.defCnt0));
            if (cnt > 1) {
                KDialog.defAbout = true;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            }
            Game.defTbl.put(GameObject.defCnt0, Integer.toString(cnt + 1));
        }

        boolean fExit = false;
        while (!fExit) {
            // Edge checks use the centre cell from the start of the call, since ici and icj are
            // not updated inside the loop.
            if (ici < 0 && addScrollX < 0)
                addScrollX = 0;
            if (ici < 0 && addScrollY < 0)
                addScrollY = 0;
            if (icj < 0 && addScrollX > 0)
                addScrollX = 0;
            if (icj < 0 && addScrollY < 0)
                addScrollY = 0;
            if (ici >= mapWidth && addScrollX > 0)
                addScrollX = 0;
            if (ici >= mapWidth && addScrollY > 0)
                addScrollY = 0;
            if (icj >= mapHeight && addScrollX < 0)
                addScrollX = 0;
            if (icj >= mapHeight && addScrollY > 0)
                addScrollY = 0;

            // Each pass moves by the clamped step, or by the remainder once that is smaller, so
            // the whole offset is consumed within this one call.
            if (Math.abs(addScrollX) < acsX)
                csX = addScrollX;
            if (Math.abs(addScrollY) < acsY)
                csY = addScrollY;
            scrollX += csX;
            scrollY += csY;

            // The shift values hold the pixel offset inside the first visible tile. Crossing a
            // tile boundary moves the visible tile index by one.
            shiftScrollH += csX;
            shiftScrollV += csY;

            if (csX < 0) {
                while (shiftScrollH < 0) {
                    shiftScrollH += cellWidth;
                    scrollVsblTilesX--;
                }
            }
            // A step is at most one eighth of a cell, so a single wrap per pass is enough.
            if (csX > 0 && shiftScrollH >= cellWidth) {
                shiftScrollH -= cellWidth;
                scrollVsblTilesX++;
            }
            if (csY < 0 && shiftScrollV < 0) {
                shiftScrollV += cellHeight;
                scrollVsblTilesY --;
            }
            if (csY > 0 && shiftScrollV >= cellHeight ) {
                shiftScrollV -= cellHeight;
                scrollVsblTilesY ++;
            }

            addScrollX -= csX;
            addScrollY -= csY;
            fExit = (addScrollX == 0 && addScrollY == 0);
        }
    }

    // Ограничение шага прокрутки восьмой частью клетки

    public static int correctScrollX(int scroll) {

        int newScroll=scroll;

        // For negative steps the shift applies after negation. With cellWidth 30 the limits are 3
        // and -4, since -30 >> 3 is -4.
        if (Math.abs(scroll) > cellWidth >> 3) {
            if (scroll > 0){
                newScroll = cellWidth >> 3;
            } else{
                newScroll = -cellWidth >> 3;
            }
        }
        return newScroll;
    }

    public static int correctScrollY(int scroll)
    {

        int newScroll = scroll;

        if (Math.abs(scroll) > cellHeight >> 3) {
            if (scroll > 0) {
                newScroll = cellHeight >> 3;
            } else {
                newScroll = -cellHeight >> 3;
            }
        }
        return newScroll;
    }

    // преобразование экранных координат стилуса в координаты клетки карты
    public static void getIsoCell() {
        // With cellWidth 32 and cellWidthDiv2 16, stylus plus scroll at (48, 16) gives cursorI =
        // (48 - 16 + 32) / 32 = 2 and cursorJ = (32 - 32) / 32 = 0. Division truncates toward
        // zero, so points slightly before the origin also map to 0.
        cursorI = (Stylus.stX + scrollX - cellWidthDiv2 + ((Stylus.stY + scrollY) << 1)) / cellWidth;
        cursorJ = (((Stylus.stY + scrollY ) << 1) - (Stylus.stX + scrollX - cellWidthDiv2)) / cellWidth;
    }

    // Поиск пути

    private static int[][] iPFMap;
    private static int iPFMapW, iPFMapH;
    private static int[] vPFPath;
    private static int vPFPathSize = 0;
    private static int iPFNearestX, iPFNearestY; // Ближайшая к цели достигнутая точка
    private static final int[][] iDirXY;
    private static final int[] iDirTable;

    /**
     * Chains getShortPath segments from the last reached cell until a segment makes no progress or
     * the goal is reached. The result is a new array of packed (i << 16) | j steps, empty when no
     * step was possible. The shared buffer is then emptied, so calls must not overlap.
     */
    public static int[] GetPath(int beginI, int beginJ, int endI, int endJ, int type) {
        iPFNearestX = beginI;
        int currX = beginI;
        iPFNearestY = beginJ;
        int currY = beginJ;

        boolean fExit = false;
        while (!fExit) {

            getShortPath(currX, currY, endI, endJ);
            if (iPFNearestX == currX && iPFNearestY == currY) {
                fExit = true;
            }
            else if (iPFNearestX == endI && iPFNearestY == endJ) {
                fExit = true;
            }
            currX = iPFNearestX;
            currY = iPFNearestY;
        }

        if (vPFPathSize == 0)
            Main.out("pathSize == 0;");

        int path[] = new int[vPFPathSize];
        System.arraycopy(vPFPath, 0, path, 0, vPFPathSize);
        vPFPathSize = 0;

        return path;
    }

    // Поиск участка пути в локальном окне карты вокруг старта и цели; шаги дописываются в vPFPath
    private static boolean getShortPath(int _startX, int _startY, int _endX, int _endY) {

        int w = mapWidth;

        int h = mapHeight;

        int iDir, iPFDX, iPFDY, iPFStartX, iPFStartY, iPFEndX, iPFEndY;
        int iPFMapX, iPFMapY, iPFStartX1, iPFStartY1, iPFEndX1, iPFEndY1;
        int Ni, dc, dn, i, j, ii, jj, ii1, jj1, di1, dj1;

        dc = 0;

        iPFDX = _endX - _startX;
        iPFDY = _endY - _startY;

        // A goal farther than 30 cells on an axis is replaced by an intermediate target 30 cells
        // along that axis. GetPath then continues from the point reached.
        if (Math.abs(iPFDX) > 30) {
            if (iPFDX < 0)
                iPFDX = -30;
            else iPFDX = 30;
        }
        if (Math.abs(iPFDY) > 30) {
            if (iPFDY < 0)
                iPFDY = -30;
            else iPFDY = 30;
        }

        iPFStartX = _startX;
        iPFStartY = _startY;
        iPFEndX = _startX + iPFDX;
        iPFEndY = _startY + iPFDY;

        // The window is centred on the span between start and goal. With dx = 10 its edge sits 15
        // cells before the smaller x, so start and goal land at local 15 and 25. The clamp to 30
        // keeps both endpoints between local 5 and 35.
        iPFMapX = Math.min(iPFStartX, iPFEndX) - ((40 - Math.abs(iPFDX)) >> 1);
        iPFMapY = Math.min(iPFStartY, iPFEndY) - ((40 - Math.abs(iPFDY)) >> 1);

        iPFStartX1 = iPFStartX - iPFMapX;
        iPFStartY1 = iPFStartY - iPFMapY;
        iPFEndX1 = iPFEndX - iPFMapX;
        iPFEndY1 = iPFEndY - iPFMapY;

        iPFNearestX = iPFStartX1;
        iPFNearestY = iPFStartY1;
        j = iPFMapY;
        for (jj = 0; jj < iPFMapH; ++jj) {
            i = iPFMapX;
            for (ii = 0; ii < iPFMapW; ++ii) {
                // Cells with map bit 2 set and cells outside the map become walls (127), and other
                // cells start as unvisited (126). Any value below 126 is a step count from the
                // start, which holds 0.
                if (i >= 0 && i < w && j >= 0 && j < h)
                    iPFMap[jj][ii] = (short) (((map[i][j] & 2) != 0) ? 127 : 126);
                else
                    iPFMap[jj][ii] = 127;
                ++i;
            }
            ++j;
        }
        iPFMap[iPFStartY1][iPFStartX1] = 0;
        i = 0;
        boolean fFinded = false;
        // Runs up to 10 rounds of greedy stepping followed by local wave expansion. Each round
        // restarts from the closest point found so far.
        while (i < 10) {
            fFinded = true; // Так начинаем поиск сначала из лучшего приближения
            while (fFinded) {
                fFinded = false;
                ii = iPFEndX1 - iPFNearestX;
                jj = iPFEndY1 - iPFNearestY;
                iDir = getDirNum(ii, jj);
                Ni = iPFMap[iPFNearestY][iPFNearestX];
                dc = ii * ii + jj * jj;
                ii = iPFNearestX + iDirXY[iDir][0];
                jj = iPFNearestY + iDirXY[iDir][1];
                // A free cell that was already numbered is renumbered here as well, so the greedy
                // walk can cross its own trail.
                if (ii >= 0 && ii < iPFMapW && jj >= 0 && jj < iPFMapH && iPFMap[jj][ii] < 127) {
                    ii1 = iPFEndX1 - ii;
                    jj1 = iPFEndY1 - jj;
                    dc = ii1 * ii1;
                    iDir = jj1 * jj1;
                    dc += iDir;
                    iPFMap[jj][ii] = Ni + 1;
                    iPFNearestX = ii;
                    iPFNearestY = jj;
                    fFinded = true;
                }

                else {
                    // When the direct step is blocked, one of the two neighbouring directions is
                    // picked at random and tried first. A turn is taken only if it brings the
                    // point strictly closer to the goal.
                    int rot = Main.rnd.nextInt() & 1;
                    if (rot == 0) rot = -1;
                    ii1 = iPFNearestX + iDirXY[iDir + rot][0];
                    jj1 = iPFNearestY + iDirXY[iDir + rot][1];

                    if (ii1 >= 0 && ii1 < iPFMapW && jj1 >= 0 && jj1 < iPFMapH && iPFMap[jj1][ii1] < 127) {
                        di1 = iPFEndX1 - ii1;
                        dj1 = iPFEndY1 - jj1;
                        dn = di1 * di1;
                        dn += dj1 * dj1;
                        if (dc > dn) {
                            dc = dn;
                            iPFMap[jj1][ii1] = Ni + 1;
                            iPFNearestX = ii1;
                            iPFNearestY = jj1;
                            fFinded = true;
                        }
                    }

                    if (!fFinded) {
                        ii1 = iPFNearestX + iDirXY[iDir - rot][0];
                        jj1 = iPFNearestY + iDirXY[iDir - rot][1];

                        if (ii1 >= 0 && ii1 < iPFMapW && jj1 >= 0 && jj1 < iPFMapH && iPFMap[jj1][ii1] < 127) {
                            di1 = iPFEndX1 - ii1;
                            dj1 = iPFEndY1 - jj1;
                            dn = di1 * di1;
                            dn += dj1 * dj1;
                            if (dc > dn) {
                                dc = dn;
                                iPFMap[jj1][ii1] = Ni + 1;
                                iPFNearestX = ii1;
                                iPFNearestY = jj1;
                                fFinded = true;
                            }
                        }
                    }
                }

                if (fFinded && iPFNearestX == iPFEndX1 && iPFNearestY == iPFEndY1) {
                    i = 10;
                    break;
                } else {
                    if (!fFinded) {
                        // With no progress but within one cell of the goal, the goal counts as
                        // reached. Otherwise the inner loop ends because fFinded is false.
                        if (Math.abs(iPFNearestX - iPFEndX1) > 1 || Math.abs(iPFNearestY - iPFEndY1) > 1)
                            continue;
                        fFinded = true;
                        i = 10;
                        break;
                    }
                }
            }

            // Тупик: расширяем волну вокруг текущей точки
            if (!fFinded && (Math.abs(iPFNearestX - iPFEndX1) > 1 || Math.abs(iPFNearestY - iPFEndY1) > 1)) {
                ii = iPFNearestX;
                jj = iPFNearestY;
                for (int r = 0; !fFinded && r < 25; ++r) {
                    for (int _j = jj - r; _j <= jj + r; ++_j) {
                        for (int _i = ii - r; _i <= ii + r; ++_i) {
                            if (_i >= 0 && _i < iPFMapW && _j > 0 && _j < iPFMapH && iPFMap[_j][_i] < 127) {
                                int valC = iPFMap[_j][_i] + 1;

                                for (int imr = 0, ti, tj; imr < 8; ++imr) {
                                    ti = _i + iDirXY[imr][0];
                                    tj = _j + iDirXY[imr][1];
                                    if (ti >= 0 && ti < iPFMapW && tj > 0 && tj < iPFMapH) {
                                        int valR = iPFMap[tj][ti];
                                        if (valR < 127 && valR > valC) {
                                            iPFMap[tj][ti] = valC;
                                            int di = iPFEndX1 - ti;
                                            int dj = iPFEndY1 - tj;
                                            di *= di;
                                            dj *= dj;
                                            dn = di + dj;
                                            if (dc > dn) {
                                                iPFNearestX = ti;
                                                iPFNearestY = tj;
                                                dc = dn;
                                                fFinded = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Progress that did not reach the goal spends one of the 10 rounds and runs the
                // greedy phase again.
                if (fFinded && (iPFNearestX != iPFEndX1 || iPFNearestY != iPFEndY1)) {
                    i++;
                    continue;
                }
            }

            // Reached when the goal was hit, or when neither phase improved the distance.
            break;
        }

        // Восстановление пути от ближайшей точки к старту

        Ni = -1;
        ii = iPFNearestX;
        int ti = ii;
        jj = iPFNearestY;
        int tj = jj;
        // Wave numbers live in the low seven bits. Bit 0x80 marks cells already on the traced
        // chain, so it is masked off before any comparison.
        dc = iPFMap[jj][ii] & 0x7f;
        while (dc >= 0) {
            for (j = jj - 1; j <= jj + 1; ++j) {
                for (i = ii - 1; i <= ii + 1; ++i) {
                    if (i >= 0 && i < iPFMapW && j >= 0 && j < iPFMapH) {
                        if (i - ii == 0 && j - jj == 0)
                            iPFMap[j][i] |= 0x80;
                        else {
                            if (iPFMap[j][i] != 127) {
                                // Neighbours numbered at or above the current step are demoted to
                                // 126. After this pass only one strictly descending chain, from
                                // the nearest point back to the start, stays below 126 for the
                                // forward walk to follow.
                                if (iPFMap[j][i] >= dc && iPFMap[j][i] < 126)
                                    iPFMap[j][i] = 126;
                                if (iPFMap[j][i] <= dc - 1) {
                                    ti = i;
                                    tj = j;
                                }
                            }
                        }
                    }
                }
            }
            // Stops when the number did not drop, because no lower neighbour exists, or after
            // reaching step 0 at the start.
            if (dc == Ni) break;
            Ni = dc;
            jj = tj;
            ii = ti;
            if (dc == 0) break;
            dc = iPFMap[jj][ii] & 0x7f;
        }

        // Проход от старта по возрастающим номерам волны с записью шагов пути
        i = iPFStartX1;
        j = iPFStartY1;

        dc = 0;
        ti = i;
        tj = j;
        // Each step moves to the neighbour with the largest number above the last step taken,
        // relying on the pruning above to leave a single chain.
        while (i != iPFNearestX || j != iPFNearestY) {
            for (jj = j - 1; jj <= j + 1; ++jj) {
                for (ii = i - 1; ii <= i + 1; ++ii) {
                    if (ii != i || jj != j) {
                        if (ii >= 0 && ii < iPFMap[0].length && jj >= 0 && jj < iPFMap.length)
                            if ((iPFMap[jj][ii] & 0x7f) > dc && (iPFMap[jj][ii] & 0x7f) < 126) {
                                dc = iPFMap[jj][ii] & 0x7f;
                                ti = ii;
                                tj = jj;
                            }
                    }
                }
            }
            i = ti;
            j = tj;
            // Steps are stored in map coordinates packed as (i << 16) | j. Cell (5, 7) becomes
            // 0x50007, so j must stay below 65536.
            vPFPath[vPFPathSize++] = ((iPFMapX + i) << 16) | (iPFMapY + j);
        }

        // Converted back to map coordinates because GetPath reads these to start the next segment.
        iPFNearestX += iPFMapX;
        iPFNearestY += iPFMapY;

        return ((iPFNearestX == iPFEndX1 && iPFNearestY == iPFEndY1));
    }

    private static int getDirNum(int iX, int iY) {
        int val, x, y, i;

        x = (iX < 0) ? -1 : ((iX > 0) ? 1 : 0);
        y = (iY < 0) ? -1 : ((iY > 0) ? 1 : 0);

        // Each sign takes two bits, with -1 becoming 3. For example, x = 1 and y = -1 give 1 | (3
        // << 2) = 13. Entries of -1 in iDirTable fall back to 8.
        val = (x & 3) | ((y & 3) << 2);
        if (iDirTable[val] == -1) {
            Main.out("getDirNum() direction undefined...");
            Main.out("getDirNum(): val == " + val + "/" + (val & 3) + "/" + ((val >> 2) & 3) +
                    "; x==" + x + "/" + iX + "; y==" + y + "/" + iY);
            i = 8;
        } else i = iDirTable[val];

        return i;
    }
}
