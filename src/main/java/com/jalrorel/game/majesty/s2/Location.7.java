package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.MIDlet;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.util.Hashtable;

// Cell map and object list helpers, the passability and tile mask routines,
// and the magic setup and casting code of the Location class.
public class Location implements Const, Import, Import1 {
	public static short[][] map;
	public static int mapWidth = 0;
	public static int mapHeight = 0;
	public static int mapOpenCellCount = 0;
	public static boolean mapCleared = false;
	public static int mapCellCount = 0;

	public static int[][] cellMapInvisible;
	public static int cellMapWidth;
	public static int cellMapHeight;
	public static int level;

	public static int scrollX;
	public static int scrollY;

	public static final String defCnt1 = new String(new byte[]{102, 48, 108, 114, 106, 112});

	static boolean fSuperchargeIsActive = false;
	static int magicCounterSupercharge = 0;

	static DynamicObject[] magicTargetObject;
	static int[] magicCount;

	static int[] magicID;
	static int[] magicState;
	static int[] magicCounter;
	static int[] magicParam;
	static DynamicObject[] magicParamObj;
	static Animation[] magicAnimationBack;
	static Animation[] magicAnimationFront;
	static Animation magicAnimationSupercharge;
	static Animation magicAnimationControlUndead;

	static int[] magicInvisibleFoot;
	static Animation[] magicInvisibleFootAnimation;
	static int magicInvisibleFootCounter;

	public static Animation awardAnimationKill;
	public static Animation awardAnimationExplore;

	static Animation magicOtherCursorAnimation;
	static Animation magicExploreCursorAnimation;

	/**
	 * The visible flag mirrors membership in vsblObjectsList, so objects are only added or removed
	 * when the flag differs, which avoids duplicates. States 6, 0x100000 and 10 are never added
	 * back.
	 */
	public static void checkVisibleZone(GameObject gObj) {
		if (gObj.state == 10 && gObj.visible) removeVisibleObject(gObj);
		if (gObj.state != 6 && gObj.state != 0x100000 && gObj.state != 10) {
			if (isVisible(gObj)) {
				if (!gObj.visible)
					addVisibleObject(gObj);
			} else if (gObj.visible) removeVisibleObject(gObj);
		}
	}

	public static GameObject addStaticObject(int indexi, int indexj, int x, int y, int type) {
		GameObject gObj = new GameObject();
		gObj.Init(type, indexi, indexj, x, y);
		addToHashCell(gObj);
		return gObj;
	}

	public static GameObject addObject(int indexi, int indexj, int x, int y, int type, boolean parse, GameObject src,
			int level, int maxLevel,
			int group) {
		if (!typeIsStaticObject(type)) {
			ListItem lst = dynamicObjectsList;
			DynamicObject dObj = null;
			boolean fDone = false;
			for (; lst != null; lst = lst.next()) {
				dObj = (DynamicObject) lst.getValue();
				if (dObj == null)
					break;
				// A dead slot (state 6) whose object reports static is reinitialised instead of
				// allocating. A null value ends the scan.
				if (dObj.state == 6 && dObj.isStaticObject()) {
					dObj.Init(type, indexi, indexj, x, y, src, level, maxLevel, group);
					fDone = true;
					addToHashCell(dObj);
					break;
				}
			}
			if (!fDone) {
				dObj = new DynamicObject();
				dObj.Init(type, indexi, indexj, x, y, src, level, maxLevel, group);
				dynamicObjectsList.add(dObj);
				addToHashCell(dObj);
			}
			return dObj;
		} else {
			GameObject gObj = new GameObject();
			gObj.Init(type, indexi, indexj, x, y);
			addToHashCell(gObj);
			return gObj;
		}
	}

	/**
	 * Every type listed here skips the dynamic list in addObject. A new static type must be added
	 * here or it will be treated as dynamic.
	 */
	public static boolean typeIsStaticObject(int objType) {
		return objType == 96 || objType == 97 || objType == 98 || objType == 99 || objType == 100 ||
				objType == 101 || objType == 102 || objType == 103 || objType == 104 || objType == 105 ||
				objType == 106 || objType == 107 || objType == 108 || objType == 109 || objType == 110 ||
				objType == 111 || objType == 112 || objType == 113 || objType == 114 || objType == 115 ||
				objType == 116 || objType == 117 || objType == 118 || objType == 119 || objType == 120 ||
				objType == 121 || objType == 122 || objType == 123 || objType == 131 || objType == 132 ||
				objType == 133 || objType == 134 || objType == 135 || objType == 136 ||
				objType == 224 || objType == 225 || objType == 226 || objType == 227 || objType == 228 ||
				objType == 11 || objType == 12 ||
				objType == 247 || objType == 144 || objType == 145 || objType == 146 || objType == 147 ||
				objType == 148 || objType == 149 || objType == 150 || objType == 151 || objType == 152 ||
				objType == 153 || objType == 154 || objType == 155 || objType == 229 || objType == 230 ||
				objType == 156 || objType == 160 || objType == 161 || objType == 162 || objType == 163 ||
				objType == 164 || objType == 165 || objType == 166 || objType == 167 || objType == 168 ||
				objType == 169 || objType == 170 || objType == 171 || objType == 174 || objType == 175 ||
				objType == 176 || objType == 177 || objType == 178 || objType == 179 || objType == 180 ||
				objType == 181 || objType == 182 || objType == 59 || objType == 60 || objType == 61 ||
				objType == 62 || objType == 63 || objType == 183 || objType == 184 || objType == 185 ||
				objType == 186 || objType == 187 || objType == 188 || objType == 189 || objType == 172 ||
				objType == 173 || objType == 190 || objType == 191 || objType == 192 || objType == 193 ||
				objType == 194 || objType == 195 || objType == 196 || objType == 197 || objType == 198 ||
				objType == 199 || objType == 200 || objType == 201;
	}

	public static void removeDynamicObject(GameObject gObj) {
		if (gObj.cellI != -1 && gObj.cellJ != -1)
			cellMapDynamicObjects[gObj.cellI][gObj.cellJ].del(gObj);
	}

	public static void addVisibleObject(GameObject gObj) {
		gObj.visible = true;
		vsblObjectsList.add(gObj);
	}

	static boolean useMagicInField(GameObject gObj, DynamicObject paramObject, int magicId) {
		return useMagicInField(gObj.x, gObj.y, gObj.I, gObj.J, paramObject, magicId);
	}

	/**
	 * Each spell places its static object one pixel below the given point. Cases 30 and 34 play no
	 * sound and leave gom null, so no damager is recorded for them. Unknown ids do nothing, and
	 * the result is always true.
	 */
	static boolean useMagicInField(int x, int y, int tileI, int tileJ, DynamicObject paramObject, int magicId) {
		GameObject gom = null;
		switch (magicId) {
			case 21: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 224);
				staticObjectsList.add(gom);
				Game.playMagicUse(21, null);
				break;
			}
			case 22: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 225);
				staticObjectsList.add(gom);
				Game.playMagicUse(22, null);
				break;
			}
			case 23: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 226);
				staticObjectsList.add(gom);
				Game.playMagicUse(23, null);
				break;
			}
			case 25: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 227);
				staticObjectsList.add(gom);
				Game.playMagicUse(25, null);
				break;
			}
			case 30: {
				Location.staticObjectsList.add(addStaticObject(tileI, tileJ, x, y + 1, 229));
				break;
			}
			case 34: {
				Location.staticObjectsList.add(addStaticObject(tileI, tileJ, x, y + 1, 230));
				break;
			}
			case 10: {
				ListItem staticObjectsList = Location.staticObjectsList;
				gom = addStaticObject(tileI, tileJ, x, y + 1, 228);
				staticObjectsList.add(gom);
				Game.playMagicUse(10, null);
				break;
			}
		}
		if (gom != null)
			gom.damager = paramObject;
		return true;
	}

	/**
	 * The animation bounds must overlap the screen. Strict comparisons mean a box that only
	 * touches a screen edge is not visible.
	 */
	public static boolean isVisible(GameObject gObj) {
		return gObj.x + gObj.animation.rx + gObj.animation.rw - scrollX > 0 &&
				gObj.x + gObj.animation.rx - scrollX < ScreenCanvas.width &&
				gObj.y + gObj.animation.ry + gObj.animation.rh - scrollY > 0 &&
				gObj.y + gObj.animation.ry - scrollY < ScreenCanvas.height;
	}

	public static void removeVisibleObject(GameObject gObj) {
		gObj.visible = false;
		vsblObjectsList.del(gObj);
	}

	public static ListItem[][] cellMapStaticObjects;
	public static ListItem[][] cellMapDynamicObjects;

	/**
	 * Passing xx and yy as -1 derives the 8x8 block from the cell, so cell (19,5) counts against
	 * block (2,0).
	 */
	public static boolean clearCellMapInvisibleState(int xx, int yy, int x, int y) {
		boolean ret = false;
		if (xx == -1 && yy == -1) {
			xx = x / 8;
			yy = y / 8;
		}
		// Bit 1 marks an opened cell, so a cell is counted and drawn on the minimap only once.
		// Only that first call returns true.
		if ((map[x][y] & 1) == 0) {
			ret = true;
			map[x][y] |= 5;
			cellMapInvisible[xx][yy]--;
			Buffer.updateMiniMap(x, y, false);
			mapOpenCellCount++;

			// This runs once per map because of mapCleared, and never on level 17. A zero low byte
			// in the mission data means the explore award was not yet given. Setting bit 0
			// prevents a second award.
			if (level != 17 && !mapCleared && mapOpenCellCount > mapCellCount) {
				mapCleared = true;
				int data = Game.missionData[level][3].get();
				if ((data & 0xFF) == 0) {
					KDialog.achExploreCheck(1);
					data |= 1;
					Game.missionData[level][3].set(data);
				}
			}
		}
		return ret;
	}

	/**
	 * Resets each block's count of still-hidden cells, which clearCellMapInvisibleState
	 * decrements. cms is a full 8x8 block, which is 64 cells.
	 */
	public static void fillCellMapInvisible() {
		int cw = mapWidth % 8;
		int ch = mapHeight % 8;
		final int wl = cellMapWidth;
		final int hl = cellMapHeight;
		final int cms = 8 * 8;
		for (int i = 0; i < cellMapWidth; i++) {
			for (int j = 0; j < cellMapHeight; j++) {
				if (i != wl && j != hl) {
					cellMapInvisible[i][j] = cms;
				} else if (i == wl && j == hl) {
					cellMapInvisible[i][j] = cw * ch;
				} else {
					if (i != wl && cw != 0) {
						cellMapInvisible[i][j] = cw * 8;
					} else if (j != hl && ch != 0) {
						cellMapInvisible[i][j] = ch * 8;
					} else {
						cellMapInvisible[i][j] = cms;
					}
				}
			}
		}
	}

	/**
	 * Objects are bucketed by 8x8 blocks of tiles, so tile (45,17) goes to block (5,2). The object
	 * is added to the new bucket before it leaves the old one. A cellI or cellJ of -1 means it was
	 * never bucketed.
	 */
	public static void addToHashCell(GameObject gObj) {
		int cellI = gObj.I / 8;
		int cellJ = gObj.J / 8;
		if (cellI != gObj.cellI || cellJ != gObj.cellJ) {
			if (gObj.isStaticObject()) {
				if (cellMapStaticObjects[cellI][cellJ] == null)
					cellMapStaticObjects[cellI][cellJ] = new ListItem();
				cellMapStaticObjects[cellI][cellJ].add(gObj);
				if (gObj.cellI != -1 && gObj.cellJ != -1)
					cellMapStaticObjects[gObj.cellI][gObj.cellJ].del(gObj);
			} else {
				if (cellMapDynamicObjects[cellI][cellJ] == null)
					cellMapDynamicObjects[cellI][cellJ] = new ListItem();
				cellMapDynamicObjects[cellI][cellJ].add(gObj);
				if (gObj.cellI != -1 && gObj.cellJ != -1)
					cellMapDynamicObjects[gObj.cellI][gObj.cellJ].del(gObj);
			}
			// Block indices are stored as bytes, so they must stay below 128.
			gObj.cellI = (byte) cellI;
			gObj.cellJ = (byte) cellJ;
		}
	}

	/**
	 * Bit value 2 of a cell is the passability flag. Type 0 clears it and any other type sets it.
	 */
	public static void changePassabilityCell(int I, int J, int type) {

		// ignore cells outside the map
		if (I < 0 || J < 0 || I >= map.length || J >= map[0].length)
			return;

		if (type == 0)
			map[I][J] &= ~2;
		else
			map[I][J] |= 2;
	}

	/**
	 * Bit i of bitMask[j] covers column i of row j, and masks are at most 32 columns wide. The
	 * offsets align the mask with the target, so iI=10 and iOffsetI=2 put mask column 0 on cell 8.
	 * Cells off the map are skipped.
	 */
	public static void changePassabilityBitMask(int iI, int iJ, int iOffsetI, int iOffsetJ, int iW, int iH,
			int[] bitMask, int param) {
		int j, i, jj, ii;
		jj = iJ - iOffsetJ;
		for (j = 0; j < iH; j++, jj++) {
			ii = iI - iOffsetI;
			for (i = 0; i < iW; i++, ii++) {
				if (((bitMask[j] >> i) & 1) != 0)
					changePassabilityCell(ii, jj, param);
			}
		}
	}

	/**
	 * Writes tile indices into bits 10 to 15 of each masked cell, keeping the low ten bits, and
	 * always sets flag 4. Unlike changePassabilityBitMask there is no bounds check, so the whole
	 * shifted mask must lie inside map.
	 */
	public static void changeTilesBitMask(int iI, int iJ, int iOffsetI, int iOffsetJ, int iW, int iH, int[] bitMask,
			int tileType, boolean set) {
		int j, i, jj, ii;
		jj = iJ - iOffsetJ;
		for (j = 0; j < iH; j++, jj++) {
			ii = iI - iOffsetI;
			for (i = 0; i < iW; i++, ii++) {
				if (((bitMask[j] >> i) & 1) != 0) {
					if (set) {
						// The tile variant is chosen from which of the four neighbours are also in
						// the mask. Read as a 3x3 grid by rows, offsets 0, 1 and 2 are the top
						// corners and edge, 3, 4 and 5 are the left edge, centre and right edge,
						// and 6, 7 and 8 are the bottom row. A cell matching none of these, such
						// as an isolated one, keeps its old tile index.
						boolean l, u, r, d;
						l = false;
						u = false;
						r = false;
						d = false;
						if (i - 1 >= 0) {
							if (((bitMask[j] >> (i - 1)) & 1) != 0)
								l = true;
						}
						if (j - 1 >= 0) {
							if (((bitMask[j - 1] >> i) & 1) != 0)
								u = true;
						}
						if (i + 1 < iW) {
							if (((bitMask[j] >> (i + 1)) & 1) != 0)
								r = true;
						}
						if (j + 1 < iH) {
							if (((bitMask[j + 1] >> i) & 1) != 0)
								d = true;
						}
						if (!l & u & r & d) {
							map[ii][jj] &= 0x03FF;
							// tileType + 8 must stay below 64 to fit the six high bits of the
							// short.
							map[ii][jj] |= (tileType + 3) << 10;
							map[ii][jj] |= 4;
						}
						if (!u & l & r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 1) << 10;
							map[ii][jj] |= 4;
						}
						if (l & u & !r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 5) << 10;
							map[ii][jj] |= 4;
						}
						if (l & u & r & !d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 7) << 10;
							map[ii][jj] |= 4;
						}
						if (!l & !u & r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 0) << 10;
							map[ii][jj] |= 4;
						}
						if (!u & l & !r & d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 2) << 10;
							map[ii][jj] |= 4;
						}
						if (!l & u & r & !d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 6) << 10;
							map[ii][jj] |= 4;
						}
						if (l & u & !r & !d) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 8) << 10;
							map[ii][jj] |= 4;
						}
						l = l & u & r;
						if (d & l) {
							map[ii][jj] &= 0x03FF;
							map[ii][jj] |= (tileType + 4) << 10;
							map[ii][jj] |= 4;
						}
					} else {
						// Clearing leaves tile index 0 but still marks the cell with flag 4.
						map[ii][jj] &= 0x03FF;
						map[ii][jj] |= 4;
					}
				}
			}
		}
	}

	/**
	 * Effect animations are created up front so that casting never allocates. The control-undead,
	 * supercharge and cursor animations exist only if their animation bank is loaded, so they may
	 * stay null.
	 */
	static void initMagicOnUnit() {
		magicTargetObject = new DynamicObject[50];
		magicCount = new int[50];

		magicID = new int[400];
		magicState = new int[400];
		magicCounter = new int[400];
		magicParam = new int[400];
		magicParamObj = new DynamicObject[400];
		magicAnimationBack = new Animation[400];
		magicAnimationFront = new Animation[400];

		int i;
		for (i = 0; i < magicAnimationBack.length; i++) {
			magicAnimationBack[i] = new Animation(25608);
			magicAnimationFront[i] = new Animation(25608);
		}

		if (Animation.animationData[3] != null) {
			magicAnimationControlUndead = new Animation(3132);
			magicAnimationControlUndead.setAutoPlay(false);
		}
		if (Animation.animationData[9] != null) {
			magicAnimationSupercharge = new Animation(9297);
			magicAnimationSupercharge.setAutoPlay(false);
		}

		// There are two ints per footprint animation.
		magicInvisibleFoot = new int[200];
		magicInvisibleFootAnimation = new Animation[100];
		for (i = 0; i < 100; i++)
			magicInvisibleFootAnimation[i] = new Animation(41033);
		magicInvisibleFootCounter = 0;

		awardAnimationKill = new Animation(25657);
		awardAnimationExplore = new Animation(25656);

		if (Animation.animationData[25] != null) {
			magicExploreCursorAnimation = new Animation(25652);
			magicExploreCursorAnimation.reset();
			magicExploreCursorAnimation.setAutoPlay(true);

			magicOtherCursorAnimation = new Animation(25651);
			magicOtherCursorAnimation.reset();
			magicOtherCursorAnimation.setAutoPlay(true);
		}
	}

	/**
	 * Spell 11 is global and runs for 1500 ticks, and it is refused while already active. With a
	 * param object, the spell is applied first to that object with mode 1 and then to the target
	 * with mode 2. Their results are ignored, so this returns true.
	 */
	static boolean useMagicOnUnit(DynamicObject targetObject, DynamicObject paramObject, int magicId) {
		if (magicId == 11) {
			if (!fSuperchargeIsActive) {
				magicCounterSupercharge = 1500;
				fSuperchargeIsActive = true;
			} else return false;
		} else if (paramObject == null)
			return useMagicOnUnit(targetObject, null, magicId, 2);
		else {
			useMagicOnUnit(paramObject, null, magicId, 1);
			useMagicOnUnit(targetObject, paramObject, magicId, 2);
		}
		return true;
	}

	public static ListItem staticObjectsList;
	public static ListItem dynamicObjectsList;
	public static ListItem vsblObjectsList;

	public static void sort() {
		int l = vsblObjectsList.length();
		{
			// When the vendor entry is missing or positive, a stored counter is incremented on
			// every call. Once it exceeds 1, dialog 31 is shown and sorting is skipped. parseInt
			// throws if the counter entry is absent or not a number.
			String defRes = (String) Game.defTbl.get(GameObject.vendor);
			if (defRes == null || Integer.parseInt(defRes) > 0) {
				String tmp = (String) Game.defTbl.get(defCnt1);
				int cnt = Integer.parseInt(tmp);
				if (cnt > 1) {
					KDialog.defAbout = cnt != 0;
					KDialog.initDialog(31);
					Game.setState(11);
					return;
				}
				cnt++;
				Game.defTbl.put(defCnt1, "" + cnt);
			}
		}
		// An insertion sort by the lower y edge, so objects lower on screen draw later. Objects
		// with no border use y + 1. Equal keys stop the shift, so their order is kept.
		if (l != 0) {
			Object arr = vsblObjectsList.copyToArray();
			int indexi, indexj;
			for (indexi = 1; indexi < l; indexi++) {
				GameObject obj = (GameObject) ((GameObject[]) arr)[indexi];
				for (indexj = indexi - 1; indexj >= 0; indexj--) {
					int x_left;
					int y_left = -9999;
					int x_right;
					int y_right = -9999;
					int h = -9999;
					int x_left2;
					int y_left2 = -9999;
					int h2 = -9999;
					GameObject obj2 = (GameObject) ((GameObject[]) arr)[indexj];
					int border_left_x = -1;
					int border_left_y = -1;
					int border_right_x = -1;
					int border_right_y = -1;
					int border_left_x2 = -1;
					int border_left_y2 = -1;
					int border_right_x2 = -1;
					int border_right_y2 = -1;
					int leftAbsX, rightAbsX, leftAbsX2, rightAbsX2, rightAbsY2;
					if (obj != null) {
						border_left_x = (int) obj.border_left_x;
						border_left_y = (int) obj.border_left_y;
						border_right_x = (int) obj.border_right_x;
						border_right_y = (int) obj.border_right_y;
					}
					if (obj2 != null) {
						border_left_x2 = (int) obj2.border_left_x;
						border_left_y2 = (int) obj2.border_left_y;
						border_right_x2 = (int) obj2.border_right_x;
						border_right_y2 = (int) obj2.border_right_y;
					}
					if (border_left_x == 0 && border_left_y == 0 && border_right_x == 0 && border_right_y == 0) {
						x_left = (int) obj.x;
						y_left = (int) obj.y;
						y_right = y_left;
						h = 1;
					} else {
						x_left = -1;
						if (border_left_x != x_left && border_left_y != -1 && border_right_x != -1 &&
								border_right_y != -1) {
							leftAbsX = (int) obj.x + border_left_x;
							y_left = (int) obj.y + border_left_y;
							rightAbsX = (int) obj.x + border_right_x;
							y_right = (int) obj.y + border_right_y;
							h = 0;
						}
					}
					if (border_left_x2 == 0 && border_left_y2 == 0 && border_right_x2 == 0 && border_right_y2 == 0) {
						x_left2 = (int) obj2.x;
						y_left2 = (int) obj2.y;
						h2 = 1;
					} else {
						x_left = -1;
						if (border_left_x2 != x_left && border_left_y2 != -1 && border_right_x2 != -1 &&
								border_right_y2 != -1) {
							leftAbsX2 = (int) obj2.x + border_left_x2;
							border_left_x2 = (int) obj2.y;
							y_left2 = border_left_x2 + border_left_y2;
							rightAbsX2 = (int) obj2.x + border_right_x2;
							rightAbsY2 = (int) obj2.y + border_right_y2;
							h2 = 0;
						}
					}
					x_left = y_left2 + h2;
					x_right = y_left + h;
					if (x_left <= x_right) {
						break;
					}
					int y_top = y_left2 + h2;
					int y_bottom = y_right + h;
					if (y_top <= y_bottom) {
						break;
					}
					((GameObject []) arr)[indexj + 1] = obj2;
				}
				((GameObject []) arr)[indexj + 1] = obj;
			}
			vsblObjectsList.copyFromArray((GameObject[]) arr);
		}
	}

	/**
	 * Looks up propertyName as an application property, then as a system property, then in the
	 * manifest. If none has it, or any step throws, the random delay is negated, stored in out
	 * under strProp, and returned. A positive result means the property was found.
	 */
	static int mVerifyJarSize(MIDlet midlet, Hashtable hash, String propertyName, int xorParam, Hashtable out) {
		int iRet = Utils.getRandomDelay();
		String strProp = new String(Utils.str_b7JarSize);
		try {
			midlet.getAppProperty(strProp);
			String midletProrerty = midlet.getAppProperty(propertyName);
			if (midletProrerty == null) {
				midletProrerty = System.getProperty(propertyName);
			}
			if (midletProrerty == null) {
				// fall back to scanning the manifest lines for "key: value"
				InputStream inputstream = Main.getResourceAsStream(new String(Utils.str_baMANIFEST_Path));
				DataInputStream datainputstream = new DataInputStream(inputstream);
				try {
					String line;
					while (null != (line = X.readLine(datainputstream, false))) {
						int i = line.indexOf(':');
						if (i > -1) {
							String key = line.substring(0, i);
							if (key.equals(propertyName)) {
								// The value starts two characters after the colon, so lines are
								// expected as "key: value" with exactly one space.
								midletProrerty = line.substring(2 + i, line.length());
								break;
							}
						}
					}
				} catch (EOFException eofexception) {
				}
				datainputstream.close();
			}
			if (midletProrerty == null) {
				iRet = -iRet;
				out.put(strProp, "" + iRet);
			}
		} catch (Exception ex) {
			iRet = -iRet;
			out.put(strProp, "" + iRet);
		}
		return iRet;
	}

}
