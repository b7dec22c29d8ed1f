/*
 * Label subclass that holds background color, border color and a border bitmask as public fields,
 * defaulting to white and no border.
 */
package com.jalrorel.game.majesty;

/**
 * Label widget.
 * Supports bg color, border.
 */
public class GCell extends GLabel {
	public static final String ID_NODEHANDLER_FACE = "ID_CELL_NODEHANDLER_FACE";
	
    public static final int BORDER_NONE = 0x00;
    public static final int BORDER_LEFT = 0x01;
    public static final int BORDER_RIGHT = 0x02;
    public static final int BORDER_TOP = 0x04;
    public static final int BORDER_BOTTOM = 0x08;
    /**
     * Equals 0x0F; flags combine with OR, so left plus top gives 0x05.
     */
    public static final int BORDER_ALL = 
        BORDER_LEFT | BORDER_BOTTOM | BORDER_TOP | BORDER_RIGHT;

    /**
     * border bits (top, bottom, left, right)
     */
    public int border = BORDER_NONE;

    /**
     * background color
     */
    public int bgColor = 0xffffff;

    /**
     * border color
     */
    public int borderColor = 0xffffff;

    public GCell(int width, int height, String text) {
        super(width, height, text);
    }

    public GCell(String text) {
        super(text);
    }
}
