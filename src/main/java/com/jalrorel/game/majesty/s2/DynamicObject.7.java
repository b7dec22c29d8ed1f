package com.jalrorel.game.majesty.s2;

public class DynamicObject extends GameObject {
    public int attackI;
    public int attackJ;
    public int beginI;
    public int beginJ;
    int attack_range;

    public int visionRange;
    public int movingZone = 0;
    int attack_timer;
    int pre_attack_range;
    int attack_pause;
    int timer;
    int random_time;
    int animRandomTime;

    public int pathIndex;
    public int path[];
    int timeDying;
    int regeneration;
    int dir;

    Animation anim_level_up;
    
    int go_i;
    int go_j;

    int regeneration_ticks;
    int regenerationTimer;
    public int drainLifeCounter;
    int mirrorCounter;
    
    int fireX;
    int fireY;

    int fireFrame;

    public int animSkeletonCounter;

    int animTimer;

    /* --------------------------- ALL ABOUT MONSTERS PROCESSING  -------------------------------- */

    public void process_monsters() {
        // Type 25 is skipped. The necromancer turns type 25 bodies into type 80 to bring them back
        // into processing.
        if (type == 25) { // Not need to process
            return;
        }
        
        // Before day 1, a gargoyle above half life is not processed at all.
        if(type == 95 && Location.currentDay < 1 && this.life > (this.lifeMax >> 1))return;

        if (state == 11) {
            if (type == 95) {
                // gargoyle
                if (level > 1) {
                    // A negative timeDying marks a death sequence that has not started yet. It is
                    // set to 100 and counts down once per tick.
                    if (timeDying < 0) {
                        Location.useMagicInField(x, y, I, J, null, 34);
                        timeDying = 100;
                        animation.setPlayOnce(true);
                    }

                    if (state2 == 11 && animation.getEnd()) {
                        // Must be idle, not walking. otherwise he will walk through the level
                        Script.setDeathIdle(this);
                        animation.setPlayOnce(false);
                    }

                    // The area hit lands 10 ticks after the death sequence starts, once only,
                    // since timeDying passes 90 just once.
                    if (timeDying == 90) {
                        // damage nearby units

                        final int range = 5;

                        // cells within range
                        Script.getCellMinMax(I, J, range, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
                        int startI = Script.cellMinMax[0];
                        int endI = Script.cellMinMax[2];
                        int startJ = Script.cellMinMax[1];
                        int endJ = Script.cellMinMax[3];

                        for (int j = startJ; j <= endJ; j++) {
                            for (int i = startI; i <= endI; i++) {
                                for (ListItem lst = Location.cellMapDynamicObjects[i][j]; lst != null; lst = lst.next()) {

                                    GameObject gObj = lst.getValue();
                                    if (gObj == null) {
                                        continue;
                                    }

                                    if (!Script.isUnitIsDead(gObj)) {
                                        // if within radius
                                        if (Math.abs(gObj.I - I) <= range && Math.abs(gObj.J - J) <= range) {
                                            gObj = (DynamicObject) gObj;
                                            Location.useMagicOnUnit((DynamicObject) gObj, null, 29);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After about 101 ticks the gargoyle revives one level lower at half its
                    // maximum life. For example, lifeMax 200 gives life 100.
                    timeDying--;
                    if (timeDying < 0) {
                        level--;
                        life = (short) (lifeMax >> 1);
                        Script.changeMonstersAction(this, 1);
                        state = 4;
                        Script.setIdleAnim(this);
                    }
                }
            } else {
                // Other monsters stay as corpses for 300 ticks and are then deleted.
                if (timeDying < 0) {
                    timeDying = 300;
                    animation.setPlayOnce(true);
                }
                // Once the death animation ends, every border is pushed to -32767, far from any
                // real coordinate, while the object stays alive until deletion.
                if (animation.getEnd()) {
                    border_right_y = -32767;
                    border_right_x = -32767;
                    border_left_y = -32767;
                    border_left_x = -32767;
                }

                timeDying--;
                if (timeDying < 0) {
                    delete();
                }
            }
        } else if (type == 30) { // train
            // The train plays its animation once (state2 21, then 20). When it ends, the object
            // becomes type 92 with vision range 999.
            if (state2 == 21) {
                animation.setPlay(true);
                state2 = 20;
            } else if (state2 == 20 && animation.getEnd()) {
                type = 92;
                visionRange = 999;
                state2 = 1048576;
            }
        } else {
            if (type == 85) {
                drainLifeCounter++;
                mirrorCounter++;
                // Casts magic 33 at most every 500 ticks, only without effect bit 0x1000, and only
                // with an enemy within 12 cells on both axes.
                if ((magicEffects & 0x1000) == 0 && mirrorCounter >= 500 && enemy != null && Math.abs(I - enemy.I) <= 12 && Math.abs(J - enemy.J) <= 12) {
                    mirrorCounter = 0;
                    Location.useMagicOnUnit(this, null, 33);
                }
            }
            if (type == 26) {
                setNextFrame(anim_level_up);
            }

            // Regenerates once every regeneration_ticks * 4 ticks, and also on the very first tick
            // because of the post-increment. For example, regeneration_ticks 5 means every 20
            // ticks. A regeneration_ticks of 0 throws ArithmeticException.
            if ((regenerationTimer++) % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }
            if (action == 1 && damager == null) {
                // in waiting mode
                if (type == 88) {
                    animTimer++;
                    // animRandomTime must be non-zero. Each time the timer wraps, a new interval
                    // is drawn via Main.rnd(50, 200) and the animation replays.
                    animTimer %= animRandomTime;

                    if (animTimer == 0) {
                        animRandomTime = Main.rnd(50, 200);
                        animation.setPlay(true);
                        animation.currentFrame = 0;
                    } else if (animation.getEnd()) {
                        animation.setPlay(false);
                        animation.currentFrame = 0;
                    }
                }
                // random_time must be non-zero. The idle monster re-chooses its action whenever
                // the timer hits a multiple of it, including the first tick.
                if ((timer++ % random_time) == 0) {
                    Script.setMonstersAction(this);
                }
            } else {
                Script.setMonstersAction(this);
            }

            // Leaving the attack state zeroes the cooldown, so the first check on re-entering
            // attack passes at once (0 % attack_pause == 0).
            if (state != 8) {
                attack_timer = 0;
            }

            switch (state) {
                case 5: //             ---------------------------  GROUP_GO  -------------------------------------

                    switch (action) {
                        case 5:
                            // task to go
                            if (go_i == -1 && go_j == -1) {
                                if (type != 88) {
                                    Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                                } else {
                                    // Для кроликов beginI, beginJ - исходное положение
                                    if (I != beginI || J != beginJ) {
                                        go_i = beginI;
                                        go_j = beginJ;
                                    }
                                }

                                if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                    path = Location.GetPath(I, J, go_i, go_j, type);
                                    pathIndex = 0;
                                } else {
                                    Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                                }


                                // With no path the monster falls back to idle (state 4) instead of
                                // walking.
                                if (path == null || path.length == 0) {
                                    //last point
                                    state = 4;
                                    Script.changeMonstersAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                }

                                Script.setGoingAnim(this);
                            } else if (getParam(524288)) {
                                // Advancing stops at the last index of the path; reaching it ends
                                // the move.
                                if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                                    nextPathPoint();

                                    if (path != null && path.length != 0) {
                                        Script.setGoingAnim(this);
                                    }

                                } else {
                                    // last point
                                    endMove();


                                    Script.changeMonstersAction(this, 1);
                                    Script.setIdleAnim(this);
                                }
                            }
                            move2NextCell(group == 1);
                            break;
                    }
                    break;
                case 8:

                    //enemy dont attack me, he is dead or in new friend group
                    int distance = 0;
                    if (type == 88) {
                        // Manhattan distance from home. For example, standing at (10,7) with home
                        // (8,8) gives 2 + 1 = 3.
                        int dI = Math.abs(I - beginI);
                        int dJ = Math.abs(J - beginJ);
                        distance = Math.abs(dI + dJ);
                    }
                    // The target is dropped if it is dead, has effect 0x20 or 0x400, or is in this
                    // group or group 3. It is also dropped if its action is 53, or if a rabbit has
                    // strayed beyond movingZone from an enemy not targeting it, or if a gargoyle's
                    // non-objectType-3 enemy is outside attack_range on either axis.
                    if (getParam(524288) && (Script.isObjectIsDead(enemy)
                            || enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)
                            || enemy.group == group
                            || enemy.group == 3
                            || enemy.action == 53
                            || (type == 88 && distance > movingZone && enemy.enemy != this)
                            || (type == 95 && enemy.objectType != 3
                            && (Math.abs(I - enemy.I) > attack_range || Math.abs(J - enemy.J) > attack_range)))) {

                        // Home is moved to the current cell, except for type 88 and for type 87 on
                        // level 4, which keep their original home.
                        if (type != 88 && type != 87 || type == 87 && Location.level != 4) {
                            beginI = I;
                            beginJ = J;
                        }

                        if (state2 == 5) {
                            endMove();
                        }
                        attackI = -1;
                        attackJ = -1;
                        // damager is cleared only when it is the enemy being abandoned.
                        if (damager == enemy) {
                            damager = null;
                        }
                        enemy = null;
                        state = 4;
                        Script.changeMonstersAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                    else if (getParam(524288) && (Script.detectedEnemyMayAttack(this, attack_range) && type != 85
                            || type == 85 && (Script.detectedEnemyMayAttack(this, attack_range) && enemy.objectType != 3 && enemy.objectType != 5
                            || Script.detectedEnemyMayAttack(this, 1) && (enemy.objectType == 3 || enemy.objectType == 5)))) {

                        endMove();

                        // Saved so that turning while already in the attack sequence (state2 8)
                        // does not restart the swing. The frame, delay and count are restored
                        // below only in that case.
                        int dirOld = dir;

                        int curSequense = state2;
                        int curFrame = animation.currentFrame;
                        int curDelay = animation.delay;
                        int curCount = animation.count;

                        // attack_pause must be non-zero. Type 85 strikes in melee only at range 1,
                        // but a drain (counter at 100 or more) may start against any enemy other
                        // than objectType 3 or 5.
                        if (attack_timer % attack_pause == 0 && type != 85
                                || (type == 85 && attack_timer % attack_pause == 0 && Script.detectedEnemyMayAttack(this, 1))
                                || (drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5)) {
                            Script.setAttackAnim(this);
                        } else if (state2 != 8) {
                            Script.setIdleAnim(this);
                        }

                        attack_timer++;

                        if (curSequense == 8 && dirOld != dir) {
                            animation.currentFrame = curFrame;
                            animation.delay = curDelay;
                            animation.count = curCount;
                        }

                        if (animation.countDelay && state2 == 8) {
                            // Effects are applied only on fireFrame, so damage lines up with the
                            // animation.
                            if (animation.currentFrame == fireFrame) {

                                Game.playShotSound(this);

                                if (type == 93) {
                                    Location.useMagicOnUnit(enemy, null, 28);
                                } else if (type == 85 && drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5) {
                                    drainLifeCounter = 0;
                                    enemy.damager = this;
                                    Location.useMagicOnUnit(enemy, this, 15);
                                } else if (type == 94) {
                                    Script.setDragonDamage(this);
                                } else if (type == 95) {
                                    Script.addPoisonBalls(this);
                                } else if (attackType == 1 || type == 85 && Script.detectedEnemyMayAttack(this, 1)) {
                                    enemy.setDamage(this, false);
                                } else if (attackType == 2 && type != 85) {
                                    Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);
                                }
                            } else if (animation.getEnd()) {
                                // Restarting at 1 rather than 0 makes the next swing wait
                                // attack_pause - 1 ticks. For example, with attack_pause 20 the
                                // next attack starts 19 ticks later.
                                attack_timer = 1;

                                if (type == 87 || type == 81 || type == 92) {
                                    // Types 87, 81 and 92 play the pause animation when v is below
                                    // 30, otherwise idle.
                                    int v = Main.rnd(100);
                                    if (v < 30) {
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
                    else if (getParam(524288) && attackType == 1 && (group == 2 || group > 3 && enemy.group == 1) && Script.detectedEnemyMayAttack(this, pre_attack_range) && this == enemy.enemy && enemy.attackType == 1) {

                        // Two melee units targeting each other within pre_attack_range stop and
                        // face each other instead of closing in.
                        endMove();

                        Script.setReverseDir(this, enemy.dir);
                        Script.setIdleAnim(this);
                    }
                    else {
                        // move to enemy
                        if (attack_timer % attack_pause != 0) {
                            attack_timer++;
                        }

                        if (go_i != -1 || go_j != -1) {
                            if (getParam(524288)) {
                                if (pathIndex != path.length - 1 && path.length != 0) {
                                    nextPathPoint();

                                    if (path != null && path.length != 0) {
                                        Script.setGoingAnim(this);
                                    }
                                } else {
                                    // At the end of the path, the destination is re-aimed at the
                                    // enemy's current cell.
                                    Script.setGoingPointToEnemy(this, enemy);
                                }
                            }
                        } else {
                            Script.setGoingPointToEnemy(this, enemy);
                        }
                        move2NextCell(group == 1);
                    }
                    break;
            }
        }
    }

    public void process_necromancer() {
        if (Location.questState == 0 && Location.questState2 == 0 && (Location.map[I][J] & 1) == 1
                && (Location.map[I - 1][J - 1] & 1) == 1) {
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_1"), 7, 0, true);
            Location.questState2 = 10;

        } else if (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4) { //nothing
        } else if (Location.questState2 == 10) {
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_2"), 7, 0, true);
            Location.questState2 = 11;
        } else if (Location.deadBodies != null && Location.reanimateRats < Location.deadBodies.length()) {
            // One dead body is handled every 50 ticks.
            if ((++animSkeletonCounter) >= 50) {
                animSkeletonCounter = 0;
                Script.setCastingAnim(this);
                GameObject gobj = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
                // Only type 25 bodies are raised, as type 80 in group 3. Group 3 is ignored as a
                // target by other monsters.
                if (gobj != null && gobj.type == 25) {
                    gobj.type = 80;
                    Location.useMagicOnUnit((DynamicObject) gobj, null, 5);
                    gobj.group = 3;
                }

                // The index advances even when the body was not raised, so each body is tried only
                // once.
                Location.reanimateRats++;
            }
        } else if (animation.getEnd()) {
            Script.setIdleAnim(this);
        }
    }
}
