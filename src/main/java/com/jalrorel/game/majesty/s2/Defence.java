/*
 * Holds one compile-time flag, DEFENCE, fixed at false.
 */
package com.jalrorel.game.majesty.s2;

public interface Defence {
	public static final boolean DEFENCE = false;
}
