package com.jalrorel.game.majesty;

/**
 * Static helpers that set a unit's state2, animation, facing and, for attacks, its fire point.
 * Each comes in eight variants, one per compass direction.
 */
public class Script
        implements Const {


    /**
     * Switches a zombie in attack state to the attack pose for direction way and loads the
     * matching fire point. Directions run 0..7 clockwise from north: N, NE, E, SE, S, SW, W, NW.
     */
    public static void setAttackZombieAnim(DynamicObject obj, int way) {
        // A missing enemy is logged and the call returns before state2 is touched, so a null enemy
        // never leaves the object half switched.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackZombieAnim  obj.enemy == null");
            return;
        }

        // Nothing changes unless state is 8. Outside that state the call does nothing, and state2
        // is left alone too. Callers must set state to 8 before asking for the attack pose.
        if (obj.state == 8) {
            obj.state2 = 8;

            // A way outside 0..7 matches no case and there is no default. state2 is already 8, but
            // animation, fire point and dir keep their old values, and nothing is logged.
            switch (way) {
                case 0:
                    // setAnim receives the current animation and its result replaces it, so the
                    // returned object must always be stored back into obj.animation.
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_N);
                    // Fire point and fire frame are set together with the animation, from the same
                    // direction, so the fire point matches the frames of the pose just chosen.
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_N;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_N;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_N;
                    // dir is only written inside a matching case. It therefore always stays in the
                    // range 0..7 through this method.
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_NE);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_NE;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_E);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_E;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_E;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_SE);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_SE;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_S);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_S;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_S;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_SW);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_SW;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_W);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_W;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_W;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_ATTACK_NW);
                    obj.fireX = Import.ZOMBE_FIREPOINT_X_NW;
                    obj.fireY = Import.ZOMBE_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.ZOMBE_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }


    /**
     * Picks the troll walk pose from the direction getDirGoing reports for obj and stores that
     * direction in dir. That way a later idle call faces the same way.
     */
    public static void setGoingTrollAnim(DynamicObject obj) {
        int dirGoing = getDirGoing(obj);


        // state2 is set before the direction is checked, so it becomes 5 even when dirGoing is out
        // of range and the animation stays as it was.
        obj.state2 = 5;

        switch (dirGoing) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_N);
                // dir takes the walking direction, so turning while walking is kept when the unit
                // later goes idle.
                obj.dir = 0;
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_NE);
                obj.dir = 1;
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_E);
                obj.dir = 2;
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_SE);
                obj.dir = 3;
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_S);
                obj.dir = 4;
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_SW);
                obj.dir = 5;
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_W);
                obj.dir = 6;
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_GO_NW);
                obj.dir = 7;
                break;

            // An out-of-range direction is only logged. state2 has already become 5, while
            // animation and dir keep their old values.
            default:
                Main.out("!!!!!!!!!!setGoingTrollAnim=" + dirGoing);
        }
    }

    /**
     * Puts the troll in the idle pose (state2 4) facing its current dir. The result depends on dir
     * already holding a value from 0 to 7.
     */
    public static void setIdleTrollAnim(DynamicObject obj) {
        obj.state2 = 4;

        // The idle pose is picked from the stored dir, which the walk and attack setters last
        // wrote. This method never changes dir itself.
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_N);
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_NE);
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_E);
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_SE);
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_S);
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_SW);
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_W);
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.TROL_IDLE_NW);
                break;

            // An out-of-range dir is only logged. state2 is 4 by now, but the previous animation
            // keeps playing.
            default:
                Main.out("!!!!!!!!!!setIdleTrollAnim=" + obj.dir);

        }
    }

    /**
     * Same rules as the zombie version: a null enemy logs and returns, and nothing happens unless
     * state is 8. A way outside 0..7 sets state2 to 8 and changes nothing else.
     */
    public static void setAttackTrollAnim(DynamicObject obj, int way) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackTrollAnim  obj.enemy == null");
            return;
        }

        // Outside state 8 this leaves state2, animation, fire point and dir untouched.
        if (obj.state == 8) {
            obj.state2 = 8;

            switch (way) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_N);
                    obj.fireX = Import.TROL_FIREPOINT_X_N;
                    obj.fireY = Import.TROL_FIREPOINT_Y_N;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_N;
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_NE);
                    obj.fireX = Import.TROL_FIREPOINT_X_NE;
                    obj.fireY = Import.TROL_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_E);
                    obj.fireX = Import.TROL_FIREPOINT_X_E;
                    obj.fireY = Import.TROL_FIREPOINT_Y_E;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_SE);
                    obj.fireX = Import.TROL_FIREPOINT_X_SE;
                    obj.fireY = Import.TROL_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_S);
                    obj.fireX = Import.TROL_FIREPOINT_X_S;
                    obj.fireY = Import.TROL_FIREPOINT_Y_S;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_SW);
                    obj.fireX = Import.TROL_FIREPOINT_X_SW;
                    obj.fireY = Import.TROL_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_W);
                    obj.fireX = Import.TROL_FIREPOINT_X_W;
                    obj.fireY = Import.TROL_FIREPOINT_Y_W;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.TROL_ATTACK_NW);
                    obj.fireX = Import.TROL_FIREPOINT_X_NW;
                    obj.fireY = Import.TROL_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.TROL_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }

    /**
     * Walk pose for the dubolom. state2 becomes 5 before the direction check, and dir follows
     * getDirGoing only when it returns 0..7.
     */
    public static void setGoingDubolomAnim(DynamicObject obj) {
        int dirGoing = getDirGoing(obj);

        // Set ahead of the switch, so it holds even when the direction is rejected by the default
        // branch.
        obj.state2 = 5;


        switch (dirGoing) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_N);
                obj.dir = 0;
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_NE);
                obj.dir = 1;
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_E);
                obj.dir = 2;
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_SE);
                obj.dir = 3;
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_S);
                obj.dir = 4;
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_SW);
                obj.dir = 5;
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_W);
                obj.dir = 6;
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_GO_NW);
                obj.dir = 7;
                break;

            default:
                Main.out("!!!!!!!!!!setGoingDubolomAnim=" + dirGoing);
        }
    }

    /**
     * Idle pose for the dubolom from its stored dir. state2 becomes 4 even if dir is out of range,
     * in which case the old animation remains.
     */
    public static void setIdleDubolomAnim(DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_N);
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_NE);
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_E);
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_SE);
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_S);
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_SW);
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_W);
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_IDLE_NW);
                break;

            default:
                Main.out("!!!!!!!!!!setIdleDubolomAnim=" + obj.dir);
        }
    }

    /**
     * Attack pose for the dubolom, following the same rules as the zombie version. It requires a
     * non-null enemy and state 8, and uses way 0..7 clockwise from north.
     */
    public static void setAttackDubolomAnim(DynamicObject obj, int way) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackDubolomAnim  obj.enemy == null");
            return;
        }

        // The state check gates everything below. A call in any other state is a silent no-op.
        if (obj.state == 8) {
            obj.state2 = 8;

            switch (way) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_N);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_N;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_N;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_N;
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_NE);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_NE;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_E);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_E;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_E;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_SE);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_SE;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_S);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_S;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_S;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_SW);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_SW;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_W);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_W;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_W;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.DUBOLOM_ATTACK_NW);
                    obj.fireX = Import.DUBOLOM_FIREPOINT_X_NW;
                    obj.fireY = Import.DUBOLOM_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.DUBOLOM_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }

    /**
     * Walk pose for the goblin. getDirGoing decides the direction, and dir is only updated for a
     * result in 0..7.
     */
    public static void setGoingGoblinAnim(DynamicObject obj) {
        int dirGoing = getDirGoing(obj);


        // Assigned before the switch, so an invalid direction still leaves state2 at 5.
        obj.state2 = 5;

        switch (dirGoing) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_N);
                obj.dir = 0;
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_NE);
                obj.dir = 1;
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_E);
                obj.dir = 2;
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_SE);
                obj.dir = 3;
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_S);
                obj.dir = 4;
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_SW);
                obj.dir = 5;
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_W);
                obj.dir = 6;
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_GO_NW);
                obj.dir = 7;
                break;

            default:
                Main.out("!!!!!!!!!!setGoingGoblinAnim=" + dirGoing);
        }
    }

    /**
     * Idle pose for the goblin from its stored dir. dir is not changed here.
     */
    public static void setIdleGoblinAnim(DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_N);
                break;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_NE);
                break;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_E);
                break;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_SE);
                break;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_S);
                break;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_SW);
                break;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_W);
                break;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_IDLE_NW);
                break;

            default:
                Main.out("!!!!!!!!!!setIdleGoblinAnim=" + obj.dir);

        }
    }

    /**
     * Attack pose for the goblin, following the same rules as the zombie version. A null enemy
     * logs and returns, and nothing happens unless state is 8.
     */
    public static void setAttackGoblinAnim(DynamicObject obj, int way) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackGoblinAnim  obj.enemy == null");
            return;
        }

        if (obj.state == 8) {
            obj.state2 = 8;

            // An unmatched way falls through the switch silently, leaving only state2 changed to
            // 8.
            switch (way) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_N);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_N;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_N;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_N;
                    obj.dir = way;
                    break;


                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_NE);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_NE;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_NE;
                    obj.dir = way;
                    break;


                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_E);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_E;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_E;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_E;
                    obj.dir = way;
                    break;


                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_SE);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_SE;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_SE;
                    obj.dir = way;
                    break;


                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_S);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_S;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_S;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_S;
                    obj.dir = way;
                    break;


                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_SW);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_SW;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_SW;
                    obj.dir = way;
                    break;


                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_W);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_W;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_W;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_W;
                    obj.dir = way;
                    break;


                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.GOBLIN_ATTACK_NW);
                    obj.fireX = Import.GOBLIN_FIREPOINT_X_NW;
                    obj.fireY = Import.GOBLIN_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.GOBLIN_FIREPOINT_FRAME_NW;
                    obj.dir = way;
                    break;
            }
        }
    }


}
