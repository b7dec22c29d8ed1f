package com.jalrorel.game.majesty;

/**
 * A progress item. Alert takes one as its indicator and drops it; nothing in the program makes one.
 */
public abstract class Gauge extends Item {
}
