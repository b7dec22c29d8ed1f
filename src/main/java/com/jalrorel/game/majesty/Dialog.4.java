/*
 * Builds the layout of two dialog screens for one game object: a hero summary screen and a hero
 * statistics screen with three sub-pages. Each init method stores the object and dialog type in
 * shared static fields and resets the element count. It then computes rectangles from animation
 * frame sizes and the buffer size iBuffW x iBuffH, and registers each control with addElement
 * under a numeric id. Both methods end with correctElementsCoords and, when
 * Import.USE_DIALOG_BUFFER is set, a draw into gBuffer, so iBuffW, iBuffH and gBuffer must be set
 * before either init runs.
 */
package com.jalrorel.game.majesty;

public class Dialog implements Const
{
	/**
	 * Object whose data the current dialog shows; each init method replaces it.
	 */
	static DynamicObject currDObj;
	/**Запоминает текущий диалог*/
	static int iDialogType;
	/**
	 * Buffer size that every layout calculation is derived from; it must be set before an init
	 * method runs.
	 */
	static int iBuffW, iBuffH;
	/**
	 * Reset to zero at the start of each init, before any addElement call.
	 */
	static int iElementCount;
    /**Область внутри диалога контролируемая buddy box*/
    private static int bbOffsetX, bbWidth, bbKeyDX, bbKeyW, bbKeyH;

    /**
     * Target of drawBufferDialog at the end of each init when Import.USE_DIALOG_BUFFER is on.
     */
    private static Graphics gBuffer;
    
    /**
     * Animation id and frame of the main icon, chosen from the object's type through GameDialog.
     */
    private static int icoAnimId;
    private static int icoAnimFrame;
    private static int icoX, icoY, icoW, icoH;
    
    /**
     * Prev and next arrow rects, taken from DD_MAIN_ICON frames 3 and 6 and shifted right by half
     * the buffer width.
     */
    private static int prevX,prevY,prevW,prevH;
    private static int nextX,nextY,nextW,nextH;
    /**В диалоге героя поле с ударами, ранениями и экспой*/
    private static int hegFieldW;
    /**
     * Full height of the hp/exp/gold field, taken from frame 1 of DD_HP_EXP_GOLD_FIELD.
     */
    private static int hegFieldH;
    /**Ordinate for exp-hp-gold ad additional units fields*/
    private static int hegFieldY;
    /**Spacing inside the exp-hp-gold field*/
    private static int hegStep;
    /**
     * Height of one hp tile; two such rows plus one font line fill the field.
     */
    private static int hpH;
    
    /**
     * Center ordinate of the armor area, already moved down by one third of the spare height.
     */
    private static int armorAreaY;
    /**
     * Top of the three-button row, moved down by two thirds of the spare height.
     */
    private static int keyGroupY;
    
    /**Variables for hero statistics dialog*/
	private static int statStrength;
	private static int statIntelligence;
	private static int statArtifice;
	private static int statVitality;
	private static int statWillPower;
	private static int statH2H;
	private static int statRanged;
	private static int statParry;
	private static int statDodge;
	private static int statResist;
	private static int invWeapon;
	private static int invArmor;
	private static int invOther;
	private static int invCasts;
	private static int invEffects;
	private static int invW;
	private static int invH;	
	private static int invW2;
	private static int invH2;
	/**Used for getting current stats dialog =0-strength, =1-weapon, =2-casts*/
	private static int typeStatistic;
    
	/**
	 * Lays out the hero summary dialog (type 2) from top to bottom: the icon with its arrows, the
	 * hp/exp/gold field, two inventory zones, a row of three buttons, and finally the right-hand
	 * key column.
	 */
	private static void initHeroDialog(DynamicObject dobj)
	{
		iDialogType = 2;
		currDObj  = dobj;
		iElementCount = 0;
		
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		// Inner width left after one border width is taken off each side.
		bbWidth = iBuffW - (bbOffsetX<<1);
		
		int rect[] = Animation.getRect(Import.DD_MAIN_ICON,1);
		// A frame rect's x is relative to the buffer's horizontal center, while its y is absolute.
		icoX = rect[0] + (iBuffW>>1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,3);
		prevX = rect[0] + (iBuffW>>1);
		prevY = rect[1];
		prevW = rect[2];
		prevH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,6);
		nextX = rect[0] + (iBuffW>>1);
		nextY = rect[1];
		nextW = rect[2];
		nextH = rect[3];
		
		/**рассчет позиций полей для г-монет опыта*/
		rect = Animation.getRect(Import.DD_MAIN_ICON,0);
		// The field starts 2 pixels below the bottom of frame 0 of the main icon.
		hegFieldY = rect[1] + rect[3] + 2;
		
		hegFieldW = Animation.getRect(Import.DD_ADD_UNITS,0)[2];
		hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD,1)[3];
		
		hpH = Animation.getRect(Import.DD_HP_TILE,0)[3];
		// Subtraction binds tighter than >>, so the whole leftover height is split into four gaps;
		// e.g. field 60, hp 10 and font 12 give (60-10-10-12)>>2 = 7.
		hegStep = hegFieldH - hpH - hpH - Game.fntA.getHeight() >>2; 
		
		Main.out("hegFieldH: "+hegFieldH+"; hpH: "+hpH+"; Game.fntA.getHeight():"+Game.fntA.getHeight());
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX,icoY,icoW,icoH,5,icoAnimId,0,icoAnimFrame);
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,1);
		// Zero-size element 6 is anchored at the icon's right edge, one eighth of the icon's
		// height above its bottom.
		addElement((iBuffW>>1)+rect[0]+rect[2],rect[1]+rect[3]-(rect[3]>>3),0,0,6,0,0,0);
		
		addElement(prevX,prevY,prevW,prevH,4,Import.DD_MAIN_ICON,0,3);
		addElement(nextX,nextY,nextW,nextH,3,Import.DD_MAIN_ICON,0,6);
		
		// Centers follow the four-gap scheme: first bar at one gap plus half a tile, second bar at
		// two gaps plus one and a half tiles, gold line at three gaps plus two tiles plus half a
		// font line. The width trims one gap on each side.
		addElement((iBuffW>>1),hegFieldY+(hpH>>1)+hegStep,
				hegFieldW - (hegStep<<1),0,7,0,0,0);
		addElement(iBuffW>>1,hegFieldY + hpH + (hpH>>1)+ (hegStep<<1),hegFieldW - (hegStep<<1),0,8,0,0,0);
		// Width reserved before the gold amount: the gold icon width plus one space.
		int dX = Animation.getWidth(Import.DD_ICONS_OBJECT, 3) + Game.fntA.stringWidth(" ");//получаем габариты иконки золота
		addElement(iBuffW>>1,hegFieldY+ (hpH<<1) + hegStep*3 + (Game.fntA.getHeight()>>1),dX,0,9,0,0,0);
		/**после элементов hegFieldY указывает на ордин. икон инвентаря*/
		int y0 = hegFieldY + hegFieldH + (Animation.getHeight(Import.DD_ARMOR_AREA, 0)>>1);
		keyGroupY = hegFieldY + hegFieldH +  Animation.getHeight(Import.DD_ARMOR_AREA, 0);
		
		// Spare height is split into thirds: the armor area moves down one third and the buttons
		// two thirds, leaving one third at the bottom. E.g. iBuffH 300, keyGroupY 200 and button
		// height 40 give dY 20, so the buttons land at 240.
		int dY = (iBuffH - (keyGroupY+Animation.getHeight(Import.DD_BUTTON, 0)))/3;
		y0 = y0 + dY;
		keyGroupY = keyGroupY + dY + dY;
		/**save armor area y for displaing it as sown image*/
		armorAreaY = y0;
		/**юниты - 2 зоны с иконками предметов инвертаря*/
    	rect = Animation.getRect(Import.DD_ARMOR_AREA, 1);
    	// Zones 11 and 12 sit at the one-third and two-thirds points of the width, offset by frame
    	// 1 of DD_ARMOR_AREA.
    	addElement(iBuffW/3 + rect[0],y0 + rect[1],rect[2],rect[3],11,0,0,0);
    	addElement(iBuffW - iBuffW/3 + rect[0],y0 + rect[1],rect[2],rect[3],12,0,0,0);
	
		/**координаты имеет центр зоны buddy box - относительно этого labels автоматически выравниваются*/
		bbKeyW = Animation.getWidth(Import.DD_BUTTON, 0);
		bbKeyH = Animation.getHeight(Import.DD_BUTTON, 0);
		// Three buttons with equal gaps and half a gap before the first: bbWidth 180 and key width
		// 40 give a gap of 20 and x offsets of 10, 70 and 130 from bbOffsetX.
		bbKeyDX = (bbWidth - (bbKeyW*3))/3;
		addElement(bbOffsetX+(bbKeyDX>>1),keyGroupY,bbKeyW,bbKeyH,13,Import.DD_BUTTON,0,0);
		addElement(bbOffsetX+(bbKeyDX>>1)+bbKeyDX+bbKeyW,keyGroupY,bbKeyW,bbKeyH,14,Import.DD_BUTTON,0,1);
		addElement(bbOffsetX+(bbKeyDX>>1)+(bbKeyDX + bbKeyW)*2,keyGroupY,bbKeyW,bbKeyH,15,Import.DD_BUTTON,0,2);
		
		/**правая панель с кнопками*/
	    rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON,0);
	    // The right column starts at x = iBuffW. Top keys stack down from 0 and bottom keys stack
	    // up from iBuffH, one button height apart. Zero-size id 20 elements mark decor positions,
	    // and the lower decor shares the magic key's y.
	    addElement(iBuffW,0,rect[2],rect[3],2,Import.DD_KEY_EXIT,0,0);
	    addElement(iBuffW,0 + rect[3],rect[2],rect[3],1,Import.DD_KEY_HELP,0,0);
	    addElement(iBuffW,0 + rect[3] + rect[3],0,0,20,Import.DD_KEY_RIGHT_UP_DECOR,0,0);
	    
	    addElement(iBuffW,iBuffH - rect[3],rect[2],rect[3],17,Import.DD_KEY_DISMISS,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*2,rect[2],rect[3],18,Import.DD_KEY_SET_AWARD,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,rect[2],rect[3],16,Import.DD_KEY_USE_MAGIC,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,0,0,20,Import.DD_KEY_RIGHT_DOWN_DECOR,0,0);
	    
	    // Runs after every element has been added and before the optional buffered draw.
	    correctElementsCoords();
		
	    if (Import.USE_DIALOG_BUFFER)
		{
			drawBufferDialog(gBuffer);
		}
		
	}
	
	/**
	 * Lays out the hero statistics dialog (type 15). minorDialog picks the page: 0 for stat rows,
	 * 1 for weapon/armor/other inventory, 2 for casts and effects. Any other value gets only the
	 * header and the right keys. The header matches initHeroDialog.
	 */
	private static void initHeroStatsDialog(DynamicObject dobj,int minorDialog)
	{
		iDialogType = 15;
		typeStatistic = minorDialog;
		currDObj  = dobj;
		iElementCount = 0;
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		bbWidth = iBuffW - (bbOffsetX<<1);
		
		int rect[] = Animation.getRect(Import.DD_MAIN_ICON,1);
		icoX = rect[0] + (iBuffW>>1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,3);
		prevX = rect[0] + (iBuffW>>1);
		prevY = rect[1];
		prevW = rect[2];
		prevH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,6);
		nextX = rect[0] + (iBuffW>>1);
		nextY = rect[1];
		nextW = rect[2];
		nextH = rect[3];
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,0);
		// y0 tracks the next free ordinate below the icon as rows are stacked.
		int y0 = rect[1] + rect[3] + 2;
		
		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		
		addElement(icoX,icoY,icoW,icoH,5,icoAnimId,0,icoAnimFrame);
		
		rect = Animation.getRect(Import.DD_MAIN_ICON,1);
		addElement((iBuffW>>1)+rect[0]+rect[2],rect[1]+rect[3]-(rect[3]>>3),0,0,6,0,0,0);
		
		addElement(prevX,prevY,prevW,prevH,4,Import.DD_MAIN_ICON,0,3);
		addElement(nextX,nextY,nextW,nextH,3,Import.DD_MAIN_ICON,0,6);
		
		int heightMinorDialogs;
		if(typeStatistic == 0)
		{
			heightMinorDialogs = Animation.getHeight(Import.DD_STAT_FIELD,0);
			
			// Each stat stores its row center, then y0 advances one row height, so after ten rows
			// y0 is at their bottom.
			statStrength = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statIntelligence = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statArtifice = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statVitality = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statWillPower = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statH2H = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statRanged = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statParry = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statDodge = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
			statResist = y0 + (heightMinorDialogs>>1);
	    y0 += heightMinorDialogs;
		}
		else if (typeStatistic == 1)
		{
			heightMinorDialogs = Animation.getHeight(Import.DD_ITEM_ZONE_NAME,0);
			
			int heightItemZone = Animation.getHeight(Import.DD_ITEM_ZONE,0);
			/**Part of buddy box's width used by item zones*/
			invW = invW2 = bbWidth - (heightItemZone<<1);
			
			/** + 2 heights for displaing text fields with parameters*/
			invH = heightItemZone + heightMinorDialogs + (Game.fntA.getHeight()<<1);
			/**Reserved space for item with not argument text fields*/
			invH2 = heightItemZone + heightMinorDialogs + (Game.fntA.getHeight()*5);
			
			invWeapon = y0 + heightMinorDialogs;
			y0 += invH;
			invArmor = y0 + heightMinorDialogs;
			y0 += invH;
			invOther = y0 + heightMinorDialogs;
			
			y0 += invH2;
			
			/**correcting height icons 4 low screens*/
			while(invOther + invH2 >= ScreenCanvas.height)
			{
				y0 -= Game.fntA.getHeight();
				invH2 -= Game.fntA.getHeight();
			}
			
			invW -= heightItemZone<<1;
			invW2 -= heightItemZone<<1;
			
			// After layout, invH and invH2 keep only their text part, e.g. two font lines for
			// invH.
			invH -= heightItemZone + heightMinorDialogs;
			invH2 -= heightItemZone + heightMinorDialogs;
		}
		else if (typeStatistic == 2)
		{
			heightMinorDialogs = Animation.getHeight(Import.DD_ITEM_ZONE_NAME,0);
			
			int heightItemZone = Animation.getHeight(Import.DD_ITEM_ZONE,0);
			/**Part of buddy box's width used by item zones*/
			invW = invW2 = bbWidth - (heightItemZone<<1);
			
			/**half of the remaining height for each of the two zones*/
			invH = (iBuffH - y0 - (Game.fntA.getHeight()<<1))>>1;
			invH2 = invH;
			
			invCasts = y0 + heightMinorDialogs;
			y0 += invH;
			invEffects = y0 + heightMinorDialogs;
			
			y0 += invH;
			
			invW -= heightItemZone<<1;
			invW2 -= heightItemZone<<1;
			
			invH -= heightItemZone + heightMinorDialogs;
			invH2 -= heightItemZone + heightMinorDialogs;
		}
		
		if(typeStatistic == 0)
		{
			// Spare height is divided into 15 steps. Economic rows move 1 to 5 steps and fighting
			// rows 9 to 13, leaving three extra steps between the groups and two at the bottom.
			// E.g. 150 spare pixels give step 10, so Resist moves 130.
			int step = (iBuffH - y0)/15;
	    statStrength += step;
			statIntelligence += step*2;
			statArtifice += step*3;
			statVitality += step*4;
			statWillPower += step*5;
			
// dividing economic from fighting stats
			statH2H += step*9;
			statRanged += step*10;
			statParry += step*11;
			statDodge += step*12;
			statResist += step*13;
		}
		else if (typeStatistic == 1)
		{
			// Spare height is split into quarters with integer division before the multiply, i.e.
			// (x/4)*2; each zone moves one quarter further than the one above.
			invWeapon += (iBuffH - y0)/4;
			invArmor += (iBuffH - y0)/4*2;
			invOther += (iBuffH - y0)/4*3;
		}
		else if (typeStatistic == 2)
		{
			invCasts += (iBuffH - y0)/3;
			invEffects += (iBuffH - y0)/3*2;
		}
		
		if(typeStatistic == 0)
		{
			/**раскладываем поля*/
			rect = Animation.getRect(Import.DD_STAT_FIELD,0);
			int dX = rect[0];
			int dY = rect[3];
	    rect = Animation.getRect(Import.DD_STAT_FIELD,1);
			// Stat elements 96 to 105 share the frame 1 rect, offset from the buffer center and
			// from each row's center.
			addElement((iBuffW>>1)+rect[0],statStrength+rect[1],rect[2],rect[3],96,0,0,0);
			addElement((iBuffW>>1)+rect[0],statIntelligence+rect[1],rect[2],rect[3],97,0,0,0);
			addElement((iBuffW>>1)+rect[0],statArtifice+rect[1],rect[2],rect[3],98,0,0,0);
			addElement((iBuffW>>1)+rect[0],statVitality+rect[1],rect[2],rect[3],99,0,0,0);
			addElement((iBuffW>>1)+rect[0],statWillPower+rect[1],rect[2],rect[3],100,0,0,0);
	    
			addElement((iBuffW>>1)+rect[0],statH2H+rect[1],rect[2],rect[3],101,0,0,0);
			addElement((iBuffW>>1)+rect[0],statRanged+rect[1],rect[2],rect[3],102,0,0,0);
			addElement((iBuffW>>1)+rect[0],statParry+rect[1],rect[2],rect[3],103,0,0,0);
			addElement((iBuffW>>1)+rect[0],statDodge+rect[1],rect[2],rect[3],104,0,0,0);
			addElement((iBuffW>>1)+rect[0],statResist+rect[1],rect[2],rect[3],105,0,0,0);
		}
		else if (typeStatistic == 1)
		{
			// Zones are centered horizontally; the last one uses invH2.
			addElement((iBuffW>>1) - (invW>>1),invWeapon,invW,invH,106,0,0,0);
			addElement((iBuffW>>1) - (invW>>1),invArmor,invW,invH,107,0,0,0);
			addElement((iBuffW>>1) - (invW>>1),invOther,invW,invH2,108,0,0,0);
		}
		else if (typeStatistic == 2)
		{
			addElement((iBuffW>>1) - (invW>>1),invCasts,invW,invH,109,0,0,0);
			addElement((iBuffW>>1) - (invW>>1),invEffects,invW,invH,110,0,0,0);
		}
		
		/**правая панель с кнопками*/
	    rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON,0);
	    // Same right column as the summary dialog, except the top key is back, id 21.
	    addElement(iBuffW,0,rect[2],rect[3],21,Import.DD_KEY_BACK2MAIN,0,0);
	    addElement(iBuffW,0 + rect[3],rect[2],rect[3],1,Import.DD_KEY_HELP,0,0);
	    addElement(iBuffW,0 + rect[3] + rect[3],0,0,20,Import.DD_KEY_RIGHT_UP_DECOR,0,0);
	    
	    addElement(iBuffW,iBuffH - rect[3],rect[2],rect[3],17,Import.DD_KEY_DISMISS,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*2,rect[2],rect[3],18,Import.DD_KEY_SET_AWARD,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,rect[2],rect[3],16,Import.DD_KEY_USE_MAGIC,0,0);
	    addElement(iBuffW,iBuffH - rect[3]*3,0,0,20,Import.DD_KEY_RIGHT_DOWN_DECOR,0,0);
		
	    correctElementsCoords();
	    
		if (Import.USE_DIALOG_BUFFER)
		{
			drawBufferDialog(gBuffer);
		}
		
	}
}
