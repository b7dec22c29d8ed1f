package com.jalrorel.game.majesty;

/**
 * Static helpers that pick a unit's animation by type and state, plus path teleport and death
 * checks. Directions run clockwise in eight steps from 0 = N through 2 = E, 4 = S and 6 = W to 7 =
 * NW, which every per-direction switch here assumes.
 */
public class Script implements Const
{
    /**
     * Walking direction comes from getDirGoing, and the result is also stored in dir so the idle
     * animation can reuse it later.
     */
    public static void setGoingCamouflageAnim(DynamicObject object) {
        int direction = getDirGoing(object);
        
        // state2 is set before the switch, so a direction outside 0..7 still changes state2 while
        // animation and dir stay as they were.
        object.state2 = 5;
        
        switch(direction) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_N);            
            object.dir = 0;
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_NE);            
            object.dir = 1;
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_E);            
            object.dir = 2;
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_SE);            
            object.dir = 3;
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_S);            
            object.dir = 4;
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_SW);            
            object.dir = 5;
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_W);            
            object.dir = 6;
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_GO_NW);            
            object.dir = 7;
            break;
        default : {
            // A direction outside 0..7 is only logged.
            Main.out("!!!!!!!!!!setGoingCamouflageAnim=" + direction + "type=" + object.type);
        }
        }
    }

    public static void setGoingAnim(DynamicObject object) {
    
        // The camouflage animation replaces the type animation only when bit 0x400 is set and
        // objectType is 1. Other object types keep their normal walk even with that bit set.
        if ((object.magicEffects & 0x400) != 0 && object.objectType == 1){
            setGoingCamouflageAnim(object);
            return;
        }
        
        // Several type ids share one handler, such as 2, 239 and 240. A new type id needs its own
        // case, or it only reaches the log below and keeps its old animation.
        switch(object.type) {
        case 0 :
            setGoingWarriorAnim(object);
            break;
        case 1 :
            setGoingRangerAnim(object);
            break;
        case 2 :
        case 239 :
        case 240 :
            setGoingPaladinAnim(object);
            break;
        case 3 :
            setGoingDwarriorAnim(object);
            break;
        case 4 :
            setGoingBarbarianAnim(object);
            break;
        case 5 :
        case 243 :
        case 251 :
            setGoingElfAnim(object);
            break;
        case 6 :
        case 26 :
            setGoingDwarfAnim(object);
            break;
        case 7 :
            setGoingWizardAnim(object);
            break;
        case 8 :
        case 236 :
            setGoingWizardHealerAnim(object);
            break;
        case 9 :
        case 24 :
            setGoingWizardNecromancerAnim(object);
            break;
        case 10 :
            setGoingTaxCollectorAnim(object);
            break;
        case 80 :
            setGoingRatAnim(object);
            break;
        case 81 :
            setGoingMinotaurAnim(object);
            break;
        case 82 :
            setGoingSpiderAnim(object);
            break;
        case 84 :
            setGoingSkeletAnim(object);
            break;
        case 85 :
            setGoingVampireAnim(object);
            break;
        case 86 :
            setGoingZombieAnim(object);
            break;
        case 15 :
            setGoingWarderAnim(object);
            break;
        case 87 :
            setGoingTrollAnim(object);
            break;
        case 89 :
            setGoingGoblinAnim(object);
            break;
        case 90 :
            setGoingGoblinChampionAnim(object);
            break;
        case 91:
            setGoingGoblinArcherAnim(object);
            break;
        case 92:
            setGoingGolemAnim(object);
            break;
        case 83:
        case 242:
            setGoingGarpyAnim(object);
            break;
        case 88 :
            setGoingDubolomAnim(object);
            break;
        case 93 :
            setGoingGoblinShamanAnim(object);
            break;
        case 94 :
            setGoingRedDragonAnim(object);
            break;
        case 95 :
            setGoingBlackDragonAnim(object);
            break;
        default : {
            Main.out("!!!!!!!!!!setGoingAnim dir="+getDirGoing(object)+" type="+object.type);
        }
        }
    }

    /**
     * Unlike the walking variant, this uses the stored dir instead of recomputing it, so dir must
     * already be in 0..7.
     */
    public static void setIdleCamouflageAnim(DynamicObject object) {        
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.MAGIC_CAMOUFLAGE_IDLE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setIdleCamouflageAnim=" + object.dir + "type=" + object.type);
        }
    
        }
    }


    /**
     * Same dispatch and camouflage override as setGoingAnim, so a type added there usually needs a
     * matching case here.
     */
    public static void setIdleAnim(DynamicObject object) {

        if ((object.magicEffects & 0x400) != 0 && object.objectType == 1){
            setIdleCamouflageAnim(object);
            return;
        }
    
        switch(object.type) {
        case 0 :
            setIdleWarriorAnim(object);
            break;
        case 1 :
            setIdleRangerAnim(object);
            break;
        case 2 :
        case 239 :
        case 240 :
            setIdlePaladinAnim(object);
            break;
        case 3 :
            setIdleDwarriorAnim(object);
            break;
        case 4 :
            setIdleBarbarianAnim(object);
            break;
        case 5 :
        case 243 :
        case 251 :
            setIdleElfAnim(object);
            break;
        case 6 :
        case 26 :
            setIdleDwarfAnim(object);
            break;
        case 7 :
            setIdleWizardAnim(object);
            break;
        case 8 :
        case 236 :
            setIdleWizardHealerAnim(object);
            break;
        case 9 :
        case 24 :
            setIdleWizardNecromancerAnim(object);
            break;
        case 10 :
            setIdleTaxCollectorAnim(object);
            break;
        case 80 :
            setIdleRatAnim(object);
            break;
        case 81 :
            setIdleMinotaurAnim(object);
            break;
        case 82 :
            setIdleSpiderAnim(object);
            break;
        case 84 :
            setIdleSkeletAnim(object);
            break;
        case 85 :
            setIdleVampireAnim(object);
            break;
        case 86 :
            setIdleZombieAnim(object);
            break;
        case 15 :
            setIdleWarderAnim(object);
            break;
        case 87 :
            setIdleTrollAnim(object);
            break;
        case 89 :
            setIdleGoblinAnim(object);
            break;
        case 90 :
            setIdleGoblinChampionAnim(object);
            break;
        case 91:
            setIdleGoblinArcherAnim(object);
            break;
        case 92:
            setIdleGolemAnim(object);
            break;
        case 83:
        case 242:
            setIdleGarpyAnim(object);
            break;
        case 88 :
            setIdleDubolomAnim(object);
            break;
        case 93 :
            setIdleGoblinShamanAnim(object);
            break;
        case 94 :
            setIdleRedDragonAnim(object);
            break;
        case 95 :
            setIdleBlackDragonAnim(object);
            break;
        default : {
            Main.out("!!!!!!!!!!setIdleAnim dir="+object.dir+" type="+object.type);
        }
        }
    }

    public static void setAttackAnim(DynamicObject object) {
    
        // The direction toward the enemy is computed only in state 8, and object.enemy must be
        // non-null then. In any other state the handlers get 0, which is north.
        int direction = 0;
        if ( object.state == 8 ) {
            direction = getToPointDir(object.I, object.J, object.enemy.I, object.enemy.J);
        }

        // Type ids with no case here, such as 7 to 10, 24 and 236, only reach the log and keep
        // their current animation.
        switch(object.type) {
        case 0 :
            setAttackWarriorAnim(object, direction);
            break;
        case 1 :
            setAttackRangerAnim(object, direction);
            break;
        case 2 :
        case 239 :
        case 240 :
            setAttackPaladinAnim(object, direction);
            break;
        case 3 :
            setAttackDwarriorAnim(object, direction);
            break;
        case 4 :
            setAttackBarbarianAnim(object, direction);
            break;
        case 6 :
        case 26 :
            setAttackDwarfAnim(object, direction);
            break;
        case 5 :
        case 243 :
        case 251 :
            setAttackElfAnim(object, direction);
            break;
        case 15 :
            setAttackWarderAnim(object, direction);
            break;
        case 80 :
            setAttackRatAnim(object, direction);
            break;
        case 81 :
            setAttackMinotaurAnim(object, direction);
            break;
        case 82 :
            setAttackSpiderAnim(object, direction);
            break;
        case 84 :
            setAttackSkeletAnim(object, direction);
            break;
        case 85 :
            setAttackVampireAnim(object, direction);
            break;
        case 86 :
            setAttackZombieAnim(object, direction);
            break;
        case 87 :
            setAttackTrollAnim(object, direction);
            break;
        case 89 :
            setAttackGoblinAnim(object, direction);
            break;
        case 90 :
            setAttackGoblinChampionAnim(object, direction);
            break;
        case 91:
            setAttackGoblinArcherAnim(object, direction);
            break;
        case 92:
            setAttackGolemAnim(object, direction);
            break;
        case 83:
        case 242:
            setAttackGarpyAnim(object, direction);
            break;
        case 88 :
            setAttackDubolomAnim(object, direction);
            break;
        case 93 :
            setAttackGoblinShamanAnim(object, direction);
            break;
        case 94 :
            setAttackRedDragonAnim(object, direction);
            break;
        case 95 :
            setAttackBlackDragonAnim(object, direction);
            break;
        default : {
            // The log prints the stored dir, not the direction computed above.
            Main.out("!!!!!!!!!!setAttackAnim dir="+object.dir+" type="+object.type);
        }
        }
    }

     public static void setCriticalAttackAnim(DynamicObject object) {

        // Only types 3 and 4 have a critical attack. Every other type returns with its animation
        // unchanged and nothing logged.
        switch(object.type) {
        case 3 :
            setCriticalAttackDwarriorAnim(object);
            break;
        case 4 :
            setCriticalAttackBarbarianAnim(object);
            break;
        default : {
        }
        }
    }

    public static void setPauseAnim(DynamicObject object) {    
        // Only types 87, 81 and 92 have a pause animation. Other types are silently left as they
        // are.
        switch(object.type) {
        case 87 :
            setPauseTrollAnim(object);
            break;
        case 81 :
            setPauseMinotaurAnim(object);
            break;
        case 92:
            setPauseGolemAnim(object);
            break;
        default : {
        }
        }
    }

    public static void setCastingAnim(DynamicObject object) {

        // Casting exists only for the wizard type ids 7, 8, 9, 24 and 236. Others are left
        // unchanged.
        switch(object.type) {
        case 9 :
        case 24:
            setCastingWizardNecromancerAnim(object);
            break;
        case 8 :
        case 236:
            setCastingWizardHealerAnim(object);
            break;
        case 7:
            setCastingWizardAnim(object);
            break;
        default : {
        }
        }
    }

    public static void setPauseTrollAnim(DynamicObject object) {        
        // Pause uses state2 4, the same value the camouflage idle uses.
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.TROL_PAUSE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setPauseTrollAnim=" + object.dir);
        }
        }
    }


    public static void setPauseMinotaurAnim(DynamicObject object) {        
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.MINOTAUR_PAUSE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setPauseMinotaurAnim=" + object.dir);
        }
        }
    }

    public static void setPauseGolemAnim(DynamicObject object) {        
        object.state2 = 4;
        
        switch(object.dir) {
        case 0 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_N);            
            break;
        case 1 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_NE);            
            break;
        case 2 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_E);            
            break;
        case 3 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_SE);            
            break;
        case 4 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_S);            
            break;
        case 5 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_SW);            
            break;
        case 6 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_W);            
            break;
        case 7 :
            object.animation = object.setAnim(object.animation, Import.GOLEM_PAUSE_NW);            
            break;
        default : {
            Main.out("!!!!!!!!!!setPauseGolemAnim=" + object.dir);
        }
        }
    }

    /**
     * Jumps the object forward along its path to a passable cell and moves its cell occupancy with
     * it. The return value is true only when the jump happened.
     */
    public static boolean teleportation(DynamicObject object, int lessPx, boolean faster) {
        // The target starts lessPx entries short of the path end. It is then capped at max entries
        // past pathIndex, 20 when faster and 10 otherwise. Example: length 50, lessPx 2, pathIndex
        // 5, not faster gives 47, capped to 15.
        int findIndex = object.path.length - 1 - lessPx;
        int max = faster ? 20 : 10;
                
        if ( findIndex > object.pathIndex + max ) {
            findIndex = object.pathIndex + max;
            
        } if ( findIndex >= object.path.length ) {
            findIndex = object.path.length - 1;
        }
        
        // A path shorter than lessPx + 1 gives a negative index. Nothing is moved then, and
        // rebuildPath is not called.
        if ( findIndex < 0 ) return false;
        
        boolean passable = true;
        
        // path entries pack the cell's i in the high 16 bits and j in the low 16 bits;
        // bit 1 of a map cell marks it as blocked
        int i = (object.path[findIndex] >> 16) & 0xffff;
        int j = object.path[findIndex] & 0xffff;
        // Path cells index Location.map with no bounds check, so every packed i and j must lie
        // inside the map.
        if ( (Location.map[i][j] >> 1 & 0x1) == 1 ) {
            passable = false;
            // The backward scan goes down to index 0 and does not stop at pathIndex, so the chosen
            // cell may lie behind the current position.
            for ( int k = findIndex; k >= 0; k-- ) {
                i = (object.path[k] >> 16) & 0xffff;
                j = object.path[k] & 0xffff;
                if ( (Location.map[i][j] >> 1 & 0x1) == 0 ) {
                    passable = true;
                    findIndex = k;
                    break;
                }
            }
        }
        
        if ( passable ) {
            // Teleport timers reset only on a successful jump.
            object.amuletOfTeleportationTicks = 0;
            object.teleportPauseTicks = 0;
            object.pathIndex = findIndex;
            object.setParam(524288, true);
            
            Location.changePassabilityCell( object.I, object.J, 0);            
            setPosition(object, (object.path[findIndex] >> 16) & 0xffff, object.path[findIndex] & 0xffff);
            Location.changePassabilityCell( object.I, object.J, 1);
            
            // -1 marks an unset cell. The previous and next cells reserved for the interrupted
            // step are released after the new cell is taken.
            if ( object.prevI != -1 && object.prevJ != -1 )
                Location.changePassabilityCell( object.prevI, object.prevJ, 0);
            
            if ( object.next_i != -1 && object.next_j != -1 )
                Location.changePassabilityCell( object.next_i, object.next_j, 0);
            
            return true;
        } else {
            // No passable cell anywhere from findIndex down to 0, so the path is rebuilt and the
            // object stays in place.
            rebuildPath(object);
            return false;
        }
    }

    /**
     * A null reference counts as dead. This narrower check leaves out states 10 and 12 and param
     * 4, which isObjectIsDead includes.
     */
    public static boolean isUnitIsDead(GameObject enemy) {
        return (enemy == null || enemy.state == 1048576 || enemy.state == 6 || enemy.state == 11);
    }

    public static boolean isObjectIsDead(GameObject enemy) {
        return (enemy == null || enemy.state == 1048576 || enemy.state == 6 ||
                enemy.state == 11 || enemy.state == 10 || (enemy.state & 0xff) == 12 || enemy.getParam(4));
    }

    /**
     * True only when the cell is blocked and lies within distance of the start on both axes, a
     * square rather than a circle. Example: distance 2 accepts an offset of 2, 2. i and j are not
     * bounds-checked.
     */
    public static boolean isNearestUnPassabilityPoint(int stI, int stJ, int i, int j, int distance) {
        if ( (Location.map[i][j] >> 1 & 0x1) == 1 && Math.abs(stI - i) <= distance && Math.abs(stJ - j) <= distance )
            return true;
        return false;
    }
    
}
