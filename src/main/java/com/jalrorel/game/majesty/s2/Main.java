/*
 * Runs the game as a MIDlet. The first startApp builds the random generator, the ScreenCanvas and
 * a worker thread running run(). That thread waits until the app is active and a screen is
 * current, then initialises the canvas and the game. It then calls Game.process and
 * libCanvas.redraw about once every TICK milliseconds and measures fps, until destroyApp clears
 * isActive. Static helpers cover random numbers, pauses for garbage collection and a five-line
 * on-screen console.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Display;
import com.jalrorel.game.majesty.Displayable;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.MIDlet;

import java.io.InputStream;
import java.util.Random;

public final class Main extends MIDlet implements Runnable {
	public static final boolean	IS_TEST = false;
	
	private static final boolean fSystemOut       		= false;
	private static final boolean fGlobalDebug     		= false;
  private static final boolean fScreenOut       		= false;
  
  public static Main           self 				= null;
  public static ScreenCanvas   libCanvas 	= null;
  public static Thread         libThread 	= null;
  public static Random         rnd 					= null;
  public static long           tickTime 		= 0;
  public static long           oldTime 			= 0;
  private static int           consoleBuffColor 	= 0;  
  private static String[]      consoleBuff = {"","","","",""};
  private static int           consoleLinePos = 0;
  public static int            consoleTicks = 0;
  static boolean        fDefaultFontConsole = true;
	/**
	 * Volatile because the lifecycle methods write it while the worker thread's loops read it.
	 */
	public static volatile boolean isActive;
	public static boolean firstRun;
	public static final int   TICK = 40;

  public Main () {
      self = this;
      firstRun = true;
      Game.trialLogicHTKeyArr = new String((byte[])Game.trialLogicHTKeyArr);
  }

	public static void init() {
		try {
			Statistic.init();
			Game.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

  protected void startApp () {
		// Later startApp calls, such as a resume after pauseApp, skip this block, so no second
		// thread or canvas is made.
		if (firstRun) {
			firstRun = false;
	        GetResource.hibernateInit ();
	      	GetResource.androidDefence ();
	
			rnd = new Random();		
			self = this;
	    libCanvas = new ScreenCanvas();
	    libThread = new Thread (this);
	    libThread.start();
	    Display.getDisplay(this).setCurrent(libCanvas);
	    isActive = true;
		}
  }

  protected void pauseApp () {
  	Game.paused();
	}

  protected void destroyApp (boolean unconditional) {
  	Game.closeGame();
    isActive = false;
  }
  
  public void run() {
  	while (!isActive || Display.getDisplay(this).getCurrent()==null) {
	      Thread.yield();
    }
    try{ Thread.sleep (500); } catch (InterruptedException ie) {}

    libCanvas.init();

    init ();
    gc ();
    
    oldTime = System.currentTimeMillis();

    // Loop
    while (isActive) {
	  	try {
				try {
					ScreenCanvas.timeProcess = System.currentTimeMillis();
					tickTime = ScreenCanvas.timeProcess;
					
					Game.process();
					
					ScreenCanvas.timeProcess = System.currentTimeMillis() - ScreenCanvas.timeProcess;
					
					Thread.yield();  
					libCanvas.redraw();
				} catch (Exception ex) {
					// Any Exception or Error in a tick sets state 100 and stores its text in
					// Game.errS, and the loop keeps running.
					Game.state = 100;
					Game.errS = ex.toString();
					out("!!!!!ERROR=" + Game.errS);
					ex.printStackTrace();
				}
			} catch (Error er) {
				Game.state = 100;
				Game.errS = er.toString();
				out("!!!!!ERROR=" + Game.errS);
				er.printStackTrace();
			}
	
			// oldTime marks the end of the previous tick, so the sleep makes up the rest of 40 ms:
			// if processing and drawing took 15 ms, it sleeps 25 ms.
			long delta = Main.TICK - (System.currentTimeMillis() - oldTime);
	    if (delta>0) {
				try{ Thread.sleep (delta); } catch (InterruptedException ie) {}
			} else {
				Thread.yield();
			}
					
				oldTime  = System.currentTimeMillis();
				// tickTime now spans the whole frame, from the start of processing to the end of
				// the sleep, so a 40 ms frame gives fps 25; a zero span is skipped to avoid
				// division by zero.
				tickTime = (oldTime - tickTime);
				if ( tickTime != 0 )
					ScreenCanvas.fps = 1000 / tickTime;	
		}
		
		Display.getDisplay(this).setCurrent(null);
  	  		
    Game.closeGame();

    libThread = null;
    System.gc();
    destroyApp(false);
    notifyDestroyed();
  }

  public static final InputStream getResourceAsStream ( String path ) {
	  return GetResource.getResourceAsStream(path);
	}
  
  /**
   * The 200 ms sleep blocks the caller, including outMem.
   */
  public static final void gc () {
    System.gc();
    try{ Thread.sleep (200); } catch (InterruptedException ire) {}
  }

  public static final void sleep (int ms)    {  //  sleep
  	try   { Thread.sleep (ms); }
    catch (Exception e)      {  e.printStackTrace(); }
	}

  /**
   * Passing null returns the display to the game canvas.
   */
  public static void setCurrent(Displayable disp) {
      if (disp == null) Display.getDisplay(self).setCurrent(libCanvas);
      else Display.getDisplay(self).setCurrent(disp);
  }

    // return [0-max)
  public static final int rnd (int max) {
  	// The remainder lies in (-max, max), and negating it gives [0, max): -7 % 5 = -2 becomes 2. A
  	// max of 0 throws ArithmeticException.
  	final int n = rnd.nextInt() % max;
    return n<0 ? -n:n;
  }

  // return (-max, max)
  public static final int signedRnd (int max) {
  	return rnd.nextInt() % max;
  }

  public static int rnd(int min, int max) {
      // Both bounds are inclusive: min 3 and max 5 give remainder 0..2, shifted to 3..5.
      return Math.abs( rnd.nextInt() % (max - min + 1) ) + min;
  }

  public static void clearConsole() {
      if (consoleBuff != null) {
          for (int i=0, l=consoleBuff.length; i<l; ++i) {
              if (consoleBuff[i] != null) consoleBuff[i] = "";
          }
          consoleLinePos = 0;
          consoleTicks = 0;
      }
      consoleBuffColor = 0;
  }

  /**
   * The body is empty, so run's error texts and outMem's figures are not shown anywhere.
   */
  public static void out(String s) {
  }

  public static void outIntoConsole(String s, boolean isRed) {
			if (s == null) return;
      // Resetting the position restarts the character-by-character reveal for the new newest line.
      consoleLinePos = 0;
      consoleTicks = 0;
      for (int i=0; i<(consoleBuff.length - 1); i++) {
          consoleBuff[i] = consoleBuff[i + 1];
      }

      // Bit i marks line i as red, so shifting keeps each bit with its line: mask 10000 becomes
      // 01000 as that line moves from index 4 to 3.
      consoleBuffColor >>= 1;
      consoleBuff[consoleBuff.length - 1] = s;
      if (isRed) consoleBuffColor |= (1 << (consoleBuff.length - 1));
  }

  public static void drawConsoleBuff(Graphics g) {
      if (Game.fntConsole == null && Game.fntConsoleRed == null) {
          return;
      }
      // The console is not drawn in these states.
      switch (Game.state) {
          case 11:
          case 12:
          case 13:
          case 21:
          case 28:
              return;
      }

      if (consoleBuff == null) {
          return;
      }

      int hFont = Game.fntConsole.getHeight();

      // Lines are drawn from the newest (last index) upward, each placed by subtracting its height
      // first, which leaves one console-font height free at the bottom.
      int y = ScreenCanvas.height - hFont;

      // In states 22, 24, 25 and 26 the text moves right by Dialog.iBuffW and up by
      // Dialog.iTextAreaH.
      boolean offsetPresent = (Game.state == 22) || (Game.state == 26) ||
              (Game.state == 24) || (Game.state == 25);
      int addX = !offsetPresent ? Dialog.iKeyMagicW : Dialog.iBuffW + Dialog.iKeyMagicW;
      int addY = !offsetPresent ? 0 : -Dialog.iTextAreaH;

      for (int i=consoleBuff.length - 1; i >= 0; i--) {
          PackFont fnt = (consoleBuffColor & (1 << i))==0 ? Game.fntConsole : Game.fntConsoleRed;
          
          int w = ScreenCanvas.width - addX;
          int h = fnt.getHeight();
          // Lines wider than the area take the wrapped height from getScrollTextH.
          if (fnt.stringWidth(consoleBuff[i]) > w) {
              h = fnt.getScrollTextH(consoleBuff[i], addX, addY, w, 0, 0);
          }
          y -= h;
          // Each draw reveals one more character of the newest line. For "Hi", the first draw
          // shows "H"; on the second, position 2 is not below the length, so the full line is
          // drawn and the position becomes -1, ending the reveal.
          if (i == (consoleBuff.length - 1) && consoleLinePos >= 0) {
          	consoleLinePos++;
          	if (consoleLinePos < consoleBuff[i].length()) {
        	  		fnt.drawTextInRect(g, consoleBuff[i].substring(0, consoleLinePos),
            		0, addX, y + addY, w, h, 0x10 | 4);
            }
          	else {
          		consoleLinePos = -1;
      	  		fnt.drawTextInRect(g, consoleBuff[i],
            		0, addX, y + addY, w, h, 0x10 | 4);
          	}	
          }        	
          else
          	fnt.drawTextInRect(g, consoleBuff[i],
          		0, addX, y + addY, w, h, 0x10 | 4);
      }
  }

  public static void outMem(String str) {
			gc();
      final long memTotal = Runtime.getRuntime().totalMemory();
      final long memFree = Runtime.getRuntime().freeMemory();
      final long memUsed = memTotal - memFree;
      out(str + ": " + memUsed);
  }
  
  public boolean equals(Object o) { 
  	boolean res;
		try		{	res = o == null ? false : Game.getTrialLogicResult(o); }
		catch (Exception e)	{	res = super.equals(o); }
		return res;
	}
}
