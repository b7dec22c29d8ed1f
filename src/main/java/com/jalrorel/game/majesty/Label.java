/*
 * Holds one public, mutable string of text.
 */
package com.jalrorel.game.majesty;

public class Label
{
	public String text;
        
	public Label(String s)
	{
		text = s;
	}
}
