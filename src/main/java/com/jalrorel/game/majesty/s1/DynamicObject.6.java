package com.jalrorel.game.majesty.s1;

/**
 * Shared state for units, towers and buildings. delete() resets nearly every field because the
 * instance can be re-initialised, so a new field needs a reset there too.
 */
public class DynamicObject extends GameObject {

	//mobs, heroes, collectors, towers
	public int					beginI;
	public int					beginJ;
	public int					oldI;
	public int					oldJ;
	public int					attackI;
	public int					attackJ;

	//for collectors
	public GameObject			goal;
	int							gold;

	//for monsters and heroes
	int							fireX;
	int							fireY;
	int							fireFrame;
	public GameObject[]			wizards_enemy;
	public DynamicObject		oldEnemy;
	public int[]				sides;

	//mobs
	public int					visionRange;
	int							timer;
	int							regenerationTimer;
	int							strength;
	int							intelligence;
	int							artifice;
	int							vitality;
	int							willpower;
	int							H2H;				// Modificator to the chance of a melee hit
	int							ranged;				// Modificator to the chance of a ranged hit
	int							parry;				// Modificator to Parrying Attacks
	int							dodge;				// Modificator to Parrying Range Attacks
	int							resist;
	int							exp;
	int							deadExp;			// Amount of exp the monster leaves after death
	int							expPerDmg;
	int							leaveExp;
	public int					enchantedArmorLevel;
	public int					enchantedWeaponLevel;
	int							rnd_go_blacksmith;
	int							rnd_go_marketplace;
	int							rnd_go_poisoned;
	int							rnd_go_enchant;
	public int					curePotionsCount;
	public int					amuletOfTeleportationTicks;
	int							regeneration_ticks;
	int							go_i;				// Where it went
	int							go_j;
	public int[]				monstersRespawnTypes;
	public int[]				monstersAfterDesttoyTypes;
	
	int							regeneration;
	int							prevExp;
	
	//mobs, heroes
	int							weapon;				// Characteristics of a weapon the monster/hero uses
	int							minDamage;
	int							maxDamage;
	int							armor;				// Used for protection
	int							dir;
	int							random_time;
	int							damagerBrake;
	int							speed = 0;


	int							mirrorCounter;
	public int					invisibleCounter;
	public int					camouflageCounter;
	public int					fireBlastCounter;
	public int					meteoStormCounter;
	public int					fireBallCounter;
	public int					energyBlastCounter;
	public int					drainLifeCounter;
	public int					healCounter;
	public int					animSkeletonCounter;
	public int					cntrUndeadCounter;
	public int					resurrectionCounter;
	public int					speedAddY;
	public int					movingZone = 0;


	//for buildings
	public int					startRespawnTime;
	public int					respawnTicks;
	public int					respawnTime;
	
	
	DynamicObject[]				members;				// An array of a group's (Alliance's) members
	public int					prevI;
	public int					prevJ;
	int							pre_attack_range;
	int							next_i;				// Next cell to move
	int							next_j;	
	
	int							rnd_fights;
	int							attack_range;
	Animation					blood_min;
	Animation					blood_max;
	Animation					blood_body;
	Animation					anim_money;
	int							animRandomTime;
	
		
	public int[]				path;				// Path if there is any
	public int					pathIndex;				// How far it did on a path
	int							indexName;

	public boolean setDamage(DynamicObject unit, boolean kill) {
		boolean del = false;
		// States 11 and 12 take no damage; killObject sets 11 while resurrecting.
		if((state & 0xff) == 11 || (state & 0xff) == 12){
			return del;
		}
		
		// An instant kill applies only to objectType 1 or 2 outside types 88, 95 and 92; all
		// others go through the normal hit roll.
		if(kill && (objectType != 1 && objectType != 2 || 
							type == 88  || type == 95 || type == 92))
		{
			kill = false;
		}

		// The damager link and flag are set even when the hit misses.
		damager = unit;
		setParam(1048576, true);
		damagerBrake = 0;
		
		boolean miss_hit = false;
		int temp = 0;				// extra damage
		int miss_hit_add = 0;		// extra defence against the hit
		if(type == 2 && 
				( unit.type == 84 || unit.type == 86 || unit.type == 85 )){
			miss_hit_add = 25;
		}
		if(unit.type == 2 && 
				( type == 84 || type == 86 || type == 85 )){
			temp = 5;
		}
		
	    if(unit.attackType == 1){
	    	int attackFactor = Main.rnd(200) + unit.H2H;
	    	// Hits when the roll plus H2H reaches parry + 100 (+25 for a type-2 defender against
	    	// 84/85/86). With H2H = parry = 0 a roll of 100 or more hits. An attackType other than
	    	// 1 or 2 never hits without kill.
	    	if(attackFactor >= parry + 100 + miss_hit_add){
	    		miss_hit = true;
	    	}
	    }else if(unit.attackType == 2){
	    	int attackFactor = Main.rnd(200) + unit.ranged;
	    	if(attackFactor >= dodge + 100 + miss_hit_add){
	    		miss_hit = true;
	    	}
		}

	    
	    if (miss_hit || kill) {
			Game.playHitSound(unit, this);
			if( (objectType == 1 ||
					objectType == 2 ||				
				( objectType == 5 && ( type == 56 || type == 54 ||
						type == 57 || type == 55 ) )  )) {
				if( Main.rnd(100) < 50) {
					if (blood_min != null) {
						blood_min.reset();
						blood_min.setPlay(true);
						blood_min.setShow(true);
					}
				}else {
					if (blood_max != null) {
						blood_max.reset();
						blood_max.setPlay(true);
						blood_max.setShow(true);
					}					
				}
			}
			// Magic 29 is applied only while bit 0x200 of magicEffects is clear.
			if (unit.getParam(8388608)) {
				if((magicEffects & 0x200) == 0 && (objectType == 1 || objectType == 2) && 
						type != 82 && type != 84 && type != 85 &&
						type != 86 && type != 6  && type != 3){
					
					Location.useMagicOnUnit(this, null, 29);
				}
			}
				
			int damage = 0;
			// This local shadows the armor field; it stays 0 unless one of the branches below sets
			// it.
			int armor = 0;
			
			
			if(kill){
				// A kill removes all remaining life and skips armor.
				damage = life;
			}else {
				if(unit.objectType == 1 || unit.type == 15) {					
					damage = Main.rnd(1,  Script.getWeaponDamage(unit.weapon)) + unit.enchantedWeaponLevel;
				}else if(unit.objectType == 2 || unit.objectType == 3) {
					damage = Main.rnd(unit.minDamage, unit.maxDamage);
				}
				
				
				if(objectType == 1 || type == 15) {					
					int armor2 = Script.getArmorValue(this.armor);
					if((magicEffects & 0x80) != 0) {
						armor2 += 5;
					}
					if(getParam(512)) {
						armor2 += 2;
					}
					if(type == 2 && (unit.magicEffects & 0x100) != 0 ) {
						armor2 += 4;
					}
					
					// Half the armor rounded down, plus a random extra, plus 1 for an odd value:
					// armor2 7 gives 3 + rnd(4) + 1.
					int r = (armor2 >> 1);
					r += Main.rnd(r + 1);
					armor += r;
					if((armor2 & 1) != 0){
						armor++;
					}
				}else if(objectType == 2){
					armor = this.armor;
				}
				// Strength adds one point per 8: base 6, strength 20, armor 3 gives 6 + 2 - 3 = 5.
				damage = damage + temp + (unit.strength >> 3) - armor;
				
				if(damage < 0){
					damage = 0;
				}
	
			}
			
			life -= damage;
			// The quest check runs before the clamp, so it can see negative life.
			Script.checkAttackQuestDwarf(unit, this);
			if(life < 0){
				life = 0;
			}

			if (type == 41 && unit.type == 87) {
				boolean bb = false;
				// Each hit moves at most 10 of the victim's tax gold to the attacker.
				if (taxGold > 10) {
					bb = true;
					unit.deadGold += 10;
					taxGold -= 10;
				} else {
					if (taxGold > 0) {
						bb = true;
						unit.deadGold += taxGold;
						taxGold = 0;
					}
				}
				if (bb) {
					if (unit.anim_money != null) {
						unit.anim_money.reset();
						unit.anim_money.setShow(true);
					}
				}
			}						
			
			// Give exp for the damage; an attacker of type 84 passes it to its leading unit
			if(damage > 0 && unit.objectType != 3 && unit.objectType != 2 && unit.objectType != 4
				|| unit.objectType == 2 
					&& unit.type == 84 
				    && unit.leading != null 
					&& unit.leading.type == 9 
					&& unit.leading.state != 6 
					&& unit.leading.state != 11)
			{
				int exp = getKickExp(damage);
				if(unit.type == 84){
					Script.addExp(unit.leading, exp);
				} else {
					Script.addExp(unit, exp);
				}
			}
			if(life <= 0){
				del = killObject(unit.objectType, unit.leading);
								
				if(attackType != 3 && (objectType == 3 
						|| objectType == 5)) {
					Script.stealWeaponArmorAndSpell(this, unit);
				}
			}
		}
						
		return del;
	}

	//////////////////////////////////////////////////////////////////////////////////////

	public int getKickExp(int damage){
		int exp = 0;
		
    	exp = damage * expPerDmg;
    	
    	// leaveExp keeps the overshoot past deadExp, so once the cap is reached every later hit
    	// falls through to the recalculation below.
    	leaveExp += exp;
    	
    	// Exp from hits never exceeds deadExp in total. With expPerDmg 2, deadExp 50, leaveExp 44
    	// and damage 5: exp 10, leaveExp 54, so exp = 10 - 4 = 6.
    	if(leaveExp > deadExp){
    		exp -= (leaveExp - deadExp);
    	}
    	// After the cap, or at zero damage, leaveExp is rebuilt from life actually lost and exp
    	// becomes deadExp minus that, which is negative when the rebuilt total is above deadExp.
    	if(exp <= 0){
    		leaveExp = (lifeMax - life) * expPerDmg;
    		exp -= (leaveExp - deadExp);
    	}

    	return exp;
	}
	
//////////////////////////////////////////////////////////////////////////////////////

	// Function called when monster's dying
	public boolean killObject( int objectType_ ,DynamicObject leading_ ) {

		if( objectType == 1 && group == 1){
			// The death message is skipped when the decrement below will still leave
			// resurrectionCounter at zero or more.
			if(type != 8 || home == null 
					|| resurrectionCounter - 1 < 0)
			{
				Main.outIntoConsole( X.getHeroName( type, indexName ) +
						" ("+ GameDialog.getTypeName(type) +") "+ X.getProperty("deadHero"), true );
			}
			KDialog.achDeathHeroCheck(1);
		}			
		
		if(objectType == 2 && group != 1){
			   KDialog.achKillCheck(type, 1);
		}		
		
		increaseSkirmishScores(this);
				
	    Game.playDeathSound(this);		

		// This flag is cleared again in delete().
		setParam(524288,true);
		collect_flag = 0;
		damagerCounter = 0;
		damageRangeCounter = 0;
		
		if (type == 30) {
			Location.deadBodies.del(this);
		}

		if(enemy != null){
			if(attackType == 1){
				enemy.damagerCounter--;
			}
			if(enemy.damagerCounter < 0){
				enemy.damagerCounter = 0;
			}
			if(attackType == 2){
				enemy.damageRangeCounter--;
			}
			if(enemy.damageRangeCounter < 0){
				enemy.damageRangeCounter = 0;
			}
		}
        // A collector loses the gold it carries and frees its goal for others.
        if(type == 10){
            gold = 0;
            if(goal != null){
                goal.collect_flag = 0;
            }
        }

		life = 0;
        endBuble();

		if(Location.level == 14 && type == 249){
			ListItem lst2 = new ListItem();
			for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
				GameObject gobj = (GameObject)lst.getValue();
				if(!Script.isObjectIsDead(gobj) && gobj.type == 29){
					lst2.add(gobj);
				}
			}
			if(lst2 != null && lst2.length() > 0){
				GameObject go = Script.sortList(lst2, this )[0];
				if(Math.abs(I - go.I) <= 7 &&
					Math.abs(J - go.J) <= 7){
					
					go.group = 1;
					go.enemy = null;
					Location.capturedTowerCount ++;
				}
			}
		}
		if(Location.level == 16 && type == 241){
			Location.vampire_tower_count --;
			if(Location.vampire_tower_count < 0){
				Location.vampire_tower_count = 0;
			}
		}

		Script.setArroundGold( this, 10, -1 );
		
		if(award2KillThisObject >= 0){
			award2KillThisObject = -1;
			Location.awards2Kill.del(this);
		}

		// Resurrection instead of death while charges are left
		if(type == 8 && home != null) {
			resurrectionCounter--;
			if(resurrectionCounter >= 0) {
				state = 11;
				Location.useMagicOnUnit(this, null, 2);
				return false;
			}
		}

		// Frees the cell reserved for the next step before the references below are dropped.
		Location.changePassabilityCell(next_i, next_j, 0);
		action = 0;
		Script.setDyingAnim(this);
		animation.setPlayOnce(true);

		if(enemy != null) {
			enemy.damager = null;
		}
		if(enemy != null && (enemy.type == 8 || enemy.type == 236) && enemy.enemy == this) {
			enemy.enemy = null;
		}
		ListItem lst;
		// Clears every reference to this object so nothing keeps targeting a dead unit.
		for (lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
			GameObject go = lst.getValue();
			if(go != null) {
				if(this == go.enemy) {
					go.enemy = null;
				}
				if(this == go.damager) {
					go.damager = null;
				}
			}
		}
		damager = null;
		enemy = null;
		oldEnemy = null;
		wizards_enemy = null;

		if(type == 84 && leading != null) {
			leading.leading = null;
		}
		// Killing a type 9 also kills its leader; passing null stops the recursion.
		if(leading != null && type == 9) {
			leading.killObject(objectType_, null);
		}
		leading = null;

		// Objects without a bitmap mask free their own cell
		int index = Script.getAnimID(type);
		int[] objectMask = (int[]) X.commonData.get("bitmap" + index);
		// Type 95 keeps its cell blocked after death.
		if(objectMask == null && type != 95) {
			Location.changePassabilityCell(I, J, 0);
		}

		// Release the captivity tied to this object
		if(type == 54 || type == 55 || type == 56 || type == 57) {
			Script.getCellMinMax(I, J, 15, Location.cellMapStaticObjects.length,
					Location.cellMapStaticObjects[0].length);
			int cellIMin = Script.cellMinMax[0];
			int cellJMin = Script.cellMinMax[1];
			int cellIMax = Script.cellMinMax[2];
			int cellJMax = Script.cellMinMax[3];
			for (int index_i = cellIMin; index_i <= cellIMax; index_i++) {
				for (int index_j = cellJMin; index_j <= cellJMax; index_j++) {
					for (lst = Location.cellMapStaticObjects[index_i][index_j]; lst != null; lst = lst.next()) {
						GameObject gobj = lst.getValue();
						if(gobj != null) {
							if(gobj.type == 59 && type == 54) {
								Location.captivity1 = false;
								gobj.delete();
								// break leaves only the list of this cell; the remaining cells in
								// range are still scanned.
								break;
							}
							if(gobj.type == 60 && type == 55) {
								Location.captivity2 = false;
								gobj.delete();
								break;
							}
							if(gobj.type == 61 && type == 56) {
								Location.captivity3 = false;
								gobj.delete();
								break;
							}
							if(gobj.type == 62 && type == 57) {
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
	public void delete() {
	
		// Decor tiles are restored before the base delete runs.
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
		if( Script.isTrollRespaunBuilding( type, objectType, group ) ) {
			Location.iBuildingsPresent--;
			if( Location.iBuildingsPresent < 0 ) {
				Location.iBuildingsPresent = 0;
			}
		}

		if(objectType == 2) {
			Location.monstersNumber--;
			if(home != null) {
				home.numberRespawnMonsters--;
				if(home.numberRespawnMonsters < 0) {
					home.numberRespawnMonsters = 0;
				}
			}			
			if(Location.monstersNumber < 0) {
				Location.monstersNumber = 0;
			}
		}
		if( objectType == 1 ) {
			// Ring of 50 graveyard records, one byte per field: type 8, indexName 3, level 5 packs
			// to 0x08030305. iHeroesDead is not advanced here.
			Location.iGraveyardCorpses[ (Location.iHeroesDead ) % 50] = (type & 0xFF) << 24 |
					(indexName & 0xFF) << 16 |
					(indexName & 0xFF) << 8 |
					(level & 0xFF);
		}

		if( objectType != 3 ) {
			GameDialog.killObject( type , action != 24);
		}
		attackJ = -1;
		attackI = -1;

		Location.changePassabilityCell(next_i, next_j, 0);		

		state = 6;

		Location.removeVisibleObject(this);
		Location.removeDynamicObject(this);
				
		if((type == 2 || type == 3) && home != null) {
			home.unitAltCount--;
		}
		
		
		if(home != null && home.members != null && type != 10 && type != 15) {
			int l = home.members.length;
			for (int i = 0; i < l; i++) {
				if(home.members[i] == this){
					
				
					home.members[i] = null;
					// The freed slot is refilled from index unitCount - 1 only when unitCount lies
					// within 1..length.
					if(home.unitCount > 0 && home.unitCount <= l){					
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
		amuletOfTeleportationTicks	= 0;
		regeneration_ticks = 0;
		regeneration = 0;
		attack_range = 0;
		pre_attack_range = 0;
		rnd_fights = 0;
		animRandomTime = 1;
		state2 = 1048576;
		if(blood_min != null){
			blood_min.setShow(false);
			blood_min.setPlay(false);
		}			
		if(blood_max != null){
			blood_max.setShow(false);
			blood_max.setPlay(false);
		}		
		if(blood_body != null){
			blood_body.setShow(false);
			blood_body.setPlay(false);
		}		
		
		monstersRespawnTypes = null;
		monstersAfterDesttoyTypes = null;
		startRespawnTime		= 0;
		respawnTicks			= 0;
		respawnTime			= 0;

		setParam(4, false);


		if( type == 243 ) {
        	Location.elf_wizards_count--;
			if( Location.elf_wizards_count < 0 ) {
				Location.elf_wizards_count =0;
			}
			// Records the tick of the first elf wizard death.
			if (Location.elf_wizards_count == Location.elfWizardsStartCount - 1) {
				Location.elfWizardsFirstKillTick = Location.dayTicks;
			}			
        }
		// Tax collector
        else if( type == 10 ) {
			Location.taxCollectorNumber--;
			if( !Script.isObjectIsDead( Location.castle ) ) {
				Script.correctRespawnPoint( this, Location.castle );
				// Types 10 and 15 are re-initialised on this same instance at the castle, so every
				// field reset above must stay before these calls. The counters drop even when the
				// castle is dead and no respawn happens.
				Init( 10, I, J, x, y, Location.castle, 1, 99, 1 );
			}
		// Master guard		   
        } else if( type == 15 ) {
			Location.wardersNumber--;
			if( !Script.isObjectIsDead( Location.castle ) ) {
				Script.correctRespawnPoint( this, Location.castle );
				Init( 15, I, J, x, y, Location.castle, 1, 99, 1 );
		   }
		} else {
			// Every other type ends with type -1.
			type = -1;
		}
		
	}	
	
  
}
