package com.jalrorel.game.majesty;

import java.util.Vector;

/**
 * A Displayable with a title and commands, told to a CommandListener when chosen.
 */
public abstract class Screen extends Displayable {

    protected String title = null;
    protected final Vector commands = new Vector();
    protected CommandListener commandListener = null;

    public void setTitle( String title ) {
        this.title = title;
    }

    public void addCommand( Command cmd ) {
        if( !commands.contains( cmd ) ) commands.addElement( cmd );
    }

    public void setCommandListener( CommandListener l ) {
        commandListener = l;
    }
}
