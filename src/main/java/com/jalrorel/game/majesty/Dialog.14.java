package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

public class Dialog implements Const {

	
	/**
	 * Object that dialog types 0, 1 and 5 follow; processObjectsDialog closes the dialog when it
	 * becomes null and re-anchors to it when it is an objectType 3 object.
	 */
	static DynamicObject currDObj = null;	
	
	/**
	 * Menu and castle bar sizes that initObjectsDialog uses to fit the panel between the top menu
	 * and the bottom castle bar on the right edge of the screen.
	 */
	static int iKeyMenuH,
			iKeyMenuW,
			iKeyCastleH;
	
	/**
	 * Dialog type from initObjectsDialog: 0 lists the main object's lstGuest, 1 its members array,
	 * 2 to 5 lstObjectsDialog, and -1 means closed.
	 */
	static int iObjDialogType;		
	private static int icoAnimFrame;
	
	/**
	 * Every draw and process call returns at once while this is false; the process step clears it
	 * to close the dialog.
	 */
	static boolean fObjectsDialogEnable = false;
	static ListItem lstObjectsDialog = null;
	static int iObjDialogX,	
				iObjDialogY,
				iObjDialogW,
				iObjDialogH;
	/**
	 * Vertical scroll offset of the first row relative to iObjDialogY; zero or negative when the
	 * list overflows, positive when a short list is centred.
	 */
	static int	iObjDialogPos;
	static int  iObjDialogSelectorH;

	/**
	 * Entry tapped once; a second tap on the same entry closes the dialog and returns it.
	 */
	static DynamicObject DObjDialogSelected = null;
	static DynamicObject DObjDialogMainObject = null;
	
	
	
	/**
	 * Lays out the panel and picks the data source for the given type; an unknown type closes the
	 * dialog.
	 */
	public static void initObjectsDialog(int _iOBJType) {
		if (lstObjectsDialog == null) {
			lstObjectsDialog = new ListItem();
		}
		else {
			// The list is kept for new types 2 and 3, or when the previous type was 4, so entries
			// filled before this call survive; otherwise it is emptied.
			if (_iOBJType==2 || _iOBJType==3 || iObjDialogType==4) { }
			else	lstObjectsDialog.clear();
		}
		
		// Width is 1.75 times the key menu width, e.g. iKeyMenuW 40 gives 80 - 10 = 70.
		iObjDialogW = (iKeyMenuW<<1) - (iKeyMenuW>>2);
		iObjDialogH = ScreenCanvas.height-iKeyMenuH-iKeyCastleH;
		iObjDialogX = ScreenCanvas.width-iObjDialogW;
		iObjDialogY = iKeyMenuH;
		
		iObjDialogSelectorH = Animation.getHeight(Import.OD_BG_TILE_SELECT, 0);
		// Each opening starts scrolled to the top with nothing selected.
		iObjDialogPos = 0;
		
		DObjDialogSelected = null;
		
		if (_iOBJType==5) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = currDObj;
			fObjectsDialogEnable = true;
		}

		else if (_iOBJType==0) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = currDObj;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==1) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = currDObj;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==2) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = null;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==3) {
			iObjDialogType = _iOBJType;
			// Type 3 is anchored to the award object, whose state later decides when the dialog
			// closes.
			DObjDialogMainObject = Location.awardCurrentObject;
			fObjectsDialogEnable = true;
		}
		else if (_iOBJType==4) {
			iObjDialogType = _iOBJType;
			DObjDialogMainObject = null;
			fObjectsDialogEnable = true;
		}
		else {
			iObjDialogType = -1;
			DObjDialogMainObject = null;
			fObjectsDialogEnable = false;
		}
	}
	/**
	 * Draws the background, then the visible rows, then the borders over the row edges, and last
	 * the scroll thumb outside the clip.
	 */
	public static void drawObjectsDialog(Graphics g) {
		if (!fObjectsDialogEnable)	return;
		setClip(g, 0, iObjDialogY, ScreenCanvas.width, iObjDialogH);
		
		final int tileW = Animation.getWidth(Import.OD_BG_TILE, 0);
		final int tileH = Animation.getHeight(Import.OD_BG_TILE, 0);
		final int overlapW = Animation.getHeight(Import.OD_BG_TILE, 1);
		for (int y = iObjDialogY; y < iObjDialogY+iObjDialogH; y += tileH) {
			for (int x = iObjDialogX; x < iObjDialogX+iObjDialogW; x += tileW) {
				Animation.drawFrame(g, x, y, Import.OD_BG_TILE, 0);
			}
		}
		final int selTileH = Animation.getHeight(Import.OD_BG_TILE_SELECT, 1);
		
		DynamicObject ds = null;
		
		ListItem staticObjectsList = null;
		int listItemsLength = 0;
		
		// The row count comes from the source matching the type: unitCount for type 1, otherwise
		// the length of the list being shown.
		if (iObjDialogType==1) {
			listItemsLength = DObjDialogMainObject.unitCount;
		}
		if (iObjDialogType==0) {
			staticObjectsList = DObjDialogMainObject.lstGuest;
			listItemsLength = staticObjectsList.length();			
		}
		if (iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4) {
			staticObjectsList = lstObjectsDialog;
			listItemsLength = staticObjectsList.length();
		}
		if (iObjDialogType==5) {
			staticObjectsList = lstObjectsDialog;
			listItemsLength = staticObjectsList.length();
		}
		
		
		if (listItemsLength==0) { }
		else {
			// An overflowing list is clamped so pos stays between iObjDialogH minus the total
			// height and 0; e.g. panel 100 with 5 rows of 30 allows -50 to 0. A short list is
			// centred instead: 2 rows give (100-60)>>1 = 20.
			if (iObjDialogH < listItemsLength*iObjDialogSelectorH) {
				if (iObjDialogPos>0)	iObjDialogPos = 0;
				if (iObjDialogPos<iObjDialogH - listItemsLength*iObjDialogSelectorH)
					iObjDialogPos = iObjDialogH - listItemsLength*iObjDialogSelectorH;
			}
			else iObjDialogPos = (iObjDialogH - listItemsLength*iObjDialogSelectorH)>>1;			
			
			
			int iCYPos = iObjDialogY+iObjDialogPos;
			
			final int selTileW = Animation.getWidth(Import.OD_BG_TILE_SELECT, 0);
			ds=null;
			
			// Every entry is visited, even off-screen ones, because the list cursor and iCYPos
			// must advance once per row.
			for (int i=0; i<listItemsLength; i++) {
				if (iObjDialogType==1) { ds = DObjDialogMainObject.members[i]; }
				if (iObjDialogType==0 || iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4 || iObjDialogType==5) {
					ds = (DynamicObject)staticObjectsList.getValue();
					staticObjectsList = staticObjectsList.next();
				}
				// Rows wholly outside the panel are skipped but still take up their height.
				if ((iCYPos+iObjDialogSelectorH < iObjDialogY) || iCYPos >= iObjDialogY+iObjDialogH) {
					iCYPos += iObjDialogSelectorH; continue;
				}
				
				if (ds==null || ds.type==-1)	{ iCYPos += iObjDialogSelectorH; continue; }
				// The selected row gets a highlight strip: frame 0 for the first tile, frame 1
				// repeated to the right edge.
				if (DObjDialogSelected==ds) {
					int xpos = iObjDialogX;
					while (xpos < iObjDialogX+iObjDialogW) {
						if (xpos==iObjDialogX)	Animation.drawFrame(g, xpos, iCYPos, Import.OD_BG_TILE_SELECT, 0);
						else					Animation.drawFrame(g, xpos, iCYPos, Import.OD_BG_TILE_SELECT, 1);
						xpos += selTileW;
					}					
				}
								
				int animID = GameDialog.getIcoAnimID(ds.type);
				int animFrame = GameDialog.getIcoAnimFrame(ds.type);
				
				
				// The icon is drawn only when both the animation id and the frame are valid,
				// centred in a square as tall as the row.
				if (animID==-1) {}
				else if (animFrame==-1) {}
				else
					Animation.drawFrame(g, iObjDialogX+(iObjDialogSelectorH>>1), iCYPos+(iObjDialogSelectorH>>1), 
							animID, animFrame);
				
				String s = null;

				
				
				// Entries of objectType 1 show a hero name followed by the level in parentheses;
				// all others show their type name.
				if (ds.objectType==1 ) {
					s = X.getHeroName(ds.type, ds.indexName) + " (" + ds.level + ")";
				}
				else	s = GameDialog.getTypeName(ds.type);
				
				final int lineH = (Game.fntM.getHeight()>>1);
				final int iCX0 = iObjDialogX+iObjDialogSelectorH-(lineH>>1);
				final int iCW0 = iObjDialogW-iObjDialogSelectorH-4;

				short lifeMax = ds.lifeMax;
				int iCurrLife = 0;
				// Bar length scales life to the bar width, e.g. life 30 of 120 on a 60 pixel bar
				// gives 15.
				if (lifeMax > 0)	iCurrLife = ds.life * iCW0 / ds.lifeMax;

				// only the local copy is corrected, the object keeps its value
				if (lifeMax==0) {
					Main.out("!!!!!!!obj.type = " + (int) ds.type + "; lifeMax == 0");
					lifeMax = 1;
				}
				
				// A living object always shows at least one pixel of bar.
				if (iCurrLife<=0 && ds.life>0)	iCurrLife = 1;				
				
				int iCol0 = 0;
				int iCol1 = 0;
				
				// Below half width the colour is red plus life*255/lifeMax shifted left 9 bits,
				// e.g. life 30 of 120 gives 63<<9 = 0x7E00, so 0xFF7E00. Otherwise it is green
				// plus the lost share shifted left 17 bits, e.g. life 90 of 120 gives 0x7E0000 |
				// 0xFF00.
				if (iCurrLife < (iCW0>>1)) {
					iCol0 = ds.life*255/lifeMax;
					iCol0 = iCol0<<9;
					iCol0 += 0x00FF0000;
				}
				else {
					iCol1 = (lifeMax-ds.life)*255/lifeMax;
					iCol1 = iCol1<<17;
					iCol0 += 0x0000FF00;
				}				
				
				// The first call, given no Graphics, yields the text height stH; dY then centres
				// text and bar together in the row.
				int stH = Game.fntM.drawTextInRect(null, s, 0,0,0, 
						iObjDialogW-iObjDialogSelectorH,  iObjDialogSelectorH-lineH, 3);
				int dY = ((iObjDialogSelectorH-lineH - stH )>>1);
				Game.fntM.drawTextInRect(g, s, 0, iObjDialogX+iObjDialogSelectorH-(lineH>>1), iCYPos+dY,  
						iObjDialogW-iObjDialogSelectorH,  iObjDialogSelectorH-lineH, 0x11);
				
				g.setColor(0);
				// Black frame around the bar; the fill starts one pixel inside it.
				g.drawRect(iCX0, iCYPos+dY+stH, iCW0+1, lineH);
				g.setColor(iCol0|iCol1);
				g.fillRect(iObjDialogX+iObjDialogSelectorH+1-(lineH>>1), iCYPos+dY+stH+1, iCurrLife, 
							lineH-1);
				iCYPos += iObjDialogSelectorH;
			}
		}
		final int overlapH = Animation.getHeight(Import.OD_BG_TILE, 1);
		
		
		// Borders are drawn after the rows so they cover the row edges: frame 2 on the left edge,
		// frame 1 along top and bottom, frames 3 and 4 at the corners.
		for (int y = iObjDialogY; y < iObjDialogY+iObjDialogH; y += tileH) {
			Animation.drawFrame(g, iObjDialogX-overlapH, y, Import.OD_BG_TILE, 2);
		}
		
		
		for (int x = iObjDialogX; x < iObjDialogX+iObjDialogW; x += tileW) {
			Animation.drawFrame(g, x, iObjDialogY, Import.OD_BG_TILE, 1);
			Animation.drawFrame(g, x, iObjDialogY+iObjDialogH-overlapH, Import.OD_BG_TILE, 1);
		}
						
		Animation.drawFrame(g, iObjDialogX-overlapH, iObjDialogY, Import.OD_BG_TILE, 3);
		Animation.drawFrame(g, iObjDialogX-overlapH, iObjDialogY+iObjDialogH-overlapH, Import.OD_BG_TILE, 4);
		restoreClip(g);		
		
				
		if (iObjDialogH<listItemsLength*iObjDialogSelectorH) {
			final int wScroll = overlapH;
			
			// Maps the scroll offset onto the panel height: pos 0 puts the thumb at the top, the
			// lowest pos at the bottom; e.g. panel 100, rows 150, pos -25 gives 25*100/50 = 50.
			int dY = (-iObjDialogPos*iObjDialogH)/(listItemsLength*iObjDialogSelectorH-iObjDialogH);
			Animation.drawFrame(g, iObjDialogX-(wScroll>>1), iObjDialogY+dY, Import.OD_SCROLL, 0);
		}
	}
	
	/**
	 * Called each frame: it checks the dialog is still valid, rebuilds lists for types 3 to 5 and
	 * handles stylus input; it returns an object only when an entry is tapped a second time, else
	 * null.
	 */
	public static DynamicObject processObjectsDialog() {
		if (!fObjectsDialogEnable)	return null;
		
		if (iObjDialogType==0){
			// Type 0 closes when there is no current object or the current object is objectType 3
			// with one of the listed types.
			if (currDObj==null || ((currDObj.objectType==3) & ( currDObj.type==42 || currDObj.type==47 || 
							currDObj.type==13 || currDObj.type==14 || currDObj.type==45 ||
							currDObj.type==46 || currDObj.type==48 || currDObj.type==49 || currDObj.type==50 ||
							currDObj.type==51 || currDObj.type==52 || currDObj.type==53) )){
				fObjectsDialogEnable = false;
				return null;
			}
			
			// When the current object changes to another objectType 3 object, the dialog follows
			// it and scrolls back to the top.
			if (currDObj.objectType==3)	{ 
				if (DObjDialogMainObject != currDObj) {
					DObjDialogMainObject = currDObj;
					iObjDialogPos = 0;
				}				
			}
			
			// The dialog also closes once the main object's low state byte is 11 or 6.
			if (((DObjDialogMainObject.state&0xFF)==11) || ((DObjDialogMainObject.state&0xFF)==6)) {
				fObjectsDialogEnable = false;
				return null;
			}
		}		
		else if (iObjDialogType==1) {
			// Type 1 uses the same checks as type 0, with types 39, 40, 41 and 241 also closing
			// it.
			if (currDObj==null || ((currDObj.objectType==3) & (	currDObj.type==39 || currDObj.type==40 || currDObj.type==241 || currDObj.type==41 || 
							currDObj.type==42 || currDObj.type==47 || 
							currDObj.type==13 || currDObj.type==14 || currDObj.type==45 ||
							currDObj.type==46 || currDObj.type==48 || currDObj.type==49 || currDObj.type==50 ||
							currDObj.type==51 || currDObj.type==52 || currDObj.type==53) )){
				fObjectsDialogEnable = false;
				return null;
			}
			
			if (currDObj.objectType==3)	{ 
				if (DObjDialogMainObject != currDObj) {
					DObjDialogMainObject = currDObj;
					iObjDialogPos = 0;
				}				
			}
			
			if (((DObjDialogMainObject.state&0xFF)==11) || ((DObjDialogMainObject.state&0xFF)==6)) {
				fObjectsDialogEnable = false;
				return null;
			}
		}		
		else if (iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4) {
			if (iObjDialogType==3) {
				int state = (DObjDialogMainObject.state&0xff);
				if ((state==6) || (state==1048576) || state==12) {
					fObjectsDialogEnable = false;
					return null;
				}
				// Type 3 rebuilds its list on every call from the heroes whose enemy is the award
				// object.
				getListObjectsOnAwardsKill(DObjDialogMainObject);
			}
			
			if (iObjDialogType==4) {
				if (Location.award2ExploreCurrent<0) { fObjectsDialogEnable = false; return null; }
				getListObjectsOnAwardsExplore(Location.award2ExploreCurrent);
			}
			
			// drop objects that are no longer alive
			ListItem li = lstObjectsDialog;
			while (li!=null) {
				GameObject 	objHero = (GameObject)li.getValue();
				if (objHero!=null) {
					if (((objHero.state&0xff)==6) || 
						(objHero.state&0xff)==1048576 || 
						(objHero.state&0xff)==12) {
						
							li.del(objHero);
							lstObjectsDialog.del(objHero);
					}
				}
				
				li = li.next();
			}
			
			// An empty list closes the dialog, so a panel with no rows is never drawn for these
			// types.
			if (lstObjectsDialog.length()==0) {
				fObjectsDialogEnable = false;
				return null;
			}
		} 
		else if (iObjDialogType==5) {
			if (currDObj==null) {
				fObjectsDialogEnable = false;
				return null;
			}
			else {
				if (currDObj.objectType==3) {
					if (DObjDialogMainObject != currDObj) {
						DObjDialogMainObject = currDObj;
						iObjDialogPos = 0;
					}
				}
				
				if (((DObjDialogMainObject.state&0xFF)==11) || ((DObjDialogMainObject.state&0xFF)==6)) {
					fObjectsDialogEnable = false;
					return null;
				}
				
				// Type 5 rebuilds all heroes on each call and sorts them by level before input is
				// handled.
				getListObjectsAllHeroes();
				sort(lstObjectsDialog);				
			}
		}
		else {
			fObjectsDialogEnable = false;
			return null;
		}
		
		
		// Stylus input counts only when it falls inside the panel rectangle.
		if (Game.collisionDetector(iObjDialogX, iObjDialogY, Stylus.stX, Stylus.stY, iObjDialogW, iObjDialogH, 1,1)) {
			
			// dragging scrolls the list
			if (Stylus.stState == 2) {
				
				// Dragging moves the list by the pointer's movement since the last sample;
				// drawObjectsDialog clamps the result on the next draw.
				iObjDialogPos -= Stylus.stLastY-Stylus.stY;
			}
			// released after a press: select, or confirm an already selected entry
			if (Stylus.stState == 0 && Stylus.stLastState==1) {
				// Row index from the tap height, e.g. stY 150, panel top 40, pos -20 and rows of
				// 30 give (150-40+20)/30 = 4.
				int iSelPos = (Stylus.stY-iObjDialogY-iObjDialogPos)/iObjDialogSelectorH;
				if (iObjDialogType == 0) {
					if (DObjDialogMainObject.lstGuest.length()<=iSelPos || iSelPos<0)	return null;
					
					DynamicObject ds = (DynamicObject)DObjDialogMainObject.lstGuest.elementAt(iSelPos).getValue();
					if (ds==DObjDialogSelected) {
						fObjectsDialogEnable = false;
						return DObjDialogSelected;		
					}
					DObjDialogSelected = ds;
				}
				else if (iObjDialogType == 1) {
					if (DObjDialogMainObject.unitCount<=iSelPos || iSelPos<0)	return null;
					
					DynamicObject ds = DObjDialogMainObject.members[iSelPos];
					if (ds==DObjDialogSelected) {
						fObjectsDialogEnable = false;
						return DObjDialogSelected;		
					}
					DObjDialogSelected = ds;
				}
				
				else if (iObjDialogType == 5 || iObjDialogType==2 || iObjDialogType==3 || iObjDialogType==4) {
					if (lstObjectsDialog.length()<=iSelPos || iSelPos<0)	return null;
					
					DynamicObject ds = (DynamicObject)lstObjectsDialog.elementAt(iSelPos).getValue();
					if (ds==DObjDialogSelected) {
						fObjectsDialogEnable = false;
						return DObjDialogSelected;		
					}
					DObjDialogSelected = ds;
				}
			}
		}		
		return null;		
	}
	
	
	
	/**
	 * Fills the shared list with the visible non-static, non-missile objects whose animation box
	 * overlaps the given rectangle, and returns how many were kept.
	 */
	static int getListObjectsInRect(int _x, int _y, int _w, int _h){
		if (lstObjectsDialog==null)	lstObjectsDialog = new ListItem();
		else						lstObjectsDialog.clear();
		
		int objCount = 0;
		int xpBonusCount = 0;
		
		GameObject obj;
		
		ListItem li = Location.vsblObjectsList;
		while (li!=null)
		{
			obj = (GameObject)li.getValue();
			if (obj!=null) {
				if (!obj.isStaticObject() && !obj.isMissileObject()) {
					if (obj.type == 56 ||
						obj.type == 54 || 
						obj.type == 57 ||
						obj.type == 55) {
						xpBonusCount++;
					}
					
					int 	collX = obj.x+obj.animation.rx;
					int 	collY = obj.y+obj.animation.ry;
					int 	collW = obj.animation.rw;
					int 	collH = obj.animation.rh;
					if (Game.collisionDetector(_x, _y, collX, collY, _w, _h, collW, collH)) {
						lstObjectsDialog.add(obj);
						objCount++;
					}
				}
			}
			li = li.next();
		}		
		// bonus items are left out when other objects share the rect
		if (objCount>1 && xpBonusCount>0) {
			li = lstObjectsDialog;
			while (li!=null) {
				obj = (GameObject)li.getValue();
				if (obj!=null) {
					if (obj.type == 56 ||
					obj.type == 54 || 
					obj.type == 57 ||
					obj.type == 55) {
						lstObjectsDialog.del(obj);
						objCount--;
						continue;
					}
				}
				li = li.next();
			}						
		}
		return objCount;
	}
	
  	
  	/**
  	 * Collects objectType 1 objects whose low state byte is not 6 or 12, replacing the shared
  	 * list, and returns the count.
  	 */
  	static int getListObjectsAllHeroes( ) {
  		if (lstObjectsDialog==null)	lstObjectsDialog = new ListItem();
		else						lstObjectsDialog.clear();
  		  		
  		int dsHeroes = 0;
  		
  		GameObject ds = null;
  		ListItem li = Location.dynamicObjectsList;
		
  		while (li!=null) {
  			ds = li.getValue();
  			if (ds!=null) {
  				if (ds.objectType==1 && (ds.state&0xff)!=6 && 
  						(ds.state&0xff)!=1048576 && (ds.state&0xff)!=12 ) {
  					lstObjectsDialog.add(ds);
					dsHeroes++;
  				}
  			}
  			li = li.next();
  		}
  		
  		return dsHeroes;
  	}
    
    
    
  	// insertion sort, highest level first
  	static void sort(ListItem li) {
		if (li==null)	return;
		int length = li.length();
		if (length==0)	return;
		
		
		GameObject[] objs = li.copyToArray();
		GameObject obj;
		int z;

		
		for (int i=1; i<length; i++) {
			obj = objs[i];
			
			for (z=i-1; z>=0; z--) {
				if (objs[z].level > obj.level)	break;
				objs[z+1] = objs[z];
			}
			objs[z+1] = obj;
		}
		
		li.copyFromArray(objs);
	}
  	
  	/**
  	 * Replaces the shared list with the objectType 1 objects whose enemy is the given object, and
  	 * returns how many were found.
  	 */
  	static int getListObjectsOnAwardsKill(GameObject _objMain ) {
  		if (lstObjectsDialog==null)	lstObjectsDialog = new ListItem();
		else						lstObjectsDialog.clear();
  		
  		int iDSCount = 0;
  		  		
  		GameObject obj = null;
		ListItem li = Location.dynamicObjectsList;
		while (li!=null)
		{
			obj = (GameObject)li.getValue();
			if (obj!=null) {
				if (obj.objectType==1 && obj.enemy==_objMain)	{
					lstObjectsDialog.add(obj);
					iDSCount++;
				}
			}
			
			li = li.next();
		}
		
		return iDSCount;
  	}

}
