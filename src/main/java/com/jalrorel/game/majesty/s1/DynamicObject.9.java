package com.jalrorel.game.majesty.s1;

public class DynamicObject extends GameObject
{		
	 //масиви для формування нового об"єкту  
	public int[] monstersRespawnTypes;//тут типи монстров для появления
	public int[] monstersAfterDesttoyTypes;// тут типи монстров формируемых после разрушения
	public int beginI, beginJ;//начальные координаты объекта
	int timer;//таймер для периодического вызова управления
	int go_i, go_j;//координати назначения
	public int[] sides;//масив с напрвленими
	public int path[];// масив с координатами клеток по которым идет объект
	public int pathIndex;//индекс текущего шага в path[]
	
	ListItem lstGuest;//список пассажиров
	int[] guestsId;//id пассажиров
	int dir;//direction направление в котором идет объект

	DynamicObject[] members;//используется для быстрого доступа к стадам
	 			
	int strength;
	int intelligence;
	int H2H;//hand to hand
	int ranged;
	int artifice;
	int parry;
	int vitality;
	int willpower;
	int dodge;
	int resist;
        int armor;	
		
	int attack_range;//дальность атаки
	int attack_pause;//частота атаки 
	int attack_timer;//переменная для отсчета времени для сбрости интревала атаки	
	public int attackI, attackJ;// place for attack
		
	Animation anim_level_up;
	
	public GameObject[] wizards_enemy;//врагам  
	public GameObject goal;	
	public DynamicObject oldEnemy;//старый враг
	int timeDying;
	int deadExp;//хранит сколько exp будет давать юнит при смерти
        int expPerDmg;
	
	Animation anim_buble;// анимация пузыря		
	Animation anim_money;
	Animation blood_min, blood_max, blood_body;//анимации крови
	Animation item;
	
	int minDamage, maxDamage;//minDamage - минимальное добавочное повреждение которое наносится оружием и т.п
	int regeneration_ticks;// раз в количество тактов регенерируем здоровье
        int regenerationTimer;
	int regeneration;
	int next_i, next_j;//next coordinates
	public int fireBallCounter;
	public int fireBlastCounter;
	int fireFrame;
	int fireX;
	int fireY;
	int random_time;//рандомная переменная для уникального мирока чтоб все юниты сразу не действовали
	int animRandomTime;
	int animTimer;//timer counter

	
	public int movingZone = 0;//радиус зоны, за пределами которой юнит бросает преследование врага
        public int waitingForBuild = -1;//0 - start build -1 - end building
	public int stateProgress = -1;
	/**
	 * Acts only while waitingForBuild is 0. It lowers the state's low byte 0x11, 0x12 or 0x13 by 3
	 * and keeps the upper bits. At most one check can match, because the results 0xe to 0x10 are
	 * not tested again.
	 */
	public void changeBuildState()
	{
		if(waitingForBuild == 0)
		{
			if((state & 0xff) == 0x11) 
			{
				state &= ~0xff;
				state |= 0xe;
				if(Game.state != 2)
	            Game.sm.play(1,0);	            
			}
			if((state & 0xff) == 0x12) 
			{state&= ~0xff;
			state |= 0xf;
			}
			if((state & 0xff) == 0x13) 
			{
				state &= ~0xff;
				state |= 0x10;
			}
			waitingForBuild = -1;
		}
	}
	
	
	/**
	 * Shape data is looked up by animation id. A missing offset defaults to 0,0. A missing bitmap
	 * leaves the tiles unchanged.
	 */
	private void changeDecorTiles(int tileDecorType, boolean set)
	{
		int index = Script.getAnimID(type);
		int offset[] = (int[]) X.commonData.get("offset"+ index);
		int bitmapWHR[] = (int[]) X.commonData.get("bitmapWHR" + index);
		int bitmap[] = (int[]) X.commonData.get("bitmap" + index);//масив занятих под оъект клеток
		if(offset == null)
			offset = new int[] {0,0};
		if(bitmapWHR == null || bitmap == null)
			return;
		Location.changeTilesBitMask(I, J, offset == null ? 0:offset[0], offset == null ? 0:offset[1], bitmapWHR == null ? 1:bitmapWHR[0], bitmapWHR != null ? bitmapWHR[1]:1, bitmap, tileDecorType, set);
		
	}	
	
	public void deleteEnemy()
	{
		// An attack or state2 13 animation that is still running is not cut off. The call has no
		// effect until it ends.
		if ((state2 == 8 || state2 == 13) && !animation.getEnd())
			return;
		if(state2 == 5)
			endMove();
		if(damager == enemy)
			damager = null;
		enemy = null;
		oldEnemy = null;
		// Type 9 keeps its leader.
		if(type != 9)
			leading = null;
		attackI = -1;
		attackJ = -1;
		state = 4;
		if(objectType == 4)
			Script.changeWarderAction(this,1);
		else
		Script.changeHeroesAction(this,1);
		Script.setIdleAnim(this);
		return;
	}
	
	public void setNextFrame(Animation anim)
	{
		if(anim == null || !anim.getPlay() || !anim.getShow())
			return;
		anim.setNextFrame();
		// Play-once animations with countDelay hide themselves when finished.
		if(anim.getEnd() && anim.countDelay)
			anim.setShow(false);		
	}
	
	public Animation init_add_anim(Animation anim, int anim_id)
	{
		Animation animation = setAnim(anim,anim_id);
		animation.setShow(false);
		animation.setPlayOnce(true);
		return animation;
	}
	
	@Override
	public void clear()
	{
		super.clear();
		anim_buble = null;
		anim_money = null;
		blood_min = null;
		blood_max = null;
		blood_body = null;
		anim_level_up = null;
		item = null;
		sides = null;
		path = null;
		// Elements are nulled before the array itself is dropped.
		if(members != null)
		{
			for(int i = 0; i < members.length; i++)
				members[i] = null;
			members = null;
		}
		if(lstGuest != null)
		lstGuest.clear();
		lstGuest = null;		
		goal = null;	
		monstersRespawnTypes = null;
		monstersAfterDesttoyTypes = null;
		oldEnemy = null;
		if(wizards_enemy != null)
		{
			for(int i = 0; i < wizards_enemy.length; i++)
				wizards_enemy[i] = null;
			wizards_enemy = null;
		}
		guestsId = null;
	}
	
	public void endBuble()
	{
		if(anim_buble != null)
		anim_buble.setShow(false);
		if(anim_money != null)
		anim_money.setShow(false);
		if(anim_level_up != null){anim_level_up.reset();anim_level_up.setShow(false);}
	}
	
	public void steal()
	{
		setParam(524288, true);
		endBuble();
		damagerCounter = 0;
		damageRangeCounter = 0;
		if(award2KillThisObject >= 0)
		{
			award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}		
		// Both the reserved next cell and the current cell are freed.
		Location.changePassabilityCell(next_i, next_j, 0);		
		if(enemy != null)
			enemy.damager = null;
		if(enemy != null && enemy.type == 8 && enemy.enemy == this)
			enemy.enemy = null;
		
		// Every dynamic object that targets or damages this one is cleared, so none keeps tracking
		// a stolen unit.
		for(ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next())
		{
			GameObject go = lst.getValue();
			if(go == null)
				continue;
			if(this == go.enemy)
				go.enemy = null;
			if(this == go.damager)
				go.damager = null;
		}
		
		damager = null;
		enemy = null;
		oldEnemy = null;
		wizards_enemy = null;
		
		if(leading != null && type == 9)
		leading.killObject(objectType, null);
		
		Location.changePassabilityCell(I, J, 0);
		endMove();
		Script.changeHeroesAction(this,53);
		Script.setIdleAnim(this);
		
	}				
	
	/**
	 * The tile type is taken from bits 3 to 9 of the map cell. Stepping off tiles 3 and 4 resets
	 * the counter, so damage lands on every 26th consecutive tick. For example, 2 towers give 1 +
	 * 2*3 = 7 damage.
	 */
	public void CheckDeadLand()//на уровне 16 юнит на тайлах 3 и 4 периодически получает урон, зависящий от числа vampire tower
	{
		if(Location.level != 16 || (objectType != 1 && objectType != 4))
			return;
		int map_tile = 0;
		if(I != -1 && J != -1)
			map_tile = (Location.map[I][J] >> 3) & 0x7f; 
		
		if(map_tile != 3 && map_tile != 4)
		{
			stateProgress = 0;
			return;
		}
		stateProgress++;
                if (stateProgress > 25) {
                    int damage = 1 + Location.vampire_tower_count * 3;
                    boolean damaged = setMagicDamage(1, null, damage);
                    // Blood is shown only when the damage was applied.
                    if (damaged) {
                        if (Main.rnd(100) < 50) {
                            if (blood_min != null) {
                                blood_min.reset();
                                blood_min.setPlay(true);
                                blood_min.setShow(true);
                            }
                        } else {
                            if (blood_max != null) {
                                blood_max.reset();
                                blood_max.setPlay(true);
                                blood_max.setShow(true);
                            }
                        }
                    }
                    stateProgress = 0;
                }
	}		
	
	/**
	 * The frame counters divide by regeneration_ticks << 2, animRandomTime and random_time, so
	 * none of these may be zero. Regeneration runs every 4 * regeneration_ticks ticks, for example
	 * every 20 ticks for 5.
	 */
	public void process_elf_wizard()
	{
		if(state == 11)
		{
			// A negative timeDying marks the first dying tick. The body is removed about 300 ticks
			// later.
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if(animation.getEnd())
				{
					border_right_x = -32767;
					border_right_y = -32767;
					border_left_x = -32767;
					border_left_y = -32767;				
				}
			if(--timeDying < 0)
				delete();
			
			return;
		}
		setNextFrame(anim_level_up);
		if(getParam(32))
			fireBlastCounter++;
		if(getParam(16384))
			fireBallCounter++;
		if((magicEffects & 2) == 0)//если не зачарован сразу заколдовываем
		{
			Location.useMagicOnUnit(this, null, 14);
		}else
		if(Location.elf_wizards_count == 1 && (magicEffects & 0x80) == 0)//если остался один эльф то накладываем ещё одно заклинание
		{
			Location.useMagicOnUnit(this, null, 19);
		}
		
		// level mirrors the elf count. When another elf dies, the survivors get stronger stats.
		if(Location.elf_wizards_count != level)
		{
			elfWizardslevelUp();
			level = Location.elf_wizards_count;
		}		
		
		//regeneration
	    if(regenerationTimer++ % (regeneration_ticks << 2) == 0)
	    regeneration(0);	
	    if(action == 1 && damager == null)
	    {
            animTimer = ++animTimer % animRandomTime;
            if(animTimer == 0)
            {
                animRandomTime = Main.rnd(50, 200);
                animation.setPlay(true);
                animation.currentFrame = 0;
            }else
            if(animation.getEnd())
            {
                animation.setPlay(false);
                animation.currentFrame = 0;
            }
            // random_time staggers decisions so units do not all think on the same tick.
            if(++timer % random_time == 0)//если пришло время умнеть то финкционируем мозгами
		    Script.setElfWizardAction(this);
	    }else
	    Script.setElfWizardAction(this);
	    // Outside combat the timer is zeroed, so the first attack after engaging is immediate.
	    if(state != 8)//если не в бою то обнуляем время для оперативной перезарядки атаки
			attack_timer = 0;
	    switch(state)
		{
		  case 5:
				switch(action)
				{
					case 5:
						// -1,-1 means there is no destination, so the unit heads back to its start
						// cell. A null or empty path leaves it idle.
						if(go_i == -1 && go_j == -1)
						{
							if(I != beginI || J != beginJ)
							{
								go_i = beginI;
								go_j = beginJ;
							}

							if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
							{
								path = Location.GetPath(I, J, go_i, go_j, type);
								pathIndex = 0;
							}else
								Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
							if(path == null || path.length == 0)
							{
								state = 4;
								Script.changeMonstersAction(this, 1);
								Script.setIdleAnim(this);
								break;
							}
							Script.setGoingAnim(this);
						}else
						{
						if(getParam(524288))
	                    {
	                        // The unit continues while pathIndex is not yet on the last point.
	                        if(path != null && pathIndex != path.length - 1 && path.length != 0)//еще есть промежуточные точки
                            {
	                            nextPathPoint();	                            
	                            if(path != null && path.length != 0)//значит еще есть промежуточные точки
	                            Script.setGoingAnim(this);
                            }else
	                        {	                           
		                        endMove();		                        
		                        Script.changeMonstersAction(this, 1);
			                    Script.setIdleAnim(this);
	                        }		                    		                     
	                    }
						}
						move2NextCell(group == 1);				
						break;
				}			
				break;		  
		  case 8:			

			  int r1, r2, r;
			  r1 = Math.abs(I - beginI);
			  r2 = Math.abs(J - beginJ);
			  r = Math.abs(r1 + r2);
			  // The target is dropped if it is dead, has effect 0x20 or 0x400, is in our group or
			  // group 3, or has action 53. It is also dropped when we are more than movingZone
			  // cells from the start by Manhattan distance and it is not fighting us. For example,
			  // from (7,6) to (10,4) is 3+2=5.
			  if(getParam(524288) && (Script.isObjectIsDead(enemy) || 
					  (enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)) || enemy.group == group || enemy.group == 3 || enemy.action == 53 ||
					  (r > movingZone && enemy.enemy != this)))
			  {
                if(state2 == 5)
                    endMove();
                attackI = -1;
                attackJ = -1;
                if(damager == enemy)
                	damager = null;
                enemy = null;
                state = 4;
                Script.changeMonstersAction(this, 1);
                Script.setIdleAnim(this);
                break;
			  }
			  if(getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range))//если можем поразить то останавливаем шаг
			  {
				  endMove(); 
                  int prevDir = dir;
                  int prevState2 = state2;
                  int prevFrame = animation.currentFrame;
                  int prevDelay = animation.delay;
                  int prevCount = animation.count;
				  // An attack starts only when attack_timer is a multiple of attack_pause, so
				  // attack_pause must not be zero. With attack_pause 30, a timer reset to 1
				  // reaches 30 after 29 more ticks.
				  if(attack_timer % attack_pause == 0) //время перезарядки атаки истекло и можно бить				  
				  Script.setAttackAnim(this);
				  else
				  {
					  if(state2 != 8)
					  Script.setIdleAnim(this);
				  }
				  attack_timer++;
                  // The direction and frame state are saved before the attack or idle animation is
                  // set. If a running attack only changed direction, frame, delay and count are
                  // restored, so the swing continues instead of restarting.
                  if(prevState2 == 8 && prevDir != dir)
                  {
                      animation.currentFrame = prevFrame;
                      animation.delay = prevDelay;
                      animation.count = prevCount;
                  }
				  if(animation.countDelay)//во время атаки
				  {
					 if(state2 == 8)
					 {
                            if(animation.currentFrame == fireFrame)
                            {
                                Game.playShotSound(this);
                                // The fireball wins over the blast when both are ready. It needs
                                // 120 counted ticks, the blast 40, and each counter grows once per
                                // tick while its param is set. If neither is ready, missile 17 is
                                // fired.
                                if(getParam(16384) && fireBallCounter >= 120)//default value for check fire
                                {
                                    Script.addMissile(this, 12288, enemy, 19, -1, fireX,fireY);
                                    fireBallCounter = 0;
                                }else
                                if(getParam(32) && fireBlastCounter >= (40))//default value for check fire
                                {
                                    Script.addMultMissilies(this, 18);
                                    fireBlastCounter = 0;
                                }else
                                {
                                    Main.out("fireBlastCounter=" + fireBlastCounter);
                                    Script.addMissile(this, 12288, enemy, 17, -1, fireX,fireY);
                                }
                            }else
                            if(animation.getEnd())
					    	{
					    		// Setting 1 rather than 0 makes the next shot wait a full
					    		// attack_pause. A value of 0 would allow an immediate repeat.
					    		attack_timer = 1;//переменная стоит именно на единчце так как обнуляет бить оборотом
					    		Script.setIdleAnim(this);//обнуляем атаку так как она только на одно время занимается
					    	}					  					  
					 }					    
				  }
			  }else//ждем свой ход
			  {
				  // The timer only advances while a reload is in progress. A finished reload stays
				  // on a multiple of attack_pause, so the unit can fire as soon as it gets in
				  // range.
				  if(attack_timer % attack_pause != 0)//время перезарядки атаки только пошло
				   attack_timer++;
				  if(go_i == -1 && go_j == -1)
					    Script.setGoingPointToEnemy(this, enemy);
				  else
				  {
					if(getParam(524288))
                    {
                        if(path != null && pathIndex != path.length - 1 && path.length != 0)//еще есть промежуточные точки
                        {
                            nextPathPoint();	                            
                            if(path != null && path.length != 0)//значит еще есть промежуточные точки
                            Script.setGoingAnim(this);
                        }else
                        {
                            Script.setGoingPointToEnemy(this, enemy);
                        }		                    		                     
                    }
					
				  }
		          move2NextCell(group == 1);
			  }			      				      			  
			  break;		  
		}       
	    
	}
	
	/**
	 * Only counts 2 and 1 change stats. Any other count only replays the level-up animation.
	 */
	public void elfWizardslevelUp()
	{
		anim_level_up = setAnim(anim_level_up, 25643);
		anim_level_up.reset();
		anim_level_up.setShow(true);
		if(Location.elf_wizards_count == 2)
		{
			regeneration = 3;

			
			strength = 25;
			intelligence = 55;
			artifice = 44;
			vitality = 22;
			willpower = 6;
			
			H2H = 0;
			ranged = 80;
			parry = 50;
			dodge = 60;
			resist = 80;
			
			minDamage = 15;
			maxDamage = 17;
			
			deadExp = Main.rnd(5000,9000);
			deadGold = Main.rnd(600,800);

			armor = 5;
			life = 90;
			lifeMax = 90;
            // Integer division: a deadExp of 7200 over 90 life gives 80 exp per damage point.
            expPerDmg = deadExp / life;
            setParam(32, true);
		}else
			if(Location.elf_wizards_count == 1){
			regeneration = 4;

			
			strength = 30;
			intelligence = 60;
			artifice = 50;
			vitality = 27;
			willpower = 6;
			
			H2H = 0;
			ranged = 90;
			parry = 65;
			dodge = 70;
			resist = 100;
			
			minDamage = 17;
			maxDamage = 20;
			
			deadExp = Main.rnd(9000,11000);
			deadGold = Main.rnd(800,1000);

			armor = 6;
			life = 120;
			lifeMax = 120;
            // For example, 9900 / 120 = 82, with the remainder dropped.
            expPerDmg = deadExp / life;
            setParam(32, true);
            setParam(16384, true);
		}
	}
	
	
	
	


}
