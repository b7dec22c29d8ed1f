package com.jalrorel.game.majesty.s1;

public class DynamicObject extends GameObject {
	public int visionRange;

	public int beginI;
	public int beginJ;
	public int movingZone = 0;
	public int[] path;
	public int pathIndex;

	int attack_pause;
	int timer;
	int random_time;
	public int attackI;
	public int attackJ;
	int regeneration;
	int regenerationTimer;
	int regeneration_ticks;

	int pre_attack_range;
	int attack_range;

	int go_i;
	int go_j;
	public int drainLifeCounter;
	int attack_timer;
	int fireX;
	int fireY;
	int timeDying;
	int mirrorCounter;
	public int animSkeletonCounter;

	int animTimer;
	int animRandomTime;

	int fireFrame;

	Animation anim_level_up;

	int dir;

	public void endMove() {
		path = null;
		pathIndex = 0;
		go_i = go_j = -1;
	}

	/**
	 * A nonzero per-object rate overrides the argument; health is capped at lifeMax and left alone
	 * once full.
	 */
	public void regeneration(int reg) {
		if (life < lifeMax) {
			if (regeneration != 0) {
				life += regeneration;
			} else {
				life += reg;
			}
			if (life > lifeMax) {
				life = lifeMax;
			}
		}
	}

	public void nextPathPoint() {
		boolean b;
		if (type != 8 && type != 236) {
			b = Script.checkRebuildPath(this, enemy, 5);
		} else {
			b = Script.checkRebuildPath(this, leading, 5);
		}
		// Advances only when no rebuild happened and never past the last point.
		if (!b && pathIndex < (path.length - 1)) {
			pathIndex++;
		}
	}

	public void process_monsters() {
		// By precedence this is type 25, or type 95 on day 0 above half life; type 25 always
		// returns here.
		if (type == 25 || type == 95 && Location.currentDay < 1 && life > lifeMax >> 1) {
			return;
		}
		if (state == 11) {

			if (type == 95) {
				// At level 1 or lower, type 95 stays dead and never reaches the revival below.
				if (level <= 1) {
					return;
				}

				// Negative timeDying marks the start of dying; the 100 ticks that follow include
				// the area effect at 90 and a revival once it drops below 0.
				if (timeDying < 0) {
					Location.useMagicInField(x, y, I, J, null, 34);
					timeDying = 100;
					animation.setPlayOnce(true);
				}

				if (state2 == 11 && animation.getEnd()) {
					Script.setDeathIdle(this);
					animation.setPlayOnce(false);
				}

				if (timeDying == 90) {
					int range = 5;

					Script.getCellMinMax(I, J, range,
						Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);

					int cellMinI = Script.cellMinMax[0];
					int cellMaxI = Script.cellMinMax[2];
					int cellMinJ = Script.cellMinMax[1];
					int cellMaxJ = Script.cellMinMax[3];

					for (int j = cellMinJ; j <= cellMaxJ; j++) {
						for (int i = cellMinI; i <= cellMaxI; i++) {
							for (ListItem lst = Location.cellMapDynamicObjects[i][j]; lst != null; lst = lst.next()) {

								GameObject gObj = lst.getValue();
								if (gObj != null && !Script.isUnitIsDead(gObj)) {

									// Square area: both the row and the column distance must be
									// within range.
									if (Math.abs(gObj.I - I) <= range && Math.abs(gObj.J - J) <= range) {
										gObj = (DynamicObject) gObj;
										Location.useMagicOnUnit((DynamicObject) gObj, null, 29);
									}
								}
							}
						}
					}
				}
				if (--timeDying < 0) {
					level--;
					// Revives at half health, e.g. lifeMax 200 gives 100, one level lower.
					life = (short)(lifeMax >> 1);
					Script.changeMonstersAction(this, 1);
					state = 4;
					Script.setIdleAnim(this);
				}
				return;
			}

			// Other monsters lie dead for 300 ticks before removal.
			if (timeDying < 0) {
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if (animation.getEnd()) {
				border_right_y = border_right_x = border_left_y = border_left_x = -32767;
			}
			if (--timeDying < 0) {
				delete();
			}
			return;
		}

		if (type == 30) {
			if (state2 == 21) {
				animation.setPlay(true);
				state2 = 20;
			} else {
				if (state2 == 20) {
					if (animation.getEnd()) {
						type = 92;
						visionRange = 999;
						state2 = 0x100000;
					}
				}
			}
			return;
		}

		if (type == 85) {
			drainLifeCounter++;
			mirrorCounter++;
			// Type 85 casts at most once per 500 ticks, only without effect 0x1000 and with the
			// enemy within 12 cells on both axes.
			if ((magicEffects & 0x1000) == 0 && mirrorCounter >= 500 && enemy != null) {
				if (Math.abs(I - enemy.I) <= 12 && Math.abs(J - enemy.J) <= 12) {
					mirrorCounter = 0;
					Location.useMagicOnUnit(this, null, 33);
				}
			}
		}

		if (type == 26) {
			setNextFrame(anim_level_up);
		}

		// Fires on every (regeneration_ticks * 4)th call, e.g. ticks 5 gives every 20th;
		// regeneration_ticks must be nonzero or the modulo throws.
		if ((regenerationTimer++ % (regeneration_ticks << 2)) == 0) {
			regeneration(0);
		}

		if (action == 1 && damager == null) {
			if (type == 88) {
				// animRandomTime must be nonzero; on each wrap a new length of 50 to 200 is drawn.
				animTimer = ++animTimer % animRandomTime;
				if (animTimer == 0) {
					animRandomTime = Main.rnd(50, 200);
					animation.setPlay(true);
					animation.currentFrame = 0;
				} else if (animation.getEnd()) {
					animation.setPlay(false);
					animation.currentFrame = 0;
				}
			}

			if (++timer % random_time == 0) {
				Script.setMonstersAction(this);
			}
		} else {
			Script.setMonstersAction(this);
		}

		if (state != 8) {
			// Resetting to 0 outside the attack state makes the first check of attack_timer %
			// attack_pause pass, so a new fight opens with an immediate swing.
			attack_timer = 0;
		}

		switch (state) {
			case 5:
			switch (action) {
				case 5:

				if (go_i == -1 && go_j == -1) {
					if (type == 88) {
						if (I != beginI || J != beginJ) {
							go_i = beginI;
							go_j = beginJ;
						}
					} else {
						Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
					}
					if (I < 0 || J < 0 || go_i < 0 || go_j < 0) {
						Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
					} else {
						path = Location.GetPath(I, J, go_i, go_j, type);
						pathIndex = 0;
					}

					if (path == null || path.length == 0) {
						state = 4;
						Script.changeMonstersAction(this, 1);
						Script.setIdleAnim(this);
						// This leaves only the inner switch, then the outer break follows, so no
						// move happens this tick.
						break;
					}
					Script.setGoingAnim(this);
				} else if (getParam(0x80000)) {
					if (path != null && pathIndex != (path.length - 1) && path.length != 0) {
						nextPathPoint();
						if (path != null && path.length != 0) {
							Script.setGoingAnim(this);
						}
					} else {
						endMove();
						Script.changeMonstersAction(this, 1);
						Script.setIdleAnim(this);
					}
				}
				move2NextCell(group == 1);
				break;
			}
			break;

			case 8:
			int r = 0;
			if (type == 88 || type == 242 || type == 240) {
				// Manhattan distance from the home cell, used to leash types 88, 242 and 240 to
				// movingZone.
				int r1 = Math.abs(I - beginI);
				int r2 = Math.abs(J - beginJ);

				r = Math.abs(r1 + r2);
			}

			if (getParam(0x80000) && (Script.isObjectIsDead(enemy)
				|| enemy != null
				&& ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0)
				|| enemy.group == group || enemy.group == 3 || enemy.action == 53
				|| (type == 88 || type == 242 || type == 240) && r > movingZone && enemy.enemy != this
				|| type == 95 && enemy.objectType != 3 && (Math.abs(I - enemy.I) > attack_range || Math.abs(J - enemy.J) > attack_range))) {

				// All but the leashed types, and type 87 except on level 4, take their current
				// cell as the new home on giving up.
				if (type != 88 && type != 242 && type != 240 && type != 87 || type == 87 && Location.level != 4) {
					beginI = I;
					beginJ = J;
				}

				if (state2 == 5) {
					endMove();
				}
				attackI = attackJ = -1;

				if (damager == enemy) {
					damager = null;
				}

				enemy = null;
				state = 4;

				Script.changeMonstersAction(this, 1);
				Script.setIdleAnim(this);
				break;

			} else if (getParam(0x80000) && (Script.detectedEnemyMayAttack(this, attack_range) && type != 85
				|| type == 85 && (Script.detectedEnemyMayAttack(this, attack_range) && enemy.objectType != 3
				&& enemy.objectType != 5 || Script.detectedEnemyMayAttack(this, 1) && (enemy.objectType == 3 || enemy.objectType == 5)))) {

				endMove();

				// Saved so that a turn during an attack keeps the current frame and timing instead
				// of restarting the swing.
				int prevDir = dir;
				int prevState = state2;

				int prevFrame = animation.currentFrame;
				int prevDelay = animation.delay;
				int prevCount = animation.count;

				// Swings start when attack_timer is a multiple of attack_pause (nonzero), e.g.
				// pause 3 gives 0, 3, 6.
				if (attack_timer % attack_pause == 0 && type != 85 || type == 85 && attack_timer % attack_pause == 0
					&& Script.detectedEnemyMayAttack(this, 1) || drainLifeCounter >= 100 && enemy.objectType != 3
					&& enemy.objectType != 5) {

					Script.setAttackAnim(this);
				} else if (state2 != 8) {
					Script.setIdleAnim(this);
				}
				attack_timer++;

				if (prevState == 8 && prevDir != dir) {
					animation.currentFrame = prevFrame;
					animation.delay = prevDelay;
					animation.count = prevCount;
				}

				if (animation.countDelay && state2 == 8) {
					if (animation.currentFrame == fireFrame) {
						Game.playShotSound(this);

						if (type == 93) {
							Location.useMagicOnUnit(enemy, null, 28);
							break;
						}

						if (type == 85 && drainLifeCounter >= 100 && enemy.objectType != 3 && enemy.objectType != 5) {
							drainLifeCounter = 0;
							enemy.damager = this;
							Location.useMagicOnUnit(enemy, this, 15);
							break;
						}

						if (type == 94) {
							Script.setDragonDamage(this);
							break;
						}

						if (type == 95) {
							Script.addPoisonBalls(this);
							break;
						}

						// Each effect branch breaks, so one fire frame applies at most one effect.
						if (attackType == 1 || type == 85 && Script.detectedEnemyMayAttack(this, 1)) {
							enemy.setDamage(this, false);
							break;

						} else if (attackType == 2 && type != 85) {
							Script.addMissile(this, 0x3000, enemy, 16, -1, fireX, fireY);
							break;
						}

					} else if (animation.getEnd()) {
						// Restarting at 1 rather than 0 makes the next swing wait out the
						// attack_pause.
						attack_timer = 1;
						if (type == 87 || type == 81 || type == 92) {
							int rnd = Main.rnd(100);
							if (rnd < 30) {
								Script.setPauseAnim(this);
								break;
							}
							Script.setIdleAnim(this);
						} else {
							Script.setIdleAnim(this);
						}
						break;
					}
				}
				break;

			} else if (getParam(0x80000) && attackType == 1 && (group == 2 || (group > 3 && enemy.group == 1))
				&& Script.detectedEnemyMayAttack(this, pre_attack_range)) {

				// Two melee units targeting each other stop and face each other instead of moving.
				if (this == enemy.enemy && enemy.attackType == 1) {
					endMove();
					Script.setReverseDir(this, enemy.dir);
					Script.setIdleAnim(this);
					break;
				}
			}

			// Advances only between multiples, so the counter stops on a multiple and a swing is
			// ready on reaching range.
			if (attack_timer % attack_pause != 0) {
				attack_timer++;
			}

			if (go_i == -1 && go_j == -1) {

				Script.setGoingPointToEnemy(this, enemy);

			} else if (getParam(0x80000)) {
				if (path != null && pathIndex != (path.length - 1) && path.length != 0) {
					nextPathPoint();
					if (path != null && path.length != 0) {
						Script.setGoingAnim(this);
					}
				} else {
					Script.setGoingPointToEnemy(this, enemy);
				}
			}
			move2NextCell(group == 1);
			break;
		}
	}

	public void process_necromancer() {
	if (Location.questState == 0 && Location.questState2 == 0 && (Location.map[I][J] & 1) == 1
			&& (Location.map[I - 1][J - 1] & 1) == 1) {

		KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_1"), 7, 0, true);
		Location.questState2 = 10;
		return;
	}

	if (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4) {
			return;
		}

	if (Location.questState2 == 10) {
			KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("sMessageL" + Location.level + "_2"),
					7, 0, true);
			Location.questState2 = 11;
			return;
		}

	if (Location.deadBodies != null && Location.reanimateRats < Location.deadBodies.length()) {
			animSkeletonCounter++;
			if (animSkeletonCounter >= 50) {
				animSkeletonCounter = 0;
				Script.setCastingAnim(this);
				GameObject gobj = Location.deadBodies.elementAt(Location.reanimateRats).getValue();
				if (gobj != null && gobj.type == 25) {
					gobj.type = 80;
					Location.useMagicOnUnit((DynamicObject) gobj, null, 5);
					gobj.group = 3;

					gobj.border_right_y = gobj.border_right_x = gobj.border_left_y = gobj.border_left_x = 0;
				}
				// The index advances even when the body is not type 25, so such bodies are
				// skipped.
				Location.reanimateRats++;
			}
		} else {
			if (animation.getEnd()) {
				Script.setIdleAnim(this);
			}
		}
	}


}
