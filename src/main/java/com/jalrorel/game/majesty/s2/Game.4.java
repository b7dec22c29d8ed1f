package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;
import java.util.Hashtable;

public class Game implements Const, Import, Import1 {

	private static int stateSelector;
	public static long timeTap;
	public static int state = 0;
	public static int[] defRes;
	public static Hashtable defTbl;
	public static PackFont fntA;
	/** Last mouse press position */
	public static int pressedTapX, pressedTapY;

	/** Drag start position, -1 when unset */
	public static int beginTapX, beginTapY;
	public static SoundManager sm;


	/**
	 * Routes one frame of stylus input by state. stateSelector records who owns the current press:
	 * 1 the minimap, 2 the map, 3 a HUD button, 4 a dialog area, 0 nobody. Each branch returns
	 * once it has consumed the input.
	 */
	private static void processSelector () {
		// When enabled, a counter in defTbl is read and bumped on each call. A missing or
		// non-numeric value makes parseInt throw NumberFormatException.
		if (defRes[0] > 0) {
			String tmp = (String) defTbl.get(GameObject.defCnt0);
			int cnt = Integer.parseInt(tmp);
			if (cnt > 1) {
				cnt = 1;
				KDialog.defAbout = (cnt != 0);
				KDialog.initDialog(31);
				setState(11);
				return;
			} else {
				++cnt;
				defTbl.put(GameObject.defCnt0, "" + cnt);
			}
		}
		// The minimap gets the press before anything else in these states, but only if no button
		// or dialog already owns it.
		if ((state == 20
			|| state == 27
			|| state == 25
			|| state == 24
			|| state == 23)
			&& (stateSelector == 1
				|| stateSelector == 0)
			&& Buffer.processMiniMap())
		{
			stateSelector = 1;
			return;
		}
		if (state == 27) {
			if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH)) {
				// Buttons act on release, when the last state was pressed and the current one is
				// 0.
				if (Stylus.stLastState != 0 && Stylus.stState == 0) {
					sm.play(4, 0);
					state = 20;
				}
				stateSelector = 3;
				return;
			} else if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH)) {
				if (Stylus.stLastState != 0 && Stylus.stState == 0) {
					 // The explore spell needs enough gold, no explore already running (-1), and a
					 // chosen cell. Gold is deducted before the achievement check.
					 if (Location.chest >= COST_USER_MAGIC[6] && Location.iMagicExploreProgress == -1 && Location.iMagicI > 0 && Location.iMagicJ > 0) {
					     Location.iMagicExploreProgress = 0;
					     Location.chest -= COST_USER_MAGIC[6];
						 Main.out("USE MAGIC EXPLORE DIALOG SET");
						 KDialog.achMagicCheck(6, 1);
					     sm.play(3, 0);
					 }
				}
				stateSelector = 3;
				return;
			}
			// Keep a minimap capture alive; any other owner is released here.
			if (stateSelector != 1)
				stateSelector = 0;
		}
		if (state == 22 || state == 26) {
			if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iBuffX, Dialog.iBuffY, 1, 1, Dialog.iBuffX + Dialog.iBuffW, ScreenCanvas.height)
			|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iTextAreaX, Dialog.iTextAreaY, 1, 1, Dialog.iTextAreaW, Dialog.iTextAreaH)
			|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iRightKeyAreaUpX, Dialog.iRightKeyAreaUpY, 1, 1, Dialog.iRightKeyAreaUpW, Dialog.iRightKeyAreaUpH)
			|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iRightKeyAreaDownX, Dialog.iRightKeyAreaDownY, 1, 1, Dialog.iRightKeyAreaDownW, Dialog.iRightKeyAreaDownH)
			|| (Dialog.fObjectsDialogEnable && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iObjDialogX, Dialog.iObjDialogY, 1, 1, Dialog.iObjDialogW, Dialog.iObjDialogH)))
			{
				stateSelector = 4;
				return;
			}
			if (stateSelector == 4)
				stateSelector = 0;
			// Any press while a dialog is open cancels the pending scroll-to-object.
			if (Stylus.stState != 0)
				Location.scrollToGameObject = null;
		}
		if ((state == 20 || state == 22 || state == 26) && Dialog.fObjectsDialogEnable && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iObjDialogX, Dialog.iObjDialogY, 1, 1, Dialog.iObjDialogW, Dialog.iObjDialogH)) {
		    stateSelector = 4;
		    return;
		}
		if (state == 20 || state == 22 || state == 26) {
			if (stateSelector == 3
				|| stateSelector == 0)
			{
				// On press, only mark the button as owner; the action waits for release below.
				if (Stylus.stState == 1
					|| Stylus.stState == 2)
				{
					// CASTLE, MENU
					if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCastleX, Dialog.iKeyCastleY, 1, 1, Dialog.iKeyCastleW, Dialog.iKeyCastleH)
						|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)
						// MAGIC
						|| (state != 22 && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMagicX, Dialog.iKeyMagicY, 1, 1, Dialog.iKeyMagicW, Dialog.iKeyMagicH)) || (SaveScreenShot.CanSave() && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyScreenShotX, Dialog.iKeyScreenShotY, 1, 1, Dialog.iKeyScreenShotW, Dialog.iKeyScreenShotH)))
					{
						stateSelector = 3;
						return;
					}
				} else if (stateSelector == 3
					&& (Stylus.stLastState == 1 || Stylus.stLastState == 2)
					&& Stylus.stState == 0)
				{
					if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCastleX, Dialog.iKeyCastleY, 1, 1, Dialog.iKeyCastleW, Dialog.iKeyCastleH)
						&& !Script.isObjectIsDead(Location.castle)) {
						// On level 17 the castle dialog stays locked until tmCureHint passes 1,
						// but the click sound still plays.
						if(Location.level == 17 && Location.tmCureHint <= 1) {
							stateSelector = 0;
						} else {
							Dialog.initDialog(Location.castle);
							state = 22;
							stateSelector = 0;
							Location.tmPerformedHint(2);
						}
						sm.play(5, 0);
						return;
					} else if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)) {
						KDialog.initDialog(18);
						stateSelector = 0;
						sm.play(5, 0);
						return;
					} else if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMagicX, Dialog.iKeyMagicY, 1, 1, Dialog.iKeyMagicW, Dialog.iKeyMagicH)) {
						// On level 17 the magic dialog stays locked until tmCureHint exceeds 13.
						if (Location.level != 17 || Location.tmCureHint > 13) {
							Dialog.initMagicDialog(null);
							state = 26;
						}
						stateSelector = 0;
						sm.play(5, 0);
						return;
					} else if (SaveScreenShot.CanSave() && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyScreenShotX, Dialog.iKeyScreenShotY, 1, 1, Dialog.iKeyScreenShotW, Dialog.iKeyScreenShotH)) {
						sm.play(5, 0);
						// The previous state is kept so drawGamePause renders the screen under the
						// progress dialog, and setState restores it afterwards.
						int preState = state;
						state = 21;
						KDialog.kSaveGame = true;
						KDialog.kPreState = preState;
						Dialog.initLoadingProgress(null);
						Dialog.iLoadingProgressProcent = 0;
						// Saving runs synchronously, so each redraw is the only chance to show
						// progress.
						Main.libCanvas.redraw();
						Image screenshot =
							Image.createImage(
							ScreenCanvas.width,
							ScreenCanvas.height + fntA.getHeight());
						Graphics gr = screenshot.getGraphics();
						Dialog.iLoadingProgressProcent = 20;
						Main.libCanvas.redraw();
						gr.setColor(0);
						SaveScreenShot.SetDate();
						// caption line below the captured screen
						fntA.drawString (
						    gr,
						    "Majesty \"" + X.getProperty("sL" + Location.level) + "\" " + SaveScreenShot.GetDateLabel() + " http://www.gamestudio.example",
						    0,
						    ScreenCanvas.height + (fntA.getHeight() >> 1),
						    4 | 0x40);

						drawGamePause(gr, preState);
						Dialog.iLoadingProgressProcent = 80;
						Main.libCanvas.redraw();
						String str = SaveScreenShot.SaveImage(screenshot, "Majesty", "Majesty" + "-" + SaveScreenShot.GetDateFname() + ".png");
						Dialog.iLoadingProgressProcent = 100;
						Main.libCanvas.redraw();
						KDialog.kSaveGame = false;
						Main.libCanvas.redraw();
						if (str != null && str != "") {
							str = X.getProperty("ssScreenShotOk") + " " + str;
							Main.outIntoConsole(str, false);
						} else {
							str = X.getProperty("ssScreenShotError");
							Main.outIntoConsole(str, true);
						}
						// Frees the full-screen image right away.
						System.gc();
						stateSelector = 0;
						setState(preState);
						return;
					}
				}
			}
			if ((stateSelector == 2 || stateSelector == 0)
				&& (Stylus.stState == 1 || Stylus.stState == 2))
			{
				stateSelector = 2;
			}
			if (stateSelector == 2
				&& Stylus.stState == 0
				&& Stylus.stLastState == 1)
			{
			    Dialog.fObjectsDialogEnable = false;
			}
			if (Stylus.stState == 0
				&& Stylus.stLastState == 0)
			{
				stateSelector = 0;
			}
			if (Stylus.stDoubleTap) {
				if ((Dialog.getMagicKeyState(Location.iSelectedUserMagic, false) & 1) != 0
					&& stateSelector == 2
					&& state == 26
					&& Dialog.iDialogType == 14)
				{
					// Screen-to-isometric cell conversion: i = (x - cw/2 + 2y) / cw, j = (2y - (x
					// - cw/2)) / cw, with x and y in world pixels. For cw=64 and a world point
					// (96,48): i = (64+96)/64 = 2, j = (96-64)/64 = 0.
					Location.iMagicI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth;
					Location.iMagicJ = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
					if (Location.iMagicI >= 0
						&& Location.iMagicI < Location.mapWidth
						&& Location.iMagicJ >= 0
						&& Location.iMagicJ < Location.mapHeight)
					{
						Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
						Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
						if (Location.iSelectedUserMagic == 6) {
							state = 27;
						} else if (Location.iSelectedUserMagic == 10) {
							if (Location.chest >= COST_USER_MAGIC[10]) {
							    Location.chest -= COST_USER_MAGIC[10];
								Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
								KDialog.achMagicCheck(10, 1);
						    }
						}
						// Clears the stylus so the same double tap isn't handled again by the
						// branches below or in the next frame.
						Stylus.stState = 0;
						Stylus.stLastState = 0;
						Stylus.stDoubleTap = false;
						return;
					} else {
						Location.iMagicY = -1;
						Location.iMagicX = -1;
						Location.iMagicJ = -1;
						Location.iMagicI = -1;
					}
				}
			}
			if (Stylus.stState == 1) {
				// The start of a press anchors both the tap position and the drag origin.
				timeTap = System.currentTimeMillis();
				beginTapX = pressedTapX = Stylus.stX;
				beginTapY = pressedTapY = Stylus.stY;
			} else if (Stylus.stLastState == 1
				&& Stylus.stState == 0
				&& (state == 20 || state == 22 || state == 26)
				&& stateSelector == 2)
			{
				int awi = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth;
				int awj = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
				boolean isAwi = false;
				// award2Explore holds 4 ints per entry: cell i, cell j, screen x, screen y.
				for (int i = 0; i < Location.award2ExploreSize; i++) {
					if (Location.award2Explore[(i << 2) + 0] == awi
						&& Location.award2Explore[(i << 2) + 1] == awj)
					{
						isAwi = true;
						Location.awardIsExplore = isAwi;
						Location.award2ExploreCurrent = i;
						Dialog.initAwardDialog();
						state = 22;
						return;
					}
				}
				for (ListItem lst2Kill = Location.awards2Kill;
					lst2Kill != null;
					lst2Kill = lst2Kill.next())
				{
					DynamicObject dObj = (DynamicObject) lst2Kill.getValue();
					if (dObj != null
						&& collisionDetector(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY, dObj.x + Location.awardAnimationKill.rx, dObj.y + Location.awardAnimationKill.ry, 1, 1, Location.awardAnimationKill.rw, Location.awardAnimationKill.rh))
					{
						Location.awardIsExplore = false;
						Location.awardCurrentObject = dObj;
						Dialog.initAwardDialog();
						state = 22;
						return;
					}
				}
				DynamicObject dObj = null;
				int px = Stylus.stX + Location.scrollX;
				int py = Stylus.stY + Location.scrollY;
				int pr = 5;
				int tiii = (px - Location.cellWidthDiv2 + (py << 1)) / Location.cellWidth;
				int tjjj = ((py << 1) - (px - Location.cellWidthDiv2)) / Location.cellWidth;
				if (tiii >= 0
					&& tiii < Location.mapWidth
					&& tjjj >= 0
					&& tjjj < Location.mapHeight
					&& (Location.map[tiii][tjjj] & 1) != 0)
				{
					// Probes a 5x5 square centred on the tap (px-2 to px+2). Exactly one hit
					// selects it directly; several open a chooser, except on level 17.
					int n = Dialog.getListObjectsInRect(px - (pr >> 1), py - (pr >> 1), pr, pr);
					if (n == 1) {
						dObj = collisionPointWithObjects(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY);
					} else if (n > 1 && Location.level != 17) {
						Dialog.initObjectsDialog(2);
					}
				}
				if (dObj != null) {
					// A single tap opens the object's dialog, and so does a double tap on an
					// object in state 0, 6 or 11. Any other double tap falls through to the kill
					// award below.
					if (!Stylus.stDoubleTap
						|| dObj.state == 0
						|| dObj.state == 6
						|| dObj.state == 11)
					{
						if (state == 26
							|| (state == 22 && Dialog.iDialogType == 13))
						{
							Main.out("setState initMagicDialog(dObj)");
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							if (dObj.objectType == 1
								|| dObj.objectType == 2
								|| dObj.objectType == 4)
							{
								state = 22;
								Dialog.initMagicDialog(dObj);
							}
							return;
						}
						if (Dialog.initDialog(dObj)) {
							if (dObj.objectType == 3)
								sm.play(19, 0);
							state = 22;
							Dialog.fObjectsDialogEnable = false;
							if (dObj.type == 32) {
								Location.tmPerformedHint(2);
							} else if (dObj.objectType == 5) {
								Location.tmPerformedHint(8);
							} else if (dObj.type == 33) {
								Location.tmPerformedHint(10);
							}
						}
						return;
					}
					// double tap on an object that is still active
					Stylus.stDoubleTap = false;
					Stylus.stState = 0;
					Stylus.stLastState = 0;
					if (Location.level == 17 && Location.tmCureHint < 8 && !Location.tmAttackFlagEnd) {
						return;
					}
					// Only the low byte of state is compared here.
					if (dObj.type != 51 && dObj.type != 52 && dObj.type != 53
						&& (dObj.state & 0xff) != 12
						&& (dObj.state & 0xff) != 6
						&& (dObj.state & 0xff) != 11
						&& (dObj.state & 0xff) != 0)
					{
						Location.awardIsExplore = false;
						Location.awardCurrentObject = dObj;
						// An object is added to awards2Kill only once.
						ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
						if (lst == null) {
							Location.awards2Kill.add(Location.awardCurrentObject);
						}
						Dialog.initAwardDialog();
						state = 22;
						Dialog.fObjectsDialogEnable = false;
					}
					if (dObj.objectType == 5) {
						Location.tmPerformedHint(8);
					}
					return;
				} else if (Stylus.stDoubleTap) {
					if (Location.level != 17
						|| (Location.tmCureHint >= 9 && Location.award2ExploreSize < 1))
					{
						Location.tmPerformedHint(9);
						Location.awardIsExplore = true;
						// Points at the slot about to be written, which is not yet counted in
						// award2ExploreSize.
						Location.award2ExploreCurrent = Location.award2ExploreSize;
						int i = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth;
						int j = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
						if (i >= 0 && j >= 0 && i < Location.mapWidth && j < Location.mapHeight) {
							Location.award2Explore[(Location.award2ExploreSize << 2) + 0] = i;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 1] = j;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 2] = Location.mapIsoCoords[Location.award2Explore[(Location.award2ExploreSize << 2) + 0] << 1][Location.award2Explore[(Location.award2ExploreSize << 2) + 1]] + Location.cellWidthDiv2;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 3] = Location.mapIsoCoords[(Location.award2Explore[(Location.award2ExploreSize << 2) + 0] << 1) + 1][Location.award2Explore[(Location.award2ExploreSize << 2) + 1]];
							Stylus.stDoubleTap = false;
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							boolean isExist = false;
							int tt = Location.award2ExploreSize << 2;
							// A cell that is already listed is not counted again and opens no
							// dialog.
							for (int iii = 0; iii < Location.award2ExploreSize; ++iii) {
								int tt2 = iii << 2;
								if (Location.award2Explore[tt + 0] == Location.award2Explore[tt2 + 0] && Location.award2Explore[tt + 1] == Location.award2Explore[tt2 + 1]) {
									isExist = true;
									break;
								}
							}
							if (!isExist) {
								// At most 14 entries are counted. A 15th is written into its slot
								// but dropped from the size.
								Location.award2ExploreSize++;
								if (Location.award2ExploreSize >= 15) {
									Location.award2ExploreSize--;
									return;
								}
								Dialog.initAwardDialog();
								state = 22;
								Dialog.fObjectsDialogEnable = false;
							}
							return;
						} else {
							// A double tap outside the map marks the pending slot with -1.
							Location.award2Explore[(Location.award2ExploreSize << 2) + 0] = -1;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 1] = -1;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 2] = -1;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 3] = -1;
							return;
						}
					}
				} else if (state == 22 && Dialog.iDialogType == 13) {
					state = 26;
					Dialog.initMagicDialog(null);
					return;
				}
			} else if (Stylus.stState != 0 && beginTapX == -1 && beginTapY == -1) {
				timeTap = System.currentTimeMillis();
				beginTapX = pressedTapX = Stylus.stX;
				beginTapY = pressedTapY = Stylus.stY;
			} else if (Stylus.stState == 2
				&& stateSelector != 1
				&& !Stylus.smoothScrollNotEnded()) 
			{
				// The drag delta is previous point minus current point, so the map follows the
				// finger. For example, begin 100 and now 90 gives addScrollX 10. Advancing
				// beginTap keeps the next delta incremental.
				Location.addScrollX = -Stylus.stX + beginTapX;
				Location.addScrollY = -Stylus.stY + beginTapY;
				beginTapX = Stylus.stX;
				beginTapY = Stylus.stY;
			} else if (Stylus.smoothScrollNotEnded()
				&& stateSelector != 1)
			{
				// Inertial scroll carries on at the last speed. The -1 anchors make the next press
				// re-anchor through the branch above.
				Location.addScrollX = Stylus.stSpeedX;
				Location.addScrollY = Stylus.stSpeedY;
				beginTapX = beginTapY = -1;
			}
		}
	}

}
