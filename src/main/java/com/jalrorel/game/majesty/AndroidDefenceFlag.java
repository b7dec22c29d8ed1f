/*
 * Holds a single compile-time flag. Interface fields are implicitly public static final.
 */
package com.jalrorel.game.majesty;

public interface AndroidDefenceFlag {
	boolean ANDROID_DEFENCE = true;
}
