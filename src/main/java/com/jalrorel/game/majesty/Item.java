package com.jalrorel.game.majesty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A labelled part of a Form: the label above the view that a subclass gives with setMainView.
 */
public abstract class Item {

    /**
     * Set while the item is appended to a Form.
     */
    Form owner = null;

    private final LinearLayout view = new LinearLayout( AppCtrl.context );
    private final TextView labelView = new TextView( AppCtrl.context );
    private View mainView = null;

    protected Item() {
        view.setOrientation( LinearLayout.VERTICAL );
        labelView.setVisibility( View.GONE );
        view.addView( labelView );
    }

    public void setLabel( String label ) {
        labelView.setText( label );
        labelView.setVisibility( label == null ? View.GONE : View.VISIBLE );
    }

    protected void setMainView( View mainView ) {
        if( this.mainView != null ) view.removeView( this.mainView );
        this.mainView = mainView;
        view.addView( mainView );
    }

    /**
     * Tells the owning Form's ItemStateListener, if any.
     */
    public void notifyStateChanged() {
        if( owner != null && owner.itemStateListener != null )
            owner.itemStateListener.itemStateChanged( this );
    }

    final View getView() {
        return view;
    }
}
