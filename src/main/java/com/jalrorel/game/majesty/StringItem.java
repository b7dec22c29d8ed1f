package com.jalrorel.game.majesty;

import android.widget.TextView;

/**
 * A text item the user can't edit.
 */
public class StringItem extends Item {

    private final TextView textView = new TextView( AppCtrl.context );

    public StringItem( String label, String text ) {
        setText( text );
        setLabel( label );
        setMainView( textView );
    }

    public void setText( String text ) {
        textView.setText( text );
    }
}
