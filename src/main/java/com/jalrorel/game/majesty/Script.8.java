package com.jalrorel.game.majesty;

/**
 * Static helpers that pick a unit's animation for one of eight facings and set its state2 code.
 * The facing index runs clockwise from north, as the constant names show: 0 N, 1 NE, 2 E, 3 SE, 4
 * S, 5 SW, 6 W, 7 NW. The state2 codes used here are 4 for idle and building, 5 for walking, 8 for
 * attacking and 13 for casting.
 */
public class Script implements Const {

    /**
     * Starts the barbarian's super attack in its current facing. This method never changes
     * obj.dir, so the facing must be set before it is called.
     */
    public static void setCriticalAttackBarbarianAnim(DynamicObject obj) {
        // This runs before the state test, so state2 becomes 8 even when state is not 8 and
        // nothing else changes.
        obj.state2 = 8;
        if (obj.state == 8) {
            obj.state2 = 8;
            // A facing outside 0..7 matches no case, so the previous animation and fire point stay
            // in place.
            switch (obj.dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_N);
                    // The fire point offset and its frame are tied to the chosen animation, so all
                    // three are set together with it.
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_N;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_N;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_N;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_NE);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_NE;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_NE;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_NE;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_E);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_E;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_E;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_E;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_SE);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_SE;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_SE;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_SE;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_S);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_S;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_S;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_S;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_SW);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_SW;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_SW;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_SW;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_W);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_W;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_W;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_W;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.BARBARIAN_SUPER_ATTACK_NW);
                    obj.fireX = Import.BARBARIAN_SUPERFIRE_POINT_X_NW;
                    obj.fireY = Import.BARBARIAN_SUPERFIRE_POINT_Y_NW;
                    obj.fireFrame = Import.BARBARIAN_SUPERFIRE_POINT_FRAME_NW;
                    break;
            }
        }
    }

    /**
     * Switches an elf to walking and turns it toward its heading. Each matching case writes
     * obj.dir, so a later idle or attack call uses the direction it walked in.
     */
    public static void setGoingElfAnim(DynamicObject obj) {
        // The facing comes from getDirGoing, not from obj.dir. Example: if getDirGoing returns 3,
        // the elf gets the SE walk and obj.dir becomes 3.
        int dir = getDirGoing(obj);
        // This is set before the switch, so an out-of-range direction still leaves state2 at 5
        // with the old animation.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction is only logged. obj.dir and the animation keep their
            // previous values.
            default:
                Main.out("!!!!!!!!!!setGoingElfAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Plays the elf's idle animation in the facing it already has. obj.dir is read here and never
     * written.
     */
    public static void setIdleElfAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.ELF_IDLE_NW);
                break;
            // An invalid facing is logged, and the animation is left as it was even though state2
            // is now 4.
            default:
                Main.out("!!!!!!!!!!setIdleElfAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Starts an elf attack toward the given direction, but only while state is 8.
     */
    public static void setAttackElfAnim(DynamicObject obj, int dir) {
        // A missing enemy returns before any field is touched, so state2 keeps its old value too.
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackElfAnim  obj.enemy == null");
            return;
        }
        // In any other state the call changes nothing.
        if (obj.state == 8) {
            obj.state2 = 8;
            // dir is the caller's value, not the current facing. Example: 6 selects the W attack
            // with the W fire point and sets obj.dir to 6. A value outside 0..7 changes only
            // state2.
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_N);
                    obj.fireX = Import.ELF_FIREPOINT_X_N;
                    obj.fireY = Import.ELF_FIREPOINT_Y_N;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_N;
                    // obj.dir is written only inside a matching case, so it never takes a value
                    // outside 0..7 here.
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_NE);
                    obj.fireX = Import.ELF_FIREPOINT_X_NE;
                    obj.fireY = Import.ELF_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_E);
                    obj.fireX = Import.ELF_FIREPOINT_X_E;
                    obj.fireY = Import.ELF_FIREPOINT_Y_E;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_SE);
                    obj.fireX = Import.ELF_FIREPOINT_X_SE;
                    obj.fireY = Import.ELF_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_S);
                    obj.fireX = Import.ELF_FIREPOINT_X_S;
                    obj.fireY = Import.ELF_FIREPOINT_Y_S;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_SW);
                    obj.fireX = Import.ELF_FIREPOINT_X_SW;
                    obj.fireY = Import.ELF_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_W);
                    obj.fireX = Import.ELF_FIREPOINT_X_W;
                    obj.fireY = Import.ELF_FIREPOINT_Y_W;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.ELF_ATTACK_NW);
                    obj.fireX = Import.ELF_FIREPOINT_X_NW;
                    obj.fireY = Import.ELF_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.ELF_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * Walking for the dwarf, which uses the GNOM animation set. It follows the same rules as
     * setGoingElfAnim: the heading comes from getDirGoing and obj.dir is updated to match.
     */
    public static void setGoingDwarfAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so state2 is 5 even when no direction matches.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_GO_NW);
                obj.dir = 7;
                break;
            // On an out-of-range direction the previous facing and animation remain.
            default:
                Main.out("!!!!!!!!!!setGoingDwarfAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * Idle for the dwarf in its current facing. obj.dir is not changed.
     */
    public static void setIdleDwarfAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleDwarfAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Dwarf attack. It has the same guards as setAttackElfAnim: a null enemy does nothing, and
     * only state 8 applies the animation.
     */
    public static void setAttackDwarfAnim(DynamicObject obj, int dir) {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackDwarfAnim  obj.enemy == null");
            return;
        }
        // Outside state 8 the animation, fire point and facing stay as they were.
        if (obj.state == 8) {
            obj.state2 = 8;
            // Example: dir 0 selects the N attack and fire point and sets obj.dir to 0.
            switch (dir) {
                case 0:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_N);
                    obj.fireX = Import.GNOM_FIREPOINT_X_N;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_N;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_N;
                    obj.dir = dir;
                    break;
                case 1:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_NE);
                    obj.fireX = Import.GNOM_FIREPOINT_X_NE;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_NE;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_NE;
                    obj.dir = dir;
                    break;
                case 2:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_E);
                    obj.fireX = Import.GNOM_FIREPOINT_X_E;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_E;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_E;
                    obj.dir = dir;
                    break;
                case 3:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_SE);
                    obj.fireX = Import.GNOM_FIREPOINT_X_SE;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_SE;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_SE;
                    obj.dir = dir;
                    break;
                case 4:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_S);
                    obj.fireX = Import.GNOM_FIREPOINT_X_S;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_S;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_S;
                    obj.dir = dir;
                    break;
                case 5:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_SW);
                    obj.fireX = Import.GNOM_FIREPOINT_X_SW;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_SW;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_SW;
                    obj.dir = dir;
                    break;
                case 6:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_W);
                    obj.fireX = Import.GNOM_FIREPOINT_X_W;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_W;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_W;
                    obj.dir = dir;
                    break;
                case 7:
                    obj.animation = obj.setAnim(obj.animation, Import.GNOM_ATTACK_NW);
                    obj.fireX = Import.GNOM_FIREPOINT_X_NW;
                    obj.fireY = Import.GNOM_FIREPOINT_Y_NW;
                    obj.fireFrame = Import.GNOM_FIREPOINT_FRAME_NW;
                    obj.dir = dir;
                    break;
            }
        }
    }

    /**
     * The dwarf's repair animation in its current facing. It shares state2 code 4 with idle, so
     * state2 alone does not tell building apart from standing.
     */
    public static void setDwarfBuildingAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.GNOM_REPAIRS_NW);
                break;
            default:
                // The log text reads setBuildingDwarfAnim, not this method's name, so search the
                // log for that string.
                Main.out("!!!!!!!!!!setBuildingDwarfAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Walking for the healer wizard, which uses the MAG_BLUE set. It follows the same rules as the
     * other walking helpers, and obj.dir is taken from getDirGoing.
     */
    public static void setGoingWizardHealerAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so an unmatched direction still leaves state2 at 5.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_GO_NW);
                obj.dir = 7;
                break;
            default:
                Main.out("!!!!!!!!!!setGoingWizardHealerAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }

    /**
     * The healer's idle animation in its current facing. obj.dir is left unchanged.
     */
    public static void setIdleWizardHealerAnim(DynamicObject obj) {
        obj.state2 = 4;
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_N);
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_NE);
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_E);
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_SE);
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_S);
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_SW);
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_W);
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_IDLE_NW);
                break;
            default:
                Main.out("!!!!!!!!!!setIdleWizardHealerAnim=" + obj.dir);
                break;
        }
    }

    /**
     * Starts the healer's cast, state2 13, using the MAG_BLUE attack frames. Unlike the attack
     * helpers, this has no enemy check and no state check.
     */
    public static void setCastingWizardHealerAnim(DynamicObject obj) {
        obj.state2 = 13;
        // There is no default case. A facing outside 0..7 is not logged and leaves the old
        // animation and fire point in place while state2 is already 13.
        switch (obj.dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_N);
                // The fire point is zeroed in every facing, so offsets from an earlier attack
                // animation do not carry over into the cast.
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_NE);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_E);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_SE);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_S);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_SW);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_W);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLUE_ATTACK_NW);
                obj.fireX = 0;
                obj.fireY = 0;
                obj.fireFrame = 0;
                break;
        }
    }

    /**
     * Walking for the necromancer wizard, which uses the MAG_BLACK set. It follows the same rules
     * as the other walking helpers: the heading comes from getDirGoing and obj.dir is rewritten to
     * match.
     */
    public static void setGoingWizardNecromancerAnim(DynamicObject obj) {
        int dir = getDirGoing(obj);
        // Set before the switch, so state2 is 5 even when the direction matches no case.
        obj.state2 = 5;
        switch (dir) {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_N);
                obj.dir = 0;
                break;
            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_NE);
                obj.dir = 1;
                break;
            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_E);
                obj.dir = 2;
                break;
            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_SE);
                obj.dir = 3;
                break;
            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_S);
                obj.dir = 4;
                break;
            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_SW);
                obj.dir = 5;
                break;
            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_W);
                obj.dir = 6;
                break;
            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.MAG_BLACK_GO_NW);
                obj.dir = 7;
                break;
            // An out-of-range direction only logs. The facing and the animation stay unchanged.
            default:
                Main.out("!!!!!!!!!!setGoingWizardNecromancerAnim=" + dir);
                getDirGoing(obj);
                break;
        }
    }
}
