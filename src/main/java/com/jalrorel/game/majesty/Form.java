package com.jalrorel.game.majesty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Vector;

/**
 * A Screen of items in a column under the title, with one button per command below. While it is
 * the current Displayable its view lies over the game's view.
 */
public class Form extends Screen {

    ItemStateListener itemStateListener = null;

    private final Vector items = new Vector();
    private final LinearLayout root = new LinearLayout( AppCtrl.context );
    private final TextView titleView = new TextView( AppCtrl.context );
    private final LinearLayout itemsLayout = new LinearLayout( AppCtrl.context );
    private final LinearLayout buttonsLayout = new LinearLayout( AppCtrl.context );

    public Form( String title ) {
        root.setOrientation( LinearLayout.VERTICAL );
        root.setBackgroundColor( 0xFF000000 );
        itemsLayout.setOrientation( LinearLayout.VERTICAL );
        ScrollView scroll = new ScrollView( AppCtrl.context );
        scroll.addView( itemsLayout );
        root.addView( titleView );
        root.addView( scroll, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f ) );
        root.addView( buttonsLayout );
        setTitle( title );
    }

    public void setTitle( String title ) {
        super.setTitle( title );
        titleView.setText( title );
    }

    /**
     * Returns the index the item got.
     */
    public int append( Item item ) {
        item.owner = this;
        items.addElement( item );
        itemsLayout.addView( item.getView() );
        return items.size() - 1;
    }

    public void delete( int itemNum ) {
        ( (Item)items.elementAt( itemNum ) ).owner = null;
        items.removeElementAt( itemNum );
        itemsLayout.removeViewAt( itemNum );
    }

    public void setItemStateListener( ItemStateListener iListener ) {
        itemStateListener = iListener;
    }

    /**
     * Display calls this when the form becomes current: its view is put over the game's view.
     */
    protected void showNotify() {
        AppCtrl.context.runOnUiThread( new Runnable() {
            public void run() {
                buttonsLayout.removeAllViews();
                for( int i = 0; i < commands.size(); i++ ) {
                    final Command cmd = (Command)commands.elementAt( i );
                    Button button = new Button( AppCtrl.context );
                    button.setText( cmd.getLabel() );
                    button.setOnClickListener( new View.OnClickListener() {
                        public void onClick( View v ) {
                            if( commandListener != null ) commandListener.commandAction( cmd, Form.this );
                        }
                    } );
                    buttonsLayout.addView( button );
                }
                if( root.getParent() == null )
                    AppCtrl.context.addContentView( root, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
            }
        } );
    }

    /**
     * Display calls this when the form stops being current: its view is taken away.
     */
    protected void hideNotify() {
        AppCtrl.context.runOnUiThread( new Runnable() {
            public void run() {
                if( root.getParent() != null ) ( (ViewGroup)root.getParent() ).removeView( root );
            }
        } );
    }
}
