package com.jalrorel.game.majesty;

/**
 * Per-unit animation helpers. Every direction switch uses the same 0..7 code, clockwise from
 * north: 0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW, as the paired constant names show. A unit's
 * going, idle and attack switches must all keep this order, or one unit will face different ways
 * in different states.
 */
public class Script implements Const {

    /**
     * Picks the walking clip for the direction returned by getDirGoing and stores that direction
     * in obj.dir. A later idle call then faces the heading the unit last walked.
     */
    public static void setGoingRangerAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so state2 becomes 5 even when the direction is out of range and
        // no clip is chosen.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                // setAnim is given the current animation and its result is stored back. The clip
                // only changes through this assignment, so calling setAnim without storing the
                // result is not enough.
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction only logs. obj.animation and obj.dir keep their old
            // values.
            default:
                Main.out("!!!!!!!!!!setGoingRangerAnim=" + dir);
                break;
        }
    }

    /**
     * Idle does not compute a new heading. It reuses obj.dir, so the unit stands facing the way it
     * last walked or attacked.
     */
    public static void setIdleRangerAnim(DynamicObject obj) {
        // state2 becomes 4 even when obj.dir is outside 0..7 and the clip is left unchanged.
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.RANGER_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleRangerAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Starts the attack clip for the given direction and loads that direction's fire point and
     * fire frame. Unlike walking, the direction comes from the caller, and obj.dir is overwritten
     * with it.
     */
    public static void setAttackRangerAnim(DynamicObject obj, int dir) {
        // With no enemy nothing changes, not even state2, so the unit keeps its previous clip and
        // state.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackRangerAnim  obj.enemy == null");
            return;
        }
        // Nothing happens unless state is 8. In any other state the call does nothing past the
        // enemy check.
        if (obj.state == 8) {
            // Set before the switch. An out-of-range dir still leaves state2 at 8 but keeps the
            // old clip, dir and fire point, and logs nothing, unlike the going and idle helpers.
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_N);
                    obj.dir = dir;
                    // fireX, fireY and fireFrame belong with the clip chosen just above. Changing
                    // one direction's attack clip without its fire-point constants leaves the shot
                    // out of step with the drawing.
                    obj.fireX = Import.RANGER_FIREPOINT_X_N;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_N;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_N;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_NE);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_NE;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_NE;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_E);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_E;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_E;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_E;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_SE);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_SE;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_SE;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_S);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_S;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_S;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_S;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_SW);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_SW;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_SW;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_W);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_W;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_W;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_W;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.RANGER_ATTACK_NW);
                    obj.dir = dir;
                    obj.fireX = Import.RANGER_FIREPOINT_X_NW;
                    obj.fireY = Import.RANGER_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.RANGER_FIREPOINT_FRAME_NW;
                    break;
            }
        }
    }

    /**
     * Same contract as setGoingRangerAnim with minotaur clips. state2 becomes 5 first, and obj.dir
     * follows getDirGoing only for results in 0..7.
     */
    public static void setGoingMinotaurAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingMINOTAURAnim=" + dir);
                break;
        }
    }

    /**
     * Same contract as setIdleRangerAnim with minotaur clips. It uses the stored obj.dir and sets
     * state2 to 4 even when no clip matches.
     */
    public static void setIdleMinotaurAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleMINOTAURAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Same contract as setAttackRangerAnim with minotaur clips and fire points. It returns
     * untouched with no enemy, does nothing unless state is 8, and leaves state2 at 8 for an
     * unknown dir.
     */
    public static void setAttackMinotaurAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackMinotaurAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_N);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_N;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_N;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_N;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_NE);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_NE;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_NE;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_E);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_E;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_E;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_E;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_SE);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_SE;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_SE;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_S);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_S;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_S;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_S;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_SW);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_SW;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_SW;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_W);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_W;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_W;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_W;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.MINOTAUR_ATTACK_NW);
                    obj.dir = dir;
                    obj.fireX = Import.MINOTAUR_FIREPOINT_X_NW;
                    obj.fireY = Import.MINOTAUR_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.MINOTAUR_FIREPOINT_FRAME_NW;
                    break;
            }
        }
    }

    /**
     * Same contract as setGoingRangerAnim with spider clips. An out-of-range direction logs and
     * keeps the old clip and dir.
     */
    public static void setGoingSpiderAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingSpiderAnim=" + dir);
                break;
        }
    }

    /**
     * Same contract as setIdleRangerAnim with spider clips. The facing comes from obj.dir, never
     * from getDirGoing.
     */
    public static void setIdleSpiderAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.SPIDER_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleSpiderAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Same contract as setAttackRangerAnim with spider clips and fire points. The caller's dir
     * replaces obj.dir only for values 0..7.
     */
    public static void setAttackSpiderAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackSpiderAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_N);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_N;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_N;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_N;
                    // Here obj.dir is written after the fire-point fields. The order has no
                    // effect, since none of those assignments read obj.dir.
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_NE);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_NE;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_E);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_E;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_E;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_SE);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_SE;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_S);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_S;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_S;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_SW);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_SW;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_W);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_W;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_W;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.SPIDER_ATTACK_NW);
                    obj.fireX = Import.SPIDER_FIREPOINT_X_NW;
                    obj.fireY = Import.SPIDER_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.SPIDER_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Same contract as setGoingRangerAnim with dwarrior clips. state2 becomes 5 first, and only a
     * result in 0..7 changes the clip and obj.dir.
     */
    public static void setGoingDwarriorAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingDWarriorAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Same contract as setIdleRangerAnim with dwarrior clips. It keeps the stored obj.dir and sets
     * state2 to 4 whether or not a clip matches.
     */
    public static void setIdleDwarriorAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleDWarriorAnim=" + obj.dir);
                break;
        }
    }
}
