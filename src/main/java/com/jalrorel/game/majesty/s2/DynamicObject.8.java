package com.jalrorel.game.majesty.s2;

// Part 8 of 9 of the DynamicObject class: the processing of heroes and other units.
// Members declared in other parts and used here:
//   public void move(boolean clearMap, int range)
//   public boolean setDamage(DynamicObject obj, boolean crit)
//   public boolean killObject(int objType, DynamicObject leading)
//   public void delete()
//   public void endMove()
//   public void regeneration(int reg)
//   public void nextPathPoint()
//   public void deleteEnemy()
//   public void setNextFrame(Animation anim)
public class DynamicObject extends GameObject
{

	int dir;

	int speed = 0;

	int timer;
	int attack_range, attack_pause, attack_timer;

	public int[] path;
	public int pathIndex;
	int go_i, go_j;

	Animation anim_buble, anim_money, anim_level_up;

	int regeneration, regeneration_ticks, rest_time, regenerationTimer;

	int gold;
	int timeDying;

	public int invisibleCounter;
	public int camouflageCounter;

	public GameObject goal;
	public int cntrUndeadCounter;
	ListItem lstGuest;

	public int marketDayProgress = -1;

	int buy_time;
	public int visionRange;

	public int fireBallCounter;
	public int meteoStormCounter;
	public int fireBlastCounter;

	public int healCounter;
	public int amuletOfTeleportationTicks;
	public int animSkeletonCounter;
	Animation item;
	public int drainLifeCounter;
	public int energyBlastCounter;
	int fireFrame, fireX, fireY;
	public void processHeroes()
	{

		if(state == 11)
		{
			// The led unit is unlinked on both sides before it is killed, so neither object still
			// refers to the other afterwards.
			if(type == 9 && leading != null && leading.state != 11)
			{
				leading.leading = null;
				leading.killObject(leading.objectType, null);
				leading = null;
			}

			if(animation.getEnd())
			{
				border_right_y = -32767;
				border_right_x = -32767;

				border_left_y = -32767;
				border_left_x = -32767;

			}
			// A negative timeDying means the death countdown has not started. It is set to 300 and
			// decremented on the same tick, so delete() or revival happens on the 301st tick in
			// state 11.
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if(--timeDying < 0)
			{
				// The revival roll compares against min(level, 40) + 1, so level 55 uses 41. A
				// revived hero keeps timeDying at -1, so a later death restarts the full
				// countdown.
				if(type == 4)
				{
					int chance = level;
					if(chance > 40) chance = 40;
					if(Main.rnd(100) <=  chance + 1)
					{
						Script.setPosition(this, I, J);
						// A revived hero gets half of lifeMax, so 301 gives 150.
						life = (short) (lifeMax >> 1);
						Script.changeHeroesAction(this, 1);
						Script.setIdleAnim(this);
					}
					else delete();
				}
				else delete();
			}
		}
		else
		{
			setNextFrame(anim_level_up);
			setNextFrame(item);


			// The flag stays set until item exists and is not showing. If weaponLevel is outside
			// 2..4, the case is logged and the initial id is used.
			if(getParam(131072) && item != null && !item.getShow())
			{
				setParam(131072, false);

				int weapon_id = 25643;

				if(type != 1 && type != 5)
				{
					switch(weaponLevel)
					{
						case 2: weapon_id = 25643; break;
						case 3: weapon_id = 25644; break;
						case 4: weapon_id = 25645; break;
						default: Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(weaponLevel)
					{
						case 2: weapon_id = 25646; break;
						case 3: weapon_id = 25647; break;
						case 4: weapon_id = 25648; break;
						default: Main.out("!!!!!obj.weaponLevel=" + (int) weaponLevel + " type=" + (int) type);
					}
				}

				item = setAnim(item, weapon_id);
				item.reset();
				item.setShow(true);

			}




			// This shares item with the weapon block above. If the weapon animation was just
			// started this tick, item is showing and the armor one waits for a later tick.
			if(getParam(65536) && item != null && !item.getShow())
			{
				setParam(65536, false);

				int armor_id = 25611;

				if(type != 1 && type != 5)
				{
					switch(armorLevel)
					{
						case 2: armor_id = 25614; break;
						case 3: armor_id = 25615; break;
						case 4: armor_id = 25616; break;
						default: Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				else
				{
					switch(armorLevel)
					{
						case 2: armor_id = 25611; break;
						case 3: armor_id = 25612; break;
						case 4: armor_id = 25613; break;
						default: Main.out("!!!!!obj.armorLevel=" + (int) armorLevel + " type=" + (int) type);
					}
				}
				item = setAnim(item, armor_id);
				item.reset();
				item.setShow(true);
			}

			// Flag 262144 is cleared only once item is free, so the animation is queued rather
			// than dropped.
			if(getParam(262144))
			{
				if(item != null && !item.getShow())
				{
					setParam(262144, false);
					item = setAnim(item, 25649);
					item.reset();
					item.setShow(true);
				}
			}

			if(type == 1)
			{
				if(action == 36 || action == 37 || action == 38)
				{
					speed  = Script.setVel(2048);
				}else speed  = Script.setVel(3072);
			}
			else if(type == 8)
			{
				if(leading != null) speed  = leading.speed;
				else speed  = Script.setVel(3072);
			}

			if(attackType == 3)
			{
				if(type == 8)
				{
					healCounter++;
				}
				else if(type == 9)
				{
					animSkeletonCounter++;
					drainLifeCounter++;
					if(level >= 4)cntrUndeadCounter++;
				}
				else if(type == 7)
				{
					energyBlastCounter++;
					if(getParam(16384)) fireBallCounter++;
					if(getParam(8192)) meteoStormCounter++;
					if(getParam(32)) fireBlastCounter++;
				}
			}


			// Both counters grow while the effect is inactive in any state, but the spell is
			// recast only in state 8 after at least 500 ticks. Camouflage is considered only when
			// flag 64 is not set.
			if(getParam(64))
			{
				if((magicEffects & 0x20) == 0)//Invisibility
				{
					invisibleCounter++;
					if(state == 8 && invisibleCounter >= 500)
					{
						invisibleCounter = 0;
						Location.useMagicOnUnit(this, null, 7);//Invisibility
					}
				}
			}
			else if(getParam(128) && (magicEffects & 0x400) == 0)//Camouflage
			{
				camouflageCounter++;
				if(state == 8 && state2 != 8 && camouflageCounter >= 500)
				{
					camouflageCounter = 0;
					Location.useMagicOnUnit(this, null, 31);//Camouflage
				}
			}

			// The post-increment plus the reset to 1 keep regenerationTimer in 1..200 after this
			// line. regeneration(0) runs when it starts at 0 and then once every 200 ticks.
			if(regenerationTimer++%200 == 0)
			{
				regenerationTimer = 1;
				regeneration(0);
			}



			if(anim_buble != null && anim_buble.getShow() && anim_buble.getEnd() && action != 40)
			{
				anim_buble.setShow(false);
				timer = 0;
			}


			boolean item_show = false;

			if(item != null && item.getShow()) item_show = true;


			// Action 1 is re-evaluated at most every 20 ticks and never while an item animation
			// shows. Other actions are re-evaluated every tick. state2 13 skips both.
			if(state2 != 13)
			{
				if(action == 1)
				{
					if(++timer >= 20 && !item_show)
					{
						Script.setHeroesAction(this);
						timer = 0;
					}
				}
				else
				{
					Script.setHeroesAction(this);
				}
			}

			if(state != 8) attack_timer = 0;


			if(getParam(1024))
			{
				amuletOfTeleportationTicks++;
			}

			// A goal of type 41 is assumed to be a DynamicObject. Once its market day is running,
			// any hero heading to it, unless in state 10, drops it and goes idle.
			if(goal != null && goal.type == 41 && ((DynamicObject)goal).marketDayProgress != -1)
			{
				if(state != 10)
				{
					endMove();
					goal = null;
					Script.changeHeroesAction(this, 1);
					Script.setIdleAnim(this);
				}
			}


			switch(state)
			{
				case 4:
				{
					if(action == 26)
					{
						if(anim_money != null && !anim_money.getShow())
						{
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(action == 39)
					{
						// Every 200 ticks of the shared timer give 30 gold and 175 experience, and
						// the action then ends.
						if(++timer%200 == 0)
						{
							Script.addGold(this, 30);
							Script.addExp(this, 175);
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(action == 40)
					{
						if(goal != null)
						{
							if(goal.action != 39)
							{
								Script.reCalcGold(this, 30, false);
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
						else
						{
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(action == 43 || action == 44)
					{
						if(Script.isObjectIsDead(leading) || leading.state == 10)
						{
							endMove();
							leading = null;
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
						else if((action == 43 ||
								(action == 44 && state2 == 13)) && animation.getEnd() ||

								state2 == 4 &&
								(Math.abs(I - leading.I) > (visionRange>>1) || Math.abs(J - leading.J) > (visionRange>>1)))
						{
							// A follower that has fallen more than visionRange/2 cells behind on
							// either axis goes back to state 5 to chase. With visionRange 9, that
							// means more than 4 cells.
							if(action == 44)
							{
								state = 5;
								state2 = 5;
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}

					}
					else if(action == 47)
					{
						if(!anim_money.getShow())
						{
							if(goal != null && goal.state == 11)
							{
								if(!Script.stealGold(this))
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
								}
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
					}
					else if(action == 49)
					{
						if(!anim_money.getShow())
						{
							if(goal != null && (goal.state&0xff) == 7)
							{
								if(!Script.stealGold(this))
								{
									Script.stealWeaponArmorAndSpell((DynamicObject)goal, this);
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
								}
							}
							else
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
					}
					else if(action == 42)
					{
						if(goal != null)
						{
							// Repair adds 10 life only on ticks when Location.buildTick is 0,
							// capped at lifeMax.
							if(Location.buildTick == 0)
							{
								goal.life += 10;
								if(goal.life > goal.lifeMax)goal.life = goal.lifeMax;
							}
							if(goal.life >= goal.lifeMax)
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
						else
						{
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(state2 == 13 && animation.getEnd())
					{
						Script.setIdleAnim(this);
					}

				}break;
				case 5:
				{
					if(action == 2 ||
			            action == 38)
					{
						// go_i and go_j both at -1 mean no destination has been chosen yet. A
						// break inside this block leaves the whole switch, so move() is skipped
						// that tick.
						if(go_i == -1 && go_j == -1)
						{
							Script.setUnexploringGoingPoint(this);

							if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
							{
								path = Location.GetPath(I, J, go_i, go_j, this.type);
								pathIndex = 0;
							}
							else Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");

							if(path == null || path.length == 0)
							{
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
								break;
							}
							else
							{
								Script.setGoingAnim(this);
							}
						}
						else if(getParam(524288))
						{
							if(Script.isObjectIsDead(home) && action != 24)
							{
								endMove();
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
							else
							{
								// Reaching the last path point ends exploration and awards 250
								// experience.
								if(pathIndex != path.length - 1 && path.length != 0)
								{
									nextPathPoint();

		    						if(path != null && path.length != 0)
		    						{
		    							Script.setGoingAnim(this);
		    						}
								}
								else
								{
									endMove();
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
									Script.addExp(this, 250);
								}

							}
						}
						move(group == 1, 9999);
	 				}
					else if(action == 6 ||
							action == 8 ||
							action == 9 ||
							action == 10 ||
							action == 13 ||
							action == 15 ||
							action == 17 ||
							action == 24 ||
							action == 25 ||
							action == 27 ||
							action == 29 ||
							action == 31 ||
							action == 33 ||
							action == 41 ||
							action == 46 ||
							action == 48 ||
							action == 50)
					{
						// Any one of these ends the trip: a dead goal, a dead home except for
						// action 24, an exploration award already taken, a looted corpse, or a
						// fully repaired goal.
						if(getParam(524288) &&
		    			   (Script.isObjectIsDead(goal) && action != 46 && action != 50 ||
		    			   (action == 50 && (flagExploreIndex != -1 && Location.award2Explore[flagExploreIndex<<2] == -1 || flagExploreIndex == -1)) ||
		    			   	 (action == 46 && (goal == null || goal.state != 11 || goal.deadGold == 0)) ||

							 		(action == 41 && goal.life == goal.lifeMax) ||
		    			     Script.isObjectIsDead(home) && action != 24))
		    			    {
								endMove();
								// home is cleared when it was also the goal, except for repair
								// (action 41).
								if(goal == home && action != 41)home = null;
								goal = null;
								Script.changeHeroesAction(this, 1);
								Script.setIdleAnim(this);
							}
							else
		    				{
								if(go_i == -1 && go_j == -1)
								{
									if(action == 50 && flagExploreIndex != -1)
									{
			                        	go_i = Location.award2Explore[flagExploreIndex<<2];
			                        	go_j = Location.award2Explore[(flagExploreIndex<<2)+1];
									}
									else if(goal.respawni != -1 && goal.respawnj != -1 &&
											goal.type != 12 &&
											goal.type != 247 &&
											action != 41 &&
											action != 48)
					    			{
										go_i = goal.respawni;
										go_j = goal.respawnj;
					    			}
									else
									{
										int animID = Script.getAnimID(goal.type);
										int check_i;
										int check_j;
			    						int dx;
			    						int dy ;
			    						int dist ;
										// the goal's passability mask: a bit per cell, one int per row
										int[] offsets = (int[])X.commonData.get("offset" + animID);
										int[] whr = (int[])X.commonData.get("bitmapWHR" + animID);
										int[] mask = (int[])X.commonData.get("bitmap" + animID);

				    					int min = 9999;

										if(whr != null && mask != null)
				    					{
				    						if(offsets == null)
				    						{
				    							offsets = new int [2];
				    						}

		       					    		// Row j of mask has bit i set for each occupied cell,
		       					    		// so whr[0] can be at most 32. The nearest occupied
		       					    		// cell by Manhattan distance wins. Because the
		       					    		// comparison is <=, ties go to the cell scanned last.
		       					    		for(int j=0; j<whr[1]; j++)
				    						{
		       					    			for(int i=0; i<whr[0]; i++)
				    							{
		       					    				int who = 1 << i;
				    								if((mask[j]&who)!= 0)
				    								{
														// A goal at (10,20) with offsets (1,2) maps bit 0 of
														// row 0 to cell (9,18). Missing offsets default to
														// (0,0).
														check_i = goal.I - offsets[0] + i;
														check_j = goal.J - offsets[1] + j;

			    										dx = Math.abs(I - check_i);
			    										dy = Math.abs(J - check_j);
			    										dist = Math.abs(dx + dy);
			    										if(dist <= min)
			    										{
			    											min = dist;
			    											go_i = check_i;
			    											go_j = check_j;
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
									// If the target is next to an impassable point, the hero
									// targets its own cell, and the check below then ends the
									// action at once.
									if(Script.isNearestUnPassabilityPoint(I, J, go_i, go_j, 1))
									{
										go_i = I;
										go_j = J;
									}

									if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
									{
										if(I == go_i && J == go_j)
										{
											Script.endAction(this);
											break;
										}
										else
										{
											path = Location.GetPath(I, J, go_i, go_j, this.type);
											pathIndex = 0;
										}
									}
									else
									{
										Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
									}

									if(path == null || path.length == 0)
									{
										Script.changeHeroesAction(this, 1);
										Script.setIdleAnim(this);
										break;
									}
									else
									{
										Script.setGoingAnim(this);
									}
								}
								else if(getParam(524288))
								{
									if(pathIndex != path.length - 1 && path.length != 0)
									{
										nextPathPoint();

			    						if(path != null && path.length != 0)
			    						{
			    							Script.setGoingAnim(this);
			    						}
									}
									else
									{
										Script.endAction(this);
									}
								}
								move(group == 1, 9999);
		    				}
						}
					else if(action == 44)
					{
						if(getParam(524288) &&
							(Script.isObjectIsDead(leading) || Script.isObjectIsDead(home) ||
							(leading != null && (leading.action == 24 || leading.action == 53))))
						{
							endMove();
							leading = null;
							Script.changeHeroesAction(this, 1);
							Script.setIdleAnim(this);
						}
						else
						{
							if(go_i == -1 && go_j == -1)
							{
								go_i = leading.I;
								go_j = leading.J;

								path = Location.GetPath(I, J, go_i, go_j, this.type);
								pathIndex = 0;

								if(path == null || path.length == 0 )
								{
									Script.changeHeroesAction(this, 1);
									Script.setIdleAnim(this);
									break;
								}
								else
								{
									Script.setGoingAnim(this);
								}
							}
							else if(getParam(524288))
							{
								if(pathIndex != path.length - 1 && path.length != 0 &&
							       (Math.abs(I - leading.I) > (visionRange>>1) ||
								    Math.abs(J - leading.J) > (visionRange>>1)))
								{
									nextPathPoint();

		    						if(path != null && path.length != 0)
		    						{
		    							Script.setGoingAnim(this);
		    						}
								}
								else
								{
									state = 4;
									Script.setIdleAnim(this);

									if((Math.abs(I - leading.I) > (visionRange>>1) ||
										Math.abs(J - leading.J) > (visionRange>>1)))
									{
										go_i = -1;
										go_j = -1;
									}
								}
							}
						}
						move(group == 1, 9999);

					}

					break;
				}
				case 8:
				{

					// Bits 5 and 10 are the invisibility and camouflage effects tested above.
					// Allies are dropped except for the listed types, and group 3 is always
					// dropped.
					if(getParam(524288) && enemy != null && ((enemy.magicEffects&(1<<5)) != 0 || (enemy.magicEffects&(1<<10)) != 0 ||
		    			   (enemy.group == this.group && enemy.type != 28 && enemy.type != 26 && enemy.type != 29 && enemy.type != 76 && enemy.type != 27) || enemy.group == 3))
					{
						deleteEnemy();
					}

					if(getParam(524288) && (Script.isObjectIsDead(enemy) ||
									(enemy != null && (enemy.action == 53))
										|| (action == 51 && enemy != null && enemy.award2KillThisObject == -1)))
					{
						deleteEnemy();
	                }
					else
	                {
					    if(getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range))
					    {
							endMove();
					    	if(attackType == 3)
					    	{
	                              Script.useAttackSpell(this);
					    	}
					    	else
					    	{
					    		// The animation state is saved because the attack or idle setup
					    		// below may restart it. It is restored only when an attack was
					    		// playing and just the direction changed.
					    		int dir_bk = dir;
					    		int state2_bk = state2;
					    		int cf_bk = animation.currentFrame;
					    		int d_bk = animation.delay;
					    		int c_bk = animation.count;

	                            // An attack starts only when attack_timer is a multiple of
	                            // attack_pause, so attack_pause must be nonzero. Setting it to 1
	                            // rather than 0 stops the next tick from starting another attack.
	                            // With attack_pause 30, the timer then counts up through ticks
	                            // that are not attack frames and the next swing starts when it
	                            // reaches 30.
	                            if(attack_timer%attack_pause == 0)
	                            {
									attack_timer = 1;//Not 0!!!!
		                            Script.setAttackAnim(this);
	                            }
	                            else if(state2 != 8)
	                            {
		                            Script.setIdleAnim(this);
	                            }

	                            if(state2 != 8)attack_timer++;

	                            // keep the attack animation's progress when only the direction changed
	                            if(state2_bk == 8 && dir_bk != dir)
	                            {
	                            	animation.currentFrame = cf_bk;
	                            	animation.delay = d_bk;
	                            	animation.count = c_bk;

	                            }

	    						// The hit is applied only on a tick where countDelay is set and
	    						// the frame equals fireFrame.
	    						if(animation.countDelay && state2 == 8)
	    			            {
	    							if(animation.currentFrame == fireFrame)
	    							{
	        				    		if(attackType == 1)
	        				    		{
	                                        Game.playShotSound(this);

	                                        int crit_chance = -1;
	                                        // Type 3 crits with 1 + level/3, so level 7 gives 3.
	                                        // Type 4 crits with 1 + level.
	                                        if(type == 3) crit_chance = 1 + (level/3);
	                                        else if(type == 4) crit_chance = (1 + level);

	                                        boolean isDead = false;

	                                        // A type 3 at level 3 or higher deals area damage
	                                        // around the enemy. Targets with objectType 3 or 5
	                                        // take single damage instead, and isDead stays false
	                                        // for them.
	                                        if(type == 3 && level >= 3)
	                                        {
	                                        	if(enemy.objectType == 3 || enemy.objectType == 5)
	                                        	{
                                            		enemy.setDamage(this, false);
	    			            				}
                                        		else isDead = Script.setArroundDamage(this, enemy.I, enemy.J, attack_range, crit_chance);
	                                        }
	                                        else if(getParam(16))
	                                        {
		    			            			Location.useMagicOnUnit(enemy, this, 18, 2);
	                                        }
	                                        else if(getParam(32))
	                                        {
		    			            			Location.useMagicOnUnit(enemy, this, 20, 2);
	                                        }
	                                        else
	                                        {
	                                            isDead =  enemy.setDamage(this, Main.rnd(100) <= crit_chance);
	                                        }

	    			            			if(isDead)
	    			            			{
	    			            				// A killing shot switches to the critical animation
	    			            				// but keeps the current frame, so playback continues
	    			            				// from the same point.
	    			            				int tmpCurFr = animation.currentFrame;
	                                        	Script.setCriticalAttackAnim(this);
	                                        	animation.currentFrame = tmpCurFr;
	    			            			}
	        				    		}
	        				    		else if(attackType == 2)
	        				    		{
	                                        Game.playShotSound(this);

	                                    	if(getParam(16))
	                                        {
	                                        	Script.addMissile(this, 0x3000 , this.enemy, 17, -1, fireX, fireY);
	                                        }
	                                        else if(getParam(32))
	                                        {
	                                        	Script.addMissile(this, 0x3000 , this.enemy, 18, -1, fireX, fireY);
	                                        }
	        				    			else if(type == 1)
	        				    			{
	                                            Script.addMissile(this, 0x3000 , this.enemy, 16, -1, fireX, fireY);
	        				    			}
	        				    			else
	        				    			{
	                                            Script.addMissile(this, 0x3000 , this.enemy, 22, -1, fireX, fireY);
	        				    			}
	        				    		}
	    							}
	    							else if(animation.getEnd())
	    							{
	    								attack_timer = 1;//Not 0!!!!
	    								Script.setIdleAnim(this);
	    							}
	    			            }
					    	}
					      }
	    			      else
	    			    	{
	                          // While chasing, the cooldown keeps counting to the next multiple of
	                          // attack_pause and then rests at 0, ready to attack on arrival.
	                          if(attack_timer%attack_pause != 0)attack_timer++;
	                          else attack_timer = 0;

	                            if(go_i == -1 && go_j == -1)
	                            {
	                            	Script.setGoingPointToEnemy(this, enemy);
	                            }
	                            else if(getParam(524288))
	                            {
	                                if(pathIndex != path.length - 1 && path.length != 0)
	                                {
	                                    nextPathPoint();

	            						if(path != null && path.length != 0)
	            						{
	            							Script.setGoingAnim(this);
	            						}
	                                }
	    							else
	                                {
	                                    Script.setGoingPointToEnemy(this, enemy);
	                                }
	                            }

	      					    // The listed actions chase only within attack_range. All others
	      					    // chase without limit.
	      					    int chase_dirtance = 9999;

	    					    if(action == 3 ||
	    					       action == 4 ||
	    					       action == 21 ||
	    					       action == 8 ||
	    					       action == 22 ||
	    					       action == 23 ||
	    					       action == 33 ||
	    					       action == 35 ||
	    					       action == 50 ||
	    					       action == 51)
	    						{
	    				           chase_dirtance = attack_range;
	    						}

	        					move(group == 1, chase_dirtance);
	    	                }
					    }
					}break;
				case 10:
				{
					if(action == 11 ||
			    	   action == 12 ||
			    	   action == 14 ||
			    	   action == 16 ||
			    	   action == 18 ||
			    	   action == 28 ||
			    	   action == 30 ||
			    	   action == 32)
					{
						// timer cycles modulo buy_time, so buy_time must be nonzero. The purchase
						// runs once per cycle, and the hero then leaves the building and its guest
						// list.
						timer = (timer + 1)%buy_time;
						if(timer == 0)
						{
	                          if(action == 11) Script.buyWeapon(this);
	                     else if(action == 12) Script.buyArmor(this);
	                     else if(action == 14) Script.buyCurePotion(this);
	                     else if(action == 16) Script.buyAmuletTeleportation(this);
	                     else if(action == 18) Script.buyRingProtection(this);
	                     else if(action == 28)
	                     {
	                    	 // Action 28 needs at least 200 of gold plus taxGold. Without that the
	                    	 // hero leaves without buying.
	                    	 if(gold+taxGold >= 200)
	                    	 {
	                    		 Script.reCalcGold(this, 200, true);
		                    	 setParam(8388608, true);
	                    	 }
	                     }
	                     else if(action == 30) Script.enchantWeapon(this);
	                     else if(action == 32) Script.enchantArmor(this);

	    				  if(goal != null)
	    				   {
	                           ((DynamicObject)goal).lstGuest.del(this);
	    				   }
	                        Script.evacuationHero(this);
					        break;
						}
					}
					else if(action == 7 || action == 34 || action == 45)
					{
                        // Rest ends every rest_time ticks, or on any tick divisible by 100 while
                        // home or a living castle has a damager. The hero stays until life is
                        // full.
                        if(++timer%rest_time == 0 || (
                        		((home != null && home.damager != null) ||
                        		(!Script.isObjectIsDead(Location.castle) && Location.castle.damager != null)) && timer%100 == 0))
                        {
		                    setParam(2097152, true);
                        }

                        // regenerationTimer is in 1..200 here, so regeneration_ticks must be
                        // nonzero, and a value above 200 never matches. With 50, regeneration(1)
                        // runs when the timer is 50, 100, 150 or 200.
                        if(regenerationTimer%regeneration_ticks == 0)
                        {
                        	regeneration(1);
		                }
	                     if(getParam(2097152) && life == lifeMax)
	                     {
	                         Script.evacuationHero(this);
	                         if(home != null)
	                         {
	                             home.lstGuest.del(this);
	                         }
	                     }
					}

				}
			}
		}
	}


}
