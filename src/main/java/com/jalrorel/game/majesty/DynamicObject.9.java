package com.jalrorel.game.majesty;

/**
 * Unit with movement, combat stats and effect animations. Its per-tick logic here covers only the
 * elf wizard.
 */
public class DynamicObject extends GameObject
{	
	public int waitingForBuild = -1;// ожидание этапа строительства здания (-1, если не ждёт)
	public int stateProgress=-1;// Сосатояние процесса.

	Animation anim_buble, anim_money;

	int timeDying;
	Animation blood_min,blood_max,blood_body;
	int timer;
	public int movingZone = 0;
	int go_i, go_j;
	public int[] sides;
	public int[] path;
	public int pathIndex;

	public GameObject goal;
	int[] guestsId;
	public int[] monstersRespawnTypes;
	public int[] monstersAfterDesttoyTypes;

	public DynamicObject oldEnemy;
	public int beginI,
		beginJ,
		attackI,
		attackJ;
	int attack_timer,
		attack_pause,
		attack_range;
	int strength,
	intelligence,
	vitality,
	artifice,
	H2H,
	ranged,
	parry,
	dodge,
	resist,
	minDamage,
	maxDamage,
	deadExp,
	armor,
	regeneration,
	willpower;
	int fireFrame ,
	fireX,fireY;//поправка клубка огня
	public int fireBallCounter,fireBlastCounter;
	
	DynamicObject[] members;
	public GameObject[] wizards_enemy; //враги - вражеские маги (массив)
	
	int dir;
	int expPerDmg;
	Animation item,anim_level_up;
	ListItem lstGuest;
	int animRandomTime, animTimer;
	int next_i, next_j;
	int random_time;
	int regenerationTimer, regeneration_ticks;
	
	/**
	 * A missing offset means no shift. A missing bitmap size or bitmap leaves the tiles unchanged.
	 */
	private void changeDecorTiles(int flag, boolean a)
	{
		int id = Script.getAnimID(type);
		int[] offset = (int[])GameStrings.commonData.get("offset"+id);
		int[] bitmapWHR = (int[])GameStrings.commonData.get("bitmapWHR"+id);
		int[] bitmap = (int[])GameStrings.commonData.get("bitmap"+id);
		if(offset == null)
			offset = new int[]{0, 0};
		
		if(bitmapWHR == null || bitmap == null)
			return;

		Location.changeTilesBitMask(I,J,
				offset == null ? 0: offset[0],
				offset == null ? 0: offset[1], 
				bitmapWHR == null ? 1 : bitmapWHR[0], 
				bitmapWHR == null ? 1 : bitmapWHR[1], bitmap, flag, a);	
	}


	/**
	 * Acts only when waitingForBuild is 0. It maps low byte 17→14, 18→15 and 19→16 and keeps the
	 * upper bits, so 0x0211 becomes 0x020e. New values never match a later test, so at most one
	 * step applies. The wait is cleared even when nothing matched.
	 */
	public void changeBuildState()
	{
		if (waitingForBuild == 0)
		{		
			if ((state & 0x00ff) == 17)
			{
				state = (state &~0x00ff)| 0x0e;
				if (Game.state != 2)
					Game.sm.play(1, 0);
			}
			if ((state & 0x00ff) == 18)
			{
				state = (state &~0x00ff)| 0x0f;
			}
			if ((state & 0x00ff) == 19)
			{
				state = (state &~0x00ff)| 0x10;
			}
			waitingForBuild = -1;
		}
	}
	
	public void deleteEnemy()
	{
		// While the attack animation of state2 8 or 13 is still running, the target is kept. A
		// later call finishes the job.
		if(state2 == 8
		|| state2 == 13)
		{
			if(!animation.getEnd())
				return;
		}
			
		if(state2 == 5)
			endMove();
		if (damager == enemy)
			damager = null;
		enemy = null;
		oldEnemy = null;
		// Type 9 keeps its leader when dropping a target.
		if(type != 9)
			leading = null;
		attackI = -1;
		attackJ = -1;		

		state = 4;
		if(objectType == 4)
			Script.changeWarderAction(this, 1);
		else
			Script.changeHeroesAction(this, 1);
		Script.setIdleAnim(this);	
	}
	
	public void setNextFrame(Animation anim)
	{
		if(anim != null && anim.getPlay() && anim.getShow())
		{
			anim.setNextFrame();		
			// Hides the animation once it finishes, but only when countDelay is set.
			if(anim.getEnd() && anim.countDelay)
			{
				anim.setShow(false);
			}
		}
	}
	
	public Animation init_add_anim(Animation src,int s)
	{
		Animation a = setAnim(src, s);	
		a.setShow(false);
		a.setPlayOnce(true);
		return a;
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
		
		if(members != null)
		{
			for(int i=0; i<members.length; i++)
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
			for(int i=0; i<wizards_enemy.length; i++)
				wizards_enemy[i] = null;
			wizards_enemy = null;
		}
		
		guestsId = null;
	}

	public void endBuble()
	{
		if (anim_buble != null)
		{
			anim_buble.setShow(false);
		}
		if (anim_money != null)
		{
			anim_money.setShow(false);
		}
		if (anim_level_up != null)
		{
			anim_level_up.reset();
			anim_level_up.setShow(false);
		}
	}
	
	public void steal()
	{
		setParam(524288, true);
		endBuble();
		damagerCounter = 0;
		damageRangeCounter = 0;
		if (award2KillThisObject >= 0)
		{
			award2KillThisObject = -1; 
			Location.awards2Kill.del(this);
		}
		Location.changePassabilityCell(next_i,next_j,0);
		if (enemy != null) 
			enemy.damager = null;
		if (enemy != null && enemy.type == 8 && enemy.enemy == this) 
			enemy.enemy = null;
		// Every dynamic object loses any enemy or damager link to this one, so no unit goes on
		// targeting it.
		ListItem l = Location.dynamicObjectsList;
		while (l != null)
		{
			GameObject e = l.getValue();
			if (e != null)
			{
				if (this == e.enemy) e.enemy = null;
				if (this == e.damager) e.damager = null;	
			}
			l = l.next();
		}		
		
		damager = null;
		enemy = null;
		oldEnemy = null;
		wizards_enemy = null;
		
		// A type 9 follower reports itself to its leader through killObject.
		if (leading != null && type == 9)
			leading.killObject(objectType, null);
		Location.changePassabilityCell(I,J,0);

		endMove();
		Script.changeHeroesAction(this, 53);
		Script.setIdleAnim(this);
	}
	
	public void CheckDeadLand()
	{
		int cellType;
		if ((Location.level == 16)
		&&(((objectType == 1) || (objectType == 4))))
		{
			cellType = 0;
			// Вычисляем тип ячейки, на которой стоит герой.
			if (( I != -1) && (J != -1))
				cellType = Location.map[I][J]>>3&127;
			if (((cellType == 3) || (cellType == 4)))
			{
				// Standing on cell type 3 or 4 deals damage about every 26 ticks. Damage is 1 + 3
				// per vampire tower, so 2 towers give 7. Stepping off resets the count.
				stateProgress++;
				if (stateProgress > 25)
				{
					if (setMagicDamage(1, null, 1 + Location.vampire_tower_count*3))
					{
						int rnd= Main.rnd(100);
						if (rnd< 50)
						{
							if (blood_min!=null)
							{
								blood_min.reset();
								blood_min.setPlay(true);
								blood_min.setShow(true);
							}
						}
						else
						{
							if (blood_max!=null)
							{
								blood_max.reset();
								blood_max.setPlay(true);
								blood_max.setShow(true);
							}
						}
					}
					stateProgress = 0; // Обнуляем счетчик
					
				}
			}
			else
			{
				stateProgress = 0;
			}
		}
	}
	

	public void process_elf_wizard()
	{
		if(state == 11)
		{
			if(timeDying < 0)
			{
				// On entering state 11 the body stays 301 more ticks and is then deleted.
				timeDying = 300;
				animation.setPlayOnce(true);			
			}
			
			if(animation.getEnd())
			{
				border_right_y = -Short.MAX_VALUE;
				border_right_x = -Short.MAX_VALUE;
				border_left_y = -Short.MAX_VALUE;
				border_left_x = -Short.MAX_VALUE;
			}
			
			timeDying--;
			
			if(timeDying < 0)
				delete();

			return;
		}
		
		setNextFrame(anim_level_up);
		
		if(getParam(32)==true )
		{
			fireBlastCounter++;
		}
		if(getParam(16384) ==true)
		{
			fireBallCounter++;
		}
		// Effect 14 is reapplied whenever bit 2 is clear. Effect 19 is used only by the last
		// remaining wizard.
		if (( magicEffects & 2) == 0){
			Location.useMagicOnUnit(this, null,14);
		} else if (( Location.elf_wizards_count == 1 ) && (( magicEffects & 0x80) == 0)){
			Location.useMagicOnUnit(this, null,19);
		}

		// Level follows elf_wizards_count, so stats rise as the other wizards die.
		if (Location.elf_wizards_count != level) {
			elfWizardslevelUp();
			level = Location.elf_wizards_count;
		}
		
		// regeneration_ticks must be nonzero. A value of 5 regenerates every 20 ticks.
		if(regenerationTimer++ % (regeneration_ticks * 4) == 0) //уровень здоровья регенерация
			regeneration(0);
			
		if(action == 1 && damager == null) // случайная анимация в покое
		{
			// animRandomTime and random_time must be nonzero, or the modulo throws.
			animTimer= ++animTimer % animRandomTime;
			if(animTimer == 0)
			{
				animRandomTime = Main.rnd(50, 200);
				animation.setPlay(true);
				animation.currentFrame = 0;
			}
			else
			{
				if(animation.getEnd())
				{
					animation.setPlay(false);
					animation.currentFrame = 0;
				}
			}
			
			timer++;
			if(timer % random_time == 0)
				Script.setElfWizardAction(this);
		}
		else
			Script.setElfWizardAction(this);
		// With the counter at 0, the first tick in state 8 always starts an attack, because 0 %
		// attack_pause is 0.
		if(state != 8)
			attack_timer = 0;
		switch(state)		
		{
			case 5:
			{
				if (action == 5)
				{
					// -1,-1 means no destination yet. The wizard heads back to its begin cell.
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
						}
						else
							Main.out("!!!!!!!!!!!"+"   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
					
						if(path == null || path.length == 0)
						{
							state = 4;
							Script.changeMonstersAction(this, 1);
							Script.setIdleAnim(this);

							break;
						}				
					
						Script.setGoingAnim(this);
					}
					else if(getParam(524288))
					{
						if(path == null || pathIndex == path.length-1 || path.length == 0)
						{
								endMove();
								
								Script.changeMonstersAction(this, 1);
								Script.setIdleAnim(this);
						}
						else
						{
							nextPathPoint();
								
							if(path != null && path.length != 0)
								Script.setGoingAnim(this);		
						}
					}

					move2NextCell(super.group == 1);
				}
			}
			break;
				
			
			case 8:
			{
				// Manhattan distance from the begin cell. Beyond movingZone the chase is dropped,
				// unless the enemy is targeting this wizard.
				int m = Math.abs(Math.abs(I - beginI) + Math.abs(J - beginJ));	
				if(getParam(524288) && (Script.isObjectIsDead(enemy)
						|| (enemy  != null &&
					   ((enemy.magicEffects & 0x20) != 0 
					   || (enemy.magicEffects & 0x400) != 0)) 
					   || enemy.group == super.group 
					   || enemy.group == 3 
					   || enemy.action == 53
					   || (m > movingZone && enemy.enemy != this)))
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
				}
				else
				{
					//бег или атака! .... решается в этом состоянии
					if(getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range) )
					{
						endMove();
						// Saves the frame, delay and count so that a direction change in
						// mid-attack keeps the animation position.
						int lastDir = dir;
						int s2 = this.state2;
						int anim_frame = animation.currentFrame;
						int anim_delay = animation.delay;
						int anim_count = animation.count;
						// An attack starts every attack_pause ticks. With 3, that is ticks 0, 3, 6
						// and so on.
						if(attack_timer % attack_pause == 0)
							Script.setAttackAnim(this);
						else
						{	
							if(this.state2 != 8)					
								Script.setIdleAnim(this);							
						}
						
						attack_timer++;
						if(s2 == 8)
						{								
							if(lastDir != dir)
							{
								animation.currentFrame = anim_frame;
								animation.delay = anim_delay;
								animation.count = anim_count;
							}							
						}				
						if(animation.countDelay)
						{
							if(this.state2 == 8)
							{
								if(animation.currentFrame == fireFrame)
								{
									Game.playShotSound(this);
						       	       
									// Fireball first: it needs flag 16384 and 120 ticks since the
									// last one. Next comes the blast: flag 32 and 40 ticks.
									// Otherwise a plain missile is fired.
									if(getParam(16384)==true && fireBallCounter >= 120)
									{
										 
										Script.addMissile(this, 12288, enemy, 19, -1, fireX, fireY);
										fireBallCounter = 0;
									}
									else
									{
									
										if(getParam(32)==true && fireBlastCounter >= 40)
										{
											
											Script.addMultMissilies(this, 18);
											fireBlastCounter = 0;
										}
										else
										{
											Main.out("fireBlastCounter="+fireBlastCounter);
											Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
										}
									}							
								}
								else
								{
									if(animation.getEnd())
									{
										// Setting the counter to 1 makes the next attack wait
										// attack_pause - 1 ticks.
										attack_timer = 1;
										Script.setIdleAnim(this);
									}
								}								
							}
						}
					}
					else// иначе бежать к врагу.
					{
						// While running, the counter keeps advancing to the next multiple, so the
						// pause still elapses.
						if(attack_timer % attack_pause != 0)
							attack_timer++;
						
						if(go_i == -1 && go_j == -1)//если нет точки выхода, то назaначаем
						{							
							Script.setGoingPointToEnemy(this, enemy);
						}
						else
						{
							if(getParam(524288))
							{
								if(path == null || pathIndex == path.length-1 || path.length == 0)
								{
									Script.setGoingPointToEnemy(this, enemy);
								}
								else
								{
									nextPathPoint();//перейти в точку пути
										
									if(path != null && path.length != 0)
										Script.setGoingAnim(this);
								}
							}
						}
						move2NextCell(super.group == 1);
					}
				}
			}
			break;
		}
	}

	public void elfWizardslevelUp()
	{	
		anim_level_up = setAnim(anim_level_up, Import.LEVELUP);
		anim_level_up.reset();
		anim_level_up.setShow(true);	
		if (Location.elf_wizards_count == 2)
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
			deadExp = Main.rnd(5000, 9000);
			deadGold = Main.rnd(600, 800);
			armor = 5;
			life = 3 * 30;
			lifeMax = 3 * 30;
			// For example, 9000 exp over 90 life gives 100 per damage point. Counts other than 1
			// and 2 only show the level-up effect.
			expPerDmg = deadExp / life;
			setParam(32, true);
		} else if (Location.elf_wizards_count == 1){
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
			resist = (100);
			minDamage = (17);
			maxDamage = (20);
			deadExp = Main.rnd(9000,11000);
			deadGold = Main.rnd(800,1000);
			armor = (6);
			life = 4 * 30;
			lifeMax = 4 * 30;
			expPerDmg = deadExp / life;
			setParam(32, true);
			setParam(16384, true);
		}
	
	}


}
