package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1 {

	static int iBuffW, iBuffH;
	private static int bbOffsetX, bbWidth;
	
	public static PackFont help_fnt;
	
	private static Graphics gBuffer;
	static int iElementCount;
	static int iDialogType;
	static DynamicObject currDObj;
	static int iMenuSelectBuildingID;
	
	private static int icoX, icoY, icoW, icoH;
	private static int icoAnimId, icoAnimFrame;
	private static int prevX, prevY, prevW, prevH;
	private static int nextX, nextY, nextW, nextH;
	
	private static int hegFieldY, hegFieldW, hegFieldH, hpH;
	private static int hegStep;
	
	private static int resistY, dodgeY, armorY;
	private static int panelW, panelH;
	
	private static int bbInfoY;
	private static int bbKeyW, bbKeyH, bbKeyDX;
	private static int keyGroupY;
	private static String bbText, bbHeader;
	private static String[] strElementParam;

	private static void initEnemyDialog(DynamicObject dObj) {
		iDialogType = 1;
		currDObj = dObj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);
		
		int[] rect; 
		//icon rect
		rect = Animation.getRect(58, 1); 
		// The rect x is relative to the buffer centre, so half the buffer width turns it into a
		// buffer x.
		icoX = rect[0] + (iBuffW >> 1); icoY = rect[1]; icoW = rect[2]; icoH = rect[3];
		
		rect = Animation.getRect(58, 3);
		prevX = rect[0] + (iBuffW >> 1); prevY = rect[1]; prevW = rect[2]; prevH = rect[3];
		rect = Animation.getRect(58, 6);
		nextX = rect[0] + (iBuffW >> 1); nextY = rect[1]; nextW = rect[2]; nextH = rect[3];
		
		//hp, mana
		rect = Animation.getRect(58, 0);
		hegFieldY = rect[1] + rect[3] + 2;
		hegFieldW = Animation.getRect(34, 0)[2];
		hegFieldH = Animation.getRect(43, 4)[3];
		hpH = Animation.getRect(44, 0)[3];
		//element step
		hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);		//icon
		if (dObj.type == 15) {
			addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);		//button prev
			addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);		//button next
		}
		
		int y = hegFieldY + hegFieldH;
		int w;
		w = hegFieldW - (hegStep << 1);
		// Centred horizontally, and y is the middle of the hp bar one gap below the field top. The
		// width loses one gap on each side.
		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0); 							//hp
		w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");										//gold
		// The gold row sits one more gap below the hp bar, and its y is the middle of a font line.
		addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), w, 0, 10, 0, 0, 0); 	//gold
		
		
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		panelH = Game.fntA.getHeight() + (Animation.getHeight(45, 0) << 1);
		
		// The three panels stack under the hp field, each at its outer height. Each stored y is
		// the panel's centre.
		resistY = (panelH >> 1) + y ;
		y += panelH;
		dodgeY = (panelH >> 1) + y ;
		y += panelH;
		armorY = (panelH >> 1) + y ;
		y += panelH;
		
		// This shrinks the panels to their inner size by the frame on both sides. It must follow
		// the centre y's, which use the outer height.
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		//распределить
		int iDiv = 4;
		// Leftover height is split into four steps, and each panel moves down one step more than
		// the one above. For example, 40 spare pixels give steps of 10, so resist moves +10, dodge
		// +20 and armor +30. A negative leftover moves them up instead.
		int offsetY = iBuffH - y;
		int stepY = offsetY / iDiv;
		int addY = stepY;
		resistY += addY; addY += stepY;
		dodgeY += addY; addY += stepY;
		armorY += addY; addY += stepY;
		
		// The borders are laid out from the top edge down, then from the bottom edge up.
		y = 0;
		rect = Animation.getRect(54, 0);
		
		//borders top
		addElement(iBuffW, y, rect[2], rect[3], 2, 51, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 1, 52, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		//borders bottom
		y = iBuffH - rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 18, 56, 0, 0);
		y -= rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 16, 57, 0, 0);
		addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
		
		// This runs only after every element of the dialog has been added.
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}
	
	private static void initMonsterLairDialog(DynamicObject dObj) {
		iDialogType = 3;
		currDObj = dObj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);
		
		int[] iconRect = Animation.getRect(58, 1); 
		icoX = iconRect[0] + (iBuffW >> 1); icoY = iconRect[1]; icoW = iconRect[2]; icoH = iconRect[3];
		
		//hp, mana
		iconRect = Animation.getRect(58, 0);
		hegFieldY = iconRect[1] + iconRect[3] + 2;
		hegFieldW = Animation.getRect(34, 0)[2];
		hegFieldH = Animation.getRect(43, 4)[3];
		hpH = Animation.getRect(44, 0)[3];
		//element step
		hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);		//icon
		
		int y = hegFieldY + hegFieldH;
		int w;
		w = hegFieldW - (hegStep << 1);
		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0); 							//hp
		w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");										//gold
		addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), w, 0, 10, 0, 0, 0); 	//gold
		
		
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		// The panel fills the rest of the buffer, leaving two font lines below it.
		panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
		bbInfoY = Animation.getWidth(45, 0) + y;
		y += panelH;
		
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		//распределить
		int iDiv = 2;
		int offsetY = iBuffH - y;
		int stepY = offsetY / iDiv;
		int addY = stepY;
		bbInfoY += addY; addY += stepY;
		
		String str = GameDialog.getStringHelp(currDObj.type);
		// The graphics target is null, and only the returned height is used, as the height the
		// text needs in the panel.
		int h = help_fnt.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
		
		// text does not fit: add a scrollable text element
		if (panelH < h) {
			// The text goes into the slot the next element will take, so this must stay before
			// addElement. The needed height rides in the last argument.
			strElementParam[iElementCount] = str;
			addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, h);
		}
		
		y = 0;
		int[] rect = Animation.getRect(54, 0);
		//borders top
		addElement(iBuffW, y, rect[2], rect[3], 2, 51, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		//borders bottom
		y = iBuffH - rect[3];
		addElement(iBuffW, y, rect[2], rect[3], 18, 56, 0, 0);
		addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
		
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}
	
	public static void initDialogQuest(String header, int type, String text, int keyLeft, int keyRight, boolean isNeedKeyBack) {
		iElementCount = 0;
		iDialogType = type;
		bbHeader = header;
		bbText = text;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);

		//draw header card
		Animation.drawFrame(gBuffer, iBuffW >> 1, 0, 60, 0);
		// The header is drawn straight into the buffer, before any element exists.
		Game.fntA.drawString(gBuffer, header, iBuffW >> 1, 0, 17);
		
		int y = Animation.getHeight(60, 0);
		
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
		bbInfoY = Animation.getWidth(45, 0) + y;
		y += panelH;
		
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		// A value of -1 means neither key is shown. With a key, the panel gives up one key height
		// and the spacing gets one extra step.
		keyGroupY = -1;
		if (keyLeft != -1 || keyRight != -1) {
			keyGroupY = y;
			panelH -= Animation.getHeight(41, 0);
		}
		//распределить
		int iDiv = 2;
		if (keyGroupY != -1) iDiv ++;
		int offsetY = iBuffH - y;
		int stepY = offsetY / iDiv;
		int addY = stepY;
		bbInfoY += addY; addY += stepY;
		Main.out("\u041e\u0422\u0421\u0422\u0423\u041f: " + stepY);

		drawTiledBox(gBuffer, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 45);
		
		int h = help_fnt.drawTextInRect(null, text, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
		
		// text does not fit: add a scrollable text element
		if (panelH < h) {
			strElementParam[iElementCount] = text;
			addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, h);
		}
		
		//init key element
		bbKeyW = Animation.getWidth(41, 0);
		bbKeyH = Animation.getHeight(41, 0);
		// This is measured from the bottom: one step up plus the key height.
		keyGroupY = iBuffH - stepY - bbKeyH;
		
		// The width left after three key slots is split into three gaps. For example, a width of
		// 180 and keys of 40 give gaps of 20. The left key goes in slot one at offset 10, and the
		// right key in slot three at 10 + 2*(20+40) = 130. The middle slot stays empty.
		bbKeyDX = (bbWidth - (bbKeyW * 3)) / 3;
		
		int keyLeftIco = 3;
		int keyRightIco = 17;
		addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 
				keyLeft, 41, 0, keyLeftIco);
		addElement(bbOffsetX + (bbKeyDX >> 1) + ((bbKeyDX + bbKeyW) << 1), keyGroupY, bbKeyW, bbKeyH, 
				keyRight, 41, 0, keyRightIco);
		
		y = 0;
		int[] rect = Animation.getRect(54, 0);
		//borders top
		addElement(iBuffW, y, rect[2], rect[3], 21, 48, 0, 0);
		y += rect[3];
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void initInfoDialog(DynamicObject dObj, int dialogType) {
		// The previous type is kept, because type 12 shows the award help when the dialog before
		// it was type 8.
		int oldDT = iDialogType;
		iDialogType = dialogType;
		currDObj = dObj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(64, 0);
		bbWidth = iBuffW - (bbOffsetX << 1);
		
		int y = 0;
		
		switch(dialogType) {
		case 11: 
		case 12: 
		case 20:
			int[] iconRect; 
			//icon rect
			iconRect = Animation.getRect(58, 1); 
			icoX = iconRect[0] + (iBuffW >> 1); icoY = iconRect[1]; icoW = iconRect[2]; icoH = iconRect[3];
			
			iconRect = Animation.getRect(58, 3);
			prevX = iconRect[0] + (iBuffW >> 1); prevY = iconRect[1]; prevW = iconRect[2]; prevH = iconRect[3];
			iconRect = Animation.getRect(58, 6);
			nextX = iconRect[0] + (iBuffW >> 1); nextY = iconRect[1]; nextW = iconRect[2]; nextH = iconRect[3];
			
			//hp, mana
			iconRect = Animation.getRect(58, 0);
			hegFieldY = iconRect[1] + iconRect[3] + 2;
			hegFieldW = Animation.getRect(34, 0)[2];
			hegFieldH = Animation.getRect(43, 7)[3];
			hpH = Animation.getRect(44, 0)[3];
			//element step
			hegStep = 3;
			
			// The object may be null here, and then a default icon frame is used.
			if (currDObj != null) {
				icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
				icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
				addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);		//icon
			} else {
				//default
				addElement(icoX, icoY, icoW, icoH, 5, 52, 0, 0);		//icon
			}
			addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);		//button prev
			addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);		//button next
			
			y = hegFieldY + hegFieldH;
			int w = hegFieldW - (hegStep << 1);
			addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0); 							//hp
		break;
		case 16:
			y = Animation.getHeight(60, 0);
		break;
		case 17:
			y = Animation.getHeight(60, 0);
		break;
		}
		
		bbInfoY = keyGroupY = -1;
		
		panelW = bbWidth - (Animation.getWidth(45, 0) << 1);
		// Unlike the other dialogs, this also subtracts the frame height at the bottom.
		panelH = (iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(45, 0) << 1)) - y;
		bbInfoY = Animation.getWidth(45, 0) + y;
		y += panelH;
		
		panelW -= Animation.getWidth(45, 0) << 1;
		panelH -= Animation.getHeight(45, 0) << 1;
		//распределить
		int iDiv = 2;
		int offsetY = iBuffH - y;
		int stepY = offsetY / iDiv;
		int addY = stepY;
		if (bbInfoY != -1) {
			bbInfoY += addY; addY += stepY;
		}

		if (bbInfoY != -1) {
			String str = null;
			if (dialogType == 17)
			{
				str = GameDialog.getStringHelp(iMenuSelectBuildingID);
			} else if (dialogType == 20) {
				str = X.getProperty("iRuine");
			} else if (dialogType == 11) {
				str = X.getProperty("iCnstrct");
			} else if (dialogType == 12) {
				if (currDObj == null) {
					// A null object gets a placeholder text instead of a lookup on its type.
					str = "!!! There is no help for NULL-object !!!";
				} else {
					if (oldDT == 8) {
						str = X.getProperty("hlpAwards");
					} else {
						str = GameDialog.getStringHelp(currDObj.type);
					}
					// This covers a type with no help entry.
					if (str == null) {
						str = "!!! Not found HELP for object type:" + currDObj.type + " !!!";
					}
				}
			} else if (dialogType == 16) {
				str = getStringMagicHelp(Location.iSelectedUserMagic);
			}
			
			bbText = str;
			int h = help_fnt.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
			
			// text does not fit: add a scrollable text element
			if (panelH < h) {
				strElementParam[iElementCount] = str;
				addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, h);
			}
		}
		
		y = 0;
		int[] rect = Animation.getRect(54, 0);
		//borders top
		if (dialogType == 11 || dialogType == 20) {
			addElement(iBuffW, y, rect[2], rect[3], 2, 51, 0, 0);
			y += rect[3];
		} else if (dialogType == 12) {
			addElement(iBuffW, y, rect[2], rect[3], 21, 48, 0, 0);
			y += rect[3];
		} else if (dialogType == 16) {
			addElement(iBuffW, y, rect[2], rect[3], 22, 48, 0, 0);
			y += rect[3];
		} else if (dialogType == 17) {
			addElement(iBuffW, y, rect[2], rect[3], 46, 48, 0, 0);
			y += rect[3];
		}
		
		// Of the handled types, only 11 gets this second top border.
		if (dialogType != 17 && dialogType != 16 && dialogType != 12 && dialogType != 20) {
			addElement(iBuffW, y, rect[2], rect[3], 1, 52, 0, 0);
			y += rect[3];
		}
		addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
		
		//borders bottom
		if (dialogType != 17 && dialogType != 16) {
			y = iBuffH - rect[3];
			// Only the low byte of state is checked. With no object, or a low byte of 11 or 12,
			// the lower border row is left out, so the rest starts at the very bottom.
			if (currDObj != null && (currDObj.state & 0xFF) != 11 && (currDObj.state & 0xFF) != 12) {
				addElement(iBuffW, y, rect[2], rect[3], 17, 49, 0, 0);
				y -= rect[3];
			}
			
			addElement(iBuffW, y, rect[2], rect[3], 18, 56, 0, 0);
			addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
		}

		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}
	
}
