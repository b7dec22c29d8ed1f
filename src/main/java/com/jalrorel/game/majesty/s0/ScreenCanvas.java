/*
 * Full-screen drawing surface for the game, with its size cached in static fields. Each paint
 * draws the game, then the console overlay unless the game is in state 22 in portrait. Key and
 * pointer events go to Keyboard, Stylus and, once initialised, SocialNetworks. Hiding and showing
 * the canvas pause and resume the game.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Canvas;
import com.jalrorel.game.majesty.Graphics;

public class ScreenCanvas extends Canvas
{
	private static final boolean defTest = false;

	public static int width, height;

	static String dbg = "";
	static long timeProcess = 0;
	/**
	 * Set at the start of paint and redraw, and cleared at the end of paint.
	 */
	static volatile boolean inDraw = false;

	static long fps = 0;

	public static boolean fUserCallPointer = false;

	public ScreenCanvas()
	{
		super();
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
	}

	public void init()
	{
		setFullScreenMode(true);

		width = getWidth();
		height = getHeight();
	}

	public void paint(Graphics g)
	{
		inDraw = true;

		// When the cached width is 1000, the whole area is cleared to black and the real size is
		// read again before drawing.
		if (width == 1000) {
			g.setColor(0);
			g.setClip(0, 0, width, height);
			g.fillRect(0, 0, width, height);
			width  = getWidth();
			height = getHeight();
		}

		Game.draw(g);

		// Portrait means width is less than height; the overlay is skipped only in state 22 in
		// portrait.
		boolean horizontalMode = (width < height);
		boolean MiniMode = (Game.state == 22 && horizontalMode);
		if (!MiniMode) Main.drawConsoleBuff(g);

		inDraw = false;
	}

	final public void redraw()
	{
		inDraw = true;
		repaint();
		serviceRepaints();
	}

	protected final void keyPressed(int k)
	{
		Keyboard.setKey(k, true,  this);
		if (SocialNetworks.isInit()) SocialNetworks.setKey(k, true,  this);
	}

	protected final void keyReleased(int k)
	{
		Keyboard.setKey(k, false, this);
		if (SocialNetworks.isInit()) SocialNetworks.setKey(k, false, this);
	}

	protected void hideNotify()
	{
		Game.paused();
	}

	protected void showNotify()
	{
		Game.resumed();
	}

	public static boolean platformRequest(String URL)
	{
		boolean result = false;

		try
		{
			// Any exception is swallowed and reported as false.
			result = Main.self.platformRequest(URL);
		}
		catch (Exception ex)
		{
		}

		return result;
	}

	public final void pointerPressed(int x, int y)
	{
		// Pointer codes are 1 for press, 2 for drag and 0 for release. If ycServiceAction returns
		// true, it takes the event and nothing else sees it.
		if (!GetResource.ycServiceAction(x, y, 1))
		{
			Stylus.setNewState(x, y, 1);
			Stylus.checkDoubleTap(x, y);

			if (SocialNetworks.isInit()) SocialNetworks.setStylusState(x, y, 1);

			// fUserCallPointer is one-shot: when set, this event clears it and leaves the keyboard
			// cursor alone. Otherwise the cursor moves to the touch point and the key cursors are
			// hidden.
			if (fUserCallPointer) fUserCallPointer = false;
			else
			{
				Keyboard.iCurrKeyX = x;
				Keyboard.iCurrKeyY = y;
				Keyboard.fShowKeyCursors = false;
			}
		}
	}

	public final void pointerDragged(int x, int y)
	{
		if (!GetResource.ycServiceAction(x, y, 2))
		{
			Stylus.setNewState(x, y, 2);

			if (SocialNetworks.isInit()) SocialNetworks.setStylusState(x, y, 2);

			if (fUserCallPointer) fUserCallPointer = false;
			else
			{
				Keyboard.iCurrKeyX = x;
				Keyboard.iCurrKeyY = y;
				Keyboard.fShowKeyCursors = false;
			}
		}
	}

	public final void pointerReleased(int x, int y)
	{
		if (!GetResource.ycServiceAction(x, y, 0))
		{
			Stylus.setNewState(x, y, 0);

			if (SocialNetworks.isInit()) SocialNetworks.setStylusState(x, y, 0);

			if (fUserCallPointer) fUserCallPointer = false;
			else
			{
				Keyboard.iCurrKeyX = x;
				Keyboard.iCurrKeyY = y;
				Keyboard.fShowKeyCursors = false;
			}
		}
	}

}
