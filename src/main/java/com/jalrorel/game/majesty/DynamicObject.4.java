package com.jalrorel.game.majesty;

/**
 * Per-tick logic for buildings, towers, heroes and monsters. Building state keeps a low byte for
 * the main state and a high byte for the running job.
 */
public class DynamicObject extends GameObject {

    /**
     * -1 means no research is running.
     */
    public int researchProgress = -1;
    public int researchProgressMax;
    /**
     * -1 means the wait has not been computed yet.
     */
    public int waitingForBuild = -1;

    /**
     * Таймер предоставляющий информацию о состояние здания (процесс строительства, исследования, найма).
     */
    public int stateProgress = -1;

    public int stateProgressMax;

    /**
     * -1 means no market day countdown is running.
     */
    public int marketDayProgress = -1;

    /**
     * Also the index of the next free slot in members.
     */
    public int unitCount = 0;

    public int unitAltCount = 0;

    /**
     * members must have room for this many entries.
     */
    public int unitCountMax = 4;

    public int[] monstersAfterDesttoyTypes;

    /**
     * Twice the length of this array caps numberRespawnMonsters.
     */
    public int[] monstersRespawnTypes;
    public int respawnTicks;
    public int respawnTime;
    public int startRespawnTime;
    public int numberRespawnMonsters;

    ListItem lstGuest;
    DynamicObject[] members;

    public GameObject goal;

    int damagerBrake;
    public int visionRange;

    int attack_timer;


    int attack_pause;
    int dir;
    int fireX, fireY;

    /* DAMAGER */

    int notDamageCounter = 0;


    /**
     * The last gold amount seen, used to spot a rise.
     */
    int oldTaxGold;

    Animation anim_money;
    Animation anim_buble;

    int timeDying;


    Animation item;


    Animation blood_body, blood_max, blood_min;

    int animRandomTime;
    int animTimer;
    /**
     * Tower search counter; for types 77 to 79 it is compared with the current day instead.
     */
    int timer;
    int fireFrame;

    @Override
    public void process() {

        // enemy before this tick, kept only while it is within 15 cells
        GameObject attacker;
        if (enemy != null && Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15) {
            attacker = enemy;
        } else {
            attacker = null;
        }

        super.process();

        // Low state 12 is the ruin. For object types 3 and 5 only the deletion countdown runs
        // here, and the rest of process() is skipped.
        if ((state & 0xFF) == 12 && (objectType == 3 || objectType == 5)) {
            // A negative timer restarts the countdown at 600 ticks. The object is deleted once the
            // timer drops below 0.
            if (timeDying < 0) timeDying = 600;

            if (--timeDying < 0) {
                delete();
            }
            return;
        }

        // damagerBrake only advances on ticks where a damager is set. On the 22nd such tick (value
        // 21 > 20) the damager is forgotten and the count restarts.
        if (damager != null && damagerBrake++ > 20) {
            damager = null;
            damagerBrake = 0;
        }

        if (damager != null) {
            notDamageCounter = 0;
        }

        // notDamageCounter only advances while a damage counter is above 0. After more than 100
        // ticks with no damager, both counters are cleared.
        if ((damagerCounter > 0 || damageRangeCounter > 0) && notDamageCounter++ > 100) {
            damagerCounter = 0;
            damageRangeCounter = 0;
            notDamageCounter = 0;
        }

        CheckDeadLand();

        if (anim_buble != null && anim_buble.getPlay())
            anim_buble.setNextFrame();

        setNextFrame(anim_money);
        setNextFrame(blood_min);
        setNextFrame(blood_max);

        if (Location.level == 12 && type == 244 && Location.elf_wizards_count < 1 && Location.questState == 2)
            Location.scrollToGameObject = this;

        // These only raise attack_pause: to at least 44 while magic bit 8 is set, and to at least
        // 22 otherwise.
        if (objectType == 1 || objectType == 2 || objectType == 4) {
            if ((magicEffects & 8) != 0 && attack_pause < 44) {
                attack_pause = 44;
            }

            if ((magicEffects & 8) == 0 && attack_pause < 22) {
                attack_pause = 22;
            }
        }

        // Blood appears once the death animation ends, except for the listed types and for
        // buildings.
        if (state == 11 && animation.getEnd()) {

            if (type != 84 && type != 85 && type != 88
                    && type != 94 && type != 95 && type != 92
                    && objectType != 3 && objectType != 5) {
                if (blood_body != null) {
                    blood_body.setShow(true);
                    blood_body.setPlay(true);
                }
            }
        }

        if (blood_body != null && blood_body.getPlay() && blood_body.getShow()) {
            blood_body.setNextFrame();
            if (blood_body.getEnd() && blood_body.countDelay) {
                blood_body.setPlay(false);
            }
        }


        // Blood is shown only in states 6 and 11.
        if (state != 6 && state != 11) {
            if (blood_body != null) {
                blood_body.setShow(false);
                blood_body.setPlay(false);
            }
        }


        // A destroyed building runs in two phases. The first tick (stateProgress -1) sets life to
        // 0, starts the crash animation, unregisters the building and moves out residents. Later
        // ticks wait for that animation to end, then switch to state 12.
        if (state == 11 && (objectType == 3 || objectType == 5)) {
            if (stateProgress == -1) {

                life = 0;

                stateProgress = 0;

                // anim_buble must be non-null from here on, because later ticks call getEnd() on
                // it without a check.
                anim_buble = setAnim(anim_buble, GameDialog.getBuildingCrashAnimation(type));
                anim_buble.reset();

                GameDialog.killObject(type);

                // de-register damaged building in special list
                if (type == 39) {
                    Location.blacksmiths.del(this);
                } else if (type == 41) {
                    Location.marketplaces.del(this);
                } else if (type == 48) {
                    Location.libraries.del(this);
                } else if (type == 36) {
                    Location.agrella.del(this);
                } else if (type == 37) {
                    Location.crypta.del(this);
                } else if (type == 35) {
                    Location.wizard_guilds.del(this);
                }

                if (objectType == 3 && group == 1) {
                    Game.sm.play(24, 0);
                } else if (objectType == 5 && visible) {
                    Game.sm.play(6, 0);
                }

                // getValue() returns the current head and del() removes it, so the loop drains the
                // list until getValue() yields null. Guests not in state 10 are only logged before
                // removal.
                if (lstGuest != null) {
                    DynamicObject hero = (DynamicObject) lstGuest.getValue();

                    while (hero != null) {
                        lstGuest.del(hero);

                        if (hero.state == 10) {
                            Script.evacuationHero(hero);
                            Main.out("Evacuation");
                        } else {
                            Main.out("WARNING: Evacuation... building(" + type + "), guest(" + hero.type + ")... guest in outside");
                        }

                        hero = (DynamicObject) lstGuest.getValue();
                    }
                }

                /**
                 * Оправка жильцов-юнитов на новое место жительства
                 */
                ListItem objectList = Location.dynamicObjectsList;
                // One receiving building is reused for later members until it fills up. objectList
                // is not rewound, so a later search goes on from where the previous one stopped.
                DynamicObject otherBuilding = null;
                if (members != null) {
                    for (int i = 0; i < members.length; i++) {
                        if (members[i] != null) {
                            // findig new home
                            if (otherBuilding == null && objectList != null) {
                                while (objectList != null) {
                                    final DynamicObject lister = (DynamicObject) objectList.getValue();
                                    // A new home must be a live building of the same type, not in
                                    // low state 14 or 17, with fewer units than this building's
                                    // unitCountMax.
                                    if (lister != null && lister != this && lister.type == type) {
                                        if (!Script.isObjectIsDead(lister) && lister.unitCount < unitCountMax &&
                                                (lister.state & 0xFF) != 17 && (lister.state & 0xFF) != 14) {
                                            otherBuilding = lister;
                                            break;
                                        }
                                    }
                                    objectList = objectList.next();
                                }
                            }
                            if (members[i].state == 10) {
                                Script.evacuationHero(members[i]);
                                Main.out("Evacuation");
                            }

                            // When no building qualifies, the unit is left with a null home.
                            members[i].home = otherBuilding;

                            if (otherBuilding != null) {
                                // unitCount is also the next free slot in members, so it must stay
                                // below the receiver's array length.
                                otherBuilding.members[otherBuilding.unitCount] = members[i];
                                otherBuilding.unitCount++;
                                // For type 33, unitAltCount counts type 2 units only while
                                // Location.iAgrellaPresent > 0, and type 3 units only while
                                // Location.iCryptaPresent > 0.
                                if (otherBuilding.type == 33 && (Location.iAgrellaPresent > 0 && members[i].type == 2
                                        || Location.iCryptaPresent > 0 && members[i].type == 3)) {
                                    otherBuilding.unitAltCount++;
                                }
                                // A full receiver is dropped, so the next member starts a fresh
                                // search.
                                if (otherBuilding.unitCount >= unitCountMax) {
                                    otherBuilding = null;
                                }
                            }

                            // Every member is removed from this building, whether or not it found
                            // a new home.
                            members[i] = null;
                            unitCount--;
                        }
                    }
                }

            } else {
                stateProgress++;

                if (anim_buble.getEnd()) {
                    if (objectType == 3 && group == 1) {
                        Main.outIntoConsole(X.getProperty("dstrBuilding") + ": " + GameDialog.getTypeName(type), true);
                    }

                    anim_buble = null;

                    // This assignment replaces the whole state word, high byte included. From the
                    // next tick on, objects of type 3 or 5 take the countdown branch at the top of
                    // this method.
                    state = 12;
                    shadowAnimID = setShadowAminID(type, state, level);

                    if (monstersAfterDesttoyTypes != null) {
                        int vartMonsters = monstersAfterDesttoyTypes.length;

                        // mapIsoCoords keeps x in row 2*i and y in row 2*i+1. respawni 3 reads
                        // rows 6 and 7.
                        int idx = (respawni << 1);
                        int drawX = Location.mapIsoCoords[idx][respawnj] + Location.cellWidthDiv2;
                        int drawY = Location.mapIsoCoords[idx + 1][respawnj];

                        int monsterType;
                        // The limit of 70 is checked once, before the loop. A single destruction
                        // can add up to monstersAfterDesttoyTypes.length monsters on top of it.
                        if (Location.monstersNumber < 70) {
                            for (int n = 0; n < vartMonsters; n++) {
                                // Picks are random with repetition. One monster is spawned for
                                // each entry in the array.
                                monsterType = monstersAfterDesttoyTypes[Main.rnd(vartMonsters)];
                                Location.addObject(respawni, respawnj, drawX, drawY, monsterType, true, this, 1, 99, 2);
                            }
                        }
                    }

                    if (type == 36 || type == 37 || type == 35 || type == 39
                            || type == 48 || type == 44) {
                        GameDialog.calcBuildingsLevels();
                    }

                    stateProgress = -1;
                }
            }

            // stateProgress is 3 on the third tick after setup, and the ruin animation is set
            // then. If the crash animation ends first, stateProgress is already back at -1 and
            // this never fires.
            if (stateProgress == 3) {
                animation = setAnim(animation, GameDialog.getBuildingRuineAnimation(type));
            }

            // Destroyed buildings skip all later processing this tick, including the damage
            // counter bookkeeping.
            return;
        }


        if (objectType == 3 || type == 76) {

            if (type == 32) {
                // The troll respawn flag (bit 16777216) is armed once the shared tick counter
                // passes the pause and the start day is reached, but never on level 4. The counter
                // advances once per tick for every type 32 object.
                if (Location.trollRespaunTicks++ >= Location.pauseTrollRespaun && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4) {
                    setParam(16777216, true);
                }
                if (getParam(16777216)) {
                    // Each armed tick, a random draw against 70 of 10000 decides whether trolls
                    // appear. A spawn clears both the flag and the counter.
                    if (Main.rnd(10000) <= 70) {
                        Location.trollRespaunTicks = 0;
                        setParam(16777216, false);
                        int creatureEmulation = 0;
                        GameObject trollsRespaunBuilding = null;
                        ListItem correctBuilding = Location.marketplaces;
                        int trollsRespaunCount;
                        // The number of trolls equals the castle level, or 1 when the castle is
                        // dead.
                        if (!Script.isObjectIsDead(Location.castle)) {
                            trollsRespaunCount = Location.castle.level;
                        } else {
                            trollsRespaunCount = 1;
                        }

                        // Each eligible marketplace gets a random share of the trolls still owed;
                        // with 3 owed, the share is Main.rnd(4). The last eligible one is
                        // remembered for any remainder.
                        while (correctBuilding != null && creatureEmulation < trollsRespaunCount) {
                            GameObject marketplace = correctBuilding.getValue();
                            if (!Script.isObjectIsDead(marketplace) &&
                                    (marketplace.state & 0xFF) != 14 && (marketplace.state & 0xFF) != 17) {
                                int buildingLevelTrollRespaunCount = Main.rnd(trollsRespaunCount - creatureEmulation + 1);
                                for (int t = 0; t < buildingLevelTrollRespaunCount; t++) {
                                    Script.createTrolls((DynamicObject) marketplace);
                                    creatureEmulation = creatureEmulation + 1;
                                }
                                trollsRespaunBuilding = marketplace;
                            }
                            correctBuilding = correctBuilding.next();
                        }

                        // the remaining trolls come from the last suitable marketplace
                        if (creatureEmulation < trollsRespaunCount && trollsRespaunBuilding != null && !Script.isObjectIsDead(trollsRespaunBuilding) &&
                                (trollsRespaunBuilding.state & 0xFF) != 14 && (trollsRespaunBuilding.state & 0xFF) != 17) {
                            for (int t = 0; t < trollsRespaunCount - creatureEmulation; t++) {
                                Script.createTrolls((DynamicObject) trollsRespaunBuilding);
                            }
                        }
                    }
                }
                // This repeats on every tick while level exceeds the recorded count.
                if (level > Location.taxCollectorNumber) {
                    Script.createObject(this, false, -1, -1);
                }
                if (level > Location.wardersNumber) {
                    Script.createObject(this, false, -1, -1);
                }
            }

            // Every 300 day ticks: heroes present times castle level. With 6 heroes and castle
            // level 2 that is 12 gold.
            if (type == 50 && (state & 0xFF) != 14 && (state & 0xFF) != 17
                    && Location.dayTicks % 300 == 0 && !Script.isObjectIsDead(Location.castle)) {
                taxGold += Location.iHeroesPresent * Location.castle.level;
            }

            if (type == 41 && (state & 0xFF) != 14 && (state & 0xFF) != 17) {
                // While a market day countdown runs, the regular income below is paused. Income
                // resumes once the countdown reaches -1.
                if (marketDayProgress != -1) {
                    marketDayProgress--;
                } else if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                    int marketPrice = 90 + level * 30;

                    if (Location.iElfBungalowPresent > 0) {
                        marketPrice *= 2;
                    }

                    taxGold += marketPrice;
                }
            }

            // The inn pays into Location.chest directly, not into its own taxGold, and does not
            // check for construction states.
            if (type == 32 && Location.dayTicks % (1200 / (level + 1)) == 0) {
                int innPrice = 60 + level * 20;

                if (Location.iElfBungalowPresent > 0) {
                    innPrice *= 2;
                }
                Location.chest += innPrice;
                KDialog.achEarnedCheck(Location.chest);
            }

            if ((type == 40 || type == 241 || type == 45 || type == 29) &&
                    (state & 0xFF) != 14 && (state & 0xFF) != 17) {
                // The high byte holds the tower mode: 0 means idle, 1536 (0x600) means attacking.
                // attack_timer is zeroed outside attack mode, so the first check in attack mode
                // passes at once.
                int towerState = state & 0xff00;
                if (towerState != 1536) {
                    attack_timer = 0;
                }

                // A dwarf tower at full life goes back to its off animation once the current one
                // ends.
                if ((type == 45 || type == 29) && animation.getEnd() && life == lifeMax) {
                    animation = setAnim(animation, Import.DWARF_TOWER_OFF);
                }

                if (towerState == 0) {
                    // Enemies are searched only on every 20th tick.
                    if ((timer++ % 20) == 0) {
                        int enemyFilterList = -1;
                        boolean nearestTarget = true;
                        this.enemy = (DynamicObject) Script.detectEnemy(this, visionRange, 1, 1, enemyFilterList, nearestTarget, -1);

                        if (this.enemy != null && Script.detectedEnemyMayAttack(this, visionRange)) {
                            // Only the high byte changes; the low building state is kept.
                            state = state & ~0xFF00 | 0x600;
                            state2 = 8;
                            attack_timer = 0;
                            Main.out("___ STATE_TOWER_ATTACK ___");
                        }
                    }
                } else if (towerState == 1536) {

                    // The tower keeps its target only while it is alive, attackable in range, of
                    // another group, not group 3, and without magic bits 0x20 and 0x400. Otherwise
                    // the tower returns to idle.
                    if (!Script.isObjectIsDead(this.enemy) && Script.detectedEnemyMayAttack(this, visionRange) && this.enemy.group != this.group && this.enemy.group != 3 &&
                            (this.enemy == null || (this.enemy.magicEffects & 0x20) == 0 && (this.enemy.magicEffects & 0x400) == 0)) {
                        // A check runs every 32 ticks, when the low 5 bits of the timer are 0.
                        if ((attack_timer++ & 0x1F) == 0)	//32
                        {
                            // Dwarf towers (45, 29) at full life only switch on here. They then
                            // fire from the else branch, on the frame fireFrame. Types 40 and 241
                            // fire missile 16; the others fire 21.
                            if (type != 45 && type != 29 || life != lifeMax) {
                                dir = Script.getToPointDir(I, J, this.enemy.I, this.enemy.J);
                                Game.playShotSound(this);
                                Script.addMissile(this, 12288, this.enemy, (type != 40 && type != 241) ? 21
                                        : 16, -1, fireX, fireY);
                            } else {
                                animation = setAnim(animation, Import.DWARF_TOWER_ON);
                            }
                        } else if ((type == 45 || type == 29) && animation.countDelay && animation.currentFrame == fireFrame) {
                            dir = Script.getToPointDir(I, J, this.enemy.I, this.enemy.J);
                            Game.playShotSound(this);
                            Script.addMissile(this, 12288, this.enemy, 21, -1, fireX, fireY);
                        }
                    } else {
                        this.enemy = null;
                        // Clears only the tower mode, keeping the low building state.
                        state = state & ~0xFF00 | 0;
                        state2 = 4;

                        Main.out("___ STATE_TOWER_IDLE ___");
                    }
                }
            }


            if ((state & 0xFF) == 7) {
                if (!Script.isObjectIsDead(Location.castle) && life > 0 && life < lifeMax && group == Location.castle.group) {
                    // A damaged building of the castle's group moves to low state 0x13 (19) while
                    // the castle stands.
                    state = state & ~0xFF | 0x13;
                }

                int animGoal;
                // Buildings in low state 7 must have a non-null lstGuest, since it is read here
                // without a check.
                if (lstGuest.getValue() != null) {
                    animGoal = 1;
                } else {
                    animGoal = 0;
                }

                // These types ignore guests. They keep their current on/off look and flip it about
                // 1 time in 1000; type 46 flips about 10 times in 1000.
                if (type == 50 || type == 75 || type == 249) {
                    animGoal = 0;
                    if (animation.id == Import.HOUSE_ON) {
                        animGoal = 1;
                    }

                    if (Main.rnd(1000) == 1) {
                        animGoal = animGoal ^ 1;
                    }
                } else if (type == 46) {
                    animGoal = 0;
                    if (animation.id == Import.GNOME_HOUEL_ON) {
                        animGoal = 1;
                    }
                    if (Main.rnd(1000) < 10) {
                        animGoal = animGoal ^ 1;
                    }
                }

                // Types 45 and 29 manage their own animation above. Types 27 and 28 always use the
                // inside animation.
                if (type != 45 && type != 29) {
                    if (animGoal == 0 && type != 28 && type != 27) {
                        animation = setAnim(animation, Script.getAnimID(type, level));
                        animation.setPlay(true);
                    } else {
                        animation = setAnim(animation, GameDialog.getAnimInside(type, level));
                        animation.setPlay(true);
                    }
                }
            } else {
                switch (state & 0xFF) {
                case 14:
                case 15:
                case 16:
                    // construction, upgrade or repair in progress: the frame follows the life
                    if ((state & 0xFF) == 14) {
                        // The frame follows life: 10 frames with life 50 of 100 gives frame 4.
                        // lifeMax must be above 0.
                        int frameCount = animation.getFrameCount();
                        int lastFrame = frameCount - 1;
                        animation.currentFrame = life * lastFrame / lifeMax;
                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = lastFrame;
                        }
                    } else if ((state & 0xFF) == 15) {
                        int frameCount = animation.getFrameCount();
                        // Upgrade progress is measured from the previous level's stability. With
                        // stability 200, lifeMax 400, life 300 and 8 frames, the frame is 4.
                        // lifeMax must exceed the stability value.
                        short stabilityBuildingUpgrade = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                        animation.currentFrame = (life - stabilityBuildingUpgrade) * frameCount
                                / (lifeMax - stabilityBuildingUpgrade);
                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = frameCount - 1;
                        }
                    } else if ((state & 0xFF) == 16) {
                        int frameCount = animation.getFrameCount();
                        int lastFrame = frameCount - 1;
                        // Runs the frames backwards as life rises.
                        animation.currentFrame = lastFrame - life * lastFrame / lifeMax;
                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = lastFrame;
                        }
                    }

                    // While Location.buildTick is non-zero, each working building only adds itself
                    // to buildRepaireNum. Life grows only on ticks where buildTick is 0, and then
                    // buildStack is split evenly: buildStack 30 with 3 buildings gives +10 each.
                    if (Location.buildTick != 0) {
                        Location.buildRepaireNum++;
                        break;
                    }
                    // Keeps the division below from dividing by zero when no building was counted.
                    if (Location.buildRepaireNum == 0) {
                        Location.buildRepaireNum = 1;
                    }
                    life += Location.buildStack / Location.buildRepaireNum;

                    // Reaching lifeMax finishes construction, upgrade or repair: messages,
                    // residents, level change, then back to state 7.
                    if (life > lifeMax) {
                        life = lifeMax;

                        if (objectType == 3 && group == 1) {
                            if ((state & 0xFF) == 14) {
                                Main.outIntoConsole(X.getProperty("bldBuilding") + ": " + GameDialog.getTypeName(type), false);
                                // A count of exactly 1 means this is the first building of its
                                // kind, so new heroes become available.
                                if (type == 33 && Location.iWarriorGPresent == 1
                                        || type == 34 && Location.iRangerGPresent == 1
                                        || type == 35 && Location.iWizardGPresent == 1
                                        || type == 36 && Location.iAgrellaPresent == 1
                                        || type == 37 && Location.iCryptaPresent == 1
                                        || type == 38 && Location.iKrolmPresent == 1
                                        || type == 43 && Location.iElfBungalowPresent == 1
                                        || type == 44 && Location.iDwarfWindmillPresent == 1) {
                                    Main.outIntoConsole(X.getProperty("newHero"), false);
                                }
                                if ((type == 36 && Location.iAgrellaPresent == 1
                                        || type == 37 && Location.iCryptaPresent == 1)
                                        && Location.iWarriorGPresent == 1) {
                                    Main.outIntoConsole(X.getProperty("newHeroInWarrGuild"), false);
                                }
                                if (type == 35 && Location.iWizardGPresent == 1
                                        || type == 36 && Location.iAgrellaPresent == 1
                                        || type == 37 && Location.iCryptaPresent == 1) {
                                    Main.outIntoConsole(X.getProperty("newSpells"), false);
                                }
                                if (type == 45) {
                                    setAnim(animation, Script.getAnimID(type));
                                }
                                Game.sm.play(0, 0);
                            } else if ((state & 0xFF) == 15) {
                                Main.outIntoConsole(X.getProperty("updBuilding") + ": " + GameDialog.getTypeName(type), false);
                                if (type == 32) {
                                    if (level == 1) {
                                        Main.outIntoConsole(X.getProperty("newBuildings"), false);
                                    } else if (level == 2 && (Location.cryptaGlobalLevel == 2 && Location.iCryptaPresent > 0
                                            || Location.agrellaGlobalLevel == 2 && Location.iAgrellaPresent > 0
                                            || Location.wizardGlobalLevel == 2 && Location.iWizardGPresent > 0)) {
                                        Main.outIntoConsole(X.getProperty("newUpgrades"), false);
                                    }
                                } else if (type == 35 && Location.wizardGlobalLevel < level + 1
                                        || type == 36 && Location.agrellaGlobalLevel < level + 1
                                        || type == 37 && Location.cryptaGlobalLevel < level + 1) {
                                    Main.outIntoConsole(X.getProperty("newSpells"), false);
                                }
                                Game.sm.play(2, 0);
                            }
                        }

                        if ((state & 0xFF) == 14) {
                            if (Location.level == 17 && type == 33 && Location.tmCureHint - 1 == 5) {
                                Location.tmStartHintProcess();
                            }
                            if (Location.level == 17 && type == 35 && Location.tmCureHint - 1 == 12) {
                                Location.tmStartHintProcess();
                            }
                            // Type 50 does not count toward the build achievement.
                            if (type != 50) {
                                KDialog.achBuildCheck(1);
                            }

                            // homeless heroes of these types settle in the finished building
                            int heroType;
                            int altHeroType;
                            int altHeroType2;
                            switch (type) {
                            case 33:
                                heroType = 0;
                                altHeroType = 3;
                                altHeroType2 = 2;
                                break;
                            case 34:
                                heroType = 1;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 35:
                                heroType = 7;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 36:
                                heroType = 8;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 37:
                                heroType = 9;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 38:
                                heroType = 4;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 43:
                                heroType = 5;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            case 44:
                                heroType = 6;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            default:
                                heroType = -1;
                                altHeroType = -1;
                                altHeroType2 = -1;
                                break;
                            }

                            ListItem heroList = Location.dynamicObjectsList;
                            // Types with no hero mapping skip the scan.
                            if (heroType == -1 && altHeroType == -1 && altHeroType2 == -1) {
                                heroList = null;
                            }
                            while (heroList != null) {
                                DynamicObject hero = (DynamicObject) heroList.getValue();
                                // Only heroes without a home are taken. The write comes before the
                                // capacity check, so unitCount must be below unitCountMax when
                                // this loop starts.
                                if (hero.objectType == 1 && hero.home == null
                                        && (hero.type == heroType || hero.type == altHeroType || hero.type == altHeroType2)) {
                                    hero.home = this;
                                    members[unitCount] = hero;
                                    unitCount++;
                                    if (hero.type == altHeroType || hero.type == altHeroType2) {
                                        unitAltCount++;
                                    }
                                    if (unitCount >= unitCountMax) {
                                        break;
                                    }
                                }
                                heroList = heroList.next();
                            }
                        }

                        // level is raised before the shadow is recomputed, because the shadow
                        // depends on level.
                        if ((state & 0xFF) == 15) {
                            level++;
                            shadowAnimID = setShadowAminID(type, state, level);
                            if (Location.level == 17 && Location.tmCureHint - 1 == 11) {
                                Location.tmStartHintProcess();
                            }
                        }

                        // Completion of low states 14, 15 and 16 always ends in state 7.
                        state = state & ~0xFF | 7;
                        if (type == 36 || type == 37 || type == 35 || type == 39
                                || type == 48 || type == 44) {
                            GameDialog.calcBuildingsLevels();
                        }
                    }
                    break;

                case 17:
                case 18:
                case 19:
                    if (!Script.isObjectIsDead(Location.castle)) {
                        // Bit 4 of Location.showMessage makes this message appear only once.
                        if ((state & 0xFF) == 17 && Location.iBuildingsPresent >= Location.iBuildingsMaxPresent
                                && (Location.showMessage & 4) == 0) {
                            Location.showMessage |= 4;
                            KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                    X.getProperty("maxBuildingsReaching"), Import.D_K_FACES, 0, true);
                        }

                        if (waitingForBuild == -1) {
                            // the wait grows with the distance to the castle or to the nearest object of type 46
                            waitingForBuild = Math.abs(Location.castle.I - I);
                            if (waitingForBuild < Math.abs(Location.castle.J - J)) {
                                waitingForBuild = Math.abs(Location.castle.J - J);
                            }
                            ListItem allObjects = Location.dynamicObjectsList;
                            while (allObjects != null) {
                                GameObject currGo = allObjects.getValue();
                                if (currGo != null && currGo.type == 46 && currGo.state != 6) {
                                    int distance = Math.abs(currGo.I - I);
                                    if (distance < Math.abs(currGo.J - J)) {
                                        distance = Math.abs(currGo.J - J);
                                    }
                                    if (waitingForBuild > distance) {
                                        waitingForBuild = distance;
                                    }
                                }
                                allObjects = allObjects.next();
                            }
                            waitingForBuild <<= 3;

                            if ((state & 0xFF) == 17) {
                                animation = setAnim(animation, GameDialog.getAnimBuild(type));
                            } else if ((state & 0xFF) == 18) {
                                animation = setAnim(animation, GameDialog.getAnimUpgrade(type, level));
                            } else if ((state & 0xFF) == 19) {
                                animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                            }
                            // The animation is paused; frames are set from life below.
                            animation.reset();
                            animation.setPlay(false);
                        }

                        if ((state & 0xFF) == 17) {
                            int frameCount = animation.getFrameCount();
                            // life equal to lifeMax gives frameCount, which the clamp turns into
                            // the last frame.
                            animation.currentFrame = life * frameCount / lifeMax;
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= frameCount) {
                                animation.currentFrame = frameCount - 1;
                            }
                        } else if ((state & 0xFF) == 18) {
                            int frameCount = animation.getFrameCount();
                            short stabilityBuildingUpgrade = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                            animation.currentFrame = (life - stabilityBuildingUpgrade) * frameCount
                                    / (lifeMax - stabilityBuildingUpgrade);
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= frameCount) {
                                animation.currentFrame = frameCount - 1;
                            }
                        } else if ((state & 0xFF) == 19) {
                            int frameCount = animation.getFrameCount();
                            // With 8 frames, full life gives -1, clamped to 0. Life 0 gives 8,
                            // clamped to 7.
                            animation.currentFrame = frameCount - (frameCount + 1) * life / lifeMax;
                            if (animation.currentFrame < 0) {
                                animation.currentFrame = 0;
                            }
                            if (animation.currentFrame >= frameCount) {
                                animation.currentFrame = frameCount - 1;
                            }
                        }

                        if (waitingForBuild > 0) {
                            waitingForBuild--;
                        }
                        changeBuildState();
                    }
                    break;

                default:
                    break;
                }
            }


            // The high byte holds the running job. 256 and 512 recruit a hero, and only while the
            // low state is not 6.
            switch (state & 0xFF00) {
            case 256:
            case 512:
                if ((state & 0xFF) != 6) {
                    if (stateProgress == -1) {
                        stateProgress = 0;
                    }

                    if (stateProgress >= 0) {

                        stateProgress++;

                        switch (type) {
                        case 33:
                            stateProgressMax = 300;
                            break;

                        case 34:
                            stateProgressMax = 250;
                            break;

                        case 35:
                            stateProgressMax = 350;
                            break;

                        case 36:
                            stateProgressMax = 150;
                            break;

                        case 37:
                            stateProgressMax = 400;
                            break;

                        case 38:
                            stateProgressMax = 120;
                            break;

                        case 43:
                            stateProgressMax = 200;
                            break;

                        case 44:
                            stateProgressMax = 400;
                            break;

                        default:
                            stateProgressMax = 500;
                            break;
                        }

                    }

                    // The job ends after stateProgressMax + 1 ticks; for type 33 that is the 301st
                    // tick. The job is cleared even when the hero cap or the building's capacity
                    // stops the recruit.
                    if (stateProgress > stateProgressMax) {
                        stateProgress = -1;
                        Main.out("buildType: " + type + "; hero is recruited...");

                        if (Location.iHeroesPresent < Location.iHeroesMaxPresent && unitCount < unitCountMax) {
                            if ((state & 0xFF00) == 256) {
                                Script.createObject(this, false, -1, -1);
                                KDialog.achRecruitHeroCheck(1);

                                if (Location.level != 17 && type == 43) {
                                    KDialog.achCheck(104, 1);
                                }

                            } else if (Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0) {
                                Script.createObject(this, true, -1, -1);
                                KDialog.achRecruitHeroCheck(1);
                            }
                        }

                        state &= ~0xFF00;
                    }
                }
                break;


            case 768:
                if (type == 39) {
                    if (stateProgress == -1) {
                        stateProgress = 0;
                    }

                    if (stateProgress >= 0) {
                        stateProgress++;
                        stateProgressMax = 350;
                    }

                    if (stateProgress > stateProgressMax) {
                        stateProgress = -1;
                        // The message shows the level before the increment.
                        Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("rschWeapon") + " " + weaponLevel + " "
                                + X.getProperty("rschLevel"), false);
                        weaponLevel++;

                        state &= ~0xFF00;
                        Game.sm.play(23, 0);
                    }
                }
                break;


            case 1024:
                if (type == 39) {
                    if (stateProgress == -1) {
                        stateProgress = 0;
                    }

                    if (stateProgress >= 0) {
                        stateProgress++;
                        stateProgressMax = 350;
                    }

                    if (stateProgress > stateProgressMax) {
                        stateProgress = -1;
                        Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("rschArmor") + " " + armorLevel + " "
                                + X.getProperty("rschLevel"), false);
                        armorLevel++;

                        state &= ~0xFF00;
                        Game.sm.play(23, 0);

                    }
                }
                break;


            // High bytes 0x10 through 0x19 are research jobs. Their progress is kept in
            // researchProgress, apart from stateProgress.
            case 4096:
            case 4352:
            case 4608:
            case 4864:
            case 5120:
            case 5376:
            case 5632:
            case 5888:
            case 6144:
            case 6400:

                if (researchProgress == -1) {
                    researchProgress = 0;
                }

                if (researchProgress >= 0) {
                    researchProgress++;

                    if (type == 41) {
                        researchProgressMax = 400;
                    } else {
                        researchProgressMax = 500;

                    }
                }

                if (researchProgress > researchProgressMax) {
                    researchProgress = -1;
                    Game.sm.play(23, 0);

                    if (type == 41) {
                        if ((state & 0xFF00) == 4096) {
                            setParam(256, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kMrktDay"), false);
                        }
                        if ((state & 0xFF00) == 4352) {
                            setParam(2, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kPotions"), false);
                        }
                        if ((state & 0xFF00) == 4608) {
                            setParam(512, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kRingProt"), false);
                        }
                        if ((state & 0xFF00) == 4864) {
                            setParam(1024, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kAmTel"), false);
                        }
                    }

                    if (type == 48) {
                        if ((state & 0xFF00) == 4096) {
                            setParam(32, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kFBlast"), false);
                        }
                        if ((state & 0xFF00) == 4352) {
                            setParam(2048, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kMResist"), false);
                        }
                        if ((state & 0xFF00) == 4608) {
                            setParam(4096, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kTlprt"), false);
                        }
                        if ((state & 0xFF00) == 4864) {
                            setParam(8192, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kMStorm"), false);
                        }
                        if ((state & 0xFF00) == 5120) {
                            setParam(16384, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kFBall"), false);
                        }
                        if ((state & 0xFF00) == 5376) {
                            setParam(32768, true);
                            Main.outIntoConsole(X.getProperty("rschComplete") + ": " + X.getProperty("kFShld"), false);
                        }

                        // On each completion, every research this building holds is copied to type
                        // 7 objects whose level meets each threshold. Objects reaching that level
                        // later are not updated here.
                        ListItem lslwztrdt = Location.dynamicObjectsList;
                        DynamicObject wizardtower;
                        while (lslwztrdt != null) {
                            GameObject objlwtrdt = lslwztrdt.getValue();
                            if (objlwtrdt != null && objlwtrdt.type == 7) {
                                wizardtower = (DynamicObject) objlwtrdt;
                                if (getParam(32) && wizardtower.level >= 3)
                                    wizardtower.setParam(32, true);
                                if (getParam(2048) && wizardtower.level >= 6)
                                    wizardtower.setParam(2048, true);
                                if (getParam(4096) && wizardtower.level >= 4)
                                    wizardtower.setParam(4096, true);
                                if (getParam(8192) && wizardtower.level >= 7)
                                    wizardtower.setParam(8192, true);
                                if (getParam(16384) && wizardtower.level >= 5)
                                    wizardtower.setParam(16384, true);
                                if (getParam(32768) && wizardtower.level >= 2)
                                    wizardtower.setParam(32768, true);
                            }
                            lslwztrdt = lslwztrdt.next();
                        }
                    }

                    state &= ~0xFF00;
                }
                break;

            default:
                break;
            }		//switch(state & 0xFF00)
        }		// if buildings


        // every 200 ticks these objects cast magic 36 on nearby units of object type 1
        if (Location.dayTicks % 200 == 0 && Location.level != 2
                && (type == 54 || type == 55 || type == 56 || type == 57)) {
            // The box from getCellMinMax is widened by 2 cells and clamped to the map. The exact
            // 8-cell test below then picks the units.
            Script.getCellMinMax(I, J, 8, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
            int x1 = Script.cellMinMax[0];
            int y1 = Script.cellMinMax[1];
            int x2 = Script.cellMinMax[2];
            int y2 = Script.cellMinMax[3];

            x1 -= 2;
            y1 -= 2;
            x2 += 2;
            y2 += 2;

            if (x1 < 0)
                x1 = 0;
            if (y1 < 0)
                y1 = 0;
            if (x2 > Location.cellMapDynamicObjects.length - 1)
                x2 = Location.cellMapDynamicObjects.length - 1;
            if (y2 > Location.cellMapDynamicObjects[0].length - 1) {
                y2 = Location.cellMapDynamicObjects[0].length - 1;
            }

            int dx, dy;
            for (int i = x1; i <= x2; i++) {
                for (int j = y1; j <= y2; j++) {
                    ListItem lsMapDynamic = Location.cellMapDynamicObjects[i][j];

                    // Checking cell objects
                    while (lsMapDynamic != null) {
                        GameObject obj = lsMapDynamic.getValue();

                        if (obj != null && obj.objectType == 1) {

                            dx = Math.abs(I - obj.I);
                            dy = Math.abs(J - obj.J);

                            if (dx <= 8 && dy <= 8) {
                                Location.useMagicOnUnit((DynamicObject) obj, null, 36, 2);
                            }
                        }
                        lsMapDynamic = lsMapDynamic.next();
                    }
                }
            }
        }


        // damage is shown through the destroy animation
        if ((objectType == 5 || (objectType == 3 && (group == 2 || group > 3)))
                && type != 54 && type != 55
                && type != 56 && type != 57) {
            // For types 77 to 79, animTimer counts down on ticks where the current day has reached
            // timer. At 0 the object dies.
            if (type == 77 || type == 78 || type == 79) {
                if (life > 0 && animTimer > 0) {
                    if (Location.currentDay >= timer) {
                        animTimer--;
                    }

                    if (life < lifeMax || animTimer < animRandomTime) {
                        animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));

                        animation.reset();
                        animation.setPlay(false);
                        int frameCount = animation.getFrameCount();
                        // The shown frame is the later of the damage frame and the timer frame.
                        // With 8 frames, animTimer 50 and animRandomTime 100, the timer frame is 8
                        // - 9*50/100 = 4.
                        animation.currentFrame = frameCount - (life * (frameCount + 1)) / lifeMax;

                        int dragonFrozenTemp = frameCount - (((frameCount + 1) * animTimer) / animRandomTime);

                        if (dragonFrozenTemp > animation.currentFrame) {
                            animation.currentFrame = dragonFrozenTemp;
                        }

                        if (animation.currentFrame < 0) {
                            animation.currentFrame = 0;
                        }
                        if (animation.currentFrame >= frameCount) {
                            animation.currentFrame = frameCount - 1;
                        }
                    }

                    if (animTimer == 0 && life > 0) {
                        Main.out("dragonFrozenTimer BORN DRAGON!!!!!!");
                        life = 0;
                        // Setting state 11 hands the object to the destruction branch on the next
                        // tick.
                        state = 11;
                    }

                }
            } else if (life < lifeMax) {
                animation = setAnim(animation, GameDialog.getAnimDestroy(type, level));
                animation.reset();
                animation.setPlay(false);
                int frameCount = animation.getFrameCount();
                // With 8 frames and life 50 of 100 the frame is 8 - 4 = 4. Full life gives -1,
                // which is clamped to 0.
                animation.currentFrame = frameCount - ((frameCount + 1) * life) / lifeMax;

                if (animation.currentFrame < 0) {
                    animation.currentFrame = 0;
                }
                if (animation.currentFrame >= frameCount) {
                    animation.currentFrame = frameCount - 1;
                }
            }
        }

        if (type == 32) {
            // The inn watches the shared chest. oldTaxGold is resynced every tick, so only a rise
            // since the previous tick shows the coin animation.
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
            // If no type 10 object has this building as its goal, collect_flag is cleared.
            if (!anim_money.getShow() && oldTaxGold < taxGold) {
                if (collect_flag == 1) {
                    collect_flag = 0;
                }

                anim_money.reset();
                anim_money.setShow(true);
                if (visible) {
                    Game.sm.play(8, 0);
                }
                oldTaxGold = taxGold;

                boolean iAmTarget = false;
                ListItem allObjects = Location.dynamicObjectsList;

                while (allObjects != null) {
                    GameObject currGo = allObjects.getValue();

                    if (currGo != null && currGo.type == 10 && ((DynamicObject) currGo).goal == this) {
                        iAmTarget = true;
                        break;
                    }
                    allObjects = allObjects.next();
                }

                if (!iAmTarget) {
                    collect_flag = 0;
                }
            } else {
                oldTaxGold = taxGold;
            }
        }

        switch (type)   // dynamics processing
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
            processHeroes();
            break;
        case 10:
            process_tax_collector();
            break;
        case 15:
            process_warder();
            break;
        case 24:
            process_necromancer();
            break;
        case 236:
            process_quest_healer();
            break;
        case 243:
            process_elf_wizard();
            break;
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
        case 239:
        case 240:
        case 242:
        case 251:
            process_monsters();
            break;
        case 53:
            shadowAnimID = setShadowAminID(type, state, level);
            // The cemetery waits for the level-wide Location.pauseCemeteryRespaun instead of its
            // own respawnTime. Its cap is twice the number of respawn types.
            if (++respawnTicks >= Location.pauseCemeteryRespaun && Location.currentDay >= startRespawnTime) {
                setParam(16777216, true);
            }

            if (getParam(16777216)) {
                if (Main.rnd(10000) <= 70) {
                    respawnTicks = 0;
                    setParam(16777216, false);
                    if (Location.monstersNumber < 70) {
                        if (numberRespawnMonsters < monstersRespawnTypes.length << 1) {
                            Script.createObject(this, false, -1, -1);
                        }
                    }
                }
            }

            break;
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
        case 237:
        case 238:
        case 245:
        case 246:
        case 250:
            //monster respawn loc
            if (++respawnTicks >= respawnTime && Location.currentDay >= startRespawnTime) {
                setParam(16777216, true);
            }

            if (getParam(16777216)) {
                if (Main.rnd(10000) <= 70) {
                    respawnTicks = 0;
                    setParam(16777216, false);

                    // The cap is twice the number of respawn types: 3 types allow 6 monsters.
                    // Types 51 and 52 use the sewer list instead. Level 4 objects of type 5 allow
                    // 1, and type 76 on level 8 allows 6.
                    int DEF_LOC = monstersRespawnTypes.length << 1;
                    if (type == 51 || type == 52) {
                        DEF_LOC = Location.monstersInCanalization.length << 1;
                    }

                    if (Location.level == 4 && objectType == 5) {
                        DEF_LOC = 1;
                    } else if (Location.level == 8 && type == 76) {
                        DEF_LOC = 6;
                    }

                    if (Location.monstersNumber < 70) {
                        if (numberRespawnMonsters < DEF_LOC) {
                            Script.createObject(this, false, -1, DEF_LOC);
                        }
                    }
                }
            }				//monster respawn loc
            break;
        default:

            break;

        } // switch type

        // Runs only when the enemy changed during this tick. Melee (attackType 1) adds to the new
        // enemy's damagerCounter. Ranged (attackType 2) adds to damageRangeCounter, which turns
        // into +3 damagerCounter on its 11th hit against objectType 1 or 2, and into +2 on its 3rd
        // hit against anything else.
        if (attackType == 1 || attackType == 2) {
            if (attacker != enemy) {
                if (enemy != null && Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15) {
                    if (attackType == 1) {
                        enemy.damagerCounter++;
                    } else if (attackType == 2) {
                        enemy.damageRangeCounter++;

                        if (enemy.objectType == 1 || enemy.objectType == 2) {
                            if (enemy.damageRangeCounter > 10) {
                                enemy.damagerCounter += 3;
                                enemy.damageRangeCounter = 0;
                            }
                        } else {
                            if (enemy.damageRangeCounter > 2) {
                                enemy.damagerCounter += 2;
                                enemy.damageRangeCounter = 0;
                            }
                        }
                    }
                }

                // The previous target gives the hit back, never below 0. For ranged attacks
                // damagerCounter drops only when the range counter reaches 0.
                if (attacker != null) {
                    if (attackType == 1) {
                        attacker.damagerCounter--;
                    } else if (attackType == 2) {
                        attacker.damageRangeCounter--;
                        if (attacker.damageRangeCounter < 0) {
                            attacker.damageRangeCounter = 0;
                        }

                        if (attacker.damageRangeCounter == 0) {
                            attacker.damagerCounter--;
                        }
                    }

                    if (attacker.damagerCounter < 0) {
                        attacker.damagerCounter = 0;
                    }
                }
            }
        }

        // Above 50 the counter is reset to 0, not clamped to 50.
        if (this.damagerCounter > 50) {
            this.damagerCounter = 0;
        }
    }


}
