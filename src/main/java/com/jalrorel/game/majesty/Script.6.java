package com.jalrorel.game.majesty;

// Animation-selection helpers that set an object's animation, fire point and facing
// for idle, walking and attacking states.
public class Script implements Const {

    /**
     * Switches a golem to the attack animation for the given direction and loads the matching fire
     * point. The dir argument is the facing to attack in, not the current obj.dir, and it becomes
     * obj.dir only when it is 0 to 7.
     */
    public static void setAttackGolemAnim(DynamicObject obj, int dir) {
        // With no enemy the call logs and returns before state or state2 are read or written.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackGolemAnim  obj.enemy == null");
            return;
        }
        // Only an object whose state is 8 gets an attack animation. In any other state every field
        // is left as it was and nothing is logged, so callers must set state to 8 before calling.
        if (obj.state == 8) {
            // state2 is set before the direction is checked. A dir outside 0 to 7 still leaves
            // state2 at 8, while animation, fire point and dir keep their previous values.
            obj.state2 = 8;
            // Direction indices run clockwise from north, as the constant names show: 0 N, 1 NE, 2
            // E, 3 SE, 4 S, 5 SW, 6 W, 7 NW. Every method in this class uses the same order.
            switch (dir) {
            case 0:
                // The value returned by setAnim replaces obj.animation, so later code sees the
                // returned object, not the one passed in.
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_N);
                // fireX, fireY and fireFrame come from the same direction as the animation.
                // Changing one without the others would pair this animation with another
                // direction's fire point.
                obj.fireX = Import.GOLEM_FIREPOINT_X_N;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_N;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_N;
                // dir is written after the animation and fire point, and only in a case that
                // matched.
                obj.dir = dir;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_NE);
                obj.fireX = Import.GOLEM_FIREPOINT_X_NE;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_NE;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_E);
                obj.fireX = Import.GOLEM_FIREPOINT_X_E;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_E;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_E;
                obj.dir = dir;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_SE);
                obj.fireX = Import.GOLEM_FIREPOINT_X_SE;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_SE;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_S);
                obj.fireX = Import.GOLEM_FIREPOINT_X_S;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_S;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_S;
                obj.dir = dir;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_SW);
                obj.fireX = Import.GOLEM_FIREPOINT_X_SW;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_SW;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_W);
                obj.fireX = Import.GOLEM_FIREPOINT_X_W;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_W;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_W;
                obj.dir = dir;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GOLEM_ATTACK_NW);
                obj.fireX = Import.GOLEM_FIREPOINT_X_NW;
                obj.fireY = Import.GOLEM_FIREPOINT_Y_NW;
                obj.fireFrame = Import.GOLEM_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                break;
            default:
                return;
            }
        }
    }

    /**
     * Picks the tax collector's idle animation from its current obj.dir and never changes dir.
     * state2 becomes 4 even when dir is out of range, in which case only a log line is written.
     */
    public static void setIdleTaxCollectorAnim(DynamicObject obj) {
        obj.state2 = 4;
        // The idle methods read obj.dir instead of taking a direction argument. Whatever the last
        // walk or attack stored there decides which way the idle animation faces.
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdleWarriorAnim=" + obj.dir);
        }
    }

    public static void setGoingTaxCollectorAnim(DynamicObject obj) {
        // The walking direction comes from getDirGoing and is expected to be 0 to 7. The matching
        // case also stores it in obj.dir, so the facing follows the movement.
        int anim_id = getDirGoing(obj);
        // 5 marks walking here, while the idle methods use 4 and the attack methods 8.
        obj.state2 = 5;
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_N);
            // Each case writes its own index into dir, so obj.dir always ends up equal to anim_id
            // whenever a case matches.
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.TAX_COLLECTOR_GO_NW);
            obj.dir = 7;
            break;
        // An index outside 0 to 7 is only logged. Animation and dir stay as they were, but state2
        // is already 5.
        default:
            Main.out("!!!!!!!!!!setGoingTaxCollectorAnim=" + anim_id);
            getDirGoing(obj);
        }
    }
    /* Rats */

    public static void setGoingRatAnim(DynamicObject obj) {
        // Rat walking follows the same rules as the tax collector's: the direction comes from
        // getDirGoing, state2 becomes 5, and dir is updated only for 0 to 7.
        int anim_id = getDirGoing(obj);
        obj.state2 = 5;
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_N);
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_GO_NW);
            obj.dir = 7;
            break;
        default:
            Main.out("!!!!!!!!!!setGoingRatAnim=" + anim_id);
        }
    }

    /**
     * Rat idle uses obj.dir as it stands and does not change it. state2 becomes 4 whatever dir is.
     */
    public static void setIdleRatAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdleRatAnim=" + obj.dir);
        }
    }

    /**
     * Rat attack follows the golem's rules: with no enemy it logs and returns, it acts only in
     * state 8, and dir is stored only when it is 0 to 7.
     */
    public static void setAttackRatAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackRatAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            // The switch is on the dir argument, so an attack can turn the rat to face a different
            // way than it was walking.
            switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_N);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_N;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_N;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_N;
                obj.dir = dir;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_NE);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_NE;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_NE;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_E);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_E;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_E;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_E;
                obj.dir = dir;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_SE);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_SE;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_SE;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_S);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_S;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_S;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_S;
                obj.dir = dir;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_SW);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_SW;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_SW;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_W);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_W;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_W;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_W;
                obj.dir = dir;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GIANT_RAT_ATTACK_NW);
                obj.fireX = Import.GIANT_RAT_FIREPOINT_X_NW;
                obj.fireY = Import.GIANT_RAT_FIREPOINT_Y_NW;
                obj.fireFrame = Import.GIANT_RAT_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                break;
            default:
                return;
            }
        }
    }
    /* Paladin */

    public static void setGoingPaladinAnim(DynamicObject obj) {
        // Paladin walking takes its direction from getDirGoing, sets state2 to 5, and stores the
        // direction in obj.dir only for 0 to 7.
        int anim_id = getDirGoing(obj);
        obj.state2 = 5;
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_N);
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_GO_NW);
            obj.dir = 7;
            break;
        default:
            Main.out("!!!!!!!!!!setGoingPaladinAnim=" + anim_id);
            getDirGoing(obj);
        }
    }

    /**
     * Paladin idle chooses by the current obj.dir and leaves it unchanged. state2 becomes 4 even
     * for an out-of-range dir.
     */
    public static void setIdlePaladinAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.PALADIN_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdlePaladinAnim=" + obj.dir);
        }
    }

    /**
     * Paladin attack: with no enemy it logs and returns, it acts only in state 8, and animation,
     * fire point and dir change together only for a dir of 0 to 7.
     */
    public static void setAttackPaladinAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackPaladinAnim  obj.enemy == null");
            return;
        }
        // As with the other attack methods, a state other than 8 makes this call do nothing.
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_N);
                obj.fireX = Import.PALADIN_FIREPOINT_X_N;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_N;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_N;
                obj.dir = dir;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_NE);
                obj.fireX = Import.PALADIN_FIREPOINT_X_NE;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_NE;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_E);
                obj.fireX = Import.PALADIN_FIREPOINT_X_E;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_E;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_E;
                obj.dir = dir;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_SE);
                obj.fireX = Import.PALADIN_FIREPOINT_X_SE;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_SE;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_S);
                obj.fireX = Import.PALADIN_FIREPOINT_X_S;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_S;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_S;
                obj.dir = dir;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_SW);
                obj.fireX = Import.PALADIN_FIREPOINT_X_SW;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_SW;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_W);
                obj.fireX = Import.PALADIN_FIREPOINT_X_W;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_W;

                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_W;
                obj.dir = dir;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.PALADIN_ATTACK_NW);
                obj.fireX = Import.PALADIN_FIREPOINT_X_NW;
                obj.fireY = Import.PALADIN_FIREPOINT_Y_NW;
                obj.fireFrame = Import.PALADIN_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                break;
            default:
                return;
            }
        }
    }
    /* Garpies */

    public static void setGoingGarpyAnim(DynamicObject obj) {
        // Harpy walking sets state2 to 5 and turns obj.dir to match the direction from
        // getDirGoing, for 0 to 7 only.
        int anim_id = getDirGoing(obj);
        obj.state2 = 5;
        // Any other value falls to the default case, which only logs.
        switch (anim_id) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_N);
            obj.dir = 0;
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_NE);
            obj.dir = 1;
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_E);
            obj.dir = 2;
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_SE);
            obj.dir = 3;
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_S);
            obj.dir = 4;
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_SW);
            obj.dir = 5;
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_W);
            obj.dir = 6;
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_GO_NW);
            obj.dir = 7;
            break;
        default:
            Main.out("!!!!!!!!!!setGoingGarpyAnim=" + anim_id);
        }
    }

    /**
     * Harpy idle chooses by the current obj.dir without changing it. state2 becomes 4 whether or
     * not dir is in range.
     */
    public static void setIdleGarpyAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_N);
            break;
        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_NE);
            break;
        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_E);
            break;
        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_SE);
            break;
        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_S);
            break;
        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_SW);
            break;
        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_W);
            break;
        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.GARPY_IDLE_NW);
            break;
        default:
            Main.out("!!!!!!!!!!setIdleGarpyAnim=" + obj.dir);
        }
    }
}
