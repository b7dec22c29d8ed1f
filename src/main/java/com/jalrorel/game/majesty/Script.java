package com.jalrorel.game.majesty;

public class Script
implements Const {
    public static int[] XY;
    public static int[] iarray;
    public static boolean sort;
    public static int[] cellMinMax = new int[4];

    /**
     * Reveals the square around tile (i, j) through Location.cellMapInvisible, where one cell is 8
     * by 8 tiles, and marks the surrounding ring with value 4.
     */
    public static void clearSquareMap(int i, int j, int range) {
        int i1 = 0;
        int j1 = 0;
        // The rectangle reaches one tile past range on each side and is clamped to the map, so
        // range 2 around (10, 10) covers tiles 7..13 on both axes.
        i1 = i - range - 1;
        if (i1 < 0) {
            i1 = 0;
        }
        int i2 = i + range + 1;
        if (i2 > Location.mapWidth - 1) {
            i2 = Location.mapWidth - 1;
        }
        j1 = j - range - 1;
        if (j1 < 0) {
            j1 = 0;
        }
        int j2 = j + range + 1;
        if (j2 > Location.mapHeight - 1) {
            j2 = Location.mapHeight - 1;
        }
        for (int k1 = i1; k1 <= i2; ++k1) {
            int l1 = k1 / 8;
            for (int i3 = j1; i3 <= j2; ++i3) {
                boolean flag = false;
                int j3 = i3 / 8;
                if (Location.cellMapInvisible[l1][j3] > 0) {
                    Location.clearCellMapInvisibleState(l1, j3, k1, i3);
                    flag = true;
                }
                if (!flag) {
                    // the whole cell is already visible: skip to its last row
                    int k3 = j3 * 8 + 8;
                    if (k3 > Location.mapHeight - 1) {
                        k3 = Location.mapHeight - 1;
                    }
                    if (i3 != j2) {
                        // Setting i3 to k3 - 1 lets the loop's ++i3 land on k3, the first row of
                        // the next 8-row cell. From row 16 in cell j3 = 2, k3 is 24, so rows
                        // 17..23 are skipped and the scan resumes at 24. No jump is made on the
                        // last row j2, so the loop ends there normally.
                        i3 = k3 - 1;
                    }
                }
                // Value 4 is ORed onto the ring of tiles just outside the cleared rectangle: the
                // column before i1, the column after i2, and the rows above j1 and below j2,
                // including the corners.
                if (k1 == i1 && k1 - 1 > 0) {
                    Location.map[k1 - 1][i3] |= 4;
                    if (i3 == j1 && i3 - 1 > 0) {
                        Location.map[k1 - 1][i3 - 1] |= 4;
                    }
                    if (i3 == j2 && i3 + 1 < Location.mapHeight) {
                        Location.map[k1 - 1][i3 + 1] |= 4;
                    }
                }
                if (k1 == i2 && k1 + 1 < Location.mapWidth) {
                    Location.map[k1 + 1][i3] |= 4;
                    if (i3 == j1 && i3 - 1 > 0) {
                        Location.map[k1 + 1][i3 - 1] |= 4;
                    }
                    if (i3 == j2 && i3 + 1 < Location.mapHeight) {
                        Location.map[k1 + 1][i3 + 1] |= 4;
                    }
                }
                if (i3 == j1 && i3 - 1 > 0) {
                    Location.map[k1][i3 - 1] |= 4;
                }
                if (i3 == j2 && i3 + 1 < Location.mapHeight) {
                    Location.map[k1][i3 + 1] |= 4;
                }
            }
        }
    }

    /**
     * Clears only the line of tiles at distance range on the side the unit faces. A diagonal
     * direction clears two lines; for example, 7 clears both column tileI - range and row tileJ -
     * range. Each cleared line also gets its next outer line and its two end corners marked with
     * value 4.
     */
    public static void clearRangeMap(int tileI, int tileJ, int range, int direction) {
        if (direction == 6 || direction == 7 || direction == 5) {
            int i = tileI - range;
            if (i >= 0) {
                for (int j = tileJ + range; j >= tileJ - range; --j) {
                    if (j >= Location.mapHeight || j < 0) continue;
                    // Only tiles whose value-1 bit is clear are passed on, with -1 for both cell
                    // arguments.
                    if ((Location.map[i][j] & 1) == 0) {
                        Location.clearCellMapInvisibleState(-1, -1, i, j);
                    }
                    // When the line itself lies on the map edge there is no outer line, so the
                    // tile is still revealed but nothing gets value 4.
                    if (i - 1 < 0) continue;
                    if (j >= 0 && j < Location.mapHeight) {
                        Location.map[i - 1][j] |= 4;
                    }
                    if (j == tileJ - range && j - 1 >= 0) {
                        Location.map[i - 1][j - 1] |= 4;
                        Location.map[i][j - 1] |= 4;
                        Location.map[i + 1][j - 1] |= 4;
                    }
                    if (j != tileJ + range || j + 1 >= Location.mapHeight) continue;
                    Location.map[i - 1][j + 1] |= 4;
                    Location.map[i][j + 1] |= 4;
                    Location.map[i + 1][j + 1] |= 4;
                }
            }
        }
        if (direction == 0 || direction == 1 || direction == 7) {
            int j = tileJ - range;
            if (j >= 0) {
                for (int i = tileI - range; i <= tileI + range; ++i) {
                    if (i >= Location.mapWidth || i < 0) continue;
                    if ((Location.map[i][j] & 1) == 0) {
                        Location.clearCellMapInvisibleState(-1, -1, i, j);
                    }
                    if (j - 1 < 0) continue;
                    if (i >= 0 && i < Location.mapWidth) {
                        Location.map[i][j - 1] |= 4;
                    }
                    if (i == tileI - range && i - 1 >= 0) {
                        Location.map[i - 1][j - 1] |= 4;
                        Location.map[i - 1][j] |= 4;
                        Location.map[i - 1][j + 1] |= 4;
                    }
                    if (i != tileI + range || i + 1 >= Location.mapWidth) continue;
                    Location.map[i + 1][j - 1] |= 4;
                    Location.map[i + 1][j] |= 4;
                    Location.map[i + 1][j + 1] |= 4;
                }
            }
        }
        if (direction == 2 || direction == 1 || direction == 3) {
            int i = tileI + range;
            if (i < Location.mapWidth) {
                for (int j = tileJ - range; j <= tileJ + range; ++j) {
                    if (j >= Location.mapHeight || j < 0) continue;
                    if ((Location.map[i][j] & 1) == 0) {
                        Location.clearCellMapInvisibleState(-1, -1, i, j);
                    }
                    if (i + 1 >= Location.mapWidth) continue;
                    if (j >= 0 && j < Location.mapHeight) {
                        Location.map[i + 1][j] |= 4;
                    }
                    if (j == tileJ - range && j - 1 >= 0) {
                        Location.map[i + 1][j - 1] |= 4;
                        Location.map[i][j - 1] |= 4;
                        Location.map[i - 1][j - 1] |= 4;
                    }
                    if (j != tileJ + range || j + 1 >= Location.mapHeight) continue;
                    Location.map[i + 1][j + 1] |= 4;
                    Location.map[i][j + 1] |= 4;
                    Location.map[i - 1][j + 1] |= 4;
                }
            }
        }
        if (direction == 3 || direction == 5 || direction == 4) {
            int j = tileJ + range;
            if (j < Location.mapHeight) {
                for (int i = tileI - range; i <= tileI + range; ++i) {
                    if (i >= Location.mapWidth || i < 0) continue;
                    if ((Location.map[i][j] & 1) == 0) {
                        Location.clearCellMapInvisibleState(-1, -1, i, j);
                    }
                    if (j + 1 >= Location.mapHeight) continue;
                    if (i >= 0 && i < Location.mapWidth) {
                        Location.map[i][j + 1] |= 4;
                    }
                    if (i == tileI - range && i - 1 >= 0) {
                        Location.map[i - 1][j - 1] |= 4;
                        Location.map[i - 1][j] |= 4;
                        Location.map[i - 1][j + 1] |= 4;
                    }
                    if (i != tileI + range || i + 1 >= Location.mapWidth) continue;
                    Location.map[i + 1][j - 1] |= 4;
                    Location.map[i + 1][j] |= 4;
                    Location.map[i + 1][j + 1] |= 4;
                }
            }
        }
    }

    /**
     * Picks a target for a warder among units within 20 tiles of the castle, scanning the
     * dynamic-object cells that getCellMinMax stores in cellMinMax as {startI, startJ, endI,
     * endJ}. Returns null when the castle is dead or nothing qualifies.
     */
    public static GameObject findWarderEnemy(DynamicObject ind, int range) {
        int nearestDist = 9999;
        int nearestDistEnemy = 9999;
        GameObject nearestDistObj = null;
        GameObject nearestDistEnemyObj = null;
        if (Script.isObjectIsDead(Location.castle)) {
            return null;
        }
        Script.getCellMinMax(Location.castle.I, Location.castle.J, range, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
        int startI = cellMinMax[0];
        int startJ = cellMinMax[1];
        int endI = cellMinMax[2];
        int endJ = cellMinMax[3];
        for (int i = startI; i <= endI; ++i) {
            for (int j = startJ; j <= endJ; ++j) {
                for (ListItem item = Location.cellMapDynamicObjects[i][j]; item != null; item = item.next()) {
                    GameObject obj = item.getValue();
                    // Skips the castle, dead objects, groups 1 and 3, objectTypes other than 1 and
                    // 2, objects with magic flag 0x20, and objects more than 20 tiles from the
                    // castle on either axis. For attackType 1 or 2 it also skips objects with
                    // damagerCounter 5 or more.
                    if (obj == Location.castle || Script.isObjectIsDead(obj) || obj.group == 1 || obj.group == 3 || obj.objectType != 2 && obj.objectType != 1 || (ind.attackType == 1 || ind.attackType == 2) && obj.damagerCounter >= 5 || (obj.magicEffects & 0x20) != 0 || Math.abs(Location.castle.I - obj.I) > 20 || Math.abs(Location.castle.J - obj.J) > 20) continue;
                    // prefer the enemy that is attacking this warder right now
                    if ((ind.enemy == null || ind.enemy != null && ind.enemy.enemy != ind) && ind.getParam(0x100000) && ind.damager == obj && obj.enemy != null && obj.enemy == ind && (obj.state2 == 8 || obj.state2 == 4 && obj.state == 8)) {
                        int dist = Math.abs(Math.abs(ind.I - obj.I) + Math.abs(ind.J - obj.J));
                        // Distance is Manhattan, and with <= a later object in the scan wins a
                        // tie.
                        if (dist <= nearestDistEnemy) {
                            nearestDistEnemy = dist;
                            nearestDistEnemyObj = obj;
                        }
                    }
                    // Once any unit attacking this warder has been found, ordinary candidates stop
                    // being collected, and the attacker wins whatever its distance. The range test
                    // applies only to ordinary candidates and is measured from the warder, not
                    // from the castle.
                    if (nearestDistEnemyObj != null || Math.abs(ind.I - obj.I) > range || Math.abs(ind.J - obj.J) > range) continue;
                    int dist = Math.abs(Math.abs(ind.I - obj.I) + Math.abs(ind.J - obj.J));
                    if (dist > nearestDist) continue;
                    nearestDist = dist;
                    nearestDistObj = obj;
                }
            }
        }
        if (nearestDistEnemyObj != null) {
            return nearestDistEnemyObj;
        }
        return nearestDistObj;
    }

    public static void setWarderAction(DynamicObject ind) {
        if (ind.state != 4 && (!ind.getParam(0x80000) || ind.state != 8 && ind.state != 5 && (ind.state2 != 5 || ind.state != 8) && (ind.damager == null || ind.damager.enemy != ind || ind.enemy == ind.damager))) {
            return;
        }
        // A new search runs when there is no enemy, when state2 is 5, or when a damager targeting
        // this warder appears while the warder is not in state 8 with state2 4. Finding the same
        // enemy again changes nothing.
        if (ind.enemy == null || ind.state2 == 5 || ind.damager != null && ind.damager.enemy == ind && (ind.state != 8 || ind.state == 8 && ind.state2 != 4)) {
            DynamicObject minObj = (DynamicObject)Script.findWarderEnemy(ind, 20);
            if (minObj != null && ind.enemy != minObj) {
                ind.attackJ = -1;
                ind.attackI = -1;
                ind.enemy = minObj;
                Script.changeWarderAction(ind, 3);
            } else if (minObj == null) {
                Script.changeWarderAction(ind, 6);
            }
        }
    }

    /**
     * Action 3 attacks ind.enemy (state 8), 6 heads home without an enemy (state 5), 7 enters the
     * goal building (state 10) and 1 idles (state 4). Any other code leaves ind untouched.
     */
    public static void changeWarderAction(DynamicObject ind, int action) {
        switch (action) {
            case 3: {
                ind.go_i = -1;
                ind.go_j = -1;
                ind.state = 8;
                ind.action = (byte)action;
                break;
            }
            case 6: {
                ind.go_i = -1;
                ind.go_j = -1;
                ind.state = 5;
                ind.action = (byte)action;
                ind.enemy = null;
                ind.goal = Script.getNearestHome(ind);
                break;
            }
            case 7: {
                ind.endMove();
                ind.timer = 0;
                ind.state = 10;
                ind.state2 = 10;
                ind.action = (byte)action;
                ind.damager = null;
                // The tile is released with 0 before the unit joins the goal's lstGuest, so a goal
                // without lstGuest still gets the tile released.
                Location.changePassabilityCell(ind.I, ind.J, 0);
                if (ind.goal == null) break;
                DynamicObject castle = (DynamicObject)ind.goal;
                if (castle == null || castle.lstGuest == null) break;
                castle.lstGuest.add(ind);
                break;
            }
            case 1: {
                ind.enemy = null;
                ind.state = 4;
                ind.action = (byte)action;
                ind.timer = 0;
                ind.goal = null;
            }
        }
    }

    public static GameObject getNearestHome(DynamicObject ind) {
        // With no guard tower counted, the castle is returned without building a list.
        if (Location.iGuardTowerPresent <= 0) {
            return Location.castle;
        }
        ListItem guardTowers = Location.dynamicObjectsList;
        ListItem homes = new ListItem();
        // The castle is added before any tower, whether or not it is dead. Towers must be type 40
        // with low state byte 7.
        homes.add(Location.castle);
        while (guardTowers != null) {
            GameObject obj = guardTowers.getValue();
            if (obj != null && !Script.isObjectIsDead(obj) && obj.type == 40 && (obj.state & 0xFF) == 7) {
                homes.add(obj);
            }
            guardTowers = guardTowers.next();
        }
        if (homes.length() > 0) {
            GameObject[] arr = Script.sortList(homes, ind);
            return arr[0];
        }
        return null;
    }

    public static void setTaxCollectorAction(DynamicObject ind) {
        if (ind.state != 4 && (ind.state != 5 || !ind.getParam(0x80000) || ind.goal != null)) {
            return;
        }
        ListItem objList = Location.dynamicObjectsList;
        GameObject minObj = null;
        int nearestDist = 9999;
        while (objList != null) {
            GameObject obj = objList.getValue();
            // A building qualifies only if it shares the collector's group, has objectType 3 and
            // low state byte 7, and stands on a tile with the value-1 bit set. It must also not be
            // type 43 or 44, hold nonzero gold of at least minGoldCollecting, and have
            // collect_flag other than 1 and 2.
            if (obj != null && obj.group == ind.group && obj.objectType == 3 && (obj.state & 0xFF) == 7 && (Location.map[obj.I][obj.J] & 1) == 1 && obj.type != 43 && obj.type != 44 && obj.taxGold != 0 && obj.taxGold >= ind.minGoldCollecting && obj.collect_flag != 1 && obj.collect_flag != 2) {
                int dist = Math.abs(Math.abs(ind.I - obj.I) + Math.abs(ind.J - obj.J));
                if (dist <= nearestDist) {
                    nearestDist = dist;
                    minObj = obj;
                }
            }
            objList = objList.next();
        }
        if (minObj != null) {
            ind.goal = (DynamicObject)minObj;
            // collect_flag 2 reserves the building, so the filter in the loop keeps other
            // collectors away from it.
            ind.goal.collect_flag = 2;
            Script.changeTaxCollectorAction(ind, 19);
        } else {
            Script.changeTaxCollectorAction(ind, 6);
        }
    }

    public static void changeTaxCollectorAction(DynamicObject ind, int action) {
        switch (action) {
            case 19: 
            case 6: {
                ind.go_i = -1;
                ind.go_j = -1;
                ind.state = 5;
                ind.action = (byte)action;
                // Actions 19 and 6 both start walking. Only 6 replaces goal with the nearest home,
                // while 19 keeps the tax building chosen by setTaxCollectorAction.
                if (action == 6) {
                    ind.goal = Script.getNearestHome(ind);
                    break;
                }
                break;
            }
            case 20: {
                ind.state = 4;
                ind.action = (byte)action;
                ind.timer = 0;
                if (ind.goal == null || ind.goal.taxGold <= 0 || ind.anim_money == null) break;
                ind.anim_money.reset();
                ind.anim_money.setShow(true);
                // The money animation starts for any collector, but the sound plays only when the
                // collector is visible.
                if (!ind.visible) break;
                Game.sm.play(8, 0);
                break;
            }
            case 7: {
                ind.endMove();
                ind.timer = 0;
                ind.state = 10;
                ind.state2 = 10;
                ind.action = (byte)action;
                Location.changePassabilityCell(ind.I, ind.J, 0);
                if (ind.goal == null) break;
                DynamicObject castle = (DynamicObject)ind.goal;
                if (castle == null || castle.lstGuest == null) break;
                castle.lstGuest.add(ind);
                break;
            }
            case 1: {
                ind.state = 4;
                ind.action = (byte)action;
                ind.timer = 0;
                ind.goal = null;
                ind.anim_buble = ind.setAnim(ind.anim_buble, Import.BUBLE);
                ind.anim_buble.setShow(true);
                ind.anim_buble.setPlayOnce(true);
            }
        }
    }

    /**
     * Looks for an invisible 8-by-8 cell on rings of growing radius i around the unit's cell,
     * trying the four sides in the unit's own ind.sides order. For each ring, m runs from i down
     * to -i + 1, giving 2 * i positions per side.
     */
    public static void setUnexploringGoingPoint(DynamicObject ind) {
        boolean search_done = false;
        int point_i = ind.I / 8;
        int point_j = ind.J / 8;
        if (!Location.mapVisibleAll) {
            int i1 = point_i;
            int j1 = point_j;
            int i = 1;
            // search the invisible cells ring by ring around the unit
            while (!search_done) {
                int m = i;
                for (int k = 0; k < 2 * i; ++k) {
                    for (int i2 = 0; i2 < 4; ++i2) {
                        switch (ind.sides[i2]) {
                            case 0: {
                                i1 = point_i - i;
                                if (i1 < 0 || (j1 = point_j + m) < 0 || j1 >= Location.cellMapInvisible[0].length || Location.cellMapInvisible[i1][j1] <= 0) break;
                                search_done = Script.setNearestUnexploringTile(ind, i1, j1, ind.sides[i2]);
                                break;
                            }
                            case 2: {
                                i1 = point_i + i;
                                if (i1 >= Location.cellMapInvisible.length || (j1 = point_j - m) < 0 || j1 >= Location.cellMapInvisible[0].length || Location.cellMapInvisible[i1][j1] <= 0) break;
                                search_done = Script.setNearestUnexploringTile(ind, i1, j1, ind.sides[i2]);
                                break;
                            }
                            case 1: {
                                j1 = point_j - i;
                                if (j1 < 0 || (i1 = point_i - m) < 0 || i1 >= Location.cellMapInvisible.length) break;
                                search_done = Script.setNearestUnexploringTile(ind, i1, j1, ind.sides[i2]);
                                break;
                            }
                            case 3: {
                                j1 = point_j + i;
                                if (j1 >= Location.cellMapInvisible[0].length || (i1 = point_i + m) < 0 || i1 >= Location.cellMapInvisible.length || Location.cellMapInvisible[i1][j1] <= 0) break;
                                search_done = Script.setNearestUnexploringTile(ind, i1, j1, ind.sides[i2]);
                            }
                        }
                        if (!search_done) continue;
                        break;
                    }
                    if (search_done) break;
                    m += -1;
                }
                if (search_done) break;
                ++i;
                // The search stops once the ring radius exceeds both cell-map dimensions.
                if (i > Location.cellMapInvisible.length - 1 && i > Location.cellMapInvisible[0].length - 1) {
                    Main.out("!!!!! out of range !!!!!");
                    break;
                }
            }
        }
        // When no unexplored tile is found, mapVisibleAll is set for the whole map. Later calls
        // then skip the ring search and go straight to a random point whose coordinates are at
        // least 5.
        if (!search_done) {
            Location.mapVisibleAll = true;
            int rndPoint = Script.getRandomGoingPoint(ind, 5, 15);
            if (rndPoint != -1) {
                // Unpacks the value built by getRandomGoingPoint, so 196613 gives go_i 3 and go_j
                // 5.
                ind.go_i = rndPoint >> 16 & 0xFFFF;
                ind.go_j = rndPoint & 0xFFFF;
            }
        }
    }

    /**
     * Collects tiles in cell (point_i, point_j) where neither bit value 1 nor bit value 2 is set.
     * The scan starts at the line of the cell nearest the unit for the given side and stops after
     * the first line with any hit, so xy holds at most 8 pairs. Side 0 scans columns from max_x
     * down, 2 from x up, 1 rows from max_y down, 3 from y up.
     */
    public static boolean setNearestUnexploringTile(DynamicObject ind, int point_i, int point_j, int side) {
        boolean search_done = false;
        int x = 0;
        int y = 0;
        int max_x = 0;
        int max_y = 0;
        x = point_i * 8;
        y = point_j * 8;
        // The cell is clipped to the map, so a cell on the right or bottom edge can be narrower
        // than 8 tiles.
        max_x = x + 8 - 1;
        if (max_x > Location.mapWidth - 1) {
            max_x = Location.mapWidth - 1;
        }
        max_y = y + 8 - 1;
        if (max_y > Location.mapHeight - 1) {
            max_y = Location.mapHeight - 1;
        }
        int[] xy = new int[16];
        int doneTimes = 0;
        switch (side) {
            case 0: {
                for (int i = max_x; i >= x; --i) {
                    for (int j = y; j <= max_y; ++j) {
                        if ((Location.map[i][j] >> 1 & 1) != 0 || (Location.map[i][j] & 1) != 0) continue;
                        xy[doneTimes++] = i;
                        xy[doneTimes++] = j;
                        search_done = true;
                    }
                    if (!search_done) continue;
                    break;
                }
                break;
            }
            case 1: {
                for (int j = max_y; j >= y; --j) {
                    for (int i = max_x; i >= x; --i) {
                        if ((Location.map[i][j] >> 1 & 1) != 0 || (Location.map[i][j] & 1) != 0) continue;
                        xy[doneTimes++] = i;
                        xy[doneTimes++] = j;
                        search_done = true;
                    }
                    if (!search_done) continue;
                    break;
                }
                break;
            }
            case 2: {
                for (int i = x; i <= max_x; ++i) {
                    for (int j = y; j <= max_y; ++j) {
                        if ((Location.map[i][j] >> 1 & 1) != 0 || (Location.map[i][j] & 1) != 0) continue;
                        xy[doneTimes++] = i;
                        xy[doneTimes++] = j;
                        search_done = true;
                    }
                    if (!search_done) continue;
                    break;
                }
                break;
            }
            case 3: {
                for (int j = y; j <= max_y; ++j) {
                    for (int i = x; i <= max_x; ++i) {
                        if ((Location.map[i][j] >> 1 & 1) != 0 || (Location.map[i][j] & 1) != 0) continue;
                        xy[doneTimes++] = i;
                        xy[doneTimes++] = j;
                        search_done = true;
                    }
                    if (!search_done) continue;
                    break;
                }
            }
        }
        if (search_done) {
            int[] temp = new int[doneTimes];
            System.arraycopy(xy, 0, temp, 0, doneTimes);
            UtilsMaj.shuffleArray(temp);
            // pick an even index so that it points at the start of an (i, j) pair
            int index = 1;
            // doneTimes is even and at least 2 here.
            while (index % 2 != 0) {
                index = Main.rnd(doneTimes);
            }
            ind.go_i = temp[index];
            ind.go_j = temp[index + 1];
        }
        return search_done;
    }

    /**
     * Tries random tiles offset by Main.signedRnd(dr) + 1 on each axis. Coordinates below m_min
     * are raised to m_min, then clamped to the map. Returns the first tile whose value-2 bit is
     * clear, packed, or -1 after about 50 tries.
     */
    public static int getRandomGoingPoint(DynamicObject ind, int m_min, int dr) {
        int counter = 0;
        while (true) {
            ++counter;
            int i = ind.I;
            int j = ind.J;
            int newI = i + Main.signedRnd(dr) + 1;
            if (newI < m_min) {
                newI = m_min;
            }
            if (newI < 0) {
                newI = 0;
            }
            int newJ = j + Main.signedRnd(dr) + 1;
            if (newJ < m_min) {
                newJ = m_min;
            }
            if (newJ < 0) {
                newJ = 0;
            }
            if (newI > Location.mapWidth - 1) {
                newI = Location.mapWidth - 1;
            }
            if (newJ > Location.mapHeight - 1) {
                newJ = Location.mapHeight - 1;
            }
            // Landing on the unit's own tile retries without the counter check, but counter still
            // grows on the next pass.
            if (newI == i && newJ == j) continue;
            int passability = Location.map[newI][newJ] >> 1 & 1;
            // Each coordinate must fit in 16 bits to survive the packing. Tile (3, 5) becomes
            // 196613.
            if (passability != 1) {
                // the point is packed as (i << 16) | j
                return newI << 16 | newJ;
            }
            if (counter > 50) {
                break;
            }
        }
        return -1;
    }

}
