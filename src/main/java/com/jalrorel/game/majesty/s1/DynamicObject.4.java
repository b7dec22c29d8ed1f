package com.jalrorel.game.majesty.s1;

/**
 * Per-tick logic for units and buildings. The low byte of state holds the main state. The high
 * byte holds a sub-state such as tower attack, recruiting or research.
 */
public class DynamicObject extends GameObject {

    int animRandomTime;
    int animTimer;
    Animation anim_buble;
    Animation anim_money;
    int attack_pause;
    int attack_timer;
    Animation blood_body;
    Animation blood_max;
    Animation blood_min;
    int damagerBrake;
    int dir;
    int fireFrame;
    int fireX;
    int fireY;
    public GameObject goal;
    ListItem lstGuest;
    /**
     * Adoption fills members 0..unitCount-1. The collapse code scans every slot for non-null
     * entries.
     */
    DynamicObject[] members;
    public int monstersAfterDesttoyTypes[];
    public int monstersRespawnTypes[];
    int notDamageCounter;
    public int numberRespawnMonsters;
    int oldTaxGold;
    public int researchProgressMax;
    public int respawnTicks;
    public int respawnTime;
    public int startRespawnTime;
    public int stateProgressMax;
    int timeDying;
    int timer;
    public int visionRange;

    /**
     * -1 means the build wait has not been computed yet.
     */
    public int waitingForBuild = -1;
    /**
     * -1 means no recruitment, research or collapse is counting.
     */
    public int stateProgress = -1;
    public int marketDayProgress = -1;
    public int researchProgress = -1;

    public int unitCount = 0;
    public int unitAltCount = 0;

    public int unitCountMax = 4;

    @Override
    public void process() {
        // remember the current enemy only if it is near
        GameObject old_enemy = null;
        // The target is sampled before super.process() so the damage counting at the end can tell
        // whether it changed this tick. It is kept only within 15 cells on both axes.
        if (enemy != null) {
            boolean enemyIsNear = (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15);
            if (enemyIsNear) old_enemy = enemy;
        }

        super.process();

        if (((state & 0xFF) == 12) && (objectType == 3 || objectType == 5)) {
            // destroyed building: remove it after a pause
            if (timeDying < 0) timeDying = 600;
            // A negative timeDying restarts the 600-tick pause. Because of the pre-decrement, a
            // value of n deletes the object on the (n+1)-th tick spent here, and 0 deletes it at
            // once.
            if (--timeDying < 0) {
                delete();
            }
        } else {
            // The post-increment compares the old value, so the damager is dropped on the 22nd
            // tick it stays set. The brake only counts ticks while a damager is present.
            if (damager != null && damagerBrake++ > 20) {
                damager = null;
                damagerBrake = 0;
            }

            if (damager != null) {
                notDamageCounter = 0;
            }

            // Both damage counters are cleared after about 100 ticks with no damager. Any tick
            // with a damager restarts that wait.
            if (((damagerCounter > 0) || (damageRangeCounter > 0)) && notDamageCounter++ > 100) {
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

            if ((Location.level == 12) && (type == 244) && (Location.elf_wizards_count < 1) && (Location.questState == 2)) {
                Location.scrollToGameObject = this;
            }

            if ((objectType == 1) || (objectType == 2) || (objectType == 4)) {
                // These only raise attack_pause, never lower it. The floor is 44 under magic
                // effect bit 8 and 22 otherwise.
                if (((magicEffects & 8) != 0) && (attack_pause < 44)) {
                    attack_pause = 44;
                }
                if (((magicEffects & 8) == 0) && (attack_pause < 22)) {
                    attack_pause = 22;
                }
            }

            // state is compared as a whole here, so any nonzero high byte stops the blood from
            // showing.
            if ((state == 11) && (this.animation.getEnd())
                    && (type != 84) && (type != 85) && (type != 88) && (type != 94) && (type != 95) && (type != 92)
                    && (objectType != 3) && (objectType != 5) && (blood_body != null)) {
                blood_body.setShow(true);
                blood_body.setPlay(true);
            }

            if ((blood_body != null) && blood_body.getPlay() && blood_body.getShow()) {
                blood_body.setNextFrame();
                if (blood_body.getEnd() && blood_body.countDelay) {
                    blood_body.setPlay(false);
                }
            }

            if ((state != 6) && (state != 11) && (blood_body != null)) {
                blood_body.setShow(false);
                blood_body.setPlay(false);
            }

            // Collapse runs over several ticks. The first tick, with stateProgress at -1, does the
            // setup, and later ticks count up until the crash animation ends.
            if ((state == 11) && ((objectType == 3) || (objectType == 5))) {
                if (stateProgress == -1) {
                    // building starts to collapse
                    life = 0;
                    stateProgress = 0;

                    anim_buble = setAnim(anim_buble, GameDialog.getBuildingCrashAnimation(type));
                    anim_buble.reset();

                    GameDialog.killObject(type);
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

                    if ((objectType == 3) && (group == 1)) {
                        Game.sm.play(24, 0);
                    } else if ((objectType == 5) && visible) {
                        Game.sm.play(6, 0);
                    }

                    // The loop reads the list head, removes it and reads again. It ends when the
                    // head yields null. Only guests in state 10 are evacuated.
                    if (lstGuest != null) {
                        DynamicObject guest = (DynamicObject) lstGuest.getValue();
                        while (guest != null) {
                            lstGuest.del(guest);
                            if (guest.state == 10) {
                                Script.evacuationHero(guest);
                                Main.out("Evacuation");
                            } else {
                                Main.out("WARNING: Evacuation... building(" + (int) type + "), guest(" + (int) guest.type + ")... guest in outside");
                            }
                            guest = (DynamicObject) lstGuest.getValue();
                        }
                    }

                    // move the members into another building of the same type
                    ListItem lst = Location.dynamicObjectsList;
                    // The cursor lst is shared across all members, so each search resumes where
                    // the last one stopped instead of restarting at the list head. A building is
                    // accepted only while its unitCount is below this building's unitCountMax, not
                    // its own. Once the list is exhausted, every remaining member stays without a
                    // home.
                    DynamicObject analogHome = null;

                    if (members != null) {
                        for (int i = 0; i < members.length; i++) {
                            if (members[i] != null) {
                                if ((analogHome == null) && (lst != null)) {
                                    for (; lst != null; lst = lst.next()) {
                                        DynamicObject tobj = (DynamicObject) lst.getValue();
                                        if ((tobj != null)
                                                && (tobj != this)
                                                && (tobj.type == type)
                                                && !(Script.isObjectIsDead(tobj))
                                                && (tobj.unitCount < unitCountMax)
                                                && ((tobj.state & 0xFF) != 17)
                                                && ((tobj.state & 0xFF) != 14)) {
                                            analogHome = tobj;
                                            break;
                                        }
                                    }
                                }

                                if (members[i].state == 10) {
                                    Script.evacuationHero(members[i]);
                                    Main.out("Evacuation");
                                }
                                members[i].home = analogHome;

                                if (analogHome != null) {
                                    // This writes at index unitCount of the receiving building, so
                                    // its members array must have at least unitCountMax slots.
                                    analogHome.members[analogHome.unitCount] = members[i];
                                    analogHome.unitCount++;
                                    if ((analogHome.type == 33)
                                            && (((Location.iAgrellaPresent > 0) && (members[i].type == 2))
                                            || ((Location.iCryptaPresent > 0) && (members[i].type == 3)))) {
                                        analogHome.unitAltCount++;
                                    }

                                    if (analogHome.unitCount >= unitCountMax) {
                                        analogHome = null;
                                    }
                                }
                                members[i] = null;
                                unitCount--;
                            }
                        }
                    }
                } else {
                    stateProgress++;
                    if (anim_buble.getEnd()) {
                        if ((objectType == 3) && (group == 1)) {
                            String s = X.getProperty("dstrBuilding") + ": " + GameDialog.getTypeName(type);
                            Main.outIntoConsole(s, true);
                        }

                        anim_buble = null;
                        // This overwrites the whole state, high byte included, so any running
                        // sub-state or research stops.
                        state = 12;
                        shadowAnimID = setShadowAminID(type, state, level);
                        if (monstersAfterDesttoyTypes != null) {
                            int lenTypes = monstersAfterDesttoyTypes.length;
                            // mapIsoCoords keeps x in row 2i and y in row 2i + 1. Half a cell
                            // width is added to x.
                            int calcX = Location.mapIsoCoords[respawni << 1][respawnj] + Location.cellWidthDiv2;
                            int calcY = Location.mapIsoCoords[(respawni << 1) + 1][respawnj];

                            if (Location.monstersNumber < 70) {
                                // This spawns lenTypes monsters, each with an independently drawn
                                // type, so duplicates can happen. The array index relies on
                                // Main.rnd(n) staying within 0..n-1.
                                for (int i = 0; i < lenTypes; i++) {
                                    int selectedId = monstersAfterDesttoyTypes[Main.rnd(lenTypes)];
                                    Location.addObject(respawni, respawnj, calcX, calcY, selectedId, true, this, 1, 99, 2);
                                }
                            }
                        }

                        if ((type == 36) || (type == 37) || (type == 35)
                                || (type == 39) || (type == 48) || (type == 44)) {
                            GameDialog.calcBuildingsLevels();
                        }
                        stateProgress = -1;
                    }
                }
                // This is checked on every collapse tick. The ruin animation is set while
                // stateProgress equals 3.
                if (stateProgress == 3) {
                    this.animation = setAnim(this.animation, GameDialog.getBuildingRuineAnimation(type));
                }
            } else {
                if ((objectType == 3) || (type == 76)) {
                    if (type == 32) {
                        // The tick counter is global to Location and counts only while a type 32
                        // object runs. The flag bit 16777216 stays raised until a random roll
                        // succeeds.
                        if (Location.trollRespaunTicks++ >= Location.pauseTrollRespaun
                                && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4) {
                            setParam(16777216, true);
                        }

                        // Each tick with the flag set has roughly a 71 in 10000 chance, if
                        // Main.rnd(10000) returns 0..9999.
                        if (getParam(16777216) && (Main.rnd(10000) <= 70)) {
                            Location.trollRespaunTicks = 0;
                            setParam(16777216, false);

                            GameObject lastObj = null;
                            int trollsCount = 0;
                            ListItem lst = Location.marketplaces;
                            // The troll total is capped at the castle level, or 1 when the castle
                            // is dead. Each standing marketplace gets a random share of what
                            // remains, and the last one seen gets any shortfall. Example: cap 3,
                            // with a first roll of 1 and a second of 0, gives 2 more trolls at the
                            // second marketplace.
                            int maxTrolls = 1;
                            if (!Script.isObjectIsDead(Location.castle)) {
                                maxTrolls = Location.castle.level;
                            }

                            for (; (lst != null) && (trollsCount < maxTrolls); lst = lst.next()) {
                                GameObject marketplace = lst.getValue();
                                if (!Script.isObjectIsDead(marketplace)
                                        && ((marketplace.state & 0xFF) != 14)
                                        && ((marketplace.state & 0xFF) != 17)) {
                                    int count = Main.rnd(maxTrolls - trollsCount + 1);
                                    lastObj = marketplace;
                                    for (int i = 0; i < count; i++) {
                                        Script.createTrolls((DynamicObject) marketplace);
                                        trollsCount++;
                                    }
                                }
                            }

                            if ((trollsCount < maxTrolls) && (lastObj != null)
                                    && !Script.isObjectIsDead(lastObj)
                                    && ((lastObj.state & 0xFF) != 14)
                                    && ((lastObj.state & 0xFF) != 17)) {
                                for (int i = 0; i < (maxTrolls - trollsCount); i++) {
                                    Script.createTrolls((DynamicObject) lastObj);
                                }
                            }
                        }
                        // This runs on every tick the comparison holds.
                        if (level > Location.taxCollectorNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                        if (level > Location.wardersNumber) {
                            Script.createObject(this, false, -1, -1);
                        }
                    }

                    // Every 300 day ticks this adds heroes times castle level. Example: 5 heroes
                    // with castle level 2 add 10 gold.
                    if ((type == 50) && ((state & 0xFF) != 14) && ((state & 0xFF) != 17)
                            && (Location.dayTicks % 300 == 0) && !Script.isObjectIsDead(Location.castle)) {
                        taxGold += Location.iHeroesPresent * Location.castle.level;
                    }

                    if ((type == 41) && ((state & 0xFF) != 14) && ((state & 0xFF) != 17)) {
                        // While marketDayProgress is not -1 it counts down and no income is paid.
                        // Income resumes on the tick after it reaches -1.
                        if (marketDayProgress != -1) {
                            marketDayProgress--;
                        } else if (Location.dayTicks % (1200 / (level + 1)) == 0) {
                            int deltaGold = level * 30 + 90;
                            taxGold += (Location.iElfBungalowPresent <= 0) ? deltaGold : deltaGold << 1;
                        }
                    }

                    // The castle pays 20 * level + 60 into the chest on the same period. Example:
                    // level 2 pays 100 every 400 ticks, or 200 with the bungalow.
                    if ((type == 32) && (Location.dayTicks % (1200 / (level + 1)) == 0)) {
                        int ch = level * 20 + 60;
                        Location.chest += (Location.iElfBungalowPresent <= 0) ? ch : ch << 1;
                        KDialog.achEarnedCheck(Location.chest);
                    }

                    // towers
                    if (((type == 40) || (type == 241) || (type == 45) || (type == 29))
                            && ((state & 0xFF) != 14) && ((state & 0xFF) != 17)) {
                        // Sub-state 1536 (0x600) is attacking, and 0 is idle. The attack timer
                        // restarts whenever the tower is not attacking.
                        int stateAlt = state & 0xFF00;
                        if (stateAlt != 1536) {
                            attack_timer = 0;
                        }
                        if (((type == 45) || (type == 29)) && (this.animation.getEnd()) && (life == lifeMax)) {
                            this.animation = setAnim(this.animation, 4106);
                        }

                        if (stateAlt == 0) {
                            // The post-increment makes the scan run on timer values 0, 20, 40 and
                            // so on.
                            if (timer++ % 20 == 0) {
                                enemy = (DynamicObject) Script.detectEnemy(this, visionRange, 1, 1, -1, true, -1);
                                if ((enemy != null) && Script.detectedEnemyMayAttack(this, visionRange)) {
                                    // Only the high byte changes, so the building state in the low
                                    // byte is kept.
                                    state = (state & ~0xFF00) | 0x600;
                                    state2 = 8;
                                    attack_timer = 0;
                                    Main.out("___ STATE_TOWER_ATTACK ___");
                                }
                            }
                        } else if (stateAlt == 1536) {
                            if (!Script.isObjectIsDead(enemy) && Script.detectedEnemyMayAttack(this, visionRange)
                                    && (enemy.group != group) && (enemy.group != 3)
                                    && ((enemy == null)
                                    || (((enemy.magicEffects & 0x20) == 0) && ((enemy.magicEffects & 0x400) == 0)))) {
                                // With the low 5 bits tested, a shot goes out every 32 ticks.
                                // Types 45 and 29 at full life instead start animation 4107 and
                                // fire when it reaches fireFrame. The missile kind is 16 for types
                                // 40 and 241 and 21 for the others.
                                if ((attack_timer++ & 0x1F) == 0) {
                                    if (((type != 45) && (type != 29)) || (life != lifeMax)) {
                                        dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                        Game.playShotSound(this);
                                        Script.addMissile(this, 12288, enemy, ((type != 40) && (type != 241)) ? 21 : 16, -1, fireX, fireY);
                                    } else {
                                        this.animation = setAnim(this.animation, 4107);
                                    }
                                } else if (((type == 45) || (type == 29)) && (this.animation.countDelay)
                                        && (this.animation.currentFrame == fireFrame)) {
                                    dir = Script.getToPointDir(I, J, enemy.I, enemy.J);
                                    Game.playShotSound(this);
                                    Script.addMissile(this, 12288, enemy, 21, -1, fireX, fireY);
                                }
                            } else {
                                enemy = null;
                                state = (state & ~0xFF00) | 0;
                                state2 = 4;
                                Main.out("___ STATE_TOWER_IDLE ___");
                            }
                        }
                    }

                    switch (state & 0xFF) {
                        case 7: {
                            // A damaged building of the castle's group switches to state 19, the
                            // repair case handled below.
                            if (!Script.isObjectIsDead(Location.castle) && (life > 0) && (life < lifeMax)
                                    && (group == Location.castle.group)) {
                                state = (state & ~0xFF) | 0x13;
                            }

                            boolean inside = (lstGuest.getValue() != null) ? true : false;
                            // For these types the inside look follows the current animation and
                            // flips at random. It flips on 1 roll in 1000 for types 50, 75 and
                            // 249, and on 10 in 1000 for type 46.
                            if ((type == 50) || (type == 75) || (type == 249)) {
                                inside = (this.animation.id == 1081) ? true : false;
                                if (Main.rnd(1000) == 1) {
                                    inside = (inside) ? false : true;
                                }
                            } else if (type == 46) {
                                inside = (this.animation.id == 1059) ? true : false;
                                if (Main.rnd(1000) < 10) {
                                    inside = (inside) ? false : true;
                                }
                            }
                            // Types 45 and 29 keep their own animation. Types 28 and 27 always
                            // show the inside animation.
                            if ((type != 45) && (type != 29)) {
                                if (!inside && (type != 28) && (type != 27)) {
                                    this.animation = setAnim(this.animation, Script.getAnimID(type, level));
                                    this.animation.setPlay(true);
                                    break;
                                }
                                this.animation = setAnim(this.animation, GameDialog.getAnimInside(type, level));
                                this.animation.setPlay(true);
                            }
                            break;
                        }
                        case 14:
                        case 15:
                        case 16: {
                            int aniFrCnt;
                            if ((state & 0xFF) == 14) {
                                aniFrCnt = this.animation.getFrameCount();
                                // Build progress maps life onto frames 0..n-1. Example: 10 frames
                                // at 50 of 100 life gives frame 4.
                                this.animation.currentFrame = (aniFrCnt - 1) * life / lifeMax;
                                if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                            } else if ((state & 0xFF) == 15) {
                                aniFrCnt = this.animation.getFrameCount();
                                int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                // Upgrade progress counts from the previous level's stability.
                                // Example: 8 frames, stability 100, lifeMax 200 and life 150 give
                                // frame 4. lifeMax must differ from that stability.
                                this.animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                            } else if ((state & 0xFF) == 16) {
                                aniFrCnt = this.animation.getFrameCount();
                                // This runs the frames backwards as life rises. Example: 10 frames
                                // at 50 of 100 life gives frame 5.
                                this.animation.currentFrame = aniFrCnt - 1 - (aniFrCnt - 1) * life / lifeMax;
                                if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                            }

                            // On ticks where buildTick is nonzero, this only counts the buildings
                            // under work and gives no life. On the other ticks, buildStack is
                            // split evenly among the counted buildings. Example: buildStack 30
                            // with 3 buildings adds 10 life to each.
                            if (Location.buildTick != 0) {
                                Location.buildRepaireNum++;
                                break;
                            }
                            // Forcing the count to at least 1 keeps the division below from
                            // dividing by zero when no building was counted.
                            if (Location.buildRepaireNum == 0) {
                                Location.buildRepaireNum = 1;
                            }
                            life += (Location.buildStack / Location.buildRepaireNum);
                            // Completion needs life to go past lifeMax, not just reach it. Life is
                            // then capped, and the completion branch runs only on that tick.
                            if (life > lifeMax) {
                                life = lifeMax;
                                if ((objectType == 3) && (group == 1)) {
                                    if ((state & 0xFF) == 14) {
                                        String s = X.getProperty("bldBuilding") + ": " + GameDialog.getTypeName(type);
                                        Main.outIntoConsole(s, false);
                                        // A present count of exactly 1 means this is the first
                                        // building of that kind, which unlocks a new hero.
                                        if ((type == 33 && Location.iWarriorGPresent == 1)
                                                || (type == 34 && Location.iRangerGPresent == 1)
                                                || (type == 35 && Location.iWizardGPresent == 1)
                                                || (type == 36 && Location.iAgrellaPresent == 1)
                                                || (type == 37 && Location.iCryptaPresent == 1)
                                                || (type == 38 && Location.iKrolmPresent == 1)
                                                || (type == 43 && Location.iElfBungalowPresent == 1)
                                                || (type == 44 && Location.iDwarfWindmillPresent == 1)) {
                                            s = X.getProperty("newHero");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if ((((type == 36) && (Location.iAgrellaPresent == 1))
                                                || ((type == 37) && (Location.iCryptaPresent == 1)))
                                                && (Location.iWarriorGPresent == 1)) {
                                            s = X.getProperty("newHeroInWarrGuild");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if ((type == 35 && Location.iWizardGPresent == 1)
                                                || (type == 36 && Location.iAgrellaPresent == 1)
                                                || (type == 37 && Location.iCryptaPresent == 1)) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        if (type == 45) {
                                            setAnim(this.animation, Script.getAnimID(type));
                                        }
                                        Game.sm.play(0, 0);
                                    } else if ((state & 0xFF) == 15) {
                                        String s = X.getProperty("updBuilding") + ": " + GameDialog.getTypeName(type);
                                        Main.outIntoConsole(s, false);
                                        if (type == 32) {
                                            if (level == 1) {
                                                s = X.getProperty("newBuildings");
                                                Main.outIntoConsole(s, false);
                                            } else if ((level == 2)
                                                    && (((Location.cryptaGlobalLevel == 2) && (Location.iCryptaPresent > 0))
                                                    || ((Location.agrellaGlobalLevel == 2) && (Location.iAgrellaPresent > 0))
                                                    || ((Location.wizardGlobalLevel == 2) && (Location.iWizardGPresent > 0)))) {
                                                s = X.getProperty("newUpgrades");
                                                Main.outIntoConsole(s, false);
                                            }
                                        } else if (((type == 35) && (Location.wizardGlobalLevel < (level + 1)))
                                                || ((type == 36) && (Location.agrellaGlobalLevel < (level + 1)))
                                                || ((type == 37) && (Location.cryptaGlobalLevel < (level + 1)))) {
                                            s = X.getProperty("newSpells");
                                            Main.outIntoConsole(s, false);
                                        }
                                        Game.sm.play(2, 0);
                                    }
                                }
                                if ((state & 0xFF) == 14) {
                                    if ((Location.level == 17) && (type == 33) && (Location.tmCureHint - 1 == 5)) {
                                        Location.tmStartHintProcess();
                                    }
                                    if ((Location.level == 17) && (type == 35) && (Location.tmCureHint - 1 == 12)) {
                                        Location.tmStartHintProcess();
                                    }
                                    if (type != 50) {
                                        KDialog.achBuildCheck(1);
                                    }

                                    int iSearchMainType = -1;
                                    int iSearchAlt1Type = -1;
                                    int iSearchAlt2Type = -1;

                                    // hero types that may live in this building
                                    switch (type) {
                                        case 33:
                                            iSearchMainType = 0;
                                            iSearchAlt1Type = 3;
                                            iSearchAlt2Type = 2;
                                            break;
                                        case 34:
                                            iSearchMainType = 1;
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
                                        case 38:
                                            iSearchMainType = 4;
                                            break;
                                        case 43:
                                            iSearchMainType = 5;
                                            break;
                                        case 44:
                                            iSearchMainType = 6;
                                            break;
                                        default:
                                            break;
                                    }

                                    // give homeless heroes of these types a home here
                                    ListItem lst = Location.dynamicObjectsList;
                                    // Building types with no resident hero kind skip the adoption
                                    // scan.
                                    if ((iSearchMainType == -1) && (iSearchAlt1Type == -1) && (iSearchAlt2Type == -1)) {
                                        lst = null;
                                    }

                                    for (; lst != null; lst = lst.next()) {
                                        DynamicObject dobj = (DynamicObject) lst.getValue();
                                        // Homeless units of objectType 1 with a matching type are
                                        // adopted until unitCountMax is reached. Alternate types
                                        // also raise unitAltCount.
                                        if ((dobj.objectType == 1) && (dobj.home == null)
                                                && ((dobj.type == iSearchMainType) || (dobj.type == iSearchAlt1Type) || (dobj.type == iSearchAlt2Type))) {
                                            dobj.home = this;
                                            members[unitCount] = dobj;
                                            unitCount++;
                                            if ((dobj.type == iSearchAlt1Type) || (dobj.type == iSearchAlt2Type)) {
                                                unitAltCount++;
                                            }
                                            if (unitCount >= unitCountMax) {
                                                break;
                                            }
                                        }
                                    }
                                }

                                if ((state & 0xFF) == 15) {
                                    level++;
                                    shadowAnimID = setShadowAminID(type, state, level);
                                    if ((Location.level == 17) && (Location.tmCureHint - 1 == 11)) {
                                        Location.tmStartHintProcess();
                                    }
                                }

                                // Only the low byte returns to 7, so a running sub-state is kept.
                                state = (state & ~0xFF) | 7;
                                if ((type != 36) && (type != 37) && (type != 35)
                                        && (type != 39) && (type != 48) && (type != 44)) {
                                    break;
                                }
                                GameDialog.calcBuildingsLevels();
                            }
                            break;
                        }
                        case 17:
                        case 18:
                        case 19:
                            if (!Script.isObjectIsDead(Location.castle)) {
                                // Bit 4 of showMessage makes this limit message show once.
                                if (((state & 0xFF) == 17) && (Location.iBuildingsPresent >= Location.iBuildingsMaxPresent)
                                        && ((Location.showMessage & 4) == 0)) {
                                    Location.showMessage |= 4;
                                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"),
                                            X.getProperty("maxBuildingsReaching"), 7, 0, true);
                                }
                                // The wait is computed once, while it is -1. It uses the larger
                                // axis distance to the castle or to the nearest type 46 object not
                                // in state 6, times 8. Example: castle 10 cells away and builder 4
                                // away give 32. After counting down it stays at 0 and is never
                                // recomputed.
                                if (waitingForBuild == -1) {
                                    // waiting time grows with the distance to the castle or the nearest builder
                                    waitingForBuild = Math.abs(Location.castle.I - I);
                                    if (waitingForBuild < Math.abs(Location.castle.J - J)) {
                                        waitingForBuild = Math.abs(Location.castle.J - J);
                                    }
                                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                        GameObject build = lst.getValue();
                                        if ((build != null) && (build.type == 46) && (build.state != 6)) {
                                            int tmpWaiting = Math.abs(build.I - I);
                                            if (tmpWaiting < Math.abs(build.J - J)) {
                                                tmpWaiting = Math.abs(build.J - J);
                                            }
                                            if (waitingForBuild > tmpWaiting) {
                                                waitingForBuild = tmpWaiting;
                                            }
                                        }
                                    }
                                    waitingForBuild <<= 3;
                                    if ((state & 0xFF) == 17) {
                                        this.animation = setAnim(this.animation, GameDialog.getAnimBuild(type));
                                    } else if ((state & 0xFF) == 18) {
                                        this.animation = setAnim(this.animation, GameDialog.getAnimUpgrade(type, level));
                                    } else if ((state & 0xFF) == 19) {
                                        this.animation = setAnim(this.animation, GameDialog.getAnimDestroy(type, level));
                                    }
                                    this.animation.reset();
                                    this.animation.setPlay(false);
                                }

                                int aniFrCnt;
                                if ((state & 0xFF) == 17) {
                                    aniFrCnt = this.animation.getFrameCount();
                                    // Here life * n is used, not n - 1, so full life gives frame
                                    // n, which the clamp pulls back to n - 1.
                                    this.animation.currentFrame = life * aniFrCnt / lifeMax;
                                    if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                    if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                                } else if ((state & 0xFF) == 18) {
                                    aniFrCnt = this.animation.getFrameCount();
                                    int lastStability = GameDialog.getStabilityBuildingUpgrade(type, level - 1);
                                    this.animation.currentFrame = (life - lastStability) * aniFrCnt / (lifeMax - lastStability);
                                    if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                    if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
                                } else if ((state & 0xFF) == 19) {
                                    aniFrCnt = this.animation.getFrameCount();
                                    // Life 0 gives frame n, clamped to n - 1, and full life gives
                                    // -1, clamped to 0.
                                    this.animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                                    if (this.animation.currentFrame < 0) { this.animation.currentFrame = 0; }
                                    if (this.animation.currentFrame >= aniFrCnt) { this.animation.currentFrame = aniFrCnt - 1; }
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

                    switch (state & 0xFF00) {
                        case 256:
                        case 512:
                            // hero recruitment
                            if ((state & 0xFF) != 6) {
                                // This shares stateProgress with the collapse sequence.
                                // Recruitment completes on tick stateProgressMax + 1; for example,
                                // type 38 takes 121 ticks.
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }

                                if (stateProgress >= 0) {
                                    stateProgress++;
                                    switch (type) {
                                        case 33: stateProgressMax = 300; break;
                                        case 34: stateProgressMax = 250; break;
                                        case 35: stateProgressMax = 350; break;
                                        case 36: stateProgressMax = 150; break;
                                        case 37: stateProgressMax = 400; break;
                                        case 38: stateProgressMax = 120; break;
                                        case 43: stateProgressMax = 200; break;
                                        case 44: stateProgressMax = 400; break;
                                        default: stateProgressMax = 500; break;
                                    }
                                }

                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    Main.out("buildType: " + (int) type + "; hero is recruited...");
                                    // If the hero cap or this building's cap is reached, nothing
                                    // is created, but the sub-state is still cleared below.
                                    // Sub-state 512 creates the alternate kind and needs Agrella
                                    // or Crypta to be present.
                                    if ((Location.iHeroesPresent < Location.iHeroesMaxPresent) && (unitCount < unitCountMax)) {
                                        if ((state & 0xFF00) == 256) {
                                            Script.createObject(this, false, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);

                                            if ((Location.level != 17) && (type == 43)) {
                                                KDialog.achCheck(104, 1);
                                            }
                                        } else if ((Location.iAgrellaPresent > 0) || (Location.iCryptaPresent > 0)) {
                                            Script.createObject(this, true, -1, -1);
                                            KDialog.achRecruitHeroCheck(1);
                                        }
                                    }
                                    state &= ~0xFF00;
                                }
                            }
                            break;
                        case 768:
                            // weapon research in the blacksmith
                            if (type == 39) {
                                if (stateProgress == -1) {
                                    stateProgress = 0;
                                }

                                if (stateProgress >= 0) {
                                    stateProgress++;
                                    stateProgressMax = 350;
                                }

                                // Research completes on tick 351. The message shows the level
                                // before it is raised.
                                if (stateProgress > stateProgressMax) {
                                    stateProgress = -1;
                                    String s = X.getProperty("rschComplete") + ": " + X.getProperty("rschWeapon") + " " + (int) weaponLevel + " " + X.getProperty("rschLevel");
                                    Main.outIntoConsole(s, false);
                                    weaponLevel++;
                                    state &= ~0xFF00;
                                    Game.sm.play(23, 0);
                                }
                            }
                            break;
                        case 1024:
                            // armor research in the blacksmith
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
                                    String s = X.getProperty("rschComplete") + ": " + X.getProperty("rschArmor") + " " + (int) armorLevel + " " + X.getProperty("rschLevel");
                                    Main.outIntoConsole(s, false);
                                    armorLevel++;
                                    state &= ~0xFF00;
                                    Game.sm.play(23, 0);
                                }
                            }
                            break;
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
                            // research in the marketplace or the library
                            if (researchProgress == -1) {
                                researchProgress = 0;
                            }

                            // This uses researchProgress, separate from stateProgress. It takes
                            // 400 ticks for the marketplace and 500 otherwise. Sub-states 4096 +
                            // 256 * k select the topic.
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
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kMrktDay");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kPotions");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(512, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kRingProt");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(1024, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kAmTel");
                                        Main.outIntoConsole(s, false);
                                    }
                                }
                                if (type == 48) {
                                    if ((state & 0xFF00) == 4096) {
                                        setParam(32, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kFBlast");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4352) {
                                        setParam(2048, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kMResist");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4608) {
                                        setParam(4096, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kTlprt");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 4864) {
                                        setParam(8192, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kMStorm");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5120) {
                                        setParam(16384, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kFBall");
                                        Main.outIntoConsole(s, false);
                                    }
                                    if ((state & 0xFF00) == 5376) {
                                        setParam(32768, true);
                                        String s = X.getProperty("rschComplete") + ": " + X.getProperty("kFShld");
                                        Main.outIntoConsole(s, false);
                                    }

                                    // pass the researched spells to heroes of a high enough level
                                    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                                        GameObject gObj = lst.getValue();
                                        if ((gObj != null) && (gObj.type == 7)) {
                                            DynamicObject dObj = (DynamicObject) gObj;
                                            if (getParam(32) && dObj.level >= 3) dObj.setParam(32, true);
                                            if (getParam(2048) && dObj.level >= 6) dObj.setParam(2048, true);
                                            if (getParam(4096) && dObj.level >= 4) dObj.setParam(4096, true);
                                            if (getParam(8192) && dObj.level >= 7) dObj.setParam(8192, true);
                                            if (getParam(16384) && dObj.level >= 5) dObj.setParam(16384, true);
                                            if (getParam(32768) && dObj.level >= 2) dObj.setParam(32768, true);
                                        }
                                    }
                                }
                                state &= ~0xFF00;
                            }
                            break;
                        default:
                            break;
                    }
                }

                // periodic healing of good units around these objects
                if (((Location.dayTicks % 200) == 0) && (Location.level != 2)
                        && ((type == 54) || (type == 55) || (type == 56) || (type == 57))) {
                    Script.getCellMinMax(I, J, 8, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);

                    int cIMin = Script.cellMinMax[0];
                    int cJMin = Script.cellMinMax[1];
                    int cIMax = Script.cellMinMax[2];
                    int cJMax = Script.cellMinMax[3];

                    int cellIMin2 = cIMin - 2;
                    int cellJMin2 = cJMin - 2;
                    int cellIMax = cIMax + 2;
                    int cellJMax = cJMax + 2;

                    if (cellIMin2 < 0) {
                        cellIMin2 = 0;
                    }
                    if (cellJMin2 < 0) {
                        cellJMin2 = 0;
                    }

                    if (cellIMax > Location.cellMapDynamicObjects.length - 1) {
                        cellIMax = Location.cellMapDynamicObjects.length - 1;
                    }
                    if (cellJMax > Location.cellMapDynamicObjects[0].length - 1) {
                        cellJMax = Location.cellMapDynamicObjects[0].length - 1;
                    }

                    for (int index_i = cellIMin2; index_i <= cellIMax; index_i++) {
                        for (int index_j = cellJMin2; index_j <= cellJMax; index_j++) {
                            for (ListItem lst = Location.cellMapDynamicObjects[index_i][index_j]; lst != null; lst = lst.next()) {
                                GameObject gObj = lst.getValue();
                                // Every object of objectType 1 in range is affected, whatever its
                                // group.
                                if ((gObj != null) && (gObj.objectType == 1)) {
                                    int dI = Math.abs(I - gObj.I);
                                    int dJ = Math.abs(J - gObj.J);
                                    if ((dI <= 8) && (dJ <= 8)) {
                                        gObj = (DynamicObject) gObj;
                                        Location.useMagicOnUnit((DynamicObject) gObj, null, 36, 2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Enemy buildings and objectType 5 show damage through the destroy animation, with
                // the frame set from life as in state 19.
                if (((objectType == 5) || ((objectType == 3) && ((group == 2) || (group > 3))))
                        && (type != 54) && (type != 55) && (type != 56) && (type != 57)) {
                    if ((type != 77) && (type != 78) && (type != 79)) {
                        if (life < lifeMax) {
                            this.animation = setAnim(this.animation, GameDialog.getAnimDestroy(type, level));
                            this.animation.reset();
                            this.animation.setPlay(false);
                            int aniFrCnt = this.animation.getFrameCount();
                            this.animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;
                            if (this.animation.currentFrame < 0) {
                                this.animation.currentFrame = 0;
                            }
                            if (this.animation.currentFrame >= aniFrCnt) {
                                this.animation.currentFrame = aniFrCnt - 1;
                            }
                        }
                    } else if ((life > 0) && (animTimer > 0)) {
                        // frozen dragon crystal
                        if (Location.currentDay >= timer) animTimer--;

                        if ((life < lifeMax) || (animTimer < animRandomTime)) {
                            this.animation = setAnim(this.animation, GameDialog.getAnimDestroy(type, level));
                            this.animation.reset();
                            this.animation.setPlay(false);
                            int aniFrCnt = this.animation.getFrameCount();
                            this.animation.currentFrame = aniFrCnt - (aniFrCnt + 1) * life / lifeMax;

                            // The shown frame is the more advanced of the life-based and
                            // timer-based frames. Example: 10 frames with animTimer 50 of 100
                            // gives frame 5. animRandomTime must be nonzero.
                            int timerFrame = aniFrCnt - (aniFrCnt + 1) * animTimer / animRandomTime;
                            if (timerFrame > this.animation.currentFrame) {
                                this.animation.currentFrame = timerFrame;
                            }

                            if (this.animation.currentFrame < 0) {
                                this.animation.currentFrame = 0;
                            }
                            if (this.animation.currentFrame >= aniFrCnt) {
                                this.animation.currentFrame = aniFrCnt - 1;
                            }
                        }

                        // When the timer runs out, the object enters state 11 and takes the
                        // collapse path, including any monsters spawned after destruction.
                        if ((animTimer == 0) && (life > 0)) {
                            Main.out("dragonFrozenTimer BORN DRAGON!!!!!!");
                            life = 0;
                            state = 11;
                        }
                    }
                }

                // show the money animation when gold grows
                if (type == 32) {
                    // An increase is shown only when the money animation is not already showing.
                    // Otherwise the baseline is updated, so gains made while it plays are not
                    // shown again.
                    if (!anim_money.getShow() && (oldTaxGold < Location.chest)) {
                        anim_money.reset();
                        anim_money.setShow(true);
                        oldTaxGold = Location.chest;
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                    } else {
                        oldTaxGold = Location.chest;
                    }
                } else if ((objectType == 3) && (oldTaxGold != taxGold)) {
                    if (!anim_money.getShow() && (oldTaxGold < taxGold)) {
                        // collect_flag is cleared whenever it was 1. Other values are kept only
                        // when some type 10 object has this building as its goal.
                        if (collect_flag == 1) {
                            collect_flag = 0;
                        }
                        anim_money.reset();
                        anim_money.setShow(true);
                        if (visible) {
                            Game.sm.play(8, 0);
                        }
                        oldTaxGold = taxGold;
                        boolean collectorIsComing = false;
                        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                            GameObject gObj = lst.getValue();
                            if ((gObj != null) && (gObj.type == 10)) {
                                gObj = (DynamicObject) gObj;
                                if (((DynamicObject) gObj).goal == this) {
                                    collectorIsComing = true;
                                    break;
                                }
                            }
                        }
                        if (!collectorIsComing) {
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
                    case 250: {
                        // monster respawn
                        if ((++respawnTicks >= respawnTime) && (Location.currentDay >= startRespawnTime)) {
                            setParam(16777216, true);
                        }

                        if (getParam(16777216) && (Main.rnd(10000) <= 70)) {
                            respawnTicks = 0;
                            setParam(16777216, false);
                            int count;
                            // The cap is twice the number of respawn types, and types 51 and 52
                            // take theirs from the canal list. Example: 3 types allow up to 6.
                            // Level 4 objectType 5 is capped at 1, and type 76 on level 8 at 6.
                            if ((type != 51) && (type != 52)) {
                                count = monstersRespawnTypes.length;
                            } else {
                                count = Location.monstersInCanalization.length;
                            }
                            count <<= 1;
                            if ((Location.level == 4) && (objectType == 5)) {
                                count = 1;
                            } else if ((Location.level == 8) && (type == 76)) {
                                count = 6;
                            }

                            if ((Location.monstersNumber < 70) && (numberRespawnMonsters < count)) {
                                Script.createObject(this, false, -1, count);
                            }
                        }
                        break;
                    }
                    case 53: {
                        shadowAnimID = setShadowAminID(type, state, level);
                        // The cemetery uses the global pause from Location instead of its own
                        // respawnTime.
                        if ((++respawnTicks >= Location.pauseCemeteryRespaun) && (Location.currentDay >= startRespawnTime)) {
                            setParam(16777216, true);
                        }

                        if (getParam(16777216) && (Main.rnd(10000) <= 70)) {
                            respawnTicks = 0;
                            setParam(16777216, false);

                            if ((Location.monstersNumber < 70) && (numberRespawnMonsters < (monstersRespawnTypes.length << 1))) {
                                Script.createObject(this, false, -1, -1);
                            }
                        }
                        break;
                    }
                    case 236:
                        process_quest_healer();
                        break;
                    case 243:
                        process_elf_wizard();
                        break;
                    default:
                        break;
                }

                // count who damages the enemy
                if (((attackType == 1) || (attackType == 2)) && (old_enemy != enemy)) {
                    if ((enemy != null) && (Math.abs(I - enemy.I) <= 15 && Math.abs(J - enemy.J) <= 15)) {
                        if (attackType == 1) {
                            enemy.damagerCounter++;
                        } else if (attackType == 2) {
                            enemy.damageRangeCounter++;
                            // Ranged hits are converted into melee counts. Against objects that
                            // are not objectType 1 or 2, every 3 ranged hits add 2. Against those
                            // types, 11 hits add 3.
                            if ((enemy.objectType != 1) && (enemy.objectType != 2)) {
                                if (enemy.damageRangeCounter > 2) {
                                    enemy.damagerCounter += 2;
                                    enemy.damageRangeCounter = 0;
                                }
                            } else if (enemy.damageRangeCounter > 10) {
                                enemy.damagerCounter += 3;
                                enemy.damageRangeCounter = 0;
                            }
                        }
                    }
                    // The previous target gives back what it received. Both counters are clamped
                    // so they never go below 0.
                    if (old_enemy != null) {
                        if (attackType == 1) {
                            old_enemy.damagerCounter--;
                        } else if (attackType == 2) {
                            old_enemy.damageRangeCounter--;
                            if (old_enemy.damageRangeCounter < 0) {
                                old_enemy.damageRangeCounter = 0;
                            }
                            if (old_enemy.damageRangeCounter == 0) {
                                old_enemy.damagerCounter--;
                            }
                        }

                        if (old_enemy.damagerCounter < 0) {
                            old_enemy.damagerCounter = 0;
                        }
                    }
                }

                // Past 50 the counter wraps back to 0 instead of being clamped.
                if (damagerCounter > 50) {
                    damagerCounter = 0;
                }
            }
        }
    }
}
