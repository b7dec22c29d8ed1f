package com.jalrorel.game.majesty;

/**
 * Interface constant; implementing classes read it unqualified.
 */
public interface GooglePlayPassFlag
{
	boolean GOOGLE_PLAY_PASS = true;
}
