package com.jalrorel.game.majesty;

/**
 * Animation setters for each unit type. Each type has going, idle and attack variants. Each
 * variant picks one of eight directional animations, and the going and attack variants record the
 * chosen facing in obj.dir.
 */
public class Script implements Const {

    /**
     * Switches a garpy to the attack animation for dir and loads the matching fire point. Needs a
     * non-null enemy and state 8; dir comes from the caller, not from obj.dir.
     */
    public static void setAttackGarpyAnim(DynamicObject obj, int dir) {

        // With no enemy, the method returns before writing any field. state2, the animation, the
        // fire point and the facing all stay as they were.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackGarpyAnim  obj.enemy == null");
            return;
        }
        // Outside state 8 the call changes nothing, so the caller has to put the object into state
        // 8 before asking for the attack animation.
        if (obj.state == 8) {
            // state2 is set to 8 before the direction is checked. A dir outside 0..7 therefore
            // still leaves state2 at 8, while the animation, fire point and facing keep their old
            // values.
            obj.state2 = 8;
            obj.state2 = 8;

            // Directions run clockwise from north: 0 N, 1 NE, 2 E, 3 SE, 4 S, 5 SW, 6 W, 7 NW.
            // Every setter in this class uses the same numbering, so a new unit type must keep
            // this order.
            switch (dir) {
                case 0:
                    // The value returned by setAnim replaces obj.animation, so the assignment must
                    // stay and not become a bare call.
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_N);
                    // The fire point offsets and fire frame change together with the attack
                    // animation. If one of them is changed without the others, the shot or hit no
                    // longer lines up with the sprite drawn for this facing.
                    obj.fireX = Import.GARPY_FIREPOINT_X_N;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_N;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_N;
                    // Storing the attack direction lets a later idle call keep facing the enemy.
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_NE);
                    obj.fireX = Import.GARPY_FIREPOINT_X_NE;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_E);
                    obj.fireX = Import.GARPY_FIREPOINT_X_E;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_E;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_SE);
                    obj.fireX = Import.GARPY_FIREPOINT_X_SE;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_S);
                    obj.fireX = Import.GARPY_FIREPOINT_X_S;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_S;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_SW);
                    obj.fireX = Import.GARPY_FIREPOINT_X_SW;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_W);
                    obj.fireX = Import.GARPY_FIREPOINT_X_W;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_W;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.GARPY_ATTACK_NW);
                    obj.fireX = Import.GARPY_FIREPOINT_X_NW;
                    obj.fireY = Import.GARPY_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.GARPY_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Starts the warrior walk animation in the direction getDirGoing gives for the current move,
     * and stores that direction as the new facing.
     */
    public static void setGoingWarriorAnim(DynamicObject obj) {
        // The direction is taken once and used both to choose the animation and as the stored
        // facing, so the two always agree.
        int dir = getDirGoing(obj);
        // state2 becomes 5 whatever getDirGoing returns. Only a direction in 0..7 changes the
        // animation and obj.dir, so an out-of-range value keeps the previous facing.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction only logs here; the animation and facing from before the
            // call remain.
            default:
                Main.out("!!!!!!!!!!setGoingWarriorAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Puts a warrior into its idle animation without changing its facing. state2 becomes 4 even
     * when obj.dir is out of range.
     */
    public static void setIdleWarriorAnim(DynamicObject obj) {

        obj.state2 = 4;
        // This reads the stored obj.dir instead of computing a direction. The unit idles facing
        // the way the last going or attack setter left it.
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_IDLE_NW);
                break;
            default:
                // With obj.dir outside 0..7 the animation is left as it was, although state2 is
                // already 4.
                Main.out("!!!!!!!!!!setIdleWarriorAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Warrior attack, with the same rules as the garpy version: a non-null enemy and state 8 are
     * needed, and dir is supplied by the caller.
     */
    public static void setAttackWarriorAnim(DynamicObject obj, int dir) {

        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackWarriorAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            // As in the garpy version, state2 is written before the switch, so it becomes 8 even
            // for a direction outside 0..7.
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_N);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_N;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_N;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_NE);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_NE;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_E);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_E;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_E;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_SE);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_SE;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_S);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_S;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_S;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_SW);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_SW;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_W);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_W;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_W;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_ATTACK_NW);
                    obj.fireX = Import.WARRIOR_FIREPOINT_X_NW;
                    obj.fireY = Import.WARRIOR_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.WARRIOR_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Warder walk, drawn from the WARRIOR_DEFENDER animation set. The rules match
     * setGoingWarriorAnim: state2 becomes 5 at once, and facing changes only for directions 0..7.
     */
    public static void setGoingWarderAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingWarriorWarderAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Warder idle, using the WARRIOR_DEFENDER set and keeping the current obj.dir. state2 becomes
     * 4 even for a direction outside 0..7.
     */
    public static void setIdleWarderAnim(DynamicObject obj) {

        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleWarderAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Warder attack, using the WARRIOR_DEFENDER animations and fire points. It needs a non-null
     * enemy and state 8, and dir outside 0..7 changes only state2.
     */
    public static void setAttackWarderAnim(DynamicObject obj, int dir) {

        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackWarderAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_N);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_N;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_N;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_NE);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_NE;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_E);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_E;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_E;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_SE);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_SE;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_S);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_S;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_S;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_SW);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_SW;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_W);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_W;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_W;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.WARRIOR_DEFENDER_ATTACK_NW);
                    obj.fireX = Import.WARRIOR_DEFENDER_FIREPOINT_X_NW;
                    obj.fireY = Import.WARRIOR_DEFENDER_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.WARRIOR_DEFENDER_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }

        }

    }

    /**
     * Barbarian walk. The direction comes from getDirGoing; state2 becomes 5 at once, and the
     * facing changes only for directions 0..7.
     */
    public static void setGoingBarbarianAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingBarbarianAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Barbarian idle. It keeps the stored facing and sets state2 to 4 before checking it.
     */
    public static void setIdleBarbarianAnim(DynamicObject obj) {

        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleBarbarianAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Barbarian attack. It needs a non-null enemy and state 8, and it updates the animation, fire
     * point and facing together for dir in 0..7.
     */
    public static void setAttackBarbarianAnim(DynamicObject obj, int dir) {

        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackBarbarianAnim  obj.enemy == null");
            return;
        }
        if (obj.state == 8) {
            obj.state2 = 8;
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_N);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_N;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_N;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_NE);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_NE;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_E);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_E;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_E;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_SE);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_SE;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_S);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_S;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_S;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_SW);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_SW;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_W);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_W;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_W;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_ATTACK_NW);
                    obj.fireX = Import.BARBARIAN_FIREPOINT_X_NW;
                    obj.fireY = Import.BARBARIAN_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.BARBARIAN_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }

        }

    }
}
