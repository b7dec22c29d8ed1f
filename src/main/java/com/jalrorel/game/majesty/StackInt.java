package com.jalrorel.game.majesty;

/**
 * A stack of ints that grows as needed.
 */
public class StackInt {

    private int[] items = new int[16];
    private int size = 0;

    public void push(int value) {
        if (size == items.length) {
            int[] bigger = new int[size * 2];
            System.arraycopy(items, 0, bigger, 0, size);
            items = bigger;
        }
        items[size++] = value;
    }

    /**
     * ArrayIndexOutOfBoundsException when empty.
     */
    public int pop() {
        return items[--size];
    }
}
