/*
 * Full-screen canvas that draws the game on each paint and hands key and pointer events to
 * Keyboard, Stylus and, once it is initialised, SocialNetworks. The static width and height are
 * read in the constructor, in init, and again during paint when width equals 1000. inDraw is
 * volatile so other threads can see whether a paint is under way. fUserCallPointer is a one-shot
 * flag: the next pointer event clears it instead of moving the keyboard cursor.
 */
package com.jalrorel.game.majesty;

public class ScreenCanvas extends Canvas
{
	static String dbg = "";
	
	public static int width, height;
    static long    timeProcess;
    static long    fps;
    static volatile boolean inDraw;
    
    public static boolean fUserCallPointer;
    
    public ScreenCanvas() {
    	setFullScreenMode( true );
		width = getWidth();
		height = getHeight();
    }
	
	public void init() 
	{
		setFullScreenMode( true );
		width = getWidth();
		height = getHeight();
	}
	
	public void paint(Graphics g) {
		inDraw = true;
		// At width 1000 the whole screen is cleared to black and the real size is read again
		// before drawing.
		if(width == 1000) {
			g.setColor(0);
			g.setClip(0, 0, width, height);
			g.fillRect(0, 0, width, height);
			width = getWidth();
			height = getHeight();
		}
		
		Game.draw(g);
		
		// no console output in state 22 on a portrait screen
		boolean h = Game.state == 22 && (width < height);
		
		if (!h) {
			Main.drawConsoleBuff(g);
		}
		inDraw = false;
	}

	public final void redraw() 
	{
		// Set before repaint so inDraw is already true while the paint is pending.
		inDraw = true;
		repaint();
		serviceRepaints();
	}
	
	protected final void keyPressed(int nKeyCode) {
		Keyboard.setKey( nKeyCode, true, this );
		
		if ( SocialNetworks.isInit() ) {
			SocialNetworks.setKey( nKeyCode, true, this );
		}
	}
	protected final void keyReleased(int nKeyCode) 
	{
		Keyboard.setKey( nKeyCode, false, this );
		
		if ( SocialNetworks.isInit() ) {
			SocialNetworks.setKey( nKeyCode, false, this );
		}
	}
	protected void hideNotify() {
		Game.paused();
	}
	
	
	protected void showNotify() {
		Game.resumed();
	}
	
	/**
	 * Any exception from the request is swallowed and reported as false.
	 */
	public static boolean platformRequest(String url) {
		boolean ret = false;
		try {
			ret = Main.self.platformRequest(url);
		} catch (Exception e) {
			// request failed, report false
		}
		
		return ret;
	}
	
	public final void pointerPressed(int x, int y) {
		if(Import.HD) {
			// Maps screen pixels back to game coordinates, e.g. x 640 with scaleX 2.0 becomes 320.
			x = (int)(x / Import.scaleX);
			y = (int)(y / Import.scaleY);
		}
		Stylus.setNewState(x, y, 1);
		Stylus.checkDoubleTap(x, y);
		
		if ( SocialNetworks.isInit() ) {
			SocialNetworks.setStylusState( x, y, 1 );
		}
	        // A set flag is consumed here and leaves the keyboard cursor position untouched for
	        // this one event.
	        if (fUserCallPointer) {
            fUserCallPointer = false;
        } else {
			Keyboard.iCurrKeyX = x;
			Keyboard.iCurrKeyY = y;
            Keyboard.fShowKeyCursors = false;
        }
	}
	
	public final void pointerDragged(int x, int y) {
		if(Import.HD) {
			x = (int)(x / Import.scaleX);
			y = (int)(y / Import.scaleY);
		}
		Stylus.setNewState(x, y, 2);
		
		if ( SocialNetworks.isInit() ) {
			SocialNetworks.setStylusState( x, y, 2 );
		}
	        if (fUserCallPointer) {
            fUserCallPointer = false;
        } else {
    		Keyboard.iCurrKeyX = x;
    		Keyboard.iCurrKeyY = y;
            Keyboard.fShowKeyCursors = false;
        }
	}
	
	public final void pointerReleased(int x, int y) {
		if(Import.HD) {
			x = (int)(x / Import.scaleX);
			y = (int)(y / Import.scaleY);
		}
		
		Stylus.setNewState(x, y, 0);
		
		if ( SocialNetworks.isInit() ) {
			SocialNetworks.setStylusState( x, y, 0 );
		}
	        if (fUserCallPointer) {
            fUserCallPointer = false;
        } else {
    		Keyboard.iCurrKeyX = x;
    		Keyboard.iCurrKeyY = y;
            Keyboard.fShowKeyCursors = false;
        }
	}	      
}
