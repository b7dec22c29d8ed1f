package com.jalrorel.game.majesty;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the program in Robolectric as a device would and saves what the screen shows as
 * target/screens/screen-N.png: once after -Dstart ms (default 15000), then after each tap of
 * -Dtaps="x,y;x,y" and each Android key code of -Dkeys="4;82", each followed by -Dwait ms
 * (default 3000). Not a test: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 * The program runs with its score server: ScoreServer on this machine, unless -Ducraft.url names
 * another. Music plays as on a device: the host tells the MediaPlayer stand-in each sound's length.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class Launcher {

    private MidletViewCanvas view;
    private int screens = 0;

    @Test
    public void run() throws Exception {
        if (System.getProperty("ucraft.url") == null) {
            System.setProperty("ucraft.url", new ScoreServer().getUrl());
        }
        registerMedia();
        Robolectric.buildActivity(Application.class).create().start().resume().visible();
        view = (MidletViewCanvas) AppCtrl.midletview;
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.iWidth, view.iHeight);
        }
        int wait = Integer.getInteger("wait", 3000);
        runFor(Integer.getInteger("start", 15000));
        save();
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.trim().length() > 0) {
                String[] xy = tap.split(",");
                touch(MotionEvent.ACTION_DOWN, xy);
                runFor(200);
                touch(MotionEvent.ACTION_UP, xy);
                runFor(wait);
                save();
            }
        }
        for (String key : System.getProperty("keys", "").split(";")) {
            if (key.trim().length() > 0) {
                int code = Integer.parseInt(key.trim());
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                runFor(200);
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                runFor(wait);
                save();
            }
        }
    }

    /** The music files are one-second tones; MediaPlayer plays none whose length it is not told. */
    static void registerMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private void touch(int action, String[] xy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()), 0));
    }

    /**
     * Lets the game thread run while the main looper serves what it posts.
     */
    private static void runFor(int ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void save() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, "screen-" + screens++ + ".png");
        FileOutputStream out = new FileOutputStream(file);
        view.copyScreen().compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved " + file);
    }
}
