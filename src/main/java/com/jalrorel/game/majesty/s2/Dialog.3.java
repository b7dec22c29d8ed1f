package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

// Dialog fields and the routine that paints the current dialog into the buffer.
// Clipping, progress bars, tiled boxes and dialog backgrounds are drawn by helpers declared elsewhere in the class.
public class Dialog implements Const, Import, Import1 {
	/**
	 * The dialog's buffer rectangle. Drawing code works relative to its top-left corner.
	 */
	static int iBuffX, iBuffY, iBuffW, iBuffH;
	static private Graphics gBuffer;
	//Common field for dialogs
	static DynamicObject currDObj;
	/**
	 * Page selector for dialog type 15. Only 0, 1 and 2 draw content.
	 */
	private static int typeStatistic;
	private static int statStrength, statIntelligence, statArtifice, statVitality, statWillPower, statH2H, statRanged, statParry, statDodge, statResist;
	
	private static int invWeapon, invArmor, invOther, invCasts, invEffects, invW, invH, invH2;
	static int iMenuSelectBuildingID;	
	static int iDialogType;
	private static int chainH;
	private static int icoX, icoY, icoW, icoH, hegStep, hegFieldW, hegFieldY,
			panelW, panelH, hpH, keyGroupY, resistY, dodgeY, armorY, armorAreaY;
	/**
	 * keyUpgradeY, keyProgressY1 and keyProgressY2 use -1 to mean the row is not shown.
	 */
	private static int deliveryField, collectField, keyUpgradeY, keyProgressY1, keyProgressY2;
	//awards
	private static int awardField1, awardField2, awardField3, awardField4, awardField;
	private static int listHeroesField;
	private static int bbOffsetX, bbKeyDX, bbKeyW, bbKeyH, bbInfoY, bbYMinus;
	private static String bbHeader, bbText;
	private static int icoAnimId, icoAnimFrame;
	static private boolean smallDecor;
	
	private static void drawBufferDialog(Graphics g) {
		// Translate only when drawing somewhere other than the buffer itself. Everything below
		// uses buffer-local coordinates with (0,0) at the dialog's top-left, so on screen the
		// origin is moved to (iBuffX, iBuffY) first. The test must match the one at the end, or
		// the origin drifts by that offset on every paint.
		if (g != gBuffer) {
			g.translate(iBuffX, iBuffY);
		}
		
		switch (iDialogType) {
		case 1: {
			// The object's group, less one, picks the background variant, and anything above 2
			// falls back to 1. Group 1 gives 0, group 3 gives 2, and group 5 gives 1.
			int color = currDObj.group - 1;
			if(color > 2) color = 1;
			initBackGroundDialog(g, color);
			
			color = 42;
			// The chain loop below steps by this height, so frame 0 of animation 42 must have a
			// positive height.
			chainH = Animation.getHeight(color, 0);
			
			// Two chains run from the top down to the field, each an eighth of the field width
			// inside its edge. With iBuffW=240 and hegFieldW=160 they are at x=60 and x=180.
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			
			if(currDObj.type == 15) {
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
			}

			// hegWW is the span between the two end caps of the field. The middle tile is repeated
			// across it, and the last tile may run past the span.
			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 6);			
			// The clip limits the repeated tiles to the span between the caps, so the last tile
			// cannot paint over the right cap. With hegWW=140 and a 32-pixel step, five tiles
			// start at 0, 32, 64, 96 and 128, and only 12 pixels of the last one show.
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 5);
				i += hegWStep;
			}
			
			// Restore before the progress bar, which extends beyond the tile clip.
			restoreClip(g);
			// The bar is centred and inset by hegStep on each side. With hegFieldW=160 and
			// hegStep=4 it is 152 wide, centred hpH/2 + hegStep below the field top.
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 100, 100);
			
			//resists			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), resistY - (panelH >> 1), panelW, panelH, 44);
			Game.fntA.drawString(g, X.getProperty("kResist"), (iBuffW >> 1) - (panelW >> 1), resistY, 68);
			int resist = currDObj.resist;
			// Values above 100 are shown as 100. The label sits at the panel's left edge and the
			// number at its right edge, on the same row.
			if(resist > 100) resist = 100;
			Game.fntA.drawString(g, String.valueOf(resist), (iBuffW >> 1) + (panelW >> 1), resistY, 72);
			
			//dodge			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), dodgeY - (panelH >> 1), panelW, panelH, 44);
			Game.fntA.drawString(g, X.getProperty("kDodge"), (iBuffW >> 1) - (panelW >> 1), dodgeY, 68);
			int dodge = currDObj.dodge;
			if(dodge > 100) dodge = 100;
			Game.fntA.drawString(g, String.valueOf(dodge), (iBuffW >> 1) + (panelW >> 1), dodgeY, 72);
			
			//armor			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), armorY - (panelH >> 1), panelW, panelH, 44);
			Game.fntA.drawString(g, X.getProperty("kArmor"), (iBuffW >> 1) - (panelW >> 1), armorY, 68);
			// The row labelled with the armor key shows the parry value, capped the same way.
			int parry = currDObj.parry;
			if(parry > 100) parry = 100;
			Game.fntA.drawString(g, String.valueOf(parry), (iBuffW >> 1) + (panelW >> 1), armorY, 72);
			break;
		}
		case 2: {
			
			initBackGroundDialog(g, 0);
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			// This type looks up its icon from the object type on every paint. The other types
			// draw whatever icoAnimId and icoAnimFrame already hold.
			icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
			icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
			
			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			Game.fntA.drawString(g, X.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);

			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);

			int hegWW = hegFieldW - Animation.getWidth(42, 1) - Animation.getWidth(42, 3);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 1);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 3);
			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 2);
				i += hegWStep;
			}
			
			restoreClip(g);
			int progressW = hegFieldW - (hegStep << 1);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 100, 100);
			// The second bar sits one bar height plus one more hegStep below the first. With
			// hpH=10 and hegStep=4, the centres are at hegFieldY+9 and hegFieldY+22.
			drawProgressBar(g, iBuffW >> 1, hegFieldY + hpH + (hpH >> 1) + (hegStep << 1), progressW, 2, 100, 100);
			
			Animation.drawFrame(g, (iBuffW / 3), armorAreaY, 39, 0);
			Animation.drawFrame(g, iBuffW - (iBuffW / 3), armorAreaY, 39, 2);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) , keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 1);
			// In Java, + binds tighter than <<, so this is (bbKeyDX + bbKeyW) * 2, the third key
			// slot. Slot n sits at bbOffsetX + bbKeyDX/2 + n*(bbKeyDX + bbKeyW), and its icon is
			// half a key width further right. With bbOffsetX=10, bbKeyDX=8, bbKeyW=40, the slots
			// are at 14, 62 and 110, and the icons at 34, 82 and 130.
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 2);
			break;
		}
		case 3: {
			// These four object types take background variant 2, and all others take 1.
			if(currDObj.type == 29 ||
					currDObj.type == 76 ||
					currDObj.type == 27 ||
					currDObj.type == 28){
				initBackGroundDialog(g, 2);
			}else{
				initBackGroundDialog(g, 1);
			}
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);

			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 6);			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 5);
				i += hegWStep;
			}
			
			restoreClip(g);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 100, 100);
				
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
			String str = GameDialog.getStringHelp(currDObj.type);
			// measure the text first, then draw it centred vertically in the panel
			int textH = Game.fntM.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
			// The text is drawn only when it fits the panel. If textH exceeds panelH, the panel
			// stays empty rather than showing clipped text. With panelH=60 and textH=36, the text
			// starts 12 pixels below bbInfoY.
			if(panelH >= textH) {
				Game.fntM.drawTextInRect(g,  str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
			}		
			
			break;
		}
		case 4: {
			initBackGroundDialog(g, 0);
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
			
			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 6);			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, 5);
				i += hegWStep;
			}
			
			restoreClip(g);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - (hegStep << 1), 0, 100, 100);
			
			// Each separator is drawn one pixel above its text row.
			Animation.drawFrame(g, (iBuffW >> 1), deliveryField - 1, 33, 0);	
			Game.fntM.drawString(g, X.getProperty("pDelivery"), iBuffW >> 1, deliveryField, 33);
			
			Animation.drawFrame(g, (iBuffW >> 1), collectField - 1, 33, 0);	
			Game.fntM.drawString(g, X.getProperty("pCollect"), iBuffW >> 1, collectField, 33);
		
			break;
		}
		case 5: {
			initBackGroundDialog(g, 0);
			
			chainH = Animation.getHeight(42, 0);
			
			for (int i = 0; i < hegFieldY; i += chainH) {
				Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
				Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
			}
			// This type draws its header art bbYMinus pixels above the buffer top. The title text
			// still starts at y=0.
			Animation.drawFrame(g, (iBuffW >> 1), -bbYMinus, 57, 0);
			
			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), -bbYMinus, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), -bbYMinus, 57, 6);
			
			int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
			
			// smallDecor swaps the cap and tile frames to 7, 8 and 9. The span width is still
			// taken from frames 4 and 6.
			Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, smallDecor?7:4);
			Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, smallDecor?9:6);			
			setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, smallDecor?7:4), 0, hegWW, iBuffH);
			int hegWStep = Animation.getWidth(42, 2);
			int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
			for (int ii = 0; ii < hegWW; ii += hegWStep) {
				Animation.drawFrame(g, i, hegFieldY, 42, smallDecor?8:5);
				i += hegWStep;
			}
			
			restoreClip(g);
			int progressW = hegFieldW - (hegStep << 1);
			drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 100, 100);
			// A value of -1 means the row is absent. The same holds for keyProgressY1,
			// keyProgressY2, bbInfoY and keyGroupY below.
			if(keyUpgradeY != -1) {
				Animation.drawFrame(g, (iBuffW >> 1), keyUpgradeY - 1, 33, 0);	
			}
			
			if(keyProgressY1 != -1 || keyProgressY2 != -1) {
				if(keyProgressY1 != -1) {
					Animation.drawFrame(g, (iBuffW >> 1), keyProgressY1 - 1, 33, 0);	
				}
				// Types 41 and 33 never show the second progress separator.
				if(keyProgressY2 != -1 &&
						currDObj.type != 41 &&
						currDObj.type != 33) {
					Animation.drawFrame(g, (iBuffW >> 1), keyProgressY2 - 1, 33, 0);	
				}
				
				if(currDObj.type == 32) {
					// Icons for type 32 are placed from the rectangle of frame 1 of animation 33.
					// They are offset from each progress row by r[0], r[1] and half of r[3].
					int[] r = Animation.getRect(33, 1);
					Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), keyProgressY1 + r[1] + (r[3] >> 1), 70, 5);
					Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), keyProgressY2 + r[1] + (r[3] >> 1), 70, 15);
				}
			}
			
			if(bbInfoY != -1) {
				drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
				String str = GameDialog.getStringHelp(currDObj.type);
				int textH = Game.fntM.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
				if(panelH >= textH) {
					Game.fntM.drawTextInRect(g,  str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
				}	
			}
			
			if(keyGroupY != -1) {
				switch (currDObj.type) {
				// Type 32 shows only the third key slot.
				case 32:
					Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
					Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 7);
					break;
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
				case 41:
				case 43:
				case 44:
				{
					if(currDObj.type == 39 ||
							currDObj.type == 41 ||
							currDObj.type == 7 ||
							currDObj.type == 37) {
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1), keyGroupY, 40, 0);
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 6);
					}
					// Every type in this group except 39 and 41 shows the third key slot.
					if(currDObj.type != 39 &&
							currDObj.type != 41) {
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
						Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 70, 7);
					}
					break;
				}
				default:
					break;
				}
			}
			break;
		}
		// These types paint only the background. Their content is drawn elsewhere.
		case 6:
		case 7:
			initBackGroundDialog(g, 0);
			break;
		case 8: {
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);
			Animation.drawFrame(g,  icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, X.getProperty("hAws"), iBuffW >> 1, 0, 17);
			
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField1 - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField2 - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField3 - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField4 - 1, 33, 0);
			
			// Of the four award rows, only the first and third get an icon.
			int[] r = Animation.getRect(33, 1);
			Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), awardField1 - 1,
					70, 8);
			
			Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), awardField3 - 1,
					70, 9);
			
			break;
		}
		case 9:
		case 10: {
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			// Location.awardIsExplore selects both the title key and the row icon (frame 14 for
			// explore, 13 for kill).
			Game.fntA.drawString(g, X.getProperty(Location.awardIsExplore ? "hAwExpl" : "hAwKill"), iBuffW >> 1, 0, 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), awardField - 1, 33, 0);
			
			Animation.drawFrame(g, (iBuffW >> 1), listHeroesField - 1, 33, 0);
			int[] r = Animation.getRect(33, 1);
			int ani_frame = Location.awardIsExplore ? 14 : 13;
			Animation.drawFrame(g, (iBuffW >> 1) + r[0] + (r[3] >> 1), listHeroesField + r[1] + (r[3] >> 1), 70, ani_frame);
			
			ani_frame = 17;
			
			// The key slots here use animation 69, not 70. Frame 17 goes in the third slot and
			// frame 3 in the first.
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
			Animation.drawFrame(g, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), 69, ani_frame);
			
			ani_frame = 3;
			
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) , keyGroupY, 40, 0);
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1) , keyGroupY + (bbKeyH >> 1), 69, ani_frame);
			
			break;
		}
		case 11:
		case 12:
		case 16:
		case 17:
		case 20:
			initBackGroundDialog(g, 0);
			
			// Only 11, 12 and 20 get the chain-and-field header. 16 and 17 get the banner from
			// animation 59.
			if (iDialogType == 11 || iDialogType == 12 || iDialogType == 20) {
				chainH = Animation.getHeight(42, 0);
				
				for (int i = 0; i < hegFieldY; i += chainH) {
					Animation.drawFrame(g, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), i, 42, 0);
					Animation.drawFrame(g, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), i, 42, 0);
				}
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);

				if (currDObj != null ) {
					Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
				} else {
					Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), 51, 0);
				}
				if (currDObj != null) {
					Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
				}
				
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
				Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
				
				int hegWW = hegFieldW - Animation.getWidth(42, 4) - Animation.getWidth(42, 6);
				
				Animation.drawFrame(g, (iBuffW - hegFieldW) >> 1, hegFieldY, 42, 7);
				Animation.drawFrame(g, (iBuffW + hegFieldW) >> 1, hegFieldY, 42, 9);
				setClip(g, ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 7), 0, hegWW, iBuffH);
				int hegWStep = Animation.getWidth(42, 2);
				int i = ((iBuffW - hegFieldW) >> 1) + Animation.getWidth(42, 1);
				for (int ii = 0; ii < hegWW; ii += hegWStep) {
					Animation.drawFrame(g, i, hegFieldY, 42, 8);
					i += hegWStep;
				}
				
				restoreClip(g);
				int progressW = hegFieldW - (hegStep << 1);
				drawProgressBar(g, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 100, 100);
			} else if (iDialogType == 16) {
				Animation.drawFrame(g, iBuffW >> 1, 0, 59, 0);
				Game.fntA.drawString(g, X.getProperty("kUMagic"), iBuffW >> 1, 0, 17);
			} else if (iDialogType == 17) {
				Animation.drawFrame(g, iBuffW >> 1, 0, 59, 0);
				// Type 17 takes its title from the selected building ID, not from currDObj.
				Game.fntA.drawString(g, GameDialog.getTypeName(iMenuSelectBuildingID), iBuffW >> 1, 0, 17);
			}
			
			// The bbText panel is shared by all five types and is skipped when bbInfoY is -1.
			if(bbInfoY != -1) {
				drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
				int textH = Game.fntM.drawTextInRect(null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
				if(panelH >= textH) {
					Game.fntM.drawTextInRect(g,  bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
				}
			}
			break;
		case 13:
		case 14:
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 59, 0);
			Game.fntA.drawString(g, X.getProperty("kUMagic"), iBuffW >> 1, 0, 17);	
			
			break;
		case 15: 
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 0);
			Animation.drawFrame(g, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
			Game.fntA.drawString(g, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
			Game.fntA.drawString(g, X.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);
			
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 3);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 57, 6);
			
			// typeStatistic selects the page: 0 for attributes, 1 for inventory, 2 for casts and
			// effects. Any other value leaves only the header.
			if(typeStatistic == 0) {
				int[] r = Animation.getRect(62, 0);
				// All attribute labels share one x, derived from the rectangle of frame 0 of
				// animation 62.
				int xText = (iBuffW >> 1) + r[0] + (r[3] >> 1);
				
				Animation.getRect(62, 1);
				
				// Each row draws frame 0, then the label, then frame 1. Frame 1 goes last so that
				// it lies over the label.
				Animation.drawFrame(g, iBuffW >> 1, statStrength, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pStrength"), xText, statStrength, 68);
				Animation.drawFrame(g, iBuffW >> 1, statStrength, 62, 1);
								
				Animation.drawFrame(g, iBuffW >> 1, statIntelligence, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pIntelligence"), xText, statIntelligence, 68);
				Animation.drawFrame(g, iBuffW >> 1, statIntelligence, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statArtifice, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pArtifice"), xText, statArtifice, 68);
				Animation.drawFrame(g, iBuffW >> 1, statArtifice, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statVitality, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pVitality"), xText, statVitality, 68);
				Animation.drawFrame(g, iBuffW >> 1, statVitality, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statWillPower, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pWillpower"), xText, statWillPower, 68);
				Animation.drawFrame(g, iBuffW >> 1, statWillPower, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statH2H, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pH2H"), xText, statH2H, 68);
				Animation.drawFrame(g, iBuffW >> 1, statH2H, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statRanged, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pRanged"), xText, statRanged, 68);
				Animation.drawFrame(g, iBuffW >> 1, statRanged, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statParry, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pParry"), xText, statParry, 68);
				Animation.drawFrame(g, iBuffW >> 1, statParry, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statDodge, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pDodge"), xText, statDodge, 68);
				Animation.drawFrame(g, iBuffW >> 1, statDodge, 62, 1);
				
				Animation.drawFrame(g, iBuffW >> 1, statResist, 62, 0);
				Game.fntM.drawString(g, X.getProperty("pResist"), xText, statResist, 68);
				Animation.drawFrame(g, iBuffW >> 1, statResist, 62, 1);
				
			} else if(typeStatistic == 1) {
				// Section titles are raised by half the height of frame 1 of animation 45 above
				// each section top. A height of 20 lifts them 10 pixels.
				int nameTextY = Animation.getHeight(45, 1) >> 1;
				//weapons
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invWeapon, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snWeapon"), iBuffW >> 1, invWeapon - nameTextY, 65);
				
				//armors
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invArmor, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invArmor, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snArmor"), iBuffW >> 1, invArmor - nameTextY, 65);				
				
				//other stuff
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invOther, invW, invH2, 44);
				Animation.drawFrame(g, iBuffW >> 1, invOther, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snThings"), iBuffW >> 1, invOther - nameTextY, 65);				
			} else if(typeStatistic == 2) {
				int nameTextY = Animation.getHeight(45, 1) >> 1;
				//hero casts
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invCasts, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invCasts, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snCasts"), iBuffW >> 1, invCasts - nameTextY, 65);
				
				//hero effects
				drawTiledBox(g, (iBuffW >> 1) - (invW >> 1), invEffects, invW, invH, 44);
				Animation.drawFrame(g, iBuffW >> 1, invEffects, 45, 0);
				Game.fntM.drawString(g, X.getProperty("snEffects"), iBuffW >> 1, invEffects - nameTextY, 65);
			}
			break;
		case 18:
		case 19: {
			initBackGroundDialog(g, 0);
			Animation.drawFrame(g, (iBuffW >> 1), 0, 59, 0);
			// Types 18 and 19 draw the bbHeader and bbText strings, and always show the first and
			// third key slots.
			Game.fntA.drawString(g, bbHeader, iBuffW >> 1, 0, 17);
			
			drawTiledBox(g, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
			int textH = Game.fntM.drawTextInRect(null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
			if(panelH >= textH) {
				Game.fntM.drawTextInRect(g,  bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + ((panelH - textH) >> 1), panelW, textH, 1);
			}
			
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1), keyGroupY, 40, 0);
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1),  keyGroupY + (bbKeyH >> 1), 69, 3);
			
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, 40, 0);
			Animation.drawFrame(g,  bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1),  keyGroupY + (bbKeyH >> 1), 69, 17);
			break;
		}
		default:
			break;
		}
		// Undo the translation set at the top under the same condition. Types that draw nothing
		// still pass through here, so no branch may return early.
		if (g != gBuffer) {
			g.translate(-iBuffX, -iBuffY);
		}
	}
	
}
