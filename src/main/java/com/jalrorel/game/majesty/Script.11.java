package com.jalrorel.game.majesty;

public class Script implements Const {

	public static int[] cellMinMax = new int[4];
	public static int[] XY;

	/**
	 * Picks a random cell near (x, y), clamped to at least x1 and to the map, that differs from
	 * (x, y) and lacks map bit 1. Returns I<<16|J: I=3, J=5 gives 196613, so J must stay below
	 * 65536. Returns -1 once more than 50 tries have been made and a blocked cell is hit.
	 */
	public static int getRandomGoingPoint(int x, int y, int x1, int x2) {
		int I, J, counter = 0;
		while (true) {
			counter++;
			I = x + Main.signedRnd(x2) + 1;
			if (I < x1) {
				I = x1;
			}
			if (I < 0) {
				I = 0;
			}
			J = y + Main.signedRnd(x2) + 1;
			if (J < x1) {
				J = x1;
			}
			if (J < 0) {
				J = 0;
			}
			if (I > Location.mapWidth - 1) {
				I = Location.mapWidth - 1;
			}
			if (J > Location.mapHeight - 1) {
				J = Location.mapHeight - 1;
			}
			// Landing on the start cell retries without reaching the give-up check below.
			if (I == x && J == y) {
				continue;
			}
			if ((Location.map[I][J] >> 1 & 1) != 1) {
				return I << 16 | J;
			}
			if (counter > 50) {
				break;
			}
		}
		Main.out("getRandomGoingPoint, counter > 50");
		return -1;
	}

	/**
	 * rNear 999 means the whole map. The radius becomes the larger map side, and targets must also
	 * have map bit 0 set. Any rFar other than 1 returns null.
	 */
	public static GameObject detectEnemy(DynamicObject dynamicObject, int rNear, int rFar, int disableAggr,
			int curAct, boolean isCheckPortalTakeoff, int needAct) {
		int visionRange = rNear;
		if (visionRange == 999) {
			int m = Location.mapWidth;
			if (Location.mapHeight > Location.mapWidth) {
				m = Location.mapHeight;
			}
			visionRange = m;
		}
		if (rNear == 999) {
			if (rFar == 1) {
				return findNearestEnemy(dynamicObject, visionRange, true, disableAggr, curAct, isCheckPortalTakeoff,
						needAct);
			}
		} else if (rFar == 1) {
			return findNearestEnemy(dynamicObject, visionRange, false, disableAggr, curAct, isCheckPortalTakeoff,
					needAct);
		}
		return null;
	}

	// mode selects which objects count as targets, curAct filters them by type and needAct by action
	public static GameObject findNearestEnemy(DynamicObject dynamicObject, int ATTACKRANGE, boolean checkMapBit,
			int mode, int curAct, boolean useDynamicMap, int needAct) {

		// Group 3 never searches, and most modes below also keep group 3 out of the targets.
		if (dynamicObject.group == 3) {
			return null;
		}
		// When the damager has attackType 2 or 3 and no effect 0x20, the search radius becomes the
		// damager's attack_range plus one. An attack_range of -1 gives 0 and falls back to the
		// damager's vision range.
		if (dynamicObject.damager != null && (dynamicObject.damager.magicEffects & 0x20) == 0
				&& (dynamicObject.damager.attackType == 2 || dynamicObject.damager.attackType == 3)) {
			ATTACKRANGE = dynamicObject.damager.attack_range + 1;
			if (ATTACKRANGE == 0) {
				ATTACKRANGE = dynamicObject.damager.visionRange;
			}
		}
		GameObject nearestEnemy = null, nearestEnemy2 = nearestEnemy;
		ListItem wizardsEnemies;
		boolean collectWizardsEnemies;
		// Only these searchers collect every accepted candidate for wizards_enemy.
		if (dynamicObject.type == 7 && dynamicObject.getParam(32)
				|| dynamicObject.type == 85 && (dynamicObject.magicEffects & 0x1000) != 0
				|| dynamicObject.type == 95
				|| dynamicObject.type == 243 && Location.elf_wizards_count <= 2) {
			wizardsEnemies = new ListItem();
			collectWizardsEnemies = true;
		} else {
			wizardsEnemies = null;
			collectWizardsEnemies = false;
		}
		ListItem[][] cellMap = useDynamicMap ? Location.cellMapDynamicObjects : Location.cellMapStaticObjects;

		// Buckets cover 8 tiles per side, so the scan can reach objects up to 7 tiles past
		// ATTACKRANGE. The range test below trims those only for ordinary candidates, not for
		// retaliators.
		getCellMinMax(dynamicObject.I, dynamicObject.J, ATTACKRANGE, cellMap.length, cellMap[0].length);

		int i_min = cellMinMax[0];
		int j_min = cellMinMax[1];
		int i_max = cellMinMax[2];
		int j_max = cellMinMax[3];
		int nearestEnemyDist2 = 9999;
		int nearestEnemyDist1 = 9999;

		for (int i_4 = i_min; i_4 <= i_max; i_4++) {
			for (int j_4 = j_min; j_4 <= j_max; j_4++) {
				if (i_4 < cellMap.length && j_4 < cellMap[i_4].length) {
					for (ListItem cell = cellMap[i_4][j_4]; cell != null; cell = cell.next()) {
						GameObject tmpObj = cell.getValue();
						// Mode 9 looks only for objects in state 0xb that still carry deadGold.
						// Every other mode skips dead objects and state 0xb.
						if (dynamicObject != tmpObj && tmpObj != null && (
								(mode == 9 && tmpObj.state == 0xb && tmpObj.deadGold != 0)
										|| (!isObjectIsDead(tmpObj) && mode != 9 && tmpObj.state != 0xb))) {
							if (dynamicObject.group != 3 && dynamicObject.group != tmpObj.group
									&& tmpObj.type == 8) {
								if ((((DynamicObject) tmpObj).magicEffects & 2) != 0) {
									continue;
								}
							}
							// On level 4, among objectType 2 pairs a type-87 target is only taken
							// by type 82, and a type-87 searcher only takes type 82. An objectType
							// 2 searcher other than type 82 ignores objectType 5.
							if (Location.level != 4 || (dynamicObject.objectType != 2 || tmpObj.objectType != 2
									|| (dynamicObject.type == 82 || tmpObj.type != 87)
											&& (dynamicObject.type != 87 || tmpObj.type == 82))
									&& (tmpObj.objectType != 5 || dynamicObject.objectType != 2
											|| dynamicObject.type == 82)) {
								if (tmpObj.objectType == 1 || tmpObj.objectType == 2
										|| tmpObj.objectType == 4 || tmpObj.objectType == 3
										|| tmpObj.objectType == 5 || tmpObj.objectType == 6) {
									if ((tmpObj.magicEffects & 0x400) == 0
											&& (tmpObj.magicEffects & 0x20) == 0
											&& (needAct == -1 || tmpObj.action == needAct)
											&& ((mode == 5 || mode == 6 || mode == 7 || mode == 8
													|| mode == 11 || mode == 12 || mode == 13)
													|| (dynamicObject.group != tmpObj.group
															&& tmpObj.group != 3))
											&& ((mode != 5 && mode != 11)
													|| (tmpObj.state != 10
															&& dynamicObject.group == tmpObj.group
															&& tmpObj.group != 3
															&& tmpObj.type != 10
															&& tmpObj.type != 15
															&& tmpObj.objectType == dynamicObject.objectType))
											&& (mode != 11 || (tmpObj.type != dynamicObject.type
													&& tmpObj.objectType == 1))
											&& (curAct == -1 || curAct == tmpObj.type || mode == 11)
											&& (tmpObj.type != 88 || ATTACKRANGE != Location.mapWidth)
											&& ((mode != 6)
													|| (tmpObj.objectType == 3
															&& tmpObj.group == dynamicObject.group
															&& (tmpObj.objectType != 3
																	|| tmpObj.life < tmpObj.lifeMax)))
											&& ((mode != 0) || ((tmpObj.objectType == 3
													|| tmpObj.objectType == 5
													|| tmpObj.group != dynamicObject.group)
													&& tmpObj.group != 3))
											&& ((mode != 1) || ((tmpObj.objectType != 3
													&& tmpObj.objectType != 5)
													|| (tmpObj.type == 77 || tmpObj.type == 78
															|| tmpObj.type == 79)))
											&& ((mode != 3) || ((tmpObj.objectType == 5
													|| tmpObj.objectType == 3)
													&& (tmpObj.objectType != 3
															|| tmpObj.group != 1 && tmpObj.group != 3)))
											&& ((mode != 4) || (tmpObj.objectType == 6
													&& (tmpObj.objectType != 6
															|| !tmpObj.getParam(4))))
											&& ((mode != 7) || (tmpObj.group == dynamicObject.group
													&& tmpObj.objectType == 1 && tmpObj.type != 8
													&& tmpObj.type != 5 && tmpObj.action != 24))
											&& ((mode != 8) || (tmpObj.group == dynamicObject.group
													&& (tmpObj.objectType == 1
															|| tmpObj.objectType == 4)
													&& tmpObj.life != tmpObj.lifeMax))
											&& ((mode != 12) || (tmpObj.group == dynamicObject.group
													&& tmpObj.objectType == 2
													&& tmpObj.life != tmpObj.lifeMax))
											&& ((mode != 13) || (tmpObj.group == dynamicObject.group
													&& tmpObj.objectType == 2))
											&& ((mode != 9) || tmpObj.state == 0xb)
											&& ((mode != 10) || (tmpObj.group != dynamicObject.group
													&& (tmpObj.state
															& 0xFF) == 7
													&& (tmpObj.deadGold != 0
															|| tmpObj.weaponLevel > dynamicObject.weaponLevel
															|| tmpObj.armorLevel > dynamicObject.armorLevel
															|| ((tmpObj.getParam(16)
																	|| tmpObj.getParam(32)
																	|| tmpObj.getParam(64)
																	|| tmpObj.getParam(128))
																	&& (!tmpObj.getParam(16)
																			|| !dynamicObject.getParam(16))
																	&& (!tmpObj.getParam(32)
																			|| !dynamicObject.getParam(32))
																	&& (!tmpObj.getParam(128)
																			|| !dynamicObject.getParam(128))
																	&& (!tmpObj.getParam(64)
																			|| !dynamicObject.getParam(64)))))
													&& (tmpObj.objectType == 5 || tmpObj.objectType == 3))
											&& tmpObj.I >= 0 && tmpObj.I < Location.map.length
											&& tmpObj.J >= 0 && tmpObj.J < Location.map[0].length
											&& (!checkMapBit || (Location.map[tmpObj.I][tmpObj.J] & 1) != 0)) {
										if (dynamicObject.attackType == 1 || dynamicObject.attackType == 2) {
											// damagerCounter is how many attackers an object
											// already has. The searcher's current enemy discounts
											// the searcher itself, so the searcher keeps that
											// target even when the count sits at the cap. Caps are
											// 5 for objectType 1 and 2 (no cap for a type-243
											// searcher), 5 or 15 for objectType 5, and 7, 10 or 15
											// for objectType 3.
											int counter = tmpObj.damagerCounter;
											if (dynamicObject.enemy == tmpObj) {
												if (--counter < 0) {
													counter = 0;
												}
											}

											if (tmpObj.objectType == 1 || tmpObj.objectType == 2) {
												if (dynamicObject.type != 243) {
													if (counter >= 5) {
														continue;
													}
												}
											} else if (tmpObj.objectType == 5) {
												if (tmpObj.type == 56
														|| tmpObj.type == 54
														|| tmpObj.type == 57
														|| tmpObj.type == 55) {
													if (counter >= 5) {
														continue;
													}
												} else {
													if (counter >= 15) {
														continue;
													}
												}
											} else if (tmpObj.objectType == 3) {
												if (tmpObj.type == 46
														|| tmpObj.type == 50
														|| tmpObj.type == 75
														|| tmpObj.type == 249
														|| tmpObj.type == 42
														|| tmpObj.type == 47
														|| tmpObj.type == 13
														|| tmpObj.type == 14) {
													if (counter >= 7) {
														continue;
													}
												} else if (tmpObj.type == 39
														|| tmpObj.type == 40
														|| tmpObj.type == 241) {
													if (counter >= 10) {
														continue;
													}
												} else if (counter >= 15) {
													continue;
												}
											}
										}

										// A target that is this object's own damager and is
										// currently fighting back at it is preferred over every
										// other candidate, whatever the range square says. Ties on
										// Manhattan distance go to the later cell-list entry
										// because of <=.
										if ((dynamicObject.objectType == 1 || dynamicObject.objectType == 2) && (
												(dynamicObject.enemy == null)
														|| ((dynamicObject.enemy != null)
																&& (dynamicObject.enemy.enemy != dynamicObject)))
												&& dynamicObject.getParam(1048576)
												&& dynamicObject.damager == tmpObj && tmpObj.enemy != null
												&& tmpObj.enemy == dynamicObject
												&& (tmpObj.state2 == 8
														|| (tmpObj.state2 == 4 && tmpObj.state == 8))) {
											int dst = Math.abs(dynamicObject.I - tmpObj.I)
													+ Math.abs(dynamicObject.J - tmpObj.J);
											if (dst <= nearestEnemyDist1) {
												nearestEnemyDist1 = dst;
												nearestEnemy = tmpObj;
											}

											if (collectWizardsEnemies) {
												wizardsEnemies.add(tmpObj);
											}
										}

										// Once such a retaliating damager is found, ordinary
										// candidates are no longer ranked or added to the wizards
										// list. Only further retaliators can replace it.
										if (nearestEnemy == null) {
											// Range is a square, but candidates inside it are
											// ranked by Manhattan distance.
											if (Math.abs(dynamicObject.I - tmpObj.I) <= ATTACKRANGE
													&& Math.abs(dynamicObject.J - tmpObj.J) <= ATTACKRANGE) {
												int dst = Math.abs(dynamicObject.I - tmpObj.I)
														+ Math.abs(dynamicObject.J - tmpObj.J);
												if (dst <= nearestEnemyDist2) {
													nearestEnemyDist2 = dst;
													nearestEnemy2 = tmpObj;
												}

												if (collectWizardsEnemies) {
													wizardsEnemies.add(tmpObj);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}// end for

		if (collectWizardsEnemies && wizardsEnemies != null) {
			dynamicObject.wizards_enemy = sortList(wizardsEnemies, dynamicObject);
		}

		if (nearestEnemy != null) {
			return nearestEnemy;
		}
		return nearestEnemy2;
	}// end of func

	/**
	 * Turns a tile square of radius ATTACKRANGE into inclusive bucket bounds, stored as {iMin,
	 * jMin, iMax, jMax} and clamped to the cell map. Example: I=20, ATTACKRANGE=5 gives buckets 1
	 * to 3. The shared array is overwritten on every call.
	 */
	public static void getCellMinMax(int I, int J, int ATTACKRANGE, int cellMapLength1, int cellMapLength2) {
		// Integer division truncates toward zero, so a left edge such as (3-10)/8 already gives 0.
		// The clamp covers edges below -7.
		int i_4 = (I - ATTACKRANGE) / 8;
		if (i_4 < 0) {
			i_4 = 0;
		}
		int i_max = (I + ATTACKRANGE) / 8;
		if (i_max > cellMapLength1 - 1) {
			i_max = cellMapLength1 - 1;
		}
		int j_4 = (J - ATTACKRANGE) / 8;
		if (j_4 < 0) {
			j_4 = 0;
		}
		int j_max = (J + ATTACKRANGE) / 8;
		if (j_max > cellMapLength2 - 1) {
			j_max = cellMapLength2 - 1;
		}
		cellMinMax[0] = i_4;
		cellMinMax[1] = j_4;
		cellMinMax[2] = i_max;
		cellMinMax[3] = j_max;
	}

	/**
	 * Units are measured to their own cell. Buildings and type 30 are measured to the chosen
	 * attack cell, so this is false while attackI or attackJ is -1. An attackType 1 object gets
	 * one extra tile against type 94 or 95.
	 */
	public static boolean detectedEnemyMayAttack(DynamicObject obj, int VisionRange) {
		if (obj.enemy != null && (obj.enemy.type == 94 || obj.enemy.type == 95)
				&& obj.attackType == 1) {
			VisionRange += 1;
		}

		if (obj.enemy != null && obj.enemy.state != 6 && (obj.enemy.state & 0xFF) != 12) {
			if ((obj.enemy.objectType == 3 || obj.enemy.objectType == 5 || obj.enemy.type == 30)
					&& obj.attackI != -1 && obj.attackJ != -1) {
				if (Math.abs(obj.I - obj.attackI) <= VisionRange
						&& Math.abs(obj.J - obj.attackJ) <= VisionRange) {
					return true;
				}
			} else {
				if (Math.abs(obj.I - obj.enemy.I) <= VisionRange
						&& Math.abs(obj.J - obj.enemy.J) <= VisionRange) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isFree(int I, int J) {
		if ((Location.map[I - 1][J] >> 1 & 1) != 0) {
			if ((Location.map[I - 1][J - 1] >> 1 & 1) != 0) {
				if ((Location.map[I][J - 1] >> 1 & 1) != 0) {
					if ((Location.map[I + 1][J - 1] >> 1 & 1) != 0) {
						if ((Location.map[I + 1][J] >> 1 & 1) != 0) {
							if ((Location.map[I + 1][J + 1] >> 1 & 1) != 0) {
								if ((Location.map[I][J + 1] >> 1 & 1) != 0
										&& (Location.map[I - 1][J + 1] >> 1 & 1) != 0) {
									return false;
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Writes into XY the point reached after numPoint Bresenham steps from (bx1, by1) toward (bx2,
	 * by2). XY must hold at least two ints before the call. If both deltas are below numPoint it
	 * writes -1, -1, so the walk never passes the end point. Example: (0,0) to (4,2) with numPoint
	 * 2 gives (2,1).
	 */
	public static void getBresLinePoint(int bx1, int by1, int bx2, int by2, int numPoint) {
		int dx = bx2 - bx1;
		int x_inc, y_inc, error;
		int odx = Math.abs(dx);
		int ody = Math.abs(by2 - by1);
		boolean swap;

		if (odx < numPoint && ody < numPoint) {
			XY[0] = XY[1] = -1;
			return;
		}

		x_inc = dx > 0 ? 1 : dx < 0 ? -1 : 0;
		y_inc = (by2 - by1) > 0 ? 1 : (by2 - by1) >= 0 ? 0 : -1;

		swap = (ody > odx);
		// After this, ody holds the longer delta and odx the shorter, whichever axis they belong
		// to.
		if (!swap) {
			error = ody;
			ody = odx;
			odx = error;
		}

		error = odx << 1;
		error = error - ody;
		while (numPoint > 0) {
			while (error >= 0) {
				if (swap) {
					bx1 = bx1 + x_inc;
				} else {
					by1 = by1 + y_inc;
				}

				error = error - (ody << 1);
			}
			if (swap) {
				by1 = by1 + y_inc;
			} else {
				bx1 = bx1 + x_inc;
			}
			error = error + (odx << 1);
			numPoint--;
		}

		XY[0] = bx1;
		XY[1] = by1;
	}

	public static int getToPointDir(int ci, int cj, int ti, int tj) {
		int xdiff = ti - ci;
		int ydiff = tj - cj;
		int radius = Math.abs(xdiff);
		if (Math.abs(ydiff) > radius) {
			radius = Math.abs(ydiff);
		}

		int xdiffMinus = ti - (ci - radius);
		int xdiffPlus = ti - (ci + radius);
		int ydiffMinus = tj - (cj - radius);
		int ydiffPlus = tj - (cj + radius);

		// the direction whose point on the square around (ci, cj) lies closest to the target
		int sum2 = Math.abs(xdiffMinus) + Math.abs(ydiffMinus);
		int dir = 7;

		int sum3 = Math.abs(xdiff) + Math.abs(ydiffMinus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 0;
		}

		sum3 = Math.abs(xdiffPlus) + Math.abs(ydiffMinus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 1;
		}

		sum3 = Math.abs(xdiffPlus) + Math.abs(ydiff);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 2;
		}

		sum3 = Math.abs(xdiffPlus) + Math.abs(ydiffPlus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 3;
		}

		sum3 = Math.abs(xdiff) + Math.abs(ydiffPlus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 4;
		}

		sum3 = Math.abs(xdiffMinus) + Math.abs(ydiffPlus);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 5;
		}

		sum3 = Math.abs(xdiffMinus) + Math.abs(ydiff);
		if (sum3 < sum2) {
			sum2 = sum3;
			dir = 6;
		}

		return dir;
	}

	/**
	 * Buildings and type 30 are approached at the footprint cell closest to obj that has a
	 * neighbour without bit 1. Other targets are approached at their own cell if it passes isFree;
	 * otherwise there is no attack point and no path.
	 */
	public static void setGoingPointToEnemy(DynamicObject obj, DynamicObject _enemy) {
		if (_enemy == null || _enemy.state == 6 || (_enemy.state & 0xFF) == 12) {
			Main.out("!!!!!!!!!!!!!! setGoingPointToEnemy "
					+ "  if(obj.enemy == null || obj.enemy.state == STATE_DEAD)...obj.type=" + (int) obj.type);
			return;
		}

		int path[];
		if (_enemy.objectType == 3 || _enemy.objectType == 5 || _enemy.type == 30) {
			int find_i = -1, find_j = -1, animID;
			animID = getAnimID(_enemy.type);
			int offset[] = (int[]) (X.commonData.get("offset" + animID)),
					bitmapWHR[] = (int[]) X.commonData.get("bitmapWHR" + animID),
					bitmap[] = (int[]) X.commonData.get("bitmap" + animID);
			int dr = 9999;
			int i_s = _enemy.I - offset[0], j_s = _enemy.J - offset[1], i_m = i_s, j_m = j_s;

			// Each bitmap row is one J line of the footprint, and bit i_4 marks column i_4,
			// counted from the enemy cell minus offset.
			for (int j_4 = 0; j_4 < bitmapWHR[1]; j_4++) {
				i_m = i_s;
				for (int i_4 = 0; i_4 < bitmapWHR[0]; i_4++) {
					if ((bitmap[j_4] & (1 << i_4)) != 0) {
						int summ = Math.abs(Math.abs(obj.J - j_m) + Math.abs(obj.I - i_m));

						// Ties keep the later footprint cell because of <=.
						if (summ <= dr && isFree(i_m, j_m)) {
							dr = summ;
							find_i = i_m;
							find_j = j_m;
						}
					}
					i_m++;
				}
				j_m++;
			}

			// With no usable cell the attack point stays -1, -1.
			if (find_i == -1 || find_j == -1) {
				Main.out("!!!!!!!!!!!!!!setGoingPointToEnemy, findJ=-1 || findI=-1. obj.type=" + (int) obj.type);
			}
			obj.attackI = find_i;
			obj.attackJ = find_j;

			path = Location.GetPath(obj.I, obj.J, obj.attackI, obj.attackJ, obj.type);
		} else if (isFree(_enemy.I, _enemy.J)) {
			obj.attackI = _enemy.I;
			obj.attackJ = _enemy.J;

			path = Location.GetPath(obj.I, obj.J, _enemy.I, _enemy.J, obj.type);

			_enemy.oldI = _enemy.I;
			_enemy.oldJ = _enemy.J;
		} else {
			obj.attackJ = -1;
			obj.attackI = -1;
			path = null;
		}

		obj.path = path;
		obj.go_i = obj.attackI;
		obj.go_j = obj.attackJ;
		obj.pathIndex = 0;

		// An empty path only matters more than one cell away; an adjacent object still gets the
		// going animation. Heroes try a random nearby point and go idle if that also yields no
		// path.
		if ((path == null || path.length == 0)
				&& (Math.abs(obj.I - obj.go_i) > 1 || Math.abs(obj.J - obj.go_j) > 1)) {
			if (obj.objectType == 1 || obj.objectType == 2) {
				setRandomZoneGoingPoint(obj, obj.I, obj.J, 1);
				if (obj.I >= 0 && obj.J >= 0 && obj.go_i >= 0 && obj.go_j >= 0) {
					path = Location.GetPath(obj.I, obj.J, obj.go_i, obj.go_j, obj.type);
					obj.path = path;
					setGoingAnim(obj);
				}
				if (path == null || path.length == 0) {
					changeHeroesAction(obj, 1);
					setIdleAnim(obj);
				}
			} else if (obj.objectType == 4) {
				obj.state = 4;
				if (obj.type == 10) {
					changeTaxCollectorAction(obj, 1);
					setIdleAnim(obj);
				} else if (obj.type == 15) {
					changeWarderAction(obj, 1);
					setIdleAnim(obj);
				}
			}
		} else {
			setGoingAnim(obj);
		}
	}// end of func

	public static void addMissile(DynamicObject from, int type, DynamicObject to, int magicEffects, int overrideDir,
			int dX, int dY) {
		ListItem track = Location.missilies;

		boolean created = false;
		// -1 means use the shooter's facing.
		if (overrideDir == -1) {
			overrideDir = from.dir;
		}

		// reuse a finished missile; the search stops at the first empty item
		while (track != null) {
			Missile m = (Missile) track.getValue();
			if (m == null) {
				break;
			}
			// State 6 marks a missile that can be reinitialised in place instead of allocating a
			// new one.
			if (m.state == 6) {
				created = true;
				m.Init(from.x + dX, from.y + dY, type, from, to, magicEffects);
				setArrowAnim(m, overrideDir);
				break;
			}
			track = track.next();
		}
		if (!created) {
			Missile m = new Missile();
			m.Init(from.x + dX, from.y + dY, type, from, to, magicEffects);
			setArrowAnim(m, overrideDir);
			Location.missilies.add(m);
		}
	}
}
