package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

public class DynamicObject extends GameObject {
    public int visionRange;
    public int waitingForBuild = -1;
    public GameObject goal;
    int ranged, H2H, weapon, armor, parry, dodge;
    public int[] sides;
    int strength, intelligence, artifice, vitality, willpower, resist;
    int rnd_fights, rnd_destroy_lair, rnd_hunt, rnd_go_home, rnd_go_poisoned, rnd_go_blacksmith, rnd_go_enchant, rnd_go_marketplace;
    int level_up, buy_time, rest_time, attack_range, pre_attack_range;
    int expPerDmg;
    int deadExp;
    int minDamage, maxDamage;
    int regeneration, regeneration_ticks;
    int magicIndex = -1;
    int speed = 0;
    public int movingZone = 0;
    int indexName;
    int dir;
    public int minGoldDelivery;
    int gold;
    public static boolean BLOOD_GREEN;
    Animation anim_buble, anim_money, anim_level_up;
    Animation item;
    ListItem lstGuest;
    Animation blood_min, blood_max, blood_body;
    public int stateProgress = -1, stateProgressMax;
    public int researchProgress = -1, researchProgressMax;

    public void init_ranger(int level) {
        speed = Script.setVel(3072);
        regeneration_ticks = 50;
        regeneration = 0;

        attack_range = 8;
        // This stores a reference to a row of Location.sides, so every unit given the same row
        // shares it. Writing into sides changes that row for all of them.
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

        indexName = GameStrings.getIndexName(type);

        strength = Main.rnd(13, 17);
        intelligence = Main.rnd(14, 18);
        artifice = Main.rnd(16, 20);
        vitality = Main.rnd(11, 15);
        willpower = 18;
        H2H = 0;
        ranged = 75;
        parry = 25;
        dodge = 50;
        resist = 0;
        life = 17;
        lifeMax = 17;
        // Integer division: 17 / 4 = 4.
        lifeMin = (short) (lifeMax / 4);
        weapon = 4;
        armor = 5;

        Script.changeHeroesAction(this, 1);
        attackType = 2;
        objectType = 1;
        // deadExp is not assigned in this method, so this divides whatever deadExp already holds
        // by the starting life of 17, and does so before forceLevelUp.
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;

        animation = setAnim(animation, Import.RANGER_IDLE_N);
        //vision
        visionRange = 8;
        //initial facing direction
        dir = 0;
        // This runs last so the level scaling starts from the base stats set above.
        forceLevelUp(this, level);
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
        if (Game.difficulty_level == 2 && Location.level != 17) {
            setParam(4194304, true);
        }
        deadExp = Main.rnd(500, 1500);
        deadGold = 25;
        armor = 0;
        life = 19;
        lifeMax = 19;
        Location.changePassabilityCell(I, J, 1);
        attackType = 1;
        objectType = 2;
        // This must follow the life assignment, and life must be nonzero here. Integer division:
        // deadExp 500 gives 500 / 19 = 26, and 1500 gives 78.
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        animation = setAnim(animation, Import.GIANT_RAT_IDLE_N);
        //initial facing direction
        dir = 0;
        visionRange = 5;
        movingZone = 7;
        if (type == 25) {
            // already dead rat: lies with a random death frame
            border_right_y = -32767;
            border_right_x = -32767;
            border_left_y = -32767;
            border_left_x = -32767;
            state = 11;
            switch (Main.rnd(8)) {
                case 0:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_E);
                    break;
                case 1:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_N);
                    break;
                case 2:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_NE);
                    break;
                case 3:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_NW);
                    break;
                case 4:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_S);
                    break;
                case 5:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_SE);
                    break;
                case 6:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_SW);
                    break;
                case 7:
                    animation = setAnim(animation, Import.DEAD_RAT_DEATH_W);
                    break;
            }

            // This runs after expPerDmg was computed from life 19. Moving that division below this
            // line would divide by zero.
            life = 0;
        }
    }

    public void init_warrior(int level) {
        speed = Script.setVel(2048);
        regeneration_ticks = 50;
        regeneration = 0;

        attack_range = 1;
        indexName = GameStrings.getIndexName(type);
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
        lifeMin = (short) (lifeMax / 4);
        weapon = 0;
        armor = 1;
        Script.changeHeroesAction(this, 1);
        Location.changePassabilityCell(I, J, 1);
        attackType = 1;
        objectType = 1;
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;
        animation = setAnim(animation, Import.WARRIOR_IDLE_S);
        if (!BLOOD_GREEN) {
            blood_body = init_add_anim(blood_body, Import.BLOOD_POOL_BIG);
        } else {
            blood_body = init_add_anim(blood_body, Import.BLOOD_GREEN_POOL_BIG);
        }
        //vision
        visionRange = 6;
        //initial facing direction
        dir = 4;
        forceLevelUp(this, level);
    }

    public void init_tax_collector() {
        // The counter goes up on every call, so initialising the same object twice counts it
        // twice.
        Location.taxCollectorNumber++;
        home = Location.castle;
        regeneration_ticks = 50;
        regeneration = 0;
        speed = Script.setVel(2048);
        // A nonzero value set before init is kept. Only zero is replaced by the default.
        if (minGoldDelivery == 0) {
            minGoldDelivery = 250;
        }
        goal = Location.castle;
        Script.changeTaxCollectorAction(this, 7);
        group = 1;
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
        // 300 / 12 = 25 experience per damage point.
        expPerDmg = deadExp / life;
        state = 10;
        animation = setAnim(animation, Import.TAX_COLLECTOR_IDLE_S);
        //vision
        visionRange = 2;
        //initial facing direction
        dir = 4;
    }

    public void initElfWizard(int level) {
        Location.elf_wizards_count++;
        // This is reset to 3 on every call, whatever the current count.
        Location.elfWizardsStartCount = 3;
        this.level = level;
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
        Location.changePassabilityCell(I, J, 1);
        Script.changeMonstersAction(this, 1);
        attackType = 2;
        objectType = 2;
        // deadExp 4000 over life 80 gives 50 experience per damage point, and 8000 gives 100.
        expPerDmg = deadExp / life;
        Location.monstersNumber++;
        state = 4;
        animation = setAnim(animation, Import.ELF_IDLE_S);
        //initial facing direction
        dir = 4;
        visionRange = 7;
        movingZone = 7;
    }

    @Override
    public void draw(Graphics g) {
        // Magic aimed at this unit is drawn behind it first, then again in front further down.
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitBack(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        }

        // With bit 0x20 set, only the front magic is drawn. The early return skips the body, bars,
        // labels and every overlay below.
        if (magicIndex != -1 && (magicEffects & 0x20) != 0) {
            Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
            return;
        }

        if (objectType == 2) {
            if ((magicEffects & 0x2010) != 0) {
                Location.magicAnimationControlUndead.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }

        if (item != null) {
            // Type 244 is left out here because its item is drawn last, and only while elf wizards
            // remain.
            if (type != 244) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }

        if (blood_min != null) {
            blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
        }

        if (blood_max != null) {
            blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
        }

        if (blood_body != null) {
            // The body pool is shifted down by half the animation height.
            blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));
        }

        super.draw(g);

        // Level up icon
        if (anim_level_up != null && state != 6 && state != 11) {
            anim_level_up.draw(g, x - Location.scrollX, y - Location.scrollY);
        }

        // Supercharge animation
        if (type == 35
                && Location.fSuperchargeIsActive
                && level == 3) {
            Location.magicAnimationSupercharge.draw(g,
                    x - Location.scrollX,
                    y - Location.scrollY);
        }

        // DRAW AWARD
        if (award2KillThisObject >= 0) {
            Location.awardAnimationKill.draw(g,
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY);
            // Anchor 33 equals Graphics.HCENTER | Graphics.BOTTOM, so the number is centred and
            // sits on top of the award icon.
            Game.fntM.drawString(g, String.valueOf(award2KillThisObject),
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY + Location.awardAnimationKill.ry,
                    33);
        }

        // LIFE BAR
        if (objectType == 1
                || objectType == 2
                || objectType == 4
                || objectType == 5
                || objectType == 3) {
            // The bars need a live, non-hidden state, a positive lifeMax, and bit 1 set in the map
            // cell under the unit.
            if (state != 11
                    && state != 6
                    && lifeMax > 0
                    && (state & 0xff) != 12
                    && type != 51
                    && type != 52
                    && type != 53
                    && (Location.map[I][J] & 1) != 0) {
                Script.drawLifeBar(g, this);
                // The high byte of state picks the progress bar. The low byte (state & 0xff) is
                // tested separately elsewhere.
                switch (state & 0xff00) {
                    case 256:
                    case 512:
                    case 768:
                    case 1024:
                        if (stateProgressMax > 0) {
                            // stateProgressMax > 0 guards this division. Example: progress 30 of
                            // 120 gives 50 * 30 / 120 = 12 pixels of the 50-pixel bar.
                            int width = 50 * stateProgress / stateProgressMax;
                            g.setColor(0x000000);
                            // The outline is 51 wide and starts one pixel left of the fill, so a
                            // full 50-pixel fill sits inside it.
                            g.drawRect(x - Location.scrollX - 25 - 1,
                                    y - Location.scrollY + animation.ry - 2, 51, 4);
                            // 22015 is RGB 0x0055FF.
                            g.setColor(22015);
                            g.fillRect(x - Location.scrollX - 25,
                                    y - Location.scrollY + animation.ry - 1, width, 3);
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
                            int width = 50 * researchProgress / researchProgressMax;
                            g.setColor(0x000000);
                            g.drawRect(x - Location.scrollX - 25 - 1,
                                    y - Location.scrollY + animation.ry - 2, 51, 4);
                            g.setColor(22015);
                            g.fillRect(x - Location.scrollX - 25,
                                    y - Location.scrollY + animation.ry - 1, width, 3);
                        }
                        break;
                }
            }
        }

        // For object types 3 and 5 in state 11, the bubble draws at the unit origin. Other units
        // show it above the sprite, and never in state 11.
        if (state == 11
                && (objectType == 3 || objectType == 5)) {
            if (anim_buble != null) {
                anim_buble.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        } else {
            if (anim_buble != null && state != 11) {
                anim_buble.draw(g,
                        x - Location.scrollX,
                        y + animation.ry - Location.scrollY);
            }
        }

        // Money animation
        if (anim_money != null
                && state != 11
                && state != 12) {
            anim_money.draw(g,
                    x - Location.scrollX,
                    y - Location.scrollY - (animation.rh >> 2));
        }

        if (Game.state == 22
                && Dialog.iDialogType == 13
                && Dialog.currDObj == this
                && Location.iSelectedUserMagic != 6) {
            Location.magicOtherCursorAnimation.draw(g,
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY);
        }

        ////////////// CASTLE GATE ///////////////
        if (type == 32
                && (state & 0xff) != 12) {
            if ((state & 0xff) == 18 || (state & 0xff) == 15) {
                Location.castleGateState = 0;
            } else {
                if (Location.castleGateStateMax == 0) {
                    // This is computed once. Each frame lasts 4 steps, so with 6 frames the max is
                    // 24, the counter runs 0..23 and state >> 2 gives frames 0..5.
                    Location.castleGateStateMax = Animation.getFrameCount(Import.CASTLE_GATE_OPEN) << 2;
                }
                Animation.drawFrame(g, x - Location.scrollX,
                        y - Location.scrollY,
                        Import.CASTLE_GATE_OPEN,
                        Location.castleGateState >> 2);
                // open while someone is inside or near the gate, close otherwise
                if (lstGuest.getValue() != null
                        || (Location.map[respawni][respawnj] & 2) != 0) {
                    // The counter moves one step per draw call, so gate speed follows the frame
                    // rate.
                    Location.castleGateState++;
                } else {
                    Location.castleGateState--;
                }
                if (Location.castleGateState < 0) {
                    Location.castleGateState = 0;
                }
                // Clamping to max - 1 keeps castleGateState >> 2 within the frame count.
                if (Location.castleGateState >= Location.castleGateStateMax) {
                    Location.castleGateState = Location.castleGateStateMax - 1;
                }
            }
        }

        /// BROKEN ANIMATION
        int tempState = state & 0xff;
        // voidState covers low-byte state 16, and low-byte state 19 while a build is pending.
        boolean voidState = (tempState == 19
                && waitingForBuild != -1) || tempState == 16;
        // Fire is only drawn on damaged objects (life < lifeMax) and never in low-byte state 12.
        if (life < lifeMax
                && (objectType == 5
                || (objectType == 3 && voidState)
                || type == 28
                || type == 29
                || type == 27
                || type == 241)
                && tempState != 12) {
            int fires[][] = GameStrings.getDestroyFirePoints(type, level, animation.currentFrame);// fire x, y, size
            if (fires != null) {
                for (int i = 0; i < fires.length; i++) {
                    Animation anim;
                    switch (fires[i][2]) { // size of fire
                        // An unknown size skips the point. The continue also leaves anim
                        // definitely assigned for the draw below.
                        default:
                            continue;
                        case 0:
                            anim = Location.animFireSmall;
                            break;
                        case 1:
                            anim = Location.animFireMed;
                            break;
                        case 2:
                            anim = Location.animFireBig;
                            break;
                        case 3:
                            anim = Location.animFireLSmall;
                            break;
                        case 4:
                            anim = Location.animFireLMed;
                            break;
                        case 5:
                            anim = Location.animFireLBig;
                            break;
                        case 6:
                            anim = Location.animFireRSmall;
                            break;
                        case 7:
                            anim = Location.animFireRMed;
                            break;
                        case 8:
                            anim = Location.animFireRBig;
                            break;
                    }
                    // Each fire point offsets from the object position by its first two entries.
                    anim.draw(g, x - Location.scrollX + fires[i][0], y - Location.scrollY + fires[i][1]);
                }
            }

        }
        // magic drawn in front of the unit
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        }

        if (objectType == 1) {
            // Anchor 17 equals Graphics.HCENTER | Graphics.TOP, so the name sits centred below the
            // sprite.
            Game.fntM.drawString(g, GameStrings.getHeroName(type, indexName) + " (" + String.valueOf(level) + ")",
                    x - Location.scrollX,
                    y + animation.ry - Location.scrollY + animation.rh,
                    17);
        }

        // Smoke Animation
        if (objectType == 3 && ((state & 0xff) == 14 || (state & 0xff) == 15)) {
            if (GameDialog.smokeAnimIsBig(type)) {
                Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
            } else {
                Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        }

        if (type == 244 && Location.elf_wizards_count > 0) {
            item.draw(g, x - Location.scrollX, y - Location.scrollY);
        }
    }
}
