package com.jalrorel.game.majesty;

/**
 * Static helpers that act on DynamicObject instances. The shown method changes only the object
 * passed in.
 */
public class Script implements Const
{
    /**
     * Puts the object into its dying state and picks a death clip from its type and facing. dir
     * runs clockwise from north in 45-degree steps: 0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW.
     * For example, type 1 with dir 5 gets RANGER_DEATH_SW. A dir outside 0 to 7 matches no case
     * and leaves the animation as it was, but the state is still 11. A null argument throws
     * NullPointerException on the first field write.
     */
    public static void setDyingAnim(final DynamicObject dynamicObject) {
        // Both state fields are written before the switch, so every type ends in state 11. This
        // includes types with no clip, a dir out of range, and a type 95 object with an unmatched
        // level.
        dynamicObject.state2 = 11;
        dynamicObject.state = 11;
        // Several types share one clip set through grouped case labels, so the same clips are
        // reused for more than one type number. A type needs its own label here to get a clip;
        // otherwise it falls to default.
        switch (dynamicObject.type) {
            // Type 0 uses the WARRIOR clips. Its eight cases set the pattern that every later
            // block repeats with its own constants.
            case 0: {
                // Every type block below uses this same dir-to-compass order. Keep a new block in
                // the same 0 to 7 sequence, or clips will face the wrong way.
                switch (dynamicObject.dir) {
                    case 0: {
                        // Each branch passes the current animation to setAnim and stores the
                        // returned value back into animation. New branches should keep both halves
                        // of that pattern.
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEATH_NW);
                        break;
                    }
                }
                // The breaks inside the direction switch only leave that inner switch. This outer
                // break stops execution falling into the next type's block, and every type block
                // below ends the same way for the same reason.
                break;
            }
            case 1: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.RANGER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 2, 239 and 240 all use the paladin death clips, so changing these constants
            // affects all three.
            case 2:
            case 239:
            case 240: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.PALADIN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DWARRIOR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.BARBARIAN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Type 15 has its own WARRIOR_DEFENDER set, separate from the WARRIOR clips used by
            // type 0.
            case 15: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.WARRIOR_DEFENDER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 9 and 24 share the MAG_BLACK death clips.
            case 9:
            case 24: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLACK_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 6 and 26 share the GNOM death clips.
            case 6:
            case 26: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GNOM_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 7: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_RED_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 8 and 236 share the MAG_BLUE death clips.
            case 8:
            case 236: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MAG_BLUE_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 5, 243 and 251 all use the ELF death clips.
            case 5:
            case 243:
            case 251: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ELF_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 10: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TAX_COLLECTOR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 83 and 242 share the GARPY death clips. Type 83 is grouped here instead of
            // with the 80 to 94 run below.
            case 83:
            case 242: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GARPY_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Types 80 to 94 each map to a distinct clip set, except 83, which is handled above
            // together with 242.
            case 80: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GIANT_RAT_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 81: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.MINOTAUR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 82: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SPIDER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 84: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.SKELET_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 85: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.VAMPIRE_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 86: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.ZOMBE_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 87: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.TROL_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 88: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DUBOLOM_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 89: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 90: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_WARRIOR_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 91: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_ARCHER_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 92: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOLEM_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 93: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.GOBLIN_SHAMAN_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            case 94: {
                switch (dynamicObject.dir) {
                    case 0: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_N);
                        break;
                    }
                    case 1: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_NE);
                        break;
                    }
                    case 2: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_E);
                        break;
                    }
                    case 3: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_SE);
                        break;
                    }
                    case 4: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_S);
                        break;
                    }
                    case 5: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_SW);
                        break;
                    }
                    case 6: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_W);
                        break;
                    }
                    case 7: {
                        dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_DEATH_NW);
                        break;
                    }
                }
                break;
            }
            // Type 95 is the only type whose death clip depends on level as well as direction.
            // Only levels 1, 2 and 3 have clips here; the level checks are repeated inside every
            // direction case.
            case 95: {
                // The direction order matches the other blocks, but each direction holds a
                // three-way level choice instead of a single clip.
                switch (dynamicObject.dir) {
                    case 0: {
                        // Levels are tested from 3 down to 1 and the first match sets the clip.
                        // Any other level, such as 0 or 4, sets no clip, so the animation stays as
                        // it was even though state and state2 are already 11.
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_N);
                            // This break sits inside an if but leaves the whole direction switch,
                            // so the lower-level checks below are skipped once a clip is set.
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_N);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_N);
                            break;
                        }
                        // Reached only when level is not 1, 2 or 3. The current animation is kept
                        // and stateProgress is not touched.
                        break;
                    }
                    case 1: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_NE);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_NE);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_NE);
                            break;
                        }
                        break;
                    }
                    case 2: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_E);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_E);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_E);
                            break;
                        }
                        break;
                    }
                    case 3: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_SE);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_SE);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_SE);
                            break;
                        }
                        break;
                    }
                    case 4: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_S);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_S);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_S);
                            break;
                        }
                        break;
                    }
                    case 5: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_SW);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_SW);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_SW);
                            break;
                        }
                        break;
                    }
                    case 6: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_W);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_W);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_W);
                            break;
                        }
                        break;
                    }
                    case 7: {
                        if (dynamicObject.level == 3) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS3_DEATH_NW);
                            break;
                        }
                        if (dynamicObject.level == 2) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS2_DEATH_NW);
                            break;
                        }
                        if (dynamicObject.level == 1) {
                            dynamicObject.animation = dynamicObject.setAnim(dynamicObject.animation, Import.DRAGON_BOSS1_DEATH_NW);
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Every type without its own case lands here, including any newly added type. The
            // animation is left unchanged, and state and state2 were both set to 11 before the
            // switch.
            default: {
                // no death animation for this type
                dynamicObject.state = 11;
                // Only this path writes stateProgress. For the mapped types it keeps its previous
                // value, apart from anything setAnim itself changes.
                dynamicObject.stateProgress = -1;
                break;
            }
        }
    }
}
