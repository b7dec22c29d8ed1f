/*
 * Full-screen canvas that connects the platform's paint, key, pointer and visibility callbacks to
 * the game. paint delegates to Game.draw and times the call. Key and pointer events feed Keyboard
 * and Stylus, and also SocialNetworks once that is initialised. Hiding or showing the canvas
 * pauses or resumes the game. Screen size lives in the static width and height, which are read at
 * construction and again in init.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Canvas;
import com.jalrorel.game.majesty.Graphics;

public class ScreenCanvas extends Canvas
{
	public static int width, height;

	static String dbg = "";

	public ScreenCanvas()
	{
		super();
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
	}
	
	public void init()
	{
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
	}
	
	static long timeProcess = 0, timeDraw = 0;
	static volatile boolean inDraw = false;
	static long fps = 0;
    
    @Override
    public void paint(Graphics g) 
    {
    	inDraw = true;
    	timeDraw = System.currentTimeMillis();
		// A width of 1000 triggers a black clear of the whole screen and a fresh read of the real
		// dimensions.
		if (width == 1000) {
			g.setColor(0);
			g.setClip(0, 0, width, height);
			g.fillRect(0, 0, width, height);

			width = getWidth();
			height = getHeight();
		}
		
		Game.draw(g);
		
		timeDraw = System.currentTimeMillis() - timeDraw;

		// The console buffer is skipped only when the game is in state 22 with the screen taller
		// than it is wide.
		boolean isLandBuff = (Game.state == 22) & width < height;
		if( !isLandBuff )
			Main.drawConsoleBuff(g);
		
		inDraw = false;
    }
    
    public final void redraw()
    {
    	// serviceRepaints blocks until the queued paint has run, so redraw returns only after the
    	// frame is drawn. paint clears inDraw at its end.
    	inDraw = true;
        repaint();
        serviceRepaints();
    }
    
    @Override
	protected final void keyPressed(int k) 
    {		       
        Keyboard.setKey(k, true, this);
        if( SocialNetworks.isInit() )SocialNetworks.setKey( k, true, this);
    }

    @Override
	protected final void keyReleased(int k) 
    {
        Keyboard.setKey(k, false, this);
        if( SocialNetworks.isInit() )SocialNetworks.setKey( k, false, this);
    }
    
	@Override
	protected void hideNotify()
	{
		Game.paused();
	}    

	@Override
	protected void showNotify()
	{
		Game.resumed();
	}
	
	public static boolean platformRequest(String URL)
	{
		boolean result = false;		
		try
		{
			// Any exception from the platform request is swallowed and reported as false.
			result = Main.self.platformRequest(URL);
		}
		catch(Exception e)
		{
		}
		return result;
	}

    @Override
    public final void pointerPressed(int x, final int y) 
    {
        Stylus.setNewState(x, y, 1);
        Stylus.checkDoubleTap(x, y);
        if( SocialNetworks.isInit() )SocialNetworks.setStylusState( x, y, 1);
        
        // A set fUserCallPointer makes the next pointer event skip the cursor update once and
        // clears the flag. Otherwise the touch position becomes the keyboard cursor and the key
        // cursors are hidden.
        if( fUserCallPointer ) {
        	fUserCallPointer = false;
        } else {
            Keyboard.iCurrKeyX = x;
            Keyboard.iCurrKeyY = y;
            
            Keyboard.fShowKeyCursors = false;
        }
    }
    
    public static boolean fUserCallPointer = false;
    
    boolean isPointAt( int pX, int pY, int sX, int sY, int width, int height )
    {
    	boolean yy = false;
    	// The comparisons are strict, so edges are excluded: with sX 10 and width 20, only x from
    	// 11 to 29 counts.
    	if( pX > sX && pY > sY && pX < (sX + width) && pY < (sY + height) )
    	{
    		yy = true;
    	}
    	return yy;
    }

    @Override
    public final void pointerDragged(int x, int y) 
    {
        Stylus.setNewState(x, y, 2);
        if( SocialNetworks.isInit() )SocialNetworks.setStylusState( x, y, 2);

        if( fUserCallPointer ) {
        	fUserCallPointer = false;
        } else {
            Keyboard.iCurrKeyX = x;
            Keyboard.iCurrKeyY = y;
            
            Keyboard.fShowKeyCursors = false;
        }
    }

    @Override
    public final void pointerReleased(int x, int y) 
    {
    	// Releasing the pointer clears any held key state before the stylus update.
    	Keyboard.isKey = false;
    	
        Stylus.setNewState(x, y, 0);
        if( SocialNetworks.isInit() )SocialNetworks.setStylusState( x, y, 0);
        
        if( fUserCallPointer ) {
        	fUserCallPointer = false;
        } else {
            Keyboard.iCurrKeyX = x;
            Keyboard.iCurrKeyY = y;
            
            Keyboard.fShowKeyCursors = false;
        }
    }
    
    private static final boolean defTest = false;

}
