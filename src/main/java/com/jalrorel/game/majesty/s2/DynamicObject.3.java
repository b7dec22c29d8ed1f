package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

public class DynamicObject extends GameObject
{
    public int visionRange;

    // parameters
    int strength;
    int intelligence;
    int artifice;
    int vitality;
    int willpower;
    int H2H;
    int ranged;
    int dodge;
    int parry;
    int resist;

    int minDamage;
    int maxDamage;

    int armor;
    int weapon;

    int deadExp;
    int expPerDmg;
    int gold;

    public int[] sides;

    public int minGoldDelivery;
    // end parameters

    // states
    int rest_time;
    int level_up;

    int rnd_fights;
    int rnd_hunt;
    int rnd_go_home;
    int rnd_go_blacksmith;
    int rnd_go_marketplace;
    int rnd_go_poisoned;
    int rnd_go_enchant;

    int rnd_destroy_lair;

    // end states

    int buy_time;
    int pre_attack_range;
    int attack_range;

    public GameObject goal;
    public int waitingForBuild = -1;

    int magicIndex = -1;
    int speed = 0;
    public int movingZone = 0;

    //////////////////////
    int regeneration;
    int regeneration_ticks;

    public int stateProgress = -1;
    public int stateProgressMax;

    public int researchProgress = -1;
    public int researchProgressMax;
    //////////////////////
    Animation blood_min;
    Animation blood_max;
    Animation blood_body;

    Animation item;
    Animation anim_level_up;
    Animation anim_buble;
    Animation anim_money;

    ListItem lstGuest;
    int indexName;
    int dir;

	public void init_ranger(int level) { 
        speed = Script.setVel(128 * 24);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 8;
        
        {
            final int randomType = Main.rnd(Location.sides.length);

            sides = Location.sides[randomType];
        }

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
        indexName = StringTable.getIndexName(type);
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
        // Integer division: 17 / 4 gives a lifeMin of 4.
        lifeMin = (short) (lifeMax / 4);
        weapon = 4;
        armor = 5;
        Script.changeHeroesAction(this, 1);
        attackType = 2;
        objectType = 1;
        // Integer division, and life is 17 here, so any remainder of deadExp is dropped.
        expPerDmg = deadExp / life;
        gold = Main.rnd(50, 100);
        state = 4;
        animation = setAnim(animation, 7193);
        visionRange = 8;
        dir = 0;
        
            // Runs after every base stat is set, so the forced level-ups build on these values
            // rather than being overwritten by them.
            Script.forceLevelUp(this, level);
        
    }
	
	public void init_rat() {
        speed = Script.setVel(128 * 24);
        regeneration_ticks = 50;
        regeneration = 0;
        attack_range = 1;
        // Two cells beyond the one-cell attack range, so 3 in all.
        pre_attack_range = attack_range + 2;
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

        // The flag is set only on difficulty 2, and never on level 17.
        if (Game.difficulty_level == 2 && Location.level != 17) {
            setParam(4194304, true);
        }
        
        // With life 19 below, for example 1000 / 19 gives an expPerDmg of 52.
        deadExp = Main.rnd(500, 1500);
        deadGold = 25;

        armor = 0;
        life = 19;
        lifeMax = 19;
        Location.changePassabilityCell(I, J, 1);
        attackType = 1;
        objectType = 2;
        expPerDmg = deadExp / life;
        // Each call adds one to the monster count, so calling init twice on one object counts it
        // twice.
        Location.monstersNumber++;
        state = 4;
        animation = setAnim(animation, 13345);
        dir = 0;
        visionRange = 5;
        // Several flag bits combined, 1 + 2 + 4 = 7.
        movingZone = 1 + 2 + 4;

        // Type 25 starts in state 11 with zero life and one of eight consecutive frames 13312 to
        // 13319. A roll outside 0 to 7 keeps animation 13345.
        if (type == 25) {
            state = 11;

            switch (Main.rnd(8)) {
                case 0: animation = setAnim(animation, 13312); break;
                case 1: animation = setAnim(animation, 13313); break;
                case 2: animation = setAnim(animation, 13314); break;
                case 3: animation = setAnim(animation, 13315); break;
                case 4: animation = setAnim(animation, 13316); break;
                case 5: animation = setAnim(animation, 13317); break;
                case 6: animation = setAnim(animation, 13318); break;
                case 7: animation = setAnim(animation, 13319); break;
            }

            life = 0;
        }
    }

	public void init_warrior(int level) { 
        speed = Script.setVel(128 * 16);
        regeneration_ticks = 50;

        regeneration = 0;
        attack_range = 1;
        indexName = StringTable.getIndexName(type);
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
        // 18 / 4 gives a lifeMin of 4.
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
        animation = setAnim(animation, 8221);
        blood_body = init_add_anim(blood_body, 40968);
        visionRange = 6;
        dir = 4;

            Script.forceLevelUp(this, level);

    }

	public void init_tax_collector() { 
        // Each call adds one to the collector count.
        Location.taxCollectorNumber++;
        home = Location.castle;

        regeneration_ticks = 50;
        regeneration = 0;
        speed = Script.setVel(128 * 16);

        // A minGoldDelivery set before init is kept. Only 0 is replaced by the default of 250.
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
        // 300 / 12 gives an expPerDmg of exactly 25.
        expPerDmg = deadExp / life;
        state = 10;
        animation = setAnim(animation, 45080);
        visionRange = 2;
        dir = 4;
    }

    @Override
    public void draw(Graphics g) {
        if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
            Location.drawMagicOnUnitBack(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        }

        // With effect bit 0x20 the front magic is drawn instead of everything else, including the
        // unit's own sprite from super.draw.
        if (magicIndex != -1 && (magicEffects & 0x20) != 0) {
            Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
        } else {
            if (objectType == 2) {
                if ((magicEffects & 0x2010) != 0) {
                    Location.magicAnimationControlUndead.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            }

            if (item != null) {
                item.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (blood_min != null) {
                blood_min.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (blood_max != null) {
                blood_max.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (blood_body != null) {
                // The body blood is shifted down by half the animation height, so it sits under
                // the unit rather than on its centre.
                blood_body.draw(g, x - Location.scrollX, y - Location.scrollY + (animation.rh >> 1));
            }

            super.draw(g);

            if (anim_level_up != null && state != 6 && state != 11) {
                anim_level_up.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (type == 35 && Location.fSuperchargeIsActive && level == 3) {
                Location.magicAnimationSupercharge.draw(g, x - Location.scrollX, y - Location.scrollY);
            }

            if (award2KillThisObject >= 0) {
                Location.awardAnimationKill.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);

                Game.fntM.drawString(g, String.valueOf(award2KillThisObject), x - Location.scrollX, y + animation.ry + Location.awardAnimationKill.ry - Location.scrollY, 33);
            }

            // life bar and progress bar for living units
            if ((objectType == 1
                    || objectType == 2
                    || objectType == 4
                    || objectType == 5
                    || objectType == 3)
                    && state != 11
                    && state != 6
                    && lifeMax > 0
                    && (state & 0x00FF) != 12
                    && type != 51
                    && type != 52
                    && type != 53
                    && (Location.map[I][J] & 1) != 0
                    ) {
                int lineW = 50;
                Script.drawLifeBar(g, this);
            
                // The high byte of state picks the kind of progress bar, while the low byte holds
                // the action tested elsewhere with 0x00FF.
                switch (state & 0xFF00) {
                    case 256:
                    case 512:
                    case 768:
                    case 1024:
                    {
                        // The check keeps a zero maximum from dividing by zero. The bar is 50
                        // pixels wide, so 30 of 60 fills 25 of them.
                        if (stateProgressMax > 0) {
                            final int lng = stateProgress * lineW / stateProgressMax;

                            g.setColor(0);
                            // The black frame is 52 pixels wide and centred on x, one pixel
                            // outside the filled bar on each side.
                            g.drawRect(x - Location.scrollX - (lineW >> 1) - 1, y - Location.scrollY
                                    + animation.ry - 2, lineW+1, 4);
                            g.setColor(0x55FF);
                            g.fillRect(x - Location.scrollX - (lineW >> 1), y - Location.scrollY
                                    + animation.ry - 1, lng, 3);
                        }
                        break;
                    }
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
                    {
                        if (researchProgress > 0) {
                            final int lng = researchProgress * lineW / researchProgressMax;

                            g.setColor(0);
                            g.drawRect(x - Location.scrollX - (lineW >> 1) - 1, y - Location.scrollY
                                    + animation.ry - 2, lineW+1, 4);
                            g.setColor(0x55FF);
                            g.fillRect(x - Location.scrollX - (lineW >> 1), y - Location.scrollY
                                    + animation.ry - 1, lng, 3);
                        }
                        break;
                    }
                }
            }

            // Units of type 3 and 5 in state 11 get the bubble at their origin. Any other unit
            // outside state 11 gets it at the animation's ry offset.
            if (state == 11 && (objectType == 3 || objectType == 5)) {
                if (anim_buble != null) {
                    anim_buble.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            } else if (anim_buble != null && state != 11) {
                anim_buble.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
            }

            if (anim_money != null && state != 11 && state != 12) {
                anim_money.draw(g, x - Location.scrollX, y - (animation.rh >> 2) - Location.scrollY);
            }

            if (Game.state == 22 && Dialog.iDialogType == 13) {
                if (Dialog.currDObj == this && Location.iSelectedUserMagic != 6) {
                    Location.magicOtherCursorAnimation.draw(g, x - Location.scrollX, y + animation.ry - Location.scrollY);
                }
            }

            // castle gates open while a guest is inside or the respawn cell is occupied
            if (type == 32 && (state & 0x00FF) != 12) {
                // While the low byte is 18 or 15 the gate is reset to closed and not drawn.
                if ((state & 0x00FF) == 18 || (state & 0x00FF) == 15) {
                    Location.castleGateState = 0;
                } else {
                    // The maximum is set lazily on first draw. Gate progress counts four steps per
                    // frame, so 8 frames give a maximum of 32, and a gate state of 13 shows frame
                    // 3.
                    if (Location.castleGateStateMax == 0)
                        Location.castleGateStateMax = Animation.getFrameCount(1050) << 2;

                    Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, 1050, Location.castleGateState >> 2);
                    // The gate moves one step per draw call, opening while a guest is listed or
                    // the respawn cell has bit 2 set and closing otherwise. Its speed therefore
                    // follows the draw rate.
                    if (lstGuest.getValue() != null || (Location.map[respawni][respawnj] & 2) != 0) {
                        Location.castleGateState++;
                    } else {
                        Location.castleGateState--;
                    }

                    // Clamped to 0 through max - 1, so the frame index passed to drawFrame stays
                    // in range.
                    if (Location.castleGateState < 0) {
                        Location.castleGateState = 0;
                    }

                    if (Location.castleGateState >= Location.castleGateStateMax) {
                        Location.castleGateState = Location.castleGateStateMax - 1;
                    }
                }
            }

            // Counts as building while the low byte is 19 with a pending build, or while it is 16.
            boolean fBuild = ((state & 0x00FF) == 19 && waitingForBuild != -1) || (state & 0x00FF) == 16;

            // Damage fire shows on any hurt type 5 object, but on a hurt type 3 object only while
            // it is building.
            if (life < lifeMax && (objectType == 5 || (objectType == 3 && fBuild)) && (state & 0x00FF) != 12) {
                final int[][] pp = StringTable.getDestroyFirePoints(type, level, animation.currentFrame);

                if (pp != null) {
                    Animation af;

                    // each fire point holds x offset, y offset and fire animation kind
                    for (int p = 0; p < pp.length; ++p) {
                        switch (pp[p][2]) {
                            case 0: af = Location.animFireSmall; break;
                            case 1: af = Location.animFireMed; break;
                            case 2: af = Location.animFireBig; break;
                            case 3: af = Location.animFireLSmall; break;
                            case 4: af = Location.animFireLMed; break;
                            case 5: af = Location.animFireLBig; break;
                            case 6: af = Location.animFireRSmall; break;
                            case 7: af = Location.animFireRMed; break;
                            case 8: af = Location.animFireRBig; break;
                            // Unknown fire kinds are skipped, and the other points are still
                            // drawn.
                            default: continue;
                        }

                        af.draw(g, x - Location.scrollX + pp[p][0], y - Location.scrollY + pp[p][1]);
                    }
                }
            }

            if (magicIndex != -1 && Location.magicTargetObject[magicIndex] == this) {
                Location.drawMagicOnUnitFront(g, magicIndex, x - Location.scrollX, y - Location.scrollY);
            }

            if (objectType == 1) {
                // Only type 1 units get a name label, drawn below the animation's bottom edge.
                Game.fntM.drawString(g, StringTable.getHeroName(type, indexName) + " (" + level + ")", x - Location.scrollX, y - Location.scrollY + animation.ry + animation.rh, 17);
            }

            if (objectType == 3 && ((state & 0x00FF) == 14 || (state & 0x00FF) == 15)) {
                if (GameDialog.smokeAnimIsBig(type)) {
                    Location.animBuildSmoke.draw(g, x - Location.scrollX, y - Location.scrollY);
                } else {
                    Location.animBuildSmokeSmall.draw(g, x - Location.scrollX, y - Location.scrollY);
                }
            }
        }
    }
}
