package com.jalrorel.game.majesty;

/**
 * Static helpers that set animation, facing and movement goals on a DynamicObject.
 */
public class Script implements Const{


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

}
