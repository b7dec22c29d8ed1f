/*
 * Button widget built on GLabel that adds handler ID constants and a pressHandlers container; the
 * text constructors set root.id to the given ID or to "BUTTON_NO_ID".
 */
package com.jalrorel.game.majesty;

public class GButton extends GLabel {

    public static final String ID_STATEHANDLER_CHECKPRESSED = "ID_BUTTON_STATEHANDLER_CHECKPRESSED";
    public static final String ID_NODEHANDLER_FACE = "ID_BUTTON_NODEHANDLER_FACE";
    public static final String ID_MSGHANDLER_DEACTIVATE = "ID_BUTTON_MSGHANDLER_DEACTIVATE";

    public Container pressHandlers = new Container();

    public GButton(int width, int height, String text) {
        super(width, height, text);
    }

    public GButton(String text) {
        super(text);
        root.id = "BUTTON_NO_ID";
    }

    public GButton(String text, String id) {
        super(text);
        root.id =id;
    }
}
