package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.RecordStore;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class Game
	implements Const, Import, Import1
{

	static ByteArrayOutputStream bas;

	static DataOutputStream das;
	static RecordStore rstore;
	public static String cureProfile;
	
	/**
	 * Builds the store name from profileName followed by cureProfile. Returns true only when that
	 * store holds exactly 10 records, which is what a complete save leaves behind.
	 */
	public static boolean hasSave(String profileName)
	{
		// Without a current profile there is no store name, so nothing is opened.
		if( cureProfile == null )
			return false;
		
		boolean retval = false;
		try 
		{
				// The true flag creates the store if it does not exist, so even this check leaves
				// an empty store behind.
				rstore = RecordStore.openRecordStore( profileName + cureProfile, true);
				// если сохранение есть, то в базе всего 10 записей
				int count =	rstore.getNumRecords(); 
				if (count == 10){
					retval = true;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
    		// Exceptions from closing are swallowed so that the result of the record count still
    		// gets returned.
    		try{
    			rstore.closeRecordStore();
    		}catch(Exception e1){
    		}
		}
		
		return retval;
	}

	/**
	 * The four byte fields keep only their low 8 bits: a currentFrame of 300 is stored as 44.
	 */
	public static void saveAnim(Animation anim) throws Exception {
		das.writeInt(anim.id);
		das.writeByte((byte) anim.currentFrame);
		das.writeByte((byte) anim.count);
		das.writeByte((byte) anim.delay);
		das.writeBoolean(anim.getPlay());
		das.writeBoolean(anim.getShow());
		das.writeBoolean(anim.getPlayOnce());
		das.writeBoolean(anim.getAutoPlay());
	}

	/**
	 * Null and empty arrays both write a length of 0, so a reader cannot tell them apart. The
	 * length is a short, so only its low 16 bits are kept.
	 */
	public static void saveArray(int[] array) throws Exception {
		if ((array == null) || (array.length == 0)) {
			das.writeShort(0);
		} else {
			das.writeShort(array.length);
			for (int i = 0; i < array.length; i++) {
				das.writeInt(array[i]);
			}
		}
	}

	/**
	 * -1 marks a missing reference, so -1 must never be used as a real objectId.
	 */
	public static void saveObjectId(GameObject obj) throws Exception {
		if (obj != null) {
			das.writeInt(obj.objectId);
		} else {
			das.writeInt(-1);
		}
	}

	/**
	 * Appends one record with every kept dynamic object, written back to back with no count in
	 * front. The reader must mirror this field order exactly, including the blocks that only some
	 * types write.
	 */
	public static void saveDynamicObjects() throws Exception {
		GameObject gObj;
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) 
		{
			gObj = lst.getValue();
			// The filter below reduces to this: skip state 6, state 0x00100000 and any state whose
			// low byte is 12, but always keep types 54-57. getListSize uses the same rule.
			if (gObj == null) 
				continue;
			// пропускаем объекты в состояниях 6, 0x00100000 и 12 (младший байт), кроме типов 54-57
			if (((gObj.state == 6) || (gObj.state == 0x00100000) || ((gObj.state & 0x000000FF) == 12 ) || ((gObj.type == 54) || (gObj.type == 55) || (gObj.type == 56) || (gObj.type == 57))) && !((gObj.type == 54) || (gObj.type == 55) || (gObj.type == 56) || (gObj.type == 57)))
				continue;
	
			// Every entry that passes the filter must be a DynamicObject, or this cast throws and
			// aborts the save.
			DynamicObject dobj = (DynamicObject) gObj;

			//### записываем тип обьекта
			das.writeShort(dobj.type);
			das.writeInt(dobj.x);
			das.writeInt(dobj.y);
			das.writeShort(dobj.I);
			das.writeShort(dobj.J);
			das.writeByte(dobj.level);
			das.writeByte(dobj.maxLevel);
			das.writeByte(dobj.group);
			das.writeByte(dobj.oldGroup);
			
			// Only type 32 carries the shared canalization and respawn data from Location, stored
			// inside that object's entry.
			if (dobj.type == 32) 
			{
				das.writeByte(Location.numBuildingsForCanalization);
				int numMonstersInCanalization = Location.monstersInCanalization.length;
				das.writeByte(numMonstersInCanalization);
				for (int i = 0; i < numMonstersInCanalization; i++) {
					das.writeByte(Location.monstersInCanalization[i]);
				}
				das.writeByte(Location.startTrollTimeRespaun);
				das.writeInt(Location.pauseTrollRespaun);
				das.writeInt(Location.pauseCemeteryRespaun);
			}
			
			das.writeInt(dobj.objectId);

			//### Записываем анимацию
			saveAnim(dobj.animation);
			
			das.writeByte(dobj.flags);
			das.writeInt(dobj.state);
			das.writeInt(dobj.state2);
			das.writeShort(dobj.fireX);
			das.writeShort(dobj.fireY);
			das.writeByte(dobj.fireFrame);
			// Only type 95 writes the second and third fire points.
			if (dobj.type == 95 ) {
				das.writeShort(dobj.fireX2);
				das.writeShort(dobj.fireY2);
				das.writeShort(dobj.fireX3);
				das.writeShort(dobj.fireY3);
			}
			das.writeInt(dobj.taxGold);
			das.writeShort(dobj.collect_flag);

			saveObjectId(dobj.enemy);
			saveObjectId(dobj.damager);
			saveObjectId(dobj.leading);
			saveObjectId(dobj.home);
			saveObjectId(dobj.goal);
			saveObjectId(dobj.oldEnemy);
			
			if( (dobj.lstGuest == null) || (dobj.lstGuest.length() == 0) )
			{
				das.writeByte(0);
			}else
			{
				// The count comes from getListSize's filter, while the loop below skips states 6
				// and 0. The reader trusts this count.
				int length = getListSize(dobj.lstGuest);
				das.writeByte(length);
				if (length > 0) {
					for (ListItem lst2 = dobj.lstGuest; lst2 != null; lst2 = lst2.next()) {
					
						GameObject gObj2 = lst2.getValue();
						if (gObj2 == null) 
						continue;
						
						if ((gObj2.state == 6) || (gObj2.state == 0)) 
						continue;
					
						das.writeInt(gObj2.objectId);
					}
				}
			}
			das.writeByte(dobj.damagerCounter);
			das.writeByte(dobj.weaponLevel);
			das.writeByte(dobj.armorLevel);
			das.writeBoolean(dobj.getParam(0x02));
			das.writeByte(dobj.action);
			das.writeShort(dobj.life);
			das.writeShort(dobj.lifeMax);
			das.writeShort(dobj.lifeMin);
			das.writeBoolean(dobj.getParam(0x08));
			das.writeByte(dobj.flagExploreIndex);
			das.writeInt(dobj.award2KillThisObject);
			das.writeBoolean(dobj.getParam(0x10));
			das.writeBoolean(dobj.getParam(0x20));
			
			das.writeBoolean(dobj.getParam(0x40));
			das.writeBoolean(dobj.getParam(0x80));
			das.writeShort(dobj.magicEffects);
			das.writeByte(dobj.dir);
			
			das.writeInt(dobj.timer);
			das.writeInt(dobj.animTimer);
			das.writeInt(dobj.animRandomTime);
			
			das.writeInt(dobj.regenerationTimer);
			das.writeByte(dobj.regeneration);
			
			das.writeInt(dobj.attack_timer);
			das.writeByte(dobj.attack_pause);
			das.writeByte(dobj.rnd_fights);
			das.writeShort(dobj.go_i);
			das.writeShort(dobj.go_j);
			das.writeShort(dobj.next_i);
			das.writeShort(dobj.next_j);
			das.writeBoolean(dobj.getParam(0x00080000));
			
			//### записываем путь
			das.writeInt(dobj.speed);
			saveArray(dobj.path);
			das.writeShort(dobj.pathIndex);
			das.writeByte(dobj.speedAddY);
			das.writeShort(dobj.beginI);
			das.writeShort(dobj.beginJ);
			das.writeShort(dobj.oldI);
			das.writeShort(dobj.oldJ);
			das.writeShort(dobj.prevI);
			das.writeShort(dobj.prevJ);
			
			das.writeShort(dobj.waitingForBuild);
			das.writeInt(dobj.stateProgress);
			das.writeInt(dobj.stateProgressMax);
			das.writeInt(dobj.marketDayProgress);
			das.writeInt(dobj.researchProgress);
			das.writeInt(dobj.researchProgressMax);
			das.writeByte(dobj.unitCountMax);
			
			das.writeBoolean(dobj.getParam(0x00100000));
			das.writeBoolean(dobj.getParam(0x00200000));
			
			das.writeInt(dobj.oldTaxGold);
			das.writeInt(dobj.gold);
			das.writeShort(dobj.indexName);
			das.writeByte(dobj.strength);
			
			das.writeByte(dobj.intelligence);
			das.writeByte(dobj.artifice);
			das.writeByte(dobj.vitality);
			das.writeByte(dobj.willpower);
			
			das.writeShort(dobj.H2H);
			das.writeByte(dobj.ranged);
			
			das.writeByte(dobj.parry);
			das.writeByte(dobj.dodge);
			
			das.writeShort(dobj.resist);
			
			das.writeInt(dobj.exp);
			das.writeInt(dobj.prevExp);
			das.writeInt(dobj.leaveExp);
			
			das.writeShort(dobj.minDamage);
			das.writeShort(dobj.maxDamage);
			das.writeByte(dobj.weapon);
			das.writeByte(dobj.armor);
			das.writeBoolean(dobj.getParam(0x100));
			das.writeBoolean(dobj.getParam(0x200));
			
			das.writeBoolean(dobj.getParam(0x400));
			das.writeByte(dobj.curePotionsCount);
			
			das.writeInt(dobj.amuletOfTeleportationTicks);
			das.writeBoolean(dobj.getParam(0x800));
			
			das.writeBoolean(dobj.getParam(0x1000));
			das.writeBoolean(dobj.getParam(0x2000));
			das.writeBoolean(dobj.getParam(0x4000));
			das.writeBoolean(dobj.getParam(0x8000));
			
			das.writeInt(dobj.teleportPauseTicks);
			das.writeInt(dobj.minGoldDelivery);
			das.writeInt(dobj.minGoldCollecting);
			
			saveArray(dobj.monstersRespawnTypes);
			das.writeByte(dobj.numberRespawnMonsters);
			das.writeByte(dobj.startRespawnTime);
			das.writeInt(dobj.respawnTime);
			das.writeInt(dobj.respawnTicks);
			saveArray(dobj.monstersAfterDesttoyTypes);
			
			das.writeShort(dobj.attackI);
			das.writeShort(dobj.attackJ);
			das.writeBoolean(dobj.getParam(0x800000));
			
			das.writeByte(dobj.enchantedWeaponLevel);
			das.writeByte(dobj.enchantedArmorLevel);
			das.writeByte(dobj.healCounter);
			
			das.writeInt(dobj.animSkeletonCounter);
			
			das.writeInt(dobj.drainLifeCounter);
			das.writeInt(dobj.cntrUndeadCounter);
			das.writeInt(dobj.energyBlastCounter);
			
			das.writeInt(dobj.fireBallCounter);
			das.writeInt(dobj.meteoStormCounter);
			
			das.writeInt(dobj.fireBlastCounter);
			
			das.writeInt(dobj.invisibleCounter);
			das.writeInt(dobj.camouflageCounter);
			
			das.writeInt(dobj.resurrectionCounter);
			
			das.writeInt(dobj.timeDying);
			das.writeInt(dobj.mirrorCounter);
			
			das.writeInt(dobj.damagerCounter);
			das.writeByte(dobj.respaunGroup);
		}
		// The record holds whatever bas has buffered at this point. Each save method appends one
		// record, and hasSave expects 10 in all.
		byte[] data = bas.toByteArray();
		
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveMissilies() throws Exception {
		for (ListItem lst = Location.missilies; lst != null; lst = lst.next()) {

			Missile obj = (Missile) lst.getValue();
			if ((obj == null) || (obj.state == 6) || (obj.state == 0x00100000)){
				continue;
			}
			das.writeShort(obj.type);
			das.writeInt(obj.x);
			das.writeInt(obj.y);
			das.writeShort(obj.I);
			das.writeShort(obj.J);
			das.writeInt(obj.speed);
			saveObjectId(obj.enemy);
			saveObjectId(obj.src);
			saveAnim(obj.animation);
			das.writeByte(obj.flags);
			// Missiles store state and state2 as shorts, so only their low 16 bits survive, unlike
			// the ints used for dynamic objects.
			das.writeShort(obj.state);
			das.writeShort(obj.state2);
			das.writeBoolean(obj.getParam(0x08));
		}
		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveMagicOnField() throws Exception {
		for (ListItem lst = Location.staticObjectsList; lst != null; lst = lst.next()) {

			GameObject gobj = lst.getValue();
			if ((gobj == null) || (gobj.state == 6) || (gobj.state == 0x00100000)) {
				continue;
			}
			das.writeShort(gobj.type);
			das.writeInt(gobj.x);
			das.writeInt(gobj.y);
			das.writeShort(gobj.I);
			das.writeShort(gobj.J);
			das.writeByte(gobj.flags);
			das.writeShort(gobj.state);
			das.writeShort(gobj.state2);
			das.writeByte(gobj.objectType);
			saveAnim(gobj.animation);
			saveObjectId(gobj.damager);
		}

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	/**
	 * The layout is: the number of non-empty slots, then all their targets, then all their counts,
	 * then per slot the count again followed by its spells.
	 */
	public static void saveMagic() throws Exception {

		//### считаем количество заклинаний
		int count = 0;
		int i = 0;
		for (i = 0; i < Location.magicCount.length; i++) {
			if (Location.magicCount[i] != 0) {
				count++;
			}
		}

		//### записываем количество заклинаний
		das.writeShort(count);

		//### записываем целевые обекты
		for (i = 0; i < Location.magicCount.length; i++) {
			if (Location.magicCount[i] != 0) {
				saveObjectId(Location.magicTargetObject[i]);
			}
		}

		//### записываем количество спеллов
		for (i = 0; i < Location.magicCount.length; i++) {
			if (Location.magicCount[i] != 0) {
				das.writeByte(Location.magicCount[i]);
			}
		}

		//### записываем спеллы
		for (i = 0; i < Location.magicCount.length; i++)
		{
			if (Location.magicCount[i] != 0) 
			{
				// Slot i's spells start at index i*8. Slot 3 with 2 spells uses entries 24 and 25.
				int index = i << 0x03;
				int num = Location.magicCount[i];
				das.writeByte(num);
				for (int i1 = index; i1 < index + num; i1++)
				{
					das.writeInt(Location.magicID[i1]);
					das.writeInt(Location.magicState[i1]);
					das.writeInt(Location.magicCounter[i1]);
					das.writeInt(Location.magicParam[i1]);
					saveObjectId(Location.magicParamObj[i1]);
					saveAnim(Location.magicAnimationBack[i1]);
					saveAnim(Location.magicAnimationFront[i1]);
				}
			}
		}

		das.writeInt(Location.magicCounterSupercharge);
		das.writeBoolean(Location.fSuperchargeIsActive);

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	/**
	 * Counts the entries a save would keep, using the same skip rule as saveDynamicObjects. Null
	 * values are not counted.
	 */
	public static int getListSize(ListItem obj_list) {
		int objectsSize = 0;
		for (ListItem lst = obj_list; lst != null; lst = lst.next()) {

			GameObject gObj = lst.getValue();
			if (gObj == null) {
				continue;
			}

			// пропускаем объекты в состояниях 6, 0x00100000 и 12 (младший байт), кроме типов 54-57
			if (((gObj.state == 6) || (gObj.state == 0x00100000) || ((gObj.state & 0x000000FF) == 12 )|| ((gObj.type == 54) || (gObj.type == 55) || (gObj.type == 56) || (gObj.type == 57))) && !((gObj.type == 54) || (gObj.type == 55) || (gObj.type == 56) || (gObj.type == 57))) {
				continue;
			}
			objectsSize++;
		}
		return objectsSize;
	}
	
	public static void saveAwardExplore() throws Exception 
	{
		das.writeByte(Location.award2ExploreSize);
		
		int i;
		// Each award takes 4 consecutive ints. A size of 3 writes entries 0-11, then the 3 values
		// below. The size itself is written as a byte.
		for (i = 0; i < (Location.award2ExploreSize << 0x02); i = i + 0x04) {
			das.writeInt(Location.award2Explore[i + 0]);
			das.writeInt(Location.award2Explore[i + 1]);
			das.writeInt(Location.award2Explore[i + 2]);
			das.writeInt(Location.award2Explore[i + 3]);
		}
		
		for (i = 0; i < Location.award2ExploreSize; i++) {
			das.writeInt(Location.award2ExploreValue[i]);
		}

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveWaves() throws Exception {
		saveArray(Location.currentWave);
		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveMisc() throws Exception 
	{
		// The header must equal the number of entries written below: one per active captivity
		// flag, one more for type 63 when any flag is set, plus iChestsPresent.
		int miscSize = 0;

		if (Location.captivity1)
			miscSize++;
		if (Location.captivity2)
			miscSize++;
		if (Location.captivity3)
			miscSize++;
		if (Location.captivity4)
			miscSize++;
		if (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4)
			miscSize++;

		miscSize += Location.iChestsPresent;

		das.writeShort(miscSize);

		int i, j;

		ListItem[][] hash = Location.cellMapStaticObjects;

		GameObject gObj;

		// With a count of 0 the map scan is skipped and only the count is stored.
		if (miscSize > 0) 
		{
			for (i = 0; i < hash.length; i++) 
				for (j = 0; j < hash[i].length; j++) 
					for (ListItem lst = hash[i][j]; lst != null; lst = lst.next()) 
					{
						gObj = lst.getValue();

						if (gObj == null)
							continue;

						// Because && binds tighter than ||, the last term means that some
						// captivity flag is set and the type is 63.
						if (gObj.objectType == 6 || (Location.captivity1 && gObj.type == 59) || (Location.captivity2 && gObj.type == 60) || (Location.captivity3 && gObj.type == 61) || (Location.captivity4 && gObj.type == 62)	|| (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4)	&& gObj.type == 63) 
						{
							// записываем тот gobj
							das.writeByte(gObj.type);

							das.writeShort(gObj.I);
							das.writeShort(gObj.J);

							das.writeInt(gObj.x);
							das.writeInt(gObj.y);

							// Only objectType 6 adds the flag and sarcopagus_respawn_type after
							// the coordinates.
							if (gObj.objectType == 6) 
							{
								das.writeBoolean(gObj.getParam(0x04));
								das.writeShort(gObj.sarcopagus_respawn_type);
							}

							// The type was written as a byte, so 247 reads back as -9 through a
							// signed readByte.
							if (gObj.type == 247) 
							{
								das.writeInt(gObj.objectId);
							}
						}
					}
		}

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}
}
