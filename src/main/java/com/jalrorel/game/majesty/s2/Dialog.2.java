package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

public class Dialog implements Const, Import, Import1 {
	static int iKeyMenuX, iKeyMenuY, iKeyMenuW, iKeyMenuH;
	static int iKeyCancelX, iKeyCancelY, iKeyCancelW, iKeyCancelH;
	static int iKeyOkX, iKeyOkY, iKeyOkW, iKeyOkH;
	static int iKeyCastleX, iKeyCastleY, iKeyCastleW, iKeyCastleH;
	static int iKeyMagicX, iKeyMagicY, iKeyMagicW, iKeyMagicH;
	static int iKeyScreenShotX, iKeyScreenShotY, iKeyScreenShotW, iKeyScreenShotH;
	private static Graphics gBuffer;
	static int iBuffH;
	static int iBuffW;
	static int iBuffX;
	static int iBuffY;
	static int iBuildingNumX;
	static int iChestX;
	static int iChestY;
	static int iDaysNumX;
	static int iHeroesNumX;
	static int iHeroesNumY;
	static int iObjectsDialogH;
	static int iObjectsDialogW;
	static int iObjectsDialogX;
	static int iObjectsDialogY;
	static int iRightKeyAreaDownH;
	static int iRightKeyAreaDownW;
	static int iRightKeyAreaDownX;
	static int iRightKeyAreaDownY;
	static int iRightKeyAreaUpH;
	static int iRightKeyAreaUpW;
	static int iRightKeyAreaUpX;
	static int iRightKeyAreaUpY;
	static int iTextAreaH;
	static int iTextAreaStep;
	static int iTextAreaW;
	static int iTextAreaX;
	static int iTextAreaY;
	private static Image imgBuffer;
	static Image imgTextArea;
	static Animation progressAnim;
	static Animation progressEffectAnim;
	static Animation upgradeEffectReadyAnim;
	static int[][] iElements;
	static int iElementCount;
	
	private static void drawProgressBar(Graphics g, int iX, int iY, int iWidth, int iType, int iCamPro, int iCamMax) {
		// A zero maximum returns before anything is drawn, which keeps the division below from
		// dividing by zero.
		if(iCamMax == 0) return;
		
		// The filled width is proportional to progress; for example, width 100, progress 30 and
		// max 120 give 25.
		int iBarW = iWidth * iCamPro / iCamMax;
		int iAniId = 0;
		int iAniFrame = 1;
		
		switch(iType)
		{
			case 0:
				iAniId = 43;
				iAniFrame = 0;
			break;
			
			case 1:
				iAniId = 43;
				iAniFrame = 1;
			break;
			
			case 2:
				iAniId = 41;
				iAniFrame = 0;
			break;
			
			case 3:
				iAniId = 41;
				iAniFrame = 1;
			break;
			
			// An unknown type draws nothing and leaves the clip untouched.
			default: return;
		}
		
		// clip to the filled part, tiles span the full bar width
		setClip(g, iX-(iWidth>>1), 0, iBarW, g.getClipHeight());
		int iStepW = Animation.getWidth(iAniId, iAniFrame);
		for(int i = iX-(iWidth>>1), iTo = iX + (iWidth>>1); i < iTo; i+=iStepW) {
			Animation.drawFrame(g, i, iY, iAniId, iAniFrame);
		}
		restoreClip(g);
	}

	static void drawTiledBarHCenter(Graphics g, int x, int y, int w, int aniID) {
		int stepW = Animation.getWidth(aniID, 1);
		// The clip stops the last middle tile from running past x + w. The caps are drawn after
		// the clip is restored so they are never cut off.
		setClip(g, x, 0, w, g.getClipHeight());
		for(int i = x; i < x + w; i += stepW)
			Animation.drawFrame(g, i, y, aniID, 1);

		restoreClip(g);
		Animation.drawFrame(g, x, y, aniID, 0);
		Animation.drawFrame(g, x + w, y, aniID, 2);
	}

	static void drawTiledBox(Graphics g, int x, int y, int w, int h, int aniID) {
		drawTiledBox(g, -1, x, y, w, h, aniID);
	}

	// iType: -2 draws only the border, -1 fills with tiles, any other value is a fill color
	static void drawTiledBox(Graphics g, int iType, int iX, int iY, int iWidth, int iHeight, int iAnimId) {
		Animation.drawFrame(g, iX, iY, iAnimId, 0);
		Animation.drawFrame(g, iX + iWidth, iY, iAnimId, 2);
		Animation.drawFrame(g, iX, iY + iHeight, iAnimId, 6);
		Animation.drawFrame(g, iX + iWidth, iY + iHeight, iAnimId, 8);
		
		int iStepW = Animation.getWidth(iAnimId, 1);
		int iStepH = 0;
		// This clips horizontally only, so the top and bottom edge tiles are cut at the box width
		// but keep their full height.
		setClip(g, iX, 0, iWidth, g.getClipHeight());
		for(int i = iX, iTo = i + iWidth; i < iTo; i += iStepW) {
			Animation.drawFrame(g, i, iY, iAnimId, 1);
			Animation.drawFrame(g, i, iY + iHeight, iAnimId, 7);
		}
		restoreClip(g);
		
		iStepH = Animation.getWidth(iAnimId, 3);
		setClip(g, 0, iY, g.getClipWidth(), iHeight);
		for(int i = iY, iTo = i + iHeight; i < iTo; i += iStepH) {
			Animation.drawFrame(g, iX, i, iAnimId, 3);
			Animation.drawFrame(g, iX + iWidth, i, iAnimId, 5);
		}
		restoreClip(g);
		
		switch (iType) {
			case -2:
				break;
	
			case -1:
				setClip(g, iX, iY, iWidth, iHeight);
				iStepW = Animation.getWidth(iAnimId, 4);
				iStepH = Animation.getWidth(iAnimId, 4);
				for(int i = iY, iTo = i + iHeight; i < iTo; i += iStepH)
					for(int j = iX, jTo = j + iWidth; j < jTo; j += iStepW)
						Animation.drawFrame(g, j, i, iAnimId, 4);
	
				restoreClip(g);
				break;
	
			// Only values other than -1 and -2 reach here, so those two packed colors can never be
			// used as fill colors.
			default:
				setClip(g, iX, iY, iWidth, iHeight);
				g.setColor(iType);
				g.fillRect(iX, iY, iWidth, iHeight);
				restoreClip(g);
				break;
		}
	}
	
	static void fillTiledBlueShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
		fillTiledShadowRect(g, 0, ix, iy, iw, ih);
	}

	private static void fillTiledRedShadowRect(Graphics g, int ix, int iy, int iw, int ih) {
		fillTiledShadowRect(g, 1, ix, iy, iw, ih);
	}

	private static void fillTiledShadowRect(Graphics g, int colorTheme, int ix, int iy, int iw, int ih) {
		int wStep = Animation.getWidth(65, 0);
		int hStep = Animation.getHeight(65, 0);
		for (int y = iy; y < iy + ih; y += hStep) {
			for (int x = ix; x < ix + iw; x += wStep) {
				Animation.drawFrame(g, x, y, 65, colorTheme);
			}
		}

		// The borders are drawn after the fill so they lie on top of it. The fill itself is not
		// clipped and can overrun the rectangle by up to one tile.
		for (int y = iy; y < iy + ih; y += hStep) {
			Animation.drawFrame(g, ix, y, 73, 1);
			Animation.drawFrame(g, ix + iw, y, 73, 2);
		}

		for (int x = ix; x < ix + iw; x += wStep) {
			Animation.drawFrame(g, x, iy, 73, 0);
			Animation.drawFrame(g, x, iy + ih, 73, 3);
		}
	}
	
	
	static void initGlobalDialog() {
		// The layout is computed only on the first call, from the screen size at that moment.
		// Later calls change nothing.
		if(imgBuffer == null) {
			if (ScreenCanvas.width < ScreenCanvas.height) {
				// In portrait the buffer is centered and takes two thirds of the width; a 240-wide
				// screen gives x 40 and width 160. Its height leaves room for the text strip
				// below.
				iBuffX = ScreenCanvas.width/6;
				iBuffY = 0;
				iBuffW = (ScreenCanvas.width*2)/3;
				iBuffH = ScreenCanvas.height - Animation.getHeight(66, 0);
			} else {
				iBuffX = 0;
				iBuffY = 0;
				iBuffW = ScreenCanvas.width/3;
				// In landscape the buffer takes the left third but is never narrower than frame 4
				// of animation 58 plus two border widths.
				if(iBuffW < Animation.getWidth(58, 4) + (Animation.getWidth(63, 1)<<1))
					iBuffW = Animation.getWidth(58, 4) + (Animation.getWidth(63, 1)<<1);
				iBuffH = ScreenCanvas.height;
			}
			imgBuffer = Image.createImage(iBuffW, iBuffH);
			gBuffer = imgBuffer.getGraphics();
			
			int[] rect = Animation.getRect(53, 0);
			iRightKeyAreaUpW = rect[2];
			iRightKeyAreaUpH = rect[3]*2;
			iRightKeyAreaUpX = iBuffW;
			iRightKeyAreaUpY = 0;

			iRightKeyAreaDownW = rect[2];
			iRightKeyAreaDownH = rect[3]*3;
			iRightKeyAreaDownX = iBuffW;
			iRightKeyAreaDownY = iBuffH - iRightKeyAreaDownH;

			iKeyCancelX = 0;
			iKeyCancelY = ScreenCanvas.height - Animation.getHeight(22, 0);
			iKeyCancelW = Animation.getWidth(22, 0);
			iKeyCancelH = Animation.getHeight(22, 0);
			
			iKeyOkX = ScreenCanvas.width - Animation.getWidth(27, 0);
			iKeyOkY = ScreenCanvas.height - Animation.getHeight(27, 0);
			iKeyOkW = Animation.getWidth(27, 0);
			iKeyOkH = Animation.getHeight(27, 0);
			
			rect = Animation.getRect(26, 0);
			// Rect offsets are added to a screen edge: menu at top right, castle at bottom right,
			// magic at bottom left and screenshot at bottom center.
			iKeyMenuX = ScreenCanvas.width+rect[0];
			iKeyMenuY = rect[1];
			iKeyMenuW = rect[2];
			iKeyMenuH = rect[3];

			rect = Animation.getRect(23, 0);
			iKeyCastleX = ScreenCanvas.width+rect[0];
			iKeyCastleY = ScreenCanvas.height+rect[1];
			iKeyCastleW = rect[2];
			iKeyCastleH = rect[3];
			
			rect = Animation.getRect(24, 0);
			iKeyMagicX = rect[0];
			iKeyMagicY = ScreenCanvas.height+rect[1];
			iKeyMagicW = rect[2];
			iKeyMagicH = rect[3];

			rect = Animation.getRect(28, 0);
			iKeyScreenShotX = (ScreenCanvas.width >> 1)+rect[0];
			iKeyScreenShotY = ScreenCanvas.height+rect[1];
			iKeyScreenShotW = rect[2];
			iKeyScreenShotH = rect[3];

			int i;
			if (ScreenCanvas.width < ScreenCanvas.height) {
				iTextAreaW = ScreenCanvas.width;
				iTextAreaH = Animation.getHeight(66, 0);
				iTextAreaX = 0;
				iTextAreaY = ScreenCanvas.height-iTextAreaH;
				iTextAreaStep = Animation.getWidth(66, 0);
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for(i = 0; i < iTextAreaW; i += iTextAreaStep) {
					Animation.drawFrame(g, i, 0, 66, 0);
				}
			} else {
				iTextAreaW = ScreenCanvas.width - iBuffW;
				iTextAreaH = Animation.getHeight(66, 0);
				iTextAreaX = iBuffX + iBuffW;
				iTextAreaY = ScreenCanvas.height - iTextAreaH;
				iTextAreaStep = Animation.getWidth(66, 0);
				// The strip image is pre-tiled at full width before the area is narrowed. This
				// leaves imgTextArea wider than iTextAreaW.
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for(i = 0; i < iTextAreaW; i += iTextAreaStep) {
					Animation.drawFrame(g, i, 0, 66, 0);
				}
				// The text area is narrowed to clear the right key area and the castle key, and
				// shifted right past the key area.
				iTextAreaW -= iRightKeyAreaUpW + iKeyCastleW;
				iTextAreaX += iRightKeyAreaUpW;
			}

			i=0;
			int iCorrectW = Animation.getWidth(25601, i);
			
			int wText = Game.fntA.stringWidth(" 999999") + iCorrectW;
			int wHeroes = Animation.getWidth(25603, 0) + Game.fntA.stringWidth(" 99/99");
			int wBuilding = Animation.getWidth(25600, 0) + Game.fntA.stringWidth(" 99/99");
			int wDays = Animation.getWidth(25602, 0) + Game.fntA.stringWidth(" 9999");
			int wStep = ScreenCanvas.width - (iBuffW + iRightKeyAreaUpW + iKeyMenuW);
			// The free width is split into five equal gaps around the four status items; 300 free
			// pixels and 250 of items give a gap of 10.
			wStep = (wStep - (wText) - (wHeroes+wBuilding+wDays))/5;

			int iCurX = iBuffW+iRightKeyAreaUpW + wStep;
			// If the items do not fit beside the buffer, they are laid out across the screen
			// between two menu-key widths instead.
			if(wStep <= 0) {
				wStep = (ScreenCanvas.width - (iKeyMenuW<<1));
				wStep = (wStep - (wText) - (wHeroes+wBuilding+wDays))/5;
				iCurX = iKeyMenuW + wStep;
			}

			iHeroesNumY = iChestY = Animation.getRect(25601, 0)[3] - (Animation.getHeight(25601, 0)>>1);

			// Each number starts right after its icon. The next icon starts after that number's
			// widest text plus one gap.
			iHeroesNumX = iCurX + Animation.getWidth(25603, 0);
			iBuildingNumX = iHeroesNumX + (Game.fntA.stringWidth(" 99/99") + wStep) + Animation.getWidth(25600, 0);
			iChestX = iBuildingNumX + (Game.fntA.stringWidth(" 99/99")  + wStep) + Animation.getWidth(25601, 0);
			iDaysNumX = iChestX + (Game.fntA.stringWidth(" 999999")  + wStep) + Animation.getWidth(25602, 0);

			// The objects dialog sits under the menu key, twice its width, and spans down to the
			// castle key.
			iObjectsDialogX = iKeyMenuX - iKeyMenuW;
			iObjectsDialogY = iKeyMenuY+iKeyMenuH;
			iObjectsDialogW = iKeyMenuW<<1;
			iObjectsDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;

			progressAnim = new Animation(35);
			progressEffectAnim = new Animation(36);
			upgradeEffectReadyAnim = new Animation(71);
		}
	}

	// shifts all element coordinates by the buffer offset
	private static void correctElementsCoords() {
		// This must run once per element set, because a second pass would add the buffer offset
		// again.
		for(int i = 0; i < iElementCount; i++) {
			iElements[i][0] += iBuffX;
			iElements[i][1] += iBuffY;
		}
	}

	/**
	 * The layers go fill, shadow edges, side borders and then corners, so each later layer covers
	 * the one before.
	 */
	private static void initBackGroundDialog(Graphics g, int colorTheme) {
		setClip(g, 0, 0, iBuffW, iBuffH);
		
		int stepW = Animation.getWidth(65, 0), stepH = Animation.getHeight(65, 0);
		for(int i = 0; i < iBuffH; i += stepH) {
			for(int j = 0; j < iBuffW; j += stepW) {
				Animation.drawFrame(g, j, i, 65, colorTheme);
			}
		}
		
		for(int i = 0; i < iBuffH; i += stepH) {
			Animation.drawFrame(g, 0, i, 73, 1);
			Animation.drawFrame(g, iBuffW, i, 73, 2);
		}
		
		for(int i = 0; i < iBuffW; i += stepW) {
			Animation.drawFrame(g, i, 0, 73, 0);
			Animation.drawFrame(g, i, iBuffH, 73, 3);
		}
		
		stepH = Animation.getHeight(63, 1);
		for(int i = 0; i < iBuffH; i += stepH) {
			Animation.drawFrame(g, 0, i, 63, 1);
			Animation.drawFrame(g, iBuffW, i, 63, 4);
		}

		Animation.drawFrame(g, 0, 0, 63, 0);
		Animation.drawFrame(g, iBuffW, 0, 63, 3);
		Animation.drawFrame(g, 0, iBuffH, 63, 2);
		Animation.drawFrame(g, iBuffW, iBuffH, 63, 5);

		restoreClip(g);
	}

	/**
	 * Row iElementCount must exist with at least eight entries: x, y, w, h, id and three params.
	 */
	private static void addElement(int x, int y, int w, int h, int id, int param1, int param2, int param3) {
		iElements[iElementCount][0] = x;
		iElements[iElementCount][1] = y;
		iElements[iElementCount][2] = w;
		iElements[iElementCount][3] = h;
		iElements[iElementCount][4] = id;
		iElements[iElementCount][5] = param1;
		iElements[iElementCount][6] = param2;
		iElements[iElementCount][7] = param3;
		iElementCount++;
	}
}
