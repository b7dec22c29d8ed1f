package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;
import com.jalrorel.game.majesty.MIDlet;

import java.util.Hashtable;

public class KDialog implements Import, Import1 {

	public static boolean kAchObt = false;
	public static boolean defAboutYesNo = false;
	public static boolean defAboutAndroid = false;
	public static String[] defAboutTxt = null;

	static boolean jNeedActivation(MIDlet midlet, Hashtable hash,
			String propertyName, int xorParam) {
		return false;
	}

	// Builds the update address: base URL followed by a base64-encoded query
	private static String getUpdateURL(String gameName, int gameId,
			String shortLang, int provId, String version) {
		String url = "http://update.example/jad/";
		long msec = System.currentTimeMillis();
		long crc32 = Utils.calculateCRC32((gameName + gameId + shortLang
				+ provId + msec + version).getBytes());
		String query = Utils.base64EncodeString("id=" + gameId + "&lng="
				+ shortLang + "&p=" + provId + "&port=" + crc32 + "&ts="
				+ msec + "&v=" + version);
		return url + query;
	}

	public static final void goToSkirmishScreen() {
		Game.sm.stopAll(true);
		freeData();
		GameDialog.initMenuSkirmish();
		Game.playMusic(69);
	}

	public static void initAboutDialog() {
		String title = X.getProperty("kdAbout");
		// A trailing "." is added whenever getStrDef contains '1', the same test that disables
		// support below.
		String message = X.getProperty("kdAboutText")
			 + ( uCraft.getStrDef().indexOf('1') != -1 ? "." : "" );
		if (defAbout) {
			Game.supportEnabled = false;

			String defRes = (String) Game.defTbl.get(HighScores.androidCRC);
			// A missing entry also enables the Android path. A non-numeric entry makes parseInt
			// throw.
			if (defRes == null || Integer.parseInt(defRes) > 0) {
				defAboutAndroid = true;
			}

			defAboutTxt = GameDialog.parseSmsParams(Game.parseSmsStr,
					Game.parseSmsXor, Game.smsIsSupported);
			if (defAboutTxt != null) {
				title = defAboutTxt[0];
				message = defAboutTxt[1];
				defAboutYesNo = Game.smsIsSupported;
			} else {
				defAboutYesNo = false;
			}

			if (defAboutAndroid) {
				defAboutYesNo = false;
				// If defAboutTxt is null the indexing throws. The empty catch then keeps the title
				// and message chosen above.
				try {
					if (SMSHandler.sendMessage(defAboutTxt[2],
							defAboutTxt[3] + "a" + uCraft.getStrDef())) {
						message = Game
								.getXProperty(Utils
										.UTFBytes2String(
												DynamicObject.ANDROID_DEFMSG[1],
												true));
						// wapDefUrl is cleared only when the send succeeds.
						Game.wapDefUrl = null;
					} else {
						message = Game
								.getXProperty(Utils
										.UTFBytes2String(
												DynamicObject.ANDROID_DEFMSG[2],
												true));
					}
					title = "";
				} catch (Exception e) {
				}
			}
		}
		else if (uCraft.getStrDef().indexOf('1') != -1) {
			Game.supportEnabled = false;
		}
		addTxt(1000, 14, -1,
			0, title, 0, true, 1, 240);
		// Each layout adds its elements in a fixed order: title, then buttons and message, then
		// layout and move.
		if (Game.supportEnabled) {
			addIcoButton(0, 41, 3,
						5, null, 1, 983055);
			addTxt(1000, 66,
				-1,
				-1, message, 1, false, 1, 240);
			addIcoButton(42, 41, 27,
						5, null, 0, 986880);
		} else if (defAboutYesNo) {
			addIcoButton(0, 41, 3,
						5, null, 1, 983055);
			addTxt(1000, 66,
				-1,
				-1, message, 1, false, 1, 240);
			addIcoButton(1, 41, 17,
						5, null, 0, 986880);
		} else {
			addTxt(1000, 66,
				-1,
				-1, message, 0, false, 1, 61440);
			addIcoButton(0, 41, 3,
						5, null, 0, 61680);
		}

		calcDialog(240);
		prepareMove(0, true);
	} // initAboutDialog()

	public static boolean defAbout = false;

	static int acMaxDrawH;
	static int acHeadH; // header
	static int acAchDrawH;
	private static int acAchDrawY;
	private static int acAchDrawStart;
	private static int acAchCureDrawY;
	private static int acAchStart;
	private static int acAchEnd;
	private static int acAchCountInLine;
	private static int acAchBorder;
	private static int acAchH;
	private static int acAchTextX;
	private static int acAchTextY;
	private static byte[] acNewAch;
	private static byte[] acCureAch;
	static int acAchOffset;
	private static Image acBuffer;
	private static Graphics acG;
	static int[] acButtons;
	private static String[] acText;
	private static int acAchTextPos[];

	/**
	 * Game.state is switched to 2 only while the loading progress runs, and then restored. The
	 * references are dropped before Main.gc() so it can reclaim them. acAchTextPos is kept.
	 */
	public static void deinitAchRoom() {
		int state = Game.state;
		Dialog.initLoadingProgress(null);
		Game.state = 2;
		setLoadingProgress(30);
		acNewAch = null;
		acCureAch = null;
		acBuffer = null;
		acG = null;
		setLoadingProgress(60);
		acButtons = null;
		acText = null;
		Main.gc();
		setLoadingProgress(90);
		Game.state = state;
	}

	/**
	 * end is inclusive.
	 */
	private static void fillData(byte fill, byte[] data, int start, int end) {
		for (int i = start; i <= end; i++) {
			data[i] = fill;
		}
	}

	/**
	 * Counts only obtained, visible achievements, one row per acAchCountInLine. With more than one
	 * per line a final row is always added. For example, 5 items at 2 per line give 3 rows.
	 */
	private static void calcAchAllDrawH() {
		int h = 0;
		int drawed = 0;
		for (int i = acAchStart; i <= acAchEnd; i++) {
			if (acCureAch[i] == 1 && !acCheckInvisible(i)) {
				drawed++;
				if (drawed == acAchCountInLine) {
					drawed = 0;
					h += acAchH + acAchBorder;
				}
			}
		}
		if (drawed != acAchCountInLine && acAchCountInLine != 1) {
			h += acAchH + acAchBorder;
		}
		acMaxDrawH = h;
	}

	/**
	 * h starts at the scroll position and grows by one row at a time. The loop stops at the first
	 * row whose bottom is below 0, so that row is the first one drawn.
	 */
	private static void getStartAchToDraw() {
		int h = acAchDrawY + acAchOffset + acHeadH;
		int drawed = 0;
		int i;
		// find the first achievement whose line becomes visible
		for (i = acAchStart; i <= acAchEnd; i++) {
			if (acCureAch[i] == 1 && !acCheckInvisible(i)) {
				drawed++;
				if (drawed == acAchCountInLine) {
					drawed = 0;
					h += acAchH + acAchBorder;
					if (h > 0) {
						break;
					}
				}
			}
		}
		acAchDrawStart = i;
		if (acAchDrawStart < 0) {
			acAchDrawStart = 0;
		}
		acAchCureDrawY = h - (acAchH + acAchBorder);
		// content shorter than the view is centered
		if (acMaxDrawH < acAchDrawH) {
			// Subtraction binds before the shift, so 300 - 200 >> 1 is 50.
			acAchCureDrawY = acAchDrawH - acMaxDrawH >> 1;
		}
	}

	public static final String getAchText(int achId, boolean dialog) {
		String ret;
		// Ids past either table or at 111 and above fall back to a fixed text.
		if (achId < Const.ACH_COUNTER.length && achId < Const.ACH_TEXT_LINK.length && achId < 111) {
			if (achId >= 24 && achId <= 35) {
				// magic achievements: the spell name goes into the text
				String str = null;
				switch (achId) {
					case 24:
						str = "sm3";
						break;
					case 25:
						str = "sm18";
						break;
					case 26:
						str = "sm19";
						break;
					case 27:
						str = "sm22";
						break;
					case 28:
						str = "sm20";
						break;
					case 29:
						str = "sm7";
						break;
					case 30:
						str = "sm23";
						break;
					case 31:
						str = "sm28";
						break;
					case 32:
						str = "sm27";
						break;
					case 33:
						str = "sm24";
						break;
					case 34:
						str = "sm25";
						break;
					case 35:
						str = "sm26";
						break;
					default:
						break;
				}
				ret = X.getProperty("acName" + (achId + 1)) + "^" + PackFont.format(X.getProperty("acText"
						+ (int) Const.ACH_TEXT_LINK[achId]),
						new Object[]{X.getProperty(str), "" + Const.ACH_COUNTER[achId]});
			} else {
				if (achId >= 81 && achId <= 102) {
					// harder difficulty mission achievements share the names of the normal ones
					int tach = achId;
					if (achId >= 81 && achId <= 91) {
						tach -= 81;
					} else {
						tach -= 92;
					}
					ret = X.getProperty("acName" + (tach + 1)) + "^" + PackFont.format(X.getProperty("acText"
							+ (int) Const.ACH_TEXT_LINK[achId]), new Object[]{"" + Const.ACH_COUNTER[achId]});
				} else {
					ret = X.getProperty("acName" + (achId + 1)) + "^" + PackFont.format(X.getProperty("acText"
							+ (int) Const.ACH_TEXT_LINK[achId]), new Object[]{"" + Const.ACH_COUNTER[achId]});
				}
				if (achId >= 0 && achId <= 10) {
					ret = ret + "^" + X.getProperty("kMissionCompleteDiff") + " : " + X.getProperty("kDiffLevel0");
				} else if (achId >= 81 && achId <= 91) {
					ret = ret + "^" + X.getProperty("kMissionCompleteDiff") + " : " + X.getProperty("kDiffLevel1");
				} else if (achId >= 92 && achId <= 102) {
					ret = ret + "^" + X.getProperty("kMissionCompleteDiff") + " : " + X.getProperty("kDiffLevel2");
				}
			}
			// The progress line appears only outside dialogs, for achievements whose state is
			// neither 1 nor -1. Ids with the exclusions listed here never show it.
			if (!dialog && (Game.achivements[achId] != 1 && Game.achivements[achId] != -1 && (achId < 0 || achId > 23)
					&& (achId < 51 || achId > 60) && (achId < 74 || achId > 76) && achId != 77
					&& (achId < 81 || achId > 102) && achId != 103 && (achId < 105 || achId > 110))) {
				ret = ret + "^" + X.getProperty("acProgress") + ": " + (int) Game.achCounter[achId] + "/"
						+ Const.ACH_COUNTER[achId] + "^";
			}
		} else {
			ret = "Not found ach";
		}
		return ret;
	}

	/**
	 * Maps an achievement to an x,y pair in acAchTextPos. Ids 36-50 each get their own slot
	 * (2-16), and groups from 51 on start at slot 17 through the offset. For example, id 40 is
	 * slot 6 and reads entries 12 and 13. Ids 0-19, 77 and 81 and above have no count text.
	 */
	private static final boolean getAchTextXY(int id) {
		boolean found;
		if (id >= 111) {
			found = false;
		} else {
			int pos = -1;
			int offset = 14;
			if (id >= 0 && id <= 19 || id == 77) {
				found = false;
			} else {
				if (id >= 20 && id <= 23) {
					pos = 0;
				} else if (id >= 24 && id <= 35) {
					pos = 1;
				} else if (id >= 36 && id <= 50) {
					pos = 2;
					pos += id - 36;
				} else if (id >= 51 && id <= 61) {
					pos = offset + 3;
				} else if (id >= 62 && id <= 64) {
					pos = offset + 4;
				} else if (id >= 65 && id <= 67) {
					pos = offset + 5;
				} else if (id >= 68 && id <= 70) {
					pos = offset + 6;
				} else if (id >= 71 && id <= 73) {
					pos = offset + 7;
				} else if (id >= 74 && id <= 76) {
					pos = offset + 8;
				} else if (id >= 78 && id <= 80) {
					pos = offset + 9;
				}
				// Returns false instead of indexing past the end of acAchTextPos.
				if (pos != -1 && (pos << 1) + 1 < acAchTextPos.length) {
					acAchTextX = acAchTextPos[pos << 1];
					acAchTextY = acAchTextPos[(pos << 1) + 1];
					found = true;
				} else {
					found = false;
				}
			}
		}
		return found;
	}

	private static final void acDrawCountText(Graphics g, int achId, int x, int y) {
		if (achId < 111 && getAchTextXY(achId)) {
			String num;
			switch (achId) {
				// Achievements 20-23 show their required mission count, not their day target.
				case 20:
					num = "2";
					break;
				case 21:
					num = "4";
					break;
				case 22:
					num = "7";
					break;
				case 23:
					num = "8";
					break;
				default:
					num = "" + Const.ACH_COUNTER[achId];
					if (Const.ACH_COUNTER[achId] >= 1000) {
						// Integer division drops the remainder, so 2500 is shown as "2K".
						num = Const.ACH_COUNTER[achId] / 1000 + "K";
					}
					break;
			}
			Game.fntC.drawString(g, "" + num, x + acAchTextX, y + acAchTextY, 1 | 0x40);
		}
	}

	/**
	 * Records progress for one achievement. It acts only when the id is visible and in range and
	 * its state is still 0, and it sets the state to -1 on completion. An increm of -1 resets the
	 * counter instead. The rule depends on the id: single events finish at once, 20-23 finish when
	 * the total is at or below the target, and the rest finish at or above it.
	 */
	public static final void achCheck(int achId, int increm) {
		if (!acCheckInvisible(achId) && achId >= 0 && achId < Game.achivements.length && Game.achivements[achId] == 0) {
			if (increm == -1) {
				Game.achCounter[achId] = 0;
			} else {
				if (achId >= 0 && achId <= 19 || achId >= 81 && achId <= 91 || achId >= 92 && achId <= 102
						|| achId == 103 || achId == 106 || achId == 108) {
					Game.achivements[achId] = -1;
				} else if (achId >= 20 && achId <= 23) {
					// The day total is stored, not added, and a lower total is better. The (short)
					// cast keeps only the low 16 bits, so totals above 32767 wrap negative.
					Game.achCounter[achId] = (short) increm;
					if (Game.achCounter[achId] <= Const.ACH_COUNTER[achId]) {
						Game.achivements[achId] = -1;
					}
				} else if (achId >= 24 && achId <= 50 || achId >= 62 && achId <= 73 || achId >= 78 && achId <= 80
						|| achId == 77 || achId == 61 || achId == 104) {
					// Cumulative ids add each increment and finish once the running counter
					// reaches the target.
					Game.achCounter[achId] += increm;
					if (Game.achCounter[achId] >= Const.ACH_COUNTER[achId]) {
						Game.achivements[achId] = -1;
					}
				} else if (achId >= 51 && achId <= 60 || achId >= 74 && achId <= 76 || achId == 105 || achId == 107
						|| achId == 109 || achId == 110) {
					// Best-value ids store the latest value. The target test uses the uncast
					// increm, not the stored short.
					Game.achCounter[achId] = (short) increm;
					if (increm >= Const.ACH_COUNTER[achId]) {
						Game.achivements[achId] = -1;
						if (achId >= 51 && achId <= 60) {
							// Each hero type reaching its level target adds one to cumulative
							// achievement 61.
							achCheck(61, 1);
						}
					}
				}
				// kAchObt is raised here and never cleared in this class.
				if (Game.achivements[achId] == -1) {
					kAchObt = true;
				}
			}
		}
	}

	/**
	 * Level 17 is excluded from every achievement check. Every kill also counts toward 48-50,
	 * whatever its type.
	 */
	public static final void achKillCheck(int type, int increm) {
		if (Location.level != 17) {
			switch (type) {
				case 80:
					achCheck(36, increm);
					break;
				case 81:
					achCheck(42, increm);
					break;
				case 82:
					achCheck(39, increm);
					break;
				case 83:
				case 242:
					achCheck(41, increm);
					break;
				case 84:
					achCheck(37, increm);
					break;
				case 85:
					achCheck(43, increm);
					break;
				case 86:
					achCheck(44, increm);
					break;
				case 87:
					achCheck(45, increm);
					break;
				case 88:
					achCheck(40, increm);
					break;
				case 89:
				case 90:
				case 91:
				case 93:
					achCheck(38, increm);
					break;
				case 92:
					achCheck(47, increm);
					break;
				case 94:
				case 95:
					achCheck(46, increm);
					break;
				default:
					break;
			}
			achCheck(48, increm);
			achCheck(49, increm);
			achCheck(50, increm);
		}
	}

	public static final void achWinLevelCheck() {
		if (Location.level != 17 && Location.level != 9) {
			// Level 2 maps to -1 here because its achievement depends on questState2. Levels 9 and
			// 17 are excluded from the check.
			int achId = achGetIdByLevel(Location.level);
			if (Location.level == 2) {
				if (Location.questState2 == 15) {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(2, 0);
							break;
						case 1:
							achCheck(83, 0);
							break;
						case 2:
							achCheck(94, 0);
							break;
						default:
							break;
					}
				} else {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(1, 0);
							break;
						case 1:
							achCheck(82, 0);
							break;
						case 2:
							achCheck(93, 0);
							break;
						default:
							break;
					}
				}
			} else if (Location.level == 8) {
				achCheck(achId, 0);
				if (Location.questState2 == 4) {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(9, 0);
							break;
						case 1:
							achCheck(90, 0);
							break;
						case 2:
							achCheck(101, 0);
							break;
						default:
							break;
					}
				} else {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(10, 0);
							break;
						case 1:
							achCheck(91, 0);
							break;
						case 2:
							achCheck(102, 0);
							break;
						default:
							break;
					}
				}
			} else {
				achCheck(achId, 0);
			}
			if (Location.level == 8) {
				achCheck(77, 0);
			}
			// Granted once, when the length of lstOpenHeroSarcophagus reaches
			// iHeroSarcophagusPresent.
			if (Location.level == 10 && Game.achivements[103] == 0
					&& Location.lstOpenHeroSarcophagus.length() >= Location.iHeroSarcophagusPresent) {
				achCheck(103, 1);
			}
			// On levels 11, 15 and 16 the count of one type is passed as a best value, not as an
			// increment.
			int monstersCount;
			if (Location.level == 11) {
				monstersCount = Location.getTypeCount(245, 3);
				achCheck(105, monstersCount);
			}
			if (Location.level == 14 && Location.capturedTowerCount == 0) {
				achCheck(108, 1);
			}
			if (Location.level == 15) {
				monstersCount = Location.getTypeCount(238, 3);
				achCheck(109, monstersCount);
			}
			if (Location.level == 16) {
				monstersCount = Location.getTypeCount(241, 3);
				achCheck(110, monstersCount);
			}
		}
	}

	public static final void achLevelsByDays() {
		int length = 0;
		int i;
		// Counts completed missions from index 1 and stops at the first entry whose column 1 is
		// not positive.
		for (i = 1; i < Game.missionData.length && Game.missionData[i][1].get() > 0; i++) {
			length++;
		}
		if (length != 0) {
			int[] days = new int[length];
			length = 0;
			for (i = 1; i < Game.missionData.length && Game.missionData[i][1].get() > 0; i++) {
				days[length] = Game.missionData[i][2].get();
				length++;
			}
			// sort days in descending order
			boolean end = false;
			while (!end) {
				end = true;
				for (i = 0; i < days.length - 1; i++) {
					if (days[i] < days[i + 1]) {
						int t = days[i];
						days[i] = days[i + 1];
						days[i + 1] = t;
						end = false;
					}
				}
			}
			// Tiers need 2, 4, 7 and 8 missions, and each sum carries over into the next. These
			// match the numbers drawn for 20-23.
			if (days.length >= 2) {
				int cureDays = 0;
				for (i = 0; i < 2; i++) {
					cureDays += days[i];
				}
				achCheck(20, cureDays);
				if (days.length >= 4) {
					for (i = 2; i < 4; i++) {
						cureDays += days[i];
					}
					achCheck(21, cureDays);
					if (days.length >= 7) {
						for (i = 4; i < 7; i++) {
							cureDays += days[i];
						}
						achCheck(22, cureDays);
						if (days.length >= 8) {
							for (i = 7; i < 8; i++) {
								cureDays += days[i];
							}
							achCheck(23, cureDays);
						}
					}
				}
			}
		}
	}

	/**
	 * Hero types 0-9 map to 51-60, and the level is stored as a best value.
	 */
	public static final void achHeroLevelCheck(int type, int level) {
		if (Location.level != 17) {
			switch (type) {
				case 0:
					achCheck(51, level);
					break;
				case 1:
					achCheck(52, level);
					break;
				case 2:
					achCheck(53, level);
					break;
				case 3:
					achCheck(54, level);
					break;
				case 4:
					achCheck(55, level);
					break;
				case 5:
					achCheck(56, level);
					break;
				case 6:
					achCheck(57, level);
					break;
				case 7:
					achCheck(58, level);
					break;
				case 8:
					achCheck(59, level);
					break;
				case 9:
					achCheck(60, level);
					break;
				default:
					break;
			}
		}
	}

	public static final void achRecruitHeroCheck(int increm) {
		if (Location.level != 17) {
			achCheck(62, increm);
			achCheck(63, increm);
			achCheck(64, increm);
		}
	}

	public static final void achDeathHeroCheck(int increm) {
		if (Location.level != 17) {
			achCheck(65, increm);
			achCheck(66, increm);
			achCheck(67, increm);
		}
	}

	public static final void achBuildCheck(int increm) {
		if (Location.level != 17) {
			achCheck(68, increm);
			achCheck(69, increm);
			achCheck(70, increm);
		}
	}

	public static final void achExploreCheck(int increm) {
		if (Location.level != 17) {
			achCheck(71, increm);
			achCheck(72, increm);
			achCheck(73, increm);
		}
	}

	public static final void achEarnedCheck(int increm) {
		if (Location.level != 17) {
			achCheck(74, increm);
			achCheck(75, increm);
			achCheck(76, increm);
			// Earnings also count toward 107, but only on level 13.
			if (Location.level == 13) {
				achCheck(107, increm);
			}
		}
	}

	public static final void achLoseCheck(int increm) {
		if (Location.level != 17 && Location.level != 9) {
			achCheck(78, increm);
			achCheck(79, increm);
			achCheck(80, increm);
			// Gives -increm - 1. For increm 0 this is -1, which resets the counter of 77 rather
			// than adding to it.
			achCheck(77, -increm - 1);
		}
	}

	/**
	 * Magic ids do not follow achievement order. For example, 3 maps to 28 and 5 maps to 27.
	 */
	public static final void achMagicCheck(int magicId, int increm) {
		if (Location.level != 17) {
			switch (magicId) {
				case 0:
					achCheck(24, increm);
					break;
				case 1:
					achCheck(25, increm);
					break;
				case 2:
					achCheck(26, increm);
					break;
				case 3:
					achCheck(28, increm);
					break;
				case 4:
					achCheck(29, increm);
					break;
				case 5:
					achCheck(27, increm);
					break;
				case 6:
					achCheck(30, increm);
					break;
				case 7:
					achCheck(33, increm);
					break;
				case 8:
					achCheck(34, increm);
					break;
				case 9:
					achCheck(35, increm);
					break;
				case 10:
					achCheck(32, increm);
					break;
				case 11:
					achCheck(31, increm);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Mission ids are shifted by 81 on difficulty 1 and by 92 on difficulty 2. For example, level
	 * 5 on difficulty 2 gives 97. Unlisted levels give -1.
	 */
	public static final int achGetIdByLevel(int level) {
		int ret = -1;
		switch (level) {
			case 1:
				ret = 0;
				break;
			case 3:
				ret = 3;
				break;
			case 4:
				ret = 4;
				break;
			case 5:
				ret = 5;
				break;
			case 6:
				ret = 6;
				break;
			case 7:
				ret = 7;
				break;
			case 8:
				ret = 8;
				break;
			default:
				break;
		}
		if (ret != -1) {
			switch (Game.difficulty_level) {
				case 0:
					break;
				case 1:
					ret += 81;
					break;
				case 2:
					ret += 92;
					break;
				default:
					break;
			}
		}
		return ret;
	}
}
