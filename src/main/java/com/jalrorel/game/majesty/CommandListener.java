/*
 * Callback interface that receives a command together with the screen it came from.
 */
package com.jalrorel.game.majesty;

public interface CommandListener {

	void commandAction (Command command, Displayable displayable);
}
