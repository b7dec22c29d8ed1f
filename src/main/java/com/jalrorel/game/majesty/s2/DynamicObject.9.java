package com.jalrorel.game.majesty.s2;

public class DynamicObject extends GameObject 
{
    Animation anim_buble;
    Animation anim_money;
    Animation blood_min;
    Animation blood_max;
    Animation blood_body;
    Animation anim_level_up;
    Animation item;
    int next_i, next_j; // Клетка в которую идет перемещение
    public int[] sides;
    public int[] path;
    DynamicObject[] members;
    ListItem lstGuest; //гости здания
    int[] guestsId;
    public GameObject goal;  //цель перемещения
    public int[] monstersRespawnTypes;// Массив типов возможных монстров для возобновления
    public int[] monstersAfterDesttoyTypes;// Массив типов возможных монстров для возобновления после уничтожения
    public DynamicObject oldEnemy;	//Врага предыдущего
    public int attackI;
    public int attackJ;

    public GameObject[] wizards_enemy; // враги колдуна
    public int waitingForBuild=-1;

    private void changeDecorTiles(int tileDecorType, boolean set)
    {
        int index = Script.getAnimID(type);
        int offset[] = (int[])X.commonData.get("offset"+index);
        int bitmapWHR[] = (int[])X.commonData.get("bitmapWHR"+index);
        int bitmap[] = (int[])X.commonData.get("bitmap"+index);
        // A missing offset counts as zero. Tiles change only when both bitmapWHR and bitmap exist.
        if (offset == null) offset = new int[2];
        if (bitmapWHR!=null && bitmap!=null) Location.changeTilesBitMask(I, J, offset==null?0:offset[0], offset==null?0:offset[1], 
                                        bitmapWHR==null?1:bitmapWHR[0], bitmapWHR==null?1:bitmapWHR[1], bitmap, tileDecorType, set);
    }

    public void changeBuildState()
    {
        if (waitingForBuild==0) {
            // Only the low byte of state holds the build stage, and the upper bits are kept.
            // Stages 17, 18 and 19 become 14, 15 and 16.
            if ( (state & 0xFF) == 17){
                state= (state &~0xFF) |0xe;
                if(Game.state != 2) {
                    Game.sm.play(1,0);
                }
            }
            if ( (state & 0xFF) == 18)
                state= (state &~0xFF) |0xf;
            if ( (state & 0xFF) == 19)
                state= (state &~0xFF) |0x10;
            // Reset to -1 so the switch happens only once per request.
            waitingForBuild=-1;
        }
    }

    public void deleteEnemy()
    {
            // While state2 is 8 or 13, the enemy is kept until the current animation ends. In any
            // other state2 it is dropped at once.
            if((state2!=8 && 
                state2!=13) || animation.getEnd())
            {
                if(state2 == 5)endMove();
                if(damager == enemy)damager=null;
                enemy=null;oldEnemy=null;
                // Type 9 keeps its leading link after losing the enemy.
                if(type != 9)leading=null;
                attackI=-1;attackJ=-1;
                state=4;
                if(objectType==4)Script.changeWarderAction(this, 1);else Script.changeHeroesAction(this, 1);
                Script.setIdleAnim(this);
            }	
        
    }	
    
    //Перешагивает на следующий фрейм анимации
    public void setNextFrame(Animation anim)
    {
        if((anim!=null)&&(anim.getPlay()&&anim.getShow()))
        {
            anim.setNextFrame();
            // A finished animation is hidden only when countDelay is set.
            if(anim.getEnd() && anim.countDelay) anim.setShow(false);
        }
    }
    
    public Animation init_add_anim(Animation anim, int anim_id)
    {
        Animation tanim = setAnim(anim, anim_id);
        // Extra animations start hidden and play once, until shown.
        tanim.setShow(false);
        tanim.setPlayOnce(true);
        return tanim;
    }

    @Override
    public void clear()
    {
        super.clear();
        anim_buble = anim_money = blood_min = blood_max = blood_body = anim_level_up = item = null;
        sides = path = null;
        if (members != null) 
        {
            for(int t=0;t<members.length;t++)members[t] = null;
            members = null;
        }
        if(lstGuest != null) {lstGuest.clear();}
        lstGuest = null;
        goal = null;
        monstersRespawnTypes = monstersAfterDesttoyTypes = null;
        oldEnemy = null;
        if (wizards_enemy != null) 
        {
            for(int t=0;t<wizards_enemy.length;t++)wizards_enemy[t] = null;
            wizards_enemy = null;
        }
        guestsId = null;
    }  

    public void endBuble()
    {
        if (anim_buble != null) anim_buble.setShow(false);
        if (anim_money != null) anim_money.setShow(false);
        if (anim_level_up != null) {anim_level_up.reset(); anim_level_up.setShow(false);}
    }

    public void steal()
    {
        setParam(524288,true);

        endBuble();
        damagerCounter = 0;	

        if(award2KillThisObject>=0)
        {
            // Set to -1 before removal, so a later call does not remove it from awards2Kill again.
            award2KillThisObject=-1;

            Location.awards2Kill.del(this);
        }

        // Frees both the cell being moved into and, below, the current cell, so neither stays
        // blocked.
        Location.changePassabilityCell(next_i, next_j, 0);
        if (enemy != null) enemy.damager = null;
        if(enemy != null && enemy.type==8 && enemy.enemy==this)enemy.enemy=null;
        //Стираем ссылки на себя у других объектов
        {
            for (ListItem lst = Location.dynamicObjectsList; lst != null ; lst = lst.next())
            {
                final GameObject gObj = lst.getValue();
                if (gObj != null) 
                {
                    if(this == gObj.enemy) gObj.enemy = null;
                    if(this == gObj.damager) gObj.damager = null;	
                }
            }
        }

        damager = null;
        enemy = null;

        oldEnemy = null;
        wizards_enemy = null;
        
        // A type 9 object with a leading object reports to it before idling.
        if (leading != null && type == 9) leading.killObject(objectType, null);
        Location.changePassabilityCell(I, J, 0);
        endMove();
        Script.changeHeroesAction(this, 53);
        Script.setIdleAnim(this);
    }


}
