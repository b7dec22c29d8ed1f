package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;

public class DynamicObject extends GameObject {

    Animation anim_money;
    Animation anim_level_up;
    Animation anim_buble;
    Animation blood_body;
    Animation blood_max;
    Animation blood_min;

    // trend settings
    int rnd_fights;
    int rnd_go_marketplace;
    int rnd_go_blacksmith;
    public GameObject goal;
    int dir;
    int rest_time;
    int regeneration;
    public int[] sides;
    int weapon;
    int armor;
    int indexName;
    int H2H;
    int ranged;
    int parry;
    int resist;
    int dodge;
    public int visionRange;
    int strength;
    int intelligence;
    int vitality;
    int willpower;
    int artifice;
    int gold;
    Animation item;
    int speed = 0;
    int regeneration_ticks;
    int level_up;    //ranger 1250: warrior 1000
    public int movingZone = 0;
    /**
     * -1 means not waiting for a build.
     */
    public int waitingForBuild = -1;
    public int stateProgress = -1;
    public int stateProgressMax;
    public int researchProgress = -1;
    public int researchProgressMax;
    public int minGoldDelivery;
    int expPerDmg;
    int deadExp;
    int rnd_go_home;
    int rnd_go_poisoned;
    int rnd_go_enchant;
    int rnd_destroy_lair;
    int rnd_hunt;
    int attack_range;
    int pre_attack_range;
    int buy_time;
    int minDamage;
    int maxDamage;
    int magicIndex = -1;
    ListItem lstGuest;

    public void init_ranger(int a_level) {
        speed = Script.setVel(3072);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 8;
        sides = Location.sides[Main.rnd(Location.sides.length)];
        rest_time = 300;
        level_up = 1250;
        buy_time = 150;
        rnd_fights = 100;
        rnd_destroy_lair = 5;
        rnd_hunt = 20;
        rnd_go_home = 10;
        rnd_go_blacksmith = 100;
        rnd_go_marketplace = 100;
        rnd_go_poisoned = 100;
        rnd_go_enchant = 100;
        setParam(4194304, true);
        indexName = X.getIndexName(type);
        strength = Main.rnd(13, 17);
        intelligence = Main.rnd(14, 18);
        artifice = Main.rnd(16, 20);
        vitality = Main.rnd(11, 15);
        willpower = 18;

        // percents
        H2H = 0;
        ranged = 75;
        parry = 25;
        dodge = 50;
        resist = 0;

        life = 17;
        lifeMax = 17;
        // Integer division: 17 / 4 gives 4.
        lifeMin = (short) (lifeMax / 4);
        weapon = 4;
        armor = 5;

        Script.changeHeroesAction(this, 1);
        attackType = 2;
        objectType = 1;
        // deadExp is not assigned in this method, so this uses whatever value the field already
        // holds.
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;
        this.animation = setAnim(this.animation, 7193);
        visionRange = 8;
        dir = 0;
        // Levelling runs last, after all base stats are set.
        forceLevelUp(this, a_level);
    }

    public void init_rat() {
        speed = Script.setVel(3072);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 1;
        pre_attack_range = 3;
        rnd_fights = 100;

        strength = 7;
        intelligence = 1;
        artifice = 0;
        vitality = 0;
        willpower = 0;

        H2H = 25;
        ranged = 0;
        parry = 25;
        dodge = 35;
        resist = 0;

        minDamage = 6;
        maxDamage = 7;

        // Only on difficulty 2 and outside level 17.
        if (Game.difficulty_level == 2) {
            if (Location.level != 17) {
                setParam(4194304, true);
            }
        }

        deadExp = Main.rnd(500, 1500);
        deadGold = 25;
        armor = 0;

        life = 19;
        lifeMax = 19;
        Location.changePassabilityCell(this.I, this.J, 1);
        attackType = 1;
        objectType = 2;
        // Integer division, done after life is set: deadExp 1000 over life 19 gives 52.
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        this.animation = setAnim(this.animation, 13345);
        dir = 0;
        visionRange = 5;
        this.movingZone = 7;

        if (type == 25) {
            this.border_right_y = -32767;
            this.border_right_x = -32767;
            this.border_left_y = -32767;
            this.border_left_x = -32767;
            this.state = 11;
            // rnd(8) selects one of the eight animations below; any other value keeps the
            // animation set above.
            int r = Main.rnd(8);
            switch (r) {
                case 0:
                    this.animation = setAnim(this.animation, 13312);
                    break;
                case 1:
                    this.animation = setAnim(this.animation, 13313);
                    break;
                case 2:
                    this.animation = setAnim(this.animation, 13314);
                    break;
                case 3:
                    this.animation = setAnim(this.animation, 13315);
                    break;
                case 4:
                    this.animation = setAnim(this.animation, 13316);
                    break;
                case 5:
                    this.animation = setAnim(this.animation, 13317);
                    break;
                case 6:
                    this.animation = setAnim(this.animation, 13318);
                    break;
                case 7:
                    this.animation = setAnim(this.animation, 13319);
                    break;
                default:
                    break;
            }
            // life is zeroed only after expPerDmg was computed above, so that division still uses
            // 19 and never divides by zero.
            life = 0;

        }
    }

    public void init_warrior(int a_level) {
        speed = Script.setVel(2048);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 1;
        indexName = X.getIndexName(type);

        sides = Location.sides[Main.rnd(Location.sides.length)];
        level_up = 1000;
        rest_time = 300;
        buy_time = 150;
        rnd_destroy_lair = 5;


        rnd_fights = 100;
        rnd_hunt = 20;
        rnd_go_home = 99;
        rnd_go_blacksmith = 100;
        rnd_go_marketplace = 100;
        rnd_go_poisoned = 100;
        rnd_go_enchant = 100;
        setParam(4194304, true);
        strength = Main.rnd(16, 20);
        intelligence = Main.rnd(6, 10);
        artifice = Main.rnd(5, 9);
        vitality = Main.rnd(16, 20);
        willpower = 14;

        H2H = 70;
        ranged = 0;
        parry = 45;
        dodge = 35;
        resist = 0;

        lifeMax = 18;
        life = 18;
        // 18 / 4 gives 4.
        lifeMin = (short) (lifeMax / 4);
        weapon = 0;
        armor = 1;


        Script.changeHeroesAction(this, 1);

        Location.changePassabilityCell(this.I, this.J, 1);

        attackType = 1;
        objectType = 1;
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;
        this.animation = setAnim(this.animation, 8221);
        this.blood_body = init_add_anim(this.blood_body, 40968);
        visionRange = 6;
        dir = 4;
        forceLevelUp(this, a_level);

    }

    public void init_tax_collector() {
        Location.taxCollectorNumber++;
        this.home = Location.castle;
        regeneration_ticks = 50;
        regeneration = 0;
        speed = Script.setVel(2048);
        // A value set before this call is kept; only a zero gets the default 250.
        if (minGoldDelivery == 0) {
            minGoldDelivery = 250;
        }
        goal = Location.castle;
        Script.changeTaxCollectorAction(this, 7);
        this.group = 1;
        objectType = 4;
        lifeMax = 12;
        life = 12;
        strength = 7;
        intelligence = 1;
        artifice = 0;
        vitality = 0;
        willpower = 0;
        H2H = 0;
        ranged = 0;
        parry = 25;
        dodge = 35;
        resist = 0;
        minDamage = 0;
        maxDamage = 0;
        deadExp = 300;
        deadGold = 25;
        armor = 0;
        // 300 / 12 gives 25 per point of damage.
        expPerDmg = deadExp / life;
        state = 10;
        this.animation = setAnim(this.animation, 45080);
        visionRange = 2;
        dir = 4;
    }

    public void initElfWizard(int a_level) {
        // The start count is fixed at 3 on each call, while the live count grows by one per
        // wizard.
        Location.elf_wizards_count++;
        Location.elfWizardsStartCount = 3;
        level = a_level;
        speed = Script.setVel(4096);
        regeneration_ticks = 50;
        regeneration = 2;
        attack_range = 7;
        rnd_fights = 100;

        setParam(4194304, true);

        strength = 20;
        intelligence = 42;
        artifice = 37;
        vitality = 18;
        willpower = 6;

        // percents
        H2H = 0;
        ranged = 70;
        parry = 40;
        dodge = 50;
        resist = 60;

        minDamage = 12;
        maxDamage = 15;

        deadExp = Main.rnd(4000, 8000);
        deadGold = Main.rnd(400, 600);
        armor = 4;

        life = 80;
        lifeMax = 80;

        Location.changePassabilityCell(this.I, this.J, 1);

        Script.changeMonstersAction(this, 1);
        attackType = 2;
        objectType = 2;
        // deadExp 4000..8000 over life 80 gives roughly 50..100.
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        this.animation = setAnim(this.animation, 5156);
        dir = 4;
        visionRange = 7;
        this.movingZone = 7;
    }

    @Override
    public void draw(Graphics g) {
        // The back magic layer is drawn first so everything below covers it.
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitBack(g, magicIndex,
                    x - Location.scrollX, y - Location.scrollY);
        }
        // With bit 32 set, only the front magic layer is drawn and the whole unit body, bars and
        // labels are skipped.
        if (magicIndex != -1 && (magicEffects & 32) != 0) {
            Location.drawMagicOnUnitFront(g, magicIndex,
                    x - Location.scrollX, y - Location.scrollY);
        } else {
            // 8208 tests either of the bits 0x10 and 0x2000.
            if (objectType == 2 && (magicEffects & 8208) != 0) {
                Location.magicAnimationControlUndead.draw(g,
                        x - Location.scrollX, y - Location.scrollY);
            }

            // Type 244 carries its item at the very end instead, and only while elf wizards
            // remain.
            if (item != null && type != 244) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (blood_min != null) {
                blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (blood_max != null) {
                blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (blood_body != null) {
                blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));
            }
            // Items and blood are drawn before the body sprite, so they appear beneath it, and the
            // level-up effect after it, so it appears on top.
            super.draw(g);
            if (anim_level_up != null && state != 6
                    && state != 11) {
                anim_level_up.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
            if (type == 35
                    && Location.fSuperchargeIsActive && level == 3) {
                Location.magicAnimationSupercharge.draw(g,
                        x - Location.scrollX, y - Location.scrollY);
            }
            if (award2KillThisObject >= 0) {
                Location.awardAnimationKill.draw(g,
                        x - Location.scrollX, (y + animation.ry - Location.scrollY));
                Game.fntM.drawString(g, String.valueOf(award2KillThisObject),
                        x - Location.scrollX, (y + animation.ry - Location.scrollY + Location.awardAnimationKill.ry), 33);
            }

            // Bars are drawn only when bit 1 of the unit's map cell is set.
            if ((objectType == 1 || objectType == 2 || objectType == 4 || objectType == 5
                    || objectType == 3)
                    && state != 11
                    && state != 6 && lifeMax > 0 && (state & 255) != 12
                    && type != 51 && type != 52 && type != 53
                    && (Location.map[I][J] & 1) != 0) {
                int valMax = 50;
                int val;
                Script.drawLifeBar(g, this);
                // The high byte of state picks a progress bar; the low byte (state & 255) is the
                // main state tested elsewhere.
                switch (state & 0xff00) {
                    case 256:
                    case 512:
                    case 768:
                    case 1024:
                        if (stateProgressMax > 0) {
                            // Bar width scales to 50 pixels: progress 30 of 120 gives 30 * 50 /
                            // 120 = 12.
                            val = stateProgress * valMax / stateProgressMax;
                            g.setColor(0x000000);
                            // The frame is one pixel wider on each side than the fill and centred
                            // on x.
                            g.drawRect(x - Location.scrollX - (valMax >> 1) - 1, y - Location.scrollY + animation.ry - 2, valMax + 1, 4);
                            g.setColor(0x55ff);
                            g.fillRect(x - Location.scrollX - (valMax >> 1), y - Location.scrollY + animation.ry - 1, val, 3);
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
                        if (researchProgress > 0) {
                            // Same scaling as above: 60 of 200 gives 15 pixels.
                            val = researchProgress * valMax / researchProgressMax;
                            g.setColor(0x000000);
                            g.drawRect(x - Location.scrollX - (valMax >> 1) - 1, y - Location.scrollY + animation.ry - 2, valMax + 1, 4);
                            g.setColor
                                    (0x55ff);
                            g.fillRect(x - Location.scrollX - (valMax >> 1), y - Location.scrollY + animation.ry - 1, val, 3);
                        }
                        break;
                }
            }

            if (state == 11
                    && (objectType == 3 || objectType == 5)) {
                if (anim_buble != null) {
                    anim_buble.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            } else if (anim_buble != null && state != 11) {
                anim_buble.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
            }
            if (anim_money != null && state != 11
                    && state != 12) {
                anim_money.draw(g, x - Location.scrollX,
                        y - (animation.rh >> 2) - Location.scrollY);
            }

            if (Game.state == 22 && Dialog.iDialogType == 13 && Dialog.currDObj == this
                    && Location.iSelectedUserMagic != 6) {
                Location.magicOtherCursorAnimation.draw(g, x - Location.scrollX,
                        y + animation.ry - Location.scrollY);
            }
            // castle gate opens while a guest or a unit is at the entrance, otherwise closes
            if (type == 32 && (state & 255) != 12) {
                if ((state & 255) != 18
                        && (state & 255) != 15) {
                    if (Location.castleGateStateMax == 0) {
                        // The gate position counts in quarter frames, so the max is the frame
                        // count times 4 and the shown frame is the position shifted right by 2;
                        // with 6 frames the position runs 0..23 and the frame 0..5. It is computed
                        // once, on the first draw that reaches here.
                        Location.castleGateStateMax = (Animation.getFrameCount(1050) << 2);
                    }
                    Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY,
                            1050, Location.castleGateState >> 2);
                    // The gate moves one quarter frame per draw: it closes when there is no guest
                    // and bit 2 of the entrance cell is clear, and opens otherwise. lstGuest must
                    // not be null for type 32.
                    if (lstGuest.getValue() == null
                            && (Location.map[respawni][respawnj] & 2) == 0) {
                        Location.castleGateState--;
                    } else {
                        Location.castleGateState++;
                    }
                    // Clamp to 0..castleGateStateMax-1 so the frame index stays inside the
                    // animation.
                    if (Location.castleGateState < 0) {
                        Location.castleGateState = 0;
                    }
                    if (Location.castleGateState >= Location.castleGateStateMax) {
                        Location.castleGateState = Location.castleGateStateMax - 1;
                    }
                } else {
                    // In states 18 and 15 the gate is not drawn and its position is reset to fully
                    // closed.
                    Location.castleGateState = 0;
                }
            }
            int st = state & 255;
            // Rest counts for state 16, or for state 19 only while a build is awaited
            // (waitingForBuild not -1).
            boolean fRest = ((st == 19 && waitingForBuild != -1) || st == 16);
            /* enable fires */
            if (life < lifeMax
                    && (objectType == 5
                    || (objectType == 3 && fRest)
                    || type == 28
                    || type == 29
                    || type == 27
                    || type == 241)
                    && st != 12) {
                Animation an;
                // Each row is {dx, dy, kind}; a null result means no fire points for this type,
                // level and frame.
                int s[][] = X.getDestroyFirePoints(type, level, animation.currentFrame);

                if (s != null) {
                    for (int i = 0; i < s.length; i++) {
                        switch (s[i][2]) {
                            case 0:
                                an = Location.animFireSmall;
                                break;
                            case 1:
                                an = Location.animFireMed;
                                break;
                            case 2:
                                an = Location.animFireBig;
                                break;
                            case 3:
                                an = Location.animFireLSmall;
                                break;
                            case 4:
                                an = Location.animFireLMed;
                                break;
                            case 5:
                                an = Location.animFireLBig;
                                break;
                            case 6:
                                an = Location.animFireRSmall;
                                break;
                            case 7:
                                an = Location.animFireRMed;
                                break;
                            case 8:
                                an = Location.animFireRBig;
                                break;
                            default:
                                // Kinds outside 0..8 draw nothing.
                                continue;
                        }
                        an.draw(g, x - Location.scrollX + s[i][0],
                                y - Location.scrollY + s[i][1]);
                    }
                }
            }
            // Front magic is drawn again here so it sits above fires and the body.
            if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
                Location.drawMagicOnUnitFront(g, magicIndex,
                        x - Location.scrollX, y - Location.scrollY);
            }

            if (objectType == 1) {
                // The label reads name and level in brackets, placed at the bottom edge of the
                // animation.
                Game.fntM.drawString(g, (X.getHeroName(type, indexName) + " ("
                        + String.valueOf(level) + ")"),
                        x - Location.scrollX,
                        (y - Location.scrollY + animation.ry + animation.rh),
                        17);
            }
            if (objectType == 3 && ((state & 255) == 14 || (state & 255) == 15)) {
                if (GameDialog.smokeAnimIsBig(type)) {
                    Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
                } else {
                    Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            }
            // item must be non-null for type 244 when this branch runs.
            if (type == 244
                    && Location.elf_wizards_count > 0) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }
    }
}
