package com.jalrorel.game.majesty.s0;

public class DynamicObject extends GameObject {

    Animation anim_level_up;

    int timer;

    int dir;

    int speed = 0;

    int next_i;

    int next_j;

    public int prevI;

    public int prevJ;

    int go_i;

    int go_j;

    int strength;

    int vitality;

    int parry;

    int dodge;

    int H2H;

    int ranged;

    int artifice;

    int intelligence;

    int regeneration_ticks;

    int regenerationTimer;

    int regeneration;

    public int healCounter;

    public int[] path;

    public int pathIndex;

    public int resurrectionCounter;

    public int visionRange;

    int attack_timer;

    public int beginI;

    public int beginJ;

    int timeDying;

    public int speedAddY;

    int random_time;

    public void process_quest_healer() {
        if (state == 11) {
            // timeDying must be negative when state 11 is entered, so the countdown starts. The
            // object is deleted on the 301st tick in this state.
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }

            // Once the death animation has finished, all bounds are moved far off to
            // -Short.MAX_VALUE while the countdown keeps the object alive.
            if (animation.getEnd()) {
                border_right_y = -Short.MAX_VALUE;
                border_right_x = -Short.MAX_VALUE;
                border_left_y = -Short.MAX_VALUE;
                border_left_x = -Short.MAX_VALUE;
            }

            --timeDying;

            if (timeDying < 0) {
                delete();
                return;
            }

        }
        else {
            ++regenerationTimer;

            // regeneration_ticks must not be zero here or the modulo throws. The period is four
            // times regeneration_ticks, so a value of 5 calls regeneration every 20 ticks.
            if (regenerationTimer % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }

            ++healCounter;

            // While idle and not attacked, the next action is chosen only every random_time ticks,
            // so random_time must not be zero. In any other situation it is re-chosen every tick.
            if (action == 1 && damager == null) {
                ++timer;

                if (timer % random_time == 0) {
                    Script.setQuestHealerAction(this);
                }
            }
            else {
                Script.setQuestHealerAction(this);
            }

            // attack_timer is kept only while in state 8, so leaving that state restarts the
            // attack timing.
            if (state != 8) {
                attack_timer = 0;
            }

            switch (state) {
            case 4:
                switch (action) {
                case 43: // follow
                case 44:
                    // Action 44 stops when the leader is dead, and both actions stop when the
                    // leader is in state 10.
                    if ((action != 43 && Script.isObjectIsDead(leading)) || (leading != null && leading.state == 10))
                    {
                        endMove();
                        leading = null;
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                    }
                    // stop when the animation is over or the leader went out of range
                    if (((action == 43 || (action == 44 && state2 == 13)) && animation.getEnd()) ||
                            (state2 == 4
                            && (Math.abs(I - leading.I) > (visionRange >> 1)
                                    || Math.abs(J - leading.J) > (visionRange >> 1)))) {
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                    break;
                default:
                    if (state2 == 13 && animation.getEnd()) {
                        Script.setIdleAnim(this);
                    }
                }
                break;
            case 5:
                switch (action) {
                case 44:
                    if (getParam(524288) && Script.isObjectIsDead(leading)) {
                        endMove();
                        leading = null;
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                    else if (go_i == -1 && go_j == -1) {
                        go_i = leading.I;
                        go_j = leading.J;
                        path = Location.GetPath(I, J, go_i, go_j, type);
                        pathIndex = 0;

                        if (path != null && path.length != 0) {
                            Script.setGoingAnim(this);
                        } else {
                            Script.changeQuestHealerAction(this, 1);
                            Script.setIdleAnim(this);

                            break;
                        }
                    } else if (getParam(524288)) {

                        if (path != null && pathIndex != path.length - 1 && path.length != 0
                                && (Math.abs(I - leading.I) > (visionRange >> 1) || Math.abs(J - leading.J) > (visionRange >> 1)))
                        {
                            nextPathPoint();

                            if (path != null && path.length != 0) {
                                Script.setGoingAnim(this);
                            }
                        } else {
                            state = 4;
                            Script.setIdleAnim(this);

                            // The target is cleared only if the leader is still out of range, so a
                            // new path toward its current cell is planned on a later pass.
                            if (Math.abs(I - leading.I) > (visionRange >> 1)
                                    || Math.abs(J - leading.J) > (visionRange >> 1))
                            {
                                go_i = -1;
                                go_j = -1;
                            }
                        }
                    }

                    move2NextCell(group == 1);
                    break;
                case 5:

                    if (go_i == -1 && go_j == -1) {
                        // This is expected to fill go_i and go_j with a point around beginI and
                        // beginJ. Pathfinding runs only when all coordinates are non-negative.
                        Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);

                        if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                            path = Location.GetPath(I, J, go_i, go_j, type);
                            pathIndex = 0;
                        } else {
                            Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                        }

                        if (path == null || path.length == 0) {
                            state = 4;
                            Script.changeQuestHealerAction(this, 1);
                            Script.setIdleAnim(this);

                            break;
                        } else {
                            Script.setGoingAnim(this);
                        }

                    } else if (getParam(524288)) {
                        // Reaching the last path point, or having no path, ends the walk and
                        // returns to idle.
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
                    move2NextCell(group == 1);
                    break;
                }
                break;
            }
        }
    }

    public static boolean moving(DynamicObject obj) {
        boolean endMoving = false;
        int mx, my, ly, lx;

        // fp_x / fp_y are fixed-point coordinates with 10 fractional bits
        switch (obj.dir) {
            case 5 :
                obj.fp_x -= obj.speed;
                obj.x = (obj.fp_x >> 10);
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J + 1;
                lx = Location.mapIsoCoords[obj.I << 1][obj.J] - Location.cellWidthDiv2;

                if (obj.x <= lx) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I - 1;
                    obj.J = obj.J + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }
            break;
            case 6 :
                obj.fp_x -= obj.speed;

                if (obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y -= obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J;
                mx = Location.mapIsoCoords[obj.I << 1][obj.J];
                my = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;

                if (obj.y <= my) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            case 1 :
                obj.fp_x += obj.speed;
                obj.x = (obj.fp_x >> 10);
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J - 1;
                lx = Location.mapIsoCoords[obj.I << 1][obj.J] + Location.cellWidth + Location.cellWidthDiv2;

                if (obj.x >= lx) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I + 1;
                    obj.J = obj.J - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            case 2 :
                obj.fp_x += obj.speed;

                if (obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y += obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J;
                mx = Location.mapIsoCoords[obj.I << 1][obj.J] + Location.cellWidth;
                my = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;

                if (obj.y >= my) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            case 0 :
                obj.fp_x += obj.speed;

                if (obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y -= obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.next_i = obj.I;
                obj.next_j = obj.J - 1;
                obj.y = (obj.fp_y >> 10);
                mx = Location.mapIsoCoords[obj.I << 1][obj.J] + Location.cellWidth;
                ly = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;

                if (obj.y <= ly) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.J = obj.J - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            case 7 :
                obj.fp_y -= obj.speed;
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J - 1;
                ly = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] - Location.cellHeight;

                if (obj.y <= ly) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I - 1;
                    obj.J = obj.J - 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            case 4 :
                obj.fp_x -= obj.speed;

                if (obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else {
                    if (obj.speedAddY == 1) {
                        obj.fp_y += obj.speed;
                        obj.speedAddY = 0;
                    } else {
                        obj.speedAddY++;
                    }
                }

                obj.x = (obj.fp_x >> 10);
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I;
                obj.next_j = obj.J + 1;
                mx = Location.mapIsoCoords[obj.I << 1][obj.J];
                my = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;

                if (obj.y >= my) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.J = obj.J + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;
            case 3 :
                obj.fp_y += obj.speed;
                obj.y = (obj.fp_y >> 10);
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J + 1;
                ly = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J] + Location.cellHeight;

                if (obj.y >= ly) {
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    obj.I = obj.I + 1;
                    obj.J = obj.J + 1;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    endMoving = true;
                    Location.addToHashCell(obj);
                } else {
                    endMoving = false;
                }

                break;

        }

        return endMoving;
    }

    public static void increaseSkirmishScores(DynamicObject obj) {
        if (Game.isSkirmish() && obj != null
                && (obj.objectType == 2 || obj.objectType == 5)) {

            // This check runs before the award is added, so the total can pass the limit by up to
            // one award.
            if (Game.skirmish_scores.get() < 999999999) {
                int add_score = 5;

                switch (obj.type) {
                case 80:
                case 84:
                case 86:
                case 89:
                    break;

                case 81:
                    add_score *= 4;
                    break;

                case 82:
                    // Integer arithmetic: 5 * 24 / 10 gives 12, 5 * 36 / 10 gives 18, and 5 * 16 /
                    // 10 gives 8.
                    add_score = add_score * 24 / 10;
                    break;

                case 83:
                    add_score *= 3;
                    break;

                case 85:
                    add_score = add_score * 36 / 10;
                    break;

                case 87:
                    add_score *= 3;
                    break;

                case 88:
                    add_score = add_score * 36 / 10;
                    break;

                case 90:
                    add_score *= 2;
                    break;

                case 91:
                    add_score = add_score * 16 / 10;
                    break;

                case 94:
                    add_score *= 5;
                    break;
                default:
                    add_score = 0;
                    break;
                }

                // objectType 5 always scores 15 before the difficulty bonus, even for types that
                // would otherwise score 0.
                if (obj.objectType == 5) {
                    add_score = 5 * 3;
                }

                // The bonus is truncated. For 15 points, level 1 gives 15 + 3 = 18 and level 2
                // gives 15 + 11 = 26.
                if (Game.difficulty_level == 1) {
                    add_score += (add_score * 25) / 100;
                } else if (Game.difficulty_level == 2) {
                    add_score += (add_score * 75) / 100;
                }

                Game.skirmish_scores.set(Game.skirmish_scores.get() + add_score);
            }
        }

    }

    public static void forceLevelUp(DynamicObject obj, int newLevel) {
        // This calls levelUp newLevel - 1 times on top of the current level, so it ends at
        // newLevel only when starting from level 1. A newLevel of 1 or less does nothing.
        for (int i = 1; i < newLevel; i++) {
            levelUp(obj);
        }

    }

    public static void levelUp(DynamicObject obj) {
        // Only the listed types gain a level and stats. Every type still gets the level-up
        // animation and sound below.
        switch (obj.type) {
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :
            case 8 :
            case 9 :
            case 24 :
                obj.level++;
                KDialog.achHeroLevelCheck(obj.type, obj.level);

                // The class stat grows only on odd levels. Other stats grow every level, all
                // capped at 95 except artifice.
                if (obj.level % 2 != 0) {

                    if (obj.type == 0 || obj.type == 1 || obj.type == 6) {
                        if (obj.strength < 95) {
                            obj.strength++;
                        }
                    } else if (obj.type == 2 || obj.type == 8 || obj.type == 9
                            || obj.type == 7) {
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

                // The regeneration amount is multiplied by four exactly once, on reaching level 6.
                if (obj.type == 3 && obj.level == 6) {
                    obj.regeneration <<= 2;
                }

                // Extra life is vitality rounded up to even, divided by 4, at least 1, plus
                // Main.rnd(1, tmp). For vitality 15 that is 16, then 4, then 4 + Main.rnd(1, 4).
                int tmp = obj.vitality;

                if (obj.vitality % 2 != 0) {
                    tmp = obj.vitality + 1;
                }

                tmp >>= 2;

                if (tmp == 0) {
                    tmp = 1;
                }

                tmp += Main.rnd(1, tmp);
                obj.lifeMax += tmp;
                obj.life += tmp;
                // lifeMin is kept at a quarter of lifeMax and is recomputed on every level.
                obj.lifeMin = (short) (obj.lifeMax >> 2);

                if (obj.type == 8) {
                    obj.resurrectionCounter++;
                }

                if (obj.type == 44 && obj.level >= 6) {
                    obj.regeneration = 4;
                }

                if (obj.type == 7) {
                    // A type 7 object copies each flag that any type 48 object has, once its own
                    // level reaches that flag's threshold.
                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                        GameObject gObj = lst.getValue();

                        if (gObj != null && gObj.type == 48) {
                            DynamicObject dObj = (DynamicObject) gObj;

                            if (dObj.getParam(32) && obj.level >= 3) {
                                obj.setParam(32, true);
                            }

                            if (dObj.getParam(2048) && obj.level >= 6) {
                                obj.setParam(2048, true);
                            }

                            if (dObj.getParam(4096) && obj.level >= 4) {
                                obj.setParam(4096, true);
                            }

                            if (dObj.getParam(8192) && obj.level >= 7) {
                                obj.setParam(8192, true);
                            }

                            if (dObj.getParam(16384) && obj.level >= 5) {
                                obj.setParam(16384, true);
                            }

                            if (dObj.getParam(32768) && obj.level >= 2) {
                                obj.setParam(32768, true);
                            }
                        }
                    }
                }
        }

        // Type 24 and Game.state 2 skip the visual effect. The sound still depends only on
        // visibility.
        if (obj.type != 24 && Game.state != 2) {
            obj.anim_level_up = obj.setAnim(obj.anim_level_up, 25643);
            obj.anim_level_up.reset();
            obj.anim_level_up.setShow(true);
        }

        if (obj.visible) {
            Game.sm.play(22, 0);
        }
    }
}
