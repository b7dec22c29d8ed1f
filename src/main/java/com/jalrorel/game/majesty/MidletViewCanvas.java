package com.jalrorel.game.majesty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Paints the MIDP Canvas through a Graphics into a bitmap it keeps, then posts the bitmap to the
 * surface. Touches become pointer events and keys MIDP key codes.
 */
public class MidletViewCanvas extends MidletView {

    private final Graphics graphics = new Graphics();
    private final Rect surfaceRect = new Rect();
    private Bitmap screen = null;

    public MidletViewCanvas(Context context) {
        super(context);
    }

    /**
     * A new bitmap when the size changed.
     */
    @Override
    protected synchronized void init() {
        if (screen == null || screen.getWidth() != iWidth || screen.getHeight() != iHeight) {
            screen = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public synchronized void draw(Canvas midpCanvas) {
        if (!bStateReady || AppCtrl.bStatePause) {
            return;
        }
        graphics.setBitmap(screen);
        midpCanvas.paint(graphics);
        android.graphics.Canvas surface = surfHolder.lockCanvas();
        if (surface != null) {
            surfaceRect.set(0, 0, surface.getWidth(), surface.getHeight());
            surface.drawBitmap(screen, null, surfaceRect, null);
            surfHolder.unlockCanvasAndPost(surface);
        }
    }

    /**
     * A copy of what the screen shows.
     */
    public synchronized Bitmap copyScreen() {
        return screen.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        if (AppCtrl.currentDisplayable != null) {
            AppCtrl.currentDisplayable.showNotify();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        if (AppCtrl.currentDisplayable != null) {
            AppCtrl.currentDisplayable.hideNotify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Canvas canvas = AppCtrl.currentCanvas;
        if (canvas != null) {
            int x = (int) event.getX(), y = (int) event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    canvas.pointerPressed(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    canvas.pointerDragged(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    canvas.pointerReleased(x, y);
                    break;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Canvas canvas = AppCtrl.currentCanvas;
        if (canvas != null && event.getRepeatCount() == 0) {
            canvas.keyPressed(midpKeyCode(keyCode));
        }
        return isOwnKey(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Canvas canvas = AppCtrl.currentCanvas;
        if (canvas != null) {
            canvas.keyReleased(midpKeyCode(keyCode));
        }
        return isOwnKey(keyCode) || super.onKeyUp(keyCode, event);
    }

    /**
     * Back and Menu belong to the game, not to the system.
     */
    private static boolean isOwnKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU;
    }

    /**
     * keyRemap first; then digits, * and # as their characters, Back and Menu as
     * AndroidCanvas.KEY_BACK and KEY_MENU; any other key (the D-pad 19-23) keeps its Android code.
     */
    static int midpKeyCode(int keyCode) {
        if (keyRemap != null) {
            for (int i = 0; i < keyRemap.length; i++) {
                if (keyRemap[i][0] == keyCode) {
                    return keyRemap[i][1];
                }
            }
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return Canvas.KEY_NUM0 + keyCode - KeyEvent.KEYCODE_0;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_STAR:
                return '*';
            case KeyEvent.KEYCODE_POUND:
                return '#';
            case KeyEvent.KEYCODE_BACK:
                return AndroidCanvas.KEY_BACK;
            case KeyEvent.KEYCODE_MENU:
                return AndroidCanvas.KEY_MENU;
        }
        return keyCode;
    }
}
