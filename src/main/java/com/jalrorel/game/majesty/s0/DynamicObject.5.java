package com.jalrorel.game.majesty.s0;
import com.jalrorel.game.majesty.MIDlet;

import java.util.Hashtable;

public class DynamicObject extends GameObject {

    /**
     * Returns a value based on a random delay and records it in dictLog under the JAR-URL property
     * name. The result is negative when no listed domain matched or the entry is missing, and
     * positive otherwise.
     */
    static int qVerifyURL(
        MIDlet midlet, Hashtable itemHashRef, String partValue, int errCode, Hashtable dictLog)
    {
        int errVal = Utils.getRandomDelay();
        String itemValue = (String) X.items.get(partValue);
        // With no entry for partValue, the negated delay is logged under the same key as a normal
        // result, so the key is always written on this path.
        if (itemValue == null) {
            errVal = -errVal;
            dictLog.put(new String(Utils.str_b8JarURL), String.valueOf(errVal));
            return errVal;
        }
        try {
            String jarUrlProperty = new String(Utils.str_b8JarURL);
            String jarPropertyURL = midlet.getAppProperty(jarUrlProperty);
            boolean isError = false;
            String hexURLEtalon = new String(Utils.hexToBytes(itemValue, errCode, isError));
            int errCount = 0;
            // When the decoded entry equals the str_bbFileSlash marker, no URL check runs, nothing
            // is logged and the random delay is returned unchanged.
            boolean isFileMode = hexURLEtalon.equals(new String(Utils.str_bbFileSlash));
            if (!isFileMode) {
                int i = 0;
                if (jarPropertyURL.startsWith(new String(Utils.str_httpSlash))
                    && jarPropertyURL.startsWith(new String(Utils.str_httpSlash)))
                {
                    if (jarPropertyURL.startsWith(new String(Utils.str_httpSlash))) {
                        jarPropertyURL = jarPropertyURL.substring(Utils.str_httpSlash.length);
                    }
                    if (jarPropertyURL.startsWith(new String(Utils.str_httpsSlash))) {
                        jarPropertyURL = jarPropertyURL.substring(Utils.str_httpsSlash.length);
                    }
                    // Only the first '/'-separated segment, the host, is compared against the
                    // '$'-separated list.
                    String[] uRLDomainList = X.SplitValue(jarPropertyURL, '/');
                    // accepted when the host part contains any of the listed domains
                    String [] strURLEtalonList = X.SplitValue(hexURLEtalon, '$');
                    for (i=0; i<strURLEtalonList.length; ++i) {
                        if (uRLDomainList[0].indexOf(strURLEtalonList[i]) >= 0) {
                            isFileMode = true;
                            break;
                        }
                    }
                }
                // Each URL character is ANDed with the property-name character, cycling through
                // the name. With a 3-char name and a 7-char URL the name indices run
                // 0,1,2,0,1,2,0. Only the count of zero results is kept.
                byte [] tmp= new byte[jarPropertyURL.length()];
                int ii = 0;
                for (i=0; i<tmp.length; ++i) {
                    ii = ii < jarUrlProperty.length() ? ii : 0;
                    tmp[i] = (byte) (jarUrlProperty.charAt(ii) & jarPropertyURL.charAt(i));
                    if (tmp[i] == 0) {
                        ++errCount;
                    }
                    ++ii;
                }
                // Worked number: errCount 2, name length 10, errVal 5 gives -2*10-5 = -25. Without
                // a match the positive delay is logged as it is.
                if (isFileMode) {
                    errVal = -errCount * jarUrlProperty.length() - errVal;
                }
                dictLog.put(jarUrlProperty, String.valueOf(errVal));
            }
        } catch (Exception e) {}
        return errVal;
    }

    int speed = 0;
    public int visionRange;
    public int enchantedArmorLevel;
    public int amuletOfTeleportationTicks;
    public int teleportPauseTicks;

    public int[] path;
    public int pathIndex;
    public int prevI;
    public int prevJ;

    int attack_timer;
    int attack_pause;
    int attack_range;
    public GameObject goal;
    int intelligence;
    int gold;
    int go_i;
    int go_j;
    int next_i;
    int next_j;

    int regeneration;
    int regenerationTimer;

    int resist;

    Animation anim_buble;
    int dir;
    int fireFrame;
    ListItem lstGuest;
    public int minGoldDelivery;

    /**
     * Shared by the 20-tick decision cycle and the resting count in state 10, so switching actions
     * carries its value over.
     */
    int timer;

    int timeDying;

    public void process_warder() {
         if (state == 11) {
            // A negative value starts a 300-tick countdown. The object is deleted once it drops
            // below zero again, and until then it stays in the list.
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            // Once the dying animation has played, the bounds are pushed to -32767.
            if (animation.getEnd()) {
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y = -32767;
                border_left_x = -32767;
            }
            if (--timeDying < 0) {
                delete();
            }
        } else {
            if (action == 1) {
                // Counts 0..19. While the action is 1, a new action is chosen every 20th tick.
                timer = ++timer % 20;
                if (timer == 0) {
                    Script.setWarderAction(this);
                }
            }
            switch (state) {
                case 5:
                    if (getParam(524288) && Script.isObjectIsDead(goal)) {
                        endMove();
                        if (goal == Location.castle) {
                            Location.castle = null;
                        }
                        goal = null;
                        Script.changeWarderAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if (go_i == -1 && go_j == -1) {
                        go_i = goal.respawni;
                        go_j = goal.respawnj;
                        if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                            // When already standing on the target, action 6 turns into 7 and the
                            // break skips move2NextCell for this tick.
                            if (I == go_i && J == go_j) {
                                if (action == 6) {
                                    Script.changeWarderAction(this, 7);
                                    break;
                                }
                            } else {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            }
                        } else {
                            Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                        }

                        if (path != null && path.length != 0) {
                            Script.setGoingWarderAnim(this);
                        }
                    } else if (getParam(524288)) {
                        // Index path.length-1 is the last cell, so reaching it ends the walk.
                        if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                            endMove();
                            if (action == 6) {
                                Script.changeWarderAction(this, 7);
                            }
                        } else {
                            nextPathPoint();
                            if (path != null && path.length != 0) {
                                Script.setGoingWarderAnim(this);
                            }
                        }
                    }
                    move2NextCell(true);
                    break;
                case 8:
                    if (getParam(524288) && Location.castle != null && enemy != null) {
                        // The enemy is dropped when it is more than 20 cells from the castle on
                        // either axis.
                        if (Math.abs(Location.castle.I - enemy.I) > 20 || Math.abs(Location.castle.J - enemy.J) > 20) {
                            deleteEnemy();
                        }
                    }
                    if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0 ||
                            enemy.group == group || enemy.group == 3)) {
                        deleteEnemy();
                    }
                    if (getParam(524288) && Script.isObjectIsDead(enemy)) {
                        deleteEnemy();
                        break;
                    }
                    if (getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range)) {
                        endMove();
                        // The animation position is saved because setAttackAnim/setIdleAnim may
                        // restart it.
                        int d_dir = dir;
                        int d_state2 = state2;
                        int frame = animation.currentFrame;
                        int delay = animation.delay;
                        int count = animation.count;

                        // attack_pause must be non-zero. An attack starts when attack_timer is a
                        // multiple of it. The timer is reset to 1 on start and at animation end,
                        // and counts only outside attack state 8. With attack_pause 3, two idle
                        // ticks pass between attacks.
                        if (attack_timer % attack_pause == 0) {
                            attack_timer = 1;
                            Script.setAttackAnim(this);
                        } else if (state2 != 8) {
                            Script.setIdleAnim(this);
                        }

                        if (state2 != 8) {
                            ++attack_timer;
                        }
                        // keep the attack animation phase when only the direction changed
                        if (d_state2 == 8 && d_dir != dir) {
                            animation.currentFrame = frame;
                            animation.delay = delay;
                            animation.count = count;
                        }

                        if (animation.countDelay && state2 == 8) {
                            // Damage is dealt once, on the tick where fireFrame is reached with
                            // countDelay set.
                            if (animation.currentFrame == fireFrame) {
                                enemy.setDamage(this, false);
                            } else if (animation.getEnd()) {
                                attack_timer = 1;
                                Script.setIdleAnim(this);
                            }
                        }
                    } else {
                        // Out of range, the timer runs on to the next multiple and then rests at
                        // 0, so an attack can start at the next contact.
                        if (attack_timer % attack_pause != 0) {
                            ++attack_timer;
                        } else {
                            attack_timer = 0;
                        }

                        if (go_i == -1 && go_j == -1) {
                            Script.setGoingPointToEnemy(this, enemy);
                        } else if (getParam(524288)) {
                            if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                Script.setGoingPointToEnemy(this, enemy);
                            }
                        }
                        // 9999 as enemyRange disables teleporting inside move.
                        move(group == 1, 9999);
                    }
                    break;
                case 10:
                    if (action == 7) {
                        // While resting, the done flag is set every 150 ticks. The warder leaves
                        // only once the flag is set and life is full.
                        if (++timer % 150 == 0) {
                            setParam(2097152, true);
                        }
                        // Heals 1 point every 50 ticks while resting.
                        if (regenerationTimer++ % 50 == 0) {
                            regeneration(1);
                        }
                        if (timer == 0) {
                            setParam(2097152, true);
                        }
                        if (getParam(2097152) && life == lifeMax) {
                            // The goal is cast to DynamicObject to remove this from its guest
                            // list.
                            if (goal != null) {
                                ((DynamicObject) goal).lstGuest.del(this);
                            }
                            Script.evacuationHero(this);
                            Script.changeWarderAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    break;
            }
        }
    }

    public void process_tax_collector() {
        if (state == 11) {
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if (animation.getEnd()) {
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y = -32767;
                border_left_x = -32767;
            }
            if (--timeDying < 0) {
                delete();
            }
        } else {
            // Outside dying, heals 1 point every 200 ticks in every action.
            if (regenerationTimer++ % 200 == 0) {
                regeneration(1);
            }
            if (action == 1 || action == 20) {
                timer = ++timer % 20;
                if (timer == 0) {
                    // Every 20 ticks while collecting, the building's taxGold moves into gold and
                    // its collect_flag is cleared.
                    if (action == 20) {
                        gold += goal.taxGold;
                        goal.taxGold = 0;
                        goal.collect_flag = 0;
                        // Below minGoldDelivery, goal is cleared and a new action is chosen.
                        // Otherwise another building is sought, or the collector heads home with
                        // action 6.
                        if (gold >= minGoldDelivery) {
                            // look for another finished building with enough tax to collect
                            for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                GameObject gObj = lst.getValue();

                                // Only finished buildings (low byte 7) holding at least 2000 that
                                // are not flagged 1 or 2 qualify. Types 43 and 44 are excluded.
                                if (gObj != null && gObj.objectType == 3 && (gObj.state & 0xff) == 7
                                        && gObj.taxGold >= 2000 && gObj.collect_flag != 2 && gObj.collect_flag != 1
                                        && gObj.type != 43 && gObj.type != 44) {
                                    // The building just left is flagged 2, which keeps it out of
                                    // later searches.
                                    goal.collect_flag = 2;
                                    goal = gObj;
                                    Script.changeTaxCollectorAction(this, 19);
                                    return;
                                }
                            }
                            Script.changeTaxCollectorAction(this, 6);
                            return;
                        }
                    } else {
                        anim_buble.setShow(false);
                    }
                    goal = null;
                    Script.setTaxCollectorAction(this);
                }
            }

            switch (state) {
                case 5:
                    if (getParam(524288) && Script.isObjectIsDead(goal)) {
                        endMove();
                        if (goal == Location.castle) {
                            Location.castle = null;
                        }
                        goal = null;
                        Script.changeTaxCollectorAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if (go_i == -1 && go_j == -1) {
                        go_i = goal.respawni;
                        go_j = goal.respawnj;
                        if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                            if (I == go_i && J == go_j) {
                                if (action == 6) {
                                    // Delivered gold goes into the chest before the achievement
                                    // check, which reads the new total.
                                    Location.chest += gold;
                                    KDialog.achEarnedCheck(Location.chest);
                                    gold = 0;
                                    Script.changeTaxCollectorAction(this, 7);
                                    break;
                                }
                                // Arriving directly on the target with action 19 flags the
                                // building and goes idle. The path-end branch below switches to
                                // collecting action 20 instead.
                                if (action == 19) {
                                    goal.collect_flag = 1;
                                    Script.changeTaxCollectorAction(this, 1);
                                    Script.setIdleAnim(this);
                                    break;
                                }
                            } else {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            }
                        } else {
                            Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type=" + (int) goal.type);
                        }
                        if (path != null && path.length != 0) {
                            Script.setGoingTaxCollectorAnim(this);
                        }
                    } else if (getParam(524288)) {
                        if (path == null || pathIndex == path.length - 1 || path.length == 0) {
                            endMove();
                            if (action == 6) {
                                Location.chest += gold;
                                KDialog.achEarnedCheck(Location.chest);
                                gold = 0;
                                Script.changeTaxCollectorAction(this, 7);
                            } else if (action == 19) {
                                Script.setIdleTaxCollectorAnim(this);
                                goal.collect_flag = 1;
                                Script.changeTaxCollectorAction(this, 20);
                            }
                        } else {
                            nextPathPoint();
                            if (path != null && path.length != 0) {
                                Script.setGoingTaxCollectorAnim(this);
                            }
                        }
                    }
                    move2NextCell(true);
                    break;
                case 10:
                    if (action == 7) {
                        if (++timer % 200 == 0) {
                            setParam(2097152, true);
                        }
                        if (regenerationTimer++ % 50 == 0) {
                            regeneration(1);
                        }

                        if (timer == 0) {
                            setParam(2097152, true);
                        }
                        if (getParam(2097152) && life == lifeMax) {
                            if (goal != null) {
                                ((DynamicObject) goal).lstGuest.del(this);
                            }
                            Script.evacuationHero(this);
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    break;
            }
        }
    }

    public void move(boolean checkTreasureOnCell, int enemyRange) {
        // Acts only in state2 5.
        if (state2 == 5) {
            boolean flag = false;
            // A teleport needs flag 1024 or 4096, a non-empty path, a real enemyRange and at least
            // 600 amulet ticks. It is tried only every 10th tick, and stepping is halted in
            // between.
            if ((getParam(1024) || getParam(4096)) &&
                    path != null &&
                    path.length != 0 &&
                    enemyRange != 9999 &&
                    amuletOfTeleportationTicks >= 600) {
                setParam(524288, false);
                teleportPauseTicks++;
                if (teleportPauseTicks % 10 == 0) {
                    int old_x = x;
                    int old_y = y;
                    int old_I = I;
                    int old_J = J;
                    flag = Script.teleportation(this, enemyRange, getParam(4096));
                    if (flag) {
                        // For group 1 without a fully visible map, the area around the new
                        // position is revealed.
                        if (!Location.mapVisibleAll && group == 1) {
                            Script.clearSquareMap(I, J, visionRange);
                        }
                        // Effects 21 and 22 mark the old and new positions.
                        Location.useMagicInField(old_x, old_y, old_I, old_J, null, 21);
                        Location.useMagicInField(x, y, I, J, null, 22);
                    }
                }
            }
            if (!flag) {
                // the next cell lies on the map border: stop and pick a new action
                if (next_i != -1 && next_j != -1 && (next_i <= 0 || next_j <= 0 || next_i >= Location.mapWidth - 1 || next_j >= Location.mapHeight - 1)) {
                    endMove();
                    // Heroes, warders (15) and tax collectors (10) go home (6) when their home is
                    // finished (low byte 7). Otherwise they idle, or heroes take action 24.
                    // Monsters always idle.
                    if (objectType == 1) {
                        if (home != null && (home.state & 0xff) == 7) {
                            Script.changeHeroesAction(this, 6);
                        } else {
                            Script.changeHeroesAction(this, 24);
                        }
                    } else if (objectType == 2) {
                        Script.changeMonstersAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if (type == 15) {
                        if (home != null && (home.state & 0xff) == 7) {
                            Script.changeWarderAction(this, 6);
                        } else {
                            Script.changeWarderAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    } else if (type == 10) {
                        if (home != null && (home.state & 0xff) == 7) {
                            Script.changeTaxCollectorAction(this, 6);
                        } else {
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    // Marking the cell reached and clearing next_i/next_j makes the next tick
                    // start a fresh step.
                    setParam(524288, true);
                    next_j = -1;
                    next_i = -1;
                } else {
                    move2NextCell(checkTreasureOnCell);
                }
            }
        }
    }

    public void move2NextCell(boolean checkTreasureOnCell) {
        if (path != null && path.length != 0) {
            // Types 81 and 87 stand still on the listed frames and move at the 2048 velocity
            // otherwise. Speed changes only on ticks where countDelay is set.
            if (type == 81) {
                if (animation.currentFrame == 7 || animation.currentFrame == 8 || animation.currentFrame == 9 || animation.currentFrame == 14 ||
                        animation.currentFrame == 1 || animation.currentFrame == 2) {
                    if (animation.countDelay) {
                        speed = 0;
                    }
                } else if (animation.countDelay) {
                    speed = Script.setVel(2048);
                }
            } else if (type == 87) {
                if (animation.currentFrame == 3 || animation.currentFrame == 4 || animation.currentFrame == 10 || animation.currentFrame == 11) {
                    if (animation.countDelay) {
                        speed = 0;
                    }
                } else if (animation.countDelay) {
                    speed = Script.setVel(2048);
                }
            }

            setParam(524288, moving(this));

            // The previous cell is released before the current and next cells are marked.
            if (prevI != -1 && prevJ != -1) {
                Location.changePassabilityCell(prevI, prevJ, 0);
            }

            // While between cells, the current cell is freed and the next one reserved. On arrival
            // the current cell is occupied.
            if (!getParam(524288)) {
                Location.changePassabilityCell(I, J, 0);
                Location.changePassabilityCell(next_i, next_j, 1);
            } else {
                Location.changePassabilityCell(I, J, 1);
                // Fog is cleared only on arrival, only for group 1 with vision.
                if (checkTreasureOnCell && visionRange > 0 && group == 1) {
                    Script.clearRangeMap(I, J, visionRange, dir);
                }
            }
        }
    }

    /**
     * Returns true only when damage landed and the target survived. Targets in states 11 or 12 are
     * ignored, and magic effects 0x1000 or 0x20 block the hit.
     */
    public boolean setMagicDamage(int dmgLevel, DynamicObject dynObj, int enchantedDmg) {
        boolean flag = false;
        int intellect;
        if ((state & 0xff) != 11 && (state & 0xff) != 12) {
            setParam(1048576, true);
            damager = dynObj;
            if ((magicEffects & 0x1000) == 0 && (magicEffects & 0x20) == 0) {
                intellect = 0;
                if (dynObj != null) {
                    intellect = dynObj.intelligence;
                }

                // Lower ranges make hits harder on higher difficulty. Level 17 always uses 100,
                // and level 10 is eased.
                int range = 100;
                if (Location.level != 17) {
                    if (Game.difficulty_level == 2) {
                        if (Location.level == 10) {
                            range = 65;
                        } else {
                            range = 45;
                        }
                    } else if (Game.difficulty_level == 1) {
                        if (Location.level == 10) {
                            range = 85;
                        } else {
                            range = 65;
                        }
                    } else if (Game.difficulty_level == 0) {
                        range = 100;
                    }
                }
                // Worked number: range 45, dmgLevel 2 and intellect 8 give r = roll+18. With
                // resist 10 the bar is 30, so a roll above 12 hits.
                int r = Main.rnd(1, range) + dmgLevel * 5 + intellect;
                int resistToDamage = resist + 20;
                if (r > resistToDamage) {
                    // Example: 8>>2 = 2, plus enchantedDmg 3, minus armour 1, gives 4. The result
                    // is floored at 0.
                    int damageAmount = (intellect >> 2) + enchantedDmg - enchantedArmorLevel;
                    if (damageAmount < 0) {
                        damageAmount = 0;
                    }
                    life -= damageAmount;
                    if (life > 0) {
                        flag = true;
                    }
                    Script.checkAttackQuestDwarf(dynObj, this);
                    // Experience goes to the attacker for positive damage unless it is type 3 or
                    // 2. A type-84 monster led by a living type-9 leader passes its experience to
                    // the leader.
                    if (dynObj != null &&
                            (damageAmount > 0 && dynObj.objectType != 3 && dynObj.objectType != 2 ||
                            dynObj.objectType == 2 && dynObj.type == 84 && dynObj.leading != null &&
                            dynObj.leading.type == 9 && dynObj.leading.state != 6 && dynObj.leading.state != 11)) {
                        int getDamage = getKickExp(damageAmount);
                        if (dynObj.type == 84) {
                            Script.addExp(dynObj.leading, getDamage);
                        } else {
                            Script.addExp(dynObj, getDamage);
                        }
                    }
                    // Life is clamped to 0. -1 is passed when there is no attacker.
                    if (life <= 0) {
                        life = 0;
                        if (dynObj != null) {
                            killObject(dynObj.objectType, null);
                        } else {
                            killObject(-1, null);
                        }
                    }
                }
            }
        }
        return flag;
    }

}
