package com.jalrorel.game.majesty.s1;

public class DynamicObject extends GameObject {

	int regeneration;
	int regenerationTimer;
	int regeneration_ticks;
	
	public GameObject goal;// обьект, к которому идет герой

	//Время начала покупки, а также время покоя в замке (при пополнении здоровья)
	int timer;
	int buy_time;
	int rest_time;

	int dir;//направление
	int speed = 0;

	int attack_range;//дистанция атаки
	int attack_pause;//пауза между атаками
	int attack_timer;

	Animation item;
	Animation anim_buble;
	Animation anim_level_up;

	int go_i;
	int go_j;

	int timeDying;

	Animation anim_money;
	int gold;

	ListItem lstGuest;//список "гостей" замка
	//Массив по которому вождится герой
	public int[] path;
	public int pathIndex;

	//Точка вылета снаряда и кадр выстрела
	int fireX;
	int fireY;
	int fireFrame; 
	
	public int camouflageCounter;
	public int invisibleCounter;
	public int energyBlastCounter;
	public int fireBallCounter;
	public int meteoStormCounter;
	public int drainLifeCounter;
	public int animSkeletonCounter;
	public int cntrUndeadCounter;
	public int amuletOfTeleportationTicks;
	public int healCounter;
	public int fireBlastCounter;
	
	public int visionRange;
	
	public int marketDayProgress = -1;
	
	public void processHeroes()
	{
		if ( state == 11 )
		{
			if ( type == 9 )
			{
				if(leading != null && leading.state != 11)
				{
					// The back link is cleared before killObject, so the killed object no longer
					// refers to this dying one.
					leading.leading = null;
					leading.killObject(leading.objectType, null);
					leading = null;
				}
			}

			if( animation.getEnd() )
			{
				border_right_y = -32767;
				border_right_x = -32767;

				border_left_y = -32767;
				border_left_x = -32767;
			}

			//задержка перед удалением обьекта с экрана
			if(timeDying < 0)
			{
				timeDying = 5 * 60;
				animation.setPlayOnce(true);
			}
			if( (--timeDying) < 0 )
			{
				if(type == 4)
				{
					// Revival bar is level+1, capped at 41. Example: level 10 revives when the
					// roll is 11 or less.
					int rnd = level > 40 ? 40 : level;

					if(Main.rnd(100) <= (rnd + 1))
					{
						Script.setPosition(this, I, J);
						// Revived with half health, e.g. lifeMax 150 gives 75.
						life = (short)(lifeMax >> 1);

						Script.changeHeroesAction(this, 1);
						Script.setIdleAnim(this);//стоячая анимация d
					} else
					{
						delete();
					} 
				}
				else
				{
					delete();
				}
			} 
		}
		else
		{
			//анимация "UP"
			setNextFrame(anim_level_up);

			setNextFrame(item);

			// The three item flags are consumed only while no item animation shows. A request made
			// in the same tick as another one waits until that animation ends, in the order
			// weapon, armor, then 262144.
			if( getParam(131072) && (item != null) && !item.getShow() )
			{
				setParam(131072,  false);

				// This default stays for levels outside 2..4; for other types level 2 gives the
				// same id.
				int weapon_id = 25645;

				if ( (type == 1) || (type == 5) )
				{

					switch(weaponLevel)
					{
						case 2:
							weapon_id = 25648;
							break;
						case 3:
							weapon_id = 25649;
							break;
						case 4:
							weapon_id = 25650;
							break;
						default:
							Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(weaponLevel)
					{
						case 2:
							weapon_id = 25645;
							break;
						case 3:
							weapon_id = 25646;
							break;
						case 4:
							weapon_id = 25647;
							break;
						default:
							Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}

				item = setAnim(item, weapon_id);
				item.reset();
				item.setShow(true);
			}
			if( getParam(65536) && (item != null) && !item.getShow())
			{
				setParam(65536,  false);

				int armor_id = 25612;

				if ( (type == 1) || (type == 5) )
				{
					switch(armorLevel)
					{
						case 2:
							armor_id = 25612;
							break;
						case 3:
							armor_id = 25613;
							break;
						case 4:
							armor_id = 25614;
							break;
						default:
							Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(armorLevel)
					{
						case 2:
							armor_id = 25615;
							break;
						case 3:
							armor_id = 25616;
							break;
						case 4:
							armor_id = 25617;
							break;
						default:
							Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				item = setAnim(item, armor_id);
				item.reset();
				item.setShow(true);
			}

			if( getParam(262144) && (item != null) && !item.getShow())
			{
				setParam(262144,  false);

				int anim_id = 25651;

				item = setAnim(item, anim_id);
				item.reset();
				item.setShow(true);
			}

			//***** SPEED
			if(type == 1)
			{
				if((action == 36)||(action == 37)||(action == 38))
				{
					speed = Script.setVel(2048);
				}
				else
					speed = Script.setVel(3072);
			}
			else 
			{
				if(type == 8)
				{
					if(leading != null)
					{
						speed = leading.speed;
					}
					else
						speed = Script.setVel(3072);
				}
			}

			if(attackType == 3)//если могу применить магию
			{
				if(type == 8)
				{
					healCounter++;
				} 
				else if(type == 9)
				{
					animSkeletonCounter++;
					drainLifeCounter++;
					
					if(level >= 4)
					{
						cntrUndeadCounter++;
					}
				}
				else if(type == 7)
				{
					energyBlastCounter++;
					
					if( getParam(16384) )
					{
						fireBallCounter++;
					} 
					
					if( getParam(8192) )
					{
						meteoStormCounter++;
					}
					
					if( getParam(32) )
					{
						fireBlastCounter++;
					}
				}
			}
			
			if(getParam(64))
			{
				// The counter advances only while bit 0x20 is clear, and 500 counted ticks in
				// state 8 trigger effect 7. getParam(64) takes precedence, so the branch below is
				// skipped whenever it is set.
				if((magicEffects & 0x20) == 0)
				{
					invisibleCounter++;
					if(state == 8)//breacking invisibilyty
					{
						if(invisibleCounter >= 500)
						{
							invisibleCounter = 0;
							Location.useMagicOnUnit(this, null, 7); 
						}
					}
				}
			}
			
			else if(getParam(128))
			{
				
				// Same rule for bit 0x400 and effect 31, except while state2 is 8.
				if((magicEffects & 0x400) == 0)
				{	
					camouflageCounter++;		
					if(state == 8)//breacking camouflage
					{
						if(state2 != 8)
						{
							if(camouflageCounter >= 500)
							{
								camouflageCounter = 0;
								Location.useMagicOnUnit(this, null, 31);
							}
						}
					}
				}
			}
			
			// Post-increment, then reset to 1, so after the first tick regenerationTimer only ever
			// holds 1..200 and regeneration(0) runs once per 200 ticks.
			if((regenerationTimer++) % 200 == 0)
			{
				regenerationTimer = 1;
				regeneration(0);
			}
			
			if ((anim_buble != null) && anim_buble.getShow())
			{
				if (anim_buble.getEnd() && (action != 40))
				{
					anim_buble.setShow(false);
					timer = 0;
				}
			}

			boolean item_show = false;
			if(item != null && item.getShow())
			{
				item_show = true;
			}

			// While state2 is 13 no new action is chosen this tick.
			if (state2 != 13)
			{
				if (action == 1)
				{
					// Action 1 re-evaluates only after 20 ticks, and keeps waiting each tick while
					// an item animation is showing.
					if ((++timer) >= 20)
					{
						if(!item_show)			
						{
							Script.setHeroesAction(this);
							timer = 0;
						}
					}
				}
				else
				{
					Script.setHeroesAction(this);
				}
			}
			
			if (state != 8) //не переключаю, если побежал на врагов
			{
				attack_timer = 0;
			} 
			
			if(getParam(1024))
			{
				amuletOfTeleportationTicks++;
			} 
			
			// Once the targeted market's marketDayProgress leaves -1, a hero not in state 10 drops
			// it as a goal and idles.
			if((goal != null) && (goal.type == 41))//market
			{
				if(((DynamicObject)goal).marketDayProgress != -1)
				{
					if(state != 10)
					{
						endMove();
						goal = null;
						Script.changeHeroesAction(this, 1);
						Script.setIdleAnim(this);
					} 	
				}
			} 
			
			// HERO PROCESSING
			switch (state)
			{
				case 10://в замке					
				{									
					if ((action == 7) || (action == 34) || (action == 45))
					{
						// rest_time must be non-zero. The ++timer always runs first. When the home
						// or castle has a damager, the hero is also released every 100 ticks, not
						// only every rest_time ticks.
						if (((++timer) % rest_time == 0) || ((((home != null) && (home.damager != null)) || ((!Script.isObjectIsDead(Location.castle)) && (Location.castle.damager != null))) && timer % 100 == 0))
						{
							setParam(2097152,  true); //ready to action
						}									

						// Sees each value 1..200 once per cycle, so regeneration_ticks must be
						// non-zero. Example: 50 heals 4 times per 200 ticks; 60 heals only at 60,
						// 120 and 180, with a longer gap across the wrap.
						if( (regenerationTimer) % regeneration_ticks == 0 )
						{
							regeneration(1);
						}
						
						if( getParam(2097152) )//ready to action
						{
							if (life == lifeMax)
							{
								Script.evacuationHero(this);
								
								if(home != null)
								{
									home.lstGuest.del(this);
								}
							}
						}									 			
					}
					
					else
					{
						if ((action == 11) || (action == 12) || (action == 14) || (action == 16)|| (action == 18) || (action == 28) || (action == 30) || (action == 32))
						{
							// buy_time must be non-zero. timer cycles 0..buy_time-1 and the
							// purchase happens when it wraps, e.g. buy_time 100 buys on the 100th
							// tick. timer is shared with the bubble and idle logic, which reset it
							// to 0.
							timer = (timer + 1) % buy_time;
							//Если время покупки закончено, то покупаем
							if (timer == 0)
							{
								if (action == 11)
									Script.buyWeapon(this);
								else if (action == 12)
									Script.buyArmor(this);
								else if (action == 14)
									Script.buyCurePotion(this);
								else if (action == 16)
									Script.buyAmuletTeleportation(this);
								else if(action == 18)
									Script.buyRingProtection(this);
								else if (action == 28)
								{
									// gold and taxGold together must reach 200 before the 200 is
									// charged.
									if((gold + taxGold) >= 200)
									{
										Script.reCalcGold(this, 200, true);	
										setParam(8388608,  true);
									}
								}
								else if (action == 30)
									Script.enchantWeapon(this);
								else if (action == 32)
									Script.enchantArmor(this);
							
								if(goal != null)
								{
									 ((DynamicObject)goal).lstGuest.del(this);
								}
								
								Script.evacuationHero(this);//выкинуть героя из замка на свободное место
							}
						}
					}	
					break;
				}
				case 4:
				{
					switch (action)
					{
						case 26:
							if (anim_money != null)
							{
								if (!anim_money.getShow())
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							break;

						case 43:
						case 44:
						{
							if((Script.isObjectIsDead(leading))||leading.state == 10)
							{
								endMove();
								leading = null;
								Script.changeHeroesAction(this, 1);
				 				Script.setIdleAnim(this);
								break;
							}
							
							// In state 4 a follower of action 44 drifting beyond visionRange/2 is
							// put back into state 5 to resume following.
							if ((((action == 43) || ((action == 44) && (state2 == 13))) && animation.getEnd())
									|| ((state2 == 4) && ((Math.abs(I - leading.I) > visionRange >> 1) || (Math.abs(J - leading.J) > visionRange >> 1))))
							{
								if (action == 44)
								{
									state2 = 5;
									state = 5;
									break;
								}
								
				 				Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);								
							}
							break;
						}
						case 47:
							if (!anim_money.getShow())
							{
								if( (goal != null) && (goal.state == 11) )
								{
									if( !Script.stealGold(this) )
									{
										Script.changeHeroesAction(this, 1);
										Script.setIdleAnim(this);//стоячая анимация d
									}
								}
								else
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							break;
							
						case 49:
							if (!anim_money.getShow())
							{
								if( (goal != null) && ((goal.state & 0xFF) == 7) )
								{
									if( !Script.stealGold(this) )
									{
										Script.stealWeaponArmorAndSpell( (DynamicObject)goal, this );
										Script.changeHeroesAction(this, 1);
										Script.setIdleAnim(this);//стоячая анимация d
									}									
								}
								else
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							break;
						case 42:
							if (!Script.isObjectIsDead(goal))
							{
								// Repairs add 10 only on ticks where buildTick is 0, capped at
								// lifeMax.
								if(Location.buildTick == 0)
								{
									goal.life += 10;
									if(goal.life > goal.lifeMax)
									{
										goal.life = goal.lifeMax;
									}
								}
								
								if (goal.life >= goal.lifeMax)
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}											 
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d
							}
							break;				
						case 39:
				 			// After 200 ticks of action 39 the hero gets 30 gold and 175
				 			// experience and idles.
				 			if ((++timer) % 200 == 0)
							{							
								Script.addGold(this, 30);
								Script.addExp(this, 175);
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d
							}	
							break;
						case 40:
							if (goal != null)
							{
								if (goal.action != 39)
								{
									Script.reCalcGold(this, 30, false);
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d
							}
							break;
						default:
							if( (state2 == 13) && (animation.getEnd()) )
							{
								Script.setIdleAnim(this);	
							}
							break;
					}
					break;
				}
				case 8://ссора
				{
					if( getParam(524288) ) //если могу двигаться
					{
						// Enemies carrying magic bits 0x20 or 0x400, in group 3, or in this hero's
						// group (except the listed types) are dropped as targets.
						if ((enemy != null) && (((enemy.magicEffects & 0x20) != 0) || ((enemy.magicEffects & 0x400) != 0) || (enemy.group == group && enemy.type !=28 && enemy.type != 26 && ((enemy.type != 29) || (enemy.type == 29 && Location.level == 14)) && enemy.type != 76 && enemy.type != 27) || enemy.group == 3))
						{
							deleteEnemy();
						}
					}				
					
					// After the enemy is dropped the rest of the fight tick is skipped.
					if( getParam(524288) && ( Script.isObjectIsDead(enemy ) || ((enemy != null) && (enemy.action == 53) ) || ((action == 51) && (enemy != null) && (enemy.award2KillThisObject == -1)) ) )
					{
						deleteEnemy();
						break;
					}

					if( getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range) ) //удар							
					{						
						endMove();

						if(attackType == 3)// своя магия							
						{
							Script.useAttackSpell(this);									
						}									
						else
						{
							// Frame, delay and count are saved before setAttackAnim or
							// setIdleAnim. If the hero was already attacking and dir changed, they
							// are restored so turning does not restart the swing.
							int tmpTempleFrame = dir;
							int prev_state4 = state2;
							int tmpBack;

							tmpBack = animation.currentFrame;
							int prevDelay = animation.delay;
							int prevCount = animation.count;
							// attack_pause must be non-zero. attack_timer is zeroed whenever state
							// is not 8, so the first check in a fight is 0 and the first blow
							// comes at once.
							if((attack_timer%attack_pause) ==0)
							{
								attack_timer = 1;
								Script.setAttackAnim(this);
							}								
							else
							{
								if(state2 != 8)
								Script.setIdleAnim(this);	
							}							
							
							if(state2 != 8)
							attack_timer++;

							// при смене направления во время атаки сохраняю прежний кадр
							if ((prev_state4 == 8) && (tmpTempleFrame != dir))
							{
								animation.currentFrame = tmpBack;
								animation.delay = prevDelay;
								animation.count = prevCount;
							}

							if (animation.countDelay && (state2 == 8))
							{								
								// Damage and missiles are issued only on fireFrame while
								// countDelay holds, tying each shot to that single frame step.
								if (animation.currentFrame == fireFrame)
								{
									//play sound
									if (attackType == 1)
									{  
										Game.playShotSound(this);
										//crit
										int crit = -1;
										// Examples at level 7: type 3 gives 7/3+1 = 3, type 4
										// gives 8. Other types keep -1.
										if(type == 3)
										{
											crit = (level/3) + 1;
										}
										else									
										if(type == 4)
										{
											crit = (level + 1);
										}

										boolean enemyDead = false;

										if((type == 3) && level >= 3)
										{
											if((enemy.objectType == 3)||(enemy.objectType == 5)||(enemy.type == 95))
											{
												enemy.setDamage(this, false);
											}
											else
											{
												enemyDead = Script.setArroundDamage(this, enemy.I, enemy.J, attack_range, crit);										
											}
										} 
										else if( getParam(16) )
										{	
											Location.useMagicOnUnit(enemy, this, 18, 2);	 
										} 
										else if( getParam(32) )
										{	
											Location.useMagicOnUnit(enemy, this, 20, 2);	 
										} 
										else
										{	
											enemyDead = enemy.setDamage(this, (Main.rnd(100) <= crit));								
										}

										if (enemyDead)
										{
											// The critical animation is started at the same frame
											// so the shot does not replay from frame 0.
											int cFrame = animation.currentFrame;

											Script.setCriticalAttackAnim(this);

											animation.currentFrame = cFrame;
										}									
									}
									else if(attackType == 2)//если стреляю ракетой					
									{
										Game.playShotSound(this);									
										if( getParam(16) )
										{	
											Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
										} 
										else if( getParam(32) )
										{	
											Script.addMissile(this, 12288, enemy, 18, -1, fireX, fireY);
										} 
										else
										{	
											if(type == 1)
											{
												Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);
											}
											else
											{
												Script.addMissile(this, 12288, enemy, 22, -1, fireX, fireY);
											}
										} 
									}										
								}
								else if(animation.getEnd())
								{
									attack_timer = 1;
									Script.setIdleAnim(this);	
								}
							}
						}

						break;
					}

					//если не ударил по врагу
					if(( attack_timer % attack_pause) == 0)	attack_timer = 0;
					else
						attack_timer++;

					if(go_i == -1 && go_j == -1)
					{ 
						Script.setGoingPointToEnemy(this, enemy); 
					}
					else
					if( getParam(524288) ) //если могу двигаться
					{
						// A new route toward the enemy is computed when the path is null, empty or
						// already on its last point.
						if(path != null && pathIndex != path.length - 1 && path.length != 0)
						{
							nextPathPoint();
							if(path != null && path.length != 0)
							Script.setGoingAnim(this);
						}
						else
						{
							Script.setGoingPointToEnemy(this, enemy);
						}
					} 			

					// For the listed actions the hero stops within attack_range; any other action
					// moves with a limit of 9999.
					if(action != 3 
							&& action != 4
							&& action != 21
							&& action != 8 
							&& action != 22
							&& action != 23
							&& action != 33
							&& action != 35
							&& action != 50
							&& action != 51
							) 
					{						
						move(group == 1, 9999);	
					} 
					else
					{	
						move(group == 1, attack_range);
					}	
					break;					
				}
				case 5:
					switch (action)
					{
						case 2:
						case 38:
						{
							if( (go_i == -1) && (go_j == -1) )
							{
								Script.setUnexploringGoingPoint(this);

								if( (I >= 0) && (J >= 0) && (go_i >= 0) && (go_j >= 0) )
								{
									path = Location.GetPath( I, J, go_i, go_j, type );
									pathIndex = 0;
								}
								else
								{
									Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
								}

								if( (path == null) || (path.length == 0) )
								{														
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d		
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else
							if( getParam(524288) )
							{
								if ( Script.isObjectIsDead(home) && (action != 24) )
								{
									endMove();
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
								}
								else if( (path != null) && (pathIndex != path.length - 1) && (path.length != 0) )
								{
									nextPathPoint();
									if(path != null && path.length != 0)
									Script.setGoingAnim(this);
								} 
								else
								{
									endMove();
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d
									// Reaching the end of an exploration path grants 250
									// experience.
									Script.addExp(this, 250);
								}
							}
					
							move(group == 1, 9999);	
							break;
						}
						case 6:
						case 8:
						case 9:
						case 10:
						case 13:
						case 15:
						case 17:
						case 24:
						case 25:
						case 27:
						case 29:
						case 31:
						case 33:
						case 41:
						case 46:
						case 48:
						case 50:	
						{
							if( getParam(524288) && ((Script.isObjectIsDead(goal) && (action != 46 && action != 50))
							|| (action == 50 && (flagExploreIndex != -1 && Location.award2Explore[flagExploreIndex << 2] == -1 || flagExploreIndex == -1))
							|| (action == 46 && (goal == null || goal.state != 11 || goal.deadGold == 0)) 
							|| (action == 41 && (goal.life == goal.lifeMax)) || (Script.isObjectIsDead(home) && (action != 24))) )
							{
								endMove();
								// home is cleared only when it was the goal and the action is not
								// 41.
								if(goal == home && action != 41)
								{									
									home = null;
								}
								
								goal = null;
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация								
							}
							
							else
							if( (go_i == -1) && (go_j == -1) )
							{
									if( (action == 50) && (flagExploreIndex != -1) ) //award2Explore
									{
										// award2Explore holds 4 ints per entry; index<<2 and +1
										// are the target cell. Example: flagExploreIndex 3 reads
										// entries 12 and 13. A -1 in the first slot ends action 50
										// (see the check above).
										go_i = Location.award2Explore[ (flagExploreIndex << 2) ];
										go_j = Location.award2Explore[ (flagExploreIndex << 2) + 1 ];								
									}
									else
									if( (goal.respawni != -1) && (goal.respawnj != -1) && (goal.type != 12 && goal.type != 247)
											&& (action != 41) && (action != 48) )
									{
										go_i = goal.respawni;
										go_j = goal.respawnj;
									}
								else						
								{																	
									//нужно определить ближайшую точку к нему подходящую по маске, чтобы он не застревал!
									//если есть маска объекта
									int objectType = goal.type;	
									int index = Script.getAnimID( objectType );
									int[] objectMaskOffset = (int[])(int[]) X.commonData.get("offset" + index);//offset
									int[] objectMaskWHR = (int[])(int[]) X.commonData.get("bitmapWHR" + index);	
									int[] objectMask = (int[])(int[]) X.commonData.get("bitmap" + index);
									int min = 9999;
									
									if( (objectMaskWHR != null) && (objectMask != null) )
									{
										if(objectMaskOffset == null)
										{
											// A missing offset entry counts as (0,0), so the mask
											// is anchored at goal.I, goal.J.
											objectMaskOffset = new int[2];
											objectMaskOffset[0] = 0;
											objectMaskOffset[1] = 0;
										}
										int maskY;
										int maskX;
										
										//обхожу все ячейки маски
										for( maskY = 0; maskY < objectMaskWHR[1]; maskY++ )
										{
											for( maskX = 0; maskX < objectMaskWHR[0]; maskX++ )
											{
												// Each mask row is an int bitmask: bit maskX set in
												// objectMask[maskY] marks an occupied cell, so mask
												// widths above 32 wrap in the shift. Example: goal
												// at (10,10), offset (1,0), row 0 = 0b11 gives cells
												// (9,10) and (10,10).
												if( (objectMask[ maskY ] & (1 << maskX)) != 0 )
												{
													int targetI = goal.I - objectMaskOffset[0] + maskX;
													int targetJ = goal.J - objectMaskOffset[1] + maskY;													
													
													int distI = Math.abs(I - targetI);
													int distJ = Math.abs(J - targetJ);
													int dist = Math.abs( distI + distJ );
													
													// Distance is |dI|+|dJ|. With <= a tie goes to the
													// cell scanned later. If no bit is set, go_i and
													// go_j keep their previous values.
													if( dist <= min )
													{
														min = dist;
														go_i = targetI;
														go_j = targetJ;
													}
												}
											}
										}	
									}
									else
									{
										go_i = goal.I;
										go_j = goal.J;
									}																		
								}	
								
								// When this holds, the target becomes the current cell, and the
								// equality check below then ends the action at once.
								if(Script.isNearestUnPassabilityPoint( I, J, go_i, go_j, 1 ))
								{
									//если текущ. позиция самая близкая проходимая, то иду на текущ позицию
									go_i = I;
									go_j = J;
								}
										
								// Negative coordinates skip pathfinding and path keeps its old
								// value, which the empty-path check then judges.
								if( (I >= 0) && (J >= 0) && (go_i >= 0) && (go_j >= 0) )
								{
									if(I == go_i && J == go_j)
									{
										Script.endAction(this);//закончить действие
										break;
									}
									else
									{
										path = Location.GetPath( I, J, go_i, go_j, type );
										pathIndex = 0;
									}
								}
								else
								{
									Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
								}

								if( (path == null) || (path.length == 0) )
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d									
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else
							if( getParam(524288) ) //если могу двигаться
							{
								if( (path != null) && (pathIndex != path.length - 1) && (path.length != 0) )
								{
									nextPathPoint();
									if(path != null && path.length != 0)
									Script.setGoingAnim(this);
								}
								else
								{
									Script.endAction(this);//закончить действие
								}
							}
					
							move(group == 1, 9999);	
							break;
						}
						case 44:
						{
							if( getParam(524288) && ((Script.isObjectIsDead(leading)) || Script.isObjectIsDead(home) || ((leading != null) && ((leading.action == 24) || (leading.action == 53)) )) )//отцепился от лидера
							{								
								endMove();
								leading = null;
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);//стоячая анимация d								
							}
							else
							if( (go_i == -1) && (go_j == -1) )
							{
								//лидера нашел, позиция: leading.I leading.J
								go_i = leading.I;
								go_j = leading.J;							
								path = Location.GetPath( I, J, go_i, go_j, type );
								pathIndex = 0;

								if( (path == null) || (path.length == 0) )
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);//стоячая анимация d								
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else
							if( getParam(524288) ) //если могу двигаться
							{
								// A follower steps only while it is more than visionRange/2 cells
								// away on either axis, e.g. visionRange 10 allows 5.
								if( (path != null) && (pathIndex != path.length - 1) && (path.length != 0) && ( (Math.abs(I - leading.I) > (visionRange >> 1)) || (Math.abs(J - leading.J) > (visionRange >> 1)) ) )
								{
									nextPathPoint();
									if( (path != null) && (path.length != 0) )
									Script.setGoingAnim(this);
								}
								else
								{
									state = 4;
									Script.setIdleAnim(this);//стоячая анимация d
									// Leaving go_i and go_j at -1 makes the next follow step
									// recompute the path to the leader's new cell.
									if(  (Math.abs(I - leading.I) > (visionRange >> 1)) || (Math.abs(J - leading.J) > (visionRange >> 1) ) )
									{
										go_i = -1;
										go_j = -1;
									}
								}
							}
					
							move(group == 1, 9999);	
							break;
						}
						default:
							break;
					}
			} 
		}
	}
}
