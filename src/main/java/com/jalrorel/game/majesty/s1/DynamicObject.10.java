package com.jalrorel.game.majesty.s1;

public class DynamicObject extends GameObject {

    int speed = 0;
    int dir;
    public int beginI;
    public int beginJ;
    int go_i; // var for pathfinding
    int go_j; // var for pathfinding
    int next_i;
    int next_j;
    int strength;
    int vitality;
    int intelligence;
    int H2H;
    int ranged;
    int parry;
    int dodge;
    int artifice;
    int regeneration;
    int regeneration_ticks;
    public int prevI;
    public int prevJ;

    public int visionRange;
    public int[] path;
    public int pathIndex;

    Animation anim_level_up;
    int regenerationTimer;
    int timer;
    int attack_timer;
    int random_time;
    public int resurrectionCounter;
    public int speedAddY;
    public int healCounter;
    int timeDying;

    public void process_quest_healer() {
        // State 11 is dying. timeDying must be negative on entry to arm the 300-tick countdown. If
        // it is 0 or more, the remaining count is used, and at 0 the object is deleted on the
        // first call.
        if(state == 11) {
            if(timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if(animation.getEnd()) {
                // Once the play-once animation has ended, all border coordinates become -32767.
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y  = -32767;
                border_left_x  = -32767;
            }
            // After arming, deletion happens 301 calls later.
            timeDying--;
            if(timeDying < 0)
                delete();
        } else {

            // Regenerates every regeneration_ticks*4 calls, starting with the first. For example,
            // 5 gives every 20 calls. regeneration_ticks 0 throws ArithmeticException.
            if(regenerationTimer++ % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }
            healCounter++;

            // The action is re-chosen every call unless the healer is idle (action 1) with no
            // damager.
            if(action != 1 || damager != null) {
                Script.setQuestHealerAction(this);
            } else {
                timer++;

                // update action
                if(timer % random_time == 0) {
                    Script.setQuestHealerAction(this);
                }
            }

            if(state != 8) {
                attack_timer = 0;
            }

            switch(state) {
                case 4: { // idle
                    switch(action) {
                        case 43: // go to next quest point
                        case 44: { // follow leader
                            // For action 43 only the leader's state 10 is checked. For 44, a
                            // leader that isDead reports also stops following.
                            if( (action != 43 && Script.isObjectIsDead(leading)) ||
                                (leading != null && leading.state == 10)) { // 10 - leader is dead
                                endMove();
                                leading = null;
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                                break;
                            }

                            // animation finished or leader is too far
                            if( ((action == 43 || (action == 44 && state2 == 13)) && animation.getEnd()) ||
                                (state2 == 4 &&
                                (Math.abs(I - leading.I) > (visionRange >> 1) ||
                                 Math.abs(J - leading.J) > (visionRange >> 1)) ) ) {
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        break;
                        default:
                            if(state2 == 13 && animation.getEnd()) { // attack idle
                                Script.setIdleAnim(this);
                            }
                            break;
                    }
                }
                break;
                case 5: { // going
                    switch(action) {
                        case 5: { // move to location
                            // go_i == go_j == -1 means no target yet. A random point near
                            // beginI/beginJ is chosen and a path is built once.
                            if(go_i == -1 && go_j == -1) {
                                Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                                if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                    path = Location.GetPath(I, J, go_i, go_j, type);
                                    pathIndex = 0;
                                } else {
                                    Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                                }

                                // An empty or null path drops straight back to idle, so the object
                                // never moves with no route.
                                if(path == null || path.length == 0) {
                                    state = 4;
                                    Script.changeQuestHealerAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                } else {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                // Path steps advance only while the object sits exactly on a cell,
                                // never mid-step.
                                if(getParam(0x80000)) { // isOnCell
                                    // pathIndex at the last index means the destination was
                                    // reached.
                                    if(path == null || pathIndex == (path.length - 1) || path.length  == 0) {
                                        endMove();
                                        Script.changeQuestHealerAction(this, 1);
                                        Script.setIdleAnim(this);
                                    } else {
                                        nextPathPoint();
                                        if(path != null && path.length != 0) {
                                            Script.setGoingAnim(this);
                                        }
                                    }
                                }
                            }

                            // Called every call, even right after endMove.
                            move2NextCell(group == 1);
                        }
                        break;
                        case 44: { // relative move
                            // A dead leader is handled only on a cell, so the current step is
                            // finished first.
                            if( getParam(0x80000) && Script.isObjectIsDead(leading)) { // isOnCell
                                endMove();
                                leading = null;
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);

                            } else if(go_i == -1 && go_j == -1) {
                                // The path targets where the leader stood when it was built and is
                                // not refreshed while walking.
                                go_i = leading.I;
                                go_j = leading.J;
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                                if(path == null || path.length == 0) {
                                    Script.changeQuestHealerAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                } else {
                                    Script.setGoingAnim(this);
                                }
                            } else  if(getParam(0x80000)) {//isOnCell
                                // Stops at path end or once within half visionRange of the leader.
                                // state becomes 4 but action stays 44.
                                if(path == null || pathIndex == (path.length - 1) || path.length  == 0
                                   || (Math.abs(I - leading.I) <= (visionRange >> 1)
                                   && Math.abs(J - leading.J) <= (visionRange >> 1)) ) {
                                   state = 4;
                                   Script.setIdleAnim(this);
                                   // reset path
                                   if(Math.abs(I - leading.I) > (visionRange >> 1) ||
                                      Math.abs(J - leading.J) > (visionRange >> 1)) {
                                       go_i = -1;
                                       go_j = -1;
                                   }
                                } else {
                                    nextPathPoint();
                                    if(path != null && path.length != 0) {
                                       Script.setGoingAnim(this);
                                    }
                                }
                            }

                            move2NextCell(group == 1);
                        }
                        break;
                    }
                }
                break;
            }

        }
    }

    public static boolean moving (DynamicObject obj) {
        boolean endMoving = false;
        int v1; // temp value
        int v2; // temp value
        // dir 0..7 runs clockwise from up+right to up. Any other value moves nothing and returns
        // false.
        switch (obj.dir) {
            case 0: { // up + right
                // Positions are fixed point with 10 fraction bits: x and y are fp_x and fp_y
                // shifted right by 10, so a speed of 1024 moves one pixel per call.
                obj.fp_x += obj.speed;

                // On diagonals y moves half the x step to keep the 2:1 isometric slope. speedAddY
                // 1 gives one full-speed y step and resets to 0. Negative values skip y for that
                // many calls, counting up to 0. Values above 1 stop y movement.
                if(obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y -= obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }

                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I;
                obj.next_j = obj.J - 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] + Location.cellWidth;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;
                // Diagonal and vertical steps end on the y threshold only; horizontal steps end on
                // the x threshold only.
                if (obj.y <= v2) { // end move
                    endMoving = true;
                    // prevI/prevJ must be saved before I/J change, and addToHashCell runs after,
                    // so the object is hashed under its new cell.
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.J;
                    // next_i/next_j -1 means no cell is being entered. Between arrivals they hold
                    // the target cell.
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell (obj);
                }
            }
            break;
            case 1: { // right
                obj.fp_x += obj.speed;
                obj.x = obj.fp_x >> 10;
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J - 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] + Location.cellWidth + Location.cellWidthDiv2;
                if (obj.x >= v1) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.I;
                    --obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell (obj);
                }
            }
            break;
            case 2: { // down + right
                obj.fp_x += obj.speed;

                if(obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y += obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }

                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] + Location.cellWidth;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;
                if (obj.y >= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.I;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 3: { // down
                obj.fp_y += obj.speed;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I + 1;
                obj.next_j = obj.J + 1;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] + Location.cellHeight;
                if (obj.y >= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.I;
                    ++obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 4: { // down + left
                obj.fp_x -= obj.speed;

                if(obj.speedAddY == 0) {
                    obj.fp_y += obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y += obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }

                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I;
                obj.next_j = obj.J + 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J];
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] + Location.cellHeightDiv2;
                if (obj.y >= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    ++obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 5: { // left
                obj.fp_x -= obj.speed;
                obj.x = obj.fp_x >> 10;
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J + 1;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J] - Location.cellWidthDiv2;
                if (obj.x <= v1) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.I;
                    ++obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 6: { // up + left
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J;
                obj.fp_x -= obj.speed;
                if(obj.speedAddY == 0) {
                    obj.fp_y -= obj.speed >> 1;
                } else if(obj.speedAddY == 1) {
                    obj.fp_y -= obj.speed;
                    obj.speedAddY = 0;
                } else {
                    obj.speedAddY++;
                }
                obj.x = obj.fp_x >> 10;
                obj.y = obj.fp_y >> 10;
                v1 = Location.mapIsoCoords [obj.I << 1][obj.J];
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] - Location.cellHeightDiv2;
                if (obj.y <= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.I;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            case 7: { // up
                obj.fp_y -= obj.speed;
                obj.y = obj.fp_y >> 10;
                obj.next_i = obj.I - 1;
                obj.next_j = obj.J - 1;
                v2 = Location.mapIsoCoords [(obj.I << 1) + 1][obj.J] - Location.cellHeight;
                if (obj.y <= v2) { // end move
                    endMoving = true;
                    obj.prevI = obj.I;
                    obj.prevJ = obj.J;
                    --obj.I;
                    --obj.J;
                    obj.next_i = -1;
                    obj.next_j = -1;
                    Location.addToHashCell(obj);
                }
            }
            break;
            default:
            break;
        }

        // True only on the call that finishes the step into the next cell.
        return endMoving;
    }

// check for this unit in skirmish mode
    public static void increaseSkirmishScores(DynamicObject obj) {
        // Only objectType 2 or 5 score. The cap is checked before adding, so the total can pass
        // 999999999 by up to 42 points and still fits in an int.
        if(Game.isSkirmish() && obj != null &&
           (obj.objectType == 2 || obj.objectType == 5) &&
            Game.skirmish_scores.get() < 999999999) {
            // Multipliers use integer division. For type 85, 5*36/10 = 18, and at difficulty 2
            // that becomes 18 + 18*75/100 = 31.
            int add_score = 5;
            // get k score depend of id
            switch(obj.type) {
                case 80: case 84: case 86: case 89:
                break;
                case 81:
                    add_score *= 4; break;
                case 82:
                    add_score = (add_score * 24) / 10; break;
                case 83:
                    add_score *= 3; break;
                case 85:
                    add_score = (add_score * 36) / 10; break;
                case 87:
                    add_score *= 3; break;
                case 88:
                    add_score = (add_score * 36) / 10; break;
                case 90:
                    add_score *= 2; break;
                case 91:
                    add_score = (add_score * 16) / 10; break;
                case 94:
                    add_score *= 5; break;
                default:
                    // Types not listed score 0, and the difficulty bonus keeps it 0.
                    add_score = 0;
            }

            // A building scores a flat 15 regardless of type: 18 at difficulty 1, 26 at difficulty
            // 2.
            if(obj.objectType == 5) // building
                add_score = 15;

            // correction depend of difficulty level
            if(Game.difficulty_level == 1) {
                add_score += (add_score * 25) / 100;
            } else if(Game.difficulty_level == 2) {
                add_score += (add_score * 75) / 100;
            }

            Game.skirmish_scores.set(Game.skirmish_scores.get() + add_score);
        }
    }

    /**
     * Runs levelUp newLevel-1 times regardless of the current level, so it only reaches newLevel
     * from level 1. newLevel 1 or less does nothing. Each call also plays the animation and sound.
     */
    public static void forceLevelUp(DynamicObject obj, int newLevel) {
        for(int i = 1; i < newLevel; ++i) {
            levelUp(obj);
        }
    }

    public static void levelUp(DynamicObject obj) {
        // Only these types gain levels and stats. All types still reach the animation and sound
        // below.
        switch(obj.type) {
            case 0: // healer
            case 1: // warrior
            case 2: // wizard
            case 3: // geomant
            case 4: // dark_geomant
            case 5: // engineer
            case 6: // dark_warrior
            case 7: // dark_wizard
            case 8: // death_wizard
            case 9: // devilrella
            case 24: // peasant
                obj.level++;
                KDialog.achHeroLevelCheck(obj.type, obj.level);

                // main attributes grow on odd levels only
                if(obj.level % 2 != 0) {
                    if(obj.type == 0 || obj.type == 1 || obj.type == 6) {
                        if(obj.strength  < 95) {
                            obj.strength++;
                        }
                    } else if(obj.type == 2 || obj.type == 8 || obj.type == 9 ||
                              obj.type == 7 ) {
                        if(obj.intelligence < 95) {
                            obj.intelligence++;
                        }
                    } else if(obj.type == 3 || obj.type == 4 ) {
                        if(obj.vitality < 95) {
                            obj.vitality += 1;
                        }
                    }

                    if(obj.type == 5) { // engineer
                        // Artifice has no 95 cap, unlike the other stats.
                        obj.artifice += 1;
                    }
                }

                if(obj.attackType == 1) { // h2h
                    if(obj.H2H < 95) {
                        obj.H2H += 1;
                    }
                } else if(obj.attackType == 2) { // ranged
                    if(obj.ranged < 95) {
                        obj.ranged += 1;
                    }
                }

                if(obj.parry < 95) {
                    obj.parry += 1;
                }
                if(obj.dodge < 95) {
                    obj.dodge += 1;
                }

                if(obj.type == 3 && obj.level==6) {
                    // Regeneration is multiplied by 4 when level 6 is reached.
                    obj.regeneration <<= 2;
                }

                // Life gain is vitality rounded up to even, divided by 4, at least 1, plus
                // Main.rnd(1, that value). Vitality 13 gives 14 >> 2 = 3, plus rnd(1, 3).
                int tmp = obj.vitality;
                if(obj.vitality % 2 != 0) {
                    tmp = obj.vitality + 1;
                }
                tmp >>= 2;
                if(tmp == 0) {
                    tmp = 1;
                }
                tmp += Main.rnd (1, tmp);
                obj.lifeMax += tmp;
                // life rises with lifeMax so the current health keeps its gain.
                obj.life += tmp;
                // lifeMin is kept at a quarter of lifeMax and stored as a short.
                obj.lifeMin = (short) (obj.lifeMax >> 2);

                if(obj.type == 8) {
                    obj.resurrectionCounter++;
                }

                if(obj.type == 44 && obj.level >= 6) {
                    obj.regeneration = 4;
                }

                if(obj.type == 7) { // dark wizard
                    // A dark wizard copies each ability flag from any type 48 object once its
                    // level reaches the threshold. Flags are only set, never cleared. Objects of
                    // type 48 must be DynamicObject or the cast throws.
                    for(ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                        GameObject gObj = lst.getValue();
                        if(gObj != null && gObj.type == 48) { // banner
                            DynamicObject dObj = (DynamicObject)gObj;
                            if(dObj.getParam(0x20) // attack
                               && obj.level >= 3) {
                                obj.setParam (0x20, true);
                            }
                            if(dObj.getParam(0x800) // inspiration
                               && obj.level >= 6) {
                                obj.setParam (0x800, true);
                            }
                            if(dObj.getParam(0x1000) // sleep
                               && obj.level >= 4) {
                                obj.setParam (0x1000, true);
                            }
                            if(dObj.getParam(0x2000) // weaken
                               && obj.level >= 7) {
                                obj.setParam (0x2000, true);
                            }
                            if(dObj.getParam(0x4000) // bless
                               && obj.level >= 5) {
                                obj.setParam (0x4000, true);
                            }
                            if(dObj.getParam(0x8000) // fear
                               && obj.level >= 2) {
                                obj.setParam (0x8000, true);
                            }
                        }
                    }
                }

            break;
            default:
            break;
        }

        // The level-up animation is skipped for type 24 and while Game.state is 2.
        if (obj.type != 24 && Game.state != 2) {
            obj.anim_level_up = obj.setAnim (obj.anim_level_up, 25643);
            obj.anim_level_up.reset ();
            obj.anim_level_up.setShow (true);
        }

        if (obj.visible)
            Game.sm.play (22, 0);
    }

}
