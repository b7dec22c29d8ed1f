package com.jalrorel.game.majesty;

public class Script
implements Const {
    public static int[] XY;
    public static int[] iarray;
    public static boolean sort;
    /**
     * Scratch output of getCellMinMax, read as minI, minJ, maxI, maxJ. Every caller shares it, so
     * copy it to locals before the next getCellMinMax call.
     */
	/**
	 * Shared by all callers; setDragonDamage copies the four values into locals right after
	 * getCellMinMax.
	 */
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

/**
 * Per-unit animation helpers. Every direction switch uses the same 0..7 code, clockwise from
 * north: 0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW, as the paired constant names show. A unit's
 * going, idle and attack switches must all keep this order, or one unit will face different ways
 * in different states.
 */
    /**
     * Picks the walking clip for the direction returned by getDirGoing and stores that direction
     * in obj.dir. A later idle call then faces the heading the unit last walked.
     */
    public static void setGoingRangerAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so state2 becomes 5 even when the direction is out of range and
        // no clip is chosen.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                // setAnim is given the current animation and its result is stored back. The clip
                // only changes through this assignment, so calling setAnim without storing the
                // result is not enough.
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction only logs. obj.animation and obj.dir keep their old
            // values.
            default:
                Main.out("!!!!!!!!!!setGoingRangerAnim=" + dir);
                break;
        }
    }

    /**
     * Idle does not compute a new heading. It reuses obj.dir, so the unit stands facing the way it
     * last walked or attacked.
     */
    public static void setIdleRangerAnim(DynamicObject obj) {
        // state2 becomes 4 even when obj.dir is outside 0..7 and the clip is left unchanged.
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleRangerAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Starts the attack clip for the given direction and loads that direction's fire point and
     * fire frame. Unlike walking, the direction comes from the caller, and obj.dir is overwritten
     * with it.
     */
    public static void setAttackRangerAnim(DynamicObject obj, int dir) {
        // With no enemy nothing changes, not even state2, so the unit keeps its previous clip and
        // state.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackRangerAnim  obj.enemy == null");
            return;
        }
        // Nothing happens unless state is 8. In any other state the call does nothing past the
        // enemy check.
        if (obj.state == 8) {
            // Set before the switch. An out-of-range dir still leaves state2 at 8 but keeps the
            // old clip, dir and fire point, and logs nothing, unlike the going and idle helpers.
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_N);
                    obj.dir = dir;
                    // fireX, fireY and fireFrame belong with the clip chosen just above. Changing
                    // one direction's attack clip without its fire-point constants leaves the shot
                    // out of step with the drawing.
                    obj.fireX = Import.RANGER_FIREPOINT_X_N;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_N;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_N;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_NE);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_NE;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_NE;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_E);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_E;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_E;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_E;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_SE);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_SE;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_SE;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_S);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_S;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_S;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_S;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_SW);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_SW;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_SW;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_W);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_W;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_W;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_W;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_NW);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_NW;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_NW;
                    break;
            }
        }
    }

    /**
     * Same contract as setGoingRangerAnim with minotaur clips. state2 becomes 5 first, and obj.dir
     * follows getDirGoing only for results in 0..7.
     */
    public static void setGoingMinotaurAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingMINOTAURAnim=" + dir);
                break;
        }
    }

    /**
     * Same contract as setIdleRangerAnim with minotaur clips. It uses the stored obj.dir and sets
     * state2 to 4 even when no clip matches.
     */
    public static void setIdleMinotaurAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleMINOTAURAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Same contract as setAttackRangerAnim with minotaur clips and fire points. It returns
     * untouched with no enemy, does nothing unless state is 8, and leaves state2 at 8 for an
     * unknown dir.
     */
    public static void setAttackMinotaurAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackMinotaurAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_N);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_N;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_N;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_N;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_NE);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_NE;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_NE;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_E);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_E;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_E;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_E;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_SE);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_SE;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_SE;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_S);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_S;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_S;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_S;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_SW);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_SW;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_SW;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_W);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_W;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_W;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_W;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_NW);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_NW;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_NW;
                    break;
            }
        }
    }

    /**
     * Same contract as setGoingRangerAnim with spider clips. An out-of-range direction logs and
     * keeps the old clip and dir.
     */
    public static void setGoingSpiderAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingSpiderAnim=" + dir);
                break;
        }
    }

    /**
     * Same contract as setIdleRangerAnim with spider clips. The facing comes from obj.dir, never
     * from getDirGoing.
     */
    public static void setIdleSpiderAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleSpiderAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Same contract as setAttackRangerAnim with spider clips and fire points. The caller's dir
     * replaces obj.dir only for values 0..7.
     */
    public static void setAttackSpiderAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackSpiderAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_N);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_N;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_N;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_N;
                    // Here obj.dir is written after the fire-point fields. The order has no
                    // effect, since none of those assignments read obj.dir.
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_NE);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_NE;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_E);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_E;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_E;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_SE);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_SE;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_S);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_S;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_S;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_SW);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_SW;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_W);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_W;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_W;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_NW);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_NW;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Same contract as setGoingRangerAnim with dwarrior clips. state2 becomes 5 first, and only a
     * result in 0..7 changes the clip and obj.dir.
     */
    public static void setGoingDwarriorAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingDWarriorAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Same contract as setIdleRangerAnim with dwarrior clips. It keeps the stored obj.dir and sets
     * state2 to 4 whether or not a clip matches.
     */
    public static void setIdleDwarriorAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleDWarriorAnim=" + obj.dir);
                break;
        }
    }

/**
 * Static helpers that pick the per-direction animation for each unit type and action. Each one
 * also sets state2: 4 for idle, 5 for walking, 8 for attacking. Every animation change goes
 * through obj.setAnim, with the result stored back in obj.animation.
 */
    /**
     * Turns the unit toward dir and starts its attack animation. dir runs 0..7 clockwise from
     * north (N, NE, E, SE, S, SW, W, NW), matching the suffixes of the Import constants. With no
     * enemy it logs and returns before touching anything.
     */
    public static void setAttackDwarriorAnim(DynamicObject obj, int dir)
    {
        if(obj.enemy == null)
        {
            Main.out("!!!!!!!!!! setAttackDWarriorAnim  obj.enemy == null");
            return;
        }
        // In any state other than 8 the call has no effect after the enemy check: animation, fire
        // point, state2 and dir stay as they were.
        if(obj.state == 8)
        {
            // state2 is set before the switch, so a dir outside 0..7 still leaves state2 at 8
            // while animation, fire point and dir keep their old values.
            obj.state2 = 8;
            obj.state2 = 8;
            switch(dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_N);
                // The fire point and fire frame are set in the same case as the animation, so all
                // three describe the same direction.
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_N;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_N;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_N;
                // dir is stored only once a case matches, so later idle and critical-attack calls
                // face this way.
                obj.dir = dir;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_NE);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_NE;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_NE;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_E);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_E;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_E;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_E;
                obj.dir = dir;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_SE);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_SE;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_SE;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_S);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_S;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_S;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_S;
                obj.dir = dir;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_SW);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_SW;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_SW;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_W);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_W;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_W;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_W;
                obj.dir = dir;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_NW);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_NW;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_NW;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                return;
            }
        }
    }

    /**
     * Uses obj.dir instead of a direction argument, so the unit keeps facing the way the last
     * walk, idle or attack call left it, and dir is never changed here. Unlike the normal attack
     * there is no enemy check. fireX, fireY and fireFrame keep the SUPERFIRE values until another
     * attack call overwrites them.
     */
    public static void setCriticalAttackDwarriorAnim(DynamicObject obj)
    {
        // state2 becomes 8 even when state is not 8. Only the animation and the fire point depend
        // on the state check below.
        obj.state2 = 8;
        if(obj.state == 8)
        {
            obj.state2 = 8;
            switch(obj.dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_N);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_N;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_N;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_N;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_NE);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_NE;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_NE;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_NE;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_E);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_E;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_E;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_E;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_SE);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_SE;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_SE;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_SE;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_S);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_S;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_S;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_S;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_SW);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_SW;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_SW;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_SW;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_W);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_W;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_W;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_W;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_NW);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_NW;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_NW;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_NW;
                break;
            }
        }
    }

    /**
     * Walk animation for the direction from getDirGoing. Unlike the idle setters, this rewrites
     * obj.dir, so a following idle or critical-attack call faces the way the unit was moving.
     */
    public static void setGoingSkeletAnim(DynamicObject obj)
    {
        int dirGoing = getDirGoing(obj);
        obj.state2 = 5;
        switch(dirGoing)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_N);
            obj.dir = 0;
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_NE);
            obj.dir = 1;
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_E);
            obj.dir = 2;
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_SE);
            obj.dir = 3;
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_S);
            obj.dir = 4;
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_SW);
            obj.dir = 5;
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_W);
            obj.dir = 6;
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_NW);
            obj.dir = 7;
            return;
        }
        // Reached only when getDirGoing gives a value outside 0..7. state2 is already 5, but
        // animation and dir keep their old values.
        Main.out("!!!!!!!!!!setGoingSkeletAnim=" + dirGoing);
    }


    /**
     * Idle animation for the current obj.dir. dir itself is never changed here, so it has to hold
     * 0..7 from an earlier walk or attack call.
     */
    public static void setIdleSkeletAnim(DynamicObject obj)
    {
        obj.state2 = 4;
        switch(obj.dir)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_N);
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_NE);
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_E);
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_SE);
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_S);
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_SW);
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_W);
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_NW);
            return;
        }
        // Reached only for a dir outside 0..7. state2 is already 4, but the animation stays as it
        // was.
        Main.out("!!!!!!!!!!setIdleSkeletAnim=" + obj.dir);
    }


    /**
     * Same rules as setAttackDwarriorAnim, using the SKELET constants: needs an enemy and state 8,
     * and sets animation, fire point, fire frame and dir together.
     */
    public static void setAttackSkeletAnim(DynamicObject obj, int dir)
    {
        if(obj.enemy == null)
        {
            Main.out("!!!!!!!!!! setAttackSkeletAnim  obj.enemy == null");
            return;
        }
        if(obj.state == 8)
        {
            // Set before the switch, so an out-of-range dir still leaves state2 at 8 with the old
            // animation and dir.
            obj.state2 = 8;
            switch(dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_N);
                obj.fireX = Import.SKELET_FIREPOINT_X_N;
                obj.fireY = Import.SKELET_FIREPOINT_Y_N;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_N;
                obj.dir = dir;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_NE);
                obj.fireX = Import.SKELET_FIREPOINT_X_NE;
                obj.fireY = Import.SKELET_FIREPOINT_Y_NE;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_E);
                obj.fireX = Import.SKELET_FIREPOINT_X_E;
                obj.fireY = Import.SKELET_FIREPOINT_Y_E;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_E;
                obj.dir = dir;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_SE);
                obj.fireX = Import.SKELET_FIREPOINT_X_SE;
                obj.fireY = Import.SKELET_FIREPOINT_Y_SE;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_S);
                obj.fireX = Import.SKELET_FIREPOINT_X_S;
                obj.fireY = Import.SKELET_FIREPOINT_Y_S;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_S;
                obj.dir = dir;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_SW);
                obj.fireX = Import.SKELET_FIREPOINT_X_SW;
                obj.fireY = Import.SKELET_FIREPOINT_Y_SW;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_W);
                obj.fireX = Import.SKELET_FIREPOINT_X_W;
                obj.fireY = Import.SKELET_FIREPOINT_Y_W;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_W;
                obj.dir = dir;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_NW);
                obj.fireX = Import.SKELET_FIREPOINT_X_NW;
                obj.fireY = Import.SKELET_FIREPOINT_Y_NW;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                return;
            }
        }
    }


    /**
     * Same rules as setGoingSkeletAnim, using the VAMPIRE walk constants. It also updates obj.dir
     * from getDirGoing.
     */
    public static void setGoingVampireAnim(DynamicObject obj)
    {
        int dirGoing = getDirGoing(obj);
        obj.state2 = 5;
        switch(dirGoing)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_N);
            obj.dir = 0;
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_NE);
            obj.dir = 1;
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_E);
            obj.dir = 2;
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_SE);
            obj.dir = 3;
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_S);
            obj.dir = 4;
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_SW);
            obj.dir = 5;
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_W);
            obj.dir = 6;
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_NW);
            obj.dir = 7;
            return;
        }
        // Reached only for a getDirGoing value outside 0..7. state2 is already 5; animation and
        // dir are unchanged.
        Main.out("!!!!!!!!!!setGoingVampireAnim=" + dirGoing);
    }


    /**
     * Same rules as setIdleSkeletAnim, using the VAMPIRE idle constants. It reads obj.dir and
     * never changes it.
     */
    public static void setIdleVampireAnim(DynamicObject obj)
    {
        obj.state2 = 4;
        switch(obj.dir)
        {
        case 0:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_N);
            return;

        case 1:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_NE);
            return;

        case 2:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_E);
            return;

        case 3:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_SE);
            return;

        case 4:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_S);
            return;

        case 5:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_SW);
            return;

        case 6:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_W);
            return;

        case 7:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_NW);
            return;
        }
        // Reached only for a dir outside 0..7. state2 is already 4; the animation is unchanged.
        Main.out("!!!!!!!!!!setIdleVampireAnim=" + obj.dir);
    }


    /**
     * Same rules as setAttackDwarriorAnim, using the VAMPIRE constants: needs an enemy and state
     * 8, and sets animation, fire point, fire frame and dir together.
     */
    public static void setAttackVampireAnim(DynamicObject obj, int dir)
    {
        if(obj.enemy == null)
        {
            Main.out("!!!!!!!!!! setAttackVampireAnim  obj.enemy == null");
            return;
        }
        if(obj.state == 8)
        {
            // Set before the switch, so an out-of-range dir still leaves state2 at 8 with the old
            // animation and dir.
            obj.state2 = 8;
            switch(dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_N);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_N;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_N;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_N;
                obj.dir = dir;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_NE);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_NE;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_NE;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_E);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_E;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_E;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_E;
                obj.dir = dir;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_SE);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_SE;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_SE;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_S);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_S;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_S;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_S;
                obj.dir = dir;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_SW);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_SW;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_SW;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_W);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_W;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_W;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_W;
                obj.dir = dir;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_NW);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_NW;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_NW;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                return;
            }
        }
    }


    /**
     * Same rules as setGoingSkeletAnim, using the ZOMBE walk constants. It also updates obj.dir
     * from getDirGoing.
     */
    public static void setGoingZombieAnim(DynamicObject obj)
    {
        int dirGoing = getDirGoing(obj);
        obj.state2 = 5;
        switch(dirGoing)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_N);
            obj.dir = 0;
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_NE);
            obj.dir = 1;
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_E);
            obj.dir = 2;
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_SE);
            obj.dir = 3;
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_S);
            obj.dir = 4;
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_SW);
            obj.dir = 5;
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_W);
            obj.dir = 6;
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_NW);
            obj.dir = 7;
            return;
        }
        // Reached only for a getDirGoing value outside 0..7. state2 is already 5; animation and
        // dir are unchanged.
        Main.out("!!!!!!!!!!setGoingZombieAnim=" + dirGoing);
    }


    /**
     * Same rules as setIdleSkeletAnim, using the ZOMBE idle constants. It reads obj.dir and never
     * changes it.
     */
    public static void setIdleZombieAnim(DynamicObject obj)
    {
        obj.state2 = 4;
        switch(obj.dir)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_N);
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_NE);
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_E);
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_SE);
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_S);
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_SW);
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_W);
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_NW);
            return;
        }
        // Reached only for a dir outside 0..7. state2 is already 4; the animation is unchanged.
        Main.out("!!!!!!!!!!setIdleZombieAnim=" + obj.dir);
    }

/**
 * Static helpers that set a unit's state2, animation, facing and, for attacks, its fire point.
 * Each comes in eight variants, one per compass direction.
 */
    /**
     * Switches a zombie in attack state to the attack pose for direction way and loads the
     * matching fire point. Directions run 0..7 clockwise from north: N, NE, E, SE, S, SW, W, NW.
     */
    public static void setAttackZombieAnim(DynamicObject obj, int way) {
        // A missing enemy is logged and the call returns before state2 is touched, so a null enemy
        // never leaves the object half switched.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackZombieAnim  obj.enemy == null");
            return;
        }

        // Nothing changes unless state is 8. Outside that state the call does nothing, and state2
        // is left alone too. Callers must set state to 8 before asking for the attack pose.
        if (obj.state == 8) {
            obj.state2 = 8;

            // A way outside 0..7 matches no case and there is no default. state2 is already 8, but
            // animation, fire point and dir keep their old values, and nothing is logged.
            switch (way) {
                case 0:
                    // setAnim receives the current animation and its result replaces it, so the
                    // returned object must always be stored back into obj.animation.
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_N);
                    // Fire point and fire frame are set together with the animation, from the same
                    // direction, so the fire point matches the frames of the pose just chosen.
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_N;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_N;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_N;
                    // dir is only written inside a matching case. It therefore always stays in the
                    // range 0..7 through this method.
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_NE);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_NE;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_E);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_E;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_E;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_SE);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_SE;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_S);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_S;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_S;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_SW);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_SW;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_W);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_W;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_W;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_NW);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_NW;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }


    /**
     * Picks the troll walk pose from the direction getDirGoing reports for obj and stores that
     * direction in dir. That way a later idle call faces the same way.
     */
    public static void setGoingTrollAnim(DynamicObject obj) {
        int dirGoing = getDirGoing(obj);


        // state2 is set before the direction is checked, so it becomes 5 even when dirGoing is out
        // of range and the animation stays as it was.
        obj.state2 = 5;

        switch (dirGoing) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_N);
                // dir takes the walking direction, so turning while walking is kept when the unit
                // later goes idle.
                obj.dir = 0;
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_NE);
                obj.dir = 1;
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_E);
                obj.dir = 2;
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_SE);
                obj.dir = 3;
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_S);
                obj.dir = 4;
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_SW);
                obj.dir = 5;
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_W);
                obj.dir = 6;
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_NW);
                obj.dir = 7;
                break;

            // An out-of-range direction is only logged. state2 has already become 5, while
            // animation and dir keep their old values.
            default:
                Main.out("!!!!!!!!!!setGoingTrollAnim=" + dirGoing);
        }
    }

    /**
     * Puts the troll in the idle pose (state2 4) facing its current dir. The result depends on dir
     * already holding a value from 0 to 7.
     */
    public static void setIdleTrollAnim(DynamicObject obj) {
        obj.state2 = 4;

        // The idle pose is picked from the stored dir, which the walk and attack setters last
        // wrote. This method never changes dir itself.
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_N);
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_NE);
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_E);
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_SE);
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_S);
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_SW);
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_W);
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_NW);
                break;

            // An out-of-range dir is only logged. state2 is 4 by now, but the previous animation
            // keeps playing.
            default:
                Main.out("!!!!!!!!!!setIdleTrollAnim=" + obj.dir);

        }
    }

    /**
     * Same rules as the zombie version: a null enemy logs and returns, and nothing happens unless
     * state is 8. A way outside 0..7 sets state2 to 8 and changes nothing else.
     */
    public static void setAttackTrollAnim(DynamicObject obj, int way) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackTrollAnim  obj.enemy == null");
            return;
        }

        // Outside state 8 this leaves state2, animation, fire point and dir untouched.
        if (obj.state == 8) {
            obj.state2 = 8;

            switch (way) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_N);
                    obj.fireX = Import.TROL_FIREPOINT_X_N;
                    obj.fireY = Import.TROL_FIREPOINT_Y_N;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_N;
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_NE);
                    obj.fireX = Import.TROL_FIREPOINT_X_NE;
                    obj.fireY = Import.TROL_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_E);
                    obj.fireX = Import.TROL_FIREPOINT_X_E;
                    obj.fireY = Import.TROL_FIREPOINT_Y_E;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_SE);
                    obj.fireX = Import.TROL_FIREPOINT_X_SE;
                    obj.fireY = Import.TROL_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_S);
                    obj.fireX = Import.TROL_FIREPOINT_X_S;
                    obj.fireY = Import.TROL_FIREPOINT_Y_S;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_SW);
                    obj.fireX = Import.TROL_FIREPOINT_X_SW;
                    obj.fireY = Import.TROL_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_W);
                    obj.fireX = Import.TROL_FIREPOINT_X_W;
                    obj.fireY = Import.TROL_FIREPOINT_Y_W;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_NW);
                    obj.fireX = Import.TROL_FIREPOINT_X_NW;
                    obj.fireY = Import.TROL_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }

    /**
     * Walk pose for the dubolom. state2 becomes 5 before the direction check, and dir follows
     * getDirGoing only when it returns 0..7.
     */
    public static void setGoingDubolomAnim(DynamicObject obj) {
        int dirGoing = getDirGoing(obj);

        // Set ahead of the switch, so it holds even when the direction is rejected by the default
        // branch.
        obj.state2 = 5;


        switch (dirGoing) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_N);
                obj.dir = 0;
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_NE);
                obj.dir = 1;
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_E);
                obj.dir = 2;
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_SE);
                obj.dir = 3;
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_S);
                obj.dir = 4;
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_SW);
                obj.dir = 5;
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_W);
                obj.dir = 6;
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_NW);
                obj.dir = 7;
                break;

            default:
                Main.out("!!!!!!!!!!setGoingDubolomAnim=" + dirGoing);
        }
    }

    /**
     * Idle pose for the dubolom from its stored dir. state2 becomes 4 even if dir is out of range,
     * in which case the old animation remains.
     */
    public static void setIdleDubolomAnim(DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_N);
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_NE);
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_E);
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_SE);
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_S);
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_SW);
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_W);
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_NW);
                break;

            default:
                Main.out("!!!!!!!!!!setIdleDubolomAnim=" + obj.dir);
        }
    }

    /**
     * Attack pose for the dubolom, following the same rules as the zombie version. It requires a
     * non-null enemy and state 8, and uses way 0..7 clockwise from north.
     */
    public static void setAttackDubolomAnim(DynamicObject obj, int way) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackDubolomAnim  obj.enemy == null");
            return;
        }

        // The state check gates everything below. A call in any other state is a silent no-op.
        if (obj.state == 8) {
            obj.state2 = 8;

            switch (way) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_N);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_N;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_N;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_N;
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_NE);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_NE;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_E);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_E;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_E;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_SE);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_SE;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_S);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_S;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_S;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_SW);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_SW;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_W);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_W;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_W;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_NW);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_NW;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }

    /**
     * Walk pose for the goblin. getDirGoing decides the direction, and dir is only updated for a
     * result in 0..7.
     */
    public static void setGoingGoblinAnim(DynamicObject obj) {
        int dirGoing = getDirGoing(obj);


        // Assigned before the switch, so an invalid direction still leaves state2 at 5.
        obj.state2 = 5;

        switch (dirGoing) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_N);
                obj.dir = 0;
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_NE);
                obj.dir = 1;
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_E);
                obj.dir = 2;
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_SE);
                obj.dir = 3;
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_S);
                obj.dir = 4;
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_SW);
                obj.dir = 5;
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_W);
                obj.dir = 6;
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_NW);
                obj.dir = 7;
                break;

            default:
                Main.out("!!!!!!!!!!setGoingGoblinAnim=" + dirGoing);
        }
    }

    /**
     * Idle pose for the goblin from its stored dir. dir is not changed here.
     */
    public static void setIdleGoblinAnim(DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_N);
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_NE);
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_E);
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_SE);
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_S);
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_SW);
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_W);
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_NW);
                break;

            default:
                Main.out("!!!!!!!!!!setIdleGoblinAnim=" + obj.dir);

        }
    }

    /**
     * Attack pose for the goblin, following the same rules as the zombie version. A null enemy
     * logs and returns, and nothing happens unless state is 8.
     */
    public static void setAttackGoblinAnim(DynamicObject obj, int way) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackGoblinAnim  obj.enemy == null");
            return;
        }

        if (obj.state == 8) {
            obj.state2 = 8;

            // An unmatched way falls through the switch silently, leaving only state2 changed to
            // 8.
            switch (way) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_N);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_N;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_N;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_N;
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_NE);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_NE;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_E);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_E;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_E;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_SE);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_SE;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_S);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_S;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_S;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_SW);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_SW;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_W);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_W;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_W;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_NW);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_NW;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }

/**
 * Animation setters for the goblin champion, archer and shaman and for the golem. Each maps a
 * direction code 0..7 to the matching animation in the order N, NE, E, SE, S, SW, W, NW. Every
 * setter here uses that same order, so any new unit's constants must follow it.
 */
	/**
	 * Switches the goblin champion to its walking animation in the direction from getDirGoing, and
	 * stores that direction in dir.
	 */
	public static void setGoingGoblinChampionAnim(DynamicObject object) {
		// The direction is read once, and the same value drives both the switch and the log line.
		final int dirgoing = getDirGoing(object);
		// dir is written only inside the cases. A value outside 0..7 keeps the previous dir and
		// animation but still sets state2 to 5 and logs the value.
		object.state2 = 5;
		// Across this class, state2 is 5 in every going setter, 4 in every idle setter and 8 in
		// every attack setter.
		switch (dirgoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGoblinChampionAnim=" + dirgoing);
		}
	}

	/**
	 * Switches the goblin champion to its idle animation for the current dir. A value outside 0..7
	 * is logged and the animation is left unchanged.
	 */
	public static void setIdleGoblinChampionAnim(DynamicObject object) {
		object.state2 = 4;
		// Idle computes no direction of its own. It reuses object.dir as left by the last going or
		// attack setter, so dir must already be in 0..7.
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGoblinChampionAnim=" + object.dir);
		}
	}

	/**
	 * Switches the goblin champion to its attack animation facing dirToEnemy, which must be 0..7.
	 * It also sets the fire point for that direction.
	 */
	public static void setAttackGoblinChampionAnim(DynamicObject object, int dirToEnemy) {
		// The enemy check comes before the state check. An object without an enemy keeps its
		// animation, dir and state2 even when its state is 8.
		if (object.enemy == null) {
			Main.out("!!!!!!!!!! setAttackGoblinChampionAnim  obj.enemy == null");
			return;
		}
		// Only an object whose state is already 8 gets an attack animation. In any other state
		// nothing is changed, not even state2, so the caller must set state before calling.
		if (object.state == 8) {
			object.state2 = 8;
			// This switch has no default branch. A dirToEnemy outside 0..7 leaves animation, fire
			// point and dir as they were, while state2 has already been set to 8.
			switch (dirToEnemy) {
			case 0:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_N);
				// The fire point (x, y and frame) is set together with the attack animation for
				// the same direction. Changing one direction's attack animation means checking its
				// three fire point constants too.
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_N;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_N;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_N;
				// dir follows the attack direction, so a later idle call shows the unit still
				// facing the enemy.
				object.dir = dirToEnemy;
				break;
			case 1:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_NE);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_NE;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_NE;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_NE;
				object.dir = dirToEnemy;
				break;
			case 2:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_E);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_E;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_E;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_E;
				object.dir = dirToEnemy;
				break;
			case 3:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_SE);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_SE;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_SE;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_SE;
				object.dir = dirToEnemy;
				break;
			case 4:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_S);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_S;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_S;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_S;
				object.dir = dirToEnemy;
				break;
			case 5:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_SW);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_SW;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_SW;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_SW;
				object.dir = dirToEnemy;
				break;
			case 6:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_W);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_W;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_W;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_W;
				object.dir = dirToEnemy;
				break;
			case 7:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_NW);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_NW;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_NW;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_NW;
				object.dir = dirToEnemy;
				break;
			}
		}
	}

	/**
	 * Switches the goblin archer to its walking animation in the direction given by getDirGoing,
	 * and stores that direction in dir.
	 */
	public static void setGoingGoblinArcherAnim(DynamicObject object) {
		final int dirgoing = getDirGoing(object);
		object.state2 = 5;
		switch (dirgoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGoblinArcherAnim=" + dirgoing);
		}
	}

	/**
	 * Switches the goblin archer to its idle animation for the current dir. Out-of-range dir is
	 * only logged.
	 */
	public static void setIdleGoblinArcherAnim(DynamicObject object) {
		object.state2 = 4;
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGoblinArcherAnim=" + object.dir);
		}
	}

	/**
	 * Same rules as the champion attack setter: it needs a non-null enemy and state 8, and it sets
	 * the fire point x, y and frame with the animation.
	 */
	public static void setAttackGoblinArcherAnim(DynamicObject object, int dirToEnemy) {
		if (object.enemy == null) {
			Main.out("!!!!!!!!!! setAttackGoblinArcherAnim  obj.enemy == null");
			return;
		}
		if (object.state == 8) {
			object.state2 = 8;
			switch (dirToEnemy) {
			case 0:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_N);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_N;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_N;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_N;
				object.dir = dirToEnemy;
				break;
			case 1:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_NE);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_NE;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_NE;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_NE;
				object.dir = dirToEnemy;
				break;
			case 2:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_E);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_E;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_E;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_E;
				object.dir = dirToEnemy;
				break;
			case 3:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_SE);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_SE;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_SE;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_SE;
				object.dir = dirToEnemy;
				break;
			case 4:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_S);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_S;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_S;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_S;
				object.dir = dirToEnemy;
				break;
			case 5:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_SW);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_SW;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_SW;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_SW;
				object.dir = dirToEnemy;
				break;
			case 6:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_W);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_W;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_W;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_W;
				object.dir = dirToEnemy;
				break;
			case 7:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_NW);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_NW;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_NW;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_NW;
				object.dir = dirToEnemy;
				break;
			}
		}
	}

	/**
	 * Switches the goblin shaman to its walking animation in the direction from getDirGoing, and
	 * stores that direction in dir.
	 */
	public static void setGoingGoblinShamanAnim(DynamicObject object) {
		final int dirGoing = getDirGoing(object);
		object.state2 = 5;
		switch (dirGoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGoblinShamanAnim=" + dirGoing);
		}
	}

	/**
	 * Switches the goblin shaman to its idle animation for the current dir.
	 */
	public static void setIdleGoblinShamanAnim(DynamicObject object) {
		object.state2 = 4;
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGoblinShamanAnim=" + object.dir);
		}
	}

	/**
	 * Needs a non-null enemy and state 8, like the other attack setters. Unlike them, it sets only
	 * the fire frame.
	 */
	public static void setAttackGoblinShamanAnim(DynamicObject object, int dirToEnemy) {
		if (object.enemy == null) {
			Main.out("!!!!!!!!!! setAttackGoblinShamanAnim  obj.enemy == null");
			return;
		}
		if (object.state == 8) {
			object.state2 = 8;
			switch (dirToEnemy) {
			case 0:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_N);
				// fireX and fireY are not touched for the shaman, so they keep whatever an earlier
				// call left in them.
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_N;
				object.dir = dirToEnemy;
				break;
			case 1:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_NE);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_NE;
				object.dir = dirToEnemy;
				break;
			case 2:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_E);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_E;
				object.dir = dirToEnemy;
				break;
			case 3:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_SE);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_SE;
				object.dir = dirToEnemy;
				break;
			case 4:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_S);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_S;
				object.dir = dirToEnemy;
				break;
			case 5:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_SW);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_SW;
				object.dir = dirToEnemy;
				break;
			case 6:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_W);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_W;
				object.dir = dirToEnemy;
				break;
			case 7:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_NW);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_NW;
				object.dir = dirToEnemy;
				break;
			}
		}
	}

	/**
	 * Switches the golem to its walking animation in the direction from getDirGoing, and stores
	 * that direction in dir.
	 */
	public static void setGoingGolemAnim(DynamicObject object) {
		final int dirGoing = getDirGoing(object);
		object.state2 = 5;
		switch (dirGoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGolemAnim=" + dirGoing);
		}
	}

	/**
	 * Switches the golem to its idle animation for the current dir. A value outside 0..7 is logged
	 * and the animation is left unchanged.
	 */
	public static void setIdleGolemAnim(DynamicObject object) {
		object.state2 = 4;
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGolemAnim=" + object.dir);
		}
	}

// Animation-selection helpers that set an object's animation, fire point and facing
// for idle, walking and attacking states.
    /**
     * Switches a golem to the attack animation for the given direction and loads the matching fire
     * point. The dir argument is the facing to attack in, not the current obj.dir, and it becomes
     * obj.dir only when it is 0 to 7.
     */
    public static void setAttackGolemAnim(DynamicObject obj, int dir) {
        // With no enemy the call logs and returns before state or state2 are read or written.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackGolemAnim  obj.enemy == null");
            return;
        }
        // Only an object whose state is 8 gets an attack animation. In any other state every field
        // is left as it was and nothing is logged, so callers must set state to 8 before calling.
        if (obj.state == 8) {
            // state2 is set before the direction is checked. A dir outside 0 to 7 still leaves
            // state2 at 8, while animation, fire point and dir keep their previous values.
            obj.state2 = 8;
            // Direction indices run clockwise from north, as the constant names show: 0 N, 1 NE, 2
            // E, 3 SE, 4 S, 5 SW, 6 W, 7 NW. Every method in this class uses the same order.
            switch (dir) {
            case 0:
                // The value returned by setAnim replaces obj.animation, so later code sees the
                // returned object, not the one passed in.
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_N);
                // fireX, fireY and fireFrame come from the same direction as the animation.
                // Changing one without the others would pair this animation with another
                // direction's fire point.
                obj.fireX = Import.GOLEM_FIREPOINT_X_N;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_N;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_N;
                // dir is written after the animation and fire point, and only in a case that
                // matched.
                obj.dir = dir;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_NE);
                obj.fireX = Import.GOLEM_FIREPOINT_X_NE;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_NE;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_E);
                obj.fireX = Import.GOLEM_FIREPOINT_X_E;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_E;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_E;
                obj.dir = dir;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_SE);
                obj.fireX = Import.GOLEM_FIREPOINT_X_SE;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_SE;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_S);
                obj.fireX = Import.GOLEM_FIREPOINT_X_S;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_S;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_S;
                obj.dir = dir;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_SW);
                obj.fireX = Import.GOLEM_FIREPOINT_X_SW;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_SW;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_W);
                obj.fireX = Import.GOLEM_FIREPOINT_X_W;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_W;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_W;
                obj.dir = dir;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_NW);
                obj.fireX = Import.GOLEM_FIREPOINT_X_NW;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_NW;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                break;
            default:
                return;
            }
        }
    }

    /**
     * Picks the tax collector's idle animation from its current obj.dir and never changes dir.
     * state2 becomes 4 even when dir is out of range, in which case only a log line is written.
     */
    public static void setIdleTaxCollectorAnim(DynamicObject obj) {
        obj.state2 = 4;
        // The idle methods read obj.dir instead of taking a direction argument. Whatever the last
        // walk or attack stored there decides which way the idle animation faces.
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdleWarriorAnim=" + obj.dir);
        }
    }

    public static void setGoingTaxCollectorAnim(DynamicObject obj) {
        // The walking direction comes from getDirGoing and is expected to be 0 to 7. The matching
        // case also stores it in obj.dir, so the facing follows the movement.
        int anim_id = getDirGoing(obj);
        // 5 marks walking here, while the idle methods use 4 and the attack methods 8.
        obj.state2 = 5;
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_N);
            // Each case writes its own index into dir, so obj.dir always ends up equal to anim_id
            // whenever a case matches.
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_NW);
            obj.dir = 7;
            break;
        // An index outside 0 to 7 is only logged. Animation and dir stay as they were, but state2
        // is already 5.
        default:
            Main.out("!!!!!!!!!!setGoingTaxCollectorAnim=" + anim_id);
            getDirGoing(obj);
        }
    }
    /* Rats */

    public static void setGoingRatAnim(DynamicObject obj) {
        // Rat walking follows the same rules as the tax collector's: the direction comes from
        // getDirGoing, state2 becomes 5, and dir is updated only for 0 to 7.
        int anim_id = getDirGoing(obj);
        obj.state2 = 5;
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_N);
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_NW);
            obj.dir = 7;
            break;
        default:
            Main.out("!!!!!!!!!!setGoingRatAnim=" + anim_id);
        }
    }

    /**
     * Rat idle uses obj.dir as it stands and does not change it. state2 becomes 4 whatever dir is.
     */
    public static void setIdleRatAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdleRatAnim=" + obj.dir);
        }
    }

    /**
     * Rat attack follows the golem's rules: with no enemy it logs and returns, it acts only in
     * state 8, and dir is stored only when it is 0 to 7.
     */
    public static void setAttackRatAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackRatAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            // The switch is on the dir argument, so an attack can turn the rat to face a different
            // way than it was walking.
            switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_N);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_N;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_N;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_N;
                obj.dir = dir;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_NE);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_NE;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_NE;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_E);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_E;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_E;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_E;
                obj.dir = dir;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_SE);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_SE;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_SE;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_S);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_S;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_S;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_S;
                obj.dir = dir;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_SW);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_SW;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_SW;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_W);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_W;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_W;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_W;
                obj.dir = dir;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_NW);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_NW;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_NW;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                break;
            default:
                return;
            }
        }
    }
    /* Paladin */

    public static void setGoingPaladinAnim(DynamicObject obj) {
        // Paladin walking takes its direction from getDirGoing, sets state2 to 5, and stores the
        // direction in obj.dir only for 0 to 7.
        int anim_id = getDirGoing(obj);
        obj.state2 = 5;
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_N);
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_NW);
            obj.dir = 7;
            break;
        default:
            Main.out("!!!!!!!!!!setGoingPaladinAnim=" + anim_id);
            getDirGoing(obj);
        }
    }

    /**
     * Paladin idle chooses by the current obj.dir and leaves it unchanged. state2 becomes 4 even
     * for an out-of-range dir.
     */
    public static void setIdlePaladinAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdlePaladinAnim=" + obj.dir);
        }
    }

    /**
     * Paladin attack: with no enemy it logs and returns, it acts only in state 8, and animation,
     * fire point and dir change together only for a dir of 0 to 7.
     */
    public static void setAttackPaladinAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackPaladinAnim  obj.enemy == null");
            return;
        }
        // As with the other attack methods, a state other than 8 makes this call do nothing.
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_N);
                obj.fireX = Import.PALADIN_FIREPOINT_X_N;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_N;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_N;
                obj.dir = dir;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_NE);
                obj.fireX = Import.PALADIN_FIREPOINT_X_NE;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_NE;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_E);
                obj.fireX = Import.PALADIN_FIREPOINT_X_E;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_E;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_E;
                obj.dir = dir;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_SE);
                obj.fireX = Import.PALADIN_FIREPOINT_X_SE;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_SE;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_S);
                obj.fireX = Import.PALADIN_FIREPOINT_X_S;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_S;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_S;
                obj.dir = dir;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_SW);
                obj.fireX = Import.PALADIN_FIREPOINT_X_SW;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_SW;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_W);
                obj.fireX = Import.PALADIN_FIREPOINT_X_W;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_W;

                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_W;
                obj.dir = dir;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_NW);
                obj.fireX = Import.PALADIN_FIREPOINT_X_NW;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_NW;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                break;
            default:
                return;
            }
        }
    }
    /* Garpies */

    public static void setGoingGarpyAnim(DynamicObject obj) {
        // Harpy walking sets state2 to 5 and turns obj.dir to match the direction from
        // getDirGoing, for 0 to 7 only.
        int anim_id = getDirGoing(obj);
        obj.state2 = 5;
        // Any other value falls to the default case, which only logs.
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_N);
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_NW);
            obj.dir = 7;
            break;
        default:
            Main.out("!!!!!!!!!!setGoingGarpyAnim=" + anim_id);
        }
    }

    /**
     * Harpy idle chooses by the current obj.dir without changing it. state2 becomes 4 whether or
     * not dir is in range.
     */
    public static void setIdleGarpyAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdleGarpyAnim=" + obj.dir);
        }
    }

/**
 * Animation setters for each unit type. Each type has going, idle and attack variants. Each
 * variant picks one of eight directional animations, and the going and attack variants record the
 * chosen facing in obj.dir.
 */
    /**
     * Switches a garpy to the attack animation for dir and loads the matching fire point. Needs a
     * non-null enemy and state 8; dir comes from the caller, not from obj.dir.
     */
    public static void setAttackGarpyAnim(DynamicObject obj, int dir) {

        // With no enemy, the method returns before writing any field. state2, the animation, the
        // fire point and the facing all stay as they were.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackGarpyAnim  obj.enemy == null");
            return;
        }
        // Outside state 8 the call changes nothing, so the caller has to put the object into state
        // 8 before asking for the attack animation.
        if (obj.state == 8) {
            // state2 is set to 8 before the direction is checked. A dir outside 0..7 therefore
            // still leaves state2 at 8, while the animation, fire point and facing keep their old
            // values.
            obj.state2 = 8;
            obj.state2 = 8;

            // Directions run clockwise from north: 0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW.
            // Every setter in this class uses the same numbering, so a new unit type must keep
            // this order.
            switch (dir) {
                case 0:
                    // The value returned by setAnim replaces obj.animation, so the assignment must
                    // stay and not become a bare call.
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_N);
                    // The fire point offsets and fire frame change together with the attack
                    // animation. If one of them is changed without the others, the shot or hit no
                    // longer lines up with the sprite drawn for this facing.
                    obj.fireX = Import.GARPY_FIREPOINT_X_N;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_N;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_N;
                    // Storing the attack direction lets a later idle call keep facing the enemy.
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_NE);
                    obj.fireX = Import.GARPY_FIREPOINT_X_NE;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_E);
                    obj.fireX = Import.GARPY_FIREPOINT_X_E;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_E;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_SE);
                    obj.fireX = Import.GARPY_FIREPOINT_X_SE;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_S);
                    obj.fireX = Import.GARPY_FIREPOINT_X_S;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_S;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_SW);
                    obj.fireX = Import.GARPY_FIREPOINT_X_SW;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_W);
                    obj.fireX = Import.GARPY_FIREPOINT_X_W;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_W;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_NW);
                    obj.fireX = Import.GARPY_FIREPOINT_X_NW;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Starts the warrior walk animation in the direction getDirGoing gives for the current move,
     * and stores that direction as the new facing.
     */
    public static void setGoingWarriorAnim(DynamicObject obj) {
        // The direction is taken once and used both to choose the animation and as the stored
        // facing, so the two always agree.
        int dir = getDirGoing(obj);
        // state2 becomes 5 whatever getDirGoing returns. Only a direction in 0..7 changes the
        // animation and obj.dir, so an out-of-range value keeps the previous facing.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction only logs here; the animation and facing from before the
            // call remain.
            default:
                Main.out("!!!!!!!!!!setGoingWarriorAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Puts a warrior into its idle animation without changing its facing. state2 becomes 4 even
     * when obj.dir is out of range.
     */
    public static void setIdleWarriorAnim(DynamicObject obj) {

        obj.state2 = 4;
        // This reads the stored obj.dir instead of computing a direction. The unit idles facing
        // the way the last going or attack setter left it.
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_NW);
                break;
            default:
                // With obj.dir outside 0..7 the animation is left as it was, although state2 is
                // already 4.
                Main.out("!!!!!!!!!!setIdleWarriorAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Warrior attack, with the same rules as the garpy version: a non-null enemy and state 8 are
     * needed, and dir is supplied by the caller.
     */
    public static void setAttackWarriorAnim(DynamicObject obj, int dir) {

        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackWarriorAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            // As in the garpy version, state2 is written before the switch, so it becomes 8 even
            // for a direction outside 0..7.
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_N);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_N;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_N;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_NE);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_NE;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_E);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_E;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_E;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_SE);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_SE;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_S);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_S;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_S;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_SW);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_SW;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_W);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_W;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_W;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_NW);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_NW;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Warder walk, drawn from the WARRIOR_DEFENDER animation set. The rules match
     * setGoingWarriorAnim: state2 becomes 5 at once, and facing changes only for directions 0..7.
     */
    public static void setGoingWarderAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingWarriorWarderAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Warder idle, using the WARRIOR_DEFENDER set and keeping the current obj.dir. state2 becomes
     * 4 even for a direction outside 0..7.
     */
    public static void setIdleWarderAnim(DynamicObject obj) {

        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleWarderAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Warder attack, using the WARRIOR_DEFENDER animations and fire points. It needs a non-null
     * enemy and state 8, and dir outside 0..7 changes only state2.
     */
    public static void setAttackWarderAnim(DynamicObject obj, int dir) {

        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackWarderAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_N);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_N;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_N;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_NE);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_NE;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_E);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_E;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_E;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_SE);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_SE;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_S);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_S;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_S;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_SW);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_SW;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_W);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_W;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_W;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_NW);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_NW;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }

        }

    }

    /**
     * Barbarian walk. The direction comes from getDirGoing; state2 becomes 5 at once, and the
     * facing changes only for directions 0..7.
     */
    public static void setGoingBarbarianAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingBarbarianAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Barbarian idle. It keeps the stored facing and sets state2 to 4 before checking it.
     */
    public static void setIdleBarbarianAnim(DynamicObject obj) {

        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleBarbarianAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Barbarian attack. It needs a non-null enemy and state 8, and it updates the animation, fire
     * point and facing together for dir in 0..7.
     */
    public static void setAttackBarbarianAnim(DynamicObject obj, int dir) {

        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackBarbarianAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_N);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_N;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_N;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_NE);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_NE;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_E);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_E;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_E;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_SE);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_SE;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_S);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_S;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_S;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_SW);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_SW;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_W);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_W;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_W;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_NW);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_NW;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }

        }

    }

/**
 * Static helpers that pick a unit's animation for one of eight facings and set its state2 code.
 * The facing index runs clockwise from north, as the constant names show: 0 N, 1 NE, 2 E, 3 SE, 4
 * S, 5 SW, 6 W, 7 NW. The state2 codes used here are 4 for idle and building, 5 for walking, 8 for
 * attacking and 13 for casting.
 */
    /**
     * Starts the barbarian's super attack in its current facing. This method never changes
     * obj.dir, so the facing must be set before it is called.
     */
    public static void setCriticalAttackBarbarianAnim(DynamicObject obj) {
        // This runs before the state test, so state2 becomes 8 even when state is not 8 and
        // nothing else changes.
        obj.state2 = 8;
        if (obj.state == 8) {
            obj.state2 = 8;
            // A facing outside 0..7 matches no case, so the previous animation and fire point stay
            // in place.
            switch (obj.dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_N);
                    // The fire point offset and its frame are tied to the chosen animation, so all
                    // three are set together with it.
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_N;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_N;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_N;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_NE);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_NE;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_NE;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_NE;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_E);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_E;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_E;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_E;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_SE);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_SE;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_SE;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_SE;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_S);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_S;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_S;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_S;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_SW);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_SW;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_SW;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_SW;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_W);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_W;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_W;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_W;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_NW);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_NW;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_NW;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_NW;
                    break;
            }
        }
    }

    /**
     * Switches an elf to walking and turns it toward its heading. Each matching case writes
     * obj.dir, so a later idle or attack call uses the direction it walked in.
     */
    public static void setGoingElfAnim(DynamicObject obj) {
        // The facing comes from getDirGoing, not from obj.dir. Example: if getDirGoing returns 3,
        // the elf gets the SE walk and obj.dir becomes 3.
        int dir = getDirGoing(obj);
        // This is set before the switch, so an out-of-range direction still leaves state2 at 5
        // with the old animation.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction is only logged. obj.dir and the animation keep their
            // previous values.
            default:
                Main.out("!!!!!!!!!!setGoingElfAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Plays the elf's idle animation in the facing it already has. obj.dir is read here and never
     * written.
     */
    public static void setIdleElfAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_NW);
                break;
            // An invalid facing is logged, and the animation is left as it was even though state2
            // is now 4.
            default:
                Main.out("!!!!!!!!!!setIdleElfAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Starts an elf attack toward the given direction, but only while state is 8.
     */
    public static void setAttackElfAnim(DynamicObject obj, int dir) {
        // A missing enemy returns before any field is touched, so state2 keeps its old value too.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackElfAnim  obj.enemy == null");
            return;
        }
        // In any other state the call changes nothing.
        if (obj.state == 8) {
            obj.state2 = 8;
            // dir is the caller's value, not the current facing. Example: 6 selects the W attack
            // with the W fire point and sets obj.dir to 6. A value outside 0..7 changes only
            // state2.
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_N);
                    obj.fireX = Import.ELF_FIREPOINT_X_N;
                    obj.fireY = Import.ELF_FIREPOINT_Y_N;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_N;
                    // obj.dir is written only inside a matching case, so it never takes a value
                    // outside 0..7 here.
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_NE);
                    obj.fireX = Import.ELF_FIREPOINT_X_NE;
                    obj.fireY = Import.ELF_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_E);
                    obj.fireX = Import.ELF_FIREPOINT_X_E;
                    obj.fireY = Import.ELF_FIREPOINT_Y_E;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_SE);
                    obj.fireX = Import.ELF_FIREPOINT_X_SE;
                    obj.fireY = Import.ELF_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_S);
                    obj.fireX = Import.ELF_FIREPOINT_X_S;
                    obj.fireY = Import.ELF_FIREPOINT_Y_S;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_SW);
                    obj.fireX = Import.ELF_FIREPOINT_X_SW;
                    obj.fireY = Import.ELF_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_W);
                    obj.fireX = Import.ELF_FIREPOINT_X_W;
                    obj.fireY = Import.ELF_FIREPOINT_Y_W;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_NW);
                    obj.fireX = Import.ELF_FIREPOINT_X_NW;
                    obj.fireY = Import.ELF_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Walking for the dwarf, which uses the GNOM animation set. It follows the same rules as
     * setGoingElfAnim: the heading comes from getDirGoing and obj.dir is updated to match.
     */
    public static void setGoingDwarfAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so state2 is 5 even when no direction matches.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_NW);
                obj.dir = 7;
                break;
            // On an out-of-range direction the previous facing and animation remain.
            default:
                Main.out("!!!!!!!!!!setGoingDwarfAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Idle for the dwarf in its current facing. obj.dir is not changed.
     */
    public static void setIdleDwarfAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleDwarfAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Dwarf attack. It has the same guards as setAttackElfAnim: a null enemy does nothing, and
     * only state 8 applies the animation.
     */
    public static void setAttackDwarfAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackDwarfAnim  obj.enemy == null");
            return;
        }
        // Outside state 8 the animation, fire point and facing stay as they were.
        if (obj.state == 8) {
            obj.state2 = 8;
            // Example: dir 0 selects the N attack and fire point and sets obj.dir to 0.
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_N);
                    obj.fireX = Import.GNOM_FIREPOINT_X_N;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_N;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_NE);
                    obj.fireX = Import.GNOM_FIREPOINT_X_NE;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_E);
                    obj.fireX = Import.GNOM_FIREPOINT_X_E;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_E;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_SE);
                    obj.fireX = Import.GNOM_FIREPOINT_X_SE;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_S);
                    obj.fireX = Import.GNOM_FIREPOINT_X_S;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_S;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_SW);
                    obj.fireX = Import.GNOM_FIREPOINT_X_SW;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_W);
                    obj.fireX = Import.GNOM_FIREPOINT_X_W;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_W;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_NW);
                    obj.fireX = Import.GNOM_FIREPOINT_X_NW;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * The dwarf's repair animation in its current facing. It shares state2 code 4 with idle, so
     * state2 alone does not tell building apart from standing.
     */
    public static void setDwarfBuildingAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_NW);
                break;
            default:
                // The log text reads setBuildingDwarfAnim, not this method's name, so search the
                // log for that string.
                Main.out("!!!!!!!!!!setBuildingDwarfAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Walking for the healer wizard, which uses the MAG_BLUE set. It follows the same rules as the
     * other walking helpers, and obj.dir is taken from getDirGoing.
     */
    public static void setGoingWizardHealerAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so an unmatched direction still leaves state2 at 5.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingWizardHealerAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * The healer's idle animation in its current facing. obj.dir is left unchanged.
     */
    public static void setIdleWizardHealerAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleWizardHealerAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Starts the healer's cast, state2 13, using the MAG_BLUE attack frames. Unlike the attack
     * helpers, this has no enemy check and no state check.
     */
    public static void setCastingWizardHealerAnim(DynamicObject obj) {
        obj.state2 = 13;
        // There is no default case. A facing outside 0..7 is not logged and leaves the old
        // animation and fire point in place while state2 is already 13.
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_N);
                // The fire point is zeroed in every facing, so offsets from an earlier attack
                // animation do not carry over into the cast.
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_NE);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_E);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_SE);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_S);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_SW);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_W);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_NW);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
        }
    }

    /**
     * Walking for the necromancer wizard, which uses the MAG_BLACK set. It follows the same rules
     * as the other walking helpers: the heading comes from getDirGoing and obj.dir is rewritten to
     * match.
     */
    public static void setGoingWizardNecromancerAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so state2 is 5 even when the direction matches no case.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction only logs. The facing and the animation stay unchanged.
            default:
                Main.out("!!!!!!!!!!setGoingWizardNecromancerAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

/**
 * Animation-selection methods for wizards, red dragons and black dragons. Each method sets the
 * object's state and picks an animation from its facing direction.
 */
    /**
     * Idle animation of the necromancer variant for the current facing. dir counts clockwise from
     * north, as the constant suffixes show: 0 = N, 2 = E, 4 = S, 6 = W, with the diagonals between
     * them. Only 0..7 select an animation.
     */
    public static void setIdleWizardNecromancerAnim (DynamicObject obj) {
        // state2 is set before the direction check. An out-of-range dir still puts the object in
        // state 4 while it keeps its previous animation.
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            // setAnim receives the current animation together with the new id, and its result
            // replaces obj.animation.
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_N);
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_NE);
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_E);
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_SE);
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_S);
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_SW);
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_W);
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_NW);
            break;
            default:
            // An out-of-range direction only produces a log line, and obj.dir is not corrected.
            Main.out("!!!!!!!!!!setIdleWizardNecromancerAnim=" +obj.dir );
            break;
        }
    }

    /**
     * Starts the necromancer casting animation for the current facing and sets state2 to 13.
     */
    public static void setCastingWizardNecromancerAnim (DynamicObject obj) {
        obj.state2 = 13;
        // There is no default branch. A dir outside 0..7 sets state2 to 13 but keeps the old
        // animation, fire point and fire frame.
        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_N);
            // The fire point and fire frame are zero for every direction here.
            // setCastingWizardAnim instead loads per-direction values from Import.
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_NE);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_E);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_SE);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_S);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_SW);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_W);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_NW);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
        }
    }

    /**
     * Walking animation for the red wizard. The facing comes from getDirGoing rather than obj.dir,
     * and obj.dir is overwritten with it only when it is 0..7.
     */
    public static void setGoingWizardAnim (DynamicObject obj) {
        int dir = getDirGoing(obj);

        // state2 becomes 5 even when the computed direction is outside 0..7.
        obj.state2 = 5;

        switch (dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_N);
            obj.dir = 0;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_NE);
            obj.dir = 1;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_E);
            obj.dir = 2;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_SE);
            obj.dir = 3;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_S);
            obj.dir = 4;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_SW);
            obj.dir = 5;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_W);
            obj.dir = 6;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_NW);
            obj.dir = 7;
            break;
            default:
            Main.out("!!!!!!!!!!setGoingWizardAnim=" +dir );
            // The value returned here is not used, so obj.dir and the animation keep their
            // previous values for an invalid direction.
            getDirGoing(obj);
            break;
        }
    }

    /**
     * Idle animation for the red wizard. It uses the stored obj.dir and never changes it.
     */
    public static void setIdleWizardAnim (DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_N);
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_NE);
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_E);
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_SE);
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_S);
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_SW);
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_W);
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_NW);
            break;
            default:
            Main.out("!!!!!!!!!!setIdleWizardAnim=" +obj.dir );
            break;

        }
    }

    /**
     * Casting animation for the red wizard. The fire point X, Y and fire frame are set in the same
     * branch as the attack animation, so they always belong to the direction being shown. With no
     * default branch, a dir outside 0..7 changes only state2.
     */
    public static void setCastingWizardAnim (DynamicObject obj) {
        obj.state2 = 13;
        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_N);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_N;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_N;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_N;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_NE);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_NE;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_NE;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_NE;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_E);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_E;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_E;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_E;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_SE);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_SE;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_SE;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_SE;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_S);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_S;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_S;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_S;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_SW);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_SW;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_SW;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_SW;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_W);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_W;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_W;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_W;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_NW);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_NW;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_NW;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_NW;
            break;
        }
    }

    /**
     * Walking animation for the red dragon. The direction comes from getDirGoing, and obj.dir is
     * written only for 0..7, as in setGoingWizardAnim. state2 becomes 5 regardless.
     */
    public static void setGoingRedDragonAnim (DynamicObject obj) {
        int dir = getDirGoing(obj);

        obj.state2 = 5;

        switch (dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_N);
            obj.dir = 0;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_NE);
            obj.dir = 1;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_E);
            obj.dir = 2;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_SE);
            obj.dir = 3;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_S);
            obj.dir = 4;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_SW);
            obj.dir = 5;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_W);
            obj.dir = 6;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_NW);
            obj.dir = 7;
            break;
            default:
            Main.out("!!!!!!!!!!setGoingRedDragonAnim=" +dir );
            getDirGoing(obj);
            break;
        }
    }

    /**
     * Idle animation for the red dragon, chosen from obj.dir. An out-of-range dir sets state2 to 4
     * and only logs.
     */
    public static void setIdleRedDragonAnim (DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_N);
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_NE);
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_E);
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_SE);
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_S);
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_SW);
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_W);
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_NW);
            break;
            default:
            Main.out("!!!!!!!!!!setIdleRedDragonAnim=" +obj.dir );
            break;
        }
    }

    /**
     * Attack animation for the direction ang, which uses the same 0..7 order as dir. Nothing
     * changes unless the object has an enemy and state is 8. A null enemy only writes a log line.
     */
    public static void setAttackRedDragonAnim(DynamicObject obj, int ang)  {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackRedDragonAnim  obj.enemy == null");
        }
        else if (obj.state == 8) {
            // state2 is set to 8 before the switch, so an ang outside 0..7 changes state2 but
            // leaves the animation, fire point and dir as they were.
            obj.state2 = 8;
            switch (ang) {
                case 0:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_N);
                obj.fireX = Import.DRAGON_FIREPOINT_X_N;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_N;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_N;
                // The facing is taken from ang, so later calls that read obj.dir continue from the
                // attack direction.
                obj.dir = ang;
                break;
                case 1:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_NE);
                obj.fireX = Import.DRAGON_FIREPOINT_X_NE;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_NE;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_NE;
                obj.dir = ang;
                break;
                case 2:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_E);
                obj.fireX = Import.DRAGON_FIREPOINT_X_E;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_E;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_E;
                obj.dir = ang;
                break;
                case 3:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_SE);
                obj.fireX = Import.DRAGON_FIREPOINT_X_SE;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_SE;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_SE;
                obj.dir = ang;
                break;
                case 4:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_S);
                obj.fireX = Import.DRAGON_FIREPOINT_X_S;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_S;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_S;
                obj.dir = ang;
                break;
                case 5:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_SW);
                obj.fireX = Import.DRAGON_FIREPOINT_X_SW;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_SW;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_SW;
                obj.dir = ang;
                break;
                case 6:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_W);
                obj.fireX = Import.DRAGON_FIREPOINT_X_W;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_W;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_W;
                obj.dir = ang;
                break;
                case 7:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_NW);
                obj.fireX = Import.DRAGON_FIREPOINT_X_NW;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_NW;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_NW;
                obj.dir = ang;
                break;
            }
        }
    }

    /**
     * Walking animation for the black dragon. obj.level 3, 2 or 1 picks one of three animation
     * sets per direction, checked in that order.
     */
    public static void setGoingBlackDragonAnim (DynamicObject obj) {
        int dir = getDirGoing(obj);

        obj.state2 = 5;

        switch (dir) {
            case 0:
            // A level other than 1, 2 or 3 selects no animation here. The old animation stays, but
            // obj.dir is still updated and state2 is still 5.
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_N);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_N);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_N);
            }
            obj.dir = 0;
            break;
            case 1:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_NE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_NE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_NE);
            }
            obj.dir = 1;
            break;
            case 2:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_E);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_E);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_E);
            }
            obj.dir = 2;
            break;
            case 3:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_SE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_SE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_SE);
            }
            obj.dir = 3;
            break;
            case 4:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_S);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_S);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_S);
            }
            obj.dir = 4;
            break;
            case 5:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_SW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_SW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_SW);
            }
            obj.dir = 5;
            break;
            case 6:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_W);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_W);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_W);
            }
            obj.dir = 6;
            break;
            case 7:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_NW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_NW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_NW);
            }
            obj.dir = 7;
            break;
            default:
            Main.out("!!!!!!!!!!setGoingRedDragonAnim=" +dir );
            getDirGoing(obj);
            break;
        }
    }

    /**
     * Idle animation for the black dragon, with the same level selection as
     * setGoingBlackDragonAnim. If either dir is outside 0..7 or level is outside 1..3, the old
     * animation stays, but state2 is still set to 4.
     */
    public static void setIdleBlackDragonAnim (DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_N);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_N);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_N);
            }
            break;
            case 1:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_NE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_NE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_NE);
            }
            break;
            case 2:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_E);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_E);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_E);
            }
            break;
            case 3:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_SE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_SE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_SE);
            }
            break;
            case 4:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_S);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_S);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_S);
            }
            break;
            case 5:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_SW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_SW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_SW);
            }
            break;
            case 6:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_W);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_W);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_W);
            }
            break;
            case 7:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_NW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_NW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_NW);
            }
            break;
            default:
            Main.out("!!!!!!!!!!setIdleRedDragonAnim=" +obj.dir );
            break;
        }
    }

/**
 * Static helpers that set animation, facing and movement goals on a DynamicObject.
 */
    /**
     * Sets the attack animation, facing and fire points of a dragon boss for dir 0-7 (N, NE, E,
     * SE, S, SW, W, NW), chosen by level 1-3. Higher levels fire from more points.
     */
    public static void setAttackBlackDragonAnim(DynamicObject obj, int dir) {
        // Without a target the method returns before touching state2, the animation or the fire
        // points.
        if(obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackRedDragonAnim  obj.enemy == null");
            return;
        }
        // Only state 8 sets up the attack; any other state leaves the object untouched. A dir
        // outside 0-7 still sets state2 and changes nothing else.
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    // Levels other than 1-3 keep the current animation and fire points, but dir is
                    // still updated below.
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS3_ATTACK_N);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_N;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_N;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_N;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_N;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_N;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_N;
                        // Level 3 takes its fire frame from point 3, while levels 1 and 2 take it
                        // from point 2.
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_N;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_N);
                        // A value of -1 marks a fire point this level does not use. Every fire
                        // field is rewritten on each call, so nothing carries over from a previous
                        // direction or level. Dropping one of these -1 assignments would leave a
                        // stale coordinate behind.
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_N;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_N;
                        obj.fireX3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_X_N;
                        obj.fireY3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_N;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_N;
                    } else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_N);
                        // Level 1 fires from point 2 alone, in every direction.
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_N;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_N;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_N;
                    }
                    obj.dir = dir;
                    break;
                case 1:
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation,Import.DRAGON_BOSS3_ATTACK_NE);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NE;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NE;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NE;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NE;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NE;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NE;
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NE;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_NE);
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NE;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NE;
                        obj.fireX3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_X_NE;
                        obj.fireY3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_NE;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NE;
                    }
                    else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_NE);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NE;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NE;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NE;
                    }
                    obj.dir = dir;
                    break;
                case 2:
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS3_ATTACK_E);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_E;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_E;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_E;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_E;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_E;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_E;
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_E;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_E);
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_E;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_E;
                        obj.fireX3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_X_E;
                        obj.fireY3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_E;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_E;

                    } else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_E);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_E;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_E;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_E;
                    }
                    obj.dir = dir;
                    break;
                case 3:
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation,Import.DRAGON_BOSS3_ATTACK_SE);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SE;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SE;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SE;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SE;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SE;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SE;
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SE;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_SE);
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SE;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SE;
                        obj.fireX3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_X_SE;
                        obj.fireY3 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_SE;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SE;
                    }
                    else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_SE);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SE;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SE;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SE;
                    }
                    obj.dir = dir;
                    break;
                case 4:
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS3_ATTACK_S);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_S;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_S;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_S;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_S;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_S;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_S;
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_S;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_S);
                        // For level 2 the usable pair depends on facing. N, NE, E and SE (0-3) use
                        // points 2 and 3 and clear point 1. S, SW, W and NW (4-7) use points 1 and
                        // 2 and clear point 3. Code that reads fire points must handle either
                        // pair.
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireX = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_X_S;
                        obj.fireY = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_S;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_S;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_S;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_S;
                    }
                    else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_S);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_S;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_S;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_S;
                    }
                    obj.dir = dir;
                    break;
                case 5:
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS3_ATTACK_SW);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SW;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SW;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SW;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SW;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SW;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SW;
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SW;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_SW);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireX = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_X_SW;
                        obj.fireY = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_SW;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SW;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SW;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SW;
                    }
                    else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_SW);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SW;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SW;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SW;
                    }
                    obj.dir = dir;
                    break;
                case 6:
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS3_ATTACK_W);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_W;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_W;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_W;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_W;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_W;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_W;
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_W;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_W);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireX = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_X_W;
                        obj.fireY = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_W;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_W;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_W;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_W;
                    }
                    else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_W);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_W;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_W;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_W;
                    }
                    obj.dir = dir;
                    break;
                case 7:
                    if (obj.level == 3) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS3_ATTACK_NW);
                        obj.fireX = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NW;
                        obj.fireY = Import.DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NW;
                        obj.fireX2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NW;
                        obj.fireY2 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NW;
                        obj.fireX3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NW;
                        obj.fireY3 = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NW;
                        obj.fireFrame = Import.DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NW;
                    } else if (obj.level == 2) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS2_ATTACK_NW);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireX = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_X_NW;
                        obj.fireY = Import.DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_NW;
                        obj.fireX2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NW;
                        obj.fireY2 = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NW;
                        obj.fireFrame = Import.DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NW;
                    }
                    else if (obj.level == 1) {
                        obj.animation = obj.setAnim(obj.animation, Import.DRAGON_BOSS1_ATTACK_NW);
                        obj.fireY3 = -1;
                        obj.fireX3 = -1;
                        obj.fireY = -1;
                        obj.fireX = -1;
                        obj.fireX2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NW;
                        obj.fireY2 = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NW;
                        obj.fireFrame = Import.DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NW;
                    }
                    obj.dir = dir;
                    break;
            }
        }
        return;
    }



    /**
     * Returns the facing for the next step of obj.path without moving the object.
     */
    public static int getDirGoing(DynamicObject obj){

        // With no path, or an empty one, the facing is left unchanged.
        if(obj.path == null){
            return obj.dir;
        }
        if(obj.path.length == 0){
            return obj.dir;
        }

        int dir = obj.dir;
        // a path entry packs the tile i in the high 16 bits and the tile j in the low 16 bits
        int path_i = obj.path[obj.pathIndex] >> 16 & 65535;
        int path_j = obj.path[obj.pathIndex] & 65535;
        // Only the eight neighbours map to a direction, using the same 0-7 numbering as the N..NW
        // suffixes: j-1 is north and i+1 is east. For example, entry 0x00050003 gives i=5, j=3,
        // and with I=5, J=4 the step is north, dir 0. A tile that is not adjacent, or is the same
        // tile, keeps obj.dir.
        if(          path_j == obj.J     && path_i == obj.I - 1) {
            dir = 6;
        }else if(    path_j == obj.J - 1 && path_i == obj.I - 1) {
            dir = 7;
        } else if(   path_j == obj.J - 1 && path_i == obj.I) {
            dir = 0;
        } else if(   path_j == obj.J - 1 && path_i == obj.I + 1) {
            dir = 1;
        } else if(   path_j == obj.J     && path_i == obj.I + 1) {
            dir = 2;
        } else if(   path_j == obj.J + 1 && path_i == obj.I + 1) {
            dir = 3;
        } else if(   path_j == obj.J + 1 && path_i == obj.I) {
            dir = 4;
        } else if(   path_j == obj.J + 1 && path_i == obj.I - 1) {
            dir = 5;
        }

        // A change of facing clears speedAddY, so it starts again from zero on each new heading.
        if(obj.dir != dir)  obj.speedAddY = 0;
        return dir;
    }





    /**
     * Picks a random goal near (tile_i, tile_j) and stores it in go_i and go_j. Points come packed
     * like path entries, with i in the high 16 bits and j in the low 16 bits.
     */
    public static void setRandomZoneGoingPoint(final DynamicObject obj,  int tile_i, int tile_j, int tile_distance) {
        int i = -1;
        int j = -1;
        int value;
        int count = 0;
        // This is set only when the attempt limit is hit. In that case go_i and go_j keep their
        // old values instead of receiving -1 or a rejected point.
        boolean bug = false;
        do {
            value = getRandomGoingPoint(tile_i, tile_j, 0, obj.movingZone);
            if (value != -1) {
                i = value >> 16 & 0xFFFF;
                j = (value & 0xFFFF);
                // A point is accepted if it is the object's own tile, or lies within movingZone of
                // the zone centre on both axes, or lies within tile_distance of the object on both
                // axes. Distances are measured per axis, so each accepted area is a square.
                if ((i == obj.I && j == obj.J) || (Math.abs(i - tile_i) <= obj.movingZone && Math.abs(j - tile_j) <= obj.movingZone) || (Math.abs(i - obj.I) <= tile_distance && Math.abs(j - obj.J) <= tile_distance)) {
                    break;
                }
            }
            // give up after 50 attempts and keep the old goal
            if (++count > 50) {
                Main.out("!!!!!!!!!!!!!!!!!! if (count > 50) {");
                bug = true;
                break;
            }
        }
        while (true);
        if (!bug) {
            obj.go_i = i;
            obj.go_j = j;
        }
    }

	/**
	 * Picks a random cell near (x, y), clamped to at least x1 and to the map, that differs from
	 * (x, y) and lacks map bit 1. Returns I<<16|J: I=3, J=5 gives 196613, so J must stay below
	 * 65536. Returns -1 once more than 50 tries have been made and a blocked cell is hit.
	 */
	public static int getRandomGoingPoint(int x, int y, int x1, int x2) {
		int I, J, counter = 0;
		while (true) {
			counter++;
			I = x + Main.signedRnd(x2) + 1;
			if (I < x1) {
				I = x1;
			}
			if (I < 0) {
				I = 0;
			}
			J = y + Main.signedRnd(x2) + 1;
			if (J < x1) {
				J = x1;
			}
			if (J < 0) {
				J = 0;
			}
			if (I > Location.mapWidth - 1) {
				I = Location.mapWidth - 1;
			}
			if (J > Location.mapHeight - 1) {
				J = Location.mapHeight - 1;
			}
			// Landing on the start cell retries without reaching the give-up check below.
			if (I == x && J == y) {
				continue;
			}
			if ((Location.map[I][J] >> 1 & 1) != 1) {
				return I << 16 | J;
			}
			if (counter > 50) {
				break;
			}
		}
		Main.out("getRandomGoingPoint, counter > 50");
		return -1;
	}

	/**
	 * rNear 999 means the whole map. The radius becomes the larger map side, and targets must also
	 * have map bit 0 set. Any rFar other than 1 returns null.
	 */
	public static GameObject detectEnemy(DynamicObject dynamicObject, int rNear, int rFar, int disableAggr,
			int curAct, boolean isCheckPortalTakeoff, int needAct) {
		int visionRange = rNear;
		if (visionRange == 999) {
			int m = Location.mapWidth;
			if (Location.mapHeight > Location.mapWidth) {
				m = Location.mapHeight;
			}
			visionRange = m;
		}
		if (rNear == 999) {
			if (rFar == 1) {
				return findNearestEnemy(dynamicObject, visionRange, true, disableAggr, curAct, isCheckPortalTakeoff,
						needAct);
			}
		} else if (rFar == 1) {
			return findNearestEnemy(dynamicObject, visionRange, false, disableAggr, curAct, isCheckPortalTakeoff,
					needAct);
		}
		return null;
	}

	// mode selects which objects count as targets, curAct filters them by type and needAct by action
	public static GameObject findNearestEnemy(DynamicObject dynamicObject, int ATTACKRANGE, boolean checkMapBit,
			int mode, int curAct, boolean useDynamicMap, int needAct) {

		// Group 3 never searches, and most modes below also keep group 3 out of the targets.
		if (dynamicObject.group == 3) {
			return null;
		}
		// When the damager has attackType 2 or 3 and no effect 0x20, the search radius becomes the
		// damager's attack_range plus one. An attack_range of -1 gives 0 and falls back to the
		// damager's vision range.
		if (dynamicObject.damager != null && (dynamicObject.damager.magicEffects & 0x20) == 0
				&& (dynamicObject.damager.attackType == 2 || dynamicObject.damager.attackType == 3)) {
			ATTACKRANGE = dynamicObject.damager.attack_range + 1;
			if (ATTACKRANGE == 0) {
				ATTACKRANGE = dynamicObject.damager.visionRange;
			}
		}
		GameObject nearestEnemy = null, nearestEnemy2 = nearestEnemy;
		ListItem wizardsEnemies;
		boolean collectWizardsEnemies;
		// Only these searchers collect every accepted candidate for wizards_enemy.
		if (dynamicObject.type == 7 && dynamicObject.getParam(32)
				|| dynamicObject.type == 85 && (dynamicObject.magicEffects & 0x1000) != 0
				|| dynamicObject.type == 95
				|| dynamicObject.type == 243 && Location.elf_wizards_count <= 2) {
			wizardsEnemies = new ListItem();
			collectWizardsEnemies = true;
		} else {
			wizardsEnemies = null;
			collectWizardsEnemies = false;
		}
		ListItem[][] cellMap = useDynamicMap ? Location.cellMapDynamicObjects : Location.cellMapStaticObjects;

		// Buckets cover 8 tiles per side, so the scan can reach objects up to 7 tiles past
		// ATTACKRANGE. The range test below trims those only for ordinary candidates, not for
		// retaliators.
		getCellMinMax(dynamicObject.I, dynamicObject.J, ATTACKRANGE, cellMap.length, cellMap[0].length);

		int i_min = cellMinMax[0];
		int j_min = cellMinMax[1];
		int i_max = cellMinMax[2];
		int j_max = cellMinMax[3];
		int nearestEnemyDist2 = 9999;
		int nearestEnemyDist1 = 9999;

		for (int i_4 = i_min; i_4 <= i_max; i_4++) {
			for (int j_4 = j_min; j_4 <= j_max; j_4++) {
				if (i_4 < cellMap.length && j_4 < cellMap[i_4].length) {
					for (ListItem cell = cellMap[i_4][j_4]; cell != null; cell = cell.next()) {
						GameObject tmpObj = cell.getValue();
						// Mode 9 looks only for objects in state 0xb that still carry deadGold.
						// Every other mode skips dead objects and state 0xb.
						if (dynamicObject != tmpObj && tmpObj != null && (
								(mode == 9 && tmpObj.state == 0xb && tmpObj.deadGold != 0)
										|| (!isObjectIsDead(tmpObj) && mode != 9 && tmpObj.state != 0xb))) {
							if (dynamicObject.group != 3 && dynamicObject.group != tmpObj.group
									&& tmpObj.type == 8) {
								if ((((DynamicObject) tmpObj).magicEffects & 2) != 0) {
									continue;
								}
							}
							// On level 4, among objectType 2 pairs a type-87 target is only taken
							// by type 82, and a type-87 searcher only takes type 82. An objectType
							// 2 searcher other than type 82 ignores objectType 5.
							if (Location.level != 4 || (dynamicObject.objectType != 2 || tmpObj.objectType != 2
									|| (dynamicObject.type == 82 || tmpObj.type != 87)
											&& (dynamicObject.type != 87 || tmpObj.type == 82))
									&& (tmpObj.objectType != 5 || dynamicObject.objectType != 2
											|| dynamicObject.type == 82)) {
								if (tmpObj.objectType == 1 || tmpObj.objectType == 2
										|| tmpObj.objectType == 4 || tmpObj.objectType == 3
										|| tmpObj.objectType == 5 || tmpObj.objectType == 6) {
									if ((tmpObj.magicEffects & 0x400) == 0
											&& (tmpObj.magicEffects & 0x20) == 0
											&& (needAct == -1 || tmpObj.action == needAct)
											&& ((mode == 5 || mode == 6 || mode == 7 || mode == 8
													|| mode == 11 || mode == 12 || mode == 13)
													|| (dynamicObject.group != tmpObj.group
															&& tmpObj.group != 3))
											&& ((mode != 5 && mode != 11)
													|| (tmpObj.state != 10
															&& dynamicObject.group == tmpObj.group
															&& tmpObj.group != 3
															&& tmpObj.type != 10
															&& tmpObj.type != 15
															&& tmpObj.objectType == dynamicObject.objectType))
											&& (mode != 11 || (tmpObj.type != dynamicObject.type
													&& tmpObj.objectType == 1))
											&& (curAct == -1 || curAct == tmpObj.type || mode == 11)
											&& (tmpObj.type != 88 || ATTACKRANGE != Location.mapWidth)
											&& ((mode != 6)
													|| (tmpObj.objectType == 3
															&& tmpObj.group == dynamicObject.group
															&& (tmpObj.objectType != 3
																	|| tmpObj.life < tmpObj.lifeMax)))
											&& ((mode != 0) || ((tmpObj.objectType == 3
													|| tmpObj.objectType == 5
													|| tmpObj.group != dynamicObject.group)
													&& tmpObj.group != 3))
											&& ((mode != 1) || ((tmpObj.objectType != 3
													&& tmpObj.objectType != 5)
													|| (tmpObj.type == 77 || tmpObj.type == 78
															|| tmpObj.type == 79)))
											&& ((mode != 3) || ((tmpObj.objectType == 5
													|| tmpObj.objectType == 3)
													&& (tmpObj.objectType != 3
															|| tmpObj.group != 1 && tmpObj.group != 3)))
											&& ((mode != 4) || (tmpObj.objectType == 6
													&& (tmpObj.objectType != 6
															|| !tmpObj.getParam(4))))
											&& ((mode != 7) || (tmpObj.group == dynamicObject.group
													&& tmpObj.objectType == 1 && tmpObj.type != 8
													&& tmpObj.type != 5 && tmpObj.action != 24))
											&& ((mode != 8) || (tmpObj.group == dynamicObject.group
													&& (tmpObj.objectType == 1
															|| tmpObj.objectType == 4)
													&& tmpObj.life != tmpObj.lifeMax))
											&& ((mode != 12) || (tmpObj.group == dynamicObject.group
													&& tmpObj.objectType == 2
													&& tmpObj.life != tmpObj.lifeMax))
											&& ((mode != 13) || (tmpObj.group == dynamicObject.group
													&& tmpObj.objectType == 2))
											&& ((mode != 9) || tmpObj.state == 0xb)
											&& ((mode != 10) || (tmpObj.group != dynamicObject.group
													&& (tmpObj.state
															& 0xFF) == 7
													&& (tmpObj.deadGold != 0
															|| tmpObj.weaponLevel > dynamicObject.weaponLevel
															|| tmpObj.armorLevel > dynamicObject.armorLevel
															|| ((tmpObj.getParam(16)
																	|| tmpObj.getParam(32)
																	|| tmpObj.getParam(64)
																	|| tmpObj.getParam(128))
																	&& (!tmpObj.getParam(16)
																			|| !dynamicObject.getParam(16))
																	&& (!tmpObj.getParam(32)
																			|| !dynamicObject.getParam(32))
																	&& (!tmpObj.getParam(128)
																			|| !dynamicObject.getParam(128))
																	&& (!tmpObj.getParam(64)
																			|| !dynamicObject.getParam(64)))))
													&& (tmpObj.objectType == 5 || tmpObj.objectType == 3))
											&& tmpObj.I >= 0 && tmpObj.I < Location.map.length
											&& tmpObj.J >= 0 && tmpObj.J < Location.map[0].length
											&& (!checkMapBit || (Location.map[tmpObj.I][tmpObj.J] & 1) != 0)) {
										if (dynamicObject.attackType == 1 || dynamicObject.attackType == 2) {
											// damagerCounter is how many attackers an object
											// already has. The searcher's current enemy discounts
											// the searcher itself, so the searcher keeps that
											// target even when the count sits at the cap. Caps are
											// 5 for objectType 1 and 2 (no cap for a type-243
											// searcher), 5 or 15 for objectType 5, and 7, 10 or 15
											// for objectType 3.
											int counter = tmpObj.damagerCounter;
											if (dynamicObject.enemy == tmpObj) {
												if (--counter < 0) {
													counter = 0;
												}
											}

											if (tmpObj.objectType == 1 || tmpObj.objectType == 2) {
												if (dynamicObject.type != 243) {
													if (counter >= 5) {
														continue;
													}
												}
											} else if (tmpObj.objectType == 5) {
												if (tmpObj.type == 56
														|| tmpObj.type == 54
														|| tmpObj.type == 57
														|| tmpObj.type == 55) {
													if (counter >= 5) {
														continue;
													}
												} else {
													if (counter >= 15) {
														continue;
													}
												}
											} else if (tmpObj.objectType == 3) {
												if (tmpObj.type == 46
														|| tmpObj.type == 50
														|| tmpObj.type == 75
														|| tmpObj.type == 249
														|| tmpObj.type == 42
														|| tmpObj.type == 47
														|| tmpObj.type == 13
														|| tmpObj.type == 14) {
													if (counter >= 7) {
														continue;
													}
												} else if (tmpObj.type == 39
														|| tmpObj.type == 40
														|| tmpObj.type == 241) {
													if (counter >= 10) {
														continue;
													}
												} else if (counter >= 15) {
													continue;
												}
											}
										}

										// A target that is this object's own damager and is
										// currently fighting back at it is preferred over every
										// other candidate, whatever the range square says. Ties on
										// Manhattan distance go to the later cell-list entry
										// because of <=.
										if ((dynamicObject.objectType == 1 || dynamicObject.objectType == 2) && (
												(dynamicObject.enemy == null)
														|| ((dynamicObject.enemy != null)
																&& (dynamicObject.enemy.enemy != dynamicObject)))
												&& dynamicObject.getParam(1048576)
												&& dynamicObject.damager == tmpObj && tmpObj.enemy != null
												&& tmpObj.enemy == dynamicObject
												&& (tmpObj.state2 == 8
														|| (tmpObj.state2 == 4 && tmpObj.state == 8))) {
											int dst = Math.abs(dynamicObject.I - tmpObj.I)
													+ Math.abs(dynamicObject.J - tmpObj.J);
											if (dst <= nearestEnemyDist1) {
												nearestEnemyDist1 = dst;
												nearestEnemy = tmpObj;
											}

											if (collectWizardsEnemies) {
												wizardsEnemies.add(tmpObj);
											}
										}

										// Once such a retaliating damager is found, ordinary
										// candidates are no longer ranked or added to the wizards
										// list. Only further retaliators can replace it.
										if (nearestEnemy == null) {
											// Range is a square, but candidates inside it are
											// ranked by Manhattan distance.
											if (Math.abs(dynamicObject.I - tmpObj.I) <= ATTACKRANGE
													&& Math.abs(dynamicObject.J - tmpObj.J) <= ATTACKRANGE) {
												int dst = Math.abs(dynamicObject.I - tmpObj.I)
														+ Math.abs(dynamicObject.J - tmpObj.J);
												if (dst <= nearestEnemyDist2) {
													nearestEnemyDist2 = dst;
													nearestEnemy2 = tmpObj;
												}

												if (collectWizardsEnemies) {
													wizardsEnemies.add(tmpObj);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}// end for

		if (collectWizardsEnemies && wizardsEnemies != null) {
			dynamicObject.wizards_enemy = sortList(wizardsEnemies, dynamicObject);
		}

		if (nearestEnemy != null) {
			return nearestEnemy;
		}
		return nearestEnemy2;
	}// end of func

	/**
	 * Turns a tile square of radius ATTACKRANGE into inclusive bucket bounds, stored as {iMin,
	 * jMin, iMax, jMax} and clamped to the cell map. Example: I=20, ATTACKRANGE=5 gives buckets 1
	 * to 3. The shared array is overwritten on every call.
	 */
	public static void getCellMinMax(int I, int J, int ATTACKRANGE, int cellMapLength1, int cellMapLength2) {
		// Integer division truncates toward zero, so a left edge such as (3-10)/8 already gives 0.
		// The clamp covers edges below -7.
		int i_4 = (I - ATTACKRANGE) / 8;
		if (i_4 < 0) {
			i_4 = 0;
		}
		int i_max = (I + ATTACKRANGE) / 8;
		if (i_max > cellMapLength1 - 1) {
			i_max = cellMapLength1 - 1;
		}
		int j_4 = (J - ATTACKRANGE) / 8;
		if (j_4 < 0) {
			j_4 = 0;
		}
		int j_max = (J + ATTACKRANGE) / 8;
		if (j_max > cellMapLength2 - 1) {
			j_max = cellMapLength2 - 1;
		}
		cellMinMax[0] = i_4;
		cellMinMax[1] = j_4;
		cellMinMax[2] = i_max;
		cellMinMax[3] = j_max;
	}

	/**
	 * Units are measured to their own cell. Buildings and type 30 are measured to the chosen
	 * attack cell, so this is false while attackI or attackJ is -1. An attackType 1 object gets
	 * one extra tile against type 94 or 95.
	 */
	public static boolean detectedEnemyMayAttack(DynamicObject obj, int VisionRange) {
		if (obj.enemy != null && (obj.enemy.type == 94 || obj.enemy.type == 95)
				&& obj.attackType == 1) {
			VisionRange += 1;
		}

		if (obj.enemy != null && obj.enemy.state != 6 && (obj.enemy.state & 0xFF) != 12) {
			if ((obj.enemy.objectType == 3 || obj.enemy.objectType == 5 || obj.enemy.type == 30)
					&& obj.attackI != -1 && obj.attackJ != -1) {
				if (Math.abs(obj.I - obj.attackI) <= VisionRange
						&& Math.abs(obj.J - obj.attackJ) <= VisionRange) {
					return true;
				}
			} else {
				if (Math.abs(obj.I - obj.enemy.I) <= VisionRange
						&& Math.abs(obj.J - obj.enemy.J) <= VisionRange) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isFree(int I, int J) {
		if ((Location.map[I - 1][J] >> 1 & 1) != 0) {
			if ((Location.map[I - 1][J - 1] >> 1 & 1) != 0) {
				if ((Location.map[I][J - 1] >> 1 & 1) != 0) {
					if ((Location.map[I + 1][J - 1] >> 1 & 1) != 0) {
						if ((Location.map[I + 1][J] >> 1 & 1) != 0) {
							if ((Location.map[I + 1][J + 1] >> 1 & 1) != 0) {
								if ((Location.map[I][J + 1] >> 1 & 1) != 0
										&& (Location.map[I - 1][J + 1] >> 1 & 1) != 0) {
									return false;
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Writes into XY the point reached after numPoint Bresenham steps from (bx1, by1) toward (bx2,
	 * by2). XY must hold at least two ints before the call. If both deltas are below numPoint it
	 * writes -1, -1, so the walk never passes the end point. Example: (0,0) to (4,2) with numPoint
	 * 2 gives (2,1).
	 */
	public static void getBresLinePoint(int bx1, int by1, int bx2, int by2, int numPoint) {
		int dx = bx2 - bx1;
		int x_inc, y_inc, error;
		int odx = Math.abs(dx);
		int ody = Math.abs(by2 - by1);
		boolean swap;

		if (odx < numPoint && ody < numPoint) {
			XY[0] = XY[1] = -1;
			return;
		}

		x_inc = dx > 0 ? 1 : dx < 0 ? -1 : 0;
		y_inc = (by2 - by1) > 0 ? 1 : (by2 - by1) >= 0 ? 0 : -1;

		swap = (ody > odx);
		// After this, ody holds the longer delta and odx the shorter, whichever axis they belong
		// to.
		if (!swap) {
			error = ody;
			ody = odx;
			odx = error;
		}

		error = odx << 1;
		error = error - ody;
		while (numPoint > 0) {
			while (error >= 0) {
				if (swap) {
					bx1 = bx1 + x_inc;
				} else {
					by1 = by1 + y_inc;
				}

				error = error - (ody << 1);
			}
			if (swap) {
				by1 = by1 + y_inc;
			} else {
				bx1 = bx1 + x_inc;
			}
			error = error + (odx << 1);
			numPoint--;
		}

		XY[0] = bx1;
		XY[1] = by1;
	}

	public static int getToPointDir(int ci, int cj, int ti, int tj) {
		int xdiff = ti - ci;
		int ydiff = tj - cj;
		int radius = Math.abs(xdiff);
		if (Math.abs(ydiff) > radius) {
			radius = Math.abs(ydiff);
		}

		int xdiffMinus = ti - (ci - radius);
		int xdiffPlus = ti - (ci + radius);
		int ydiffMinus = tj - (cj - radius);
		int ydiffPlus = tj - (cj + radius);

		// the direction whose point on the square around (ci, cj) lies closest to the target
		int sum2 = Math.abs(xdiffMinus) + Math.abs(ydiffMinus);
		int dir = 7;

		int sum3 = Math.abs(xdiff) + Math.abs(ydiffMinus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 0;
		}

		sum3 = Math.abs(xdiffPlus) + Math.abs(ydiffMinus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 1;
		}

		sum3 = Math.abs(xdiffPlus) + Math.abs(ydiff);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 2;
		}

		sum3 = Math.abs(xdiffPlus) + Math.abs(ydiffPlus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 3;
		}

		sum3 = Math.abs(xdiff) + Math.abs(ydiffPlus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 4;
		}

		sum3 = Math.abs(xdiffMinus) + Math.abs(ydiffPlus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 5;
		}

		sum3 = Math.abs(xdiffMinus) + Math.abs(ydiff);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 6;
		}

		return dir;
	}

	/**
	 * Buildings and type 30 are approached at the footprint cell closest to obj that has a
	 * neighbour without bit 1. Other targets are approached at their own cell if it passes isFree;
	 * otherwise there is no attack point and no path.
	 */
	public static void setGoingPointToEnemy(DynamicObject obj, DynamicObject _enemy) {
		if (_enemy == null || _enemy.state == 6 || (_enemy.state & 0xFF) == 12) {
			Main.out("!!!!!!!!!!!!!! setGoingPointToEnemy "
					+ "  if(obj.enemy == null || obj.enemy.state == STATE_DEAD)...obj.type=" + obj.type);
			return;
		}

		int path[];
		if (_enemy.objectType == 3 || _enemy.objectType == 5 || _enemy.type == 30) {
			int find_i = -1, find_j = -1, animID;
			animID = getAnimID(_enemy.type);
			int offset[] = (int[]) (StringTable.commonData.get("offset" + animID)),
					bitmapWHR[] = (int[]) StringTable.commonData.get("bitmapWHR" + animID),
					bitmap[] = (int[]) StringTable.commonData.get("bitmap" + animID);
			int dr = 9999;
			int i_s = _enemy.I - offset[0], j_s = _enemy.J - offset[1], i_m = i_s, j_m = j_s;

			// Each bitmap row is one J line of the footprint, and bit i_4 marks column i_4,
			// counted from the enemy cell minus offset.
			for (int j_4 = 0; j_4 < bitmapWHR[1]; j_4++) {
				i_m = i_s;
				for (int i_4 = 0; i_4 < bitmapWHR[0]; i_4++) {
					if ((bitmap[j_4] & (1 << i_4)) != 0) {
						int summ = Math.abs(Math.abs(obj.J - j_m) + Math.abs(obj.I - i_m));

						// Ties keep the later footprint cell because of <=.
						if (summ <= dr && isFree(i_m, j_m)) {
							dr = summ;
							find_i = i_m;
							find_j = j_m;
						}
					}
					i_m++;
				}
				j_m++;
			}

			// With no usable cell the attack point stays -1, -1.
			if (find_i == -1 || find_j == -1) {
				Main.out("!!!!!!!!!!!!!!setGoingPointToEnemy, findJ=-1 || findI=-1. obj.type=" + obj.type);
			}
			obj.attackI = find_i;
			obj.attackJ = find_j;

			path = Location.GetPath(obj.I, obj.J, obj.attackI, obj.attackJ, obj.type);
		} else if (isFree(_enemy.I, _enemy.J)) {
			obj.attackI = _enemy.I;
			obj.attackJ = _enemy.J;

			path = Location.GetPath(obj.I, obj.J, _enemy.I, _enemy.J, obj.type);

			_enemy.oldI = _enemy.I;
			_enemy.oldJ = _enemy.J;
		} else {
			obj.attackJ = -1;
			obj.attackI = -1;
			path = null;
		}

		obj.path = path;
		obj.go_i = obj.attackI;
		obj.go_j = obj.attackJ;
		obj.pathIndex = 0;

		// An empty path only matters more than one cell away; an adjacent object still gets the
		// going animation. Heroes try a random nearby point and go idle if that also yields no
		// path.
		if ((path == null || path.length == 0)
				&& (Math.abs(obj.I - obj.go_i) > 1 || Math.abs(obj.J - obj.go_j) > 1)) {
			if (obj.objectType == 1 || obj.objectType == 2) {
				setRandomZoneGoingPoint(obj, obj.I, obj.J, 1);
				if (obj.I >= 0 && obj.J >= 0 && obj.go_i >= 0 && obj.go_j >= 0) {
					path = Location.GetPath(obj.I, obj.J, obj.go_i, obj.go_j, obj.type);
					obj.path = path;
					setGoingAnim(obj);
				}
				if (path == null || path.length == 0) {
					changeHeroesAction(obj, 1);
					setIdleAnim(obj);
				}
			} else if (obj.objectType == 4) {
				obj.state = 4;
				if (obj.type == 10) {
					changeTaxCollectorAction(obj, 1);
					setIdleAnim(obj);
				} else if (obj.type == 15) {
					changeWarderAction(obj, 1);
					setIdleAnim(obj);
				}
			}
		} else {
			setGoingAnim(obj);
		}
	}// end of func

	public static void addMissile(DynamicObject from, int type, DynamicObject to, int magicEffects, int overrideDir,
			int dX, int dY) {
		ListItem track = Location.missilies;

		boolean created = false;
		// -1 means use the shooter's facing.
		if (overrideDir == -1) {
			overrideDir = from.dir;
		}

		// reuse a finished missile; the search stops at the first empty item
		while (track != null) {
			Missile m = (Missile) track.getValue();
			if (m == null) {
				break;
			}
			// State 6 marks a missile that can be reinitialised in place instead of allocating a
			// new one.
			if (m.state == 6) {
				created = true;
				m.Init(from.x + dX, from.y + dY, type, from, to, magicEffects);
				setArrowAnim(m, overrideDir);
				break;
			}
			track = track.next();
		}
		if (!created) {
			Missile m = new Missile();
			m.Init(from.x + dX, from.y + dY, type, from, to, magicEffects);
			setArrowAnim(m, overrideDir);
			Location.missilies.add(m);
		}
	}

	/**
	 * Chooses the flight animation from the missile type and a direction 0..7, clockwise from N
	 * through NE, E, SE, S, SW, W to NW. An unknown type or direction is only logged and the
	 * animation is left as it was.
	 */
	public static void setArrowAnim(Missile missile, int dir) {
		switch (missile.type) {
			case 16:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 22:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 23:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + missile.type + "].dir=" + dir);
						break;
				}
				break;
			// Type 31 uses one animation whatever the direction.
			case 31:
				missile.animation = missile.setAnim(missile.animation, Import.DRAGON_BOSS_PLEVOK);
				break;
			case 19:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 18:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 17:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 21:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + missile.type + "].dir=" + dir);
						break;
				}
				break;
			default:
				Main.out("setArrowAnim type[" + missile.type + "] not found...");
				break;
		}
	}

	/**
	 * Spawns from a building or lair. It returns the last object created, or null when nothing was
	 * spawned, for example because the cap was already reached.
	 */
	public static DynamicObject createObject(DynamicObject monstersStartPoint, boolean hostileChurch, int dropUnitType, int hardLevel) {
		short type = monstersStartPoint.type;
		int unitType = -1;
		boolean mustSpawnMonsterUnit = false;
		DynamicObject container = null;
		// mapIsoCoords keeps x in row 2*i and y in row 2*i+1. Adding half a cell width puts the
		// spawn at the cell's horizontal centre.
		int cx = Location.mapIsoCoords[monstersStartPoint.respawni << 1][monstersStartPoint.respawnj] + Location.cellWidthDiv2;
		int cy = Location.mapIsoCoords[(monstersStartPoint.respawni << 1) + 1][monstersStartPoint.respawnj];
		// -1 means the building's own rules pick the unit. Any other value is spawned directly
		// with its default group, and no counters are touched.
		if (dropUnitType == -1) {
			// buildings that hire a unit of their own kind; lairs spawn monsters instead
			switch (type) {
				case 32:
					if (monstersStartPoint.level > Location.taxCollectorNumber) {
						monstersStartPoint.unitCount++;
						unitType = 10;
					} else if (monstersStartPoint.level > Location.wardersNumber) {
						monstersStartPoint.unitCount++;
						unitType = 15;
					}
					mustSpawnMonsterUnit = true;
					break;
				case 34:
					monstersStartPoint.unitCount++;
					unitType = 1;
					mustSpawnMonsterUnit = true;
					break;
				case 33:
					if (hostileChurch) {
						if (Location.iAgrellaPresent > 0) {
							// unitAltCount counts only the hostile alternatives. unitCount is
							// still raised for them below.
							monstersStartPoint.unitAltCount++;
							unitType = 2;
						} else if (Location.iCryptaPresent > 0) {
							monstersStartPoint.unitAltCount++;
							unitType = 3;
						}
					} else {
						// Hint steps are keyed on tmCureHint - 1. Step 6 fires on any non-hostile
						// hire, step 10 only when this hire fills the last slot.
						if (Location.tmCureHint - 1 == 6) Location.tmStartHintProcess();
						unitType = 0;
					}
					monstersStartPoint.unitCount++;
					if (unitType == 0 && Location.tmCureHint - 1 == 10 && monstersStartPoint.unitCount == monstersStartPoint.unitCountMax) {
						Location.tmStartHintProcess();
					}
					mustSpawnMonsterUnit = true;
					break;
				case 38:
					monstersStartPoint.unitCount++;
					unitType = 4;
					mustSpawnMonsterUnit = true;
					break;
				case 43:
					monstersStartPoint.unitCount++;
					unitType = 0x5;
					mustSpawnMonsterUnit = true;
					break;
				case 44:
					monstersStartPoint.unitCount++;
					unitType = 0x6;
					mustSpawnMonsterUnit = true;
					break;
				case 35:
					monstersStartPoint.unitCount++;
					unitType = 0x7;
					mustSpawnMonsterUnit = true;
					break;
				case 36:
					monstersStartPoint.unitCount++;
					unitType = 0x8;
					mustSpawnMonsterUnit = true;
					break;
				case 37:
					monstersStartPoint.unitCount++;
					unitType = 0x9;
					mustSpawnMonsterUnit = true;
					break;
				case 51:
				case 52:
				case 53:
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
				case 244:
				case 245:
				case 246:
				case 249:
				case 250:
					break;
				default:
					Main.out("!!!!!!!!!!! createObject  obj.type=" + monstersStartPoint.type + " not found!!!");
					mustSpawnMonsterUnit = true;
					break;
			}
			if (mustSpawnMonsterUnit) {
				// unitCount already includes this unit, so it is a 1-based slot index. With
				// unitCountMax 4, the fourth hire goes into members[3] and a fifth is not spawned.
				if (monstersStartPoint.unitCount <= monstersStartPoint.unitCountMax) {
					container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, unitType, true, monstersStartPoint, 1, 99, 1);

					container.home = monstersStartPoint;
					monstersStartPoint.members[monstersStartPoint.unitCount-1] = container;
					// Only objects whose objectType is 1 are announced in the console with a
					// sound.
					if (container.objectType == 1) {
						String msg = StringTable.getProperty("rcrHero")+": "+GameDialog.getTypeName(container.type);
						if (container.type == 0x7 || container.type == 0x8 || container.type == 24) {
							Game.sm.play(12, 0);
						} else {
							Game.sm.play(16, 0);
						}
						Main.outIntoConsole(msg, false);
					}
				}
			} else {
				// Lair types 51 and 52 draw from the shared monstersInCanalization pool. Every
				// other lair uses its own monstersRespawnTypes.
				int respawnTypesNum = (monstersStartPoint.type == 51 || monstersStartPoint.type == 52 ?
					Location.monstersInCanalization.length : monstersStartPoint.monstersRespawnTypes.length);
				int spawnUnitsNum = respawnTypesNum * 2;

				// A hardLevel of -1 sets a lifetime cap of twice the pool size. With 3 types the
				// cap is 6: the first call spawns 3, the second 3, and later calls none.
				if (hardLevel == -1) hardLevel = spawnUnitsNum;
				for (int i = 0; i < respawnTypesNum;++i) {
					// At most one unit per pool entry is spawned per call, and the loop stops
					// adding once numberRespawnMonsters reaches the cap.
					if (monstersStartPoint.numberRespawnMonsters < hardLevel) {
						++monstersStartPoint.numberRespawnMonsters;
						int _utype = (monstersStartPoint.type == 51 || monstersStartPoint.type == 52 ?
							Location.monstersInCanalization[Main.rnd(Location.monstersInCanalization.length)] :
							monstersStartPoint.monstersRespawnTypes[Main.rnd(monstersStartPoint.monstersRespawnTypes.length)]);

						// In skirmish before day 11, some types are swapped out, depending on the
						// msSelTab[1] setting.
						if (Game.isSkirmish() && Location.currentDay < 11) {
							if (GameDialog.msSelTab[1] == 4 && (_utype == 0x51 || _utype == 0x53)) {
								// Cases 0 and 1 both give 0x52, so that type takes two of the
								// three outcomes.
								switch (Main.rnd(3)) {
									case 0:
									case 1:
										_utype = 0x52;
										break;
									case 2:
										_utype = 0x53;
										break;
									default:
										_utype = 0x50;
										break;
								}
							}

							if (GameDialog.msSelTab[1] == 3 && _utype == 0x55) {
								switch (Main.rnd(2)) {
									case 0:
										_utype = 0x54;
										break;
									case 1:
										_utype = 0x56;
										break;
									default:
										_utype = 0x50;
										break;
								}
							}
						}

						// Lair type 76 differs only in passing 3 instead of 1 to addObject.
						if (monstersStartPoint.type == 76) {
							container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, _utype, true, monstersStartPoint, 3, 99, 2);
							container.home = monstersStartPoint;
						} else {
							container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, _utype, true, monstersStartPoint, 1, 99, 2);
							container.home = monstersStartPoint;
						}

					}
				}
			}
		} else {
			container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, dropUnitType, true, monstersStartPoint, 1, 99, Script.getDefaultGroup(dropUnitType));
		}
		return container;
	}

	/**
	 * Spawns a unit at a packed cell. visionRange -1 keeps the unit's default, and dropUnitGroup 0
	 * keeps its default group.
	 */
	public static DynamicObject createObject2(int monstersStartPointPath, int dropUnitType , int visionRange, int dropUnitGroup, GameObject gameObject) {
		// cell packed as i in the high 16 bits, j in the low 16 bits
		int i = monstersStartPointPath >> 16 & 0xFFFF;
		// For example, 0x00050003 gives i = 5 and j = 3.
		int j = monstersStartPointPath & 0xFFFF;
		int cx = Location.mapIsoCoords[i << 1][j] + Location.cellWidthDiv2;
		int cy = Location.mapIsoCoords[(i << 1) + 1][j];
		DynamicObject container = (DynamicObject)Location.addObject(i, j, cx, cy, dropUnitType, true, gameObject, 1, 99, 2);

		if (visionRange != -1)
			container.visionRange = visionRange;

		if (dropUnitGroup != 0)
			container.oldGroup = (container.group = (byte)dropUnitGroup);

		return container;
	}

	/**
	 * Moves obj to a cell near the building that has bit 1 clear in Location.map. A null building
	 * does nothing.
	 */
	public static void correctRespawnPoint(DynamicObject obj, GameObject bldObj) {
		if (bldObj == null) return;

		short sI = -1;
		int i, j;
		if (bldObj.respawni != -1 && bldObj.respawnj != -1) {
			i = bldObj.respawni;
			j = bldObj.respawnj;
			sI = bldObj.type;
		} else {
			i = bldObj.I;
			j = bldObj.J;
		}

		boolean pathFound = false;
		// for these building types search along i, otherwise along j, for a cell with bit 1 clear
		boolean incI = (sI == 34 || sI == 32 || sI == 36 || sI == 238 || sI == 237 || sI == 37
			|| sI == 248 || sI == 44 || sI == 76 || sI == 43 || sI == 38 || sI == 35
			|| sI == 48 || sI == 53 || sI == 124 || sI == 125 || sI == 126 || sI == 64
			|| sI == 65 || sI == 66 || sI == 67 || sI == 68 || sI == 69 || sI == 71
			|| sI == 72 || sI == 73 || sI == 250 || sI == 245 || sI == 246 || sI == 12
			|| sI == 247);

		// Each distance k from 0 to 11 is tried, checking the minus side before the plus side. k =
		// 0 tests the start cell itself, so a free start cell is kept. The lower bound is strict,
		// so index 0 is never picked.
		for (int k = 0; k < 12; k++) {
			if (incI) {
				if (i - k > 0 && ((Location.map[i-k][j] >> 1) & 1) == 0) {
					pathFound = true;
					i = i-k;
					break;
				}
				if (i + k < Location.mapWidth && ((Location.map[i+k][j] >> 1) & 1) == 0) {
					pathFound = true;
					i = i+k;
					break;
				}
			} else {
				if (j - k > 0 && ((Location.map[i][j-k] >> 1) & 1) == 0) {
					pathFound = true;
					j = j-k;
					break;
				}
				if (j + k < Location.mapHeight && ((Location.map[i][j+k] >> 1) & 1) == 0) {
					pathFound = true;
					j = j+k;
					break;
				}
			}
		}

		if (pathFound) {
			Script.setPosition(obj, i, j);
			// fp_x and fp_y hold the position with 10 fractional bits, so x = 37 becomes 37 * 1024
			// = 37888. They are rebuilt after the move so they match the new x and y.
			obj.fp_x = obj.x << 10;
			obj.fp_y = obj.y << 10;
		} else {
			Main.out("!!!!!!!! correctRespawnPoint, obj.type="+obj.type);
		}
	}

	/**
	 * Weapons come in groups of four that each rise by 1: 0-3 give 10-13, 4-7 give 6-9, 8-11 give
	 * 16-19, 12-15 give 22-25 and 16-19 give 12-15. Any other value is logged and gives 1.
	 */
	public static int getWeaponDamage(int weapon) {
		switch (weapon) {
			case 0:
				return 10;
			case 1:
				return 11;
			case 2:
				return 12;
			case 3:
				return 13;
			case 4:
				return 6;
			case 5:
				return 7;
			case 6:
				return 8;
			case 7:
				return 9;
			case 8:
				return 0x10;
			case 9:
				return 0x11;
			case 10:
				return 0x12;
			case 11:
				return 0x13;
			case 12:
				return 0x16;
			case 13:
				return 0x17;
			case 14:
				return 0x18;
			case 15:
				return 0x19;
			case 16:
				return 12;
			case 17:
				return 13;
			case 18:
				return 14;
			case 19:
				return 15;
			default:
				Main.out("!!!!!!getWeaponDamage weapon=" + weapon + " not found");
				return 1;
		}
	}

	/**
	 * Armor 0 gives 0. After that come groups that rise by 1: 1-4 give 9-12, 5-8 give 3-6, 9-12
	 * give 5-8 and 13-16 give 6-9. An unknown value is logged and gives 1, which is more than
	 * armor 0.
	 */
	public static int getArmorValue(int armor) {
		switch (armor) {
			case 0:
				return 0;
			case 1:
				return 9;
			case 2:
				return 10;
			case 3:
				return 11;
			case 4:
				return 12;
			case 5:
				return 3;
			case 6:
				return 4;
			case 7:
				return 5;
			case 8:
				return 6;
			case 9:
				return 5;
			case 10:
				return 6;
			case 11:
				return 7;
			case 12:
				return 8;
			case 13:
				return 6;
			case 14:
				return 7;
			case 15:
				return 8;
			case 16:
				return 9;
			default:
				Main.out("!!!!!!getArmorValue armor=" + armor + " not found");
				return 1;
		}
	}

	/**
	 * Same as getAnimID(armor, 1).
	 */
	public static int getAnimID(int armor) {
		return getAnimID(armor, 1);
	}

/**
 * Maps object ids to animation ids and checks whether a unit's path ahead needs to be rebuilt.
 */
	/**
	 * Returns -1 for any id not listed. Level matters only for the multi-stage ids, and any level
	 * other than 1 or 2 (including 0 or negative) picks the third variant.
	 */
	public static int getAnimID(int id, int level)
	{
		switch(id)
		{
			case 118:				return Import.DECOR_GRASS_KOLONNA1;
			case 119:				return Import.DECOR_GRASS_KOLONNA2;

			case 11:				return Import.TRESURE_CLOSE;
			case 12:				return Import.TRESURE2_CLOSE;
			case 13:				return Import.STATUE3;
			case 14:				return Import.STATUE4;

			// At level 3 and above ids 27 and 28 return the ON frame, while ids 41 and 39 return
			// the OFF frame for the same buildings.
			case 27:				if(level==1) return Import.MARKETPLACE_1_OFF;
									else if (level==2) return Import.MARKETPLACE_2_OFF;
									else return Import.MARKETPLACE_3_ON;
			case 28:				if(level==1) return Import.BLACKSMITH_1_OFF;
									else if (level==2) return Import.BLACKSMITH_2_OFF;
									else return Import.BLACKSMITH_3_ON;
			case 29:				return Import.DWARF_TOWER_OFF;
			case 30:				return Import.DEAD_GOLEM_DEATH_E;

			case 32:				if (level==1) return Import.CASTLE_1_OFF;
									else if (level==2) return Import.CASTLE_2_OFF;
									else return Import.CASTLE_3_OFF;
			case 33:				return Import.WARRIOR_GUILD_OFF;
			case 34:				return Import.RANGER_GUILD_OFF;
			case 35:				if (level==1) return Import.WIZARD_GUILD_1_OFF;
									else if (level==2) return Import.WIZARD_GUILD_2_OFF;
									else return Import.WIZARD_GUILD_3_OFF;
			case 36:				if (level==1) return Import.AGRELLA_TEMPLE_1_OFF;
									else if (level==2) return Import.AGRELLA_TEMPLE_2_OFF;
									else return Import.AGRELLA_TEMPLE_3_OFF;
			case 37:				if (level==1) return Import.CRYPTA_TEMPLE_1_OFF;
									else if (level==2) return Import.CRYPTA_TEMPLE_2_OFF;
									else return Import.CRYPTA_TEMPLE_3_OFF;
			case 38:				return Import.KROLM_TEMPLE_OFF;
			case 39:				if (level==1) return Import.BLACKSMITH_1_OFF;
									else if (level==2) return Import.BLACKSMITH_2_OFF;
									else return Import.BLACKSMITH_3_OFF;
			case 40:				return Import.GUARDTOWER_OFF;
			case 41:				if (level==1) return Import.MARKETPLACE_1_OFF;
									else if (level==2) return Import.MARKETPLACE_2_OFF;
									else return Import.MARKETPLACE_3_OFF;
			case 42:				return Import.STATUE;
			case 43:				return Import.ELF_BUNGALOW_OFF;
			case 44:				return Import.DWARF_WINDMILL_OFF;
			case 45:				return Import.DWARF_TOWER_OFF;
			case 46:				return Import.GNOME_HOUEL_OFF;
			case 47:				return Import.STATUE2;
			// Any level other than 1 gives the second library stage.
			case 48:				if (level==1) return Import.LIBRARY_1_OFF;
									else return Import.LIBRARY_2_OFF;
			case 49:				return Import.FOUNTAIN;
			case 50:				return Import.HOUSE_OFF;
			case 51:				return Import.CANALIZATION1;
			case 52:				return Import.CANALIZATION2;
			case 53:				if (level==1) return Import.GRAVEYARD_1;
									else if (level==2) return Import.GRAVEYARD_2;
									else return Import.GRAVEYARD_3;
			case 54:				return Import.CRYSTAL_CAPTIVITY_LU;
			case 55:				return Import.CRYSTAL_CAPTIVITY_RU;
			case 56:				return Import.CRYSTAL_CAPTIVITY_LD;
			case 57:				return Import.CRYSTAL_CAPTIVITY_RD;

			case 59:				return Import.CAPTIVITY_LIGHT_LU;
			case 60:				return Import.CAPTIVITY_LIGHT_RU;
			case 61:				return Import.CAPTIVITY_LIGHT_LD;
			case 62:				return Import.CAPTIVITY_LIGHT_RD;
			case 63:				return Import.CAPTIVITY_LIGHT_C;

			case 64:				return Import.MONSTERS_LAIR_OFF;
			case 65:				return Import.MONSTERS_LAIR2_OFF;
			case 66:				return Import.MONSTERS_LAIR_SNOW_OFF;
			case 67:				return Import.MONSTERS_LAIR2_SNOW_OFF;
			case 68:				return Import.MONSTERS_LAIR_NECRO_OFF;
			case 69:				return Import.MONSTERS_LAIR2_NECRO_OFF;

			case 70:				return Import.VAMPIRE_CASTLE_OFF;
			case 71:				return Import.GOBLIN_HOUSE1_ON;
			case 72:				return Import.GOBLIN_HOUSE2_ON;
			case 73:				return Import.GOBLIN_HOUSE3_ON;
			case 74:				return Import.GOBLIN_VILLAGE_ON;
			case 75:				return Import.HOUSE_MONSTERS_OFF;
			case 76:				return Import.DWARF_WINDMILL2_ON;

			case 77:				return Import.DRAGON_FROZEN1;
			case 78:				return Import.DRAGON_FROZEN2;
			case 79:				return Import.DRAGON_FROZEN3;

			case 96:				return Import.TREE_GREEN1;
			case 97:				return Import.TREE_GREEN2;
			case 98:				return Import.TREE_GREEN3;
			case 99:				return Import.TREE_GREEN4;
			case 100:				return Import.TREE_GREEN5;

			case 101:				return Import.RUINS_GRASS_PART1;
			case 102:				return Import.RUINS_GRASS_PART2;
			case 103:				return Import.RUINS_GRASS_PART3;
			case 104:				return Import.RUINS_GRASS_PART4;
			case 105:				return Import.RUINS_GRASS_PART5;

			case 106:				return Import.WAGOON1;
			case 107:				return Import.WAGOON2;
			case 108:				return Import.WAGOON3;
			case 109:				return Import.WAGOON4;
			case 110:				return Import.WAGOON5;
			case 111:				return Import.WAGOON6;

			case 112:			 	return Import.DECOR_GRASS_BIGROCK;
			case 113:			 	return Import.DECOR_GRASS_BIGROCK2;
			case 114:			 	return Import.DECOR_GRASS_HOLM;
			case 115:			 	return Import.DECOR_GRASS_HOLM2;
			case 116:			 	return Import.DECOR_GRASS_IDOL;

			case 121:			 	return Import.DECOR_GRASS_LAKE1;
			case 122:			 	return Import.DECOR_GRASS_LAKE2;
			case 123:			 	return Import.DECOR_GRASS_LAKE3;
			case 124:				return Import.GRAVEYARD_QUEST_1;
			case 125:				return Import.GRAVEYARD_QUEST_2;
			case 126:				return Import.GRAVEYARD_QUEST_3;

			case 131:				return Import.DECOR_GRASS_UKOZATEL;
			case 132:				return Import.DECOR_GRASS_UKOZATEL2;
			case 133:				return Import.DECOR_GRASS_WALL1;
			case 134:				return Import.DECOR_GRASS_WALL2;
			case 135:				return Import.DECOR_GRASS_WALL3;
			case 136:				return Import.DECOR_GRASS_WALL4;

			case 144:				return Import.TREE_SNOW1;
			case 145:				return Import.TREE_SNOW2;
			case 146:				return Import.DECOR_SNOW_HOLM;
			case 147:				return Import.DECOR_SNOW_IDOL;
			case 148:				return Import.DECOR_SNOW_LAKE1;
			case 149:				return Import.DECOR_SNOW_LAKE2;
			case 150:				return Import.DECOR_SNOW_LAKE3;
			case 151:				return Import.DECOR_SNOW_KOLONNA1;
			case 152:				return Import.DECOR_SNOW_KOLONNA2;
			case 153:				return Import.DECOR_SNOW_KOLONNA3;
			case 154:				return Import.DECOR_SNOW_KOLISHEK3;
			case 155:				return Import.DECOR_SNOW_ROCK;
			case 156:				return Import.TREE_SNOW3;

			case 160:				return Import.DECOR_NECRO_HOLM;
			case 161:				return Import.DECOR_NECRO_IDOL;
			case 162:				return Import.DECOR_NECRO_KLETKA;
			case 163:				return Import.DECOR_NECRO_KOLONNA1;
			case 164:				return Import.DECOR_NECRO_KOLONNA2;
			case 165:				return Import.DECOR_NECRO_KOLONNA3;
			case 166:				return Import.DECOR_NECRO_KOLONNA4;
			case 167:				return Import.DECOR_NECRO_LAKE1;
			case 168:				return Import.DECOR_NECRO_LAKE2;
			case 169:				return Import.DECOR_NECRO_LAKE3;
			case 170:				return Import.DECOR_NECRO_PENEK;
			case 171:				return Import.DECOR_NECRO_ROCK;

			case 172:				return Import.BONES1;
			case 173:				return Import.BONES2;

			case 174:				return Import.RUINS_NECRO_PART1;
			case 175:				return Import.RUINS_NECRO_PART2;
			case 176:				return Import.RUINS_NECRO_PART3;
			case 177:				return Import.RUINS_NECRO_PART4;
			case 178:				return Import.RUINS_NECRO_PART5;

			case 179:				return Import.TREE_NECRO1;
			case 180:				return Import.TREE_NECRO2;
			case 181:				return Import.TREE_NECRO3;
			case 182:				return Import.TREE_NECRO4;

			case 183:				return Import.RUINS_QUEST_1;
			case 184:				return Import.RUINS_QUEST_2;
			case 185:				return Import.RUINS_QUEST_3;
			case 186:				return Import.RUINS_QUEST_4;
			case 187:				return Import.RUINS_QUEST_5;
			case 188:				return Import.RUINS_QUEST_6;
			case 189:				return Import.RUINS_QUEST_7;

			case 190:				return Import.SKULL;
			case 191:				return Import.MUSHROOM;

			case 192:				return Import.DRAGON_LAIR_BLACK_KLONNA;
			case 193:				return Import.DRAGON_LAIR_BLACK_KOLISHEK;
			case 194:				return Import.DRAGON_LAIR_BLACK_OFF;
			case 195:				return Import.DRAGON_LAIR_BLACK_STATUYA1;
			case 196:				return Import.DRAGON_LAIR_BLACK_STATUYA2;
			case 197:				return Import.DRAGON_LAIR_BLACK_STATUYA3;
			case 198:				return Import.DRAGON_LAIR_BLACK_STATUYA4;
			case 199:				return Import.DRAGON_LAIR_BLACK_UGOL1;
			case 200:				return Import.DRAGON_LAIR_BLACK_UGOL2;
			case 201:				return Import.DRAGON_LAIR_BLACK_VOROTA;

			// These ids reuse the animations of other objects, so several ids share one result.
			case 237:
			case 238:				return Import.AGRELLA_TEMPLE_1_OFF;
			case 241:				return Import.GUARDTOWER_OFF;
			case 244:
			case 245:
			case 246:
			case 250:				return Import.ELF_BUNGALOW_OFF;
			case 247:				return Import.TRESURE2_CLOSE;
			case 248:				return Import.CRYPTA_TEMPLE_1_OFF;
			case 249:				return Import.HOUSE_MONSTERS_OFF;

			default: return -1;
		}
	}

	/**
	 * Returns true when the unit was redirected, either because the target moved or because a
	 * flagged tile lies within the next lookForward steps.
	 */
	public static boolean checkRebuildPath(DynamicObject obj, DynamicObject gOP, int lookForward){
		if ( (gOP != null) && ((gOP.I != gOP.oldI || gOP.J != gOP.oldJ ))) 
		{
			
			// Store the target's position before redirecting, so the same position does not
			// trigger another redirect on the next call.
			gOP.oldI = gOP.I;
			gOP.oldJ = gOP.J;
			setGoingPointToEnemy( obj, gOP);
			return true;
			
		}
		
		// The scan starts after the current step, so the tile the unit is on is never checked. If
		// pathIndex is already the last index, nothing is scanned.
		int i = obj.pathIndex + 1;
		int maxPath = i + lookForward;
		if (maxPath > obj.path.length) {
			maxPath = obj.path.length;
		}
		// A window that stops exactly two steps short of the end is stretched to the end. For
		// example, with length 10, pathIndex 4 and lookForward 3, the scan covers steps 5 to 7,
		// and is widened to 5 to 9.
		if (maxPath + 2 == obj.path.length) {
			maxPath=obj.path.length;
		}
		for (; i < maxPath; i++) {
			// each path step packs the tile as (i << 16) | j
			int _i = (obj.path[i] >> 16) & 0xFFFF;
			int _j = 0xFFFF & obj.path[i];
			// Bit 0x2 of a map cell on the upcoming path triggers a redirect, and the scan stops
			// at the first such tile.
			if ((Location.map[_i][_j] & 0x2) != 0) {
				// In state 8 with a target, the unit is re-aimed at the target. Otherwise the path
				// to go_i/go_j is recomputed.
				if (obj.state == 8 && null != gOP) {
					setGoingPointToEnemy( obj, gOP);
				} else {
					rebuildPath(obj);
				}
				return true;
			}
		};
		return false;
	}

	/**
	 * A go_i or go_j of -1 means there is no destination. The call then only logs, and the path
	 * and index stay unchanged.
	 */
	public static void rebuildPath(DynamicObject obj) {
		if (obj.go_i == -1 || obj.go_j == -1) {
			Main.out("!!!!!!!!!!!!!! rebuildPath " + "  if (obj.go_i == -1 || obj.go_j == -1) ...obj.type=" + obj.type);
		} else {
			int[] path = Location.GetPath(obj.I, obj.J, obj.go_i, obj.go_j, obj.type);
			// The going animation is set only when the new path has steps.
			if (path != null && path.length != 0)
			{
				obj.path = path;
				obj.pathIndex = 0;
				setGoingAnim(obj);
			} else
			{
				// A null or empty result is still stored and the index reset, so callers must
				// handle a path with no steps.
				obj.path = path;
				obj.pathIndex = 0;
			}
		}
	}

/**
 * Static helpers that act on DynamicObject instances. The shown method changes only the object
 * passed in.
 */
    /**
     * Puts the object into its dying state and picks a death clip from its type and facing. dir
     * runs clockwise from north in 45-degree steps: 0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW.
     * For example, type 1 with dir 5 gets RANGER_DEATH_SW. A dir outside 0 to 7 matches no case
     * and leaves the animation as it was, but the state is still 11. A null argument throws
     * NullPointerException on the first field write.
     */
    public static void setDyingAnim(final DynamicObject dynamicObject) {
        // Both state fields are written before the switch, so every type ends in state 11. This
        // includes types with no clip, a dir out of range, and a type 95 object with an unmatched
        // level.
        dynamicObject.state2 = 11;
        dynamicObject.state = 11;
        // Several types share one clip set through grouped case labels, so the same clips are
        // reused for more than one type number. A type needs its own label here to get a clip;
        // otherwise it falls to default.
        switch (dynamicObject.type) {
            // Type 0 uses the WARRIOR clips. Its eight cases set the pattern that every later
            // block repeats with its own constants.
            case 0: {
                // Every type block below uses this same dir-to-compass order. Keep a new block in
                // the same 0 to 7 sequence, or clips will face the wrong way.
                switch (dynamicObject.dir) {
                    case 0: {
                        // Each branch passes the current animation to setAnim and stores the
                        // returned value back into animation. New branches should keep both halves
                        // of that pattern.
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_NW);
                        break;
                    }
                }
                // The breaks inside the direction switch only leave that inner switch. This outer
                // break stops execution falling into the next type's block, and every type block
                // below ends the same way for the same reason.
                break;
            }
            case 1: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 2, 239 and 240 all use the paladin death clips, so changing these constants
            // affects all three.
            case 2:
            case 239:
            case 240: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Type 15 has its own WARRIOR_DEFENDER set, separate from the WARRIOR clips used by
            // type 0.
            case 15: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 9 and 24 share the MAG_BLACK death clips.
            case 9:
            case 24: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 6 and 26 share the GNOM death clips.
            case 6:
            case 26: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 7: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 8 and 236 share the MAG_BLUE death clips.
            case 8:
            case 236: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 5, 243 and 251 all use the ELF death clips.
            case 5:
            case 243:
            case 251: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 10: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 83 and 242 share the GARPY death clips. Type 83 is grouped here instead of
            // with the 80 to 94 run below.
            case 83:
            case 242: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 80 to 94 each map to a distinct clip set, except 83, which is handled above
            // together with 242.
            case 80: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 81: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 82: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 84: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 85: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 86: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 87: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 88: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 89: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 90: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 91: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 92: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 93: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 94: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Type 95 is the only type whose death clip depends on level as well as direction.
            // Only levels 1, 2 and 3 have clips here; the level checks are repeated inside every
            // direction case.
            case 95: {
                // The direction order matches the other blocks, but each direction holds a
                // three-way level choice instead of a single clip.
                switch (dynamicObject.dir) {
                    case 0: {
                        // Levels are tested from 3 down to 1 and the first match sets the clip.
                        // Any other level, such as 0 or 4, sets no clip, so the animation stays as
                        // it was even though state and state2 are already 11.
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_N);
                            // This break sits inside an if but leaves the whole direction switch,
                            // so the lower-level checks below are skipped once a clip is set.
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_N);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_N);
                            break;
                        }
                        // Reached only when level is not 1, 2 or 3. The current animation is kept
                        // and stateProgress is not touched.
                        break;
                    }
                    case 1: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_NE);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_NE);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_NE);
                            break;
                        }
                        break;
                    }
                    case 2: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_E);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_E);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_E);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_SE);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_SE);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_SE);
                            break;
                        }
                        break;
                    }
                    case 4: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_S);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_S);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_S);
                            break;
                        }
                        break;
                    }
                    case 5: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_SW);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_SW);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_SW);
                            break;
                        }
                        break;
                    }
                    case 6: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_W);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_W);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_W);
                            break;
                        }
                        break;
                    }
                    case 7: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_NW);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_NW);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_NW);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Every type without its own case lands here, including any newly added type. The
            // animation is left unchanged, and state and state2 were both set to 11 before the
            // switch.
            default: {
                // no death animation for this type
                dynamicObject.state = 11;
                // Only this path writes stateProgress. For the mapped types it keeps its previous
                // value, apart from anything setAnim itself changes.
                dynamicObject.stateProgress = -1;
                break;
            }
        }
    }

    public static void setDeathIdle(DynamicObject unit) {
        unit.state = 11;
        unit.state2 = 22;
        // dir 0 to 7 runs N, NE, E, SE, S, SW, W, NW. Only levels 2 and 3 get a death-idle
        // animation. Other levels keep their current animation, but state and state2 are still
        // set.
        switch (unit.dir) {
            case 0:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_N);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_N);
                }
                break;
            case 1:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_NE);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_NE);
                }
                break;
            case 2:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_E);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_E);
                }
                break;
            case 3:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_SE);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_SE);
                }
                break;
            case 4:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_S);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_S);
                }
                break;
            case 5:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_SW);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_SW);
                }
                break;
            case 6:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_W);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_W);
                }
                break;
            case 7:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_NW);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_NW);
                }
                break;
        }
    }

    public static void rebuildCash(DynamicObject hero) {
        // Integer division rounds the home's share down, so the remainder stays with the hero.
        // taxGold 101 sends 40 to home and 61 to gold, and taxGold is then emptied.
        int newTaxGold = hero.taxGold * 40 / 100; // 40% goes to the home building
        hero.home.taxGold += newTaxGold;
        hero.gold += hero.taxGold - newTaxGold;
        hero.taxGold = 0;
    }

    public static int goingToWizardGuild(DynamicObject hero) {
        if (Location.wizard_guilds.length() == 0) {
            return 0;
        }
        // Types 7, 8 and 9 never visit guilds. Return codes: 0 for none, 1 for weapon enchant, 2
        // for armor enchant. hero.goal is set only on a non-zero return.
        if (hero.type == 8 || hero.type == 9 || hero.type == 7)
            return 0;

        // nearest guilds first
        Location.wizard_guilds.copyFromArray(sortList(Location.wizard_guilds, hero));
        for (ListItem item = Location.wizard_guilds; item != null; item = item.next()) {
            DynamicObject guild = (DynamicObject) item.getValue();
            if (guild == null) {
                continue;
            }
            if (guild.type != 35) {
                continue;
            }
            if (guild.state << 24 >>> 24 != 7) {
                continue;
            }
            int d = Math.abs(hero.I - guild.I)
                    + Math.abs(hero.J - guild.J);
            int r;
            // The chance falls with Manhattan distance: full up to 20, 70% up to 50, half up to
            // 70, 30% up to 100, and 20% beyond. With rnd_go_enchant 40 and d = 30, r = 40 - 12 =
            // 28. The same bands are used for blacksmiths, crypts and marketplaces.
            if (d <= 20) {
                r = hero.rnd_go_enchant;
            } else if (d <= 50 && d > 20) {
                r = hero.rnd_go_enchant - hero.rnd_go_enchant * 30 / 100;
            } else if (d <= 70 && d > 50) {
                r = hero.rnd_go_enchant >> 1;
            } else if (d <= 100 && d > 70) {
                r = hero.rnd_go_enchant * 30 / 100;
            } else if (d > 100) {
                r = hero.rnd_go_enchant * 20 / 100;
            } else {
                r = 0;
            }
            if (Main.rnd(100) <= r) {
                // A roughly even split decides whether weapon or armor is tried first. The other
                // is the fallback when the first is unaffordable.
                if (Main.rnd(100) <= 50) {
                    if (getEnchantWeapon(hero, guild) != -1) {//зачарование оружия
                        hero.goal = guild;
                        return 1;
                    } else if (getEnchantArmor(hero, guild) != -1) {//зачарование брони
                        hero.goal = guild;
                        return 2;
                    }
                } else {
                    if (getEnchantArmor(hero, guild) != -1) {//зачарование брони
                        hero.goal = guild;
                        return 2;
                    } else if (getEnchantWeapon(hero, guild) != -1) {//зачарование оружия
                        hero.goal = guild;
                        return 1;
                    }

                }
            }
        }
        return 0;
    }

    public static int getEnchantWeapon(DynamicObject hero, GameObject guild) {
        int g = hero.gold + hero.taxGold;
        // The low 8 bits of state must equal 7. Enchanting needs a guild level above the hero's
        // current enchant level.
        if (guild == null || hero.enchantedWeaponLevel >= guild.level || (guild.state << 24 >>> 24) != 7) {
            return -1;
        }

        {
            // Returns the highest i up to the guild level with g >= i * 200. For example, a level
            // 3 guild with g = 450 gives 2. enchantWeapon and enchantArmor charge a flat 200
            // whatever level is returned.
            for (int i = guild.level; i > 0; i--) {
                if (g >= i * 200) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static int getEnchantArmor(DynamicObject hero, GameObject guild) {
        if (hero.type == 4) {
            return -1;
        }

        int g = hero.gold + hero.taxGold;
        // Unlike getEnchantWeapon, this does not test the guild's state. goingToWizardGuild
        // filters on state before calling it.
        if (guild == null || hero.enchantedArmorLevel >= guild.level) {
            return -1;
        }

        for (int i = guild.level; i > 0; i--) {
            if (g >= i * 200) {
                return i;
            }
        }
        return -1;
    }

    public static int goingToBlksmth(DynamicObject hero) {
        if (Location.blacksmiths.length() == 0) {
            return 0;
        }
        // nearest blacksmiths first
        Location.blacksmiths.copyFromArray(sortList(Location.blacksmiths, hero));
        for (ListItem item = Location.blacksmiths; item != null; item = item.next()) {
            DynamicObject bs = (DynamicObject) item.getValue();
            if (bs == null) {
                continue;
            }
            if (bs.type != 39) {
                continue;
            }
            if (bs.state << 24 >>> 24 != 7) {
                continue;
            }
            int d = Math.abs(hero.I - bs.I)
                    + Math.abs(hero.J - bs.J);
            int chance;
            if (d <= 20) {
                chance = hero.rnd_go_blacksmith;
            } else if (d <= 50 && d > 20) {
                chance = hero.rnd_go_blacksmith - hero.rnd_go_blacksmith * 30 / 100;
            } else if (d <= 70 && d > 50) {
                chance = hero.rnd_go_blacksmith >> 1;
            } else if (d <= 100 && d > 70) {
                chance = hero.rnd_go_blacksmith * 30 / 100;
            } else if (d > 100) {
                chance = hero.rnd_go_blacksmith * 20 / 100;
            } else {
                chance = 0;
            }
            if (Main.rnd(100) <= chance) {
                if (Main.rnd(100) <= 50) {
                    if (getUpgrateWeaponLevel(hero, bs) != -1) {//апгрэйд оружия
                        hero.goal = bs;
                        return 1;
                    } else if (getUpgrateArmorLevel(hero, bs) != -1) {//апгрэйд брони
                        hero.goal = bs;
                        return 2;
                    }
                } else {
                    if (getUpgrateArmorLevel(hero, bs) != -1) {//апгрэйд брони
                        hero.goal = bs;
                        return 2;
                    } else if (getUpgrateWeaponLevel(hero, bs) != -1) {//апгрэйд оружия
                        hero.goal = bs;
                        return 1;
                    }

                }
            }
        }
        return 0;
    }

    public static boolean goingToCrypta(DynamicObject hero) {
        if (Location.crypta.length() == 0) {
            return false;
        }
        if (hero.type != 8 && hero.type != 9 && hero.type != 7) {
            // nearest crypts first
            Location.crypta.copyFromArray(sortList(Location.crypta, hero));
            for (ListItem item = Location.crypta; item != null; item = item.next()) {
                DynamicObject crypta = (DynamicObject) item.getValue();
                if (crypta == null) {
                    continue;
                }
                if (crypta.type != 37) {
                    continue;
                }
                if (crypta.state << 24 >>> 24 != 7) {
                    continue;
                }
                int d = Math.abs(hero.I - crypta.I)
                        + Math.abs(hero.J - crypta.J);
                int rd;
                if (d <= 20) {
                    rd = hero.rnd_go_poisoned;
                } else if (d <= 50 && d > 20) {
                    rd = hero.rnd_go_poisoned - hero.rnd_go_poisoned * 30 / 100;
                } else if (d <= 70 && d > 50) {
                    rd = hero.rnd_go_poisoned >> 1;
                } else if (d <= 100 && d > 70) {
                    rd = hero.rnd_go_poisoned * 30 / 100;
                } else if (d > 100) {
                    rd = hero.rnd_go_poisoned * 20 / 100;
                } else {
                    rd = 0;
                }
                if ((Main.rnd(100) <= rd)
                        && ((!hero.getParam(8388608)) && ((hero.gold + hero.taxGold) >= 200))) {
                    hero.goal = crypta;
                    return true;
                }
            }
        }
        return false;
    }

    public static int goingToMarketplace(DynamicObject hero) {
        if (Location.marketplaces.length() == 0) {
            return 0;
        }
        // nearest marketplaces first
        Location.marketplaces.copyFromArray(sortList(Location.marketplaces, hero));
        for (ListItem item = Location.marketplaces; item != null; item = item.next()) {
            DynamicObject market = (DynamicObject) item.getValue();
            if (market == null) {
                continue;
            }
            if (market.type != 41) {
                continue;
            }
            // Only marketplaces whose marketDayProgress is -1 are considered.
            if (market.marketDayProgress != -1) {
                continue;
            }
            if (market.state << 24 >>> 24 != 7) {
                continue;
            }
            int r;
            int d = Math.abs(hero.I - market.I)
                    + Math.abs(hero.J - market.J);
            if (d <= 20) {
                r = hero.rnd_go_marketplace;
            } else if (d <= 50 && d > 20) {
                r = hero.rnd_go_marketplace - hero.rnd_go_marketplace * 30 / 100;
            } else if (d <= 70 && d > 50) {
                r = hero.rnd_go_marketplace >> 1;
            } else if (d <= 100 && d > 70) {
                r = hero.rnd_go_marketplace * 30 / 100;
            } else if (d > 100) {
                r = hero.rnd_go_marketplace * 20 / 100;
            } else {
                r = 0;
            }
            if (Main.rnd(100) <= r) {
                // rd picks the first item to try: up to 30 tries potions first, 31 to 60 the ring,
                // and above 60 the amulet. Return codes: 1 potions, 2 amulet, 3 ring.
                int rd = Main.rnd(100);
                if (rd <= 30) {
                    if (getCountCurePotions(hero, market) > 0) { //купить лечилки
                        hero.goal = market;
                        return 1;
                    } else if (getAmuletTeleportation(hero, market)) { //купить амулет телепортации
                        hero.goal = market;
                        return 2;
                    } else if (getRingProtection(hero, market)) { //купить кольцо защиты
                        hero.goal = market;
                        return 3;
                    }
                } else if (rd > 30 && rd <= 60) {
                    if (getRingProtection(hero, market)) { //купить кольцо защиты
                        hero.goal = market;
                        return 3;
                    } else if (getCountCurePotions(hero, market) > 0) { //купить лечилки
                        hero.goal = market;
                        return 1;
                    } else if (getAmuletTeleportation(hero, market)) { //купить амулет телепортации
                        hero.goal = market;
                        return 2;
                    }

                } else if (rd > 60) {
                    if (getAmuletTeleportation(hero, market)) { //купить амулет телепортации
                        hero.goal = market;
                        return 2;
                    } else if (getCountCurePotions(hero, market) > 0) { //купить лечилки
                        hero.goal = market;
                        return 1;
                    } else if (getRingProtection(hero, market)) { //купить кольцо защиты
                        hero.goal = market;
                        return 3;
                    }

                }
            }
        }
        return 0;
    }

    public static final boolean getRingProtection(DynamicObject hero, DynamicObject marketplace) {
        return ((marketplace.getParam(512)) && (!hero.getParam(512)) && ((hero.gold + hero.taxGold) >= 500));
    }

    public static boolean getAmuletTeleportation(DynamicObject hero, DynamicObject marketplace) {
        return ((marketplace.getParam(1024)) && (!hero.getParam(1024)) && ((hero.gold + hero.taxGold) >= 1000));
    }

    public static int getCountCurePotions(DynamicObject hero, GameObject marketplace) {

        // Gives the number of potions affordable at 25 each, not capped to the free slots.
        // buyCurePotion applies the cap of 5. Zero means none is on offer or the hero already
        // holds 5.
        return (marketplace != null && (marketplace.getParam(2)) && (hero.curePotionsCount < 5) ? ((hero.gold + hero.taxGold) / 25) : 0);
    }

    public static int getUpgrateWeaponLevel(DynamicObject hero, GameObject bs) {
        if (hero.type == 8 || hero.type == 9
                || hero.type == 7) {
            return -1;
        }

        // current weapon's price counts towards the new one
        int g = hero.gold + hero.taxGold + WEAPON_UPGRADE_PRICES[hero.weaponLevel - 1];

        if (bs == null || hero.weaponLevel >= bs.weaponLevel) {
            return -1;
        }

        // Scans from the shop's level down and returns the highest level above the hero's current
        // one that the trade-in budget covers. It returns -1 when not even the next level is
        // affordable.
        for (int i = bs.weaponLevel; i > hero.weaponLevel; i--) {
            if (g >= WEAPON_UPGRADE_PRICES[i - 1]) {
                return i;
            }
        }
        return -1;
    }

    public static int getUpgrateArmorLevel(DynamicObject hero, GameObject bs) {
        if (hero.type == 4 || hero.type == 8
                || hero.type == 9 || hero.type == 7) {
            return -1;
        }

        // current armor's price counts towards the new one
        int g = hero.gold + hero.taxGold + ARMOR_UPGRADE_PRICES[hero.armorLevel - 1];

        if (bs == null || hero.armorLevel >= bs.armorLevel) {
            return -1;
        }

        for (int i = bs.armorLevel; i > hero.armorLevel; i--) {
            if (g >= ARMOR_UPGRADE_PRICES[i - 1]) {
                return i;
            }
        }
        return -1;
    }

    // insertion sort of explore flag indices by distance to the hero
    public static int[] sortFlagExplore(DynamicObject hero) {
        int[] ids = new int[Location.award2ExploreSize];
        for (int i = 0; i < Location.award2ExploreSize; i++) {
            ids[i] = i;
        }
        for (int i = 1; i < Location.award2ExploreSize; i++) {
            int id = ids[i];
            int ic1 = Location.award2Explore[id << 2];
            int jc1 = Location.award2Explore[(id << 2) + 1];
            int d1 = Math.abs(ic1 - hero.I) + Math.abs(jc1 - hero.J);
            int k;
            for (k = i - 1; k >= 0; k--) {
                int ic2 = Location.award2Explore[ids[k] << 2];
                int jc2 = Location.award2Explore[(ids[k] << 2) + 1];
                int d2 = Math.abs(ic2 - hero.I) + Math.abs(jc2 - hero.J);
                // Entries with an equal distance are shifted too, so on a tie the later entry ends
                // up first.
                if (d2 < d1) {
                    break;
                }
                ids[k + 1] = ids[k];
            }
            ids[k + 1] = id;
        }
        return ids;
    }

    // insertion sort of the list's objects by distance to the hero
    public static GameObject[] sortList(ListItem item, DynamicObject hero) {

        // Returns null when the list yields no array. Every element is dereferenced, so no entry
        // may be null here.
        GameObject[] ids = (GameObject[]) (item.copyToArray());
        if (ids == null) {
            return null;
        }
        int len = ids.length;
        for (int i = 1; i < len; i++) {
            GameObject current = ids[i];
            int ic1 = current.I;
            int jc1 = current.J;
            int d1 = Math.abs(ic1 - hero.I) + Math.abs(jc1 - hero.J);
            int k;
            for (k = i - 1; k >= 0; k--) {
                int ic2 = ids[k].I;
                int jc2 = ids[k].J;
                int d2 = Math.abs(ic2 - hero.I) + Math.abs(jc2 - hero.J);
                if (d2 < d1) {
                    break;
                }
                ids[k + 1] = ids[k];
            }
            ids[k + 1] = current;
        }
        return ids;
    }

    public static void buyWeapon(DynamicObject hero) {
        int new_weaponLevel_IP = getUpgrateWeaponLevel(hero, hero.goal);
        if (new_weaponLevel_IP != -1) {
            // The charge is the price difference, and it must be computed before weaponLevel is
            // overwritten, because it reads the old level's price. Buying from level 2 to 4 costs
            // price[3] - price[1].
            reCalcGold(hero, WEAPON_UPGRADE_PRICES[new_weaponLevel_IP - 1]
                    - WEAPON_UPGRADE_PRICES[hero.weaponLevel - 1], true);
            hero.weaponLevel = (byte) new_weaponLevel_IP;
            hero.weapon = getWeaponID(hero.type, hero.weaponLevel);
            hero.setParam(131072, true);
        }
    }

    public static void enchantWeapon(DynamicObject hero) {
        int new_enchantWeaponLevel = getEnchantWeapon(hero, hero.goal);
        if (new_enchantWeaponLevel != -1) {
            reCalcGold(hero, 200, true);
            hero.enchantedWeaponLevel = new_enchantWeaponLevel;
        }
    }

    public static void enchantArmor(DynamicObject hero) {
        int new_enchantArmorLevel = getEnchantArmor(hero, hero.goal);
        if (new_enchantArmorLevel != -1) {
            reCalcGold(hero, 200, true);
            hero.enchantedArmorLevel = new_enchantArmorLevel;
        }
    }

    /**
     * Takes the cost from gold first and then from taxGold, clamping both at zero, so a shortfall
     * is simply dropped. For example, gold 100, taxGold 50 and cost 200 leave both at 0. When ff
     * is set and the goal's type is neither 43 nor 44, the goal still receives 40% of the full
     * cost (80 here), whatever the hero could actually pay.
     */
    public static void reCalcGold(DynamicObject hero, int cost, boolean ff) {
        hero.gold -= cost;
        if (hero.gold < 0) {
            hero.taxGold += hero.gold;
            hero.gold = 0;
            if (hero.taxGold < 0) {
                hero.taxGold = 0;
            }
        }
        if (hero.goal != null && ff) {
            if (hero.goal.type != 43 && hero.goal.type != 44) {
                hero.goal.taxGold += cost * 40 / 100; // всегда строго 40%
            }
        }
    }

    public static void buyArmor(DynamicObject hero) {
        int new_armorLevel_IP = getUpgrateArmorLevel(hero, hero.goal);
        if (new_armorLevel_IP != -1) {
            // Same order as buyWeapon: the price difference uses the old armorLevel, so it is
            // charged before armorLevel is replaced.
            reCalcGold(hero, ARMOR_UPGRADE_PRICES[new_armorLevel_IP - 1]
                    - ARMOR_UPGRADE_PRICES[hero.armorLevel - 1], true);
            hero.armorLevel = (byte) new_armorLevel_IP;
            hero.armor = getArmorID(hero.type, hero.armorLevel);
            hero.setParam(65536, true);
        }
    }

    public static int getWeaponID(int type, int weaponLevel) {
        switch (type) {
            case 0:
            case 2:
                switch (weaponLevel) {
                    case 1:
                        return 0;
                    case 2:
                        return 1;
                    case 3:
                        return 2;
                    case 4:
                        return 3;
                }
                break;

            case 1:
            case 5:
                switch (weaponLevel) {
                    case 1:
                        return 4;
                    case 2:
                        return 5;
                    case 3:
                        return 6;
                    case 4:
                        return 7;
                }
                break;

            case 3:
                switch (weaponLevel) {
                    case 1:
                        return 8;
                    case 2:
                        return 9;
                    case 3:
                        return 10;
                    case 4:
                        return 11;
                }
                break;

            case 4:
                switch (weaponLevel) {
                    case 1:
                        return 12;
                    case 2:
                        return 13;
                    case 3:
                        return 14;
                    case 4:
                        return 15;
                }
                break;

            case 6:
            case 26:
                switch (weaponLevel) {
                    case 1:
                        return 16;
                    case 2:
                        return 17;
                    case 3:
                        return 18;
                    case 4:
                        return 19;
                }
                break;

            // Types 7, 8, 9 and 24 have a fixed weapon whatever the level.
            case 7:
                return 22;

            case 8:
                return 20;

            case 9:
                return 21;

            case 24:
                return 21;
        }
        // An unmatched type or level is logged and falls back to id 1.
        Main.out("!!!!!!!! getWeaponID id not found type=" + type + " weaponLevel=" + weaponLevel);
        return 1;
    }

    public static int getArmorID(int type, int armorLevel) {
        switch (type) {
            case 0:
            case 2:
            case 6:
            case 26:
                switch (armorLevel) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                }
                break;

            case 1:
                switch (armorLevel) {
                    case 1:
                        return 5;
                    case 2:
                        return 6;
                    case 3:
                        return 7;
                    case 4:
                        return 8;
                }
                break;

            case 3:
                switch (armorLevel) {
                    case 1:
                        return 9;
                    case 2:
                        return 10;
                    case 3:
                        return 11;
                    case 4:
                        return 12;
                }
                break;

            // These types have no armor and always map to 0.
            case 4:
            case 7:
            case 8:
            case 9:
                return 0;

            case 5:
                switch (armorLevel) {
                    case 1:
                        return 13;
                    case 2:
                        return 14;
                    case 3:
                        return 15;
                    case 4:
                        return 16;
                }
                break;
        }
        Main.out("!!!!!!!! getWeaponID id not found type=" + type + " weaponLevel=" + armorLevel);
        return 1;
    }

    public static void buyCurePotion(DynamicObject hero) {
        int count = getCountCurePotions(hero, hero.goal);
        if (count > 0) {
            // Caps the stock at 5. With 3 held and 200 gold, count 8 becomes 2 and costs 50.
            if (hero.curePotionsCount + count > 5) {
                count = 5 - hero.curePotionsCount;
            }
            hero.curePotionsCount += count;
            reCalcGold(hero, count * 25, true);
        }
    }

    public static void buyAmuletTeleportation(DynamicObject hero) {
        // No affordability check here. Callers rely on getAmuletTeleportation, and reCalcGold
        // clamps at zero anyway.
        reCalcGold(hero, 1000, true);
        hero.setParam(1024, true);
    }

    public static void buyRingProtection(DynamicObject hero) {
        reCalcGold(hero, 500, true);
        // Param 512 stops getRingProtection from offering a second ring, which keeps the +10
        // bonuses from stacking through this path.
        hero.setParam(512, true);
        hero.parry += 10;
        hero.dodge += 10;
        hero.resist += 10;
    }

    public static boolean applyCurePotion(DynamicObject hero) {
        if (hero.curePotionsCount > 0) {
            // This spends one potion per use. The count cannot drop below zero because of the
            // check above.
            Location.useMagicOnUnit(hero, null, 26);
            hero.curePotionsCount--;
            if (hero.curePotionsCount < 0) {
                hero.curePotionsCount = 0;
            }
            return true;
        }
        return false;
    }

/**
 * Static helpers that pick a unit's animation by type and state, plus path teleport and death
 * checks. Directions run clockwise in eight steps from 0 = N through 2 = E, 4 = S and 6 = W to 7 =
 * NW, which every per-direction switch here assumes.
 */
    /**
     * Walking direction comes from getDirGoing, and the result is also stored in dir so the idle
     * animation can reuse it later.
     */
    public static void setGoingCamouflageAnim(DynamicObject object) {
        int direction = getDirGoing(object);
        
        // state2 is set before the switch, so a direction outside 0..7 still changes state2 while
        // animation and dir stay as they were.
        object.state2 = 5;
        
        switch(direction) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_N);            
            object.dir = 0;
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_NE);            
            object.dir = 1;
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_E);            
            object.dir = 2;
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_SE);            
            object.dir = 3;
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_S);            
            object.dir = 4;
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_SW);            
            object.dir = 5;
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_W);            
            object.dir = 6;
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_NW);            
            object.dir = 7;
            break;
        default : {
            // A direction outside 0..7 is only logged.
            Main.out("!!!!!!!!!!setGoingCamouflageAnim=" + direction + "type=" + object.type);
        }
        }
    }

    public static void setGoingAnim(DynamicObject object) {
    
        // The camouflage animation replaces the type animation only when bit 0x400 is set and
        // objectType is 1. Other object types keep their normal walk even with that bit set.
        if ((object.magicEffects & 0x400) != 0 && object.objectType == 1){
            setGoingCamouflageAnim(object);
            return;
        }
        
        // Several type ids share one handler, such as 2, 239 and 240. A new type id needs its own
        // case, or it only reaches the log below and keeps its old animation.
        switch(object.type) {
        case 0 :
            setGoingWarriorAnim(object);
            break;
        case 1 :
            setGoingRangerAnim(object);
            break;
        case 2 :
        case 239 :
        case 240 :
            setGoingPaladinAnim(object);
            break;
        case 3 :
            setGoingDwarriorAnim(object);
            break;
        case 4 :
            setGoingBarbarianAnim(object);
            break;
        case 5 :
        case 243 :
        case 251 :
            setGoingElfAnim(object);
            break;
        case 6 :
        case 26 :
            setGoingDwarfAnim(object);
            break;
        case 7 :
            setGoingWizardAnim(object);
            break;
        case 8 :
        case 236 :
            setGoingWizardHealerAnim(object);
            break;
        case 9 :
        case 24 :
            setGoingWizardNecromancerAnim(object);
            break;
        case 10 :
            setGoingTaxCollectorAnim(object);
            break;
        case 80 :
            setGoingRatAnim(object);
            break;
        case 81 :
            setGoingMinotaurAnim(object);
            break;
        case 82 :
            setGoingSpiderAnim(object);
            break;
        case 84 :
            setGoingSkeletAnim(object);
            break;
        case 85 :
            setGoingVampireAnim(object);
            break;
        case 86 :
            setGoingZombieAnim(object);
            break;
        case 15 :
            setGoingWarderAnim(object);
            break;
        case 87 :
            setGoingTrollAnim(object);
            break;
        case 89 :
            setGoingGoblinAnim(object);
            break;
        case 90 :
            setGoingGoblinChampionAnim(object);
            break;
        case 91:
            setGoingGoblinArcherAnim(object);
            break;
        case 92:
            setGoingGolemAnim(object);
            break;
        case 83:
        case 242:
            setGoingGarpyAnim(object);
            break;
        case 88 :
            setGoingDubolomAnim(object);
            break;
        case 93 :
            setGoingGoblinShamanAnim(object);
            break;
        case 94 :
            setGoingRedDragonAnim(object);
            break;
        case 95 :
            setGoingBlackDragonAnim(object);
            break;
        default : {
            Main.out("!!!!!!!!!!setGoingAnim dir="+getDirGoing(object)+" type="+object.type);
        }
        }
    }

    /**
     * Unlike the walking variant, this uses the stored dir instead of recomputing it, so dir must
     * already be in 0..7.
     */
    public static void setIdleCamouflageAnim(DynamicObject object) {        
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setIdleCamouflageAnim=" + object.dir + "type=" + object.type);
        }
    
        }
    }


    /**
     * Same dispatch and camouflage override as setGoingAnim, so a type added there usually needs a
     * matching case here.
     */
    public static void setIdleAnim(DynamicObject object) {

        if ((object.magicEffects & 0x400) != 0 && object.objectType == 1){
            setIdleCamouflageAnim(object);
            return;
        }
    
        switch(object.type) {
        case 0 :
            setIdleWarriorAnim(object);
            break;
        case 1 :
            setIdleRangerAnim(object);
            break;
        case 2 :
        case 239 :
        case 240 :
            setIdlePaladinAnim(object);
            break;
        case 3 :
            setIdleDwarriorAnim(object);
            break;
        case 4 :
            setIdleBarbarianAnim(object);
            break;
        case 5 :
        case 243 :
        case 251 :
            setIdleElfAnim(object);
            break;
        case 6 :
        case 26 :
            setIdleDwarfAnim(object);
            break;
        case 7 :
            setIdleWizardAnim(object);
            break;
        case 8 :
        case 236 :
            setIdleWizardHealerAnim(object);
            break;
        case 9 :
        case 24 :
            setIdleWizardNecromancerAnim(object);
            break;
        case 10 :
            setIdleTaxCollectorAnim(object);
            break;
        case 80 :
            setIdleRatAnim(object);
            break;
        case 81 :
            setIdleMinotaurAnim(object);
            break;
        case 82 :
            setIdleSpiderAnim(object);
            break;
        case 84 :
            setIdleSkeletAnim(object);
            break;
        case 85 :
            setIdleVampireAnim(object);
            break;
        case 86 :
            setIdleZombieAnim(object);
            break;
        case 15 :
            setIdleWarderAnim(object);
            break;
        case 87 :
            setIdleTrollAnim(object);
            break;
        case 89 :
            setIdleGoblinAnim(object);
            break;
        case 90 :
            setIdleGoblinChampionAnim(object);
            break;
        case 91:
            setIdleGoblinArcherAnim(object);
            break;
        case 92:
            setIdleGolemAnim(object);
            break;
        case 83:
        case 242:
            setIdleGarpyAnim(object);
            break;
        case 88 :
            setIdleDubolomAnim(object);
            break;
        case 93 :
            setIdleGoblinShamanAnim(object);
            break;
        case 94 :
            setIdleRedDragonAnim(object);
            break;
        case 95 :
            setIdleBlackDragonAnim(object);
            break;
        default : {
            Main.out("!!!!!!!!!!setIdleAnim dir="+object.dir+" type="+object.type);
        }
        }
    }

    public static void setAttackAnim(DynamicObject object) {
    
        // The direction toward the enemy is computed only in state 8, and object.enemy must be
        // non-null then. In any other state the handlers get 0, which is north.
        int direction = 0;
        if ( object.state == 8 ) {
            direction = getToPointDir(object.I, object.J, object.enemy.I, object.enemy.J);
        }

        // Type ids with no case here, such as 7 to 10, 24 and 236, only reach the log and keep
        // their current animation.
        switch(object.type) {
        case 0 :
            setAttackWarriorAnim(object, direction);
            break;
        case 1 :
            setAttackRangerAnim(object, direction);
            break;
        case 2 :
        case 239 :
        case 240 :
            setAttackPaladinAnim(object, direction);
            break;
        case 3 :
            setAttackDwarriorAnim(object, direction);
            break;
        case 4 :
            setAttackBarbarianAnim(object, direction);
            break;
        case 6 :
        case 26 :
            setAttackDwarfAnim(object, direction);
            break;
        case 5 :
        case 243 :
        case 251 :
            setAttackElfAnim(object, direction);
            break;
        case 15 :
            setAttackWarderAnim(object, direction);
            break;
        case 80 :
            setAttackRatAnim(object, direction);
            break;
        case 81 :
            setAttackMinotaurAnim(object, direction);
            break;
        case 82 :
            setAttackSpiderAnim(object, direction);
            break;
        case 84 :
            setAttackSkeletAnim(object, direction);
            break;
        case 85 :
            setAttackVampireAnim(object, direction);
            break;
        case 86 :
            setAttackZombieAnim(object, direction);
            break;
        case 87 :
            setAttackTrollAnim(object, direction);
            break;
        case 89 :
            setAttackGoblinAnim(object, direction);
            break;
        case 90 :
            setAttackGoblinChampionAnim(object, direction);
            break;
        case 91:
            setAttackGoblinArcherAnim(object, direction);
            break;
        case 92:
            setAttackGolemAnim(object, direction);
            break;
        case 83:
        case 242:
            setAttackGarpyAnim(object, direction);
            break;
        case 88 :
            setAttackDubolomAnim(object, direction);
            break;
        case 93 :
            setAttackGoblinShamanAnim(object, direction);
            break;
        case 94 :
            setAttackRedDragonAnim(object, direction);
            break;
        case 95 :
            setAttackBlackDragonAnim(object, direction);
            break;
        default : {
            // The log prints the stored dir, not the direction computed above.
            Main.out("!!!!!!!!!!setAttackAnim dir="+object.dir+" type="+object.type);
        }
        }
    }

     public static void setCriticalAttackAnim(DynamicObject object) {

        // Only types 3 and 4 have a critical attack. Every other type returns with its animation
        // unchanged and nothing logged.
        switch(object.type) {
        case 3 :
            setCriticalAttackDwarriorAnim(object);
            break;
        case 4 :
            setCriticalAttackBarbarianAnim(object);
            break;
        default : {
        }
        }
    }

    public static void setPauseAnim(DynamicObject object) {    
        // Only types 87, 81 and 92 have a pause animation. Other types are silently left as they
        // are.
        switch(object.type) {
        case 87 :
            setPauseTrollAnim(object);
            break;
        case 81 :
            setPauseMinotaurAnim(object);
            break;
        case 92:
            setPauseGolemAnim(object);
            break;
        default : {
        }
        }
    }

    public static void setCastingAnim(DynamicObject object) {

        // Casting exists only for the wizard type ids 7, 8, 9, 24 and 236. Others are left
        // unchanged.
        switch(object.type) {
        case 9 :
        case 24:
            setCastingWizardNecromancerAnim(object);
            break;
        case 8 :
        case 236:
            setCastingWizardHealerAnim(object);
            break;
        case 7:
            setCastingWizardAnim(object);
            break;
        default : {
        }
        }
    }

    public static void setPauseTrollAnim(DynamicObject object) {        
        // Pause uses state2 4, the same value the camouflage idle uses.
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setPauseTrollAnim=" + object.dir);
        }
        }
    }


    public static void setPauseMinotaurAnim(DynamicObject object) {        
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setPauseMinotaurAnim=" + object.dir);
        }
        }
    }

    public static void setPauseGolemAnim(DynamicObject object) {        
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setPauseGolemAnim=" + object.dir);
        }
        }
    }

    /**
     * Jumps the object forward along its path to a passable cell and moves its cell occupancy with
     * it. The return value is true only when the jump happened.
     */
    public static boolean teleportation(DynamicObject object, int lessPx, boolean faster) {
        // The target starts lessPx entries short of the path end. It is then capped at max entries
        // past pathIndex, 20 when faster and 10 otherwise. Example: length 50, lessPx 2, pathIndex
        // 5, not faster gives 47, capped to 15.
        int findIndex = object.path.length - 1 - lessPx;
        int max = faster ? 20 : 10;
                
        if ( findIndex > object.pathIndex + max ) {
            findIndex = object.pathIndex + max;
            
        } if ( findIndex >= object.path.length ) {
            findIndex = object.path.length - 1;
        }
        
        // A path shorter than lessPx + 1 gives a negative index. Nothing is moved then, and
        // rebuildPath is not called.
        if ( findIndex < 0 ) return false;
        
        boolean passable = true;
        
        // path entries pack the cell's i in the high 16 bits and j in the low 16 bits;
        // bit 1 of a map cell marks it as blocked
        int i = (object.path[findIndex] >> 16) & 0xffff;
        int j = object.path[findIndex] & 0xffff;
        // Path cells index Location.map with no bounds check, so every packed i and j must lie
        // inside the map.
        if ( (Location.map[i][j] >> 1 & 0x1) == 1 ) {
            passable = false;
            // The backward scan goes down to index 0 and does not stop at pathIndex, so the chosen
            // cell may lie behind the current position.
            for ( int k = findIndex; k >= 0; k-- ) {
                i = (object.path[k] >> 16) & 0xffff;
                j = object.path[k] & 0xffff;
                if ( (Location.map[i][j] >> 1 & 0x1) == 0 ) {
                    passable = true;
                    findIndex = k;
                    break;
                }
            }
        }
        
        if ( passable ) {
            // Teleport timers reset only on a successful jump.
            object.amuletOfTeleportationTicks = 0;
            object.teleportPauseTicks = 0;
            object.pathIndex = findIndex;
            object.setParam(524288, true);
            
            Location.changePassabilityCell( object.I, object.J, 0);            
            setPosition(object, (object.path[findIndex] >> 16) & 0xffff, object.path[findIndex] & 0xffff);
            Location.changePassabilityCell( object.I, object.J, 1);
            
            // -1 marks an unset cell. The previous and next cells reserved for the interrupted
            // step are released after the new cell is taken.
            if ( object.prevI != -1 && object.prevJ != -1 )
                Location.changePassabilityCell( object.prevI, object.prevJ, 0);
            
            if ( object.next_i != -1 && object.next_j != -1 )
                Location.changePassabilityCell( object.next_i, object.next_j, 0);
            
            return true;
        } else {
            // No passable cell anywhere from findIndex down to 0, so the path is rebuilt and the
            // object stays in place.
            rebuildPath(object);
            return false;
        }
    }

    /**
     * A null reference counts as dead. This narrower check leaves out states 10 and 12 and param
     * 4, which isObjectIsDead includes.
     */
    public static boolean isUnitIsDead(GameObject enemy) {
        return (enemy == null || enemy.state == 1048576 || enemy.state == 6 || enemy.state == 11);
    }

    public static boolean isObjectIsDead(GameObject enemy) {
        return (enemy == null || enemy.state == 1048576 || enemy.state == 6 ||
                enemy.state == 11 || enemy.state == 10 || (enemy.state & 0xff) == 12 || enemy.getParam(4));
    }

    /**
     * True only when the cell is blocked and lies within distance of the start on both axes, a
     * square rather than a circle. Example: distance 2 accepts an offset of 2, 2. i and j are not
     * bounds-checked.
     */
    public static boolean isNearestUnPassabilityPoint(int stI, int stJ, int i, int j, int distance) {
        if ( (Location.map[i][j] >> 1 & 0x1) == 1 && Math.abs(stI - i) <= distance && Math.abs(stJ - j) <= distance )
            return true;
        return false;
    }

// Monster action logic, enemy choice, respawn placement, and flag and award lookups.
	public static void setMonstersAction(DynamicObject o) {
		
		// && binds tighter than ||, so state 4 always enters, while the other cases also need
		// param 524288.
		if ( o.state == 4 || 
			(o.state == 8 || o.state2 == 5 ||
		(o.damager != null && o.damager.enemy == o && o.enemy != o.damager)) && o.getParam(524288) ) {
			
			// Already fighting the damager in state2 5, so there is nothing to re-pick.
			if (o.state2 == 5 && o.enemy == o.damager && o.enemy != null)
				return;
			DynamicObject enemy = null;
			
			// o.enemy is dereferenced only after the first clause found it non-null.
			if (o.enemy == null || o.state2 == 5 ||
					(o.damager != null && o.damager.enemy == o && 
						((o.state2 != 8 && o.state != 8) || (o.state2 == 8 &&
							((o.enemy.objectType == 3 && o.enemy.attackType != 2) || 
							o.enemy.objectType == 5))))) {
					
				if (o.type == 83) {
					enemy = getGarpyEnemy(o);
				} else {
					
					if (o.type == 87) {
						DynamicObject lotos_gorgona = null;
						boolean find_gorgona = true;
						if (o.damager != null) {
							find_gorgona = false;
						}
						
						if (find_gorgona) {
							// Unprovoked: prefer a type 10 target, then a type 41 one, before the
							// general search below.
							lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 1, 10, true, -1);
							if (lotos_gorgona == null) {
								lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 0, 41, true, -1);
							}
						}
						
						if (o.damager != null || lotos_gorgona == null || o.getParam(1048576) ) {
							
							// When attacked, when nothing was found, or when param 1048576 is set,
							// this search replaces any type 10 or 41 target.
							lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 1, -1, true, -1);
							if ( lotos_gorgona == null ) {							
								lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 2, -1, true, -1);
							}
						}
						if ( lotos_gorgona != null) {
							enemy = lotos_gorgona;
						}
						
					}
					else if (o.type == 95) {
						enemy = (DynamicObject) detectEnemy(o,o.visionRange, 1, 2, -1, true, -1);
						if (enemy == null) {
							enemy = (DynamicObject) detectEnemy(o, 999, 1, 0, -1, true, -1);
						}
					}
					else {						
						if (Main.rnd(100) <= o.rnd_fights) {	
							
							// A group 1 follower with no target takes its leader's current enemy,
							// unless the leader is in state 11.
							if ( o.group == 1 && o.enemy == null && o.leading != null && (o.leading.group == 1
								|| o.leading.group == 3) && o.leading.state != 11 && o.leading.enemy != null  ) {
								enemy = o.leading.enemy;
							} else {
								//нашли атакуемый объект							
								
								byte objectType = 0;
								if (o.getParam(4194304)) {
									objectType = 2;
								} else {
									objectType = 1;
								}
								
								enemy = (DynamicObject) detectEnemy(o,o.visionRange, 1, objectType, -1, true, -1);
								
								// Retaliates against an objectType 3 damager, overriding whatever
								// the search returned.
								if (o.objectType == 2 && !o.getParam(4194304) && o.enemy == null) {
									if (o.damager != null && o.damager.objectType == 3) {
										enemy = o.damager;
									}
								}
								
								// A current enemy with attackType 2 or 3 is kept rather than
								// switching to another objectType 3 candidate.
								if (o.enemy != null && (o.enemy.attackType == 2 || o.enemy.attackType == 3)) {
									if (enemy != null && enemy.objectType == 3 ) {
										enemy = o.enemy;
									}
								}
							}
						}
					}
				}
				
			}
			//проверим заданного врага
			//если посчитан, то надо в ним идти						
			if (enemy != null && o.enemy != enemy) {						
				// The old attack cell belongs to the previous target.
				o.attackJ = -1;
				o.attackI = -1;							

				// Clear the back-reference only if it still points at o, so another attacker's
				// link survives.
				if ( o.enemy != null && (o.enemy.type == 8 || o.enemy.type == 236) ) {
					if (o.enemy.enemy == o)
						o.enemy.enemy = null;
				}

				if ( enemy.type == 8 || enemy.type == 236 ) {
					enemy.enemy = o;	
				}
				o.enemy = enemy;
				changeMonstersAction(o,3);
			}
			
			if (o.state == 4) {
				
				switch (o.action)
				{
					case 0	:	//нет дествий		
						
						changeMonstersAction(o,1);
											
					break;
					
					case 1:	//ожидание
						
						// Idle logic runs once every random_time ticks; changeMonstersAction sets
						// random_time from Main.rnd(10, 100).
						if (o.timer % o.random_time != 0)
							break;
						
						//если стою не на том месте, то вернуться							
						if (o.type != 88 ||
								(o.type == 88 && (o.I != o.beginI || o.J != o.beginJ)))
						{									
							// Only type 88 stays put when on its start cell; every other type
							// restarts the return walk each idle period.
							o.state = 5;
							o.go_j = -1;
							o.go_i = -1;
							o.action = 5;
						
						}
						
					break;
			
				}
			}
		}
	}
	
	public static void setElfWizardAction(DynamicObject o)
	{
		if (o.state == 4 || 
				(o.state == 8 || o.state2 == 5 ||
			(o.damager != null && o.damager.enemy == o && o.enemy != o.damager)) && o.getParam(524288) ) { 
			
			if (o.state2 == 5 && o.enemy == o.damager && o.enemy != null) {
				return;
			}
			DynamicObject enemy = null;
			
			if ( o.enemy == null || o.state2 == 5 ||
					(o.damager != null && o.damager.enemy == o &&
						((o.state2 != 8 && o.state != 8) || (o.state2 == 8 &&
							((o.enemy.objectType == 3 && o.enemy.attackType != 2) ||
							o.enemy.objectType == 5))))) {
				
				if (Main.rnd(100) <= o.rnd_fights) {
					int priority = o.visionRange;
					//нашли атакуемый объект							
					
					byte objectType = 0;
					if (o.getParam(4194304)) {
						objectType = 2;
					} else {
						objectType = 1;
					}
					enemy = (DynamicObject) detectEnemy(o,priority, 1, objectType, -1, true, -1);
					
					if (o.objectType == 2 && !o.getParam(4194304) && o.enemy == null) {
						if (o.damager != null && o.damager.objectType == 3) {
							enemy = o.damager;
						}
					}
					
					if (o.enemy != null && (o.enemy.attackType == 2 || o.enemy.attackType == 3)) {
						if (enemy != null && enemy.objectType == 3 ) {
							enemy = o.enemy;
						}
					}
				}
			}
			
			if (enemy != null && o.enemy != enemy) {//нашли нового врага, идем к нему
				
				o.attackJ = -1;
				o.attackI = -1;
				
				if ( o.enemy != null && (o.enemy.type == 8 || o.enemy.type == 236) ) {
					if (o.enemy.enemy == o)//отцепить
						o.enemy.enemy = null;
				}

				// Only type 8 gets the back-reference here, while setMonstersAction also links
				// type 236.
				if ( enemy.type == 8 ) {
					enemy.enemy = o;	
				}
				o.enemy = enemy;	
				changeMonstersAction(o,3);//идем к врагу
				
			}
			
			
			if (o.state == 4) {
				
				switch (o.action)
				{
					case 0	:	//нет дествий		
						
						changeMonstersAction(o,1);
											
					break;
					
					case 1:	//ожидание
						
						if (o.timer % o.random_time != 0)
							break;
						
						//если стою не на том месте, то вернуться							
						if (o.I != o.beginI || o.J != o.beginJ)
						{									
							o.state = 5;
							o.go_j = -1;
							o.go_i = -1;
							o.action = 5;
						}
						
					break;
			
				}
			}
			
		}
	}	
	
	public static DynamicObject getGarpyEnemy(DynamicObject o) {
		DynamicObject minEnemy = null, minEnemy2 = null;
		
		int rnd = Main.rnd(100);
		
		if (rnd <= 100
				&& o.damager != null && o.damager.enemy == o && o.enemy != o.damager
				&& (o.damager.magicEffects & 0x20) == 0) {
			// Retaliation search at double range, only when the damager targets o and bit 0x20 of
			// its magicEffects is clear.
			minEnemy2 = (DynamicObject) detectEnemy(o, o.visionRange << 1, 1,1, -1, true, -1);//2*visionRange
		}
		
		rnd = Main.rnd(100);
		// A rare, idle-only chance, never on level 5, that widens the search range to 999.
		boolean findAlwaysTower = rnd <= 3
				&& o.action == 1 && Location.level != 5;
		
		// A current type 41 or type 10 target is not re-searched.
		if (minEnemy2 == null && ((o.enemy == null || (o.enemy != null && o.enemy.type != 41 && o.enemy.type != 10 ))
				&& (Main.rnd(100) <= 100 || findAlwaysTower) )) {
			int priority = o.visionRange;
			if (findAlwaysTower) {
				priority = 999;
			}
			DynamicObject possibleMin = (DynamicObject) detectEnemy(o, priority, 1,
					1, 10, true, -1);
			DynamicObject possibleMin43 = (DynamicObject) detectEnemy(o, priority, 1, 0, 41, true, -1);

			//выбираем ближайшие
			int dist = 9999, dist43 = 9999;
			if (possibleMin != null) {
				dist = Math.abs(Math.abs(o.I - possibleMin.I)
						+ Math.abs(o.J - possibleMin.J));
			}
			if (possibleMin43 != null) {
				dist43 = Math.abs(Math.abs(o.I - possibleMin43.I)
						+ Math.abs(o.J - possibleMin43.J));
			}
			// Strict < means ties keep the type 10 candidate, e.g. 5 vs 5.
			if (dist43 < dist) {
				possibleMin = possibleMin43;
			}				
		
			minEnemy = possibleMin;
		}		
		
		if (minEnemy2 != null) {
			minEnemy = minEnemy2;
		}
		
		// With nothing found and no current enemy, a small chance to target objectType 2.
		if (minEnemy == null && o.enemy == null && Main.rnd(100) <= 5) {
			minEnemy = (DynamicObject) detectEnemy(o, o.visionRange, 1,
					2, -1, true, -1);
		}

		if ( (o.enemy != null) && ((o.enemy.attackType == 2 || o.enemy.attackType == 3) )) {
			if (minEnemy != null && minEnemy.objectType == 3 ) {
				minEnemy = o.enemy;
			}
		}					
		return minEnemy;
	}
	
	public static void changeMonstersAction(DynamicObject o, int action)
	{						
		
		switch (action)
		{
			case	1	:	//нет действий
				
				o.enemy = null;
				o.state = 4;
				o.action = 1;
				o.timer = 1;
				o.random_time = Main.rnd(10, 100);
				
		
			break;
			
			case 3 : //убить, расчет пойти		
					
				o.go_j = -1;
				o.go_i = -1;
				
					
				o.state = 8;
				o.action = 3;
										
					
			break;
							
		}
		
	}
	
	public static void setReverseDir(DynamicObject o, int dir)
	{		
		// Opposite of one of 8 directions, e.g. 1 -> 5 and 6 -> 2; dir must be 0..7.
		if (dir <= 3)
			o.dir = dir + 4;
		else
			o.dir = dir - 4;
	}
	
	public static int getRespawnIJ(int ij, int radiusStep)
	{
					
		int radius = 0;
		
		// ij packs i in the high 16 bits and j in the low 16, e.g. i=3, j=5 -> 0x00030005.
		int i = (ij >> 16) & 0xFFFF;
		int j = (ij ) & 0xFFFF;
		
		int new_i = i, new_j = j;
			
		// The sign pair is drawn once, so every try stays in one quadrant around the start.
		int dx = Main.rnd(2) == 1 ? 1 : -1;
		int dy = Main.rnd(2) == 1 ? 1 : -1;
		
		int iter_repeat = 0;
		
		
		while (true) {
			new_i = i + Main.rnd(radius + radiusStep + 1) * dx;
		
			new_j = j + Main.rnd(radius + radiusStep + 1) * dy;
			
			// a free cell inside the map ends the search
			if (new_i > 0 && new_j > 0 && new_i < Location.mapWidth && new_j < Location.mapHeight
					&& ((Location.map[new_i][new_j] >> 1) & 1) == 0) {
				i = new_i;
				j = new_j;
				break;
			}			
			
			// 11 tries at radiusStep, then the radius grows by one per try. After 22 failed tries
			// the loop gives up and the original cell is returned.
			if (iter_repeat > 10) {
				radius++;
			}
			if (radius > 10) {
				break;
			}
			
			iter_repeat++;								
		}
		
		return (i << 16) | j;
		
	}

	public static int getTrueFlagExplIndex(int i, int j)
	{
		int index;
		// Entries are 4 ints wide, with i and j first; returns award2ExploreSize when no entry
		// matches.
		for (index = 0; index < Location.award2ExploreSize; index++) {								
			if ( Location.award2Explore[index<<2] == i &&
					Location.award2Explore[(index<<2)+1] == j) {
				break;
			}
		}
	
		return index;
	}
	
	public static int getFlagExploring(DynamicObject o, int objectType, int radius) {
		
		if (Location.award2ExploreSize <= 0) {
			return -1;
		}
		
		int index = 0;
		int i,j;
		int rnd;
		
		if ( objectType == 1) {
			// First flag in the square of half-width radius, not the nearest.
			if (radius > 0) {
				for (int k = 0; k < Location.award2ExploreSize; k++) {								
					i = Location.award2Explore[k<<2];
					j = Location.award2Explore[(k<<2)+1];
					if ( Math.abs(o.I - i) <= radius &&
							Math.abs(o.J - j) <= radius) {							
						index = k;
						return index;
					}
				}
			}
			
		} else if (objectType == 2) {
			
			int[] expl = Script.sortFlagExplore(o);
						
						
			rnd = o.willpower + 2 * Location.iStatuePresent;
			if (o.type == 6) {
				rnd *= 5;
			} else if (o.type == 5) {
				rnd *= 10; 
			} else if (o.type == 3) { 
				rnd >>= 2; 
			} 
			
			int score;
			for (int k = 0; k < expl.length; k++) {
				score = Location.award2ExploreValue[expl[k]];
				if (score == 0) {
					continue;
				}
				i = Location.award2Explore[(expl[k])<<2];
				j = Location.award2Explore[((expl[k])<<2)+1];
				if ( Math.abs(o.I - i) <= o.visionRange &&
						Math.abs(o.J - j) <= o.visionRange) {							
					index = expl[k];
					return index;
				}

				// Truncating division, negative once gold exceeds score, e.g. score 300, gold 100
				// -> +4.
				int scoreMin =  ((score - o.gold)/(50));
				int chance = rnd + scoreMin;
				
				int rand = Main.rnd(100);
				if (rand <= chance) {
						return expl[k];					
				}			
								
			}
			
		}
		
		
		return -1;
	}
	
	public static DynamicObject getFlagAttack(DynamicObject o)	{
		
		if (o.type == 8) {
			return null;
		}
		
		if (Location.awards2Kill != null && Location.awards2Kill.length() > 0) {

			GameObject[] objectList = sortList(Location.awards2Kill, o);

			int listSize = objectList.length;
								
			int rnd = o.willpower + 2 * Location.iStatuePresent;
			rnd += o.level;
			if (o.type == 4) {
				rnd *= 4; 
			} else if (o.type == 6 || o.type == 5 || o.type == 3 ) {
				rnd *= 2;
			}
			
			for (int k = 0; k < listSize; k++) {
				
				// Objects with no positive award are never chosen.
				if (objectList[k].award2KillThisObject <= 0)
				{
					continue;
				}
				
				if (Location.level == 17 && o.type == 0 && o.group != objectList[k].group) {
					return (DynamicObject)objectList[k];
				}
				
				int chance = rnd;
				int mul = 1;
				if (o.group == objectList[k].group
						&& objectList[k].type != 28
						&& objectList[k].type != 26
						&& objectList[k].type != 29
						&& objectList[k].type != 27
						&& objectList[k].type != 76) {
					// Same group: only types 3 and 5 may attack, with half willpower and doubled
					// life. Types 26-29 and 76 are exempt.
					if (o.type == 3 || o.type == 5) {
						mul = 2;
						chance = o.willpower >> 1;
					} else {
						continue;
					}
				}
				int life = objectList[k].life * mul;
				// Keeps the division below from dividing by zero.
				if (life == 0)
					life = 1;
				// E.g. award 500, gold 100, life 200 adds 2 to the chance.
				chance += ((objectList[k].award2KillThisObject - o.gold)/ life);
				Main.out("ver="+chance);											
				if (Main.rnd(100) <= chance) {											
					
					return (DynamicObject)objectList[k];
				}																
			}											
		}
		
		return null;
	}

	public static void setHeroesAction(DynamicObject h) {
		GameObject p;
		int i;
		// && binds tighter than ||, so getParam(0x00080000) and the action test guard only the
		// second group (states 8/5 or a damager that is not the current enemy); state 4 with an
		// allowed action passes without them.
		if (h.state == 4 && h.action != 26
				&& h.action != 47
				&& h.action != 49
				|| (h.state == 8
						|| h.state == 5
						|| h.state2 == 5 && h.state == 8
						|| h.damager != null && h.damager.enemy == h && h.enemy != h.damager)
				&& h.getParam(0x00080000) && (h.action != 8
						&& h.action != 33
						&& h.action != 22
						&& h.action != 21 || (h.action == 22
						|| h.action == 21) && h.damager != null)) {
			// Already fighting back against its own damager in state2 5, so leave the current
			// choice alone.
			if (h.state2 == 5 && h.enemy == h.damager && h.enemy != null) return;
			// Search radius is 2 while the hero has a path, otherwise 7.
			int f = getFlagExploring(h, 1, h.path != null && h.path.length != 0 ? 2 : 7);
			if (f >= 0) {
				// The award value is read before deleteAward2Explore removes the flag.
				if (Location.award2ExploreValue[f] > 0) setArroundGold(null, 10, f);
				Location.deleteAward2Explore(f);
			}
			// Action 50 needs a flag index; without one, fall back to idle.
			if (h.flagExploreIndex == -1 && h.action == 50) {
				changeHeroesAction(h, 1);
				setIdleAnim(h);
				return;
			}
			if (h.level > 3 && h.type == 8 && h.enemy == null) {
				// One self spell per call: each return stops further decisions this tick, and a
				// spell is skipped while its effect bit is already set.
				if (h.level > 3 && (h.magicEffects & 1) == 0) {
					castSpell(h, h, null, 13);
					Game.playShotSound(h);
					return;
				} else if (h.level > 6 && (h.magicEffects & 2) == 0) {
					castSpell(h, h, null, 14);
					Game.playShotSound(h);
					return;
				}
			} else if (h.type == 9) {
				if (h.animSkeletonCounter >= 100 && h.leading == null) {
					castSpell(h, h, null, 4);
					h.animSkeletonCounter = 0;
					return;
				}
			} else if (h.type == 7) {
				if (h.state == 8 || h.damager != null) {
					if (h.getParam(0x00008000)
							&& (h.magicEffects & 0x80) == 0) {
						Location.useMagicOnUnit(h, null, 19);
						return;
					} else if (h.getParam(0x00000800)
							&& (h.magicEffects & 0x40) == 0) {
						Location.useMagicOnUnit(h, null, 9);
						return;
					}
				}
			} else if (h.type == 2) {
				if (h.level >= 4
						&& (h.magicEffects & 0x100) == 0
						&& (h.state == 8 || h.damager != null)) {
					if (h.enemy != null) {
						short dx = h.enemy.I;
						short dy = h.enemy.J;
						if (Math.abs(h.I - dx) <= 12
								&& Math.abs(h.J - dy) <= 12) {
							Location.useMagicOnUnit(h, null, 27);
						}
					}
				}
			}
			if (h.action == 24 && h.home != null) {
				setIdleAnim(h);
				changeHeroesAction(h, 1);
				setIdleAnim(h);
				return;
			} else if (h.action == 1 && h.home == null && !isObjectIsDead(Location.castle)) {
				changeHeroesAction(h, 24);
			} else if (h.type != 8 && h.action != 21
					&& h.action != 22 && h.action != 3
					&& ((h.action == 4
							&& h.enemy != null
							&& Math.abs(h.I - h.enemy.I) > h.attack_range && Math
							.abs(h.J - h.enemy.J) > h.attack_range) || h.action != 4)) {
				// The home check has to come first, because h.home.damager is read only when it
				// passes. Damagers with effect bit 0x20 are never picked as targets.
				if (!isObjectIsDead(h.home) && h.home.damager != null && h.enemy != h.home.damager
						&& (h.home.damager.magicEffects & 0x20) == 0) {
					// attackI/attackJ are reset to -1 every time the enemy changes.
					h.attackJ = h.attackI = -1;
					h.enemy = h.home.damager;
					changeHeroesAction(h, 21);
					return;
				}
				if (!isObjectIsDead(Location.castle) && Location.castle.damager != null
						&& h.enemy != Location.castle.damager
						&& (Location.castle.damager.magicEffects & 0x20) == 0) {
					h.attackJ = h.attackI = -1;
					h.enemy = Location.castle.damager;
					changeHeroesAction(h, 22);
					return;
				}
			}
			if (h.enemy == null
					|| h.state2 == 5
					|| (h.damager != null && h.damager.enemy == h && h.enemy != h.damager
							&& ((h.state != 8 || h.state == 8 && h.state2 != 4)) && (h.state2 != 8
							|| h.action == 23
							|| h.action == 52 || h.action == 51))) {
				if (h.type == 8 && h.action != 24
						&& h.life == h.lifeMax) {
					p = null;
					if (h.healCounter >= 100) {
						p = (DynamicObject) detectEnemy(h, h.visionRange, 1, 8, -1, true, -1);
						if (p != null) {
							h.healCounter = 0;
							h.state = 4;
							castSpell(h, (DynamicObject) p, h, 12);
							addExp(h, 1000);
							if (h.action != 44)
								changeHeroesAction(h, 43);
						}
					}
					if (p == null && h.leading == null
							&& h.state2 != 13) {
						p = (DynamicObject) detectEnemy(h, 999, 1, 7, 2, true, -1);
						if (p == null) {
							p = (DynamicObject) detectEnemy(h, 999, 1, 7, -1, true, -1);
						}
						if (p != null) {
							h.leading = (DynamicObject) p;
							changeHeroesAction(h, 44);
							// Stop and idle once the followed unit is within half of the vision
							// range on both axes, e.g. range 20 gives 10.
							if (Math.abs(h.I - p.I) <= h.visionRange >> 1
									&& Math.abs(h.J - p.J) <= h.visionRange >> 1) {
								h.state = 4;
								setIdleAnim(h);
							}
						}
					}
				}
				if ((h.type == 2 || h.type == 1)
						&& (h.state != 8
								&& (h.action == 2 || h.action == 1 || h.action == 50 || h.action == 6)
								&& h.leading == null
								|| h.leading != null && h.leading.enemy != null
								&& h.enemy != null && h.leading.enemy != h.enemy)) {
					int l = h.visionRange;
					// Type 1 searches with kind 4 and others with 2, over twice the vision range.
					int o = h.type == 1 ? 4 : 2;
					p = (DynamicObject) detectEnemy(h, l << 1, 1, 5, o, true, -1);
					boolean mayFollow = true;
					// Don't join a kind-2 leader whose enemy already has damagerCounter 5 or more.
					if (o == 2 && p != null && ((DynamicObject) p).enemy != null
							&& ((DynamicObject) p).enemy.damagerCounter >= 5)
						mayFollow = false;
					if (p != null && p != h.leading && mayFollow) {
						if (((DynamicObject) p).action != 3
								&& ((DynamicObject) p).action != 4
								&& ((DynamicObject) p).action != 23
								&& ((DynamicObject) p).action != 52
								&& ((DynamicObject) p).action != 51
								&& ((DynamicObject) p).action != 50
								|| h.enemy == ((DynamicObject) p).enemy) {
							if (((DynamicObject) p).action == 2
									&& (h.go_i != ((DynamicObject) p).go_i
									|| h.go_j != ((DynamicObject) p).go_j)) {
								changeHeroesAction(h, ((DynamicObject) p).action);
								h.sides = ((DynamicObject) p).sides;
								h.leading = (DynamicObject) p;
							} else if (h.type == 1 && ((DynamicObject) p).action == 1
									&& h.action != 36
									&& h.action != 37
									&& h.action != 38) {
								changeHeroesAction(h, 1);
								setIdleAnim(h);
								return;
							}
						} else {
							h.attackJ = h.attackI = -1;
							h.enemy = ((DynamicObject) p).enemy;
							h.leading = (DynamicObject) p;
							if (h.type == 1) {
								if (((DynamicObject) p).action == 4)
									changeHeroesAction(h, 37);
								else
									changeHeroesAction(h, 36);
							} else
								changeHeroesAction(h, ((DynamicObject) p).action);
						}
					}
				}
				if (Main.rnd(100) <= h.rnd_fights) {
					int op = 1;
					p = (DynamicObject) detectEnemy(h, h.visionRange, 1, op, -1, true, -1);
					if (p == null && h.damager != null
							&& (h.damager.objectType == 3
									|| h.damager.objectType == 5))
						p = (DynamicObject) detectEnemy(h, h.visionRange, 1,
								0, -1, true, -1);
					if (p != null && h.enemy != p) {
						h.attackJ = h.attackI = -1;
						h.enemy = (DynamicObject) p;
						if (h.action != 4) {
							if (h.action == 35) {
								changeHeroesAction(h, 35);
							} else if (p.objectType != 3
									&& p.objectType != 5) {
								changeHeroesAction(h, 3);
							} else {
								changeHeroesAction(h, 23);
							}
						}
					}
				}
				if (h.type == 5 && h.action == 1) {
					if (h.action != 24 && Main.rnd(100) <= 30) {
						if ((DynamicObject) detectEnemy(h, h.visionRange, 1,
								11, -1, true, -1) != null) {
							h.dir = 3;
							h.animation = h.setAnim(h.animation,
									Import.ELF_MUZ);
							changeHeroesAction(h, 39);
						}
					}
				}
				if (h.type == 6 && h.action == 1) {
					if (h.action != 24
							&& Main.rnd(100) <= 100) {
						p = (DynamicObject) detectEnemy(h, h.visionRange << 1, 1,
								6, -1, true, -1);
						if (p != null) {
							h.goal = p;
							changeHeroesAction(h, 41);
						}
					}
				}
				if (h.action == 1) {
					if (Location.level == 17 && h.type == 0) {
						// On level 17 a type 0 hero searches for explore flags across the whole
						// map width.
						f = getFlagExploring(h, 1, Location.mapWidth);
						p = getFlagAttack(h);
					} else {
						f = getFlagExploring(h, 2, -1);
						p = getFlagAttack(h);
					}
					if (f >= 0 && p != null) {
						if (Math.abs(h.I - Location.award2Explore[f << 2])
								+ Math.abs(h.J
										- Location.award2Explore[(f << 2) + 1]) < Math
								.abs(h.I - p.I)
								+ Math.abs(h.J
										- p.J))
							p = null;
						else
							f = -1;
					}
					if (p != null) {
						h.attackJ = h.attackI = -1;
						h.enemy = (DynamicObject) p;
						changeHeroesAction(h, 51);
						return;
					} else if (f >= 0) {
						h.flagExploreIndex = (short) f;
						changeHeroesAction(h, 50);
						return;
					}
					if (Main.rnd(100) <= h.rnd_destroy_lair) {
						p = (DynamicObject) detectEnemy(h, h.visionRange << 1, 1,
								3, -1, true, -1);
						if (p != null && h.enemy != p) {
							h.attackJ = h.attackI = -1;
							h.enemy = (DynamicObject) p;
							changeHeroesAction(h, 23);
						}
					}
					if (h.action != 23 && h.action != 52) {
						int huntChance = h.rnd_hunt;
						// When the whole map is visible, the hero's own hunt chance is replaced by
						// 80.
						if (Location.mapVisibleAll)
							huntChance = 80;
						if (Main.rnd(100) <= huntChance) {
							p = (DynamicObject) detectEnemy(h, 999, 1, 1, -1,
									true, -1);
							if (p != null && h.enemy != p) {
								h.attackJ = h.attackI = -1;
								h.enemy = (DynamicObject) p;
								changeHeroesAction(h, 4);
							}
						}
					}
					if (h.type == 5
							&& p == null
							&& h.action != 48
							&& Main.rnd(100) <= (h.level
									* h.artifice >> 1)) {
						p = detectEnemy(h, h.visionRange, 1,
								10, -1, true, -1);
						if (p != null) {
							h.goal = p;
							changeHeroesAction(h, 48);
						}
					}
				}
				if (h.action != 24
						&& (h.type != 8 || h.type == 8 && h.state2 != 13
								&& (h.leading == null
										|| h.leading != null
										&& (h.leading.action == 25 || h.leading.action == 26)))
						&& (h.enemy == null || h.action == 4
								&& (h.state2 == 5 || h.state2 == 4))
						&& h.action != 25
						&& h.action != 46) {
					int size = h.visionRange;
					p = detectEnemy(h, size, 1, 4, -1,
							false, -1);
					if (p != null) {
						h.goal = p;
						changeHeroesAction(h, 25);
					} else if (h.type == 5) {
						p = detectEnemy(h, size, 1,
								9, -1, true, -1);
						if (p != null) {
							h.goal = p;
							changeHeroesAction(h, 46);
						}
					}
					if (h.action != 39
							&& Main.rnd(100) <= (h.intelligence * 3 / 2)) {
						p = detectEnemy(h, size, 1, 5, 5,
								true, 39);
						if (p != null) {
							changeHeroesAction(h, 40);
							h.goal = p;
							h.dir = getToPointDir(h.I, h.J,
									p.I,
									p.J);
							setIdleAnim(h);
						}
					}
				}
			}
			if (h.type == 8) {
				if (h.enemy != null) {
					int dist = 10;
					if (Math.abs(h.I
							- h.enemy.I) <= dist && Math.abs(h.J - h.enemy.J) <= dist) {
						if (h.enemy.damager == null) {
							changeHeroesAction(h, 33);
						} else if (Main.rnd(100) <= h.enemy.damager.lifeMax) {
							changeHeroesAction(h, 33);
						}
					}
				}
			} else if (h.enemy != null
					&& h.enemy.objectType == 2
					&& h.enemy != h.oldEnemy
					&& (h.action == 3
							|| h.action == 4
							|| h.action == 21
							|| h.action == 22
							|| h.action == 36 || h.action == 37)) {
				int dist = 5;
				if (h.attackType == 2
						|| h.attackType == 3)
					dist = h.attack_range;
				if (!isObjectIsDead(h.enemy)
						&& ((h.attackType == 2 || h.attackType == 3) && detectedEnemyMayAttack(
								h, dist) || h.attackType == 1
								&& detectedEnemyMayAttack(h, 5))) {
					h.oldEnemy = h.enemy;
					// A life of 0 is treated as 1 so the division below cannot divide by zero.
					int heroLife = h.life != 0 ? h.life : 1;
					int ver = h.enemy.life;
					if (h.type == 1
							|| h.type == 5)
						ver += h.enemy.life * 3 / 2;
					// Integer ratio of enemy life to hero life. With 300 against 100, ver = 3,
					// giving 100 - 33 = 67. With 50 against 100, ver = 0, giving 0. Types 1 and 5
					// count enemy life 2.5 times: 750 / 100 = 7, giving 86.
					ver /= heroLife;
					if (ver != 0)
						ver = 100 - 100 / ver;
					else
						ver = 0;
					// A ver of -1 lies below any non-negative roll, so no retreat is chosen here.
					if (h.type == 9
							&& (h.enemy.type == 84
									|| h.enemy.type == 86 || h.enemy.type == 85)
							&& h.level >= 4
							&& h.cntrUndeadCounter >= 1020)
						ver = -1;
					else if (h.attackType == 3)
						ver = h.enemy.lifeMax;
					Main.out("ver = " + ver);
					if (Main.rnd(100) <= ver) {
						// This division requires h.level to be non-zero.
						int div = h.intelligence * 5 / h.level;
						if (h.attackType == 3)
							div = h.intelligence;
						if (h.type == 1
								|| h.type == 5)
							div += 20;
						Main.out("div = " + div);
						if (Main.rnd(100) <= div && !isObjectIsDead(h.home))
							changeHeroesAction(h, 33);
						else
							changeHeroesAction(h, 35);
					}
				}
			}
			if (h.type == 8 && h.life < h.lifeMax) {
				// Below 100 on the heal counter a potion is used, otherwise the hero casts a
				// self-heal. The two empty branches skip healing when the hero is at the last path
				// step toward one of those goal types, or already at its destination.
				if (h.healCounter < 100) {
					applyCurePotion(h);
				} else if (h.state == 5
						&& h.goal != null
						&& (h.goal.type == 36
								|| h.goal.type == 39
								|| h.goal.type == 41 || h.goal.type == 32)
						&& h.getParam(0x00080000) && h.path != null
						&& h.pathIndex == h.path.length - 1)
					;
				else if (h.I == h.go_i && h.J == h.go_j)
					;
				else {
					h.healCounter = 0;
					addExp(h, 1000);
					h.state = 4;
					castSpell(h, h, null, 12);
					changeHeroesAction(h, 43);
				}
			}
			if (h.state == 8 || h.state == 4 || h.state == 5) {
				if (h.life <= h.lifeMin) {
					applyCurePotion(h);
				}
			}
			switch (h.state) {
			case 4: {
				switch (h.action) {
				case 1:
					// Slot 0 holds the blacksmith result, 1 the marketplace and 2 the wizard
					// guild. Which of the first two is tried first is a 50/50 roll, and the other
					// is tried only when the first returns 0 or less.
					int[] mw = new int[4];
					int a = Main.rnd(100);
					if (a < 50) {
						mw[0] = goingToBlksmth(h);
						if (mw[0] <= 0) {
							mw[1] = goingToMarketplace(h);
						}
					} else {
						mw[1] = goingToMarketplace(h);
						if (mw[1] <= 0) {
							mw[0] = goingToBlksmth(h);
						}
					}
					if (mw[0] > 0) {
						if (mw[0] == 1) {
							changeHeroesAction(h, 9);
						} else {
							changeHeroesAction(h, 10);
						}
					} else if (mw[1] > 0) {
						if (mw[1] == 1) {
							changeHeroesAction(h, 13);
						} else if (mw[1] == 2) {
							changeHeroesAction(h, 15);
						} else if (mw[1] == 3) {
							changeHeroesAction(h, 17);
						}
					} else {
						if (h.enchantedWeaponLevel < 3
								|| h.enchantedArmorLevel < 3) {
							mw[2] = goingToWizardGuild(h);
							if (mw[2] > 0) {
								if (mw[2] == 1) {
									changeHeroesAction(h, 29);
								} else if (mw[2] == 2) {
									changeHeroesAction(h, 31);
								}
								// This break leaves the action switch, so the crypt and wander
								// checks are skipped.
								break;
							}
						}
						if (!h.getParam(0x00800000) && goingToCrypta(h)) {
							changeHeroesAction(h, 27);
							break;
						}
						i = Main.rnd(100);
						// A higher level lowers the chance of going home.
						if (i <= h.rnd_go_home - h.level || Location.mapVisibleAll) {
							// Only the low byte of the home state is compared.
							if (h.home != null
									&& (h.home.state & 0xff) == 7)
								changeHeroesAction(h, 6);
							else {
								changeHeroesAction(h, 1);
								setIdleAnim(h);
							}
						} else {
							changeHeroesAction(h, 2);
						}
					}
					break;
				case 0:
					changeHeroesAction(h, 1);
					setIdleAnim(h);
				}
				break;
			}
			case 8: {
				// The test on 35 keeps action 35 from being reassigned every tick.
				if (h.life <= h.lifeMin && h.action != 35) {
					if (!isObjectIsDead(h.home)) {
						changeHeroesAction(h, 8);
					} else {
						changeHeroesAction(h, 35);
					}
				}
				break;
			}
			}
		}
	}

	public static void evacuationHero(DynamicObject h) {
		h.setParam(0x00200000, false);
		setIdleAnim(h);
		// An NPC that has a goal respawns at the goal. Otherwise action 7 respawns at home and
		// everything else at the goal.
		if (h.objectType == 4 && h.goal != null) {
			correctRespawnPoint(h, h.goal);
		} else {
			if (h.action == 7) {
				correctRespawnPoint(h, h.home);
			} else {
				correctRespawnPoint(h, h.goal);
			}
		}
		Location.changePassabilityCell(h.I, h.J, 1);
		if (h.objectType != 4) { // it isn't NPC
			changeHeroesAction(h, 1);
		} else {
			// Only NPC types 10 and 15 get their action reset here.
			if (h.type == 10) {
				changeTaxCollectorAction(h, 1);
			} else if (h.type == 15) {
				changeWarderAction(h, 1);
			}
		}
		setIdleAnim(h);
		clearSquareMap(h.I, h.J, h.visionRange);
		// Location.sides must not be empty for this random pick.
		h.sides = Location.sides[Main.rnd(Location.sides.length)];
	}

/**
 * Static helpers that drive hero actions, their rewards and their placement on the map.
 */
    /**
     * Switches a hero to a new action code and resets the fields that action relies on. Codes not
     * listed here leave the object unchanged.
     */
    public static void changeHeroesAction(DynamicObject obj, int action){
        switch (action){
            case 1:
            case 53:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                if (action == 53){
                    obj.state = 10;
                } else {
                    obj.state = 4;
                }
                obj.action = (byte)action;
                obj.timer = 0;
                // Action 53 keeps its goal, so endAction can later find the object waiting at that
                // sarcophagus by matching goal.
                if (action != 53){
                    obj.goal = null;
                }
                // Type 9 objects keep their leading link on every reset here; other types drop it.
                if (obj.type != 9) obj.leading = null;
                break;
            case 2:
            case 38:
            case 50:
                // Action 50 keeps its explore index; actions 2 and 38 drop it.
                if (action != 50) obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.state = 5;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.action = (byte)action;
                obj.goal = null;
                if (obj.action == 2) setBubleAnim(obj, Import.BUBLE_MAP);
                else if (obj.action == 38) setBubleAnim(obj, Import.BUBLE_RANG_SUPPORT);
                else if (obj.action == 50) setBubleAnim(obj, Import.BUBLE_MAP_POINT);
                break;
            case 3:
            case 4:
            case 21:
            case 22:
            case 23:
            case 35:
            case 36:
            case 37:
            case 51:
                obj.flagExploreIndex = -1;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.state = 8;
                obj.action = (byte)action;
                if (obj.action == 3){
                    setBubleAnim(obj, Import.BUBLE_ATTACK);
                } else if (obj.action == 4){
                    setBubleAnim(obj, Import.BUBLE_HUNTING);
                } else if (obj.action == 21){
                    setBubleAnim(obj, Import.BUBLE_DEFENSE);
                } else if (obj.action == 22){
                    setBubleAnim(obj, Import.BUBLE_DEFENSE_KINGDOM);
                } else if (obj.action == 23){
                    // obj.enemy must be set before the call, because it is read here without a
                    // null check. An enemy of objectType 3 or type 76 turns the action into 52,
                    // but types 54 to 57 then override it to a plain attack (3).
                    if (obj.enemy.objectType == 3 || obj.enemy.type == 76){
                        obj.action = 52;
                    }
                    if (obj.enemy.type == 56 || obj.enemy.type == 54 || obj.enemy.type == 57 || obj.enemy.type == 55){
                        setBubleAnim(obj, Import.BUBLE_ATTACK);
                        obj.action = 3;
                    } else {
                        setBubleAnim(obj, Import.BUBLE_CRASH_LAIR);
                    }
                } else if (obj.action == 35){
                    setBubleAnim(obj, Import.BUBLE_ATTACK_BIG);
                } else if (obj.action == 36 || obj.action == 37){
                    setBubleAnim(obj, Import.BUBLE_RANG_SUPPORT);
                } else if (obj.action == 51){
                    setBubleAnim(obj, Import.BUBLE_ATTACK_POINT);
                }
                break;
            case 6:
            case 8:
            case 33:
                // With no home, the whole case is skipped and the object keeps its current action.
                if (obj.home != null) {
                    obj.flagExploreIndex = -1;
                    obj.enemy = null;
                    obj.wizards_enemy = null;
                    obj.go_j = -1;
                    obj.go_i = -1;
                    obj.state = 5;
                    obj.action = (byte)action;
                    obj.goal = obj.home;
                    if (obj.type != 9) obj.leading = null;
                    if (obj.action == 6) {
                        if (obj.type == 6)  setBubleAnim(obj, Import.BUBLE_BEER);
                        else setBubleAnim(obj, Import.BUBLE_GO_HOME);
                    } else if (obj.action == 33) setBubleAnim(obj, Import.BUBLE_WHITE_FLAG);
                    else if (obj.action == 8) setBubleAnim(obj, Import.BUBLE_RUN_AWAY);
                    }
                    break;
            case 7:
            case 34:
                obj.flagExploreIndex = -1;
                // Movement ends, the cell it stood on is made passable again, and the object joins
                // its goal's guest list. The goal must be a DynamicObject for the cast.
                obj.endMove();
                obj.timer = 0;
                obj.state = 10;
                obj.state2 = 10;
                obj.action = (byte)action;
                if (obj.anim_buble != null) obj.anim_buble.setShow(false);
                obj.damager = null;
                Location.changePassabilityCell(obj.I, obj.J, 0);
                if (obj.goal != null) {
                    DynamicObject tmpGoal = (DynamicObject)obj.goal;
                    if (tmpGoal != null && tmpGoal.lstGuest != null)
                        tmpGoal.lstGuest.add(obj);
                }
                break;
            case 9:
            case 10:
            case 13:
            case 15:
            case 17:
            case 27:
            case 29:
            case 31:
            case 41:
                // These walking actions need the caller to set goal first. Without it only a log
                // line is written and nothing changes.
                if (obj.goal != null) {
                    obj.flagExploreIndex = -1;
                    obj.enemy = null;
                    obj.wizards_enemy = null;

                    obj.go_j = -1;
                    obj.go_i = -1;

                    obj.state = 5;
                    obj.action = (byte)action;
                    if (obj.type != 9) obj.leading = null;

                    if (obj.action == 9 || obj.action == 10) {
                        setBubleAnim(obj, Import.BUBLE_GO_BLACKSMITH);
                    } else if (obj.action == 13 || obj.action == 15 || obj.action == 17) {
                        setBubleAnim(obj, Import.BUBLE_GO_MARKETPLACE);
                    } else if (obj.action == 27) {
                        setBubleAnim(obj, Import.BUBLE_POISON);
                    } else if (obj.action == 29 || obj.action == 31) {
                        setBubleAnim(obj, Import.BUBLE_GO_WIZARD);
                    } else if (obj.action == 41) {
                        setBubleAnim(obj, Import.BUBLE_BUILD);
                    }
                } else {
                    Main.out("changeHeroesAction2 obj.goal = null, obj.type="+obj.type);
                }
                break;
            case 11:
            case 12:
            case 14:
            case 16:
            case 18:
            case 28:
            case 30:
            case 32:
            case 45:
                obj.flagExploreIndex = -1;
                obj.endMove();
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.timer = 0;
                obj.state = 10;
                obj.state2 = 10;
                obj.damager = null;
                obj.action = (byte)action;
                if (obj.anim_buble != null) obj.anim_buble.setShow(false);
                // Action 45 leaves cell passability untouched.
                if (action != 45) Location.changePassabilityCell(obj.I, obj.J, 0);
                if (obj.goal != null) {
                    DynamicObject tmpGoal = (DynamicObject)obj.goal;
                    if (tmpGoal != null && tmpGoal.lstGuest != null)
                        tmpGoal.lstGuest.add(obj);
                }
                break;
            case 24:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.home = null;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.state = 5;
                obj.action = (byte)action;
                // Leaving walks to the castle. home is cleared, so later go-home actions 6, 8 and
                // 33 are skipped for this object.
                obj.goal = Location.castle;
                if (obj.type != 9) obj.leading = null;
                setBubleAnim(obj, Import.BUBLE_LEAVE);
                break;
            case 25:
            case 46:
            case 48:
                if (obj.goal != null) {
                    obj.flagExploreIndex = -1;
                    obj.enemy = null;
                    obj.wizards_enemy = null;
                    obj.go_j = -1;
                    obj.go_i = -1;
                    obj.state = 5;
                    obj.action = (byte)action;
                    if (obj.type != 9) obj.leading = null;
                    if (obj.action == 25) {
                        setBubleAnim(obj, Import.BUBLE_TRESURE);
                    } else if (obj.action == 46 || obj.action == 48) {
                        setBubleAnim(obj, Import.BUBLE_THEF);
                    }
                } else {
                    Main.out("changeHeroesAction3 obj.goal = null, obj.type="+obj.type);
                }
                break;
            case 26:
            case 47:
            case 49:
                // Only the action changes; state, goal and animation stay as endAction set them
                // just before.
                obj.action = (byte)action;
                obj.flagExploreIndex = -1;
                break;
            case 39:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.state = 4;
                obj.action = (byte)action;
                obj.timer = 0;
                obj.goal = null;
                break;
            case 40:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.state = 4;
                obj.action = (byte)action;
                obj.timer = 0;
                obj.anim_buble = obj.setAnim(obj.anim_buble, Import.BUBLE_MUZ);
                obj.anim_buble.setShow(true);
                obj.anim_buble.setPlayOnce(true);
                obj.goal = null;
                if (obj.type != 9) obj.leading = null;
                break;
            case 42:
                obj.flagExploreIndex = -1;
                obj.state = 4;
                obj.action = (byte)action;
                obj.timer = 0;
                break;
            case 43:
                obj.flagExploreIndex = -1;
                obj.state = 4;

                obj.action = (byte)action;
                obj.timer = 0;
                obj.leading = null;
                break;
            case 44:
                obj.flagExploreIndex = -1;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.state = 5;

                obj.action = (byte)action;
                setBubleAnim(obj, Import.BUBLE_HELSE);
                break;
        }
    }

    /**
     * Called when a hero reaches its goal. It maps each travel action to the action performed
     * there; anything else falls back to idle (1).
     */
    public static void endAction(DynamicObject obj){
        if (obj.action == 6 || obj.action == 8){
            changeHeroesAction(obj, 7);
            rebuildCash(obj);
        } else if (obj.action == 33){
            // Cleared before switching to 34.
            obj.oldEnemy = null;
            changeHeroesAction(obj, 34);
            rebuildCash(obj);
        } else if (obj.action == 9){
            changeHeroesAction(obj, 11);
        } else if (obj.action == 10) {
            changeHeroesAction(obj, 12);
        } else if (obj.action == 13){
            changeHeroesAction(obj, 14);
        } else if (obj.action == 15) {
            changeHeroesAction(obj, 16);
        } else if (obj.action == 17) {
            changeHeroesAction(obj, 18);
        } else if (obj.action == 24) {
           
            // Leaving ends by removing the hero.
            obj.delete();

        } else if (obj.action == 25){
            short gtype = obj.goal != null ? obj.goal.type : -1;
            if (gtype == 12){
                createObject2((obj.goal.respawni<<16)|obj.goal.respawnj, obj.goal.sarcopagus_respawn_type, -1, 0, obj.goal);
            } else if (gtype == 247) {
                // an object already waiting to come out of this sarcophagus is released instead of a new one
                ListItem list = Location.dynamicObjectsList;
                boolean foundReincarnationAşmodey = false;
                while (list != null) {
                    DynamicObject tmpObj = (DynamicObject) list.getValue();
                    if (tmpObj != null
                            && tmpObj.action == 53
                            && tmpObj.goal == obj.goal) {
                        foundReincarnationAşmodey = true;
                        // The waiting object is released with action 1, which drops its goal link
                        // to this sarcophagus.
                        correctRespawnPoint(tmpObj, tmpObj.goal);
                        tmpObj.goal = null;
                        changeHeroesAction(tmpObj, 1);
                        setIdleAnim(tmpObj);
                        break;
                    }
                    list = list.next();
                }
                if (!foundReincarnationAşmodey) {
                    // Respawn types 0 to 9 spawn with kind 1; all others spawn with kind 2.
                    boolean monster = (obj.goal.sarcopagus_respawn_type >= 0) && (obj.goal.sarcopagus_respawn_type <= 9);
                    byte spawnType = (byte)(monster ? 1 : 2);
                    DynamicObject missionObj = createObject2((obj.goal.respawni<<16)|obj.goal.respawnj, obj.goal.sarcopagus_respawn_type, -1, spawnType, obj.goal);
                    // Level 10 only: a monster from this sarcophagus gets a random level and
                    // random equipment levels, with weapon and armor IDs recomputed from them.
                    // Hero registration is refreshed afterwards.
                    if (Location.level == 10 && obj.goal.type == 247 && monster) {
                        DynamicObject.forceLevelUp(missionObj, Main.rnd(7, 12));
                        missionObj.weaponLevel = (byte)Main.rnd(1, 4);
                        missionObj.armorLevel = (byte)Main.rnd(1, 4);
                        missionObj.weapon = Script.getWeaponID(missionObj.type, missionObj.weaponLevel);
                        missionObj.armor = Script.getArmorID(missionObj.type, missionObj.armorLevel);
                        Location.setRegistrationForHeroes();
                    }
                }
            }
            // The opener receives the goal's deadGold. Param 4 and the open animation mark the
            // goal as opened, and type 247 goals are also listed in lstOpenHeroSarcophagus.
            if (obj.goal != null) {addGold(obj, obj.goal.deadGold);}
            obj.state = 4;
            setIdleAnim(obj);
            if (obj.goal != null) {
                obj.goal.setParam(4, true);
                setOpenAnim(obj.goal);
                if (obj.goal.type == 247)
                    Location.lstOpenHeroSarcophagus.add(obj.goal);
            }
            // Action 26 only records the action, so state, idle animation and endMove must be done
            // first.
            obj.endMove();
            changeHeroesAction(obj, 26);
        } else if (obj.action == 46 || obj.action == 48){
            if (obj.goal != null)
                obj.dir = getToPointDir(obj.I, obj.J, obj.goal.I, obj.goal.J);
            obj.state = 4;
            setIdleAnim(obj);
            obj.endMove();
            if (obj.action == 46){
                changeHeroesAction(obj, 47);
            } else {
                changeHeroesAction(obj, 49);
            }
        } else if (obj.action == 27){
            changeHeroesAction(obj, 28);
        } else if (obj.action == 29){
            changeHeroesAction(obj, 30);
        } else if (obj.action == 31){
            changeHeroesAction(obj, 32);
        } else if (obj.action == 41) {
            if (obj.goal != null) obj.dir = getToPointDir(obj.I, obj.J, obj.goal.I, obj.goal.J);
            // Facing and animation are set before the build state advances; action 42 then keeps
            // the builder in place.
            setDwarfBuildingAnim(obj);
            if (obj.goal != null) {
                ((DynamicObject)obj.goal).changeBuildState();
            }
            changeHeroesAction(obj, 42);
        } else {
            changeHeroesAction(obj, 1);
            setIdleAnim(obj);
        }
    }

    public static void addGold(DynamicObject obj, int g){
        // A type 84 object with a leader passes its gold to that leader, and the money animation
        // plays on the leader.
        if (obj.type == 84 && obj.leading != null){
            obj = obj.leading;
        }
        obj.taxGold += g;
        if (obj.anim_money != null){
            obj.anim_money.reset();
            obj.anim_money.setShow(true);
        }
    }
    public static void addExp(DynamicObject hero, int exp){
        if (hero.level < hero.maxLevel && exp > 0){
            // The gain is divided by the current level using integer division: 10 exp at level 3
            // adds 3, and less than the level adds nothing. level must not be 0.
            hero.exp += exp / hero.level;
            // This can grant several levels in one call. level_up must stay positive or the loop
            // never ends.
            while (hero.exp - hero.prevExp >= hero.level_up){
                hero.prevExp += hero.level_up;
                DynamicObject.levelUp(hero);
            }
        }
    }

    public static void setOpenAnim(GameObject obj){
        if (obj == null){
            Main.out("!!!!!!!setOpenAnim obj == null");
            return;
        }
        switch (obj.type){
            case 11:
                obj.animation = obj.setAnim(obj.animation, Import.TRESURE_OPEN);
                // Sound plays only for visible objects.
                if (obj.visible) Game.sm.play(65, 0);
                break;
            case 12:
            case 247:
                obj.animation = obj.setAnim(obj.animation, Import.TRESURE2_OPEN);
                if (obj.visible) Game.sm.play(66, 0);
                break;
        }
    }

    /**
     * Damages every living enemy unit within r cells. Cells are scanned around the damager, but
     * distance is measured from (cei, ce). Returns true if any setDamage call returned true.
     */
    public static boolean setArroundDamage(DynamicObject damager, int cei, int ce, int r, int chance_stun){
        getCellMinMax(damager.I, damager.J, r, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
        int minI = cellMinMax[0]; int minJ = cellMinMax[1]; int maxI = cellMinMax[2]; int maxJ = cellMinMax[3];
        boolean ret = false;
        for (int i = minI; i <= maxI; i++){
            for (int j = minJ; j <= maxJ; j++){
                ListItem list = Location.cellMapDynamicObjects[i][j];
                while (list != null){
                    GameObject obj = list.getValue();
                    if (!isObjectIsDead(obj) && (obj.objectType == 1 || obj.objectType == 2 || 
                            obj.objectType == 3 || obj.objectType == 5) &&
                            damager.group != obj.group && obj.group != 3 &&
                            Math.abs(cei - obj.I) <= r && Math.abs(ce - obj.J) <= r){

                        DynamicObject target = (DynamicObject)obj;
                        // With param 16 or 32, the damager's current enemy gets a spell instead of
                        // damage; 16 wins when both are set.
                        if ((damager.getParam(16) || damager.getParam(32) ) && target == damager.enemy ){
                            if (damager.getParam(16)) Location.useMagicOnUnit(damager.enemy, damager, 18, 2);
                            else if (damager.getParam(32)) Location.useMagicOnUnit(damager.enemy, damager, 20, 2); 
                            
                        } else {
                            // these targets are never stunned
                            int chance = chance_stun;
                            if (target.objectType == 3 || target.objectType == 5 || target.type == 95) chance = -1;
                            // The stun roll compares Main.rnd(100) with chance using <=.
                            boolean stunun = target.setDamage(damager, Main.rnd(100) <= chance);
                            if (stunun) ret = true;
                        }
                    }
                    list = list.next();
                }
            }
        }
        return ret;
    }
    
    // shares the gold of a killed object (or of an explored place) among the heroes around it
    public static void setArroundGold(DynamicObject killer, int r, int indexExploreObj){
        int objI; int objJ; int g;
        byte group;
        short type = -1;
        if (indexExploreObj >= 0){
            objI = Location.award2Explore[(indexExploreObj<<2)];
            objJ = Location.award2Explore[(indexExploreObj<<2)+1];
            g = Location.award2ExploreValue[indexExploreObj];
            // Explored places count as group 2, so heroes of group 2 get nothing from them.
            group = 2;
        } else if (killer != null){
            objI = killer.I; objJ = killer.J;
            type = killer.type; group = killer.group;
            g = killer.deadGold;
            // A type 10 killer also hands out its own gold, and that gold goes to nearby heroes of
            // any group.
            if (type == 10)
                g += killer.gold;
            if (killer.award2KillThisObject > 0)
                g += killer.award2KillThisObject;
        } else {
            return;
        }
        getCellMinMax(objI, objJ, r, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
        int Imin = cellMinMax[0]; int Jmin = cellMinMax[1]; int Imax = cellMinMax[2]; int Jmax = cellMinMax[3];
        ListItem list = new ListItem();
        for (int i = Imin; i <= Imax; i++){
            for (int j = Jmin; j <= Jmax; j++){
                ListItem oList = Location.cellMapDynamicObjects[i][j];
                while (oList != null){
                    GameObject obj = oList.getValue();
                    // Takes living heroes (objectType 1) and led type 84 objects. For kills it
                    // takes only those fighting this killer, type 8 objects, or anyone when the
                    // killer is type 10. Type 8 counts only in action 43 or 44. Group 3 never
                    // shares.
                    if (!isObjectIsDead(obj) && (obj.objectType == 1 || obj.type == 84) &&
                            (obj.type != 84 || obj.leading != null) &&
                            (indexExploreObj != -1 || (obj.enemy == killer || obj.type == 8 || type == 10 ) &&
                            (obj.type != 8 || obj.action == 44 || obj.action == 43)) &&
                            (group != obj.group || type == 10) &&
                            obj.group != 3 &&
                            Math.abs(objI - obj.I) <= r && Math.abs(objJ - obj.J) <= r)
                        list.add(obj);
                    oList = oList.next();
                }
            }
        }
        if (list.length() > 0) {
            int dg;
            // The split uses integer division and the remainder is lost: 10 gold among 3 gives 3
            // each.
            dg = g / list.length();
            // each one gets at least 1 when there is gold to share
            if (dg == 0 && g != 0) dg = 1;
            while (list != null){
                GameObject gObj = list.getValue();
                if (gObj.type == 5){
                    // Type 5 gets a bonus of 3 percent per level, e.g. level 10 with a share of 20
                    // gets 20 + 6 = 26.
                    g = gObj.level * dg * 3 / 100 + dg;
                    addGold((DynamicObject)gObj, g);
                } else addGold((DynamicObject)gObj, dg);
                list = list.next();
            }
        }

    }


    public static void castSpell(DynamicObject wizard, DynamicObject target, DynamicObject obj, int spell){

        // The wizard turns only toward another object; target may be null.
        if (target != null && target != wizard)
            wizard.dir = getToPointDir(wizard.I,wizard.J,target.I, target.J);
        setCastingAnim(wizard);
        Location.useMagicOnUnit(target, obj, spell);

    }
    public static void setPosition(DynamicObject obj, int i, int j){
        obj.I = (short)i;
        obj.J = (short)j;
        int kx = obj.I << 1;
        obj.x = Location.mapIsoCoords[kx][obj.J] + Location.cellWidthDiv2;
        obj.y = Location.mapIsoCoords[kx+1][obj.J];
        // Fixed point with 10 fractional bits: x=100 gives 102400.
        obj.fp_x = obj.x << 10;
        obj.fp_y = obj.y << 10;
    }

	/** Атаковать врага заклинанием; true, если заклинание применено */
	public static boolean useAttackSpell(DynamicObject me)
	{
		boolean ret = false;
		
		if(me.type == 9)
		{
			if(me.state2 == 13)
			{
				if(me.animation.getEnd())
				{
					setIdleAnim(me);
				}
			}
			else
			{
				if(me.level >= 4  && (me.enemy.magicEffects & 0x1000) == 0
					   && me.cntrUndeadCounter >= 1020
					   && me.enemy != null 
					   && (me.enemy.type == 84 || me.enemy.type == 86 || me.enemy.type == 85)) {
					// Spell 17 resets its own counter and drops the target, so the next call
					// starts with no enemy.
					me.cntrUndeadCounter = 0;
					setCastingAnim(me);
					me.animation.setEnd(false);
					castSpell(me, me.enemy, me, 17);
					me.enemy = null;
					ret = true;
				}
				else if(me.drainLifeCounter >= 100)
				{
				    me.enemy.damager = me;
					me.drainLifeCounter = 0;
					setCastingAnim(me);
					me.animation.setEnd(false);
					//дружественые приоритетнее - если не имеют полного здоровья
					if(me.life >= me.lifeMax && me.leading != null && me.leading.life < me.leading.lifeMax && me.leading.life > 0){
						
						castSpell(me, me.enemy, me.leading, 15);
					}else{
						castSpell(me, me.enemy, me, 15);
					}
					//audio
					Game.playShotSound(me);
					ret = true;
				}
				
				// Nothing was cast: leave casting unless in state 4.
				if(!ret && me.state2 != 4) {
					setIdleAnim(me);
				}					
			}			
		}
		else if(me.type == 7)
		{
			// Only the first spell that is unlocked and charged is handled per call, in order:
			// meteor storm, fireball, fire blast, energy blast. The first call turns toward the
			// enemy and starts casting; a later call in state 13 releases the spell on fireFrame.
			if(me.getParam(8192) && me.meteoStormCounter >= 150) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						// The cooldown restarts at release, not when casting starts; true is
						// returned only on the release frame.
						me.meteoStormCounter = 0;
						// Against type 85 under effect 0x1000 the first two arguments are swapped.
						if(me.enemy.type == 85 && (me.enemy.magicEffects & 0x1000) != 0){
							Location.useMagicInField(me, me.enemy, 25);
						}else{
							Location.useMagicInField(me.enemy, me, 25);
						}
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			} 
			else if(me.getParam(16384) && me.fireBallCounter >= 60) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						me.fireBallCounter = 0;
						addMissile(me, 12288, me.enemy, 19, -1, me.fireX, me.fireY);
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			} 
			else if(me.getParam(32) && me.fireBlastCounter >= 40) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						me.fireBlastCounter = 0;
						addMultMissilies(me, 18);
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			}
			 
			else if(me.energyBlastCounter >= 20) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						me.energyBlastCounter = 0;
						addMissile(me, 12288, me.enemy, 17, -1, me.fireX, me.fireY);
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			}
			else
			{
				// No spell ready: return to idle once the current animation ends or the enemy is
				// dead.
				if(me.animation.getEnd() || isObjectIsDead(me.enemy)) {
					setIdleAnim(me);
				}
			}
			
		}

		return ret;
		
	}

	public static void addPoisonBalls(DynamicObject me){
		int shoot1 = 0;
		int shoot2 = 0;
		int shoot3 = 0;
		//выбираем врагов в зоне видимости
		me.wizards_enemy = null;
		detectEnemy(me, me.visionRange, 1, 1, -1, true, -1);
		// With no detected list, len stays 1 so the loop runs once on me.enemy.
		int len = 1;
		if(me.wizards_enemy != null) len = me.wizards_enemy.length;
		//враг для стрельбы
		GameObject e = null;
		//количество выстрелов
		int matkost = 0;

		// Each enemy feeds at most one barrel, because the branches are else-if; the loop stops
		// after three shots.
		for(int i = 0; i < len && matkost < 3 ; i++) {
			if(me.wizards_enemy != null) {
				e = me.wizards_enemy[i];
			}else{
				e = me.enemy;
			}
			//каждый ствол стреляет только по цели в своём направлении
			switch(me.dir)
			{
				// Each barrel covers one sector: barrel 2 the facing direction, barrels 1 and 3
				// the sectors either side (mod 8). For directions 0 to 3, barrel 1 needs level 3
				// and barrel 3 level 2; for 4 to 7 these level rules swap.
				case 0: 
					//1
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 1)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 0) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 7)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				//1
				case 1:
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 2)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 1) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 0)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 2:
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 3)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 2) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 1) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 3:
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 4)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 3) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 2) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 4:
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 5) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 4) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 3)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 5:
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 6) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 5) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 4)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 6:
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 7) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						matkost++;
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 6) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						matkost++;
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 5) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						matkost++;
						shoot3 = 1;
					}
				break;
				case 7:
					//1
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 0) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						matkost++;
						shoot1 = 1;

					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 7) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						matkost++;
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 6) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						matkost++;
						shoot3 = 1;
					}
				break;
				default: break;
			}//switch	
		}//for wizards_enemy

		//стволы, которые не выстрелили, стреляют по основному врагу
		if(shoot1 == 0 && me.fireX != -1 && me.fireY != -1) {
			addMissile(me, 12288, me.enemy, 31, -1, me.fireX, me.fireY);
		}
		if(shoot2 == 0 && me.fireX2 != -1 && me.fireY2 != -1) {
			addMissile(me, 12288, me.enemy, 31, -1, me.fireX2, me.fireY2);
		}
		if(shoot3 == 0 && me.fireX3 != -1 && me.fireY3 != -1) {
			addMissile(me, 12288, me.enemy, 31, -1, me.fireX3, me.fireY3);
		}
	}
	public static void addMultMissilies(DynamicObject me, int se_id) {
		//выбираем ближайших врагов в зоне видимости
		me.wizards_enemy = null;
		int range = me.visionRange;
		// A vision range of 999 or more is replaced by attack_range for the search and the
		// main-target check.
		if(range >= 999) range = me.attack_range;
		detectEnemy(me, range, 1, 1, -1, true, -1);
		
		int xFire = me.fireX;
		int yFire = me.fireY;
		if(me.wizards_enemy != null){
			int len = me.wizards_enemy.length;
			DynamicObject enemy = null;
			int count = 0;//кол-во выстрелов
			int my = -1;
			int oy = -1;
			
			// Up to two extra missiles go to other enemies within visionRange on both axes; the
			// main enemy is excluded here and gets its own shot below, three at most.
			for(int i = 0; i < len && count < 2 ; i++){
				enemy = (DynamicObject)me.wizards_enemy[i];
				
				if(enemy == null)continue;
				// For object types 3 and 5 and type 30, distance is measured to the stored attack
				// cell when one is set.
				if((enemy.objectType == 3 || enemy.objectType == 5 || enemy.type == 30) && me.attackI != -1 && me.attackJ != -1){
					my = me.attackI;
					oy = me.attackJ;
					
				}else{
					my = enemy.I;
					oy = enemy.J;
				}

				if(enemy != me.enemy && Math.abs(me.I - my) <= me.visionRange 
						&& Math.abs(me.J - oy) <= me.visionRange)
				{
					addMissile(me, 12288, enemy, se_id, -1, xFire, yFire);
					count++;
				}
			}
		}
		if(me != null && me.enemy != null){
			int my = -1;
			int oy = -1;
			if((me.enemy.objectType == 3 || me.enemy.objectType == 5 || me.enemy.type == 30) && me.attackI != -1 && me.attackJ != -1){
				my = me.attackI;
				oy = me.attackJ;
			}else{
				my = me.enemy.I;
				oy = me.enemy.J;
			}

			if(Math.abs(me.I - my) <= range && Math.abs(me.J - oy) <= range)
			{
				addMissile(me, 12288, me.enemy, se_id, -1, me.fireX, me.fireY);
			}
		}
	}

	public static int getAnimIdInvisibleFoot1(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_INVISIBLE_FOOT_1_N;
			case 1: return Import.MAGIC_INVISIBLE_FOOT_1_NE;
			case 2: return Import.MAGIC_INVISIBLE_FOOT_1_E;
			case 3: return Import.MAGIC_INVISIBLE_FOOT_1_SE;
			case 4: return Import.MAGIC_INVISIBLE_FOOT_1_S;
			case 5: return Import.MAGIC_INVISIBLE_FOOT_1_SW;
			case 6: return Import.MAGIC_INVISIBLE_FOOT_1_W;
			case 7: return Import.MAGIC_INVISIBLE_FOOT_1_NW;
		}
		// Any direction outside 0 to 7 yields -1.
		return -1;
	}
	public static int getAnimIdInvisibleFoot2(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_INVISIBLE_FOOT_2_N;
			case 1: return Import.MAGIC_INVISIBLE_FOOT_2_NE;
			case 2: return Import.MAGIC_INVISIBLE_FOOT_2_E;
			case 3: return Import.MAGIC_INVISIBLE_FOOT_2_SE;
			case 4: return Import.MAGIC_INVISIBLE_FOOT_2_S;
			case 5: return Import.MAGIC_INVISIBLE_FOOT_2_SW;
			case 6: return Import.MAGIC_INVISIBLE_FOOT_2_W;
			case 7: return Import.MAGIC_INVISIBLE_FOOT_2_NW;
		}
		return -1;
	}	
	
	public static int getAnimIdFootLoop1(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_RAGE_OF_KROLM_1_N;
			case 1: return Import.MAGIC_RAGE_OF_KROLM_1_NE;
			case 2: return Import.MAGIC_RAGE_OF_KROLM_1_E;
			case 3: return Import.MAGIC_RAGE_OF_KROLM_1_SE;
			case 4: return Import.MAGIC_RAGE_OF_KROLM_1_S;
			case 5: return Import.MAGIC_RAGE_OF_KROLM_1_SW;
			case 6: return Import.MAGIC_RAGE_OF_KROLM_1_W;
			case 7: return Import.MAGIC_RAGE_OF_KROLM_1_NW;
		}
		return -1;
	}
	public static int getAnimIdFootLoop2(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_RAGE_OF_KROLM_1_N;
			case 1: return Import.MAGIC_RAGE_OF_KROLM_1_NE;
			case 2: return Import.MAGIC_RAGE_OF_KROLM_1_E;
			case 3: return Import.MAGIC_RAGE_OF_KROLM_1_SE;
			case 4: return Import.MAGIC_RAGE_OF_KROLM_1_S;
			case 5: return Import.MAGIC_RAGE_OF_KROLM_1_SW;
			case 6: return Import.MAGIC_RAGE_OF_KROLM_1_W;
			case 7: return Import.MAGIC_RAGE_OF_KROLM_1_NW;
		}
		return -1;
	}
	
	public static boolean stealGold(DynamicObject me) {
		if(me.goal == null)return false;
		// Takes two thirds of deadGold, rounded down: 10 gives 6 and leaves 4, 4 gives 2 and
		// leaves 2, 2 gives 1 and leaves 1.
		int gold = ((me.goal.deadGold<<1)/3);

		me.goal.deadGold -= gold;
		//поправка на округление
		if(me.goal.deadGold == 1){
			gold ++;
			me.goal.deadGold = 0;
		}

		addGold(me, gold);
		// True only while gold is left and something was taken; otherwise the pile is zeroed and
		// its money animation hidden.
		if(me.goal.deadGold > 0 && gold > 0) {
			return true;
		} else {
			me.goal.deadGold = 0;
			me.anim_money.setShow(false);
		}

		return false;
	}
	public static void stealWeaponArmorAndSpell(GameObject object, DynamicObject me) {
		
		if(object == null || me == null) {
			return;
		}
		
		// Units with attack type 3 take nothing.
		if(me.attackType == 3) {
			return;
		}
		// Gear is only upgraded; the victim drops back to level 1, and flags 131072, 65536 and
		// 262144 mark what was taken.
		if(me.weaponLevel < object.weaponLevel) {
			me.weaponLevel = object.weaponLevel;
			me.weapon = getWeaponID(me.type, me.weaponLevel);
			
			//сбросить
			object.weaponLevel = 1;
			
			me.setParam(131072, true);
		}
		// Type 4 never takes armor.
		if(me.armorLevel < object.armorLevel && me.attackType != 3 && me.type != 4) {
			me.armorLevel = object.armorLevel;
			me.armor = getArmorID(me.type, me.armorLevel);
			
			//сбросить
			object.armorLevel = 1;
			
			me.setParam(65536, true);
		}
		
		//крадём одно заклинание
		if(!me.getParam(16) && object.getParam(16)) {
			me.setParam(16, true);
			object.setParam(16, false);
			
			me.setParam(262144, true);
		} else if(!me.getParam(32) && object.getParam(32))
		{
			me.setParam(32, true);
			object.setParam(32, false);
			
			me.setParam(262144, true);
		} else if(!me.getParam(64) && object.getParam(64)) {
			me.setParam(64, true);
			object.setParam(64, false);
			
			me.setParam(262144, true);
		} else if(!me.getParam(128) && object.getParam(128)) {
			me.setParam(128, true);
			object.setParam(128, false);
			
			me.setParam(262144, true);
		}
		
	}//stealWeaponArmorAndSpell
	
	public static void setDragonDamage(DynamicObject me) {
		
		short mi = me.I;
		short mj = me.J;
		
		boolean attack = false;
		
		int range = me.attack_range;
		
		getCellMinMax(mi, mj, range, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
	
		// Bounds are read back as i start, j start, i end, j end, all inclusive.
		int i = cellMinMax[0];
	    int j = cellMinMax[1];
	    int i_max = cellMinMax[2];
	    int j_max = cellMinMax[3];
	    
	    ListItem ln = null;
	    GameObject object = null;
	    
	    for (; i <= i_max; i++){
	        // j restarts from the lower bound on every row.
	        for (j = cellMinMax[1]; j <= j_max ; j++) {
	        	ln = Location.cellMapDynamicObjects[i][j];
		        	while(ln != null){
		       		object = ln.getValue();
		       		
		       		// Every living object of types 1, 2, 3 or 5 is hit if it is in another group,
		       		// not group 3, free of effects 0x400 and 0x20, in exactly the facing
		       		// direction, and within attack_range on both axes; each hit rolls its own
		       		// damage.
		       		if(!isObjectIsDead(object) && (object.objectType == 1
		       				|| object.objectType == 2
		       				|| object.objectType == 3
		       				|| object.objectType == 5
		       				)){
		       				
		       			//не атакуем своих; цель должна быть в направлении взгляда и в радиусе атаки
		       			if(me.group != object.group 
		       					&& object.group != 3
		       					&& (object.magicEffects & 0x400) == 0
		       					&& (object.magicEffects & 0x20) == 0
		       					&& getToPointDir(me.I, me.J, object.I, object.J) == me.dir
		       					&& Math.abs(object.I - me.I) <= me.attack_range 
		       					&& Math.abs(object.J - me.J) <= me.attack_range
		       					) {
		       				attack = true;
		       				((DynamicObject)object).setMagicDamage(3, me, Main.rnd(me.minDamage, me.maxDamage));		       				
		       			}
		       		}

		        	ln = ln.next();
		        }//while 
	        	
	        }//for j
	    }//for i
	    
	    //никого не задели - бьём текущего врага
	    if(!attack && me.enemy != null) {
				me.enemy.setMagicDamage(3, me, Main.rnd(me.minDamage, me.maxDamage));
		}

	}//setDragonDamage
	
	public static void createTrolls(DynamicObject me) {
		DynamicObject troll1 = Script.createObject(me, false, 87, -1);
		// The field effect is placed at the new object's own position and cell.
		Location.useMagicInField(troll1.x, troll1.y, troll1.I, troll1.J, null, 30);
	}
	
	public static void setBubleAnim(DynamicObject person, int res_buble_id){
		person.anim_buble = person.setAnim(person.anim_buble, res_buble_id);
		person.anim_buble.reset();
		person.anim_buble.setShow(true);
		person.anim_buble.setPlayOnce(true);
		
	}//setBubleAnim

    public static void drawLifeBar(Graphics g, GameObject unit) {
        if (isObjectIsDead(unit)) {
            return;
        }
        
        int width = 30;
        if (unit.objectType == 5 || unit.objectType == 3) {
            width = 50;
        }
        
        // lifeMax must be non-zero. With life 20 of 100 and width 30, this gives 6 pixels.
        int life_width = unit.life * width / unit.lifeMax;
        
        // A live unit always shows at least one pixel.
        if ((unit.life > 0) && (life_width == 0)) {
            life_width = 1;
        }
        
        int color;
        
        // Below half the bar is red, with green added in steps of 2: life 20/100 gives 51 << 9, or
        // 0xff6600. Above half it is green, with red added: life 70/100 gives 76 << 17, or
        // 0x98ff00.
        if (life_width < (width >> 1)) {
            color = (((unit.life * 255 / unit.lifeMax) << 9) + 0xff0000);
        } else {
            color = ((((unit.lifeMax - unit.life) * 255 / unit.lifeMax) << 17) + 0x00ff00);
        }

        g.setColor(0x000000);
        // The outline is one pixel wider on every side than the fill drawn below.
        g.drawRect(unit.x - Location.scrollX - (width >> 1) - 1, unit.y - Location.scrollY + unit.animation.ry - 6, width + 1, 4);
        g.setColor(color);
        g.fillRect(unit.x - Location.scrollX - (width >> 1), unit.y - Location.scrollY + unit.animation.ry - 5, life_width, 3);
    }

    public static void checkAttackQuestDwarf(DynamicObject uni, DynamicObject enemy) {
        if (enemy == null) {
            return;
        }
        
        if (Location.level == 8) {
            if (Location.questState2 != 5) {
                // Fires only on level 8, once (questState2 becomes 5 below), while questState is
                // 0, when the enemy is type 76, 26, 27, 28 or 29, and the attacker is null or has
                // objectType 1 and group 1.
                if (!(((Location.questState == 1) || (Location.questState != 0)) || (((enemy.type != 76) && (enemy.type != 26) && (enemy.type != 27) && (enemy.type != 28) && (enemy.type != 29)) || ((uni != null) && ((uni.objectType != 1) || (uni.group != 1)))))) {
                    Location.questState2 = 5;
                    // Living units of those five types move to group 4 (type 76 also respawns in
                    // group 4); every other unit of type 81 or 68 is set to group 1.
                    for (ListItem e = Location.dynamicObjectsList; e != null; e = e.next()) {
                        GameObject obj = e.getValue();
                        if ((!isUnitIsDead(obj)) && ((obj.type == 76) || (obj.type == 26) || (obj.type == 27) || (obj.type == 28) || (obj.type == 29))) {
                            obj.oldGroup = 4;
                            obj.group = 4;
                            if (obj.type == 76) {
                                ((DynamicObject) obj).respaunGroup = 4;
                            }
                        } else if ((obj.type == 81) || (obj.type == 68)) {
                            obj.group = 1;
                            obj.respaunGroup = (byte) 1;
                        }
                    }
                    KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), StringTable.getProperty(new StringBuilder().append("sMessageL").append(Location.level).append("_4").toString()), Import.D_K_FACES, 0, true);
                }
            }
        }
    }

    /**
     * A null array is ignored; its length is kept and only the entries are cleared.
     */
    static void clearObjectArray(Object[] arr) {
        if (arr == null) {
            return;
        }
        int i = 0;
        int len = arr.length;
        while (i < len) {
            arr[i] = null;
            i++;
        }
    }
    
    /**
     * Scales speed to cell size. For val 8, cell width 48 gives 6, 24 gives 4, and any other width
     * gives 8.
     */
    public static int setVel(int val) {
        if (Location.cellWidth == 48) {
            return val - (val >> 2);
        }
        if (Location.cellWidth == 24) {
            return (val >> 1);
        }
        return val;
    }
    
    public static void setQuestHealerAction(DynamicObject healer) {
        if ((healer.state == 4) || (((healer.state == 5) || ((healer.damager != null) && (healer.damager.enemy == healer) && (healer.enemy != healer.damager))) && (healer.getParam(524288)))) {
            // Returns early when state2 is 5 and the healer is already fighting back its attacker.
            if (!((healer.state2 != 5) || (healer.enemy != healer.damager) || (healer.enemy == null))) {
                return;
            }
            DynamicObject enemy = null;
            // Looks for others to heal only at full life, and only if the healer has no enemy,
            // state2 is 5, or an attacker other than its enemy is targeting it.
            if (!(((healer.enemy != null) && (healer.state2 != 5) && ((healer.damager == null) || (healer.damager.enemy != healer) || (healer.enemy == healer.damager))) || (healer.life != healer.lifeMax))) {
                // Each cast needs healCounter of at least 100, and the cast resets it to 0.
                if (healer.healCounter >= 100) {
                    enemy = (DynamicObject) detectEnemy(healer, 8, 1, 12, -1, true, -1);
                    if (enemy != null) {
                        healer.healCounter = (byte) 0;
                        healer.state = 4;
                        castSpell(healer, enemy, healer, 12);
                        if (healer.action != 44) {
                            changeQuestHealerAction(healer, 43);
                        }
                    }
                }
                if ((enemy == null) && (healer.leading == null) && (healer.state2 != 13)) {
                    enemy = (DynamicObject) detectEnemy(healer, 999, 1, 13, 239, true, -1);
                    if (enemy != null) {
                        healer.leading = enemy;
                        changeQuestHealerAction(healer, 44);
                        if ((Math.abs(healer.I - enemy.I) <= 4) && (Math.abs(healer.J - enemy.J) <= 4)) {
                            healer.state = 4;
                            setIdleAnim(healer);
                        }
                    }
                }
            }
            // Heals itself whenever hurt and charged, after any cast on others above.
            if ((healer.life < healer.lifeMax) && (healer.healCounter >= 100)) {
                healer.healCounter = (byte) 0;
                healer.state = 4;
                castSpell(healer, healer, null, 12);
                changeQuestHealerAction(healer, 43);
            }
            if (healer.state == 4) {
                switch (healer.action) {
                    case 0:
                        changeQuestHealerAction(healer, 1);
                        break;
                    case 1:
                        if ((healer.timer % healer.random_time) == 0) {
                            healer.state = 5;
                            healer.go_j = -1;
                            healer.go_i = -1;
                            healer.action = (byte) 5;
                        }
                        break;
                }
            }
        }
    }

    public static void changeQuestHealerAction(DynamicObject healer, int action) {
        switch (action) {
            case 1:
                healer.enemy = null;
                healer.state = 4;
                healer.action = (byte) 1;
                // Starting the timer at 1 keeps timer % random_time non-zero on the first pass, as
                // long as random_time is above 1.
                healer.timer = 1;
                healer.random_time = Main.rnd(10, 100);
                break;
            case 43:
                healer.state = 4;
                healer.action = (byte) action;
                healer.timer = 0;
                healer.leading = null;
                break;
            case 44:
                healer.go_j = -1;
                healer.go_i = -1;
                healer.state = 5;
                healer.action = (byte) action;
                break;
        }
    }
    
    public static int getDefaultGroup(int type) {

        if (type == 64 || type == 65 || type == 66 || type == 67 || type == 68
                || type == 69 || type == 70 || type == 71 || type == 72 || type == 73
                || type == 74 || type == 75 || type == 80 || type == 81 || type == 82
                || type == 83 || type == 242 || type == 240 || type == 239 || type == 84
                || type == 85 || type == 86 || type == 87 || type == 88 || type == 89
                || type == 90 || type == 91 || type == 92 || type == 30 || type == 93
                || type == 94 || type == 95 || type == 54 || type == 55 || type == 56
                || type == 57 || type == 77 || type == 78 || type == 79 || type == 124
                || type == 125 || type == 126 || type == 251 || type == 243 || type == 238
                || type == 237 || type == 236) {
            return 2;
        }

        if (type == 59 || type == 60 || type == 61 || type == 62 || type == 63 || type == 76) {
            return 3;
        }

        return 1;
    }
    
    /**
     * Levels 2 to 4 map to frames 5, 11 and 17; any other level gives 0.
     */
    public static final int getEquipmentLevelFrame(int level) {
        switch (level) {
            case 2:
                return 5;
            case 3:
                return 11;
            case 4:
                return 17;
            default:
                return 0;
        }
    }

    public static boolean isTrollRespaunBuilding(int objtype, int objectGroup, int respaunGroup) {

        // True only for group 3 objects that respawn in group 1 and are not one of the listed
        // types.
        return (objectGroup == 3 && respaunGroup == 1)
                && objtype != 49
                && objtype != 51
                && objtype != 52
                && objtype != 53
                && objtype != 45
                && objtype != 40
                && objtype != 42
                && objtype != 47
                && objtype != 13
                && objtype != 14
                && objtype != 26
                && objtype != 27
                && objtype != 28
                && objtype != 29;
    }
}
