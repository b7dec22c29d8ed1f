package com.jalrorel.game.majesty;

public class Script implements Const {

	/**
	 * Chooses the flight animation from the missile type and a direction 0..7, clockwise from N
	 * through NE, E, SE, S, SW, W to NW. An unknown type or direction is only logged and the
	 * animation is left as it was.
	 */
	public static void setArrowAnim(Missile missile, int dir) {
		switch (missile.type) {
			case 16:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + (int)missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 22:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_ELF_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + (int)missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 23:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW_GOBLIN_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + (int)missile.type + "].dir=" + dir);
						break;
				}
				break;
			// Type 31 uses one animation whatever the direction.
			case 31:
				missile.animation = missile.setAnim(missile.animation, Import.DRAGON_BOSS_PLEVOK);
				break;
			case 19:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBALL_GO_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + (int)missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 18:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_FIREBLAST_GO_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + (int)missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 17:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.MAGIC_ENERGY_BLAST_GO_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + (int)missile.type + "].dir=" + dir);
						break;
				}
				break;
			case 21:
				switch (dir) {
					case 0:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_N);
						break;
					case 1:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_NE);
						break;
					case 2:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_E);
						break;
					case 3:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_SE);
						break;
					case 4:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_S);
						break;
					case 5:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_SW);
						break;
					case 6:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_W);
						break;
					case 7:
						missile.animation = missile.setAnim(missile.animation, Import.ARROW3_NW);
						break;
					default:
						Main.out("setArrowAnim type[" + (int)missile.type + "].dir=" + dir);
						break;
				}
				break;
			default:
				Main.out("setArrowAnim type[" + (int)missile.type + "] not found...");
				break;
		}
	}

	/**
	 * Spawns from a building or lair. It returns the last object created, or null when nothing was
	 * spawned, for example because the cap was already reached.
	 */
	public static DynamicObject createObject(DynamicObject monstersStartPoint, boolean hostileChurch, int dropUnitType, int hardLevel) {
		short type = monstersStartPoint.type;
		int unitType = -1;
		boolean mustSpawnMonsterUnit = false;
		DynamicObject container = null;
		// mapIsoCoords keeps x in row 2*i and y in row 2*i+1. Adding half a cell width puts the
		// spawn at the cell's horizontal centre.
		int cx = Location.mapIsoCoords[monstersStartPoint.respawni << 1][monstersStartPoint.respawnj] + Location.cellWidthDiv2;
		int cy = Location.mapIsoCoords[(monstersStartPoint.respawni << 1) + 1][monstersStartPoint.respawnj];
		// -1 means the building's own rules pick the unit. Any other value is spawned directly
		// with its default group, and no counters are touched.
		if (dropUnitType == -1) {
			// buildings that hire a unit of their own kind; lairs spawn monsters instead
			switch (type) {
				case 32:
					if (monstersStartPoint.level > Location.taxCollectorNumber) {
						monstersStartPoint.unitCount++;
						unitType = 10;
					} else if (monstersStartPoint.level > Location.wardersNumber) {
						monstersStartPoint.unitCount++;
						unitType = 15;
					}
					mustSpawnMonsterUnit = true;
					break;
				case 34:
					monstersStartPoint.unitCount++;
					unitType = 1;
					mustSpawnMonsterUnit = true;
					break;
				case 33:
					if (hostileChurch) {
						if (Location.iAgrellaPresent > 0) {
							// unitAltCount counts only the hostile alternatives. unitCount is
							// still raised for them below.
							monstersStartPoint.unitAltCount++;
							unitType = 2;
						} else if (Location.iCryptaPresent > 0) {
							monstersStartPoint.unitAltCount++;
							unitType = 3;
						}
					} else {
						// Hint steps are keyed on tmCureHint - 1. Step 6 fires on any non-hostile
						// hire, step 10 only when this hire fills the last slot.
						if (Location.tmCureHint - 1 == 6) Location.tmStartHintProcess();
						unitType = 0;
					}
					monstersStartPoint.unitCount++;
					if (unitType == 0 && Location.tmCureHint - 1 == 10 && monstersStartPoint.unitCount == monstersStartPoint.unitCountMax) {
						Location.tmStartHintProcess();
					}
					mustSpawnMonsterUnit = true;
					break;
				case 38:
					monstersStartPoint.unitCount++;
					unitType = 4;
					mustSpawnMonsterUnit = true;
					break;
				case 43:
					monstersStartPoint.unitCount++;
					unitType = 0x5;
					mustSpawnMonsterUnit = true;
					break;
				case 44:
					monstersStartPoint.unitCount++;
					unitType = 0x6;
					mustSpawnMonsterUnit = true;
					break;
				case 35:
					monstersStartPoint.unitCount++;
					unitType = 0x7;
					mustSpawnMonsterUnit = true;
					break;
				case 36:
					monstersStartPoint.unitCount++;
					unitType = 0x8;
					mustSpawnMonsterUnit = true;
					break;
				case 37:
					monstersStartPoint.unitCount++;
					unitType = 0x9;
					mustSpawnMonsterUnit = true;
					break;
				case 51:
				case 52:
				case 53:
				case 64:
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
				case 70:
				case 71:
				case 72:
				case 73:
				case 74:
				case 75:
				case 76:
				case 124:
				case 125:
				case 126:
				case 237:
				case 238:
				case 244:
				case 245:
				case 246:
				case 249:
				case 250:
					break;
				default:
					Main.out("!!!!!!!!!!! createObject  obj.type=" + (int)monstersStartPoint.type + " not found!!!");
					mustSpawnMonsterUnit = true;
					break;
			}
			if (mustSpawnMonsterUnit) {
				// unitCount already includes this unit, so it is a 1-based slot index. With
				// unitCountMax 4, the fourth hire goes into members[3] and a fifth is not spawned.
				if (monstersStartPoint.unitCount <= monstersStartPoint.unitCountMax) {
					container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, unitType, true, monstersStartPoint, 1, 99, 1);

					container.home = monstersStartPoint;
					monstersStartPoint.members[monstersStartPoint.unitCount-1] = container;
					// Only objects whose objectType is 1 are announced in the console with a
					// sound.
					if (container.objectType == 1) {
						String msg = X.getProperty("rcrHero")+": "+GameDialog.getTypeName(container.type);
						if (container.type == 0x7 || container.type == 0x8 || container.type == 24) {
							Game.sm.play(12, 0);
						} else {
							Game.sm.play(16, 0);
						}
						Main.outIntoConsole(msg, false);
					}
				}
			} else {
				// Lair types 51 and 52 draw from the shared monstersInCanalization pool. Every
				// other lair uses its own monstersRespawnTypes.
				int respawnTypesNum = (monstersStartPoint.type == 51 || monstersStartPoint.type == 52 ?
					Location.monstersInCanalization.length : monstersStartPoint.monstersRespawnTypes.length);
				int spawnUnitsNum = respawnTypesNum * 2;

				// A hardLevel of -1 sets a lifetime cap of twice the pool size. With 3 types the
				// cap is 6: the first call spawns 3, the second 3, and later calls none.
				if (hardLevel == -1) hardLevel = spawnUnitsNum;
				for (int i = 0; i < respawnTypesNum;++i) {
					// At most one unit per pool entry is spawned per call, and the loop stops
					// adding once numberRespawnMonsters reaches the cap.
					if (monstersStartPoint.numberRespawnMonsters < hardLevel) {
						++monstersStartPoint.numberRespawnMonsters;
						int _utype = (monstersStartPoint.type == 51 || monstersStartPoint.type == 52 ?
							Location.monstersInCanalization[Main.rnd(Location.monstersInCanalization.length)] :
							monstersStartPoint.monstersRespawnTypes[Main.rnd(monstersStartPoint.monstersRespawnTypes.length)]);

						// In skirmish before day 11, some types are swapped out, depending on the
						// msSelTab[1] setting.
						if (Game.isSkirmish() && Location.currentDay < 11) {
							if (GameDialog.msSelTab[1] == 4 && (_utype == 0x51 || _utype == 0x53)) {
								// Cases 0 and 1 both give 0x52, so that type takes two of the
								// three outcomes.
								switch (Main.rnd(3)) {
									case 0:
									case 1:
										_utype = 0x52;
										break;
									case 2:
										_utype = 0x53;
										break;
									default:
										_utype = 0x50;
										break;
								}
							}

							if (GameDialog.msSelTab[1] == 3 && _utype == 0x55) {
								switch (Main.rnd(2)) {
									case 0:
										_utype = 0x54;
										break;
									case 1:
										_utype = 0x56;
										break;
									default:
										_utype = 0x50;
										break;
								}
							}
						}

						// Lair type 76 differs only in passing 3 instead of 1 to addObject.
						if (monstersStartPoint.type == 76) {
							container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, _utype, true, monstersStartPoint, 3, 99, 2);
							container.home = monstersStartPoint;
						} else {
							container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, _utype, true, monstersStartPoint, 1, 99, 2);
							container.home = monstersStartPoint;
						}

					}
				}
			}
		} else {
			container = (DynamicObject)Location.addObject(monstersStartPoint.respawni, monstersStartPoint.respawnj, cx, cy, dropUnitType, true, monstersStartPoint, 1, 99, Script.getDefaultGroup(dropUnitType));
		}
		return container;
	}

	/**
	 * Spawns a unit at a packed cell. visionRange -1 keeps the unit's default, and dropUnitGroup 0
	 * keeps its default group.
	 */
	public static DynamicObject createObject2(int monstersStartPointPath, int dropUnitType , int visionRange, int dropUnitGroup, GameObject gameObject) {
		// cell packed as i in the high 16 bits, j in the low 16 bits
		int i = monstersStartPointPath >> 16 & 0xFFFF;
		// For example, 0x00050003 gives i = 5 and j = 3.
		int j = monstersStartPointPath & 0xFFFF;
		int cx = Location.mapIsoCoords[i << 1][j] + Location.cellWidthDiv2;
		int cy = Location.mapIsoCoords[(i << 1) + 1][j];
		DynamicObject container = (DynamicObject)Location.addObject(i, j, cx, cy, dropUnitType, true, gameObject, 1, 99, 2);

		if (visionRange != -1)
			container.visionRange = visionRange;

		if (dropUnitGroup != 0)
			container.oldGroup = (container.group = (byte)dropUnitGroup);

		return container;
	}

	/**
	 * Moves obj to a cell near the building that has bit 1 clear in Location.map. A null building
	 * does nothing.
	 */
	public static void correctRespawnPoint(DynamicObject obj, GameObject bldObj) {
		if (bldObj == null) return;

		short sI = -1;
		int i, j;
		if (bldObj.respawni != -1 && bldObj.respawnj != -1) {
			i = bldObj.respawni;
			j = bldObj.respawnj;
			sI = bldObj.type;
		} else {
			i = bldObj.I;
			j = bldObj.J;
		}

		boolean pathFound = false;
		// for these building types search along i, otherwise along j, for a cell with bit 1 clear
		boolean incI = (sI == 34 || sI == 32 || sI == 36 || sI == 238 || sI == 237 || sI == 37
			|| sI == 248 || sI == 44 || sI == 76 || sI == 43 || sI == 38 || sI == 35
			|| sI == 48 || sI == 53 || sI == 124 || sI == 125 || sI == 126 || sI == 64
			|| sI == 65 || sI == 66 || sI == 67 || sI == 68 || sI == 69 || sI == 71
			|| sI == 72 || sI == 73 || sI == 250 || sI == 245 || sI == 246 || sI == 12
			|| sI == 247);

		// Each distance k from 0 to 11 is tried, checking the minus side before the plus side. k =
		// 0 tests the start cell itself, so a free start cell is kept. The lower bound is strict,
		// so index 0 is never picked.
		for (int k = 0; k < 12; k++) {
			if (incI) {
				if (i - k > 0 && ((Location.map[i-k][j] >> 1) & 1) == 0) {
					pathFound = true;
					i = i-k;
					break;
				}
				if (i + k < Location.mapWidth && ((Location.map[i+k][j] >> 1) & 1) == 0) {
					pathFound = true;
					i = i+k;
					break;
				}
			} else {
				if (j - k > 0 && ((Location.map[i][j-k] >> 1) & 1) == 0) {
					pathFound = true;
					j = j-k;
					break;
				}
				if (j + k < Location.mapHeight && ((Location.map[i][j+k] >> 1) & 1) == 0) {
					pathFound = true;
					j = j+k;
					break;
				}
			}
		}

		if (pathFound) {
			Script.setPosition(obj, i, j);
			// fp_x and fp_y hold the position with 10 fractional bits, so x = 37 becomes 37 * 1024
			// = 37888. They are rebuilt after the move so they match the new x and y.
			obj.fp_x = obj.x << 10;
			obj.fp_y = obj.y << 10;
		} else {
			Main.out("!!!!!!!! correctRespawnPoint, obj.type="+obj.type);
		}
	}

	/**
	 * Weapons come in groups of four that each rise by 1: 0-3 give 10-13, 4-7 give 6-9, 8-11 give
	 * 16-19, 12-15 give 22-25 and 16-19 give 12-15. Any other value is logged and gives 1.
	 */
	public static int getWeaponDamage(int weapon) {
		switch (weapon) {
			case 0:
				return 10;
			case 1:
				return 11;
			case 2:
				return 12;
			case 3:
				return 13;
			case 4:
				return 6;
			case 5:
				return 7;
			case 6:
				return 8;
			case 7:
				return 9;
			case 8:
				return 0x10;
			case 9:
				return 0x11;
			case 10:
				return 0x12;
			case 11:
				return 0x13;
			case 12:
				return 0x16;
			case 13:
				return 0x17;
			case 14:
				return 0x18;
			case 15:
				return 0x19;
			case 16:
				return 12;
			case 17:
				return 13;
			case 18:
				return 14;
			case 19:
				return 15;
			default:
				Main.out("!!!!!!getWeaponDamage weapon=" + weapon + " not found");
				return 1;
		}
	}

	/**
	 * Armor 0 gives 0. After that come groups that rise by 1: 1-4 give 9-12, 5-8 give 3-6, 9-12
	 * give 5-8 and 13-16 give 6-9. An unknown value is logged and gives 1, which is more than
	 * armor 0.
	 */
	public static int getArmorValue(int armor) {
		switch (armor) {
			case 0:
				return 0;
			case 1:
				return 9;
			case 2:
				return 10;
			case 3:
				return 11;
			case 4:
				return 12;
			case 5:
				return 3;
			case 6:
				return 4;
			case 7:
				return 5;
			case 8:
				return 6;
			case 9:
				return 5;
			case 10:
				return 6;
			case 11:
				return 7;
			case 12:
				return 8;
			case 13:
				return 6;
			case 14:
				return 7;
			case 15:
				return 8;
			case 16:
				return 9;
			default:
				Main.out("!!!!!!getArmorValue armor=" + armor + " not found");
				return 1;
		}
	}

	/**
	 * Same as getAnimID(armor, 1).
	 */
	public static int getAnimID(int armor) {
		return getAnimID(armor, 1);
	}
}
