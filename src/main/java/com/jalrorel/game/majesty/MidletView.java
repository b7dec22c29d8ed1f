package com.jalrorel.game.majesty;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The view that shows the current MIDP Canvas. Its size is the screen's until it is laid out;
 * bStateReady tells that its surface exists.
 */
public abstract class MidletView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Rows {Android key code, MIDP key code} that replace the usual translation of a key.
     */
    public static int[][] keyRemap = null;

    protected final SurfaceHolder surfHolder;
    public int iWidth;
    public int iHeight;
    public volatile boolean bStateReady = false;

    public MidletView(Context context) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        iWidth = dm.widthPixels;
        iHeight = dm.heightPixels;
        surfHolder = getHolder();
        surfHolder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Paints the canvas and shows the picture.
     */
    public abstract void draw(Canvas midpCanvas);

    public void destroy() {
        bStateReady = false;
    }

    /**
     * Prepares drawing for the current size.
     */
    protected abstract void init();

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        iWidth = width;
        iHeight = height;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        init();
        bStateReady = true;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        init();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        bStateReady = false;
    }
}
