/*
 * A full-screen canvas that draws each frame through Game.draw and routes key and touch input to
 * the game's input classes. The screen size is cached in the static width and height, set on
 * construction and in init. Key events go to Keyboard, and also to SocialNetworks once it is
 * initialised. Touch events go first to GetResource.ycServiceAction and reach Stylus,
 * SocialNetworks and the key cursor only when that call returns false. Visibility changes pause
 * and resume the game.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Canvas;
import com.jalrorel.game.majesty.Graphics;

public class ScreenCanvas extends Canvas {
	static String dbg = "";

	static long timeProcess = 0;

	/**
	 * Set while a frame is being drawn: redraw sets it before requesting a frame, and paint clears
	 * it when it finishes.
	 */
	static volatile boolean inDraw = false;

	static long fps = 0;

	public static int width, height;

	// //---------------------------------------------------------
	private static final boolean defTest = false;
   
    // when set, the next pointer event leaves the key cursor untouched
    public static boolean fUserCallPointer = defTest;

	public ScreenCanvas() {
		this.setFullScreenMode(true);
		
		width = getWidth();
		height = getHeight();
	}

	public void init() {
		this.setFullScreenMode(true);
		
		width = getWidth();
		height = getHeight();
	}
	
	public void paint(Graphics g) {
		inDraw = true;
		
		// When the cached width equals 1000, the whole screen is cleared to black and the cached
		// size is re-read from the canvas before drawing.
		if (ScreenCanvas.width == 1000) {
			g.setColor(0);
			g.setClip(0, 0, width, height);
			g.fillRect(0, 0, width, height);
			width = getWidth();
			height = getHeight();
		}
		
		Game.draw(g);

		// The console overlay is skipped only in state 22 on a portrait screen, where width is
		// below height.
		if ( ! (Game.state == 22 & ScreenCanvas.width < ScreenCanvas.height) )
			Main.drawConsoleBuff(g);

		inDraw = false;
	}

	/**
	 * inDraw stays set until paint next finishes.
	 */
	public final void redraw() {
		inDraw = true;
		
		repaint();
		serviceRepaints();
	}

	protected final void keyPressed(int k) {		
		Keyboard.setKey(k, true, this);
        
        if( SocialNetworks.isInit() )
        	SocialNetworks.setKey(k, true, this);
    }

    protected final void keyReleased(int k) {
		Keyboard.setKey(k, false, this);
		
        if( SocialNetworks.isInit() )
        	SocialNetworks.setKey(k, false, this);
	}
	
	
	protected void hideNotify() { Game.paused(); }
	protected void showNotify() { Game.resumed(); }
	

	public static boolean platformRequest(String URL) {
		boolean result = false;

		// Any exception is swallowed and reported as false.
		try { result = Main.self.platformRequest(URL); } catch (Exception e) {

		}

		return result;
	}

    public final void pointerPressed(int x, int y) {
        // The same action codes go to Stylus and SocialNetworks: 1 for press, 2 for drag, 0 for
        // release. A true result from ycServiceAction consumes the event.
        if (!GetResource.ycServiceAction(x, y, 1)) {
        	Stylus.setNewState(x, y, 1);
        	// Only presses feed the double-tap check.
        	Stylus.checkDoubleTap(x, y);
            if ( SocialNetworks.isInit() )
            	SocialNetworks.setStylusState(x, y, 1);            	
			// Otherwise the touch moves the key cursor to the touch point and hides the key
			// cursors.
			if (fUserCallPointer) { fUserCallPointer = false; } else { Keyboard.iCurrKeyX = x; Keyboard.iCurrKeyY = y; Keyboard.fShowKeyCursors = false; }
		}
    }
    
    public final void pointerDragged(int x, int y) {
        if (!GetResource.ycServiceAction(x, y, 2)) {
        	Stylus.setNewState(x, y, 2);
            if ( SocialNetworks.isInit() )
            	SocialNetworks.setStylusState(x, y, 2);            	
			if (fUserCallPointer) { fUserCallPointer = false; } else { Keyboard.iCurrKeyX = x; Keyboard.iCurrKeyY = y; Keyboard.fShowKeyCursors = false; }
		}
    }
    
    public final void pointerReleased(int x, int y) {
        if (!GetResource.ycServiceAction(x, y, 0)) {
        	Stylus.setNewState(x, y, 0);            	
            if ( SocialNetworks.isInit() )
            	SocialNetworks.setStylusState(x, y, 0);            	
			if (fUserCallPointer) { fUserCallPointer = false; } else { Keyboard.iCurrKeyX = x; Keyboard.iCurrKeyY = y; Keyboard.fShowKeyCursors = false; }
		}    	
    }
}
