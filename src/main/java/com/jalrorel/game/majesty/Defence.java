/*
 * Declares one shared boolean control flag, set to false at compile time.
 */
package com.jalrorel.game.majesty;

public interface Defence {
	// Control flags
	public static final boolean DEFENCE	= false;
}
