package com.jalrorel.game.majesty;

public class DynamicObject extends GameObject {

    public GameObject goal;
    int gold;
    public int[] path;
    public int pathIndex;
    int go_i;
    int go_j;
    int next_i;
    int next_j;
    public int prevI;
    public int prevJ;
    int speed;
    int intelligence;
    int resist;
    int attack_range;
    int attack_timer;
    int attack_pause;
    int timer;
    ListItem lstGuest;
    int dir;
    Animation anim_buble;
    public int minGoldDelivery;
    int timeDying;
    int regeneration;
    int regenerationTimer;
    int fireFrame;
    public int enchantedArmorLevel;

    public int visionRange;

    public int amuletOfTeleportationTicks;
    public int teleportPauseTicks;

    public void process_warder(){
        if (state==11){
            // A negative timeDying means the death countdown has not started. It must be negative
            // when state 11 begins. The object is deleted about 301 ticks later.
            if(timeDying<0){
                timeDying=300;
                animation.setPlayOnce(true);
            }
            if(animation.getEnd()){
                // After the one-shot death animation ends, the bounds are moved to -32767 so the
                // body no longer occupies screen space.
                border_right_y=-32767;
                border_right_x=-32767;
                border_left_y=-32767;
                border_left_x=-32767;
            }
            timeDying--;
            if(timeDying<0){
                delete();
                return;
            }
            return;
        }

        if(action==1){
            // timer cycles 0..19, so the idle action is re-chosen every 20th tick.
            timer++;
            timer%=20;
            if(timer==0) Script.setWarderAction(this);
        }

        switch(state){
            case 5:
                if(getParam(524288) && Script.isObjectIsDead(goal)){
                    endMove();
                    if(goal==Location.castle)Location.castle=null;
                    goal=null;
                    Script.changeWarderAction(this,1);
                    Script.setIdleAnim(this);
                }else
                if(go_i==-1 && go_j==-1){
                    go_i=goal.respawni;
                    go_j=goal.respawnj;
                    if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                        if(I == go_i && J == go_j){
                            if(action==6) {
                                Script.changeWarderAction(this,7);
                                return;
                            }
                        }
                        else{
                            this.path = Location.GetPath(I, J, go_i, go_j, type);
                            pathIndex = 0;
                        }
                    } else {
                        Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                    }
                    if(path!=null)
                        if(path.length!=0){
                            Script.setGoingWarderAnim(this);
                        }
                }else
                if(getParam(524288)){
                    // The walk ends at the last path index or on a null or empty path.
                    if(path==null || (pathIndex==path.length-1) || (path.length==0)){
                        endMove();
                        if(action==6) Script.changeWarderAction(this,7);
                    }else{
                        nextPathPoint();
                        if(path!=null)
                            if(path.length!=0){
                                Script.setGoingWarderAnim(this);
                            }
                    }
                }
                // Runs every tick in state 5, whichever branch ran above.
                move2NextCell(true);
            break;
            case 10:
                if(action == 7){

                    // Every 150 ticks the leave flag 2097152 is set. Regeneration adds 1 every 50
                    // ticks, including the first.
                    if(++timer % 150 == 0){
                        setParam(2097152,true);
                    }

                    if(regenerationTimer++%50==0) regeneration(1);
                    if(timer==0) setParam(2097152,true);
                    if(getParam(2097152)){
                        // The warder leaves only at full life. goal must then be a DynamicObject
                        // with a non-null lstGuest.
                        if(life == lifeMax){
                            if(goal != null)
                                ((DynamicObject)goal).lstGuest.del(this);
                            Script.evacuationHero(this);
                            Script.changeWarderAction(this,1);
                            Script.setIdleAnim(this);
                        }
                    }
                }
            break;
            case 8:
                // drop an enemy that is too far from the castle
                if((getParam(524288))&&(Location.castle!=null)&&(enemy!=null)&&((Math.abs(Location.castle.I-enemy.I)>20)||(Math.abs(Location.castle.J-enemy.J)>20))){
                    deleteEnemy();
                }
                // Enemies with effect 0x20 or 0x400, of this object's own group, or of group 3 are
                // dropped.
                if(getParam(524288)&& enemy!=null && (
                        (enemy.magicEffects & 0x20)!=0||
                        (enemy.magicEffects & 0x400)!=0||
                        enemy.group==group||enemy.group==3
                        )){
                        deleteEnemy();
                }

                if(getParam(524288)&&Script.isObjectIsDead(enemy)) {
                    deleteEnemy();
                }else

                if(getParam(524288)&& Script.detectedEnemyMayAttack(this,attack_range)){
                        endMove();

                        int backup_dir          =dir;
                        int backup_state        =state2;
                        int backup_frame        =animation.currentFrame;
                        int backup_delay        =animation.delay;
                        int backup_count        =animation.count;


                        // attack_pause must never be 0, or this modulo throws. Cadence example
                        // with attack_pause=3: an attack ends with attack_timer=1, the next two
                        // in-range ticks stay idle (1→2→3), and the third starts the next attack.
                        if(attack_timer%attack_pause==0) {
                            attack_timer=1;
                            Script.setAttackAnim(this);
                        }else{
                            if(state2!=8)Script.setIdleAnim(this);

                        }

                        if(state2!=8)     attack_timer++;

                        // keep the running attack animation when only the direction changed
                        if(backup_state==8 && backup_dir!=dir){
                            animation.currentFrame  =backup_frame;
                            animation.delay         =backup_delay;
                            animation.count         =backup_count;
                        }


                        // Damage is dealt only on a tick where countDelay is set and the frame
                        // equals fireFrame, so each attack swing hits once.
                        if(animation.countDelay&&state2==8){
                            if(animation.currentFrame==fireFrame) {
                            		enemy.setDamage(this,false);
                            }else if(animation.getEnd()){
								attack_timer=1;
								Script.setIdleAnim(this);
							}
                        }



                }else{
                    // While out of range the cooldown keeps counting and parks at 0 on a multiple
                    // of attack_pause, so the next in-range tick attacks at once.
                    if(attack_timer%attack_pause==0) attack_timer=0;
                    else attack_timer++;

                    if((go_i==-1)&&(go_j==-1)){
                        Script.setGoingPointToEnemy(this, enemy);
                    }else if(getParam(524288)){
                        if(path==null || (pathIndex==path.length-1) || (path.length==0)) {
                            Script.setGoingPointToEnemy(this, enemy);
                        }
                        else{
                            nextPathPoint();
                            if(path!=null)
                                if(path.length!=0){
                                    Script.setGoingAnim(this);
                                }
                        }
                    }
                    // 9999 turns off teleporting in move().
                    move(group == 1, 9999);
                }

            break;
        }

    }

    public void process_tax_collector(){


        if(state==11){
            if(timeDying<0){
                timeDying=300;
                animation.setPlayOnce(true);
            }
            if(animation.getEnd()){
                border_right_y=-32767;
                border_right_x=-32767;
                border_left_y=-32767;
                border_left_x=-32767;
            }
            timeDying--;
            if(timeDying<0){
                delete();
                return;
            }
            return;
        }

        // Regenerates 1 life every 200 ticks in any state except dying, starting on the first
        // tick.
        if(regenerationTimer++ % 200 == 0) regeneration(1);

        if(action==20||action==1){
            timer++;
            timer%=20;
            if(timer==0){
                if(action==20){
                    // take the taxes of the current house, then look for another house to collect from
                    gold += goal.taxGold;
                    goal.taxGold=0;
                    goal.collect_flag = 0;
                    // At or above minGoldDelivery the collector looks for another house, else goes
                    // to action 6. Below it the goal is cleared and a new action chosen.
                    if(gold>=minGoldDelivery){
                        for(ListItem l=Location.dynamicObjectsList;l!=null;l=l.next()) {
                            GameObject obj=((GameObject)l.getValue());
                            // A candidate house is objectType 3 with low state byte 7, at least
                            // 2000 tax, collect_flag not 1 or 2, and type not 43 or 44.
                            if (   (obj != null)
                                && (obj.objectType == 3)
                                && ((obj.state & 0xFF ) == 7 )
                                && (obj.taxGold >= 2000)
                                && (obj.collect_flag != 2 )
                                && (obj.collect_flag != 1)
                                && (obj.type!=43)
                                && (obj.type!=44)
                            ) {
                                // Flag 2 marks the house being left, flag 1 a house the collector
                                // has reached. Both exclude it from the search, and collection
                                // resets it to 0.
                                goal.collect_flag = 2;
                                goal = obj;
                                Script.changeTaxCollectorAction(this,19);
                                return;
                            }
                        }
                        Script.changeTaxCollectorAction(this,6);
                        return;
                    }
                }else anim_buble.setShow(false);
                goal=null;
                Script.setTaxCollectorAction(this);
            }
        }

        switch(state){
            case 5:
                if(getParam(524288) && Script.isObjectIsDead(goal)){

                    endMove();
                    if(goal==Location.castle)Location.castle=null;
                    goal=null;
                    Script.changeTaxCollectorAction(this,1);
                    Script.setIdleAnim(this);
                }else
                if(go_i==-1 && go_j==-1){
                    go_i=goal.respawni;
                    go_j=goal.respawnj;

                    if(I >= 0 && J >= 0 && go_i>=0 && go_j>=0){
                        if(I==go_i && J==go_j){
                            if(action==6) {
                                // Gold moves into the chest and is zeroed so it is never counted
                                // twice. The achievement check sees the new chest total.
                                Location.chest += gold;
                                KDialog.achEarnedCheck(Location.chest);
                                gold=0;
                                Script.changeTaxCollectorAction(this, 7);
                                return;
                            }
                            if(action==19) {
                                goal.collect_flag = 1;
                                Script.changeTaxCollectorAction(this, 1);
                                Script.setIdleAnim(this);
                                return;
                            }
                        }
                        else{
                            this.path=Location.GetPath(I,J,go_i, go_j,type);
                            pathIndex=0;

                        }
                    }
                    else    Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type="+(int)goal.type);

                    if(path!=null) if(path.length!=0) {
                        Script.setGoingTaxCollectorAnim(this);
                    }
                }else if(getParam(524288)){

                    if(path==null ||(pathIndex==path.length-1) || (path.length==0) ){

                        endMove();
                        if(action==6) {
                            Location.chest += gold;
                            KDialog.achEarnedCheck(Location.chest);
                            gold=0;
                            Script.changeTaxCollectorAction(this,7);
                        }else
                        if(action==19){
                            Script.setIdleTaxCollectorAnim(this);
                            goal.collect_flag = 1;
                            Script.changeTaxCollectorAction(this,20);
                        }
                    }else{

                        nextPathPoint();

                        if(path!=null) if(path.length!=0) {
                            Script.setGoingTaxCollectorAnim(this);
                        }
                    }
                }
                move2NextCell(true);
            break;
            case 10:
                if(action==7) {
                    // The tax collector rests 200 ticks between leave checks, not 150.
                    if (++timer % 200 == 0) setParam(2097152, true);
                    if(regenerationTimer++%50==0) regeneration(1);

                    if(timer==0) setParam(2097152,true);
                    if (getParam(2097152)) {
                        if (life == lifeMax) {
                            if(goal != null)
                                ((DynamicObject)goal).lstGuest.del(this);
                            Script.evacuationHero(this);
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                }
            break;
        }
    }

    public void move(boolean reverse, int patrol_move_range){
        // Only objects with state2 == 5 move.
        if(state2!=5)return;

        boolean teleported=false;
        if (getParam(1024) || getParam(4096))
        {
            if (amuletOfTeleportationTicks>=600)
            {
                // 9999 means no patrol range and disables teleporting, as do an empty or null
                // path.
                if (patrol_move_range!= 9999 &&
                    (path!=null) && (path.length!=0))
                {
                    // Clearing 524288 stops normal walking while teleport charging is active.
                    setParam(524288, false);
                    teleportPauseTicks++;
                    // Example: attempts happen at teleportPauseTicks 10, 20, 30…, never on the
                    // ticks in between.
                    if(teleportPauseTicks%10==0)    // teleport only on every 10th tick
                    {
                        // The old position is saved first because Script.teleportation moves the
                        // object, and the departure effect needs the old cell.
                        int prevX = this.x;
                        int prevY = this.y;
                        short prevI = I;
                        short prevJ = J;
                        teleported = Script.teleportation(this, patrol_move_range, getParam(4096));
                        if (teleported)
                        {
                            if (!Location.mapVisibleAll && group==1)
                                Script.clearSquareMap(I,J,visionRange);
                            Location.useMagicInField(prevX, prevY, prevI,prevJ, null, 21);
                            Location.useMagicInField(this.x, this.y, I, J, null, 22);
                        }
                    }
                }
            }
        }
        if(!teleported)
        {
            if(next_i!=-1 && next_j!=-1){
                // the next cell lies on the map border
                if((next_i<=0||next_j<=0||next_i>=Location.mapWidth-1||next_j>=Location.mapHeight-1)){
                    endMove();
                    if(objectType==1){

                        if(home != null && (home.state & 0x00FF) == 7)
                                Script.changeHeroesAction(this,6);
                            else    Script.changeHeroesAction(this,24);

                    }else if(objectType==2){
                        Script.changeMonstersAction(this, 1);
                        Script.setIdleAnim(this);
                    }else if(type==15){

                        if(home != null && (home.state & 0x00FF) == 7) Script.changeWarderAction(this, 6);
                        else {
                            Script.changeWarderAction(this, 1);
                            Script.setIdleAnim(this);
                        }

                    }else if(type==10){

                        if(home != null && (home.state & 0x00FF) == 7) Script.changeTaxCollectorAction(this, 6);
                        else {
                            Script.changeTaxCollectorAction(this, 1);
                            Script.setIdleAnim(this);
                        }
                    }
                    // Marks the object as standing in a cell and clears the next cell so the next
                    // tick plans from scratch.
                    setParam(524288,true);
                    next_i=-1;
                    next_j=-1;

                    return;
                }
            }
            move2NextCell(reverse);
        }
    }

    public void move2NextCell(boolean reverse){
        
        if(path!=null) if(path.length!=0){

                // these types stand still on some frames of their walking animation
                if(type==81)
                if(
                        ( (animation.currentFrame== 7||
                           animation.currentFrame== 8||
                           animation.currentFrame== 9||
                           animation.currentFrame==14||
                           animation.currentFrame== 1||
                           animation.currentFrame== 2
                        ))
                    &&
                    (animation.countDelay)
                 )
                 speed=0;
                else {
                    if( animation.countDelay){
                        speed= Script.setVel(2048);
                    }
                }else if(type==87){
                    if( ( ( animation.currentFrame==3 ||
                            animation.currentFrame==4 ||
                            animation.currentFrame==10 ||
                            animation.currentFrame==11 ) &&
                            animation.countDelay)
                            )
                            speed=0;
                        else {
                            if( animation.countDelay){
                                speed= Script.setVel(2048);
                            }
                        }

                }

                setParam(524288,moving(this));


            // Passability rule: the previous cell is freed. Between cells the current cell is
            // freed and next_i/next_j is occupied. On arrival the current cell is occupied.
            if(prevI!=-1 && prevJ!=-1) Location.changePassabilityCell(prevI,prevJ,0);
            if(!getParam(524288)){
                Location.changePassabilityCell(I,J,0);
                Location.changePassabilityCell(next_i,next_j,1);
            }else {
                Location.changePassabilityCell(I,J,1);
                // Vision is cleared only on arrival, only for group 1, only when reverse is true
                // and visionRange is positive.
                if(reverse&&(visionRange>0)&&(group==1)){
                    Script.clearRangeMap(I,J,visionRange,dir);
                }
            }
        }

    }



    public boolean setMagicDamage(int magicPower, DynamicObject damager, int attackDamage)
    {
        // States 11 and 12 take no magic damage. Otherwise the call marks the object as hit and
        // records the damager even when the spell is resisted.
        if ((state&0x00FF) == 11 || (state&0x00FF) == 12) return false;
        setParam(1048576,true);
        this.damager = damager;
        if (
                (magicEffects & 0x1000)==0 &&
                (magicEffects & 0x20)==0
            )
        {
            int dexterity = (damager!=null) ? damager.intelligence : 0;

            // Roll ceiling: 100 by default, 45 on difficulty 2 (65 on level 10), 65 on difficulty
            // 1 (85 on level 10). Level 17 always uses 100.
            int r_max=100;
            switch(Game.difficulty_level)
            {
                case 2:
                    r_max = (Location.level!=10)?45:65;
                    break;
                case 1:
                    r_max = (Location.level==10)?85:65;
                    break;
            }
            if (Location.level==17) r_max=100;

            // Example: magicPower 2, dexterity 10 and resist 40 need a roll above 40. That roll is
            // rare with r_max 45 and likely with r_max 100.
            if ((5*magicPower+Main.rnd(1,r_max)+dexterity)>(resist+20))
            {
                // Example: attackDamage 12, damager intelligence 17, enchantedArmorLevel 3 gives
                // 12 + 4 - 3 = 13. The result is clamped at 0, so armour never heals.
                int damage = attackDamage + (((damager!=null) ? damager.intelligence : 0) >>2) - enchantedArmorLevel ;
                if (damage<0) damage=0;

                life = life - damage;

                // Taken before life is clamped to 0. The call returns true only when the spell
                // lands and the target survives.
                boolean isNotDead=true;
                if (life<=0) isNotDead=false;
                
                
				Script.checkAttackQuestDwarf( damager, this);
                // A type 84 monster led by a type 9 leader that is not in state 6 or 11 passes
                // experience to its leader even for zero damage. Other damagers of objectType 2 or
                // 3 get none.
                if(damager!=null && ((damage>0 && damager.objectType!=3 && damager.objectType!=2)  ||  damager.objectType==2 && damager.type==84 && damager.leading!=null && damager.leading.type==9 && damager.leading.state!=6 && damager.leading.state!=11)){

                    int exp=getKickExp(damage);
                    if(damager.type==84) Script.addExp(damager.leading, exp);
                    else  Script.addExp(damager, exp);
                }
                if (life<=0)
                {
                    life=0;
                    if (damager!=null) killObject(damager.objectType , null);
                    else killObject(-1 , null);
                }
                return isNotDead;
            }
        }
        return false;
    }
}
