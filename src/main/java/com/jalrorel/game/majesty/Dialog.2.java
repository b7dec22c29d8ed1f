/*
 * Computes a one-time screen layout for the game's dialogs and HUD, and draws framed or shadowed
 * boxes by tiling animation frames. initGlobalDialog picks a side buffer rectangle from the screen
 * shape, then places the soft keys, the text strip, the HUD counters and the objects dialog
 * relative to it. The results live in static fields that other code reads afterwards. Callers must
 * run it after ScreenCanvas sizes and Game.fntA are set. The box drawers can report loading
 * progress through KDialog between their drawing passes.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Dialog implements Const {
	/**
	 * Buffer rectangle for the dialog panel: a centred column in portrait, or the left strip in
	 * landscape; set by initGlobalDialog.
	 */
	static int iBuffW;
	static int iBuffH;
	static int iBuffX;
	static int iBuffY;
	private static Image imgBuffer;
	private static Graphics gBuffer;
	static int iKeyCastleX;
	static int iKeyCastleY;
	static int iKeyCastleW;
	static int iKeyCastleH;
	static int iKeyMagicX;
	static int iKeyMagicY;
	static int iKeyMagicW;
	static int iKeyMagicH;
	static int iKeyMenuX;
	static int iKeyMenuY;
	static int iKeyMenuW;
	static int iKeyMenuH;
	static int iKeyOkX;
	static int iKeyOkY;
	static int iKeyOkW;
	static int iKeyOkH;
	static int iKeyCancelX;
	static int iKeyCancelY;
	static int iKeyCancelW;
	static int iKeyCancelH;
	static int iKeyScreenShotX;
	static int iKeyScreenShotY;
	static int iKeyScreenShotW;
	static int iKeyScreenShotH;
	static int iRightKeyAreaUpX;
	static int iRightKeyAreaUpY;
	static int iRightKeyAreaUpW;
	static int iRightKeyAreaUpH;
	static int iRightKeyAreaDownX;
	static int iRightKeyAreaDownY;
	static int iRightKeyAreaDownW;
	static int iRightKeyAreaDownH;
	static Image imgTextArea;
	static int iTextAreaX;
	static int iTextAreaY;
	static int iTextAreaW;
	static int iTextAreaH;
	static int iTextAreaStep;
	static int iChestX;
	static int iChestY;
	static int iSkirmishScoresX;
	static int iSkirmishScoresY;
	static int iSkirmishScoresTextY;
	static int iHeroesNumX;
	static int iHeroesNumY;
	static int iBuildingNumX;
	static int iDaysNumX;
	/**
	 * Rows of eight ints whose first two entries are x and y relative to the buffer; only the
	 * first iElementCount rows are live.
	 */
	static int[][] iElements;
	static int iElementCount;
	static int iObjectsDialogX;
	static int iObjectsDialogY;
	static int iObjectsDialogW;
	static int iObjectsDialogH;
	static Animation progressAnim;
	static Animation progressEffectAnim;
	static Animation upgradeEffectReadyAnim;

	/**
	 * Passes -1 as the progress start, so no loading progress is reported.
	 */
	static void drawTiledBox(Graphics g, int color, int x, int y, int w, int h, int layer) {
		drawTiledBox__(g, color, x, y, w, h, layer, -1, -1);
	}

	/**
	 * Frames of layer form a 3x3 grid: corners 0, 2, 6, 8; top and bottom edges 1 and 7; left and
	 * right edges 3 and 5; centre 4. Right and bottom pieces are anchored at maxX and maxY. Any
	 * exception is printed and swallowed, so a failed draw leaves the box partly drawn rather than
	 * propagating.
	 */
	static void drawTiledBox__(Graphics g, int color, int x, int y, int w, int h, int layer, int startProgress, int progressStep) {
		try {
			int maxX = x + w;
			int maxY = y + h;
			Animation.drawFrame(g, x, y, layer, 0);
			Animation.drawFrame(g, maxX, y, layer, 2);
			Animation.drawFrame(g, x, maxY, layer, 6);
			Animation.drawFrame(g, maxX, maxY, layer, 8);

			int step = Animation.getWidth(layer, 1);
			// Edge tiles repeat every step pixels until reaching maxX. With w=50 and step=16,
			// tiles start at x, x+16, x+32 and x+48; the last would run to x+64. The clip bounds
			// drawing to the box's width.
			setClip(g, x, 0, w, g.getClipHeight());
			for (int i = x; i < maxX; i += step) {
				Animation.drawFrame(g, i, y, layer, 1);
				Animation.drawFrame(g, i, maxY, layer, 7);
			}
			restoreClip(g);
			// Progress is reported after each edge pass: startProgress after the horizontal edges,
			// then startProgress+progressStep after the vertical ones.
			if (startProgress >= 0) {
				KDialog.setLoadingProgress(startProgress);
			}

			step = Animation.getWidth(layer, 3);
			setClip(g, 0, y, g.getClipWidth(), h);
			for (int j = y; j < maxY; j += step) {
				Animation.drawFrame(g, x, j, layer, 3);
				Animation.drawFrame(g, maxX, j, layer, 5);
			}
			restoreClip(g);
			if (startProgress >= 0) {
				KDialog.setLoadingProgress(startProgress + progressStep);
			}

			// -2 leaves the interior undrawn, so whatever lies beneath shows through the frame.
			if (color == -2) //Transparent
				return;

			// -1 tiles centre frame 4 over the interior. Any other value is taken as an RGB fill
			// colour.
			if (color == -1) {//Stone
				setClip(g, x, y, w, h);
				int xStep = Animation.getWidth(layer, 4);
				int yStep = Animation.getWidth(layer, 4);
				for (int j = y; j < maxY; j += yStep)
					for (int i = x; i < maxX; i += xStep)
						Animation.drawFrame(g, i, j, layer, 4);
				restoreClip(g);
			}
			else
				if (Import.OGL) {
					// This branch fills one pixel up and left of the box, covering x-1 to x+w-1
					// instead of x to x+w.
					int offset = -1;
					setClip(g, x + offset, y + offset, w + 1, h+ 1);
					g.setColor(color);
					g.fillRect(x + offset, y + offset, w + 1, h + 1);			
					restoreClip(g);
				} else {
					setClip(g, x, y, w, h);
					g.setColor(color);
					g.fillRect(x, y, w, h);
					restoreClip(g);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
  
	/**
	 * Uses tile frame 0 and disables progress reporting.
	 */
	static void fillTiledBlueShadowRect(Graphics g, int x, int y, int width, int height) {
		fillTiledShadowRect(g, 0, x, y, width, height, -1, -1);
	}

	/**
	 * Uses tile frame 1 and disables progress reporting.
	 */
	private static void fillTiledRedShadowRect(Graphics g, int x, int y, int width, int height) {
		fillTiledShadowRect(g, 1, x, y, width, height, -1, -1);
	}

	/**
	 * Covers the rectangle with tile frame type, then draws shadow frames 1 and 2 down the left
	 * and right sides, then frames 0 and 3 along the top and bottom. No clip is set, so the last
	 * tile in each row or column can run past width or height.
	 */
	public static void fillTiledShadowRect(Graphics g, int type, int x, int y, int width, int height, int startProgress, int progressStep) {
		int wStep = Animation.getWidth(Import.DD_WINDOW_TILE, 0);
		int hStep = Animation.getHeight(Import.DD_WINDOW_TILE, 0);
		for (int j = y; j < y + height; j += hStep)
			for (int i = x; i < x + width; i += wStep)
				Animation.drawFrame(g, i, j, Import.DD_WINDOW_TILE, type);

		if (startProgress >= 0)
			KDialog.setLoadingProgress(startProgress);
		for (int j = y; j < y + height; j += hStep) {
			Animation.drawFrame(g, x, j, Import.DD_WINDOW_SHADOW, 1);
			Animation.drawFrame(g, x + width, j, Import.DD_WINDOW_SHADOW, 2);
		}

		if (startProgress >= 0)
			KDialog.setLoadingProgress(startProgress + progressStep);
		for (int i = x; i < x + width; i += wStep) {
			Animation.drawFrame(g, i, y, Import.DD_WINDOW_SHADOW, 0);
			Animation.drawFrame(g, i, y + height, Import.DD_WINDOW_SHADOW, 3);
		}
	}
  
	static void initGlobalDialog() {
		// Returns once imgBuffer exists, so later calls keep the existing layout.
		if (imgBuffer != null)
			return;

		// In portrait, the buffer keeps a sixth of the width as a margin on each side and leaves
		// room at the bottom for the text strip. For example, width 240 gives x=40 and w=160.
		if (ScreenCanvas.width < ScreenCanvas.height) {
			iBuffX = ScreenCanvas.width / 6;
			iBuffY = 0;
			iBuffW = ScreenCanvas.width * 2 / 3;
			iBuffH = ScreenCanvas.height - Animation.getHeight(Import.DIALOG_TEXT_AREA, 0);
		} 
		else {
			iBuffX = 0;
			iBuffY = 0;
			// In landscape, a third of the width is clamped first to at least the menu frame plus
			// two borders, then to at most the main icon plus two borders. The upper clamp runs
			// second, so it wins if the two conflict.
			iBuffW = ScreenCanvas.width / 3;
			if (iBuffW < Animation.getWidth(Import.DD_MENU, 4) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1))
				iBuffW = Animation.getWidth(Import.DD_MENU, 4) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1);
			if (iBuffW >= Animation.getWidth(Import.DD_MAIN_ICON, 0) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1))
				iBuffW = Animation.getWidth(Import.DD_MAIN_ICON, 0) + (Animation.getWidth(Import.DD_WINDOW_BORDER, 1) << 1);
			iBuffH = ScreenCanvas.height;
		}

		if (Import.USE_DIALOG_BUFFER) {
			imgBuffer = Image.createImage(iBuffW, iBuffH);
			gBuffer = imgBuffer.getGraphics();
		}

		//Right key areas
		int[] r = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		iRightKeyAreaUpW = r[2];
		iRightKeyAreaUpH = r[3] * 2;
		iRightKeyAreaUpX = iBuffW;
		iRightKeyAreaUpY = 0;
		iRightKeyAreaDownW = iRightKeyAreaUpW;
		iRightKeyAreaDownH = r[3] * 3;
		iRightKeyAreaDownX = iRightKeyAreaUpX;
		iRightKeyAreaDownY = iBuffH - iRightKeyAreaDownH;

		//Initialize buttons
		iKeyCancelX = 0;
		// Cancel is anchored bottom-left and OK bottom-right, using the frame sizes of the key
		// images.
		iKeyCancelY = ScreenCanvas.height - Animation.getHeight(Import.KEY_BACK, 0);
		iKeyCancelW = Animation.getWidth(Import.KEY_BACK, 0);
		iKeyCancelH = Animation.getHeight(Import.KEY_BACK, 0);
		iKeyOkX = ScreenCanvas.width - Animation.getWidth(Import.KEY_OK, 0);
		iKeyOkY = ScreenCanvas.height - Animation.getHeight(Import.KEY_OK, 0);
		iKeyOkW = Animation.getWidth(Import.KEY_OK, 0);
		iKeyOkH = Animation.getHeight(Import.KEY_BACK, 0);

		r = Animation.getRect(Import.KEY_MENU, 0);
		// Rect offsets are added to the screen width and/or height, anchoring menu at the right
		// edge, castle bottom-right, magic bottom-left and screenshot bottom-centre.
		iKeyMenuX = ScreenCanvas.width + r[0];
		iKeyMenuY = r[1];
		iKeyMenuW = r[2];
		iKeyMenuH = r[3];

		r = Animation.getRect(Import.KEY_CASTLE, 0);
		iKeyCastleX = ScreenCanvas.width + r[0];
		iKeyCastleY = ScreenCanvas.height + r[1];
		iKeyCastleW = r[2];
		iKeyCastleH = r[3];

		r = Animation.getRect(Import.KEY_MAGIC, 0);
		iKeyMagicX = r[0];
		iKeyMagicY = ScreenCanvas.height + r[1];
		iKeyMagicW = r[2];
		iKeyMagicH = r[3];

		r = Animation.getRect(Import.KEY_SCREENSHOT, 0);
		iKeyScreenShotX = (ScreenCanvas.width >> 1) + r[0];
		iKeyScreenShotY = ScreenCanvas.height + r[1];
		iKeyScreenShotW = r[2];
		iKeyScreenShotH = r[3];

		//Generate Text area
		if (ScreenCanvas.width < ScreenCanvas.height) {
			iTextAreaW = ScreenCanvas.width;
			iTextAreaH = Animation.getHeight(Import.DIALOG_TEXT_AREA, 0);
			iTextAreaX = 0;
			iTextAreaY = ScreenCanvas.height - iTextAreaH;
			iTextAreaStep = Animation.getWidth(Import.DIALOG_TEXT_AREA, 0);
			if (Import.USE_DIALOG_BUFFER) {
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for (int i = 0; i < iTextAreaW; i += iTextAreaStep)
					Animation.drawFrame(g, i, 0, Import.DIALOG_TEXT_AREA, 0);
			}
		}
		else {
			// In landscape the strip starts right of the buffer. The prerendered image keeps the
			// full width, while the logical area is narrowed afterwards.
			iTextAreaW = ScreenCanvas.width - iBuffW;
			iTextAreaH = Animation.getHeight(Import.DIALOG_TEXT_AREA, 0);
			iTextAreaX = iBuffX + iBuffW;
			iTextAreaY = ScreenCanvas.height - iTextAreaH;
			iTextAreaStep = Animation.getWidth(Import.DIALOG_TEXT_AREA, 0);
			if (Import.USE_DIALOG_BUFFER) {
				imgTextArea = Image.createImage(iTextAreaW, iTextAreaH);
				Graphics g = imgTextArea.getGraphics();
				for (int i = 0; i < iTextAreaW; i += iTextAreaStep)
					Animation.drawFrame(g, i, 0, Import.DIALOG_TEXT_AREA, 0);
			}
			//Leave room for the right key area and the castle key
			iTextAreaW -= (iRightKeyAreaUpW + iKeyCastleW);
			iTextAreaX += iRightKeyAreaUpW;
		}

		//Widths depend on the current font "fntA"
		int chestNumWidth = Game.fntA.stringWidth(" 999999") + Animation.getWidth(Import.CHEST_ICON,0);
		int heroesNumWidth = Game.fntA.stringWidth(" 99/99") + Animation.getWidth(Import.HEROES_ICON,0);
		int buildingsNumWidth = Game.fntA.stringWidth(" 99/99") + Animation.getWidth(Import.BUILDINGS_ICON,0);
		int daysNumWidth = Game.fntA.stringWidth(" 9999") + Animation.getWidth(Import.DAYS_ICON,0);
		// Screen width left over after the buffer, right key area, menu key and the four counters
		// is split into five equal gaps. For example, 100 spare pixels gives gaps of 20.
		int currentStringSpaceWidth = (ScreenCanvas.width - (iBuffW + iRightKeyAreaUpW + iKeyMenuW)
				- chestNumWidth - heroesNumWidth - buildingsNumWidth - daysNumWidth) / 5;

		int currentStartX = iBuffW + iRightKeyAreaUpW + currentStringSpaceWidth;
		// When nothing is left over, the buffer is ignored, the menu key width is reserved on both
		// sides, and the row starts after the left reservation.
		if (currentStringSpaceWidth <= 0) {
			currentStringSpaceWidth = (ScreenCanvas.width - (iKeyMenuW << 1)
					- chestNumWidth - heroesNumWidth - buildingsNumWidth - daysNumWidth) / 5;
			currentStartX = iKeyMenuW+ currentStringSpaceWidth;
		}
		// The counters share one baseline: the icon rect's r[3] minus half the icon frame height.
		iChestY = Animation.getRect(Import.CHEST_ICON, 0)[3] - (Animation.getHeight(Import.CHEST_ICON, 0) >> 1);
		iHeroesNumY = iChestY;

		// On screen the order is heroes, buildings, chest, days. Each X is the start of text after
		// its icon: previous X plus the previous sample string width plus a gap plus this icon's
		// width.
		iHeroesNumX = currentStartX + Animation.getWidth(Import.HEROES_ICON,0);
		iBuildingNumX = iHeroesNumX + Game.fntA.stringWidth(" 99/99") + currentStringSpaceWidth
			+ Animation.getWidth(Import.BUILDINGS_ICON,0);
		iChestX = iBuildingNumX + currentStringSpaceWidth + Game.fntA.stringWidth(" 99/99")
			+ Animation.getWidth(Import.CHEST_ICON,0);
		iDaysNumX = iChestX + Game.fntA.stringWidth(" 999999") + currentStringSpaceWidth
			+ Animation.getWidth(Import.DAYS_ICON,0);

		//Skirmish scores
		r = Animation.getRect(Import.SKIRMISH_SCORES_ICO, 0);
		iSkirmishScoresY = Animation.getRect(Import.SKIRMISH_SCORES_ICO, 0)[3];
		iSkirmishScoresX = iChestX;
		// Score text sits below iSkirmishScoresY by the mean of the icon rect's r[1] and r[3].
		iSkirmishScoresTextY = iSkirmishScoresY + (((r[1]) + (r[3])) >> 1);

		//Coordinates and parameters of objects dialog
		iObjectsDialogX = iKeyMenuX - iKeyMenuW;
		iObjectsDialogY = iKeyMenuY + iKeyMenuH;
		iObjectsDialogW = iKeyMenuW << 1;
		iObjectsDialogH = ScreenCanvas.height - iKeyMenuH - iKeyCastleH;

		// These animation instances are created here only, so code that uses them depends on
		// initGlobalDialog having run.
		progressAnim = new Animation(Import.DD_ADD_UNITS_PROGRESS);
		progressEffectAnim = new Animation(Import.DD_ADD_UNITS_PROGRESS_BEGUNOK);
		upgradeEffectReadyAnim = new Animation(Import.DD_UPGRADE_BUTTON_READY);
	}
  
	/**
	 * Moves live elements from buffer-relative to screen coordinates. Each call adds the offset
	 * again, so it must run once per set of elements.
	 */
	private static void correctElementsCoords() {
		int[] element;
		for (int i = 0; i < iElementCount; i++) {
			element = iElements[i];
			element[0] += iBuffX;
			element[1] += iBuffY;
		}
	}
  
	/**
	 * Draws at the origin in buffer coordinates, in layers: tiles, then shadows, then border
	 * strips, then corners last so they cover the strip ends.
	 */
	private static void initBackGroundDialog(Graphics g, int type) {
		setClip(g, 0, 0, iBuffW, iBuffH);
		int step;
		int xStep = Animation.getWidth(Import.DD_WINDOW_TILE,0);
		int yStep = Animation.getHeight(Import.DD_WINDOW_TILE,0);
		for (int y = 0; y < iBuffH; y += yStep)
			for (int x = 0; x < iBuffW; x += xStep)
				Animation.drawFrame(g, x, y, Import.DD_WINDOW_TILE, type);
		for (int j = 0; j < iBuffH; j += yStep) {
			Animation.drawFrame(g, 0, j, Import.DD_WINDOW_SHADOW, 1);
			Animation.drawFrame(g, iBuffW, j, Import.DD_WINDOW_SHADOW, 2);
		}
		for (int i = 0; i < iBuffW; i += xStep) {
			Animation.drawFrame(g, i, 0, Import.DD_WINDOW_SHADOW, 0);
			Animation.drawFrame(g, i, iBuffH, Import.DD_WINDOW_SHADOW, 3);
		}
		step = Animation.getHeight(Import.DD_WINDOW_BORDER, 1);
		for (int j = 0; j < iBuffH; j += step) {
			Animation.drawFrame(g, 0, j, Import.DD_WINDOW_BORDER, 1);
			Animation.drawFrame(g, iBuffW, j, Import.DD_WINDOW_BORDER, 4);
		}
		Animation.drawFrame(g, 0, 0, Import.DD_WINDOW_BORDER, 0);
		Animation.drawFrame(g, iBuffW, 0, Import.DD_WINDOW_BORDER, 3);
		Animation.drawFrame(g, 0, iBuffH, Import.DD_WINDOW_BORDER, 2);
		Animation.drawFrame(g, iBuffW, iBuffH, Import.DD_WINDOW_BORDER, 5);
		restoreClip(g);
	}

	/**
	 * Writes into the existing row at iElementCount without allocating. A full array throws
	 * ArrayIndexOutOfBoundsException before the count changes.
	 */
	private static void addElement(int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
		int[] el = iElements[iElementCount];
		el[0] = a1;
		el[1] = a2;
		el[2] = a3;
		el[3] = a4;
		el[4] = a5;
		el[5] = a6;
		el[6] = a7;
		el[7] = a8;
		iElementCount++;
	}
}
