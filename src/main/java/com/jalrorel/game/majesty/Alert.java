/*
 * Implements an alert screen that keeps only its title and type. Text, image, indicator and
 * commands are not stored, and the timeout is always FOREVER.
 */
package com.jalrorel.game.majesty;

public class Alert extends Screen {

    /**
     * Empty label, OK type, priority 0.
     */
    public static final Command DISMISS_COMMAND = new Command ("", Command.OK, 0);
    /**
     * Returned by both timeout getters. setTimeout does not change it.
     */
    public static final int FOREVER = -2;

    private AlertType type = null;

    /**
     * Only the title and the type are kept. alertText and alertImage are dropped, so getString and
     * getImage return null.
     */
    public Alert (String title, String alertText, Image alertImage, AlertType alertType) {
        setTitle( title );
        this.type = alertType;
    }
    
    public Alert (String title) {
        this(title, null, null, null);
    }

    public int getDefaultTimeout () { return FOREVER; }
    public int getTimeout () { return FOREVER; }
    public void setTimeout (int time) {}

    public AlertType getType () { return type; }
    public void setType (AlertType type) {}

    public String getString () { return null; }
    public void setString (String str) {}

    public Image getImage () { return null; }
    public void setImage (Image img) {}

    public void setIndicator (Gauge indicator) {}
    public Gauge getIndicator() { return null; }

    public void addCommand (Command cmd) {}
    public void removeCommand (Command cmd) {}
    public void setCommandListener (CommandListener l) {}

}
