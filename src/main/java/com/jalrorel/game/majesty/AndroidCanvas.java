/*
 * Base for game canvases that adds Android-specific key codes, a way to install a key remap table,
 * and a check for one device model. The remap table is stored in a static field of MidletView, so
 * it is shared by every canvas rather than held per instance.
 */
package com.jalrorel.game.majesty;

import android.os.Build;

public abstract class AndroidCanvas extends Canvas {

    /**
     * A null or empty map is accepted. Otherwise only the first row is checked to have exactly two
     * columns.
     */
    protected void setKeyMap( int[][] keyMap ) {
        if( keyMap != null && keyMap.length > 0 && keyMap[0].length != 2 ) {
            throw new IllegalArgumentException();
        }
        MidletView.keyRemap = keyMap;
    }

    protected int[][] getKeyMap() {
        return MidletView.keyRemap;
    }


    /**
     * KEY_BACK through KEY_Y are six consecutive codes starting at 0xFFFF0.
     */
    public final static int KEY_BACK = 0xFFFF0;
    public final static int KEY_MENU = KEY_BACK + 1;
    public final static int KEY_A = KEY_BACK + 2;
    public final static int KEY_B = KEY_BACK + 3;
    public final static int KEY_X = KEY_BACK + 4;
    public final static int KEY_Y = KEY_BACK + 5;

    public final static int KEY_LEFT_SOFT = -6;
    public final static int KEY_RIGHT_SOFT = -7;

    public final static int DEVICE_TYPE_COMMON = 0;
    public final static int DEVICE_TYPE_ODROID = 1;

    /**
     * Compares Build.MODEL exactly, case included, with one model name. Every other device counts
     * as common.
     */
    public static int getDeviceType() {
		String model = Build.MODEL;
		if ("ODROID1".equals(model)) {
		    return DEVICE_TYPE_ODROID;
		}
		return DEVICE_TYPE_COMMON;
	}
}
