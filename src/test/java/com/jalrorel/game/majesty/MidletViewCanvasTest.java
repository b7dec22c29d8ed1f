package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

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
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.iWidth, view.iHeight);
        }
        GreenCanvas canvas = new GreenCanvas();
        Display.getDisplay(null).setCurrent(canvas);
        canvas.serviceRepaints();
        assertEquals(0xFF00FF00, view.copyScreen().getPixel(view.iWidth - 1, view.iHeight - 1));

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 6, 0));
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7));
        assertEquals("pointer 5,6;key " + AndroidCanvas.KEY_BACK + ";key 55;", canvas.input);
    }
}
