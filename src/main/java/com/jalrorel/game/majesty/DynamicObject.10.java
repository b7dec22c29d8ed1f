package com.jalrorel.game.majesty;

public class DynamicObject extends GameObject {

	int strength;
	int H2H;
	int ranged;
	int parry;
	int dodge;
	int artifice;
	int intelligence;
	int vitality;
	int attack_timer;
	int dir;
	int next_i;
	int next_j;
	int timeDying;
	int timer;
	int random_time;
	int go_i;
	int go_j;
	public int beginI;
	public int beginJ;
	public int visionRange;
	Animation anim_level_up;
	public int resurrectionCounter;
	public int speedAddY;
	int regeneration_ticks;
	int regeneration;

	int regenerationTimer;

	int speed = 0;
	
	public int [] path ; 
	public int pathIndex ; 

public int prevI ;
public int prevJ ;
public int healCounter;

	public void process_quest_healer() {
		// dying: play the animation once, then remove the object
		if (this.state == 11) {
			// A negative timeDying marks the first dying tick. The counter is set to 300 and drops
			// by one per call, so delete() runs on the 301st call.
			if (this.timeDying < 0) {
				this.timeDying = 300;
				this.animation.setPlayOnce(true);
			}
			// Once the animation has ended, the bounds are pushed to -32767, but the object stays
			// in place until the countdown expires.
			if (this.animation.getEnd()) {
				this.border_right_y = -32767;
				this.border_right_x = -32767;
				this.border_left_y = -32767;
				this.border_left_x = -32767;
			}
			this.timeDying--;
			if (this.timeDying < 0) {
				delete();
			}
		}
		else
        {
            // Fires once every 4 * regeneration_ticks calls, starting with the first call (timer
            // 0); with regeneration_ticks = 5 that is calls 0, 20, 40 and so on.
            // regeneration_ticks must be non-zero, or the modulo throws ArithmeticException.
            if (regenerationTimer++ % (regeneration_ticks << 2) == 0) {
                regeneration(0);
            }
                healCounter++;
                
            if (action == 1  && damager == null) {
                timer++;
                // random_time must be non-zero for the same modulo reason. While idle with no
                // damager, the action is re-chosen only every random_time ticks; otherwise it is
                // re-chosen every tick.
                if (timer % random_time == 0) {
                    Script.setQuestHealerAction(this);
                }
            }
            else {  
                Script.setQuestHealerAction(this);
            }
            if (state != 8) {
            attack_timer = 0;
            }

            switch (state) {
                case 4:
                    if (action != 43 && action != 44) {
                        if (state2 == 13 && animation.getEnd()) {
                            Script.setIdleAnim(this);
                        }
                    } else if ((action != 43) && Script.isObjectIsDead(leading) || (leading != null && leading.state == 10)) {
                        endMove();
                        leading = null;
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    } else if ((action == 43 || action == 44 && state2 == 13) && animation.getEnd() || state2 == 4
                            && (Math.abs(I - leading.I) > visionRange >> 1
                            || Math.abs(J - leading.J) > visionRange >> 1)) {
                        Script.changeQuestHealerAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                    break;

                case 5:

                    if (action == 5) {
                        // wander around the starting cell
                        if (go_i == -1 && go_j == -1) {
                            Script.setRandomZoneGoingPoint(this, beginI, beginJ, 2);
                        	if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                    			path = Location.GetPath(I, J, go_i, go_j, type);
                        		pathIndex = 0;
                    		} else
                    			Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                            // With no route, the object falls back to idle. The break leaves the
                            // switch, so move2NextCell is skipped this tick.
                            if (path == null || path.length == 0) {
                                state = 4;
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                                break;
                            }
                            Script.setGoingAnim(this);
                        } else if (getParam(524288)) {
                    		// nextPathPoint may leave path null or empty, so it is tested again
                    		// before the walking animation is set.
                    		if (path != null && pathIndex != path.length - 1 && path.length != 0) {
                    			nextPathPoint();
                    			if (path != null && path.length != 0) {
                    				Script.setGoingAnim(this);
                    			}
                    		} else {
                    			endMove();
                    			Script.changeQuestHealerAction(this, 1);
                    			Script.setIdleAnim(this);
                    		}
                        }
                        move2NextCell(group == 1 ? true : false); 
                    } else if (action == 44) {
                        // follow the leading object
                        if (getParam(524288) && Script.isObjectIsDead(leading)) {
                            endMove();
                            leading = null;
                            Script.changeQuestHealerAction(this, 1);
                            Script.setIdleAnim(this);
                        } else if (go_i == -1 && go_j == -1) {
                            // This targets the leader's cell at this moment. The target is only
                            // refreshed after go_i and go_j are reset to -1 below.
                            go_i = leading.I;
                            go_j = leading.J;
                            path = Location.GetPath(I, J, go_i, go_j, type);
                            pathIndex = 0;
                            if (path == null || path.length == 0) {
                                Script.changeQuestHealerAction(this, 1);
                                Script.setIdleAnim(this);
                                break;
                            }
                            Script.setGoingAnim(this);
                        } else if (getParam(524288)) {
                            // Following continues only while the leader is more than visionRange /
                            // 2 cells away on either axis. With visionRange 10, that means more
                            // than 5 cells.
                            if (path != null && pathIndex != path.length - 1 && path.length != 0
                                    && (Math.abs(I - leading.I) > visionRange >> 1
                                    || Math.abs(J - leading.J) > visionRange >> 1)) {
                                nextPathPoint();
                                if (path != null && path.length != 0) {
                                    Script.setGoingAnim(this);
                                }
                            } else {
                                state = 4;
                                Script.setIdleAnim(this);
                                // The target is cleared only if the leader is still out of range,
                                // so a later tick routes to the leader's new cell.
                                if (Math.abs(I - leading.I) > visionRange >> 1
                                        || Math.abs(J - leading.J) > visionRange >> 1) {
                                    go_i = -1;
                                    go_j = -1;
                                }
                            }
                        }
                        move2NextCell(group == 1 ? true : false);
                    }
                            
                    break;
            }
        }

    }

	public static boolean moving(DynamicObject obj) {
		switch (obj.dir) {
		case 0:
			obj.fp_x += obj.speed;

			// speedAddY 0 moves y by half of speed, giving the 2:1 isometric slope. A value of 1
			// makes one full-speed y step and resets it to 0. Any other value only counts up and
			// leaves y unchanged this tick.
			if(obj.speedAddY == 0){
				obj.fp_y -= obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y -= obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}	

			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I;
			obj.next_j = obj.J - 1;

			int limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					+ Location.cellWidth * 0 - Location.cellWidthDiv2
					+ Location.cellWidthDiv2;
			int limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					- Location.cellHeightDiv2;
			
			if (obj.y <= limit_i) {
				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.J--;
				obj.next_i = -1;
				obj.next_j = -1;

				Location.addToHashCell(obj);

				return true;
			}
			break;
		case 1:

			obj.fp_x += obj.speed;
			obj.x = obj.fp_x >> 10;
			obj.next_i = obj.I + 1;
			obj.next_j = obj.J - 1;

			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					+ Location.cellWidth + Location.cellWidthDiv2;
			if (obj.x >= limit) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I++;
				obj.J--;
				obj.next_i = -1;
				obj.next_j = -1;

				Location.addToHashCell(obj);

				return true;
			}
			break;
		case 2:


			obj.fp_x += obj.speed;
			
			if(obj.speedAddY == 0){
				obj.fp_y += obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y += obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}
			
			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I + 1;
			obj.next_j = obj.J;
			
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					+ Location.cellWidth * 0;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					+ Location.cellHeightDiv2;
			
			if (obj.y >= limit_i) {
				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I++;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}
	
			break;
		case 3:
			
			obj.fp_y += obj.speed;

			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I + 1;
			obj.next_j = obj.J + 1;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					+ Location.cellHeight;
			if (obj.y >= limit_i) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I++;
				obj.J++;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}

			break;
		case 4:
			
			
			obj.fp_x -= obj.speed;

			// обновление координат
			if(obj.speedAddY == 0){
				obj.fp_y += obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y += obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}
			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I;
			obj.next_j = obj.J + 1;
			
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					- Location.cellWidthDiv2;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					+ Location.cellHeightDiv2;
			if (obj.y >= limit_i) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.J++;
				obj.next_i = -1;
				obj.next_j = -1;

				Location.addToHashCell(obj);

				return true;
			}
			break;
		case 5:
			
			obj.fp_x -= obj.speed;
			obj.x = obj.fp_x >> 10;
			obj.next_i = obj.I - 1;
			obj.next_j = obj.J + 1;
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					- (Location.cellWidthDiv2);
			
			if (obj.x <= limit) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I--;
				obj.J++;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}

			break;
		case 6:
			
			obj.next_i = obj.I - 1;
			obj.next_j = obj.J;

			obj.fp_x -= obj.speed;
			
			if(obj.speedAddY == 0){
				obj.fp_y -= obj.speed >> 1;
			}
			else if(obj.speedAddY == 1){
				obj.fp_y -= obj.speed;
				obj.speedAddY = 0;
			}	
			else {
				obj.speedAddY++;
			}
			obj.x = obj.fp_x >> 10;
			obj.y = obj.fp_y >> 10;
			
			limit = Location.mapIsoCoords[obj.I << 1][obj.J]
					- Location.cellWidth * 0;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					- Location.cellHeightDiv2;
			
			if (obj.y <= limit_i){ 

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I--;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}
			break;
		case 7:
			
			obj.fp_y -= obj.speed;

			obj.y = obj.fp_y >> 10;
			obj.next_i = obj.I - 1;
			obj.next_j = obj.J - 1;
			limit_i = Location.mapIsoCoords[(obj.I << 1) + 1][obj.J]
					- Location.cellHeight;
			
			if (obj.y <= limit_i) {

				obj.prevI = obj.I;
				obj.prevJ = obj.J;
				obj.I--;
				obj.J--;
				obj.next_i = -1;
				obj.next_j = -1;
				Location.addToHashCell(obj);
				return true;
			}
			break;
		}

		return false;
	}

	public static void increaseSkirmishScores(DynamicObject dobj) {
        if (!Game.isSkirmish() || dobj == null) {
            return;
        }
        if (dobj.objectType != 2
                && dobj.objectType != 5) {
            return;
        }

        // The score is checked before it is added to, so it can pass 999999999 by at most one
        // increment. After that, nothing more is added.
        if (Game.skirmish_scores.get() >= 999999999) {
            return;
        }

        int points_increase = 0;
        switch (dobj.type) {
            case 80:
            case 84:
            case 86:
            case 89:
                points_increase = 5;
                break;
            case 91:
                points_increase = 8;
                break;
            case 82:
                points_increase = 12;
                break;
            case 83:
            case 87:
                points_increase = 15;
                break;
            case 85:
            case 88:
                points_increase = 18;
                break;
            case 94:
                points_increase = 25;
                break;
            case 90:
                points_increase = 10;
                break;
            case 81:
                points_increase = 20;
                break;
        }
        
        // objects of object type 5 always give a fixed amount
        if(dobj.objectType == 5){
            points_increase = 15;
        }
        
        // Integer division truncates. A base of 5 becomes 6 at level 1 and 8 at level 2; a base of
        // 15 becomes 18 and 26.
        if(Game.difficulty_level == 1){
            points_increase += (points_increase * 25/100);
        }
        else if(Game.difficulty_level == 2){
            points_increase += (points_increase * 75/100);
        }

        Game.skirmish_scores.set(Game.skirmish_scores.get() + points_increase);
    }

	/**
	 * Calls levelUp level - 1 times, whatever the current level. A level of 1 or less does
	 * nothing.
	 */
	public static void forceLevelUp(DynamicObject obj, int level) {
		int j =  1;
		while(j < level){
			levelUp(obj);
			j++;
		}
	}
	
	public static void levelUp(DynamicObject obj) {
        // only hero types gain stats
        if ((obj.type >= 0 && obj.type <= 9) || obj.type == 24) {
            obj.level++;
            KDialog.achHeroLevelCheck(obj.type, obj.level);
            // The check runs after the increment, so the main stat rises on levels 3, 5, 7 and so
            // on. Stats capped here stop at 95; artifice has no cap.
            if (obj.level % 2 != 0) {
                if (obj.type == 0 || obj.type == 1 || obj.type == 6) {
                    if (obj.strength < 95) {
                        obj.strength++;
                    }
                } else if (obj.type == 2 || obj.type == 8 || obj.type == 9 || obj.type == 7) {
                    if (obj.intelligence < 95) {
                        obj.intelligence++;
                    }
                } else if (obj.type == 3 || obj.type == 4) {
                    if (obj.vitality < 95) {
                        obj.vitality++;
                    }
                }
                if (obj.type == 5) {
                    obj.artifice++;
                }
            }
            if (obj.attackType == 1) {
                if (obj.H2H < 95) {
                    obj.H2H++;
                }
            } else if (obj.attackType == 2) {
                if (obj.ranged < 95) {
                    obj.ranged++;
                }
            }
            if (obj.parry < 95) {
                obj.parry++;
            }
            if (obj.dodge < 95) {
                obj.dodge++;
            }
            if (obj.type == 3 && obj.level == 6) {
                obj.regeneration <<= 2;
            }

            // life gain is based on vitality rounded up to an even number
            int life_count = ((obj.vitality % 2 != 0) ? obj.vitality + 1 : obj.vitality) >> 2;
            if (life_count == 0) {
                life_count = 1;
            }

            life_count += Main.rnd(1, life_count);
            obj.lifeMax += life_count;
            obj.life += life_count;
            // lifeMin is kept at a quarter of lifeMax.
            obj.lifeMin = (short) (obj.lifeMax >> 2);

            if (obj.type == 8) {
                obj.resurrectionCounter++;
            }

            if (obj.type == 44 && obj.level >= 6) {
                obj.regeneration = 4;
            }

            // take over the abilities of type 48 objects once the level is high enough
            if (obj.type == 7) {
                // If several type 48 objects exist, their flags add together. Each flag is copied
                // only once this hero's level reaches the threshold shown.
                for (ListItem item = Location.dynamicObjectsList; item != null; item = item.next()) {
                    GameObject value = item.getValue();
                    if (value != null && value.type == 48) {
                        DynamicObject other = (DynamicObject) value;
                        if (other.getParam(32) && obj.level >= 3) {
                            obj.setParam(32, true);
                        }
                        if (other.getParam(2048) && obj.level >= 6) {
                            obj.setParam(2048, true);
                        }
                        if (other.getParam(4096) && obj.level >= 4) {
                            obj.setParam(4096, true);
                        }
                        if (other.getParam(8192) && obj.level >= 7) {
                            obj.setParam(8192, true);
                        }
                        if (other.getParam(16384) && obj.level >= 5) {
                            obj.setParam(16384, true);
                        }
                        if (other.getParam(32768) && obj.level >= 2) {
                            obj.setParam(32768, true);
                        }
                    }
                }
            }
        }

        // This sits outside the hero check, so every type gets the animation and sound. Type 24,
        // and Game.state 2, skip only the animation.
        if (obj.type != 24 && Game.state != 2) {
            obj.anim_level_up = obj.setAnim(obj.anim_level_up, Import.LEVELUP);
            obj.anim_level_up.reset();
            obj.anim_level_up.setShow(true);
        }
        if (obj.visible) {
            Game.sm.play(22, 0);
        }
    }
	
	
}
