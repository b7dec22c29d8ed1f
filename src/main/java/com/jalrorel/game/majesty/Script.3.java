package com.jalrorel.game.majesty;

/**
 * Static helpers that pick the per-direction animation for each unit type and action. Each one
 * also sets state2: 4 for idle, 5 for walking, 8 for attacking. Every animation change goes
 * through obj.setAnim, with the result stored back in obj.animation.
 */
public class Script implements Const
{
    /**
     * Turns the unit toward dir and starts its attack animation. dir runs 0..7 clockwise from
     * north (N, NE, E, SE, S, SW, W, NW), matching the suffixes of the Import constants. With no
     * enemy it logs and returns before touching anything.
     */
    public static void setAttackDwarriorAnim(DynamicObject obj, int dir)
    {
        if(obj.enemy == null)
        {
            Main.out("!!!!!!!!!! setAttackDWarriorAnim  obj.enemy == null");
            return;
        }
        // In any state other than 8 the call has no effect after the enemy check: animation, fire
        // point, state2 and dir stay as they were.
        if(obj.state == 8)
        {
            // state2 is set before the switch, so a dir outside 0..7 still leaves state2 at 8
            // while animation, fire point and dir keep their old values.
            obj.state2 = 8;
            obj.state2 = 8;
            switch(dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_N);
                // The fire point and fire frame are set in the same case as the animation, so all
                // three describe the same direction.
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_N;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_N;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_N;
                // dir is stored only once a case matches, so later idle and critical-attack calls
                // face this way.
                obj.dir = dir;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_NE);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_NE;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_NE;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_E);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_E;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_E;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_E;
                obj.dir = dir;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_SE);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_SE;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_SE;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_S);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_S;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_S;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_S;
                obj.dir = dir;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_SW);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_SW;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_SW;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_W);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_W;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_W;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_W;
                obj.dir = dir;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_ATTACK_NW);
                obj.fireX = Import.DWARRIOR_FIREPOINT_X_NW;
                obj.fireY = Import.DWARRIOR_FIREPOINT_Y_NW;
                obj.fireFrame = Import.DWARRIOR_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                return;
            }
        }
    }

    /**
     * Uses obj.dir instead of a direction argument, so the unit keeps facing the way the last
     * walk, idle or attack call left it, and dir is never changed here. Unlike the normal attack
     * there is no enemy check. fireX, fireY and fireFrame keep the SUPERFIRE values until another
     * attack call overwrites them.
     */
    public static void setCriticalAttackDwarriorAnim(DynamicObject obj)
    {
        // state2 becomes 8 even when state is not 8. Only the animation and the fire point depend
        // on the state check below.
        obj.state2 = 8;
        if(obj.state == 8)
        {
            obj.state2 = 8;
            switch(obj.dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_N);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_N;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_N;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_N;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_NE);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_NE;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_NE;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_NE;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_E);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_E;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_E;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_E;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_SE);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_SE;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_SE;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_SE;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_S);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_S;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_S;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_S;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_SW);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_SW;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_SW;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_SW;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_W);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_W;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_W;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_W;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.DWARRIOR_SUPER_ATTACK_NW);
                obj.fireX = Import.DWARRIOR_SUPERFIRE_POINT_X_NW;
                obj.fireY = Import.DWARRIOR_SUPERFIRE_POINT_Y_NW;
                obj.fireFrame = Import.DWARRIOR_SUPERFIRE_POINT_FRAME_NW;
                break;
            }
        }
    }

    /**
     * Walk animation for the direction from getDirGoing. Unlike the idle setters, this rewrites
     * obj.dir, so a following idle or critical-attack call faces the way the unit was moving.
     */
    public static void setGoingSkeletAnim(DynamicObject obj)
    {
        int dirGoing = getDirGoing(obj);
        obj.state2 = 5;
        switch(dirGoing)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_N);
            obj.dir = 0;
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_NE);
            obj.dir = 1;
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_E);
            obj.dir = 2;
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_SE);
            obj.dir = 3;
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_S);
            obj.dir = 4;
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_SW);
            obj.dir = 5;
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_W);
            obj.dir = 6;
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_GO_NW);
            obj.dir = 7;
            return;
        }
        // Reached only when getDirGoing gives a value outside 0..7. state2 is already 5, but
        // animation and dir keep their old values.
        Main.out("!!!!!!!!!!setGoingSkeletAnim=" + dirGoing);
    }


    /**
     * Idle animation for the current obj.dir. dir itself is never changed here, so it has to hold
     * 0..7 from an earlier walk or attack call.
     */
    public static void setIdleSkeletAnim(DynamicObject obj)
    {
        obj.state2 = 4;
        switch(obj.dir)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_N);
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_NE);
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_E);
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_SE);
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_S);
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_SW);
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_W);
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.SKELET_IDLE_NW);
            return;
        }
        // Reached only for a dir outside 0..7. state2 is already 4, but the animation stays as it
        // was.
        Main.out("!!!!!!!!!!setIdleSkeletAnim=" + obj.dir);
    }


    /**
     * Same rules as setAttackDwarriorAnim, using the SKELET constants: needs an enemy and state 8,
     * and sets animation, fire point, fire frame and dir together.
     */
    public static void setAttackSkeletAnim(DynamicObject obj, int dir)
    {
        if(obj.enemy == null)
        {
            Main.out("!!!!!!!!!! setAttackSkeletAnim  obj.enemy == null");
            return;
        }
        if(obj.state == 8)
        {
            // Set before the switch, so an out-of-range dir still leaves state2 at 8 with the old
            // animation and dir.
            obj.state2 = 8;
            switch(dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_N);
                obj.fireX = Import.SKELET_FIREPOINT_X_N;
                obj.fireY = Import.SKELET_FIREPOINT_Y_N;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_N;
                obj.dir = dir;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_NE);
                obj.fireX = Import.SKELET_FIREPOINT_X_NE;
                obj.fireY = Import.SKELET_FIREPOINT_Y_NE;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_E);
                obj.fireX = Import.SKELET_FIREPOINT_X_E;
                obj.fireY = Import.SKELET_FIREPOINT_Y_E;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_E;
                obj.dir = dir;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_SE);
                obj.fireX = Import.SKELET_FIREPOINT_X_SE;
                obj.fireY = Import.SKELET_FIREPOINT_Y_SE;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_S);
                obj.fireX = Import.SKELET_FIREPOINT_X_S;
                obj.fireY = Import.SKELET_FIREPOINT_Y_S;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_S;
                obj.dir = dir;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_SW);
                obj.fireX = Import.SKELET_FIREPOINT_X_SW;
                obj.fireY = Import.SKELET_FIREPOINT_Y_SW;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_W);
                obj.fireX = Import.SKELET_FIREPOINT_X_W;
                obj.fireY = Import.SKELET_FIREPOINT_Y_W;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_W;
                obj.dir = dir;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.SKELET_ATTACK_NW);
                obj.fireX = Import.SKELET_FIREPOINT_X_NW;
                obj.fireY = Import.SKELET_FIREPOINT_Y_NW;
                obj.fireFrame = Import.SKELET_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                return;
            }
        }
    }


    /**
     * Same rules as setGoingSkeletAnim, using the VAMPIRE walk constants. It also updates obj.dir
     * from getDirGoing.
     */
    public static void setGoingVampireAnim(DynamicObject obj)
    {
        int dirGoing = getDirGoing(obj);
        obj.state2 = 5;
        switch(dirGoing)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_N);
            obj.dir = 0;
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_NE);
            obj.dir = 1;
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_E);
            obj.dir = 2;
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_SE);
            obj.dir = 3;
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_S);
            obj.dir = 4;
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_SW);
            obj.dir = 5;
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_W);
            obj.dir = 6;
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_GO_NW);
            obj.dir = 7;
            return;
        }
        // Reached only for a getDirGoing value outside 0..7. state2 is already 5; animation and
        // dir are unchanged.
        Main.out("!!!!!!!!!!setGoingVampireAnim=" + dirGoing);
    }


    /**
     * Same rules as setIdleSkeletAnim, using the VAMPIRE idle constants. It reads obj.dir and
     * never changes it.
     */
    public static void setIdleVampireAnim(DynamicObject obj)
    {
        obj.state2 = 4;
        switch(obj.dir)
        {
        case 0:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_N);
            return;

        case 1:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_NE);
            return;

        case 2:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_E);
            return;

        case 3:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_SE);
            return;

        case 4:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_S);
            return;

        case 5:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_SW);
            return;

        case 6:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_W);
            return;

        case 7:
            obj.animation = obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_IDLE_NW);
            return;
        }
        // Reached only for a dir outside 0..7. state2 is already 4; the animation is unchanged.
        Main.out("!!!!!!!!!!setIdleVampireAnim=" + obj.dir);
    }


    /**
     * Same rules as setAttackDwarriorAnim, using the VAMPIRE constants: needs an enemy and state
     * 8, and sets animation, fire point, fire frame and dir together.
     */
    public static void setAttackVampireAnim(DynamicObject obj, int dir)
    {
        if(obj.enemy == null)
        {
            Main.out("!!!!!!!!!! setAttackVampireAnim  obj.enemy == null");
            return;
        }
        if(obj.state == 8)
        {
            // Set before the switch, so an out-of-range dir still leaves state2 at 8 with the old
            // animation and dir.
            obj.state2 = 8;
            switch(dir)
            {
            case 0:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_N);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_N;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_N;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_N;
                obj.dir = dir;
                return;

            case 1:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_NE);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_NE;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_NE;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_NE;
                obj.dir = dir;
                return;

            case 2:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_E);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_E;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_E;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_E;
                obj.dir = dir;
                return;

            case 3:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_SE);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_SE;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_SE;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_SE;
                obj.dir = dir;
                return;

            case 4:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_S);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_S;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_S;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_S;
                obj.dir = dir;
                return;

            case 5:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_SW);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_SW;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_SW;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_SW;
                obj.dir = dir;
                return;

            case 6:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_W);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_W;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_W;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_W;
                obj.dir = dir;
                return;

            case 7:
                obj.animation = obj.setAnim(obj.animation, Import.VAMPIRE_ATTACK_NW);
                obj.fireX = Import.VAMPIRE_FIREPOINT_X_NW;
                obj.fireY = Import.VAMPIRE_FIREPOINT_Y_NW;
                obj.fireFrame = Import.VAMPIRE_FIREPOINT_FRAME_NW;
                obj.dir = dir;
                return;
            }
        }
    }


    /**
     * Same rules as setGoingSkeletAnim, using the ZOMBE walk constants. It also updates obj.dir
     * from getDirGoing.
     */
    public static void setGoingZombieAnim(DynamicObject obj)
    {
        int dirGoing = getDirGoing(obj);
        obj.state2 = 5;
        switch(dirGoing)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_N);
            obj.dir = 0;
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_NE);
            obj.dir = 1;
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_E);
            obj.dir = 2;
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_SE);
            obj.dir = 3;
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_S);
            obj.dir = 4;
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_SW);
            obj.dir = 5;
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_W);
            obj.dir = 6;
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_GO_NW);
            obj.dir = 7;
            return;
        }
        // Reached only for a getDirGoing value outside 0..7. state2 is already 5; animation and
        // dir are unchanged.
        Main.out("!!!!!!!!!!setGoingZombieAnim=" + dirGoing);
    }


    /**
     * Same rules as setIdleSkeletAnim, using the ZOMBE idle constants. It reads obj.dir and never
     * changes it.
     */
    public static void setIdleZombieAnim(DynamicObject obj)
    {
        obj.state2 = 4;
        switch(obj.dir)
        {
        case 0:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_N);
            return;

        case 1:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_NE);
            return;

        case 2:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_E);
            return;

        case 3:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_SE);
            return;

        case 4:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_S);
            return;

        case 5:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_SW);
            return;

        case 6:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_W);
            return;

        case 7:
            obj.animation = obj.setAnim(obj.animation, Import.ZOMBE_IDLE_NW);
            return;
        }
        // Reached only for a dir outside 0..7. state2 is already 4; the animation is unchanged.
        Main.out("!!!!!!!!!!setIdleZombieAnim=" + obj.dir);
    }

}
