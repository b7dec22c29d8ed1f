package com.jalrorel.game.majesty.s2;

/**
 * A map object driven once per tick by process(). state keeps the main state in the low byte and
 * an alternate activity (recruiting, research, tower attack) in the high byte.
 */
public class DynamicObject extends GameObject {

    public int startRespawnTime;
    int timer;
    public int respawnTime;
    public int stateProgressMax;
    public int marketDayProgress = -1;
    public int researchProgressMax;
    public int respawnTicks;
    public int numberRespawnMonsters;
    public int[] monstersRespawnTypes;
    public int[] monstersAfterDesttoyTypes;

    int fireX;
    int fireY;
    int fireFrame;
    Animation anim_buble;
    Animation anim_money;
    int oldTaxGold;
    int attack_pause;
    public int stateProgress = -1;
    public int researchProgress = -1;
    int timeDying;
    DynamicObject[] members;
    public GameObject goal;


    public int visionRange;
    public int waitingForBuild = -1;
    public int unitCount = 0;
    public int unitAltCount = 0;
    public int unitCountMax = 4;
    ListItem lstGuest;

    Animation blood_max;
    int attack_timer;
    int dir;
    int animRandomTime;
    int animTimer;
    int damagerBrake;
    Animation blood_min;
    Animation blood_body;

    // state: low byte holds the main state, high byte the alternate state (recruiting, research, tower attack)
    @Override
    public void process() {
        // process() runs one game tick for this object. The enemy is saved only when it is within
        // 15 cells on both axes, and it is saved before super.process() so that the attacker
        // bookkeeping at the end can compare the old target with the new one.
        GameObject prevEnemy = null;
        if (enemy != null) {
            boolean isNear = (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15);
            if (isNear) {
                prevEnemy = enemy;
            }
        }
        super.process();
        if ((state & 255) == 12 && (objectType == 3 || objectType == 5)) {
            // A negative counter is first reset to 600. The object is deleted on the tick the
            // decremented counter falls below 0.
            if (timeDying < 0) {
                timeDying = 600;
            }
            if (--timeDying < 0) {
                delete();
            }
        } else {
            // damagerBrake counts only while a damager is set. The damager is dropped on the 22nd
            // such tick, once the pre-increment value exceeds 20.
            if (damager != null && damagerBrake++ > 20) {
                damager = null;
                damagerBrake = 0;
            }

            if (anim_buble != null) {
                if (anim_buble.getPlay()) {
                    anim_buble.setNextFrame();
                }
            }

            setNextFrame(anim_money);
            setNextFrame(blood_min);
            setNextFrame(blood_max);
            if (objectType == 1 || objectType == 2
                    || objectType == 4) {
                // These are only minimums: attack_pause is raised to 44 under magic effect bit 8,
                // otherwise to 22, and is never lowered here.
                if ((magicEffects & 8) != 0) {
                    if (attack_pause < 44) {
                        attack_pause = 44;
                    }
                }
                if ((magicEffects & 8) == 0) {
                    if (attack_pause < 22) {
                        attack_pause = 22;
                    }
                }
            }
            if (state == 11 && animation.getEnd() && type != 84 && type != 85 && type != 88 && type != 94 && type != 95
                    && type != 92 && objectType != 3 && objectType != 5 && blood_body != null) {
                blood_body.setShow(true);
                blood_body.setPlay(true);
            }
            if (blood_body != null && blood_body.getPlay() && blood_body.getShow()) {
                blood_body.setNextFrame();
                if (blood_body.getEnd() && blood_body.countDelay) {
                    blood_body.setPlay(false);
                }
            }
            // The blood overlay is visible only in states 6 and 11, and any other state hides and
            // stops it.
            if (state != 6 && state != 11 && blood_body != null) {
                blood_body.setShow(false);
                blood_body.setPlay(false);
            }
            if (state == 11 && (objectType == 3 || objectType == 5)) {
                // stateProgress -1 marks the first tick of destruction. All one-time cleanup
                // happens here, and later ticks only advance the crash animation.
                if (stateProgress == -1) {
                    life = 0;
                    stateProgress = 0;
                    anim_buble = setAnim(anim_buble, GameDialog.getBuildingCrashAnimation(type));
                    anim_buble.reset();
                    GameDialog.killObject(type);
                    switch (type) {
                        case 39:
                            // The building is removed from its per-type list so that lookups
                            // through these lists no longer find it.
                            Location.blacksmiths.del(this);
                            break;
                        case 41:
                            Location.marketplaces.del(this);
                            break;
                        case 48:
                            Location.libraries.del(this);
                            break;
                        case 36:
                            Location.agrella.del(this);
                            break;
                        case 37:
                            Location.crypta.del(this);
                            break;
                        case 35:
                            Location.wizard_guilds.del(this);
                            break;
                    }
                    if (objectType == 3 && group == 1) {
                        Game.sm.play(24, 0);
                    } else if (objectType == 5 && visible) {
                        Game.sm.play(6, 0);
                    }
                    if (lstGuest != null) {
                        // The loop always rereads the head of lstGuest and ends only when that
                        // list is empty. It therefore depends on del() removing the guest each
                        // pass; a guest that stays in the list would be returned again forever.
                        // Guests in state 10 are handed to Script.evacuationHero(); any other
                        // guest is only logged.
                        for (DynamicObject guest = (DynamicObject) lstGuest.getValue(); guest != null; guest = (DynamicObject) lstGuest.getValue()) {
                            lstGuest.del(guest);
                            if (guest.state == 10) {
                                Script.evacuationHero(guest);
                                Main.out("Evacuation");
                            } else {
                                Main.out("WARNING: Evacuation... building(" + (int) type + "), guest(" + (int) guest.type + ")... guest in outside");
                            }
                        }
                    }
                    // members of the destroyed building move to another building of the same type
                    ListItem lst = Location.dynamicObjectsList;
                    DynamicObject analogHome = null;
                    if (members != null) {
                        for (int index = 0; index < members.length; ++index) {
                            if (members[index] == null) {
                                continue;
                            }
                            // The search cursor lst is not reset between members. Later members
                            // pick up from where the last search stopped, so each building in
                            // dynamicObjectsList is visited at most once per destruction. A
                            // building that was just filled fails the unitCount check and is
                            // skipped.
                            if (analogHome == null && lst != null) {
                                while (lst != null) {
                                    DynamicObject tobj = (DynamicObject) lst.getValue();
                                    if (tobj != null && tobj != this && tobj.type == type && !Script.isObjectIsDead(tobj) && tobj.unitCount < unitCountMax && (tobj.state & 255) != 17 && (tobj.state & 255) != 14) {
                                        analogHome = tobj;
                                        break;
                                    }
                                    lst = lst.next();
                                }
                            }
                            if (members[index].state == 10) {
                                Script.evacuationHero(members[index]);
                                Main.out("Evacuation");
                            }
                            // A member gets a null home when no other building of the same type is
                            // alive, has room and is outside states 14 and 17.
                            members[index].home = analogHome;
                            if (analogHome != null) {
                                // This writes at index unitCount of the receiving building's
                                // members array. The candidate check above only compares against
                                // this building's unitCountMax, so that array must have at least
                                // that many slots.
                                analogHome.members[analogHome.unitCount] = members[index];
                                analogHome.unitCount = analogHome.unitCount + 1;
                                if (analogHome.unitCount >= unitCountMax) {
                                    analogHome = null;
                                }
                            }
                            members[index] = null;
                            // unitCount drops once for every non-null slot. If unitCount matched
                            // the occupied slots, this building ends with zero members.
                            unitCount--;
                        }
                    }
                } else {
                    ++stateProgress;
                    if (anim_buble.getEnd()) {
                        if (objectType == 3 && group == 1) {
                            String s = new StringBuilder(String.valueOf(X.getProperty("dstrBuilding"))).append(": ").append(GameDialog.getTypeName(type)).toString();
                            Main.outIntoConsole(s, true);
                        }
                        anim_buble = null;
                        state = 12;
                        shadowAnimID = setShadowAminID(type, state, level);
                        if (monstersAfterDesttoyTypes != null) {
                            int typeCount = monstersAfterDesttoyTypes.length;
                            // mapIsoCoords keeps the x coordinate of a cell in row 2*i and the y
                            // coordinate in row 2*i+1. For example, respawni 5 reads rows 10 and
                            // 11. Adding cellWidthDiv2 shifts x by half a cell.
                            int originX = Location.mapIsoCoords[respawni << 1][respawnj] + Location.cellWidthDiv2;
                            int originY = Location.mapIsoCoords[(respawni << 1) + 1][respawnj];
                            if (Location.monstersNumber < 70) {
                                for (int index = 0; index < typeCount; ++index) {
                                    // Types are drawn with replacement, so one type can appear
                                    // several times and another not at all. The number of spawns
                                    // always equals the array length, but only while
                                    // monstersNumber is below 70.
                                    int respawnType = monstersAfterDesttoyTypes[Main.rnd(typeCount)];
                                    Location.addObject(respawni, respawnj, originX, originY, respawnType, true, this, 1, 99, 2);
                                }
                            }
                        }
                        // These types count toward the shared building levels, so the levels are
                        // recomputed after a loss, as they are after a build or upgrade.
                        if (type == 36 || type == 37 || type == 35 || type == 39 || type == 48) {
                            GameDialog.calcBuildingsLevels();
                        }
                        if (type == 44) {
                            // This decrement balances the increment made when a type-44 building
                            // is finished.
                            Location.dwarfWindmillGlobalLevel--;
                        }
                        stateProgress = -1;
                    }
                }
                // The ruin animation is set only on the tick when stateProgress is 3. If the crash
                // animation ends before that, stateProgress is already back to -1 and state is 12.
                // The ruin animation is then never set, because this branch needs state 11.
                if (stateProgress == 3) {
                    animation = setAnim(animation, GameDialog.getBuildingRuineAnimation(type));
                }
            } else {
                if (objectType == 3 || type == 76) {
                    if (type == 32) {
                        if (Location.trollRespaunTicks++ >= Location.pauseTrollRespaun && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4) {
                            setParam(16777216, true);
                        }
                        // Once the pause has passed, bit 16777216 stays set from tick to tick
                        // until the random draw succeeds. The spawn therefore comes some random
                        // number of ticks after the pause, and the pause counter restarts only at
                        // that moment.
                        if (getParam(16777216) && Main.rnd(10000) <= 70) {
                            Location.trollRespaunTicks = 0;
                            setParam(16777216, false);
                            GameObject lastObj = null;
                            int trollsCount = 0;
                            ListItem lst = Location.marketplaces;
                            // The troll total is the castle level, or 1 when the castle is dead.
                            // Each usable marketplace gets a random share of what is left. Any
                            // shortfall goes to the last usable marketplace, so the total reaches
                            // the limit whenever such a marketplace exists.
                            int limit = 1;
                            if (!Script.isObjectIsDead(Location.castle)) {
                                limit = Location.castle.level;
                            }
                            while (lst != null && trollsCount < limit) {
                                GameObject gObj = lst.getValue();
                                if (!Script.isObjectIsDead(gObj) && (gObj.state & 255) != 14 && (gObj.state & 255) != 17) {
                                    int count = Main.rnd(limit - trollsCount + 1);
                                    int j = 0;
                                    lastObj = gObj;
                                    while (j < count) {
                                        Script.createTrolls((DynamicObject) gObj);
                                        ++trollsCount;
                                        ++j;
                                    }
                                }
                                lst = lst.next();
                            }
                            if (trollsCount < limit && lastObj != null && !Script.isObjectIsDead(lastObj) && (lastObj.state & 255) != 14 && (lastObj.state & 255) != 17) {
                                int j = 0;
                                while (j < limit - trollsCount) {
                                    Script.createTrolls((DynamicObject) lastObj);
                                    ++j;
                                }
                            }
                        }
                        // This runs every tick, so one creation request is made per tick for as
                        // long as level exceeds the counter.
                        if (level > Location.taxCollectorNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                        if (level > Location.wardersNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                    }
                    if (type == 50) {
                        boolean isMoving = (state & 255) != 14 && (state & 255) != 17;
                        if (isMoving) {
                            // The income is iHeroesPresent times the castle level every 300 day
                            // ticks. For example, 4 heroes and castle level 2 add 8. Nothing is
                            // paid while the castle is dead.
                            if (Location.dayTicks % 300 == 0 && !Script.isObjectIsDead(Location.castle)) {
                                taxGold += Location.iHeroesPresent * Location.castle.level;
                            }
                        }
                    }
                    if (type == 41) {
                        if ((state & 255) != 14 && (state & 255) != 17) {
                            // While marketDayProgress is not -1, it counts down and no income is
                            // paid. Income resumes on the tick after it reaches -1.
                            if (marketDayProgress != -1) {
                                marketDayProgress--;
                            } else if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                                int addGold = level * 30 + 90;
                                taxGold += Location.iElfBungalowPresent > 0 ? addGold << 1 : addGold;
                            }
                        }
                    }
                    if (type == 32) {
                        // The castle pays straight into Location.chest, not taxGold: level*20+60
                        // per period. At level 1 that is 80 every 600 ticks, or 160 with an elf
                        // bungalow.
                        if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                            int addGold = level * 20 + 60;
                            Location.chest += Location.iElfBungalowPresent > 0 ? addGold << 1 : addGold;
                            KDialog.achEarnedCheck(Location.chest);
                        }
                    }

                    if (type == 40 || type == 45 || type == 29) {
                        boolean isMoving = (state & 255) != 14 && (state & 255) != 17;
                        if (isMoving) {
                            // Leaving the attack state always resets the shot timer, so the next
                            // attack starts its cycle from the beginning.
                            int stateAlt = state & 0xFF00;
                            if (stateAlt != 1536) {
                                attack_timer = 0;
                            }
                            if ((type == 45 || type == 29) && animation.getEnd() && life == lifeMax) {
                                animation = setAnim(animation, 4106);
                            }
                            if (stateAlt == 0) {
                                // The enemy search runs on every 20th tick of timer. The first
                                // tick after the timer is reset at 0 also searches.
                                if (timer++ % 20 == 0) {
                                    enemy = (DynamicObject) Script.detectEnemy(this, visionRange, 1, 1, -1, true, -1);
                                    if (enemy != null && Script.detectedEnemyMayAttack(this, visionRange)) {
                                        // -65281 is ~0xFF00. This clears the alternate-state byte
                                        // and then sets 1536 (0x600), the tower-attack state. The
                                        // low byte is kept.
                                        state = state & -65281 | 1536;
                                        state2 = 8;
                                        attack_timer = 0;
                                        Main.out("___ STATE_TOWER_ATTACK ___");
                                    }
                                }
                            } else if (stateAlt == 1536) {
                                // The target is kept only while it is not dead and still
                                // attackable, is in neither this group nor group 3, and carries
                                // neither magic effect bit 32 nor bit 1024. Otherwise the tower
                                // goes back to the idle alternate state.
                                boolean isAlive = !Script.isObjectIsDead(enemy) && (Script.detectedEnemyMayAttack(this, visionRange) && enemy.group != group && enemy.group != 3 && (enemy == null || ((enemy.magicEffects & 32) == 0 && (enemy.magicEffects & 1024) == 0)));
                                if (isAlive) {
                                    // A shot cycle starts every 32 ticks, and attack_timer is 0
                                    // right after the target is acquired, so the first cycle
                                    // starts at once. Towers of type 45 or 29 at full life only
                                    // start animation 4107 on that tick. Their missile leaves
                                    // later, when the animation reaches fireFrame.
                                    if ((attack_timer++ & 31) == 0) {
                                        if ((type == 45 || type == 29) && life == lifeMax) {
                                            animation = setAnim(animation, 4107);
                                        } else {
                                            dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                            Game.playShotSound(this);
                                            Script.addMissile(this, 12288, enemy, type == 40 ? 16 : 21, -1, fireX, fireY);
                                        }
                                    } else if ((type == 45 || type == 29) && animation.countDelay && animation.currentFrame == fireFrame) {
                                        dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                        Game.playShotSound(this);
                                        Script.addMissile(this, 12288, enemy, 21, -1, fireX, fireY);
                                    }
                                } else {
                                    enemy = null;
                                    state &= -65281;
                                    state2 = 4;
                                    Main.out("___ STATE_TOWER_IDLE ___");
                                }
                            }
                        }
                    }
                    switch (state & 255) {
                        case 7: {
                            boolean flag = false;
                            if (!Script.isObjectIsDead(Location.castle) && life > 0 && life < lifeMax && group == Location.castle.group) {
                                // -256 is ~0xFF: the low byte becomes 19 and the alternate state
                                // is kept. A damaged building of the castle's group switches state
                                // while still on this tick.
                                state = state & -256 | 19;
                            }
                            // lstGuest must not be null in state 7; unlike the destruction path,
                            // it is read here without a check.
                            if (lstGuest.getValue() != null) {
                                flag = true;
                            }
                            // For these types, the current animation id decides the flag rather
                            // than the guests. A 1-in-1000 draw for types 50, 75 and 249, or
                            // 10-in-1000 for type 46, flips it so the look changes now and then.
                            if (type == 50 || type == 75 || type == 249) {
                                if (animation.id == 1081) {
                                    flag = true;
                                } else {
                                    flag = false;
                                }
                                if (Main.rnd(1000) == 1) {
                                    if (flag) {
                                        flag = false;
                                    } else {
                                        flag = true;
                                    }
                                }
                            } else if (type == 46) {
                                if (animation.id == 1059) {
                                    flag = true;
                                } else {
                                    flag = false;
                                }
                                if (Main.rnd(1000) < 10) {
                                    if (flag) {
                                        flag = false;
                                    } else {
                                        flag = true;
                                    }
                                }
                            }
                            // Types 45 and 29 keep their animation here, which the tower code
                            // sets. Types 27 and 28 always use the inside animation.
                            if (type != 45 && type != 29) {
                                if (!flag && type != 28 && type != 27) {
                                    animation = setAnim(animation, Script.getAnimID(type, level));
                                    animation.setPlay(true);
                                    break;
                                }
                                animation = setAnim(animation, GameDialog.getAnimInside(type, level));
                                animation.setPlay(true);
                            }
                            break;
                        }
                        case 14:
                        case 15:
                        case 16: {
                            if ((state & 255) == 14) {
                                int aniFrCnt = animation.getFrameCount();
                                // With 10 frames and life 50 of 100, the frame is 9*50/100 = 4.
                                // Full life lands exactly on the last frame.
                                animation.currentFrame = (aniFrCnt - 1) * life / lifeMax;
                                if (animation.currentFrame < 0) {
                                    animation.currentFrame = 0;
                                }
                                if (animation.currentFrame >= aniFrCnt) {
                                    animation.currentFrame = aniFrCnt - 1;
                                }
                            } else if ((state & 255) == 15) {
                                int aniFrCnt = animation.getFrameCount();
                                int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                // Same progress rule as for the upgrade animation in states 17 to
                                // 19. lifeMax must exceed the previous level's stability.
                                animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                if (animation.currentFrame < 0) {
                                    animation.currentFrame = 0;
                                }
                                if (animation.currentFrame >= aniFrCnt) {
                                    animation.currentFrame = aniFrCnt - 1;
                                }
                            } else if ((state & 255) == 16) {
                                int aniFrCnt = animation.getFrameCount();
                                // This mirrors state 14: with 10 frames and life 30 of 100, the
                                // frame is 9 - 2 = 7.
                                animation.currentFrame = aniFrCnt - 1 - (aniFrCnt - 1) * life / lifeMax;
                                if (animation.currentFrame < 0) {
                                    animation.currentFrame = 0;
                                }
                                if (animation.currentFrame >= aniFrCnt) {
                                    animation.currentFrame = aniFrCnt - 1;
                                }
                            }
                            // While buildTick is nonzero, each building in these states only adds
                            // itself to buildRepaireNum and gains no life. On a zero tick,
                            // buildStack is split evenly among the counted buildings. For example,
                            // 60 shared by 3 gives 20 life each, and a count of 0 is treated as 1
                            // so the division is defined.
                            if (Location.buildTick != 0) {
                                Location.buildRepaireNum++;
                                break;
                            }
                            if (Location.buildRepaireNum == 0) {
                                Location.buildRepaireNum = 1;
                            }
                            // Integer division drops the remainder. With buildStack 10 and 4
                            // buildings, each gets 2.
                            life += Location.buildStack / Location.buildRepaireNum;
                            if (life > lifeMax) {
                                life = lifeMax;
                                if (objectType == 3 && group == 1) {
                                    if ((state & 255) == 14) {
                                        String s = new StringBuilder(String.valueOf(X.getProperty("bldBuilding"))).append(": ").append(GameDialog.getTypeName(type)).toString();
                                        Main.outIntoConsole(s, false);
                                        // A presence count of exactly 1 means this is the first
                                        // building of that kind, so the new-hero notice appears
                                        // only once per kind.
                                        if (type == 33 && Location.iWarriorGPresent == 1 || type == 34
                                                && Location.iRangerGPresent == 1 || type == 35
                                                && Location.iWizardGPresent == 1 || type == 36
                                                && Location.iAgrellaPresent == 1 || type == 37
                                                && Location.iCryptaPresent == 1 || type == 38
                                                && Location.iKrolmPresent == 1 || type == 43
                                                && Location.iElfBungalowPresent == 1 || type == 44
                                                && Location.iDwarfWindmillPresent == 1) {
                                            s = X.getProperty("newHero");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if ((type == 36 && Location.iAgrellaPresent == 1 || type == 37
                                                && Location.iCryptaPresent == 1) && Location.iWarriorGPresent == 1) {
                                            s = X.getProperty("newHeroInWarrGuild");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if (type == 35 && Location.iWizardGPresent == 1 || type == 36 && Location.iAgrellaPresent == 1
                                                || type == 37 && Location.iCryptaPresent == 1) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if (type == 45) {
                                            setAnim(animation, Script.getAnimID(type));
                                        }
                                        Game.sm.play(0, 0);
                                    } else if ((state & 255) == 15) {
                                        String s = new StringBuilder(String.valueOf(X.getProperty("updBuilding"))).append(": ").append(GameDialog.getTypeName(type)).toString();
                                        Main.outIntoConsole(s, false);
                                        if (type == 32) {
                                            if (level == 1) {
                                                s = X.getProperty("newBuildings");
                                                Main.outIntoConsole(s, false);
                                            } else if (level == 2
                                                    && (Location.cryptaGlobalLevel == 2 && Location.iCryptaPresent > 0
                                                    || Location.agrellaGlobalLevel == 2 && Location.iAgrellaPresent > 0 || Location.wizardGlobalLevel == 2
                                                    && Location.iWizardGPresent > 0)) {
                                                s = X.getProperty("newUpgrades");
                                                Main.outIntoConsole(s, false);
                                            }
                                        } else if (type == 35 && Location.wizardGlobalLevel < level + 1 || type == 36 && Location.agrellaGlobalLevel < level + 1
                                                || type == 37 && Location.cryptaGlobalLevel < level + 1) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        Game.sm.play(2, 0);
                                    }
                                }
                                if ((state & 255) == 14) {
                                    if (Location.level == 17 && type == 33) {
                                        if (Location.tmCureHint - 1 == 5) {
                                            Location.tmStartHintProcess();
                                        }
                                    }
                                    if (Location.level == 17 && type == 35) {
                                        if (Location.tmCureHint - 1 == 12) {
                                            Location.tmStartHintProcess();
                                        }
                                    }
                                    if (type != 50) {
                                        KDialog.achBuildCheck(1);
                                    }
                                    // homeless heroes of the matching types join the finished building
                                    int iSearchMainType = -1;
                                    int iSearchAlt1Type = -1;
                                    int iSearchAlt2Type = -1;
                                    switch (type) {
                                        case 33:
                                            iSearchMainType = 0;
                                            iSearchAlt1Type = 3;
                                            iSearchAlt2Type = 2;
                                            break;
                                        case 34:
                                            iSearchMainType = 1;
                                            break;
                                        case 38:
                                            iSearchMainType = 4;
                                            break;
                                        case 35:
                                            iSearchMainType = 7;
                                            break;
                                        case 36:
                                            iSearchMainType = 8;
                                            break;
                                        case 37:
                                            iSearchMainType = 9;
                                            break;
                                        case 43:
                                            iSearchMainType = 5;
                                            break;
                                        case 44:
                                            iSearchMainType = 6;
                                            break;
                                    }
                                    ListItem lst = Location.dynamicObjectsList;
                                    if (iSearchMainType == -1 && iSearchAlt1Type == -1 && iSearchAlt2Type == -1) {
                                        lst = null;
                                    }
                                    while (lst != null) {
                                        DynamicObject dobj = (DynamicObject) lst.getValue();
                                        if (dobj.objectType == 1 && dobj.home == null && (dobj.type == iSearchMainType || dobj.type == iSearchAlt1Type || dobj.type == iSearchAlt2Type)) {
                                            dobj.home = this;
                                            // The members array must hold unitCountMax entries,
                                            // and the walk stops once that many are housed.
                                            members[unitCount] = dobj;
                                            unitCount++;
                                            if (dobj.type == iSearchAlt1Type || dobj.type == iSearchAlt2Type) {
                                                unitAltCount++;
                                            }
                                            if (unitCount >= unitCountMax) {
                                                break;
                                            }
                                        }
                                        lst = lst.next();
                                    }
                                }
                                if ((state & 255) == 15) {
                                    // level is raised before the shadow id is recomputed, so the
                                    // shadow matches the new level.
                                    level++;
                                    shadowAnimID = setShadowAminID(type, state, level);
                                    if (Location.level == 17 && Location.tmCureHint - 1 == 11) {
                                        Location.tmStartHintProcess();
                                    }
                                }
                                // Only the low byte returns to 7, so a running recruit or research
                                // in the high byte continues.
                                state = (state & -256) | 7;
                                if (type == 36 || type == 37 || type == 35 || type == 39 || type == 48) {
                                    GameDialog.calcBuildingsLevels();
                                }
                                if (type == 44) {
                                    // This increment is undone when a type-44 building is
                                    // destroyed.
                                    Location.dwarfWindmillGlobalLevel++;
                                }
                            }
                            break;
                        }
                        case 17:
                        case 18:
                        case 19: {
                            if (!Script.isObjectIsDead(Location.castle)) {
                                if ((state & 255) == 17 && Location.iBuildingsPresent >= Location.iBuildingsMaxPresent && (Location.showMessage & 4) == 0) {
                                    Location.showMessage |= 4;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("maxBuildingsReaching"), 7, 0, true);
                                }
                                // waitingForBuild at -1 marks the first tick in one of these
                                // states. The wait is the Chebyshev distance (larger of the row
                                // and column gaps) to the castle or to the nearest type-46 object
                                // not in state 6, times 8. For example, a castle 5 by 12 away and
                                // a site 3 by 4 away give min(12, 4) * 8 = 32 ticks.
                                if (waitingForBuild == -1) {
                                    // wait time grows with the distance to the nearest castle or building site
                                    waitingForBuild = Math.abs(Location.castle.I - I);
                                    if (waitingForBuild < Math.abs(Location.castle.J - J)) {
                                        waitingForBuild = Math.abs(Location.castle.J - J);
                                    }
                                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                        GameObject bgo = lst.getValue();
                                        if (bgo != null && bgo.type == 46 && bgo.state != 6) {
                                            int tmpWiating = Math.abs(bgo.I - I);
                                            if (tmpWiating < Math.abs(bgo.J - J)) {
                                                tmpWiating = Math.abs(bgo.J - J);
                                            }
                                            if (waitingForBuild > tmpWiating) {
                                                waitingForBuild = tmpWiating;
                                            }
                                        }
                                    }
                                    waitingForBuild <<= 3;
                                    if ((state & 255) == 17) {
                                        animation = setAnim(animation, GameDialog.getAnimBuild(type));
                                    } else if ((state & 255) == 18) {
                                        animation = setAnim(animation, GameDialog.getAnimUpgrade(type, level));
                                    } else if ((state & 255) == 19) {
                                        animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                                    }
                                    // The animation is chosen and reset only once per entry into
                                    // these states. It is then paused, and from here on life sets
                                    // the frame.
                                    animation.reset();
                                    animation.setPlay(false);
                                }
                                if ((state & 255) == 17) {
                                    int aniFrCnt = animation.getFrameCount();
                                    // Build progress is life/lifeMax of the frame count. With 8
                                    // frames and life 50 of 100, the frame is 4; full life gives
                                    // 8, clamped to 7.
                                    animation.currentFrame = aniFrCnt * life / lifeMax;
                                    if (animation.currentFrame < 0) {
                                        animation.currentFrame = 0;
                                    }
                                    if (animation.currentFrame >= aniFrCnt) {
                                        animation.currentFrame = aniFrCnt - 1;
                                    }
                                } else if ((state & 255) == 18) {
                                    int aniFrCnt = animation.getFrameCount();
                                    int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                    // Upgrade progress is measured from the previous level's
                                    // stability, so lifeMax must be above lastStability. For
                                    // example, stability 200, lifeMax 400, life 300 and 8 frames
                                    // give 100*8/200 = 4.
                                    animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                    if (animation.currentFrame < 0) {
                                        animation.currentFrame = 0;
                                    }
                                    if (animation.currentFrame >= aniFrCnt) {
                                        animation.currentFrame = aniFrCnt - 1;
                                    }
                                } else if ((state & 255) == 19) {
                                    int aniFrCnt = animation.getFrameCount();
                                    // Frames run backwards as life falls. With 8 frames and life
                                    // 50 of 100: 8 - 9*50/100 = 4. Zero life gives 8, clamped to
                                    // 7, and full life gives -1, clamped to 0.
                                    animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                                    if (animation.currentFrame < 0) {
                                        animation.currentFrame = 0;
                                    }
                                    if (animation.currentFrame >= aniFrCnt) {
                                        animation.currentFrame = aniFrCnt - 1;
                                    }
                                }
                                if (waitingForBuild > 0) {
                                    waitingForBuild--;
                                }
                                changeBuildState();
                            }
                            break;
                        }
                    }
                    switch (state & 0xFF00) {
                        case 256:
                        case 512: {
                            // Recruiting is paused in low state 6. The counter needs
                            // stateProgressMax + 1 ticks; for example, type 33 finishes after 301
                            // ticks.
                            if ((state & 255) != 6) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }
                                if (stateProgress >= 0) {
                                    ++stateProgress;
                                    switch (type) {
                                        case 33: {
                                            stateProgressMax = 300;
                                            break;
                                        }
                                        case 34: {
                                            stateProgressMax = 250;
                                            break;
                                        }
                                        case 38: {
                                            stateProgressMax = 120;
                                            break;
                                        }
                                        case 35: {
                                            stateProgressMax = 350;
                                            break;
                                        }
                                        case 36: {
                                            stateProgressMax = 150;
                                            break;
                                        }
                                        case 37: {
                                            stateProgressMax = 400;
                                            break;
                                        }
                                        case 43: {
                                            stateProgressMax = 200;
                                            break;
                                        }
                                        case 44: {
                                            stateProgressMax = 400;
                                            break;
                                        }
                                        default: {
                                            stateProgressMax = 500;
                                            break;
                                        }
                                    }
                                }
                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    Main.out("buildType: " + (int) type + "; hero is recruited...");
                                    if (Location.iHeroesPresent < Location.iHeroesMaxPresent && unitCount < unitCountMax) {
                                        if ((state & 0xFF00) == 256) {
                                            Script.createObject(this, false, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);
                                        } else if (Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0) {
                                            Script.createObject(this, true, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);
                                        }
                                    }
                                    state &= -65281;
                                }
                            }
                            break;
                        }
                        case 768: {
                            if (type == 39) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }
                                if (stateProgress >= 0) {
                                    ++stateProgress;
                                    stateProgressMax = 350;
                                }
                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    // The message shows weaponLevel before the increment.
                                    String s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("rschWeapon")).append(" ").append(weaponLevel)
                                            .append(" ").append(X.getProperty("rschLevel")).toString();
                                    Main.outIntoConsole(s, false);
                                    weaponLevel++;
                                    state &= -65281;
                                    Game.sm.play(23, 0);
                                }
                            }
                            break;
                        }
                        case 1024: {
                            if (type == 39) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }
                                if (stateProgress >= 0) {
                                    ++stateProgress;
                                    stateProgressMax = 350;
                                }
                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    // The message shows armorLevel before the increment.
                                    String s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("rschArmor")).append(" ").append(armorLevel)
                                            .append(" ").append(X.getProperty("rschLevel")).toString();
                                    Main.outIntoConsole(s, false);
                                    armorLevel++;
                                    state &= -65281;
                                    Game.sm.play(23, 0);
                                }
                            }
                            break;
                        }
                        // The research slots run from 0x1000 to 0x1900 in steps of 0x100. They use
                        // researchProgress, which is separate from stateProgress, so research and
                        // recruiting keep their own counters. Slots with no matching branch below
                        // finish with no effect.
                        case 4096:
                        case 4352:
                        case 4608:
                        case 4864:
                        case 5120:
                        case 5376:
                        case 5632:
                        case 5888:
                        case 6144:
                        case 6400: {
                            if (researchProgress == -1) {
                                researchProgress = 0;
                            }
                            if (researchProgress >= 0) {
                                ++researchProgress;
                                if (type == 41) {
                                    researchProgressMax = 400;
                                } else {
                                    researchProgressMax = 500;
                                }
                            }
                            if (researchProgress > researchProgressMax) {
                                researchProgress = -1;
                                Game.sm.play(23, 0);
                                String s;
                                if (type == 41) {
                                    if ((state & 0xFF00) == 4096) {
                                        setParam(256, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kMrktDay")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kPotions")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(512, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kRingProt")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(1024, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kAmTel")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                }
                                if (type == 48) {
                                    if ((state & 0xFF00) == 4096) {
                                        setParam(32, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kFBlast")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2048, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kMResist")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(4096, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kTlprt")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(8192, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kMStorm")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5120) {
                                        setParam(16384, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kFBall")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5376) {
                                        setParam(32768, true);
                                        s = new StringBuilder(String.valueOf(X.getProperty("rschComplete"))).append(": ").append(X.getProperty("kFShld")).toString();
                                        Main.outIntoConsole(s, false);
                                    }
                                    // researched spells pass to heroes of type 7 with a high enough level
                                    ListItem lst = Location.dynamicObjectsList;
                                    while (lst != null) {
                                        GameObject gObj = lst.getValue();
                                        if (gObj != null && gObj.type == 7) {
                                            DynamicObject dObj = (DynamicObject) gObj;
                                            if (getParam(32) && dObj.level >= 3) {
                                                dObj.setParam(32, true);
                                            }
                                            if (getParam(2048) && dObj.level >= 6) {
                                                dObj.setParam(2048, true);
                                            }
                                            if (getParam(4096) && dObj.level >= 4) {
                                                dObj.setParam(4096, true);
                                            }
                                            if (getParam(8192) && dObj.level >= 7) {
                                                dObj.setParam(8192, true);
                                            }
                                            if (getParam(16384) && dObj.level >= 5) {
                                                dObj.setParam(16384, true);
                                            }
                                            if (getParam(32768) && dObj.level >= 2) {
                                                dObj.setParam(32768, true);
                                            }
                                        }
                                        lst = lst.next();
                                    }
                                }
                                state &= -65281;
                            }
                            break;
                        }
                    }
                }

                // Buildings of other groups show damage through the paused destroy animation.
                // Types 77 to 79 add a timer that can end them when it runs out.
                if ((objectType == 5 || (objectType == 3 && (group == 2 || group > 3))) && type != 54 && type != 55 && type != 56 && type != 57) {
                    if (type != 77 && type != 78 && type != 79) {
                        if (life < lifeMax) {
                            animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                            animation.reset();
                            animation.setPlay(false);
                            int aniFrCnt = animation.getFrameCount();
                            animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= aniFrCnt) {
                                animation.currentFrame = aniFrCnt - 1;
                            }
                        }
                    } else if (life > 0 && animTimer > 0) {
                        // animTimer counts down only on ticks where currentDay has reached timer.
                        // When it reaches 0 while life is above 0, the object is forced into state
                        // 11 with life 0.
                        if (Location.currentDay >= timer) {
                            animTimer--;
                        }
                        if (life < lifeMax || animTimer < animRandomTime) {
                            animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                            animation.reset();
                            animation.setPlay(false);
                            int aniFrCnt = animation.getFrameCount();
                            animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                            // The frame shown is the later of the life-based and the timer-based
                            // frames. With 6 frames, animRandomTime 10 and animTimer 5: 6 - 7*5/10
                            // = 3. animRandomTime must not be zero.
                            int timeFrame = aniFrCnt - (aniFrCnt + 1) * animTimer / animRandomTime;
                            if (timeFrame > animation.currentFrame) {
                                animation.currentFrame = timeFrame;
                            }
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= aniFrCnt) {
                                animation.currentFrame = aniFrCnt - 1;
                            }
                        }
                        if (animTimer == 0 && life > 0) {
                            Main.out("dragonFrozenTimer BORN DRAGON!!!!!!");
                            life = 0;
                            state = 11;
                        }
                    }
                }

                if (type == 32) {
                    // The castle reacts only to a rise in the chest. Changes that happen while the
                    // animation is still shown only resync oldTaxGold.
                    if (!anim_money.getShow() && oldTaxGold < Location.chest) {
                        anim_money.reset();
                        anim_money.setShow(true);
                        oldTaxGold = Location.chest;
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                    } else {
                        oldTaxGold = Location.chest;
                    }
                } else if (objectType == 3 && oldTaxGold != taxGold) {
                    // Only a rise in taxGold plays the animation. A drop just resyncs oldTaxGold.
                    if (!anim_money.getShow() && oldTaxGold < taxGold) {
                        // collect_flag 1 is always cleared. Other values are cleared only when no
                        // type-10 object has this building as its goal.
                        if (collect_flag == 1) {
                            collect_flag = 0;
                        }
                        anim_money.reset();
                        anim_money.setShow(true);
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                        oldTaxGold = taxGold;
                        ListItem lst = Location.dynamicObjectsList;
                        boolean linked = false;
                        while (lst != null) {
                            GameObject gObj = lst.getValue();
                            if (gObj != null && gObj.type == 10) {
                                gObj = (DynamicObject) gObj;
                                if (((DynamicObject) gObj).goal == this) {
                                    linked = true;
                                    break;
                                }
                            }
                            lst = lst.next();
                        }
                        if (!linked) {
                            collect_flag = 0;
                        }
                    } else {
                        oldTaxGold = taxGold;
                    }
                }

                switch (type) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9: {
                        processHeroes();
                        break;
                    }
                    case 10: {
                        process_tax_collector();
                        break;
                    }
                    case 15: {
                        process_warder();
                        break;
                    }
                    case 24: {
                        process_necromancer();
                        break;
                    }
                    case 25:
                    case 26:
                    case 30:
                    case 80:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                    case 85:
                    case 86:
                    case 87:
                    case 88:
                    case 89:
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 251: {
                        process_monsters();
                        break;
                    }
                    case 53: {
                        shadowAnimID = setShadowAminID(type, state, level);
                        int ticks;
                        // prevTicks is the new, incremented value. The cap is twice the number of
                        // respawn types; for example, 3 types allow 6 live respawned monsters.
                        int prevTicks = (ticks = respawnTicks + 1);
                        respawnTicks = ticks;
                        if (prevTicks >= Location.pauseCemeteryRespaun && Location.currentDay >= startRespawnTime) {
                            setParam(16777216, true);
                        }
                        if (getParam(16777216) && Main.rnd(10000) <= 70) {
                            respawnTicks = 0;
                            setParam(16777216, false);
                            if (Location.monstersNumber < 70 && numberRespawnMonsters < monstersRespawnTypes.length << 1) {
                                Script.createObject(this, false, -1, -1);
                            }
                        }
                        break;
                    }
                    case 51:
                    case 52:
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
                    case 250: {
                        int ticks;
                        int prevTicks = (ticks = respawnTicks + 1);
                        respawnTicks = ticks;
                        if (prevTicks >= respawnTime && Location.currentDay >= startRespawnTime) {
                            setParam(16777216, true);
                        }
                        // The respawn flag stays set until a random draw succeeds, and only then
                        // does respawnTicks restart from 0.
                        if (getParam(16777216) && Main.rnd(10000) <= 70) {
                            respawnTicks = 0;
                            setParam(16777216, false);
                            int limit;
                            if (type == 51 || type == 52) {
                                limit = Location.monstersInCanalization.length;
                            } else {
                                limit = monstersRespawnTypes.length;
                            }
                            // The base limit is twice the type count, with types 51 and 52
                            // counting Location.monstersInCanalization. On level 4, objectType 5
                            // is capped at 1, and on level 8, type 76 is fixed at 6. Both override
                            // the doubled value.
                            limit <<= 1;
                            if (Location.level == 4 && objectType == 5) {
                                limit = 1;
                            } else if (Location.level == 8 && type == 76) {
                                limit = 6;
                            }
                            if (Location.monstersNumber < 70 && numberRespawnMonsters < limit) {
                                Script.createObject(this, false, -1, limit);
                            }
                        }
                        break;
                    }
                }
                // count how many attackers target each nearby enemy
                if (attackType == 1 && prevEnemy != enemy) {
                    if (enemy != null) {
                        boolean isNear = (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15);
                        if (isNear) {
                            enemy.damagerCounter++;
                        }
                    }
                    if (prevEnemy != null) {
                        prevEnemy.damagerCounter--;
                        if (prevEnemy.damagerCounter < 0) {
                            prevEnemy.damagerCounter = 0;
                        }
                    }
                }
                // Values above 50 are reset to 0 as an upper bound on the counter.
                if (damagerCounter > 50) {
                    damagerCounter = 0;
                }
            }
        }
    }


}
