package com.jalrorel.game.majesty;

/**
 * Choice types of a ChoiceGroup.
 */
public interface Choice {

    public static final int EXCLUSIVE = 1;
    public static final int MULTIPLE = 2;
    public static final int POPUP = 4;
}
