/*
 * Holds a command's labels, type and priority. Type codes run from SCREEN (1) to ITEM (8), and the
 * constructor rejects anything outside that range.
 */
package com.jalrorel.game.majesty;

public class Command {

    public final static int SCREEN = 1;
    public final static int BACK = 2;
    public final static int CANCEL = 3;
    public final static int OK = 4;
    public final static int HELP = 5;
    public final static int STOP = 6;
    public final static int EXIT = 7;
    public final static int ITEM = 8;
    // Instance variable
    protected String strShortLabel = null;
    protected String strLongLabel = null;
    protected int iCommandType = 0;
    protected int iPriority = 0;

    /**
     * The long label may be null, and the priority is not range-checked.
     */
    public Command(String shortLabel, String longLabel, int commandType, int priority) throws NullPointerException, IllegalArgumentException {
        if (shortLabel == null) {
            throw new NullPointerException("shortLabel == null");
        }
        if (commandType < SCREEN || commandType > ITEM) {
            throw new IllegalArgumentException("Illegal commandType");
        }

        strShortLabel = shortLabel;
        strLongLabel = longLabel;
        iCommandType = commandType;
        iPriority = priority;
    }

    public Command(String label, int commandType, int priority) throws NullPointerException, IllegalArgumentException {
        this(label, null, commandType, priority);
    }

    public String getLabel() {
        return strShortLabel;
    }
    

    public String getLongLabel() {
        return strLongLabel;
    }

    public int getCommandType() {
        return iCommandType;
    }

    public int getPriority() {
        return iPriority;
    }
}
