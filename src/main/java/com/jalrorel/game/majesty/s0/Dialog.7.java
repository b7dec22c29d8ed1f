package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

public class Dialog
	implements Const, Import,Import1
{

	static int iElementCount;
	static int iMenuPos;
	static int iMenuSel;
	static int iMenuClickCount;
	static int iMenuStepY;
	static int iMenuSelectBuildingID;
	static DynamicObject currDObj;
	static int iMenuX;
	static int iMenuY;
	static int iMenuW;
	static int iMenuH;
	static int iMenuAddY;
	static int iMenuButtonH;
	static int iDialogType;

	private static int bbKeyDX;

	private static int bbKeyW;
	private static int bbKeyH;
	private static int bbOffsetX;
	private static int bbWidth;
	private static int awardField;
	private static int listHeroesField;
	private static int icoX;
	private static int icoY;
	private static int icoW;
	private static int icoH;
	private static int icoAnimId;
	private static int icoAnimFrame;
	private static int keyGroupY;
	private static Graphics gBuffer;
	static int iBuffX;
	static int iBuffW;
	static int iBuffH;
	public static String shortTxt;
	
	static void initAwardDialog(){

		if(Location.awardIsExplore)iDialogType=9; else iDialogType=10;
		currDObj = null;
		iElementCount = 0;
		shortTxt = "";
		
		bbOffsetX = Animation.getWidth(64, 0);
		// Usable width leaves one frame border on each side.
		bbWidth = iBuffW - (bbOffsetX << 1);
		int x, y, w, h;
		
		//icon
		{
			int [] rect;
			rect = Animation.getRect(58, 1);
			x = rect[0]+(iBuffW>>1); 
			icoX = x;
			y = rect[1]; 
			icoY = y;
			w = rect[2]; 
			icoW = w;
			h = rect[3]; 
			icoH = h;
			icoAnimId = 71;
			icoAnimFrame = Location.awardIsExplore?9:8; 
			addElement(x, y, w, h, 5, icoAnimId, 0, icoAnimFrame);
		}
		
		//award field
		{
			int[] rect;
			rect = Animation.getRect(58,0);
			y = rect[3];
			awardField = y+(Animation.getHeight(34,0)>>1);
		    y=y+Animation.getHeight(34,0);
		}
		//List heroes
		{
			listHeroesField = y+(Animation.getHeight(34,0)>>1);
		    y=y+Animation.getHeight(34,0);
		}
		//buttons
		{
		{
			bbKeyW = Animation.getWidth(41, 0);
			bbKeyH = Animation.getHeight(41, 0);
			// Splits the width left after three keys into three equal gaps. Half a gap leads the
			// row.
			bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
			// Keys sit one key height plus a quarter of it above the buffer bottom.
			keyGroupY = iBuffH - Animation.getHeight(41, 0) - (Animation.getHeight(41, 0)>>2);
			y+=Animation.getHeight(41, 0)+(Animation.getHeight(41, 0)>>2);
		 	}
		{		
			// spread the free height evenly between the fields
			int offsetY = iBuffH-y;
			// The award field moves down one third of the free height and the hero list two
			// thirds. For example, iBuffH 300 and y 180 give 40 and 80. If y exceeds iBuffH, both
			// move up.
			int sizeY = offsetY/3;
			int offseySum = sizeY;
			awardField += offseySum;
			offseySum += sizeY;
			listHeroesField += offseySum;
			offseySum += sizeY;
			}
		}
		boolean minusPresent = false;
		// Runs at most once; every path ends in break. When the pending award is 0 or less, the
		// default is lowered in steps of 100 until it fits the chest, then it is taken from the
		// chest. For example, chest 250 and default 500 become 200. On level 17 the amount is
		// always 500.
		while(true){
		if(Location.awardIsExplore){
		   if(Location.award2ExploreValue[Location.award2ExploreCurrent] <=0) {
			   minusPresent =true;
			   while(Location.awardExploreDefault>Location.chest)Location.awardExploreDefault-=100;
			   if(Location.level ==17)Location.awardExploreDefault=500;
		   Location.award2ExploreValue[Location.award2ExploreCurrent] = Location.awardExploreDefault ;
		   Location.chest -= Location.awardExploreDefault;
		   }else {
			   break;
		   }
		}else{
		   if(Location.awardCurrentObject.award2KillThisObject<=0) {
			   minusPresent =true;
			   while(Location.awardAttackDefault>Location.chest)Location.awardAttackDefault-=100;
			   if(Location.level ==17)Location.awardAttackDefault=500;
		   Location.awardCurrentObject.award2KillThisObject = Location.awardAttackDefault;
		   Location.chest -= Location.awardAttackDefault;
		   }else {
			   break;
		   }
		}
		break;
		}
		
		int[] rect;	
		//gold
		{
			rect = Animation.getRect(34,1);
			int w0 = rect[2]>>1;
			int h0 = rect[3]>>1;
	       x=rect[0]+w0 +(iBuffW>>1);
	       y=rect[1]+h0 + awardField;
	       w=Animation.getWidth(71, 3);
	       addElement(x, y, w, rect[3], 51, 70, 0, 0);
		}
		{
		// minusPresent marks gold taken automatically above. It adds element 53 and switches the
		// right button id from 55 to 47.
		if(minusPresent){
		    rect = Animation.getRect(39, 0);
		    x = (iBuffW>>1)+rect[0];
			y = awardField + rect[1];
			addElement(x, y, rect[2], rect[3], 53, 70, 0, 12);
		 }
		}
			{
				int x0;
				rect = Animation.getRect(38,0);
				x0=(iBuffW>>1);
		        x=rect[0]+x0;
		        y=awardField + rect[1];
				addElement(x, y, rect[2], rect[3], 52, 70, 0, 0); 
			}
			
		//list of heroes
			{
				
				rect = Animation.getRect(38,0);
		        x=rect[0] +(iBuffW>>1);
		        y=listHeroesField + rect[1];
				addElement(x, y, rect[2], rect[3], 54, 70, 0, 9); 
			}
			
		{
			// Third key slot: lead half gap, then two full gap-plus-key steps.
			addElement(bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW + bbKeyDX + bbKeyW, keyGroupY, bbKeyW, bbKeyH, minusPresent?47:55, 41, 0, 17);
		}
		{
			addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 62, 41, 0, 3);
		}
		
		{
			y = 0;
			int[] r = Animation.getRect(54, 0);
			addElement(iBuffW, y, r[2], r[3], 2, 51, 0, 0); 
			// Advancing by the rect height stacks the next element below this one.
			y += r[3];
			addElement(iBuffW, y, 0, 0, 20, 55, 0, 0); 
		}

		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void initMenuBuildings() {
		iDialogType = 6;
		currDObj = Location.castle;
		iElementCount = 0;
		iMenuPos = 0;
		iMenuSel = 0;
		// Starting at -1 makes the first tap count 0.
		iMenuClickCount = -1;
		iMenuSelectBuildingID=33;
		iMenuButtonH = Animation.getHeight(59, 0);
		// The row gap is an eighth of the button height. For example, 40 gives a gap of 5 and a
		// step of 45.
		iMenuAddY = iMenuButtonH >>> 3;
		iMenuStepY = iMenuButtonH + iMenuAddY;
		{		
			iMenuW = Animation.getWidth(59, 0);
			// The menu area starts below the header and takes the rest of the buffer height.
			iMenuH = iBuffH - Animation.getHeight(60, 0);
			// Same precedence rule: (iBuffW - iMenuW) >> 1 centres the menu. For example, 240 and
			// 200 give 20.
			iMenuX = iBuffX + (iBuffW - iMenuW >> 1);
			iMenuY = Animation.getHeight(60, 0);
		}

		{
			int y = 0;
			int[] r = Animation.getRect(54, 0);
			addElement(iBuffW, y, r[2], r[3], 21, 48, 0, 0); 
			y += r[3]; 
			addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0); 
			y += r[3]; 
			addElement(iBuffW, y, 0, 0, 20, 55, 0, 0); 
		}
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void drawMenuBuildings(Graphics g) {
		int iMenuItemCount=0;
		for(int j = 0; j<16 ; j++){
			{
				int _type = GameDialog.getTypeFromMenuBuildings(j);
				boolean posibleBuild = GameDialog.isPosibleBuild(_type, false);
				if(posibleBuild)iMenuItemCount++;
			}
		}
		// Clamps the scroll so the list end cannot rise above the view. The content is (count+1)
		// steps tall, so one spare step stays below the last row. For example, 5 rows, step 45 and
		// iMenuH 200 give a minimum position of 270-200 = 70 up, that is -70.
		if (iMenuPos<-(iMenuItemCount+1)*iMenuStepY+iMenuH){
			iMenuPos=-(iMenuItemCount+1)*iMenuStepY+iMenuH;
		}
		// Scrolling never goes past the top, and a list shorter than the view stays pinned at 0.
		if ((iMenuPos>0)||((iMenuItemCount+1)*iMenuStepY-iMenuH<0))iMenuPos=0;
		
		int _y = iMenuPos + iMenuY;
		setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);
		int j = 0;
		{
			for (int i = 0; i < iMenuItemCount; i++) {
				int _type;
				boolean posibleBuild;
				// Skips slots that fail the listing test. The count above uses the same
				// isPosibleBuild(_type, false) test, so the i-th row matches the i-th passing
				// slot.
				while(true){
					_type = GameDialog.getTypeFromMenuBuildings(j);
					posibleBuild = GameDialog.isPosibleBuild(_type, false);
					if(posibleBuild)break;
					j++;
				}
				// The true variant picks enabled frames (4 selected, 3 normal) or greyed ones (6,
				// 5). Affordability only changes the font.
				boolean isPosibleBuild = GameDialog.isPosibleBuild(_type, true);
				
					if (_y +iMenuStepY>= iMenuY
							&& _y + iMenuStepY - iMenuH <= iMenuY + iMenuH) {
						
						PackFont _fnt;
						if(Location.level != 17){
						Animation.drawFrame(g, iMenuX, _y+(iMenuAddY>>1), 59, isPosibleBuild? (i == iMenuSel ? 4 : 3) : (i == iMenuSel ? 6 : 5));
						Animation.drawFrame(g, iMenuX + (iMenuButtonH>>1), _y + (iMenuStepY>>1), 25605, GameDialog.getIcoAnimFrame(_type));										
							// fntA when the chest covers the cost, fntB otherwise.
							_fnt = Location.chest >= GameDialog.getCostBuilding(_type) ? Game.fntA : Game.fntB;									
						}else{
							if(_type == 33 || _type == 35){
								// On level 17 a guild row is greyed once that guild is present.
								// Any other row listed here always uses enabled frames.
								Animation.drawFrame(g, iMenuX, _y+(iMenuAddY>>1), 59, (_type == 33 && Location.iWarriorGPresent<1) || (_type == 35 && Location.iWizardGPresent<1 && Location.tmCureHint>=12) ? (i == iMenuSel ? 4 : 3) : 5);
								Animation.drawFrame(g, iMenuX + (iMenuButtonH>>1), _y + (iMenuStepY>>1), 25605, GameDialog.getIcoAnimFrame(_type));										
								_fnt = Location.chest >= GameDialog.getCostBuilding(_type) ? Game.fntA : Game.fntB;		
							}else{
								Animation.drawFrame(g, iMenuX, _y+(iMenuAddY>>1), 59, (i == iMenuSel ? 4 : 3));
								Animation.drawFrame(g, iMenuX + (iMenuButtonH>>1), _y + (iMenuStepY>>1), 25605, GameDialog.getIcoAnimFrame(_type));										
									_fnt = Location.chest >= GameDialog.getCostBuilding(_type) ? Game.fntA : Game.fntB;		
							}
						}
						String _strName = GameDialog.getTypeName(_type);	
						int x = (iMenuButtonH - (iMenuButtonH >> 3));
						int addX0 = x;
						int w = iMenuW - (x << 1);
						// measure the text height first (no Graphics)
						int _h = _fnt.drawTextInRect(null, _strName, 0, 0, 0, w, iMenuButtonH,1);
					    // Minus binds tighter than shift, so this centres the text: (step - h) /
					    // 2. For example, step 45 and h 20 give 12.
					    int y = _y + (iMenuStepY - _h >> 1);
						_fnt.drawTextInRect(g, _strName, 0, iMenuX + addX0, y , w, _h,1);
						_fnt.drawString(g, String.valueOf(GameDialog.getCostBuilding(_type)), iMenuX + iMenuW - (iMenuButtonH>>1), _y + (iMenuStepY>>1), 65);																
					}
				_y += iMenuStepY;
				j++;	
			}
		}

		// The border and title are drawn after the clip is restored, so list clipping does not cut
		// them.
		restoreClip(g);
		int x = iBuffX;
		int y = 0;
		Animation.drawFrame(g, x, y, 64, 0);
		Animation.drawFrame(g, iBuffX + iBuffW, y, 64, 3);
		Animation.drawFrame(g, iBuffX, iBuffH, 64, 2);
		Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, 64, 5);
		Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 60, 0);
		Game.fntA.drawString(g, X.getProperty("kBldngs"), iBuffX + (iBuffW >> 1), 0, 17);
	}

	private static int processMenuBuildings() {

		if (Stylus.stState != 0) {
			int _dy = Stylus.stY - Stylus.stLastY;
			if (_dy != 0) {
			// Drag deltas are added unclamped here; drawMenuBuildings clamps iMenuPos on the next
			// draw.
			iMenuPos += _dy;
			}
			}
			
		if (Stylus.stLastState == 1
				&& Stylus.stState == 0) {
			Game.sm.play(5,0);
			shortTxt="";
			// Maps the release point to a row, counting from the scrolled list top. For example,
			// stY 100, iMenuY 40, iMenuPos -30 and step 45 give (100-40+30)/45 = 2. Java division
			// truncates toward zero, so a tap less than one step above the first row still gives
			// 0.
			int sel = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
			// Changing rows resets the count so that the ++ below leaves it at 0. A first tap only
			// selects the row, and a second tap on the same row reaches 1 and builds.
			if (iMenuSel != sel)
				iMenuClickCount = -1;
			iMenuSel = sel;
			{
				++iMenuClickCount;
				
				if (iMenuSel == sel) {
					// Clears the stylus state so this release is not handled again on the next
					// frame.
					Stylus.stState = 0;
					Stylus.stLastState = 0;
					Stylus.stDoubleTap = false;
					Main.out("select Building");
					{					
						// The 30-building cap is checked before the row is resolved, so no row can
						// be chosen while it is hit.
						if (Location.iBuildingsPresent >= 30) {
							shortTxt = X.getProperty("shortTxtMaxBuildings");
							return 0;
						}
						
						int iMenuItemCount=0;
						for(int j = 0; j<16 ; j++){
							{
								int _type = GameDialog.getTypeFromMenuBuildings(j);
								boolean posibleBuild = GameDialog.isPosibleBuild(_type, false);
								if(posibleBuild)iMenuItemCount++;
							}
						}

						int i = 0;
						int j=0;
	
						for (; i < iMenuItemCount; i++) {
							int _type;
							boolean posibleBuild;
							while(true){
								_type = GameDialog.getTypeFromMenuBuildings(j);
								posibleBuild = GameDialog.isPosibleBuild(_type, false);
								if(posibleBuild)break;
								j++;
							}
							boolean isPosibleBuild = GameDialog.isPosibleBuild(_type, true);
							
						if (i == iMenuSel) {
							iMenuSelectBuildingID = _type;
							Main.out("building index " + i);
						
						if(Location.level != 17){	
							
							int cost = GameDialog.getCostBuilding(_type);
							if (cost <= Location.chest&&isPosibleBuild) {
								
								// first build of some buildings shows a hint message once
								if(_type==46){
								 if((Location.showInfo & 0x02000)==0){
										Location.showInfo |= 0x02000;
										KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH9"), 7, 0, true);
										 // Resetting to -1 after a hint means two more taps on
										 // this row are needed before it builds.
										 iMenuClickCount = -1;
								 }
								}else{
									if(_type==36){
									 if((Location.showInfo & 0x04000)==0){
											Location.showInfo |= 0x04000;
											KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH10"), 7, 0, true);
											 iMenuClickCount = -1;
									 }
									}else{
										if(_type==37){
										 if((Location.showInfo & 0x08000)==0){
												Location.showInfo |= 0x08000;
												KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH11"), 7, 0, true);
												 iMenuClickCount = -1;
										 }
										}else{
											if(_type==38){
											 if((Location.showInfo & 0x010000)==0){
													Location.showInfo |= 0x010000;
													KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH12"), 7, 0, true);
													 iMenuClickCount = -1;
											 }
											}else{
												if(_type==44){
												 if((Location.showInfo & 0x020000)==0){
														Location.showInfo |= 0x020000;
														KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH13"), 7, 0, true);
														 iMenuClickCount = -1;
												 }
												}else{
													if(_type==43){
													 if((Location.showInfo & 0x040000)==0){
															Location.showInfo |= 0x040000;
															KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty("messageSire")+" "+X.getProperty("sLH14"), 7, 0, true);
															 iMenuClickCount = -1;
													 }
													}
												}
											}
										}
									}
								}
						
								// Confirmation needs a second tap on the same row. Returning 245
								// reports the build, with iMenuSelectBuildingID already set to the
								// chosen type.
								if(iMenuClickCount<1)return 0;
								
								iMenuClickCount=-1;
								
								Main.out(" build sel" + i+" id"+_type);
								iMenuSelectBuildingID = _type;
								return 245;
							}
							
							if(!isPosibleBuild){
								if(_type == 42){
									shortTxt = X.getProperty("shortTxtBuildWizardGuild");
								}else{
									if(_type == 48){
										shortTxt = X.getProperty("shortTxtBuildLibrary");
									}else{
										if(_type == 35){
											shortTxt = X.getProperty("shortTxtBuildWizardGuild");
										}else{
											if(_type == 36){
												if(Location.iCryptaPresent != 0){
													shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
												}else{
													if(Location.iKrolmPresent != 0){
													shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
													}else{
														if(Location.castle.level < 2){
														shortTxt = X.getProperty("shortTxtBuildWizardGuild");
														}
													}
												}
											}else{
												if(_type == 37){
													if(Location.iAgrellaPresent != 0){
													shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
													}else{
														if(Location.iKrolmPresent != 0){
														shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
														}else{
															if(Location.castle.level < 2){
																shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																}
														}
													}
												}else{
													if(_type == 38){
														if(Location.iAgrellaPresent != 0){
														shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
														}else{
															if(Location.iCryptaPresent != 0){
															shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
															}else{
																if(Location.castle.level < 2){
																shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																}
															}
														}
													}else
													{
														if(_type==43){
															if(Location.iDwarfWindmillPresent != 0){
															shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
															}else{
																if(Location.iGnomeHouelPresent != 0){
																shortTxt = X.getProperty("shortHovelAlreadyBuilt");
																}else{
																	if(Location.castle.level < 2){
																		shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																	}
																}
															}
														}else
														{
															if(_type==44){
																if(Location.iElfBungalowPresent != 0){
																	shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
																}else{
																	if(Location.iGnomeHouelPresent != 0){
																	shortTxt = X.getProperty("shortHovelAlreadyBuilt");
																	}else{
																		if(Location.castle.level < 2){
																		shortTxt = X.getProperty("shortTxtBuildWizardGuild");
																		}else{
																			if(Location.bsmithGlobalLevel != 3){
																				shortTxt = X.getProperty("shortTxtBuildDwarfWindmill");
																			}
																		}
																	}
																}
															}else{
																if(_type==46){
																	if(Location.iElfBungalowPresent != 0){
																		shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
																	}else{
																		if(Location.iDwarfWindmillPresent != 0){
																		shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
																		}
																	}
																}else{
																	if(_type==45){
																		shortTxt = X.getProperty("shortTxtBuildDwarfTower");
																	}else{
																		shortTxt = "";
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
								// An unavailable building also resets the count, so repeated taps
								// never build it.
								iMenuClickCount=-1;
							}else{
							// Shows the shortfall. For example, cost 300 and chest 120 show 180.
							if (cost > Location.chest) {
									iMenuClickCount=-1;
									shortTxt = X.getProperty("shortTxtNoGold")+" "+(cost - Location.chest)+" "+X.getProperty("shortTxtGold");
							}
							}
						
							if(iMenuClickCount<1)return 0;
							
							iMenuClickCount=-1;
							}else{
								// on level 17 only the guilds 33 and 35 can be built, when available
								if(isPosibleBuild && ((_type == 33 && Location.iWarriorGPresent<1)
										|| (_type == 35 && Location.iWizardGPresent<1 && Location.tmCureHint>=12))){
									Main.out(" build sel" + i+" id"+_type);
									iMenuSelectBuildingID = _type;
									return 245;
								}
							}
							}
						// The next search starts after the slot just used.
						j++;
						}
					}

				} else {
					iMenuSel = sel;
				}
			}
		}

		return 0;
	}

	private static void initMenuResearch() {
		iDialogType = 7;
		iElementCount = 0;
		iMenuPos = 0;
			// The research menu starts with no row selected, unlike the buildings menu.
			iMenuSel = -1;
			iMenuSelectBuildingID = -1;
			
		iMenuButtonH = Animation.getHeight(59, 0);
		iMenuAddY = iMenuButtonH >>> 3;
		iMenuStepY = iMenuButtonH + iMenuAddY;
		{		
			iMenuW = Animation.getWidth(59, 0);
			iMenuH = iBuffH - Animation.getHeight(60, 0);
			iMenuX = iBuffX + (iBuffW - iMenuW >> 1);
			iMenuY = Animation.getHeight(60, 0);
		}

		{
			int y = 0;
			int[] r = Animation.getRect(54, 0);
			addElement(iBuffW, y, r[2], r[3], 21, 48, 0, 0); 
			y += r[3]; 
			addElement(iBuffW, y, 0, 0, 20, 55, 0, 0); 
		}
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

}
