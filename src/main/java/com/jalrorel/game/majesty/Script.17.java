package com.jalrorel.game.majesty;

// Monster action logic, enemy choice, respawn placement, and flag and award lookups.
public class Script implements Const {

	public static void setMonstersAction(DynamicObject o) {
		
		// && binds tighter than ||, so state 4 always enters, while the other cases also need
		// param 524288.
		if ( o.state == 4 || 
			(o.state == 8 || o.state2 == 5 ||
		(o.damager != null && o.damager.enemy == o && o.enemy != o.damager)) && o.getParam(524288) ) {
			
			// Already fighting the damager in state2 5, so there is nothing to re-pick.
			if (o.state2 == 5 && o.enemy == o.damager && o.enemy != null)
				return;
			DynamicObject enemy = null;
			
			// o.enemy is dereferenced only after the first clause found it non-null.
			if (o.enemy == null || o.state2 == 5 ||
					(o.damager != null && o.damager.enemy == o && 
						((o.state2 != 8 && o.state != 8) || (o.state2 == 8 &&
							((o.enemy.objectType == 3 && o.enemy.attackType != 2) || 
							o.enemy.objectType == 5))))) {
					
				if (o.type == 83) {
					enemy = getGarpyEnemy(o);
				} else {
					
					if (o.type == 87) {
						DynamicObject lotos_gorgona = null;
						boolean find_gorgona = true;
						if (o.damager != null) {
							find_gorgona = false;
						}
						
						if (find_gorgona) {
							// Unprovoked: prefer a type 10 target, then a type 41 one, before the
							// general search below.
							lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 1, 10, true, -1);
							if (lotos_gorgona == null) {
								lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 0, 41, true, -1);
							}
						}
						
						if (o.damager != null || lotos_gorgona == null || o.getParam(1048576) ) {
							
							// When attacked, when nothing was found, or when param 1048576 is set,
							// this search replaces any type 10 or 41 target.
							lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 1, -1, true, -1);
							if ( lotos_gorgona == null ) {							
								lotos_gorgona = (DynamicObject) detectEnemy(o,o.visionRange, 1, 2, -1, true, -1);
							}
						}
						if ( lotos_gorgona != null) {
							enemy = lotos_gorgona;
						}
						
					}
					else if (o.type == 95) {
						enemy = (DynamicObject) detectEnemy(o,o.visionRange, 1, 2, -1, true, -1);
						if (enemy == null) {
							enemy = (DynamicObject) detectEnemy(o, 999, 1, 0, -1, true, -1);
						}
					}
					else {						
						if (Main.rnd(100) <= o.rnd_fights) {	
							
							// A group 1 follower with no target takes its leader's current enemy,
							// unless the leader is in state 11.
							if ( o.group == 1 && o.enemy == null && o.leading != null && (o.leading.group == 1
								|| o.leading.group == 3) && o.leading.state != 11 && o.leading.enemy != null  ) {
								enemy = o.leading.enemy;
							} else {
								//нашли атакуемый объект							
								
								byte objectType = 0;
								if (o.getParam(4194304)) {
									objectType = 2;
								} else {
									objectType = 1;
								}
								
								enemy = (DynamicObject) detectEnemy(o,o.visionRange, 1, objectType, -1, true, -1);
								
								// Retaliates against an objectType 3 damager, overriding whatever
								// the search returned.
								if (o.objectType == 2 && !o.getParam(4194304) && o.enemy == null) {
									if (o.damager != null && o.damager.objectType == 3) {
										enemy = o.damager;
									}
								}
								
								// A current enemy with attackType 2 or 3 is kept rather than
								// switching to another objectType 3 candidate.
								if (o.enemy != null && (o.enemy.attackType == 2 || o.enemy.attackType == 3)) {
									if (enemy != null && enemy.objectType == 3 ) {
										enemy = o.enemy;
									}
								}
							}
						}
					}
				}
				
			}
			//проверим заданного врага
			//если посчитан, то надо в ним идти						
			if (enemy != null && o.enemy != enemy) {						
				// The old attack cell belongs to the previous target.
				o.attackJ = -1;
				o.attackI = -1;							

				// Clear the back-reference only if it still points at o, so another attacker's
				// link survives.
				if ( o.enemy != null && (o.enemy.type == 8 || o.enemy.type == 236) ) {
					if (o.enemy.enemy == o)
						o.enemy.enemy = null;
				}

				if ( enemy.type == 8 || enemy.type == 236 ) {
					enemy.enemy = o;	
				}
				o.enemy = enemy;
				changeMonstersAction(o,3);
			}
			
			if (o.state == 4) {
				
				switch (o.action)
				{
					case 0	:	//нет дествий		
						
						changeMonstersAction(o,1);
											
					break;
					
					case 1:	//ожидание
						
						// Idle logic runs once every random_time ticks; changeMonstersAction sets
						// random_time from Main.rnd(10, 100).
						if (o.timer % o.random_time != 0)
							break;
						
						//если стою не на том месте, то вернуться							
						if (o.type != 88 ||
								(o.type == 88 && (o.I != o.beginI || o.J != o.beginJ)))
						{									
							// Only type 88 stays put when on its start cell; every other type
							// restarts the return walk each idle period.
							o.state = 5;
							o.go_j = -1;
							o.go_i = -1;
							o.action = 5;
						
						}
						
					break;
			
				}
			}
		}
	}
	
	public static void setElfWizardAction(DynamicObject o)
	{
		if (o.state == 4 || 
				(o.state == 8 || o.state2 == 5 ||
			(o.damager != null && o.damager.enemy == o && o.enemy != o.damager)) && o.getParam(524288) ) { 
			
			if (o.state2 == 5 && o.enemy == o.damager && o.enemy != null) {
				return;
			}
			DynamicObject enemy = null;
			
			if ( o.enemy == null || o.state2 == 5 ||
					(o.damager != null && o.damager.enemy == o &&
						((o.state2 != 8 && o.state != 8) || (o.state2 == 8 &&
							((o.enemy.objectType == 3 && o.enemy.attackType != 2) ||
							o.enemy.objectType == 5))))) {
				
				if (Main.rnd(100) <= o.rnd_fights) {
					int priority = o.visionRange;
					//нашли атакуемый объект							
					
					byte objectType = 0;
					if (o.getParam(4194304)) {
						objectType = 2;
					} else {
						objectType = 1;
					}
					enemy = (DynamicObject) detectEnemy(o,priority, 1, objectType, -1, true, -1);
					
					if (o.objectType == 2 && !o.getParam(4194304) && o.enemy == null) {
						if (o.damager != null && o.damager.objectType == 3) {
							enemy = o.damager;
						}
					}
					
					if (o.enemy != null && (o.enemy.attackType == 2 || o.enemy.attackType == 3)) {
						if (enemy != null && enemy.objectType == 3 ) {
							enemy = o.enemy;
						}
					}
				}
			}
			
			if (enemy != null && o.enemy != enemy) {//нашли нового врага, идем к нему
				
				o.attackJ = -1;
				o.attackI = -1;
				
				if ( o.enemy != null && (o.enemy.type == 8 || o.enemy.type == 236) ) {
					if (o.enemy.enemy == o)//отцепить
						o.enemy.enemy = null;
				}

				// Only type 8 gets the back-reference here, while setMonstersAction also links
				// type 236.
				if ( enemy.type == 8 ) {
					enemy.enemy = o;	
				}
				o.enemy = enemy;	
				changeMonstersAction(o,3);//идем к врагу
				
			}
			
			
			if (o.state == 4) {
				
				switch (o.action)
				{
					case 0	:	//нет дествий		
						
						changeMonstersAction(o,1);
											
					break;
					
					case 1:	//ожидание
						
						if (o.timer % o.random_time != 0)
							break;
						
						//если стою не на том месте, то вернуться							
						if (o.I != o.beginI || o.J != o.beginJ)
						{									
							o.state = 5;
							o.go_j = -1;
							o.go_i = -1;
							o.action = 5;
						}
						
					break;
			
				}
			}
			
		}
	}	
	
	public static DynamicObject getGarpyEnemy(DynamicObject o) {
		DynamicObject minEnemy = null, minEnemy2 = null;
		
		int rnd = Main.rnd(100);
		
		if (rnd <= 100
				&& o.damager != null && o.damager.enemy == o && o.enemy != o.damager
				&& (o.damager.magicEffects & 0x20) == 0) {
			// Retaliation search at double range, only when the damager targets o and bit 0x20 of
			// its magicEffects is clear.
			minEnemy2 = (DynamicObject) detectEnemy(o, o.visionRange << 1, 1,1, -1, true, -1);//2*visionRange
		}
		
		rnd = Main.rnd(100);
		// A rare, idle-only chance, never on level 5, that widens the search range to 999.
		boolean findAlwaysTower = rnd <= 3
				&& o.action == 1 && Location.level != 5;
		
		// A current type 41 or type 10 target is not re-searched.
		if (minEnemy2 == null && ((o.enemy == null || (o.enemy != null && o.enemy.type != 41 && o.enemy.type != 10 ))
				&& (Main.rnd(100) <= 100 || findAlwaysTower) )) {
			int priority = o.visionRange;
			if (findAlwaysTower) {
				priority = 999;
			}
			DynamicObject possibleMin = (DynamicObject) detectEnemy(o, priority, 1,
					1, 10, true, -1);
			DynamicObject possibleMin43 = (DynamicObject) detectEnemy(o, priority, 1, 0, 41, true, -1);

			//выбираем ближайшие
			int dist = 9999, dist43 = 9999;
			if (possibleMin != null) {
				dist = Math.abs(Math.abs(o.I - possibleMin.I)
						+ Math.abs(o.J - possibleMin.J));
			}
			if (possibleMin43 != null) {
				dist43 = Math.abs(Math.abs(o.I - possibleMin43.I)
						+ Math.abs(o.J - possibleMin43.J));
			}
			// Strict < means ties keep the type 10 candidate, e.g. 5 vs 5.
			if (dist43 < dist) {
				possibleMin = possibleMin43;
			}				
		
			minEnemy = possibleMin;
		}		
		
		if (minEnemy2 != null) {
			minEnemy = minEnemy2;
		}
		
		// With nothing found and no current enemy, a small chance to target objectType 2.
		if (minEnemy == null && o.enemy == null && Main.rnd(100) <= 5) {
			minEnemy = (DynamicObject) detectEnemy(o, o.visionRange, 1,
					2, -1, true, -1);
		}

		if ( (o.enemy != null) && ((o.enemy.attackType == 2 || o.enemy.attackType == 3) )) {
			if (minEnemy != null && minEnemy.objectType == 3 ) {
				minEnemy = o.enemy;
			}
		}					
		return minEnemy;
	}
	
	public static void changeMonstersAction(DynamicObject o, int action)
	{						
		
		switch (action)
		{
			case	1	:	//нет действий
				
				o.enemy = null;
				o.state = 4;
				o.action = 1;
				o.timer = 1;
				o.random_time = Main.rnd(10, 100);
				
		
			break;
			
			case 3 : //убить, расчет пойти		
					
				o.go_j = -1;
				o.go_i = -1;
				
					
				o.state = 8;
				o.action = 3;
										
					
			break;
							
		}
		
	}
	
	public static void setReverseDir(DynamicObject o, int dir)
	{		
		// Opposite of one of 8 directions, e.g. 1 -> 5 and 6 -> 2; dir must be 0..7.
		if (dir <= 3)
			o.dir = dir + 4;
		else
			o.dir = dir - 4;
	}
	
	public static int getRespawnIJ(int ij, int radiusStep)
	{
					
		int radius = 0;
		
		// ij packs i in the high 16 bits and j in the low 16, e.g. i=3, j=5 -> 0x00030005.
		int i = (ij >> 16) & 0xFFFF;
		int j = (ij ) & 0xFFFF;
		
		int new_i = i, new_j = j;
			
		// The sign pair is drawn once, so every try stays in one quadrant around the start.
		int dx = Main.rnd(2) == 1 ? 1 : -1;
		int dy = Main.rnd(2) == 1 ? 1 : -1;
		
		int iter_repeat = 0;
		
		
		while (true) {
			new_i = i + Main.rnd(radius + radiusStep + 1) * dx;
		
			new_j = j + Main.rnd(radius + radiusStep + 1) * dy;
			
			// a free cell inside the map ends the search
			if (new_i > 0 && new_j > 0 && new_i < Location.mapWidth && new_j < Location.mapHeight
					&& ((Location.map[new_i][new_j] >> 1) & 1) == 0) {
				i = new_i;
				j = new_j;
				break;
			}			
			
			// 11 tries at radiusStep, then the radius grows by one per try. After 22 failed tries
			// the loop gives up and the original cell is returned.
			if (iter_repeat > 10) {
				radius++;
			}
			if (radius > 10) {
				break;
			}
			
			iter_repeat++;								
		}
		
		return (i << 16) | j;
		
	}

	public static int getTrueFlagExplIndex(int i, int j)
	{
		int index;
		// Entries are 4 ints wide, with i and j first; returns award2ExploreSize when no entry
		// matches.
		for (index = 0; index < Location.award2ExploreSize; index++) {								
			if ( Location.award2Explore[index<<2] == i &&
					Location.award2Explore[(index<<2)+1] == j) {
				break;
			}
		}
	
		return index;
	}
	
	public static int getFlagExploring(DynamicObject o, int objectType, int radius) {
		
		if (Location.award2ExploreSize <= 0) {
			return -1;
		}
		
		int index = 0;
		int i,j;
		int rnd;
		
		if ( objectType == 1) {
			// First flag in the square of half-width radius, not the nearest.
			if (radius > 0) {
				for (int k = 0; k < Location.award2ExploreSize; k++) {								
					i = Location.award2Explore[k<<2];
					j = Location.award2Explore[(k<<2)+1];
					if ( Math.abs(o.I - i) <= radius &&
							Math.abs(o.J - j) <= radius) {							
						index = k;
						return index;
					}
				}
			}
			
		} else if (objectType == 2) {
			
			int[] expl = Script.sortFlagExplore(o);
						
						
			rnd = o.willpower + 2 * Location.iStatuePresent;
			if (o.type == 6) {
				rnd *= 5;
			} else if (o.type == 5) {
				rnd *= 10; 
			} else if (o.type == 3) { 
				rnd >>= 2; 
			} 
			
			int score;
			for (int k = 0; k < expl.length; k++) {
				score = Location.award2ExploreValue[expl[k]];
				if (score == 0) {
					continue;
				}
				i = Location.award2Explore[(expl[k])<<2];
				j = Location.award2Explore[((expl[k])<<2)+1];
				if ( Math.abs(o.I - i) <= o.visionRange &&
						Math.abs(o.J - j) <= o.visionRange) {							
					index = expl[k];
					return index;
				}

				// Truncating division, negative once gold exceeds score, e.g. score 300, gold 100
				// -> +4.
				int scoreMin =  ((score - o.gold)/(50));
				int chance = rnd + scoreMin;
				
				int rand = Main.rnd(100);
				if (rand <= chance) {
						return expl[k];					
				}			
								
			}
			
		}
		
		
		return -1;
	}
	
	public static DynamicObject getFlagAttack(DynamicObject o)	{
		
		if (o.type == 8) {
			return null;
		}
		
		if (Location.awards2Kill != null && Location.awards2Kill.length() > 0) {

			GameObject[] objectList = sortList(Location.awards2Kill, o);

			int listSize = objectList.length;
								
			int rnd = o.willpower + 2 * Location.iStatuePresent;
			rnd += o.level;
			if (o.type == 4) {
				rnd *= 4; 
			} else if (o.type == 6 || o.type == 5 || o.type == 3 ) {
				rnd *= 2;
			}
			
			for (int k = 0; k < listSize; k++) {
				
				// Objects with no positive award are never chosen.
				if (objectList[k].award2KillThisObject <= 0)
				{
					continue;
				}
				
				if (Location.level == 17 && o.type == 0 && o.group != objectList[k].group) {
					return (DynamicObject)objectList[k];
				}
				
				int chance = rnd;
				int mul = 1;
				if (o.group == objectList[k].group
						&& objectList[k].type != 28
						&& objectList[k].type != 26
						&& objectList[k].type != 29
						&& objectList[k].type != 27
						&& objectList[k].type != 76) {
					// Same group: only types 3 and 5 may attack, with half willpower and doubled
					// life. Types 26-29 and 76 are exempt.
					if (o.type == 3 || o.type == 5) {
						mul = 2;
						chance = o.willpower >> 1;
					} else {
						continue;
					}
				}
				int life = objectList[k].life * mul;
				// Keeps the division below from dividing by zero.
				if (life == 0)
					life = 1;
				// E.g. award 500, gold 100, life 200 adds 2 to the chance.
				chance += ((objectList[k].award2KillThisObject - o.gold)/ life);
				Main.out("ver="+chance);											
				if (Main.rnd(100) <= chance) {											
					
					return (DynamicObject)objectList[k];
				}																
			}											
		}
		
		return null;
	}
}
