/*
 * Holds one compile-time boolean constant, DEFENCE, set to false.
 */
package com.jalrorel.game.majesty.s1;

public interface Defence {
    static final boolean DEFENCE = false;
}
