package com.jalrorel.game.majesty.s0;

public class DynamicObject extends GameObject {

	Animation anim_money;
	public int respawnTime;

	public GameObject wizards_enemy[];

	int indexName;

	int strength;
	int intelligence;
	int artifice;
	int vitality;
	int willpower;

	// to hit
	int H2H;
	int ranged;
	// to defend
	int parry;
	int dodge;
	int resist;

	int exp;
	int expPerDmg;
	int deadExp;
	int prevExp;
	int leaveExp;

	int maxDamage;
	int minDamage;
	int weapon;
	int armor;
	int attack_range;
	int pre_attack_range;

	int fireFrame;
	int fireY;
	int fireX;

	int next_i;
	int next_j;

	public int prevI;
	public int prevJ;

	public int beginI;
	public int beginJ;

	int rnd_fights;

	public DynamicObject oldEnemy;
	public int oldI;
	public int oldJ;
	int go_i;
	int go_j;

	public GameObject goal;
	int gold;
	int dir;
	int timer;

	Animation blood_min;
	Animation blood_max;
	Animation blood_body;

	int random_time;
	int regeneration_ticks;
	int regeneration;
	public int amuletOfTeleportationTicks;

	DynamicObject members[];

	int regenerationTimer;
	int rnd_go_marketplace;
	int rnd_go_blacksmith;
	int rnd_go_poisoned;
	int rnd_go_enchant;

	public int monstersRespawnTypes[];
	public int monstersAfterDesttoyTypes[];

	int damagerBrake;

	public int movingZone = 0;
	public int speedAddY;

	// path-finding
	public int path[];
	public int pathIndex;

	public int healCounter;
	public int resurrectionCounter;
	public int drainLifeCounter;

	public int cntrUndeadCounter;
	public int animSkeletonCounter;

	public int energyBlastCounter;
	public int fireBallCounter;
	public int meteoStormCounter;
	public int attackI;
	public int attackJ;
	public int fireBlastCounter;

	public int invisibleCounter;
	public int camouflageCounter;

	public int enchantedArmorLevel;
	public int enchantedWeaponLevel;
	public int curePotionsCount;

	public int visionRange;

	int animRandomTime;

	public int startRespawnTime;
	public int respawnTicks;

	int mirrorCounter;

	int speed = 0;

	public int sides[];

	public boolean setDamage(DynamicObject user, boolean kill) {
		int chanceToDefend;

		// Targets whose low state byte is 11 or 12 take no damage and give no experience.
		if ((this.state & 0xff) == 11 || (this.state & 0xff) == 12) {
			return false;
		}

		// instant kill only applies to heroes and monsters, except some types
		if (this.objectType != 1 && this.objectType != 2
				|| this.type == 88
				|| this.type == 95
				|| this.type == 92) {
			kill = false;
		}

		boolean damageResult = false;
		boolean hit = false;
		// The attacker is recorded before the hit roll, so a miss still marks this unit as damaged
		// by it.
		this.damager = user;
		this.setParam(1048576, true);
		this.damagerBrake = 0;

		// type-specific armor and damage bonuses
		int bonusEvP = 0;
		int bonusPvE = 0;
		if (this.type == 2 && (user.type == 84 || user.type == 86 || user.type == 85)) {
			bonusEvP = 25;
		}
		if (user.type == 2 && (this.type == 84 || this.type == 86 || this.type == 85)) {
			bonusPvE = 5;
		}

		if (user.attackType == 1) {
			chanceToDefend = Main.rnd(200) + user.H2H;
			// The hit needs rnd(200) + H2H to reach 100 + parry. With H2H 20 and parry 30 the roll
			// must be at least 110.
			if (chanceToDefend >= 100 + this.parry + bonusEvP) {
				hit = true;
			}
		} else if (user.attackType == 2) {
			chanceToDefend = Main.rnd(200) + user.ranged;
			if (chanceToDefend >= 100 + this.dodge + bonusEvP) {
				hit = true;
			}
		}

		if (!hit && !kill) {
			return false;
		}

		Game.playHitSound(user, this);

		// blood
		if ((this.objectType == 1 || this.objectType == 2 || this.objectType == 5 && (this.type == 56 || this.type == 54 || this.type == 57 || this.type == 55))) {
			if (Main.rnd(100) < 50) {
				if (this.blood_min != null) {
					this.blood_min.reset();
					this.blood_min.setPlay(true);
					this.blood_min.setShow(true);
				}
			} else {
				if (this.blood_max != null) {
					this.blood_max.reset();
					this.blood_max.setPlay(true);
					this.blood_max.setShow(true);
				}
			}
		}

		// Use disease magic
		if (user.getParam(8388608)
				&& (this.magicEffects & 0x200)==0
				&& (this.objectType == 1 || this.objectType == 2)) {

			if (this.type != 82 && this.type != 84 && this.type != 85
					&& this.type != 86
					&& this.type != 6
					&& this.type != 3) {
				Location.useMagicOnUnit(this, null, 29);
			}
		}

		int res = 0;
		int userDamage = 0;
		int targetArmor = 0;

		if (!kill) {
			// attacker damage
			if (user.objectType == 1 || user.type == 15) {
				userDamage = Main.rnd(1, Script.getWeaponDamage(user.weapon))
						+ user.enchantedWeaponLevel;
			}
			else if (user.objectType == 2 || user.objectType == 3) {
				userDamage = Main.rnd(user.minDamage, user.maxDamage);
			}

			// target armor
			if (this.objectType == 1 || this.type == 15) {
				int armlvl = Script.getArmorValue(this.armor);

				if ((this.magicEffects & 0x80) != 0) {
					armlvl += 5;
				}
				if (this.getParam(512)) {
					armlvl += 2;
				}

				if (this.type == 2
						&& (user.magicEffects & 0x100) != 0) {
					armlvl += 4;
				}

				// The armor roll never goes below half of armlvl, and an odd armlvl gets one extra
				// point. armlvl 7 gives a base of 3, plus one, so at least 4.
				int min = (int) armlvl >> 1;

				targetArmor = min + Main.rnd(min + 1);
				if (armlvl % 2 != 0) {
					targetArmor++;
				}
			} 
			
			else if (this.objectType == 2) {
				targetArmor = this.armor;
			}
			
			// Strength adds one point per 8, so strength 40 adds 5. The result is clamped at 0, so
			// a weak hit never heals.
			res = userDamage + bonusPvE + (user.strength >> 3) - targetArmor;

			if (res < 0) {
				res = 0;
			}
		} else {
			// Instant kill
			res = this.life;
		}

		this.life -= res;

		// Dwarf quest
		Script.checkAttackQuestDwarf(user, this);

		if (this.life < 0) {
			this.life = 0;
		}

		if (this.type == 41 && user.type == 87) {
			boolean sound = false;

			// Each hit moves at most 10 taxGold to the attacker's deadGold.
			if (this.taxGold > 10) {
				sound = true;
				user.deadGold += 10;
				this.taxGold -= 10;
			} else if (this.taxGold > 0) {
				sound = true;
				user.deadGold += this.taxGold;
				this.taxGold = 0;
			}

			if (sound) {
				if (user.anim_money != null) {
					user.anim_money.reset();
					user.anim_money.setShow(true);
				}
			}
		}

		// experience for the hit
		if ((res > 0
				&& user.objectType != 3
				&& user.objectType != 2
				&& user.objectType != 4
				|| (user.objectType == 2
						&& user.type == 84
						&& user.leading != null
						&& user.leading.type == 9
						&& user.leading.state != 6 && user.leading.state != 11))) {

			int exp = this.getKickExp(res);

			// Experience earned by a type 84 unit goes to its leading object, not to the unit
			// itself.
			if (user.type == 84) {
				Script.addExp(user.leading, exp);
			} else {
				Script.addExp(user, exp);
			}
		}
		
		if (this.life <= 0) {
			damageResult = this.killObject(user.objectType, user.leading);

			// steal armor and weapon
			if( this.attackType != 3 && 
			(this.objectType == 3 || this.objectType == 5) ) {
				Script.stealWeaponArmorAndSpell(this, user);
			}
		}

		return damageResult;
	}

	public int getKickExp(int damage) {
		// Hit experience is capped so the total handed out never exceeds deadExp. With expPerDmg
		// 2, damage 10, leaveExp 90 and deadExp 100, leaveExp becomes 110 and only 20 - 10 = 10 is
		// returned.
		int KickExp = this.expPerDmg * damage;
		this.leaveExp += KickExp;
		if (this.leaveExp > this.deadExp) {
			KickExp -= this.leaveExp - this.deadExp;
		}

		if (KickExp <= 0) {
			// If the cap leaves nothing, leaveExp is rebuilt from the damage actually taken
			// (lifeMax - life) and the excess over deadExp is subtracted again.
			this.leaveExp = (this.lifeMax - this.life) * this.expPerDmg;
			KickExp -= (this.leaveExp - this.deadExp);
		}

		return KickExp;
	}

	public boolean killObject(int killerObjectType, DynamicObject killer) {
		// Kill Hero or monster
		if (this.objectType == 1 && this.group == 1) {
			// announce the death unless a resurrection is left
			if (this.type != 8 || this.home == null
					|| this.resurrectionCounter - 1 < 0) {
				Main.outIntoConsole(
						X.getHeroName(this.type, this.indexName)
								+ " ("
								+ GameDialog.getTypeName(this.type)
								+ ") "
								+ X.getProperty("deadHero"), true);
			}

			KDialog.achDeathHeroCheck(1);
		} else if (this.objectType == 2 && this.group != 1) {
			KDialog.achKillCheck(this.type, 1);
		}

		increaseSkirmishScores(this);
		Game.playDeathSound(this);
		this.setParam(524288, true);
		this.collect_flag = 0;
		this.damagerCounter = 0;
		this.damageRangeCounter = 0;

		if (this.type == 30) {
			Location.deadBodies.del(this);
		}

		if (this.enemy != null) {
			if (this.attackType == 1) {
				this.enemy.damagerCounter -= 1;
			}

			if (this.enemy.damagerCounter < 0) {
				this.enemy.damagerCounter = 0;
			}
			if (this.attackType == 2) {
				this.enemy.damageRangeCounter -= 1;
			}
			if (this.enemy.damageRangeCounter < 0) {
				this.enemy.damageRangeCounter = 0;
			}
		}

		// tax
		if (this.type == 10) {
			this.gold = 0;
			if (this.goal != null) {
				this.goal.collect_flag = 0;
			}
		}

		this.life = 0;

		this.endBuble();

		// capture the nearest tower
		if (Location.level == 14 && this.type == 249) {
			ListItem lst2 = new ListItem();
			for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
				GameObject gobj = lst.getValue();

				if (!Script.isObjectIsDead(gobj) && gobj.type == 29) {
					lst2.add(gobj);
				}
			}

			if (lst2 != null && lst2.length() > 0) {
				GameObject[] list = com.jalrorel.game.majesty.s0.Script.sortList(lst2, this);
				GameObject go = list[0];
				// The tower is captured only if it lies within 7 cells on both axes.
				if (Math.abs(this.I - go.I) <= 7 && Math.abs(this.J - go.J) <= 7) {
					go.group = 1;
					go.enemy = null;
					Location.capturedTowerCount++;
				}
			}
		}

		// Vampire tower
		if (Location.level == 16 && this.type == 241) {
			Location.vampire_tower_count--;

			if (Location.vampire_tower_count < 0) {
				Location.vampire_tower_count = 0;
			}
		}

		Script.setArroundGold(this, 10, -1);

		if (this.award2KillThisObject >= 0) {
			this.award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}

		if (this.type == 8 && this.home != null) {
			this.resurrectionCounter -= 1;
			// A successful resurrection returns false before the dying animation, passability and
			// reference clearing, so the unit stays linked to its enemies and home.
			if (this.resurrectionCounter >= 0) {
				// success resurrection
				this.state = 11;
				Location.useMagicOnUnit(this, null, 2);
				return false;
			}
		}

		Location.changePassabilityCell(this.next_i, this.next_j, 0);
		this.action = 0;
		Script.setDyingAnim(this);
		this.animation.setPlayOnce(true);

		if (this.enemy != null) {
			this.enemy.damager = null;
		}

		if (this.enemy != null
				&& (this.enemy.type == 8 || this.enemy.type == 236)
				&& this.enemy.enemy == this) {
			this.enemy.enemy = null;
		}

		// Every live object that targets or was damaged by this one drops the reference, so
		// nothing keeps attacking a corpse.
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
				.next()) {
			GameObject go = lst.getValue();
			if (go != null) {
				if (this == go.enemy) {
					go.enemy = null;
				}
				if (this == go.damager) {
					go.damager = null;
				}
			}
		}

		this.damager = null;
		this.enemy = null;
		this.oldEnemy = null;
		this.wizards_enemy = null;

		// The back-link from the partner is cut first, because a type 9 unit then kills its
		// leading object recursively with no killer.
		if (this.type == 84 && this.leading != null) {
			this.leading.leading = null;
		}
		if (this.leading != null && this.type == 9) {
			this.leading.killObject(killerObjectType, null);
		}
		this.leading = null;

		{
			int index = Script.getAnimID(this.type);
			int[] objectMask = (int[]) X.commonData.get(new StringBuilder().append("bitmap").append(index).toString());
			if (objectMask == null && this.type != 95) {
				Location.changePassabilityCell(this.I, this.J, 0);
			}
		}

		// delete captivity
		if (this.type == 54
				|| this.type == 55
				|| this.type == 56
				|| this.type == 57) {
			int cutRadius = 15;
			// Cell bounds
			Script.getCellMinMax(this.I, this.J, cutRadius,
					Location.cellMapStaticObjects.length,
					Location.cellMapStaticObjects[0].length);
			int cellIMin = Script.cellMinMax[0];
			int cellJMin = Script.cellMinMax[1];
			int cellIMax = Script.cellMinMax[2];
			int cellJMax = Script.cellMinMax[3];
			// The break only leaves the list of the current cell. The scan still visits every
			// other cell within the 15-cell radius.
			for (int index_i = cellIMin; index_i <= cellIMax; index_i++) {
				for (int index_j = cellJMin; index_j <= cellJMax; index_j++) {
					for (ListItem lst = Location.cellMapStaticObjects[index_i][index_j]; lst != null; lst = lst
							.next()) {
						GameObject gobj = lst.getValue();
						if (gobj == null)
							continue;

						if (gobj.type == 59
								&& this.type == 54) {
							Location.captivity1 = false;
							gobj.delete();
							break;
						} else if (gobj.type == 60
								&& this.type == 55) {
							Location.captivity2 = false;
							gobj.delete();
							break;
						} else if (gobj.type == 61
								&& this.type == 56) {
							Location.captivity3 = false;
							gobj.delete();
							break;
						} else if (gobj.type == 62
								&& this.type == 57) {
							Location.captivity4 = false;
							gobj.delete();
							break;
						}
					}
				}
			}

		}

		return true;
	}

	@Override
	public void delete() {
		changeDecorTiles(0, false);

		super.delete();

		this.award2KillThisObject = -1;

		magicEffects = 0;

		this.resurrectionCounter = 0;

		this.enchantedArmorLevel = 0;
		this.enchantedWeaponLevel = 0;

		this.rnd_go_blacksmith = 0;
		this.rnd_go_marketplace = 0;
		this.rnd_go_poisoned = 0;
		this.rnd_go_enchant = 0;

		// iBuildingsPresent, monstersNumber and numberRespawnMonsters are clamped at 0, so extra
		// deletes cannot drive them negative.
		if (Script.isTrollRespaunBuilding(this.type, this.objectType,
				this.group)) {
			Location.iBuildingsPresent--;

			if (Location.iBuildingsPresent < 0) {
				Location.iBuildingsPresent = 0;
			}
		}

		if (this.objectType == 2) {
			Location.monstersNumber--;

			if (this.home != null) {
				this.home.numberRespawnMonsters--;
				if (this.home.numberRespawnMonsters < 0) {
					this.home.numberRespawnMonsters = 0;
				}
			}

			if (Location.monstersNumber < 0) {
				Location.monstersNumber = 0;
			}
		}

		// dead hero graveyard
		if (this.objectType == 1) {
			// The graveyard is a ring of 50 slots indexed by iHeroesDead % 50. Only the low 8 bits
			// of type, indexName and level are kept in the packed value.
			Location.iGraveyardCorpses[Location.iHeroesDead
					% 50] = ((this.type & 0xFF) << 24)
					| ((this.indexName & 0xFF) << 16)
					| ((this.indexName & 0xFF) << 8) | ((this.level) & 0xFF);
		}

		if (this.objectType != 3) {
			GameDialog
					.killObject(
							this.type,
							this.action != 24);
		}

		this.attackJ = -1;
		this.attackI = -1;
		Location.changePassabilityCell(this.next_i, this.next_j, 0);

		this.state = 6;

		Location.removeVisibleObject(this);
		Location.removeDynamicObject(this);

		if (this.type == 2 || 
		this.type == 3) {
			if (this.home != null) {
				this.home.unitAltCount -= 1;
			}
		}

		if (this.home != null && this.home.members != null && 
				this.type != 10 && 
				this.type != 15) {
			int l = this.home.members.length;
			for (int i = 0; i < l; i++) {
				if (this.home.members[i] == this) {
					this.home.members[i] = null;
					// The freed slot is filled with the entry at unitCount - 1, and unitCount
					// shrinks, only when unitCount lies within the array length. Otherwise the
					// slot is just cleared.
					if (this.home.unitCount > 0 && this.home.unitCount <= l) {
						this.home.members[i] = this.home.members[this.home.unitCount - 1];
						this.home.members[this.home.unitCount - 1] = null;

						this.home.unitCount -= 1;
					}
					break;
				}
			}
		}
		this.members = null;

		// home is cleared only after the counters and members list above have used it.
		this.home = null;
		this.goal = null;

		this.respawnx = 0;
		this.respawny = 0;
		this.beginJ = -1;
		this.beginI = -1;
		this.prevI = -1;
		this.prevJ = -1;
		this.oldI = -1;
		this.oldJ = -1;
		this.sides = null;
		this.visionRange = 0;
		this.dir = -1;
		this.action = 0;
		this.timer = -1;
		this.regenerationTimer = -1;
		// This clears the flag that killObject set, so a reused object does not start out dead.
		this.setParam(524288, false);

		this.speed = 0;
		this.path = null;
		this.pathIndex = 0;

		// The spell counters return to their starting values, so a reused object begins with the
		// same timings as a new one.
		this.healCounter = 100;
		this.animSkeletonCounter = 100;
		this.drainLifeCounter = 100;
		this.cntrUndeadCounter = 1000;
		this.energyBlastCounter = 20;
		this.fireBallCounter = 60;
		this.meteoStormCounter = 150;
		this.fireBlastCounter = 40;
		this.invisibleCounter = 500;
		this.camouflageCounter = 500;
		this.mirrorCounter = 500;

		this.speedAddY = 0;
		this.movingZone = 0;

		this.random_time = 0;
		this.go_j = -1;
		this.go_i = -1;
		this.next_j = -1;
		this.next_i = -1;

		this.strength = 0;
		this.intelligence = 0;
		this.artifice = 0;
		this.vitality = 0;
		this.willpower = 0;
		this.H2H = 0;
		this.ranged = 0;
		this.parry = 0;
		this.dodge = 0;
		this.resist = 0;
		this.exp = 0;
		this.deadExp = 0;
		this.prevExp = 0;
		this.expPerDmg = 0;
		this.leaveExp = 0;
		this.deadGold = 0;

		this.maxDamage = 0;
		this.minDamage = 0;
		this.weapon = 0;
		this.armor = 0;
		this.attackType = 0;
		// objectType is reset only after the branches above have used it.
		this.objectType = 0;

		this.fireFrame = 0;
		this.fireY = 0;
		this.fireX = 0;

		this.armorLevel = 0;
		this.weaponLevel = 0;
		this.curePotionsCount = 0;
		this.taxGold = 0;
		this.amuletOfTeleportationTicks = 0;

		this.regeneration_ticks = 0;
		this.regeneration = 0;

		this.attack_range = 0;
		this.pre_attack_range = 0;

		this.rnd_fights = 0;
		this.animRandomTime = 1;
		this.state2 = 1048576;

		if (this.blood_min != null) {
			this.blood_min.setShow(false);
			this.blood_min.setPlay(false);
		}
		if (this.blood_max != null) {
			this.blood_max.setShow(false);
			this.blood_max.setPlay(false);
		}
		if (this.blood_body != null) {
			this.blood_body.setShow(false);
			this.blood_body.setPlay(false);
		}

		this.monstersRespawnTypes = null;
		this.monstersAfterDesttoyTypes = null;
		this.startRespawnTime = 0;
		this.respawnTicks = 0;
		this.respawnTime = 0;

		this.setParam(4, false);

		if (this.type == 243) {
			Location.elf_wizards_count--;

			if (Location.elf_wizards_count < 0) {
				Location.elf_wizards_count = 0;
			}

			// Records the tick at which the first elf wizard was removed.
			if (Location.elf_wizards_count == Location.elfWizardsStartCount - 1) {
				Location.elfWizardsFirstKillTick = Location.dayTicks;
			}
		} else if (this.type == 10) {
			Location.taxCollectorNumber--;

			// respawn the tax collector at the castle
			if (!Script.isObjectIsDead(Location.castle)) {
				Script.correctRespawnPoint(this, Location.castle);

				// Tax collectors and warders are rebuilt in place at the castle while it is alive,
				// so they keep their type. All other types end with type -1.
				Init(10, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
			}
		} else if (this.type == 15) {
			Location.wardersNumber--;

			// respawn the warder at the castle
			if (!Script.isObjectIsDead(Location.castle)) {
				Script.correctRespawnPoint(this, Location.castle);

				Init(15, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
			}
		} else {
			// The type must be reset last, because every check above depends on it.
			this.type = -1;
		}

	}

}
