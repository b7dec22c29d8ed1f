package com.jalrorel.game.majesty;

/**
 * Animation-selection methods for wizards, red dragons and black dragons. Each method sets the
 * object's state and picks an animation from its facing direction.
 */
public class Script implements Const {

    /**
     * Idle animation of the necromancer variant for the current facing. dir counts clockwise from
     * north, as the constant suffixes show: 0 = N, 2 = E, 4 = S, 6 = W, with the diagonals between
     * them. Only 0..7 select an animation.
     */
    public static void setIdleWizardNecromancerAnim (DynamicObject obj) {
        // state2 is set before the direction check. An out-of-range dir still puts the object in
        // state 4 while it keeps its previous animation.
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            // setAnim receives the current animation together with the new id, and its result
            // replaces obj.animation.
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_N);
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_NE);
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_E);
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_SE);
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_S);
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_SW);
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_W);
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_IDLE_NW);
            break;
            default:
            // An out-of-range direction only produces a log line, and obj.dir is not corrected.
            Main.out("!!!!!!!!!!setIdleWizardNecromancerAnim=" +obj.dir );
            break;
        }
    }

    /**
     * Starts the necromancer casting animation for the current facing and sets state2 to 13.
     */
    public static void setCastingWizardNecromancerAnim (DynamicObject obj) {
        obj.state2 = 13;
        // There is no default branch. A dir outside 0..7 sets state2 to 13 but keeps the old
        // animation, fire point and fire frame.
        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_N);
            // The fire point and fire frame are zero for every direction here.
            // setCastingWizardAnim instead loads per-direction values from Import.
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_NE);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_E);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_SE);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_S);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_SW);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_W);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_BLACK_ATTACK_NW);
            obj.fireX = 0;
            obj.fireY = 0;
            obj.fireFrame = 0;
            break;
        }
    }

    /**
     * Walking animation for the red wizard. The facing comes from getDirGoing rather than obj.dir,
     * and obj.dir is overwritten with it only when it is 0..7.
     */
    public static void setGoingWizardAnim (DynamicObject obj) {
        int dir = getDirGoing(obj);

        // state2 becomes 5 even when the computed direction is outside 0..7.
        obj.state2 = 5;

        switch (dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_N);
            obj.dir = 0;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_NE);
            obj.dir = 1;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_E);
            obj.dir = 2;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_SE);
            obj.dir = 3;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_S);
            obj.dir = 4;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_SW);
            obj.dir = 5;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_W);
            obj.dir = 6;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_GO_NW);
            obj.dir = 7;
            break;
            default:
            Main.out("!!!!!!!!!!setGoingWizardAnim=" +dir );
            // The value returned here is not used, so obj.dir and the animation keep their
            // previous values for an invalid direction.
            getDirGoing(obj);
            break;
        }
    }

    /**
     * Idle animation for the red wizard. It uses the stored obj.dir and never changes it.
     */
    public static void setIdleWizardAnim (DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_N);
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_NE);
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_E);
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_SE);
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_S);
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_SW);
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_W);
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_IDLE_NW);
            break;
            default:
            Main.out("!!!!!!!!!!setIdleWizardAnim=" +obj.dir );
            break;

        }
    }

    /**
     * Casting animation for the red wizard. The fire point X, Y and fire frame are set in the same
     * branch as the attack animation, so they always belong to the direction being shown. With no
     * default branch, a dir outside 0..7 changes only state2.
     */
    public static void setCastingWizardAnim (DynamicObject obj) {
        obj.state2 = 13;
        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_N);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_N;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_N;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_N;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_NE);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_NE;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_NE;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_NE;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_E);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_E;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_E;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_E;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_SE);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_SE;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_SE;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_SE;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_S);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_S;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_S;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_S;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_SW);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_SW;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_SW;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_SW;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_W);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_W;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_W;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_W;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.MAG_RED_ATTACK_NW);
            obj.fireX = Import.MAG_RED_FIREPOINT_X_NW;
            obj.fireY = Import.MAG_RED_FIREPOINT_Y_NW;
            obj.fireFrame = Import.MAG_RED_FIREPOINT_FRAME_NW;
            break;
        }
    }

    /**
     * Walking animation for the red dragon. The direction comes from getDirGoing, and obj.dir is
     * written only for 0..7, as in setGoingWizardAnim. state2 becomes 5 regardless.
     */
    public static void setGoingRedDragonAnim (DynamicObject obj) {
        int dir = getDirGoing(obj);

        obj.state2 = 5;

        switch (dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_N);
            obj.dir = 0;
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_NE);
            obj.dir = 1;
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_E);
            obj.dir = 2;
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_SE);
            obj.dir = 3;
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_S);
            obj.dir = 4;
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_SW);
            obj.dir = 5;
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_W);
            obj.dir = 6;
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_GO_NW);
            obj.dir = 7;
            break;
            default:
            Main.out("!!!!!!!!!!setGoingRedDragonAnim=" +dir );
            getDirGoing(obj);
            break;
        }
    }

    /**
     * Idle animation for the red dragon, chosen from obj.dir. An out-of-range dir sets state2 to 4
     * and only logs.
     */
    public static void setIdleRedDragonAnim (DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_N);
            break;
            case 1:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_NE);
            break;
            case 2:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_E);
            break;
            case 3:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_SE);
            break;
            case 4:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_S);
            break;
            case 5:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_SW);
            break;
            case 6:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_W);
            break;
            case 7:
            obj.animation = obj.setAnim (obj.animation, Import.DRAGON_IDLE_NW);
            break;
            default:
            Main.out("!!!!!!!!!!setIdleRedDragonAnim=" +obj.dir );
            break;
        }
    }

    /**
     * Attack animation for the direction ang, which uses the same 0..7 order as dir. Nothing
     * changes unless the object has an enemy and state is 8. A null enemy only writes a log line.
     */
    public static void setAttackRedDragonAnim(DynamicObject obj, int ang)  {
        if (obj.enemy == null) {
            Main.out("!!!!!!!!!! setAttackRedDragonAnim  obj.enemy == null");
        }
        else if (obj.state == 8) {
            // state2 is set to 8 before the switch, so an ang outside 0..7 changes state2 but
            // leaves the animation, fire point and dir as they were.
            obj.state2 = 8;
            switch (ang) {
                case 0:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_N);
                obj.fireX = Import.DRAGON_FIREPOINT_X_N;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_N;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_N;
                // The facing is taken from ang, so later calls that read obj.dir continue from the
                // attack direction.
                obj.dir = ang;
                break;
                case 1:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_NE);
                obj.fireX = Import.DRAGON_FIREPOINT_X_NE;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_NE;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_NE;
                obj.dir = ang;
                break;
                case 2:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_E);
                obj.fireX = Import.DRAGON_FIREPOINT_X_E;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_E;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_E;
                obj.dir = ang;
                break;
                case 3:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_SE);
                obj.fireX = Import.DRAGON_FIREPOINT_X_SE;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_SE;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_SE;
                obj.dir = ang;
                break;
                case 4:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_S);
                obj.fireX = Import.DRAGON_FIREPOINT_X_S;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_S;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_S;
                obj.dir = ang;
                break;
                case 5:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_SW);
                obj.fireX = Import.DRAGON_FIREPOINT_X_SW;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_SW;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_SW;
                obj.dir = ang;
                break;
                case 6:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_W);
                obj.fireX = Import.DRAGON_FIREPOINT_X_W;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_W;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_W;
                obj.dir = ang;
                break;
                case 7:
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_ATTACK_NW);
                obj.fireX = Import.DRAGON_FIREPOINT_X_NW;
                obj.fireY = Import.DRAGON_FIREPOINT_Y_NW;
                obj.fireFrame = Import.DRAGON_FIREPOINT_FRAME_NW;
                obj.dir = ang;
                break;
            }
        }
    }

    /**
     * Walking animation for the black dragon. obj.level 3, 2 or 1 picks one of three animation
     * sets per direction, checked in that order.
     */
    public static void setGoingBlackDragonAnim (DynamicObject obj) {
        int dir = getDirGoing(obj);

        obj.state2 = 5;

        switch (dir) {
            case 0:
            // A level other than 1, 2 or 3 selects no animation here. The old animation stays, but
            // obj.dir is still updated and state2 is still 5.
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_N);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_N);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_N);
            }
            obj.dir = 0;
            break;
            case 1:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_NE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_NE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_NE);
            }
            obj.dir = 1;
            break;
            case 2:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_E);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_E);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_E);
            }
            obj.dir = 2;
            break;
            case 3:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_SE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_SE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_SE);
            }
            obj.dir = 3;
            break;
            case 4:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_S);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_S);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_S);
            }
            obj.dir = 4;
            break;
            case 5:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_SW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_SW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_SW);
            }
            obj.dir = 5;
            break;
            case 6:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_W);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_W);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_W);
            }
            obj.dir = 6;
            break;
            case 7:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_GO_NW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_GO_NW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_GO_NW);
            }
            obj.dir = 7;
            break;
            default:
            Main.out("!!!!!!!!!!setGoingRedDragonAnim=" +dir );
            getDirGoing(obj);
            break;
        }
    }

    /**
     * Idle animation for the black dragon, with the same level selection as
     * setGoingBlackDragonAnim. If either dir is outside 0..7 or level is outside 1..3, the old
     * animation stays, but state2 is still set to 4.
     */
    public static void setIdleBlackDragonAnim (DynamicObject obj) {
        obj.state2 = 4;

        switch (obj.dir) {
            case 0:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_N);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_N);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_N);
            }
            break;
            case 1:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_NE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_NE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_NE);
            }
            break;
            case 2:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_E);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_E);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_E);
            }
            break;
            case 3:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_SE);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_SE);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_SE);
            }
            break;
            case 4:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_S);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_S);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_S);
            }
            break;
            case 5:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_SW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_SW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_SW);
            }
            break;
            case 6:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_W);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_W);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_W);
            }
            break;
            case 7:
            if (obj.level == 3) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS3_IDLE_NW);
            }
            else if (obj.level == 2) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS2_IDLE_NW);
            }
            else if (obj.level == 1) {
                obj.animation = obj.setAnim (obj.animation, Import.DRAGON_BOSS1_IDLE_NW);
            }
            break;
            default:
            Main.out("!!!!!!!!!!setIdleRedDragonAnim=" +obj.dir );
            break;
        }
    }
}
