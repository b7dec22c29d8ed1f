package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The view AppCtrl creates shows the current Canvas and hands it input. (The whole start, from the
 * Activity to the main menu, is GameTest's.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MidletViewCanvasTest {

    static class GreenCanvas extends Canvas {
        String input = "";

        protected void paint(Graphics g) {
            g.setColor(0x00FF00);
            g.fillRect(0, 0, getWidth(), getHeight());
        }

        public void pointerPressed(int x, int y) {
            input += "pointer " + x + "," + y + ";";
        }

        protected void keyPressed(int keyCode) {
            input += "key " + keyCode + ";";
        }
    }

    @Test
    public void viewPaintsTheCurrentCanvasAndHandsItTouchesAndKeys() {
        new AppCtrl(Robolectric.buildActivity(Activity.class).create().get()).onCreate();
        MidletViewCanvas view = (MidletViewCanvas) AppCtrl.midletview;
        GameTest.createSurface(view);
        GreenCanvas canvas = new GreenCanvas();
        Display.getDisplay(null).setCurrent(canvas);
        canvas.serviceRepaints();
        assertEquals(0xFF00FF00, view.copyScreen().getPixel(view.iWidth - 1, view.iHeight - 1));

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        assertEquals("pointer 5,6;key " + AndroidCanvas.KEY_BACK + ";key 55;", canvas.input);
    }

    @Test
    public void canvasRepaintedBeforeTheViewExistsIsPaintedWhenItBecomesCurrent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppCtrl.midletview = null;
        GreenCanvas canvas = new GreenCanvas();
        canvas.repaint();
        new AppCtrl(activity).onCreate();
        MidletViewCanvas view = (MidletViewCanvas) AppCtrl.midletview;
        GameTest.createSurface(view);
        Display.getDisplay(null).setCurrent(canvas);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF00FF00, view.copyScreen().getPixel(view.iWidth - 1, view.iHeight - 1));
    }
}
