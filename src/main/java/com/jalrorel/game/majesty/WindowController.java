package com.jalrorel.game.majesty;

/**
 * Operations a window offers: anchored positioning, refresh, close, and reading its geometry.
 */
public interface WindowController
{
	public void setPosition(int aX, int aY, int anAnchor);
	public void refresh();
	public void close();
	
	public int getX();
	public int getY();
	public int getAnchor();
	public int getWidth();
	public int getHeight();
}
