package com.jalrorel.game.majesty;

public class Script implements Const {
	/**
	 * Shared by all callers; setDragonDamage copies the four values into locals right after
	 * getCellMinMax.
	 */
	public static int[] cellMinMax = new int[4];

	/** Атаковать врага заклинанием; true, если заклинание применено */
	public static boolean useAttackSpell(DynamicObject me)
	{
		boolean ret = false;
		
		if(me.type == 9)
		{
			if(me.state2 == 13)
			{
				if(me.animation.getEnd())
				{
					setIdleAnim(me);
				}
			}
			else
			{
				if(me.level >= 4  && (me.enemy.magicEffects & 0x1000) == 0
					   && me.cntrUndeadCounter >= 1020
					   && me.enemy != null 
					   && (me.enemy.type == 84 || me.enemy.type == 86 || me.enemy.type == 85)) {
					// Spell 17 resets its own counter and drops the target, so the next call
					// starts with no enemy.
					me.cntrUndeadCounter = 0;
					setCastingAnim(me);
					me.animation.setEnd(false);
					castSpell(me, me.enemy, me, 17);
					me.enemy = null;
					ret = true;
				}
				else if(me.drainLifeCounter >= 100)
				{
				    me.enemy.damager = me;
					me.drainLifeCounter = 0;
					setCastingAnim(me);
					me.animation.setEnd(false);
					//дружественые приоритетнее - если не имеют полного здоровья
					if(me.life >= me.lifeMax && me.leading != null && me.leading.life < me.leading.lifeMax && me.leading.life > 0){
						
						castSpell(me, me.enemy, me.leading, 15);
					}else{
						castSpell(me, me.enemy, me, 15);
					}
					//audio
					Game.playShotSound(me);
					ret = true;
				}
				
				// Nothing was cast: leave casting unless in state 4.
				if(!ret && me.state2 != 4) {
					setIdleAnim(me);
				}					
			}			
		}
		else if(me.type == 7)
		{
			// Only the first spell that is unlocked and charged is handled per call, in order:
			// meteor storm, fireball, fire blast, energy blast. The first call turns toward the
			// enemy and starts casting; a later call in state 13 releases the spell on fireFrame.
			if(me.getParam(8192) && me.meteoStormCounter >= 150) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						// The cooldown restarts at release, not when casting starts; true is
						// returned only on the release frame.
						me.meteoStormCounter = 0;
						// Against type 85 under effect 0x1000 the first two arguments are swapped.
						if(me.enemy.type == 85 && (me.enemy.magicEffects & 0x1000) != 0){
							Location.useMagicInField(me, me.enemy, 25);
						}else{
							Location.useMagicInField(me.enemy, me, 25);
						}
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			} 
			else if(me.getParam(16384) && me.fireBallCounter >= 60) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						me.fireBallCounter = 0;
						addMissile(me, 12288, me.enemy, 19, -1, me.fireX, me.fireY);
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			} 
			else if(me.getParam(32) && me.fireBlastCounter >= 40) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						me.fireBlastCounter = 0;
						addMultMissilies(me, 18);
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			}
			 
			else if(me.energyBlastCounter >= 20) {
				if(me.state2 != 13) {
					me.dir = getToPointDir(me.I, me.J, me.enemy.I, me.enemy.J);
					setCastingAnim(me);
				}else{
					if(me.animation.countDelay && me.animation.currentFrame == me.fireFrame) {
						setIdleAnim(me);
						me.enemy.damager = me;
						me.energyBlastCounter = 0;
						addMissile(me, 12288, me.enemy, 17, -1, me.fireX, me.fireY);
						//audio
						Game.playShotSound(me);
						return true;
					}
				}
			}
			else
			{
				// No spell ready: return to idle once the current animation ends or the enemy is
				// dead.
				if(me.animation.getEnd() || isObjectIsDead(me.enemy)) {
					setIdleAnim(me);
				}
			}
			
		}

		return ret;
		
	}

	public static void addPoisonBalls(DynamicObject me){
		int shoot1 = 0;
		int shoot2 = 0;
		int shoot3 = 0;
		//выбираем врагов в зоне видимости
		me.wizards_enemy = null;
		detectEnemy(me, me.visionRange, 1, 1, -1, true, -1);
		// With no detected list, len stays 1 so the loop runs once on me.enemy.
		int len = 1;
		if(me.wizards_enemy != null) len = me.wizards_enemy.length;
		//враг для стрельбы
		GameObject e = null;
		//количество выстрелов
		int matkost = 0;

		// Each enemy feeds at most one barrel, because the branches are else-if; the loop stops
		// after three shots.
		for(int i = 0; i < len && matkost < 3 ; i++) {
			if(me.wizards_enemy != null) {
				e = me.wizards_enemy[i];
			}else{
				e = me.enemy;
			}
			//каждый ствол стреляет только по цели в своём направлении
			switch(me.dir)
			{
				// Each barrel covers one sector: barrel 2 the facing direction, barrels 1 and 3
				// the sectors either side (mod 8). For directions 0 to 3, barrel 1 needs level 3
				// and barrel 3 level 2; for 4 to 7 these level rules swap.
				case 0: 
					//1
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 1)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 0) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 7)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				//1
				case 1:
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 2)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 1) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 0)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 2:
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 3)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 2) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 1) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 3:
					if(shoot1 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 4)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 3) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 2) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 4:
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 5) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 4) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 3)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 5:
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 6) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 5) 
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 4)
					{
						matkost++;
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						shoot3 = 1;
					}
				break;
				case 6:
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 7) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						matkost++;
						shoot1 = 1;
					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 6) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						matkost++;
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 5) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						matkost++;
						shoot3 = 1;
					}
				break;
				case 7:
					//1
					if(shoot1 == 0 && me.level >= 2 && getToPointDir(me.I, me.J, e.I, e.J) == 0) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX, me.fireY);
						matkost++;
						shoot1 = 1;

					}
					//2
					else if(shoot2 == 0 && getToPointDir(me.I, me.J, e.I, e.J) == 7) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX2, me.fireY2);
						matkost++;
						shoot2 = 1;
					}
					//3
					else if(shoot3 == 0 && me.level == 3 && getToPointDir(me.I, me.J, e.I, e.J) == 6) 
					{
						addMissile(me, 12288, (DynamicObject)e, 31, -1, me.fireX3, me.fireY3);
						matkost++;
						shoot3 = 1;
					}
				break;
				default: break;
			}//switch	
		}//for wizards_enemy

		//стволы, которые не выстрелили, стреляют по основному врагу
		if(shoot1 == 0 && me.fireX != -1 && me.fireY != -1) {
			addMissile(me, 12288, me.enemy, 31, -1, me.fireX, me.fireY);
		}
		if(shoot2 == 0 && me.fireX2 != -1 && me.fireY2 != -1) {
			addMissile(me, 12288, me.enemy, 31, -1, me.fireX2, me.fireY2);
		}
		if(shoot3 == 0 && me.fireX3 != -1 && me.fireY3 != -1) {
			addMissile(me, 12288, me.enemy, 31, -1, me.fireX3, me.fireY3);
		}
	}
	public static void addMultMissilies(DynamicObject me, int se_id) {
		//выбираем ближайших врагов в зоне видимости
		me.wizards_enemy = null;
		int range = me.visionRange;
		// A vision range of 999 or more is replaced by attack_range for the search and the
		// main-target check.
		if(range >= 999) range = me.attack_range;
		detectEnemy(me, range, 1, 1, -1, true, -1);
		
		int xFire = me.fireX;
		int yFire = me.fireY;
		if(me.wizards_enemy != null){
			int len = me.wizards_enemy.length;
			DynamicObject enemy = null;
			int count = 0;//кол-во выстрелов
			int my = -1;
			int oy = -1;
			
			// Up to two extra missiles go to other enemies within visionRange on both axes; the
			// main enemy is excluded here and gets its own shot below, three at most.
			for(int i = 0; i < len && count < 2 ; i++){
				enemy = (DynamicObject)me.wizards_enemy[i];
				
				if(enemy == null)continue;
				// For object types 3 and 5 and type 30, distance is measured to the stored attack
				// cell when one is set.
				if((enemy.objectType == 3 || enemy.objectType == 5 || enemy.type == 30) && me.attackI != -1 && me.attackJ != -1){
					my = me.attackI;
					oy = me.attackJ;
					
				}else{
					my = enemy.I;
					oy = enemy.J;
				}

				if(enemy != me.enemy && Math.abs(me.I - my) <= me.visionRange 
						&& Math.abs(me.J - oy) <= me.visionRange)
				{
					addMissile(me, 12288, enemy, se_id, -1, xFire, yFire);
					count++;
				}
			}
		}
		if(me != null && me.enemy != null){
			int my = -1;
			int oy = -1;
			if((me.enemy.objectType == 3 || me.enemy.objectType == 5 || me.enemy.type == 30) && me.attackI != -1 && me.attackJ != -1){
				my = me.attackI;
				oy = me.attackJ;
			}else{
				my = me.enemy.I;
				oy = me.enemy.J;
			}

			if(Math.abs(me.I - my) <= range && Math.abs(me.J - oy) <= range)
			{
				addMissile(me, 12288, me.enemy, se_id, -1, me.fireX, me.fireY);
			}
		}
	}

	public static int getAnimIdInvisibleFoot1(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_INVISIBLE_FOOT_1_N;
			case 1: return Import.MAGIC_INVISIBLE_FOOT_1_NE;
			case 2: return Import.MAGIC_INVISIBLE_FOOT_1_E;
			case 3: return Import.MAGIC_INVISIBLE_FOOT_1_SE;
			case 4: return Import.MAGIC_INVISIBLE_FOOT_1_S;
			case 5: return Import.MAGIC_INVISIBLE_FOOT_1_SW;
			case 6: return Import.MAGIC_INVISIBLE_FOOT_1_W;
			case 7: return Import.MAGIC_INVISIBLE_FOOT_1_NW;
		}
		// Any direction outside 0 to 7 yields -1.
		return -1;
	}
	public static int getAnimIdInvisibleFoot2(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_INVISIBLE_FOOT_2_N;
			case 1: return Import.MAGIC_INVISIBLE_FOOT_2_NE;
			case 2: return Import.MAGIC_INVISIBLE_FOOT_2_E;
			case 3: return Import.MAGIC_INVISIBLE_FOOT_2_SE;
			case 4: return Import.MAGIC_INVISIBLE_FOOT_2_S;
			case 5: return Import.MAGIC_INVISIBLE_FOOT_2_SW;
			case 6: return Import.MAGIC_INVISIBLE_FOOT_2_W;
			case 7: return Import.MAGIC_INVISIBLE_FOOT_2_NW;
		}
		return -1;
	}	
	
	public static int getAnimIdFootLoop1(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_RAGE_OF_KROLM_1_N;
			case 1: return Import.MAGIC_RAGE_OF_KROLM_1_NE;
			case 2: return Import.MAGIC_RAGE_OF_KROLM_1_E;
			case 3: return Import.MAGIC_RAGE_OF_KROLM_1_SE;
			case 4: return Import.MAGIC_RAGE_OF_KROLM_1_S;
			case 5: return Import.MAGIC_RAGE_OF_KROLM_1_SW;
			case 6: return Import.MAGIC_RAGE_OF_KROLM_1_W;
			case 7: return Import.MAGIC_RAGE_OF_KROLM_1_NW;
		}
		return -1;
	}
	public static int getAnimIdFootLoop2(DynamicObject me){
		switch(me.dir)
		{
			case 0: return Import.MAGIC_RAGE_OF_KROLM_1_N;
			case 1: return Import.MAGIC_RAGE_OF_KROLM_1_NE;
			case 2: return Import.MAGIC_RAGE_OF_KROLM_1_E;
			case 3: return Import.MAGIC_RAGE_OF_KROLM_1_SE;
			case 4: return Import.MAGIC_RAGE_OF_KROLM_1_S;
			case 5: return Import.MAGIC_RAGE_OF_KROLM_1_SW;
			case 6: return Import.MAGIC_RAGE_OF_KROLM_1_W;
			case 7: return Import.MAGIC_RAGE_OF_KROLM_1_NW;
		}
		return -1;
	}
	
	public static boolean stealGold(DynamicObject me) {
		if(me.goal == null)return false;
		// Takes two thirds of deadGold, rounded down: 10 gives 6 and leaves 4, 4 gives 2 and
		// leaves 2, 2 gives 1 and leaves 1.
		int gold = ((me.goal.deadGold<<1)/3);

		me.goal.deadGold -= gold;
		//поправка на округление
		if(me.goal.deadGold == 1){
			gold ++;
			me.goal.deadGold = 0;
		}

		addGold(me, gold);
		// True only while gold is left and something was taken; otherwise the pile is zeroed and
		// its money animation hidden.
		if(me.goal.deadGold > 0 && gold > 0) {
			return true;
		} else {
			me.goal.deadGold = 0;
			me.anim_money.setShow(false);
		}

		return false;
	}
	public static void stealWeaponArmorAndSpell(GameObject object, DynamicObject me) {
		
		if(object == null || me == null) {
			return;
		}
		
		// Units with attack type 3 take nothing.
		if(me.attackType == 3) {
			return;
		}
		// Gear is only upgraded; the victim drops back to level 1, and flags 131072, 65536 and
		// 262144 mark what was taken.
		if(me.weaponLevel < object.weaponLevel) {
			me.weaponLevel = object.weaponLevel;
			me.weapon = getWeaponID(me.type, me.weaponLevel);
			
			//сбросить
			object.weaponLevel = 1;
			
			me.setParam(131072, true);
		}
		// Type 4 never takes armor.
		if(me.armorLevel < object.armorLevel && me.attackType != 3 && me.type != 4) {
			me.armorLevel = object.armorLevel;
			me.armor = getArmorID(me.type, me.armorLevel);
			
			//сбросить
			object.armorLevel = 1;
			
			me.setParam(65536, true);
		}
		
		//крадём одно заклинание
		if(!me.getParam(16) && object.getParam(16)) {
			me.setParam(16, true);
			object.setParam(16, false);
			
			me.setParam(262144, true);
		} else if(!me.getParam(32) && object.getParam(32))
		{
			me.setParam(32, true);
			object.setParam(32, false);
			
			me.setParam(262144, true);
		} else if(!me.getParam(64) && object.getParam(64)) {
			me.setParam(64, true);
			object.setParam(64, false);
			
			me.setParam(262144, true);
		} else if(!me.getParam(128) && object.getParam(128)) {
			me.setParam(128, true);
			object.setParam(128, false);
			
			me.setParam(262144, true);
		}
		
	}//stealWeaponArmorAndSpell
	
	public static void setDragonDamage(DynamicObject me) {
		
		short mi = me.I;
		short mj = me.J;
		
		boolean attack = false;
		
		int range = me.attack_range;
		
		getCellMinMax(mi, mj, range, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
	
		// Bounds are read back as i start, j start, i end, j end, all inclusive.
		int i = cellMinMax[0];
	    int j = cellMinMax[1];
	    int i_max = cellMinMax[2];
	    int j_max = cellMinMax[3];
	    
	    ListItem ln = null;
	    GameObject object = null;
	    
	    for (; i <= i_max; i++){
	        // j restarts from the lower bound on every row.
	        for (j = cellMinMax[1]; j <= j_max ; j++) {
	        	ln = Location.cellMapDynamicObjects[i][j];
		        	while(ln != null){
		       		object = ln.getValue();
		       		
		       		// Every living object of types 1, 2, 3 or 5 is hit if it is in another group,
		       		// not group 3, free of effects 0x400 and 0x20, in exactly the facing
		       		// direction, and within attack_range on both axes; each hit rolls its own
		       		// damage.
		       		if(!isObjectIsDead(object) && (object.objectType == 1
		       				|| object.objectType == 2
		       				|| object.objectType == 3
		       				|| object.objectType == 5
		       				)){
		       				
		       			//не атакуем своих; цель должна быть в направлении взгляда и в радиусе атаки
		       			if(me.group != object.group 
		       					&& object.group != 3
		       					&& (object.magicEffects & 0x400) == 0
		       					&& (object.magicEffects & 0x20) == 0
		       					&& getToPointDir(me.I, me.J, object.I, object.J) == me.dir
		       					&& Math.abs(object.I - me.I) <= me.attack_range 
		       					&& Math.abs(object.J - me.J) <= me.attack_range
		       					) {
		       				attack = true;
		       				((DynamicObject)object).setMagicDamage(3, me, Main.rnd(me.minDamage, me.maxDamage));		       				
		       			}
		       		}

		        	ln = ln.next();
		        }//while 
	        	
	        }//for j
	    }//for i
	    
	    //никого не задели - бьём текущего врага
	    if(!attack && me.enemy != null) {
				me.enemy.setMagicDamage(3, me, Main.rnd(me.minDamage, me.maxDamage));
		}

	}//setDragonDamage
	
	public static void createTrolls(DynamicObject me) {
		DynamicObject troll1 = Script.createObject(me, false, 87, -1);
		// The field effect is placed at the new object's own position and cell.
		Location.useMagicInField(troll1.x, troll1.y, troll1.I, troll1.J, null, 30);
	}
	
	public static void setBubleAnim(DynamicObject person, int res_buble_id){
		person.anim_buble = person.setAnim(person.anim_buble, res_buble_id);
		person.anim_buble.reset();
		person.anim_buble.setShow(true);
		person.anim_buble.setPlayOnce(true);
		
	}//setBubleAnim
	
	

}
