package com.jalrorel.game.majesty;

import android.content.pm.ActivityInfo;

/**
 * Build settings read by AppCtrl, per screen size index (0 = small, 1 = normal, 2 = large).
 */
public final class MidletAppConfig {

    /**
     * Asset folder prefix per screen size: all assets lie at the top of assets/.
     */
    public static final String[] SCREEN_SIZE_RES_PREFS = {"", "", ""};

    /**
     * MIDlet class name prefix per screen size: one MIDlet, Main, for all.
     */
    public static final String[] SCREEN_SIZE_MIDLET_NAME_PREFS = {"", "", ""};

    /**
     * The game reads its screen size once, so the orientation is fixed: landscape.
     */
    public static final int[] SCREEN_SIZE_ORIENTATIONS = {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    };

    public static final boolean DEBUG = false;
}
