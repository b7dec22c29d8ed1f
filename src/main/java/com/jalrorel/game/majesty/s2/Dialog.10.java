package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

/**
 * All dialog state is static, so only one dialog is described at a time.
 */
public class Dialog implements Const, Import, Import1 {

	public static String shortTxt = null;
	/**
	 * Holds the last text drawn. It is compared by reference, not by contents, to notice when a
	 * different text arrives, which restarts scrolling from the top.
	 */
	private static String shortTxtPtr = shortTxt;
	private static boolean shortTxtActionMove = false;
	private static int shortTxtTimer = 0;
	private static int shortTxtOffsetY = 0;
	private static int shortTxtMoveY = 0;
	static String strTextArea;
	static int iTextAreaX;
	static int iTextAreaY;
	static int iTextAreaW;
	static int iTextAreaH;
	static int iRightKeyAreaUpW;
	static int iBuffX;
	static int iBuffY;
	static int iBuffW;
	private static Image imgBuffer;
	static int[][] iElements;
	private static String[] strElementParam;
	static Animation progressAnim;
	static Animation progressEffectAnim;
	static Animation upgradeEffectReadyAnim;
	static int iElementCount;
	static int iDialogType;
	static DynamicObject currDObj;
	static Image imgTextArea;

	/**
	 * Draws the open dialog in order: background, scrolling text, buffer image, type-specific
	 * menu, then every element by type. Most element types read currDObj, so it must be set before
	 * those types are drawn.
	 */
	static void drawDialog(Graphics g) {

		// Odrysowuje tlo
		if (ScreenCanvas.width > ScreenCanvas.height)
			g.drawImage(imgTextArea, iTextAreaX - iRightKeyAreaUpW, iTextAreaY, 20);
		else
			g.drawImage(imgTextArea, iTextAreaX, iTextAreaY, 20);

		// Rysuje tekst
		if (iDialogType == 10 || iDialogType == 9 || iDialogType == 8) {
			// Types 8, 9 and 10 ignore shortTxt. The empty literal used for 9 and 10 is the same
			// interned object that the != "" check below compares against, so no text is drawn for
			// them.
			if (iDialogType == 8)
				strTextArea = StringTable.getProperty("setAward");
			else
				strTextArea = ""; // nieistotne
		} else {
			// For objectType 1, the current action text replaces shortTxt, except in dialog types
			// 13 and 15.
			if (currDObj != null && currDObj.objectType == 1 && iDialogType != 13 && iDialogType != 15)
				strTextArea = GameDialog.getStringHeroAction(currDObj.action);
			else
				strTextArea = shortTxt;
		}

		if (strTextArea != null && strTextArea != "") {
			// This is a reference comparison, so a new String object with the same contents still
			// resets the scroll state. Recomputing the same text into a fresh String every frame
			// would keep it pinned at the top.
			if (strTextArea != shortTxtPtr) {
				shortTxtActionMove = false;
				shortTxtTimer = 0;
				shortTxtOffsetY = 0;
				shortTxtMoveY = 0;
				shortTxtPtr = strTextArea;
			} else {
				// Scroll state machine. While idle, shortTxtTimer counts frames. While moving,
				// shortTxtOffsetY steps one pixel per frame toward the target until shortTxtMoveY
				// reaches 0, then the text goes idle again with the timer cleared.
				if (shortTxtActionMove) {
					if (shortTxtMoveY == 0) {
						shortTxtActionMove = false;
						shortTxtTimer = 0;
					} else {
						if (shortTxtMoveY < 0) {
							shortTxtOffsetY--;
							shortTxtMoveY++;
						} else {
							shortTxtOffsetY++;
							shortTxtMoveY--;
						}
					}
				} else
					shortTxtTimer++;
			}

			int txtL;
			// The 3 px inset and the height minus 6 match the overflow tests below. Change them
			// together or scrolling will stop short or overshoot.
			setClip(g, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6);
			if (ScreenCanvas.width > ScreenCanvas.height) {
				// Landscape uses the full area width. Portrait narrows the text by
				// iRightKeyAreaUpW on each side. The background above is shifted left by the same
				// amount only in landscape.
				txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX, iTextAreaY + 3, iTextAreaW,
						iTextAreaH - 6, 6);
			} else {
				txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX + iRightKeyAreaUpW, iTextAreaY + 3,
						iTextAreaW - (iRightKeyAreaUpW << 1), iTextAreaH - 6, 6);
				g.setColor(16776960);
			}
			restoreClip(g);

			// przewijanie tekstu, ktory nie miesci sie w polu
			if (shortTxtTimer > 30 && txtL - shortTxtOffsetY > iTextAreaH - 6) {
				shortTxtTimer = 0;
				shortTxtActionMove = true;
				shortTxtMoveY = Game.fntA.getHeight();
				if (txtL - shortTxtOffsetY - shortTxtMoveY < iTextAreaH - 6)
					shortTxtMoveY = txtL - shortTxtOffsetY - (iTextAreaH - 6);
			}
			// Once the end of the text is visible and the idle time has passed, scroll back to the
			// top, so long text cycles down and back. The block above clears the timer, so both
			// blocks never start a move in the same frame.
			if (shortTxtTimer > 30 && txtL - shortTxtOffsetY <= iTextAreaH - 6) {
				shortTxtTimer = 0;
				shortTxtActionMove = true;
				shortTxtMoveY = -shortTxtOffsetY;
			}
		}

		// Na tle rysuje buff
		g.drawImage(imgBuffer, iBuffX, iBuffY, 20);
		// Menus are drawn after the buffer and before the elements, so the elements overlay them.
		if (iDialogType == 6) // rysuje budynki
		{
			drawMenuBuildings(g);
		} else if (iDialogType == 7) // rysuje badania
		{
			drawMenuResearch(g);
		}
		// rysuje elementy dialogu
		for (int i = 0; i < iElementCount; i++) {
			// Each iElements row holds x, y, width and height in [0]..[3], the type in [4] and an
			// animation id in [5]. The meaning of [6] and [7] depends on the type: a frame or
			// button state with a frame base, or a scroll offset with a content height.
			switch (iElements[i][4]) { // type
			case 1:
			case 2:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 46:
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
				break;

			case 3:
			case 4:
				if (iElements[i][6] != 0) {
					int frame;
					if (iElements[i][4] == 4)
						frame = iElements[i][6] + 3;
					else
						frame = iElements[i][6] + 6;
					// Types 3 and 4 add 3 and 6 respectively to the state in [6] to pick the
					// frame; nothing is drawn while [6] is 0.
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 57, frame);
				}
				break;

			case 5:
				if (iElements[i][6] > 0) {
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 57, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], iElements[i][7]);
				}
				break;

			case 6: {
				// Capped at 18 so the frame index stays in 0..17. The real level is still printed.
				int level = currDObj.level;
				if (level > 18)
					level = 18;
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 25609, level - 1);
				Game.fntC.drawString(g, String.valueOf(currDObj.level), iElements[i][0], iElements[i][1], 65);
				break;
			}

			case 7:
				drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 1, currDObj.life, currDObj.lifeMax);
				Game.fntM.drawString(g, StringTable.getProperty("sLifeBar") + " " + currDObj.life + "/" + currDObj.lifeMax,
						iElements[i][0], iElements[i][1], 65);
				break;

			case 8:
				// Shows progress within the current level, exp minus prevExp out of level_up, not
				// total experience.
				drawProgressBar(g, iElements[i][0], iElements[i][1], iElements[i][2], 3, (currDObj.exp - currDObj.prevExp),
						currDObj.level_up);
				Game.fntM.drawString(g, StringTable.getProperty("sExpBar") + " " + (currDObj.exp - currDObj.prevExp) + "/"
						+ currDObj.level_up, iElements[i][0], iElements[i][1], 65);
				break;

			case 9: {
				// The coin icon width ([2]) plus the digit width centres the icon and the number
				// as one group on x.
				int goldW = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.gold + currDObj.taxGold));
				Animation.drawFrame(g, iElements[i][0] - (goldW >> 1), iElements[i][1], 70, 3);
				Game.fntA.drawString(g, String.valueOf(currDObj.gold + currDObj.taxGold), iElements[i][0], iElements[i][1], 65);
				break;
			}

			case 10: {
				int goldW = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(currDObj.deadGold));
				Animation.drawFrame(g, iElements[i][0] - (goldW >> 1), iElements[i][1], 70, 3);
				Game.fntA.drawString(g, String.valueOf(currDObj.deadGold), iElements[i][0], iElements[i][1], 65);
				break;
			}

			case 11:
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						72, GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel));
				break;

			case 12:
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						67, GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel));
				break;

			case 13:
			case 14:
			case 15:
			case 28:
			case 29:
			case 30:
			case 31:
				if (iElements[i][6] != 0) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, iElements[i][7]);
				}
				break;

			case 23: {
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				Game.fntM.drawTextInRect(g, strElementParam[i], iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 1);
				restoreClip(g);
				// suwak przewijania
				int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
				Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				break;
			}

			// Type 26 is the alternate counterpart of 24. It draws an extra backdrop and then runs
			// 24's logic. For object type 33 it is hidden until cryptaGlobalLevel or
			// agrellaGlobalLevel is nonzero.
			case 26:
				if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0) {
					break;
				}
				Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 33, 0);
				// nie ma break
			case 24:
				// The high byte of state encodes the running activity. 256 pairs with type 24 and
				// 512 with type 26. Show the progress or cost view only while the building is not
				// full and the other kind is not running; otherwise show the finished view.
				if (currDObj.unitCount != currDObj.unitCountMax
						&& (((currDObj.state & 0xff00) != 256) || (iElements[i][4] == 24))
						&& (((currDObj.state & 0xff00) != 512) || (iElements[i][4] == 26))) {
					if (((currDObj.state & 0xff00) == 256) && (iElements[i][4] == 24)
							|| ((currDObj.state & 0xff00) == 512) && (iElements[i][4] == 26)) {
						// rysuj belke
						int del;
						// A zero maximum would divide by zero, so the bar is drawn empty instead.
						if (currDObj.stateProgressMax != 0)
							del = (iElements[i][2] * currDObj.stateProgress) / currDObj.stateProgressMax;
						else
							del = 0;
						setClip(g, iElements[i][0], iElements[i][1], del, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + del, iElements[i][1] + (iElements[i][3] >> 1));

						// rysuj pozostala liczbe dostepnych do rekrutacji
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], 0);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						// Type 24 counts the units that are not alternates; type 26 counts only
						// the alternates.
						int unitCount = (iElements[i][4] == 24 ? currDObj.unitCount - currDObj.unitAltCount : currDObj.unitAltCount);
						Game.fntA.drawString(g, String.valueOf(unitCount) + "/" + String.valueOf(currDObj.unitCountMax),
								iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 65);

					} else {
						// rysuj pozostala liczbe dostepnych do rekrutacji
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), iElements[i][5], 0);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						int unitCount = (iElements[i][4] == 24 ? currDObj.unitCount - currDObj.unitAltCount : currDObj.unitAltCount);
						Game.fntA.drawString(g, String.valueOf(unitCount) + "/" + String.valueOf(currDObj.unitCountMax),
								iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 65);

						int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
						Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
						left += Animation.getWidth(70, 3);
						final int cost = (iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type)
								: GameDialog.getCostRecruitAlt(currDObj.type));
						((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left,
								iElements[i][1] + (iElements[i][3] >> 1), 68);

					}
				} else {
					// zrobione
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							33, 1);
					// ani_RecruitmentIcon
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], 0);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
					int unitCount = (iElements[i][4] == 24 ? currDObj.unitCount - currDObj.unitAltCount : currDObj.unitAltCount);
					Game.fntA.drawString(g, String.valueOf(unitCount) + "/" + String.valueOf(currDObj.unitCountMax),
							iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 65);

					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					final int cost = (iElements[i][4] == 24 ? GameDialog.getCostRecruit(currDObj.type)
							: GameDialog.getCostRecruitAlt(currDObj.type));
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left,
							iElements[i][1] + (iElements[i][3] >> 1), 68);

				}
				break;

			case 25:
				int cost_recr;
				if (iElements[i][4] == 25)
					cost_recr = GameDialog.getCostRecruit(currDObj.type);
				else
					cost_recr = GameDialog.getCostRecruitAlt(currDObj.type);
				// The button is forced to the disabled frame 2 when the hero cap is reached, gold
				// is short, the building is full or the other recruit kind is running. The 2 is
				// written back into the element and is not restored here.
				if ((Location.iHeroesPresent >= Location.iHeroesMaxPresent) || (Location.chest < cost_recr)
						|| (currDObj.unitCount >= currDObj.unitCountMax)
						|| (((currDObj.state & 0xff00) == 256) && (iElements[i][4] != 25))
						|| (((currDObj.state & 0xff00) == 512) && (iElements[i][4] != 27))) {
					iElements[i][6] = 2;
				}
				// The button is hidden while its own recruit (256) runs.
				if (((currDObj.state & 0xff00) != 256)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 0);
				}
				break;

			case 27:
				// Same rules as 25, but for the alternate recruit. Like type 26, it is hidden for
				// object type 33 until crypta or agrella has a level.
				if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0) {
					break;
				}
				if (iElements[i][4] == 25)
					cost_recr = GameDialog.getCostRecruit(currDObj.type);
				else
					cost_recr = GameDialog.getCostRecruitAlt(currDObj.type);
				if ((Location.iHeroesPresent >= Location.iHeroesMaxPresent) || (Location.chest < cost_recr)
						|| (currDObj.unitCount >= currDObj.unitCountMax)
						|| (((currDObj.state & 0xff00) == 256) && (iElements[i][4] != 25))
						|| (((currDObj.state & 0xff00) == 512) && (iElements[i][4] != 27))) {
					iElements[i][6] = 2;
				}
				if (((currDObj.state & 0xff00) != 512)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 0);
				}
				break;

			case 32: {
				// Weapon upgrade element. It is active while weaponLevel does not exceed the
				// object level and no armor upgrade (1024) is running. 768 means a weapon upgrade
				// is in progress. The shown "+n" is weaponLevel - 1, so level 1 reads "+0".
				if (currDObj.weaponLevel <= currDObj.level && ((currDObj.state & 0xff00) != 1024)) {
					if ((currDObj.state & 0xff00) == 768) {
						int wBar;
						if (currDObj.stateProgressMax != 0)
							wBar = (iElements[i][2] * currDObj.stateProgress) / currDObj.stateProgressMax;
						else
							wBar = 0;
						setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));

						final int level = currDObj.weaponLevel - 1;
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								iElements[i][5], level);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
								+ iElements[i][3], 65);
						break;
					}
					int level = currDObj.weaponLevel - 1;
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], level);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
					Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
							+ iElements[i][3], 65);
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					// The cost table is indexed by weaponLevel - 1. With libraryGlobalLevel above
					// 0 a 5% discount applies with integer division, so 150 becomes 142.
					int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
					break;
				}
				// zrobione
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						33, 1);
				int level = currDObj.weaponLevel - 1;
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], level);
				Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
				Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
						+ iElements[i][3], 65);
				// At weaponLevel 4 and above no cost is shown.
				if (currDObj.weaponLevel < 4) {
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
				}
				break;
			}

			case 33: {
				// Mirrors the weapon element with the codes swapped: 1024 is the running armor
				// upgrade and 768 blocks it.
				if (currDObj.armorLevel <= currDObj.level && ((currDObj.state & 0xff00) != 768)) {
					if ((currDObj.state & 0xff00) == 1024) {
						int wBar;
						if (currDObj.stateProgressMax != 0)
							wBar = (iElements[i][2] * currDObj.stateProgress) / currDObj.stateProgressMax;
						else
							wBar = 0;
						setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));

						int level = currDObj.armorLevel - 1;
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								iElements[i][5], level);
						Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
						Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
								+ iElements[i][3], 65);
						break;
					}
					int level = currDObj.armorLevel - 1;
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], level);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
					Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
							+ iElements[i][3], 65);
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
					break;
				}
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						33, 1);
				int level = currDObj.armorLevel - 1;
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], level);
				Animation.drawFrame(g, iElements[i][0] + iElements[i][3], iElements[i][1] + iElements[i][3], 34, 0);
				Game.fntA.drawString(g, "+" + String.valueOf(level), iElements[i][0] + iElements[i][3], iElements[i][1]
						+ iElements[i][3], 65);
				if (currDObj.armorLevel < 4) {
					int left = iElements[i][0] + iElements[i][3] + (Animation.getWidth(70, 3) >> 1);
					Animation.drawFrame(g, left, iElements[i][1] + (iElements[i][3] >> 1), 70, 3);
					left += Animation.getWidth(70, 3);
					int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
					if (Location.libraryGlobalLevel > 0)
						cost = cost * 95 / 100;
					((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), left, iElements[i][1]
							+ (iElements[i][3] >> 1), 68);
				}
				break;
			}

			case 34:
				// The button is hidden while a weapon upgrade runs or once weaponLevel exceeds
				// maxLevel.
				if ((currDObj.state & 0xff00) != 768 && (currDObj.weaponLevel <= currDObj.maxLevel)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 6);
				}
				break;

			case 35:
				if ((currDObj.state & 0xff00) != 1024 && (currDObj.armorLevel <= currDObj.maxLevel)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 6);
				}
				break;

			case 36:
			case 38: {
				// High-byte values 4096 through 6400 are research states, shown as a bar driven by
				// researchProgress.
				if ((currDObj.state & 0xff00) >= 4096 && (currDObj.state & 0xff00) <= 6400) {
					// rysuj belke
					int wBar;
					if (currDObj.researchProgressMax != 0)
						wBar = (iElements[i][2] * currDObj.researchProgress) / currDObj.researchProgressMax;
					else
						wBar = 0;
					setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
					progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
					restoreClip(g);

					progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 11);
					break;
				}
				// Marked done when every research for the current level is set; level 1 needs both
				// flag 256 and flag 2.
				if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2)
						|| currDObj.level == 2 && currDObj.getParam(512)
						|| currDObj.level == 3 && currDObj.getParam(1024)) {
					// zrobione
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							33, 1);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 11);
				} else {
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 11);
				}
				// liczba zbadanych / dostepnych na tym poziomie
				int cnt = 0;
				int cntMax = 0;
				// Counts researched flags against the amount available at this level. Type 41 has
				// four flags, available 2, 3 or 4 by level. Type 48 has six, available 3 or 6.
				// Other types show 0/0.
				if (currDObj.type == 41) {
					if (currDObj.getParam(256))
						cnt++;
					if (currDObj.getParam(2))
						cnt++;
					if (currDObj.getParam(512))
						cnt++;
					if (currDObj.getParam(1024))
						cnt++;
					if (currDObj.level == 1)
						cntMax = 2;
					if (currDObj.level == 2)
						cntMax = 3;
					if (currDObj.level == 3)
						cntMax = 4;
				} else if (currDObj.type == 48) {
					if (currDObj.getParam(32))
						cnt++;
					if (currDObj.getParam(2048))
						cnt++;
					if (currDObj.getParam(4096))
						cnt++;
					if (currDObj.getParam(8192))
						cnt++;
					if (currDObj.getParam(16384))
						cnt++;
					if (currDObj.getParam(32768))
						cnt++;
					if (currDObj.level == 1)
						cntMax = 3;
					if (currDObj.level == 2)
						cntMax = 6;
				}
				Game.fntA.drawString(g, cnt + "/" + cntMax, iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 37:
			case 39: {
				int stateResearch = currDObj.state & 0xff00;
				// This range, 4096 to 5376 in steps of 256, is narrower than the 4096 to 6400 bar
				// range used by 36 and 38.
				if (stateResearch != 4096 && stateResearch != 4352 && stateResearch != 4608
						&& stateResearch != 4864 && stateResearch != 5120 && stateResearch != 5376) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][6] + 9);
				}
				break;
			}

			case 41:
				// When the low byte of state is 18 or 15, only the progress animation and the
				// current level icon are drawn, with no cost. The minus binds before the shift, so
				// level 3 selects frame 4.
				if ((currDObj.state & 0xff) == 18 || (currDObj.state & 0xff) == 15) {
					progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							68, currDObj.level - 1 << 1);
				} else {
					if (currDObj.level < currDObj.maxLevel) {
						if (currDObj.level == 3)
							Main.out("currDObj.level:" + currDObj.level + "; currDObj.maxLevel:" + currDObj.maxLevel);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), 68, currDObj.level - 1 << 1);
						final int cost = GameDialog.getCostBuildingUpgrade(currDObj);
						((cost <= Location.chest) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), iElements[i][0]
								+ (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), 65);
					} else {
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), 68, currDObj.level - 1 << 1);
					}
				}
				break;

			case 42:
				if ((currDObj.state & 0xff) != 18 && (currDObj.state & 0xff) != 15
						&& (currDObj.level < currDObj.maxLevel)) {
					// With an affordable, allowed upgrade, the button shows the ready effect and
					// the next-level icon (level << 1). Otherwise it uses disabled frame 2 and
					// icon frame (level << 1) + 1.
					if (GameDialog.isPosibleUpgrade(currDObj) && GameDialog.getCostBuildingUpgrade(currDObj) <= Location.chest) {
						// przycisk z fajerwerkami
						Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
						upgradeEffectReadyAnim.draw(g, iElements[i][0], iElements[i][1]);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								68, currDObj.level << 1);
					} else {
						Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, 2);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								68, (currDObj.level << 1) + 1);
					}
				}
				break;

			case 43:
			case 48:
			case 49:
			case 50:
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], iElements[i][7] + iElements[i][6]);
				break;

			case 44: {
				if ((currDObj.getParam(256))) {
					if (currDObj.marketDayProgress != -1) {
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1),
								iElements[i][1] + (iElements[i][3] >> 1), 33, 0);
						// The bar drains as marketDayProgress grows: full at 0, empty at 1200.
						// Example: width 100 and progress 300 give 75. A value of -1 shows no bar,
						// and button 45 appears only then.
						final int wBar = iElements[i][2]
								- ((iElements[i][2] * currDObj.marketDayProgress) / 1200);
						setClip(g, iElements[i][0], iElements[i][1], wBar, iElements[i][3]);
						progressAnim.draw(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1));
						restoreClip(g);

						progressEffectAnim.draw(g, iElements[i][0] + wBar, iElements[i][1] + (iElements[i][3] >> 1));
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								25606, 1);
					} else {
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								33, 0);
						Animation.drawFrame(g, iElements[i][0] + (iElements[i][3] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
								25606, 1);
					}
				}
			}
				break;

			case 45:
				if ((currDObj.getParam(256)) && (currDObj.marketDayProgress == -1)) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							70, 4);
				}
				break;

			case 47:
			case 55:
			case 62:
				if (iElements[i][6] != 0) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][7]);
				}
				break;

			case 51:
			case 56:
			case 59: {
				int val = 0;
				if (iElements[i][4] == 51) {
					if (Location.awardIsExplore)
						val = Location.award2ExploreValue[Location.award2ExploreCurrent];
					else
						val = Location.awardCurrentObject.award2KillThisObject;
				} else if (iElements[i][4] == 56) {
					val = Location.awardAttackDefault;
				} else if (iElements[i][4] == 59) {
					val = Location.awardExploreDefault;
				}
				// The icon and number are centred as a group: left starts half the group width
				// before x, and the number begins after the icon slot.
				int goldW = iElements[i][2] + Game.fntA.stringWidth(String.valueOf(val));
				int left = iElements[i][0] - (goldW >> 1);
				Animation.drawFrame(g, left + (iElements[i][2] >> 1), iElements[i][1], 70, 3);
				left += iElements[i][2];
				Game.fntA.drawString(g, String.valueOf(val), left, iElements[i][1], 68);
				break;
			}

			case 52:
			case 53:
			case 54:
			case 57:
			case 58:
			case 60:
			case 61:
				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
				Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
						iElements[i][5], iElements[i][7] + iElements[i][6]);
				break;

			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75: {
				boolean set_vampires = false;
				// set_vampires is true only for object type 85 with magicEffects bit 0x1000. It
				// changes which key frame getMagicKeyState returns.
				if (Dialog.currDObj != null && Dialog.currDObj.type == 85
						&& (Dialog.currDObj.magicEffects & 0x1000) != 0)
					set_vampires = true;
				final int id_style = getMagicIdSelected(iElements[i][4]);

				Animation.drawFrame(g, iElements[i][0], iElements[i][1], 25653,
						getMagicKeyState(id_style, set_vampires) + iElements[i][7]);
				// dodawanie do ikony z cena ataku (chest >= cost)
				final int cost_style = COST_USER_MAGIC[getMagicIdSelected(iElements[i][4])];
				((Location.chest >= cost_style) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost_style),
						iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + iElements[i][3], 17);
				break;
			}

			case 80:
				Game.fntM.drawString(g, String.valueOf(currDObj.minGoldDelivery), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 17);
				break;

			case 81:
			case 82:
			case 84:
			case 85:
				// Adjust buttons go to disabled frame 2 at the limits 0 and 1000. Types 81 and 82
				// adjust minGoldDelivery, 84 and 85 adjust minGoldCollecting; 82 and 85 disable at
				// 0, 81 and 84 at 1000.
				if (currDObj.minGoldDelivery == 0 && iElements[i][4] == 82
						|| currDObj.minGoldDelivery == 1000 && iElements[i][4] == 81
						|| currDObj.minGoldCollecting == 0 && iElements[i][4] == 85
						|| currDObj.minGoldCollecting == 1000 && iElements[i][4] == 84) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, 2);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], iElements[i][7] + 2);
				} else {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], 40, iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							iElements[i][5], iElements[i][7] + iElements[i][6]);
				}
				break;

			case 83:
				Game.fntM.drawString(g, String.valueOf(currDObj.minGoldCollecting), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 17);
				break;

			case 96: {
				// Net buff arrow: frame 2 when the bonus is positive, 3 when negative. Only the
				// sign matters. Strength is shown as at least 1.
				int addVal = 0;
				if ((currDObj.magicEffects & 8) != 0)
					addVal -= 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				Game.fntM.drawString(g, String.valueOf(currDObj.strength > 0 ? currDObj.strength : 1),
						iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 97:
				Game.fntM.drawString(g, String.valueOf(currDObj.intelligence), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 98:
				Game.fntM.drawString(g, String.valueOf(currDObj.artifice), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 99:
				Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 100:
				Game.fntM.drawString(g, String.valueOf(currDObj.vitality), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;

			case 101: {
				int addVal = 0;
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				// The displayed value is capped at 100; the stored value is left unchanged.
				int H2H = currDObj.H2H;
				if (H2H > 100)
					H2H = 100;
				Game.fntM.drawString(g, String.valueOf(H2H), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 102: {
				int addVal = 0;
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int ranged = currDObj.ranged;
				if (ranged > 100)
					ranged = 100;
				Game.fntM.drawString(g, String.valueOf(ranged), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 103: {
				int addVal = 0;
				// Parry and dodge add several effect bonuses, but only the sign of the sum picks
				// the arrow frame.
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 15;
				if ((currDObj.magicEffects & 1) != 0)
					addVal += 25;
				if ((currDObj.magicEffects & 0x100) != 0)
					addVal += 10;
				if (currDObj.getParam(512))
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int parry = currDObj.parry;
				if (parry > 100)
					parry = 100;
				Game.fntM.drawString(g, String.valueOf(parry), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 104: {
				int addVal = 0;
				if ((currDObj.magicEffects & 4) != 0)
					addVal += 15;
				if ((currDObj.magicEffects & 1) != 0)
					addVal += 25;
				if ((currDObj.magicEffects & 0x100) != 0)
					addVal += 10;
				if (currDObj.getParam(512))
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int dodge = currDObj.dodge;
				if (dodge > 100)
					dodge = 100;
				Game.fntM.drawString(g, String.valueOf(dodge), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 105: {
				int addVal = 0;
				if ((currDObj.magicEffects & 0x40) != 0)
					addVal += 35;
				if ((currDObj.magicEffects & 0x80) != 0)
					addVal += 25;
				if ((currDObj.magicEffects & 0x100) != 0)
					addVal += 15;
				if (currDObj.getParam(512))
					addVal += 10;
				if (addVal != 0)
					Animation.drawFrame(g, iBuffX + (iBuffW >> 1), iElements[i][1] + (iElements[i][3] >> 1), 62,
							addVal > 0 ? 2 : 3);
				int resist = currDObj.resist;
				if (resist > 100)
					resist = 100;
				Game.fntM.drawString(g, String.valueOf(resist), iElements[i][0] + (iElements[i][2] >> 1),
						iElements[i][1] + (iElements[i][3] >> 1), 65);
				break;
			}

			case 106: {
				// The character after "_" is computed from the frame index: 65 is 'A', so frame 0
				// gives "_A". Armor below starts at 77, which is 'M'.
				String str = "_" + (char) (GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel) + 65) + " "
						+ StringTable.getProperty("snWeapon" + currDObj.weapon);
				if (currDObj.enchantedWeaponLevel > 0)
					str = str + " _Y +" + currDObj.enchantedWeaponLevel;
				if (currDObj.getParam(8388608))
					str = str + " _X ";
				Game.fntM.drawTextInRectWithIco(g, str, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], 3);
				break;
			}

			case 107: {
				String str = "_" + (char) (GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel) + 77) + " "
						+ StringTable.getProperty("snArmor" + currDObj.armor);
				if (currDObj.enchantedArmorLevel > 0)
					str = str + " _e +" + currDObj.enchantedArmorLevel;
				Game.fntM.drawTextInRectWithIco(g, str, 0, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3], 3);
				break;
			}

			case 108: {
				String str = "";
				if (currDObj.curePotionsCount > 0)
					str = str + "_a " + StringTable.getProperty("snPotions") + " x" + currDObj.curePotionsCount + "^";
				if (currDObj.getParam(512))
					str = str + "_Z " + StringTable.getProperty("snRngPrt") + "^";
				if (currDObj.getParam(1024))
					str = str + "_b " + StringTable.getProperty("snAmTel") + "^";
				if (currDObj.getParam(16) && currDObj.type != 7)
					str = str + "_W " + StringTable.getProperty("snEnBlst") + "^";
				if (currDObj.getParam(128))
					str = str + "_W " + StringTable.getProperty("snCamuflage") + "^";
				if (currDObj.getParam(32) && currDObj.type != 7)
					str = str + "_W " + StringTable.getProperty("snFireBlst") + "^";
				if (currDObj.getParam(64))
					str = str + "_W " + StringTable.getProperty("snInvis") + "^";
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				// The drawn content height is stored in [7] so the scrollbar test below uses this
				// frame's height.
				iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, str, iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 20);
				restoreClip(g);
				// The scrollbar is drawn only when the content is taller than the box, which also
				// keeps the divisor positive.
				if (iElements[i][7] > iElements[i][3]) { // rysuj scrollbar
					int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				}
				break;
			}

			case 109: {
				String str = "";
				if (currDObj.getParam(4096))
					str = str + "_c " + StringTable.getProperty("sm1") + "^";
				if (currDObj.getParam(128))
					str = str + "_c " + StringTable.getProperty("sm2") + "^";
				if (currDObj.type == 8)
					str = str + "_c " + StringTable.getProperty("sm3") + "^";
				if (currDObj.type == 8 && currDObj.level >= 4)
					str = str + "_c " + StringTable.getProperty("sm4") + "^";
				if (currDObj.type == 8 && currDObj.level >= 7)
					str = str + "_c " + StringTable.getProperty("sm5") + "^";
				if (currDObj.type == 9)
					str = str + "_c " + StringTable.getProperty("sm6") + "^";
				if (currDObj.type == 9)
					str = str + "_c " + StringTable.getProperty("sm7") + "^";
				if (currDObj.type == 9 && currDObj.level >= 4)
					str = str + "_c " + StringTable.getProperty("sm8") + "^";
				if (currDObj.getParam(16) || currDObj.type == 7)
					str = str + "_c " + StringTable.getProperty("sm9") + "^";
				if (currDObj.getParam(32768))
					str = str + "_c " + StringTable.getProperty("sm10") + "^";
				if (currDObj.getParam(32))
					str = str + "_c " + StringTable.getProperty("sm11") + "^";
				if (currDObj.getParam(16384))
					str = str + "_c " + StringTable.getProperty("sm13") + "^";
				if (currDObj.getParam(2048))
					str = str + "_c " + StringTable.getProperty("sm14") + "^";
				if (currDObj.getParam(8192))
					str = str + "_c " + StringTable.getProperty("sm15") + "^";
				if (currDObj.type == 2 && currDObj.level >= 4)
					str = str + "_c " + StringTable.getProperty("sm16") + "^";
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, str, iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 20);
				restoreClip(g);
				if (iElements[i][7] > iElements[i][3]) { // rysuj scrollbar
					int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				}
				break;
			}

			case 110: {
				String str = "";
				if ((currDObj.magicEffects & 0x400) != 0)
					str = str + "_d " + StringTable.getProperty("sm2") + "^";
				if ((currDObj.magicEffects & 1) != 0)
					str = str + "_d " + StringTable.getProperty("sm4") + "^";
				if ((currDObj.magicEffects & 2) != 0)
					str = str + "_d " + StringTable.getProperty("sm5") + "^";
				if ((currDObj.magicEffects & 0x10) != 0)
					str = str + "_d " + StringTable.getProperty("sm8") + "^";
				if ((currDObj.magicEffects & 0x80) != 0)
					str = str + "_d " + StringTable.getProperty("sm10") + "^";
				if ((currDObj.magicEffects & 0x100) != 0)
					str = str + "_d " + StringTable.getProperty("sm16") + "^";
				if ((currDObj.magicEffects & 4) != 0)
					str = str + "_d " + StringTable.getProperty("sm18") + "^";
				if ((currDObj.magicEffects & 8) != 0)
					str = str + "_d " + StringTable.getProperty("sm20") + "^";
				if ((currDObj.magicEffects & 0x20) != 0)
					str = str + "_d " + StringTable.getProperty("sm24") + "^";
				if ((currDObj.magicEffects & 0x40) != 0)
					str = str + "_d " + StringTable.getProperty("sm26") + "^";
				if ((currDObj.magicEffects & 0x800) != 0)
					str = str + "_d " + StringTable.getProperty("sm29") + "^";
				setClip(g, iElements[i][0], iElements[i][1], iElements[i][2], iElements[i][3]);
				iElements[i][7] = Game.fntM.drawTextInRectWithIco(g, str, iElements[i][6], iElements[i][0], iElements[i][1],
						iElements[i][2], iElements[i][3], 20);
				restoreClip(g);
				if (iElements[i][7] > iElements[i][3]) { // rysuj scrollbar
					int c = -iElements[i][6] * iElements[i][3] / (iElements[i][7] - iElements[i][3]);
					Animation.drawFrame(g, iElements[i][0] + iElements[i][2], iElements[i][1] + c, 46, 0);
				}
				break;
			}

			case 240:
			case 241:
			case 242:
			case 243:
				if (iElements[i][6] != 0) {
					Animation.drawFrame(g, iElements[i][0], iElements[i][1], iElements[i][5], iElements[i][6]);
					Animation.drawFrame(g, iElements[i][0] + (iElements[i][2] >> 1), iElements[i][1] + (iElements[i][3] >> 1),
							69, iElements[i][7] + iElements[i][6]);
				}
				break;

			default:
				break;
			}
		}

	}
}
