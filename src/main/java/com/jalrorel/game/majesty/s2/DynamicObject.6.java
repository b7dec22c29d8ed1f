package com.jalrorel.game.majesty.s2;

/**
* Класс объектов , которые могут двигаться или что-то могут атаковать (герои , монстры)
*/
public class DynamicObject extends GameObject
{
	DynamicObject[] members;
	int fireX;
	int fireY;
	int fireFrame;
	public DynamicObject oldEnemy;
	public int[] path;
	public int pathIndex;
	int speed = 0;
	public int movingZone = 0;
	public int beginI;
	public int beginJ;
	public int attackI;
	public int attackJ;
	public int prevI;
	public int prevJ;
	public int oldI;
	public int oldJ;
	public int[] sides;
	public int visionRange;
	int regenerationTimer;
	public int speedAddY;
	int random_time;
	int go_j;
	int go_i;
	int next_j;
	int next_i;
	int dir;

	int H2H;
	public int amuletOfTeleportationTicks;
	int animRandomTime;
	public int animSkeletonCounter;
	Animation anim_money;
	int armor;
	int artifice;
	int attack_range;
	Animation blood_body;
	Animation blood_max;
	Animation blood_min;
	public int camouflageCounter;
	public int cntrUndeadCounter;
	public int curePotionsCount;
	int damagerBrake;
	int deadExp;
	int dodge;
	public int drainLifeCounter;
	public int enchantedArmorLevel;
	public int enchantedWeaponLevel;
	public int energyBlastCounter;
	int exp;
	int expPerDmg;
	public int fireBallCounter;
	public int fireBlastCounter;
	public GameObject goal;
	int gold;
	public int healCounter;
	int indexName;
	int intelligence;
	public int invisibleCounter;
	int leaveExp;
	int maxDamage;
	public int meteoStormCounter;
	int minDamage;
	int mirrorCounter;
	public int[] monstersAfterDesttoyTypes;
	public int[] monstersRespawnTypes;
	int parry;
	int pre_attack_range;
	int prevExp;
	int ranged;
	int regeneration;
	int regeneration_ticks;
	int resist;
	public int respawnTicks;
	public int respawnTime;
	public int resurrectionCounter;
	int rnd_fights;
	int rnd_go_blacksmith;
	int rnd_go_enchant;
	int rnd_go_marketplace;
	int rnd_go_poisoned;
	public int startRespawnTime;
	int strength;
	int timer;
	int vitality;
	int weapon;
	int willpower;
	public GameObject[] wizards_enemy;

	/**
	* Нанесение удара объекту
	* @param obj - атакующий
	* @param crit - критический удар (убивает сразу)
	* @return true , если объект убит
	*/
	public boolean setDamage(DynamicObject obj, boolean crit)
	{
		boolean b;
		// States 11 and 12 ignore hits and return false. killObject sets state 11 when a type 8
		// unit is being resurrected, so such a unit cannot be hit again in that state.
		if ((state & 0xff) != 11 && (state & 0xff) != 12)
		{
			// A critical hit only takes effect against objectType 1 or 2, and never against types
			// 88 or 95.
			if (objectType != 1 && objectType != 2 || type == 88 || type == 95)
			{
				crit = false;
			}
			b = false;
			boolean hit = false;
			damager = obj;
			setParam(1048576, true);
			damagerBrake = 0;
			int armor_undead = 0;
			int damage_undead = 0;
			if (type == 2 && (obj.type == 84 || obj.type == 86 || obj.type == 85))
			{
				armor_undead = 25;
			}
			if (obj.type == 2 && (type == 84 || type == 86 || type == 85))
			{
				damage_undead = 5;
			}
			//проверка попадания: ближний бой против парирования , дальний против уклонения
			if (obj.attackType == 1)
			{
				// The hit roll must reach the defence plus 100. With H2H 30 and parry 20, the
				// random part needs at least 90. armor_undead raises the bar by 25.
				int attackFactor = Main.rnd(200) + obj.H2H;
				if (attackFactor >= parry + 100 + armor_undead)
				{
					hit = true;
				}
			}
			else if (obj.attackType == 2)
			{
				int attackFactor = Main.rnd(200) + obj.ranged;
				if (attackFactor >= dodge + 100 + armor_undead)
				{
					hit = true;
				}
			}
			if (hit || crit)
			{
				Game.playHitSound(obj, this);
				if (objectType == 1 || objectType == 2
						|| objectType == 5 && (type == 56 || type == 54 || type == 57 || type == 55))
				{
					if (Main.rnd(100) < 50)
					{
						if (blood_min != null)
						{
							blood_min.reset();
							blood_min.setPlay(true);
							blood_min.setShow(true);
						}
					}
					else if (blood_max != null)
					{
						blood_max.reset();
						blood_max.setPlay(true);
						blood_max.setShow(true);
					}
				}
				if (obj.getParam(8388608) && (magicEffects & 0x200) == 0 && (objectType == 1 || objectType == 2)
						&& type != 82 && type != 84 && type != 85 && type != 86 && type != 6 && type != 3)
				{
					Location.useMagicOnUnit(this, null, 29);
				}
				int objDamage = 0;
				int objArmor = 0;
				int damage;
				if (!crit)
				{
					if (obj.objectType != 1 && obj.type != 15)
					{
						if (obj.objectType == 2 || obj.objectType == 3)
						{
							objDamage = Main.rnd(obj.minDamage, obj.maxDamage);
						}
					}
					else
					{
						objDamage = Main.rnd(1, Script.getWeaponDamage(obj.weapon)) + obj.enchantedWeaponLevel;
					}
					if (objectType != 1 && type != 15)
					{
						if (objectType == 2)
						{
							objArmor = armor;
						}
					}
					else
					{
						int armorValue = Script.getArmorValue(armor);
						if ((magicEffects & 0x80) != 0)
						{
							armorValue += 5;
						}
						if (getParam(512))
						{
							armorValue += 2;
						}
						if (type == 2 && (obj.magicEffects & 0x100) != 0)
						{
							armorValue += 4;
						}
						//броня: половина значения плюс случайная добавка
						int divArmor = armorValue >> 1;
						objArmor = divArmor + Main.rnd(divArmor + 1);
						if (armorValue % 2 != 0)
						{
							objArmor++;
						}
					}
					// Strength adds one point per 8. The clamp to 0 stops strong armor from
					// healing the target.
					damage = objDamage + damage_undead + (obj.strength >> 3) - objArmor;
					if (damage < 0)
					{
						damage = 0;
					}
				}
				else
				{
					// A critical hit deals exactly the remaining life, so life ends at 0.
					damage = life;
				}
				life -= damage;
				Script.checkAttackQuestDwarf(obj, this);
				if (life < 0)
				{
					life = 0;
				}
				// At most 10 gold moves per hit. A smaller remainder moves in full and the stock
				// is emptied.
				if (type == 41 && obj.type == 87)
				{
					boolean bb = false;
					if (taxGold > 10)
					{
						bb = true;
						obj.deadGold += 10;
						taxGold -= 10;
					}
					else if (taxGold > 0)
					{
						bb = true;
						obj.deadGold += taxGold;
						taxGold = 0;
					}
					if (bb && obj.anim_money != null)
					{
						obj.anim_money.reset();
						obj.anim_money.setShow(true);
					}
				}
				//опыт за удар
				if ((damage > 0 && obj.objectType != 3 && obj.objectType != 2 && obj.objectType != 4)
						|| (obj.objectType == 2 && obj.type == 84 && obj.leading != null && obj.leading.type == 9
						&& obj.leading.state != 6 && obj.leading.state != 11))
				{
					int kickExp = getKickExp(damage);
					if (obj.type == 84)
					{
						Script.addExp(obj.leading, kickExp);
					}
					else
					{
						Script.addExp(obj, kickExp);
					}
				}
				if (life <= 0)
				{
					b = killObject(obj.objectType, obj.leading);
					if (attackType != 3 && (objectType == 3 || objectType == 5))
					{
						Script.stealWeaponArmorAndSpell(this, obj);
					}
				}
			}
		}
		else
		{
			b = false;
		}
		return b;
	}

	/**
	* Функция вычисления величены опыта от нанесенного раненения
	* @param damage - величена нанесеного урона
	* @return - полученное колличество опыта
	*/
	public int getKickExp(int damage)
	{
		// leaveExp totals the experience already given for this object. The cap keeps the total at
		// or below deadExp. With expPerDmg 2, damage 10, leaveExp 45 and deadExp 50, leaveExp
		// becomes 65 and kickExp becomes 20 - 15 = 5.
		int kickExp = expPerDmg * damage;
		leaveExp += kickExp;
		//если использованный опыт больше положеного
		if (leaveExp > deadExp)
		{
			kickExp -= leaveExp - deadExp;
		}
		// Once the cap is used up, leaveExp is rebuilt from the life actually lost, and kickExp is
		// adjusted against deadExp again.
		if (kickExp <= 0)
		{
			leaveExp = (lifeMax - life) * expPerDmg;
			kickExp -= leaveExp - deadExp;
		}
		return kickExp;
	}

	public boolean killObject(int objType, DynamicObject leading)
	{
		// The death message is skipped for a type 8 hero that still has a resurrection left. This
		// mirrors the decrement below.
		if (objectType == 1 && group == 1)
		{
			if (type != 8 || home == null || resurrectionCounter - 1 < 0)
			{
				Main.outIntoConsole(String.valueOf(StringTable.getHeroName(type, indexName)) + " ("
						+ GameDialog.getTypeName(type) + ") " + StringTable.getProperty("deadHero"), true);
			}
			KDialog.achDeathHeroCheck(1);
		}
		else if (objectType == 2 && group != 1)
		{
			KDialog.achKillCheck(type, 1);
		}
		Game.playDeathSound(this);
		setParam(524288, true);
		collect_flag = 0;
		damagerCounter = 0;
		if (type == 30)
		{
			Location.deadBodies.del(this);
		}
		if (this.enemy != null)
		{
			DynamicObject enemy = this.enemy;
			enemy.damagerCounter = enemy.damagerCounter - 1;
			if (enemy.damagerCounter < 0)
			{
				enemy.damagerCounter = 0;
			}
		}
		if (type == 10)
		{
			gold = 0;
			if (goal != null)
			{
				goal.collect_flag = 0;
			}
		}
		life = 0;
		endBuble();
		Script.setArroundGold(this, 10, -1);
		if (award2KillThisObject >= 0)
		{
			award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}
		//воскрешение , пока остались попытки
		if (type == 8 && home != null)
		{
			resurrectionCounter--;
			if (resurrectionCounter >= 0)
			{
				state = 11;
				Location.useMagicOnUnit(this, null, 2);
				return false;
			}
		}
		Location.changePassabilityCell(next_i, next_j, 0);
		action = 0;
		Script.setDyingAnim(this);
		animation.setPlayOnce(true);
		if (this.enemy != null)
		{
			this.enemy.damager = null;
		}
		if (this.enemy != null && this.enemy.type == 8 && this.enemy.enemy == this)
		{
			this.enemy.enemy = null;
		}
		//убираем ссылки на убитого у остальных объектов
		ListItem lst;
		// Every dynamic object drops its enemy and damager links to the dead one, so nothing keeps
		// targeting it.
		for (lst = Location.dynamicObjectsList; lst != null; lst = lst.next())
		{
			GameObject go = lst.getValue();
			if (go != null)
			{
				if (this == go.enemy)
				{
					go.enemy = null;
				}
				if (this == go.damager)
				{
					go.damager = null;
				}
			}
		}
		damager = null;
		this.enemy = null;
		oldEnemy = null;
		wizards_enemy = null;
		if (type == 84 && this.leading != null)
		{
			this.leading.leading = null;
		}
		// A type 9 unit takes its leading object down with it. null is passed as the second
		// argument.
		if (this.leading != null && type == 9)
		{
			this.leading.killObject(objType, null);
		}
		this.leading = null;
		int index = Script.getAnimID(type);
		int[] objectMask = (int[]) StringTable.commonData.get("bitmap" + index);
		// Only objects without a mask bitmap free their own cell here. Type 95 never does.
		if (objectMask == null && type != 95)
		{
			Location.changePassabilityCell(I, J, 0);
		}
		//освобождение пленников
		if (type == 54 || type == 55 || type == 56 || type == 57)
		{
			Script.getCellMinMax(I, J, 15, Location.cellMapStaticObjects.length,
					Location.cellMapStaticObjects[0].length);
			int cellIMin = Script.cellMinMax[0];
			int cellJMin = Script.cellMinMax[1];
			int cellIMax = Script.cellMinMax[2];
			int cellJMax = Script.cellMinMax[3];
			for (int index_i = cellIMin; index_i <= cellIMax; index_i++)
			{
				for (int index_j = cellJMin; index_j <= cellJMax; index_j++)
				{
					for (lst = Location.cellMapStaticObjects[index_i][index_j]; lst != null; lst = lst.next())
					{
						GameObject gobj = lst.getValue();
						if (gobj != null)
						{
							if (gobj.type == 59 && type == 54)
							{
								Location.captivity1 = false;
								gobj.delete();
								// break only leaves the list of the current cell. The scan goes on
								// over the other cells in the range.
								break;
							}
							if (gobj.type == 60 && type == 55)
							{
								Location.captivity2 = false;
								gobj.delete();
								break;
							}
							if (gobj.type == 61 && type == 56)
							{
								Location.captivity3 = false;
								gobj.delete();
								break;
							}
							if (gobj.type == 62 && type == 57)
							{
								Location.captivity4 = false;
								gobj.delete();
								break;
							}
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	public void delete()
	{
		// Decor tiles are reset before super.delete(), while the position fields still hold their
		// values.
		changeDecorTiles(0, false);
		super.delete();
		award2KillThisObject = -1;
		magicEffects = 0;
		resurrectionCounter = 0;
		enchantedArmorLevel = 0;
		enchantedWeaponLevel = 0;
		rnd_go_blacksmith = 0;
		rnd_go_marketplace = 0;
		rnd_go_poisoned = 0;
		rnd_go_enchant = 0;
		// Shared counters are decremented and then clamped at 0, so a repeated delete cannot drive
		// them negative.
		if (Script.isTrollRespaunBuilding(type, objectType, group))
		{
			Location.iBuildingsPresent--;
			if (Location.iBuildingsPresent < 0)
			{
				Location.iBuildingsPresent = 0;
			}
		}
		if (objectType == 2)
		{
			Location.monstersNumber--;
			if (home != null)
			{
				home.numberRespawnMonsters--;
				if (home.numberRespawnMonsters < 0)
				{
					home.numberRespawnMonsters = 0;
				}
			}
			if (Location.monstersNumber < 0)
			{
				Location.monstersNumber = 0;
			}
		}
		//запись героя на кладбище: тип , имя и уровень упакованы в одно число
		if (objectType == 1)
		{
			// Slots are reused in a ring of 50, chosen by iHeroesDead. Type sits in the top byte,
			// the name index in the two middle bytes and the level in the low byte. Each value is
			// cut to 8 bits.
			Location.iGraveyardCorpses[Location.iHeroesDead % 50] = (type & 0xff) << 24 | (indexName & 0xff) << 16
					| (indexName & 0xff) << 8 | level & 0xff;
		}
		if (objectType != 3)
		{
			GameDialog.killObject(type, action != 24);
		}
		attackJ = -1;
		attackI = -1;
		Location.changePassabilityCell(next_i, next_j, 0);
		state = 6;
		Location.removeVisibleObject(this);
		Location.removeDynamicObject(this);
		if ((type == 2 || type == 3) && home != null)
		{
			home.unitAltCount--;
		}
		//удаление из отряда дома
		if (home != null && home.members != null && type != 10 && type != 15)
		{
			// The freed slot takes the member at unitCount - 1. This keeps the live members packed
			// at the front, but only while unitCount is within the array length.
			int l = home.members.length;
			for (int i = 0; i < l; i++)
			{
				if (home.members[i] == this)
				{
					home.members[i] = null;
					if (home.unitCount > 0 && home.unitCount <= l)
					{
						home.members[i] = home.members[home.unitCount - 1];
						home.members[home.unitCount - 1] = null;
						home.unitCount--;
					}
					break;
				}
			}
		}
		members = null;
		home = null;
		goal = null;
		respawnx = 0;
		respawny = 0;
		beginJ = -1;
		beginI = -1;
		prevI = -1;
		prevJ = -1;
		oldI = -1;
		oldJ = -1;
		sides = null;
		visionRange = 0;
		dir = -1;
		action = 0;
		timer = -1;
		regenerationTimer = -1;
		setParam(524288, false);
		speed = 0;
		path = null;
		pathIndex = 0;
		healCounter = 100;
		animSkeletonCounter = 100;
		drainLifeCounter = 100;
		cntrUndeadCounter = 1000;
		energyBlastCounter = 20;
		fireBallCounter = 60;
		meteoStormCounter = 150;
		fireBlastCounter = 40;
		invisibleCounter = 500;
		camouflageCounter = 500;
		mirrorCounter = 500;
		speedAddY = 0;
		movingZone = 0;
		random_time = 0;
		go_j = -1;
		go_i = -1;
		next_j = -1;
		next_i = -1;
		strength = 0;
		intelligence = 0;
		artifice = 0;
		vitality = 0;
		willpower = 0;
		H2H = 0;
		ranged = 0;
		parry = 0;
		dodge = 0;
		resist = 0;
		exp = 0;
		deadExp = 0;
		prevExp = 0;
		expPerDmg = 0;
		leaveExp = 0;
		deadGold = 0;
		maxDamage = 0;
		minDamage = 0;
		weapon = 0;
		armor = 0;
		attackType = 0;
		objectType = 0;
		fireFrame = 0;
		fireY = 0;
		fireX = 0;
		armorLevel = 0;
		weaponLevel = 0;
		curePotionsCount = 0;
		taxGold = 0;
		amuletOfTeleportationTicks = 0;
		regeneration_ticks = 0;
		regeneration = 0;
		attack_range = 0;
		pre_attack_range = 0;
		// The counters below are reset to their starting values, so a reused object begins fresh.
		rnd_fights = 0;
		animRandomTime = 1;
		state2 = 1048576;
		if (blood_min != null)
		{
			blood_min.setShow(false);
			blood_min.setPlay(false);
		}
		if (blood_max != null)
		{
			blood_max.setShow(false);
			blood_max.setPlay(false);
		}
		if (blood_body != null)
		{
			blood_body.setShow(false);
			blood_body.setPlay(false);
		}
		monstersRespawnTypes = null;
		monstersAfterDesttoyTypes = null;
		startRespawnTime = 0;
		respawnTicks = 0;
		respawnTime = 0;
		setParam(4, false);
		//сборщик налогов и стражник возрождаются у замка
		if (type == 10)
		{
			Location.taxCollectorNumber--;
			if (!Script.isObjectIsDead(Location.castle))
			{
				Script.correctRespawnPoint(this, Location.castle);
				Init(10, I, J, x, y, Location.castle, 1, 99, 1);
			}
		}
		else if (type == 15)
		{
			Location.wardersNumber--;
			if (!Script.isObjectIsDead(Location.castle))
			{
				Script.correctRespawnPoint(this, Location.castle);
				Init(15, I, J, x, y, Location.castle, 1, 99, 1);
			}
		}
		else
		{
			type = -1;
		}
	}

	public void endMove()
	{
		path = null;
		pathIndex = 0;
		go_j = -1;
		go_i = -1;
	}

	public void regeneration(int reg)
	{
		if (life < lifeMax)
		{
			// A unit's own regeneration rate overrides the passed rate. The result is capped at
			// lifeMax.
			if (regeneration != 0)
			{
				life += regeneration;
			}
			else
			{
				life += reg;
			}
			if (life > lifeMax)
			{
				life = lifeMax;
			}
		}
	}

	public void nextPathPoint()
	{
		boolean b;
		// A type 8 unit checks its path against its leader. All other units check against their
		// enemy.
		if (type == 8)
		{
			b = Script.checkRebuildPath(this, leading, 5);
		}
		else
		{
			b = Script.checkRebuildPath(this, enemy, 5);
		}
		// The index only advances when no rebuild happened, and never past the last point. path
		// must be non-null here.
		if (!b && pathIndex < path.length - 1)
		{
			pathIndex++;
		}
	}
}
