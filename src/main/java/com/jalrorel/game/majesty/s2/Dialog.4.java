package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

/**
 * Builds the hero, hero-stats and tax-collector dialogs as element lists over an iBuffW by iBuffH
 * buffer. Rects from Animation.getRect are read as x, y, width, height.
 */
public class Dialog implements Const, Import, Import1 {

	private static int prevX, prevY, prevW, prevH, nextX, nextY, nextW, nextH,
			bbWidth, bbKeyW, bbKeyH, bbKeyDX, armorAreaY, bbOffsetX;
	static int iBuffW, iBuffH;
	private static Graphics gBuffer;
	static int iDialogType;
	static int iElementCount;
	static DynamicObject currDObj;
	private static int icoX, icoY, icoW, icoH, icoAnimId, icoAnimFrame;
	private static int hegFieldY, hegFieldH, hegFieldW, hpH, hegStep;
	private static int keyGroupY;

	private static int typeStatistic;
	private static int statStrength, statIntelligence, statArtifice,
			statVitality, statWillPower, statH2H, statRanged, statParry,
			statDodge, statResist;
	private static int invWeapon, invArmor, invOther, invW, invW2, invH, invH2,
			invCasts, invEffects;
	
	private static int deliveryField, collectField;
	
	
	private static void initHeroDialog(DynamicObject dObj) {
		iDialogType = 2;
		currDObj = dObj;
		// Resetting the count starts a new element list, so each init rebuilds the whole layout.
		iElementCount = 0;

		bbOffsetX = Animation.getWidth(63, 0);
		bbWidth = iBuffW - 2 * bbOffsetX;

		int[] rect = Animation.getRect(57, 1);
		// Frame x offsets are relative to the buffer's horizontal centre, so half the buffer width
		// is added.
		icoX = rect[0] + (iBuffW >> 1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		int[] rect1 = Animation.getRect(57, 3);
		prevX = rect1[0] + (iBuffW >> 1);
		prevY = rect1[1];
		prevW = rect1[2];
		prevH = rect1[3];
		int[] rect2 = Animation.getRect(57, 6);
		nextX = rect2[0] + (iBuffW >> 1);
		nextY = rect2[1];
		nextW = rect2[2];
		nextH = rect2[3];

		int[] rect3 = Animation.getRect(57, 0);
		// The content starts 2 pixels below the header frame's bottom edge.
		int headerY = rect3[1] + rect3[3] + 2;

		hegFieldY = headerY;
		hegFieldW = Animation.getRect(33, 0)[2];
		hegFieldH = Animation.getRect(42, 1)[3];

		hpH = Animation.getRect(43, 0)[3];
		// The field holds two bars and one text line with four equal gaps between them. Example:
		// field 60, bars 10, font 12 gives (60 - 20 - 12) >> 2 = 7. A field smaller than its
		// contents makes the step negative.
		hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;// divide
																		// to
																		// 4
		Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH
				+ "; Game.fntA.getHeight():" + Game.fntA.getHeight());

		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		addElement(icoX, icoY, icoW, icoH, 5,
				icoAnimId, 0, icoAnimFrame);// portrait

		int[] rect6 = Animation.getRect(57, 1);
		int icoSmallX = (iBuffW >> 1) + rect6[0] + rect6[2];
		// Anchored at the portrait's right edge, an eighth of its height above its bottom.
		int icoSmallY = rect6[1] + rect6[3] - (rect6[3] >> 3);

		addElement(icoSmallX, icoSmallY, 0, 0, 6, 0, 0, 0);
		addElement(prevX, prevY, prevW, prevH,
				4, 57, 0, 3); // back
							// btn
		addElement(nextX, nextY, nextW, nextH,
				3, 57, 0, 6); // next
							// btn

		int y = hegFieldY + hegFieldH;

		int progressW = hegFieldW - (hegStep << 1);

		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep,
				progressW, 0, 7,
				0, 0, 0);// health
		// This is the centre of the second bar: one full bar, half of this one, and two gaps.
		addElement(iBuffW >> 1, hegFieldY + hpH + (hpH >> 1) + (hegStep << 1),
				progressW, 0, 8,
				0, 0, 0);// energy

		int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
		// This is the centre of the text line: both bars, three gaps and half the font height.
		addElement(iBuffW >> 1, hegFieldY + (hpH << 1) + hegStep * 3
				+ (Game.fntA.getHeight() >> 1), goldWIcon, 0, 9, 0, 0, 0);

		int y2 = (Animation.getHeight(39, 0) >> 1) + y;

		y += Animation.getHeight(39, 0);

		keyGroupY = y;

		y += Animation.getHeight(40, 0);

		// spread the remaining height evenly between the armor area and the keys
		int by = iBuffH - y;
		// The spare height becomes three equal steps: the armor row moves down one step and the
		// keys two, leaving one below. If the content overflows, by is negative and both rows move
		// up.
		int step = by / 3;
		int add = step;
		y2 += add;
		add += step;
		keyGroupY += add;
		armorAreaY = y2;

		int[] armor = Animation.getRect(39, 1);
		int armorSlotX = iBuffW / 3 + armor[0];
		int armorSlotY = y2 + armor[1];
		addElement(armorSlotX, armorSlotY, armor[2], armor[3],
				11, 0, 0, 0);
		armorSlotX = iBuffW - iBuffW / 3 + armor[0];
		armorSlotY = y2 + armor[1];
		addElement(armorSlotX, armorSlotY, armor[2], armor[3],
				12, 0, 0, 0);

		bbKeyW = Animation.getWidth(40, 0);
		bbKeyH = Animation.getHeight(40, 0);
		// The three keys share the spare width in equal gaps, with half a gap before the first
		// key. Example: width 200, key 50 gives 16, so keys start at 8, 74 and 140 past bbOffsetX.
		bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
		addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH,
				13, 40, 0, 0);
		addElement(bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY,
				bbKeyW, bbKeyH, 14,
				40, 0, 1);
		// Java binds + tighter than <<, so this shifts the sum, giving a 2 * (bbKeyDX + bbKeyW)
		// offset for the third key.
		addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1),
				keyGroupY, bbKeyW, bbKeyH, 15,
				40, 0, 2);

		int iSideY = 0;
		int[] rectw = Animation.getRect(53, 0);
		// Side pieces sit at x = iBuffW, stacked down from the top and, further on, up from
		// iBuffH, each one frame (53, 0) high.
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				2,
				50, 0, 0);
		iSideY += rectw[3];

		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				1,
				51, 0, 0);
		iSideY += rectw[3];

		// sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				54, 0, 0);
		
		// bottom beg. side Pos
		iSideY = iBuffH - rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				17,
				49, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				18,
				55, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				16,
				56, 0, 0);
		
		// bottom sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				52, 0, 0);

		// This stays after the last addElement and before drawing, so every element is in the list
		// when the buffer is drawn.
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	/**
	 * typeStats selects the page: 0 stats, 1 inventory, 2 casts and effects. Any other value adds
	 * only the portrait, the buttons and the sides.
	 */
	private static void initHeroStatsDialog(DynamicObject dObj, int typeStats) {

		iDialogType = 15;

		typeStatistic = typeStats;
		currDObj = dObj;
		iElementCount = 0;

		bbOffsetX = Animation.getWidth(63, 0);
		bbWidth = iBuffW - 2 * bbOffsetX;

		int[] rect = Animation.getRect(57, 1);
		icoX = rect[0] + (iBuffW >> 1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		int[] rect1 = Animation.getRect(57, 3);
		prevX = rect1[0] + (iBuffW >> 1);
		prevY = rect1[1];
		prevW = rect1[2];
		prevH = rect1[3];
		int[] rect2 = Animation.getRect(57, 6);
		nextX = rect2[0] + (iBuffW >> 1);
		nextY = rect2[1];
		nextW = rect2[2];
		nextH = rect2[3];

		int[] rect3 = Animation.getRect(57, 0);
		int headerY = rect3[1] + rect3[3] + 2;
		
		int y = headerY;

		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		addElement(icoX, icoY, icoW, icoH, 5,
				icoAnimId, 0, icoAnimFrame);// portrait

		int[] rect6 = Animation.getRect(57, 1);
		int icoSmallX = (iBuffW >> 1) + rect6[0] + rect6[2];
		int icoSmallY = rect6[1] + rect6[3] - (rect6[3] >> 3);
		addElement(icoSmallX, icoSmallY, 0, 0,
				6, 0, 0, 0);
		addElement(prevX, prevY, prevW, prevH,
				4, 57, 0, 3); // back
							// btn
		addElement(nextX, nextY, nextW, nextH,
				3, 57, 0, 6); // next
							// btn

		 switch (typeStats) {
		 case 0: { // stats

		 int statModul;
		 statModul = Animation.getHeight(62, 0);

		 statStrength = y + (statModul >> 1);
		 y += statModul;
		 
		 statIntelligence = y + (statModul >> 1);
		 y += statModul;

		 statArtifice = y + (statModul >> 1);
		 y += statModul;

		 statVitality = y + (statModul >> 1);
		 y += statModul;

		 statWillPower = y + (statModul >> 1);
		 y += statModul;

		 statH2H = y + (statModul >> 1);
		 y += statModul;

		 statRanged = y + (statModul >> 1);
		 y += statModul;

		 statParry = y + (statModul >> 1);
		 y += statModul;

		 statDodge = y + (statModul >> 1);
		 y += statModul;
		
		 statResist = y + (statModul >> 1);
		 y += statModul;
		
		 break;
		 }

		 case 1: { // inventory

			 int nameH = Animation.getHeight(45, 0);
			 int statModul = Animation.getHeight(44, 0);
		
			 invW = invW2 = bbWidth - 2 * statModul;
		
			 invH = statModul + 2 * Game.fntA.getHeight()
					 + nameH;
			 invH2 = statModul + 5 * Game.fntA.getHeight()
					 + nameH;
		
			 invWeapon = y + nameH;
			 y += invH;
		
			 invArmor = y + nameH;
			 y += invH;

			 invOther = y + nameH;
			 y += invH2;

			 // This drops whole text lines from the last box until its bottom is above the screen
			 // height. y shrinks by the same amount, so the spacing below sees the reduced height.
			 while (invOther + invH2 >= ScreenCanvas.height) {
				 y -= Game.fntA.getHeight();
				 invH2 -= Game.fntA.getHeight();
			 }
			 // Sizes so far were outer sizes used to advance y. From here they become inner sizes:
			 // a statModul margin on each side and the name header are removed. Example: bbWidth
			 // 200, statModul 10 leaves 160.
			 invW -= (statModul << 1);
			 invW2 -= (statModul << 1);
			 invH -= statModul + nameH;
			 invH2 -= statModul + nameH;
			
			break;
		}
		case 2: { // casts and effects
			int nameH = Animation.getHeight(45, 0);
			int statModul = Animation.getHeight(44, 0);
	
			invW = invW2 = bbWidth - 2 * statModul;
	
	
			// The space below the header, less two text lines, is split evenly between the casts
			// box and the effects box.
			int y2 = iBuffH - y - (Game.fntA.getHeight() << 1);

			invH = invH2 = y2 >> 1;

			invCasts = y + nameH;
			y += invH;

			invEffects = y + nameH;
			y += invH;

			invW -= (statModul << 1);
			invW2 -= (statModul << 1);
			invH -= statModul + nameH;
			invH2 -= statModul + nameH;

			break;
		}
		}

		// spread the remaining height evenly between the fields
		switch (typeStats) {
		case 0: { // stats

			// The range is cut into 15 steps. The first five stats take 1 to 5 steps, then 3 extra
			// steps separate the second group, which takes 9 to 13. The last 2 steps stay below.
			// Integer division leaves any remainder at the bottom.
			int step = (iBuffH - y) / 15;
			int add = step;
			statStrength += add;
			add += step;
			statIntelligence += add;
			add += step;
			statArtifice += add;
			add += step;
			statVitality += add;
			add += step;
			statWillPower += add;
			add += step;
			add += step * 3;
			statH2H += add;
			add += step;
			statRanged += add;
			add += step;
			statParry += add;
			add += step;
			statDodge += add;
			add += step;
			statResist += add;

			break;
		}
		case 1: { // inventory
			// Four steps: weapon moves 1, armor 2, other 3, with one step left at the bottom.
			int step = (iBuffH - y) / 4;
			int add = step;
			invWeapon += add;
			add += step;
			invArmor += add;

			add += step;
			invOther += add;
			break;
		}
		case 2: { // casts and effects
			int step = (iBuffH - y) / 3;
			int add = step;
			invCasts += add;
			add += step;
			invEffects += add;
			break;
		}
		}
		switch (typeStats) {

		case 0: { // stats

			int[] rect7 = Animation.getRect(62, 0);
			int label_STRENGTH_Y = (iBuffW >> 1) + rect7[0];
			int label_STRENGTH_X = label_STRENGTH_Y + (rect7[3] >> 1);

			int[] rect8 = Animation.getRect(62, 1);
			addElement((iBuffW >> 1) + rect8[0], statStrength + rect8[1],
					rect8[2], rect8[3], 96, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statIntelligence + rect8[1],
					rect8[2], rect8[3], 97, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statArtifice + rect8[1],
					rect8[2], rect8[3], 98, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statVitality + rect8[1],
					rect8[2], rect8[3], 99, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statWillPower + rect8[1],
					rect8[2], rect8[3], 100, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statH2H + rect8[1], rect8[2],
					rect8[3], 101, 0, 0, 0);
			addElement((iBuffW >> 1) + rect8[0], statRanged + rect8[1],
					rect8[2], rect8[3], 102, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statParry + rect8[1],
					rect8[2], rect8[3], 103, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statDodge + rect8[1],
					rect8[2], rect8[3], 104, 0,
					0, 0);
			addElement((iBuffW >> 1) + rect8[0], statResist + rect8[1],
					rect8[2], rect8[3], 105, 0,
					0, 0);
			
			
			break;
		}

		case 1: { // inventory
			addElement((iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH,
					106, 0, 0, 0);
			addElement((iBuffW >> 1) - (invW >> 1), invArmor, invW, invH,
					107, 0, 0, 0);
			addElement((iBuffW >> 1) - (invW >> 1), invOther, invW, invH2,
					108, 0, 0, 0);
			break;
		}
		case 2: { // casts and effects
			addElement((iBuffW >> 1) - (invW >> 1), invCasts, invW, invH,
					109, 0, 0, 0);
			addElement((iBuffW >> 1) - (invW >> 1), invEffects, invW, invH,
					110, 0, 0, 0);
			break;
		}
		}

		int iSideY = 0;
		int[] rectw = Animation.getRect(53, 0);
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				21,
				47, 0, 0);
		iSideY += rectw[3];

		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				1,
				51, 0, 0);
		iSideY += rectw[3];

		// sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				54, 0, 0);
		// bottom beg. side Pos
		iSideY = iBuffH - rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				17,
				49, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				18,
				55, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				16,
				56, 0, 0);
		// bottom sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				52, 0, 0);
		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}

	private static void initTaxCollectorDialog(DynamicObject dObj) {
		iDialogType = 4;
		currDObj = dObj;
		iElementCount = 0;

		bbOffsetX = Animation.getWidth(63, 0);
		bbWidth = iBuffW - 2 * bbOffsetX;

		int[] rect = Animation.getRect(57, 1);
		icoX = rect[0] + (iBuffW >> 1);
		icoY = rect[1];
		icoW = rect[2];
		icoH = rect[3];
		int[] rect1 = Animation.getRect(57, 3);
		prevX = rect1[0] + (iBuffW >> 1);
		prevY = rect1[1];
		prevW = rect1[2];
		prevH = rect1[3];
		int[] rect2 = Animation.getRect(57, 6);
		nextX = rect2[0] + (iBuffW >> 1);
		nextY = rect2[1];
		nextW = rect2[2];
		nextH = rect2[3];

		int[] rect3 = Animation.getRect(57, 0);
		int headerY = rect3[1] + rect3[3] + 2;

		hegFieldY = headerY;
		hegFieldW = Animation.getRect(33, 0)[2];

		// Only a health bar is added here, yet the gold line below still reserves a second bar
		// row, so its position matches the hero dialog's.
		hegFieldH = Animation.getRect(42, 4)[3];

		// each bar have his own size - it's more comfort now
		hpH = Animation.getRect(43, 0)[3];

		hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;// divide
																		// to
																		// 4

		Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH
				+ "; Game.fntA.getHeight():" + Game.fntA.getHeight());

		icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
		icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
		addElement(icoX, icoY, icoW, icoH, 5,
				icoAnimId, 0, icoAnimFrame);// portrait

		int[] rect6 = Animation.getRect(57, 1);
		int icoSmallX = (iBuffW >> 1) + rect6[0] + rect6[2];
		int icoSmallY = rect6[1] + rect6[3] - (rect6[3] >> 3);
		addElement(icoSmallX, icoSmallY, 0, 0,
				6, 0, 0, 0);
		addElement(prevX, prevY, prevW, prevH,
				4, 57, 0, 3); // back
							// btn
		addElement(nextX, nextY, nextW, nextH,
				3, 57, 0, 6); // next
							// btn
		
		int y = hegFieldY + hegFieldH;

		int progressW = hegFieldW - (hegStep << 1);
		addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep,
				progressW, 0, 7,
				0, 0, 0);// health

		int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
		addElement(iBuffW >> 1, hegFieldY + (hpH << 1) + hegStep * 3
				+ (Game.fntA.getHeight() >> 1), goldWIcon, 0, 9, 0, 0, 0);

		deliveryField = (Animation.getHeight(33, 0) >> 1) + y;
		y += Animation.getHeight(33, 0);
		collectField = (Animation.getHeight(33, 0) >> 1) + y;
		
		y += Animation.getHeight(33, 0);
		
		// spread the remaining height evenly between both fields
		int by = iBuffH - y;
		// Three equal steps: delivery moves down one, collect two.
		int step = by / 3;
		int add = step;
		
		deliveryField += add;
		add += step;
		
		collectField += add;
		
		//delivery items
		
		int[] delivery = Animation.getRect(33, 1);
		addElement((iBuffW >> 1) + delivery[0], deliveryField + delivery[1], delivery[2], delivery[3],
				80, 69, 0, 0);
		int[] deliveryBtn = Animation.getRect(38, 0);
		addElement((iBuffW >> 1) + deliveryBtn[0], deliveryField + deliveryBtn[1], deliveryBtn[2], deliveryBtn[3],
				82, 69, 0, 12);
		int[] deliveryIco = Animation.getRect(37, 0);
		addElement((iBuffW >> 1) + deliveryIco[0], deliveryField + deliveryIco[1], deliveryIco[2], deliveryIco[3],
				81, 69, 0, 0);
		//collect items
		
		int[] collect = Animation.getRect(33, 1);
		addElement((iBuffW >> 1) + collect[0], collectField + collect[1], collect[2], collect[3],
				83, 69, 0, 0);
		int[] collectBtn = Animation.getRect(38, 0);
		addElement((iBuffW >> 1) + collectBtn[0], collectField + collectBtn[1], collectBtn[2], collectBtn[3],
				85, 69, 0, 12);
		int[] collectIco = Animation.getRect(37, 0);
		addElement((iBuffW >> 1) + collectIco[0], collectField + collectIco[1], collectIco[2], collectIco[3],
				84, 69, 0, 0);

		int iSideY = 0;
		int[] rectw = Animation.getRect(53, 0);
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				2,
				50, 0, 0);
		iSideY += rectw[3];

		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				1,
				51, 0, 0);
		iSideY += rectw[3];

		// sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				54, 0, 0);

		// bottom beg. side Pos
		iSideY = iBuffH - rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				18,
				55, 0, 0);
		iSideY -= rectw[3];
		addElement(iBuffW, iSideY, rectw[2], rectw[3],
				16,
				56, 0, 0);

		// bottom sides Pos
		addElement(iBuffW, iSideY, 0, 0, 20,
				52, 0, 0);

		correctElementsCoords();
		drawBufferDialog(gBuffer);
	}
}
