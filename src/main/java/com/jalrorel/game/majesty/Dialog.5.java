/*
 * Builds the layout of several modal dialogs inside an off-screen buffer of iBuffW by iBuffH
 * pixels: a tax collector dialog, an enemy dialog, a monster lair dialog and a generic text dialog
 * with two buttons. Each init method resets iElementCount and sets iDialogType. It computes
 * positions from Animation frame rectangles, most of them offset from the horizontal centre
 * iBuffW>>1, and registers elements through addElement with a type code and an animation
 * reference. It then calls correctElementsCoords and, when Import.USE_DIALOG_BUFFER is on,
 * repaints into gBuffer. All layout state is static and shared, so only one dialog layout exists
 * at a time.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

public class Dialog
implements Const {
	/**
	 * Set to 4, 1 or 3 by the private init methods, or to the caller's value by initDialogQuest.
	 */
	static int iDialogType;

	//////////////////////////////////////////////////////////////////////////////////
	//STATIC PARAMETERS
	static int iBuffW = 0;
	/**
	 * Both sizes start at zero and every layout is derived from them, so they must hold the buffer
	 * size before any init method runs.
	 */
	static int iBuffH = 0;
	static DynamicObject currDObj = null;
	static int iElementCount = 0;
	/**
	 * Holds the text of a scrollable element, indexed by the element count at the time that
	 * element is added.
	 */
	private static String[] strElementParam;
	/**
	 * Used only to measure text height in the lair and quest dialogs, so it must be set before
	 * either is built.
	 */
	public static PackFont help_fnt;
	/**
	 * initDialogQuest draws into this directly before calling addElement, so it must be non-null
	 * even when the dialog buffer is off.
	 */
	private static Graphics gBuffer;
	//ELEMENT PARAMS
	private static int bbOffsetX, bbWidth, bbInfoY;
	/**
	 * Assigned only by initDialogQuest.
	 */
	private static String bbHeader, bbText;
	private static int bbKeyW, bbKeyH, bbKeyDX;
	private static int icoX, icoY, icoW, icoH;
	private static int icoAnimId, icoAnimFrame;
	private static int resistY;
	private static int dodgeY;
	private static int armorY;
	private static int panelW, panelH;
	/**
	 * Geometry of the hp/exp field under the main icon; hegStep is the even gap between the rows
	 * inside it.
	 */
	private static int hegFieldY, hegStep, hegFieldW, hegFieldH, hpH;
	private static int prevX, prevY, prevW, prevH;
	private static int nextX, nextY, nextW, nextH;
	/**
	 * Vertical positions of the two unit rows in the tax collector dialog.
	 */
	private static int deliveryField, collectField;
	/**
	 * Set to -1 when no buttons are requested, otherwise the y where the button group starts.
	 */
	private static int keyGroupY;

	//DIALOG TYPE = TAX COLLECT DIALOG
	private static void initTaxCollectorDialog(DynamicObject obj) {
		iDialogType = 4;
		currDObj = obj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		// Inner width between the two borders, e.g. iBuffW 240 with an 8-pixel border gives 224.
		bbWidth = iBuffW - (bbOffsetX<<1);
		int[] arrIco = Animation.getRect(Import.DD_MAIN_ICON, 1);
		// Frame rectangles hold offsets relative to the anchor, so x is shifted by the buffer
		// centre while y stays absolute.
		icoX = (iBuffW >> 1)+arrIco[0];
		icoY = arrIco[1];
		icoW = arrIco[2];
		icoH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 3);
		prevX = (iBuffW >> 1)+arrIco[0];
		prevY = arrIco[1];
		prevW = arrIco[2];
		prevH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 6);
		nextX = (iBuffW >> 1)+arrIco[0];
		nextY = arrIco[1];
		nextW = arrIco[2];
		nextH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 0);
		// The field starts 2 pixels below the bottom of frame 0 of the main icon.
		hegFieldY = arrIco[1] + arrIco[3]+2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 4)[3];
		hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
		// Two bars and one text line with four equal gaps, e.g. field 40, bar 8, font 12 gives
		// (40-8-8-12)>>2 = 3.
		hegStep = (hegFieldH-hpH-hpH-Game.fntA.getHeight())>>2;
		
		Main.out("hegFieldH: "+hegFieldH+"; hpH: "+hpH+"; Game.fntA.getHeight():"+Game.fntA.getHeight());
		int iAnimId = GameDialog.getIcoAnimID(currDObj.type);
		int iAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		icoAnimId = iAnimId;
		icoAnimFrame = iAnimFrame;
		addElement(icoX, icoY, icoW, icoH, 5, iAnimId, 0, iAnimFrame );

		addElement(prevX, prevY, prevW, prevH, 4, Import.DD_MAIN_ICON, 0, 3);
		addElement(nextX, nextY, nextW, nextH, 3, Import.DD_MAIN_ICON, 0, 6);

		// The centre of the first bar is one gap plus half a bar below the field top, and its
		// width loses one gap on each side.
		addElement(iBuffW >> 1, hegFieldY + (hpH>>1)+hegStep, hegFieldW-(hegStep<<1), 0, 7, 0, 0, 0);
		
		int expTextW = Animation.getWidth(Import.DD_ICONS_OBJECT, 3)+Game.fntA.stringWidth(" ");
		
		// Centre of the text line after gap, bar, gap, bar, gap: hegFieldY + 2*hpH + 3*hegStep +
		// half the font height.
		addElement(iBuffW >> 1, hegFieldY + (hpH<<1)+hegStep*3+(Game.fntA.getHeight()>>1), expTextW, 0, 9, 0, 0, 0);
		
		// The first row is centred half a row height below the field, and the second row sits one
		// full row height lower.
		deliveryField = hegFieldY + hegFieldH + Animation.getHeight(Import.DD_ADD_UNITS, 0)/2;
		collectField = deliveryField + Animation.getHeight(Import.DD_ADD_UNITS, 0);
		
		// spread the free height evenly around both unit rows
		int calculatedHeight = hegFieldY + hegFieldH + Animation.getHeight(Import.DD_ADD_UNITS, 0)*2;
		// Leftover height is split into three gaps: above the first row, between the rows, and
		// below them. For example, iBuffH 200 and calculatedHeight 170 give step 10, moving the
		// rows down by 10 and 20. If the content is taller than the buffer, the step is negative.
		int step = (iBuffH-calculatedHeight) / 3;
		deliveryField += step;
		collectField += 2*step;
		
		int[] arrIco2 = Animation.getRect(Import.DD_ADD_UNITS, 1);
		
		// Each row uses the same frame offsets and differs only in its base y; codes 80 to 82
		// belong to the delivery row and 83 to 85 to the collect row.
		addElement((iBuffW>>1)+ arrIco2[0], deliveryField
				 + arrIco2[1], arrIco2[2], arrIco2[3], 80, Import.DD_ICONS, 0, 0);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON_LEFT, 0);
		addElement((iBuffW>>1)+ arrIco2[0], deliveryField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 82, Import.DD_ICONS, 0,12);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
		addElement((iBuffW>>1)+ arrIco2[0], deliveryField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 81, Import.DD_ICONS, 0, 0);
		
		arrIco2 = Animation.getRect(Import.DD_ADD_UNITS, 1);
		addElement((iBuffW>>1)+ arrIco2[0], collectField
				 + arrIco2[1], arrIco2[2], arrIco2[3], 83, Import.DD_ICONS, 0, 0);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON_LEFT, 0);
		addElement((iBuffW>>1)+ arrIco2[0], collectField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 85, Import.DD_ICONS, 0,12);
		arrIco2 = Animation.getRect(Import.DD_ADD_UNIT_BUTTON, 0);
		addElement((iBuffW>>1)+ arrIco2[0], collectField
				+ arrIco2[1], arrIco2[2], arrIco2[3], 84, Import.DD_ICONS, 0, 0);
		
		// Right-edge keys are anchored at x = iBuffW and stacked by the button height from the top
		// and from the bottom. The zero-sized type 20 decor entries sit under the top pair and at
		// the y of the upper bottom key.
		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW, 0, keyPnt[2], keyPnt[3], 2,
				Import.DD_KEY_EXIT, 0, 0);
		addElement(iBuffW, 0+keyPnt[3], keyPnt[2], keyPnt[3], 1,
				Import.DD_KEY_HELP, 0, 0);
		addElement(iBuffW, 0+keyPnt[3]+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3], keyPnt[2], keyPnt[3],
				18, Import.DD_KEY_SET_AWARD, 0, 0);
		addElement(iBuffW,  iBuffH-keyPnt[3]-keyPnt[3], keyPnt[2], keyPnt[3],
				16, Import.DD_KEY_USE_MAGIC, 0, 0);
		addElement(iBuffW,  iBuffH-keyPnt[3]-keyPnt[3], 0, 0, 20,
				Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);

		
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}

	//DIALOG TYPE = ENEMY / MONSTERS (ALL TYPES)
	private static void initEnemyDialog(DynamicObject obj) {
		iDialogType = 1;
		currDObj = obj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		int[] arrIco = Animation.getRect(Import.DD_MAIN_ICON, 1);
		icoX = (iBuffW >> 1)+arrIco[0];
		icoY = arrIco[1];
		icoW = arrIco[2];
		icoH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 3);
		prevX = (iBuffW >> 1)+arrIco[0];
		prevY = arrIco[1];
		prevW = arrIco[2];
		prevH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 6);
		nextX = (iBuffW >> 1)+arrIco[0];
		nextY = arrIco[1];
		nextW = arrIco[2];
		nextH = arrIco[3];

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 0);
		hegFieldY = arrIco[1] + arrIco[3]+2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 4)[3];
		hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
		// One bar and one text line with three gaps, e.g. field 40, bar 8, font 12 gives
		// (40-8-12)/3 = 6.
		hegStep = (hegFieldH-hpH-Game.fntA.getHeight())/3;
		
		int iAnimId = GameDialog.getIcoAnimID(currDObj.type);
		int iAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		icoAnimId = iAnimId;
		icoAnimFrame = iAnimFrame;
		addElement(icoX, icoY, icoW, icoH, 5, iAnimId, 0, iAnimFrame );
		
		// The prev and next arrows are added only for object type 15.
		if(obj.type == 15){
			addElement(prevX, prevY, prevW, prevH, 4, Import.DD_MAIN_ICON, 0, 3);
			addElement(nextX, nextY, nextW, nextH, 3, Import.DD_MAIN_ICON, 0, 6);			
		}

		addElement(iBuffW >> 1, hegFieldY + (hpH>>1) + hegStep, hegFieldW-(hegStep<<1), 0, 7, 0, 0, 0);
		int expTextW = Animation.getWidth(Import.DD_ICONS_OBJECT, 3)+Game.fntA.stringWidth(" ");
		// Centre of the text line after gap, bar, gap.
		addElement(iBuffW >> 1, hegFieldY +hpH+ ((hegStep)<<1)+Game.fntA.getHeight()/2, expTextW, 0, 10, 0, 0, 0);
		
		
		// Each panel's outer size is the inner width minus two item-zone tiles, and two tile
		// heights plus one text line high.
		panelW = bbWidth - Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		
		panelH = Animation.getHeight(Import.DD_ITEM_ZONE,0)*2+ Game.fntA.getHeight(); 
		
		// Initial centres of three panels stacked directly below the field; the spare height is
		// added further down.
		resistY = hegFieldY + hegFieldH + panelH/2;
		dodgeY = hegFieldY + hegFieldH + panelH + panelH/2;
		armorY= hegFieldY + hegFieldH + panelH*2 + panelH/2;
		
		// three panels stacked below the hp/exp field
		int calculatedHeight = hegFieldY + hegFieldH + panelH*3;
		// The shrink comes after calculatedHeight, so spacing uses the outer panel size while
		// panelW and panelH keep only the area inside the tile border.
		panelW -= Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH -= Animation.getHeight(Import.DD_ITEM_ZONE,0)*2;

		// Four gaps around three panels, so the panels move down by 1, 2 and 3 steps, e.g. step 12
		// gives offsets 12, 24 and 36.
		int step = (iBuffH-calculatedHeight) / 4;
		resistY += step;
		dodgeY += 2*step;
		armorY += 3*step; 		
		
		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW,0, keyPnt[2], keyPnt[3], 2,
				Import.DD_KEY_EXIT, 0, 0);
		addElement(iBuffW, 0+keyPnt[3], keyPnt[2], keyPnt[3], 1,
				Import.DD_KEY_HELP, 0, 0);
		addElement(iBuffW, 0+keyPnt[3]+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3], keyPnt[2], keyPnt[3],
				18, Import.DD_KEY_SET_AWARD, 0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3]-keyPnt[3], keyPnt[2], keyPnt[3],
				16, Import.DD_KEY_USE_MAGIC, 0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3]-keyPnt[3], 0, 0, 20,
				Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);

		
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}

	//DIALOG TYPE = MONSTER LAIR DIALOG
	private static void initMonsterLairDialog(DynamicObject obj) {
		iDialogType = 3;
		currDObj = obj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		int[] arrIco = Animation.getRect(Import.DD_MAIN_ICON, 1);
		icoX = (iBuffW >> 1)+arrIco[0];
		icoY = arrIco[1];
		icoW = arrIco[2];
		icoH = arrIco[3];
		

		arrIco = Animation.getRect(Import.DD_MAIN_ICON, 0);
		hegFieldY = arrIco[1] + arrIco[3]+2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 4)[3];
		hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
		hegStep = (hegFieldH-hpH-Game.fntA.getHeight())/3;
		
		int iAnimId = GameDialog.getIcoAnimID(currDObj.type);
		int iAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		icoAnimId = iAnimId;
		icoAnimFrame = iAnimFrame;
		addElement(icoX, icoY, icoW, icoH, 5, iAnimId, 0, iAnimFrame );
		
		addElement(iBuffW >> 1, hegFieldY + (hpH>>1) + hegStep, hegFieldW-(hegStep<<1), 0, 7, 0, 0, 0);
		int expTextW = Animation.getWidth(Import.DD_ICONS_OBJECT, 3)+Game.fntA.stringWidth(" ");
		addElement(iBuffW >> 1, hegFieldY +hpH+ ((hegStep)<<1)+Game.fntA.getHeight()/2, expTextW, 0, 10, 0, 0, 0);
		
		
		panelW = bbWidth - Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		
		// One panel takes all the height below the field except two text lines.
		panelH = iBuffH-hegFieldY-hegFieldH-Game.fntA.getHeight()*2;
		bbInfoY = hegFieldY+hegFieldH+Animation.getWidth(Import.DD_ITEM_ZONE,0);		
		
		int calculatedHeight = hegFieldY + hegFieldH + panelH;
		panelW -= Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH -= Animation.getHeight(Import.DD_ITEM_ZONE,0)*2;

		// Half the spare height goes above the panel, which centres it vertically.
		int step = (iBuffH-calculatedHeight) / 2;
		
		bbInfoY += step;
		String textMon = GameDialog.getStringHelp(currDObj.type);
		
		// measuring pass only: text taller than the panel becomes a scrollable element
		int stringResult = help_fnt.drawTextInRect(null, textMon, 0, (iBuffW>>1)-(panelW>>1),bbInfoY, panelW, panelH, 1);
		if(panelH < stringResult){
			strElementParam[iElementCount] = textMon;
			// The last argument carries the full measured text height; when the text fits, no
			// element is added.
			addElement((iBuffW>>1) - (panelW>>1), bbInfoY, panelW, panelH, 23, 0, 0, stringResult);				
		}

		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW, 0, keyPnt[2], keyPnt[3], 2,
				Import.DD_KEY_EXIT, 0, 0);
		// This dialog keeps only the exit and set-award keys, each with a decor entry next to it.
		addElement(iBuffW, 0+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		
		addElement(iBuffW, iBuffH-keyPnt[3], keyPnt[2], keyPnt[3],
				18, Import.DD_KEY_SET_AWARD, 0, 0);
		addElement(iBuffW, iBuffH-keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_DOWN_DECOR, 0, 0);

		
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}
	
	public static void initDialogQuest(String head, int iDlgType,String text, int ico1, int ico2, boolean isAll){
		iElementCount = 0;
		iDialogType = iDlgType;
		bbHeader = head;
		bbText = text;
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		// The header frame and title are drawn straight into gBuffer at the top centre.
		Animation.drawFrame(gBuffer, iBuffW>>1, 0, Import.DD_MENU_HEADER, 0);
		Game.fntA.drawString(gBuffer, head, iBuffW>> 1 , 0, Graphics.HCENTER | Graphics.TOP);
		int headerH = Animation.getHeight(Import.DD_MENU_HEADER, 0);
		
		panelW = bbWidth - Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH = iBuffH-headerH-Game.fntA.getHeight()*2;
		bbInfoY = headerH+Animation.getWidth(Import.DD_ITEM_ZONE,0);		
		int calculatedHeight = headerH + panelH;
		panelW -= Animation.getWidth(Import.DD_ITEM_ZONE,0)*2;
		panelH -= Animation.getHeight(Import.DD_ITEM_ZONE,0)*2;
		keyGroupY = -1;
		
		// If either button is requested, the panel loses one button height and a third gap is
		// reserved for the button row.
		if(ico1 != -1 || ico2 != -1){
			keyGroupY = calculatedHeight;
			panelH -= Animation.getHeight(Import.DD_BUTTON, 0);
		}
		
		int splitCount = keyGroupY == -1 ? 2 : 3;
		int step = (iBuffH-calculatedHeight) / splitCount;		
		bbInfoY += step;
		Main.out("\u041e\u0422\u0421\u0422\u0423\u041f: "+step);
		// The panel background is tiled into the buffer at the centred text rectangle.
		drawTiledBox(gBuffer, (iBuffW>>1)-(panelW>>1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
		// measuring pass only: text taller than the panel becomes a scrollable element
		int stringResult = help_fnt.drawTextInRect(null, text, 0, (iBuffW>>1)-(panelW>>1),bbInfoY, panelW, panelH, 0x01);
		if(panelH < stringResult){
			strElementParam[iElementCount] = text;
			addElement((iBuffW>>1) - (panelW>>1), bbInfoY, panelW, panelH, 23, 0, 0, stringResult);
		}
		//draw buttons
		bbKeyW = Animation.getWidth(Import.DD_BUTTON, 0);
		bbKeyH = Animation.getHeight(Import.DD_BUTTON, 0);
		int curY = keyGroupY = iBuffH - step-bbKeyH;
		// Splits the inner width into three button slots. For example, width 200 and button 50
		// give a gap of 16, placing the first button at bbOffsetX+8 and the second at
		// bbOffsetX+8+2*66, leaving the middle slot empty.
		bbKeyDX =  (bbWidth - 3*bbKeyW) / 3;
		// ico1 and ico2 are used as element type codes for the two buttons, with DD_BUTTON frames
		// 3 and 17.
		addElement(bbOffsetX + (bbKeyDX>>1), curY, bbKeyW, bbKeyH, ico1, Import.DD_BUTTON, 0, 3);
		addElement(bbOffsetX + (bbKeyDX>>1) + (bbKeyDX+bbKeyW)*2, keyGroupY, bbKeyW, bbKeyH, ico2, Import.DD_BUTTON, 0, 17);//index 17
		int[] keyPnt = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		addElement(iBuffW, 0, keyPnt[2], keyPnt[3], 21,
				Import.DD_KEY_BACK2MAIN, 0, 0);
		addElement(iBuffW, 0+keyPnt[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);
		correctElementsCoords();
		if(Import.USE_DIALOG_BUFFER){
			drawBufferDialog(gBuffer);
		}
	}	
	
}
