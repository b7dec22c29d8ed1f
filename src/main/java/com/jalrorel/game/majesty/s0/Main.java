/*
 * Runs the game as a MIDlet: the first startApp builds the canvas and starts one worker thread,
 * and that thread drives everything until isActive goes false. The thread waits for the display,
 * initializes Statistic and Game, then loops on a 40 ms tick of Game.process followed by a canvas
 * redraw, measuring process time and frames per second into ScreenCanvas fields. Any Exception or
 * Error caught in a tick switches Game.state to 100 and the loop keeps running. It also offers
 * random-number helpers and a five-line on-screen console whose newest line is revealed one
 * character per draw.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Display;
import com.jalrorel.game.majesty.Displayable;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.MIDlet;

import java.io.InputStream;
import java.util.Random;

public final class Main extends MIDlet implements Runnable {

    /**
     * Bit i set means consoleBuff[i] is drawn with the red font; the mask is shifted with the
     * lines so each bit stays with its line.
     */
    private static int consoleBuffColor = 0;
    private static String[] consoleBuff = {"", "", "", "", ""};
    /**
     * Number of characters of the newest line revealed so far, or -1 once it is fully shown.
     */
    private static int consoleLinePos = 0;
    static boolean fDefaultFontConsole = true;
    /* Тики */
    public static int consoleTicks;
    /**
     * Holds the tick start time during Game.process and, after the sleep, the whole tick length in
     * milliseconds.
     */
    public static long tickTime;
    private static final boolean fGlobalDebug = false;
    private static final boolean fScreenOut = fGlobalDebug && false;
    private static final boolean fSystemOut = fGlobalDebug && false;
    public static Main self;
    public static final boolean IS_TEST = false;
    public static final int TICK = 40;
    public static boolean isActive;
    public static ScreenCanvas libCanvas;
    public static Thread libThread;
    public static long oldTime;
    public static Random rnd = null;
    public static boolean firstRun;

    public Main() {
        self = this;
        firstRun = true;
        Game.trialLogicHTKeyArr = new String((byte[])(byte[]) Game.trialLogicHTKeyArr);
    }

    public static void init() {
        try {
            Statistic.init();
            Game.init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The firstRun guard keeps a resumed start from creating a second canvas or thread.
     */
    protected void startApp() {
        if (firstRun) {
            firstRun = false;
            GetResource.hibernateInit();
            GetResource.androidDefence();
            rnd = new Random();
            self = this;
            libCanvas = new ScreenCanvas();
            libThread = new Thread(this);
            libThread.start();
            Display.getDisplay(this).setCurrent(libCanvas);
            isActive = true;
        }
    }

    protected void pauseApp() {
        Game.paused();
    }

    protected void destroyApp(boolean unconditional) {
        Game.closeGame();
        isActive = false;
    }

    public void run() {
        // Waits until startApp has set isActive and a displayable is current, so the canvas is
        // shown before its init runs.
        while (!isActive || Display.getDisplay(this).getCurrent() == null) {
            Thread.yield();
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
        }
        libCanvas.init();
        init();
        gc();
        oldTime = System.currentTimeMillis();
        while (isActive) {
            try {
                try {
                    // timeProcess first holds the start time and then becomes the duration of
                    // Game.process alone.
                    ScreenCanvas.timeProcess = System.currentTimeMillis();
                    tickTime = ScreenCanvas.timeProcess;
                    Game.process();
                    ScreenCanvas.timeProcess = System.currentTimeMillis() - ScreenCanvas.timeProcess;
                    Thread.yield();
                    libCanvas.redraw();
                } catch (Exception e) {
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

            // Pads each tick to 40 ms: if the work took 15 ms it sleeps 25 ms; if it took 50 ms,
            // delta is -10 and it only yields.
            long delta = 40 - (System.currentTimeMillis() - oldTime);
            if (delta > 0) {
                try {
                    Thread.sleep(delta);
                } catch (InterruptedException e) {
                }
            } else {
                Thread.yield();
            }

            oldTime = System.currentTimeMillis();

            // Full tick including sleep; a 40 ms tick gives fps 1000 / 40 = 25, and the zero check
            // avoids dividing by zero.
            tickTime = oldTime - tickTime;
            if (tickTime != 0) {
                ScreenCanvas.fps = 1000 / tickTime;
            }
        }
        // Reached only after isActive becomes false, which destroyApp does; the game is then
        // closed and the MIDlet reports itself destroyed.
        Display.getDisplay(this).setCurrent(null);
        Game.closeGame();
        libThread = null;
        System.gc();
        destroyApp(false);
        notifyDestroyed();
    }

    public static final InputStream getResourceAsStream(String name) {
        return GetResource.getResourceAsStream(name);
    }

    public final static void gc() {
        System.gc();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
    }

    public static final void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortcut for Display.getDisplay(self).setCurrent()
     * @param disp Displayable object to set
     */
    public static void setCurrent(Displayable disp) {
        // Passing null switches back to the game canvas.
        if (disp == null) {
            Display.getDisplay(self).setCurrent(libCanvas);
        } else {
            Display.getDisplay(self).setCurrent(disp);
        }
    }
    
    /**
     * nextInt() % max lies strictly between -max and max, and negating keeps it in 0..max-1; for
     * example -7 % 5 = -2 returns 2. A max of zero throws ArithmeticException.
     */
    public static final int rnd(int max) {
        int n = rnd.nextInt() % max;
        return (n < 0) ? -n : n;
    }

    /**
     * Result keeps the sign of nextInt(), so it lies strictly between -max and max.
     */
    public static final int signedRnd(int max) {
        int n = rnd.nextInt() % max;
        return n;
    }
    
    /**
     * Both bounds are inclusive: rnd(3, 5) takes a value modulo 3, giving 0..2, then adds 3 to
     * give 3..5.
     */
    public static int rnd(int min, int max){
        return ((java.lang.Math.abs(rnd.nextInt()) % (max - min + 1)) + min);
    }

    /**
     * Empties the text, restarts the reveal and clears all red bits; the array itself is kept.
     */
    public static void clearConsole() {
        if (consoleBuff != null) {
            int l = consoleBuff.length;
            for (int i = 0; i < l; i++) {
                if (consoleBuff[i] != null) {
                    consoleBuff[i] = "";
                }
            }
            consoleLinePos = 0;
            consoleTicks = 0;
        }
        consoleBuffColor = 0;
    }

    public static void out(String s) {
    }

    /**
     * Scrolls up by one: index 0 is dropped, the mask shifts right with the lines, the new line
     * goes in the last slot with bit 4 set when red, and its reveal restarts from zero.
     */
    public static void outIntoConsole(String s, boolean isRed) {
        if (s != null) {
            consoleLinePos = 0;
            consoleTicks = 0;

            for (int i = 0; i < consoleBuff.length - 1; i++) {
                consoleBuff[i] = consoleBuff[i + 1];
            }
            consoleBuffColor >>= 1;

            consoleBuff[consoleBuff.length - 1] = s;

            if (isRed) {
                consoleBuffColor |= 1 << (consoleBuff.length - 1);
            }
        }
    }

    /**
     * Draws from the newest line upward from the bottom edge; states 11, 12, 13, 21, 28 and 29
     * show no console.
     */
    public static void drawConsoleBuff(Graphics g) {
        if (Game.fntConsole != null || Game.fntConsoleRed != null) {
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
                        int y = ScreenCanvas.height - hFont;


                        // In states 22, 24, 25 and 26 the text is moved right by the buffer width
                        // and raised by the text area height.
                        boolean offsetPresent = (Game.state == 22
                                || Game.state == 26
                                || Game.state == 24
                                || Game.state == 25);

                        int addX = (!offsetPresent) ? Dialog.iKeyMagicW : Dialog.iBuffW + Dialog.iKeyMagicW;
                        int addY = (!offsetPresent) ? 0 : -Dialog.iTextAreaH;

                        for (int i = consoleBuff.length - 1; i >= 0; i--) {

                            PackFont fnt = null;

                            if ((consoleBuffColor & (1 << i)) == 0) {
                                fnt = Game.fntConsole;
                            } else {
                                fnt = Game.fntConsoleRed;
                            }

                            int w = ScreenCanvas.width - addX;

                            hFont = fnt.getHeight();
                            int h = hFont;
                            // Lines wider than the space get the wrapped height from
                            // getScrollTextH instead of a single font height.
                            if (fnt.stringWidth(consoleBuff[i]) > w) {
                                h = fnt.getScrollTextH(consoleBuff[i], addX, addY, w, 0, 0);
                            }
                            y -= h;
                            // Each draw call reveals one more character of the newest line; at
                            // full length the position becomes -1 and the whole line is drawn from
                            // then on.
                            if (i == consoleBuff.length - 1 && consoleLinePos >= 0) {
                                consoleLinePos++;
                                if (consoleLinePos < consoleBuff[i].length()) {
                                    fnt.drawTextInRect(g, consoleBuff[i].substring(0, consoleLinePos), 0, addX, y + addY, w, h, 0x10 | 4);
                                } else {
                                    consoleLinePos = -1;
                                    fnt.drawTextInRect(g, consoleBuff[i], 0, addX, y + addY, w, h, 0x10 | 4);
                                }
                            } else {
                                fnt.drawTextInRect(g, consoleBuff[i], 0, addX, y + addY, w, h, 0x10 | 4);
                            }
                        }
                    }
                    if (Game.fntConsoleRed != null) {
                    }
                    break;
            }
        }
    }

    public static void outMem(String label) {
        // Collects garbage first, including its 200 ms pause, so the used figure is taken after
        // collection.
        gc();
        long memTotal = Runtime.getRuntime().totalMemory();
        long memFree = Runtime.getRuntime().freeMemory();
        long memUsed = memTotal - memFree;

        out(label + ": " + memUsed);
    }

    /**
     * Null gives false; other objects are judged by Game.getTrialLogicResult, and if that throws,
     * the inherited Object equality decides.
     */
    public boolean equals(Object o) {

        boolean z;
        try {
            z = (o == null) ? false : Game.getTrialLogicResult(o);
        } catch (Exception e) {
            z = super.equals(o);
        }
        return z;
    }

    /**
     * Prints all 32 bits most significant first with a space between bytes, so 5 gives "00000000
     * 00000000 00000000 00000101".
     */
    public static String toBinString(int val) {
        String s = "";
        for (int i = 31; i >= 0; i--) {
            s += (((1 << i) & val) != 0) ? "1" : "0";
            if (i == 24 || i == 16 || i == 8) {
                s += " ";
            }
        }
        return s;
    }
}
