package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class Game implements Const, Import, Import1 {
	public static XoredInt[] profScores;
	static RecordStore rstore;
	public static int cureProfilePos;
	public static String cureProfile;


	static DataInputStream dis;
	static ByteArrayInputStream bai;
	

	private static byte[] mas;
	private static int _n;
	private static int _m;
	public static byte[] newAchivements;

	public static String ucLogin, ucPassword;
	public static int ucRegId = -1;
	public static String UC_RECORDS_TBL = "majesty";

	/**
	 * Restores missiles from a saved record. Each missile's source and target are looked up by
	 * objectId in Location.dynamicObjectsList, so loadDynamicObjects must run first or both stay
	 * null.
	 */
	public static void loadStaticObjects(int recordId) throws Exception {
		Location.missilies.clear();
		byte[] b = rstore.getRecord(recordId);
		bai = new ByteArrayInputStream(b);
		dis = new DataInputStream(bai);

		// Fields are read strictly in the order they were written. Adding, removing or reordering
		// a read shifts every later field and breaks older saves.
		int objectSize = dis.readInt();

		for (int i = 0; i < objectSize; i++) {
			int type = dis.readShort();
			int x = dis.readInt();
			int y = dis.readInt();
			short tileI = dis.readShort();
			short tileJ = dis.readShort();
			int speed = dis.readInt();

			int enemyId = dis.readInt();
			int srcId = dis.readInt();
			
			DynamicObject enemy = null;
			DynamicObject src = null;
			for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
				DynamicObject dObj = (DynamicObject) lst.getValue();

				if(dObj == null) {
					continue;
				}
				
				// A matched id is set to -1 so it is not matched again, and so the loop can stop
				// once both references are found. A saved id of -1 means no reference.
				if(enemyId != -1 && enemyId == dObj.objectId) {
					enemy = dObj;
					enemyId = -1;
				}
				
				if(srcId != -1 && srcId == dObj.objectId) {
					src = dObj;
					srcId = -1;
				}
				
				if(enemyId == -1 && srcId == -1) {
					break;
				}
			}

			// An unresolved source or target only logs. The missile is still created with a null
			// reference.
			if(src == null || enemy == null) {
				Main.out("!!!!!!!!!!!!!!!!!!!!!!!!!!! if(src == null || enemy == null) {");
			}
			
			Missile mObj = new Missile();
			mObj.Init(x, y, speed, src, enemy, type);
			mObj.I = tileI;
			mObj.J = tileJ;

			mObj.animation = loadAnim();

			mObj.flags = dis.readByte();
			mObj.state = dis.readShort();
			mObj.state2 = dis.readShort();

			mObj.setParam(8, dis.readBoolean());

			Location.missilies.add(mObj);

		}

	}

	/**
	 * Restores dynamic objects in saved order. Types 32 and 95 carry extra fields, so the type
	 * must be known before reading further.
	 */
	public static void loadDynamicObjects(int recordId) throws Exception {
		byte[] b = rstore.getRecord(recordId);
		bai = new ByteArrayInputStream(b);
		dis = new DataInputStream(bai);

		int objectSize = dis.readInt();
		Main.out("objectSize="+objectSize);

		for (int i = 0; i < objectSize; i++) {
			int type = dis.readShort();
			int x = dis.readInt();
			int y = dis.readInt();
			int tileI = dis.readShort();
			int tileJ = dis.readShort();
			
			int level = dis.readByte();

			int maxLevel = dis.readByte();

			int group = dis.readByte();
			byte oldGroup = dis.readByte();

			// The sewer and respawn settings for type 32 sit between the header and the common
			// fields. They are read before addObject, and only for this type.
			if(type == 32) {
				Location.numBuildingsForCanalization = dis.readByte();
				int numMonstersInCanalization = dis.readByte();
				Location.monstersInCanalization = new int[numMonstersInCanalization];
				for(int i1 = 0; i1 < numMonstersInCanalization; i1++) {
					Location.monstersInCanalization[i1] = dis.readByte();
				}
				
				Location.startTrollTimeRespaun   = dis.readByte();
				Location.pauseTrollRespaun       = dis.readInt();
				Location.pauseCemeteryRespaun    = dis.readInt();
			}


			
			GameObject gObj = Location.addObject(tileI, tileJ, x, y, type, false, null, level, maxLevel, group);

			if (type == 25 || type == 30) {
				if (Location.deadBodies == null)
					Location.deadBodies = new ListItem();
				Location.deadBodies.add(gObj);
			}
			// addObject must return a DynamicObject for every saved type, or this cast throws.
			DynamicObject dObj = (DynamicObject) gObj;

			Script.setPosition(dObj, gObj.I, gObj.J);
			dObj.oldGroup = oldGroup;
			dObj.objectId = dis.readInt();
			
			dObj.animation = loadAnim();
			
			dObj.flags = dis.readByte();
			dObj.state = dis.readInt();
			if(dObj.state == 10) {
				Location.changePassabilityCell(tileI, tileJ, 0);
			}
			dObj.state2 = dis.readInt();

			dObj.fireX = dis.readShort();
			dObj.fireY = dis.readShort();
			dObj.fireFrame = dis.readByte();
			if(dObj.type == 95) {
				dObj.fireX2 = dis.readShort();
				dObj.fireY2 = dis.readShort();
				dObj.fireX3 = dis.readShort();
				dObj.fireY3 = dis.readShort();
			}
			dObj.taxGold = dis.readInt();
			dObj.collect_flag = dis.readShort();
			dObj.enemyId = dis.readInt();
			dObj.damagerId = dis.readInt();
			dObj.leadingId = dis.readInt();
			dObj.homeId = dis.readInt();
			dObj.goalId = dis.readInt();
			dObj.oldEnemyId = dis.readInt();
			// A count of zero or below leaves guestsId null instead of an empty array.
			int gsize = dis.readByte();
			if (gsize > 0) {
				dObj.guestsId = new int[gsize];
				for (int i1 = 0; i1 < gsize; i1++)
					dObj.guestsId[i1] = dis.readInt();
			} else {
				dObj.guestsId = null;
			}
			dObj.damagerCounter = dis.readByte();

			dObj.weaponLevel = dis.readByte();
			dObj.armorLevel = dis.readByte();

			dObj.setParam(2, dis.readBoolean());

			dObj.action = dis.readByte();

			dObj.life = dis.readShort();
			dObj.lifeMax = dis.readShort();
			dObj.lifeMin = dis.readShort();

			dObj.setParam(8, dis.readBoolean());
			dObj.flagExploreIndex = dis.readByte();
			dObj.award2KillThisObject = dis.readInt();
			// A negative award means none, and the object is not registered in awards2Kill.
			if (dObj.award2KillThisObject >= 0)
				Location.awards2Kill.add(dObj);

			dObj.setParam(16, dis.readBoolean());
			dObj.setParam(32, dis.readBoolean());
			dObj.setParam(64, dis.readBoolean());
			dObj.setParam(128, dis.readBoolean());
			// The mask turns the signed short into 0..65535. For example, a stored -1 becomes
			// 65535.
			dObj.magicEffects = dis.readShort() & 0xffff;

			dObj.dir = dis.readByte();
			dObj.timer = dis.readInt();
			dObj.animTimer = dis.readInt();
			dObj.animRandomTime = dis.readInt();
			dObj.regenerationTimer = dis.readInt();
			dObj.regeneration = dis.readByte();
			dObj.attack_timer = dis.readInt();
			dObj.attack_pause = dis.readByte();
			dObj.rnd_fights = dis.readByte();

			dObj.go_i = dis.readShort();
			dObj.go_j = dis.readShort();
			dObj.next_i = dis.readShort();
			dObj.next_j = dis.readShort();
			dObj.setParam(524288, dis.readBoolean());
			dObj.speed = dis.readInt();
			dObj.path = loadArray();
			dObj.pathIndex = dis.readShort();
			dObj.speedAddY = dis.readByte();
			dObj.beginI = dis.readShort();
			dObj.beginJ = dis.readShort();
			dObj.oldI = dis.readShort();
			dObj.oldJ = dis.readShort();
			dObj.prevI = dis.readShort();
			dObj.prevJ = dis.readShort();

			dObj.waitingForBuild = dis.readShort();
			dObj.stateProgress = dis.readInt();
			dObj.stateProgressMax = dis.readInt();
			dObj.marketDayProgress = dis.readInt();
			dObj.researchProgress = dis.readInt();
			dObj.researchProgressMax = dis.readInt();

			dObj.unitCountMax = dis.readByte();
			dObj.setParam(1048576, dis.readBoolean());
			dObj.setParam(2097152, dis.readBoolean());

			dObj.oldTaxGold = dis.readInt();
			dObj.gold = dis.readInt();
			dObj.indexName = dis.readShort();
			dObj.strength = dis.readByte();
			dObj.intelligence = dis.readByte();
			dObj.artifice = dis.readByte();
			dObj.vitality = dis.readByte();
			dObj.willpower = dis.readByte();

			dObj.H2H = dis.readShort();
			dObj.ranged = dis.readByte();
			// readByte is signed. Masking turns parry and dodge into 0..255, so a stored byte 200
			// stays 200 instead of becoming -56.
			dObj.parry = dis.readByte() & 0xff;
			dObj.dodge = dis.readByte() & 0xff;
			dObj.resist = dis.readShort();

			dObj.exp = dis.readInt();
			dObj.prevExp = dis.readInt();
			dObj.leaveExp = dis.readInt();

			dObj.minDamage = dis.readShort();
			dObj.maxDamage = dis.readShort();
			dObj.weapon = dis.readByte();
			dObj.armor = dis.readByte();
			dObj.setParam(256, dis.readBoolean());
			dObj.setParam(512, dis.readBoolean());
			dObj.setParam(1024, dis.readBoolean());
			dObj.curePotionsCount = dis.readByte();
			dObj.amuletOfTeleportationTicks = dis.readInt();
			dObj.setParam(2048, dis.readBoolean());
			dObj.setParam(4096, dis.readBoolean());
			dObj.setParam(8192, dis.readBoolean());
			dObj.setParam(16384, dis.readBoolean());
			dObj.setParam(32768, dis.readBoolean());

			dObj.teleportPauseTicks = dis.readInt();
			dObj.minGoldDelivery = dis.readInt();
			dObj.minGoldCollecting = dis.readInt();
			dObj.monstersRespawnTypes = loadArray();
			dObj.numberRespawnMonsters = dis.readByte();
			dObj.startRespawnTime = dis.readByte();
			dObj.respawnTime = dis.readInt();
			dObj.respawnTicks = dis.readInt();
			dObj.monstersAfterDesttoyTypes = loadArray();

			dObj.attackI = dis.readShort();
			dObj.attackJ = dis.readShort();

			dObj.setParam(8388608, dis.readBoolean());

			dObj.enchantedWeaponLevel = dis.readByte();
			dObj.enchantedArmorLevel = dis.readByte();

			dObj.healCounter = dis.readByte();
			dObj.animSkeletonCounter = dis.readInt();
			dObj.drainLifeCounter = dis.readInt();
			dObj.cntrUndeadCounter = dis.readInt();
			dObj.energyBlastCounter = dis.readInt();
			dObj.fireBallCounter = dis.readInt();
			dObj.meteoStormCounter = dis.readInt();
			dObj.fireBlastCounter = dis.readInt();
			dObj.invisibleCounter = dis.readInt();
			dObj.camouflageCounter = dis.readInt();
			dObj.resurrectionCounter = dis.readInt();
			dObj.timeDying = dis.readInt();
			dObj.mirrorCounter = dis.readInt();
			dObj.damagerCounter = dis.readInt();
			dObj.respaunGroup = dis.readByte();
		}
	}
	
	/**
	 * Packs an n by m grid of flags at 8 bits per byte, rounding up. For example, 5 by 3 is 15
	 * bits, which needs 2 bytes. Non-positive sizes keep the old array.
	 */
	private static void setSize(int n, int m) {
		if ((n > 0) && (m > 0)) {
			_n = n;
			_m = m;
			int size = (_n * _m) >> 3;
			if (((_n * _m) & 7) > 0)
				size++;
			mas = new byte[size];
			for (int i = 0; i < size; i++)
				mas[i] = 0;
		} else {
			Main.out("setsize() n или m <0");
		}

	}

	/**
	 * Pet = Py + aW * (Px-Av) + Pv, где Py, Px, Pv - соответственно
	 * координаты элемента с индексом (x,y); Av - значение
	 * минимального индекса столбца матрицы (практически = 0);
	 * aW - общее количество столбцов в матрице.
	 */
	private static int conv2Dto1DMass(int i, int j, int i_min, int i_max, int j_min) {
		// Row-major offset with row width i_max - i_min + 1. The callers pass width _n, so the
		// offset is i * _n + j.
		return (i - i_min) * (i_max - i_min + 1) + (j - j_min);
	}
	
	public static boolean getValue(int i, int j) {
		// Nothing is bounds-checked. j must be below _n and i below _m. A larger j silently lands
		// on another cell. For example, with _n = 5, cell (2,1) gives bit 11, which is byte 1, bit
		// 3.
		int absoluteBitNumber = conv2Dto1DMass(i, j, 0, (_n - 1), 0);
		int byteNum = absoluteBitNumber >> 3;
		int bitNum = absoluteBitNumber & 7;
		// The byte is sign-extended, but bit 7 still yields 128 after masking, so the test also
		// holds for the top bit.
		return ((mas[byteNum] & (1 << bitNum)) > 0);
	}
	
	public static void setValue(int i, int j, boolean value) {
		int absoluteBitNumber = conv2Dto1DMass(i, j, 0, (_n - 1), 0);
		int byteNum = absoluteBitNumber >> 3;
		int bitNum = absoluteBitNumber & 7;
		// The mask has every bit set except the target bit. The target bit is cleared first and
		// then set only when value is true.
		byte mask = (byte) ((1 << bitNum) ^ 255);
		if(value == true)
			mas[byteNum] = (byte) ((mas[byteNum] & mask) | (1 << bitNum));
		else
			mas[byteNum] = (byte) (mas[byteNum] & mask);
		
	}

	public final static boolean isReg() {
		// Counts as registered only with uCraft enabled, a current profile, and a non-empty login
		// and password.
		return uCraft.bYourCraftEnabled && (cureProfile != null && ucLogin != null && ucLogin.length() > 0 &&
				ucPassword != null && ucPassword.length() > 0);
	}
	
	public final static void ycPostProcess() {
		switch(yca_action) {
			case 0:
				KDialog.initDialog(2);
			break;
			case 2:
				KDialog.initOnlineRecord(records_res);
			break;
			case 4:
			if(yca_result == 0 && yca_data != null){
				Object [] data = (Object[])yca_data;
				// Unpacks yca_data in the order it is packed for action 4: positions, scores,
				// names, then the player's position and count.
				int[] pos = (int[])data[0];
				int[] score = (int[])data[1];
				String [] name = (String[])data[2];
				int[] playerPosAndCount = (int[])data[3];
				
				KDialog.initShadowOnlineRecordsTbl(pos, name, score, playerPosAndCount[0], playerPosAndCount[1], false);
				}
				else {
					KDialog.initDialog(13);
				}
			break;
		}
	}
	
	public final static void ycResult() {
		// Skips the result dialog only when no OK message was requested and the call succeeded, or
		// when registration for action 0 was cancelled.
		if((!yca_ok_message && yca_result == 0) || (yca_action == 0 && yca_about_cancel)){
			ycPostProcess();
		}else {
			KDialog.initOnlineCheckDialog(yca_result, yca_action);
		}
		
	}
	
	public static int yca_action;
	public static boolean yca_auth;
	public static boolean yca_repeat;
	public static int yca_result;
	public static int[] records_res;
	private static Object yca_data;
	public static boolean yca_ok_message;
	public static boolean yca_about_cancel;
	
	/**
	 * Resets every per-request flag so that no state from an earlier request leaks into this one.
	 * A result of -1 means not finished yet.
	 */
	public final static void initYouCraftAction(int action, boolean show_ok){
		yca_action = action;
		yca_auth = false;
		yca_repeat = false;
		yca_result = -1;
		yca_data = null;
		yca_ok_message = show_ok;
		yca_about_cancel = false;
		ycAction();
	}

	public static String yca_prev_login;
	public static String yca_prev_pass;

	public final static void ycAction() {
		// every action except sending and reading records needs uCraft
		boolean authorized_only = yca_action != 2 && yca_action != 4;
		
		if(authorized_only && !uCraft.bYourCraftEnabled){
			yca_result = 1;	// Join OFF
			ycResult();
		}else {
			if(uCraft.bYourCraftEnabled && (yca_action == 0 && KDialog.kType != 10 || !isReg()) && !yca_about_cancel) {
				if (!yca_repeat && KDialog.kType != 11 && !isReg()){
					yca_repeat = false;
					
					KDialog.initDialog(11);
					
					// Yes\No to registration
					return;
				}
				
				// Keeps the previous credentials so they can be restored if server authentication
				// fails.
				yca_prev_login = ucLogin;
				yca_prev_pass = ucPassword;
				
				uCraft yc = new uCraft();
				if(!yc.registrationForm()) {
					// Cancel
					yca_auth = false;
					yca_about_cancel = true;
				}else {
					// ok
					yca_auth = true;
				}
				Main.gc();
			}
			
			if(authorized_only && yca_about_cancel) {
				yca_result = 12;	// authorized request canceled
				ycResult();
			}else {
				// The network requests run only when the dialog of kind 10 is active. Otherwise
				// only the wait dialog is opened, and ycAction has to be entered again once kType
				// is 10.
				if(KDialog.kType != 10) {
					KDialog.initUCWaitDialog(X.getProperty("ucWaitConnection"));	// uCraft window here
				}else {
					Main.sleep(500);
					//authencification
					if(uCraft.bYourCraftEnabled && yca_auth) {
						if(uCraft.bChooseReg)
							yca_result = HighScores.registration(ucLogin, ucPassword);
						else
							yca_result = HighScores.auth(ucLogin, ucPassword);
						if(yca_result != 0) {
							// vernut back
							ucLogin = yca_prev_login;
							ucPassword = yca_prev_pass;
						}else {
							// Clearing the flag after a successful login keeps later passes from
							// authenticating again.
							yca_auth = false;
						}
						
						writeCureProfile("mP", false);	// save
						
						Main.sleep(200);
					}else {
						yca_result = 0;
					}
					// Record actions still run with uCraft disabled. Other actions need the
					// authentication above to have returned 0.
					if(yca_result == 0 || !uCraft.bYourCraftEnabled) {
						switch(yca_action) {
							case 0: break;
							case 1: // synch achievements
								yca_result = HighScores.synchAchievements();
								if(yca_result == 0) {
									for (int i=0;i<newAchivements.length;i++)
										newAchivements[i] = 0;
									
									writeCureProfile("mP", false);
								}
							break;
							case 2:
								records_res = HighScores.sendRecord(UC_RECORDS_TBL, profScores[cureProfilePos].get(), ucRegId);
								// A null response means failure code 1. A response of any length
								// other than 4 carries an error code in its first element. A
								// response of length 4 carries the registration id first.
								if(records_res == null) {
									yca_result = 1;
								}else if(records_res.length != 4) {
									yca_result = records_res[0];
								}else {
									ucRegId = records_res[0];
									writeCureProfile("mP", false);
								}
								
							break;
							case 4:
								// The response arrays hold up to 10 table rows. playerPosAndCount
								// holds the player's position and the total count.
								int[] pos = new int[10];
								int[] score = new int[10];
								String [] name = new String[10];
								int[] playerPosAndCount = new int[2];
								
								String tbl = UC_RECORDS_TBL;
								int reg_id = ucRegId;
								if(isReg()) {
									yca_result = HighScores.getAuthScores(uCraft.STR_URL_UCRAFT_API,
											tbl, 3, reg_id, 3, 3,
										pos, name, score, playerPosAndCount);
								} else {
									yca_result = HighScores.getNotAuthScores(uCraft.STR_URL_UCRAFT_API,
											tbl, 3, reg_id, 3, 3,
										pos, name, score, playerPosAndCount);
								}
								if(yca_result == 0)
									yca_data = new Object[]{pos, score, name, playerPosAndCount};
							break;
							
						}
					}
					Main.gc();
					Main.sleep(100);
					KDialog.prepareMove(KDialog.kMoveType, false);
					
				}
			}
		}
	}
	/**
	 * In MIDP, a true result means the application must exit before the request is handled.
	 * Exceptions are swallowed and give false.
	 */
	public final static boolean platformRequest(String url) {
		boolean exit = false;
		Main.gc();
		try {
			exit = Main.self.platformRequest(url);
			if(!exit)
				Main.sleep(1000);
		} catch (Exception e) {
		}
		return exit;
	}
	
}
