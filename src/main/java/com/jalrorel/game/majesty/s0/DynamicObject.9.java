package com.jalrorel.game.majesty.s0;

public class DynamicObject extends GameObject {

    int H2H;
    int animRandomTime;
    int animTimer;
    int armor;
    int artifice;
    int attack_pause;
    int attack_range;
    int attack_timer;
    int deadExp;
    int dir;
    int dodge;
    int expPerDmg;
    public int fireBallCounter;
    public int fireBlastCounter;
    int fireFrame;
    int fireX;
    int fireY;
    int go_i;
    int go_j;
    public GameObject goal;
    int[] guestsId;
    int intelligence;
    ListItem lstGuest;
    int maxDamage;
    DynamicObject[] members;
    int minDamage;
    public int[] monstersAfterDesttoyTypes;
    public int[] monstersRespawnTypes;
    int next_i;
    int next_j;
    public DynamicObject oldEnemy;
    int parry;
    int random_time;
    int ranged;
    int regeneration;
    int regenerationTimer;
    int regeneration_ticks;
    int resist;
    public int[] sides;
    int strength;
    int timeDying;
    int timer;
    int vitality;
    int willpower;
    public GameObject[] wizards_enemy;
    public int movingZone = 0;
    public int stateProgress = -1;

    public int waitingForBuild = -1;
    public int attackI;
    public int attackJ;
    public int beginI;
    public int beginJ;
    public int pathIndex;
    Animation blood_min;
    Animation blood_max;
    Animation blood_body;
    Animation item;
    
    public int [] path;

    /**
     * A missing offset defaults to (0, 0), and a missing size or bitmap leaves the tiles
     * unchanged.
     */
    private void changeDecorTiles(int tileDecorType, boolean set) {
        int animID = Script.getAnimID(type);
        int[] offset = (int[]) X.commonData.get(new StringBuffer().append("offset").append(animID).toString());
        int[] whr = (int[]) X.commonData.get(new StringBuffer().append("bitmapWHR").append(animID).toString());
        int[] bitmap = (int[]) X.commonData.get(new StringBuffer().append("bitmap").append(animID).toString());
        if (offset == null) {
            offset = new int[2];
            offset[1] = 0;
            offset[0] = 0;
        }
        if (whr == null || bitmap == null) {
            return;
        }
        Location.changeTilesBitMask(I, J, offset[0], offset[1], whr[0], whr[1], bitmap, tileDecorType, set);
    }

    /**
     * This runs only once waitingForBuild is 0, and it sets the field back to -1 so the switch
     * happens once. It moves states 17, 18 and 19 to 14, 15 and 16. The sound is skipped when
     * Game.state is 2.
     */
    public void changeBuildState() {
        if (waitingForBuild != 0) {
            return;
        }
        if ((state & 0xff) == 17) {
            // Only the low byte is swapped, so the high bits survive. For example 0x0111 (low byte
            // 17) becomes 0x010E.
            state = state & ~0xff | 14;
            if (Game.state != 2) {
                Game.sm.play(1, 0);
            }

        }
        if ((state & 0xff) == 18) {
            state = state & ~0xff | 15;
        }
        if ((state & 0xff) == 19) {
            state = state & ~0xff | 16;
        }
        waitingForBuild = -1;
    }
    
    Animation anim_buble;
    Animation anim_money;
    Animation anim_level_up;

    /**
     * While an attack or state2 13 animation is still running this returns without changes, so
     * callers must call again until it takes effect.
     */
    public void deleteEnemy() {
        if (state2 == 8 || state2 == 13) {
            if (!animation.getEnd()) {
                return;
            }
        }
        if (state2 == 5) {
            endMove();
        }
        // damager is cleared only when it is the same object as the dropped enemy.
        if (damager == enemy) {
            damager = null;
        }
        enemy = null;
        oldEnemy = null;
        // An object of type 9 keeps its leader when it loses its target.
        if (type != 9) {
            leading = null;
        }
        attackI = -1;
        attackJ = -1;
        state = 4;
        if (objectType == 4) {
            Script.changeWarderAction(this, 1);
        } else {
            Script.changeHeroesAction(this, 1);
        }
        Script.setIdleAnim(this);
    }

    /**
     * Only visible, playing animations advance. A counted one-shot hides itself when it ends.
     */
    public void setNextFrame(Animation anim) {
        if (anim == null || !anim.getPlay() || !anim.getShow()) {
            return;
        }
        anim.setNextFrame();
        if (anim.getEnd() && anim.countDelay) {
            anim.setShow(false);
        }
    }

    /**
     * Added animations start hidden and play once.
     */
    public Animation init_add_anim(Animation anim, int animID) {
        Animation res = setAnim(anim, animID);
        res.setShow(false);
        res.setPlayOnce(true);
        return res;
    }

    /**
     * Array slots are nulled before the arrays are dropped, and the guest list is cleared before
     * its reference goes.
     */
    public void clear() {
        super.clear();
        anim_buble = null;
        anim_money = null;
        blood_min = null;
        blood_max = null;
        blood_body = null;
        anim_level_up = null;
        item = null;
        sides = null;
        path = null;
        if (members != null) {
            for (int i = 0; i < members.length; i++) {
                members[i] = null;
            }

            members = null;
        }
        if (lstGuest != null) {
            lstGuest.clear();
        }
        lstGuest = null;
        goal = null;
        monstersRespawnTypes = null;
        monstersAfterDesttoyTypes = null;
        oldEnemy = null;
        if (wizards_enemy != null) {
            for (int i = 0; i < wizards_enemy.length; i++) {
                wizards_enemy[i] = null;
            }

            wizards_enemy = null;
        }
        guestsId = null;
    }

    public void endBuble() {
        if (anim_buble != null) {
            anim_buble.setShow(false);
        }
        if (anim_money != null) {
            anim_money.setShow(false);
        }
        if (anim_level_up != null) {
            anim_level_up.reset();
            anim_level_up.setShow(false);
        }
    }

    /**
     * The stolen object stops being a target. Its award entry is removed, and both the reserved
     * next cell and the current cell are freed before the move ends.
     */
    public void steal() {
        setParam(0x80000, true);

        endBuble();
        damagerCounter = 0;
        damageRangeCounter = 0;
        if (award2KillThisObject >= 0) {
            award2KillThisObject = -1;
            Location.awards2Kill.del(this);
        }
        Location.changePassabilityCell(next_i, next_j, 0);
        if (enemy != null) {
            enemy.damager = null;
        }
        if (enemy != null && enemy.type == 8 && enemy.enemy == this) {
            enemy.enemy = null;
        }
        // nobody may keep targeting the stolen object
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {

            GameObject go = lst.getValue();
            if (go == null) {
                continue;
            }
            if (this == go.enemy) {
                go.enemy = null;
            }
            if (this == go.damager) {
                go.damager = null;
            }
        }
        damager = null;
        enemy = null;
        oldEnemy = null;
        wizards_enemy = null;
        // For type 9, losing the object also kills the object it was leading.
        if (leading != null && type == 9) {
            leading.killObject(objectType, null);
        }
        Location.changePassabilityCell(I, J, 0);

        endMove();
        Script.changeHeroesAction(this, 53);
        Script.setIdleAnim(this);
    }

    /**
     * Only on level 16, and only for object types 1 and 4, standing on tile kind 3 or 4 slowly
     * drains life.
     */
    public void CheckDeadLand() {
        if (Location.level != 16) {
            return;
        }
        if (objectType == 1 || objectType == 4) {
            int map_tile = 0;
            if (I != -1 && J != -1) {
                // Bits 3 to 9 of the map cell hold the tile kind. An object with no cell (-1)
                // counts as tile 0.
                map_tile = Location.map[I][J] >> 3 & 127;
            }
            if (map_tile == 3 || map_tile == 4) {
                // The counter starts at -1, so the first hit comes after 27 ticks and later hits
                // every 26 ticks. Stepping off the tile resets it.
                stateProgress++;
                if (stateProgress > 25) {
                    // With 2 vampire towers the damage is 2 * 3 + 1 = 7.
                    int damage = Location.vampire_tower_count * 3 + 1;
                    boolean damaged = setMagicDamage(1, null, damage);
                    if (damaged) {
                        if (Main.rnd(100) < 50) {
                            if (blood_min != null) {
                                blood_min.reset();
                                blood_min.setPlay(true);
                                blood_min.setShow(true);
                            }
                        } else if (blood_max != null) {
                            blood_max.reset();
                            blood_max.setPlay(true);
                            blood_max.setShow(true);
                        }
                    }
                    stateProgress = 0;
                }
            } else {
                stateProgress = 0;
            }
        }
    }

    public void process_elf_wizard() {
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
            return;
        }
        setNextFrame(anim_level_up);
        if (getParam(32)) {
            fireBlastCounter++;
        }
        if (getParam(0x4000)) {
            fireBallCounter++;
        }
        if ((magicEffects & 2) == 0) {
            Location.useMagicOnUnit(this, null, 14);
        } else if (Location.elf_wizards_count == 1 && (magicEffects & 0x80) == 0) {
            Location.useMagicOnUnit(this, null, 19);
        }
        // level mirrors the number of elf wizards still alive, and every change in that number
        // triggers a stat change.
        if (Location.elf_wizards_count != level) {
            elfWizardslevelUp();
            level = Location.elf_wizards_count;
        }
        // Regenerates on the first tick and then every regeneration_ticks * 4 ticks, so 5 gives
        // every 20 ticks. regeneration_ticks must be positive, because a modulo by zero throws
        // ArithmeticException.
        if (regenerationTimer++ % (regeneration_ticks << 2) == 0) {
            regeneration(0);
        }
        if (action == 1 && damager == null) {
            // The idle animation replays after a random pause of 50 to 200 ticks. animRandomTime
            // and random_time must be nonzero here.
            animTimer = ++animTimer % animRandomTime;
            if (animTimer == 0) {
                animRandomTime = Main.rnd(50, 200);
                animation.setPlay(true);
                animation.currentFrame = 0;
            } else if (animation.getEnd()) {
                animation.setPlay(false);
                animation.currentFrame = 0;
            }
            if (++timer % random_time == 0) {
                Script.setElfWizardAction(this);
            }
        } else {
            Script.setElfWizardAction(this);
        }
        // Leaving the attack state zeroes the timer, so the next attack can start at once.
        if (state != 8) {
            attack_timer = 0;
        }
        switch (state) {
            case 5:
                switch (action) {
                    case 5:
                        // A go_i and go_j of -1 mean no destination, and the wizard heads back to
                        // its home cell. An empty path makes it idle.
                        if (go_i == -1 && go_j == -1) {
                            if (!(I == beginI && J == beginJ)) {
                                go_i = beginI;
                                go_j = beginJ;
                            }
                            if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                                path = Location.GetPath(I, J, go_i, go_j, type);
                                pathIndex = 0;
                            } else {
                                Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            }
                            if (path == null || path.length == 0) {
                                state = 4;
                                
                                Script.changeMonstersAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                            
                            Script.setGoingAnim(this);
                        } else if (getParam(0x80000)) {
                            if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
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
                // r is the Manhattan distance from the home cell, for example 3 rows and 2 columns
                // away gives 5.
                int r1 = Math.abs(I - beginI);
                int r2 = Math.abs(J - beginJ);
                int r = Math.abs(r1 + r2);
                // The target is dropped if it is dead, has effect bit 0x20 or 0x400, is in this
                // group or group 3, or has action 53. It is also dropped if the wizard is further
                // from home than movingZone while the target is not attacking it.
                if (getParam(0x80000) && (Script.isObjectIsDead(enemy) || (enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)) || enemy.group == group || enemy.group == 3 || enemy.action == 53 || (r > movingZone && enemy.enemy != this))) {
                    if (state2 == 5) {
                        endMove();
                    }
                    attackI = -1;
                    attackJ = -1;
                    if (damager == enemy) {
                        damager = null;
                    }
                    enemy = null;
                    state = 4;
                    
                    Script.changeMonstersAction(this, 1);
                    Script.setIdleAnim(this);
                    return;
                }
                if (getParam(0x80000) && Script.detectedEnemyMayAttack(this, attack_range)) {
                    endMove();
                    // The direction and animation progress are saved here. If a running attack
                    // animation is restarted only because the wizard turned, its frame, delay and
                    // count are put back so the swing does not begin again.
                    int prevDir = dir;
                    int prevState = state2;
                    int prevFrame = animation.currentFrame;
                    int prevDelay = animation.delay;
                    int prevCount = animation.count;
                    // An attack starts only when the timer is a multiple of attack_pause, which
                    // must be nonzero.
                    if (attack_timer % attack_pause == 0) {
                        Script.setAttackAnim(this);
                    } else if (state2 != 8) {
                        Script.setIdleAnim(this);
                    }
                    attack_timer++;
                    if (prevState == 8 && prevDir != dir) {
                        animation.currentFrame = prevFrame;
                        animation.delay = prevDelay;
                        animation.count = prevCount;
                    }
                    if (animation.countDelay && state2 == 8) {
                        // The shot leaves on fireFrame. A fireball needs flag 0x4000 and at least
                        // 120 ticks of counting. A blast needs flag 32 and at least 40 ticks. The
                        // fireball wins when both are ready, and anything else fires the plain
                        // missile.
                        if (animation.currentFrame == fireFrame) {
                            Game.playShotSound(this);
                            if (getParam(0x4000) && fireBallCounter >= 120) {
                                Script.addMissile(this, 12288, enemy, 19, -1, fireX, fireY);
                                fireBallCounter = 0;
                            } else if (getParam(32) && fireBlastCounter >= 40) {
                                Script.addMultMissilies(this, 18);
                                fireBlastCounter = 0;
                            } else {
                                Main.out(new StringBuffer().append("fireBlastCounter=").append(fireBlastCounter).toString());
                                Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
                            }
                        } else if (animation.getEnd()) {
                            // Setting the timer to 1 rather than 0 starts the cooldown. With
                            // attack_pause 30, the next attack begins when the timer reaches 30
                            // again, 29 increments later.
                            attack_timer = 1;
                            Script.setIdleAnim(this);
                        }
                    }
                    return;
                }
                // The cooldown keeps counting while chasing, so walking does not reset the wait
                // between shots.
                if (attack_timer % attack_pause != 0) {
                    attack_timer++;
                }
                if (go_i == -1 && go_j == -1) {
                    Script.setGoingPointToEnemy(this, enemy);
                } else if (getParam(0x80000)) {
                    if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                        nextPathPoint();
                        if (path != null && path.length != 0) {
                            Script.setGoingAnim(this);
                        }
                    } else {
                        Script.setGoingPointToEnemy(this, enemy);
                    }
                }
                move2NextCell(group == 1);
                break;
        }
        
    }

    
    /**
     * Stats depend on how many elf wizards remain. Two enables blast, one enables blast and
     * fireball, and any other count only shows the level-up animation.
     */
    public void elfWizardslevelUp() {
        anim_level_up = setAnim(anim_level_up, 25643);
        anim_level_up.reset();
        anim_level_up.setShow(true);
        if (Location.elf_wizards_count == 2) {
            regeneration = 3;
            strength = 25;
            intelligence = 55;
            artifice = 44;
            vitality = 22;
            willpower = 6;
            H2H = 0;
            ranged = 80;
            parry = 50;
            dodge = 60;
            resist = 80;
            minDamage = 15;
            maxDamage = 17;
            deadExp = Main.rnd(5000, 9000);
            deadGold = Main.rnd(600, 800);
            armor = 5;
            life = 90;
            lifeMax = 90;
            // Integer division, so for example 9000 experience over 120 life gives 75 per damage
            // point.
            expPerDmg = deadExp / life;
            setParam(32, true);
            return;
        }
        if (Location.elf_wizards_count == 1) {
            regeneration = 4;
            strength = 30;
            intelligence = 60;
            artifice = 50;
            vitality = 27;
            willpower = 6;
            H2H = 0;
            ranged = 90;
            parry = 65;
            dodge = 70;
            resist = 100;
            minDamage = 17;
            maxDamage = 20;
            deadExp = Main.rnd(9000, 11000);
            deadGold = Main.rnd(800, 1000);
            armor = 6;
            life = 120;
            lifeMax = 120;
            expPerDmg = deadExp / life;
            setParam(32, true);
            setParam(0x4000, true);
            return;
        }
    }
    
}
