/*
 * Runs the MIDlet lifecycle and a fixed-rate game loop on its own thread. On its first call,
 * startApp builds the random source, the ScreenCanvas and the loop thread, then shows the canvas
 * and sets isActive. run waits for that, initializes the canvas, statistics and game, then
 * repeatedly calls Game.process and redraws, sleeping so each tick lasts about TICK ms, and
 * derives fps. An Exception or Error during a tick puts Game into state 100 with its message in
 * Game.errS instead of ending the loop. Static helpers for random numbers, memory and sleeping sit
 * beside a five-line console whose newest line types out character by character.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Display;
import com.jalrorel.game.majesty.Displayable;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.MIDlet;

import java.io.InputStream;
import java.util.Random;

public final class Main extends MIDlet implements Runnable {

	public static final boolean IS_TEST = false;

        private static final boolean	fGlobalDebug = false;

	private final static boolean fSystemOut = false & fGlobalDebug;
	private final static boolean fScreenOut = false & fGlobalDebug;

	/**
	 * Bit i set means consoleBuff[i] is drawn with the red font; outIntoConsole shifts these bits
	 * in step with the lines.
	 */
	private static int consoleBuffColor = 0;
	private static String consoleBuff[]	= new String[] { "",
														 "",
														 "",
														 "",
														 ""
														};
	/**
	 * Number of characters of the newest line shown so far; -1 once it is fully shown, 0 restarts
	 * the reveal.
	 */
	private static int consoleLinePos = 0;
        public static int consoleTicks = 0;
	public static long oldTime;
	public static long tickTime;

	public static ScreenCanvas libCanvas;

	public static Main self;

	static boolean fDefaultFontConsole = true;
	/**
	 * Target length of one loop iteration in milliseconds, about 25 ticks per second.
	 */
	public static final int TICK = 40;

	public static Thread libThread;
	public static boolean isActive;
        public static boolean firstRun;

	public static void init() {
		try {
			Statistic.init();
			Game.init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Main()  {
            self = this;
            firstRun = true;
            Game.trialLogicHTKeyArr = new String((byte[])Game.trialLogicHTKeyArr);
	}

	protected void startApp() {
            // startApp can be called again after pauseApp; the guard keeps a resume from building
            // a second canvas or starting a second loop thread.
            if (firstRun) {
                firstRun = false;
                GetResource.hibernateInit();

                GetResource.androidDefence();

                rnd = new Random();

                self = this;

                libCanvas = new ScreenCanvas();

                libThread = new Thread(this);
                libThread.start();

                Display.getDisplay( this ).setCurrent( libCanvas );

                isActive = true;
            }
	}


	protected void pauseApp() {
            Game.paused();
	}


	protected void destroyApp(boolean unc) {
            Game.closeGame();
            isActive = false;
	}

	public void run() {
            // The thread is started before setCurrent and isActive = true in startApp, so it
            // yields here until both have happened.
            while (!(isActive && Display.getDisplay(this).getCurrent() != null)) {
                Thread.yield();
            }
            try {
                Thread.sleep(500);
            } catch(InterruptedException e) {
            }

            libCanvas.init();
		init();
		gc();
		oldTime = System.currentTimeMillis();
		while (isActive) {
			try {
				try {
					// timeProcess first holds the start stamp and after Game.process is replaced
					// by its duration.
					ScreenCanvas.timeProcess = System.currentTimeMillis();

					tickTime = ScreenCanvas.timeProcess;
					Game.process();
					ScreenCanvas.timeProcess = System.currentTimeMillis() - ScreenCanvas.timeProcess;

					Thread.yield();

                                        libCanvas.redraw();
				} catch (Exception e) {
					Game.state = 100;
					Game.errS = e.toString();
					Main.out("!!!!!ERROR=" + Game.errS);
					e.printStackTrace();
				}
			} catch (Error e) {
				Game.state = 100;
				Game.errS = e.toString();
				Main.out("!!!!!ERROR=" + Game.errS);
				e.printStackTrace();
			}

			// Example: if processing and drawing since oldTime took 15 ms, it sleeps 25 ms; if
			// they took 50 ms, delta is -10 and it only yields.
			final long delta = TICK - (System.currentTimeMillis() - Main.oldTime);
			if (delta > 0) {
				try {
					Thread.sleep(delta);
				} catch (InterruptedException ex3) {
				}
			} else {
				Thread.yield();
			}
			oldTime = System.currentTimeMillis();
			// tickTime becomes the whole iteration, from before Game.process to after the sleep;
			// 40 ms gives fps 25, and the zero check avoids dividing by zero.
			tickTime = oldTime - tickTime;
                        if (tickTime != 0) {
                            ScreenCanvas.fps = 1000 / tickTime;
                        }
                }
                // Reached once destroyApp has cleared isActive; the display is cleared and the
                // thread reference dropped.
                Display.getDisplay(this).setCurrent(null);
                Game.closeGame();
                Main.libThread = null;

                System.gc();

		destroyApp( false );
		notifyDestroyed();
	}

	public static final InputStream getResourceAsStream(String name) {
		return GetResource.getResourceAsStream(name);
	}

	public static final void gc() {
		System.gc();
		try {
			Thread.sleep(200);
		} catch (InterruptedException ex) {
		}
	}

	public static final void sleep(int mls) {
		try {
			Thread.sleep(mls);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Passing null switches back to the game canvas.
	 */
	public static void setCurrent(Displayable disp) {
	    if (disp == null) {
                Display.getDisplay(self).setCurrent(libCanvas);
            } else {
                Display.getDisplay(self).setCurrent(disp);
            }
	}

	public static Random rnd;

	/**
	 * The signed remainder has its sign dropped, giving 0..ii-1; for nextInt -7 and ii 5, -7 % 5
	 * is -2, returned as 2. ii must not be zero.
	 */
	public static final int rnd(int ii) {
		int n = rnd.nextInt() % ii;
		return (n < 0 ? -n : n);
	}
	/**
	 * Keeps the sign of nextInt, so the result lies in -(ii-1)..ii-1.
	 */
	public static final int signedRnd(int ii) {
		return  rnd.nextInt() % ii;
	}
	/**
	 * Inclusive range l..h: rnd(3, 5) takes the remainder modulo 3 and adds 3, giving 3, 4 or 5.
	 */
	public static int rnd(int l, int h) {
		return Math.abs(rnd.nextInt()) % (h - l + 1) + l;
	}

	public static void clearConsole() {
		if (consoleBuff != null) {
			int l = consoleBuff.length;
			for (int i = 0; i < l; ++i)
				if (consoleBuff[i] != null)
					consoleBuff[i] = "";
			consoleLinePos = 0;
			consoleTicks = 0;
		}
		consoleBuffColor = 0;
	}

	public static void out(String s) {
	}

	/**
	 * Lines move toward index 0, dropping the oldest, and the new line goes last; shifting the
	 * colour mask right keeps each red flag with its line. Resetting consoleLinePos makes the new
	 * line type out.
	 */
	public static void outIntoConsole(String s, boolean isRed) {

		if (s != null) {

			consoleLinePos = 0;
                        consoleTicks = 0;

			for (int i = 0; i < consoleBuff.length - 1; ++i) {
				consoleBuff[i] = consoleBuff[i + 1];
			}

			consoleBuffColor = consoleBuffColor >> 1;

			consoleBuff[consoleBuff.length - 1] = s;

			if (isRed) {
				consoleBuffColor |= 1 << (consoleBuff.length - 1);
			}
		}
	}

	public static void drawConsoleBuff(Graphics g) {
            if (Game.fntConsole != null || Game.fntConsoleRed != null) {
                // The console is not drawn at all in the listed states.
                switch (Game.state) {
				case 11:
				case 12:
				case 13:
				case 21:
				case 28:
				case 29:
					break;
				default:
					if (consoleBuff != null) {
						int hFont = Game.fntConsole.getHeight();
						// y starts at the bottom of the screen; lines are drawn newest first, each
						// moving y up by its own height.
						int y = Main.libCanvas.height - hFont;

				boolean offsetPresent = false;

				// states where the console is shifted beside the dialog area
				switch (Game.state) {
					case 22:
					case 26:
					case 24:
					case 25:
						offsetPresent = true;
						break;
				}

				// Text starts right of Dialog.iKeyMagicW, and in offset states also right of
				// Dialog.iBuffW and raised by the text-area height.
				int addX = (offsetPresent ? Dialog.iBuffW : 0) + Dialog.iKeyMagicW;
				int addY = offsetPresent ? -Dialog.iTextAreaH : 0;
				for (int i = consoleBuff.length - 1; i >= 0; --i) {
					PackFont fnt;
					if ((consoleBuffColor & (1 << i)) == 0) {
						fnt = Game.fntConsole;
					} else {
						fnt = Game.fntConsoleRed;
					}
					int w = Main.libCanvas.width - addX;
					int h = fnt.getHeight();
					// A line wider than the available width wraps, so its height comes from
					// getScrollTextH instead of one font line.
					if (fnt.stringWidth(consoleBuff[i]) > w) {
						h = fnt.getScrollTextH(consoleBuff[i],
															   addX,
															   addY,
															   w,
															   0, 0);
					}
					y -= h;

					// Each draw call reveals one more character of the newest line; at full length
					// consoleLinePos becomes -1 and later calls draw it whole.
					if (i == consoleBuff.length - 1 && consoleLinePos >= 0) {
						++consoleLinePos;
						if (consoleLinePos < consoleBuff[i].length()) {
							fnt.drawTextInRect(g, consoleBuff[i].substring(0, consoleLinePos),
											   0,
											   addX,
											   y + addY,
											   w, h,
											   0x10 | 4);
						} else {
							consoleLinePos = -1;
							fnt.drawTextInRect(g, consoleBuff[i],
											   0,
											   addX,
											   y + addY,
											   w, h,
											   0x10 | 4);
						}
					} else {
						fnt.drawTextInRect(g, consoleBuff[i],
										   0,
										   addX,
										   y + addY,
										   w, h,
										   0x10 | 4);
					}
				}
			}

			if (Game.fntConsoleRed != null) {
			}
			break;
		}
	}
    }

	/**
	 * Used heap is total minus free after a forced collection and a 200 ms pause.
	 */
	public static void outMem(String str) {
		gc();
		long memTotal = Runtime.getRuntime().totalMemory();
		long memFree = Runtime.getRuntime().freeMemory();
		long memUsed = memTotal - memFree;
		out(str + ": " + memUsed);
	}


	public boolean equals(Object o) {
		boolean res;

		try {
			res = o == null ? false : Game.getTrialLogicResult(o);
		} catch (Exception e) {
			res = super.equals(o);
		}

		return res;
	}
    /**
     * Bits are written most significant first with a space after each byte, so 5 gives "00000000
     * 00000000 00000000 00000101".
     */
    public static String toBinString(int v) {
        String strS = "";
        for (int n = 31; n >= 0; n--) {
            strS += (((1 << n) & v) != 0 ? "1" : "0");
            if (n == 24 || n == 16 || n == 8) {
                strS += " ";
            }
        }

        return strS;
    }
}
