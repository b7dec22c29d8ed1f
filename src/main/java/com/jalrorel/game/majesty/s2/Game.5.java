package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.Application;
import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Game implements Const, Import, Import1{
    public static String ucLogin;
    public static String ucPassword;
    public static int ucRegId = -1;
    
    public static int cureProfilePos;
    // indicates language for ALL profile
    public static int cureLanguage = -1;
    
    public static short achCounter[];
    public static byte achivements[];
    public static byte newAchivements[];
    public static byte smsShowCount;
    
    public static int difficulty_level;
    
    public static int state = 0;
    public static XoredInt[][] missionData;
    public static String lastShowChangeLog;
    public static String cureProfile;
    public static boolean bannersEnabled;
    public static String[] profiles;
    public static XoredInt[] profScores;
    
    private static int stateSelector = 0;
    
    public static SoundManager sm;
    
    public static boolean isGame() {
        // State 21 is excluded here; isGameDialog covers it separately.
        return state == 20 ||
        state == 22 ||
        state == 23 ||
        state == 24 ||
        state == 25 ||
        state == 26 ||
        state == 27;
    }
    
    public static boolean isGameDialog() {
        return state ==  21;
    }

    public static void paused() {
        // State 1 is skipped entirely. In-game states also open dialog 18 and reset the selector.
        if (state != 1) {            
            if (sm != null)
                sm.stopAll(true);
            if (isGame()) {
                KDialog.initDialog(18);
                stateSelector = 0;                
            }
        }
    }

    public static void resumed() {
        if (state == 11 || state == 28) {
            playMusic(69);
        } else if (state == 12 || state == 13) {
            playMusic(76);
        }
    }

    public static void closeGame() {
        if (bannersEnabled)
            ServerAd.deinit();
        if (sm != null) {
            sm.stopAll(true);
        }
        // The profile list is written before the current profile, and both are written after sound
        // stops and before the services shut down.
        writeProfiles();
        writeCureProfile("mP", false);
        SocialNetworks.deinit(true);
        Statistic.deinit();
    }

    final public static boolean collisionDetector(int x1,int y1,int x2,int y2,int w1,int h1,int w2,int h2) {
        // The comparisons are strict, so boxes that only touch do not collide. For example, x1=0,
        // w1=10, x2=10 gives no overlap.
        return (x2<(x1+w1)) && (x1<(x2+w2)) && (y2<(y1+h1)) && (y1<(y2+h2));
    }
    public static DynamicObject collisionPointWithObjects(int x,int y) {
        GameObject gObj;
        // The first visible object in list order wins. Static and missile objects are ignored.
        for(ListItem lst = Location.vsblObjectsList; lst!=null; lst=lst.next()) {
            gObj = (GameObject)lst.getValue();
            if (gObj != null && !gObj.isStaticObject() && !gObj.isMissileObject()) {
                if (collisionDetector(x,y, gObj.x+gObj.animation.rx,gObj.y+gObj.animation.ry, 1,1, gObj.animation.rw,gObj.animation.rh)) {
                    return (DynamicObject)gObj;
                }
            }
        }
        return null;
    }
    public static boolean collisionWithEnemy(GameObject dObj,DynamicObject enemy) {
        if (dObj == null) Main.out("!!!!!! collisionWithEnemy  dObj == null");
        if (enemy==null) Main.out("!!!!!! collisionWithEnemy  enemy == null");
        // dObj's position is tested as a 1x1 point against the enemy's animation box.
        if (collisionDetector(dObj.x,dObj.y, enemy.x+enemy.animation.rx,enemy.y+enemy.animation.ry, 1,1, enemy.animation.rw,enemy.animation.rh)) return true;
        return false;
    }
    
    //**************************************************************************
    //***************************** PROFILES INFO ******************************
    //**************************************************************************
    static RecordStore rstore;
    static ByteArrayOutputStream bas;
    static DataOutputStream das;
    static ByteArrayInputStream bai;
    static DataInputStream dis;

    public static void writeProfiles() {
        try {
            rstore = RecordStore.openRecordStore("mMain", true);
            bas = new ByteArrayOutputStream();
            das = new DataOutputStream(bas);
            if (profiles != null) {
                // The count is one byte, and readProfiles reads it back signed, so at most 127
                // profiles round-trip.
                das.writeByte(profiles.length);
                for (int i = 0; i < profiles.length; i++) {
                    das.writeUTF(profiles[i]);
                }
                // The order of names, scores, language and change-log string must match
                // readProfiles.
                for (int i = 0; i < profScores.length; i++) {
                    das.writeInt(profScores[i].data);
                }
                das.writeInt(cureLanguage);
                das.writeUTF(lastShowChangeLog);
                das.close();
                byte[] data = bas.toByteArray();
                // The data always lives in record 1, which is overwritten if it exists and added
                // otherwise.
                if (rstore.getNumRecords() != 0)
                    rstore.setRecord(1, data, 0, data.length);
                else
                    rstore.addRecord(data, 0, data.length);
                das = null;
                bas = null;
            } else {
                // without profiles the stored record is left untouched
                das.close();
                das = null;
                rstore.closeRecordStore();
            }
        } catch (Exception e) {
                e.printStackTrace();
        } finally {
            try {
                rstore.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
    public static void readProfiles() {
        // Stats are reset first. If the store is empty or a read fails, the defaults stay, and
        // profiles keeps whatever it held before.
        initProfStat();
        try {
            rstore = RecordStore.openRecordStore("mMain", true);
            if (rstore.getNumRecords() == 0)
                return;

            byte[] data = rstore.getRecord(1);
            bai = new ByteArrayInputStream(data);
            dis = new DataInputStream(bai);
            int profCount = dis.readByte();
            profiles = new String[profCount];
            profScores = new XoredInt[profCount];
            for (int i = 0; i < profCount; i++) {
                profiles[i] = dis.readUTF();
            }
            for (int i = 0; i < profCount; i++) {
                profScores[i] = new XoredInt(0);
                profScores[i].data = dis.readInt();
            }
            cureLanguage = dis.readInt();
            lastShowChangeLog = dis.readUTF();
            data = null;
        } catch (Exception e) {
        } finally {
            try {
                // dis may still be null here. The resulting exception is swallowed.
                dis.close();
            } catch (Exception e) {}
            dis = null;
            bai = null;
            try {
                rstore.closeRecordStore();
            } catch (Exception e) {}
        }
    }
    public static void createProfile(String name){
        cureProfile = name;
        if (profiles != null) {
            String nprofs[] = new String[profiles.length + 1];
            XoredInt nscore[] = new XoredInt[profScores.length + 1];
            for (int i = 0; i < profiles.length; i++) {
                nprofs[i] = profiles[i];
                nscore[i] = new XoredInt(profScores[i].get());
            }
            nprofs[profiles.length] = cureProfile;
            nscore[profiles.length] = new XoredInt(0);

            profiles = nprofs;
            profScores = nscore;
        } else {
            profiles = new String[]{cureProfile};
            profScores = new XoredInt[]{new XoredInt(0)};
        }
        // A new profile always goes last.
        cureProfilePos = profiles.length - 1;
        writeProfiles();
        // The stats are reset before the first write, so the new profile's record starts from
        // defaults.
        initProfStat();
        writeCureProfile("mP", false);
    }
    public static void deleteProfile(String profileName,int pos){
        try {
            // The list shrinks only if deleting the profile's store succeeds; a failure leaves
            // profiles untouched.
            RecordStore.deleteRecordStore(profileName + profiles[pos]);//mPname
            if (profiles.length != 1) {
                String nprofs[] = new String[profiles.length - 1];
                XoredInt nscore[] = new XoredInt[profScores.length - 1];
                int a = 0;
                for (int i = 0; i < profiles.length; i++) {
                    if (i != pos) {
                        // The position is re-found by name. If the deleted profile was the current
                        // one, cureProfilePos keeps its old value.
                        if (cureProfile.equals(profiles[i])) {
                            cureProfilePos = a;
                        }
                        nprofs[a] = profiles[i];
                        nscore[a ++] = new XoredInt(profScores[i].get());
                    }
                }
                profiles = nprofs;
                profScores = nscore;
            } else {
                profiles = null;
                profScores = null;
            }
            writeProfiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void initProfStat(){
        ucPassword = "";
        ucLogin = "";
        ucRegId = -1;
    
        Location.gmLastMission = 0;
        smsShowCount = 0;
        // All three arrays hold 150 entries. The older profile format fills only the first 81.
        achivements = new byte [150];
        newAchivements = new byte [150];
        achCounter = new short[150];
        for (int i=0;i<missionData.length;i++) {
            for (int j=0;j<missionData[i].length;j++) {
                missionData[i][j] = new XoredInt(0);
            }
        }
        // Rows 0 and 1 start with column 0 at 1 and 2. missionData must already hold at least two
        // rows.
        missionData[0][0].set(1);
        missionData[1][0].set(2);
        {
            difficulty_level = 0;
    }
    }
    
    
    
    public static void writeCureProfile(String mPname, boolean save) {
        if (cureProfile != null) {
            try {
                rstore = RecordStore.openRecordStore(mPname + cureProfile, true);
                // With save set, the store is deleted and recreated, so it holds only the record
                // written below.
                if (save) {
                    rstore.closeRecordStore();
                    RecordStore.deleteRecordStore(mPname + cureProfile);
                    rstore = RecordStore.openRecordStore(mPname + cureProfile, true);
                }
                bas = new ByteArrayOutputStream();
                das = new DataOutputStream(bas);
                
System.out.println("122222222222222222222211111111111111111111111");
                das.writeBoolean(Application.isSuccess1);
                das.writeBoolean(Application.isSuccess2);
                das.writeBoolean(Application.isSuccess3);
                
                // marks the newer profile format
                das.writeInt(-66558844);
                das.writeUTF(ucLogin);
                das.writeUTF(ucPassword);
                das.writeInt(ucRegId);
                das.writeInt(missionData.length);
                // Only the first row's length is written, and the reader applies it to every row,
                // so rows must all be this length.
                das.writeInt(missionData[0].length);
                for (int i = 0; i < missionData.length; i++) {
                    for (int j = 0; j < missionData[i].length; j++) {
                        das.writeInt(missionData[i][j].data);
                    }
                }
                das.writeInt(achivements.length);
                das.write(achivements);
                das.write(newAchivements);
                
                for (int i = 0; i < achCounter.length; i++) {
                    das.writeShort(achCounter[i]);
                }

                // Stored as one byte and read back signed, so values above 127 do not round-trip.
                das.writeByte((byte)Location.gmLastMission);
                das.writeInt(Location.showInfo);
                das.writeByte(smsShowCount);
                das.writeByte(difficulty_level);
                das.writeBoolean(SaveScreenShot.screenShotsOn);
                byte[] data = bas.toByteArray();
                if (rstore.getNumRecords() != 0)
                    rstore.setRecord(1, data, 0, data.length);
                else
                    rstore.addRecord(data, 0, data.length);
                if (save)
                    saveGame();
                if (das != null) das.close();
                data = null;
                das = null;
                bas = null;
            } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                try {
                    rstore.closeRecordStore();
                } catch (Exception e) {
                }
            }
        }
    }

	public static void readCureProfile(String mPname) {
		if (cureProfile != null) {
            cureProfilePos = getProfPos(cureProfile);
			try {
				rstore = RecordStore.openRecordStore(mPname + cureProfile, true);
                if (rstore.getNumRecords() == 0)
                    return;
				byte[] data = rstore.getRecord(1);
				bai = new ByteArrayInputStream(data);
				dis = new DataInputStream(bai);
                dis.mark(10);
                Application.isSuccess1 = dis.readBoolean();
                Application.isSuccess2 = dis.readBoolean();
                Application.isSuccess3 = dis.readBoolean();
				// A marker of -66558844 selects the newer layout. Otherwise reset() rewinds to the
				// start, because older records begin directly with the login and have no three
				// leading flags.
				if (dis.readInt() == -66558844) {
					ucLogin = dis.readUTF();
                    ucPassword = dis.readUTF();
                    ucRegId = dis.readInt();
					/***************  new ***********/
					int previousMDatalength = dis.readInt();
					int mDataLength = dis.readInt();
					// Loop bounds come from the stored dimensions. If the stored size is larger
					// than missionData, the read throws into the catch, and the fields after it
					// keep their initProfStat defaults.
					for (int i = 0; i <previousMDatalength; i++) {
						for (int j = 0; j < mDataLength; j++) {
							missionData[i][j].data = dis.readInt();
							// A stored raw value of 0 is re-encoded through set(0) instead of
							// being kept as raw data.
							if(missionData[i][j].data==0){
								missionData[i][j].set(0);
							}
						}
					}
					/******* achivements*****/
					int aLength = dis.readInt();
					dis.read(achivements, 0, aLength);
					dis.read(newAchivements, 0, aLength);
					for (int i = 0; i < aLength; i++) {
						achCounter[i] = dis.readShort();
					}

					Location.gmLastMission = dis.readByte();
					Location.showInfo = dis.readInt();
					smsShowCount = dis.readByte();
					difficulty_level = dis.readByte();
					SaveScreenShot.screenShotsOn = dis.readBoolean();
				} else {
					// older format without the marker
					dis.reset();
					ucLogin = dis.readUTF();
					ucPassword = dis.readUTF();
					ucRegId = dis.readInt();
					// Older records store exactly four ints per row, for every current row, then
					// 81 achievement entries.
					for (int i = 0; i < missionData.length; i++) {
						for (int j = 0; j < 4; j++) {
							missionData[i][j].data = dis.readInt();
							if(missionData[i][j].data==0){
								missionData[i][j].set(0);
							}
						}
					}
					// skip six unused rows of four ints
					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 4; j++) {
							dis.readInt();
						}
					}
					dis.mark(10);
					byte b_v = dis.readByte();
					// A leading byte of -100 announces an extra block of four-int rows to skip.
					// Any other byte is pushed back by reset() and is read as the first
					// achievement byte.
					if(b_v==(byte)-100){
						// optional block of extra mission rows, skipped
						int lavelCount = 13;
						if(missionData.length>17){
							// The block holds 13 rows, or 30 minus the row count when there are
							// more than 17 rows. For example, 20 rows gives 10 skipped rows, which
							// is 40 ints.
							lavelCount = 30 - missionData.length;
						}
						for(int k=0;k<lavelCount;k++){
							for(int j = 0; j < 4; j++) {
								dis.readInt();
							}
						}
					}else{
						dis.reset();
					}
					dis.read(achivements, 0, 81);
					dis.read(newAchivements, 0, 81);
					for(int i=0;i < 81;i++){
						achCounter[i] = dis.readShort();
					}
					Location.gmLastMission = dis.readByte();
					Location.showInfo = dis.readInt();
					smsShowCount = dis.readByte();
					difficulty_level = dis.readByte();
					SaveScreenShot.screenShotsOn = dis.readBoolean();
				}
                Main.out ("sms show count "+smsShowCount);
                dis.close();
				dis = null;
				bai = null;
			} catch (Exception e) {
					e.printStackTrace();
			} finally {
				try {
					rstore.closeRecordStore();
				} catch (Exception e) {
					}
			}
                // This runs after a read failure too, but not when the store had no record, since
                // that return leaves before reaching here. Rows need at least seven columns.
                for (int i=0; i<missionData.length; i++) {
                    if (missionData[i][1].get() > 0 && missionData[i][4].get() <= 0 && missionData[i][5].get() <= 0 && missionData[i][6].get() <= 0)
                        missionData[i][4].set(missionData[i][1].get());
                }
                boolean award = false;
                // The award needs rows 1 to 8, except 4, each with column 0 non-zero and column 1
                // of at least 400. Row 5 needs only 320 when bits 16 to 23 of its column 3 equal
                // 2; for example, 0x00020000 gives diff 2.
                if (missionData[9][0].get() == 0) {
                    award = true;
                    for (int i=1; i<9; ++i) {
                        if (i == 4)
                            continue;
                        int lavel = missionData[i][3].get();
                        int diff = (lavel>>16)&0xff;
                        int diff_value = 400;
                        if (i == 5 && diff == 2) {
                            diff_value = 320;
                        }
                        if (missionData[i][1].get() < diff_value || missionData[i][0].get() == 0) {
                            award = false;
                        }
                    }
                    if (award) {
                        missionData[9][0].set(2);
                    }
                }
                if ((10 < missionData.length) && missionData[10][0].get() == 0) {
                    boolean startBoss = true;
                    for (int i=1; i<9; ++i) {
                        if (missionData[i][0].get() != 1 || missionData[i][1].get() <= 0) {
                            startBoss = false;
                        }
                    }
                    if (startBoss) {
                        // award stays false whenever row 9 was already non-zero, so row 10 then
                        // gets 2.
                        missionData[10][0].set(award ? 1 : 2);
                    }
                }
        }
    }
	public static int getProfPos(String name){
		if (profiles != null) {
			for (int i = 0; i < profiles.length; i++) {
				// The first matching name wins, and -1 means there is no match or no list at all.
				if(profiles[i].equals(name)){
					return i;
				}
			}
			return -1;
		}else{
			return -1;
		}
	}

}
