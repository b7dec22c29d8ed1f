package com.jalrorel.game.majesty.s0;

public class DynamicObject extends GameObject {
    Animation anim_level_up;
    int dir;
    public int visionRange;
    int attack_range;
    int attack_timer;
    int attack_pause;
    public int attackI;
    public int attackJ;
    public int beginI;
    public int beginJ;
    int go_i;
    int go_j;
    public int[] path;
    public int pathIndex;
    int random_time;
    int timer;
    int timeDying;
    int fireFrame;
    int fireX;
    int fireY;
    int pre_attack_range;
    int regenerationTimer;
    int regeneration_ticks;
    int regeneration;
    int mirrorCounter;
    public int drainLifeCounter;
    public int animSkeletonCounter;
    int animRandomTime;
    int animTimer;
    public int movingZone = 0;

    /**
     * Скорейшая остановка отряда
     */
    public void endMove() {
        path = null;
        pathIndex = 0;
        go_j = -1;
        go_i = -1;
    }

    /**
     * A nonzero regeneration field overrides healValue. Life is capped at lifeMax and never
     * changes when already full.
     */
    public void regeneration(int healValue) {
        if (life < lifeMax) {
            if (regeneration != 0)
                life += regeneration;
            else
                life += healValue;

            if (life > lifeMax)
                life = lifeMax;
        }
    }

    public void nextPathPoint() {
        boolean checkRebuildPath;
        // Types 8 and 236 rebuild their path toward leading, and the rest toward enemy. Without a
        // rebuild, pathIndex stops at the last point.
        if (type == 8 || type == 236) {
            checkRebuildPath = Script.checkRebuildPath(this, leading, 5);
        } else {
            checkRebuildPath = Script.checkRebuildPath(this, enemy, 5);
        }
        if (!checkRebuildPath) {
            if (pathIndex < path.length - 1) {
                pathIndex++;
            }
        }
    }

    public void process_monsters() {
        // && binds tighter than ||, so type 25 always skips processing. Type 95 skips only before
        // day 1 while above half of lifeMax.
        if (type == 25
                || type == 95
                && (Location.currentDay < 1 && life > lifeMax >> 1))
            return;

        if (state == 11) {
            if (type == 95) {
                if (level > 1) {
                    if (timeDying < 0) {
                        Location.useMagicInField(x, y, I, J, null, 34);
                        timeDying = 100;
                        animation.setPlayOnce(true);
                    }
                    if (state2 == 11 && animation.getEnd()) {
                        Script.setDeathIdle(this);
                        animation.setPlayOnce(false);
                    }
                    // Reached on the eleventh tick after timeDying is set to 100. It hits every
                    // live unit within 5 cells on both axes, and the area clamp keeps indices
                    // inside cellMapDynamicObjects.
                    if (timeDying == 90) {
                        int distance = 5;
                        Script.getCellMinMax(I, J, distance, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
                        int cell_i1 = Script.cellMinMax[0];
                        int cell_i2 = Script.cellMinMax[2];
                        int cell_j1 = Script.cellMinMax[1];
                        int cell_j2 = Script.cellMinMax[3];
                        for (int cell_j = cell_j1; cell_j <= cell_j2; cell_j++)
                            for (int cell_i = cell_i1; cell_i <= cell_i2; cell_i++) {
                                ListItem crnt = Location.cellMapDynamicObjects[cell_i][cell_j];
                                while (crnt != null) {
                                    GameObject tempObj = crnt.getValue();
                                    if (!(tempObj == null || Script.isUnitIsDead(tempObj) || Math.abs(tempObj.I - I) > distance || Math.abs(tempObj.J - J) > distance)) {
                                        tempObj = (DynamicObject) tempObj;
                                        Location.useMagicOnUnit((DynamicObject) tempObj, null, 29);
                                    }
                                    crnt = crnt.next();
                                }
                            }
                    }
                    // When the countdown ends, the unit comes back one level lower at half life
                    // (lifeMax 300 gives 150) and goes idle. At level 1 or below, state 11 only
                    // returns.
                    if (--timeDying < 0) {
                        level--;
                        life = (short)(lifeMax >> 1);
                        Script.changeMonstersAction(this, 1);
                        state = 4;
                        Script.setIdleAnim(this);
                    }
                }
            } else {
                // Other monsters keep their corpse for about 300 ticks. Their bounds go to -32767
                // once the death animation ends, and the object is deleted when the countdown
                // passes 0.
                if (timeDying < 0) {
                    timeDying = 300;
                    animation.setPlayOnce(true);
                }
                if (animation.getEnd()) {
                    border_left_x = border_left_y = border_right_x = border_right_y =
                            -32767;
                }
                if (--timeDying < 0) {
                    delete();
                }
            }
            return;
        }
        if (type == 30) {
            if (state2 == 21) {
                animation.setPlay(true);
                state2 = 20;
            } else if (state2 == 20 && animation.getEnd()) {
                type = 92;
                visionRange = 999;
                state2 = 0x100000;
            }
            return;
        }
        if (type == 85) {
            ++drainLifeCounter;
            // mirrorCounter is reset only when the spell is cast. Past 500 it keeps growing and
            // fires on the first tick where effect bit 0x1000 is clear and the enemy is within 12
            // cells on both axes.
            if (++mirrorCounter >= 500 && (magicEffects & 0x1000) == 0)
                if (enemy != null
                        && Math.abs(I - enemy.I) <= 12
                        && Math.abs(J - enemy.J) <= 12) {
                    mirrorCounter = 0;
                    Location.useMagicOnUnit(this, null, 33);
                }
        }
        if (type == 26) {
            setNextFrame(anim_level_up);
        }
        // Runs every regeneration_ticks * 4 calls, for example every 20 calls when
        // regeneration_ticks is 5. regeneration_ticks must not be 0, or the modulo throws. With
        // heal value 0, only a nonzero regeneration field restores life.
        if (regenerationTimer++ % (regeneration_ticks << 2) == 0) {
            regeneration(0);
        }

        if (action == 1 && damager == null) {
            if (type == 88) {
                // animTimer cycles from 0 to animRandomTime - 1, so animRandomTime must be
                // nonzero. Each wrap picks a new random length and replays the animation from
                // frame 0.
                animTimer = ++animTimer % animRandomTime;
                if (animTimer == 0) {
                    animRandomTime = Main.rnd(50, 200);
                    animation.setPlay(true);
                    animation.currentFrame = 0;
                } else if (animation.getEnd()) {
                    animation.setPlay(false);
                    animation.currentFrame = 0;
                }
            }
            // random_time must be nonzero.
            if (++timer % random_time == 0) {
                Script.setMonstersAction(this);
            }
        } else {
            Script.setMonstersAction(this);
        }

        // Clearing the timer whenever the unit is not attacking makes the first check in state 8
        // see 0 % attack_pause == 0, so a fresh attack begins without delay.
        if (state != 8) {
            attack_timer = 0;
        }

        switch (state) {
            case 5:
                switch (action) {
                    case 5:
                        // -1 in both go_i and go_j means no target cell, as left by endMove.
                        if (go_i == -1 && go_j == -1) { // выбор pathpoint
                            if (type == 88) {
                                if (I != beginI || J != beginJ) {
                                    go_i = beginI;
                                    go_j = beginJ;
                                }
                            } else {
                                Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                            }
                            if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            // With no usable path, the monster falls back to idle in state 4 and
                            // stops processing this tick.
                            if (path == null || path.length == 0) {
                                state = 4;
                                Script.changeMonstersAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                            Script.setGoingAnim(this);
                        } else if (getParam(524288)) {
                            if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                                endMove();
                                Script.changeMonstersAction(this, 1);
                                Script.setIdleAnim(this);
                            } else {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            }
                        }
                        move2NextCell(group == 1);
                        break;
                }
                break;
            case 8:
                int togo = 0;
                // Manhattan distance from home, compared with movingZone to drop a chase that has
                // wandered too far from home.
                if (type == 88 || type == 242 || type == 240)
                    togo = Math.abs(Math.abs(I - beginI) + Math.abs(J - beginJ));

                if (getParam(524288)
                        && (
                        Script.isObjectIsDead(enemy)
                                || enemy != null
                                && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)
                                || enemy.group == group
                                || enemy.group == 3
                                || enemy.action == 53
                                || (type == 88 || type == 242 || type == 240) && (togo > movingZone) && (enemy.enemy != this)
                                || type == 95
                                && enemy.objectType != 3
                                && (Math.abs(I - enemy.I) > attack_range
                                || Math.abs(J - enemy.J) > attack_range)
                )) {
                    // Types 88, 240 and 242 keep their original home cell, and so does type 87 on
                    // level 4. All others take the cell where they gave up as their new home.
                    if (!(type == 88 || type == 242 || type == 240 || type == 87)
                            || (type == 87) && (Location.level != 4)) {
                        beginI = I;
                        beginJ = J;
                    }
                    if (state2 == 5)
                        endMove();
                    attackI = -1;
                    attackJ = -1;
                    // damager is cleared only when it is the enemy being dropped, so a different
                    // attacker stays recorded.
                    if (damager == enemy)
                        damager = null;
                    enemy = null;
                    state = 4;
                    Script.changeMonstersAction(this, 1);
                    Script.setIdleAnim(this);
                    return;
                }

                if (getParam(524288)
                        && (Script.detectedEnemyMayAttack(this, attack_range) && type != 85
                        || type == 85
                        && (Script.detectedEnemyMayAttack(this, attack_range)
                        && enemy.objectType != 3
                        && enemy.objectType != 5
                        || Script.detectedEnemyMayAttack(this, 1) && (enemy.objectType == 3
                        || enemy.objectType == 5)))) {
                    // The current frame, delay and count are saved before the attack animation is
                    // reapplied. If only the facing changed during an attack, they are restored so
                    // the swing carries on instead of restarting.
                    endMove();
                    int unitDir = dir;
                    int state2Prev = state2;
                    int frame = animation.currentFrame;
                    int delay = animation.delay;
                    int count = animation.count;
                    // Type 85 starts a drain attack once drainLifeCounter reaches 100, ignoring
                    // the cooldown, unless the target's objectType is 3 or 5.
                    if (attack_timer % attack_pause == 0 && type != 85
                            || type == 85 && attack_timer % attack_pause == 0 && Script.detectedEnemyMayAttack(this, 1)
                            || (drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5)) {
                        Script.setAttackAnim(this);
                    } else if (state2 != 8) {
                        Script.setIdleAnim(this);
                    }
                    ++attack_timer;

                    if (state2Prev == 8 && unitDir != dir) {
                        animation.currentFrame = frame;
                        animation.delay = delay;
                        animation.count = count;
                    }
                    if (animation.countDelay && state2 == 8)
                        if (animation.currentFrame == fireFrame) {
                            Game.playShotSound(this);
                            if (type == 93) {
                                Location.useMagicOnUnit(enemy, null, 28);
                            } else if (type == 85
                                    && (drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5)) {
                                drainLifeCounter = 0;
                                enemy.damager = this;
                                Location.useMagicOnUnit(enemy, this, 15);
                            } else if (type == 94) {
                                Script.setDragonDamage(this);
                            } else if (type == 95) {
                                Script.addPoisonBalls(this);
                            } else {
                                if (attackType == 1 || type == 85 && Script.detectedEnemyMayAttack(this, 1))
                                    enemy.setDamage(this, false);
                                else if ((attackType == 2) && type != 85)
                                    Script.addMissile(this, 0x3000, enemy, 16, -1, fireX, fireY);
                            }
                        } else if (animation.getEnd()) {
                            // Restarting the cooldown at 1 rather than 0 keeps the next tick from
                            // attacking at once. With attack_pause 4, the ticks at 1, 2 and 3 idle
                            // and the attack restarts at 4.
                            attack_timer = 1;
                            // Types 81, 87 and 92 take the pause animation when r is below 30, and
                            // idle otherwise.
                            if (type == 87 || type == 81 || type == 92) {
                                int r = Main.rnd(100);
                                if (r >= 30) {
                                    Script.setIdleAnim(this);
                                } else {
                                    Script.setPauseAnim(this);
                                }
                            } else {
                                Script.setIdleAnim(this);
                            }
                        }
                } else {
                    // When two melee units target each other within pre_attack_range, this one
                    // stops and turns opposite to the enemy's facing instead of closing in.
                    if (getParam(524288)
                            && attackType == 1
                            && (group == 2 || group > 3 && enemy.group == 1)
                            && Script.detectedEnemyMayAttack(this, pre_attack_range)
                            && this == enemy.enemy
                            && enemy.attackType == 1) {
                        endMove();
                        Script.setReverseDir(this, enemy.dir);
                        Script.setIdleAnim(this);
                    } else {
                        // While chasing, the cooldown keeps running up to the next multiple of
                        // attack_pause and then holds there, so reaching the enemy does not reset
                        // it.
                        if (attack_timer % attack_pause != 0)
                            attack_timer++;
                        if (go_i == -1 && go_j == -1)
                            Script.setGoingPointToEnemy(this, enemy);
                        else if (getParam(524288)) {
                            if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                                Script.setGoingPointToEnemy(this, enemy);
                            } else {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            }
                        }
                        move2NextCell(group == 1);
                    }
                }
                break;
        }
    }


    ///////////////////////////////////  NECROMANCER ///////////////////////////////////////////////

    public void process_necromancer() {
        if (Location.questState == 0
                && Location.questState2 == 0
                && (Location.map[I][J] & 1) == 1
                && (Location.map[I - 1][J - 1] & 1) == 1) {
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                    X.getProperty("sMessageL" + Location.level + "_1"), 7, 0, true);
            Location.questState2 = 10;
            return;
        }

        // Any captivity flag pauses the necromancer, and the second message waits until all are
        // clear.
        if (Location.captivity1
                || Location.captivity2
                || Location.captivity3
                || Location.captivity4
                ) {
            return;
        }

        if (Location.questState2 == 10) {
            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                    X.getProperty("sMessageL" + Location.level + "_2"), 7, 0, true);
            Location.questState2 = 11;
            return;
        }

        // Once every dead body has been used, the necromancer only returns to idle.
        if (Location.deadBodies == null
                || Location.reanimateRats >= Location.deadBodies.length()) {
            if (animation.getEnd())
                Script.setIdleAnim(this);
            return;
        }
        // One body is taken every 50 ticks. The index advances even when the body is skipped, and
        // only type 25 is raised as type 80 in group 3.
        if (++animSkeletonCounter >= 50) {
            animSkeletonCounter = 0;
            Script.setCastingAnim(this);
            GameObject gobj = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
            if (gobj != null && gobj.type == 25) {
                gobj.type = 80;
                Location.useMagicOnUnit((DynamicObject) gobj, null, 5);
                gobj.group = 3;
                gobj.border_left_x = gobj.border_left_y = gobj.border_right_x = gobj.border_right_y = 0;
            }
            Location.reanimateRats++;
        }
    }
/////////////////////////////////// NECROMANCER END ///////////////////////////////////////////////
}
