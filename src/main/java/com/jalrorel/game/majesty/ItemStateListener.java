package com.jalrorel.game.majesty;

/**
 * Told by a Form when one of its items changed its state.
 */
public interface ItemStateListener {

    void itemStateChanged( Item item );
}
