/*
 * Hosts the game as a MIDlet: startApp builds the canvas and starts one loop thread. The run loop
 * then calls Game.process and redraws about every TICK milliseconds, until destroyApp clears
 * isActive, and then tears the game down. It also keeps a five-line on-screen console whose newest
 * line types out one character per frame, and whose lines can be marked for the red font. Shared
 * random-number, sleep and collection helpers are here too.
 */
package com.jalrorel.game.majesty;

import android.content.Intent;

import java.io.InputStream;
import java.util.Random;

public final class Main extends MIDlet implements Runnable, GooglePlayPassFlag{	
    
   /**
    * Target frame period in milliseconds; 40 ms is about 25 frames per second.
    */
   public final static int TICK = 40;
	/**
	 * oldTime marks the end of the previous frame; tickTime holds the frame start during a frame
	 * and the measured frame length after it.
	 */
	public static long oldTime, tickTime;
	public static ScreenCanvas libCanvas;
	public static Thread libThread;
	public static boolean firstRun;
	/**
	 * Read by the loop in run; startApp sets it and destroyApp clears it, and false ends the loop.
	 */
	public static volatile boolean isActive;
	/**
	 * Only when true does pauseApp forward the pause to Game.paused.
	 */
	public static boolean konec;
	public static Main self;
	public static Random rnd;	
	public static int consoleTicks;
	/**
	 * Oldest line at index 0, newest at the last index.
	 */
	private static String[] consoleBuff = { "", "", "", "", "" } ;
	/**
	 * Bit i of consoleBuffColor marks line i for the red font; consoleLinePos counts typed
	 * characters of the newest line, or is -1 once it is fully shown.
	 */
	private static int consoleBuffColor, consoleLinePos=0;
	static boolean fDefaultFontConsole = true;
        
        public static final boolean IS_TEST = false; //Test version
        
	private static final boolean     fGlobalDebug   = Main.fSystemOut | Main.fScreenOut;
	private static final boolean	fSystemOut	= false;
	private static final boolean	fScreenOut	= false;

	public Main(){
		self = this;
		firstRun = true;
	}
	
	public static void init() {
		try {
			Statistic.init();
			Game.init();
		}catch(Exception e) {e.printStackTrace();}
	}
        
    protected void startApp(){
         // Guarded so a later startApp, such as on resume, does not create a second canvas and
         // loop thread.
         if (firstRun) {
            firstRun = false;
            GetResource.hibernateInit();
            Main.rnd = new Random();
            self = this;
            Main.libCanvas = new ScreenCanvas();
            Main.libThread = new Thread(this);
            Main.libThread.start();
            Display.getDisplay(this).setCurrent(libCanvas);
            // Set only after the thread starts; run spins until this flag is set and the display
            // has a current screen.
            isActive = true;
        }
    }

        protected void pauseApp() {
            if (konec) {
                Game.paused();
            }
        }

    protected void destroyApp(boolean unconditional)
	{
		isActive = false;
	}//destroyApp

	// run
	public void run() {
		while (!isActive || Display.getDisplay(this).getCurrent() == null) {
			Thread.yield();
		}

        try {
            Thread.sleep(500);
        }
        catch (InterruptedException ie) {
        }
		// Setup order: canvas, then Statistic and Game data, a collection pause, and Game.init_
		// before the license check.
		Main.libCanvas.init();
		Main.init();
                
		Main.gc();
		oldTime = System.currentTimeMillis();
		try {
                    Game.init_();
                }
                catch (Exception ex) {ex.printStackTrace();}        
		Licenser.s4eALicenseCheckAndroidMarket(Utils.getAM_BASE64_PUBLIC_KEY());
                
                
		
		while (isActive) {		
			try {
				try {
					// timeProcess holds the frame start, then is replaced by how long Game.process
					// took.
					ScreenCanvas.timeProcess = System.currentTimeMillis();
					Main.tickTime = ScreenCanvas.timeProcess;
					Game.process();
					ScreenCanvas.timeProcess = System.currentTimeMillis() - ScreenCanvas.timeProcess;
					
					Thread.yield();
                 
	                Main.libCanvas.redraw();	                
					
				} catch (Exception e) {
					// Any Exception or Error in a frame switches the game to state 100 with its
					// text in errS, and the loop keeps running.
					Game.state = 100;
					Game.errS = e.toString();
					out("!!!!!ERROR=" + Game.errS);
					e.printStackTrace();
				}
			} catch (Error e) {
				Game.state = 100;
				Game.errS = e.toString();
				out("!!!!!ERROR=" + Game.errS);
				e.printStackTrace();
			}
			// Sleeps only what is left of the tick, counted from the end of the previous frame: if
			// process and redraw took 15 ms it sleeps 25 ms, and an overrun just yields.
			long ffps = Main.TICK - (System.currentTimeMillis() - oldTime);

			if(ffps > 0) {
				try {
					Thread.sleep(ffps);
				}catch(Exception e){}
			}else{
	            Thread.yield();
			}
			oldTime = System.currentTimeMillis();
                        
		// real frame time and fps
                        Main.tickTime = (Main.oldTime - tickTime);
                        // tickTime now spans frame start to end of sleep, so a 40 ms frame gives
                        // fps 1000 / 40 = 25; the zero check avoids dividing by zero.
                        if (Main.tickTime != 0) ScreenCanvas.fps = 1000 / tickTime;
		}// while(run)
		
		// Shutdown runs only after isActive turns false, leaving through the demo exit or
		// notifyDestroyed.
		Display.getDisplay(this).setCurrent(null);
		Game.closeGame();
		Main.libThread = null;
		System.gc();
		destroyApp(false);
                if (AppCtrl.isDemoVersion()) {
                    AppCtrl.demoExit();
                } else {
                    notifyDestroyed();
                }
	}


    public static final InputStream getResourceAsStream(String name) {
        return GetResource.getResourceAsStream(name);
    }
	
	/**
	 * Requests a collection, then blocks the caller for 200 ms.
	 */
	public static final void gc() {
		System.gc();
		try {
			Thread.sleep(200);
		}catch(Exception e) {}
	}	
	public static final void sleep(int ms) {
        try {
		     Thread.sleep(ms);
        }catch(Exception e) {e.printStackTrace();}
	}	
    
   public static void setCurrent(Displayable d){
		// Null returns the screen to the game canvas.
		if(d == null) Display.getDisplay(self).setCurrent(libCanvas);
    	else Display.getDisplay(self).setCurrent(d);
	}
   
	/**
	 * Result lies in 0 to |a|-1; an a of zero throws ArithmeticException.
	 */
	public static final int rnd(int a) {
		int res = rnd.nextInt() % a;
		if(res < 0) res = -res;			
		return res;
	}
	/**
	 * Keeps the sign of the random int, so the result lies between -(|a|-1) and |a|-1.
	 */
	public static final int signedRnd(int a) {
		return (rnd.nextInt() % a);
	}	
    /**
     * Inclusive range: rnd(3, 5) takes a value mod 3, makes it 0 to 2 and adds 3, giving 3 to 5.
     */
    public static int rnd(int from, int to){
        return Math.abs(rnd.nextInt() % (to - from + 1)) + from;
    }
	

	public static void clearConsole() {
		if(consoleBuff != null) {
			for(int i=0;i<consoleBuff.length; i++) {
				if(consoleBuff[i] != null ) consoleBuff[i] = "";
			}
			consoleTicks = consoleLinePos = 0;
		}
		consoleBuffColor = 0x00000000;
	}
	public static void outIntoConsole(String s, boolean res) {
		if (s == null) return;

		// Resetting consoleLinePos makes the new line type out from its first character.
		consoleTicks = consoleLinePos = 0;
		for(int i=0;i<consoleBuff.length - 1; i++) consoleBuff[i] = consoleBuff[i + 1];
		
		consoleBuffColor >>= 1;
		consoleBuff[consoleBuff.length - 1] = s;
		if(res) consoleBuffColor |= (0x01 << (consoleBuff.length - 1) );
	}	
	
	public static void drawConsoleBuff(Graphics g) {
		if (Game.fntConsole==null  && Game.fntConsoleRed==null) {
			return;
		}
		// No console is drawn in states 11, 12, 13, 21, 28 and 29.
		switch(Game.state) {
		 case 21:
         case 28:
         case 29:
        	 return;
         case 11:
         case 12:
         case 13:
         	return;
		}
		if (Main.consoleBuff != null) {
			PackFont f = Game.fntConsole;
			int mH = f.getHeight();
			// Lines stack upward from the bottom edge, newest lowest.
			int y = ScreenCanvas.height - mH;
			// In states 22, 24, 25 and 26 the console moves right by iBuffW and up by iTextAreaH.
			boolean mb = Game.state == 22 ||  Game.state == 26 ||
						 Game.state == 24 || Game.state == 25;
			int x = mb ? Dialog.iKeyMagicW + Dialog.iBuffW : Dialog.iKeyMagicW;
			int offset = mb ? -Dialog.iTextAreaH : 0;
			for (int i = Main.consoleBuff.length - 1; i >= 0; i--) {
				f = (consoleBuffColor & (0x01 << i) ) == 0 ? Game.fntConsole : Game.fntConsoleRed;
				int w = ScreenCanvas.width - x;
				int h = f.getHeight();
				// A line wider than the space right of x takes its wrapped height from
				// getScrollTextH instead of one font row.
				if(f.stringWidth(Main.consoleBuff[i]) > w) {
					h = f.getScrollTextH(Main.consoleBuff[i],x,offset,w,0, 0);
				}
				y -= h;
				// the newest line is typed out one character per frame
				if(i == Main.consoleBuff.length - 1 && consoleLinePos >= 0) {
					consoleLinePos ++;
					if (consoleLinePos < Main.consoleBuff[i].length()) {
						f.drawTextInRect(g, Main.consoleBuff[i].substring(0, consoleLinePos), 0, x, y + offset, w, h, Graphics.LEFT | Graphics.TOP);
					}else{
						// -1 stops the typing, so later frames draw the whole line at once.
						consoleLinePos = -1;
						f.drawTextInRect(g, Main.consoleBuff[i], 0, x, y + offset, w, h, Graphics.LEFT | Graphics.TOP);
					}
				}else f.drawTextInRect(g,Main.consoleBuff[i], 0, x, y + offset, w, h, Graphics.LEFT | Graphics.TOP);
			}
		}
		
	}

    public static void outMem(String s) {
        gc();
        out(s+": "+(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()));
    }

    /**
     * All 32 bits, most significant first, with a space every 8: 5 gives "00000000 00000000
     * 00000000 00000101".
     */
    public static String toBinString(int a) {
       String s = "";
       for(int i=31; i>=0; i--) {
          s += ((a & 1<<i) != 0) ? "1" : "0";
          if(i == 24 || i == 16 || i == 8) s += " ";
       }
       return s;
    }

    public static void out(String s) {
    }    
    
    public void onNewIntent(Intent intent) {
    }

 }
