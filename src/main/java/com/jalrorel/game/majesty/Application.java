package com.jalrorel.game.majesty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The launcher Activity: hands its lifecycle to AppCtrl, which runs the MIDlet.
 */
public class Application extends Activity {

    public static Application app = null;

    /**
     * Store purchase flags of the paid extras, kept in the game's saves. Nothing here sells them,
     * so they stay false unless a save says otherwise.
     */
    public static boolean isSuccess1 = false;
    public static boolean isSuccess2 = false;
    public static boolean isSuccess3 = false;

    /**
     * Receives the overlay icon's tap (what 0) and the store requests of the game (what 4). What 4,
     * sent when a mission sold apart (3, 8, 10) is selected on the global map, starts the level
     * purchase, as the buy-levels dialog does; a paid answer unlocks the levels in
     * Purchaser.processGame.
     */
    public Handler hanler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 4) {
                Purchaser.purchase(Purchaser.GOODS_LEVEL, "levels_all");
            }
        }
    };

    private AppCtrl appCtrl = null;

    /**
     * Called by AppCtrl once the MIDlet is active, when Main.startApp has set the listener: hands
     * it the state this Activity was created with, which Game applies before its menu opens.
     */
    public static void hibernateRestore() {
        if (hibernateListener != null) {
            hibernateListener.restore(app.hibernateState);
        }
    }

    /**
     * Keeps a game in progress while Android recreates the Activity: save writes it into the
     * state Android keeps, restore gets the state a new Activity was created with (null if none).
     */
    public interface HibernateListener {
        void save(Bundle outState);

        void restore(Bundle savedState);
    }

    private static HibernateListener hibernateListener = null;

    private Bundle hibernateState = null;

    public static void hibernateListenerSet(HibernateListener listener) {
        hibernateListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        hibernateState = savedInstanceState;
        appCtrl = new AppCtrl(this);
        appCtrl.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        appCtrl.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appCtrl.onResume();
    }

    @Override
    protected void onPause() {
        appCtrl.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        appCtrl.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hibernateListener != null) {
            hibernateListener.save(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appCtrl.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        appCtrl.onActivityResult(requestCode, resultCode, data);
    }
}
