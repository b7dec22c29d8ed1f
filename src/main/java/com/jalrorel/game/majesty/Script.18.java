package com.jalrorel.game.majesty;

public class Script implements Const {

	public static void setHeroesAction(DynamicObject h) {
		GameObject p;
		int i;
		// && binds tighter than ||, so getParam(0x00080000) and the action test guard only the
		// second group (states 8/5 or a damager that is not the current enemy); state 4 with an
		// allowed action passes without them.
		if (h.state == 4 && h.action != 26
				&& h.action != 47
				&& h.action != 49
				|| (h.state == 8
						|| h.state == 5
						|| h.state2 == 5 && h.state == 8
						|| h.damager != null && h.damager.enemy == h && h.enemy != h.damager)
				&& h.getParam(0x00080000) && (h.action != 8
						&& h.action != 33
						&& h.action != 22
						&& h.action != 21 || (h.action == 22
						|| h.action == 21) && h.damager != null)) {
			// Already fighting back against its own damager in state2 5, so leave the current
			// choice alone.
			if (h.state2 == 5 && h.enemy == h.damager && h.enemy != null) return;
			// Search radius is 2 while the hero has a path, otherwise 7.
			int f = getFlagExploring(h, 1, h.path != null && h.path.length != 0 ? 2 : 7);
			if (f >= 0) {
				// The award value is read before deleteAward2Explore removes the flag.
				if (Location.award2ExploreValue[f] > 0) setArroundGold(null, 10, f);
				Location.deleteAward2Explore(f);
			}
			// Action 50 needs a flag index; without one, fall back to idle.
			if (h.flagExploreIndex == -1 && h.action == 50) {
				changeHeroesAction(h, 1);
				setIdleAnim(h);
				return;
			}
			if (h.level > 3 && h.type == 8 && h.enemy == null) {
				// One self spell per call: each return stops further decisions this tick, and a
				// spell is skipped while its effect bit is already set.
				if (h.level > 3 && (h.magicEffects & 1) == 0) {
					castSpell(h, h, null, 13);
					Game.playShotSound(h);
					return;
				} else if (h.level > 6 && (h.magicEffects & 2) == 0) {
					castSpell(h, h, null, 14);
					Game.playShotSound(h);
					return;
				}
			} else if (h.type == 9) {
				if (h.animSkeletonCounter >= 100 && h.leading == null) {
					castSpell(h, h, null, 4);
					h.animSkeletonCounter = 0;
					return;
				}
			} else if (h.type == 7) {
				if (h.state == 8 || h.damager != null) {
					if (h.getParam(0x00008000)
							&& (h.magicEffects & 0x80) == 0) {
						Location.useMagicOnUnit(h, null, 19);
						return;
					} else if (h.getParam(0x00000800)
							&& (h.magicEffects & 0x40) == 0) {
						Location.useMagicOnUnit(h, null, 9);
						return;
					}
				}
			} else if (h.type == 2) {
				if (h.level >= 4
						&& (h.magicEffects & 0x100) == 0
						&& (h.state == 8 || h.damager != null)) {
					if (h.enemy != null) {
						short dx = h.enemy.I;
						short dy = h.enemy.J;
						if (Math.abs(h.I - dx) <= 12
								&& Math.abs(h.J - dy) <= 12) {
							Location.useMagicOnUnit(h, null, 27);
						}
					}
				}
			}
			if (h.action == 24 && h.home != null) {
				setIdleAnim(h);
				changeHeroesAction(h, 1);
				setIdleAnim(h);
				return;
			} else if (h.action == 1 && h.home == null && !isObjectIsDead(Location.castle)) {
				changeHeroesAction(h, 24);
			} else if (h.type != 8 && h.action != 21
					&& h.action != 22 && h.action != 3
					&& ((h.action == 4
							&& h.enemy != null
							&& Math.abs(h.I - h.enemy.I) > h.attack_range && Math
							.abs(h.J - h.enemy.J) > h.attack_range) || h.action != 4)) {
				// The home check has to come first, because h.home.damager is read only when it
				// passes. Damagers with effect bit 0x20 are never picked as targets.
				if (!isObjectIsDead(h.home) && h.home.damager != null && h.enemy != h.home.damager
						&& (h.home.damager.magicEffects & 0x20) == 0) {
					// attackI/attackJ are reset to -1 every time the enemy changes.
					h.attackJ = h.attackI = -1;
					h.enemy = h.home.damager;
					changeHeroesAction(h, 21);
					return;
				}
				if (!isObjectIsDead(Location.castle) && Location.castle.damager != null
						&& h.enemy != Location.castle.damager
						&& (Location.castle.damager.magicEffects & 0x20) == 0) {
					h.attackJ = h.attackI = -1;
					h.enemy = Location.castle.damager;
					changeHeroesAction(h, 22);
					return;
				}
			}
			if (h.enemy == null
					|| h.state2 == 5
					|| (h.damager != null && h.damager.enemy == h && h.enemy != h.damager
							&& ((h.state != 8 || h.state == 8 && h.state2 != 4)) && (h.state2 != 8
							|| h.action == 23
							|| h.action == 52 || h.action == 51))) {
				if (h.type == 8 && h.action != 24
						&& h.life == h.lifeMax) {
					p = null;
					if (h.healCounter >= 100) {
						p = (DynamicObject) detectEnemy(h, h.visionRange, 1, 8, -1, true, -1);
						if (p != null) {
							h.healCounter = 0;
							h.state = 4;
							castSpell(h, (DynamicObject) p, h, 12);
							addExp(h, 1000);
							if (h.action != 44)
								changeHeroesAction(h, 43);
						}
					}
					if (p == null && h.leading == null
							&& h.state2 != 13) {
						p = (DynamicObject) detectEnemy(h, 999, 1, 7, 2, true, -1);
						if (p == null) {
							p = (DynamicObject) detectEnemy(h, 999, 1, 7, -1, true, -1);
						}
						if (p != null) {
							h.leading = (DynamicObject) p;
							changeHeroesAction(h, 44);
							// Stop and idle once the followed unit is within half of the vision
							// range on both axes, e.g. range 20 gives 10.
							if (Math.abs(h.I - p.I) <= h.visionRange >> 1
									&& Math.abs(h.J - p.J) <= h.visionRange >> 1) {
								h.state = 4;
								setIdleAnim(h);
							}
						}
					}
				}
				if ((h.type == 2 || h.type == 1)
						&& (h.state != 8
								&& (h.action == 2 || h.action == 1 || h.action == 50 || h.action == 6)
								&& h.leading == null
								|| h.leading != null && h.leading.enemy != null
								&& h.enemy != null && h.leading.enemy != h.enemy)) {
					int l = h.visionRange;
					// Type 1 searches with kind 4 and others with 2, over twice the vision range.
					int o = h.type == 1 ? 4 : 2;
					p = (DynamicObject) detectEnemy(h, l << 1, 1, 5, o, true, -1);
					boolean mayFollow = true;
					// Don't join a kind-2 leader whose enemy already has damagerCounter 5 or more.
					if (o == 2 && p != null && ((DynamicObject) p).enemy != null
							&& ((DynamicObject) p).enemy.damagerCounter >= 5)
						mayFollow = false;
					if (p != null && p != h.leading && mayFollow) {
						if (((DynamicObject) p).action != 3
								&& ((DynamicObject) p).action != 4
								&& ((DynamicObject) p).action != 23
								&& ((DynamicObject) p).action != 52
								&& ((DynamicObject) p).action != 51
								&& ((DynamicObject) p).action != 50
								|| h.enemy == ((DynamicObject) p).enemy) {
							if (((DynamicObject) p).action == 2
									&& (h.go_i != ((DynamicObject) p).go_i
									|| h.go_j != ((DynamicObject) p).go_j)) {
								changeHeroesAction(h, ((DynamicObject) p).action);
								h.sides = ((DynamicObject) p).sides;
								h.leading = (DynamicObject) p;
							} else if (h.type == 1 && ((DynamicObject) p).action == 1
									&& h.action != 36
									&& h.action != 37
									&& h.action != 38) {
								changeHeroesAction(h, 1);
								setIdleAnim(h);
								return;
							}
						} else {
							h.attackJ = h.attackI = -1;
							h.enemy = ((DynamicObject) p).enemy;
							h.leading = (DynamicObject) p;
							if (h.type == 1) {
								if (((DynamicObject) p).action == 4)
									changeHeroesAction(h, 37);
								else
									changeHeroesAction(h, 36);
							} else
								changeHeroesAction(h, ((DynamicObject) p).action);
						}
					}
				}
				if (Main.rnd(100) <= h.rnd_fights) {
					int op = 1;
					p = (DynamicObject) detectEnemy(h, h.visionRange, 1, op, -1, true, -1);
					if (p == null && h.damager != null
							&& (h.damager.objectType == 3
									|| h.damager.objectType == 5))
						p = (DynamicObject) detectEnemy(h, h.visionRange, 1,
								0, -1, true, -1);
					if (p != null && h.enemy != p) {
						h.attackJ = h.attackI = -1;
						h.enemy = (DynamicObject) p;
						if (h.action != 4) {
							if (h.action == 35) {
								changeHeroesAction(h, 35);
							} else if (p.objectType != 3
									&& p.objectType != 5) {
								changeHeroesAction(h, 3);
							} else {
								changeHeroesAction(h, 23);
							}
						}
					}
				}
				if (h.type == 5 && h.action == 1) {
					if (h.action != 24 && Main.rnd(100) <= 30) {
						if ((DynamicObject) detectEnemy(h, h.visionRange, 1,
								11, -1, true, -1) != null) {
							h.dir = 3;
							h.animation = h.setAnim(h.animation,
									Import.ELF_MUZ);
							changeHeroesAction(h, 39);
						}
					}
				}
				if (h.type == 6 && h.action == 1) {
					if (h.action != 24
							&& Main.rnd(100) <= 100) {
						p = (DynamicObject) detectEnemy(h, h.visionRange << 1, 1,
								6, -1, true, -1);
						if (p != null) {
							h.goal = p;
							changeHeroesAction(h, 41);
						}
					}
				}
				if (h.action == 1) {
					if (Location.level == 17 && h.type == 0) {
						// On level 17 a type 0 hero searches for explore flags across the whole
						// map width.
						f = getFlagExploring(h, 1, Location.mapWidth);
						p = getFlagAttack(h);
					} else {
						f = getFlagExploring(h, 2, -1);
						p = getFlagAttack(h);
					}
					if (f >= 0 && p != null) {
						if (Math.abs(h.I - Location.award2Explore[f << 2])
								+ Math.abs(h.J
										- Location.award2Explore[(f << 2) + 1]) < Math
								.abs(h.I - p.I)
								+ Math.abs(h.J
										- p.J))
							p = null;
						else
							f = -1;
					}
					if (p != null) {
						h.attackJ = h.attackI = -1;
						h.enemy = (DynamicObject) p;
						changeHeroesAction(h, 51);
						return;
					} else if (f >= 0) {
						h.flagExploreIndex = (short) f;
						changeHeroesAction(h, 50);
						return;
					}
					if (Main.rnd(100) <= h.rnd_destroy_lair) {
						p = (DynamicObject) detectEnemy(h, h.visionRange << 1, 1,
								3, -1, true, -1);
						if (p != null && h.enemy != p) {
							h.attackJ = h.attackI = -1;
							h.enemy = (DynamicObject) p;
							changeHeroesAction(h, 23);
						}
					}
					if (h.action != 23 && h.action != 52) {
						int huntChance = h.rnd_hunt;
						// When the whole map is visible, the hero's own hunt chance is replaced by
						// 80.
						if (Location.mapVisibleAll)
							huntChance = 80;
						if (Main.rnd(100) <= huntChance) {
							p = (DynamicObject) detectEnemy(h, 999, 1, 1, -1,
									true, -1);
							if (p != null && h.enemy != p) {
								h.attackJ = h.attackI = -1;
								h.enemy = (DynamicObject) p;
								changeHeroesAction(h, 4);
							}
						}
					}
					if (h.type == 5
							&& p == null
							&& h.action != 48
							&& Main.rnd(100) <= (h.level
									* h.artifice >> 1)) {
						p = detectEnemy(h, h.visionRange, 1,
								10, -1, true, -1);
						if (p != null) {
							h.goal = p;
							changeHeroesAction(h, 48);
						}
					}
				}
				if (h.action != 24
						&& (h.type != 8 || h.type == 8 && h.state2 != 13
								&& (h.leading == null
										|| h.leading != null
										&& (h.leading.action == 25 || h.leading.action == 26)))
						&& (h.enemy == null || h.action == 4
								&& (h.state2 == 5 || h.state2 == 4))
						&& h.action != 25
						&& h.action != 46) {
					int size = h.visionRange;
					p = detectEnemy(h, size, 1, 4, -1,
							false, -1);
					if (p != null) {
						h.goal = p;
						changeHeroesAction(h, 25);
					} else if (h.type == 5) {
						p = detectEnemy(h, size, 1,
								9, -1, true, -1);
						if (p != null) {
							h.goal = p;
							changeHeroesAction(h, 46);
						}
					}
					if (h.action != 39
							&& Main.rnd(100) <= (h.intelligence * 3 / 2)) {
						p = detectEnemy(h, size, 1, 5, 5,
								true, 39);
						if (p != null) {
							changeHeroesAction(h, 40);
							h.goal = p;
							h.dir = getToPointDir(h.I, h.J,
									p.I,
									p.J);
							setIdleAnim(h);
						}
					}
				}
			}
			if (h.type == 8) {
				if (h.enemy != null) {
					int dist = 10;
					if (Math.abs(h.I
							- h.enemy.I) <= dist && Math.abs(h.J - h.enemy.J) <= dist) {
						if (h.enemy.damager == null) {
							changeHeroesAction(h, 33);
						} else if (Main.rnd(100) <= h.enemy.damager.lifeMax) {
							changeHeroesAction(h, 33);
						}
					}
				}
			} else if (h.enemy != null
					&& h.enemy.objectType == 2
					&& h.enemy != h.oldEnemy
					&& (h.action == 3
							|| h.action == 4
							|| h.action == 21
							|| h.action == 22
							|| h.action == 36 || h.action == 37)) {
				int dist = 5;
				if (h.attackType == 2
						|| h.attackType == 3)
					dist = h.attack_range;
				if (!isObjectIsDead(h.enemy)
						&& ((h.attackType == 2 || h.attackType == 3) && detectedEnemyMayAttack(
								h, dist) || h.attackType == 1
								&& detectedEnemyMayAttack(h, 5))) {
					h.oldEnemy = h.enemy;
					// A life of 0 is treated as 1 so the division below cannot divide by zero.
					int rrr = h.life != 0 ? h.life : 1;
					int ver = h.enemy.life;
					if (h.type == 1
							|| h.type == 5)
						ver += h.enemy.life * 3 / 2;
					// Integer ratio of enemy life to hero life. With 300 against 100, ver = 3,
					// giving 100 - 33 = 67. With 50 against 100, ver = 0, giving 0. Types 1 and 5
					// count enemy life 2.5 times: 750 / 100 = 7, giving 86.
					ver /= rrr;
					if (ver != 0)
						ver = 100 - 100 / ver;
					else
						ver = 0;
					// A ver of -1 lies below any non-negative roll, so no retreat is chosen here.
					if (h.type == 9
							&& (h.enemy.type == 84
									|| h.enemy.type == 86 || h.enemy.type == 85)
							&& h.level >= 4
							&& h.cntrUndeadCounter >= 1020)
						ver = -1;
					else if (h.attackType == 3)
						ver = h.enemy.lifeMax;
					Main.out("ver = " + ver);
					if (Main.rnd(100) <= ver) {
						// This division requires h.level to be non-zero.
						int div = h.intelligence * 5 / h.level;
						if (h.attackType == 3)
							div = h.intelligence;
						if (h.type == 1
								|| h.type == 5)
							div += 20;
						Main.out("div = " + div);
						if (Main.rnd(100) <= div && !isObjectIsDead(h.home))
							changeHeroesAction(h, 33);
						else
							changeHeroesAction(h, 35);
					}
				}
			}
			if (h.type == 8 && h.life < h.lifeMax) {
				// Below 100 on the heal counter a potion is used, otherwise the hero casts a
				// self-heal. The two empty branches skip healing when the hero is at the last path
				// step toward one of those goal types, or already at its destination.
				if (h.healCounter < 100) {
					applyCurePotion(h);
				} else if (h.state == 5
						&& h.goal != null
						&& (h.goal.type == 36
								|| h.goal.type == 39
								|| h.goal.type == 41 || h.goal.type == 32)
						&& h.getParam(0x00080000) && h.path != null
						&& h.pathIndex == h.path.length - 1)
					;
				else if (h.I == h.go_i && h.J == h.go_j)
					;
				else {
					h.healCounter = 0;
					addExp(h, 1000);
					h.state = 4;
					castSpell(h, h, null, 12);
					changeHeroesAction(h, 43);
				}
			}
			if (h.state == 8 || h.state == 4 || h.state == 5) {
				if (h.life <= h.lifeMin) {
					applyCurePotion(h);
				}
			}
			switch (h.state) {
			case 4: {
				switch (h.action) {
				case 1:
					// Slot 0 holds the blacksmith result, 1 the marketplace and 2 the wizard
					// guild. Which of the first two is tried first is a 50/50 roll, and the other
					// is tried only when the first returns 0 or less.
					int[] mw = new int[4];
					int a = Main.rnd(100);
					if (a < 50) {
						mw[0] = goingToBlksmth(h);
						if (mw[0] <= 0) {
							mw[1] = goingToMarketplace(h);
						}
					} else {
						mw[1] = goingToMarketplace(h);
						if (mw[1] <= 0) {
							mw[0] = goingToBlksmth(h);
						}
					}
					if (mw[0] > 0) {
						if (mw[0] == 1) {
							changeHeroesAction(h, 9);
						} else {
							changeHeroesAction(h, 10);
						}
					} else if (mw[1] > 0) {
						if (mw[1] == 1) {
							changeHeroesAction(h, 13);
						} else if (mw[1] == 2) {
							changeHeroesAction(h, 15);
						} else if (mw[1] == 3) {
							changeHeroesAction(h, 17);
						}
					} else {
						if (h.enchantedWeaponLevel < 3
								|| h.enchantedArmorLevel < 3) {
							mw[2] = goingToWizardGuild(h);
							if (mw[2] > 0) {
								if (mw[2] == 1) {
									changeHeroesAction(h, 29);
								} else if (mw[2] == 2) {
									changeHeroesAction(h, 31);
								}
								// This break leaves the action switch, so the crypt and wander
								// checks are skipped.
								break;
							}
						}
						if (!h.getParam(0x00800000) && goingToCrypta(h)) {
							changeHeroesAction(h, 27);
							break;
						}
						i = Main.rnd(100);
						// A higher level lowers the chance of going home.
						if (i <= h.rnd_go_home - h.level || Location.mapVisibleAll) {
							// Only the low byte of the home state is compared.
							if (h.home != null
									&& (h.home.state & 0xff) == 7)
								changeHeroesAction(h, 6);
							else {
								changeHeroesAction(h, 1);
								setIdleAnim(h);
							}
						} else {
							changeHeroesAction(h, 2);
						}
					}
					break;
				case 0:
					changeHeroesAction(h, 1);
					setIdleAnim(h);
				}
				break;
			}
			case 8: {
				// The test on 35 keeps action 35 from being reassigned every tick.
				if (h.life <= h.lifeMin && h.action != 35) {
					if (!isObjectIsDead(h.home)) {
						changeHeroesAction(h, 8);
					} else {
						changeHeroesAction(h, 35);
					}
				}
				break;
			}
			}
		}
	}

	public static void evacuationHero(DynamicObject h) {
		h.setParam(0x00200000, false);
		setIdleAnim(h);
		// An NPC that has a goal respawns at the goal. Otherwise action 7 respawns at home and
		// everything else at the goal.
		if (h.objectType == 4 && h.goal != null) {
			correctRespawnPoint(h, h.goal);
		} else {
			if (h.action == 7) {
				correctRespawnPoint(h, h.home);
			} else {
				correctRespawnPoint(h, h.goal);
			}
		}
		Location.changePassabilityCell(h.I, h.J, 1);
		if (h.objectType != 4) { // it isn't NPC
			changeHeroesAction(h, 1);
		} else {
			// Only NPC types 10 and 15 get their action reset here.
			if (h.type == 10) {
				changeTaxCollectorAction(h, 1);
			} else if (h.type == 15) {
				changeWarderAction(h, 1);
			}
		}
		setIdleAnim(h);
		clearSquareMap(h.I, h.J, h.visionRange);
		// Location.sides must not be empty for this random pick.
		h.sides = Location.sides[Main.rnd(Location.sides.length)];
	}

}
