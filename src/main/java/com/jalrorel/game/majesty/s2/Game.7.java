package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.Application;
import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

// Save and load routines for the game state, plus helpers that read the saved records.
public class Game implements Const, Import, Import1 {
    private static byte mas[];
    private static int _n;
    private static int _m;
    static ByteArrayInputStream bai;
    static ByteArrayOutputStream bas;
    static DataOutputStream das;
    static DataInputStream dis;
    static RecordStore rstore;
    public static int state = 0;
    public static String cureProfile;
    static ListItem hero_sarcophagus;

    public static void saveGame() {
	// With no profile nothing is written and rstore is left as it is. rstore must already be open;
	// it is always closed in the finally block, and any write error is discarded.
	if (cureProfile != null)
	    try {
		bas = new ByteArrayOutputStream();
		das = new DataOutputStream(bas);
		// The level is cast to a byte, so it round-trips only in the range -128 to 127.
		das.writeByte((byte) Location.level);
		das.writeBoolean(Application.isSuccess1);
		das.writeBoolean(Application.isSuccess2);
		das.writeBoolean(Application.isSuccess3);
		das.writeInt(Location.chest);
		Dialog.iLoadingProgressProcent = 10;
		Main.libCanvas.redraw();
		das.writeInt(Location.scrollX);
		das.writeInt(Location.scrollY);
		das.writeInt(Location.objectId);
		das.writeInt(Location.awardAttackDefault);
		das.writeInt(Location.awardExploreDefault);
		das.writeInt(Location.currentDay);
		das.writeInt(Location.dayTicks);
		saveArray(Location.iGraveyardCorpses);
		das.writeInt(Location.iHeroesDead);
		das.writeByte(Location.questState);
		das.writeByte(Location.questState2);
		das.writeBoolean(Location.quest_dwarves_begin);
		das.writeShort(Location.endQuestPause);
		das.writeBoolean(Location.captivity1);
		das.writeBoolean(Location.captivity2);
		das.writeBoolean(Location.captivity3);
		das.writeBoolean(Location.captivity4);
		das.writeShort(Location.pause_day);
		das.writeBoolean(Location.mapVisibleAll);
		das.writeInt(Location.buildTick);
		das.writeInt(Location.buildRepaireNum);
		das.writeInt(Location.buildStack);
		das.writeByte(Location.cryptaGlobalLevel);
		das.writeByte(Location.agrellaGlobalLevel);
		das.writeByte(Location.wizardGlobalLevel);
		das.writeByte(Location.bsmithGlobalLevel);
		das.writeInt(Location.showMessage);
		das.writeShort(Location.iChestsPresent);
		byte data[] = bas.toByteArray();
		// Records are appended, so their ids depend on this exact order, which loadGame mirrors
		// with fixed ids 2 to 10.
		rstore.addRecord(data, 0, data.length);
		Dialog.iLoadingProgressProcent = 20;
		Main.libCanvas.redraw();
		// The buffer is emptied after each record so the next section starts fresh.
		bas.reset();
		das.flush();
		// one bit per map cell, taken from the lowest bit of the cell
		setSize(Location.mapHeight, Location.mapWidth);
		for (int j = 0; j < Location.mapHeight; j++) {
		    for (int i = 0; i < Location.mapWidth; i++) {
			setValue(i, j, (Location.map[i][j] & 0x1) == 1);
		    }
		}
		rstore.addRecord(mas, 0, mas.length);
		Dialog.iLoadingProgressProcent = 30;
		Main.libCanvas.redraw();
		int objectsSize = getListSize(Location.dynamicObjectsList);
		// The count goes into the buffer ahead of the data written by saveDynamicObjects.
		das.writeInt(objectsSize);
		saveDynamicObjects();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 40;
		Main.libCanvas.redraw();
		objectsSize = getListSize(Location.missilies);
		das.writeInt(objectsSize);
		saveMissilies();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 50;
		Main.libCanvas.redraw();
		objectsSize = getListSize(Location.staticObjectsList);
		das.writeInt(objectsSize);
		saveMagicOnField();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 60;
		Main.libCanvas.redraw();
		saveMagic();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 70;
		Main.libCanvas.redraw();
		saveAwardExplore();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 80;
		Main.libCanvas.redraw();
		saveWaves();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 90;
		Main.libCanvas.redraw();
		saveMisc();
		Dialog.iLoadingProgressProcent = 100;
		Main.libCanvas.redraw();
		bas.close();
		Main.out("game saved");
	    } catch (Exception err) {
	    } finally {
		try {
		    rstore.closeRecordStore();
		} catch (Exception err) {
		}
	    }
    }

    public static void loadGame(String name) {
	state = 2;
	if (cureProfile == null)
	    return;
	Main.clearConsole();
	hero_sarcophagus = new ListItem();
	try {
	    // The record store is named by the given prefix plus the profile. Record ids follow the
	    // order saveGame appended them: 2 header, 3 map bits, 4 to 10 the sections below. Record 1
	    // is never read here, so a store with one record or fewer counts as holding no save.
	    rstore = RecordStore.openRecordStore(name + cureProfile, true);
	    if (rstore.getNumRecords() <= 1) {
		rstore.closeRecordStore();
		// This return still runs the finally block, so state becomes 20 and a second close is
		// tried; its exception is swallowed.
		return;
	    }
	    byte data[] = rstore.getRecord(2);
	    bai = new ByteArrayInputStream(data);
	    dis = new DataInputStream(bai);
	    // Level was written as a byte and is read back signed, so only levels from -128 to 127
	    // survive a save.
	    int level = dis.readByte();
	    Location.gmLastMission = level;
	    // This must run before the fields below and the map-bit loop, since mapWidth and mapHeight
	    // come from the loaded location.
	    loadLocation(level, true);
	    state = 2;
	    // Fields are read in exactly the order saveGame writes them; adding or reordering one on
	    // either side shifts every later value.
	    Application.isSuccess1 = dis.readBoolean();
	    Application.isSuccess2 = dis.readBoolean();
	    Application.isSuccess3 = dis.readBoolean();
	    Location.chest = dis.readInt();
	    // The saved scrollX and scrollY are restored into addScrollX and addScrollY, not into
	    // scrollX and scrollY.
	    Location.addScrollX = dis.readInt();
	    Location.addScrollY = dis.readInt();
	    Location.objectId = dis.readInt();
	    Location.awardAttackDefault = dis.readInt();
	    Location.awardExploreDefault = dis.readInt();
	    Location.currentDay = dis.readInt();
	    Location.dayTicks = dis.readInt();
	    Location.iGraveyardCorpses = loadArray();
	    Location.iHeroesDead = dis.readInt();
	    Location.questState = dis.readByte();
	    Location.questState2 = dis.readByte();
	    Location.quest_dwarves_begin = dis.readBoolean();
	    Location.endQuestPause = dis.readShort();
	    Location.captivity1 = dis.readBoolean();
	    Location.captivity2 = dis.readBoolean();
	    Location.captivity3 = dis.readBoolean();
	    Location.captivity4 = dis.readBoolean();
	    Location.pause_day = dis.readShort();
	    Location.mapVisibleAll = dis.readBoolean();
	    Location.buildTick = dis.readInt();
	    Location.buildRepaireNum = dis.readInt();
	    Location.buildStack = dis.readInt();
	    Location.cryptaGlobalLevel = dis.readByte();
	    Location.agrellaGlobalLevel = dis.readByte();
	    Location.wizardGlobalLevel = dis.readByte();
	    Location.bsmithGlobalLevel = dis.readByte();
	    Location.showMessage = dis.readInt();
	    Location.iChestsPresent = dis.readShort();
	    _n = Location.mapWidth;
	    _m = Location.mapHeight;
	    mas = rstore.getRecord(3);
	    {
		// cells whose bit is set get their invisible state cleared
		for (int j = 0; j < Location.mapHeight; j++) {
		    for (int i = 0; i < Location.mapWidth; i++) {
			boolean b = getValue(i, j);
			if (b)
			    Location.clearCellMapInvisibleState(-1, -1, i, j);
		    }
		}
	    }
	    // Dynamic objects must be loaded first: later sections look up their ids through getObject
	    // or the dynamic list.
	    loadDynamicObjects(4);
	    loadStaticObjects(5);
	    loadMagicOnField(6);
	    loadMagic(7);
	    loadAwardExplore(8);
	    loadWaves(9);
	    loadMisc(10);
	    rstore.closeRecordStore();
	    bai.reset();
	    dis.reset();
	    bai.close();
	    dis.close();
	    GameDialog.calcBuildingsLevels();
	    {
		// turn the saved object ids back into references
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
			.next()) {
		    DynamicObject dObj = (DynamicObject) lst.getValue();
		    if (dObj == null)
			continue;
		    for (ListItem lst2 = Location.dynamicObjectsList; lst2 != null; lst2 = lst2
			    .next()) {
			GameObject gObj = lst2.getValue();
			if (gObj == null)
			    continue;
			if (dObj.enemyId != -1 && dObj.enemyId == gObj.objectId) {
			    dObj.enemy = (DynamicObject) gObj;
			    dObj.enemyId = -1;
			}
			if (dObj.damagerId != -1
				&& dObj.damagerId == gObj.objectId) {
			    dObj.damager = (DynamicObject) gObj;
			    dObj.damagerId = -1;
			}
			if (dObj.leadingId != -1
				&& dObj.leadingId == gObj.objectId) {
			    dObj.leading = (DynamicObject) gObj;
			    dObj.leadingId = -1;
			}
			if (dObj.homeId != -1 && dObj.homeId == gObj.objectId) {
			    DynamicObject dObj2 = (DynamicObject) gObj;
			    if (dObj2.members != null) {
				// Each resolved member fills the next slot of its home's members array; types 2
				// and 3 also count toward unitAltCount.
				dObj2.members[dObj2.unitCount] = dObj;
				dObj2.unitCount++;
				if (dObj.type == 2 || dObj.type == 3) {
				    dObj2.unitAltCount++;
				}
				if (dObj2.unitCount > dObj2.unitCountMax)
				    Main.out("!!!!!!!!!!!!!!!!!!!!!!!= if(dObj2.unitCount>dObj2.unitCountMax)");
			    }
			    dObj.home = dObj2;
			    dObj.homeId = -1;
			}
			if (dObj.goalId != -1
				&& dObj.goalId == gObj.objectId) {
			    dObj.goal = gObj;
			    dObj.goalId = -1;
			}
			if (dObj.oldEnemyId != -1
				&& dObj.oldEnemyId == gObj.objectId) {
			    dObj.oldEnemy = (DynamicObject) gObj;
			    dObj.oldEnemyId = -1;
			}
			if (dObj.guestsId != null) {
			    dObj.lstGuest.clear();
			    for (int in = 0; in < dObj.guestsId.length; in++) {
				if (dObj.guestsId[in] != -1
					&& dObj.guestsId[in] == gObj.objectId) {
				    dObj.lstGuest.add(gObj);
				    dObj.guestsId[in] = -1;
				}
			    }
			}
		    }
		    // hero_sarcophagus is filled by loadMisc with type 247 objects. Units with action 53
		    // heading to one of them get it as their goal, and that sarcophagus is reset to its
		    // first animation with param 4 cleared.
		    for (ListItem lst21 = hero_sarcophagus; lst21 != null; lst21 = lst21
			    .next()) {
			GameObject gObj = lst21.getValue();
			if (gObj != null && dObj.goalId != -1 && dObj.action == 53
				&& dObj.goalId == gObj.objectId) {
			    dObj.goal = gObj;
			    gObj.animation = gObj.setAnim(gObj.animation,
				    Script.getAnimID(gObj.type, 0));
			    gObj.setParam(4, false);
			}
		    }
		}
	    }
	    {
		if (hero_sarcophagus != null) {
		    hero_sarcophagus.clear();
		    hero_sarcophagus = null;
		}
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
			.next()) {
		    GameObject gObj = lst.getValue();
		    if (gObj == null)
			continue;
		    // Every object of objectType 3 has its build area cleared again through the build
		    // dialog state.
		    if (gObj.objectType == 3) {
			GameDialog.initBuildDialog(gObj.type);
			GameDialog.buildI = gObj.I;
			GameDialog.buildJ = gObj.J;
			GameDialog.clearBuildArea();
		    }
		}
	    }
	    Main.out("game loaded");
	} catch (Exception err) {
	    err.printStackTrace();
	} finally {
	    // Runs on success, failure and the early return alike. The early return on a null profile
	    // happens before the try, so state stays 2 there.
	    state = 20;
	    try {
		rstore.closeRecordStore();
	    } catch (Exception err) {
	    }
	}
    }

    public static void loadMisc(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int objsNum = dis.readShort();
	for (int i = 0; i < objsNum; i++) {
	    // The type is masked to 0..255 so values like 247 are not read back negative; a signed
	    // read of that byte gives -9.
	    int type = dis.readByte() & 0x000000FF;
	    int tileI = dis.readShort();
	    int tileJ = dis.readShort();
	    int x = dis.readInt(), y = dis.readInt();
	    GameObject gObj = Location.addObject(tileI, tileJ, x, y, type,
		    false, null, 1, 99, 1);
	    // Only types 11, 12 and 247 carry the extra open flag and respawn type; only 247 also
	    // carries an object id.
	    if (type == 12 || type == 11 || type == 247) {
		gObj.setParam(4, dis.readBoolean());
		gObj.sarcopagus_respawn_type = dis.readShort();
		if (gObj.type == 247) {
		    gObj.objectId = dis.readInt();
		    hero_sarcophagus.add(gObj);
		    if (type == 247) {
			Location.iHeroSarcophagusPresent++;
		    }
		}
		if (gObj.getParam(4)) {
		    Script.setOpenAnim(gObj);
		    if (type == 247) {
			Location.lstOpenHeroSarcophagus.add(gObj);
		    }
		} else {
		    gObj.animation = gObj.setAnim(gObj.animation, Script
			    .getAnimID(gObj.type, 0));
		}
	    }
	}
    }

    public static void loadWaves(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	Location.currentWave = loadArray();
    }

    public static void loadAwardExplore(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int l = dis.readByte();
	Location.award2ExploreSize = l;
	// Each entry takes four ints, so l = 3 reads 12 ints into award2Explore, then 3 ints into
	// award2ExploreValue. The count is a signed byte, and the arrays must already be large enough.
	for (int i = 0; i < (l << 2); i += 4) {
	    Location.award2Explore[i + 0] = dis.readInt();
	    Location.award2Explore[i + 1] = dis.readInt();
	    Location.award2Explore[i + 2] = dis.readInt();
	    Location.award2Explore[i + 3] = dis.readInt();
	}
	for (int i = 0; i < l; i++) {
	    Location.award2ExploreValue[i] = dis.readInt();
	}
    }

    public static GameObject getObject(int objectId) 
    {
	for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
		.next()) 
	    {
		GameObject gObj = lst.getValue();
		if (gObj == null)
		    continue;
		// -1 never matches; the first object with a matching id wins. Returns null when none
		// matches.
		if (objectId != -1
			&& objectId == gObj.objectId) 
		{
		    return gObj;
		}
	    }
	 return null;
    }

    public static void loadMagic(int recordId) throws Exception {
	// Resets magic state before the three parallel sections: target ids, counts per target, then
	// the effects of each target.
	Location.initMagicOnUnit();
	byte[] b = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int l = dis.readShort();
	for (int i = 0; i < l; i++) {
	    int objectId = dis.readInt();
	    Location.magicTargetObject[i] = (DynamicObject) Game.getObject(objectId);
	    // Each saved target id must match a loaded dynamic object; a null lookup throws here and
	    // aborts the whole load.
	    Location.magicTargetObject[i].magicIndex = i;
	}
	for (int i = 0; i < l; i++) {
	    Location.magicCount[i] = dis.readByte();
	}
	for (int i = 0; i < l; i++) {
	    int num = dis.readByte();
	    for (int i1 = 0; i1 < num; i1++) {
		int mId = dis.readInt();
		int mState = dis.readInt();
		int mCounter = dis.readInt();
		int mParam = dis.readInt();
		int objectId = dis.readInt();
		DynamicObject dObj = null;
		if (objectId != -1) {
		    dObj = (DynamicObject) Game.getObject(objectId);
		}
		Animation mAnimBack = loadAnim();
		Animation mAnimFront = loadAnim();
		Location.addMagicOnUnit(i, i1, mId, mState, mCounter, mParam,
			dObj, mAnimBack, mAnimFront);
	    }
	}
	Location.magicCounterSupercharge = dis.readInt();
	Location.fSuperchargeIsActive = dis.readBoolean();
    }

    public static void loadMagicOnField(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int objectSize = dis.readInt();
	for (int i = 0; i < objectSize; i++) {
	    GameObject gObj = new GameObject();
	    gObj.type = dis.readShort();
	    gObj.x = dis.readInt();
	    gObj.y = dis.readInt();
	    gObj.I = dis.readShort();
	    gObj.J = dis.readShort();
	    gObj.flags = dis.readByte();
	    gObj.state = dis.readShort();
	    gObj.state2 = dis.readShort();
	    gObj.objectType = dis.readByte();
	    gObj.animation = loadAnim();
	    int damagerId = dis.readInt();
	    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
		    .next()) {
		GameObject gObj2 = lst.getValue();
		if (gObj2 == null)
		    continue;
		// The damager can be linked at once because dynamic objects are already loaded; -1 means
		// no damager.
		if (damagerId != -1 && damagerId == gObj2.objectId) {
		    gObj.damager = (DynamicObject) gObj2;
		    break;
		}
	    }
	    Location.staticObjectsList.add(gObj);
	}
    }

    public static Animation loadAnim() throws Exception {
	Animation anim;
	// Field order must match the order animations are written in when saving.
	int id = dis.readInt();
	anim = new Animation(id);
	anim.currentFrame = dis.readByte();
	anim.count = dis.readByte();
	anim.delay = dis.readByte();
	anim.setPlay(dis.readBoolean());
	anim.setShow(dis.readBoolean());
	anim.setPlayOnce(dis.readBoolean());
	anim.setAutoPlay(dis.readBoolean());
	return anim;
    }

    public static int[] loadArray() throws Exception {
	// Length is a signed short. A length of 0 returns null, so an empty array and a null array
	// both load as null.
	int l = dis.readShort();
	if (l != 0) {
	    int array[] = new int[l];
	    for (int i = 0; i < l; i++) {
		array[i] = dis.readInt();
	    }
	    return array;
	}
	return null;
    }
}
