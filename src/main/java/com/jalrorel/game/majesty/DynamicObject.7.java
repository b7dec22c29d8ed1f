package com.jalrorel.game.majesty;

public class DynamicObject extends GameObject {

	public int beginI;
	public int beginJ;
	int go_i, go_j; // Pairs of desired location using for moving

	public int[] path;
	public int pathIndex; // It has impact only if path != null
	int dir;
	public int visionRange;/* Радиус обзора */

	Animation item;
	
	public int attackI;
	public int attackJ;
	
	int pre_attack_range;
	int attack_range; /* Дальность атаки */
	int attack_pause;
	int attack_timer;

	int random_time;
	int timer;
	int timeDying;
	int animTimer;
	int animRandomTime;
	Animation anim_level_up;
	
	public int animSkeletonCounter;
	
	int mirrorCounter;
	int regeneration;
	int regeneration_ticks;
	int regenerationTimer;
	public int drainLifeCounter;
	
	public int movingZone = 0;
	
	int fireX;
	int fireY;
	int fireFrame;
	
	/**
	 * Resets to the no-target marker: go_i and go_j both at -1 make process_monsters pick a new
	 * destination on its next walking tick.
	 */
	public void endMove() {	
		path = null;
		pathIndex = 0;
		go_j = -1;
		go_i = -1;
	}
	
	/**
	 * A non-zero regeneration field overrides add. Life is clamped, e.g. lifeMax 100, life 98,
	 * regeneration 5 gives 100.
	 */
	public void regeneration(int add) {
		if (life < lifeMax) {
			if (regeneration != 0) {
				life+=(regeneration);
			} else {
				life+=(add);
			}
			if (life > lifeMax) {
				life = lifeMax;
			}
		}		
	}
	
	/**
	 * Advances only when no rebuild happened, and never past the last index. Callers check that
	 * path is non-null and non-empty.
	 */
	public void nextPathPoint() {
		// these types follow their leading object, all others follow the enemy
		if(type == 8 || type == 236) {
			if(!Script.checkRebuildPath(this, leading, 5)) {
				if(pathIndex<path.length-1)
					++pathIndex;
			}
		} else {
			if(!Script.checkRebuildPath(this, enemy, 5))
				if(pathIndex<path.length-1)
					++pathIndex;				
		}
	}
	
	public void process_monsters() {
		if (type == 25) return;
				
		// Type 95 stays inactive before day 1 while above half health.
		if (type == 95 && (Location.currentDay < 1) && (life > (lifeMax>>1))) return;
		
		// dead monster
		if (state == 11) {
			if (type == 95) {
				// At level 1 or below, a dead type 95 unit gets no further processing here.
				if (level > 1) { // not the last phase: lose a level and come back
					// A negative timeDying means the death sequence has not started yet, so this
					// runs once per death.
					if (timeDying < 0) {
						Location.useMagicInField(x, y, I, J, null, 34);
						timeDying = 100;
						animation.setPlayOnce(true);
					}
					if ((state2 == 11) && animation.getEnd()) {
						Script.setDeathIdle(this);
						animation.setPlayOnce(false);
					}
					// cast magic on living units around
					if (timeDying == 90) {
				        Script.getCellMinMax(I, J, 5, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
						int _i_min = Script.cellMinMax[0];
						int _i_max = Script.cellMinMax[2];
						int _j_min = Script.cellMinMax[1];
						int _j_max = Script.cellMinMax[3];

						for (int j = _j_min; j <= _j_max; j++) {
							for (int i = _i_min; i <= _i_max; i++) {

								for (ListItem it = Location.cellMapDynamicObjects[i][j]; it != null; it = it.next()) {
						    		GameObject unit = it.getValue();
						    		if ((unit != null) && !Script.isUnitIsDead(unit)) {
						    			// The test uses both axes separately, so the area is a
						    			// square of radius 5, not a circle.
						    			if ((Math.abs(unit.I - I) <= 5) && (Math.abs(unit.J - J) <= 5)) {
						    				// Every unit in cellMapDynamicObjects is cast to
						    				// DynamicObject.
						    				Location.useMagicOnUnit((DynamicObject) unit, null, 29);
						    			}
						    		}
						    	}
							}
						}
					}
					
					// When the countdown ends, the unit loses a level and returns at half health,
					// e.g. lifeMax 300 gives 150.
					if (--timeDying < 0) {
						level--;
						life = (short)(lifeMax >> 1);
						Script.changeMonstersAction(this, 1);
						state = 4;
						Script.setIdleAnim(this);
					}
				}
			} else {
				if (timeDying < 0) {
					// The corpse is deleted 300 ticks after death.
					timeDying = 300;
					animation.setPlayOnce(true);
				}
				// if monster is died then move it from matrix
				if (animation.getEnd()) {
					border_right_y = -32767;
					border_right_x = -32767;                                
					border_left_y = -32767;
					border_left_x = -32767;
				}
		
				if (--timeDying < 0) {
					delete();
				}
			}
			return;
		}

		// type change animation, then becomes type 92
		if (type == 30) {
			if (state2 == 21) {
				animation.setPlay(true);
				state2 = 20;
			} else if (state2 == 20) {
				if (animation.getEnd()) {
					type = 92;
					visionRange = 999;
					state2 = 1048576;
				}
			}
			return;
		}
		
		//Drain 
		if (type == 85) {
			drainLifeCounter++;
			mirrorCounter++;
			// mirrorCounter resets only when the cast happens, so after 500 ticks it is retried
			// every tick until an enemy is within 12 cells on both axes.
			if (((magicEffects&0x1000) == 0) && (mirrorCounter >= 500)) {
				if(enemy!=null && Math.abs(this.I-enemy.I)<=12 && Math.abs(this.J-enemy.J)<=12) {
					mirrorCounter = 0;				
					Location.useMagicOnUnit(this, null, 33);
				}
			}
		}

		//Апгрейд
		if (type == 26) {
			setNextFrame(anim_level_up);
		}

		//Реген
		if (((regenerationTimer++) % (regeneration_ticks<<2)) == 0) {
			regeneration(0);
		}

		//Выбор действия
		if ((action == 1) && (damager == null)) {
			if (type == 88) {
				// animRandomTime must be non-zero before the first call.
				if ((animTimer = (animTimer + 1) % (animRandomTime)) == 0) {
					animRandomTime = Main.rnd(50, 200);
					animation.setPlay(true);
					animation.currentFrame = 0;
				} else if (animation.getEnd()) {
					animation.setPlay(false);
					animation.currentFrame = 0;
				}
			}
			
			// An idle, undamaged monster re-picks its action every random_time ticks. Otherwise it
			// re-picks every tick.
			if (((++timer) % random_time) == 0) {
				Script.setMonstersAction(this);
			}
		} else {
			Script.setMonstersAction(this);
		}

		// Resetting attack_timer to 0 makes the first check 0 % attack_pause == 0, so a fresh
		// attack swings at once.
		if (state != 8) {
			attack_timer = 0;
		}

		switch (state) {
			case 5: {
				if (action == 5) {
					if (go_i == -1 && go_j == -1) {
						if (type == 88) {
							if ((beginI != I) || (beginJ != J)) {
								go_i = beginI;
								go_j = beginJ;
							}
						} else {
							Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
						}
						if (I >= 0 && J >= 0 && this.go_i >= 0 && this.go_j >= 0) { 
							path = Location.GetPath(I, J, go_i, go_j, type);
							pathIndex = 0;
						} else {
							Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
						}

						// A failed or empty path sends the monster back to idle instead of
						// walking.
						if (path == null || path.length == 0) {
							state = 4;
							Script.changeMonstersAction(this, 1);
							Script.setIdleAnim(this);
							return;
						} else {
							Script.setGoingAnim(this);
						}
					} else {
						if (getParam(524288)) {
							if ((path != null) && (pathIndex != path.length-1) && path.length != 0) {
								this.nextPathPoint();

								if ((path != null) && (path.length != 0)) {
									Script.setGoingAnim(this);
								}
							} else {
								endMove();
								Script.changeMonstersAction(this, 1);
								Script.setIdleAnim(this);
							}
						}
					}
					move2NextCell(group == 1);
				}
				break;
			}

			case 8: {
				// distance from the starting point for monsters bound to a zone
				int distance;
				if (type == 88 || type == 242 || type == 240) {
					// Manhattan distance from home, e.g. offsets 3 and -4 give 7.
					distance = Math.abs(Math.abs(I - beginI) + Math.abs(J - beginJ));
				} else {
					distance = 0;
				}
				if (getParam(524288) && (Script.isObjectIsDead(enemy) || 
						(enemy!=null && ((enemy.magicEffects&0x20)!=0 || (enemy.magicEffects&0x400)!=0)) || 
						enemy.group == group || 
						enemy.group == 3 || 
						enemy.action == 53 || 
						(type == 88 || type == 242 || type == 240) && distance > movingZone && enemy.enemy != this || 
						type == 95 && enemy.objectType != 3 && (Math.abs(I - enemy.I) > attack_range || Math.abs(J - enemy.J) > attack_range))) {
					// enemy lost: give up the attack
					if (type != 88 && type != 242 && type != 240 && type != 87 || (type == 87 && Location.level != 4)) {
						// Zone-bound types, and type 87 on level 4, keep their home cell so they
						// can return to it. The others adopt the current cell.
						beginI = I;
						beginJ = J;
					}
					if (state2 == 5) {
						endMove();
					}
					attackI = -1;
					attackJ = -1;

					// The damager is cleared only when it is the enemy being dropped.
					if (damager == enemy) {
						damager = null;
					}
					this.enemy = null;
					state = 4;
					Script.changeMonstersAction(this, 1);
					Script.setIdleAnim(this);
				} else if (getParam(524288) && ((Script.detectedEnemyMayAttack(this, attack_range) && type != 85) ||
						(type == 85 && (Script.detectedEnemyMayAttack(this, attack_range) && enemy.objectType != 3 && enemy.objectType != 5 || 
								Script.detectedEnemyMayAttack(this,1) && enemy.objectType == 3 || 
								enemy.objectType == 5)))) {
					endMove();
					// These values are saved because setAttackAnim or setIdleAnim may reset the
					// animation. They are restored below when only the facing changed, so a turn
					// does not restart the swing.
					int oldDir = dir;
					int oldAnimationState2 = state2;
					int oldCurrentFrame = animation.currentFrame;
					int oldLastFrameTime = animation.delay;
					int oldCounter = animation.count;

					if (((attack_timer % attack_pause == 0) && (type != 85)) || (type == 85 && (attack_timer % attack_pause == 0) && Script.detectedEnemyMayAttack(this,1)) || (drainLifeCounter >= 100 && (enemy.objectType != 3 && enemy.objectType != 5))) {
						Script.setAttackAnim(this);
					} else {
						if (state2 != 8) {
							Script.setIdleAnim(this);
						}
					}								
					attack_timer++;

					// keep the attack animation going when only the direction changed
					if (oldAnimationState2 == 8 && oldDir != dir) {
						animation.currentFrame = oldCurrentFrame;
						animation.delay = oldLastFrameTime;
						animation.count = oldCounter;
					}

					// The hit is applied once, on the frame step that lands on fireFrame.
					if (animation.countDelay && state2 == 8) {
						if (animation.currentFrame == fireFrame) {
							Game.playShotSound(this);
							if (type == 93) {
								Location.useMagicOnUnit(enemy, null, 28);
							} else if ((type == 85) && (drainLifeCounter >= 100) && (enemy.objectType != 3 && enemy.objectType != 5)) {
								drainLifeCounter = 0;
								enemy.damager = this;
								Location.useMagicOnUnit(enemy, this, 15);
							} else if (type == 94) {
								Script.setDragonDamage(this);
							} else if (type == 95) {
								Script.addPoisonBalls(this);
							} else if (attackType == 1 || (type == 85 && Script.detectedEnemyMayAttack(this,1))) {
								enemy.setDamage(this, false);
							} else if (attackType == 2 && type != 85) {
								Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);									
							}
						} else {
							if (animation.getEnd()) {
								// Setting 1 delays the next swing until attack_timer reaches
								// attack_pause, about attack_pause-1 ticks later.
								attack_timer = 1;
								
								if (type == 92 || type == 87 || type == 81) {
									if (Main.rnd(100) < 30) {
										Script.setPauseAnim(this);
									} else {
										Script.setIdleAnim(this);
									}
								} else {
									Script.setIdleAnim(this);
								}
							}
						}
					}
				} else if (getParam(524288) && attackType==1 && (group == 2 || (group > 3 && enemy.group == 1)) && Script.detectedEnemyMayAttack(this, this.pre_attack_range) && this == enemy.enemy && enemy.attackType == 1) {
					// melee enemy is coming at us: stop and face it
					endMove();
					Script.setReverseDir(this, this.enemy.dir);
					Script.setIdleAnim(this);		
				} else {
					// chase the enemy
					if (attack_timer % attack_pause != 0) {
						attack_timer++;
					}
					if (go_i == -1 && go_j == -1) {
						Script.setGoingPointToEnemy(this, enemy);
					} else {
						if (getParam(524288)) {
							if ((path != null) && (pathIndex != path.length-1) && path.length != 0) {
								nextPathPoint(); // Follow the path
								if ((path != null) && (path.length != 0)) {
									Script.setGoingAnim(this);
								}
							} else {
								Script.setGoingPointToEnemy(this, enemy);
							}
						}
					}
					move2NextCell(group == 1);
				}
				break;
			}
		}
	}
	
	public void process_necromancer() {
		if (Location.questState == 0 && Location.questState2 == 0 && (Location.map[I][J] & 1) == 1
				&& (Location.map[I - 1][J - 1] & 1) == 1) {
			KDialog.initGameMessageDialog(GameStrings.getProperty("sMessageTitle"),
					GameStrings.getProperty("sMessageL" + Location.level + "_1"),
					Import.D_K_FACES,
					0,
					true);
			Location.questState2 = 10;
			return;
		}
		if (!Location.captivity1 && !Location.captivity2  && !Location.captivity3 && !Location.captivity4) {
			if (10 == Location.questState2) {
				KDialog.initGameMessageDialog(GameStrings.getProperty("sMessageTitle"),
						GameStrings.getProperty("sMessageL" + Location.level + "_2"),
						Import.D_K_FACES,
						0,
						true);
				Location.questState2 = 11;
			} else if (Location.deadBodies != null && Location.reanimateRats < Location.deadBodies.length()) {
				// reanimate the next dead body
				if (++animSkeletonCounter >= 50) {
					animSkeletonCounter = 0;
					Script.setCastingAnim(this);
			    	GameObject unit = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
			    	if(unit != null){	
			    		if(unit.type == 25) {
			    			// Type 25 units return early from process_monsters, so they stay inert
			    			// until converted here.
			    			unit.type = 80;
			    			Location.useMagicOnUnit((DynamicObject) unit, null, 5);
			    			unit.group = 3;
			    			border_right_y = 0;
			    			border_right_x = 0;                                
			    			border_left_y = 0;
			    			border_left_x = 0;
			    		}
			    	}
					++Location.reanimateRats;
				}
			} else {
				if (animation.getEnd()) {
					Script.setIdleAnim(this);
				}
			}
		}
	}
}
