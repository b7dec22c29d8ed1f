package com.jalrorel.game.majesty.s0;

public class Dialog implements Const, Import, Import1
{
	static DynamicObject currDObj;
	static int iMenuH;
	static int iMenuW;
	static int iMenuX;
	static int iMenuY;
	static int iObjDialogType;
	static Animation progressAnim;
	static Animation progressEffectAnim;
	public static String shortTxt;
	static Animation upgradeEffectReadyAnim;
	private static String lastShortTxt = "";
	static int[][] iElements;
	static int iElementCount;
	static int iDialogType;
	static boolean fObjectsDialogEnable;

	/**
	 * This runs once per frame for the open dialog. It returns 0 to keep a dialog open (possibly a
	 * new one), 2 to close it, and 3, 4, 240-243, 245 or -1 to hand the action to the caller.
	 */
	static int processDialog()
	{
		// The animations advance even when no dialog is open, so they stay in step.
		progressAnim.setNextFrame();
		progressEffectAnim.setNextFrame();
		upgradeEffectReadyAnim.setNextFrame();

		if (iDialogType == 0)
			return 2;

		if (currDObj != null && currDObj.objectType == 3 && currDObj.group == 1
				&& (currDObj.state & 0xFF) == 12)
		{
			switch (iDialogType)
			{
				case 18:
					return 2;
				default:
					break;
			}
		}

		// no object or the object is gone: close the object dialogs
		if (currDObj == null || (currDObj.state & 0xFF) == 6)
		{
			switch (iDialogType)
			{
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
				case 8:
				case 11:
				case 12:
				case 13:
				case 15:
				case 17:
				case 18:
				case 19:
					return 2;
				default:
					break;
			}
		}

		// A building whose state becomes 12 or 11 while its dialog is open is switched to info
		// dialog 20.
		if ((iDialogType == 5 || iDialogType == 11)
				&& (((currDObj.state & 0xFF) == 12) || ((currDObj.state & 0xFF) == 11)))
		{
			initInfoDialog(currDObj, 20);
			return 0;
		}

		// help message shown once per building type
		if (iDialogType == 5 && Location.level != 17)
		{
			if (currDObj.type == 32 && (Location.showInfo & 1) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 1;
			}
			else if (currDObj.type == 33 && (Location.showInfo & 2) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 2;
			}
			else if (currDObj.type == 34 && (Location.showInfo & 4) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 4;
			}
			else if (currDObj.type == 35 && (Location.showInfo & 8) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 8;
			}
			else if (currDObj.type == 36 && (Location.showInfo & 0x10) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x10;
			}
			else if (currDObj.type == 37 && (Location.showInfo & 0x20) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x20;
			}
			else if (currDObj.type == 38 && (Location.showInfo & 0x40) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x40;
			}
			else if (currDObj.type == 39 && (Location.showInfo & 0x80) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x80;
			}
			else if (currDObj.type == 41 && (Location.showInfo & 0x100) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x100;
			}
			else if (currDObj.type == 43 && (Location.showInfo & 0x200) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x200;
			}
			else if (currDObj.type == 44 && (Location.showInfo & 0x400) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x400;
			}
			else if (currDObj.type == 46 && (Location.showInfo & 0x800) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x800;
			}
			else if (currDObj.type == 48 && (Location.showInfo & 0x1000) == 0)
			{
				KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), GameDialog.getStringHelp(currDObj.type),
						7, 0, true);
				Location.showInfo |= 0x1000;
			}
		}

		if (iDialogType == 11)
		{
			// The building dialog is rebuilt every frame, except in states 14 and 17, so its
			// buttons follow the building's state.
			if ((currDObj.state & 0xFF) != 14 && (currDObj.state & 0xFF) != 17)
				initBuildingDialog(currDObj);
		}
		else if (iDialogType == 6)
		{
			// The menu is only processed while the stylus is inside the menu rectangle.
			if (Game.collisionDetector(Stylus.stX, Stylus.stY, iMenuX, iMenuY, 1, 1, iMenuW, iMenuH))
			{
				if (processMenuBuildings() == 245)
					return 245;
			}
		}
		else if (iDialogType == 7)
		{
			if (Game.collisionDetector(Stylus.stX, Stylus.stY, iMenuX, iMenuY, 1, 1, iMenuW, iMenuH))
			{
				if (processMenuResearch() == 2)
				{
					initDialog(currDObj);
					return 0;
				}
			}
		}

		if (iDialogType == 10)
		{
			// An award dialog closes by itself once its award has been removed (value -1).
			if (Location.awardCurrentObject.award2KillThisObject == -1)
				return 2;
		}
		else if (iDialogType == 9)
		{
			if(Location.award2ExploreValue[Location.award2ExploreCurrent] == -1)
				return 2;
		}

		// A press or drag clears the status text, except in the two menus and dialog 14, whose
		// text must stay.
		if ((Stylus.stLastState == 1 || Stylus.stLastState == 2) && iDialogType != 6
				&& iDialogType != 7 && iDialogType != 14)
			shortTxt = "";


		//---------------
		// CYCLE TRU BUTTONS
		//----------------

		for (int i = 0; i < iElementCount; i++)
		{
			// Each element is {x, y, w, h, type, ?, visual state, extra}. A tap counts when the
			// stylus is released inside the rectangle, meaning stLastState is nonzero and stState
			// is 0.
			int[] elem = iElements[i];
			int type = elem[4];

			// The status text is recomputed for every element before that element's handler runs.
			shortTxt = getStatShortTxt(elem);

			switch (type)
			{
				case 1:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							if(iDialogType == 6)
								initInfoDialog(currDObj, 17);
							else if(iDialogType != 14 && iDialogType != 13)
								initInfoDialog(currDObj, 12);
							else
								initInfoDialog(currDObj, 16);
							
							Game.sm.play(5, 0);
							return 0;
						}
						else
						{
							if (Stylus.stState == 0)
							{
								// elem[6] counts 0..2 to fade the pressed look in while held and
								// out after release.
								if (elem[6] > 0)
									elem[6]--;
							}
							else
							{
								if(elem[6] < 2)
									elem[6]++;
							}
						}
					}
					else
					{
						if(elem[6] > 0)
							elem[6]--;
					}
					break;

				case 2:
				case 21:
				case 22:
				case 46:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							// The release is cleared here so that the dialog opened next does not
							// treat the same release as its own tap.
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							Game.sm.play(5, 0);
							
							if(type == 46)
							{
								initMenuBuildings();
								return 0;
							}
							else if(type == 22)
							{
								initMagicDialog(currDObj);
								// initMagicDialog replaces the text, so the last magic message is
								// put back.
								shortTxt = lastShortTxt;
								return 0;
							}
							else if (type == 2)
							{								
								if(Location.level == 17 
										&& (Location.tmCureHint-1 == 8||Location.tmCureHint-1 == 9)
										&& (iDialogType == 10 || iDialogType == 9))
									Location.tmStartHintProcess();

								if(iDialogType == 9)
								{
									// An explore award that was left at 0 gold is removed when its
									// dialog closes.
									if(Location.award2ExploreValue[Location.award2ExploreCurrent] == 0)
										Location.deleteAward2Explore(Location.award2ExploreCurrent);
								}
								return 2;//close
							}
							else
							{
								initDialog(currDObj);
								return 0;
							}
						}
						else
						{
							if (Stylus.stState == 0)
							{
								if (elem[6] > 0)
									elem[6]--;
							}
							else
							{
								if(elem[6] < 2)
									elem[6]++;
							}
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6]--;
					}
					break;

				case 3:
				case 4:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						elem[6] = ((Stylus.stState == 0) ? 0 : 1);
						if (Stylus.stState == 0 && Stylus.stLastState != 0)
						{
							Game.sm.play(5, 0);
							if (type == 3)
								return 3;
							else if (type == 4)
								return 4;
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				case 5:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Location.scrollToGameObject = currDObj;
							Game.sm.play(5, 0);
						}

						if (Stylus.stState == 0)
						{
							if (elem[6] > 0)
								elem[6]--;
						}
						else
						{
							if(elem[6] < 2)
								elem[6]++;
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6]--;
					}
					break;

				case 13:
				case 14:
				case 15:
				case 28:
				case 29:
				case 30:
				case 31:
				case 43:
				case 47:
				case 48:
				case 49:
				case 50:
				case 52:
				case 53:
				case 54:
				case 55:
				case 57:
				case 58:
				case 60:
				case 61:
				case 62:
				case 80:
				case 81:
				case 82:
				case 83:
				case 84:
				case 85:
				case 111:
				case 240:
				case 241:
				case 242:
				case 243:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						elem[6] = ((Stylus.stState == 0) ? 0 : 1);
						if (Stylus.stState == 0 && Stylus.stLastState != 0)
						{
							if (type == 240 || type == 242)
								Game.sm.play(3, 0);
							else if (type == 241 || type == 243)
								Game.sm.play(4, 0);
							else
								Game.sm.play(5, 0);

							switch (type)
							{
								case 13:
									initHeroStatsDialog(currDObj, 0);
									return 0;
								case 14:
									initHeroStatsDialog(currDObj, 1);
									return 0;
								case 15:
									initHeroStatsDialog(currDObj, 2);
									return 0;
								case 28:
									// the same button again hides the opened list
									if (iObjDialogType == 0 && fObjectsDialogEnable)
									{
										fObjectsDialogEnable = false;
										break;
									}
									initObjectsDialog(0);
									break;
								case 29:
									if (iObjDialogType == 1 && fObjectsDialogEnable)
									{
										fObjectsDialogEnable = false;
										break;
									}
									initObjectsDialog(1);
									break;
								case 43:
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									initMenuBuildings();
									Location.tmPerformedHint(3);
									return 0;
								case 47:
								case 55:
									// Type 47 returns the award's gold to the chest before
									// removing the award. Type 55 removes it without returning the
									// gold.
									if(Location.awardIsExplore)
									{
										if(type == 47)
											Location.chest += Location.award2ExploreValue[Location.award2ExploreCurrent];

										Location.deleteAward2Explore(Location.award2ExploreCurrent);
									}
									else
									{
										if(type == 47)
											Location.chest += Location.awardCurrentObject.award2KillThisObject;

										Location.awardCurrentObject.award2KillThisObject = -1;
										Location.awards2Kill.del(Location.awardCurrentObject);
										Location.awardCurrentObject = null;
									}
									Stylus.stDoubleTap = false;
									return 2;
								case 48:
									initAwardsMainDialog();
									return 0;
								case 49:
									Game.state = 24;
									break;
								case 50:
									// On level 17 this button is locked until the hint sequence
									// passes 9 and no explore award is left. It then returns -1
									// instead of switching state.
									if (Location.level == 17
											&& (Location.tmCureHint < 9 || Location.award2ExploreSize >= 1))
										return -1;
									Game.state = 25;
									break;
								case 52:
									if (Location.awardIsExplore)
									{
										if (Location.chest >= 100)
										{
											// Gold moves between the chest and the award in steps
											// of 100, so their sum stays the same. A step is
											// skipped when the source holds less than 100.
											Location.award2ExploreValue[Location.award2ExploreCurrent] += 100;
											Location.chest -= 100;
										}
										break;
									}
									if (Location.chest >= 100)
									{
										Location.awardCurrentObject.award2KillThisObject += 100;
										Location.chest -= 100;
									}
									break;
								case 53:
									if (Location.awardIsExplore)
									{
										if (Location.award2ExploreValue[Location.award2ExploreCurrent] >= 100)
										{
											Location.award2ExploreValue[Location.award2ExploreCurrent] -= 100;
											Location.chest += 100;
										}
										break;
									}
									if (Location.awardCurrentObject.award2KillThisObject >= 100)
									{
										Location.awardCurrentObject.award2KillThisObject -= 100;
										Location.chest += 100;
									}
									break;
								case 54:
									if (Location.awardIsExplore)
									{
										getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
										initObjectsDialog(4);
									}
									else
									{
										getListObjectsOnAwardsKill(Location.awardCurrentObject);
										initObjectsDialog(3);
									}
									return 0;
								case 57:
									// Only the default is changed here, not the chest. The default
									// may not exceed the gold in the chest, e.g. with 250 gold a
									// default of 100 can rise to 200 but not to 300.
									if (Location.chest >= Location.awardAttackDefault + 100)
										Location.awardAttackDefault += 100;
									break;
								case 58:
									if (Location.awardAttackDefault >= 100)
										Location.awardAttackDefault -= 100;
									break;
								case 60:
									if (Location.chest >= Location.awardExploreDefault + 100)
										Location.awardExploreDefault += 100;
									break;
								case 61:
									if (Location.awardExploreDefault >= 100)
										Location.awardExploreDefault -= 100;
									break;
								case 62:
									if(Location.level == 17 
											&& (Location.tmCureHint-1 == 8||Location.tmCureHint-1 == 9)
											&& (iDialogType == 10 || iDialogType == 9))
										Location.tmStartHintProcess();
									
									if(iDialogType == 10)
										Game.sm.play(7, 0);
									else if(iDialogType == 9)
									{
										// When closing, an explore award left at 0 is removed
										// without the sound. Any other award plays sound 7.
										if(Location.award2ExploreValue[Location.award2ExploreCurrent] == 0)
											Location.deleteAward2Explore(Location.award2ExploreCurrent);
										else
										{
											Game.sm.play(7, 0);
										}
									}
									return 2;
								case 80:
									shortTxt = X.getProperty("shortTxtMinDelivery");
									break;
								case 81:
									// The minimum is changed in steps of 25 and kept within
									// 0..1000.
									currDObj.minGoldDelivery += 25;
									if (currDObj.minGoldDelivery > 1000)
										currDObj.minGoldDelivery = 1000;
									shortTxt = X.getProperty("shortTxtMinDelivery");
									break;
								case 82:
									currDObj.minGoldDelivery -= 25;
									if (currDObj.minGoldDelivery < 0)
										currDObj.minGoldDelivery = 0;
									shortTxt = X.getProperty("shortTxtMinDelivery");
									break;
								case 83:
									shortTxt = X.getProperty("shortTxtMinCollecting");
									break;
								case 84:
									currDObj.minGoldCollecting += 25;
									if (currDObj.minGoldCollecting > 1000)
										currDObj.minGoldCollecting = 1000;
									shortTxt = X.getProperty("shortTxtMinCollecting");
									break;
								case 85:
									currDObj.minGoldCollecting -= 25;
									if (currDObj.minGoldCollecting < 0)
										currDObj.minGoldCollecting = 0;
									shortTxt = X.getProperty("shortTxtMinCollecting");
									break;
								case 111:
									if (iObjDialogType == 5 && fObjectsDialogEnable)
									{
										fObjectsDialogEnable = false;
										break;
									}
									initObjectsDialog(5);
									break;
								case 240:
									return 240;
								case 241:
									return 241;
								case 242:
									return 242;
								case 243:
									return 243;
								default:
									break;
							}
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				case 16:
				case 17:
				case 18:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0 && Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							if (type == 18)
							{
								// An award can only be set on objects that are not of type 51-53
								// and not in states 12, 6 or 11.
								if (currDObj.type != 51 && currDObj.type != 52
										&& currDObj.type != 53
										&& (currDObj.state & 0xFF) != 12
										&& (currDObj.state & 0xFF) != 6
										&& (currDObj.state & 0xFF) != 11
										&& (currDObj.state & 0xFF) != 1048576)
								{
									Location.awardCurrentObject = currDObj;
									ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
									if (lst == null)
									{
										Location.awards2Kill.add(Location.awardCurrentObject);
									}
									Location.awardIsExplore = false;
									initAwardDialog();
									Game.state = 22;
									Main.out("SET AWARD ATACK DIALOG SET... size: " + Location.awards2Kill.length());
								}
							}
							else if (type == 16)
							{
								if (Location.level != 17 || Location.tmCureHint > 13)
									initMagicDialog(currDObj);
							}
							else if (type == 17 && Location.castle != null)
							{
								if(currDObj.objectType == 1
										&& currDObj.group == Location.castle.group
										&& currDObj.action != 53)
								{
									initDialogQuest(GameDialog.getTypeName(currDObj.type), 19, 
											X.getProperty("iQstDism"), 240, 241, false);
									Game.sm.play(5, 0);
								}
								else if(currDObj.objectType == 3
										&& currDObj.group == Location.castle.group)
								{
									initDialogQuest(GameDialog.getTypeName(currDObj.type), 18, 
											X.getProperty("iQstDstr"), 240, 241, false);
								}
							}
							return 0;
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] > 0)
								elem[6]--;
						}
						else
						{
							if(elem[6] < 2)
								elem[6]++;
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6]--;
					}
					break;

				case 23:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if (Stylus.stState != 0)
						{
							// elem[6] is the scroll offset and elem[7] is the content height. The
							// offset is clamped to elem[3]-elem[7]..0, e.g. a view of 100 with
							// content of 300 scrolls between -200 and 0. The lower bound is
							// applied last, so shorter content ends at a positive offset.
							int y = elem[6];
							int ch = elem[7];
							y += (Stylus.stY - Stylus.stLastY);
							if (y > 0)
								y = 0;
							if (y < (elem[3] - ch))
								y = (elem[3] - ch);
							elem[6] = y;
						}
					}
					break;

				case 27:
					// For building type 33 the alternative recruit is hidden until either global
					// level is above 0. In every other case it falls through to the shared recruit
					// code.
					if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0
							&& Location.agrellaGlobalLevel == 0)
						break;
					// otherwise handled as the other recruit button
				case 25:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							
							elem[6] = 0;
							if(Location.iHeroesPresent >= Location.iHeroesMaxPresent)
						    {
								shortTxt = X.getProperty("shortTxtMaxHeroes");
							}
							else if(currDObj.unitCount >= currDObj.unitCountMax)
							{
								shortTxt = X.getProperty("shortTxtMaxGuildHeroes");
							}
							else if(((currDObj.state & 0xFF) == 7 
									|| (currDObj.state & 0xFF) == 16
									|| (currDObj.state & 0xFF) == 15
									|| (currDObj.state & 0xFF) == 19
									|| (currDObj.state & 0xFF) == 18 )
									&& ((currDObj.state & 0xFF00) == 0)
									&& (currDObj.unitCount < currDObj.unitCountMax))
							{
							    int cost;
								if(type == 25)
									cost = GameDialog.getCostRecruit(currDObj.type);
								else
									cost = GameDialog.getCostRecruitAlt(currDObj.type);
								
								if(Location.chest >= cost)
								{
									Location.chest -=cost;
								    // The low byte of state is the building state and the high
								    // byte is the queued order. A recruit is queued as 256 (main)
								    // or 512 (alternative), and only while the high byte is 0. The
								    // gold is paid when the order is queued.
								    currDObj.state = (currDObj.state  & (~0xFF00) )
								    		| ((type == 25)? 256 : 512);
								    if(currDObj.type == 33)
								    	Location.tmPerformedHint(6);
								}
								else
								{
							    	shortTxt = X.getProperty("shortTxtNoGold") + " "
				    					+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
								}
							}
						}

						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
							{
								elem[6] = 0;
							}
						}
						else
						{
							if (elem[6] == 0)
							{
								elem[6] = 1;
							}
						}
					}
					else
					{
						if (elem[6] > 0)
						{
							elem[6] = 0;
						}
					}

					break;

				case 34:
				{
					// The tables are indexed by level - 1, so weaponLevel and armorLevel start at
					// 1. With a library the cost drops by 5% and is truncated, e.g. 150 * 95 / 100
					// = 142.
					int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
					if(Location.libraryGlobalLevel > 0)
						cost = (cost * 95) / 100;
						
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;

							elem[6] = 0;
							if(currDObj.weaponLevel <= currDObj.level 
									&& currDObj.weaponLevel < 4
									&& (currDObj.state & 0xFF) == 7
									&& ((currDObj.state & 0xFF00) == 0)
									&& cost <= Location.chest)
							{
								// 0x300 in the high byte queues a weapon upgrade. The 0x400 order
								// queues an armor upgrade.
								currDObj.state = (currDObj.state & (~0xFF00) | 0x300);
								Location.chest -=cost;
							}
							else if(currDObj.weaponLevel > currDObj.level 
									&& currDObj.level < currDObj.maxLevel)
							{
								shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
							}
							else if(cost > Location.chest)
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
    									+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}

						if (Stylus.stState == 0)
						{
							if(elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if(elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						if(elem[6] > 0)
							elem[6] = 0;
					}
					
					// button disabled
					if(currDObj.weaponLevel > currDObj.level 
							|| Location.chest < cost
							|| (currDObj.state & 0xFF00) == 1024	
							|| (currDObj.state & 0xFF) != 7)
					{
						elem[6] = 2;
					}
					
					break;
				}
					
				case 35:
				{
					int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
					if(Location.libraryGlobalLevel > 0)
							cost = (cost * 95) / 100;

					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;

							elem[6] = 0;
							if(currDObj.armorLevel <= currDObj.level 
									&& currDObj.armorLevel < 4
									&& (currDObj.state & 0xFF) == 7
									&& ((currDObj.state & 0xFF00) == 0)
									&& cost <= Location.chest)
							{
								currDObj.state = (currDObj.state & (~0xFF00)) | 0x400;
								Location.chest -=cost;
								Main.out("DIALOG: UPGRADE_ARMOR");
							}
							else if(currDObj.armorLevel > currDObj.level 
									&& currDObj.level < currDObj.maxLevel)
							{
								shortTxt = X.getProperty("shortTxtNeedUpgradeBsmith");
							}
							else if(cost > Location.chest)
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
    									+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}

						if (Stylus.stState == 0)
						{
							if(elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if(elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						if(elem[6] > 0)
							elem[6] = 0;
					}
					
					// button disabled
					if(currDObj.armorLevel > currDObj.level 
							|| Location.chest < cost
							|| (currDObj.state & 0xFF00) == 768
							|| (currDObj.state & 0xFF) != 7)
					{
						elem[6] = 2;
					}
					
					break;
				}

				case 37:
					// research of this level done
					if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2)
							|| currDObj.level == 2 && currDObj.getParam(512)
							|| currDObj.level == 3 && currDObj.getParam(1024))
						elem[6] = 2;
					// research in progress
					if (((currDObj.state & 0xFF00) >= 4096) && ((currDObj.state & 0xFF00) <= 6400))
					{
						elem[6] = 2;
						break;
					}
					if (elem[6] == 2)
						elem[6] = 0;
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							initMenuResearch();
							return 0;
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if (elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				case 39:
					// research of this level done
					if (currDObj.level == 1
							&& currDObj.getParam(32)
							&& currDObj.getParam(2048)
							&& currDObj.getParam(4096)
						|| (currDObj.level == 2
							&& currDObj.getParam(8192)
							&& currDObj.getParam(16384)
							&& currDObj.getParam(32768)))
						elem[6] = 2;
					// research in progress
					if (((currDObj.state & 0xFF00) >= 4096) && ((currDObj.state & 0xFF00) <= 6400))
					{
						elem[6] = 2;
						break;
					}
					if (elem[6] == 2)
						elem[6] = 0;
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
						{
							Game.sm.play(5, 0);
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							initMenuResearch();
							return 0;
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if (elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						elem[6] = 0;
					}
					break;

				case 42:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]) && (currDObj.state & 0xF) != 15)
					{
						if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
								&& currDObj.level < currDObj.maxLevel)
						{
							Game.sm.play(5, 0);
							int cost = GameDialog.getCostBuildingUpgrade(currDObj);
							if (GameDialog.isPosibleUpgrade(currDObj) && cost <= Location.chest)
							{
								if ((currDObj.state & 0xFF) != 18 && (currDObj.state & 0xFF) != 15)
								{
									Location.chest -= GameDialog.getCostBuildingUpgrade(currDObj);
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									// lifeMax is raised to the next level's stability before the
									// upgrade completes.
									currDObj.lifeMax = GameDialog.getStabilityBuildingUpgrade(currDObj.type, currDObj.level);
									// The low byte becomes 0x12 (18), the upgrading state. The
									// check above refuses a new upgrade in states 18 and 15, so
									// the same building cannot be upgraded twice at once.
									currDObj.state = (currDObj.state & ~0xFF) | 0x12;
									Stylus.stDoubleTap = false;
									if(currDObj.type == 32 && Location.tmCureHint == 11)
										Location.tmPerformedHint(11);
									return 0;//update
								}
							}
							else if(!GameDialog.isPosibleUpgrade(currDObj))
								shortTxt = GameDialog.shortTxt;
							else
								shortTxt = X.getProperty("shortTxtNoGold") + " "
        									+ (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
						}
						if (Stylus.stState == 0)
						{
							if (elem[6] == 1)
								elem[6] = 0;
						}
						else
						{
							if (elem[6] == 0)
								elem[6] = 1;
						}
					}
					else
					{
						if (elem[6] > 0)
							elem[6] = 0;
					}
					break;

				case 45:
					if (currDObj.getParam(256))
					{
						if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
								elem[3]))
						{
							if ((Stylus.stLastState != 0) && (Stylus.stState == 0))
							{
								Game.sm.play(5, 0);
								// start a market day once it is over
								if (currDObj.marketDayProgress == -1)
								{
									currDObj.marketDayProgress = 1200;
									// The market gold is level * 30 * (level + 1) + 90, so level 1
									// gives 150, level 2 gives 270 and level 3 gives 450. It is
									// doubled when an elf bungalow is present, so level 1 then
									// gives 300.
									int addGold = currDObj.level * 30 * (currDObj.level + 1) + 90;
									if (Location.iElfBungalowPresent > 0)
										addGold <<= 1;
									currDObj.taxGold += addGold;
								}
							}
							if (Stylus.stState == 0)
							{
								if (elem[6] == 1)
									elem[6] = 0;
							}
							else
							{
								if (elem[6] == 0)
									elem[6] = 1;
							}
						}
						else
						{
							elem[6] = 0;
						}
					}
					break;

				case 64:
				case 65:
				case 66:
				case 67:
				case 68:
				case 69:
				case 71:
				case 72:
				case 73:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						boolean isVampire = false;
						// The vampire flag is passed to getMagicKeyState only for type 85 objects
						// carrying effect 0x1000.
						if (currDObj != null && currDObj.type == 85 && (currDObj.magicEffects & 0x1000) != 0)
							isVampire = true;
						// Bit 0 of getMagicKeyState means the spell can be cast now. Gold is
						// checked before the target, and it is taken only after useMagicOnUnit
						// returns true.
						if ((getMagicKeyState(mID, isVampire) & 1) != 0)
						{
							if (Location.chest >= COST_USER_MAGIC[mID])
							{
								if (currDObj != null)
								{
									if (currDObj.objectType == 2 || currDObj.objectType == 1
											|| currDObj.objectType == 4)
									{
										// Only types 69 and 66 may be cast on a dead target. For
										// any other spell no message is shown when the target's
										// whole state is 10.
										if (type != 69 && type != 66 && Script.isObjectIsDead(currDObj))
										{
											if (currDObj.state != 10)
												shortTxt = X.getProperty("shortTxtDeadGoal");
											break;
										}
										Stylus.stState = 0;
										Stylus.stLastState = 0;
										if (Location.useMagicOnUnit(currDObj, null, mID))
										{
											Location.chest -= COST_USER_MAGIC[mID];
											KDialog.achMagicCheck(mID, 1);
										}
									}
								}
								else
								{
									shortTxt = X.getProperty("shortChooseGoal");
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						// The message is kept so that reopening the magic dialog (button type 22)
						// can show it again.
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				case 70:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						if ((getMagicKeyState(mID, false) & 1) != 0)
						{
							if (Location.chest >= COST_USER_MAGIC[mID])
							{
								Stylus.stState = 0;
								Stylus.stLastState = 0;
								// This spell needs two taps. The first tap only selects it and
								// aims at two thirds of the screen width. A second tap while it is
								// already selected aims at the screen centre and switches
								// Game.state to 27.
								if (Location.iSelectedUserMagic == mID)
								{
									// map cell at the screen centre
									Location.iMagicI = ((ScreenCanvas.width >> 1) + Location.scrollX
											- Location.cellWidthDiv2
											+ (((ScreenCanvas.height >> 1) + Location.scrollY) << 1))
											/ Location.cellWidth;
									Location.iMagicJ = ((((ScreenCanvas.height >> 1) + Location.scrollY) << 1)
											- ((ScreenCanvas.width >> 1) + Location.scrollX
											- Location.cellWidthDiv2)) / Location.cellWidth;
									// The cell is pulled back inside 0..mapWidth-1 and
									// 0..mapHeight-1 before it indexes mapIsoCoords, because a
									// scrolled view can land outside the map.
									while (Location.iMagicI < 0)
										Location.iMagicI++;
									while (Location.iMagicJ < 0)
										Location.iMagicJ++;
									while (Location.iMagicI >= Location.mapWidth)
										Location.iMagicI--;
									while (Location.iMagicJ >= Location.mapHeight)
										Location.iMagicJ--;
									Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
											+ Location.cellWidthDiv2;
									Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
									Game.state = 27;
								}
								else
								{
									Location.iMagicY = -1;
									Location.iMagicX = -1;
									Location.iMagicJ = -1;
									Location.iMagicI = -1;
									shortTxt = X.getProperty("shortTxtChooseDarkArea");
									Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX
											- Location.cellWidthDiv2
											+ (((ScreenCanvas.height >> 1) + Location.scrollY) << 1))
											/ Location.cellWidth;
									Location.iMagicJ = ((((ScreenCanvas.height >> 1) + Location.scrollY) << 1)
											- (ScreenCanvas.width * 2 / 3 + Location.scrollX
											- Location.cellWidthDiv2)) / Location.cellWidth;
									while (Location.iMagicI < 0)
										Location.iMagicI++;
									while (Location.iMagicJ < 0)
										Location.iMagicJ++;
									while (Location.iMagicI >= Location.mapWidth)
										Location.iMagicI--;
									while (Location.iMagicJ >= Location.mapHeight)
										Location.iMagicJ--;
									Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
											+ Location.cellWidthDiv2;
									Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				case 74:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						if ((getMagicKeyState(mID, false) & 1) != 0)
						{
							if (Location.chest >= COST_USER_MAGIC[mID])
							{
								// With no target object, the cell aimed by the earlier selecting
								// tap is used. That cell is kept in Location.iMagicI/J/X/Y until
								// the spell is cast.
								if (currDObj == null)
									shortTxt = X.getProperty("shortTxtChooseArea");
								if (currDObj != null && (currDObj.objectType == 2 || currDObj.objectType == 1
										|| currDObj.objectType == 4))
								{
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									if (Location.iSelectedUserMagic == mID)
									{
										Location.chest -= COST_USER_MAGIC[mID];
										Location.iMagicI = currDObj.I;
										Location.iMagicJ = currDObj.J;
										Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
												+ Location.cellWidthDiv2;
										Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
										Location.useMagicInField(Location.iMagicX, Location.iMagicY,
												Location.iMagicI, Location.iMagicJ, null, 10);
										KDialog.achMagicCheck(mID, 1);
									}
								}
								else if (currDObj == null && Location.iSelectedUserMagic == mID)
								{
									Stylus.stState = 0;
									Stylus.stLastState = 0;
									if (Location.iSelectedUserMagic == mID)
									{
										Location.chest -= COST_USER_MAGIC[mID];
										Location.useMagicInField(Location.iMagicX, Location.iMagicY,
												Location.iMagicI, Location.iMagicJ, null, 10);
										KDialog.achMagicCheck(mID, 1);
										shortTxt = X.getProperty("shortTxtChooseArea");
									}
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[mID] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						// first tap selects the spell and aims it at the screen
						if (Location.iSelectedUserMagic != mID)
						{
							Location.iMagicI = (ScreenCanvas.width * 2 / 3 + Location.scrollX
									- Location.cellWidthDiv2
									+ (((ScreenCanvas.height >> 1) + Location.scrollY) << 1))
									/ Location.cellWidth;
							Location.iMagicJ = ((((ScreenCanvas.height >> 1) + Location.scrollY) << 1)
									- (ScreenCanvas.width * 2 / 3 + Location.scrollX
									- Location.cellWidthDiv2)) / Location.cellWidth;
							while (Location.iMagicI < 0)
								Location.iMagicI++;
							while (Location.iMagicJ < 0)
								Location.iMagicJ++;
							while (Location.iMagicI >= Location.mapWidth)
								Location.iMagicI--;
							while (Location.iMagicJ >= Location.mapHeight)
								Location.iMagicJ--;
							Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ]
									+ Location.cellWidthDiv2;
							Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
						}
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				case 75:
				{
					int mID = getMagicIdSelected(type);
					if ((Stylus.stLastState != 0) && (Stylus.stState == 0)
							&& Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2], elem[3]))
					{
						Game.sm.play(5, 0);
						Stylus.stState = 0;
						Stylus.stLastState = 0;
						if ((getMagicKeyState(mID, false) & 1) != 0)
						{
							// The price and the spell passed to useMagicOnUnit use index 11, not
							// mID. Gold is taken only when the spell is already selected and
							// useMagicOnUnit reports success.
							if (Location.chest >= COST_USER_MAGIC[11])
							{
								if (Location.iSelectedUserMagic == mID
										&& Location.useMagicOnUnit(currDObj, null, 11))
								{
									Location.chest -= COST_USER_MAGIC[11];
									shortTxt = "";
									KDialog.achMagicCheck(11, 1);
								}
								else
								{
									shortTxt = X.getProperty("shortUseSCharge");
								}
							}
							else
							{
								shortTxt = X.getProperty("shortTxtNoGold") + " "
										+ (COST_USER_MAGIC[11] - Location.chest) + " " + X.getProperty("shortTxtGold");
							}
						}
						else if (Location.wizardGlobalLevel < 3)
						{
							shortTxt = X.getProperty("shortTxtMagicUnavailable");
						}
						else
						{
							shortTxt = X.getProperty("shortTxtMagicStillWorking");
						}
						lastShortTxt = shortTxt;
						Location.iSelectedUserMagic = mID;
					}
					break;
				}

				case 108:
				case 109:
				case 110:
					if (Game.collisionDetector(Stylus.stX, Stylus.stY, elem[0], elem[1], 1, 1, elem[2],
							elem[3]))
					{
						if (Stylus.stState != 0)
						{
							int delta = Stylus.stY - Stylus.stLastY;
							delta += elem[6];
							elem[6] = delta;
							// Here the upper bound 0 is applied last, so content shorter than the
							// view stays at offset 0.
							if (elem[3] - elem[6] > elem[7])
								elem[6] = elem[3] - elem[7];
							if (elem[6] > 0)
								elem[6] = 0;
						}
					}
					break;

				default:
					break;
			}
		}

		return 0;
	}

}
