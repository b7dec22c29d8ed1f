package com.jalrorel.game.majesty;

public class DynamicObject extends GameObject {
    public int[] path;
    int attack_timer;
    int regenerationTimer;
    int timeDying;
    public GameObject goal;
    int rest_time;
    int go_i;
    int go_j;
    int attack_range;
    int attack_pause;
    int buy_time;
    int gold;
    public int marketDayProgress = -1;
    int dir;
    ListItem lstGuest;
    Animation anim_buble;
    Animation anim_level_up;
    Animation item;
    Animation anim_money;
    int speed = 0;
    public int pathIndex;
    int fireX;
    int fireY;
    int fireFrame;
    int regeneration;
    int regeneration_ticks;
    public int animSkeletonCounter;
    public int drainLifeCounter;
    public int healCounter;
    public int cntrUndeadCounter;
    public int invisibleCounter;
    public int camouflageCounter;
    int timer;
    public int energyBlastCounter;
    public int fireBallCounter;
    public int meteoStormCounter;
    public int fireBlastCounter;
    public int amuletOfTeleportationTicks;
    public int visionRange;

    public void processHeroes() {
        if (state == 11) {
            // A dying type 9 takes its led object down with it. The back-reference is cleared
            // before killObject so the led object no longer points at this one.
            if (type == 9 && leading != null && leading.state != 11) {
                leading.leading = null;
                leading.killObject(leading.objectType, null);
                leading = null;
            }
            if (animation.getEnd()) {
                border_right_y = border_right_x = border_left_y = border_left_x = -Short.MAX_VALUE;
            }

            // A negative timeDying means the dying countdown has not started. It starts at 300
            // with the animation playing once, so removal happens on the 301st dying tick.
            if (timeDying < 0) {
                timeDying = 300;
                animation.setPlayOnce(true);
            }
            if (--timeDying < 0) {
                if (type == 4) {
                    // Type 4 rises again when the roll is at most min(level, 40) + 1. Example:
                    // level 5 needs 6 or less, and any level above 40 needs 41 or less.
                    int hpChangePercent = level <= 40 ? level : 40;
                    int trupojadRnd = Main.rnd(100);
                    if (trupojadRnd <= ++hpChangePercent) {
                        // rises again with half of the maximum life
                        Script.setPosition(this, I, J);
                        life = (short) (lifeMax >> 1);
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                    } else {
                        delete();
                    }
                } else {
                    delete();
                }
            }
            // A dying object skips all other processing.
            return;
        }

        //advance animation
        setNextFrame(anim_level_up);
        setNextFrame(this.item);

        //animation of weapons and armor changing
        if (getParam(131072) && this.item != null && !this.item.getShow()) {
            // Each of the three change animations starts only when no item animation is showing.
            // Weapon, armor and scroll changes flagged on the same tick therefore play one after
            // another. A flag stays pending while item is null.
            setParam(131072, false);

            // Weapon levels outside 2..4 are logged and keep this default.
            int animId = Import.WEAPON_AXE_1;  //default value
            if (type == 1 || type == 5) {
                switch (weaponLevel) {
                    case 2:
                        animId = Import.WEAPON_BOW_1;
                        break;
                    case 3:
                        animId = Import.WEAPON_BOW_2;
                        break;
                    case 4:
                        animId = Import.WEAPON_BOW_3;
                        break;
                    default:
                        Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                }
            } else {
                switch (weaponLevel) {
                    case 2:
                        animId = Import.WEAPON_AXE_1;
                        break;
                    case 3:
                        animId = Import.WEAPON_AXE_2;
                        break;
                    case 4:
                        animId = Import.WEAPON_AXE_3;
                        break;
                    default:
                        Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                }
            }
            this.item = setAnim(this.item, animId);
            this.item.reset();
            this.item.setShow(true);
        }

        if (getParam(65536) && this.item != null && !this.item.getShow()) {
            setParam(65536, false);
            int ia = Import.ARMOR_LEATHER_1;     //default
            if (type == 1 || type == 5) {
                byte armorReduction = armorLevel;
                switch (armorReduction) {
                    case 2:
                        ia = Import.ARMOR_LEATHER_1;
                        break;
                    case 3:
                        ia = Import.ARMOR_LEATHER_2;
                        break;
                    case 4:
                        ia = Import.ARMOR_LEATHER_3;
                        break;
                    default:
                        Main.out("!!!!!obj.armorLevel=" + armorReduction + " type=" + type);
                }
            } else {
                byte armorReduction = armorLevel;
                switch (armorReduction) {
                    case 2:
                        ia = Import.ARMOR_PLATE_1;
                        break;
                    case 3:
                        ia = Import.ARMOR_PLATE_2;
                        break;
                    case 4:
                        ia = Import.ARMOR_PLATE_3;
                        break;
                    default:
                        Main.out("!!!!!obj.armorLevel=" + armorReduction + " type=" + type);
                }
            }
            this.item = setAnim(this.item, ia);
            this.item.reset();
            this.item.setShow(true);
        }

        if (getParam(262144) && this.item != null && !this.item.getShow()) {
            setParam(262144, false);
            this.item = setAnim(this.item, Import.WEAPON_MAGIC_SCROLL);
            this.item.reset();
            this.item.setShow(true);
        }

        // Type 8 copies its leading object's speed. Type 1 walks slower, 2048 against 3072, during
        // actions 36 to 38. Other types keep their speed.
        if (type == 8) {
            if (leading != null) {
                speed = leading.speed;
            } else {
                speed = Script.setVel(3072);
            }
        } else if (type == 1) {
            if (this.action == 36 || this.action == 37 || this.action == 38) {
                speed = Script.setVel(2048);
            } else {
                speed = Script.setVel(3072);
            }
        }

        // Spell counters grow by one per tick. Type 9 gains cntrUndeadCounter only from level 4.
        // Type 7 gains the other counters only with flags 16384, 8192 and 32.
        if (this.attackType == 3) { // spell
            switch (type) {
                case 9:
                    this.animSkeletonCounter++;
                    drainLifeCounter++;
                    if (level >= 4) {
                        cntrUndeadCounter++;
                    }
                    break;

                case 8:
                    this.healCounter++;
                    break;

                case 7:
                    this.energyBlastCounter++;
                    if (getParam(16384)) {
                        this.fireBallCounter++;
                    }
                    if (getParam(8192)) {
                        this.meteoStormCounter++;
                    }
                    if (getParam(32)) {
                        this.fireBlastCounter++;
                    }
                    break;
            }

        }

        if (getParam(64)) {
            // Each counter advances only while its effect bit is clear. A recast needs state 8 and
            // 500 counted ticks, but ticks outside state 8 still count, so a recast can fire on
            // the first state 8 tick. Flag 64 takes precedence over flag 128.
            if ((this.magicEffects & 0x20) == 0) {
                this.invisibleCounter++;
                //try to recasting spell
                if (this.state == 8 && this.invisibleCounter >= 500) {
                    this.invisibleCounter = 0;
                    Location.useMagicOnUnit(this, null, 7);
                }
            }
        } else if (getParam(128)) {
            // Camouflage is not recast while state2 is 8, the state2 used for the attack animation
            // below.
            if ((this.magicEffects & 0x400) == 0) {
                camouflageCounter++;
                //try to recasting spell
                if (this.state == 8 && this.state2 != 8 && camouflageCounter >= 500) {
                    camouflageCounter = 0;
                    Location.useMagicOnUnit(this, null, 31);
                }
            }
        }

        //regeneracja
        if (regenerationTimer++ % 200 == 0) {
            // The post-increment test fires when the old value is a multiple of 200: on the very
            // first tick from 0, then every 200 ticks, since the reset to 1 restarts the count.
            regenerationTimer = 1;
            regeneration(0);
        }

        // The bubble hides once finished, except during action 40, and the timer restarts with it.
        if (anim_buble != null && anim_buble.getShow() && anim_buble.getEnd() && action != 40) {
            anim_buble.setShow(false);
            timer = 0;
        }

        boolean isItemAnimShow = this.item != null && this.item.getShow();

        // Idle (action 1) asks for a new action only after 20 ticks and not while an item
        // animation shows. The timer is not reset when blocked, so it retries every tick until it
        // succeeds. Other actions re-evaluate every tick, and state2 13 skips this step.
        if (this.state2 != 13) {
            if (this.action == 1) {
                timer++;
                if (timer >= 20) {
                    if (!isItemAnimShow) {
                        Script.setHeroesAction(this);
                        timer = 0;
                    }
                }
            } else {
                Script.setHeroesAction(this);
            }
        }

        // Clearing attack_timer outside state 8 makes the first swing of the next fight immediate,
        // since 0 is a multiple of attack_pause.
        if (this.state != 8) {
            this.attack_timer = 0;
        }
        if (getParam(1024)) {
            amuletOfTeleportationTicks++;
        }
        // A type 41 goal is treated as a DynamicObject. Once its marketDayProgress leaves -1, the
        // goal is dropped unless in state 10.
        if (this.goal != null && this.goal.type == 41 && ((DynamicObject) this.goal).marketDayProgress != -1) {
            if (this.state != 10) {
                this.endMove();
                this.goal = null;
                Script.changeHeroesAction(this, 1);
                Script.setIdleAnim(this);
            }
        }

        switch (this.state) {
            case 4:
                switch (this.action) {
                    // Action 26 ends only once anim_money exists and has stopped showing.
                    case 26:
                        if (this.anim_money != null && !this.anim_money.getShow()) {
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    // Actions 47 and 49 read anim_money without a null check, so it must be set
                    // before either starts. A successful steal keeps the action for another
                    // attempt.
                    case 47:
                        if (!this.anim_money.getShow()) {
                            if (this.goal != null && this.goal.state == 11) {
                                boolean stolen = Script.stealGold(this);
                                if (!stolen) {
                                    Script.changeHeroesAction(this, 1);
                                    Script.setIdleAnim(this);
                                }
                            } else {
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        break;
                    // Action 49 robs a goal whose state has a low byte of 7, and that goal must be
                    // a DynamicObject. When no gold is taken, weapon, armor and spell are taken
                    // instead.
                    case 49:
                        if (!this.anim_money.getShow()) {
                            if (this.goal != null && (this.goal.state & 0xff) == 7) {
                                boolean stolen = Script.stealGold(this);
                                if (!stolen) {
                                    Script.stealWeaponArmorAndSpell((DynamicObject) this.goal, this);
                                    Script.changeHeroesAction(this, 1);
                                    Script.setIdleAnim(this);
                                }
                            } else {
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        break;
                    // The reward of 30 gold and 175 experience comes each time timer reaches a
                    // multiple of 200.
                    case 39:
                        if (++this.timer % 200 == 0) {
                            Script.addGold(this, 30);
                            Script.addExp(this, 175);
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    // Action 40 waits while its goal stays in action 39, then calls reCalcGold
                    // with 30 and false and goes idle.
                    case 40:
                        if (this.goal != null) {
                            if (this.goal.action != 39) {
                                Script.reCalcGold(this, 30, false);
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        } else {
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    // Repair adds 10 life on ticks where Location.buildTick is 0, clamped to
                    // lifeMax. It ends at full life or when the goal dies.
                    case 42:
                        if (!Script.isObjectIsDead(this.goal)) {
                            if (Location.buildTick == 0) {
                                this.goal.life += 10;
                                if (this.goal.life > this.goal.lifeMax) {
                                    this.goal.life = this.goal.lifeMax;
                                }
                            }
                            if (this.goal.life >= this.goal.lifeMax) {
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        } else {
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                        break;
                    case 43:
                    case 44:
                        if (Script.isObjectIsDead(this.leading) || this.leading.state == 10) {
                            endMove();
                            this.leading = null;
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if ((this.action == 43 || this.action == 44 && this.state2 == 13) && animation.getEnd()
                                || this.state2 == 4 && (Math.abs(I - leading.I) > (this.visionRange >> 1)
                                || Math.abs(J - leading.J) > (this.visionRange >> 1))) {
                            // The test reads as follows: the animation ended under action 43, or
                            // under action 44 in state2 13; or, in state2 4, the leading object is
                            // more than visionRange / 2 away on either axis. Action 44 then
                            // resumes following through state 5, and other actions go idle.
                            if (this.action == 44) {
                                this.state2 = 5;
                                this.state = 5;
                            } else {
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        break;
                    default:
                        if (this.state2 == 13 && animation.getEnd()) {
                            Script.setIdleAnim(this);
                        }
                        break;
                }
                break;

            case 5:
                switch (this.action) {
                    case 2:
                    case 38:
                        // go_i and go_j both at -1 mean no target is chosen yet. A target and path
                        // are requested once and then followed on later ticks.
                        if (this.go_i == -1 && this.go_j == -1) {
                            Script.setUnexploringGoingPoint(this);

                            if (I >= 0 && J >= 0 && this.go_i >= 0 && this.go_j >= 0) {
                                this.path = Location.GetPath(I, J, this.go_i, this.go_j, this.type);
                                this.pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            // A missing or empty path returns to idle and returns before move()
                            // runs this tick.
                            if (this.path != null && this.path.length != 0) {
                                //path found
                                Script.setGoingAnim(this);
                            } else {
                                //nie znaleziono sciezki
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        } else if (getParam(524288)) {
                            // Exploring stops once home is dead, unless the action is 24.
                            if (!Script.isObjectIsDead(this.home) || this.action == 24) {
                                // Reaching the last path point grants 250 experience before going
                                // idle.
                                if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0) {
                                    this.nextPathPoint();
                                    if (this.path != null && this.path.length != 0) {
                                        Script.setGoingAnim(this);
                                    }
                                } else {
                                    endMove();
                                    Script.changeHeroesAction(this, 1);
                                    Script.setIdleAnim(this);
                                    Script.addExp(this, 250);
                                }
                            } else {
                                endMove();
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                            }
                        }
                        move(this.group == 1, 9999);
                        break;

                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 13:
                    case 15:
                    case 17:
                    case 24:
                    case 25:
                    case 27:
                    case 29:
                    case 31:
                    case 33:
                    case 41:
                    case 46:
                    case 48:
                    case 50:
                        // Checked only on ticks where flag 524288 is set. The goal is given up
                        // when it is dead (except under actions 46 and 50), when action 50 has no
                        // flag index or its award2Explore entry is -1, when action 46 finds the
                        // goal not in state 11 or without deadGold, when action 41 finds the goal
                        // at full life, or when home is dead and the action is not 24.
                        if (getParam(524288) && (!((!Script.isObjectIsDead(this.goal) || this.action == 46 || this.action == 50)
                                && (this.action != 50 || this.flagExploreIndex != -1 && Location.award2Explore[(this.flagExploreIndex << 2)] != -1))
                                || this.action == 46 && (this.goal == null || this.goal.state != 11 || this.goal.deadGold == 0)
                                || this.action == 41 && this.goal.life == this.goal.lifeMax
                                || Script.isObjectIsDead(home) && this.action != 24)) {
                            // the goal is no longer valid
                            endMove();
                            // Giving up on home as the goal also forgets home, except under action
                            // 41.
                            if (this.goal == home && this.action != 41) {
                                home = null;
                            }
                            this.goal = null;
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if (this.go_i == -1 && this.go_j == -1) {
                            if (this.action != 50 || this.flagExploreIndex == -1) {
                                // The respawn point is preferred when both coordinates are set.
                                // Goal types 12 and 247 and actions 41 and 48 aim at the goal's
                                // own tiles instead.
                                if (this.goal.respawni != -1 && this.goal.respawnj != -1 && this.goal.type != 12 && this.goal.type != 247 && this.action != 41 && this.action != 48) {
                                    this.go_i = this.goal.respawni;
                                    this.go_j = this.goal.respawnj;
                                } else {
                                    int aid = Script.getAnimID(this.goal.type);

                                    int[] offset = (int[]) X.commonData.get("offset" + aid);
                                    int[] wdim_ref = (int[]) X.commonData.get("bitmapWHR" + aid);
                                    int[] map_ref = (int[]) X.commonData.get("bitmap" + aid);

                                    if (wdim_ref == null || map_ref == null) {
                                        this.go_i = this.goal.I;
                                        this.go_j = this.goal.J;
                                    } else {

                                        if (offset == null) {
                                            offset = new int[]{0, 0};
                                        }
                                        // nearest occupied tile of the goal's footprint
                                        int length = 9999;
                                        // Row j of map_ref is a bit mask across the footprint
                                        // width wdim_ref[0], with wdim_ref[1] rows. A set bit k
                                        // marks the tile at goal.I - offset[0] + k, goal.J -
                                        // offset[1] + j. Example: goal at (10, 10) with offset {1,
                                        // 1}: bit 0 of row 0 is tile (9, 9).
                                        for (int j = 0; j < wdim_ref[1]; j++) {
                                            for (int k = 0; k < wdim_ref[0]; k++) {
                                                if ((map_ref[j] & 1 << k) != 0) {
                                                    int curi = this.goal.I - offset[0] + k;
                                                    int curj = this.goal.J - offset[1] + j;
                                                    // Manhattan distance to that tile. Because the test
                                                    // below uses <=, a tie goes to the tile found later
                                                    // in the row-by-row scan. Example: this object at
                                                    // (5, 9) and the tile at (9, 9) gives 4 + 0 = 4.
                                                    int valt = Math.abs(Math.abs(I - curi) + Math.abs(J - curj));
                                                    if (valt <= length) {
                                                        this.go_i = curi;
                                                        this.go_j = curj;
                                                        length = valt;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // award2Explore holds four ints per entry, and the first two are
                                // the target i and j. Example: flagExploreIndex 3 reads elements
                                // 12 and 13.
                                this.go_i = Location.award2Explore[(this.flagExploreIndex << 2)];
                                this.go_j = Location.award2Explore[(this.flagExploreIndex << 2) + 1];
                            }
                            // When this holds, the target collapses to the current tile. The check
                            // below then treats it as arrival and ends the action without a path
                            // search.
                            if (Script.isNearestUnPassabilityPoint(I, J, this.go_i, this.go_j, 1)) {
                                this.go_i = I;
                                this.go_j = J;
                            }
                            if (I >= 0 && J >= 0 && this.go_i >= 0 && this.go_j >= 0) {
                                if (I == this.go_i && J == this.go_j) {
                                    Script.endAction(this);
                                    return;
                                }
                                this.path = Location.GetPath(I, J, this.go_i, this.go_j, this.type);
                                this.pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            if (this.path != null && this.path.length != 0) {
                                //path found
                                Script.setGoingAnim(this);
                            } else {
                                //nie znaleziono sciezki
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        } else if (getParam(524288)) {
                            // The path advances only on flag 524288 ticks, and reaching the last
                            // index ends the action.
                            if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0) {
                                this.nextPathPoint();
                                if (this.path != null && this.path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                Script.endAction(this);
                            }
                        }
                        move(this.group == 1, 9999);
                        break;

                    case 44:
                        // Following ends when the leading object or home is dead, or when the
                        // leading object switches to action 24 or 53.
                        if (getParam(524288) && (Script.isObjectIsDead(this.leading) || Script.isObjectIsDead(home) || this.leading != null && (this.leading.action == 24 || this.leading.action == 53))) {
                            endMove();
                            this.leading = null;
                            Script.changeHeroesAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if (this.go_i == -1 && this.go_j == -1) {
                            this.go_i = this.leading.I;
                            this.go_j = this.leading.J;

                            this.path = Location.GetPath(I, J, this.go_i, this.go_j, this.type);
                            this.pathIndex = 0;
                            if (this.path != null && this.path.length != 0) {
                                Script.setGoingAnim(this);
                            } else {
                                //nie znaleziono sciezki
                                Script.changeHeroesAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        } else if (getParam(524288)) {
                            if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0
                                    && (Math.abs(I - this.leading.I) > (this.visionRange >> 1) || Math.abs(J - this.leading.J) > (this.visionRange >> 1))) {
                                this.nextPathPoint();
                                if (this.path != null && this.path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                // When close enough or at the path's end, it waits in state 4. If
                                // still too far, clearing go_i and go_j makes the next state 5
                                // tick request a fresh path to the leading object's current tile.
                                this.state = 4;
                                Script.setIdleAnim(this);
                                if (Math.abs(I - this.leading.I) > (this.visionRange >> 1) || Math.abs(J - this.leading.J) > (this.visionRange >> 1)) {
                                    this.go_i = -1;
                                    this.go_j = -1;
                                }
                            }
                        }
                        move(this.group == 1, 9999);
                        break;

                    default:
                        break;
                }
                break;

            case 8:
                // Dropped here: enemies with effect bit 0x20 or 0x400 (the bits that pause this
                // object's own invisibility and camouflage counters), and group 3 enemies.
                // Same-group enemies are also dropped, except types 26, 27, 28 and 76, and type 29
                // everywhere but level 14.
                if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0
                        || (enemy.magicEffects & 0x400) != 0 || enemy.group == this.group && enemy.type != 28
                        && enemy.type != 26 && (enemy.type != 29 || enemy.type == 29 && Location.level == 14)
                        && enemy.type != 76 && enemy.type != 27 || enemy.group == 3)) {
                    deleteEnemy();
                }

                // An enemy is also dropped when it is dead, in action 53, or, under action 51,
                // when its award2KillThisObject is -1.
                if (getParam(524288) && (Script.isObjectIsDead(enemy) || (enemy != null && enemy.action == 53) || (this.action == 51 && enemy != null && enemy.award2KillThisObject == -1))) {
                    deleteEnemy();
                } else if (getParam(524288) && Script.detectedEnemyMayAttack(this, this.attack_range)) {
                    endMove();
                    if (this.attackType != 3) { //not a spell
                        // Frame, delay and count are saved so the swing can resume where it was,
                        // rather than restart, if the calls below only turn the attack animation
                        // to a new direction.
                        final int odir = this.dir;
                        final int oldstate2 = this.state2;
                        final int osc = this.animation.currentFrame;
                        final int odel = this.animation.delay;
                        final int ocoun = this.animation.count;

                        // attack_timer counts the pause between swings. A multiple of attack_pause
                        // starts a swing and resets the timer to 1, and the timer only advances
                        // while no attack animation (state2 8) runs. Example: with attack_pause
                        // 30, the next swing starts on the 30th tick after the previous one ended.
                        // attack_pause must not be zero.
                        if (this.attack_timer % this.attack_pause == 0) {
                            this.attack_timer = 1;
                            Script.setAttackAnim(this);
                        } else {
                            if (this.state2 != 8) {
                                Script.setIdleAnim(this);
                            }
                        }
                        if (this.state2 != 8) {
                            this.attack_timer++;
                        }

                        // keep the attack animation running when only the direction changed
                        if (oldstate2 == 8 && odir != this.dir) {
                            this.animation.currentFrame = osc;
                            this.animation.delay = odel;
                            this.animation.count = ocoun;
                        }

                        if (this.animation.countDelay) {
                            if (this.state2 == 8) {
                                if (this.animation.currentFrame == this.fireFrame) {
                                    if (this.attackType == 1) {
                                        Game.playShotSound(this);

                                        // Critical threshold: type 3 uses level / 3 + 1, type 4
                                        // uses level + 1, and other types use -1. Example: type 3
                                        // at level 7 gets 7 / 3 + 1 = 3.
                                        int chance = type == 3 ? level / 3 + 1 : type == 4 ? level + 1 : -1;
                                        boolean goCritAt = false;

                                        // A type 3 of level 3 or more hits an area around the
                                        // enemy. Enemies of objectType 3 or 5, or of type 95, take
                                        // a single hit that is never critical.
                                        if (type == 3 && this.level >= 3) {
                                            if (enemy.objectType == 3 || enemy.objectType == 5 || enemy.type == 95) {
                                                enemy.setDamage(this, false);
                                            } else {
                                                goCritAt = Script.setArroundDamage(this, enemy.I, enemy.J, this.attack_range, chance);
                                            }
                                        } else if (getParam(16)) {
                                            Location.useMagicOnUnit(enemy, this, 18, 2);
                                        } else if (getParam(32)) {
                                            Location.useMagicOnUnit(enemy, this, 20, 2);
                                        } else {
                                            goCritAt = enemy.setDamage(this, Main.rnd(100) <= chance);
                                        }

                                        if (goCritAt) {
                                            // The critical animation replaces the attack animation
                                            // but keeps the current frame, so the swing is not
                                            // replayed.
                                            int oldCfr = this.animation.currentFrame;
                                            Script.setCriticalAttackAnim(this);
                                            this.animation.currentFrame = oldCfr;
                                        }
                                    } else if (this.attackType == 2) {
                                        Game.playShotSound(this);

                                        if (getParam(16)) {
                                            int missileType = 17;
                                            Script.addMissile(this, 0x3000, enemy, missileType, -1, this.fireX, this.fireY);
                                        } else if (getParam(32)) {
                                            int missileType = 18;
                                            Script.addMissile(this, 0x3000, enemy, missileType, -1, this.fireX, this.fireY);
                                        } else if (type == 1) {
                                            Script.addMissile(this, 0x3000, enemy, 16, -1, this.fireX, this.fireY);
                                        } else {
                                            Script.addMissile(this, 0x3000, enemy, 22, -1, this.fireX, this.fireY);
                                        }
                                    }
                                } else if (this.animation.getEnd()) {
                                    this.attack_timer = 1;
                                    Script.setIdleAnim(this);
                                }
                            }
                        }
                    } else {
                        Script.useAttackSpell(this);
                    }
                } else {
                    // While the enemy is out of reach the pause keeps running and then rests at 0.
                    // The first swing after closing in is therefore not held back by a fresh
                    // pause.
                    if (this.attack_timer % this.attack_pause != 0) {
                        this.attack_timer++;
                    } else {
                        this.attack_timer = 0;
                    }
                    if (this.go_i == -1 && this.go_j == -1) {
                        Script.setGoingPointToEnemy(this, enemy);
                    } else {
                        if (getParam(524288)) {
                            if (this.path != null && this.pathIndex != this.path.length - 1 && this.path.length != 0) {
                                this.nextPathPoint();
                                if (this.path != null && this.path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                Script.setGoingPointToEnemy(this, enemy);
                            }
                        }
                    }
                    //go to enemy
                    switch (this.action) {
                        case 3:
                        case 4:
                        case 8:
                        case 21:
                        case 22:
                        case 23:
                        case 33:
                        case 35:
                        case 50:
                        case 51:
                            move(this.group == 1, this.attack_range);
                            break;
                        default:
                            move(this.group == 1, 9999);
                    }
                }
                break;

            case 10:
                switch (this.action) {
                    case 7:
                    case 34:
                    case 45:
                        this.timer++;
                        // Leaving is requested after every rest_time ticks, or every 100th tick
                        // while home or the living castle has a damager. The request flag stays
                        // set, but leaving waits for full life. rest_time must not be zero.
                        if (this.timer % this.rest_time == 0 || ((home != null && home.damager != null) || !Script.isObjectIsDead(Location.castle) && Location.castle.damager != null) && this.timer % 100 == 0) {
                            setParam(2097152, true);
                        }
                        // regenerationTimer stays within 1..200 because of the 200-tick cycle
                        // above. A regeneration_ticks of 50 matches at 50, 100, 150 and 200, and a
                        // value above 200 never matches. It must not be zero.
                        if (this.regenerationTimer % this.regeneration_ticks == 0) {
                            regeneration(1);
                        }

                        if (getParam(2097152) && this.life == this.lifeMax) {
                            Script.evacuationHero(this);
                            if (home != null) {
                                home.lstGuest.del(this);
                            }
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
                        // The timer wraps at buy_time. Each wrap makes exactly one purchase for
                        // the current action and then evacuates. buy_time must not be zero.
                        this.timer = (this.timer + 1) % this.buy_time;
                        if (this.timer == 0) {
                            switch (this.action) {
                                case 11:
                                    Script.buyWeapon(this);
                                    break;
                                case 12:
                                    Script.buyArmor(this);
                                    break;
                                case 14:
                                    Script.buyCurePotion(this);
                                    break;
                                case 16:
                                    Script.buyAmuletTeleportation(this);
                                    break;
                                case 18:
                                    Script.buyRingProtection(this);
                                    break;
                                case 28:
                                    // Action 28 needs 200 from gold plus taxGold combined. With
                                    // less, nothing is bought, but evacuation still follows.
                                    if (gold + taxGold >= 200) {
                                        Script.reCalcGold(this, 200, true);
                                        setParam(8388608, true);
                                    }
                                    break;
                                case 30:
                                    Script.enchantWeapon(this);
                                    break;
                                case 32:
                                    Script.enchantArmor(this);
                                    break;
                            }
                            // The shop goal is treated as a DynamicObject whose lstGuest holds
                            // this hero, and the hero is removed from it before evacuation.
                            if (this.goal != null) {
                                ((DynamicObject) this.goal).lstGuest.del(this);
                            }
                            Script.evacuationHero(this);
                        }
                        break;
                    default:
                        break;
                }
                break;

        }

    }
}
